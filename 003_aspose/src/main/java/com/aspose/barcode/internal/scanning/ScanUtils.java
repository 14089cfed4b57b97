/*
 * Static helpers shared by the scanner classes. One group takes the pixel bytes of a GrayImage,
 * either the whole image or one row found at offset width * row, and runs them through RowFilters
 * and ImageFilters steps such as normalize, smooth and applyDirection. The other group reads run
 * lengths with every BarcodeReader, forward and, when asked, reversed, maps hit points onto the
 * region's segment, and passes the hits with earlier results to SymbolMerger.dropNearDuplicates.
 * isSupportedScanner accepts four scanner variants.
 */
package com.aspose.barcode.internal.scanning;

import com.aspose.barcode.internal.decoding2.BarcodeCandidate;
import com.aspose.barcode.internal.decoding2.BarcodeReader;
import com.aspose.barcode.internal.decoding2.PointTransform;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.ImageFilters;
import com.aspose.barcode.internal.geometry3.RowFilters;
import com.aspose.barcode.internal.geometry3.RunLengths;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.imaging.ImageData;
import com.aspose.barcode.internal.rowdecoder.SymbolMerger;
import com.aspose.barcode.internal.runtime.Iterators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ScanUtils {
    protected static byte[] getRawData(GrayImage image) {
        return RowFilters.normalize(image.data);
    }

    protected static byte[] getRowData(GrayImage image, int row) {
        // A row starts at offset width * row; for example width 640 and row 3 start at byte 1920.
        return RowFilters.normalize(RowFilters.copyRow(image.data, image.width * row));
    }

    protected static byte[] getSmoothedRow(GrayImage image, int row) {
        // The second smooth argument, the radius, grows with the row: row 0 gets 0, row 2 gets 40;
        // the factor is fixed at 0.9.
        return RowFilters.smooth(RowFilters.copyRow(image.data, image.width * row), row * 20, 0.9f);
    }

    protected static byte[] getSmoothedRowWith(GrayImage image, int row, float factor) {
        // Same row and radius rule as getSmoothedRow, with the caller's factor.
        return RowFilters.smooth(RowFilters.copyRow(image.data, image.width * row), row * 20, factor);
    }

    protected static ImageData withRowData(GrayImage image, int row) {
        // The result keeps the full image width and height, but its data holds only the copied
        // row.
        ImageData result = new ImageData(image.width, image.height);
        result.data = RowFilters.copyRow(image.data, image.width * row);
        return result;
    }

    protected static byte[] getDirectedRowData(GrayImage image, int row, boolean forward) {
        // Defaults to radius 15 and factor 0.9.
        return getDirectedRowDataWith(image, row, forward, 15, 0.9f);
    }

    protected static byte[] getDirectedRowDataWith(GrayImage image, int row, boolean forward, int radius, float factor) {
        // Reads the row with readRow rather than copyRow, smooths it, then applies the direction
        // chosen by forward.
        return RowFilters.applyDirection(RowFilters.smooth(RowFilters.readRow(image.data, image.width * row), radius, factor), forward);
    }

    protected static byte[] getRepeatedFilteredData(GrayImage image, int row, boolean forward, int passes) {
        byte[] source;
        // Rows 0 and 1 work on a copy of the whole image data; from row 2 on only the single row
        // is read.
        if (1 < row) {
            source = RowFilters.readRow(image.data, image.width * row);
        } else {
            source = Arrays.copyOf(image.data, image.data.length);
        }
        byte[] filtered = RowFilters.normalize(source);
        // With passes 0 the normalized data is returned as is; each pass applies the direction
        // once more to the previous result.
        for (int pass = 0; pass < passes; pass++) {
            filtered = RowFilters.applyDirection(filtered, forward);
        }
        return filtered;
    }

    protected static byte[] getBinarizedData(GrayImage image) {
        // Filters the whole image with ImageFilters.DEFAULT_MODE before smoothing with radius 20
        // and factor 0.9; getBinarizedDataWith lets the caller choose both.
        return RowFilters.smooth(ImageFilters.apply(image.data, ImageFilters.DEFAULT_MODE), 20, 0.9f);
    }

    protected static byte[] getBinarizedDataWith(GrayImage image, int radius, float factor) {
        return RowFilters.smooth(ImageFilters.apply(image.data, ImageFilters.DEFAULT_MODE), radius, factor);
    }

    /**
     * These three smooth the whole image without a filter step; only the radius and factor differ,
     * with 20 and 0.9 as defaults.
     */
    protected static byte[] getSmoothedData(GrayImage image, int radius) {
        return RowFilters.smooth(image.data, radius, 0.9f);
    }

    protected static byte[] getSmoothedDataDefault(GrayImage image) {
        return RowFilters.smooth(image.data, 20, 0.9f);
    }

    protected static byte[] getSmoothedDataWith(GrayImage image, int radius, float factor) {
        return RowFilters.smooth(image.data, radius, factor);
    }

    protected static byte[] getInvertedRow(GrayImage image, int row) {
        // The row is filtered with ImageFilters.ROW_MODE and then normalized; the two methods
        // below smooth it instead, the first with radius 20 and factor 1.0.
        return RowFilters.normalize(ImageFilters.applyToRow(RowFilters.copyRow(image.data, image.width * row), ImageFilters.ROW_MODE));
    }

    protected static byte[] getInvertedRowSmoothed(GrayImage image, int row) {
        return RowFilters.smooth(ImageFilters.applyToRow(RowFilters.copyRow(image.data, image.width * row), ImageFilters.ROW_MODE), 20, 1.0f);
    }

    protected static byte[] getRowDataWithThreshold(GrayImage image, int row, int radius, float factor) {
        return RowFilters.smooth(ImageFilters.applyToRow(RowFilters.copyRow(image.data, image.width * row), ImageFilters.ROW_MODE), radius, factor);
    }

    protected static byte[] getPlainRowData(GrayImage image, int row) {
        // Produces the same bytes as getRowData.
        return RowFilters.normalize(RowFilters.copyRow(image.data, image.width * row));
    }

    protected static List<BarcodeCandidate> scanBars(Bounds bounds, List<RunLengths.Run> runs, int length, List<BarcodeReader> readers, List<BarcodeCandidate> previous, boolean forward, boolean backward, boolean alternate) {
        // Forward hits are mapped from start to end and backward hits from end to start, so
        // positions from both directions land on the same segment; mergeWidth 0 means readRuns
        // does no merged pass.
        List found = new ArrayList();
        if (forward) {
            List<BarcodeCandidate> forwardHits = readRuns(runs, readers, 0, alternate);
            PointTransform.transformPoints(forwardHits, bounds.start.toPointF(), bounds.end.toPointF());
            found.addAll(forwardHits);
        }
        if (backward) {
            // The runs are reversed over the given length, which must match the length the runs
            // were measured over.
            List<BarcodeCandidate> backwardHits = readRuns(RunLengths.reverse(runs, length), readers, 0, alternate);
            PointTransform.transformPoints(backwardHits, bounds.end.toPointF(), bounds.start.toPointF());
            found.addAll(backwardHits);
        }
        // The combined hits are passed with the previous results to dropNearDuplicates with 1.1f.
        return SymbolMerger.dropNearDuplicates(previous, found, 1.1f);
    }

    protected static List<BarcodeCandidate> scanBarsFromBytes(Bounds bounds, byte[] bytes, List<BarcodeReader> readers, List<BarcodeCandidate> previous, int mergeWidth, boolean forward, boolean backward, boolean alternate) {
        List found = new ArrayList();
        // Same flow as scanBars, except that the runs come from the bytes, bytes.length is the
        // reversal length, and mergeWidth is passed on to readRuns.
        List<RunLengths.Run> runs = RunLengths.fromBytes(bytes);
        if (forward) {
            List<BarcodeCandidate> forwardHits = readRuns(runs, readers, mergeWidth, alternate);
            PointTransform.transformPoints(forwardHits, bounds.start.toPointF(), bounds.end.toPointF());
            found.addAll(forwardHits);
        }
        if (backward) {
            List<BarcodeCandidate> backwardHits = readRuns(RunLengths.reverse(runs, bytes.length), readers, mergeWidth, alternate);
            PointTransform.transformPoints(backwardHits, bounds.end.toPointF(), bounds.start.toPointF());
            found.addAll(backwardHits);
        }
        return SymbolMerger.dropNearDuplicates(previous, found, 1.1f);
    }

    protected static List<BarcodeCandidate> scanBarsFromBytesWide(Bounds bounds, byte[] bytes, List<BarcodeReader> readers, List<BarcodeCandidate> previous, int mergeWidth, boolean forward, boolean backward, boolean alternate) {
        List found = new ArrayList();
        List<RunLengths.Run> runs = RunLengths.fromBytes(bytes);
        if (forward) {
            List<BarcodeCandidate> forwardHits = readRuns(runs, readers, mergeWidth, alternate);
            // Differs from scanBarsFromBytes in using the scaled transform, which also receives
            // bytes.length, and in the 4.1f passed to dropNearDuplicates below.
            PointTransform.transformPointsScaled(forwardHits, bounds.start.toPointF(), bounds.end.toPointF(), bytes.length);
            found.addAll(forwardHits);
        }
        if (backward) {
            List<BarcodeCandidate> backwardHits = readRuns(RunLengths.reverse(runs, bytes.length), readers, mergeWidth, alternate);
            PointTransform.transformPointsScaled(backwardHits, bounds.end.toPointF(), bounds.start.toPointF(), bytes.length);
            found.addAll(backwardHits);
        }
        return SymbolMerger.dropNearDuplicates(previous, found, 4.1f);
    }

    protected static List<BarcodeCandidate> readRuns(List<RunLengths.Run> runs, List<BarcodeReader> readers, int mergeWidth, boolean alternate) {
        // Readers run in list order and their hits are appended in that order.
        List found = new ArrayList();
        List<RunLengths.Run> merged = null;
        // With mergeWidth 0 or less no merged runs are built and every reader reads only the
        // original runs.
        if (mergeWidth > 0) {
            merged = RunLengths.merge(runs, mergeWidth, true);
            // nothing was merged, so a second pass would read the same runs
            if (merged.size() == runs.size()) {
                merged = null;
            }
        }
        for (int i = 0; i < readers.size(); i++) {
            BarcodeReader barcodeReader = readers.get(i);
            // alternate chooses readAlternate for both the original and the merged pass.
            List<BarcodeCandidate> hits = alternate ? barcodeReader.readAlternate(runs) : barcodeReader.read(runs);
            if (0 < hits.size()) {
                found.addAll(hits);
            }
            if (null != merged) {
                // Hits from the merged runs are passed with this reader's hits from the original
                // runs to dropNearDuplicates with 3.1f, and whatever it returns is appended.
                found.addAll(SymbolMerger.dropNearDuplicates(hits, alternate ? barcodeReader.readAlternate(merged) : barcodeReader.read(merged), 3.1f));
            }
        }
        return found;
    }

    public static boolean isSupportedScanner(Scanner scanner) {
        // Only these four variant classes return true; any other scanner gives false.
        if (Iterators.isInstance(scanner, RecognitionVariants.InvertedScaledScan.class) || Iterators.isInstance(scanner, RecognitionVariants.TripleScan.class) || Iterators.isInstance(scanner, RecognitionVariants.ScaledTwoPassScan.class) || Iterators.isInstance(scanner, RecognitionVariants.SimpleScan.class)) {
            return true;
        }
        return false;
    }
}
