// Stand-in for the ads SDK's overlay listener, which fires overlay events to the ad's page.
package overlay;

import java.util.Map;

public abstract class OverlayEventListener {
    public String token;
    public Object request;
    public boolean active;

    public abstract void fireEvent(String name, Map params);
}
