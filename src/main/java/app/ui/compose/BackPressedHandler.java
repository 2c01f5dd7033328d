/*
 * Back-press callback, registered enabled, that reads a Compose State at each press and runs the
 * Function0 it holds, so the newest stored lambda is the one called.
 */
package app.ui.compose;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class BackPressedHandler extends OnBackPressedCallback {
    public final State callbackState;

    public BackPressedHandler(State state) {
        // Passing true makes the callback active as soon as it is created.
        super(true);
        this.callbackState = state;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        ((Function0) this.callbackState.getValue()).invoke();
    }
}
