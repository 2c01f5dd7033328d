/*
 * Converts an input by mode: 0 wraps a byte array, 1 turns a local file Uri into a File, 2 reads a
 * CardModel's value, 3 and 4 build android.resource URIs, and any other mode parses a String as a
 * Uri. Each branch casts input to the type it expects, so a mismatched input throws
 * ClassCastException.
 */
package uri.convert

import android.content.res.Resources
import android.net.Uri
import card.CardModel
import app.image.Options
import app.support4.ImageUtils
import java.io.File
import java.nio.ByteBuffer

class UriConverter(val mode: Int) {

    fun convert(input: Any, options: Options): Any? {
        return when (mode) {
            // The buffer shares the array rather than copying it.
            0 -> { input as ByteArray; ByteBuffer.wrap(input) }
            // Null for asset URIs, for schemes other than file or none, and unless the path starts
            // with '/'; with no scheme the File gets the whole URI text.
            1 -> { input as Uri; input.takeUnless { ImageUtils.isAssetUri(it) }?.let { u ->
                when (u.scheme) { null, "file" -> {
                    u.takeIf { it.path.orEmpty().startsWith('/') && it.pathSegments.lastOrNull() != null}?.let {
                        when (u.scheme) { "file" -> it.path?.let { File(it) }; else -> File(it.toString()) }
                    }
                }; else -> null }
            } }
            2 -> { input as CardModel; input.value }
            3 -> { input as Number; with(options.context) {
                val int = input.toInt()
                try {
                    resources.getResourceEntryName(int)?.run {
                        (Uri.parse("android.resource://$packageName/$int"))
                    }
                } catch (e: Resources.NotFoundException) { null }
            } }
            4 -> { input as Uri
                if (input.scheme !="android.resource" || input.authority.isNullOrBlank() || input.pathSegments.size!=2) null else
                with(options.context.packageManager) {
                val pkg = input.authority.orEmpty()
                val type = input.pathSegments[0]
                val name = input.pathSegments[1]
                val id = getResourcesForApplication(pkg).getIdentifier(name, type, pkg)
                (if (id == 0) throw IllegalStateException("Invalid android.resource URI: $input")
                    else Uri.parse("android.resource://$pkg/$id")) }
            }
            else -> { Uri.parse(input as String) }
        }
    }
}
