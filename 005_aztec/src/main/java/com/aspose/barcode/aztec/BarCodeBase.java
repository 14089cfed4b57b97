package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * Base of the postal bar codes of tall and short bars (code 1 a tall bar, 4 a short bar, 5 the
 * space after each bar). encode() reads content and writes byteStore, framed by startPattern and
 * stopPattern, one tall bar each.
 */
abstract class BarCodeBase extends BarcodeSymbol {

    static final byte[] startPattern = { 1, 5 };
    static final byte[] stopPattern = { 1, 5 };

    /** Module codes written by encode() */
    ByteStore byteStore = null;

    /** The text encode() reads; it keeps only the digits encoded */
    String content;

    /** Check digit computed by encode() */
    String checksum = "";

    /**
     * @param shortBarHeight height in pixels of a short bar
     * @param dpiX horizontal resolution the sizes were converted with
     * @param dpiY vertical resolution the sizes were converted with
     */
    BarCodeBase(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                int shortBarHeight, int dpiX, int dpiY) {
        super(text, font, color, showText, moduleWidth, barHeight);
        this.content = this.text == null ? "" : this.text;
        if (shortBarHeight > 0)
            this.textHeight = shortBarHeight;
    }

    @Override
    void collectModules() {
        super.collectModules();
        if (modules == null)
            modules = byteStore;
    }
}
