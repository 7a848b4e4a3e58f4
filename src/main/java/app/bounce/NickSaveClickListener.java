/*
 * Stores the nickname typed in the chat's name dialog under "lastNick". BounceUtils.loadNick later
 * returns it to prefill the dialog and to sign sent chat messages. The dialog is dismissed first,
 * and its EditText is still found through the dialog afterwards.
 */
package app.bounce;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import cz.syvarex.bounce.R;

import storage.PreferenceStore;

// save nickname into preferences
public final class NickSaveClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final ChatPanel chat;


    public NickSaveClickListener(ChatPanel chat, AlertDialog dialog) {
        this.chat = chat;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        PreferenceStore prefs = new PreferenceStore(chat.activity);
        try {
            EditText nickField = dialog.findViewById(R.id.nick);
            prefs.putValue(nickField.getText().toString(),"lastNick","String");
        }
        finally {
            // Closing in finally releases the store even if the lookup or the write throws.
            prefs.close();
        }
    }
}
