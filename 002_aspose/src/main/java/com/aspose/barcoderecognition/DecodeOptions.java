/*
 * Adapts a ReaderAdapter's settings and image into the ImageSource view that decoding works
 * against. The constructor copies the read types and interpretation type and rotates the
 * ScanCursor by the orientation hint, then records the rotated size and a full-image bounds
 * rectangle. Pixel reads go through getPixel, which the bilinear interpolate and the two
 * Otsu-style threshold routines build on; getThreshold runs the search over the bounds once and
 * caches the result. An optional CallbackTimer flips a volatile flag that isFinished reports, and
 * dispose releases that timer.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.logging.Logger;
import com.aspose.barcode.internal.timing.CallbackTimer;
import com.aspose.barcode.internal.timing.TimerCallback;
import com.aspose.barcode.internal.ms.System.Math;

class DecodeOptions extends ImageSource {

    private final ReaderAdapter source;
    private BarcodeResultList target;
    private DecodeEventSource listener;
    private final ScanCursor image;

    /**
     * Written by the timer callback thread and read by isFinished on the decoding thread; volatile
     * makes the change visible without locking.
     */
    private volatile boolean timedOut;

    private CallbackTimer timer;

    /**
     * Guards the timer field so onTimeout and dispose never act on it at the same time.
     */
    private final Object lock = new Object();

    private void onTimeout(Object state) {
        // The flag check stops later firings of the periodic timer (period 2000) from logging and
        // rescheduling again. The lock and null check cover a dispose that has already cleared the
        // timer.
        if (!this.timedOut) {
            Logger.debug("timeout!");
            this.timedOut = true;
            synchronized (this.lock) {
                if (this.timer != null) {
                    this.timer.change(-1, -1);
                }
            }
        }
    }

    DecodeOptions(ReaderAdapter source, BarcodeResultList target) {
        this.accumulate(new long[256]);
        this.setLevel(128);
        this.source = source;
        int dueTime = source.getTimeoutMilliseconds();
        // With a zero or negative timeout no timer exists, so timedOut stays false and isFinished
        // never reports true.
        if (dueTime > 0) {
            this.timer = new CallbackTimer(
                    new TimerCallback() {
                        @Override
                        public void invoke(Object state) {
                            onTimeout(state);
                        }
                    }
                    , null, dueTime, 2000);
        }
        this.barcodeTypes = source.getReadTypes();
        this.target = target;
        this.image = source.getImageSource();
        // Runs before height, width and bounds are read, so they take the image's height and width
        // after any rotate(angle).
        this.applyRotation();
        this.customerInformationInterpretingType = source.getCustomerInformationInterpretingType();
        this.height = this.image.getHeight();
        this.width = this.image.getWidth();
        this.bounds = new Rectangle2(0, 0, this.image.getWidth(), this.image.getHeight());
    }

    @Override
    void accumulate(long[] buffer) {
        this.buffer = buffer;
    }

    void setListener(DecodeEventSource listener) {
        this.listener = listener;
    }

    @Override
    int getCustomerInformationInterpretingType() {
        return this.customerInformationInterpretingType;
    }

    @Override
    int getThreshold() {
        // Integer.MIN_VALUE marks the threshold as not yet computed. decodeRow always returns
        // 1..255, so every later call reuses the cached value.
        if (this.threshold < 0)
            this.threshold = this.decodeRow(this.getRect().copy());
        return this.threshold;
    }

    @Override
    BarcodeResultList getResults() {
        return this.target;
    }

    @Override
    DecodeEventSource getHandlers() {
        return this.listener;
    }

    @Override
    ScanCursor getScanner() {
        return this.image;
    }

    @Override
    Rectangle2 getRect() {
        return this.bounds;
    }

    @Override
    long getBarcodeTypes() {
        return this.barcodeTypes;
    }

    @Override
    int decodeSource(ByteSource data) {
        int start = 0;
        int length = data.getLength();
        int levels = 256;

        int[] histogram = new int[levels];

        // Bins by unsigned byte value, so byte -1 counts as level 255.
        for (int k = 0; k < length; k++) {
            histogram[data.getValue(k) & 0xff]++;
        }

        double sum = 0;
        double totalSum = 0;
        int count = 0;

        for (int level = 0; level < 256; level++) {
            totalSum += (double) level * histogram[level];
            count += histogram[level];
        }

        double bestVariance = -1;
        int leftCount = 0;
        int bestLevel = 1;
        // Each t splits the levels into 0..t and t+1..255 and scores the split as
        // leftCount*rightCount*(mean difference)^2. Skipping levels whose left side is empty loses
        // nothing from sum, because those bins are zero; the loop stops once the right side is
        // empty.
        for (int t = 0; t < 256 - 1; t++) {
            leftCount += histogram[t];
            if (leftCount == 0) continue;
            int rightCount = count - leftCount;
            if (rightCount == 0) break;
            sum += (double) t * histogram[t];
            double leftMean = sum / (double) leftCount;
            double rightMean = (totalSum - sum) / (double) rightCount;

            double between = (double) leftCount * rightCount * (leftMean - rightMean) * (leftMean - rightMean);

            // Check if new maximum found
            if (between <= bestVariance) continue;
            // Only a strictly larger score wins, so ties keep the lowest t. Example: two samples
            // at 10 and two at 200 score the same for every t from 10 to 199, so t stays 10.
            bestLevel = t;
            bestVariance = between;
        }
        // Returns the first level of the upper class, which is 11 in the example above. With no
        // data, or only one distinct level, no split is scored and the result is 2.
        return bestLevel + 1;
    }

    @Override
    int decodeRow(Rectangle2 region) {
        // Runs the same search as decodeSource, but the histogram covers pixels with x in [left,
        // right) and y in [top, bottom) of region.
        int left = region.getX();
        int top = region.getY();
        int right = left + region.getWidth();
        int bottom = top + region.getHeight();
        int levels = 256;

        int[] histogram = new int[levels];

        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                histogram[this.getPixel(x, y) & 0xff]++;
            }
        }

        double sum = 0;
        double totalSum = 0;
        int count = 0;

        for (int level = 0; level < 256; level++) {
            totalSum += (double) level * histogram[level];
            count += histogram[level];
        }

        double bestVariance = -1;
        int leftCount = 0;
        int bestLevel = 1;
        for (int t = 0; t < 256 - 1; t++) {
            leftCount += histogram[t];
            if (leftCount == 0) continue;
            int rightCount = count - leftCount;
            if (rightCount == 0) break;
            sum += (double) t * histogram[t];
            double leftMean = sum / (double) leftCount;
            double rightMean = (totalSum - sum) / (double) rightCount;

            double between = (double) leftCount * rightCount * (leftMean - rightMean) * (leftMean - rightMean);

            // Check if new maximum found
            if (between > bestVariance) {
                bestLevel = t;
                bestVariance = between;
            }
        }
        return bestLevel + 1;
    }

    @Override
    float interpolate(float x, float y) {
        // Blends the four surrounding pixels bilinearly, reading each one unsigned. Example: x =
        // 2.25, y = 3 gives x0 = 2, x1 = 3, dx = 0.25, dy = 0, so the result is 0.75*p(2,3) +
        // 0.25*p(3,3). Whole-number coordinates make x0 equal x1, and the weights still add up to
        // 1.
        int x0 = (int) (Math.floor(x));
        int y0 = (int) (Math.floor(y));
        int x1 = (int) (Math.ceiling(x));
        int y1 = (int) (Math.ceiling(y));
        float dx = x - x0;
        float dy = y - y0;

        return (getPixel(x0, y0) & 0xFF) * ((1 - dx) * (1 - dy)) +
                (getPixel(x1, y0) & 0xFF) * (dx * (1 - dy)) +
                (getPixel(x0, y1) & 0xFF) * ((1 - dx) * dy) +
                (getPixel(x1, y1) & 0xFF) * (dx * dy);
    }

    @Override
    byte getPixel(int x, int y) {
        return this.getContext().getPixel(x, y);
    }

    @Override
    byte getPixelAt(Point2 point) {
        return this.getPixel(point.getX(), point.getY());
    }

    @Override
    boolean isFinished() {
        return this.timedOut;
    }

    @Override
    public void dispose() {
        CallbackTimer current;
        // Detaches the timer under the lock and disposes it outside the lock. A second dispose
        // call then finds null and does nothing, and a later onTimeout sees null and leaves the
        // timer alone.
        synchronized (this.lock) {
            current = this.timer;
            this.timer = null;
        }
        if (current != null) {
            current.dispose();
        }
    }

    @Override
    int getImageWidth() {
        return this.width;
    }

    @Override
    int getImageHeight() {
        return this.height;
    }

    private void applyRotation() {
        int angle;
        // Hint values 2, 4 and 8 map to 90, 180 and 270 degrees. Any other value, including
        // combined bits, leaves the image unrotated.
        switch (this.source.getOrientationHints()) {
            case 2:
                angle = 90;
                break;
            case 4:
                angle = 180;
                break;
            case 8:
                angle = 270;
                break;
            default:
                return;
        }
        this.image.rotate(angle);
    }

    @Override
    int getChecksumValidation() {
        return this.source.getChecksumValidation();
    }

    @Override
    boolean isStripFNC() {
        return this.source.isStripFNC();
    }

    @Override
    int getMedianSmoothingWindowSize() {
        return this.source.getMedianSmoothingWindowSize();
    }

    @Override
    float getHorizontalResolution() {
        return this.image.getHorizontalResolution();
    }

    @Override
    float getVerticalResolution() {
        return this.image.getVerticalResolution();
    }

    /**
     * Each flag tests a single bit of source.getBinarizationHints().
     */
    boolean hasFlag8() {
        return (this.source.getBinarizationHints() & 8) == 8;
    }

    boolean hasFlag16() {
        return (this.source.getBinarizationHints() & 16) == 16;
    }

    boolean hasFlag32() {
        return (this.source.getBinarizationHints() & 32) == 32;
    }

    @Override
    void setLevel(int level) {
        this.state = level;
    }

    private final int width;
    private final int height;
    private final long barcodeTypes;
    private long[] buffer;
    /**
     * Sentinel read by getThreshold; any negative value forces a recompute.
     */
    private int threshold = Integer.MIN_VALUE;
    private int customerInformationInterpretingType = 2;
    private Rectangle2 bounds = new Rectangle2();
    private int state;
}
