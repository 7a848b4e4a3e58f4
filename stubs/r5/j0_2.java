// Stand-in for the consent SDK's provider of the consent information, made once per client.
package r5;

import com.google.android.ump.ConsentInformation;

public final class j0_2 {
    private final b_2 client;
    private ConsentInformation information;

    j0_2(b_2 client) {
        this.client = client;
    }

    public synchronized Object a() {
        if (information == null) {
            information = new ConsentInformation(client);
        }
        return information;
    }
}
