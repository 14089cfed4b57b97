/*
 * Runs the Code128 decoder with its default options over the scan context and sorts each candidate
 * that has text into one of two read types before adding it back to the context. A leading g, h or
 * i is set aside first, so the length and digit tests see only the body. Four-digit texts from a
 * fixed list and 18-digit texts starting with 98 become SwissPostParcel at once. 13-character
 * texts shaped as R, a letter, and so on up to CH become SwissPostParcel only if their check digit
 * verifies. Every other text gets its prefix back, passes through function code parsing and
 * becomes Code128.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;
import net.sf.retrotranslator.runtime.java.lang._Character;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class Gs1ExpandedFilter {
   /**
    * Returns how many candidates were added to the context. Candidates with null or empty text are
    * neither added nor counted, and a failed SwissPostParcel check drops the candidate.
    */
   static int applyFilter(ScanContext context) {
      BarcodeCandidateList candidates = Code128Decoder.decodeEntries(context, DefaultOptions.getCode128Options());
      int count = 0;
      Iterator iterator = _Iterable.iterator(candidates);

      while(iterator.hasNext()) {
         BarcodeCandidate candidate = (BarcodeCandidate)iterator.next();
         if (!com.aspose.barcode.internal.ms.System.StringFormatter.isNullOrEmpty(candidate.getText())) {
            // Zero means no prefix was stripped, which is why the restore step below tests prefix
            // != 0.
            char prefix = 0;
            if (hasPrefixChar(candidate.getText())) {
               prefix = candidate.getText().charAt(0);
               candidate.setText(com.aspose.barcode.internal.ms.System.StringFormatter.remove(candidate.getText(), 0, 1));
            }

            // For example "0340" matches the short form, and "98" followed by sixteen digits
            // matches the long form.
            boolean isShortCode = candidate.getText().length() == 4 && isAllDigits(candidate.getText()) && isKnownCode(candidate.getText());
            boolean isLongCode = candidate.getText().length() == 18 && isAllDigits(candidate.getText()) && com.aspose.barcode.internal.ms.System.StringFormatter.startsWith(candidate.getText(), "98");
            if (!isShortCode && !isLongCode) {
               if (candidate.getText().length() == 13 && com.aspose.barcode.internal.ms.System.StringFormatter.startsWith(candidate.getText(), "R") && com.aspose.barcode.internal.ms.System.CharUtil.isLetter(com.aspose.barcode.internal.ms.System.CharUtil.toUpper(candidate.getTextChars()[1])) && com.aspose.barcode.internal.ms.System.StringFormatter.endsWith(candidate.getText(), "CH")) {
                  // The read type must be set before verifyCheckDigit, because the check digit
                  // lookup is keyed on it.
                  candidate.readType = BarCodeReadType.SwissPostParcel;
                  if (verifyCheckDigit(candidate)) {
                     context.addCandidate(candidate);
                     ++count;
                  }
                  // The continue keeps a failed candidate from falling through to the Code128
                  // path.
                  continue;
               }

               // The stripped prefix is put back so function code parsing sees the text as it was
               // decoded.
               if (prefix != 0) {
                  candidate.setText(com.aspose.barcode.internal.ms.System.StringFormatter.concatAll(new Object[]{_Character.valueOf(prefix), candidate.getText()}));
               }

               // The Pair holds a success flag and the parsed text; on failure the text is kept as
               // it is.
               Pair result = Code128Decoder.parseFunctionCode(context, candidate.getText());
               if (((Boolean)result.getFirst()).booleanValue()) {
                  candidate.setText((String)result.getSecond());
               }

               candidate.readType = BarCodeReadType.Code128;
               context.addCandidate(candidate);
               ++count;
            } else {
               candidate.readType = BarCodeReadType.SwissPostParcel;
               context.addCandidate(candidate);
               ++count;
            }
         }
      }

      return count;
   }

   /**
    * Uses only the digit characters. The last digit is compared with the check digit that the
    * lookup computes for the remaining digits under the candidate's read type. On a match it
    * becomes the label.
    */
   private static boolean verifyCheckDigit(BarcodeCandidate candidate) {
      // For "RA123456789CH" the digits are "123456789", so the check digit is "9" and the payload
      // is "12345678".
      String digits = extractDigits(candidate.getText());
      // No digits means there is nothing to check, and the substring below would otherwise start
      // at -1.
      if (digits.length() == 0) {
         return false;
      }
      String checkDigit = com.aspose.barcode.internal.ms.System.StringFormatter.substring(digits, digits.length() - 1, 1);
      String computed = null;
      String payload = com.aspose.barcode.internal.ms.System.StringFormatter.substring(digits, 0, digits.length() - 1);
      Decoder lookup = new Decoder();
      DecodeResult result = lookup.lookup(candidate.readType, payload);
      if (result != null) {
         String value = result.getCheckDigit();
         if (value != null) {
            computed = value;
         }
      }

      // A null lookup result or a null check digit leaves computed null, which fails the
      // candidate.
      if (computed != null && com.aspose.barcode.internal.ms.System.StringFormatter.areEqual(computed, checkDigit)) {
         candidate.setLabel(computed);
         candidate.setText(candidate.getText());
         return true;
      } else {
         return false;
      }
   }

   private static boolean isAllDigits(String text) {
      for(int index = 0; index < text.length(); ++index) {
         if (!com.aspose.barcode.internal.ms.System.CharUtil.isDigit(text.charAt(index))) {
            return false;
         }
      }

      return true;
   }

   private static String extractDigits(String text) {
      String digits = "";

      for(int index = 0; index < text.length(); ++index) {
         char current = text.charAt(index);
         if (com.aspose.barcode.internal.ms.System.CharUtil.isDigit(current)) {
            digits = com.aspose.barcode.internal.ms.System.StringFormatter.concat(digits, com.aspose.barcode.internal.ms.System.CharUtil.charToString(current));
         }
      }

      return digits;
   }

   /**
    * The seven codes are rebuilt on each call and compared exactly.
    */
   private static boolean isKnownCode(String code) {
      GenericList<String> codes = new GenericList<String>();
      codes.addItem("0327");
      codes.addItem("0322");
      codes.addItem("0340");
      codes.addItem("0341");
      codes.addItem("0610");
      codes.addItem("1007");
      codes.addItem("2512");
      Iterator iterator = _Iterable.iterator(codes);

      while(iterator.hasNext()) {
         String knownCode = (String)iterator.next();
         if (com.aspose.barcode.internal.ms.System.StringFormatter.areEqual(knownCode, code)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Only the character at index 0 counts, so leading whitespace hides a prefix; a null or
    * whitespace-only text has none.
    */
   private static boolean hasPrefixChar(String text) {
      if (text != null && com.aspose.barcode.internal.ms.System.StringFormatter.trim(text).length() != 0) {
         char first = text.charAt(0);
         return first == 'g' || first == 'h' || first == 'i';
      } else {
         return false;
      }
   }
}
