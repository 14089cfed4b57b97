package com.aspose.barcoderecognition;

class VinResultFilter {
   static int filterVins(PatternRange range) {
      BarcodeResultList results = NarrowBarRowDecoder.getInstance().decode(range, SingletonProvider.getDecodeType());
      if (results.size() > 0) {
         for (BarcodeResult result : results) {
            if (com.aspose.barcode.internal.ms.System.Strings.isNullOrEmpty(result.getText())) {
               continue;
            }

            if (result.getText().length() == 18 && result.getText().charAt(0) == 'I') {
               result.setText(com.aspose.barcode.internal.ms.System.Strings.remove(result.getText(), 0, 1));
            }

            // a VIN has 17 characters and never contains I, O or Q
            if (result.getText().length() != 17
                  || com.aspose.barcode.internal.ms.System.Strings.indexOf(result.getText(), 'I') > -1
                  || com.aspose.barcode.internal.ms.System.Strings.indexOf(result.getText(), 'O') > -1
                  || com.aspose.barcode.internal.ms.System.Strings.indexOf(result.getText(), 'Q') > -1) {
               continue;
            }

            // correctCheckDigit passes this key to Decoder.create.
            result.key = 16777216L;
            // Checksum validation 2 accepts without checking the check digit. The cast expects range to
            // be a ScanLine2.
            if (com.aspose.barcode.internal.ms.lang.TypeHelper.cast(range, ScanLine2.class).binarizer.getChecksumValidation() != 2
                  && !correctCheckDigit(result)) {
               continue;
            }

            range.add(result);
         }
      }

      // The count covers every decoded result, including those rejected above.
      return results.size();
   }

   /**
    * Returns true and sets the label to the computed character when it equals the character at
    * index 8. A null DecodeResult or a null computed value counts as a mismatch.
    */
   private static boolean correctCheckDigit(BarcodeResult result) {
      String text = result.getText();
      String checkChar = com.aspose.barcode.internal.ms.System.Chars.toString(text.charAt(8));
      String expected = null;
      String value = text;
      DecodeResult decodeResult = new Decoder().create(result.key, value);
      if (decodeResult != null) {
         String computed = decodeResult.getValue();
         if (computed != null) {
            expected = computed;
         }
      }

      if (expected != null && com.aspose.barcode.internal.ms.System.Strings.equals(expected, checkChar)) {
         result.setLabel(expected);
         result.setText(value);
         return true;
      }

      return false;
   }
}
