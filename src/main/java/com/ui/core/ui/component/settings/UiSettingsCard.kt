package com.ui.core.ui.component.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import card.UiCard
import com.ui.core.ui.theme.UiTheme
import ui.divider.UiDivider
import icon.UiIcon
import text.UiText

@Composable
fun UiSettingsCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleText: UiText? = null,
    subtitleText: UiText? = null,
    icon: UiIcon? = null,
    onClick: (() -> Unit)? = null,
    subtitle: String? = null,
    onLongClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Arguments are passed by position in UiCard's order, which differs from this signature; keep
    // both aligned when either changes.
    UiCard(modifier, title, subtitle, icon, onClick, onLongClick, titleText, subtitleText) {
        content()
    }
}

@Composable
fun UiSettingsCardDivider() {
    UiDivider(Modifier.fillMaxWidth(), UiTheme.colors.divider, 1.dp, 16.dp)
}
