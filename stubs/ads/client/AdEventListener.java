// Stand-in for the ads SDK's AdEventListener type, which the ad client only passes on.
package ads.client;

public interface AdEventListener {
}
