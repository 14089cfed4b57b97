/*
 * Turns interleaved 2 of 5 codes into digit text, two digits per code, and optionally verifies a
 * checksum before returning the raw result.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.runtime.IntFormatter;
import com.aspose.barcode.internal.util.StringUtils;

class Interleaved2Of5Decoder extends Decoder {
   @Override // com.aspose.barcode.internal.decoding2.Decoder
   public Decoder copy() {
      // The decoder holds no state, so a fresh instance serves as its copy.
      return new Interleaved2Of5Decoder();
   }

   @Override // com.aspose.barcode.internal.decoding2.Decoder
   public Decoder.DecodeResult decode(Integer[] codes, BaseDecodeType type, DecodeOptions options) {
      Decoder.RawResult decoded = new Decoder.RawResult(
            DecodeType.INTERLEAVED_2_OF_5, codes
      );
      String text = this.toTwoDigitString(codes);
      // Empty codes yield empty text and therefore no result.
      if (StringUtils.isNullOrEmpty(text)) {
         return null;
      } else {
         if (options.checksumValidation == ChecksumValidation.ON) {
            Decoder.DecodeCheck check = verifyChecksum(
                  text, DecodeType.INTERLEAVED_2_OF_5, 1
            );
            if (null == check) {
               return null;
            }

            // A verified checksum raises confidence to 3 and swaps in the checked text; a failed
            // check rejects the whole symbol.
            decoded.confidence = 3;
            decoded.checksum = check.checksum;
            text = check.text;
         }

         decoded.data = text;
         return decoded;
      }
   }

   protected String buildSymbolString(Integer[] codes) {
      return toTwoDigitString(codes);
   }

   protected String toTwoDigitString(Integer[] codes) {
      TextBuilder builder = new TextBuilder();

      for(int i = 0; i < codes.length; ++i) {
         // Each code is reduced modulo 100 and zero-padded to two digits, so {7, 45, 123} becomes
         // "074523".
         builder.append(IntFormatter.format(codes[i] % 100, "D2"));
      }

      return builder.toString();
   }
}
