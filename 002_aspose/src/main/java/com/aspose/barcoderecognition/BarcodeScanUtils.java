/*
 * Helpers that turn an 8-bit BitMatrix2 into bar and space runs and judge whether an image region
 * looks like a barcode. A single line of pixels is cut out with the window or band extractors and
 * collapsed to a normalized column profile. Peak detection splits that profile into dark and light
 * bits, which are grouped into BarRun sequences; hasBarcodePattern samples several such lines and
 * tests their run statistics. Colors follow one convention throughout: byte 0 is dark, byte -1
 * (unsigned 255) is light, and rows or columns outside the image take a caller-chosen fill value.
 * Geometry helpers resample or bound RotatedRect regions and classify an angle as near-vertical or
 * near-horizontal.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;

class BarcodeScanUtils {
   /**
    * One run of same-colored samples: color 0 is dark, -1 (unsigned 255) is light, and length
    * counts the consecutive samples.
    */
   static class BarRun {
      public byte color;
      public int length;

      public BarRun(byte color, int length) {
         this.color = color;
         this.length = length;
      }
   }

   // Column sums of the image, inverted and normalized so that dark columns approach 1.
   public static float[] normalizedProjection(BitMatrix2 image) {
      float[] projection = new float[image.getWidth()];
      int width = image.getWidth();
      int height = image.getHeight();
      byte[] data = image.getData();

      for(int y = 0; y < height; ++y) {
         for(int x = 0; x < width; ++x) {
            // Bytes are read unsigned so white adds 255, which makes the brightest column the one
            // with the largest sum.
            projection[x] += (float)(data[y * width + x] & 255);
         }
      }

      // Reading projection[0] requires the image to have at least one column.
      float max = projection[0];

      for(int i = 0; i < projection.length; ++i) {
         float candidate = max;
         if (max < projection[i]) {
            candidate = projection[i];
         }

         max = candidate;
      }

      // An all-black image gives every sum as zero; it is returned unnormalized, as zeros, instead
      // of dividing by zero.
      if (max == 0.0F) {
         return projection;
      } else {
         // E.g. with max 1000, a column summing 250 becomes 0.75, and the brightest column becomes
         // 0.
         for(int i = 0; i < projection.length; ++i) {
            projection[i] = 1.0F - projection[i] / max;
         }

         return projection;
      }
   }

   /**
    * Values above 0.5 (dark on normalizedProjection's scale) become 0 and all others become -1, so
    * exactly 0.5 counts as light.
    */
   public static byte[] thresholdToBits(float[] values) {
      byte[] bits = new byte[values.length];

      for(int i = 0; i < bits.length; ++i) {
         if (0.5F < values[i]) {
            bits[i] = 0;
         } else {
            bits[i] = -1;
         }
      }

      return bits;
   }

   // Marks values at or above the high threshold as bars; values between the thresholds
   // count as bars only when a neighbour reaches the high threshold.
   public static byte[] peakDetect(float[] values, float lowThreshold, float highThreshold) {
      byte[] bits = new byte[values.length];

      // Every position starts light and is switched to dark only by the tests below.
      for(int i = 0; i < bits.length; ++i) {
         bits[i] = -1;
      }

      for(int i = 0; i < values.length; ++i) {
         float value = values[i];
         if (highThreshold <= value) {
            bits[i] = 0;
         } else if (!(value < lowThreshold)) {
            // Edge positions check their single neighbour, which requires at least two values.
            if (i == 0 || i == values.length - 1) {
               if (i == 0 && highThreshold <= values[1]) {
                  bits[i] = 0;
               }

               if (i == values.length - 1 && highThreshold <= values[values.length - 2]) {
                  bits[i] = 0;
               }
            } else if (highThreshold <= Math.max(values[i - 1], values[i + 1])) {
               bits[i] = 0;
            }
         }
      }

      return bits;
   }

   /**
    * Groups int samples into alternating runs: 0 switches to or continues a dark run, 255 does the
    * same for a light one, and any other value extends the current run. E.g. 0,0,255,255,255,0
    * yields dark 2, light 3, dark 1. The array must be non-empty.
    */
   public static BarcodeScanUtils.BarRun[] runsFromInts(int[] values) {
      ArrayList2 runs = new ArrayList2();
      boolean white;
      // Any first value other than 0, even one that is not 255, opens a light run.
      if (values[0] == 0) {
         white = false;
      } else {
         white = true;
      }

      int runLength = 1;

      for(int i = 1; i < values.length; ++i) {
         if (white && values[i] == 0) {
            runs.add(new BarcodeScanUtils.BarRun((byte)-1, runLength));
            white = false;
            runLength = 1;
         } else if (!white && values[i] == 255) {
            runs.add(new BarcodeScanUtils.BarRun((byte)0, runLength));
            white = true;
            runLength = 1;
         } else {
            ++runLength;
         }
      }

      // runLength starts at 1 and is only reset to 1 or incremented, so the last run is always
      // emitted.
      if (0 < runLength) {
         if (white) {
            runs.add(new BarcodeScanUtils.BarRun((byte)-1, runLength));
         } else {
            runs.add(new BarcodeScanUtils.BarRun((byte)0, runLength));
         }
      }

      return (BarcodeScanUtils.BarRun[])runs.toArray(new BarcodeScanUtils.BarRun[0]);
   }

   /**
    * Same grouping as runsFromInts, but for byte samples, where light is stored as -1 and compared
    * unsigned.
    */
   public static BarcodeScanUtils.BarRun[] runsFromBytes(byte[] values) {
      ArrayList2 runs = new ArrayList2();
      boolean white;
      if (values[0] == 0) {
         white = false;
      } else {
         white = true;
      }

      int runLength = 1;

      for(int i = 1; i < values.length; ++i) {
         if (white && values[i] == 0) {
            runs.add(new BarcodeScanUtils.BarRun((byte)-1, runLength));
            white = false;
            runLength = 1;
         } else if (!white && (values[i] & 255) == 255) {
            runs.add(new BarcodeScanUtils.BarRun((byte)0, runLength));
            white = true;
            runLength = 1;
         } else {
            ++runLength;
         }
      }

      if (0 < runLength) {
         if (white) {
            runs.add(new BarcodeScanUtils.BarRun((byte)-1, runLength));
         } else {
            runs.add(new BarcodeScanUtils.BarRun((byte)0, runLength));
         }
      }

      return (BarcodeScanUtils.BarRun[])runs.toArray(new BarcodeScanUtils.BarRun[0]);
   }

   public static BarcodeScanUtils.BarRun[] profileRuns(BitMatrix2 image) {
      // Lines narrower than four samples yield one dark run of length 4 and are not profiled.
      // Wider ones go through the projection, peakDetect with thresholds 0.35 and 0.5, then
      // runsFromBytes, which reads peakDetect's 0 and -1 bits directly.
      return image.getWidth() < 4 ? new BarcodeScanUtils.BarRun[]{new BarcodeScanUtils.BarRun((byte)0, 4)} : runsFromBytes(peakDetect(normalizedProjection(image), 0.35F, 0.5F));
   }

   /**
    * Resamples bilinearly to factor times the width when horizontal, otherwise to factor times the
    * height; the other dimension keeps its size.
    */
   public static BitMatrix2 stretchImage(BitMatrix2 image, int factor, boolean horizontal) {
      Size size = new Size();
      if (horizontal) {
         size = new Size(image.getWidth() * factor, image.getHeight());
      } else {
         size = new Size(image.getWidth(), image.getHeight() * factor);
      }

      return ImageResampler.resampleBilinear(image, size.copy());
   }

   /**
    * Builds a RotatedRect of the stretched size that keeps the source's corner points and angle
    * unscaled. Its pixels are then filled from a bilinear resample of the source to that size.
    */
   public static RotatedRect stretchMatrix(RotatedRect rect, int factor, boolean horizontal) {
      RotatedRect result = null;
      if (horizontal) {
         result = new RotatedRect(rect.getWidth() * factor, rect.getHeight());
      } else {
         result = new RotatedRect(rect.getWidth(), rect.getHeight() * factor);
      }

      result.setTopLeft(rect.getTopLeft().copy());
      result.setTopRight(rect.getTopRight().copy());
      result.setBottomRight(rect.getBottomRight().copy());
      result.setBottomLeft(rect.getBottomLeft().copy());
      result.setAngle(rect.getAngle());
      BitMatrix2 resampled = ImageResampler.resampleBilinear(rect, new Size(result.getWidth(), result.getHeight()));
      byte[] target = result.getData();
      byte[] source = resampled.getData();

      for(int i = 0; i < target.length; ++i) {
         target[i] = source[i];
      }

      return result;
   }

   // Copies the rows row-radius..row+radius; rows outside the image are filled with the fill value.
   public static BitMatrix2 extractRowWindow(BitMatrix2 image, int row, int radius, byte fill) {
      // The centre row must lie inside the image or ArgumentException is thrown; only the
      // neighbouring rows may fall outside. E.g. row 0 with radius 2 gives five rows: the first
      // two are filled and the last three are copied from image rows 0 to 2.
      if (row >= 0 && image.getHeight() > row) {
         BitMatrix2 window = new BitMatrix2(image.getWidth(), radius * 2 + 1);
         byte[] source = image.getData();
         byte[] target = window.getData();

         for(int offset = -radius; offset <= radius; ++offset) {
            int sourceRow = offset + row;
            if (sourceRow >= 0 && image.getHeight() > sourceRow) {
               int sourceStart = sourceRow * image.getWidth();
               int targetStart = (offset + radius) * window.getWidth();

               for(int x = 0; x < image.getWidth(); ++x) {
                  target[targetStart + x] = source[sourceStart + x];
               }
            } else {
               int targetStart = (offset + radius) * window.getWidth();

               for(int x = 0; x < image.getWidth(); ++x) {
                  target[targetStart + x] = fill;
               }
            }
         }

         return window;
      } else {
         throw new ArgumentException("Incorrect Y coord");
      }
   }

   // Copies the columns column-radius..column+radius as rows of the result.
   public static BitMatrix2 extractColumnWindow(BitMatrix2 image, int column, int radius, byte fill) {
      // Only the centre column is validated; side columns outside the image become fill.
      if (column >= 0 && image.getWidth() > column) {
         // The result is transposed: its width is the image height, and its row y holds image
         // column column+y-radius read from top to bottom, with x indexing the image row.
         BitMatrix2 window = new BitMatrix2(image.getHeight(), radius * 2 + 1);
         int windowWidth = window.getWidth();
         int imageWidth = image.getWidth();
         byte[] source = image.getData();
         byte[] target = window.getData();

         for(int y = 0; y < window.getHeight(); ++y) {
            for(int x = 0; x < window.getWidth(); ++x) {
               int sourceColumn = column + y - radius;
               if (sourceColumn >= 0 && image.getWidth() > sourceColumn) {
                  target[y * windowWidth + x] = source[x * imageWidth + sourceColumn];
               } else {
                  target[y * windowWidth + x] = fill;
               }
            }
         }

         return window;
      } else {
         throw new ArgumentException("Incorrect X coord");
      }
   }

   public static BitMatrix2 extractWindow(BitMatrix2 image, int position, int radius, byte fill, boolean horizontal) {
      return horizontal ? extractRowWindow(image, position, radius, fill) : extractColumnWindow(image, position, radius, fill);
   }

   /**
    * Works like extractRowWindow but inside region: row is relative to the region's top, the band
    * is as wide as the region, and rows outside either the image or the region become fill. The
    * row check uses the image height, not the region's height.
    */
   public static BitMatrix2 extractRowBand(BitMatrix2 image, Rectangle2 region, int row, int radius, byte fill) {
      if (row >= 0 && image.getHeight() > row) {
         int left = region.getX();
         int right = region.getX() + region.getWidth();
         BitMatrix2 band = new BitMatrix2(region.getWidth(), radius * 2 + 1);
         byte[] source = image.getData();
         byte[] target = band.getData();

         for(int offset = -radius; offset <= radius; ++offset) {
            int sourceRow = offset + row + region.getY();
            if (sourceRow >= 0 && image.getHeight() > sourceRow && sourceRow >= region.getY() && region.getY() + region.getHeight() > sourceRow) {
               int sourceStart = sourceRow * image.getWidth();
               // Subtracting left lets x run over image columns left..right-1 while it writes band
               // columns 0..width-1.
               int targetStart = (offset + radius) * band.getWidth() - left;

               for(int x = left; x < right; ++x) {
                  target[targetStart + x] = source[sourceStart + x];
               }
            } else {
               int targetStart = (offset + radius) * band.getWidth() - left;

               for(int x = left; x < right; ++x) {
                  target[targetStart + x] = fill;
               }
            }
         }

         return band;
      } else {
         throw new ArgumentException("Incorrect Y coord");
      }
   }

   /**
    * Column counterpart of extractRowBand. column is relative to the region's left, the output is
    * transposed with width equal to the region height, and band column x reads image row
    * region.getY()+x.
    */
   public static BitMatrix2 extractColumnBand(BitMatrix2 image, Rectangle2 region, int column, int radius, byte fill) {
      if (column >= 0 && image.getWidth() > column) {
         BitMatrix2 band = new BitMatrix2(region.getHeight(), radius * 2 + 1);
         int bandWidth = band.getWidth();
         int imageWidth = image.getWidth();
         int right = region.getX() + region.getWidth();
         byte[] source = image.getData();
         byte[] target = band.getData();

         for(int y = 0; y < band.getHeight(); ++y) {
            for(int x = 0; x < band.getWidth(); ++x) {
               int sourceColumn = column + y - radius + region.getX();
               // Source columns outside the image, or outside the region's horizontal span, take
               // the fill value.
               if (sourceColumn >= 0 && image.getWidth() > sourceColumn && sourceColumn >= region.getX() && right > sourceColumn) {
                  target[y * bandWidth + x] = source[(x + region.getY()) * imageWidth + sourceColumn];
               } else {
                  target[y * bandWidth + x] = fill;
               }
            }
         }

         return band;
      } else {
         throw new ArgumentException("Incorrect X coord");
      }
   }

   public static BitMatrix2 extractBand(BitMatrix2 image, Rectangle2 region, int position, int radius, byte fill, boolean horizontal) {
      return horizontal ? extractRowBand(image, region.copy(), position, radius, fill) : extractColumnBand(image, region.copy(), position, radius, fill);
   }

   /**
    * Extracts a window one row taller on each side than requested and applies
    * ImageWarper.removeNoise with noiseLevel to it. It then returns the 2*radius+1 middle rows.
    */
   public static BitMatrix2 trimWindowRows(BitMatrix2 image, int position, int radius, byte fill, int noiseLevel, boolean horizontal) {
      if (horizontal) {
         image = extractRowWindow(image, position, radius + 1, fill);
      } else {
         image = extractColumnWindow(image, position, radius + 1, fill);
      }

      BitMatrix2 filtered = ImageWarper.removeNoise(image, noiseLevel);
      BitMatrix2 result = new BitMatrix2(image.getWidth(), image.getHeight() - 2);
      byte[] target = result.getData();
      byte[] source = filtered.getData();

      // Drops the first and the last row of the filtered image.
      for(int y = 0; y < result.getHeight(); ++y) {
         int targetStart = y * result.getWidth();
         // Both buffers are indexed with the result's width, which equals the width of the
         // extracted window.
         int sourceStart = (y + 1) * result.getWidth();

         for(int x = 0; x < result.getWidth(); ++x) {
            target[targetStart + x] = source[sourceStart + x];
         }
      }

      return result;
   }

   // Evenly spaced sample positions; fewer samples are taken when the spacing would fall below minStep.
   public static int[] sampleIndices(int total, int minStep, int desiredCount) {
      // E.g. total 100, minStep 5, desiredCount 8: step is 12 and the indices are 6, 18, ..., 90.
      // With total 30 the step of 3 falls below 5, so count becomes 6 with step 5, giving 2, 7,
      // ..., 27.
      int count = desiredCount;
      int step = total / count;
      if (step < minStep) {
         count = total / minStep;
         if (0 < count) {
            step = total / count;
         }
      }

      // When not even one minStep interval fits, a single index at (total/2)/2 is returned, e.g.
      // total 4 gives [1], so a positive desiredCount always yields at least one entry.
      if (count == 0) {
         count = 1;
         step = total / 2;
      }

      // Starting half a step in centres each sample inside its interval.
      int start = step / 2;
      int[] indices = new int[count];

      for(int i = 0; i < count; ++i) {
         indices[i] = start + step * i;
      }

      return indices;
   }

   /**
    * Samples up to eight one-pixel lines across the image (rows when horizontal, columns
    * otherwise), at least five pixels apart where possible. Each line is turned into runs, and the
    * method returns true if any qualifying line shows the fine alternation that the tests below
    * require.
    */
   public static boolean hasBarcodePattern(BitMatrix2 image, boolean horizontal) {
      int length;
      if (horizontal) {
         length = image.getHeight();
      } else {
         length = image.getWidth();
      }

      int[] positions = sampleIndices(length, 5, 8);
      ArrayList2 windows = new ArrayList2();

      for(int i = 0; i < positions.length; ++i) {
         // Radius 0 extracts just the sampled line itself.
         windows.add(extractWindow(image, positions[i], 0, (byte)-1, horizontal));
      }

      if (windows.size() <= 0) {
         return false;
      } else {
         ArrayList2 runsList = new ArrayList2();

         for(int i = 0; i < windows.size(); ++i) {
            // For a one-line window, the column projection equals the pixel values, normalized by
            // the brightest pixel.
            runsList.add(profileRuns((BitMatrix2)windows.get(i)));
         }

         int[] averages = new int[runsList.size()];
         int[] maxima = new int[runsList.size()];

         for(int i = 0; i < runsList.size(); ++i) {
            BarcodeScanUtils.BarRun[] runs = (BarcodeScanUtils.BarRun[])runsList.get(i);
            int sum = 0;
            // runs has at least one entry, because profileRuns and runsFromBytes each emit at
            // least one run.
            int max = runs[0].length;

            for(int j = 0; j < runs.length; ++j) {
               sum += runs[j].length;
               if (max < runs[j].length) {
                  max = runs[j].length;
               }
            }

            averages[i] = sum / runs.length;
            maxima[i] = max;
         }

         // Keeps lines with enough runs and no run covering a large part of the line.
         ArrayList2 candidates = new ArrayList2();

         for(int i = 0; i < averages.length; ++i) {
            // E.g. in a 100-pixel line, a 40-pixel run gives a ratio of 0.4, which excludes the
            // line; at least six runs are also required.
            if (((BarcodeScanUtils.BarRun[])runsList.get(i)).length >= 6 && !(0.4 <= (float)maxima[i] / ((BitMatrix2)windows.get(i)).getWidth())) {
               candidates.add(runsList.get(i));
            }
         }

         if (candidates.size() <= 0) {
            return false;
         } else {
            ArrayList2 selected = candidates;

            for(int i = 0; i < selected.size(); ++i) {
               BarcodeScanUtils.BarRun[] runs = (BarcodeScanUtils.BarRun[])selected.get(i);
               int singleCount = 0;
               float total = 0.0F;

               for(int j = 0; j < runs.length; ++j) {
                  total += (float)runs[j].length;
                  if (runs[j].length == 1) {
                     ++singleCount;
                  }
               }

               // A line passes when its runs average under four samples and at least three of them
               // are one sample wide, e.g. 12 runs totalling 40 that include three single-sample
               // runs.
               if (total / runs.length < 4.0F && 3 <= singleCount) {
                  return true;
               }
            }

            return false;
         }
      }
   }

   /**
    * Scales each edge of the bounding rectangle and adds the offset before taking differences, so
    * width and height come from the rounded edges. E.g. x 10, right 20, scaleX 1.5, offsetX 2
    * gives left 17, right 32, width 15.
    */
   public static Rectangle2 scaledBoundingRect(RotatedRect rect, float scaleX, float scaleY, int offsetX, int offsetY) {
      Rectangle2 bounds = boundingRect(rect).copy();
      int left = (int)Math.round(bounds.getX() * scaleX) + offsetX;
      int right = (int)Math.round(bounds.getRight() * scaleX) + offsetX;
      int top = (int)Math.round(bounds.getY() * scaleY) + offsetY;
      int bottom = (int)Math.round(bounds.getBottom() * scaleY) + offsetY;
      return new Rectangle2(left, top, right - left, bottom - top);
   }

   public static Rectangle2 boundingRect(RotatedRect rect) {
      ArrayList2 corners = new ArrayList2();
      corners.add(rect.getTopLeft().copy());
      corners.add(rect.getTopRight().copy());
      corners.add(rect.getBottomRight().copy());
      corners.add(rect.getBottomLeft().copy());
      BoundingBox box = new BoundingBox(corners);
      // Width and height are inclusive spans between the box's extreme points, so a left x of 3
      // and a right x of 7 give width 5.
      return new Rectangle2(box.left.getX(), box.top.getY(), box.right.getX() - box.left.getX() + 1, box.bottom.getY() - box.top.getY() + 1);
   }

   public static int classifyAngle(float angle) {
      // 0.2617994 radians is 15 degrees.
      return classifyAngleWithTolerance(angle, 0.2617994F);
   }

   // Returns 1 for a near-vertical angle, 2 for a near-horizontal one, 0 otherwise.
   public static int classifyAngleWithTolerance(float angle, float tolerance) {
      float verticalDifference = (float)GeometryUtil.angleDifference(angle, 1.5707963267948966);
      float horizontalDifference = (float)GeometryUtil.angleDifference(angle, 0.0);
      // The vertical test runs first, so a tolerance wide enough to match both reference angles
      // returns 1.
      if (verticalDifference <= tolerance) {
         return 1;
      } else {
         return horizontalDifference <= tolerance ? 2 : 0;
      }
   }
}
