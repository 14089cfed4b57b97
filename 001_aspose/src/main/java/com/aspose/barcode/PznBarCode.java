/*
 * Encodes a normalized digit string plus check digit into a string of bar and gap symbols.
 * normalizeCodeText validates the digits through EanPatterns.padDigits, and encode may obtain a
 * check digit from ChecksumProvider, then frames the text as "*-" + digits + check digit + "*".
 * Each framed character is mapped by getCharIndex into patterns, and the 10-bit pattern is
 * expanded into ten symbols that alternate bar and gap. The display text is "PZN-" followed by the
 * digits and check digit.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.CharUtil;
import com.aspose.barcode.internal.ms.System.ConvertUtil;
import com.aspose.barcode.internal.ms.System.StringUtil;

class PznBarCode extends BarCodeRenderer {

    /**
     * Each entry is read as ten bits: the high five describe the bars and the low five the gaps of
     * one character, at the index returned by getCharIndex.
     */
    private static final int[] patterns = new int[] {
            ConvertUtil.toInt32("0011001000", 2), ConvertUtil.toInt32("1000101000", 2),
            ConvertUtil.toInt32("0100101000", 2), ConvertUtil.toInt32("1100001000", 2),
            ConvertUtil.toInt32("0010101000", 2), ConvertUtil.toInt32("1010001000", 2),
            ConvertUtil.toInt32("0110001000", 2), ConvertUtil.toInt32("0001101000", 2),
            ConvertUtil.toInt32("1001001000", 2), ConvertUtil.toInt32("0101001000", 2),

            ConvertUtil.toInt32("1000100100", 2), ConvertUtil.toInt32("0100100100", 2),
            ConvertUtil.toInt32("1100000100", 2), ConvertUtil.toInt32("0010100100", 2),
            ConvertUtil.toInt32("1010000100", 2), ConvertUtil.toInt32("0110000100", 2),
            ConvertUtil.toInt32("0001100100", 2), ConvertUtil.toInt32("1001000100", 2),
            ConvertUtil.toInt32("0101000100", 2), ConvertUtil.toInt32("0011000100", 2),

            ConvertUtil.toInt32("1000100010", 2), ConvertUtil.toInt32("0100100010", 2),
            ConvertUtil.toInt32("1100000010", 2), ConvertUtil.toInt32("0010100010", 2),
            ConvertUtil.toInt32("1010000010", 2), ConvertUtil.toInt32("0110000010", 2),
            ConvertUtil.toInt32("0001100010", 2), ConvertUtil.toInt32("1001000010", 2),
            ConvertUtil.toInt32("0101000010", 2), ConvertUtil.toInt32("0011000010", 2),

            ConvertUtil.toInt32("1000110000", 2), ConvertUtil.toInt32("0100110000", 2),
            ConvertUtil.toInt32("1100010000", 2), ConvertUtil.toInt32("0010110000", 2),
            ConvertUtil.toInt32("1010010000", 2), ConvertUtil.toInt32("0110010000", 2),
            ConvertUtil.toInt32("0001110000", 2), ConvertUtil.toInt32("0000001110", 2),
            ConvertUtil.toInt32("0000011100", 2), ConvertUtil.toInt32("0011010000", 2),

            ConvertUtil.toInt32("1001010000", 2), ConvertUtil.toInt32("0000010110", 2),
            ConvertUtil.toInt32("0101010000", 2), ConvertUtil.toInt32("0000011010", 2)
    };

    /**
     * bitWeights[j] isolates bit 9-j, so entries 0–4 cover the bar bits and entries 5–9 the gap
     * bits.
     */
    private final int[] bitWeights = new int[]
    { 0x200, 0x100, 0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1 };

    PznBarCode(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     * Digits map to 0–9 and letters, case-insensitively, to 10–35 (both 'a' and 'A' give 10); the
     * listed punctuation maps to 36–43, and any other character gives -1.
     */
    private static int getCharIndex(char x) {
        int numCaracter = -1;
        if (CharUtil.isDigit(x)) {
            numCaracter = (short) x - 48;
        } else if (CharUtil.isLetter(x)) {
            int asciiX = (short) x;
            if (CharUtil.isLower(x)) {
                asciiX -= 32;
            }
            numCaracter = asciiX - 65 + 10;
        } else {
            // Cases are character codes: space→42, '$'→38, '%'→37, '*'→39, '+'→41, '-'→36, '.'→40,
            // '/'→43.
            switch (x) {
                case 32:
                    numCaracter = 42;
                    break;
                case 36:
                    numCaracter = 38;
                    break;
                case 37:
                    numCaracter = 37;
                    break;
                case 42:
                    numCaracter = 39;
                    break;
                case 43:
                    numCaracter = 41;
                    break;
                case 45:
                    numCaracter = 36;
                    break;
                case 46:
                    numCaracter = 40;
                    break;
                case 47:
                    numCaracter = 43;
                    break;
                default:
                    break;
            }
        }
        return numCaracter;
    }

    /**
     * The normalized text is returned even when it differs from the input, unless the builder is
     * set to throw on incorrect code text.
     */
    String normalizeCodeText(String str) {
        String valStr = EanPatterns.padDigits(str, "0123456789", 6);
        if (!StringUtil.equals(valStr, str) && getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return valStr;
    }

    String encode(String data) {
        String encPZN = normalizeCodeText(data);
        // A new check digit is computed only in checksum modes 0 and 1; otherwise whatever check
        // digit is already stored goes into both the display text and the bars.
        if (getChecksumMode() == 0 || getChecksumMode() == 1) {
            EncodeResult cd = new ChecksumProvider().createChecksum(getBuilder().getSymbologyType(), encPZN);
            if (cd != null) {
                String checkDigit = cd.getText();
                if (checkDigit != null) {
                    setCheckDigit(checkDigit);
                }
            }
        }
        setDisplayText(StringUtil.concat(new String[] {"PZN-", encPZN, getCheckDigit()}));
        String forbarcode = StringUtil.concat(new String[] {"-", encPZN});
        String encodePZN = "";
        // The frame characters '*' and '-' map to pattern indices 39 and 36.
        forbarcode = "*" + forbarcode;
        forbarcode = StringUtil.concat(forbarcode, getCheckDigit()) + "*";
        int i = 0;
        while (i < forbarcode.length()) {
            int curState = patterns[getCharIndex(forbarcode.charAt(i))];
            // Worked case for '*' (pattern 0011010000): bar bits 0,0,1,1,0 and gap bits 1,0,0,0,0
            // interleave to "1*10202010".
            for (int j = 0; j < 5; j++) {
                // The mask leaves one bit and the shift moves it to bit 0, so the value is 0 or 1:
                // a set bar bit gives '2', a clear one '1'; below, a set gap bit gives '*', a
                // clear one '0'.
                switch ((curState & bitWeights[j]) >> (9 - j)) {
                    case 2:
                    case 0:
                        encodePZN = StringUtil.concat(encodePZN, '1');
                        break;
                    case 3:
                    case 1:
                        encodePZN = StringUtil.concat(encodePZN, '2');
                        break;
                }
                switch ((curState & bitWeights[j + 5]) >> (4 - j)) {
                    case 2:
                    case 0:
                        encodePZN = StringUtil.concat(encodePZN, '0');
                        break;
                    case 3:
                    case 1:
                        encodePZN = StringUtil.concat(encodePZN, '*');
                        break;
                }
            }
            i++;
        }
        return encodePZN;
    }
}
