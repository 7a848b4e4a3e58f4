// Stand-in for androidx.fragment's Fragment: a page with its arguments, its view and the lifecycle calls its host makes.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // the arguments
    public Bundle mArguments;
    // set when a lifecycle call reaches this class
    public boolean mCalled;
    // the host that made the view, and the view
    public Context host;
    public View view;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    // the host's context
    public Context requireContext() {
        return host;
    }

    // created
    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    // makes the view
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // destroyed
    public void onDestroy() {
        mCalled = true;
    }
}
