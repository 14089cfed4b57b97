/*
 * Static helpers that each read one value from BarcodeParameters or CodetextParameters by calling
 * a single getter, with no state, conversion or null handling.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;

/**
 * @exclude
 */
public class ParameterAccessors {
  public static CmykColor getForegroundColor(BarcodeParameters bp) {
    return bp.getBarFill();
  }
  public static CmykColor getBackgroundColor(BarcodeParameters bp) {
    return bp.getOverlayFill();
  }

  /**
   * The result is whatever getShortBarHeight returns, and getBorder below returns getColumns2, so
   * the accessor names do not match the getters they call.
   */
  public static int getColumns(BarcodeParameters bp) {
    return bp.getShortBarHeight();
  }

  public static int getPadding(BarcodeParameters bp) {
    return bp.getExtraSpace();
  }

  public static VisibilityFlag getModules(BarcodeParameters bp) {
    return bp.getExtra();
  }

  public static float getScale(BarcodeParameters bp) {
    return bp.getAspectRatio2();
  }

  public static int getMargin(BarcodeParameters bp) {
    return bp.getSupplementSpace2();
  }

  public static String getCodetextValue(CodetextParameters cp) {
    return cp.getText();
  }

  public static int getBorder(BarcodeParameters bp) {
    return bp.getColumns2();
  }

  public static int getRows(BarcodeParameters bp) {
    return bp.getRows2();
  }
}
