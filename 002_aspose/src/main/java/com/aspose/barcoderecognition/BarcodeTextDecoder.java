/*
 * Turns a decoded symbol string into digit text. The string is reversed first if asked. A 37-, 52-
 * or 67-character prefix is then chosen by length. If the prefix is framed by DT, its A and D
 * letters are swapped. If it is framed by AT, F, A, D and T become 0 to 3 and fixed-position
 * fields are cut out. The version and date fields are decoded two digits at a time. For versions
 * 1230 and 2002 the sorting field is decoded by triples, by pairs or kept raw, according to the
 * context setting. The result is null when no version field was found.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.config2.StringBuilder;

class BarcodeTextDecoder
{

    static String decodeElements(String code, boolean reverse, ImageSource ctx)
    {
        String s = code;
        String versionCode = "";
        String dateCode = "";
        String speedCode = "";
        String sortingCode = "";
        String symbolIdentifier = "";
        // Reverses character by character, so "ABC" becomes "CBA" before any further checks.
        if (reverse)
        {
            StringBuilder reversed = new StringBuilder();
            for (int i = s.length() - 1; i >= 0; i--)
            {
                reversed.append(s.charAt(i));
            }
            s = reversed.toString();
        }
        int length = s.length();
        // Inputs of 37 to 51 characters use the first 37. Inputs of 52 to 66 use the first 52, and
        // 67 or more use the first 67. Anything shorter than 37 leaves versionCode empty, so null
        // is returned.
        if (length >= 37 && length < 52)
        {
            symbolIdentifier = Strings.substring(s, 0, 37);
            // The order of steps is needed: A goes to X first, then D to A, then X to D. For
            // example "DAXD" becomes "DXXD", then "AXXA", then "ADDA". Any X already present also
            // ends up as D. After the swap, a DT-framed string is AT-framed, so the next test
            // passes.
            if (Strings.startsWith(symbolIdentifier, "DT") && Strings.endsWith(symbolIdentifier, "DT"))
            {
                symbolIdentifier = Strings.replaceChar(
                    Strings.replaceChar(
                        Strings.replaceChar(symbolIdentifier, 'A', 'X')
                        , 'D', 'A'), 'X', 'D');
            }
            // Runs after the swap, so it handles inputs that began as DT and inputs that began as
            // AT. Strings.substring takes a start and a length here.
            if (Strings.startsWith(symbolIdentifier, "AT") && Strings.endsWith(symbolIdentifier, "AT"))
            {
                String text2 = symbolIdentifier;
                text2 = Strings.replaceChar(
                    Strings.replaceChar(
                        Strings.replaceChar(
                            Strings.replaceChar(text2, 'F', '0')
                            , 'A', '1'), 'D', '2'), 'T', '3');
                // After conversion the leading "AT" is "13", so the 4-character version starts at
                // index 2 and the 16-character date at index 6.
                versionCode = Strings.substring(text2, 2, 4);
                dateCode = Strings.substring(text2, 6, 16);
                speedCode = Strings.substring(text2, 23, 12);
            }
        }
        else if (length >= 52 && length < 67)
        {
            symbolIdentifier = Strings.substring(s, 0, 52);
            if (Strings.startsWith(symbolIdentifier, "DT") && Strings.endsWith(symbolIdentifier, "DT"))
            {
                symbolIdentifier = Strings.replaceChar(
                    Strings.replaceChar(
                        Strings.replaceChar(symbolIdentifier, 'A', 'X')
                        , 'D', 'A'), 'X', 'D');
            }
            if (Strings.startsWith(symbolIdentifier, "AT") && Strings.endsWith(symbolIdentifier, "AT"))
            {
                String text3 = symbolIdentifier;
                text3 = Strings.replaceChar(
                    Strings.replaceChar(
                        Strings.replaceChar(
                            Strings.replaceChar(text3, 'F', '0')
                            , 'A', '1'), 'D', '2'), 'T', '3');
                versionCode = Strings.substring(text3, 2, 4);
                dateCode = Strings.substring(text3, 6, 16);
                // In the 52-character band the sorting field is 16 characters from index 22.
                sortingCode = Strings.substring(text3, 22, 16);
                speedCode = Strings.substring(text3, 38, 12);
            }
        }
        else if (length >= 67)
        {
            symbolIdentifier = Strings.substring(s, 0, 67);
            if (Strings.startsWith(symbolIdentifier, "DT") && Strings.endsWith(symbolIdentifier, "DT"))
            {
                symbolIdentifier = Strings.replaceChar(
                    Strings.replaceChar(
                        Strings.replaceChar(symbolIdentifier, 'A', 'X')
                        , 'D', 'A'), 'X', 'D');
            }
            if (Strings.startsWith(symbolIdentifier, "AT") && Strings.endsWith(symbolIdentifier, "AT"))
            {
                String text = symbolIdentifier;
                text = Strings.replaceChar(
                    Strings.replaceChar(
                        Strings.replaceChar(
                            Strings.replaceChar(text, 'F', '0')
                            , 'A', '1'), 'D', '2'), 'T', '3');
                versionCode = Strings.substring(text, 2, 4);
                dateCode = Strings.substring(text, 6, 16);
                // In the 67-character band the sorting field is 31 characters from index 22.
                sortingCode = Strings.substring(text, 22, 31);
            }
        }
        // versionCode is always 4 characters once an AT-framed prefix was converted. Every other
        // path leaves it empty and returns null.
        if (versionCode.length() == 4)
        {
            StringBuilder text1 = new StringBuilder();
            text1.append(decodePairs(versionCode));
            text1.append(decodePairs(dateCode));
            // Only these two versions add a sorting field. In the 37-character band sortingCode
            // stays empty, so nothing is appended. Setting 0 decodes triples, 1 decodes pairs, and
            // any other value appends the raw digits.
            if (Strings.equals(versionCode, "1230") || Strings.equals(versionCode, "2002"))
            {
                if (ctx.getCustomerInformationInterpretingType() == 0)
                {
                    text1.append(decodeTriples(sortingCode));
                }
                else if (ctx.getCustomerInformationInterpretingType() == 1)
                {
                    text1.append(decodePairs(sortingCode));
                }
                else
                {
                    text1.append(sortingCode);
                }
            }
            return text1.toString();
        }
        else
        {
            return null;
        }
    }

    // Maps each two-digit group to its index in pairCodes
    private static String decodePairs(String data)
    {
        // Each two-character group is replaced by its index in pairCodes. For example "1230" gives
        // "12" at index 5 and "30" at index 9, so the result is "59".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < data.length(); i += 2)
        {
            // A trailing odd character is dropped. Groups not found in pairCodes, such as "13",
            // add nothing.
            if (i + 2 <= data.length())
            {
                String pair = Strings.substring(data, i, 2);
                for (int j = 0; j < pairCodes.length; j++)
                {
                    if (Strings.equals(pairCodes[j], pair))
                    {
                        text.appendValue(j);
                        break;
                    }
                }

            }
        }

        return text.toString();
    }

    // Maps each three-digit group to a character through charTable
    private static String decodeTriples(String data)
    {
        // For example "000301" gives "A" and "2", so the result is "A2".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < data.length(); i += 3)
        {
            // Leftover characters after the last full triple are dropped.
            if (i + 3 <= data.length())
            {
                String code = Strings.substring(data, i, 3);
                // charTable has 64 entries, one for every triple of the digits 0 to 3. Only groups
                // holding other characters are skipped.
                if (charTable.containsKey(code))
                {
                    text.append(charTable.getItem(code));
                }
            }
        }

        return text.toString();
    }

    public static boolean hasValidPrefix(String code)
    {
        // True only for a string longer than 4 whose first two characters are ASCII digits.
        // "12345" passes, while "1234" and "1A345" fail.
        boolean flag = code != null && code.length() > 4;
        if (flag)
            flag = flag && isDigitChar(code.charAt(0));
        if (flag)
            flag = flag && isDigitChar(code.charAt(1));
        return flag;
    }

    private static boolean isDigitChar(char c)
    {
        return c >= '0' && c <= '9';
    }



   static private com.aspose.barcode.internal.collections.Dictionary<String, Character> charTable = new com.aspose.barcode.internal.collections.Dictionary<String, Character>();

    static
    {
        charTable.add("000", Character.valueOf('A'));
        charTable.add("001", Character.valueOf('B'));
        charTable.add("002", Character.valueOf('C'));
        charTable.add("010", Character.valueOf('D'));
        charTable.add("011", Character.valueOf('E'));
        charTable.add("012", Character.valueOf('F'));
        charTable.add("020", Character.valueOf('G'));
        charTable.add("021", Character.valueOf('H'));
        charTable.add("022", Character.valueOf('I'));
        charTable.add("100", Character.valueOf('J'));
        charTable.add("101", Character.valueOf('K'));
        charTable.add("102", Character.valueOf('L'));
        charTable.add("110", Character.valueOf('M'));
        charTable.add("111", Character.valueOf('N'));
        charTable.add("112", Character.valueOf('O'));
        charTable.add("120", Character.valueOf('P'));
        charTable.add("121", Character.valueOf('Q'));
        charTable.add("122", Character.valueOf('R'));
        charTable.add("200", Character.valueOf('S'));
        charTable.add("201", Character.valueOf('T'));
        charTable.add("202", Character.valueOf('U'));
        charTable.add("210", Character.valueOf('V'));
        charTable.add("211", Character.valueOf('W'));
        charTable.add("212", Character.valueOf('X'));
        charTable.add("220", Character.valueOf('Y'));
        charTable.add("221", Character.valueOf('Z'));
        charTable.add("222", Character.valueOf('0'));
        charTable.add("300", Character.valueOf('1'));
        charTable.add("301", Character.valueOf('2'));
        charTable.add("302", Character.valueOf('3'));
        charTable.add("310", Character.valueOf('4'));
        charTable.add("311", Character.valueOf('5'));
        charTable.add("312", Character.valueOf('6'));
        charTable.add("320", Character.valueOf('7'));
        charTable.add("321", Character.valueOf('8'));
        charTable.add("322", Character.valueOf('9'));
        charTable.add("003", Character.valueOf(' '));
        charTable.add("013", Character.valueOf('#'));
        charTable.add("023", Character.valueOf('a'));
        charTable.add("030", Character.valueOf('b'));
        charTable.add("031", Character.valueOf('c'));
        charTable.add("032", Character.valueOf('d'));
        charTable.add("033", Character.valueOf('e'));
        charTable.add("103", Character.valueOf('f'));
        charTable.add("113", Character.valueOf('g'));
        charTable.add("123", Character.valueOf('h'));
        charTable.add("130", Character.valueOf('i'));
        charTable.add("131", Character.valueOf('j'));
        charTable.add("132", Character.valueOf('k'));
        charTable.add("133", Character.valueOf('l'));
        charTable.add("203", Character.valueOf('m'));
        charTable.add("213", Character.valueOf('n'));
        charTable.add("223", Character.valueOf('o'));
        charTable.add("230", Character.valueOf('p'));
        charTable.add("231", Character.valueOf('q'));
        charTable.add("232", Character.valueOf('r'));
        charTable.add("233", Character.valueOf('s'));
        charTable.add("303", Character.valueOf('t'));
        charTable.add("313", Character.valueOf('u'));
        charTable.add("323", Character.valueOf('v'));
        charTable.add("330", Character.valueOf('w'));
        charTable.add("331", Character.valueOf('x'));
        charTable.add("332", Character.valueOf('y'));
        charTable.add("333", Character.valueOf('z'));
    }

    /**
     * The position in this array is the decoded digit, so "00" is 0 and "30" is 9.
     */
    static String pairCodes[] = {
        "00", "01", "02", "10", "11", "12", "20", "21", "22", "30"
    };

    /**
     * The names the linear scanner uses for decodeElements and hasValidPrefix.
     */
    static String decode(String code, boolean reverse, ImageSource ctx)
    {
        return decodeElements(code, reverse, ctx);
    }

    static boolean isValid(String code)
    {
        return hasValidPrefix(code);
    }
}
