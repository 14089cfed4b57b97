/*
 * Decodes a string of '0' and '1' characters into GS1 text. decodeGs1 reads a leading method
 * prefix in decodeGeneralField, which either runs the mode state machine directly or first expands
 * a fixed header through decodeLeadingTen or decodeLeadingEleven. decodeWithMode drives that state
 * machine: a Pair2 holds the unread bits in first and the text built so far in second, and each
 * per-mode decoder consumes bits, appends characters and returns the next mode. decodeGs1 then
 * splits the text on UNUSED_MARKER and re-parses each block as element strings, keeping the parsed
 * form only when both parsers accept it.
 */
package com.aspose.barcode.internal.composite;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.math.NumberUtil;

public class Gs1ExpandedDecoder {

    /**
     * Appended wherever the bit stream encodes an FNC1. Index 10 of a numeric pair also maps to
     * it, and decodeWithMode strips it from the end of the result.
     */
    public static final char SEPARATOR = (char)29;
    /**
     * Written by ISO646 code 253, which also switches back to numeric mode; decodeGs1 splits the
     * decoded text on it into separately parsed blocks.
     */
    public static final char UNUSED_MARKER = (char)511;
    /**
     * Sixteen letters indexed by a 4-bit value in decodeLeadingEleven, so every index from 0 to 15
     * has an entry.
     */
    public static final char[] ALPHA_CHARS = {'B', 'D', 'H', 'I', 'J', 'K', 'L', 'N', 'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'Z'};

    public static String decodeGs1(String compactedBinary)
    {
        String decodedField = decodeGeneralField(compactedBinary);
        String convertedField = "";

        // Each stretch between UNUSED_MARKER characters is parsed on its own.
        String[] blocks = StringHelper.split(decodedField, UNUSED_MARKER);

        for (int i = 0; i < blocks.length; ++i)
        {
            String elements = blocks[i];

            Pair parsed;
            // The block gets a leading SEPARATOR because parseElements is given SEPARATOR as its
            // delimiter. The parsed text is used only when it is non-empty and the Boolean second
            // item is true.
            if (!StringHelper.isNullOrEmpty((String) (parsed = Gs1Parser.parseElements(StringHelper.concat6(new String[]{CharHelper.toStringChar(SEPARATOR), blocks[i]}), new char[]{SEPARATOR})).first) && (Boolean) parsed.second) {
                ObjectList list = new ObjectList<>();
                // The parsed form must also pass Gs1Encoder.tryParseElements, so a block that
                // fails either check is kept exactly as decoded.
                if (Gs1Encoder.tryParseElements((String) parsed.first, SEPARATOR, new String[]{null}, new ObjectList[]{list}, new String[]{""})) {
                    elements = (String) parsed.first;
                }
            }

            // Blocks are joined with nothing between them, so the UNUSED_MARKER characters do not
            // appear in the output.
            convertedField = StringHelper.concat2(convertedField, elements);
        }
        return convertedField;
    }

    /**
     * Runs the mode state machine from the given starting mode until every bit is consumed. Null
     * or empty input gives an empty string, and a mode outside the four CompactionMode values
     * throws BarCodeException.
     */
    public static String decodeWithMode(String compactedBinary, int mode)
    {
        if (StringHelper.isNullOrEmpty(compactedBinary))
        {
            return "";
        }
        String decodedField = "";

        Pair2<String, String> binaryAndField = new Pair2(compactedBinary, decodedField);

        // The loop ends because each mode decoder either removes bits from first, clears first
        // when too few bits remain, or throws.
        while (binaryAndField.first.length() > 0)
        {
            switch (mode)
            {
                case CompactionMode.NUMERIC_MODE:
                    //NUMERIC_MODE
                    mode = decodeNumericMode(binaryAndField);
                    break;
                case CompactionMode.ALPHANUMERIC_MODE:
                    //ALPHANUMERIC_MODE
                    mode = decodeAlphanumericMode(binaryAndField);
                    break;
                case CompactionMode.ISO646_MODE:
                    //ISO646_MODE
                    mode = decodeIso646Mode(binaryAndField);
                    break;
                case CompactionMode.ALPHA_MODE:
                    //ALPHA_MODE
                    mode = decodeAlphaMode(binaryAndField);
                    break;
                default:
                    throw new BarCodeException("Unknown compaction mode.");
            }
        }

        // The text that the mode decoders accumulated through the shared pair.
        decodedField = binaryAndField.second;

        //strip trailing <FNC1>
        if (!StringHelper.isNullOrEmpty(decodedField))
        {
            // Removes every trailing SEPARATOR one at a time; the emptiness check stops the loop
            // before charAt(-1) when the text was all separators.
            while (SEPARATOR == decodedField.charAt(decodedField.length() - 1))
            {
                decodedField = StringHelper.remove(decodedField, decodedField.length() - 1, 1);
                if (StringHelper.isNullOrEmpty(decodedField))
                {
                    break;
                }
            }
        }

        return decodedField;
    }

    /**
     * Picks the decoding method from the leading bits: '0' decodes the rest as plain numeric-mode
     * data, while '10' and '11' strip two bits and decode a header first. Empty input, or any
     * other first character, gives an empty string.
     */
    public static String decodeGeneralField(String compactedBinary)
    {
        if (StringHelper.startsWith(compactedBinary, "0"))
        {
            return decodeCompressed(StringHelper.remove(compactedBinary, 0, 1));
        } else if (StringHelper.startsWith(compactedBinary, "10"))
        {
            return decodeLeadingTen(StringHelper.remove(compactedBinary, 0, 2));
        } else if (StringHelper.startsWith(compactedBinary, "11"))
        {
            return decodeLeadingEleven(StringHelper.remove(compactedBinary, 0, 2));
        }
        return "";
    }

    /**
     * Same as decodeCompressed, which decodes starting in numeric mode.
     */
    public static String decodeNumericField(String compactedBinary)
    {
        return decodeCompressed(compactedBinary);
    }

    /**
     * Decodes a '10'-method field. Unless the next two bits are '11', a 16-bit value is expanded
     * into three two-character parts after a two-digit prefix, and the following bit picks that
     * prefix. The rest is decoded in numeric mode. Fewer than two bits give an empty string.
     */
    public static String decodeLeadingTen(String compactedBinary)
    {
        String decoded = "";

        if (compactedBinary.length() < 2)
        {
            return decoded;
        }

        String DecodedCompressed;
        int Value;
        String ConvertedField;
        String NumericField;
        String val1;
        String val2;
        String val3;
        String val4;
        if (!StringHelper.startsWith(compactedBinary, "11"))
        {
            // The 16-bit value is split by 384 and by 32. For example, 1000 gives 1000/384 = 2,
            // then (1000 % 384)/32 + 1 = 232/32 + 1 = 8, then 1000 % 32 = 8.
            Value = Converter.toInt32(StringHelper.substring(compactedBinary, 0, 16), 2);
            NumericField = StringHelper.remove(compactedBinary, 0, 16);


            val1 = Int32Helper.toText(Value / 384);
            val2 = Int32Helper.toText((Value % 384) / 32 + 1);
            val3 = Int32Helper.toText(Value % 32);

            // One more bit selects the prefix: 0 gives '11' and 1 gives '17'. That bit is dropped
            // just below, before the numeric decoding.
            if (StringHelper.startsWith(NumericField, "0"))
            {
                val4 = "11";
            } else
            {
                val4 = "17";
            }

            DecodedCompressed = StringHelper.remove(NumericField, 0, 1);
            // Each of the three parts is padded with '0' to two characters and written after the
            // prefix.
            decoded = StringHelper.concat2(decoded,StringHelper.format("{0}{1}{2}{3}", new Object[]{val4, StringHelper.padRight(val1, 2, '0'), StringHelper.padRight(val2, 2, '0'),StringHelper.padRight(val3, 2, '0')}));
        }
        else
        {
            // With '11' no header group is written, and only those two bits are skipped.
            DecodedCompressed = StringHelper.remove(compactedBinary, 0, 2);
        }
        ConvertedField = Gs1ExpandedDecoder.decodeCompressed(DecodedCompressed);


        // A numeric remainder that decodes to nothing leaves only the header group.
        if(StringHelper.isNullOrEmpty(ConvertedField))
        {
            return decoded;
        }
        else if (SEPARATOR != ConvertedField.charAt(0))
        {
            // Remaining text that does not start with SEPARATOR gets '10' in front.
            decoded = StringHelper.concat2(decoded,StringHelper.concat6(new String[]{"10", ConvertedField}));
        }
        else
        {
            // A leading SEPARATOR is removed and nothing is prefixed.
            decoded = StringHelper.concat2(decoded,StringHelper.remove(ConvertedField, 0, 1));
        }

        return decoded;
    }

    /**
     * Decodes an '11'-method field. The output starts with '90', two small headers pick the
     * starting mode and an optional identifier, a number and a letter follow, and then the rest is
     * decoded in the chosen mode. Fewer than five bits give an empty string.
     */
    public static String decodeLeadingEleven(String compactedBinary)
    {
        String decoded = "";

        if (compactedBinary.length() < 5)
        {
            return decoded;
        }

        int StartValue;
        String DecodedCompressed;
        int StartMode;
        int EndValue;
        String NumericChars;
        String ConvertedField;
        String AppIdentifier;
        String temp;

        // '90' is written before any further checks, so every later early return still yields at
        // least '90'.
        decoded = StringHelper.concat2(decoded,"90");

        //read Starting Mode
        if (StringHelper.startsWith(compactedBinary, "0"))
        {
            // A single 0 bit starts the remainder in mode 1, alphanumeric; any other prefix
            // consumes two bits.
            StartMode = 1;
            DecodedCompressed = StringHelper.remove(compactedBinary, 0, 1);
        }
        else
        {
            if (StringHelper.startsWith(compactedBinary, "10"))
            {
                StartMode = 1;
            }
            if (StringHelper.startsWith(compactedBinary, "11"))
            {
                // Prefix 11 selects mode 3, alpha.
                StartMode = 3;
            }
            else
            {
                StartMode = 0;
            }
            DecodedCompressed = StringHelper.remove(compactedBinary, 0, 2);
        }

        //read first AI
        AppIdentifier = "";
        // Identifier header: a 0 bit means none, '10' gives '21' and '11' gives '8004'. The
        // identifier is held back until the rest has been decoded.
        if (StringHelper.startsWith(DecodedCompressed, "0"))
        {
            DecodedCompressed = StringHelper.remove(DecodedCompressed, 0, 1);
        }
        else
        {
            if (StringHelper.startsWith(DecodedCompressed, "10"))
            {
                AppIdentifier = "21";
            }
            if (StringHelper.startsWith(DecodedCompressed, "11"))
            {
                AppIdentifier = "8004";
            }
            DecodedCompressed = StringHelper.remove(DecodedCompressed, 0, 2);
        }

        //read first number field
        if(DecodedCompressed.length() < 5)
        {
            // With fewer than five bits left after the headers, only '90' is returned.
            return decoded;
        }
        else if (StringHelper.startsWith(DecodedCompressed, "11111"))
        {
            // After the escape 11111 comes a 10-bit number, written in decimal only when above
            // zero, then a 5-bit letter counted from 'A', so 2 gives 'C'.
            DecodedCompressed = StringHelper.remove(DecodedCompressed, 0, 5);
            StartValue = Converter.toInt32(StringHelper.substring(DecodedCompressed, 0, 10), 2);
            NumericChars = StringHelper.remove(DecodedCompressed, 0, 10);

            if (StartValue > 0)
            {
                decoded = StringHelper.concat2(decoded,Int32Helper.toText(StartValue));
            }
            EndValue = Converter.toInt32(StringHelper.substring(NumericChars, 0, 5), 2);
            NumericChars = StringHelper.remove(NumericChars, 0, 5);
            temp = CharHelper.toStringChar((char)(EndValue + 65));
            decoded = StringHelper.concat2(decoded,temp);
        }
        else
        {
            // Otherwise a 5-bit number, written only when above zero, is followed by a 4-bit index
            // into ALPHA_CHARS. For example, bits 00011 then 0010 give '3' and 'H', so the text so
            // far is '903H'.
            StartValue = Converter.toInt32(StringHelper.substring(DecodedCompressed, 0, 5), 2);
            NumericChars = StringHelper.remove(DecodedCompressed, 0, 5);

            if (StartValue > 0)
            {
                decoded = StringHelper.concat2(decoded,Int32Helper.toText(StartValue));
            }
            EndValue = Converter.toInt32(StringHelper.substring(NumericChars, 0, 4), 2);
            NumericChars = StringHelper.remove(NumericChars, 0, 4);

            decoded = StringHelper.concat2(decoded,CharHelper.toStringChar(ALPHA_CHARS[EndValue]));
        }

        //read rest String
        ConvertedField = decodeWithMode(NumericChars, StartMode);

        //AI first
        if (!StringHelper.isNullOrEmpty(AppIdentifier))
        {
            //insert the AI after the first separator
            temp  = ConvertedField;
            // The identifier goes right after the first SEPARATOR in the decoded rest; if the rest
            // has no SEPARATOR, the identifier is not written.
            int offset = StringHelper.indexOf(temp, SEPARATOR);
            if (offset >= 0)
            {
                ConvertedField = StringHelper.insert2(ConvertedField, offset + 1, AppIdentifier);
            }
        }
        // The header text and the decoded rest are joined in that order.
        decoded = StringHelper.concat2(decoded,ConvertedField);
        return decoded;
    }

    /**
     * Entry into the state machine that always starts in numeric mode.
     */
    public static String decodeCompressed(String compactedBinary)
    {
        return decodeWithMode(compactedBinary, CompactionMode.NUMERIC_MODE);
    }

    /**
     * Maps a digit-pair index to its character: 0 to 9 become that digit, and any other value
     * becomes SEPARATOR. From numeric mode, 10 is the only such value.
     */
    public static String indexToChar(int index )
    {
        if(index < 10)
        {
            return Int32Helper.toText(index);
        }
        return CharHelper.toStringChar(SEPARATOR);
    }

    /**
     * Numeric mode reads seven bits as a pair of characters, or four bits as a final single digit,
     * or the four-bit latch 0000 to alphanumeric. It returns the mode to use next.
     */
    public static int decodeNumericMode(Pair2<String, String> binaryAndField) {

        int newMode;
        String v = "";
        int Value;
        int IntValue;

        // Fewer than four bits cannot hold anything and are discarded.
        if (binaryAndField.first.length() < 4)
        {
            binaryAndField.first = v;
            return CompactionMode.NUMERIC_MODE;
        }

        // 0000 latches to alphanumeric. Handling it first also means any 7-bit value read below is
        // at least 8, so subtracting 8 never goes negative.
        if (StringHelper.startsWith(binaryAndField.first, "0000"))
        {
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 4);
            return CompactionMode.ALPHANUMERIC_MODE;
        }
        if (4 <= binaryAndField.first.length())
        {
            // When four to six bits remain, a 4-bit value v above zero writes the digit v - 1
            // (0101 gives '4'), a zero writes nothing, and the leftover bits are discarded.
            if (binaryAndField.first.length() < 7)
            {
                newMode = CompactionMode.NUMERIC_MODE;
                Value = Converter.toInt32(StringHelper.substring(binaryAndField.first, 0, 4), 2);
                if (Value != 0)
                {
                    Value -= 1;
                    v = Int32Helper.toText(Value);
                    binaryAndField.second = StringHelper.concat2(binaryAndField.second,v);
                }

                binaryAndField.first = "";
                return newMode;
            }
            else
            {
                if (7 <= binaryAndField.first.length())
                {
                    // The 7-bit value minus 8 encodes two characters as value/11 and value%11. For
                    // example, 1011110 is 94, and 94 - 8 = 86 gives '7' and '9'. A quotient or
                    // remainder of 10 gives SEPARATOR.
                    IntValue = Converter.toInt32(StringHelper.substring(binaryAndField.first, 0, 7), 2);
                    binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 7);
                    IntValue -= 8;
                    v = StringHelper.concat6(new String[]{indexToChar(IntValue / 11), indexToChar(IntValue % 11)});
                    binaryAndField.second = StringHelper.concat2(binaryAndField.second,v);
                    return CompactionMode.NUMERIC_MODE;
                }
            }
        }
        binaryAndField.first = "";
        return CompactionMode.NUMERIC_MODE;
    }

    /**
     * Alphanumeric mode: 000 returns to numeric, a leading 1 starts a 6-bit code for letters and
     * punctuation, and a leading 0 starts a 5-bit code for digits, FNC1 or the latch to ISO646.
     * Codes with no match throw BarCodeException.
     */
    public static int decodeAlphanumericMode(Pair2<String, String> binaryAndField) {
        String v = "";
        int isoValue;
        String bin;

        // Fewer than three bits are discarded.
        if (binaryAndField.first.length() < 3)
        {
            binaryAndField.first = v;
            return CompactionMode.ALPHANUMERIC_MODE;
        }

        if (StringHelper.startsWith(binaryAndField.first, "000"))
        {
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 3);
            return CompactionMode.NUMERIC_MODE;
        }

        if (StringHelper.startsWith(binaryAndField.first, "1"))
        {
            if(binaryAndField.first.length() < 6)
            {
                binaryAndField.first = v;
                return CompactionMode.ALPHANUMERIC_MODE;
            }
            // 6-bit codes 32 to 57 become 'A' to 'Z' by adding 33, so 32 gives 65. Codes 58 to 62
            // map to the punctuation below, and 63 matches nothing and reaches the exception.
            isoValue = Converter.toInt32(StringHelper.substring(binaryAndField.first, 0, 6),2);
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 6);
            if(32 <= isoValue && isoValue <= 57)
            {
                return appendOffsetChar(binaryAndField,isoValue, 33, CompactionMode.ALPHANUMERIC_MODE);
            }
            else
            {
                if(58 == isoValue)
                {
                    return appendChar(binaryAndField, '*', CompactionMode.ALPHANUMERIC_MODE);
                }
                else
                {
                    if(59 == isoValue)
                    {
                        return appendChar(binaryAndField, ',', CompactionMode.ALPHANUMERIC_MODE);
                    }
                    else
                    {
                        if(60 == isoValue)
                        {
                            return appendChar(binaryAndField, '-', CompactionMode.ALPHANUMERIC_MODE);
                        }
                        else
                        {
                            if(61 == isoValue)
                            {
                                return appendChar(binaryAndField, '.', CompactionMode.ALPHANUMERIC_MODE);
                            }
                            else
                            {
                                if (62 == isoValue)
                                {
                                    return appendChar(binaryAndField, '/', CompactionMode.ALPHANUMERIC_MODE);
                                }
                                else
                                {
                                    if (62 == isoValue)
                                    {
                                        appendChar(binaryAndField, UNUSED_MARKER, CompactionMode.NUMERIC_MODE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else
        {
            // A leading 0 needs five bits, so shorter leftovers are discarded.
            if (binaryAndField.first.length() < 5)
            {
                binaryAndField.first = v;
                return CompactionMode.ALPHANUMERIC_MODE;
            }
            //change the char to Integer
            bin = StringHelper.substring(binaryAndField.first, 0, 5);
            isoValue = Converter.toInt32(bin, 2);
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 5);

            // 01111 writes SEPARATOR and returns to numeric mode, 00100 latches to ISO646, and 5
            // to 14 become '0' to '9' by adding 43. Values 0 to 3 start with 000 and were handled
            // above, so every 5-bit code here is covered.
            if ("01111".equals(bin))
            {
                binaryAndField.second = StringHelper.concat5(binaryAndField.second, NumberUtil.boxChar(SEPARATOR));
                return CompactionMode.NUMERIC_MODE;
            }
            else if ("00100".equals(bin))
            {
                return CompactionMode.ISO646_MODE;
            }
            else if (5 <= isoValue && isoValue <= 14)
            {
                return appendOffsetChar(binaryAndField, isoValue, 43, CompactionMode.ALPHANUMERIC_MODE);
            }
        }

        throw (new BarCodeException("Error in Alphanumeric decoding"));
    }

    /**
     * ISO646 mode shares the 000, 01111 and digit codes with alphanumeric mode, but here 00100
     * goes back to alphanumeric. Longer codes, chosen by their first five bits, carry letters of
     * both cases and punctuation.
     */
    public static int decodeIso646Mode(Pair2<String, String> binaryAndField) {
        int isoValue;
        int Value;
        String v = "";
        String bin;

        if (binaryAndField.first.length() < 3)
        {
            binaryAndField.first = v;
            return CompactionMode.ISO646_MODE;
        }

        if (StringHelper.startsWith(binaryAndField.first, "000"))
        {
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 3);
            return CompactionMode.NUMERIC_MODE;
        }

        // Too few bits for a 5-bit code are discarded.
        if (binaryAndField.first.length() < 5)
        {
            binaryAndField.first = v;
            return CompactionMode.ISO646_MODE;
        }

        //change the char to Integer
        bin = StringHelper.substring(binaryAndField.first, 0, 5);
        isoValue = Converter.toInt32(bin, 2);
        if (isoValue <= 15)
        {
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 5);

            if ("01111".equals(bin))
            {
                binaryAndField.second = StringHelper.concat5(binaryAndField.second, NumberUtil.boxChar(SEPARATOR));
                return CompactionMode.NUMERIC_MODE;
            }
            if ("01111".equals(bin))
            {
                binaryAndField.second = StringHelper.concat5(binaryAndField.second, NumberUtil.boxChar(SEPARATOR));
                return CompactionMode.NUMERIC_MODE;
            }
            if ("00100".equals(bin))
            {
                return CompactionMode.ALPHANUMERIC_MODE;
            }
            if (5 <= isoValue && isoValue <= 14)
            {
                return appendOffsetChar(binaryAndField, isoValue, 43, CompactionMode.ISO646_MODE);
            }
        }
        else if (15 < isoValue && isoValue <= 28)
        {
            // When the first five bits are 16 to 28, a 7-bit code follows: 64 to 89 plus 1 gives
            // 'A' to 'Z', and 90 to 115 plus 7 gives 'a' to 'z'. Those five bits fix the 7-bit
            // value within 64 to 115, so one of the two branches always applies.
            if (binaryAndField.first.length() < 7)
            {
                binaryAndField.first = v;
                return CompactionMode.ISO646_MODE;
            }

            Value = Converter.toInt32(StringHelper.substring(binaryAndField.first, 0, 7), 2);
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 7);

            if (64 <= Value && Value <= 89)
            {
                return appendOffsetChar(binaryAndField, Value, 1, CompactionMode.ISO646_MODE);
            }
            else if (90 <= Value && Value <= 115)
            {
                return appendOffsetChar(binaryAndField, Value, 7, CompactionMode.ISO646_MODE);
            }
        }
        else if (28 < isoValue)
        {
            // When the first five bits are 29 to 31, an 8-bit code from 232 to 255 follows. Codes
            // 232 to 252 are punctuation and space, 253 writes UNUSED_MARKER and returns to
            // numeric mode, and 254 or 255 reach the exception.
            if (binaryAndField.first.length() < 8)
            {
                binaryAndField.first = v;
                return CompactionMode.ISO646_MODE;
            }

            Value = Converter.toInt32(StringHelper.substring(binaryAndField.first, 0, 8), 2);
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 8);

            if (232 == Value)
            {
                return appendChar(binaryAndField, '!', CompactionMode.ISO646_MODE);
            }
            else if (233 == Value)
            {
                return appendChar(binaryAndField, '"', CompactionMode.ISO646_MODE);
            }
            else if (234 == Value)
            {
                return appendChar(binaryAndField, '%', CompactionMode.ISO646_MODE);
            }
            else if (235 == Value)
            {
                return appendChar(binaryAndField, '&', CompactionMode.ISO646_MODE);
            }
            else if (236 == Value)
            {
                return appendChar(binaryAndField, '\'', CompactionMode.ISO646_MODE);
            }
            else if (237 == Value)
            {
                return appendChar(binaryAndField, '(', CompactionMode.ISO646_MODE);
            }
            else if (238 == Value)
            {
                return appendChar(binaryAndField, ')', CompactionMode.ISO646_MODE);
            }
            else if (239 == Value)
            {
                return appendChar(binaryAndField, '*', CompactionMode.ISO646_MODE);
            }
            else if (240 == Value)
            {
                return appendChar(binaryAndField, '+', CompactionMode.ISO646_MODE);
            }
            else if (241 == Value)
            {
                return appendChar(binaryAndField, ',', CompactionMode.ISO646_MODE);
            }
            else if (242 == Value)
            {
                return appendChar(binaryAndField, '-', CompactionMode.ISO646_MODE);
            }
            else if (243 == Value)
            {
                return appendChar(binaryAndField, '.', CompactionMode.ISO646_MODE);
            }
            else if (244 == Value)
            {
                return appendChar(binaryAndField, '/', CompactionMode.ISO646_MODE);
            }
            else if (245 == Value)
            {
                return appendChar(binaryAndField, ':', CompactionMode.ISO646_MODE);
            }
            else if (246 == Value)
            {
                return appendChar(binaryAndField, ';', CompactionMode.ISO646_MODE);
            }
            else if (247 == Value)
            {
                return appendChar(binaryAndField, '<', CompactionMode.ISO646_MODE);
            }
            else if (248 == Value)
            {
                return appendChar(binaryAndField, '=', CompactionMode.ISO646_MODE);
            }
            else if (249 == Value)
            {
                return appendChar(binaryAndField, '>', CompactionMode.ISO646_MODE);
            }
            else if (250 == Value)
            {
                return appendChar(binaryAndField, '?', CompactionMode.ISO646_MODE);
            }
            else if (251 == Value)
            {
                return appendChar(binaryAndField, '_', CompactionMode.ISO646_MODE);
            }
            else if (252 == Value)
            {
                return appendChar(binaryAndField, ' ', CompactionMode.ISO646_MODE);
            }
            else if (253 == Value)
            {
                return appendChar(binaryAndField, UNUSED_MARKER, CompactionMode.NUMERIC_MODE);
            }
        }

        throw (new BarCodeException("Error in ISO646 decoding"));
    }

    /**
     * Alpha mode: 11111 writes SEPARATOR and returns to numeric, other 5-bit values below 26 are
     * 'A' to 'Z', and 26 to 30 start a 6-bit code.
     */
    public static int decodeAlphaMode(Pair2<String, String> binaryAndField) {
        String bin;
        int Value;


        if (binaryAndField.first.length() < 5)
        {
            binaryAndField.first = "";
            return CompactionMode.ALPHA_MODE;
        }

        if (StringHelper.startsWith(binaryAndField.first, "11111"))
        {
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 5);
            binaryAndField.second = StringHelper.concat5(binaryAndField.second, NumberUtil.boxChar(SEPARATOR));
            return CompactionMode.NUMERIC_MODE;
        }

        bin = StringHelper.substring(binaryAndField.first, 0, 5);
        Value = Converter.toInt32(bin, 2);

        if (Value < 26)  //26 is the length of the alphabet
        {
            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 5);
            return appendOffsetChar(binaryAndField,Value, 65, CompactionMode.ALPHA_MODE);
        }
        else
        {
            // The 6-bit code minus 4 gives a digit: 5-bit prefixes 26 to 30 make 6-bit values 52
            // to 61, so 52 yields '0' and 61 yields '9'.
            bin = StringHelper.substring(binaryAndField.first, 0, 6);
            Value = Converter.toInt32(bin, 2);

            binaryAndField.first = StringHelper.remove(binaryAndField.first, 0, 6);

            return appendOffsetChar(binaryAndField, Value,-4, CompactionMode.ALPHA_MODE);
        }
    }

    /**
     * Appends one character and returns the given mode, so a mode decoder can append and switch in
     * a single return statement.
     */
    public static int appendChar(Pair2<String, String> binaryAndField, char charC, int newMode) {
        binaryAndField.second = StringHelper.concat5(binaryAndField.second, NumberUtil.boxChar(charC));
        return newMode;
    }

    /**
     * Appends the character whose code is val + offset; for example, 5 + 43 = 48 gives '0'.
     */
    public static int appendOffsetChar(Pair2<String, String> binaryAndField, int val, int offset, int newMode) {
        char charC = (char)(val+offset);
        binaryAndField.second = StringHelper.concat5(binaryAndField.second, NumberUtil.boxChar(charC));
        return newMode;
    }

    /**
     * Mode identifiers used by decodeWithMode. The int constants equal the values registered with
     * EnumBase, in the same order.
     */
    public static final class CompactionMode extends EnumBase {
        static {
            register(new SequentialEnumInfo(CompactionMode.class, Integer.class) {{
                add("Numeric", 0L);
                add("AlphaNumeric", 1L);
                add("ISO646", 2L);
                add("Alpha", 3L);

            }});
        }
        public static final int NUMERIC_MODE = 0;
        public static final int ALPHANUMERIC_MODE = 1;
        public static final int ISO646_MODE = 2;
        public static final int ALPHA_MODE = 3;

    }
}
