/*
 * Computes a weighted modulo-11 check digit over the first eight digits of the value given at
 * construction; a null or blank value gives null.
 */
package com.aspose.barcoderecognition;

class Mod11CheckDigit implements LookupResult {
   private final String value;

   public Mod11CheckDigit(String value) {
      this.value = value;
   }

   public String getCheckDigit() {
      return this.value != null && !"".equals(com.aspose.barcode.internal.ms.System.StringFormatter.trim(this.value))?this.computeCheckDigit(this.value):null;
   }

   // Weighted modulo-11 check digit; a result of 10 becomes 0 and 11 becomes 5
   private String computeCheckDigit(String digits) {
      String text = digits;
      int[] weights = new int[]{8, 6, 4, 2, 3, 5, 9, 7};
      int sum = 0;

      for(int index = 0; index < weights.length; ++index) {
         // Only eight characters are read, so a shorter value throws
         // StringIndexOutOfBoundsException.
         sum += (text.charAt(index) - 48) * weights[index];
      }

      // For "12345678" the sum is 204, and 204 mod 11 is 6, giving 11-6=5.
      int checkDigit = 11 - (sum - sum / 11 * 11);
      if (checkDigit == 10) {
         checkDigit = 0;
      }

      if (checkDigit == 11) {
         checkDigit = 5;
      }

      return com.aspose.barcode.internal.ms.System.IntegerUtil.format(checkDigit);
   }
}
