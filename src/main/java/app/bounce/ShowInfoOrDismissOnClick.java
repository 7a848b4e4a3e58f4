package app.bounce;

import android.app.Dialog;
import android.view.View;

/**
 * Kind 4: a click on a score page's right text shows its message in the toast that the left text's
 * long press uses. Kind 5: the chat nick dialog's No closes the dialog.
 */
public final class ShowInfoOrDismissOnClick implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShowInfoOrDismissOnClick(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                ScoresFragment fragment = (ScoresFragment) target;
                BounceUtils.showToast(fragment.requireContext(), fragment.rightMessage);
                break;
            case 5:
                ((Dialog) target).dismiss();
                break;
        }
    }
}
