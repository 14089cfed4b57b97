/*
 * Renders PZN codes: formatCodeText passes the text through EanPatterns.padDigits, and
 * getExtraText adds a checksum from ChecksumProvider and sets the "PZN-" base text. getExtraText
 * then frames the digits as "*-" + digits + checksum + "*" and turns each character into ten
 * symbols. The symbols come from the character's 10-bit entry in patterns, found through
 * getCharIndex; the top five bits give bars and the bottom five give gaps, interleaved.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.ConvertHelper;
import com.aspose.barcode.internal.ms.System.Strings;

class PznGenerator extends BarCodeRenderer {

    PznGenerator(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    /**
     * bitMasks[j] selects bit 9 - j, so entries 0 to 4 read the bar bits and entries 5 to 9 read
     * the gap bits of a pattern.
     */
    private final int[] bitMasks = {512, 256, 128, 64, 32, 16, 8, 4, 2, 1};

    /**
     * Digits map to 0 to 9 and letters of either case to 10 onwards, with 'A' as 10 and 'Z' as 35.
     * The punctuation in the switch maps to 36 to 43, and any other character returns -1.
     */
    private static int getCharIndex(char chr) {
        int idx = -1;
        if (CharHelper.isDigit(chr)) {
            idx = (short) chr - '0';
        } else if (CharHelper.isLetter(chr)) {
            idx = (short) chr;
            if (CharHelper.isLower(chr))
                idx -= 32;
            idx -= 'A';
            idx += 10;
        } else {
            switch (chr) {
                case '-':
                    idx = 36;
                    break;
                case '$':
                    idx = 38;
                    break;
                case '%':
                    idx = 37;
                    break;
                case '+':
                    idx = 41;
                    break;
                case ' ':
                    idx = 42;
                    break;
                case '*':
                    idx = 39;
                    break;
                case '.':
                    idx = 40;
                    break;
                case '/':
                    idx = 43;
                    break;
            }
        }
        return idx;
    }


    @Override
    String formatCodeText(String codeText) {
        // A result that differs from the input raises BarCodeException only when the builder asks
        // for exceptions; otherwise the helper's result is used.
        String formattedText = EanPatterns.padDigits(codeText, "0123456789", 6);
        if (!Strings.areEqual(formattedText, codeText) && getBuilder().getThrowExceptionWhenCodeTextIncorrect())
            throw new BarCodeException(getInvalidCodeTextMessage());

        return formattedText;
    }


    @Override
    String getExtraText(String codeText) {
        String extraText;
        String fullText;
        String pzn;

        codeText = formatCodeText(codeText);
        // A checksum is computed and stored only when the scaled width is 0 or 1; otherwise the
        // checksum text already stored is reused, as it is when the provider returns null.
        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            ChecksumProvider checksumProvider = new ChecksumProvider();
            EncodeResult checksum = checksumProvider.createChecksum(getBuilder().getSymbologyType(), codeText);
            if (checksum != null) {
                String checksumText = checksum.getText();
                if (checksumText != null) {
                    setChecksumText(checksumText);
                }
            }
        }
        setBaseText(Strings.concat(new String[]{"PZN-", codeText, getChecksumText()}));
        fullText = Strings.concat(new String[]{"-", codeText});
        pzn = Strings.concat(new String[]{"*", fullText});
        pzn = Strings.concatPair(pzn, getChecksumText());
        pzn = Strings.concatPair(pzn, "*");
        extraText = "";
        // Each character gives five bar/gap pairs. For '0', pattern 0011001000 yields
        // "101*202010": a bar bit of 0 gives '1' and 1 gives '2', and a gap bit of 0 gives '0' and
        // 1 gives '*'.
        for (int i = 0; i < pzn.length(); i++) {
            char chr = pzn.charAt(i);
            int baseCode = patterns[getCharIndex(chr)];
            for (int j = 0; j < 5; j++) {
                switch ((baseCode & bitMasks[j]) >> (9 - j)) {
                    case 0:
                    case 2:
                        extraText = Strings.appendChar(extraText, '1');
                        break;
                    case 1:
                    case 3:
                        extraText = Strings.appendChar(extraText, '2');
                        break;
                }
                switch ((baseCode & bitMasks[j + 5]) >> (4 - j)) {
                    case 0:
                    case 2:
                        extraText = Strings.appendChar(extraText, '0');
                        break;
                    case 1:
                    case 3:
                        extraText = Strings.appendChar(extraText, '*');
                        break;
                }
            }
        }
        return extraText;
    }

    /**
     * Indexed by getCharIndex; each entry is a 10-bit value whose high five bits are bar widths
     * and low five bits are gap widths.
     */
    private final static int[] patterns = new int[]{
            ConvertHelper.toInt32("0011001000", 2),
            ConvertHelper.toInt32("1000101000", 2),
            ConvertHelper.toInt32("0100101000", 2),
            ConvertHelper.toInt32("1100001000", 2),
            ConvertHelper.toInt32("0010101000", 2),
            ConvertHelper.toInt32("1010001000", 2),
            ConvertHelper.toInt32("0110001000", 2),
            ConvertHelper.toInt32("0001101000", 2),
            ConvertHelper.toInt32("1001001000", 2),
            ConvertHelper.toInt32("0101001000", 2),
            ConvertHelper.toInt32("1000100100", 2),
            ConvertHelper.toInt32("0100100100", 2),
            ConvertHelper.toInt32("1100000100", 2),
            ConvertHelper.toInt32("0010100100", 2),
            ConvertHelper.toInt32("1010000100", 2),
            ConvertHelper.toInt32("0110000100", 2),
            ConvertHelper.toInt32("0001100100", 2),
            ConvertHelper.toInt32("1001000100", 2),
            ConvertHelper.toInt32("0101000100", 2),
            ConvertHelper.toInt32("0011000100", 2),
            ConvertHelper.toInt32("1000100010", 2),
            ConvertHelper.toInt32("0100100010", 2),
            ConvertHelper.toInt32("1100000010", 2),
            ConvertHelper.toInt32("0010100010", 2),
            ConvertHelper.toInt32("1010000010", 2),
            ConvertHelper.toInt32("0110000010", 2),
            ConvertHelper.toInt32("0001100010", 2),
            ConvertHelper.toInt32("1001000010", 2),
            ConvertHelper.toInt32("0101000010", 2),
            ConvertHelper.toInt32("0011000010", 2),
            ConvertHelper.toInt32("1000110000", 2),
            ConvertHelper.toInt32("0100110000", 2),
            ConvertHelper.toInt32("1100010000", 2),
            ConvertHelper.toInt32("0010110000", 2),
            ConvertHelper.toInt32("1010010000", 2),
            ConvertHelper.toInt32("0110010000", 2),
            ConvertHelper.toInt32("0001110000", 2),
            ConvertHelper.toInt32("0000001110", 2),
            ConvertHelper.toInt32("0000011100", 2),
            ConvertHelper.toInt32("0011010000", 2),
            ConvertHelper.toInt32("1001010000", 2),
            ConvertHelper.toInt32("0000010110", 2),
            ConvertHelper.toInt32("0101010000", 2),
            ConvertHelper.toInt32("0000011010", 2)};
}
