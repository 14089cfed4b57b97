/*
 * Derives geometry for a decode candidate from its scan-line items: computeStatistics fills the
 * score, region, center and size values, estimateAngle sets the direction from sampled lines, and
 * the refine methods project start points onto leftBound and end points onto rightBound along that
 * angle. applyMode and processAll run angle estimation before edge refinement, because the
 * projections read candidate.angle. refineSideMode updates one side and relies on an angle already
 * being set. All state lives on the passed candidate, which each method changes in place.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry.PointSet;
import com.aspose.barcode.internal.imaging.Orientation;
import com.aspose.barcode.internal.limits.GroupingLimit;

import java.util.ArrayList;
import java.util.List;

public class PatternAligner {

    /**
     * Score is the mean item confidence; with no items this is 0/0 and becomes NaN, while the
     * later guard leaves moduleSize and width unchanged.
     */
    public static void computeStatistics(DecodeCandidate candidate) {
        float totalConfidence = 0.0F;
        for (int i = 0; i < candidate.points.size(); i++) {
            BarcodeCandidate item = candidate.points.get(i);
            totalConfidence += item.confidence;
        }
        candidate.score = totalConfidence / candidate.points.size();
        List<Vector2> vertices = new ArrayList<>();
        for (int i = 0; i < candidate.points.size(); i++) {
            BarcodeCandidate item = candidate.points.get(i);
            vertices.add(item.startPoint.toVector2());
            vertices.add(item.endPoint.toVector2());
        }
        candidate.region = new PointSet(vertices);
        // Center is the middle of the bounding box of all start and end points, not the mean of
        // the points.
        Rectangle bounds = candidate.region.getBounds();
        candidate.center = new Point(bounds.getX() + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2);
        float accumulatedAngle = 0.0F;
        float lastQuality = 0.0F;
        for (int i = 0; i < candidate.points.size(); i++) {
            BarcodeCandidate item = candidate.points.get(i);
            accumulatedAngle += item.angle;
            lastQuality = item.quality;
        }
        if (0 < candidate.points.size()) {
            // moduleSize takes the mean of the items' angle values, and width divides that mean by
            // the quality of the last item only.
            candidate.moduleSize = accumulatedAngle / candidate.points.size();
            candidate.width = candidate.moduleSize / lastQuality;
        }
    }

    public static void processAll(List<DecodeCandidate> list, Orientation orientation, int mode, GroupingLimit progress) {
        for (int i = 0; i < list.size(); i++) {
            // Progress advances once per list entry, before that candidate is processed.
            progress.advance(true);
            applyMode(list.get(i), orientation, mode);
        }
    }

    public static void applyMode(DecodeCandidate candidate, Orientation orientation, int edgeMode) {
        estimateAngle(candidate, orientation);
        // Mode 1 selects the averaged projection, while 0 and any other value use the plain one.
        switch (edgeMode) {
            case 0:
                refineEdges(candidate);
                break;
            case 1:
                refineEdgesAveraged(candidate);
                break;
            default:
                refineEdges(candidate);
                break;
        }
    }

    protected static void refineEdges(DecodeCandidate candidate) {
        List<Vector2> startPoints = new ArrayList<>();
        List<Vector2> endPoints = new ArrayList<>();
        for (int i = 0; i < candidate.points.size(); i++) {
            BarcodeCandidate item = candidate.points.get(i);
            startPoints.add(item.startPoint.toVector2());
            endPoints.add(item.endPoint.toVector2());
        }
        // Start points form the left bound and end points the right bound; with no items both
        // lists are empty and are still passed on.
        candidate.leftBound = PatternUtil.projectPoints(startPoints, candidate.angle);
        candidate.rightBound = PatternUtil.projectPoints(endPoints, candidate.angle);
    }

    protected static void refineEdgesAveraged(DecodeCandidate candidate) {
        // Returning on an empty list leaves the previous bounds in place and avoids dividing by
        // zero when averaging.
        if (candidate.points.size() <= 0)
            return;
        List<Vector2> startPoints = new ArrayList<>();
        List<Vector2> endPoints = new ArrayList<>();
        int totalX = 0;
        int totalY = 0;
        for (int i = 0; i < candidate.points.size(); i++) {
            BarcodeCandidate item = candidate.points.get(i);
            startPoints.add(item.startPoint.toVector2());
            endPoints.add(item.endPoint.toVector2());
            totalX += item.location.getX();
            totalY += item.location.getY();
        }
        // Totals are cast to float before division so the mean keeps its fraction; locations
        // summing to 7 over 2 items give 3.5.
        Vector2 averagePoint = new Vector2((float) totalX / candidate.points.size(),
                (float) totalY / candidate.points.size());
        // The reference line passes through the mean location at the candidate angle, and both
        // sides are projected onto it.
        Line sourceLine = Geometry.lineAt(candidate.angle, averagePoint);
        candidate.leftBound = PatternUtil.projectPointsOnLine(startPoints, candidate.angle, sourceLine, false);
        candidate.rightBound = PatternUtil.projectPointsOnLine(endPoints, candidate.angle, sourceLine, false);
    }

    public static void refineSideMode(DecodeCandidate candidate, boolean isLeftSide, int edgeMode) {
        // Unlike applyMode this does not estimate the angle first, so candidate.angle must already
        // hold a usable value.
        switch (edgeMode) {
            case 0:
                refineSide(candidate, isLeftSide);
                break;
            case 1:
                refineSideAveraged(candidate, isLeftSide);
                break;
            default:
                refineSide(candidate, isLeftSide);
                break;
        }
    }

    protected static void refineSide(DecodeCandidate candidate, boolean isLeftSide) {
        // Only the chosen side is rebuilt; the other bound keeps its current value.
        if (isLeftSide) {
            List sources = new ArrayList<>();
            for (int i = 0; i < candidate.points.size(); i++) {
                BarcodeCandidate item = candidate.points.get(i);
                sources.add(item.startPoint);
            }
            candidate.leftBound = PatternUtil.projectPoints(sources, candidate.angle);
        } else {
            List sources = new ArrayList<>();
            for (int i = 0; i < candidate.points.size(); i++) {
                BarcodeCandidate item = candidate.points.get(i);
                sources.add(item.endPoint);
            }
            candidate.rightBound = PatternUtil.projectPoints(sources, candidate.angle);
        }
    }

    protected static void refineSideAveraged(DecodeCandidate candidate, boolean isLeftSide) {
        // Uses the same empty-list guard and mean-location line as refineEdgesAveraged, but
        // projects only the requested side.
        if (candidate.points.size() <= 0)
            return;
        int totalX = 0;
        int totalY = 0;
        for (int j = 0; j < candidate.points.size(); j++) {
            BarcodeCandidate item = candidate.points.get(j);
            totalX += item.location.getX();
            totalY += item.location.getY();
        }
        Vector2 averagePoint = new Vector2((float) totalX / candidate.points.size(),
                (float) totalY / candidate.points.size());
        Line sourceLine = Geometry.lineAt(candidate.angle, averagePoint);
        if (isLeftSide) {
            List<Vector2> sources = new ArrayList<>();
            for (int i = 0; i < candidate.points.size(); i++) {
                BarcodeCandidate item = candidate.points.get(i);
                sources.add(item.startPoint.toVector2());
            }
            candidate.leftBound = PatternUtil.projectPointsOnLine(sources, candidate.angle, sourceLine, false);
        } else {
            List<Vector2> sources = new ArrayList<>();
            for (int i = 0; i < candidate.points.size(); i++) {
                BarcodeCandidate item = candidate.points.get(i);
                sources.add(item.endPoint.toVector2());
            }
            candidate.rightBound = PatternUtil.projectPointsOnLine(sources, candidate.angle, sourceLine, false);
        }
    }

    // Samples a subset of the scan lines and averages their directions.
    protected static void estimateAngle(DecodeCandidate candidate, Orientation orientation) {
        float[] accumulator = new float[4];
        // The step between sampled items comes from the module count helper, using the item count
        // and candidate.moduleSize, so moduleSize should be set before this runs.
        int sampleStep = ScanUtils.computeModuleCount(20, candidate.points.size(), candidate.moduleSize);
        for (int i = 0; i < candidate.points.size(); i += sampleStep) {
            BarcodeCandidate item = candidate.points.get(i);
            GeometryUtils.accumulateAngles(Binarizer.lineBetween(item.startPoint, item.endPoint), orientation, accumulator);
        }
        // accumulateAngles fills the four accumulator slots, which are reduced to one average that
        // is normalized and then negated.
        candidate.angle = -GeometryUtils.normalizeAngle(GeometryUtils.averageAngle(accumulator));
    }
}
