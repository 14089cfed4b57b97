package com.aspose.barcode.generation;

import com.aspose.barcode.internal.util.BooleanUtils;
import com.aspose.barcode.internal.util.FloatUtils;

import java.awt.Color;

/** 
 Collects Barcode settings
 
*/
public class BarcodeParameters
{
    /** 
     Gets Barcode type.
     
    */
    private BaseEncodeType barcodeType;

    public BaseEncodeType getBarcodeType()
    {
        return barcodeType;
    }

    void setBarcodeType(BaseEncodeType value)
    {
        barcodeType = value;
    }

    /** 
     Gets and sets CodeText.
     
    */
    private String codeText;

    public String getCodeText()
    {
        return codeText;
    }

    public void setCodeText(String value)
    {
        codeText = value;
    }

    /** 
     Gets and sets X-dimension of the Barcode.
     
    */
    private Unit xDimension;

    public Unit getXDimension()
    {
        return xDimension;
    }

    public void setXDimension(Unit value)
    {
        xDimension = value;
    }

    /** 
     Gets and sets Height of the bars.
     
    */
    private Unit barHeight;

    public Unit getBarHeight()
    {
        return barHeight;
    }

    public void setBarHeight(Unit value)
    {
        barHeight = value;
    }

    /** 
     Gets and sets Color of the bars.
     
    */
    private Color barColor = new Color(0);

    public Color getBarColor()
    {
        // Returns a fresh copy with the same red, green, blue and alpha, so callers cannot alter
        // the stored color through the returned object.
        return new Color(barColor.getRed(), barColor.getGreen(), barColor.getBlue(), barColor.getAlpha());
    }

    public void setBarColor(Color value)
    {
        // Stores a copy that keeps alpha. A null value throws NullPointerException before the
        // field changes.
        barColor = new Color(value.getRed(), value.getGreen(), value.getBlue(), value.getAlpha());
    }

    /** 
     Gets Padding of Barcode image.
     
    */
    private Padding padding;

    public Padding getPadding()
    {
        return padding;
    }

    void setPadding(Padding value)
    {
        padding = value;
    }

    /** 
     Gets and sets information whether check sum value should be displayed.
     
    */
    private boolean checksumAlwaysShow;

    public boolean getChecksumAlwaysShow()
    {
        return checksumAlwaysShow;
    }

    public void setChecksumAlwaysShow(boolean value)
    {
        checksumAlwaysShow = value;
    }

    /** 
     Gets and sets whether to calculate and add Checksum digit to the encoding and output
     
    */
    private EnableChecksum checksumEnabled = EnableChecksum.DEFAULT;

    public EnableChecksum isChecksumEnabled()
    {
        return checksumEnabled;
    }

    public void setChecksumEnabled(EnableChecksum value)
    {
        checksumEnabled = value;
    }

    /** 
     Gets and sets whether escaping of characters in the Codetext is enabled.
     
    */
    private boolean enableEscape;

    public boolean getEnableEscape()
    {
        return enableEscape;
    }

    public void setEnableEscape(boolean value)
    {
        enableEscape = value;
    }

    /** 
     Gets and sets value, which determines exception throwing when CodeText is out of Character Set of symbology or another error was found
     
    */
    private boolean throwExceptionWhenCodeTextIncorrect;

    public boolean getThrowExceptionWhenCodeTextIncorrect()
    {
        return throwExceptionWhenCodeTextIncorrect;
    }

    public void setThrowExceptionWhenCodeTextIncorrect(boolean value)
    {
        throwExceptionWhenCodeTextIncorrect = value;
    }

    /** 
     Gets and sets WideNarrowRatio is a ratio between a wide element of the barcode and a narrow one. Could not be less or equal to zero.
     
    */
    private float wideNarrowRatio;

    public float getWideNarrowRatio()
    {
        return wideNarrowRatio;
    }

    public void setWideNarrowRatio(float value)
    {
        // Only strictly positive ratios are kept. Zero, negatives and NaN fail this test and
        // throw, leaving the previous ratio in place.
        if (value > 0)
        {
            wideNarrowRatio = value;
        }
        else
        {
            throw new IllegalArgumentException("WideNarrowRatio could not be less or equal to zero.");
        }
    }

    /** 
     Gets Codetext parameters.
     
    */
    private CodetextParameters codeTextParameters;

    public CodetextParameters getCodeTextParameters()
    {
        return codeTextParameters;
    }

    void setCodeTextParameters(CodetextParameters value)
    {
        codeTextParameters = value;
    }

    /** 
     Gets and sets flag indicated that Bars should be solid Bar.
     
    */
    private boolean filledBars;

    public boolean getFilledBars()
    {
        return filledBars;
    }

    public void setFilledBars(boolean value)
    {
        filledBars = value;
    }

    /** 
     Gets and sets The value which makes the bars narrow inside the barcode graphic and makes whitespaces by the sides of barcode bars.
     
    */
    private Unit barWidthReduction;

    public Unit getBarWidthReduction()
    {
        return barWidthReduction;
    }

    public void setBarWidthReduction(Unit value)
    {
        barWidthReduction = value;
    }

    /** 
     Gets all parameters for a POSTNET and a PLANET symbologies.
     
    */
    private PostalParameters postal;

    public PostalParameters getPostal()
    {
        return postal;
    }

    private void setPostal(PostalParameters value)
    {
        postal = value;
    }

    /** 
     Gets parameters for a PatchCode type of barcode
     
    */
    private PatchCodeParameters patchCode;

    public PatchCodeParameters getPatchCode()
    {
        return patchCode;
    }

    private void setPatchCode(PatchCodeParameters value)
    {
        patchCode = value;
    }

    /** 
     Gets parameters for a AustralianPost symbology.
     
    */
    private AustralianPostParameters australianPost;

    public AustralianPostParameters getAustralianPost()
    {
        return australianPost;
    }

    private void setAustralianPost(AustralianPostParameters value)
    {
        australianPost = value;
    }

    /** 
     Gets parameters for a DataBar and UPC-A GS1 DataBar Coupon symbologies.
     
    */
    private DataBarParameters dataBar;

    public DataBarParameters getDataBar()
    {
        return dataBar;
    }

    private void setDataBar(DataBarParameters value)
    {
        dataBar = value;
    }

    /** 
     Gets or sets parameters for GS1CompositeBar type of barcode
     
    */
    private GS1CompositeBarParameters gs1CompositeBar;

    public GS1CompositeBarParameters getGS1CompositeBar()
    {
        return gs1CompositeBar;
    }

    public void setGS1CompositeBar(GS1CompositeBarParameters value)
    {
        gs1CompositeBar = value;
    }

    /** 
     Gets parameters for a Codablock, a Codablock-F and GS1 Codablock-F symbologies.
     
    */
    private CodablockParameters codablock;

    public CodablockParameters getCodablock()
    {
        return codablock;
    }

    private void setCodablock(CodablockParameters value)
    {
        codablock = value;
    }

    /** 
     Gets parameters for a DataMatrix and a GS1 DataMatrix symbologies.
     
    */
    private DataMatrixParameters dataMatrix;

    public DataMatrixParameters getDataMatrix()
    {
        return dataMatrix;
    }

    private void setDataMatrix(DataMatrixParameters value)
    {
        dataMatrix = value;
    }

    /** 
     Gets parameters for a Code16K type of barcode.
     
    */
    private Code16KParameters code16K;

    public Code16KParameters getCode16K()
    {
        return code16K;
    }

    private void setCode16K(Code16KParameters value)
    {
        code16K = value;
    }

    /** 
     Gets parameters for a Dot symbology.
     
    */
    private DotCodeParameters dotCode;

    public DotCodeParameters getDotCode()
    {
        return dotCode;
    }

    private void setDotCode(DotCodeParameters value)
    {
        dotCode = value;
    }

    /** 
     Gets parameters for a ITF type of barcode.
     
    */
    private ITFParameters itf;

    public ITFParameters getITF()
    {
        return itf;
    }

    private void setITF(ITFParameters value)
    {
        itf = value;
    }

    /** 
     Gets parameters for a PDF417, a Micro PDF417 and a GS1 Micro PDF417 symbologies.
     
    */
    private Pdf417Parameters pdf417;

    public Pdf417Parameters getPdf417()
    {
        return pdf417;
    }

    private void setPdf417(Pdf417Parameters value)
    {
        pdf417 = value;
    }

    /** 
     Returns parameters for a QR code symbologies.
     
    */
    private QrParameters qr;

    public QrParameters getQR()
    {
        return qr;
    }

    private void setQR(QrParameters value)
    {
        qr = value;
    }

    /** 
     Gets parameters for a EAN and a UPC Supplements symbologies.
     
    */
    private SupplementParameters supplement;

    public SupplementParameters getSupplement()
    {
        return supplement;
    }

    private void setSupplement(SupplementParameters value)
    {
        supplement = value;
    }

    /** 
     Gets parameters for the Maxicode symbology.
     
    */
    private MaxiCodeParameters maxiCode;

    public MaxiCodeParameters getMaxiCode()
    {
        return maxiCode;
    }

    private void setMaxiCode(MaxiCodeParameters value)
    {
        maxiCode = value;
    }

    /** 
     Gets parameters for a Aztec and a GS1 Aztec symbologies.
     
    */
    private AztecParameters aztec;

    public AztecParameters getAztec()
    {
        return aztec;
    }

    private void setAztec(AztecParameters value)
    {
        aztec = value;
    }

    /** 
     Gets parameters for a Code 128 symbology.
     
    */
    private Code128Parameters code128;

    public Code128Parameters getCode128()
    {
        return code128;
    }

    private void setCode128(Code128Parameters value)
    {
        code128 = value;
    }

    /** 
     Gets parameters for a CodaBar type of barcode.
     
    */
    private CodabarParameters codabar;

    public CodabarParameters getCodabar()
    {
        return codabar;
    }

    private void setCodabar(CodabarParameters value)
    {
        codabar = value;
    }

    /** 
     Gets parameters for a UPC-A GS 1-128 Coupon and a UPC-A GS1 DataBar Coupon symbologies.
     
    */
    private CouponParameters coupon;

    public CouponParameters getCoupon()
    {
        return coupon;
    }

    private void setCoupon(CouponParameters value)
    {
        coupon = value;
    }

    /** 
     Gets parameters for a HanXin type of barcodes.
     
    */
    private HanXinParameters hanXin;

    public HanXinParameters getHanXin()
    {
        return hanXin;
    }

    private void setHanXin(HanXinParameters value)
    {
        hanXin = value;
    }

    /** 
     Gets complex barcode settings.
     
    */
    private ToggleSetting complexBarcode;

    @Deprecated
    public ToggleSetting getComplexBarcode()
    {
        return complexBarcode;
    }

    private void setComplexBarcode(ToggleSetting value)
    {
        complexBarcode = value;
    }

    /**
     * Creates every nested parameter object up front, so the getters never return null and
     * computeSettingsHash can call into each of them.
     */
    BarcodeParameters()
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
        this.setComplexBarcode(new ToggleSetting());
        this.setPatchCode(new PatchCodeParameters());
        // These three are assigned to the fields directly; the effect is the same as going through
        // a setter.
        this.gs1CompositeBar = new GS1CompositeBarParameters();
        this.code128 = new Code128Parameters();
        this.hanXin = new HanXinParameters();
    }

    /** 
     Gets and sets the calculated barcode width.
     
    */
    private int calculatedBarCodeWidth;

    @Deprecated
    public int getCalculatedBarCodeWidth()
    {
        return calculatedBarCodeWidth;
    }

    @Deprecated
    public void setCalculatedBarCodeWidth(int value)
    {
        calculatedBarCodeWidth = value;
    }

    private int[] barPositions;

    int[] getBarPositions()
    {
        return barPositions;
    }

    void setBarPositions(int[] value)
    {
        barPositions = value;
    }

    /** 
     Gets background color.
     
    */
    private Color backColor = new Color(0);

    @Deprecated
    public Color getBackColor()
    {
        // Built from getRGB, which packs alpha into the top byte; this overload of Color ignores
        // those bits, so the copy is always fully opaque.
        return new Color(backColor.getRGB());
    }

    void setBackColor(Color value)
    {
        // The stored copy is opaque whatever alpha the value had, unlike the bar color, which
        // keeps alpha.
        backColor = new Color(value.getRGB());
    }

    /** 
     Gets a resolution for a graphic.
     
    */
    private float resolution;

    @Deprecated
    public float getResolution()
    {
        return resolution;
    }

    void setResolution(float value)
    {
        resolution = value;
    }

    /** 
     Returns value of the Supplement Space setting in pixels.
     
    */
    @Deprecated
    public int getSupplementSpace()
    {
        // Both coupon types take their spacing from the coupon parameters; every other type uses
        // the supplement parameters, even types with no supplement.
        if (getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON || getBarcodeType() == EncodeTypes.UPCA_GS_1_CODE_128_COUPON)
        {
            return getCoupon().getSupplementSpace().getPx();
        }
        return getSupplement().getSupplementSpace().getPx();
    }

    /** 
     Gets a height of short bar postal in pixels
     
    */
    @Deprecated
    public int getPostalShortBarHeight()
    {
        if (getBarcodeType() == EncodeTypes.POSTNET || getBarcodeType() == EncodeTypes.PLANET)
        {
            return getPostal().getPostalShortBarHeight().getPx();
        }
        else if (getBarcodeType() == EncodeTypes.AUSTRALIA_POST)
        {
            return getAustralianPost().getAustralianPostShortBarHeight().getPx();
        }
        // Types with no short bars report 0 rather than failing.
        return 0;
    }

    /** 
     Gets Aspect ratio for the current barcode type.
     
    */
    @Deprecated
    public float getAspectRatio()
    {
        if (getBarcodeType() == EncodeTypes.AZTEC || getBarcodeType() == EncodeTypes.GS_1_AZTEC)
        {
            return getAztec().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.MAXI_CODE)
        {
            return getMaxiCode().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.QR || getBarcodeType() == EncodeTypes.GS_1_QR || getBarcodeType() == EncodeTypes.MICRO_QR || getBarcodeType() == EncodeTypes.RECT_MICRO_QR)
        {
            return getQR().getAspectRatio();
        }
        // GS1 composite bars share the PDF417 aspect ratio.
        if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417 || getBarcodeType() == EncodeTypes.GS_1_COMPOSITE_BAR || getBarcodeType() == EncodeTypes.GS_1_MICRO_PDF_417)
        {
            return getPdf417().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.DOT_CODE)
        {
            return getDotCode().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.CODE_16_K)
        {
            return getCode16K().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
        {
            return getDataMatrix().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
        {
            return getCodablock().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
        {
            return getDataBar().getAspectRatio();
        }
        // Types without their own setting fall back to a square ratio of 1.
        return 1.0F;
    }

    /** 
     Gets Columns count for the current barcode type.
     
    */
    @Deprecated
    public int getColumns()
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
        // Types without a column setting report 0.
        return 0;
    }

    // Sets the columns count on all multi-row symbology parameters at once.
    void setColumns2(int value)
    {
        // Every multi-row parameter set gets the same count, whatever the current barcode type.
        getPdf417().setColumns(value);
        getDataMatrix().setColumns(value);
        getCodablock().setColumns(value);
        getDataBar().setColumns(value);
    }

    /** 
     Gets Rows count for the current barcode type.
     
    */
    @Deprecated
    public int getRows()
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
        // Types without a row setting report 0.
        return 0;
    }

    // Sets the rows count on all multi-row symbology parameters at once.
    void setRows2(int value)
    {
        // Every multi-row parameter set gets the same count, whatever the current barcode type.
        getPdf417().setRows(value);
        getDataMatrix().setRows(value);
        getCodablock().setRows(value);
        getDataBar().setRows(value);
    }

    /** 
     Gets width of the barcode quiet zones in XDimensions.
     
    */
    @Deprecated
    public int getQuietZonesWidthInXDim()
    {
        if ((getBarcodeType() == EncodeTypes.ITF_6) || (getBarcodeType() == EncodeTypes.ITF_14))
        {
            // The ITF coefficient applies to each side, so the total is twice it. For example, a
            // coefficient of 10 gives 20 X-dimensions.
            return (getITF().getQuietZoneCoef() * 2);
        }
        else if (getBarcodeType() == EncodeTypes.CODE_16_K)
        {
            // The left and right coefficients are separate, so both are added.
            return (getCode16K().getQuietZoneLeftCoef() + getCode16K().getQuietZoneRightCoef());
        }
        else if (getBarcodeType() == EncodeTypes.DATA_MATRIX)
        {
            // Data Matrix is drawn with no quiet zone of its own.
            return 0;
        }
        return 0;
    }

    // Combined hash of all barcode settings.
    int computeSettingsHash()
    {
        // Each field is folded in by multiplying by the same constant and adding, with int
        // overflow wrapping silently. Changing the order of the lines changes the result. The
        // barcode type, code text, X dimension and bar height must be non-null here or a
        // NullPointerException follows. The postal, patch code, GS1 composite, Code 128, complex
        // barcode, bar width reduction and bar-position fields are not part of this hash.
        int hash = -1368535481;
        hash = hash * -1521134295 + getBarcodeType().hashCode();
        hash = hash * -1521134295 + getCodeText().hashCode();
        hash = hash * -1521134295 + getXDimension().hashCode();
        hash = hash * -1521134295 + getBarHeight().hashCode();
        hash = hash * -1521134295 + getBarColor().hashCode();
        hash = hash * -1521134295 + getPadding().computeSettingsHash();
        hash = hash * -1521134295 + BooleanUtils.getHashCode(getChecksumAlwaysShow());
        hash = hash * -1521134295 + isChecksumEnabled().hashCode();
        hash = hash * -1521134295 + BooleanUtils.getHashCode(getEnableEscape());
        hash = hash * -1521134295 + BooleanUtils.getHashCode(getThrowExceptionWhenCodeTextIncorrect());
        hash = hash * -1521134295 + FloatUtils.getHashCode(getWideNarrowRatio());
        hash = hash * -1521134295 + getCodeTextParameters().computeSettingsHash();
        hash = hash * -1521134295 + BooleanUtils.getHashCode(getFilledBars());
        hash = hash * -1521134295 + getPostal().computeSettingsHash();
        hash = hash * -1521134295 + getAustralianPost().computeSettingsHash();
        hash = hash * -1521134295 + getDataBar().computeSettingsHash();
        hash = hash * -1521134295 + getCodablock().computeSettingsHash();
        hash = hash * -1521134295 + getDataMatrix().computeSettingsHash();
        hash = hash * -1521134295 + getCode16K().computeSettingsHash();
        hash = hash * -1521134295 + getDotCode().computeSettingsHash();
        hash = hash * -1521134295 + getITF().computeSettingsHash();
        hash = hash * -1521134295 + getPdf417().computeSettingsHash();
        hash = hash * -1521134295 + getQR().computeSettingsHash();
        hash = hash * -1521134295 + getSupplement().computeSettingsHash();
        hash = hash * -1521134295 + getMaxiCode().computeSettingsHash();
        hash = hash * -1521134295 + getAztec().computeSettingsHash();
        hash = hash * -1521134295 + getCodabar().computeSettingsHash();
        hash = hash * -1521134295 + getHanXin().computeSettingsHash();
        hash = hash * -1521134295 + getCoupon().computeSettingsHash();
        hash = hash * -1521134295 + getBackColor().hashCode();
        hash = hash * -1521134295 + FloatUtils.getHashCode(getResolution());
        return hash;
    }
}
