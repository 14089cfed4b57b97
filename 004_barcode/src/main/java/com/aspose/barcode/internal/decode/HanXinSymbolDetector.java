/*
 * Finds and decodes square matrix symbols that carry four finder patterns. The finders are found,
 * grouped into sets of four whose orientation flags match one of four rotation patterns, and
 * ranked by how evenly their module sizes agree. Each set is warped into an 800 by 800 image, and
 * the finders are searched for again in that image's corners. A module grid is then sampled,
 * format bits are read and corrected with Reed-Solomon over a 4-bit field, and the matrix is
 * decoded. No state is shared between calls: mapToSource only works when it gets the same margin
 * and size that warpQuadrangle used, and the abort check is polled between the costly stages.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.tuples.IntTriple;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class HanXinSymbolDetector {
    /**
     * Returns an empty list at once when the options turn this symbology off; otherwise every
     * decoded result comes from detectCandidates run on the best-ranked finder groups.
     */
    public static ObjectList<HanXinResult> detect(ByteBitmap image, HanXinOptions options) {
        ObjectList<HanXinResult> results = new ObjectList();
        // Polls for cancellation before any work starts.
        options.imageProvider.shouldAbort(true);
        if (!options.useHanXin) {
            return results;
        } else {
            BarcodeRegionLocator locator = new BarcodeRegionLocator(options.imageProvider);
            List finders = locator.findBarcodes(image, options.xDimension, options.minXDimension, options.quality);
            options.imageProvider.shouldAbort(true);
            // All four rotation patterns are tried here because the symbol may lie at any multiple
            // of 90 degrees in the source image; at most five groups survive ranking.
            ObjectList candidates = selectCandidates(finders, true);
            results.addRange(detectCandidates(image, candidates, options.imageProvider));
            return results;
        }
    }

    /**
     * Each source group is decoded in the warped image, where the three outer corners and the
     * fourth corner are pinned to a 600-pixel square at a 100-pixel margin, and the decoded
     * corners are then mapped back to source coordinates. Several results can be added for one
     * source group, one for each warped group that decodes.
     */
    public static ObjectList<HanXinResult> detectCandidates(ByteBitmap image, ObjectList<Pair2<ObjectList<HanXinFinderPair>, Integer>> candidates, AbortCheck abortCheck) {
        ObjectList<HanXinResult> results = new ObjectList<HanXinResult>();

        for (int i = 0; i < candidates.size(); ++i) {
            // The finder list is in the order findCorners and computeCellCorners read it:
            // top-left, top-right, bottom-right, then the fourth finder.
            ObjectList<HanXinFinderPair> finders = (ObjectList) candidates.getItem(i).first;
            Corners corners = findCorners(image, finders);
            ByteBitmap warped = warpQuadrangle(image, corners, 100, 600);
            // The ratio approximates modules per side. For example, sides averaging 300 pixels
            // with 4-pixel modules give 75, which is above 50, so the finders in the warped image
            // are searched in small x-dimension mode.
            boolean smallXDimension = (double) averageSideRatio(finders, corners) > 50.0;
            ObjectList warpedFinders = detectFinders(warped, 100, 600, smallXDimension, abortCheck);
            abortCheck.shouldAbort(true);
            // Only the first rotation pattern is tried, because the warp has already placed the
            // corners in canonical order.
            ObjectList warpedCandidates = selectCandidates(warpedFinders, false);
            if (warpedCandidates.size() != 0) {
                for (int j = 0; j < warpedCandidates.size(); ++j) {
                    HanXinResult result = decodeSymbol(warped, (ObjectList) ((Pair2) warpedCandidates.get(j)).first, abortCheck);
                    if (result != null) {
                        mapToSource(result, corners, 100, 600);
                        results.addItem(result);
                    }
                }
            }
        }

        return results;
    }

    /**
     * The image is Otsu-binarized once, and all four corners are searched in that binary image.
     * The fourth corner is chosen as the point farthest from the top-right corner that was just
     * found, not from the finder centre.
     */
    public static Corners findCorners(ByteBitmap image, ObjectList<HanXinFinderPair> finders) {
        ByteBitmap binary = Binarizer.otsuBinarize(image);
        PointInt topLeft = findOuterCorner(binary, finders.getItem(0));
        PointInt topRight = findOuterCorner(binary, finders.getItem(1));
        PointInt bottomRight = findOuterCorner(binary, finders.getItem(2));
        PointInt bottomLeft = findCornerAlongAxis(binary, finders.getItem(3), topRight);
        return new Corners(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Module size is the average over all four finders. The format bits may be null, and
     * decodeMatrix is told whether they were read. On success the result corners are the clamped
     * cell corners in this image's coordinates, which are the warped image's coordinates when
     * called from detectCandidates.
     */
    public static HanXinResult decodeSymbol(ByteBitmap image, ObjectList<HanXinFinderPair> finders, AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);
        float moduleSize = averageModuleSize(finders);
        CellCorners cellCorners = computeCellCorners(image, finders, moduleSize);
        Pair2<ByteBitmap, ObjectList<Byte>> sampled = sampleSymbol(image, finders, cellCorners, moduleSize);
        ByteBitmap matrix = sampled.first;
        ObjectList<Byte> formatBits = (ObjectList) sampled.second;
        boolean hasFormatBits = formatBits != null;
        HanXinResult result = MatrixDecoder.decodeMatrix(matrix, hasFormatBits, formatBits);
        if (result == null) {
            return null;
        } else {
            result.topLeft = GeometryUtil.toPointInt(cellCorners.topLeft);
            result.topRight = GeometryUtil.toPointInt(cellCorners.topRight);
            result.bottomRight = GeometryUtil.toPointInt(cellCorners.bottomRight);
            result.bottomLeft = GeometryUtil.toPointInt(cellCorners.bottomLeft);
            return result;
        }
    }

    public static Pair2<ByteBitmap, ObjectList<Byte>> sampleSymbol(ByteBitmap image, ObjectList<HanXinFinderPair> finders, CellCorners cellCorners, float moduleSize) {
        // Rounds to the nearest whole pixel; for example, 3.6 becomes 4.
        int cellSize = (int) ((double) moduleSize + 0.5);
        ObjectList formatBits = readFinderBits(image, finders, moduleSize);
        int gridSize;
        if (formatBits != null) {
            // symbol size from the value read out of the format bits
            gridSize = BitUtils.readFirstOrBoxed((Byte[]) formatBits.toArray(new Byte[0]), 8, 0);
            gridSize = gridSize - 20;
            gridSize *= 2;
            gridSize += 21;
        } else {
            // estimate the symbol size from the distance between the first two finder patterns
            double distance = GeometryUtil.distance(finders.getItem(0).center, finders.getItem(1).center);
            // Trace: centres 100 pixels apart with 4-pixel modules give 12.5, which rounds to 13;
            // doubling and adding 11 gives 37 modules.
            gridSize = (int) ((float) distance / moduleSize / 2.0 + 0.5);
            gridSize *= 2;
            gridSize += 11;
        }

        // The sampling radius is half a module, truncated; the same size is used for columns and
        // rows.
        ByteBitmap matrix = sampleGrid(cellCorners, image, gridSize, gridSize, cellSize, (int) (moduleSize / 2.0F), false);
        return new Pair2(matrix, formatBits);
    }

    /**
     * With a 4-pixel module the first three corners lie 22 pixels diagonally outward from their
     * finder centres. The fourth corner lies only 6 pixels down and left of its finder centre.
     * Every corner is then clamped into the image.
     */
    public static CellCorners computeCellCorners(ByteBitmap image, ObjectList<HanXinFinderPair> finders, float moduleSize) {
        float outerOffset = moduleSize * 5.5F;
        float innerOffset = moduleSize * 1.5F;
        PointFloat topLeft = new PointFloat(finders.getItem(0).center.getX() - outerOffset, finders.getItem(0).center.getY() - outerOffset);
        PointFloat topRight = new PointFloat(finders.getItem(1).center.getX() + outerOffset, finders.getItem(1).center.getY() - outerOffset);
        PointFloat bottomRight = new PointFloat(finders.getItem(2).center.getX() + outerOffset, finders.getItem(2).center.getY() + outerOffset);
        PointFloat bottomLeft = new PointFloat(finders.getItem(3).center.getX() - innerOffset, finders.getItem(3).center.getY() + innerOffset);
        // clampPoint changes these points in place, which is harmless because they were freshly
        // created above.
        topLeft = clampPoint(topLeft, image);
        topRight = clampPoint(topRight, image);
        bottomRight = clampPoint(bottomRight, image);
        bottomLeft = clampPoint(bottomLeft, image);
        return new CellCorners(topLeft, topRight, bottomRight, bottomLeft);
    }

    public static ByteBitmap warpQuadrangle(ByteBitmap image, Corners corners, int margin, int size) {
        // For margin 100 and size 600, the target square runs from 100 to 700 inside an 800 by 800
        // image.
        int far = margin + size;
        CellCorners target = new CellCorners(new PointInt(margin, margin), new PointInt(far, margin), new PointInt(far, far), new PointInt(margin, far));
        int imageSize = size + margin * 2;
        // The source corners are passed in the order top-left, top-right, bottom-right,
        // bottom-left to match the target square. Pixels outside the mapped area get the fill byte
        // -1, which is 255 unsigned.
        return ImageWarp.warpBilinearMapped(image, new SizeInt(imageSize, imageSize), target, new CellCorners(corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft), (byte) -1);
    }

    /**
     * Maps a result's corners, found in the image warpQuadrangle made with the same margin and
     * size, back into the image the quadrangle was found in.
     */
    public static void mapToSource(HanXinResult result, Corners corners, int margin, int size) {
        int far = margin + size;
        // The square must be the same one warpQuadrangle built; any other margin or size maps the
        // corners to the wrong places.
        CellCorners target = new CellCorners(new PointInt(margin, margin), new PointInt(far, margin), new PointInt(far, far), new PointInt(margin, far));
        // The transform runs from the warped square to the source quadrangle, so points map from
        // warped coordinates back to source coordinates.
        ImageWarp.PerspectiveTransform back = new ImageWarp.PerspectiveTransform(target, new CellCorners(corners));
        // Each corner is replaced in place on the result.
        result.topLeft = back.mapPoint(result.topLeft);
        result.topRight = back.mapPoint(result.topRight);
        result.bottomRight = back.mapPoint(result.bottomRight);
        result.bottomLeft = back.mapPoint(result.bottomLeft);
    }

    public static float averageSideRatio(ObjectList<HanXinFinderPair> finders, Corners corners) {
        float moduleSize = averageModuleSize(finders);
        // The four side lengths are averaged and divided by the module size. For example, sides of
        // 300, 310, 290 and 300 pixels with 4-pixel modules give 300 / 4 = 75.
        return (float) (GeometryUtil.distance(corners.topLeft, corners.topRight) + GeometryUtil.distance(corners.topRight, corners.bottomRight) + GeometryUtil.distance(corners.bottomRight, corners.bottomLeft) + GeometryUtil.distance(corners.topLeft, corners.bottomLeft)) / 4.0F / moduleSize;
    }

    /**
     * Both module-size estimates of every finder go into one mean. With an empty list the division
     * is 0 / 0, which is NaN in float arithmetic.
     */
    public static float averageModuleSize(ObjectList<HanXinFinderPair> finders) {
        float sum = 0.0F;

        for (int i = 0; i < finders.size(); ++i) {
            sum += finders.getItem(i).moduleSizeFirst + finders.getItem(i).moduleSizeSecond;
        }

        return sum / (float) (finders.size() * 2);
    }

    public static PointInt findCornerAlongAxis(ByteBitmap binary, HanXinFinderPair finder, PointInt reference) {
        List segments = finder.first.items;
        // Corners are collected around the centre of the middle segment of the finder's first
        // segment list.
        HanXinLocatedSymbol middle = (HanXinLocatedSymbol) segments.get(segments.size() / 2);
        List corners = BarcodeRegionLocator.collectCorners(middle.center, binary);
        // The unit direction points from the reference point towards the finder centre, so the
        // loop below favours corners on the far side of the finder.
        PointInt direction = new PointInt(finder.center.getX() - reference.getX(), finder.center.getY() - reference.getY());
        float length = (float) GeometryUtil.distance(finder.center, reference);
        float directionX = (float) direction.getX() / length;
        float directionY = (float) direction.getY() / length;
        // The start value lies below any real projection, so the first corner examined replaces
        // the middle-corner default.
        float bestProjection = -3.4028235E38F;
        PointInt bestCorner = ((PointInt) corners.get(corners.size() / 2)).copy();

        // pick the corner lying farthest along the direction away from the reference point
        for (int i = 0; i < corners.size(); ++i) {
            // This is the signed dot product of the corner's offset from the centre with the
            // direction. For example, direction (1, 0) and an offset of (5, -2) give 5.
            float projection = directionX * (((PointInt) corners.get(i)).getX() - finder.center.getX()) + directionY * (((PointInt) corners.get(i)).getY() - finder.center.getY());
            if (projection > bestProjection) {
                bestCorner = (PointInt) corners.get(i);
                bestProjection = projection;
            }
        }

        return bestCorner;
    }

    public static PointInt findOuterCorner(ByteBitmap binary, HanXinFinderPair finder) {
        // The middle segment of the finder's first list is used as the starting point for the
        // search.
        List segments = finder.first.items;
        HanXinLocatedSymbol middle = (HanXinLocatedSymbol) segments.get(segments.size() / 2);
        PointInt seed = new PointInt();
        // start slightly inside the segment, from the end that is not the reference point
        if (!middle.start.equals(middle.leftPoint)) {
            // The seed sits 7 percent of the segment's length in from its start. For example, a
            // start of (100, 50) and an end of (200, 50) give (107, 50). The else branch does the
            // same from the end point.
            seed = new PointInt(middle.start.getX() + (int) ((middle.end.getX() - middle.start.getX()) * 0.07), middle.start.getY() + (int) ((middle.end.getY() - middle.start.getY()) * 0.07));
        } else {
            seed = new PointInt(middle.end.getX() + (int) ((middle.start.getX() - middle.end.getX()) * 0.07), middle.end.getY() + (int) ((middle.start.getY() - middle.end.getY()) * 0.07));
        }

        List corners = BarcodeRegionLocator.collectCorners(seed, binary);
        // The direction of the search is the axis from the finder centre to the centroid of the
        // collected corners.
        PointInt centroid = BarcodeRegionLocator.centroid(corners);
        PointInt direction = new PointInt(centroid.getX() - finder.center.getX(), centroid.getY() - finder.center.getY());
        // The distance is narrowed to float before it is widened back to double.
        double length = (float) GeometryUtil.distance(finder.center, centroid);
        double directionX = (double) direction.getX() / length;
        double directionY = (double) direction.getY() / length;
        double bestProjection = -3.4028234663852886E38;
        PointInt bestCorner = (PointInt) corners.get(corners.size() / 2);

        for (int i = 0; i < corners.size(); ++i) {
            // The absolute value lets a corner far out on either side of the centre along this
            // axis win. This differs from findCornerAlongAxis, which uses a signed projection.
            double projection = MathUtil.abs(directionX * (((PointInt) corners.get(i)).getX() - finder.center.getX()) + directionY * (((PointInt) corners.get(i)).getY() - finder.center.getY()));
            if (projection > bestProjection) {
                bestCorner = (PointInt) corners.get(i);
                bestProjection = projection;
            }
        }

        return bestCorner;
    }

    /**
     * Changes the given point in place and returns that same object, keeping x within 0 to width -
     * 1 and y within 0 to height - 1.
     */
    public static PointFloat clampPoint(PointFloat point, ByteBitmap image) {
        if (point.getX() < 0.0F) {
            point.setX(0.0F);
        }

        if (point.getY() < 0.0F) {
            point.setY(0.0F);
        }

        if (point.getX() > (float) (image.width - 1)) {
            point.setX((float) (image.width - 1));
        }

        if (point.getY() > (float) (image.height - 1)) {
            point.setY((float) (image.height - 1));
        }

        return point;
    }

    /**
     * Samples two 9 by 9 module grids, one at the first finder and one at the second. It takes 28
     * bits from their edge rows and columns, packs them into seven 4-bit symbols and corrects
     * them. It returns the first three corrected symbols as 12 bits, or null when correction
     * fails.
     */
    public static ObjectList<Byte> readFinderBits(ByteBitmap image, ObjectList<HanXinFinderPair> finders, float moduleSize) {
        byte[] bits = new byte[28];
        float outerOffset = moduleSize * 5.5F;
        // 5.5 + 3.5 = 9 modules, so each sampled region is exactly nine cells wide and nine high.
        float innerOffset = moduleSize * 3.5F;
        // The first region reaches 5.5 modules up and left of the first finder centre and 3.5
        // modules down and right.
        PointFloat firstTopLeft = new PointFloat(finders.getItem(0).center.getX() - outerOffset, finders.getItem(0).center.getY() - outerOffset);
        PointFloat firstTopRight = new PointFloat(finders.getItem(0).center.getX() + innerOffset, finders.getItem(0).center.getY() - outerOffset);
        PointFloat firstBottomRight = new PointFloat(finders.getItem(0).center.getX() + innerOffset, finders.getItem(0).center.getY() + innerOffset);
        PointFloat firstBottomLeft = new PointFloat(finders.getItem(0).center.getX() - outerOffset, finders.getItem(0).center.getY() + innerOffset);
        CellCorners firstRegion = new CellCorners(firstTopLeft, firstTopRight, firstBottomRight, firstBottomLeft);
        int cellSize = (int) ((double) moduleSize + 0.5);
        int sampleRadius = (int) ((double) (moduleSize / 2.0F) + 0.5);
        ByteBitmap firstGrid = sampleGrid(firstRegion, image, 9, 9, cellSize, sampleRadius, false);

        int i;
        for (i = 0; i < 9; ++i) {
            // Bits 0 to 8 come from the bottom row, read left to right.
            bits[i] = firstGrid.getPixel(i, 8);
        }

        for (i = 0; i < 8; ++i) {
            // Bits 9 to 16 come from the last column, read upward from row 7 to row 0.
            bits[9 + i] = firstGrid.getPixel(8, 7 - i);
        }

        // The second region is the mirror image of the first: 3.5 modules to the left of the
        // second finder and 5.5 modules to the right.
        PointFloat secondTopLeft = new PointFloat(finders.getItem(1).center.getX() - innerOffset, finders.getItem(1).center.getY() - outerOffset);
        PointFloat secondTopRight = new PointFloat(finders.getItem(1).center.getX() + outerOffset, finders.getItem(1).center.getY() - outerOffset);
        PointFloat secondBottomRight = new PointFloat(finders.getItem(1).center.getX() + outerOffset, finders.getItem(1).center.getY() + innerOffset);
        PointFloat secondBottomLeft = new PointFloat(finders.getItem(1).center.getX() - innerOffset, finders.getItem(1).center.getY() + innerOffset);
        CellCorners secondRegion = new CellCorners(secondTopLeft, secondTopRight, secondBottomRight, secondBottomLeft);
        ByteBitmap secondGrid = sampleGrid(secondRegion, image, 9, 9, cellSize, sampleRadius, false);

        for (i = 0; i < 9; ++i) {
            // Bits 17 to 25 come from the first column, read downward.
            bits[i + 17] = secondGrid.getPixel(0, i);
        }

        for (i = 0; i < 2; ++i) {
            // Bits 26 and 27 come from columns 1 and 2 of the bottom row, which brings the total
            // to 28 bits.
            bits[i + 26] = secondGrid.getPixel(i + 1, 8);
        }

        // 28 bits taken four at a time give the seven symbols read below.
        ObjectList packed = BitUtils.unpackBytes(bits, 4);
        int[] symbols = new int[7];

        for (int k = 0; k < 7; ++k) {
            // Masking with 255 turns the signed byte into its unsigned value before decoding.
            symbols[k] = (Byte) packed.get(k) & 255;
        }

        // A null result means the symbols could not be corrected, and the method then returns
        // null.
        int[] corrected = (new ErrorCorrectionDecoder(GaloisField.getField4Bit())).decodeVerified(symbols, 2, 4);
        ObjectList formatBits = new ObjectList();
        if (corrected != null) {
            // Only the first three corrected symbols are kept, four bits each; sampleSymbol reads
            // its size value from the first 8 of these 12 bits.
            for (i = 0; i < 3; ++i) {
                byte[] symbolBits = BitUtils.toBitArray(corrected[i], 4);
                byte[] symbolBitsCopy = symbolBits;
                int count = symbolBits.length;

                for (int k = 0; k < count; ++k) {
                    byte bit = symbolBitsCopy[k];
                    formatBits.add(bit);
                }
            }

            return formatBits;
        } else {
            return null;
        }
    }

    /**
     * Returns an empty list for fewer than four finders, or for more than 500 finders. The cap
     * bounds the four nested loops in buildCandidates. Groups are sorted by ascending variance,
     * and the five most consistent are kept as (finders, angle) pairs with the variance dropped.
     */
    public static ObjectList<Pair2<ObjectList<HanXinFinderPair>, Integer>> selectCandidates(List<HanXinFinderPair> finders, boolean allRotations) {
        ObjectList result = new ObjectList();
        if (finders.size() < 4) {
            return result;
        } else if (finders.size() > 500) {
            return result;
        } else {
            ObjectList candidates = buildCandidates(finders, allRotations);
            candidates.sort(new Comparator<IntTriple<ObjectList<HanXinFinderPair>, Integer, Float>>() {
                @Override
                public int compare(IntTriple<ObjectList<HanXinFinderPair>, Integer, Float> left, IntTriple<ObjectList<HanXinFinderPair>, Integer, Float> right) {
                    return (left.third).compareTo(right.third);
                }
            });
            // When there are fewer than five groups, all of them are kept.
            int count = MathUtil.min(5, candidates.size());

            for (int i = 0; i < count; ++i) {
                result.addItem(new Pair2((ObjectList) ((IntTriple) candidates.getItem(i)).first, (Integer) ((IntTriple) candidates.getItem(i)).second));
            }

            return result;
        }
    }

    /**
     * Tries every ordered choice of four distinct finders, so the cost grows with the fourth power
     * of the finder count. A choice is kept only if each finder's horizontal and vertical flags
     * match the current rotation pattern, the first three centres form a valid triangle, and all
     * four centres form a valid quadrangle. The same four finders can appear in more than one
     * rotation.
     */
    public static ObjectList<IntTriple<ObjectList<HanXinFinderPair>, Integer, Float>> buildCandidates(List<HanXinFinderPair> finders, boolean allRotations) {
        ObjectList result = new ObjectList();
        // expected flag pairs of the four finder patterns, one pattern per 90 degree rotation
        ObjectList patterns = new ObjectList();
        // Each pattern holds eight flags: (horizontal, vertical) for the first, second, third and
        // fourth finder in turn.
        ObjectList pattern = new ObjectList();
        pattern.addItem(false);
        pattern.addItem(false);
        pattern.addItem(true);
        pattern.addItem(false);
        pattern.addItem(true);
        pattern.addItem(true);
        pattern.addItem(true);
        pattern.addItem(false);
        patterns.addItem(pattern);
        pattern = new ObjectList();
        pattern.addItem(true);
        pattern.addItem(true);
        pattern.addItem(true);
        pattern.addItem(false);
        pattern.addItem(true);
        pattern.addItem(true);
        pattern.addItem(false);
        pattern.addItem(true);
        patterns.addItem(pattern);
        pattern = new ObjectList();
        pattern.addItem(false);
        pattern.addItem(false);
        pattern.addItem(false);
        pattern.addItem(true);
        pattern.addItem(true);
        pattern.addItem(true);
        pattern.addItem(false);
        pattern.addItem(true);
        patterns.addItem(pattern);
        pattern = new ObjectList();
        pattern.addItem(false);
        pattern.addItem(false);
        pattern.addItem(true);
        pattern.addItem(false);
        pattern.addItem(false);
        pattern.addItem(false);
        pattern.addItem(false);
        pattern.addItem(true);
        patterns.addItem(pattern);
        // Without allRotations only pattern 0 is tried, and every candidate gets angle 0.
        byte rotationCount = 1;
        if (allRotations) {
            rotationCount = 4;
        }

        for (int rotation = 0; rotation < rotationCount; ++rotation) {
            pattern = (ObjectList) patterns.getItem(rotation);

            int first;
            for (first = 0; first < finders.size(); ++first) {
                // The outer loops skip early on a flag mismatch, so the inner loops run only for
                // finders that are plausible in that position.
                if (finders.get(first).horizontal == (Boolean) pattern.getItem(0) && finders.get(first).vertical == (Boolean) pattern.getItem(1)) {
                    for (int second = 0; second < finders.size(); ++second) {
                        if (second != first && finders.get(second).horizontal == (Boolean) pattern.getItem(2) && finders.get(second).vertical == (Boolean) pattern.getItem(3)) {
                            for (int third = 0; third < finders.size(); ++third) {
                                // The triangle test on the first three centres runs before the
                                // fourth loop, which prunes most impossible groups early.
                                if (third != first && third != second && GeometryUtil.isValidTriangle(finders.get(first).center, finders.get(second).center, finders.get(third).center) && finders.get(third).horizontal == (Boolean) pattern.getItem(4) && finders.get(third).vertical == (Boolean) pattern.getItem(5)) {
                                    for (int fourth = 0; fourth < finders.size(); ++fourth) {
                                        if (fourth != first && fourth != second && fourth != third && finders.get(fourth).horizontal == (Boolean) pattern.getItem(6) && finders.get(fourth).vertical == (Boolean) pattern.getItem(7)) {
                                            HanXinFinderPair firstFinder = finders.get(first);
                                            HanXinFinderPair secondFinder = finders.get(second);
                                            HanXinFinderPair thirdFinder = finders.get(third);
                                            HanXinFinderPair fourthFinder = finders.get(fourth);
                                            Corners corners = new Corners(firstFinder.center, secondFinder.center, thirdFinder.center, fourthFinder.center);
                                            // The quadrangle is tested on the four centres in the
                                            // order they were matched, before any reordering.
                                            if (GeometryUtil.isValidQuadrangle(corners)) {
                                                IntTriple candidate = makeCandidate(firstFinder, secondFinder, thirdFinder, fourthFinder, rotation);
                                                if (candidate != null) {
                                                    result.addItem(candidate);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Shifts the finder order left by the rotation count and records the angle as rotation times
     * 90 degrees. For example, rotation 2 yields (third, fourth, first, second) at 180 degrees.
     * buildCandidates only passes 0 to 3, so the null branch is not reached from there.
     */
    public static IntTriple<ObjectList<HanXinFinderPair>, Integer, Float> makeCandidate(HanXinFinderPair first, HanXinFinderPair second, HanXinFinderPair third, HanXinFinderPair fourth, int rotation) {
        float variance = computeVariance(first, second, third, fourth);
        switch (rotation) {
            case 0:
                return new IntTriple(new ObjectList(Arrays.asList(first, second, third, fourth)), rotation * 90, variance);
            case 1:
                return new IntTriple(new ObjectList(Arrays.asList(second, third, fourth, first)), rotation * 90, variance);
            case 2:
                return new IntTriple(new ObjectList(Arrays.asList(third, fourth, first, second)), rotation * 90, variance);
            case 3:
                return new IntTriple(new ObjectList(Arrays.asList(fourth, first, second, third)), rotation * 90, variance);
            default:
                return null;
        }
    }

    /**
     * Returns the population variance of the log of each finder's ratio between its two module
     * sizes. Taking logs makes the score independent of overall scale. For example, logs of 0.1,
     * 0.1, -0.1 and -0.1 have a mean of 0 and a variance of 0.04 / 4 = 0.01. Equal ratios give 0,
     * the best rank.
     */
    public static float computeVariance(HanXinFinderPair first, HanXinFinderPair second, HanXinFinderPair third, HanXinFinderPair fourth) {
        ObjectList finders = new ObjectList();
        finders.addItem(first);
        finders.addItem(second);
        finders.addItem(third);
        finders.addItem(fourth);
        float mean = 0.0F;
        float variance = 0.0F;

        int i;
        for (i = 0; i < 4; ++i) {
            float value = (float) MathUtil.log(((HanXinFinderPair) finders.getItem(i)).moduleSizeFirst / ((HanXinFinderPair) finders.getItem(i)).moduleSizeSecond);
            mean += value;
        }

        mean /= 4.0F;

        for (i = 0; i < 4; ++i) {
            float deviation = (float) MathUtil.log(((HanXinFinderPair) finders.getItem(i)).moduleSizeFirst / ((HanXinFinderPair) finders.getItem(i)).moduleSizeSecond);
            deviation -= mean;
            variance += deviation * deviation;
        }

        return variance / 4.0F;
    }

    /**
     * Updates each result's four corners in place through ResultGeometry.offsetPoint with the same
     * offset and rotation.
     */
    public static void offsetResults(ObjectList<HanXinResult> results, int offsetX, int offsetY, int rotation) {
        for (int i = 0; i < results.size(); ++i) {
            HanXinResult result = results.getItem(i);
            result.topLeft = ResultGeometry.offsetPoint(result.topLeft, offsetX, offsetY, rotation);
            result.topRight = ResultGeometry.offsetPoint(result.topRight, offsetX, offsetY, rotation);
            result.bottomRight = ResultGeometry.offsetPoint(result.bottomRight, offsetX, offsetY, rotation);
            result.bottomLeft = ResultGeometry.offsetPoint(result.bottomLeft, offsetX, offsetY, rotation);
        }

    }

    /**
     * Result boxes are computed up front. A result is dropped only when its needsOverlapCheck flag
     * is set and its box intersects the box of any earlier result, including earlier results that
     * were themselves dropped. Results without the flag are always kept, and input order decides
     * which overlapping result survives.
     */
    public static ObjectList<HanXinResult> removeDuplicates(List<HanXinResult> results, AbortCheck abortCheck) {
        ObjectList unique = new ObjectList();
        ObjectList bounds = new ObjectList(results.size());

        for (int i = 0; i < results.size(); ++i) {
            HanXinResult result = results.get(i);
            bounds.addItem((new BoundingBox(Arrays.asList(result.topLeft, result.topRight, result.bottomRight, result.bottomLeft))).getBounds());
        }

        // The label lets the inner loop skip straight to the next result as soon as an overlap is
        // found.
        outer:
        for (int i = 0; i < results.size(); ++i) {
            abortCheck.shouldAbort(true);
            HanXinResult result = results.get(i);
            if (result.needsOverlapCheck) {
                IntRect rect = (IntRect) bounds.getItem(i);

                for (int j = 0; j < i; ++j) {
                    if (rect.intersects((IntRect) bounds.getItem(j))) {
                        continue outer;
                    }
                }
            }

            unique.addItem(result);
        }

        return unique;
    }

    public static ByteBitmap sampleGrid(CellCorners corners, ByteBitmap image, int columns, int rows, int cellSize, int sampleRadius, boolean flag) {
        // The quadrangle is rendered with about cellSize pixels per module. It is then binarized
        // with a window three cells wide, 12 pixels for a 4-pixel cell, and reduced to one value
        // per module.
        ByteBitmap scaled = BitmapUtils.renderScaled(corners, image, columns, rows, cellSize, flag);
        int windowSize = cellSize * 3;
        float threshold = 0.05F;
        ByteBitmap binary = Binarizer.adaptiveBinarizeDefault(scaled, threshold, windowSize);
        return adaptiveMask(binary, columns, rows, cellSize, sampleRadius);
    }

    /**
     * Produces one value per module: 1 when at least half of the (2r+1) by (2r+1) window around
     * the cell centre is dark, and 0 otherwise. For example, r = 2 gives 25 pixels, and 1 needs a
     * dark count of 12.5 or more. That takes 13 dark pixels inside the image, or fewer when edge
     * pixels add halves.
     */
    public static ByteBitmap adaptiveMask(ByteBitmap source, int columns, int rows, int cellSize, int sampleRadius) {
        ByteBitmap mask = new ByteBitmap(columns, rows);
        int halfCell = (int) ((float) cellSize / 2.0F);
        int windowSide = sampleRadius * 2 + 1;
        int windowArea = windowSide * windowSide;
        byte[] sourcePixels = source.pixels;
        byte[] maskPixels = mask.pixels;

        for (int row = 0; row < mask.height; ++row) {
            for (int column = 0; column < mask.width; ++column) {
                // The cell centre is its left edge plus half a cell. For example, column 3 with a
                // cell size of 4 gives x = 3 * 4 + 2 = 14.
                int centerX = column * cellSize + halfCell;
                int centerY = row * cellSize + halfCell;
                float darkCount = 0.0F;

                // count dark pixels around the cell center; pixels outside the image count as half
                for (int dy = -sampleRadius; dy <= sampleRadius; ++dy) {
                    for (int dx = -sampleRadius; dx <= sampleRadius; ++dx) {
                        int x = dx + centerX;
                        int index = (dy + centerY) * source.width + x;
                        // x is checked on its own so that a window reaching past the left or right
                        // edge does not wrap into a neighbouring row. The index check catches rows
                        // above or below the image.
                        if (x >= 0 && x < source.width && index >= 0 && index < sourcePixels.length) {
                            // Only pixels equal to 0 count as dark.
                            if ((sourcePixels[index] & 255) == 0) {
                                ++darkCount;
                            }
                        } else {
                            darkCount += 0.5F;
                        }
                    }
                }

                int target = row * mask.width + column;
                maskPixels[target] = 0;
                if ((float) windowArea <= darkCount * 2.0F) {
                    maskPixels[target] = 1;
                }
            }
        }

        return mask;
    }

    public static ByteBitmap rotateBitmap(ByteBitmap source, SizeInt size, PointFloat origin, PointFloat sourceOrigin, double angle, byte background, boolean clockwise) {
        // Pixels whose source position falls outside the source keep the background value.
        ByteBitmap rotated = new ByteBitmap(size.getWidth(), size.getHeight(), background);
        float m00;
        float m01;
        float m10;
        float m11;
        // The flag only changes the signs of the sine terms, which selects the direction of
        // rotation.
        if (clockwise) {
            m00 = (float) MathUtil.cos(angle);
            m01 = (float) MathUtil.sin(angle);
            m10 = (float) (-MathUtil.sin(angle));
            m11 = (float) MathUtil.cos(angle);
        } else {
            m00 = (float) MathUtil.cos(angle);
            m01 = (float) (-MathUtil.sin(angle));
            m10 = (float) MathUtil.sin(angle);
            m11 = (float) MathUtil.cos(angle);
        }

        for (int y = 0; y < rotated.height; ++y) {
            for (int x = 0; x < rotated.width; ++x) {
                // Inverse mapping: each destination pixel is rotated about origin and then placed
                // relative to sourceOrigin, so every output pixel is visited exactly once.
                float rotatedX = m00 * ((float) x - origin.getX()) + m01 * ((float) y - origin.getY());
                float rotatedY = m10 * ((float) x - origin.getX()) + m11 * ((float) y - origin.getY());
                // Adding 0.5 and casting truncates towards zero, which picks the nearest pixel for
                // non-negative coordinates.
                int sourceX = (int) (rotatedX + 0.5F + sourceOrigin.getX());
                int sourceY = (int) (rotatedY + 0.5F + sourceOrigin.getY());
                if (sourceY >= 0 && sourceY < source.height && sourceX >= 0 && sourceX < source.width) {
                    rotated.setPixel(x, y, source.getPixel(sourceX, sourceY));
                }
            }
        }

        return rotated;
    }

    public static ObjectList<HanXinFinderPair> detectFinders(ByteBitmap image, int margin, int size, boolean smallXDimension, AbortCheck abortCheck) {
        ObjectList finders = new ObjectList();
        BarcodeRegionLocator locator = new BarcodeRegionLocator(abortCheck);
        // search a square window in each corner of the warped image
        int windowSize = (int) (size * 0.35) + margin;
        int offset = size + margin * 2 - windowSize;
        int[] windowX = new int[]{0, offset, offset, 0};
        int[] windowY = new int[]{0, 0, offset, offset};

        for (int corner = 0; corner < 4; ++corner) {
            ByteBitmap region = BitmapUtils.cropBytes(image, new IntRect(windowX[corner], windowY[corner], windowSize, windowSize));
            // The mode depends only on the caller's flag, so it is the same for all four windows.
            XDimensionMode mode = smallXDimension ? XDimensionMode.SMALL : XDimensionMode.NORMAL;
            // Each corner window is searched with a minimum x-dimension of 1.0 and high quality,
            // whatever options were used for the source image.
            List found = locator.findBarcodes(region, mode, 1.0F, BarcodeQualityMode.HIGH);
            abortCheck.shouldAbort(true);

            for (int i = 0; i < found.size(); ++i) {
                ((HanXinFinderPair) found.get(i)).shift(windowX[corner], windowY[corner]);
            }

            // The finders were shifted by their window origin above, so every finder in the
            // returned list is in whole-image coordinates.
            finders.addRange(found);
        }

        return finders;
    }
}
