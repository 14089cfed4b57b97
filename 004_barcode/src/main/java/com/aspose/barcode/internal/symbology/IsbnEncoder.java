package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * ISBN as EAN-13: the digits padded to 12 and prefixed with "978" unless they already start
 * with it, as the old API's encoder does.
 */
public class IsbnEncoder extends Ean13Encoder3 {
    public IsbnEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String render(String value) {
        return super.render(computeCodeTextSize(value));
    }

    public static String computeCodeTextSize(String text) {
        text = LinearPatterns.padNumeric(text, LinearPatterns.digits, 12);
        return StringHelper.startsWith(text, "978") ? text : StringHelper.concat("978", text);
    }
}
