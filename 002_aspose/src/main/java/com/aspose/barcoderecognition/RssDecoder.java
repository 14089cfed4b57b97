/*
 * Decodes one scanned range as a fixed-width symbology: it checks the width count and the end
 * widths, runs the symbology's sequence decoder, and wraps an accepted, non-blank result as a
 * single BarcodeResult. decode turns a rejected attempt into an empty list instead of null.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class RssDecoder {
   static BarcodeResultList decode(PatternRange range, BarcodeSymbology symbology) {
      BarcodeResultList results = new BarcodeResultList();
      BarcodeResultList rssResults = tryDecode(range, symbology);
      if (rssResults != null && rssResults.size() > 0) {
         results.addAll(rssResults);
      }

      return results;
   }

   private static BarcodeResultList tryDecode(PatternRange range, BarcodeSymbology symbology) {
      BarcodeResultList results = new BarcodeResultList();
      IntList widths = range.getPattern(range.getLength());
      // For this one flag value extra widths are allowed; every other symbology needs exactly
      // getElementCount widths, for example 9 for a data count of 4.
      if (symbology.getFlags() == 35184372088832L) {
         if (widths.size() < symbology.getElementCount()) {
            return null;
         }
      } else if (widths.size() != symbology.getElementCount()) {
         return null;
      }

      // The common factor of all widths serves as the narrow width for the end-width check.
      int narrowWidth = widths.getCommonFactor();
      if (!symbology.isInRange((widths.get(0)).intValue(), (widths.get(widths.size() - 1)).intValue(), narrowWidth)) {
         return null;
      } else {
         String decoded = null;

         // Any RuntimeException from the decoder is treated as no result instead of propagating.
         try {
            decoded = symbology.decodeSequence(widths);
         } catch (RuntimeException e) {
            decoded = null;
         }

         if (decoded != null && !"".equals(Strings.trim(decoded))) {
            // Without a checksum, a result is accepted only with checksum validation 2.
            if (TypeHelper.cast(range, ScanLine2.class).binarizer.getChecksumValidation() != 2 && !symbology.hasChecksum()) {
               return null;
            } else if (Strings.isNullOrEmpty(decoded)) {
               return null;
            } else {
               // Only trailing whitespace is removed; leading whitespace stays in the result text.
               String normalized = Strings.trimEnd(decoded);
               BarcodeResult rssResult = new BarcodeResult(normalized, 2, widths.size() - 3, (char)0, (char)0, symbology.getFlags());
               rssResult.setDeviation(100.0F);
               results.add(rssResult);
               return results;
            }
         } else {
            return null;
         }
      }
   }
}
