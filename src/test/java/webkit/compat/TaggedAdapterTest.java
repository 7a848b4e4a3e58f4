/*
 * Exercises TaggedAdapter, a class built from a kind number, a target or both, whose methods act
 * as a web message listener, URL builder, settings reader, pager action, list bounds helper,
 * overlay relay, future completer, menu and font callback. Each test builds one target, calls the
 * matching adapter method and checks the target's state afterwards. ApkFeatures.features is a
 * process-wide set, so the After method empties it and a feature added by one test cannot change
 * the path taken in the next.
 */
package webkit.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.aj0;
import com.google.android.gms.internal.ads.aw0;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.sp0;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.navigation.NavigationView;

import crashlytics.SettingsFileStore;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import overlay.OverlayEventListener;


import results.LoadResult;

import state.StateHolder;

@RunWith(RobolectricTestRunner.class)
public class TaggedAdapterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The message tests inspect ad.E.sessions after each post; listener wraps ad with kind 0.
     */
    private final aj0 ad = new aj0();
    private final TaggedAdapter listener = new TaggedAdapter(0, ad);
    /**
     * peer is a one-slot box: replyProxy runs the Callable in its first argument and stores the
     * result there, so the first test can check the reply object the listener built.
     */
    private final Object[] peer = new Object[1];
    private final InvocationHandler replyProxy = (proxy, method, args) -> peer[0] = ((Callable<?>) args[0]).call();

    @After
    public void forgetFeatures() {
        ApkFeatures.features.clear();
    }

    /** A WebView-side object that answers each named method with the value after it. */
    private static InvocationHandler answering(Object... pairs) {
        // Arguments alternate name, value, so ("getData", json) makes getData() return json; any
        // method name that was not given answers null.
        Map<String, Object> answers = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            answers.put((String) pairs[i], pairs[i + 1]);
        }
        return (proxy, method, args) -> answers.get(method.getName());
    }

    /**
     * The message carries json as getData and an empty port array, and goes to the listener with
     * replyProxy as its reply side.
     */
    private void post(String json) {
        listener.onPostMessage(null, answering("getData", json, "getPorts", new InvocationHandler[0]), null, true, replyProxy);
    }

    @Test
    public void sessionMessagesStartAndFinishSessionsAndBadJsonIsLogged() {
        // Starting s1 registers a session under that id and, through replyProxy, leaves the
        // wrapped reply proxy in peer[0].
        post("{\"method\":\"startSession\",\"data\":{\"adSessionId\":\"s1\"}}");
        wm0 session = (wm0) ad.E.sessions.get("s1");
        assertTrue(((ReplyProxyPeer) peer[0]).boundary instanceof JsReplyProxyBoundaryInterface);
        // A finish for an unknown id must leave s1 running; only the matching id finishes it and
        // takes it out of the map.
        post("{\"method\":\"finishSession\",\"data\":{\"adSessionId\":\"other\"}}");
        assertFalse(session.finished);
        post("{\"method\":\"finishSession\",\"data\":{\"adSessionId\":\"s1\"}}");
        assertTrue(session.finished);
        assertTrue(ad.E.sessions.isEmpty());
        // Truncated JSON does not escape onPostMessage; instead the first log line under the Ads
        // tag carries the parse error.
        post("{\"method\":");
        assertEquals("Error parsing JS message in JavaScriptSessionService.", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void arrayBufferMessageThrows() {
        // With messagePayload on, the message is read through getMessagePayload, and a payload
        // answering getType with 1 and an array buffer body makes the call throw before any
        // session exists.
        ApkFeatures.features.add(Features.messagePayload.key);
        InvocationHandler payload = answering("getType", 1, "getAsArrayBuffer", new byte[] {1});
        InvocationHandler message = answering("getPorts", new InvocationHandler[0], "getMessagePayload", payload);
        assertThrows(IllegalStateException.class, () -> listener.onPostMessage(null, message, null, true, replyProxy));
        assertTrue(ad.E.sessions.isEmpty());
    }

    @Test
    public void buildUrlAppendsTheParametersAfterTheQuery() {
        // The LinkedHashMap keeps a ahead of b, so the expected string is fixed; the new pairs
        // follow v=2 with &, and the space is encoded as %20.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "x y");
        assertEquals("http://127.0.0.1/s?v=2&a=1&b=x%20y", new TaggedAdapter(27, "http://127.0.0.1/s?v=2").buildUrl(params));
    }

    @Test
    public void readCachedSettingsIsNullForAMissingOrBrokenFile() throws Exception {
        // A missing file and unparsable JSON both give null rather than throwing; only valid JSON
        // under the fixed file name is returned as an object.
        File dir = tmp.newFolder();
        TaggedAdapter settings = new TaggedAdapter(new SettingsFileStore(dir));
        assertNull(settings.readCachedSettings());
        File file = new File(dir, "com.crashlytics.settings.json");
        Files.writeString(file.toPath(), "{broken");
        assertNull(settings.readCachedSettings());
        Files.writeString(file.toPath(), "{\"version\":3}");
        assertEquals(3, settings.readCachedSettings().getInt("version"));
    }

    @Test
    public void checkEmptyThrowsOnAnyElement() {
        // An empty raw list passes; a single element is enough to throw.
        TaggedAdapter.checkEmpty(new ArrayList());
        assertThrows(RuntimeException.class, () -> TaggedAdapter.checkEmpty(Arrays.asList("x")));
    }

    @Test
    public void previousPageActionMovesBackOnlyWhileTheUserMayPage() {
        // From item 2 the action moves to 1 and returns true; with user input disabled it still
        // returns true but leaves the item at 1.
        ViewPager2 pager = new ViewPager2(RuntimeEnvironment.getApplication(), null);
        pager.mCurrentItem = 2;
        TaggedAdapter action = new TaggedAdapter(0, new ViewPager2.PageAwareAccessibilityProvider(pager));
        assertTrue(action.onPreviousPage(pager));
        assertEquals(1, pager.mCurrentItem);
        pager.mUserInputEnabled = false;
        assertTrue(action.onPreviousPage(pager));
        assertEquals(1, pager.mCurrentItem);
    }

    /**
     * The row gets left and right margins of 2 and 5, decor insets of 1 and 6, and a layout from
     * 20 to 50, so the bounds test can add up each part.
     */
    private RecyclerView listWithRow(View row) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(10, 10);
        params.leftMargin = 2;
        params.rightMargin = 5;
        params.mDecorInsets.set(1, 0, 6, 0);
        list.addView(row, params);
        row.layout(20, 0, 50, 10);
        return list;
    }

    @Test
    public void listBoundsAddInsetsAndMarginsAndChildrenComeFromTheLayoutManager() {
        View row = new View(RuntimeEnvironment.getApplication());
        RecyclerView list = listWithRow(row);
        LinearLayoutManager layout = new LinearLayoutManager(1);
        list.setLayoutManager(layout);
        list.setPadding(3, 0, 4, 0);
        layout.mWidth = 100;
        TaggedAdapter bounds = new TaggedAdapter(0, layout);
        // Start 17 is 20 minus margin 2 minus inset 1; end 61 is 50 plus margin 5 plus inset 6;
        // parent start is padding 3, and parent end is width 100 minus padding 4, which is 96.
        assertEquals(17, bounds.getChildStart(row));
        assertEquals(61, bounds.getChildEnd(row));
        assertSame(row, bounds.getChildAt(0));
        assertEquals(3, bounds.getParentStart());
        assertEquals(96, bounds.getParentEnd());
    }

    @Test
    public void removeItemAtClearsTheRowsAnimationAndRemovesIt() {
        View row = new View(RuntimeEnvironment.getApplication());
        RecyclerView list = listWithRow(row);
        row.setAnimation(new AlphaAnimation(0f, 1f));
        // Removing index 0 must drop the row's animation as well as the row itself.
        new TaggedAdapter(0, list).removeItemAt(0);
        assertNull(row.getAnimation());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void overlayEventsFireAndTheCloseEventClears() {
        List<String> fired = new ArrayList<>();
        OverlayEventListener overlay = new OverlayEventListener() {
            @Override
            public void fireEvent(String name, Map params) {
                fired.add(name + params);
            }
        };
        TaggedAdapter adapter = new TaggedAdapter(0, overlay);
        // The assertions show that 8152 fires onLMDOverlayOpened with no params, 8161 fires
        // onLMDOverlayFailedToOpen with the code as error, and 1 fires nothing; the token
        // afterwards is t2.
        adapter.onOverlayEvent(new sp0(8152, "t1"));
        adapter.onOverlayEvent(new sp0(8161, ""));
        adapter.onOverlayEvent(new sp0(1, "t2"));
        assertEquals(Arrays.asList("onLMDOverlayOpened{}", "onLMDOverlayFailedToOpen{error=8161}"), fired);
        assertEquals("t2", overlay.token);
        overlay.active = true;
        // Event 8157 clears both the token and the active flag, which were set just before.
        adapter.onOverlayEvent(new sp0(8157, null));
        assertNull(overlay.token);
        assertFalse(overlay.active);
    }

    @Test
    public void futureTakesTheResultOrTheFailure() throws Exception {
        o30 done = new o30();
        o30 failed = new o30();
        LoadResult result = new LoadResult();
        // p completes the future with a value and u with a failure; get then returns the same
        // object, or throws ExecutionException whose cause keeps the message boom and code 6.
        new TaggedAdapter(0, done).p(result);
        new TaggedAdapter(0, failed).u(new RuntimeException("boom"));
        assertSame(result, done.get());
        aw0 failure = (aw0) assertThrows(ExecutionException.class, failed::get).getCause();
        assertEquals("boom", failure.getMessage());
        assertEquals(6, failure.code);
    }

    @Test
    public void menuCallbacksReachTheWindowAndTheToolbar() {
        List<String> calls = new ArrayList<>();
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        // The callback records each method name with its first argument and answers false for
        // boolean methods, so the true from onOpenMenu comes from the delegate and not from the
        // callback.
        window.setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Window.Callback.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : args[0]));
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        TaggedAdapter delegate = new TaggedAdapter(0, new AppCompatDelegateImpl(window));
        assertTrue(delegate.onOpenMenu(null));
        delegate.onMenuClosed(null, true);
        assertEquals(Arrays.asList("onMenuOpened108", "onPanelClosed108"), calls);
        window.setCallback(null);
        // With no window callback the delegate still reports the menu as opened instead of
        // failing.
        assertTrue(delegate.onOpenMenu(null));

        Toolbar toolbar = new Toolbar(RuntimeEnvironment.getApplication());
        // Clicks return false for both the toolbar and the navigation view; onMenuUpdate passes
        // with no providers, throws once a provider is added, and passes again once the presenter
        // shows its overflow.
        TaggedAdapter menus = new TaggedAdapter(7, toolbar);
        assertFalse(menus.onMenuItemClicked(null, null));
        assertFalse(new TaggedAdapter(0, new NavigationView()).onMenuItemClicked(null, null));
        menus.onMenuUpdate(null);
        toolbar.mMenuHostHelper.mMenuProviders.add("provider");
        assertThrows(RuntimeException.class, () -> menus.onMenuUpdate(null));
        toolbar.mMenuView.mPresenter = new ActionMenuPresenter();
        toolbar.mMenuView.mPresenter.overflowShowing = true;
        menus.onMenuUpdate(null);
    }

    @Test
    public void fontChangeLaysTheTextOutWithTheNewTypeface() {
        CollapsingTextHelper text = new CollapsingTextHelper();
        // The new typeface must land on the helper's paint.
        new TaggedAdapter(0, text).onFontChanged(Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, text.paint.getTypeface());
    }

    @Test
    public void constructorsMakeTheTargetOfTheirKind() throws Exception {
        // Kind 29 alone builds a Handler on the main looper with the private mAsynchronous field
        // set, which is read by reflection.
        Handler handler = (Handler) new TaggedAdapter(29).target;
        Field async = Handler.class.getDeclaredField("mAsynchronous");
        async.setAccessible(true);
        assertSame(Looper.getMainLooper(), handler.getLooper());
        assertTrue((Boolean) async.get(handler));
        assertTrue(new TaggedAdapter(3).target instanceof StateHolder);
        assertTrue(new TaggedAdapter(14).target instanceof ConcurrentHashMap);
        // Kind 5 wraps a nested adapter of kind 3, and the WebView constructor picks kind 24 and
        // keeps the same view as its target.
        assertEquals(3, ((TaggedAdapter) new TaggedAdapter(5).target).kind);
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        TaggedAdapter web = new TaggedAdapter(webView);
        assertEquals(24, web.kind);
        assertSame(webView, web.target);
    }
}
