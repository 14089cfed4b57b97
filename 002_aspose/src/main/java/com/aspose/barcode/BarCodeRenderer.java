/*
 * Lays out and draws barcode images from the settings of a BarCodeBuilder. The constructor copies
 * the builder's settings, and computeLayout turns them into pixel sizes and positions held in a
 * BarCodeLayout. renderToBitmap then paints the background, border, captions, bars and code text
 * from a bar pattern string, which subclasses produce through encode or getExtraText. renderScaled
 * and renderCustomSize build on renderToBitmap: they temporarily overwrite builder properties,
 * render the bare bars, crop them, then scale, widen or re-render them and add captions and
 * margins. The builder, the layout and the fields suppressText, cachedSize and autoHeight are
 * changed during these passes and restored afterwards.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.bitmap.Bitmap;
import com.aspose.barcode.internal.bitmap.Brush;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.render.TextFont;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.ImageExporter;
import com.aspose.barcode.internal.bitmap.Pen;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.bitmap.SizeF;
import com.aspose.barcode.internal.bitmap.SolidBrush;
import com.aspose.barcode.internal.bitmap.StringFormat;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.ms.System.Maths;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Subclasses supply the bar pattern for one symbology, and this base class measures and draws it.
 * The pattern is a string of module codes read by measureBarcode and drawBarsFromPattern, with
 * '\n' separating the rows.
 */
abstract class BarCodeRenderer
{
	
	/**
	 * Set by renderAdjusted while it renders the bare bars, so that drawCaptionAbove draws
	 * nothing; it is cleared right after that render.
	 */
	private boolean suppressText;
	/**
	 * Destination size in pixels that renderAdjusted stores for addCaptionsAndMargins to use in
	 * auto-size mode; it is reset to 0 by 0 once that call returns.
	 */
	private Size cachedSize;
	/**
	 * When true, computeLayoutSizes takes the layout height from the builder's image height.
	 * renderPattern clears it so that the height it forces on the layout survives, then sets it
	 * back to true.
	 */
	private boolean autoHeight;
	/**
	 * Copied from the builder; together with checksumSymbologies it decides whether getFullText
	 * appends checksumText.
	 */
	private final boolean alwaysShowChecksum;
	private final long symbologyType;
	private CharsetCodec codeTextEncoding;
	private String display2DText;
	private String codeText;
	private int barHeight;
	/**
	 * Supplement digits, normalized by the constructor to 0, 2 or 5 characters when the builder
	 * value is empty, 1 to 4, or 5 and more characters long.
	 */
	private String supplementData;
	private short codabarStartSymbol;
	private short codabarStopSymbol;
	private int dataMatrixEncodeMode;
	private int pdf417ErrorLevel;
	private int pdf417CompactionMode;
	private boolean pdf417Truncate;
	private int rows;
	private int columns;
	private int macroPdf417SegmentId;
	private int macroPdf417SegmentsCount;
	private int macroPdf417FileId;
	private double aspectRatio;
	private int enableChecksum;
	private int australiaPostFormatCode;
	private int qrErrorLevel;
	private int qrEncodeMode;
	private int aztecErrorLevel;
	private final BarCodeBuilder builder;
	private final BarCodeLayout layout;
	/**
	 * Module code string drawn by drawBarsFromPattern. prepareTexts encodes it only while it is
	 * empty, so a pattern set beforehand is kept.
	 */
	private String barPattern;
	/**
	 * Text shown with the bars, to which getFullText adds the checksum; the alias setters
	 * setDisplayText and setCodeText both write this field.
	 */
	private String baseText;
	
	/**
	 * Symbology values for which isChecksumInText lets the checksum be shown; they are matched by
	 * exact value, not by bit test.
	 */
	private static final long[] checksumSymbologies = new long[] {64L, 128L};
	private String supplementPattern;
	private String supplementText;
	private String checksumText;
	
	/**
	 * Puts the symbology's registered enum name in place of {0}. The aliases
	 * getInvalidTextMessage, getCodeTextError and getIncorrectCodeTextMessage all return this
	 * text.
	 */
	protected String getInvalidCodeTextMessage()
	{
		String invalidCodeTextMessage = "Symbology {0} - codetext is invalid.";
		return Strings.format(invalidCodeTextMessage, new Object[]{EnumRegistry.getName(Symbology.class, this.symbologyType)});
	}
	
	CharsetCodec getCodeTextEncoding()
	{
		return this.codeTextEncoding;
	}
	
	/**
	 * Returns the code text captured at construction, unlike getCodeText, which returns baseText.
	 */
	String getCodeText2()
	{
		return this.codeText;
	}
	String getSupplementData()
	{
		return this.supplementData;
	}
	
	/** @see BarCodeBuilder#getCodabarStartSymbol
	 */
	short getCodabarStartSymbol()
	{
		return this.codabarStartSymbol;
	}
	
	/** @see BarCodeBuilder#getCodabarStopSymbol
	 */
	short getCodabarStopSymbol()
	{
		return this.codabarStopSymbol;
	}
	
	/** @see BarCodeBuilder#getPdf417ErrorLevel
	 */
	int getPdf417ErrorLevel()
	{
		return this.pdf417ErrorLevel;
	}
	
	/** @see BarCodeBuilder#getPdf417CompactionMode
	 */
	int getPdf417CompactionMode()
	{
		return this.pdf417CompactionMode;
	}
	
	/** @see BarCodeBuilder#getPdf417Truncate
	 */
	boolean isPdf417Truncate()
	{
		return this.pdf417Truncate;
	}
	
	/** @see BarCodeBuilder#getDataMatrixEncodeMode
	 */
	int getDataMatrixEncodeMode()
	{
		return this.dataMatrixEncodeMode;
	}
	
	/** @see BarCodeBuilder#getRows
	 */
	int getRows()
	{
		return this.rows;
	}
	
	/** @see BarCodeBuilder#getColumns
	 */
	int getColumns()
	{
		return this.columns;
	}
	
	/** @see BarCodeBuilder#getAspectRatio
	 */
	double getAspectRatio()
	{
		return this.aspectRatio;
	}
	void setAspectRatio(double value)
	{
		this.aspectRatio = value;
	}
	
	/** @see BarCodeBuilder#getEnableChecksum
	 */
	int getEnableChecksum()
	{
		return this.enableChecksum;
	}
	void setEnableChecksum(int value)
	{
		this.enableChecksum = value;
	}

	/** @see BarCodeBuilder#getAustraliaPostFormatControlCode
	 */
	int getAustraliaPostFormatCode()
	{
		return this.australiaPostFormatCode;
	}
	
	/** @see BarCodeBuilder#getQRErrorLevel
	 */
	int getQrErrorLevel()
	{
		return this.qrErrorLevel;
	}
	
	/** @see BarCodeBuilder#getQREncodeMode
	 */
	int getQrEncodeMode()
	{
		return this.qrEncodeMode;
	}
	
	/** @see BarCodeBuilder#getAztectErrorLevel
	 */
	int getAztecErrorLevel()
	{
		return this.aztecErrorLevel;
	}
	
	/** Returns a reference to the builder this instance is operating on.
	 */
	BarCodeBuilder getBuilder()
	{
		return this.builder;
	}
	
	/**
	 * Fields first get defaults, and then almost every one is overwritten from the builder below,
	 * so the builder's values win. The builder reference itself is kept, and measuring and drawing
	 * read it directly, so later changes to the builder take effect on the next render.
	 */
	BarCodeRenderer(BarCodeBuilder builder)
	{
		this.cachedSize = new Size(0, 0);
		this.autoHeight = true;
		this.barPattern = "";
		this.baseText = "";
		this.supplementPattern = "";
		this.supplementText = "";
		this.checksumText = "";
		this.codabarStartSymbol = (short) 65;
		this.codabarStopSymbol = (short) 65;
		this.dataMatrixEncodeMode = 1;
		this.pdf417ErrorLevel = 0;
		this.pdf417CompactionMode = 0;
		this.macroPdf417FileId = -1;
		this.australiaPostFormatCode = 11;
		this.qrErrorLevel = 0;
		this.qrEncodeMode = 0;
		this.aztecErrorLevel = 23;    
		// This choice is replaced a few lines below by the builder's own encoding value.
		this.codeTextEncoding = RuntimeSettings.isUtf8Preferred() ? CharsetCodec.getUtf8() : CharsetCodec.getDefault();
		this.display2DText = "";
		this.codeText = "";
		this.supplementData = "";
		
		this.setAspectRatio(0);
		this.builder = builder;
		this.alwaysShowChecksum = builder.getAlwaysShowChecksum();
		this.symbologyType = builder.getSymbologyType();
		this.layout = new BarCodeLayout();
		this.codeTextEncoding = builder.getCodeTextEncodingValue();
		this.barHeight = (int)builder.getBarHeight();
		// Two-dimensional symbologies keep the builder text unchanged; all others pass through the
		// shared CodeTextFormatter instance.
		this.codeText = SymbologyInfo.is2D(builder.getSymbologyType()) ? builder.getCodeText() : CodeTextFormatter.getInstance().format(builder.getCodeText());
		this.display2DText = builder.getDisplay2DText();
		// One character gets '0' appended ("5" becomes "50"), 2 to 4 characters are cut to the
		// first 2 ("123" becomes "12"), 5 or more are cut to the first 5 ("1234567" becomes
		// "12345"), and an empty value stays empty.
		this.supplementData = builder.getSupplementData().length() == 1 ? Strings.concat(new Object[]{builder.getSupplementData(), Character.valueOf('0')}) : ((builder.getSupplementData().length() < 5) && (builder.getSupplementData().length() >= 2) ? Strings.substring(builder.getSupplementData(), 0, 2) : (builder.getSupplementData().length() >= 5 ? Strings.substring(builder.getSupplementData(), 0, 5) : builder.getSupplementData()));
		this.codabarStartSymbol = builder.getCodabarStartSymbol();
		this.codabarStopSymbol = builder.getCodabarStopSymbol();
		this.setEnableChecksum(builder.getEnableChecksum());
		this.australiaPostFormatCode = builder.getAustraliaPostFormatControlCode();
		this.rows = builder.getRows();
		this.columns = builder.getColumns();
		this.dataMatrixEncodeMode = builder.getDataMatrixEncodeMode();
		this.pdf417ErrorLevel = builder.getPdf417ErrorLevel();
		this.pdf417CompactionMode = builder.getPdf417CompactionMode();
		this.pdf417Truncate = builder.getPdf417Truncate();
		this.setAspectRatio((double)builder.getAspectRatio());
		this.macroPdf417SegmentId = builder.getMacroPdf417SegmentID();
		this.macroPdf417SegmentsCount = builder.getMacroPdf417SegmentsCount();
		this.macroPdf417FileId = builder.getMacroPdf417FileID();
		this.qrEncodeMode = builder.getQREncodeMode();
		this.qrErrorLevel = builder.getQRErrorLevel();
		this.aztecErrorLevel = builder.getAztectErrorLevel();
	}
	
	String formatCodeText(String originalText)
	{
		return originalText; 
	}
	
	/**
	 * prepareTexts calls this to get the bar pattern; the default delegates to encode, so a
	 * subclass can override either one.
	 */
	String getExtraText(String text)
	{
		return encode(text); 
	}

	/** Bar pattern of the text; renderers override this or getExtraText. */
	String encode(String text)
	{
		// An empty pattern measures as zero width and draws no bars.
		return ""; 
	}
	
	// Symbologies that can carry supplement data
	boolean isSupplementSymbology(long symbologyType)
	{
		// Only for these symbology values do computeCodeTextSize, computeCodeTextX and
		// drawSupplement reserve room for the supplement and draw it, and then only when the
		// supplement text has at least 2 characters.
		return (symbologyType == 8192L) || (symbologyType == 16384L) || (symbologyType == 512L) || (symbologyType == 256L) || (symbologyType == 32768L) || (symbologyType == 262144L) || (symbologyType == 524288L); 
	}
	
	protected String formatDisplayText(String text)
	{
		return text; 
	}
	
	/**
	 * Gets instance of layout. 
	 * @return layout
	 */
	BarCodeLayout getLayout()
	{
		return this.layout;
	}
	
	String getBarPattern()
	{
		return this.barPattern;
	}
	
	void setBarPattern(String value)
	{
		this.barPattern = value;
	}
	
	/** Returns the code text with the checksum, when checksum has to be shown.
	 */
	String getFullText()
	{
		// Example: with base text "123456" and checksum "7", a listed symbology and
		// alwaysShowChecksum set, the result is "1234567"; in every other case it is "123456".
		return this.isChecksumInText() ? Strings.concat(new String[]{this.baseText, this.getChecksumText()}) : this.baseText;
	}
	
	void setBaseText(String value)
	{
		this.baseText = value;
	}
	
	private boolean isChecksumInText()
	{
		// Both conditions are needed: the builder flag must be set and the symbology must be
		// listed. Either one alone gives false.
		if (this.alwaysShowChecksum)
		{
			for (int index = 0; index < checksumSymbologies.length; index++)
			{
				if (this.symbologyType == checksumSymbologies[index])
				{
					return true;
				}
			}
		}
		return false;
	}
	
	String getSupplementPattern()
	{
		return this.supplementPattern;
	}
	
	void setSupplementPattern(String value)
	{
		this.supplementPattern = value;
	}
	
	String getSupplementText()
	{
		return this.supplementText;
	}
	
	void setSupplementText(String value)
	{
		this.supplementText = value;
	}
	
	String getChecksumText()
	{
		return this.checksumText;
	}
	
	void setChecksumText(String value)
	{
		this.checksumText = value;
	}

	// 001's renderers set and read the texts and settings under these names.
	void setDisplayText(String value)
	{
		this.setBaseText(value);
	}
	void setCodeText(String value)
	{
		this.setBaseText(value);
	}
	String getDisplayText()
	{
		return this.baseText;
	}
	String getCodeText()
	{
		return this.baseText;
	}
	void setCheckSum(String value)
	{
		this.setChecksumText(value);
	}
	void setCheckDigit(String value)
	{
		this.setChecksumText(value);
	}
	void setCheckSumText(String value)
	{
		this.setChecksumText(value);
	}
	String getCheckSum()
	{
		return this.getChecksumText();
	}
	String getCheckDigit()
	{
		return this.getChecksumText();
	}
	short getStartSymbol()
	{
		return this.getCodabarStartSymbol();
	}
	short getStopSymbol()
	{
		return this.getCodabarStopSymbol();
	}
	int getChecksumMode()
	{
		return this.getEnableChecksum();
	}
	int getCheckSumMode()
	{
		return this.getEnableChecksum();
	}
	/**
	 * Alias of getBuilder; callers get the same live builder object, not a copy made here.
	 */
	BarCodeBuilder getSettings()
	{
		return this.builder;
	}
	BarCodeLayout getMetrics()
	{
		return this.layout;
	}
	String getInvalidTextMessage()
	{
		return this.getInvalidCodeTextMessage();
	}
	String getCodeTextError()
	{
		return this.getInvalidCodeTextMessage();
	}
	String getIncorrectCodeTextMessage()
	{
		return this.getInvalidCodeTextMessage();
	}
	int getServiceClassSetting()
	{
		return this.getAustraliaPostFormatCode();
	}

	/** Hook for subclasses; does nothing by default. */
	void onPrepare()
	{
	}
	
	/**
	 * Resets baseText and supplementText from the values captured at construction on every layout
	 * pass, so a text set earlier through setBaseText is overwritten here.
	 */
	private void prepareTexts()
	{
		this.setBaseText(this.getCodeText2());
		this.setSupplementText(this.getSupplementData());
		
		// Encodes only while the pattern is empty. renderPattern relies on this to render a
		// pattern it has set, which would otherwise be replaced by a fresh encoding of the code
		// text.
		if (Strings.isNullOrEmpty(this.getBarPattern()))
		{
			this.setBarPattern(this.getExtraText(this.getCodeText2()));
		}
		
		// The supplement pattern is recomputed on every pass from the normalized supplement data,
		// even for symbologies that draw no supplement.
		this.setSupplementPattern(EanPatterns.encodeSupplement(this.getSupplementData()));
	}
	
	/** Computes the sizes, texts and positions of all elements of the barcode image.
	 */
	void computeLayout()
	{
		// selectCaption runs first because the sizes below read the builder's active caption.
		// Sizes come before texts and positions, because measuring the pattern needs the module
		// width, wide bar width and bar height, and positions need the pattern.
		// computeRotatedBounds comes last because it needs the final width and height.
		getBuilder().selectCaption();
		
		this.computeLayoutSizes();
		this.prepareTexts();
		
		this.computeElementPositions();
		this.computeRotatedBounds();
	}

	/**
	 * Converts the builder's x dimension to whole pixels at the horizontal DPI and clamps it to
	 * the range 1 to 999, so a conversion that truncates to 0 still draws one-pixel modules.
	 */
	void calculateBarWidth()
	{
		this.getLayout().setModuleWidth((int)UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiX(), this.getBuilder().getxDimension()));
		if (this.getLayout().getModuleWidth() >= 1000)
		{
			this.getLayout().setModuleWidth(999);
		}
		else if (this.getLayout().getModuleWidth() == 0)
		{
			this.getLayout().setModuleWidth(1);
		}
	}
	
	/**
	 * Truncates the converted bar height to whole pixels at the vertical DPI; computeLayoutSizes
	 * caps it afterwards at 999.
	 */
	void calculateBarHeight()
	{
		this.getLayout().setBarHeight((int)UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiY(), this.getBuilder().getBarHeight()));
	}
	
	/**
	 * Converts every builder length to pixels, horizontal values with the X DPI and vertical ones
	 * with the Y DPI, and caps each one: image width and height at 9999, all others at 999.
	 * Results stay fractional except the module width, wide bar width and bar height, which are
	 * truncated.
	 */
	private void computeLayoutSizes()
	{
		int gu = this.getBuilder().getGraphicsUnit();
		float rx = this.getBuilder().getResolution().getDpiX();
		float ry = this.getBuilder().getResolution().getDpiY();
		
		this.getLayout().setWidth(UnitConverter.toPixels(gu, rx, this.getBuilder().getImageWidth()));
		if (this.getLayout().getWidth() >= 10000.0F)
		{
			this.getLayout().setWidth(9999.0F);
		}
		
		
		// Skipped while renderPattern forces a height, so the layout height it set is kept; the
		// cap below still applies.
		if (this.autoHeight)
		{
			this.getLayout().setHeight(UnitConverter.toPixels(gu, ry, this.getBuilder().getImageHeight()));
		}
		if (this.getLayout().getHeight() >= 10000.0F)
		{
			this.getLayout().setHeight(9999.0F);
		}
		this.calculateBarWidth();
		// The cast applies to ratio + 0.5 before the multiplication, so the ratio is rounded to a
		// whole number first. A ratio of 2.6 with module width 3 gives (int)3.1 = 3, and then 9
		// pixels. A ratio below 0.5 gives 0, which the next check replaces with the module width.
		this.getLayout().setWideBarWidth((int)(this.getBuilder().getWideNarrowRatio()+0.5)*this.getLayout().getModuleWidth());
		if (this.getLayout().getWideBarWidth() == 0)
		{
			this.getLayout().setWideBarWidth(this.getLayout().getModuleWidth());
		}
		// Cleared before calculateBarHeight, so an override that sets nothing leaves 0 rather than
		// the value from an earlier pass.
		this.getLayout().setBarHeight(0);
		this.calculateBarHeight();
		if (this.getLayout().getBarHeight() >= 1000)
		{
			this.getLayout().setBarHeight(999);
		}
		// Border thickness is 0 when the border is hidden. The horizontal thickness uses the X DPI
		// and the vertical one the Y DPI, so the two differ on non-square resolutions.
		this.getLayout().setBorderWidth(this.getBuilder().getBorderVisible() ? UnitConverter.toPixels(gu, rx, this.getBuilder().getBorderWidth()) : 0.0F);
		if (this.getLayout().getBorderWidth() >= 1000.0F) 
		{
			this.getLayout().setBorderWidth(999.0F); 
		}
		this.getLayout().setBorderHeight(this.getBuilder().getBorderVisible() ? UnitConverter.toPixels(gu, ry, this.getBuilder().getBorderWidth()) : 0.0F);
		if (this.getLayout().getBorderHeight() >= 1000.0F)
		{
			this.getLayout().setBorderHeight(999.0F); 
		}
		// The space above follows the caption chosen by selectCaption, while the space below reads
		// the below caption directly.
		this.getLayout().setCaptionAboveSpace(this.getBuilder().getActiveCaption().getVisible() ? UnitConverter.toPixels(gu, ry, this.getBuilder().getActiveCaption().getSpace()) : 0.0F);
		if (this.getLayout().getCaptionAboveSpace() >= 1000.0F)
		{
			this.getLayout().setCaptionAboveSpace(999.0F); 
		}
		this.getLayout().setCaptionBelowSpace(this.getBuilder().getCaptionBelow().getVisible() ? UnitConverter.toPixels(gu, ry, this.getBuilder().getCaptionBelow().getSpace()) : 0.0F);
		if (this.getLayout().getCaptionBelowSpace() >= 1000.0F)
		{
			this.getLayout().setCaptionBelowSpace(999.0F);
		}
		this.getLayout().setMarginTop(UnitConverter.toPixels(gu, ry, this.getBuilder().getMargins().getTop()));
		if (this.getLayout().getMarginTop() >= 1000.0F)
		{
			this.getLayout().setMarginTop(999.0F);
		}
		this.getLayout().setMarginBottom(UnitConverter.toPixels(gu, ry, this.getBuilder().getMargins().getBottom()));
		if (this.getLayout().getMarginBottom() >= 1000.0F)
		{
			this.getLayout().setMarginBottom(999.0F);
		}
		this.getLayout().setMarginLeft(UnitConverter.toPixels(gu, rx, this.getBuilder().getMargins().getLeft()));
		if (this.getLayout().getMarginLeft() >= 1000.0F)
		{
			this.getLayout().setMarginLeft(999.0F);
		}
		
		this.getLayout().setMarginRight(UnitConverter.toPixels(gu, rx, this.getBuilder().getMargins().getRight()));
		if (this.getLayout().getMarginRight() >= 1000.0F)
		{
			this.getLayout().setMarginRight(999.0F);
		}
		this.getLayout().setCodeTextSpace(UnitConverter.toPixels(gu, ry, this.getBuilder().getCodeTextSpace()));
		// This test is greater than 1000, so exactly 1000 is kept while larger values become 999.
		if (this.getLayout().getCodeTextSpace() > 1000.0F)
		{
			this.getLayout().setCodeTextSpace(999.0F);
		}
		this.getLayout().setSupplementSpace(UnitConverter.toPixels(gu, rx, this.getBuilder().getSupplementSpace()));
		if (this.getLayout().getSupplementSpace() > 1000.0F)
		{
			this.getLayout().setSupplementSpace(999.0F);
		}
	}
	
	/**
	 * Measures text on a throwaway 1 by 1 bitmap carrying the target DPI, so the size returned
	 * fits the resolution of the final image. The layout area is imageWidth wide and 10000 tall,
	 * so long text wraps at imageWidth and the height counts every line. Both the graphics object
	 * and the bitmap are disposed before returning.
	 */
	private static SizeF measureText(String codeText, float imageWidth, TextFont codeTextFontValue, Resolution resolution, int graphicsUnit)
	{
		StringFormat sf = StringFormat.getGenericTypographic();
		sf.setFormatFlags(sf.getFormatFlags() | 0x4000);
		
		SizeF layoutAreaSizeCount = new SizeF(imageWidth, 10000.0F);
		
		int codeTextWidth = 96;
		int codeTextHeight = 96;
		Bitmap codeTextBmp = new Bitmap(1, 1);
		
		Graphics grTemp = null;
		
		// The resolution is set only when either DPI, truncated, differs from 96; otherwise the
		// bitmap keeps the resolution it was created with.
		if (codeTextWidth != (int)resolution.getDpiX() || codeTextHeight != (int)resolution.getDpiY())
		{
			codeTextBmp.setResolution(resolution.getDpiX(), resolution.getDpiY());
			grTemp = Graphics.fromImage(codeTextBmp);
		}
		
		if (grTemp == null)
		{
			grTemp = Graphics.fromImage(codeTextBmp);
		}
		
		grTemp.setPageUnit(2);
		grTemp.measureString(codeText, codeTextFontValue, layoutAreaSizeCount.Clone(), sf).CloneTo(layoutAreaSizeCount);
		SizeF rv = new SizeF(layoutAreaSizeCount.getWidth(), layoutAreaSizeCount.getHeight());
		grTemp.dispose();
		codeTextBmp.dispose();
		
		return rv;
	}
	
	/**
	 * Returns the width of the first row in pixels: x for each narrow element, z for each '2' or
	 * '*', and 2x for each '3'. The height is y times the row count. Any character not listed
	 * throws a BarCodeException.
	 */
	private static SizeF measureBarcode(String barcode, int x, int y, int z)
	{
		float sx = 0.0F;
		int sy = -1;
		for (int index = 0; index < barcode.length(); index++)
		{
			if ((barcode.charAt(index) == '0') || (barcode.charAt(index) == '1') || (barcode.charAt(index) == '.') || (barcode.charAt(index) == 'A') || (barcode.charAt(index) == 'D') || (barcode.charAt(index) == 'T'))
			{
				sx += x;
			}
			else if ((barcode.charAt(index) == '2') || (barcode.charAt(index) == '*'))
			{
				sx += z;
			}
			else if (barcode.charAt(index) == '3')
			{
				sx += 2 * x;
			}
			else if (barcode.charAt(index) == '\n')
			{
				sy = index;
				break;
			}
			else
				throw new BarCodeException("encode error");
		}
		
		// Rows are separated by '\n'; all rows have the width of the first one
		int multY = 1;
		// The row count assumes rows of equal length. For "1010\n1010" the length is 9 and the
		// first '\n' is at index 4, so (9+1)/(4+1) = 2 rows and the height is 2y. Without '\n' the
		// height is y.
		if (sy >= 0)
		{
			multY = (barcode.length() + 1) / (sy + 1);
		}
		return new SizeF(sx, multY * y);
	}

	private SizeF computeCodeTextSize(String codeText)
	{
		SizeF finalCount = new SizeF();
		
		// A pattern containing 'S' is measured only up to the 'S'. The height then adds one module
		// width and the builder's bar height converted to pixels.
		if (Strings.indexOf(codeText, 'S') >= 0)
		{
			int HeightIn1D = this.layout.getModuleWidth();
			SizeF codeTextSize1D = measureBarcode(Strings.substring(codeText, 0, Strings.indexOf(codeText, 'S')), this.layout.getModuleWidth(), this.layout.getBarHeight(), this.layout.getWideBarWidth()).Clone();
			int barcodeHeight = (int) UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiY(), this.getBuilder().getBarHeight());
			finalCount = new SizeF(codeTextSize1D.getWidth(), codeTextSize1D.getHeight() + HeightIn1D + barcodeHeight);
		}
		else
		{
			measureBarcode(codeText, this.layout.getModuleWidth(), this.layout.getBarHeight(), this.layout.getWideBarWidth()).CloneTo(finalCount);
		}
		
		// Both dimensions are truncated to whole pixels before the supplement and the text are
		// added.
		float finalCountWidth = (int) finalCount.getWidth();
		float finalCountHeight = (int) finalCount.getHeight();
		
		// Room for the supplement: its space plus one module width for each pattern character.
		if (isSupplementSymbology(this.getBuilder().getSymbologyType()) && this.getSupplementText().length() >= 2)
		{
			finalCountWidth += this.layout.getSupplementSpace() + this.getSupplementPattern().length() * this.layout.getModuleWidth(); 
		}
		
		// Every code location except 2 reserves text height: the code text space twice plus the
		// measured text height. Under location 2, drawCodeText draws nothing.
		if (this.getBuilder().getCodeLocation() != 2)
		{
			String displayText;
			
			// A non-blank display2DText replaces the full text for 2D symbologies.
			// drawBarsFromPattern and drawCodeText make the same choice, so the text measured is
			// the text drawn.
			if (SymbologyInfo.is2D(this.getBuilder().getSymbologyType()) && !"".equals(Strings.trim(display2DText)))
			{
				displayText = this.display2DText;
			}
			else
			{
				displayText = this.getFullText();
			}
			
			// In auto-size mode the text wraps at the barcode width plus borders and margins;
			// otherwise it wraps at the fixed image width minus both borders.
			if (this.getBuilder().getAutoSize())
			{
				SizeF codeTextArea = measureText(displayText, finalCountWidth + this.layout.getBorderWidth() * 2.0F + this.layout.getMarginLeft() + this.layout.getMarginRight(), this.getBuilder().getCodeTextFontValue(), this.getBuilder().getResolution(), this.getBuilder().getGraphicsUnit());
				finalCountHeight += this.layout.getCodeTextSpace() * 2.0F + codeTextArea.getHeight();
			}
			else
			{
				SizeF codeTextArea = measureText(displayText, this.layout.getWidth() - this.layout.getBorderWidth() * 2.0F, this.getBuilder().getCodeTextFontValue(), this.getBuilder().getResolution(), this.getBuilder().getGraphicsUnit());
				finalCountHeight += this.layout.getCodeTextSpace() * 2.0F + codeTextArea.getHeight();
			}
		}
		
		return new SizeF(finalCountWidth, finalCountHeight);
	}

	/**
	 * Sets the barcode size, the image size in auto-size mode, the barcode origin and the caption
	 * rectangles. Caption heights are added to the image height in auto-size mode, so the caption
	 * below is placed last, from the final height.
	 */
	private void computeElementPositions()
	{
		this.layout.setBarcodeSize(this.computeCodeTextSize(this.getBarPattern()).Clone());
		
		if (this.getBuilder().getAutoSize())
		{
			// In auto-size mode the image is exactly borders, margins and barcode wide; the height
			// is recomputed only when autoHeight is set.
			this.layout.setWidth(this.layout.getBorderWidth() * 2.0F + this.layout.getMarginLeft() + this.layout.getBarcodeSize().getWidth() + this.layout.getMarginRight());
			
			if (this.autoHeight)
			{
				this.layout.setHeight(this.layout.getBorderHeight() * 2.0F + this.layout.getBarcodeSize().getHeight() + this.layout.getMarginTop() + this.layout.getMarginBottom());
			}
			
			this.layout.setBarcodeX(this.layout.getBorderWidth() + this.layout.getMarginLeft());
			this.layout.setBarcodeY(this.layout.getBorderHeight() + this.layout.getMarginTop());
		}
		else
		{
			// With a fixed size the barcode is centered. If it is larger than the image, it starts
			// right after the border instead of at a negative offset. Example: width 300 and
			// barcode 200 give x 50; a barcode of 320 would give -10, so x becomes the border
			// width.
			this.layout.setBarcodeX((this.layout.getWidth() - this.layout.getBarcodeSize().getWidth()) / 2.0F);
			if (this.layout.getBarcodeX() < 0.0F)
			{
				this.layout.setBarcodeX(this.layout.getBorderWidth());
			}
			this.layout.setBarcodeY((this.layout.getHeight() - this.layout.getBarcodeSize().getHeight()) / 2.0F);
			if (this.layout.getBarcodeY() < 0.0F)
			{
				this.layout.setBarcodeY(this.layout.getBorderHeight());
			}
		}
		
		// Captions wrap at the image width inside the borders.
		float maxWidth = this.layout.getWidth() - this.layout.getBorderWidth() * 2.0F;
		
		if (this.getBuilder().getActiveCaption().getVisible() && this.getBuilder().getActiveCaption().getText().length() > 0)
		{
			this.layout.setCaptionAboveSize(measureText(this.getBuilder().getActiveCaption().getText(), maxWidth, this.getBuilder().getActiveCaption().getFontValue(), this.getBuilder().getResolution(), this.getBuilder().getGraphicsUnit()).Clone());
			
			switch (this.getBuilder().getActiveCaption().getTextAlign())
			{
			// Alignment 0 places the caption at the left margin, 1 centers it, and any other value
			// aligns it to the right margin. The 2-pixel shifts move left- and right-aligned
			// captions slightly outward.
			case 0:
				this.layout.setCaptionAboveX(this.layout.getBorderWidth() + this.layout.getMarginLeft() - 2.0F);
				break;
			case 1:
				this.layout.setCaptionAboveX((this.layout.getWidth() - this.layout.getCaptionAboveSize().getWidth()) / 2.0F);
				break;
			default:
				this.layout.setCaptionAboveX(this.layout.getWidth() - this.layout.getCaptionAboveSize().getWidth() - this.layout.getBorderWidth() - this.layout.getMarginRight() + 2.0F);
				break;
			}
			
			// The caption above starts one caption space below the top border.
			this.layout.setCaptionAboveY(this.layout.getBorderHeight() + this.layout.getCaptionAboveSpace());
			
			// In auto-size mode the image grows by the caption height plus a space above and below
			// it, and the barcode moves down by the same amount.
			if (this.getBuilder().getAutoSize())
			{
				this.layout.setHeight(this.layout.getHeight() + (this.layout.getCaptionAboveSpace() * 2.0F + this.layout.getCaptionAboveSize().getHeight()));
				this.layout.setBarcodeY(this.layout.getBarcodeY() + (this.layout.getCaptionAboveSpace() * 2.0F + this.layout.getCaptionAboveSize().getHeight()));
			}
		}
		
		if (this.getBuilder().getCaptionBelow().getVisible() && this.getBuilder().getCaptionBelow().getText().length() > 0)
		{
			this.layout.setCaptionBelowSize(measureText(this.getBuilder().getCaptionBelow().getText(), maxWidth, this.getBuilder().getCaptionBelow().getFontValue(), this.getBuilder().getResolution(), this.getBuilder().getGraphicsUnit()).Clone());
			
			switch (this.getBuilder().getCaptionBelow().getTextAlign())
			{
			case 0:
				this.layout.setCaptionBelowX(this.layout.getBorderWidth() + this.layout.getMarginLeft() - 2.0F);
				break;
			case 1:
				this.layout.setCaptionBelowX((this.layout.getWidth() - this.layout.getCaptionBelowSize().getWidth()) / 2.0F);
				break;
			default:
				this.layout.setCaptionBelowX(this.layout.getWidth() - this.layout.getCaptionBelowSize().getWidth() - this.layout.getBorderWidth() - this.layout.getMarginRight() + 2.0F);
				break;
			}
			
			if (this.getBuilder().getAutoSize())
			{
				this.layout.setHeight(this.layout.getHeight() + (this.layout.getCaptionBelowSpace() * 2.0F + this.layout.getCaptionBelowSize().getHeight()));
			}
			// Computed after the height update, so the caption ends one space above the bottom
			// border of the final image.
			this.layout.setCaptionBelowY(this.layout.getHeight() - this.layout.getCaptionBelowSpace() - this.layout.getBorderHeight() - this.layout.getCaptionBelowSize().getHeight());
		}
	}
	
	/**
	 * Computes the bounding box of the image rectangle turned by an angle fixed here at 0. With
	 * sin 0 and cos 1 the corners are (0,0), (width,0), (0,height) and (width,height), so the
	 * totals equal width and height and both offsets are 0. The actual rotation is done later by
	 * rotateImage.
	 */
	private void computeRotatedBounds()
	{
		float zeroX = 0.0F;
		float zeroY = 0.0F;
		
		double sin = Maths.sin(0.0);
		double cos = Maths.cos(0.0);
		
		float q1x = (float)(this.layout.getWidth() * cos);
		float q1y = (float)(this.layout.getWidth() * sin);
		float q3x = (float)(-this.layout.getHeight() * sin);
		float q3y = (float)(this.layout.getHeight() * cos);
		float q2x = (float)(q1x - this.layout.getHeight() * sin);
		float q2y = (float)(q1y + this.layout.getHeight() * cos);
		
		float minX = Maths.min(Maths.min(Maths.min(zeroX, q1x), q3x), q2x);
		float minY = Maths.min(Maths.min(Maths.min(zeroY, q1y), q3y), q2y);
		float maxX = Maths.max(Maths.max(Maths.max(zeroX, q1x), q3x), q2x);
		float maxY = Maths.max(Maths.max(Maths.max(zeroY, q1y), q3y), q2y);
		
		// Outside auto-size mode the totals are taken from the layout size directly, which gives
		// the same result at angle 0.
		if (this.getBuilder().getAutoSize())
		{
			this.layout.setTotalWidth(maxX - minX);
			this.layout.setTotalHeight(maxY - minY);
		}
		else
		{
			this.layout.setTotalWidth(this.layout.getWidth());
			this.layout.setTotalHeight(this.layout.getHeight());
		}
		
		this.layout.setOffsetX(-minX);
		this.layout.setOffsetY(-minY);
	}

	/**
	 * Runs a full layout pass, creates a bitmap of the rounded-up total size at the builder's DPI
	 * and draws into it. The graphics object is disposed even when drawing throws.
	 */
	Bitmap renderToBitmap()
	{
		computeLayout();
		int width = (int) Maths.ceiling(layout.getTotalWidth());
		int height = (int) Maths.ceiling(layout.getTotalHeight());
		Bitmap bitmap = new Bitmap(width, height);
		bitmap.setResolution(getBuilder().getResolution().getDpiX(), getBuilder().getResolution().getDpiY());
		Graphics g = Graphics.fromImage(bitmap);
		try
		{
			renderWithHandler(g, null, false, null, null, null);
		}
		finally
		{
			if(g != null)
			{
				g.dispose();
			}
		}

		// Rotate the image with regard to the rotation angle
		if (((int)getBuilder().getRotationAngleF()) != 0)
		{
			// The angle is truncated before the test, so 0.7 degrees renders unrotated while 1.5
			// is rotated by 1.5. The unrotated bitmap is disposed once the rotated copy exists.
			Bitmap rotated = rotateImage(bitmap, getBuilder().getRotationAngleF());
			bitmap.dispose();
			return rotated;
		}
		return bitmap;
	}
		
	/**
	 * With doLayout set, the layout is recomputed first. A non-null handler replaces the passed
	 * graphics with one it creates for the layout, and that object is returned so the caller keeps
	 * drawing on it. Image quality 1 selects smoothing mode 2; any other value selects mode 3.
	 */
	Graphics applyRenderSettings(Graphics g, ElementFactory handler, boolean doLayout, ByteArraySource drawProperty, ElementDrawer drawDelegate)
	{
		if(doLayout)
		{
			computeLayout();
		}
		if (handler != null) 
		{
			g = handler.createElement(layout, drawProperty);
		}
		
		g.setSmoothingMode(getBuilder().getImageQuality() == 1 ? 2 : 3);
		g.setTextRenderingHint(getBuilder().getTextRenderingHint());		
		drawBackgroundAndContent(g, layout);

		return g;
	}

	/**
	 * renderToBitmap calls this with doLayout false because it has already laid out. The optional
	 * drawDelegate then draws on the same graphics after the barcode.
	 */
	void renderWithHandler(Graphics g, ElementFactory handler, boolean doLayout, ByteArraySource drawProperty, ElementDrawer drawDelegate, Object custom) 
	{
		g = applyRenderSettings(g, handler, doLayout, drawProperty, drawDelegate);

		// Additional drawing if it's required
		if (drawDelegate != null) drawDelegate.draw(g, drawProperty, custom);
	}

	/**
	 * The order matters. The clear covers the whole image, and the border and captions use image
	 * coordinates. Only then is the origin moved to the barcode position, so drawBarsFromPattern
	 * works relative to the barcode's top-left corner. The translation stays on the graphics
	 * object after return.
	 */
	private void drawBackgroundAndContent(Graphics g, BarCodeLayout layout)
	{
		g.clear(getBuilder().getBackColorValue().Clone());

		drawBorder(g);

		StringFormat sf = StringFormat.getGenericTypographic();
		sf.setFormatFlags(sf.getFormatFlags() | 0x4000);

		drawCaptionAbove(g, sf);

		drawCaptionBelow(g, sf);

		g.translateTransform(layout.getBarcodeX(), layout.getBarcodeY());
		drawBarsFromPattern(g, layout);	
	}

	void drawBorder(Graphics g)
	{
		if (getBuilder().getBorderVisible())
		{
			// Each line is centered half a border thickness inside the edge, so the whole stroke
			// lies within the image: with a 4-pixel border the top line runs at y 2 and covers 0
			// to 4. The horizontal lines use the vertical thickness as pen width, and the vertical
			// lines use the horizontal one.
			if (layout.getBorderWidth() > 0.0F && layout.getBorderHeight() > 0.0F)
			{
				Pen borderPen = new Pen(getBuilder().getBorderColorValue().Clone(), layout.getBorderHeight());
				Pen borderVPen = new Pen(getBuilder().getBorderColorValue().Clone(), layout.getBorderWidth());
				borderPen.setDashStyle(getBuilder().getBorderDashStyle());
				borderVPen.setDashStyle(getBuilder().getBorderDashStyle());

				g.drawLine(borderPen, 0.0F, layout.getBorderHeight() / 2.0F, layout.getWidth(), layout.getBorderHeight() / 2.0F);
				g.drawLine(borderPen, 0.0F, layout.getHeight() - layout.getBorderHeight() / 2.0F, layout.getWidth(), layout.getHeight() - layout.getBorderHeight() / 2.0F);
				g.drawLine(borderVPen, layout.getBorderWidth() / 2.0F, layout.getBorderHeight() / 2.0F, layout.getBorderWidth() / 2.0F, layout.getHeight() - layout.getBorderHeight() / 2.0F);
				g.drawLine(borderVPen, layout.getWidth() - layout.getBorderWidth() / 2.0F, layout.getBorderHeight() / 2.0F, layout.getWidth() - layout.getBorderWidth() / 2.0F, layout.getHeight() - layout.getBorderHeight() / 2.0F);

				borderPen.dispose();
				borderVPen.dispose();
			}
		}
	}

	private void drawCaptionAbove(Graphics g, StringFormat sf)
	{
		// renderAdjusted sets suppressText while rendering the bare bars, so no caption ends up in
		// the image it crops.
		if (suppressText)
			return;
			
		if (getBuilder().getActiveCaption().getVisible() && getBuilder().getActiveCaption().getText().length() > 0)
		{
			RectangleF rect_caption = new RectangleF(
					new PointF(layout.getCaptionAboveX(), layout.getCaptionAboveY()),
					layout.getCaptionAboveSize().Clone()
					);
			
			SolidBrush b = new SolidBrush(
					getBuilder().getActiveCaption().getForeColorValue().Clone());                        

			g.drawString(getBuilder().getActiveCaption().getText(), getBuilder().getActiveCaption().getFontValue(), b, rect_caption.Clone(), sf);

			b.dispose();
		}
	}

	private void drawCaptionBelow(Graphics g, StringFormat sf)
	{
		// There is no suppressText check here; the passes that crop clear both caption texts on
		// the builder instead.
		if (getBuilder().getCaptionBelow().getVisible() && getBuilder().getCaptionBelow().getText().length() > 0)
		{
			RectangleF rect_caption = new RectangleF(new PointF(layout.getCaptionBelowX(), layout.getCaptionBelowY()), layout.getCaptionBelowSize().Clone());
			
			SolidBrush b = new SolidBrush(
					getBuilder().getCaptionBelow().getForeColorValue().Clone());

			g.drawString(getBuilder().getCaptionBelow().getText(), getBuilder().getCaptionBelow().getFontValue(), b, rect_caption.Clone(), sf);

			b.dispose();
		}
	}
	
	/**
	 * Renders only the bars, plus the code text unless it is hidden, at a chosen x dimension. It
	 * does this by temporarily changing the builder: border off, code location 2, empty captions
	 * and zero margins. A positive tmp_x replaces the x dimension, and any other value keeps it. A
	 * fresh BarCodeBuilder holds the old values, which the finally block writes back.
	 */
	private Bitmap renderAtXDimension(float tmp_x)
	{				
		//
		// Generate an image for calculating the right size.
		//
		BarCodeBuilder oldParams = new BarCodeBuilder();
		oldParams.setBorderVisible(getBuilder().getBorderVisible());
		oldParams.setCodeLocation(getBuilder().getCodeLocation());
		oldParams.getCaptionAbove().setText(getBuilder().getCaptionAbove().getText());
		oldParams.getCaptionBelow().setText(getBuilder().getCaptionBelow().getText());
		oldParams.setGraphicsUnit(getBuilder().getGraphicsUnit());
		oldParams.getMargins().set(getBuilder().getMargins().getLeft(), getBuilder().getMargins().getRight(), getBuilder().getMargins().getTop(), getBuilder().getMargins().getBottom());
		oldParams.setxDimension(getBuilder().getxDimension());
		oldParams.setBarHeight(getBuilder().getBarHeight());
		
		// The builder is changed in place and then restored, so it is shared state during the
		// render. If the size check or the render throws, the original values are still restored.
		getBuilder().setBorderVisible(false);
		getBuilder().setCodeLocation(2);
		getBuilder().getCaptionAbove().setText("");
		getBuilder().getCaptionBelow().setText("");
		getBuilder().getMargins().set(0.0F);
		
		getBuilder().setxDimension(tmp_x > 0.0F ? tmp_x : getBuilder().getxDimension());
		// The bar height is converted while the old graphics unit is still set, because toPixels
		// is given that unit; the unit is switched to 2 only afterwards. The conversion uses the X
		// DPI.
		getBuilder().setBarHeight(UnitConverter.toPixels(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiX(), getBuilder().getBarHeight()));
		getBuilder().setGraphicsUnit(2);
		try
		{

		// Renderings wider or taller than 3000 pixels are rejected, with their size in the
		// message.
		Bitmap bmp_tmp = renderToBitmap();

		// Don't allow to generate too big images
		if (bmp_tmp.getWidth() > 3000 || bmp_tmp.getHeight() > 3000)
		{
			throw new BarCodeException(
					Strings.format("Too big barcode's size - width: {0}, height: {1}", 
						new Object[] {Integer.valueOf(bmp_tmp.getWidth()), Integer.valueOf(bmp_tmp.getHeight())}));
		}

		return bmp_tmp;
		}
		finally
		{
		// Restore the properties
		getBuilder().setBorderVisible(oldParams.getBorderVisible());
		getBuilder().setCodeLocation(oldParams.getCodeLocation());
		getBuilder().getCaptionAbove().setText(oldParams.getCaptionAbove().getText());
		getBuilder().getCaptionBelow().setText(oldParams.getCaptionBelow().getText());
		getBuilder().setGraphicsUnit(oldParams.getGraphicsUnit());
		getBuilder().getMargins().set(oldParams.getMargins().getLeft(), oldParams.getMargins().getRight(), oldParams.getMargins().getTop(), oldParams.getMargins().getBottom());
		getBuilder().setxDimension(oldParams.getxDimension());
		getBuilder().setBarHeight(oldParams.getBarHeight());
		}
	}
	
	/**
	 * Throws in the evaluation license state. Otherwise it renders the cropped bars once and, for
	 * a factor above 1, draws them into a bitmap that many times larger over the background color:
	 * a 120 by 50 image with factor 3 becomes 360 by 150. Factors below 1 are treated as 1.
	 */
	Bitmap renderScaled(int scaleFactor)
	{
		if (LicenseManager.getState() == LicenseState.EVALUATION) 
			throw new BarCodeException("Sorry, evaluation version does not allow to generate such type of barcode's image.");

		if (scaleFactor < 1) scaleFactor = 1;
		Bitmap tmp_bmp = cropToContent(renderAtXDimension(-1.0F));

		if (scaleFactor > 1)
		{
			Bitmap scaledBmp = new Bitmap(tmp_bmp.getWidth() * scaleFactor, tmp_bmp.getHeight() * scaleFactor);
			Graphics g = Graphics.fromImage(scaledBmp);
			try
			{	
				g.clear(getBuilder().getBackColorValue().Clone());
				g.setCompositingMode(5);
				g.setInterpolationMode(2);
				g.drawImage(tmp_bmp, new Rectangle(0, 0, scaledBmp.getWidth(), scaledBmp.getHeight()));
			}
			finally
			{
				if (g != null) g.dispose();
			}
			tmp_bmp.dispose();
			return scaledBmp;
		}
		else
		{
			return tmp_bmp;
		}
	}

	/**
	 * Converts the requested size to pixels, truncating each side, when the builder unit is not 2.
	 * With adjustBars false, it renders at the current x dimension and fits the result into that
	 * size with captions and margins. With adjustBars true, it searches for an x dimension whose
	 * rendering fits.
	 */
	Bitmap renderCustomSize(Size destSize, boolean adjustBars)
	{
		Size modifiedDestSize = destSize.Clone();
		if (getBuilder().getGraphicsUnit() != 2)
		{
			modifiedDestSize.setWidth((int) UnitConverter.toPixels(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiX(), destSize.getWidth()));
			modifiedDestSize.setHeight((int) UnitConverter.toPixels(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), destSize.getHeight()));
		}
		
		return (!adjustBars) ? renderAdjusted(modifiedDestSize.Clone(), -1.0F) : renderFitted(modifiedDestSize.Clone());
	}
	
	/**
	 * Renders the bare bars with captions suppressed, crops them to content and passes them to
	 * addCaptionsAndMargins. A negative tmpX keeps the builder's x dimension and selects auto-size
	 * mode, where the cached size is the final size. Zero also keeps the x dimension but, like
	 * positive values, sizes the result around the cropped bars.
	 */
	private Bitmap renderAdjusted(Size size, float tmpX)
	{
		// Cache the destination size for the caption and margin pass.
		size.CloneTo(cachedSize);
		suppressText = true;
		Bitmap tmp_bmp = cropToContent(renderAtXDimension(tmpX));
		suppressText = false;
		
		Bitmap customBmp = addCaptionsAndMargins(tmp_bmp, tmpX < 0.0F);
		cachedSize = new Size(0, 0); // Reset.
		return customBmp;
	}

	/**
	 * Places the cropped bars inside margins and adds the caption above, the caption below and the
	 * code text. In auto-size mode the result has the cached destination size and the bars are
	 * scaled into whatever the texts and margins leave. Otherwise the result is the bar bitmap
	 * grown by the margins and text bands. Texts that wrap too far or are wider than the bar area
	 * are left out.
	 */
	private Bitmap addCaptionsAndMargins(Bitmap tmp_bmp, boolean isAutoSizeMode)
	{
		int graphicsUnit = getBuilder().getGraphicsUnit();
		
		Size destSize = isAutoSizeMode ? cachedSize : tmp_bmp.getSize().Clone();
		
		boolean is_full_version = LicenseManager.getState() != LicenseState.EVALUATION;
		
		// Create a branding caption if necessary
		// for the evaluation version
		if(!is_full_version)
		{
			// In the evaluation state a fixed caption above is set on the builder, with a font
			// size derived from the height ratio. Destination height 200 over bar height 100 gives
			// 8 × (200/100/8) = 2; without growth the size stays 8. This caption stays on the
			// builder after the call.
			float crop_multiple = 8.0f;
			
			if(destSize.getHeight() > tmp_bmp.getHeight())
			{
				crop_multiple *= (float)destSize.getHeight() / tmp_bmp.getHeight() / 8.0F;
			}
			
			getBuilder().setCaptionAbove(
				new Caption("Examplesoft", true, 0, 0.0F, ColorValue.getBlack().Clone(), new TextFont("Arial", crop_multiple)));		
			getBuilder().getCaptionAbove().setVisible(true);
		}
		
		//
		// Get the margins in pixels
		//
		MarginsF pixel_margins = new MarginsF(
			(int) UnitConverter.toPixels(graphicsUnit, getBuilder().getResolution().getDpiX(), getBuilder().getMargins().getLeft()),
			(int) UnitConverter.toPixels(graphicsUnit, getBuilder().getResolution().getDpiX(), getBuilder().getMargins().getRight()),
			(int) UnitConverter.toPixels(graphicsUnit, getBuilder().getResolution().getDpiY(), getBuilder().getMargins().getTop()),
			(int) UnitConverter.toPixels(graphicsUnit, getBuilder().getResolution().getDpiY(), getBuilder().getMargins().getBottom())
		);

		// Outside the evaluation state, the caption above counts only when it is visible and has
		// non-blank text; in the evaluation state it always counts. The code text counts for any
		// code location except 2.
		boolean o_captionAbove = !(is_full_version && ("".equals(Strings.trim(getBuilder().getCaptionAbove().getText())) || !getBuilder().getCaptionAbove().getVisible()));
		boolean o_captionBelow = !("".equals(Strings.trim(getBuilder().getCaptionBelow().getText())) || !getBuilder().getCaptionBelow().getVisible());
		boolean o_code = getBuilder().getCodeLocation() != 2;
		
		// The destination must be 0.75 to 100 times the bar image in each direction: a
		// 200-pixel-wide bar image accepts widths from 150 to 20000.
		if (destSize.getWidth() < 0.75 * tmp_bmp.getWidth() || destSize.getWidth() > 100 * tmp_bmp.getWidth()
		|| destSize.getHeight() < 0.75 * tmp_bmp.getHeight() || destSize.getHeight() > 100 * tmp_bmp.getHeight())
		{
			throw new BarCodeException("Custom size wanted is outside the limits.");
		}

		//
		// Calculate the size of the caption text
		//
		SizeF size_caption_available = Size.toSizeF(new Size(0,0)).Clone();
		// Texts are measured at unit 2 within the destination width less the margins, so their
		// heights include wrapping.
		if (o_captionAbove)
		{
			measureText(
				getBuilder().getCaptionAbove().getText(),
				(float)destSize.getWidth() - pixel_margins.getLeft() - pixel_margins.getRight(), 
				getBuilder().getCaptionAbove().getFontValue(),
				getBuilder().getResolution(), 2
			).CloneTo(size_caption_available);
		}

		SizeF size_caption_available_below = Size.toSizeF(new Size(0,0)).Clone();
		if (o_captionBelow)
		{
			measureText(
				getBuilder().getCaptionBelow().getText(),
				(float)destSize.getWidth() - pixel_margins.getLeft() - pixel_margins.getRight(), 
				getBuilder().getCaptionBelow().getFontValue(),
				getBuilder().getResolution(), 2
			).CloneTo(size_caption_available_below);
		}

		SizeF size_code_available = Size.toSizeF(new Size(0,0)).Clone();
		if (o_code)
		{
			measureText(
				SymbologyInfo.is2D(getBuilder().getSymbologyType()) ?
				getBuilder().getDisplay2DText() :
				getBuilder().getCodeText(),
				(float)destSize.getWidth() - pixel_margins.getLeft() - pixel_margins.getRight(),
				getBuilder().getCodeTextFontValue(),
				getBuilder().getResolution(), 2                 
			).CloneTo(size_code_available);
		}
		
		//
		// Check the fitness by heuristic:
		// a text taking 2.5 single rows or more is not printed
		//
		if (o_captionAbove)
		{
			SizeF single_row_size = measureText(
				"M",
				(float)destSize.getWidth() - pixel_margins.getLeft() - pixel_margins.getRight(), 
				getBuilder().getCaptionAbove().getFontValue(),
				getBuilder().getResolution(), 2
			).Clone();
			
			// A text measuring 2.5 or more times the height of one "M" line, so wrapping to a
			// third line, is dropped. In the evaluation state a dropped caption above throws
			// instead.
			if (size_caption_available.getHeight() >= 2.5 * single_row_size.getHeight())
			{
				if (! is_full_version)
				{
					throw new BarCodeException("Unable to generate without license.");
				}
				o_captionAbove = false;
			}
		}
		
		if (o_captionBelow)
		{
			SizeF single_row_size = measureText(
				"M",
				(float)destSize.getWidth() - pixel_margins.getLeft() - pixel_margins.getRight(), 
				getBuilder().getCaptionBelow().getFontValue(),
				getBuilder().getResolution(), 2
			).Clone();
			
			if (size_caption_available_below.getHeight() >= 2.5 * single_row_size.getHeight())
			{
				o_captionBelow = false;
			}
		}

		if (o_code)
		{
			SizeF single_row_size = measureText(
				"M", 
				(float)destSize.getWidth() - pixel_margins.getLeft() - pixel_margins.getRight(), 
				getBuilder().getCodeTextFontValue(),
				getBuilder().getResolution(), 2
			).Clone();
			
			if (size_code_available.getHeight() >= 2.5 * single_row_size.getHeight())
			{
				o_code = false;
			}			
		}
		
		int space_above = (int) getBuilder().getCaptionAbove().getSpace();
		int space_below = (int) getBuilder().getCaptionBelow().getSpace();
		int space_code = (int) getBuilder().getCodeTextSpace();		

		// In the evaluation state the space above defaults to 5 pixels when it is 0, the left and
		// right margins grow by 5, and a bottom margin of 0 becomes 5.
		if (!is_full_version)
		{
			if(space_above == 0) space_above = 5;
			pixel_margins.setLeft(pixel_margins.getLeft() + 5.0f);
			pixel_margins.setRight(pixel_margins.getRight() + 5.0f);
			if( Maths.abs(pixel_margins.getBottom() - 0.0f) <= 0.01) pixel_margins.setBottom(pixel_margins.getBottom() + 5.0f);
		}

		// Negative margins count as 0, and fractions are truncated.
		int top = (int)( pixel_margins.getTop() < 0.0f ? 0.0f : pixel_margins.getTop() );
		int left = (int)( pixel_margins.getLeft() < 0.0f ? 0.0f : pixel_margins.getLeft() );
		int right = (int)( pixel_margins.getRight() < 0.0f ? 0.0f : pixel_margins.getRight() );
		int bottom = (int)( pixel_margins.getBottom() < 0.0f ? 0.0f : pixel_margins.getBottom() );
		
		// Calculate expanded dimensions for possible captions and margins
		if (o_captionAbove) top += space_above * 2 + (int)size_caption_available.getHeight();
		// Each text band takes its space on both sides plus its height; the caption below and the
		// code text both add to the bottom band.
		if (o_captionBelow) bottom += space_below * 2 + (int)size_caption_available_below.getHeight();
		if (o_code) bottom += space_code * 2 + (int)size_code_available.getHeight();
		
		//
		// Generate the result image with the required size
		//
		Size mainDestSize = isAutoSizeMode ? 
			new Size(destSize.getWidth() - left - right, destSize.getHeight() - top - bottom) :
			new Size(tmp_bmp.getWidth() + left + right, tmp_bmp.getHeight() + top + bottom).Clone();

		// In auto-size mode the margins and text bands can leave no room for the bars, which
		// throws the same out-of-limits error.
		if(mainDestSize.getWidth() <= 0 || mainDestSize.getHeight() <= 0)
		{
			throw new BarCodeException("Custom size wanted is outside the limits.");
		}
		// Traced over a total height of 300 (the destination height in auto-size mode, bars plus
		// bands otherwise). A caption above of height 20 with space 5 and no margin gives top 30
		// and places the caption at 30-5-20 = 5. A caption below of height 16 with space 4 and a
		// code text of height 18 with space 3 give bottom 24+24 = 48. The code text then sits at
		// 300-48+3 = 255 and the caption below at 255+18+3+4 = 280.
		int capt_above_top = (int) (top - space_above - size_caption_available.getHeight());
		int code_top = (isAutoSizeMode ? destSize.getHeight() : mainDestSize.getHeight()) - bottom + space_code;
		int capt_below_top = (int) (code_top + size_code_available.getHeight() + space_code + space_below);
		
		// Texts wider than the barcode area are not printed
		if (o_captionAbove && size_caption_available.getWidth() > mainDestSize.getWidth())
		{
			// In the evaluation state an over-wide caption above throws instead of being dropped.
			if (!is_full_version)
			{
				throw new BarCodeException("Unable to generate without license.");
			}
			o_captionAbove = false;
		}
		// Dropping a text at this point keeps the band already reserved for it in top or bottom,
		// so that area stays background.
		if (o_captionBelow && size_caption_available_below.getWidth() > mainDestSize.getWidth())
		{
			o_captionBelow = false;
		}
		if (o_code && size_code_available.getWidth() > mainDestSize.getWidth())
		{
			o_code = false;
		}
		
		// The target bitmap has the destination size in auto-size mode and the grown size
		// otherwise.
		Bitmap actual_descendant = null;
		if (isAutoSizeMode)
		{
			actual_descendant = new Bitmap(destSize.getWidth(), destSize.getHeight());
		}
		else
		{
			actual_descendant = new Bitmap(mainDestSize.getWidth(), mainDestSize.getHeight());
		}

		// Draw the image into the new bitmap and add margins
		Bitmap result_bmp = drawScaledImage(tmp_bmp, isAutoSizeMode ? new Rectangle(left, top, mainDestSize.getWidth(), mainDestSize.getHeight()) : new Rectangle(left, top, tmp_bmp.getWidth(), tmp_bmp.getHeight()).Clone(), actual_descendant);
		// drawScaledImage may return a fresh bitmap from renderBarPattern instead of the target;
		// in that case the unused target is disposed.
		if (result_bmp != actual_descendant)
		{
			actual_descendant.dispose();
		}

		if (o_captionAbove)
		{
			// Each text gets its own graphics object on the result, disposed in finally. Captions
			// are drawn at the left margin in a box of their measured size.
			Graphics g_render_result = Graphics.fromImage(result_bmp);
			try
			{
				RectangleF capt_above_rect = new RectangleF(new PointF(left, capt_above_top), size_caption_available.Clone());
	
				SolidBrush b_capt_above = new SolidBrush(getBuilder().getCaptionAbove().getForeColorValue().Clone());
					
				StringFormat sf = StringFormat.getGenericTypographic();
				sf.setFormatFlags(sf.getFormatFlags() | 0x4000);
				
				g_render_result.drawString(getBuilder().getCaptionAbove().getText(), getBuilder().getCaptionAbove().getFontValue(), b_capt_above, capt_above_rect.Clone(), sf);
				b_capt_above.dispose();
			}
			finally
			{
				if(g_render_result != null)
				{
					g_render_result.dispose();
				}
			}
		}

		if (o_captionBelow)
		{
			Graphics g_render_result = Graphics.fromImage(result_bmp);
			try
			{
				RectangleF capt_below_rect = new RectangleF(new PointF(left, capt_below_top), size_caption_available_below.Clone());
	
				SolidBrush b_capt_below = new SolidBrush(getBuilder().getCaptionBelow().getForeColorValue().Clone());
	
				StringFormat sf = StringFormat.getGenericTypographic();
				sf.setFormatFlags(sf.getFormatFlags() | 0x4000);
	
				g_render_result.drawString(getBuilder().getCaptionBelow().getText(), getBuilder().getCaptionBelow().getFontValue(), b_capt_below, capt_below_rect.Clone(), sf);
				b_capt_below.dispose();
			}
			finally
			{
				if(g_render_result != null)
				{
					g_render_result.dispose();
				}
			}
		}

		if (o_code)
		{
			Graphics g_render_result = Graphics.fromImage(result_bmp);
			try
			{
				// Unlike the captions, the code text box spans the full destination width less the
				// left and right margins.
				RectangleF code_rect = new RectangleF(new PointF(left, code_top), new SizeF(destSize.getWidth() - left - right, size_code_available.getHeight()));
	
				SolidBrush b_code = new SolidBrush(getBuilder().getCodeTextColorValue().Clone());
	
				StringFormat sf = StringFormat.getGenericTypographic();
				sf.setFormatFlags(sf.getFormatFlags() | 0x4000);
				sf.setAlignment(1);
				sf.setLineAlignment(1);

				g_render_result.drawString(getBuilder().getCodeText(), getBuilder().getCodeTextFontValue(), b_code, code_rect.Clone(), sf);
				b_code.dispose();
			}
			finally
			{
				if(g_render_result != null)
				{
					g_render_result.dispose();
				}
			}
		}

		return result_bmp;
	}

	/**
	 * Clears the target to the background color, draws the source stretched into destRect with the
	 * given compositing and interpolation modes, and returns the target itself.
	 */
	private Bitmap drawImageInto(Bitmap src_bmp, Rectangle destRect, Bitmap dest_bmp)
	{
		Graphics g_render = Graphics.fromImage(dest_bmp);
		try
		{	
			g_render.clear(getBuilder().getBackColorValue().Clone());
			g_render.setCompositingMode(5);
			g_render.setInterpolationMode(2);
			g_render.drawImage(src_bmp, destRect.Clone());
		}
		finally
		{
			if(g_render != null)
			{
				g_render.dispose();
			}
		}
	
		return dest_bmp;
	}
	
	/**
	 * Widens bars instead of stretching pixels. The pattern becomes a list of alternating run
	 * lengths, and the missing width is handed out one character per run, shortest runs first.
	 * Example: "1100111" gives runs [2,2,3] and distinct lengths [2,3]; with 2 to add, both runs
	 * of 2 grow to 3, giving "111000111". The rebuilt pattern is then rendered at the target
	 * height.
	 */
	private Bitmap renderBarPattern(Bitmap composed_bmp, Rectangle image_rect)
	{
		// Convert the bar pattern to run lengths of alternating black and white modules
		GenericList<Integer> list = new GenericList<Integer>();
			
		// Counting starts as if a bar came first, so a pattern beginning with '0' records a first
		// run of 0. Even list indexes are therefore always bars and odd ones spaces, which the
		// rebuild below depends on.
		char prevc = '1';
		int count = 0;
		for (int i = 0; i < getBarPattern().length(); i++)
		{
			if (getBarPattern().charAt(i) == prevc)
			{
				count++;
			}
			else
			{
				// Record the count of the previous symbol (can be white or black)
				list.add(count);
				count = 1;
				prevc = (prevc == '0') ? '1' : '0';
			}
		}
		list.add(count);

		// Collect the distinct run lengths
		GenericList<Integer> lengths = new GenericList<Integer>();

		GenericList<Integer> join_lengths = new GenericList<Integer>(list);
		join_lengths.sort();

		if (join_lengths.size() > 0)
		{
			// Set the first element as previous for later check
			lengths.add(join_lengths.getItem(0));
			for (int i = 1; i < join_lengths.size(); i++)
			{
				if (join_lengths.getItem(i) != join_lengths.getItem(i - 1))
				{
					lengths.add(join_lengths.getItem(i));
				}
			}
		}

		// Sort the bucket lengths
		lengths.sort();
		lengths.trimToSize();

		// Distribute the free width over the runs, one run length at a time
		int to_allocate = image_rect.getWidth() - composed_bmp.getWidth();
		int bar_list_position = 0;
		// Each pass lengthens every run that has the current bucket length, then raises that
		// bucket by one so later passes treat the grown runs as its members. The bucket index
		// wraps around, and the loop ends once the shortfall reaches 0.
		while (to_allocate > 0)
		{
			int current_allocated_frequency = lengths.getItem(bar_list_position);

			for (int to_allocate_position = 0; to_allocate_position < list.size() && to_allocate > 0; to_allocate_position++)
			{
				if (list.getItem(to_allocate_position) == current_allocated_frequency)
				{
					list.setItem(to_allocate_position, list.getItem(to_allocate_position) + 1);
					to_allocate--;
				}
			}

			lengths.setItem(bar_list_position, lengths.getItem(bar_list_position) + 1);

			bar_list_position++;
			if (bar_list_position >= lengths.size())
			{
				bar_list_position = 0;
			}
		}

		// Compose the bar pattern string for rendering
		TextBuilder barPatternSb = new TextBuilder();
		for (int bar_i = 0; bar_i < list.size(); bar_i++)
		{
			for (int bar_count = 0; bar_count < list.getItem(bar_i); bar_count++)
			{
				// Odd run indexes are spaces and even ones bars, matching how the runs were
				// collected.
				if ((bar_i & 0x1) == 0x1)
				{
					barPatternSb.append('0');
				}
				else
				{
					barPatternSb.append('1');
				}
			}
		}

		return renderPattern(barPatternSb.toString(), image_rect.getHeight());		
	}
	
	/**
	 * Renders a given pattern at a given height. It overrides the builder the same way
	 * renderAtXDimension does, sets the pattern, and forces the layout height with autoHeight
	 * cleared. All of it, including the old pattern, is written back in finally.
	 */
	private Bitmap renderPattern(String barString, int height_expected)
	{
		BarCodeBuilder oldParams = new BarCodeBuilder();
		
		oldParams.setBorderVisible(getBuilder().getBorderVisible());
        oldParams.setCodeLocation(getBuilder().getCodeLocation());
        oldParams.setGraphicsUnit(getBuilder().getGraphicsUnit());
        oldParams.getCaptionBelow().setText(getBuilder().getCaptionBelow().getText());
        oldParams.getCaptionAbove().setText(getBuilder().getCaptionAbove().getText());
        oldParams.getMargins().set(getBuilder().getMargins().getLeft(), getBuilder().getMargins().getRight(), getBuilder().getMargins().getTop(), getBuilder().getMargins().getBottom());
        oldParams.setxDimension(getBuilder().getxDimension());
        oldParams.setBarHeight(getBuilder().getBarHeight());

        String oldBarPattern = getBarPattern();

        getBuilder().setBorderVisible(false);
        getBuilder().setCodeLocation(2);
        getBuilder().getCaptionAbove().setText("");
        getBuilder().getCaptionBelow().setText("");
        getBuilder().getMargins().set(0.0F);
        getBuilder().setxDimension(getBuilder().getxDimension());
        // height_expected is already in pixels, so it is stored unconverted before the unit
        // switch.
        getBuilder().setBarHeight(height_expected);
        getBuilder().setGraphicsUnit(2);
		
		// Saves bar string
		setBarPattern(barString);

		// Force the height
		layout.setHeight((float) height_expected);
		// Without this, computeLayoutSizes would replace the forced height with the builder's
		// image height.
		this.autoHeight = false;
		try
		{

		Bitmap bmp_tmp = renderToBitmap();
		// Don't allow to generate too big images
		if (bmp_tmp.getWidth() > 3000 || bmp_tmp.getHeight() > 3000)
		{
			throw new BarCodeException(
				Strings.format("Too big barcode's size - width: {0}, height: {1}", 
				new Object[] {Integer.valueOf(bmp_tmp.getWidth()), Integer.valueOf(bmp_tmp.getHeight())})
				);
		}
		return bmp_tmp;
		}
		finally
		{
		
		getBuilder().setBorderVisible(oldParams.getBorderVisible());
		getBuilder().setCodeLocation(oldParams.getCodeLocation());
		getBuilder().getCaptionAbove().setText(oldParams.getCaptionAbove().getText());
		getBuilder().getCaptionBelow().setText(oldParams.getCaptionBelow().getText());
		getBuilder().setGraphicsUnit(oldParams.getGraphicsUnit());
		getBuilder().getMargins().set(oldParams.getMargins().getLeft(), oldParams.getMargins().getRight(), oldParams.getMargins().getTop(), oldParams.getMargins().getBottom());
		getBuilder().setxDimension(oldParams.getxDimension());
		getBuilder().setBarHeight(oldParams.getBarHeight());
		setBarPattern(oldBarPattern);
		// autoHeight is reset to true no matter what it was before, also when a throw occurs
		// above.
		this.autoHeight = true;
		}
	}
	
	/**
	 * Takes the bar-widening path only for symbologies matching mask 0x70, and only when the
	 * source is narrower than the target but wider than two thirds of it. A source of 100 into 120
	 * widens bars (150 > 120); a source of 100 into 160 is stretched instead.
	 */
	private Bitmap drawScaledImage(Bitmap src_bmp, Rectangle dest_rect, Bitmap descendant_bmp)
	{
		// Slightly narrower images of these symbologies get their bars widened instead of being stretched
		if (src_bmp.getWidth() < dest_rect.getWidth() && src_bmp.getWidth() * 1.5 > dest_rect.getWidth() && (this.symbologyType & 0x70L) != 0L)
		{
			return renderBarPattern(src_bmp, dest_rect.Clone());
		}
		else
		{
			return drawImageInto(src_bmp, dest_rect.Clone(), descendant_bmp);
		}
	}	
	
	/**
	 * Searches for an x dimension whose rendering fits the requested size, then centers that
	 * rendering on a background-colored bitmap of exactly that size. resolutionThreshold is the
	 * smaller of the width and height ratios between the requested size and a first rendering at
	 * the current x dimension.
	 */
	private Bitmap renderFitted(Size size)
	{
		float xDimension = getBuilder().getxDimension();
		Bitmap finalBmp = null;
		Bitmap bmp_tmp = renderAdjusted(size.Clone(), xDimension);		
		float resolutionThreshold = Maths.min((float) size.getWidth() / bmp_tmp.getWidth(), (float) size.getHeight() / bmp_tmp.getHeight());		
		
		//1% Error removal
		if (Maths.abs(resolutionThreshold - 1.0f) <= 0.01f)
		{			
			finalBmp = bmp_tmp;
		}
		//Shrink
		if (resolutionThreshold < 1.0f && (finalBmp == null))
		{
			// Shrinking: the x dimension steps down by 0.1 from its current value until a
			// rendering is strictly smaller in both directions; if even 0.1 does not fit, it
			// throws.
			for (float i = xDimension; i >= 0.1f; i -= 0.1f)
			{
				Bitmap bmp_tmp2 = renderAdjusted(size.Clone(), i);
				if (bmp_tmp2.getWidth() < size.getWidth() && bmp_tmp2.getHeight() < size.getHeight())
				{
					finalBmp = bmp_tmp2;
					break;
				}
				bmp_tmp2.dispose();
			}
			if (finalBmp == null)
			{
				throw new BarCodeException("GetCustomSizeBarCodeImage - required size is too small to fit the image.");
			}
		}
		// Ratios between 1 and 2 keep the first rendering, and the centering pads the rest.
		if (resolutionThreshold > 1.0f && resolutionThreshold < 2.0f && (finalBmp == null))
			finalBmp = bmp_tmp;

		if (resolutionThreshold >= 2.0f && (finalBmp == null))
		{
			// For large ratios the step is 0.5, or ratio/5 from ratio 5 on, so a ratio of 10 gives
			// a step of 2.
			float step = 0.5f;
			if (resolutionThreshold >= 5.0f) step = resolutionThreshold / 5.0f;
			// Example with ratio 3 and x dimension 1: if the try at 3 fits, renderings at 3+2.5 =
			// 5.5, then 6, 6.5 and so on replace it until one exceeds the size or i passes 15. If
			// 3 does not fit, 2.5, 2, 1.5 and 1 are tried instead, stopping before the factor
			// would drop below 1.
			Bitmap bmp_tmp4 = renderAdjusted(size.Clone(), resolutionThreshold * xDimension);
			if (bmp_tmp4.getWidth() < size.getWidth() && bmp_tmp4.getHeight() < size.getHeight())
			{
				finalBmp = bmp_tmp4;
				
				for (float i = resolutionThreshold - step;  i <= 15.0F; i += step)
				{
					Bitmap bmp_tmp5 = renderAdjusted(size.Clone(), (resolutionThreshold + i) * xDimension);
					if (bmp_tmp5.getWidth() > size.getWidth() || bmp_tmp5.getHeight() > size.getHeight())
					{
						bmp_tmp5.dispose();
						break;
					}
					finalBmp.dispose();
					finalBmp = bmp_tmp5;
				}
								
			}
			else
			{
				bmp_tmp4.dispose();
				for (float i = step; i <= 15.0F && resolutionThreshold - i >= 1.0F; i += step)
				{
					Bitmap bmp_tmp6 = renderAdjusted(size.Clone(), (resolutionThreshold - i) * xDimension);
					if (bmp_tmp6.getWidth() <= size.getWidth() && bmp_tmp6.getHeight() <= size.getHeight())
					{
						finalBmp = bmp_tmp6;
						break;
					}
					bmp_tmp6.dispose();
				}
			}
			if (finalBmp == null)
			{
				throw new BarCodeException("GetCustomSizeBarCodeImage - required size is too small to fit the image.");
			}
		}
		// Guards that one of the branches above left a bitmap to draw.
		if (finalBmp == null)
		{
			throw new BarCodeException("GetCustomSizeBarCodeImage - unexpected null bitmap.");
		}				
		//Draw the final bitmap centered
		
		Bitmap bmp = new Bitmap(size.getWidth(), size.getHeight());
		Graphics g = Graphics.fromImage(bmp);
		
		try
		{	
			g.clear(getBuilder().getBackColorValue().Clone());
			g.setCompositingMode(5);
			// Centers the chosen rendering; integer division puts an odd leftover pixel at the
			// right or bottom.
			g.drawImage(finalBmp, (bmp.getWidth() - finalBmp.getWidth()) / 2, (bmp.getHeight() - finalBmp.getHeight()) / 2, finalBmp.getWidth(), finalBmp.getHeight());
		}
		finally
		{
			// The intermediate renderings are released here, even when drawing throws. bmp_tmp is
			// skipped when it is the same object as finalBmp, which was just disposed.
			finalBmp.dispose();
			if (bmp_tmp != finalBmp)
			{
				bmp_tmp.dispose();
			}
			if(g != null)
			{
				g.dispose();
			}
		}
	
		return bmp;
	}
	
	/**
	 * Crops the bitmap to the smallest rectangle holding every pixel whose brightness differs from
	 * the background average, then disposes the input. The bounds are inclusive: with width 100,
	 * left 3 and right 96, the new width is 100-3-(100-96)+1 = 94.
	 */
	private Bitmap cropToContent(Bitmap bmp)
	{				
		boolean crop = false;

		// Take the average brightness of the background color as a limit
		byte darkLimit = (byte) Maths.min(((getBuilder().getBackColorValue().getR() & 0xff) + (getBuilder().getBackColorValue().getG() & 0xff) + (getBuilder().getBackColorValue().getB() & 0xff)) / 3, 255);

		// darkLimit is the average of the background's red, green and blue channels. Exact
		// inequality with a pixel's brightness marks content, so pixels of any shade other than
		// that average count.
		BitmapPixels pixels = BitmapPixels.fromBitmap(bmp);

		// TOP: first row holding a non-background pixel
		int top;
		for (top = 0; top < bmp.getHeight(); top++)
		{
			for (int x = 0; x < bmp.getWidth(); x++)
			{
				if (pixels.getBrightness(x, top) != darkLimit)
				{
					crop = true;
					break;
				}
			}
			if (crop) break;
		}
		crop = false;
		
		// BOTTOM: last row holding a non-background pixel
		int bottom;
		for (bottom = bmp.getHeight() - 1; bottom >= 0; bottom--)
		{
			for (int x = 0; x < bmp.getWidth(); x++)
			{
				if (pixels.getBrightness(x, bottom) != darkLimit)
				{
					crop = true;
					break;
				}
			}
			if (crop) break;
		}
		crop = false;

		// LEFT: first column holding a non-background pixel
		int left;
		for (left = 0; left < bmp.getWidth(); left++)
		{
			for (int y = 0; y < bmp.getHeight(); y++)
			{
				if (pixels.getBrightness(left, y) != darkLimit)
				{
					crop = true;
					break;
				}
			}
			if (crop) break;
		}
		crop = false;

		// RIGHT: last column holding a non-background pixel
		int right;
		for (right = bmp.getWidth() - 1; right >= 0; right--)
		{
			for (int y = 0; y < bmp.getHeight(); y++)
			{
				if (pixels.getBrightness(right, y) != darkLimit)
				{
					crop = true;
					break;
				}
			}
			if (crop) break;
		}

		// Cropping happens whenever any bound is above 0; the checks below clamp negative bounds
		// to 0.
		if (top > 0 || bottom > 0 || left > 0 || right > 0)
		{
			if (top < 0) top = 0;
			if (bottom < 0) bottom = 0;
			if (left < 0) left = 0;
			if (right < 0) right = 0;

			Bitmap cropped = new Bitmap(bmp.getWidth() - left - (bmp.getWidth() - right) + 1, bmp.getHeight() - top - (bmp.getHeight() - bottom) + 1);

			Graphics g = Graphics.fromImage(cropped);
			try
			{	
				g.clear(getBuilder().getBackColorValue().Clone());
				g.setCompositingMode(5);
				// Copies the source area starting at (left, top) to the origin of the cropped
				// bitmap.
				g.drawImage(bmp, 0, 0, new Rectangle(left, top, cropped.getWidth(), cropped.getHeight()), 2);
			}
			finally
			{
				if(g != null)
				{
					g.dispose();
				}
			}

			bmp.dispose();
			bmp = cropped;
		}
		
		return bmp;
	}
	
	/**
	 * Chooses the code text x offset relative to the barcode origin from the code text alignment:
	 * 0 left, 2 right, any other value centered. When a supplement is drawn, the width used
	 * excludes the supplement space and pattern. Text as wide as the barcode or wider, and offsets
	 * outside the barcode, are placed again against the full image width.
	 */
	private float computeCodeTextX(BarCodeLayout layout, SizeF codeTextSize)
	{		
		float x;
		if (isSupplementSymbology(getBuilder().getSymbologyType()) && getSupplementText().length() >= 2)
		{
			float availableContentWidth = layout.getBarcodeSize().getWidth() - layout.getSupplementSpace() - getSupplementPattern().length() * layout.getModuleWidth();

			if (getBuilder().getCodeTextAlignment() == 0)
				x = 0.0F;
			else if (getBuilder().getCodeTextAlignment() == 2)
				x = availableContentWidth - codeTextSize.getWidth();
			else
				x = (availableContentWidth - codeTextSize.getWidth()) / 2.0F;
		}
		else
		{
			if (getBuilder().getCodeTextAlignment() == 0)
				x = 0.0F;
			else if (getBuilder().getCodeTextAlignment() == 2)
				x = layout.getBarcodeSize().getWidth() - codeTextSize.getWidth();
			else
				x = (layout.getBarcodeSize().getWidth() - codeTextSize.getWidth()) / 2.0F;
		}
		
		if (codeTextSize.getWidth() >= layout.getBarcodeSize().getWidth())
		{
			// Wide text is centered on the inner image width: a barcode of 100 in an image of 140
			// with no border gives (100-140)/2+2 = -18. That is negative, so the block below
			// recomputes it whenever the image is wider than the barcode.
			x = (layout.getBarcodeSize().getWidth() - (layout.getWidth() - layout.getBorderWidth() * 2.0F)) / 2.0F + 2.0F;
		}
		if (x < 0.0F || x > layout.getBarcodeSize().getWidth())
		{
			x = 0.0F;
			float imageWidth = UnitConverter.toPixels(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiX(), getBuilder().getImageWidth());
			// With barcode 100, image 140 and text 130: left alignment gives (100-140)/2+2 = -18,
			// and center gives -(130-100)/2+2 = -13. Right alignment gets rightSpace (140-100)/2-2
			// = 18; then 130-18 = 112 reaches the barcode width, so x = -112. When the image is
			// not wider than the barcode, x stays 0.
			if (imageWidth > layout.getBarcodeSize().getWidth())
			{
				if (getBuilder().getCodeTextAlignment() == 0)
				{
					x = (layout.getBarcodeSize().getWidth() + layout.getBorderWidth() * 2.0F - imageWidth) / 2.0F + 2.0F;
				}
				else if (getBuilder().getCodeTextAlignment() == 1)
				{
					if (codeTextSize.getWidth() < imageWidth)
						x = -(codeTextSize.getWidth() - layout.getBarcodeSize().getWidth()) / 2.0F + 2.0F;
				}
				else if (codeTextSize.getWidth() < imageWidth)
				{
					// Free space between the barcode and the right image edge
					float rightSpace = (imageWidth - layout.getBarcodeSize().getWidth()) / 2.0F - layout.getBorderWidth() - 2.0F;
					if (rightSpace <= codeTextSize.getWidth())
					{
						if (codeTextSize.getWidth() - rightSpace >= layout.getBarcodeSize().getWidth())
						{
							x = -(codeTextSize.getWidth() - rightSpace);
						}
						else
						{
							x = layout.getBarcodeSize().getWidth() - (codeTextSize.getWidth() - rightSpace);
						}
					}
					else
					{
						x = layout.getBarcodeSize().getWidth() + rightSpace - codeTextSize.getWidth();
					}
				}
			}
		}
		
		return x;
	}

/**
 * Walks the bar pattern and fills bars with the foreground brush, joining consecutive '1' and '2'
 * elements into one rectangle that is flushed at the next space, row break or the end. It then
 * draws the code text and the supplement, all relative to the barcode origin set by
 * drawBackgroundAndContent.
 */
private void drawBarsFromPattern(Graphics g, BarCodeLayout layout)
{
	String barString = getBarPattern();
	Brush fillBrush = new SolidBrush(getBuilder().getForeColorValue().Clone());

	Brush codeTextBrush = new SolidBrush(getBuilder().getCodeTextColorValue().Clone());
	Brush backBrush = new SolidBrush(getBuilder().getBackColorValue().Clone());

	String codeText;

	if (SymbologyInfo.is2D(getBuilder().getSymbologyType()) && !"".equals(Strings.trim(display2DText)))
	{
		codeText = display2DText;
	}
	else
	{
		codeText = getFullText();
	}

	StringFormat sf = StringFormat.getGenericTypographic();
	sf.setFormatFlags(sf.getFormatFlags() | 0x4000);

	// Measured again on the drawing graphics, wrapping at the inner image width.
	SizeF codeTextSize = g.measureString(
		codeText,
		getBuilder().getCodeTextFontValue(),
		(int)(layout.getWidth() - (layout.getBorderWidth()*2.0F)),
		sf).Clone();

	float codeTextX = computeCodeTextX(layout, codeTextSize.Clone());

	float codeTextY = layout.getCodeTextSpace();

	int boundTop = 0;
	
	// Code text above the bars moves the bars down
	if (getBuilder().getCodeLocation() == 0)
	{
		// The bars start below the text plus one code text space on each side of it.
		boundTop = (int) (codeTextSize.getHeight() + layout.getCodeTextSpace() * 2.0F);
	}	

	// left is the running x after every element; start_x is where the pending bar began, and w is
	// its width so far.
	int start_x = 0;
	int left = 0;
	int start_y = boundTop;
	int w = 0;
	char c;

    // Example with module width 2 and wide width 5 for "1102": after the two '1's w is 4, then '0'
    // fills (0, y, 4, bar height) and moves to x 6. '2' makes w 5, and the end of the pattern
    // fills (6, y, 5, bar height).
    for (int i = 0; i < barString.length(); i++)
    {
        c = barString.charAt(i);

        switch (c)
        {
        // A row break flushes the pending bar, returns to x 0 and moves down one bar height; rows
        // of 2D patterns stack this way.
        case '\n':
        	if (w > 0)
        	{
				g.fillRectangle(fillBrush, start_x, start_y, w, layout.getBarHeight());
				w = 0;
        	}
			start_x = 0;
			left = 0;
        	start_y += layout.getBarHeight();			
            break;
        case '*':
        	if (w > 0)
        	{
        		g.fillRectangle(fillBrush, start_x, start_y, w, layout.getBarHeight());
        		w = 0;
        	}
			left += layout.getWideBarWidth();
			start_x = left;
			break;
        // '.', 'A', 'D' and 'T' each draw one module at once: '.' a dot of dot height at the
        // bottom, 'A' a bar shortened at the bottom, 'D' one shortened at the top, and 'T' one
        // shortened at both ends.
        case '.':
			g.fillRectangle(fillBrush, start_x, start_y + layout.getBarHeight() - layout.getDotHeight(), layout.getModuleWidth(), layout.getDotHeight());
			left += layout.getModuleWidth();
			start_x = left;
            break;
        case '0':
        	if (w > 0)
        	{
        		g.fillRectangle(fillBrush, start_x, start_y, w, layout.getBarHeight());
			    w = 0;
			}
        	left += layout.getModuleWidth();
			start_x = left;
			break;
        case '1':
        	left += layout.getModuleWidth();
        	w += layout.getModuleWidth();
            break;
		case '2':			
			left += layout.getWideBarWidth();			
        	w += layout.getWideBarWidth();
			break;
		case '3':
        	if (w > 0)
        	{
				g.fillRectangle(fillBrush, start_x, start_y, w, layout.getBarHeight());
                w = 0;
        	}
			left += 2 * layout.getModuleWidth();
			start_x = left;
			break;
        case 'A':
			g.fillRectangle(fillBrush, start_x, start_y, layout.getModuleWidth(), layout.getBarHeight() - layout.getBarShortening());
			left += layout.getModuleWidth();
			start_x = left;
            break;
        case 'D':
			g.fillRectangle(fillBrush, start_x, start_y + layout.getBarShortening(), layout.getModuleWidth(), layout.getBarHeight() - layout.getBarShortening());
			left += layout.getModuleWidth();
			start_x = left;
			break;
        // 'F' flushes and advances one module without drawing, as '0' does.
        case 'F':
        	if (w > 0)
        	{
				g.fillRectangle(fillBrush, start_x, start_y, w, layout.getBarHeight());
				w = 0;
        	}
			left += layout.getModuleWidth();
			start_x = left;
			break;
		// 'M' reloads the bar height from the builder, and 'S' sets it to the module width. Both
		// affect every element after them, and the layout keeps the new value after drawing.
		case 'M':
			updateBarHeight(layout);
			break;
        case 'S':
			applySquareBars(layout);
			break;
        case 'T':
			g.fillRectangle(fillBrush, start_x, start_y + layout.getBarShortening(), layout.getModuleWidth(), layout.getBarHeight() - layout.getBarShortening() - layout.getBarShortening());
			left += layout.getModuleWidth();
			start_x = left;
			break;
        // Unknown characters are skipped here, while measureBarcode throws on them.
        default:
            break;
        }
    }
    if (w > 0)
    {
		g.fillRectangle(fillBrush, start_x, start_y, w, layout.getBarHeight());
    }
    
    // If the last row held anything, start_y moves below it, so start_y marks the bottom of the
    // bars.
    if (left != 0)
    {
        start_y += layout.getBarHeight();
    }

	// The supplement starts one supplement space to the right of the last main element.
	int sx = left + (int) layout.getSupplementSpace();
    // Code location 1 puts the text one code text space below the bars; other locations keep the y
    // of one space from the top, set above.
    if (getBuilder().getCodeLocation() == 1)
    {
        codeTextY = start_y + layout.getCodeTextSpace();
    }
    
    codeTextY = drawCodeText(g, new PointF(codeTextX, codeTextY).Clone(), codeTextSize.Clone(), start_y, codeTextBrush, backBrush, layout, sf);

    // draw supplement text and bars
	int[] x3 = new int[]{sx};
	// x3 is a one-element array that drawSupplement advances past the supplement bars.
	drawSupplement(g, start_y, x3, codeTextY, codeTextBrush, fillBrush, layout);
	sx = x3[0];

    fillBrush.dispose();
    backBrush.dispose();
    codeTextBrush.dispose();
}

/**
 * Recomputes the bar height from the builder as calculateBarHeight does, but without the 999 cap.
 */
void updateBarHeight(BarCodeLayout layout)
{
	layout.setBarHeight((int)UnitConverter.toPixels(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight()));
}

void applySquareBars(BarCodeLayout layout)
{
	layout.setBarHeight(layout.getModuleWidth());
}

/**
 * Draws the text in a box at startLocation sized to the measured text, except under code location
 * 2. It returns the local codeTextY, which stays 0.0, and drawSupplement subtracts that value when
 * sizing the supplement bars.
 */
float drawCodeText(Graphics g, PointF startLocation, SizeF codeTextSize, int start_y, Brush codeTextBrush, Brush backBrush, BarCodeLayout layout, StringFormat sf)
{
	float codeTextY = 0.0f;
	String codeText;
	if (SymbologyInfo.is2D(getBuilder().getSymbologyType()) && !"".equals(Strings.trim(display2DText)))
	{
		codeText = display2DText;
	}
	else
	{
		codeText = getFullText();
	}

	if (getBuilder().getCodeLocation() != 2)
	{
		//draw code text
		g.drawString(codeText, getBuilder().getCodeTextFontValue(), codeTextBrush, new RectangleF(startLocation.getX(), startLocation.getY(), codeTextSize.getWidth(), codeTextSize.getHeight()), sf);
	}	
	return codeTextY;
}


/**
 * Draws the supplement text at (sx, 2) and one module-wide bar for each '1' in the supplement
 * pattern, starting just under that text. The bar height is start_y minus the text height minus
 * codeTextY, at least 1: start_y 60 and a 14-pixel text give 46. On return, x3[0] holds the x
 * after the last module.
 */
private void drawSupplement(Graphics g, int start_y, int[] x3, float codeTextY, Brush codeTextBrush, Brush fillBrush, BarCodeLayout layout)
{
	int sx = x3[0];
	if (isSupplementSymbology(getBuilder().getSymbologyType()) && getSupplementText().length() >= 2)
	{
		SizeF codeTextSize2 = g.measureString(getSupplementText(), getBuilder().getCodeTextFontValue()).Clone();          
		float sup_height = start_y - codeTextSize2.getHeight() - codeTextY;
		if (sup_height <= 0.0F) sup_height = 1.0F;

		if (getBuilder().getCodeLocation() != 2)
		{
			g.drawString(getSupplementText(), getBuilder().getCodeTextFontValue(), codeTextBrush, sx, 2.0F);
		}

		for (int i = 0; i < getSupplementPattern().length(); i++)
		{
			if (getSupplementPattern().charAt(i) == '1')
					g.fillRectangle(fillBrush, sx, (int)(codeTextSize2.getHeight() + 2.0F), layout.getModuleWidth(), (int)sup_height);
			sx += layout.getModuleWidth();
		} 

		x3[0] = sx;
	}
}

    /**
     * Returns a new bitmap holding the image rotated by the given angle in degrees, sized to the
     * rotated bounding box; the input image is not disposed here.
     */
    private static Bitmap rotateImage(ImageExporter image, float rotationAngle)
    {
        // Negative angles are first brought to -360 or above, then 360 is added. For
        // example, -90 becomes 270.
        if (rotationAngle < 0.0F) 
        {
            while (rotationAngle < -360.0F) rotationAngle += 360.0F;
            // Example: -450 first becomes -90, then 270. An angle of exactly -360 is not below
            // -360 and becomes 0.
            rotationAngle = 360.0F + rotationAngle;
        }
        else
        {
            while (rotationAngle > 360.0F) rotationAngle -= 360.0F;
        }
        
        if (image == null)
        {
            throw new ArgumentNullException("image");
        }

        double w = image.getWidth();
        double h = image.getHeight();

        double t;
        // Converts to radians; the loop adds 2π while the value is negative, keeping t
        // non-negative.
        for (t = rotationAngle * 3.141592653589793 / 180.0; t < 0.0; t += 6.283185307179586)
        {
        }

        // Projections of the image sides on the axes of the rotated bounding box
        double x;
        double y;
        double x2;
        double y2;
        // In the first and third quadrants the width supplies the projections of the horizontal
        // side; otherwise width and height swap roles, so newWidth and newHeight are the sides of
        // the bounding box. Example: a 100 by 40 image at 90 degrees falls in the else branch with
        // sin 1 and cos about 0, giving width 40 and height 100.
        if (t >= 0.0 && t < 1.5707963267948966 || t >= 3.141592653589793 && t < 4.71238898038469)
        {
            x = Maths.abs(Maths.cos(t)) * w;
            y = Maths.abs(Maths.sin(t)) * w;
            x2 = Maths.abs(Maths.cos(t)) * h;
            y2 = Maths.abs(Maths.sin(t)) * h;
        }
        else
        {
            x = Maths.abs(Maths.sin(t)) * h;
            y = Maths.abs(Maths.cos(t)) * h;
            x2 = Maths.abs(Maths.sin(t)) * w;
            y2 = Maths.abs(Maths.cos(t)) * w;
        }

        double newWidth = x + y2;
        double newHeight = x2 + y;

        // Sizes are rounded to whole pixels, while the corner coordinates below are truncated.
        int int_x = (int) Maths.round(newWidth);
        int int_y = (int) Maths.round(newHeight);
        Bitmap b = new Bitmap(int_x, int_y);

        Graphics g = Graphics.fromImage(b);
        try
        {	
            // Destination of the upper-left, upper-right and lower-left corners
            Point[] destPara;
            if (t >= 0.0 && t < 1.5707963267948966)
            {
                destPara = new Point[]{ 
                    new Point((int) y2, 0), 
                    new Point(int_x, (int) y), 
                    new Point(0, (int) x2)
                };
            }
            else if (t >= 1.5707963267948966 && t < 3.141592653589793)
            {
                // For the 100 by 40 image at 90 degrees this branch applies: the upper-left corner
                // goes to (40, 0), the upper-right to (40, 100) and the lower-left to (0, 0).
                destPara = new Point[]{ 
                    new Point(int_x, (int) y),
                    new Point((int) x, int_y),
                    new Point((int) y2, 0) 
                };
            }
            else if (t >= 3.141592653589793 && t < 4.71238898038469)
            {
                destPara = new Point[]{ 
                    new Point((int) x, int_y),
                    new Point(0, (int) x2),
                    new Point(int_x, (int) y) 
                };
            }
            else
            {
                destPara = new Point[]{ 
                    new Point(0, (int) x2),
                    new Point((int) y2, 0),
                    new Point((int) x, int_y) 
                };
            }

            g.drawImage(image, destPara);            
        }
        finally
        {
            if(g != null)
            {
                g.dispose();
            }
        }

        return b;
    }	
}
