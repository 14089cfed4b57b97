/*
 * Turns a color image into a black-and-white mask. filterImage quantizes the image with an
 * ImageQuantizer built for colorCount colors. collectBrightPixels rates each palette color by HSL
 * lightness and keeps the colors at or below a threshold between the darkest and lightest.
 * applyMask then paints pixels of a kept color black and all other pixels white, keeping each
 * pixel's alpha. Whenever a step has nothing to work with, the input bitmap is returned unchanged.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.imaging.BitmapData;
import com.aspose.barcode.internal.arrays.ArrayCopier;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.IntPtrValue;
import com.aspose.barcode.internal.bitmap.Bitmap;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class ColorCountImageFilter {
   public static Bitmap filterImage(Bitmap image, int colorCount) {
      // With fewer than two colors there is nothing to split into dark and light, so the image
      // comes back untouched.
      if (colorCount < 2) {
         return image;
      } else {
         ReadContext result;
         if ((result = (new ImageQuantizer(colorCount)).quantize(image)) == null) {
            return image;
         } else if (result.getPalette().getCount() < 2) {
            return image;
         } else {
            ObjectList darkColors;
            // If no palette color passes the threshold, the original image is kept instead of an
            // all-white mask.
            return (darkColors = collectBrightPixels(result)).size() == 0 ? image : applyMask(result, darkColors);
         }
      }
   }

   private static ObjectList<ColorValue> collectBrightPixels(ReadContext result) {
      IntList lightness = new IntList();
      Iterator paletteIterator = result.getPalette().iterator();

      readColors: {
         while(true) {
            if (!paletteIterator.hasNext()) {
               break readColors;
            }

            // For the lightness below, (200, 100, 50) has max 200 and min 50, so (255 + 250 * 240)
            // / 510 = 118; the added 255 rounds the division to nearest.
            ColorValue color = ((ColorValue)((KeyValuePair)paletteIterator.next()).getKey()).duplicate();
            // HSL lightness on a 0..240 scale
            lightness.addItem(_Integer.valueOf((255 + ((MathUtil.max(MathUtil.max(color.getRed(), color.getGreen()), color.getBlue()) & 255) + (MathUtil.min(MathUtil.min(color.getRed(), color.getGreen()), color.getBlue()) & 255)) * 240) / 510));
         }
      }

      // The threshold is the midpoint of the darkest and lightest palette colors, lowered by a
      // tenth: min 20 and max 200 give 110, then 110 - 11 = 99.
      int threshold = (lightness.min().intValue() + lightness.max().intValue()) / 2;
      threshold -= threshold / 10;
      int index = 0;
      ObjectList<ColorValue> selected = new ObjectList<>();
      Iterator entryIterator = result.getPalette().iterator();

      while(entryIterator.hasNext()) {
         KeyValuePair entry = (KeyValuePair)entryIterator.next();
         // lightness holds one value per palette entry in iteration order, so index pairs each
         // entry with its value; this requires the palette to iterate in the same order both
         // times.
         if ((lightness.getItem(index)).intValue() <= threshold) {
            selected.addItem(((ColorValue)entry.getKey()).duplicate());
         }

         ++index;
      }

      return selected;
   }

   private static Bitmap applyMask(ReadContext result, ObjectList<ColorValue> colors) {
      Bitmap bitmap = new Bitmap(result.getPixels().getWidth(), result.getPixels().getHeight(), 925707);
      BitmapData data = bitmap.lock(new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight()), 2, 925707);

      try {
         IntPtrValue scan0 = data.getPixels();
         int[] row = new int[bitmap.getWidth()];
         PackedBytes packed = new PackedBytes(0);

         for(int y = 0; y < bitmap.getHeight(); ++y) {
            for(int x = 0; x < bitmap.getWidth(); ++x) {
               // Each pixel is compared against every selected color, so the cost grows with the
               // pixel count times the number of selected colors.
               ColorValue pixel = result.getPixels().getPixel(x, y).duplicate();
               boolean matched = false;
               Iterator colorIterator = _Iterable.iterator(colors);

               while(colorIterator.hasNext()) {
                  if (((ColorValue)colorIterator.next()).equals(pixel.duplicate())) {
                     matched = true;
                     break;
                  }
               }

               // selected colors become black, all others white
               byte channel = (byte)(matched ? 0 : 255);
               packed.setThird(channel);
               packed.setSecond(channel);
               packed.setLow(channel);
               // The alpha comes from the quantized pixel, so transparency survives the mask.
               packed.setHigh(pixel.getAlpha());
               row[x] = packed.getPacked();
            }

            // The row is written at byte offset 4 * y * width, taking four bytes per pixel with
            // rows packed end to end.
            ArrayCopier.copyToUnmanaged(row, 0, IntPtrValue.add(scan0, 4 * y * bitmap.getWidth()), row.length);
         }
      } finally {
         // Unlocking in finally releases the bitmap even if reading or copying throws.
         bitmap.unlock(data);
      }

      return bitmap;
   }
}
