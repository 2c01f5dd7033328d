/*
 * Composable lambda that calls UiSettings with a plain Modifier, two nulls and the card column
 * lambda.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val UiSettingsTextFieldLambda5: @Composable () -> Unit = {
    UiSettings(Modifier, null, null, UiSettingsTextFieldColumnLambda)
}
