// Stand-in for the ads SDK's AdListener type, which the ad client only passes on.
package ads.client;

public interface AdListener {
}
