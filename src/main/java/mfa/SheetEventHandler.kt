/*
 * Reacts to a sheet event. MusicControlContent pops back to the destination route, keeping that
 * route on the stack, before it shows the sheet. NotificationColors hides the sheet, and
 * ControlButtonUpdate does nothing.
 */
package mfa

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import com.bumptech.glide.c_2

suspend fun handleSheetEvent(
    event: SheetEvent,
    navController: NavHostController,
    destination: c_2,
    sheetState: ModalBottomSheetState
) {
    when (event) {
        is MusicControlContent -> { navController.popBackStack(destination.route, inclusive = false); sheetState.show() }
        is NotificationColors -> sheetState.hide()
        is ControlButtonUpdate -> {}
    }
}
