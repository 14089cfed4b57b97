/*
 * Splits text on one separator string with StringHelper.split and returns the pieces as a new
 * ArrayList2.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.core.StringHelper;

class TokenSplitter {

    public static ArrayList2<String> split(String baseText, String splitChars) {
        String[] temp = StringHelper.split(baseText, new String[]{splitChars}, 1);
        return new ArrayList2<String>(ArrayHelper.toList(temp));
    }
}
