/*
 * Function2 that captures an enabled flag, a Function0 and changed flags, then replays one of two
 * composables with them when invoked with a Composer; kind selects which.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.progress.GroupsScreen;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ComposableContentWrapper implements Function2 {
    public final Function0 content;
    public final boolean enabled;
    public final int flags;
    public final int kind;

    public ComposableContentWrapper(boolean enabled, Function0 content, int flags, int kind) {
        super();
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer arg2 = (Composer)composer;
        ((Integer)changed).getClass();
        // Kind 0 draws SettingsComponents.SettingsSwitchIcon; every other value draws
        // GroupsScreen.EmptyGroupsMessage with the same arguments.
        switch(this.kind) {
            case 0: {
                // Both branches set the lowest bit on the captured flags before
                // updateChangedFlags, so the two targets receive identically prepared flags.
                SettingsComponents.INSTANCE.SettingsSwitchIcon(this.enabled, this.content, arg2, ((int)RecomposeScopeImplKt.updateChangedFlags(1 | this.flags)));
                break;
            }
            default: {
                int i = (int)RecomposeScopeImplKt.updateChangedFlags(1 | this.flags);
                GroupsScreen.INSTANCE.EmptyGroupsMessage(this.enabled, this.content, arg2, i);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
