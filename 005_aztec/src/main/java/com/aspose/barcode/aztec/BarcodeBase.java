package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * Base of the linear barcodes. A subclass's encode() fills modules with one code byte per module.
 * paintBars turns those codes into rectangles, and drawText prints the text below them.
 */
abstract class BarcodeBase {

    /** Font for parrot text under bars */
    Font font = new Font("Serif", Font.PLAIN, 10);

    /** Should we show text under bars */
    boolean showText = true;

    /** Parrot text */
    String text = null;

    /** Height of holding bars */
    int textHeight = 20;

    /** Barcode height */
    int barHeight = 80;

    /** Module's width */
    int moduleWidth = 4;

    /** Wide module's width */
    int wideModuleWidth = 8;

    /** Coded table */
    ByteStore modules = null;

    private Dimension textSize = null;

    /** Prefered size of barcode */
    Dimension preferredSize = null;

    /** Bar code width */
    int width = 100;

    /** Bar code height */
    private int height = 100;

    /** Color */
    Color foreColor = Color.BLACK;

    /**
     * This is used only internal library
     */
    BarcodeBase(
            String text,
            Font font,
            Color foreColor,
            boolean showText,
            int moduleWidth,
            int barHeight) {

        // Null or empty text leaves text null. A null font or colour and non-positive sizes keep
        // the field defaults.
        if (text != null && text.length() > 0)
            this.text = text;

        if (font != null)
            this.font = font;

        this.showText = showText;

        if (moduleWidth > 0)
            this.moduleWidth = moduleWidth;

        if (barHeight > 0)
            this.barHeight = barHeight;

        if (foreColor != null)
            this.foreColor = foreColor;
    }

    /**
     * Draws bar code and parrot text
     * @param graphics Graphic2D context
     */
    void draw(Graphics2D graphics) {

        // encode() here does nothing, so modules stays null and the error message is drawn unless
        // a subclass fills it.
        encode();

        if (modules == null) {
            graphics.drawString("encoder error", 10, 30);
            return;
        } else {
            paintBars(graphics);

            if (showText)
                drawText(graphics);
        }
    }

    /**
     * Paints bars for barcode.
     * Each byte of modules selects a bar, a space or a row break.
     * Spaces are accumulated and filled when the next bar closes them.
     * @param graphics Graphic2D context
     */
    void paintBars(Graphics2D graphics) {

        boolean hasNarrowModule = false;
        boolean hasGuardModule = false;
        boolean hasShortModule = false;
        int _moduleWidth = 0; // Module's widht
        int _x = 0; // Drawing coordinate x
        int _y = 0; // Drawing coordinate y
        int _drawX = 0; // Start coordinate x within a row

        // Draw bars

        modules.rewind();
        byte module;
        int h = IntelligentMailBarcode.scaleDimension(barHeight);

        // A byte of 0 or less ends the scan. Because byte is signed, values above 127 also stop
        // it.
        while ((module = modules.readByte()) > 0) {
            switch (module) {
            case 4: // Holding bar
                // A holding bar fills only the bottom textHeight pixels of the row.
                graphics.fillRect(_x,
                        _y + barHeight - textHeight,
                        moduleWidth, textHeight);
                _x += moduleWidth;
                _drawX = _x;
                break;
            // Codes 1 and 2 are not painted at once. Their widths add up in _moduleWidth, and the
            // whole run is filled from _drawX when a 5, 6 or 7 arrives, or after the loop.
            case 1: // Narrow module
                _x += moduleWidth;
                _moduleWidth += moduleWidth;
                break;
            case 2: // Wide module
                _x += wideModuleWidth;
                _moduleWidth += wideModuleWidth;
                break;
            // Codes 5 and 6 paint nothing themselves. They close the pending run and leave a gap
            // of their own width.
            case 5: // Narrow bar
                if (_moduleWidth > 0) {
                    graphics.fillRect(_drawX, _y, _moduleWidth, barHeight);
                    _moduleWidth = 0;
                }
                _x += moduleWidth;
                _drawX = _x;
                break;
            case 6: // Wide bar
                if (_moduleWidth > 0) {
                    graphics.fillRect(_drawX, _y, _moduleWidth, barHeight);
                    _moduleWidth = 0;
                }
                _x += wideModuleWidth;
                _drawX = _x;
                break;
            case 7: // Newline
                if (_moduleWidth > 0) {
                    graphics.fillRect(_drawX, _y, _moduleWidth, barHeight);
                    _moduleWidth = 0;
                }
                // A row break returns to the left edge and moves down one barHeight.
                _drawX = _x = 0;
                _y += barHeight;
                break;
            case 8: // Short bar
                // The short bar leaves h pixels clear above and below: with barHeight 80 and h 20
                // it spans 20 to 60.
                graphics.fillRect(_x, _y + h, moduleWidth, barHeight - h - h);
                _x += moduleWidth;
                _drawX = _x;
                break;
            case 9: // DESPATCH BAR
                // Leaves the top h pixels clear, while code 10 leaves the bottom h clear.
                graphics.fillRect(_x, _y + h, moduleWidth, barHeight - h);
                _x += moduleWidth;
                _drawX = _x;
                break;
            case 10: // FULL BAR
                graphics.fillRect(_x, _y, moduleWidth, barHeight - h);
                _x += moduleWidth;
                _drawX = _x;
                break;
            }
        }

        if (_moduleWidth > 0) {
            graphics.fillRect(_drawX, _y, _moduleWidth, barHeight);
        }

        // A last row without a trailing break still counts as a row.
        if (_x != 0) {
            _y += barHeight;
        }

        // The origin stays below the bars after return, so drawText starts at y 0 under them. The
        // caller's graphics keep this translation.
        graphics.translate(0, _y);
    }

    /**
     * Draws parrot text under the barcode
     * @param g Graphic2D context
     */
    void drawText(Graphics2D g) {

        AttributedString attText = AttributedText.create(text, font);
        AttributedCharacterIterator iter = attText.getIterator();
        int begin = iter.getBeginIndex();
        int end = iter.getEndIndex();

        FontRenderContext frc = g.getFontRenderContext();
        LineBreakMeasurer lbm = new LineBreakMeasurer(iter, frc);
        lbm.setPosition(begin);
        // Text wraps at width, which computeSize sets to the first row's width; before that it is
        // 100.
        float wrappingWidth = width;
        float y = 0;
        float x = 0;
        // Lines advance by their ascent alone, with no descent or leading between them.
        int height = 2; // Space between bars and text

        Color foregroundColor = g.getColor();

        g.setColor(foreColor);

        while (lbm.getPosition() < end) {
            TextLayout textLayout = lbm.nextLayout(wrappingWidth);

            height += textLayout.getAscent();
            x = 0;
            y = height;
            int w = (int) textLayout.getBounds().getWidth();
            // Lines at least as wide as the barcode start at 0, and narrower ones are centred.
            if (w >= width)
                x = 0;
            else
                x = (width - w) / 2;
            textLayout.draw(g, x, y);
        }

        g.setColor(foregroundColor);
    }

    /**
     * Encodes parrot text to modules
     */
    void encode() {
    }

    /**
     * Computes barcode size for correct output
     * @param g Graphic2D context
     */
    Dimension computeSize(Graphics2D g) {

        // Computed once. Later changes to text, font or sizes do not alter a cached preferredSize.
        if (preferredSize != null)
            return preferredSize;

        if (modules == null)
            encode();

        width = 0;
        // -1 means no row break was found, so the symbol has one row.
        int y = -1;
        height = 0;
        int lineNumber = 1;
        int bars = 0;

        modules.rewind();
        byte module;

        // Only the first row is measured; a row break ends the scan
        scan:
        while ((module = modules.readByte()) > 0) {
            switch (module) {
            case 4:
            case 1:
            case 5:
            case 8:
            case 9:
            case 10:
                width += moduleWidth;
                break;
            case 2:
            case 6:
                width += wideModuleWidth;
                break;
            case 7:
                y = modules.getPosition();
                break scan;
            }
        }
        modules.rewind();

        if (y >= 0)
            lineNumber = (modules.getLength() + 1) / (y + 1);

        height = lineNumber * barHeight;

        if (showText) {
            /** Attributed text to create correct height using text layout */
            AttributedString attText = AttributedText.create(text, font);
            AttributedCharacterIterator iter = attText.getIterator();
            int begin = iter.getBeginIndex();
            int end = iter.getEndIndex();

            FontRenderContext frc = g.getFontRenderContext();
            LineBreakMeasurer lbm = new LineBreakMeasurer(iter, frc);
            lbm.setPosition(begin);
            float wrappingWidth = width;
            int h = 0;
            int w = 0;
            int max = 0;

            while (lbm.getPosition() < end) {
                TextLayout textLayout = lbm.nextLayout(wrappingWidth);

                // Text height is the sum of line ascents, matching how drawText advances.
                h += textLayout.getAscent();
                w = (int) textLayout.getBounds().getWidth();
                max = max > w ? max : w;
            }

            textSize = new Dimension(max, h);

            if (textSize != null)
                height += textSize.height;
        }

        preferredSize = new Dimension(width, height);
        return preferredSize;
    }
}
