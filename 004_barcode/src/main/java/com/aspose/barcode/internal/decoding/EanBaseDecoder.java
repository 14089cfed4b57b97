/*
 * Reads Code 39 full ASCII. decode takes the text from an inner range of the codes, splits off a
 * checksum when asked, then expands two-character shift pairs through a shared lookup table. The
 * table is built once, when the class loads, and maps each word in CODE_WORDS to the character
 * whose code is that word's index. A reading is rejected when expansion changes nothing while
 * plain Code 39 is also requested, which leaves such text to that reading.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.StringHelper;

public class EanBaseDecoder extends Code39Decoder
{
    /**
     * Holds the word list and the reverse lookup from word to character that the constructor
     * builds from it.
     */
    public static class FullAsciiTable
    {
        public static final String[] CODE_WORDS = {
                "%U", "$A", "$B", "$C", "$D", "$E", "$F", "$G", // 0x00 - 0x07
                "$H", "$I", "$J", "$K", "$L", "$M", "$N", "$O", // 0x08 - 0x0F
                "$P", "$Q", "$R", "$S", "$T", "$U", "$V", "$W", // 0x10 - 0x17
                "$X", "$Y", "$Z", "%A", "%B", "%C", "%D", "%E", // 0x18 - 0x1F
                " ",  "/A", "/B", "/C", "/D", "/E", "/F", "/G", // 0x20 - 0x27
                "/H", "/I", "/J", "/K", "/L", "-",  ".",  "/O", // 0x28 - 0x2F
                "0",  "1",  "2",  "3",  "4",  "5",  "6",  "7", // 0x30 - 0x37
                "8",  "9",  "/Z", "%F", "%G", "%H", "%I", "%J", // 0x38 - 0x3F
                "%V", "A",  "B",  "C",  "D",  "E",  "F",  "G", // 0x40 - 0x47
                "H",  "I",  "J",  "K",  "L",  "M",  "N",  "O", // 0x48 - 0x4F
                "P",  "Q",  "R",  "S",  "T",  "U",  "V",  "W", // 0x50 - 0x57
                "X",  "Y",  "Z",  "%K", "%L", "%M", "%N", "%O", // 0x58 - 0x5F
                "%W", "+A", "+B", "+C", "+D", "+E", "+F", "+G", // 0x60 - 0x67
                "+H", "+I", "+J", "+K", "+L", "+M", "+N", "+O", // 0x68 - 0x6F
                "+P", "+Q", "+R", "+S", "+T", "+U", "+V", "+W", // 0x70 - 0x77
                "+X", "+Y", "+Z", "%P", "%Q", "%R", "%S", "%T", // 0x78 - 0x7F
        };

        public Dictionary<String, Character> wordToChar;

        public FullAsciiTable()
        {
            wordToChar = new Dictionary<>();
            for(int c = 0; c < CODE_WORDS.length; c++)
            {
                // The index is the character code, so "$A" at index 1 maps to character 0x01.
                wordToChar.put(CODE_WORDS[c], (char)c);
            }
        }
    }
    //------------ s t a t i c ----------------
    public static FullAsciiTable fullAsciiTable = new FullAsciiTable();

    // true when the text contains one of the full ASCII shift characters
    public static boolean hasShiftChars(String in)
    {
        return StringHelper.indexOfAny(in, new char[]{'+', '$', '%', '/'}) >= 0;
    }

    /**
     * Scans left to right and tries the two characters at each position as a word. A match emits
     * its character and skips both; otherwise one character is copied. The final character is
     * always copied as is. Example: "$AB" gives 0x01, then 'B'. Single-character words in the
     * table never match a two-character lookup, so those characters pass through the copy branch.
     */
    public static String decodeFullAscii(String in)
    {
        int size = in.length();

        final TextBuilder sb = new TextBuilder(size);

        for(int i = 0; i < in.length(); i++)
        {
            if(i+1 == in.length())
            {
                sb.append(in.charAt(i));
                break;
            }

            final String sub = StringHelper.substring(in, i, 2);

            // A one-element array serves as the output slot for tryGetValue.
            final Character[] val = new Character[1];
            val[0] = '\0';
            boolean result = fullAsciiTable.wordToChar.tryGetValue(sub, val);
            char c = val[0];

            if(result)
            {
                sb.append(c);
                i++;
            }
            else
            {
                sb.append(in.charAt(i));
            }
        }
        return sb.toString();
    }

    @Override
    public DecodeVariant copy()
    {
        return new EanBaseDecoder();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] segs, BaseDecodeType decodeType, RecognitionParams parameters)
    {
        final SingleDecodeType singleType = DecodeType.CODE_39_FULL_ASCII;
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(singleType, segs);

        final String s = IntegerArrayUtils.rangeToText(segs, 1, segs.length - 2);

        if (StringHelper.isNullOrEmpty(s))
        {
            return null;
        }

        String data = s;
        // Only the ON setting splits off a checksum here; any other setting keeps the full text.
        if(ChecksumValidation.ON == parameters.checksumValidation)
        {
            final ChecksumSplit split = decodeWithChecksum(data, singleType, 1);
            if(split == null)
            {
                return null;
            }

            result.checkText = split.checksum;
            result.position = 3;
            data = split.data;
        }

        String extended = data;
        if(hasShiftChars(data))
        {
            extended = decodeFullAscii(data);
        }

        if(StringHelper.isNullOrEmpty(extended))
        {
            return null;
        }

        // Text that expansion left unchanged goes to the plain Code 39 reading when that type is
        // also requested.
        if(StringHelper.isEqual(extended, data)
                && decodeType.containsAny(DecodeType.CODE_39))
        {
            return null;
        }

        result.text = extended;

        return result;
    }
}
