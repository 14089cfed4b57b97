/*
 * Decodes the fields that follow opcode codewords into a SegmentInfo, using one-element arrays as
 * in-out parameters: startIndex[0] is a cursor into the codeword list that the helpers advance,
 * and segment[0] is the record being filled. decodeOpcode reads the opcode at the cursor and
 * dispatches to decodeText, decodeNumber, decodeTimestamp or decodeInt; each of these first steps
 * over the opcode, then reads the data codewords directly or through NumericCompaction or a chain
 * of compaction states. When a control codeword ends their data, the helpers leave the cursor on
 * the last codeword they consumed, not on the control codeword.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.core.IsbnDecoder;
import com.aspose.barcode.internal.core.Int64Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.collections.ObjectList;

import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class MicroPdf417Decoder {
    /**
     * Values 0 to 6 at the cursor choose which SegmentInfo field is set; the opcode itself is
     * stepped over by the helper that reads the value, not here.
     */
    public static void decodeOpcode(IntList codewordsData, int[] startIndex, SegmentInfo[] segment) {
        switch (codewordsData.get(startIndex[0])) {
            case 0:
                segment[0].setFileName(decodeText(codewordsData, startIndex));
                break;
            case 1:
                segment[0].setSegmentCount(decodeNumber(codewordsData, startIndex));
                break;
            case 2:
                segment[0].setTimestamp(decodeTimestamp(codewordsData, startIndex));
                break;
            case 3:
                segment[0].setSender(decodeText(codewordsData, startIndex));
                break;
            case 4:
                segment[0].setAddressee(decodeText(codewordsData, startIndex));
                break;
            case 5:
                segment[0].setFileSize(decodeInt(codewordsData, startIndex));
                break;
            case 6:
                segment[0].setBlockCount(decodeInt(codewordsData, startIndex));
                break;
            // An opcode of 900 or more fails the loop test at once, so the cursor does not move.
            default:
                // Skips codewords up to 899 until a control codeword or the end of the list.
                while (remainingCount(codewordsData, startIndex[0]) > 0 && codewordsData.get(startIndex[0]) <= 899) {
                    startIndex[0]++;
                }
                break;
        }
    }

    /**
     * Reads two codewords as one base-900 number for the checksum, then every following codeword
     * below 900 as the segment index; both fields are preset to -1 and keep that value when fewer
     * than two codewords remain.
     */
    public static void decodeNumberPair(IntList codewordsData, int[] startIndex, SegmentInfo[] segment) {
        segment[0].setChecksum(-1);
        segment[0].setSegmentIndex(-1);

        if (remainingCount(codewordsData, startIndex[0]) < 2)
            return;

        BigInteger n = BigInteger.ZERO;
        n = n.multiply(BigInteger.valueOf(900));
        // For codewords 1 and 234, n becomes 1 * 900 + 234 = 1134.
        n = n.add(BigInteger.valueOf(codewordsData.get(startIndex[0]++)));
        n = n.multiply(BigInteger.valueOf(900));
        n = n.add(BigInteger.valueOf(codewordsData.get(startIndex[0]++)));

        StringBuilder nsb = new StringBuilder();
        ObjectList nlist = new IntList();

        while (n.compareTo(BigInteger.ZERO) > 0) {
            nsb.append(n.mod(BigInteger.valueOf(10)));
            n = n.divide(BigInteger.valueOf(10));
        }

        // digits were collected least significant first; read them back, leaving out the highest one
        String checksumString = nsb.toString();
        for (int i = checksumString.length() - 2; i > -1; i--) {
            nlist.add((int) checksumString.charAt(i));
        }

        // With n = 1134 the digits gathered are "4311" and the loop above keeps "134", dropping
        // the leading 1; if n has fewer than two digits the string is empty and Integer.parseInt
        // below throws NumberFormatException.
        String checksum = "";
        for (int i = 0; i < nlist.size(); i++) {
            checksum += (char) (int) nlist.get(i);
        }

        StringBuilder segmentIndex = new StringBuilder();
        ObjectList codes = new IntList();

        while (remainingCount(codewordsData, startIndex[0]) > 0 && 900 > codewordsData.itemAt(startIndex[0]).intValue()) {
            codes.addItem(codewordsData.itemAt(startIndex[0]++));
        }

        // Each codeword becomes three zero-padded digits, so codes 12 and 5 give "012005"; an 899
        // that is not the last code is added to the code after it and appended without padding.
        for (int k = 0; k < codes.size(); k++) {
            int value = (int) codes.get(k);
            if (value < 899 || k == codes.size() - 1) {
                segmentIndex.append(StringHelper.padLeft(String.valueOf(value), 3, '0'));
            } else {
                value += (int) codes.get(++k);
                segmentIndex.append(value);
            }
        }

        // If no data codeword follows the pair, the index string is empty and parseInt throws
        // NumberFormatException.
        segment[0].setChecksum(Integer.parseInt(checksum));
        segment[0].setSegmentIndex(Integer.parseInt(segmentIndex.toString()));

        if (remainingCount(codewordsData, startIndex[0]) <= 0) {
            return;
        }

        // The cursor sits on the control codeword that ended the loop; stepping back leaves it on
        // the last codeword consumed, while at the end of the data it stays at the list size.
        if (codewordsData.itemAt(startIndex[0]).intValue() >= 900) {
            startIndex[0]--;
        }
    }

    /**
     * Clamped at zero so a cursor past the end counts as nothing left rather than a negative
     * number.
     */
    public static int remainingCount(IntList codewordsData, int start) {
        return Math.max(codewordsData.size() - start, 0);
    }

    /**
     * Steps over the opcode, decodes the following codewords with numeric compaction up to the
     * next control codeword and parses the digits; an empty or too long digit string makes
     * Integer.parseInt throw.
     */
    public static int decodeInt(IntList codewordsData, int[] startIndex) {
        startIndex[0]++;
        StringBuilder[] number = new StringBuilder[1];
        number[0] = new StringBuilder();
        new NumericCompaction(ShiftLatch.Latch, null).decode(codewordsData, startIndex, number);

        return Integer.parseInt(number[0].toString());
    }

    public static LocalDateTime decodeTimestamp(IntList codewordsData, int[] startIndex) {
        startIndex[0]++;

        StringBuilder[] number = new StringBuilder[1];
        number[0] = new StringBuilder();
        new NumericCompaction(ShiftLatch.Latch, null).decode(codewordsData, startIndex, number);

        // The digits count seconds added to the Unix epoch in UTC, so 86400 gives midnight one day
        // after the epoch, returned as a LocalDateTime without a zone.
        return Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime().plusSeconds(Int64Helper.parse(number[0].toString()));
    }

    /**
     * Switches between compaction states at each mode codeword and stops at codeword 922 or 923 or
     * at the end of the data; the collected text passes through TextEncoder.expandEscapes before
     * it is returned.
     */
    public static String decodeText(IntList codewordsData, int[] startIndex) {
        startIndex[0]++;

        EncodingState state = new TextCompaction(ShiftLatch.Latch, null);
        boolean first = true;
        StringBuilder text = new StringBuilder();

        while (startIndex[0] < codewordsData.size()) {
            switch (codewordsData.get(startIndex[0])) {
                case 900:
                    // Each mode codeword builds a fresh state chained to the previous one, so the
                    // null that decode may return is never used as the next state.
                    state = new TextCompaction(ShiftLatch.Latch, state);
                    break;
                case 901:
                    state = new ByteCompaction(ShiftLatch.Latch, state, false);
                    break;
                case 902:
                    state = new NumericCompaction(ShiftLatch.Latch, state);
                    break;
                case 913:
                    state = new ByteCompaction(ShiftLatch.Shift, state, false);
                    break;
                case 924:
                    state = new ByteCompaction(ShiftLatch.Latch, state, true);
                    break;
                case 922:
                case 923:
                    // Leaves the cursor just before the 922 or 923 codeword, like the other
                    // helpers.
                    startIndex[0]--;
                    return TextEncoder.expandEscapes(text.toString());
                case 925:
                case 926:
                case 927:
                    int eci = TextEncoder.readEci(codewordsData, startIndex);
                    // The decrement and the increment below cancel out, so the cursor stays where
                    // readEci left it; the ECI value travels inside the text as two characters.
                    startIndex[0]--;
                    // marker character followed by the ECI value
                    text.append('\u0101');
                    text.append((char) eci);
                    startIndex[0]++;
                    continue;
                default:
                    // The first codeword that is not a mode switch is read as text: stepping back
                    // lets the increment below land on it again. Any later such codeword drops
                    // everything collected and returns an empty string.
                    if (first) {
                        startIndex[0]--;
                        state = new TextCompaction(ShiftLatch.Latch, state);
                        first = false;
                    } else {
                        return "";
                    }
            }

            // Moves past the mode codeword; decode advances the cursor itself and stops one before
            // a control codeword, so the increment after it lands on that codeword for the next
            // pass.
            startIndex[0]++;
            StringBuilder[] t = new StringBuilder[1];
            t[0] = text;
            state = state.decode(codewordsData, startIndex, t);
            text = t[0];
            startIndex[0]++;
        }

        // When the data ran out, the last increment put the cursor one past the list size; this
        // brings it back to the size.
        startIndex[0]--;
        return TextEncoder.expandEscapes(text.toString());
    }

    /**
     * Reads at most two codewords below 900 after the opcode as one base-900 number, drops its
     * leading decimal digit as decodeNumberPair does and passes the rest to IsbnDecoder.parse;
     * codewords 1 and 5 give 905 and the string "05".
     */
    public static int decodeNumber(IntList codewordsData, int[] startIndex) {
        BigInteger b = BigInteger.ZERO;
        startIndex[0]++;

        // Stops at the end of the data or at the first control codeword.
        for (int i = 0; i < 2 && remainingCount(codewordsData, startIndex[0]) > 0 && codewordsData.itemAt(startIndex[0]).intValue() <= 899; i++) {
            b = b.multiply(BigInteger.valueOf(900));
            b = b.add(BigInteger.valueOf(codewordsData.get(startIndex[0]++)));
        }

        StringBuilder nsb = new StringBuilder();
        ObjectList nlist = new IntList();

        while (b.compareTo(BigInteger.ZERO) > 0) {
            nsb.append(b.mod(BigInteger.valueOf(10)));
            b = b.divide(BigInteger.valueOf(10));
        }

        String checksumString = nsb.toString();
        for (int i = checksumString.length() - 2; i > -1; i--) {
            nlist.add((int) checksumString.charAt(i));
        }

        String checksum = "";
        for (int i = 0; i < nlist.size(); i++) {
            checksum += (char) (int) nlist.get(i);
        }

        // Leaves the cursor on the last codeword read, or on the opcode when none followed it.
        startIndex[0]--;
        return IsbnDecoder.parse(checksum);
    }
}
