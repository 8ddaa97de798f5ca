/*
 * Builds a byte array in memory from length-prefixed strings and big integers, with each prefix
 * written as a four-byte big-endian int. toByteArray returns everything written so far.
 */
package fuck;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

public final class BinaryWriter
{
  private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

  public final byte[] toByteArray()
  {
    return this.buffer.toByteArray();
  }

  public final void write(String content)
  {
    write(content.length());
    write(content.getBytes(Encodings.STRING_CHARSET));
  }

  public final void writeBigInteger(BigInteger value)
  {
    byte[] buff = value.toByteArray();
    // Example: 255 becomes the two bytes 00 FF, so the output is 00 00 00 02 00 FF.
    write(buff.length);
    write(buff);
  }

  // Writes the value as four bytes, most significant first
  protected final void write(int i)
  {
    // Example: 300 gives 00 00 01 2C. ByteArrayOutputStream keeps only the low eight bits of each
    // write.
    this.buffer.write(i >>> 24);
    this.buffer.write(i >>> 16);
    this.buffer.write(i >>> 8);
    this.buffer.write(i);
  }

  protected final void write(byte[] buffer)
  {
    try
    {
      this.buffer.write(buffer);
    } catch (IOException ex) {
      throw new RuntimeException(ex);
    }
  }
}
