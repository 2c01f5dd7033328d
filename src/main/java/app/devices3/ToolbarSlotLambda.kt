/*
 * Fills a toolbar row slot with a text button labelled with the done string, whose click runs a
 * DispatchLambda built from the settings state and the action adapter. A tag of 0 draws the bare
 * button, while any other tag first opens a side container and then draws the tag-0 button inside
 * it.
 */
package app.devices3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.alarm.settings.SettingsState
import app.quiet.jobs.DispatchLambda
import com.ui.unifi.play.R
import ui.component.toolbar.ToolbarButtons
import ui.component.toolbar.UiToolbarSideContainer

// Tag 0 renders the done button; any other tag wraps it in a toolbar side container.
internal class ToolbarSlotLambda(
    private val tag: Int, private val settingsState: SettingsState,
    private val action: ReceiverFunctionAdapter,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (tag != 0) {
            UiToolbarSideContainer(null) {
                // Nesting happens only one level deep, because the inner instance always uses tag
                // 0.
                ToolbarSlotLambda(0, settingsState, action)
                    .invoke(
                        this
                    )
            }
        } else {
            val string = stringResource(R.string.action_done)
            // Because the lambda is keyed on both values, it is rebuilt only when the settings
            // state or the action changes, and recompositions otherwise reuse the same click
            // handler.
            val rememberedValue = remember(settingsState, action) {
                DispatchLambda(
                    16,
                    settingsState, action
                )
            }
            ToolbarButtons.textButton(
                text = string,
                onClick = rememberedValue as Function0<Unit>
            )
        }
    }
}
