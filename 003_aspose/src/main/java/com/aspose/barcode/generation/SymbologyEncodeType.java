package com.aspose.barcode.generation;

/**
 * Encode type of a barcode symbology.
 */
public class SymbologyEncodeType extends BaseEncodeType {
    /**
     * Package-private, so only code in this package can create these types.
     */
    SymbologyEncodeType(short typeIndex, String typeName, BarcodeClassifications barcodeClassifications) {
        super(typeIndex, typeName, barcodeClassifications);
    }
}
