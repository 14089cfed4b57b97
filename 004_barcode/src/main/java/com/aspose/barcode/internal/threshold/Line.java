/*
 * Stores a straight line as slope, intercept and angle, where angle is Math.atan of the slope in
 * radians. A Line can be built from two integer or float points through
 * GeometryUtil.slopeIntercept, from explicit values, or as a copy of another Line.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;

public class Line
{
   public double slope;
   public double angle;
   public double intercept;


   public Line(PointInt a, PointInt b)
   {
      intercept = 0;
      setFromPoints(a, b);
   }


   public Line(PointFloat a, PointFloat b)
   {
      intercept = 0;
      setFromPoints(a, b);
   }


   /**
    * The values are stored as given; angle is not checked against slope.
    */
   public Line(double slope, double intercept, double angle)
   {
      this.slope = slope;
      this.intercept = intercept;
      this.angle = angle;
   }


   public Line(Line line)
   {
      this.slope = line.slope;
      this.intercept = line.intercept;
      this.angle = line.angle;
   }


   public double getSlope()
   {
      return slope;
   }


   public double getAngle()
   {
      return angle;
   }


   public double getIntercept()
   {
      return intercept;
   }


   public final void setFromPoints(PointInt a, PointInt b)
   {
      // slopeIntercept writes its results into these one-element arrays, which act as output
      // parameters seeded with the current fields.
      double[] slopeRef = new double[]{slope};
      double[] interceptRef = new double[]{intercept};
      GeometryUtil.slopeIntercept(a, b, slopeRef, interceptRef);
      slope = slopeRef[0];
      intercept = interceptRef[0];
      // Math.atan keeps the angle between -π/2 and π/2, so both directions along one line give the
      // same angle.
      angle = Math.atan(getSlope());
   }


   public final void setFromPoints(PointFloat a, PointFloat b)
   {
      double[] slopeRef = new double[]{slope};
      double[] interceptRef = new double[]{intercept};
      GeometryUtil.slopeIntercept(a, b, slopeRef, interceptRef);
      slope = slopeRef[0];
      intercept = interceptRef[0];
      angle = Math.atan(getSlope());
   }

   public Line copy()
   {
      return new Line(this);
   }
}
