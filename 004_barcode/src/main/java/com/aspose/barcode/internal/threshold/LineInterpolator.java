package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class which builds additional lines across a barcode area and samples them to detect
 * barcode transitions more accurately.
 */
public class LineInterpolator {

    /**
     * Accumulates grid lines samples into accumulation histogram which then will be used to detect
     * number transitions.
     */
    public static void accumulateSamples(List<LineSegment2> lines, ByteBitmap image, int[] hist) {
        for (int m = 0; m < lines.size(); m++) {
            // Lines that fall fully outside the image give null and are skipped.
            LineSegment2 line = GeometryClipper.clipPointPair(lines.get(m), 0, 0, image.width,
                    image.height);
            if (line == null) {
                continue;
            }

            ByteBitmap pixelSeq = LineSampler.sampleAlongLine(image, line.from,
                    line.to, (byte) 0xFF);

            for (int j = 0; j < pixelSeq.pixels.length; j++) {
                int pixel = pixelSeq.pixels[j] & 0xff;
                // Sampled values are unsigned bytes, so hist must have at least 256 bins.
                hist[pixel] = hist[pixel] + 1;
            }
        }
    }

    /**
     * Creates lines grid / mesh between the specified base lines.
     */
    public static List<LineSegment2> interpolate(LineSegment2 start,
            LineSegment2 end, int gridSize) {
        List<LineSegment2> lines = new ArrayList<LineSegment2>();

        List<PointInt> startLine = LineSampler.bresenhamPath(start.from,
                start.to);
        List<PointInt> endLine = LineSampler.bresenhamPath(end.from, end.to);

        // Count line step to evenly distribute points according to path length
        double step1 = (double) startLine.size() / (double) gridSize;
        double step2 = (double) endLine.size() / (double) gridSize;

        double minStep = MathUtil.min(step1, step2);
        // Scaling makes the shorter path step by exactly 1 pixel, so no pixel is skipped; the loop
        // then stops early at the end of that path.
        if (minStep < 1) {
            // Ensure no pixel gaps are created between points by dragging them close.
            step1 /= minStep;
            step2 /= minStep;
        }

        for (int i = 0; i <= gridSize; i++) {
            int step1Idx = (int) MathUtil.floor((double) i * step1);
            int step2Idx = (int) MathUtil.floor((double) i * step2);

            if (startLine.size() <= step1Idx || endLine.size() <= step2Idx) {
                break;
            }

            LineSegment2 line = new LineSegment2(startLine.get(step1Idx),
                    endLine.get(step2Idx));
            lines.add(line);
        }

        // Add the line between the last points of both paths if it is missing.
        if (lines.size() > 0) {
            LineSegment2 lastLine = lines.get(lines.size() - 1);
            if (!lastLine.from.equals(startLine.get(startLine.size() - 1))
                    || !lastLine.to.equals(endLine.get(endLine.size() - 1))) {
                lines.add(new LineSegment2(startLine.get(startLine.size() - 1),
                        endLine.get(endLine.size() - 1)));
            }
        }

        return lines;
    }
}
