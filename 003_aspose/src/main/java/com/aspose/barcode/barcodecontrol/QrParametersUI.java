/*
 * Lets a caller read and change the QR generation settings of a barcode while the parent component
 * stays in step. Most getters read straight from the wrapped QrParameters, and each setter writes
 * to it and then repaints the parent component. The Micro QR and rectangular Micro QR versions
 * differ: their getters return this object's own public fields, so a value set on the QrParameters
 * by any other path does not show through them. Those fields stay null until their setters run.
 */
package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrParameters;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.util.StringUtils;

import java.awt.Component;

public class QrParametersUI {
    /**
     * Component repainted after each setter so the drawn barcode follows the new value.
     */
    private final Component panel;
    private QrParameters parameters;
    /**
     * These two fields hold the last values set through this object; the setters also pass them to
     * the wrapped parameters and repaint the panel.
     */
    public MicroQRVersion microQrVersion;
    public RectMicroQRVersion rectMicroQrVersion;

    /**
     * Leaves both version fields null, whatever the wrapped parameters already hold.
     */
    QrParametersUI(QrParameters qr, Component parentPanel) {

        this.panel = parentPanel;
        this.parameters = qr;

    }

    public QREncodeMode getQrEncodeMode() {
        return parameters.getQrEncodeMode();
    }

    public void setQrEncodeMode(QREncodeMode value) {
        parameters.setQrEncodeMode(value);
        panel.repaint();
    }

    public QREncodeType getQrEncodeType() {
        return parameters.getQrEncodeType();
    }


    public void setQrEncodeType(QREncodeType value) {
        parameters.setQrEncodeType(value);
        panel.repaint();
    }

    public QRErrorLevel getQrErrorLevel(){
        return parameters.getQrErrorLevel();
    }

    public void setQrErrorLevel(QRErrorLevel value) {
        parameters.setQrErrorLevel(value);
        panel.repaint();
    }

    public QRVersion getQrVersion() {
        return parameters.getQrVersion();
    }

    public void setQrVersion(QRVersion value) {
        parameters.setQrVersion(value);
        panel.repaint();
    }

    public MicroQRVersion getMicroQrVersion() {
        // Reads the local field, not the wrapped parameters, so it returns only what
        // setMicroQrVersion last stored here.
        return microQrVersion;
    }

    public void setMicroQrVersion(MicroQRVersion microQrVersion) {
        // The field is written before the value is forwarded, which keeps the getter and the
        // wrapped object in step after the call.
        this.microQrVersion = microQrVersion;
        parameters.setMicroQRVersion(microQrVersion);
        panel.repaint();
    }

    public RectMicroQRVersion getRectMicroQrVersion() {
        return rectMicroQrVersion;
    }

    public void setRectMicroQrVersion(RectMicroQRVersion rectMicroQrVersion) {
        this.rectMicroQrVersion = rectMicroQrVersion;
        parameters.setRectMicroQrVersion(rectMicroQrVersion);
        panel.repaint();
    }

    public float getAspectRatio() {
        return parameters.getAspectRatio();
    }

    public void setAspectRatio(float value) {
        parameters.setAspectRatio(value);
        panel.repaint();
    }

    @Override
    public String toString() {
        // Placeholders are filled by position: version, encode type, encode mode, error level,
        // aspect ratio. Neither Micro QR version appears in the summary.
        return StringUtils.format("{0}; {1}; {2}; {3}; {4}",
                new Object[]{getQrVersion(),
                getQrEncodeType(),
                getQrEncodeMode(),
                getQrErrorLevel(),
                Float.valueOf(getAspectRatio())});
    }
}
