/*
 * Carries a field's protobuf tag and integer encoding as a ColorToken annotation value. It is
 * stored in FieldDescriptor properties and read by ProtobufEncoder to build field keys.
 */
package encoding.protobuf;

/** Implementation of the {@link ColorToken} annotation. */
public final class ProtobufConfig implements ColorToken {
  public final int tag;
  public final IntEncoding intEncoding;

  public ProtobufConfig(int tag, IntEncoding intEncoding) {
    this.tag = tag;
    this.intEncoding = intEncoding;
  }

  @Override
  public final Class<ColorToken> annotationType() {
    return ColorToken.class;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ColorToken)) {
      return false;
    }
    ProtobufConfig other = (ProtobufConfig) (ColorToken) o;
    boolean ret = this.tag == other.tag;
    return ret && this.intEncoding.equals(other.intEncoding);
  }

  @Override
  public final int hashCode() {
    // Combines the tag with the encoding's hash, so configs that are equal under equals, with the
    // same tag and encoding, get the same hash.
    return (0xde0d66 ^ this.tag) + (this.intEncoding.hashCode() ^ 0x79ad669e);
  }

  @Override
  public final String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf(tag="
        + this.tag
        + "intEncoding="
        + this.intEncoding
        + ")";
  }
}
