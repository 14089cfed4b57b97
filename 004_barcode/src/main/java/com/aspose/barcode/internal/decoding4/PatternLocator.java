/*
 * Finds candidate grid orientations and module sizes for a 2D code from a cloud of detected
 * points, using two independent routes whose results detectCandidates concatenates. The frequency
 * route crops a square around the point nearest the centroid, takes its 2D FFT, and reads the two
 * brightest, roughly perpendicular spectral peaks as axis angles and spacings. The geometric route
 * measures every point pair between one and three module sizes apart, clusters the pair angles in
 * 6-degree steps, keeps the well-populated clusters and averages their shortest distances. It then
 * pairs near-perpendicular clusters whose spacings fit settings.widthFactor. Between stages,
 * settings.progress.shouldAbort(true) is called.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.complex.ComplexBitmap;
import com.aspose.barcode.internal.complex.Fft;
import com.aspose.barcode.internal.complex.ImageTransforms;
import com.aspose.barcode.internal.core.AsyncComparer;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;

public class PatternLocator {
    /**
     * The FFT candidate comes first when buildCandidate returns one, followed by whatever
     * collectCandidates finds. Either route may contribute nothing, so the list can be empty. The
     * context must hold at least one point, because nearestToCentroid divides by the point count
     * and reads the first point.
     */
    public static ObjectList<RegionCandidate> detectCandidates(ByteBitmap image, ScanContext context, DecodeSettings settings) {
        ObjectList<RegionCandidate> candidates = new ObjectList<RegionCandidate>();
        RegionCandidate candidate;
        if ((candidate = buildCandidate(image, context.getPoints(), context.getModuleSize())) != null) {
            candidates.add(candidate);
        }

        settings.progress.shouldAbort(true);

        candidates.addAll(collectCandidates(context.getPoints(), context.getModuleSize(), settings));
        return candidates;
    }

    /**
     * Runs the geometric route in four stages. It returns an empty list when no pair falls in the
     * distance band, or when fewer than two angle groups survive trimming, because a candidate
     * needs two distinct axes.
     */
    public static ObjectList<RegionCandidate> collectCandidates(ObjectList<PointInt> points, double moduleSize, DecodeSettings settings) {
        ObjectList<RegionCandidate> newCandidates = new ObjectList<RegionCandidate>();

        settings.progress.shouldAbort(true);
        ObjectList<Pair2<Double, Double>> angleDistancePairs;
        if ((angleDistancePairs = measureCornerPairs(points, moduleSize)).size() == 0) {
            return newCandidates;
        }

        settings.progress.shouldAbort(true);
        ObjectList<Pair2<Double, ObjectList<Double>>> trimmedAngles;
        if ((trimmedAngles =
                trimGroups(groupAdjacentArcs(angleDistancePairs, settings), settings)).size() < 2) {
            return newCandidates;
        }

        settings.progress.shouldAbort(true);
        // averageArcs can still drop groups below settings.minCellCount. With fewer than two
        // entries left, the pair loops in buildCandidates do not run and nothing is produced.
        return buildCandidates(points, moduleSize, averageArcs(trimmedAngles, settings), settings);
    }

    /**
     * Treats each pair of averaged arcs (angle, spacing) as two grid axes, all anchored at a copy
     * of the point nearest the centroid. The law of cosines gives the lengths of the sum and
     * difference of the two spacing vectors, which are the diagonals of the cell parallelogram.
     * Half of each diagonal must lie between moduleSize / widthFactor and moduleSize ×
     * widthFactor. Example: spacings 10 and 10 at 90 degrees give dMax = dMin = √200 ≈ 14.14, half
     * 7.07. With moduleSize 5 the ratio is 1.41, so the pair survives only when widthFactor ≥
     * 1.41.
     */
    public static ObjectList<RegionCandidate> buildCandidates(ObjectList<PointInt> points, double moduleSize, ObjectList<Pair2<Double, Double>>
            trimmedAngles, DecodeSettings settings) {
        ObjectList<RegionCandidate> newCandidates = new ObjectList<RegionCandidate>();
        PointInt z = nearestToCentroid(points).copy();
        for (int i = 0; i <
                trimmedAngles.size() - 1; i++) {
            for (int j = i + 1; j <
                    trimmedAngles.size(); j++) {
                double alpha;
                double betta;
                // Rejects pairs whose angle difference, as measured by GeometryUtil.angleDiff,
                // falls more than settings.angleTolerance short of a right angle.
                if (GeometryUtil.angleDiff(alpha =
                        trimmedAngles.get(i).first.doubleValue(), betta =
                        trimmedAngles.get(j).first.doubleValue()) < Math.PI / 2 - settings.angleTolerance) {
                    continue;
                }

                double rTwo = trimmedAngles.get(i).second.doubleValue();
                double rOne = trimmedAngles.get(j).second.doubleValue();
                double dMax;
                if ((dMax = MathUtil.sqrt(rTwo * rTwo + rOne * rOne + 2 * rTwo * rOne * MathUtil.cos(GeometryUtil.angleDiff(
                        alpha, betta)))) / 2 / moduleSize > settings.widthFactor) {
                    continue;
                }

                // This reverse ratio rejects half-diagonals that are much shorter than a module.
                if (moduleSize / (dMax / 2) > settings.widthFactor) {
                    continue;
                }

                double dMin;
                // The minus sign turns this into the length of the difference vector, which is the
                // other diagonal; it gets the same two-sided bound.
                if ((dMin = MathUtil.sqrt(rTwo * rTwo + rOne * rOne - 2 * rTwo * rOne * MathUtil.cos(GeometryUtil.angleDiff(
                        alpha, betta)))) / 2 / moduleSize > settings.widthFactor) {
                    continue;
                }

                if (moduleSize / (dMin / 2) > settings.widthFactor) {
                    continue;
                }

                // rTwo comes from the lower index and rOne from the higher, and they are passed in
                // that order after the two angles.
                newCandidates.add(new RegionCandidate(alpha, betta, rTwo, rOne, z));
            }
        }

        return newCandidates;
    }

    /**
     * For each group, averages the run of shortest distances and keeps the group only if that run
     * has at least settings.minCellCount entries. Survivors are returned sorted by angle
     * ascending. Example: distances 13, 10, 11.5 and 11 sort to 10, 11, 11.5, 13. The ratios 1.1
     * and 1.15 pass and 1.3 stops the run, so count is 3 and the average is 32.5 / 3 ≈ 10.83.
     */
    public static ObjectList<Pair2<Double, Double>> averageArcs(ObjectList<Pair2<Double, ObjectList<Double>>>
                                                                        trimmedAngles,
                                                                DecodeSettings settings) {
        ObjectList<Pair2<Double, Double>> results = new ObjectList<Pair2<Double, Double>>();
        for (int i = 0; i <
                trimmedAngles.size(); i++) {
            double angle = trimmedAngles.get(i).first.doubleValue();
            ObjectList<Double> distances = trimmedAngles.get(i).second;
            double distance;
            int count = 1;
            // Each group from groupAdjacentArcs holds at least one distance, so get(0) is defined.
            // The sort reorders the caller's list in place.
            distances.sortAscending();
            distance =
                    distances.get(0);
            // Average the shortest distances that stay within 20% of the smallest one
            while (count <
                    distances.size() &&
                                        distances.get(count).doubleValue() /
                                                                             distances.get(0).doubleValue() < 1.2) {
                distance +=
                        distances.get(count);
                count++;
            }

            double avgDistance;
            avgDistance = distance / count;
            if (count >= settings.minCellCount) {
                results.add(new Pair2<Double, Double>(angle, avgDistance));
            }

        }

        results.sort(new AsyncComparer<Pair2<Double, Double>>() {
            public int compare(Pair2<Double, Double> h1, Pair2<Double, Double> h2) {
                return MathUtil.sign(h1.first.doubleValue() - h2.first.doubleValue());
            }
        });
        return results;
    }

    /**
     * Clusters the angle-sorted (angle, distance) pairs into runs where each angle is less than 6
     * degrees above the previous one, so a run can span more than 6 degrees in total. Each group
     * carries its mean angle and all of its distances. The input must be non-empty and sorted by
     * angle, as measureCornerPairs returns it. Example: angles 0.00, 0.05, 0.09 and 0.30 have gaps
     * of 0.05, 0.04 and 0.21 rad, giving the groups {0.00, 0.05, 0.09} with mean ≈ 0.047 and
     * {0.30}.
     */
    public static ObjectList<Pair2<Double, ObjectList<Double>>> groupAdjacentArcs(ObjectList<Pair2<Double,
            Double>> distancePairs, DecodeSettings settings) {
        ObjectList<Pair2<Double, ObjectList<Double>>> gropedAngles = new ObjectList<Pair2<Double,
                ObjectList<Double>>>();
        // 6 degrees
        double delta;
        delta = 0.10471975511965977;
        int left = 0;
        int right;
        right =
                distancePairs.size() - 1;
        // The first and last angles wrap around at PI, merge them into one group
        if (distancePairs.get(0).first.doubleValue() + Math.PI -
                distancePairs.get(distancePairs.size() - 1).first.doubleValue() < delta) {
            double angles;
            // Head angles are shifted by +PI so they average together with the tail angles, and
            // the mean is shifted back by -PI when it exceeds PI/2. Example: angles -1.55, -1.52,
            // 0.30 and 1.56 give -1.55 + PI - 1.56 ≈ 0.03 < delta. The head contributes 1.592 and
            // 1.622 and the tail 1.56. The mean 1.591 exceeds PI/2 and becomes ≈ -1.551, while
            // 0.30 is left for the main scan.
            angles =
                    distancePairs.get(left).first.doubleValue() + Math.PI;
            ObjectList<Double> distances;
            (distances = new ObjectList<Double>()).add(distancePairs.get(0).second);
            int i = 1;
            for (i = 1; i < distancePairs.size() && distancePairs.get(i)
                                                                .first.doubleValue() - distancePairs.get(i - 1).first.doubleValue() < delta; i++) {
                angles += distancePairs.get(i).first + Math.PI;
                distances.add(distancePairs.get(i).second);
            }

            // If the head run takes every pair, all angles form one wrapped cluster and an empty
            // list is returned, which collectCandidates then rejects as having fewer than two
            // groups.
            if (i == distancePairs.size()) {
                return gropedAngles;
            }

            angles += distancePairs.get(right).first;
            distances.add(distancePairs.get(right).second);
            int j = right - 1;
            // The tail walk stops above i, so the head and the tail never take the same pair. When
            // the walk ends, j is the highest index not yet taken.
            for (j = right - 1; j > i && distancePairs.get(j + 1).first.doubleValue() - distancePairs.get(
                    j).first.doubleValue() < delta; j--) {
                angles += distancePairs.get(j).first;
                distances.add(distancePairs.get(j).second);
            }

            double meanAngle;
            meanAngle = angles /
                    distances.size();
            if (meanAngle > Math.PI / 2) {
                meanAngle -= Math.PI;
            }

            gropedAngles.add(new Pair2<Double, ObjectList<Double>>(meanAngle, distances));
            right = j;
            left = i;
        }

        // Scans from left to right, both included. After the wrap merge the scan starts at i and
        // stops before the tail group.
        right++;
        while (left != right) {
            double angles;
            angles = distancePairs.get(left).first.doubleValue();
            ObjectList<Double> distances;
            (distances = new ObjectList<Double>()).add(distancePairs.get(left).second);
            int j = 0;
            j = left + 1;
            while (j != right) {
                double alpha;
                alpha = distancePairs.get(j).first.doubleValue();
                int k;
                k = j - 1;
                if (j - 1 == -1) {
                    k = distancePairs.size() - 1;
                }

                // A gap of delta or more ends the group, and j then becomes the first index of the
                // next group.
                if (!(
                        alpha -
                                distancePairs.get(k).first.doubleValue() < delta)) {
                    break;
                }

                angles += distancePairs.get(j).first;
                distances.add(distancePairs.get(j).second);
                j = j + 1;
            }

            double meanAngle;
            meanAngle = angles /
                    distances.size();
            gropedAngles.add(new Pair2<Double, ObjectList<Double>>(meanAngle, distances));
            left = j;
        }

        return gropedAngles;
    }

    /**
     * Sorts groups by size, largest first, and keeps only groups whose size is at least fillRatio
     * of the largest. An empty list is returned as it is.
     */
    public static ObjectList<Pair2<Double, ObjectList<Double>>> trimGroups(ObjectList<Pair2<Double,
            ObjectList<Double>>> gropedAngles, DecodeSettings settings) {
        gropedAngles.sort(new AsyncComparer<Pair2<Double, ObjectList<Double>>>() {
            public int compare(Pair2<Double, ObjectList<Double>> h1, Pair2<Double, ObjectList<Double>> h2) {
                return h2.second.size() - h1.second.size();
            }
        });
        if (gropedAngles.size() == 0) {
            return gropedAngles;
        }
        int maxCount;
        maxCount =
                gropedAngles.get(0).second.size();
        int i = 0;
        // Example: sizes 10, 7 and 4 with fillRatio 0.5 keep 10 and 7, since 4 / 10 = 0.4 falls
        // below the ratio. Because the list is sorted descending, every group after the first
        // failing one fails too.
        while (i <
                gropedAngles.size() &&
                                       !(gropedAngles.get(i).second.size() * 1.0 / maxCount < settings.fillRatio)) {
            i++;
        }

        if (i !=
                gropedAngles.size()) {
            gropedAngles.removeRange(i, gropedAngles.size() - i);
        }

        return gropedAngles;
    }

    /**
     * Examines each unordered point pair once, n(n-1)/2 pairs in all. It keeps the pairs whose
     * distance lies from moduleSize to 3 × moduleSize inclusive, recording the angle of the line
     * through them and that distance. The result is sorted by angle ascending, as
     * groupAdjacentArcs requires. With moduleSize 4, a pair 3.9 apart is skipped, pairs 4 and 12
     * apart are kept, and a pair 12.1 apart is skipped.
     */
    public static ObjectList<Pair2<Double, Double>> measureCornerPairs(ObjectList<PointInt> points, double
            moduleSize) {
        ObjectList<Pair2<Double, Double>> pairList = new ObjectList<Pair2<Double, Double>>();
        for (int j = 0; j < points.size(); j++) {
            for (int k = j + 1; k < points.size(); k++) {
                double dist;
                if ((dist = GeometryUtil.distance(points.get(j), points.get(k))) * 1 < moduleSize) {
                    continue;
                }

                if (dist > 3 * moduleSize) {
                    continue;
                }

                double angle;
                angle = new Line(points.get(j), points.get(k)).getAngle();
                pairList.add(new Pair2<Double, Double>(angle, dist));
            }
        }

        pairList.sort(new AsyncComparer<Pair2<Double, Double>>() {
            public int compare(Pair2<Double, Double> h1, Pair2<Double, Double> h2) {
                return MathUtil.sign(h1.first.doubleValue() - h2.first.doubleValue());
            }
        });
        return pairList;
    }

    /**
     * Called on the quadrant-shifted FFT spectrum. It zeroes the center pixel, which modifies the
     * image. Among the four brightest pixels from sortCornersByBrightness, it tries all six pairs
     * and keeps those whose lines to the center meet at 81 degrees or more. It returns the pair
     * with the largest summed brightness, or null when no pair is wide enough. A pair replaces the
     * current best only when its sum is strictly larger, so the earliest best pair wins ties.
     */
    public static LineSegment2 findDiagonalPair(ByteBitmap image) {
        PointInt center = new PointInt(image.width / 2, image.height / 2);
        image.setPixel(center.copy(), (byte) 0);
        ObjectList<PointInt> corners;
        corners = sortCornersByBrightness(image, center.copy());
        int alpha = -1;
        int betta = -1;
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                double angle;
                if ((angle = GeometryUtil.angleBetween(new Line(
                        corners.get(i), center), new Line(corners.get(j), center))) < 1.413716694115407 /* 81°/180*Pi */) {
                    continue;
                }

                if (alpha != -1 && (image.getPixel(corners.get(alpha)) & 0xFF) +
                        (image.getPixel(corners.get(betta)) & 0xFF) >= (image.getPixel(
                        corners.get(i)) & 0xFF) + (image.getPixel(corners.get(j)) & 0xFF)) {
                    continue;
                }

                alpha = i;
                betta = j;
            }

        }

        if (alpha == -1) {
            return null;
        }

        return new LineSegment2(corners.get(alpha), corners.get(betta));
    }

    /**
     * Returns the four brightest pixels as points, brightest first. It scans rows 0 to height/2,
     * and on the middle row only the pixels left of the center. This half-plane suffices for the
     * point-symmetric magnitude spectrum of a real image.
     */
    public static ObjectList<PointInt> sortCornersByBrightness(ByteBitmap image, PointInt
            center) {
        image.setPixel(center.copy(), (byte) 0);
        ObjectList<PointInt> corners = new ObjectList<PointInt>();
        // All four slots start at the center, whose pixel was just set to 0, so the first four
        // pixels scanned fill them.
        corners.add(center.copy());
        corners.add(center.copy());
        corners.add(center.copy());
        corners.add(center.copy());
        for (int i = 0; i < image.height / 2 + 1; i++) {
            for (int j = 0; j < image.width && !(i == image.height / 2 && j == image.width / 2); j++) {
                int k = 0;
                while (k < 4) {
                    // Each pixel is inserted before the first slot it is at least as bright as;
                    // lower slots shift down and the last one is dropped. Because the test is ≥, a
                    // later pixel of equal brightness goes ahead of an earlier one.
                    if ((image.getPixel(j, i) & 0xFF) >= (image.getPixel(corners.get(k).copy()) & 0xFF)) {
                        for (int h = 3; h >= k + 1; h--) {
                            corners.set(h, corners.get(h - 1).copy());
                        }

                        corners.set(k, new PointInt(j, i));
                        break;
                    }

                    k++;
                }

            }

        }

        return corners;
    }

    /**
     * Returns a square window centred on center. Its side is 8 × ceil(moduleSize), then grown by
     * Fft.distanceToPowerOfTwo(size); for example, moduleSize 4.3 gives 5 × 8 = 40 before that
     * step. The left and top edges are center minus half the side, so the window can extend past
     * the image, which buildCandidate checks.
     */
    public static IntRect searchSquare(PointInt center, double moduleSize) {
        int size = NumberUtil.toInt(Double.valueOf(MathUtil.ceiling(moduleSize)), 14) * 8;
        size += Fft.distanceToPowerOfTwo(size);
        int half;
        half = size / 2;
        return new IntRect(center.getX() - half, center.getY() - half, size, size);
    }

    /**
     * Computes the centroid with integer sums and integer division, which truncates; for example,
     * x values 1, 2 and 2 give 5 / 3 = 1. It then returns a copy of the input point closest to
     * that centroid, and the earliest point wins ties. An empty list would divide by zero.
     */
    public static PointInt nearestToCentroid(ObjectList<PointInt> points) {
        PointInt center;
        center = new PointInt(0, 0);
        for (int i = 0; i < points.size(); i++) {
            center.setX(center.getX() + points.get(i).getX());
            center.setY(center.getY() + points.get(i).getY());
        }

        center.setX(center.getX() / points.size());
        center.setY(center.getY() / points.size());
        double minDistance;
        int minIndex = 0;
        minDistance =
                GeometryUtil.distance(center, points.get(0));
        for (int i = 1; i < points.size(); i++) {
            double dist;
            if ((dist = GeometryUtil.distance(center, points.get(i))) >= minDistance) {
                continue;
            }

            minDistance = dist;
            minIndex = i;
        }

        return points.get(minIndex).copy();
    }

    /**
     * Frequency route. It returns null when the search window is not strictly inside the image,
     * when findDiagonalPair finds no wide enough peak pair, or when the two peak directions differ
     * by less than PI/4. Before the peak search, the window is cropped, padded with 255 by
     * ImageTransforms.padImage, transformed with Fft.fft2D and quadrant-shifted.
     */
    public static RegionCandidate buildCandidate(ByteBitmap image, ObjectList<PointInt> points, double moduleSize) {
        PointInt centroid;
        centroid = nearestToCentroid(points);
        IntRect unscaledSquareRoi;
        if ((unscaledSquareRoi = searchSquare(centroid, moduleSize)).getX() < 0 || unscaledSquareRoi.getRight() >=
                image.width || unscaledSquareRoi.getY() < 0 || unscaledSquareRoi.getBottom() >=
                image.height) {
            return null;
        }

        ByteBitmap unscaledSquareBuffer;
        unscaledSquareBuffer = BitmapUtils.cropBytes(image, unscaledSquareRoi);
        PointInt offset;
        offset = new PointInt();
        PointInt[] offsets = new PointInt[]{offset};
        ByteBitmap paddedImage;
        paddedImage = ImageTransforms.padImage(unscaledSquareBuffer, 0, offsets, (byte) 255);
        // padImage reports its offset through the one-element array, and the value is copied back
        // into offset.
        offsets[0].copyTo(offset);
        ComplexBitmap fftMagnitude;
        fftMagnitude = Fft.fft2D(new ComplexBitmap(paddedImage), true);
        LineSegment2 vector;
        if ((vector = findDiagonalPair(fftMagnitude.shiftQuadrantsBytes())) == null) {
            return null;
        }

        PointInt center;
        center = new PointInt(paddedImage.width / 2, paddedImage.height / 2);
        Line line1 = new Line(vector.from, center);
        Line line2;
        line2 = new Line(vector.to, center);
        if (GeometryUtil.angleDiff(line1.getAngle(), line2.getAngle()) < Math.PI / 4) {
            return null;
        }

        double dist1 = GeometryUtil.distance(vector.from, center);
        double dist2 = GeometryUtil.distance(vector.to, center);
        double largestSide;
        // largestSide is 1.35 × the distance from the padded image's corner to its center. Each
        // module size is largestSide divided by a peak's distance from the center, so farther
        // peaks give smaller modules. Example: a 64 × 64 padded image has center (32, 32) and
        // corner distance ≈ 45.25, so largestSide ≈ 61.1; a peak 8 pixels from the center then
        // gives ≈ 7.64.
        largestSide = GeometryUtil.distance(new PointInt(0, 0), center) * 1.35;
        return new RegionCandidate(line1.getAngle(), line2.getAngle(), largestSide / dist1, largestSide / dist2,
                centroid);
    }
}
