package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.render.RectangleInt;

/**
 * Decoding state of one image in the 001 engine, which ScanContext2 implements: the grey matrix
 * the grayscale step sets, the result list, the event router, the image buffer, the bounds, the
 * threshold and the read type. (002's copy of this class is ImageSource, under its own member
 * names and result types.)
 */
abstract class DecodeContext implements IDisposable {
    private PixelGrid pixelSource;

    DecodeContext() {
    }

    /**
     * The grey matrix; null until setImage has been called.
     */
    PixelGrid getPixelSource() {
        return pixelSource;
    }

    /**
     * Stores the grey matrix the grayscale step made. The grid shares the matrix's bytes.
     */
    void setImage(BitMatrix2 image) {
        pixelSource = new PixelGrid(image.getData(), image.getWidth());
    }

    abstract int getThreshold();

    abstract BarcodeCandidateList getResults();

    abstract EventRouter getListener();

    abstract ScanCursor getBuffer();

    /**
     * The image buffer (getBuffer) under the name the line iterators read its size by.
     */
    ScanCursor getImage() {
        return getBuffer();
    }

    abstract RectangleInt getBounds();

    abstract long getReadType();

    abstract int getWidth();

    abstract int getHeight();

    abstract int getChecksumValidation();

    /**
     * The reader's checksum validation setting (0 default, 1 on, 2 off), which getChecksumValidation
     * returns (ImageSource.getMode in 002's copy), under the names the check-digit filters use.
     */
    int getMode() {
        return getChecksumValidation();
    }

    int getChecksumMode() {
        return getChecksumValidation();
    }

    int getColorMode() {
        return getChecksumValidation();
    }

    int getLevel() {
        return getChecksumValidation();
    }

    int getFormat() {
        return getChecksumValidation();
    }

    abstract boolean isCancelled();

    /**
     * The reader's customer-information interpreting type (0 triplets, 1 pairs, other as read),
     * which ScanContext2 holds as customerInformationType (ImageSource.getRowCount in 002's copy).
     */
    abstract int getDecodingMode();

    /**
     * Otsu threshold of a run of pixels (ScanContext2 computes it).
     */
    abstract int otsuThreshold(ByteSource source);

    /**
     * The names the 001 scan lines (BarScanLine) use: the grey grid, the image size, one pixel and
     * the Otsu threshold of a line.
     */
    PixelGrid getPixels() {
        return getPixelSource();
    }

    com.aspose.barcode.internal.render.Size getSize() {
        return getBounds().getSize();
    }

    byte getPixel(int x, int y) {
        return getPixelSource().getPixel(x, y);
    }

    byte get(int x, int y) {
        return getPixel(x, y);
    }

    int computeThreshold(ByteSource line) {
        return otsuThreshold(line);
    }
}
