/*
 * Builds a settings card by wrapping the given rows in a Column inside a content card, taking
 * title and subtitle from a plain string or a CommonString resolved with the current context; a
 * separate divider spans full width between rows.
 */
package com.ui.core.ui.component.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import app.ui.settings.UiSettingsCardContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import com.ui.core.ui.common.CommonIcon
import content.description.CommonString
import ui.component.list.UiContentCard
import com.ui.core.ui.theme.UiTheme
import ui.divider.UiDividerHorizontal

@Composable
fun UiSettingsCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleText: CommonString? = null,
    subtitleText: CommonString? = null,
    icon: CommonIcon? = null,
    onClick: (() -> Unit)? = null,
    subtitle: String? = null,
    onLongClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // A plain string beats its CommonString twin; when both are null, no title or subtitle is
    // passed.
    UiContentCard(modifier, title ?: titleText?.toCharSequence(LocalContext.current)?.toString(), null, icon, onClick, null, (subtitle ?: subtitleText?.toCharSequence(LocalContext.current)?.toString())?.let { ui.component.list.Text(it) }) {
        // The rows stack one under another, a divider between each two.
        Column { UiSettingsCardContent(content)() }
    }
}

@Composable
fun UiSettingsCardDivider() {
    // Colour comes from the theme's divider colour.
    UiDividerHorizontal(Modifier.fillMaxWidth(), UiTheme.colors.divider, 1.dp, 16.dp)
}
