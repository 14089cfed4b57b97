/*
 * Implements every path-visitor call as an empty body, so the GraphicsPath or PathBuilder passed
 * in is left as it was. It fits wherever a visitor is required but no arc geometry should be
 * added.
 */
package com.aspose.barcode.internal.arcs;

import com.aspose.barcode.internal.drawing.PathBuilder;
import com.aspose.barcode.internal.geometry.ArcData;
import com.aspose.barcode.internal.graphics.GraphicsPath;
import com.aspose.barcode.internal.rendering.state.RenderContext;

public class NoOpRenderer implements PathVisitor {
   @Override
   public void writeCounterClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
   }

   @Override
   public void writeClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
   }

   @Override
   public void drawCounterClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
   }

   @Override
   public void drawClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
   }
}
