/*
 * Shows a MusicControlContent action's icon at 20 dp, packaged as an object usable wherever a
 * composable RowScope lambda is expected.
 */
package app.ui.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.factory.CommonIconImage

class ButtonIconContent(
    private val button: NotificationAction
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Any action that is not a MusicControlContent throws ClassCastException here.
        with(button as MusicControlContent) {
            CommonIconImage(
                icon = icon,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
