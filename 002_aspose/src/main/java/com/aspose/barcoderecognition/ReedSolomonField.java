package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.reedsolomon.GaloisField;

/**
 * The field GF(size) built from a primitive polynomial, as the QR and Aztec readers name it:
 * ReedSolomonField(0x011D, 0x100) is QR's GF(256).
 */
class ReedSolomonField extends GaloisField {
    ReedSolomonField(int primitive, int size) {
        super(primitive, size);
    }
}
