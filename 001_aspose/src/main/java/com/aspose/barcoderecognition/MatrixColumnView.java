/*
 * Presents one column of a BitMatrix2 as a byte line: getByte(i) reads row i of that column, and
 * getLength returns the length given to the constructor, which is not checked against the matrix.
 */
package com.aspose.barcoderecognition;

/**
 * Column in bitmatrix represented as an array of bytes
 */
class MatrixColumnView extends AbstractLine {
	
	public MatrixColumnView(BitMatrix2 bm, int columnIndex, int length) {
		matrix = bm;
		this.length = length;
		column = columnIndex;
	}
	
	
	@Override
	public byte getByte(int i) {
		return matrix.get(i, column);
	}
	
	@Override
	public int getLength() {
		return length;
	}
	
	
	private final BitMatrix2 matrix;
	private final int length;
	private final int column;

}
