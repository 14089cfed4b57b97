package com.aspose.barcode.barcoderecognition;

/**
 * The settings a read runs with (ReaderOptions) together with the barcode types it looks for.
 */
public class RecognitionSettings extends ReaderOptions
{
    public BaseDecodeType decodeType;

    public RecognitionSettings()
    {
    }

    /**
     * Copies the references: the copy's decodeType can be replaced without touching the source.
     */
    public RecognitionSettings(RecognitionSettings source)
    {
        this.barcodeSettings = source.barcodeSettings;
        this.qualitySettings = source.qualitySettings;
        this.decodeType = source.decodeType;
    }
}
