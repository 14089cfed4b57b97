package com.aspose.barcode.internal.scaling;

import com.aspose.barcode.internal.drawing.Font;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.drawing.SourceImage;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.graphics.Brush;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.Pen;
import com.aspose.barcode.internal.graphics.Settings;
import com.aspose.barcode.internal.graphics.SolidBrush;
import com.aspose.barcode.internal.graphics.SolidPen;
import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.util.MathUtils;

/**
 * A graphics interface for RenderTarget with image resizing.
 *
 */
public class ScaledGraphics implements Graphics {
	protected StreamBase output;

	/**
	 * The device RenderTarget object for draw operations
	 */
	protected RenderTarget graphics;

	/**
	 * The lock object for thread-safe operations.
	 */
	protected Object lock = new Object();
	/**
	 * Scaling changes only x coordinates and widths; y and heights always pass through unchanged.
	 */
	private float scale = 1;

	/**
	 * Initializes a new instance of the ScaledGraphics class.
	 *
	 * @param width
	 *            The output image width.
	 * @param height
	 *            The output image height.
	 * @param output
	 *            A target stream for the new image.
	 * @param resolution
	 *            The graphics resolution.
	 * @param settings
	 *            The graphics settings.
	 */
	public ScaledGraphics(int width, int height, StreamBase output, float resolution, Settings settings) {
		// The stream is written only by dispose, which writes the encoded image once.
		this.output = output;
		graphics = new RenderTarget(width, height, resolution, settings);
	}

	/**
	 * Gets the horizontal resolution of this ScaledGraphics.
	 *
	 * @return The horizontal resolution of this ScaledGraphics.
	 */
	@Override
	public float getHorizontalResolution() {
		return graphics.getResolution().horizontal;
	}

	/**
	 * Gets the vertical resolution of this ScaledGraphics.
	 *
	 * @return The vertical resolution of this ScaledGraphics.
	 */
	@Override
	public float getVerticalResolution() {
		return graphics.getResolution().vertical;
	}

	/**
	 * Gets the size of this ScaledGraphics.
	 *
	 * @return The size of this ScaledGraphics.
	 */
	@Override
	public Size getSize() {
		return graphics.getSize();
	}

	/**
	 * Gets the graphics settings of this ScaledGraphics.
	 *
	 * @return The graphics settings of this ScaledGraphics.
	 */
	@Override
	public Settings getSettings() {
		return graphics.getSettings();
	}

	/**
	 * Returns a {@link Brush} object of the specified color.
	 * 
	 * @param color
	 *            A color structure that represents the color of the brush.
	 * @return {@link Brush} object of the specified color.
	 */
	@Override
	public Brush createBrush(SourceImage color) {
		return new SolidBrush(color.toArgb());
	}

	/**
	 * Returns a Pen object that uses the specified color and width.
	 * 
	 * @param color
	 *            A Color structure that indicates the color of the new Pen object.
	 * @param width
	 *            A value indicating the width of the new Pen object.
	 * @return Returns a Pen object that uses the specified color and width.
	 */
	@Override
	public Pen createPen(SourceImage color, float width) {
		return new SolidPen(color.toArgb(), width);
	}

	/**
	 * Sets the graphics resolution.
	 * 
	 * @param dpi
	 *            X resolution.
	 * @param dpi2
	 *            Y resolution.
	 */
	@Override
	public void setResolution(float dpi, float dpi2) {
		graphics.setResolution(dpi, dpi2);
	}

	/**
	 * Rotate the coordinate system.
	 * 
	 * @param angle
	 *            The angle value.
	 */
	@Override
	public void rotate(float angle) {
		graphics.rotate(angle);
	}

	/**
	 * Fills the image with the specified color.
	 * 
	 * @param color
	 *            The fill color.
	 */
	@Override
	public void clear(SourceImage color) {
		graphics.clear(color.toArgb());
	}

	/**
	 * Fills the interior of a polygon defined by an array of points specified by
	 * Point structures.
	 * 
	 * @param brush
	 *            Brush that determines the characteristics of the fill.
	 * @param points
	 *            Array of Point structures that represent the vertices of
	 *            the polygon to fill.
	 */
	@Override
	public void fillPolygon(Brush brush, Point[] points) {
		graphics.fillPolygon(brush, scalePoints(points));
	}

	/**
	 * Fills the interior of a rectangle specified by a pair of coordinates, a
	 * width, and a height.
	 * 
	 * @param brush
	 *            Brush that determines the characteristics of the fill.
	 * @param rectF
	 *            RectangleF structure that represents the rectangle to fill.
	 */
	@Override
	public void fillRectangle(Brush brush, RectangleF rectF) {
		// The argument is copied before scaling, so the caller's rectangle is never changed,
		// including when scale is 1 and the copy itself is passed on.
		RectangleF scaledRect = scaleRectF(rectF.copy());
		graphics.fillRectangle(brush, scaledRect.copy());
	}

	/**
	 * Fills the interior of a rectangle specified by a pair of coordinates, a
	 * width, and a height.
	 * 
	 * @param brush
	 *            Brush that determines the characteristics of the fill.
	 * @param rect
	 *            Rectangle structure that represents the rectangle to fill.
	 */
	@Override
	public void fillRectangle(Brush brush, Rectangle rect) {
		Rectangle scaledRect = scaleRect(rect.copy());
		graphics.fillRectangle(brush, scaledRect.copy());
	}

	/**
	 * Draws a rectangle specified by a coordinate pair, a width, and a height.
	 * 
	 * @param pen
	 *            Pen that determines the color, width, and style of the rectangle.
	 * @param rectF
	 *            RectangleF structure that represents the rectangle to draw.
	 */
	@Override
	public void drawRectangle(Pen pen, RectangleF rectF) {
		RectangleF scaledRect = scaleRectF(rectF.copy());
		graphics.drawRectangle(pen, scaledRect.copy());
	}

	/**
	 * Draws a rectangle specified by a coordinate pair, a width, and a height.
	 * 
	 * @param pen
	 *            Pen that determines the color, width, and style of the rectangle.
	 * @param rect
	 *            Rect structure that represents the rectangle to draw.
	 */
	@Override
	public void drawRectangle(Pen pen, Rectangle rect) {
		Rectangle scaledRect = scaleRect(rect.copy());
		graphics.drawRectangle(pen, scaledRect.copy());
	}

	/**
	 * Fills the interior of ellipse defined by a bounding rectangle specified by a
	 * pair of coordinates, a width, and a height.
	 * 
	 * @param brush
	 *            Brush that determines the characteristics of the fill.
	 * @param rectF
	 *            RectangleF structure that represents the bounding rectangle that
	 *            defines the ellipse to fill.
	 */
	@Override
	public void fillEllipse(Brush brush, RectangleF rectF) {
		RectangleF scaledRect = scaleRectF(rectF.copy());
		graphics.fillEllipse(brush, scaledRect.copy());
	}

	/**
	 * Draws a line connecting the two points specified by vectors.
	 * 
	 * @param pen
	 *            Pen that determines the color, width, and style of the line.
	 * @param p1
	 *            Vector2 structure that represents the first point to connect.
	 * @param p2
	 *            Vector2 structure that represents the second point to connect.
	 */
	@Override
	public void drawLine(Pen pen, Vector2 p1, Vector2 p2) {
		graphics.drawLine(pen, scalePointF(p1.copy()).copy(), scalePointF(p2.copy()).copy());
	}

	/**
	 * Draws a line connecting the two points.
	 * 
	 * @param pen
	 *            Pen that determines the color, width, and style of the line.
	 * @param p1
	 *            Point structure that represents the first point to connect.
	 * @param p2
	 *            Point structure that represents the second point to connect.
	 */
	@Override
	public void drawLine(Pen pen, Point p1, Point p2) {
		graphics.drawLine(pen, scalePoint(p1.copy()).copy(), scalePoint(p2.copy()).copy());
	}

	/**
	 * Draws the specified text string.
	 * 
	 * @param text
	 *            string to draw.
	 * @param font
	 *            Font object that defines the text format of the string.
	 * @param foreBrush
	 *            Brush that determines the color and texture of the drawn text.
	 * @param point
	 *            Vector2 structure that specifies the upper-left corner of the
	 *            drawn text.
	 */
	@Override
	public void drawString(String text, Font font, Brush foreBrush, Vector2 point) {
		graphics.drawString(text, font, foreBrush, scalePointF(point.copy()).copy());
	}

	/**
	 * Draws the specified text string.
	 * 
	 * @param text
	 *            string to draw.
	 * @param font
	 *            Font object that defines the text format of the string.
	 * @param foreBrush
	 *            Brush that determines the color and texture of the drawn text.
	 * @param x
	 *            X coordinate of the upper-left corner of the drawn text.
	 * @param y
	 *            Y coordinate of the upper-left corner of the drawn text.
	 */
	@Override
	public void drawString(String text, Font font, Brush foreBrush, float x, float y) {
		graphics.drawString(text, font, foreBrush, scalePointF(new Vector2(x, y)).copy());
	}

	/**
	 * Draws the specified text string in the specified rectangle with the specified
	 * Brush and Font objects.
	 * 
	 * @param text
	 *            string to draw.
	 * @param font
	 *            Font that defines the text format of the string.
	 * @param foreBrush
	 *            Brush that determines the color and texture of the drawn text.
	 * @param rectF
	 *            RectangleF structure that specifies the location of the
	 *            drawn text.
	 */
	@Override
	public void drawString(String text, Font font, Brush foreBrush, RectangleF rectF) {
		RectangleF scaledRect = scaleRectF(rectF.copy());
		graphics.drawString(text, font, foreBrush, scaledRect.copy());
	}

	/**
	 * Sets the scale factor of the resized image.
	 *
	 * @param scale
	 *            The factor applied to x coordinates and widths.
	 */
	@Override
	public void setScale(float scale) {
		this.scale = scale;
	}

	private Rectangle scaleRect(Rectangle rect) {
		// Exact comparison: any scale other than exactly 1 goes through rounding, and x values are
		// rounded to the nearest integer after scaling. With scale 1.5, x 3 and width 5 become 5
		// (4.5 rounded) and 8 (7.5 rounded).
		if (1 == scale) {
			return rect;
		} else {
			return new Rectangle((int) MathUtils.round(rect.getX() * scale), rect.getY(),
					(int) MathUtils.round(rect.getWidth() * scale), rect.getHeight());
		}
	}

	private RectangleF scaleRectF(RectangleF rectF) {
		if (1 == scale) {
			return rectF;
		} else {
			return new RectangleF(rectF.getX() * scale, rectF.getY(), rectF.getWidth() * scale, rectF.getHeight());
		}
	}

	private Point scalePoint(Point point) {
		if (1 == scale) {
			return point;
		} else {
			return new Point((int) MathUtils.round(point.getX() * scale), point.getY());
		}
	}

	private Vector2 scalePointF(Vector2 point) {
		if (1 == scale) {
			return point;
		} else {
			return new Vector2(point.getX() * scale, point.getY());
		}
	}

	private Point[] scalePoints(Point[] pointArray) {
		// When scale is 1 the caller's array is passed to the render target as is.
		if (1 == scale) {
			return pointArray;
		} else {
			// The scaled copy holds new points, so the caller's points stay unchanged.
			Point[] pointsF = new Point[pointArray.length];
			for (int i = 0; i < pointArray.length; i++) {
				pointsF[i] = scalePoint(pointArray[i]);
			}
			return pointsF;
		}
	}

	/**
	 * Writes the rendered image to the output stream and releases the render target.
	 */
	@Override
	public void dispose() {
		// The quick check outside the lock skips synchronizing once disposed; the second check
		// inside the lock makes sure only one caller saves and writes when two threads dispose at
		// once.
		if (null == output)
			return;
		synchronized (lock) {
			if (null != output) {
				MemoryStream temp = new MemoryStream();
				// The whole image is rendered into memory before the output is written, and the
				// render target is released before writing. If the write fails, output is still
				// set, but graphics is already null.
				graphics.save(temp);
				graphics.dispose();
				graphics = null;

				byte[] imageBytes = temp.toArray();
				output.write(imageBytes, 0, imageBytes.length);
				// Clearing output marks the instance disposed; later calls return at once, and
				// later draw calls meet a null render target.
				output = null;
			}
		}
	}
}
