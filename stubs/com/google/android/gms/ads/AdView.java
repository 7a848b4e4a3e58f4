// Stand-in for the ads SDK's banner view: a view of the ad size it is given that records its load and its destruction.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import i3.h;

public class AdView extends View {
    public final h D = new h();
    private AdSize size;
    public AdRequest loadedRequest;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** Sets the banner's size. */
    public void setAdSize(AdSize adSize) {
        size = adSize;
        requestLayout();
    }

    /** Loads a banner for the request. */
    public void loadAd(AdRequest request) {
        loadedRequest = request;
    }

    /** Destroys the banner. */
    public void destroy() {
        destroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(size == null ? 0 : Math.round(size.width * density),
                size == null ? 0 : Math.round(size.height * density));
    }
}
