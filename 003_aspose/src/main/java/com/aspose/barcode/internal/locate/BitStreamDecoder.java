/*
 * Turns a square grid of sampled modules into decoded text. decode first calls readCodewords. That
 * method gets the format bits, either from two copies corrected over GF(16) or from the caller's
 * list when mirrored. It keeps only data modules, undoes the mask and the codeword interleaving,
 * corrects each block with Reed-Solomon over GF(256), and returns the data codewords as a flat
 * list of 0/1 entries. decodeSegments then walks that list: each mode indicator picks a private
 * decoder that takes the list and a bit position and returns the text, a success flag and the
 * position after the segment. Text is buffered per ECI value and converted when the ECI changes
 * and at the end; a failed segment makes the whole result null.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.bits.BitUtils;
import com.aspose.barcode.internal.collections.ExtendedList;
import com.aspose.barcode.internal.eci.EciConverter;
import com.aspose.barcode.internal.gs1.Gs1Ai;
import com.aspose.barcode.internal.gs1.Gs1AiTable;
import com.aspose.barcode.internal.hanxin.HanXinCharTables;
import com.aspose.barcode.internal.hanxin.HanXinFunctionPatterns;
import com.aspose.barcode.internal.hanxin.HanXinMasks;
import com.aspose.barcode.internal.hanxin.HanXinUnicodeReader;
import com.aspose.barcode.internal.matrix.ByteMatrix;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.barcode.internal.tables.HanXinBlockTable;
import com.aspose.barcode.internal.text.StringConverter;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.tuples.Triple;
import com.aspose.barcode.internal.utils.IntFormat;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.utils.Predicate;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BitStreamDecoder {
    /**
     * Same value as the literal 3 that decodeSegments starts its ECI with and that
     * decodeDoNotShiftSegment treats as needing no EciConverter pass.
     */
    private static final int defaultEci = 3;
    /**
     * Four-bit indicator 0001. decodeSegments sends it to decodeFnc1First, and decodeFnc1Second
     * uses it inside a GS1 run to start a decodeNumeric sub-segment that accepts the value 1000.
     */
    private static final ExtendedList<Byte> numericMode = new ExtendedList();

    static {
        numericMode.addItem((byte) 0);
        numericMode.addItem((byte) 0);
        numericMode.addItem((byte) 0);
        numericMode.addItem((byte) 1);
    }

    /**
     * Four-bit indicator 0010, sent to decodeAlphanumeric both at top level and inside
     * decodeFnc1Second.
     */
    private static final ExtendedList<Byte> alphanumericMode = new ExtendedList();

    static {
        alphanumericMode.addItem((byte) 0);
        alphanumericMode.addItem((byte) 0);
        alphanumericMode.addItem((byte) 1);
        alphanumericMode.addItem((byte) 0);
    }

    /**
     * Four-bit indicator 0011; decodeSegments hands it to decodeByteSegment.
     */
    private static final ExtendedList<Byte> structuredAppendMode = new ExtendedList();

    static {
        structuredAppendMode.addItem((byte) 0);
        structuredAppendMode.addItem((byte) 0);
        structuredAppendMode.addItem((byte) 1);
        structuredAppendMode.addItem((byte) 1);
    }

    /**
     * Four-bit indicator 0100; decodeSegments hands it to decodeDoubleByte with the table flag set
     * to true.
     */
    private static final ExtendedList<Byte> byteMode =
            new ExtendedList();

    static {
        byteMode.addItem((byte) 0);
        byteMode.addItem((byte) 1);
        byteMode.addItem((byte) 0);
        byteMode.addItem((byte) 0);
    }

    /**
     * Four-bit indicator 0101; decodeSegments hands it to decodeDoubleByte with the table flag set
     * to false.
     */
    private static final ExtendedList<Byte> fnc1FirstMode =
            new ExtendedList();

    static {
        fnc1FirstMode.addItem((byte) 0);
        fnc1FirstMode.addItem((byte) 1);
        fnc1FirstMode.addItem((byte) 0);
        fnc1FirstMode.addItem((byte) 1);
    }

    /**
     * Four-bit indicator 0110; decodeSegments hands it to decodeHanzi, which reads 15-bit values.
     */
    private static final ExtendedList<Byte> mixedTextMode = new ExtendedList();

    static {
        mixedTextMode.addItem((byte) 0);
        mixedTextMode.addItem((byte) 1);
        mixedTextMode.addItem((byte) 1);
        mixedTextMode.addItem((byte) 0);
    }

    /**
     * Four-bit indicator 0111; decodeSegments hands it to decodeEciValue for a single 21-bit
     * character.
     */
    private static final ExtendedList<Byte> eciMode =
            new ExtendedList();

    static {
        eciMode.addItem((byte) 0);
        eciMode.addItem((byte) 1);
        eciMode.addItem((byte) 1);
        eciMode.addItem((byte) 1);
    }

    /**
     * Four-bit indicator 1000; decodeSegments treats it as an ECI change and reads the new value
     * with decodeVariableLength.
     */
    private static final ExtendedList<Byte> kanjiMode =
            new ExtendedList();

    static {
        kanjiMode.addItem((byte) 1);
        kanjiMode.addItem((byte) 0);
        kanjiMode.addItem((byte) 0);
        kanjiMode.addItem((byte) 0);
    }

    /**
     * Four-bit indicator 1001; decodeSegments hands it to decodeUtf8.
     */
    private static final ExtendedList<Byte> fnc1SecondMode = new ExtendedList();

    static {
        fnc1SecondMode.addItem((byte) 1);
        fnc1SecondMode.addItem((byte) 0);
        fnc1SecondMode.addItem((byte) 0);
        fnc1SecondMode.addItem((byte) 1);
    }

    /**
     * Eight-bit indicator 11100001, sent to decodeFnc1Second; it is the one branch in
     * decodeSegments that leaves the GS1 flag untouched.
     */
    private static final ExtendedList<Byte> utf8Mode =
            new ExtendedList();

    static {
        utf8Mode.addItem((byte) 1);
        utf8Mode.addItem((byte) 1);
        utf8Mode.addItem((byte) 1);
        utf8Mode.addItem((byte) 0);
        utf8Mode.addItem((byte) 0);
        utf8Mode.addItem((byte) 0);
        utf8Mode.addItem((byte) 0);
        utf8Mode.addItem((byte) 1);
    }

    /**
     * Eight-bit indicator 11100010, sent to decodeMixedText.
     */
    private static final ExtendedList<Byte> gbkMode =
            new ExtendedList();

    static {
        gbkMode.addItem((byte) 1);
        gbkMode.addItem((byte) 1);
        gbkMode.addItem((byte) 1);
        gbkMode.addItem((byte) 0);
        gbkMode.addItem((byte) 0);
        gbkMode.addItem((byte) 0);
        gbkMode.addItem((byte) 1);
        gbkMode.addItem((byte) 0);
    }

    /**
     * Returns null when readCodewords rejects the grid size, both format copies, the version check
     * or any data block. Otherwise it returns whatever decodeSegments gives, which can itself be
     * null.
     */
    public static ScanCandidate decode(ByteMatrix matrix, boolean mirrored, ExtendedList<Byte> orderTable) {
        ExtendedList<Byte> codewords = readCodewords(matrix, mirrored, orderTable);
        if (codewords == null) {
            return null;
        }
        return decodeSegments(codewords);
    }

    /**
     * Result holds eight 0/1 entries per data codeword, in block order, with all error-correction
     * codewords removed.
     */
    private static ExtendedList<Byte> readCodewords(ByteMatrix matrix, final boolean mirrored, ExtendedList<Byte> orderTable) {
        int i1, i2;
        int matrixSize = matrix.width;
        // Only odd sizes from 23 to 189 pass. Size 23 gives version (23 - 21) / 2 = 1, and size
        // 189 gives version 84.
        if (matrix.width != matrix.height || matrixSize < 23 || matrixSize > 189 || matrixSize % 2 != 1) {
            return null;
        }
        int version = (matrixSize - 21) / 2;
        List<Byte> rawBits = new ArrayList<Byte>();
        // In mirrored mode the caller's list is used as the format bits as given; indices 8 to 11
        // are read below, so it needs at least 12 entries.
        if (mirrored) {
            rawBits = orderTable;
        } else {
            // the function information is stored twice; the second copy is used if the first cannot be corrected
            byte[] codewords1 = new byte[28];
            byte[] codewords2 = new byte[28];
            // Each entry of codewords2 is the module point-reflected through the grid centre from
            // the one at the same index in codewords1. For example (i, 8) pairs with (ms - i, ms -
            // 8). The four loops gather 9 + 8 + 9 + 2 = 28 modules per copy.
            int ms = matrixSize - 1;
            for (i1 = 0; i1 < 9; i1++) {
                codewords1[i1] = (byte) matrix.get(i1, 8);
                codewords2[i1] = (byte) matrix.get(ms - i1, ms - 8);
            }

            for (i1 = 0; i1 < 8; i1++) {
                codewords1[i1 + 9] = (byte) matrix.get(8, 7 - i1);
                codewords2[i1 + 9] = (byte) matrix.get(ms - 8, ms - 7 + i1);
            }

            for (i1 = 0; i1 < 9; i1++) {
                codewords1[i1 + 17] = (byte) matrix.get(ms - 8, i1);
                codewords2[i1 + 17] = (byte) matrix.get(8, ms - i1);
            }

            for (i1 = 0; i1 < 2; i1++) {
                codewords1[i1 + 26] = (byte) matrix.get(ms - 7 + i1, 8);
                codewords2[i1 + 26] = (byte) matrix.get(7 - i1, ms - 8);
            }

            // The 28 modules are grouped into seven 4-bit values for the GF(16) decoder.
            ExtendedList code1 = BitUtils.packBits(codewords1, 4);
            ExtendedList code2 = BitUtils.packBits(codewords2, 4);
            int[] code11 = new int[7];
            int[] code22 = new int[7];
            for (i1 = 0; i1 < 7; i1++) {
                code11[i1] = (Byte) code1.getItem(i1) & 0xFF;
                code22[i1] = (Byte) code2.getItem(i1) & 0xFF;
            }

            // The first copy wins whenever it corrects; the second is tried only if the first
            // fails. Only the first three corrected values, 12 bits, are kept as format bits.
            ReedSolomonDecoder rs1 = new ReedSolomonDecoder(GaloisField.gf16());
            int[] codeword1 = rs1.decode(code11, 2, 4);
            int[] codeword2 = rs1.decode(code22, 2, 4);
            if (codeword1 != null) {
                for (i1 = 0; i1 < 3; i1++) {
                    byte[] _rawBits = BitUtils.toBits(codeword1[i1], 4);
                    for (byte b1 : _rawBits) {
                        rawBits.add(b1);
                    }
                }
            } else if (codeword2 != null) {
                for (i1 = 0; i1 < 3; i1++) {
                    byte[] _rawBits = BitUtils.toBits(codeword2[i1], 4);
                    for (byte b1 : _rawBits) {
                        rawBits.add(b1);
                    }
                }
            } else {
                return null;
            }
        }

        // The first 8 format bits, read as an integer, minus 20 must equal the size-derived
        // version. For a 23-module grid they must read 21.
        if (version != BitUtils.toInt(toByteArray(rawBits), 8, 0) - 20) {
            return null;
        }

        // Bits 8-9 form the value named mask, which selects one of four block-table rows per
        // version. Bits 10-11 form r, which is passed to HanXinMasks.create. For example, bits
        // 1,0,1,1 give mask 2 and r 3.
        int mask = (rawBits.get(8) & 0xFF) * 2 + (rawBits.get(9) & 0xFF);
        int r = (rawBits.get(10) & 0xFF) * 2 + (rawBits.get(11) & 0xFF);
        i1 = matrixSize;
        ByteMatrix maskBits = new ByteMatrix(i1, i1);
        i1 = version;
        // maskBits gets the function patterns for this version; only cells holding 30 are taken as
        // data modules below.
        HanXinFunctionPatterns.fill(maskBits, i1);
        i1 = matrixSize;
        // Where reservedBits is nonzero, the sampled module is inverted on reading. A stored 1
        // becomes 0, and any other value becomes 1.
        ByteMatrix reservedBits = HanXinMasks.create(i1, r);
        ExtendedList<Byte> bits = new ExtendedList<Byte>();
        // Data modules are appended with the second get coordinate in the outer loop and the first
        // in the inner loop. The order of the bits depends on this nesting.
        for (i1 = 0; i1 < matrixSize; i1++) {
            for (i2 = 0; i2 < matrixSize; i2++) {
                if ((maskBits.get(i2, i1) & 0xFF) != 30) {
                    continue;
                }

                if ((reservedBits.get(i2, i1) & 0xFF) == 0) {
                    bits.addItem(matrix.get(i2, i1));
                } else {
                    bits.addItem((byte) ((matrix.get(i2, i1) & 0xFF) == 1 ? 0 : 1));
                }
            }
        }

        // The table holds nine ints per row, with rows ordered by version and then by mask 0-3.
        // Each row has three groups of (block count, data codewords per block, error-correction
        // codewords per block). A row 2,10,6,1,12,6,0,0,0 gives 2*16 + 1*18 = 50 codewords.
        int[] codewordIndexes = HanXinBlockTable.blocks;
        int index = 9 * ((version - 1) * 4 + mask);
        int totalCodewords = codewordIndexes[index] *
                (codewordIndexes[index + 1] + codewordIndexes[index + 2]) +
                codewordIndexes[index + 3] *
                        (codewordIndexes[index + 4] + codewordIndexes[index + 5]) +
                codewordIndexes[index + 6] *
                        (codewordIndexes[index + 7] + codewordIndexes[index + 8]);
        // Only the first totalCodewords * 8 data bits are packed into bytes; any later data
        // modules are ignored.
        ExtendedList<Byte> modeFiltered = BitUtils.packBoxedBits((bits.getRange(0, totalCodewords * 8)).toArray(new Byte[0]), 8);
        ExtendedList<Integer> shuffleOrder = new ExtendedList<Integer>();
        // shuffleOrder lists positions 0, 13, 26, ... then 1, 14, 27, ... For 30 codewords it
        // starts 0, 13, 26, 1, 14, 27, 2.
        int interleaves = 13;
        for (i1 = 0; i1 < interleaves; i1++) {
            for (i2 = i1; i2 < totalCodewords; i2 += interleaves) {
                shuffleOrder.addItem(i2);
            }
        }

        // undo the interleaving of the codewords
        ExtendedList<Byte> interleavedCodewords = new ExtendedList<Byte>();
        // The one-element array lets the anonymous predicate see the counter the loop advances.
        // Codeword k is taken from wherever k sits in shuffleOrder. With 30 codewords, codeword 1
        // comes from read position 3 and codeword 13 from position 1.
        int[] i = new int[]{0};
        Predicate<Integer> pred = new Predicate<Integer>() {
            @Override
            public boolean matches(Integer obj) {
                return (int) obj == i[0];
            }
        };

        while (i[0] < totalCodewords) {
            interleavedCodewords.addItem(modeFiltered.getItem(shuffleOrder.findIndex(pred)));
            i[0]++;
        }

        // ns and ps get one entry per block. The example row 2,10,6,1,12,6,0,0,0 yields ns =
        // 10,10,12 and ps = 6,6,6.
        ExtendedList<Integer> ns = new ExtendedList<Integer>();
        ExtendedList<Integer> ps = new ExtendedList<Integer>();
        for (i1 = 0; i1 < 3; i1++) {
            for (i2 = 0; i2 < codewordIndexes[index + 3 * i1]; i2++) {
                ns.addItem(codewordIndexes[(index + 3 * i1) + 1]);
                ps.addItem(codewordIndexes[(index + 3 * i1) + 2]);
            }
        }

        ExtendedList<Byte> message = new ExtendedList<Byte>();
        // offset walks the de-interleaved codewords one block at a time: each block's data
        // codewords, then its own error-correction codewords, with blocks in ns order.
        int offset = 0;
        ReedSolomonDecoder ree = new ReedSolomonDecoder(GaloisField.gf256());
        for (i1 = 0; i1 < ns.size(); i1++) {
            ExtendedList<Byte> data = interleavedCodewords.getRange(offset, ns.getItem(i1));
            offset += ns.getItem(i1);
            ExtendedList<Byte> ec = interleavedCodewords.getRange(offset, ps.getItem(i1));
            offset += ps.getItem(i1);
            int[] inputBlock = new int[ns.getItem(i1) + ps.getItem(i1)];
            for (int j1 = 0; j1 < ns.getItem(i1); j1++) {
                inputBlock[j1] = data.getItem(j1) & 0xFF;
            }

            for (int j1 = 0; j1 < ps.getItem(i1); j1++) {
                inputBlock[ns.getItem(i1) + j1] = ec.getItem(j1) & 0xFF;
            }

            // The second decoder argument is ps when ps exceeds 4 and ps - 2 otherwise. A block
            // with 6 check codewords passes 6; one with 4 passes 2.
            int fecData = ps.getItem(i1) > 4 ?
                    ps.getItem(i1) : ps.getItem(i1) - 2;
            // A single uncorrectable block rejects the whole symbol.
            int[] blockMessage = ree.decode(inputBlock, fecData, ps.getItem(i1));
            if (blockMessage == null) {
                return null;
            }

            // Only the first ns values of the corrected block, the data part, go into the message.
            ExtendedList<Byte> msg = new ExtendedList<Byte>();
            for (int j1 = 0; j1 < ns.getItem(i1); j1++) {
                msg.addItem((byte) blockMessage[j1]);
            }

            message.addRange(msg);
        }

        // The message is turned back into bits with BitUtils.toBits so decodeSegments can read
        // fields of any width.
        ExtendedList<Byte> encoded = new ExtendedList();
        for (i1 = 0; i1 < message.size(); i1++) {
            byte[] bytes = BitUtils.toBits(message.getItem(i1) & 0xFF, 8);
            for (byte b1 : bytes) {
                encoded.add(b1);
            }
        }
        return encoded;
    }

    /**
     * Returns null when any segment fails or an unknown indicator appears. Otherwise it returns a
     * candidate whose text is the ECI-converted concatenation of all segments.
     */
    public static ScanCandidate decodeSegments(ExtendedList<Byte> codewords) {
        TextBuilder result = new TextBuilder();
        TextBuilder original = new TextBuilder();
        // Every branch except the 11100001 one sets this false, so it stays true only if every
        // decoded segment used that indicator.
        boolean isGs1 = true;
        boolean success = true;
        // The ECI value that applies to text now sitting in original. The value 3 means no
        // conversion.
        int _eci = 3;
        int countRead = 0;
        // Four zero bits end the data. Fewer than four remaining bits also end the loop through
        // the while condition.
        ExtendedList<Byte> zeros = new ExtendedList<Byte>();
        zeros.addItem((byte) 0);
        zeros.addItem((byte) 0);
        zeros.addItem((byte) 0);
        zeros.addItem((byte) 0);
        while (countRead <= codewords.size() - 4) {
            if (matchesPattern(codewords.getRange(countRead, 4), zeros)) {
                break;
            }

            String decoded = "";
            // Each branch replaces countRead with the position the decoder returns, so the next
            // indicator is read right after the segment.
            if (matchesPattern(codewords.getRange(countRead, 4), numericMode)) {
                Triple res = decodeFnc1First(codewords, countRead);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
                isGs1 = false;
            } else if (matchesPattern(codewords.getRange(countRead, 4), alphanumericMode)) {
                Triple res = decodeAlphanumeric(codewords, countRead);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
                isGs1 = false;
            } else if (matchesPattern(codewords.getRange(countRead, 4), kanjiMode)) {
                // Pending text is flushed under the old ECI before the new value takes effect, so
                // text on each side of the switch is converted with its own ECI.
                isGs1 = false;
                Pair res = decodeVariableLength(codewords, countRead);
                // text collected so far belongs to the previous ECI
                TextBuilder[] pending = {original};
                decodeDoNotShiftSegment(result, pending, _eci);
                original = pending[0];
                _eci = (Integer) res.first;
                countRead = (Integer) res.second;
            } else if (matchesPattern(codewords.getRange(countRead, 4), structuredAppendMode)) {
                Triple res = decodeByteSegment(codewords, countRead);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
                isGs1 = false;
            } else if (matchesPattern(codewords.getRange(countRead, 4), byteMode)) {
                Triple res = decodeDoubleByte(codewords, countRead, true);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
                isGs1 = false;
            } else if (matchesPattern(codewords.getRange(countRead, 4), fnc1FirstMode)) {
                Triple res = decodeDoubleByte(codewords, countRead, false);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
                isGs1 = false;
            } else if (matchesPattern(codewords.getRange(countRead, 4), mixedTextMode)) {
                Triple res = decodeHanzi(codewords, countRead);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
                isGs1 = false;
            } else if (matchesPattern(codewords.getRange(countRead, 4), eciMode)) {
                Triple res = decodeEciValue(codewords, countRead);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
                isGs1 = false;
            } else if (matchesPattern(codewords.getRange(countRead, 8), gbkMode)) {
                Triple res = decodeMixedText(codewords, countRead);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
                isGs1 = false;
            } else if (matchesPattern(codewords.getRange(countRead, 8), utf8Mode)) {
                Triple res = decodeFnc1Second(codewords, countRead);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
            } else if (matchesPattern(codewords.getRange(countRead, 4), fnc1SecondMode)) {
                Triple res = decodeUtf8(codewords, countRead);
                decoded = (String) res.first;
                success = (Boolean) res.second;
                countRead = (Integer) res.third;
                isGs1 = false;
            } else {
                success = false;
                break;
            }

            // A failed decoder's partial text is never appended.
            if (!success) {
                break;
            }

            original.append(decoded);
        }

        // The flush runs even after a failure, but its output is thrown away when success is
        // false.
        TextBuilder[] remaining = {original};
        decodeDoNotShiftSegment(result, remaining, _eci);
        if (!success) {
            return null;
        }

        ScanCandidate candidate = new ScanCandidate();
        // isGs1 is copied only when some text was produced; an empty result leaves the candidate's
        // own default.
        if (result.length() != 0) {
            candidate.isGs1 = isGs1;
        }

        candidate.text = result.toString();
        return candidate;
    }

    /**
     * Converts the buffered text for the given ECI and appends it to result, with two consecutive
     * backslash characters collapsed into one. The array is an in/out slot: its element is
     * replaced by a fresh builder, so the caller continues with an empty buffer.
     */
    private static void decodeDoNotShiftSegment(TextBuilder result, TextBuilder[] segments, int _eci) {
        String text;
        if (_eci != 3) {
            text = EciConverter.decode(_eci, segments[0].toString());
        } else {
            text = segments[0].toString();
        }
        result.append(StringUtils.replace(text, "\\\\", "\\"));
        segments[0] = new TextBuilder();
    }

    /**
     * The segment is a fixed 21-bit value mapped to one character from the four-byte table. It
     * fails when the value has no four-byte character.
     */
    private static Triple<String, Boolean, Integer> decodeEciValue(ExtendedList<Byte> codewords, int countRead) {
        // Skips the 4-bit indicator before the 21-bit value.
        countRead += 4;
        int code = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 21)), 21, 0);
        String decoded = "";
        Pair lookup = HanXinCharTables.lookupFourByte(code);
        boolean success = (Boolean) lookup.second;
        decoded = StringUtils.concat(decoded, StringConverter.asString(lookup.first));
        // The position moves past the 21 bits even when the lookup fails, so a segment starting at
        // bit 100 returns 125.
        countRead += 21;
        return new Triple(decoded, success, countRead);
    }

    /**
     * Reads 15-bit values until the terminator 32767; each value is looked up with
     * lookupDoubleByte. One character plus the terminator starting at bit p returns p + 4 + 30.
     */
    private static Triple<String, Boolean, Integer> decodeHanzi(ExtendedList<Byte> codewords, int countRead) {
        String decoded = "";
        boolean success = false;

        int i;
        countRead += 4;
        // The loop needs a full 15 bits per value; running out before the terminator leaves
        // success false.
        for (i = countRead; i <= codewords.size() - 15; i += 15) {
            int numericValue = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(i, 15)), 15, 0);
            // The terminator itself is consumed, so the returned position is past it.
            if (numericValue == 32767) {
                success = true;
                i += 15;
                break;
            }

            Pair hz = HanXinCharTables.lookupDoubleByte(numericValue);
            // A value with no table entry stops the segment with success false, and the position
            // is left on that value.
            if (!(Boolean) hz.second) {
                break;
            }

            decoded = StringUtils.concat(decoded, StringConverter.asString(hz.first));
        }
        countRead = i;
        return new Triple(decoded, success, countRead);
    }

    /**
     * Reads 12-bit values until the terminator 4095. The flag chooses which table lookupRegion
     * uses, and the value 4094 flips it for the rest of the segment without producing a character.
     * One character plus the terminator from bit p returns p + 4 + 24.
     */
    private static Triple<String, Boolean, Integer> decodeDoubleByte(ExtendedList<Byte> codewords, int countRead, boolean useGb2312) {
        String decoded = "";
        boolean success = false;

        int i;
        countRead += 4;
        for (i = countRead; i <= codewords.size() - 12; i += 12) {
            int numericValue = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(i, 12)), 12, 0);
            if (numericValue == 4095) {
                success = true;
                i += 12;
                break;
            }

            if (numericValue == 4094) {
                useGb2312 = !useGb2312;
            } else {
                // Any value the chosen table cannot map ends the segment with success false.
                Pair dh = HanXinCharTables.lookupRegion(numericValue, useGb2312);
                if (!(Boolean) dh.second) {
                    break;
                }

                decoded = StringUtils.concat(decoded, StringConverter.asString(dh.first));
            }
        }
        countRead = i;
        return new Triple(decoded, success, countRead);
    }

    /**
     * A 13-bit byte count, at most 8191, followed by that many 8-bit values. Each value becomes
     * the char with the same code, 0 to 255.
     */
    private static Triple<String, Boolean, Integer> decodeByteSegment(ExtendedList<Byte> codewords, int countRead) {
        countRead += 4;
        String decoded = "";
        // There must be room for the 13-bit count, or the segment fails before reading it.
        if (countRead > codewords.size() - 13) {
            return new Triple(decoded, false, countRead);
        }
        int length = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 13)), 13, 0);
        countRead += 13;
        // The byte count, taken as bits, must fit in the remaining bits so the read loop below
        // stays within the stream.
        if (countRead > codewords.size() - length * 8) {
            return new Triple(decoded, false, countRead);
        }
        int i;
        // For count 2 with bytes 0x41 and 0x42 this yields "AB". The returned position is start +
        // 4 + 13 + 16.
        for (i = countRead; i < countRead + length * 8; i += 8) {
            int numericValue = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(i, 8)), 8, 0);
            decoded = StringUtils.concat(decoded, StringConverter.asString((char) numericValue));
        }
        countRead = i;
        return new Triple(decoded, true, countRead);
    }

    /**
     * Reads a prefix-coded ECI value right after the indicator and returns it with the position
     * after it. No text is produced, and nothing here reports failure.
     */
    private static Pair<Integer, Integer> decodeVariableLength(ExtendedList<Byte> codewords, int countRead) {
        countRead += 4;
        int _eci;
        // A leading 0 bit means a 7-bit value (0 to 127) in an 8-bit field. Bits 0 0000011 give
        // ECI 3 and advance 8.
        if ((codewords.getItem(countRead) & 0xFF) == 0) {
            _eci = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead + 1, 7)), 7, 0);
            countRead += 8;
        } else if ((codewords.getItem(countRead + 1) & 0xFF) == 0) {
            _eci = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead + 2, 14)), 14, 0);
            countRead += 16;
        } else {
            _eci = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead + 3, 21)), 21, 0);
            countRead += 24;
        }
        return new Pair(_eci, countRead);
    }

    /**
     * Reads 6-bit values until 63. The value 62 flips between the two halves of the text table,
     * starting with upper set to true, and any other value is one character from
     * HanXinCharTables.textModeChar.
     */
    private static Triple<String, Boolean, Integer> decodeAlphanumeric(ExtendedList<Byte> codewords, int countRead) {
        countRead += 4;
        String decoded = "";
        boolean success = false;
        boolean upper = true;
        int i;
        for (i = countRead; i <= codewords.size() - 6; i += 6) {
            int numericValue = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(i, 6)), 6, 0);
            if (numericValue == 63) {
                success = true;
                i += 6;
                break;
            }

            if (numericValue == 62) {
                upper = !upper;
            } else {
                decoded = StringUtils.concat(decoded, StringConverter.asString(HanXinCharTables.textModeChar(numericValue, upper)));
            }
        }
        countRead = i;
        return new Triple(decoded, success, countRead);
    }

    /**
     * Top-level numeric segment: decodeNumeric with FNC1 groups, the value 1000, rejected after
     * the first group.
     */
    private static Triple<String, Boolean, Integer> decodeFnc1First(ExtendedList<Byte> codewords, int countRead) {
        return decodeNumeric(codewords, countRead, false);
    }

    /**
     * Each 10-bit group up to 999 holds three digits, and 1000 stands for an FNC1 marker. A group
     * is held back until the next one arrives, so the terminator can say how many digits the last
     * group has. Groups 123, 45, then 1022 give "12345".
     */
    private static Triple<String, Boolean, Integer> decodeNumeric(ExtendedList<Byte> codewords, int countRead, boolean isFnc1Second) {
        countRead += 4;
        String decoded = "";
        boolean success = false;
        // -1 means no group has been held yet, so nothing is emitted for the first group.
        int previousValue = -1;
        while (countRead <= codewords.size() - 10) {
            int numericValue = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 10)), 10, 0);
            // 1023 ends the segment with the held group as three zero-padded digits (7 gives
            // "007"), or "<FNC1>" if the held group was 1000.
            if (numericValue == 1023) {
                decoded = StringUtils.concat(decoded, previousValue == 1000 ? "<FNC1>"
                        : IntFormat.format(previousValue, "D3"));
                success = true;
                countRead += 10;
                break;
            }

            // 1022 means the last group has two digits; a held value of 100 or more fails and
            // leaves the position on this group.
            if (numericValue == 1022) {
                if (previousValue < 100) {
                    decoded = StringUtils.concat(decoded, IntFormat.format(previousValue, "D2"));
                    success = true;
                    countRead += 10;
                }
                break;
            }

            // 1021 means the last group has one digit; it succeeds only for a held value below 10.
            if (numericValue == 1021) {
                if (previousValue < 10) {
                    decoded = StringUtils.concat(decoded, IntFormat.toDecimal(previousValue));
                    success = true;
                    countRead += 10;
                }
                break;
            }

            // Values 1001 to 1020 have no meaning here and end the segment with success false.
            if (numericValue >= 1001 && numericValue < 1021) {
                break;
            }

            // A new group releases the held one as three digits or as "<FNC1>".
            if (numericValue <= 1000 && previousValue != -1) {
                // The value 1000 is allowed only in GS1 runs read by decodeFnc1Second; elsewhere
                // it ends the segment as a failure.
                if (numericValue == 1000 && !isFnc1Second) {
                    break;
                }
                decoded = StringUtils.concat(decoded, previousValue == 1000 ? "<FNC1>"
                        : IntFormat.format(previousValue, "D3"));
            }
            countRead += 10;
            previousValue = numericValue;
        }
        return new Triple(decoded, success, countRead);
    }

    /**
     * After the 8-bit indicator a 3-bit submode is read, and decoding switches between submodes
     * until submode 7. Submodes 1 and 2 read 6-bit values from tables 0 and 1, submode 3 reads
     * 7-bit values from table 2, and submode 4 copies raw bytes. Submodes 0, 5 and 6 fail.
     */
    private static Triple<String, Boolean, Integer> decodeMixedText(ExtendedList<Byte> codewords, int countRead) {
        countRead += 8;
        String decoded = "";
        int pairShiftMode = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 3)), 3, 0);
        countRead += 3;
        while (true) {
            // The stream length is compared only here, once per submode entry, not for each value
            // read inside a submode.
            if (countRead <= codewords.size()) {
                switch (pairShiftMode) {
                    case 1:
                        while (true) {
                            int numericValue = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 6)), 6, 0);
                            countRead += 6;
                            // In submode 1, values below 62 are characters, 62 switches to submode
                            // 2, and 63 is followed by a fresh 3-bit submode.
                            if (numericValue < 62) {
                                decoded = StringUtils.concat(decoded, HanXinCharTables.mixedModeString(numericValue, 0));
                            } else if (numericValue == 62) {
                                pairShiftMode = 2;
                                break;
                            } else if (numericValue == 63) {
                                pairShiftMode = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 3)), 3, 0);
                                countRead += 3;
                                break;
                            }
                        }

                        break;
                    case 2:
                        while (true) {
                            int numericValue = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 6)), 6, 0);
                            countRead += 6;
                            // Submode 2 mirrors submode 1 with table 1; here 62 switches back to
                            // submode 1.
                            if (numericValue < 62) {
                                decoded = StringUtils.concat(decoded, HanXinCharTables.mixedModeString(numericValue, 1));
                            } else if (numericValue == 62) {
                                pairShiftMode = 1;
                                break;
                            } else if (numericValue == 63) {
                                pairShiftMode = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 3)), 3, 0);
                                countRead += 3;
                                break;
                            }
                        }

                        break;
                    case 3:
                        while (true) {
                            int numericValue = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 7)), 7, 0);
                            countRead += 7;
                            // In submode 3, values below 125 are characters, 125 and 126 switch to
                            // submodes 1 and 2, and 127 reads a new 3-bit submode.
                            if (numericValue < 125) {
                                decoded = StringUtils.concat(decoded, HanXinCharTables.mixedModeString(numericValue, 2));
                            } else if (numericValue == 125) {
                                pairShiftMode = 1;
                                break;
                            } else if (numericValue == 126) {
                                pairShiftMode = 2;
                                break;
                            } else if (numericValue == 127) {
                                pairShiftMode = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 3)), 3, 0);
                                countRead += 3;
                                break;
                            }
                        }

                        break;
                    case 4:
                        // Submode 4 reads an 8-bit count, then that many bytes, each written as
                        // '%' plus two uppercase hex digits (0x1F gives "%1F"), then a new 3-bit
                        // submode.
                        int length = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 8)), 8, 0);
                        countRead += 8;
                        for (int i = 0; i < length; i++) {
                            int numericValue = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 8)), 8, 0);
                            countRead += 8;
                            decoded = StringUtils.concat(StringUtils.concat(decoded, "%"), IntFormat.format(numericValue, "X2"));
                        }
                        pairShiftMode = BitUtils.toInt(toByteArray((List<Byte>) codewords.getRange(countRead, 3)), 3, 0);
                        countRead += 3;
                        break;
                    case 7:
                        // Submode 7 ends the segment successfully, with the position just after
                        // its 3 bits.
                        return new Triple(decoded, true, countRead);
                    default:
                        return new Triple(decoded, false, countRead);
                }

            } else return new Triple(decoded, false, countRead);
        }
    }

    /**
     * Copies the boxed list into a primitive array for BitUtils.toInt. A null element would throw
     * NullPointerException when unboxed.
     */
    private static byte[] toByteArray(List<Byte> list) {
        byte[] ret = new byte[list.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = list.get(i);
        }
        return ret;
    }

    private static Triple<String, Boolean, Integer> decodeFnc1Second(ExtendedList<Byte> codewords, int countRead) {
        // success starts true, so a run that reaches the end of the stream without an end marker
        // and without a failing sub-segment still goes to formatGs1.
        boolean success = true;
        countRead += 8;
        String decoded = "";
        // Eight 1 bits end the GS1 run and are consumed.
        ExtendedList<Byte> endTerms = new ExtendedList<>();
        endTerms.addItem((byte) 1);
        endTerms.addItem((byte) 1);
        endTerms.addItem((byte) 1);
        endTerms.addItem((byte) 1);
        endTerms.addItem((byte) 1);
        endTerms.addItem((byte) 1);
        endTerms.addItem((byte) 1);
        endTerms.addItem((byte) 1);
        while (countRead < codewords.size() && countRead <= codewords.size() - 8) {
            if (matchesPattern(codewords.getRange(countRead, 8), endTerms)) {
                countRead += 8;
                break;
            }

            String newString;
            if (matchesPattern(codewords.getRange(countRead, 4), numericMode)) {
                // Numeric sub-segments inside the run accept 1000, so "<FNC1>" separators can
                // appear between element strings.
                Triple ns = decodeNumeric(codewords, countRead, true);
                newString = (String) ns.first;
                success = (Boolean) ns.second;
                countRead = (Integer) ns.third;
            } else if (matchesPattern(codewords.getRange(countRead, 4), alphanumericMode)) {
                Triple ans = decodeAlphanumeric(codewords, countRead);
                newString = (String) ans.first;
                success = (Boolean) ans.second;
                countRead = (Integer) ans.third;
            } else {
                success = false;
                break;
            }

            if (!success) {
                break;
            }

            decoded = StringUtils.concat(decoded, newString);
        }

        // formatGs1 decides the final success. An empty run, for example, comes back as a failure.
        if (success) {
            Pair gs1 = formatGs1(decoded);
            return new Triple(gs1.first, gs1.second, countRead);
        } else {
            return new Triple(decoded, false, countRead);
        }
    }

    /**
     * Rewrites a "<FNC1>"-separated element string as "(AI)data" fields and reports whether every
     * field parsed. Unknown identifiers, a leading marker, empty input or a RuntimeException from
     * the helpers give false; the exception case returns the input unchanged.
     */
    private static Pair<String, Boolean> formatGs1(String data) {
        try {
            String remainder = data;
            if (StringUtils.isNullOrEmpty(remainder)) {
                return new Pair<>(remainder, false);
            }
            // A marker before the first identifier is rejected outright.
            if (StringUtils.startsWith(remainder, "<FNC1>")) {
                return new Pair<>(remainder, false);
            }
            TextBuilder tstr = new TextBuilder();
            while (remainder.length() > 0) {
                if (StringUtils.startsWith(remainder, "<FNC1>")) {
                    // This removes the whole six-character marker before the next identifier
                    // lookup.
                    remainder = StringUtils.remove(remainder, 0, 6);
                } else {
                    // The whole remainder is passed to the table, and the entry's codeLength
                    // characters at its start are taken as the identifier.
                    Gs1Ai need = Gs1AiTable.find(remainder);
                    if (need == null) {
                        tstr.append(remainder);
                        return new Pair<>(tstr.toString(), false);
                    }

                    String foo1 = StringUtils.format("({0})", new Object[]{StringUtils.substring(remainder, 0, need.codeLength())});
                    String bar = StringUtils.remove(remainder, 0, need.codeLength());
                    tstr.append(foo1);
                    // A fixed-length field takes dataLength characters, or fewer at the end of the
                    // string, with no separator needed. A marker right after it is dropped by the
                    // branch above on the next pass.
                    if (need.isFixedLength()) {
                        int useLen = MathUtils.min(bar.length(), need.dataLength);
                        String useBar = StringUtils.substring(bar, 0, useLen);
                        remainder = StringUtils.remove(bar, 0, useLen);
                        tstr.append(useBar);
                    } else {
                        // A variable-length field runs to the next marker; without one, the rest
                        // of the string is the last field. With entries of codeLength 2,
                        // "10ABC<FNC1>21XY" becomes "(10)ABC(21)XY".
                        int findFNC1 = StringUtils.indexOf(bar, "<FNC1>");
                        if (findFNC1 == -1) {
                            tstr.append(bar);
                            return new Pair<>(tstr.toString(), true);
                        }

                        String useBar = StringUtils.substring(bar, 0, findFNC1);
                        remainder = StringUtils.remove(bar, 0, findFNC1 + 6);
                        tstr.append(useBar);
                    }
                }
            }
            // Reached when the last field was fixed-length or the string ended with a marker.
            return new Pair<>(tstr.toString(), true);
        } catch (RuntimeException e) {
            return new Pair<>(data, false);
        }
    }

    /**
     * HanXinUnicodeReader.read returns the collected bytes and the position after them, or null on
     * failure; the bytes are decoded as UTF-8.
     */
    private static Triple<String, Boolean, Integer> decodeUtf8(ExtendedList<Byte> codewords, int countRead) {
        Pair dtrp = HanXinUnicodeReader.read(codewords, countRead);
        if (dtrp != null) {
            String ss = Encoding.getUTF8().getString(toByteArray((List<Byte>) dtrp.first));
            int nc = (Integer) dtrp.second;
            return new Triple(ss, true, nc);
        } else {
            // On failure decodeSegments stops before appending, so this message text never reaches
            // the result.
            return new Triple("Unicode decoding error", false, countRead);
        }
    }

    /**
     * True only when both lists have the same length and equal unsigned values at every index, so
     * a range shorter than the pattern never matches.
     */
    private static boolean matchesPattern(ExtendedList<Byte> test, ExtendedList<Byte> answer) {
        if (test.size() != answer.size()) {
            return false;
        }
        for (int i = 0; i < test.size(); i++) {
            if ((test.getItem(i) & 0xFF) != (answer.getItem(i) & 0xFF)) {
                return false;
            }
        }
        return true;
    }

}
