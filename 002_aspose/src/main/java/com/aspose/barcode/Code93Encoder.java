/*
 * Builds the module string for a Code 93 symbol from text limited to its 43 symbols.
 * formatCodeText filters the input and may throw. getExtraText then lays down the index-47
 * pattern, one 9-module pattern per character, the check characters from ChecksumProvider when
 * checksums are on, the index-47 pattern again and one final bar module. Check characters arrive
 * either as single symbols or as three-character escapes, and the escapes map to the four patterns
 * at indexes 43 to 46.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.StringIndexMap;

class Code93Encoder extends BarCodeRenderer {
    /**
     * Indexed by symbol value: 0-42 follow the order of the lookup string used below, 43-46 are
     * the four shift escapes, and 47 is the pattern placed at both ends.
     */
    private static final String[] barPatterns = new String[] { "100010100", "101001000", "101000100", "101000010", "100101000", "100100100", "100100010", "101010000", "100010010", "100001010", "110101000", "110100100", "110100010", "110010100", "110010010", "110001010", "101101000", "101100100", "101100010", "100110100", "100011010", "101011000", "101001100", "101000110", "100101100", "100010110", "110110100", "110110010", "110101100", "110100110", "110010110", "110011010", "101101100", "101100110", "100110110", "100111010", "100101110", "111010100", "111010010", "111001010", "101101110", "101110110", "110101110", "100100110", "111011010", "111010110", "100110010", "101011110" };

    /**
     * Map indexes 0..3 select patterns 43..46, the same order as '@', '#', '^', '&' at the end of
     * the lookup string.
     */
    private static final StringIndexMap shiftEscapes = new StringIndexMap("($)", "(%)", "(/)", "(+)");

    Code93Encoder(final BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    @Override
    String formatCodeText(final String s) {
        // If filtering changed the text, this throws only when the builder asks for exceptions;
        // otherwise the filtered text is encoded.
        final String filterChars = EanPatterns.filterChars(s, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%");

        if (!StringExtensions.equals(filterChars, s) && this.getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(this.getInvalidCodeTextMessage());
        }

        return filterChars;
    }

    @Override
    String getExtraText(final String s) {
        this.setBaseText(s);
        String codeText = "";
        // The same index-47 pattern also closes the symbol in the return statement.
        String bars = Code93Encoder.barPatterns[47];
        final String formatCodeText = this.formatCodeText(s);
        for (int i = 0; i < formatCodeText.length(); ++i) {
            final char ch = formatCodeText.charAt(i);
            // Characters above U+007F are skipped. The lookup index equals the symbol value, so
            // 'A' adds pattern 10 and '%' adds pattern 42.
            if (ch <= '\u007f') {
                codeText = StringExtensions.concat(new Object[] { codeText, ch });
                bars = StringExtensions.concat(new String[] { bars, Code93Encoder.barPatterns[StringExtensions.indexOf("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&", ch)] });
            }
        }
        // Only the values 0 and 1 below add check characters, so 2 leaves none. That is refused
        // for symbology types that requiresChecksum reports.
        if (this.getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(this.getBuilder().getSymbologyType())) {
            throw new BarCodeException(StringExtensions.format("Unable to use {0} symbology without checksum.", new Object[] { this.getBuilder().getSymbologyType() }));
        }

        if (this.getEnableChecksum() == 0 || this.getEnableChecksum() == 1) {
            final ChecksumProvider checksumProvider = new ChecksumProvider();
            // The checksum is taken over codeText, which holds exactly the characters that
            // received patterns, not the raw input.
            final EncodeResult checksum = checksumProvider.createChecksum(16L, codeText);
            if (checksum != null) {
                final String text = checksum.getText();
                if (text != null) {
                    this.setChecksumText(text);
                    String substring = text;
                    // A plain character is one symbol, while '(' starts a three-character escape;
                    // for example "($)5" adds pattern 43 and then pattern 5, consuming four
                    // characters in two steps.
                    while (substring.length() > 0) {
                        if (substring.charAt(0) != '(') {
                            bars = StringExtensions.concat(bars, Code93Encoder.barPatterns[StringExtensions.indexOf("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&", substring.charAt(0))]);
                            substring = StringExtensions.remove(substring, 0, 1);
                        }
                        else {
                            final String shift = StringExtensions.substring(substring, 0, 3);
                            switch (Code93Encoder.shiftEscapes.indexOf(shift)) {
                                case 0: {
                                    // barPatterns.length - 5 is 43, so the four cases use patterns
                                    // 43, 44, 45 and 46.
                                    bars = StringExtensions.concat(bars, Code93Encoder.barPatterns[Code93Encoder.barPatterns.length - 5]);
                                    break;
                                }
                                case 1: {
                                    bars = StringExtensions.concat(bars, Code93Encoder.barPatterns[Code93Encoder.barPatterns.length - 4]);
                                    break;
                                }
                                case 2: {
                                    bars = StringExtensions.concat(bars, Code93Encoder.barPatterns[Code93Encoder.barPatterns.length - 3]);
                                    break;
                                }
                                case 3: {
                                    bars = StringExtensions.concat(bars, Code93Encoder.barPatterns[Code93Encoder.barPatterns.length - 2]);
                                    break;
                                }
                                default: {
                                    throw new BarCodeException("Unexpected Code93 symbol.");
                                }
                            }
                            substring = StringExtensions.remove(substring, 0, 3);
                        }
                    }
                }
            }
        }
        // The trailing '1' is one bar module after the closing pattern.
        return StringExtensions.concat(StringExtensions.concat(bars, Code93Encoder.barPatterns[47]), '1');
    }
}
