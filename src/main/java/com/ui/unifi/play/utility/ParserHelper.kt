/*
 * Converts between JSON and Kotlin objects through one shared Moshi instance that decodes console
 * data by its "consoleType" field. Each parse and toJson helper builds an adapter for a reified
 * type, either the parameterized type R<T> or T alone. Every helper runs inside safeParse, so any
 * thrown exception is logged and turns into null, or into "" for serialization.
 */
package com.ui.unifi.play.utility

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.ui.unifi.play.binme.data.adapter.DiscoveredDeviceObjectFactory
import com.ui.unifi.play.binme.data.adapter.TypeAdapter
import com.ui.unifi.play.ucore.data.PlayConsoleDataType
import com.ui.unifi.play.ucore.data.UcoreConsoleDataType
import com.ui.unifi.play.ucore.data.UnknownConsoleDataType
import logging.AppLogger

object ParserHelper {
    /**
     * Factories are consulted in the order added, so the console, TypeAdapter and device factories
     * win over the reflective KotlinJsonAdapterFactory fallback. A console object with consoleType
     * "APOLLO" decodes to PlayConsoleDataType and "UNKNOWN" to UnknownConsoleDataType. No fallback
     * subtype is set, so any other label throws, and safeParse turns that into null.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(
                UcoreConsoleDataType::class.java,
                "consoleType"
            ).withSubtype(
                PlayConsoleDataType::class.java,
                "APOLLO"
            ).withSubtype(
                UnknownConsoleDataType::class.java,
                "UNKNOWN"
            )
        ).add(
            TypeAdapter()
        )
        .add(
            DiscoveredDeviceObjectFactory()
        )
        .add(
            KotlinJsonAdapterFactory()
        )
        .build()

    //region parse from (json) to (object instance)

    inline fun <reified T, reified R> parse(
        data: String
    ): T? = safeParse {
        // The adapter is for R<T>; for example, R = Wrapper and T = Foo gives Wrapper<Foo>.
        moshi.adapter<T>(
            Types.newParameterizedType(
                R::class.java,
                T::class.java
            )
        ).fromJson(data)
    }

    inline fun <reified T, reified R> parse(
        data: ByteArray
    ): T? = safeParse {
        // Bytes are decoded as UTF-8 first; otherwise this matches the String overload.
        moshi.adapter<T>(
            Types.newParameterizedType(
                R::class.java,
                T::class.java
            )
        ).fromJson(data.toString(Charsets.UTF_8))
    }

    inline fun <reified T> parseList(
        data: String
    ): List<T>? = safeParse {
        // A parameterized List<T> keeps the element type past erasure, so each array element is
        // decoded as T.
        moshi.adapter<List<T>>(
            Types.newParameterizedType(
                List::class.java,
                T::class.java
            )
        ).fromJson(data)
    }

    inline fun <reified T> parseSingleType(
        data: String
    ): T? = safeParse {
        // Only the raw class is used, so any type arguments of T are not captured.
        moshi.adapter(T::class.java).fromJson(data)
    }

    //endregion

    //region utility
    inline fun <T> safeParse(
        block: () -> T?
    ): T? {
        // Because this function is inline, the catch covers adapter lookup as well as parsing.
        // Only Exception is caught, and a null from block is passed through unchanged.
        return try {
            block()
        } catch (e: Exception) {
            AppLogger.instance.log("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
    }

    inline fun <reified T, reified R> toJson(
        data: T
    ): String = safeParse {
        // If serialization throws, the elvis turns the null into an empty string.
        moshi.adapter<T>(
            Types.newParameterizedType(
                R::class.java,
                T::class.java
            )
        ).toJson(data)
    } ?: ""

    inline fun <reified T> toJsonSingleType(
        data: T
    ): String = safeParse {
        // T is looked up as a raw class here, just as in parseSingleType.
        moshi.adapter(T::class.java).toJson(data)
    } ?: ""
    //endregion
}
