/*
 * Adapts a PointIterator to the AbstractItemIterator interface by forwarding nextItem, hasNext and
 * rewind to it. reset and next go through rewind and nextItem, and remove always throws.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;

class DelegatingPointIterator extends AbstractItemIterator {
    private final DecodeContext image;
    private final PointIterator source;

    DelegatingPointIterator(PointIterator source, DecodeContext image) {
        this.image = image;
        this.source = source;
    }

    public Point nextItem() {
        return this.source.nextItem();
    }

    public void remove() {
        throw new IllegalStateException();
    }

    public boolean hasNext() {
        return this.source.hasNext();
    }

    public void rewind() {
        this.source.rewind();
    }

    public void reset() {
        rewind();
    }

    public Object next() {
        return nextItem();
    }
}
