/*
 * Turns a digit string into GTIN-14 text for the parent GS1 encoder. padDigits normalises the
 * digits to maxDigits (13), an EAN-13 checksum character is appended, and the text gets the (01)
 * prefix.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringExtensions;

/**
 * GTIN-14 Barcode class.
 *
 */

class Gtin14Barcode extends Gtin14Gs1Barcode {
    Gtin14Barcode(BarCodeBuilder builder) {
        super(builder);

        maxDigits = 13;
    }

    /**
     * If padDigits changed the input and the builder is set to throw, a BarCodeException is
     * raised; otherwise the adjusted digits are used without notice.
     */
    String validateDigits(String s1) {
        String s = EanPatterns.padDigits(s1, "0123456789", maxDigits);

        if (!StringExtensions.areEqual(s, s1) && getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
         	  throw new BarCodeException(getInvalidCodeTextMessage());
         }
         return s;
    }
    
    /**
     * For digits d the prefix steps give "01d", then "(01d", then "(01)d", because ")" is inserted
     * at index 3. The check character is skipped when the calculator or its text is null.
     */
    String buildGtinText(String s) {
        s = validateDigits(s);
        EncodeResult checkdigitcalculator = new ChecksumProvider().createChecksum(Symbology.EAN13, s);

        if (checkdigitcalculator != null) {
            String s1 = checkdigitcalculator.getText();
            if (s1 != null) {
                s = StringExtensions.appendChar(s, s1.charAt(0));
            }
        }

        // Prefix with application identifier "(01)"
        return StringExtensions.insert(StringExtensions.insert(StringExtensions.concat(new String[]{"01",
                s}), 0, "("), 3, ")");
    }


    /**
     * The text is built twice from the same input. With throwing enabled, bad input fails in the
     * first build, before the code text is set.
     */
    String encode(String s) {
        setCodeText(buildGtinText(s));
        return super.encode(buildGtinText(s));
    }
}
