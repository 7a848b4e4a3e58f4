// Stand-in for material's TabLayout: a strip of tabs, each showing its icon or custom view, that reports the chosen one.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    // the tabs, in order
    public final ArrayList E = new ArrayList();
    // the tab selection listeners
    public final ArrayList n0 = new ArrayList();
    // the strip holding the tab views
    public final LinearLayout G;
    // the indicator's tab
    public int D = -1;
    // gravity (0: fill) and mode (1: fixed); together the tabs share the width
    public int e0 = 0;
    public int h0 = 1;
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        G = new LinearLayout(context);
        addView(G, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // a new tab of this layout, not yet added
    public final Tab f() {
        Tab tab = new Tab();
        tab.f = this;
        tab.g = new TabView(getContext(), tab);
        return tab;
    }

    public final Tab e(int index) {
        return index < 0 || index >= E.size() ? null : (Tab) E.get(index);
    }

    // selects the tab and tells the listeners
    public final void g(Tab tab, boolean updateIndicator) {
        if (tab == selected) {
            return;
        }
        selected = tab;
        if (updateIndicator) {
            D = tab.d;
        }
        for (Object other : E) {
            ((Tab) other).g.setSelected(other == tab);
        }
        for (Object listener : n0) {
            ((OnTabSelectedListener) listener).onTabSelected(tab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public static final class Tab {
        // the position, the custom view, the layout and the tab's view
        public int d = -1;
        public View e;
        public TabLayout f;
        public TabView g;
        private int icon;

        // sets the icon
        public final void a(int icon) {
            this.icon = icon;
            g.a();
        }
    }

    public static final class TabView extends LinearLayout {
        private final Tab tab;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setGravity(Gravity.CENTER);
            setClickable(true);
        }

        // shows the tab's custom view, or else its icon
        public final void a() {
            removeAllViews();
            if (tab.e != null) {
                addView(tab.e);
            } else {
                ImageView iconView = new ImageView(getContext());
                iconView.setImageResource(tab.icon);
                addView(iconView);
            }
        }

        @Override
        public boolean performClick() {
            super.performClick();
            tab.f.g(tab, true);
            return true;
        }
    }
}
