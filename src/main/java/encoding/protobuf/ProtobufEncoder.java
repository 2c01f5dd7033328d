/*
 * Serializes objects to protobuf wire format on output. encodeObject dispatches each value by
 * runtime type to the int, long, double, string or byte handlers. Collections become repeated
 * fields and maps become repeated key/value entries. Other objects go to a registered
 * ObjectEncoder, to a ValueEncoder through valueContext, or to the fallback. Tags and integer
 * encodings come from the ProtobufConfig stored under ColorToken in each FieldDescriptor.
 */
package encoding.protobuf;

import builders.ProtobufConfigBuilder;

import builtins.BuiltinEncoder;

import com.google.firebase.encoders.EncodingException;

import encoders.Encoder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import numbered.NumberedValue;

/**
 * This Protobuf wire format encoder doesn't have a rich data model and just encodes everything as
 * fields directly. Hence, we always need to encode bottom level object first to calculate the size
 * of the object. Then we encode top to bottom.
 */
public final class ProtobufEncoder implements ObjectEncoderContext {
  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
  /**
   * Descriptors tagged 1 and 2, named key and value, giving the two fields of a protobuf map
   * entry.
   */
  public static final FieldDescriptor KEY_DESCRIPTOR;
  public static final FieldDescriptor VALUE_DESCRIPTOR;
  public static final BuiltinEncoder DEFAULT_CONTEXT;

  public final ProtobufValueContext valueContext = new ProtobufValueContext(this);
  /**
   * Not final: encodeNested points it at a counting stream for the sizing pass, then restores it.
   */
  public OutputStream output;
  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  public final BuiltinEncoder fallbackEncoder;

  static {
    ProtobufConfigBuilder keyBuilder = ProtobufConfigBuilder.create();
    keyBuilder.tag = 1;
    ProtobufConfig keyConfig = keyBuilder.build();
    HashMap keyProperties = new HashMap<>();
    keyProperties.put(ColorToken.class, keyConfig);
    KEY_DESCRIPTOR =
        new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
    ProtobufConfigBuilder valueBuilder = ProtobufConfigBuilder.create();
    valueBuilder.tag = 2;
    ProtobufConfig valueConfig = valueBuilder.build();
    HashMap valueProperties = new HashMap<>();
    valueProperties.put(ColorToken.class, valueConfig);
    VALUE_DESCRIPTOR =
        new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
    DEFAULT_CONTEXT = new BuiltinEncoder(1);
  }

  public ProtobufEncoder(
      ByteArrayOutputStream outputStream,
      HashMap objectEncoders,
      HashMap valueEncoders,
      BuiltinEncoder fallbackEncoder) {
    this.output = outputStream;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * Throws EncodingException when the descriptor has no ProtobufConfig under ColorToken.
   */
  public static int getTag(FieldDescriptor field) {
    ColorToken protobuf =
        (ColorToken) field.properties.get(ColorToken.class);
    if (protobuf != null) {
      return ((ProtobufConfig) protobuf).tag;
    }
    throw new EncodingException("Field has no @Protobuf config");
  }

  public final void encodeDouble(FieldDescriptor field, double d, boolean cont) throws IOException {
    // With cont true a zero is omitted, and -0.0 compares equal to 0.0, so it is dropped too. For
    // tag 3 the key is (3 << 3) | 1 = 25, wire type 1 for 64-bit values.
    if (!cont || d != 0.0) {
      writeVarint32((getTag(field) << 3) | 1);
      this.output.write(
          ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
    }
  }

  /**
   * The add overloads pass cont true, so zero, empty and null values produce no bytes.
   */
  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
    encodeObject(field, obj, true);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, double d) throws IOException {
    encodeDouble(field, d, true);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, long j) throws IOException {
    encodeLong(field, j, true);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, int i) throws IOException {
    encodeInt(field, i, true);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, boolean z) throws IOException {
    // A boolean is written as int 1 or 0, so false is omitted like any zero.
    return z ? add(field, 1) : add(field, 0);
  }

  public final void encodeInt(FieldDescriptor field, int i, boolean cont) throws IOException {
    if (!cont || i != 0) {
      ColorToken protobuf =
          (ColorToken) field.properties.get(ColorToken.class);
      if (protobuf != null) {
        ProtobufConfig config = (ProtobufConfig) protobuf;
        int fieldNumber = config.tag << 3;
        switch (config.intEncoding) {
          case DEFAULT:
            writeVarint32(fieldNumber);
            // A negative int goes through writeVarint32 as its unsigned 32-bit value: -1 becomes
            // five bytes, the last being 0x0F.
            writeVarint32(i);
            break;
          case SIGNED:
            writeVarint32(fieldNumber);
            // Zigzag keeps small negatives short: 0, -1, 1, -2 become 0, 1, 2, 3; for -2, (-4) ^
            // (-1) = 3.
            writeVarint32((i << 1) ^ (i >> 31));
            break;
          case FIXED:
            writeVarint32(fieldNumber | 5);
            this.output.write(
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array());
            break;
        }
      } else {
        throw new EncodingException("Field has no @Protobuf config");
      }
    }
  }

  public final void encodeLong(FieldDescriptor field, long j, boolean cont) throws IOException {
    if (!cont || j != 0) {
      ColorToken protobuf =
          (ColorToken) field.properties.get(ColorToken.class);
      if (protobuf != null) {
        ProtobufConfig config = (ProtobufConfig) protobuf;
        int fieldNumber = config.tag << 3;
        switch (config.intEncoding) {
          case DEFAULT:
            writeVarint32(fieldNumber);
            writeVarint64(j);
            break;
          case SIGNED:
            writeVarint32(fieldNumber);
            writeVarint64((j << 1) ^ (j >> 63));
            break;
          case FIXED:
            writeVarint32(fieldNumber | 1);
            this.output.write(
                ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(j).array());
            break;
        }
      } else {
        throw new EncodingException("Field has no @Protobuf config");
      }
    }
  }

  /**
   * Picks an encoding by runtime type, and null writes nothing. Double and Float are tested before
   * Number so they keep their floating-point wire types. The encoder maps are consulted only for
   * types that none of the built-in checks match.
   */
  public final void encodeObject(FieldDescriptor field, Object obj, boolean cont) throws IOException {
    if (obj != null) {
      ObjectEncoder nested;
      if (obj instanceof CharSequence) {
        CharSequence charSequence = (CharSequence) obj;
        if (!cont || charSequence.length() != 0) {
          // The length prefix counts UTF-8 bytes, not chars: "é" is one char but two bytes.
          writeVarint32((getTag(field) << 3) | 2);
          byte[] bytes = charSequence.toString().getBytes(UTF8_CHARSET);
          writeVarint32(bytes.length);
          this.output.write(bytes);
        }
      } else if (obj instanceof Collection) {
        for (Object next : (Collection) obj) {
          // Elements use cont false, so zero or empty elements are still written and the repeated
          // field keeps every position.
          encodeObject(field, next, false);
        }
      } else if (obj instanceof Map) {
        Iterator it = ((Map) obj).entrySet().iterator();
        while (it.hasNext()) {
          // Each entry becomes a nested message through DEFAULT_CONTEXT, again with cont false, so
          // no entry is dropped.
          encodeNested(DEFAULT_CONTEXT, field, (Map.Entry) it.next(), false);
        }
      } else if (obj instanceof Double) {
        encodeDouble(field, ((Double) obj).doubleValue(), cont);
      } else if (obj instanceof Float) {
        float floatValue = ((Float) obj).floatValue();
        if (!cont || floatValue != 0.0f) {
          writeVarint32((getTag(field) << 3) | 5);
          this.output.write(
              ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
        }
      } else if (obj instanceof Number) {
        // Other Numbers are widened to long, so an Integer under FIXED is written as eight bytes,
        // not four.
        encodeLong(field, ((Number) obj).longValue(), cont);
      } else if (obj instanceof Boolean) {
        encodeInt(field, ((Boolean) obj).booleanValue() ? 1 : 0, cont);
      } else if (obj instanceof byte[]) {
        byte[] bArr = (byte[]) obj;
        if (!cont || bArr.length != 0) {
          writeVarint32((getTag(field) << 3) | 2);
          writeVarint32(bArr.length);
          this.output.write(bArr);
        }
      } else {
        // Lookup uses the exact runtime class, so an encoder registered for a superclass is not
        // found.
        nested = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (nested != null) {
          encodeNested(nested, field, obj, cont);
        } else {
          Encoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
          if (valueEncoder != null) {
            ProtobufValueContext valueEncoderContext = valueContext;
            // Reset before each call, so the context's one-value rule starts fresh and targets
            // this field.
            valueEncoderContext.valueSet = false;
            valueEncoderContext.field = field;
            valueContext.skipDefault = cont;
            valueEncoder.encode(obj, valueEncoderContext);
          } else if (obj instanceof ProtoEnum) {
            // ProtoEnum is tested first so its own number is used, not the ordinal. Both go
            // through add, so number 0 or the first constant is omitted.
            add(field, ((NumberedValue) obj).getNumber());
          } else if (obj instanceof Enum) {
            add(field, ((Enum) obj).ordinal());
          } else {
            encodeNested(this.fallbackEncoder, field, obj, cont);
          }
        }
      }
    }
  }

  /**
   * Writes obj as a wire-type-2 field: key, varint length, then payload. Each nesting level
   * repeats the sizing and writing passes, so an object three encodeNested calls deep is encoded 2
   * × 2 × 2 = 8 times.
   */
  public final void encodeNested(ObjectEncoder nestedEncoder, FieldDescriptor field, Object obj, boolean cont) throws IOException {
    ByteCountingStream byteCountingStream = new ByteCountingStream();
    long byteCount;
    try {
      // Encode into a counting stream first to learn the size, then restore the real output.
      OutputStream previousOutput = this.output;
      this.output = byteCountingStream;
      try {
        nestedEncoder.encode(obj, this);
      } finally {
        // Restored in finally, so an exception does not leave later writes going into the counter.
        this.output = previousOutput;
      }
      byteCount = byteCountingStream.byteCount;
    } catch (Throwable th) {
      try {
        byteCountingStream.close();
      } catch (Throwable th2) {
        th.addSuppressed(th2);
      }
      throw th;
    }
    byteCountingStream.close();
    // With cont true, an object that encodes to zero bytes is omitted entirely.
    if (!cont || byteCount != 0) {
      writeVarint32((getTag(field) << 3) | 2);
      writeVarint64(byteCount);
      // This pass must write the same bytes as the sizing pass, or the length prefix no longer
      // matches the payload.
      nestedEncoder.encode(obj, this);
    }
  }

  /**
   * Writes seven bits per byte, lowest first, with the high bit set on every byte but the last.
   * For 300, 300 & 127 = 44 plus 128 gives 0xAC, and 300 >>> 7 = 2, so the output is 0xAC 0x02.
   * The unsigned shift ends a negative value after five bytes.
   */
  public final void writeVarint32(int i) throws IOException {
    while ((i & -128) != 0) {
      this.output.write((i & 127) | 128);
      i >>>= 7;
    }
    this.output.write(i & 127);
  }

  /**
   * Same scheme over 64 bits, so a negative long takes ten bytes.
   */
  public final void writeVarint64(long j) throws IOException {
    while ((j & -128) != 0) {
      OutputStream outputStream = this.output;
      outputStream.write((((int) j) & 127) | 128);
      j >>>= 7;
    }
    this.output.write(((int) j) & 127);
  }
}
