/*
 * Combines several unrelated interface implementations with static helpers and keeps no state
 * between calls. Most overrides return fixed answers. select compares local and remote module
 * versions. trim shortens long runs of a repeated stack-trace block. The companion turns hex,
 * UTF-8 text and byte arrays into ByteStrings, builds a default CacheSpec and rounds dimensions to
 * whole pixels.
 */
package app.helpers

import android.content.Context
import animation.Scale
import buckets.ArrayBucket
import caching.CacheSpec
import caching.CacheSpecParser
import callbacks.ValueReceiver
import expiry.ExpiryPolicy
import filters.ValueFilter
import hex.parse
import imaging.ImageCodecHelper
import keyframes.KeyframeSource
import modules.ModuleVersions
import modules.VersionPolicy
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import tasks.DefaultTask
import tasks.Task
import tasks.TaskProvider
import tracing.StackTraceTrimmer
import versioning.VersionSelection

class SupportHelpers : CacheSpecParser, StackTraceTrimmer, ValueFilter, VersionPolicy, ValueReceiver, TaskProvider,
    KeyframeSource {
    override fun isValueCached(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun currentScale(): Scale {
        throw IllegalStateException("not implemented")
    }

    /**
     * Reports no change for any progress value.
     */
    override fun isValueChanged(progress: Float): Boolean {
        return false
    }

    /**
     * A new DefaultTask is built on every call; none is reused.
     */
    override fun call(): Task {
        return DefaultTask()
    }

    override fun receive(value: Any?) {

    }

    /**
     * Together with endProgress this gives a progress range from 0 to 1.
     */
    override fun startProgress(): Float {
        return 0.0f
    }

    /**
     * The local version is read first because the remote lookup is told whether it is 0. For
     * example, local 3 and remote 5 select 1, local 5 and remote 5 select -1, and local 0 with
     * remote 0 selects 0.
     */
    override fun select(context: Context, moduleId: String, versions: ModuleVersions): VersionSelection {
        val result = VersionSelection()
        result.localVersion = versions.localVersion(context, moduleId)
        val remoteVersion = versions.remoteVersion(context, moduleId, result.localVersion == 0)
        result.remoteVersion = remoteVersion
        // 0 when neither version exists, else -1 if the local version is at least the remote one, otherwise 1
        if (result.localVersion == 0 && remoteVersion == 0) {
            result.selection = 0
            return result
        }
        result.selection = if (result.localVersion >= remoteVersion) -1 else 1
        return result
    }

    /**
     * The JSON is never read, so every call returns createDefaultSpec's spec, with its expiry
     * measured from the moment of the call.
     */
    override fun fromJson(codecHelper: ImageCodecHelper, json: JSONObject): CacheSpec {
        return createDefaultSpec(codecHelper)
    }

    /**
     * occurrences holds the latest index of each element. When an element comes back, the span
     * since its last index is the candidate block, and it counts as a repeat only if the span that
     * follows is identical. The original block and up to nine repeats are kept; later repeats are
     * dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {

        val occurrences: MutableMap<StackTraceElement, Int> = HashMap()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0

        var i = 0
        var repeats = 1
        while (i < elements.size) {
            val location = elements[i]
            val previousIndex = occurrences[location]
            if (previousIndex != null) {
                val size = i - previousIndex
                // The bound check keeps the comparison inside the array, and because previousIndex
                // + size equals i the two spans never overlap.
                if (i + size <= elements.size && listsEquals(
                        elements,
                        previousIndex,
                        elements,
                        i,
                        size
                    )
                ) {
                    // a repeated block is copied only until the repeat limit is reached
                    if (repeats < 10) {
                        System.arraycopy(elements, i, trimmed, count, size)
                        count += size
                        repeats++
                    }
                    // A dropped block still moves the index and the last position forward, so the
                    // run is still detected after copying has stopped.
                    occurrences[location] = i
                    i += size
                    continue
                }
            }
            trimmed[count++] = elements[i]
            // An element that does not repeat ends the run and resets the count.
            repeats = 1
            occurrences[location] = i
            i++
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // If nothing was dropped, the input array is returned instead of the copy. For example,
        // A,B written three times gives count 6, equal to the size, so elements comes back
        // unchanged.
        return if (count < elements.size) result as Array<StackTraceElement> else elements
    }

    /**
     * Callers keep both ranges inside their arrays, so indexing cannot overrun.
     */
    private fun listsEquals(
        list1: Array<StackTraceElement>,
        offset1: Int,
        list2: Array<StackTraceElement>,
        offset2: Int,
        length: Int
    ): Boolean {
        for (i in 0..<length) {
            if (list1[i + offset1] != list2[offset2 + i]) {
                return false
            }
        }
        return true
    }

    override fun endProgress(): Float {
        return 1.0f
    }

    override fun isEmpty() = true

    /**
     * Every value passes this filter.
     */
    override fun test(value: Any?): Boolean {
        return true
    }

    companion object {
        /**
         * An odd length fails the require with IllegalArgumentException. Each character pair makes
         * one byte: the first digit's value shifted four bits left plus the second's. For example,
         * digit values 1 and 15 give 31.
         */
        fun hexToBytes(hexString: String): ByteString {
            require((hexString.length % 2) == 0) {
                "Unexpected hex string: $hexString"
            }

            val result = ByteArray(hexString.length / 2)
            for (i in result.indices) {
                val d1 = hexString[i * 2].parse() shl 4
                val d2 = hexString[i * 2 + 1].parse()
                result[i] = (d1 + d2).toByte()
            }
            return result.toByteString()
        }

        /**
         * The expiry is 3,600,000 ms (one hour) after the call, so each call gives a different
         * expiresAtUtc.
         */
        fun createDefaultSpec(codecHelper: ImageCodecHelper): CacheSpec {
            return CacheSpec(
                expiresAtUtc = System.currentTimeMillis() + 3600000L,
                keyStrategy = ArrayBucket(8),
                expiryPolicy = ExpiryPolicy(
                    singleUse = true,
                    caseInsensitive = false,
                    ignoreServerTtl = false
                ),
                approxLowerPct = 10.0,
                nanHandling = 1.2,
                lambdasPerJob = 60
            )
        }

        fun stringToByteString(text: String): ByteString {
            return text.encodeUtf8()
        }

        fun fromBytes(bytes: ByteArray): ByteString {
            return bytes.toByteString()
        }

        /**
         * Only the em unit is scaled by density; any other unit uses the value as it is. Adding
         * 0.5 before truncating rounds non-negative results: 10 em at density 2.5 gives 25.0 and
         * then 25, and 1.5 in another unit gives 2.
         */
        fun resolveDimension(dimension: Dimension2, density: Float): Int {
            val result = dimension.value * if ("em" == dimension.unit) density else 1.0f
            return (result + 0.5f).toInt()
        }
    }


}
