package com.aspose.barcoderecognition;

/** Defines a list of recognition engines.*/
class RecognitionEngineList extends com.aspose.barcode.internal.collections.ArrayList2<BaseReader>
{
}
