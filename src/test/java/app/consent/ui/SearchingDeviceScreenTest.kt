package app.consent.ui

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.compat.ObserverHolder
import app.compat.WifiRepositoryHolder
import app.nav.graph.AppLocals
import app.nav.graph.NavigationAction
import app.player.ui.AlarmDialogController
import app.player.ui.PermissionRequired
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import onboarding.OnboardingRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.keystore.FakeAndroidKeyStore

/** J1: with Bluetooth off, coming back to the device search asks to turn Bluetooth on (the enable-Bluetooth dialog). */
@RunWith(RobolectricTestRunner::class)
class SearchingDeviceScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun bluetoothOffShowsTheEnableBluetoothDialog() {
        val app = ApplicationProvider.getApplicationContext<PlayApplication>()
        val graph = app.generatedComponent() as ApplicationComponent
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setState(android.bluetooth.BluetoothAdapter.STATE_OFF)
        val model = SearchingDeviceViewModel(graph.consoleRepositoryProvider.get() as ConsoleRepository, app,
            graph.networkManagerProvider.get() as NetworkManager, OnboardingRepository(app),
            WifiRepositoryHolder(ObserverHolder(graph.scopeProvider.get() as CoroutineScope)))
        val dialogs = AlarmDialogController()
        val nav = NavHostController(compose.activity as Context)
        compose.setContent {
            CompositionLocalProvider(AppLocals.LocalAlarmDialogController provides dialogs) {
                UiTheme(darkTheme = false) {
                    showSearchingDevice(model, NavigationAction(nav, 5), {}, { error("no permission event is expected: $it") }, {})
                }
            }
        }
        compose.waitForIdle()

        // Back on the screen (a resume re-checks the permissions and Bluetooth).
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        val end = System.currentTimeMillis() + 10_000
        while (dialogs.dialogState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(R.string.bluetooth_pair_mobile_devices, (dialogs.dialogState.value as PermissionRequired).title)
    }
}
