/*
 * Reads a rectangular Micro QR symbol out of an image and returns its text, version and error
 * level. Each of the three entry points samples the area inside the symbol's four corners, inverts
 * the result and hands it to decodeMatrix, which reads it as one pixel per module. decodeMatrix
 * chains extractCodewords (unmask and zigzag read), interleaveBlocks (split into Reed-Solomon
 * blocks and correct them) and decodeText. Only decodeRobust first measures the alignment columns
 * along the top and bottom rows with buildPositions and tracePositions, so that its sampling can
 * follow the measured centres. Column and row counts come from BarcodeTables, indexed by
 * formatInfo.data.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.CellGrid;
import com.aspose.barcode.internal.bitmap.CellMatrix;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.eci.BitBuffer;
import com.aspose.barcode.internal.grid2.Binarization;
import com.aspose.barcode.internal.grid2.GridSampler;
import com.aspose.barcode.internal.grid2.GridUtils;
import com.aspose.barcode.internal.diagnostics.Contract;
import com.aspose.barcode.internal.ms.lang.Operators;
import com.aspose.barcode.internal.segment.SegmentDecoder;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MicroQrEncoder {
	/**
	 * pitch is the symbol's column count and size its row count, the same pair createSymbol uses
	 * for the width and height of its map.
	 */
	public static RectMicroQrInfo decode(MicroQrSymbol symbol, MicroQrSymbol.FormatInfo formatInfo, ByteBitmap bitmap) {
        int pitch = BarcodeTables.errorLimits[formatInfo.data];
        int size = BarcodeTables.dataBitWidths[formatInfo.data];
        CellCorners corners = new CellCorners(symbol.origin, symbol.topRight, symbol.bottomRight, symbol.bottomLeft);
        ByteBitmap symbolBitmap = BitmapUtils.renderProcessed(corners, bitmap, pitch, size, 5, 1, 0, 0, true, true);
        // Polarity is flipped before reading because extractCodewords counts a pixel value of 1 as
        // a one bit.
        ByteBitmap invertedSymbolBitmap = QrDecoder.invertMatrix(symbolBitmap);
        return decodeMatrix(invertedSymbolBitmap, formatInfo);
    }

    /**
     * Tries two samplings of one measured grid and returns the first that decodes; null means
     * buildMatrix gave no grid or both attempts failed.
     */
    public static RectMicroQrInfo decodeRobust(MicroQrSymbol symbol, MicroQrSymbol.FormatInfo formatInfo, ByteBitmap bitmap) {
        int pitch = BarcodeTables.errorLimits[formatInfo.data];
        int size = BarcodeTables.dataBitWidths[formatInfo.data];
        CellCorners corners = new CellCorners(symbol.origin, symbol.topRight, symbol.bottomRight, symbol.bottomLeft);
        ByteBitmap symbolBitmap = BitmapUtils.renderScaled(corners, bitmap, pitch, size, 5, true);

        // The binarized bitmap is used only to locate alignment columns; both attempts below
        // sample the unbinarized symbolBitmap.
        ByteBitmap adaptive = Binarizer.defaultAdaptiveBinarize(symbolBitmap);
        // maxDistance is passed unchanged to every ScoredCandidate.findBest call that
        // tracePositions makes.
        CellGrid positions = buildPositions(symbol.format, adaptive, 5.0);
        PixelBitmap gridMatrix = GridUtils.buildMatrix(positions);
        if (gridMatrix == null) {
            return null;
        }

        {
            // First attempt: interpolate a full grid from the measured centres, sample the gray
            // symbol on it, then binarize with the same 0.05 and 8 arguments that decodeBinarized
            // uses.
            CellMatrix bilinearGrid = Binarization.buildGridFromPoints(gridMatrix, 3.0, new SizeInt(symbolBitmap.width, symbolBitmap.height));
            ByteBitmap bilinearMatrix = Binarization.blurMatrix(bilinearGrid, symbolBitmap, 0);
            ByteBitmap adaptiveMatrix = Binarizer.adaptiveBinarizeDefault(bilinearMatrix, 0.05f, 8);
            ByteBitmap invertedSymbolBitmap = QrDecoder.invertMatrix(adaptiveMatrix);
            var info = decodeMatrix(invertedSymbolBitmap, formatInfo);
            if (info != null)
                return info;
        }
        {
            // Fallback: nearest-neighbour sampling at the measured grid points, otherwise handled
            // exactly like the first attempt.
            ByteBitmap nearestMatrix = GridSampler.sampleGridNearest(symbolBitmap, gridMatrix, (byte) 0);
            ByteBitmap adaptiveMatrix = Binarizer.adaptiveBinarizeDefault(nearestMatrix, 0.05f, 8);
            ByteBitmap invertedSymbolBitmap = QrDecoder.invertMatrix(adaptiveMatrix);
            var info = decodeMatrix(invertedSymbolBitmap, formatInfo);
            if (info != null)
                return info;
        }
        return null;
    }

    /**
     * Samples modules with SymbolSampler and binarizes before inverting; unlike decodeRobust it
     * uses no measured grid and makes a single attempt.
     */
    public static RectMicroQrInfo decodeBinarized(MicroQrSymbol symbol, MicroQrSymbol.FormatInfo formatInfo, ByteBitmap bitmap) {
        int pitch = BarcodeTables.errorLimits[formatInfo.data];
        int size = BarcodeTables.dataBitWidths[formatInfo.data];
        CellCorners corners = new CellCorners(symbol.origin, symbol.topRight, symbol.bottomRight, symbol.bottomLeft);
        ByteBitmap symbolBitmap = SymbolSampler.sampleModules(corners, bitmap, pitch, size, 5, true);
        ByteBitmap adaptiveBitmap = Binarizer.adaptiveBinarizeDefault(symbolBitmap, 0.05f, 8);
        ByteBitmap invertedSymbolBitmap = QrDecoder.invertMatrix(adaptiveBitmap);
        return decodeMatrix(invertedSymbolBitmap, formatInfo);
    }

    /**
     * Returns a grid with one column per segment and two rows: row 0 holds the centres traced
     * along the top row, row 1 those along the bottom row, each cell pairing a module position
     * with a pixel point. Null as soon as either trace fails. One threshold, taken over the whole
     * bitmap, serves both traces.
     */
    public static CellGrid buildPositions(MicroQrSymbol.FormatInfo formatInfo, ByteBitmap adaptive, double maxDistance) {
        int size = BarcodeTables.errorLimits[formatInfo.data];
        int size2 = BarcodeTables.dataBitWidths[formatInfo.data];
        byte threshold = Binarizer2.windowThreshold(adaptive, new Corners(new PointInt(0, 0), new PointInt(adaptive.width - 1, 0), new PointInt(adaptive.width - 1, adaptive.height - 1), new PointInt(0, adaptive.height - 1)), 20);

        Segment[] segments = buildSegments(size);

        CellGrid positions = new CellGrid(segments.length, 2, true);
        CellGrid pair = null;

        // The top trace starts 1.5 pixels in from the top-left corner and runs at angle 0 towards
        // a point 10000 pixels away, so the search line spans the full width.
        PointFloat from = new PointFloat(1.5f, 1.5f);
        Line line = GeometryUtil.lineAtAngle(0, from);
        PointFloat to = GeometryUtil.chordEndpoint(line.getAngle(), 10000.0, from, new PointFloat(100, 0), true);
        pair = tracePositions(from, to, line, segments, adaptive, 0, threshold, maxDistance);
        if (pair == null)
            return null;

        // positions and pair have the same width because both are sized from segments.length.
        for (int x = 0; x < positions.width; x++) {
            positions.setCell(x, 0, pair.getCell(x, 0));
        }

        adjustSegments(segments, size2);

        // The bottom trace starts wherever computeAnchor puts it, written into the existing from
        // point, and records its cells at module row size2 - 1.
        computeAnchor(adaptive, size2, threshold, maxDistance).copyTo(from);

        line = GeometryUtil.lineAtAngle(0, from);
        to = GeometryUtil.chordEndpoint(line.getAngle(), 10000.0, from, new PointFloat(100, 0), true);
        pair = tracePositions(from, to, line, segments, adaptive, size2 - 1, threshold, maxDistance);
        if (pair == null)
            return null;

        for (int x = 0; x < positions.width; x++) {
            positions.setCell(x, 1, pair.getCell(x, 0));
        }

        return positions;
    }

    /**
     * Reshapes segments for the bottom row: with nine or more rows the first pattern becomes 3
     * wide and the next gap grows by 4; the last pattern always becomes 5 wide with a gap 2
     * shorter, so (3, 10) turns into (5, 8). The changes go to the elements of the cloned array,
     * which is returned.
     */
    public static Segment[] adjustSegments(Segment[] segments, int sizeR) {
        Segment[] adjusted = Operators.castTo(ArrayBase.wrap(segments).cloneArray(), Segment[].class);
        if (sizeR >= 9) {
            adjusted[0].bitWidth = 3;
            adjusted[1].count += 4;
        }
        adjusted[adjusted.length - 1].bitWidth = 5;
        adjusted[adjusted.length - 1].count -= 2;
        return adjusted;
    }

    /**
     * Symbols under 13 rows use a fixed start 1.5 pixels from the left and 3.5 from the bottom.
     * Taller ones trace downward from the top-left past the 7-wide finder and a gap of sizeR - 10
     * modules, and take the point recorded for the 3-wide pattern there, falling back to the fixed
     * start if that trace fails.
     */
    public static PointFloat computeAnchor(ByteBitmap adaptive, int sizeR, byte threshold, double maxDistance) {
        if (sizeR < 13) {
            return new PointFloat(1.5f, adaptive.height - 3.5f);
        }

        Segment[] anchorSegments = new Segment[]{
                new Segment(7, 0),
                new Segment(3, sizeR - 10),
        };
        PointFloat from = new PointFloat(1.5f, 1.5f);
        Line line = GeometryUtil.lineAtAngle(Math.PI / 2, from);
        PointFloat to = GeometryUtil.chordEndpoint(line.getAngle(), 10000.0, from, new PointFloat(0, 100), true);
        CellGrid pair = tracePositions(from, to, line, anchorSegments, adaptive, 0, threshold, maxDistance);
        if (pair == null)
            return new PointFloat(1.5f, adaptive.height - 3.5f);

        return pair.getCell(1, 0).value;
    }

    /**
     * Turns the alignment column table for a width of sizeC into search segments; widths not
     * listed fall back to the first table.
     */
    public static Segment[] buildSegments(int sizeC) {
        int[] fragmentWidths = null;
        switch (sizeC) {
            case 27:
                fragmentWidths = BarcodeTables.lengthTables[0];
                break;
            case 43:
                fragmentWidths = BarcodeTables.lengthTables[1];
                break;
            case 59:
                fragmentWidths = BarcodeTables.lengthTables[2];
                break;
            case 77:
                fragmentWidths = BarcodeTables.lengthTables[3];
                break;
            case 99:
                fragmentWidths = BarcodeTables.lengthTables[4];
                break;
            case 139:
                fragmentWidths = BarcodeTables.lengthTables[5];
                break;
            default:
                fragmentWidths = BarcodeTables.lengthTables[0];
        }
        // 对齐列的位置，前后加上两端边界
        List<Integer> registerWidths = Arrays.stream(fragmentWidths).boxed().collect(Collectors.toList());
        // 0 and sizeC - 1 are added as outer bounds, so every column gets a gap on both sides.
        registerWidths.add(0, 0);
        registerWidths.add(sizeC - 1);

        List<Segment> segments = new ArrayList<>();
        segments.add(new Segment(7, 0));
        // Each gap between consecutive bounds becomes a 3-wide pattern preceded by (gap - 3)
        // modules; for a table holding only 12 and sizeC 27 the bounds are [0, 12, 26] and the
        // segments (7, 0), (3, 9), (3, 11).
        for (int i = 1; i < registerWidths.size(); i++) {
            segments.add(new Segment(3, registerWidths.get(i) - registerWidths.get(i - 1) - 3));
        }
        // The second segment's gap is cut by 5 and the last one's by 1, giving (3, 4) and (3, 10)
        // in the example above.
        segments.get(1).count -= 5;
        segments.get(segments.size() - 1).count--;
        return segments.toArray(new Segment[segments.size()]);
    }

    /**
     * Walks along centerLine from start, finding each segment's pattern in turn, and returns a
     * one-row grid at module row y whose cell 0 is start itself at column 0. Pixel distances
     * assume 5 pixels per module. Each search starts where the previous pattern was found, so one
     * miss returns null for the whole row.
     */
    public static CellGrid tracePositions(PointFloat start, PointFloat direction, Line centerLine, Segment[] segments, ByteBitmap adaptive, int y, byte threshold, double maxDistance) {
        CellGrid positions = new CellGrid(segments.length, 1, true);
        positions.getCell(0, 0).position = new PointInt(0, y);
        start.copyTo(positions.getCell(0, 0).value);
        // cur is the module column reached so far; the search origin prev lies 5 * cur pixels
        // along the line.
        int cur = segments[0].bitWidth - 2;
        PointFloat prev = GeometryUtil.chordEndpoint(centerLine, (double) (5 * cur), start, direction, true);
        for (int i = 1; i < segments.length; i++) {
            int next = cur + 1;
            Segment segment = segments[i];
            // Example with segments (7, 0) then (3, 9): cur = 5, next = 6, currentOffset = 6 + 9 +
            // 3 + 1 = 19, x = 15, nextOffset = 17, and the search covers (19 - 5) * 5 * 1.1 = 77
            // pixels, a tenth more than that span.
            int currentOffset = next + segment.count + segment.bitWidth + 1;
            int x = next + segments[i].count;
            int nextOffset = x + 2;
            PointFloat at = prev.copy();
            double length = (currentOffset - cur) * 5 * 1.1;
            PointFloat to = GeometryUtil.chordEndpoint(centerLine, length, prev, start, false);
            LineSegment line = new LineSegment(at, to);
            ScoredCandidate candidate = ScoredCandidate.findBest(line, adaptive, threshold, true, segments[i].count, (double) segments[i].bitWidth, maxDistance);
            if (candidate == null)
                return null;

            PointFloat mid;
            // a and b are the ends of the sample whose index equals the segment's count; a becomes
            // the origin of the next search.
            PointFloat a = PointInt.toFloatPoint(LineSampler.pointAlongLine(candidate.pair.from, candidate.pair.to, candidate.samples.get(segments[i].count).start));
            PointFloat b = PointInt.toFloatPoint(LineSampler.pointAlongLine(candidate.pair.from, candidate.pair.to, candidate.samples.get(segments[i].count).start + candidate.samples.get(segments[i].count).length));
            a.copyTo(prev);
            // Inner patterns record their midpoint at module column nextOffset; the last records a
            // point 3.5 pixels from b at column x + bitWidth.
            if (i != segments.length - 1) {
                mid = GeometryUtil.midpoint(a, b);
                positions.getCell(i, 0).position = new PointInt(nextOffset, y);
                mid.copyTo(positions.getCell(i, 0).value);
            } else {
                mid = GeometryUtil.chordEndpoint(centerLine, 3.5d, b, start, true);
                positions.getCell(i, 0).position = new PointInt(x + segments[i].bitWidth, y);
                mid.copyTo(positions.getCell(i, 0).value);
            }
            cur = nextOffset;
        }
        return positions;
    }

    /**
     * Sets to 1 each cell in rows sY to sY + height - 1 and columns sX to sX + width - 1;
     * arguments are row-first. There is no clipping, so the rectangle must lie inside the matrix.
     */
    public static void fillRect(ByteBitmap matrix, int sY, int sX, int height, int width) {
        int endY = sY + height;
        int endX = sX + width;
        byte[] bits = matrix.pixels;
        int matrixWidth = matrix.width;

        for (int cy = sY; cy < endY; cy++) {
            for (int cx = sX; cx < endX; cx++) {
                bits[cy * matrixWidth + cx] = 1;
            }
        }
    }

    /**
     * Builds the function-pattern map for a version: a sizeC by sizeR bitmap where 1 marks cells
     * that hold no data; extractCodewords reads only cells left at 0.
     */
    public static ByteBitmap createSymbol(int version) {
        int sizeC = BarcodeTables.errorLimits[version];
        int sizeR = BarcodeTables.dataBitWidths[version];

        ByteBitmap bitMatrix = new ByteBitmap(sizeC, sizeR);

        // insert finder patterns

        // 上方
        if (sizeR == 7) {
            // On 7-row symbols the top-left block covers all 7 rows, otherwise 8; it is always 8
            // columns wide.
            fillRect(bitMatrix, 0, 0, 7, 8);
        } else {
            fillRect(bitMatrix, 0, 0, 8, 8);
        }

        fillRect(bitMatrix, sizeR - 5, sizeC - 5, 5, 5);

        // insert timing
        fillRect(bitMatrix, 0, 0, sizeR, 1);
        fillRect(bitMatrix, 0, sizeC - 1, sizeR, 1);

        // With the two edge columns above, all four borders are reserved, which is why the read
        // loop stays off the outer rows and columns.
        fillRect(bitMatrix, 0, 0, 1, sizeC);
        fillRect(bitMatrix, sizeR - 1, 0, 1, sizeC);

        // Single cells next to the bottom-left and top-right corners.
        fillRect(bitMatrix, sizeR - 2, 1, 1, 1);
        fillRect(bitMatrix, 1, sizeC - 2, 1, 1);

        // insert alignment
        fillRect(bitMatrix, 1, 8, 5, 3);
        // Together with the block above (rows 1 to 5, columns 8 to 10) this reserves column 11 in
        // rows 1 to 3.
        fillRect(bitMatrix, 1, 11, 3, 1);

        // A similar area beside the bottom-right pattern: rows sizeR - 6 to sizeR - 2 in columns
        // sizeC - 8 to sizeC - 6, then row sizeR - 6 in columns sizeC - 5 to sizeC - 3.
        fillRect(bitMatrix, sizeR - 6, sizeC - 8, 5, 3);
        fillRect(bitMatrix, sizeR - 6, sizeC - 5, 1, 3);

        // 各对齐列的横向位置
        int[] lengthTable = null;
        // Same width-to-table choice as buildSegments, including the fallback to the first table.
        switch (sizeC) {
            case 27:
                lengthTable = BarcodeTables.lengthTables[0];
                break;
            case 43:
                lengthTable = BarcodeTables.lengthTables[1];
                break;
            case 59:
                lengthTable = BarcodeTables.lengthTables[2];
                break;
            case 77:
                lengthTable = BarcodeTables.lengthTables[3];
                break;
            case 99:
                lengthTable = BarcodeTables.lengthTables[4];
                break;
            case 139:
                lengthTable = BarcodeTables.lengthTables[5];
                break;
            default:
                lengthTable = BarcodeTables.lengthTables[0];
        }

        // Each entry is an alignment column: 3 by 3 blocks centred on it at the top and bottom
        // edges, plus the full column.
        for (int i = 0; i < lengthTable.length; i++) {
            fillRect(bitMatrix, 0, lengthTable[i] - 1, 3, 3);
            fillRect(bitMatrix, sizeR - 3, lengthTable[i] - 1, 3, 3);
            fillRect(bitMatrix, 0, lengthTable[i], sizeR, 1);
        }

        return bitMatrix;
    }

    /**
     * Unmasks in place, flipping cells where (y / 2 + x / 3) is even with integer division: (x 0,
     * y 0) flips, (x 3, y 0) gives 1 and stays, (x 3, y 2) gives 2 and flips. Function cells flip
     * too, but extractCodewords skips them.
     */
    public static void applyMask(ByteBitmap bitMatrix) {
        byte[] pixels = bitMatrix.pixels;
        int width = bitMatrix.width;
        int height = bitMatrix.height;

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                if ((y / 2 + x / 3) % 2 == 0) {
                    // Taking the low bit of the complement turns 1 into 0 and 0 into 1.
                    pixels[y * width + x] = (byte) ((0xff & ~(pixels[y * width + x])) & 1);
                }
            }
        }
    }

    /**
     * Reads data bits into ecWeights[version] bytes, most significant bit first, taking columns in
     * pairs from the right edge inward, right column before left, in a zigzag that reverses at
     * each pair and skips every cell set in createSymbol's map. Bits after the last full byte are
     * dropped.
     */
    public static byte[] extractCodewords(ByteBitmap bitMatrix, int version) {
        ByteBitmap masked = new ByteBitmap(bitMatrix);
        applyMask(masked);

        ByteBitmap mask = createSymbol(version);

        int sizeC = BarcodeTables.errorLimits[version];
        int sizeR = BarcodeTables.dataBitWidths[version];

        // Reading starts at column sizeC - 2, row sizeR - 2, just inside the bottom-right border,
        // moving up.
        int dir = -1;
        int x = sizeC - 2;
        int y = sizeR - 2;
        int total = 0;
        int readBytes = 0;

        byte[] result = new byte[BarcodeTables.ecWeights[version]];
        int readerByteOffset = 0;

        // Read data blocks.
        while (x > 1) {
            while (y >= 1 && y < sizeR - 1) {
                for (int i = 0; i < 2; i++) {
                    int xx = x - i;
                    if ((0xFF & mask.getPixel(xx, y)) == 0) {
                        ++readBytes;
                        total <<= 1;
                        if ((0xFF & masked.getPixel(xx, y)) == 1) {
                            total |= 1;
                        }
                        if (readBytes == 8) {
                            result[readerByteOffset++] = (byte) total;
                            readBytes = total = 0;
                        }
                    }
                }
                y += dir;
            }

            // The inner loop leaves y on a border row (0 or sizeR - 1); reversing dir and stepping
            // once returns it to row 1 or sizeR - 2 for the next pair.
            dir = -dir;
            y += dir;
            x -= 2;
        }

        return result;
    }

    /**
     * Only content is filled in here; null when the SegmentDecoder rejects the bit stream.
     */
    public static RectMicroQrInfo decodeText(byte[] codewords, int version) {
        RectMicroQrInfo info = new RectMicroQrInfo();

        SegmentDecoder sd = new SegmentDecoder(version);
        StringBuilder sb = sd.decode(new BitBuffer(codewords, false));
        if (sb == null)
            return null;

        info.content = sb.toString();

        return info;
    }

    /**
     * Any stage returning null makes the whole decode return null; formatInfo.variant selects both
     * the block table and the error level.
     */
    public static RectMicroQrInfo decodeMatrix(ByteBitmap bitMatrix, MicroQrSymbol.FormatInfo formatInfo) {
        final RectMicroQrInfo info;

        byte[] codewords = extractCodewords(bitMatrix, formatInfo.data);

        // Strength 2 selects decodeVerified in applyReedSolomon.
        codewords = interleaveBlocks(codewords, formatInfo.data, formatInfo.variant, 2);
        if (codewords == null)
            return null;

        info = decodeText(codewords, formatInfo.data);
        if (info == null)
            return null;

        // The public version value is one more than the table index.
        info.version = RectMicroQRVersion.fromValue(formatInfo.data + 1);

        // Variant 0 maps to level M and 1 to level H; any other value leaves errorLevel unset
        // here.
        switch (formatInfo.variant) {
            case 0:
                info.errorLevel = QRErrorLevel.LEVEL_M;
                break;
            case 1:
                info.errorLevel = QRErrorLevel.LEVEL_H;
                break;
        }

        return info;
    }

    /**
     * Shorter blocks get rem / blocks data bytes. Longer ones get one more, or 0 when rem divides
     * evenly by the block count.
     */
    public static int getBlockLength(int version, int group, boolean large) {
        // c and d count the two block kinds and e is the error-correction bytes per block.
        // Example: 33 codewords with c = 1, d = 1, e = 12 gives rem = 9 and avg = 4, so short
        // blocks carry 4 data bytes and long ones 5.
        int c = BarcodeTables.pairTableC[version][group];
        int d = BarcodeTables.pairTableD[version][group];
        int e = BarcodeTables.pairTableE[version][group];
        int bitCount = e * (c + d);
        int goodBits = BarcodeTables.ecWeights[version];
        int rem = goodBits - bitCount;
        int countOfBlocks = c + d;
        int avg = rem / countOfBlocks;
        return large ? (rem % countOfBlocks == 0 ? 0 : (avg + 1)) : avg;
    }

    /**
     * Reverses the interleaving: c short blocks come first, then d long ones. Data byte i of each
     * block is read in block order, then each long block's extra data byte, then the
     * error-correction bytes, again in block order. The stream must be exactly
     * ecWeights[formatData] bytes.
     */
    public static QrDecoder.DataBlock[] splitBlocks(byte[] codewords, int formatData, int group) {
        int bitCount = BarcodeTables.ecWeights[formatData];

        Contract.require(codewords.length == bitCount);

        int c = BarcodeTables.pairTableC[formatData][group];
        int d = BarcodeTables.pairTableD[formatData][group];
        QrDecoder.DataBlock[] blocks = new QrDecoder.DataBlock[c + d];
        int n = 0;
        for (int i = 0; i < c; i++) {
            blocks[i + n] = new QrDecoder.DataBlock(getBlockLength(formatData, group, false), new byte[BarcodeTables.pairTableE[formatData][group] + getBlockLength(formatData, group, false)]);
        }
        n += c;
        for (int i = 0; i < d; i++) {
            blocks[i + n] = new QrDecoder.DataBlock(getBlockLength(formatData, group, true), new byte[BarcodeTables.pairTableE[formatData][group] + getBlockLength(formatData, group, true)]);
        }
        n += d;
        int blockSize = blocks[0].codewords.length;
        // r ends just after the last block as long as block 0, which is the first long block when
        // both sizes occur and n when all blocks are equal.
        int r = n - 1;
        while (r >= 0 && (blocks[r].codewords.length != blockSize)) {
            r--;
        }
        r++;
        int dataSize = blockSize - BarcodeTables.pairTableE[formatData][group];
        int readerByteOffset = 0;
        for (int i = 0; i < dataSize; i++) {
            for (int j = 0; j < n; j++) {
                blocks[j].codewords[i] = codewords[readerByteOffset++];
            }
        }
        for (int j = r; j < n; j++) {
            blocks[j].codewords[dataSize] = codewords[readerByteOffset++];
        }
        blockSize = blocks[0].codewords.length;
        for (int i = dataSize; i < blockSize; i++) {
            for (int j = 0; j < n; j++) {
                // Error-correction bytes sit one index further in long blocks. In the 33-codeword
                // example, bytes 0 to 7 alternate between the blocks, byte 8 is the long block's
                // fifth data byte, and the remaining 24 alternate again.
                int iOffset = j < r ? i : i + 1;
                blocks[j].codewords[iOffset] = codewords[readerByteOffset++];
            }
        }
        return blocks;
    }

    /**
     * Splits the stream into blocks, corrects each, and concatenates only their data bytes in
     * block order; null on null input or when any block cannot be corrected.
     */
    public static byte[] interleaveBlocks(byte[] codewords, int formatData, int group, int strength) {
        if (codewords == null)
            return null;

        QrDecoder.DataBlock[] blocks = splitBlocks(codewords, formatData, group);
        int bitCount = 0;
        for (int j = 0; j < blocks.length; j++) {
            bitCount += blocks[j].dataCount;
        }

        byte[] result;
        int resultOffset;
        {
            result = new byte[bitCount];
            resultOffset = 0;
        }
        for (int blockNumber = 0; blockNumber < blocks.length; blockNumber++) {
            byte[] codewordBytes = blocks[blockNumber].codewords;
            int numDataCodewords = blocks[blockNumber].dataCount;
            // Each block's error-correction count is its total length minus its data count.
            byte[] correctedBytes = applyReedSolomon(codewordBytes, codewordBytes.length - numDataCodewords, strength);
            if (correctedBytes == null) {
                return null;
            }
            for (int i = 0; i < numDataCodewords; i++) {
                result[resultOffset++] = correctedBytes[i];
            }
        }

        return result;
    }

    /**
     * Reed-Solomon correction over GF(256) for one block: strength 0 passes bytes through
     * unchecked, 1 uses decodeSingle, 2 or any other value uses decodeVerified. A null from the
     * decoder rejects the block.
     */
    public static byte[] applyReedSolomon(byte[] codewords, int ecBytes, int strength) {
        int[] corrected = null;

        GaloisField qrField = GaloisField.getField8Bit();
        ErrorCorrectionDecoder rsDecoder = new ErrorCorrectionDecoder(qrField);

        // Java bytes are signed, so each is masked to 0..255 before decoding.
        int[] codewordsInts = new int[codewords.length];
        for (int i = 0; i < codewords.length; i++) {
            codewordsInts[i] = codewords[i] & 0xFF;
        }
        switch (strength) {
            case 0:
                corrected = codewordsInts;
                break;
            case 1:
                corrected = rsDecoder.decodeSingle(codewordsInts, ecBytes);
                break;
            case 2:
                corrected = rsDecoder.decodeVerified(codewordsInts, ecBytes, ecBytes);
                break;
            default:
                corrected = rsDecoder.decodeVerified(codewordsInts, ecBytes, ecBytes);
                break;
        }

        if (corrected == null)
            return null;

        byte[] result = new byte[codewords.length];
        for (int i = 0; i < codewords.length; i++) {
            // Narrowing to byte keeps the low eight bits, so the 0..255 values round-trip.
            result[i] = (byte) corrected[i];
        }

        return result;
    }

    /**
     * One pattern to find along a traced row: bitWidth is its width in modules and count the
     * module gap before it, which tracePositions also uses as the index of the sample it reads.
     */
    public static class Segment {
        public int bitWidth;
        public int count;

        public Segment(int bitWidth, int count) {
            this.bitWidth = bitWidth;
            this.count = count;
        }
    }
}
