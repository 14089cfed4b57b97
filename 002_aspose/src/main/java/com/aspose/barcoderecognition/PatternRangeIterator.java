package com.aspose.barcoderecognition;

/**
 * Iterator over PatternRange values that also offers nextRow.
 */
interface PatternRangeIterator extends com.aspose.barcode.internal.collections.IEnumerator, com.aspose.barcode.internal.ms.System.IDisposable
{

    public abstract PatternRange nextRow();

    /**
     * The name the Aztec decoder uses for nextRow.
     */
    default PatternRange nextRange()
    {
        return nextRow();
    }
}
