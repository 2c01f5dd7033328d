/*
 * Turns each support-file result collected from the event flow into user feedback. A success shows
 * a confirmation toast, but only on older Android releases. A CollectSupportFileFailure is logged,
 * then the error callback runs, then an error snackbar above the bottom navigation is shown. It is
 * the collector that EventCollectingCoroutine passes to collect, so emit runs in the collecting
 * coroutine, one result at a time.
 */
package app.reportproblem.ui

import com.ui.unifi.play.R
import android.os.Build
import logging.AppLogger
import app.support3.CollectSupportFileFailure
import app.support3.SupportFileResult
import app.support.model.SupportFileSuccess
import app.ui.SnackbarParams
import app.ui.SnackbarStyle
import kotlinx.coroutines.flow.FlowCollector

class ReportProblemEventHandler(
    private val onErrorHandled: () -> Unit,
    private val showSnackbar: (SnackbarParams) -> Unit
) : FlowCollector<SupportFileResult> {

    override suspend fun emit(value: SupportFileResult) {
        // Success is matched by equality with the SupportFileSuccess object; a result matching
        // neither branch does nothing.
        when (value) {
            SupportFileSuccess -> {
                // S_V2 is API level 32, so the toast appears only on API 32 and below, and newer
                // releases show nothing here.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    showSnackbar.invoke(
                        SnackbarParams(
                            iconRes = null,
                            messageRes = R.string.imcs_drawer_support_report_problem_confirmation,
                            style = SnackbarStyle.TOAST,
                            durationMillis = 5000
                        )
                    )
                }
            }

            is CollectSupportFileFailure -> {
                AppLogger.logger.error("ReportProblemScreen, on error: ${value.error}")
                // The callback runs before the snackbar is requested.
                onErrorHandled.invoke()
                showSnackbar.invoke(
                    SnackbarParams(
                        iconRes = R.drawable.ic_round_error_outline_24,
                        messageRes = R.string.user_interface_error_oops_something_went_wrong,
                        style = SnackbarStyle.SNACKBAR_ABOVE_BOTTOM_NAVIGATION,
                        durationMillis = 5000
                    )
                )
            }
        }
    }
}
