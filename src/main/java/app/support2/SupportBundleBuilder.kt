/*
 * Packages a support bundle as a zip holding a devices.json summary plus the given log files,
 * written into the per-support-id directory. When an RSA public key resource loads, the zip is
 * then streamed through ButtonBlock into a .sf file. The returned SupportFile points at the .sf
 * file if one was made, otherwise at the plain zip. The zip must be fully closed before signing,
 * since it is read back from disk.
 */
package app.support2

import timber.log.Timber
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import android.app.Application
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.support.data.SupportFileDataSource.DeviceEntry
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class SupportBundleBuilder(
    private val appContext: Application,
    val persistence: SupportFileStore
) {
    val moshi by lazy {
        Moshi.Builder().build()
    }
    /**
     * A parameterized type is required because the element type of List is erased at runtime.
     */
    private val json by lazy {
        moshi.adapter<List<DeviceEntry>>(
            Types.newParameterizedType(List::class.java, DeviceEntry::class.java)
        ) as JsonAdapter<List<DeviceEntry>>
    }

    private fun loadPublicKey(): PublicKey? {
        // Load support file encryption key
        val encKeyResId =
            appContext.resources.getIdentifier(
                "support_file_key_enc_key",
                "raw",
                appContext.packageName
            )
        // getIdentifier returns 0 when no raw resource of that name exists, which yields null and
        // no key.
        return if (encKeyResId != 0) {
            appContext.resources.openRawResource(encKeyResId)
        } else {
            null
        }?.runCatching { use {
            // available() only sizes the initial buffer; copyTo still reads to the end of the
            // stream.
            val len = maxOf(DEFAULT_BUFFER_SIZE, available())
            val keyBuf = ByteArrayOutputStream(len).apply { copyTo(this) }
            // Strips the PEM armour and newlines so only the Base64 body of the X.509 key remains
            // for decoding.
            val keyContent = keyBuf.toByteArray().toString(Charsets.UTF_8)
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\n", "")
                .trim()
            val rsa = KeyFactory.getInstance("RSA")
            val keySpecX509 = X509EncodedKeySpec(
                Base64.getDecoder().decode(keyContent)
            )
            rsa.generatePublic(keySpecX509)
        } }?.onFailure {
            Timber.e("Failed to load public key: $it")
        }?.getOrNull()
    }

    fun addDevicesJson(out: ZipOutputStream, devices: List<AmpDevice>) {
        // Devices info.
        val jsonFileContent =
            json
                .toJson(
                    devices
                        .map {
                            DeviceEntry(
                                it.id,
                                it.model,
                                it.name,
                                it.state,
                                it.ip,
                                it.mac,
                                it.online,
                                it.adoptedAt,
                                it.info,
                                it.extraInfo,
                                it.firmwareVersion
                            )
                        }
                )
        // Writes one entry into the caller's open stream without closing it, so further entries
        // can follow.
        out.apply {
            putNextEntry(ZipEntry("devices.json"))
            write(jsonFileContent.toByteArray(Charsets.UTF_8))
            closeEntry()
        }
    }

    fun createBundle(
        supportId: String,
        devices: List<AmpDevice>,
        logFiles: List<File>
    ): SupportFile {
        // Create zip bundle
        val bundleDir = File(persistence.supportDir, supportId).also { it.mkdirs() }
        // supportId must be a numeric epoch-millisecond string, otherwise toLong throws
        // NumberFormatException out of createBundle. For example, 0 formats as 1970-01-01T00:00:00
        // when the system zone is UTC.
        val timestamp = supportId.toLong()
            .let {
                Instant.ofEpochMilli(it)
                    .atZone(ZoneId.systemDefault())
                    ?: LocalDateTime.now()
            }
            .let { DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(it) }
            .let { "UniFi_Play_SupportLog_$it" }
        val bundleFile = File(bundleDir, "%s.zip".format(timestamp))
        bundleFile.outputStream()
            .buffered()
            .let { stream ->
                ZipOutputStream(stream).use { out ->
                    addDevicesJson(out, devices)
                    // use closes the ZipOutputStream and its file stream, writing the central
                    // directory before the zip is read back for signing.
                    addFilesToZip(out, logFiles)
                }
            }

        // Sign bundle if possible.
        val signedFile = loadPublicKey()

            // Create the signed file if public key is loaded successfully.
            ?.let { pubKey ->
                val signerFile = File(bundleDir, "%s.sf".format(timestamp))
                // The zip bytes are copied through ButtonBlock, built from the public key and the
                // .sf file stream, and use closes it when the copy ends.
                signerFile.outputStream()
                    .buffered()
                    .let { stream ->
                        ButtonBlock(pubKey, stream).use { signer ->
                            bundleFile.inputStream()
                                .buffered()
                                .use { it.copyTo(signer) }
                        }
                    }
                signerFile
            }

        // The unsigned zip stays on disk in both cases; only the returned path differs.
        return SupportFile(path = (signedFile ?: bundleFile).path)
    }

    companion object {
        /**
         * Each entry is named by the bare file name, dropping directories. A repeated name makes
         * putNextEntry throw ZipException.
         */
        private fun addFilesToZip(out: ZipOutputStream, files: List<File>) {
            files.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                FileInputStream(file)
                    .buffered()
                    .use {
                        it.copyTo(out)
                        out.closeEntry()
                    }
            }
        }
    }
}
