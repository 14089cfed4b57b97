/*
 * Holds a width by height image of ColorValue entries in one row-major array, where (x, y) sits at
 * y * width + x; for a width of 10, (3, 2) is element 23. copyPixel writes into the element
 * already stored there instead of replacing it.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.bitmap.ColorValue;

class ColorPixelGrid {
   protected ColorValue[] pixels;
   protected int width;
   protected int height;
   static Class colorValueClass;

   public ColorValue getPixel(int x, int y) {
      return this.pixels[y * this.width + x];
   }

   public void copyPixel(int x, int y, ColorValue color) {
      color.copyTo(this.pixels[y * this.width + x]);
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public ColorPixelGrid(int width, int height) {
      this.width = width;
      this.height = height;
      Class componentType;
      // The ColorValue class is looked up once and kept in a static field for every later grid.
      if ((componentType = colorValueClass) == null) {
         componentType = (new ColorValue[0]).getClass().getComponentType();
         colorValueClass = componentType;
      }

      this.pixels = (ColorValue[])ArrayWrapper.unwrap(ArrayWrapper.createInstance(ObjectCast.typeOf(componentType), this.width * this.height));
   }
}
