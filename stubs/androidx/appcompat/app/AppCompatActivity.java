// Stand-in for androidx.appcompat's AppCompatActivity: a plain Activity, since the AppCompat theme
// resources it demands cannot be linked by the aapt this build uses.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
