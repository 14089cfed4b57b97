/*
 * Computes the check character of a 17-character VIN. Digits keep their value and letters are
 * looked up in the static charWeights table, each multiplied by a positional weight with position
 * 8 skipped. The sum modulo 11 gives the character, with 10 written as X. getValue is the
 * DecodeResult entry point and returns null for null, blank or wrong-length text.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

class VinChecksum implements DecodeResult {
   private static ArrayList2<VinChecksum.WeightEntry> charWeights;
   private final String vin;

   public VinChecksum(String vin) {
      this.vin = vin;
   }

   @Override
   public String getValue() {
      if (this.vin != null && !"".equals(com.aspose.barcode.internal.ms.System.Strings.trim(this.vin))) {
         return this.computeCheckDigit(this.vin);
      }
      return null;
   }

   /**
    * Characters that are neither digits nor in charWeights, such as lowercase letters, add 0. A
    * sum of 351 leaves remainder 10 and yields X; a sum of 352 leaves 0 and yields "0".
    */
   private String computeCheckDigit(String value) {
      if (value.length() != 17) {
         return null;
      }

      // Weights are indexed by character position; index 8 has weight 0 and is also skipped by the
      // loop.
      int[] weights = new int[]{8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
      int sum = 0;

      // position 8 holds the check digit itself
      for (int i = 0; i < value.length(); i++) {
         if (i != 8) {
            int digit = 0;
            if (!com.aspose.barcode.internal.ms.System.Chars.isDigit(value.charAt(i))) {
               for (VinChecksum.WeightEntry entry : charWeights) {
                  if (entry.symbol == value.charAt(i)) {
                     digit = entry.weight;
                     break;
                  }
               }
            } else {
               // Subtracting 48, the code of '0', turns an ASCII digit character into its numeric
               // value.
               digit = value.charAt(i) - 48;
            }

            sum += digit * weights[i];
         }
      }

      int remainder = sum % 11;
      return remainder == 10 ? "X" : com.aspose.barcode.internal.ms.System.Integers.toString(remainder);
   }

   /**
    * Pairs a letter with the value it contributes to the weighted sum.
    */
   static class WeightEntry {
      char symbol;
      int weight;

      public WeightEntry(char symbol, int weight) {
         this.symbol = symbol;
         this.weight = weight;
      }
   }

   static {
      // Fills the letter table when the class is initialized. I, O and Q map to 0, and lookups
      // scan the entries in order.
      if (charWeights == null) {
         charWeights = new ArrayList2<>();
         charWeights.addItem(new VinChecksum.WeightEntry('A', 1));
         charWeights.addItem(new VinChecksum.WeightEntry('B', 2));
         charWeights.addItem(new VinChecksum.WeightEntry('C', 3));
         charWeights.addItem(new VinChecksum.WeightEntry('D', 4));
         charWeights.addItem(new VinChecksum.WeightEntry('E', 5));
         charWeights.addItem(new VinChecksum.WeightEntry('F', 6));
         charWeights.addItem(new VinChecksum.WeightEntry('G', 7));
         charWeights.addItem(new VinChecksum.WeightEntry('H', 8));
         charWeights.addItem(new VinChecksum.WeightEntry('I', 0));
         charWeights.addItem(new VinChecksum.WeightEntry('J', 1));
         charWeights.addItem(new VinChecksum.WeightEntry('K', 2));
         charWeights.addItem(new VinChecksum.WeightEntry('L', 3));
         charWeights.addItem(new VinChecksum.WeightEntry('M', 4));
         charWeights.addItem(new VinChecksum.WeightEntry('N', 5));
         charWeights.addItem(new VinChecksum.WeightEntry('O', 0));
         charWeights.addItem(new VinChecksum.WeightEntry('P', 7));
         charWeights.addItem(new VinChecksum.WeightEntry('Q', 0));
         charWeights.addItem(new VinChecksum.WeightEntry('R', 9));
         charWeights.addItem(new VinChecksum.WeightEntry('S', 2));
         charWeights.addItem(new VinChecksum.WeightEntry('T', 3));
         charWeights.addItem(new VinChecksum.WeightEntry('U', 4));
         charWeights.addItem(new VinChecksum.WeightEntry('V', 5));
         charWeights.addItem(new VinChecksum.WeightEntry('W', 6));
         charWeights.addItem(new VinChecksum.WeightEntry('X', 7));
         charWeights.addItem(new VinChecksum.WeightEntry('Y', 8));
         charWeights.addItem(new VinChecksum.WeightEntry('Z', 9));
      }
   }
}
