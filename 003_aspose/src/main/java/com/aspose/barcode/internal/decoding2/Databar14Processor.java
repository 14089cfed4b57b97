/*
 * Decodes DataBar omnidirectional, truncated and stacked symbols by finding each half separately
 * and then pairing the halves. scanSegments locates finder candidates, and right-half candidates
 * are reversed and shifted to index values of ten or more. decode builds SymbolCandidate halves
 * through collectSymbols and ProcessRangeTask, then tries every left/right pair in both a
 * side-by-side and a stacked layout. A pair survives only when module sizes, spacing, orientation
 * and the mod-79 checksum agree. The four character values are then combined into a 13-digit
 * number prefixed by (01). The fields index and scanAction carry state from buildSymbols into
 * scanDataSegments.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.formatting.CodeTextFormatter;
import com.aspose.barcode.internal.formatting.FormattedText;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.scan.BarElement;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.imaging.ScanImage;
import com.aspose.barcode.internal.rowdecoder.ZebraDecoder;
import com.aspose.barcode.internal.ms.System.Convert;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Databar14Processor extends SegmentProcessor2 {

    /**
     * Shared pattern tables and ratio limits for DataBar; the copy constructor shares this same
     * instance rather than building a new one.
     */
    protected DataBarOmniDecoder helper;

    @Override
    public List<BarcodeCandidate> scanSegments(List<BarElement> pattern) {
        return findFinders(pattern);
    }

    @Override
    public List<DecodeResult> decode(List<BarcodeCandidate> candidates, ScanImage image, BaseDecodeType decodeType, DecodeOptions options) {
        List<DecodeResult> symbols = new ArrayList<DecodeResult>();

        // Reset before symbol building; buildSymbols sets 1 or 2 before each character scan, and
        // scanDataSegments throws on any other value.
        scanAction = 0;

        options.groupingLimit.checkState(true);

        List<SymbolCandidate> symbols1D = collectSymbols(candidates, image, this, options);
        List<SymbolCandidate> deduplicated = new ArrayList<SymbolCandidate>();

        options.groupingLimit.checkState(true);

        ProcessRangeTask t = new ProcessRangeTask(this, symbols1D, image, decodeType, options);
        List<SymbolCandidate> processed = t.execute();

        options.groupingLimit.checkState(true);

        // attempt to join symbol pairs
        boolean findNormal = true;
        boolean findStacked = true;
        for (int i = 0; i < processed.size(); i++) {
            options.groupingLimit.checkState(true);
            SymbolCandidate first = processed.get(i);
            // Only candidates with value 9 or less are taken as the left half, and the inner loop
            // takes only values of 10 or more as the right half, so each ordered left/right pair
            // is tried once.
            if (9 < first.value)
                continue;

            for (int sequenceIndex = 0; sequenceIndex < processed.size(); sequenceIndex++) {
                SymbolCandidate second = processed.get(sequenceIndex);

                if (second.value < 10 || first == second)
                    continue;

                DecodeResult result = null;

                // Both layouts are tried independently for the same pair, so one pair can add two
                // results; applyDecodeTypes relabels them afterwards.
                if (findNormal) {
                    result = tryOmniDirectional(first, second, DecodeType.DATABAR_OMNI_DIRECTIONAL);
                    if (null != result) {
                        symbols.add(result);
                    }

                }

                if (findStacked) {
                    result = tryStackedOmni(first, second, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
                    if (null != result) {
                        symbols.add(result);
                    }

                }
            }
        }
        applyDecodeTypes(symbols, decodeType);

        options.groupingLimit.checkState(true);

        return symbols;
    }


    /**
     * Stacked results become stacked omni if the caller asked for it, else plain stacked; all
     * others become omni if asked, else truncated. If neither type of a branch was requested, the
     * type set during pairing is kept.
     */
    protected void applyDecodeTypes(List<DecodeResult> results, BaseDecodeType decodeType) {
        for (int i = 0; i < results.size(); i++) {
            DecodeResult result = results.get(i);
            if (result.decodeType.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED)) {
                if (decodeType.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
                    result.decodeType = DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL;
                } else if (decodeType.containsAny(DecodeType.DATABAR_STACKED)) {
                    result.decodeType = DecodeType.DATABAR_STACKED;
                }

            } else {
                if (decodeType.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL)) {
                    result.decodeType = DecodeType.DATABAR_OMNI_DIRECTIONAL;
                } else if (decodeType.containsAny(DecodeType.DATABAR_TRUNCATED)) {
                    result.decodeType = DecodeType.DATABAR_TRUNCATED;
                }

            }
        }
    }

    @Override
    protected List<SymbolCandidate> buildSymbols(DecodeCandidate data, ScanImage image, GroupingLimit groupingLimit) {
        List<SymbolCandidate> result = new ArrayList<SymbolCandidate>();
        index = data.index;
        scanAction = 1;

        DecodeCandidate firstChar = scanCharacter(data, image, this, false, helper.maxModuleWidth, groupingLimit);
        if (null == firstChar)
            return result;

        scanAction = 2;

        DecodeCandidate secondChar = scanCharacter(data, image, this, true, helper.maxModuleWidth, groupingLimit);
        if (null == secondChar)
            return result;

        SymbolCandidate newSymbol = new SymbolCandidate(data, firstChar, secondChar);
        result.add(newSymbol);
        return result;
    }

    protected DecodeResult tryOmniDirectional(SymbolCandidate first, SymbolCandidate second, SingleDecodeType type) {
        // Reject when the module sizes differ by more than half the larger one: sizes 2 and 3 give
        // 1/3 ≈ 0.33 and pass, while 2 and 5 give 0.6 and fail.
        if (0.5 < MathUtils.abs(first.moduleSize - second.moduleSize) / (MathUtils.max(first.moduleSize, second.moduleSize)))
            return null;

        float segmentLength = (first.moduleSize + second.moduleSize) / 2;
        // The right half's centre must lie within 10 averaged modules of the left half's right
        // end.
        if (segmentLength * 10 < Geometry.floatDistance(second.center, first.rightEnd))
            return null;

        // The centre distance must be within 30% of 46 modules; with an average module of 2.5 the
        // expected 115 allows 80.5 to 149.5.
        if (0.3 < MathUtils.abs(46 * segmentLength - (float) Geometry.distance(first.center, second.center)) / (46 * segmentLength))
            return null;

        // The halves must face roughly opposite ways: the angle between their directions must
        // reach 2π/3.
        if (Geometry.angle(new Point(0, 0), first.direction, second.direction) < 2.0943951023931953)
            return null;

        if (!checkPairChecksum(first, second))
            return null;

        return createPairResult(first, second, SegmentUtils.joinSegments(first.topEdge, second.topEdge), type);
    }

    /**
     * Uses the same tests as tryOmniDirectional, adapted to the stacked layout. The right half
     * must lie within 10 modules of the left half's lower end. The centre distance is compared
     * with 35 modules at a 100% tolerance, so with an average module of 2 any distance up to 140
     * passes.
     */
    protected DecodeResult tryStackedOmni(SymbolCandidate first, SymbolCandidate second, SingleDecodeType type) {
        if (0.5 < MathUtils.abs(first.moduleSize - second.moduleSize) / (MathUtils.max(first.moduleSize, second.moduleSize)))
            return null;
        float segmentLength = (first.moduleSize + second.moduleSize) / 2;
        if (segmentLength * 10 < Geometry.floatDistance(second.center, first.lowerEnd))
            return null;

        if (1 < MathUtils.abs(35 * segmentLength - (float) Geometry.distance(first.center, second.center)) / (35 * segmentLength))
            return null;

        if (Geometry.angle(new Point(0, 0), first.direction, second.direction) < 2.0943951023931953)
            return null;

        if (!checkPairChecksum(first, second))
            return null;

        // Each quad side is built from the endpoints of the left half's top edge with the right
        // half's bottom edge, and vice versa.
        return createPairResult(first, second, SegmentUtils.joinSegments(
                SegmentUtils.endpointPair(Arrays.asList(new Point[]{first.topEdge.start, first.topEdge.end, second.bottomEdge.start, second.bottomEdge.end})),
                SegmentUtils.endpointPair(Arrays.asList(new Point[]{first.bottomEdge.start, first.bottomEdge.end, second.topEdge.start, second.topEdge.end}))
        ), type);
    }

    protected DecodeResult createPairResult(SymbolCandidate first, SymbolCandidate second, Quad bounds, SingleDecodeType type) {
        int leftOuterSymbol = decodeSymbol(first.outerElements);
        int leftInnerSymbol = decodeSymbol(first.innerElements);
        int rightOuterSymbol = decodeSymbol(second.outerElements);
        int rightInnerSymbol = decodeSymbol(second.innerElements);

        // A character that fails to decode (-1) rejects the whole pair.
        if (-1 == leftOuterSymbol || -1 == leftInnerSymbol || -1 == rightOuterSymbol || -1 == rightInnerSymbol)
            return null;

        // Mixed-radix combination: (1597·lo + li)·1597·2841 + (1597·ro + ri). For lo=0, li=1,
        // ro=0, ri=2 this gives 4537077 + 2 = 4537079.
        long value = 1597 * leftOuterSymbol + leftInnerSymbol;
        value *= 1597 * 2841;
        value += 1597 * rightOuterSymbol + rightInnerSymbol;

        // Only the low 13 decimal digits form the text, and extended is set once the value reaches
        // 10^13; for 4537079, mod is 4537079 and extended is false.
        long extra = 10000000000000L;
        long mod = value % extra;
        boolean okNeg = 0 < value / extra;

        String txt = Convert.longToString(mod);
        // Padded with '0' to 13 characters; the same string is stored in data after the (01)
        // prefix.
        txt = StringUtils.padRight(txt, 13, '0');


        // Display text is always formatted as omnidirectional, whatever the result type, and stays
        // empty when the formatter or its text is null.
        FormattedText table = new CodeTextFormatter().format(DecodeType.DATABAR_OMNI_DIRECTIONAL, txt);

        String text = "";
        if (table != null) {
            String tableText = table.getText();
            if (tableText != null)
                text = tableText;

        }

        DecodeResult result = new DecodeResult();
        result.decodeType = type;
        result.elements = new Integer[]{leftOuterSymbol, leftInnerSymbol, rightOuterSymbol, rightInnerSymbol};
        result.displayText = text;
        result.data = StringUtils.concat(new String[]{"(01)", txt});
        result.lineCount = 3;
        result.bounds = bounds;
        result.score = BarcodeUtils.getAngle(bounds);
        result.width = (first.span + second.span) / 2;
        result.height = MathUtils.max(first.span, second.span);
        result.threshold = first.moduleSize;
        result.extended = okNeg;
        return result;
    }

    @Override
    protected int decodeSymbol(byte[] data) {
        int firstSum = 0;
        int[] oddParts = new int[data.length / 2];
        for (int i = 0; i < data.length; i += 2) {
            // & 0xff reads each byte as unsigned, so widths up to 255 stay positive.
            firstSum += (int) (data[i]) & 0xff;
            oddParts[i / 2] = (int) (data[i]) & 0xff;
        }

        int secondSum = 0;
        int[] evenParts = new int[data.length / 2];
        for (int i = 1; i < data.length; i += 2) {
            secondSum += (int) (data[i]) & 0xff;
            evenParts[i / 2] = (int) (data[i]) & 0xff;
        }

        CharacterTable.ScanPattern p = helper.getMiddlePattern().find(firstSum + secondSum, firstSum, secondSum);
        if (null == p)
            return -1;

        boolean evenFirst = (firstSum + secondSum == 16);
        int evenSum = DataBarUtils.getValue(oddParts, p.oddWidths, evenFirst);
        int oddSum = DataBarUtils.getValue(evenParts, p.evenWidths, !evenFirst);

        return p.match(evenSum, oddSum);
    }

    /**
     * Each of the four characters is weighted by its position 1 to 4. The weights are summed
     * modulo 79 and the result is shifted past 8 and 72, giving 0..80, which splits into two
     * base-9 digits. These must equal the last decimal digit of each half's value. For example, a
     * sum of 70 becomes 71, so the left value must end in 7 and the right in 8.
     */
    protected boolean checkPairChecksum(SymbolCandidate first, SymbolCandidate second) {
        int firstCheck = DataBarUtils.getChecksumWeight(first.outerElements, helper.getEndPattern(), 1);
        int secondCheck = DataBarUtils.getChecksumWeight(first.innerElements, helper.getEndPattern(), 2);
        int thirdCheck = DataBarUtils.getChecksumWeight(second.outerElements, helper.getEndPattern(), 3);
        int fourthCheck = DataBarUtils.getChecksumWeight(second.innerElements, helper.getEndPattern(), 4);

        int checkValue = (firstCheck + secondCheck + thirdCheck + fourthCheck) % 79;
        if (checkValue >= 8)
            checkValue += 1;
        if (checkValue >= 72)
            checkValue += 1;

        int checkHigh = checkValue / 9;
        int checkLow = checkValue % 9;

        int control1 = first.value % 10;
        int control2 = second.value % 10;
        return (control1 == checkHigh) && (control2 == checkLow);
    }

    @Override
    protected List<BarcodeCandidate> scanDataSegments(List<BarElement> pattern) {
        List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();
        List<BarcodeCandidate> candidates = findStartSegments(pattern);
        BarcodeCandidate scanned = null;

        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).index != index)
                continue;

            BarcodeCandidate candidate = candidates.get(i);
            switch (scanAction) {
                case 1:
                    scanned = scanSegmentForward(helper.decodeType, pattern, candidate, 8, 16, false, 5, 15, 0.3f);
                    break;
                case 2:
                    scanned = scanSegmentBackward(helper.decodeType, pattern, candidate, 8, 15, true, 5, 15, 0.3f);
                    break;
                default:
                    throw new ArgumentException("Unknown ScanAction in Databar14Processor.ScanDataSegments");
            }
            if (null != scanned) {
                break;
            }
        }

        if (null != scanned) {
            result.add(scanned);
        }
        return result;
    }


    @Override
    protected List<BarcodeCandidate> findStartSegments(List<BarElement> row) {
        List<BarcodeCandidate> result = ZebraDecoder.decodeAllLists(row, helper.getStartPattern().patterns, 0, helper.minRatio, helper.maxRatio, 0.0f);

        for (int i = 0; i < result.size(); i++) {
            BarcodeCandidate candidate = result.get(i);
            if (0 >= (int) (row.get(candidate.startPosition).width & 0xff & 0xff)) {
                // candidates starting at an empty element are moved to the shifted index range
                candidate.index = candidate.index + 10;
            }

        }

        return result;
    }

    /**
     * Matches left finders against the start patterns and right finders against the right table.
     * Each right candidate is then reversed and given 10 more on its index, keeping it in a range
     * separate from the left finders.
     */
    protected List<BarcodeCandidate> findFinders(List<BarElement> pattern) {
        List<BarcodeCandidate> firstSymbol = ZebraDecoder.decodeAllLists(pattern, helper.getStartPattern().patterns, 2, helper.minRatio, helper.maxRatio, 0.0f);
        List<BarcodeCandidate> secondSymbol = ZebraDecoder.decodeAllLists(pattern, helper.getRightTable().patterns, 1, helper.minRatio, helper.maxRatio, 0.0f);

        for (int i = 0; i < secondSymbol.size(); i++) {
            BarcodeCandidate candidate = secondSymbol.get(i);
            // The start is copied first because copyTo overwrites startPoint before its old value
            // is written to endPoint.
            Point start = candidate.startPoint.copy();
            candidate.endPoint.copyTo(candidate.startPoint);
            start.copyTo(candidate.endPoint);
            candidate.index = candidate.index + 10;
        }

        List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>(firstSymbol.size() + secondSymbol.size());
        result.addAll(firstSymbol);
        result.addAll(secondSymbol);
        return result;
    }

    @Override
    protected SingleDecodeType getDecodeType() {
        return helper.decodeType;
    }

    @Override
    public boolean supports(BaseDecodeType decodeTypes) {
        // Accepts a request containing any of the four DataBar types that decode can label.
        return decodeTypes.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED);
    }

    @Override
    protected List<Decoder> createDecoders(BaseDecodeType decodeTypes) {
        // No separate decoders; pair results are built in createPairResult from decodeSymbol.
        return new ArrayList<Decoder>();
    }


    @Override
    public BarcodeReader duplicate() {
        return new Databar14Processor(this);
    }

    public Databar14Processor(DecodeOptions options) {
        super(options);
        helper = new DataBarOmniDecoder(options);

    }

    public Databar14Processor(Databar14Processor copy_this) {
        super(copy_this);
        helper = copy_this.helper;
    }

}
