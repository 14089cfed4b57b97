/*
 * Samples pixels along a scan line and turns them into run lengths. getSource reads the binarizer
 * value at each point the line iterator yields and caches the bytes in source. getPattern
 * thresholds those bytes and caches the run-length list together with the threshold it was built
 * for, so a repeat call with the same threshold does no work.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;

class LineScanner extends ScanLine2 {
    LineScanner(int startX, int startY, int endX, int endY, ImageSource context, ResultHandler listener) {
        this(startX, startY, endX, endY, context, listener, null);
    }

    LineScanner(int startX, int startY, int endX, int endY, ImageSource context, ResultHandler listener, IndexListener krowListener) {
        super(startX, startY, endX, endY, context, listener, krowListener);
    }

    ByteSource getSource() {

        if (source != null) return source;

        ArrayList2<Byte> sourceBytes = new ArrayList2<>();
        // Resetting first makes the walk start at the line's beginning even if the iterator was
        // already used.
        lineIterator.reset();

        while (lineIterator.hasNext()) {
            Point2 point = lineIterator.nextPoint().copy();
            byte bv = binarizer.getPixel(point.getX(), point.getY());
            sourceBytes.addItem(bv);
        }
        source = new ByteArrayInput(sourceBytes.toArray(new Byte[0]));
        return source;
    }

    IntList getPattern(int threshold) {

        if (cachedSource != null && getThreshold() == threshold)
            return cachedSource;
        setThreshold(threshold);

        IntList result = new IntList();
        result.maxAtMost(0);
        int idx = 0;
        boolean lastState = true;

        ByteSource binaryStream = getSource();

        PointPredicate zeroTest = new LessThanComparator();

        // Seeding lastState from the first sample keeps that sample in run 0 instead of opening a
        // new run; an empty stream skips the loop.
        if (binaryStream.length() > 0)
            lastState = zeroTest.test((int) binaryStream.byteAt(0) & 0xFF, threshold);

        // run lengths of consecutive samples on the same side of the threshold
        for (int i = 0; i < binaryStream.length(); i++) {
            // For samples 10, 10, 200, 200, 200, 10 around threshold 128 the runs are 2, 3, 1; &
            // 0xFF reads each byte as 0 to 255.
            if (zeroTest.test((int) binaryStream.byteAt(i) & 0xFF, threshold) != lastState) {
                lastState = !lastState;
                result.maxAtMost(0);
                idx++;
            }

            result.setAt(idx, result.getAt(idx) + 1);
        }
        cachedSource = result;
        return cachedSource;
    }
}
