/*
 * Extracts QR-specific data from a QrResult: three structured-append integers, the QR, Micro QR
 * and rectangular Micro QR versions, and the error level. Emptiness depends on the three integers
 * and the three versions but not on the error level. equals and hashCode compare all seven values
 * on non-empty instances, and toString lists them in its own order.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.QrResult;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Represents a BaseExtendedParameters derivative, which holds QR-specific data.
 */
public final class QRExtendedParameters extends BaseExtendedParameters {
    /**
     * A value of -1 in these three fields means there is no structured-append data, and the
     * emptiness test checks for values below zero.
     */
    public int structuredAppendBarCodesQuantity = -1;
    public int structuredAppendBarCodeIndex = -1;
    public int structuredAppendParityData = -1;
    public QRVersion qrVersion;
    public MicroQRVersion microQRVersion;
    public RectMicroQRVersion rectMicroQRVersion;
    public QRErrorLevel errorLevel;

    /**
     * The versions default to AUTO and the error level to LEVEL_L before the type check, so a
     * result that is not a QrResult keeps these defaults together with the -1 integers.
     */
    public QRExtendedParameters(DecodeResult decodeResult) {
        this.qrVersion = QRVersion.AUTO;
        this.microQRVersion = MicroQRVersion.AUTO;
        this.rectMicroQRVersion = RectMicroQRVersion.AUTO;
        this.errorLevel = QRErrorLevel.LEVEL_L;
        if (NumberUtil.isInstanceOf(decodeResult, QrResult.class)) {
            QrResult qrResult = (QrResult)decodeResult;
            this.empty = false;
            // Values come from QrResult as follows: mask becomes the barcode quantity, dataBlocks
            // the barcode index, and eccBlocks the parity data.
            int structuredAppendBarCodesQuantityValue = qrResult.mask;
            int structuredAppendBarCodeIndexValue = qrResult.dataBlocks;
            int structuredAppendParityDataValue = qrResult.eccBlocks;
            QRVersion qrVersionValue = qrResult.qrVersion;
            MicroQRVersion microQRVersionValue = qrResult.microVersion;
            RectMicroQRVersion rectMicroQRVersionValue = qrResult.rectMicroVersion;
            QRErrorLevel errorLevelValue = qrResult.errorLevel;
            this.structuredAppendBarCodesQuantity = structuredAppendBarCodesQuantityValue;
            this.structuredAppendBarCodeIndex = structuredAppendBarCodeIndexValue;
            this.structuredAppendParityData = structuredAppendParityDataValue;
            this.qrVersion = qrVersionValue;
            this.microQRVersion = microQRVersionValue;
            this.rectMicroQRVersion = rectMicroQRVersionValue;
            this.errorLevel = errorLevelValue;
            // The error level is ignored here. A QrResult with -1 in all three integers, every
            // version AUTO and errorLevel LEVEL_H is still flagged empty, so it equals a
            // default-built empty instance.
            if (structuredAppendBarCodesQuantityValue < 0 && structuredAppendBarCodeIndexValue < 0 && structuredAppendParityDataValue < 0 && qrVersionValue == QRVersion.AUTO && microQRVersionValue == MicroQRVersion.AUTO && rectMicroQRVersionValue == RectMicroQRVersion.AUTO) {
                this.empty = true;
            }
        }

    }

    /**
     * Applies the defaults and then overwrites all seven values from the source. Enum constants
     * are shared by reference, which is how enums are meant to be shared.
     */
    public QRExtendedParameters(QRExtendedParameters aParameters) {
        super(aParameters);
        this.qrVersion = QRVersion.AUTO;
        this.microQRVersion = MicroQRVersion.AUTO;
        this.rectMicroQRVersion = RectMicroQRVersion.AUTO;
        this.errorLevel = QRErrorLevel.LEVEL_L;
        this.structuredAppendBarCodesQuantity = aParameters.structuredAppendBarCodesQuantity;
        this.structuredAppendBarCodeIndex = aParameters.structuredAppendBarCodeIndex;
        this.structuredAppendParityData = aParameters.structuredAppendParityData;
        this.qrVersion = aParameters.qrVersion;
        this.microQRVersion = aParameters.microQRVersion;
        this.rectMicroQRVersion = aParameters.rectMicroQRVersion;
        this.errorLevel = aParameters.errorLevel;
    }

    /**
     * Indicates Barcodes count to be used for QR scanning, in case of Structured Append mode.
     */
    public int getQRStructuredAppendModeBarCodesQuantity() {
        return this.structuredAppendBarCodesQuantity;
    }

    public int getQRStructuredAppendModeBarCodeIndex() {
        return this.structuredAppendBarCodeIndex;
    }

    public int getQRStructuredAppendModeParityData() {
        return this.structuredAppendParityData;
    }

    /**
     * Returns the QR version of the recognized barcode.
     * Default value is QRVersion.AUTO
     */
    public QRVersion getQRVersion() {
        return this.qrVersion;
    }

    /**
     * Returns the Micro QR version of the recognized barcode.
     * Default value is MicroQRVersion.AUTO
     */
    public MicroQRVersion getMicroQRVersion() {
        return this.microQRVersion;
    }

    public RectMicroQRVersion getRectMicroQRVersion() {
        return this.rectMicroQRVersion;
    }

    /**
     * Returns the QR error level of the recognized barcode.
     * Default value is QRErrorLevel.LEVEL_L
     */
    public QRErrorLevel getQRErrorLevel() {
        return this.errorLevel;
    }

    /**
     * Empty instances are equal. Otherwise the seven values are compared in a fixed order, with ==
     * for enums, which compares constants by identity, and the first mismatch returns false.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof QRExtendedParameters)) {
            return false;
        } else {
            QRExtendedParameters parameters = (QRExtendedParameters)obj;
            if (this.empty != parameters.empty) {
                return false;
            } else if (this.empty) {
                return true;
            } else if (this.structuredAppendBarCodesQuantity != parameters.structuredAppendBarCodesQuantity) {
                return false;
            } else if (this.structuredAppendBarCodeIndex != parameters.structuredAppendBarCodeIndex) {
                return false;
            } else if (this.structuredAppendParityData != parameters.structuredAppendParityData) {
                return false;
            } else if (this.qrVersion != parameters.qrVersion) {
                return false;
            } else if (this.microQRVersion != parameters.microQRVersion) {
                return false;
            } else if (this.rectMicroQRVersion != parameters.rectMicroQRVersion) {
                return false;
            } else {
                return this.errorLevel == parameters.errorLevel;
            }
        }
    }

    public int hashCode() {
        // Returns 13 when empty. Otherwise each enum is reduced to its getValue() number before
        // XOR with the three integers, so equal instances give equal hashes.
        return this.empty ? 13 : 13 ^ Int32Helper.identity(this.structuredAppendBarCodesQuantity) ^ Int32Helper.identity(this.structuredAppendBarCodeIndex) ^ Int32Helper.identity(this.structuredAppendParityData) ^ Int32Helper.identity(this.qrVersion.getValue()) ^ Int32Helper.identity(this.microQRVersion.getValue()) ^ Int32Helper.identity(this.rectMicroQRVersion.getValue()) ^ Int32Helper.identity(this.errorLevel.getValue());
    }

    public String toString() {
        // The placeholders do not follow field order: {0} is the parity data, {1} the index
        // printed as SegmentId, and {2} the quantity printed as SegmentCount.
        return this.empty ? StringHelper.empty : StringHelper.format("ParityId ={0}, SegmentId = {1}, SegmentCount = {2}, QRVersion = {3}, MicroQRVersion = {4}, RectMicroQRVersion = {5}, ErrorLevel = {6}", this.structuredAppendParityData, this.structuredAppendBarCodeIndex, this.structuredAppendBarCodesQuantity, this.qrVersion, this.microQRVersion, this.rectMicroQRVersion, this.errorLevel);
    }
}
