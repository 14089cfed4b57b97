/*
 * Runs the registered readers with the UPC/EAN options over the scan context and turns each
 * candidate's coded values into digits with convertParity. Only 12-digit candidates whose parity
 * pattern gives BarCodeReadType.UPCA are kept. Unless the image's isMerged() returns 2, the last
 * digit must also match the check digit from the lookup. That digit then becomes the label and is
 * removed from the text.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.CharBuilder;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class UpcEanFilter {
   static int applyFilter(ScanContext context) {
      BarcodeCandidateList candidates = ReaderRegistry.getInstance().decode(context, DefaultOptions.getUpcEanOptions());
      Iterator iterator = _Iterable.iterator(candidates);

      while(iterator.hasNext()) {
         BarcodeCandidate candidate = (BarcodeCandidate)iterator.next();
         if (com.aspose.barcode.internal.ms.System.StringFormatter.isNullOrEmpty(candidate.getText()) || !convertParity(candidate)) {
            continue;
         }

         if (((ImageContext)com.aspose.barcode.internal.ms.lang.ObjectCast.cast(context, ImageContext.class)).image.isMerged() != 2 && !verifyCheckDigit(candidate)) {
            continue;
         }

         context.addCandidate(candidate);
      }

      // Returns the number of decoded candidates, not the number added to the context.
      return candidates.size();
   }

   private static boolean verifyCheckDigit(BarcodeCandidate candidate) {
      String text = candidate.getText();
      // The text here is the 12 converted digits, so the check digit is at index 11 and the
      // payload is the first 11.
      String checkDigit = com.aspose.barcode.internal.ms.System.StringFormatter.substring(text, text.length() - 1, 1);
      String computed = null;
      String payload = com.aspose.barcode.internal.ms.System.StringFormatter.substring(text, 0, text.length() - 1);
      Decoder lookup = new Decoder();
      DecodeResult result = lookup.lookup(candidate.readType, payload);
      if (result != null) {
         String value = result.getCheckDigit();
         if (value != null) {
            computed = value;
         }
      }

      if (computed != null && com.aspose.barcode.internal.ms.System.StringFormatter.areEqual(computed, checkDigit)) {
         candidate.setLabel(computed);
         candidate.setText(payload);
         return true;
      } else {
         return false;
      }
   }

   // Each value carries a digit plus an offset of 0, 10 or 20 that marks its parity set
   private static boolean convertParity(BarcodeCandidate candidate) {
      CharBuilder digits = new CharBuilder();
      CharBuilder parity = new CharBuilder();

      for(int index = 0; index < candidate.getText().length(); ++index) {
         char value = candidate.getText().charAt(index);
         if (value < 10) {
            parity.append('F');
            digits.append((char)('0' + value));
         } else if (value < 20) {
            parity.append('S');
            digits.append((char)('0' + value - 10));
         } else {
            parity.append('T');
            digits.append((char)('0' + value - 20));
         }
      }

      // Six values under 10 followed by six values of 20 or more select 8192; any other pattern,
      // or a text of another length, selects 512.
      candidate.readType = com.aspose.barcode.internal.ms.System.StringFormatter.areEqual(parity.toString(), "FFFFFFTTTTTT")?8192L:512L;
      candidate.setTextChars(com.aspose.barcode.internal.ms.System.StringFormatter.toCharArray(digits.toString()));
      // The text is replaced even when the method returns false.
      return candidate.readType == BarCodeReadType.UPCA && candidate.getTextChars().length == 12;
   }
}
