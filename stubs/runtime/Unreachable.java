// Stand-in for the shrinker's helper that marks a call on an element that cannot exist.
package runtime;

import java.util.Iterator;

public final class Unreachable {
    public static RuntimeException afterNext(Iterator it) {
        return new IllegalStateException("Unexpected element " + it.next());
    }
}
