/*
 * Assembles DataBar Expanded symbols, in one row or stacked over several, from finder segments
 * that are decoded one at a time. decodePatterns runs the pipeline: it filters scan candidates and
 * turns them into DecodeCandidate objects through decodeCandidate. decodeCandidate sets startIndex
 * and scanAction before each decodeWithDecoder call, and collectSegmentsPrimary and
 * collectSegmentsSecondary read those two fields. Candidates with patternIndex 1 seed a
 * SearchState, and extendSequence chains more candidates by backtracking until the count held in
 * the first character is reached and the mod-211 checksum matches. buildResult then turns the
 * chain into bit text, decoded text and a corner quad.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.VerifiedResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CenterProcessor extends BarcodeProcessor
{
    /**
     * Gates the second, wider search in decodePatterns. The candidate count is divided by 12, then
     * by requiredCount, and the result is compared with 1e10. With 24 candidates and requiredCount
     * 5 the ratio is 2 / 5 = 0.4, so the flipped copies are searched as well.
     */
    public final boolean isCountPlausible(List<DecodeCandidate> candidates, SearchState state)
    {
        double estimated = 1.0 * candidates.size() / 12;
        return MathUtil.safeDivide(estimated, state.requiredCount) < 1.e10;
    }

    /**
     * Keeps the candidates from source that could sit near head: module sizes within 50% of the
     * larger one, centers at least 20 average module sizes apart, and left edges within pi/4 of
     * each other. For module sizes 2 and 3 the relative gap is 1/3, and the centers must be at
     * least 2.5 * 20 = 50 pixels apart; closer candidates are dropped.
     */
    public final List<DecodeCandidate> filterNeighbours(DecodeCandidate head, List<DecodeCandidate> source)
    {
        List<DecodeCandidate> result = new ArrayList<>();

        for (int i = 0; i < source.size(); i++)
        {
            if (MathUtil.abs(head.moduleSize - source.get(i).moduleSize) / MathUtil.max(head.moduleSize, source.get(i).moduleSize) > 0.5 ||
                    (head.moduleSize + source.get(i).moduleSize) / 2.0f * 20.f > (float) GeometryUtil.distance(head.center, source.get(i).center) ||
                    Math.PI / 4 < GeometryUtil.angleBetween(head.leftEdges, source.get(i).leftEdges))
                continue;

            result.add(source.get(i));
        }
        return result;
    }

    public final double measureOverlap(DecodeCandidate first, DecodeCandidate second)
    {
        // Projects the four endpoints of second's left and right lines onto the line through
        // first's right line, giving the span they cover along it.
        LineSegment2 aligned = new LineSegment2(GeometryUtil.projectedExtent(new Line(first.rightLine.from, first.rightLine.to), new PointInt[]{second.leftLine.from, second.leftLine.to, second.rightLine.from, second.rightLine.to}));

        // Unit direction of first's right line, used to turn the projected points into distances
        // measured from its from point.
        double dx = first.rightLine.to.getX() - first.rightLine.from.getX();
        double dy = first.rightLine.to.getY() - first.rightLine.from.getY();
        double length = MathUtil.sqrt(dx * dx + dy * dy);
        dx /= length;
        dy /= length;

        // Signed positions of the span ends along that direction; negative values lie before the
        // from point.
        double leftExtent = (aligned.from.getX() - first.rightLine.from.getX()) * dx + (aligned.from.getY() - first.rightLine.from.getY()) * dy;
        double rightExtent = (aligned.to.getX() - first.rightLine.from.getX()) * dx + (aligned.to.getY() - first.rightLine.from.getY()) * dy;

        double minExtent = MathUtil.min(leftExtent, rightExtent);
        double maxExtent = MathUtil.max(leftExtent, rightExtent);

        // Clips the span to the segment itself, [0, length]. With length 40 and ends at -5 and 30
        // the overlap is 30; a span lying wholly outside the segment gives 0.
        double leftBound = MathUtil.max(0.0, minExtent);
        double rightBound = MathUtil.min(length, maxExtent);

        if (leftBound < rightBound)
            return rightBound - leftBound;

        return 0;
    }

    public CenterProcessor(RecognitionParams source)
    {
        super(source);
        // finder is created as a DataBarExpandedReader, and several methods below cast it to that
        // type, so it must stay one.
        finder = new DataBarExpandedReader(source);
    }

    public CenterProcessor(CenterProcessor other)
    {
        super(other);
        // The copy shares the same finder instance rather than creating a new one.
        finder = other.finder;
    }

    @Override
    public List<ScanCandidate> findInvertedPatterns(List<Run> runs)
    {
        return scanBothPatterns(runs);
    }

    @Override
    public List<ExtendedResult> decodePatterns(List<ScanCandidate> candidates, ByteBitmap image, BaseDecodeType types, RecognitionParams settings)
    {
        List<ExtendedResult> extResults = new ArrayList<>();

        // Narrows the scan candidates by finder.ratio with tolerance 0.84 before line collection.
        List<ScanCandidate> isExpCodStackOrRow = BarcodeCandidateFilters.filterByRatioRange(candidates, finder.ratio, 0.84F);

        // Polls the cancellation check before and after each stage of the pipeline.
        settings.tableProvider.shouldAbort(true);
        settings.tableProvider.shouldAbort(true);
        // scanAction is reset to 0 here. decodeCandidate later sets it to 1 or 2 for each side,
        // and collectSegmentsSecondary throws while it is 0.
        scanAction = 0;
        List<BarcodeCandidate> dbExpCodStackOrRows = ScanLineBuilder.collectLines(isExpCodStackOrRow, image, this, settings);
        settings.tableProvider.shouldAbort(true);

        // Three more filters follow in turn: by extent against finder.ratio, by
        // removeLargeConfident, then by scale against finder.moduleSize. Each one works on the
        // output of the one before.
        List<BarcodeCandidate> filtered = BarcodeCandidateFilters.filterByExtent(dbExpCodStackOrRows, finder.ratio, 0.84F);
        settings.tableProvider.shouldAbort(true);
        filtered = BarcodeCandidateFilters.removeLargeConfident(filtered, settings);
        settings.tableProvider.shouldAbort(true);
        filtered = BarcodeCandidateFilters.filterByScale(image, filtered, finder.moduleSize, settings);
        settings.tableProvider.shouldAbort(true);

        List<BarcodeCandidate> unexpectedCandidates = new ArrayList<>();
        settings.tableProvider.shouldAbort(true);
        // DecodeTask produces the per-candidate character readings that the sequence search works
        // on.
        List<DecodeCandidate> decodeCandidates = new DecodeTask(this, filtered, image, types, settings).getResults();
        settings.tableProvider.shouldAbort(true);
        // The flipped copies read each segment the other way round: left and right bytes are
        // swapped and patternIndex moves to its neighbour. allCandidates holds the originals
        // followed by those copies.
        List<DecodeCandidate> flipped = expandCandidates(decodeCandidates, false, settings.tableProvider);
        List<DecodeCandidate> allCandidates = new ArrayList<>(decodeCandidates.size() + flipped.size());
        allCandidates.addAll(decodeCandidates);
        allCandidates.addAll(flipped);
        settings.tableProvider.shouldAbort(true);
        // Start elements are the originals with patternIndex 1, tried best quality first; flipped
        // copies are never used as starts.
        List<DecodeCandidate> valid = selectBySegment(1, decodeCandidates);
        for (int i = 0; i < valid.size(); i++)
        {
            settings.tableProvider.shouldAbort(true);
            SearchState curElement = createSearchState(valid.get(i));
            if (null != curElement)
            {
                // The first attempt uses only the original candidates. When extendSequence fails
                // it undoes every element it added, so curElement is back to just its start
                // element for the retry over allCandidates.
                boolean found = extendSequence(curElement, decodeCandidates, true, settings.tableProvider);
                if (!found && isCountPlausible(allCandidates, curElement))
                {
                    found = extendSequence(curElement, allCandidates, true, settings.tableProvider);
                }

                if (!found)
                    continue;

                // buildResult can still return null when a character fails to decode into the data
                // string.
                ExtendedResult result = buildResult(curElement, settings.stripFNC);
                if (null != result)
                    extResults.add(result);
            }
        }
        settings.tableProvider.shouldAbort(true);

        return extResults;
    }

    @Override
    public DecodeCandidate decodeCandidate(BarcodeCandidate candidate, ByteBitmap image, RegionScanner regionScanner, AbortCheck abort)
    {
        // collectSegmentsPrimary reads startIndex and collectSegmentsSecondary reads scanAction,
        // so both are set before each decodeWithDecoder call. A scanAction of 1 selects
        // searchBackward and 2 selects searchForward.
        startIndex = candidate.count;
        scanAction = 1;

        BarcodeCandidate decodedleft = decodeWithDecoder(candidate, image, this, false, finder.maxSize, regionScanner, abort);
        // If the left side fails, the right side is not tried. The right result is passed on even
        // when it is null.
        if (decodedleft == null)
            return null;

        scanAction = 2;

        BarcodeCandidate decodedright = decodeWithDecoder(candidate, image, this, true, finder.maxSize, regionScanner, abort);
        return new DecodeCandidate(candidate, decodedleft, decodedright);
    }

    /**
     * Orders DecodeCandidate objects by ascending quality; selectBySegment reverses the sorted
     * list to get the best first.
     */
    public static class ElementComparator implements Comparator
    {
        public int compareByValue(DecodeCandidate x, DecodeCandidate y)
        {
            return FloatHelper.compareFloats(x.quality, y.quality);
        }

        @Override
        public int compare(Object x, Object y)
        {
            return compareByValue((DecodeCandidate) x, (DecodeCandidate) y);
        }
    }

    /**
     * One row of the chain, with its members in reading order; more than one group marks a stacked
     * symbol in buildResult.
     */
    public static class SearchGroup
    {
        public List<DecodeCandidate> members = new ArrayList<>();
    }

    /**
     * Holds one attempted chain. elements lists every chained candidate in order, groups splits
     * the same candidates into rows, and the numeric fields come from the first character (see
     * createSearchState).
     */
    public static class SearchState
    {
        /**
         * Appends to the last group, so at least one group must exist; createSearchState calls
         * addGroup first.
         */
        public void addElement(DecodeCandidate dr)
        {
            elements.add(dr);
            groups.get(groups.size() - 1).members.add(dr);
        }

        public void addGroup(DecodeCandidate dr)
        {
            groups.add(new SearchGroup());
            addElement(dr);
        }

        /**
         * Undoes the latest addElement or addGroup. An emptied last group is dropped, so addGroup
         * followed by removeLast restores the previous rows.
         */
        public void removeLast()
        {
            elements.remove(elements.size() - 1);
            SearchGroup lastGroup = groups.get(groups.size() - 1);
            lastGroup.members.remove(lastGroup.members.size() - 1);
            if (lastGroup.members.size() <= 0)
                groups.remove(groups.size() - 1);
        }

        /**
         * requiredCount counts elements, not characters; each element carries up to two
         * characters.
         */
        public boolean isComplete()
        {
            return requiredCount <= elements.size();
        }

        public List<DecodeCandidate> elements = new ArrayList<>();
        public List<SearchGroup> groups = new ArrayList<>();
        public int checkValue;
        public int expectedCount;
        /**
         * Elements needed for the chain, equal to (expectedCount + 1) / 2.
         */
        public int requiredCount;
        /**
         * The patternIndex expected at each element position, indexed by elements.size() in
         * extendSequence.
         */
        public int[] valueTable;
    }

    public SearchState createSearchState(DecodeCandidate dr)
    {
        // Builds a search seed only from a candidate with patternIndex 1 and a left character. It
        // returns null otherwise, or when the character count falls outside 4..22.
        if (dr.patternIndex != 1)
            return null;

        if (dr.leftPattern == null)
            return null;

        // the first left character holds the check value and the symbol character count
        int fullValue = decodeBytes(dr.leftBytes);
        // The value splits into checkValue = value % 211 and effective = value / 211. For 1060
        // that gives checkValue 5, effective 5, expectedCount 9 characters and requiredCount (5 +
        // 5) / 2 = 5 elements.
        int checkValue = fullValue % 211;
        int effective = fullValue / 211;
        int expectedCount = effective + 4;
        SearchState curElement = new SearchState();
        curElement.checkValue = checkValue;
        curElement.expectedCount = expectedCount;
        curElement.requiredCount = (effective + 5) / 2;

        // The seed is added before the range check; a rejected state is discarded anyway.
        curElement.addGroup(dr);

        if (expectedCount < 4 || 22 < expectedCount)
            return null;

        int[] valueTable = ((DataBarExpandedReader) finder).getWidths(expectedCount);
        // The state keeps its own copy of the pattern sequence for this character count.
        curElement.valueTable = Arrays.copyOf(valueTable, valueTable.length);
        return curElement;
    }

    public boolean extendSequence(CenterProcessor.SearchState state, List<DecodeCandidate> candidates, boolean gcFilter, AbortCheck shouldAbort)
    {
        // Depth-first backtracking: each call picks candidates for the next position, tries them
        // one by one and recurses, removing the element again on failure. On false the state is
        // left as it was on entry; on true the chain stays in state for buildResult.
        if (state.isComplete())
            return true;

        // valueTable gives the patternIndex needed at the next position. Only the last row is
        // checked when deciding whether to start a new one.
        int digits = state.valueTable[state.elements.size()];
        CenterProcessor.SearchGroup pendingGroup = state.groups.get(state.groups.size() - 1);

        DecodeCandidate predecessor = state.elements.get(state.elements.size() - 1);
        // The pool for this step has three filters: matching patternIndex (best quality first),
        // the segment completeness rule, and the coarse geometry of filterNeighbours against the
        // previous element.
        List<DecodeCandidate> segmented = selectBySegment(digits, candidates);
        List<DecodeCandidate> filteredByPattern = filterByPattern(segmented, state.expectedCount, state.valueTable);
        List<DecodeCandidate> filteredNeighbours = filterNeighbours(predecessor, filteredByPattern);

        for (int i = 0; i < filteredNeighbours.size(); i++)
        {
            shouldAbort.shouldAbort(true);
            DecodeCandidate candidate = filteredNeighbours.get(i);
            // A candidate continues the current row when it lines up beside the previous element.
            // Failing that, with gcFilter on, a candidate within 30 module sizes of an edge of any
            // member of the current row starts a new row.
            boolean directAlignment = isNeighbourAligned(predecessor, candidate);
            boolean groupAligned = !directAlignment && gcFilter && isInGroup(pendingGroup, candidate);
            if (!groupAligned && !directAlignment)
                continue;

            if (groupAligned)
                state.addGroup(candidate);
            else
                state.addElement(candidate);

            // A full chain must also pass the checksum; otherwise the search goes one position
            // deeper.
            if (state.isComplete() ? validateChecksum(state) : extendSequence(state, candidates, gcFilter, shouldAbort))
                return true;

            state.removeLast();
        }

        return false;
    }

    /**
     * Keeps candidates whose patternIndex appears in pairIndices. If its first occurrence comes
     * before the last entry, the candidate needs both characters; at the last entry an odd
     * minSegments also accepts a single character. With 9 characters, 4 elements carry two and the
     * last carries one.
     */
    public List<DecodeCandidate> filterByPattern(List<DecodeCandidate> source, int minSegments, int[] pairIndices)
    {
        List<DecodeCandidate> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++)
        {
            DecodeCandidate candidate = source.get(i);
            int idx = ArrayBase.indexOf(pairIndices, candidate.patternIndex);
            boolean hasCorrectSegments = idx >= 0 && (idx < pairIndices.length - 1 ? candidate.leftPattern != null && candidate.rightPattern != null : minSegments % 2 != 0 || candidate.leftPattern != null && candidate.rightPattern != null);
            if (hasCorrectSegments)
                result.add(candidate);
        }
        return result;
    }

    /**
     * Weights every left and right character, the first one included, by its position index. The
     * number of characters found must equal expectedCount, and the sum modulo 211 must equal the
     * check value from the first character.
     */
    public boolean validateChecksum(CenterProcessor.SearchState state)
    {
        int count = 0;
        int sum = 0;

        for (int k = 0; k < state.elements.size(); k++)
        {
            DecodeCandidate el = state.elements.get(k);

            if (el.leftPattern != null)
            {
                int leftIndex = DataBarExpandedReader.computeIndex(el.patternIndex, true);
                sum += ChecksumMath.symbolChecksumWeight(el.leftBytes, finder.createBitmap(), leftIndex);
                count++;
            }

            if (el.rightPattern != null)
            {
                int rightIndex = DataBarExpandedReader.computeIndex(el.patternIndex, false);
                sum += ChecksumMath.symbolChecksumWeight(el.rightBytes, finder.createBitmap(), rightIndex);
                count++;
            }
        }

        if (count != state.expectedCount)
            return false;

        int checkValue = sum % 211;
        return state.checkValue == checkValue;
    }

    /**
     * Stricter test for the next element in the same row: module sizes within 30% of each other,
     * overlap along current's right line of at least 4 average modules, centers at most 55 modules
     * apart, and at most pi/4 between the two left corners as seen from the origin. For sizes 2
     * and 2.4 (gap 0.4 / 2.4 ≈ 0.17), the average of 2.2 needs an overlap of at least 8.8 and a
     * distance of at most 121.
     */
    public boolean isNeighbourAligned(DecodeCandidate current, DecodeCandidate neighbour)
    {
        if (0.3 < MathUtil.abs(current.moduleSize - neighbour.moduleSize) / MathUtil.max(current.moduleSize, neighbour.moduleSize))
            return false;

        float moduleSize = (current.moduleSize + neighbour.moduleSize) / 2;

        if (measureOverlap(current, neighbour) < moduleSize * 4.0F)
            return false;

        if (moduleSize * 55.0F < (float) GeometryUtil.distance(current.center, neighbour.center))
            return false;

        if (0.7853981633974483 < GeometryUtil.angleAt(new PointInt(0, 0), current.leftCorner, neighbour.leftCorner))
            return false;

        return true;
    }

    public boolean isInGroup(SearchGroup group, DecodeCandidate element)
    {
        List members = group.members;
        for (int i = 0; i < members.size(); i++)
        {
            if (isCompatible((DecodeCandidate) members.get(i), element))
                return true;
        }

        return false;
    }

    /**
     * second is compatible when its center lies within 30 average module sizes of first's top or
     * bottom edge line, whichever is closer.
     */
    public boolean isCompatible(DecodeCandidate first, DecodeCandidate second)
    {
        float moduleSize = (first.moduleSize + second.moduleSize) / 2;
        double projLeft = GeometryUtil.distanceToLine(second.center, new Line(first.bounds.topLeft, first.bounds.topRight));
        double projRight = GeometryUtil.distanceToLine(second.center, new Line(first.bounds.bottomLeft, first.bounds.bottomRight));

        double projection = MathUtil.min(projLeft, projRight);
        if (moduleSize * 30.0F < projection)
            return false;
        return true;
    }

    /**
     * Joins each character value as a 12-digit binary string. It skips the first element's left
     * character, which createSearchState already used as the check and count value. The value 5
     * becomes 000000000101, and any undecodable character (-1) makes the whole result null.
     */
    public String buildDataString(SearchState state)
    {
        TextBuilder sb = new TextBuilder();
        DecodeCandidate first;
        for (int billListIndex = 0; billListIndex < state.elements.size(); ++billListIndex)
        {
            first = state.elements.get(billListIndex);
            if (billListIndex != 0 && first.leftPattern != null)
            {
                int code = decodeBytes(first.leftBytes);
                if (-1 == code)
                {
                    return null;
                }

                sb.append(StringHelper.padLeft(Converter.toStringWithBase(code, 2), 12, '0'));
            }

            if (first.rightPattern != null)
            {
                int code = decodeBytes(first.rightBytes);
                if (-1 == code)
                {
                    return null;
                }

                sb.append(StringHelper.padLeft(Converter.toStringWithBase(code, 2), 12, '0'));
            }
        }

        return sb.toString();
    }

    /**
     * A single row spans from its first member's left line to its last member's right line. With
     * several rows, the first row's quad gives the top edge and pickEndpoint takes bottom points
     * from the last row's outer lines. Each edge is then widened to cover the projection of the
     * other, giving a quad over all rows.
     */
    public Corners getBoundingQuad(SearchState state)
    {
        Corners correctedCoordinates;
        if (state.groups.size() <= 0)
            throw new ArgumentException("GetQuadProjectedFromDbExpCode: Rows must be one or more");

        CenterProcessor.SearchGroup topGroup;
        CenterProcessor.SearchGroup bottomGroup;
        if (1 == state.groups.size())
        {
            topGroup = state.groups.get(0);
            correctedCoordinates = BarcodeGeometry.combineLinePairs(topGroup.members.get(0).leftLine, topGroup.members.get(topGroup.members.size() - 1).rightLine);
        }
        else
        {
            topGroup = state.groups.get(0);
            bottomGroup = state.groups.get(state.groups.size() - 1);

            Corners tbWideQuad = BarcodeGeometry.combineLinePairs(topGroup.members.get(0).leftLine, topGroup.members.get(topGroup.members.size() - 1).rightLine);

            PointInt bRight = pickEndpoint(tbWideQuad.topRight, bottomGroup.members.get(0).leftLine, bottomGroup.members.get(bottomGroup.members.size() - 1).rightLine);
            PointInt bLeft = pickEndpoint(tbWideQuad.topLeft, bottomGroup.members.get(0).leftLine, bottomGroup.members.get(bottomGroup.members.size() - 1).rightLine);

            LineSegment2 topSegmentWide = GeometryUtil.extentOnLine(tbWideQuad.topLeft, tbWideQuad.topRight, new PointInt[]{bLeft, bRight});
            LineSegment2 sideSegmentWide = GeometryUtil.extentOnLine(bLeft, bRight, new PointInt[]{tbWideQuad.topLeft, tbWideQuad.topRight});
            correctedCoordinates = new Corners(topSegmentWide.from, topSegmentWide.to, sideSegmentWide.to, sideSegmentWide.from);

        }
        return correctedCoordinates;
    }

    public Integer[] toCharCodes(String str)
    {
        // Each char becomes its UTF-16 code, so the binary text yields 48 and 49.
        Integer[] result = new Integer[str.length()];

        for (int i = 0; i < result.length; i++)
            result[i] = (int) str.charAt(i);
        return result;
    }

    public ExtendedResult buildResult(SearchState state, boolean stripFNC)
    {
        // Returns null when no data string could be built. Otherwise the text decoder returns the
        // verified flag in first and the text in second.
        String gsData = buildDataString(state);
        if (StringHelper.isNullOrEmpty(gsData))
            return null;

        final Pair2 result = ExpandedDataBarDecoder.decodeWithFlag(gsData, stripFNC);
        String text = (String) result.second;

        Corners cornerCoerencitonQuad = getBoundingQuad(state);

        // The mean quality across elements is stored as quality and the maximum as confidence; the
        // mean module size goes into skew.
        float maxQuality = state.elements.get(0).quality;
        float sumQuality = 0;
        float moduleSizeSum = 0;
        for (int i = 0; i < state.elements.size(); i++)
        {
            maxQuality = MathUtil.max(state.elements.get(i).quality, maxQuality);
            sumQuality += state.elements.get(i).quality;
            moduleSizeSum += state.elements.get(i).moduleSize;
        }

        float minQuality = sumQuality / state.elements.size();
        float moduleSize = moduleSizeSum / state.elements.size();

        VerifiedResult res = new VerifiedResult();
        res.type = DecodeType.DATABAR_EXPANDED;
        // More than one row marks the stacked type.
        if (1 < state.groups.size())
            res.type = DecodeType.DATABAR_EXPANDED_STACKED;

        res.codes = toCharCodes(gsData);
        res.label = "";
        res.text = text;
        res.multiplier = 3;
        res.geometry = cornerCoerencitonQuad;
        res.angle = BarcodeRegionUtils.computeAngleCorrection(cornerCoerencitonQuad);
        res.quality = minQuality;
        res.confidence = maxQuality;
        res.skew = moduleSize;
        res.verified = (Boolean) result.first;
        return res;
    }

    public List<DecodeCandidate> expandCandidates(List<DecodeCandidate> candidates, boolean evenOnly, AbortCheck abortFn)
    {
        // Makes flipped copies of the candidates; when evenOnly is set, only those with an odd
        // patternIndex are copied. decodePatterns passes false, so every candidate is copied. The
        // swap is made on the new object, so the originals' fields keep their values.
        List<DecodeCandidate> output = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++)
        {
            abortFn.shouldAbort(true);
            if (evenOnly && !isOddSegment(candidates.get(i)))
                continue;

            DecodeCandidate flipped = new DecodeCandidate(candidates.get(i));
            flipSegment(flipped);
            output.add(flipped);
        }

        return output;
    }

    public boolean isOddSegment(DecodeCandidate candidate)
    {
        return candidate.patternIndex % 2 != 0;
    }

    public void flipSegment(DecodeCandidate candidate)
    {
        // Moves patternIndex to its pair partner (1↔2, 3↔4) and swaps the left and right byte
        // arrays by reference.
        if (candidate.patternIndex % 2 == 0)
            --candidate.patternIndex;
        else
            ++candidate.patternIndex;

        byte[] bufferLR = candidate.leftBytes;
        candidate.leftBytes = candidate.rightBytes;
        candidate.rightBytes = bufferLR;
    }

    public List<DecodeCandidate> selectBySegment(int segmentIndex, List<DecodeCandidate> source)
    {
        // Keeps exact patternIndex matches, then sorts them by quality descending (an ascending
        // sort, reversed).
        List<DecodeCandidate> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++)
        {
            if (source.get(i).patternIndex != segmentIndex)
                continue;

            result.add(source.get(i));
        }

        result.sort(new ElementComparator());

        Collections.reverse(result);
        return result;
    }

    @Override
    public int decodeBytes(byte[] bytes)
    {
        // Splits the interleaved widths: even positions go into left, odd positions into right.
        // For {1, 2, 3, 4}, left is {1, 3} with sum 4 and right is {2, 4} with sum 6, total 10.
        // findCandidate looks up parameters from these totals; no match gives -1, which callers
        // treat as a decode failure.
        int sumX = 0;
        int sumY = 0;

        // even and odd positions hold the two interleaved width sequences
        int[] left = new int[bytes.length / 2];
        for (int i = 0; i < bytes.length; i += 2)
        {
            sumX += bytes[i] & 0xff;
            left[i / 2] = bytes[i] & 0xff;
        }

        int[] right = new int[bytes.length / 2];
        for (int i = 1; i < bytes.length; i += 2)
        {
            sumY += bytes[i] & 0xff;
            right[i / 2] = bytes[i] & 0xff;
        }

        MatrixScanner.Candidate candidate = finder.createSettings().findCandidate(sumX + sumY, sumX, sumY);
        if (candidate == null)
            return -1;

        return candidate.compare(ChecksumMath.countCombinations(left, candidate.weight, false), ChecksumMath.countCombinations(right, candidate.count, true));
    }

    @Override
    public List<ScanCandidate> collectSegmentsSecondary(List<Run> runs)
    {
        // Refines each primary hit with a second search in the direction scanAction gives: 1
        // searches backward and 2 forward, with the other fixed parameters the same. Hits with no
        // match are dropped, and any other scanAction throws.
        List<ScanCandidate> candidates = new ArrayList<>();
        List<ScanCandidate> scan0Results = collectSegmentsPrimary(runs);

        for (int i = 0; i < scan0Results.size(); i++)
        {
            ScanCandidate candidate = scan0Results.get(i);
            ScanCandidate scan1Result;
            switch (scanAction)
            {
                case 1:
                    scan1Result = searchBackward(finder.decodeType,
                            runs,
                            candidate,
                            8,
                            17,
                            false,
                            5,
                            15,
                            0.3F);
                    break;
                case 2:
                    scan1Result = searchForward(finder.decodeType,
                            runs,
                            candidate,
                            8,
                            17,
                            true,
                            5,
                            15,
                            0.3F);
                    break;

                default:
                    throw new ArgumentException("Unknown ScanAction in DatabarExpandedProcessor.ScanDataSegments");
            }

            if (scan1Result == null)
                continue;

            candidates.add(scan1Result);
        }
        return candidates;
    }

    @Override
    public List<ScanCandidate> collectSegmentsPrimary(List<Run> runs)
    {
        // Searches for the pattern stored for startIndex. The spec index passed on is 1 when that
        // pattern's first segment index is even and 2 otherwise.
        int pattern1Idx = 2;

        ZebraBuilder pattern1 = DataBarExpandedReader.getPattern(startIndex);
        if (pattern1.segments.get(0).index % 2 == 0)
            pattern1Idx = 1;

        return PatternDecoder.findCandidatesForSpecs(runs, pattern1.matrixGroups, pattern1Idx, ((DataBarExpandedReader) finder).minRatio, finder.edgeFactor, 0.0f, 0);
    }

    public List<ScanCandidate> scanBothPatterns(List<Run> runs)
    {
        // Finds both the frame pattern (spec index 2) and the even pattern (spec index 1) and
        // returns them in one list, frame hits first.
        List<ScanCandidate> candidates0 = PatternDecoder.findCandidatesForSpecs(runs, finder.createFrame().matrixGroups, 2, ((DataBarExpandedReader) finder).minRatio, finder.edgeFactor, 0.0f, 0);
        List<ScanCandidate> candidates1 = PatternDecoder.findCandidatesForSpecs(runs, ((DataBarExpandedReader) finder).getEvenPattern().matrixGroups, 1, ((DataBarExpandedReader) finder).minRatio, finder.edgeFactor, 0.0f, 0);

        List<ScanCandidate> result = new ArrayList<>(candidates0.size() + candidates1.size());
        result.addAll(candidates0);
        result.addAll(candidates1);

        return result;
    }

    @Override
    public SingleDecodeType getSingleDecodeType()
    {
        return finder.decodeType;
    }

    @Override
    public boolean supports(BaseDecodeType types)
    {
        return types.containsAny(DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED);
    }

    @Override
    public List<DecodeVariant> createDecoders(BaseDecodeType types)
    {
        // Returns a fresh empty list, so this processor supplies no variant decoders.
        return new ArrayList<>();
    }

    @Override
    public SymbologyDecoder copy()
    {
        return new CenterProcessor(this);
    }

    @Override
    public void setVariant(int rowIndex)
    {
        // startIndex selects the pattern used by collectSegmentsPrimary; decodeCandidate also
        // overwrites it from each candidate's count.
        startIndex = rowIndex;
    }
}
