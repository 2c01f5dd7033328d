/*
 * Converts SupportedAction to and from JSON objects with Moshi. id and name are required: a JSON
 * null for either throws as soon as it is read, and a missing key throws after the object ends.
 * Only args has a default, so bit 2 is the only bit the mask tracks. If args was read, the plain
 * constructor is used; if not, a cached reflective lookup of the defaults-filling constructor
 * supplies its default. toJson writes all three keys, with args written even when null.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JSON Adapter for [SupportedAction].
 */
class SupportedActionJsonAdapter(moshi: Moshi) : JsonAdapter<SupportedAction>() {

  /**
   * Filled on the first read without args and reused after that; volatile so other threads see it.
   */
  @Volatile
  private var constructorRef: Constructor<SupportedAction>? = null

  override fun fromJson(reader: JsonReader): SupportedAction {
    reader.beginObject()
    var id: String? = null
    var name: ActionType? = null
    var args: ConnectArguments? = null
    // A cleared bit marks a defaulted property that was read from the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = actionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> {
          // args may be JSON null and is kept as null, unlike id and name; either way, reading the
          // key clears bit 2.
          args = nullableConnectArgumentsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -1 with bit 2 cleared is 0xfffffffb, meaning args was read; id and name have no bits, so
    // their absence is checked here instead.
    if (mask0 == 0xfffffffb.toInt()) {
      return SupportedAction(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        args
      )
    }
    // "args" is missing: use the synthetic constructor that fills in its default.
    val localConstructor: Constructor<SupportedAction> = this.constructorRef
      ?: SupportedAction::class.java.getDeclaredConstructor(
        String::class.java,
        ActionType::class.java,
        ConnectArguments::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // Here the mask is still -1, so bit 2 is set and args takes its default of null.
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      name ?: throw Util.missingProperty("name", "name", reader),
      args,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SupportedAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    actionTypeAdapter.toJson(writer, value_.name)
    writer.name("args")
    nullableConnectArgumentsAdapter.toJson(writer, value_.args)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("SupportedAction").append(')')
  }

  /**
   * Although declared after the methods, these fields are set up when the adapter is built, before
   * fromJson can run; indices 0 to 2 match the when branches.
   */
  private val options = JsonReader.Options.of(
    "id",
    "name",
    "args"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val actionTypeAdapter: JsonAdapter<ActionType> = moshi.adapter(ActionType::class.java, emptySet(), "name")

  private val nullableConnectArgumentsAdapter: JsonAdapter<ConnectArguments?> = moshi.adapter(
    ConnectArguments::class.java,
    emptySet(),
    "args"
  )
}
