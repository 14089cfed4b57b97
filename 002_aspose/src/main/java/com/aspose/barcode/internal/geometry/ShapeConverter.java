package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.drawing2d.ArrowPath;

import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Path2D;

/**
 * Conversions between figure paths and AWT shapes for the line decorations and regions.
 */
public class ShapeConverter
{
    protected ShapeConverter()
    {
    }

    /**
     * The path as an AWT shape (Graphics.toAwtShape, untransformed).
     */
    public static Shape toShape(ArrowPath path)
    {
        return Graphics.toAwtShape(path, null);
    }

    /**
     * An AWT path is already a shape.
     */
    public static Shape toShape(Path2D path)
    {
        return path;
    }

    /**
     * A figure path holding the outline of the area.
     */
    public static ArrowPath fromArea(Area area)
    {
        ArrowPath path = new ArrowPath();
        path.getPath2D().append(area, false);
        return path;
    }
}
