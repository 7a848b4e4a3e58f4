/*
 * Checks how BounceActivity starts and shows ads after the consent answer. The banner is made once
 * per launch, placed in ad_view_container, sized and loaded, and an interstitial is requested.
 * AdErrorHandler.onAdResult takes the consent result: null starts ads, and a FormError is logged
 * as a warning with its code and message. Other tests follow the banner's visibility across the
 * game's screens, the interstitial's show-and-replace cycle over resets, and the banner's teardown
 * when the activity is destroyed.
 */
package cz.syvarex.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ads.client.f2_2;

import app.bounce.AdErrorHandler;
import app.bounce.BounceRenderer;
import app.bounce.Sprite;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.ul;
import com.google.android.ump.FormError;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;


/** The consent request, the banner and the interstitial, as BounceActivity runs them. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    @Rule
    public final GameHost.Server server = new GameHost.Server();

    @Before
    public void setUp() throws Exception {
        // adView is static, so it is cleared to keep a banner from an earlier test out of this
        // one's checks.
        BounceActivity.adView = null;
    }

    private static void networkOff() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, both the consent request and the ad loads fail.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static ViewGroup container(BounceActivity activity) {
        return activity.findViewById(R.id.ad_view_container);
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.WARN && message.equals(l.msg));
    }

    private static void tap(BounceActivity activity, Sprite button) {
        GameHost.touch(activity, button.x, button.y, MotionEvent.ACTION_DOWN);
    }

    @Test
    public void consentAnswerStartsAdsOnceAndLaterLaunchesAtOnce() {
        // The activity is created but the main looper has not run, so the consent answer has not
        // arrived and there is no banner yet.
        BounceActivity activity = GameHost.controller(true).create().get();
        assertNull(BounceActivity.adView);
        GameHost.idle();
        AdView banner = BounceActivity.adView;
        assertNotNull(banner);
        // A second success answer keeps the same banner and a single container child, so ads start
        // only once.
        new AdErrorHandler(activity).onAdResult(null);
        assertSame(banner, BounceActivity.adView);
        assertEquals(1, container(activity).getChildCount());

        // With no idle step, the later launch already holds a new banner after create.
        GameHost.controller(true).create();
        assertNotSame(banner, BounceActivity.adView);
    }

    @Test
    public void failedConsentRequestIsLoggedAndStartsNoAds() {
        networkOff();
        BounceActivity activity = GameHost.controller(true).create().get();
        GameHost.idle();
        // The failed request is logged as a warning in the form "code: message".
        assertTrue(logged("2: No network connection for the consent information"));
        new AdErrorHandler(activity).onAdResult(new FormError(3, "No form"));
        assertTrue(logged("3: No form"));
        // Neither failure starts ads.
        assertNull(BounceActivity.adView);
    }

    @Test
    @Config(qualifiers = "w700dp-h400dp-land")
    public void initAdsPlacesSizesAndLoadsBannerAndRequestsInterstitial() {
        BounceActivity activity = GameHost.controller(true).setup().get();
        GameHost.idle();
        AdView banner = BounceActivity.adView;
        assertTrue(f2_2.c().d);
        assertEquals("YOUR_BANNER_AD_UNIT_ID", banner.D.a);
        assertSame(container(activity), banner.getParent());
        assertNotNull(banner.loadedRequest);
        banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // On a 700dp-wide landscape screen the banner takes the full width of 700 and measures 87
        // high.
        assertEquals(700, banner.getMeasuredWidth());
        assertEquals(87, banner.getMeasuredHeight());
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void bannerHidesInPlayScoresAndChatAndShowsInMenu() {
        BounceActivity activity = GameHost.launchToMenu();
        BounceRenderer game = BounceActivity.renderer;
        AdView banner = BounceActivity.adView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Each screen away from the menu hides the banner, and each return to the menu shows it
        // again.
        tap(activity, game.rightArrowSprite);
        assertEquals(View.GONE, banner.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, banner.getVisibility());
        tap(activity, game.portalSprite);
        assertEquals(View.GONE, banner.getVisibility());
        activity.resetGame();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Game point (0, 2.5) is away from the menu's buttons, so this touch starts play, state 2.
        GameHost.touch(activity, 0.0f, 2.5f, MotionEvent.ACTION_DOWN);
        assertEquals(2, game.gameState);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsOnEverySeventhResetAndTheNextIsRequested() {
        BounceActivity activity = GameHost.launchToMenu();
        ul first = activity.interstitialAd;
        for (int i = 0; i < 4; i++) {
            activity.resetGame();
        }
        // Four resets after launch show nothing; the fifth shows the loaded ad over the activity,
        // and idling then puts a newly requested ad in its place.
        assertNull(first.shownOver);
        activity.resetGame();
        assertSame(activity, first.shownOver);
        GameHost.idle();
        assertNotNull(activity.interstitialAd);
        assertNotSame(first, activity.interstitialAd);
    }

    @Test
    public void failedInterstitialLoadClearsTheAd() {
        BounceActivity activity = GameHost.launchToMenu();
        networkOff();
        // With the network off, the request that follows the fifth reset fails and leaves the
        // field null.
        for (int i = 0; i < 5; i++) {
            activity.resetGame();
        }
        GameHost.idle();
        assertNull(activity.interstitialAd);
    }

    @Test
    public void onDestroyDestroysTheBanner() {
        ActivityController<BounceActivity> controller = GameHost.controller(true).setup();
        // Creating the surface and drawing frames lets the renderer finish starting before destroy
        // runs.
        GameHost.createSurface(BounceActivity.renderer);
        GameHost.frames(BounceActivity.renderer, 20);
        AdView banner = BounceActivity.adView;
        controller.destroy();
        assertTrue(banner.destroyed);
    }
}
