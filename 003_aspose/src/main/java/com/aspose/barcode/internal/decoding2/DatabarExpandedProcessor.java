/*
 * Decodes DataBar Expanded and Expanded Stacked symbols from contour segments. decode collects
 * symbol candidates, each a finder with a right and an optional left data character, built through
 * buildCandidates and scanDataSegments. It filters them through ProcessRangeTask and adds
 * parity-flipped clones of the odd-finder ones. From every finder-1 candidate, createSearchState
 * reads the row count and checksum, and searchSequence chains further finders in the order the
 * finder table requires, using depth-first backtracking and placing each one in the current row or
 * a new row. A chain that passes isChecksumValid is turned into bits, decoded and wrapped with its
 * bounding quad.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.geometry3.Edge;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.contours.Contour;
import com.aspose.barcode.internal.imaging.Bitmap;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.rowdecoder.ZebraDecoder;
import com.aspose.barcode.internal.runtime.TypeCast;
import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.utils.NumberComparer;
import com.aspose.barcode.internal.utils.RadixConverter;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class DatabarExpandedProcessor extends SegmentProcessor2
{
    /**
     * Orders candidates by quadScale, smallest first; selectByGroup reverses the sorted list so
     * the largest scale is tried first.
     */
    protected static class PositionComparer implements Comparator
    {
        public int compareCandidates(SymbolCandidate a, SymbolCandidate b)
        {
            return NumberComparer.compare(a.quadScale, b.quadScale);
        }

		@Override
		public int compare(Object o1, Object o2) {
			return compareCandidates((SymbolCandidate)o1, (SymbolCandidate)o2);
		}
    }
    /**
     * One row of a stacked symbol: the candidates placed side by side within it, in search order.
     */
    protected static class Segment
    {
        public Segment() { symbols = new ArrayList(); }
        public List<SymbolCandidate> symbols;
    }
    /**
     * Mutable state of one depth-first search: candidates holds every placed candidate in
     * finder-table order, while segments splits the same objects into rows, so both lists must be
     * changed together through the methods below.
     */
    protected static class SearchState
    {
        public SearchState()
        {
            candidates = new ArrayList();
            segments = new ArrayList();
        }
        public List<SymbolCandidate> candidates;
        public List<Segment> segments;
        /**
         * checksum, rowCount and requiredCount are derived from the first candidate's left
         * character in createSearchState; table is the expected finder sequence for that row
         * count.
         */
        public int checksum;
        public int rowCount;
        public int requiredCount;
        public int[] table;
        /**
         * Appends to the last row, so at least one segment must already exist; the first candidate
         * therefore goes through addSegment.
         */
        public void addCandidate(SymbolCandidate candidate)
        {
            candidates.add(candidate);
            segments.get(segments.size() - 1).symbols.add(candidate);
        }
        public void addSegment(SymbolCandidate candidate)
        {
            segments.add(new Segment());
            addCandidate(candidate);
        }
        /**
         * Undoes the latest addCandidate or addSegment; a row emptied by the removal is dropped,
         * so the next placement sees the previous row as the last one.
         */
        public void removeLast()
        {
            candidates.remove(candidates.size() - 1);
            Segment segment = segments.get(segments.size() - 1);
            segment.symbols.remove(segment.symbols.size() - 1);
            if (segment.symbols.size() <= 0)
            {
                segments.remove(segments.size() - 1);
            }
        }

        /**
         * Complete once the candidate count reaches requiredCount; for example, rowCount 7 gives
         * requiredCount 4.
         */
        public boolean isComplete() { return requiredCount <= candidates.size(); }
    }

    /**
     * Built from the options; the copy constructor assigns the same instance instead of building a
     * new one.
     */
    protected DatabarExpandedConfig config;

    public DatabarExpandedProcessor(DecodeOptions options)
    {
        super(options);
        config = new DatabarExpandedConfig(options);
    }

    public DatabarExpandedProcessor(DatabarExpandedProcessor src)
    {
        super(src);
        config = src.config;
    }

    @Override
    protected List<BarcodeCandidate> scanDataSegments(List<Contour> contours)
    {
        List itemsList = new ArrayList();
        List<BarcodeCandidate> segments = getCandidateSegments(contours);
        for (int i = 0; i < segments.size(); i++)
        {
            BarcodeCandidate candidate = segments.get(i);

            // Only segments starting at startIndex are extended; buildCandidates sets startIndex
            // before each adjacent scan.
            if (candidate.index != startIndex)
            {
                continue;
            }
            BarcodeCandidate segment = null;

            // buildCandidates sets scanAction to 1 for the rightward scan and 2 for the leftward
            // scan (with the reverse flag set); decode resets it to 0, so reaching this switch
            // with 0 throws.
            switch (scanAction)
            {
                case 1:
                    segment = scanRight(config.decodeType, contours, candidate, 8, 17, false, 5, 15, 0.3f);
                    break;
                case 2:
                    segment = scanLeft(config.decodeType, contours, candidate, 8, 17, true, 5, 15, 0.3f);
                    break;
                default:
                    throw new InvalidOperationException("Unknown ScanAction in DatabarExpandedProcessor.ScanDataSegments");
            }
            if (null != segment)
            {
                itemsList.add(segment);
            }
        }
        return itemsList;
    }

    @Override
    public List<BarcodeCandidate> getSegments(List<Contour> contours) {
        return this.getSegmentsFor(contours);
    }

    @Override
    protected List<BarcodeCandidate> getCandidateSegments(List<Contour> contours)
    {
        // Finds segments that match the primary table (passing 2) and the secondary table (passing
        // 1), and returns the primary matches first.
        List<BarcodeCandidate> blackItems = ZebraDecoder.findSegments(contours, config.createTable().groups, 2, config.minSpaces, config.minBarRatio, 0.0f);
        List<BarcodeCandidate> whiteItems = ZebraDecoder.findSegments(contours, config.createSecondaryTable().groups, 1, config.minSpaces, config.minBarRatio, 0.0f);
        List<BarcodeCandidate> list = new ArrayList(blackItems.size() + whiteItems.size());
        list.addAll(blackItems);
        list.addAll(whiteItems);
        return list;
    }

    /**
     * Computes the same primary-then-secondary list as getCandidateSegments; getSegments exposes
     * it publicly.
     */
    protected List<BarcodeCandidate> getSegmentsFor(List<Contour> contours)
    {

        List<BarcodeCandidate> blackItems = ZebraDecoder.findSegments(contours, config.createTable().groups, 2, config.minSpaces, config.minBarRatio, 0f);
        List<BarcodeCandidate> whiteItems = ZebraDecoder.findSegments(contours, config.createSecondaryTable().groups, 1, config.minSpaces, config.minBarRatio, 0f);
        List<BarcodeCandidate> list = new ArrayList(blackItems.size() + whiteItems.size());
        list.addAll(blackItems);
        list.addAll(whiteItems);
        return list;
    }

    @Override
    public List<DecodeResult> decode(List<BarcodeCandidate> segments, Bitmap bmp, BaseDecodeType types, DecodeOptions options)
    {
        List results = new ArrayList();

        scanAction = 0;

        options.groupingLimit.check(true);

        List<SymbolCandidate> candidates = collectCandidates(segments, bmp, this, options);

        List<SymbolCandidate> success = new ArrayList();

        options.groupingLimit.check(true);
        success = (new SegmentProcessor2.ProcessRangeTask(this, candidates, bmp, types, options)).execute();

        options.groupingLimit.check(true);
        // Clones each successful candidate with an odd finderId, giving it finderId + 1 and
        // swapped left and right widths; the originals come first in allCandidates.
        List<SymbolCandidate> altCandidates = cloneCandidates(success, true, options.groupingLimit);
        List<SymbolCandidate> allCandidates = new ArrayList();
        allCandidates.addAll(success);
        allCandidates.addAll(altCandidates);

        options.groupingLimit.check(true);
        // Only finder-1 candidates can start a sequence, because createSearchState rejects every
        // other finder.
        List<SymbolCandidate> firstItems = selectByGroup(1, success);

        for (int i = 0; i < firstItems.size(); i++)
        {
            options.groupingLimit.check(true);
            SearchState state = null;
            state = createSearchState(firstItems.get(i));
            if (null == state)
            {
                continue;
            }

            // A failed search removes every candidate it added, so state holds only the start
            // candidate again when it is retried against allCandidates; the retry only runs for
            // requiredCount 4 or less, which means a row count of 8 or less.
            boolean found = searchSequence(state, success, true, options.groupingLimit);
            if (!found && state.requiredCount <= 4)
            {
                found = searchSequence(state, allCandidates, true, options.groupingLimit);
            }

            if (found)
            {
                // Null when the bit string comes out null or empty, and then this start candidate
                // yields no result.
                DecodeResult result = createResult(state, options.stripFnc);
                if (null != result)
                {
                    results.add(result);
                }
            }
        }
        options.groupingLimit.check(true);
        return results;
    }

    @Override
    protected List<SymbolCandidate> buildCandidates(DecodeCandidate candidate, Bitmap bmp, GroupingLimit limit)
    {
        List<SymbolCandidate> list = new ArrayList();
        // startIndex and scanAction decide which segments scanDataSegments extends and in which
        // direction, so they are set before each scan.
        startIndex = candidate.startIndex;
        scanAction = 1;
        DecodeCandidate right = scanAdjacent(candidate, bmp, this, false, config.maxRatio, limit);
        // Without a right-hand data character there is no candidate; the left one may still be
        // null.
        if (null == right)
        {
            return list;
        }
        scanAction = 2;
        DecodeCandidate left = scanAdjacent(candidate, bmp, this, true, config.maxRatio, limit);
        list.add(new SymbolCandidate(candidate, right, left));
        return list;
    }

    protected SearchState createSearchState(SymbolCandidate candidate)
    {
        if (candidate.finderId != 1)
        {
            return null;
        }
        if (null == candidate.leftData)
        {
            return null;
        }
        // The first candidate's left character encodes both values: for example, 640 gives
        // checksum 640 % 211 = 7 and rowCount 640 / 211 + 4 = 7, so (7 + 1) / 2 = 4 candidates are
        // required, each holding up to two characters.
        int value = decodeSymbol(candidate.leftWidths);
        int checksum = value % 211;
        int rowCount = value / 211 + 4;
        SearchState state = new SearchState();
        state.checksum = checksum;
        state.rowCount = rowCount;
        state.requiredCount = (rowCount + 1) / 2;
        state.addSegment(candidate);
        // Row counts outside 4 to 22 are rejected; the check comes after addSegment, but the state
        // is discarded in that case anyway.
        if (4 > rowCount || rowCount > 22)
        {
            return null;
        }
        // The finder sequence is deep-cloned so the search never alters the table config shares.
        state.table = TypeCast.cast(ArrayHelper.wrap(config.getFinderSequence(rowCount)).deepClone(), int[].class);
        return state;
    }

    protected boolean searchSequence(SearchState state, List<SymbolCandidate> source, boolean cloneRows, GroupingLimit limit)
    {
        if (state.isComplete())
        {
            return true;
        }

        // The next finder must match the table entry for the position being filled; the candidates
        // are tried in descending quadScale order.
        List<SymbolCandidate> next = selectByGroup(state.table[state.candidates.size()], source);
        next = filterCandidates(next, state.rowCount, state.table);

        // Both references stay valid across iterations, because removeLast restores the state
        // after each failed branch.
        SymbolCandidate last = state.candidates.get(state.candidates.size() - 1);
        Segment lastRow = state.segments.get(state.segments.size() - 1);

        for (int i = 0; i < next.size(); i++)
        {
            limit.check(true);

            SymbolCandidate candidate = next.get(i);
            boolean compatible = isCompatiblePair(last, candidate);

            boolean cloneRow = false;
            // A candidate that is not horizontally compatible may still start a new row if
            // isCompatibleRow accepts it against any symbol of the current row.
            if (!compatible && cloneRows)
            {
                cloneRow = matchesAnySegment(lastRow, candidate);
            }

            if (!cloneRow && !compatible)
            {
                continue;
            }

            if (cloneRow)
            {
                state.addSegment(candidate);
            }
            else
            {
                state.addCandidate(candidate);
            }

            // Only a complete chain is checksum-tested; if the test fails, the candidate is
            // removed and the next one is tried.
            if (state.isComplete())
            {
                if (isChecksumValid(state))
                {
                    return true;
                }
            }
            else if (searchSequence(state, source, cloneRows, limit))
            {
                return true;
            }
            // Backtracks, so the next candidate is tried from the same state.
            state.removeLast();
        }
        return false;
    }

    protected List<SymbolCandidate> filterCandidates(List<SymbolCandidate> candidates, int rowCount, int[] table)
    {
        List<SymbolCandidate> list = new ArrayList();
        for (int i = 0; i < candidates.size(); i++)
        {
            SymbolCandidate candidate = candidates.get(i);
            // position is the first index of the finder in table; a finder that is not in the
            // sequence is dropped.
            int position = ArrayHelper.indexOf(table, candidate.finderId);
            if (position < 0)
            {
                continue;
            }

            // Every non-final position needs both data characters; the final one may lack one only
            // when rowCount is odd, as with rowCount 7, where the fourth candidate carries a
            // single character.
            if (position < table.length - 1)
            {
                if (candidate.leftData == null || candidate.rightData == null)
                {
                    continue;
                }
                list.add(candidate);
            }
            else
            {
                if (0 == rowCount % 2 && (candidate.leftData == null || candidate.rightData == null))
                {
                    continue;
                }
                list.add(candidate);
            }
        }
        return list;
    }

    protected boolean isChecksumValid(SearchState state)
    {
        // Sums the weighted value of every present character, including the first candidate's left
        // one, and counts them; a count that differs from rowCount fails even when the sum
        // matches.
        int value = 0;
        int symbolIndex = 0;
        for (int i = 0; i < state.candidates.size(); i++)
        {
            SymbolCandidate candidate = state.candidates.get(i);
            if (null != candidate.leftData)
            {
                // The weight row depends on the finder and on which side of it the character sits.
                int group = DatabarExpandedConfig.getWeightRow(candidate.finderId, true);
                value += DatabarValues.getWeightedValue(candidate.leftWidths, config.getWeights(), group);
                symbolIndex++;
            }
            if (null != candidate.rightData)
            {
                int group = DatabarExpandedConfig.getWeightRow(candidate.finderId, false);
                value += DatabarValues.getWeightedValue(candidate.rightWidths, config.getWeights(), group);
                symbolIndex++;
            }
        }

        if (symbolIndex != state.rowCount)
        {
            return false;
        }

        int checksum = value % 211;
        return state.checksum == checksum;
    }

    protected boolean isCompatiblePair(SymbolCandidate a, SymbolCandidate b)
    {
        // Rejects heights that differ by more than 30% of the smaller one; for example, 20 and 27
        // give 7 / 20 = 0.35.
        if (0.3 < MathUtils.abs(a.height - b.height) / MathUtils.min(a.height, b.height))
        {
            return false;
        }

        // The remaining limits scale with the mean height: b's centre must lie within 10 heights
        // of a's right border and within 55 heights of a's centre, and the directions must be at
        // most 0.25 pi radians (45 degrees) apart.
        float scaleValue = (a.height + b.height) / 2;
        float scale = 10.0f;

        double distance = Geometry.distanceToLine(b.center, a.rightBorder);
        if (scaleValue * scale < distance)
        {
            return false;
        }

        float bound = 55.0f;
        distance = (float) Geometry.distance(a.center, b.center);

        if (scaleValue * bound < distance)
        {
            return false;
        }

        double fraction = 0.25 * Math.PI;
        double angle = Geometry.angleBetween(new Point(0, 0), a.direction, b.direction);

        if (fraction < angle)
        {
            return false;
        }

        return true;
    }

    /**
     * Accepts the candidate as the start of a new row if it pairs vertically with any symbol of
     * the given row.
     */
    protected boolean matchesAnySegment(Segment row, SymbolCandidate candidate)
    {
        for (int i = 0; i < row.symbols.size(); i++)
        {
            if (isCompatibleRow(row.symbols.get(i), candidate))
            {
                return true;
            }
        }
        return false;
    }

    protected boolean isCompatibleRow(SymbolCandidate a, SymbolCandidate b)
    {
        // A row change allows a looser height difference, up to 50% of the smaller height.
        if (0.5 < MathUtils.abs(a.height - b.height) / MathUtils.min(a.height, b.height))
        {
            return false;
        }

        float scaleValue = (a.height + b.height) / 2;
        float scale = 30.0f;

        // b's centre must lie within 30 mean heights of a's bottom border and of the farther of
        // a's top and bottom box lines.
        double distance = Geometry.distanceToLine(b.center, a.bottomBorder);
        if (scaleValue * scale < distance)
        {
            return false;
        }

        Line top = new Line(a.box.topLeft, a.box.topRight);
        distance = MathUtils.max(Geometry.distanceToLine(b.center, top), Geometry.distanceToLine(b.center, new Line(a.box.bottomLeft, a.box.bottomRight)));

        if (scaleValue * scale < distance)
        {
            return false;
        }

        Line topB = new Line(b.box.topLeft, b.box.topRight);
        // Also rejects b when its centre is no farther from a's right border than from the farther
        // of its own top and bottom lines.
        if (Geometry.distanceToLine(b.center, a.rightBorder) <= MathUtils.max(Geometry.distanceToLine(b.center, topB), Geometry.distanceToLine(b.center, new Line(b.box.bottomLeft, b.box.bottomRight))))
        {
            return false;
        }
        return true;
    }

    protected String buildDataString(SearchState state)
    {
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < state.candidates.size(); i++)
        {
            SymbolCandidate candidate = state.candidates.get(i);
            // The first candidate's left character carries the checksum and row count, so it is
            // left out of the data bits.
            if (i != 0 && null != candidate.leftData)
            {
                int code = decodeSymbol(candidate.leftWidths);
                // Any undecodable character aborts the whole string, and createResult then returns
                // no result.
                if (-1 == code)
                {
                    return null;
                }

                // Each code becomes binary text padded with '0' on the right to 12 characters; for
                // example, code 5 gives 101 and then 101000000000.
                String value = RadixConverter.toBaseString(code, 2);
                value = StringUtils.padRight(value, 12, '0');

                builder.append(value);

            }

            if (null != candidate.rightData)
            {
                int code = decodeSymbol(candidate.rightWidths);
                if (-1 == code)
                {
                    return null;
                }

                String value = RadixConverter.toBaseString(code, 2);
                value = StringUtils.padRight(value, 12, '0');

                builder.append(value);

            }
        }
        return builder.toString();
    }

    // Builds the region from the first row's edges, extended down to the last row when the symbol is stacked.
    protected Quad getBoundingQuad(SearchState state)
    {
        // States created by createSearchState always start with one row, and removeLast never
        // removes that first candidate.
        if (state.segments.size() <= 0)
        {
            throw new InvalidOperationException("GetQuadProjectedFromDbExpCode: Rows must be one or more");
        }
        Quad quad = null;
        if (1 == state.segments.size())
        {
            Segment row = state.segments.get(0);
            quad = QuadProjector.fromEdges(row.symbols.get(0).leftEdge, row.symbols.get(row.symbols.size() - 1).rightEdge);
        }
        else
        {
            Segment firstRow = state.segments.get(0);
            Segment lastRow = state.segments.get(state.segments.size() - 1);
            Quad top = QuadProjector.fromEdges(firstRow.symbols.get(0).leftEdge, firstRow.symbols.get(firstRow.symbols.size() - 1).rightEdge);
            Edge left = lastRow.symbols.get(0).leftEdge;
            Edge right = lastRow.symbols.get(lastRow.symbols.size() - 1).rightEdge;
            // For a stacked symbol, the top row's corners are projected onto the last row's edges
            // to give the bottom corners, and Geometry.fitSegment then builds the upper and lower
            // sides, each given the opposite side's points.
            Point bottomRight = projectPoint(top.topRight, left, right);
            Point bottomLeft = projectPoint(top.topLeft, left, right);
            Edge upper = Geometry.fitSegment(top.topLeft, top.topRight, new Point[] { bottomLeft, bottomRight });
            Edge lower = Geometry.fitSegment(bottomLeft, bottomRight, new Point[] { top.topLeft, top.topRight });
            quad = new Quad(upper.start, upper.end, lower.end, lower.start);
        }
        return quad;
    }

    @Override
    protected int decodeSymbol(byte[] symbol)
    {
        // Even bytes are bar widths and odd bytes are space widths, read as unsigned; for example,
        // {3,1,2,2} gives bars {3,2} and spaces {1,2}, for a total of 8.
        int[] blob = new int[symbol.length / 2];
        int blobWidth = 0;
        for (int i = 0; i < symbol.length; i += 2)
        {
            blobWidth += (symbol[i] & 0xFF);
            blob[i / 2] = (symbol[i] & 0xFF);
        }

        int[] space = new int[symbol.length / 2];
        int spaceWidth = 0;
        for (int i = 1; i < symbol.length; i += 2)
        {
            spaceWidth += (symbol[i] & 0xFF);
            space[i / 2] = (symbol[i] & 0xFF);
        }

        int total = blobWidth + spaceWidth;
        // The pattern is chosen from the total, bar and space widths; when none is found the
        // result is -1, which callers treat as a failed character.
        GroupTable.ScanPattern pattern = config.getGroupTable().findPattern(total, blobWidth, spaceWidth);

        if (null == pattern)
        {
            return -1;
        }

        // Bar and space widths are converted to values using the pattern's module counts before
        // matching.
        int[] evenValues = DatabarValues.getWidthValues(blob, pattern.barModules, false);
        int[] oddValues = DatabarValues.getWidthValues(space, pattern.spaceModules, true);

        return pattern.match(evenValues, oddValues);
    }

    @Override
    protected SingleDecodeType getDecodeType()
    {
        return config.decodeType;
    }

    @Override
    public boolean supports(BaseDecodeType types) {
        return types.containsAny(DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED);
    }


    /// <summary>
    /// Returns a copy of the current <see cref="BarcodeReader" /> instance.
    /// </summary>
    @Override
    public BarcodeReader copy()
    {
        return new DatabarExpandedProcessor(this);
    }

    @Override
    protected List<Decoder> createReaders(BaseDecodeType decodeType) {
        return new ArrayList();

    }

    protected List<SymbolCandidate> cloneCandidates(List<SymbolCandidate> input, boolean oddGroups, GroupingLimit limit)
    {
        List<SymbolCandidate> list = new ArrayList();

        for (int i = 0; i < input.size(); i++)
        {
            limit.check(true);

            // With oddGroups set, only odd finders are cloned; flipParity then changes the copy
            // and leaves the input unchanged.
            if (oddGroups && !isOddParity(input.get(i)))
            {
                continue;
            }

            SymbolCandidate candidate = new SymbolCandidate(input.get(i));

            flipParity(candidate);

            list.add(candidate);
        }
        return list;
    }

    protected boolean isOddParity(SymbolCandidate symbol)
    {
        if (0 != symbol.finderId % 2)
        {
            return true;
        }

        return false;
    }

    protected void flipParity(SymbolCandidate symbol)
    {
        // Maps an even id 2k to 2k - 1 and an odd id 2k + 1 to 2k + 2 (3 becomes 4), then swaps
        // the left and right widths; leftData and rightData are left as they are.
        if (0 == symbol.finderId % 2)
        {
            symbol.finderId--;
        }
        else
        {
            symbol.finderId++;
        }

        byte[] temp = symbol.leftWidths;
        symbol.leftWidths = symbol.rightWidths;
        symbol.rightWidths = temp;
    }

    protected List<SymbolCandidate> selectByGroup(int group, List<SymbolCandidate> source)
    {
        List<SymbolCandidate> list = new ArrayList();
        for (int i = 0; i < source.size(); i++)
        {
            if (source.get(i).finderId != group)
            {
                continue;
            }
            list.add(source.get(i));
        }
        Collections.sort(list, new DatabarExpandedProcessor.PositionComparer());
        Collections.reverse(list);
        return list;
    }

    protected Integer[] toIntegerArray(String value)
    {
        Integer[] array = new Integer[value.length()];

        for (int i = 0; i < array.length; i++)
        {
            // Stores each character's code, so the bit string becomes a run of 48 and 49 values.
            array[i] = (int)value.charAt(i);
        }
        return array;
    }

    protected DecodeResult createResult(SearchState state, boolean stripFnc)
    {
        String value = buildDataString(state);
        if (StringUtils.isNullOrEmpty(value))
        {
            return null;
        }

        // pair.first is a Boolean that is copied to decoderFlag, and pair.second is the decoded
        // text.
        Pair pair = DataBarExpandedDecoder.decode(value, stripFnc);
        String text = (String) pair.second;

        Quad quad = getBoundingQuad(state);


        // The scale and height statistics cover all candidates; the minimum starts from the first
        // candidate, which always exists.
        float minQuadScale = state.candidates.get(0).quadScale;
        float sumQuadScale = 0, sumHeight = 0;
        for (int i = 0; i < state.candidates.size(); i++)
        {
            minQuadScale = MathUtils.min(state.candidates.get(i).quadScale, minQuadScale);
            sumQuadScale += state.candidates.get(i).quadScale;
            sumHeight += state.candidates.get(i).height;
        }
        float avgQuadScale = sumQuadScale / state.candidates.size();
        float avgHeight = sumHeight / state.candidates.size();
        DecodeResult result = new DecodeResult();
        // More than one row makes the result Expanded Stacked.
        result.decodeType = (1 < state.segments.size())
                ? DecodeType.DATABAR_EXPANDED_STACKED
                : DecodeType.DATABAR_EXPANDED;
        result.rawChars = toIntegerArray(value);
        result.supplement = "";
        result.text = text;
        result.sourceKind = 3;
        result.region = quad;
        result.angle = BarcodeUtils.getAngle(quad);
        result.averageScale = avgQuadScale;
        result.minScale = minQuadScale;
        result.averageHeight = avgHeight;
        result.decoderFlag = (Boolean)pair.first;
        return result;
    }
}
