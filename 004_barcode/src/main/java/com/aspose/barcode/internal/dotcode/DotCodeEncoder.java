/*
 * Turns a codetext string into a string of DotCode codeword values, one char per codeword, by
 * running a mode state machine over the input. encode walks the text left to right, and on each
 * pass a shared EncoderState selects numeric digit-pair mode, text mode A, text mode B or a
 * base-259 byte mode. Each helper either emits codewords and advances the index, or returns false
 * so the next rule can try; indexes and output travel in one-element arrays so helpers can update
 * both. Short shifts store a mode to return to and a countdown that decrementShift runs at the
 * start of every pass. Byte-mode characters are buffered in base 259 and rewritten in base 103 by
 * flushAccumulator.
 */
package com.aspose.barcode.internal.dotcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.AsyncConsumer;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * DotCode encoder.
 *
 * Converts codetext into DotCode codeword characters.
 */
public class DotCodeEncoder {

    // Special control characters
    public static final char RS_CHAR = (char) 0x1E;
    /**
     * A leading GS, RS, FS or TAB pushes encodeDigitLatch toward mode A, and RS, GS and EOT
     * delimit the message headers and trailers that tryEncodeMessageHeader and tryEncodeTrailer
     * recognize.
     */
    public static final char GS_CHAR = (char) 0x1D;
    public static final char FS_CHAR = (char) 0x1C;
    public static final char TAB_CHAR = (char) 0x09;
    public static final char EOT_CHAR = (char) 0x04;

    // Codeword characters
    public static final char LATCH_M = (char) 109; // 'm'
    /**
     * LATCH_M and LATCH_N are written when byte mode hands over to mode A or mode B, and LATCH_P
     * closes a byte-mode segment at an ECI character.
     */
    public static final char LATCH_N = (char) 110; // 'n'
    public static final char LATCH_O = (char) 111; // 'o'
    public static final char LATCH_P = (char) 112; // 'p'
    public static final char LATCH_D = (char) 100; // 'd'
    public static final char LATCH_A = (char) 97;  // 'a'
    public static final char LATCH_B = (char) 98;  // 'b'
    public static final char LATCH_C = (char) 99;  // 'c'

    /**
     * Several names share one value (CODE_E and CODE_E_ALT, CODE_F and CODE_F_ALT, LATCH_M and
     * CODE_M), so the encoder chooses among them by context, not by value.
     */
    public static final char CODE_D = 'd';
    public static final char CODE_N = 'n';
    public static final char CODE_O = 'o';
    public static final char CODE_P = 'p';
    public static final char CODE_F = 'f';
    public static final char CODE_J = 'j';
    public static final char CODE_E = 'e';
    public static final char CODE_F_ALT = 'f';
    public static final char CODE_E_ALT = 'e';
    public static final char CODE_J_ALT = 'j';
    public static final char CODE_K = 'k';
    public static final char CODE_L = 'l';
    public static final char CODE_M = 'm';

    // Special characters for escape mechanism (values >= 256)
    public static final char ESCAPE_FNC1 = 256;
    /**
     * The three escape values lie above the byte range, so they cannot be confused with a data
     * byte. ESCAPE_ECI, 0x102, is also the largest value encode accepts, which keeps every
     * accumulated character below the base 259 used by accumulateChar.
     */
    public static final char ESCAPE_FNC2 = 257;
    public static final char ESCAPE_ECI = 258;

    /**
     * Encoder state tracks current mode and shift status.
     */
    public static class EncoderState {
        /**
         * Mode numbers used by encode: 1 is mode A, 2 is mode B, 3 is numeric mode and 4 is the
         * extended byte mode.
         */
        public int codeMode = 3;  // Starting mode
        /**
         * Mode to return to when a shift countdown expires; decrementShift reads it only while
         * isShifting is set.
         */
        public int previousMode = 3;
        public boolean isShifting = false;
        /**
         * Passes left in the current shift. A shift set to 3 lets the next three passes run in the
         * shifted mode, and the fourth pass finds 0 and restores previousMode before any rule
         * runs.
         */
        public int shiftDigitNum = 0;
        /**
         * Set after a 05, 06 or 12 message header and cleared at the next ECI character; while it
         * is set, a closing RS EOT is skipped without output.
         */
        public boolean isSpecialMessage = false;
        /**
         * Set after any other message header; while it is set, a closing EOT is skipped without
         * output.
         */
        public boolean isRawHeader = false;
        /**
         * Base-259 accumulator for byte mode that holds up to five characters; 259^5 is about
         * 1.16e12, well inside a long.
         */
        public long digitBuffer = 0;
        /**
         * Number of characters in digitBuffer; accumulateChar flushes as soon as this reaches 5.
         */
        public int digitCount = 0;
    }

    /**
     * Encode data into DotCode codewords.
     *
     * @param codetext The code characters to translate.
     * @param useAdvancedCompaction receives true if the last step was encoded in advanced mode.
     * @return encoded codeword characters.
     */
    public String encode(String codetext, boolean[] useAdvancedCompaction) {
        // Empty codetext skips the loop, so the result is the empty string and the flag stays
        // false.
        String encoded = StringHelper.empty;
        useAdvancedCompaction[0] = false;
        int i = 0;
        EncoderState encoderState = new EncoderState();

        while (i < codetext.length()) {
            // Values above ESCAPE_ECI are rejected before anything is emitted, and every later
            // helper relies on characters lying in 0..0x102.
            if (codetext.charAt(i) > 0x102) {
                throw new BarCodeException("DotCode - unexpected symbol in the codetext.");
            }

            // The shift countdown has to tick before any rule runs, so a mode restored here
            // already applies to this pass.
            decrementShift(encoderState);
            int[] idx = new int[] { i };
            // Trailers are checked in every mode and consume their characters without emitting
            // codewords.
            if (tryEncodeTrailer(codetext, encoderState, idx)) {
                i = idx[0];
                continue;
            }
            i = idx[0];

            // Each branch tries its rules in a fixed order, and the first rule that handles the
            // position ends the pass with continue, so earlier rules take precedence. Rules that
            // change only the mode leave the index in place, so the next pass re-reads the same
            // character in the new mode.
            switch (encoderState.codeMode) {
                case 4: { // Advanced mode (extended)
                    // The flag is rewritten on every pass that reaches the switch, so at the end
                    // it reflects the mode of the last such pass.
                    useAdvancedCompaction[0] = true;

                    String[] tmp = new String[] { encoded };
                    // Two or more digit units ahead end byte mode. tryLatchNumeric does not
                    // advance the index, so the numeric branch encodes the digits on the next
                    // pass.
                    if (tryLatchNumeric(codetext, i, tmp, encoderState)) {
                        encoded = tmp[0];
                        continue;
                    }
                    int[] tmpIdx = new int[] { i };
                    // An FNC2 escape whose payload is followed by a high byte stays inside the
                    // byte stream, two or four characters at a time.
                    if (encodeSpecialPair(codetext, tmpIdx, tmp, encoderState)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];
                    i = tmpIdx[0];

                    // A character is buffered in byte mode when a high byte lies within the next
                    // four positions or an extended pair starts right after it, so ordinary
                    // characters close before a high byte stay in this mode. Escape characters are
                    // never buffered here; they fall through to the ECI check and to the latch out
                    // of byte mode.
                    if (codetext.charAt(i) != ESCAPE_FNC1 &&
                        codetext.charAt(i) != ESCAPE_FNC2 &&
                        codetext.charAt(i) != ESCAPE_ECI &&
                        (isHighByte(codetext, i) || isHighByte(codetext, i + 1) ||
                        isHighByte(codetext, i + 2) || isHighByte(codetext, i + 3) ||
                        startsExtendedPair(codetext, i + 1))) {
                        tmpIdx = new int[] { i };
                        tmp = new String[] { encoded };
                        accumulateChar(codetext, tmpIdx, tmp, encoderState);
                        i = tmpIdx[0];
                        encoded = tmp[0];
                        continue;
                    }

                    tmpIdx = new int[] { i };
                    tmp = new String[] { encoded };
                    if (tryEncodeTerminator(codetext, tmpIdx, tmp, encoderState)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];

                    // The buffer has to be emptied before the latch codeword, otherwise its
                    // pending values would come out after the latch.
                    flushAccumulator(encoderState, tmp);
                    encoded = tmp[0];

                    // Picks mode A only when the mode-A run is strictly longer than the mode-B
                    // run, otherwise mode B. The index stays put, so the next pass encodes this
                    // character in the new mode.
                    if (countBasicRun(codetext, i) > countPrintableRun(codetext, i)) {
                        encoded = StringHelper.concat(encoded, NumberUtil.charToString(LATCH_M));
                        encoderState.codeMode = 1;
                    } else {
                        encoded = StringHelper.concat(encoded, NumberUtil.charToString(LATCH_N));
                        encoderState.codeMode = 2;
                    }
                    continue;
                }
                case 3: { // Numeric mode (digit pairs)
                    useAdvancedCompaction[0] = false;

                    String[] tmp = new String[] { encoded };
                    int[] tmpIdx = new int[] { i };
                    // Message headers are recognized only in numeric mode, which is where encoding
                    // starts and where tryEncodeTerminator returns after each ECI character.
                    if (tryEncodeMessageHeader(codetext, tmpIdx, tmp, encoderState)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];
                    i = tmpIdx[0];

                    tmpIdx = new int[] { i };
                    tmp = new String[] { encoded };
                    if (tryEncodeGs1Date(codetext, tmpIdx, tmp)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];
                    i = tmpIdx[0];

                    tmpIdx = new int[] { i };
                    tmp = new String[] { encoded };
                    // FNC2 escapes are written as CODE_L followed by their payload characters
                    // unchanged.
                    if (tryEncodeDigitPairs(codetext, tmpIdx, tmp)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];
                    i = tmpIdx[0];

                    tmpIdx = new int[] { i };
                    tmp = new String[] { encoded };
                    if (tryEncodeTerminator(codetext, tmpIdx, tmp, encoderState)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];
                    i = tmpIdx[0];

                    // Remaining digit pairs and single escape characters become one numeric
                    // codeword each.
                    if (isTwoDigitOrSpecial(codetext, i)) {
                        tmp = new String[] { encoded };
                        tmpIdx = new int[] { i };
                        encodeTwoDigits(codetext, tmp, tmpIdx);
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }

                    tmpIdx = new int[] { i };
                    tmp = new String[] { encoded };
                    // A high byte is written with a one-character shift or starts byte mode.
                    if (tryEncodeExtended(codetext, tmpIdx, tmp, encoderState)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];
                    i = tmpIdx[0];

                    tmp = new String[] { encoded };
                    // Anything else, such as a single trailing digit or a letter, leaves numeric
                    // mode. encodeDigitLatch picks A or B, and the character is re-read on the
                    // next pass.
                    encodeDigitLatch(codetext, i, tmp, encoderState);
                    encoded = tmp[0];
                    continue;
                }
                case 1: // Mode A
                case 2: { // Mode B
                    useAdvancedCompaction[0] = false;

                    String[] tmp = new String[] { encoded };
                    int[] tmpIdx = new int[] { i };
                    // Uses the same digit-run test as byte mode, but here a counted shift covers
                    // only up to four units, and longer runs latch with CODE_J.
                    if (tryEncodeNumericLatch(codetext, tmpIdx, tmp, encoderState)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];
                    i = tmpIdx[0];

                    tmpIdx = new int[] { i };
                    tmp = new String[] { encoded };
                    if (tryEncodeDigitPairs(codetext, tmpIdx, tmp)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];
                    i = tmpIdx[0];

                    tmpIdx = new int[] { i };
                    tmp = new String[] { encoded };
                    if (tryEncodeTerminator(codetext, tmpIdx, tmp, encoderState)) {
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    }
                    encoded = tmp[0];
                    i = tmpIdx[0];

                    if (encoderState.codeMode == 2) {
                        // Mode B takes 0x20..0x7F, TAB, FS..RS, CR LF and the escapes directly.
                        if (isPrintableChar(codetext, i)) {
                            tmp = new String[] { encoded };
                            tmpIdx = new int[] { i };
                            encodeBasicCharExt(codetext, tmp, tmpIdx);
                            encoded = tmp[0];
                            i = tmpIdx[0];
                            continue;
                        }

                        tmpIdx = new int[] { i };
                        tmp = new String[] { encoded };
                        if (tryEncodeExtended(codetext, tmpIdx, tmp, encoderState)) {
                            encoded = tmp[0];
                            i = tmpIdx[0];
                            continue;
                        }
                        encoded = tmp[0];
                        i = tmpIdx[0];

                        tmp = new String[] { encoded };
                        tmpIdx = new int[] { i };
                        // Characters outside mode B's set, such as control codes other than TAB
                        // and FS..RS, move the encoder to mode A.
                        encodeSingleDigitShift(codetext, tmpIdx, tmp, encoderState);
                        encoded = tmp[0];
                        i = tmpIdx[0];
                        continue;
                    } else if (encoderState.codeMode == 1) {
                        // Mode A takes 0x00..0x5F and the escapes directly.
                        if (isBasicChar(codetext, i)) {
                            tmp = new String[] { encoded };
                            tmpIdx = new int[] { i };
                            encodeBasicChar(codetext, tmp, tmpIdx);
                            encoded = tmp[0];
                            i = tmpIdx[0];
                            continue;
                        }

                        tmpIdx = new int[] { i };
                        tmp = new String[] { encoded };
                        if (tryEncodeExtended(codetext, tmpIdx, tmp, encoderState)) {
                            encoded = tmp[0];
                            i = tmpIdx[0];
                            continue;
                        }
                        encoded = tmp[0];
                        i = tmpIdx[0];

                        tmp = new String[] { encoded };
                        // Characters above 0x5F that are not high bytes, such as lower-case
                        // letters, move the encoder to mode B.
                        encodeDigitRunLatch(codetext, tmpIdx, tmp, encoderState);
                        encoded = tmp[0];
                        i = tmpIdx[0];
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Final flush if in advanced mode with buffered values
        if (encoderState.codeMode == 4 && encoderState.digitCount != 0) {
            String[] tmp = new String[] { encoded };
            flushAccumulator(encoderState, tmp);
            encoded = tmp[0];
        }

        return encoded;
    }

    /**
     * Accumulates an ESCAPE_FNC2 sequence that precedes a high byte.
     */
    public final boolean encodeSpecialPair(String codetext, int[] sequenceIndex, String[] encoded, EncoderState encoderState) {
        if (startsExtendedPair(codetext, sequenceIndex[0])) {
            accumulateChar(codetext, sequenceIndex, encoded, encoderState);
            accumulateChar(codetext, sequenceIndex, encoded, encoderState);

            // After two accumulations the index sits past the escape's first payload character, so
            // index-1 reads it. A value of 40 or more marks a four-character escape, matching
            // extendedLength.
            if (codetext.charAt(sequenceIndex[0] - 1) >= 40) { // four-character escape
                accumulateChar(codetext, sequenceIndex, encoded, encoderState);
                accumulateChar(codetext, sequenceIndex, encoded, encoderState);
            }
            return true;
        }
        return false;
    }

    /**
     * Decrement the shift counter and restore the previous mode when it runs out.
     */
    public final void decrementShift(EncoderState encoderState) {
        if (encoderState.isShifting) {
            // A countdown of 0 means the shifted passes are used up; the shift is undone here
            // instead of decrementing below zero.
            if (encoderState.shiftDigitNum == 0) {
                encoderState.codeMode = encoderState.previousMode;
                encoderState.isShifting = false;
            } else {
                encoderState.shiftDigitNum--;
            }
        }
    }

    /**
     * Leaves advanced mode for numeric mode when a digit run follows.
     */
    public final boolean tryLatchNumeric(String codetext, int sequenceIndex, String[] encoded, EncoderState encoderState) {
        // nbr counts two-character units from countEncodableLength, not characters.
        int nbr = countNumericRun(codetext, sequenceIndex);
        if (nbr >= 2) {
            // The buffer is emptied before the shift or latch codeword so its values stay ahead of
            // it.
            flushAccumulator(encoderState, encoded);
            // Up to seven units use a counted shift written as CODE_E_ALT plus the count (3 gives
            // 'h'); longer runs latch with CODE_O.
            if (nbr <= 7) {
                encoderState.previousMode = encoderState.codeMode;
                encoderState.isShifting = true;
                encoderState.shiftDigitNum = nbr;
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString((char) (CODE_E_ALT + nbr)));
            } else {
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_O));
            }
            encoderState.codeMode = 3;
            return true;
        }
        return false;
    }

    /**
     * Switches from mode A or B to numeric mode when a digit run follows.
     */
    public final boolean tryEncodeNumericLatch(String codetext, int[] i, String[] encoded, EncoderState encoderState) {
        int nbr = countNumericRun(codetext, i[0]);
        if (nbr >= 2) {
            // Here the shift limit is four units, so 2 units emit 'g' and 5 units latch with
            // CODE_J.
            if (nbr <= 4) {
                encoderState.previousMode = encoderState.codeMode;
                encoderState.isShifting = true;
                encoderState.shiftDigitNum = nbr;
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString((char) (CODE_E_ALT + nbr)));
            } else {
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_J));
            }
            encoderState.codeMode = 3;
            return true;
        }
        return false;
    }

    /**
     * Used by the encoder when in extended mode to add characters to the accumulator.
     */
    public final void accumulateChar(String codetext, int[] sequenceIndex, String[] encoded, EncoderState encoderState) {
        encoderState.digitCount++;
        // Each character is one base-259 digit, with the most significant first. Five characters
        // fill a group and flush at once, so the buffer never exceeds 259^5 - 1.
        encoderState.digitBuffer *= 259;
        encoderState.digitBuffer += codetext.charAt(sequenceIndex[0]);
        sequenceIndex[0]++;
        if (encoderState.digitCount == 5) {
            flushAccumulator(encoderState, encoded);
        }
    }

    /**
     * Chooses mode A or mode B for the text that follows.
     */
    public final void encodeDigitLatch(String codetext, int i, String[] encoded, EncoderState encoderState) {
        int nbArto = countBasicRun(codetext, i);
        int nbP = countPrintableRun(codetext, i);

        // At index 0, a leading GS, RS, FS or TAB forces mode A even when the mode-B run is at
        // least as long.
        if (nbArto > nbP || (i == 0 &&
            (codetext.charAt(i) == GS_CHAR ||
             codetext.charAt(i) == RS_CHAR ||
             codetext.charAt(i) == FS_CHAR ||
             codetext.charAt(i) == TAB_CHAR))) {

            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_E));
            encoderState.codeMode = 1;
        } else {
            // Mode-B runs of up to four characters use a counted shift back to the current mode (3
            // characters emit 'h'); longer runs latch with CODE_J.
            if (nbP <= 4) {
                encoderState.previousMode = encoderState.codeMode;
                encoderState.isShifting = true;
                encoderState.shiftDigitNum = nbP;
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString((char) (CODE_E_ALT + nbP)));
            } else {
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_J));
            }
            encoderState.codeMode = 2;
        }
    }

    /**
     * ESCAPE_ECI ends the current segment and is consumed. Byte mode flushes and writes LATCH_P,
     * other modes write LATCH_M, and every mode returns to numeric mode with both header flags
     * cleared, so the next segment can open with its own header.
     */
    public final boolean tryEncodeTerminator(String codetext, int[] i, String[] encoded, EncoderState encoderState) {
        if (codetext.charAt(i[0]) == ESCAPE_ECI) {
            if (encoderState.codeMode == 4) { // extended routine
                flushAccumulator(encoderState, encoded);
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(LATCH_P));
            } else {
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(LATCH_M));
            }
            encoderState.codeMode = 3;
            encoderState.isSpecialMessage = false;
            encoderState.isRawHeader = false;
            i[0]++;
            return true;
        }
        return false;
    }

    /**
     * Encode an escape sequence introduced by ESCAPE_FNC2.
     */
    public final boolean tryEncodeDigitPairs(String codetext, int[] i, String[] encoded) {
        // The whole escape has to fit inside the text. A payload character below 40 gives 2
        // codewords for 2 characters, and 40 or more gives 4 codewords for 4 characters.
        if (extendedLength(codetext, i[0]) > 0 && i[0] + extendedLength(codetext, i[0]) <= codetext.length()) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_L));
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(codetext.charAt(i[0] + 1)));
            if (codetext.charAt(i[0] + 1) >= 40) { // the extended escape includes four characters
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(codetext.charAt(i[0] + 2)));
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(codetext.charAt(i[0] + 3)));
                i[0] += 2;
            }
            i[0] += 2;
            return true;
        }
        return false;
    }

    /**
     * Handles the fixed pattern '1','7', six digits, '1','0' in one step. For example,
     * "1712345610" emits CODE_D, then 12, 34, 56, and consumes all ten characters; the closing
     * "10" gets no codeword of its own.
     */
    public final boolean tryEncodeGs1Date(String codetext, int[] i, String[] encoded) {
        if (isGs1DatePrefix(codetext, i[0])) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_D));
            i[0] += 2; // move past "17"
            encodeTwoDigits(codetext, encoded, i);
            encodeTwoDigits(codetext, encoded, i);
            encodeTwoDigits(codetext, encoded, i);

            i[0] += 2; // move past "10"
            return true;
        }
        return false;
    }

    /**
     * Check for message header.
     */
    public final boolean tryEncodeMessageHeader(String codetext, int[] i, String[] encoded, EncoderState encoderState) {
        // end marks the segment end, which is the next ESCAPE_ECI or the text end; the segment's
        // last character has to be EOT.
        int end = StringHelper.indexOf(codetext, ESCAPE_ECI, i[0]);
        if (end == -1) {
            end = codetext.length();
        }
        // Headers count only at the start of a segment, which is index 0 or directly after an ECI
        // character.
        if ((i[0] == 0 || (i[0] > 0 && codetext.charAt(i[0] - 1) == ESCAPE_ECI)) &&
            codetext.startsWith("[)>" + RS_CHAR, i[0]) &&
            TextUtils.isDigits(StringHelper.substring(codetext, i[0] + 4, 2)) &&
            codetext.charAt(end - 1) == EOT_CHAR) {
            // Start of a message with header
            encoderState.previousMode = encoderState.codeMode;
            encoderState.codeMode = 2;

            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_J));

            // Example: "[)>" RS "06" GS ... RS EOT writes CODE_J and LATCH_B and skips the seven
            // header characters; tryEncodeTrailer later drops the closing RS EOT.
            int headerByte = Int32Helper.parse(StringHelper.substring(codetext, i[0] + 4, 2));
            if (headerByte == 5 && codetext.charAt(i[0] + 6) == GS_CHAR && codetext.charAt(end - 2) == RS_CHAR) {
                // Special message
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(LATCH_A));
                i[0] += 7;
                encoderState.isSpecialMessage = true;
                return true;
            } else if (headerByte == 6 && codetext.charAt(i[0] + 6) == GS_CHAR && codetext.charAt(end - 2) == RS_CHAR) {
                // Special message
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(LATCH_B));
                i[0] += 7;
                encoderState.isSpecialMessage = true;
                return true;
            } else if (headerByte == 12 && codetext.charAt(i[0] + 6) == GS_CHAR && codetext.charAt(end - 2) == RS_CHAR) {
                // Special message
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(LATCH_C));
                i[0] += 7;
                encoderState.isSpecialMessage = true;
                return true;
            } else {
                // Raw header
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_D));
                i[0] += 4;
                encoderState.isRawHeader = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Entered from mode B for characters that mode B cannot hold. Exactly one mode-A character
     * gets a one-pass shift written as CODE_E_ALT, and any longer run gets a latch written as
     * CODE_F_ALT.
     */
    public final void encodeSingleDigitShift(String codetext, int[] i, String[] encoded, EncoderState encoderState) {
        if (countBasicRun(codetext, i[0]) == 1) {
            encoderState.previousMode = encoderState.codeMode;
            encoderState.isShifting = true;
            encoderState.shiftDigitNum = 1;
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_E_ALT));
        } else {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_F_ALT));
        }
        encoderState.codeMode = 1;
    }

    /**
     * Entered from mode A. Up to six mode-B characters use a shift written as the count plus 95,
     * so 4 gives 99 ('c'); longer runs latch with CODE_F_ALT.
     */
    public final void encodeDigitRunLatch(String codetext, int[] i, String[] encoded, EncoderState encoderState) {
        int nb = countPrintableRun(codetext, i[0]);

        if (nb <= 6) {
            encoderState.previousMode = encoderState.codeMode;
            encoderState.isShifting = true;
            encoderState.shiftDigitNum = nb;
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString((char) (nb + 95)));
        } else {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_F_ALT));
        }
        encoderState.codeMode = 2;
    }

    public final boolean tryEncodeTrailer(String codetext, EncoderState encoderState, int[] i) {
        // RS followed by EOT ends a special message; a single EOT ends a raw header
        if (encoderState.isSpecialMessage && codetext.charAt(i[0]) == RS_CHAR &&
            i[0] + 1 < codetext.length() && codetext.charAt(i[0] + 1) == EOT_CHAR &&
            (i[0] + 1 == codetext.length() - 1 || (i[0] + 2 < codetext.length() && codetext.charAt(i[0] + 2) == ESCAPE_ECI))) {
            // A trailer counts only at the very end of the text or directly before an ECI
            // character, and its characters are skipped with no codeword.
            i[0] += 2;
            return true;
        }
        if (encoderState.isRawHeader && codetext.charAt(i[0]) == EOT_CHAR &&
            (i[0] == codetext.length() - 1 || (i[0] + 1 < codetext.length() && codetext.charAt(i[0] + 1) == ESCAPE_ECI))) {
            i[0]++;
            return true;
        }
        return false;
    }

    /**
     * True when an FNC2 at i that is not followed by ECI has a high byte right after its payload:
     * at i+2 for a payload character below 40, at i+4 otherwise.
     */
    public final boolean startsExtendedPair(String codetext, int i) {
        if (i >= codetext.length()) return false;
        if (codetext.charAt(i) == ESCAPE_FNC2 && i != codetext.length() - 1 &&
            (i >= codetext.length() - 1 || codetext.charAt(i + 1) != ESCAPE_ECI)) {
            if (codetext.charAt(i + 1) < 40 && isHighByte(codetext, i + 2)) return true;
            if (codetext.charAt(i + 1) >= 40 && isHighByte(codetext, i + 4)) return true;
        }
        return false;
    }

    /**
     * Returns the unit count from i only when i holds a digit and starting here yields more units
     * than starting one character later. For "12345" it returns 0 at index 0 (2 units either way)
     * but 2 at index 1 ("23","45" against "34" alone), so a text mode latching at index 1 keeps
     * '1' as text.
     */
    public final int countNumericRun(String codetext, int i) {
        int encodableLen = countEncodableLength(codetext, i);
        int digitLen = countDigits(codetext, i);

        if (digitLen > 0 && encodableLen > countEncodableLength(codetext, i + 1)) {
            return encodableLen;
        }
        return 0;
    }

    /**
     * Counts consecutive digits from i as TextUtils.isDigit judges them, returning 0 at or past
     * the end.
     */
    public final int countDigits(String codetext, int i) {
        int count = 0;
        while (i + count < codetext.length() && TextUtils.isDigit(codetext.charAt(i + count))) {
            count++;
        }
        return count;
    }

    /**
     * Needs ten characters from i; a shorter remainder returns false before any charAt is read.
     */
    public final boolean isGs1DatePrefix(String codetext, int i) {
        if (i + 10 > codetext.length()) {
            return false;
        }
        if (codetext.charAt(i) == '1' && codetext.charAt(i + 1) == '7' &&
            codetext.charAt(i + 8) == '1' && codetext.charAt(i + 9) == '0' &&
            TextUtils.isDigits(StringHelper.substring(codetext, i + 2, 6))) {
            return true;
        }
        return false;
    }

    /**
     * Each step adds an extended escape's length, or 2 otherwise, and the total is halved, so
     * "1234" gives 2 and a four-character FNC2 escape counts as 2.
     */
    public final int countEncodableLength(String codetext, int i) {
        int len = 0;
        while (i + len < codetext.length() && isTwoDigitOrSpecial(codetext, i + len)) {
            if (extendedLength(codetext, i + len) > 0) {
                len += extendedLength(codetext, i + len);
            } else {
                len += 2;
            }
        }
        return len / 2;
    }

    /**
     * A lone escape character qualifies even as the last character, while a digit pair needs both
     * positions in range.
     */
    public final boolean isTwoDigitOrSpecial(String codetext, int i) {
        if (i >= codetext.length()) return false;
        return (codetext.charAt(i) == ESCAPE_FNC1) ||
               (codetext.charAt(i) == ESCAPE_FNC2) ||
               (codetext.charAt(i) == ESCAPE_ECI) ||
               (i < codetext.length() - 1 && TextUtils.isDigits(StringHelper.substring(codetext, i, 2)));
    }

    /**
     * i has to be inside the text. The result is 2 or 4 by whether the next character is below 40,
     * and 0 for any other character, for FNC2 followed by ECI or for FNC2 as the last character.
     */
    public final int extendedLength(String codetext, int i) {
        if (codetext.charAt(i) == ESCAPE_FNC2 && i != codetext.length() - 1) {
            if (codetext.charAt(i + 1) == ESCAPE_ECI) return 0;
            else if (codetext.charAt(i + 1) < 40) return 2;
            else if (codetext.charAt(i + 1) >= 40) return 4;
        }
        return 0;
    }

    /**
     * Counts characters from i that mode A can take and stops where at least two digit units
     * begin; extended escapes count by their full length, so the scan skips their payload.
     */
    public final int countBasicRun(String codetext, int i) {
        int len = 0;
        while (i + len < codetext.length() && isBasicChar(codetext, i + len) && countNumericRun(codetext, i + len) < 2) {
            if (extendedLength(codetext, i + len) > 0) {
                len += extendedLength(codetext, i + len);
            } else {
                len++;
            }
        }
        return len;
    }

    /**
     * Counts characters from i that mode B can take, with the same stop rule and escape handling
     * as countBasicRun.
     */
    public final int countPrintableRun(String codetext, int i) {
        int len = 0;
        while (i + len < codetext.length() && isPrintableChar(codetext, i + len) && countNumericRun(codetext, i + len) < 2) {
            if (extendedLength(codetext, i + len) > 0) {
                len += extendedLength(codetext, i + len);
            } else {
                len++;
            }
        }
        return len;
    }

    /**
     * Mode A set: values 0x00 to 0x5F plus the three escape characters.
     */
    public final boolean isBasicChar(String codetext, int i) {
        if (i >= codetext.length()) return false;
        return codetext.charAt(i) <= 0x5F || codetext.charAt(i) == ESCAPE_FNC1 ||
               codetext.charAt(i) == ESCAPE_FNC2 || codetext.charAt(i) == ESCAPE_ECI;
    }

    /**
     * Mode B set: 0x20 to 0x7F, TAB, FS to RS, CR when LF follows it, and the escape characters.
     */
    public final boolean isPrintableChar(String codetext, int i) {
        if (i >= codetext.length()) return false;
        return (codetext.charAt(i) >= 0x20 && codetext.charAt(i) <= 0x7F) ||
               codetext.charAt(i) == TAB_CHAR ||
               (codetext.charAt(i) >= FS_CHAR && codetext.charAt(i) <= RS_CHAR) ||
               (i < codetext.length() - 1 && codetext.charAt(i) == '\r' && codetext.charAt(i + 1) == '\n') ||
               codetext.charAt(i) == ESCAPE_FNC1 || codetext.charAt(i) == ESCAPE_FNC2 ||
               codetext.charAt(i) == ESCAPE_ECI;
    }

    /**
     * Escape values above 0xFF do not count as high bytes.
     */
    public final boolean isHighByte(String codetext, int i) {
        if (i >= codetext.length()) return false;
        return codetext.charAt(i) >= 0x80 && codetext.charAt(i) <= 0xFF;
    }

    /**
     * Rewrites the base-259 group in base 103, most significant digit first, then empties the
     * buffer. Example: 'A','B' accumulate to 65*259+66 = 16901, which flushes as 1, 61, 9. An
     * empty buffer emits nothing.
     */
    public final void flushAccumulator(EncoderState encoderState, String[] acc) {
        ObjectList<Character> tmp = new ObjectList<Character>();

        // n buffered characters produce n+1 base-103 digits; five characters need six, since 259^5
        // is below 103^6.
        int digits = encoderState.digitCount > 0 ? encoderState.digitCount + 1 : 0;
        for (int n = 0; n < digits; n++) {
            tmp.add((char) (encoderState.digitBuffer % 103));
            encoderState.digitBuffer /= 103;
        }

        // Digits come out least significant first, so the list is reversed before they are
        // appended.
        tmp.reverse();

        tmp.forEach(new AsyncConsumer<Character>() {
            @Override
            public void invoke(Character max) {
                acc[0] = new StringBuilder().append(acc[0]).append((char)max).toString();
            }
        });

        // Resetting here lets the next accumulateChar start a fresh group.
        encoderState.digitBuffer = 0;
        encoderState.digitCount = 0;
    }

    public final void encodeBasicChar(String codetext, String[] encoded, int[] sequenceIndex) {
        encodeCharWithOffset(codetext, encoded, sequenceIndex, 0);
    }

    /**
     * Mode A table: the escapes map to CODE_K, CODE_L and CODE_M, values 0x20..0x5F after
     * subtracting offset become 0..63, and 0x00..0x1F become 64..95. 'A' (65) gives 33, TAB gives
     * 73, and with offset 0x80 byte 0xC1 gives 33. Callers check isBasicChar or
     * isBasicCharWithOffset first, which keeps the value inside these ranges.
     */
    public final void encodeCharWithOffset(String codetext, String[] encoded, int[] sequenceIndex, int offset) {
        if (codetext.charAt(sequenceIndex[0]) == ESCAPE_FNC1) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_K));
            sequenceIndex[0]++;
        } else if (codetext.charAt(sequenceIndex[0]) == ESCAPE_FNC2) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_L));
            sequenceIndex[0]++;
        } else if (codetext.charAt(sequenceIndex[0]) == ESCAPE_ECI) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_M));
            sequenceIndex[0]++;
        } else if (codetext.charAt(sequenceIndex[0]) - offset >= 0x20 && codetext.charAt(sequenceIndex[0]) - offset <= 0x5F) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString((char) (codetext.charAt(sequenceIndex[0]) - 0x20 - offset)));
            sequenceIndex[0]++;
        } else if (codetext.charAt(sequenceIndex[0]) - offset >= 0x00 && codetext.charAt(sequenceIndex[0]) - offset <= 0x1F) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString((char) (codetext.charAt(sequenceIndex[0]) + 0x40 - offset)));
            sequenceIndex[0]++;
        }
    }

    /**
     * A high byte gets a one-character shift only when the character after it stays in the current
     * mode. CODE_N uses the mode A table when byte-0x80 is at most 0x5F, and CODE_O uses the mode
     * B table otherwise. In every other case CODE_P latches byte mode without advancing, and the
     * byte is buffered on the next pass.
     */
    public final boolean tryEncodeExtended(String codetext, int[] i, String[] encoded, EncoderState encoderState) {
        if (isHighByte(codetext, i[0])) {
            boolean nextIsBasic = (encoderState.codeMode == 1 && isBasicChar(codetext, i[0] + 1));
            boolean nextIsPrintable = (encoderState.codeMode == 2 && isPrintableChar(codetext, i[0] + 1));
            boolean shouldMerge = ((encoderState.codeMode == 3 && countDigits(codetext, i[0] + 1) > 0) || nextIsBasic || nextIsPrintable);

            if (shouldMerge) {
                if (isBasicCharWithOffset(codetext, i[0], 0x80)) {
                    encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_N));
                    encodeCharWithOffset(codetext, encoded, i, 0x80);
                } else {
                    encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_O));
                    encodeCharWithOffsetExt(codetext, encoded, i, 0x80);
                }
            } else {
                encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_P));
                encoderState.codeMode = 4;
            }
            return true;
        }
        return false;
    }

    public final void encodeBasicCharExt(String codetext, String[] encoded, int[] sequenceIndex) {
        encodeCharWithOffsetExt(codetext, encoded, sequenceIndex, 0);
    }

    /**
     * Mode B table: the escapes map as in mode A, 0x20..0x7F become 0..95, CR LF together becomes
     * 96 and consumes two characters, and 'a' (97) gives 65.
     */
    public final void encodeCharWithOffsetExt(String codetext, String[] encoded, int[] sequenceIndex, int offset) {
        if (codetext.charAt(sequenceIndex[0]) == ESCAPE_FNC1) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_K));
            sequenceIndex[0]++;
        } else if (codetext.charAt(sequenceIndex[0]) == ESCAPE_FNC2) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_L));
            sequenceIndex[0]++;
        } else if (codetext.charAt(sequenceIndex[0]) == ESCAPE_ECI) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_M));
            sequenceIndex[0]++;
        } else if (codetext.charAt(sequenceIndex[0]) - offset >= 0x20 && codetext.charAt(sequenceIndex[0]) - offset <= 0x7F) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString((char) (codetext.charAt(sequenceIndex[0]) - 0x20 - offset)));
            sequenceIndex[0]++;
        } else if (sequenceIndex[0] < codetext.length() - 1 && codetext.charAt(sequenceIndex[0]) == '\r' && codetext.charAt(sequenceIndex[0] + 1) == '\n') {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString((char) 0x60));
            sequenceIndex[0] += 2;
        } else {
            // Of the characters isPrintableChar accepts, only TAB, FS, GS and RS reach this
            // switch, and they become 97 to 100.
            switch (codetext.charAt(sequenceIndex[0]) - offset) {
                case TAB_CHAR:
                    encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(LATCH_A));
                    break;
                case (int)FS_CHAR:
                    encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(LATCH_B));
                    break;
                case (int)GS_CHAR:
                    encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(LATCH_C));
                    break;
                case (int)RS_CHAR:
                    encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_D));
                    break;
            }
            sequenceIndex[0]++;
        }
    }

    /**
     * Two digit characters become one codeword from 0 to 99, so "42" gives 42; byte arithmetic is
     * enough because 99 fits. Callers make sure a second digit exists.
     */
    public final void encodeTwoDigits(String codetext, String[] encoded, int[] sequenceIndex) {
        if (codetext.charAt(sequenceIndex[0]) == ESCAPE_FNC1) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_K));
            sequenceIndex[0]++;
        } else if (codetext.charAt(sequenceIndex[0]) == ESCAPE_FNC2) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_L));
            sequenceIndex[0]++;
        } else if (codetext.charAt(sequenceIndex[0]) == ESCAPE_ECI) {
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString(CODE_M));
            sequenceIndex[0]++;
        } else {
            byte num = (byte) (10 * (codetext.charAt(sequenceIndex[0]) - 48));
            num += (byte) (codetext.charAt(sequenceIndex[0] + 1) - 48);
            encoded[0] = StringHelper.concat(encoded[0], NumberUtil.charToString((char) num));
            sequenceIndex[0] += 2;
        }
    }

    /**
     * With offset 0x80, a high byte qualifies for the mode A table when it is at most 0xDF.
     */
    public final boolean isBasicCharWithOffset(String codetext, int i, int offset) {
        if (i >= codetext.length()) return false;
        return (codetext.charAt(i) - offset) <= 0x5F || codetext.charAt(i) == ESCAPE_FNC1 ||
               codetext.charAt(i) == ESCAPE_FNC2 || codetext.charAt(i) == ESCAPE_ECI;
    }
}
