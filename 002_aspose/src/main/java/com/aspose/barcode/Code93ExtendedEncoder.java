/*
 * Builds the Code 93 module string for any text, mapping each character up to U+007F to one or two
 * base symbols. getExtraText builds two parallel forms. The bar sequence comes from asciiSymbols,
 * where '@', '#', '^' and '&' name the shift patterns. extendedText comes from extendedSymbols,
 * where the same shifts are spelled "($)", "(%)", "(/)" and "(+)". extendedText goes to
 * ChecksumProvider, and the returned check characters are turned into patterns. The symbol is
 * framed by the index-47 pattern at both ends, plus one final bar module.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.StringIndexMap;

class Code93ExtendedEncoder extends BarCodeRenderer {
    /**
     * Same 48 patterns as the plain encoder: values 0-42 follow the lookup string, 43-46 are the
     * shifts, and 47 is the end pattern.
     */
    private static final String[] barPatterns = new String[] { "100010100", "101001000", "101000100", "101000010", "100101000", "100100100", "100100010", "101010000", "100010010", "100001010", "110101000", "110100100", "110100010", "110010100", "110010010", "110001010", "101101000", "101100100", "101100010", "100110100", "100011010", "101011000", "101001100", "101000110", "100101100", "100010110", "110110100", "110110010", "110101100", "110100110", "110010110", "110011010", "101101100", "101100110", "100110110", "100111010", "100101110", "111010100", "111010010", "111001010", "101101110", "101110110", "110101110", "100100110", "111011010", "111010110", "100110010", "101011110" };

    /**
     * Has 128 entries indexed by character code. Each entry is either one base symbol or a shift
     * letter followed by a symbol; for example 'a' (97) is "&A".
     */
    private static final String[] asciiSymbols = new String[] {
        "#U", "@A", "@B", "@C", "@D", "@E", "@F", "@G", "@H", "@I", "@J", "@K", "@L", "@M", "@N", "@O", "@P", "@Q", "@R", "@S", "@T", "@U", "@V", "@W", "@X", "@Y", "@Z",
        "#A", "#B", "#C", "#D", "#E", " ", "^A", "^B", "^C", "^D", "^E", "^F", "^G", "^H", "^I", "^J", "^K", "^L", "-", ".", "^O", "0", "1", "2", "3", "4", "5", "6", "7",
        "8", "9", "^Z", "#F", "#G", "#H", "#I", "#J", "#V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
        "X", "Y", "Z", "#K", "#L", "#M", "#N", "#O", "#W", "&A", "&B", "&C", "&D", "&E", "&F", "&G", "&H", "&I", "&J", "&K", "&L", "&M", "&N", "&O", "&P", "&Q", "&R", "&S",
        "&T", "&U", "&V", "&W", "&X", "&Y", "&Z", "#P", "#Q", "#R", "#S", "#T" };

    /**
     * Matches asciiSymbols entry for entry, with the shift letters written as three-character
     * escapes, so 'a' is "(+)A"; the checksum is computed from this form.
     */
    private static final String[] extendedSymbols = new String[] {
        "(%)U", "($)A", "($)B", "($)C", "($)D", "($)E", "($)F", "($)G", "($)H", "($)I", "($)J", "($)K", "($)L", "($)M", "($)N", "($)O", "($)P", "($)Q", "($)R", "($)S", "($)T", "($)U", "($)V", "($)W", "($)X", "($)Y", "($)Z",
        "(%)A", "(%)B", "(%)C", "(%)D", "(%)E", " ", "(/)A", "(/)B", "(/)C", "(/)D", "(/)E", "(/)F", "(/)G", "(/)H", "(/)I", "(/)J", "(/)K", "(/)L", "-", ".", "(/)O", "0", "1", "2", "3", "4", "5",
        "6", "7", "8", "9", "(/)Z", "(%)F", "(%)G", "(%)H", "(%)I", "(%)J", "(%)V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
        "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "(%)K", "(%)L", "(%)M", "(%)N", "(%)O", "(%)W", "(+)A", "(+)B", "(+)C", "(+)D", "(+)E", "(+)F", "(+)G", "(+)H",
        "(+)I", "(+)J", "(+)K", "(+)L", "(+)M", "(+)N", "(+)O", "(+)P", "(+)Q", "(+)R", "(+)S", "(+)T", "(+)U", "(+)V", "(+)W", "(+)X", "(+)Y", "(+)Z", "(%)P", "(%)Q", "(%)R", "(%)S", "(%)T" };

    /**
     * Map indexes 0..3 select patterns 43..46, in the order of '@', '#', '^', '&' in the lookup
     * string.
     */
    private static final StringIndexMap shiftEscapes = new StringIndexMap("($)", "(%)", "(/)", "(+)");

    Code93ExtendedEncoder(final BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    @Override
    String getExtraText(final String s) {
        this.setBaseText(s);
        String extendedText = "";
        String bars = Code93ExtendedEncoder.barPatterns[47];

        // The raw input is used without filtering, and characters above U+007F are skipped, so
        // they appear in neither the bars nor extendedText.
        for (int i = 0; i < s.length(); ++i) {
            final char ch = s.charAt(i);
            if (ch <= '\u007f') {
                String symbols = Code93ExtendedEncoder.asciiSymbols[ch];
                extendedText = StringExtensions.concat(new String[] { extendedText, Code93ExtendedEncoder.extendedSymbols[ch] });

                // For 'a' this adds pattern 46 for '&' and then pattern 10 for 'A'.
                for (int j = 0; j < symbols.length(); ++j) {
                    final char symbolChar = symbols.charAt(j);
                    bars = StringExtensions.concat(new String[] { bars, Code93ExtendedEncoder.barPatterns[StringExtensions.indexOf("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&", symbolChar)] });
                }
            }
        }

        // Only the values 0 and 1 below add check characters, so 2 leaves none. That is refused
        // for symbology types that requiresChecksum reports.
        if (this.getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(this.getBuilder().getSymbologyType())) {
            throw new BarCodeException(StringExtensions.format("Unable to use {0} symbology without checksum.", new Object[] { this.getBuilder().getSymbologyType() }));
        }

        if (this.getEnableChecksum() == 0 || this.getEnableChecksum() == 1) {
            final ChecksumProvider checksumProvider = new ChecksumProvider();
            // extendedText counts each escape as one symbol, in the same positions as the shift
            // patterns in the bars.
            final EncodeResult checksum = checksumProvider.createChecksum(32L, extendedText);
            if (checksum != null) {
                final String text = checksum.getText();
                if (text != null) {
                    this.setChecksumText(text);
                    String substring = text;
                    // As in the plain encoder, a single character maps through the lookup string,
                    // while '(' starts a three-character escape mapped to patterns 43..46
                    // (barPatterns.length - 5 is 43).
                    while (substring.length() > 0) {
                        if (substring.charAt(0) != '(') {
                            bars = StringExtensions.concat(bars, Code93ExtendedEncoder.barPatterns[StringExtensions.indexOf("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&", substring.charAt(0))]);
                            substring = StringExtensions.remove(substring, 0, 1);
                        }
                        else {
                            final String shift = StringExtensions.substring(substring, 0, 3);
                            switch (Code93ExtendedEncoder.shiftEscapes.indexOf(shift)) {
                                case 0: {
                                    bars = StringExtensions.concat(bars, Code93ExtendedEncoder.barPatterns[Code93ExtendedEncoder.barPatterns.length - 5]);
                                    break;
                                }
                                case 1: {
                                    bars = StringExtensions.concat(bars, Code93ExtendedEncoder.barPatterns[Code93ExtendedEncoder.barPatterns.length - 4]);
                                    break;
                                }
                                case 2: {
                                    bars = StringExtensions.concat(bars, Code93ExtendedEncoder.barPatterns[Code93ExtendedEncoder.barPatterns.length - 3]);
                                    break;
                                }
                                case 3: {
                                    bars = StringExtensions.concat(bars, Code93ExtendedEncoder.barPatterns[Code93ExtendedEncoder.barPatterns.length - 2]);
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
        // Closes with the index-47 pattern followed by one bar module.
        return StringExtensions.concat(StringExtensions.concat(bars, Code93ExtendedEncoder.barPatterns[47]), '1');
    }
}
