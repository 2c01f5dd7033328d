/*
 * Wraps a single NameField in a full-size, top-aligned column that scrolls vertically when the
 * field outgrows the available space.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The caller's PaddingValues are applied first, then a fixed 16.dp inset. Because both come before
 * verticalScroll, the insets stay put while only the inner content scrolls, and
 * rememberScrollState keeps the offset across recompositions.
 */
internal fun ScrollColumnSlot(
    vm: NameFieldState,
    label: String,
    hint: String,
    readOnly: Boolean,
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        NameField(
            state = vm,
            label = label,
            textAlign = TextAlign.Start,
            hint = hint,
            readOnly = readOnly,
        )
    }
}
