/*
 * Lets Room store Bgm, Thumbnail and Metadata values as JSON text columns and read them back,
 * using ParserHelper's shared Moshi instance for every conversion. Each from method serializes and
 * its matching to method parses with the same adapter class, so the stored text round-trips. A
 * null value maps to a null column and back, and a Moshi failure is logged and swallowed rather
 * than thrown into Room.
 */
package com.ui.unifi.play.model.data.converter

import androidx.room.TypeConverter
import com.ui.unifi.play.ucore.data.Bgm
import com.ui.unifi.play.ucore.data.Metadata
import com.ui.unifi.play.ucore.data.Thumbnail
import com.ui.unifi.play.utility.ParserHelper
import logging.AppLogger

object PlayListDataConverter {
    @JvmStatic
    @TypeConverter
    fun fromBGM(data: Bgm?): String? {
        // A null Bgm skips Moshi and yields a null column; the return inside the try exits fromBGM
        // directly from the inline let.
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(Bgm::class.java)
                    .toJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                // On failure an empty string is stored instead of null, so the column is non-null
                // but unparsable; toBGM then fails on it and returns null.
                return ""
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun toBGM(data: String?): Bgm? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(Bgm::class.java)
                    .fromJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                // Malformed or mismatched JSON ends here as null, so a bad row reads back as a
                // missing Bgm.
                null
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun fromThumbnail(data: Thumbnail?): String? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(Thumbnail::class.java)
                    .toJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                return ""
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun toThumbnail(data: String?): Thumbnail? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(Thumbnail::class.java)
                    .fromJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun fromMetadata(data: Metadata?): String? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(Metadata::class.java)
                    .toJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                // Same failure rule as fromBGM: an empty string that toMetadata will later turn
                // into null.
                return ""
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun toMetadata(data: String?): Metadata? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(Metadata::class.java)
                    .fromJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }
}
