/*
 * Checks that ConnectionManager's connect flow turns a console away before any connection is made,
 * first when the console is reported as not connected and then when it is connected. The
 * ConsoleRepository gets remote and local data sources whose every call raises an error, so the
 * checks must settle the outcome without reading through them. SpeakerGraph supplies the device
 * repository provider and is closed by use when the test ends.
 */
package app.connection

import app.device.SpeakerGraph
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.NotificationHandler
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.ConsoleEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import net.ixrino.DiscoveryController2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The checks before a console connection: an offline console, or one without the Play application, is rejected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class ConnectPreprocessorTest {
    /**
     * Builds a JDK dynamic proxy of interface T where any method call raises an error naming that
     * method, so a dependency the code should never touch fails the test loudly; T must be an
     * interface, because Proxy accepts only interfaces.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not reached: ${m.name}") } as T

    @Test
    fun offlineOrPlaylessConsoleIsRejected() = runBlocking {
        SpeakerGraph().use { graph ->
            val repository = ConsoleRepository(nothing<IConsoleRemoteDataSource>(), nothing<IConsoleLocalDataSource>(), DiscoveryController2(), NotificationHandler())
            val manager = ConnectionManager(repository, graph.provider)
            val offline = ConsoleEntity(
                id = "console-1", owner = true, lastConnectionStateChange = 0, hardwareId = "hw", name = "Office",
                addresses = emptyList(), version = "4.0.0", isConnected = false, isUpdating = false,
            )

            // single() requires the flow to emit exactly one value, and the cast requires that
            // value to be a ConnectionRejected; with isConnected false the reason must be OFFLINE.
            assertEquals(CoroutineFactory.OFFLINE, (manager.connectFlow(console = offline).single() as ConnectionRejected).reason)
            // The same entity marked connected gets past the offline check and must then be
            // rejected with NO_PLAY_APP.
            assertEquals(CoroutineFactory.NO_PLAY_APP, (manager.connectFlow(console = offline.copy(isConnected = true)).single() as ConnectionRejected).reason)
        }
    }
}
