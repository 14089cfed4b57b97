/*
 * Builds lists of straight scan-line segments that cover a rectangle of a bitmap, either along one
 * of four fixed directions or at an arbitrary angle. Every builder first passes the rectangle
 * through BitmapUtils.clampRect and then works only with integer endpoints; the bitmap itself is
 * used only for that call. buildScanLines chooses a fixed direction from a candidate's
 * orientation. rotatedScanLines splits the rectangle into three quads, has quadEdgeLines join
 * matching Bresenham points on two edges of each, and then drops repeated neighbouring segments.
 * All methods are static and share no state.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cluster.Candidate;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class ScanLineBuilder {
   /**
    * Orientation 1 gives vertical lines, 2 anti-diagonal and 3 diagonal; any other value falls to
    * the default horizontal case. The candidate's weight is passed as the pixel spacing between
    * neighbouring lines.
    */
   public static List<LineSegment2> buildScanLines(ByteBitmap bmp, Candidate c) {
      List scanLines;
      switch(c.orientation) {
      default:
         scanLines = horizontalScanLines(bmp, c.bounds, c.weight);
         break;
      case 1:
         scanLines = verticalScanLines(bmp, c.bounds, c.weight);
         break;
      case 2:
         scanLines = antiDiagonalScanLines(bmp, c.bounds, c.weight);
         break;
      case 3:
         scanLines = diagonalScanLines(bmp, c.bounds, c.weight);
      }

      return scanLines;
   }

   /**
    * Emits one segment per sampled row, running from the left column to getRight() - 1 so both
    * ends lie inside the rectangle. For a height of 10 and a step of 3, rows at offsets 0, 3, 6
    * and 9 give four segments.
    */
   public static List<LineSegment2> horizontalScanLines(ByteBitmap bmp, IntRect rect, int step) {
      List result = new ArrayList();
      IntRect IntRect = BitmapUtils.clampRect(bmp, rect);

      for(int y = 0; y < IntRect.getHeight(); y += step) {
         PointInt start = new PointInt(IntRect.getX(), y + IntRect.getY());
         PointInt end = new PointInt(IntRect.getRight() - 1, y + IntRect.getY());
         result.add(new LineSegment2(start, end));
      }

      return result;
   }

   /**
    * Column counterpart of horizontalScanLines: one segment per sampled column, from the top row
    * to getBottom() - 1.
    */
   public static List<LineSegment2> verticalScanLines(ByteBitmap bmp, IntRect rect, int step) {
      List result = new ArrayList();
      IntRect IntRect = BitmapUtils.clampRect(bmp, rect);

      for(int x = 0; x < IntRect.getWidth(); x += step) {
         PointInt start = new PointInt(IntRect.getX() + x, IntRect.getY());
         PointInt end = new PointInt(IntRect.getX() + x, IntRect.getBottom() - 1);
         result.add(new LineSegment2(start, end));
      }

      return result;
   }

   /**
    * Lines run down and to the right with equal x and y steps, so each stops at whichever of the
    * right or bottom edge comes first. For width 8, height 5 and step 2 the top loop gives lengths
    * 4, 4, 3 and 1 (the last dropped), and the left loop gives rows 1 and 3 with lengths 3 and 1.
    */
   public static List<LineSegment2> diagonalScanLines(ByteBitmap bmp, IntRect rect, int step) {
      List result = new ArrayList();
      IntRect IntRect = BitmapUtils.clampRect(bmp, rect);

      // Lines starting on the top edge
      for(int i = 0; i < IntRect.getWidth(); i += step) {
         PointInt start = new PointInt(IntRect.getX() + i, IntRect.getY());
         int maxLen = MathUtil.min(IntRect.getWidth() - 1 - i, IntRect.getHeight() - 1);
         // Segments shorter than 3 pixels, found near the corners, are left out.
         if (maxLen >= 3) {
            PointInt end = new PointInt(start.getX() + maxLen, start.getY() + maxLen);
            result.add(new LineSegment2(start, end));
         }
      }

      // Lines starting on the left edge
      for(int row = 1; row < IntRect.getHeight(); row += step) {
         // The loop starts at row 1 because the line from the top-left corner is already produced
         // by the first loop with i = 0.
         PointInt start = new PointInt(IntRect.getX(), IntRect.getY() + row);
         int maxLen = MathUtil.min(IntRect.getWidth() - 1, IntRect.getHeight() - 1 - row);
         if (maxLen >= 3) {
            PointInt end = new PointInt(start.getX() + maxLen, start.getY() + maxLen);
            result.add(new LineSegment2(start, end));
         }
      }

      return result;
   }

   /**
    * Lines run up and to the right, starting either on the bottom row or on the left column, and
    * stop at the top or right edge.
    */
   public static List<LineSegment2> antiDiagonalScanLines(ByteBitmap bmp, IntRect rect, int step) {
      List result = new ArrayList();
      IntRect IntRect = BitmapUtils.clampRect(bmp, rect);

      // Lines starting on the bottom edge
      for(int i = 0; i < IntRect.getWidth(); i += step) {
         PointInt start = new PointInt(IntRect.getX() + i, IntRect.getBottom() - 1);
         int maxLen = MathUtil.min(IntRect.getWidth() - 1 - i, IntRect.getHeight() - 1);
         if (maxLen >= 3) {
            PointInt end = new PointInt(start.getX() + maxLen, start.getY() - maxLen);
            result.add(new LineSegment2(start, end));
         }
      }

      // Lines starting on the left edge
      for(int row = 0; row < IntRect.getHeight() - 1; row += step) {
         PointInt start = new PointInt(IntRect.getX(), IntRect.getY() + row);
         // A line starting at a given row can rise by at most that many pixels before it reaches
         // the top, so row 0 gives length 0 and is skipped. The loop ends before the bottom row,
         // whose line comes from the first loop with i = 0.
         int maxLen = MathUtil.min(IntRect.getWidth() - 1, row);
         if (maxLen >= 3) {
            PointInt end = new PointInt(start.getX() + maxLen, start.getY() - maxLen);
            result.add(new LineSegment2(start, end));
         }
      }

      return result;
   }

   /**
    * Angle is in radians and density is the spacing handed to quadEdgeLines as its step, not a
    * count of lines.
    */
   public static List<LineSegment2> rotatedScanLines(ByteBitmap bmp, IntRect rect, double angle, int density) {
      ObjectList rotatedLines = new ObjectList();
      IntRect cropRect = BitmapUtils.clampRect(bmp, rect);
      if (cropRect.getHeight() != 0 && cropRect.getWidth() != 0) {
         // Angles below zero or at or above this bound return an empty list.
         if (angle < 0.0D || angle >= 3.141582653589793D) {
            return rotatedLines;
         } else {
            Corners top;
            Corners middle;
            Corners bottom;
            // An angle of exactly zero, or within 1e-5 of a right angle, is handed to the
            // axis-aligned builders; they get the unclamped rect but clamp it themselves.
            if (angle == 0.0D) {
               return horizontalScanLines(bmp, rect, density);
            } else if (MathUtil.abs(angle - 1.5707963267948966D) < 1.0E-5D) {
               return verticalScanLines(bmp, rect, density);
            } else {
               // The rectangle is split into three regions; each one is filled with lines between two of its edges
               if (MathUtil.abs(MathUtil.tan(angle)) <= (double)cropRect.getHeight() / (double)cropRect.getWidth()) {
                  // Shallow case: shift is the vertical rise across the full width, rounded. With
                  // width 100, height 50 and tan 0.25, shift = 25, which fits within the height,
                  // so the middle region is a band whose left and right sides are offset by 25
                  // rows.
                  int shift = (int)(MathUtil.abs(MathUtil.tan(angle)) * (double)cropRect.getWidth() + 0.5D);
                  top = new Corners(new PointInt(cropRect.getRight() - 1, cropRect.getY()), new PointInt(cropRect.getRight() - 1, cropRect.getY()), new PointInt(cropRect.getRight() - 1, cropRect.getY() + shift), new PointInt(cropRect.getX(), cropRect.getY()));
                  middle = new Corners(new PointInt(cropRect.getX(), cropRect.getY()), new PointInt(cropRect.getRight() - 1, cropRect.getY() + shift), new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1), new PointInt(cropRect.getX(), cropRect.getBottom() - 1 - shift));
                  bottom = new Corners(new PointInt(cropRect.getX(), cropRect.getBottom() - 1 - shift), new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1), new PointInt(cropRect.getX(), cropRect.getBottom() - 1), new PointInt(cropRect.getX(), cropRect.getBottom() - 1));
                  // A negative tangent mirrors the three regions left to right by swapping getX()
                  // and getRight() - 1 in every corner.
                  if (MathUtil.tan(angle) < 0.0D) {
                     top = new Corners(new PointInt(cropRect.getX(), cropRect.getY()), new PointInt(cropRect.getX(), cropRect.getY()), new PointInt(cropRect.getX(), cropRect.getY() + shift), new PointInt(cropRect.getRight() - 1, cropRect.getY()));
                     middle = new Corners(new PointInt(cropRect.getRight() - 1, cropRect.getY()), new PointInt(cropRect.getX(), cropRect.getY() + shift), new PointInt(cropRect.getX(), cropRect.getBottom() - 1), new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1 - shift));
                     bottom = new Corners(new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1 - shift), new PointInt(cropRect.getX(), cropRect.getBottom() - 1), new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1), new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1));
                  }
               } else {
                  // Steep case: shift is the horizontal run across the full height, rounded. With
                  // height 100, width 40 and |tan| 5, shift = 20, so the middle region's top and
                  // bottom sides are offset by 20 columns.
                  int shift = (int)((double)cropRect.getHeight() / MathUtil.abs(MathUtil.tan(angle)) + 0.5D);
                  top = new Corners(new PointInt(cropRect.getRight() - 1, cropRect.getY()), new PointInt(cropRect.getRight() - 1, cropRect.getY()), new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1), new PointInt(cropRect.getRight() - 1 - shift, cropRect.getY()));
                  middle = new Corners(new PointInt(cropRect.getRight() - 1 - shift, cropRect.getY()), new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1), new PointInt(cropRect.getX() + shift, cropRect.getBottom() - 1), new PointInt(cropRect.getX(), cropRect.getY()));
                  bottom = new Corners(new PointInt(cropRect.getX(), cropRect.getY()), new PointInt(cropRect.getX() + shift, cropRect.getBottom() - 1), new PointInt(cropRect.getX(), cropRect.getBottom() - 1), new PointInt(cropRect.getX(), cropRect.getBottom() - 1));
                  if (MathUtil.tan(angle) < 0.0D) {
                     top = new Corners(new PointInt(cropRect.getX(), cropRect.getY()), new PointInt(cropRect.getX(), cropRect.getY()), new PointInt(cropRect.getX(), cropRect.getBottom() - 1), new PointInt(cropRect.getX() + shift, cropRect.getY()));
                     middle = new Corners(new PointInt(cropRect.getX() + shift, cropRect.getY()), new PointInt(cropRect.getX(), cropRect.getBottom() - 1), new PointInt(cropRect.getRight() - 1 - shift, cropRect.getBottom() - 1), new PointInt(cropRect.getRight() - 1, cropRect.getY()));
                     bottom = new Corners(new PointInt(cropRect.getRight() - 1, cropRect.getY()), new PointInt(cropRect.getRight() - 1 - shift, cropRect.getBottom() - 1), new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1), new PointInt(cropRect.getRight() - 1, cropRect.getBottom() - 1));
                  }
               }

               // The regions are added in top, middle, bottom order so that a segment shared by
               // two touching regions ends up next to its copy, which the loop below relies on.
               rotatedLines.addRange(quadEdgeLines(top, density));
               rotatedLines.addRange(quadEdgeLines(middle, density));
               rotatedLines.addRange(quadEdgeLines(bottom, density));
               ObjectList result = new ObjectList();

               // Skip a segment equal to the one that follows it (shared borders of adjacent regions)
               int i;
               // Only each segment and its immediate successor are compared; a segment is dropped
               // when both endpoints match the next one, so duplicates further apart are kept.
               for(i = 0; i < rotatedLines.size() - 1; ++i) {
                  int j = i + 1;
                  if (!PointInt.equal(((LineSegment2)rotatedLines.get(i)).from, ((LineSegment2)rotatedLines.get(j)).from) || !PointInt.equal(((LineSegment2)rotatedLines.get(i)).to, ((LineSegment2)rotatedLines.get(j)).to)) {
                     result.add((LineSegment2)rotatedLines.get(i));
                  }
               }

               // The last segment has no successor to compare with, so it is always appended.
               result.add((LineSegment2)rotatedLines.get(rotatedLines.size() - 1));
               return result;
            }
         }
      } else {
         // A rectangle with zero width or height gets a single segment from its corner to
         // getRight(), getBottom().
         rotatedLines.add(new LineSegment2(cropRect.getX(), cropRect.getY(), cropRect.getRight(), cropRect.getBottom()));
         return rotatedLines;
      }
   }

   /**
    * Returns a new quad whose slots are filled by rotating the four corners of q, leaving q
    * untouched.
    */
   public static Corners flipQuad(Corners q) {
      return new Corners(q.bottomRight, q.bottomLeft, q.topLeft, q.topRight);
   }

   /**
    * Builds a new list in the same order, with each segment's from and to swapped; the input list
    * is not changed.
    */
   public static List<LineSegment2> reverseSegments(List<LineSegment2> s) {
      List newS = new ArrayList(s.size());

      for(int i = 0; i < s.size(); ++i) {
         newS.add(new LineSegment2((s.get(i)).to, (s.get(i)).from));
      }

      return newS;
   }

   // Joins points sampled along edge a-d with proportionally matching points along edge b-c
   public static List<LineSegment2> quadEdgeLines(Corners c, int step) {
      List colLines = new ArrayList();
      // Both side edges are turned into pixel paths: topLeft to bottomLeft and topRight to
      // bottomRight.
      List rowLines = LineSampler.bresenhamPath(c.topLeft, c.bottomLeft);
      List rowLinesRight = LineSampler.bresenhamPath(c.topRight, c.bottomRight);
      int i;
      double ratio;
      // The loop walks the longer path (the left one when the lengths are equal), stepping by
      // step, and maps each index onto the shorter path with the length ratio; the clamp keeps the
      // mapped index in range.
      if (rowLinesRight.size() <= rowLines.size()) {
         ratio = (double)rowLinesRight.size() / (double)rowLines.size();

         for(i = 0; i < rowLines.size() - 1; i += step) {
            // With 11 left points, 6 right points and step 3, the ratio is 6/11, so i = 0, 3, 6
            // and 9 pair with j = 0, 2, 3 and 5.
            int j = (int)((double)i * ratio + 0.5D);
            if (rowLinesRight.size() <= j) {
               j = rowLinesRight.size() - 1;
            }

            colLines.add(new LineSegment2((PointInt)rowLines.get(i), (PointInt)rowLinesRight.get(j)));
         }
      } else {
         ratio = (double)rowLines.size() / (double)rowLinesRight.size();

         for(i = 0; i < rowLinesRight.size() - 1; i += step) {
            int j = (int)((double)i * ratio + 0.5D);
            if (rowLines.size() <= j) {
               j = rowLines.size() - 1;
            }

            colLines.add(new LineSegment2((PointInt)rowLines.get(j), (PointInt)rowLinesRight.get(i)));
         }
      }

      // The loops stop before the last index, so the two path ends are joined here. The join is
      // made only when both paths have more than one point, which means a degenerate quad whose
      // side edges are single points yields no lines.
      if (1 < rowLines.size() && 1 < rowLinesRight.size()) {
         colLines.add(new LineSegment2((PointInt)rowLines.get(rowLines.size() - 1), (PointInt)rowLinesRight.get(rowLinesRight.size() - 1)));
      }

      return colLines;
   }
}
