/*
 * Turns an arc record (a center plus four axis components) into cubic Bezier geometry. The
 * GraphicsPath calls add a closed figure, and the PathBuilder calls add two curve segments. The
 * counter-clockwise calls negate every axis component before using the same private helpers, and
 * no method reads the context.
 */
package com.aspose.barcode.internal.arcs;

import com.aspose.barcode.internal.drawing.PathBuilder;
import com.aspose.barcode.internal.geometry.ArcData;
import com.aspose.barcode.internal.graphics.GraphicsPath;
import com.aspose.barcode.internal.rendering.state.RenderContext;

public class ArcPathWriter implements PathVisitor {
   // Bezier control-point factor for approximating a quarter circle
   private static final float KAPPA = 0.5522848F;

   public void writeCounterClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
      // Negating a, b, c and d reflects the figure through the center: with u = (1,0) and v =
      // (-1,0) it starts at (-1,0), passes (0,-1) and ends at (1,0).
      this.appendArc(path, arc.center.getX(), arc.center.getY(), -arc.axes.a, -arc.axes.b, -arc.axes.c, -arc.axes.d);
   }

   public void writeClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
      this.appendArc(path, arc.center.getX(), arc.center.getY(), arc.axes.a, arc.axes.b, arc.axes.c, arc.axes.d);
   }

   public void drawCounterClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
      this.appendArcCurves(builder, arc.center.getX(), arc.center.getY(), -arc.axes.a, -arc.axes.b, -arc.axes.c, -arc.axes.d, true);
   }

   public void drawClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
      this.appendArcCurves(builder, arc.center.getX(), arc.center.getY(), arc.axes.a, arc.axes.b, arc.axes.c, arc.axes.d, false);
   }

   /**
    * Runs from center+u to center plus u turned a quarter turn, (x - uy, y + ux), then to
    * center+v. Control points sit KAPPA along the tangents, and the second curve's come from v.
    * For center (0,0), u = (1,0), v = (-1,0) they are (1,k),(k,1) then (-k,1),(-1,k).
    */
   private void appendArc(GraphicsPath path, float x, float y, float ux, float uy, float vx, float vy) {
      path.moveTo(x + ux, y + uy);
      path.curveTo(x + ux - 0.5522848F * uy, y + uy + 0.5522848F * ux, x - uy + 0.5522848F * ux, y + ux + 0.5522848F * uy, x - uy, y + ux);
      path.curveTo(x + vy + 0.5522848F * vx, y - vx + 0.5522848F * vy, x + vx + 0.5522848F * vy, y + vy - 0.5522848F * vx, x + vx, y + vy);
      // Closing adds a straight chord from center+v back to center+u.
      path.closeFigure();
   }

   /**
    * Emits the same two curves with no moveTo or close, so they continue from the builder's
    * current point; the flag only picks which builder method records them.
    */
   private void appendArcCurves(PathBuilder builder, float x, float y, float ux, float uy, float vx, float vy, boolean counterClockwise) {
      if (counterClockwise) {
         builder.curveToCounterClockwise(x + ux - 0.5522848F * uy, y + uy + 0.5522848F * ux, x - uy + 0.5522848F * ux, y + ux + 0.5522848F * uy, x - uy, y + ux);
         builder.curveToCounterClockwise(x + vy + 0.5522848F * vx, y - vx + 0.5522848F * vy, x + vx + 0.5522848F * vy, y + vy - 0.5522848F * vx, x + vx, y + vy);
      } else {
         builder.curveToClockwise(x + ux - 0.5522848F * uy, y + uy + 0.5522848F * ux, x - uy + 0.5522848F * ux, y + ux + 0.5522848F * uy, x - uy, y + ux);
         builder.curveToClockwise(x + vy + 0.5522848F * vx, y - vx + 0.5522848F * vy, x + vx + 0.5522848F * vy, y + vy - 0.5522848F * vx, x + vx, y + vy);
      }

   }
}
