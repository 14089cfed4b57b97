/*
 * Abstract decode context that holds one shared PixelGrid through getContext and setContext.
 * Subclasses supply everything else: image geometry, pixel access, the result and handler
 * collections, statistics and row decoding.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IDisposable;

abstract class DecodeContext implements IDisposable
{

    DecodeContext()
    {
    }

    abstract boolean isReversed();

    abstract int getCount();

    abstract float getAverage();

    abstract float getDeviation();

    PixelGrid getContext()
    {
        // Returns null until setContext has been called.
        return context;
    }

    void setContext(PixelGrid grid)
    {
        context = grid;
    }

    abstract int getRowCount();

    abstract com.aspose.barcode.internal.e.r getRect();

    abstract byte getPixel(int i, int j);

    abstract int getColumnCount();

    abstract long getBarcodeTypes();

    abstract BarcodeResults getResults();

    abstract DecodeEventSource getHandlers();

    abstract void setLevel(int i);

    abstract byte getPixelAt(com.aspose.barcode.internal.e.p point);

    abstract void accumulate(long values[]);

    abstract float interpolate(float first, float second);

    abstract int decodeRow(com.aspose.barcode.internal.e.r rect);

    abstract int decodeSource(ByteSource source);

    abstract ScanCursor getScanner();

    abstract int getMinIndex();

    abstract int getMaxIndex();

    abstract int getMode();

    abstract boolean isFinished();

    /**
     * Set only through setContext.
     */
    private PixelGrid context;
}
