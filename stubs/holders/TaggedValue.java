// Stand-in for the webkit support library's holder of one value (kind 23 holds a message port).
package holders;

public final class TaggedValue {
    public Object value;

    public TaggedValue(int kind) {
    }
}
