package com.aspose.barcoderecognition;

/**
 * Row in a bitmatrix represented as an array of bytes
 */
class MatrixRowView extends AbstractLine {
	
	public MatrixRowView(BitMatrix2 bm, int rowIndex, int length) {
		matrix = bm;
		this.length = length;
		row = rowIndex;
	}
	
	
	/**
	 * Index i walks the columns while the row stays fixed; i is not checked against length.
	 */
	@Override
	public byte getByte(int i) {
		return matrix.get(row, i);
	}
	
	@Override
	public int getLength() {
		return length;
	}
	
	
	private final BitMatrix2 matrix;
	private final int length;
	private final int row;

}
