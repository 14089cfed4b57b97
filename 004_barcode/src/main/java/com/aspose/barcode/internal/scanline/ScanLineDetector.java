/*
 * Finds the rotations at which a fixed ring pattern appears around a barcode candidate and returns
 * one set of symbol corners for each rotation. locateSymbols sizes an axis-aligned rectangle from
 * the candidate's averageDistance and takes a threshold from the pixels near the center. scanLines
 * then turns that rectangle in small steps through 60 degrees. At each step it samples points at
 * 11 interpolation levels, binarizes them and tests them against six rotations of patternFlags.
 * The matches are clustered by angle, each cluster is averaged, and each averaged angle rotates
 * the base rectangle about the center.
 */
package com.aspose.barcode.internal.scanline;

import com.aspose.barcode.internal.collections.WorkQueue;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;

import java.util.ArrayList;
import java.util.List;

public class ScanLineDetector {


    public static List<Pair2<CellCorners, PointInt>> locateSymbols(ByteBitmap image, BarcodeCandidate candidate, AbortCheck abort) {
        abort.shouldAbort(true);
        List<Pair2<CellCorners, PointInt>> results = new ArrayList<>();
        byte threshold = computeThreshold(image, candidate);

        // Pattern sizes scale with the cell size, so averageDistance 64 gives a cell of 10,
        // half-height 121.8, half-width 127.5 and padding 4.4.
        float averageCellSize = candidate.averageDistance / 6.4f;
        float halfPatternHeight = (averageCellSize *  24.36f)/2f;
        float halfPatternWidth = (averageCellSize *  25.5f)/2f;
        float padding = (averageCellSize * 0.88f) / 2f;

        // Corners run top-left, top-right, bottom-right, bottom-left. Both x edges are shifted
        // right by padding, so the box sits off-center horizontally.
        CellCorners corners = new CellCorners(
                new PointFloat(candidate.center.getX()-halfPatternWidth +padding, candidate.center.getY()-halfPatternHeight),
                new PointFloat(candidate.center.getX()+halfPatternWidth+padding, candidate.center.getY()-halfPatternHeight),
                new PointFloat(candidate.center.getX()+halfPatternWidth+padding, candidate.center.getY()+halfPatternHeight),
                new PointFloat(candidate.center.getX()-halfPatternWidth+padding, candidate.center.getY()+halfPatternHeight));
        abort.shouldAbort(true);


        List<ScanLine> lines = scanLines(image, candidate, corners, threshold, abort);
        abort.shouldAbort(true);
        for (int i = 0; i<lines.size();i++){
            // Each averaged angle is in degrees and is converted to radians here. The point paired
            // with it is the candidate center rounded to integers.
            CellCorners symbolCorners = GeometryUtil.rotateCorners(PointFloat.fromPoint(candidate.center), corners, lines.get(i).angle*Math.PI/180, true);
            results.add(new Pair2<>(symbolCorners, GeometryUtil.toIntPoint(PointFloat.fromPoint(candidate.center))));
        }
        return results;
    }

    /**
     * Moves linearly in tenths from each primary point toward its secondary point: level 0 gives
     * primaryPoints, level 10 gives secondaryPoints and level 5 gives the midpoints.
     * secondaryPoints must have at least as many entries as primaryPoints.
     */
    public static List<PointFloat> interpolateCorners(int level) {
        List<PointFloat> points = new ArrayList<>(SymbolTables.primaryPoints.size());
        for (int i = 0; i < SymbolTables.primaryPoints.size(); i++) {
            float x = SymbolTables.primaryPoints.get(i).getX() + (SymbolTables.secondaryPoints.get(i).getX()-SymbolTables.primaryPoints.get(i).getX())/10f*level;
            float y = SymbolTables.primaryPoints.get(i).getY() + (SymbolTables.secondaryPoints.get(i).getY()-SymbolTables.primaryPoints.get(i).getY())/10f*level;
            points.add(new PointFloat(x,y));
        }
        return points;
    }

    public static List<ScanLine> scanLines(ByteBitmap image,BarcodeCandidate candidate, CellCorners rect, byte threshold, AbortCheck abort) {
        CellCorners testRect = new CellCorners(rect);
        List<ScanLine> angles = new ArrayList<>();
        // The step in degrees shrinks as symbols grow. With averageDistance 64 it is 0.78125,
        // which gives 77 rotations below 60 degrees.
        double step = 50f/candidate.averageDistance;
        // The pattern repeats every 60 degrees, so one sixth of a turn is enough
        for (double i = 0; i < 60; i += step) {
            abort.shouldAbort(true);
            // Rebuilt on each step because testRect has just been rotated. It maps the table
            // coordinates onto the current rectangle.
            ImageWarp.PerspectiveTransform transform = new ImageWarp.PerspectiveTransform(SymbolTables.boundingBox, testRect);
            for (int level = 0; level <= 10; level++) {
                // threshold & 0xFF turns the signed byte into 0 to 255. If any sample point at a
                // level falls off the image, that level yields null and is skipped.
                byte[] bits = sampleBits(image, transform.mapFloatList(interpolateCorners(level)), threshold & 0xFF);
                if (bits != null) {
                    List<ScanLine> matched = matchPattern(bits, i, level);
                    angles.addAll(matched);
                }
            }
            // Each rotation starts from the previous rectangle, so after k steps the total turn is
            // k * step, which matches i.
            testRect = GeometryUtil.rotateCorners(PointFloat.fromPoint(candidate.center), testRect, step * Math.PI/180, true);
        }
        abort.shouldAbort(true);
        return groupLines(angles, abort);
    }

    // Compares the sampled bits with each of the six 60-degree rotations of the reference pattern
    public static List<ScanLine> matchPattern(byte[] pattern, double angle, int startSearch) {
        List<ScanLine> angles = new ArrayList<>();
        for (int offset = 0; offset < 6; offset++) {
            boolean failed = false;
            for (int i = 0; i < pattern.length; i++) {
                // Shifting by three of the 18 table entries stands for one 60-degree turn. The
                // match must be exact byte equality with sampleBits' -1 or 0 values.
                if (pattern[i] != SymbolTables.patternFlags[(i+(3*offset))%18]) {
                    failed = true;
                    break;
                }
            }
            if (!failed) {
                    angles.add(new ScanLine((angle-(60*offset)), startSearch));
            }
        }
        return angles;
    }



    public static byte[] sampleBits(ByteBitmap image, List<PointFloat> points, int threshold) {
        byte[] result = new byte[points.size()];
        for (int i = 0; i < points.size(); i++) {
            // Coordinates are rounded to the nearest pixel. One point outside the image discards
            // the whole sample.
            PointInt intPoint = new PointInt(Math.round(points.get(i).getX()), Math.round(points.get(i).getY()));
            if (!BitMatrixUtils.isInside(image, intPoint)) {
                return null;
            }
            // A pixel brighter than the threshold becomes -1 and anything else becomes 0, so a
            // pixel equal to the threshold counts as dark.
            result[i] = (byte) ((image.getPixel(intPoint) & 0xFF) > threshold ? -1 : 0);
        }
        return result;
    }

    public static byte computeThreshold(ByteBitmap image, BarcodeCandidate candidate) {
        // With averageDistance 64 this gives width 122 and height 128, since Math.round(127.5) is
        // 128. Note that height/2 offsets x and width/2 offsets y.
        int width = Math.round(candidate.averageDistance / 2f / 3.2f * 12.18f);
        int height = Math.round(candidate.averageDistance / 2f / 3.2f * 12.75f);
        Corners quad = new Corners(new PointInt(candidate.center.getX()-(height/2), candidate.center.getY()-(width/2)),
                                         new PointInt(candidate.center.getX()+(height/2), candidate.center.getY()-(width/2)),
                                         new PointInt(candidate.center.getX()+(height/2), candidate.center.getY()+(width/2)),
                                         new PointInt(candidate.center.getX()-(height/2), candidate.center.getY()+(width/2)));
        return Binarizer2.thresholdQuad(image, quad, 30);
    }

    // Clusters lines whose angles lie within 4 degrees of each other (wrapping at 360) and averages each cluster
    public static List<ScanLine> groupLines(List<ScanLine> lines, AbortCheck abort) {
        List<ScanLine> group = new ArrayList<>();
        List<ScanLineNode> nodes = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            nodes.add(new ScanLineNode(lines.get(i)));
        }
        for (int i = 0; i < nodes.size(); i++) {
            abort.shouldAbort(true);
            if (!nodes.get(i).visited) {
                nodes.get(i).visited = true;
                List<ScanLine> currGroup = new ArrayList<>();
                currGroup.add(nodes.get(i).line);
                WorkQueue<ScanLineNode> queue = new WorkQueue<>();
                queue.add(nodes.get(i));
                while (queue.size() != 0) {
                    ScanLineNode node = queue.poll();
                    for (int j = 0; j < nodes.size(); j++) {
                        // A difference above 356 treats angles such as 358 and 1 as neighbors
                        // across the 0/360 wrap.
                        if (!nodes.get(j).visited && ((Math.abs(node.line.angle-nodes.get(j).line.angle) < 4) || (Math.abs(node.line.angle-nodes.get(j).line.angle) > 356))) {
                            nodes.get(j).visited = true;
                            currGroup.add(nodes.get(j).line);
                            queue.add(nodes.get(j));
                        }
                    }
                }
                // average moves the high angles down by 360 when a group spans the wrap.
                group.add(ScanLine.average(currGroup));
            }
        }
        return group;
    }
}
