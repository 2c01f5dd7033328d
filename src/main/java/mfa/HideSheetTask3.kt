/*
 * Suspending helper that animates the passed modal bottom sheet to its hidden state.
 */
package mfa

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetTask3(sheetState: ModalBottomSheetState) { sheetState.hide() }
