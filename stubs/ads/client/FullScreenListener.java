// Stand-in for the ads SDK's FullScreenListener type, which the ad client only passes on.
package ads.client;

public interface FullScreenListener {
}
