// Stand-in for the ads SDK's AdEventCallback type, which the ad client only passes on.
package ads.client;

public interface AdEventCallback {
}
