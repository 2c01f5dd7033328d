/*
 * Room type converters that flatten lists into single text columns and rebuild them. Lists of Int,
 * String and ControllerType use hand-built comma-separated text. Every other element type is
 * written as a JSON array through an adapter from the shared ParserHelper.moshi and read back with
 * an adapter for the same parameterized list type. JSON writers, apart from the console data type
 * one, treat a null list as empty and turn a serialization error into empty text. JSON readers
 * turn any parse error into null, or into an empty list for pins, groups and raw groups. Each
 * writer must stay paired with its reader, because the two together define the column format.
 */
package com.ui.unifi.play.model.data.converter

import logging.AppLogger

import androidx.room.TypeConverter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.adminlock.data.DevicePinDto
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.AutoLinkDevice
import com.ui.unifi.play.ucore.data.Category
import com.ui.unifi.play.ucore.data.Content
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.RawGroup
import com.ui.unifi.play.ucore.data.RawGroupDevice
import com.ui.unifi.play.ucore.data.SupportedAction
import com.ui.unifi.play.ucore.data.UcoreConsoleDataType
import com.ui.unifi.play.utility.ParserHelper

object ListConverter {

    @JvmStatic
    @TypeConverter
    fun intToString(data: List<Int>?): String? {
        if (data != null) {
            return data.joinToString(",")
        }
        return null
    }

    @JvmStatic
    @TypeConverter
    fun stringToInt(data: String?): List<Int> {
        if (data != null) {
            try {
                // One bad part fails the whole list: "1,x,3" throws on "x", and the catch returns
                // an empty list, not [1, 3]. toInt does not trim, so "1, 2" also fails on " 2".
                // Empty text splits into one empty part, which throws too, so "" reads as [].
                val array = data.split(",").map { it.toInt() }
                return array
            } catch (e: Exception) {
                AppLogger.logger.error("stringToInt: Cannot convert $data to Int, ${e.message}")
                return listOf()
            }
        } else {
            return listOf()
        }
    }

    /**
     * Every name is followed by a comma, including the last, so constants X and Y give "X,Y," and
     * an empty list gives "". In the reader below, a stored name that no longer matches a
     * ControllerType constant makes valueOf throw, and nothing there catches it.
     */
    @JvmStatic
    @TypeConverter
    fun controllerTypeListToString(data: List<ControllerType>) =
        data.fold(StringBuilder()) { builder, authMode ->
            builder.append(authMode.name).append(",")
        }.toString()

    // The writer leaves a trailing separator, so empty parts are skipped
    @JvmStatic
    @TypeConverter
    fun stringToControllerType(data: String) =
        data.split(',').filter { it.isNotEmpty() }.map { ControllerType.valueOf(it) }


    /**
     * Elements are joined as they are, so a string that contains a comma comes back as several
     * elements: ["a,b"] is read back as ["a", "b"].
     */
    @JvmStatic
    @TypeConverter
    fun stringListToString(strings: List<String>?): String? =
        strings?.joinToString(separator = ",")

    @JvmStatic
    @TypeConverter
    fun stringToStringList(data: String?): List<String>? {
        // Empty text is mapped to an empty list because "".split(",") would give [""]. As a
        // result, a list holding one empty string, written as "", also reads back as empty. Null
        // text stays null.
        return if (data == "") listOf() else data?.split(",")?.map { it }?.toList()
    }

    @JvmStatic
    @TypeConverter
    fun rawGroupDevicesToString(data: List<RawGroupDevice>?): String {
        val list = data ?: listOf()
        return try {
            // In Kotlin, both MutableList::class.java and List map to java.util.List, so this
            // builds List<RawGroupDevice>. That is the same type the reader builds, which keeps
            // the two adapters symmetric.
            val type = Types.newParameterizedType(
                MutableList::class.java,
                RawGroupDevice::class.java
            )
            val adapter: JsonAdapter<List<RawGroupDevice>> = ParserHelper.moshi.adapter(type)
            // A null input was replaced by an empty list above, so a missing list is stored as
            // "[]" and later reads back as an empty list, not null.
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @TypeConverter
    fun stringToRawGroupDevices(data: String?): List<RawGroupDevice>? {
        // Null text becomes "", which is not valid JSON, so Moshi fails to parse it and the catch
        // returns null. A null column and a corrupt one therefore read the same way.
        val json = data ?: ""
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                RawGroupDevice::class.java
            )
            val adapter: JsonAdapter<MutableList<RawGroupDevice>> = ParserHelper.moshi.adapter(type)
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun pinsToString(data: List<DevicePinDto>?): String {
        val list = data ?: listOf()
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                DevicePinDto::class.java
            )
            val adapter: JsonAdapter<List<DevicePinDto>> = ParserHelper.moshi.adapter(type)
            // Uses the same JSON array format as the other writers. A failure here stores "",
            // which stringToDevicePin later turns into an empty list.
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @TypeConverter
    fun stringToDevicePin(data: String?): List<DevicePinDto> {
        val json = data ?: ""
        val pins = try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                DevicePinDto::class.java
            )
            val adapter: JsonAdapter<MutableList<DevicePinDto>> = ParserHelper.moshi.adapter(type)
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
        // Pins, groups and raw groups fall back to an empty list instead of null, so callers of
        // these three readers never receive null. That holds for a null column, empty text and
        // malformed JSON alike.
        return pins ?: listOf()
    }


    @JvmStatic
    @TypeConverter
    fun deviceListToString(data: List<Device>?): String {
        val list = data ?: listOf()
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                Device::class.java
            )
            val adapter: JsonAdapter<List<Device>> = ParserHelper.moshi.adapter(type)
            // The column holds one JSON array with one object per device, built by whatever
            // adapter Moshi provides for Device.
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @TypeConverter
    fun stringToDevice(data: String?): List<Device>? {
        val json = data ?: ""
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                Device::class.java
            )
            val adapter: JsonAdapter<MutableList<Device>> = ParserHelper.moshi.adapter(type)
            // If any element has the wrong shape, parsing of the whole array aborts and the result
            // is null; no partial list is returned.
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @TypeConverter
    fun stringToCategoryList(data: String?): List<Category>? {
        val json = data ?: ""
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                Category::class.java
            )
            val adapter: JsonAdapter<MutableList<Category>> = ParserHelper.moshi.adapter(type)
            // Uses the same null-on-failure contract as stringToDevice, so callers must handle a
            // null category list as well as an empty one.
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @TypeConverter
    fun categoryListToString(data: List<Category>?): String {
        val list = data ?: listOf()
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                Category::class.java
            )
            val adapter: JsonAdapter<List<Category>> = ParserHelper.moshi.adapter(type)
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @TypeConverter
    fun stringToAutoLinkDevice(data: String?): List<AutoLinkDevice>? {
        val json = data ?: ""
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                AutoLinkDevice::class.java
            )
            val adapter: JsonAdapter<MutableList<AutoLinkDevice>> = ParserHelper.moshi.adapter(type)
            // A failed autoLinkDeviceListToString stores "", which this reader turns into null
            // rather than an empty list.
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @TypeConverter
    fun autoLinkDeviceListToString(data: List<AutoLinkDevice>?): String {
        val list = data ?: listOf()
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                AutoLinkDevice::class.java
            )
            val adapter: JsonAdapter<List<AutoLinkDevice>> = ParserHelper.moshi.adapter(type)
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }


    @JvmStatic
    @TypeConverter
    fun contentListToString(data: List<Content>?): String {
        val list = data ?: listOf()
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                Content::class.java
            )
            val adapter: JsonAdapter<List<Content>> = ParserHelper.moshi.adapter(type)
            // A null content list is written as "[]", so stringToContent returns an empty list for
            // it. Null comes back only for null or unreadable text.
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @TypeConverter
    fun stringToContent(data: String?): List<Content>? {
        val json = data ?: ""
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                Content::class.java
            )
            val adapter: JsonAdapter<MutableList<Content>> = ParserHelper.moshi.adapter(type)
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @TypeConverter
    fun DeviceEntitiesToString(data: List<DeviceEntity>?): String {
        val list = data ?: listOf()
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                DeviceEntity::class.java
            )
            val adapter: JsonAdapter<List<DeviceEntity>> = ParserHelper.moshi.adapter(type)
            // Serializes whole DeviceEntity objects as a nested JSON array inside one column, so a
            // change to that adapter's output changes what older rows contain.
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @TypeConverter
    fun stringToDeviceEntities(data: String?): List<DeviceEntity>? {
        val json = data ?: ""
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                DeviceEntity::class.java
            )
            val adapter: JsonAdapter<MutableList<DeviceEntity>> = ParserHelper.moshi.adapter(type)
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun stringToGroup(data: String?): List<Group> {
        val json = data ?: ""
        val groups = try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                Group::class.java
            )
            val adapter: JsonAdapter<MutableList<Group>> = ParserHelper.moshi.adapter(type)
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
        // Same empty-list fallback as stringToDevicePin, so a null, empty or broken column reads
        // as no groups.
        return groups ?: listOf()
    }

    @TypeConverter
    fun groupListToString(data: List<Group>?): String {
        val list = data ?: listOf()
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                Group::class.java
            )
            val adapter: JsonAdapter<List<Group>> = ParserHelper.moshi.adapter(type)
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @TypeConverter
    fun stringToRawGroup(data: String?): List<RawGroup> {
        val json = data ?: ""
        val groups = try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                RawGroup::class.java
            )
            val adapter: JsonAdapter<MutableList<RawGroup>> = ParserHelper.moshi.adapter(type)
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
        // A failed rawGroupListToString writes "", which lands in this fallback and reads as no
        // raw groups.
        return groups ?: listOf()
    }

    @TypeConverter
    fun rawGroupListToString(data: List<RawGroup>?): String {
        val list = data ?: listOf()
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                RawGroup::class.java
            )
            val adapter: JsonAdapter<List<RawGroup>> = ParserHelper.moshi.adapter(type)
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @TypeConverter
    fun ucoreConsoleDataTypeListToString(data: List<UcoreConsoleDataType>?): String? {
        if (data != null) {
            return try {
                val type = Types.newParameterizedType(
                    MutableList::class.java,
                    UcoreConsoleDataType::class.java
                )
                val adapter: JsonAdapter<List<UcoreConsoleDataType>> = ParserHelper.moshi.adapter(type)
                adapter.toJson(data)
            } catch (e: Exception) {
                AppLogger.logger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                ""
            }
        } else {
            return null
        }
    }

    @JvmStatic
    @TypeConverter
    fun stringToConsoleDataTypeList(data: String?): List<UcoreConsoleDataType>? {
        // Mirrors the writer: null text returns null without parsing. Non-null text that fails to
        // parse, including "" from a failed write, also gives null.
        if (data != null) {
            return try {
                val type = Types.newParameterizedType(
                    MutableList::class.java,
                    UcoreConsoleDataType::class.java
                )
                val adapter: JsonAdapter<MutableList<UcoreConsoleDataType>> = ParserHelper.moshi.adapter(type)
                adapter.fromJson(data)
            } catch (e: Exception) {
                AppLogger.logger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        } else {
            return null
        }
    }

    @JvmStatic
    @TypeConverter
    fun supportActionListToString(data: List<SupportedAction>?): String {
        val list = data ?: listOf()
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                SupportedAction::class.java
            )
            val adapter: JsonAdapter<List<SupportedAction>> = ParserHelper.moshi.adapter(type)
            // Follows the common writer pattern: null becomes "[]", and an error is only logged
            // and stored as "".
            adapter.toJson(list)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @TypeConverter
    fun stringToSupportAction(data: String?): List<SupportedAction>? {
        // Null text and broken JSON both read as null, so a null result cannot distinguish a
        // missing column from a damaged one.
        val json = data ?: ""
        return try {
            val type = Types.newParameterizedType(
                MutableList::class.java,
                SupportedAction::class.java
            )
            val adapter: JsonAdapter<MutableList<SupportedAction>> = ParserHelper.moshi.adapter(type)
            adapter.fromJson(json)
        } catch (e: Exception) {
            AppLogger.logger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
    }
}
