package com.aspose.barcoderecognition;

/**
 * Iterator over PatternRange values that also offers nextRow.
 */
interface PatternRangeIterator extends com.aspose.barcode.internal.c.g<PatternRange>
{

    public abstract PatternRange nextRow();
}
