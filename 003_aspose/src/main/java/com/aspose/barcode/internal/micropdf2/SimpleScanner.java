/*
 * Scans each bounds in two passes over the cropped region: a direct pass over the region's bytes
 * with the scan angles, then one scaled pass on the default rendering. A new DefaultDecodeStrategy
 * is built for each scan, and copy() returns a new scanner with levels {1}.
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

public class SimpleScanner extends ScanUtils implements Decoder {
    /**
     * Passed to the task as its scanAngles; a copy always starts again from {1}.
     */
    protected int[] levels = {1};

    @Override
    public Decoder copy() {
        return new SimpleScanner();
    }

    @Override
    public List<Candidate> scan(ByteImage image,
                                List<Bounds> scanRegion,
                                int fuzzing,
                                GroupingLimit limit) {
        DefaultDecodeStrategy profile = new DefaultDecodeStrategy();
        return new PartialScanTask(image, scanRegion, profile, fuzzing, levels, limit).scan();
    }

    protected static class PartialScanTask extends ScanTask {
        public PartialScanTask(ByteImage image, List<Bounds> initialRegion, Profile profile, int fuzzing, int[] scanAngles, GroupingLimit limit) {
            super(image, initialRegion, profile, fuzzing, scanAngles, limit);
        }

        /**
         * Crops with fill 0xFF. The direct pass's results are added to the list before the scaled
         * pass runs, so the scaled pass receives them.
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

            return results;
        }
    }
}
