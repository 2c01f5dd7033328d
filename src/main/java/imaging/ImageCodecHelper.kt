/*
 * Implements several callback and factory interfaces in one class, mostly as no-ops or thin
 * wrappers over platform calls. These cover bitmap creation and recycling, a boot-time clock, a
 * SHA-256 digest factory, collection construction, EC private-key parsing, GIF byte writing and
 * media data sources. The only instance state is kind, which the constructors set; construct is
 * the one shown method that reads it. The companion holds a shared mutable instance slot and a
 * parser for dimension strings.
 */
package imaging

import J2.ContentDecoder
import P8.SourceReader
import Ma.KeyParser
import Ma.ParsedKey
import Q.DataSource
import Q.EncodeStrategy
import Q.ImageDecoder2
import Q.ResourceEncoder
import S.ResourceReference
import T.Transformer
import U.DigestHolder
import Z.ByteBufferDataSource
import Z.StreamProvider
import a1.Clock
import app.helpers.Dimension2
import app.support.SharedTaskHolder
import Fb.ScopeProvider
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import f0.CacheObserver
import f0.Callbacks
import image.transform.GifDrawableHolder
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet
import m0.GifWriter
import n0.ResourceListener
import oa.AsnSequence
import oa.AsnAttribute
import oa.ObjectIdentifier
import oa.OctetString
import org.bouncycastle.openssl.PEMException
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import ua.EcKeyContext
import va.PrivateKeyContainer
import ya.AlgorithmIdentifier
import ya.EcKeyWrapper
import za.CurveRegistry

open class ImageCodecHelper : ContentDecoder, SourceReader, KeyParser,
    ImageDecoder2, IMqttActionListener, Transformer,
    ResourceListener,
    Continuation<Any?, Any?>, StreamProvider,
    Clock, ResourceEncoder,
    CacheObserver, Callbacks  {

    /**
     * Set once by the primary constructor. The secondary constructors ignore their arguments and
     * fix kind to 27, 29 or 22.
     */
    val kind: Int

    constructor(kind:Int) {
        this.kind = kind
    }
    constructor(expectedRange:ScopeProvider) : this(27)

    constructor(taskHolder: SharedTaskHolder, fragmentManager: FragmentManager) : this(29)

    constructor(seekWidth: Float, seekHeight: Float) : this(22)

    override fun updateDigest(msg: ByteArray, keyData: Any, messageDigest: MessageDigest) {
        // Leaves messageDigest untouched, so nothing from msg or keyData is added to the digest.
        return
    }

    /**
     * Recycling frees the pixel memory, so the caller must not draw or read the bitmap afterwards.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun onTrim(i: Int) {
    }

    override fun onReset() {
    }

    override fun elapsedRealtime(): Long {
        // Counts time since boot, including deep sleep, and does not jump when the wall clock is
        // changed.
        return SystemClock.elapsedRealtime()
    }

    override fun onSuccess(asyncActionToken: IMqttToken) = Unit

    override fun onFailure(token: IMqttToken, exception: Throwable) = Unit

    public override  fun create(): Any {
            return try {
                // Each call builds a new MessageDigest. The checked exception is wrapped as
                // unchecked because Java platforms are required to provide SHA-256.
                DigestHolder(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
    }

    override fun construct(): Any {
        // Kind 2 gives a TreeMap, 3 a TreeSet and any other kind an ArrayList. The kinds fixed by
        // the secondary constructors (22, 27, 29) therefore all yield an ArrayList.
        return when (kind) {
            2 -> TreeMap<Any?, Any?>()
            3 -> TreeSet<Any?>()
            else -> ArrayList<Any?>()
        }
    }

    override fun parsePrivateKey(keyData: ByteArray?): ParsedKey {
        try {
            // When keyData does not yield a sequence, privateKey stays null. The !! below then
            // throws, and the catch turns that into a PEMException.
            val sequence = AsnSequence.getInstance(keyData)
            val privateKey: PrivateKeyContainer?
            if (sequence != null) {
                val keySequence = AsnSequence.getInstance(sequence)
                privateKey = PrivateKeyContainer()
                privateKey.sequence = keySequence
            } else {
                privateKey = null
            }
            // The algorithm identifier pairs the constant EC_PUBLIC_KEY with tagged field 0 of the
            // key sequence.
            val algorithm: ObjectIdentifier = CurveRegistry.EC_PUBLIC_KEY
            val parameters: AsnAttribute = privateKey!!.getTaggedObject(0)
            val algorithmIdentifier = AlgorithmIdentifier(algorithm, parameters)
            val privateKeyInfo = EcKeyContext(algorithmIdentifier, privateKey, null, null)
            // When tagged field 1 is present, its bytes become the public half of the result;
            // otherwise only the private half is returned.
            if (privateKey.getTaggedObject(1) as OctetString? != null) {
                val publicKeyBytes = (privateKey.getTaggedObject(1) as OctetString).getBytes()
                val publicKeyInfo = EcKeyWrapper(algorithmIdentifier, publicKeyBytes)
                return ParsedKey(publicKeyInfo, privateKeyInfo)
            }
            return ParsedKey(null, privateKeyInfo)
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw PEMException("problem creating EC private key: " + e.toString(), e)
        }
    }

    override fun getCacheStrategy(
        dataSource: DataSource,
    ): EncodeStrategy {
        // Every data source gets SOURCE, whatever dataSource is.
        return EncodeStrategy.SOURCE
    }

    /**
     * Only logs a failed task and returns null in every case, so any continuation chained after
     * this one receives null.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e(
                "FirebaseCrashlytics",
                "Error fetching settings.",
                task.exception
            )
        }
        return null
    }

    override fun encodeGif(
        data: Any,
        file: File,
        options: DataSource,
    ): Boolean {
        // This unchecked cast sits before the try, so data that is not a ResourceReference of
        // GifDrawableHolder throws instead of returning false.
        val gifDrawable = (data as ResourceReference<GifDrawableHolder>).get()
        return try {
            // Writes the decoder's raw bytes rather than re-encoded frames. The read-only
            // duplicate has its own position, so the decoder's buffer position is not moved.
            val bytes: ByteBuffer =
                gifDrawable.state.frameLoader.decoder.rawData.asReadOnlyBuffer()
            GifWriter.writeToFile(bytes, file)
            true
        } catch (e: IOException) {
            // Level 5 is Log.WARN. A failed write is logged only when that level is enabled, and
            // it returns false rather than throwing.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w(
                    "GifEncoder", "Failed to encode GIF drawable data",
                    e
                )
            }
            false
        }
    }

    override fun setExtractorSource(extractor: MediaExtractor, data: Any, ) {
        // data must be a ByteBuffer, otherwise the cast throws; the same holds for
        // setRetrieverSource.
        extractor.setDataSource(ByteBufferDataSource(data as ByteBuffer))
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, data: Any, ) {
        retriever.setDataSource(ByteBufferDataSource(data as ByteBuffer))
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config, ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Behaves exactly like createBitmap.
     */
    override fun createBitmapFallback(width: Int, height: Int, config: Bitmap.Config, ): Bitmap
    {
        return Bitmap.createBitmap(width, height, config)
    }

    companion object {
        @JvmField
        var instance: ImageCodecHelper? = null

        // Splits a value such as "12.5px" into its number and the trailing unit, if any
        @JvmStatic
        fun parseDimension(s: String?): Dimension2? {
            // Scans from the end for the last digit, parses everything up to it as a float and
            // keeps the rest as the unit. For example, "12.5px" stops at index 3 and gives 12.5
            // and "px"; "24" gives 24 with a null unit. "px" has no digit and returns null, and
            // "1.2.3em" fails the parse and also returns null.
            if (TextUtils.isEmpty(s)) {
                return null
            }
            val length = s!!.length
            val last = length - 1
            var i = last
            while (i > -1) {
                if (Character.isDigit(s[i])) {
                    val end = i + 1
                    return try {
                        val parseFloat = s.substring(0, end).toFloat()
                        val unit = if (i == last) null else s.substring(end, length)
                        Dimension2(parseFloat, unit)
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
                i--
            }
            return null
        }
    }
}
