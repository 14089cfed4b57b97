/*
 * Turns raw candidates from the linear pattern decoder into digit strings and keeps those that
 * pass. decodeParity first maps each symbol value to a digit and an A/B parity letter, then
 * appends the digit that the parity pattern selects from the table. Unless the scan line's image
 * mode is 2, matchAndAssign then adds a leading digit and expands the number to eleven characters.
 * It looks up a label for that form, checks the label against the last digit and rewrites the
 * candidate. Accepted candidates are added back to the scan context.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IntConverter;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.ms.lang.StringSwitchMap;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Character;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class UpcEReader
{
    // Parity patterns; entries 2k and 2k+1 both imply the digit k.
    private static final StringSwitchMap parityTable;
    
    /**
     * Returns how many candidates were added to the scan context. decodeParity must run before
     * matchAndAssign, because matchAndAssign reads the digit string, with its trailing parity
     * digit, that decodeParity writes into the candidate text.
     */
    static int recognizeAll(final ScanContext scanContext) {
        final CandidateList recognizeBarcodes = LinearPatternDecoder.getInstance().findCandidates(scanContext, DefaultOptions.upcE());
        int n = 0;
        final Iterator itr = _Iterable.iterator( recognizeBarcodes );
        while (itr.hasNext()) {
            final BarcodeCandidate barcodeCandidate = (BarcodeCandidate)itr.next();
            // An empty text has no symbols to map, so the candidate is dropped before any parity
            // work.
            if (StringFormatter.isNullOrEmpty(barcodeCandidate.getText())) {
                continue;
            }
            if (!decodeParity(barcodeCandidate)) {
                continue;
            }
            // The scan context is cast to BarScanLine to reach its image. In mode 2 the
            // parity-decoded text is accepted as it is and the lookup step is skipped.
            if (ObjectCast.cast(scanContext, BarScanLine.class).image.getMode() == 2) {
                scanContext.addCandidate(barcodeCandidate);
                ++n;
            }
            else {
                if (!matchAndAssign(barcodeCandidate)) {
                    continue;
                }
                scanContext.addCandidate(barcodeCandidate);
                ++n;
            }
        }
        return n;
    }
    
    /**
     * Returns true and rewrites the candidate only when some tried string yields a looked-up label
     * equal to the text's final character. Otherwise the candidate is left unchanged.
     */
    private static boolean matchAndAssign(final BarcodeCandidate barcodeCandidate) {
        final String text = barcodeCandidate.getText();
        // The last character is taken before any leading digit is added, so every tried string is
        // compared against the same value.
        final String checkBit = StringFormatter.substring(text, text.length() - 1, 1);
        String label = null;
        final com.aspose.barcode.internal.collections.ObjectList<String> list = new com.aspose.barcode.internal.collections.ObjectList<String>();
        // A text of any other length is tried once as it stands; an eight-digit text already holds
        // its leading digit.
        if (text.length() != 7) {
            list.addItem(text);
        }
        else {
            // Without a leading digit, every possible one is tried.
            for (int i = 0; i <= 9; ++i) {
                list.addItem(StringFormatter.concatStrings(new String[] { IntConverter.format(i), text }));
            }
        }
        boolean found = false;
        String substring = "";
        final Iterator itr = _Iterable.iterator( list );
        while (itr.hasNext()) {
            final String s = (String)itr.next();
            // Dropping the last character leaves seven characters for an eight-character string,
            // which is what expandUpcE accepts. For "01234561" this gives "0123456".
            substring = StringFormatter.substring(s, 0, s.length() - 1);
            final DecodeResult lookupResult = new Decoder().lookup(barcodeCandidate.readType, expandUpcE(substring));
            if (lookupResult != null) {
                final String value = lookupResult.getLabel();
                if (value != null) {
                    label = value;
                }
            }
            // Strings are tried with leading digits 0 to 9 in order, so the smallest leading digit
            // that matches is kept.
            if (label != null && StringFormatter.areEqual(label, checkBit)) {
                found = true;
                break;
            }
        }
        if (!found) {
            return false;
        }
        // The label takes the matched final digit and the text keeps the seven characters before
        // it. For example, "1234561" with leading 0 stores text "0123456" and label "1".
        barcodeCandidate.setLabel(label);
        barcodeCandidate.setText(substring);
        return true;
    }
    
    /**
     * Builds an eleven-character string from a seven-character one, and the last character decides
     * where the zeros go. For "0123452", which ends in '2', the result is "012" + "2" + "0000" +
     * "345" = "01220000345". For "0123456", which falls in the 5 to 9 case, the result is "012345"
     * + "0000" + "6" = "01234500006".
     */
    private static String expandUpcE(final String s) {
        String expanded = "";
        // An empty string is returned for a first character other than '0' or '1' and for any
        // length other than 7. A last character that is not a digit matches no case, so it also
        // leaves the result empty.
        if ((s.charAt(0) != '0' && s.charAt(0) != '1') || s.length() != 7) {
            return "";
        }
        switch (s.charAt(6)) {
            case '0':
            case '1':
            case '2': {
                expanded = StringFormatter.concatChar(expanded, s.charAt(0));
                expanded = StringFormatter.concatChar(expanded, s.charAt(1));
                expanded = StringFormatter.concatChar(expanded, s.charAt(2));
                expanded = StringFormatter.concatChar(expanded, s.charAt(6));
                expanded = StringFormatter.concat(expanded, "0000");
                expanded = StringFormatter.concatChar(expanded, s.charAt(3));
                expanded = StringFormatter.concatChar(expanded, s.charAt(4));
                expanded = StringFormatter.concatObjects(new Object[] { expanded, _Character.valueOf(s.charAt(5)) });
                break;
            }
            case '3': {
                // Here the fourth digit stays in front of five zeros. A value of 0, 1 or 2 in that
                // place is rejected with an empty string.
                if (s.charAt(3) == '0' || s.charAt(3) == '1' || s.charAt(3) == '2') {
                    return "";
                }
                expanded = StringFormatter.concatChar(expanded, s.charAt(0));
                expanded = StringFormatter.concatChar(expanded, s.charAt(1));
                expanded = StringFormatter.concatChar(expanded, s.charAt(2));
                expanded = StringFormatter.concatChar(expanded, s.charAt(3));
                expanded = StringFormatter.concat(expanded, "00000");
                expanded = StringFormatter.concatChar(expanded, s.charAt(4));
                expanded = StringFormatter.concatObjects(new Object[] { expanded, _Character.valueOf(s.charAt(5)) });
                break;
            }
            case '4': {
                expanded = StringFormatter.concatChar(expanded, s.charAt(0));
                expanded = StringFormatter.concatChar(expanded, s.charAt(1));
                expanded = StringFormatter.concatChar(expanded, s.charAt(2));
                expanded = StringFormatter.concatChar(expanded, s.charAt(3));
                expanded = StringFormatter.concatChar(expanded, s.charAt(4));
                expanded = StringFormatter.concat(expanded, "00000");
                expanded = StringFormatter.concatObjects(new Object[] { expanded, _Character.valueOf(s.charAt(5)) });
                break;
            }
            case '5':
            case '6':
            case '7':
            case '8':
            case '9': {
                expanded = StringFormatter.concatChar(expanded, s.charAt(0));
                expanded = StringFormatter.concatChar(expanded, s.charAt(1));
                expanded = StringFormatter.concatChar(expanded, s.charAt(2));
                expanded = StringFormatter.concatChar(expanded, s.charAt(3));
                expanded = StringFormatter.concatChar(expanded, s.charAt(4));
                expanded = StringFormatter.concatChar(expanded, s.charAt(5));
                expanded = StringFormatter.concat(expanded, "0000");
                expanded = StringFormatter.concatObjects(new Object[] { expanded, _Character.valueOf(s.charAt(6)) });
                break;
            }
        }
        return expanded;
    }
    
    /**
     * Rewrites the candidate text from raw symbol values to ASCII digits and returns whether the
     * result has 7 or 8 digits. For example, values 1, 2, 13, 4, 15, 16 give the digits "123456"
     * and the parity "AABABB". That pattern sits at index 3 in the table, so '1' is appended and
     * the text becomes "1234561".
     */
    private static boolean decodeParity(final BarcodeCandidate barcodeCandidate) {
        final TextBuilder digits = new TextBuilder();
        final TextBuilder parity = new TextBuilder();
        for (int i = 0; i < barcodeCandidate.getText().length(); ++i) {
            final char ch = barcodeCandidate.getText().charAt(i);
            // '\n' is the value 10. Values below it are digits with parity A, and values 10 to 19
            // are the same digits with parity B.
            if (ch < '\n') {
                parity.appendChar('A');
                digits.appendChar((char)(48 + ch));
            }
            else {
                parity.appendChar('B');
                digits.appendChar((char)(48 + ch - 10));
            }
        }
        // The table holds only six-letter patterns. A lookup result outside 0 to 19 matches no
        // case, so nothing is appended.
        switch (UpcEReader.parityTable.indexOf(parity.toString())) {
            case 0:
            case 1: {
                digits.appendChar('0');
                break;
            }
            case 2:
            case 3: {
                digits.appendChar('1');
                break;
            }
            case 4:
            case 5: {
                digits.appendChar('2');
                break;
            }
            case 6:
            case 7: {
                digits.appendChar('3');
                break;
            }
            case 8:
            case 9: {
                digits.appendChar('4');
                break;
            }
            case 10:
            case 11: {
                digits.appendChar('5');
                break;
            }
            case 12:
            case 13: {
                digits.appendChar('6');
                break;
            }
            case 14:
            case 15: {
                digits.appendChar('7');
                break;
            }
            case 16:
            case 17: {
                digits.appendChar('8');
                break;
            }
            case 18:
            case 19: {
                digits.appendChar('9');
                break;
            }
        }
        // A six-symbol text gets seven digits only when a digit was appended; without one it stays
        // at six and fails this test.
        if (digits.length() != 8 && digits.length() != 7) {
            return false;
        }
        // The text is replaced only on success. On failure the raw symbol values stay in the
        // candidate.
        barcodeCandidate.setText(StringFormatter.copy(digits.toString()));
        return true;
    }
    
    static {
        // Each pair is a pattern followed by its A/B mirror, for example "BBBAAA" and "AAABBB" at
        // indexes 0 and 1.
        parityTable = new StringSwitchMap(new String[] { "BBBAAA", "AAABBB", "BBABAA", "AABABB", "BBAABA", "AABBAB", "BBAAAB", "AABBBA", "BABBAA", "ABAABB", "BAABBA", "ABBAAB", "BAAABB", "ABBBAA", "BABABA", "ABABAB", "BABAAB", "ABABBA", "BAABAB", "ABBABA" });
    }
}
