package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.RenderBitmap;
import com.aspose.barcode.internal.drawing.RenderColor;
import com.aspose.barcode.internal.drawing.RenderFont;
import com.aspose.barcode.internal.drawing.RenderSize;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.io.ImageTarget;
import com.aspose.barcode.internal.licensing.LicenseHelper;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.ms.System.FinalizerUtil;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.System.StringUtil;
import com.aspose.barcode.internal.streams.ActionRunner;
import com.aspose.barcode.internal.streams.StreamAction;
import com.aspose.barcode.internal.encoding2.Encoding;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class BarCodeBuilder implements IBarCodeControl, IDisposable {
    private static final RenderColor defaultColor = RenderColor.newBuilder().build();

    public static boolean isLicensed() {
        // True only in the LICENSED state; demo and any other state give false.
        return LicenseHelper.getLicenseState() == LicenseState.LICENSED;
    }

    Caption getActiveCaption() {
        return activeCaption;
    }

    private boolean enableEscape;
    private boolean borderVisible;
    private int columns;
    private int rows;
    private boolean pdf417Truncate;
    private boolean alwaysShowChecksum;

    private long symbologyType = 64;

    private BarCodeBase generator;
    private String codeText = "0123456789";
    private String display2DText = "0123456789";

    private String fallbackText = StringUtil.EMPTY;

    /**
     * UTF-8 when the platform flag asks for it, otherwise the platform default encoding.
     */
    private Encoding codeTextEncoding =
            PlatformInfo.useUtf8Encoding() ? Encoding.getUtf8() : Encoding.getDefault();

    private RenderColor codeTextColor = RenderColor.newBuilder().build();

    private RenderColor foreColor = RenderColor.newBuilder().build();
    private RenderColor backColor = RenderColor.newDefaultBuilder().build();

    private RenderColor borderColor = RenderColor.newBuilder().build();
    private int codeLocation = 1;
    private int codeTextAlignment = Alignment.Left;
    private boolean autoSize = true;
    private int borderDashStyle = 0;
    private short codabarStartSymbol = ((short) 'A');
    private short codabarStopSymbol = ((short) 'A');

    private int australiaPostFormatControlCode = AustraliaPostFormatControlCode.Standard;
    private int enableChecksum = 0;
    private boolean throwExceptionWhenCodeTextIncorrect;
    private int dataMatrixEncodeMode = 0;
    private int pdf417CompactionMode = 0;
    private int pdf417ErrorLevel = 0;
    private float wideNarrowRatio = 3;
    private String supplementData = "";
    private String printerName = "";
    private int imageQuality = 0;
    private int qrErrorLevel = 0;
    private int qrEncodeMode = 0;
    private int aztecErrorLevel = 23;
    private int itf14BorderType = 2;
    private int macroPdf417SegmentsCount;
    private int macroPdf417SegmentID;
    private int macroPdf417FileID = -1;

    private float imageWidth = 1 * 100.0f;
    private float imageHeight = 60.0f;
    private float borderWidth = 0.6f;
    private float xDimension = 0.6f;
    private float yDimension = 2.0f;
    private float barHeight = 15.0f;
    private float aspectRatio;
    private float postnetShortBarHeight = 5.0f;
    private float planetShortBarHeight = 5.0f;
    private float codeTextSpace = 1.0f;
    private float supplementSpace = 4.0f;
    private RenderFont codeTextFont = new RenderFont("Arial", 8.0f);
    private MarginsF margins = new MarginsF(4.0f, 4.0f, 1.0f, 1.0f);
    private int textRenderingHint = 0;
    private Caption activeCaption =
            new Caption("Contoso Demo", false, 0, 0, defaultColor.build(), new RenderFont("Arial", 8.0f));
    private Caption demoCaption =
            new Caption("Contoso", true, 0, 0, defaultColor.build(), new RenderFont("Arial", 8.0f));
    private Caption captionAbove = new Caption("Contoso Demo", false, 0, 0, defaultColor.build(), new RenderFont("Arial", 8.0f));
    private Caption captionBelow = new Caption("", false, 0, 0, defaultColor.build(), new RenderFont("Arial", 8.0f));
    private float rotationAngleF;

    private int graphicsUnit = 6;
    private Resolution resolution = new Resolution(96, 96, 0);

    BarCodeBase getGenerator()
    {
        return this.generator;
    }

    /**
     * Gets or sets the type of the SymbologyType.
     */
    public long getSymbologyType()
    {
        return symbologyType;
    }

    public void setSymbologyType(long value)
    {
        if (value == symbologyType) {
            return;
        }
        symbologyType = value;
    }

    /**
     * Gets or sets text to be encoded in barcode symbol.
     */
    public String getCodeText()
    {
        return codeText;
    }

    public void setCodeText(String value)
    {
        // Null and empty text are rejected. A valid value also becomes the display text, truncated
        // to 1000 chars.
        if (StringUtil.isNullOrEmpty(value)) {
            throw new BarCodeException("CodeText's length must be greater than zero.");
        }
        this.codeText = value;
        setDisplay2DText(value);
    }

    public void setBinaryCodeText(byte[] codeText) {
        if (codeText == null || codeText.length == 0) {
            throw new BarCodeException("CodeText's lengh should be greater than zero");
        }
        this.codeText = "";
        for (byte b : codeText) {
            // Masking with 0xFF maps each byte to a char in 0..255; without it a negative byte
            // such as (byte)0xE9 would sign-extend to 0xFFE9. Unlike setCodeText, this leaves the
            // display text unchanged.
            this.codeText = StringUtil.append(this.codeText, (char)(b & 0xFF));
        }
    }

    public String getDisplay2DText()
    {
        return display2DText;
    }

    public void setDisplay2DText(String value) {
        // Null, or text that normalizes to empty, stores "". The stored text itself is not
        // normalized. Text over 1000 chars keeps only the first 1000, e.g. 1500 chars store 1000.
        if (value == null || StringUtil.normalize(value).length() == 0) {
            display2DText = "";
        } else {
            display2DText = value.length() > 1000 ? StringUtil.substring(value, 0, 1000)
                    : value;
        }
    }

    Encoding getEncodingInternal() { return codeTextEncoding; }
    public Charset getCodeTextEncoding() { return Encoding.toCharset(getEncodingInternal()); }

    void setEncodingInternal(Encoding encoding) {
        // A null encoding is ignored and the current one kept.
        if (encoding == null) {
            return;
        }
        this.codeTextEncoding = encoding;
    }

    public void setCodeTextEncoding(Charset value) {
        setEncodingInternal(Encoding.getEncoding(value));
    }

    public boolean getEnableEscape() { return enableEscape; }
    public void setEnableEscape(boolean value)
    {
        enableEscape = value;
    }

    RenderFont getCodeTextFontInternal() {
        return codeTextFont;
    }

    /**
     * Gets or sets the CodeText's font.
     */
    public Font getCodeTextFont() {
        return RenderFont.toFont(getCodeTextFontInternal());
    }

    void setCodeTextFontInternal(RenderFont font) {
        // A null font is ignored and the current font kept.
        if (font != null) {
            this.codeTextFont = font;
        }
    }

    public void setCodeTextFont(Font value)
    {
        setCodeTextFontInternal(RenderFont.fromFont(value));
    }

    /**
     * Gets or sets the CodeText's color.
     */
    RenderColor getCodeTextColorInternal() {
        return codeTextColor;
    }

    public Color getCodeTextColor()
    {
        return RenderColor.toColor(getCodeTextColorInternal());
    }

    void setCodeTextColorInternal(RenderColor color) {
        // Copies into the existing color object instead of replacing the field, so the field keeps
        // referring to the same object.
        color.copyTo(codeTextColor);
    }

    public void setCodeTextColor(Color value)
    {
        setCodeTextColorInternal(RenderColor.fromColor(value));
    }

    /**
     * Gets or sets the location of the barcode text.
     */
    public int getCodeLocation()
    {
        return codeLocation;
    }

    public void setCodeLocation(int value)
    {
        codeLocation = value;
    }

    /**
     * Gets or sets the alignment of the code text.
     */
    public int getCodeTextAlignment()
    {
        return codeTextAlignment;
    }

    public void setCodeTextAlignment(int value)
    {
        codeTextAlignment = value;
    }

    /**
     * Gets or sets the rotation angle of the image.
     */
    public float getRotationAngleF()
    {
        return rotationAngleF;
    }

    /**
     * Java's % keeps the sign of the dividend, so stored angles lie strictly between -360 and 360:
     * 725 gives 5, and -450 gives -90.
     */
    public void setRotationAngleF(float value)
    {
        // reduces the angle modulo 360
        rotationAngleF = value % 360.0f;
    }

    public Caption getCaptionAbove()
    {
        return captionAbove;
    }

    public void setCaptionAbove(Caption value) {
        // A null argument hides the current caption instead of clearing the field, so the field
        // stays non-null until dispose.
        if (value != null) {
            captionAbove = value;
        } else {
            captionAbove.setVisible(false);
        }
    }

    public Caption getCaptionBelow() {
        return captionBelow;
    }

    public void setCaptionBelow(Caption value) {
        // Same null rule as setCaptionAbove: null hides the existing caption below.
        if (value != null) {
            captionBelow = value;
        } else {
            captionBelow.setVisible(false);
        }
    }

    /**
     * Gets or sets the unit of measurement for this object.
     */
    public int getGraphicsUnit()
    {
        return graphicsUnit;
    }

    public void setGraphicsUnit(int value)
    {
        graphicsUnit = value;
    }

    /**
     * Gets or sets draw resolution of barcode to render image.
     */
    public Resolution getResolution()
    {
        return this.resolution;
    }

    public void setResolution(Resolution value) {
        // Null throws, so the resolution field is never null.
        if (value != null) {
            resolution = value;
        } else {
            throw new BarCodeException("Resolution cannot not be null");
        }
    }

    /**
     * Gets or sets the PrinterName.
     */
    public String getPrinterName()
    {
        return printerName;
    }

    public void setPrinterName(String value)
    {
        printerName = value;
    }

    /**
     * Gets or sets the ImageQuality.
     */
    public int getImageQuality()
    {
        return imageQuality;
    }

    public void setImageQuality(int value)
    {
        imageQuality = value;
    }

    /**
     * Gets or sets the TextRenderingHint.
     */
    public int getTextRenderingHint()
    {
        return textRenderingHint;
    }

    public void setTextRenderingHint(int value)
    {
        textRenderingHint = value;
    }

    /**
     * Gets or sets a value indicating whether AutoSize for this object. Default is true.
     */
    public boolean getAutoSize()
    {
        return autoSize;
    }

    public void setAutoSize(boolean value)
    {
        autoSize = value;
    }

    /**
     * Gets or sets the width of the image.
     */
    public float getImageWidth()
    {
        return imageWidth;
    }

    public void setImageWidth(float value)
    {
        // Zero is accepted; only a negative width throws.
        if (value >= 0.0f) {
            imageWidth = value;
        } else {
            throw new BarCodeException("Image width should not be a negative number");
        }
    }

    /**
     * Gets or sets the height of the image.
     */
    public float getImageHeight()
    {
        return imageHeight;
    }

    public void setImageHeight(float value)
    {
        // Zero is accepted; only a negative height throws.
        if (value >= 0.0f) {
            imageHeight = value;
        } else {
            throw new BarCodeException("Image Height should not be a negative number");
        }
    }

    /**
     * Gets or sets the border's width around the barcode.
     */
    public float getBorderWidth()
    {
        return borderWidth;
    }

    public void setBorderWidth(float value)
    {
        if (value >= 0) {
            borderWidth = value;
        } else {
            throw new BarCodeException("BorderWidth should not be less than zero");
        }
    }

    /**
     * Gets or sets the X dimension of the barcode image.
     */
    public float getxDimension() {
        return xDimension;
    }

    public void setxDimension(float value)
    {
        // Zero is rejected here, unlike image width and height.
        if (value > 0.0f) {
            xDimension = value;
        } else {
            throw new BarCodeException("xDimension should be greater than zero");
        }
    }

    /**
     * Gets or sets the Y dimension of the barcode image.
     */
    public float getyDimension()
    {
        return yDimension;
    }

    public void setyDimension(float value)
    {
        // Must be strictly positive; zero throws.
        if (value > 0.0f) {
            yDimension = value;
        } else {
            throw new BarCodeException("yDimension should be greater than zero");
        }
    }

    /**
     * Gets or sets the Bar Height of the barcode.
     */
    public float getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(float value)
    {
        // Must be strictly positive; zero throws.
        if (value > 0.0f) {
            barHeight = value;
        } else {
            throw new BarCodeException("BarHeight should be greater than zero");
        }
    }

    /**
     * Gets or sets the aspect ratio of the image.
     */
    public float getAspectRatio()
    {
        return aspectRatio;
    }

    public void setAspectRatio(float value)
    {
        aspectRatio = value;
    }

    /**
     * Gets or sets the margins around the barcode.
     */
    public MarginsF getMargins()
    {
        return margins;
    }

    public void setMargins(MarginsF value) {
        if (value != null) {
            // Every side must be non-negative. A rejected value leaves the old margins in place.
            if (value.getLeft() < 0 || value.getRight() < 0 ||
                value.getTop() < 0 || value.getBottom() < 0)
            {
                throw new BarCodeException("Margin value cannot be less than zero");
            }
            margins = value;
        }
        else
        {
            throw new BarCodeException("Margins cannot be null");
        }
    }

    /**
     * Gets or sets the space between supplement data and the remainder of barcode.
     */
    public float getSupplementSpace()
    {
        return supplementSpace;
    }

    public void setSupplementSpace(float value)
    {
        if (value >= 0f) {
            supplementSpace = value;
        } else {
            throw new BarCodeException("Supplement Space should not be less than zero");
        }
    }

    /**
     * Gets or sets the short bar height of the POSTNET barcode symbology.
     */
    public float getPostnetShortBarHeight()
    {
        return postnetShortBarHeight;
    }

    public void setPostnetShortBarHeight(float value)
    {
        // Only negative heights throw; zero and any positive value are stored.
        if (value < 0.0f) {
            throw new BarCodeException("Postnet short bar height should between 1 millimeter and 1.5 milimeters.");
        }
        postnetShortBarHeight = value;
    }

    public float getPlanetShortBarHeight()
    {
        return planetShortBarHeight;
    }

    public void setPlanetShortBarHeight(float value)
    {
        // Only negative heights throw; zero and any positive value are stored.
        if (value < 0) {
            throw new BarCodeException("Planet short bar height should between 1 millimeter and 1.5 milimeters.");
        }
        planetShortBarHeight = value;
    }

    /**
     * Gets or sets the space between CodeText and the barcode image.
     */
    public float getCodeTextSpace()
    {
        return codeTextSpace;
    }

    public void setCodeTextSpace(float value)
    {
        if (value >= 0.0f) {
            codeTextSpace = value;
        } else {
            throw new BarCodeException("CodeTextSpace should not be less than zero");
        }
    }

    /*
     * Generates the barcode image
     */
    RenderBitmap renderImage() throws CloneNotSupportedException {
        return buildBarCodeBitmap();
    }


    public BufferedImage getBarCodeImage() throws CloneNotSupportedException {
        // Every call rebuilds the generator and renders afresh; nothing is cached between calls.
        return RenderBitmap.toBufferedImage(renderImage());
    }

    /**
     * Gets or sets a value indicating whether the BorderVisible is visible.
     */
    public boolean getBorderVisible()
    {
        return borderVisible;
    }

    public void setBorderVisible(boolean value)
    {
        borderVisible = value;
    }

    /**
     * Gets or sets the color of the Border around the barcode.
     */
    RenderColor getBorderColorInternal() {
        return borderColor;
    }

    public Color getBorderColor()
    {
        return RenderColor.toColor(getBorderColorInternal());
    }

    void setBorderColorInternal(RenderColor color) {
        // Same copy-in rule as the code text color: the border color field keeps its object.
        color.copyTo(borderColor);
    }

    public void setBorderColor(Color value)
    {
        setBorderColorInternal(RenderColor.fromColor(value));
    }

    /**
     * Gets or sets a value indicating the DashStyle of the Border Line.
     */
    public int getBorderDashStyle()
    {
        return borderDashStyle;
    }

    public void setBorderDashStyle(int value)
    {
        borderDashStyle = value;
    }

    /**
     * Gets or sets the Codabar StartSymbol. Default value is char "A".
     */
    public short getCodabarStartSymbol()
    {
        return codabarStartSymbol;
    }

    public void setCodabarStartSymbol(short value)
    {
        codabarStartSymbol = value;
    }

    /**
     * Gets or sets the Codabar StopSymbol. Default value is char "A".
     */
    public short getCodabarStopSymbol()
    {
        return codabarStopSymbol;
    }

    public void setCodabarStopSymbol(short value)
    {
        codabarStopSymbol = value;
    }

    /**
     * Gets or sets the AustraliaPost FormatControlCode. Default value is AustraliaPostFormatControlCode.Standard.
     */
    public int getAustraliaPostFormatControlCode()
    {
        return australiaPostFormatControlCode;
    }

    public void setAustraliaPostFormatControlCode(int value)
    {
        australiaPostFormatControlCode = value;
    }

    public int getITF14BorderType()
    {
        return itf14BorderType;
    }

    public void setITF14BorderType(int value)
    {
        itf14BorderType = value;
    }

    /**
     * Gets or sets the color which is used for the barcode image.
     */
    RenderColor getForeColorInternal() { return foreColor; }

    public Color getForeColor()
    {
        return RenderColor.toColor(getForeColorInternal());
    }

    void setForeColorInternal(RenderColor color) {
        // Same copy-in rule; the fore color field keeps its object.
        color.copyTo(foreColor);
    }

    public void setForeColor(Color value)
    {
        setForeColorInternal(RenderColor.fromColor(value));
    }

    /**
     * Gets or sets the color used in the backcolor of the image.
     */
    RenderColor getBackColorInternal() { return backColor; }

    public Color getBackColor()
    {
        return RenderColor.toColor(getBackColorInternal());
    }

    void setBackColorInternal(RenderColor color) {
        // Same copy-in rule; the back color field keeps its object.
        color.copyTo(backColor);
    }

    public void setBackColor(Color value)
    {
        setBackColorInternal(RenderColor.fromColor(value));
    }

    /**
     * Gets or sets a value whether to append Checksum(Check digit) to it's code(data).
     */
    public int getEnableChecksum()
    {
        return enableChecksum;
    }

    public void setEnableChecksum(int value)
    {
        enableChecksum = value;
    }

    /**
     * Gets or sets whether to throw an exception when CodeText is incorrect. Default value is false.
     */
    public boolean getThrowExceptionWhenCodeTextIncorrect()
    {
        return throwExceptionWhenCodeTextIncorrect;
    }

    public void setThrowExceptionWhenCodeTextIncorrect(boolean value)
    {
        throwExceptionWhenCodeTextIncorrect = value;
    }

    /**
     * Gets or sets the columns count.
     */
    public int getColumns()
    {
        return columns;
    }

    public void setColumns(int value)
    {
        columns = value;
    }

    /**
     * Gets or sets the rows count.
     */
    public int getRows()
    {
        return rows;
    }

    public void setRows(int value)
    {
        rows = value;
    }

    public int getDataMatrixEncodeMode()
    {
        return dataMatrixEncodeMode;
    }

    public void setDataMatrixEncodeMode(int value)
    {
        dataMatrixEncodeMode = value;
    }

    public int getPdf417CompactionMode()
    {
        return pdf417CompactionMode;
    }

    public void setPdf417CompactionMode(int value)
    {
        pdf417CompactionMode = value;
    }

    public boolean getPdf417Truncate()
    {
        return pdf417Truncate;
    }

    public void setPdf417Truncate(boolean value)
    {
        pdf417Truncate = value;
    }

    /**
     * Gets or sets the Error level of PDF417 barcode. The default value is 0
     */
    public int getPdf417ErrorLevel()
    {
        return pdf417ErrorLevel;
    }

    public void setPdf417ErrorLevel(int value)
    {
        pdf417ErrorLevel = value;
    }

    public int getMacroPdf417SegmentsCount()
    {
        return macroPdf417SegmentsCount;
    }

    public void setMacroPdf417SegmentsCount(int value)
    {
        // Zero and negative counts are stored as -1.
        macroPdf417SegmentsCount = value > 0 ? value : -1;
    }

    public int getMacroPdf417SegmentID()
    {
        return macroPdf417SegmentID;
    }

    public void setMacroPdf417SegmentID(int value)
    {
        // Negative IDs are ignored and the previous value kept, unlike the count and file ID
        // setters, which store -1.
        if (value >= 0) {
            macroPdf417SegmentID = value;
        }
    }

    public int getMacroPdf417FileID()
    {
        return macroPdf417FileID;
    }

    public void setMacroPdf417FileID(int value)
    {
        // Negative values collapse to -1, which is also the initial value.
        macroPdf417FileID = value >= 0 ? value : -1;
    }

    /**
     * Gets or sets the ratio of wide and narrow elements. The default value is 3.0.
     */
    public float getWideNarrowRatio()
    {
        return wideNarrowRatio;
    }

    public void setWideNarrowRatio(float value)
    {
        // Zero is rejected too, although the message speaks only of values below zero.
        if (value > 0) {
            wideNarrowRatio = value;
        } else {
            throw new BarCodeException("WideNarrowRatio could not be less than zero");
        }
    }

    /**
     * Gets or sets the supplement data.
     */
    public String getSupplementData()
    {
        return supplementData;
    }

    public void setSupplementData(String value) {
        // Null becomes ""; any other value is stored normalized.
        supplementData = value == null ? "" : StringUtil.normalize(value);
    }

    public int getQRErrorLevel() {
        return qrErrorLevel;
    }

    public void setQRErrorLevel(int value)
    {
        qrErrorLevel = value;
    }

    public int getQREncodeMode() {
        return qrEncodeMode;
    }

    public void setQREncodeMode(int value)
    {
        qrEncodeMode = value;
    }

    public int getAztectErrorLevel() {
        return aztecErrorLevel;
    }

    public void setAztectErrorLevel(int value) {
        // Clamps into 5..95: 3 becomes 5, 120 becomes 95, and 40 is kept as is.
        if (value <= 5) {
            aztecErrorLevel = 5;
        } else if (value >= 95) {
            aztecErrorLevel = 95;
        } else {
            aztecErrorLevel = value;
        }
    }

    /**
     * Gets or sets a value indicating whether always show checksum even when it's verified. Default value is false.
     */
    public boolean getAlwaysShowChecksum() {
        return alwaysShowChecksum;
    }

    public void setAlwaysShowChecksum(boolean value)
    {
        alwaysShowChecksum = value;
    }

    void selectActiveCaption()
    {
        // Under a demo license the demo caption replaces the user's above-caption. In every other
        // state the caption set through setCaptionAbove is used.
        if (LicenseHelper.getLicenseState() == LicenseState.DEMO) {
            activeCaption = demoCaption;
        } else {
            activeCaption = captionAbove;
        }
    }

    public BarCodeBuilder()
    {
    }

    public BarCodeBuilder(String codeText)
    {
        // setCodeText rejects null or empty text, so this constructor throws for them too.
        setCodeText(codeText);
    }

    public BarCodeBuilder(String codeText, long type)
    {
        // The code text is set and validated before the symbology type.
        setCodeText(codeText);
        setSymbologyType(type);
    }

    protected void dispose(boolean disposing)
    {
        // Each font and caption is set to null after disposal, so a repeated call skips it.
        if (getCodeTextFontInternal() != null) {
            codeTextFont.dispose();
            codeTextFont = null;
        }

        if (activeCaption != null) {
            activeCaption.dispose();
            activeCaption = null;
        }

        if (captionBelow != null) {
            captionBelow.dispose();
            captionBelow = null;
        }

        if (demoCaption != null) {
            demoCaption.dispose();
            demoCaption = null;
        }

        if (captionAbove != null) {
            captionAbove.dispose();
            captionAbove = null;
        }

        if (generator != null)
        {
            generator.release();
        }
    }

    public void dispose() {
        // Releases resources first, then suppresses finalization, since nothing is left for a
        // finalizer to do.
        dispose(true);
        FinalizerUtil.suppressFinalize(this);
    }

    RenderBitmap buildBarCodeBitmap() throws CloneNotSupportedException {
        prepareGenerator();
        return getGenerator().renderBitmap();
    }

    public BufferedImage generateBarCodeImage() throws CloneNotSupportedException {
        return RenderBitmap.toBufferedImage(buildBarCodeBitmap());
    }


    private void createGenerator()
    {
        if (generator != null)
        {
            generator.release();
        }
        generator = BarCodeFactory.create(getSymbologyType(), this);
    }

    /**
     * Runs before every render. The generator is rebuilt from the current settings and the
     * previous one released, so changes made since the last render take effect. The caption is
     * then chosen from the current license state.
     */
    private void prepareGenerator()
    {
        createGenerator();
        selectActiveCaption();
    }

    /**
     * Rotates the image by 90 degrees.
     */
    public void rotate()
    {
        rotate(0, 90.0f);
    }

    /**
     * Rotates the image about a specified angle.
     * @param angle The angle to rotate.
     */
    public void rotate(float angle)
    {
        rotate(0, angle);
    }

    /**
     * Rotates the image about a specified angle in a specified direction.
     * @param direction The direction to rotate.
     * @param angle The angle to rotate.
     */
    public void rotate(int direction, float angle)
    {
        // Direction 0 adds the angle and any other value subtracts it. The result is reduced
        // modulo 360, e.g. 350 + 90 stores 80.
        if (direction == 0) {
            setRotationAngleF(getRotationAngleF() + angle);
        } else {
            setRotationAngleF(getRotationAngleF() - angle);
        }
    }

    /*
     * Method to build bitmap only barcode
     */
    RenderBitmap buildOnlyBarCodeBitmap() throws CloneNotSupportedException {
        prepareGenerator();
        // Same path as the scaled render, with factor 1.
        return getGenerator().renderScaled(1);
    }

    /**
     * Generates barcode image only.
     */
    public BufferedImage getOnlyBarCodeImage() throws CloneNotSupportedException {
        return RenderBitmap.toBufferedImage(buildOnlyBarCodeBitmap());
    }

    /*
     * Method to build bitmap only barcode
     * by scale factor value.
     */
    RenderBitmap buildScaledBarCodeBitmap(int scaleFactor) throws CloneNotSupportedException {
        prepareGenerator();
        // Rebuilds the generator, then forwards the scale factor unchanged.
        return getGenerator().renderScaled(scaleFactor);
    }

    /**
     * Generates barcode image as a BufferedImage instance by a scale factor value.
     * @param scaleFactor The scale factor value.
     */
    public BufferedImage getOnlyBarCodeImage(int scaleFactor) throws CloneNotSupportedException {
        return RenderBitmap.toBufferedImage(buildScaledBarCodeBitmap(scaleFactor));
    }

    /*
     * Method to build bitmap by custom size
     */
    RenderBitmap buildCustomSizeBitmap(RenderSize customBarCodeSize, boolean allowSpaceAround)
            throws CloneNotSupportedException {
        prepareGenerator();
        // Rebuilds the generator, then passes the size and allowSpaceAround flag through.
        return getGenerator().renderCustomSize(customBarCodeSize.toSize(), allowSpaceAround);
    }

    /**
     * Generates barcode image as a BufferedImage instance by custom size value.
     * @param customBarCodeSize The dimension of the barcode.
     * @param allowSpaceAround true: allow space between edge of image and barcode, otherwise false)
     */
    public BufferedImage getCustomSizeBarCodeImage(Dimension customBarCodeSize,boolean allowSpaceAround)
            throws CloneNotSupportedException {
        return RenderBitmap.toBufferedImage(buildCustomSizeBitmap(
                RenderSize.fromDimension(customBarCodeSize), allowSpaceAround));
    }

    void writeImage(ImageTarget target, ImageFormat format) throws CloneNotSupportedException {
        final RenderBitmap image = renderImage();
        try {
            image.writeTo(target, format);
        } finally {
            if (image != null) image.dispose();
        }
    }

    /*
     * Save image in a stream with particular ImageFormat
     * @param stream The stream where the generated barcode image will be saved.
     * @param format The format of the image.
     */
    public void save(OutputStream stream, ImageFormat format) throws CloneNotSupportedException {
        // Wraps the caller's stream as an image target. The image is rendered and written through
        // it in the given format.
        ActionRunner.run(new StreamAction(stream){
            public void execute(ImageTarget target) throws CloneNotSupportedException {
                writeImage(target, format); }
        });
    }

    void writeImageByType(ImageTarget target, int type)
            throws CloneNotSupportedException {
        // Type codes 0 Bmp, 1 Gif, 2 Jpeg, 3 Png, 4 Tiff. Any other code keeps the PNG default.
        ImageFormat fmt = ImageFormat.getPng();
        switch (type){
            case 0:
                fmt = ImageFormat.getBmp();
                break;
            case 1:
                fmt = ImageFormat.getGif();
                break;
            case 2:
                fmt = ImageFormat.getJpeg();
                break;
            case 3:
                fmt = ImageFormat.getPng();
                break;
            case 4:
                fmt = ImageFormat.getTiff();
                break;
        }
        writeImage(target, fmt);
    }

    /*
     * Save image in a stream with particular image type
     * @param stream The stream where the generated barcode image will be saved.
     * @param format The image type. Available formats: Bmp = 0, Gif = 1, Jpeg = 2, Png = 3, Tiff = 4.
     */
    public void save(OutputStream stream, int format) throws CloneNotSupportedException{
        // Same as the ImageFormat overload, but the format comes from the numeric type code, which
        // falls back to PNG.
        ActionRunner.run(new StreamAction(stream){
            public void execute(ImageTarget target) throws CloneNotSupportedException {
                writeImageByType(target, format); }
        });
    }

    /*
     * Save image in a file
     * @param filename The file where the generated barcode image will be saved.
     */
    public void save(String filename) throws CloneNotSupportedException {
        final RenderBitmap image = renderImage();
        try {
            image.save(filename);
        } finally {
            // Runs even when saving throws, so the rendered bitmap is always disposed.
            if (image != null) image.dispose();
        }
    }

    /*
     * Save image in a file with particular ImageFormat
     * @param filename The file where the generated barcode image will be saved.
     * @param format The format of the image.
     */
    public void save(String filename, ImageFormat format) throws CloneNotSupportedException {
        final RenderBitmap image = renderImage();
        try {
            image.save(filename, format);
        } finally {
            // The bitmap is disposed whether or not the save succeeds.
            if (image != null) image.dispose();
        }
    }

    /*
     * Save image in a file with particular image type
     * @param filename The file where the generated barcode image will be saved.
     * @param format The image type. Available formats: Bmp = 0, Gif = 1, Jpeg = 2, Png = 3, Tiff = 4.
     */
    public void save(String filename, int format) throws CloneNotSupportedException {
        // Same code table as writeImageByType; unknown codes save as PNG.
        ImageFormat fmt = ImageFormat.getPng();
        switch (format){
            case 0:
                fmt = ImageFormat.getBmp();
                break;
            case 1:
                fmt = ImageFormat.getGif();
                break;
            case 2:
                fmt = ImageFormat.getJpeg();
                break;
            case 3:
                fmt = ImageFormat.getPng();
                break;
            case 4:
                fmt = ImageFormat.getTiff();
                break;
        }

        final RenderBitmap image = renderImage();
        try {
            image.save(filename, fmt);
        } finally {
            // The bitmap is disposed whether or not the save succeeds.
            if (image != null) image.dispose();
        }
    }

    public String toString() {
        // Produces "BarCode:" + symbology name + ":" + code text. The name is looked up in the
        // enum registry from the numeric type.
        return StringUtil.concat(new String[] {"BarCode:", EnumRegistry.getName(Symbology.class, getSymbologyType()), ":", getCodeText()});
    }
}
