/*
 * Marks bright pixels of a grayscale BitMatrix2 by comparing each one with a threshold map built
 * at several scales. cleanImageIterative first builds a full-resolution threshold map with
 * computeLocalThreshold. It then repeatedly block-averages the image with downsample, binarizes
 * each smaller image with enhanceContrast, and drops dark connected regions whose size falls
 * outside a band using removeSmallRegions and fillRegion. propagateMask writes the surviving
 * regions' thresholds back into the full-resolution map, and maskBelow finally sets 255 wherever a
 * pixel exceeds that map. Thresholds pass between methods through one-element BitMatrix2 arrays
 * used as out parameters.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.threshold.RowWindow;

class ImageCleaner {
   /**
    * Builds a per-pixel local contrast map: the ratio (max - min) / (max + min) over the window of
    * size 2*radius+1 from RowWindow, scaled to 0..255, then equalized and inverted so
    * high-contrast pixels come out dark. For min 50 and max 150 the value is 100 / 200.001 * 255 +
    * 0.5, about 127.99, stored as 127.
    */
   protected static BitMatrix2 extractChannelMask(BitMatrix2 image, int radius) {
      int width = image.getWidth();
      int height = image.getHeight();
      BitMatrix2 ratio = new BitMatrix2(width, height);
      // each entry packs the local minimum in the low byte and the local maximum in the next byte
      int[] minMax = new RowWindow(new ByteBitmap(image.getWidth(), image.getHeight(), image.getData()), radius * 2 + 1).getValues();
      byte[] ratioData = ratio.getData();

      for (int i = 0; i < minMax.length; i++) {
         int packed = minMax[i];
         float min = packed & 0xffff & 0xff;
         float max = (packed & 0xffff & 0xff00) >> 8;
         // The 0.001 keeps the denominator nonzero when min and max are both 0. The ratio never
         // exceeds 1, so only the rounding 0.5 can push the value past 255, and the clamp catches
         // that.
         float value = (max - min) / (max + min + 0.001F) * 255.0F + 0.5F;
         if (255.0F < value) {
            value = 255.0F;
         }

         ratioData[i] = (byte)(int)value;
      }

      BitMatrix2 equalized = HistogramUtil.equalize(ratio);
      byte[] equalizedData = equalized.getData();

      // After inversion, 0 marks the highest-contrast pixels, and computeLocalThreshold takes its
      // statistics only from mask pixels equal to 0.
      for (int i = 0; i < equalizedData.length; i++) {
         equalizedData[i] = (byte) (255 - (equalizedData[i] & 0xff));
      }

      return equalized;
   }

   /**
    * Binarizes with a local mean-plus-deviation threshold whose statistics come only from pixels
    * whose contrast mask is 0. Every statistic is an IntegralImage box sum over windowRadius
    * around the pixel, so each stage is one pass. thresholdOut must have at least one slot; it
    * receives each dark pixel's threshold on the 0..255 scale, and 0 elsewhere.
    */
   protected static BitMatrix2 computeLocalThreshold(
      BitMatrix2 image, int radius, float k, int windowRadius, BitMatrix2[] thresholdOut
   ) {
      int width = image.getWidth();
      int height = image.getHeight();
      BitMatrix2 mask = extractChannelMask(image, radius);
      byte[] imageData = image.getData();
      byte[] maskData = mask.getData();
      ShortMatrix counts = new ShortMatrix(width, height);
      IntegralImage maskIntegral = new IntegralImage(mask);
      short[] countData = counts.getData();

      // number of unmasked pixels in each window
      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            IntegralImage.BoxStats stats = maskIntegral.boxStats(x, y, windowRadius).copy();
            // Each mask pixel counts as 1 - mask/255, so the count is exact only where the mask is
            // 0 or 255. Clamping to 1 keeps the later divisions by countData from dividing by
            // zero.
            short count = (short)(int)(stats.area - stats.sum / 255.0F + 0.5F);
            if (count <= 0) {
               count = 1;
            }

            countData[y * width + x] = count;
         }
      }

      FloatBitmap values = new FloatBitmap(width, height);
      float[] valueData = values.getData();

      // Pixels outside the mask stay 0 and add nothing to the box sums, so dividing by the count
      // gives a mean over counted pixels only.
      for (int i = 0; i < valueData.length; i++) {
         if (maskData[i] == 0) {
            valueData[i] = (imageData[i] & 0xff) / 255.0F;
         }
      }

      IntegralImage valueIntegral = new IntegralImage(values);
      float[] means = new FloatBitmap(width, height).getData();
      int index = 0;

      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            means[index] = valueIntegral.boxStats(x, y, windowRadius).copy().sum / countData[index];
            index++;
         }
      }

      FloatBitmap deviations = new FloatBitmap(width, height);
      float[] deviationData = deviations.getData();

      for (int i = 0; i < deviationData.length; i++) {
         if (maskData[i] == 0) {
            // Each pixel's deviation is taken from the mean of its own window; the box sum of
            // these squares divided by the count then serves as the local variance.
            float diff = (imageData[i] & 0xff) / 255.0F - means[i];
            deviationData[i] = diff * diff;
         }
      }

      IntegralImage deviationIntegral = new IntegralImage(deviations);
      index = 0;

      // threshold = local mean + half the local standard deviation
      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            float variance = deviationIntegral.boxStats(x, y, windowRadius).copy().sum / countData[index];
            means[index] += (float) com.aspose.barcode.internal.ms.System.Math.sqrt(variance) / 2.0F;
            index++;
         }
      }

      // A pixel is only eligible when its window holds enough counted pixels: with k 0.1 and
      // windowRadius 30 the floor is max(0.1 * 900, 3) = 90.
      float minCount = com.aspose.barcode.internal.ms.System.Math.max(k * (windowRadius * windowRadius), 3.0F);
      BitMatrix2 result = new BitMatrix2(width, height);
      byte[] resultData = result.getData();

      for (int i = 0; i < resultData.length; i++) {
         float count = countData[i];
         float threshold = means[i];
         float value = (imageData[i] & 0xff) / 255.0F;
         // Pixels start as 255 with a threshold of 0. Only eligible pixels at or below their
         // threshold become 0, and they keep that threshold, rescaled to 0..255, in means for the
         // map written next.
         resultData[i] = -1;
         means[i] = 0.0F;
         if (minCount <= count && value <= threshold) {
            resultData[i] = 0;
            means[i] = threshold * 255.0F;
         }
      }

      thresholdOut[0] = new BitMatrix2(width, height);
      byte[] thresholdData = thresholdOut[0].getData();

      for (int i = 0; i < thresholdData.length; i++) {
         // Rounds to nearest and clamps, since mean plus half the deviation can exceed 1.0 before
         // scaling.
         float level = means[i] + 0.5F;
         if (255.0F < level) {
            level = 255.0F;
         }

         thresholdData[i] = (byte)(int)level;
      }

      return result;
   }

   /**
    * Shrinks the image by factor in each direction by averaging factor-by-factor blocks. Integer
    * division drops trailing rows and columns, so a 101-pixel-wide image with factor 2 gives 50
    * columns and ignores the last one.
    */
   protected static BitMatrix2 downsample(BitMatrix2 image, int factor) {
      int height = image.getHeight() / factor;
      int width = image.getWidth() / factor;
      BitMatrix2 result = new BitMatrix2(width, height, (byte)-1);
      byte[] data = image.getData();

      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            int count = 0;
            int sum = 0;

            for (int dy = 0; dy < factor; dy++) {
               int rowStart = (y * factor + dy) * image.getWidth() + x * factor;
               for (int dx = 0; dx < factor; dx++) {
                  sum += data[rowStart + dx] & 0xff;
                  count++;
               }
            }

            if (count == 0) {
               count = 1;
            }

            // The average truncates: a 2x2 block of 10, 11, 11 and 11 gives 43 / 4 = 10.
            result.set(x, y, (byte)(sum / count));
         }
      }

      return result;
   }

   /**
    * Binarizes with threshold scale * (boxMean + (max - min) * (255 - value) / 255), so local
    * contrast raises the threshold more for dark pixels than for bright ones. Pixels above their
    * threshold become 255, and the clamped threshold goes to thresholdOut[0]. With scale 0.52,
    * mean 100, min 40, max 200 and value 120: 0.52 * (100 + 160 * 135 / 255) + 0.5 is about 96.5,
    * so the pixel becomes 255.
    */
   protected static BitMatrix2 enhanceContrast(
      BitMatrix2 image, float scale, int radius, BitMatrix2[] thresholdOut
   ) {
      int width = image.getWidth();
      int height = image.getHeight();
      BitMatrix2 result = new BitMatrix2(width, height);
      thresholdOut[0] = new BitMatrix2(width, height);
      IntegralImage integral = new IntegralImage(image);
      // radius sets both the box-mean window and the min/max window width 2*radius+1.
      int[] minMax = new RowWindow(new ByteBitmap(image.getWidth(), image.getHeight(), image.getData()), radius * 2 + 1).getValues();
      byte[] imageData = image.getData();
      byte[] resultData = result.getData();
      byte[] thresholdData = thresholdOut[0].getData();

      for (int y = 0; y < image.getHeight(); y++) {
         for (int x = 0; x < image.getWidth(); x++) {
            int index = y * width + x;
            float mean = integral.boxMean(x, y, radius);
            float value = imageData[index] & 0xff;
            int packed = minMax[index];
            float threshold = scale
                  * (mean + ((float) ((packed & 0xffff & 0xff00) >> 8) - (packed & 0xffff & 0xff)) * (255.0F - value) / 255.0F)
                  + 0.5F;
            if (255.0F < threshold) {
               threshold = 255.0F;
            }

            thresholdData[index] = (byte)(int)threshold;
            if (threshold < value) {
               resultData[index] = -1;
            }
         }
      }

      return result;
   }

   /**
    * Sets the 8-connected region of zero pixels reached from seed to 255, appends every reached
    * point to visited and returns their count, seed included. Pixels are marked when queued rather
    * than when expanded, so no point enters a frontier twice. The seed's own cell is already 255
    * and is skipped when its neighbourhood is scanned.
    */
   protected static int fillRegion(BitMatrix2 image, Point2 seed, ArrayList2<Point2> visited) {
      ArrayList2<Point2> frontier = new ArrayList2<>();
      image.set(seed.getX(), seed.getY(), (byte)-1);
      frontier.addItem(seed.copy());
      int total = 0;
      int width = image.getWidth();
      int height = image.getHeight();
      byte[] data = image.getData();

      // breadth-first flood fill over the 8-neighbourhood of zero pixels
      ArrayList2<Point2> next;
      for (; 0 < frontier.size(); frontier = next) {
         total += frontier.size();
         visited.addRange(frontier);
         next = new ArrayList2<>();

         for (Point2 point : frontier) {
            int x = point.getX();
            int y = point.getY();
            int left = -1;
            int right = 1;
            int top = -1;
            int bottom = 1;
            // Offsets are narrowed at the image edges so neighbour indices never wrap to another
            // row or leave the array.
            if (0 == x) {
               left = 0;
            }

            if (width - 1 == x) {
               right = 0;
            }

            if (0 == y) {
               top = 0;
            }

            if (height - 1 == y) {
               bottom = 0;
            }

            for (int dy = top; dy <= bottom; dy++) {
               int rowStart = (y + dy) * width + x;
               for (int dx = left; dx <= right; dx++) {
                  int index = rowStart + dx;
                  if (data[index] == 0) {
                     data[index] = -1;
                     next.addItem(new Point2(x + dx, y + dy));
                  }
               }
            }
         }
      }

      return total;
   }

   /**
    * Turns to 255 every connected region of zero pixels whose size lies outside minSize..maxSize
    * inclusive. Regions are flooded on a copy, so each region is visited once and image receives
    * only the clearing writes.
    */
   protected static void removeSmallRegions(BitMatrix2 image, int minSize, int maxSize) {
      int width = image.getWidth();
      int height = image.getHeight();
      BitMatrix2 work = new BitMatrix2(image);
      byte[] workData = work.getData();
      byte[] imageData = image.getData();

      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            if (workData[y * width + x] == 0) {
               ArrayList2<Point2> region = new ArrayList2<>();
               int size = fillRegion(work, new Point2(x, y), region);
               if (minSize > size || size > maxSize) {
                  for (int i = 0; i < region.size(); i++) {
                     Point2 point = region.getItem(i).copy();
                     imageData[point.getY() * width + point.getX()] = -1;
                  }
               }
            }
         }
      }
   }

   /**
    * Copies values into target wherever mask is 0, widening each low-resolution pixel to a
    * scale-by-scale block. With scale 4, mask pixel (3, 2) writes rows 8..11, columns 12..15.
    * target must be at least scale times the mask's size in each direction.
    */
   protected static void propagateMask(BitMatrix2 target, BitMatrix2 mask, BitMatrix2 values, int scale) {
      int width = mask.getWidth();
      int height = mask.getHeight();
      byte[] targetData = target.getData();
      byte[] maskData = mask.getData();
      byte[] valueData = values.getData();

      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            if (maskData[y * width + x] == 0) {
               byte value = valueData[y * width + x];
               for (int dy = 0; dy < scale; dy++) {
                  int rowStart = (y * scale + dy) * target.getWidth() + x * scale;
                  for (int dx = 0; dx < scale; dx++) {
                     targetData[rowStart + dx] = value;
                  }
               }
            }
         }
      }
   }

   /**
    * Sets 255 in a new matrix wherever the image pixel is strictly brighter than the threshold at
    * the same index; both inputs must share one layout.
    */
   protected static BitMatrix2 maskBelow(BitMatrix2 image, BitMatrix2 threshold) {
      int width = image.getWidth();
      int height = image.getHeight();
      BitMatrix2 result = new BitMatrix2(width, height);
      byte[] imageData = image.getData();
      byte[] thresholdData = threshold.getData();
      byte[] resultData = result.getData();

      for (int i = 0; i < imageData.length; i++) {
         if ((float) (thresholdData[i] & 0xff) < (imageData[i] & 0xff)) {
            resultData[i] = -1;
         }
      }

      return result;
   }

   protected static BitMatrix2 enhanceAdaptive(BitMatrix2 image, float scale, int radius, BitMatrix2[] thresholdOut) {
      return enhanceContrast(image, scale, radius, thresholdOut);
   }

   /**
    * Uses fixed settings: window radius 30 (61 pixels wide), contrast mask radius 1, k 0.1,
    * halving per level and three levels, which means two downsampled passes.
    */
   public static BitMatrix2 cleanImage(BitMatrix2 image) {
      float scale = 0.52F;
      int radius = 30;
      int ratioRadius = 1;
      float k = 0.1F;
      int factor = 2;
      int levels = 3;
      return cleanImageIterative(image, scale, radius, ratioRadius, k, factor, levels);
   }

   public static BitMatrix2 cleanImageIterative(
      BitMatrix2 image, float scale, int radius, int ratioRadius, float k, int factor, int levels
   ) {
      int width = image.getWidth();
      int height = image.getHeight();
      new BitMatrix2(width, height);
      BitMatrix2 threshold = null;
      // maxArea is the region-size ceiling carried from level to level; with radius 30 it starts
      // at 0.7 * 61 * 61, about 2604.7 pixels.
      float windowSize = 2 * radius + 1;
      float maxArea = 0.7F * windowSize * windowSize;
      int windowRadius = radius;
      BitMatrix2[] thresholdOut = new BitMatrix2[]{threshold};
      // Only the threshold map from this call is used. It becomes the full-resolution map that
      // later levels overwrite in place.
      computeLocalThreshold(image, ratioRadius, k, windowRadius, thresholdOut);
      BitMatrix2 combined = thresholdOut[0];
      int steps = levels - 1;
      BitMatrix2 current = image;
      BitMatrix2 levelThreshold = null;
      int totalScale = 1;

      for (int step = 0; step < steps; step++) {
         current = downsample(current, factor);
         float previousArea = maxArea;
         // Bounds are in pixels of the current level. With the defaults, step 0 keeps regions of
         // 586 to 10418 pixels. Step 1 uses a minimum of 0.9 * 10418.8 / 4, about 2344, and lifts
         // the maximum to the full image area so no large region is dropped.
         float minArea = 0.9F * previousArea / (factor * factor);
         maxArea = previousArea * factor * factor;
         if (step == steps - 1) {
            maxArea = image.getWidth() * image.getHeight();
         }

         BitMatrix2[] levelOut = new BitMatrix2[]{levelThreshold};
         BitMatrix2 binary = enhanceAdaptive(current, scale, windowRadius, levelOut);
         levelThreshold = levelOut[0];
         // totalScale is the current level's size ratio to the original (2, then 4 with the
         // defaults), so propagateMask lands each block on the matching full-resolution pixels.
         totalScale *= factor;
         removeSmallRegions(binary, (int)minArea, (int)maxArea);
         propagateMask(combined, binary, levelThreshold, totalScale);
      }

      return maskBelow(image, combined);
   }
}
