package com.ui.unifi.play.model.repository.console

import androidx.test.core.app.ApplicationProvider
import app.remote.UcoreProvider
import com.ui.unifi.core.base.UniFiCore
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.storage.MemoryStorage
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.ucore.data.PlayConsoleDataType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.console.ConsoleStandIn
import stubs.keystore.FakeAndroidKeyStore

/**
 * Console mode from the graph's repositories: the account's console comes from the cloud with its
 * Play application, the connection goes through the console's Play API, and a volume change made
 * through the provider's repository reaches the console.
 */
@RunWith(RobolectricTestRunner::class)
class ConsoleModeTest {
    /**
     * Runs before each test, so the fake keystore is in place before the graph creates anything
     * that uses it.
     */
    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun connectsToTheCloudConsoleAndSetsAVolume() = runBlocking {
        ConsoleStandIn().start().use { standIn ->
            UcoreProvider.ucore = UniFiCore(MemoryStorage("sessionCookies" to "session-1"))
            // The repositories come from the application's own component, so they are wired as in
            // the app. Only the provider is built by hand.
            val graph = ApplicationProvider.getApplicationContext<PlayApplication>().generatedComponent() as ApplicationComponent
            val consoles = graph.consoleRepositoryProvider.get() as ConsoleRepository
            val provider = DeviceRepositoryProvider(consoles, graph.consoleDeviceRepositoryProvider.get() as ConsoleDeviceRepository,
                graph.standaloneDeviceRepositoryProvider.get() as StandaloneDeviceRepository)

            val console = consoles.fetchConsoles().single()
            assertTrue(console.isApplicationAvailable(PlayConsoleDataType::class.java))
            // A null mac or token is passed as an empty string through orEmpty(). The first listed
            // address is the one used.
            consoles.connect(console.id, console.addresses.first(), console.mac.orEmpty(), console.ncaToken.orEmpty(), ControllerType.APOLLO)
            // Without this selection, provider.get() returns the standalone repository and the
            // volume would not reach the console.
            consoles.selectConsole(console.id)
            provider.get().setVolume("amp-1", 40, false, null)

            assertEquals(40, standIn.devices.getValue("amp-1").getJSONObject("info").getInt("volume"))
        }
    }
}
