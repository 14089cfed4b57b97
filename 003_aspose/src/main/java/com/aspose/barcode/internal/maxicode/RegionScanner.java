/*
 * Scan task that renders each bounded strip of the image in four ways: raw, matrix-scaled, default
 * and full. It runs the profile over the segments from each rendering and maps the candidates back
 * to image coordinates. Each rendering's candidates are merged with those already gathered within
 * a distance of 2.1. On large images outside exhaustive mode it restricts the angles used and
 * skips the unrestricted pass.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.Profile;
import com.aspose.barcode.internal.decoder.ScanUtils;
import com.aspose.barcode.internal.decoder.SegmentMerger;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.ScanLines;
import com.aspose.barcode.internal.imaging.GrayImage;

import java.util.ArrayList;
import java.util.List;

class RegionScanner extends ScanUtils.ScanTask {

    /**
     * When false, collectSubsets runs only the per-angle passes and skips matching the full
     * segment list.
     */
    private boolean fullScan = true;

    public RegionScanner(GrayImage image,
                            List<Bounds> regions, Profile profile,
                            int threshold, int[] angles, boolean exhaustive, GroupingLimit progress) {
        super(image, regions, profile, threshold, angles, progress);
        // large images in non-exhaustive mode skip the full pass
        if (!exhaustive && image.height > 1000 && image.width > 1000) {
            scanAngles = new int[]{2, 3};
            fullScan = false;
        }
    }

    @Override
    protected List<Candidate> scanRegion(Profile profile, Bounds bounds) {
        // Crops the source to the bounds; the 0xFF argument is passed as the byte value for the
        // crop.
        GrayImage cropped = Binarizer.crop(source, bounds.start, bounds.end, (byte) 0xFF);
        List result = new ArrayList();
        // The raw rendering always uses angle 3. Each pass gets the candidates gathered so far as
        // previous, and its merged output is appended.
        result.addAll(decodeRaw(result, bounds,
                ScanUtils.renderRaw(cropped),
                profile,
                new int[]{3}, fullScan));
        result.addAll(decodeBytes(result, bounds,
                ScanUtils.renderWithMatrix(cropped,
                        ScanUtils.defaultScaler, 15, 0.9f),
                profile, scanAngles, fullScan));
        result.addAll(decodeBytes(result, bounds,
                ScanUtils.renderDefault(cropped),
                profile, scanAngles, fullScan));
        result.addAll(decodeBytes(result, bounds,
                ScanUtils.renderFull(cropped, 2, true, 30, 0.9f),
                profile, scanAngles, fullScan));
        return result;
    }

    /**
     * Bytes-based renderings need scaling by the data length when mapping candidates back into the
     * bounds, unlike the raw path.
     */
    private static List<Candidate> decodeBytes(List<Candidate> previous, Bounds bounds,
                                                    byte[] data, Profile profile, int[] angles, boolean full) {
        List segments = ScanLines.fromBytes(data);
        float mergeDistance = 2.1f;
        List candidates = collectSubsets(segments, profile, 2.1f, angles, full);
        ScanUtils
                .transformSegmentsScaled(candidates, bounds.start, bounds.end, data.length);
        if (null != previous) {
            candidates = SegmentMerger.merge(previous, candidates, 2.1f);
        }
        return candidates;
    }

    private static List<Candidate> decodeRaw(List<Candidate> previous,
                                                  Bounds bounds, byte[] data,
                                                  Profile profile,
                                                  int[] angles, boolean full) {
        List segments = ScanLines.fromBytes(data);
        float mergeDistance = 2.1f;
        List candidates = collectSubsets(segments, profile, 2.1f, angles, full);
        // Raw data maps straight onto the bounds without scaling.
        ScanUtils.transformSegments(candidates, bounds.start, bounds.end);
        if (null != previous) {
            candidates = SegmentMerger.merge(previous, candidates, 2.1f);
        }
        return candidates;
    }

    /**
     * Starts with the full segment list when full is true. Then, for each angle, it matches the
     * segments selected for that angle and merges them with the accumulated result within the
     * given distance. A null angle array leaves only the full pass.
     */
    private static List<Candidate>
    collectSubsets(List<ScanLines.Segment> segments, Profile profile,
                        float distance, int[] angles, boolean full) {
        List result = new ArrayList();
        if (full) {
            result.addAll(profile.collectPoints(segments));
        }
        if (null != angles) {
            for (int i = 0; i < angles.length; i++) {
                result.addAll(SegmentMerger
                        .merge(result,
                                profile.collectPoints(ScanLines
                                        .select(segments, angles[i],
                                                true)),
                                distance));
            }
        }
        return result;
    }
}
