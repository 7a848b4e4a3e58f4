// Stand-in for the ads SDK's VideoController type, which the ad client only passes on.
package ads.client;

public interface VideoController {
}
