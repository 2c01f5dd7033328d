/*
 * Room type converters that turn DeviceModel enums and the Info, ExtraInfo and Equalizer objects
 * into column text and back. The enum is stored by constant name. The objects are stored as JSON
 * through the shared ParserHelper.moshi instance, so each from/to pair must use the same adapter
 * class. Errors while writing are logged and become empty text. Errors while reading become null,
 * except that equalizer reads fall back to a default object.
 */
package com.ui.unifi.play.model.data.converter

import model.DeviceModel

import logging.AppLogger

import androidx.room.TypeConverter

import com.ui.unifi.play.equalizer.data.Equalizer
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.utility.ParserHelper

object DeviceEntityConverter {

    @JvmStatic
    @TypeConverter
    fun fromModel(model: DeviceModel): String {
        // Stores the constant name, so renaming a DeviceModel constant changes what is written,
        // and rows written before the rename no longer match in toModel.
        return model.name
    }

    @JvmStatic
    @TypeConverter
    fun toModel(value: String): DeviceModel {
        // A stored name with no matching constant, such as one left over from a renamed value,
        // reads as UNKNOWN instead of throwing.
        return DeviceModel.entries.firstOrNull { it.name == value } ?: DeviceModel.UNKNOWN
    }

    @JvmStatic
    @TypeConverter
    fun fromInfo(data: Info?): String = try {
        ParserHelper.moshi.adapter(Info::class.java).toJson(data)
    } catch (e: Exception) {
        AppLogger.logger.error("safeParse(): e.message = ${e.message}")
        e.printStackTrace()
        ""
    }

    @JvmStatic
    @TypeConverter
    fun toInfo(data: String): Info? = try {
        // Empty text written by a failed fromInfo is not valid JSON, so reading it lands in the
        // catch and gives null.
        ParserHelper.moshi.adapter(Info::class.java).fromJson(data)
    } catch (e: Exception) {
        AppLogger.logger.error("safeParse(): e.message = ${e.message}")
        e.printStackTrace()
        null
    }


    @JvmStatic
    @TypeConverter
    fun fromExtraInfo(data: ExtraInfo?): String = try {
        ParserHelper.moshi.adapter(ExtraInfo::class.java).toJson(data)
    } catch (e: Exception) {
        AppLogger.logger.error("safeParse(): e.message = ${e.message}")
        e.printStackTrace()
        ""
    }

    @JvmStatic
    @TypeConverter
    fun toExtraInfo(data: String): ExtraInfo? = try {
        ParserHelper.moshi.adapter(ExtraInfo::class.java).fromJson(data)
    } catch (e: Exception) {
        AppLogger.logger.error("safeParse(): e.message = ${e.message}")
        e.printStackTrace()
        null
    }

    @JvmStatic
    @TypeConverter
    fun fromEqualizer(data: Equalizer?): String = try {
        ParserHelper.moshi.adapter(Equalizer::class.java).toJson(data)
    } catch (e: Exception) {
        AppLogger.logger.error("safeParse(): e.message = ${e.message}")
        e.printStackTrace()
        ""
    }

    @JvmStatic
    @TypeConverter
    fun toEqualizer(data: String): Equalizer {
        val equalizer = try {
            ParserHelper.moshi.adapter(Equalizer::class.java).fromJson(data)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
        // Falls back to a default equalizer when the stored value can't be read
        return equalizer ?: Equalizer()
    }


}
