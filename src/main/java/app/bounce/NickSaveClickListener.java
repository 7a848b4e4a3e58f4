package app.bounce;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.k0_2;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.R;

import storage.PreferenceStore;

// save nickname into preferences
public final class NickSaveClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final k0_2 holder;


    public NickSaveClickListener(k0_2 holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.holder.getClass();
        AlertDialog dialogObject = this.dialog;
        dialogObject.dismiss();
        PreferenceStore prefs = new PreferenceStore((BounceActivity) holder.c);
        try {
            EditText nickField = dialogObject.findViewById(R.id.nick);
            prefs.putValue(nickField.getText().toString(),"lastNick","String");
        }
        finally {
            prefs.close();
        }
    }
}
