package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.imaging.GreyImage;
import com.aspose.barcode.internal.limits.GroupingLimit;

import java.util.List;

/**
 * Binarizes a region and builds candidate segments from it. scanPoints handles one region inside
 * the call; scanRegions hands a list of regions to ScanPointsTask.
 */
class PointScanner extends ScanUtils {

    public static List<Candidate> scanPoints(
        GreyImage sourceImage, Bounds bounds,
        Profile profile, int allowedMisses,
        int[] directionMask
    ) {
        // ScanPointsTask.scanRegion makes the same binarize call with the same 0xFF argument.
        // Change both together, or a single-region scan and a task scan will find different
        // segments.
        return buildSegments(
            null, bounds,
            toBytes(Binarizer.binarize(
                sourceImage, bounds.start, bounds.end,
                (byte) 0xFF
            )),
            profile, allowedMisses, directionMask
        );
    }

    /**
     * Scans the given regions with a {@link ScanPointsTask}.
     *
     * @param sourceImage   source image
     * @param regions       list of Bounds to scan
     * @param profile       selected profile
     * @param allowedMisses miss threshold
     * @param directionMask directions
     * @param cancelToken   token for cancellation
     * @return list of found Candidate segments
     */
    public static List<Candidate> scanRegions(
        GreyImage sourceImage, List<Bounds> regions,
        Profile profile, int allowedMisses,
        int[] directionMask, GroupingLimit cancelToken
    ) {
        // A new task is built on every call, so calls share no task state.
        return new ScanPointsTask(
            sourceImage, regions,
            profile, allowedMisses,
            directionMask, cancelToken
        ).scan();
    }

    /**
     * Task class for region scanning.
     */
    static class ScanPointsTask extends ScanTask {
        /**
         * @param sourceImage   image
         * @param regions       list of regions
         * @param profile       scan profile
         * @param allowedMisses threshold
         * @param directionMask directions
         * @param cancelToken   cancellation token
         */
        public ScanPointsTask(
            GreyImage sourceImage, List<Bounds> regions,
            Profile profile, int allowedMisses,
            int[] directionMask, GroupingLimit cancelToken
        ) {
            super(
                sourceImage, regions, profile,
                allowedMisses, directionMask,
                cancelToken
            );
        }

        @Override
        protected List<Candidate> scanRegion(Profile profile, Bounds bounds) {
            // Uses the profile passed in for this region, not one kept by the task. The image,
            // miss threshold and directions come from the fields set through the constructor.
            return ScanUtils.buildSegments(
                null, bounds,
                ScanUtils.toBytes(Binarizer.binarize(
                    sourceImage, bounds.start, bounds.end,
                    (byte) 0xFF
                )),
                profile, allowedMisses, directionMask
            );
        }
    }
}
