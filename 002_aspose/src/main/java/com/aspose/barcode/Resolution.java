/*
 * Holds a horizontal DPI, a vertical DPI and a ResolutionMode value, and compares instances by
 * value. The DPI setters reject negative values with ArgumentException, while the constructor and
 * setMode store whatever they receive. equals and hashCode follow op_Equality, which compares the
 * mode and both DPI values with ==.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.enums.EnumNames;
import com.aspose.barcode.internal.ms.System.SingleHelper;
import com.aspose.barcode.internal.ms.System.StringExtensions;

public final class Resolution {
   private float dpiX;
   private float dpiY;
   private int mode;
   
   public float getDpiX() {
      return dpiX;
   }
   
   public void setDpiX(float value) {
      validateNonNegative(value, "Dpix");
      dpiX = value;
   }
   
   public float getDpiY() {
      return dpiY;
   }
   
   public void setDpiY(float value) {
      validateNonNegative(value, "DpiY");
      dpiY = value;
   }
   
   public int getMode() {
      return mode;
   }
   
   public void setMode(int value) {
      mode = value;
   }
   
   /**
    * Values are stored here without the non-negative check that the setters apply.
    */
   public Resolution(float dpiX, float dpiY, int mode) {
      this.dpiX = dpiX;
      this.dpiY = dpiY;
      this.mode = mode;
   }
   
   @Override
   public String toString() {
      return StringExtensions.format("DpiX={0}, DpiY={1}, Mode={2}", new Object[]{SingleHelper.toString(dpiX),
            SingleHelper.toString(dpiY), EnumNames.getName(ResolutionMode.class, mode)});
   }
   
   public static boolean op_Equality(Resolution left, Resolution right) {
      // If either argument is null the result is false, even when both are null, so
      // op_Inequality(null, null) returns true.
      if ((null != left) && (null != right)) {
         return ((left.getMode() == right.getMode()) && (left.getDpiX() == right.getDpiX()) && (left.getDpiY() == right.getDpiY()));
      }
      return false;
   }
   
   public static boolean op_Inequality(Resolution left, Resolution right) {
      return !op_Equality(left, right);
   }
   
   @Override
   public boolean equals(Object obj) {
      // instanceof is false for null, so equals(null) returns false before op_Equality is reached.
      return obj instanceof Resolution && op_Equality(this, (Resolution) obj);
   }
   
   @Override
   public int hashCode() {
      // Adding 0.0f maps -0.0f to 0.0f, matching float == in op_Equality.
      int result = mode;
      result = 31 * result + Float.floatToIntBits(dpiX + 0.0f);
      result = 31 * result + Float.floatToIntBits(dpiY + 0.0f);
      return result;
   }
   
   private void validateNonNegative(float value, String name) {
      // Zero is accepted; only values below zero throw, and the message names the field as passed,
      // for example "Dpix cannot be negative.".
      if (value < 0) {
         throw new ArgumentException(StringExtensions.format("{0} cannot be negative.", new Object[]{name}));
      }
   }
}
