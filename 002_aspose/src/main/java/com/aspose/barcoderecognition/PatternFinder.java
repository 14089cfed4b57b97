package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.ms.System.Math;

/**
 * Used to locate Finder pattern and align pattern with high precision
 */
class PatternFinder
{

    private final PixelGrid image;
    private final int left;
    private final int top;
    private final int width;
    private final int height;
    private final float moduleSize;

    /**
     * Initializes a new instance of the <see cref="PatternFinder" /> class.
     *
     * @param areaLeft   X position in left upper corner of the search area.
     * @param areaTop    Y position in left upper corner of the search area.
     * @param areaWidth  Width of the search area.
     * @param areaHeight Height of the search area.
     * @param size       Size of one module of the pattern to be searched for.
     * @param source     Source image to be searched.
     */
    PatternFinder(final int areaLeft,
                  final int areaTop,
                  final int areaWidth,
                  final int areaHeight,
                  final float size,
                  final PixelGrid source)
    {
        this.left = areaLeft;
        this.top = areaTop;
        this.width = areaWidth;
        this.height = areaHeight;
        this.moduleSize = size;
        this.image = source;
    }

    /**
     * Tries to locate the pattern in the source area. If not found, resulting point will have coordinates of (-1,-1).
     *
     * @return Resulting location of the center of the pattern or -1.
     */
    PointF locate()
    {

        // Look for vertical lines the size of a module first.
        final int width = this.width;
        final int height = this.height;

        // Go halfway down first, and work our way up/down.
        int startY = this.top + (height >> 1);

        int startX = this.left;
        for (int stepY = 0; stepY < height; stepY++)
        {
            // Rows are visited outward from the middle: offsets 0, -1, +1, -2, +2 and so on. For
            // height 5 this covers top..top+4.
            int py = startY + ((stepY & 1) == 0 ? (stepY + 1) >> 1 : -((stepY + 1) >> 1));
            // The threshold is taken over this row only and read as an unsigned byte (0..255).
            int border = image.getRegionThresholdAt(startX, py, startX + width, py) & 0xff;
            // runs holds the pixel lengths of alternating dark and light stretches along the row.
            IntList runs = image.countRuns(new Point2(startX, py), new Point2(startX + width, py), border);

            // Looks for three consecutive runs, each shorter than 1.5 module sizes.
            for (int i = 0; i < runs.size() - 2; i++)
            {
                boolean moduleSizes = ((runs.get(i) - this.moduleSize) < moduleSize / 2)
                        && ((runs.get(i + 1) - this.moduleSize) < (moduleSize / 2))
                        && ((runs.get(i + 2) - this.moduleSize) < (moduleSize / 2));

                // A run just before or after the triple must be longer than half a module, so the
                // triple is bounded on both sides.
                if (moduleSizes && i > 0)
                {
                    moduleSizes = runs.get(i - 1) > moduleSize / 2;
                }

                if (moduleSizes && i < runs.size() - 3)
                {
                    moduleSizes = runs.get(i + 3) > moduleSize / 2;
                }

                if (moduleSizes)
                {
                    // runX becomes the pixel column where run i starts.
                    int runX = startX;
                    for (int j = 0; j < i; j++)
                    {
                        runX += runs.get(j);
                    }

                    // Midpoint of the three-run span, rounded. For runX=10 and runs 4,4,4 the span
                    // is 10..22 and x=16.
                    int x = (int) (((runX + runs.get(i) + runs.get(i + 1) + runs.get(i + 2) + runX) / 2.0f) + 0.5f);

                    // dy=-1 walks up and dy=1 walks down, both starting at (x, py).
                    int[] xResult = countRuns(x, py, border, -1);
                    int[] yResult = countRuns(x, py, border, 1);

                    boolean result = Math.abs(xResult[1] - this.moduleSize) < (moduleSize / 2)
                            && Math.abs(yResult[1] - moduleSize) < (moduleSize / 2);

                    if (result)
                    {
                        // Both first runs include the pixel at py, so one is subtracted. The sum
                        // is the height of the centre run.
                        result = Math.abs(xResult[0] + yResult[0] - 1 - moduleSize) < (moduleSize / 2);
                    }

                    if (result)
                    {
                        result = xResult[2] > (moduleSize / 2) && yResult[2] > (moduleSize / 2);
                    }

                    if (result)
                    {
                        // runY is where the second run above py ends. y is the middle between that
                        // and the end of the second run below.
                        int runY = py - xResult[0] - xResult[1];
                        int y = (int) (((py + yResult[0] + yResult[1] + runY) / 2.0f) + 0.5f);
                        new PointF(x, y);
                        return new PointF(x, y);
                    }
                }
            }
        }

        // (-1,-1) means no match was found anywhere in the area.
        return new PointF(-1.0f, -1.0f);
    }

    /**
     * Counts the runs in the specified direction.
     *
     * @param x     Coordinate of the starting point.
     * @param y     Coordinate of the starting point.
     * @param color Brightness threshold.
     * @param dy    The Y direction movement.
     * @return Array with the number of pixels in each of the 3 runs.
     */
    private int[] countRuns(final int x, final int y, final int color, final int dy)
    {
        int xAt = x;
        int yAt = y;
        int segment = 0;
        boolean curr = isDarkerThan(xAt, yAt, color, image);
        int[] runs = new int[3];
        // The starting pixel counts as the first pixel of run 0.
        runs[segment] = 1;

        // Stops after the third colour change or at the top or bottom edge. With dy 0 the result
        // is always {1,0,0}.
        while ((segment < 3) && (dy != 0) && ((dy < 0) ? yAt > 0 : yAt < image.getHeight() - 1))
        {
            yAt = yAt + dy;
            boolean bit = isDarkerThan(xAt, yAt, color, image);
            if (bit == curr)
            {
                runs[segment]++;
            }
            else
            {
                curr = !curr;
                segment++;
                // A fourth run is not stored. Reaching segment 3 ends the loop.
                if (segment < 3)
                {
                    runs[segment] = 1;
                }
            }
        }

        return runs;
    }

    /**
     * Pixel brightness check.
     *
     * @param x     X coordinate.
     * @param y     Y coordinate.
     * @param color Color to check against.
     * @param image Source image.
     * @return True if pixel is darker than the one supplied.
     */
    private static boolean isDarkerThan(int x, int y, int color, PixelGrid image)
    {
        // The pixel is read as unsigned. Equal to the threshold counts as light.
        return (image.get2(x, y) & 0xff) < color;
    }
}
