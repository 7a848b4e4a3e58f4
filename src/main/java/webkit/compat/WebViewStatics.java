/*
 * Static pass-throughs to platform WebView and TracingController calls, gathered in one class. All
 * methods but startTracing forward their arguments unchanged and return the platform's result.
 * startTracing instead calls n() on b_2 and then throws.
 */
package webkit.compat;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

import webkit.TracingListener;

public abstract class WebViewStatics {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    /**
     * By the platform's rule, the suffix must be set before any WebView is created in the process.
     */
    public static void setDataDirectorySuffix(String str) {
        WebView.setDataDirectorySuffix(str);
    }

    public static void startTracing(TracingController tracingController, TracingListener tracingListener) {
        androidx.emoji2.text.b_2.n();
        throw null;
    }

    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        // The platform returns false when no tracing was running; otherwise trace data is written
        // to the stream, with callbacks run on the executor.
        return tracingController.stop(outputStream, executor);
    }
}
