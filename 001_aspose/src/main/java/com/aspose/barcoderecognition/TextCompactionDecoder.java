/*
 * Decodes a bit stream into text by reading two bytes at a time and unpacking each pair into three
 * values with TextCompactionTables. Each value is either a character from the base set or a switch
 * to one of three shift sets, and that switch applies to the next value only. Value 30 in shift
 * set 2 arms an upper shift that adds 128 to the next character produced. A byte of 254 or running
 * out of bits ends decoding, and output is appended to segments[0].
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Decoder used for text comaction
 */
class TextCompactionDecoder implements SegmentDecoder {
    /// <summary>
    /// The method decodes the data read from the bit reader.
    /// </summary>
    /// <param name="bitReader">Source of the encoded bits</param>
    /// <param name="ptrs">Not used</param>
    /// <param name="segments">Output text</param>
    /// <param name="numberOfDecoded">Not used</param>
    /// <returns>Always 0</returns>
    public int decodeSegment(BitReader bitReader, int[] ptrs, TextBuilder[] segments, int numberOfDecoded) {
        // Stays set across shift selections until a character consumes it.
        boolean shiftUp = false;
        int subMode = 0;
        // Holds a shift chosen by the third value of a group, so it can apply to the first value
        // of the next group.
        int prevMode = 0;
        int[] codewordsForGroup = new int[3];

        do {
            // Captured before the pair is read; zero ends decoding, and exactly 8 marks the final
            // group.
            long bitsLeft = bitReader.getBitsLeft();
            if (bitsLeft == 0)
                return 0;
            int code = bitReader.readBits(8);
            if (code == 254)
                return 0;

            TextCompactionTables.unpackGroup(code, bitReader.readBits(8), codewordsForGroup);
            boolean lastGroup = bitsLeft == 8;
            // In the final group only the first byte is used, written as its value minus one (66
            // gives character 65); the loop then checks the remaining bits.
            if (lastGroup) {
                char c = (char) (code - 1);
                segments[0].appendChar((c));
                continue;
            }

            // A shift selected by the last value of the previous group carries over
            subMode = prevMode;
            prevMode = 0;

            for (int i = 0; i < 3; ++i) {
                int value = codewordsForGroup[i];

                switch (subMode) {
                    case 0: // base set
                        // Values 0 to 2 pick shift sets 1 to 3 for the following value.
                        if (value < 3) {
                            subMode = value + 1;
                            if (i == 2)
                                prevMode = subMode;
                        } else {
                            if (shiftUp) {
                                char c = TextCompactionTables.BASE_SET_CHARS.charAt(value);
                                c = (char) (c + 128);
                                segments[0].appendChar((c));
                                shiftUp = false;
                            } else {
                                segments[0].appendChar((TextCompactionTables.BASE_SET_CHARS.charAt(value)));
                            }
                        }
                        break;
                    case 1: // shift 1
                        if (shiftUp) {
                            char c = (char) (value + 128);
                            segments[0].appendChar((c));
                            shiftUp = false;
                        } else {
                            // Shift set 1 appends the raw value rather than a looked-up character.
                            segments[0].appendValue((value));
                        }
                        subMode = 0;
                        break;
                    case 2: // shift 2
                        // Only values below 27 map to characters and 30 arms the upper shift;
                        // other values produce no output.
                        if (value < 27) {
                            if (shiftUp) {
                                char c = TextCompactionTables.SHIFT2_SET_CHARS.charAt(value);
                                c = (char) (c + 128);
                                segments[0].appendChar((c));
                                shiftUp = false;
                            } else {
                                segments[0].appendChar((TextCompactionTables.SHIFT2_SET_CHARS.charAt(value)));
                            }
                        } else if (value == 30) {
                            shiftUp = true;
                        }

                        subMode = 0;
                        break;
                    case 3: // shift 3
                        if (shiftUp) {
                            // Value v maps to 96 + v, e.g. 1 gives 97, or to 224 + v after an
                            // upper shift.
                            segments[0].appendChar((char) (224 + value));
                            shiftUp = false;
                        } else {
                            segments[0].appendChar((char) (96 + value));
                        }

                        subMode = 0;
                        break;
                }
            }
        } while (bitReader.getBitsLeft() > 0);
        return 0;
    }
}
