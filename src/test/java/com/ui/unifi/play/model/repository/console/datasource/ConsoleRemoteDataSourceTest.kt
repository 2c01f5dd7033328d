package com.ui.unifi.play.model.repository.console.datasource

import app.remote.UcoreProvider
import com.ui.unifi.core.base.UniFiCore
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.storage.MemoryStorage
import com.ui.unifi.play.ucore.data.AccessType
import connection.ConnectionListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.console.ConsoleStandIn

/** The console calls of the repositories: list consoles, connect to one, read its space, change a volume. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsoleRemoteDataSourceTest {
    /**
     * Storage is created per test instance and given the session cookie before UniFiCore reads it.
     */
    private val storage = MemoryStorage()

    @Test
    fun connectsToTheListedConsoleAndSetsAVolume() = ConsoleStandIn().start().use { standIn ->
        storage.setString("sessionCookies", "session-1")
        // Every ConsoleRemoteDataSource call goes through this shared core, so it is set before
        // the source is created.
        UcoreProvider.ucore = UniFiCore(storage)
        val source = ConsoleRemoteDataSource()
        val outcomes = mutableListOf<String>()
        // Errors and successes go into one list, so a failure shows up as an unexpected entry in
        // the equality check below.
        val listener = object : ConnectionListener {
            override fun onError(deviceId: String, accessType: AccessType, throwable: Throwable) { outcomes += "error $throwable" }
            override fun onSuccess(deviceId: String, accessType: AccessType) { outcomes += "$deviceId $accessType" }
        }

        runBlocking {
            // getOrThrow rethrows a failed listing, and single() requires exactly one console.
            val console = source.getConsoles().getOrThrow()!!.single()
            assertEquals(ControllerType.APOLLO, console.consoles!!.single().controllerType)
            // Only the id and token are passed; address and mac are null.
            source.connect(console.id, null, null, console.ncaToken, ControllerType.APOLLO, listener)
            // the remote connection runs through the LAN connection (an HttpConnection), so it counts as direct
            assertEquals(listOf("${standIn.consoleId} ${AccessType.DIRECT_ACCESS}"), outcomes)
            // This works only after connect, because the space is read over the connection it
            // opened.
            assertEquals("Office", source.getSpaceName().getOrThrow().spaceName)
            source.setVolume("amp-1", 55, false)
        }
        // The block has returned by now, so the volume call has finished.
        assertEquals(55, standIn.devices.getValue("amp-1").getJSONObject("info").getInt("volume"))
    }
}
