/*
 * Holds the EAN-13 reader's tuning values and its width-pattern tables. The no-argument
 * constructor builds the tables once for the shared INSTANCE: twenty four-width digit segments,
 * three-width edge guards, a five-width center guard, and one guard-plus-digit template per digit,
 * each finished by buildMatrixGroups. The constructor taking RecognitionParams sets only the
 * decode type and quality thresholds, so its table fields stay null, and every table getter reads
 * INSTANCE instead of this. The static concatPatterns and buildPatternMap compose segment lists
 * into further keyed tables.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

public class Ean13Layout extends ReaderParams
{
  /**
   * Created during class initialization by the no-argument constructor, and every getter below
   * returns tables from this object.
   */
  public static final Ean13Layout INSTANCE = new Ean13Layout();
  public ZebraBuilder leftGuard = null;
  public ZebraBuilder rightGuard = null;
  public ZebraBuilder centerGuard = null;
  public List<ZebraBuilder> groupPatterns = null; // NOTE: 10 left guard patterns + 10 right guard patterns
  public ZebraBuilder allPatterns = null; // NOTE: All 20 digit template patterns
  public ZebraBuilder leftPatterns = null; // NOTE: The 10 digit template patterns 0-9
  /**
   * These defaults stay when params is null or its quality is not HIGH, NORMAL or LOW; the quality
   * switch overrides all of them except skewOffset and maxWidthRatio.
   */
  public float minModuleRatio = 0.5F;
  public float maxModuleRatio = 0.5F;
  public float minSpaceRatio = 0.8F;
  public float maxSpaceRatio = 0.8F;
  public float minBarRatio = 0.8F;
  public float skewOffset = -0.02F;
  public float maxWidthRatio = 3.0F;
  
  /**
   * Field initializers run after super(params), so this instance's table fields remain null here.
   */
  public Ean13Layout(RecognitionParams params)
  {
    super(params);
    decodeType = DecodeType.EAN_13;
    if (params == null)
      return;
    // Each case returns at once, and a quality outside the three cases keeps the defaults. Lower
    // quality pairs a lower threshold with a smaller maxRatio, from 0.78 and 9.0 for HIGH down to
    // 0.72 and 1.8 for LOW.
    switch (params.barcodeQuality)
    {
      case HIGH: 
        threshold = 0.78F;
        minModuleRatio = 0.72F;
        maxModuleRatio = 0.65F;
        minSpaceRatio = 0.63F;
        maxSpaceRatio = 0.58F;
        minBarRatio = 0.67F;
        maxRatio = 9.0F;
        minBarCount = 2;
        minModules = 8;
        return;
      case NORMAL: 
        threshold = 0.74F;
        minModuleRatio = 0.72F;
        maxModuleRatio = 0.73F;
        minSpaceRatio = 0.69F;
        maxSpaceRatio = 0.75F;
        minBarRatio = 0.67F;
        maxRatio = 3.3F;
        minBarCount = 2;
        minModules = 8;
        return;
      case LOW: 
        threshold = 0.72F;
        minModuleRatio = 0.7F;
        maxModuleRatio = 0.7F;
        minSpaceRatio = 0.75F;
        maxSpaceRatio = 0.77F;
        minBarRatio = 0.7F;
        maxRatio = 1.8F;
        minBarCount = 2;
        minModules = 8;
        return;
    }
  }
  
  public Ean13Layout()
  {
    decodeType = DecodeType.EAN_13;
    // Each segment's four widths sum to seven modules, and entries 10 to 19 are entries 0 to 9
    // reversed: index 0 is 3,2,1,1 and index 10 is 1,1,2,3.
    List<ZebraSegment> allSegs = new ArrayList<ZebraSegment>();
    allSegs.add(new ZebraSegment(new int[] { 3, 2, 1, 1 }, 0));
    allSegs.add(new ZebraSegment(new int[] { 2, 2, 2, 1 }, 1));
    allSegs.add(new ZebraSegment(new int[] { 2, 1, 2, 2 }, 2));
    allSegs.add(new ZebraSegment(new int[] { 1, 4, 1, 1 }, 3));
    allSegs.add(new ZebraSegment(new int[] { 1, 1, 3, 2 }, 4));
    allSegs.add(new ZebraSegment(new int[] { 1, 2, 3, 1 }, 5));
    allSegs.add(new ZebraSegment(new int[] { 1, 1, 1, 4 }, 6));
    allSegs.add(new ZebraSegment(new int[] { 1, 3, 1, 2 }, 7));
    allSegs.add(new ZebraSegment(new int[] { 1, 2, 1, 3 }, 8));
    allSegs.add(new ZebraSegment(new int[] { 3, 1, 1, 2 }, 9));
    allSegs.add(new ZebraSegment(new int[] { 1, 1, 2, 3 }, 10));
    allSegs.add(new ZebraSegment(new int[] { 1, 2, 2, 2 }, 11));
    allSegs.add(new ZebraSegment(new int[] { 2, 2, 1, 2 }, 12));
    allSegs.add(new ZebraSegment(new int[] { 1, 1, 4, 1 }, 13));
    allSegs.add(new ZebraSegment(new int[] { 2, 3, 1, 1 }, 14));
    allSegs.add(new ZebraSegment(new int[] { 1, 3, 2, 1 }, 15));
    allSegs.add(new ZebraSegment(new int[] { 4, 1, 1, 1 }, 16));
    allSegs.add(new ZebraSegment(new int[] { 2, 1, 3, 1 }, 17));
    allSegs.add(new ZebraSegment(new int[] { 3, 1, 2, 1 }, 18));
    allSegs.add(new ZebraSegment(new int[] { 2, 1, 1, 3 }, 19));
    // Only the first ten segments, indices 0 to 9, feed the guard tables, the per-digit templates
    // and leftPatterns.
    List<ZebraSegment> segList = new ArrayList<ZebraSegment>();
    segList.add(new ZebraSegment(new int[] { 3, 2, 1, 1 }, 0));
    segList.add(new ZebraSegment(new int[] { 2, 2, 2, 1 }, 1));
    segList.add(new ZebraSegment(new int[] { 2, 1, 2, 2 }, 2));
    segList.add(new ZebraSegment(new int[] { 1, 4, 1, 1 }, 3));
    segList.add(new ZebraSegment(new int[] { 1, 1, 3, 2 }, 4));
    segList.add(new ZebraSegment(new int[] { 1, 2, 3, 1 }, 5));
    segList.add(new ZebraSegment(new int[] { 1, 1, 1, 4 }, 6));
    segList.add(new ZebraSegment(new int[] { 1, 3, 1, 2 }, 7));
    segList.add(new ZebraSegment(new int[] { 1, 2, 1, 3 }, 8));
    segList.add(new ZebraSegment(new int[] { 3, 1, 1, 2 }, 9));
    // Both edge guards are 1,1,1 and differ only in index, which keeps them apart from digit
    // indices 0 to 19 and the center guard's 20000.
    ZebraSegment _leftGuard = new ZebraSegment(new int[] { 1, 1, 1 }, 10000);
    ZebraSegment _rightGuard = new ZebraSegment(new int[] { 1, 1, 1 }, 10010);
    ZebraBuilder leftBuilder = new ZebraBuilder();
    this.leftGuard = leftBuilder;
    List<ZebraSegment> _left1 = ParamsBase.joinLeft(_leftGuard, segList);
    leftBuilder.addAll(_left1);
    this.leftGuard.buildMatrixGroups(this.decodeType);
    ZebraBuilder rightBuilder = new ZebraBuilder();
    this.rightGuard = rightBuilder;
    List<ZebraSegment> _left2 = ParamsBase.joinRight(_rightGuard, segList);
    rightBuilder.addAll(_left2);
    this.rightGuard.buildMatrixGroups(this.decodeType);
    ZebraSegment _center = new ZebraSegment(new int[] { 1, 1, 1, 1, 1 }, 20000);
    ZebraBuilder centerBuilder = new ZebraBuilder();
    this.centerGuard = centerBuilder;
    centerBuilder.add(_center);
    this.centerGuard.buildMatrixGroups(this.decodeType);
    // Position k from 0 to 9 holds the left guard with digit k, and position 10 plus k holds the
    // right guard with digit k, so the list ends with twenty templates.
    this.groupPatterns = new ArrayList<ZebraBuilder>();
    for (int i = 0; i < segList.size(); i++)
    {
      List<ZebraSegment> temp = new ArrayList<ZebraSegment>();
      temp.add(segList.get(i));
      ZebraBuilder builder = new ZebraBuilder();
      ZebraBuilder template = builder;
      builder.addAll(ParamsBase.joinLeft(_leftGuard, temp));
      builder.buildMatrixGroups(this.decodeType);
      this.groupPatterns.add(template);
    }
    for (int i = 0; i < segList.size(); i++)
    {
      List<ZebraSegment> temp = new ArrayList<ZebraSegment>();
      temp.add(segList.get(i));
      ZebraBuilder builder = new ZebraBuilder();
      ZebraBuilder template = builder;
      builder.addAll(ParamsBase.joinRight(_rightGuard, temp));
      builder.buildMatrixGroups(this.decodeType);
      this.groupPatterns.add(template);
    }
    ZebraBuilder allBuilder = new ZebraBuilder();
    this.allPatterns = allBuilder;
    allBuilder.addAll(allSegs);
    this.allPatterns.buildMatrixGroups(this.decodeType);
    ZebraBuilder leftPatternsBuilder = new ZebraBuilder();
    this.leftPatterns = leftPatternsBuilder;
    leftPatternsBuilder.addAll(segList);
    this.leftPatterns.buildMatrixGroups(this.decodeType);
  }
  
  /**
   * Builds one table per entry of list2, keyed by that entry's index, holding every segment of
   * list extended by ts1 and that ts2.
   */
  public static Dictionary<Integer, ZebraBuilder> buildPatternMap(List<ZebraSegment> list, ZebraSegment ts1, List<ZebraSegment> list2, SingleDecodeType type)
  {
    Dictionary<Integer, ZebraBuilder> ret = new Dictionary<Integer, ZebraBuilder>();
    for (int i = 0; i < list2.size(); i++)
    {
      ZebraSegment ts2 = list2.get(i);
      List<ZebraSegment> segList = concatPatterns(list, ts1, ts2);
      ZebraBuilder builder = new ZebraBuilder();
      ZebraBuilder result = builder;
      builder.addAll(segList);
      result.buildMatrixGroups(type);
      ret.add(Integer.valueOf(ts2.index), result);
    }
    return ret;
  }
  
  public static List<ZebraSegment> concatPatterns(List<ZebraSegment> list, ZebraSegment ts1, ZebraSegment ts2)
  {
    List<ZebraSegment> ret = new ArrayList<ZebraSegment>();
    for (int i = 0; i < list.size(); i++)
    {
      ZebraSegment seg = list.get(i);
      // For example, seg.index 3, ts1.index 10000 and ts2.index 5 give 300 + 10000 + 5 = 10305.
      int tempInt1 = seg.index * 100 + ts1.index + ts2.index;
      byte[] data1 = seg.data;
      // The fresh buffer holds seg.data, then ts1.data, then ts2.data end to end, because count
      // advances after each copy.
      byte[] buffer = new byte[data1.length + ts1.data.length + ts2.data.length];
      byte[] result = buffer;
      System.arraycopy(data1, 0, buffer, 0, data1.length);
      int count = data1.length;
      System.arraycopy(ts1.data, 0, result, count, ts1.data.length);
      count += ts1.data.length;
      System.arraycopy(ts2.data, 0, result, count, ts2.data.length);
      ret.add(new ZebraSegment(result, tempInt1));
    }
    return ret;
  }
  
  /**
   * Only the last two decimal digits select a template, so 1207 picks position 7. A remainder of
   * 20 or more, or a negative value, falls outside the twenty-entry list and throws.
   */
  public static ZebraBuilder getGroupPattern(int value)
  {
    return INSTANCE.groupPatterns.get(value % 100);
  }
  
  /**
   * This returns the left-guard table and getCharTable returns the right-guard table, both read
   * from INSTANCE whatever instance is called.
   */
  @Override
  public ZebraBuilder getStopTable()
  {
    return INSTANCE.leftGuard;
  }
  
  @Override
  public ZebraBuilder getCharTable()
  {
    return INSTANCE.rightGuard;
  }
  
  public ZebraBuilder getCenterGuard()
  {
    return INSTANCE.centerGuard;
  }
  
  /**
   * This layout has no reference table, so callers get null.
   */
  @Override
  public ZebraBuilder getRefTable()
  {
    return null;
  }
  
  public ZebraBuilder getAllPatterns()
  {
    return INSTANCE.allPatterns;
  }
  
  public ZebraBuilder getLeftPatterns()
  {
    return INSTANCE.leftPatterns;
  }
}
