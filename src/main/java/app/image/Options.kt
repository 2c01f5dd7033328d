/*
 * Bundles everything that describes how an image should be produced: the context, bitmap config
 * and color space, target size and scale, format permissions, a disk cache key, transformations,
 * tags, parameters and three cache policies. Instances compare and hash by all fifteen values.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import device.Device2
import size.AudioSourceSelectAction
import size.ColorToken
import java.util.Arrays

class Options(
    val context: Context,
    val config: Bitmap.Config,
    val colorSpace: ColorSpace?,
    val size: AudioSourceSelectAction,
    val scale: ColorToken,
    val allowRgb565: Boolean,
    val allowHardware: Boolean,
    val premultipliedAlpha: Boolean,
    val diskCacheKey: String?,
    val transformations: Device2,
    val tags: Tags,
    val parameters: Parameters,
    val memoryCachePolicy: CardDefaults,
    val diskCachePolicy: CardDefaults,
    val networkCachePolicy: CardDefaults
) {
    /**
     * Every field must match; a null color space or disk cache key equals only another null.
     */
    override fun equals(other: Any?) = this === other || other is Options &&
        context == other.context &&
        config == other.config &&
        colorSpace == other.colorSpace &&
        size == other.size &&
        scale == other.scale &&
        allowRgb565 == other.allowRgb565 &&
        allowHardware == other.allowHardware &&
        premultipliedAlpha == other.premultipliedAlpha &&
        diskCacheKey == other.diskCacheKey &&
        transformations == other.transformations &&
        tags == other.tags &&
        parameters == other.parameters &&
        memoryCachePolicy == other.memoryCachePolicy &&
        diskCachePolicy == other.diskCachePolicy &&
        networkCachePolicy == other.networkCachePolicy

    /**
     * Uses the usual 31-multiplier fold, with nulls as 0; with a context hash of 1 and a config
     * hash of 2, the first two steps give 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        // Hashes the elements of transformations.values one by one, rather than calling hashCode
        // on transformations itself.
        result = 31 * result + Arrays.hashCode(transformations.values)
        result = 31 * result + tags.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
