// Stand-in for the pager's accessibility command that moves one page back.
package accessibility;

import android.view.View;

public interface AdSessionHandler {
    boolean onPreviousPage(View view);
}
