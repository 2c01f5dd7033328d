/*
 * Draws the trailing control of an expandable notification. When expanded it shows a 40 dp round
 * transparent button that collapses the notification and then calls onClick; otherwise it shows a
 * down-arrow icon with no click handling of its own. The expanded flag is supplied by the caller,
 * while expandedState is the state this button writes to.
 */
package app.ui.notification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet

class ExpandableNotificationToggle(
    private val expandedState: MutableState<Boolean>,
    private val onClick: () -> Unit
) : @Composable (Boolean) -> Unit {

    @Composable
    override fun invoke(
        expanded: Boolean
    ) {
        if (expanded) {
            // The click handler is remembered without keys, so the one built on this branch's
            // first composition is reused until the branch leaves composition.
            Button(
                onClick = remember {
                    {
                        // The collapse happens before onClick runs, so the callback already sees
                        // expandedState as false.
                        expandedState.value = false
                        onClick()
                    }
                },
                modifier = Modifier.size(40.dp),
                elevation = null,
                shape = CircleShape,
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.Transparent
                ),
                contentPadding = PaddingValues(0.dp),
                content = expandedIconLambda
            )
        } else {
            // The 10 dp padding around the 20 dp icon gives a 40 dp footprint, the same size as
            // the expanded button.
            CommonIconContent(
                icon = IconSet.arrowDownPrimary,
                modifier = Modifier
                    .padding(10.dp)
                    .size(20.dp),
                tint = UiTheme.colors.palette.controlBackground.light
            )
        }
    }
}
