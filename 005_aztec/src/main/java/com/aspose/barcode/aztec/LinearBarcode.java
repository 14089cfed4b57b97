package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Base of the one-dimensional barcodes. The encoders read the text as text or codeText, write
 * their module codes into encodedData, bars or modules, and keep the check characters they
 * compute in checksumText, checkText or checkDigit.
 */
abstract class LinearBarcode extends BarcodeSymbol {

    /** The text as the encoders read and rewrite it; starts equal to text */
    String codeText;

    /** Font and colour of the text under the bars */
    Font textFont;
    Color textColor;

    /** Module codes written by encode() */
    ByteStore bars = null;

    /** Whether a check character is added */
    boolean checksumEnabled;
    boolean calculateChecksum;

    /** Whether a supplement may follow the bars */
    boolean supplementEnabled = false;

    /** Check characters computed by encode() */
    String checksumText = "";
    String checkText = "";
    String checkDigit = "";

    /** Width in pixels of a wide module, when a subclass sets it */
    int charSpacing = 0;
    int wideNarrowRatio = 0;

    /** Number of digits the symbol holds, when a subclass sets it */
    int dataLength = 0;

    /** x where a supplement starts: the width of the bars */
    int leftMargin = 0;

    /** Size including the supplement */
    Dimension cachedSize = null;

    LinearBarcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                  boolean checksumEnabled) {
        super(text, font, color, showText, moduleWidth, barHeight);
        this.codeText = this.text;
        this.textFont = this.font;
        this.textColor = this.foreColor;
        this.checksumEnabled = checksumEnabled;
        this.calculateChecksum = checksumEnabled;
    }

    /**
     * Rejects a missing text.
     */
    void checkInput() {
        if (text == null)
            throw new InvalidCodeTextException();
    }

    void validateText() {
        checkInput();
    }

    @Override
    void collectModules() {
        super.collectModules();
        if (modules == null)
            modules = bars;
        if (charSpacing > 0)
            wideModuleWidth = charSpacing;
        if (wideNarrowRatio > 0)
            wideModuleWidth = wideNarrowRatio;
    }

    /**
     * Size of the bars and the text under them.
     */
    Dimension measure(Graphics2D g) {
        Dimension size = super.computeSize(g);
        leftMargin = size.width;
        return size;
    }

    @Override
    final Dimension computeSize(Graphics2D g) {
        return measure(g);
    }
}
