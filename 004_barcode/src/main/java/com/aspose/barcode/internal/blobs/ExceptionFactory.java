/*
 * Builds the ArgumentException for an invalid surrogate pair; the private constructor keeps the
 * class from being instantiated outside itself.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Errors the XML writers throw for bad character data.
 */
final class ExceptionFactory {
    private ExceptionFactory() {
    }

    static ArgumentException invalidSurrogatePair(char high, char low) {
        // Each char is widened to int so the {0:X} placeholders print its code unit in hex, such
        // as D800.
        return new ArgumentException(StringHelper.formatWith(CultureInfo.getInvariantCulture(),
                "The surrogate pair (0x{0:X}, 0x{1:X}) is invalid. A high surrogate character (0xD800 - 0xDBFF) must always be paired with a low surrogate character (0xDC00 - 0xDFFF).",
                new Object[] { (int) high, (int) low }));
    }
}
