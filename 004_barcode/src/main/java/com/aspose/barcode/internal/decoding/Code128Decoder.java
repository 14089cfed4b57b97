/*
 * Turns the code values of a Code 128 reading into data portions. process takes a PortionResult,
 * converts its codes to text and hands the characters to decodeSegments, which walks them once and
 * appends each data value to the current Code128DataPortion. The current code set lives in the
 * maxGap value of one DecodeOptions object. The strict and reversed flags of that object carry a
 * one-character or a lasting offset of 128 into decodeCodeSetChar. A change of code set closes the
 * current portion and opens a new one, so each portion holds text read under a single set.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.PortionResult;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.recognition3.Code128Factory;

public class Code128Decoder extends ResultPostProcessor
{
    public static final int CODE_SET_A   = 1;
    public static final int CODE_SET_B   = 2;
    public static final int CODE_SET_C   = 3;

    public static final char FNC1_MARK  = 0xCF;
    public static final char FNC4_MARK  = 0xCA;
    public static final char FNC3_MARK  = 0xC9;

    public static final char FNC1_CHAR = (char)102;
    public static final char FNC4_CHAR = (char)97;
    public static final char FNC3_CHAR = (char)96;

    public static final char SHIFT_CHAR = (char)101;
    public static final char CODE_B_CHAR = (char)100;



    /**
     * Maps one data value to text under the code set held in enc.getMaxGap(). The offset of 128
     * applies when exactly one of strict and reversed is set. Strict is cleared on every call, so
     * it covers only this character, while reversed lasts. In set A, values up to 63 add 32 (33
     * gives 65) and higher ones subtract 64 (65 gives 1). Set B always adds 32. Any other set
     * gives two decimal digits, zero-padded below 10, so 7 gives "07" and 42 gives "42".
     */
    public static String decodeCodeSetChar(char c, DecodeOptions enc)
    {
        int codeSet = enc.getMaxGap();
        int swap  = 0;
        if(enc.getStrict() ^ enc.getReversed())
        {
            swap = 128;
        }

        // reset
        enc.setStrict(false);

        final char ret;
        if (codeSet == CODE_SET_A)
        {
            if (c <= ' ' + 31)
            {
                ret = (char)(c + 32 + swap);
            }
            else
            {
                ret = (char)(c - 64 + swap);
            }
            return CharHelper.toStringChar(ret);
        }
        else if( codeSet == CODE_SET_B )
        {
            ret = (char)(c + 32 + swap);
            return CharHelper.toStringChar(ret);
        }

        if (c < 10)
        {
            return "0" + (int)c;
        }

        return Int32Helper.toText(c);
    }

    @Override
    public void process(ExtendedResult result)
    {
        if( NumberUtil.isInstanceOf(result, PortionResult.class) == false )
        {
            return;
        }

        Integer[] segs = result.codes;

        // The length passed is two less than the number of codes, so the trailing codes do not
        // become text.
        final String text = IntegerArrayUtils.prefixToText(segs, segs.length - 2);

        if (StringHelper.isNullOrEmpty(text))
        {
            return;
        }

        final ObjectList<Code128DataPortion> portions = decodeSegments(StringHelper.toCharArray(text));
        ((PortionResult)result).portions.addAll(portions);
    }

    public ObjectList<Code128DataPortion> decodeSegments(final char[] segs)
    {
        final ObjectList<Code128DataPortion> portions = new ObjectList<>();
        DecodeOptions options = new DecodeOptions();

        // The first character picks the starting set: 103, 104 and 105 give A, B and C. Anything
        // that lands outside 1 to 3 returns an empty list. At least one character is expected.
        options.setMaxGap(segs[0] - 102);

        if (options.getMaxGap() > CODE_SET_C || options.getMaxGap() < CODE_SET_A)
        {
            return portions;
        }

        Code128DataPortion portion = Code128Factory.createPortion(options.getMaxGap(), "");

        for (int i = 1; i < segs.length; i++)
        {
            char q = segs[i];
            if (q < 96)
            {
                Code128Factory.setPortionData(portion, portion.getData() + decodeCodeSetChar(q, options));
            }
            else
            {
                // In set C every value below 100, including 96 to 99, is a digit pair rather than
                // a control character.
                if (options.getMaxGap() == CODE_SET_C && q < CODE_B_CHAR)
                {
                    Code128Factory.setPortionData(portion, portion.getData() + decodeCodeSetChar(q, options));
                }
                else if (q == FNC3_CHAR)
                {
                    Code128Factory.setPortionData(portion, portion.getData() + FNC3_MARK);
                }
                else if (q == FNC4_CHAR)
                {
                    Code128Factory.setPortionData(portion, portion.getData() + FNC4_MARK);
                }
                else if (q == FNC1_CHAR)
                {
                    Code128Factory.setPortionData(portion, portion.getData() + FNC1_MARK);
                }
                else if (((options.getMaxGap() == 2) && (q == CODE_B_CHAR)) || ((options.getMaxGap() == 1) && (q == SHIFT_CHAR)))
                {
                    if (options.getStrict())
                    {
                        options.setReversed(!options.getReversed());
                    }

                    options.setStrict(!options.getStrict());
                }
                else if (q == 'b' && (i + 1) < segs.length)
                {
                    char vl = segs[++i];
                    int savedSet = options.getMaxGap();
                    options.setMaxGap(savedSet == CODE_SET_A ? CODE_SET_B : CODE_SET_A);
                    Code128Factory.setPortionData(portion, portion.getData() + decodeCodeSetChar(vl, options));
                    options.setMaxGap(savedSet);
                }
                else if (q == 'c')
                {
                    // Each switch stores the current portion, even when its data is still empty,
                    // and starts a new one tagged with the new set.
                    options.setMaxGap(CODE_SET_C); // Code C
                    portions.add(portion);
                    portion = Code128Factory.createPortion(options.getMaxGap(), "");
                }
                else if (q == CODE_B_CHAR && options.getMaxGap() != CODE_SET_B) // Code B
                {
                    options.setMaxGap(CODE_SET_B);
                    portions.add(portion);
                    portion = Code128Factory.createPortion(options.getMaxGap(), "");
                }
                else if (q == SHIFT_CHAR && options.getMaxGap() != CODE_SET_A) // Code A
                {
                    options.setMaxGap(CODE_SET_A);
                    portions.add(portion);
                    portion = Code128Factory.createPortion(options.getMaxGap(), "");
                }
            }
        }

        // The last open portion is always added, so a valid start yields at least one portion.
        portions.add(portion);

        return portions;
    }
}
