/*
 * Closes the dialog whose button was clicked: action 0 dismisses it, and every other value cancels
 * it. cancel() also triggers any OnCancelListener registered on the dialog, while dismiss() does
 * not, so the action code decides whether cancel callbacks run.
 */
package app.bounce;

import android.content.DialogInterface;

// dialog dismiss/cancel callbacks
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        switch (action) {
            case 0: {
                dialogInterface.dismiss();
                break;
            }
            case 1: {
                dialogInterface.cancel();
                break;
            }
            default: {
                dialogInterface.cancel();
            }
        }
    }
}
