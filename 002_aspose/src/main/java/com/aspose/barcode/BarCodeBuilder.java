/*
 * Holds every setting for one barcode in mutable fields with defaults: symbology, code text,
 * colours, fonts, sizes, margins, captions and per-symbology options. Each rendering path (image
 * getters and the save overloads) first runs prepareBarCode, which has SymbologyFactory build a
 * fresh renderer from this builder and picks the active caption by license state, then asks that
 * renderer for a bitmap. Most setters store values as given, some reject null or negative input
 * with BarCodeException, and a few clamp or normalise. The public AWT Color and Font accessors
 * convert to and from the internal ColorValue and TextFont held by the fields.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.IDisposable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Represents a barcode and provides a set of properties and methods
 * used to build its image.
 */
public class BarCodeBuilder implements IBarCodeControl, IDisposable {

    /**
     * Shared static black; each caption below is handed defaultColor.copy() rather than this field
     * itself.
     */
    private static final com.aspose.barcode.internal.bitmap.ColorValue defaultColor
            = com.aspose.barcode.internal.bitmap.ColorValue.getBlack().copy();
    /**
     * Read by createGenerator, which passes it to SymbologyFactory.create to choose the renderer
     * on every render.
     */
    private long symbologyType = 64L;
    /**
     * Null until the first render; prepareBarCode replaces it on every render call.
     */
    private BarCodeRenderer generator;
    /**
     * codeText and display2DText start equal; setCodeText keeps them in step, while
     * setBinaryCodeText changes only codeText.
     */
    private String codeText = "0123456789";
    private String display2DText = "0123456789";
    private String lineSeparator = com.aspose.barcode.internal.ms.System.StringHelper.LINE_SEPARATOR;
    /**
     * The starting encoding depends on RuntimeSettings at construction time, so two builders
     * created under different settings may start with different encodings.
     */
    private com.aspose.barcode.internal.config2.CharsetCodec codeTextEncoding = RuntimeSettings.isUtf8Preferred()
            ? com.aspose.barcode.internal.config2.CharsetCodec.getUtf8() : com.aspose.barcode.internal.config2.CharsetCodec.getDefault();
    private boolean enableEscape;
    private com.aspose.barcode.internal.render.TextFont codeTextFont = new com.aspose.barcode.internal.render.TextFont("Arial", 8.0f);
    private com.aspose.barcode.internal.bitmap.ColorValue codeTextColor = com.aspose.barcode.internal.bitmap.ColorValue.getBlack().copy();
    private int codeLocation = 1;
    private int codeTextAlignment = 1;
    private boolean autoSize = true;
    private float imageWidth = 100.0f;
    private float imageHeight = 60.0f;
    private float borderWidth = 0.6f;
    private com.aspose.barcode.internal.bitmap.ColorValue borderColor = com.aspose.barcode.internal.bitmap.ColorValue.getBlack().copy();
    private int borderDashStyle = 0;
    private boolean borderVisible;
    private short codabarStartSymbol = 65;
    private short codabarStopSymbol = 65;
    private int australiaPostFormatControlCode = 11;
    private int itf14BorderType = 2;
    private com.aspose.barcode.internal.bitmap.ColorValue foreColor = com.aspose.barcode.internal.bitmap.ColorValue.getBlack().copy();
    private com.aspose.barcode.internal.bitmap.ColorValue backColor = com.aspose.barcode.internal.bitmap.ColorValue.getWhite().copy();
    private int enableChecksum = 0;
    private boolean throwExceptionWhenCodeTextIncorrect;
    private int columns;
    private int rows;
    private int dataMatrixEncodeMode = 0;
    private int pdf417CompactionMode = 0;
    private boolean pdf417Truncate;
    private int pdf417ErrorLevel = 0;
    /**
     * Starts at 0, a value setMacroPdf417SegmentsCount never stores, because that setter maps
     * anything not above zero to -1.
     */
    private int macroPdf417SegmentsCount;
    private int macroPdf417SegmentID;
    /**
     * Starts at -1, the same value setMacroPdf417FileID stores for any negative input.
     */
    private int macroPdf417FileID = -1;
    private float xDimension = 0.6f;
    private float yDimension = 2.0f;
    private float barHeight = 15.0f;
    private float aspectRatio;
    private float postnetShortBarHeight = 5.0f;
    private float planetShortBarHeight = 5.0f;
    private float wideNarrowRatio = 3.0f;
    private float codeTextSpace = 1.0f;
    private float supplementSpace = 4.0f;
    private String supplementData = "";
    private String printerName = "";
    private int imageQuality = 0;
    private int qrErrorLevel = 0;
    private int qrEncodeMode = 0;
    /**
     * Default 23 lies inside the 5 to 95 range that setAztectErrorLevel clamps to.
     */
    private int aztecErrorLevel = 23;
    private int textRenderingHint = 0;
    private boolean alwaysShowChecksum;
    /**
     * The active caption; selectCaption points it at evaluationCaption or captionAbove on each
     * render, so this separate initial object is used only before the first render.
     */
    private Caption caption = new Caption("Aspose Demo", false, 0, 0.0f,
            defaultColor.copy(), new com.aspose.barcode.internal.render.TextFont("Arial", 8.0f));
    private Caption evaluationCaption = new Caption("Aspose", true, 0, 0.0f,
            defaultColor.copy(), new com.aspose.barcode.internal.render.TextFont("Arial", 8.0f));
    private Caption captionAbove = new Caption("Aspose Demo", false, 0, 0.0f,
            defaultColor.copy(), new com.aspose.barcode.internal.render.TextFont("Arial", 8.0f));
    private Caption captionBelow = new Caption("", false, 0, 0.0f,
            defaultColor.copy(), new com.aspose.barcode.internal.render.TextFont("Arial", 8.0f));
    /**
     * Kept strictly between -360 and 360 by setRotationAngleF.
     */
    private float rotationAngle;
    private int graphicsUnit = 6;
    private Resolution resolution = new Resolution(96.0f, 96.0f, 0);
    private MarginsF margins = new MarginsF(4.0f, 4.0f, 1.0f, 1.0f);

    /**
     * Compares the LicenseManager state with LICENSED; any other state, evaluation included, gives
     * false.
     */
    public static boolean isLicensed() {
        return com.aspose.barcode.internal.licensing.LicenseManager.getState()
                == com.aspose.barcode.internal.licensing.LicenseState.LICENSED;
    }

    /**
     * Returns whichever caption selectCaption last chose, or the initial caption object if nothing
     * has been rendered yet.
     */
    Caption getActiveCaption() {
        return caption;
    }

    /**
     * Null before the first render call; afterwards the renderer built by the latest
     * prepareBarCode.
     */
    BarCodeRenderer getGenerator() {
        return generator;
    }

    @Override
    public long getSymbologyType() {
        return symbologyType;
    }

    @Override
    public void setSymbologyType(long value) {
        // Nothing else depends on the change here, because the renderer is rebuilt from
        // getSymbologyType on the next render anyway.
        if (value == symbologyType) {
            return;
        }

        symbologyType = value;
    }

    @Override
    public String getCodeText() {
        return codeText;
    }

    @Override
    public void setCodeText(String value) {
        // Null and "" are rejected; a whitespace-only value passes this check, but
        // setDisplay2DText then stores "" for it.
        if (com.aspose.barcode.internal.ms.System.StringHelper.isNullOrEmpty(value)) {
            throw new BarCodeException("CodeText's length must be greater than zero.");
        }

        codeText = value;
        // Keeps the displayed text in step with the new code text, subject to its trimming and
        // 1000-character limit.
        setDisplay2DText(value);
    }

    /**
     * Builds codeText one char per byte, leaving display2DText unchanged; null or empty input
     * throws before the old text is cleared.
     */
    public void setBinaryCodeText(byte[] codeText) {
        if ((codeText == null) || (codeText.length == 0)) {
            throw new BarCodeException("CodeText's lengh should be greater than zero");
        }

        this.codeText = "";
        for (byte b : codeText) {
            // Masking with 0xFF maps each signed byte to 0..255, so byte -1 becomes char 255
            // instead of the sign-extended 0xFFFF.
            this.codeText = com.aspose.barcode.internal.ms.System.StringHelper.append(this.codeText, (char) (b & 0xFF));
        }
    }

    @Override
    public String getDisplay2DText() {
        return display2DText;
    }

    @Override
    public void setDisplay2DText(String value) {
        // Null, empty or all-whitespace input gives "", because the check looks at the trimmed
        // length.
        if (value == null || com.aspose.barcode.internal.ms.System.StringHelper.trim(value).length() == 0) {
            display2DText = "";
        } else {
            int MAX_CODETEXT_LENGTH = 1000;

            // Longer values are cut to the first 1000 chars, e.g. a 1500-char value keeps chars 0
            // to 999.
            display2DText = value.length() > MAX_CODETEXT_LENGTH
                    ? com.aspose.barcode.internal.ms.System.StringHelper.substring(value, 0, MAX_CODETEXT_LENGTH)
                    : value;
        }
    }

    com.aspose.barcode.internal.config2.CharsetCodec getCodeTextEncodingValue() {
        return codeTextEncoding;
    }

    /**
     * Unwraps the Charset held by the internal codec.
     */
    public Charset getCodeTextEncoding() {
        return getCodeTextEncodingValue().charset;
    }

    void setCodeTextEncodingValue(com.aspose.barcode.internal.config2.CharsetCodec encoding) {
        // A null codec is ignored and the previous encoding stays.
        if (null == encoding) {
            return;
        }

        this.codeTextEncoding = encoding;
    }

    public void setCodeTextEncoding(Charset value) {
        // If fromCharset yields null, the null check in setCodeTextEncodingValue leaves the
        // current encoding in place.
        setCodeTextEncodingValue(com.aspose.barcode.internal.config2.CharsetCodec.fromCharset(value));
    }

    @Override
    public boolean getEnableEscape() {
        return enableEscape;
    }

    @Override
    public void setEnableEscape(boolean value) {
        enableEscape = value;
    }

    com.aspose.barcode.internal.render.TextFont getCodeTextFontValue() {
        return codeTextFont;
    }

    /** 001's renderers draw their code text in this font. */
    com.aspose.barcode.internal.render.TextFont getRenderingFont() {
        return getCodeTextFontValue();
    }

    @Override
    public Font getCodeTextFont() {
        return com.aspose.barcode.internal.render.TextFont.toFont(getCodeTextFontValue());
    }

    void setCodeTextFontValue(com.aspose.barcode.internal.render.TextFont font) {
        // A null font is ignored, so setCodeTextFont keeps the current font when fromFont yields
        // null.
        if (font != null) {
            codeTextFont = font;
        }
    }

    @Override
    public void setCodeTextFont(Font value) {
        setCodeTextFontValue(com.aspose.barcode.internal.render.TextFont.fromFont(value));
    }

    @Override
    public int getCodeTextAlignment() {
        return codeTextAlignment;
    }

    @Override
    public void setCodeTextAlignment(int value) {
        codeTextAlignment = value;
    }

    com.aspose.barcode.internal.bitmap.ColorValue getCodeTextColorValue() {
        return codeTextColor;
    }

    @Override
    public Color getCodeTextColor() {
        return com.aspose.barcode.internal.bitmap.ColorValue.toColor(getCodeTextColorValue());
    }

    void setCodeTextColorValue(com.aspose.barcode.internal.bitmap.ColorValue color) {
        // The field is never reassigned: the new colour is written into the existing object
        // through copyTo, and a null ColorValue makes this throw NullPointerException.
        color.copyTo(codeTextColor);
    }

    @Override
    public void setCodeTextColor(Color value) {
        setCodeTextColorValue(com.aspose.barcode.internal.bitmap.ColorValue.fromColor(value));
    }

    @Override
    public int getCodeLocation() {
        return codeLocation;
    }

    @Override
    public void setCodeLocation(int value) {
        codeLocation = value;
    }

    @Override
    public int getGraphicsUnit() {
        return graphicsUnit;
    }

    @Override
    public void setGraphicsUnit(int value) {
        graphicsUnit = value;
    }

    @Override
    public Resolution getResolution() {
        return resolution;
    }

    @Override
    public void setResolution(Resolution value) {
        // Null is rejected with BarCodeException rather than ignored.
        if (value != null) {
            resolution = value;
        } else {
            throw new BarCodeException("Resolution cannot not be null");
        }
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String value) {
        printerName = value;
    }

    @Override
    public int getImageQuality() {
        return imageQuality;
    }

    @Override
    public void setImageQuality(int value) {
        imageQuality = value;
    }

    @Override
    public int getTextRenderingHint() {
        return textRenderingHint;
    }

    @Override
    public void setTextRenderingHint(int value) {
        textRenderingHint = value;
    }

    @Override
    public boolean getAutoSize() {
        return autoSize;
    }

    @Override
    public void setAutoSize(boolean value) {
        autoSize = value;
    }

    @Override
    public float getImageWidth() {
        return imageWidth;
    }

    @Override
    public void setImageWidth(float value) {
        // Zero is accepted; only negative widths throw.
        if (value >= 0) {
            imageWidth = value;
        } else {
            throw new BarCodeException("Image width should not be a negative number");

        }
    }

    @Override
    public float getImageHeight() {
        return imageHeight;
    }

    @Override
    public void setImageHeight(float value) {
        if (value >= 0) {
            imageHeight = value;
        } else {
            throw new BarCodeException("Image Height should not be a negative number");
        }
    }

    @Override
    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void setBorderWidth(float value) {
        if (value >= 0) {
            borderWidth = value;
        } else {
            throw new BarCodeException("BorderWidth should not be less than zero");
        }
    }

    @Override
    public float getRotationAngleF() {
        return rotationAngle;
    }

    @Override
    public void setRotationAngleF(float value) {
        // Java float remainder keeps the sign of the dividend, so 450 becomes 90 and -450 becomes
        // -90.
        rotationAngle = value % 360;
    }

    @Override
    public Caption getCaptionAbove() {
        return captionAbove;
    }

    @Override
    public void setCaptionAbove(Caption value) {
        // Null does not clear the field; it hides the current caption above, and that object stays
        // in place.
        if (value != null) {
            captionAbove = value;
        } else {
            captionAbove.setVisible(false);
        }
    }

    @Override
    public Caption getCaptionBelow() {
        return captionBelow;
    }

    @Override
    public void setCaptionBelow(Caption value) {
        // Same null handling as setCaptionAbove: the existing caption below is hidden and kept.
        if (value != null) {
            captionBelow = value;
        } else {
            captionBelow.setVisible(false);
        }
    }

    @Override
    public float getxDimension() {
        return xDimension;
    }

    @Override
    public void setxDimension(float value) {
        // Strictly positive; zero throws, unlike image width, which accepts zero.
        if (value > 0) {
            xDimension = value;
        } else {
            throw new BarCodeException("xDimension should be greater than zero");
        }
    }

    @Override
    public float getyDimension() {
        return yDimension;
    }

    @Override
    public void setyDimension(float value) {
        if (value > 0) {
            yDimension = value;
        } else {
            throw new BarCodeException("yDimension should be greater than zero");
        }
    }

    @Override
    public float getBarHeight() {
        return barHeight;
    }

    @Override
    public void setBarHeight(float value) {
        if (value > 0) {
            barHeight = value;
        } else {
            throw new BarCodeException("BarHeight should be greater than zero");
        }
    }

    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    @Override
    public MarginsF getMargins() {
        return margins;
    }

    public void setMargins(MarginsF value) {
        if (value != null) {
            // All four sides are checked before the field changes, so a rejected value leaves the
            // old margins; zero is allowed.
            if ((value.getLeft() < 0)
                    || (value.getRight() < 0)
                    || (value.getTop() < 0)
                    || (value.getBottom() < 0)) {
                throw new BarCodeException("Margin value cannot be less than zero");
            }

            margins = value;
        } else {
            throw new BarCodeException("Margins cannot be null");
        }
    }

    @Override
    public float getSupplementSpace() {
        return supplementSpace;
    }

    @Override
    public void setSupplementSpace(float value) {
        if (value >= 0) {
            supplementSpace = value;
        } else {
            throw new BarCodeException("Supplement Space should not be less than zero");
        }
    }

    @Override
    public float getPostnetShortBarHeight() {
        return postnetShortBarHeight;
    }

    @Override
    public void setPostnetShortBarHeight(float value) {
        // Only negative values are rejected; zero and any positive value are stored.
        if (value < 0) {
            throw new BarCodeException("Postnet short bar height should between 1 millimeter and 1.5 milimeters.");
        }

        postnetShortBarHeight = value;
    }

    @Override
    public float getPlanetShortBarHeight() {
        return planetShortBarHeight;
    }

    @Override
    public void setPlanetShortBarHeight(float value) {
        // Only negative values are rejected; zero and any positive value are stored.
        if (value < 0) {
            throw new BarCodeException("Planet short bar height should between 1 millimeter and 1.5 milimeters.");
        }

        planetShortBarHeight = value;
    }

    @Override
    public float getCodeTextSpace() {
        return codeTextSpace;
    }

    @Override
    public void setCodeTextSpace(float value) {
        if (value >= 0) {
            codeTextSpace = value;
        } else {
            throw new BarCodeException("CodeTextSpace should not be less than zero");
        }
    }

    /**
     * Renders a fresh bitmap on every call via renderBarCodeImage, rebuilding the renderer each
     * time.
     */
    com.aspose.barcode.internal.bitmap.Bitmap getBarCodeBitmap() {
        return renderBarCodeImage();
    }

    @Override
    public BufferedImage getBarCodeImage() {
        return com.aspose.barcode.internal.bitmap.Bitmap.toBufferedImage(getBarCodeBitmap());
    }

    @Override
    public boolean getBorderVisible() {
        return borderVisible;
    }

    @Override
    public void setBorderVisible(boolean value) {
        borderVisible = value;
    }

    com.aspose.barcode.internal.bitmap.ColorValue getBorderColorValue() {
        return borderColor;
    }

    @Override
    public Color getBorderColor() {
        return com.aspose.barcode.internal.bitmap.ColorValue.toColor(getBorderColorValue());
    }

    void setBorderColorValue(com.aspose.barcode.internal.bitmap.ColorValue color) {
        // Writes into the existing border colour object with copyTo instead of replacing the
        // field.
        color.copyTo(borderColor);
    }

    @Override
    public void setBorderColor(Color value) {
        setBorderColorValue(com.aspose.barcode.internal.bitmap.ColorValue.fromColor(value));
    }

    @Override
    public int getBorderDashStyle() {
        return borderDashStyle;
    }

    @Override
    public void setBorderDashStyle(int value) {
        borderDashStyle = value;
    }

    @Override
    public short getCodabarStartSymbol() {
        return codabarStartSymbol;
    }

    @Override
    public void setCodabarStartSymbol(short value) {
        codabarStartSymbol = value;
    }

    @Override
    public short getCodabarStopSymbol() {
        return codabarStopSymbol;
    }

    @Override
    public void setCodabarStopSymbol(short value) {
        codabarStopSymbol = value;
    }

    @Override
    public int getAustraliaPostFormatControlCode() {
        return australiaPostFormatControlCode;
    }

    @Override
    public void setAustraliaPostFormatControlCode(int value) {
        australiaPostFormatControlCode = value;
    }

    public int getITF14BorderType() {
        return itf14BorderType;
    }

    public void setITF14BorderType(int value) {
        itf14BorderType = value;
    }

    com.aspose.barcode.internal.bitmap.ColorValue getForeColorValue() {
        return foreColor;
    }

    @Override
    public Color getForeColor() {
        return com.aspose.barcode.internal.bitmap.ColorValue.toColor(getForeColorValue());
    }

    void setForeColorValue(com.aspose.barcode.internal.bitmap.ColorValue color) {
        // Writes into the existing fore colour object with copyTo instead of replacing the field.
        color.copyTo(foreColor);
    }

    @Override
    public void setForeColor(Color value) {
        setForeColorValue(com.aspose.barcode.internal.bitmap.ColorValue.fromColor(value));
    }

    com.aspose.barcode.internal.bitmap.ColorValue getBackColorValue() {
        return backColor;
    }

    @Override
    public Color getBackColor() {
        return com.aspose.barcode.internal.bitmap.ColorValue.toColor(getBackColorValue());
    }

    void setBackColorValue(com.aspose.barcode.internal.bitmap.ColorValue color) {
        // Writes into the existing back colour object with copyTo instead of replacing the field.
        color.copyTo(backColor);
    }

    @Override
    public void setBackColor(Color value) {
        setBackColorValue(com.aspose.barcode.internal.bitmap.ColorValue.fromColor(value));
    }

    @Override
    public int getEnableChecksum() {
        return enableChecksum;
    }

    @Override
    public void setEnableChecksum(int value) {
        enableChecksum = value;
    }

    public boolean getThrowExceptionWhenCodeTextIncorrect() {
        return throwExceptionWhenCodeTextIncorrect;
    }

    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) {
        throwExceptionWhenCodeTextIncorrect = value;
    }

    @Override
    public int getColumns() {
        return columns;
    }

    @Override
    public void setColumns(int value) {
        columns = value;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }

    public int getDataMatrixEncodeMode() {
        return dataMatrixEncodeMode;
    }

    public void setDataMatrixEncodeMode(int value) {
        dataMatrixEncodeMode = value;
    }

    @Override
    public int getPdf417CompactionMode() {
        return pdf417CompactionMode;
    }

    @Override
    public void setPdf417CompactionMode(int value) {
        pdf417CompactionMode = value;
    }

    @Override
    public boolean getPdf417Truncate() {
        return pdf417Truncate;
    }

    @Override
    public void setPdf417Truncate(boolean value) {
        pdf417Truncate = value;
    }

    @Override
    public int getPdf417ErrorLevel() {
        return pdf417ErrorLevel;
    }

    @Override
    public void setPdf417ErrorLevel(int value) {
        pdf417ErrorLevel = value;
    }

    public int getMacroPdf417SegmentsCount() {
        return this.macroPdf417SegmentsCount;
    }

    public void setMacroPdf417SegmentsCount(int value) {
        // Any value not above zero becomes -1, so 0 gives -1 and 3 gives 3.
        this.macroPdf417SegmentsCount = value > 0 ? value : -1;
    }

    public int getMacroPdf417SegmentID() {
        return this.macroPdf417SegmentID;
    }

    public void setMacroPdf417SegmentID(int value) {
        // A negative ID is ignored and the previous ID stays.
        if (value >= 0) {
            this.macroPdf417SegmentID = value;
        }
    }

    public int getMacroPdf417FileID() {
        return this.macroPdf417FileID;
    }

    public void setMacroPdf417FileID(int value) {
        // Any negative value is stored as -1, so -5 gives -1 and 0 stays 0.
        this.macroPdf417FileID = value >= 0 ? value : -1;
    }

    @Override
    public float getWideNarrowRatio() {
        return wideNarrowRatio;
    }

    @Override
    public void setWideNarrowRatio(float value) {
        // Zero is rejected along with negatives; only strictly positive ratios are stored.
        if (value > 0) {
            wideNarrowRatio = value;
        } else {
            throw new BarCodeException("WideNarrowRatio could not be less than zero");
        }
    }

    @Override
    public String getSupplementData() {
        return supplementData;
    }

    @Override
    public void setSupplementData(String value) {
        // Null becomes ""; any other value is stored trimmed, so " 12 " is stored as "12".
        supplementData = value == null ? "" : com.aspose.barcode.internal.ms.System.StringHelper.trim(value);
    }

    public int getQRErrorLevel() {
        return qrErrorLevel;
    }

    public void setQRErrorLevel(int value) {
        qrErrorLevel = value;
    }

    public int getQREncodeMode() {
        return qrEncodeMode;
    }

    public void setQREncodeMode(int value) {
        qrEncodeMode = value;
    }

    public int getAztectErrorLevel() {
        return aztecErrorLevel;
    }

    public void setAztectErrorLevel(int value) {
        int MIN_PERCENT = 5;
        int MAX_PERCENT = 95;

        // Clamps to 5..95: 3 gives 5, 50 stays 50 and 120 gives 95.
        if (value <= MIN_PERCENT) {
            aztecErrorLevel = MIN_PERCENT;
        } else if (value >= MAX_PERCENT) {
            aztecErrorLevel = MAX_PERCENT;
        } else {
            aztecErrorLevel = value;
        }
    }

    public boolean getAlwaysShowChecksum() {
        return alwaysShowChecksum;
    }

    public void setAlwaysShowChecksum(boolean value) {
        alwaysShowChecksum = value;
    }

    /**
     * Called on every render; in the EVALUATION license state the evaluation caption becomes
     * active, otherwise captionAbove does.
     */
    void selectCaption() {
        if (com.aspose.barcode.internal.licensing.LicenseManager.getState()
                == com.aspose.barcode.internal.licensing.LicenseState.EVALUATION) {
            caption = evaluationCaption;
        } else {
            caption = captionAbove;
        }
    }

    /**
     * Leaves every field at its default, including code text "0123456789".
     */
    public BarCodeBuilder() {
    }

    /**
     * Creates new barcode builder and sets the code text.
     *
     * @param codeText The barcode code text
     */
    public BarCodeBuilder(String codeText) {
        // Goes through setCodeText, so a null or empty argument throws and display2DText is set as
        // well.
        setCodeText(codeText);
    }

    /**
     * Creates new barcode builder and sets the code text and symbology type.
     *
     * @param codeText The barcode code text
     * @param type The barcode <code>Symbology</code>
     */
    public BarCodeBuilder(String codeText, long type) {
        setCodeText(codeText);
        // Code text is validated first, so an invalid text throws before the symbology is stored.
        setSymbologyType(type);
    }

    /**
     * Releases all resources used by the BarCodeBuilder instance
     *
     * @param disposing true if the resources held by the BarCodeBuilder will be
     * disposed
     */
    protected void dispose(boolean disposing) {
        // The null checks make a second dispose call skip the font and captions already released
        // and nulled.
        if (getCodeTextFontValue() != null) {
            codeTextFont.dispose();
            codeTextFont = null;
        }

        if (caption != null) {
            caption.dispose();
            caption = null;
        }

        if (captionBelow != null) {
            captionBelow.dispose();
            captionBelow = null;
        }

        if (evaluationCaption != null) {
            evaluationCaption.dispose();
            evaluationCaption = null;
        }

        if (captionAbove != null) {
            captionAbove.dispose();
            captionAbove = null;
        }

        // The renderer is not disposed or nulled here; it gets the same onPrepare call
        // createGenerator makes before replacing it.
        if (generator != null) {
            generator.onPrepare();
        }
    }

    /**
     * Releases all resources used by the BarCodeBuilder instance
     */
    @Override
    public void dispose() {
        dispose(true);
        // Runs after dispose(true) has released the fonts and captions.
        com.aspose.barcode.internal.core.MemoryHelper.suppressFinalize(this);
    }

    com.aspose.barcode.internal.bitmap.Bitmap renderBarCodeImage() {
        // Rebuilds the renderer and picks the caption before drawing, so setting changes made
        // since the last render take effect.
        prepareBarCode();
        return getGenerator().renderToBitmap();
    }

    /**
     * Creates instance of <code>BufferedImage</code> with barcode image rotated
     * according to <code>RotationAngle</code> property.
     *
     * @return The instance of <code>BufferedImage</code>
     */
    public BufferedImage generateBarCodeImage() {
        return com.aspose.barcode.internal.bitmap.Bitmap.toBufferedImage(renderBarCodeImage());
    }

    private void createGenerator() {
        // The old renderer gets onPrepare before the reference is replaced.
        if (generator != null) {
            generator.onPrepare();
        }

        // The factory receives this builder, so the renderer it returns draws from the builder's
        // current settings.
        generator = SymbologyFactory.create(getSymbologyType(), this);
    }

    private void prepareBarCode() {
        // The renderer is created before the caption is chosen, and both happen on every render.
        createGenerator();
        selectCaption();
    }

    /**
     * Rotates the barcode image by 90 degrees
     */
    @Override
    public void rotate() {
        int CLOCKWISE = 0;
        int BASIC_ANGLE = 90;

        // Direction 0 makes the overload with a direction add the angle, so each call raises the
        // angle by 90, e.g. 300 becomes 390 and is stored as 30.
        rotate(CLOCKWISE, BASIC_ANGLE);
    }

    /**
     * Rotates the barcode image by the given number of degrees
     *
     * @param angle Number of degrees to rotate
     */
    @Override
    public void rotate(float angle) {
        rotate(0, angle);
    }

    /**
     * Rotates the barcode image by the given number of degrees in given direction
     *
     * @param direction Rotation direction; 0 adds the angle, any other value subtracts it
     * @param angle Rotation angle
     */
    @Override
    public void rotate(int direction, float angle) {
        if (direction == 0) {
            // The sum passes through setRotationAngleF, so 350 plus 20 is stored as 10.
            setRotationAngleF(getRotationAngleF() + angle);
        } else {
            // Any nonzero direction subtracts: 0 minus 90 is stored as -90, not 270.
            setRotationAngleF(getRotationAngleF() - angle);
        }
    }

    com.aspose.barcode.internal.bitmap.Bitmap renderOnlyBarCodeImage() {
        prepareBarCode();
        int DEFAULT_SCALE_FACTOR = 1;
        // Scale 1 is passed to renderScaled, the same call getOnlyBarCodeImage(int) makes with the
        // caller's factor.
        return getGenerator().renderScaled(DEFAULT_SCALE_FACTOR);
    }

    /**
     * Returns an image of only barcode in default scale.
     *
     * @return The instance of <code>BufferedImage</code>
     */
    public BufferedImage getOnlyBarCodeImage() {
        return com.aspose.barcode.internal.bitmap.Bitmap.toBufferedImage(renderOnlyBarCodeImage());
    }

    com.aspose.barcode.internal.bitmap.Bitmap renderBarCodeScaled(int scale) {
        prepareBarCode();
        return getGenerator().renderScaled(scale);
    }

    /**
     * Returns an image of only barcode in specified scale factor.
     *
     * @param scaleFactor The barcode image scale factor
     * @return The instance of <code>BufferedImage</code>
     */
    public BufferedImage getOnlyBarCodeImage(int scaleFactor) {
        return com.aspose.barcode.internal.bitmap.Bitmap.toBufferedImage(renderBarCodeScaled(scaleFactor));
    }

    com.aspose.barcode.internal.bitmap.Bitmap renderBarCodeInArea(com.aspose.barcode.internal.bitmap.Size area, boolean allowSpaceAround) {
        prepareBarCode();
        // allowSpaceAround is passed to renderCustomSize unchanged.
        return getGenerator().renderCustomSize(area, allowSpaceAround);
    }

    /**
     * Returns an image with custom size.
     *
     * @param customBarCodeSize The size of the barcode image
     * @param allowSpaceAround If set to false the barcode will be stretched to
     * image without space around
     * @return The instance of <code>BufferedImage</code> which was rendered
     */
    public BufferedImage getCustomSizeBarCodeImage(Dimension customBarCodeSize, boolean allowSpaceAround) {
        return com.aspose.barcode.internal.bitmap.Bitmap.toBufferedImage(renderBarCodeInArea(com.aspose.barcode.internal.bitmap.Size.fromDimension(customBarCodeSize), allowSpaceAround));
    }

    void writeImage(com.aspose.barcode.internal.io2.InputSource output, ImageFormat format) {
        // Renders a fresh bitmap and disposes it in finally, so it is released even if saving
        // throws.
        com.aspose.barcode.internal.bitmap.Bitmap bitmap = getBarCodeBitmap();
        try {
            bitmap.saveToStream(output, format);
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    /**
     * Saves the barcode image to specified stream in provided format.
     *
     * @param stream the stream to save barcode image
     * @param format the barcode image format
     */
    @Override
    public void save(final OutputStream stream, final ImageFormat format) {
        // The stream is wrapped by OutputStreamRunner; rendering happens only when the action's
        // write callback runs, and that callback saves through writeImage.
        com.aspose.barcode.internal.io.OutputStreamRunner.run(new com.aspose.barcode.internal.io.OutputStreamAction(stream) {
            @Override
            public void write(com.aspose.barcode.internal.io2.InputSource output) {
                writeImage(output, format);
            }
        });
    }

    void writeImageByIndex(com.aspose.barcode.internal.io2.InputSource output, int index) {
        ImageFormat png = ImageFormat.getPng();
        // Unknown indexes match no case and keep the PNG default, so index 7 saves as PNG.
        switch (index) {
            case BarCodeImageFormat.Bmp:
                png = ImageFormat.getBmp();
                break;
            case BarCodeImageFormat.Gif:
                png = ImageFormat.getGif();
                break;
            case BarCodeImageFormat.Jpeg:
                png = ImageFormat.getJpeg();
                break;
            case BarCodeImageFormat.Png:
                png = ImageFormat.getPng();
                break;
            case BarCodeImageFormat.Tiff:
                png = ImageFormat.getTiff();
                break;
        }

        writeImage(output, png);
    }

    /**
     * Saves the barcode image to specified stream in provided format
     *
     * @param stream Stream to save barcode image
     * @param format Barcode image format
     */
    public void save(final OutputStream stream, final int format) {
        // Same wrapping as the ImageFormat overload, with the int code resolved by
        // writeImageByIndex inside the callback.
        com.aspose.barcode.internal.io.OutputStreamRunner.run(new com.aspose.barcode.internal.io.OutputStreamAction(stream) {
            @Override
            public void write(com.aspose.barcode.internal.io2.InputSource output) {
                writeImageByIndex(output, format);
            }
        });
    }

    /**
     * Saves the barcode image under the specified file name.
     *
     * @param filename A string that contains the name of the file to which to
     * save the image.
     */
    @Override
    public void save(String filename) {
        // No format is passed, so the choice is left to Bitmap.saveToFile; the bitmap is disposed
        // in finally.
        com.aspose.barcode.internal.bitmap.Bitmap bitmap = getBarCodeBitmap();
        try {
            bitmap.saveToFile(filename);
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    /**
     * Saves the barcode image to the specified file in specified format
     *
     * @param filename Path to file under which to save the image
     * @param format Barcode image format
     */
    @Override
    public void save(String filename, ImageFormat format) {
        // Renders, saves in the given format, and disposes the bitmap even if saving throws.
        com.aspose.barcode.internal.bitmap.Bitmap bitmap = getBarCodeBitmap();
        try {
            bitmap.saveToPath(filename, format);
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    /**
     * Saves the barcode image to the specified file in specified format
     *
     * @param filename Path to file under which to save the image
     * @param format Barcode image format
     */
    public void save(String filename, int format) {
        ImageFormat png = ImageFormat.getPng();

        // Same mapping as writeImageByIndex: codes outside Bmp to Tiff fall back to PNG, and the
        // format is resolved before any rendering.
        switch (format) {
            case BarCodeImageFormat.Bmp:
                png = ImageFormat.getBmp();
                break;
            case BarCodeImageFormat.Gif:
                png = ImageFormat.getGif();
                break;
            case BarCodeImageFormat.Jpeg:
                png = ImageFormat.getJpeg();
                break;
            case BarCodeImageFormat.Png:
                png = ImageFormat.getPng();
                break;
            case BarCodeImageFormat.Tiff:
                png = ImageFormat.getTiff();
                break;
        }

        // Rendering happens only after the format is chosen, and the bitmap is disposed in
        // finally.
        com.aspose.barcode.internal.bitmap.Bitmap bitmap = getBarCodeBitmap();
        try {
            bitmap.saveToPath(filename, png);
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    /**
     * Returns "BarCode:" followed by the symbology name, ":" and the code text
     *
     * @return String representation of current object
     */
    @Override
    public String toString() {
        // The symbology name comes from EnumRegistry for the stored type value, giving "BarCode:"
        // + name + ":" + codeText.
        return com.aspose.barcode.internal.ms.System.StringHelper.concat(
                new String[]{
                    "BarCode:",
                    com.aspose.barcode.internal.enums.EnumRegistry.getName(Symbology.class, getSymbologyType()),
                    ":", getCodeText()
                });
    }
}
