/*
 * Supplies a ColumnScope composable that hands UiSettingsTextFieldLambda3 to UiSettingsCards as
 * its content.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val UiSettingsTextFieldColumnLambda: @Composable ColumnScope.() -> Unit = {
    UiSettingsCards(content = UiSettingsTextFieldLambda3)
}
