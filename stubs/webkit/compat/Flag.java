// Stand-in for the webkit support library's feature flag type.
package webkit.compat;

public interface Flag {
    boolean isEnabled();
}
