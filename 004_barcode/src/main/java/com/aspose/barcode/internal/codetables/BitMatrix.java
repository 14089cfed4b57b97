package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.diagnostics.Contract;
import com.aspose.barcode.internal.numeric.IntList;

/**
 * Represents a two-dimensional matrix of bits held as rows of bits.
 */
public class BitMatrix {

  /**
   * Initializes a new square matrix.
   *
   * @param size The size.
   */
  public BitMatrix(int size) {
    // A matrix of size zero or negative is rejected here.
    Contract.require(size >= 1);
    this.width = size;
    this.height = size;
    this.rows = new BitRow[size];
    for (int i = 0; i < size; i++) {
      this.rows[i] = new BitRow(size);
    }
  }

  /**
   * Initializes a new matrix of <c>height</c> rows, each <c>width</c> bits long.
   *
   * @param width  Width.
   * @param height Height.
   */
  public BitMatrix(int width, int height) {
    Contract.require((height >= 1) && (width >= 1));
    this.width = width;
    this.height = height;
    this.rows = new BitRow[height];
    for (int i = 0; i < height; i++) {
      this.rows[i] = new BitRow(width);
    }
  }

  public final int height;
  public final int width;
  /**
   * rows[r] is a row of width bits; every accessor takes the row index first.
   */
  public final BitRow[] rows;

  public IntList[] getRowBits() {
    final IntList[] result = new IntList[this.height];
    for (int i = 0; i < this.height; i++) {
      result[i] = this.rows[i].getRuns();
    }
    return result;
  }

  public byte[][] toByteMatrix() {
    // The outer index walks rows[] and is bounded by height; the inner index walks the width bits
    // of each row.
    byte[][] matrix = new byte[this.height][];
    for (int i = 0; i < this.height; i++) matrix[i] = new byte[this.width];
    for (int i = 0; i < this.height; i++)
      for (int j = 0; j < this.width; j++) {
          matrix[i][j] = (byte) (this.rows[i].getBit(j) ? 1 : 0);
      }
    return matrix;
  }

  public void setBit(int row, int column) {
    this.rows[row].setBit(column, true);
  }

  public void clearBit(int row, int column) {
    this.rows[row].setBit(column, false);
  }

  public void flipBit(int row, int column) {
    BitRow bits = this.rows[row];
    bits.setBit(column, !bits.testBit(column));
  }

  /**
   * Gets the height.
   *
   * @return the height
   */
  public int getHeight() {
    return this.height;
  }

  /**
   * Gets the width.
   *
   * @return the width
   */
  public int getWidth() {
    return this.width;
  }

  /**
   * Gets the bit at the given position.
   *
   * @param x row index.
   * @param y position in the row.
   * @return <value>true</value> if <c>(x, y)</c> lies in the matrix and is set; otherwise, <value>false</value>.
   */
  public boolean get(int x, int y) {
    // Reads outside the matrix return false instead of throwing; setBit, clearBit and setBitTo do
    // no such check.
    if ((x < 0) ||
        (x >= this.rows.length) ||
        (y < 0) ||
        (y >= this.rows[x].getSize())) {
      return false;
    } else {
      return this.rows[x].testBit(y);
    }
  }

  public void setBitTo(int x, int y, boolean value) {
    this.rows[x].setBit(y, value);
  }

  /**
   * True only when the cell is at least one step away from every edge, so all eight neighbours lie
   * inside the matrix.
   */
  public boolean isInterior(int y, int x) {
    return y > 0 && y + 1 < this.getHeight() && x > 0 && x + 1 < this.getWidth();
  }

  public void set(int row, int column) {
    setBit(row, column);
  }

  public void flip(int row, int column) {
    flipBit(row, column);
  }

  public void setValue(int row, int column, boolean value) {
    setBitTo(row, column, value);
  }

  public void set(int row, int column, boolean value) {
    setBitTo(row, column, value);
  }

  public void clear(int row, int column) {
    clearBit(row, column);
  }

  public int width() {
    return this.width;
  }

  public int height() {
    return this.height;
  }

  /**
   * The bit as a digit: 1 when set, else 0.
   */
  public int getBit(int row, int column) {
    return get(row, column) ? 1 : 0;
  }

  public boolean isSet(int row, int column) {
    return get(row, column);
  }

  public int getRows() {
    return this.height;
  }

  public int getColumns() {
    return this.width;
  }

  public int getRowCount() {
    return this.height;
  }

  public int getColumnCount() {
    return this.width;
  }

  /**
   * The side of a square matrix (its width).
   */
  public int getSize() {
    return this.width;
  }

  /**
   * True when both matrices have the same size and the same bits.
   */
  public boolean sameAs(BitMatrix other) {
    if (this.width != other.width || this.height != other.height) {
      return false;
    }
    for (int row = 0; row < this.height; row++) {
      for (int column = 0; column < this.width; column++) {
        if (this.rows[row].testBit(column) != other.rows[row].testBit(column)) {
          return false;
        }
      }
    }
    return true;
  }
}
