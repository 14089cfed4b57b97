/*
 * Decodes the same two-byte, three-value packing as ShiftTextDecoder, but with uppercase letters
 * in the basic set, ShiftCharsets.shift2 for the second set and an offset of 96 for the third. A
 * set change applies only to the next value, and one made in a pair's last position reaches the
 * next pair through carried. upperShift persists across pairs and adds 128 to the next character.
 * A 254 byte ends decoding, and the method always returns 0.
 */
package com.aspose.barcode.internal.scanning.decoders;

import com.aspose.barcode.internal.bitstream.BitReader;
import com.aspose.barcode.internal.charsets.ShiftCharsets;
import com.aspose.barcode.internal.ms.System.Text.bbd;

public class UpperShiftDecoder implements Decoder
{
    @Override
    public int decode(BitReader input, int[] buf, bbd[] output, int state)
    {
        long remaining;
        int c;
        int charset;
        // carried holds a set chosen by the previous pair's last value; 0 means none.
        int carried = 0;
        boolean upperShift = false;
        int tmp[] = new int[3];
        do
        {
            // remaining is sampled before this pair is read, so it tells whether the first byte is
            // the last one.
            remaining = input.bitsRemaining();
            if (0 == remaining) {
                return 0;
            }

            c = input.readBits(8);
            if (254 == c) {
                return 0;
            }
            ShiftTable.unpack(c, input.readBits(8), tmp);

            if (remaining == 8)
            {
                // a lone final byte is decoded directly as value - 1
                output[0].a((char)(c - 1));
            } else
            {
                // The set starts from any carried shift, which is then cleared so it applies only
                // once.
                charset = carried;
                carried = 0;
                for (int i = 0; i < 3; i++)
                {
                    switch (charset)
                    {
                        case 0:
                            // Table index 3 is a space, 4 to 13 are digits, and 14 to 39 are
                            // uppercase letters, e.g. value 14 gives 'A'.
                            if(tmp[i] < 3) {
                                charset = tmp[i] + 1;
                                // a shift in the last position applies to the next triplet
                                if (i == 2) {
                                    carried = charset;
                                }
                            } else if (upperShift)
                            {
                                output[0].a((char)("*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(tmp[i]) + 128));
                                upperShift = false;
                            } else
                            {
                                output[0].a("*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(tmp[i]));
                            }
                            break;

                        case 1:
                            if (upperShift)
                            {
                                output[0].a((char)(tmp[i] + 128));
                                upperShift = false;
                            } else
                            {
                                output[0].a((char)tmp[i]);
                            }
                            charset = 0;
                            break;

                        case 2:
                            if (tmp[i] < 27)
                            {
                                if (upperShift)
                                {
                                    output[0].a((char)(ShiftCharsets.shift2.charAt(tmp[i]) + 128));
                                    upperShift = false;
                                } else
                                {
                                    output[0].a((char)ShiftCharsets.shift2.charAt(tmp[i]));
                                }
                            }
                            else
                            {
                                switch (tmp[i])
                                {
                                    case 27:
                                        break;

                                    // Value 30 sets the upper shift; 27 and all other values emit
                                    // nothing.
                                    case 30:
                                        upperShift = true;
                                        break;

                                }
                            }
                            charset = 0;
                            break;

                        // Third-set values are offset by 96, so value 1 gives 'a' (97), or 225
                        // after an upper shift.
                        case 3:
                            if (upperShift)
                            {
                                output[0].a((char)(tmp[i] + 224));
                                upperShift = false;
                            } else
                            {
                                output[0].a((char)(tmp[i] + 96));
                            }
                            charset = 0;
                            break;
                    }
                }
            }
        } while (input.bitsRemaining() > 0);
        return 0;
    }
}
