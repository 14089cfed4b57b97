package com.aspose.barcode.internal.render2;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

/**
 * The stroke of an invisible pen (pen style 5, StrokeStyle.create): its outline is empty, so
 * nothing is drawn.
 */
final class InvisibleStroke implements Stroke
{
    public Shape createStrokedShape(Shape p)
    {
        return new GeneralPath();
    }
}
