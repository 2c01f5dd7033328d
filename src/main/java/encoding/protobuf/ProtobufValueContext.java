/*
 * Gives a ValueEncoder one slot to write a single value for the field that ProtobufEncoder set on
 * it. Each add marks valueSet and forwards to the encoder, so a second add throws
 * EncodingException.
 */
package encoding.protobuf;

import com.google.firebase.encoders.EncodingException;

import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

import java.io.IOException;

/** A {@link ValueEncoderContext} to be used with {@link ProtobufEncoder}. */
public final class ProtobufValueContext implements ValueEncoderContext {

  public final ProtobufEncoder encoder;
  public boolean valueSet = false;
  public FieldDescriptor field;
  /**
   * Copied from encodeObject's cont flag; when true, an empty string or false is omitted.
   */
  public boolean skipDefault = false;

  public ProtobufValueContext(ProtobufEncoder protobufEncoder) {
    this.encoder = protobufEncoder;
  }

  @Override
  public final ValueEncoderContext add(String value) throws IOException {
    if (this.valueSet) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    this.valueSet = true;
    // A null value writes nothing yet still fills the slot.
    this.encoder.encodeObject(this.field, value, this.skipDefault);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean value) throws IOException {
    if (this.valueSet) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    this.valueSet = true;
    this.encoder.encodeInt(this.field, value ? 1 : 0, this.skipDefault);
    return this;
  }
}
