/*
 * Builds one settings wrapper per symbology from the QR, PDF417 and DataMatrix settings of the
 * generation parameters, all tied to the same view.
 */
package com.aspose.barcode.component;

import com.aspose.barcode.generation.BaseGenerationParameters;

/**
 * Groups the per-symbology settings wrappers of a BarcodeGeneratorView: QR, PDF417 and DataMatrix,
 * each redrawing the view on change.
 */
public class SpecificParametersUI {
    public final QrParametersUI qr;
    public final Pdf417ParametersUI pdf417;
    public final DataMatrixParametersUI dataMatrix;

    /**
     * Each wrapper is created once here and held in a final field, so the getters return the same
     * instance every time; the parameters must have a non-null barcode part.
     */
    public SpecificParametersUI(BaseGenerationParameters parameters, BarcodeGeneratorView parentPanel) {
        this.qr = new QrParametersUI(parameters.getBarcode().getQR(), parentPanel);
        this.pdf417 = new Pdf417ParametersUI(parameters.getBarcode().getPdf417(), parentPanel);
        this.dataMatrix = new DataMatrixParametersUI(parameters.getBarcode().getDataMatrix(), parentPanel);
    }

    public QrParametersUI getQr() {
        return qr;
    }

    public Pdf417ParametersUI getPdf417() {
        return pdf417;
    }

    public DataMatrixParametersUI getDataMatrix() {
        return dataMatrix;
    }
}
