package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.collections.ObjectList;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Histogram.findExtrema, the extrema search the MICR line reader splits characters by: plateau
 * points of a valley come out one run each (group 1), a peak as group 2, and both ends are added
 * as base runs with the type that fits their value.
 */
public class HistogramTest {
    @Test
    public void findsValleysPeaksAndBaseRuns() {
        Point3D[][] points = new Point3D[][]{null};
        ObjectList<LineRun>[] runs = new ObjectList[]{null};
        Histogram.findExtrema(new int[]{5, 1, 1, 5, 9, 5, 5}, points, runs);

        int[][] expected = {{0, 5, 2}, {1, 1, 1}, {2, 1, 1}, {4, 9, 2}, {5, 5, 1}, {6, 5, 1}};
        assertEquals(expected.length, runs[0].size());
        for (int i = 0; i < expected.length; i++) {
            LineRun run = runs[0].get(i);
            assertEquals(expected[i][0], run.start);
            assertEquals(expected[i][0], run.end);
            assertEquals(expected[i][1], run.offset);
            assertEquals(expected[i][2], run.group);
        }
        assertEquals(7, points[0].length);
    }

    @Test
    public void flatHistogramHasNoRuns() {
        Point3D[][] points = new Point3D[][]{null};
        ObjectList<LineRun>[] runs = new ObjectList[]{null};
        Histogram.findExtrema(new int[]{3, 3, 3, 3}, points, runs);
        assertEquals(0, runs[0].size());
    }
}
