package com.ui.unifi.play.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.remote.UcoreProvider
import com.ui.unifi.core.base.UniFiCore
import com.ui.unifi.core.storage.MemoryStorage
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.repository.console.ConsoleDeviceRepository
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.viewmodel.data.FetchState
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.console.ConsoleStandIn
import stubs.keystore.FakeAndroidKeyStore

/** B3: choosing a space from the console list connects to that console and fetches its devices; a console that isn't listed is refused. */
@RunWith(RobolectricTestRunner::class)
class ChooseSpaceTest {
    private val storage = MemoryStorage()

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun choosingAConsoleConnectsToItAndFetchesItsDevices() = ConsoleStandIn().start().use { standIn ->
        storage.setString("sessionCookies", "session-1")
        UcoreProvider.ucore = UniFiCore(storage)
        val app = ApplicationProvider.getApplicationContext<PlayApplication>()
        val graph = app.generatedComponent() as ApplicationComponent
        val consoles = graph.consoleRepositoryProvider.get() as ConsoleRepository
        val provider = DeviceRepositoryProvider(consoles, graph.consoleDeviceRepositoryProvider.get() as ConsoleDeviceRepository,
            graph.standaloneDeviceRepositoryProvider.get() as StandaloneDeviceRepository)
        val viewModel = ConsoleSharedViewModel(app, consoles, provider)
        shadowOf(Looper.getMainLooper()).idle() // its start clears the cached consoles
        runBlocking { consoles.getConsolesFlow(true).first() } // the console list screen fetches them

        viewModel.switchConsole("console-gone", "Gone")
        waitFor { viewModel.selectedConsoleState.value != null }
        assertTrue(viewModel.selectedConsoleState.value!!.isFailure)

        viewModel.switchConsole(standIn.consoleId, "Office")
        waitFor { viewModel.selectedConsoleState.value?.isSuccess == true && viewModel.fetchStateHolder.value == FetchState.DataFetched }
        assertEquals(standIn.consoleId, viewModel.selectedConsoleId)
        assertEquals(FetchState.DataFetched, viewModel.fetchStateHolder.value)
        assertTrue(standIn.requests.any { it.startsWith("POST /api/auth/login/nca") })
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the main clock moves only when idled
            Thread.sleep(20)
        }
    }
}
