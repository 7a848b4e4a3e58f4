// Stand-in for the ads SDK's AdInspector type, which the ad client only passes on.
package ads.client;

public interface AdInspector {
}
