/*
 * Lays out the report-problem screen as a full-size padded column that holds a ReportProblemSheet.
 * The sheet's open flag is kept in remembered state, which a LaunchedEffect keyed on enabled sets
 * to match it. The sheet is composed only when resetKey is non-null, and it receives that key, the
 * current flag and both callbacks.
 */
package app.reportproblem.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.screens.withContentPadding

class ReportProblemForm(
    private val enabled: Boolean,
    private val resetKey: Boolean?,
    private val uiState: () -> Unit,
    private val onAction: (String) -> Unit
) {

    @Composable
    operator fun invoke(values: PaddingValues) {
        // Remembered without a key, so it survives recomposition and is written only by the effect
        // below.
        val bottomSheetState = remember { mutableStateOf(false) }
        // Restarted whenever enabled changes, which cancels the previous run.
        // StateUpdateEffect's body: the flag follows enabled, so it is cleared again when enabled turns off.
        LaunchedEffect(enabled) {
            bottomSheetState.value = enabled
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .withContentPadding(),
            verticalArrangement = Arrangement.Top
        ) {
            // Only null removes the sheet from composition; for example, resetKey = false still
            // shows it.
            resetKey?.let {
                ReportProblemSheet(
                    it,
                    bottomSheetState.value,
                    uiState,
                    onAction
                )
            }
        }
    }
}
