/*
 * Reassembles Code 16K stacked barcodes from rows that were decoded one at a time. decode accepts
 * a single seven-code row only when its first and last codes form a valid start/stop pair, and it
 * keeps the inner codes as the row text. Segment wraps such a row with its candidates and
 * precomputes the row number, centers, extent and mean score. decodeAll chains rows, starting from
 * each row-1 segment and stepping to a matching next row. For each chain it joins the row texts,
 * checks the row count and check characters, and expands the code sets into text. It then attaches
 * bounds, angle and score statistics.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class Code16KDecoder2 extends DecodeVariant {
    /**
     * One decoded row together with the candidates it came from. The constructor always runs
     * computeMetrics, so the list must hold at least one candidate or get(0) throws.
     */
    public static class Segment {
        public Segment(List<BarcodeCandidate> list, DecodedBarcode decodedBarcode) {
            this.elements = list;
            this.result = decodedBarcode;
            computeMetrics();
        }

        /**
         * The row number comes from the count of the first candidate, read as the start code, and
         * the count of the last candidate, read as the stop code. The start and end centers are
         * midpoints of the first start line and the last end line, using integer division.
         * totalDistance sums the lengths of every candidate's start and end lines, and
         * findNextSegment uses it as the row's size in its proximity limit.
         */
        public void computeMetrics() {
            int i = this.elements.get(0).count;
            List<BarcodeCandidate> list = this.elements;
            this.rowNumber = Code16KDecoder2.getRowNumber(i, list.get(list.size() - 1).count);
            LineSegment2 lineSegment2 = this.elements.get(0).start;
            this.startCenter = new PointInt((lineSegment2.from.getX() + lineSegment2.to.getX()) / 2, (lineSegment2.from.getY() + lineSegment2.to.getY()) / 2);
            List<BarcodeCandidate> list2 = this.elements;
            LineSegment2 lineSegment22 = list2.get(list2.size() - 1).end;
            this.endCenter = new PointInt((lineSegment22.from.getX() + lineSegment22.to.getX()) / 2, (lineSegment22.from.getY() + lineSegment22.to.getY()) / 2);
            this.center = new PointInt((this.startCenter.getX() + this.endCenter.getX()) / 2, (this.startCenter.getY() + this.endCenter.getY()) / 2);
            this.totalDistance = 0.0d;
            float f = 0.0F;
            for (int i2 = 0; i2 < this.elements.size(); i2++) {
                BarcodeCandidate barcodeCandidate = this.elements.get(i2);
                this.totalDistance = MathUtil.add(this.totalDistance, GeometryUtil.distance((barcodeCandidate.start.from), (barcodeCandidate.start.to)));
                this.totalDistance = MathUtil.add(this.totalDistance, GeometryUtil.distance((barcodeCandidate.end.from), (barcodeCandidate.end.to)));
                f += barcodeCandidate.score;
            }
            // The size is never zero here, because get(0) above already succeeded; moduleSize is
            // the mean score that findNextSegment uses to choose between rival next rows.
            this.moduleSize = f / this.elements.size();
        }

        /**
         * Integer division truncates, so (1,2) and (4,7) give (2,4).
         */
        public static PointInt midpoint(PointInt pointInt, PointInt pointInt2) {
            return new PointInt((pointInt.getX() + pointInt2.getX()) / 2, (pointInt.getY() + pointInt2.getY()) / 2);
        }

        public List<BarcodeCandidate> elements = null;
        public DecodedBarcode result = null;
        /**
         * computeMetrics overwrites this, and it can itself store -1 or 0 when the start and stop
         * codes do not pair.
         */
        public int rowNumber = -1;
        public PointInt startCenter = new PointInt();
        public PointInt endCenter = new PointInt();
        public PointInt center = new PointInt();
        /**
         * Sum of start and end line lengths over all candidates, not a distance between two
         * points.
         */
        public double totalDistance = 0.0d;
        public float moduleSize;
    }

    /**
     * Code set ids, pushed onto the stack in encodeData and passed to charForSet.
     */
    public static final int CODE_SET_A = 1;
    public static final int CODE_SET_B = 2;
    public static final int CODE_SET_C = 3;
    /**
     * Marker characters placed into the decoded text, which replaceFncCodes later removes or turns
     * into tags.
     */
    public static final char FNC1_CHAR = 'Ï';
    public static final char FNC2_CHAR = 'Ê';
    public static final char FNC3_CHAR = 'É';
    public static final char FNC4_CHAR = 'Í';
    public static final char SHIFT_A_CHAR = 'f';
    public static final char LATCH_A_CHAR = 'a';
    public static final char LATCH_B_CHAR = '`';
    public static final char SHIFT_B_CHAR = 'g';

    // Derives the 1-based row number from the start (220..227) and stop (240..247) codes of a row.
    public static int getRowNumber(int i, int i2) {
        // The offsets are the start and stop codes relative to the bottom of their ranges;
        // anything outside 0..7 returns -1.
        int i3 = i - 220;
        int i4 = i2 - 240;
        if (i3 < 0 || 7 < i3 || i4 < 0 || 7 < i4) {
            return -1;
        }
        int i5 = -1;
        // Equal offsets give rows 1..8 through the final +1, so 223/243 gives 4. A mixed pair is
        // valid only when the stop offset is the start offset plus 4 modulo 8. That gives rows
        // 9..16, so 222/246 stores 10 and returns 11. Any other mismatch leaves -1 and returns 0.
        if (i3 != i4) {
            if (i3 == 0 && 4 == i4) {
                i5 = 8;
            }
            if (1 == i3 && 5 == i4) {
                i5 = 9;
            }
            if (2 == i3 && 6 == i4) {
                i5 = 10;
            }
            if (3 == i3 && 7 == i4) {
                i5 = 11;
            }
            if (4 == i3 && i4 == 0) {
                i5 = 12;
            }
            if (5 == i3 && 1 == i4) {
                i5 = 13;
            }
            if (6 == i3 && 2 == i4) {
                i5 = 14;
            }
            // This check comes last, so its else branch copies whatever an earlier matching check
            // stored in i5, or -1.
            if (7 == i3 && 3 == i4) {
                i3 = 15;
            } else {
                i3 = i5;
            }
        }
        return i3 + 1;
    }

    @Override
    public DecodeVariant copy() {
        return new Code16KDecoder2();
    }

    @Override
    public DecodedBarcode decode(Integer[] numArr, BaseDecodeType baseDecodeType, RecognitionParams recognitionParams) {
        // The result is built before validation but is returned only when both checks pass.
        DecodedBarcode decodedBarcode = new DecodedBarcode(DecodeType.CODE_16_K, numArr);
        // A row must be exactly the start code, the inner codes and the stop code, seven in all.
        if (numArr.length != 7) {
            return null;
        }
        // The inner code values become the characters of the text, and buildResult later reads
        // them back as codewords.
        String rangeToText = IntegerArrayUtils.rangeToText(numArr, 1, numArr.length - 2);
        // Rejecting anything below 1 covers both out-of-range codes (-1) and unpaired codes (0).
        if (getRowNumber(numArr[0].intValue(), numArr[numArr.length - 1].intValue()) < 1) {
            return null;
        }
        decodedBarcode.text = rangeToText;
        return decodedBarcode;
    }

    public List<ExtendedResult> decodeAll(List<Segment> list, RecognitionParams recognitionParams) {
        ExtendedResult decodeSegments;
        ArrayList arrayList = new ArrayList();
        List<List<Segment>> groupSegments = groupSegments(list, recognitionParams.tableProvider);
        for (int i = 0; i < groupSegments.size(); i++) {
            List<Segment> list2 = groupSegments.get(i);
            // Chains that fail any check in buildResult are dropped, so the returned list may be
            // empty.
            if ((decodeSegments = decodeSegments(list2, recognitionParams)) != null) {
                arrayList.add(decodeSegments);
            }
        }
        return arrayList;
    }

    /**
     * quality is the mean score over every candidate of every row, and confidence is the lowest
     * such score. skew is filled with the mean candidate height. The list is never empty here,
     * because buildResult returns null when the joined text is shorter than three characters.
     */
    public ExtendedResult decodeSegments(List<Segment> list, RecognitionParams recognitionParams) {
        DecodedBarcode buildResult = buildResult(list, recognitionParams);
        if (buildResult == null) {
            return null;
        }
        ExtendedResult extendedResult = new ExtendedResult(buildResult);
        Corners computeBounds = computeBounds(list);
        double computeAngleCorrection = BarcodeRegionUtils.computeAngleCorrection(computeBounds);
        double d = 0.0d;
        double d2 = 0.0d;
        double d3 = 0.0d;
        // The minimum is seeded with the first candidate's score, so it stays well defined.
        double f = list.get(0).elements.get(0).score;
        for (int i = 0; i < list.size(); i++) {
            for (int i2 = 0; i2 < list.get(i).elements.size(); i2++) {
                d += list.get(i).elements.get(i2).score;
                d2 += list.get(i).elements.get(i2).height;
                f = MathUtil.min(f, list.get(i).elements.get(i2).score);
                d3 += 1.0d;
            }
        }
        double d4 = d / d3;
        double d5 = d2 / d3;
        extendedResult.geometry = computeBounds;
        extendedResult.angle = computeAngleCorrection;
        extendedResult.quality = (float) d4;
        extendedResult.confidence = (float) f;
        extendedResult.skew = (float) d5;
        return extendedResult;
    }

    /**
     * The left edge gathers both ends of each row's first start line, and the right edge gathers
     * both ends of each row's last end line. The farthest pair on each side spans the outermost
     * rows, and the two pairs are combined into the four corners.
     */
    public Corners computeBounds(List<Segment> list) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Segment segment = list.get(i);
            arrayList.add((segment.elements.get(0).start.from).copy());
            arrayList.add((segment.elements.get(0).start.to).copy());
            List<BarcodeCandidate> list2 = segment.elements;
            arrayList2.add((list2.get(list2.size() - 1).end.from).copy());
            List<BarcodeCandidate> list3 = segment.elements;
            arrayList2.add((list3.get(list3.size() - 1).end.to).copy());
        }
        return BarcodeGeometry.combineLinePairs(BarcodeGeometry.farthestPointPair(arrayList), BarcodeGeometry.farthestPointPair(arrayList2));
    }

    /**
     * The characters of each row's text are codeword values, so joining the rows in chain order
     * gives the full codeword stream.
     */
    public DecodedBarcode buildResult(List<Segment> list, RecognitionParams recognitionParams) {
        DecodedBarcode decodedBarcode = new DecodedBarcode();
        decodedBarcode.decodeType = DecodeType.CODE_16_K;
        com.aspose.barcode.internal.config2.StringBuilder stringBuilder = new com.aspose.barcode.internal.config2.StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i).result.text);
        }
        String sb = stringBuilder.toString();
        // The stream needs at least the mode codeword plus two check codewords.
        if (sb.length() < 3) {
            return null;
        }
        Integer[] numArr = new Integer[sb.length()];
        for (int i2 = 0; i2 < sb.length(); i2++) {
            numArr[i2] = Integer.valueOf(sb.charAt(i2));
        }
        decodedBarcode.codes = numArr;
        // The first codeword encodes the row count as value/7+2, so 15 means 4 rows. A chain that
        // stopped early, or that has an extra row, fails this comparison.
        if (getSegmentCount(numArr[0].intValue()) != list.size()) {
            return null;
        }
        ChecksumSplit parseChecksum = parseChecksum(sb);
        if (parseChecksum == null) {
            return null;
        }
        decodedBarcode.checkText = parseChecksum.checksum;
        // Only the data part, without the two check codewords, is expanded into text.
        String encodeData = encodeData(parseChecksum.data);
        if (encodeData == null) {
            return null;
        }
        decodedBarcode.text = replaceFncCodes(recognitionParams.stripFNC, encodeData);
        return decodedBarcode;
    }

    /**
     * The first codeword is 7*(rows-2)+mode, so 16 gives 4 rows with mode 16%7=2, which encodeData
     * reads as starting in set C.
     */
    public int getSegmentCount(int i) {
        return (i / 7) + 2;
    }

    /**
     * Markers are handled in the order FNC4, FNC3, FNC2, FNC1. When z is true they are removed,
     * and otherwise each becomes a tag such as "<FNC1>".
     */
    public String replaceFncCodes(boolean z, String str) {
        return z ? StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(str, CharHelper.toStringChar(FNC4_CHAR), ""), CharHelper.toStringChar(FNC3_CHAR), ""), CharHelper.toStringChar(FNC2_CHAR), ""), CharHelper.toStringChar(FNC1_CHAR), "") : StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(str, CharHelper.toStringChar(FNC4_CHAR), "<FNC4>"), CharHelper.toStringChar(FNC3_CHAR), "<FNC3>"), CharHelper.toStringChar(FNC2_CHAR), "<FNC2>"), CharHelper.toStringChar(FNC1_CHAR), "<FNC1>");
    }

    // The list holds the pending code sets; the last entry is the one used for the next character.
    public String encodeData(String str) {
        if (StringHelper.isNullOrEmpty(str)) {
            return null;
        }
        if (str.length() < 1) {
            return null;
        }
        // The first character is the same mode codeword that getSegmentCount reads; the rest is
        // walked one character at a time.
        char charAt = str.charAt(0);
        char[] charArray = StringHelper.toCharArray(StringHelper.substring(str, 1, str.length() - 1));
        com.aspose.barcode.internal.config2.StringBuilder stringBuilder = new com.aspose.barcode.internal.config2.StringBuilder();
        List<Integer> list2 = new ArrayList<>();
        // The mode modulo 7 picks the starting set: 0 gives A, 1 gives B and 2 gives C. Modes 3
        // and 4 start in B or C with a leading FNC1. Modes 5 and 6 latch C but stack one or two B
        // entries on top, so the first one or two characters are read in B.
        switch (charAt % 7) {
            case 0:
                list2.add(Integer.valueOf(1));
                break;
            case 1:
                list2.add(Integer.valueOf(2));
                break;
            case 2:
                list2.add(Integer.valueOf(3));
                break;
            case 3:
                list2.add(Integer.valueOf(2));
                stringBuilder.append(FNC1_CHAR);
                break;
            case 4:
                list2.add(Integer.valueOf(3));
                stringBuilder.append(FNC1_CHAR);
                break;
            case 5:
                list2.add(Integer.valueOf(3));
                addRepeated(list2, 2, 1);
                break;
            case 6:
                list2.add(Integer.valueOf(3));
                addRepeated(list2, 2, 2);
                break;
            default:
                return null;
        }
        for (int i3 = 0; i3 < charArray.length; i3++) {
            char c = charArray[i3];
            // The top entry is read but removed only when others remain. The bottom entry
            // therefore persists as the latched set, while pushed entries act as shifts for single
            // characters. Example: in B with [2], 'b' makes [2,1], the next character is read in A
            // and popped, and the stack is back to [2].
            int i4 = list2.get(list2.size() - 1).intValue();
            if (1 < list2.size()) {
                list2.remove(list2.size() - 1);
            }
            // 'f' gives FNC1 in every set and 'g' adds nothing. Both still use up a pending shift,
            // because the pop already happened.
            if (c == 'f') {
                stringBuilder.append(FNC1_CHAR);
            } else if (c != 'g') {
                if (i4 != 1) {
                    if (i4 != 2) {
                        if (i4 != 3) {
                            return null;
                        }
                        // In set C, values below 100 become two digits, and 'd' or 'e' latch B or
                        // A. 'h' shifts one character into A, while 'i' and 'j' push B two or
                        // three times. Values not matched add nothing.
                        if (c < 'd') {
                            stringBuilder.append(charForSet(c, 3));
                        }
                        if ('d' == c) {
                            setLatch(list2, 2);
                        }
                        if ('e' == c) {
                            setLatch(list2, 1);
                        }
                        if ('h' == c) {
                            addRepeated(list2, 1, 1);
                        }
                        if ('i' == c) {
                            addRepeated(list2, 2, 2);
                        }
                        if ('j' == c) {
                            addRepeated(list2, 2, 3);
                        }
                    } else {
                        // In set B, values below 96 map through charForSet, and 'a', '`' and 'd'
                        // give FNC2, FNC3 and FNC4. 'c' and 'e' latch C and A, 'b' shifts one
                        // character into A, and 'h' shifts two into A. 'i' and 'j' push C two or
                        // three times.
                        if (c < '`') {
                            stringBuilder.append(charForSet(c, 2));
                        }
                        if (c == 'a') {
                            stringBuilder.append(FNC2_CHAR);
                        }
                        if (c == '`') {
                            stringBuilder.append(FNC3_CHAR);
                        }
                        if (c == 'd') {
                            stringBuilder.append(FNC4_CHAR);
                        }
                        if ('c' == c) {
                            setLatch(list2, 3);
                        }
                        if ('e' == c) {
                            setLatch(list2, 1);
                        }
                        if ('b' == c) {
                            list2.add(Integer.valueOf(1));
                        }
                        if ('h' == c) {
                            addRepeated(list2, 1, 2);
                        }
                        if ('i' == c) {
                            addRepeated(list2, 3, 2);
                        }
                        if ('j' == c) {
                            addRepeated(list2, 3, 3);
                        }
                    }
                } else {
                    // Set A mirrors set B, except that FNC4 is 'e', 'd' latches B, and 'b' and 'h'
                    // shift into B.
                    if (c < '`') {
                        stringBuilder.append(charForSet(c, 1));
                    }
                    if (c == 'a') {
                        stringBuilder.append(FNC2_CHAR);
                    }
                    if (c == '`') {
                        stringBuilder.append(FNC3_CHAR);
                    }
                    if (c == 'e') {
                        stringBuilder.append(FNC4_CHAR);
                    }
                    if ('c' == c) {
                        setLatch(list2, 3);
                    }
                    if ('d' == c) {
                        setLatch(list2, 2);
                    }
                    if ('b' == c) {
                        list2.add(Integer.valueOf(2));
                    }
                    if ('h' == c) {
                        addRepeated(list2, 2, 2);
                    }
                    if ('i' == c) {
                        addRepeated(list2, 3, 2);
                    }
                    if ('j' == c) {
                        addRepeated(list2, 3, 3);
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * A latch drops all pending shifts, leaving the new set as the only entry.
     */
    public void setLatch(List<Integer> list, int i) {
        list.clear();
        list.add(Integer.valueOf(i));
    }

    /**
     * Pushes i a total of i2 times; an i2 of zero or less pushes nothing.
     */
    public void addRepeated(List<Integer> list, int i, int i2) {
        for (int i3 = 0; i3 < i2; i3++) {
            list.add(Integer.valueOf(i));
        }
    }

    /**
     * The last two codewords are the check values, written as decimal numbers joined by ';', so
     * values 45 and 7 give "45;7". That string must equal what the checksum calculator computes
     * for the remaining data. A missing calculator, or a null result from it, also returns null.
     */
    public ChecksumSplit parseChecksum(String str) {
        ChecksumSplit checksumSplit = new ChecksumSplit();
        if (str.length() < 3) {
            return null;
        }
        String substring = StringHelper.substring(str, 0, str.length() - 2);
        String sb = StringHelper.concat(new String[]{Int32Helper.toString(str.charAt(str.length() - 2)), ";", Int32Helper.toString(str.charAt(str.length() - 1))});
        String calculate = null;
        ChecksumCalculator createDecoder = new ChecksumFactory().createDecoder(DecodeType.CODE_16_K, substring);
        String calculated;
        if (createDecoder != null && (calculated = createDecoder.calculate()) != null) {
            calculate = calculated;
        }
        if (calculate == null) {
            return null;
        }
        if (!StringHelper.isEqual(calculate, sb)) {
            return null;
        }
        checksumSplit.checksum = sb;
        checksumSplit.data = substring;
        return checksumSplit;
    }

    /**
     * Each row-1 segment seeds one chain, and findNextSegment extends it until no next row
     * qualifies. The cancellation check runs before grouping and again before each chain. Segments
     * are never removed, so one row can appear in several chains.
     */
    public List<List<Segment>> groupSegments(List<Segment> list, AbortCheck abortCheck) {
        ArrayList arrayList = new ArrayList();
        abortCheck.shouldAbort(true);
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (1 == list.get(i).rowNumber) {
                arrayList2.add(list.get(i));
            }
        }
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            abortCheck.shouldAbort(true);
            ArrayList arrayList3 = new ArrayList();
            Segment segment = (Segment) arrayList2.get(i2);
            arrayList3.add(segment);
            // Each step raises the row number by one, and getRowNumber never exceeds 16, so a
            // chain holds at most 16 rows.
            while (segment != null) {
                segment = findNextSegment(segment, list);
                if (segment != null) {
                    arrayList3.add(segment);
                }
            }
            arrayList.add(arrayList3);
        }
        return arrayList;
    }

    /**
     * A candidate must have exactly the next row number and must pass isBetween against this row's
     * center and end center. Its center must also lie within twice the combined totalDistance of
     * the two rows. With totals 30 and 34 the limit is 128, so centers 100 apart qualify and 130
     * apart do not.
     */
    public Segment findNextSegment(Segment segment, List<Segment> list) {
        Segment segment2 = null;
        int i = segment.rowNumber + 1;
        for (int i2 = 0; i2 < list.size(); i2++) {
            Segment segment3 = list.get(i2);
            if (segment3.rowNumber == i && GeometryUtil.isBetween(segment.center, segment.endCenter, segment3.center)) {
                double distance = GeometryUtil.distance(segment.center, segment3.center);
                if (!(MathUtil.add(segment.totalDistance, segment3.totalDistance) * 2.0d < distance)) {
                    // Among qualifying candidates, the one with the highest moduleSize wins, and
                    // on ties the earliest in the list is kept.
                    if (segment2 == null) {
                        segment2 = segment3;
                    }
                    if (segment2.moduleSize < segment3.moduleSize) {
                        segment2 = segment3;
                    }
                }
            }
        }
        return segment2;
    }

    /**
     * In set A, values 0..63 add 32, so 33 becomes 'A', and values from 64 up subtract 64 into
     * control characters, so 70 becomes 6. Set B always adds 32. Set C gives a two-digit decimal,
     * so 7 becomes "07" and 42 becomes "42". Any other set gives an empty string.
     */
    public final String charForSet(char c, int i) {
        if (i == 1) {
            return c <= '?' ? CharHelper.toStringChar((char) (c + ' ')) : CharHelper.toStringChar((char) (c - '@'));
        }
        if (i != 2) {
            if (i != 3) {
                return "";
            }
            if (c < '\n') {
                return StringHelper.concat(new String[]{"0", Int32Helper.toString(c)});
            }
            return Int32Helper.toString(c);
        }
        return CharHelper.toStringChar((char) (c + ' '));
    }
}
