package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.internal.symbology2.HanXinSettings;

public class HanXinCompactWriter extends HanXinMatrixWriter
{
    public HanXinCompactWriter(HanXinSettings settings)
    {
        super(settings);
    }
}
