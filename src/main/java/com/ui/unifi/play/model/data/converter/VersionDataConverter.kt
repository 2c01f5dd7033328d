/*
 * Stores a Compliance as JSON text for Room and parses it back through ParserHelper's Moshi
 * instance; unlike the other converters, both directions take non-null values.
 */
package com.ui.unifi.play.model.data.converter

import androidx.room.TypeConverter
import com.ui.unifi.play.ucore.data.Compliance
import com.ui.unifi.play.utility.ParserHelper
import logging.AppLogger

object VersionDataConverter {
    @JvmStatic
    @TypeConverter
    fun fromCompliance(data: Compliance): String {
        return try {
            ParserHelper.moshi
                .adapter(Compliance::class.java)
                .toJson(data)
        } catch (e: Exception) {
            AppLogger.log("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @TypeConverter
    fun toCompliance(data: String): Compliance? {
        return try {
            ParserHelper.moshi
                .adapter(Compliance::class.java)
                .fromJson(data)
        } catch (e: Exception) {
            AppLogger.log("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            // Unparsable text, including the empty string fromCompliance writes on failure, reads
            // back as null.
            null
        }
    }
}
