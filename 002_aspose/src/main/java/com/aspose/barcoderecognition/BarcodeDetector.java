/*
 * Finds candidate barcode regions in a binary matrix and returns each as a CandidateRegion with
 * bounds, angle and scale. detect optionally downscales the matrix and runs
 * BarcodeBinarizer.accumulateBlockStats into a GradientData. binarizeChannels then turns that
 * state's channelMaps into a thresholded image, which is filtered and cleaned up.
 * extractCandidates flood-fills each connected group of 0 pixels into a Candidate, which is then
 * given bounds, channel sums, an angle estimate and image-space bounds. GradientData is the shared
 * state throughout: channelMaps is read by both binarizeChannels and computeStats, and binaryImage
 * is written by binarizeChannels and consumed by extractCandidates. The steps must therefore run
 * in that order.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;

class BarcodeDetector {
    /**
     * Per-component record filled in sequence: floodFill sets points, computeStats sets transform,
     * bounds, channelSums, minValue, maxValue and peakChannel, computeOrientation sets angle and
     * size, and mapToImage sets moduleBounds. extractCandidates sets scaleX and scaleY before any
     * of these run.
     */
    static class Candidate {

        public com.aspose.barcode.internal.collections.GenericList<Point> points = new com.aspose.barcode.internal.collections.GenericList<Point>();

        public PointClamper transform;

        /**
         * Accumulated with += by computeStats, so it must start at zero and be filled once per
         * candidate; its length of 4 means state.channelMaps needs at least four maps.
         */
        public float[] channelSums = new float[4];

        /**
         * Largest channel sum after the smallest was subtracted from all four, i.e. the spread of
         * the raw sums.
         */
        public float maxValue = 0.0F;

        /**
         * Raw smallest channel sum, recorded before the shift.
         */
        public float minValue = 0.0F;

        public int peakChannel = 0;

        public float angle = 0.0F;

        public float size = 0.0F;

        public Rectangle bounds = new Rectangle();

        public Rectangle moduleBounds = new Rectangle();

        /**
         * Factor mapToImage applies to every coordinate and size of bounds; detect passes
         * scaleX*scaleY here.
         */
        public int scaleX = 1;

        /**
         * Copied to CandidateRegion.scale by toResults; mapToImage does not read it.
         */
        public int scaleY = 1;

    }

    // 8-connected flood fill from the seed; visited pixels are marked with 0xFF
    protected static void floodFill(GradientData state, Candidate candidate, Point seedPoint) {
        BitMatrix2 matrix = state.binaryImage;
        candidate.points.addItem(seedPoint.copy());

        // The seed is marked before any neighbour scan, and each neighbour is marked as it is
        // queued, so every zero pixel enters points exactly once.
        matrix.set(seedPoint.getX(), seedPoint.getY(), (byte)-1);
        com.aspose.barcode.internal.collections.GenericList<Point> pointsToProcess = new com.aspose.barcode.internal.collections.GenericList<Point>();
        pointsToProcess.addItem(seedPoint.copy());
        // Breadth-first by layers: filled gathers the pixels newly marked in one pass and becomes
        // the next work list, and the loop ends when a pass marks nothing.
        while (0 < pointsToProcess.size()) {
            com.aspose.barcode.internal.collections.GenericList<Point> filled = new com.aspose.barcode.internal.collections.GenericList<Point>();
            for (Point point : pointsToProcess) {
                int x = point.getX();
                int y = point.getY();
                // Border pixels need a bounds check per neighbour; interior pixels skip it because
                // all eight neighbours lie inside the matrix.
                if (x == 0 || y == 0 || x == matrix.getWidth() - 1 || y == matrix.getHeight() - 1) {
                    for (int dy = -1; dy <= 1; dy++)
                        for (int dx = -1; dx <= 1; dx++) {
                            int nx = x + dx;
                            int ny = y + dy;
                            if (0 <= nx && 0 <= ny && nx < matrix.getWidth() && ny < matrix.getHeight() &&
                                    0 == matrix.get(nx, ny)) {
                                matrix.set(nx, ny, (byte)-1);
                                Point neighbor = new Point(nx, ny);
                                candidate.points.addItem(neighbor.copy());
                                filled.addItem(neighbor.copy());
                            }
                        }
                    continue;
                }
                // The 3x3 scan includes the pixel itself, which is already marked and so is
                // skipped.
                for (int dy = -1; dy <= 1; dy++)
                    for (int dx2 = -1; dx2 <= 1; dx2++) {
                        int nx = x + dx2;
                        int ny = y + dy;
                        if (0 == matrix.get(nx, ny)) {
                            matrix.set(nx, ny, (byte)-1);
                            Point neighbor = new Point(nx, ny);
                            candidate.points.addItem(neighbor.copy());
                            filled.addItem(neighbor.copy());
                        }
                    }
            }
            pointsToProcess = filled;
        }
    }

    protected static void computeStats(Candidate candidate, GradientData state) {
        // PointClamper supplies the extreme points and bounds spans them inclusively, so left x 3
        // and right x 7 give width 5.
        candidate.transform = new PointClamper(candidate.points);
        candidate.bounds = new Rectangle(candidate
                .transform.leftBound.getX(), candidate
                .transform.topBound.getY(), candidate
                .transform.rightBound
                .getX() - candidate
                .transform.leftBound
                .getX() + 1, candidate
                .transform.bottomBound
                .getY() - candidate
                .transform.topBound
                .getY() + 1);
        for (Point point : candidate.points) {
            int x = point.getX();
            int y = point.getY();
            for (int i = 0; i < candidate.channelSums.length; i++)
                candidate.channelSums[i] += state.channelMaps[i].getValue(x, y);
        }
        float maxVal = 0.0F;
        float minVal = 0.0F;
        int maxChannel = 0;
        // Shifting by the smallest sum leaves that channel at 0: raw sums {5,9,2,9} become
        // {3,7,0,7}, giving minValue 2, maxValue 7 and peakChannel 1, since the first index
        // holding the maximum wins.
        minVal = candidate.channelSums[0];
        for (int j = 1; j < candidate.channelSums.length; j++) {
            if (candidate.channelSums[j] < minVal)
                minVal = candidate.channelSums[j];
        }
        for (int k = 0; k < candidate.channelSums.length; k++)
            candidate.channelSums[k] = candidate.channelSums[k] - minVal;
        maxVal = candidate.channelSums[0];
        for (int m = 1; m < candidate.channelSums.length; m++) {
            if (maxVal < candidate.channelSums[m])
                maxVal = candidate.channelSums[m];
        }
        for (int n = 0; n < candidate.channelSums.length; n++) {
            if (maxVal == candidate.channelSums[n]) {
                maxChannel = n;
                break;
            }
        }
        candidate.minValue = minVal;
        candidate.maxValue = maxVal;
        candidate.peakChannel = maxChannel;
    }

    protected static void computeOrientation(Candidate candidate) {
        int peak = candidate.peakChannel;
        // Works on a copy of the shifted sums; candidate.channelSums stays unchanged.
        float[] sorted = (float[]) com.aspose.barcode.internal.ms.System.Array.unwrap((com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.wrap(candidate.channelSums)
                .cloneArray());

        // The peak and the channel remapBits pairs with it are both excluded from the search for
        // the second channel.
        int oppositeChannel = BarcodeBinarizer.remapBits(peak);
        int secondChannel = 0;
        float maxVal = 0.0F;
        // Only sums strictly above 0 can win; if none does, secondChannel stays 0 and maxVal 0.
        for (int i = 0; i < sorted.length; i++) {
            if (i != peak && i != oppositeChannel && maxVal < sorted[i]) {
                maxVal = sorted[i];
                secondChannel = i;
            }
        }
        // confidence is the gap between the second channel's sum and the sum of the channel
        // remapBits pairs with it; it drives the angle correction and adds to size.
        float confidence = com.aspose.barcode.internal.ms.System.MathUtils.abs(maxVal - sorted[BarcodeBinarizer.remapBits(secondChannel)]);
        float sizeWeight = sorted[peak];
        // A peak no more than three times confidence gets confidence added here, so size then
        // counts it twice.
        if (sizeWeight <= confidence * 3.0F)
            sizeWeight += confidence;
        float angle = 0.0F;
        float direction = 1.0F;
        // Base angle in radians per peak channel: 0 gives 0, 1 gives π/4, 2 gives π/2 and 3 gives
        // −π/4; one specific secondChannel per case flips the correction's sign.
        switch (peak) {
            case 0:
                if (3 == secondChannel)
                    direction = -1.0F;
                angle = 0.0F;
                break;
            case 2:
                if (1 == secondChannel)
                    direction = -1.0F;
                angle = 1.5707964F;
                break;
            case 1:
                if (0 == secondChannel)
                    direction = -1.0F;
                angle = 0.7853982F;
                break;
            case 3:
                if (2 == secondChannel)
                    direction = -1.0F;
                angle = -0.7853982F;
                break;
        }
        // The correction is π/8 times confidence over the peak sum. Example: peak 0 holding 8,
        // secondChannel 1 with 4 and its paired channel with 2 give confidence 2 and angle
        // 0.3927·2/8 ≈ 0.098; since 8 > 6, size is 8 + 2 = 10.
        angle += direction * (0.3926991F * (confidence / sorted[peak]));
        candidate.size = sizeWeight + confidence;
        candidate.angle = angle;
    }

    protected static void mapToImage(Candidate candidate, int imageWidth, int imageHeight) {
        // All four fields, y and height included, are multiplied by scaleX: bounds (2,3,4,5) with
        // scaleX 6 become (12,18,24,30), which clipRectangle then limits to the image size.
        Rectangle moduleBounds = new Rectangle((candidate.bounds
                .getX() * candidate.scaleX), (candidate.bounds.getY() * candidate.scaleX), (candidate.bounds
                .getWidth() * candidate.scaleX), (candidate.bounds
                .getHeight() * candidate.scaleX));
        ImageWarper.clipRectangle(moduleBounds, imageWidth, imageHeight);
        moduleBounds.copyTo(candidate.moduleBounds);
    }

    /**
     * Scans row-major, and each pixel still at 0 seeds one component. floodFill sets every pixel
     * of that component to 0xFF, so later scan positions inside it are skipped and each component
     * yields one candidate. On return binaryImage holds no zero pixels.
     */
    protected static com.aspose.barcode.internal.collections.GenericList<Candidate> extractCandidates(GradientData state, int scaleX, int scaleY, int imageWidth, int imageHeight) {
        com.aspose.barcode.internal.collections.GenericList<Candidate> candidates = new com.aspose.barcode.internal.collections.GenericList<Candidate>();
        int rows = state.binaryImage.getHeight();
        int cols = state.binaryImage.getWidth();
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                if (0 == state.binaryImage.get(x, y)) {
                    Candidate candidate = new Candidate();
                    candidate.scaleX = scaleX;
                    candidate.scaleY = scaleY;
                    floodFill(state, candidate, new Point(x, y));
                    // Order is required: stats need points, orientation needs channelSums and
                    // peakChannel, and mapping needs bounds.
                    computeStats(candidate, state);
                    computeOrientation(candidate);
                    mapToImage(candidate, imageWidth, imageHeight);
                    candidates.addItem(candidate);
                }
            }
        }
        return candidates;
    }

    protected static void binarizeChannels(GradientData state, int blockSize) {
        // One integral image per channel lets getWindowSum give each pixel's blockSize window sum
        // without re-summing.
        IntegralImage[] integralImages = new IntegralImage[state.channelMaps.length];
        for (int i = 0; i < state.channelMaps.length; i++)
            integralImages[i] = new IntegralImage(state.channelMaps[i]);
        int height = state.channelMaps[0].getHeight();
        int width = state.channelMaps[0].getWidth();
        BitMatrix2 binaryChannels = new BitMatrix2(width, height);
        FloatBitmap grayImage = new FloatBitmap(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only four channels are read. A pixel's value is its largest window sum minus its
                // smallest, so {4,10,6,4} gives 6.
                float[] channelValues = new float[4];
                int j;
                for (j = 0; j < channelValues.length; j++)
                    channelValues[j] = integralImages[j].getWindowSum(x, y, blockSize);
                float minVal = channelValues[0];
                for (int k = 1; k < channelValues.length; k++) {
                    if (channelValues[k] < minVal)
                        minVal = channelValues[k];
                }
                for (int m = 0; m < channelValues.length; m++)
                    channelValues[m] = channelValues[m] - minVal;
                float maxVal = channelValues[0];
                for (int n = 1; n < channelValues.length; n++) {
                    if (maxVal < channelValues[n])
                        maxVal = channelValues[n];
                }
                grayImage.setValue(x, y, maxVal);
            }
        }
        // The spread image is converted to bytes and binarized, then every byte is inverted as 255
        // − v, swapping 0 and 255 before extractCandidates grows components from 0 pixels.
        BitMatrix2 binarized = HistogramUtil.binarize(ImageWarper.toByteImage(grayImage));
        byte[] data = binarized.getData();
        for (int i1 = 0; i1 < data.length; i1++)
            data[i1] = (byte)(255 - (data[i1] & 0xFF));
        state.binaryImage = binarized;
    }

    /**
     * Keeps moduleBounds, angle and scaleY (as scale); size, channel data and points are dropped.
     */
    protected static com.aspose.barcode.internal.collections.GenericList<CandidateRegion> toResults(com.aspose.barcode.internal.collections.GenericList<Candidate> candidates) {
        com.aspose.barcode.internal.collections.GenericList<CandidateRegion> results = new com.aspose.barcode.internal.collections.GenericList<CandidateRegion>();
        for (Candidate candidate : candidates) {
            CandidateRegion module = new CandidateRegion();
            module.scale = candidate.scaleY;
            candidate.moduleBounds.copyTo(module.bounds);
            module.angle = candidate.angle;
            results.addItem(module);
        }
        return results;
    }

    public static com.aspose.barcode.internal.collections.GenericList<CandidateRegion> detect(BitMatrix2 matrix, int scaleY, int scaleX, int binarizationSize) {
        BitMatrix2 scaled;
        // The downscale factor is the second argument, scaleY; a value of 1 uses matrix as is.
        if (scaleY == 1) {
            scaled = matrix;
        } else {
            scaled = ImageWarper.downscaleAverage(matrix, scaleY);
        }
        GradientData state = new GradientData();
        // Runs on the scaled matrix with scaleX and 10.0. binarizeChannels then reads
        // state.channelMaps and writes state.binaryImage, which applyFilter and cleanUp replace in
        // turn.
        BarcodeBinarizer.accumulateBlockStats(scaled, scaleX, 10.0F, state);
        binarizeChannels(state, binarizationSize);
        state.binaryImage = ImageWarper.applyFilter(state.binaryImage, binarizationSize);
        state.binaryImage = HistogramUtil.cleanUp(state.binaryImage, 5);
        // Candidate bounds are multiplied by scaleX*scaleY (2 and 4 give 8) and clipped to the
        // width and height of matrix as passed in, not of scaled.
        return toResults(extractCandidates(state, scaleX * scaleY, scaleY, matrix
                .getWidth(), matrix
                .getHeight()));
    }
}
