/*
 * One class plays two roles, each through its own shared instance: mapper turns an opened socket
 * into its data stream, and consumer hands each received buffer to the shared response parser
 * while the socket subscription is active.
 */
package app.remote

import app.auth.login.DeferredAction
import com.ui.unifi.core.base.net.client.ObservableWebSocket
import java.nio.ByteBuffer

class WebSocketDataBridge : o7.e<ObservableWebSocket, Any>, o7.d<ByteBuffer> {
  // Incoming data is only parsed while the socket subscription is still alive.
  override fun accept(wsData: ByteBuffer) {
    val disposable = DismissFocusEvent.socketDisposable;
    if (disposable != null && !disposable.isDisposed) {
      DismissFocusEvent.responseObserver?.appendData(wsData);
    }
  }

  override fun apply(ws: ObservableWebSocket): Any {
    return u7.x(
      ws.data(),
      DeferredAction(ws, 7),
      0
    );
  }

  companion object {
    @JvmField
    val mapper = WebSocketDataBridge();

    @JvmField
    val consumer = WebSocketDataBridge();
  }
}
