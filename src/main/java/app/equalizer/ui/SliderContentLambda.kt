/*
 * Supplies two composable slots from one class. Case 0 draws the gain slider track; any other case
 * draws a blue button and a red button, each shown only when its callback is present. Both cases
 * check Compose's change flags and skip their body when the composer is skipping and the flags
 * mark their input as unchanged.
 */
package app.equalizer.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.settings.ButtonVariant
import app.ui.settings.UiSettingsButton

/** Case 0 draws the gain slider track, any other case the card's two action buttons. */
class SliderContentLambda(
    val caseId: Int,
    val onFirstClick: Any?,
    val enabled: Boolean,
    val onSecondClick: Any?
) : Function3<Any?, Any?, Int, Unit> {

    override fun invoke(argument: Any?, composerArgument: Any?, changedFlags: Int) {
        when (caseId) {

            0 -> {
                val state = argument as SliderState
                val composer = composerArgument as Composer
                var changed = changedFlags
                // Bits 1 to 3 (mask 14) describe the slider state. If the caller left them at 0,
                // the composer is asked, and 4 is recorded for changed or 2 for unchanged.
                if ((changed and 14) == 0) {
                    changed = changed or if (composer.changed(state)) 4 else 2
                }
                // Skips only when the masked flags equal 18. For example, incoming flags 16 with
                // an unchanged state become 18, and 18 and 91 is 18, so the track is skipped if
                // the composer allows it. Incoming 0 gives 2, which never skips.
                if ((changed and 91) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In case 0, the onFirstClick slot carries the interaction source and
                    // onSecondClick carries the slider colors.
                    val interactionSource = onFirstClick as MutableInteractionSource
                    val colors = onSecondClick as GainSliderColors
                    // Only the state's bits are forwarded, combined with a fixed flag value.
                    GainSliderDefaults.Track(
                        state, null,
                        interactionSource, colors, enabled, composer, 196608 or (changed and 14)
                    )
                }
            }

            else -> {
                val composer = composerArgument as Composer
                // Same skip test for the button case: flags 16 pass because 16 and 81 is 16, while
                // any flags with bit 0 set never skip.
                if ((changedFlags and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The first button sits inside a replaceable group because it may or may not
                    // be emitted. Start and end must pair, so the end call runs whether or not the
                    // button is drawn.
                    composer.startReplaceableGroup(1119352938)
                    val firstAction = onFirstClick as (() -> Unit)?
                    if (firstAction != null) {
                        UiSettingsButton(
                            null, null,
                            stringResource(
                                if (enabled) 2131886135 else 2131886136,
                                composer,
                                0
                            ),
                            null, null, null,
                            ButtonVariant.BLUE,
                            false, null, null,
                            firstAction,
                            null, 0.0f, null,
                            composer,
                            0x1b_0000,
                            0, 15259
                        )
                    }
                    composer.endReplaceableGroup()

                    // A null second callback skips the red button. A non-null value that is not a
                    // zero-argument function throws ClassCastException here.
                    val secondAction = onSecondClick as (() -> Unit)?
                    if (secondAction != null) {
                        UiSettingsButton(
                            null, null,
                            stringResource(2131886308, composer, 0),
                            null, null, null,
                            ButtonVariant.RED,
                            false, null, null,
                            secondAction,
                            null, 0.0f, null,
                            composer, 0x1b_0000, 0, 15259
                        )
                    }
                }
            }
        }
    }
}
