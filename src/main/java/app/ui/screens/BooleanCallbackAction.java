/*
 * Turns a Boolean callback into a no-argument action that passes the negation of the stored
 * enabled flag, so a stored true sends false and a stored false sends true.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanCallbackAction implements Function0 {

    /**
     * Every kind, including values outside 0 to 3, takes a branch with the same steps, so kind
     * does not change the outcome.
     */
    public final int kind;
    public final Function1 callback;
    public final boolean enabled;

    /**
     * The int becomes kind and the boolean becomes enabled, with the callback last, which differs
     * from the order the fields are declared in.
     */
    public BooleanCallbackAction(int i, boolean z, Function1 clickAction) {
        this.kind = i;
        this.callback = clickAction;
        this.enabled = z;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Function1 clickAction = this.callback;
                // A null callback turns the action into a no-op that still returns Unit.
                if (clickAction != null) {
                    clickAction.invoke(Boolean.valueOf(!enabled));
                }
                return Unit.INSTANCE;
            case 1:
                Function1 clickAction2 = this.callback;
                if (clickAction2 != null) {
                    clickAction2.invoke(Boolean.valueOf(!enabled));
                }
                return Unit.INSTANCE;
            case 2:
                Function1 clickAction3 = this.callback;
                if (clickAction3 != null) {
                    clickAction3.invoke(Boolean.valueOf(!enabled));
                }
                return Unit.INSTANCE;
            case 3:
                Function1 clickAction4 = this.callback;
                if (clickAction4 != null) {
                    clickAction4.invoke(Boolean.valueOf(!enabled));
                }
                return Unit.INSTANCE;
            default:
                Function1 clickAction5 = this.callback;
                if (clickAction5 != null) {
                    clickAction5.invoke(Boolean.valueOf(!enabled));
                }
                return Unit.INSTANCE;
        }
    }
}
