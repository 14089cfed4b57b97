/*
 * Builds the convex hull of integer points with a Graham scan and answers questions about it: its
 * area, its axis-aligned bounding box, where a line crosses it, and whether a point lies inside.
 * The list constructor runs buildConvexHull and then computeArea; the other methods read vertices
 * in the scan's angular order. computeThreshold ties these together: it lays two families of lines
 * across the bounding box, clips them to the hull through convertLines and intersectLine, passes
 * them to LineScanner.accumulateHistogram to fill one 256-bin histogram, and returns its Otsu
 * threshold.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections4.TypedList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ConvexHull
{
   /**
    * Hull corners in scan order, starting at the pivot with the smallest x (ties broken by
    * smallest y).
    */
   public List<PointInt> vertices;
   public double area;


   /**
    * A list of fewer than three points throws ArgumentException before any hull is built.
    */
   public ConvexHull(List<PointInt> list)
   {
      if (list.size() >= 3)
      {
         buildConvexHull(list);
         computeArea();
      }
      else
      {
         throw new ArgumentException("Array must contain at least three points.");
      }
   }


   /**
    * Rebuilds the hull from the other hull's vertices; computeArea is not called here, so area
    * keeps its default of 0.0.
    */
   public ConvexHull(ConvexHull convexHull)
   {
      buildConvexHull(convexHull.getVertices());
   }


   public List<PointInt> getVertices()
   {
      return vertices;
   }


   public double getArea()
   {
      return area;
   }


   public final void setArea(double area)
   {
      this.area = area;
   }


   // Graham scan starting from the point with the smallest x (then smallest y)
   public final void buildConvexHull(List<PointInt> list)
   {
      TypedList<PointInt> cphull;
      // Works on a new list so the caller's list is neither reordered nor shortened when the pivot
      // is removed.
      List<PointInt> sortedList = new ArrayList<PointInt>(list);
      int minIndex = 0;
      for (int i = 0; i < sortedList.size(); ++i)
      {
         if (sortedList.get(i).getX() < sortedList.get(minIndex).getX() || (sortedList.get(i).getX() == sortedList.get(minIndex).getX() && sortedList.get(i).getY() < sortedList.get(minIndex).getY()))
         {
            minIndex = i;
         }
      }
      // The pivot is held in a one-element array so the anonymous comparator can capture it.
      PointInt[] tmpP = new PointInt[]{sortedList.get(minIndex)};
      cphull = new TypedList<PointInt>();
      cphull.push(tmpP[0].copy());
      sortedList.remove(minIndex);
      Comparator<PointInt> compareByAngle = new Comparator<PointInt>()
      {
         @Override
         public int compare(PointInt p1, PointInt p2)
         {
            // Orders points by the sign of the cross product of (p1 - pivot) and (p2 - p1), which
            // gives the turn direction of pivot, p1, p2; collinear points are ordered by distance
            // from the pivot, nearer first.
            int orientation = ((p1.getX() - tmpP[0].getX()) * (p2.getY() - p1.getY())) - ((p1.getY() - tmpP[0].getY()) * (p2
               .getX() - p1.getX()));

            return ((orientation != 0) ? orientation : MathUtil.sign(GeometryUtil.distance(p1, tmpP[0]) - GeometryUtil.distance(p2, tmpP[0])));
         }
      };
      sortedList.sort(compareByAngle);
      PointInt previousPolar = cphull.peek().copy();
      PointInt topPolar = sortedList.get(0).copy();
      // previousPolar and topPolar hold copies of the top two candidates. For each new point,
      // candidates are popped while the turn previous, current, top is negative; then top is
      // pushed and the window slides forward.
      for (int i = 1; i < sortedList.size(); ++i)
      {
         PointInt currentPoint = sortedList.get(i).copy();
         // A point equal to the current top is a duplicate and is skipped.
         if (!PointInt.equal(currentPoint, topPolar))
         {
            while ((currentPoint.getX() - previousPolar.getX()) * (topPolar.getY() - currentPoint.getY()) -
               (currentPoint.getY() - previousPolar.getY()) * (topPolar.getX() - currentPoint.getX()) < 0)
            {
               cphull.pop().copyTo(topPolar);
               cphull.peek().copyTo(previousPolar);
            }
            cphull.push(topPolar.copy());
            topPolar.copyTo(previousPolar);
            sortedList.get(i).copyTo(topPolar);
         }
      }
      // The last candidate is never pushed inside the loop, so it is pushed here.
      cphull.push(topPolar.copy());
      vertices = new ArrayList<PointInt>();
      cphull.forEach(p -> vertices.add(p));
   }


   // Sums the areas of the fan triangles from the first vertex
   public final void computeArea()
   {
      // Adds the fan triangles (v0, vi, vi+1) onto the current area; the ++i inside the call both
      // picks the third vertex and advances the loop. With four vertices this adds (v1, v2, v0)
      // and (v2, v3, v0).
      int i = 1;
      while (i < getVertices().size() - 1)
      {
         setArea(getArea() + GeometryUtil.triangleArea(getVertices().get(i), getVertices().get(++i), getVertices().get(0)));
      }
   }


   public Corners computeBoundingBox()
   {
      // The largest pairwise differences in x and y equal max minus min, so adding them to the
      // minima gives the maxima; for example, x values 2, 7 and 5 give extent 5, minimum 2 and
      // maximum 7.
      int line, col, maxLineSize = 0, maxColSize = 0, minLine, minCol;
      for (int i = 0; i < vertices.size(); ++i)
      {
         for (int j = 0; j < vertices.size(); ++j)
         {
            if (MathUtil.abs((vertices.get(i).getX() - vertices.get(j).getX())) > maxLineSize)
            {
               maxLineSize = MathUtil.abs((vertices.get(i).getX() - vertices.get(j).getX()));
            }

            if (MathUtil.abs((vertices.get(i).getY() - vertices.get(j).getY())) > maxColSize)
            {
               maxColSize = MathUtil.abs((vertices.get(i).getY() - vertices.get(j).getY()));
            }
         }
      }

      minLine = Integer.MAX_VALUE;
      minCol = Integer.MAX_VALUE;

      for (int i = 0; i < vertices.size(); ++i)
      {
         minLine = MathUtil.min(minLine, vertices.get(i).getX());
         minCol = MathUtil.min(minCol, vertices.get(i).getY());
      }

      line = minLine + maxLineSize;
      col = minCol + maxColSize;
      //0 BoundingBox Min(X,Y)
      PointInt a = new PointInt(minLine, minCol);
      //1 (Max(X), Min(Y))
      PointInt b = new PointInt(line, minCol);
      //2 BoundingBox Max(X,Y)
      PointInt c = new PointInt(line, col);
      //3 (Min(X),Max(Y))
      PointInt d = new PointInt(minLine, col);

      return new Corners(a, b, c, d);
   }


   public LineSegment intersectSegment(LineSegment2 segment)
   {
      if (segment == null)
      {
         return null;
      }
      // The segment is extended to an infinite Line through its endpoints before it is clipped.
      PointFloat lineStart = GeometryUtil.toFloatPoint(segment.from);
      PointFloat lineEnd = GeometryUtil.toFloatPoint(segment.to);
      return intersectLine(new Line(lineStart, lineEnd));
   }


   public LineSegment intersectLine(Line line)
   {
      if (line == null)
      {
         return null;
      }
      PointInt firstPoint;
      PointInt secondPoint;
      double orientation1, orientation2;
      List<PointInt> intersections = new ArrayList<PointInt>();
      DualPoint t;

      List<PointInt> vertices = this.vertices;
      // Visits each edge (vi, vi+1), wrapping at the end, and collects up to two crossing points,
      // using 0.001 as the tolerance for lying on the line.
      for (int i = 0; i < vertices.size(); ++i)
      {
         orientation1 = GeometryUtil.signedDistance(vertices.get(i), line);
         orientation2 = GeometryUtil.signedDistance(vertices.get((i + 1) % vertices.size()), line);

         //line equals one of hull's edges
         if (MathUtil.abs(orientation1) < 0.001 && MathUtil.abs(orientation2) < 0.001)
         {
            return new LineSegment(PointInt.toFloatPoint(vertices.get(i)), PointInt.toFloatPoint(vertices.get((i + 1) % vertices.size())));
         }

         // When the edge's end vertex lies on the line, it is recorded once and i is advanced, so
         // the next edge, which starts at that vertex, is skipped instead of counted again.
         if (Math.abs(orientation2) < 0.001)
         {
            i++;
            //Find Vertex + (its neighbour's)
            intersections.add(vertices.get(i % vertices.size()));
         }
         else if (orientation1 * orientation2 > 0)
         {
            //no edge intersects the line
         }
         else
         {
            // Opposite signs mean the edge crosses the line, and the crossing is computed from the
            // two infinite lines; a null result from GeometryUtil.intersect ends the search with
            // null.
            firstPoint = vertices.get(i);
            secondPoint = vertices.get((i + 1) % vertices.size());
            Line intersectedEdge = new Line(firstPoint, secondPoint);

            t = GeometryUtil.intersect(line, intersectedEdge);
            if (t == null)
            {
               return null;
            }

            intersections.add(t.getPixelPoint().copy());
         }
         if (intersections.size() == 2)
         {
            return new LineSegment(PointInt.toFloatPoint(intersections.get(0)), PointInt.toFloatPoint(intersections.get(1)));
         }

      }

      // Fewer than two crossings, as with a line touching one vertex or missing the hull, gives
      // null.
      return null;
   }


   public byte computeThreshold(ByteBitmap bitmap, int initialThres)
   {
      Corners q = computeBoundingBox();

      int[] hist = new int[256];
      List<LineSegment2> midLines;

      // The first family spans the segments topLeft–bottomLeft and topRight–bottomRight, and the
      // second spans topLeft–topRight and bottomLeft–bottomRight. initialThres is passed to
      // averageAndSubdivide unchanged, and both families add into the same histogram.
      midLines = convertLines(LineScanner.averageAndSubdivide(new LineSegment2(q.topLeft, q.bottomLeft), new LineSegment2(q.topRight, q.bottomRight), initialThres));
      LineScanner.accumulateHistogram(midLines, bitmap, hist);


      midLines = convertLines(LineScanner.averageAndSubdivide(new LineSegment2(q.topLeft, q.topRight), new LineSegment2(q.bottomLeft, q.bottomRight), initialThres));
      LineScanner.accumulateHistogram(midLines, bitmap, hist);

      return Binarizer.otsuThreshold(hist);
   }


   public boolean containsPoint(PointInt target)
   {
		/*Check if the triangle that target Point belongs to*/
      int i = 1;
      while (i < vertices.size() - 1)
      {
         // Tests the target against each fan triangle (v0, vi, vi+1); the ++i advances the loop,
         // and the first hit returns true.
         if (GeometryUtil.pointInTriangle(vertices.get(0), vertices.get(i), vertices.get(++i), target))
         {
            return true;
         }
      }

      // we've found that it's outside
      return false;
   }


   /**
    * Clips each line to the hull and drops the lines that miss it.
    *
    * @param lineList
    * @return the clipped lines
    */
   public final List<LineSegment2> convertLines(List<LineSegment2> lineList)
   {
      List<LineSegment2> midLines = new ArrayList<LineSegment2>();

      int i = 0;
      while (i < lineList.size())
      {
         // A null segment, or a line meeting the hull in fewer than two points, yields null and is
         // dropped; the order of the kept lines is preserved.
         LineSegment lineSegment = intersectSegment(lineList.get(i));
         if (lineSegment != null)
         {
            midLines.add(new LineSegment2(lineSegment));
         }

         i++;
      }

      return midLines;
   }


}
