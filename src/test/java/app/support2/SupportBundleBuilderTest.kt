/*
 * Builds a support bundle with SupportBundleBuilder and SupportFileStore, both backed by the
 * Robolectric application, and then opens the results on disk. The first test checks the plain zip
 * that sits next to the encrypted .sf file, and the size of the header. The second test checks
 * which files listSupportFiles keeps under LOG_FILE_PATTERN.
 */
package app.support2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import java.io.DataInputStream
import java.io.File
import java.util.zip.ZipFile
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportBundleBuilderTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = SupportFileStore(app)

    /**
     * An adopted AmpDevice whose ExtraInfo fields are all null or zero, so only id and mac vary,
     * and those are what devices.json is checked for.
     */
    private fun speaker(id: String, mac: String) = AmpDevice(
        id = id,
        model = DeviceModel.UPL_AMP_B,
        extraInfo = ExtraInfo(
            ethIP = null, ethMac = null, linkQuality = null, linkedSSID = null, locating = null,
            model = null, outgoingIP = null, outgoingIface = null, outgoingMac = null,
            platform = null, uptime = 0, version = null, wifiIP = null, wifiMac = null
        ),
        mac = mac,
        name = "Kitchen",
        state = DeviceState.ADOPTED,
        ip = "127.0.0.1",
        firmwareVersion = "1.2.3",
        lastBootTimestamp = 0,
    )

    @Test
    fun bundleHoldsDevicesJsonAndLogsAndIsEncryptedForTheSupportKey() {
        val supportId = "1700000000000"
        // The log goes in the support id's folder under supportDir and is named after the mac
        // given to speaker below.
        val log = File(File(store.supportDir, supportId).apply { mkdirs() }, "a1b2c3d4e5f6.log")
        log.writeText("device log")

        val result = SupportBundleBuilder(app, store)
            .createBundle(supportId, listOf(speaker("dev-1", "a1b2c3d4e5f6")), listOf(log))

        // The support key ships in res/raw, so the bundle handed out is the encrypted .sf file.
        assertTrue(result.path, result.path.endsWith(".sf"))
        // The zip is expected beside the .sf file, with the same base name.
        val zip = File(result.path.removeSuffix(".sf") + ".zip")
        assertTrue(zip.name.startsWith("UniFi_Play_SupportLog_"))
        ZipFile(zip).use { file ->
            assertEquals(listOf("devices.json", "a1b2c3d4e5f6.log"), file.entries().toList().map { it.name })
            val json = file.getInputStream(file.getEntry("devices.json")).reader().readText()
            assertTrue(json, json.startsWith("[{\"id\":\"dev-1\""))
            assertTrue(json, json.contains("\"mac\":\"a1b2c3d4e5f6\""))
        }
        // Header: wrapped AES key behind its length (2048-bit RSA gives 256 bytes), then the IV.
        DataInputStream(File(result.path).inputStream()).use { input ->
            assertEquals(256, input.readInt())
        }
        // 4 length bytes + 256 key bytes + 12 IV bytes = 272 bytes of header come before the
        // encrypted zip, so the file must be longer than 272 plus the zip's size.
        assertTrue(File(result.path).length() > 4 + 256 + 12 + zip.length())
    }

    @Test
    fun onlyTheAppLogCountsAsAppSupportFile() {
        val dir = File(store.supportDir, "42").apply { mkdirs() }
        File(dir, "a1b2c3d4e5f6.log").writeText("x")
        File(dir, "app_log.txt").writeText("y")
        File(dir, "short.log").writeText("z")

        // The mac-named log and short.log are in the same folder, yet only app_log.txt is expected
        // back.
        assertEquals(
            listOf("app_log.txt"),
            store.listSupportFiles("42", SupportLogCollector.LOG_FILE_PATTERN).map { it.name }
        )
    }
}
