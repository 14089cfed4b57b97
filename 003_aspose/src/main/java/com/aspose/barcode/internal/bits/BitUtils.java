package com.aspose.barcode.internal.bits;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.ExtendedList;

/**
 * The bit helpers of encoding2's BitUtils under the name and list types these callers use; bits
 * are read most significant first.
 */
public class BitUtils extends com.aspose.barcode.internal.encoding2.BitUtils {
   /** The value of the first bitCount-bit group, or defaultValue when bits is empty. */
   public static int toInt(byte[] bits, int bitCount, int defaultValue) {
      return firstGroupValue(bits, bitCount, defaultValue);
   }

   /** Each run of groupSize bits packed into one byte. */
   public static ExtendedList<Byte> packBits(byte[] bits, int groupSize) {
      return new ExtendedList<Byte>(packBytes(bits, groupSize));
   }

   public static ExtendedList<Byte> packBits(Byte[] bits, int groupSize) {
      return new ExtendedList<Byte>(packBytesBoxed(bits, groupSize));
   }

   public static ExtendedList<Byte> packBoxedBits(Byte[] bits, int groupSize) {
      return packBits(bits, groupSize);
   }

   public static ElementList<Byte> bitsToBytes(Byte[] bits, int groupSize) {
      return new ElementList<Byte>(packBytesBoxed(bits, groupSize));
   }
}
