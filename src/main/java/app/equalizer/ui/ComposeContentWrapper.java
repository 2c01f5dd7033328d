/*
 * Turns a zero-argument action into a composable body whose screen depends on kind: 0 shows the
 * sheet content from EqualizerScreens, 1 a broadcast confirm dialog, and 2 an action content
 * block. Kind 3, or any other value, shows a toolbar whose back action runs the action through a
 * remembered callback. Every branch first checks the changed flags and skips when the composer
 * allows it. Each branch then hands the same action down and returns Unit.
 */
package app.equalizer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.broadcast.BroadcastModeDialogKt;
import app.common.ui.ActionContentKt;
import app.functions.Function2;
import app.group.ui.ActionCallback;
import app.util.lazy.Unit;
import kotlin.jvm.functions.Function0;
import ui.component.toolbar.BackAction;
import ui.component.toolbar.UiToolbarKt;

public final class ComposeContentWrapper implements Function2 {
    /**
     * Chooses the branch in invoke; any value other than 0, 1 and 2 falls through to the toolbar
     * case.
     */
    public final int kind;
    public final Function0 action;

    public ComposeContentWrapper(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind) {
            case 0: {
                Composer it = (Composer)composerArg;
                // Example: changed 2 or 6 gives 2 after masking with 11, so the group is skipped
                // if the composer is skipping. Changed 3 gives 3, so the body is always composed.
                if((((Number)changedArg).intValue() & 11) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    EqualizerScreens.SheetContent(this.action, (Composer)it, 0);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Composer it = (Composer)composerArg;
                if((((Number)changedArg).intValue() & 11) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    BroadcastModeDialogKt.ConfirmDialog(this.action, (Composer)it, 0);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                Composer it = (Composer)composerArg;
                if((((Number)changedArg).intValue() & 11) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    ActionContentKt.ActionContent(this.action, (Composer)it, 0);
                }

                return Unit.INSTANCE;
            }
            case 3:
            default: {
                Composer it = (Composer)composerArg;
                if((((Number)changedArg).intValue() & 11) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    String text = StringResources_androidKt.stringResource(2131886843, (Composer)it, 0);
                    BackAction backAction = BackAction.DEFAULT;
                    // The remembered callback lives in its own replaceable group. This start and
                    // the end after the cast must stay paired around the remember logic.
                    it.startReplaceableGroup(419167743);
                    Function0 currentAction = this.action;
                    boolean actionChanged = it.changed(currentAction);
                    Object remembered = it.rememberedValue();
                    // Re-create the callback only when the action changed or nothing is remembered yet
                    if(actionChanged || remembered == Composer.Companion.getEmpty()) {
                        // Wrapping the action once and storing it means that while the action is
                        // unchanged, later recompositions hand UiToolbar the same callback object.
                        remembered = new ActionCallback(currentAction, 21);
                        it.updateRememberedValue(remembered);
                    }

                    Function0 callback = (Function0)remembered;
                    it.endReplaceableGroup();
                    // Only the title, the back action and the remembered callback carry values
                    // here; the remaining arguments are passed as nulls and zeros.
                    UiToolbarKt.UiToolbar(null, text, backAction, callback, null, 0L, 0L, 0L, 0.0F, null, 0.0F, it, 0, 0, 2033);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
