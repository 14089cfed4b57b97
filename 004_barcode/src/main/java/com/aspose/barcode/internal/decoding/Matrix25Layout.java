/*
 * Holds the Matrix 2 of 5 reader's tuning values and its width-pattern tables. The no-argument
 * constructor builds the shared INSTANCE. It makes a symbol table from twelve patterns, a start
 * table that prepends a fixed six-width segment to each of them, one such template per symbol
 * pattern, and a one-pattern stop table, each grouped by groupByLength. The params constructor
 * sets only tuning values, so the getters read INSTANCE.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

public class Matrix25Layout extends PatternSymbology
{
  public static final Matrix25Layout INSTANCE = new Matrix25Layout();
  public List<ZebraBuilder> digitPatterns = null;
  
  public Matrix25Layout(RecognitionParams params)
  {
    super(params);
    decodeType = DecodeType.MATRIX_2_OF_5;
    enabled = true;
    checksumMode = 8.0F;
    // checksumMode and rightQuietZone are set even when params is null. leftQuietZone and the
    // ratios are set only for a known quality.
    rightQuietZone = 6;
    if (params == null)
      return;
    // All three qualities use leftQuietZone 5 with zero gapWidth and textOffset. HIGH falls into
    // default, which returns, and any other quality leaves leftQuietZone and the ratios at their
    // inherited values.
    switch (params.barcodeQuality)
    {
      case LOW: 
        leftQuietZone = 5;
        threshold = 0.65F;
        barRatio = 0.64F;
        minRatio = 1.5F;
        maxRatio = 8.0F;
        extraWidth = 2.4F;
        gapWidth = 0;
        textOffset = 0;
        return;
      case NORMAL: 
        leftQuietZone = 5;
        threshold = 0.71F;
        barRatio = 0.72F;
        minRatio = 1.7F;
        maxRatio = 8.0F;
        extraWidth = 3.3F;
        gapWidth = 0;
        textOffset = 0;
        return;
      case HIGH: 
        leftQuietZone = 5;
        threshold = 0.76F;
        barRatio = 0.77F;
        minRatio = 1.7F;
        maxRatio = 7.0F;
        extraWidth = 4.8F;
        gapWidth = 0;
        textOffset = 0;
      default: 
        return;
    }
  }
  
  public Matrix25Layout()
  {
    decodeType = DecodeType.MATRIX_2_OF_5;
    ZebraBuilder patternBuilder = new ZebraBuilder();
    this.stopPattern = patternBuilder;
    // The patterns with indices 20000 and 30000 have widths summing to 7 and 8. Each digit pattern
    // 0 to 9 has six widths summing to 10, with exactly two wide elements of 3.
    patternBuilder.addPattern(new int[] { 3, 1, 1, 1, 1 }, 20000);
    this.stopPattern.addPattern(new int[] { 3, 1, 1, 1, 1, 1 }, 30000);
    this.stopPattern.addPattern(new int[] { 1, 1, 3, 3, 1, 1 }, 0);
    this.stopPattern.addPattern(new int[] { 3, 1, 1, 1, 3, 1 }, 1);
    this.stopPattern.addPattern(new int[] { 1, 3, 1, 1, 3, 1 }, 2);
    this.stopPattern.addPattern(new int[] { 3, 3, 1, 1, 1, 1 }, 3);
    this.stopPattern.addPattern(new int[] { 1, 1, 3, 1, 3, 1 }, 4);
    this.stopPattern.addPattern(new int[] { 3, 1, 3, 1, 1, 1 }, 5);
    this.stopPattern.addPattern(new int[] { 1, 3, 3, 1, 1, 1 }, 6);
    this.stopPattern.addPattern(new int[] { 1, 1, 1, 3, 3, 1 }, 7);
    this.stopPattern.addPattern(new int[] { 3, 1, 1, 3, 1, 1 }, 8);
    this.stopPattern.addPattern(new int[] { 1, 3, 1, 3, 1, 1 }, 9);
    this.stopPattern.groupByLength(this.decodeType);
    // third1 is prepended to every symbol segment, both for the start table and for each
    // single-pattern template in digitPatterns.
    ZebraSegment third1 = new ZebraSegment(new int[] { 3, 1, 1, 1, 1, 1 }, 10000);
    List<ZebraSegment> startSegs = ParamsBase.prependSegments(third1, this.stopPattern.segments);
    // There is one template per entry of stopPattern.segments, in that list's order.
    this.digitPatterns = new ArrayList<ZebraBuilder>();
    for (int i = 0; i < this.stopPattern.segments.size(); i++)
    {
      List<ZebraSegment> temp = new ArrayList<ZebraSegment>();
      temp.add(this.stopPattern.segments.get(i));
      ZebraBuilder builder = new ZebraBuilder();
      ZebraBuilder template = builder;
      builder.addAll(ParamsBase.prependSegments(third1, temp));
      builder.groupByLength(this.decodeType);
      this.digitPatterns.add(template);
    }
    ZebraBuilder startBuilder = new ZebraBuilder();
    this.startCodes = startBuilder;
    startBuilder.addAll(startSegs);
    this.startCodes.groupByLength(this.decodeType);
    ZebraBuilder stopBuilder = new ZebraBuilder();
    this.stopCodes = stopBuilder;
    stopBuilder.addPattern(new int[] { 3, 1, 1, 1, 1 }, 10000);
    this.stopCodes.groupByLength(this.decodeType);
  }
  
  /**
   * The digit is taken modulo 10, so 13 selects position 3. A negative digit gives a negative
   * position and throws.
   */
  public static ZebraBuilder getDigitPattern(int digit)
  {
    return INSTANCE.digitPatterns.get(digit % 10);
  }
  
  @Override
  public ZebraBuilder getSymbolPatterns()
  {
    return INSTANCE.stopPattern;
  }
  
  /**
   * The start-code map is the one-pattern table stopCodes, and getStopCodeMap returns startCodes,
   * the table with third1 prepended.
   */
  @Override
  public ZebraBuilder getStartCodeMap()
  {
    return INSTANCE.stopCodes;
  }
  
  @Override
  public ZebraBuilder getStopCodeMap()
  {
    return INSTANCE.startCodes;
  }
}
