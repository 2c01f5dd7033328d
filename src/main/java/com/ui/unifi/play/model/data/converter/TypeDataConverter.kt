/*
 * Gives Room JSON string forms of ConnectProperties, ConnectArguments, Category and
 * DefaultProfiles through ParserHelper's Moshi instance, each with a writer and a reader that
 * share one adapter class. ConnectProperties, ConnectArguments and DefaultProfiles pass null
 * through as null, write an empty string on failure and read null on failure. Category differs:
 * its writer always returns a non-null String and its reader takes only a non-null String.
 */
package com.ui.unifi.play.model.data.converter

import androidx.room.TypeConverter
import com.ui.unifi.play.ucore.data.Category
import com.ui.unifi.play.ucore.data.ConnectArguments
import com.ui.unifi.play.ucore.data.ConnectProperties
import com.ui.unifi.play.ucore.data.DefaultProfiles
import com.ui.unifi.play.utility.ParserHelper
import logging.AppLogger

object TypeDataConverter {
    @JvmStatic
    @TypeConverter
    fun fromConnectProperties(data: ConnectProperties?): String? {
        // Null skips Moshi and is stored as null; the return in the try leaves the function
        // directly from the inline let.
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(ConnectProperties::class.java)
                    .toJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                // Empty text is written on failure; toConnectProperties cannot parse it and
                // returns null.
                return ""
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun fromConnectArguments(data: ConnectArguments?): String? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(ConnectArguments::class.java)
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
    fun fromCategory(data: Category?): String {
        // There is no null check here: a null Category is handed to the adapter, and the String
        // return type means this method never gives Room a null column.
        return try {
            ParserHelper.moshi
                .adapter(Category::class.java)
                .toJson(data)
        } catch (e: Exception) {
            AppLogger.log("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @TypeConverter
    fun fromDefaultProfiles(data: DefaultProfiles?): String? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(DefaultProfiles::class.java)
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
    fun toConnectProperties(data: String?): ConnectProperties? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(ConnectProperties::class.java)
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
    fun toConnectArguments(data: String?): ConnectArguments? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(ConnectArguments::class.java)
                    .fromJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                // A parse failure is logged and becomes null, so a bad stored row reads back as
                // missing arguments rather than throwing.
                null
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun toCategory(data: String): Category? {
        return try {
            ParserHelper.moshi
                .adapter(Category::class.java)
                .fromJson(data)
        } catch (e: Exception) {
            AppLogger.log("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @TypeConverter
    fun toDefaultProfiles(data: String?): DefaultProfiles? {
        return data?.let {
            try {
                return ParserHelper.moshi
                    .adapter(DefaultProfiles::class.java)
                    .fromJson(data)
            } catch (e: Exception) {
                AppLogger.log("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }
}
