/*
 * Turns decoded candidates into accepted results. decodeAll gets candidates from
 * LinearPatternDecoder, passes each one that has text through expandExtended, and adds those that
 * pass to the scan context. expandExtended writes the markers 256 to 259 out as (x) sequences. It
 * also builds a second string with shift pairs resolved through charTable and the last two
 * positions dropped. It rejects text with characters above 0xFF and, unless the image's checksum
 * mode is 2, calls verifyChecksum. An accepted candidate ends up with the resolved string as its
 * text.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Extended decoder: expands the ($), (%), (/) and (+) shift pairs of decoded
 * 1D barcodes into full ASCII and verifies the two check characters
 */
class Code93ExtendedDecoder {
    /**
     * Shared table filled once by the static block and only read afterwards; it maps
     * four-character shift sequences such as "($)A" to single characters.
     */
    private static final CharTable charTable = new CharTable();

    static {
        // Codes with no entry, such as digits, capitals, space, '-' and '.', never come from a
        // pair. 0x7F is listed under four sequences, so (%)T, (%)X, (%)Y and (%)Z all resolve to
        // it.
        charTable.addItem(new CharEntry((char) 0x00, "(%)U"));
        charTable.addItem(new CharEntry((char) 0x01, "($)A"));
        charTable.addItem(new CharEntry((char) 0x02, "($)B"));
        charTable.addItem(new CharEntry((char) 0x03, "($)C"));
        charTable.addItem(new CharEntry((char) 0x04, "($)D"));
        charTable.addItem(new CharEntry((char) 0x05, "($)E"));
        charTable.addItem(new CharEntry((char) 0x06, "($)F"));
        charTable.addItem(new CharEntry((char) 0x07, "($)G"));
        charTable.addItem(new CharEntry((char) 0x08, "($)H"));
        charTable.addItem(new CharEntry((char) 0x09, "($)I"));
        charTable.addItem(new CharEntry((char) 0x0A, "($)J"));
        charTable.addItem(new CharEntry((char) 0x0B, "($)K"));
        charTable.addItem(new CharEntry((char) 0x0C, "($)L"));
        charTable.addItem(new CharEntry((char) 0x0D, "($)M"));
        charTable.addItem(new CharEntry((char) 0x0E, "($)N"));
        charTable.addItem(new CharEntry((char) 0x0F, "($)O"));
        charTable.addItem(new CharEntry((char) 0x10, "($)P"));
        charTable.addItem(new CharEntry((char) 0x11, "($)Q"));
        charTable.addItem(new CharEntry((char) 0x12, "($)R"));
        charTable.addItem(new CharEntry((char) 0x13, "($)S"));
        charTable.addItem(new CharEntry((char) 0x14, "($)T"));
        charTable.addItem(new CharEntry((char) 0x15, "($)U"));
        charTable.addItem(new CharEntry((char) 0x16, "($)V"));
        charTable.addItem(new CharEntry((char) 0x17, "($)W"));
        charTable.addItem(new CharEntry((char) 0x18, "($)X"));
        charTable.addItem(new CharEntry((char) 0x19, "($)Y"));
        charTable.addItem(new CharEntry((char) 0x1A, "($)Z"));
        charTable.addItem(new CharEntry((char) 0x1B, "(%)A"));
        charTable.addItem(new CharEntry((char) 0x1C, "(%)B"));
        charTable.addItem(new CharEntry((char) 0x1D, "(%)C"));
        charTable.addItem(new CharEntry((char) 0x1E, "(%)D"));
        charTable.addItem(new CharEntry((char) 0x1F, "(%)E"));
        charTable.addItem(new CharEntry((char) 0x21, "(/)A"));
        charTable.addItem(new CharEntry((char) 0x22, "(/)B"));
        charTable.addItem(new CharEntry((char) 0x23, "(/)C"));
        charTable.addItem(new CharEntry((char) 0x24, "(/)D"));
        charTable.addItem(new CharEntry((char) 0x25, "(/)E"));
        charTable.addItem(new CharEntry((char) 0x26, "(/)F"));
        charTable.addItem(new CharEntry((char) 0x27, "(/)G"));
        charTable.addItem(new CharEntry((char) 0x28, "(/)H"));
        charTable.addItem(new CharEntry((char) 0x29, "(/)I"));
        charTable.addItem(new CharEntry((char) 0x2A, "(/)J"));
        charTable.addItem(new CharEntry((char) 0x2B, "(/)K"));
        charTable.addItem(new CharEntry((char) 0x2C, "(/)L"));
        charTable.addItem(new CharEntry((char) 0x2F, "(/)O"));
        charTable.addItem(new CharEntry((char) 0x3A, "(/)Z"));
        charTable.addItem(new CharEntry((char) 0x3B, "(%)F"));
        charTable.addItem(new CharEntry((char) 0x3C, "(%)G"));
        charTable.addItem(new CharEntry((char) 0x3D, "(%)H"));
        charTable.addItem(new CharEntry((char) 0x3E, "(%)I"));
        charTable.addItem(new CharEntry((char) 0x3F, "(%)J"));
        charTable.addItem(new CharEntry((char) 0x40, "(%)V"));
        charTable.addItem(new CharEntry((char) 0x5B, "(%)K"));
        charTable.addItem(new CharEntry((char) 0x5C, "(%)L"));
        charTable.addItem(new CharEntry((char) 0x5D, "(%)M"));
        charTable.addItem(new CharEntry((char) 0x5E, "(%)N"));
        charTable.addItem(new CharEntry((char) 0x5F, "(%)O"));
        charTable.addItem(new CharEntry((char) 0x60, "(%)W"));
        charTable.addItem(new CharEntry((char) 0x61, "(+)A"));
        charTable.addItem(new CharEntry((char) 0x62, "(+)B"));
        charTable.addItem(new CharEntry((char) 0x63, "(+)C"));
        charTable.addItem(new CharEntry((char) 0x64, "(+)D"));
        charTable.addItem(new CharEntry((char) 0x65, "(+)E"));
        charTable.addItem(new CharEntry((char) 0x66, "(+)F"));
        charTable.addItem(new CharEntry((char) 0x67, "(+)G"));
        charTable.addItem(new CharEntry((char) 0x68, "(+)H"));
        charTable.addItem(new CharEntry((char) 0x69, "(+)I"));
        charTable.addItem(new CharEntry((char) 0x6A, "(+)J"));
        charTable.addItem(new CharEntry((char) 0x6B, "(+)K"));
        charTable.addItem(new CharEntry((char) 0x6C, "(+)L"));
        charTable.addItem(new CharEntry((char) 0x6D, "(+)M"));
        charTable.addItem(new CharEntry((char) 0x6E, "(+)N"));
        charTable.addItem(new CharEntry((char) 0x6F, "(+)O"));
        charTable.addItem(new CharEntry((char) 0x70, "(+)P"));
        charTable.addItem(new CharEntry((char) 0x71, "(+)Q"));
        charTable.addItem(new CharEntry((char) 0x72, "(+)R"));
        charTable.addItem(new CharEntry((char) 0x73, "(+)S"));
        charTable.addItem(new CharEntry((char) 0x74, "(+)T"));
        charTable.addItem(new CharEntry((char) 0x75, "(+)U"));
        charTable.addItem(new CharEntry((char) 0x76, "(+)V"));
        charTable.addItem(new CharEntry((char) 0x77, "(+)W"));
        charTable.addItem(new CharEntry((char) 0x78, "(+)X"));
        charTable.addItem(new CharEntry((char) 0x79, "(+)Y"));
        charTable.addItem(new CharEntry((char) 0x7A, "(+)Z"));
        charTable.addItem(new CharEntry((char) 0x7B, "(%)P"));
        charTable.addItem(new CharEntry((char) 0x7C, "(%)Q"));
        charTable.addItem(new CharEntry((char) 0x7D, "(%)R"));
        charTable.addItem(new CharEntry((char) 0x7E, "(%)S"));
        charTable.addItem(new CharEntry((char) 0x7F, "(%)T"));
        charTable.addItem(new CharEntry((char) 0x7F, "(%)X"));
        charTable.addItem(new CharEntry((char) 0x7F, "(%)Y"));
        charTable.addItem(new CharEntry((char) 0x7F, "(%)Z"));
    }

    /**
     * Decodes the candidates and adds the accepted ones to the context
     *
     * @param context scan context
     * @return number of decoded candidates
     */
    static int decodeAll(ScanContext context) {
        // Decode candidates
        CandidateList candidates = LinearPatternDecoder.getInstance().decode(context, DefaultOptions.getPatterns());
        // The returned count includes every candidate: those without text and those expandExtended
        // rejects as well.
        for (BarcodeCandidate candidate : candidates) {
            // Skip candidates without text
            if (!StringHelper.isNullOrEmpty(candidate.getText())) {
                // Try to decode extended; if fail, exclude candidate
                if (expandExtended(candidate, context))
                    context.addResult(candidate);
            }
        }

        // Return candidate count.
        return candidates.size();
    }

    /**
     * Example: text 256,'A','B','C' gives sb "($)ABC" and a shortSB holding only the character
     * 0x01. The pair at position 0 is resolved because 0 < 4 - 2, while 'B' and 'C' fill the last
     * two positions and are left out.
     */
    private static boolean expandExtended(BarcodeCandidate candidate, ScanContext context) {
        // Shift characters arrive as the values 256 to 259
        TextBuilder sb = new TextBuilder();
        // Collects the text without its last two positions, with shift pairs already resolved to
        // single characters.
        String shortSB = "";

        // Expand
        for (int j = 0; j < candidate.getText().length(); j++) {
            // The values 256 to 259 become their marker strings; every other character is copied
            // into sb unchanged.
            char element = candidate.getText().charAt(j);
            String extChar = null;

            switch (element) {
                case 256: // ($)
                    extChar = "($)";
                    break;
                case 257: // (%)
                    extChar = "(%)";
                    break;
                case 258: // (/)
                    extChar = "(/)";
                    break;
                case 259: // (+)
                    extChar = "(+)";
                    break;
                default:
                    // Not special character
                    sb.append(element);
                    // Only positions before the last two are copied into shortSB.
                    if (j < candidate.getText().length() - 2) {
                        shortSB = StringHelper.concatChar(shortSB, element);
                    }

            }
            if ((extChar) != null) {
                // A shift character in the last position has no pair
                if (j == candidate.getText().length() - 1) {
                    // A marker in the last position has no next character to pair with, so it is
                    // copied alone.
                    sb.append(extChar);
                } else {
                    // Append the character to the expansion
                    String expandedChar = StringHelper.concatChar(extChar, candidate.getText().charAt(j + 1));

                    // Append the expanded character
                    sb.append(expandedChar);

                    // The test uses the marker's position, so a pair that starts before the last
                    // two positions is resolved even if its second character is at position length
                    // - 2. A failed lookup returns 0x100 and the pair is left out of shortSB.
                    if (j < candidate.getText().length() - 2) {
                        // Keep the decoded text without the two check characters
                        char c = charTable.lookupChar(expandedChar);

                        // If the lookup wasn't successful, then we should just continue, we can't handle this symbol
                        if (c != 256) shortSB = StringHelper.concatChar(shortSB, c);
                    }

                    // skip ahead
                    j++;
                }
            }
        }

        // Set before the checks below, so it stays on the candidate even when the candidate is
        // rejected.
        candidate.readType = 0x0000000000000020L; // symbology
        // The full expansion, with markers written out, is what the 0xFF test and verifyChecksum
        // read.
        candidate.setText(sb.toString());

        // Check for extended ASCII used - if so reject barcode
        for (int c = 0; c < candidate.getText().length(); c++) {
            // The markers were replaced with plain text above, so any character over 0xFF here is
            // a non-marker character and rejects the candidate.
            if (candidate.getText().charAt(c) > 0xFF) return false;
        }

        // Reads the checksum mode from the image of the context viewed as a BarScanLine.
        if (ObjectCast.cast(context, BarScanLine.class)
                .image.getChecksumMode() != 2)   // mode 2 skips the checksum check
        {
            // Perform check digits check
            // Candidate is not accepted if checksum is not verified
            if (!verifyChecksum(candidate))
                return false;
        }

        // Overwrites the text verifyChecksum set, leaving shortSB as the final text; the label
        // verifyChecksum set is kept.
        candidate.setText(shortSB);

        return true;
    }

    /**
     * Example: for "ABV-" the last character '-' is not ')', so sCheck2 is "-" and originalVal is
     * "ABV". Then 'V' gives sCheck1 "V-" and originalVal "AB"; "V-" is the pair Code93CheckDigits
     * computes for "AB".
     */
    private static boolean verifyChecksum(BarcodeCandidate candidate) {
        // Try recalculate checksum on candidates data
        final String sCodePatterns = candidate.getText();
        final String sPattern2 = "";
        String sCheck1;
        String sCheck2;
        String originalVal;

        try {
            // Get Check values
            if (sCodePatterns.charAt(sCodePatterns.length() - 1) == ')') {
                sCheck2 = StringHelper.concat(sPattern2, StringHelper.substring(sCodePatterns, sCodePatterns.length() - 3, 3));
                originalVal = StringHelper.remove(sCodePatterns, sCodePatterns.length() - 3, 3);
            } else {
                sCheck2 = StringHelper.concat(sPattern2, StringHelper.substring(sCodePatterns, sCodePatterns.length() - 1, 1));
                originalVal = StringHelper.remove(sCodePatterns, sCodePatterns.length() - 1, 1);
            }

            if (originalVal.charAt(originalVal.length() - 1) == ')') {
                // sCheck1 ends up holding both check characters, first then second, to compare
                // with the recalculated pair.
                sCheck1 = StringHelper.concatAll(new String[]{StringHelper.substring(originalVal, originalVal.length() - 3, 3), sCheck2});
                originalVal = StringHelper.remove(originalVal, originalVal.length() - 3, 3);
            } else {
                sCheck1 = StringHelper.concatAll(new String[]{StringHelper.substring(originalVal, originalVal.length() - 1, 1), sCheck2});
                originalVal = StringHelper.remove(originalVal, originalVal.length() - 1, 1);
            }
        } catch (RuntimeException bdex) {
            // Any runtime failure while splitting, such as charAt on text that has become empty,
            // rejects the candidate.
            return false;
        }

        // Recalculate the check characters for the data
        String check = null;
        DecodeResult result;
        // Decoder.lookup recalculates the check characters for symbology value 0x20, the same
        // value stored in readType.
        result = (new Decoder()).lookup(0x0000000000000020L /*symbology*/, originalVal);
        if (result != null) {
            check = result.getResult();
            if (check == null)
                check = null;
        }

        // Reject if the check characters do not match
        if (check == null || !StringHelper.areEqual(check, sCheck1)) {
            // A missing result or a mismatch with the two characters taken from the text rejects
            // the candidate.
            return false;
        }

        // Passed if here - so set text and return result
        candidate.setLabel(check);
        candidate.setText(originalVal);
        return true;
    }

    /**
     * Lookup table from shift sequences to characters
     */
    private static class CharTable extends ObjectList<CharEntry> {
        /**
         * Scans linearly and returns the character of the first entry whose code equals the
         * argument, or 0x100 if none does; the caller tests for 256, the same value.
         */
        public char lookupChar(String code) {
            for (CharEntry entry : this)
                if (StringHelper.areEqual(entry.code, code))
                    return entry.character;
            return 0x100;
        }
    }

    /**
     * Immutable pair of a character and its four-character shift sequence.
     */
    private static class CharEntry {
        public final char character;
        public final String code;

        public CharEntry(char character, String code) {
            this.character = character;
            this.code = code;
        }
    }
}
