/*
 * Supplies one Base64 text chunk that PayloadCatalog decodes and concatenates.
 */
package com.aspose.barcode.internal.payload2;

public interface EncodedStage {

	String getEncoded();
}
