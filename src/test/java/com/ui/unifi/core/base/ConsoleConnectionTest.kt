package com.ui.unifi.core.base

import com.squareup.moshi.Types
import com.ui.unifi.core.base.net.client.UntrustedCertificateException
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.core.base.net.models.devices.ApolloController
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.storage.MemoryStorage
import com.ui.unifi.play.ucore.data.RawDevice
import com.ui.unifi.play.ucore.data.ResponseListData
import com.ui.unifi.play.utility.ParserHelper
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.console.ConsoleStandIn

/**
 * Job: list the account's consoles from the cloud, connect to one, list its devices and change a
 * device's volume, all against the console stand-in; connect over https to a console whose
 * self-signed certificate the caller trusts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsoleConnectionTest {
    private val storage = MemoryStorage()

    @Test
    fun listsConsolesConnectsListsDevicesAndSetsVolume() {
        ConsoleStandIn().start().use { standIn ->
            storage.setString("sessionCookies", "session-1")
            // The core is created only after storage has been seeded, so it is built over storage
            // that already holds the session value.
            val core = UniFiCore(storage)

            val consoles = core.cloudAccess.devices.blockingGet()
            assertEquals(standIn.consoleId, consoles.single().id)
            assertTrue(consoles.single().controllers.single() is ApolloController)
            assertTrue(standIn.requests.any { it.startsWith("GET /cloud/api/devices") })

            val connection = core.getRemoteConnection(standIn.consoleId)!!
            assertEquals(true, connection.connect().blockingFirst())
            val client = connection.getDataClient(ControllerType.APOLLO).blockingGet()

            // The raw bytes are decoded and then parsed with the app's own Moshi instance. A
            // parameterized type is needed because ResponseListData is generic.
            val json = client.fetch("api/v1/devices", RequestMethod.GET, null, null).blockingGet().decodeToString()
            val type = Types.newParameterizedType(ResponseListData::class.java, RawDevice::class.java)
            val devices = ParserHelper.moshi.adapter<ResponseListData<RawDevice>>(type).fromJson(json)!!.data
            assertEquals(listOf("Lobby"), devices.map { it.name })

            client.fetch("api/v1/devices/amp-1/actions/volume", RequestMethod.PATCH, "{\"volume\":55}", null).blockingGet()
            assertEquals(55, standIn.devices.getValue("amp-1").getJSONObject("info").getInt("volume"))
            assertTrue(standIn.requests.any { it.startsWith("POST /api/auth/login/nca") && it.contains(standIn.ncaToken) })
        }
    }

    @Test
    fun connectsOverHttpsOnceTheConsoleSelfSignedCertificateIsTrusted() {
        val certificate = HeldCertificate.Builder().build()
        val handshake = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        ConsoleStandIn().apply { server.useHttps(handshake.sslSocketFactory(), false) }.start().use { standIn ->
            val scheme = System.setProperty(Environment.CONSOLE_SCHEME_SETTING, "https")
            try {
                val connection = UniFiCore(storage).getDirectConnection(standIn.consoleId, standIn.host, "0c:ea:14:ff:ff:01", standIn.ncaToken)!!
                var error: Throwable? = null
                // Passing an error handler to blockingSubscribe records the failure instead of
                // rethrowing it.
                connection.connect().blockingSubscribe({}, { error = it })
                // The UntrustedCertificateException is expected as the cause of the error. The
                // cast fails the test if the cause is anything else or missing.
                val untrusted = error?.cause as UntrustedCertificateException
                assertEquals(certificate.certificate, untrusted.certificates.first())

                // The same connection is told to trust the certificates it was shown, so the
                // second connect succeeds.
                connection.trustCertificates(untrusted.certificates)
                assertEquals(true, connection.connect().blockingFirst())
            } finally {
                System.setProperty(Environment.CONSOLE_SCHEME_SETTING, scheme)
            }
        }
    }
}
