/*
 * Composable that attaches a block to a LifecycleOwner through a DisposableEffect keyed on that
 * owner, and registers a restart scope so the call can be replayed with its arguments.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import app.audio.ActionDispatcher;
import app.device.flow.ComposableContent;
import functions.Function2;

public abstract class LifecycleObserverEffect {
    public static final void observeLifecycle(LifecycleOwner lifecycleOwner, Function2 block, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1018467949);

        // Bit 2 is always set, whatever the caller passed.
        int dirty = changed | 2;

        // When the caller sent no state for block in mask 112, it is computed here: 32 if the
        // instance changed, else 16.
        if ((changed & 112) == 0) {

            dirty |= restartComposer.changedInstance(block) ? 32 : 16;
        }
        // Work is skipped only when (dirty & 91) equals 18 and the composer is skipping; e.g.
        // dirty 2|16 = 18 may skip, while 2|32 = 34 masks to 2 and forces the body to run.
        if ((dirty & 91) != 18 || !restartComposer.getSkipping()) {
            restartComposer.startDefaults();
            if ((changed & 1) == 0 || restartComposer.getDefaultsInvalid()) {
                // The owner defaults to the composition's current lifecycle owner.
                lifecycleOwner = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            } else {
                restartComposer.skipToGroupEnd();
            }
            restartComposer.endDefaults();


            // Because lifecycleOwner is the key, a new owner disposes the old effect and starts a
            // fresh one.
            EffectsKt.DisposableEffect(lifecycleOwner, new ActionDispatcher(17, lifecycleOwner, block), restartComposer, 8);
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The replay receives the caller's original changed value, not dirty, together with
            // the possibly defaulted owner.
            endRestartGroup.updateScope(new ComposableContent(changed, lifecycleOwner, 16, block));
        }
    }
}
