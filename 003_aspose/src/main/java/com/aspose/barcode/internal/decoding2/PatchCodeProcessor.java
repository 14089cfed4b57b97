/*
 * Holds the parameters for reading patch codes: fixed width, ratio and search limits, plus a table
 * of six four-element width patterns, each registered under an id from 1 to 6 and grouped by
 * length.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;

class PatchCodeProcessor extends DecodeParams
{
    public static String[] patchNames = new String[] { "Patch I", "Patch II", "Patch III", "Patch IV",
            "Patch T", "Patch VI"};

    @Override
    public ScanCollector createTable()
    {
        // Returns the static instance's table, so instances created with options share it instead
        // of building their own.
        return instance.table;
    }

    protected static final PatchCodeProcessor instance = new PatchCodeProcessor(null);

    public PatchCodeProcessor(DecodeOptions options)
    {
        super(options);

        decodeType = DecodeType.PATCH_CODE;

        minBars = 4;
        minSpaces = 4;
        minBarRatio = 0.6f;
        maxRatio = 3.7f;
        minSpaceRatio = 0.35f;
        maxSpaceRatio = 2f;
        minDeviation = 0.25f;
        maxDeviation = 1.2f;
        minOffset = 0.15f;
        maxOffset = 1.2f;

        searchWidth = 4f;
        searchHeight = 1.8f;
        sampleStep = 2.5f;
        tolerance = 0.35f;
        limit = 3.1f;

        // The table is built only when options is null, as it is for the static instance.
        if (null == options)
        {
            table = new ScanCollector();
            table.addInts(new int[] { 3, 3, 1, 1 }, 1);
            table.addInts(new int[] { 3, 1, 1, 3 }, 2);
            table.addInts(new int[] { 3, 1, 3, 1 }, 3);
            table.addInts(new int[] { 1, 3, 3, 1 }, 4);
            table.addInts(new int[] { 1, 3, 1, 3 }, 5);
            table.addInts(new int[] { 1, 1, 3, 3 }, 6);
            table.groupByLength(decodeType);
        }
    }
}
