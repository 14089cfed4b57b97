/*
 * Groups the symbology-specific settings of one barcode generator behind a single object. For
 * Aztec, QR, PDF417 and DataMatrix it builds wrappers once, in the constructor, that repaint the
 * shared parent panel on each change. HanXin gets a wrapper built without the panel. All other
 * symbologies' parameter objects are fetched through getBarcode on every call and returned without
 * a wrapper, so changes made through them cause no repaint from this class.
 */
package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.generation.AustralianPostParameters;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.CodabarParameters;
import com.aspose.barcode.generation.CodablockParameters;
import com.aspose.barcode.generation.Code128Parameters;
import com.aspose.barcode.generation.Code16KParameters;
import com.aspose.barcode.generation.CouponParameters;
import com.aspose.barcode.generation.DataBarParameters;
import com.aspose.barcode.generation.DotCodeParameters;
import com.aspose.barcode.generation.ITFParameters;
import com.aspose.barcode.generation.MaxiCodeParameters;
import com.aspose.barcode.generation.PostalParameters;
import com.aspose.barcode.generation.SupplementParameters;

import java.awt.Component;

public class SpecificParametersUI {
    /**
     * Generator parameters whose getBarcode result feeds both the wrappers and the plain getters.
     */
    private BaseGenerationParameters parameters;
    private AztecParametersUI aztec;
    private QrParametersUI qr;
    private Pdf417ParametersUI pdf417;
    private DataMatrixParametersUI dataMatrix;
    private HanXinParametersUI hanXin;

    /**
     * parameters is assigned first because each wrapper is built from it, and getBarcode must
     * return a non-null object here. The wrappers keep the sub-objects fetched now, while the
     * plain getters below fetch again on each call.
     */
    SpecificParametersUI(BaseGenerationParameters parameters, Component parentPanel) {
        this.parameters = parameters;
        this.aztec = new AztecParametersUI(this.parameters.getBarcode().getAztec(), parentPanel);
        this.qr = new QrParametersUI(this.parameters.getBarcode().getQR(), parentPanel);
        this.pdf417 = new Pdf417ParametersUI(this.parameters.getBarcode().getPdf417(), parentPanel);
        this.dataMatrix = new DataMatrixParametersUI(this.parameters.getBarcode().getDataMatrix(), parentPanel);
        // The only wrapper built without parentPanel; the other four share the same panel.
        this.hanXin = new HanXinParametersUI(this.parameters.getBarcode().getHanXin());
    }

    @Override
    public String toString() {
        // Fixed label that does not change with any setting.
        return "Specific parameters";
    }

    public PostalParameters getPostal() {
        // Fetched anew through getBarcode on each call and returned without a wrapper, so edits to
        // it do not repaint the panel from here.
        return parameters.getBarcode().getPostal();
    }

    public AustralianPostParameters getAustralianPost(){
        return parameters.getBarcode().getAustralianPost();
    }

    public DataBarParameters getDataBar(){
        return parameters.getBarcode().getDataBar();
    }

    public CodablockParameters getCodablock() {
        return parameters.getBarcode().getCodablock();
    }

    public DataMatrixParametersUI getDataMatrix() {
        return dataMatrix;
    }

    public Code16KParameters getCode16K() {
        return  parameters.getBarcode().getCode16K();
    }

    public DotCodeParameters getDotCode() {
        return parameters.getBarcode().getDotCode();
    }

    public ITFParameters getITF(){
        return parameters.getBarcode().getITF();
    }

    public Pdf417ParametersUI getPdf417() {
        return pdf417;
    }

    public QrParametersUI getQR() {
        return qr;
    }

    public HanXinParametersUI getHanXin() {
        return hanXin;
    }

    public MaxiCodeParameters getMaxiCode(){
        return parameters.getBarcode().getMaxiCode();
    }

    public AztecParametersUI getAztec() {
        return aztec;
    }

    /**
     * Like the getters for Postal, DataBar and the other plain types, these four read through
     * getBarcode on each call.
     */
    public Code128Parameters getCode128() { return parameters.getBarcode().getCode128(); }

    public CodabarParameters getCodabar() { return parameters.getBarcode().getCodabar(); }

    public CouponParameters getCoupon() { return parameters.getBarcode().getCoupon(); }

    public SupplementParameters getSupplement() { return parameters.getBarcode().getSupplement(); }
}
