/*
 * Peer object that holds the boundary interface of one JavaScript reply proxy.
 */
package webkit.compat;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ReplyProxyPeer {
    public JsReplyProxyBoundaryInterface boundary;
}
