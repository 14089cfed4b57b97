/*
 * Holds the options for one barcode image and, in draw, turns them into a picture on a Graphics2D.
 * Most setters check the value against an allowed range or set and ignore anything outside it, so
 * the field keeps its old value; a few clamp to zero or a default instead. draw converts every
 * length to pixels from the graphics unit and DPI, and builds a barcode object chosen by the
 * symbology code. It then takes that object's size, places the captions around it and can widen
 * margins, and fills the background. After that it may rotate, draws border and captions, shifts
 * the origin past the margins and lets the barcode draw itself.
 */
package com.aspose.barcode.aztec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.io.Serializable;
import java.text.AttributedCharacterIterator;
import java.util.Hashtable;

/**
 * All state is kept in plain fields; draw reads them at call time and, under autoSize, writes
 * width and height back, so settings changed between calls take effect on the next draw.
 */
final class BarCodeSettings implements Serializable {
    /**
     * Default 4 selects the Code128Writer branch in draw; any code not matched by a branch there
     * renders a fixed message instead.
     */
    private long symbologyType = 4L;

    private Caption captionAbove = new Caption("");
    private Caption captionBelow = new Caption("");
    /**
     * Starts with fixed text; draw uses it only when LicenseChecker reports evaluation mode.
     */
    private Caption watermarkCaption = new Caption("Sample.Demo");

    /**
     * Never null: setCodeText ignores null, so every barcode constructor in draw receives a real
     * string.
     */
    private String codeText = "12345678";
    private Font codeTextFont = new Font("Serif", Font.PLAIN, 24);

    private boolean borderVisible = true;
    /**
     * Stored in graphics units; draw converts it with the horizontal DPI and treats it as zero
     * whenever borderVisible is false, which also removes it from all caption and barcode offsets.
     */
    private float borderWidth = 0;

    private boolean enableChecksum = false;

    /**
     * The four values are read back through getTop, getBottom, getLeft and getRight in draw, where
     * top and bottom use vertical DPI and left and right use horizontal DPI.
     */
    private Margins margins = new Margins(6.0f, 6.0f, 10.0f, 4.0f);
    /**
     * In degrees; draw multiplies by 0.0174533 (about pi/180) to get radians, and any multiple of
     * 360 takes the unrotated path.
     */
    private float rotationAngle = 0;

    /**
     * Narrow module width in graphics units; multiplied by wideNarrowRatio it also gives the wide
     * element width and the ITF border stroke.
     */
    private float xDimension = 0.6f;
    /**
     * Read only by the two branches that build Parent, where it replaces barHeight as the second
     * size argument.
     */
    private float yDimension = 2.5f;
    private float barHeight = 20.0f;
    /**
     * setGraphicsUnit accepts only 1 through 6, so this always stays a value that
     * UnitConverter.toPixels is called with.
     */
    private int graphicsUnit = 3;

    private Color foreColor = Color.BLACK;
    private Color backColor = Color.WHITE;
    private Color codeTextColor = Color.BLACK;

    /**
     * Two DPI views are used in draw: verticalDpi/horizontalDpi for margins, border and size, and
     * getDpiY/getDpiX for the barcode constructors.
     */
    private Resolution resolution = new Resolution();

    private boolean codeTextVisible = true;
    /**
     * Only 0 or 1 are accepted; 1 makes draw add shape antialiasing on top of the text
     * antialiasing it always sets.
     */
    private int imageQuality = 0;

    /**
     * Stored as a character code; the setters accept only 65 to 68, which are 'A' to 'D'.
     */
    private int codabarStartSymbol = 'A';
    private int codabarStopSymbol = 'A';

    private int code128Set = 3;

    /**
     * Must be positive; with the defaults 3.0 times 0.6 gives a wide element of 1.8 graphics units
     * before pixel conversion.
     */
    private float wideNarrowRatio = 3.0f;
    /**
     * When true, draw ignores width and height for sizing and computes the image size from
     * margins, barcode size and border, then stores it back.
     */
    private boolean autoSize = true;

    /**
     * Used by draw only when autoSize is false; after an autoSize draw these hold the pixel size
     * that was drawn.
     */
    private float width = 80;
    private float height = 60;

    private Color borderColor = Color.gray;

    /**
     * Consulted only when the symbology code is 128: 1 draws top and bottom bars, 2 a rectangle, 0
     * nothing, and the normal border is skipped in all three cases.
     */
    private int itf14BorderType = 1;

    private int pdf417ErrorLevel = 2;

    private int pdf417CompactMode = 0;

    private int pdf417Rows = 0;
    private int pdf417Columns = 0;

    private boolean pdf417Truncated = false;

    private float pdf417AspectRatio = 0;

    private int qrErrorLevel = 0;

    private int dataMatrixMode = 0;

    /**
     * Default 40 lies inside the 10 to 95 range that setAztecErrorLevel enforces; it is passed
     * unchanged to AztecEncoder.
     */
    private int aztecErrorLevel = 40;

    /**
     * planetShortBarHeight feeds the ChecksumBarCode branch (code 512) and postnetShortBarHeight
     * feeds the PostnetBarcode branch (code 2048), both converted with vertical DPI.
     */
    private float planetShortBarHeight = 5;
    private float postnetShortBarHeight = 5;

    /**
     * supplementText and supplementSpace are passed only to the branches for codes 4096, 8192, 32,
     * 16 and 524304.
     */
    private float supplementSpace = 4;
    private String supplementText = "";

    /**
     * These three are set without any range check; draw does not read them directly.
     */
    private int macroPdf417SegmentId = 0;
    private int macroPdf417FileId = -1;
    private boolean macroPdf417LastSegment = false;

    public BarCodeSettings() {
    }

    public final long getSymbologyCode() {
        return this.symbologyType;
    }

    public final void setSymbologyCode(long value) {
        // Zero and negative codes are replaced by 1 rather than ignored, so draw then takes the
        // CodabarBarcode branch.
        if (value <= 0) {
            this.symbologyType = 1L;
        } else {
            this.symbologyType = value;
        }
    }


    public final Caption getCaptionAbove() {
        return this.captionAbove;
    }

    public final void setCaptionAbove(Caption value) {

        // A null argument does not replace the caption; it empties the text of the current Caption
        // object, so any other holder of that same object sees the change.
        if (value != null) {
            this.captionAbove = value;
        } else {
            this.captionAbove.setText("");
        }

    }

    public final Caption getCaptionBelow() {
        return this.captionBelow;
    }

    public final void setCaptionBelow(Caption value) {
        // Same null rule as setCaptionAbove: the existing Caption object is kept and its text
        // cleared.
        if (value != null) {
            this.captionBelow = value;
        } else {
            this.captionBelow.setText("");
        }
    }


    public final String getCodeText() {
        return this.codeText;
    }


    public final void setCodeText(String value) {

        // Null is ignored, leaving the previous text in place.
        if (value != null) {
            this.codeText = value;
        }
    }


    public final Font getCodeTextFont() {
        return this.codeTextFont;
    }


    public final void setCodeTextFont(Font value) {
        if (value != null) {
            this.codeTextFont = value;
        }
    }


    public final boolean getBorderVisible() {
        return this.borderVisible;
    }


    public final void setBorderVisible(boolean value) {

        this.borderVisible = value;
    }


    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final void setBorderWidth(float value) {
        // Zero is allowed here, unlike the dimension setters, so a visible border can have no
        // width.
        if (value >= 0) {
            this.borderWidth = value;
        }

    }

    public final boolean getEnableChecksum() {
        return this.enableChecksum;
    }

    public final void setEnableChecksum(boolean value) {
        this.enableChecksum = value;
    }

    public final float getRotationAngle() {
        return this.rotationAngle;
    }

    public final void setRotationAngle(float value) {
        this.rotationAngle = value;
    }


    public final float getXDimension() {
        return this.xDimension;
    }

    public final void setXDimension(float value) {
        // Zero and negatives are ignored; the same strictly-positive rule applies to every length
        // setter below except borderWidth.
        if (value > 0.0f) {
            this.xDimension = value;
        }
    }

    public final float getYDimension() {
        return this.yDimension;
    }

    public final void setYDimension(float value) {
        if (value > 0.0f) {
            this.yDimension = value;
        }
    }

    public final float getBarHeight() {
        return this.barHeight;
    }


    public final void setBarHeight(float value) {
        if (value > 0.0f) {
            this.barHeight = value;
        }
    }


    public final int getGraphicsUnit() {
        return this.graphicsUnit;
    }

    public final void setGraphicsUnit(int value) {
        // Accepts exactly the values 1 to 6; any other value leaves the unit unchanged.
        if (value == 1 || value == 5 || value == 2 || value == 3 || value == 6 || value == 4) {
            this.graphicsUnit = value;
        }
    }


    public final Color getForeColor() {
        return this.foreColor;
    }

    public final void setForeColor(Color value) {
        if (value != null) {
            this.foreColor = value;
        }
    }

    public final Color getBackColor() {
        return this.backColor;
    }

    public final void setBackColor(Color value) {
        if (value != null) {
            this.backColor = value;
        }
    }

    public final Color getCodeTextColor() {
        return this.codeTextColor;
    }

    public final void setCodeTextColor(Color value) {
        if (value != null) {
            this.codeTextColor = value;
        }
    }

    public final Resolution getResolution() {
        return this.resolution;
    }

    public final void setResolution(Resolution value) {
        if (value != null) {
            this.resolution = value;
        }
    }

    public final boolean getCodeTextVisible() {
        return this.codeTextVisible;
    }

    public final void setCodeTextVisible(boolean value) {
        this.codeTextVisible = value;
    }

    public final int getImageQuality() {
        return this.imageQuality;
    }

    public final void setImageQuality(int value) {
        // Values other than 0 and 1 are ignored.
        if (value == 1 || value == 0) {
            this.imageQuality = value;
        }
    }

    public final int getCodabarStartSymbol() {
        return this.codabarStartSymbol;
    }

    public final void setCodabarStartSymbol(int value) {
        // Accepts only character codes 65 to 68; the stop symbol setter below uses the same set.
        if (value == 65 || value == 66 || value == 67 || value == 68) {
            this.codabarStartSymbol = value;
        }
    }

    public final int getCodabarStopSymbol() {
        return this.codabarStopSymbol;
    }

    public final void setCodabarStopSymbol(int value) {
        if (value == 65 || value == 66 || value == 67 || value == 68) {
            this.codabarStopSymbol = value;
        }
    }

    public final int getCode128Set() {
        return this.code128Set;
    }

    public final void setCode128Set(int value) {
        // Accepts 0 to 3; the fallback branch in draw always passes 3 regardless of this field.
        if (value == 0 || value == 1 || value == 2 || value == 3) {
            this.code128Set = value;
        }
    }

    public final float getWideNarrowRatio() {
        return this.wideNarrowRatio;
    }

    public final void setWideNarrowRatio(float value) {
        if (value > 0.0f) {
            this.wideNarrowRatio = value;
        }
    }

    public final boolean getAutoSize() {
        return this.autoSize;
    }

    public final void setAutoSize(boolean value) {
        this.autoSize = value;
    }

    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float value) {
        if (value > 0.0f) {
            this.width = value;
        }
    }

    public final float getHeight() {
        return this.height;
    }

    public final void setHeight(float value) {
        if (value > 0.0f) {
            this.height = value;
        }
    }

    public final Color getBorderColor() {
        return this.borderColor;
    }

    public final void setBorderColor(Color value) {
        if (value != null) {
            this.borderColor = value;
        }
    }

    public final int getITF14BorderType() {
        return this.itf14BorderType;

    }


    public final void setITF14BorderType(int value) {
        if (value == 1 || value == 2 || value == 0) {
            this.itf14BorderType = value;
        }
    }

    public final int getPDF417ErrorLevel() {
        return this.pdf417ErrorLevel;


    }


    public final void setPDF417ErrorLevel(int value) {
        // Accepts 0 to 8 inclusive; out-of-range values are ignored.
        if (value >= 0 && value <= 8) {
            this.pdf417ErrorLevel = value;
        }
    }

    public final int getPDF417CompactMode() {
        return this.pdf417CompactMode;


    }


    public final void setPDF417CompactMode(int value) {
        // Accepts 0 to 3 in any order of check; other values are ignored.
        if (value == 0 || value == 3 || value == 2 || value == 1) {
            this.pdf417CompactMode = value;
        }
    }

    public final int getPDF417Rows() {
        return this.pdf417Rows;
    }

    public final void setPDF417Rows(int value) {
        // Unlike most setters, a negative value is not ignored but clamped to 0; setPDF417Columns
        // and setPDF417AspectRatio do the same.
        if (value >= 0) {
            this.pdf417Rows = value;
        } else {
            this.pdf417Rows = 0;
        }
    }

    public final int getPDF417Columns() {
        return this.pdf417Columns;
    }

    public final void setPDF417Columns(int value) {
        if (value >= 0) {
            this.pdf417Columns = value;
        } else {
            this.pdf417Columns = 0;
        }
    }

    public final boolean getPDF417Truncated() {
        return this.pdf417Truncated;
    }

    public final void setPDF417Truncated(boolean value) {
        this.pdf417Truncated = value;
    }

    public final float getPDF417AspectRatio() {
        return this.pdf417AspectRatio;
    }

    public final void setPDF417AspectRatio(float value) {
        if (value >= 0) {
            this.pdf417AspectRatio = value;
        } else {
            this.pdf417AspectRatio = 0;
        }
    }

    public final int getQRErrorLevel() {
        return this.qrErrorLevel;


    }

    public final void setQRErrorLevel(int value) {
        // Accepts 0 to 3 inclusive.
        if (value >= 0 && value <= 3) {
            this.qrErrorLevel = value;
        }
    }

    public final int getDataMatrixMode() {
        return this.dataMatrixMode;
    }

    public final void setDataMatrixMode(int value) {
        // Only 0, 1 and 6 are accepted; values in between such as 2 to 5 are ignored.
        if (value == 1 || value == 0 || value == 6) {
            this.dataMatrixMode = value;
        }
    }

    public final int getAztecErrorLevel() {
        return this.aztecErrorLevel;
    }

    public final void setAztecErrorLevel(int value) {
        // Accepts 10 to 95 inclusive; for example 5 or 100 leave the current level in place.
        if (value >= 10 && value <= 95) {
            this.aztecErrorLevel = value;
        }
    }

    public final float getPlanetShortBarHeight() {
        return this.planetShortBarHeight;


    }


    public final void setPlanetShortBarHeight(float value) {
        if (value > 0.0f) {
            this.planetShortBarHeight = value;
        }
    }


    public final float getPostnetShortBarHeight() {
        return this.postnetShortBarHeight;
    }


    public final void setPostnetShortBarHeight(float value) {
        if (value > 0.0f) {
            this.postnetShortBarHeight = value;
        }
    }


    public final float getSupplementSpace() {
        return this.supplementSpace;
    }

    public final void setSupplementSpace(float value) {
        if (value > 0.0f) {
            this.supplementSpace = value;
        }
    }

    public final String getSupplementText() {
        return this.supplementText;
    }

    public final void setSupplementText(String value) {
        // Null becomes an empty string, so the supplement branches in draw never receive null.
        if (value == null) {
            this.supplementText = "";
        } else {
            this.supplementText = value;
        }
    }

    public final int getMacroPDF417SegmentID() {
        return this.macroPdf417SegmentId;
    }

    public final void setMacroPDF417SegmentID(int value) {
        this.macroPdf417SegmentId = value;
    }


    public final int getMacroPDF417FileID() {
        return this.macroPdf417FileId;
    }


    public final void setMacroPDF417FileID(int value) {
        this.macroPdf417FileId = value;
    }

    public final boolean getMacroPDF417LastSegment() {
        return this.macroPdf417LastSegment;
    }


    public final void setMacroPDF417LastSegment(boolean value) {
        this.macroPdf417LastSegment = value;
    }

    /**
     * Renders into g in this order: background, border, captions, then the barcode translated past
     * the left and top margin and the border. With autoSize on, width and height are overwritten
     * with the pixel size actually drawn. At the end only the rotation is reversed; the
     * translations stay applied to g.
     */
    public final void render(Graphics2D g) {
        // Only forwards to draw, so both methods have identical effects on g and on this object.
        draw(g);
    }

    /**
     * Changes g's rendering hints, color, stroke, background and transform without restoring them,
     * so a caller that reuses g after this call should save and restore its state.
     */
    public final void draw(Graphics2D g) {
        boolean antiAlias = true;
        if (antiAlias) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        } else {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
        // addRenderingHints merges into the hints already set, so the text antialiasing set just
        // above stays in effect.
        if (this.imageQuality == 1) {
            Hashtable<RenderingHints.Key, Object> renderingHints = new Hashtable<RenderingHints.Key, Object>();
            renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.addRenderingHints(renderingHints);
        }

        BarcodeBase barCode = null;
        // Margins are converted once here; later steps may enlarge topMarginPixels,
        // bottomMarginPixels and rightMarginPixels, and every offset computed after that uses the
        // enlarged values.
        int topMarginPixels = UnitConverter.toPixels(this.graphicsUnit, this.resolution.verticalDpi, this.margins.getTop());
        int bottomMarginPixels = UnitConverter.toPixels(this.graphicsUnit, this.resolution.verticalDpi, this.margins.getBottom());
        int leftMarginPixels = UnitConverter.toPixels(this.graphicsUnit, this.resolution.horizontalDpi, this.margins.getLeft());
        int rightMarginPixels = UnitConverter.toPixels(this.graphicsUnit, this.resolution.horizontalDpi, this.margins.getRight());
        // Zero when the border is hidden, so the background, captions and barcode then start at
        // the image edge plus margins only.
        int borderWidthPixels = this.borderVisible ? UnitConverter.toPixels(this.graphicsUnit, this.resolution.horizontalDpi, this.borderWidth) : 0;
        int widthPixels = UnitConverter.toPixels(this.graphicsUnit, this.resolution.horizontalDpi, this.width);
        int heightPixels = UnitConverter.toPixels(this.graphicsUnit, this.resolution.verticalDpi, this.height);
        // Stroke width for the ITF border bars: the wide element width in pixels.
        int lineWidthPixels = UnitConverter.toPixels(this.graphicsUnit, this.resolution.horizontalDpi, this.wideNarrowRatio * this.xDimension);
        // Local pixel copy that shadows the field; it is used only for placing the ITF border
        // lines.
        int barHeight = UnitConverter.toPixels(this.graphicsUnit, this.resolution.verticalDpi, this.barHeight);

        int captionAbovePX = 0;
        int captionAbovePY = 0;
        int captionBelowPX = 0;
        int captionBelowPY = 0;

        TextLayout textLayoutAbove = null;
        TextLayout textLayoutBelow = null;

        // Each branch passes xDimension converted with DpiX and barHeight converted with DpiY,
        // plus extra symbology-specific arguments, so the constructors receive pixel sizes rather
        // than graphics units.
        if (barCode == null) {
            long symbology = this.symbologyType;

            // Because setSymbologyCode maps non-positive codes to 1, this branch also serves zero
            // and negative input.
            if (symbology == 1L) {
                barCode = new CodabarBarcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.codabarStartSymbol, this.codabarStopSymbol);
            } else if (symbology == 2L) {
                barCode = new Code11Barcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.enableChecksum);
            } else if (symbology == 4L) {
                barCode = new Code128Writer(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.enableChecksum, this.code128Set);
            } else if (symbology == 16384L) {
                barCode = new Code39Barcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.enableChecksum, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.wideNarrowRatio * this.xDimension));
            } else if (symbology == 49152L) {
                barCode = new Code11Symbol(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.enableChecksum, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.wideNarrowRatio * this.xDimension));
            } else if (symbology == 4096L) {
                barCode = new Ean13Barcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.supplementText, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.supplementSpace));
            } else if (symbology == 8192L) {
                barCode = new UpcPatterns(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.supplementText, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.supplementSpace));
            } else if (symbology == 65536L || symbology == 196608L) {
                barCode = new Code93Encoder(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.enableChecksum);
            } else if (symbology == 131072L) {
                barCode = new Symbology131072Barcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.enableChecksum);
            } else if (symbology == 262144L) {
                barCode = new Standard2Of5Barcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.enableChecksum, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.wideNarrowRatio * this.xDimension));
            } else if (symbology == 64L) {
                barCode = new DigitBarcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, (UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension)), (UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight)), this.enableChecksum, (UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.wideNarrowRatio * this.xDimension)));
            } else if (symbology == 32L) {
                barCode = new LabeledBarcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.supplementText, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.supplementSpace));
            } else if (symbology == 16L) {
                barCode = new Ean13Writer(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.supplementText, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.supplementSpace));
            } else if (symbology == 524304L) {
                barCode = new Symbology524304Barcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.supplementText, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.supplementSpace));
            } else if (symbology == 1048580L) {
                barCode = new IntelligentMailSymbol(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight));
            } else if (symbology == 2097156L) {
                barCode = new PlainBarcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight));
            } else if (symbology == 4194308L) {
                barCode = new Symbology4194308Barcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight));
            } else if (symbology == 128L) {
                barCode = new Ean14Barcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.enableChecksum, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.wideNarrowRatio * this.xDimension));
            } else if (symbology == 256L) {
                // Both Parent branches pass yDimension instead of barHeight and hand over this
                // object itself; they differ only in the boolean, false for code 256 and true for
                // 16777472.
                barCode = new Parent(
                        this.codeText,
                        this.codeTextFont,
                        this.codeTextColor,
                        this.codeTextVisible,
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension),
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.yDimension),
                        this.pdf417ErrorLevel,
                        this.pdf417CompactMode,
                        this.pdf417Rows,
                        this.pdf417Columns,
                        false,
                        this.pdf417Truncated,
                        this
                );
            } else if (symbology == 16777472L) {
                barCode = new Parent(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.yDimension), this.pdf417ErrorLevel, this.pdf417CompactMode, this.pdf417Rows, this.pdf417Columns, true, this.pdf417Truncated, this);
            } else if (symbology == 1024L) {
                // Both size arguments come from xDimension and DpiX, giving equal module width and
                // height; the DataMatrix branch below does the same.
                barCode = new QrCodeEncoder(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), this.qrErrorLevel);
            } else if (symbology == 8L) {
                barCode = new DataMatrixBarcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), this.dataMatrixMode);
            } else if (symbology == 8388608L) {
                // Uses xDimension for both axes but converts it with DpiX for width and DpiY for
                // height, so unequal DPI gives non-square modules.
                barCode = new AztecEncoder(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.xDimension), this.aztecErrorLevel);
            } else if (symbology == 512L) {
                barCode = new ChecksumBarCode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight),
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.planetShortBarHeight), this.resolution.getDpiX(), this.resolution.getDpiY());
            } else if (symbology == 2048L) {
                barCode = new PostnetBarcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight),
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.postnetShortBarHeight), this.resolution.getDpiX(), this.resolution.getDpiY());
            } else if (symbology == 33554432L) {
                barCode = new IntelligentMailBarcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible,
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension),
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight),
                        this.resolution.getDpiX(), this.resolution.getDpiY());
            } else if (symbology == 134217728L) {
                // Built like the other postal branches, then given the format control code, which
                // defaults to 11 and is set without validation.
                barCode = new AustraliaPostSymbol(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible,
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension),
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight),
                        this.resolution.getDpiX(), this.resolution.getDpiY());
                ((AustraliaPostSymbol) barCode).setFormatControlCode(this.australiaPostFormatControlCode);
            } else if (symbology == 268435456L) {
                barCode = new NumericPatternBarcode(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight),
                        this.enableChecksum,
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.wideNarrowRatio * this.xDimension));
            } else if (symbology == 536870912L) {
                barCode = new Interleaved2Of5Barcode2(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight),
                        this.enableChecksum,
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.wideNarrowRatio * this.xDimension));
            } else if (symbology == 1073741824L) {
                barCode = new Code39Barcode2(this.codeText, this.codeTextFont, this.codeTextColor, this.codeTextVisible, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight),
                        this.enableChecksum,
                        UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.wideNarrowRatio * this.xDimension));
            } else {
                // Any code not matched above lands here and renders a fixed message with the text
                // forced visible and set 3.
                barCode = new Code128Writer("Not Support Symbology", this.codeTextFont, this.codeTextColor, true, UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiX(), this.xDimension), UnitConverter.toPixels(this.graphicsUnit, this.resolution.getDpiY(), this.barHeight), this.enableChecksum, 3);
            }
        }


        // The size is needed before the captions, because caption position and any margin growth
        // depend on the barcode width and height.
        Dimension barCodePixelsSize = barCode.computeSize(g);

        // Evaluation mode shows the watermark caption in place of the upper caption
        Caption caption = null;
        if (LicenseChecker.isEvaluation()) {
            caption = this.watermarkCaption;
        } else {
            caption = this.captionAbove;
        }


        // A caption is laid out only when it is visible and has at least one character; otherwise
        // its layout stays null and nothing is drawn for it.
        if (caption != null && caption.getVisible() && caption.getText().length() > 0) {

            AttributedCharacterIterator attributedCharacterIterator = AttributedText.toAttributedString(caption.getText(), caption.getFont()).getIterator();
            FontRenderContext fontRenderContext = g.getFontRenderContext();
            TextMeasurer textMeasurer = new TextMeasurer(attributedCharacterIterator, fontRenderContext);
            textLayoutAbove = textMeasurer.getLayout(attributedCharacterIterator.getBeginIndex(), attributedCharacterIterator.getEndIndex());

            int captionHeight = (int) textLayoutAbove.getBounds().getHeight();
            int captionWidth = (int) textLayoutAbove.getBounds().getWidth();
            // Draw positions text at its baseline, so adding the ascent puts the caption top at
            // the inner edge of the border.
            captionAbovePY = (int) textLayoutAbove.getAscent() + borderWidthPixels;

            // Content width is barcode width plus both margins; for example barcode 100 with
            // margins 10 and 10 gives 120, and a 150 pixel caption starts at the border and, under
            // autoSize, grows the right margin by 30 to 40.
            if (captionWidth > barCodePixelsSize.width + rightMarginPixels + leftMarginPixels) {
                captionAbovePX = borderWidthPixels;
                if (this.autoSize) {
                    rightMarginPixels += (captionWidth - barCodePixelsSize.width - rightMarginPixels - leftMarginPixels);
                }
            } else {
                // With the 120 pixel content width and an 80 pixel caption, left gives border plus
                // 0, right gives border plus 40 and center gives border plus 20; any other align
                // value leaves the x position at 0.
                switch (caption.getTextAlign()) {
                    case 0: // left
                        captionAbovePX = borderWidthPixels;
                        break;
                    case 1: // right
                        captionAbovePX = barCodePixelsSize.width + rightMarginPixels + leftMarginPixels - captionWidth + borderWidthPixels;
                        break;
                    case 2: // center
                        captionAbovePX = borderWidthPixels + (barCodePixelsSize.width + rightMarginPixels + leftMarginPixels - captionWidth) / 2;
                        break;
                }
            }

            // The top margin only grows, never shrinks, and only under autoSize; without it a tall
            // caption may overlap the barcode.
            if (this.autoSize && captionHeight > topMarginPixels) {
                topMarginPixels = captionHeight;
            }
        }

        // Runs after the upper caption, so it sees a right margin and top margin that the upper
        // caption may already have enlarged.
        Caption belowCaption = this.captionBelow;
        if (belowCaption != null && belowCaption.getVisible() && belowCaption.getText().length() > 0) {
            AttributedCharacterIterator attributedCharacterIterator = AttributedText.toAttributedString(belowCaption.getText(), belowCaption.getFont()).getIterator();
            FontRenderContext fontRenderContext = g.getFontRenderContext();
            TextMeasurer textMeasurer = new TextMeasurer(attributedCharacterIterator, fontRenderContext);
            textLayoutBelow = textMeasurer.getLayout(attributedCharacterIterator.getBeginIndex(), attributedCharacterIterator.getEndIndex());

            int captionHeight = (int) textLayoutBelow.getBounds().getHeight();
            int captionWidth = (int) textLayoutBelow.getBounds().getWidth();

            // Same fit test and right-margin growth as the upper caption; if both overflow, the
            // second test already includes the first growth, so only the remaining difference is
            // added.
            if (captionWidth > barCodePixelsSize.width + rightMarginPixels + leftMarginPixels) {
                captionBelowPX = borderWidthPixels;
                if (this.autoSize) {
                    rightMarginPixels += (captionWidth - barCodePixelsSize.width - rightMarginPixels - leftMarginPixels);
                }
            } else {
                switch (belowCaption.getTextAlign()) {
                    case 0: // left
                        captionBelowPX = borderWidthPixels;
                        break;
                    case 1: // right
                        captionBelowPX = barCodePixelsSize.width + rightMarginPixels + leftMarginPixels - captionWidth + borderWidthPixels;
                        break;
                    case 2: // center
                        captionBelowPX = borderWidthPixels + (barCodePixelsSize.width + rightMarginPixels + leftMarginPixels - captionWidth) / 2;
                        break;
                }
            }

            if (this.autoSize && captionHeight > bottomMarginPixels) {
                bottomMarginPixels = captionHeight;
            }

            // The baseline sits at the bottom of the bottom margin, measured after any autoSize
            // growth of the top and bottom margins.
            captionBelowPY = borderWidthPixels + topMarginPixels + barCodePixelsSize.height + bottomMarginPixels;
        }


        // Under autoSize the size is rebuilt from parts; for barcode 100 by 40, margins 10, 40, 6,
        // 4 and border 2 this gives width 154 and height 54.
        if (this.autoSize) {
            widthPixels = leftMarginPixels + rightMarginPixels + barCodePixelsSize.width + 2 * borderWidthPixels;
            heightPixels = topMarginPixels + bottomMarginPixels + barCodePixelsSize.height + 2 * borderWidthPixels;

            this.width = widthPixels;
            this.height = heightPixels;
        }


        // The modulo test also catches negative multiples of 360, since -720 % 360 is 0 for
        // floats.
        if (this.rotationAngle % 360 != 0) {
            float x0 = 0, y0 = 0, x1 = 0, y1 = 0, x2 = 0, y2 = 0, x3 = 0, y3 = 0, minX = 0, minY = 0, maxX = 0, maxY = 0;
            // a and b are the sine and cosine of the angle, used to rotate the image corners about
            // the origin.
            double a = Math.sin(this.rotationAngle * 0.0174533);
            double b = Math.cos(this.rotationAngle * 0.0174533);

            // The four corners (0,0), (w,0), (0,h) and (w,h) are rotated about the origin to find
            // the bounding box of the turned image.
            x1 = (float) (widthPixels * b);
            y1 = (float) (widthPixels * a);

            x2 = (float) (-1 * heightPixels * a);
            y2 = (float) (heightPixels * b);

            x3 = (float) (x1 - heightPixels * a);
            y3 = (float) (y1 + heightPixels * b);

            // Example at 90 degrees with w 150 and h 60: the corners give x from -60 to about 0
            // and y from 0 to 150.
            minX = min(min(min(x0, x1), x2), x3);
            minY = min(min(min(y0, y1), y2), y3);

            maxX = max(max(max(x0, x1), x2), x3);
            maxY = max(max(max(y0, y1), y2), y3);

            int rw = 0;
            int rh = 0;
            if (this.autoSize) {
                // Adding 0.5 to both ends rounds the box up; in the 90 degree example this gives
                // rw 61 and rh 151.
                rw = (int) (maxX + 0.5f - minX + 0.5f);
                rh = (int) (maxY + 0.5f - minY + 0.5f);
            } else {
                // Without autoSize the canvas keeps its unrotated size, so the turned content can
                // extend past it.
                rw = widthPixels;
                rh = heightPixels;
            }
            // Set only with autoSize, as on the unrotated path.
            if (this.autoSize) {
                this.width = rw;
                this.height = rh;
            }

            // The background is filled before translate and rotate, so it covers the axis-aligned
            // box in the original coordinates, one pixel larger each way.
            g.setColor(this.backColor);
            g.fillRect(0, 0, rw + 1, rh + 1);
            // Shifts the origin so the minimum corner lands near zero; in the example (int)(-59.5)
            // is -59, so the shift in x is 59.
            g.translate(-1 * ((int) (minX + 0.5f)), -1 * ((int) (minY + 0.5f)));
            g.rotate(this.rotationAngle * 0.0174533);

        } else {

            g.setColor(this.backColor);
            g.fillRect(0, 0, widthPixels + 1, heightPixels + 1);
        }

        // Draw border lines
        if (this.symbologyType == 128) {
            // Only this symbology reaches here, and for it the normal border below is never drawn
            // even when borderVisible is true.
            switch (this.itf14BorderType) {
                case 1:
                    g.setColor(this.foreColor);
                    g.setStroke(new BasicStroke(lineWidthPixels));
                    // Both lines span the full image width; the second lies barHeight pixels below
                    // the first, so the bars frame the bar area above and below.
                    g.drawLine(0, topMarginPixels + borderWidthPixels - lineWidthPixels / 2 + 1, widthPixels, topMarginPixels + borderWidthPixels - lineWidthPixels / 2 + 1);
                    g.drawLine(0, topMarginPixels + borderWidthPixels - lineWidthPixels / 2 + barHeight + 1, widthPixels, topMarginPixels + borderWidthPixels - lineWidthPixels / 2 + barHeight + 1);
                    break;
                case 2:
                    g.setColor(this.foreColor);
                    g.setStroke(new BasicStroke(lineWidthPixels));
                    // Inset by half the stroke on the left so the stroke stays inside the image,
                    // with the same top y as the first bar line.
                    g.drawRect(lineWidthPixels / 2, topMarginPixels + borderWidthPixels - lineWidthPixels / 2 + 1, widthPixels - lineWidthPixels, barHeight);
                    break;
            }
        } else {
            // A hidden border draws nothing and, through borderWidthPixels being 0, also adds no
            // offset anywhere.
            if (this.borderVisible) {
                g.setColor(this.borderColor);
                g.setStroke(new BasicStroke(borderWidthPixels));
                // A stroke is centered on its path, so inset by half its width keeps it inside the
                // image; with border 4 and width 150 the path runs from x 2 to 147.
                g.drawRect(borderWidthPixels / 2, borderWidthPixels / 2, widthPixels - borderWidthPixels - 1, heightPixels - borderWidthPixels - 1);
            }
        }

        // Captions are drawn before the origin moves to the barcode, so their coordinates are
        // relative to the image origin, or to the rotated frame when a rotation is in effect.
        if (textLayoutAbove != null) {
            g.setColor(caption.getColor());
            textLayoutAbove.draw(g, captionAbovePX, captionAbovePY);
        }
        if (textLayoutBelow != null) {
            g.setColor(belowCaption.getColor());
            textLayoutBelow.draw(g, captionBelowPX, captionBelowPY);
        }

        // From here the barcode draws from its own origin, already past the left and top margin
        // and the border.
        g.translate(leftMarginPixels + borderWidthPixels, topMarginPixels + borderWidthPixels);

        // barCode.draw receives g with foreColor as the current color and backColor as the
        // background.
        g.setColor(this.foreColor);
        g.setBackground(this.backColor);
        // Uses the object built in the branch above; computeSize was called on it with the same g
        // before any transform changed.
        barCode.draw(g);


        // Undoes the rotation about the current origin, which is already shifted by the margin
        // translate, so it is not an exact inverse of the earlier translate and rotate.
        if (this.rotationAngle % 360 != 0) {
            g.rotate(-1 * this.rotationAngle * 0.0174533);

        }

    }

    /**
     * On a tie it returns a; if a is NaN the comparison is false and b is returned.
     */
    private static float min(float a, float b) {
        return a <= b ? a : b;
    }

    /**
     * Same tie and NaN behavior as min, mirrored.
     */
    private static float max(float a, float b) {
        return a >= b ? a : b;
    }


    public final int getAustraliaPostFormatControlCode() {
        return this.australiaPostFormatControlCode;
    }

    /**
     * Any int is accepted; draw passes it to AustraliaPostSymbol only when that symbology is
     * selected.
     */
    public final void setAustraliaPostFormatControlCode(int value) {
        this.australiaPostFormatControlCode = value;
    }


    /**
     * Default 11; declared after the methods but initialized with the other fields before the
     * constructor body runs.
     */
    private int australiaPostFormatControlCode = 11;
}
