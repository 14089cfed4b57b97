/*
 * Finds candidate Sectors, each made of two directions, two lengths and a center point, from a
 * scan region's points and spacing. There are two routes into the result. findCentralSector crops
 * and binarizes a square around the point nearest the points' mean, then reads two bright spots
 * from it. findCandidates pairs points whose distance lies between the spacing and three times it,
 * then clusters the pair angles. It keeps the most populated clusters with a typical short length
 * for each, and joins pairs of directions into sectors. The central sector, when found, is placed
 * first in the list.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.binarization.Sampler;
import com.aspose.barcode.internal.binarization.LuminanceSource;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.Comparator2;

class PatternLocator {
    /**
     * Both routes start from findCenterPoint, so scanRegion must supply at least one point. The
     * result is the central sector, if any, followed by every candidate that passed
     * matchCandidates.
     */
    public static ElementList<Sector> locate(GrayImage image, ScanRegion scanRegion, DecodeSettings decodeSettings) {
        ElementList<Sector> elementList = new ElementList<>();
        Sector sector = findCentralSector(image, scanRegion.getPoints(), scanRegion.getSpacing());
        if (sector != null)
            elementList.addItem(sector);
        decodeSettings.groupingLimit.check(true);
        elementList.addRange(findCandidates(scanRegion.getPoints(), scanRegion.getSpacing(), decodeSettings));
        return elementList;
    }

    /**
     * Each stage can end the search early. No pair in range, or fewer than two surviving angle
     * groups, gives an empty list, since a sector needs two directions. averageRunLengths may
     * still drop groups below minRunCount, and then matchCandidates may find no match.
     */
    private static ElementList<Sector> findCandidates(ElementList<Point> elementList, double d, DecodeSettings decodeSettings) {
        ElementList<Sector> candidatesList = new ElementList<>();
        decodeSettings.groupingLimit.check(true);
        ElementList<Pair<Double, Double>> pairsList = pairPoints(elementList, d);
        if (pairsList.size() == 0)
            return candidatesList;
        decodeSettings.groupingLimit.check(true);
        ElementList<Pair<Double, ElementList<Double>>> filtered = filterLargestGroups(groupByAngle(pairsList, decodeSettings), decodeSettings);
        if (filtered.size() < 2)
            return candidatesList;
        decodeSettings.groupingLimit.check(true);
        return matchCandidates(elementList, d, averageRunLengths(filtered, decodeSettings), decodeSettings);
    }

    /**
     * elementList2 holds (angle, typical length) entries sorted by angle. Each unordered pair of
     * directions is tried once, so n directions give n(n-1)/2 tests, and every sector shares the
     * same center point.
     */
    private static ElementList<Sector> matchCandidates(ElementList<Point> elementList, double d, ElementList<Pair<Double, Double>> elementList2, DecodeSettings decodeSettings) {
        ElementList<Sector> eList = new ElementList<>();
        Point center = findCenterPoint(elementList).copy();
        for (int i = 0; i < elementList2.size() - 1; i++) {
            for (int i2 = i + 1; i2 < elementList2.size(); i2++) {
                double angle1 = elementList2.getItem(i).first.doubleValue();
                double angle2 = elementList2.getItem(i2).first.doubleValue();
                double length1 = elementList2.getItem(i).second.doubleValue();
                double length2 = elementList2.getItem(i2).second.doubleValue();
                // Only pairs whose angleDifference is at least pi/2 minus angleTolerance go on.
                // With a tolerance of 0.2, a difference of 1.4 passes and 1.3 is skipped.
                if (!(Geometry.angleDifference(angle1, angle2) < 1.5707963267948966d - decodeSettings.angleTolerance)) {
                    // half lengths of both diagonals of the parallelogram spanned by the two directions
                    double diagonal1 = MathUtils.sqrt(((length1 * length1) + (length2 * length2)) + (((2.0d * length1) * length2) * MathUtils.cos(Geometry.angleDifference(angle1, angle2)))) / 2.0d;
                    // Each half diagonal must stay within maxLengthRatio of the spacing, taken
                    // either way round. Example: lengths 10 and 10 at a difference of pi/2 give
                    // cos 0, so diagonal1 = sqrt(200)/2 ≈ 7.07. With d = 7 the ratio is about
                    // 1.01.
                    if (!(diagonal1 / d > decodeSettings.maxLengthRatio) && !(d / diagonal1 > decodeSettings.maxLengthRatio)) {
                        // The minus sign gives the other half diagonal. For perpendicular
                        // directions it equals diagonal1, and it shrinks toward |length1 -
                        // length2| / 2 as the angle difference closes.
                        double diagonal2 = MathUtils.sqrt(((length1 * length1) + (length2 * length2)) - (((2.0d * length1) * length2) * MathUtils.cos(Geometry.angleDifference(angle1, angle2)))) / 2.0d;
                        if (!(diagonal2 / d > decodeSettings.maxLengthRatio) && !(d / diagonal2 > decodeSettings.maxLengthRatio))
                            eList.addItem(new Sector(angle1, angle2, length1, length2, center));
                    }
                }
            }
        }
        return eList;
    }

    /**
     * A group's typical length is the mean of its shortest length and every further length below
     * 1.2 times that shortest one. Example: 10, 11, 11.9, 12, 15 stops at 12, because 12/10 is
     * exactly 1.2. That gives 32.9 / 3 ≈ 10.97, and the group is kept only if minRunCount is at
     * most 3.
     */
    private static ElementList<Pair<Double, Double>> averageRunLengths(ElementList<Pair<Double, ElementList<Double>>> elementList, DecodeSettings decodeSettings) {
        ElementList<Pair<Double, Double>> eList = new ElementList<>();
        for (int i = 0; i < elementList.size(); i++) {
            double angle = elementList.getItem(i).first.doubleValue();
            ElementList<Double> lengths = elementList.getItem(i).second;
            // This sorts the group's own list in place. getItem(0) is reached only for groups that
            // groupByAngle built, and each of those starts with one entry.
            lengths.sortItems();
            double sum = lengths.getItem(0).doubleValue();
            int i2 = 1;
            while (i2 < lengths.size() && (lengths.getItem(i2).doubleValue() / lengths.getItem(0).doubleValue()) < 1.2d) {
                sum += lengths.getItem(i2).doubleValue();
                i2++;
            }
            double average = sum / i2;
            if (i2 >= decodeSettings.minRunCount)
                eList.addItem(new Pair<>(Double.valueOf(angle), Double.valueOf(average)));
        }
        // The result is sorted by angle again, because filterLargestGroups reordered the groups by
        // size.
        eList.sortBy(new Comparator2<Pair<Double, Double>>() {
            @Override
            public int compare(Pair<Double, Double> pair, Pair<Double, Double> pair2) {
                return MathUtils.sign(pair.first.doubleValue() - pair2.first.doubleValue());
            }
        });
        return eList;
    }

    /**
     * The input must be non-empty and sorted by ascending angle, as pairPoints returns it. A group
     * is a maximal run of neighbours less than d apart, and its angle is the mean of its members'
     * angles.
     */
    private static ElementList<Pair<Double, ElementList<Double>>> groupByAngle(ElementList<Pair<Double, Double>> elementList, DecodeSettings decodeSettings) {
        ElementList<Pair<Double, ElementList<Double>>> eList = new ElementList<>();
        double d = 0.10471975511965977d;
        int i = 0;
        int size = elementList.size() - 1;
        // angles wrap around at PI, so the first and the last entries may form one group
        if (elementList.getItem(0).first.doubleValue() + 3.141592653589793d - elementList.getItem(elementList.size() - 1).first.doubleValue() < d) {
            // The leading entries get pi added so they can be averaged with the trailing ones.
            // Example: with first 0.02 and last 3.12, 0.02 + pi - 3.12 ≈ 0.042 < d. angleSum
            // becomes 3.1616, and adding 3.12 gives 6.2816. The mean 3.1408 is above pi/2, so it
            // is stored as about -0.0008.
            double angleSum = elementList.getItem(i).first.doubleValue() + 3.141592653589793d;
            ElementList<Double> eList2 = new ElementList<>();
            eList2.addItem(elementList.getItem(0).second);
            for (i = 1; i < elementList.size() && elementList.getItem(i).first.doubleValue() - elementList.getItem(i - 1).first.doubleValue() < d; i++) {
                angleSum += elementList.getItem(i).first.doubleValue() + 3.141592653589793d;
                eList2.addItem(elementList.getItem(i).second);
            }
            if (i == elementList.size())
                return eList;
            double wrappedSum = angleSum + elementList.getItem(size).first.doubleValue();
            size--;
            // The backward run starts below the last entry and stops before reaching i, so no
            // entry lands in both the forward and the backward part.
            while (size > i && elementList.getItem(size + 1).first.doubleValue() - elementList.getItem(size).first.doubleValue() < d) {
                wrappedSum += elementList.getItem(size).first.doubleValue();
                eList2.addItem(elementList.getItem(size).second);
                size--;
            }
            // The count includes the last entry added at the wrap check, so the mean covers every
            // angle summed into wrappedSum.
            double average = wrappedSum / eList2.size();
            if (average > 1.5707963267948966d)
                average -= 3.141592653589793d;
            eList.addItem(new Pair<>(Double.valueOf(average), eList2));
        }
        // The loop stops after the entry at size because the entries after it were already taken
        // by the wrap group.
        size++;
        // Each pass opens a group at i, extends it while the gap to the previous entry stays below
        // d, then moves i past it. Example: angles 0.1, 0.15, 0.5 give {0.1, 0.15} with mean
        // 0.125, and {0.5}.
        while (i != size) {
            double groupSum = elementList.getItem(i).first.doubleValue();
            ElementList<Double> eList3 = new ElementList<>();
            eList3.addItem(elementList.getItem(i).second);
            int i6 = i + 1;
            // i6 starts after i and only counts up, so i6 - 1 is never -1 here and each entry is
            // compared with the one before it.
            while (i6 != size && elementList.getItem(i6).first.doubleValue() - elementList.getItem(i6 - 1 == -1 ? elementList.size() - 1 : i6 - 1).first.doubleValue() < d) {
                groupSum += elementList.getItem(i6).first.doubleValue();
                eList3.addItem(elementList.getItem(i6).second);
                i6 = i6 + 1;
            }
            double groupAverage = groupSum / eList3.size();
            eList.addItem(new Pair<>(Double.valueOf(groupAverage), eList3));
            i = i6;
        }
        return eList;
    }

    /**
     * Groups are sorted largest first, and the list is cut at the first group whose size ratio to
     * the largest falls below minGroupRatio. Sizes only fall after the sort, so every later group
     * goes too. Example: sizes 20, 15, 4 with ratio 0.5 keep 20 and 15 (0.75) and drop 4 (0.2).
     * The same list is changed and returned.
     */
    private static ElementList<Pair<Double, ElementList<Double>>> filterLargestGroups(ElementList<Pair<Double, ElementList<Double>>> elementList, DecodeSettings decodeSettings) {
        elementList.sortBy(new Comparator2<Pair<Double, ElementList<Double>>>() {
            @Override
            public int compare(Pair<Double, ElementList<Double>> pair, Pair<Double, ElementList<Double>> pair2) {
                return pair2.second.size() - pair.second.size();
            }
        });
        if (elementList.size() == 0)
            return elementList;
        int size = elementList.getItem(0).second.size();
        int i = 0;
        while (i < elementList.size() && !((((double) elementList.getItem(i).second.size()) * 1.0d) / ((double) size) < decodeSettings.minGroupRatio)) {
            i++;
        }
        if (i != elementList.size())
            elementList.removeItems(i, elementList.size() - i);
        return elementList;
    }

    /**
     * Every unordered pair of points is measured once. Distances from d to 3d inclusive are kept
     * as (angle, distance), and the result is sorted by angle as groupByAngle requires.
     */
    private static ElementList<Pair<Double, Double>> pairPoints(ElementList<Point> elementList, double d) {
        ElementList<Pair<Double, Double>> eList = new ElementList<>();
        for (int i = 0; i < elementList.size(); i++) {
            for (int i2 = i + 1; i2 < elementList.size(); i2++) {
                double distance = Geometry.distance(elementList.getItem(i), elementList.getItem(i2));
                if (!(distance < d || distance > 3.0d * d)) {
                    eList.addItem(new Pair<>(Double.valueOf(new Line(elementList.getItem(i), elementList.getItem(i2)).getAngle()), Double.valueOf(distance)));
                }
            }
        }
        eList.sortBy(new Comparator2<Pair<Double, Double>>() {
            @Override
            public int compare(Pair<Double, Double> pair, Pair<Double, Double> pair2) {
                return MathUtils.sign(pair.first.doubleValue() - pair2.first.doubleValue());
            }
        });
        return eList;
    }

    /**
     * The center is darkened so it can't win, then findCornerPoints gives four bright points. Only
     * pairs whose lines to the center span at least 1.413716694115407 rad count. Among those, the
     * pair with the largest summed pixel value wins, and since only a strictly larger sum replaces
     * it, the first such pair wins ties. Masking with 255 reads each byte as 0 to 255.
     */
    private static Bounds findFinderPair(GrayImage image) {
        Point point = new Point(image.width / 2, image.height / 2);
        image.setPixel(point.copy(), (byte) 0);
        ElementList<Point> cornerPoints = findCornerPoints(image, point.copy());
        int i = -1;
        int i2 = -1;
        for (int i3 = 0; i3 < 4; i3++) {
            for (int i4 = i3 + 1; i4 < 4; i4++) {
                if (!(Geometry.angleBetween(new Line(cornerPoints.getItem(i3), point), new Line(cornerPoints.getItem(i4), point)) < 1.413716694115407d)) {
                    if ((i == -1 || (image.getPixel(cornerPoints.getItem(i)) & 255) + (image.getPixel(cornerPoints.getItem(i2)) & 255) < (image.getPixel(cornerPoints.getItem(i3)) & 255) + (image.getPixel(cornerPoints.getItem(i4)) & 255))) {
                        i = i3;
                        i2 = i4;
                    }
                }
            }
        }
        if (i == -1)
            return null;
        return new Bounds(cornerPoints.getItem(i), cornerPoints.getItem(i2));
    }

    // keeps the four brightest pixels of the upper half, scanning up to the center
    private static ElementList<Point> findCornerPoints(GrayImage image, Point point) {
        // All four slots start at the center, now 0, so the first scanned pixels displace them. A
        // pixel is inserted before the first slot it is not darker than, and lower slots shift
        // down while the last is dropped. This keeps the list brightest first. A tie goes ahead of
        // earlier equal pixels, so later-scanned pixels win among equals.
        image.setPixel(point.copy(), (byte) 0);
        ElementList<Point> eList = new ElementList<>();
        eList.addItem(point.copy());
        eList.addItem(point.copy());
        eList.addItem(point.copy());
        eList.addItem(point.copy());
        for (int i = 0; i < (image.height / 2) + 1; i++) {
            // The middle row is scanned only up to the center column, so the center and the pixels
            // right of it in that row are never considered.
            for (int i2 = 0; i2 < image.width && (i != image.height / 2 || i2 != image.width / 2); i2++) {
                int i3 = 0;
                while (i3 < 4) {
                    if ((image.getPixelAt(i2, i) & 255) < (image.getPixel(eList.getItem(i3).copy()) & 255)) {
                        i3++;
                    } else {
                        for (int i4 = 3; i4 >= i3 + 1; i4--)
                            eList.setItem(i4, eList.getItem(i4 - 1).copy());
                        eList.setItem(i3, new Point(i2, i));
                        break;
                    }
                }
            }
        }
        return eList;
    }

    /**
     * The side length is toInt(d), passed with 14 to Iterators.limit, times 8, plus
     * Binarizer.sizeOffset of that product. The square is placed around point using half the side
     * on each axis.
     */
    private static Rectangle buildRegion(Point point, double d) {
        int count = (com.aspose.barcode.internal.runtime.Iterators.limit(MathUtils.toInt(d), 14)) * 8;
        int regionSize = count + Binarizer.sizeOffset(count);
        return new Rectangle(point.getX() - (regionSize / 2), point.getY() - (regionSize / 2), regionSize, regionSize);
    }

    // the point closest to the average of all points
    private static Point findCenterPoint(ElementList<Point> elementList) {
        // The coordinates are summed and then divided by the count, so an empty list can't be
        // handled. The nearest point is found with a strict less-than, so the first index wins
        // ties. Example: for (0,0), (6,0), (3,9) the mean is (3,3). (0,0) and (6,0) are both about
        // 4.24 away, so (0,0) is returned.
        Point point = new Point(0, 0);
        for (int i = 0; i < elementList.size(); i++) {
            point.setX(point.getX() + elementList.getItem(i).getX());
            point.setY(point.getY() + elementList.getItem(i).getY());
        }
        point.setX(point.getX() / elementList.size());
        point.setY(point.getY() / elementList.size());

        double d = Geometry.distance(point, elementList.getItem(0));
        int i2 = 0;
        for (int i3 = 1; i3 < elementList.size(); i3++) {
            double distance = Geometry.distance(point, elementList.getItem(i3));
            if (distance < d) {
                i2 = i3;
                d = distance;
            }
        }
        return elementList.getItem(i2).copy();
    }

    /**
     * The method returns null if the square crosses any image edge, and reaching width or height
     * on the right or bottom counts as crossing. Sampler.sample hands back a point through the
     * one-element offsets array, which is copied into offset. The sector angles come from the
     * sampled image's middle, while the stored center is the point in the original image.
     */
    private static Sector findCentralSector(GrayImage image, ElementList<Point> elementList, double d) {
        Point center = findCenterPoint(elementList);
        Rectangle region = buildRegion(center, d);
        if (region.getLeft() < 0 || region.getRight() >= image.width || region.getTop() < 0 || region.getBottom() >= image.height)
            return null;
        Point offset = new Point();
        Point[] offsets = new Point[]{offset};
        GrayImage sampled = Sampler.sample(ImageCropper.crop(image, region), 0, offsets, (byte) -1);
        offsets[0].copyTo(offset);
        Bounds finderPair = findFinderPair(Binarizer.binarize(new LuminanceSource(sampled), true).getImage());
        if (finderPair == null)
            return null;
        Point point = new Point(sampled.width / 2, sampled.height / 2);
        Line line = new Line(finderPair.start, point);
        Line line2 = new Line(finderPair.end, point);
        // The two directions must differ by at least 0.7853981633974483 rad, or no sector is made.
        if (Geometry.angleDifference(line.getAngle(), line2.getAngle()) < 0.7853981633974483d)
            return null;
        double distance1 = Geometry.distance(finderPair.start, point);
        double distance2 = Geometry.distance(finderPair.end, point);
        double cornerDistance = Geometry.distance(new Point(0, 0), point);
        // Each length is 1.35 times the sample's half diagonal divided by that point's distance to
        // the middle. Example: a 100×100 sample has its middle at (50,50) and cornerDistance ≈
        // 70.71, so a point 35 away gives 1.35 × 70.71 / 35 ≈ 2.73.
        return new Sector(line.getAngle(), line2.getAngle(), 1.35d * cornerDistance / distance1, 1.35d * cornerDistance / distance2, center);
    }
}
