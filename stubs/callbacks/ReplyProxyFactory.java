// Stand-in for the webkit support library's maker of the peer that wraps a JS reply proxy.
package callbacks;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import webkit.compat.ReplyProxyPeer;

public final class ReplyProxyFactory implements Callable<Object> {
    public final int kind;
    public final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxyFactory(int kind, JsReplyProxyBoundaryInterface boundary) {
        this.kind = kind;
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        ReplyProxyPeer peer = new ReplyProxyPeer();
        peer.boundary = boundary;
        return peer;
    }
}
