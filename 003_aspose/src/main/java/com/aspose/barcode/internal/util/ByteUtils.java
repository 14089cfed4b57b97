package com.aspose.barcode.internal.util;

import java.util.List;

/**
 * The array helpers of ms.System's ArrayUtils (box, toList) under the names these callers use.
 */
public class ByteUtils extends com.aspose.barcode.internal.ms.System.ArrayUtils {
   /** The bit values as a new Byte array. */
   public static Byte[] fromBits(byte[] bits) {
      return box(bits);
   }

   /** A new list of the values in order. */
   public static List<Byte> toByteList(Byte[] values) {
      return toList(values);
   }
}
