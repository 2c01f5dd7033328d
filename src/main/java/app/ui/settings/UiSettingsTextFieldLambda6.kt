/*
 * Composable lambda that shows a single-line, start-aligned, enabled SettingsTextField with a
 * "Name" placeholder.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextAlign

/**
 * The text lives in remembered state seeded with "My Text", and onValueChange writes each edit
 * back so the field recomposes with it.
 */
internal val UiSettingsTextFieldLambda6: @Composable () -> Unit = {
    var value by remember { mutableStateOf("My Text") }
    SettingsTextField(
        value = value,
        onValueChange = { value = it },
        singleLine = true,
        textAlign = TextAlign.Start,
        placeholder = "Name",
        isEnabled = true,
    )
}
