/*
 * Supplies the fixed tables that a MatrixScanner needs to read omni-directional DataBar. These are
 * a frame built from nine five-value segments, an extended pattern built from reversed-and-shifted
 * copies of those segments, one single-segment pattern per segment, a layout table of code ranges
 * and an 8 by 4 value matrix. The no-argument constructor builds all of them once for the static
 * DEFAULT instance. The createFrame, createSettings, createBitmap and getExtendedPattern overrides
 * return DEFAULT's objects, so every instance reads the same tables, including instances built
 * from RecognitionParams. The RecognitionParams constructor only tunes ratio, threshold and
 * moduleSize for the requested quality.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Omni-directional DataBar.
/// </summary>
public class DataBarOmniDecoder extends MatrixScanner
{
    /**
     * Built during class initialization. Its tables are handed out by every instance's accessors,
     * so altering them changes decoding for all decoders of this type.
     */
    public static final DataBarOmniDecoder DEFAULT = new DataBarOmniDecoder();

    /**
     * Layout row whose compare folds a code and a size into one ordering key, using one formula
     * for type 16 and another for every other type.
     */
    public static class RowLayout extends Candidate
    {
        public RowLayout(
                final int type0,
                final int code0,
                final int min0,
                final int max0,
                final int odd0,
                final int even0,
                final int row0,
                final int col0,
                final int cols0,
                final int colSize0,
                final int rowSize0)
        {
            super(type0, code0, min0, max0, odd0, even0, row0, col0, cols0, colSize0, rowSize0);
        }

        @Override
        public int compare(final int code, final int size)
        {
            int scaledCode;
            if (16 == kind)
            {
                // Type 16 scales code by minLength, other types scale size by maxLength, so the two
                // families order their values differently.
                scaledCode = code * minLength + size + bottom;
            }
            else
            {
                // For a row whose maxLength is 10 and bottom is 0, size 3 and code 4 give 3 * 10 +
                // 4 = 34.
                scaledCode = size * maxLength + code + bottom;
            }
            return scaledCode;
        }
    }

    /**
     * Holds the nine single-segment patterns built from segments in order, followed by those built
     * from reversedSegments. getPattern relies on this order when it indexes the list.
     */
    public List<ZebraBuilder> patternList = null;
    public ZebraBuilder extendedPattern;
    /**
     * The default 0.7 equals the LOW quality value. The RecognitionParams constructor lowers it
     * for HIGH and NORMAL.
     */
    public float threshold = 0.7f;

    public MatrixScanner.CandidateList layoutTable = null;
    public IntBitmap matrix = null;

    public DataBarOmniDecoder()
    {
        decodeType = DecodeType.DATABAR_OMNI_DIRECTIONAL;

        com.aspose.barcode.internal.collections.ObjectList<ZebraSegment> segments;
        segments = new com.aspose.barcode.internal.collections.ObjectList<ZebraSegment>();
        segments.addItem(new ZebraSegment(new int[]{3, 8, 2, 1, 1}, 0));
        segments.addItem(new ZebraSegment(new int[]{3, 5, 5, 1, 1}, 1));
        segments.addItem(new ZebraSegment(new int[]{3, 3, 7, 1, 1}, 2));
        segments.addItem(new ZebraSegment(new int[]{3, 1, 9, 1, 1}, 3));
        segments.addItem(new ZebraSegment(new int[]{2, 7, 4, 1, 1}, 4));
        segments.addItem(new ZebraSegment(new int[]{2, 5, 6, 1, 1}, 5));
        segments.addItem(new ZebraSegment(new int[]{2, 3, 8, 1, 1}, 6));
        segments.addItem(new ZebraSegment(new int[]{1, 5, 7, 1, 1}, 7));
        segments.addItem(new ZebraSegment(new int[]{1, 3, 9, 1, 1}, 8));

        com.aspose.barcode.internal.collections.ObjectList<ZebraSegment> reversedSegments;
        // These reversed copies, made with shift argument 10, feed both extendedPattern and the
        // second half of patternList.
        reversedSegments = MatrixScanner.reverseAndShift(segments, 10);

        frame = new ZebraBuilder();
        frame.addAll(segments);
        // Each builder gets buildMatrixGroups only after its segments are added, using the decode
        // type set at the top of this constructor.
        frame.buildMatrixGroups(decodeType);

        extendedPattern = new ZebraBuilder();
        extendedPattern.addAll(reversedSegments);
        extendedPattern.buildMatrixGroups(decodeType);

        patternList = new com.aspose.barcode.internal.collections.ObjectList<ZebraBuilder>();

        int i0, i1;
        for (i0 = 0; i0 < segments.size(); ++i0)
        {
            ZebraBuilder pattern;
            com.aspose.barcode.internal.collections.ObjectList<ZebraSegment> list;
            list = new com.aspose.barcode.internal.collections.ObjectList<ZebraSegment>();
            list.addItem(segments.getItem(i0));
            pattern = new ZebraBuilder();
            pattern.addAll(list);
            pattern.buildMatrixGroups(decodeType);
            patternList.add(pattern);
        }

        for (i1 = 0; i1 < reversedSegments.size(); ++i1)
        {
            ZebraBuilder pattern;
            ArrayList<ZebraSegment> list;
            list = new ArrayList<ZebraSegment>();
            list.add(reversedSegments.getItem(i1));
            pattern = new ZebraBuilder();
            pattern.addAll(list);
            pattern.buildMatrixGroups(decodeType);
            patternList.add(pattern);
        }

        // The RecognitionParams constructor builds none of these tables, so instances made that
        // way rely on the accessors that read from DEFAULT.
        matrix = createMatrix();
        layoutTable = createLayoutTable();
    }

    public DataBarOmniDecoder(final RecognitionParams rp)
    {
        super(rp);
        decodeType = DecodeType.DATABAR_OMNI_DIRECTIONAL;
        // A null rp keeps the inherited settings and the 0.7 threshold.
        if (null == rp)
        {
            return;
        }
        // A quality value other than the three listed leaves ratio, threshold and moduleSize
        // unchanged.
        switch (rp.barcodeQuality)
        {
            case HIGH:
                ratio = 0.88f;
                threshold = 0.6f;
                moduleSize = 3.5f;
                break;
            case NORMAL:
                ratio = 0.85f;
                threshold = 0.65f;
                moduleSize = 2.3f;
                break;
            case LOW:
                ratio = 0.8f;
                threshold = 0.7f;
                moduleSize = 1.8f;
                break;
        }
    }

    /**
     * Within each type the rows cover contiguous, non-overlapping code ranges: type 16 spans 0 to
     * 2840 in five rows and type 15 spans 0 to 1596 in four. The fifth argument of every row
     * repeats that row's lower bound.
     */
    public static MatrixScanner.CandidateList createLayoutTable()
    {
        MatrixScanner.CandidateList layout = new MatrixScanner.CandidateList();
        /* 16 columns. */
        layout.addCandidate(new RowLayout(16, 1, 0, 160, 0, 12, 4, 8, 1, 161, 1));
        layout.addCandidate(new RowLayout(16, 2, 161, 960, 161, 10, 6, 6, 3, 80, 10));
        layout.addCandidate(new RowLayout(16, 3, 961, 2014, 961, 8, 8, 4, 5, 31, 34));
        layout.addCandidate(new RowLayout(16, 4, 2015, 2714, 2015, 6, 10, 3, 6, 10, 70));
        layout.addCandidate(new RowLayout(16, 5, 2715, 2840, 2715, 4, 12, 1, 8, 1, 126));
        /* 15 columns. */
        layout.addCandidate(new RowLayout(15, 1, 0, 335, 0, 5, 10, 2, 7, 4, 84));
        layout.addCandidate(new RowLayout(15, 2, 336, 1035, 336, 7, 8, 4, 5, 20, 35));
        layout.addCandidate(new RowLayout(15, 3, 1036, 1515, 1036, 9, 6, 6, 3, 48, 10));
        layout.addCandidate(new RowLayout(15, 4, 1516, 1596, 1516, 11, 4, 8, 1, 81, 1));
        return layout;
    }

    /**
     * Fills a bitmap created with sizes 8 and 4 with four rows of eight values each, passing row
     * numbers 1 through 4 to addDataRow.
     */
    public static IntBitmap createMatrix()
    {
        IntBitmap layoutMatrix = new IntBitmap(8, 4);

        int[] iddRow = new int[] { 1, 3, 9, 27, 2, 6, 18, 54 };
        addDataRow(1, layoutMatrix, iddRow);
        int[] idRow = new int[] { 4, 12, 36, 29, 8, 24, 72, 58 };
        addDataRow(2, layoutMatrix, idRow);
        int[] idlRow = new int[] { 16, 48, 65, 37, 32, 17, 51, 74 };
        addDataRow(3, layoutMatrix, idlRow);
        int[] Row = new int[] { 64, 34, 23, 69, 49, 68, 46, 59 };
        addDataRow(4, layoutMatrix, Row);
        return layoutMatrix;
    }

    /**
     * Picks a single-segment pattern from DEFAULT.patternList. Widths below 10 index the list
     * directly and larger widths are shifted down by one, so width 3 yields entry 3 and width 12
     * yields entry 11.
     */
    public static ZebraBuilder getPattern(final int width)
    {
        ZebraBuilder pattern;
        if (width < 10)
        {
            pattern = DEFAULT.patternList.get(width);
        }
        else
        {
            pattern = DEFAULT.patternList.get(width - 1);
        }
        return pattern;
    }

    @Override
    public ZebraBuilder createFrame()
    {
        return DEFAULT.frame;
    }

    public ZebraBuilder getExtendedPattern()
    {
        return DEFAULT.extendedPattern;
    }

    @Override
    public MatrixScanner.CandidateList createSettings()
    {
        return DEFAULT.layoutTable;
    }

    @Override
    public IntBitmap createBitmap()
    {
        return DEFAULT.matrix;
    }
}
