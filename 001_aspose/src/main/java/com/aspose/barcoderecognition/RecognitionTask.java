package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IDisposable;

/**
 * Disposable step of 001's recognition pipeline (002's ScanProcessor over ImageSource is the same
 * kind of step); AbortableTask gives it its run and dispose members over DecodeContext.
 */
abstract class RecognitionTask implements IDisposable
{
	RecognitionTask()
	{
	}
}
