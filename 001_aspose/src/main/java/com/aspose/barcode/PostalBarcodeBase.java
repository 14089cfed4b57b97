/*
 * Encodes digits in pairs, each pair weaving the five-element pattern of its first digit with that
 * of its second. encode normalizes the text for the subclass, decides whether a check digit is
 * added, pads to an even length, turns each pair into bits and frames the result; subclasses
 * change only padding, display joining and borders.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Character;

class PostalBarcodeBase extends BarCodeRenderer {

    /**
     * Wide/narrow patterns for digits 0 to 9; each holds exactly two 'w' among five elements.
     */
    private final String[] barPatterns = new String[]{"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn"};

    PostalBarcodeBase(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     * Pads to a fixed digit count for three subclasses (9, 13 and 6 digits); when that gives an
     * empty value, or for any other class, only the digits are kept. Any change throws when the
     * settings ask for it.
     */
    String normalizeText(String text) {
        String value = StringFormatter.EMPTY;
        if (this instanceof ConcatBarcode) {
            value = EanPatterns.padDigits(text, EanPatterns.digits, 9);
        }
        if (this instanceof Itf14BorderedBarcode) {
            value = EanPatterns.padDigits(text, EanPatterns.digits, 13);
        }
        if (this instanceof PostalSixBarcode) {
            value = EanPatterns.padDigits(text, EanPatterns.digits, 6);
        }
        if (StringFormatter.areEqual(value, StringFormatter.EMPTY)) {
            value = EanPatterns.filterChars(text, EanPatterns.digits);
        }

        if (!StringFormatter.areEqual(value, text) && getSettings().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidTextMessage());
        }
        return value;
    }

    String encode(String text) {
        text = normalizeText(text);
        setDisplayText(text);
        boolean isItf6 = getSettings().getSymbologyType() == Symbology.ITF6;
        boolean isItf14 = getSettings().getSymbologyType() == Symbology.ITF14;
        boolean isOpc = getSettings().getSymbologyType() == Symbology.OPC;
        // A check digit is added in mode 1 for any symbology and in mode 0 only for ITF14 and OPC;
        // ITF6 never gets one.
        boolean addCheckDigits = getCheckSumMode() == 1
                || (isItf14 && getCheckSumMode() == 0)
                || (isOpc && getCheckSumMode() == 0);
        if (isItf6) {
            addCheckDigits = false;
        }

        // Pairing needs an even total: "12345" without a check digit becomes "012345", and "1234"
        // becomes "01234" before its check digit is appended.
        if ((!addCheckDigits && text.length() % 2 == 1)
                || (addCheckDigits && text.length() % 2 == 0)) {
            text = StringFormatter.concatObjects(new Object[]{_Character.valueOf('0'), text});
        }

        if (addCheckDigits) {
            ChecksumProvider factory = new ChecksumProvider();
            EncodeResult checkDigitCalc = factory.createChecksum(getSettings().getSymbologyType(), text);
            if (checkDigitCalc != null) {
                String checksum = checkDigitCalc.getText();
                if (checksum != null) {
                    setCheckSum(checksum);
                    text = StringFormatter.concat(text, checksum);
                }
            }
        }

        // The display text was set before the '0' padding, so it shows the normalized digits;
        // joinSegments decides how the checksum joins them.
        setDisplayText(joinSegments(getDisplayText(), getCheckSum()));

        String textEncoding = "";
        for (int i = 0; i < text.length(); i += 2) {
            String pair = digitPairPattern((text.charAt(i) - '0') * 10 + text.charAt(i + 1) - '0');
            textEncoding = StringFormatter.concat(textEncoding, EanPatterns.wideNarrowToBits(pair));
        }

        textEncoding = StringFormatter.concatAll(new String[]{"1010", textEncoding});
        textEncoding = StringFormatter.concatAll(new String[]{textEncoding, "201"});

        return textEncoding;
    }

    String joinSegments(String encoded1, String encoded2) {
        return encoded1;
    }

    /**
     Interleaves the patterns of the two digits of the given number.
     */
    private String digitPairPattern(int index) {
        // For 12, "wnnnw" and "nwnnw" interleave to "wnnwnnnnww".
        String value = "";
        String pattern1 = barPatterns[index / 10];
        String pattern2 = barPatterns[index % 10];
        for (int i = 0; i < pattern1.length(); i++) {
            value = StringFormatter.concatObjects(new Object[]{value, _Character.valueOf(pattern1.charAt(i)),
                    _Character.valueOf(pattern2.charAt(i))});
        }
        return value;
    }

}
