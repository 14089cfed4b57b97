/*
 * Holds a width-by-height table of codeword matches in one row-major array and turns it into a
 * flat codeword list for correction. Cells start as empty matches whose column is -1, which marks
 * them unknown. setCellIfValid and setCellIfBetter replace a cell only with a match of higher
 * score. getCodewords reports unknown cells as 929, so they become erasures in
 * CodewordCorrector.correct.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.collections.ObjectList;

public class CodewordGrid {
  public int height;
  
  public int width;
  
  public CodewordMatch[] cells;
  
  public CodewordGrid(int width, int height) {
    this.height = height;
    this.width = width;
    // A cell's index is row * width + column; with width 5, column 2 of row 3 is slot 17.
    this.cells = new CodewordMatch[height * width];
    for (int num = 0; num < this.cells.length; num++)
      this.cells[num] = new CodewordMatch(); 
  }
  
  public CodewordGrid(int width, int height, CodewordMatch template) {
    this.height = height;
    this.width = width;
    this.cells = new CodewordMatch[height * width];
    // Each cell gets its own copy of the template, so later edits to one cell do not reach the
    // others.
    for (int num = 0; num < this.cells.length; num++)
      this.cells[num] = new CodewordMatch(template); 
  }
  
  public CodewordGrid(CodewordGrid other) {
    this.height = other.height;
    this.width = other.width;
    this.cells = new CodewordMatch[other.cells.length];
    // Every cell is copied, so the new grid can be changed without touching the source grid.
    for (int num = 0; num < this.cells.length; num++)
      this.cells[num] = new CodewordMatch(other.cells[num]); 
  }
  
  public static ObjectList<Integer> codewordsOf(CodewordGrid grid) {
    if (grid != null)
      return grid.getCodewords(); 
    return null;
  }
  
  /**
   * Callers must pass a position inside the grid: a column past the width wraps into the next row,
   * and other out-of-range values throw.
   */
  public CodewordMatch cellAt(int column, int row) {
    return this.cells[row * this.width + column];
  }
  
  public void setCell(int column, int row, CodewordMatch match) {
    this.cells[row * this.width + column] = match;
  }
  
  public boolean inBounds(int column, int row) {
    return (column >= 0 && this.width > column && row >= 0 && this.height > row);
  }
  
  /**
   * Counts cells whose column is negative, which includes every cell never filled.
   */
  public int countUnknown() {
    int num = 0;
    for (CodewordMatch cell : this.cells) {
      if (cell.column < 0)
        num++; 
    } 
    return num;
  }
  
  public float totalScore() {
    double num = 0.0D;
    for (CodewordMatch cell : this.cells)
      num += cell.score; 
    return (float)num;
  }
  
  public CodewordMatch getCell(int column, int row) {
    if (column < 0 || this.width <= column || row < 0 || this.height <= row)
      return null; 
    return cellAt(column, row);
  }
  
  public void setCellIfValid(int column, int row, CodewordMatch match) {
    if (match == null)
      return; 
    if (column < 0 || this.width <= column || row < 0 || this.height <= row)
      return; 
    // Matches without a column are refused, so an unknown result never overwrites a cell.
    if (match.column < 0)
      return; 
    setCellIfBetter(column, row, match);
  }
  
  public ObjectList<Integer> getCodewords() { return getCodewordsWithDefault(929); }
  
  /**
   * Emits one entry per cell in row-major order, taking each match's column value rather than its
   * codeword field.
   */
  public ObjectList<Integer> getCodewordsWithDefault(int defaultValue) {
    ObjectList<Integer> list = new ObjectList<>(this.cells.length);
    for (CodewordMatch cell : this.cells) {
      int num = cell.column;
      if (num < 0)
        num = defaultValue; 
      list.addItem(Integer.valueOf(num));
    } 
    return list;
  }
  
  public void setCellIfBetter(int column, int row, CodewordMatch match) {
    if (match == null)
      return; 
    // Only a strictly higher score wins, so an equal score keeps the current cell; the default
    // score of 0 is beaten by any positive match.
    if (cellAt(column, row).score < match.score)
      setCell(column, row, match); 
  }
}
