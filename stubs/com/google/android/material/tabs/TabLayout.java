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
    public final ArrayList tabs = new ArrayList();
    // the tab selection listeners
    public final ArrayList selectedListeners = new ArrayList();
    // the strip holding the tab views
    public final LinearLayout slidingTabIndicator;
    // the indicator's tab
    public int indicatorPosition = -1;
    // gravity (0: fill) and mode (1: fixed); together the tabs share the width
    public int tabGravity = 0;
    public int mode = 1;
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        slidingTabIndicator = new LinearLayout(context);
        addView(slidingTabIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // a new tab of this layout, not yet added
    public final Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public final Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : (Tab) tabs.get(index);
    }

    // selects the tab and tells the listeners
    public final void selectTab(Tab tab, boolean updateIndicator) {
        if (tab == selected) {
            return;
        }
        selected = tab;
        if (updateIndicator) {
            indicatorPosition = tab.position;
        }
        for (Object other : tabs) {
            ((Tab) other).view.setSelected(other == tab);
        }
        for (Object listener : selectedListeners) {
            ((OnTabSelectedListener) listener).onTabSelected(tab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public static final class Tab {
        // the position, the custom view, the layout and the tab's view
        public int position = -1;
        public View customView;
        public TabLayout parent;
        public TabView view;
        private int icon;

        // sets the icon
        public final Tab setIcon(int icon) {
            this.icon = icon;
            view.update();
            return this;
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
        public final void update() {
            removeAllViews();
            if (tab.customView != null) {
                addView(tab.customView);
            } else {
                ImageView iconView = new ImageView(getContext());
                iconView.setImageResource(tab.icon);
                addView(iconView);
            }
        }

        @Override
        public boolean performClick() {
            super.performClick();
            tab.parent.selectTab(tab, true);
            return true;
        }
    }
}
