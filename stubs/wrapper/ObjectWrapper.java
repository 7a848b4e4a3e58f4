// Stand-in for Play services' object wrapper that carries an object across the binder.
package wrapper;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
