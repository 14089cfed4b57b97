/*
 * Builds a two-edge outline that ends in a round cap, then runs CircleShapeB's prepare and finish
 * on it. The test checks that each edge keeps its points outside the cap circle and ends at the
 * point where it crosses the circle.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;
import com.aspose.barcode.internal.path.PathPoint;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The round cap at the line's end trims each edge back to where it enters the circle.
 */
public class CircleShapeBTest {
    @Test
    public void trimsOnlyTheEdgePointsInsideTheCapWhenTheEdgeHasSeveralSegments() {
        // The first edge runs (0,-5), (4,-1), (8,-1), (12,-1); its last segment crosses the
        // circle.
        Outline outline = new Outline();
        outline.lineTo(0, -5);
        outline.lineTo(4, -1);
        outline.lineTo(8, -1);
        outline.lineTo(12, -1);
        // lineToSecond builds the second edge, the first one mirrored about y = 0.
        outline.lineToSecond(0, 5);
        outline.lineToSecond(4, 1);
        outline.lineToSecond(8, 1);
        outline.lineToSecond(12, 1);
        // A circle of radius 2 around (10, 0): the edges at y = -1 and 1 enter it at x = 10 - sqrt(3).
        CircleShapeB cap = new CircleShapeB(2f, outline, new PointF(0, 0), new PointF(-2, 0), new PointF(10, 0), new PointF(12, 0));

        cap.prepare();
        cap.finish();

        List<PointF> first = points(outline.getStart().getFirst().fromStart());
        // (12,-1) is replaced by the entry point. Four points remain: (0,-5), (4,-1), (8,-1) and
        // about (8.268,-1). (8,-1) stays because it lies sqrt(5) from the centre, more than the
        // radius of 2.
        assertEquals(4, first.size());
        assertEquals(8f, first.get(2).getX(), 0f);
        // With y = -1 inside a radius-2 circle at (10,0), the entry point satisfies (x-10)^2 = 4 -
        // 1 = 3, so x = 10 - sqrt(3), about 8.268.
        assertEquals(10 - (float) Math.sqrt(3), first.get(3).getX(), 1e-4f);
        assertEquals(-1f, first.get(3).getY(), 0f);
        List<PointF> second = points(outline.getStart().getSecond().fromStart());
        assertEquals(4, second.size());
        assertEquals(8f, second.get(2).getX(), 0f);
        assertEquals(10 - (float) Math.sqrt(3), second.get(3).getX(), 1e-4f);
    }

    /**
     * Walks the edge from its start and collects the coordinates of each point, in order.
     */
    private static List<PointF> points(Iterator<PathPoint> it) {
        List<PointF> points = new ArrayList<PointF>();
        while (it.hasNext()) {
            points.add(it.next().getPoint());
        }
        return points;
    }
}
