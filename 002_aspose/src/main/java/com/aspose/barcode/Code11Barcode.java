/*
 * Turns Code 11 text into module bits. getExtraText filters the text to digits and '-', may append
 * check characters from ChecksumProvider, and then frames the sequence between two start/stop
 * patterns, mapping each character through indexOf.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class Code11Barcode extends BarCodeRenderer {
    /**
     * Indices 0-9 hold the digits, 10 the dash, and 11 the start/stop pattern used at both ends.
     */
    private static final String[] patterns =
    {
        "1010110", // 0
        "11010110", // 1
        "10010110", // 2
        "11001010", // 3
        "10110110", // 4
        "11011010", // 5
        "10011010", // 6
        "10100110", // 7
        "11010010", // 8
        "1101010", // 9
        "1011010", // -
        "10110010" // start/stop
    };

    Code11Barcode(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String text) {
        // Other characters are removed; a change raises an error only when the builder's throw
        // flag is on.
        String formatted = EanPatterns.filterChars(text, "0123456789-");
        if (!Strings.equals(formatted, text) && getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return formatted;
    }

    @Override
    String getExtraText(String text) {
        text = formatCodeText(text);
        setBaseText(text);
        // getEnableChecksum() is the checksum setting. A value of 2 skips the checksum, which
        // is refused for symbologies listed by requiresChecksum. A value of 0 or 1 appends it.
        if (getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType()))
            throw new BarCodeException(Strings.format("Unable to use {0} symbology without checksum.",
                    new Object[] { getBuilder().getSymbologyType() }));
        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            ChecksumProvider checksumProvider = new ChecksumProvider();
            // Uses the builder's symbology rather than a fixed Code11 value. A null result or null
            // text leaves the data unchanged.
            EncodeResult checksum = checksumProvider.createChecksum(getBuilder().getSymbologyType(), text);
            if (checksum != null) {
                String checksumText = checksum.getText();
                if (checksumText != null) {
                    setChecksumText(checksumText);
                    // The check text is appended before framing, so it is encoded like data. The
                    // Code11 calculator only emits digits or '-', and indexOf accepts both.
                    text = Strings.concat(text, checksumText);
                }
            }
        }
        TextBuffer result = new TextBuffer();
        result.append(patterns[11]); // add startChar
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            // Add code of encoded symbol to result code text
            result.append(patterns[indexOf(ch)]);
        }
        result.append(patterns[11]); // Add stop

        return result.toString();
    }

    private int indexOf(char ch) {
        int result = -1;
        if (Chars.isDigit(ch)) {
            // Example: '3' gives 51 - 48 = 3, which selects "11001010".
            result = (short) ch - 48;
        } else if (ch == '-') {
            result = 10;
        }
        if (result == -1)
            throw new BarCodeException("Encoder error: code not correct (not code11)");
        return result;
    }
}
