/*
 * Holds the corners of a detected barcode as a polygon of integer points, and returns them as AWT
 * points or draws them. The package-private constructor copies its input into a private array that
 * every method then reads. The public methods outline or fill that polygon on java.awt.Graphics,
 * and the Internal variants pass the same vertices to the library's own Graphics.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Array;
import com.aspose.barcode.internal.ms.System.Drawing.Brush;
import com.aspose.barcode.internal.ms.System.Drawing.Pen;
import com.aspose.barcode.internal.render.IntPoint;

import java.awt.Point;

public final class BarCodeRegion
{
    /**
     * Allocates a new array on each call and converts every stored vertex with
     * IntPoint.toAwtPoint, so replacing elements of the returned array does not alter vertices.
     */
    public Point[] getPoints()
    {
        java.awt.Point[] res = new java.awt.Point[vertices.length];
        for (int i = 0; i < res.length; i++)
        {
            res[i] = IntPoint.toAwtPoint(vertices[i]);
        }

        return res;
    }

    private final IntPoint[] vertices;

    BarCodeRegion(IntPoint[] polygon)
    {
        com.aspose.barcode.internal.diagnostics.Debug.assertTrue(polygon != null);

        // Expects a non-null polygon. The array is allocated through the library's Array helper
        // with the polygon's length, and each vertex is then rebuilt from its X and Y, so the
        // region holds its own IntPoint objects rather than the caller's.
        vertices = (IntPoint[]) Array.toJavaArray(Array.createInstance(com.aspose.barcode.internal.ms.lang.TypeHelper.typeOf(IntPoint.class), polygon.length));
        for (int i = 0; i < polygon.length; i++)
        {
            vertices[i] = new IntPoint(polygon[i].getX(), polygon[i].getY());
        }
    }

    public void drawBarCodeEdges(java.awt.Graphics g, java.awt.Color pen)
    {
        if (g == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("g");
        }
        if (pen == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("pen");
        }

        // Sets the color on the caller's Graphics, and the color stays set after the method
        // returns.
        g.setColor(pen);
        int[] xcords = new int[vertices.length];
        int[] ycords = new int[vertices.length];

        // Splits the vertices into parallel coordinate arrays; for corners (0,0), (10,0), (10,5),
        // (0,5) this gives x {0,10,10,0} and y {0,0,5,5}.
        for (int i = 0; i < vertices.length; i++)
        {
            xcords[i] = vertices[i].getX();
            ycords[i] = vertices[i].getY();
        }
        // drawPolygon closes the outline by joining the last vertex back to the first.
        g.drawPolygon(new java.awt.Polygon(xcords, ycords, vertices.length));
    }
    
    public void drawBarCodeEdgesInternal(com.aspose.barcode.internal.ms.System.Drawing.Graphics g, Pen pen)
    {
        if (g == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("g");
        }
        if (pen == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("pen");
        }

        // Hands the vertices straight to the internal Graphics, which draws the path with the
        // given Pen; fillBarCodeRegionInternal does the same with fillPath and a Brush.
        g.drawPathSnapped(pen, this.vertices);
    }

    public void fillBarCodeRegionInternal(com.aspose.barcode.internal.ms.System.Drawing.Graphics g, Brush brush)
    {
        if (g == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("g");
        }
        if (brush == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("brush");
        }

        g.fillPath(brush, this.vertices);
    }

    public void fillBarCodeRegion(java.awt.Graphics g, java.awt.Color brush)
    {
        if (g == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("g");
        }
        if (brush == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("brush");
        }

        int[] xcords = new int[vertices.length];
        int[] ycords = new int[vertices.length];

        for (int i = 0; i < vertices.length; i++)
        {
            xcords[i] = vertices[i].getX();
            ycords[i] = vertices[i].getY();
        }

        java.awt.Polygon ws = new java.awt.Polygon(xcords, ycords, vertices.length);

        // As in drawBarCodeEdges, the color is set before filling and stays on the Graphics
        // afterwards.
        g.setColor(brush);
        g.fillPolygon(ws);
    }
}
