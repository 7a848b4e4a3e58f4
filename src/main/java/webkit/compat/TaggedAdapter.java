/*
 * Multi-purpose adapter whose behavior comes from its kind tag and the object held in target. Each
 * constructor fixes both, and each interface method casts target to the type it needs, so calling
 * a method that does not match the constructor used ends in a ClassCastException. It serves
 * WebView message-listener posts that drive ad sessions, RecyclerView and ViewPager2 bounds and
 * accessibility callbacks, menu callbacks, font changes, reading cached settings from a file, URL
 * building and overlay events.
 */
package webkit.compat;

import adsession.AdSessionService;

import accessibility.AdSessionHandler;

import ads.client.AdConfig;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewBoundsCheck;
import androidx.viewpager2.widget.ViewPager2;

import boundary.BoundaryCasts;

import callbacks.ReplyProxyFactory;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.aj0;
import com.google.android.gms.internal.ads.aw0;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.gv0;
import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.ads.sp0;
import com.google.android.gms.internal.ads.wm0;

import common.StreamUtils;

import crashlytics.SettingsFileStore;

import fonts.TypefaceCallback;

import functions.UnaryFunction;

import handler.HandlerApi28;

import holders.TaggedValue;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import lambdas.FunctionBase;

import mediation.MediationCallback;

import menu.MenuCallbackListener;
import menu.MenuHandle;
import menu.MenuPresenter;

import message.AdResult;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import overlay.OverlayEventListener;


import results.LoadResult;

import runtime.Unreachable;

import state.StateHolder;

public final class TaggedAdapter implements WebMessageListenerBoundaryInterface, MenuPresenter, MenuCallbackListener, ViewBoundsCheck.Callback, AdSessionHandler, TypefaceCallback, gv0 {
    /**
     * Selects the branch in methods that switch on it, for example 7 for Toolbar menu handling;
     * set once by each constructor.
     */
    public final int kind;
    /**
     * The object the methods cast and act on; its type depends on the constructor, for example a
     * File for kind 22 and a WebView for kind 24.
     */
    public Object target;

    private final void ignoreMenu(MenuHandle menu) {
    }

    /**
     * Kind 24: holds the WebView as target after passing its context to dh.a.
     */
    public TaggedAdapter(WebView webView) {
        this.kind = 24;
        ns pool = os.a;
        this.target = webView;
        dh.a(webView.getContext());
        ((Integer) AdConfig.instance.flags.a(dh.E9)).intValue();
        ((Boolean) AdConfig.instance.flags.a(dh.F9)).booleanValue();
    }

    /**
     * Kind 20: wraps the initial value in an AtomicBoolean so it can be read and changed across
     * threads.
     */
    public TaggedAdapter(boolean z) {
        this.kind = 20;
        this.target = new AtomicBoolean(z);
    }

    /**
     * Builds target from the kind alone: 3 gets a StateHolder, 14 a ConcurrentHashMap, 27 the
     * string from lw.k.s(), 29 an asynchronous main-looper Handler, and any other kind a nested
     * kind-3 adapter.
     */
    public TaggedAdapter(int i) {
        this.kind = i;
        if (i != 3) {
            if (i == 14) {
                this.target = new ConcurrentHashMap();
                new AtomicInteger(0);
            } else if (i != 27) {
                if (i == 29) {
                    Looper mainLooper = Looper.getMainLooper();
                    // From API 28 the asynchronous Handler factory can be called directly, so the
                    // reflective path below is skipped.
                    if (Build.VERSION.SDK_INT >= 28) {
                        this.target = HandlerApi28.createAsync(mainLooper);
                        return;
                    }
                    Handler handler = null;
                    try {
                        // Reflectively calls the Handler(Looper, Callback, boolean) constructor,
                        // passing true for the boolean.
                        handler = (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{mainLooper, null, Boolean.TRUE});
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // Lookup or access failures are only logged; handler stays null, and the
                        // plain constructor below takes over.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    } catch (InvocationTargetException e2) {
                        // Exceptions thrown by the constructor itself are rethrown unchecked:
                        // runtime exceptions and errors as they are, anything else wrapped in a
                        // RuntimeException.
                        Throwable cause = e2.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        } else if (cause instanceof Error) {
                            throw ((Error) cause);
                        } else {
                            throw new RuntimeException(cause);
                        }
                    }
                    // The fallback is an ordinary main-looper Handler without the asynchronous
                    // flag.
                    if (handler == null) {
                        handler = new Handler(mainLooper);
                    }
                    this.target = handler;
                } else {
                    this.target = new TaggedAdapter(3);
                }
            } else {
                this.target = (String) lw.k.s();
            }
        } else {
            this.target = new StateHolder();
        }
    }

    /**
     * Kind 22: target is the settings JSON file inside the store's rootDir, which
     * readCachedSettings reads.
     */
    public TaggedAdapter(SettingsFileStore fileStore) {
        this.kind = 22;
        this.target = new File((File) fileStore.rootDir, "com.crashlytics.settings.json");
    }

    /**
     * Kind 1: the function must be a FunctionBase, or the cast throws.
     */
    public TaggedAdapter(UnaryFunction function) {
        this.kind = 1;
        this.target = (FunctionBase) function;
    }

    /**
     * Generic constructor for kinds whose target is supplied directly, such as kind 7 with a
     * Toolbar.
     */
    public TaggedAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Sets only the kind; target stays null.
     */
    public TaggedAdapter(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Kind 15: keeps only the mediation callback; the ad view adapter is not stored.
     */
    public TaggedAdapter(AbstractAdViewAdapter abstractAdViewAdapter, MediationCallback mediationCallback) {
        this.kind = 15;
        this.target = mediationCallback;
    }

    @Override
    public boolean onPreviousPage(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        ViewPager2.PageAwareAccessibilityProvider provider = (ViewPager2.PageAwareAccessibilityProvider) this.target;
        // The page change is skipped when the pager's mUserInputEnabled is false, but true is returned in
        // both cases.
        int i = viewPager2.mCurrentItem - 1;
        // The ViewPager2 that actually pages is the provider's pager; the view argument only
        // supplies the current item.
        ViewPager2 viewPager22 = (ViewPager2) provider.pager;
        if (viewPager22.mUserInputEnabled) {
            viewPager22.setCurrentItem(i);
        }
        return true;
    }

    @Override
    public String[] getSupportedFeatures() {
        // Tells the WebView boundary that this listener accepts both string and ArrayBuffer
        // payloads.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        AdResult adResult;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryCasts.cast(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        // Each port handler is wrapped in a kind-23 TaggedValue that holds the cast port
        // interface.
        TaggedValue[] portHolders = new TaggedValue[ports.length];
        for (int i = 0; i < ports.length; i++) {
            TaggedValue portHolder = new TaggedValue(23);
            portHolder.value = (WebMessagePortBoundaryInterface) BoundaryCasts.cast(WebMessagePortBoundaryInterface.class, ports[i]);
            portHolders[i] = portHolder;
        }
        // With the payload feature on, type 0 gives a string result, type 1 an ArrayBuffer result,
        // and any other type null, which skips all further handling; with it off, the plain string
        // data is used.
        if (Features.messagePayload.isEnabled()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryCasts.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            switch (webMessagePayloadBoundaryInterface.getType()) {
                case 0:
                    adResult = new AdResult(webMessagePayloadBoundaryInterface.getAsString());
                    break;
                case 1:
                    adResult = new AdResult(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                    break;
                default:
                    adResult = null;
                    break;
            }
        } else {
            String data = webMessageBoundaryInterface.getData();
            adResult = new AdResult(data);
        }
        if (adResult != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryCasts.cast(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            // Returns the proxy's peer, which ReplyProxyFactory creates when none exists yet.
            ReplyProxyPeer peer = (ReplyProxyPeer) jsReplyProxyBoundaryInterface.getOrCreatePeer(new ReplyProxyFactory(1, jsReplyProxyBoundaryInterface));
            AdSessionService adSessionService = (AdSessionService) ((aj0) this.target).E;
            int i2 = adResult.type;
            // Only string results (type 0) get past this check; an ArrayBuffer or unknown result
            // throws IllegalStateException.
            if (i2 != 0) {
                String str = "String";
                StringBuilder sb = new StringBuilder("Wrong data accessor type detected. ");
                if (i2 != 0) {
                    str = i2 != 1 ? "Unknown" : "ArrayBuffer";
                }
                sb.append(str);
                sb.append(" expected, but got ");
                sb.append("String");
                throw new IllegalStateException(sb.toString());
            }
            try {
                // Expects {"method": ..., "data": {"adSessionId": ...}}; methods other than
                // startSession and finishSession are ignored, and malformed JSON or missing keys
                // are logged, not thrown.
                JSONObject jSONObject = new JSONObject(adResult.data);
                String string = jSONObject.getString("method");
                String string2 = jSONObject.getJSONObject("data").getString("adSessionId");
                if (string.equals("startSession")) {
                    AdSessionService.startSession(adSessionService, string2);
                } else if (string.equals("finishSession")) {
                    // An unknown session id does nothing; a known one has a() called on it and is
                    // then removed from sessions.
                    wm0 session = (wm0) ((HashMap) adSessionService.sessions).get(string2);
                    if (session != null) {
                        session.a();
                        ((HashMap) adSessionService.sessions).remove(string2);
                    }
                }
            } catch (JSONException e) {
                f51.j("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public int getChildStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return view.getLeft() - ((RecyclerView.LayoutParams) view.getLayoutParams()).mDecorInsets.left - layoutParams.leftMargin;
    }

    @Override
    public int getChildEnd(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return view.getRight() + ((RecyclerView.LayoutParams) view.getLayoutParams()).mDecorInsets.right + layoutParams.rightMargin;
    }

    @Override
    public void onFontChanged(Typeface typeface) {
        com.google.android.material.internal.CollapsingTextHelper textHelper = (com.google.android.material.internal.CollapsingTextHelper) this.target;
        if (textHelper.setCollapsedTypefaceInternal(typeface)) {
            textHelper.recalculate(false);
        }
    }

    @Override
    public void onMenuClosed(MenuHandle menu, boolean isTrue) {
        ((AppCompatDelegateImpl) this.target).checkCloseActionMenu(menu);
    }

    @Override
    public boolean onMenuItemClicked(MenuHandle menuHandle, MenuItem menuItem) {
        switch (this.kind) {
            default:
                ((com.google.android.material.navigation.NavigationView) this.target).getClass();
                return false;
            case 7:
                ((Toolbar) this.target).getClass();
                return false;
        }
    }

    @Override
    public void onMenuUpdate(MenuHandle menuHandle) {
        switch (this.kind) {
            case 7:
                Toolbar toolbar = (Toolbar) this.target;
                androidx.appcompat.widget.ActionMenuPresenter presenter = toolbar.mMenuView.mPresenter;
                if (!(presenter != null && presenter.isOverflowMenuShowing())) {
                    Iterator it = ((CopyOnWriteArrayList) toolbar.mMenuHostHelper.mMenuProviders).iterator();
                    if (it.hasNext()) {
                        throw Unreachable.afterNext(it);
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onOpenMenu(MenuHandle menu) {
        Window.Callback callback = ((AppCompatDelegateImpl) this.target).mWindow.getCallback();
        if (callback == null) {
            return true;
        }
        callback.onMenuOpened(108, menu);
        return true;
    }

    /**
     * Parses the kind-22 file into JSON, returning null when the file is missing or reading or
     * parsing fails; closeQuietly runs in the finally block on every path, including the early
     * return while the stream is still null.
     */
    public JSONObject readCachedSettings() {
        // Level 3 is Log.DEBUG and level 2 below is Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.target;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            return new JSONObject(StreamUtils.readFully(fileInputStream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            StreamUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
    }

    /**
     * dispatchChildDetached is only called, and the animation only cleared, when a child exists at i. removeViewAt
     * runs regardless.
     */
    public void removeItemAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    @Override
    public void p(Object obj) {
        ((o30) this.target).D1((LoadResult) obj);
    }

    @Override
    public View getChildAt(int i) {
        // Here target is a LayoutManager, unlike removeItemAt, where it is the RecyclerView.
        return ((RecyclerView.LayoutManager) this.target).getChildAt(i);
    }

    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.mWidth - layoutManager.getPaddingRight();
    }

    @Override
    public int getParentStart() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    /**
     * Appends each map entry as a query parameter to the base URL in target, in the map's
     * iteration order; parameters already in the base are kept, not replaced, and keys and values
     * must be Strings or the casts throw.
     */
    public String buildUrl(Map map) {
        Uri.Builder buildUpon = Uri.parse((String) this.target).buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            buildUpon.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        return buildUpon.build().toString();
    }

    @Override
    public void u(Throwable th) {
        o30 future = (o30) this.target;
        String message = th.getMessage();
        synchronized (future) {
            future.A1(new aw0(message, 6));
        }
    }

    /**
     * Records a non-empty event token on the listener unless the dh.wb flag is set, then maps
     * codes: 8152 opened, 8153 clicked, 8155 closed, 8157 resets token, request and active, and
     * 8160 to 8162 report a failed open; other codes are ignored.
     */
    public void onOverlayEvent(sp0 event) {
        OverlayEventListener listener = (OverlayEventListener) this.target;
        String str = event.b;
        if (!TextUtils.isEmpty(str) && !((Boolean) AdConfig.instance.flags.a(dh.wb)).booleanValue()) {
            listener.token = str;
        }
        int i = event.a;
        switch (i) {
            case 8152:
                listener.fireEvent("onLMDOverlayOpened", new HashMap());
                return;
            case 8153:
                listener.fireEvent("onLMDOverlayClicked", new HashMap());
                return;
            case 8155:
                listener.fireEvent("onLMDOverlayClose", new HashMap());
                return;
            case 8157:
                listener.token = null;
                listener.request = null;
                listener.active = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                // For example, code 8161 fires onLMDOverlayFailedToOpen with error "8161".
                hashMap.put("error", String.valueOf(i));
                listener.fireEvent("onLMDOverlayFailedToOpen", hashMap);
                return;
            default:
                return;
        }
    }

    /**
     * Returns normally only for an empty list; any element makes it throw whatever
     * Unreachable.afterNext returns.
     */
    public static void checkEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw Unreachable.afterNext(it);
        }
    }
}
