package app.bounce;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.k0_2;

import com.github.ybq.android.spinkit.SpinKitView;

import com.google.android.material.textfield.p_2;

// refresh chat view
public final class ChatViewUpdater implements Runnable {

    public final k0_2 holder;
    public final int action;

    public ChatViewUpdater(k0_2 holder, int no) {
        this.action = no;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: { // download recent chat
                holder.c();
                break;
            }
            default: { // re-draw recent chat
                k0_2 holderObject = holder;
                ((ListView) holderObject.f).setAdapter((p_2) holderObject.h);
                ((ListView) holderObject.f).setSelection(((p_2) holderObject.h).getCount() - 1);
                ((SpinKitView) holderObject.e).setVisibility(View.GONE);
                View content = (RelativeLayout) holderObject.d;
                if (content.getVisibility() != View.VISIBLE) {
                    content.setVisibility(View.VISIBLE);
                    AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500);
                    content.startAnimation(anim);
                }
            }
        }
    }
}
