/*
 * Finds MaxiCode candidate regions in a gray image. A horizontal scan of the whole image yields
 * coarse regions. Each region is then confirmed by vertical and both diagonal rescans inside small
 * windows around it (stripRect and squareRect). Only points whose region matches the original in
 * size and position are kept (filterPoints). After confirmation, refineCenter moves each region's
 * centre to the centroid of the flood-filled dark area. The per-region work runs in
 * ParallelScanTask.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.CandidateGrouper;
import com.aspose.barcode.internal.decoder.ProfileScanner;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.decoder.ScanUtils;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.FloodFill;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.geometry3.ImageUtils;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.imaging.MutableImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaxiCodeScanner extends ScanUtils {

    public static List<ScanRegion> scan(GrayImage image, boolean fastMode,
                                        GroupingLimit progress) {
        // The horizontal pass over the full image produces the candidates that the parallel task
        // confirms.
        List regions = scanDirection(image, new Rectangle(0, 0, image.width, image.height),
                ScanDirection.Horizontal, fastMode, progress);
        return new ParallelScanTask(image, regions, fastMode, progress).run();
    }

    enum ScanDirection {
        Horizontal,
        Vertical,
        DiagonalPi4,
        Diagonal3Pi4;

        /**
         * Returns a copy, so callers cannot alter the shared values array.
         */
        public static ScanDirection[] all() {
            return values().clone();
        }

        public static ScanDirection fromName(String name) {
            return Enum.valueOf(ScanDirection.class, name);
        }
    }

    /**
     * Makes a tall, narrow window centred on the point. For size 30 it gives x−6, y−20, width 12
     * and height 40.
     */
    public static Rectangle stripRect(Point center, float size) {
        Rectangle rect = new Rectangle();
        rect.setY(center.getY() - Math.round(size * 2f / 3));
        rect.setX(center.getX() - Math.round(size / 5));
        rect.setHeight(Math.round(size * 4f / 3));
        rect.setWidth(Math.round(size * 2f / 5));
        return rect;
    }

    /**
     * Makes a square window of side 4/3 of the size, centred on the point. For size 30 it gives
     * x−20, y−20, 40 by 40.
     */
    public static Rectangle squareRect(Point center, float size) {
        Rectangle rect = new Rectangle();
        rect.setY(center.getY() - Math.round(size * 2f / 3));
        rect.setX(center.getX() - Math.round(size * 2f / 3));
        rect.setHeight(Math.round(size * 4f / 3));
        rect.setWidth(Math.round(size * 4f / 3));
        return rect;
    }

    /**
     * Keeps a region's points only if its size is 0.57 to 1.76 times the reference size and its
     * centre lies within 0.4 of the spacing. For size 30 and spacing 10, sizes 17.1 to 52.8 pass,
     * within 4 pixels.
     */
    public static List<Candidate> filterPoints(List<ScanRegion> regions,
                                                    Point center, float spacing, float size) {
        final float maxOffset = 0.4f;
        final float minRatio = 0.57f;
        final float maxRatio = 1.76f;
        List points = new ArrayList();
        for (int i = 0; i < regions.size(); i++) {
            if ((regions.get(i).size / size) > maxRatio) {
                continue;
            }
            if ((regions.get(i).size / size) < minRatio) {
                continue;
            }
            if (Geometry.pointDistance(center, regions.get(i).center) > spacing * maxOffset) {
                continue;
            }
            points.addAll(regions.get(i).points);
        }
        return points;
    }

    /**
     * Scans the area along one direction, collects candidates with a LinearSampler, and groups
     * them through CandidateFilter. An unknown direction throws BarCodeException.
     */
    public static List<ScanRegion> scanDirection(GrayImage image,
                                                      Rectangle area, ScanDirection direction,
                                                      boolean fastMode, GroupingLimit progress) {
        List lines;
        switch (direction) {
            case Horizontal:
                lines = ProfileScanner.scanHorizontal(image, area, 1);
                break;
            case Vertical:
                lines = ProfileScanner.scanVertical(image, area, 1);
                break;
            case DiagonalPi4:
                lines = ProfileScanner.scanDiagonalPi4(image, area, 1);
                break;
            case Diagonal3Pi4:
                lines = ProfileScanner.scanDiagonal3Pi4(image, area, 1);
                break;
            default:
                throw new BarCodeException(
                        "Unknown scan direction");
        }
        LinearSampler sampler = new LinearSampler();
        int[] angles = new int[]{1, 2};
        List candidates = new RegionScanner(image, lines, sampler, 1, angles, fastMode, progress).scan();
        // Gives the progress limit a chance to stop the work before grouping.
        progress.check(true);
        return CandidateGrouper
                .group(candidates, new CandidateFilter(progress, new DefaultScanParams()),
                        image, true, true);
    }

    /**
     * Flood-fills the non-white area around the region's centre and moves
     * the centre to the centroid of the filled pixels.
     */
    public static void refineCenter(ScanRegion region, GrayImage image,
                                    GroupingLimit progress) {
        // The search square is clamped to the image before copying, so the seed must be taken
        // relative to the clamped bounds.
        Rectangle bounds = ImageCropper.crop(image, searchRect(region));
        GrayImage cropped = ImageCropper.cropCopy(image, bounds);
        progress.check(true);
        GrayImage trimmed = ImageUtils.trim(cropped);
        progress.check(true);
        MutableImage mask = new MutableImage(trimmed.width, trimmed.height, (byte) 255);
        // Pure white pixels become 0 in the mask and all others stay 255, so the fill spreads only
        // through non-white pixels.
        for (int i = 0; i < mask.getData().length; i++) {
            if ((trimmed.data[i] & 0xFF) == 255) {
                mask.getData()[i] = (byte) 0;
            }
        }
        Point seed = new Point(region.center.getX() - bounds.getX(),
                region.center.getY() - bounds.getY());
        // The seed is marked with the fill value 1 before filling.
        mask.set(seed.getX(), seed.getY(), (byte) 1);
        ArrayList filled = new ArrayList();
        // The fill is capped at a quarter of the bounds' area.
        FloodFill.fill(mask, Collections.singletonList(seed),
                (byte) 1, false, filled, bounds.getWidth() * bounds.getHeight() / 4);
        Point refined = Geometry.centroid(filled).rounded();
        // If no centroid is produced, the centre stays unchanged.
        if (refined == null) {
            return;
        }
        // Moves the centroid from crop coordinates back to image coordinates.
        refined.offset(bounds.getLocation());
        region.center = refined;
    }

    private static Rectangle searchRect(ScanRegion region) {
        // Returns a square of side size centred on the region. For size 30 at (100, 80) that is
        // (85, 65), 30 by 30.
        float half = region.size / 2;
        return new Rectangle(Geometry.toPoint(new Vector2(region.center.getX() - half,
                region.center.getY() - half)), new Size(Math.round(half * 2), Math.round(half *
                2)));
    }
}
