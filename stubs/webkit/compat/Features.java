// Stand-in for the webkit support library's list of WebView features.
package webkit.compat;

public final class Features {
    public static final FeatureBase messagePayload = new FeatureBase(0, "WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_ARRAY_BUFFER");
    public static final FeatureBase staticsSupport = new FeatureBase(0, "STATICS", "STATICS");

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException("Not supported by the WebView in use");
    }
}
