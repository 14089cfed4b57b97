/*
 * Pairs up chords whose ends lie close together and meet at nearly a right angle, turning each
 * pair into a TriPoint candidate. buildPairsWith puts every chord's endpoints into a quadtree. For
 * each chord it searches around both of its ends and intersects its line with each neighbour's. It
 * keeps the pair when the angle at the intersection stays within maxAngle of a right angle.
 * nearestSegment ties each outer corner back to one of the two chords, and buildPairs only
 * supplies default settings.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.threshold.Chord;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public class PairBuilder {

    /**
     * Limits for pairing: the search radius is distanceRatio times the chord length, clamped to
     * the range baseDistance to maxDistance, and maxAngle is the allowed deviation from a right
     * angle, in radians.
     */
    public static class PairSettings {
        public float baseDistance = 5.0f;
        public float maxDistance = 30.0f;
        public float distanceRatio = 0.2f;
        public float maxAngle = 0.17453292F;
    }

    public static List<TriPoint> buildPairsWith(List<Chord> chords, PairSettings settings, AbortCheck progress) {
        List<TriPoint> result = new ArrayList<TriPoint>();

        List<ChordEndpoint> entries = ChordEndpoint.fromChords(chords);
        SpatialIndex<ChordEndpoint> index = new QuadTree<ChordEndpoint>(entries);

        for (int i = 0; i < chords.size(); i++) {
            // The abort check is polled once per chord, not inside the neighbour loop.
            progress.shouldAbort(true);
            Chord currentChord = chords.get(i);
            double lineDistance =
                    GeometryUtil.distance(
                            currentChord.segment.from, currentChord.segment.to);

            // Example: a 100-pixel chord gives min(30, 20) = 20, then max(5, 20) = 20; a 10-pixel
            // chord gives 2, which is raised to 5; a 200-pixel chord gives 40, which is capped at
            // 30.
            float searchDistance = (float) MathUtil.max(
                    settings.baseDistance,
                    MathUtil.min(
                            settings.maxDistance,
                            lineDistance * settings.distanceRatio));
            // One pixel is added to the radius. A neighbour near both ends is returned by both
            // searches, so the same pair can be emitted twice, and later stages drop such
            // duplicates.
            List<ChordEndpoint> connectedLines = index.searchRadius(
                    currentChord.segment.from, searchDistance + 1.0F);
            List<ChordEndpoint> connectedLines2 = index.searchRadius(
                    currentChord.segment.to, searchDistance + 1.0F);
            connectedLines.addAll(connectedLines2);

            for (int j = 0; j < connectedLines.size(); j++) {
                Chord connectedChord = connectedLines.get(j).chord;

                // A chord's own endpoints always lie within its search radius, so this test stops
                // a chord from pairing with itself.
                if (connectedChord != currentChord) {
                    double anotherLineDistance =
                            GeometryUtil.distance(
                                    connectedChord.segment.from, connectedChord.segment.to);

                    DualPoint commonPoint = GeometryUtil.intersect(
                            currentChord.segment.from, currentChord.segment.to,
                            connectedChord.segment.from, connectedChord.segment.to);
                    // When intersect returns null there is no common point, and the pair is
                    // dropped.
                    if (commonPoint == null) {
                        continue;
                    }

                    PointInt endPoint1 =
                            PathMerger.farthestEndpoint(commonPoint.getPixelPoint(), currentChord.segment);
                    PointInt endPoint2 =
                            PathMerger.farthestEndpoint(commonPoint.getPixelPoint(), connectedChord.segment);
                    // This is the angle at the common point between the two far ends, measured as
                    // its distance from a right angle: an angle of 1.4 rad gives about |1.5708 -
                    // 1.4| = 0.17.
                    double angle = MathUtil.abs(
                            Math.PI / 2
                                    - GeometryUtil.angleAt(commonPoint.getPixelPoint(), endPoint1, endPoint2));

                    // swap the corners when they are not in the expected order around the common point
                    PointInt first_corner_t=endPoint1.copy(), second_corner_t=endPoint2.copy();
                    if(!GeometryUtil.isOnSameSide(commonPoint.getPixelPoint(), first_corner_t, second_corner_t)) {
                        endPoint2.copyTo(first_corner_t);
                        endPoint1.copyTo(second_corner_t);
                    }

                    if (settings.maxAngle < angle) {
                        continue;
                    }

                    // Each corner goes to whichever chord has an endpoint nearest to it, so pA and
                    // pB follow the corners after any swap.
                    Chord pA = nearestSegment(first_corner_t, new Chord[] {currentChord, connectedChord});
                    Chord pB = nearestSegment(second_corner_t, new Chord[] {currentChord, connectedChord});

                    // The common point becomes pointA, and the two corners become pointB and
                    // pointC.
                    result.add(new TriPoint(
                            pA, pB, commonPoint.getPixelPoint(),
                            first_corner_t,
                            second_corner_t));
                }
            }
        }

        return result;
    }

    public static List<TriPoint> buildPairs(List<Chord> chords, AbortCheck progress) {
        PairSettings settings = new PairSettings();

        return buildPairsWith(chords, settings, progress);
    }

    /**
     * Ties keep the earlier chord because the test is strict. The array must hold at least one
     * chord, since chords[0] is read first.
     */
    public static Chord nearestSegment(PointInt p, Chord[] chords) {
        Chord nearest = chords[0];
        double minDistance = Integer.MAX_VALUE;

        for (int i = 0; i < chords.length; ++i) {
            Chord chord = chords[i];
            double distance = MathUtil.min(GeometryUtil.distance(p, chord.segment.from), GeometryUtil.distance(p, chord.segment.to));

            if (distance < minDistance) {
                minDistance = distance;
                nearest = chord;
            }
        }

        return nearest;
    }
}
