package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.StringHelper;

/**
 * Comparison of names taken from a name table (.NET's Ref.Equal). Atomized names are compared by
 * value here, which gives the same answer as comparing the atoms.
 */
public class XmlStrings {
    protected XmlStrings() {
    }

    public static boolean equal(String a, String b) {
        return StringHelper.isEqual(a, b);
    }
}
