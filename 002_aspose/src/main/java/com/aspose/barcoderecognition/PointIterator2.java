/*
 * Wraps a PointIterator, forwarding nextPoint, hasNext and reset to it, with next returning the
 * same point as an Object; remove always throws IllegalStateException. The stored source is not
 * read here.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class PointIterator2 extends PointIteratorBase {
    private final ImageSource source;
    private final PointIterator iterator;

    PointIterator2(PointIterator iterator, ImageSource source) {
        this.source = source;
        this.iterator = iterator;
    }

    @Override
    public Point2 nextPoint() {
        return iterator.nextPoint();
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public void reset() {
        iterator.reset();
    }

    @Override
    public Object next() {
        return nextPoint();
    }
}
