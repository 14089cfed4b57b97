/*
 * Validates element data as VIN text. decode takes the inner text, normalises it and checks its
 * length and letters. Unless checksum validation is off, it then calls checkManufacturer, which
 * requires both a manufacturer name from ManufacturerLookup and a ninth character matching the
 * calculator from ChecksumFactory.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.helpers.CharacterUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.validation.ManufacturerInfo;
import com.aspose.barcode.internal.validation.ManufacturerLookup;

class VinRecognizer extends Code39Decoder {
   @Override
   public Decoder createInstance() {
      return new VinRecognizer();
   }

   @Override
   public Decoder.DecodeResult decode(Integer[] elements, BaseDecodeType decodeType, DecodeOptions options) {
      Decoder.DecodeResult result = new Decoder.DecodeResult(DecodeType.VIN, elements);
      String vin = IntegerArrayUtils.subString(elements, 1, elements.length - 2);
      if (StringUtils.isNullOrEmpty(vin)) {
         return null;
      } else {
         // An 18-character text with a leading 'I' loses that character, so 'I' followed by 17
         // characters becomes those 17.
         if (vin.length() == 18 && vin.charAt(0) == 'I') {
            vin = StringUtils.remove(vin, 0, 1);
         }

         if (vin.length() != 17) {
            return null;
         } else if (StringUtils.indexOf(vin, 'I') <= -1 && StringUtils.indexOf(vin, 'O') <= -1 && StringUtils.indexOf(vin, 'Q') <= -1) {
            // With validation on, a failed manufacturer or check-digit test rejects the text. A
            // pass sets checkLevel to 3, sets the manufacturer name and keeps the checked value.
            if (ChecksumValidation.OFF != options.checksumValidation) {
               Decoder.DecodeCheck check = this.checkManufacturer(vin);
               if (null == check) {
                  return null;
               }

               result.manufacturer = check.manufacturer;
               result.checkLevel = 3;
               vin = check.vin;
            }

            result.value = vin;
            return result;
         } else {
            return null;
         }
      }
   }

   protected Decoder.DecodeCheck checkManufacturer(String vin) {
      Decoder.DecodeCheck res = new Decoder.DecodeCheck();
      String vinCopy = vin;
      // The ninth character (index 8) is compared as a one-character string with the calculator's
      // output, so '7' must equal "7".
      String digit = CharacterUtils.valueOf(vinCopy.charAt(8));
      String segment = null;
      String lookupValue = vinCopy;
      ManufacturerLookup vinLookup = new ManufacturerLookup();

      ManufacturerInfo info = vinLookup.lookup(DecodeType.VIN, lookupValue);
      if (info != null) {
         String name = info.getName();
         if (name != null) {
            segment = name;
         }
      }

      ChecksumCalculator calculator = new ChecksumFactory().createDecoder(DecodeType.VIN, lookupValue);
      // Returns null when no manufacturer name was found, no calculator was created for the text,
      // or the digits differ.
      if (segment != null && calculator != null && StringUtils.equals(digit, calculator.calculate())) {
         res.manufacturer = segment;
         res.vin = lookupValue;
         return res;
      }

      return null;
   }
}
