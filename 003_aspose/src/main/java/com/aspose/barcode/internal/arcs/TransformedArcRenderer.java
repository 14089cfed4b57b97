/*
 * Sends arc output through one ArcTransformer, built in the constructor from a scale and an
 * AffineTransform and kept for the renderer's lifetime.
 */
package com.aspose.barcode.internal.arcs;

import com.aspose.barcode.internal.drawing.PathBuilder;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.geometry.ArcData;
import com.aspose.barcode.internal.graphics.GraphicsPath;
import com.aspose.barcode.internal.rendering.state.RenderContext;
import com.aspose.barcode.internal.transforms.ArcTransformer;

import java.awt.geom.AffineTransform;

public class TransformedArcRenderer implements PathVisitor {
   private final ArcTransformer transformer;

   public TransformedArcRenderer(float scale, AffineTransform transform) {
      this.transformer = new ArcTransformer(scale, transform);
   }

   @Override
   public void writeCounterClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
      // Both write calls make this same transformer call, so the clockwise and counter-clockwise
      // variants give identical output and no direction is passed on.
      this.transformer.writeArc(path, arc, context);
   }

   @Override
   public void writeClockwise(GraphicsPath path, ArcData arc, RenderContext context) {
      this.transformer.writeArc(path, arc, context);
   }

   /**
    * This visitor does not draw onto a PathBuilder: both draw calls throw NotImplementedException
    * without touching the builder.
    */
   @Override
   public void drawCounterClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
      throw new NotImplementedException();
   }

   @Override
   public void drawClockwise(PathBuilder builder, ArcData arc, RenderContext context) {
      throw new NotImplementedException();
   }
}
