/*
 * Converts between bit sequences and packed numbers for the encoders. unpackInts and packBytes
 * group a bit sequence most significant first, packBits does the same from booleans into a
 * primitive array, and toBits goes the other way. The Boxed variants repeat the primitive logic
 * over Byte arrays, and the aliases at the end only forward. No state is shared, and each call
 * builds a fresh ObjectList.
 */
package com.aspose.barcode.internal.encoding2;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ByteUtils;

import java.util.Iterator;

public class BitUtils {
   /**
    * Returns the first group of bits as a number, or defaultValue when bits is empty and no group
    * exists; it unpacks the whole array to get there.
    */
   public static int firstGroupValue(byte[] bits, int groupSize, int defaultValue) {
      ObjectList values;
      return (values = unpackInts(bits, groupSize)).size() <= 0 ? defaultValue : (Integer)values.getItem(0);
   }

   public static int firstGroupValueBoxed(Byte[] bits, int groupSize, int defaultValue) {
      ObjectList values;
      return (values = unpackIntsBoxed(bits, groupSize)).size() <= 0 ? defaultValue : (Integer)values.getItem(0);
   }

   // Packs each run of groupSize bit values, most significant first, into one number.
   public static ObjectList<Integer> unpackIntsBoxed(Byte[] bits, int groupSize) {
      ObjectList values = new ObjectList();
      int index = 0;

      while(index < bits.length) {
         int weight = 1 << groupSize - 1;
         int value = 0;

         for(int count = 0; count < groupSize && bits.length > index; ++index) {
            ++count;
            value += (bits[index] & 255) * weight;
            weight >>= 1;
         }

         values.addItem(value);
      }

      return values;
   }

   public static ObjectList<Integer> unpackInts(byte[] bits, int groupSize) {
      ObjectList values = new ObjectList();
      int index = 0;

      // groupSize must be at least 1, because the inner loop is the only place index advances. A
      // final short group keeps its high weights, so bits {1,0,1,1,0} with groupSize 3 give 5 and
      // then 4 (1*4 + 0*2), as if padded with zeros on the right.
      while(index < bits.length) {
         int weight = 1 << groupSize - 1;
         int value = 0;

         for(int count = 0; count < groupSize && bits.length > index; ++index) {
            ++count;
            value += (bits[index] & 255) * weight;
            weight >>= 1;
         }

         values.addItem(value);
      }

      return values;
   }

   public static ObjectList<Byte> packBytes(byte[] bits, int groupSize) {
      ObjectList values = new ObjectList();
      int index = 0;

      while(index < bits.length) {
         int weight = 1 << groupSize - 1;
         int value = 0;

         for(int count = 0; count < groupSize && bits.length > index; ++index) {
            ++count;
            value += (bits[index] & 255) * weight;
            weight >>= 1;
         }

         // The cast keeps only the low 8 bits, so with groupSize 8 a group worth 200 is stored as
         // -56, and groups wider than 8 bits lose their high part.
         values.addItem((byte)value);
      }

      return values;
   }

   public static ObjectList<Byte> packBytesBoxed(Byte[] bits, int groupSize) {
      ObjectList values = new ObjectList();
      int index = 0;

      while(index < bits.length) {
         int weight = 1 << groupSize - 1;
         int value = 0;

         for(int count = 0; count < groupSize && bits.length > index; ++index) {
            ++count;
            value += (bits[index] & 255) * weight;
            weight >>= 1;
         }

         values.addItem((byte)value);
      }

      return values;
   }

   public static byte[] packBits(boolean[] bits, int groupSize) {
      ObjectList values = new ObjectList();
      int index = 0;

      while(index < bits.length) {
         int weight = 1 << groupSize - 1;
         int value = 0;

         for(int count = 0; count < groupSize && bits.length > index; ++index) {
            ++count;
            value += (bits[index] ? 1 : 0) * weight;
            weight >>= 1;
         }

         values.addItem((byte)value);
      }

      // Copies the boxed list into a primitive array with one byte per group, ceil(bits.length /
      // groupSize) long.
      byte[] packed = new byte[values.size()];
      int size = packed.length;

      for(int i = 0; i < size; ++i) {
         packed[i] = (Byte)values.get(i);
      }

      return packed;
   }

   // Splits value into bitCount bits, most significant first.
   public static byte[] toBits(int value, int bitCount) {
      byte[] bits = new byte[bitCount];

      for(int i = 0; i < bitCount; ++i) {
         // Bits above bitCount are dropped: value 18 with bitCount 4 gives 0,0,1,0, and value 5
         // gives 0,1,0,1.
         bits[i] = (byte)(value >> bitCount - i - 1 & 1);
      }

      return bits;
   }

   public static String formatBytes(ObjectList<Byte> bytes) {
      StringBuilder builder = new StringBuilder();

      // The comma is appended in the loop update, so it follows every value including the last; an
      // empty list gives an empty string.
      for(Iterator iterator = bytes.iterator(); iterator.hasNext(); builder.append(",")) {
         byte value = (Byte)iterator.next();
         builder.append(ByteUtils.toString(value));
      }

      return builder.toString();
   }

   // The names the encoders and decoders call these helpers by.

   public static int readFirstOr(byte[] bits, int groupSize, int defaultValue) {
      return firstGroupValue(bits, groupSize, defaultValue);
   }

   public static int readFirstOrBoxed(Byte[] bits, int groupSize, int defaultValue) {
      return firstGroupValueBoxed(bits, groupSize, defaultValue);
   }

   /**
    * Returns the same byte groups as packBytes, each cut to its low 8 bits.
    */
   public static ObjectList<Byte> unpackBytes(byte[] bits, int groupSize) {
      return packBytes(bits, groupSize);
   }

   public static ObjectList<Byte> unpackBytesBoxed(Byte[] bits, int groupSize) {
      return packBytesBoxed(bits, groupSize);
   }

   public static byte[] toBitArray(int value, int bitCount) {
      return toBits(value, bitCount);
   }
}
