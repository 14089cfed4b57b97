/*
 * Joins two barcode texts for a combined symbol with a single hyphen between them, so
 * combine("123", "45") returns "123-45".
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class HyphenJoinedBarCode extends CombinedBarCode
{
    public HyphenJoinedBarCode(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String combine(String first, String second) {
        return StringHelper.concatAll(new String[]{first, "-", second});
    }
}
