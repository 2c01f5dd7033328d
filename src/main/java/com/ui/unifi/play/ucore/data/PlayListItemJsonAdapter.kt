/*
 * Converts PlayListItem to and from a JSON object through Moshi. Each key is matched against a
 * fixed option list, and its value is handed to a delegate adapter taken from the given Moshi. The
 * item is built only after the object closes and id, name and digest are confirmed, while writing
 * emits all six keys in one fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlayListItemJsonAdapter(moshi: Moshi) : JsonAdapter<PlayListItem>() {
  /**
   * selectName returns a key's index in this list, so this order must match the branches in
   * fromJson, where 'digest' is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "bgm", "contents",
      "name", "digest")

  /**
   * One String adapter serves id, name and digest.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullablePlaylistTypeAdapter: JsonAdapter<PlaylistType?> =
      moshi.adapter(PlaylistType::class.java, emptySet(), "type")

  private val nullableBgmAdapter: JsonAdapter<Bgm?> = moshi.adapter(Bgm::class.java,
      emptySet(), "bgm")

  private val nullableListOfContentAdapter: JsonAdapter<List<Content>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Content::class.java), emptySet(), "contents")

  /**
   * Values are held in locals and checked only after endObject, so keys may arrive in any order
   * and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): PlayListItem {
    var id: String? = null
    var type: PlaylistType? = null
    var bgm: Bgm? = null
    var contents: List<Content>? = null
    var name: String? = null
    var digest: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = nullablePlaylistTypeAdapter.fromJson(reader)
        2 -> bgm = nullableBgmAdapter.fromJson(reader)
        3 -> contents = nullableListOfContentAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        5 -> digest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("digest", "digest", reader)
        -1 -> {
          // Unknown keys (index -1) are skipped along with their value. For example,
          // {"id":"a","x":1,"name":"n","digest":"d"} gives an item whose type, bgm and contents
          // are null.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked in the order id, name, digest, so only the first missing one is
    // reported.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    } else if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    } else if (digest == null) {
      throw Util.missingProperty("digest", "digest", reader)
    } else {
      return PlayListItem(id, type, bgm, contents, name, digest)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullablePlaylistTypeAdapter.toJson(writer, value_.type)
    writer.name("bgm")
    nullableBgmAdapter.toJson(writer, value_.bgm)
    writer.name("contents")
    nullableListOfContentAdapter.toJson(writer, value_.contents)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("digest")
    stringAdapter.toJson(writer, value_.digest)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PlayListItem)"
}
