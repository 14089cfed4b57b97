/*
 * Hands every visitor call to the same-named method of a PathTransformer, keeping the direction
 * and passing path or builder, arc and context through unchanged. The transformer is made from the
 * constructor's scale and AffineTransform.
 */
package com.aspose.barcode.internal.arcs;

import com.aspose.barcode.internal.drawing.PathBuilder;
import com.aspose.barcode.internal.geometry.ArcData;
import com.aspose.barcode.internal.graphics.GraphicsPath;
import com.aspose.barcode.internal.rendering.state.RenderContext;
import com.aspose.barcode.internal.transforms.PathTransformer;

import java.awt.geom.AffineTransform;

public class TransformedPathRenderer implements PathVisitor {
   private final PathTransformer transformer;

   /**
    * The transformer is created once and shared by all later calls, so its scale and transform are
    * fixed once the renderer exists.
    */
   public TransformedPathRenderer(float scale, AffineTransform transform) {
      this.transformer = new PathTransformer(scale, transform);
   }

   @Override
   public void writeCounterClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
      this.transformer.writeCounterClockwise(path, arc, context);
   }

   @Override
   public void writeClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
      this.transformer.writeClockwise(path, arc, context);
   }

   @Override
   public void drawCounterClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
      this.transformer.drawCounterClockwise(builder, arc, context);
   }

   @Override
   public void drawClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
      this.transformer.drawClockwise(builder, arc, context);
   }
}
