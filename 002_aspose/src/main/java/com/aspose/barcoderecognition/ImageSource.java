package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IDisposable;

/**
 * Abstract decoding state. Only the PixelGrid is stored here; everything else comes from
 * subclasses.
 */
abstract class ImageSource implements IDisposable
{

    ImageSource()
    {
    }

    abstract boolean isStripFNC();

    abstract int getMedianSmoothingWindowSize();

    abstract float getHorizontalResolution();

    abstract float getVerticalResolution();

    /**
     * Returns null until setContext has been called.
     */
    PixelGrid getContext()
    {
        return context;
    }

    void setContext(PixelGrid grid)
    {
        context = grid;
    }

    /**
     * The grey matrix the locators scan: the PixelGrid set by the grayscale step.
     */
    PixelGrid getMatrix()
    {
        return getContext();
    }

    PixelGrid getImage()
    {
        return getContext();
    }

    PixelGrid getPixels()
    {
        return getContext();
    }

    /**
     * Horizontal and vertical resolution of the source bitmap, as the scanner gives them.
     */
    float getResolutionX()
    {
        return getScanner().getHorizontalResolution();
    }

    float getResolutionY()
    {
        return getScanner().getVerticalResolution();
    }

    /**
     * Every scan line the candidate locator made for this image, in the order made.
     */
    com.aspose.barcode.internal.collections.List<FinderPattern> getCandidates()
    {
        return candidates;
    }

    private final com.aspose.barcode.internal.collections.List<FinderPattern> candidates = new com.aspose.barcode.internal.collections.List<FinderPattern>();

    abstract int getCustomerInformationInterpretingType();

    abstract com.aspose.barcode.internal.bitmap.Rectangle2 getRect();

    abstract byte getPixel(int i, int j);

    /**
     * The pixel at x, y under the name ScanLine uses.
     */
    byte get(int x, int y)
    {
        return getPixel(x, y);
    }

    /**
     * The whole-image grey threshold, computed once and cached.
     */
    abstract int getThreshold();

    int getWidth()
    {
        return getRect().getWidth();
    }

    int getHeight()
    {
        return getRect().getHeight();
    }

    com.aspose.barcode.internal.bitmap.Rectangle2 getBounds()
    {
        return getRect();
    }

    byte getPixel(com.aspose.barcode.internal.bitmap.Point2 point)
    {
        return getPixelAt(point);
    }

    /**
     * The read type flags to look for.
     */
    abstract long getBarcodeTypes();

    abstract BarcodeResultList getResults();

    abstract DecodeEventSource getHandlers();

    abstract void setLevel(int i);

    abstract byte getPixelAt(com.aspose.barcode.internal.bitmap.Point2 point);

    abstract void accumulate(long values[]);

    abstract float interpolate(float first, float second);

    abstract int decodeRow(com.aspose.barcode.internal.bitmap.Rectangle2 rect);

    abstract int decodeSource(ByteSource source);

    abstract ScanCursor getScanner();

    /**
     * The cursor over the source bitmap, under the name the linear scanner uses for its size.
     */
    ScanCursor getBitmap()
    {
        return getScanner();
    }

    abstract int getImageWidth();

    abstract int getImageHeight();

    /**
     * The reader's checksum validation setting (ChecksumValidation: 0 default, 1 on, 2 off).
     */
    abstract int getChecksumValidation();

    int getChecksumMode()
    {
        return getChecksumValidation();
    }

    /**
     * The reader's StripFNC setting, which isStripFNC returns, under the name the Code 128
     * post-processor, the GS1 processor and CandidateDecoder use.
     */
    boolean isSuppressFnc1()
    {
        return isStripFNC();
    }

    abstract boolean isFinished();

    /**
     * True once the time for the read has run out (isFinished).
     */
    boolean isCancelled()
    {
        return isFinished();
    }

    private PixelGrid context;
}
