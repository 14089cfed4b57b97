package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Math;

/**
 * Flood filling tool
 */
class PixelRegionExpander {
    /**
     * Expand a region from the set of seeds.
     *
     * @param alphaPlane         The alpha channel.
     * @param seeds              The seed list.
     * @param targetColor        The target color.
     * @param fourWayFill        Whether to use a four point fill, or eight point.
     * @param outputRegions The output list of points.
     * @return The size of the region.
     */
    public static int expandRegions(ByteMatrix alphaPlane, ArrayList2<Point2> seeds,
                                    int targetColor, boolean fourWayFill, ArrayList2<Point2> outputRegions,
                                    int regionsToAnalyze) {
        // Same as the overload below, with no observer.
        return expandRegions(alphaPlane, seeds,
                             targetColor, fourWayFill, outputRegions, regionsToAnalyze, null);
    }

    /**
     * Expand a region from the set of seeds.
     *
     * @param alphaPlane         The alpha channel.
     * @param seeds              The seed list.
     * @param targetColor        The target color.
     * @param fourWayFill        Whether to use a four point fill, or eight point.
     * @param outputRegions      The output list of points.
     * @param observerRegistration is used to observe the expansion stages.
     * @return The size of the region.
     */
    public static int expandRegions(ByteMatrix alphaPlane, ArrayList2<Point2> seeds,
                                    int targetColor, boolean fourWayFill, ArrayList2<Point2> outputRegions,
                                    int regionsToAnalyze, ObserverRegistration observerRegistration) {

        // Seeds are counted in the size but not marked here. A seed whose cell is still 0 is found
        // again by its neighbours.
        ArrayList2<Point2> currentStack = new ArrayList2<Point2>(seeds);
        int regionSize = 0;
        while (0 < currentStack.size()) {
            // The size grows by one whole wave at a time.
            regionSize += currentStack.size();

            // Output is added wave by wave, so it can pass regionsToAnalyze by up to one wave.
            if (null != outputRegions && outputRegions.size() <= regionsToAnalyze)
                outputRegions.addRange(MemoryStream.asList((currentStack.toArray(new Point2[0]))));

            if (null != observerRegistration)
                observerRegistration.addListener(currentStack);

            //Clear next stack
            ArrayList2<Point2> nextStack = new ArrayList2<Point2>();

            //Iterate current stack
            byte[] data = alphaPlane.getData();
            // A cell is set to 1 when it is queued, so only cells still at 0 are queued.
            for (int z = 0; z < currentStack.size(); z++) {

                //Pick center point
                Point2 centerPoint = (currentStack.getItem(z)).copy();

                //Initialize neighbours range
                int xStart = -1;
                int xEnd = 1;
                int yStart = -1;
                int yEnd = 1;

                //Check outer bounds
                if (0 == centerPoint.getX())
                    xStart = 0;
                if (alphaPlane.getWidth() - 1 == centerPoint.getX())
                    xEnd = 0;
                if (0 == centerPoint.getY())
                    yStart = 0;
                if (alphaPlane.getHeight() - 1 == centerPoint.getY())
                    yEnd = 0;

                //Four way fill.
                if (fourWayFill) {
                    for (int yOffset = yStart; yOffset <= yEnd; yOffset++) {
                        int y = centerPoint.getY() + yOffset;
                        // Row-major index. For example, with width 100, (3, 2) maps to 203.
                        int YPos = y * alphaPlane.getWidth();

                        for (int xOffset = xStart; xOffset <= xEnd; xOffset++) {
                            //No diagonal
                            if (Math.abs(yOffset) != Math.abs(xOffset)) {
                                int x = centerPoint.getX() + xOffset;
                                int pointIndex = YPos + x;

                                //Push points on the stack, using visitation as switch point.
                                if (data[pointIndex] == 0) {
                                    data[pointIndex] = 1;
                                    nextStack.addItem(new Point2(x, y));
                                }
                            }
                        }
                    }
                } else
                    //Eight way fill.
                {
                    // Every offset is used, including (0, 0), so the centre is queued too if its
                    // cell is still 0.
                    for (int yOffset = yStart; yOffset <= yEnd; yOffset++) {
                        int y = centerPoint.getY() + yOffset;
                        int YPos = y * alphaPlane.getWidth();

                        for (int xOffset = xStart; xOffset <= xEnd; xOffset++) {
                            int x = centerPoint.getX() + xOffset;
                            int pointIndex = YPos + x;

                            //Push points on the stack, using visitation as switch point.
                            if (data[pointIndex] == 0) {
                                data[pointIndex] = 1;
                                nextStack.addItem(new Point2(x, y));
                            }
                        }
                    }
                }
            }

            if (null != observerRegistration)
                observerRegistration.removeListener(nextStack);

            currentStack = nextStack;
        }

        // The total includes the seeds.
        return regionSize;
    }


}
