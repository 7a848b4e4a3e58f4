// Stand-in for the ads SDK's AdLoadCallback type, which the ad client only passes on.
package ads.client;

public interface AdLoadCallback {
}
