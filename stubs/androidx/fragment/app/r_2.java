// Stand-in for androidx.fragment's Fragment: a page with its arguments, its view and the lifecycle calls its host makes.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class r_2 {
    // the arguments
    public Bundle I;
    // set when a lifecycle call reaches this class
    public boolean f0;
    // the host that made the view, and the view
    public Context host;
    public View view;

    public void E(Bundle args) {
        I = args;
    }

    // the host's context
    public Context B() {
        return host;
    }

    // created
    public void n(Bundle savedInstanceState) {
        f0 = true;
    }

    // makes the view
    public View o(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // destroyed
    public void p() {
        f0 = true;
    }
}
