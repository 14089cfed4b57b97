/*
 * Scans lines with plain binarization: each location is sampled from the image, binarized by
 * packPixels and passed to buildSegments with no earlier candidates. scanSegments runs this over
 * many locations in parallel through SegmentScannerTask, while scanSegment handles a single
 * location on the calling thread.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

/**
 * Geometric line helpers used by barcode candidate extraction.
 */
public class SegmentScanner extends SegmentBuilder {

    public static class SegmentScannerTask extends SegmentTask {
         public SegmentScannerTask(ByteBitmap image, List<LineSegment2> locations, CandidateExtractor scale, int mode, int[] sizes, AbortCheck controller) {
            super(image, locations, scale, mode, sizes, controller);
        }

        @Override
        public List<ScanCandidate> scanLocation(CandidateExtractor extractor, LineSegment2 location) {
            // The location here has already been clipped to the image by SegmentTask.run before it
            // reaches this method.
            return buildSegments(null, location, packPixels(LineSampler.sampleAlongLine(image, location.from, location.to, (byte) 255)), extractor, mode, sizes);
        }
    }

    public static List<ScanCandidate> scanSegment(ByteBitmap pixl, LineSegment2 location, CandidateExtractor extractor, int mode, int[] sizes) {
        // Unlike the task path, this location is not clipped to the image bounds before sampling.
        byte[] templates = packPixels(LineSampler.sampleAlongLine(pixl, location.from, location.to, (byte) 255));
        return buildSegments(null, location, templates, extractor, mode, sizes);
    }

    public static List<ScanCandidate> scanSegments(ByteBitmap image, List<LineSegment2> locations, CandidateExtractor scale, int mode, int[] sizes, AbortCheck controller) {
        SegmentScannerTask scanner = new SegmentScannerTask(image, locations, scale, mode, sizes, controller);
        return scanner.scanAll();
    }
}
