/*
 * Implements several small interfaces in one class, mostly by delegation or fixed answers, with
 * kind choosing the behaviour of some methods. Its main work is turning a settings JSON object
 * into a SettingsModel, falling back to defaults for absent keys. The companion adds a binary
 * search over a newline-separated byte array and helpers that create JsonReaders from strings or
 * files.
 */
package app.settings

import android.content.Context
import androidx.collection.ArraySet
import availability.AvailabilityChecker
import availability.AvailabilityUtils
import checks.Predicate
import com.squareup.moshi.JsonReader
import com.ui.unifi.core.base.net.client.Connection
import config.SettingsJsonParser
import config.SettingsModel
import features.FeatureFlags
import functions.IdentityFunction
import org.json.JSONException
import org.json.JSONObject
import okio.Buffer
import processing.BasicJob
import processing.Job
import processing.PendingProcessor
import session.SessionSettings
import timing.Clock
import java.io.File
import java.nio.charset.StandardCharsets

// [kind] selects which behaviour apply() and toString() use.
class SettingsSource(val kind: Int) :
    SettingsJsonParser, AvailabilityChecker, IdentityFunction, Predicate, PendingProcessor {

    constructor() : this(11) {
        ArraySet<Any>()
        HashMap<Any, Any>()
    }

    override fun queryVersion(context: Context, name: String, flag: Boolean): Int =
        AvailabilityUtils.queryVersion(context, name, flag)

    override fun apply(input: Any?): Any? =
        when (kind) {
            // Kind 8 casts the input to Connection, so a non-null input of another type throws
            // ClassCastException; other kinds return the input unchanged.
            8 -> Connection::class.java.cast(input)
            else -> input
        }

    override fun localVersion(context: Context, name: String): Int =
        AvailabilityUtils.localVersion(context, name)

    override fun isValid(): Boolean =
        true

    override fun call(): Job =
        BasicJob(16)

    @Throws(JSONException::class)
    override fun parseSettings(outer: Clock, document: JSONObject): SettingsModel {
        // Each opt call returns the given default when the key is absent, so a missing
        // cache_duration, for example, means 3600 seconds.
        val settingsVersion = document.optInt("settings_version", 0)
        val cacheDuration = document.optInt("cache_duration", 3600)
        val onDemandUploadRate = document.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = document.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffSeconds = document.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionSettings = if (document.has("session")) {
            val session = document.getJSONObject("session")
            val maxEvents = session.optInt("max_custom_exception_events", 8)
            SessionSettings(maxEvents)
        } else {
            // Without a session object, the default of 8 custom exception events applies.
            SessionSettings(JSONObject().optInt("max_custom_exception_events", 8))
        }
        // features is required: getJSONObject throws JSONException when it is missing, unlike the
        // optional keys above.
        val featureFlags = document.getJSONObject("features").let { features ->
            val collectReports = features.optBoolean("collect_reports", true)
            val collectAnrs = features.optBoolean("collect_anrs", false)
            val collectBuildIds = features.optBoolean("collect_build_ids", false)
            FeatureFlags(collectReports, collectAnrs, collectBuildIds)
        }
        val expiresAtMs = if (document.has("expires_at")) {
            document.optLong("expires_at")
        } else {
            // Without expires_at, the expiry is now plus cacheDuration seconds; the 1000L makes
            // the multiplication Long, so 3600 gives 3,600,000 ms without Int overflow.
            System.currentTimeMillis() + cacheDuration * 1000L
        }
        return SettingsModel(
            expiresAtMs,
            sessionSettings,
            featureFlags,
            onDemandUploadRate,
            onDemandBackoffBase,
            onDemandBackoffSeconds,
        )
    }

    override fun shutdown() {}

    override fun toString(): String =
        when (kind) {
            // Kind 9 reports itself as IdentityFunction; other kinds use the default Object
            // string.
            9 -> "IdentityFunction"
            else -> super.toString()
        }

    companion object {
        /**
         * Binary search over the newline-separated entries of [suffixBytes] for the
         * labels of [zones] from index [foundVal] on, joined by dots.
         */
        @JvmStatic
        fun gsLookup(suffixBytes: ByteArray, zones: Array<ByteArray>, foundVal: Int): String? {
            // low and high are byte offsets into suffixBytes; the search expects entries sorted by
            // unsigned byte value, each ending in a newline.
            var low = 0
            var high = suffixBytes.size
            while (low < high) {
                var mid = (low + high) / 2
                // Step back from the midpoint to the newline before it, so that split lands on the
                // start of an entry, or on offset 0 if there is no earlier newline.
                while (mid > -1 && suffixBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val split = mid + 1
                var length = 1
                // Count the entry's bytes up to its terminating newline; suffixLength below equals
                // this length.
                while (suffixBytes[split + length] != '\n'.code.toByte()) {
                    length++
                }
                val suffixLength = split + length - split
                var compare = foundVal
                var suffixIndex = 0
                var zoneIndex = 0
                var numberLine = 0
                var c = 0
                // Compare the labels from foundVal on, read as one dotted string, byte by byte
                // against the entry. Stop at the first difference, at the entry's end, or when the
                // last label is used up.
                while (true) {
                    val byte: Int
                    if (numberLine == 0) {
                        val value = zones[compare][zoneIndex]
                        byte = value.toInt() and 255
                    } else {
                        // a '.' stands between two consecutive labels
                        numberLine = 0
                        byte = 46
                    }
                    val suffixByte = suffixBytes[split + suffixIndex].toInt() and 255
                    c = byte - suffixByte
                    if (c != 0) {
                        break
                    }
                    suffixIndex++
                    zoneIndex++
                    if (suffixIndex == suffixLength) {
                        break
                    }
                    if (zones[compare].size != zoneIndex) {
                        continue
                    }
                    if (compare == zones.size - 1) {
                        break
                    }
                    compare++
                    numberLine = 1
                    // Set to -1 so that the increment after the dot comparison leaves zoneIndex at
                    // 0, the first byte of the next label.
                    zoneIndex = -1
                }
                // A negative c means the labels sort before this entry, so the search continues in
                // the lower half.
                if (c < 0) {
                    high = mid
                } else if (c <= 0) {
                    // The prefix matched, so compare the bytes left on each side: labels with more
                    // left sort after the entry, labels with fewer left sort before it, and equal
                    // counts are a full match. For bytes newline, ab, newline, cd, newline with
                    // zones holding only cd and foundVal 0: mid 3 is a newline, split is 4 and
                    // length is 2, both bytes match, nothing is left on either side, and cd is
                    // returned.
                    val suffixLeft = suffixLength - suffixIndex
                    var zoneLeft = zones[compare].size - zoneIndex
                    val zonesSize = zones.size
                    for (i in compare + 1 until zonesSize) {
                        zoneLeft += zones[i].size
                    }
                    if (zoneLeft < suffixLeft) {
                        high = mid
                    } else if (zoneLeft > suffixLeft) {
                        // Move low past this entry's newline to the start of the next entry.
                        low = split + length + 1
                    } else {
                        val charset = StandardCharsets.UTF_8
                        return String(suffixBytes, split, suffixLength, charset)
                    }
                } else {
                    low = split + length + 1
                }
            }
            // Reached when the range empties without a full match.
            return null
        }

        @JvmStatic
        fun fromString(json: String, isDecrypted: Boolean): JsonReader =
            JsonReader.of(
                Buffer().apply { writeUtf8(json) },
            ).apply { isLenient = isDecrypted }

        @JvmStatic
        fun fromFile(file: File): JsonReader {
            // Reads the whole file as UTF-8 text and parses it strictly.
            val path = file.readText()
            return fromString(path, false)
        }
    }
}
