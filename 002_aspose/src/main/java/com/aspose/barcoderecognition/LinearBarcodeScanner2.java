/*
 * Finds one-dimensional barcodes in an image by sampling straight scan lines, turning each line
 * into alternating run lengths, and passing promising stretches to several pattern decoders.
 * decode first scans every second row left to right, then, only while nothing has been found, rows
 * right to left, columns downward and columns upward; the integer direction 0, 2, 1 or 3 passed
 * down names the pass and decides the angle stored with each hit. For each scan line
 * findRowBarcode picks a start run and tryDecodeCandidate extends a segment from it to the image
 * border. decodeSegment then rereads that segment and tries the decoders enabled by bits in the
 * image's barcode types, keeping the first success. The decoders measure each element's extent
 * across the scan direction, classify those extents into letters or symbols, and build a result
 * with four corner points, to which decodeSegment adds a regularity score as confidence.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rect;
import com.aspose.barcode.internal.codetables.Base36Codec;
import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.text.TextBuilder;
import java.util.Iterator;
import java.util.Objects;

class LinearBarcodeScanner2 {
   /**
    * Runs the four passes in a fixed order and moves to the next pass only while the list is still
    * empty, so an image read by the row pass is never scanned in the other three directions, while
    * an image with no barcode costs all four passes.
    */
   static BarcodeResultList decode(ImageSource image) {
      int pixelCount = image.getBitmap().getPixelWidth() * image.getBitmap().getPixelHeight();
      // One scratch buffer with a bit per pixel is created here and handed to every ScanLine built
      // in all four passes of this call.
      BitArray buffer = new BitArray(pixelCount);
      BarcodeResultList results = new BarcodeResultList();
      scanRows(image, results, buffer);
      if (results.size() == 0) {
         scanRightEdge(image, results, buffer);
      }
      if (results.size() == 0) {
         scanTopEdge(image, results, buffer);
      }
      if (results.size() == 0) {
         scanBottomEdge(image, results, buffer);
      }
      return results;
   }

   private static void scanRows(ImageSource image, BarcodeResultList results, BitArray buffer) {
      int width = image.getBitmap().getPixelWidth();
      int height = image.getBitmap().getPixelHeight();
      int step = 2;

      // Rows are sampled every 2 pixels while the other passes use a step of 4, so this pass looks
      // at twice as many lines; a 100-pixel-high image gives rows 0, 2, ..., 98, that is 50 rows.
      for(int y = 0; y < height; y += step) {
         // The line runs from the left edge to the right edge of row y; direction 0 makes later
         // steps measure element extents across the row and extend segments towards x = width - 1.
         ScanLine line = new ScanLine(0, y, width - 1, y, image, null, buffer, null);
         BarcodeResult result = findRowBarcode(line, image, 0);
         if (result != null) {
            // The angle is set after the add call; a result whose text is already in the list is
            // not added by addUniqueResult.
            addUniqueResult(results, result);
            result.setAngle(0.0F);
         }
      }

   }

   private static void scanBottomEdge(ImageSource image, BarcodeResultList results, BitArray buffer) {
      int width = image.getBitmap().getPixelWidth();
      int height = image.getBitmap().getPixelHeight();
      int step = 4;

      for(int x = 0; x < width; x += step) {
         // Each column is read from the bottom row up to row 0, so direction 3 makes later steps
         // extend segments towards y = 0 and move the region corner upwards.
         ScanLine line = new ScanLine(x, height - 1, x, 0, image, null, buffer, null);
         BarcodeResult result = findRowBarcode(line, image, 3);
         if (result != null) {
            addUniqueResult(results, result);
            result.setAngle(270.0F);
         }
      }

   }

   private static void scanRightEdge(ImageSource image, BarcodeResultList results, BitArray buffer) {
      int width = image.getBitmap().getPixelWidth();
      int height = image.getBitmap().getPixelHeight();
      int step = 4;

      for(int y = 0; y < height; y += step) {
         // Rows here are read from right to left, starting at x = width - 1; direction 2 makes the
         // segment end at x = 0 and moves the region corner left by the symbol width.
         ScanLine line = new ScanLine(width - 1, y, 0, y, image, null, buffer, null);
         BarcodeResult result = findRowBarcode(line, image, 2);
         if (result != null) {
            addUniqueResult(results, result);
            result.setAngle(180.0F);
         }
      }

   }

   private static void scanTopEdge(ImageSource image, BarcodeResultList results, BitArray buffer) {
      int width = image.getBitmap().getPixelWidth();
      int height = image.getBitmap().getPixelHeight();
      int step = 4;

      for(int x = 0; x < width; x += step) {
         // Columns are read top to bottom; direction 1 measures element extents across the column
         // and extends segments to y = height - 1.
         ScanLine line = new ScanLine(x, 0, x, height - 1, image, null, buffer, null);
         BarcodeResult result = findRowBarcode(line, image, 1);
         if (result != null) {
            addUniqueResult(results, result);
            result.setAngle(90.0F);
         }
      }

   }

   /**
    * Adds the result only when no stored result has equal code text as judged by
    * StringHelper.areEqual; a later hit with the same text but another position or type is
    * dropped, so the list keeps the first hit per text.
    */
   private static void addUniqueResult(BarcodeResultList results, BarcodeResult result) {
      Iterator iterator = results.iterator();

      BarcodeResult existing;
      // The loop ends in one of two ways: reaching the end of the list, where the new result is
      // added, or finding equal text, where the method returns without adding.
      do {
         if (!iterator.hasNext()) {
            results.addResult(result);
            return;
         }

         existing = (BarcodeResult)iterator.next();
      } while(!com.aspose.barcode.internal.ms.System.StringHelper.areEqual(existing.getCodeText(), result.getCodeText()));

   }

   private static BarcodeResult findRowBarcode(ScanLine line, ImageSource image, int direction) {
      // A computed threshold under 20 is raised to 20, so every later step in this candidate works
      // with a threshold of at least 20.
      int threshold = line.computeThreshold();
      if (threshold < 20) {
         threshold = 20;
      }

      IntList runs = line.getRunLengths(threshold);

      for(int index = 0; index < runs.size(); ++index) {
         int minRun = 5;
         // countUniformRun counts how many same-colour runs, starting here and stepping by two,
         // have similar lengths; at least 5 such runs are needed before a decode is tried.
         int runLength = countUniformRun(runs, index, minRun);
         if (runLength < minRun) {
            // On a short uniform stretch the loop moves ahead by runLength positions in total,
            // runLength - 1 here plus the loop increment, skipping runs already judged; a count of
            // 0 or 1 moves on by one.
            if (runLength > 1) {
               index += runLength - 1;
            }
         } else if (index < 2 || runs.getItem(index - 1) > runs.getItem(index) * 8) {
            BarcodeResult result = tryDecodeCandidate(line, runs, index, image, direction, threshold);
            if (result != null) {
               return result;
            }
         }
      }

      return null;
   }

   /**
    * Turns a run index into a straight segment that starts where that run begins on the scan line
    * and ends at the image border, then hands it to decodeSegment; the segment's slope comes from
    * the two edges found across the scan direction at the start point.
    */
   private static BarcodeResult tryDecodeCandidate(ScanLine line, IntList runs, int runIndex, ImageSource image, int direction, int threshold) {
      int width = image.getBitmap().getPixelWidth();
      int height = image.getBitmap().getPixelHeight();
      int offset = 0;

      // The sum of the preceding run lengths is the start run's offset along the line. Example:
      // runs 40, 3, 4 and runIndex 2 give offset 43.
      for(int i = 0; i < runIndex; ++i) {
         offset += runs.getItem(i);
      }

      // The scan line's cached points are indexed by that offset to get the start pixel.
      Point start = line.getCachedResult()[offset].copy();
      Point before = new Point();
      Point after = new Point();
      // Directions 1 and 3 scan columns, so edges are searched across the column; directions 0 and
      // 2 scan rows and search across the row. before is found stepping -1 and after stepping +1.
      if (direction != 0 && direction != 2) {
         ModuleSampler.findEdgeAcrossColumn(start.copy(), -1, image, threshold).copyTo(before);
         ModuleSampler.findEdgeAcrossColumn(start.copy(), 1, image, threshold).copyTo(after);
      } else {
         ModuleSampler.findEdgeAcrossRow(start.copy(), -1, image, threshold).copyTo(before);
         ModuleSampler.findEdgeAcrossRow(start.copy(), 1, image, threshold).copyTo(after);
      }

      Point origin = start.copy();
      new Point();
      Point end;
      // When both edges share an x on a row scan, or share a y on a column scan, the segment
      // simply continues straight along the scan axis to the border named by the direction.
      if (before.getX() == after.getX() && direction == 0) {
         end = new Point(width - 1, origin.getY());
      } else if (before.getX() == after.getX() && direction == 2) {
         end = new Point(0, origin.getY());
      } else if (before.getY() == after.getY() && direction == 1) {
         end = new Point(origin.getX(), height - 1);
      } else if (before.getY() == after.getY() && direction == 3) {
         end = new Point(origin.getX(), 0);
      } else {
         // Otherwise the edge points give the gradient; a zero deltaY would make the division
         // below undefined and a zero deltaX would make the later divisions by slope undefined, so
         // the candidate is dropped.
         int deltaY = after.getY() - before.getY();
         int deltaX = after.getX() - before.getX();
         if (deltaY == 0 || deltaX == 0) {
            return null;
         }

         // The line through origin is y = slope * x + intercept with slope = deltaX / deltaY.
         // Example: before (10, 0) and after (12, 20) give slope 0.1; origin (50, 100) gives
         // intercept 95, and on a 200-pixel-wide image direction 0 ends at x = 199, y = (int)(19.9
         // + 95 + 0.5) = 115.
         double slope = deltaX * 1.0 / deltaY;
         double intercept = origin.getY() - slope * origin.getX();
         // Follow the line through the origin to the image border, clamped to the image
         if (direction == 0) {
            int x = width - 1;
            int y = (int)(slope * x + intercept + 0.5);
            // If the border point lies above or below the image, y is pinned to that edge and x is
            // solved from the line again, rounding by adding 0.5 before the int cast.
            if (y < 0) {
               y = 0;
               x = (int)((y - intercept) / slope + 0.5);
            } else if (y > height - 1) {
               y = height - 1;
               x = (int)((y - intercept) / slope + 0.5);
            }

            // A solved x past the right border is capped at width - 1.
            int clampedX = x < width ? x : width - 1;
            end = new Point(clampedX, y);
         } else if (direction == 2) {
            // Direction 2 ends on the left border at x = 0, with the same pinning and re-solving
            // as direction 0.
            int x = 0;
            int y = (int)(slope * x + intercept + 0.5);
            if (y < 0) {
               y = 0;
               x = (int)((y - intercept) / slope + 0.5);
            } else if (y > height - 1) {
               y = height - 1;
               x = (int)((y - intercept) / slope + 0.5);
            }

            int clampedX = x < 0 ? 0 : x;
            end = new Point(clampedX, y);
         } else if (direction == 1) {
            // Column directions fix y at the bottom border for direction 1 or the top border for
            // direction 3 and solve x, pinning x to the image side it overshoots and recomputing
            // y.
            int y = height - 1;
            int x = (int)((y - intercept) / slope + 0.5);
            if (x < 0) {
               x = 0;
               y = (int)(slope * x + intercept + 0.5);
            } else if (x > width - 1) {
               x = width - 1;
               y = (int)(slope * x + intercept + 0.5);
            }

            int clampedY = y < height ? y : height - 1;
            end = new Point(x, clampedY);
         } else {
            int y = 0;
            int x = (int)((y - intercept) / slope + 0.5);
            if (x < 0) {
               x = 0;
               y = (int)(slope * x + intercept + 0.5);
            } else if (x > width - 1) {
               x = width - 1;
               y = (int)(slope * x + intercept + 0.5);
            }

            int clampedY = y < 0 ? 0 : y;
            end = new Point(x, clampedY);
         }
      }

      // A null here means this run could not be decoded, and findRowBarcode goes on to the next
      // run.
      BarcodeResult result = decodeSegment(origin.copy(), end.copy(), image, direction, threshold);
      if (result != null) {
         return result;
      }
      return null;
   }

   /**
    * Rereads the pixels between start and end, splits them into alternating runs by the
    * classifier's dark test, and passes the run starts to each decoder enabled in the image's
    * barcode-type mask; the first decoder to return a result wins, and that result gets a
    * confidence from the spacing of the runs.
    */
   private static BarcodeResult decodeSegment(Point start, Point end, ImageSource image, int direction, int threshold) {
      PointSegmentIterator iterator = new PointSegmentIterator(start.copy(), end.copy());
      // The segment must begin on a pixel whose low 8 bits are at most the threshold; otherwise
      // null is returned before any run is read.
      if ((image.getPixel(start.getX(), start.getY()) & 255) > threshold) {
         return null;
      } else {
         PixelClassifier classifier = new DefaultPixelClassifier();
         // dark holds the colour of the current run; it starts with the classifier's verdict at
         // the start pixel, and the first run length is 1 for that pixel.
         boolean dark = classifier.isDark(start.getX(), start.getY(), threshold, image);
         IntList runs = new IntList();
         runs.addItem(Integer.valueOf(1));
         int runIndex = 0;
         PointList runStarts = new PointList();
         PointList runEnds = new PointList();
         runStarts.addPoint(start.copy());
         // Collect the lengths of alternating dark and light runs along the segment
         if (iterator.hasNext()) {
            while(iterator.hasNext()) {
               Point point = iterator.current().copy();
               boolean pixelDark = classifier.isDark(iterator.current().getX(), iterator.current().getY(), threshold, image);
               // A pixel of the same colour lengthens the current run; a colour change opens a new
               // run of length 1 and records the changing pixel in both runStarts and runEnds.
               if (dark == pixelDark) {
                  runs.setItem(runIndex, Integer.valueOf(runs.getItem(runIndex) + 1));
                  continue;
               }

               ++runIndex;
               runs.addItem(Integer.valueOf(1));
               dark = pixelDark;
               runStarts.addPoint(iterator.current().copy());
               runEnds.addPoint(point.copy());
            }

            // After the walk the last visited point closes the final run, giving runEnds one more
            // entry.
            runEnds.addPoint(iterator.current().copy());
         }

         // Fewer than 32 runs, or a uniform stretch that breaks before index 32, cannot be decoded
         // here; findPatternEnd returns -1 for too few runs, which also fails the length check.
         if (isTooShort(runs)) {
            return null;
         } else {
            int patternEnd = findPatternEnd(runs);
            if (isInvalidLength(patternEnd)) {
               return null;
            } else {
               // wideStart requires the run at patternEnd, where the uniform spacing broke, to be
               // more than 1.65 times the third run. Example: runs[2] = 4 needs runs[patternEnd]
               // of at least 7. Each decoder below is gated on it.
               boolean wideStart = runs.getItem(patternEnd) > runs.getItem(2) * 1.65;
               BarcodeResult result = null;
               // Each decoder is tried only when its bit is set in getBarcodeTypes() and no
               // earlier decoder succeeded, so the order of these blocks decides which type wins
               // when several could read the same runs.
               if ((image.getBarcodeTypes() & 274877906944L) > 0L && wideStart) {
                  BarcodeResult candidate = decodeFramed(runStarts, patternEnd, threshold, image, direction, runEnds);
                  if (candidate != null) {
                     result = candidate;
                  }
               }

               if ((image.getBarcodeTypes() & 549755813888L) > 0L && wideStart && result == null) {
                  BarcodeResult candidate = decodeFramedAlt(runStarts, patternEnd, threshold, image, direction, runEnds);
                  if (candidate != null) {
                     result = candidate;
                  }
               }

               if ((image.getBarcodeTypes() & 1099511627776L) > 0L && wideStart && result == null) {
                  BarcodeResult candidate = decodeVariantC(runStarts, patternEnd, threshold, image, direction);
                  if (candidate != null) {
                     result = candidate;
                  }
               }

               if ((image.getBarcodeTypes() & 137438953472L) > 0L && wideStart && result == null) {
                  BarcodeResult candidate = decodeVariantB(runStarts, patternEnd, threshold, image, direction);
                  if (candidate != null) {
                     result = candidate;
                  }
               }

               if ((image.getBarcodeTypes() & 2199023255552L) > 0L && wideStart && result == null) {
                  BarcodeResult candidate = decodeLinear(runStarts, patternEnd, threshold, image, direction);
                  if (candidate != null) {
                     result = candidate;
                  }
               }

               if (result == null) {
                  return null;
               } else {
                  // Confidence is scored on the run start coordinates along the axis where they
                  // spread most: x for mostly horizontal segments, y for mostly vertical ones.
                  IntList xValues = new IntList();
                  IntList yValues = new IntList();

                  for(Point2 point : runStarts) {
                     xValues.addItem(Integer.valueOf(point.getX()));
                     yValues.addItem(Integer.valueOf(point.getY()));
                  }

                  result.setConfidence(computeScore(xValues.getMax() - xValues.getMin() > yValues.getMax() - yValues.getMin() ? xValues : yValues));
                  return result;
               }
            }
         }
      }
   }

   /**
    * Builds a letter pattern from the extents of every other run and decodes it with Base36Codec;
    * each element's extent across the scan direction is measured at a centre point and again at
    * its run start.
    */
   private static BarcodeResult decodeLinear(PointList runStarts, int patternEnd, int threshold, ImageSource image, int direction) {
      PointList centers = new PointList();
      // For direction 0 each centre is the x midpoint between a run start and the next one,
      // keeping the first point's y, and the last centre averages the last two run starts; other
      // directions reuse the run starts unchanged.
      if (direction == 0) {
         for(int i = 0; i < runStarts.size() - 1; ++i) {
            centers.addPoint(new Point((runStarts.getPoint(i).getX() + runStarts.getPoint(i + 1).getX()) / 2, runStarts.getPoint(i).getY()));
         }

         centers.addPoint(new Point((runStarts.getPoint(runStarts.size() - 1).getX() + runStarts.getPoint(runStarts.size() - 2).getX()) / 2, runStarts.getPoint(runStarts.size() - 1).getY()));
      } else {
         for(int i = 0; i < runStarts.size(); ++i) {
            centers.addPoint(runStarts.getPoint(i).copy());
         }
      }

      IntList widths = new IntList();
      IntList leftWidths = new IntList();
      IntList rightWidths = new IntList();
      PointList centerLefts = new PointList();
      PointList centerRights = new PointList();
      PointList edgeLefts = new PointList();
      PointList edgeRights = new PointList();

      // Only even indices below patternEnd are used, that is runs of the first run's colour, and
      // each adds one entry to widths.
      for(int i = 0; i < centers.size() && i < patternEnd; i += 2) {
         Point centerLeft = new Point();
         Point centerRight = new Point();
         Point edgeLeft = new Point();
         Point edgeRight = new Point();
         if (direction != 0 && direction != 2) {
            ModuleSampler.findEdgeAcrossColumn(centers.getPoint(i).copy(), -1, image, threshold).copyTo(centerLeft);
            ModuleSampler.findEdgeAcrossColumn(centers.getPoint(i).copy(), 1, image, threshold).copyTo(centerRight);
            ModuleSampler.findEdgeAcrossColumn(runStarts.getPoint(i).copy(), -1, image, threshold).copyTo(edgeLeft);
            ModuleSampler.findEdgeAcrossColumn(runStarts.getPoint(i).copy(), 1, image, threshold).copyTo(edgeRight);
         } else {
            ModuleSampler.findEdgeAcrossRow(centers.getPoint(i).copy(), -1, image, threshold).copyTo(centerLeft);
            ModuleSampler.findEdgeAcrossRow(centers.getPoint(i).copy(), 1, image, threshold).copyTo(centerRight);
            ModuleSampler.findEdgeAcrossRow(runStarts.getPoint(i).copy(), -1, image, threshold).copyTo(edgeLeft);
            ModuleSampler.findEdgeAcrossRow(runStarts.getPoint(i).copy(), 1, image, threshold).copyTo(edgeRight);
         }

         centerLefts.addPoint(centerLeft.copy());
         centerRights.addPoint(centerRight.copy());
         edgeLefts.addPoint(edgeLeft.copy());
         edgeRights.addPoint(edgeRight.copy());
         // left is the rounded distance to the edge found stepping -1, plus 1 for the centre pixel
         // itself; right is the rounded distance to the +1 edge. Their sum is the element's full
         // extent, and the split is kept for the A or D choice.
         int left = (int)(ModuleSampler.distance(centerLeft.copy(), centers.getPoint(i).copy()) + 0.5) + 1;
         int right = (int)(ModuleSampler.distance(centerRight.copy(), centers.getPoint(i).copy()) + 0.5);
         widths.addItem(Integer.valueOf(left + right));
         leftWidths.addItem(Integer.valueOf(left));
         rightWidths.addItem(Integer.valueOf(right));
      }

      // estimateWidths must find exactly three width levels, otherwise nothing can be classified.
      Integer[] levels = estimateWidths(widths);
      if (levels == null) {
         return null;
      } else {
         TextBuilder pattern = new TextBuilder();
         // Tolerance is half the smallest level. Example: levels 10, 15, 20 give tolerance 5;
         // width 19 is 1 from 20 and becomes F, width 11 becomes T, and width 15 is 5 from both,
         // so it falls to A or D by which side of the centre is longer.
         int tolerance = levels[0].intValue() / 2;

         for(int i = 0; i < widths.size(); ++i) {
            if (com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[2].intValue() - widths.getItem(i)) < tolerance) {
               pattern.append("F");
            } else if (com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[0].intValue() - widths.getItem(i)) < tolerance) {
               pattern.append("T");
            } else {
               pattern.append(leftWidths.getItem(i) > rightWidths.getItem(i) ? "A" : "D");
            }
         }

         String patternText = pattern.toString();
         // A null or blank decoded text ends this decoder with null.
         String decoded = Base36Codec.decode(patternText, false);
         if (decoded != null && !"".equals(com.aspose.barcode.internal.ms.System.StringHelper.trim(decoded))) {
            String codeText = decoded;
            String checksum = null;
            // Unless checksum validation is 2, the last decoded character is split off as the
            // checksum and the rest becomes the code text; a single character stays as code text
            // with a null checksum. Example: "AB7" gives code text "AB" and checksum "7".
            if (image.getChecksumValidation() != 2) {
               codeText = decoded.length() > 1 ? com.aspose.barcode.internal.ms.System.StringHelper.substring(decoded, 0, decoded.length() - 1) : decoded;
               checksum = decoded.length() > 1 ? com.aspose.barcode.internal.ms.System.CharHelper.charToString(decoded.charAt(decoded.length() - 1)) : null;
            }

            // locateSymbolRect returns a zero-width rectangle when the pattern has no F, and such
            // a candidate is rejected even though its text decoded.
            Rect region = locateSymbolRect(patternText, edgeLefts, edgeRights, runStarts, image, direction).normalized();
            if (region.getWidth() == 0) {
               return null;
            } else {
               BarcodeResult result = new BarcodeResult(codeText, 2199023255552L);
               result.setChecksum(checksum);
               // The four region points start at the rectangle's location and continue to
               // top-right, bottom-right and bottom-left, the same order used by every decoder
               // here.
               result.getRegionPoints().addPoint(region.getLocation().copy());
               result.getRegionPoints().addPoint(new Point(region.getRight(), region.getTop()));
               result.getRegionPoints().addPoint(new Point(region.getRight(), region.getBottom()));
               result.getRegionPoints().addPoint(new Point(region.getLeft(), region.getBottom()));
               return result;
            }
         } else {
            return null;
         }
      }
   }

   /**
    * Measures like decodeLinear but only at each run start, and the number of measured elements
    * must be 67, 37 or 52 before any classification is attempted.
    */
   private static BarcodeResult decodeVariantB(PointList runStarts, int patternEnd, int threshold, ImageSource image, int direction) {
      IntList widths = new IntList();
      IntList leftWidths = new IntList();
      IntList rightWidths = new IntList();
      PointList leftEdges = new PointList();
      PointList rightEdges = new PointList();

      for(int i = 0; i < runStarts.size() && i < patternEnd; i += 2) {
         Point rightEdge = new Point();
         Point leftEdge = new Point();
         if (direction != 0 && direction != 2) {
            ModuleSampler.findEdgeAcrossColumn(runStarts.getPoint(i).copy(), -1, image, threshold).copyTo(leftEdge);
            ModuleSampler.findEdgeAcrossColumn(runStarts.getPoint(i).copy(), 1, image, threshold).copyTo(rightEdge);
         } else {
            ModuleSampler.findEdgeAcrossRow(runStarts.getPoint(i).copy(), -1, image, threshold).copyTo(leftEdge);
            ModuleSampler.findEdgeAcrossRow(runStarts.getPoint(i).copy(), 1, image, threshold).copyTo(rightEdge);
         }

         leftEdges.addPoint(leftEdge.copy());
         rightEdges.addPoint(rightEdge.copy());
         int left = (int)(ModuleSampler.distance(leftEdge.copy(), runStarts.getPoint(i).copy()) + 0.5) + 1;
         int right = (int)(ModuleSampler.distance(rightEdge.copy(), runStarts.getPoint(i).copy()) + 0.5);
         widths.addItem(Integer.valueOf(left + right));
         leftWidths.addItem(Integer.valueOf(left));
         rightWidths.addItem(Integer.valueOf(right));
      }

      if (widths.size() != 67 && widths.size() != 37 && widths.size() != 52) {
         return null;
      } else {
         Integer[] levels = estimateWidths(widths);
         if (levels == null) {
            return null;
         } else {
            TextBuilder pattern = new TextBuilder();
            int tolerance = levels[0].intValue() / 2;

            for(int i = 0; i < widths.size(); ++i) {
               if (com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[2].intValue() - widths.getItem(i)) < tolerance) {
                  pattern.append("F");
               } else if (com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[0].intValue() - widths.getItem(i)) < tolerance) {
                  pattern.append("T");
               } else {
                  pattern.append(leftWidths.getItem(i) > rightWidths.getItem(i) ? "A" : "D");
               }
            }

            String patternText = pattern.toString();
            // The pattern is decoded first with false; if that text fails
            // BarcodeTextDecoder.isValid it is decoded again with true, and only text that then
            // passes isValid is accepted.
            String decoded = BarcodeTextDecoder.decode(patternText, false, image);
            if (decoded != null && !"".equals(com.aspose.barcode.internal.ms.System.StringHelper.trim(decoded))) {
               if (!BarcodeTextDecoder.isValid(decoded)) {
                  decoded = BarcodeTextDecoder.decode(patternText, true, image);
               }

               if (decoded != null && !"".equals(com.aspose.barcode.internal.ms.System.StringHelper.trim(decoded))) {
                  if (BarcodeTextDecoder.isValid(decoded)) {
                     Rect region = locateSymbolRect(patternText, leftEdges, rightEdges, runStarts, image, direction).normalized();
                     if (region.getWidth() == 0) {
                        return null;
                     } else {
                        // The stored code text is passed through cleanText, and no checksum is
                        // split off for this type.
                        BarcodeResult result = new BarcodeResult(com.aspose.barcode.internal.ms.System.StringHelper.cleanText(decoded), 137438953472L);
                        result.getRegionPoints().addPoint(region.getLocation().copy());
                        result.getRegionPoints().addPoint(new Point(region.getRight(), region.getTop()));
                        result.getRegionPoints().addPoint(new Point(region.getRight(), region.getBottom()));
                        result.getRegionPoints().addPoint(new Point(region.getLeft(), region.getBottom()));
                        return result;
                     }
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            } else {
               return null;
            }
         }
      }
   }

   /**
    * Reads elements by their extent alone: each measured extent is marked L when below the mean
    * extent and H otherwise, and every group of five marks is looked up in PatternSymbolsB; any
    * group missing from the table rejects the whole candidate.
    */
   private static BarcodeResult decodeFramed(PointList runStarts, int patternEnd, int threshold, ImageSource image, int direction, PointList runEnds) {
      IntList moduleWidths = new IntList();
      int widthSum = 0;
      int lastIndex = 0;

      // The first two and the last two run starts are left out, as is everything from patternEnd
      // on; i steps by 2, so only runs of the first run's colour are measured.
      for(int i = 2; i < runStarts.size() - 2 && i < patternEnd; i += 2) {
         lastIndex = i;
         int moduleWidth = measureModuleWidth(runStarts.getPoint(i).copy(), image, direction, threshold);
         widthSum += moduleWidth;
         moduleWidths.addItem(Integer.valueOf(moduleWidth));
      }

      // lastIndex moves one element past the last measured one when the list is long enough, and
      // the region then ends at that element's recorded end point when runEnds has it, or at its
      // start otherwise.
      if (lastIndex + 2 < runStarts.size()) {
         lastIndex += 2;
      }

      Point endPoint = runStarts.getPoint(lastIndex).copy();
      if (lastIndex < runEnds.size()) {
         runEnds.getPoint(lastIndex).copyTo(endPoint);
      }

      // With no measured elements this is 0 / 0, NaN in float, but then no group of five exists
      // and the blank text below returns null. Example of grouping: extents 10, 20, 10, 10, 20
      // with mean 14 give "LHLLH".
      float averageWidth = widthSum * 1.0F / moduleWidths.size();
      TextBuilder decoded = new TextBuilder();
      TextBuilder group = new TextBuilder();

      // Classify every five module widths as narrow or wide and map the group to a symbol
      for(int i = 0; i <= moduleWidths.size() - 5; i += 5) {
         // Leftover extents fewer than five at the end never form a group and are ignored.
         for(int j = i; j < moduleWidths.size() && j < i + 5; ++j) {
            group.appendChar(moduleWidths.getItem(j) < averageWidth ? 'L' : 'H');
         }

         String symbol = group.toString();
         if (!PatternSymbols.PatternSymbolsB.containsPattern(symbol)) {
            return null;
         }

         decoded.appendChar(PatternSymbols.PatternSymbolsB.getSymbol(symbol));
         // The group builder is cleared after each symbol so the next five marks start fresh.
         group.setLength(0);
      }

      // A blank decoded text is rejected; the checksum split below follows the same rule as
      // decodeLinear.
      if ("".equals(com.aspose.barcode.internal.ms.System.StringHelper.trim(decoded.toString()))) {
         return null;
      }

      String text = decoded.toString();
      String codeText = text;
      String checksum = null;
      if (image.getChecksumValidation() != 2) {
         codeText = text.length() > 1 ? com.aspose.barcode.internal.ms.System.StringHelper.substring(text, 0, text.length() - 1) : text;
         checksum = text.length() > 1 ? com.aspose.barcode.internal.ms.System.CharHelper.charToString(text.charAt(text.length() - 1)) : null;
      }

      // The region comes from computeEdgeRect between the first run start and endPoint, not from F
      // letters as in locateSymbolRect.
      Rect region = computeEdgeRect(runStarts.getPoint(0).copy(), endPoint.copy(), image, direction, threshold).normalized();
      BarcodeResult result = new BarcodeResult(codeText, 274877906944L);
      result.setChecksum(checksum);
      result.getRegionPoints().addPoint(region.getLocation().copy());
      result.getRegionPoints().addPoint(new Point(region.getRight(), region.getTop()));
      result.getRegionPoints().addPoint(new Point(region.getRight(), region.getBottom()));
      result.getRegionPoints().addPoint(new Point(region.getLeft(), region.getBottom()));
      return result;
   }

   /**
    * Matches decodeFramed step for step; the two differ only in looking groups up in
    * PatternSymbolsA and in the type value given to the result.
    */
   private static BarcodeResult decodeFramedAlt(PointList runStarts, int patternEnd, int threshold, ImageSource image, int direction, PointList runEnds) {
      IntList moduleWidths = new IntList();
      int widthSum = 0;
      int lastIndex = 0;

      for(int i = 2; i < runStarts.size() - 2 && i < patternEnd; i += 2) {
         lastIndex = i;
         int moduleWidth = measureModuleWidth(runStarts.getPoint(i).copy(), image, direction, threshold);
         widthSum += moduleWidth;
         moduleWidths.addItem(Integer.valueOf(moduleWidth));
      }

      if (lastIndex + 2 < runStarts.size()) {
         lastIndex += 2;
      }

      Point endPoint = runStarts.getPoint(lastIndex).copy();
      if (lastIndex < runEnds.size()) {
         runEnds.getPoint(lastIndex).copyTo(endPoint);
      }

      float averageWidth = widthSum * 1.0F / moduleWidths.size();
      TextBuilder decoded = new TextBuilder();
      TextBuilder group = new TextBuilder();

      for(int i = 0; i <= moduleWidths.size() - 5; i += 5) {
         for(int j = i; j < moduleWidths.size() && j < i + 5; ++j) {
            group.appendChar(moduleWidths.getItem(j) < averageWidth ? 'L' : 'H');
         }

         String symbol = group.toString();
         if (!PatternSymbols.PatternSymbolsA.containsPattern(symbol)) {
            return null;
         }

         decoded.appendChar(PatternSymbols.PatternSymbolsA.getSymbol(symbol));
         group.setLength(0);
      }

      if ("".equals(com.aspose.barcode.internal.ms.System.StringHelper.trim(decoded.toString()))) {
         return null;
      }

      String text = decoded.toString();
      String codeText = text;
      String checksum = null;
      if (image.getChecksumValidation() != 2) {
         codeText = text.length() > 1 ? com.aspose.barcode.internal.ms.System.StringHelper.substring(text, 0, text.length() - 1) : text;
         checksum = text.length() > 1 ? com.aspose.barcode.internal.ms.System.CharHelper.charToString(text.charAt(text.length() - 1)) : null;
      }

      Rect region = computeEdgeRect(runStarts.getPoint(0).copy(), endPoint.copy(), image, direction, threshold).normalized();
      BarcodeResult result = new BarcodeResult(codeText, 549755813888L);
      result.setChecksum(checksum);
      result.getRegionPoints().addPoint(region.getLocation().copy());
      result.getRegionPoints().addPoint(new Point(region.getRight(), region.getTop()));
      result.getRegionPoints().addPoint(new Point(region.getRight(), region.getBottom()));
      result.getRegionPoints().addPoint(new Point(region.getLeft(), region.getBottom()));
      return result;
   }

   /**
    * Measures like decodeVariantB, but exactly 65 elements are required and the pattern goes to
    * CodabarTextDecoder, first with false and again with true when the first text fails isValid.
    */
   private static BarcodeResult decodeVariantC(PointList runStarts, int patternEnd, int threshold, ImageSource image, int direction) {
      IntList widths = new IntList();
      IntList leftWidths = new IntList();
      IntList rightWidths = new IntList();
      PointList leftEdges = new PointList();
      PointList rightEdges = new PointList();

      for(int i = 0; i < runStarts.size() && i < patternEnd; i += 2) {
         Point leftEdge = new Point();
         Point rightEdge = new Point();
         if (direction != 0 && direction != 2) {
            ModuleSampler.findEdgeAcrossColumn(runStarts.getPoint(i).copy(), -1, image, threshold).copyTo(leftEdge);
            ModuleSampler.findEdgeAcrossColumn(runStarts.getPoint(i).copy(), 1, image, threshold).copyTo(rightEdge);
         } else {
            ModuleSampler.findEdgeAcrossRow(runStarts.getPoint(i).copy(), -1, image, threshold).copyTo(leftEdge);
            ModuleSampler.findEdgeAcrossRow(runStarts.getPoint(i).copy(), 1, image, threshold).copyTo(rightEdge);
         }

         leftEdges.addPoint(leftEdge.copy());
         rightEdges.addPoint(rightEdge.copy());
         int left = (int)(ModuleSampler.distance(leftEdge.copy(), runStarts.getPoint(i).copy()) + 0.5) + 1;
         int right = (int)(ModuleSampler.distance(rightEdge.copy(), runStarts.getPoint(i).copy()) + 0.5);
         widths.addItem(Integer.valueOf(left + right));
         leftWidths.addItem(Integer.valueOf(left));
         rightWidths.addItem(Integer.valueOf(right));
      }

      if (widths.size() != 65) {
         return null;
      } else {
         Integer[] levels = estimateWidths(widths);
         if (levels == null) {
            return null;
         } else {
            TextBuilder pattern = new TextBuilder();
            int tolerance = levels[0].intValue() / 2;

            for(int i = 0; i < widths.size(); ++i) {
               if (com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[2].intValue() - widths.getItem(i)) < tolerance) {
                  pattern.append("F");
               } else if (com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[0].intValue() - widths.getItem(i)) < tolerance) {
                  pattern.append("T");
               } else {
                  pattern.append(leftWidths.getItem(i) > rightWidths.getItem(i) ? "A" : "D");
               }
            }

            if ("".equals(com.aspose.barcode.internal.ms.System.StringHelper.trim(pattern.toString()))) {
               return null;
            } else {
               String patternText = pattern.toString();
               String decoded = CodabarTextDecoder.decode(patternText, false);
               if (decoded != null && !"".equals(com.aspose.barcode.internal.ms.System.StringHelper.trim(decoded))) {
                  if (!CodabarTextDecoder.isValid(decoded)) {
                     decoded = CodabarTextDecoder.decode(patternText, true);
                  }

                  if (decoded != null && !"".equals(com.aspose.barcode.internal.ms.System.StringHelper.trim(decoded))) {
                     if (CodabarTextDecoder.isValid(decoded)) {
                        Rect region = locateSymbolRect(patternText, leftEdges, rightEdges, runStarts, image, direction).normalized();
                        if (region.getWidth() == 0) {
                           return null;
                        } else {
                           // As in decodeVariantB, the text is cleaned and no checksum is
                           // separated.
                           BarcodeResult result = new BarcodeResult(com.aspose.barcode.internal.ms.System.StringHelper.cleanText(decoded), 1099511627776L);
                           result.getRegionPoints().addPoint(region.getLocation().copy());
                           result.getRegionPoints().addPoint(new Point(region.getRight(), region.getTop()));
                           result.getRegionPoints().addPoint(new Point(region.getRight(), region.getBottom()));
                           result.getRegionPoints().addPoint(new Point(region.getLeft(), region.getBottom()));
                           return result;
                        }
                     } else {
                        return null;
                     }
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            }
         }
      }
   }

   /**
    * Derives the symbol rectangle from the pattern letters: the first F element gives the bar
    * height and the corner, and the distance from the first run start to run start 2 * length - 1
    * gives the width, so runStarts must hold at least twice as many entries as the pattern has
    * letters.
    */
   private static Rect locateSymbolRect(String pattern, PointList leftEdges, PointList rightEdges, PointList runStarts, ImageSource image, int direction) {
      int firstWide = -1;

      for(int i = 0; i < pattern.length(); ++i) {
         if (pattern.charAt(i) == 'F') {
            firstWide = i;
            break;
         }
      }

      // With no F in the pattern an empty rectangle is returned; callers reject it by its zero
      // width.
      if (firstWide == -1) {
         return new Rect(0, 0, 0, 0);
      } else {
         Point left = leftEdges.getPoint(firstWide).copy();
         Point right = rightEdges.getPoint(firstWide).copy();
         int barHeight = (int)(ModuleSampler.distance(left.copy(), right.copy()) + 0.5);
         // Each letter stands for two runs, so index pattern.length() * 2 - 1 is the start of the
         // run after the last measured element. Example: a 37-letter pattern spans run starts 0 to
         // 73.
         int symbolWidth = (int)(ModuleSampler.distance(runStarts.getPoint(0).copy(), runStarts.getPoint(pattern.length() * 2 - 1).copy()) + 0.5);
         Point corner = leftEdges.getPoint(firstWide).copy();
         // When the first element is not F and its two edges differ, the corner becomes the
         // projection of the F element's -1 edge through a PointTransform built from the first
         // element's edges.
         if (pattern.charAt(0) != 'F' && Point.notEquals(leftEdges.getPoint(0), rightEdges.getPoint(0))) {
            new PointTransform(leftEdges.getPoint(0).copy(), rightEdges.getPoint(0).copy()).project(left.copy()).copyTo(corner);
         }

         // Scans in directions 2 and 3 start at the far side of the symbol, so the corner is moved
         // back by the width for direction 2 or up by the height for direction 3 before clamping.
         if (direction == 2) {
            corner.setX(corner.getX() - symbolWidth);
         }

         if (direction == 3) {
            corner.setY(corner.getY() - barHeight);
         }

         int maxY = image.getBitmap().getPixelHeight() - 1;
         int maxX = image.getBitmap().getPixelWidth() - 1;
         // Only the corner is clamped into the image; width and height are left as measured.
         if (corner.getX() < 0) {
            corner.setX(0);
         }

         if (corner.getX() > maxX) {
            corner.setX(maxX);
         }

         if (corner.getY() < 0) {
            corner.setY(0);
         }

         if (corner.getY() > maxY) {
            corner.setY(maxY);
         }

         return new Rect(corner.getX(), corner.getY(), symbolWidth, barHeight);
      }
   }

   /**
    * Builds the region for decodeFramed and decodeFramedAlt: the extent across the scan direction
    * is measured at the segment's start for directions 0 and 1 and at its end for 2 and 3, the
    * other side is the straight start-to-end distance, and the corner is the edge found stepping
    * -1 at that point.
    */
   private static Rect computeEdgeRect(Point start, Point end, ImageSource image, int direction, int threshold) {
      Point corner = new Point();
      int height;
      int width;
      if (direction == 0) {
         ModuleSampler.findEdgeAcrossRow(start.copy(), -1, image, threshold).copyTo(corner);
         Point opposite = ModuleSampler.findEdgeAcrossRow(start.copy(), 1, image, threshold).copy();
         height = (int)(ModuleSampler.distance(corner.copy(), opposite.copy()) + 0.5);
         width = (int)(ModuleSampler.distance(start.copy(), end.copy()) + 0.5);
      } else if (direction == 2) {
         ModuleSampler.findEdgeAcrossRow(end.copy(), -1, image, threshold).copyTo(corner);
         Point opposite = ModuleSampler.findEdgeAcrossRow(end.copy(), 1, image, threshold).copy();
         height = (int)(ModuleSampler.distance(corner.copy(), opposite.copy()) + 0.5);
         width = (int)(ModuleSampler.distance(start.copy(), end.copy()) + 0.5);
      } else if (direction == 1) {
         ModuleSampler.findEdgeAcrossColumn(start.copy(), -1, image, threshold).copyTo(corner);
         Point opposite = ModuleSampler.findEdgeAcrossColumn(start.copy(), 1, image, threshold).copy();
         width = (int)(ModuleSampler.distance(corner.copy(), opposite.copy()) + 0.5);
         height = (int)(ModuleSampler.distance(start.copy(), end.copy()) + 0.5);
      } else {
         ModuleSampler.findEdgeAcrossColumn(end.copy(), -1, image, threshold).copyTo(corner);
         Point opposite = ModuleSampler.findEdgeAcrossColumn(end.copy(), 1, image, threshold).copy();
         width = (int)(ModuleSampler.distance(corner.copy(), opposite.copy()) + 0.5);
         height = (int)(ModuleSampler.distance(start.copy(), end.copy()) + 0.5);
      }

      return new Rect(corner.getX(), corner.getY(), width, height);
   }

   /**
    * Returns an element's rounded extent across the scan direction, the distance between the edges
    * found stepping -1 and +1 from the point, across the column for directions 1 and 3 and across
    * the row otherwise.
    */
   private static int measureModuleWidth(Point point, ImageSource image, int direction, int threshold) {
      if (direction != 0 && direction != 2) {
         Point before = ModuleSampler.findEdgeAcrossColumn(point.copy(), -1, image, threshold).copy();
         Point after = ModuleSampler.findEdgeAcrossColumn(point.copy(), 1, image, threshold).copy();
         return (int)(ModuleSampler.distance(before.copy(), after.copy()) + 0.5);
      }
      Point before = ModuleSampler.findEdgeAcrossRow(point.copy(), -1, image, threshold).copy();
      Point after = ModuleSampler.findEdgeAcrossRow(point.copy(), 1, image, threshold).copy();
      return (int)(ModuleSampler.distance(before.copy(), after.copy()) + 0.5);
   }

   // Groups the measured widths into clusters and returns the three width levels, or null
   private static Integer[] estimateWidths(IntList widths) {
      // counts maps each distinct width to its frequency; only its keys are used later, so
      // clusters average distinct values and are not weighted by how often each occurs.
      HashDictionary counts = new HashDictionary<>();
      int deviationSum = 0;

      // For every width the mean absolute difference to all widths is truncated and summed; the
      // truncated mean of those sums sets the clustering gap averageDeviation / 3. Example: widths
      // 10, 11, 20, 21, 30, 31 give per-width means 10, 9, 6, 6, 9, 10, averageDeviation 8, and a
      // gap of 2 after integer division.
      for(int i = 0; i < widths.size(); ++i) {
         int deviation = 0;
         if (!counts.containsKey(widths.getItem(i))) {
            counts.addEntry(widths.getItem(i), Integer.valueOf(1));
         } else {
            int count = (Integer)counts.getValue(widths.getItem(i));
            ++count;
            counts.removeKey(widths.getItem(i));
            counts.addEntry(widths.getItem(i), Integer.valueOf(count));
         }

         for(int j = 0; j < widths.size(); ++j) {
            deviation += com.aspose.barcode.internal.ms.System.MathHelper.abs(widths.getItem(i) - widths.getItem(j));
         }

         deviationSum += (int)(deviation * 1.0 / widths.size());
      }

      int averageDeviation = (int)(deviationSum * 1.0 / widths.size());
      Integer[] distinctWidths = new Integer[counts.getCount()];
      counts.getKeys().copyInto(distinctWidths, 0);
      com.aspose.barcode.internal.ms.System.ArrayHelper.sort(distinctWidths);
      IntList clusters = new IntList();
      int index = 0;

      while(index < distinctWidths.length) {
         int clusterSum = distinctWidths[index];
         int clusterSize = 1;
         ++index;

         // A sorted distinct width joins the current cluster while it is less than the previous
         // width plus the gap. In the example, 10 and 11, 20 and 21, and 30 and 31 form three
         // clusters, averaged and rounded to 11, 21 and 31.
         for(; index < distinctWidths.length && distinctWidths[index - 1].intValue() + averageDeviation / 3 > distinctWidths[index].intValue(); ++index) {
            clusterSum += distinctWidths[index].intValue();
            ++clusterSize;
         }

         clusters.addItem(Integer.valueOf((int)(clusterSum * 1.0 / clusterSize + 0.5)));
      }

      IntList selected = new IntList();
      // With more than three clusters, the gaps between adjacent sorted clusters are compared with
      // the last two entries of sortedGaps, and the clusters on both sides of each matching gap
      // are collected until at least three values are selected.
      if (clusters.size() > 3) {
         Integer[] sortedClusters = new Integer[clusters.size()];
         Integer[] gaps = new Integer[clusters.size()];
         Integer[] sortedGaps = new Integer[clusters.size()];
         clusters.copyTo(sortedClusters, 0);
         com.aspose.barcode.internal.ms.System.ArrayHelper.sort(sortedClusters);

         for(int i = 0; i < sortedClusters.length - 1; ++i) {
            gaps[i] = com.aspose.barcode.internal.ms.System.MathHelper.abs(sortedClusters[i].intValue() - sortedClusters[i + 1].intValue());
            sortedGaps[i] = gaps[i];
         }

         com.aspose.barcode.internal.ms.System.ArrayHelper.sort(sortedGaps);

         // Keep the clusters on both sides of the two largest gaps
         for(int i = 0; i < gaps.length - 1; ++i) {
            if (Objects.equals(gaps[i], sortedGaps[sortedGaps.length - 1]) || Objects.equals(gaps[i], sortedGaps[sortedGaps.length - 2])) {
               selected.addItem(sortedClusters[i]);
               selected.addItem(sortedClusters[i + 1]);
            }

            if (selected.size() >= 3) {
               break;
            }
         }

         clusters.clear();

         // Repeated values are dropped, since a cluster lying between both chosen gaps is selected
         // twice.
         for(int i = 0; i < selected.size(); ++i) {
            int value = selected.getItem(i);
            if (!clusters.containsItem(Integer.valueOf(value))) {
               clusters.addItem(Integer.valueOf(value));
            }
         }

         // If the selection did not leave three levels, four are assumed and the closest adjacent
         // pair is merged into its rounded mean. Example: levels 5, 7, 15, 25 have gaps 2, 8, 10,
         // so 5 and 7 merge into 6 and the levels become 6, 15, 25.
         if (clusters.size() != 3) {
            // Merge the two closest of four levels
            Integer[] levels = new Integer[4];
            clusters.copyAllTo(levels);
            com.aspose.barcode.internal.ms.System.ArrayHelper.sort(levels);
            Integer[] levelGaps = new Integer[3];
            levelGaps[0] = com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[0].intValue() - levels[1].intValue());
            levelGaps[1] = com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[1].intValue() - levels[2].intValue());
            levelGaps[2] = com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[2].intValue() - levels[3].intValue());
            com.aspose.barcode.internal.ms.System.ArrayHelper.sort(levelGaps);
            clusters.clear();
            // On equal gaps the lowest pair is merged, because the checks run from the bottom pair
            // upward.
            if (levelGaps[0].intValue() == com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[0].intValue() - levels[1].intValue())) {
               clusters.addItem(levels[2]);
               clusters.addItem(levels[3]);
               clusters.addItem(Integer.valueOf((int)(1.0 * (levels[1].intValue() + levels[0].intValue()) / 2.0 + 0.5)));
            } else if (levelGaps[0].intValue() == com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[1].intValue() - levels[2].intValue())) {
               clusters.addItem(levels[0]);
               clusters.addItem(levels[3]);
               clusters.addItem(Integer.valueOf((int)(1.0 * (levels[1].intValue() + levels[2].intValue()) / 2.0 + 0.5)));
            } else if (levelGaps[0].intValue() == com.aspose.barcode.internal.ms.System.MathHelper.abs(levels[2].intValue() - levels[3].intValue())) {
               clusters.addItem(levels[0]);
               clusters.addItem(levels[1]);
               clusters.addItem(Integer.valueOf((int)(1.0 * (levels[2].intValue() + levels[3].intValue()) / 2.0 + 0.5)));
            }
         }
      }

      // Any count other than three levels at this point is rejected with null.
      if (clusters.size() < 3) {
         return null;
      }

      if (clusters.size() > 3) {
         return null;
      }

      // The three levels are returned sorted, so index 0 is the narrowest and index 2 the widest,
      // which the letter classifiers rely on.
      Integer[] result = new Integer[3];
      clusters.copyAllTo(result);
      com.aspose.barcode.internal.ms.System.ArrayHelper.sort(result);
      return result;
   }

   /**
    * 32 is the minimum both for the number of runs on the segment and for the uniform prefix
    * measured by findPatternEnd.
    */
   private static boolean isTooShort(IntList runs) {
      return runs.size() < 32;
   }

   private static boolean isInvalidLength(int patternEnd) {
      return patternEnd < 32;
   }

   /**
    * Walks the odd-indexed runs from index 1 with a running mean and returns the first odd index
    * whose run strays from the mean by more than 1.25 times half the larger of the two, or else
    * the first odd index not below runs.size() - 2. Example: odd runs 3, 3, 4, 3 then 10 give mean
    * 3.25 and limit 6.25; 10 differs by 6.75, so its index is returned.
    */
   private static int findPatternEnd(IntList runs) {
      if (isTooShort(runs)) {
         return -1;
      }

      int sum = 0;
      int count = 0;
      float average = (runs.getItem(1)).intValue();
      int index;
      for(index = 1; index < runs.size() - 2; index += 2) {
         float tolerance = com.aspose.barcode.internal.ms.System.MathHelper.max((runs.getItem(index)).intValue(), average) / 2.0F;
         if (!(com.aspose.barcode.internal.ms.System.MathHelper.abs((runs.getItem(index)).intValue() - average) <= tolerance * 1.25)) {
            break;
         }

         sum += (runs.getItem(index)).intValue();
         ++count;
         average = sum * 1.0F / count;
      }

      return index;
   }

   /**
    * Returns 0 unless at least 2 * minCount - 1 runs exist from start, then counts same-colour
    * runs, stepping by two, while each neighbouring pair differs by no more than the larger of
    * half the bigger run and half the running mean; the count can exceed minCount. Example:
    * every-other runs 4, 5, 3 pass with tolerances 2.5 and 2.5, giving 3.
    */
   private static int countUniformRun(IntList runs, int start, int minCount) {
      if (start + 2 * minCount - 1 > runs.size()) {
         return 0;
      } else {
         float total = (runs.getItem(start)).intValue();
         float average = (runs.getItem(start)).intValue();
         int count = 1;

         for(int i = start; i + 2 < runs.size(); i += 2) {
            int current = runs.getItem(i);
            int next = runs.getItem(i + 2);
            float tolerance = com.aspose.barcode.internal.ms.System.MathHelper.max(com.aspose.barcode.internal.ms.System.MathHelper.max(current, next) / 2.0F, average / 2.0F);
            if (!(com.aspose.barcode.internal.ms.System.MathHelper.abs(current - next) <= tolerance)) {
               break;
            }

            ++count;
            total += (float)next;
            average = total / count;
         }

         return count;
      }
   }

   /**
    * Scores regularity as (1 - sum of |step - mean| / sum of steps) * 100, where a step is the
    * difference between positions two apart, covering one run of each colour; fewer than three
    * positions score 0.
    */
   private static float computeScore(IntList positions) {
      if (positions.size() < 3) {
         return 0.0F;
      } else {
         IntList steps = new IntList();

         for(int i = 2; i < positions.size(); i += 2) {
            steps.addItem(Integer.valueOf((positions.getItem(i)).intValue() - (positions.getItem(i - 2)).intValue()));
         }

         // With more than two steps the first and last are dropped, keeping the ends of the
         // segment out of the score.
         if (steps.size() > 2) {
            steps.removeAt(0);
            steps.removeAt(steps.size() - 1);
         }

         int total = steps.getSum();
         // A zero or negative total, as when positions decrease along the list, scores 0 and
         // avoids dividing by it.
         if (total <= 0) {
            return 0.0F;
         } else {
            float average = (float)total / steps.size();
            FloatList deviations = new FloatList();

            for(int i = 0; i < steps.size(); ++i) {
               // The square root of the square is the absolute deviation. Example: remaining steps
               // 10, 12, 8, 10 have total 40, mean 10 and deviations 0, 2, 2, 0, so the score is
               // (1 - 4 / 40) * 100 = 90.
               deviations.addItem(Float.valueOf((float)com.aspose.barcode.internal.ms.System.MathHelper.sqrt((float)com.aspose.barcode.internal.ms.System.MathHelper.pow((steps.getItem(i)).intValue() - average, 2.0))));
            }

            return (1.0F - deviations.sum() / total) * 100.0F;
         }
      }
   }
}
