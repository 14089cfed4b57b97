/*
 * Records one codeword reading: the raw codeword, its cluster, the column value found for it and a
 * score, where -1 in cluster or column means not found. The constructors look the codeword up in
 * SymbolLocator.patterns to fill cluster and column. best and scoreOf compare or read scores with
 * null allowed.
 */
package com.aspose.barcode.internal.detect;

public class CodewordMatch {
  public int codeword = -1;
  
  public int cluster = -1;
  
  public int column = -1;
  
  public float score = 0.0F;
  
  public CodewordMatch() {}
  
  public CodewordMatch(int codeword, int cluster, int column, float score) {
    this.codeword = codeword;
    this.cluster = cluster;
    this.column = column;
    this.score = score;
  }
  
  public CodewordMatch(int codeword, int cluster, float totalWidth) {
    this.codeword = codeword;
    this.cluster = cluster;
    // The score falls as totalWidth rises: a width of 17 scores 0 and a width of 8.5 scores 0.5.
    float num = (17.0F - totalWidth) / 17.0F;
    // Only clusters 0, 3 and 6 have tables, at indices 0, 1 and 2; any other cluster, or a failed
    // lookup, leaves column -1 and score 0.
    if (cluster == 0 || cluster == 3 || cluster == 6) {
      Integer[] c = new Integer[1];
      c[0] = 0;
      boolean bl = SymbolLocator.patterns[cluster / 3].lookup(Integer.valueOf(codeword), c);
      int alt = c[0];
      if (bl) {
        this.column = alt;
        this.score = num;
      } 
    } 
  }
  
  public CodewordMatch(int codeword, float totalWidth) {
    this.codeword = codeword;
    float num = (17.0F - totalWidth) / 17.0F;
    // All three tables are tried; if more than one holds the codeword, the last hit sets cluster
    // and column.
    for (int i = 0; i < 3; i++) {
      Integer[] c = new Integer[1];
      c[0] = 0;
      boolean bl = SymbolLocator.patterns[i].lookup(Integer.valueOf(codeword), c);
      int alt = c[0];
      if (bl) {
        this.cluster = i * 3;
        this.column = alt;
        this.score = num;
      } 
    } 
  }
  
  public CodewordMatch(CodewordMatch other) {
    this.codeword = other.codeword;
    this.cluster = other.cluster;
    this.column = other.column;
    this.score = other.score;
  }
  
  public static CodewordMatch best(CodewordMatch left, CodewordMatch right) {
    if (left == null && right == null)
      return null; 
    if (left == null || right == null) {
      if (left != null)
        return left; 
      if (right != null)
        return right; 
    } 
    // Ties go to left.
    if (right.score <= left.score)
      return left; 
    return right;
  }
  
  /**
   * A null match counts as score 0.
   */
  public static float scoreOf(CodewordMatch match) {
    if (match == null)
      return 0.0F; 
    return match.score;
  }
}
