/*
 * Checks that HanXinFinderPair.scale works on copies of the finders rather than on the shared
 * candidates. Two pairs are built from the same finders and each is scaled by 2. The original a
 * stays at (10, 20), while the second pair's first finder ends at (20, 40), doubled once rather
 * than twice.
 */
package com.aspose.barcode.internal.candidates;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.internal.decode.HanXinFinderPair;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Corners;
import org.junit.Test;

public class BarcodeCandidateTest {
    /**
     * Builds a minimal candidate that has only an empty Corners and a centre.
     */
    private static BarcodeCandidate finder(int x, int y) {
        BarcodeCandidate c = new BarcodeCandidate();
        c.boundingQuad = new Corners();
        c.center = new PointInt(x, y);
        return c;
    }

    @Test
    public void scalingTwoPairsThatShareAFinderScalesEachCopyOnce() {
        BarcodeCandidate a = finder(10, 20), b = finder(50, 20);
        HanXinFinderPair first = new HanXinFinderPair(a, b, true, false);
        HanXinFinderPair second = new HanXinFinderPair(a, b, false, true);
        first.scale(2);
        second.scale(2);
        assertEquals(10, a.center.getX());
        assertEquals(20, second.first.center.getX());
        assertEquals(40, second.first.center.getY());
    }
}
