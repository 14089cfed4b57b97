/*
 * Folds bytes off to off+l-1 into a running Adler-32 value; the low 16 bits hold the byte sum and
 * the high bits the sum of sums, both reduced modulo 65521.
 */
package com.aspose.barcode.internal.j8;

public final class Adler32Checksum {

  public static final long MODULUS = 65521L;

  public static long update(long adler, byte[] buffer, int off, int l) {
    // A null buffer returns 1 and discards the incoming adler.
    if (buffer == null) return 1L;
    long s1 = adler & 0xffffL;
    long s2 = adler >>> 16;

    while (l > 0) {
      // sum at most 3800 bytes before reducing the sums
      int k = l < 3800 ? l : 3800;
      l -= k;
      while ( --k >= 0) {
        s1 += (buffer[off++] & 0xffL);
        s2 += s1;
      }
      s1 %= MODULUS;
      s2 %= MODULUS;
    }
    return (s2 << 16) | s1;
  }
}
