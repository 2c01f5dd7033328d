/*
 * Lets Room store Adoption, Android, AssetsConfig, Groups, Hardware, Mobile and Playlists values
 * as JSON text. Each type has one from/to pair, and both methods go through ParserHelper.moshi.
 * Room chooses a converter by its parameter and return types, so each pair must keep matching
 * types. A null value becomes a null column and back without reaching Moshi. A write that throws
 * is logged and stores an empty string, and a read that throws is logged and yields null.
 */
package com.ui.unifi.play.model.data.converter

import androidx.room.TypeConverter
import com.ui.unifi.core.base.net.models.devices.Hardware
import com.ui.unifi.play.ucore.data.Adoption
import com.ui.unifi.play.ucore.data.Android
import com.ui.unifi.play.ucore.data.AssetsConfig
import com.ui.unifi.play.ucore.data.Groups
import com.ui.unifi.play.ucore.data.Mobile
import com.ui.unifi.play.ucore.data.Playlists
import com.ui.unifi.play.utility.ParserHelper
import logging.AppLogger

object ConfigsDataConverter {

    @TypeConverter
    @JvmStatic
    fun fromAdoption(data: Adoption?): String? {
        return data?.let {
            try {
                // The class adapter serializes the whole Adoption into one JSON string.
                ParserHelper.moshi.adapter(Adoption::class.java).toJson(it)
            } catch (e: Exception) {
                // Only the exception message is logged, under the same text in every converter, so
                // the failing type shows only in the printed stack trace.
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toAdoption(data: String?): Adoption? {
        return data?.let {
            try {
                // The result of fromJson, which may itself be null, is returned as it is.
                ParserHelper.moshi.adapter(Adoption::class.java).fromJson(data)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromAndroid(data: Android?): String? {
        return data?.let {
            try {
                // The adapter lookup runs inside the try, so a failure to build the Android
                // adapter is caught as well as a failure to write.
                ParserHelper.moshi.adapter(Android::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                // The last expression in the catch becomes the value of let, which is why a failed
                // write returns the empty string rather than null.
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toAndroid(data: String?): Android? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(Android::class.java).fromJson(data)
            } catch (e: Exception) {
                // Catching Exception here keeps one bad column from failing the whole Room read.
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromAssetsConfig(data: AssetsConfig?): String? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(AssetsConfig::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toAssetsConfig(data: String?): AssetsConfig? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(AssetsConfig::class.java).fromJson(data)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromGroups(data: Groups?): String? {
        return data?.let {
            try {
                // A Groups value and everything it holds go into this single column, not into
                // separate rows.
                ParserHelper.moshi.adapter(Groups::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toGroups(data: String?): Groups? {
        return data?.let {
            try {
                // This reads text in the shape fromGroups writes, using the same class adapter.
                ParserHelper.moshi.adapter(Groups::class.java).fromJson(data)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromHardware(data: Hardware?): String? {
        return data?.let {
            try {
                // Hardware comes from the core network models but is stored through the same JSON
                // path as the local types.
                ParserHelper.moshi.adapter(Hardware::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toHardware(data: String?): Hardware? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(Hardware::class.java).fromJson(data)
            } catch (e: Exception) {
                // A read failure here is reported only through the log and the stack trace.
                // Callers see just null.
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromMobile(data: Mobile?): String? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(Mobile::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toMobile(data: String?): Mobile? {
        // Nothing is retried. A failed parse gives null for this read only, and the stored text
        // stays as it was.
        return data?.let {
            try {
                ParserHelper.moshi.adapter(Mobile::class.java).fromJson(data)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromPlaylists(data: Playlists?): String? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(Playlists::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toPlaylists(data: String?): Playlists? {
        return data?.let {
            try {
                // A row that fails to parse reads as null even when its column is not null.
                ParserHelper.moshi.adapter(Playlists::class.java).fromJson(data)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }
}
