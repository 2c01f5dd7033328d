/*
 * Pairs a drawable with the request that produced it, where its data came from, its memory and
 * disk cache keys, and sampling and placeholder flags, and compares instances by all seven values.
 */
package app.image

import android.graphics.drawable.Drawable
import memory.AudioStream
import source.DataSource

class DrawableResult(
    val drawable: Drawable,
    override val request: ButtonBlock,
    val dataSource: DataSource,
    val memoryKey: AudioStream?,
    val diskKey: String?,
    val isSampled: Boolean,
    val isPlaceholder: Boolean
) : SheetShow() {
    override fun equals(other: Any?) = this === other || other is DrawableResult &&
        drawable == other.drawable &&
        request == other.request &&
        dataSource == other.dataSource &&
        memoryKey == other.memoryKey &&
        diskKey == other.diskKey &&
        isSampled == other.isSampled &&
        isPlaceholder == other.isPlaceholder

    /**
     * Folds each field into the result by multiplying by 31 and adding the field's hash, with a
     * null key counting as 0, so results that are equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryKey?.hashCode() ?: 0)
        result = 31 * result + (diskKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholder.hashCode()
        return result
    }
}
