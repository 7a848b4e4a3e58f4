// Stand-in for the library's empty state holder.
package state;

public final class StateHolder {
}
