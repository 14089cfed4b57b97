/*
 * Builds a MaxiCode symbol as a text grid. For modes 4, 5 and 6, encode writes the mode codeword,
 * an optional structured-append header and the compacted text. Otherwise it turns the first three
 * GS-separated fields into a 60-bit primary message and compacts the rest after it; both paths pad
 * to 78 or 94 codewords. Reed-Solomon check codewords extend the first 10 codewords to 20 and the
 * rest to 124, and the resulting 144 codewords become 6-bit groups placed on the grid through
 * StateTable.transitions.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.encoding2.EciEncoder;
import com.aspose.barcode.internal.hexlayout.TextCompaction;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.tables4.StateTable;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.symbology2.MaxiCodeSettings;
import com.aspose.barcode.internal.text.TextBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MaxiCodeEncoder extends SymbologyBase {
    public static final byte ECI_CODEWORD = 0x1b;
    /**
     * A segment with this ECI at the start of the data needs no ECI designator; see
     * encodeSegments.
     */
    public static final int
            DEFAULT_ECI = 3;
    public final int mode;
    public final int messageId;
    /**
     * -1 means no structured-append header is written; any other value must pass the range checks
     * in structuredAppendHeader.
     */
    public final int messageCount;
    public final MaxiCodeEncodeMode encodeMode;
    /**
     * This is used only by the AUTO and ECI encode modes.
     */
    public final int eci;

    /**
     * messageId and messageCount take the structured append id and count.
     */
    public MaxiCodeEncoder(MaxiCodeSettings settings) {
        super(settings);
        mode = settings.getMode();
        messageId = settings.getStructuredAppendBarcodeId();
        messageCount = settings.getStructuredAppendBarcodesCount();
        encodeMode = settings.getEncodeMode();
        eci = settings.getEciEncoding();
    }

    /**
     * Each row is one line ended by ';', and odd rows start with ':'. A positive cell value is a
     * 1-based index into bits, so bit 1 draws '^' and any other value draws ','. Cells equal to
     * emptyMarker draw '^', cells equal to errorMarker draw ',', and any other non-positive cell
     * is written as Character.MAX_VALUE.
     */
    public static String toMatrixString(byte[] bits) {
        StringBuilder sb = new StringBuilder(StateTable.transitions.length * (StateTable.transitions[0].length + 1));
        for (int row = 0; row < StateTable.transitions.length; row++) {
            if (row % 2 == 1) {
                sb.append(":");
            }
            for (int i = 0; i < StateTable.transitions[0].length; i++) {
                char b = Character.MAX_VALUE;
                int t = StateTable.transitions[row][i];
                if (t > 0) {
                    if ((bits[t - 1] & 0xff) == 1) {
                        b = '^'; //black
                    } else {
                        b = ','; //white
                    }
                } else if (t == StateTable.emptyMarker) {
                    b = '^';
                } else if (t == StateTable.errorMarker) {
                    b = ','; //white
                }
                // The cell at row 16, column 14 is always written as '@', whatever the table holds
                // there.
                if (row == 16 && i == 14) {
                    b = '@';
                }
                sb.append(b);
            }
            sb.append(";");
        }
        return sb.toString();
    }

    /**
     * Each codeword contributes exactly 6 entries, so the 144 codewords from encode give 864 bits.
     */
    public static byte[] codewordsToBits(List<Integer> codewords) {
        List<Byte> list = new ArrayList<Byte>(codewords.size() * 6);
        for (int i = 0; i < codewords.size(); i++) {
            byte[] b = BitUtils.toBitArray(codewords.get(i), 6);
            for (byte v : b) {
                list.add(v);
            }
        }
        byte[] b = new byte[list.size()];
        for (int i = 0; i < b.length; i++) {
            b[i] = list.get(i);
        }
        return b;
    }

    /**
     * The first 10 codewords are copied into a zero-filled array of 20, and rs.encode is asked for
     * 10 check symbols to fill the rest. The list must hold at least 10 codewords, or arraycopy
     * throws.
     */
    public static Integer[] addPrimaryEcc(List<Integer> codewords, ReedSolomonEncoder rse) {
        Integer[] codewordEcc = new Integer[20];
        Arrays.fill(codewordEcc, 0);
        System.arraycopy(codewords.toArray(new Integer[0]), 0, codewordEcc, 0, 10);
        rse.encode(codewordEcc, 10);
        return codewordEcc;
    }

    @Override
    public String encode(String codetext) {
        List<Integer> binaryCodewords = new ArrayList<Integer>();
        // In these modes the mode value itself is the first codeword, so it falls inside the 10
        // codewords covered by the primary error correction.
        if (this.mode == 4 || this.mode == 5 || this.mode == 6) {
            binaryCodewords.add(mode);
            if (this.messageCount != -1) {
                binaryCodewords.addAll(structuredAppendHeader());
            }
            int lastMode = encodeWithMode(codetext, binaryCodewords);
            padCodewords(binaryCodewords, lastMode);
        } else {
            // Any other mode value takes the primary-message path, where the mode is packed into
            // the primary bits instead.
            binaryCodewords = parseStructuredInput(codetext);
        }
        //compute error correction codewords
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.getField6BitInternal());
        Integer[] primaryEcc = addPrimaryEcc(binaryCodewords, rs);
        // This reads codewords 10 onward, so it depends on the padding having produced exactly 78
        // or 94 codewords.
        Integer[] secondaryEcc = addSecondaryEcc(binaryCodewords, rs);
        List<Integer> codewords = new ArrayList<Integer>(Arrays.asList(primaryEcc));
        codewords.addAll(Arrays.asList(secondaryEcc));
        byte[] bits = codewordsToBits(codewords);
        return toMatrixString(bits);
    }


    public String splitCharsToBytes(String text) {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < text.length(); i++) {
            char value = text.charAt(i);
            char firstByte = value <= 255 ? value : (char) (value & 0xff);
            sb.append(firstByte);
            if (value > 255) {
                char secondByte = (char) (value >> 8);
                sb.append(secondByte);
            }
        }
        return sb.toString();
    }

    /**
     * The second codeword packs count - 1 into the low 3 bits and id - 1 above them. For example,
     * id 3 of 5 gives 4 + (2 << 3) = 20, and the largest value, 7 + 56 = 63, still fits in 6 bits.
     */
    public final List<Integer> structuredAppendHeader() {
        if (messageCount > 8 || messageCount < 2) {
            throw new BarCodeException("Incorrect messages count. MaxiCode messages count must be from 2 to 8 or -1 (if structered append mode is not used).");
        } else if (messageId < 1 || messageId > messageCount) {
            throw new BarCodeException("Incorrect message ID. MaxiCode message ID must be from 1 to MaxiCodeMessagesCount if structered append mode is used.");
        }

        return Arrays.asList(0x21, (this.messageCount - 1) + ((this.messageId - 1) << 3));
    }

    public final List<Integer> parseStructuredInput(String codetext) {
        String structuredLeader;
        char[] cArray = codetext.toCharArray();
        int dataStartIndex;
        String str = "";
        // With this prefix, the first 9 chars are kept as a leader and the field search starts
        // after them; otherwise the leader is empty and the search starts at 0.
        if (codetext.startsWith("[)>\u001e01\u001d")) {
            dataStartIndex = 9;
            structuredLeader = StringHelper.fromCharRange(cArray, 0, dataStartIndex);
        } else {
            dataStartIndex = 0;
            structuredLeader = str;
        }


        // Each of the three fields must end with a GS char (29), or a BarCodeException is thrown.
        // The index moves past each delimiter before the next search.
        int delimiterIndex = StringHelper.indexOf(codetext, (char) 29, dataStartIndex);
        if (delimiterIndex < 0) {
            throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");
        }
        String pc = StringHelper.fromCharRange(cArray, dataStartIndex, delimiterIndex - dataStartIndex);
        dataStartIndex = delimiterIndex + 1;
        delimiterIndex = StringHelper.indexOf(codetext, (char) 29, dataStartIndex);
        if (delimiterIndex < 0) {
            throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");
        }
        String sc = StringHelper.fromCharRange(cArray, dataStartIndex, delimiterIndex - dataStartIndex);
        dataStartIndex = delimiterIndex + 1;
        delimiterIndex = StringHelper.indexOf(codetext, (char) 29, dataStartIndex);
        if (delimiterIndex < 0) {
            throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");
        }
        String country = StringHelper.fromCharRange(cArray, dataStartIndex, delimiterIndex - dataStartIndex);
        // The leader is joined back onto everything after the third GS, so it is encoded as
        // ordinary secondary text.
        String codetextWithoutCountry = structuredLeader + new String(cArray, delimiterIndex + 1, cArray.length - (delimiterIndex + 1));
        // The three fields are passed in the order they appear: first, second and third.
        byte[] primaryBits = buildPrimaryMessage(pc, sc, country);
        List<Integer> binaryCodewords = new ArrayList<Integer>();
        if (this.messageCount != -1) {
            binaryCodewords.addAll(structuredAppendHeader());
        }
        int lastMode = encodeWithMode(codetextWithoutCountry, binaryCodewords);

        // The 60 primary bits become 10 codewords, and the header and text codewords follow them.
        // Padding is then applied to the combined list.
        List<Integer> primaryCodewords = BitUtils.unpackInts(primaryBits, 6);
        binaryCodewords.forEach(primaryCodewords::add);

        padCodewords(primaryCodewords, lastMode);

        return primaryCodewords;
    }


    /**
     * Every mode turns the text into (ECI, text) segments. BYTES, BINARY and ECI produce a single
     * segment; BINARY first rejects chars above 255, and BYTES splits wide chars into two bytes
     * instead.
     */
    public final int encodeWithMode(String codetext, List<Integer> data) {
        List<EciEncoder.Segment> segments;
        switch (this.encodeMode) {
            case AUTO:
                segments = EciEncoder.splitByEci(codetext, DEFAULT_ECI, eci);
                break;
            case BYTES:
                segments = Collections.singletonList(new EciEncoder.Segment(DEFAULT_ECI, splitCharsToBytes(codetext)));
                break;
            case EXTENDED_CODETEXT:
            case EXTENDED:
                segments = EciEncoder.splitEciSegments(codetext, DEFAULT_ECI);
                break;
            case BINARY:
                checkBinaryInput(codetext);
                segments = Collections.<EciEncoder.Segment>singletonList(new EciEncoder.Segment(DEFAULT_ECI, codetext));
                break;
            case ECI:
                segments = Collections.<EciEncoder.Segment>singletonList(new EciEncoder.Segment(eci, codetext));
                break;
            default:
                throw new BarCodeException("Unknown MaxiCode encode mode.");
        }

        return encodeSegments(segments, data);
    }

    /**
     * An ECI designator is written for every segment except a first segment that uses DEFAULT_ECI.
     * The compaction mode returned by one segment is passed into the next, so the code set carries
     * across segment boundaries.
     */
    public final int encodeSegments(List<EciEncoder.Segment> segments, List<Integer> data) {
        int mode = 0;
        for (int i = 0; i < segments.size(); ++i) {
            if (i != 0 || segments.get(i).eci != DEFAULT_ECI) {
                appendEci(segments.get(i).eci, data);
            }
            String encoded = EciEncoder.encodeToString(segments.get(i).eci, segments.get(i).text);
            // A null result means the text has no representation in that ECI's character set.
            if (encoded == null) {
                throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.",
                        segments.get(i).text, segments.get(i).eci));
            }
            mode = encodeCodeTextFrom(encoded, data, mode);
        }
        return mode;
    }

    public final void checkBinaryInput(String codetext) {
        for (int i = 0; i < codetext.length(); i++) {
            if ((char) 255 < codetext.charAt(i)) {
                throw new InvalidCodeException(StringHelper.format("CodeText \"{0}\" cannot be encoded in Binary encode mode. " +
                        "Char \'{1}\' cannot be converted to single byte.", codetext, NumberUtil.charToText(codetext.charAt(i))));
            }
        }
    }

    public final int encodeCodeText(String codetext, List<Integer> data) {
        return encodeCodeTextFrom(codetext, data, 0);
    }

    /**
     * index is a one-element array so the TextCompaction calls can advance the shared read
     * position. After mode 0 returns 1, the lower-text branch runs in the same pass. If
     * encodeSubmode returns false, the current mode is returned at once, before the rest of the
     * text is read.
     */
    public final int encodeCodeTextFrom(String codetext, List<Integer> data, int mode) {
        int currentMode = mode;
        int[] index = new int[1];
        index[0] = 0;
        while (index[0] < codetext.length()) {
            if (currentMode == 0) {
                currentMode = TextCompaction.encodeText(codetext, data, index);
            }
            if (currentMode == 1) {
                currentMode = TextCompaction.encodeLowerText(codetext, data, index);
            } else if (currentMode == 2 || currentMode == 3 || currentMode == 4) {
                int[] nextMode = new int[1];
                nextMode[0] = 0;
                if (!TextCompaction.encodeSubmode(codetext, currentMode, data, index, nextMode)) {
                    return currentMode;
                }
                currentMode = nextMode[0];
            }
        }
        return currentMode;
    }

    public final void appendEci(int eci, List<Integer> data) {
        // A negative eci writes nothing, not even the designator. The value follows in 1 to 4
        // codewords, the first led by 0, 10, 110 or 1110.
        if (eci < 0) {
            return;
        }
        data.add(NumberUtil.byteToBits(ECI_CODEWORD, 6));
        ObjectList<Integer> mantissa = new ObjectList<Integer>();
        int e = 0;
        // The value is split into 6-bit groups, lowest first. Example: 100 gives [36, 1].
        while (eci > 0) {
            mantissa.addItem(eci & 0x3F);
            eci = (eci >> 6);
        }
        // The top group needs room for the lead bits, one per codeword, else a 0 group goes on top.
        e = mantissa.size() == 0 || mantissa.getItem(mantissa.size() - 1) >= 1 << (6 - mantissa.size()) ? 1 : 0;
        // For 40 the single group is 40 >= 1 << 5, so a 0 is added, giving [40, 32] after the loop
        // and [32, 40] after reversal. For 0 the list is empty, so a single 0 group is written.
        if (e == 1) mantissa.addItem(0);

        // One lead bit is added to the top group for each extra codeword. For 100, 1 + 32 = 33,
        // and after reversal the output is [33, 36].
        for (int i = 0; i < mantissa.size() - 1; i++)
            mantissa.setItem(mantissa.size() - 1, mantissa.getItem(mantissa.size() - 1) + (1 << (5 - i)));

        mantissa.trimExcess();
        mantissa.reverse();
        data.addAll(mantissa);
    }

    /**
     * Builds 60 bits, which become 10 codewords. The second and third arguments must each have at
     * most 3 chars and are stored as 10-bit values; the postal code fills 36 bits.
     */
    public final byte[] buildPrimaryMessage(String postalCode,
                                            String countryCode, String serviceCode) {
        if (serviceCode.length() > 3)
            throw new BarCodeException("Incorrect data for the primary message.");
        byte[] serviceCodeBits = BitUtils.toBitArray(Int32Helper.parse(serviceCode), 10);
        if (countryCode.length() > 3)
            throw new BarCodeException("Incorrect data for the primary message.");
        byte[] countryCodeBits = BitUtils.toBitArray(Int32Helper.parse(countryCode), 10);

        byte[] postcodeBits = new byte[36];
        // In mode 2, a 6-bit length is followed by the postal code's value in 30 bits. In mode 3,
        // the code is padded with spaces to 6 chars and compacted. In any other mode, the 36
        // postal bits stay zero.
        if (mode == 2) {
            if (postalCode.length() > 9 || !TextUtils.isDigits(postalCode))
                throw new BarCodeException("Incorrect data for the primary message: postal code for mode 2 must be 9 digits.");
            byte[] b = BitUtils.toBitArray(Int32Helper.parse(postalCode), 30);
            System.arraycopy(BitUtils.toBitArray(postalCode.length(), 6), 0, postcodeBits, 0, 6);
            System.arraycopy(b, 0, postcodeBits, 6, 30);
        } else if (mode == 3) {
            if (postalCode.length() > 6 || !TextCompaction.isAlphaString(postalCode))
                throw new BarCodeException("Incorrect data for the primary message: postal code for mode" +
                        " 3 must be up to 6 symbols A..Z, 1..9 and punctuation (from codeset A).");
            if (postalCode.length() < 6) {
                postalCode = StringHelper.concat2(postalCode, StringHelper.repeat(' ', 6 - postalCode.length()));
            }
            List<Integer> pcCodewords = new ArrayList<Integer>();
            int[] index = new int[1];
            index[0] = 0;
            TextCompaction.encodeText(postalCode, pcCodewords, index);
            postcodeBits = codewordsToBits(pcCodewords);
        }
        byte[] modeBits = BitUtils.toBitArray(mode, 6);

        byte[] primaryMessage = new byte[60];

        // Only the last 4 of the mode's 6 bits are stored, at bits 2 to 5; bits 0 and 1 take
        // postal bits 34 and 35. The postal bits are laid out in 6-bit pieces from codeword 6 back
        // to codeword 0, and the other two values fill codewords 6 to 9.
        System.arraycopy(modeBits, 2, primaryMessage, 2, 4);
        System.arraycopy(serviceCodeBits, 0, primaryMessage, 54, 6);
        System.arraycopy(serviceCodeBits, 6, primaryMessage, 48, 4);
        System.arraycopy(countryCodeBits, 0, primaryMessage, 52, 2);
        System.arraycopy(countryCodeBits, 2, primaryMessage, 42, 6);
        System.arraycopy(countryCodeBits, 8, primaryMessage, 36, 2);
        System.arraycopy(postcodeBits, 0, primaryMessage, 38, 4);
        System.arraycopy(postcodeBits, 4, primaryMessage, 30, 6);
        System.arraycopy(postcodeBits, 10, primaryMessage, 24, 6);
        System.arraycopy(postcodeBits, 16, primaryMessage, 18, 6);
        System.arraycopy(postcodeBits, 22, primaryMessage, 12, 6);
        System.arraycopy(postcodeBits, 28, primaryMessage, 6, 6);
        System.arraycopy(postcodeBits, 34, primaryMessage, 0, 2);

        return primaryMessage;
    }

    /**
     * Mode 5 has 68 data codewords and 56 check codewords; other modes have 84 and 40.
     */
    public final Integer[] addSecondaryEcc(List<Integer> primaryCodewords, ReedSolomonEncoder rs)
    {
        Integer[] codewordEcc = new Integer[124];
        Arrays.fill(codewordEcc, 0);
        Integer[] D = new Integer[62];
        Arrays.fill(D, 0);
        Integer[] D2 = new Integer[62];
        Arrays.fill(D2, 0);
        int messageLength;
        if (mode == 5) {
            messageLength = 68;
        } else {
            messageLength = 84;
        }
        int msgEccLength = 124 - messageLength;
        System.arraycopy(primaryCodewords.toArray(new Integer[0]), 10, codewordEcc, 0, messageLength);
        // Even and odd positions are encoded as two separate Reed-Solomon blocks. For 84 data
        // codewords, each block has 42 data symbols and 20 check symbols, which fills all 62
        // slots; for 68, each has 34 and 28.
        for (int i = 0; i < 62; i++) {
            D2[i] = codewordEcc[i * 2];
            D[i] = codewordEcc[i * 2 + 1];
        }
        rs.encode(D2, msgEccLength / 2);
        rs.encode(D, msgEccLength / 2);
        for (int i = 0; i < msgEccLength / 2; i++) {
            // The check symbols are read after each block's data and interleaved back: even-block
            // symbols go to even slots and odd-block symbols to odd slots. The byte cast and mask
            // leave values below 64 unchanged.
            codewordEcc[messageLength + i * 2] = (byte) D2[messageLength / 2 + i].intValue() & 0xff;
            codewordEcc[messageLength + i * 2 + 1] = (byte) D[messageLength / 2 + i].intValue() & 0xff;
        }
        return codewordEcc;
    }

    public final void padCodewords(List<Integer> codewords, int lastMode) {
        int codewordsLength;
        if (mode == 5) {
            codewordsLength = 78;
        } else {
            codewordsLength = 94;
        }
        // If the text ended in mode 2, 3 or 4 and there is room, 58 is written once before the 33
        // fill. For example, 90 codewords in mode 4 with a last mode of 0 get four 33s.
        if (codewords.size() < codewordsLength && (lastMode == 2 || lastMode == 3 || lastMode == 4)) {
            codewords.add(58);
        }
        while (codewords.size() < codewordsLength) {
            codewords.add(33);
        }
        // Overflow is checked only after padding, so text that already exceeds the target throws a
        // BarCodeException.
        if (codewords.size() > codewordsLength)
            throw new BarCodeException("The input string is too long. Maximum data size is 93 alphabetic or 138 numeric characters");
    }
}
