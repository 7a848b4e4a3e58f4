package app.bounce;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.k0_2;

import com.github.ybq.android.spinkit.SpinKitView;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.R;

// chat button clicks: send message, reload, edit nickname
public final class ChatActionClickListener implements View.OnClickListener {
public final int action;
public final k0_2 holder;

    public ChatActionClickListener(k0_2 holder, int dialog_pen) {
        this.action = dialog_pen;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
            switch (action) {
                case 0: {
                    k0_2 registerHolderObject = holder;
                    BounceActivity activityContextObject = (BounceActivity) registerHolderObject.c;
                    String text = ((EditText) registerHolderObject.g).getText().toString();
                    if (!text.trim().isEmpty()) {
                        String nick = BounceUtils.loadNick(activityContextObject);
                        if (nick.trim().isEmpty()) {
                            nick = "Guest";
                        }
                        ((EditText) registerHolderObject.g).setText("");
                        ((SpinKitView) registerHolderObject.e).setVisibility(View.VISIBLE);
                        AsyncTask.execute(new androidx.emoji2.text.n_2(registerHolderObject, nick, text, 1));
                        View containerView = activityContextObject.getCurrentFocus();
                        if (containerView != null) {
                            ((InputMethodManager) activityContextObject.getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(containerView.getWindowToken(), 0);
                        }
                    }
                    break;
                }
                case 1: {
                    k0_2 registerHolderObject = holder;
                    ((SpinKitView) registerHolderObject.e).setVisibility(View.VISIBLE);
                    AsyncTask.execute(new ChatViewUpdater(registerHolderObject, 0));
                    break;
                }
                default: {
                    // show nickname dialog in chat
                    k0_2 registerHolderObject = holder;
                    BounceActivity activityContextObject = (BounceActivity) registerHolderObject.c;

                    LayoutInflater dialogInflaterObject = activityContextObject.getLayoutInflater();
                    View promptsView = dialogInflaterObject.inflate(R.layout.dialog_name, null);
                    // prefill by last used nickname
                    String last_nickname = BounceUtils.loadNick(activityContextObject);

                    AlertDialog nameDialog = new AlertDialog.Builder(activityContextObject)
                            .setView(promptsView)
                            .setCancelable(false)
                            .create();

                    Button btnNo = promptsView.findViewById(R.id.btnNo);
                    Button btnYes = promptsView.findViewById(R.id.btnYes);

                    btnNo.setOnClickListener(new com.google.android.material.datepicker.n_2(5, nameDialog));
                    btnYes.setOnClickListener(new NickSaveClickListener(registerHolderObject, nameDialog));

                    nameDialog.show();

                    EditText nickField = nameDialog.findViewById(R.id.nick);
                    nickField.setText(last_nickname);
                    nickField.selectAll();
                    break;
                }
            }
    }
}
