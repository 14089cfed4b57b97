/*
 * Builds the Code 11 module string. The text is filtered to digits and '-', and an optional
 * checksum from ChecksumProvider is appended depending on the checksum mode. Each character is
 * then replaced by its table pattern, with a start/stop pattern before and after.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Long;

class Code11Encoder extends BarCodeRenderer {

    /**
     * Indices 0-9 are digits, 10 is '-', and 11 is used only as the start and stop pattern.
     */
    private static final String[] codeTable = {"1010110", "11010110", "10010110", "11001010",
        "10110110", "11011010", "10011010", "10100110",
        "11010010", "1101010", "1011010", "10110010"};

    Code11Encoder(BarCodeBuilder builder) {
        super(builder);
    }

    String filterText(String valueText) {
        String strFiltered = EanPatterns.filterChars(valueText, "0123456789-");
        if (!StringFormatter.areEqual(strFiltered, valueText)) {
            if (getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }
        return strFiltered;
    }

    String encode(String valueText)
    {
        String text = filterText(valueText);
        // The base text is set before the checksum is added, so it holds only the filtered input.
        setBaseText(text);

        // Mode 2 is rejected for symbologies that ChecksumProvider says require a checksum.
        if (getChecksumMode() == 2 && ChecksumProvider.requiresChecksum(getBuilder()
            .getSymbologyType())) {
            throw new BarCodeException(StringFormatter.format("Unable to use {0} symbology without checksum.",
                new Object[]{_Long.valueOf(getBuilder().getSymbologyType())}));
        }

        // Only modes 0 and 1 append a checksum; a null calculator or null checksum text leaves the
        // text unchanged.
        if (getChecksumMode() == 0 || getChecksumMode() == 1) {
            EncodeResult calculator = new ChecksumProvider().createChecksum(getBuilder().getSymbologyType(),
                    text);
            if (calculator != null) {
                String checksum = calculator.getText();
                if (checksum != null) {
                    setChecksumText(checksum);
                    text = StringFormatter.concatPair(text, checksum);
                }
            }
        }

        TextBuilder strBld = new TextBuilder();
        // Start and stop pattern around the encoded characters
        strBld.append(codeTable[11]);

        for (int i = 0; i < text.length(); ++i) {
            char code = text.charAt(i);
            // Checksum characters go through the same table, so a '-' check character is encoded
            // as index 10.
            strBld.append(codeTable[this.getCharIndex(code)]);
        }

        strBld.append(codeTable[11]);
        return strBld.toString();
    }

    private int getCharIndex(char code) {
        int val = -1;
        if (CharHelper.isDigit(code)) {
            val = (int) code - 48;
        } else if (code == '-') {
            val = 10;
        }

        if (val == -1) {
            throw new BarCodeException("Encoder error: code not correct (not code11)");
        }
        return val;
    }
}
