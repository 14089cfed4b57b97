/*
 * Finds PDF417 start-pattern matches along sampled image lines. The entry points build lines,
 * either as a horizontal sweep over the image in scanRows or from seed candidates in scanAll, then
 * hand them to a SegmentTask subclass. Each subclass overrides scanLocation: it samples the pixels
 * along one line, binarizes them one or more ways, and feeds each binarized row to scanWithOffsets
 * or scanWithOffsetsAlt. Those methods split the row into runs with splitRuns, match the forward
 * and reversed runs with Pdf417Decoder, and place the hits on the line. They also reconcile the
 * hits with those already found on that line. ScanJob subclasses wrap the two entry points as
 * ItemTask units whose output ends up in results.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.cluster.Candidate;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.pdf417.DecodeConfig;
import com.aspose.barcode.internal.parallel.ItemState;
import com.aspose.barcode.internal.parallel.ItemTask;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;
import com.aspose.barcode.internal.threshold.ImageBinarizer;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PDF417 row scanning along sampled lines, with several binarization passes per line.
 */
public class BarcodeScanHelper extends SegmentBuilder
{
    /**
     * Scans horizontal lines across the whole image.
     */
    public static List<ScanCandidate> scanRows(ByteBitmap image, int offset, AbortCheck aborter)
    {
        // The rectangle covers the whole image, and offset goes to the line builder unchanged;
        // RegionScanJob supplies it from its pass field.
        List<LineSegment2> rows = ScanLineBuilder.horizontalScanLines(image, new IntRect(0, 0, image.width, image.height), offset);
        CandidateExtractor table = new Pdf417Decoder();
        // Mode 3 makes every line match in both directions, and the step array holds a single 1; a
        // new Pdf417Decoder is created for each call.
        RowScanTask task = new RowScanTask(image, rows, table, 3, new int[]{ 1 }, aborter);
        return task.scanAll();
    }
    
    /**
     * Scans the lines built from the seed candidates; the binarization passes depend on the options.
     */
    public static List<ScanCandidate> scanAll(ByteBitmap image, List<Candidate> seeds, DecodeConfig options)
    {
        // Lines from all seeds are pooled so that one task scans them together.
        List<LineSegment2> lines = collectRegions(image, seeds);
        options.abort.shouldAbort(true);
        CandidateExtractor table = new Pdf417Decoder();
        SegmentTask task;
        // The inverted flag takes precedence, and when it is set the quality and deconvolution
        // modes are not consulted. LOW quality or SLOW deconvolution then selects the four-pass
        // FullScanTask, and any other combination selects the three-pass MultiPassScanTask.
        if (options.inverted)
        {
            task = new InvertedScanTask(image, lines, table, 3, new int[]{ 1 }, options.abort);
        }
        else if (options.qualityMode == BarcodeQualityMode.LOW || options.deconvolutionMode == DeconvolutionMode.SLOW)
        {
            task = new FullScanTask(image, lines, table, 3, new int[]{ 1 }, options.abort);
        }
        else
        {
            task = new MultiPassScanTask(image, lines, table, 3, new int[]{ 1 }, options.abort);
        }
        
        return task.scanAll();
    }
    
    /** Builds the scan lines for every seed candidate. */
    public static List<LineSegment2> collectRegions(ByteBitmap image, List<Candidate> seeds)
    {
        List<LineSegment2> lines = new ArrayList<LineSegment2>();
        for (int i = 0; i < seeds.size(); i++)
        {
            // Lines are appended in seed order, and an empty seed list gives an empty line list.
            lines.addAll(ScanLineBuilder.buildScanLines(image, seeds.get(i)));
        }
        return lines;
    }
    
    /** Forward and reverse run scan; the results are reconciled with {@code existing} when given. */
    public static List<ScanCandidate> scanWithOffsets(List<ScanCandidate> existing, LineSegment2 offset, byte[] pixels, CandidateExtractor table, int mode, int[] step)
    {
        List<ScanCandidate> result = new ArrayList<ScanCandidate>();
        List<Run> runs = splitRuns(pixels, 6, 4);
        // Mode 1 runs only the forward pass, 2 only the reversed pass and 3 both. Any other mode
        // collects no new matches.
        if (mode == 3 || mode == 1)
        {
            List<ScanCandidate> forward = collectSegments(runs, table, 2.1f, step);
            fitEndpoints(forward, offset.from, offset.to);
            result.addAll(forward);
        }
        
        if (mode == 3 || mode == 2)
        {
            // Reversal works on a copy, so the pixels array passed in keeps its order for the
            // caller.
            byte[] reversed = Arrays.copyOf(pixels, pixels.length);
            ArrayBase.reverse(ArrayBase.wrapArray(reversed));
            List<ScanCandidate> backward = collectSegments(splitRuns(reversed, 6, 4), table, 2.1f, step);
            // The endpoints are passed swapped, to then from, because position 0 of the reversed
            // row lies at the line's to end.
            fitEndpoints(backward, offset.to, offset.from);
            result.addAll(backward);
        }
        
        // The scan tasks pass their running result list here, so matches from this binarization
        // pass are checked against those from earlier passes on the same line. The value 2.1f is
        // the same one given to collectSegments.
        if (existing != null)
            result = PatternMatcher.removeConflicts(existing, result, 2.1f);
        
        return result;
    }
    
    /** Same as {@link #scanWithOffsets}, mapping endpoints with the row length. */
    public static List<ScanCandidate> scanWithOffsetsAlt(List<ScanCandidate> existing, LineSegment2 offset, byte[] pixels, CandidateExtractor table, int mode, int[] step)
    {
        // The multi-pass tasks call this for their second and later binarization passes, always
        // with a null step.
        List<ScanCandidate> result = new ArrayList<ScanCandidate>();
        List<Run> runs = splitRuns(pixels, 6, 4);
        if (mode == 3 || mode == 1)
        {
            List<ScanCandidate> forward = collectSegments(runs, table, 2.1f, step);
            fitEndpointsScaled(forward, offset.from, offset.to, pixels.length);
            result.addAll(forward);
        }
        
        if (mode == 3 || mode == 2)
        {
            byte[] reversed = Arrays.copyOf(pixels, pixels.length);
            ArrayBase.reverse(ArrayBase.wrapArray(reversed));
            List<ScanCandidate> backward = collectSegments(splitRuns(reversed, 6, 4), table, 2.1f, step);
            fitEndpointsScaled(backward, offset.to, offset.from, pixels.length);
            result.addAll(backward);
        }
        
        if (existing != null)
            result = PatternMatcher.removeConflicts(existing, result, 2.1f);
        
        return result;
    }
    
    /**
     * Splits a binarized row into black and white runs. A black run shorter than
     * {@code acceptGap} is kept only while fewer than {@code gapLimit} black runs have been
     * kept since the last long one; adjacent white runs are merged.
     */
    public static List<Run> splitRuns(byte[] pixels, int acceptGap, int gapLimit)
    {
        if (pixels == null)
            return new ArrayList<Run>();
        
        if (pixels.length <= 0)
            return new ArrayList<Run>();
        
        List<Run> result = new ArrayList<Run>();
        // Because accept starts at gapLimit, short black runs before the first black run of at
        // least acceptGap pixels are dropped. With acceptGap 6 and gapLimit 4, a leading black run
        // of 3 pixels becomes white.
        int accept = gapLimit;
        byte current = pixels[0];
        int start = 0;
        // The runs always tile the row. Each change of value either appends a run beginning at
        // start or lengthens the last white run, so the run lengths sum to pixels.length.
        for (int j = 1; j < pixels.length; j++)
        {
            // Pixels are compared after conversion, so a break occurs on every change of value.
            // Any value that does not convert to 0 takes the white branch, and neighbouring
            // non-black stretches merge into one white run.
            if (NumberUtil.convert(current, 6) == NumberUtil.convert(pixels[j], 6))
                continue;
            
            // Example with acceptGap 6 and gapLimit 4: a black run of 8 is kept and resets accept
            // to 0, and the next four short black runs are kept, raising accept to 4. A fifth
            // short run is dropped, and so is every later one, until another run of 6 or more
            // resets the counter.
            if (NumberUtil.convert(current, 6) == 0 && (accept < gapLimit || (j - start >= acceptGap)))
            {
                int length = j - start;
                result.add(new Run((byte) 0, length, start));
                accept++;
                if (length >= acceptGap)
                    accept = 0;
            }
            // A dropped black run is folded into a white run, so the next white run merges
            // with it and no pixels are lost.
            else if (result.size() > 0 && NumberUtil.convert(result.get(result.size() - 1).color, 6) == 255)
            {
                result.get(result.size() - 1).length += (j - start);
            }
            else
            {
                // This branch is reached for a white run that follows a kept black run, or for the
                // first run of the row when it is white or a dropped black run; the byte -1 marks
                // white.
                result.add(new Run((byte) -1, j - start, start));
            }
            
            current = pixels[j];
            start = j;
        }
        
        // The final run goes through the same rules.
        if (NumberUtil.convert(current, 6) == 0)
        {
            if (accept < gapLimit || (pixels.length - start >= acceptGap))
            {
                result.add(new Run((byte) 0, pixels.length - start, start));
            }
            else if (result.size() > 0 && NumberUtil.convert(result.get(result.size() - 1).color, 6) == 255)
            {
                result.get(result.size() - 1).length += (pixels.length - start);
            }
            else
            {
                result.add(new Run((byte) -1, pixels.length - start, start));
            }
        }
        else if (result.size() > 0 && NumberUtil.convert(result.get(result.size() - 1).color, 6) == 255)
        {
            result.get(result.size() - 1).length += (pixels.length - start);
        }
        else
        {
            result.add(new Run((byte) -1, pixels.length - start, start));
        }
        
        return result;
    }
    
    /** Forwards to {@link #scanWithOffsets}. */
    public static List<ScanCandidate> scanWithOffsetsRetry(List<ScanCandidate> existing, LineSegment2 offset, byte[] pixels, CandidateExtractor table, int mode, int[] step)
    {
        return scanWithOffsets(existing, offset, pixels, table, mode, step);
    }
    
    /** Level binarization used by the multi-pass scan. */
    public static byte[] binarize(ByteBitmap image, int level, float limit)
    {
        return packDecoded(image, level, limit);
    }
    
    /** Level binarization used by the full scan. */
    public static byte[] binarizeFull(ByteBitmap image, int level, float limit)
    {
        return packDecoded(image, level, limit);
    }
    
    /** Single-pass row scanner. */
    public static class RowScanTask extends SegmentTask
    {
        public RowScanTask(ByteBitmap image, List<LineSegment2> offsets, CandidateExtractor table, int mode, int[] step, AbortCheck aborter)
        {
            super(image, offsets, table, mode, step, aborter);
        }
        
        @Override
        public List<ScanCandidate> scanLocation(CandidateExtractor table, LineSegment2 offset)
        {
            ByteBitmap crop = LineSampler.sampleAlongLine(image, offset.from, offset.to, (byte) -1);
            byte[] raw = packPixels(crop);
            // With no existing list there is no conflict removal, and every match from this single
            // pass is returned.
            return scanWithOffsetsRetry(null, offset, raw, table, mode, sizes);
        }
    }
    
    /** Row scanner with four binarization passes. */
    public static class DefaultScanTask extends SegmentTask
    {
        public DefaultScanTask(ByteBitmap image, List<LineSegment2> offsets, CandidateExtractor table, int mode, int[] step, AbortCheck aborter)
        {
            super(image, offsets, table, mode, step, aborter);
        }
        
        @Override
        public List<ScanCandidate> scanLocation(CandidateExtractor table, LineSegment2 offset)
        {
            ByteBitmap crop = LineSampler.sampleAlongLine(image, offset.from, offset.to, (byte) -1);
            List<ScanCandidate> result = new ArrayList<ScanCandidate>();
            // Passing result as existing and then extending it reconciles each pass with the
            // matches from all earlier passes on this line. Only the first pass uses the
            // configured step; the later passes pass null.
            result.addAll(scanWithOffsetsRetry(result, offset, packPixels(crop), table, mode, sizes));
            result.addAll(scanWithOffsetsAlt(result, offset, packRecognized(crop, scaleModel, 50, 0.90f), table, mode, null));
            result.addAll(scanWithOffsetsAlt(result, offset, packDefault(crop), table, mode, null));
            result.addAll(scanWithOffsetsAlt(result, offset, packWithInversionLevel(crop, 2, true, 50, 0.90f), table, mode, null));
            return result;
        }
    }
    
    /** Four-pass variant used for low quality mode or slow deconvolution. */
    public static class FullScanTask extends SegmentTask
    {
        public FullScanTask(ByteBitmap image, List<LineSegment2> offsets, CandidateExtractor table, int mode, int[] step, AbortCheck aborter)
        {
            super(image, offsets, table, mode, step, aborter);
        }
        
        @Override
        public List<ScanCandidate> scanLocation(CandidateExtractor table, LineSegment2 offset)
        {
            ByteBitmap crop = LineSampler.sampleAlongLine(image, offset.from, offset.to, (byte) -1);
            List<ScanCandidate> result = new ArrayList<ScanCandidate>();
            // This task differs from DefaultScanTask in three places: the first pass applies a
            // mean threshold to the raw pixels, the third pass uses binarizeFull, and the
            // inversion pass uses level 100 instead of 50.
            result.addAll(scanWithOffsetsRetry(result, offset, ImageBinarizer.applyMeanThreshold(crop.pixels, 50, 0.95f), table, mode, sizes));
            result.addAll(scanWithOffsetsAlt(result, offset, packRecognized(crop, scaleModel, 50, 0.90f), table, mode, null));
            result.addAll(scanWithOffsetsAlt(result, offset, binarizeFull(crop, 50, 0.95f), table, mode, null));
            result.addAll(scanWithOffsetsAlt(result, offset, packWithInversionLevel(crop, 2, true, 100, 0.90f), table, mode, null));
            return result;
        }
    }
    
    /** Three-pass variant used by default. */
    public static class MultiPassScanTask extends SegmentTask
    {
        public MultiPassScanTask(ByteBitmap image, List<LineSegment2> offsets, CandidateExtractor table, int mode, int[] step, AbortCheck aborter)
        {
            super(image, offsets, table, mode, step, aborter);
        }
        
        @Override
        public List<ScanCandidate> scanLocation(CandidateExtractor table, LineSegment2 offset)
        {
            ByteBitmap crop = LineSampler.sampleAlongLine(image, offset.from, offset.to, (byte) -1);
            List<ScanCandidate> result = new ArrayList<ScanCandidate>();
            // The passes are the same as in FullScanTask, minus the packRecognized pass.
            result.addAll(scanWithOffsetsRetry(result, offset, ImageBinarizer.applyMeanThreshold(crop.pixels, 50, 0.95f), table, mode, sizes));
            result.addAll(scanWithOffsetsAlt(result, offset, binarize(crop, 50, 0.95f), table, mode, null));
            result.addAll(scanWithOffsetsAlt(result, offset, packWithInversionLevel(crop, 2, true, 100, 0.90f), table, mode, null));
            return result;
        }
    }
    
    /** Single mean-threshold pass used when {@code inverted} is set. */
    public static class InvertedScanTask extends SegmentTask
    {
        public InvertedScanTask(ByteBitmap image, List<LineSegment2> offsets, CandidateExtractor table, int mode, int[] step, AbortCheck aborter)
        {
            super(image, offsets, table, mode, step, aborter);
        }
        
        @Override
        public List<ScanCandidate> scanLocation(CandidateExtractor table, LineSegment2 offset)
        {
            ByteBitmap crop = LineSampler.sampleAlongLine(image, offset.from, offset.to, (byte) -1);
            List<ScanCandidate> result = new ArrayList<ScanCandidate>();
            // The only pass is the mean threshold, with 1 as its last argument where the other
            // tasks use 0.95, matched through the forwarder with the configured step.
            result.addAll(scanWithOffsetsRetry(result, offset, ImageBinarizer.applyMeanThreshold(crop.pixels, 50, 1), table, mode, sizes));
            return result;
        }
    }
    /**
     * Task that scans an image and keeps the found candidates in {@code results}.
     */
    public abstract static class ScanJob implements ItemTask
    {
        public ByteBitmap source = null;
        public AbortCheck options = null;
        /**
         * results starts empty and is replaced, not appended to, when a subclass's run completes,
         * so read it only after run returns.
         */
        public List<ScanCandidate> results = new ArrayList<ScanCandidate>();
        
        public ScanJob(ByteBitmap source, AbortCheck options)
        {
            this.source = source;
            this.options = options;
        }
        
        @Override
        public abstract void run(ItemState param);
    }
    /** Task running {@link #scanAll} over the seed candidates. */
    public static class MatrixScanJob extends ScanJob
    {
        public List<Candidate> jobs = null;
        public DecodeConfig settings = null;
        
        public MatrixScanJob(ByteBitmap source, List<Candidate> jobs, DecodeConfig settings, AbortCheck options)
        {
            super(source, options);
            this.jobs = jobs;
            this.settings = settings;
        }
        
        @Override
        public void run(ItemState item)
        {
            // The abort check comes from settings.abort inside scanAll; the options field is not
            // used by this job.
            results = scanAll(source, jobs, settings);
        }
    }
    /** Task running {@link #scanRows}. */
    public static class RegionScanJob extends ScanJob
    {
        public int pass = 0;
        
        public RegionScanJob(ByteBitmap source, int pass, AbortCheck options)
        {
            super(source, options);
            this.pass = pass;
        }
        
        @Override
        public void run(ItemState item)
        {
            // pass is forwarded to scanRows as the offset for its horizontal lines.
            results = scanRows(source, pass, options);
        }
    }
}
