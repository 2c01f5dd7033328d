/*
 * Calls ReportProblemEventHandler directly with its two lambdas: the first counts error resets and
 * the second collects each snackbar it asks for. Each test emits one support-file result inside
 * runBlocking and then checks both records.
 */
package app.reportproblem.ui

import app.support.model.SupportFileSuccess
import app.support3.CollectSupportFileFailure
import app.ui.SnackbarParams
import app.ui.SnackbarStyle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** L1: how the report-problem screen answers the support-file results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportProblemEventHandlerTest {
    /**
     * JUnit makes a new instance for each test method, so both records start empty.
     */
    private val shown = mutableListOf<SnackbarParams>()
    private var errorsHandled = 0
    private val handler = ReportProblemEventHandler({ errorsHandled++ }, { shown += it })

    @Test
    fun failureResetsTheErrorAndShowsTheErrorSnackbarAboveTheNavigation() = runBlocking {
        handler.emit(CollectSupportFileFailure("no space left"))

        assertEquals(1, errorsHandled)
        assertEquals(SnackbarStyle.SNACKBAR_ABOVE_BOTTOM_NAVIGATION, shown.single().style)
    }

    @Test
    fun copiedAddressShowsNoToastOnAndroid13AndLater() = runBlocking {
        // The system shows its own clipboard confirmation from API 33 (sdk=35 here).
        handler.emit(SupportFileSuccess)

        assertTrue(shown.isEmpty())
        assertEquals(0, errorsHandled)
    }
}
