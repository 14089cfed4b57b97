package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.recognition.RecognitionResult;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * BarCode extended parameters contains some specific information level parameters that can be read from different barcode systems. <br /> There is no possibility to create an instance of BarcodeExtendedParameters.<br /> <br /> <remarks>Extended object parameters are optional to obtain instance of, and can be completely empty.<br /> To verify, use an IsEmpty() method.</remarks>
 */
public final class BarCodeExtendedParameters {
    private OneDExtendedParameters oneD;
    private Code128ExtendedParameters code128;
    private QRExtendedParameters qr;
    private Pdf417ExtendedParameters pdf417;
    private DataBarExtendedParameters dataBar;
    private MaxiCodeExtendedParameters maxiCode;
    private DotCodeExtendedParameters dotCode;
    private DataMatrixExtendedParameters dataMatrix;
    private AztecExtendedParameters aztec;
    private GS1CompositeBarExtendedParameters gs1CompositeBar;
    private CodabarExtendedParameters codabar;

    /**
     * Gets 1D-specific extended parameters.
     * @return Current 1D-specific parameters
     */
    public OneDExtendedParameters getOneD() {
        return oneD;
    }

    /**
     * Gets code128-specific extended parameters.
     * @return Current Code128-specific parameters
     */
    public Code128ExtendedParameters getCode128() {
        return code128;
    }

    /**
     * Gets QR-specific extended parameters.
     * @return Current QR-specific parameters
     */
    public QRExtendedParameters getQR() {
        return qr;
    }

    /**
     * Gets Pdf417-specific extended parameters.
     * @return Current Pdf417-specific parameters
     */
    public Pdf417ExtendedParameters getPdf417() {
        return pdf417;
    }

    /**
     * Gets DataBar-specific extended parameters.
     * @return Current DataBar-specific parameters
     */
    public DataBarExtendedParameters getDataBar() {
        return dataBar;
    }

    /**
     * Gets MaxiCode-specific extended parameters.
     * @return Current MaxiCode-specific parameters
     */
    public MaxiCodeExtendedParameters getMaxiCode() {
        return maxiCode;
    }

    /**
     * Gets DotCode-specific extended parameters.
     * @return Current DotCode-specific parameters
     */
    public DotCodeExtendedParameters getDotCode() {
        return dotCode;
    }

    /**
     * Gets DataMatrix-specific extended parameters.
     * @return Current DataMatrix-specific parameters
     */
    public DataMatrixExtendedParameters getDataMatrix() {
        return dataMatrix;
    }

    /**
     * Gets Aztec-specific extended parameters.
     * @return Current Aztec-specific parameters
     */
    public AztecExtendedParameters getAztec() {
        return aztec;
    }

    /**
     * Gets GS1CompositeBar-specific extended parameters.
     * @return Current GS1CompositeBar-specific parameters
     */
    public GS1CompositeBarExtendedParameters getGS1CompositeBar() {
        return gs1CompositeBar;
    }

    /**
     * Gets Codabar-specific extended parameters.
     * @return Current Codabar-specific parameters
     */
    public CodabarExtendedParameters getCodabar() {
        return codabar;
    }

    /**
     * Determines if two barcode extended parameters have the same values.
     * @param obj The object to compare with the current object.
     * @return True if obj is equivalent to the this; otherwise false.
     */
    @Override
    public boolean equals(Object obj) {
        // Each part is compared with its own equals; every field is set in both constructors, so
        // none is null.
        if (!(obj instanceof BarCodeExtendedParameters))
            return false;

        BarCodeExtendedParameters types = (BarCodeExtendedParameters) obj;
        return this.oneD.equals(types.oneD) &&
                this.code128.equals(types.code128) &&
                this.qr.equals(types.qr) &&
                this.pdf417.equals(types.pdf417) &&
                this.dataBar.equals(types.dataBar) &&
                this.maxiCode.equals(types.maxiCode) &&
                this.dotCode.equals(types.dotCode) &&
                this.dataMatrix.equals(types.dataMatrix) &&
                this.aztec.equals(types.aztec) &&
                this.gs1CompositeBar.equals(types.gs1CompositeBar) &&
                this.codabar.equals(types.codabar);
    }

    /**
     * Serves as a hash function for a particular type.
     * @return A hash code for the current Object.
     */
    @Override
    public int hashCode() {
        // Hash is the XOR of all part hashes with 0x13, consistent with equals since equal parts
        // give equal hashes.
        return 0x13 ^ this.oneD.hashCode() ^ this.code128.hashCode() ^ this.qr.hashCode() ^ this.pdf417.hashCode()
                ^ this.dataBar.hashCode() ^ this.maxiCode.hashCode() ^ this.dotCode.hashCode() ^ this.dataMatrix.hashCode()
                ^ this.aztec.hashCode() ^ this.gs1CompositeBar.hashCode() ^ this.codabar.hashCode();
    }

    /**
     * Returns string that represents the current object.
     * @return String that represents the current object.
     */
    @Override
    public String toString() {
        // Names only the non-empty parts, in the same fixed order as the fields; for example " QR
        // Aztec" becomes "Extended: QR Aztec".
        TextBuilder theName = new TextBuilder();
        if (!this.oneD.isEmpty()) {
            theName.append(" 1D");
        }
        if (!this.code128.isEmpty()) {
            theName.append(" Code128");
        }
        if (!this.qr.isEmpty()) {
            theName.append(" QR");
        }
        if (!this.pdf417.isEmpty()) {
            theName.append(" Pdf417");
        }
        if (!this.dataBar.isEmpty()) {
            theName.append(" DataBar");
        }
        if (!this.maxiCode.isEmpty()) {
            theName.append(" MaxiCode");
        }
        if (!this.dotCode.isEmpty()) {
            theName.append(" DotCode");
        }
        if (!this.dataMatrix.isEmpty()) {
            theName.append(" DataMatrix");
        }
        if (!this.aztec.isEmpty()) {
            theName.append(" Aztec");
        }
        if (!this.gs1CompositeBar.isEmpty()) {
            theName.append(" GS1CompositeBar");
        }
        if (!this.codabar.isEmpty()) {
            theName.append(" Codabar");
        }

        String result = theName.toString();
        if (!StringUtils.isNullOrEmpty(result)) {
            return StringUtils.concat(new String[]{"Extended:", result});
        }

        // Returns an empty string when every part is empty.
        return StringUtils.EMPTY;
    }

    /**
     * Each part is built from the same result and decides for itself whether it applies, so at
     * most the matching types hold data and the rest are empty.
     */
    BarCodeExtendedParameters(RecognitionResult aResult) {
        this.oneD = new OneDExtendedParameters(aResult);
        this.code128 = new Code128ExtendedParameters(aResult);
        this.qr = new QRExtendedParameters(aResult);
        this.pdf417 = new Pdf417ExtendedParameters(aResult);
        this.dataBar = new DataBarExtendedParameters(aResult);
        this.maxiCode = new MaxiCodeExtendedParameters(aResult);
        this.dotCode = new DotCodeExtendedParameters(aResult);
        this.dataMatrix = new DataMatrixExtendedParameters(aResult);
        this.aztec = new AztecExtendedParameters(aResult);
        this.gs1CompositeBar = new GS1CompositeBarExtendedParameters(aResult);
        this.codabar = new CodabarExtendedParameters(aResult);
    }

    /**
     * Deep copy: each part goes through its own copy constructor, so the copy shares no part
     * objects with the source.
     */
    BarCodeExtendedParameters(BarCodeExtendedParameters aParameters) {
        this.oneD = new OneDExtendedParameters(aParameters.oneD);
        this.code128 = new Code128ExtendedParameters(aParameters.code128);
        this.qr = new QRExtendedParameters(aParameters.qr);
        this.pdf417 = new Pdf417ExtendedParameters(aParameters.pdf417);
        this.dataBar = new DataBarExtendedParameters(aParameters.dataBar);
        this.maxiCode = new MaxiCodeExtendedParameters(aParameters.maxiCode);
        this.dotCode = new DotCodeExtendedParameters(aParameters.dotCode);
        this.dataMatrix = new DataMatrixExtendedParameters(aParameters.dataMatrix);
        this.aztec = new AztecExtendedParameters(aParameters.aztec);
        this.gs1CompositeBar = new GS1CompositeBarExtendedParameters(aParameters.gs1CompositeBar);
        this.codabar = new CodabarExtendedParameters(aParameters.codabar);
    }
}
