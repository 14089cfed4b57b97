/*
 * Runs detection over a whole image: it finds regions with the default detector settings,
 * optionally gives each one a scale level, and extracts bounds from every region. All those bounds
 * are then scanned with a copy of the decoder at fuzzing 3. The grouping limit is checked after
 * detection and again after extraction.
 */
package com.aspose.barcode.internal.micropdf2;

import com.aspose.barcode.barcoderecognition.RecognitionDefaults;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.SegmentExtractor;
import com.aspose.barcode.internal.detection.RegionDetector;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.image.ByteImage;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.regions.DetectedRegion;
import com.aspose.barcode.internal.regions.RegionLists;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageSegmentDecoder {
    public static List<Candidate> scanImage(ByteImage image,
                                            Decoder decoder,
                                            boolean applyBinarisation,
                                            GroupingLimit groupingLimit) {
        // Raw list; elements are cast to DetectedRegion when they are read.
        List source = RegionLists.toList(
                new RegionDetector
                        (image, RecognitionDefaults.getDetectorSettings(), groupingLimit).detect());

        if (applyBinarisation)
            assignScaleLevel(source);

        groupingLimit.check(true);

        List<Bounds> filtered = new ArrayList<>();
        for (int i = 0; i < source.size(); i++)
            filtered.addAll(SegmentExtractor.extract(image, (DetectedRegion) source.get(i)));

        groupingLimit.check(true);
        return decoder.copy().scan(image, filtered, 3, groupingLimit);
    }

    /**
     * Level 1 when the chosen side is under 300, otherwise 2. Orientations 2 and 3 use the smaller
     * side, 1 uses the width and any other value uses the height. For example, a 250×400 region
     * gets level 2 with orientation 0 (height 400) and level 1 with orientation 1 (width 250).
     */
    protected static void assignScaleLevel(List<DetectedRegion> segments) {
        for (int i = 0; i < segments.size(); i++) {
            DetectedRegion segment = segments.get(i);
            int level = 0;
            switch (segment.orientation) {
                case 3:
                case 2:
                    level = MathUtils.min(segment.bounds.getWidth(), segment.bounds.getHeight()) < 300
                            ? 1 : 2;
                    break;
                case 1:
                    level = segment.bounds.getWidth() < 300
                            ? 1 : 2;
                    break;
                default:
                    level = segment.bounds.getHeight() < 300
                            ? 1 : 2;
                    break;
            }
            segment.scaleLevel = level;
        }
    }

}
