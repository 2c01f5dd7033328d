/*
 * Converts ConnectProperties to and from JSON with the keys mode and evStationMode, sharing one
 * ConnectEnum adapter for both. While reading, a bit mask records which keys were present so that
 * absent ones can take their constructor defaults. When both keys appear, the ordinary constructor
 * is called. Otherwise the Kotlin default-arguments constructor, which takes the mask, is looked
 * up by reflection once and cached.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
internal class ConnectPropertiesJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ConnectProperties>() {
	private val options = JsonReader.Options.of("mode", "evStationMode")

	private val nullableConnectEnumAdapter = moshi.adapter<ConnectEnum?>(ConnectEnum::class.java, emptySet(), "mode")

	/**
	 * Volatile so that a constructor looked up on one thread is seen by the others. A race only
	 * repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<ConnectProperties>? = null

	override fun toJson(writer: JsonWriter, value_: ConnectProperties?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("mode")
		nullableConnectEnumAdapter.toJson(writer, value_.mode)
		writer.name("evStationMode")
		nullableConnectEnumAdapter.toJson(writer, value_.evStationMode)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): ConnectProperties {
		var mode: ConnectEnum? = null
		var evStationMode: ConnectEnum? = null
		// All bits start set. Bit 0 is cleared when mode is read and bit 1 when evStationMode is
		// read.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					mode = nullableConnectEnumAdapter.fromJson(reader)
					mask0 = mask0 and 0x1.inv()
				}
				1 -> {
					evStationMode = nullableConnectEnumAdapter.fromJson(reader)
					mask0 = mask0 and 0x2.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffffc means both low bits are cleared, so both keys were seen. If only mode is
		// present, mask0 stays at -2 and the reflective path is taken.
		if (mask0 == 0xfffffffc.toInt()) {
			return ConnectProperties(
					mode = mode,
					evStationMode = evStationMode
			)
		} else {
			val localConstructor: Constructor<ConnectProperties> = this.constructorRef ?:
					ConnectProperties::class.java.getDeclaredConstructor(ConnectEnum::class.java, ConnectEnum::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it
			}
			// The mask tells the defaults constructor which parameters to replace with their
			// defaults, and the trailing null fills the marker parameter.
			return localConstructor.newInstance(mode, evStationMode, mask0, null)
		}
	}

	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("ConnectProperties").append(')')
	}
}
