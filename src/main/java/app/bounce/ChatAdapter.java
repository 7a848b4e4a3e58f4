/*
 * Backs the chat ListView with the panel's message list. Each element is a two-string array: the
 * first entry is shown as the nick in the top line and the second as the text below, coloured with
 * the panel's hint and text colours.
 */
package app.bounce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

// chat list adapter: one row a message, the nick above its text
public final class ChatAdapter extends BaseAdapter {
    public final ChatPanel chat;
    public final ArrayList<String[]> messages;

    public ChatAdapter(ChatPanel chat, ArrayList<String[]> messages) {
        this.chat = chat;
        this.messages = messages;
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list hands one over; otherwise it inflates the platform's
        // two-line item so that text1 and text2 exist.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        String[] message = messages.get(position);
        TextView nick = row.findViewById(android.R.id.text1);
        nick.setText(message[0]);
        nick.setTextColor(chat.hintColour);
        TextView text = row.findViewById(android.R.id.text2);
        text.setText(message[1]);
        text.setTextColor(chat.textColour);
        return row;
    }
}
