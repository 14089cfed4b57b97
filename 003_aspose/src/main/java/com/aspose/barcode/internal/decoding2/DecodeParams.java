/*
 * Abstract decoder base holding default tuning values as public mutable fields: bar and space
 * counts, width ratios, deviation and offset bounds, search window, sampling step and tolerance.
 * It also has a table slot that starts null and a createTable factory that each subclass must
 * supply.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.rowdecoder.ScanCollector;

abstract class DecodeParams extends BarcodeDecoderBase {

    public abstract ScanCollector createTable();

    protected ScanCollector table = null;
    public int minBars = 4;
    public int minSpaces = 4;
    public float minBarRatio = 0.6f;
    public float maxRatio = 3.7f;
    public float minSpaceRatio = 0.6f;
    public float maxSpaceRatio = 2.0f;
    public float minDeviation = 0.25f;
    public float maxDeviation = 1.2f;
    public float minOffset = 0.25f;
    public float maxOffset = 1.2f;
    public float searchWidth = 4.0f;
    public float searchHeight = 1.8f;
    public float sampleStep = 2.5f;
    public float tolerance = 0.35f;
    public float limit = 6.1f;


    protected DecodeParams(DecodeOptions options) {
        super(options);
    }

}
