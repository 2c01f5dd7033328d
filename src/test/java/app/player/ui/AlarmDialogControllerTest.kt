/*
 * Drives one AlarmDialogController through several show calls and reads its single dialogState
 * after each call, so each read shows the dialog the latest call built. Permission dialogs are
 * cast to PermissionRequired and the icon dialog to BottomSheet. Closing goes through the sheet's
 * own onCloseClick callback, which must leave the state null.
 */
package app.player.ui

import androidx.test.core.app.ApplicationProvider
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.PermissionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The one dialog the app shows at a time, and which permission dialog offers to open Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlarmDialogControllerTest {
    /**
     * Robolectric's application context is passed to every showPermissionDialog call, while
     * showIconDialog takes only its two strings.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun permissionDialogsOfferSettingsExceptForWifiAndBluetoothSwitchedOff() {
        val controller = AlarmDialogController()
        controller.showPermissionDialog(context, PermissionType.LOCATION)
        val location = controller.dialogState.value as PermissionRequired
        assertEquals(R.string.tm_alert_bg_location_services_required, location.title)
        assertNull(location.subtitle)
        // A non-null onPrimaryButtonClick is the Settings action; WIFI and ENABLE_BLUETOOTH below
        // must come back without one.
        assertNotNull(location.onPrimaryButtonClick)

        controller.showPermissionDialog(context, PermissionType.WIFI)
        val wifi = controller.dialogState.value as PermissionRequired
        assertEquals(R.drawable.img_wifi, wifi.imageRes)
        assertNull(wifi.onPrimaryButtonClick)

        controller.showPermissionDialog(context, PermissionType.ENABLE_BLUETOOTH)
        assertNull((controller.dialogState.value as PermissionRequired).onPrimaryButtonClick)
    }

    @Test
    fun closingTheDialogClearsIt() {
        val controller = AlarmDialogController()
        controller.showIconDialog("Title", "Subtitle")
        val sheet = controller.dialogState.value as BottomSheet
        sheet.onCloseClick()
        assertNull(controller.dialogState.value)
    }
}
