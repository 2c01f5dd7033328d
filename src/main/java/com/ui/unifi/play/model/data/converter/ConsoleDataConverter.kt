/*
 * Lets Room store console data in single columns. AvailableConsolesData, ConsoleLocationData,
 * HardwareData and SpaceNameData go in as JSON through ParserHelper.moshi, and the
 * ConsoleDataState and ConsoleInstallDataState enums go in by constant name. As a
 * @ProvidedTypeConverter, this object is expected to be handed to the Room database builder rather
 * than created by Room. Each JSON pair skips Moshi for null, stores an empty string on a failed
 * write and returns null on a failed read. The enum pairs catch nothing.
 */
package com.ui.unifi.play.model.data.converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.ui.unifi.play.ucore.data.AvailableConsolesData
import com.ui.unifi.play.ucore.data.ConsoleDataState
import com.ui.unifi.play.ucore.data.ConsoleInstallDataState
import com.ui.unifi.play.ucore.data.ConsoleLocationData
import com.ui.unifi.play.ucore.data.HardwareData
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.utility.ParserHelper
import logging.AppLogger

@ProvidedTypeConverter
object ConsoleDataConverter {

    @TypeConverter
    @JvmStatic
    fun fromAvailableConsolesData(data: AvailableConsolesData?): String? {
        // The class adapter serializes the whole AvailableConsolesData into one JSON string.
        return data?.let {
            try {
                ParserHelper.moshi.adapter(AvailableConsolesData::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toAvailableConsolesData(data: String?): AvailableConsolesData? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(AvailableConsolesData::class.java).fromJson(data)
            } catch (e: Exception) {
                // The logged text names safeParse() in every converter, so only the stack trace
                // shows which type failed.
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromConsoleDataState(consoleDataState: ConsoleDataState): String {
        // The constant's name is stored, so renaming a constant leaves rows that hold the old name
        // unreadable.
        return consoleDataState.name
    }

    @TypeConverter
    @JvmStatic
    fun toConsoleDataState(name: String): ConsoleDataState {
        // enumValueOf is case-sensitive and throws IllegalArgumentException for any other name.
        // Nothing here catches it, so the Room read fails.
        return enumValueOf<ConsoleDataState>(name)
    }

    @TypeConverter
    @JvmStatic
    fun fromConsoleInstallDataState(installState: ConsoleInstallDataState?): String? {
        // A null install state is stored as a null column, and any other value is stored by name.
        return installState?.name
    }

    @TypeConverter
    @JvmStatic
    fun toConsoleInstallDataState(name: String?): ConsoleInstallDataState? {
        // Only non-null names are looked up. An unknown name throws, just as in
        // toConsoleDataState.
        return name?.let { enumValueOf<ConsoleInstallDataState>(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromConsoleLocationData(data: ConsoleLocationData?): String? {
        return data?.let {
            try {
                // Moshi errors thrown while writing are caught, and the empty string after the log
                // becomes the result.
                ParserHelper.moshi.adapter(ConsoleLocationData::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toConsoleLocationData(data: String?): ConsoleLocationData? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(ConsoleLocationData::class.java).fromJson(data)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                // A read that fails yields null, the same as a null column, so callers cannot tell
                // the two apart.
                null
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromHardwareData(data: HardwareData?): String? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(HardwareData::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toHardwareData(data: String?): HardwareData? {
        return data?.let {
            try {
                // If fromJson itself returns null, that value is passed through unchanged.
                ParserHelper.moshi.adapter(HardwareData::class.java).fromJson(data)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromSpaceNameData(data: SpaceNameData?): String? {
        return data?.let {
            try {
                ParserHelper.moshi.adapter(SpaceNameData::class.java).toJson(it)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun toSpaceNameData(data: String?): SpaceNameData? {
        return data?.let {
            try {
                // SpaceNameData is read through the JSON path, not the by-name lookup of the enum
                // converters.
                ParserHelper.moshi.adapter(SpaceNameData::class.java).fromJson(data)
            } catch (e: Exception) {
                AppLogger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }
}
