/*
 * Runs Han Xin detection on one region of the image and turns what it finds into decode results.
 * decodeRow builds a HanXinOptions from the reader's settings. It then passes a grayscale bitmap
 * to HanXinSymbolDetector.detect and, depending on quality settings, also a color-quantized, a
 * blurred and an inverted grayscale bitmap, pooling every hit. The pool has duplicates removed, is
 * converted by buildResults and is finally merged. scan hands the work to a ScanTask, and
 * getBoundaries lists the filter types the quality settings allow.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.decoderesult.BasicResult;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.quality.QualityRules;

import java.util.ArrayList;
import java.util.List;

public class HanXinDecoder extends BarcodeScanner {
  @Override
  public List<DecodeResult> decodeRow(int lineIndex) {
    getContext().shouldAbort(true);
    List<HanXinResult> aggregated = new ArrayList<>();

    HanXinOptions hxOptions = new HanXinOptions();
    hxOptions.useHanXin = getOptions().decodeType.containsAny(DecodeType.HAN_XIN, DecodeType.GS_1_HAN_XIN);
    hxOptions.quality = getOptions().quality.getBarcodeQuality();
    // AUTO is not passed on as is: it becomes NORMAL, while any other mode is kept unchanged.
    hxOptions.xDimension = getOptions().quality.getXDimension() == XDimensionMode.AUTO ? XDimensionMode.NORMAL : getOptions().quality.getXDimension();
    hxOptions.minXDimension = getOptions().quality.getMinimalXDimension();
    // The scan context itself is stored as the options' AbortCheck.
    hxOptions.imageProvider = getContext();

    getContext().shouldAbort(true);

    ByteBitmap grayBitmap = getReader().decodeRegion(lineIndex, FilterType.Gray, false);

    getContext().shouldAbort(true);
    // Results from all passes go into one list, so a symbol found on several bitmaps appears more
    // than once until removeDuplicates runs.
    aggregated.addAll(HanXinSymbolDetector.detect(grayBitmap, hxOptions));

    if (QualityRules.isComplexBackgroundEnabled(getOptions().quality)) {
      getContext().shouldAbort(true);

      ByteBitmap qBitmap = getReader().decodeRegion(lineIndex, FilterType.ColorQuantization, false);

      getContext().shouldAbort(true);
      aggregated.addAll(HanXinSymbolDetector.detect(qBitmap, hxOptions));
    }

    if (getOptions().quality.getDeconvolution() == DeconvolutionMode.SLOW) {
      getContext().shouldAbort(true);

      ByteBitmap blurBitmap = getReader().decodeRegion(lineIndex, FilterType.Blur, false);

      getContext().shouldAbort(true);
      aggregated.addAll(HanXinSymbolDetector.detect(blurBitmap, hxOptions));
    }

    if (QualityRules.isInverseImageEnabled(getOptions().quality)) {
      getContext().shouldAbort(true);

      // The inverted pass reuses the Gray filter and inverts the bitmap here, so dark and light
      // swap before detection.
      ByteBitmap invBitmap = getReader().decodeRegion(lineIndex, FilterType.Gray, false);

      getContext().shouldAbort(true);
      invBitmap = BitmapUtils.invert(invBitmap);

      getContext().shouldAbort(true);
      aggregated.addAll(HanXinSymbolDetector.detect(invBitmap, hxOptions));
    }

    getContext().shouldAbort(true);
    List<DecodeResult> decoded = buildResults(HanXinSymbolDetector.removeDuplicates(aggregated, getContext()));

    getContext().shouldAbort(true);
    List<DecodeResult> merged = mergeResults(decoded);
    getContext().shouldAbort(true);
    return merged;
  }

  /**
   * Maps each detector result, in order, to a BasicResult. The gs1 flag picks GS_1_HAN_XIN over
   * HAN_XIN, the four corners go into a Corners object clockwise from top-left, and the angle is
   * computed from that geometry. An empty input gives an empty list.
   */
  public List<DecodeResult> buildResults(List<HanXinResult> scanResults) {
    List<DecodeResult> list = new ArrayList<>();
    for(int i = 0; i < scanResults.size(); i++) {
      DecodeResult result;
      HanXinResult temp = scanResults.get(i);
      if(temp.gs1) {
        result = new BasicResult(DecodeType.GS_1_HAN_XIN, temp.text);
      }
      else {
        result = new BasicResult(DecodeType.HAN_XIN, temp.text);
      }
      result.geometry = new Corners(temp.topLeft, temp.topRight, temp.bottomRight, temp.bottomLeft);
      result.angle = ResultGeometry.computeAngle(result.geometry);
      result.valid = temp.needsOverlapCheck;
      // A result without the flag is still returned, with its quality set to 100.
      if (!result.valid) {
        result.quality = 100f;
      }
      list.add(result);
    }
    return list;
  }

  @Override
  public boolean supports(BaseDecodeType decodeType) {
    return DecodeTypeSupport.isHanXin(decodeType);
  }

  @Override
  public List<DecodeResult> scan() {
    getContext().shouldAbort(true);
    ScanTask task = new ScanTask(this);
    List<DecodeResult> result = task.scan();
    getContext().shouldAbort(true);
    return result;
  }

  @Override
  public List<FilterType> getBoundaries() {
    List<FilterType> allowed = new ArrayList<>();
    allowed.add(FilterType.Gray);
    if (QualityRules.isComplexBackgroundEnabled(getOptions().quality)) {
      allowed.add(FilterType.ColorQuantization);
    }
    if (QualityRules.isDeconvolutionSlow(getOptions().quality)) {
      allowed.add(FilterType.Blur);
    }
    return allowed;
  }
}
