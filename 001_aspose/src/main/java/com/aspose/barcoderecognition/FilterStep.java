/*
 * A decode step that replaces a bitmap-backed image source's image with its five-color dark/light
 * mask and leaves other sources as they are.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.render.Bitmap;

class FilterStep extends AbortableTask {
   void execute(DecodeContext context) {
      if (!(context.getImageSource() instanceof BitmapHolder)) {
         return;
      }

      Bitmap image = ((BitmapHolder)context.getImageSource()).image;
      ((BitmapHolder)context.getImageSource()).image = ColorCountImageFilter.filterImage(image, 5);
   }
}
