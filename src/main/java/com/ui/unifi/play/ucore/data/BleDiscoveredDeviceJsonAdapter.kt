/*
 * Converts BleDiscoveredDevice to and from a JSON object holding its eight constructor values.
 * fromJson reads names in any order and keeps each value in a local. It checks the required values
 * only after the object closes. A bit mask records whether the defaulted abbreviation was seen,
 * and that decides between the plain constructor and a cached reflective one that fills in the
 * default. toJson writes all eight names in a fixed order, using delegate adapters taken from
 * Moshi when this adapter is built.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import model.DeviceModel

public class BleDiscoveredDeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BleDiscoveredDevice>() {
  /**
   * selectName returns a name's index in this list, so the order must match the when branches in
   * fromJson: 0 is id and 7 is typeId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mac", "name", "model",
      "signal", "fullName", "abbreviation", "typeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val modelAdapter: JsonAdapter<DeviceModel> = moshi.adapter(DeviceModel::class.java,
      emptySet(), "model")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "signal")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fullName")

  @Volatile
  private var constructorRef: Constructor<BleDiscoveredDevice>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BleDiscoveredDevice)"

  override fun fromJson(reader: JsonReader): BleDiscoveredDevice {
    var id: String? = null
    var mac: String? = null
    var name: String? = null
    var model: DeviceModel? = null
    var signal: Int? = null
    var fullName: String? = null
    var abbreviation: String? = null
    var typeId: String? = null
    // Starts with every bit set. Bit 6 matches abbreviation, the parameter at index 6 and the only
    // one with a default. It is cleared whenever that name appears, even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-nullable field fails here with unexpectedNull. An absent
        // field is only reported later, by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> mac = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mac", "mac", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        3 -> model = modelAdapter.fromJson(reader) ?: throw unexpectedNull("model", "model", reader)
        4 -> signal = intAdapter.fromJson(reader) ?: throw unexpectedNull("signal", "signal",
            reader)
        // fullName is nullable and has no default, so an absent value and a JSON null both leave
        // it null.
        5 -> fullName = nullableStringAdapter.fromJson(reader)
        6 -> {
          abbreviation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> typeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("typeId", "typeId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The values are equal only when bit 6 was cleared, that is, when abbreviation was present. In
    // that case no default is needed and the primary constructor is called directly. Without
    // abbreviation, mask0 stays -1 and the reflective path below is taken.
    if (mask0 == 0xffffffbf.toInt()) {
      return BleDiscoveredDevice(
        id = id ?: throw missingProperty("id", "id", reader),
        mac = mac ?: throw missingProperty("mac", "mac", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        model = model ?: throw missingProperty("model", "model", reader),
        signal = signal ?: throw missingProperty("signal", "signal", reader),
        fullName = fullName,
        abbreviation = abbreviation,
        typeId = typeId ?: throw missingProperty("typeId", "typeId", reader)
      )
    }
    // The trailing Int and marker parameters pick Kotlin's default-argument constructor. mask0 is
    // passed to it, and its set bit 6 makes abbreviation fall back to its null default.
    val localConstructor: Constructor<BleDiscoveredDevice> = this.constructorRef ?:
        BleDiscoveredDevice::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, DeviceModel::class.java, Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
      id ?: throw missingProperty("id", "id", reader),
      mac ?: throw missingProperty("mac", "mac", reader),
      name ?: throw missingProperty("name", "name", reader),
      model ?: throw missingProperty("model", "model", reader),
      signal ?: throw missingProperty("signal", "signal", reader),
      fullName,
      abbreviation,
      typeId ?: throw missingProperty("typeId", "typeId", reader),
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null value throws rather than writing JSON null. The nullable fields are still written under
   * their names, and the nullable string adapter handles their values.
   */
  override fun toJson(writer: JsonWriter, value_: BleDiscoveredDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("mac")
    stringAdapter.toJson(writer, value_.mac)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("model")
    modelAdapter.toJson(writer, value_.model)
    writer.name("signal")
    intAdapter.toJson(writer, value_.signal)
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.name("abbreviation")
    nullableStringAdapter.toJson(writer, value_.abbreviation)
    writer.name("typeId")
    stringAdapter.toJson(writer, value_.typeId)
    writer.endObject()
  }
}
