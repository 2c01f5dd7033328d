package com.ui.unifi.play.model.repository.console

import androidx.test.core.app.ApplicationProvider
import app.keys.toStandaloneSpaceKey
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.FakeAndroidKeyStore

/**
 * The repositories come from the application's graph; the provider gives the standalone one until
 * a console is selected, the console one while it is, and the standalone one again for a
 * standalone space.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRepositoryProviderTest {
    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun followsTheSelectedSpace() = runBlocking {
        val graph = ApplicationProvider.getApplicationContext<PlayApplication>().generatedComponent() as ApplicationComponent
        val consoles = graph.consoleRepositoryProvider.get() as ConsoleRepository
        val console = graph.consoleDeviceRepositoryProvider.get() as ConsoleDeviceRepository
        val standalone = graph.standaloneDeviceRepositoryProvider.get() as StandaloneDeviceRepository
        val provider = DeviceRepositoryProvider(consoles, console, standalone)

        assertSame(standalone, provider.get())
        consoles.selectConsole("console-1")
        assertSame(console, provider.get())
        consoles.selectConsole(toStandaloneSpaceKey("Living room"))
        assertSame(standalone, provider.get())
    }
}
