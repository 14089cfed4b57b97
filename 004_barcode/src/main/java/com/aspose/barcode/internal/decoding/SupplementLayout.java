/*
 * Holds the supplement reader's tuning values and its width-pattern tables. The no-argument
 * constructor builds the shared INSTANCE from twenty four-width digit segments. It makes a table
 * passed through joinLeft with a 1,1,2 lead segment, one such template per digit, and two tables
 * joined with a 1,1 segment. The params constructor sets only tuning values, leaving that
 * instance's tables null, so the getters read INSTANCE.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

public class SupplementLayout extends ReaderParams
{
  public static final SupplementLayout INSTANCE = new SupplementLayout();
  public ObjectList<ZebraBuilder> digitPatterns = null;
  
  public SupplementLayout(RecognitionParams params)
  {
    super(params);
    decodeType = DecodeType.SUPPLEMENT;
    // Because this return comes first, a null params leaves enabled and every limit below at its
    // inherited value.
    if (params == null)
      return;
    enabled = true;
    minBarCount = 4;
    quietZone = 8;
    sizeRatio = 0.85F;
    useChecksum = true;
    minLength = 0;
    maxGap = 6;
    maxLength = 6;
    gapCount = 1;
    repeatCount = 2;
    minRepeats = 2;
    // Only minBarCount, threshold, minScale and maxRatio depend on quality. LOW is the last case
    // and simply ends the switch. Any other quality keeps the shared values set above, including
    // minBarCount 4.
    switch (params.barcodeQuality)
    {
      case HIGH: 
        minBarCount = 5;
        threshold = 0.76F;
        minScale = 0.65F;
        maxRatio = 9.0F;
        return;
      case NORMAL: 
        minBarCount = 5;
        threshold = 0.76F;
        minScale = 0.68F;
        maxRatio = 3.3F;
        return;
      case LOW: 
        minBarCount = 4;
        threshold = 0.75F;
        minScale = 0.7F;
        maxRatio = 1.8F;
    }
  }
  
  public SupplementLayout()
  {
    decodeType = DecodeType.SUPPLEMENT;
    // These are the same twenty four-width digit segments used by the EAN-13 tables, with indices
    // 0 to 19.
    ObjectList<ZebraSegment> list = new ObjectList<ZebraSegment>();
    list.addItem(new ZebraSegment(new int[] { 3, 2, 1, 1 }, 0));
    list.addItem(new ZebraSegment(new int[] { 2, 2, 2, 1 }, 1));
    list.addItem(new ZebraSegment(new int[] { 2, 1, 2, 2 }, 2));
    list.addItem(new ZebraSegment(new int[] { 1, 4, 1, 1 }, 3));
    list.addItem(new ZebraSegment(new int[] { 1, 1, 3, 2 }, 4));
    list.addItem(new ZebraSegment(new int[] { 1, 2, 3, 1 }, 5));
    list.addItem(new ZebraSegment(new int[] { 1, 1, 1, 4 }, 6));
    list.addItem(new ZebraSegment(new int[] { 1, 3, 1, 2 }, 7));
    list.addItem(new ZebraSegment(new int[] { 1, 2, 1, 3 }, 8));
    list.addItem(new ZebraSegment(new int[] { 3, 1, 1, 2 }, 9));
    list.addItem(new ZebraSegment(new int[] { 1, 1, 2, 3 }, 10));
    list.addItem(new ZebraSegment(new int[] { 1, 2, 2, 2 }, 11));
    list.addItem(new ZebraSegment(new int[] { 2, 2, 1, 2 }, 12));
    list.addItem(new ZebraSegment(new int[] { 1, 1, 4, 1 }, 13));
    list.addItem(new ZebraSegment(new int[] { 2, 3, 1, 1 }, 14));
    list.addItem(new ZebraSegment(new int[] { 1, 3, 2, 1 }, 15));
    list.addItem(new ZebraSegment(new int[] { 4, 1, 1, 1 }, 16));
    list.addItem(new ZebraSegment(new int[] { 2, 1, 3, 1 }, 17));
    list.addItem(new ZebraSegment(new int[] { 3, 1, 2, 1 }, 18));
    list.addItem(new ZebraSegment(new int[] { 2, 1, 1, 3 }, 19));
    
    ZebraSegment startSeg = new ZebraSegment(new int[] { 1, 1, 2 }, 100);
    ZebraSegment stopSeg2 = new ZebraSegment(new int[] { 1, 1 }, 0);
    
    ZebraBuilder patternBuilder = new ZebraBuilder();
    this.patternMap = patternBuilder;
    patternBuilder.addAll(ParamsBase.joinLeft(startSeg, list));
    this.patternMap.buildMatrixGroups(this.decodeType);
    // Position i holds the lead segment joined with digit i alone, which gives twenty templates.
    this.digitPatterns = new ObjectList<ZebraBuilder>();
    for (int i = 0; i < list.size(); i++)
    {
      ObjectList<ZebraSegment> currentList = new ObjectList<ZebraSegment>();
      currentList.addItem(list.getItem(i));
      ZebraBuilder builder = new ZebraBuilder();
      ZebraBuilder result = builder;
      builder.addAll(ParamsBase.joinLeft(startSeg, currentList));
      result.buildMatrixGroups(this.decodeType);
      this.digitPatterns.addItem(result);
    }
    // stopMap and startTable are built identically from the 1,1 segment and all twenty digits, but
    // as separate builders.
    ZebraBuilder stopBuilder = new ZebraBuilder();
    this.stopMap = stopBuilder;
    stopBuilder.addAll(ParamsBase.joinLeft(stopSeg2, list));
    this.stopMap.buildMatrixGroups(this.decodeType);
    ZebraBuilder startBuilder = new ZebraBuilder();
    this.startTable = startBuilder;
    startBuilder.addAll(ParamsBase.joinLeft(stopSeg2, list));
    this.startTable.buildMatrixGroups(this.decodeType);
  }
  
  /**
   * The index is taken modulo 100, so 315 picks position 15. A result of 20 or more, or a negative
   * index, lies outside the twenty entries.
   */
  public static ZebraBuilder getDigitPattern(int index)
  {
    return INSTANCE.digitPatterns.getItem(index % 100);
  }
  
  /**
   * getStopTable returns the lead-segment table, while getRefTable and getCharTable return the two
   * tables built from the 1,1 segment.
   */
  @Override
  public ZebraBuilder getStopTable()
  {
    return INSTANCE.patternMap;
  }
  
  @Override
  public ZebraBuilder getRefTable()
  {
    return INSTANCE.stopMap;
  }
  
  @Override
  public ZebraBuilder getCharTable()
  {
    return INSTANCE.startTable;
  }
}
