/*
 * Reads the bit source two bytes at a time, unpacks each pair into three values with
 * C40TextTables.unpack, and appends the decoded characters to ttext[0]. Each value is read from
 * the basic set or from one of three shift sets. Two pieces of state cross value and pair
 * boundaries: sh carries a shift chosen by the last value of a pair into the next pair, and
 * upperShift adds 128 to the next character written. Decoding ends when no bits remain or a pair
 * starts with 0xfe, and the method returns 0 in every case.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

/**
 * Decodes C40/Text encoded data.
 * <p>
 * Each pair of bytes holds three values, which are read from the basic set
 * or, after a shift value, from one of the three shift sets.
 */
class TextModeDecoder implements MultiResultDecoder
{
    @Override
    public int decode(BitSource bitSource, int[] confidences, TextBuffer[] ttext, int words)
    {
        boolean upperShift = false;
        int sh = 0;
        int[] textValues = new int[3];

        do
        {
            // Read before b1 is taken, so remaining == 8 means b1 is the final byte and there is
            // no b2.
            long remaining = bitSource.getRemaining();

            if (remaining == 0)
                return 0;

            int b1 = bitSource.readBits(8);
            // A first byte of 0xfe ends the text without writing anything for that pair.
            if (b1 == 0xfe)
                return 0;

            int b2 = remaining == 8 ? 0 : bitSource.readBits(8);
            C40TextTables.unpack(b1, b2, textValues);

            if (remaining == 8)
            {
                // A lone trailing byte is written as character b1 - 1: 66 gives 'A' (65).
                ttext[0].append((char) (b1 - 1));
            }
            else
            {
                // Start with any shift carried from the previous pair, then clear sh so it covers
                // only one value.
                int cur = sh;
                sh = 0;

                for (int k = 0; k < textValues.length; k++)
                {
                    int c = textValues[k];

                    switch (cur)
                    {
                        case 0: // basic set
                            if (c < 3)
                            {
                                // Values 0, 1 and 2 select shift sets 1, 2 and 3 for the next
                                // value and write nothing.
                                cur = c + 1;
                                // a shift in the last value applies to the next pair
                                if (k == 2)
                                    sh = cur;
                            }
                            else if (upperShift)
                            {
                                ttext[0].append((char) (C40TextTables.basicSet.charAt(c) + 128));
                                upperShift = false;
                            }
                            else
                                ttext[0].append(C40TextTables.basicSet.charAt(c));
                            break;

                        case 1: // shift 1
                            if (upperShift)
                            {
                                ttext[0].append((char) (c + 128));
                                upperShift = false;
                            }
                            else
                                ttext[0].appendCode(c);

                            // A shift applies to exactly one value, then decoding returns to the
                            // basic set.
                            cur = 0;
                            break;

                        case 2: // shift 2
                            // Only values below 27 write a character; 30 sets upper shift, and
                            // other values write nothing.
                            if (c < 27)
                            {
                                if (upperShift)
                                {
                                    ttext[0].append((char) (C40TextTables.shift2Set.charAt(c) + 128));
                                    upperShift = false;
                                }
                                else
                                    ttext[0].append(C40TextTables.shift2Set.charAt(c));
                            }
                            else if (c == 30) // upper shift
                                upperShift = true;

                            cur = 0;
                            break;

                        case 3: // shift 3
                            if (upperShift)
                            {
                                // Shift set 3 maps c to c + 96 (c = 1 gives 'a', 97), or to c +
                                // 224 under upper shift.
                                ttext[0].append((char) (c + 224));
                                upperShift = false;
                            }
                            else
                                ttext[0].append((char) (c + 96));
                            cur = 0;
                            break;

                        default:
                            break;
                    }
                }
            }
        }
        while (bitSource.getRemaining() > 0);

        return 0;
    }
}
