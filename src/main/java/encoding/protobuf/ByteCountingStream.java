/*
 * Counts bytes written to it and discards them, so ProtobufEncoder can measure a nested message's
 * length before writing it.
 */
package encoding.protobuf;

import java.io.OutputStream;

/** OutputStream that ignores bytes and count them instead. */
public final class ByteCountingStream extends OutputStream {
  public long byteCount;

  @Override
  public final void write(int b) {
    this.byteCount++;
  }

  @Override
  public final void write(byte[] b) {
    this.byteCount += b.length;
  }

  @Override
  public final void write(byte[] b, int off, int len) {
    // off + len >= 0 rejects ranges whose end overflows int.
    if (off >= 0 && off <= b.length && len >= 0 && off + len <= b.length && off + len >= 0) {
      this.byteCount += len;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
}
