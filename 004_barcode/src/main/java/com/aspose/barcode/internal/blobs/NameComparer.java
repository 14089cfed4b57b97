package com.aspose.barcode.internal.blobs;

/**
 * The name XmlReaderBase uses for XmlStrings' name comparison.
 */
final class NameComparer extends XmlStrings {
    private NameComparer() {
    }

    public static boolean areSame(String a, String b) {
        return equal(a, b);
    }
}
