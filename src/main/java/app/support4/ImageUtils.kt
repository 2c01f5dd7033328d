/*
 * Standalone helpers: quiet closing, dimension bounds, asset URI and MIME type checks, plus shared
 * values.
 */
package app.support4

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.keys.BigKey
import app.sizes.Bound
import app.sizes.FixedKey
import app.text.StringPool
import java.io.Closeable

val hardwareConfig: Bitmap.Config = Bitmap.Config.HARDWARE

fun closeQuietly(closeable: Closeable) {
    try {
        closeable.close()
    } catch (rethrown: RuntimeException) {
        throw rethrown
    } catch (ignored: Exception) {
    }
}

/**
 * A FixedKey yields its value; any other key maps to Int.MIN_VALUE for LOWER or Int.MAX_VALUE for
 * UPPER.
 */
internal fun resolveDimension(t: BigKey, s: Bound) = when (t) {
    is FixedKey -> t.value
    else -> when (s) {
        Bound.LOWER -> Int.MIN_VALUE
        Bound.UPPER -> Int.MAX_VALUE
    }
}

internal fun isAssetUri(uri: Uri) = uri.scheme == "file" &&
    uri.pathSegments.firstOrNull() == "android_asset"

/**
 * Example: dir/photo.png?s=2#top loses fragment, query and directory, leaving png for the lookup;
 * a name without a dot looks up an empty extension.
 */
fun getMimeTypeFromUrl(map: MimeTypeMap, url: String?): String? = when {
    url.isNullOrBlank() -> null
    else -> url
        .substringBefore('#')
        .substringBefore('?')
        .let { it.substringAfterLast('/', it) } // handle if URL is already just a filename
        .substringAfterLast('.', "")
        .let(map::getMimeTypeFromExtension)
}

val stringPool = ArrayList<String>(20).toTypedArray().let(::StringPool)
