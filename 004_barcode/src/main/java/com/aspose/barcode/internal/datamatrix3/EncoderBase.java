/*
 * Shares two things among the Data Matrix encoders: a cost model that picks the encodation mode
 * for the text starting at a position, and a lookup of the smallest symbol size that fits a
 * codeword count. Subclasses implement the six-argument encode. The shorter overloads fill in the
 * missing flags with true.
 */
package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.datamatrix.DataMatrixEncoder;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Base class to encoders
 */
public abstract class EncoderBase {
    /**
     * Mode switching is enabled and the segment is treated as the last one.
     */
    public DataMatrixEncodeMode encode(String text, int[] sizeIndex, int[] pos, ObjectList<Byte> buffer) {
        return encode(text, sizeIndex, pos, buffer, true, true);
    }

    /**
     * The segment is treated as the last one.
     */
    public DataMatrixEncodeMode encode(String text, int[] sizeIndex, int[] pos, ObjectList<Byte> buffer, boolean performSwitching) {
        return encode(text, sizeIndex, pos, buffer, performSwitching, true);
    }

    /**
     * sizeIndex and pos are one-element arrays that the encoder updates in place. Encoders append
     * codewords to buffer and return the mode to continue in.
     */
    public abstract DataMatrixEncodeMode encode(String text, int[] sizeIndex, int[] pos, ObjectList<Byte> buffer, boolean performSwitching, boolean last);

    /**
     * Scans forward from pos and accumulates a fractional codeword cost per mode. It returns early
     * once at least four characters are seen and one mode wins by a margin of one codeword.
     * Otherwise it rounds all costs up at the end of the text and compares them.
     */
    public DataMatrixEncodeMode selectMode(String text, int pos, DataMatrixEncodeMode currentMode) {
        double AsciiCost;
        double EDCost;
        double EDExtCost;
        double TextCost;
        double C40Cost;
        double B256Cost;
        AsciiCost = 1;
        EDCost = 2;
        EDExtCost = 2;
        TextCost = 2;
        C40Cost = 2;
        B256Cost = 2.25;
        // The current mode costs nothing to stay in, while each other mode starts with its latch
        // cost. From ASCII, every other latch costs one codeword, and 1.25 for Base 256.
        switch (currentMode) {
            case C40:
                C40Cost = 0.0;
                break;
            case TEXT:
                TextCost = 0.0;
                break;
            case ANSIX12:
                EDCost = 0.0;
                break;
            case EDIFACT:
                EDExtCost = 0.0;
                break;
            case BASE_256:
                B256Cost = 0.0;
                break;
            case ASCII:
                AsciiCost = 0.0;
                C40Cost = 1.0;
                TextCost = 1.0;
                EDCost = 1.0;
                EDExtCost = 1.0;
                B256Cost = 1.25;
                break;
        }

        for (int i = pos; i < text.length(); i++) {
            // A char 256 marker at the start forces ASCII. Further on, a marker ends the scan.
            if (pos == i && text.charAt(i) == 256)
                return DataMatrixEncodeMode.ASCII;
            if (i == text.length() || text.charAt(i) == 256)
                break;

            // Digits cost half a codeword in ASCII because two digits share one codeword. Other
            // characters round the running cost up first, then add 1, or 2 for characters above
            // 127.
            if (text.charAt(i) >= '0' && text.charAt(i) <= '9')
                AsciiCost += 0.5;
            else {
                if (text.charAt(i) > 127)
                    AsciiCost = MathUtil.ceiling(AsciiCost) + 2.0;
                else
                    AsciiCost = MathUtil.ceiling(AsciiCost) + 1.0;
            }

            // C40 packs three basic-set characters into two codewords, which is 2/3 each. Other
            // characters take a shift, costing 4/3, or double that above 127.
            if ((text.charAt(i) >= '0' && text.charAt(i) <= '9') ||
                    (text.charAt(i) >= 'A' && text.charAt(i) <= 'Z') ||
                    (text.charAt(i) == ' '))
                C40Cost += 2.0 / 3.0;
            else if (text.charAt(i) > 127)
                C40Cost += (4.0 / 3.0) * 2;
            else
                C40Cost += (4.0 / 3.0);

            if ((text.charAt(i) >= '0' && text.charAt(i) <= '9') ||
                    (text.charAt(i) >= 'a' && text.charAt(i) <= 'z') ||
                    (text.charAt(i) == ' '))
                TextCost += 2.0 / 3.0;
            else if (text.charAt(i) > 127)
                TextCost += (4.0 / 3.0) * 2;
            else
                TextCost += (4.0 / 3.0);

            // For X12, a character it cannot encode within the first four positions adds a 2000
            // penalty. This keeps X12 from being chosen for such text.
            if (((text.charAt(i) >= '0') && (text.charAt(i) <= '9')) ||
                    ((text.charAt(i) >= 'A') && (text.charAt(i) <= 'Z')) ||
                    (text.charAt(i) == 32) ||
                    (text.charAt(i) == 13) ||
                    (text.charAt(i) == 42) ||
                    (text.charAt(i) == 62))
                EDCost += 2.0 / 3.0;
            else if (i - pos <= 3)
                EDCost += 2000;
            else if (text.charAt(i) > 127)
                EDCost += 13.0 / 3.0;
            else
                EDCost += 10.0 / 3.0;

            // EDIFACT packs four characters from 32 to 94 into three codewords, which is 3/4 each.
            if ((text.charAt(i) >= 32) && (text.charAt(i) <= 94))
                EDExtCost += 3.0 / 4.0;
            else if (i - pos <= 4)
                EDExtCost += 2000;
            else if (text.charAt(i) > 127)
                EDExtCost += 4.25;
            else
                EDExtCost += 3.25;

            // Values 232 and 234 add 3 extra to the Base 256 cost.
            if (text.charAt(i) == 232 || text.charAt(i) == 234)
                B256Cost += 3 + 1;
            else
                B256Cost += 1;

            // Example from ASCII with "ABCD": ASCII 4, C40 3.67, Text 6.33, X12 3.67, EDIFACT 4,
            // Base 256 5.25. No mode leads by one codeword, so scanning continues.
            if (i - pos + 1 >= 4) {
                if ((AsciiCost + 1 <= C40Cost) && (AsciiCost + 1 <= TextCost) && (AsciiCost + 1 <= EDCost) && (AsciiCost + 1 <= EDExtCost) && (AsciiCost + 1 <= B256Cost))
                    return DataMatrixEncodeMode.ASCII;
                // Base 256 is chosen if it beats ASCII by one codeword, even when another mode is
                // cheaper.
                if ((B256Cost + 1 <= AsciiCost) || ((B256Cost + 1 < C40Cost) && (B256Cost + 1 < TextCost) && (B256Cost + 1 < EDCost) && (B256Cost + 1 < EDExtCost)))
                    return DataMatrixEncodeMode.BASE_256;
                if ((EDExtCost + 1 < C40Cost) && (EDExtCost + 1 < TextCost) && (EDExtCost + 1 < EDCost) && (EDExtCost + 1 < AsciiCost) && (EDExtCost + 1 < B256Cost))
                    return DataMatrixEncodeMode.EDIFACT;
                if ((TextCost + 1 < C40Cost) && (TextCost + 1 < AsciiCost) && (TextCost + 1 < EDCost) && (TextCost + 1 < EDExtCost) && (TextCost + 1 < B256Cost))
                    return DataMatrixEncodeMode.TEXT;
                if ((EDCost + 1 < C40Cost) && (EDCost + 1 < AsciiCost) && (EDCost + 1 < TextCost) && (EDCost + 1 < EDExtCost) && (EDCost + 1 < B256Cost))
                    return DataMatrixEncodeMode.ANSIX12;
                if (C40Cost + 1 < AsciiCost &&
                        (C40Cost + 1 < B256Cost) &&
                        (C40Cost + 1 < EDExtCost) &&
                        (C40Cost + 1 < TextCost)) {
                    // A C40 cost above the X12 cost falls through and the scan continues. Only an
                    // exact tie runs the check below.
                    if (C40Cost < EDCost)
                        return DataMatrixEncodeMode.C40;
                    else {
                        if (C40Cost == EDCost) {
                            // Tie between C40 and X12: prefer X12 if an X12-only character comes before a character X12 cannot encode
                            int t1 = -1;
                            int t2 = -1;
                            // t1 is the first X12-only char. t2 is the first char X12
                            // cannot encode.
                            for (; pos <= i; pos++) {
                                if ((text.charAt(pos) == 13 || text.charAt(pos) == 42 || text.charAt(pos) == 62) && t1 == -1)
                                    t1 = pos;

                                if (!(text.charAt(pos) == 13 || text.charAt(pos) == 42 || text.charAt(pos) == 62) &&
                                        !(text.charAt(pos) == 32 || (text.charAt(pos) <= '9' && text.charAt(pos) >= '0') ||
                                                (text.charAt(pos) <= 'Z' && text.charAt(pos) >= 'A')) &&
                                        t2 == -1)
                                    t2 = pos;
                            }
                            // The tie goes to X12 only if an X12-only character appears before any
                            // character X12 cannot encode.
                            if (t1 == -1 || t2 == -1 || (t1 >= t2)) {
                                return DataMatrixEncodeMode.C40;
                            } else
                                return DataMatrixEncodeMode.ANSIX12;
                        }
                    }
                }
            }
        }

        // At the end of the text, partial codewords count as whole ones. In the "ABCD" example
        // ASCII, C40, X12 and EDIFACT all round to 4, and ASCII wins because it is tested first
        // with <=.
        AsciiCost = MathUtil.ceiling(AsciiCost);
        C40Cost = MathUtil.ceiling(C40Cost);
        TextCost = MathUtil.ceiling(TextCost);
        EDCost = MathUtil.ceiling(EDCost);
        EDExtCost = MathUtil.ceiling(EDExtCost);
        B256Cost = MathUtil.ceiling(B256Cost);
        if ((AsciiCost <= C40Cost) && (AsciiCost <= TextCost) && (AsciiCost <= EDCost) && (AsciiCost <= EDExtCost) && (AsciiCost <= B256Cost))
            return DataMatrixEncodeMode.ASCII;
        if ((B256Cost < C40Cost) && (B256Cost < TextCost) && (B256Cost < EDCost) && (B256Cost < EDExtCost) && (B256Cost < AsciiCost))
            return DataMatrixEncodeMode.BASE_256;
        if ((EDExtCost < C40Cost) && (EDExtCost < TextCost) && (EDExtCost < EDCost) && (EDExtCost < AsciiCost) && (EDExtCost < B256Cost))
            return DataMatrixEncodeMode.EDIFACT;
        if ((TextCost < C40Cost) && (TextCost < AsciiCost) && (TextCost < EDCost) && (TextCost < EDExtCost) && (TextCost < B256Cost))
            return DataMatrixEncodeMode.TEXT;
        if ((EDCost < C40Cost) && (EDCost < AsciiCost) && (EDCost < TextCost) && (EDCost < EDExtCost) && (EDCost < B256Cost))
            return DataMatrixEncodeMode.ANSIX12;

        // C40 is the default when no other mode is strictly cheapest.
        return DataMatrixEncodeMode.C40;
    }

    /**
     * Finds the index of the first symbol size whose data codeword capacity is at least the given count;
     * throws if the count exceeds every size.
     */
    public int findSizeIndex(int i) {
        int sizeIndex = 0;
        while ((sizeIndex < DataMatrixEncoder.dataCodewords.length) && (DataMatrixEncoder.dataCodewords[sizeIndex] < i)) sizeIndex++;
        if (sizeIndex != DataMatrixEncoder.dataCodewords.length)
            return sizeIndex;
        else
            throw new InvalidCodeException(StringHelper.format("The codetext is too big.", new Object[0]));
    }
}
