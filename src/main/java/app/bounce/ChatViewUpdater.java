/*
 * Runnable that either downloads recent chat messages (action 0) or, for any other action, rebinds
 * the list to the panel's adapter, scrolls to the last row, hides the spinner and fades the panel
 * in if it is not visible. The redraw branch changes views, so it has to run on the UI thread.
 * ChatActionClickListener queues the download branch on AsyncTask's executor.
 */
package app.bounce;

import android.view.View;
import android.view.animation.AlphaAnimation;

// refresh chat view
public final class ChatViewUpdater implements Runnable {

    public final ChatPanel chat;
    public final int action;

    public ChatViewUpdater(ChatPanel chat, int no) {
        this.action = no;
        this.chat = chat;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: { // download recent chat
                chat.loadMessages();
                break;
            }
            default: { // re-draw recent chat
                chat.list.setAdapter(chat.adapter);
                // Jumps to the newest message, which is the adapter's last position.
                chat.list.setSelection(chat.adapter.getCount() - 1);
                chat.spinner.setVisibility(View.GONE);
                View content = chat.panel;
                if (content.getVisibility() != View.VISIBLE) {
                    content.setVisibility(View.VISIBLE);
                    // The 500 ms fade from transparent to opaque runs only when the panel was not
                    // already visible.
                    AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500);
                    content.startAnimation(anim);
                }
            }
        }
    }
}
