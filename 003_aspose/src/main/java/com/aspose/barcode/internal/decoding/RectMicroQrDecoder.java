/*
 * Decodes a rectangular Micro QR symbol from a detected region of a bitmap. Three entry points
 * turn the region into a module matrix in different ways: direct cropping, edge-guided grid
 * sampling with a second sampling fallback, or binarization. Each matrix they obtain goes to
 * decodeSymbol. decodeSymbol flips a fixed mask pattern and reads codeword bits in a two-column
 * zigzag, skipping modules marked in a version template. It then splits the codewords into
 * interleaved blocks, runs Reed-Solomon correction on each block and hands the data bytes to a
 * mode decoder. Any failing step makes the result null.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.cloning.ObjectCopier;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.diagnostics.Assert;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Box;
import com.aspose.barcode.internal.geometry3.Edge;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Preprocessor;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.RasterLine;
import com.aspose.barcode.internal.geometry3.Sampler;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.imaging.Grid;
import com.aspose.barcode.internal.imaging.Polygon;
import com.aspose.barcode.internal.io.BitStream;
import com.aspose.barcode.internal.locating.Locator;
import com.aspose.barcode.internal.locating.Tracer;
import com.aspose.barcode.internal.locating.Transformer;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.qrdecode.ModeDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.barcode.internal.tables.MicroQrTables;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

class RectMicroQrDecoder {

    /**
     * Crops the detection box straight onto a grid of the version's module width by height with
     * scale factor 5, with no edge-based alignment, and decodes the inverted crop.
     */
    public static MicroQrInfo decode(Detection detection, Detection.Config config, BitMatrix bitmap) {
        int scaleFactor = 5;
        int moduleWidth = MicroQrTables.WIDTHS[config.version];
        int moduleHeight = MicroQrTables.HEIGHTS[config.version];
        BitMatrix cropped =
                ImageCropper.crop(new Box(detection.left, detection.top, detection.right, detection.bottom),
                        bitmap, moduleWidth, moduleHeight, scaleFactor, 1, 0, 0, true, true);
        return decodeSymbol(QrDecoder.invertMatrix(cropped), config);
    }

    /**
     * Edges of the crop are traced to find reference modules along the top and bottom rows, the
     * locator fits a polygon to that grid, and the crop is resampled through that polygon. If
     * decoding that image fails, the crop is traced along the same polygon instead. Null comes
     * back when no polygon is found or both attempts fail.
     */
    public static MicroQrInfo decodeRobust(Detection detection, Detection.Config config, BitMatrix bitmap) {
        final float DARK_THRESHOLD = 0.05f;
        final int MODULE_SIZE = 5;
        MicroQrInfo result = null;
        int moduleWidth = MicroQrTables.WIDTHS[config.version];
        int moduleHeight = MicroQrTables.HEIGHTS[config.version];
        BitMatrix cropped = ImageCropper.crop(
                new Box(detection.left, detection.top, detection.right, detection.bottom), bitmap, moduleWidth,
                moduleHeight, MODULE_SIZE, true);
        // The grid layout comes from detection.hint rather than config, and MODULE_SIZE is also
        // handed on as the largest run offset the tracer accepts.
        Grid mainGrid = sampleGrid(detection.hint, Preprocessor.extractEdges(cropped), MODULE_SIZE);
        Polygon poly = Locator.locate(mainGrid);
        if (poly == null) {
            return null;
        }
        BitMatrix image;
        image = Preprocessor.smooth(
                Transformer.sample(
                        Transformer.buildTransform(poly, 3.0, new Size(cropped.width, cropped.height)),
                        cropped, 0), DARK_THRESHOLD, 8);
        result = RectMicroQrDecoder.decodeSymbol(QrDecoder.invertMatrix(image), config);
        if (result != null) {
            return result;
        }
        // The second attempt reuses the same polygon, so only the sampling method changes.
        image = Preprocessor.smooth(Tracer.trace(cropped, poly, (byte) 0), DARK_THRESHOLD, 8);
        result = RectMicroQrDecoder.decodeSymbol(QrDecoder.invertMatrix(image), config);
        if (result != null) {
            return result;
        }
        return result;
    }

    /**
     * Binarizes the detection box on the module grid and smooths it before decoding, with no edge
     * tracing.
     */
    public static MicroQrInfo decodeBinarized(Detection detection, Detection.Config config, BitMatrix bitmap) {
        final float DARK_THRESHOLD = 0.05f;
        final int MODULE_SIZE = 5;
        int moduleWidth = MicroQrTables.WIDTHS[config.version];
        int moduleHeight = MicroQrTables.HEIGHTS[config.version];
        BitMatrix matrix = Preprocessor.smooth(Binarizer.binarize(
                new Box(detection.left, detection.top, detection.right, detection.bottom), bitmap, moduleWidth,
                moduleHeight, MODULE_SIZE, true), DARK_THRESHOLD, 8);
        return decodeSymbol(QrDecoder.invertMatrix(matrix), config);
    }

    /**
     * Builds a grid with one column per segment and two rows. Row 0 holds points traced along the
     * top module row, and row 1 holds points traced along the bottom row (module y = moduleHeight
     * - 1). Each entry pairs a module coordinate with the pixel position found for it. The
     * binarization level comes from Sampler over the whole bitmap, while the threshold argument is
     * passed on as the tracer's maximum offset. Returns null if either row can't be traced.
     */
    private static Grid sampleGrid(Detection.Config conf, BitMatrix bitmap, double threshold) {
        Grid grid;
        Vector2 p0;
        Line line;
        Vector2 hp;
        Grid hGrid;
        Vector2 vp;
        Grid vGrid;
        int moduleWidth = MicroQrTables.WIDTHS[conf.version];
        int moduleHeight = MicroQrTables.HEIGHTS[conf.version];
        byte threshold_ = Sampler.estimateThreshold(bitmap, new Quad(new Point(0, 0),
                new Point(bitmap.width - 1, 0), new Point(bitmap.width - 1, bitmap.height - 1),
                new Point(0, bitmap.height - 1)), 20);
        Segment[] segments = buildSegments(moduleWidth);
        grid = new Grid(segments.length, 2, true);
        p0 = new Vector2(1.5f, 1.5f);
        line = Geometry.createLine(0, p0);
        // Both rows are traced horizontally (angle 0); hp is a point 10000 units along the line
        // and serves only as the direction target.
        hp = Geometry.stepAlong(line.getAngle(), 10000, p0, new Vector2(100, 0), true);
        hGrid = traceSegments(p0, hp, line, segments, bitmap, 0, threshold_, threshold);
        if (hGrid == null) {
            return null;
        }
        for (int i = 0; i < grid.count; i++) {
            grid.set(i, 0, hGrid.get(i, 0));
        }
        // The bottom row is traced with an adjusted copy of the top-row segments.
        segments = RectMicroQrDecoder.adjustSegments(segments, moduleHeight);
        // the origin of the bottom row is copied into p0
        computeOrigin(bitmap, moduleHeight, threshold_, threshold).copyTo(p0);
        line = Geometry.createLine(0, p0);
        vp = Geometry.stepAlong(line.getAngle(), 10000, p0, new Vector2(100, 0), true);
        vGrid = traceSegments(p0, vp, line, segments, bitmap, moduleHeight - 1, threshold_, threshold);
        if (vGrid == null) {
            return null;
        }
        for (int i = 0; i < grid.count; i++) {
            grid.set(i, 1, vGrid.get(i, 0));
        }
        return grid;
    }

    /**
     * Works on a deep copy so the top-row segments stay unchanged. With 9 or more rows the first
     * segment shrinks to 3 modules and the next offset grows by 4, so the traced columns stay the
     * same: for first alignment column a, segmentEnd becomes 1 and the aligned start is 1 + 1 + (a
     * - 4) + 2 = a. The last segment becomes 5 modules with its offset reduced by 2, which still
     * reports column moduleWidth - 1.
     */
    private static Segment[] adjustSegments(Segment[] sgs, int moduleCount) {
        final int FIXED_OFFSET_RM = 4;
        final int FIXED_OFFSET_END = 2;
        Segment[] clone = Iterators
                .castArray(ObjectCopier.wrap((Object) sgs).deepClone(), Segment[].class);
        if (moduleCount >= 9) {
            clone[0].size = 3;
            clone[1].offset += FIXED_OFFSET_RM;
        }
        clone[clone.length - 1].size = 5;
        clone[clone.length - 1].offset -= FIXED_OFFSET_END;
        return clone;
    }

    /**
     * Finds where the bottom-row trace starts. Symbols under 13 rows use a fixed point 1.5 from
     * the left and 3.5 above the bottom edge. Taller symbols trace down the left column with a
     * 7-module segment, then a 3-module segment at offset moduleCount - 10 (5 for 15 rows), and
     * the traced position of that second segment is returned. A failed trace falls back to the
     * fixed point.
     */
    private static Vector2 computeOrigin(BitMatrix bitmap, int moduleCount, byte threshold, double maxOffset) {
        final float CELL_CENTER = 1.5f;
        final float DIST_BOTTOM = 3.5f;
        final int ALIGN_PATTERN = 3;
        final int DIST_TO_ALIGN = 7;
        Grid hGrid;
        if (moduleCount < 13) {
            return new Vector2(CELL_CENTER, bitmap.height - DIST_BOTTOM);
        }
        int lastSize = moduleCount - DIST_TO_ALIGN - ALIGN_PATTERN;
        Segment[] segments = {new Segment(DIST_TO_ALIGN, 0), new Segment(ALIGN_PATTERN, lastSize)};
        Vector2 p0 = new Vector2(CELL_CENTER, CELL_CENTER);
        Line yAxis = Geometry.createLine(Math.PI / 2, p0);
        Vector2 vp = Geometry.stepAlong(yAxis.getAngle(), 10000, p0, new Vector2(0, 100), true);
        hGrid = traceSegments(p0, vp, yAxis, segments, bitmap, 0, threshold, maxOffset);
        if (hGrid == null) {
            return new Vector2(CELL_CENTER, bitmap.height - DIST_BOTTOM);
        }
        return hGrid.get(1, 0).vector;
    }

    /**
     * Turns the alignment column list for a symbol width into tracing segments. The first segment
     * is 7 modules wide and each later one 3 modules, ending with one for the right edge column.
     * Each offset is the gap from the previous column, chosen so traceSegments' aligned start
     * lands on the column itself: for first column a the offset is a - 3 - 5, and 5 + 1 + (a - 8)
     * + 2 = a. Widths other than the six listed use the first table row.
     */
    private static Segment[] buildSegments(int moduleCount) {
        Segment[] segments;
        List<Integer> alignmentOffsets = null;
        switch (moduleCount) {
            case 27:
                alignmentOffsets = Arrays.stream(MicroQrTables.ALIGNMENT[0]).boxed().collect(Collectors.toList());
                break;
            case 43:
                alignmentOffsets = Arrays.stream(MicroQrTables.ALIGNMENT[1]).boxed().collect(Collectors.toList());
                break;
            case 59:
                alignmentOffsets = Arrays.stream(MicroQrTables.ALIGNMENT[2]).boxed().collect(Collectors.toList());
                break;
            case 77:
                alignmentOffsets = Arrays.stream(MicroQrTables.ALIGNMENT[3]).boxed().collect(Collectors.toList());
                break;
            case 99:
                alignmentOffsets = Arrays.stream(MicroQrTables.ALIGNMENT[4]).boxed().collect(Collectors.toList());
                break;
            case 139:
                alignmentOffsets = Arrays.stream(MicroQrTables.ALIGNMENT[5]).boxed().collect(Collectors.toList());
                break;
            default: {
                alignmentOffsets = Arrays.stream(MicroQrTables.ALIGNMENT[0]).boxed().collect(Collectors.toList());
                break;
            }
        }
        int finderPatternWidth = 7;
        // Bracketing the list with 0 and moduleCount - 1 lets the gaps cover the left edge and the
        // right edge column.
        alignmentOffsets.add(0, 0);
        alignmentOffsets.add(moduleCount - 1);
        segments = new Segment[alignmentOffsets.size()];
        segments[0] = new Segment(finderPatternWidth, 0);
        for (int i = 1; i < alignmentOffsets.size(); i++) {
            segments[i] = new Segment(3, alignmentOffsets.get(i) - alignmentOffsets.get(i - 1) + 1 - 4);
        }
        segments[1].offset -= 5;
        // The extra -1 makes the last reported column, aligned start - 2 + 3, equal moduleCount -
        // 1.
        segments[segments.length - 1].offset -= 1;
        return segments;
    }

    /**
     * Walks the segments along line from p0 at 5 units per module and places one grid entry per
     * segment at module row y, with entry 0 being p0 at column 0. For each later segment, a search
     * edge starts where the previous run began and extends 1.1 times the expected distance.
     * RunTracer then picks the run whose index equals the segment's offset. Inner segments record
     * that run's midpoint at module column alignedSegmentStart. The last segment records a point
     * 3.5 units along the line from the run's end. Returns null as soon as any trace fails.
     */
    private static Grid traceSegments(Vector2 p0, Vector2 p1, Line line, Segment[] segments, BitMatrix bitmap,
                                       int y, byte threshold, double maxOffset) {
        Grid grid = new Grid(segments.length, 1, true);
        final int TICK_SIZE = 5;
        final double TICK_GAP_FACTOR = 1.1;
        grid.get(0, 0).point = new Point(0, y);
        p0.copyTo(grid.get(0, 0).vector);
        int segmentEnd = segments[0].size - 2;
        // The first search starts size - 2 modules from p0; for a 7-module first segment that is 5
        // modules, or 25 units.
        Vector2 tp = Geometry.stepAlong(line, (segmentEnd) * TICK_SIZE, p0, p1, true);
        for (int i = 1; i < segments.length; i++) {
            int start = segmentEnd + 1 + segments[i].offset;
            int end = start + segments[i].size + 1;
            int alignedSegmentStart = segmentEnd + 1 + segments[i].offset + 2;
            int from = segments[i].offset;
            Vector2 sp = tp.copy();
            // Example: a 3-module segment with offset o after segmentEnd 5 gives end = 5 + 1 + o +
            // 3 + 1, so the search length is (o + 5) * 5 * 1.1 units.
            Vector2 exp = Geometry.stepAlong(line, (end - segmentEnd) * TICK_SIZE * TICK_GAP_FACTOR, tp, p0,
                    false);
            RunTracer runTracer = RunTracer.trace(new Edge(sp, exp), bitmap, threshold, true, from, segments[i].size,
                    maxOffset);
            if (runTracer == null) {
                return null;
            }
            Point ps = RasterLine.pointAt(runTracer.line.start, runTracer.line.end, runTracer.runs.get(from).offset);
            Point pe = RasterLine.pointAt(runTracer.line.start, runTracer.line.end,
                    runTracer.runs.get(from).offset + runTracer.runs.get(from).length);
            Vector2 s = Point.toVector(ps);
            Vector2 e = Point.toVector(pe);
            // the next segment is searched from the start of this one
            s.copyTo(tp);
            // segmentEnd now names the module column just recorded, so the next offset is measured
            // from it.
            segmentEnd = alignedSegmentStart;
            if (i != segments.length - 1) {
                Vector2 middle = Geometry.midpoint(s, e);
                grid.get(i, 0).point = new Point(alignedSegmentStart, y);
                middle.copyTo(grid.get(i, 0).vector);
            } else {
                float innerTipTail = 3.5f;
                Vector2 tipTail = Geometry.stepAlong(line, innerTipTail, e, p0, true);
                // The last entry's column is alignedSegmentStart - 2 + size, the right end of its
                // run.
                grid.get(i, 0).point = new Point(alignedSegmentStart - 2 + segments[i].size, y);
                tipTail.copyTo(grid.get(i, 0).vector);
            }
        }
        return grid;
    }

    /**
     * Sets to 1 every cell in rows y to y + h - 1 and columns x to x + w - 1, taking arguments in
     * row, column, height, width order. Nothing is clipped, so a rectangle reaching past the
     * matrix raises ArrayIndexOutOfBoundsException.
     */
    private static void fillRect(BitMatrix image, int y, int x, int h, int w) {
        int x2 = x + w;
        int y2 = y + h;
        byte[] data = image.data;
        int stride = image.width;
        for (int i = y; i < y2; i++) {
            for (int j = x; j < x2; j++) {
                data[i * stride + j] = 1;
            }
        }
    }

    /**
     * Marks with 1 every module that readCodewords must skip. These are the top-left block (8 by
     * 8, or 7 rows by 8 when the symbol is 7 rows tall), a 5 by 5 bottom-right block and all four
     * border lines. Single modules at (1, H - 2) and (W - 2, 1) are marked too, as are fixed areas
     * beside both corner blocks. Each alignment column gets a 3 by 3 block at top and at bottom
     * plus the whole column.
     */
    private static BitMatrix createTemplate(int version) {
        final int FINDER_PATTERN = 7;
        final int FINDER_SIZE_NE = 3;
        final int FINDER_SIZE = 5;
        final int UNALIGNED_FINDER_SIZE = 2;
        final int UNALIGNED_FINDER_OFFSET = 1;
        int moduleWidth = MicroQrTables.WIDTHS[version];
        int moduleHeight = MicroQrTables.HEIGHTS[version];
        BitMatrix mat = new BitMatrix(moduleWidth, moduleHeight);
        if (moduleHeight == FINDER_PATTERN) {
            fillRect(mat, 0, 0, FINDER_PATTERN, 8);
        } else {
            fillRect(mat, 0, 0, 8, 8);
        }
        fillRect(mat, moduleHeight - FINDER_SIZE, moduleWidth - FINDER_SIZE, FINDER_SIZE, FINDER_SIZE);
        fillRect(mat, 0, 0, moduleHeight, 1);
        fillRect(mat, 0, moduleWidth - 1, moduleHeight, 1);
        fillRect(mat, 0, 0, 1, moduleWidth);
        fillRect(mat, moduleHeight - 1, 0, 1, moduleWidth);
        fillRect(mat, moduleHeight - UNALIGNED_FINDER_SIZE, UNALIGNED_FINDER_OFFSET, UNALIGNED_FINDER_OFFSET,
                UNALIGNED_FINDER_OFFSET);
        fillRect(mat, UNALIGNED_FINDER_OFFSET, moduleWidth - UNALIGNED_FINDER_SIZE, UNALIGNED_FINDER_OFFSET,
                UNALIGNED_FINDER_OFFSET);
        // Rows 1 to 5 of columns 8 to 10, and rows 1 to 3 of column 11.
        fillRect(mat, 1, 8, 5, 3);
        fillRect(mat, 1, 11, 3, 1);
        // Rows H - 6 to H - 2 of columns W - 8 to W - 6, and row H - 6 of columns W - 5 to W - 3.
        fillRect(mat, moduleHeight - 6, moduleWidth - 8, 5, 3);
        fillRect(mat, moduleHeight - 6, moduleWidth - 5, 1, 3);
        int[] offsets = null;
        switch (moduleWidth) {
            case 27:
                offsets = MicroQrTables.ALIGNMENT[0];
                break;
            case 43:
                offsets = MicroQrTables.ALIGNMENT[1];
                break;
            case 59:
                offsets = MicroQrTables.ALIGNMENT[2];
                break;
            case 77:
                offsets = MicroQrTables.ALIGNMENT[3];
                break;
            case 99:
                offsets = MicroQrTables.ALIGNMENT[4];
                break;
            case 139:
                offsets = MicroQrTables.ALIGNMENT[5];
                break;
            default:
                offsets = MicroQrTables.ALIGNMENT[0];
                break;
        }
        for (int i = 0; i < offsets.length; i++) {
            fillRect(mat, 0, offsets[i] - 1, FINDER_SIZE_NE, FINDER_SIZE_NE);
            fillRect(mat, moduleHeight - FINDER_SIZE_NE, offsets[i] - 1, FINDER_SIZE_NE, FINDER_SIZE_NE);
            fillRect(mat, 0, offsets[i], moduleHeight, 1);
        }
        return mat;
    }

    /**
     * Flips, in place, each module where row / 2 + column / 3 is even. For example (x 0, y 1)
     * gives 0 and is flipped, while (x 3, y 0) gives 1 and is kept. The flip keeps only the lowest
     * bit, so cells are expected to hold 0 or 1.
     */
    private static void applyMask(BitMatrix image) {
        byte[] data = image.data;
        int stride = image.width;
        final int MASK_WIDTH = 2;
        final int MASK_HEIGHT = 3;
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                if ((y / MASK_WIDTH + x / MASK_HEIGHT) % 2 == 0) {
                    data[y * stride + x] = (byte) ((~(data[y * stride + x] & 0xFF)) & 1);
                }
            }
        }
    }

    /**
     * Works on a copy so the caller's matrix is not masked. Bits are packed most significant
     * first, and every 8 read modules become one byte in column-pair order. Rows 0 and H - 1 are
     * never read, and bits left after the last full byte are dropped.
     */
    private static byte[] readCodewords(BitMatrix image, int version) {
        final int BLOCK_SIZE = 8;
        image = new BitMatrix(image);
        applyMask(image);
        BitMatrix tmpl = createTemplate(version);
        int moduleWidth = MicroQrTables.WIDTHS[version];
        int moduleHeight = MicroQrTables.HEIGHTS[version];
        int dy = -1;
        int x = moduleWidth - 2;
        int y = moduleHeight - 2;
        int buf = 0;
        int rem = 0;
        byte[] dst = new byte[MicroQrTables.TOTAL_CODEWORDS[version]];
        int pdst = 0;
        // walks two-module columns from right to left, alternating upwards and downwards
        while (x > 1) {
            int xShift = 2;
            // Stays within rows 1 to H - 2; in each row the right column of the pair is read
            // before the left.
            while ((y >= 1) && (y < moduleHeight - 1)) {
                for (int col = 0; col < xShift; col++) {
                    int column = x - col;
                    if (0 != (tmpl.get(column, y) & 0xFF)) {
                        continue;
                    }
                    rem++;
                    buf <<= 1;
                    if ((image.get(column, y) & 0xFF) == 1) {
                        buf |= 1;
                    }
                    if (rem == BLOCK_SIZE) {
                        dst[pdst++] = (byte) (buf);
                        rem = 0;
                        buf = 0;
                    }
                }
                y += dy;
            }
            // Leaving the row range puts y one step outside, so reversing dy and stepping once
            // returns it to the edge row: after an upward pass ends at y 0, dy becomes 1 and y
            // becomes 1.
            dy = -dy;
            y += dy;
            // Starting at W - 2 and stepping by 2, the last pair read starts at column 2 or 3
            // depending on W's parity.
            x -= xShift;
        }
        return dst;
    }

    /**
     * Runs this version's mode decoder over the corrected data bytes and fills in only the text; a
     * null TextBuilder yields null.
     */
    private static MicroQrInfo decodeText(byte[] codewords, int version) {
        MicroQrInfo result = new MicroQrInfo();
        TextBuilder text = new ModeDecoder(version).decode(new BitStream(codewords, false));
        if (text == null) {
            return null;
        }
        result.text = text.toString();
        return result;
    }

    /**
     * Uses Reed-Solomon mode 2 for every block. An ecLevel of 0 maps to LEVEL_M and 1 to LEVEL_H;
     * any other value leaves errorLevel as MicroQrInfo initializes it.
     */
    private static MicroQrInfo decodeSymbol(BitMatrix image, Detection.Config config) {
        byte[] codewords = readCodewords(image, config.version);
        codewords = correctBlocks(codewords, config.version, config.ecLevel, 2);
        if (codewords == null) {
            return null;
        }
        MicroQrInfo res = decodeText(codewords, config.version);
        if (res == null) {
            return null;
        }
        // Table indexes start at 0 while RectMicroQRVersion values start at 1.
        res.microVersion = RectMicroQRVersion.fromValue(config.version + 1);
        if (config.ecLevel == 0) {
            res.errorLevel = QRErrorLevel.LEVEL_M;
        } else if (config.ecLevel == 1) {
            res.errorLevel = QRErrorLevel.LEVEL_H;
        }
        return res;
    }

    /**
     * CODEWORDS_PER_BLOCK serves here as the check codewords per block, so what TOTAL_CODEWORDS
     * leaves after all blocks' check codewords is shared out as data. The first group gets
     * remaining / blocks rounded down. With secondBatch set, the result is one more when remaining
     * isn't a multiple of that count, else 0. Example: 53 total, 20 per block and 1 + 1 blocks
     * leave 13, giving 6 for the first group; 13 % 6 = 1, giving 7 for the second.
     */
    private static int computeBlockCount(int version, int ecLevel, boolean secondBatch) {
        int numDataCodewords = MicroQrTables.CODEWORDS_PER_BLOCK[version][ecLevel]
                * (MicroQrTables.BLOCKS_GROUP1[version][ecLevel] + MicroQrTables.BLOCKS_GROUP2[version][ecLevel]);
        int remaining = MicroQrTables.TOTAL_CODEWORDS[version] - numDataCodewords;
        int numBlocks = remaining
                / (MicroQrTables.BLOCKS_GROUP1[version][ecLevel] + MicroQrTables.BLOCKS_GROUP2[version][ecLevel]);
        if (secondBatch) {
            return (remaining % numBlocks != 0) ? numBlocks + 1 : 0;
        }
        return numBlocks;
    }

    /**
     * Deinterleaves codewords into blocks whose arrays hold data followed by check codewords. Data
     * bytes are dealt one per block in turn for the short length, then one extra byte goes to each
     * long block, then check bytes are dealt the same way, shifted by one in long blocks. With
     * blocks of 26 and 27 bytes (6 and 7 data, 20 check), 12 bytes fill positions 0 to 5 and one
     * fills position 6 of the long block. Then 40 check bytes fill 6 to 25 and 7 to 26, 53 in all.
     */
    private static QrDecoder.DataBlock[] splitBlocks(byte[] codewords, int version, int ecLevel) {
        int numTotalCodewords = MicroQrTables.TOTAL_CODEWORDS[version];
        Assert.isTrue(codewords.length == numTotalCodewords);
        int groupIdx = 0;
        QrDecoder.DataBlock[] blocks = new QrDecoder.DataBlock
                [MicroQrTables.BLOCKS_GROUP1[version][ecLevel] + MicroQrTables.BLOCKS_GROUP2[version][ecLevel]];
        for (int i = 0; i < MicroQrTables.BLOCKS_GROUP1[version][ecLevel]; i++) {
            int numBlocks = computeBlockCount(version, ecLevel, false);
            int len = MicroQrTables.CODEWORDS_PER_BLOCK[version][ecLevel] + numBlocks;
            blocks[groupIdx++] = new QrDecoder.DataBlock(numBlocks, new byte[len]);
        }
        for (int i = 0; i < MicroQrTables.BLOCKS_GROUP2[version][ecLevel]; i++) {
            int numBlocks = computeBlockCount(version, ecLevel, true);
            int len = MicroQrTables.CODEWORDS_PER_BLOCK[version][ecLevel] + numBlocks;
            blocks[groupIdx++] = new QrDecoder.DataBlock(numBlocks, new byte[len]);
        }
        int shortBlockSize = blocks[0].blockData.length;
        int shortSizeStart;
        // Scans back while lengths differ from the first block's, then steps one further.
        // shortSizeStart thus ends as the first longer block, or blocks.length when all blocks are
        // equal; longer blocks are expected after shorter ones.
        for (shortSizeStart = blocks.length - 1;
             shortSizeStart >= 0 && blocks[shortSizeStart].blockData.length != shortBlockSize; shortSizeStart--) {
        }
        shortSizeStart++;
        // Data codewords in a short block, which is also the first position of the long blocks'
        // extra byte.
        int sizeULimit = shortBlockSize - MicroQrTables.CODEWORDS_PER_BLOCK[version][ecLevel];
        int src = 0;
        for (int i = 0; i < sizeULimit; i++) {
            for (int j = 0; j < blocks.length; j++) {
                blocks[j].blockData[i] = codewords[src++];
            }
        }
        for (int j = shortSizeStart; j < blocks.length; j++) {
            blocks[j].blockData[sizeULimit] = codewords[src++];
        }
        shortBlockSize = blocks[0].blockData.length;
        for (int k = sizeULimit; k < shortBlockSize; k++) {
            for (int i = 0; i < blocks.length; i++) {
                int iOffset = (i < shortSizeStart) ? 0 : 1;
                blocks[i].blockData[k + iOffset] = codewords[src++];
            }
        }
        return blocks;
    }

    /**
     * Corrects each block and concatenates only their data prefixes in block order. Returns null
     * for null input or as soon as any block fails; eccNum selects the decoder mode.
     */
    private static byte[] correctBlocks(byte[] codewords, int version, int ecLevel, int eccNum) {
        if (codewords == null) {
            return null;
        }
        QrDecoder.DataBlock[] blocks = splitBlocks(codewords, version, ecLevel);
        int n = 0;
        for (int i = 0; i < blocks.length; i++) {
            n += blocks[i].dataCodewords;
        }
        byte[] res = new byte[n];
        int pRes = 0;
        for (int i = 0; i < blocks.length; i++) {
            QrDecoder.DataBlock block = blocks[i];
            byte[] rawBytes = block.blockData;
            int numDataCodewords = block.dataCodewords;
            // The check codeword count is the block length minus its data count.
            byte[] out = reedSolomonCorrect(rawBytes, rawBytes.length - numDataCodewords, eccNum);
            if (out == null) {
                return null;
            }
            for (int j = 0; j < numDataCodewords; j++) {
                res[pRes++] = out[j];
            }
        }
        return res;
    }

    /**
     * Converts bytes to unsigned 0 to 255 ints for the decoder and back by truncation. Mode 0
     * returns the input unchanged and mode 1 uses the two-argument decode. Mode 2 and any other
     * value use the three-argument form with eccCount given twice. A null from the decoder yields
     * null.
     */
    private static byte[] reedSolomonCorrect(byte[] bytes, int eccCount, int mode) {
        GaloisField gf = GaloisField.getInstance();
        ReedSolomonDecoder rsdec = new ReedSolomonDecoder(gf);
        int[] in = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            in[i] = bytes[i] & 0xFF;
        }
        switch (mode) {
            case 0:
                break;
            case 1:
                in = rsdec.decode(in, eccCount);
                break;
            case 2:
                in = rsdec.decode(in, eccCount, eccCount);
                break;
            default:
                in = rsdec.decode(in, eccCount, eccCount);
                break;
        }
        if (in == null) {
            return null;
        }
        byte[] res = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            res[i] = (byte) (in[i]);
        }
        return res;
    }

    /**
     * A run to find while tracing. size is its length in modules, and offset is its module gap
     * from the previous reference column; traceSegments also uses offset as the index of the run
     * to take.
     */
    private static class Segment {
        public int size;
        public int offset;

        public Segment(int size, int offset) {
            this.size = size;
            this.offset = offset;
        }
    }
}
