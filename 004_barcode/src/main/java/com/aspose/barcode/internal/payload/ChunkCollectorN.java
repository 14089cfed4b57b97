package com.aspose.barcode.internal.payload;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Concatenates the four fixed segments below into one byte array. Their order in the static block
 * is the order of the bytes in the output.
 */
public class ChunkCollectorN implements ByteSource {
  public static List<byte[]> segments = new ArrayList<>();
  static
  {
    segments.add((new Base64EncodedBytes2()).getBytes());
    segments.add((new EncodedSegment6()).getBytes());
    segments.add((new Base64Bytes()).getBytes());
    segments.add((new EncodedSegment7()).getBytes());
  }

  /**
   * Gets byte representation
   */
  @Override
  public byte[] getBytes() {
    // The stream over the list is sequential, so the empty combiner is never called. Each call
    // builds a fresh array from the segments.
    ByteArrayOutputStream outputStream = segments.stream().collect(ByteArrayOutputStream::new,
                  (baos, bytes) -> baos.write(bytes, 0, bytes.length),
                  (baos1, baos2) -> {});
                  return outputStream.toByteArray();
  }
}
