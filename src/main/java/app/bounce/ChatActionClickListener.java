/*
 * Handles clicks on the chat panel's controls, with the action code fixed at construction choosing
 * the behaviour: 0 sends the typed message, 1 reloads recent messages, and any other value opens a
 * nickname dialog. Sending and reloading show the panel's spinner and hand the work to AsyncTask's
 * shared executor as a ChatSendTask or ChatViewUpdater, so the UI thread does not block. The
 * dialog path prefills the last saved nickname and wires its two buttons to
 * ShowInfoOrDismissOnClick and NickSaveClickListener, which stores the edited name.
 */
package app.bounce;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.R;

// chat button clicks: send message, reload, edit nickname
public final class ChatActionClickListener implements View.OnClickListener {
public final int action;
public final ChatPanel chat;

    public ChatActionClickListener(ChatPanel chat, int action) {
        this.action = action;
        this.chat = chat;
    }

    @Override
    public final void onClick(View v) {
            switch (action) {
                case 0: {
                    BounceActivity activityContextObject = chat.activity;
                    String text = chat.messageField.getText().toString();
                    // A blank or whitespace-only message does nothing at all: no spinner, no task
                    // and no keyboard change.
                    if (!text.trim().isEmpty()) {
                        String nick = BounceUtils.loadNick(activityContextObject);
                        // An empty or blank stored nickname is sent as "Guest".
                        if (nick.trim().isEmpty()) {
                            nick = "Guest";
                        }
                        // The message was already captured in text, so the field can be cleared
                        // before the task is queued.
                        chat.messageField.setText("");
                        chat.spinner.setVisibility(View.VISIBLE);
                        AsyncTask.execute(new ChatSendTask(chat, nick, text));
                        // Hides the soft keyboard using whichever view currently has focus. When
                        // no view has focus this is null and the step is skipped.
                        View containerView = activityContextObject.getCurrentFocus();
                        if (containerView != null) {
                            ((InputMethodManager) activityContextObject.getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(containerView.getWindowToken(), 0);
                        }
                    }
                    break;
                }
                case 1: {
                    chat.spinner.setVisibility(View.VISIBLE);
                    AsyncTask.execute(new ChatViewUpdater(chat, 0));
                    break;
                }
                default: {
                    // show nickname dialog in chat
                    BounceActivity activityContextObject = chat.activity;

                    LayoutInflater dialogInflaterObject = activityContextObject.getLayoutInflater();
                    View promptsView = dialogInflaterObject.inflate(R.layout.dialog_name, null);
                    // prefill by last used nickname
                    String last_nickname = BounceUtils.loadNick(activityContextObject);

                    // Because setCancelable(false) is set, the back key and outside touches do not
                    // close the dialog; only its two buttons do.
                    AlertDialog nameDialog = new AlertDialog.Builder(activityContextObject)
                            .setView(promptsView)
                            .setCancelable(false)
                            .create();

                    Button btnNo = promptsView.findViewById(R.id.btnNo);
                    Button btnYes = promptsView.findViewById(R.id.btnYes);

                    btnNo.setOnClickListener(new ShowInfoOrDismissOnClick(5, nameDialog));
                    btnYes.setOnClickListener(new NickSaveClickListener(chat, nameDialog));

                    // The nick field is looked up on the dialog after show(), once the dialog has
                    // installed its content view. Looking it up before that can return null.
                    nameDialog.show();

                    EditText nickField = nameDialog.findViewById(R.id.nick);
                    nickField.setText(last_nickname);
                    // Selecting the prefilled name means the first keystroke replaces it.
                    nickField.selectAll();
                    break;
                }
            }
    }
}
