/*
 * Finds barcode candidates along scan lines of an image. For each line, scanLocation samples the
 * pixels between its end points and runs up to three passes over them: first the raw samples, then
 * packed variants from SegmentBuilder.packWithInversionLevel. Each pass run-length encodes its
 * bytes and extracts candidates from the runs and from smoothed runs. It then maps their offsets
 * back to image points on the line and drops those that PatternMatcher.removeConflicts rejects
 * against earlier results.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageSampler;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class BarcodeDecoder extends SegmentBuilder.SegmentTask {
    // When set, candidates are only searched in the smoothed run lengths
    public boolean fastScan;
    /**
     * With SLOW, scanLocation runs an extra packed pass with the inversion flag true before the
     * one with false; any other value runs only the false pass.
     */
    public DeconvolutionMode deconvolutionMode;

    /**
     * image, lines, extractor, mode, sizes and abortCheck go to SegmentTask; only the two scan
     * options are kept here.
     */
    public BarcodeDecoder(ByteBitmap image, List<LineSegment2> lines, CandidateExtractor extractor, int mode, int[] sizes, boolean fastScan, DeconvolutionMode deconvolutionMode, AbortCheck abortCheck) {
        super(image, lines, extractor, mode, sizes, abortCheck);
        this.fastScan = fastScan;
        this.deconvolutionMode = deconvolutionMode;
    }

    /**
     * Each candidate's start, center and end hold offsets along the sampled line in their X
     * values. They are replaced by the matching image points between frompoint and topoint, and
     * length becomes the inclusive span: start (10,5) and end (13,9) are 5 apart, giving 6.
     * Because the X values are read as offsets, a list must be adjusted only once.
     */
    public static void adjustPoints(List<ScanCandidate> list, PointInt frompoint, PointInt topoint) {
        for (int i = 0; i < list.size(); i++) {
            ScanCandidate item = list.get(i);
            PointInt leftpoint;
            PointInt lastpoint;
            PointInt[] pointArr = LineSampler.pointsAlongLine(frompoint, topoint, new int[] {item.start.getX(), item.center.getX(), item.end.getX()});
            leftpoint = pointArr[0];
            item.start = pointArr[0];
            item.center = pointArr[1];
            lastpoint = pointArr[2];
            item.end = pointArr[2];
            item.length = (float) GeometryUtil.distance(leftpoint, lastpoint) + 1f;
        }
    }

    /**
     * Same mapping as adjustPoints, but through ImageSampler, which is also given length, the size
     * of the byte array the offsets index into.
     */
    public static void adjustPointsByIndex(List<ScanCandidate> list, PointInt frompoint, PointInt topoint, int length) {
        for (int i = 0; i < list.size(); i++) {
            ScanCandidate item = list.get(i);
            PointInt leftpoint;
            PointInt lastpoint;
            PointInt[] pointArr = ImageSampler.pointsAlongLine(frompoint, topoint, length, new int[] {item.start.getX(), item.center.getX(), item.end.getX()});
            leftpoint = pointArr[0];
            item.start = pointArr[0];
            item.center = pointArr[1];
            lastpoint = pointArr[2];
            item.end = pointArr[2];
            item.length = (float) GeometryUtil.distance(leftpoint, lastpoint) + 1;
        }
    }

    @Override
    public List<ScanCandidate> scanLocation(CandidateExtractor extractor, LineSegment2 line) {
        List<ScanCandidate> result;
        ByteBitmap linearBytes = LineSampler.sampleAlongLine(image, line.from, line.to, (byte) 0xFF);
        result = new ArrayList<>();
        // result is still empty here, so the normal pass keeps all its candidates; each later pass
        // is filtered against everything added before it, so pass order decides which of two
        // conflicting candidates survives.
        result.addAll(this.scanNormal(result, line, linearBytes.pixels, extractor, sizes));
        if (deconvolutionMode == DeconvolutionMode.SLOW)
            result.addAll(scanInverted(result, line, SegmentBuilder.packWithInversionLevel(linearBytes, 2, true, 30, 0.9f), extractor, sizes));
        result.addAll(scanInverted(result, line, SegmentBuilder.packWithInversionLevel(linearBytes, 2, false, 30, 0.9f), extractor, sizes));
        return result;
    }

    /**
     * Offsets into the packed array are mapped with adjustPointsByIndex and data.length, unlike
     * scanNormal, which maps raw sample offsets with adjustPoints; a null result skips conflict
     * removal.
     */
    public final List<ScanCandidate> scanInverted(List<ScanCandidate> result, LineSegment2 line, byte[] data, CandidateExtractor extractor, int[] sizes) {
        List<BitMatrixScan.Run> encoded = BitMatrixScan.runLengthEncode(data);
        List<ScanCandidate> packed = collectCandidates(encoded, extractor, 2.1f, sizes);
        adjustPointsByIndex(packed, line.from, line.to, data.length);
        if (result != null) {
            packed = PatternMatcher.removeConflicts(result, packed, 2.1f);
        }
        return packed;
    }

    public final List<ScanCandidate> scanNormal(List<ScanCandidate> result, LineSegment2 line, byte[] data, CandidateExtractor extractor, int[] sizes) {
        List<ScanCandidate> packed;
        List<BitMatrixScan.Run> encoded = BitMatrixScan.runLengthEncode(data);
        packed = collectCandidates(encoded, extractor, 2.1f, sizes);
        adjustPoints(packed, line.from, line.to);
        if (result != null) {
            packed = PatternMatcher.removeConflicts(result, packed, 2.1f);
        }
        return packed;
    }

    /**
     * Unless fastScan is set, candidates first come from the runs as given. Then each entry of
     * sizes smooths the runs with smoothRuns, and only the candidates that removeConflicts keeps
     * against those collected so far, using max, are added. With fastScan set and sizes null the
     * list stays empty.
     */
    public final List<ScanCandidate> collectCandidates(List<BitMatrixScan.Run> data, CandidateExtractor extractor, float max, int[] sizes) {
        List<ScanCandidate> collected = new ArrayList<>();
        if (!this.fastScan) {
            List<ScanCandidate> found = extractor.extract(data);
            collected.addAll(found);
        }
        if (sizes != null) {
            for (int i = 0; i < sizes.length; i++) {
                List<BitMatrixScan.Run> mapped = BitMatrixScan.smoothRuns(data, sizes[i], true);
                List<ScanCandidate> found = extractor.extract(mapped);
                found = PatternMatcher.removeConflicts(collected, found, max);
                collected.addAll(found);
            }
        }
        return collected;
    }
}
