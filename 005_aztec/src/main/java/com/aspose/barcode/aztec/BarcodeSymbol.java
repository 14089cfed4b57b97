package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Base of the symbols whose encode() or buildModules() writes its module codes into a store of
 * its own (encodedData or output). Before sizing and drawing, that store becomes the modules
 * BarcodeBase paints.
 */
abstract class BarcodeSymbol extends BarcodeBase {

    /** Module codes written by encode() */
    ByteStore encodedData = null;

    /** Module codes written by encode(), under the name the 2D encoders use */
    ByteStore output = null;

    BarcodeSymbol(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight) {
        super(text, font, color, showText, moduleWidth, barHeight);
    }

    /**
     * Fills modules; the default encode() runs it.
     */
    void buildModules() {
    }

    @Override
    void encode() {
        buildModules();
    }

    /**
     * Encodes and takes the store the encoder filled as the modules to paint.
     */
    void collectModules() {
        encode();
        if (modules == null)
            modules = encodedData != null ? encodedData : output;
    }

    @Override
    void draw(Graphics2D graphics) {
        collectModules();
        super.draw(graphics);
    }

    @Override
    Dimension computeSize(Graphics2D g) {
        collectModules();
        return super.computeSize(g);
    }
}
