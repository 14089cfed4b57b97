/*
 * Scans each bounds in four passes over the cropped region. The first pass works directly on the
 * region's bytes with the scan angles. The next three are scaled passes: one on the default
 * rendering, then on renderChecked with argument 2, first with false and then with true. A new
 * DefaultDecodeStrategy is built for each scan.
 */
package com.aspose.barcode.internal.micropdf2;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.Profile;
import com.aspose.barcode.internal.decoder.ScanUtils;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.image.ByteImage;
import com.aspose.barcode.internal.limits.GroupingLimit;

import java.util.ArrayList;
import java.util.List;

public class LinearScanner extends ScanUtils implements Decoder {
    /**
     * copy() builds a new scanner with the default {1}, so a changed array is not carried to
     * copies.
     */
    protected int[] levels = {1};

    @Override
    public Decoder copy() {
        return new LinearScanner();
    }

    @Override
    public List<Candidate> scan(ByteImage image,
                                List<Bounds> scanRegion,
                                int fuzzing,
                                GroupingLimit limit) {
        DefaultDecodeStrategy profile = new DefaultDecodeStrategy();
        return new FullScanTask(image, scanRegion, profile, fuzzing, levels, limit).scan();
    }

    protected static class FullScanTask extends ScanTask {

        public FullScanTask(ByteImage image, List<Bounds> initialRegion, Profile profile, int fuzzing, int[] levels, GroupingLimit limit) {
            super(image, initialRegion, profile, fuzzing, levels, limit);
        }

        /**
         * Crops the region from the source with fill 0xFF. Each pass receives the results list as
         * it stands and its return is appended to it, so each later pass sees what the earlier
         * passes found.
         */
        @Override
        protected List<Candidate> scanRegion(Profile profile, Bounds region) {
            ByteImage regionImage = Binarizer.extractRegion(source,
                    region.start,
                    region.end,
                    (byte) 0xFF);

            List<Candidate> results = new ArrayList<>();

            results.addAll(buildSegments(results, region,
                    toBytes(regionImage), profile, threshold, scanAngles));

            results.addAll(buildSegmentsScaled(results, region,
                    renderDefault(regionImage), profile, threshold, null));

            results.addAll(buildSegmentsScaled(results, region,
                    renderChecked(regionImage, 2, false), profile, threshold, null));

            results.addAll(buildSegmentsScaled(results, region,
                    renderChecked(regionImage, 2, true), profile, threshold, null));

            return results;
        }
    }
}
