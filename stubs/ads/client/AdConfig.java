// Stand-in for the ads SDK's client singleton under a second name: flags is the flag store of s_2.
package ads.client;

public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public final s_2.Flags flags = s_2.d.c;
}
