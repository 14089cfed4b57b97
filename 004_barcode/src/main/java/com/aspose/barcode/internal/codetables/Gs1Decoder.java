/*
 * Decodes a bar-state string of F, A, D and T characters into digits and optional customer text.
 * decode can reverse the input and reads the twelve check characters near the end into codewords
 * for aiString. It can then verify those codewords against checks computed from the data part.
 * Next it picks a 37, 52 or 67 character frame by length, normalizes the frame and cuts out fixed
 * fields. The numeric, alphanumeric and compact helpers read the translated digit strings in
 * fixed-size groups, and groups that match nothing, or are cut short at the end, add nothing.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.symbology.AustraliaPost;
import com.aspose.barcode.internal.text.TextBuilder;

public class Gs1Decoder
{
    /**
     * Maps each group of three digits from 0 to 3 to one output character; "000" gives 'A' and
     * "333" gives 'z'. It is filled once in the static block and read by decodeAlphanumeric.
     */
    public static final Dictionary<String, Character> tripleCodeMap;

    static
    {
        tripleCodeMap = new Dictionary<String, Character>();
        tripleCodeMap.setItem("000", 'A');
        tripleCodeMap.setItem("001", 'B');
        tripleCodeMap.setItem("002", 'C');
        tripleCodeMap.setItem("010", 'D');
        tripleCodeMap.setItem("011", 'E');
        tripleCodeMap.setItem("012", 'F');
        tripleCodeMap.setItem("020", 'G');
        tripleCodeMap.setItem("021", 'H');
        tripleCodeMap.setItem("022", 'I');
        tripleCodeMap.setItem("100", 'J');
        tripleCodeMap.setItem("101", 'K');
        tripleCodeMap.setItem("102", 'L');
        tripleCodeMap.setItem("110", 'M');
        tripleCodeMap.setItem("111", 'N');
        tripleCodeMap.setItem("112", 'O');
        tripleCodeMap.setItem("120", 'P');
        tripleCodeMap.setItem("121", 'Q');
        tripleCodeMap.setItem("122", 'R');
        tripleCodeMap.setItem("200", 'S');
        tripleCodeMap.setItem("201", 'T');
        tripleCodeMap.setItem("202", 'U');
        tripleCodeMap.setItem("210", 'V');
        tripleCodeMap.setItem("211", 'W');
        tripleCodeMap.setItem("212", 'X');
        tripleCodeMap.setItem("220", 'Y');
        tripleCodeMap.setItem("221", 'Z');
        tripleCodeMap.setItem("222", '0');
        tripleCodeMap.setItem("300", '1');
        tripleCodeMap.setItem("301", '2');
        tripleCodeMap.setItem("302", '3');
        tripleCodeMap.setItem("310", '4');
        tripleCodeMap.setItem("311", '5');
        tripleCodeMap.setItem("312", '6');
        tripleCodeMap.setItem("320", '7');
        tripleCodeMap.setItem("321", '8');
        tripleCodeMap.setItem("322", '9');
        tripleCodeMap.setItem("003", ' ');
        tripleCodeMap.setItem("013", '#');
        tripleCodeMap.setItem("023", 'a');
        tripleCodeMap.setItem("030", 'b');
        tripleCodeMap.setItem("031", 'c');
        tripleCodeMap.setItem("032", 'd');
        tripleCodeMap.setItem("033", 'e');
        tripleCodeMap.setItem("103", 'f');
        tripleCodeMap.setItem("113", 'g');
        tripleCodeMap.setItem("123", 'h');
        tripleCodeMap.setItem("130", 'i');
        tripleCodeMap.setItem("131", 'j');
        tripleCodeMap.setItem("132", 'k');
        tripleCodeMap.setItem("133", 'l');
        tripleCodeMap.setItem("203", 'm');
        tripleCodeMap.setItem("213", 'n');
        tripleCodeMap.setItem("223", 'o');
        tripleCodeMap.setItem("230", 'p');
        tripleCodeMap.setItem("231", 'q');
        tripleCodeMap.setItem("232", 'r');
        tripleCodeMap.setItem("233", 's');
        tripleCodeMap.setItem("303", 't');
        tripleCodeMap.setItem("313", 'u');
        tripleCodeMap.setItem("323", 'v');
        tripleCodeMap.setItem("330", 'w');
        tripleCodeMap.setItem("331", 'x');
        tripleCodeMap.setItem("332", 'y');
        tripleCodeMap.setItem("333", 'z');
    }

    /**
     * Returns null when the input is shorter than 37 characters, when the check comparison fails,
     * or when no frame starts and ends with "AT". aiString needs at least one slot, and slot 0 is
     * set before any of these null returns except the length test.
     */
    public static String decode(String s, boolean reverseOrder, DecodeOptions hints, String[] aiString)
    {
        aiString[0] = "";
        String country2 = "";
        String tracking = "";
        String customer = "";
        String ai = "";
        if (reverseOrder)
        {
            TextBuilder sb = new TextBuilder();
            // Reverses one character at a time, so "ATFD" becomes "DFTA".
            for (int i = s.length() - 1; i >= 0; i--) sb.append(s.charAt(i));
            s = sb.toString();
        }

        int sLen = s.length();
        if (sLen < 37) return null;
        // StringHelper.substring takes a start and a length here. The twelve characters begin 14
        // from the end and leave the last two out; for a 37-character string that is indices 23 to
        // 34.
        String s1 = translateAiMarkers(StringHelper.substring(s, sLen - 14, 12));
        ObjectList aiArray = AustraliaPost.textToCodewords(s1);
        for (int i = 0; i < aiArray.size(); i++)
        {
            // A space goes before each codeword, so codewords 3 and 7 give " 3 7".
            ai = StringHelper.concat(ai, " " + aiArray.get(i));
        }
        aiString[0] = ai;
        // The data part runs from index 2 for sLen minus 16 characters, skipping the first two
        // characters and the final fourteen. Only the first four codewords are compared, and any
        // mismatch returns null.
        if (hints.checksumValidation != ChecksumValidation.OFF)
        {
            String s3 = translateAiMarkers(StringHelper.substring(s, 2, sLen - 16));
            IntList aiList = AustraliaPost.textToCodewords(s3);
            int[] calcAiParts = AustraliaPost.computeChecks(aiList);
            boolean ok = true;
            for (int i = 0; i < 4; i++)
            {
                if ((int) (aiArray.get(i)) != calcAiParts[i])
                {
                    ok = false;
                    break;
                }
            }
            if (!ok)
            {
                return null;
            }
        }
        // Only the first 37, 52 or 67 characters take part in field extraction; for example, a
        // 45-character string ignores its last 8.
        if (sLen >= 37 && sLen < 52)
        {
            String s4 = StringHelper.substring(s, 0, 37);
            // X serves as a temporary, so A and D trade places in three passes: "DTAD" becomes
            // "DTXD", then "ATXA", then "ATDA".
            if (StringHelper.startsWith(s4, "DT") && StringHelper.endsWith(s4, "DT"))
            {
                s4 = StringHelper.replaceChar(s4, 'A', 'X');
                s4 = StringHelper.replaceChar(s4, 'D', 'A');
                s4 = StringHelper.replaceChar(s4, 'X', 'D');
            }
            // After translation, country2 is the four digits at indices 2 to 5 and tracking is the
            // sixteen digits at 6 to 21. A frame that fails this test leaves country2 empty.
            if (StringHelper.startsWith(s4, "AT") && StringHelper.endsWith(s4, "AT"))
            {
                s4 = StringHelper.replaceChar(s4, 'F', '0');
                s4 = StringHelper.replaceChar(s4, 'A', '1');
                s4 = StringHelper.replaceChar(s4, 'D', '2');
                s4 = StringHelper.replaceChar(s4, 'T', '3');
                country2 = StringHelper.substring(s4, 2, 4);
                tracking = StringHelper.substring(s4, 6, 16);
            }
        }
        else if (sLen >= 52 && sLen < 67)
        {
            String s4 = StringHelper.substring(s, 0, 52);
            if (StringHelper.startsWith(s4, "DT") && StringHelper.endsWith(s4, "DT"))
            {
                s4 = StringHelper.replaceChar(s4, 'A', 'X');
                s4 = StringHelper.replaceChar(s4, 'D', 'A');
                s4 = StringHelper.replaceChar(s4, 'X', 'D');
            }
            if (StringHelper.startsWith(s4, "AT") && StringHelper.endsWith(s4, "AT"))
            {
                s4 = StringHelper.replaceChar(s4, 'F', '0');
                s4 = StringHelper.replaceChar(s4, 'A', '1');
                s4 = StringHelper.replaceChar(s4, 'D', '2');
                s4 = StringHelper.replaceChar(s4, 'T', '3');
                country2 = StringHelper.substring(s4, 2, 4);
                tracking = StringHelper.substring(s4, 6, 16);
                // This frame adds a 16-character customer field at index 22; the 67-character
                // frame takes 31 characters from the same index.
                customer = StringHelper.substring(s4, 22, 16);
            }
        }
        else if (sLen >= 67)
        {
            String s4 = StringHelper.substring(s, 0, 67);
            if (StringHelper.startsWith(s4, "DT") && StringHelper.endsWith(s4, "DT"))
            {
                s4 = StringHelper.replaceChar(s4, 'A', 'X');
                s4 = StringHelper.replaceChar(s4, 'D', 'A');
                s4 = StringHelper.replaceChar(s4, 'X', 'D');
            }

            if (StringHelper.startsWith(s4, "AT") && StringHelper.endsWith(s4, "AT"))
            {
                s4 = StringHelper.replaceChar(s4, 'F', '0');
                s4 = StringHelper.replaceChar(s4, 'A', '1');
                s4 = StringHelper.replaceChar(s4, 'D', '2');
                s4 = StringHelper.replaceChar(s4, 'T', '3');
                country2 = StringHelper.substring(s4, 2, 4);
                tracking = StringHelper.substring(s4, 6, 16);
                customer = StringHelper.substring(s4, 22, 31);
            }
        }
        // country2 has length 4 only after an "AT" frame matched, so this is the success test.
        if (country2.length() == 4)
        {
            TextBuilder sb = new TextBuilder();
            sb.append(decodeNumeric(country2));
            sb.append(decodeNumeric(tracking));
            // The comparison uses the raw digits, so customer text is appended only for "1230" or
            // "2002". The decoded prefix for "1230" reads pairs "12" and "30" and gives "59".
            if (StringHelper.isEqual(country2, "1230") || StringHelper.isEqual(country2, "2002"))
            {
                if (hints.australiaPostSettings.getCustomerInformationDecoder() != null)
                {
                    try
                    {
                        // A custom decoder receives the raw translated digits. If it throws, the
                        // message is printed and those raw digits are appended instead.
                        customer = hints.australiaPostSettings.getCustomerInformationDecoder().decode(customer);
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else
                {
                    String customer2 = null;
                    // N_TABLE decodes by pairs, C_TABLE decodes by triples, and any other type
                    // keeps the raw digits. The C_TABLE branch reads customer directly and
                    // overwrites customer2.
                    if (hints.australiaPostSettings.getCustomerInformationInterpretingType() == CustomerInformationInterpretingType.N_TABLE)
                    {
                        customer2 = decodeNumeric(customer);
                    }
                    else
                    {
                        customer2 = customer;
                    }
                    if (hints.australiaPostSettings.getCustomerInformationInterpretingType() == CustomerInformationInterpretingType.C_TABLE)
                    {
                        customer2 = decodeAlphanumeric(customer);
                        if (hints.australiaPostSettings.getIgnoreEndingFillingPatternsForCTable())
                        {
                            // Trailing 'z' characters, the code for "333", are removed only when
                            // getIgnoreEndingFillingPatternsForCTable is set.
                            customer2 = StringHelper.trimEnd(customer2, new char[] { 'z' });
                        }
                    }

                    customer = customer2;
                }
                sb.append(customer);
            }

            return sb.toString();
        }
        return null;
    }

    /**
     * F, A, D and T become 0, 1, 2 and 3, so "FADT" becomes "0123"; other characters stay as they
     * are.
     */
    public static String translateAiMarkers(String aiPart)
    {
        String _s;
        _s = StringHelper.replaceChar(aiPart, 'F', '0');
        _s = StringHelper.replaceChar(_s, 'A', '1');
        _s = StringHelper.replaceChar(_s, 'D', '2');
        _s = StringHelper.replaceChar(_s, 'T', '3');
        return _s;
    }

    /**
     * Appends the index of each two-character pair in pairCodes, so "0110" gives "1" then "3",
     * which is "13". An unlisted pair such as "03" adds nothing, and an odd final character is
     * skipped.
     */
    public static String decodeNumeric(String original)
    {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < original.length(); )
        {
            if (i + 2 <= original.length())
            {
                String sub = StringHelper.substring(original, i, 2);
                for (int j = 0; j < pairCodes.length; j++)
                {
                    if (StringHelper.isEqual(pairCodes[j], sub))
                    {
                        sb.append(j);
                        break;
                    }
                }
            }
            i += 2;
        }
        return sb.toString();
    }

    /**
     * A pair's position is its decoded digit: "00" decodes to 0 and "30" decodes to 9.
     */
    public static String[] pairCodes =
            {
                    "00", "01", "02", "10", "11",
                    "12", "20", "21", "22", "30"
            };

    /**
     * Reads three characters at a time through tripleCodeMap, so "000222" gives "A0"; unknown or
     * short groups add nothing.
     */
    public static String decodeAlphanumeric(String original)
    {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < original.length(); )
        {
            if (i + 3 <= original.length())
            {
                String sub = StringHelper.substring(original, i, 3);
                if (tripleCodeMap.containsKey(sub))
                {
                    sb.append(tripleCodeMap.getItem(sub));
                }
            }
            i += 3;
        }
        return sb.toString();
    }

    /**
     * Reads each triple as three base-4 digits and appends their decimal value: "123" gives
     * 1*16+2*4+3 = 27 and "333" gives 63. A final group shorter than three characters is skipped.
     */
    public static String decodeCompact(String original)
    {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < original.length();)
        {
            if (i + 3 <= original.length())
            {
                String sub = StringHelper.substring(original, i, 3);
                int v1 = Int32Helper.parse(StringHelper.substring(sub, 0, 1));
                int v2 = Int32Helper.parse(StringHelper.substring(sub, 1, 1));
                int v3 = Int32Helper.parse(StringHelper.substring(sub, 2, 1));
                sb.append(v1 * 16 + v2 * 4 + v3);
            }
            i += 3;
        }
        return sb.toString();
    }

    /**
     * True only for a non-null string longer than four characters whose first two characters are
     * ASCII digits: "12345" passes, while "1234" and "A2345" fail.
     */
    public static boolean hasNumericPrefix(String candidateString)
    {
        return candidateString != null && candidateString.length() > 4 && isDigit(candidateString.charAt(0)) && isDigit(candidateString.charAt(1));
    }

    public static boolean isDigit(char aChar)
    {
        return aChar >= '0' && aChar <= '9';
    }
}
