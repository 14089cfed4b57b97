package com.aspose.barcoderecognition;

/**
 * The name the row and codeword groupings use for a list of IntList rows.
 */
class ElementListList extends IntListList {
}
