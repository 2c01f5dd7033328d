/*
 * Suspends until the given modal bottom sheet finishes its hide animation.
 */
package mfa

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetTask(sheetState: ModalBottomSheetState) { sheetState.hide() }
