/*
 * On a long press, reads the "u" string from the app's default preferences file and shows it in a
 * toast under the fragment's playerName. Returning true consumes the event.
 */
package app.bounce;

import android.content.Context;
import android.view.View;

public final class ShowInfoOnLongClick implements View.OnLongClickListener {
    public final ScoresFragment fragment;

    public ShowInfoOnLongClick(ScoresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        Context context = fragment.requireContext();
        String string = context.getSharedPreferences(context.getPackageName() + "_preferences", 0)
        .getString("u", null);
        
        // A missing "u" key yields null, which the concatenation prints as "null".
        BounceUtils.showToast(fragment.requireContext(), fragment.playerName + "\n" + string);
        return true;
    }
}
