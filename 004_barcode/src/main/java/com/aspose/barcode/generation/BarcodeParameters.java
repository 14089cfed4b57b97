/*
 * Holds every setting needed to draw one barcode symbol: the symbology type, code text, bar sizes
 * and colors, padding, checksum options, and one parameter object per symbology family. The
 * constructor creates every per-symbology object up front, so the type-dispatching helpers can
 * call into them without null checks. Those helpers (supplement space, short bar height, aspect
 * ratio, rows, columns, quiet zone) compare getBarcodeType() against EncodeTypes constants and
 * read only the object that matches, with a fixed fallback for other types. getStateHash2 folds
 * most of this state into one int. BaseGenerationParameters also writes extraSpace, overlayFill
 * and scale here when its back color, fore color or resolution change.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.parameters2.CmykColor;
import com.aspose.barcode.internal.parameters2.VisibilityFlag;

public class BarcodeParameters {
	public BaseEncodeType barcodeType;
	public String codeText;
	public Unit xDimension;
	public Unit barHeight;
	public int barColor = 0;
	public CmykColor barFill;
	public Padding padding;
	public boolean checksumAlwaysShow;
	/**
	 * Starts at DEFAULT rather than null, so isChecksumEnabled().hashCode() in getStateHash2 works
	 * even if the checksum option is never set.
	 */
	public EnableChecksum checksumEnabled = EnableChecksum.DEFAULT;
	public boolean enableEscape;
	public boolean throwExceptionWhenCodeTextIncorrect;
	/**
	 * Starts at 0, which setWideNarrowRatio would itself reject; the field is public, so direct
	 * writes skip that check.
	 */
	public float wideNarrowRatio;
	public CodetextParameters codeTextParameters;
	public boolean filledBars;
	public Unit barWidthReduction;
	public PostalParameters postal;
	public PatchCodeParameters patchCode;
	public AustralianPostParameters australianPost;
	public DataBarParameters dataBar;
	public GS1CompositeBarParameters gs1CompositeBar;
	public CodablockParameters codablock;
	public DataMatrixParameters dataMatrix;
	public Code16KParameters code16K;
	public DotCodeParameters dotCode;
	public ITFParameters itf;
	public Pdf417Parameters pdf417;
	public QrParameters qr;
	public SupplementParameters supplement;
	public MaxiCodeParameters maxiCode;
	public AztecParameters aztec;
	public Code128Parameters code128;
	public CodabarParameters codabar;
	public CouponParameters coupon;
	
	public final void setPostal(PostalParameters value)
	{
		this.postal = value;
	}
	public final void setPatchCode(PatchCodeParameters value)
	{
		this.patchCode = value;
	}
	public final void setAustralianPost(AustralianPostParameters value)
	{
		this.australianPost = value;
	}
	public final void setDataBar(DataBarParameters value)
	{
		this.dataBar = value;
	}
	public final void setCodablock(CodablockParameters value)
	{
		this.codablock = value;
	}
	public final void setDataMatrix(DataMatrixParameters value)
	{
		this.dataMatrix = value;
	}
	public final void setCode16K(Code16KParameters value)
	{
		this.code16K = value;
	}
	public final void setDotCode(DotCodeParameters value)
	{
		this.dotCode = value;
	}
	public final void setITF(ITFParameters value)
	{
		this.itf = value;
	}
	public final void setPdf417(Pdf417Parameters value)
	{
		this.pdf417 = value;
	}
	public final void setQR(QrParameters value)
	{
		this.qr = value;
	}
	public final void setSupplement(SupplementParameters value)
	{
		this.supplement = value;
	}
	public final void setMaxiCode(MaxiCodeParameters value)
	{
		this.maxiCode = value;
	}
	public final void setAztec(AztecParameters value)
	{
		this.aztec = value;
	}
	public final void setCode128(Code128Parameters value)
	{
		this.code128 = value;
	}
	public final void setCodabar(CodabarParameters value)
	{
		this.codabar = value;
	}
	public final void setCoupon(CouponParameters value)
	{
		this.coupon = value;
	}
	
	public HanXinParameters hanXin;
	
	public final void setHanXin(HanXinParameters value)
	{
		this.hanXin = value;
	}
	public VisibilityFlag extra;
	
	public final void setExtra(VisibilityFlag value)
	{
		this.extra = value;
	}

	/**
	 * Only the sub-parameter objects are created here; barcodeType, codeText, xDimension,
	 * barHeight, barFill and barWidthReduction stay null until set. getStateHash2 dereferences
	 * barcodeType, codeText, xDimension and barHeight, and
	 * BaseGenerationParameters.applyResolution dereferences barHeight and xDimension, so these
	 * must be assigned before either runs.
	 */
	public BarcodeParameters()
	{
		this.setPadding(new Padding());
		this.setCodeTextParameters(new CodetextParameters());
		this.setCoupon(new CouponParameters());
		this.setCodabar(new CodabarParameters());
		this.setAztec(new AztecParameters());
		this.setMaxiCode(new MaxiCodeParameters());
		this.setSupplement(new SupplementParameters());
		this.setQR(new QrParameters());
		this.setPdf417(new Pdf417Parameters());		
		this.setITF(new ITFParameters());
		this.setDotCode(new DotCodeParameters());
		this.setCode16K(new Code16KParameters());
		this.setDataMatrix(new DataMatrixParameters());
		this.setCodablock(new CodablockParameters());
		this.setDataBar(new DataBarParameters());
		this.setAustralianPost(new AustralianPostParameters());
		this.setPostal(new PostalParameters());
		this.setExtra(new VisibilityFlag());
		this.setPatchCode(new PatchCodeParameters());
		// These three are assigned directly rather than through setters; because the setters only
		// store the value, the result is the same.
		this.gs1CompositeBar = new GS1CompositeBarParameters();
		this.code128 = new Code128Parameters();
		this.hanXin = new HanXinParameters();
	}

	public BaseEncodeType getBarcodeType() {
		return this.barcodeType;
	}

	public void setBarcodeType(BaseEncodeType value) {
		this.barcodeType = value;
	}

	public String getCodeText() {
		return this.codeText;
	}

	public void setCodeText(String value) {
		this.codeText = value;
	}

	public Unit getXDimension() {
		return this.xDimension;
	}

	public void setXDimension(Unit value) {
		this.xDimension = value;
	}

	public Unit getBarHeight() {
		return this.barHeight;
	}

	public void setBarHeight(Unit value) {
		this.barHeight = value;
	}

	public int getBarColor() {
		return this.barColor;
	}

	public void setBarColor(int value) {
		this.barColor = value;
	}
	
	public CmykColor getBarFill()
	{
		return this.barFill;
	}

	public void setBarFill(CmykColor value)
	{
		this.barFill = value;
	}

	// The PDF renderer sets and reads the CMYK bar color under these names.
	public CmykColor getCmykBarColor()
	{
		return getBarFill();
	}

	public void setCmykBarColor(CmykColor value)
	{
		setBarFill(value);
	}

	public Padding getPadding() {
		return padding;
	}

	public void setPadding(Padding value) {
		padding = value;
	}

	public boolean getChecksumAlwaysShow() {
		return checksumAlwaysShow;
	}

	public void setChecksumAlwaysShow(boolean value) {
		this.checksumAlwaysShow = value;
	}

	/**
	 * Returns the EnableChecksum enum, not a boolean, despite the "is" prefix.
	 */
	public EnableChecksum isChecksumEnabled() {
		return this.checksumEnabled;
	}

	public void setChecksumEnabled(EnableChecksum value) {
		this.checksumEnabled = value;
	}

	public boolean getEnableEscape() {
		return enableEscape;
	}

	public void setEnableEscape(boolean value) {
		enableEscape = value;
	}

	public boolean getThrowExceptionWhenCodeTextIncorrect() {
		return throwExceptionWhenCodeTextIncorrect;
	}

	public void setThrowExceptionWhenCodeTextIncorrect(boolean value) {
		throwExceptionWhenCodeTextIncorrect = value;
	}

	public float getWideNarrowRatio() {
		return wideNarrowRatio;
	}

	public void setWideNarrowRatio(float value) {
		// A comparison with NaN is false, so NaN is rejected along with 0 and negative values; for
		// example, 3.0f is stored and -1.0f throws.
		if (value > 0) {
			this.wideNarrowRatio = value;
		} else {
			throw new IllegalArgumentException("WideNarrowRatio could not be less or equal to zero.");
		}
	}

	public CodetextParameters getCodeTextParameters() {
		return codeTextParameters;
	}

	public void setCodeTextParameters(CodetextParameters value) {
		codeTextParameters = value;
	}

	public boolean getFilledBars() {
		return filledBars;
	}

	public void setFilledBars(boolean value) {
		filledBars = value;
	}

	public Unit getBarWidthReduction() {
		return barWidthReduction;
	}

	public void setBarWidthReduction(Unit value) {
		barWidthReduction = value;
	}
			
	public PostalParameters getPostal()
	{
		return this.postal;
	}
	
	public PatchCodeParameters getPatchCode()
	{
		return this.patchCode;
	}
									
	public AustralianPostParameters getAustralianPost()
	{
		return this.australianPost;
	}	
	
	public DataBarParameters getDataBar()
	{
		return this.dataBar;
	}	
	
	public GS1CompositeBarParameters getGS1CompositeBar()
	{
		return this.gs1CompositeBar;
	}

	public void setGS1CompositeBar(GS1CompositeBarParameters value)
	{
		this.gs1CompositeBar = value;
	}
		
	public CodablockParameters getCodablock()
	{
		return this.codablock;
	}	
	
	public DataMatrixParameters getDataMatrix()
	{
		return this.dataMatrix;
	}

	public Code16KParameters getCode16K()
	{
		return this.code16K;
	}	
	
	public DotCodeParameters getDotCode()
	{
		return this.dotCode;
	}	
		
	public ITFParameters getITF()
	{
		return this.itf;
	}	

	public Pdf417Parameters getPdf417()
	{
		return this.pdf417;
	}		
		
	public QrParameters getQR()
	{
		return this.qr;
	}

	public SupplementParameters getSupplement()
	{
		return this.supplement;
	}	
	
	public MaxiCodeParameters getMaxiCode()
	{
		return this.maxiCode;
	}
	
	public AztecParameters getAztec()
	{
		return this.aztec;
	}	
	
	public Code128Parameters getCode128()
	{
		return this.code128;
	}	
				
	public CodabarParameters getCodabar()
	{
		return this.codabar;
	}
	
	public CouponParameters getCoupon()
	{
		return this.coupon;
	}	

	public HanXinParameters getHanXin()
	{
		return this.hanXin;
	}	
		
	public VisibilityFlag getExtra()
	{
		return this.extra;
	}
	
	/**
	 * Neither moduleSize nor barWidths takes part in getStateHash2, so changing them leaves that
	 * hash unchanged.
	 */
	public int moduleSize;

	public int getModuleSize() {
		return this.moduleSize;
	}

	public void setModuleSize(int value) {
		this.moduleSize = value;
	}
			
	public int[] barWidths;	

	public int[] getBarWidths() {
		return this.barWidths;
	}

	public void setBarWidths(int[] value) {
		this.barWidths = value;
	}
		
	/**
	 * BaseGenerationParameters.setBackColor writes the same value into this field and into the
	 * code text margin; it is hashed in getStateHash2.
	 */
	public int extraSpace = 0;

	public int getExtraSpace() {
		return extraSpace;
	}

	public void setExtraSpace(int value) {
		this.extraSpace = value;
	}	
	
	/**
	 * Set by BaseGenerationParameters.setForeColor together with the code text outline; not
	 * hashed.
	 */
	public CmykColor overlayFill;

	public CmykColor getOverlayFill() {
		return this.overlayFill;
	}

	public void setOverlayFill(CmykColor value) {
		this.overlayFill = value;
	}
		
	/**
	 * Set to the resolution by BaseGenerationParameters.setResolution and hashed last in
	 * getStateHash2.
	 */
	public float scale;

	public float getScale() {
		return this.scale;
	}

	public void setScale(float value) {
		this.scale = value;
	}
	

	/**
	 * Only the two UPC-A coupon types read the space from the coupon parameters; every other type,
	 * including ones with no supplement, reads it from the supplement parameters. Both values are
	 * Units rounded to whole pixels.
	 */
	public int getSupplementSpace2()
	{
		if (getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON || getBarcodeType() == EncodeTypes.UPCA_GS_1_CODE_128_COUPON)
		{
			return getCoupon().getSupplementSpace().getRoundedPixels();
		}
		return getSupplement().getSupplementSpace().getRoundedPixels();
	}

	/**
	 * Only POSTNET and PLANET (postal parameters) and Australia Post have short bars; every other
	 * type returns 0.
	 */
	public int getShortBarHeight()
	{
		if (getBarcodeType() == EncodeTypes.POSTNET || getBarcodeType() == EncodeTypes.PLANET)
		{
			return getPostal().getPostalShortBarHeight().getRoundedPixels();
		}
		else if (getBarcodeType() == EncodeTypes.AUSTRALIA_POST)
		{
			return getAustralianPost().getAustralianPostShortBarHeight().getRoundedPixels();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Each branch returns the aspect ratio stored in the parameter object for that family; for
	 * example, GS_1_COMPOSITE_BAR reads the PDF417 ratio, and a UPC-A DataBar coupon reads the
	 * DataBar ratio. Any type not listed returns 1f.
	 */
	public float getAspectRatio2()
	{
		if (getBarcodeType() == EncodeTypes.AZTEC || getBarcodeType() == EncodeTypes.GS_1_AZTEC)
		{
			return getAztec().getAspectRatio();
		}
		else if (getBarcodeType() == EncodeTypes.MAXI_CODE)
		{
			return getMaxiCode().getAspectRatio();
		}
		else if (getBarcodeType() == EncodeTypes.QR || getBarcodeType() == EncodeTypes.GS_1_QR || getBarcodeType() == EncodeTypes.MICRO_QR || getBarcodeType() == EncodeTypes.RECT_MICRO_QR)
		{
			return getQR().getAspectRatio();
		}
		else if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417 || getBarcodeType() == EncodeTypes.GS_1_COMPOSITE_BAR || getBarcodeType() == EncodeTypes.GS_1_MICRO_PDF_417)
		{
			return getPdf417().getAspectRatio();
		}
		else if (getBarcodeType() == EncodeTypes.DOT_CODE)
		{
			return getDotCode().getAspectRatio();
		}
		else if (getBarcodeType() == EncodeTypes.CODE_16_K)
		{
			return getCode16K().getAspectRatio();
		}
		else if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
		{
			return getDataMatrix().getAspectRatio();
		}
		else if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
		{
			return getCodablock().getAspectRatio();
		}
		else if (getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
		{
			return getDataBar().getAspectRatio();
		}
		else
		{
			return 1f;
		}
	}
	
	/**
	 * Only PDF417 (plain, micro, macro), Data Matrix, Codablock F and the DataBar family report a
	 * column count; any other type, including GS_1_MICRO_PDF_417, returns 0.
	 */
	public int getColumns2()
	{
		if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417)
		{
			return getPdf417().getColumns();
		}
		else if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
		{
			return getDataMatrix().getColumns();
		}
		else if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
		{
			return getCodablock().getColumns();
		}
		else if (getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
		{
			return getDataBar().getColumns();
		}
		else
		{
			return 0;
		}
	}

	// Applies the column count to every multi-row symbology at once.
	public void setColumns2(int value)
	{
		// Since getColumns2 reads back only the object that matches the current type, a set
		// followed by a get returns the same number only for the types it lists.
		getPdf417().setColumns(value);
		getDataMatrix().setColumns(value);
		getCodablock().setColumns(value);
		getDataBar().setColumns(value);
	}

	/**
	 * Uses the same type grouping as getColumns2; any other type returns 0.
	 */
	public int getRows2()
	{
		if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417)
		{
			return getPdf417().getRows();
		}
		else if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
		{
			return getDataMatrix().getRows();
		}
		else if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
		{
			return getCodablock().getRows();
		}
		else if (getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
		{
			return getDataBar().getRows();
		}
		else
		{
			return 0;
		}
	}

	// Applies the row count to every multi-row symbology at once.
	public void setRows2(int value)
	{
		// As with setColumns2, the value is stored in all four objects whatever the current
		// barcode type is.
		getPdf417().setRows(value);
		getDataMatrix().setRows(value);
		getCodablock().setRows(value);
		getDataBar().setRows(value);
	}

	/**
	 * Returns the sum of the quiet-zone coefficients: ITF-14 and ITF-6 double a single coefficient
	 * (for example, 10 gives 20), and Code 16K adds its left and right coefficients.
	 */
	public int getQuietZone()
	{
		if (getBarcodeType() == EncodeTypes.ITF_14 || getBarcodeType() == EncodeTypes.ITF_6)
		{
			return getITF().getQuietZoneCoef() * 2;
		}
		else if (getBarcodeType() == EncodeTypes.CODE_16_K)
		{
			return getCode16K().getQuietZoneLeftCoef() + getCode16K().getQuietZoneRightCoef();
		}
		else if (getBarcodeType() == EncodeTypes.DATA_MATRIX)
		{
			// Data Matrix is drawn with no quiet zone of its own.
			return 0;
		}
		else
		{
			return 0;
		}
	}
	
	// Combines the state of all parameters into a single hash value.
	public int getStateHash2()
	{
		// Starts from a fixed seed and, for each component, multiplies the running value by
		// -1521134295 and adds that component's hash, wrapping on int overflow; because of this,
		// the order of the terms changes the result. barFill, barWidthReduction, patchCode,
		// gs1CompositeBar, code128, extra, moduleSize, barWidths and overlayFill are not included.
		// barcodeType, codeText, xDimension and barHeight must be non-null, or the hashCode calls
		// throw NullPointerException.
		return ((((((((((((((((((((((((((((((-1515807649 + getBarcodeType().hashCode()) * -1521134295 + getCodeText().hashCode()) * -1521134295 + getXDimension().hashCode()) * -1521134295 + getBarHeight().hashCode()) * -1521134295 + Int32Helper.identity(getBarColor())) * -1521134295 + getPadding().getStateHash()) * -1521134295 + BooleanHelper.hashCodeOf(getChecksumAlwaysShow())) * -1521134295 + isChecksumEnabled().hashCode()) * -1521134295 + BooleanHelper.hashCodeOf(getEnableEscape())) * -1521134295 + BooleanHelper.hashCodeOf(getThrowExceptionWhenCodeTextIncorrect())) * -1521134295 + FloatHelper.hashCodeOf(getWideNarrowRatio())) * -1521134295 + getCodeTextParameters().getStateHash4()) * -1521134295 + BooleanHelper.hashCodeOf(getFilledBars())) * -1521134295 + getPostal().computeStateHash()) * -1521134295 + getAustralianPost().getStateHash()) * -1521134295 + getDataBar().getStateHash()) * -1521134295 + getCodablock().getStateHash()) * -1521134295 + getDataMatrix().getStateHash()) * -1521134295 + getCode16K().getStateHash()) * -1521134295 + getDotCode().getStateHash()) * -1521134295 + getITF().calculateHash()) * -1521134295 + getPdf417().computeStateHash()) * -1521134295 + getQR().getStateHash()) * -1521134295 + getSupplement().getStateHash()) * -1521134295 + getMaxiCode().computeStateHash()) * -1521134295 + getAztec().getStateHash()) * -1521134295 + getCodabar().getStateHash()) * -1521134295 + getHanXin().calculateHash()) * -1521134295 + getCoupon().getStateHash()) * -1521134295 + Int32Helper.identity(getExtraSpace())) * -1521134295 + FloatHelper.hashCodeOf(getScale());
	}
	
}
