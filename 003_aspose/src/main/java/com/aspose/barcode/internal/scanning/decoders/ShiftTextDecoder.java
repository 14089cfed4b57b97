/*
 * Decodes byte pairs that ShiftTable.unpack splits into three values each, using a small state
 * machine. In the basic set, values 0 to 2 select one of three sets for the next value only, and
 * value 30 in the second set adds 128 to the next character. Decoding stops at a 254 byte, when
 * exactly eight bits remain, or when input runs out; the return value is always 0.
 */
package com.aspose.barcode.internal.scanning.decoders;

import com.aspose.barcode.internal.bitstream.BitReader;
import com.aspose.barcode.internal.ms.System.Text.bbd;

public class ShiftTextDecoder implements Decoder
{
    @Override
    public int decode(BitReader input, int[] buf, bbd[] output, int state)
    {
        int c;
        // charset and upperShift live outside the loop, so a set change or upper shift in a pair's
        // last value carries into the next pair.
        int charset = 0;
        boolean upperShift = false;
        int tmp[] = new int[3];
        do
        {
            // A lone trailing byte cannot form a pair, so it is left unread.
            if (input.bitsRemaining() == 8) {
                return 0;
            }

            c = input.readBits(8);
            if (254 == c) {
                return 0;
            }
            ShiftTable.unpack(c, input.readBits(8), tmp);
            for (int i = 0; i < 3; i++)
            {
                switch (charset)
                {
                    case 0:
                        // Table indices 0 to 2 are never printed because those values switch sets;
                        // index 3 is a space, 4 to 13 are digits, and 14 to 39 are lowercase
                        // letters, e.g. 14 gives 'a'.
                        if(tmp[i] < 3) {
                            charset = tmp[i] + 1;
                        } else if (upperShift)
                        {
                            output[0].a((char)("*** 0123456789abcdefghijklmnopqrstuvwxyz".charAt(tmp[i]) + 128));
                            upperShift = false;
                        } else
                        {
                            output[0].a("*** 0123456789abcdefghijklmnopqrstuvwxyz".charAt(tmp[i]));
                        }
                        break;

                    case 1:
                        // The first set emits the value itself as a character code.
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
                                output[0].a((char)("!\"#$%&'()*+,-./:;<=>?@[\\]^_".charAt(tmp[i]) + 128));
                                upperShift = false;
                            } else
                            {
                                output[0].a("!\"#$%&'()*+,-./:;<=>?@[\\]^_".charAt(tmp[i]));
                            }
                        } else
                        {
                            // 27, and any value other than 30, emit nothing.
                            switch (tmp[i])
                            {
                                case 27:
                                    break;

                                case 30:
                                    upperShift = true;
                                    break;

                                default:
                                    break;
                            }
                        }
                        charset = 0;
                        break;

                    case 3:
                        if (upperShift)
                        {
                            output[0].a((char)("`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007f".charAt(tmp[i]) + 128));
                            upperShift = false;
                        } else
                        {
                            output[0].a("`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007f".charAt(tmp[i]));
                        }
                        charset = 0;
                        break;
                }
            }
        } while (input.bitsRemaining() > 0);
        return 0;
    }
}
