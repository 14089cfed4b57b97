/*
 * Holds the bar patterns that HanXinScanner matches, along with fixed matching limits. leftPattern
 * is used for normal scans and rightPattern, the same sequence reversed, for inverse ones.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.candidates.ChecksumBytes;
import com.aspose.barcode.internal.candidates.ZebraPatternSet;

import java.util.ArrayList;
import java.util.List;

public class HanXinRatioTable {
  public ZebraPatternSet leftPattern;
  public ZebraPatternSet rightPattern;

  /**
   * A single shared instance, built when the class loads; HanXinScanner reads this one for every
   * lookup.
   */
  public static final HanXinRatioTable DEFAULT = new HanXinRatioTable();

  public SingleDecodeType decodeType = DecodeType.NONE;

  public HanXinRatioTable() {
    // Must be set before the pattern sets are built, since both of them receive decodeType;
    // otherwise they would get NONE.
    decodeType = DecodeType.HAN_XIN;
    
    byte[] left = new byte[] { 1, 1, 1, 1, 3 };
    byte[] right = new byte[] { 3, 1, 1, 1, 1 };
    List<ChecksumBytes> leftData = new ArrayList<>();
    List<ChecksumBytes> rightData = new ArrayList<>();
    leftData.add(new ChecksumBytes(left, 1));
    rightData.add(new ChecksumBytes(right, 2));

    leftPattern = new ZebraPatternSet(leftData, decodeType);
    rightPattern = new ZebraPatternSet(rightData, decodeType);

  }

  public float getMaxDeviation() {
    return 0.7f;
  }

  public float getUpperRatio() {
    return 0.8f;
  }

  public float getLowerRatio() {
    return 0.0f;
  }

  public int getStartOffset() {
    return 1;
  }
}
