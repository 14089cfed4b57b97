package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IDisposable;

/**
 * Disposable processing step applied to an ImageSource by process.
 */
abstract class ScanProcessor implements IDisposable
{

    ScanProcessor()
    {
    }

    abstract void process(ImageSource context);
}
