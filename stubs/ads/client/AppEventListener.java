// Stand-in for the ads SDK's AppEventListener type, which the ad client only passes on.
package ads.client;

public interface AppEventListener {
}
