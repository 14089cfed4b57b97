/*
 * Settings passed to Han Xin symbol detection; the defaults apply until a caller such as
 * HanXinDecoder overwrites them.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;

public class HanXinOptions {
  public HanXinOptions() { }

  /**
   * Copies field by field; imageProvider ends up shared, not duplicated.
   */
  public HanXinOptions(HanXinOptions other) {
    this.useHanXin = other.useHanXin;
    this.quality = other.quality;
    this.xDimension = other.xDimension;
    this.minXDimension = other.minXDimension;
    this.imageProvider = other.imageProvider;
  }

  public boolean useHanXin = true;
  public BarcodeQualityMode quality = BarcodeQualityMode.NORMAL;
  public XDimensionMode xDimension = XDimensionMode.NORMAL;
  public float minXDimension = 1.0f;
  public AbortCheck imageProvider = new NeverAbort();
}
