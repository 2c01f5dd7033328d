/*
 * Hides the given modal bottom sheet, suspending until the hide animation completes.
 */
package mfa

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetTask2(sheetState: ModalBottomSheetState) { sheetState.hide() }
