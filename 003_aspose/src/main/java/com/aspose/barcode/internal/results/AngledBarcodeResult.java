package com.aspose.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.geometry3.Quad;

/**
 * A barcode result whose angle the reader measured (in degrees).
 */
public class AngledBarcodeResult extends BarcodeResult
{
    public AngledBarcodeResult(SingleDecodeType decodeType, String codeText)
    {
        super(decodeType, codeText);
    }

    /**
     * A copy that can be changed apart from the source: the region is its own.
     */
    public AngledBarcodeResult(AngledBarcodeResult source)
    {
        super(source.decodeType, source.codeText);
        this.confidence = source.confidence;
        this.region = null == source.region ? null : new Quad(source.region);
        this.angle = source.angle;
        this.hasQuality = source.hasQuality;
        this.quality = source.quality;
        this.recognitionFailed = source.recognitionFailed;
    }
}
