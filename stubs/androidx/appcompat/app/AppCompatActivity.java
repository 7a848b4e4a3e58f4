// Stand-in for androidx.appcompat's AppCompatActivity: a plain Activity (Debian's aapt can't link AppCompat's theme resources).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
