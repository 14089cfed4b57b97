/*
 * Decodes a square module matrix into text. extractBits reads the format bits, unmasks the data
 * modules, deinterleaves the codewords and corrects each Reed-Solomon block. decodeBits then walks
 * the resulting bit list segment by segment, choosing a decode method from each segment's leading
 * 4-bit latch or 8-bit pattern. Every such method takes the whole bit list and a start index and
 * returns the text, a success flag and the index just past what it consumed. Pending text is
 * flushed through EciDecoder with the current mode whenever a mode change appears and at the end.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codec2.BitPackCodec;
import com.aspose.barcode.internal.codec2.EncodingTables;
import com.aspose.barcode.internal.codec2.QrMatrixBuilder;
import com.aspose.barcode.internal.codec2.QrMatrixUtil;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.eci.EciDecoder;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.gs1.ApplicationIdentifier;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.tables.CodeTables;
import com.aspose.barcode.internal.tuples.IntTriple;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Holds only static members and keeps no instance state, so every call works only on the bit list
 * or matrix it is given.
 */
public class MatrixDecoder {
    /**
     * Mode that decodeBits starts in; appendSegment passes text gathered under this mode through
     * unchanged instead of calling EciDecoder.
     */
    public static final int DEFAULT_MODE = 3;

    // 4-bit mode indicators
    public static final List<Byte> LATCH_A = new ArrayList<>();

    public static final List<Byte> LATCH_B = new ArrayList<>();

    public static final List<Byte> LATCH_C = new ArrayList<>();

    public static final List<Byte> LATCH_D = new ArrayList<>();

    public static final List<Byte> LATCH_E = new ArrayList<>();

    public static final List<Byte> LATCH_F = new ArrayList<>();

    public static final List<Byte> LATCH_G = new ArrayList<>();

    public static final List<Byte> LATCH_H = new ArrayList<>();

    public static final List<Byte> LATCH_I = new ArrayList<>();

    // 8-bit mode indicators
    public static final List<Byte> SHIFT_PATTERN = new ArrayList<>();

    /**
     * decodeBits sends a segment starting with these eight bits to decodeMultiMode, while
     * SHIFT_PATTERN starts a decodeBinaryBlock segment; both begin with 1110, a prefix no 4-bit
     * latch uses, so testing them between the latches cannot misread one.
     */
    public static final List<Byte> TERMINATOR_PATTERN = new ArrayList<>();

    static {
        // Bits are listed in the order they appear in the stream, so LATCH_A reads 0001 and
        // LATCH_I reads 1001; 0000 is not a latch and ends decodeBits.
        LATCH_A.add((byte) 0);
        LATCH_A.add((byte) 0);
        LATCH_A.add((byte) 0);
        LATCH_A.add((byte) 1);
        LATCH_B.add((byte) 0);
        LATCH_B.add((byte) 0);
        LATCH_B.add((byte) 1);
        LATCH_B.add((byte) 0);
        LATCH_C.add((byte) 0);
        LATCH_C.add((byte) 0);
        LATCH_C.add((byte) 1);
        LATCH_C.add((byte) 1);
        LATCH_D.add((byte) 0);
        LATCH_D.add((byte) 1);
        LATCH_D.add((byte) 0);
        LATCH_D.add((byte) 0);
        LATCH_E.add((byte) 0);
        LATCH_E.add((byte) 1);
        LATCH_E.add((byte) 0);
        LATCH_E.add((byte) 1);
        LATCH_F.add((byte) 0);
        LATCH_F.add((byte) 1);
        LATCH_F.add((byte) 1);
        LATCH_F.add((byte) 0);
        LATCH_G.add((byte) 0);
        LATCH_G.add((byte) 1);
        LATCH_G.add((byte) 1);
        LATCH_G.add((byte) 1);
        LATCH_H.add((byte) 1);
        LATCH_H.add((byte) 0);
        LATCH_H.add((byte) 0);
        LATCH_H.add((byte) 0);
        LATCH_I.add((byte) 1);
        LATCH_I.add((byte) 0);
        LATCH_I.add((byte) 0);
        LATCH_I.add((byte) 1);
        SHIFT_PATTERN.add((byte) 1);
        SHIFT_PATTERN.add((byte) 1);
        SHIFT_PATTERN.add((byte) 1);
        SHIFT_PATTERN.add((byte) 0);
        SHIFT_PATTERN.add((byte) 0);
        SHIFT_PATTERN.add((byte) 0);
        SHIFT_PATTERN.add((byte) 0);
        SHIFT_PATTERN.add((byte) 1);
        TERMINATOR_PATTERN.add((byte) 1);
        TERMINATOR_PATTERN.add((byte) 1);
        TERMINATOR_PATTERN.add((byte) 1);
        TERMINATOR_PATTERN.add((byte) 0);
        TERMINATOR_PATTERN.add((byte) 0);
        TERMINATOR_PATTERN.add((byte) 0);
        TERMINATOR_PATTERN.add((byte) 1);
        TERMINATOR_PATTERN.add((byte) 0);
    }

    /**
     * Returns null when either stage fails. When mirrored is true, data must already hold the 12
     * format bits that the unmirrored path reads from the matrix itself.
     */
    public static HanXinResult decodeMatrix(ByteBitmap matrix, boolean mirrored, List<Byte> data) {
        List<Byte> bits = extractBits(matrix, mirrored, data);
        if (bits == null)
            return null;
        return decodeBits(bits);
    }

    /**
     * Turns the matrix into the data bit list. It reads or receives the format bits, checks the
     * version, unmasks every data module, rebuilds the codewords in block order and corrects each
     * block. It returns only the data codewords, 8 bits each. A matrix that is not square, or
     * whose odd side is not from 23 to 189, gives null.
     */
    public static List<Byte> extractBits(ByteBitmap matrix, boolean mirrored, List<Byte> data) {
        int size = matrix.width;
        if (size != matrix.height || size < 23 || size > 189 || size % 2 != 1)
            return null;
        // A side of 23 gives version 1 and a side of 189 gives version 84; the format bits checked
        // below must agree with this value.
        int version = (size - 21) / 2;
        List<Byte> list = new ArrayList<>();
        if (!mirrored) {
            // read both copies of the function information placed around the finder patterns
            byte[] data1 = new byte[28];
            // Each copy collects 28 modules in runs of 9, 8, 9 and 2. The second copy reads the
            // positions reflected through the centre, so either copy alone can supply the format.
            byte[] data2 = new byte[28];
            int max = size - 1;
            int i;
            for (i = 0; i < 9; i++) {
                data1[i] = matrix.getPixel(i, 8);
                data2[i] = matrix.getPixel(max - i, size - 9);
            }
            for (i = 0; i < 8; i++) {
                data1[9 + i] = matrix.getPixel(8, 7 - i);
                data2[9 + i] = matrix.getPixel(size - 9, size - 8 + i);
            }
            for (i = 0; i < 9; i++) {
                data1[17 + i] = matrix.getPixel(size - 9, i);
                data2[17 + i] = matrix.getPixel(8, max - i);
            }
            for (i = 0; i < 2; i++) {
                data1[26 + i] = matrix.getPixel(size - 8 + i, 8);
                data2[26 + i] = matrix.getPixel(7 - i, size - 9);
            }
            // The 28 bits are grouped 4 at a time into 7 values for the decoder over the field
            // from GaloisField.gf16; decodeVerified returns null for a copy it cannot accept.
            List<Byte> list1 = BitUtils.unpackBytes(data1, 4);
            List<Byte> list2 = BitUtils.unpackBytes(data2, 4);
            int[] res1 = new int[7];
            int[] res2 = new int[7];
            for (i = 0; i < 7; i++) {
                res1[i] = list1.get(i) & 0xFF;
                res2[i] = list2.get(i) & 0xFF;
            }
            ErrorCorrectionDecoder rs_decoder = new ErrorCorrectionDecoder(GaloisField.gf16());
            int[] data3 = rs_decoder.decodeVerified(res1, 2, 4);
            int[] data4 = rs_decoder.decodeVerified(res2, 2, 4);
            // The first copy is preferred, the second is used only when the first fails, and if
            // both fail the matrix is rejected. Only the first three corrected values, 12 bits,
            // are kept.
            if (data3 != null) {
                for (i = 0; i < 3; i++) {
                    byte[] bits = BitUtils.toBitArray(data3[i], 4);
                    for (byte b : bits)
                        list.add(b);
                }
            } else if (data4 != null) {
                for (i = 0; i < 3; i++) {
                    byte[] bits = BitUtils.toBitArray(data4[i], 4);
                    for (byte b : bits)
                        list.add(b);
                }
            } else {
                return null;
            }
            // From here both paths read the format from data: 8 bits of version plus 20, then 2
            // bits of level and 2 bits of mask number.
            data = list;
        }
        // Example: a side of 25 gives version 2, so the first 8 bits must read 22; any other value
        // rejects the matrix.
        if ((version != (BitUtils.readFirstOr(toByteArray(data), 8, 0) - 20)))
            return null;
        // Two bits each with the first bit high, so ec_level and mask_num both range from 0 to 3;
        // ec_level picks one of four block table rows per version.
        int ec_level = (data.get(8) & 0xFF) * 2 + (data.get(9) & 0xFF);
        int mask_num = (data.get(10) & 0xFF) * 2 + (data.get(11) & 0xFF);
        // A fresh map with this version's function patterns drawn, so only positions it marks as
        // data are read from the matrix.
        ByteBitmap pattern = new ByteBitmap(size, size);
        QrMatrixBuilder.drawFunctionPatterns(pattern, version);
        ByteBitmap mask = QrMatrixUtil.buildMaskPattern(size, mask_num);
        List<Byte> final_data = new ArrayList<>();
        // Data modules are read row by row, left to right. A set mask module turns a read 1 into 0
        // and any other value into 1, while a clear one keeps the read value.
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // 30 marks a data module in the function pattern map
                if ((pattern.getPixel(x, y) & 0xFF) == 30) {
                    byte b1 = mask.getPixel(x, y);
                    byte b2 = ((b1 & 0xFF) == 0) ? matrix.getPixel(x, y) : (((matrix.getPixel(x, y) & 0xFF) == 1) ? (byte) 0 : (byte) 1);
                    final_data.add(b2);
                }
            }
        }
        // Each block table row has 9 entries: three groups of block count, data codewords per
        // block and correction codewords per block. The total is the sum of count times data plus
        // correction. Example: a row 2, 10, 6, 1, 12, 8, 0, 0, 0 gives 2*16 + 1*20 = 52 codewords.
        int codewords_number = CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9] * (CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + 1] + CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + 2]) + CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + 3] * (CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + 4] + CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + 5]) + CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + 6] * (CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + 7] + CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + 8]);
        // Modules past codewords_number * 8 are dropped, and the rest are packed 8 to a codeword,
        // so final_data then has one entry per codeword.
        List<Byte> sublist = final_data.subList(0, codewords_number * 8);
        final_data = BitUtils.unpackBytesBoxed(sublist.toArray(new Byte[0]), 8);
        // undo the interleaving of codewords with step 13
        List<Integer> dispersed = new ArrayList<>();
        // dispersed lists codeword indices in stream order: 0, 13, 26, and so on, then 1, 14, 27,
        // and so on. Each index below codewords_number appears exactly once.
        for (int k = 0; k < 13; k++) {
            for (int m = k; m < codewords_number; m += 13)
                dispersed.add(m);
        }
        List<Byte> symbol_array = new ArrayList<>();
        // Codeword n is the stream entry at the position where n appears in dispersed, so
        // orElse(-1) is never taken. Example: with 30 codewords dispersed starts 0, 13, 26, 1, so
        // codeword 13 comes from stream entry 1 and codeword 1 from entry 3.
        for (int n = 0; n < codewords_number; n++) {
            int current = n;
            symbol_array.add(final_data.get(IntStream.range(0, dispersed.size())
                    .filter(t -> dispersed.get(t).equals(current))
                    .findFirst()
                    .orElse(-1)));
        }
        List<Byte> final_binary_data = new ArrayList<>();
        List<Integer> data_cw = new ArrayList<>();
        List<Integer> ecc_cw = new ArrayList<>();
        // Expands the three groups into one entry per block, so data_cw and ecc_cw line up by
        // block in group order.
        for (int i1 = 0; i1 < 3; i1++) {
            for (int m = 0; m < CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + i1 * 3]; ) {
                data_cw.add(CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + i1 * 3 + 1]);
                ecc_cw.add(CodeTables.blockTable[((version - 1) * 4 + ec_level) * 9 + i1 * 3 + 2]);
                m++;
            }
        }
        // Blocks lie back to back in symbol_array, each as its data codewords followed by its
        // correction codewords; first_elem tracks where the next block starts.
        int first_elem = 0;
        int last_elem;
        ErrorCorrectionDecoder rs_decoder2 = new ErrorCorrectionDecoder(GaloisField.getMaxiCodeField());
        for (int i2 = 0; i2 < data_cw.size(); i2++) {
            List<Byte> data_block = symbol_array.subList(first_elem, first_elem + data_cw.get(i2));
            last_elem = first_elem + data_cw.get(i2);
            List<Byte> ecc_block = symbol_array.subList(last_elem, last_elem + ecc_cw.get(i2));
            first_elem = last_elem + ecc_cw.get(i2);
            int[] rs_block = new int[data_cw.get(i2) + ecc_cw.get(i2)];
            for (int m = 0; m < data_cw.get(i2); ) {
                rs_block[m] = data_block.get(m) & 0xFF;
                m++;
            }
            for (int y = 0; y < ecc_cw.get(i2); ) {
                rs_block[data_cw.get(i2) + y] = ecc_block.get(y) & 0xFF;
                y++;
            }
            // Blocks with more than 4 correction codewords pass the full count as the first
            // decodeVerified argument, and smaller ones pass 2 less. So 4 gives 2 and 6 gives 6.
            int correction_ecc = (ecc_cw.get(i2) > 4) ? ecc_cw.get(i2) : (ecc_cw.get(i2) - 2);
            int[] rs_decoding_result = rs_decoder2.decodeVerified(rs_block, correction_ecc, ecc_cw.get(i2));
            // A single block that fails correction rejects the whole symbol.
            if (rs_decoding_result == null)
                return null;
            List<Byte> rs_decoded_bytes = new ArrayList<>();
            // Only the corrected data codewords are kept; the correction codewords end here.
            for (int x = 0; x < data_cw.get(i2); )
                rs_decoded_bytes.add((byte) rs_decoding_result[x++]);
            final_binary_data.addAll(rs_decoded_bytes);
        }
        List<Byte> codewords = new ArrayList<>();
        // Every data codeword becomes 8 bits, because decodeBits reads its fields of 3 to 21 bits
        // straight from this bit list.
        for (int ch = 0; ch < final_binary_data.size(); ) {
            byte[] bits = BitUtils.toBitArray(final_binary_data.get(ch) & 0xFF, 8);
            for (byte bit : bits)
                codewords.add(bit);
            ch++;
        }
        return codewords;
    }

    /**
     * Decodes segments until four zero bits, or fewer than four bits, remain. Text collects in
     * escapeStr and is moved into dataStr by appendSegment with the mode in force, so a LATCH_H
     * change only affects text after it. Returns null if a prefix is unknown or a decoder reports
     * failure.
     */
    public static HanXinResult decodeBits(List<Byte> bits) {
        StringBuilder dataStr = new StringBuilder();
        StringBuilder escapeStr = new StringBuilder();
        int mode = 3, x = 0;
        IntTriple<String, Boolean, Integer> result;
        boolean isOk = true, isGs1 = true;
        List<Byte> term_pat = new ArrayList<>();
        term_pat.add((byte) 0);
        term_pat.add((byte) 0);
        term_pat.add((byte) 0);
        term_pat.add((byte) 0);
        // The x <= size - 4 test keeps the 4-bit subList calls in range; the two 8-bit patterns
        // below add their own x <= size - 8 test.
        while (x < bits.size() &&
                x <= bits.size() - 4 &&
                !MatrixDecoder.matchesPattern(bits.subList(x, x + 4), term_pat)) {
            String value = "";
            if (matchesPattern(bits.subList(x, x + 4), MatrixDecoder.LATCH_A)) {
                result = decodeText(bits, x);
                isGs1 = false;
            } else if (matchesPattern(bits.subList(x, x + 4), MatrixDecoder.LATCH_B)) {
                result = decodeAlphanumeric(bits, x);
                isGs1 = false;
            } else if (matchesPattern(bits.subList(x, x + 4), MatrixDecoder.LATCH_H)) {
                // LATCH_H produces no text. It reads a variable-length number that becomes the new
                // mode, and decoding resumes after that number.
                isGs1 = false;
                Pair2<Integer, Integer> tmp = readLength(bits, x);
                // flush the text collected so far with the previous ECI mode
                StringBuilder[] segment = {escapeStr};
                appendSegment(dataStr, segment, mode);
                escapeStr = segment[0];
                mode = tmp.first;
                x = tmp.second;
                continue;
            } else if (matchesPattern(bits.subList(x, x + 4), MatrixDecoder.LATCH_C)) {
                result = decodeBinary(bits, x);
                isGs1 = false;
            } else if (matchesPattern(bits.subList(x, x + 4), MatrixDecoder.LATCH_D)) {
                result = decodeMixed(bits, x, true);
                isGs1 = false;
            } else if (matchesPattern(bits.subList(x, x + 4), MatrixDecoder.LATCH_E)) {
                result = decodeMixed(bits, x, false);
                isGs1 = false;
            } else if (matchesPattern(bits.subList(x, x + 4), MatrixDecoder.LATCH_F)) {
                result = decodeNumeric(bits, x);
                isGs1 = false;
            } else if (matchesPattern(bits.subList(x, x + 4), MatrixDecoder.LATCH_G)) {
                result = decodeEci(bits, x);
                isGs1 = false;
            } else if (x <= bits.size() - 8 && matchesPattern(bits.subList(x, x + 8), MatrixDecoder.TERMINATOR_PATTERN)) {
                result = decodeMultiMode(bits, x);
                isGs1 = false;
            } else if (x <= bits.size() - 8 && matchesPattern(bits.subList(x, x + 8), MatrixDecoder.SHIFT_PATTERN)) {
                // Binary-block segments are the only ones that leave isGs1 set, so the result is
                // flagged GS1 only when every segment was one of them.
                result = decodeBinaryBlock(bits, x);
            } else if (matchesPattern(bits.subList(x, x + 4), MatrixDecoder.LATCH_I)) {
                result = decodeUnicode(bits, x);
                isGs1 = false;
            } else {
                isOk = false;
                break;
            }
            value = result.first;
            isOk = result.second;
            x = result.third;
            // A failing decoder's text is dropped rather than appended.
            if (!isOk)
                break;
            escapeStr.append(value);
        }
        // The last pending text is flushed even after a failure, but the result is then discarded.
        StringBuilder[] segment = {escapeStr};
        appendSegment(dataStr, segment, mode);
        if (!isOk)
            return null;
        HanXinResult decodedResult = new HanXinResult();
        // gs1 keeps its default when no text was decoded.
        if (dataStr.length() != 0)
            decodedResult.gs1 = isGs1;
        decodedResult.text = dataStr.toString();
        return decodedResult;
    }

    // appends the pending segment decoded with the given ECI mode and resets it
    public static void appendSegment(StringBuilder dataStr, StringBuilder[] segment, int mode) {
        // The one-element array lets this method hand the caller a fresh empty builder through
        // segment[0].
        String decoded = (mode != (Integer) DEFAULT_MODE) ? EciDecoder.decodeString(mode, segment[0].toString()) : segment[0].toString();
        // Each pair of backslashes in the decoded text collapses to a single backslash.
        decoded = StringHelper.replace(decoded, "\\\\", "\\");
        dataStr.append(decoded);
        segment[0] = new StringBuilder();
    }

    /**
     * Reads one 21-bit value after the latch and maps it through EncodingTables.encodeGb18030Quad,
     * so each LATCH_G segment yields one lookup result. It fails without reading when fewer than
     * 21 bits follow the latch, and fails when the lookup rejects the value.
     */
    public static IntTriple<String, Boolean, Integer> decodeEci(List<Byte> bits, int i) {
        String result = "";
        int x = i + 4;
        if (x > bits.size() - 21)
            return new IntTriple<>(result, false, x);
        byte[] bits_part = toByteArray(bits.subList(x, x + 21));
        x += 21;
        int value = BitUtils.readFirstOr(bits_part, 21, 0);
        Pair2<String, Boolean> pair = EncodingTables.encodeGb18030Quad(value);
        if (!pair.second)
            return new IntTriple<>(result, false, x);
        result = StringHelper.concat(result, NumberUtil.valueToString(pair.first));
        return new IntTriple<>(result, true, x);
    }

    /**
     * Reads 15-bit values after the latch, each mapped through EncodingTables.encodeGbk, until the
     * all-ones value 32767 ends the segment. Success means that terminator was read. Running out
     * of bits or a rejected value returns the text so far with false, positioned at the value that
     * stopped it.
     */
    public static IntTriple<String, Boolean, Integer> decodeNumeric(List<Byte> bits, int i) {
        String result = "";
        i += 4;
        boolean terminated = false;
        while (i <= bits.size() - 15) {
            byte[] bits_part = toByteArray(bits.subList(i, i + 15));
            int value = BitUtils.readFirstOr(bits_part, 15, 0);
            if (value == 32767) {
                terminated = true;
                i += 15;
                break;
            }
            Pair2<Character, Boolean> pair = EncodingTables.encodeGbk(value);
            if (!pair.second)
                break;
            result = StringHelper.concat(result, NumberUtil.valueToString(pair.first));
            i += 15;
        }
        return new IntTriple<>(result, terminated, i);
    }

    /**
     * Reads 12-bit values, where 4095 ends the segment and 4094 toggles macro. Every other value
     * goes to EncodingTables.encodeDoubleByte with the current flag. decodeBits passes true for
     * LATCH_D and false for LATCH_E, and a toggle lasts until the next 4094 or the end of the
     * segment.
     */
    public static IntTriple<String, Boolean, Integer> decodeMixed(List<Byte> bits, int i, boolean macro) {
        String result = "";
        i += 4;
        boolean terminated = false;
        while (i <= bits.size() - 12) {
            byte[] bits_part = toByteArray(bits.subList(i, i + 12));
            int value = BitUtils.readFirstOr(bits_part, 12, 0);
            if (value == 4095) {
                terminated = true;
                i += 12;
                break;
            }
            if (value == 4094) {
                macro = !macro;
            } else {
                Pair2<Character, Boolean> pair = EncodingTables.encodeDoubleByte(value, macro);
                if (!pair.second)
                    break;
                result = StringHelper.concat(result, NumberUtil.valueToString(pair.first));
            }
            i += 12;
        }
        return new IntTriple<>(result, terminated, i);
    }

    /**
     * Reads a 13-bit byte count and then that many 8-bit values, each appended as the char with
     * that code, 0 to 255. Example: a count of 3 consumes 4 + 13 + 24 = 41 bits from the latch. It
     * fails when the header or the bytes would run past the end.
     */
    public static IntTriple<String, Boolean, Integer> decodeBinary(List<Byte> bits, int i) {
        String result = "";
        int x = i + 4;
        if (x > bits.size() - 13)
            return new IntTriple<>(result, false, x);
        byte[] bits_part = toByteArray(bits.subList(x, x + 13));
        x += 13;
        int size = BitUtils.readFirstOr(bits_part, 13, 0);
        if (x > bits.size() - size * 8)
            return new IntTriple<>(result, false, x);
        for (int y = x; y < x + size * 8; y += 8) {
            bits_part = toByteArray(bits.subList(y, y + 8));
            int value = BitUtils.readFirstOr(bits_part, 8, 0);
            result = StringHelper.concat(result, NumberUtil.charToString((char) value));
        }
        x += size * 8;
        return new IntTriple<>(result, true, x);
    }

    /**
     * Reads a prefix-coded number after the 4-bit latch and returns it with the position after it.
     * A first bit 0 gives a 7-bit value in 8 bits, 10 gives a 14-bit value in 16 bits, and 11
     * gives a 21-bit value in 24 bits, skipping the third bit. Example: 0 followed by 0011010
     * yields 26 and moves 12 bits from the latch.
     */
    public static Pair2<Integer, Integer> readLength(List<Byte> bits, int i) {
        int x = i + 4;
        int length;
        if ((bits.get(x) & 0xFF) == 0) {
            byte[] bits_part = toByteArray(bits.subList(x + 1, x + 8));
            length = BitUtils.readFirstOr(bits_part, 7, 0);
            x += 8;
        } else if ((bits.get(x + 1) & 0xFF) == 0) {
            byte[] bits_part = toByteArray(bits.subList(x + 2, x + 16));
            length = BitUtils.readFirstOr(bits_part, 14, 0);
            x += 16;
        } else {
            byte[] bits_part = toByteArray(bits.subList(x + 3, x + 24));
            length = BitUtils.readFirstOr(bits_part, 21, 0);
            x += 24;
        }
        return new Pair2<>(length, x);
    }

    /**
     * Reads 6-bit values after the latch: 63 ends the segment with success, and 62 toggles between
     * the two tables of EncodingTables.decodeChar, starting with the upper one. Every other value
     * appends one character. Each value, terminator included, is consumed before it is tested.
     */
    public static IntTriple<String, Boolean, Integer> decodeAlphanumeric(List<Byte> bits, int i) {
        String result = "";
        i += 4;
        boolean terminated = false;
        boolean use_upper = true;
        while (i <= bits.size() - 6) {
            byte[] bits_part = toByteArray(bits.subList(i, i + 6));
            i += 6;
            int value = BitUtils.readFirstOr(bits_part, 6, 0);
            if (value == 63) {
                terminated = true;
                break;
            }
            if (value == 62) {
                use_upper = !use_upper;
                continue;
            }
            result = StringHelper.concat(result, NumberUtil.charToString(EncodingTables.decodeChar(value, use_upper)));
        }
        return new IntTriple<>(result, terminated, i);
    }

    /**
     * Plain text segments go through decodeFnc1Text with the value 1000 refused after another
     * value; only binary blocks accept it.
     */
    public static IntTriple<String, Boolean, Integer> decodeText(List<Byte> bits, int i) {
        return decodeFnc1Text(bits, i, false);
    }

    /**
     * Each 10-bit value up to 999 stands for three digits, but the last one waits in
     * buffered_value because the terminator decides its width: 1023 writes three digits, 1022 two
     * and 1021 one. Example: 123, 45, 1022 gives "12345". A buffered value too large for 1022 or
     * 1021, values 1001 to 1020, or running out of bits stops without success. The value 1000 is
     * written as "<FNC1>".
     */
    public static IntTriple<String, Boolean, Integer> decodeFnc1Text(List<Byte> bits, int i, boolean is_multi_mode) {
        String result = "";
        i += 4;
        int buffered_value = -1;
        boolean terminated = false;
        while (i <= bits.size() - 10) {
            byte[] bits_part = toByteArray(bits.subList(i, i + 10));
            int value = BitUtils.readFirstOr(bits_part, 10, 0);
            if (value == 1023) {
                terminated = true;
                String str = (buffered_value == 1000) ? "<FNC1>" : Int32Helper.format(buffered_value, "D3");
                result = StringHelper.concat2(result, str);
                i += 10;
                break;
            }
            if (value == 1022) {
                if (buffered_value < 100) {
                    terminated = true;
                    String str = Int32Helper.format(buffered_value, "D2");
                    result = StringHelper.concat2(result, str);
                    i += 10;
                }
                break;
            }
            if (value == 1021) {
                if (buffered_value < 10) {
                    terminated = true;
                    String str = Int32Helper.toText(buffered_value);
                    result = StringHelper.concat2(result, str);
                    i += 10;
                }
                break;
            }
            if (value >= 1001 && value < 1021)
                break;
            // A new value flushes the previous one as three digits, or as <FNC1> when it was 1000,
            // before taking its place.
            if (value <= 1000 && buffered_value != -1) {
                if (value == 1000 && !is_multi_mode)
                    break;
                String str = (buffered_value == 1000) ? "<FNC1>" : Int32Helper.format(buffered_value, "D3");
                result = StringHelper.concat2(result, str);
            }
            buffered_value = value;
            i += 10;
        }
        return new IntTriple<>(result, terminated, i);
    }

    /**
     * Reads a 3-bit submode after the 8-bit prefix and switches among submodes until submode 7
     * ends the segment with success. Submodes 0, 5 and 6 fail, as does running out of bits
     * anywhere. Submodes 1 and 2 read 6-bit tokens from EncodingTables.lookupToken tables 0 and 1,
     * where 62 switches to the other of the two and 63 reads a new submode.
     */
    public static IntTriple<String, Boolean, Integer> decodeMultiMode(List<Byte> bits, int i) {
        String result = "";
        i += 8;
        if (i > bits.size() - 3)
            return new IntTriple<>(result, false, i);
        byte[] bits_part = toByteArray(bits.subList(i, i + 3));
        i += 3;
        int mode = BitUtils.readFirstOr(bits_part, 3, 0);
        while (i <= bits.size()) {
            int value, length;
            switch (mode) {
                case 1:
                    while (true) {
                        if (i > bits.size() - 6)
                            return new IntTriple<>(result, false, i);
                        bits_part = toByteArray(bits.subList(i, i + 6));
                        i += 6;
                        value = BitUtils.readFirstOr(bits_part, 6, 0);
                        if (value < 62) {
                            result = StringHelper.concat2(result, EncodingTables.lookupToken(value, 0));
                            continue;
                        }
                        if (value == 62) {
                            mode = 2;
                            break;
                        }
                        if (value == 63) {
                            if (i > bits.size() - 3)
                                return new IntTriple<>(result, false, i);
                            bits_part = toByteArray(bits.subList(i, i + 3));
                            i += 3;
                            mode = BitUtils.readFirstOr(bits_part, 3, 0);
                            break;
                        }
                    }
                    break;
                case 2:
                    while (true) {
                        if (i > bits.size() - 6)
                            return new IntTriple<>(result, false, i);
                        bits_part = toByteArray(bits.subList(i, i + 6));
                        i += 6;
                        value = BitUtils.readFirstOr(bits_part, 6, 0);
                        if (value < 62) {
                            result = StringHelper.concat2(result, EncodingTables.lookupToken(value, 1));
                            continue;
                        }
                        if (value == 62) {
                            mode = 1;
                            break;
                        }
                        if (value == 63) {
                            if (i > bits.size() - 3)
                                return new IntTriple<>(result, false, i);
                            bits_part = toByteArray(bits.subList(i, i + 3));
                            i += 3;
                            mode = BitUtils.readFirstOr(bits_part, 3, 0);
                            break;
                        }
                    }
                    break;
                // Submode 3 reads 7-bit tokens from table 2; 125 and 126 switch to submodes 1 and
                // 2, and 127 reads a new 3-bit submode.
                case 3:
                    while (true) {
                        if (i > bits.size() - 7)
                            return new IntTriple<>(result, false, i);
                        bits_part = toByteArray(bits.subList(i, i + 7));
                        i += 7;
                        value = BitUtils.readFirstOr(bits_part, 7, 0);
                        if (value < 125) {
                            result = StringHelper.concat2(result, EncodingTables.lookupToken(value, 2));
                            continue;
                        }
                        if (value == 125) {
                            mode = 1;
                            break;
                        }
                        if (value == 126) {
                            mode = 2;
                            break;
                        }
                        if (value == 127) {
                            if (i > bits.size() - 3)
                                return new IntTriple<>(result, false, i);
                            bits_part = toByteArray(bits.subList(i, i + 3));
                            i += 3;
                            mode = BitUtils.readFirstOr(bits_part, 3, 0);
                            break;
                        }
                    }
                    break;
                case 4:
                    // byte count followed by the bytes, written as %XX
                    if (i > bits.size() - 8)
                        return new IntTriple<>(result, false, i);
                    bits_part = toByteArray(bits.subList(i, i + 8));
                    value = BitUtils.readFirstOr(bits_part, 8, 0);
                    i += 8;
                    // Example: a count of 2 consumes 8 bits of count and 16 bits of data, and then
                    // 3 more bits for the next submode.
                    for (length = 0; length < value; length++) {
                        if (i > bits.size() - 8)
                            return new IntTriple<>(result, false, i);
                        bits_part = toByteArray(bits.subList(i, i + 8));
                        i += 8;
                        int current = BitUtils.readFirstOr(bits_part, 8, 0);
                        result = StringHelper.concat2(StringHelper.concat2(result, "%"), Int32Helper.format(current, "X2"));
                    }
                    if (i > bits.size() - 3)
                        return new IntTriple<>(result, false, i);
                    bits_part = toByteArray(bits.subList(i, i + 3));
                    i += 3;
                    mode = BitUtils.readFirstOr(bits_part, 3, 0);
                    break;
                // Submode 7 is the only successful exit, and the returned position is just past
                // its 3-bit selector.
                case 7:
                    return new IntTriple<>(result, true, i);
                default:
                    return new IntTriple<>(result, false, i);
            }
        }
        return new IntTriple<>(result, false, i);
    }

    /**
     * Copies the list into a primitive array for BitUtils.readFirstOr. Callers pass subList views,
     * so the copy holds exactly the bits of one field.
     */
    public static byte[] toByteArray(List<Byte> list) {
        byte[] data = new byte[list.size()];
        for (int j = 0; j < data.length; j++)
            data[j] = list.get(j);
        return data;
    }

    /**
     * Handles the segment after SHIFT_PATTERN: a run of text segments (LATCH_A, read with 1000
     * allowed) and alphanumeric segments (LATCH_B) until eight one bits end the block. Any other
     * prefix or a failed inner segment fails the block. Otherwise the joined text goes through
     * parseEscapes, whose flag becomes the block's success. Running out of bits before the eight
     * ones also reaches parseEscapes.
     */
    public static IntTriple<String, Boolean, Integer> decodeBinaryBlock(List<Byte> bits, int i) {
        i += 8;
        String result = "";
        IntTriple<String, Boolean, Integer> t;
        List<Byte> term_pat = new ArrayList<>();
        term_pat.add((byte) 1);
        term_pat.add((byte) 1);
        term_pat.add((byte) 1);
        term_pat.add((byte) 1);
        term_pat.add((byte) 1);
        term_pat.add((byte) 1);
        term_pat.add((byte) 1);
        term_pat.add((byte) 1);
        boolean is_decoded = true;
        while (i < bits.size() &&
                i <= bits.size() - 8) {
            if (MatrixDecoder.matchesPattern(bits.subList(i, i + 8), term_pat)) {
                i += 8;
                break;
            }
            if (MatrixDecoder.matchesPattern(bits.subList(i, i + 4), MatrixDecoder.LATCH_A)) {
                t = decodeFnc1Text(bits, i, true);
            } else if (MatrixDecoder.matchesPattern(bits.subList(i, i + 4), MatrixDecoder.LATCH_B)) {
                t = decodeAlphanumeric(bits, i);
            } else {
                is_decoded = false;
                break;
            }
            String value = t.first;
            boolean flag = t.second;
            i = t.third;
            if (!flag) {
                is_decoded = false;
                break;
            }
            result = StringHelper.concat2(result, value);
        }
        if (is_decoded) {
            Pair2<String, Boolean> tmp = parseEscapes(result);
            t = new IntTriple<>(tmp.first, tmp.second, i);
        } else {
            t = new IntTriple<>(result, false, i);
        }
        return t;
    }

    // turns GS1 data with <FNC1> separators into "(AI)value" form
    public static Pair2<String, Boolean> parseEscapes(String result) {
        String tmp;
        ApplicationIdentifier str;
        int length;
        // Text that is empty or starts with <FNC1> is refused. Each round skips leading <FNC1>
        // markers, asks Gs1Parser.findAiSpec for the identifier at the front and writes it in
        // parentheses. Its value is then taken by fixed length or up to the next <FNC1>. An
        // unknown identifier appends the rest unchanged and fails.
        try {
            if (StringHelper.isNullOrEmpty(result) || StringHelper.startsWith(result, "<FNC1>"))
                return new Pair2<>(result, false);
            StringBuilder s = new StringBuilder();
            String rest = result;
            while (rest.length() > 0) {
                if (StringHelper.startsWith(rest, "<FNC1>")) {
                    rest = StringHelper.remove(rest, 0, "<FNC1>".length());
                    continue;
                }
                str = Gs1Parser.findAiSpec(rest);
                if (str == null)
                    return new Pair2<>(s.append(rest).toString(), false);
                String ai = StringHelper.format("({0})", new Object[]{StringHelper.substring(rest, 0, str.getEncodedLength())});
                String value = StringHelper.remove(rest, 0, str.getEncodedLength());
                s.append(ai);
                if (str.isFixedLength()) {
                    // A fixed-length value takes up to str.minLength characters and needs no separator
                    // after it. If fewer characters remain, it takes what is left.
                    length = MathUtil.min(value.length(), str.minLength);
                    tmp = StringHelper.substring(value, 0, length);
                    rest = StringHelper.remove(value, 0, length);
                } else {
                    // Example: if findAiSpec gives a variable-length spec with encoded length 2
                    // for "10AB<FNC1>...", the output gains "(10)AB" and parsing resumes after the
                    // marker. With no later marker the value runs to the end and the call
                    // succeeds.
                    length = StringHelper.indexOf(value, "<FNC1>");
                    if (length == -1)
                        return new Pair2<>(s.append(value).toString(), true);
                    tmp = StringHelper.substring(value, 0, length);
                    rest = StringHelper.remove(value, 0, length + "<FNC1>".length());
                }
                s.append(tmp);
            }
            return new Pair2<>(s.toString(), true);
        } catch (RuntimeException e) {
            return new Pair2<>(result, false);
        }
    }

    /**
     * BitPackCodec.decode supplies the bytes and the position after them, and the bytes are
     * decoded with CharsetCodec.getUnicode. On null, the message string is returned with false,
     * which decodeBits drops, and the position stays at the latch.
     */
    public static IntTriple<String, Boolean, Integer> decodeUnicode(List<Byte> bits, int i) {
        Pair2<List<Byte>, Integer> tmp;
        if ((tmp = BitPackCodec.decode(bits, i)) != null) {
            String result = CharsetCodec.getUnicode().decode(toByteArray(tmp.first));
            int position = tmp.second;
            return new IntTriple<>(result, true, position);
        }
        return new IntTriple<>("Unicode decoding error", false, i);
    }

    /**
     * Compares element by element as unsigned values. Lists of different length never match, so a
     * pattern is only found where the caller's subList has exactly its length.
     */
    public static boolean matchesPattern(List<Byte> bits, List<Byte> pattern) {
        boolean decoded_flag = true;
        if (bits.size() != pattern.size())
            return false;
        for (int i = 0; i < bits.size(); i++) {
            if ((bits.get(i) & 0xFF) != (pattern.get(i) & 0xFF)) {
                decoded_flag = false;
                break;
            }
        }
        return decoded_flag;
    }
}
