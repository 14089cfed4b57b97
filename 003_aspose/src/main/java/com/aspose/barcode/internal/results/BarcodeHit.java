package com.aspose.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * A symbol a detector found and read, before the results of the scans are merged.
 */
public class BarcodeHit extends BarcodeResult
{
    public BarcodeHit()
    {
    }

    public BarcodeHit(SingleDecodeType decodeType, String codeText)
    {
        super(decodeType, codeText);
    }

    /**
     * A copy that can be moved apart from the source: the region is its own.
     */
    public BarcodeHit(BarcodeHit source)
    {
        super(source.decodeType, source.codeText);
        this.confidence = source.confidence;
        this.region = null == source.region ? null : new com.aspose.barcode.internal.geometry3.Quad(source.region);
        this.angle = source.angle;
        this.hasQuality = source.hasQuality;
        this.quality = source.quality;
        this.recognitionFailed = source.recognitionFailed;
    }
}
