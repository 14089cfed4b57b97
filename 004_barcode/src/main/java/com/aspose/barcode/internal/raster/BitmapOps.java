/*
 * Static helpers turn a ByteBitmap's pixel array into thresholded byte arrays, and turn runs of
 * those bytes into decoder candidates. The conversions chain calls to ImageBinarizer and
 * ConvolutionKernels in a few combinations. Some resample to bitmap.width * rows values, and some
 * first convolve with laplacian3 or sharpen5. Each then applies a windowed or a global mean
 * threshold, or binarize, and some finish with isolated-pixel removal. The collectRegions methods
 * match decoders against the runs, reading forward and mirrored. They clip the hits to a segment
 * and merge them into an existing candidate list through PointFilter.removeOverlapping.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding.LineGeometry;
import com.aspose.barcode.internal.decoding.ScanCandidate;
import com.aspose.barcode.internal.decoding.SymbologyDecoder;
import com.aspose.barcode.internal.linear.PointFilter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.ConvolutionKernels;
import com.aspose.barcode.internal.threshold.ImageBinarizer;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Declared abstract though every member is static; RegionScanner extends it, so its subclasses can
 * call these helpers unqualified.
 */
public abstract class BitmapOps
{
    public static byte[] toBytes(ByteBitmap bitmap)
    {
        return ImageBinarizer.binarize(bitmap.pixels);
    }

    public static byte[] toRowBytes(ByteBitmap bitmap, int rows)
    {
        // The length passed to resizeLinear is width times rows, so width 100 and rows 3 request
        // 300 values before binarize runs on them.
        return ImageBinarizer.binarize(ImageBinarizer.resizeLinear(bitmap.pixels, bitmap.width * rows));
    }

    public static byte[] scaleRow(ByteBitmap bitmap, int rows, float factor)
    {
        // The threshold window grows with rows as 20 * rows, so rows 3 gives a window of 60, where
        // the unscaled helpers use 20.
        return ImageBinarizer.applyMeanThreshold(ImageBinarizer.resizeLinear(bitmap.pixels, bitmap.width * rows), 20 * rows, factor);
    }

    public static ByteBitmap sliceRow(ByteBitmap bitmap, int rows)
    {
        // Width and height are copied from the source and not derived from rows; only the pixels
        // field carries the resampled data.
        ByteBitmap sliced = new ByteBitmap(bitmap.width, bitmap.height);
        sliced.pixels = ImageBinarizer.resizeLinear(bitmap.pixels, bitmap.width * rows);
        return sliced;
    }

    public static byte[] binarizeRow(ByteBitmap bitmap, int rows, boolean shift)
    {
        // Fixes window 15 and factor 0.9 for the sliding-window path.
        return binarizeRowWith(bitmap, rows, shift, 15, 0.9F);
    }

    public static byte[] binarizeRowDefault(ByteBitmap bitmap, int rows, boolean shift)
    {
        // Same fixed values, but sent down the global-mean path of binarizeRowWithFilter.
        return binarizeRowWithFilter(bitmap, rows, shift, 15, 0.9F);
    }

    public static byte[] binarizeRowWith(ByteBitmap bitmap, int rows, boolean shift, int window, float factor)
    {
        // Resamples with resizeNearest rather than resizeLinear, thresholds, and only then calls
        // removeIsolatedPixels, so that pass works on thresholded bytes; shift is passed straight
        // through.
        byte[] data = ImageBinarizer.resizeNearest(bitmap.pixels, bitmap.width * rows);
        data = ImageBinarizer.applyMeanThreshold(data, window, factor);
        return ImageBinarizer.removeIsolatedPixels(data, shift);
    }

    public static byte[] binarizeRowWithFilter(ByteBitmap bitmap, int rows, boolean shift, int window, float factor)
    {
        byte[] data = ImageBinarizer.resizeNearest(bitmap.pixels, bitmap.width * rows);
        // Thresholds against a single mean over the whole array through applyGlobalMeanThreshold
        // instead of a sliding window.
        data = ImageBinarizer.applyGlobalMeanThreshold(data, factor);
        return ImageBinarizer.removeIsolatedPixels(data, shift);
    }

    /**
     * Runs the same three steps as binarizeRowWithFilter with only the factor supplied.
     */
    public static byte[] binarizeRowFactor(ByteBitmap bitmap, int rows, boolean shift, float factor)
    {
        byte[] data = ImageBinarizer.resizeNearest(bitmap.pixels, bitmap.width * rows);
        data = ImageBinarizer.applyGlobalMeanThreshold(data, factor);
        return ImageBinarizer.removeIsolatedPixels(data, shift);
    }

    public static byte[] smoothBytes(ByteBitmap bitmap)
    {
        // Each smoothBytes variant first convolves with ConvolutionKernels.laplacian3 through
        // applyKernel3 and thresholds the filtered bytes. They differ only in threshold mode and
        // parameters; this one uses window 20 and factor 0.9.
        byte[] filtered = ConvolutionKernels.applyKernel3(bitmap.pixels, ConvolutionKernels.laplacian3);
        return ImageBinarizer.applyMeanThreshold(filtered, 20, 0.9F);
    }

    public static byte[] smoothBytesLight(ByteBitmap bitmap)
    {
        byte[] filtered = ConvolutionKernels.applyKernel3(bitmap.pixels, ConvolutionKernels.laplacian3);
        return ImageBinarizer.applyGlobalMeanThreshold(filtered, 0.9F);
    }

    public static byte[] smoothBytesScaled(ByteBitmap bitmap, int window, float factor)
    {
        byte[] filtered = ConvolutionKernels.applyKernel3(bitmap.pixels, ConvolutionKernels.laplacian3);
        return ImageBinarizer.applyMeanThreshold(filtered, window, factor);
    }

    public static byte[] smoothBytesFloat(ByteBitmap bitmap, float factor)
    {
        byte[] filtered = ConvolutionKernels.applyKernel3(bitmap.pixels, ConvolutionKernels.laplacian3);
        return ImageBinarizer.applyGlobalMeanThreshold(filtered, factor);
    }

    public static byte[] scaleBytes(ByteBitmap bitmap, int window)
    {
        // No resampling or convolution: the raw pixels are thresholded directly, with a
        // caller-chosen window and the factor fixed at 0.9.
        return ImageBinarizer.applyMeanThreshold(bitmap.pixels, window, 0.9F);
    }

    public static byte[] scaleBytesDefault(ByteBitmap bitmap)
    {
        return ImageBinarizer.applyMeanThreshold(bitmap.pixels, 20, 0.9F);
    }

    public static byte[] scaleBytesWith(ByteBitmap bitmap, int window, float factor)
    {
        return ImageBinarizer.applyMeanThreshold(bitmap.pixels, window, factor);
    }

    public static byte[] scaleBytesFactor(ByteBitmap bitmap, float factor)
    {
        return ImageBinarizer.applyGlobalMeanThreshold(bitmap.pixels, factor);
    }

    public static byte[] repeatFilter(ByteBitmap bitmap, int rows, boolean shift, int count)
    {
        byte[] source;
        // With rows of 1 or less there is no resampling, and Arrays.copyOf hands binarize a copy
        // rather than the bitmap's own array.
        if (1 >= rows)
        {
            source = Arrays.copyOf(bitmap.pixels, bitmap.pixels.length);
        }
        else
        {
            source = ImageBinarizer.resizeNearest(bitmap.pixels, bitmap.width * rows);
        }

        byte[] result = ImageBinarizer.binarize(source);

        // Runs count passes of removeIsolatedPixels, each fed the previous output; count 2 gives
        // binarize, remove, remove, while a count of 0 or less returns the binarized array
        // unchanged.
        for (int pass = 0; pass < count; ++pass)
        {
            result = ImageBinarizer.removeIsolatedPixels(result, shift);
        }

        return result;
    }

    public static byte[] sharpenRows(ByteBitmap bitmap, int rows)
    {
        byte[] data = ImageBinarizer.resizeLinear(bitmap.pixels, bitmap.width * rows);
        // sharpen5 runs on the resampled data, not the original pixels, and binarize follows it.
        data = ConvolutionKernels.applyKernel5(data, ConvolutionKernels.sharpen5);
        return ImageBinarizer.binarize(data);
    }

    public static byte[] sharpenRowsScaled(ByteBitmap bitmap, int rows, float factor)
    {
        byte[] data = ImageBinarizer.resizeLinear(bitmap.pixels, bitmap.width * rows);
        data = ConvolutionKernels.applyKernel5(data, ConvolutionKernels.sharpen5);
        return ImageBinarizer.applyGlobalMeanThreshold(data, factor);
    }

    public static byte[] toBytesFromRow(ByteBitmap bitmap, int rows)
    {
        return ImageBinarizer.binarize(ImageBinarizer.resizeLinear(bitmap.pixels, bitmap.width * rows));
    }

    public static List<ScanCandidate> collectRegions(LineSegment2 ptPair, List<BitMatrixScan.Run> runs, int rowCount, List<SymbologyDecoder> filters, List<ScanCandidate> cands, boolean scanHoriz, boolean scanVert, boolean reversed)
    {
        // Raw ArrayList that gathers the ScanCandidate lists returned by matchCandidates from both
        // passes.
        ArrayList found = new ArrayList();
        if (scanHoriz)
        {
            // A smoothing level of 0 means matchCandidates scans only the raw runs, with no
            // smoothed second pass.
            List forward = matchCandidates(runs, filters, 0, reversed);
            LineGeometry.clipLines(forward, ptPair.from, ptPair.to);
            found.addAll(forward);
        }

        if (scanVert)
        {
            // The vertical pass mirrors the runs over rowCount. It hands ptPair.to before
            // ptPair.from to clipLines, pairing the mirrored runs with the segment taken from its
            // end.
            List mirrored = matchCandidates(BitMatrixScan.mirrorRuns(runs, rowCount), filters, 0, reversed);
            LineGeometry.clipLines(mirrored, ptPair.to, ptPair.from);
            found.addAll(mirrored);
        }

        // The new candidates are filtered against cands with tolerance 1.1, and the list
        // PointFilter.removeOverlapping returns is what the caller gets, not found itself.
        return PointFilter.removeOverlapping(cands, found, 1.1F);
    }

    public static List<ScanCandidate> collectRegionsFromBytes(LineSegment2 ptPair, byte[] source, List<SymbologyDecoder> filters, List<ScanCandidate> cands, int window, boolean scanHoriz, boolean scanVert, boolean reversed)
    {
        ArrayList found = new ArrayList();
        // Runs are built here from the byte array, and source.length serves as the mirror extent.
        // window is forwarded so matchCandidates can add a smoothed pass.
        List encoded = BitMatrixScan.runLengthEncode(source);
        if (scanHoriz)
        {
            List forward = matchCandidates(encoded, filters, window, reversed);
            LineGeometry.clipLines(forward, ptPair.from, ptPair.to);
            found.addAll(forward);
        }

        if (scanVert)
        {
            List mirrored = matchCandidates(BitMatrixScan.mirrorRuns(encoded, source.length), filters, window, reversed);
            LineGeometry.clipLines(mirrored, ptPair.to, ptPair.from);
            found.addAll(mirrored);
        }

        return PointFilter.removeOverlapping(cands, found, 1.1F);
    }

    public static List<ScanCandidate> collectRegionsScaled(LineSegment2 ptPair, byte[] data, List<SymbologyDecoder> filters, List<ScanCandidate> cands, int window, boolean scanHoriz, boolean scanVert, boolean reversed)
    {
        ArrayList found = new ArrayList();
        List encoded = BitMatrixScan.runLengthEncode(data);
        if (scanHoriz)
        {
            List forward = matchCandidates(encoded, filters, window, reversed);
            // This clip call also receives data.length as a width bound, on both passes.
            LineGeometry.clipLinesToWidth(forward, ptPair.from, ptPair.to, data.length);
            found.addAll(forward);
        }

        if (scanVert)
        {
            List mirrored = matchCandidates(BitMatrixScan.mirrorRuns(encoded, data.length), filters, window, reversed);
            LineGeometry.clipLinesToWidth(mirrored, ptPair.to, ptPair.from, data.length);
            found.addAll(mirrored);
        }

        // Uses an overlap tolerance of 4.1, wider than the 1.1 of the other two collectors.
        return PointFilter.removeOverlapping(cands, found, 4.1F);
    }

    public static List<ScanCandidate> matchCandidates(List<BitMatrixScan.Run> runs, List<SymbologyDecoder> filters, int smoothLevel, boolean inverted)
    {
        ArrayList found = new ArrayList();
        // smoothed stays null unless a positive level is given and smoothing changes the run
        // count; while it is null, each decoder scans once.
        List smoothed = null;
        if (smoothLevel > 0)
        {
            smoothed = BitMatrixScan.smoothRuns(runs, smoothLevel, true);
            // Smoothing that changed nothing gives no extra pass
            if (smoothed.size() == runs.size())
            {
                smoothed = null;
            }
        }

        for (int index = 0; index < filters.size(); ++index)
        {
            SymbologyDecoder decoder = filters.get(index);
            List matches;
            // The inverted flag chooses findInvertedPatterns over findPatterns, and the same
            // choice applies to the smoothed runs below.
            if (inverted)
            {
                matches = decoder.findInvertedPatterns(runs);
            }
            else
            {
                matches = decoder.findPatterns(runs);
            }

            if (matches.size() > 0)
            {
                found.addAll(matches);
            }

            if (smoothed != null)
            {
                List smoothedMatches;
                if (inverted)
                {
                    smoothedMatches = decoder.findInvertedPatterns(smoothed);
                }
                else
                {
                    smoothedMatches = decoder.findPatterns(smoothed);
                }

                // Smoothed-run matches are added only as PointFilter.removeOverlapping returns
                // them against this decoder's raw matches, with tolerance 3.1. found ends up
                // grouped by decoder in filter order.
                found.addAll(PointFilter.removeOverlapping(matches, smoothedMatches, 3.1F));
            }
        }

        return found;
    }

    public static boolean isBarcodeType(RegionScanner other)
    {
        // True only when other is an instance of one of these four CandidateFactory variant
        // classes, tested through NumberUtil.isInstance.
        return NumberUtil.isInstance(other, CandidateFactory.ShiftedVariants.class) ||
                NumberUtil.isInstance(other, CandidateFactory.ChannelVariants.class) ||
                NumberUtil.isInstance(other, CandidateFactory.ScaleMixVariants.class) ||
                NumberUtil.isInstance(other, CandidateFactory.ScaledMixVariants.class);
    }
}
