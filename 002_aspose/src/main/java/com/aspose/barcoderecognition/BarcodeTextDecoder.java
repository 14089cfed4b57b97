package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.ak;
import com.aspose.barcode.internal.n.x;

class BarcodeTextDecoder
{

    /**
     * Returns null unless an AT branch below sets a four-character versionCode, so input shorter
     * than 37 characters always gives null.
     */
    static String decodeElements(String code, boolean reverse, DecodeContext ctx)
    {
        String s = code;
        String versionCode = "";
        String dateCode = "";
        String speedCode = "";
        String sortingCode = "";
        String symbolIdentifier = "";
        // With reverse set, the text is rebuilt from its last character to its first before any
        // length test or field read.
        if (reverse)
        {
            x reversed = new x();
            for (int i = s.length() - 1; i >= 0; i--)
            {
                reversed.a(s.charAt(i));
            }
            s = reversed.toString();
        }
        int length = s.length();
        // Each length band has its own offsets. 37 to 51 yields speedCode but no sortingCode, 52
        // to 66 yields both, and 67 or more yields a longer sortingCode and no speedCode.
        if (length >= 37 && length < 52)
        {
            symbolIdentifier = ak.b(s, 0, 37);
            // The DT rewrite runs before the AT test, so the AT test sees the rewritten
            // identifier. Reordering them changes which inputs reach field extraction.
            if (ak.b(symbolIdentifier, "DT") && ak.c(symbolIdentifier, "DT"))
            {
                symbolIdentifier = ak.a(
                    ak.a(
                        ak.a(symbolIdentifier, 'A', 'X')
                        , 'D', 'A'), 'X', 'D');
            }
            if (ak.b(symbolIdentifier, "AT") && ak.c(symbolIdentifier, "AT"))
            {
                // Only this copy is rewritten for field extraction; symbolIdentifier keeps its
                // value because Java strings are immutable.
                String text2 = symbolIdentifier;
                text2 = ak.a(
                    ak.a(
                        ak.a(
                            ak.a(text2, 'F', '0')
                            , 'A', '1'), 'D', '2'), 'T', '3');
                versionCode = ak.b(text2, 2, 4);
                dateCode = ak.b(text2, 6, 16);
                speedCode = ak.b(text2, 23, 12);
            }
        }
        else if (length >= 52 && length < 67)
        {
            symbolIdentifier = ak.b(s, 0, 52);
            if (ak.b(symbolIdentifier, "DT") && ak.c(symbolIdentifier, "DT"))
            {
                symbolIdentifier = ak.a(
                    ak.a(
                        ak.a(symbolIdentifier, 'A', 'X')
                        , 'D', 'A'), 'X', 'D');
            }
            if (ak.b(symbolIdentifier, "AT") && ak.c(symbolIdentifier, "AT"))
            {
                String text3 = symbolIdentifier;
                text3 = ak.a(
                    ak.a(
                        ak.a(
                            ak.a(text3, 'F', '0')
                            , 'A', '1'), 'D', '2'), 'T', '3');
                versionCode = ak.b(text3, 2, 4);
                dateCode = ak.b(text3, 6, 16);
                sortingCode = ak.b(text3, 22, 16);
                speedCode = ak.b(text3, 38, 12);
            }
        }
        else if (length >= 67)
        {
            symbolIdentifier = ak.b(s, 0, 67);
            if (ak.b(symbolIdentifier, "DT") && ak.c(symbolIdentifier, "DT"))
            {
                symbolIdentifier = ak.a(
                    ak.a(
                        ak.a(symbolIdentifier, 'A', 'X')
                        , 'D', 'A'), 'X', 'D');
            }
            if (ak.b(symbolIdentifier, "AT") && ak.c(symbolIdentifier, "AT"))
            {
                String text = symbolIdentifier;
                text = ak.a(
                    ak.a(
                        ak.a(
                            ak.a(text, 'F', '0')
                            , 'A', '1'), 'D', '2'), 'T', '3');
                versionCode = ak.b(text, 2, 4);
                dateCode = ak.b(text, 6, 16);
                sortingCode = ak.b(text, 22, 31);
            }
        }
        if (versionCode.length() == 4)
        {
            x text1 = new x();
            text1.a(decodePairs(versionCode));
            text1.a(decodePairs(dateCode));
            // sortingCode is appended only for versionCode "1230" or "2002". ctx is read only
            // inside this branch, so other paths never touch it.
            if (ak.d(versionCode, "1230") || ak.d(versionCode, "2002"))
            {
                // Row count 0 decodes the sorting code in triples, 1 decodes it in pairs, and any
                // other count appends it as read.
                if (ctx.getRowCount() == 0)
                {
                    text1.a(decodeTriples(sortingCode));
                }
                else if (ctx.getRowCount() == 1)
                {
                    text1.a(decodePairs(sortingCode));
                }
                else
                {
                    text1.a(sortingCode);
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
        x text = new x();
        for (int i = 0; i < data.length(); i += 2)
        {
            // A trailing odd character is dropped, and pairs absent from pairCodes add nothing.
            // For example, "2130" yields indexes 7 and 9.
            if (i + 2 <= data.length())
            {
                String pair = ak.b(data, i, 2);
                for (int j = 0; j < pairCodes.length; j++)
                {
                    if (ak.d(pairCodes[j], pair))
                    {
                        text.c(j);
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
        x text = new x();
        for (int i = 0; i < data.length(); i += 3)
        {
            // One or two trailing characters are dropped, and codes absent from charTable add
            // nothing. For example, "201300" yields 'T' then '1'.
            if (i + 3 <= data.length())
            {
                String code = ak.b(data, i, 3);
                if (charTable.b(code))
                {
                    text.a(charTable.a(code));
                }
            }
        }

        return text.toString();
    }

    /**
     * True only for text longer than four characters whose first two characters are ASCII digits;
     * null gives false.
     */
    public static boolean hasValidPrefix(String code)
    {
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



   static private com.aspose.barcode.internal.c.b<String, Character> charTable = new com.aspose.barcode.internal.c.b<String, Character>();

    /**
     * There are 64 keys of three digits 0 to 3. The 27 using only 0 to 2 give A to Z then '0' in
     * base-3 order, "300" to "322" give '1' to '9', and the other 28 give space, '#' and a to z.
     */
    static
    {
        charTable.b("000", Character.valueOf('A'));
        charTable.b("001", Character.valueOf('B'));
        charTable.b("002", Character.valueOf('C'));
        charTable.b("010", Character.valueOf('D'));
        charTable.b("011", Character.valueOf('E'));
        charTable.b("012", Character.valueOf('F'));
        charTable.b("020", Character.valueOf('G'));
        charTable.b("021", Character.valueOf('H'));
        charTable.b("022", Character.valueOf('I'));
        charTable.b("100", Character.valueOf('J'));
        charTable.b("101", Character.valueOf('K'));
        charTable.b("102", Character.valueOf('L'));
        charTable.b("110", Character.valueOf('M'));
        charTable.b("111", Character.valueOf('N'));
        charTable.b("112", Character.valueOf('O'));
        charTable.b("120", Character.valueOf('P'));
        charTable.b("121", Character.valueOf('Q'));
        charTable.b("122", Character.valueOf('R'));
        charTable.b("200", Character.valueOf('S'));
        charTable.b("201", Character.valueOf('T'));
        charTable.b("202", Character.valueOf('U'));
        charTable.b("210", Character.valueOf('V'));
        charTable.b("211", Character.valueOf('W'));
        charTable.b("212", Character.valueOf('X'));
        charTable.b("220", Character.valueOf('Y'));
        charTable.b("221", Character.valueOf('Z'));
        charTable.b("222", Character.valueOf('0'));
        charTable.b("300", Character.valueOf('1'));
        charTable.b("301", Character.valueOf('2'));
        charTable.b("302", Character.valueOf('3'));
        charTable.b("310", Character.valueOf('4'));
        charTable.b("311", Character.valueOf('5'));
        charTable.b("312", Character.valueOf('6'));
        charTable.b("320", Character.valueOf('7'));
        charTable.b("321", Character.valueOf('8'));
        charTable.b("322", Character.valueOf('9'));
        charTable.b("003", Character.valueOf(' '));
        charTable.b("013", Character.valueOf('#'));
        charTable.b("023", Character.valueOf('a'));
        charTable.b("030", Character.valueOf('b'));
        charTable.b("031", Character.valueOf('c'));
        charTable.b("032", Character.valueOf('d'));
        charTable.b("033", Character.valueOf('e'));
        charTable.b("103", Character.valueOf('f'));
        charTable.b("113", Character.valueOf('g'));
        charTable.b("123", Character.valueOf('h'));
        charTable.b("130", Character.valueOf('i'));
        charTable.b("131", Character.valueOf('j'));
        charTable.b("132", Character.valueOf('k'));
        charTable.b("133", Character.valueOf('l'));
        charTable.b("203", Character.valueOf('m'));
        charTable.b("213", Character.valueOf('n'));
        charTable.b("223", Character.valueOf('o'));
        charTable.b("230", Character.valueOf('p'));
        charTable.b("231", Character.valueOf('q'));
        charTable.b("232", Character.valueOf('r'));
        charTable.b("233", Character.valueOf('s'));
        charTable.b("303", Character.valueOf('t'));
        charTable.b("313", Character.valueOf('u'));
        charTable.b("323", Character.valueOf('v'));
        charTable.b("330", Character.valueOf('w'));
        charTable.b("331", Character.valueOf('x'));
        charTable.b("332", Character.valueOf('y'));
        charTable.b("333", Character.valueOf('z'));
    }

    /**
     * A pair's index is its decoded value: "00" to "22" in base-3 order give 0 to 8, and "30"
     * gives 9.
     */
    static String pairCodes[] = {
        "00", "01", "02", "10", "11", "12", "20", "21", "22", "30"
    };

}
