// Stand-in for the webkit support library's start-up marker, read before the provider is used.
package webkit;

public final class WebKitSupport {
    public static int initToken;
}
