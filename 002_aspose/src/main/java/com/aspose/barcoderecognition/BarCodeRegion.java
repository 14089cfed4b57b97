package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.diagnostics.ErrorReporter;
import com.aspose.barcode.internal.drawing2d.ArrowPath;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Stroke;

/**
 * Holds the corner polygon of a found barcode. The constructor copies every input point into a new
 * Point2, so later changes to the caller's array or points do not move this region.
 */
public final class BarCodeRegion
{

	/*
	 * The corner points of the region.
	 */
	private final Point2[] points;
	
	/**
	 * Builds a new array on every call, one AWT point per stored corner, in the stored order.
	 * Changing the returned array does not affect the region.
	 */
	public Point[] getPoints()
	{
		Point[] pp = new Point[points.length];
		for (int i = 0; i < pp.length; i++)
		{
			pp[i] = Point2.toAwtPoint(points[i]);
		}
		return pp;
	}

	/**
	 * Instantiates a new bar code region.
	 *
	 * @param polygon the polygon
	 */
	BarCodeRegion(Point2[] polygon)
	{
		// An empty polygon is accepted and gives a region with no corners. A null element throws
		// NullPointerException in the copy loop.
		ErrorReporter.assertTrue(polygon != null);
		this.points = new Point2[polygon.length];
		for (int i = 0; i < polygon.length; i++)
		{
			this.points[i] = new Point2(polygon[i].getX(), polygon[i].getY());
		}
	}

	/**
	 * Draw bar code edges.
	 *
	 * @param g the g
	 * @param pen the pen
	 * @param brush the brush
	 */
	public void drawBarCodeEdges(Graphics2D g, Stroke pen, Paint brush)
	{
		if(g == null)
		{
			throw new IllegalArgumentException("g");
		}
		if (pen == null)
		{
			throw new IllegalArgumentException("pen");
		}
		if (brush == null)
        {
            throw new IllegalArgumentException("brush");
        }

		g.setStroke(pen);
		g.setPaint(brush);
        ArrowPath path = new ArrowPath();
        path.addPolygon(this.points);
		g.draw(Graphics.toAwtShape(path, null));
	}

	/**
	 * Fill bar code region.
	 *
	 * @param g the g
	 * @param brush the brush
	 */
	public void fillBarCodeRegion(Graphics2D g, Paint brush)
	{
		if (g == null)
		{
			throw new ArgumentNullException("g");
		}
		if (brush == null)
        {
            throw new ArgumentNullException("brush");
        }
		g.setPaint(brush);
        ArrowPath path = new ArrowPath();
        path.addPolygon(this.points);
		g.fill(Graphics.toAwtShape(path, null));
	}
}
