/*
 * Converts a Logo to and from a JSON string so Room can keep it in one text column, using
 * ParserHelper's Moshi instance. Null passes through as null in both directions; a failed write
 * stores an empty string, and a failed read logs the error and yields null.
 */
package com.ui.unifi.play.model.data.converter

import androidx.room.TypeConverter
import com.ui.unifi.play.ucore.data.Logo
import com.ui.unifi.play.utility.ParserHelper
import logging.AppLogger

object RawGroupDataConverter {
    @JvmStatic
    @TypeConverter
    fun fromLogo(data: Logo?): String? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(Logo::class.java)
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
    fun toLogo(data: String?): Logo? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(Logo::class.java)
                    .fromJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }
}
