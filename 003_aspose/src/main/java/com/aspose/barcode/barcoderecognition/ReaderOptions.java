package com.aspose.barcode.barcoderecognition;

/**
 * The settings a read runs with: the barcode settings and the quality settings.
 */
public class ReaderOptions
{
    public BarcodeSettings barcodeSettings;

    public QualitySettings qualitySettings;
}
