package app.console.screen

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPrimary
import app.ui.empty.EmptyState
import app.ui.modifier.trackOffsetModifier
import com.ui.core.ui.theme.UiTheme

/**
 * Status screen with an empty-state icon, title and subtitle, and a primary action button.
 * The [modifier] argument is not applied; the layout always fills the available size.
 */
@Composable
fun DisplayStatusScreen(
    modifier: Modifier,
    onActionClick: () -> Unit
) = Column(
    Modifier
        .fillMaxSize()
) {
    // The weighted box takes all height the button leaves, so the button always sits at the bottom
    // of the full-size column.
    Box(
        Modifier.weight(1f)
    ) {
        // Both icon sizes resolve from 64.dp, one through the secondary scale and one through the
        // primary scale.
        EmptyState(
            trackOffsetModifier(Modifier),
            R.drawable.ic_error,
            UiTheme.window.scale.secondary.resolve(64.dp),
            UiTheme.window.scale.primary.resolve(64.dp),
            0,
            stringResource(id = R.string.landing_screen_connecting_status),
            stringResource(id = 2131886960)
        )
    }
    UiButtonPrimary(
        Modifier.fillMaxWidth(),
        onActionClick,
        text = stringResource(id = 2131886646),
    )
}
