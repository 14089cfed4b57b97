package com.aspose.barcode;

/**
 * Settings of the runtime the barcode classes run on.
 */
final class RuntimeSettings {
    /**
     * Code text is encoded with the platform's default encoding, not UTF-8, unless this is set.
     */
    private static final boolean UTF8_PREFERRED = false;

    private RuntimeSettings() {
    }

    static boolean isUtf8Preferred() {
        return UTF8_PREFERRED;
    }
}
