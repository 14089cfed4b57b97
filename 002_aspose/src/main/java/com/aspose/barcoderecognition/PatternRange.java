package com.aspose.barcoderecognition;

/**
 * Abstract range with start and end points, patterns by index and a result list that can be added
 * to and removed from.
 */
abstract class PatternRange
{

    PatternRange()
    {
    }

    abstract void remove(BarcodeResult result);

    abstract IntList getPattern(int i);

    abstract com.aspose.barcode.internal.bitmap.Point2 getStart();

    abstract com.aspose.barcode.internal.bitmap.Point2 getEnd();

    abstract BarcodeResultList getResults();

    abstract void add(BarcodeResult result);

    abstract int size2();

    /**
     * The grey threshold the line's runs are taken at.
     */
    abstract int getThreshold();

    /**
     * The length callers pass to getPattern; the same value as size2.
     */
    int getLength()
    {
        return size2();
    }
}
