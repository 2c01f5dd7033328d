package encoding.protobuf;

/** Types for encoding Java primitive integer types. */
public enum IntEncoding {
  DEFAULT,
  /**
   * Zigzag varint, so small negative values stay short.
   */
  SIGNED,
  /**
   * Little-endian fixed width: four bytes for int, eight for long.
   */
  FIXED
}
