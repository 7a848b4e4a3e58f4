package app.bounce;

import android.content.DialogInterface;

import cz.syvarex.bounce.BounceActivity;

// dialog dismiss/cancel callbacks
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int paused) {
        this.action = paused;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        switch (action) {
            case 0: {
                int i = BounceActivity.displayRotation;
                dialogInterface.dismiss();
                break;
            }
            case 1: {
                int j = BounceActivity.displayRotation;
                dialogInterface.cancel();
                break;
            }
            default: {
                int j = BounceActivity.displayRotation;
                dialogInterface.cancel();
            }
        }
    }
}
