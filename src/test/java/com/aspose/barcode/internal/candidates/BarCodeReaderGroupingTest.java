/*
 * Tests how BarGrouper groups finder-scan hits and the geometry of ScanLineBuilder's rotated scan
 * lines. The hit helper builds a horizontal QR candidate on one row, with score carrying the
 * pattern index. linkChains joins hits across rows, and groupByTypeAndIndex splits them by type
 * and score. The last test checks that scan lines at angle θ and at π − θ mirror each other across
 * the vertical axis of a 40-pixel-wide image.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.NeverAbort;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.LineSegment2;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Scan hits of the reader's 2-D finder search: hits on neighbouring scan lines across one
 * pattern form one chain, separate patterns and the patterns matched (score) stay apart.
 */
public class BarCodeReaderGroupingTest {

    /**
     * The centre is the start plus half the width, rounded down; for example, x = 10 with width 21
     * gives centre x = 20.
     */
    private static ScanCandidate hit(int x, int y, int width, int pattern) {
        ScanCandidate c = new ScanCandidate(DecodeType.QR);
        c.score = pattern;
        c.start = new PointInt(x, y);
        c.end = new PointInt(x + width, y);
        c.center = new PointInt(x + width / 2, y);
        c.length = width;
        return c;
    }

    @Test
    public void hitsOfTwoPatternsFormTwoChains() {
        List<ScanCandidate> hits = new ArrayList<ScanCandidate>();
        // Five rows, each holding two hits 190 pixels apart, must link into two separate chains of
        // five.
        for (int y = 0; y < 5; y++) {
            hits.add(hit(10, 20 + y, 21, 0));
            hits.add(hit(200, 20 + y, 21, 0));
        }
        List<List<ScanCandidate>> chains = BarGrouper.linkChains(hits, new BarGrouper.GroupingOptions(), new NeverAbort());
        assertEquals(2, chains.size());
        assertEquals(5, chains.get(0).size());
        assertEquals(5, chains.get(1).size());
    }

    @Test
    public void widthMismatchBreaksChainAndMatchedPatternSplitsGroups() {
        List<ScanCandidate> hits = new ArrayList<ScanCandidate>();
        hits.add(hit(10, 20, 21, 0));
        // This hit has the same start as the one above but twice its width on the next row, so the
        // two do not link and form two chains.
        hits.add(hit(10, 21, 42, 0));
        // This hit differs from the first only in score, so grouping yields one group for score 0
        // and one for score 1.
        hits.add(hit(10, 22, 21, 1));
        assertEquals(2, BarGrouper.linkChains(hits.subList(0, 2), new BarGrouper.GroupingOptions(), new NeverAbort()).size());
        assertEquals(2, BarGrouper.groupByTypeAndIndex(hits).size());
    }

    @Test
    public void scanLinesAtMirroredShallowAngleAreMirrored() {
        ByteBitmap bmp = new ByteBitmap(40, 30);
        IntRect rect = new IntRect(0, 0, 40, 30);
        List<LineSegment2> lines = ScanLineBuilder.rotatedScanLines(bmp, rect, 0.25, 4);
        List<LineSegment2> mirrored = ScanLineBuilder.rotatedScanLines(bmp, rect, Math.PI - 0.25, 4);
        assertEquals(lines.size(), mirrored.size());
        for (int i = 0; i < lines.size(); i++) {
            // Mirroring maps x to 39 − x, the last column of the 40-wide bitmap, and leaves y
            // unchanged; the lines are compared in the same order.
            assertEquals(39 - lines.get(i).from.getX(), mirrored.get(i).from.getX());
            assertEquals(lines.get(i).from.getY(), mirrored.get(i).from.getY());
            assertEquals(39 - lines.get(i).to.getX(), mirrored.get(i).to.getX());
            assertEquals(lines.get(i).to.getY(), mirrored.get(i).to.getY());
        }
    }
}
