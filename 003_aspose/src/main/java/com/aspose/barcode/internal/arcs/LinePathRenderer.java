/*
 * Builds the straight-line version of an arc record: a closed triangle on a GraphicsPath, or a
 * single segment on a PathBuilder. The counter-clockwise calls negate the axis components first,
 * and the context is not read.
 */
package com.aspose.barcode.internal.arcs;

import com.aspose.barcode.internal.drawing.PathBuilder;
import com.aspose.barcode.internal.geometry.ArcData;
import com.aspose.barcode.internal.graphics.GraphicsPath;
import com.aspose.barcode.internal.rendering.state.RenderContext;

public class LinePathRenderer implements PathVisitor {
   public void writeCounterClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
      this.appendLine(path, arc.center.getX(), arc.center.getY(), -arc.axes.a, -arc.axes.b, -arc.axes.c, -arc.axes.d);
   }

   public void writeClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
      this.appendLine(path, arc.center.getX(), arc.center.getY(), arc.axes.a, arc.axes.b, arc.axes.c, arc.axes.d);
   }

   public void drawCounterClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
      this.appendLineTo(builder, arc.center.getX(), arc.center.getY(), -arc.axes.a, -arc.axes.b, true);
   }

   public void drawClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
      this.appendLineTo(builder, arc.center.getX(), arc.center.getY(), arc.axes.a, arc.axes.b, false);
   }

   /**
    * The vertices are center+u, center plus u turned a quarter turn, and center+v; for center
    * (0,0), u = (1,0), v = (-1,0) the triangle is (1,0), (0,1), (-1,0).
    */
   private void appendLine(GraphicsPath path, float x, float y, float ux, float uy, float vx, float vy) {
      path.moveTo(x + ux, y + uy);
      path.lineTo(x - uy, y + ux);
      path.lineTo(x + vx, y + vy);
      path.closeFigure();
   }

   /**
    * Only u is read, so c and d have no effect here; the segment ends at (x - uy, y + ux), e.g.
    * (0,1) for u = (1,0), or (0,-1) after negation.
    */
   private void appendLineTo(PathBuilder builder, float x, float y, float ux, float uy, boolean counterClockwise) {
      if (counterClockwise) {
         builder.lineToCounterClockwise(x - uy, y + ux);
      } else {
         builder.lineToClockwise(x - uy, y + ux);
      }

   }
}
