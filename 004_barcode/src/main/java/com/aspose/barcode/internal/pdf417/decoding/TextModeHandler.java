/*
 * Decodes Text Compaction data codewords into characters appended to state.textBuffer until
 * readLatch reports a control codeword, then returns the mode it named. Each codeword carries two
 * values from 0 to 29, looked up in the row of Pdf417Decoder.CODEWORD_TABLES chosen by the current
 * sub-mode, and SWITCH markers in those rows change the sub-mode. One-character shifts push the
 * current sub-mode on a stack that is popped at the next symbol, and across an ECI latch or byte
 * shift the stack is parked in state.ecis so decoding resumes in the same sub-mode.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import com.aspose.barcode.internal.collections4.TypedList;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Data codeword decoding in Text Compaction Mode
 */
public class TextModeHandler implements ModeHandler {
    /**
     * Data codeword decoding in Text Compaction Mode
     */
    @Override
    public EncodingMode decode(int[] buffer, int[] index, int[] count, DecodeState state, EncodingMode prevMode) {
        EncodingMode mode = prevMode;
        // Default sub-mode is upper alpha; a saved stack overrides it with its top entry, which
        // stays on the stack, so the first symbol read pops it and sets that same sub-mode again.
        int CharSet = com.aspose.barcode.internal.pdf417.decoding.CharSet.UPPER_ALPHA;
        TypedList<Integer> TmpEcis = new TypedList<>();
        if (state.ecis != null) {
            CharSet = state.ecis.peek();
            TmpEcis = state.ecis;
        }

        while (count[0] >= 0) {
            EncodingMode[] newModeRef = new EncodingMode[]{null};
            boolean end = Pdf417Decoder.readLatch(buffer, index, count, state, newModeRef);
            EncodingMode newMode = newModeRef[0];

            if (!end) {
                int codeword = buffer[index[0]];
                // Two base-30 digits, e.g. 33 gives high 1 and low 3, which in the upper alpha row
                // are 'B' then 'D'.
                int tmp = codeword % 30;
                int high = codeword / 30;

                // 2 symbols per codeword
                char[] chars = Pdf417Decoder.CODEWORD_TABLES[CharSet];
                int[] symbols = new int[]{high, tmp};
                for (int i = 0; i < 2; i++) {
                    char ch = chars[symbols[i]];
                    // After a byte shift the whole codeword is one raw character, e.g. 65 gives
                    // 'A', and i++ skips the second symbol.
                    if (index[0] > 0 && buffer[index[0] - 1] == Pdf417Decoder.BYTE_SHIFT) {
                        i++;
                        ch = (char) codeword;
                    }

                    // A sub-mode saved by a shift is taken back off the stack once the shifted
                    // character is read, so the next character uses it again.
                    if (TmpEcis.size() > 0) {
                        CharSet = NumberUtil.convert(TmpEcis.pop(), int.class);
                        chars = Pdf417Decoder.CODEWORD_TABLES[CharSet];
                    }

                    // SWITCH_0, SWITCH_4, SWITCH_1 and SWITCH_5 latch to lower, upper, mixed and
                    // punctuation; SWITCH_3 and SWITCH_2 push the current sub-mode first, so their
                    // switch lasts one character.
                    if (ch == Pdf417Decoder.SWITCH_0) {
                        CharSet = com.aspose.barcode.internal.pdf417.decoding.CharSet.LOWER_ALPHA;
                        chars = Pdf417Decoder.CODEWORD_TABLES[CharSet];
                    } else if (ch == Pdf417Decoder.SWITCH_4) {
                        CharSet = com.aspose.barcode.internal.pdf417.decoding.CharSet.UPPER_ALPHA;
                        chars = Pdf417Decoder.CODEWORD_TABLES[CharSet];
                    } else if (ch == Pdf417Decoder.SWITCH_1) {
                        CharSet = com.aspose.barcode.internal.pdf417.decoding.CharSet.MIXED;
                        chars = Pdf417Decoder.CODEWORD_TABLES[CharSet];
                    } else if (ch == Pdf417Decoder.SWITCH_3) {
                        TmpEcis.add(NumberUtil.box(CharSet));
                        CharSet = com.aspose.barcode.internal.pdf417.decoding.CharSet.UPPER_ALPHA;
                        chars = Pdf417Decoder.CODEWORD_TABLES[CharSet];
                    } else if (ch == Pdf417Decoder.SWITCH_5) {
                        CharSet = com.aspose.barcode.internal.pdf417.decoding.CharSet.PUNCTUATION;
                        chars = Pdf417Decoder.CODEWORD_TABLES[CharSet];
                    } else if (ch == Pdf417Decoder.SWITCH_2) {
                        // The punctuation shift is not pushed when it is the second symbol and the
                        // next codeword is a byte shift; count[0] > 0 is tested first so the next
                        // codeword is read only when one remains.
                        if (!(count[0] > 0 && buffer[index[0] + 1] == Pdf417Decoder.BYTE_SHIFT && 1 == i)) {
                            TmpEcis.add(CharSet);
                            CharSet = com.aspose.barcode.internal.pdf417.decoding.CharSet.PUNCTUATION;
                            chars = Pdf417Decoder.CODEWORD_TABLES[CharSet];
                        }
                    } else {
                        state.textBuffer.append(ch);
                    }
                }
                index[0]++;
                --count[0];
            } else {
                // An ECI latch or byte shift parks the stack with the current sub-mode pushed on
                // top; any other control codeword drops it.
                if ((newMode == EncodingMode.ECILatchMode) || (newMode == EncodingMode.ByteShiftMode)) {
                    TmpEcis.add(CharSet);
                    state.ecis = TmpEcis;
                } else {
                    state.ecis = null;
                }

                mode = newMode;
                break;
            }
        }
        return mode;
    }
}
