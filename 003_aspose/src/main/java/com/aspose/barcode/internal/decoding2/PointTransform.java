/*
 * Maps the start and end points of each barcode candidate through one of two geometry transforms,
 * then recomputes the candidate's location and angle from the new points. Both transform methods
 * change the candidates in place, so callers see the moved points in the list they passed in. Only
 * the X coordinates of the old points are given to the transforms.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Geometry;

import java.util.List;

// трансформация точек кандидатов штрихкодов
public class PointTransform {

    public static void transformPoints(List<BarcodeCandidate> candidates, Point scaleA, Point scaleB) {
        for (int i = 0; i < candidates.size(); ++i) {
            BarcodeCandidate candidate = candidates.get(i);
            Point[] points = Binarizer.transform(scaleA, scaleB, new int[] { candidate.startPoint.getX(), candidate.endPoint.getX() });
            candidate.startPoint = points[0];
            candidate.endPoint = points[1];
            // Geometry is recomputed after both points are replaced, so location and angle always
            // reflect the transformed points.
            updateGeometry(candidate);
        }
    }

    public static void transformPointsScaled(List<BarcodeCandidate> candidates, Point scaleA, Point scaleB, int denominator) {
        for (int i = 0; i < candidates.size(); ++i) {
            BarcodeCandidate candidate = candidates.get(i);
            Point[] points = com.aspose.barcode.internal.geometry3.ScaledTransform.apply(scaleA, scaleB, denominator, new int[] { candidate.startPoint.getX(), candidate.endPoint.getX() });
            candidate.startPoint = points[0];
            candidate.endPoint = points[1];
            updateGeometry(candidate);
        }
    }

    public static void updateGeometry(BarcodeCandidate candidate) {
        // Location is the integer midpoint of the two points. For start (3,4) and end (8,9) it
        // becomes (5,6), because 11/2 and 13/2 are truncated.
        candidate.location = new Point(
            (candidate.startPoint.getX() + candidate.endPoint.getX()) / 2,
            (candidate.startPoint.getY() + candidate.endPoint.getY()) / 2);
        candidate.angle = (float)Geometry.distance(candidate.startPoint, candidate.endPoint) + 1.0f;
    }
}
