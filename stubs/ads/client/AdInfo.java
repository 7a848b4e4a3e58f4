// Stand-in for the ads SDK's AdInfo type, which the ad client only passes on.
package ads.client;

public interface AdInfo {
}
