/*
 * Screen content slot that draws the given icon with CommonIconContent and the supplied modifier,
 * and draws nothing when the icon is null.
 */
package app.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.ScreenContent
import content.description.ResIcon
import app.factory.CommonIconContent

data object ItemContentSlot : ScreenContent {
    @Composable
    override fun invoke(mdf: Modifier, title: ResIcon?) {
        title?.let { CommonIconContent(it, mdf) }
    }
}
