package app.remote

import callbacks.CloseCallback
import callbacks.ParserCallback
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.play.binme.BinmeResponseParser
import com.ui.unifi.play.ucore.data.AccessType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import u7.J0_2

/**
 * Opens the device's data WebSocket and feeds incoming data to the shared response parser.
 *
 * Any previous socket subscription is cancelled first. Errors are reported to [listener];
 * the function suspends until the producer scope is closed.
 */
suspend fun ProducerScope<*>.connectSocket(
  client: Connection.DataClient,
  deviceId: String,
  listener: DataClientListener,
  token: String,
  accessType: AccessType,
) {
  // The parser is created once and shared, so later connections keep the first scope's callback.
  if (DismissFocusEvent.responseObserver == null) {
    DismissFocusEvent.responseObserver = BinmeResponseParser(ParserCallback(this, 21));
  }

  // Cancelling the old subscription first keeps its data from reaching the shared parser alongside
  // the new socket.
  DismissFocusEvent.socketDisposable?.let(C7.f::cancel);
  DismissFocusEvent.socketDisposable = J0_2(
          client.observableWebSocket(deviceId, false),
          WebSocketDataBridge.mapper,
          1,
        )
        .p(
          WebSocketDataBridge.consumer,
          AccountConnectionHelper(listener, token, accessType),
          SocketCompleteAction(
            accessType,
            token,
            listener,
          ),
        ) as B7.c_2;

  awaitClose(CloseCallback(21));
}
