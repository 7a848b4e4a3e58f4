// Stand-in for the ads SDK's banner core, which holds the banner's ad unit id.
package i3;

public final class h {
    public String a;
}
