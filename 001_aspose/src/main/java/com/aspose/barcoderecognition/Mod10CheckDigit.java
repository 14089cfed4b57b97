/*
 * Computes a weighted modulo-10 check digit for the digit string given at construction.
 */
package com.aspose.barcoderecognition;

class Mod10CheckDigit implements LookupResult {
   private final String value;

   public Mod10CheckDigit(String value) {
      this.value = value;
   }

   public String getCheckDigit() {
      // A null or whitespace-only value yields null instead of a digit.
      return this.value != null && !"".equals(com.aspose.barcode.internal.ms.System.StringFormatter.trim(this.value))?this.computeCheckDigit(this.value):null;
   }

   // Weights 3 and 1 alternate starting from the rightmost digit
   private String computeCheckDigit(String digits) {
      int oddSum = 0;
      int evenSum = 0;
      char[] chars = com.aspose.barcode.internal.ms.System.StringFormatter.toCharArray(digits);
      com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper.reverse(com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper.wrap(chars));
      digits = com.aspose.barcode.internal.ms.System.StringFormatter.fromChars(chars);

      for(int index = 0; index < digits.length(); ++index) {
         if (index % 2 == 0) {
            oddSum += com.aspose.barcode.internal.ms.System.IntegerUtil.parse(com.aspose.barcode.internal.ms.System.CharUtil.charToString(digits.charAt(index)));
         } else {
            evenSum += com.aspose.barcode.internal.ms.System.IntegerUtil.parse(com.aspose.barcode.internal.ms.System.CharUtil.charToString(digits.charAt(index)));
         }
      }

      // For "123", the reversed "321" gives oddSum 3+1=4 and evenSum 2, so 3*4+2=14, 14%10=4 and
      // 10-4=6. The outer %10 turns a total that is a multiple of 10 into 0 rather than 10.
      int checkDigit = (10 - (3 * oddSum + evenSum) % 10) % 10;
      return com.aspose.barcode.internal.ms.System.IntegerUtil.format(checkDigit);
   }
}
