/*
 * Holds a bounding region as a private copy of corner entries and draws or fills it, either
 * through AWT Graphics or through the package-private p overloads. getPoints builds a new array of
 * AWT Points on every call. The two public AWT methods turn the b() and c() values of each entry,
 * in stored order, into an int polygon. Every drawing method rejects a null graphics target or
 * color before drawing.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.dk.e;
import com.aspose.barcode.internal.dt.a;
import com.aspose.barcode.internal.du.aj;
import com.aspose.barcode.internal.du.an;
import com.aspose.barcode.internal.du.c;
import com.aspose.barcode.internal.du.p;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

/**
 * Represents quadrilateral (tetragon) region bounding a decoded barcode
 * 
 * @deprecated This class is deprecated and should not be used.
 */
@Deprecated
public final class BarCodeRegion
{
    /**
     * Gets the points.
     * 
     * @return the corner points of the region
     */
    public Point[] getPoints()
    {
        // The array is new on each call, one Point per stored entry in the same order, so
        // replacing its entries does not change the region.
        Point[] points = new Point[this.polygon.length];
        for (int i = 0; i < points.length; i++)
        {
            points[i] = an.e(this.polygon[i]);
        }
        return points;
    }
    
    private final an[] polygon;    
    an[] getPolygon()
    {
        return this.polygon;
    }
    
    BarCodeRegion(an[] pointsArray)
    {
        a.a(pointsArray != null);
        // New entries are built from each source's b() and c() values rather than keeping the
        // caller's objects, so later changes to the passed array do not move the region.
        this.polygon = new an[pointsArray.length];
        for (int i = 0; i < pointsArray.length; i++)
        {
            this.polygon[i] = new an(pointsArray[i].b(), pointsArray[i].c());
        }
    }
    
	public void drawBarCodeEdges(Graphics g, Color pen)
    {
        if (g == null)
        {
            throw new e("g");
        }
        if (pen == null)
        {
            throw new e("pen");
        }
		g.setColor(pen);
        int[] xPoints = new int[this.polygon.length];
        int[] yPoints = new int[this.polygon.length];

        for (int i = 0; i < this.polygon.length; i++)
        {
        	// b() supplies x and c() supplies y, and drawPolygon closes the last corner back to
        	// the first, so four entries draw four edges.
        	xPoints[i] = this.polygon[i].b();
        	yPoints[i] = this.polygon[i].c();
        }
        g.drawPolygon(new Polygon(xPoints, yPoints, this.polygon.length));
    }
    
    void drawEdges(p g, aj pen)
    {
        if (g == null)
        {
            throw new e("g");
        }
        if (pen == null)
        {
            throw new e("pen");
        }
        g.e(pen, this.polygon);
    }
    
    void fillRegion(p g, c brush)
    {
        if (g == null)
        {
            throw new e("g");
        }
        if (brush == null)
        {
            throw new e("brush");
        }
        g.b(brush, this.polygon);
    }
    
    public void fillBarCodeRegion(Graphics g, Color brush)
    {
        if (g == null)
        {
            throw new e("g");
        }
        if (brush == null)
        {
            throw new e("brush");
        }
        int[] xPoints = new int[this.polygon.length];
        int[] yPoints = new int[this.polygon.length];
        for (int i = 0; i < this.polygon.length; i++)
        {
        	xPoints[i] = this.polygon[i].b();
        	yPoints[i] = this.polygon[i].c();
        }
        
        Polygon awtPolygon = new Polygon(xPoints, yPoints, this.polygon.length);
        // The color is set only after both nulls are rejected, so a failing argument leaves the
        // Graphics color unchanged.
        g.setColor(brush);
        g.fillPolygon(awtPolygon);
    }
}
