// Stand-in for Play services' wrapper of a Context carried across the binder.
package wrapper;

import android.os.IInterface;

public interface WrappedContext extends IInterface {
}
