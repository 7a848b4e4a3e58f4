/*
 * Checks webkit compat feature flags and static calls that pass through to the platform. The flags
 * read the process-wide ApkFeatures.features set, and the multi-process flag also reads the static
 * provider factory, so the After method resets both and no test sees another's state.
 */
package webkit.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.webkit.TracingConfig;
import android.webkit.TracingController;
import android.webkit.WebView;

import boundary.BoundaryCasts;

import java.io.OutputStream;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class WebkitCompatTest {
    @After
    public void forgetFeatures() {
        ApkFeatures.features.clear();
        ProviderFactoryHolder.factory = null;
    }

    @Test
    public void flagIsEnabledByItsKeyOrByItsDevKeyOnDebugBuilds() {
        BaseFlag flag = new BaseFlag("F", "f.key") {
            @Override
            public boolean isActive() {
                return false;
            }
        };
        // Only the dev key is present at first: it turns the flag on for a userdebug build but not
        // for user, and adding the plain key then turns it on for user too. isActive returns false
        // throughout, so neither path depends on it.
        ApkFeatures.features.add("f.key:dev");
        ShadowBuild.setType("user");
        assertFalse(flag.isEnabled());
        ShadowBuild.setType("userdebug");
        assertTrue(flag.isEnabled());
        ShadowBuild.setType("user");
        ApkFeatures.features.add("f.key");
        assertTrue(flag.isEnabled());
    }

    @Test
    public void multiProcessFlagAsksTheProviderOnlyWhenOnAndThrowsWithoutStatics() {
        int[] asked = {0};
        // The statics answer every call with true and count the calls in asked.
        ProviderFactoryHolder.factory = () -> BoundaryCasts.cast(StaticsBoundaryInterface.class, (proxy, method, args) -> ++asked[0] > 0);
        MultiProcessFlag flag = new MultiProcessFlag(0, "MP", "mp");
        ApkFeatures.features.add("MULTI_PROCESS");
        // Either MULTI_PROCESS or mp alone leaves the flag off without a provider call; with both,
        // it throws UnsupportedOperationException until the staticsSupport key is added, and then
        // it asks the provider exactly once.
        assertFalse(flag.isEnabled());
        ApkFeatures.features.remove("MULTI_PROCESS");
        ApkFeatures.features.add("mp");
        assertFalse(flag.isEnabled());
        assertEquals(0, asked[0]);
        ApkFeatures.features.add("MULTI_PROCESS");
        assertThrows(UnsupportedOperationException.class, flag::isEnabled);
        ApkFeatures.features.add(Features.staticsSupport.key);
        assertTrue(flag.isEnabled());
        assertEquals(1, asked[0]);
    }

    @Test
    public void staticsPassThroughToThePlatform() {
        boolean[] stopped = {false};
        // stop records that it ran and returns false, which shows that stopTracing hands back the
        // controller's own result.
        TracingController tracing = new TracingController() {
            @Override
            public void start(TracingConfig config) {
            }

            @Override
            public boolean stop(OutputStream out, Executor executor) {
                stopped[0] = true;
                return false;
            }

            @Override
            public boolean isTracing() {
                return true;
            }
        };
        assertTrue(WebViewStatics.isTracing(tracing));
        assertFalse(WebViewStatics.stopTracing(tracing, null, null));
        assertTrue(stopped[0]);
        // A WebView created on the test thread reports the main looper.
        assertSame(Looper.getMainLooper(), WebViewStatics.getWebViewLooper(new WebView(RuntimeEnvironment.getApplication())));
    }
}
