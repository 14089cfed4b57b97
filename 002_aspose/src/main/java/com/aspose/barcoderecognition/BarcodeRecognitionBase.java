package com.aspose.barcoderecognition;

/**
 * This adds nothing to RecognizerBase. Subclasses just pass the decode context up.
 */
abstract class BarcodeRecognitionBase extends RecognizerBase
{
    BarcodeRecognitionBase(ImageSource context)
    {
        super(context);
    }
}
