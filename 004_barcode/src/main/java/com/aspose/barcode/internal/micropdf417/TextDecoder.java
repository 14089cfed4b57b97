/*
 * Walks the codewords with one shared cursor and one shared text buffer. Mode codewords replace
 * the current compaction and fall through, so the new mode decodes from the next codeword in the
 * same pass. Flag, ECI and Macro codewords set fields and continue without decoding. A
 * compaction's decode leaves the cursor on the last codeword it used, and the loop then steps past
 * it. A shift wraps the current mode and restores it after one byte. Any other codeword of 900 or
 * more, or a short ECI or 923, makes the whole result null.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.numeric.IntList;

/**
 * Reads the data codewords of a MicroPDF417 symbol: text (900), byte (901, 924, shift 913) and
 * numeric (902) compaction, ECIs (925 to 927), the Macro control block (928, 923, 922) and the
 * flags for linkage (918), GS1 composite data (920) and reader initialisation (921). The data
 * starts in text compaction. The Code 128 emulation and GS1 codewords 903 to 912, 914 and 915 are
 * not read: such a symbol gives null.
 */
public class TextDecoder {
    public EncodingResult decode(IntList codewords) {
        EncodingResult result = new EncodingResult();
        StringBuilder[] text = new StringBuilder[] { new StringBuilder() };
        // Stays null until a latch, a shift or the first data codeword picks a mode.
        EncodingState mode = null;
        // One-element arrays let each decode call move the cursor and append to the buffer that
        // the loop shares.
        int[] index = new int[] { 0 };

        while (index[0] < codewords.size()) {
            int codeword = codewords.get(index[0]);
            switch (codeword) {
                case 900:
                    // break, not continue: the new mode starts decoding in this same pass, from
                    // the codeword after the latch.
                    mode = new TextCompaction(ShiftLatch.Latch, null);
                    index[0]++;
                    break;
                case 901:
                    mode = new ByteCompaction(ShiftLatch.Latch, null, false);
                    index[0]++;
                    break;
                case 924:
                    mode = new ByteCompaction(ShiftLatch.Latch, null, true);
                    index[0]++;
                    break;
                case 902:
                    mode = new NumericCompaction(ShiftLatch.Latch, null);
                    index[0]++;
                    break;
                case 913:
                    // The shift keeps the current mode, possibly null, to hand back. For [913, 65,
                    // 1, …] at the start it writes char 65 and returns null, so the next codeword
                    // starts text compaction.
                    mode = new ByteCompaction(ShiftLatch.Shift, mode, false);
                    index[0]++;
                    break;
                case 918:
                    result.linked = true;
                    index[0]++;
                    continue;
                case 920:
                    result.expanded = true;
                    index[0]++;
                    continue;
                case 921:
                    result.readerInit = true;
                    index[0]++;
                    continue;
                case 925:
                case 926:
                case 927:
                    // 926 needs itself plus two codewords and 925 and 927 need one more, or null
                    // is returned; no increment follows, so only readEci moves the cursor here.
                    if (codewords.size() - index[0] < (codeword == 926 ? 3 : 2)) {
                        return null;
                    }
                    int eci = TextEncoder.readEci(codewords, index);
                    // The ECI goes into the text as a marker plus its number as a char, and
                    // expandEscapes handles it at the end.
                    text[0].append(TextEncoder.ECI_MARKER);
                    text[0].append((char) eci);
                    continue;
                case 928: {
                    // A second 928 replaces the earlier block, together with any optional fields
                    // that 923 added to it.
                    SegmentInfo[] segment = new SegmentInfo[] { new SegmentInfo() };
                    index[0]++;
                    MicroPdf417Decoder.decodeNumberPair(codewords, index, segment);
                    result.segmentInfo = segment[0];
                    // Steps past the last codeword that decodeNumberPair used.
                    index[0]++;
                    continue;
                }
                case 923: {
                    // An optional field without a preceding 928, or a 923 as the last codeword,
                    // makes the result null.
                    if (result.segmentInfo == null || index[0] + 1 >= codewords.size()) {
                        return null;
                    }
                    SegmentInfo[] segment = new SegmentInfo[] { result.segmentInfo };
                    index[0]++;
                    MicroPdf417Decoder.decodeOpcode(codewords, index, segment);
                    index[0]++;
                    continue;
                }
                case 922:
                    // A 922 with no control block before it is skipped.
                    if (result.segmentInfo != null) {
                        result.segmentInfo.setLastSegment(true);
                    }
                    index[0]++;
                    continue;
                default:
                    if (codeword >= 900) {
                        return null;
                    }
                    // Data without a mode codeword goes on in the current mode, text at the start.
                    if (mode == null) {
                        mode = new TextCompaction(ShiftLatch.Latch, null);
                    }
            }

            // A latch or shift as the last codeword leaves nothing to decode.
            if (mode == null || index[0] >= codewords.size()) {
                continue;
            }
            EncodingState back = mode.decode(codewords, index, text);
            // A shift hands back the mode it interrupted.
            if (back != null || mode instanceof ByteCompaction && ((ByteCompaction) mode).mode == ShiftLatch.Shift) {
                mode = back;
            }
            index[0]++;
        }

        // Escapes are expanded once, over the whole text, after every codeword has been read.
        result.text = TextEncoder.expandEscapes(text[0].toString());
        return result;
    }
}
