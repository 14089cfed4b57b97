package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Error message text for the XML runtime. The callers pass the message text itself, so it is
 * returned as given; format fills its {0}-style placeholders under the invariant culture.
 */
public class IsmnDecoder {
    protected IsmnDecoder() {
    }

    public static String getMessage(String message) {
        return message;
    }

    public static String localize(String message) {
        return message;
    }

    public static String format(String message, Object[] args) {
        return StringHelper.formatWith(CultureInfo.getInvariantCulture(), message, args);
    }
}
