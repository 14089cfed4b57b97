package com.aspose.barcode.internal.scanarea;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.component.barcodescanner.RecognitionAreaSettings;

public abstract class ScanArea {
  public RecognitionAreaSettings settings;
  public Rect bounds;

  public ScanArea(Rect bounds, RecognitionAreaSettings settings) {
    this.bounds = bounds;
    this.settings = settings;
  }

  /**
   * Returns Scan area factory. If no purely one dimension decode types are specified, {@link RectangleScanArea} used.
   *
   * @param bounds         available for recognition
   * @param settings       scan area settings
   * @param preferredTypes aim decode types
   * @return {@link LinearScanArea} if only One dimension type codes are specified, otherwise
   * {@link RectangleScanArea} (also if {@linkplain DecodeType#ALL_SUPPORTED_TYPES} specified)
   */
  public static ScanArea create(Rect bounds, RecognitionAreaSettings settings, BaseDecodeType preferredTypes) {
    // Checked first so the full type set always gets a rectangle area, whatever is1D reports for
    // it.
    if (preferredTypes.equals(DecodeType.ALL_SUPPORTED_TYPES)) {
      return new RectangleScanArea(bounds, settings);
    }

    // Only a set that is purely 1D gets the linear strip; mixed or neither falls back to a
    // rectangle.
    if (DecodeType.is2D(preferredTypes) && !DecodeType.is1D(preferredTypes)) {
      return new RectangleScanArea(bounds, settings);
    } else if (DecodeType.is1D(preferredTypes) && !DecodeType.is2D(preferredTypes)) {
      return new LinearScanArea(bounds, settings);
    } else {
      return new RectangleScanArea(bounds, settings);
    }
  }


  /**
   * @param scale computed rect will be scaled to the particular value
   * @return Scan area Rect on available bounds area
   */
  public abstract Rect computeRect(double scale);

  /**
   * Returns Scan area crop of camera preview
   *
   * @param sourcePreview camera preview bitmap
   */
  public abstract Bitmap crop(Bitmap sourcePreview);

  /**
   * @return rendered scan area overlay for camera preview
   */
  public abstract Bitmap render();

  public RecognitionAreaSettings getSettings() {
    return settings;
  }
}
