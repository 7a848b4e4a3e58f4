/*
 * Binder interface that exposes the full surface of an ad manager. It covers lifecycle calls
 * (load, pause, resume, show, stop, refresh, reset, cancel, destroy, release), state queries
 * (isLoading, isReady, isActive) and listener and handler setters. Several values are paired as
 * setter and getter, so something stored through one is read back through the other: ad listener,
 * app event listener, ad parameters and the wrapped object. The interface declares no call order,
 * and it says nothing about null arguments.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzgc;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.jq;
import com.google.android.gms.internal.ads.kh;

import wrapper.ObjectWrapper;

public interface AdManager extends IInterface {
    void setAdEventListener(AdEventListener listener);

    void setConfiguration(zzgc configuration);

    String getName();

    void destroy();

    void setWrappedObject(ObjectWrapper objectWrapper);

    /**
     * There are two request entry points. loadAd reports through a callback, while submitRequest
     * returns a boolean directly.
     */
    void loadAd(zzm request, AdLoadCallback callback);

    boolean submitRequest(zzm request);

    void pause();

    void resume();

    void setFullScreenListener(FullScreenListener listener);

    void setAdHandler(jq handler);

    void setAdParameters(zzr parameters);

    void setMuted(boolean muted);

    void show();

    void stopLoading();

    void refresh();

    boolean isLoading();

    AdListener getAdListener();

    void setEventHandler(ge handler);

    boolean isReady();

    void setStateHandler(kh handler);

    AppEventListener getAppEventListener();

    void recordImpression();

    void recordClick();

    zzr getAdParameters();

    Bundle getExtras();

    void cancel();

    VideoController getVideoController();

    void reset();

    void setAdListener(AdListener listener);

    AdInfo getAdInfo();

    ObjectWrapper getWrappedObject();

    void setOptions(zzx options);

    void setAdEventCallback(AdEventCallback callback);

    void setAppEventListener(AppEventListener listener);

    boolean isActive();

    String getDescription();

    void setPaidEventListener(PaidEventListener listener);

    void setImmersive(boolean immersive);

    void release();

    String getTag();
}
