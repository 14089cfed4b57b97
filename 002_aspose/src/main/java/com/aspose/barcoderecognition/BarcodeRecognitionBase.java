package com.aspose.barcoderecognition;

/**
 * Subclasses pass the decode context up; the scan lines they make report to them as IndexListener.
 */
abstract class BarcodeRecognitionBase extends RecognizerBase implements IndexListener
{
    BarcodeRecognitionBase(ImageSource context)
    {
        super(context);
    }

    /**
     * Scan lines made by a recognizer report the pixel samples of their first run build here;
     * the recognizers keep none of them.
     */
    @Override
    public void onIndex(int val)
    {
    }
}
