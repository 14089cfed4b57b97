package com.aspose.barcode;

import com.aspose.barcode.internal.imaging.ImageFormatType;
import com.aspose.barcode.internal.licensing.LicenseChecker;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.ms.System.Drawing.Bitmap;
import com.aspose.barcode.internal.ms.System.Drawing.Color;
import com.aspose.barcode.internal.ms.System.Drawing.Font;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.ms.System.IO.MemoryStream;
import com.aspose.barcode.internal.ms.System.IO.Stream;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.rendering.RenderContext;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;

/**
 * <b>BarCodeBuilder</b> is a class which wraps all barcode properties such as height, width,
 * bars width, code text and etc. and barcode generation methods.
 */
public class BarCodeBuilder {

    /**
     * Printable area of the page as x, y, width and height, measured in inches.
     */
    private static final int[] printableAreaMargins = new int[]{0, 0, 8, 11};

    /**
     * The default color of the captions.
     */
    private static final Color defaultColor = Color.black().copy();

    /**
     * The following flags and counts default to false or zero until a setter changes them.
     */
    private boolean enableEscape;
    private boolean borderVisible;
    private int columns;
    private int rows;
    public boolean pdf417Truncate;
    private boolean evaluationNoticeShown;
    private boolean alwaysShowChecksum;

    /**
     * The default symbology is stored as its raw code, and toString reports it through the
     * Symbology registry.
     */
    private long symbologyType = 64L;
    private BarCodeGenerator generator;
    /**
     * The code text and the display text start out equal, matching what setCodeText would produce.
     */
    private String codeText = "0123456789";
    private String display2DText = "0123456789";
    private String defaultText = StringHelper.EMPTY;
    private Encoding codeTextEncoding = Encoding.defaultEncoding();
    private Color codeTextColor = Color.black().copy();
    private Color foreColor = Color.black().copy();
    private Color backColor = Color.white().copy();
    private Color borderColor = Color.black().copy();
    private int codeLocation = CodeLocation.Below;
    private int codeTextAlignment = Alignment.Left;
    private boolean autoSize = true;
    private int borderDashStyle = 0;
    /**
     * Codabar start and stop symbols are stored as character codes in a short and default to 'A'.
     */
    private short codabarStartSymbol = (short) 'A';
    private short codabarStopSymbol = (short) 'A';
    private int australiaPostFormatControlCode = AustraliaPostFormatControlCode.Standard;
    private int enableChecksum = 0;
    private boolean throwExceptionWhenCodeTextIncorrect;
    private int dataMatrixEncodeMode = 0;
    private int pdf417CompactionMode = 0;
    private int pdf417ErrorLevel = 0;
    private float wideNarrowRatio = 3.f;
    private String supplementData = "";
    private String printerName = "";
    private int imageQuality = 0;
    private int qrErrorLevel = 0;
    private int qrEncodeMode = 0;
    /**
     * Stays within the 5 to 95 range that setAztectErrorLevel enforces.
     */
    private int aztecErrorLevel = 23;
    private int itf14BorderType = 2;

    private int macroPdf417SegmentsCount;
    private int macroPdf417SegmentID;
    /**
     * -1 here matches the value setMacroPdf417FileID stores for any negative input.
     */
    private int macroPdf417FileID = -1;

    private float imageWidth = 100.f;
    private float imageHeight = 60.f;
    private float borderWidth = 0.6f;
    private float xDimension = 0.6f;
    private float yDimension = 2.0f;
    private float barHeight = 15.f;
    private float aspectRatio;
    private float postnetShortBarHeight = 5.f;
    private float planetShortBarHeight = 5.f;
    private float codeTextSpace = 1.f;
    private float supplementSpace = 4.f;

    private Font codeTextFont = new Font("Arial", 8.0f);

    /**
     * Its change listener is attached by registerMarginListener in each constructor, so a replaced
     * MarginsF object does not get one.
     */
    private MarginsF margins =
            new MarginsF(4.0f, 4.0f, 1.0f, 1.0f);

    private int textRenderingHint = 0;

    /// Captions
    private Caption activeCaptionAbove = new Caption("Contoso Demo", false, 0, 0.0f, BarCodeBuilder.defaultColor.copy(), new Font("Arial", 8.0f));
    /**
     * This caption replaces captionAbove while rendering in evaluation mode; see
     * updateCaptionForLicense.
     */
    private Caption evaluationCaption = new Caption("Contoso", true, 0, 0.0f, BarCodeBuilder.defaultColor.copy(), new Font("Arial", 8.0f));
    private Caption captionAbove = new Caption("Contoso Demo", false, 0, 0.0f, BarCodeBuilder.defaultColor.copy(), new Font("Arial", 8.0f));
    private Caption captionBelow = new Caption("", false, 0, 0.0f, BarCodeBuilder.defaultColor.copy(), new Font("Arial", 8.0f));

    private float rotationAngleF;
    /**
     * Default graphics unit code; it is stored as given and no setter checks it.
     */
    private int graphicsUnit = 6;
    private Resolution resolution = new Resolution(96.0f, 96.0f, 0);

    /**
     * Reports true only when the license checker is in the Licensed state, so evaluation and any
     * other state both give false.
     */
    public static boolean isLicensed() {
        return LicenseChecker.getLicenseState() == LicenseState.Licensed;
    }

    /**
     * The caption actually drawn above the barcode, chosen again before every render.
     */
    Caption activeCaptionAbove() {
        return activeCaptionAbove;
    }

    BarCodeGenerator getGenerator() {
        return generator;
    }

    // Barcode related properties
    /**
     * Used symbology type.
     */
    public long getSymbologyType() {
        return symbologyType;
    }

    /**
     * Used symbology type.
     */
    public void setSymbologyType(long value) {
        // Assigning the same symbology again returns early. The generator is rebuilt before each
        // render anyway.
        if (value == symbologyType) {
            return;
        }

        symbologyType = value;
    }

    /**
     * Text encoded in the barcode.
     */
    public String getCodeText() {
        return codeText;
    }

    /**
     * Text encoded in the barcode. Also sets the display text.
     */
    public void setCodeText(String value) {
        // Rejects null and empty text, so codeText never becomes empty through this setter.
        if (StringHelper.isNullOrEmpty(value)) {
            throw new BarCodeException("CodeText's length must be greater than zero.");
        }

        codeText = value;
        // Updating the code text also replaces the display text, so set any custom display text
        // after this call.
        setDisplay2DText(value);
    }

    /**
     * Sets the code text from bytes, one character per byte.
     */
    public void setBinaryCodeText(byte[] binaryCodeText) {
        // Null and zero-length arrays are rejected, matching the check in setCodeText.
        if (binaryCodeText == null || binaryCodeText.length == 0) {
            throw new BarCodeException("CodeText's lengh should be greater than zero");
        } else {
            codeText = "";

            // Each byte becomes the char with the same unsigned value, e.g. byte -1 becomes
            // U+00FF. This keeps 0 to 255 intact, and the display text is not changed.
            for (byte byteValue : binaryCodeText) {
                codeText = StringHelper.append(codeText, (char) (byteValue & 0xff));
            }
        }
    }

    /**
     * 2D text.
     */
    public String getDisplay2DText() {
        return display2DText;
    }

    /**
     * 2D text. Longer values are cut to 1000 characters.
     */
    public void setDisplay2DText(String value) {
        // Null or whitespace-only input clears the display text instead of keeping the blanks.
        if (value == null || StringHelper.trim(value).length() == 0) {
            display2DText = "";
        } else {
            // The display text is cut to its first 1000 characters; shorter text is stored as
            // given.
            display2DText = value.length() > 1000 ? StringHelper.substring(value, 0, 1000) : value;
        }
    }

    Encoding getEncoding() {
        return codeTextEncoding;
    }

    /**
     * Encoding which is used in barcode.
     */
    public Charset getCodeTextEncoding() {
        return Encoding.toCharset(getEncoding());
    }

    void setEncoding(Encoding value) {
        // A null encoding leaves the current one unchanged rather than clearing it.
        if (value == null) {
            return;
        }

        codeTextEncoding = value;
    }

    /**
     * Encoding which is used in barcode.
     */
    public void setCodeTextEncoding(Charset value) {
        setEncoding(Encoding.fromCharset(value));
    }

    /**
     * Enables escape sequences processing in input data.
     */
    public boolean getEnableEscape() {
        return enableEscape;
    }

    /**
     * Enables escape sequences processing in input data.
     */
    public void setEnableEscape(boolean value) {
        enableEscape = value;
    }

    /**
     * Font of text which will be shown in the barcode.
     */
    Font getFont() {
        return codeTextFont;
    }

    /**
     * Font of text which will be shown in the barcode.
     */
    public java.awt.Font getCodeTextFont() {
        return Font.toAwt(getFont());
    }

    /**
     * Font of text which will be shown in the barcode.
     */
    void setFont(Font value) {
        // A null font is ignored, so the current font stays in place.
        if (value != null) {
            codeTextFont = value;
        }
    }

    /**
     * Font of text which will be shown in the barcode.
     */
    public void setCodeTextFont(java.awt.Font value) {
        setFont(Font.fromAwt(value));
    }

    /**
     * Color of text which will be shown in the barcode.
     * <p>
     * Intented to be used in some internal methods, to get
     * internal instance of Color. Should not be used by user.
     */
    Color getCodeTextColorInternal() {
        return codeTextColor;
    }

    /**
     * Color of text which will be shown in the barcode.
     */
    public java.awt.Color getCodeTextColor() {
        return Color.toAwt(getCodeTextColorInternal());
    }

    /**
     * Color of text which will be shown in the barcode.
     */
    void copyCodeTextColorFrom(Color value) {
        // Copies the given color's components into the existing instance, so the field always
        // keeps its own Color object.
        value.copyTo(codeTextColor);
    }

    /**
     * Color of text which will be shown in the barcode.
     */
    public void setCodeTextColor(java.awt.Color value) {
        copyCodeTextColorFrom(Color.fromAwt(value));
    }

    /**
     * Location of text which will be shown in the barcode.
     */
    public int getCodeLocation() {
        return codeLocation;
    }

    /**
     * Location of text which will be shown in the barcode.
     */
    public void setCodeLocation(int value) {
        codeLocation = value;
    }

    /**
     * Alignment of code text.
     */
    public int getCodeTextAlignment() {
        return codeTextAlignment;
    }

    /**
     * Alignment of code text.
     */
    public void setCodeTextAlignment(int value) {
        codeTextAlignment = value;
    }

    /**
     * Rotation angle in degrees.
     */
    public float getRotationAngleF() {
        return rotationAngleF;
    }

    /**
     * Rotation angle in degrees, taken modulo 360.
     */
    public void setRotationAngleF(float value) {
        // The Java % operator keeps the sign of the value, e.g. 450 gives 90 and -450 gives -90,
        // so the stored angle stays in (-360, 360).
        rotationAngleF = value % 360;
    }

    /**
     * Caption is displayed above the image.
     */
    public Caption getCaptionAbove() {
        return captionAbove;
    }

    /**
     * Caption is displayed above the image.
     */
    public void setCaptionAbove(Caption value) {
        // Passing null hides the current caption instead of removing it, so captionAbove is never
        // set to null here.
        if (value != null) {
            captionAbove = value;
        } else {
            captionAbove.setVisible(false);
        }
    }

    /**
     * Caption is displayed below the image.
     */
    public Caption getCaptionBelow() {
        return captionBelow;
    }

    /**
     * Caption is displayed below the image.
     */
    public void setCaptionBelow(Caption value) {
        // Passing null hides the current caption instead of removing it.
        if (value != null) {
            captionBelow = value;
        } else {
            captionBelow.setVisible(false);
        }
    }

    /**
     * GraphicsUnit type
     */
    public int getGraphicsUnit() {
        return graphicsUnit;
    }

    /**
     * GraphicsUnit type
     */
    public void setGraphicsUnit(int value) {
        graphicsUnit = value;
    }

    /**
     * Resolution settings.
     */
    public Resolution getResolution() {
        return resolution;
    }

    /**
     * Resolution settings.
     */
    public void setResolution(Resolution value) {
        // A null resolution throws, so resolution is never null after construction.
        if (value != null) {
            resolution = value;
        } else {
            throw new BarCodeException("Resolution cannot not be null");
        }
    }

    /**
     * Printer name.
     * When this property is specified, barcode will be printed to
     * specified printer.
     */
    public String getPrinterName() {
        return printerName;
    }

    /**
     * Printer name.
     * When this property is specified, barcode will be printed to
     * specified printer.
     */
    public void setPrinterName(String value) {
        printerName = value;
    }

    /**
     * Image quality.
     */
    public int getImageQuality() {
        return imageQuality;
    }

    /**
     * Image quality.
     */
    public void setImageQuality(int value) {
        imageQuality = value;
    }

    /**
     * Specifies the text render hint used when placing text over image.
     */
    public int getTextRenderingHint() {
        return textRenderingHint;
    }

    /**
     * Specifies the text render hint used when placing text over image.
     */
    public void setTextRenderingHint(int value) {
        textRenderingHint = value;
    }

    /**
     * Auto size flag.
     */
    public boolean getAutoSize() {
        return autoSize;
    }

    /**
     * Auto size flag.
     */
    public void setAutoSize(boolean value) {
        autoSize = value;
    }

    /**
     * Image width.
     */
    public float getImageWidth() {
        return imageWidth;
    }

    /**
     * Image width. Must not be negative.
     */
    public void setImageWidth(float value) {
        // Zero is accepted and only negative widths throw.
        if (value >= 0) {
            imageWidth = value;
        } else {
            throw new BarCodeException("Image width should not be a negative number");
        }
    }

    /**
     * Image height.
     */
    public float getImageHeight() {
        return imageHeight;
    }

    /**
     * Image height. Must not be negative.
     */
    public void setImageHeight(float value) {
        if (value >= 0) {
            imageHeight = value;
        } else {
            throw new BarCodeException("Image Height should not be a negative number");
        }
    }

    // BarCode Common Properties
    /**
     * Border width.
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Border width.
     */
    public void setBorderWidth(float value) {
        // A border width of zero is allowed.
        if (value >= 0) {
            borderWidth = value;
        } else {
            throw new BarCodeException("BorderWidth should not be less than zero");
        }
    }

    /**
     * The elementary module size (narrowest bar) in units used per 1D barcodes.
     */
    public float getxDimension() {
        return xDimension;
    }

	/**
	 * The elementary module size (narrowest bar) in units used per 1D barcodes.
	 */
	public void setxDimension(float value)
	{
		// The module size must be strictly positive, so zero throws as well as negative values.
		if (value > 0)
		{
			xDimension = value;
		}
		else
		{
			throw new BarCodeException("xDimension should be greater than zero");
		}
	}

	/**
	 * The elementary module size (narrowest bar) in units used per 2D barcodes.
	 */
	public float getyDimension()
	{
		return yDimension;
	}

	/**
	 * The elementary module size (narrowest bar) in units used per 2D barcodes.
	 */
	public void setyDimension(float value)
	{
		if (value > 0)
		{
			yDimension = value;
		}
		else
		{
			throw new BarCodeException("yDimension should be greater than zero");
		}
	}

	/**
	 * Barcode height.
	 */
	public float getBarHeight()
	{
		return barHeight;
	}

	/**
	 * Barcode height.
	 */
	public void setBarHeight(float value)
	{
		// Zero is rejected along with negative heights.
		if (value > 0)
		{
			barHeight = value;
		}
		else
		{
			throw new BarCodeException("BarHeight should be greater than zero");
		}
	}

	/**
	 * Aspect ratio of bar code elements (empty place, crossbars, bars) for 1D barcodes.
	 */
	public float getAspectRatio()
	{
		return aspectRatio;
	}

	/**
	 * Aspect ratio of bar code elements (empty place, crossbars, bars) for 1D barcodes.
	 */
	public void setAspectRatio(float value)
	{
		aspectRatio = value;
	}

	/**
	 * Margins around barcode.
	 */
	public MarginsF getMargins()
	{
		return margins;
	}

	/**
	 * Margins around barcode.
	 */
	public void setMargins(MarginsF value)
	{
		if (value != null)
		{
			// The check reads the incoming value before it replaces the current margins.
			if (value.getLeft() < 0 || value.getRight() < 0
					|| value.getTop() < 0 || value.getBottom() < 0)
			{
				throw new BarCodeException("Margin value cannot be less than zero");
			}

			this.margins = value;
		}
		else
		{
			throw new BarCodeException("Margins cannot be null");
		}
	}

	/**
	 * Specifies the space between the barcode and the supplement data.
	 */
	public float getSupplementSpace()
	{
		return supplementSpace;
	}

	/**
	 * Specifies the space between the barcode and the supplement data.
	 */
	public void setSupplementSpace(float value)
	{
		if (value >= 0)
		{
			supplementSpace = value;
		}
		else
		{
			throw new BarCodeException("Supplement Space should not be less than zero");
		}
	}

	/**
	 * Postnet short bar height.
	 */
	public float getPostnetShortBarHeight()
	{
		return postnetShortBarHeight;
	}

	/**
	 * Postnet short bar height.
	 */
	public void setPostnetShortBarHeight(float value)
	{
		// Only negative values throw, and any value of zero or more is stored as given.
		if (value < 0)
		{
			throw new BarCodeException("Postnet short bar height should between 1 millimeter and 1.5 milimeters.");
		}

		postnetShortBarHeight = value;
	}

	/**
	 * Planet short bar height.
	 */
	public float getPlanetShortBarHeight()
	{
		return planetShortBarHeight;
	}

	/**
	 * Planet short bar height.
	 */
	public void setPlanetShortBarHeight(float value)
	{
		if (value < 0)
		{
			throw new BarCodeException("Planet short bar height should between 1 millimeter and 1.5 milimeters.");
		}

		planetShortBarHeight = value;
	}

	/**
	 * Space between code text and bars.
	 */
	public float getCodeTextSpace()
	{
		return codeTextSpace;
	}

	/**
	 * Space between code text and bars.
	 */
	public void setCodeTextSpace(float value)
	{
		if (value >= 0)
		{
			codeTextSpace = value;
		}
		else
		{
			throw new BarCodeException("CodeTextSpace should not be less than zero");
		}
	}

	Bitmap renderBitmap()
	{
		return renderBarCodeBitmap();
	}

	/**
	 * Gets the barcode as an image.
	 *
	 * @return BufferedImage the AWT image
	 */
	public BufferedImage getBarCodeImage()
	{
		// Each call renders again with a new generator.
		return Bitmap.toBufferedImage(renderBitmap());
	}

	// EditorProperties
	/**
	 * Border visibility.
	 */
	public boolean getBorderVisible()
	{
		return borderVisible;
	}

	/**
	 * Border visibility.
	 */
	public void setBorderVisible(boolean value)
	{
		borderVisible = value;
	}

	/**
	 * Color of border drawn around barcode.
	 * <p>
	 * Intented to be used in some internal methods, to get
	 * internal instance of Color. Should not be used by user.
	 */
	Color getBorderColorInternal()
	{
		return borderColor;
	}

	/**
	 * Color of border drawn around barcode.
	 */
	public java.awt.Color getBorderColor()
	{
		return Color.toAwt(getBorderColorInternal());
	}

	/**
	 * Color of border drawn around barcode.
	 */
	void copyBorderColorFrom(Color value)
	{
		// Copies into the existing instance so other holders of borderColor see the change.
		value.copyTo(borderColor);
	}

	/**
	 * Color of border drawn around barcode.
	 */
	public void setBorderColor(java.awt.Color value)
	{
		copyBorderColorFrom(Color.fromAwt(value));
	}

	/**
	 * Border style.
	 */
	public int getBorderDashStyle()
	{
		return borderDashStyle;
	}

	/**
	 * Border style.
	 */
	public void setBorderDashStyle(int value)
	{
		borderDashStyle = value;
	}

	/**
	 * CodabarStartSymbol defines start symbol in Code bar barcode.
	 */
	public short getCodabarStartSymbol()
	{
		return codabarStartSymbol;
	}

	/**
	 * CodabarStartSymbol defines start symbol in Code bar barcode.
	 */
	public void setCodabarStartSymbol(short value)
	{
		codabarStartSymbol = value;
	}

	/**
	 * CodabarStopSymbol defines stop symbol in Code bar barcode.
	 */
	public short getCodabarStopSymbol()
	{
		return codabarStopSymbol;
	}

	/**
	 * CodabarStopSymbol defines stop symbol in Code bar barcode.
	 */
	public void setCodabarStopSymbol(short value)
	{
		codabarStopSymbol = value;
	}

	/**
	 * Property controls the barcode's flag on format control.
	 */
	public int getAustraliaPostFormatControlCode()
	{
		return australiaPostFormatControlCode;
	}

	/**
	 * Property controls the barcode's flag on format control.
	 */
	public void setAustraliaPostFormatControlCode(int value)
	{
		australiaPostFormatControlCode = value;
	}

	/**
	 * Border Type. Used by ITF14 symbology.
	 */
	public int getITF14BorderType()
	{
		return itf14BorderType;
	}

	/**
	 * Border Type. Used by ITF14 symbology.
	 */
	public void setITF14BorderType(int value)
	{
		itf14BorderType = value;
	}

	/**
	 * Color of bars
	 * <p>
	 * Intented to be used in some internal methods, to get
	 * internal instance of Color. Should not be used by user.
	 */
	Color getForeColorInternal()
	{
		return foreColor;
	}

	/**
	 * Color of bars
	 */
	public java.awt.Color getForeColor()
	{
		return Color.toAwt(getForeColorInternal());
	}

	/**
	 * Color of bars
	 */
	void copyForeColorFrom(Color value)
	{
		value.copyTo(foreColor);
	}

	/**
	 * Color of bars
	 */
	public void setForeColor(java.awt.Color value)
	{
		copyForeColorFrom(Color.fromAwt(value));
	}

	/**
	 * Color of barcode's background
	 * <p>
	 * Intented to be used in some internal methods, to get
	 * internal instance of Color. Should not be used by user.
	 */
	Color getBackColorInternal()
	{
		return backColor;
	}

	/**
	 * Color of barcode's background
	 */
	public java.awt.Color getBackColor()
	{
		return Color.toAwt(getBackColorInternal());
	}

	/**
	 * Color of barcode's background
	 */
	void copyBackColorFrom(Color value)
	{
		value.copyTo(backColor);
	}

	/**
	 * Color of barcode's background
	 */
	public void setBackColor(java.awt.Color value)
	{
		copyBackColorFrom(Color.fromAwt(value));
	}

	/**
	 * Enabling or disabling checksum.
	 */
	public int getEnableChecksum()
	{
		return enableChecksum;
	}

	/**
	 * Enabling or disabling checksum.
	 */
	public void setEnableChecksum(int value)
	{
		enableChecksum = value;
	}

	/**
	 * Throw exception when incorrect code text is supplied.
	 */
	public boolean getThrowExceptionWhenCodeTextIncorrect()
	{
		return throwExceptionWhenCodeTextIncorrect;
	}

	/**
	 * Throw exception when incorrect code text is supplied.
	 */
	public void setThrowExceptionWhenCodeTextIncorrect(boolean value)
	{
		throwExceptionWhenCodeTextIncorrect = value;
	}

	/**
	 * Specifies the number of columns of data area for Data Matrix barcode.
	 */
	public int getColumns()
	{
		return columns;
	}

	/**
	 * Specifies the number of columns of data area for Data Matrix barcode.
	 */
	public void setColumns(int value)
	{
		columns = value;
	}

	/**
	 * Specifies the number of rows of data area for Data Matrix barcode.
	 */
	public int getRows()
	{
		return rows;
	}

	/**
	 * Specifies the number of rows of data area for Data Matrix barcode.
	 */
	public void setRows(int value)
	{
		rows = value;
	}

	/**
	 * Specifies the encoding mode for Data Matrix barcode.
	 */
	public int getDataMatrixEncodeMode()
	{
		return dataMatrixEncodeMode;
	}

	/**
	 * Specifies the encoding mode for Data Matrix barcode.
	 */
	public void setDataMatrixEncodeMode(int value)
	{
		dataMatrixEncodeMode = value;
	}

	/**
	 * Specifies compaction mode for barcode.
	 */
	public int getPdf417CompactionMode()
	{
		return pdf417CompactionMode;
	}

	/**
	 * Specifies compaction mode for barcode.
	 */
	public void setPdf417CompactionMode(int value)
	{
		pdf417CompactionMode = value;
	}

	/**
	 * Get value indicating to truncate or not the right row indicators.
	 */
	public boolean getPdf417Truncate()
	{
		return pdf417Truncate;
	}

	/**
	 * Set value indicating to truncate or not the right row indicators.
	 */
	public void setPdf417Truncate(boolean value)
	{
		pdf417Truncate = value;
	}

	/**
	 * Specifies the level of error correction for Pdf417 barcode.
	 */
	public int getPdf417ErrorLevel()
	{
		return pdf417ErrorLevel;
	}

	/**
	 * Specifies the level of error correction for Pdf417 barcode.
	 */
	public void setPdf417ErrorLevel(int pdf417Security)
	{
		pdf417ErrorLevel = pdf417Security;
	}

	/**
	 * Returns count of segments while generating barcodes with Macro PDF417 symbology.
	 */
	public int getMacroPdf417SegmentsCount()
	{
		return macroPdf417SegmentsCount;
	}

	/**
	 * Define count of segments while generating barcodes with Macro PDF417 symbology.
	 * Values not greater than 0 are stored as -1.
	 */
	public void setMacroPdf417SegmentsCount(int value)
	{
		// Zero and negative counts both collapse to -1, e.g. 0 gives -1 and 3 gives 3.
		macroPdf417SegmentsCount = (value > 0) ? value : -1;
	}

	/**
	 * Defines the order of segment to be generated.
	 */
	public int getMacroPdf417SegmentID()
	{
		return macroPdf417SegmentID;
	}

	/**
	 * Defines the order of segment to be generated.
	 * Negative values are ignored.
	 */
	public void setMacroPdf417SegmentID(int value)
	{
		// Negative IDs are ignored without an exception, so the previous ID is kept.
		if (value >= 0)
		{
			macroPdf417SegmentID = value;
		}
	}

	/**
	 * FileID is part of Macro PDF417 barcode that specifies the ID which
	 * is common to entire group of barcodes.
	 */
	public int getMacroPdf417FileID()
	{
		return macroPdf417FileID;
	}

	/**
	 * FileID is part of Macro PDF417 barcode that specifies the ID which
	 * is common to entire group of barcodes.
	 * Negative values are stored as -1.
	 */
	public void setMacroPdf417FileID(int value)
	{
		// Every negative ID is normalised to -1, e.g. -5 gives -1.
		macroPdf417FileID = (value >= 0) ? value : -1;
	}

	/**
	 * Wide to narrow bar ratio.
	 */
	public float getWideNarrowRatio()
	{
		return wideNarrowRatio;
	}

	/**
	 * Wide to narrow bar ratio.
	 */
	public void setWideNarrowRatio(float value)
	{
		// Zero is rejected as well as negative ratios.
		if (value > 0)
		{
			wideNarrowRatio = value;
		}
		else
		{
			throw new BarCodeException("WideNarrowRatio could not be less than zero");
		}
	}

	/**
	 * Supplement barcode's data.
	 */
	public String getSupplementData()
	{
		return supplementData;
	}

	/**
	 * Supplement barcode's data.
	 */
	public void setSupplementData(String value)
	{
		// Null becomes the empty string, and other input is trimmed before it is stored.
		supplementData = value == null ? "" : StringHelper.trim(value);
	}

	/**
	 * Specifies the QR Code error level.
	 */
	public int getQRErrorLevel()
	{
		return qrErrorLevel;
	}

	/**
	 * Specifies the QR Code error level.
	 */
	public void setQRErrorLevel(int value)
	{
		qrErrorLevel = value;
	}

	/**
	 * Specifies the QR Code encode mode.
	 */
	public int getQREncodeMode()
	{
		return qrEncodeMode;
	}

	/**
	 * Specifies the QR Code encode mode.
	 */
	public void setQREncodeMode(int value)
	{
		qrEncodeMode = value;
	}

	/**
	 * Specifies the Aztec Code error level.
	 */
	public int getAztectErrorLevel()
	{
		return aztecErrorLevel;
	}

	/**
	 * Specifies the Aztec Code error level, clamped to the range 5 to 95.
	 */
	public void setAztectErrorLevel(int value)
	{
		// Clamps the level, e.g. 2 gives 5, 100 gives 95 and 40 stays 40.
		if (value <= 5)
		{
			aztecErrorLevel = 5;
		}
		else if (value >= 95)
		{
			aztecErrorLevel = 95;
		}
		else
		{
			aztecErrorLevel = value;
		}
	}

	boolean isEvaluationNoticeShown()
	{
		if (evaluationNoticeShown)
		{
			evaluationNoticeShown = true;
		}

		return evaluationNoticeShown;
	}

	/**
	 * Always show checksum digit in checksum enabled barcodes.
	 */
	public boolean getAlwaysShowChecksum()
	{
		return alwaysShowChecksum;
	}

	/**
	 * Always show checksum digit in checksum enabled barcodes.
	 */
	public void setAlwaysShowChecksum(boolean value)
	{
		alwaysShowChecksum = value;
	}

	/*
	* For EVALUATION version shows appropriate caption when necessary
	*/
	void updateCaptionForLicense()
	{
		// The evaluation caption is used only in the Evaluation license state while no notice is
		// recorded as shown. Every other case uses the user's captionAbove.
		if ((LicenseState.Evaluation == LicenseChecker.getLicenseState())
				&& !isEvaluationNoticeShown())
		{
			activeCaptionAbove = evaluationCaption;
		}
		else
		{
			activeCaptionAbove = captionAbove;
		}
	}

	public BarCodeBuilder()
	{
		// Attaches the margin listener to the default margins object.
		this.registerMarginListener();
	}

	/**
	 * Initializes BarCodeBuilder with specified code text. Symbology is set in BarCodeBuilder by default.
	 */
	public BarCodeBuilder(String text)
	{
		// Fails with BarCodeException on null or empty text before the listener is registered.
		this.setCodeText(text);
		this.registerMarginListener();
	}

	/**
	 * Initializes BarCodeBuilder with specified code text and specified symbology.
	 */
	public BarCodeBuilder(String text, long type)
	{
		this.setCodeText(text);
		// Sets the symbology after the text, so an invalid text throws before the symbology
		// changes.
		this.setSymbologyType(type);
		this.registerMarginListener();
	}

	/**
	 * Fonts and captions are set to null after disposal, so the builder must not be used to render
	 * afterwards.
	 */
	protected void dispose(boolean disposing)
	{
		if (this.getFont() != null)
		{
			codeTextFont.dispose();
			codeTextFont = null;
		}

		if (activeCaptionAbove != null)
		{
			activeCaptionAbove.dispose();
			activeCaptionAbove = null;
		}

		if (captionBelow != null)
		{
			captionBelow.dispose();
			captionBelow = null;
		}

		if (evaluationCaption != null)
		{
			evaluationCaption.dispose();
			evaluationCaption = null;
		}

		if (captionAbove != null)
		{
			captionAbove.dispose();
			captionAbove = null;
		}

		// The generator is disposed but the field is kept.
		if (generator != null)
		{
			generator.dispose();
		}
	}

	Bitmap renderBarCodeBitmap()
	{
		// Must run first because getGenerator returns the generator built by this step.
		this.prepareForRender();
		return this.getGenerator().render();
	}

	/**
	 * Generates BarCode image.
	 */
	public BufferedImage generateBarCodeImage()
	{
		return Bitmap.toBufferedImage(this.renderBarCodeBitmap());
	}

	public void saveAsEmf(String filename)
	{
		this.prepareForRender();
		MemoryStream result = new MemoryStream();
		getGenerator().saveEmf(null, new EmfOptions(), true, result, new RenderContext(), filename);
	}

	void writeEmf(Stream stream)
	{
		prepareForRender();
		MemoryStream result = new MemoryStream();
		// Renders the EMF fully into memory and closes the renderer before the bytes are read.
		getGenerator().renderEmf(null, new EmfOptions(), true, result, new RenderContext()).close();

		// Writes the whole buffer in one call, starting at offset 0.
		byte[] barcodeEmfBytes = result.toArray();
		stream.write(barcodeEmfBytes, 0, barcodeEmfBytes.length);
	}

	public void saveAsEmf(OutputStream outputStream)
	{
		writeEmf(Stream.wrap(outputStream));
	}

	private void updateGenerator()
	{
		// Disposes the previous generator before a new one is made, so only one is ever held.
		if (generator != null)
		{
			generator.dispose();
		}

		// The generator is built from the current settings each time, so setter changes take
		// effect on the next render.
		generator = GeneratorFactory.create(getSymbologyType(), this);
	}

	private void prepareForRender()
	{
		// The generator is refreshed before the caption is chosen. Every render path calls this.
		this.updateGenerator();
		this.updateCaptionForLicense();
	}

	/**
	 * Rotates the barcode by 90 degrees.
	 */

	public void rotate()
	{
		// Adds 90 degrees to the current angle, which is then reduced modulo 360.
		rotate(0, 90);
	}

	/**
	 * Rotates the barcode by the given angle.
	 */
	public void rotate(float angle)
	{
		rotate(0, angle);
	}


	/**
	 * Rotate the barcode in given direction at particular angle
	 *
	 * @param direction 0 adds the angle to the rotation, any other value subtracts it
	 * @param angle     is the angle in float
	 */

	public void rotate(int direction, float angle)
	{
		// Direction 0 adds the angle and any other value subtracts it, e.g. from 30 a call with
		// direction 1 and angle 50 gives -20.
		if (direction == 0)
		{
			setRotationAngleF(getRotationAngleF() + angle);
		}
		else
		{
			setRotationAngleF(getRotationAngleF() - angle);
		}
	}

    public void print() throws PrintException {
        SimpleDoc doc = new SimpleDoc(new Printable() {
            @Override
            public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
                // The barcode fits on one page, so any page index after 0 reports that no page
                // exists.
                if (pageIndex > 0) {
                    return NO_SUCH_PAGE;
                }

                // Renders afresh at page origin 0,0, so the printable area below decides where the
                // image lands on paper.
                graphics.drawImage(Bitmap.toBufferedImage(BarCodeBuilder.this.renderBitmap()), 0, 0, null);
                return PAGE_EXISTS;
            }

        }, DocFlavor.SERVICE_FORMATTED.PRINTABLE, null);

        // The default service is used when no name is given or no service matches the name.
        PrintService printer = PrintServiceLookup.lookupDefaultPrintService();

        if (printerName != null && printerName.length() > 0) {
            for (PrintService sps : PrintServiceLookup.lookupPrintServices(
                    DocFlavor.SERVICE_FORMATTED.PRINTABLE, null)) {
                // Names must match exactly, including case.
                if (sps.getName().equals(printerName)) {
                    printer = sps;
                    break;
                }
            }
        }

        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        // Declares an 8 by 11 inch area starting at the top-left corner of the page.
        MediaPrintableArea printableArea =
                new MediaPrintableArea(BarCodeBuilder.printableAreaMargins[0],
                        BarCodeBuilder.printableAreaMargins[1],
                        BarCodeBuilder.printableAreaMargins[2],
                        BarCodeBuilder.printableAreaMargins[3],
                        MediaPrintableArea.INCH);

        pras.add(printableArea);

        // Throws NullPointerException if no printer is found and no default service exists.
        DocPrintJob job = printer.createPrintJob();
        job.print(doc, pras);
    }

    Bitmap renderOnlyBarsBitmap() {
        prepareForRender();
        // A scale factor of 1 gives bars at their base size.
        return this.getGenerator().renderBarsOnly(1);
    }

    /**
     * Generates BarCode image without margins and code text.
     */
    public BufferedImage getOnlyBarCodeImage() {
        return Bitmap.toBufferedImage(renderOnlyBarsBitmap());
    }

    Bitmap renderBitmapWithScale(int scalingFactor) {
        prepareForRender();
        return this.getGenerator().renderBarsOnly(scalingFactor);
    }

    /**
     * Generates BarCode image without margins and code text with specified scaling factor.
     *
     * @param scalingFactor Scaling Factor
     */
    public BufferedImage getOnlyBarCodeImage(int scalingFactor) {
        return Bitmap.toBufferedImage(renderBitmapWithScale(scalingFactor));
    }


    Bitmap renderCustomSizeBitmap(Size customBarCodeSize,
                                  boolean allowSpaceAround) {
        prepareForRender();
        // Passes a copy so the generator cannot change the caller's Size.
        return this.getGenerator().renderCustomSize(customBarCodeSize.copy(), allowSpaceAround);
    }

    /**
     * Generates BarCode image of specified size.
     *
     * @param customBarCodeSize A <b>Dimension</b> indicating the barcodes size. The scaling
     *                          factor is calculated from it.
     * @param allowSpaceAround  whether space may be left around the barcode.
     * @return BufferedImage in AWT
     */
    public BufferedImage getCustomSizeBarCodeImage(Dimension customBarCodeSize,
                                                   boolean allowSpaceAround) {
        return Bitmap.toBufferedImage(renderCustomSizeBitmap(Size.fromDimension(customBarCodeSize), allowSpaceAround));
    }

    void writeImage(Stream outputStream, int imageFormat) {
        // PNG is the fallback for any code outside 0 to 4.
        ImageFormatType format = ImageFormatType.png();

        switch (imageFormat) {
            case 0:
                format = ImageFormatType.bmp();
                break;
            case 1:
                format = ImageFormatType.gif();

                break;
            case 2:
                format = ImageFormatType.jpeg();
                break;
            case 3:
                format = ImageFormatType.png();
                break;
            case 4:
                format = ImageFormatType.tiff();
                break;
        }

        Bitmap bar = renderBitmap();
        try {
            bar.save(outputStream, format);
        } finally {
            if (bar != null) {
                bar.dispose();
            }
        }
    }

    /**
     * Saves barcode image to an OutputStream stream in a specified image format.
     *
     * @param outputStream an OutputStream stream to saving barcode image to
     * @param imageFormat  the image format code.
     */
    public void save(OutputStream outputStream, int imageFormat) {
        // The image is built in memory first so its full length is known before any bytes reach
        // the caller's stream.
        MemoryStream memoryStream = new MemoryStream();
        this.writeImage(memoryStream, imageFormat);
        // The cast to int limits the buffer to images under 2 GB.
        byte[] barcodeBytes = new byte[(int) memoryStream.getLength()];
        memoryStream.setPosition(0);
        memoryStream.read(barcodeBytes, 0, barcodeBytes.length);
        try {
            // Write failures are printed and rethrown as an unchecked exception.
            outputStream.write(barcodeBytes, 0, barcodeBytes.length);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Saves barcode image to a file.
     *
     * @param fileName the name of the file to be saved.
     */
    public void save(String fileName) {
        Bitmap bar = renderBitmap();
        // The bitmap is always disposed, even if saving throws.
        try {
            bar.save(fileName);
        } finally {
            if (bar != null) {
                bar.dispose();
            }
        }
    }

    /**
     * Saves barcode image to a file in specified image format.
     *
     * @param fileName    the name of the file to be saved.
     * @param imageFormat the value represents the image format.
     */
    public void save(String fileName, ImageFormat imageFormat) {
        // Create a barcode export object
        Bitmap bar = renderBitmap();
        try {
            bar.save(fileName, imageFormat.getImageFormat());
        } finally {
            if (bar != null) {
                bar.dispose();
            }
        }
    }

    /**
     * Saves barcode image to a file in specified image format.
     *
     * @param fileName    the name of the file to be saved.
     * @param imageFormat the value represents the image format.
     */
    public void save(String fileName, int imageFormat) {
        ImageFormatType format = ImageFormatType.png();

        // Codes 0 to 4 map to BMP, GIF, JPEG, PNG and TIFF, and any other code falls back to PNG.
        switch (imageFormat) {
            case 0:
                format = ImageFormatType.bmp();
                break;
            case 1:
                format = ImageFormatType.gif();

                break;
            case 2:
                format = ImageFormatType.jpeg();
                break;
            case 3:
                format = ImageFormatType.png();
                break;
            case 4:
                format = ImageFormatType.tiff();
                break;
        }

        // Create a barcode export object
        Bitmap bar = renderBitmap();
        try {
            bar.save(fileName, format);
        } finally {
            if (bar != null) {
                bar.dispose();
            }
        }
    }

    @Override
    public String toString() {
        // Produces "BarCode:<symbology name>:<code text>".
        return StringHelper.concat(new String[]{"BarCode:",
                EnumRegistry.getName(Symbology.class, this.getSymbologyType()), ":",
                this.getCodeText()});
    }

    private void registerMarginListener() {
        // Replaces any delegate already on the margins object with one that forwards to this
        // builder.
        this.margins.MarginFEventDelegate = new MarginEventDelegate() {
            @Override
            public void invoke(Object sender, MarginEventArgs e) {
                BarCodeBuilder.this.onMarginChanged(sender, e);
            }
        };
    }

    // Margin changes need no handling here.
    private void onMarginChanged(Object s, MarginEventArgs e) {
    }
}
