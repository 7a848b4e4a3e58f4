// Stand-in for the webkit support library's tracing configuration type.
package webkit;

public interface TracingListener {
}
