/*
 * Dialog button handler whose action code decides how the game ends or continues. Action 0 sets
 * the shared renderer's gameState to 1, waits 25 ms and finishes the activity. Action 1 finishes
 * at once. Any other value recopies the coin and bonus sprite UVs from their own uvOffset, sets
 * gameState 9 and calls scheduleSecondaryFeedback.
 */
package app.bounce;

import android.content.DialogInterface;
import android.util.Log;

import cz.syvarex.bounce.BounceActivity;

// game dialog callbacks
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int action;
    public final BounceActivity activity;

    public DialogActionListener(BounceActivity activity, int paused) {
        this.action = paused;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {

        switch (action) {
            case 0: { // sure to exit
                BounceActivity.renderer.gameState = 1;
                try {
                    // Sleeps 25 ms between setting the state and finishing. An interrupt is only
                    // logged, and finish() still runs.
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Log.e("", "");
                }
                activity.finish();
                break;
            }
            case 1: {
                activity.finish();
                break;
            }
            default: {
                Sprite coin = BounceRenderer.coinSprite;
                coin.copyUvs(coin.uvOffset);
                Sprite bonus = BounceRenderer.bonusSprite;
                bonus.copyUvs(bonus.uvOffset);
                BounceActivity.renderer.gameState = 9;
                activity.scheduleSecondaryFeedback();
            }
        }
    }
}
