/*
 * Handler callback that passes e targets from incoming messages to an h_2 state.
 */
package d0;

import android.os.Handler;
import android.os.Message;

public final class g implements Handler.Callback {
    public final h_2 a;

    public g(h_2 state) {
        this.a = state;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        h_2 state = this.a;
        // Message 1 passes the target to state.b and reports it handled. Message 2 passes it to
        // state.d.g but still returns false, and any other code is left unhandled.
        if (what == 1) {
            state.b((e) message.obj);
            return true;
        }
        if (what != 2) {
            return false;
        }
        e target = (e) message.obj;
        state.d.g(target);
        return false;
    }
}
