package com.aspose.barcode.component;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrParameters;
import com.aspose.barcode.generation.RectMicroQRVersion;

/**
 * This class represents the QRCode details.
 */
public class QrParametersUI {
    /**
     * Settings, the two Micro QR versions included, go into the shared QrParameters.
     */
    public final BarcodeGeneratorView parentPanel;
    public QrParameters qrParameters;
    /**
     * These fields start as null and hold the last versions set here; the setters also pass them
     * to qrParameters.
     */
    public MicroQRVersion microQrVersion;
    public RectMicroQRVersion rectMicroQrVersion;

    public QrParametersUI(QrParameters qr, BarcodeGeneratorView parentPanel) {
        this.parentPanel = parentPanel;

        this.qrParameters = qr;
    }

    public QREncodeMode getQrEncodeMode() {
        return this.qrParameters.getQrEncodeMode();
    }

    public void setQrEncodeMode(QREncodeMode value) {
        this.qrParameters.setQrEncodeMode(value);

        parentPanel.redrawIfDirty();
    }

    public QREncodeType getQrEncodeType() {
        return this.qrParameters.getQrEncodeType();
    }

    public void setQrEncodeType(QREncodeType value) {
        this.qrParameters.setQrEncodeType(value);

        parentPanel.redrawIfDirty();
    }

    public QRErrorLevel getQrErrorLevel() {
        return this.qrParameters.getQrErrorLevel();
    }

    public void setQrErrorLevel(QRErrorLevel value) {
        this.qrParameters.setQrErrorLevel(value);

        parentPanel.redrawIfDirty();
    }

    public QRVersion getQrVersion() {
        return this.qrParameters.getQrVersion();
    }

    public void setQrVersion(QRVersion value) {
        this.qrParameters.setQrVersion(value);
        parentPanel.redrawIfDirty();
    }

    /// <summary>
    /// Return Micro QR version
    /// </summary>
    public MicroQRVersion getMicroQrVersion() {
        return this.microQrVersion;
    }

    /// <summary>
    /// Set Micro QR version
    /// </summary>
    public void setMicroQrVersion(MicroQRVersion microQrVersion) {
        this.microQrVersion = microQrVersion;
        this.qrParameters.setMicroQRVersion(microQrVersion);

        parentPanel.redrawIfDirty();
    }

    /// <summary>
    /// Return rectangular Micro QR version
    /// </summary>
    public RectMicroQRVersion getRectMicroQrVersion() {
        return this.rectMicroQrVersion;
    }

    /// <summary>
    /// Set rectangular Micro QR version
    /// </summary>
    public void setRectMicroQrVersion(RectMicroQRVersion rectMicroQrVersion) {
        this.rectMicroQrVersion = rectMicroQrVersion;
        this.qrParameters.setRectMicroQrVersion(rectMicroQrVersion);

        parentPanel.redrawIfDirty();
    }

    public float getAspectRatio() {
        return this.qrParameters.getAspectRatio();
    }

    public void setAspectRatio(float value) {
        this.qrParameters.setAspectRatio(value);

        parentPanel.redrawIfDirty();
    }

    @Override
    public String toString() {
        // Only the QR fields are printed; the Micro QR versions are left out.
        return getQrVersion() + "; " + getQrEncodeType() + "; " + getQrEncodeMode() + "; " + getQrErrorLevel() + "; " + getAspectRatio();
    }
}
