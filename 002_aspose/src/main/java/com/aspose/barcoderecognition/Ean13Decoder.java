/*
 * Turns raw symbol values, read with the tables from SingletonProvider.getEan13Tables, into digit
 * text and keeps only results whose last digit checks out. addValidCodes runs NarrowBarReader over
 * a range and passes each non-empty result to decodeFirstDigit, which rewrites the text as digits
 * and appends one digit chosen from the A/B parity pattern. Unless checksum validation is 2,
 * tryRecoverCode then expands the digits with leadingDigitsFor and asks a Decoder-built
 * DecodeResult for a check digit. A result is accepted only if that digit equals its last digit,
 * and accepted results are added back into the same range and counted.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.Casts;
import com.aspose.barcode.internal.ms.lang.StringIndexMap;
import com.aspose.barcode.internal.text.TextBuffer;

class Ean13Decoder
{
    /**
     * Twenty parity strings that form pairs. Entries 2k and 2k+1 are the same pattern with A and B
     * swapped (BBBAAA and AAABBB), and decodeFirstDigit maps both to digit k, so either form gives
     * the same digit.
     */
    private final static StringIndexMap parityTable = new StringIndexMap("BBBAAA", "AAABBB", "BBABAA",
            "AABABB", "BBAABA", "AABBAB", "BBAAAB", "AABBBA", "BABBAA", "ABAABB",
            "BAABBA", "ABBAAB", "BAAABB", "ABBBAA", "BABABA", "ABABAB", "BABAAB",
            "ABABBA", "BAABAB", "ABBABA");

    /**
     * Returns the number of results accepted. A result that fails the check-digit test has already
     * had its text rewritten by decodeFirstDigit, even though it is not added.
     */
    static int addValidCodes(PatternRange results)
    {
        int valid = 0;

        NarrowBarReader reader = NarrowBarReader.getInstance();
        for (BarcodeResult result : reader.decode(results, SingletonProvider.getEan13Tables()))
        {
            if (Strings.isNullOrEmpty(result.getText()))
                continue;
            if (decodeFirstDigit(result))
            {
                ScanLine2 scanLine = Casts.asType(results, ScanLine2.class);
                // With checksum validation 2 the check-digit recovery is skipped and the result is
                // accepted as decoded.
                if (scanLine.binarizer.getChecksumValidation() == 2 || tryRecoverCode(result))
                {
                    results.add(result);
                    ++valid;
                }
            }
        }
        return valid;
    }

    /**
     * Compares the last digit of the decoded text with a computed check digit. On a match the
     * label becomes that digit, the text loses its last digit, and true is returned; on no match
     * the result is left as it was and false is returned.
     */
    private static boolean tryRecoverCode(BarcodeResult result)
    {
        boolean fisrtDigitRecovered = false;
        String labelText = result.getText();
        String checkDigit = Strings.substring(labelText, labelText.length() - 1, 1);
        String recoveredLabel = null;

        com.aspose.barcode.internal.collections.ArrayList2<String> codeAddends = new com.aspose.barcode.internal.collections.ArrayList2<>();
        // An 8-digit text is tried as it is. A 7-digit text gets each leading digit 0 to 9 in
        // turn, giving ten 8-digit candidates, but leadingDigitsFor returns "" for any first digit
        // other than 0 or 1.
        if (labelText.length() != 7)
        {
            codeAddends.add(labelText);
        }
        else
        {
            for (int i = 0; i <= 9; i++)
            {
                codeAddends.add(Strings.concat(new String[] {Integers.toString(i), labelText}));
            }
        }

        String trucatedText = "";
        for (String addend : codeAddends)
        {
            // Dropping the candidate's last character leaves the 7 digits that leadingDigitsFor
            // needs; that dropped character is always the check digit read from the label.
            String text = Strings.substring(addend, 0, addend.length() - 1);
            Decoder decoder = new Decoder();
            DecodeResult labeler = decoder.create(result.key, leadingDigitsFor(text));
            if (labeler != null)
            {
                String labelCandidate = labeler.getValue();
                if (labelCandidate != null)
                {
                    recoveredLabel = labelCandidate;
                }
            }

            // The loop stops at the first candidate whose computed digit matches, so for 7-digit
            // text a leading 0 is tried and preferred before 1.
            if ((recoveredLabel != null) && Strings.areEqual(recoveredLabel, checkDigit))
            {
                fisrtDigitRecovered = true;
                trucatedText = text;
                break;
            }
        }
        if (!fisrtDigitRecovered)
        {
            return false;
        }

        result.setLabel(recoveredLabel);
        result.setText(trucatedText);
        return true;
    }

    /**
     * Expands a 7-digit code that starts with 0 or 1 into 11 digits by inserting zeros at a place
     * chosen by its last digit; any other first digit or length gives "". Example: "0123451" ends
     * in 1, so it becomes "012" + "1" + "0000" + "345" = "01210000345".
     */
    private static String leadingDigitsFor(String code)
    {
        String labelGroupValue = "";
        if ((code.charAt(0) != '0') && (code.charAt(0) != '1'))
            return "";
        if (code.length() != 7)
        {
            return "";
        }
        // Each branch builds 11 characters from the kept digits plus four or five zeros, so only
        // the position of the zeros differs between branches. A non-digit last character matches
        // no case and gives "".
        switch (code.charAt(6))
        {
            case '0':
            case '1':
            case '2':
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(0));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(1));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(2));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(6));
                labelGroupValue = Strings.concat(labelGroupValue, "0000");
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(3));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(4));
                return Strings.concat(new Object[]{labelGroupValue, code.charAt(5)});
            case '3':
                if ((code.charAt(3) == '0') || (code.charAt(3) == '1') || (code.charAt(3) == '2'))
                {
                    return "";
                }
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(0));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(1));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(2));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(3));
                labelGroupValue = Strings.concat(labelGroupValue, "00000");
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(4));
                return Strings.concat(new Object[]{labelGroupValue, code.charAt(5)});
            case '4':
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(0));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(1));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(2));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(3));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(4));
                labelGroupValue = Strings.concat(labelGroupValue, "00000");
                return Strings.concat(new Object[]{labelGroupValue, code.charAt(5)});
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(0));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(1));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(2));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(3));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(4));
                labelGroupValue = Strings.append(labelGroupValue, code.charAt(5));
                labelGroupValue = Strings.concat(labelGroupValue, "0000");
                return Strings.concat(new Object[]{labelGroupValue, code.charAt(6)});
        }
        return labelGroupValue;
    }

    /**
     * Maps each raw value to a digit and a parity letter: values below 10 give A and the value
     * itself, and values of 10 and above give B and the value minus 10, so 13 becomes B and '3'.
     */
    private static boolean decodeFirstDigit(BarcodeResult result)
    {
        int i = 0;

        TextBuffer textBuffer = new TextBuffer();
        TextBuffer paritySequence = new TextBuffer();

        for (i = 0; i < result.getText().length(); i++)
        {
            char c = result.getText().charAt(i);
            if (c < '\n')
            {
                paritySequence.append('A');
                textBuffer.append((char) ('0' + c));
            }
            else
            {
                paritySequence.append('B');
                textBuffer.append((char) ('0' + (c - 10)));
            }
        }

        // Index pair 2k, 2k+1 appends digit k after the digits already written; an index outside 0
        // to 19 appends nothing.
        switch (Ean13Decoder.parityTable.indexOf(paritySequence.toString()))
        {
            case 0:
            case 1:
                textBuffer.append('0');
                break;
            case 2:
            case 3:
                textBuffer.append('1');
                break;
            case 4:
            case 5:
                textBuffer.append('2');
                break;
            case 6:
            case 7:
                textBuffer.append('3');
                break;
            case 8:
            case 9:
                textBuffer.append('4');
                break;
            case 10:
            case 11:
                textBuffer.append('5');
                break;
            case 12:
            case 13:
                textBuffer.append('6');
                break;
            case 14:
            case 15:
                textBuffer.append('7');
                break;
            case 16:
            case 17:
                textBuffer.append('8');
                break;
            case 18:
            case 19:
                textBuffer.append('9');
                break;
        }
        // Only texts of 7 or 8 digits are kept. For example, six values with parity BBBAAA give
        // six digits plus '0', seven in all. When the length check fails, the result text is left
        // unchanged.
        if ((textBuffer.length() != 8) && (textBuffer.length() != 7))
            return false;
        result.setTextChars(Strings.toCharArray(textBuffer.toString()));
        return true;
    }
}
