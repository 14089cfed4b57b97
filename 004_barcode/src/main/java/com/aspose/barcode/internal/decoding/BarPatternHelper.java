/*
 * Derives the geometry a bar-pattern candidate needs before decoding from its per-scan-line hits:
 * an averaged score, a bounding box and its centre, a mean width and height, a dominant bar angle,
 * and the start and end edges. computeStatistics fills score, boundary, width and height.
 * estimateAngle then samples pixels along the hit segments, with a stride that depends on the
 * width, to set the angle. The edge methods read that angle, so processCandidate runs
 * estimateAngle before them. Mode 1 picks edges against an axis through the centroid of hit
 * centres, every other mode picks them from the raw endpoints, and the updateEdges methods redo
 * only one side.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.AngleUtils;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;

import java.util.ArrayList;
import java.util.List;

public class BarPatternHelper {
    public static void computeStatistics(BarcodeCandidate candidate) {
        float scoreSum = 0.0F;

        for(int i = 0; i < candidate.points.size(); ++i) {
            scoreSum += candidate.points.get(i).angle;
        }

        // The score is the mean of the hits' angle values; with no hits this divides 0 by 0 and
        // stores NaN, whereas width and height below are left untouched in that case.
        candidate.score = scoreSum / (float)candidate.points.size();
        ArrayList edgePoints = new ArrayList();

        for(int i = 0; i < candidate.points.size(); ++i) {
            ScanCandidate point = candidate.points.get(i);
            edgePoints.add(point.startPoint);
            edgePoints.add(point.endPoint);
        }

        BoundingBox boundary;
        // Both ends of every hit go into one box, so the boundary spans the whole candidate;
        // orientation is the integer centre of its bounds, e.g. x 10 and width 25 give 10 + 12 =
        // 22.
        candidate.boundary = boundary = new BoundingBox(edgePoints);
        IntRect bounds = boundary.getBounds();
        candidate.orientation = new PointInt(bounds.getX() + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2);
        float widthSum = 0.0F;
        float lastColumnCount = 0.0F;

        for(int i = 0; i < candidate.points.size(); ++i) {
            ScanCandidate point = candidate.points.get(i);
            widthSum += point.width;
            // Only the last hit's column count survives this loop, and it alone sets the height.
            lastColumnCount = point.columnCount;
        }

        if (candidate.points.size() > 0) {
            float averageWidth = widthSum / (float)candidate.points.size();
            candidate.width = averageWidth;
            // Example: widths 30 and 34 average to 32, and a final column count of 8 gives height
            // 4; a zero column count gives infinity rather than an exception, as this is float
            // division.
            candidate.height = averageWidth / lastColumnCount;
        }

    }

    public static void processCandidates(List<BarcodeCandidate> candidates, ByteBitmap bitmap, int mode, AbortCheck abortCheck) {
        for(int i = 0; i < candidates.size(); ++i) {
            // Checked before each candidate, so cancellation is noticed between candidates, not
            // partway through one.
            abortCheck.shouldAbort(true);
            processCandidate(candidates.get(i), bitmap, mode);
        }

    }

    public static void processCandidate(BarcodeCandidate candidate, ByteBitmap bitmap, int mode) {
        // Runs first because both centroid variants read candidate.angle.
        estimateAngle(candidate, bitmap);
        switch (mode) {
            case 0:
            default:
                computeCentroids(candidate);
                break;
            case 1:
                computeAdjustedCentroids(candidate);
        }

    }

    public static void computeCentroids(BarcodeCandidate candidate) {
        ArrayList startPoints = new ArrayList();
        ArrayList endPoints = new ArrayList();

        for(int i = 0; i < candidate.points.size(); ++i) {
            ScanCandidate point = candidate.points.get(i);
            startPoints.add(point.startPoint);
            endPoints.add(point.endPoint);
        }

        // Start and end are chosen independently with the same angle, each from its own list of
        // hit endpoints.
        candidate.start = PointSelector.findUpperLowerSafe(startPoints, candidate.angle);
        candidate.end = PointSelector.findUpperLowerSafe(endPoints, candidate.angle);
    }

    public static void computeAdjustedCentroids(BarcodeCandidate candidate) {
        // With no hits, start and end keep their previous values, and the centroid below never
        // divides by zero.
        if (candidate.points.size() > 0) {
            ArrayList startPoints = new ArrayList();
            ArrayList endPoints = new ArrayList();
            int sumX = 0;
            int sumY = 0;

            for(int i = 0; i < candidate.points.size(); ++i) {
                ScanCandidate point = candidate.points.get(i);
                startPoints.add(point.startPoint);
                endPoints.add(point.endPoint);
                sumX += point.center.getX();
                sumY += point.center.getY();
            }

            // The centroid is the mean of hit centres; the axis through it at the candidate angle
            // is the reference line against which both edge point sets are balanced.
            PointFloat centroid = new PointFloat((float)sumX / (float)candidate.points.size(), (float)sumY / (float)candidate.points.size());
            Line axis = GeometryUtil.lineFromAngle(candidate.angle, centroid);
            candidate.start = PointSelector.findBalancedDistantPoints(startPoints, candidate.angle, axis, false);
            candidate.end = PointSelector.findBalancedDistantPoints(endPoints, candidate.angle, axis, false);
        }
    }

    /**
     * Recomputes only the start edge when startEdge is true, otherwise only the end edge; mode 1
     * uses the centroid axis, any other mode the raw selection, matching processCandidate.
     */
    public static void updateEdges(BarcodeCandidate candidate, boolean startEdge, int mode) {
        switch (mode) {
            case 0:
            default:
                updateEdgesRaw(candidate, startEdge);
                break;
            case 1:
                updateEdgesAdjusted(candidate, startEdge);
        }

    }

    public static void updateEdgesRaw(BarcodeCandidate candidate, boolean startEdge) {
        if (startEdge) {
            ArrayList startPoints = new ArrayList();

            for(int i = 0; i < candidate.points.size(); ++i) {
                startPoints.add(candidate.points.get(i).startPoint);
            }

            candidate.start = PointSelector.findUpperLowerSafe(startPoints, candidate.angle);
        } else {
            ArrayList endPoints = new ArrayList();

            for(int i = 0; i < candidate.points.size(); ++i) {
                endPoints.add(candidate.points.get(i).endPoint);
            }

            candidate.end = PointSelector.findUpperLowerSafe(endPoints, candidate.angle);
        }

    }

    public static void updateEdgesAdjusted(BarcodeCandidate candidate, boolean startEdge) {
        if (candidate.points.size() > 0) {
            int sumX = 0;
            int sumY = 0;

            for(int i = 0; i < candidate.points.size(); ++i) {
                ScanCandidate point = candidate.points.get(i);
                sumX += point.center.getX();
                sumY += point.center.getY();
            }

            // The centroid is rebuilt from all hits even though only one edge is replaced, so the
            // axis equals the one computeAdjustedCentroids would use for the same hits.
            PointFloat centroid = new PointFloat((float)sumX / (float)candidate.points.size(), (float)sumY / (float)candidate.points.size());
            Line axis = GeometryUtil.lineFromAngle(candidate.angle, centroid);
            ArrayList edgePoints;
            if (startEdge) {
                edgePoints = new ArrayList();

                for(int i = 0; i < candidate.points.size(); ++i) {
                    edgePoints.add(candidate.points.get(i).startPoint);
                }

                candidate.start = PointSelector.findBalancedDistantPoints(edgePoints, candidate.angle, axis, false);
            } else {
                edgePoints = new ArrayList();

                for(int i = 0; i < candidate.points.size(); ++i) {
                    edgePoints.add(candidate.points.get(i).endPoint);
                }

                candidate.end = PointSelector.findBalancedDistantPoints(edgePoints, candidate.angle, axis, false);
            }
        }

    }

    public static void estimateAngle(BarcodeCandidate candidate, ByteBitmap bitmap) {
        // Four accumulators are filled across the sampled hits and then reduced by AngleUtils to
        // one dominant angle.
        float[] samples = new float[4];
        // Only every step-th hit is sampled; the stride comes from the hit count and
        // candidate.width, which computeStatistics sets.
        int step = ModuleUtils.computeModuleSize(20, candidate.points.size(), candidate.width);

        for(int i = 0; i < candidate.points.size(); i += step) {
            ScanCandidate point = candidate.points.get(i);
            AngleUtils.accumulateSamples(LineSampler.bresenhamPath(point.startPoint, point.endPoint), bitmap, samples);
        }

        // The wrapped angle is negated before being stored, and this sign is what the edge
        // selection methods receive.
        candidate.angle = -AngleUtils.wrapAngle(AngleUtils.dominantAngle(samples));
    }
}
