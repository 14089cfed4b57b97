/*
 * Encode type whose constructor just passes id, name and classifications to BaseEncodeType.
 */
package com.aspose.barcode.generation;

public class SymbologyEncodeType extends BaseEncodeType {
	public SymbologyEncodeType(short id, String name, BarcodeClassifications barcodeClassifications) {
		super(id, name, barcodeClassifications);
	}
}
