package alarm.select

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import app.ui.back.BackLambda
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.toolbar.NavigationAction
import ui.component.toolbar.UiToolbarKt

class TopAppBarContent(val onBack: Function0<Unit>) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips when the masked p2 equals 2, meaning onBack is unchanged and the composer allows
        // skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The test tag lets UI tests find this toolbar.
            val fillMaxWidth = Modifier.fillMaxWidth().testTag(Tag.TopAppBar)
            val title = StringResources_androidKt.stringResource(2131886162, p1, 0)
            val navigationAction = NavigationAction.BackAction
            p1.startReplaceableGroup(788029690)
            val onBack = this.onBack
            // The back callback is rebuilt only when onBack changes, so UiToolbar gets a stable
            // reference between recompositions.
            val changed = p1.changed(onBack)
            var remembered = p1.rememberedValue()
            if (changed || remembered == Composer.Empty) {
                remembered = BackLambda(onBack, 25)
                p1.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val navigationIcon = remembered as Function0<Unit>
            p1.endReplaceableGroup()
            UiToolbarKt.UiToolbar(fillMaxWidth, title, navigationAction, navigationIcon, null, 0L, 0L, 0L, 0.0f, null, 0.0f, p1, 0, 0, 2032)
        }
    }
}
