/*
 * Builds a concrete route from a Screen: a shared Moshi serializes it polymorphically, the JSON is
 * reread as a map, and each entry fills its "{key}" placeholder. The polymorphic factory comes
 * from a recursive walk of the sealed Screen hierarchy.
 */
package com.ui.unifi.play.navigation

import logging.AppLogger
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.ui.unifi.play.binme.data.adapter.TypeAdapter
import kotlin.reflect.KClass

/**
 * Moshi tries factories in the order added, so the reflective Kotlin factory comes last.
 */
private val moshi = Moshi.Builder().apply {
    add(TypeAdapter())
    add(getScreenAdapterFactory())
    add(KotlinJsonAdapterFactory())
}.build()

@OptIn(ExperimentalStdlibApi::class)
private fun <T : Screen> getArgumentsMap(screen: T): Map<String, Any> {
    val types = Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        Any::class.java
    )
    val aSource: JsonAdapter<Map<String, Any>> = moshi.adapter(types)
    // A JSON round trip turns every serialized property into a map entry; numbers come back as
    // Double, so 5 would read "5.0".
    return aSource.fromJson(moshi.adapter<Screen>().toJson(screen))
        ?: emptyMap()
}

fun Screen.getRoutingPath(): String {
    var result = route

    // Objects (data objects too) carry no arguments; classes are serialized into the route
    if (this::class.objectInstance == null) {
        val dataMap = getArgumentsMap(this)
        for ((key, value) in dataMap) {
            val stringValue =
                when (value) {
                    is List<*> -> value.joinToString(",", "", "")
                    else -> value.toString()
                }
            // Example: route "detail/{deviceId}" with deviceId "abc" yields "detail/abc"; a key
            // without a placeholder leaves the route unchanged.
            result = result.replace("{$key}", stringValue)
        }
        AppLogger.d("Routing path: $result")
    }
    return result
}

private fun getScreenAdapterFactory(
    factory: PolymorphicJsonAdapterFactory<Screen> = PolymorphicJsonAdapterFactory.of(
        Screen::class.java,
        "screen",
    ),
    screenClassObject: KClass<out Screen> = Screen::class,
): PolymorphicJsonAdapterFactory<Screen> {
    var result: PolymorphicJsonAdapterFactory<Screen> = factory

    screenClassObject.sealedSubclasses.forEach { subType ->
        // Objects (data objects too) carry no arguments, and Moshi cannot serialize an object declaration.
        if (subType.objectInstance != null) return@forEach
        // withSubtype returns a new factory, hence the reassignments; nested sealed classes
        // recurse so their leaves are registered too.
        if (subType.isSealed) {
            result = getScreenAdapterFactory(result, subType)
        } else {
            val subTypeClass = subType.java
            val subTypeName = subType.java.name
            // The label is the binary name after "Screen$", so
            // com.ui.unifi.play.navigation.Screen$DeviceDetail is labelled "DeviceDetail".
            result =
                result.withSubtype(subTypeClass, subTypeName.substringAfter("Screen\$"))
        }
    }
    return result
}
