/*
 * Finds the image position of every module centre of an Aztec symbol and turns those positions
 * into a bit matrix. Symbols with more than four layers are traced along the reference grid lines
 * that run every 16 modules from the centre, one quadrant at a time. Each other module then
 * becomes the crossing of lines drawn between its enclosing reference points. Symbols with four
 * layers or fewer start from a grid computed by AztecDetector, have their central rows and columns
 * refined and extended to the edges, and then have any empty points filled ring by ring from the
 * centre. Grids are PixelBitmaps holding one float point per module, where a zero point means not
 * yet found, and binarizeGrid later samples the image at those points.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core2.BitMatrix;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.scan.ResultSnapshot;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.Corners;

/**
 * Keeps no fields: every method is static and works only on its arguments and on the new grids it
 * builds.
 */
public class MatrixRecovery
{

  public static PixelBitmap sampleMatrixWithRetry(ByteBitmap image, ResultSnapshot snapshot, DecodeContext context, boolean precise)
  {
    // This method and sampleMatrix split symbols by layer count, and each returns null for the
    // other's case, so exactly one of them yields a grid.
    if (context.getLayerCount() <= 4)
    {
      return null;
    }
    // createInitialGrid may yield null, and correctModules returns null for that.
    return correctModules(image, createInitialGrid(image, snapshot, context.getMatrixSize(), precise));
  }

  public static PixelBitmap sampleMatrix(ByteBitmap image, ResultSnapshot snapshot, DecodeContext context, boolean precise)
  {
    if (context.getLayerCount() > 4)
    {
      return null;
    }
    PixelBitmap grid = new PixelBitmap(context.getMatrixSize(), context.getMatrixSize());
    // The detector's grid is only the starting point; refineGrid and repairMatrix below rework it.
    grid = AztecDetector.computeGrid(grid, image, snapshot, precise);
    boolean compact;
    if (snapshot.getSymbolType() == 0) compact = true; else compact = false;
    // Refinement runs before repair because repairMatrix fits lines through points that are
    // already filled, and refinement fills the whole central cross out to the edges.
    grid = refineGrid(image, grid, compact, precise);
    return repairMatrix(grid);
  }

  public static BitMatrix binarizeGrid(ByteBitmap image, PixelBitmap grid, int windowSize, boolean precise, Corners[] regions)
  {
    // A null here means some module's sampling window fell entirely outside the image.
    ByteBitmap averaged = averageGrid(image, grid, windowSize);
    if (averaged == null)
    {
      return null;
    }
    averaged = AztecDetector.orient(averaged, precise, regions);
    if (averaged == null)
    {
      return null;
    }
    BitMatrix matrix = new BitMatrix(grid.width, grid.height);
    for (int x = 0; x < grid.width; x++)
    {
      for (int y = 0; y < grid.height; y++)
      {
        boolean dark;
        // A value above 128 becomes light and 128 or below becomes dark; the mask strips the sign
        // so bytes read as 0 to 255.
        if ((averaged.getPixel(x, y) & 255) > 128)
        {
          dark = false;
        }
        else
        {
          dark = true;
        }
        matrix.assignBit(x, y, dark);
      }

    }

    return matrix;
  }

  public static ByteBitmap averageGrid(ByteBitmap image, PixelBitmap grid, int windowSize)
  {
    // The window side is 2 * radius + 1, so windowSize 3 gives a 3x3 window and windowSize 4 gives
    // 5x5.
    int radius = windowSize / 2;
    ByteBitmap result = new ByteBitmap(grid.width, grid.height);
    for (int gridX = 0; gridX < grid.width; gridX++)
    {
      for (int gridY = 0; gridY < grid.height; gridY++)
      {
        PointInt center = GeometryUtil.toIntPoint(grid.getPixel(gridX, gridY));
        int sum = 0;
        int count = 0;
        // mean brightness of the window around the module center
        for (int x = center.getX() - radius; x <= center.getX() + radius; x++)
        {
          for (int y = center.getY() - radius; y <= center.getY() + radius; y++)
          {
            // Pixels outside the image are skipped, so windows at the border average fewer pixels.
            if (x >= 0 && y >= 0 && x < image.width && y < image.height)
            {
              count++;
              sum += image.getPixel(x, y) & 255;
            }
          }

        }

        // If a module's whole window lies off the image, the whole result is discarded rather than
        // left with a gap.
        if (count == 0)
        {
          return null;
        }
        result.setPixel(gridX, gridY, (byte)(sum / count));
      }

    }

    // The per-module means are thresholded here, so the bitmap returned holds the output of
    // Binarizer.defaultAdaptiveBinarize rather than raw means.
    return Binarizer.defaultAdaptiveBinarize(result);
  }

  public static PixelBitmap correctModules(ByteBitmap image, PixelBitmap grid)
  {
    if (grid == null)
    {
      return null;
    }
    // Reference lines sit at indices congruent to center modulo 16. For width 151, center is 75
    // and the reference rows and columns are 11, 27, 43, 59, 75, 91, 107, 123 and 139.
    int center = grid.width / 2;
    PixelBitmap result = new PixelBitmap(grid);
    for (int x = 0; x < grid.width; x++)
    {
      for (int y = 0; y < grid.height; y++)
      {
        // points on the reference grid lines are kept as found
        if (center % 16 == x % 16 || center % 16 == y % 16)
        {
          continue;
        }
        // Both lines are read from the input grid, whose reference points stay unchanged in
        // result, so the order in which points are filled does not matter.
        Line rowLine = rowNeighbors(grid, x, y, center);
        Line columnLine = columnNeighbors(grid, x, y, center);
        DualPoint crossing = GeometryUtil.intersect(rowLine, columnLine);
        if (crossing == null)
        {
          return null;
        }
        result.copyPixel(x, y, crossing.getPrecisePoint().copy());
        // This checks the crossing just stored in the result; one point outside the image
        // discards the whole grid.
        if (BitMatrixUtils.isInside(image, GeometryUtil.toIntPoint(result.getPixel(x, y))))
        {
          continue;
        }
        return null;
      }

    }

    return result;
  }

  public static PixelBitmap refineGrid(ByteBitmap image, PixelBitmap grid, boolean compact, boolean precise)
  {
    if (grid == null)
    {
      return null;
    }
    PixelBitmap result = new PixelBitmap(grid);
    // Only the central 9 (compact) or 13 rows and columns are trusted; the rest of each line is
    // grown outward by extension points on each side. For compact width 15, first is 3, last is 11
    // and extension is 3, so 9 points grow to 15.
    int coreSize = compact ? 9 : 13;
    int extension = (grid.width - coreSize) / 2;
    int first = result.width / 2 - coreSize / 2;
    int last = result.width / 2 + coreSize / 2;
    for (int x = first; x <= last; x++)
    {
      ObjectList<PointFloat> points = new ObjectList<PointFloat>();
      for (int y = first; y <= last; y++)
      {
        points.addItem(result.getPixel(x, y).copy());
      }

      // refinePoints keeps the original order with extension new points before and after, so list
      // index y maps straight to grid row y. This relies on the count reaching the width, which
      // holds when width and coreSize are both odd.
      refinePoints(image, points, extension, precise);
      for (int y = 0; y < points.size(); y++)
      {
        result.copyPixel(x, y, points.getItem(y).copy());
      }

    }

    // This second pass reads the points the column pass just rewrote, so the rows are refined from
    // the column-refined core.
    for (int y = first; y <= last; y++)
    {
      ObjectList<PointFloat> points = new ObjectList<PointFloat>();
      for (int x = first; x <= last; x++)
      {
        points.addItem(result.getPixel(x, y).copy());
      }

      refinePoints(image, points, extension, precise);
      for (int x = 0; x < points.size(); x++)
      {
        result.copyPixel(x, y, points.getItem(x).copy());
      }

    }

    return result;
  }

  public static void extendPoints(ByteBitmap image, ObjectList<PointFloat> points, PointFloat direction, int targetCount, boolean precise)
  {
    // Each new point comes from a line refitted over every point so far, including those just
    // added.
    for (int count = points.size(); count < targetCount; count++)
    {
      Line line = GeometryUtil.bestLine(points);
      int lastIndex = count - 1;
      // average spacing between the points found so far
      double step = GeometryUtil.distance(points.getItem(lastIndex), points.getItem(0)) / lastIndex;
      points.addItem(AztecDetector.refinePoint(image, GeometryUtil.movePoint(line.getAngle(), step, points.getItem(lastIndex), direction, true), line.getAngle(), GeometryUtil.normalAngle(line.getAngle()), step, step, false, precise).copy());
    }

  }

  public static void refinePoints(ByteBitmap image, ObjectList<PointFloat> points, int extension, boolean precise)
  {
    boolean reversed = false;
    // A 10000-long segment along the fitted line gives two far endpoints that serve as the two
    // growth directions.
    LineSegment segment = GeometryUtil.createSegment(10000.0D, GeometryUtil.bestLine(points), points.getItem(points.size() / 2));
    // After this check the list's last point is the one nearest segment.start, so the first
    // extension grows toward that end.
    if (GeometryUtil.distance(segment.start, points.getItem(points.size() - 1)) > GeometryUtil.distance(segment.end, points.getItem(points.size() - 1)))
    {
      reversed = true;
      points.reverse();
    }
    // The list grows at its end toward start, is reversed, then grows toward end. For points
    // a0..a8 with a8 nearest start and extension 3, this gives e3..e1 a0..a8 s1..s3 after the
    // final reverse. When the list was reversed above, the result is s3..s1 a0..a8 e1..e3. In both
    // cases the original points keep their order and their indices are shifted by extension.
    extendPoints(image, points, segment.start.copy(), points.size() + extension, precise);
    points.reverse();
    extendPoints(image, points, segment.end.copy(), points.size() + extension, precise);
    if (!reversed)
    {
      points.reverse();
    }
  }

  public static PixelBitmap repairMatrix(PixelBitmap grid)
  {
    if (grid == null)
    {
      return null;
    }
    // center and middle hold the same value, so each ring is the square border with corners at
    // center plus or minus ring.
    int center = grid.height / 2;
    int middle = center;
    PixelBitmap result = new PixelBitmap(grid);
    // fill missing points ring by ring, moving out from the center
    for (int ring = 1; ring <= grid.height / 2; ring++)
    {
      int low = middle - ring;
      int high = middle + ring;
      int from = center - ring;
      int to = center + ring;
      // The four passes fill the top row, the bottom row, the left column and the right column of
      // the ring. A point that is still zero after its crossing is computed ends the repair with
      // null.
      for (int index = from; index <= to; index++)
      {
        if (!result.getPixel(index, low).isZero())
        {
          continue;
        }
        result.copyPixel(index, low, findIntersection(result, index, low));
        if (result.getPixel(index, low).isZero())
        {
          return null;
        }
      }

      for (int index = from; index <= to; index++)
      {
        if (!result.getPixel(index, high).isZero())
        {
          continue;
        }
        result.copyPixel(index, high, findIntersection(result, index, high));
        if (result.getPixel(index, high).isZero())
        {
          return null;
        }
      }

      for (int index = from; index <= to; index++)
      {
        if (!result.getPixel(low, index).isZero())
        {
          continue;
        }
        result.copyPixel(low, index, findIntersection(result, low, index));
        if (result.getPixel(low, index).isZero())
        {
          return null;
        }
      }

      for (int index = low; index <= high; index++)
      {
        if (!result.getPixel(high, index).isZero())
        {
          continue;
        }
        result.copyPixel(high, index, findIntersection(result, high, index));
        if (result.getPixel(high, index).isZero())
        {
          return null;
        }
      }

    }

    return result;
  }

  /**
   * Fits one line through every filled point in the given row and one through every filled point
   * in the given column, and returns their crossing. PointFloat.EMPTY is returned when either fit
   * gives null or the lines do not cross.
   */
  public static PointFloat findIntersection(PixelBitmap grid, int column, int row)
  {
    ObjectList<PointFloat> rowPoints = new ObjectList<PointFloat>();
    for (int x = 0; x < grid.width; x++)
    {
      if (!grid.getPixel(x, row).isZero())
      {
        rowPoints.addItem(grid.getPixel(x, row));
      }
    }

    Line rowLine = GeometryUtil.bestLine(rowPoints);
    ObjectList<PointFloat> columnPoints = new ObjectList<PointFloat>();
    // The column scan is bounded by grid.width, so a square grid is assumed.
    for (int y = 0; y < grid.width; y++)
    {
      if (!grid.getPixel(column, y).isZero())
      {
        columnPoints.addItem(grid.getPixel(column, y).copy());
      }
    }

    Line columnLine = GeometryUtil.bestLine(columnPoints);
    if (columnLine != null && rowLine != null)
    {
      DualPoint crossing = GeometryUtil.intersect(rowLine, columnLine);
      if (crossing == null)
      {
        return PointFloat.EMPTY;
      }
      return crossing.getPrecisePoint();
    }
    else
    {
      return PointFloat.EMPTY;
    }
  }

  /**
   * Picks the two reference rows around row, 16 apart, and returns the line between this column's
   * points on them. With center 75 and height 151, row 80 gives rows 75 and 91, and row 5 steps to
   * -5 and is moved to 11 and 27. Row 145 gives start 139, whose end 155 is past the edge, so rows
   * 123 and 139 are used. Rows outside the outer reference lines therefore use the nearest pair
   * and are extrapolated.
   */
  public static Line columnNeighbors(PixelBitmap grid, int column, int row, int center)
  {
    int start = center;
    // find the reference grid lines enclosing the row
    if (row < start)
    {
      for (; start > row; start = start - 16)
      {
      }
    }
    else
    {
      for (; start < row; start = start + 16)
      {
      }
      start = start - 16;
    }
    int end = start + 16;
    // The pair is shifted one step back when its far end is off the grid.
    if (end >= grid.height)
    {
      int previous = start - 16;
      end = start;
      start = previous;
    }
    else
    {
      // When start is negative it moves up by 32 to the row beyond end. The two values are then
      // swapped so that the nearest pair is used.
      if (start < 0)
      {
        start = start + 32;
        int next = end;
        end = start;
        start = next;
      }
    }
    return new Line(grid.getPixel(column, start), grid.getPixel(column, end));

  }

  /**
   * Same search as columnNeighbors but across columns, returning the line through this row's
   * points at the two reference columns.
   */
  public static Line rowNeighbors(PixelBitmap grid, int column, int row, int center)
  {
    int start = center;
    // find the reference grid lines enclosing the column
    if (column < start)
    {
      for (; start > column; start = start - 16)
      {
      }
    }
    else
    {
      for (; start < column; start = start + 16)
      {
      }
      start = start - 16;
    }
    int end = start + 16;
    if (end >= grid.width)
    {
      int previous = start - 16;
      end = start;
      start = previous;
    }
    else
    {
      if (start < 0)
      {
        start = start + 32;
        int next = end;
        end = start;
        start = next;
      }
    }
    return new Line(grid.getPixel(start, row), grid.getPixel(end, row));

  }

  public static PixelBitmap createInitialGrid(ByteBitmap image, ResultSnapshot snapshot, int size, boolean precise)
  {
    PixelBitmap grid = new PixelBitmap(size, size);
    int center = size / 2;
    // The centre module is seeded from the snapshot position, and every traced point grows out
    // from it.
    grid.copyPixel(center, center, PointInt.toFloatPoint(snapshot.getPosition()));
    // Far points on the snapshot's two axis lines give each walk a direction to aim at.
    PointFloat horizontalTarget = GeometryUtil.createSegment(10000.0D, snapshot.getCenterX(), PointInt.toFloatPoint(snapshot.getPosition())).start;
    PointFloat verticalTarget = GeometryUtil.createSegment(10000.0D, snapshot.getCenterY(), PointInt.toFloatPoint(snapshot.getPosition())).start;
    // trace each of the four quadrants around the center
    grid = propagateGrid(image, grid, horizontalTarget, verticalTarget, snapshot, 1, 1, precise);
    grid = propagateGrid(image, grid, horizontalTarget, verticalTarget, snapshot, 1, -1, precise);
    grid = propagateGrid(image, grid, horizontalTarget, verticalTarget, snapshot, -1, -1, precise);
    grid = propagateGrid(image, grid, horizontalTarget, verticalTarget, snapshot, -1, 1, precise);
    return grid;
  }

  public static PixelBitmap propagateGrid(ByteBitmap image, PixelBitmap grid, PointFloat horizontalTarget, PointFloat verticalTarget, ResultSnapshot snapshot, int directionX, int directionY, boolean precise)
  {
    if (grid == null)
    {
      return null;
    }
    int size = grid.width;
    // number of 16-module blocks between the center and the edge
    int blocks = (size + 1) / 32;
    if ((size + 1) % 32 != 0)
    {
      blocks++;
    }
    int center = size / 2;
    PixelBitmap result = new PixelBitmap(grid);
    // The targets are mirrored through the symbol centre so that walks head into this quadrant.
    // The vertical target is used as given for directionY -1 and mirrored for +1.
    if (directionX < 0)
    {
      horizontalTarget = reflectPoint(horizontalTarget, PointInt.toFloatPoint(snapshot.getPosition()));
    }
    if (directionY > 0)
    {
      verticalTarget = reflectPoint(verticalTarget, PointInt.toFloatPoint(snapshot.getPosition()));
    }
    // Rows of blocks are done in order, and left to right within a row, so the left and upper
    // neighbour blocks are traced before each block. Their walks have also set this block's start
    // point.
    for (int blockY = 1; blockY <= blocks; blockY++)
    {
      for (int blockX = 1; blockX <= blocks; blockX++)
      {
        int offsetX = (blockX - 1) * 16;
        int column = offsetX * directionX + center;
        int offsetY = (blockY - 1) * 16;
        int row = offsetY * directionY + center;
        PointFloat start = result.getPixel(column, row).copy();
        double horizontalAngle = 0.0D;
        // The walk angle is taken from the line already traced by the previous block on the same
        // axis, then from the neighbour block on the other side. Only the first block falls back
        // to the snapshot's axis.
        if (blockX != 1)
        {
          horizontalAngle = sampleAverage(result, offsetX, offsetY, -16, 0, directionX, directionY, center, true);
        }
        else if (blockY != 1)
        {
          horizontalAngle = sampleAverage(result, offsetX, offsetY, 0, -16, directionX, directionY, center, true);
        }
        else {
          horizontalAngle = (new Line(PointInt.toFloatPoint(snapshot.getPosition()), horizontalTarget)).getAngle();
        }
        double verticalAngle = 0.0D;
        if (blockY != 1)
        {
          verticalAngle = sampleAverage(result, offsetX, offsetY, 0, -16, directionX, directionY, center, false);
        }
        else if (blockX != 1)
        {
          verticalAngle = sampleAverage(result, offsetX, offsetY, -16, 0, directionX, directionY, center, false);
        }
        else {
          verticalAngle = (new Line(PointInt.toFloatPoint(snapshot.getPosition()), verticalTarget)).getAngle();
        }
        // Walks stop at the symbol edge: with center 75 and offsetX 64, only min(16, 11) = 11
        // points remain.
        int horizontalCount = MathUtil.min(16, center - offsetX);
        ObjectList<PointFloat> horizontalPoints = AztecDetector.walkEdge(image, start, GeometryUtil.movePoint(horizontalAngle, 10000.0D, start, horizontalTarget, true), horizontalAngle, verticalAngle, snapshot.getModuleSize(), snapshot.getConfidence(), horizontalCount, precise);
        if (horizontalPoints == null)
        {
          return null;
        }
        for (int index = 0; index < horizontalPoints.size(); index++)
        {
          int targetColumn = (offsetX + index + 1) * directionX + center;
          // A point already set by another quadrant's walk is averaged with the new one instead of
          // being overwritten.
          if (result.getPixel(targetColumn, row).isZero())
          {
            result.copyPixel(targetColumn, row, horizontalPoints.getItem(index).copy());
          }
          else
          {
            result.copyPixel(targetColumn, row, GeometryUtil.average(horizontalPoints.getItem(index), result.getPixel(targetColumn, row)));
          }
        }

        int verticalCount = MathUtil.min(16, center - offsetY);
        ObjectList<PointFloat> verticalPoints = AztecDetector.walkEdge(image, start, GeometryUtil.movePoint(verticalAngle, 10000.0D, start, verticalTarget, true), verticalAngle, horizontalAngle, snapshot.getConfidence(), snapshot.getModuleSize(), verticalCount, precise);
        if (verticalPoints == null)
        {
          return null;
        }
        for (int index = 0; index < verticalPoints.size(); index++)
        {
          int targetRow = (offsetY + index + 1) * directionY + center;
          if (result.getPixel(column, targetRow).isZero())
          {
            result.copyPixel(column, targetRow, verticalPoints.getItem(index).copy());
          }
          else
          {
            result.copyPixel(column, targetRow, GeometryUtil.average(verticalPoints.getItem(index), result.getPixel(column, targetRow)));
          }
        }

      }

    }

    return result;
  }

  // mirrors the point through the center
  public static PointFloat reflectPoint(PointFloat point, PointFloat center)
  {
    // Each coordinate becomes 2c - p: centre (10, 20) and point (13, 25) give (7, 15).
    PointFloat reflected = new PointFloat();
    reflected.setX(center.getX() * 2.0F - point.getX());
    reflected.setY(center.getY() * 2.0F - point.getY());
    return reflected;
  }

  /**
   * Despite the name, this returns the angle of the line fitted through 16 traced points. The
   * points lie along a row or column of a neighbouring block, so the walk can follow the local
   * slant of the grid.
   */
  public static double sampleAverage(PixelBitmap grid, int offsetX, int offsetY, int shiftX, int shiftY, int directionX, int directionY, int center, boolean horizontal)
  {
    ObjectList<PointFloat> points = new ObjectList<PointFloat>();
    int startX = offsetX + shiftX;
    int startY = offsetY + shiftY;
    if (horizontal)
    {
      for (int index = 0; index < 16; index++)
      {
        points.addItem(grid.getPixel((startX + index) * directionX + center, startY * directionY + center).copy());
      }

    }
    else
    {
      for (int index = 0; index < 16; index++)
      {
        points.addItem(grid.getPixel(startX * directionX + center, (startY + index) * directionY + center).copy());
      }

    }
    return (GeometryUtil.bestLine(points).getAngle());
  }
}
