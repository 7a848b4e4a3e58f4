package com.google.android.material.textfield;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.k0_2;

import java.util.ArrayList;

// chat list adapter: one row a message, the nick above its text
public final class p_2 extends BaseAdapter {
    public final k0_2 holder;
    public final ArrayList<String[]> messages;

    public p_2(k0_2 holder, ArrayList<String[]> messages) {
        this.holder = holder;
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
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        String[] message = messages.get(position);
        TextView nick = row.findViewById(android.R.id.text1);
        nick.setText(message[0]);
        nick.setTextColor(holder.b);
        TextView text = row.findViewById(android.R.id.text2);
        text.setText(message[1]);
        text.setTextColor(holder.a);
        return row;
    }
}
