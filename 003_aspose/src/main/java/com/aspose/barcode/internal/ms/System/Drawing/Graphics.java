/*
 * Wraps an AWT Graphics2D that draws straight into an image, and adds its own world matrix, page
 * unit, page scale and clip region on top. Callers work in their own coordinates while the AWT
 * device transform is kept for the last step. Lines, paths, rectangles, images and text all flow
 * into a few shared routines. strokeInternal and strokeGeneral build outlines, fillShape and
 * paintBrush paint them, drawImage builds a matrix and a clip mask, and the text code splits
 * strings into runs, measures them with TextRenderer and draws chunks. These routines change the
 * matrix, device transform, stroke, paint, clip, pen width or brush transform for a while and
 * restore them in finally blocks. The clip is an Area in device space plus a stack of ClipState
 * objects that is replayed before each clip change.
 */
package com.aspose.barcode.internal.ms.System.Drawing;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.bitmap.SizeF;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.drawing2d.ClipState;
import com.aspose.barcode.internal.drawing2d.CustomLineCap;
import com.aspose.barcode.internal.drawing2d.GradientBrush;
import com.aspose.barcode.internal.drawing2d.GraphicsPath;
import com.aspose.barcode.internal.drawing2d.LinearGradientBrush;
import com.aspose.barcode.internal.drawing2d.Matrix;
import com.aspose.barcode.internal.drawing2d.PathData;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry.MatrixUtils;
import com.aspose.barcode.internal.geometry.PathShape;
import com.aspose.barcode.internal.geometry.ShapeUtils;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.imaging.Metafile;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.System.Single;
import com.aspose.barcode.internal.ms.lang.Ref;
import com.aspose.barcode.internal.text.TextChunk;
import com.aspose.barcode.internal.text.TextRenderer;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the Graphics2D taken from the image's frame until dispose2 releases it. Static helpers
 * convert between unit codes and cache screen and bitmap resolutions for all instances.
 */
public final class Graphics implements IDisposable
{
	/**
	 * Context taken from the target image's AWT frame. Drawing, clipping, hints and transform
	 * queries all go through it, so changes made here land directly in the image.
	 */
	Graphics2D graphics2D;

	/**
	 * Read by needsTransform. Modes 2 and 4 skip the step that moves shapes into device space
	 * before stroking, filling or clipping images.
	 */
	private int mode;
	/**
	 * Last requested interpolation code. getInterpolation keeps it only while it agrees with the
	 * AWT hint that is currently set; otherwise it is replaced by a code derived from that hint.
	 */
	private Integer interpolation;
	/**
	 * Set by setAlphaInterpolation, or -1 when that method gets a code it does not handle.
	 */
	private Integer alphaInterpolation;
	/**
	 * Only stored and returned by getTextAntialiasing and setTextAntialiasing. The antialiasing
	 * state that drawing uses is read back from the rendering hints by antialiasingValue.
	 */
	private int antialiasing;
	/**
	 * Code last passed to setTextAntialiasingMode. measureText reads it to choose how italic
	 * overhang and last-character overhang change a measured width.
	 */
	private int textAntialiasing;

	/**
	 * Target image. Its resolution also supplies getDpiX and getDpiY, which drive unit scaling and
	 * text sizing.
	 */
	Image image;
	/**
	 * Live world matrix. getWorldTransform combines it with the page unit and scale. Only the
	 * constructor assigns the field; later changes go through setMatrix2, resetMatrix and
	 * transform, which work on this same object, and getMatrix hands out copies.
	 */
	Matrix matrix;
	/**
	 * Index into unitScales. At 1, scaleTransform adds no scaling. The constructor starts it at 1,
	 * and setPageUnit refuses 0.
	 */
	private int pageUnit;
	/**
	 * Page scale, multiplied with the unit scale in scaleTransform. Text drawing divides the font
	 * size by it because the world transform already carries it.
	 */
	private float scale;
	/**
	 * Clip kept in device space and built up by clip(Area, order). It is also passed to
	 * Graphics2D.clip, so the Region serves as an AWT Shape.
	 */
	Region clipRegion;
	/**
	 * Rectangle covering the whole image in pixels. applyClipState resets the AWT clip to it when
	 * no ClipState is stacked.
	 */
	java.awt.Rectangle clipBounds;
	/**
	 * Only stored and returned; the drawing code never reads it.
	 */
	private Point origin;
	/**
	 * Head of a singly linked stack of ClipState objects. setClipState pushes, popClipState pops,
	 * and applyClip unwinds the stack down to a given state.
	 */
	private ClipState clipStack;
	/**
	 * Large finite bound used instead of infinity for text layout widths and heights. fitTextSize
	 * returns the area unchanged once the width reaches it.
	 */
	static int maxSize = 999999;

	/**
	 * Resolution of a fresh 1x1 Bitmap, filled lazily by getDpiX2 and getDpiY2, where 0 means not
	 * yet computed. Measured text sizes are scaled from this resolution to the image's own.
	 */
	private static float dpiX = 0.0f;
	private static float dpiY = 0.0f;

	/**
	 * Defaults are set before the null and pixel-format checks. An indexed pixel format is refused
	 * with a RuntimeException, because the Graphics2D is taken from the image's current AWT frame.
	 */
	private Graphics(Image image)
	{
		mode = 0;
		interpolation = 3;
		alphaInterpolation = 0;
		antialiasing = 4;
		pageUnit = 1;
		scale = 1.0f;
		origin = new Point(0, 0);
		clipStack = null;

		if (image == null)
			throw new ArgumentNullException("Value of \'image\' cannot be null");
		if (Image.isIndexedPixelFormat(image.getPixelFormat()))
			throw new RuntimeException("Cannot create graphic object from indexed image format");
		// Obtaining the context from the frame means every later draw writes into that frame's
		// pixels.
		this.graphics2D = (Graphics2D)image.getImageHolder().getFrame().getAwtImage().getGraphics();
		this.image = image;
		// Starts with an identity world matrix. Later matrix changes are made on this same object.
		setMatrix(new Matrix());
		getGraphics2D().setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
			RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		// Going through setInterpolation keeps the stored code and the AWT hint in step; code 3
		// selects bilinear.
		setInterpolation(3);
		setTextAntialiasingMode(0);
		// Clip bounds start at (0,0) and span the image's width and height in pixels.
		clipBounds = new java.awt.Rectangle(this.image.getWidth(), this.image.getHeight());
		clipRegion = new Region();
	}
	
	/**
	 * Returns the live matrix, not a copy. Callers that change it change this object's state,
	 * unlike callers of getMatrix.
	 */
	private Matrix getCurrentMatrix()
	{
		return this.matrix;
	}
	
	private void setMatrix(Matrix value)
	{
		this.matrix = value;
	}

	/**
	 * Scale to device pixels for each page unit index. Indexes 0 to 2 are 1, and 3 to 6 are the
	 * screen resolution divided by 72, 1, 300 and 25.4. With a 96 dpi screen, index 3 gives 96 /
	 * 72 = 1.333. The array is filled once when the class loads, so the headless check runs at
	 * that point.
	 */
	static double[] unitScales = new double[] { 1.0, 1.0, 1.0, getScreenResolution() / 72.0, getScreenResolution(),
		getScreenResolution() / 300.0, getScreenResolution() / 25.399999618530273 };

	/**
	 * Returns the shared array itself. Writing into it changes scaling for every instance.
	 */
	static double[] getUnitScales()
	{
		return unitScales;
	}

	static int headlessState; // 0 - not checked, 1 - not headless, 2 - headless
	/**
	 * Probes once and caches the answer in headlessState. Even when the environment reports a
	 * display, a failure to obtain the default Toolkit counts as headless.
	 */
	static boolean isHeadless()
	{
		if (headlessState == 0)
		{
			boolean headless = GraphicsEnvironment.isHeadless();
			if (!headless) try
			{
				// check for headless anyway
				Toolkit.getDefaultToolkit();
			}
			catch (Throwable ex) {
				headless = true;
			}
			headlessState = headless ? 2 : 1;
		}
		return headlessState > 1;
	}

	/**
	 * Converts through inches: divides by the source unit's units per inch, then multiplies by the
	 * destination's. Units 0, 1 and 2 use the cached bitmap y resolution. For example, at 96 dpi,
	 * 72 in unit 3 is 72 / 72 = 1 inch, which becomes 96 in unit 2. A code outside 0 to 6 on
	 * either side throws ArgumentException.
	 */
	public static float convertUnit(int srcUnit, int destUnit, float value)
	{
		double ret;
		double inch;
		switch (srcUnit)
		{
			case 0:
			case 2:
				inch = value / getDpiY2();
				break;
			case 1:
				inch = value / getDpiY2();
				break;
			case 3:
				inch = value / 72.0f;
				break;
			case 4:
				inch = value;
				break;
			case 5:
				inch = value / 300.0f;
				break;
			case 6:
				inch = value / 25.4f;
				break;
			default:
				throw new ArgumentException("Invalid GraphicsUnit");
		}

		switch (destUnit)
		{
			case 0:
			case 2:
				ret = inch * getDpiY2();
				break;
			case 1:
				ret = inch * getDpiY2();
				break;
			case 3:
				ret = inch * 72.0;
				break;
			case 4:
				ret = inch;
				break;
			case 5:
				ret = inch * 300.0;
				break;
			case 6:
				ret = inch * 25.399999618530273;
				break;
			default:
				throw new ArgumentException("Invalid GraphicsUnit");
		}
	 	// The arithmetic runs in double and is narrowed to float only here.
	 	return (float)ret;
	}

	/**
	 * Divides value by the transform's scale. Transforms flagged general scale or general
	 * transform use the square root of the determinant; the others use the largest singular value
	 * of the 2x2 part. For example, a uniform scale by 2 gives cve 4, cveu 4, cveb 0, cvea 4 and
	 * factor 2, so 1.0 becomes 0.5.
	 */
	private float getScaleFactor(AffineTransform xform, float value)
	{
		double factor;
		if ((xform.getType() & (AffineTransform.TYPE_GENERAL_SCALE | AffineTransform.TYPE_GENERAL_TRANSFORM)) != 0)
			factor = Math.sqrt(xform.getDeterminant());
		else
		{
			double m00 = xform.getScaleX();
			double m01 = xform.getShearX();
			double m10 = xform.getShearY();
			double m11 = xform.getScaleY();
			double cve = m00 * m00 + m10 * m10; // this line and below compute the largest scale of the 2x2 matrix
			double cveb = 2 * (m00 * m01 + m10 * m11);
			double cveu = m01 * m01 + m11 * m11;
			double cvea = (cve + cveu + Math.sqrt(cveb * cveb + (cve - cveu) * (cve - cveu))) / 2;
			factor = Math.sqrt(cvea);
		}
		return (float)(value / factor);
	}

	/**
	 * Returns a fixed 96 when headless, so unit scales stay defined without a display.
	 */
	static int getScreenResolution() {
		if (!isHeadless())
			return Toolkit.getDefaultToolkit().getScreenResolution();
		return 96;
	}

	/**
	 * Returns a fixed 800 by 600 when headless.
	 */
	public static Dimension getScreenSize2() {
		if (!isHeadless())
			return Toolkit.getDefaultToolkit().getScreenSize();

		return new Dimension(800, 600);
	}

	/**
	 * Returns the live context. Transform, clip, paint or hint changes made by callers persist for
	 * later drawing.
	 */
	public Graphics2D getGraphics2D() {
		return this.graphics2D;
	}

	/**
	 * The only way to build an instance. The image must be non-null and must not use an indexed
	 * pixel format.
	 */
	public static Graphics create(Image image)
	{
		return new Graphics(image);
	}

	/**
	 * If the pen has either custom cap, the shape is rebuilt as a GraphicsPath from its points and
	 * types and sent through drawPath so the caps are added. Otherwise it is stroked directly with
	 * no override path. A null pen skips the cap check, and strokeInternal then rejects it.
	 */
	private void strokeShape(Pen p, Shape shape)
	{
		boolean normalPen = true;
		if (p != null) {
			CustomLineCap[] arrowCap = p.getCustomCaps();
			if (arrowCap[0] != null || arrowCap[1] != null) {
				normalPen = false;
				PathData pt = ShapeUtils.toPathShape(shape).getPathData();
				drawPath(p, new GraphicsPath(pt.getPoints(), pt.getTypes()));
			}
		}

		if (normalPen)
			strokeInternal(p, shape, null, false);
	}

	/**
	 * Strokes original with ext as the path used for the outline. Callers pass the same path twice
	 * when no caps were added, or the pre-cap and post-cap paths from strokeWithArrows.
	 */
	private void strokeShapes(Pen p, Shape original, Shape ext)
	{
		strokeInternal(p, original, ext, false);
	}

	/**
	 * Acts only for pens flagged adjustWidth. It combines the pen transform, the old device
	 * transform and the new transform, takes the inverse scale through getScaleFactor, rounds it
	 * down to a multiple of 0.5, and widens the pen if that is larger. For example, a combined
	 * scale of 0.4 gives sf 2.5 and width 2.5; a scale of 0.25 gives 4. The pen is changed in
	 * place, so callers restore the saved width.
	 */
	private void adjustPenWidth(Pen p, AffineTransform oldMatrix, AffineTransform newMatrix)
	{
		if (p.adjustWidth)
		{
			if (!p.getTransform().isIdentity())
			{	//should preserve world transforms
				// The transform is cloned before preConcatenate so the caller's transform object
				// stays unchanged.
				newMatrix = (AffineTransform)newMatrix.clone();
				newMatrix.preConcatenate(p.getTransform().getAffineTransform());
			}
			if (!oldMatrix.isIdentity())
			{
				newMatrix = (AffineTransform)newMatrix.clone();
				newMatrix.preConcatenate(oldMatrix);
			}
			float sf = getScaleFactor(newMatrix, 1.0f);
			int intPart = (int)sf;
			float newWidth = (sf - intPart < 0.5) ? intPart : intPart + 0.5f;
			if (newWidth > p.getWidth())
				p.setWidth(newWidth);
		}
	}

	/**
	 * Strokes through Graphics2D itself. The stroked path is shape when setPath is true and shape
	 * is non-null, otherwise ext. Pen width, stroke and device transform are saved first and
	 * restored in finally, because adjustPenWidth, the transform step and cap drawing all change
	 * them.
	 */
	private void strokeShapeInternal(Pen p, Shape shape, Shape ext, boolean setPath)
	{
		float penWidth = p.getWidth();
		Stroke oldStroke = this.getGraphics2D().getStroke();
		AffineTransform prevXform = this.getGraphics2D().getTransform();
		// A gradient pen is painted first through applyGradientPen, which copies brush pixels
		// under the path into the image. No direct draw follows for it.
		boolean isGradient = p.getBrush() instanceof GradientBrush;

		if (isGradient)
		{
			this.applyGradientPen(p, ShapeUtils.toGraphicsPath((shape != null && setPath) ? shape : ext));
		}

		try {
			AffineTransform xform = this.getWorldTransform();
			Shape s = ShapeUtils.toShape((shape != null && setPath) ? shape : ext);
			Shape extShape = ShapeUtils.toShape(ext);

			// The outline is deep-cloned before transforming so the caller's shape keeps its
			// coordinates. A pattern brush at width 1 skips this transform, and the device
			// transform is set to the world transform instead before drawing.
			PathShape clip = (PathShape)ShapeUtils.toPathShape(s).deepClone();
			if (!(p.getBrush() instanceof PatternBrush) || p.getWidth() != 1.0f)
				clip.transform(xform);
			Shape transformed = ShapeUtils.toShape(clip);
			boolean strokeNeeded = true;

			// Only plain pens take the shortcut: no custom caps, identity pen transform and dash
			// style 0.
			if (p.getCustomCaps()[0] == null && p.getCustomCaps()[1] == null && p.getTransform().isIdentity()
				&& p.getDashStyle() == 0)
			{
				// Check whether a solid line is thin enough to be drawn directly:
				// stroke a short sample line, transform it and compare its height with one pixel.
				Pen clone = p.copy();
				clone.setStartCap(0);
				clone.setEndCap(0);
				PathShape sample = (PathShape)ShapeUtils.toPathShape(clone.createStroke(null, 0,
					null).createStrokedShape(new GraphicsPath(new PointF[] { new PointF(0.0f, 0.0f), new PointF(10.0f, 0.0f) }, new byte[] { 0, 1 }))).deepClone();
				sample.transform(xform);
				float sw = (float)ShapeUtils.toShape(sample).getBounds2D().getHeight();
				// The sample is a 10-unit horizontal line, so its transformed height sw measures
				// the stroke's thickness. A height of 1.0 or less draws the line directly. A
				// height of 1.2 is also direct when the pen width is below 1.2. A width 3 pen that
				// gives 1.2 goes on to full stroking.
				if (clone.getWidth() < sw && sw < 1.5f || sw <= 1.0f)
				{
					strokeNeeded = false;
					// Gradient pens are already painted by applyGradientPen, so only the flag is
					// cleared for them.
					if (!isGradient)
					{
						Paint brush = clone.getBrush().toPaint();
						if (p.getBrush() instanceof PatternBrush && p.getWidth() == 1.0f) {
							this.getGraphics2D().setTransform(xform);
						}
						this.getGraphics2D().setPaint(brush);
						// The draw uses whatever stroke the context holds, the saved oldStroke, on
						// an outline that is already in device coordinates.
						this.getGraphics2D().draw(transformed);
					}
				}
			}

			if (strokeNeeded)
			{
				this.adjustPenWidth(p, prevXform, xform);
				Stroke stroke = p.createStroke(null, 0, this);
				this.getGraphics2D().setStroke(stroke);
				Paint brush = p.getBrush().toPaint();
				this.getGraphics2D().setPaint(brush);
				// The world transform is appended to the device transform and the untransformed
				// shape is drawn, so the stroke width scales along with the geometry.
				this.getGraphics2D().transform(xform);
				this.getGraphics2D().draw(s);
			}
			// Caps are drawn with the original device transform and the caller's pen width back in
			// place, around the shape passed as ext.
			if (setPath)
			{
				this.getGraphics2D().setTransform(prevXform);
				if (p.adjustWidth)
					p.setWidth(penWidth);
				CustomLineCap.drawCaps(this, p, p.startCustomCap, p.endCustomCap, extShape);
			}
		} finally {
			this.getGraphics2D().setTransform(prevXform);
			this.getGraphics2D().setStroke(oldStroke);
			if (p.adjustWidth)
				p.setWidth(penWidth);
		}
	}

	/**
	 * Paints a gradient pen through a mask. The path is drawn in black onto a blank image-sized
	 * Bitmap under this object's clip, and the brush fills a second Bitmap. Each pixel whose mask
	 * value is not ARGB 0 is then copied from the fill into the target: Bitmap targets use
	 * setPixel, others a 1x1 drawImage per pixel. The cost grows with width times height.
	 */
	private void applyGradientPen(Pen p, GraphicsPath shape)
	{
		float originX = (float)shape.getBounds2D().getMinX();
		float originY = (float)shape.getBounds2D().getMinY();
		int w = image.getWidth();
		int h = image.getHeight();
		Bitmap mask = new Bitmap(w, h);
		Graphics g = create(mask);
		// A ClipState with a null matrix carries this object's clip over to the mask context, so
		// only pixels inside the current clip can be copied.
		new ClipState(this, null, false).restore(g);
		g.drawPath(new Pen(Color.getBlack()), shape);
		g.dispose2();
		Bitmap pb = new Bitmap(w, h);
		Graphics tg = create(pb);
		new ClipState(this, null, false).restore(tg);
		// The fill starts at the rounded corner of the path bounds and is enlarged by that corner
		// plus 1. For example, a corner at (10.4, 3.6) gives a rectangle at (10, 4) of size w + 11
		// by h + 5.
		tg.fillRect(p.getBrush(), new Rectangle(Math.round(originX), Math.round(originY), w + Math.round(originX) + 1, h + Math.round(originY) + 1));
		tg.dispose2();
		for (int x = 0; x < w; ++x)
			for (int y = 0; y < h; ++y)
			{
				if (mask.getPixel(x, y).toArgb() == 0)
					continue;
				if (image instanceof Bitmap)
					((Bitmap)image).setPixel(x, y, pb.getPixel(x, y));
				else
					drawImage(pb, new RectangleF(x, y, 1.0f, 1.0f), new RectangleF(x, y, 1.0f, 1.0f), tg.getPageUnit());
			}
	}

	/**
	 * Entry point for stroking. It checks for nulls and uses ext, when given, in place of shape as
	 * the path to outline. Pens with no gradient brush and an identity 2x2 transform part
	 * (translation is ignored) go to strokeShapeInternal, unless the path is a GraphicsPath with
	 * subpaths and more than two points. Everything else goes to strokeGeneral.
	 */
	private void strokeInternal(Pen p, Shape shape, Shape ext, boolean setPath)
	{
		if (p == null)
			throw new ArgumentNullException("Value of \'pen\' cannot be null");
		Shape overridePath = ext == null ? shape : ext;
		if (overridePath == null)
			throw new ArgumentNullException("Value of \'shape\' cannot be null");

		// getAdjustedMatrix rescales the live matrix for the page unit and returns its previous
		// value. That is why the finally block restores it.
		Matrix savedMatrix = this.getAdjustedMatrix();
		try {
			if (p.getTransform().getElements()[0] == 1.0f && p.getTransform().getElements()[1] == 0.0f
					&& p.getTransform().getElements()[2] == 0.0f && p.getTransform().getElements()[3] == 1.0f
					&& !(p.getBrush() instanceof GradientBrush)) {

				if (overridePath instanceof GraphicsPath && ((GraphicsPath) overridePath).hasSubpaths()
						&& ((GraphicsPath) overridePath).getPointCount() > 2) {
					// handled by the general stroke below
				} else {
					this.strokeShapeInternal(p, overridePath, shape, true);
					return;
				}
			}

			this.strokeGeneral(p, shape, ext, setPath);
		} finally {
			setMatrix2(savedMatrix);
		}
	}

	/**
	 * Builds the stroked outline itself instead of leaving stroking to Graphics2D. The device
	 * transform is cleared and the pen width adjusted first. pt then joins the world transform
	 * with the old device transform. Depending on how thin the pen turns out, the result is drawn
	 * with a one-pixel pen or filled as an outline. Device transform, stroke and pen width are
	 * restored in finally.
	 */
	private void strokeGeneral(Pen p, Shape shape, Shape ext, boolean setPath)
	{
		Shape extPath = ext == null ? shape : ext;
		Shape overridePath = extPath;
		AffineTransform prevTransform = this.getGraphics2D().getTransform();
		Stroke prevStroke = this.getGraphics2D().getStroke();
		float penWidth = p.getWidth();
		try {
			// stroke with an empty device transform, then apply the world transform independently
			this.getGraphics2D().setTransform(Matrix.IDENTITY.getAffineTransform());
			this.adjustPenWidth(p, prevTransform, this.getWorldTransform());
			AffineTransform pt = this.getWorldTransform();
			if (!prevTransform.isIdentity()) {
				pt = (AffineTransform)pt.clone();
				pt.preConcatenate(prevTransform);
			}
			// Hint from the pen's transformed width. Under antialiasing code 4 it is 2 when the
			// width is at most 0.04, otherwise it is 1 when the width is at most 1.000000001, else
			// 0. For example, a width of 0.5 gives 0 under code 4 and 1 without it.
			double d = p.getScaledWidth(pt);
			int hint = this.antialiasingValue() == 4 ? 1 : 0;
			hint = (d <= (hint != 0 ? 0.04f : 1.000000001)) ? (hint != 0 ? 2 : 1) : 0;

			Matrix mm = Matrix.fromAffineTransform(pt);
			// mi is an identity transform, so the strokes below are built in untransformed space.
			AffineTransform mi = new Matrix().getAffineTransform();
			boolean isThin = false;
			boolean isOverThin = true;
			Shape strokedPath;

			// When needsTransform is false the outline is built directly and isThin and isOverThin
			// keep their defaults, so the outline is filled without a separate stroke.
			if (!this.needsTransform()) {
				strokedPath = p.createStroke(mi, hint).createStrokedShape(overridePath);
			} else {
				Shape tmp = transformShape(overridePath, mi);
				// stroke with unit world scale, then apply the actual matrix to the outline
				PathShape clip = (PathShape)ShapeUtils.toPathShape(p.createWideStroke(mi, null, hint, setPath).createStrokedShape(tmp)).createTransformed(mm.getAffineTransform());
				strokedPath = ShapeUtils.toShape(clip);

				if (clip.getPointCount() > 1) {
					// measure the stroked outline of a reference rectangle with the matrix scale only
					GraphicsPath lp = new GraphicsPath();
					lp.addRectangle(new Rectangle(1000, 1000, 1000, 1000));

					tmp = transformShape(lp, mi);
					Pen pp = (Pen)p.deepClone();
					// Dash style 0 is set on a deep clone, so dashes do not break the reference
					// outline and the caller's pen is unchanged.
					pp.setDashStyle(0);
					Shape tmp2 = pp.createStroke(mi, null, hint, setPath).createStrokedShape(tmp);
					float[] m = MatrixUtils.getScale(mm);
					// Absolute scale factors are used, so a flipped axis does not change the
					// measured thickness.
					PathShape natural = (PathShape)ShapeUtils.toPathShape(tmp2).createTransformed(new Matrix(
						Math.abs(m[0]), 0.0f, 0.0f,
						Math.abs(m[1]), 0.0f, 0.0f
					).getAffineTransform());
					float w = Math.abs(natural.getCoordinates()[4] - natural.getCoordinates()[6]);
					float h = Math.abs(natural.getCoordinates()[3] - natural.getCoordinates()[1]);
					// The thickness limit is 0.5 for setPath callers and 0.75 otherwise. When both
					// axes are under it, isThin is set and isOverThin cleared, giving the
					// one-pixel path. In every other case the flags end as false and true, and the
					// outline is filled.
					float limit = setPath ? 0.5f : 0.75f;
					if (w <= limit && h <= limit)
					{
						isThin = true;
						isOverThin = false;
					}
					else if (w <= limit || h <= limit)
					{
						isThin = false;
						isOverThin = true;
					}
				}
			}
			if (isThin && !isOverThin)
			{
				// thin enough to be drawn directly with a one pixel pen
				Pen temPen = (Pen)p.deepClone();
				// The copy drops the pen transform and is capped at width 1.
				temPen.setTransform(new Matrix());
				if (temPen.getWidth() > 1.0f)
					temPen.setWidth(1.0f);
				this.strokeShapeInternal(temPen, ext == null ? overridePath : ext, overridePath, false);
			}
			else {
				// isThin and isOverThin become the stroke and fill flags. In the cases that reach
				// here they are false and true, so the outline is filled only.
				this.paintBrush(p.getBrush(), strokedPath, isThin, isOverThin);
			}
			// The width goes back before caps are drawn, so caps use the caller's width around the
			// original shape.
			if (p.adjustWidth)
				p.setWidth(penWidth);
			CustomLineCap.drawCaps(this, p, p.startCustomCap, p.endCustomCap, ShapeUtils.toShape(shape));
		} finally {
			this.getGraphics2D().setTransform(prevTransform);
			this.getGraphics2D().setStroke(prevStroke);
			if (p.adjustWidth)
				p.setWidth(penWidth);
		}
	}

	/**
	 * Checks for nulls, then brings the shape into device space. When needsTransform is true, the
	 * world transform and the current device transform are applied to the shape itself and the
	 * fill runs under an identity device transform. Otherwise only the world transform is applied
	 * and the device transform stays as it is. The device transform, world matrix, any replaced
	 * clip and a changed brush transform are restored in finally.
	 */
	private void fillShape(Brush brush, Shape shape) {
		if (brush == null)
			throw new ArgumentNullException("Value of \'brush\' cannot be null");
		if (shape == null)
			throw new ArgumentNullException("Value of \'shape\' cannot be null");
		
		Matrix savedMatrix = brush.getTransform();
		Shape fillShape = ShapeUtils.toShape(shape);
		// From here on getWorldTransform includes the page-unit factor that getAdjustedMatrix
		// multiplied in.
		Matrix prevmatrix = this.getAdjustedMatrix();
		AffineTransform xform = null;

		if (this.needsTransform()) {
			xform = this.getGraphics2D().getTransform();
			AffineTransform worldTransform = this.getWorldTransform();
			// The world transform is joined onto the existing device transform, so one transform
			// takes the shape all the way to device pixels.
			if (!xform.isIdentity()) {
				worldTransform = (AffineTransform)worldTransform.clone();
				worldTransform.preConcatenate(xform);
			}

			fillShape = transformShape(fillShape, worldTransform);
		} else {
			AffineTransform wt = this.getWorldTransform();
			if (!wt.isIdentity()) {
				fillShape = wt.createTransformedShape(fillShape);
			}
		}

		Region saveClipBounds = null;
		// we need bounds region because some brushes won't fill outside bounds
		AffineTransform pt = this.getWorldTransform();

		if (!pt.isIdentity())
		{
			// Only with a non-identity world transform and a 1x1 bitmap resolution that differs
			// from this image's: the clip is saved, then replaced with a new region holding the
			// same area.
			if (getDpiX2() != getDpiX() || getDpiY2() != getDpiY())
			{
				saveClipBounds = clipRegion.copy();
				Region cb = new Region();
				cb.setArea(new Area(clipRegion.getShape()));
				this.setClip(cb);
			}
		}

		if (xform != null)
		{
			// The device transform becomes identity because the shape is already in device
			// coordinates.
			this.getGraphics2D().setTransform(Matrix.IDENTITY.getAffineTransform());
		}
		try {
			this.fillWithBrush(brush, fillShape);
		} finally {
			if (xform != null)
			{
				this.getGraphics2D().setTransform(xform);
			}
			if (prevmatrix != null)
			{
				this.setMatrix2(prevmatrix);
			}
			// Restoring a replaced clip copies the saved area back, replays the clip stack and
			// intersects the AWT clip with the result.
			if (saveClipBounds != null)
			{
				this.setClipRegion(saveClipBounds);
				this.applyClipState();
				this.getGraphics2D().clip(this.clipRegion);
			}
			// The brush transform is put back only when it differs from the saved one; paintBrush
			// may have changed it.
			if (savedMatrix != null && !savedMatrix.equals(brush.getTransform()))
				brush.setTransform(savedMatrix);
		}
	}

	/**
	 * True for every mode except 2 and 4.
	 */
	private boolean needsTransform()
	{
		return this.getMode() != 4 && this.getMode() != 2;
	}

	/**
	 * Converts to an AWT shape and applies the matrix, unless the matrix is null or identity; then
	 * the converted shape comes back untransformed.
	 */
	public static Shape transformShape(Shape shape, AffineTransform matrix)
	{
		Shape fillShape = ShapeUtils.toShape(shape);
		if (matrix != null && !matrix.isIdentity())
			return matrix.createTransformedShape(fillShape);
		return fillShape;
	}

	/**
	 * Fill only: the stroke flag is false, so no outline is drawn.
	 */
	private void fillWithBrush(Brush b, Shape shape)
	{
		this.paintBrush(b, shape, false, true);
	}

	/**
	 * Prepares the brush transform before painting. For brushes that are neither solid nor
	 * gradient, the current world matrix is multiplied in when it is not identity, and the page
	 * unit and scale are then applied through scaleTransform, but only if the result is
	 * invertible. The transform saved in the first two steps is restored in finally.
	 */
	private void paintBrush(Brush b, Shape shape, boolean isStroke, boolean isFill)
	{
		Matrix savedMatrix = null;
		try {
			if (!(b instanceof SolidBrush) && !(b instanceof GradientBrush)
					&& !this.getCurrentMatrix().isIdentity()) {
				savedMatrix = b.getTransform();
				b.multiplyTransform(getCurrentMatrix());
			}

			// A linear gradient brush whose wrap mode is not 4 gets its origin set to its
			// rectangle's corner.
			if (b instanceof LinearGradientBrush && b instanceof LinearGradientBrush
					&& ((LinearGradientBrush) b).getWrapMode() != 4) {
				if (savedMatrix == null)
					savedMatrix = b.getTransform();
				((LinearGradientBrush) b).setOrigin(((LinearGradientBrush) b).getRectangle().getX(),
						((LinearGradientBrush) b).getRectangle().getY());
			}

			if (!(b instanceof SolidBrush) && !(b instanceof GradientBrush)) {
				Matrix tm = Matrix.fromAffineTransform(scaleTransform(b.getTransform().getAffineTransform(), getPageUnit(), getScale()));
				if (tm.isInvertible())
					b.setTransform(tm);
			}

			// Solid brushes become a Paint through toPaint; other brushes are handed over as the
			// Paint object themselves.
			if (b instanceof SolidBrush)
				this.getGraphics2D().setPaint(b.toPaint());
			else
				this.getGraphics2D().setPaint(b);
			// The stroke runs before the fill, and both run when both flags are set.
			if (isStroke)
		    	this.getGraphics2D().draw(shape);
		    if (isFill) {
		    	this.getGraphics2D().fill(shape);
		    }
		} finally {
			if (savedMatrix != null)
				b.setTransform(savedMatrix);
		}
	}

	/**
	 * Releases the Graphics2D. Drawing through this object afterwards is not supported.
	 */
	@Override
	public void dispose2()
	{
		this.getGraphics2D().dispose();
	}

	/**
	 * Fills the whole current clip area with one colour and restores the previous composite mode
	 * in finally. For alpha pixel formats with partial alpha, each channel is rounded to a
	 * multiple of 255 / alpha. Composite mode 1, which setCompositeMode maps to
	 * AlphaComposite.Src, then makes the colour replace the pixels instead of blending with them.
	 */
	public void fillColor(Color color)
	{
		int oldCompositeMode = this.getCompositeMode();
		try {
	
			if (Image.isAlphaPixelFormat(image.getRawFormat())) {
				// For example, with alpha 51 the step is 5: red 203 becomes round(40.6) = 41, then
				// 41 * 5 = 205. With alpha 0 the step is infinite and each channel ends as 0.
				int a = color.getA() & 0xff;
				if (a < 255) {
					final double step = 255.0 / a;
					int r = (int)Math.round((color.getR() & 0xff) / step);
					int g = (int)Math.round((color.getG() & 0xff) / step);
					int b = (int)Math.round((color.getB() & 0xff) / step);
					color = Color.fromArgb(a, (int)(r * step), (int)(g * step), (int)(b * step));
					this.setCompositeMode(1);
				}
			}
	
			this.fillWithBrush(new SolidBrush(color.copy()), this.clipRegion.getArea());
		} finally {
			this.setCompositeMode(oldCompositeMode);
		}
	}

	/**
	 * Builds a curve path through the three points and draws it with drawPath.
	 */
	public void drawCurve(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3)
	{
		GraphicsPath path = new GraphicsPath();
		path.addCurve(x1, y1, x2, y2, x3, y3);
		this.drawPath(pen, path);
	}

	/**
	 * Default tension 0.5 for both point types.
	 */
	public void drawPoints(Pen pen, Point[] points)
	{
		this.drawPoints(pen, points, 0.5f);
	}

	public void drawPoints(Pen pen, PointF[] points)
	{
		this.drawPoints(pen, points, 0.5f);
	}

	/**
	 * Checks for null, then passes the whole index range 0 to length - 1; an empty array passes -1
	 * as the last index.
	 */
	public void drawPoints(Pen pen, PointF[] points, float tension)
	{
		if (points == null)
			throw new ArgumentNullException("Value 'points' cannot be null");

		this.drawPoints(pen, points, 0, points.length - 1, tension);
	}

	public void drawPoints(Pen pen, Point[] points, float tension)
	{
		if (points == null)
			throw new ArgumentNullException("Value 'points' cannot be null");

		this.drawPoints(pen, points, 0, points.length - 1, tension);
	}

	public void drawPoints(Pen pen, Point[] points, int from, int to, float tension)
	{
		GraphicsPath path = new GraphicsPath();
		path.addCurve(points, from, to, tension);
		this.drawPath(pen, path);
	}

	public void drawPoints(Pen pen, PointF[] points, int from, int to, float tension)
	{
		GraphicsPath path = new GraphicsPath();
		path.addCurve(points, from, to, tension);
		this.drawPath(pen, path);
	}

	/**
	 * The matrix is built from the image's full rectangle and the destination points, then drawn
	 * through the matrix overload.
	 */
	public void drawImage(Image image, Point[] destinationPoints)
	{
		if (image == null)
			throw new ArgumentNullException("Value of \'image\' cannot be null");
		this.drawImage(image, new Matrix(new Rectangle(0, 0, image.getWidth(), image.getHeight()), destinationPoints));
	}

	public void drawImage(Image image, Rectangle rect)
	{
		this.drawImage(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * At matching resolution the image is drawn at its pixel size converted to page units through
	 * unitScales. Otherwise the size is first scaled by the target's dpi over the image's. For
	 * example, a 100-pixel-wide image at 192 dpi on a 96 dpi target at page unit 1 gets width 100
	 * * 96 / 192 = 50.
	 */
	public void drawImage(Image image, float x, float y)
	{
		if (image == null)
			throw new ArgumentNullException("Value of \'image\' cannot be null");
		if (image.getHorizontalResolution() == getDpiX() && image.getVerticalResolution() == getDpiY())
			this.drawImage(image, x, y, (float)(image.getWidth() / unitScales[getPageUnit()]),
			(float)(image.getHeight() / unitScales[getPageUnit()]));
		else
		{
			this.drawImage(image, x, y, (float)(image.getWidth() * (this.getDpiX() / image.getHorizontalResolution()) / unitScales[getPageUnit()]),
				(float)(image.getHeight() * (this.getDpiY() / image.getVerticalResolution()) / unitScales[getPageUnit()]));
		}
	}

	/**
	 * The source rectangle is converted from srcUnit to unit 2, then mapped onto destRect's
	 * top-left, top-right and bottom-left corners. During the draw the clip is destRect;
	 * afterwards it is set back to the previous clip in world coordinates.
	 */
	public void drawImage(Image image, RectangleF destRect, RectangleF srcRect, int srcUnit)
	{
		if (image == null)
			throw new ArgumentNullException("Value of \'image\' cannot be null");

		RectangleF translatedSrcRect = new RectangleF(
			convertUnit(srcUnit, 2, srcRect.getX()),
			convertUnit(srcUnit, 2, srcRect.getY()),
			convertUnit(srcUnit, 2, srcRect.getWidth()),
			convertUnit(srcUnit, 2, srcRect.getHeight()));
		
		AffineTransform adjustXform = new Matrix(translatedSrcRect,
			new PointF[] {
				new PointF(destRect.getLeft(), destRect.getTop()),
				new PointF(destRect.getRight(), destRect.getTop()),
				new PointF(destRect.getLeft(), destRect.getBottom())
			}).getAffineTransform();

		// getClipBoundsRegion returns the clip in world coordinates, which setClip maps back into
		// device space.
		Region prevClip = this.getClipBoundsRegion();
		this.setClip(new Region(destRect));
		this.drawImage(image, Matrix.fromAffineTransform(adjustXform));
		this.setClip(prevClip);
	}

	/**
	 * True only for units 1 and 2. Text drawing uses it to decide which font units toPageUnit
	 * converts.
	 */
	static boolean isValidUnit(int unit)
	{
		return unit == 1 || unit == 2;
	}

	public void drawImage(Image image, int x, int y, int width, int height)
	{
		this.drawImage(image, (float)x, (float)y, (float)width, (float)height);
	}

	/**
	 * Maps the AWT image's own pixel size onto width by height with a translate followed by a
	 * scale. For example, a 200 by 100 image drawn into 50 by 50 scales by 0.25 and 0.5.
	 */
	public void drawImage(Image image, float x, float y, float width, float height)
	{	
		if (image == null)
			throw new ArgumentNullException("Value of \'image\' cannot be null");
		Matrix m = new Matrix();
		m.translate(x, y);
		m.scale(width / image.getImageData().getAwtImage().getWidth(null), height / image.getImageData().getAwtImage().getHeight(null));
		this.drawImage(image, m);
	}

	public void drawImage(Image image, int x, int y, Rectangle srcRect, int srcUnit)
	{
		this.drawImage(image, (float)x, (float)y, RectangleF.fromRectangle(srcRect), srcUnit);
	}

	/**
	 * Draws the srcRect part of the image at (x, y) at its resolution-adjusted size. srcRect is
	 * converted to unit 2, xform maps it to a rectangle of equal size at (x, y), and adjustXform
	 * scales by target dpi over image dpi over the page unit scale. The clip rectangle gets only
	 * the dpi scaling. The image matrix applies the dpi scaling first and xform after it.
	 */
	public void drawImage(Image image, float x, float y, RectangleF srcRect, int srcUnit)
	{
		if (image == null)
			throw new ArgumentNullException("Value of \'image\' cannot be null");
		RectangleF localRect = new RectangleF(
			convertUnit(srcUnit, 2, srcRect.getX()),
			convertUnit(srcUnit, 2, srcRect.getY()),
			convertUnit(srcUnit, 2, srcRect.getWidth()),
			convertUnit(srcUnit, 2, srcRect.getHeight()));

		AffineTransform adjustXform = AffineTransform.getScaleInstance(this.getDpiX() / image.getHorizontalResolution() / unitScales[getPageUnit()],
			this.getDpiY() / image.getVerticalResolution() / unitScales[getPageUnit()]);

		AffineTransform xform = (new Matrix(localRect,
			new PointF[] {
				new PointF(x, y),
				new PointF(x + localRect.getWidth(), y),
				new PointF(x, y + localRect.getHeight())
			})).getAffineTransform();

		Region prevClipRegion = this.getClipBoundsRegion();
		Region clipRegion = new Region(new RectangleF(x, y, localRect.getWidth(), localRect.getHeight()));
		clipRegion.transform(Matrix.fromAffineTransform(adjustXform));
		this.setClip(clipRegion);
		adjustXform.preConcatenate(xform);

		this.drawImage(image, Matrix.fromAffineTransform(adjustXform));
		this.setClip(prevClipRegion);
	}

	/**
	 * Uses the image's own bounds as the clip mask and pixel-centre adjustment on both axes.
	 */
	public void drawImage(Image image, Matrix matrix)
	{
		this.drawImage(image, matrix, null, true, true);
	}

	void drawImage(Image image, Matrix matrix, Region clipMask, boolean leftPixelCenter, boolean topPixelCenter)
	{
		this.drawImage(image, matrix, clipMask, leftPixelCenter, topPixelCenter, true);
	}

	void drawImage(Image image, Matrix matrix, Region clipMask, boolean leftPixelCenter, boolean topPixelCenter, boolean simpleEnable)
	{
		this.drawImage(image, matrix, clipMask, leftPixelCenter, topPixelCenter, simpleEnable, true);
	}

	/**
	 * Core of every image draw. Without a mask, the image bounds become the mask and a non-zero
	 * bounds origin is taken off the matrix. The world matrix with page-unit scaling is joined
	 * into matrix. The mask then follows matrix, and also buildClipMatrix when needsTransform and
	 * setClip hold. The AWT clip is intersected with the mask for the draw and restored in
	 * finally. Metafiles draw themselves; other images draw their current frame.
	 */
	void drawImage(Image image, Matrix matrix, Region clipMask, boolean leftPixelCenter, boolean topPixelCenter, boolean simpleEnable, boolean setClip)
	{
		if (image == null)
			throw new ArgumentNullException("Value of \'image\' cannot be null");
		if (clipMask == null)
		{
			RectangleF subImageSize = image.getBounds(new Ref<Integer>(Integer.valueOf(0)));
			if (subImageSize.getX() != 0.0f || subImageSize.getY() != 0.0f)
				matrix.translate(-subImageSize.getX(), -subImageSize.getY());
			clipMask = new Region(subImageSize);
		}

		AffineTransform scale = scaleTransform(this.getCurrentMatrix().getAffineTransform(), this.getPageUnit(), 1.0f);
		if (!scale.isIdentity())
		{
			// preConcatenate applies matrix first and the world transform after it, while
			// concatenate puts the world transform first.
			if (simpleEnable)
				matrix.getAffineTransform().preConcatenate(scale);
			else
				matrix.getAffineTransform().concatenate(scale);
		}

		clipMask.transform(matrix);
		if (this.needsTransform() && setClip)
			clipMask.transform(buildClipMatrix(clipMask.getBounds(this)));

		Shape prevClip = this.getGraphics2D().getClip();
		this.clipWithShape(clipMask);
		try {
			// The half-pixel corrections of adjustImageMatrix apply only on the same condition
			// that transformed the mask.
			Matrix finalMatrix = (this.needsTransform() && setClip) ? adjustImageMatrix(image, matrix, leftPixelCenter, topPixelCenter) : matrix;
			if (image instanceof Metafile)
				((Metafile)image).draw(this.getGraphics2D(), finalMatrix.getAffineTransform());
			else
				this.getGraphics2D().drawImage(image.getImageHolder().getFrame().getAwtImage(), finalMatrix.getAffineTransform(), null);
		} finally {
			this.getGraphics2D().setClip(prevClip);
		}
	}

	/**
	 * Returns an identity matrix unchanged. Otherwise it shifts by half a scaled pixel on the
	 * chosen axes, maps the corners (0,0), (width,0) and (0,height) through the matrix, adds 0.5
	 * to each mapped coordinate, and builds a new matrix from the image rectangle to those points.
	 */
	private static Matrix adjustImageMatrix(Image image, Matrix matrix, boolean leftPixelCenter, boolean topPixelCenter)
	{
		if (matrix.isIdentity())
			return matrix;

		if (leftPixelCenter || topPixelCenter)
			matrix.translate(leftPixelCenter ? -(float)(matrix.getAffineTransform().getScaleX() + matrix.getAffineTransform().getShearX()) / 2.0f : 0.0f,
			topPixelCenter ? -(float)(matrix.getAffineTransform().getScaleY() + matrix.getAffineTransform().getShearY()) / 2.0f : 0.0f,
			1);

		// calculate new matrix
		PointF[] points = new PointF[] {
			new PointF(0.0f, 0.0f),
			new PointF(image.getWidth(), 0.0f),
			new PointF(0.0f, image.getHeight())
		};
		matrix.transformPoints(points);

		for (int i = 0; i < points.length; i++)
		{
			points[i].setX(points[i].getX() + 0.5f);
			points[i].setY(points[i].getY() + 0.5f);
		}

		return new Matrix(RectangleF.fromRectangle(new Rectangle(0, 0, image.getWidth(), image.getHeight())),
			points);
	}

	/**
	 * Built from the bounds rectangle and that same rectangle's top-left, top-right and
	 * bottom-left corners.
	 */
	private static Matrix buildClipMatrix(RectangleF clipBounds)
	{
		PointF[] points =
		{
			new PointF(clipBounds.getX(), clipBounds.getY()),
			new PointF(clipBounds.getX() + clipBounds.getWidth(), clipBounds.getY()),
			new PointF(clipBounds.getX(), clipBounds.getY() + clipBounds.getHeight())
		};
		return new Matrix(clipBounds.copy(), points);
	}

	/**
	 * Math.round on a double returns a long, so halves round upward; the value is widened back to
	 * double.
	 */
	private double roundValue(double value)
	{
		return Math.round(value);
	}

	/**
	 * Degenerate lines are skipped. A pen whose width is not at least 0 (negative or NaN) draws
	 * the line as a staircase of short segments on rounded coordinates. Any other pen, and a null
	 * pen, goes to drawLineFloat, where strokeInternal rejects null.
	 */
	public void drawLine(Pen pen, float x1, float y1, float x2, float y2)
	{
		// do nothing if line is degenerated
		if (x1 == x2 && y1 == y2)
			return;

		if (pen != null && !(pen.getWidth() >= 0.0f))
		{
			int dir = 0;
			// The endpoints are swapped so y grows from the first point to the second.
			if (y2 < y1)
			{
				// swap values
				float t = y1;
				y1 = y2;
				y2 = t;
				t = x1;
				x1 = x2;
				x2 = t;
				dir = 1;
			}

			// Differences under 0.0001 count as zero, which selects the horizontal, vertical or
			// diagonal case.
			float errorFactor = 0.0001f;
			float xDiff = x2 - x1;
			float yDiff = y2 - y1;
			float xDiffAbs = Math.abs(xDiff);
			float yDiffAbs = Math.abs(yDiff);
			float xDirection = Math.signum(xDiff);
			float yDirection = Math.signum(yDiff);
			if (yDiffAbs > errorFactor || xDiffAbs > errorFactor)
			{
				if (yDiffAbs < errorFactor)
				{
					// horizontal line
					this.strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1),
						Math.round(x1 + xDirection), Math.round(y1)));

					this.strokeShape(pen, new Line2D.Double(Math.round(x1),
						Math.round(y1), Math.round(x2), Math.round(y2)));

					// Next to the full segment, one-unit pieces cover the first unit from the
					// start and one unit past the end in the line's direction.
					this.strokeShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2),
						Math.round(x2 + xDirection), Math.round(y2)));
				}
				else if (xDiffAbs < errorFactor)
				{
					// vertical line
					this.strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1),
						Math.round(x1), Math.round(y1 + yDirection)));

					this.strokeShape(pen, new Line2D.Double(Math.round(x1),
						Math.round(y1), Math.round(x2), Math.round(y2)));

					this.strokeShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2),
						Math.round(x2), Math.round(y2 + yDirection)));
				}
				else
				{
					// common case
					if (xDiffAbs <= yDiffAbs)
					{
						// step = dy / (dy + dy/dx - 1) when the line is steeper than 1:1. For
						// example, with dx 2 and dy 4, step is 4 / 5 = 0.8. Column i starts at y1
						// + 1.6i, gets floor(1.6) = 1 one-unit segment, and then a segment up to
						// the next column's rounded start.
						double step = (yDiffAbs / (yDiffAbs + ((yDiffAbs / xDiffAbs > 1.0f) ? yDiffAbs / xDiffAbs - 1.0f : 0.0f)));
						// Covers round(dx) + 1 columns, so both end columns are included.
						for (int i = 0; i <= this.roundValue(xDiffAbs); i++)
						{
							double yVal = this.roundValue(y1 + i * step * yDiff / xDiffAbs);
							double xVal = this.roundValue(x1 + i * xDirection);
							int j;
							for (j = 0; j < Math.floor(yDiffAbs * step / xDiffAbs); j++)
								this.strokeShape(pen, new Line2D.Double(xVal, yVal + j * yDirection, xVal, yVal + (j + 1) * yDirection));
							double yEnd = yVal + j * yDirection;
							if (i <= this.roundValue(xDiffAbs))
								this.strokeShape(pen, new Line2D.Double(xVal, yEnd, xVal, this.roundValue(y1 + (i + 1) * step * yDiff / xDiffAbs)));
						}
					}
					else
					{
						// The same construction with the axes swapped, for lines wider than they
						// are tall.
						double step = (xDiffAbs / (xDiffAbs + ((xDiffAbs / yDiffAbs > 1.0f) ? xDiffAbs / yDiffAbs - 1.0f : 0.0f)));
						for (int i = 0; i <= this.roundValue(yDiffAbs); i++)
						{
							double xVal = this.roundValue(x1 + i * step * xDiff / yDiffAbs);
							double yVal = this.roundValue(y1 + i * yDirection);
							int j;
							for (j = 0; j < Math.floor(xDiffAbs * step / yDiffAbs); j++)
								this.strokeShape(pen, new Line2D.Double(xVal + j * xDirection, yVal, xVal + (j + 1) * xDirection, yVal));
							double xEnd = xVal + j * xDirection;
							if (i <= this.roundValue(yDiffAbs))
								this.strokeShape(pen, new Line2D.Double(xEnd, yVal, this.roundValue(x1 + (i + 1) * step * xDiff / yDiffAbs), yVal));
						}
					}
				}
			}
		}
		else
		{
			drawLineFloat(pen, x1, y1, x2, y2);
		}
	}

	/**
	 * Strokes at float precision with no rounding.
	 */
	private void drawLineFloat(Pen pen, float x1, float y1, float x2, float y2)
	{
		// do nothing if line is degenerated
		if (x1 == x2 && y1 == y2)
			return;

		this.strokeShape(pen, new Line2D.Float(x1, y1, x2, y2));
	}

	/**
	 * Rebuilds an arrow from three lines: ret3 to arrowPoint1, arrowPoint1 to firstPoint, and
	 * firstPoint to ret4. ret3 and ret4 intersect the line through arrowPoint1 and firstPoint with
	 * lines from secondPoint and lastPoint heading toward midAngle, which is a quarter turn from
	 * that line's angle. The path is closed when closed is set.
	 */
	private static GraphicsPath buildArrowPath(PointF arrowPoint1, PointF firstPoint, PointF secondPoint, PointF lastPoint, boolean closed)
	{
		double midAngle = GeometryUtils.getAngle(arrowPoint1, firstPoint) + Math.PI / 2.0;
		PointF ret3 = GeometryUtils.intersect(arrowPoint1, firstPoint, secondPoint, GeometryUtils.movePoint(secondPoint, midAngle, 10.0));
		PointF ret4 = GeometryUtils.intersect(arrowPoint1, firstPoint, lastPoint, GeometryUtils.movePoint(lastPoint, midAngle, 10.0));

		GraphicsPath path = new GraphicsPath();
		path.addLine(ret3, arrowPoint1);
		path.addLine(arrowPoint1, firstPoint);
		path.addLine(firstPoint, ret4);
		if (closed)
			path.closeFigure();
		return path;
	}

	/**
	 * Only for paths with caps. If the diagonal from the bounds' (min x, max y) to (max x, min y)
	 * lies within 0.0175 radians of 0 or of plus or minus pi/2, a copy is rotated back by that
	 * angle and the world matrix applied. If either size is then under 1.5, arrow.value is
	 * replaced with buildArrowPath and true is returned. Otherwise the Ref keeps its path and
	 * false is returned.
	 */
	private boolean tryRotateArrow(Ref<GraphicsPath> arrow)
	{
		GraphicsPath path = arrow.value;
		if (!path.hasCaps())
			return false;

		PointF off1 = new PointF((float)path.getBounds2D().getMinX(), (float)path.getBounds2D().getMaxY());
		PointF off2 = new PointF((float)path.getBounds2D().getMaxX(), (float)path.getBounds2D().getMinY());
		PointF arrowPoint1 = path.getPathPoints()[0];
		PointF firstPoint = path.getLastPoint();
		// The 0x80 bit on the last point type marks the figure closed; the rebuilt arrow keeps
		// that through closeFigure.
		boolean closed = (path.getPathTypes()[path.getPathTypes().length - 1] & 0x80) != 0;

		GraphicsPath modArrow = (GraphicsPath)path.deepClone();

		double angle = GeometryUtils.getAngle(off1, off2);
		// 0.0175 radians is about 1.0 degree.
		double angleTolerance = 0.0175f;

		if ((angle <= angleTolerance && angle >= -angleTolerance) ||
			Math.abs(angle - Math.PI / 2.0) <= angleTolerance ||
			Math.abs(angle + Math.PI / 2.0) <= angleTolerance)
		{
			Matrix adjustXform = new Matrix();
			adjustXform.rotate(-(float)Math.toDegrees(angle));
			modArrow.transform(adjustXform);
			modArrow.transform(this.getMatrix());
			RectangleF size = new RectangleF((float)modArrow.getBounds2D().getMinX(), (float)modArrow.getBounds2D().getMinY(),
				(float)modArrow.getBounds2D().getWidth(), (float)modArrow.getBounds2D().getHeight());
			if (size.getWidth() < 1.5f || size.getHeight() < 1.5f)
			{
				arrow.value = buildArrowPath(off1, off2, arrowPoint1, firstPoint, closed);
				return true;
			}
		}
		return false;
	}

	/**
	 * Only paths with subpaths and caps are examined. Each subpath goes through tryRotateArrow,
	 * and a new path is assembled only if at least one changed; otherwise the same object is
	 * returned.
	 */
	private GraphicsPath straightenArrows(GraphicsPath t)
	{
		GraphicsPath path = t;
		if (!path.hasSubpaths() || !path.hasCaps())
			return path;

		GraphicsPath[] subpaths = path.splitSubpaths(false);
		boolean modified = false;
		for (int i = 0; i < subpaths.length; i++)
		{
			Ref<GraphicsPath> arrow = new Ref<GraphicsPath>(subpaths[i]);
			if (!tryRotateArrow(arrow))
				continue;
			modified = true;
			subpaths[i] = arrow.value;
		}

		if (!modified)
			return path;

		GraphicsPath ret = new GraphicsPath();
		for (GraphicsPath sp : subpaths)
			ret.addPath(sp, false);

		return ret;
	}

	/**
	 * Moves a corner point along the bisector of its turn. Angles are normalised to [0, 2pi),
	 * bendAngle = pi - endAngle + startAngle, and the distance is radius / 2 / cos(pi/2 -
	 * bendAngle/2), negated when increase is true. For example, startAngle 0 and endAngle pi/2
	 * give bendAngle pi/2, and radius 4 moves the point 2 / 0.707, about 2.83.
	 */
	private static PointF roundCornerPoint(PointF startPoint, PointF bending, PointF endPoint, float radius, boolean increase)
	{
		double startAngle = GeometryUtils.getAngle(startPoint, bending);
		double endAngle = GeometryUtils.getAngle(bending, endPoint);
		if (startAngle < 0)
			startAngle += 2 * Math.PI;
		if (endAngle < 0)
			endAngle += 2 * Math.PI;
		double bendAngle = (Math.PI - endAngle + startAngle);
		double delta = radius / 2.0f / Math.cos(Math.PI / 2.0 - bendAngle / 2.0);
		if (increase)
			delta = -delta;
		return GeometryUtils.movePoint(bending, startAngle - bendAngle / 2.0, delta);
	}

	/**
	 * Treats the points as a closed polygon and tests every pair of non-adjacent edges, the
	 * closing edge included, for an intersection lying on both segments. The work grows with the
	 * square of the point count.
	 */
	private static boolean hasSelfIntersection(PointF[] pathPoints)
	{
		for (int i = 0; i < pathPoints.length; i++)
			for (int j = 0; j < pathPoints.length; j++)
			{
				if (i == j || i == j + 1 || i == j - 1)
					continue;
				int nextI = i < pathPoints.length - 1 ? i + 1 : 0;
				int nextJ = j < pathPoints.length - 1 ? j + 1 : 0;
				if (i == nextJ || j == nextI)
					continue;
				PointF res = GeometryUtils.intersect(
					pathPoints[i], pathPoints[nextI],
					pathPoints[j], pathPoints[nextJ]);
				if (res == null)
					continue;
				if (GeometryUtils.isOnSegment(pathPoints[i], pathPoints[nextI], res)
					&& GeometryUtils.isOnSegment(pathPoints[j], pathPoints[nextJ], res))
					return true;
			}
		return false;
	}

	/**
	 * Acts only when the pen width bend is above 1 and the path is a polyline of at least 3 points
	 * with no curves, caps or self-intersection. Each vertex is moved with roundCornerPoint using
	 * its neighbours, treating the path as closed. The result moved with increase true is kept if
	 * its perimeter is shorter than the original's; otherwise the vertices are moved the other
	 * way. Point types are copied unchanged.
	 */
	private static GraphicsPath roundCorners(GraphicsPath path, float bend)
	{
		if (bend <= 1.0f)
			return path;
		if (path.getPointCount() < 3 || path.hasCurves() || path.hasCaps())
			return path; // it's not a polyline

		PointF[] pathPoints = path.getPathPoints();
		byte[] pointTypes = path.getPathTypes();

		if (hasSelfIntersection(pathPoints))
			return path;

		PointF[] bentPoints = new PointF[pathPoints.length];
		byte[] bentTypes = new byte[pointTypes.length];

		for (int i = 0; i < bentPoints.length; i++)
		{
			int prevPt = i > 0 ? i - 1 : bentPoints.length - 1;
			int nextPt = i < bentPoints.length - 1 ? i + 1 : 0;
			bentPoints[i] = roundCornerPoint(pathPoints[prevPt], pathPoints[i], pathPoints[nextPt], bend, true);
			bentTypes[i] = pointTypes[i];
		}

		GraphicsPath bentPath = null;

		// Both perimeters include the closing edge from the last point back to the first.
		float alternateArcLen = GeometryUtils.getPolylineLength(pathPoints, 0, pathPoints.length)
			+ GeometryUtils.getDistance(pathPoints[pathPoints.length - 1], pathPoints[0]);
		float bentArcLen = GeometryUtils.getPolylineLength(bentPoints, 0, bentPoints.length)
			+ GeometryUtils.getDistance(bentPoints[bentPoints.length - 1], bentPoints[0]);

		if (bentArcLen < alternateArcLen)
			bentPath = new GraphicsPath(bentPoints, bentTypes);
		else
		{
			for (int i = 0; i < bentPoints.length; i++)
			{
				int prevPt = i > 0 ? i - 1 : bentPoints.length - 1;
				int nextPt = i < bentPoints.length - 1 ? i + 1 : 0;
				bentPoints[i] = roundCornerPoint(pathPoints[prevPt], pathPoints[i], pathPoints[nextPt], bend, false);
			}
			bentPath = new GraphicsPath(bentPoints, bentTypes);
		}
		return bentPath;
	}

	/**
	 * Returns a copy of the matrix as it was. It then multiplies the live matrix, order 1, by
	 * scaleUnitValue(2, pageUnit, dpiY, 1) when that differs from 1 by more than 0.001. For page
	 * units other than 1 and 2 the factor is image dpi over bitmap dpi, for example 300 / 96 =
	 * 3.125. strokeInternal and fillShape restore the copy afterwards.
	 */
	private Matrix getAdjustedMatrix()
	{
		Matrix prevMatrix = this.getMatrix();
		float currentMatrixScale = scaleUnitValue(2, this.getPageUnit(),
			this.getDpiY(), 1.0f);

		if (Math.abs(currentMatrixScale - 1.0f) > 0.001)
		{
			this.transformMatrix(
				new Matrix(currentMatrixScale, 0.0f, 0.0f,
				currentMatrixScale, 0.0f,
				0.0f), 1);
		}
		return prevMatrix;
	}

	/**
	 * Checks for nulls, picks a drawing route, and restores the world matrix in finally. Pens
	 * thinner than 1.5 under antialiasing codes 4 or 2 are widened at width 1 and filled. Paths of
	 * under two points are stroked as they are. Otherwise arrows are straightened, a single closed
	 * figure with line join 1 gets rounded corners, and the path is stroked whole when the pen has
	 * no custom caps, or figure by figure through strokeWithArrows when it has them.
	 */
	public void drawPath(Pen pen, GraphicsPath path)
	{
		if (pen == null)
			throw new ArgumentNullException("Value of \'pen\' cannot be null");
		if (path == null)
			throw new ArgumentNullException("Value of \'path\' cannot be null");

		Matrix prevMatrix = this.getMatrix();

		try {
			if (pen.getWidth() < 1.5f && (this.antialiasingValue() == 4 || this.antialiasingValue() == 2))
			{
				// thin lines are filled as widened outlines instead of being stroked
				this.resetMatrix();
				GraphicsPath workPath = (GraphicsPath)path.deepClone();
				// The copy is moved into device coordinates with the saved matrix because the live
				// one was just reset. Every pen under 1.5 is therefore drawn here as a width-1
				// outline filled with the pen's brush.
				workPath.transform(prevMatrix);
				GraphicsPath realPath = (GraphicsPath)workPath.deepClone();
				Pen workPen = (Pen)pen.deepClone(); // avoid affecting pen width
				workPen.setWidth(1.0f);
				realPath.widen(workPen);
				this.fillPath(workPen.getBrush(), realPath);

				return;
			}

			if (path.getPointBuffer().getCount() < 2)
			{
				this.strokeShapes(pen, path, path);
				return;
			}

			if (path.getPointBuffer().getCount() >= 3)
			{
				path = this.straightenArrows(path);
			}
			// Type 0 marks where a figure starts, so pos collects figure start indexes. Types with
			// bit 0x80 set count closed figures.
			byte[] types = path.getPathTypes();
			int[] pos = new int[types.length];
			int shapes = 0;
			int closes = 0;
			for (int i = 0; i < types.length; i++)
			{
				if (types[i] == 0)
					pos[shapes++] = i;
				if ((types[i] & 0x80) != 0)
					++closes;
			}
			// Rounding applies only to a single closed figure, with the pen width as the bend
			// radius.
			if (shapes == 1 && closes == 1 && pen.getLineJoin() == 1)
				path = roundCorners(path, pen.getWidth());
			CustomLineCap[] arrows = pen.getCustomCaps();
			if (arrows[0] == null && arrows[1] == null)
			{
				this.strokeShapes(pen, path, path);
				return;
			}
			if (shapes == 1)
			{
				this.strokeWithArrows(pen, path);
				return;
			}

			PointF[] pathPoints = path.getPathPoints();
			// Each figure is copied into its own path, from its start index to the next figure's
			// start or the end, so caps attach to each figure.
			for (int i = 0; i < shapes; i++)
			{
				int start = pos[i];
				int end = i == shapes - 1 ? types.length : pos[i + 1];
				byte[] pt = new byte[end - start];
				PointF[] def = new PointF[end - start];
				for (int j = 0; j < def.length; j++)
				{
					def[j] = pathPoints[start + j].copy();
					pt[j] = types[start + j];
				}
				this.strokeWithArrows(pen, new GraphicsPath(def, pt));
			}
		} finally {
			this.setMatrix2(prevMatrix);
		}
	}

	/**
	 * Custom caps apply only to open paths of at least two points. A cap is skipped when the pen
	 * width is 0 or less and the cap has no path. applyCap returns a pair, and the end cap is
	 * applied to element 1 of the start-cap result. The final pair goes to strokeShapes as the
	 * original and the override path.
	 */
	private void strokeWithArrows(Pen pen, GraphicsPath path)
	{
		if (path == null)
			throw new ArgumentNullException("Value of \'path\' cannot be null");

		CustomLineCap[] arrows = !path.getPointBuffer().isClosed()
			&& path.getPointBuffer().getCount() >= 2 ?
				pen.getCustomCaps() : new CustomLineCap[] { null, null };
		// Works on a deep clone so applyCap leaves the caller's path alone.
		GraphicsPath workingPath = (GraphicsPath)path.deepClone();
		GraphicsPath[] paths = new GraphicsPath[] { workingPath, workingPath };
		if (arrows[0] != null && (pen.getWidth() > 0.0f ||
			arrows[0].getPath() != null))
		{
			paths = CustomLineCap.applyCap(workingPath, pen.getCapScale(), arrows[0], true);
		}
		if (arrows[1] != null && (pen.getWidth() > 0.0f ||
			arrows[1].getPath() != null))
		{
			paths = CustomLineCap.applyCap(paths[1], pen.getCapScale(), arrows[1], false);
		}
		this.strokeShapes(pen, paths[0], paths[1]);
	}

	/**
	 * Writes rounded whole-number coordinates into the point buffer's coordinate array, then
	 * strokes through strokeInternal with setPath true. This skips drawPath's thin-pen, arrow and
	 * corner handling.
	 */
	public void drawPathSnapped(Pen pen, GraphicsPath path)
	{
		if (path == null)
			throw new ArgumentNullException("Value of \'path\' cannot be null");
		for (int i = 0; i < path.getPointCount(); i++)
		{
			path.getPointBuffer().getCoordinates()[i * 2] = (float)Math.round(path.getPointBuffer().getCoordinates()[i * 2]);
			path.getPointBuffer().getCoordinates()[i * 2 + 1] = (float)Math.round(path.getPointBuffer().getCoordinates()[i * 2 + 1]);
		}
		this.strokeInternal(pen, path, null, true);
	}

	/**
	 * The Point overload adds the points as a polygon and uses drawPath; it does no rounding of
	 * its own.
	 */
	public void drawPathSnapped(Pen pen, Point[] pathPoints)
	{
		GraphicsPath path = new GraphicsPath();
		path.addPolygon(pathPoints);
		this.drawPath(pen, path);
	}

	/**
	 * Zero or negative sizes draw nothing.
	 */
	public void drawRectangle(Pen pen, float x, float y, float width, float height)
	{
		if (width > 0.0f && height > 0.0f)
			this.strokeShape(pen, new Rectangle2D.Float(x, y, width, height));
	}

	public void drawText(String str, Font font, Brush brush, RectangleF layoutRectangle, TextFormat format)
	{
		this.drawString(str, font, brush, layoutRectangle.getX(), layoutRectangle.getY(), layoutRectangle.getWidth(),
			layoutRectangle.getHeight(), format);
	}

	/**
	 * Infinite size and a null format, so drawString lays the text out without a box.
	 */
	public void drawText(String str, Font font, Brush brush, float x, float y)
	{
		this.drawString(str, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	/**
	 * One laid-out line: its runs in order, the widths of its tab segments, the run placed at the
	 * last tab, and the width from the first run's x to the end of the last run that fits.
	 */
	class TextLine
	{
		List<TextRun> runs;
		/**
		 * One entry per tab segment. layoutLine adds run widths to the last entry, and layoutLines
		 * sums entries to place right-to-left tabbed runs.
		 */
		List<Float> widths;
		TextRun lastRun;
		float width;

		TextLine()
		{
			this.runs = new ArrayList<TextRun>();
			this.widths = new ArrayList<Float>();
			this.lastRun = null;
			this.width = 0.0f;
		}

		@Override
		public String toString()
		{
			String res = "line: width=" + this.width + " tabs widthes: ";
			for (int i = 0; i < this.widths.size(); i++) {
				res += i + "-" + this.widths.get(i) + " ";
			}
			return res;
		}
	}

	/**
	 * A piece of text with position, measured width, line advance and start index in the source
	 * string. tabbed marks runs placed at a tab stop, and setPosition sets placed when only
	 * measuring.
	 */
	class TextRun
	{
		float x;
		float y;
		float width;
		/**
		 * Line step to the next line; layoutLine sets it to the measured height of a space.
		 */
		float advance;
		String text;
		/**
		 * Index in the whole string. layoutLine continues from pos plus the text length of the
		 * last run.
		 */
		int pos;
		boolean tabbed;
		boolean placed;

		TextRun()
		{
			this.x = 0.0f;
			this.y = 0.0f;
			this.width = 0.0f;
			this.advance = 0.0f;
			this.text = "";
			this.pos = 0;
			this.tabbed = false;
			this.placed = false;
		}

		public void setPosition(float x_, float y_)
		{
			this.x = x_;
			this.y = y_;
			this.placed = true;
		}

		@Override
		public String toString()
		{
			return "(" + x + ", " + y + ", " + width + ", " + advance + "), pos=" + pos + ", text=[" + text +  "], tabbed=" + tabbed;
		}
	}

	/**
	 * Adds one run and returns the next tab counter: 0 after a line break, or -1 when the string
	 * is used up or no further line fits. It continues after the last run of the last line and
	 * creates an empty starting run on first use. The next run is a single space, a newline that
	 * starts a new line, or text up to the next space, newline or tab. _startIndex is the tab
	 * counter returned by the previous call, and callers loop until -1.
	 */
	private int layoutLine(String str, List<TextLine> lines, int _startIndex, Font font, RectangleF layoutRectangle, TextFormat format)
	{
		RectangleF _layoutRectangle = layoutRectangle.copy();
		if (lines.isEmpty())
			lines.add(new TextLine());
		TextLine l = lines.get(lines.size() - 1);
		TextLine nl = null;
		if (l.runs.isEmpty())
		{
			TextRun st = new TextRun();
			st.x = _layoutRectangle.getX();
			st.y = _layoutRectangle.getY();
			l.runs.add(st);
		}
		float spaceWidth;
		TextRun lastRun = l.runs.get(l.runs.size() - 1);
		int startIndex = lastRun.pos + lastRun.text.length();
		if (startIndex >= str.length())
			return -1;
		TextFormat _format = (TextFormat)format.deepClone();
		// Bit 2 is cleared on a copy used only for measuring; the caller's format keeps its flags.
		_format.setFormatFlags(_format.getFormatFlags() & ~2);
		String rem = str.substring(startIndex);
		// spaceWidth holds the measured height of a space and serves as the line advance.
		spaceWidth = this.measureString(" ", font, maxSize, _format).getHeight();
		TextRun current = new TextRun();
		current.pos = startIndex;
		current.x = lastRun.x;
		current.y = lastRun.y;
		current.advance = spaceWidth;
		if (rem.startsWith(" "))
		{
			current.text = rem.substring(0, 1);
			current.x += lastRun.width;
		}
		else if (rem.startsWith("\n"))
		{
			current.pos += 1;
			current.x = _layoutRectangle.getX();
			current.y += spaceWidth;
			nl = new TextLine();
			nl.runs.add(current);
			lines.add(nl);
			return 0;
		}
		else 
		{
			// A word runs to the first space or newline after position 0, or to a tab after
			// position 0, whichever comes first, so a leading tab stays with its word. For
			// example, "ab\tcd ef" gives "ab", and the next call gives "\tcd".
			int minLen = rem.length();
			if (rem.indexOf(" ") > 0)
				minLen = rem.indexOf(" ");
			if (rem.indexOf("\n") > 0 && rem.indexOf("\n") < minLen)
				minLen = rem.indexOf("\n");
			if (rem.substring(1).indexOf("\t") + 1 > 0 && rem.substring(1).indexOf("\t") + 1 < minLen)
				minLen = rem.substring(1).indexOf("\t") + 1;
			current.text = rem.substring(0, minLen);
			current.x += lastRun.width;
		}
		int tabId = _startIndex;
		float[] defaultTabStops = {0.0f};
		float[] tabStops = (format != null) ? format.getTabStops(defaultTabStops) : null;

		if (current.text.startsWith("\t"))
		{
			if (tabStops != null && tabStops.length > 0)
			{
				current.text = current.text.substring(1);
				current.pos = current.pos + 1;
				SizeF tw = this.measureText(current.text, font, _format);

				current.width = tw.getWidth();
				// Target is the stop at the tab counter modulo the stop count, offset from the
				// last tabbed run's x, or from the left edge for the line's first tab. For
				// example, with stops {40} and left edge 0, a run at x 15 moves to 40 and 25 is
				// recorded as the gap.
				float placedTab = tabStops[_startIndex % tabStops.length] + (l.lastRun == null ? _layoutRectangle.getX() : l.lastRun.x);
				if (_startIndex % tabStops.length == 0)
					placedTab += defaultTabStops[0];
				if (placedTab > current.x)
				{
					l.widths.add(placedTab - current.x);
					current.x = placedTab;
				}
				else
				{
					// When the stop lies left of the current position, vertical text recomputes it
					// from the previous run's x; other text records a zero gap.
					if (format.isVertical())
					{
						placedTab = tabStops[_startIndex % tabStops.length] + (lastRun.x);
						if (_startIndex % tabStops.length == 0)
							placedTab += defaultTabStops[0];

						l.widths.add(placedTab - current.x);
						current.x = placedTab;
					}
					else
						l.widths.add(0f);
				}
				l.lastRun = current;
				tabId++;
				current.tabbed = true;
			}
			else
			{
				SizeF tw = this.measureText(current.text, font, _format);
				current.width = tw.getWidth();
			}
		}
		else
		{
			SizeF tw = this.measureText(current.text, font, _format);
			current.width = tw.getWidth();
		}
		if (l.widths.isEmpty())
			l.widths.add(0f);
		// Without wrapping the run is always added, and widths grow only if it fits or clipping is
		// off. Overflowing vertical text is cut to the longest prefix that still fits with a
		// margin of 0.463 times the font size, or 0 for typographic formats.
		if (format.isNoWrap()) {
			l.runs.add(current);
			if (!(current.text.length() == 0)) {
				if (current.x + current.width <= _layoutRectangle.getWidth() + _layoutRectangle.getX()
					|| format.isNoClip()) {
					l.width = current.x + current.width - l.runs.get(0).x;
					l.widths.set(l.widths.size() - 1, l.widths.get(l.widths.size() - 1) + current.width);
				} else {
					float eps = format.isTypographic() ? 0.0f : 0.463f * font.getSize();
					float newWidth = this.measureText(current.text.substring(0, 1), font, _format).getWidth();
					if (format.isVertical() && current.x + newWidth + eps < _layoutRectangle.getWidth() + _layoutRectangle.getX()) {
						int counter = 2;
						for (; counter < current.text.length(); counter++) {
							float nw = this.measureText(current.text.substring(0, counter), font, _format).getWidth();

							if (current.x + nw + eps >= _layoutRectangle.getWidth() + _layoutRectangle.getX())
								break;
							newWidth = nw;
						}
						current.width = newWidth;
						current.text = current.text.substring(0, counter - 1);
						l.width = current.x + current.width - l.runs.get(0).x;
						l.widths.set(l.widths.size() - 1, l.widths.get(l.widths.size() - 1) + current.width);
					} else {
						// Otherwise a tab counted for this run is undone and the run loses its
						// tabbed mark.
						if (tabId > _startIndex)
							l.widths.remove(l.widths.size() - 1);
						current.tabbed = false;
						tabId = _startIndex;
					}
				}
			}
		} else {
			// With wrapping, a run that fits is appended. Otherwise a new line starts if one more
			// advance fits vertically, and if not, layout ends with -1.
			if (current.x + current.width <= _layoutRectangle.getWidth() + _layoutRectangle.getX()) {
				l.runs.add(current);
				l.width = current.x + current.width - l.runs.get(0).x;
				l.widths.set(l.widths.size() - 1, l.widths.get(l.widths.size() - 1) + current.width);
			} else if (current.y + current.advance + spaceWidth <= _layoutRectangle.getHeight() + _layoutRectangle.getY()) {
				nl = new TextLine();
				// The overflowing run usually moves to the new line at the left edge. When it is
				// tabbed and follows an untabbed run on a line with more than one run, that
				// earlier run moves down instead and the current run is left for the next call to
				// lay out again.
				if (!current.tabbed || lastRun == null ||
					lastRun.tabbed || l.runs.size() <= 1) {
					current.x = _layoutRectangle.getX();
					current.y = current.y + spaceWidth;
					nl.runs.add(current);
					nl.width = (current.x + current.width) - l.runs.get(0).x;
					nl.widths.add(current.width + 0.0f);
				} else {
					l.runs.remove(lastRun);
					l.width -= lastRun.width;
					l.widths.set(l.widths.size() - 1, l.widths.get(l.widths.size() - 1) - lastRun.width);
					tabId = 0;
					lastRun.x = (_startIndex < tabId) ? (_layoutRectangle.getX() + tabStops[0]) : _layoutRectangle.getX();
					lastRun.y = lastRun.y + spaceWidth;
					nl.runs.add(lastRun);
					nl.width = (lastRun.x + lastRun.width - l.runs.get(0).x);
					nl.widths.add(lastRun.width + ((_startIndex < tabId) ? tabStops[0] : 0.0f));
				}
				lines.add(nl);
			} else {
				// No room left, so the run is cleared and layout ends.
				current.text = "";
				current.x = 0.0f;
				current.y = 0.0f;
				current.width = 0.0f;
				current.advance = 0.0f;
				return -1;
			}
		}

		return tabId;
	}

	/**
	 * Bounding box of the runs whose right edge lies within maxWidth. Widths are measured from
	 * each line's first x and heights from the first line's top. It starts from a zero rectangle
	 * at the origin, so x and y only move for negative run positions.
	 */
	private RectangleF measureLines(List<TextLine> lines, float maxWidth, float maxHeight)
	{
		RectangleF bounds = new RectangleF(0.0f, 0.0f, 0.0f, 0.0f);
		if (lines.isEmpty() || lines.get(0).runs.isEmpty())
			return bounds;
		float y0 = lines.get(0).runs.get(0).y;
		for (TextLine l : lines)
		{
			float x0 = l.runs.isEmpty() ? 0.0f : l.runs.get(0).x;
			for (TextRun r : l.runs)
			{
				if (bounds == null)
				{
					bounds = new RectangleF(r.x, r.y, r.width, r.advance);
				}
				if (!(r.x + r.width <= maxWidth))
					continue;
				if (bounds.getX() > r.x)
					bounds.setX(r.x);
				if (bounds.getY() > r.y)
					bounds.setY(r.y);
				if (bounds.getWidth() < r.x + r.width - x0)
					bounds.setWidth(r.x + r.width - x0);
				if (bounds.getHeight() < r.y + r.advance - y0)
					bounds.setHeight(r.y + r.advance - y0);
			}
		}
		return bounds;
	}

	/**
	 * Second pass that aligns, then draws or only positions, each run. It returns early when the
	 * first line has under two runs, since its first run is the empty start marker. Vertical
	 * offsets come from the gaps between the block of lines and the layout box, using the second
	 * run's advance as line height; horizontal offsets are worked out per line. Runs are drawn
	 * with alignments reset to 0 because the offsets are already applied.
	 */
	private void layoutLines(List<TextLine> lines, RectangleF layoutRectangle, Font font, Brush brush, TextFormat format, boolean estimateOnly)
	{
		if (lines.isEmpty() || lines.get(0).runs.size() < 2)
			return;

		float gap = TextRenderer.getMargin(format, font.getSize(), 0.0);
		float eps = TextRenderer.getOverhang(format, this.getGraphics2D().getFontRenderContext(), font, 0.0);
		// clipped is true only with both no-clip and no-wrap, and it turns off the overflow skips
		// below.
		boolean clipped = format.isNoClip() && format.isNoWrap();

		float bound = lines.get(0).runs.get(0).y;
		float startYOff = bound - layoutRectangle.getY();
		// For example, with the box top at 0 and height 100, first run at y 0 and 3 lines of
		// advance 20, endYOff is 40. Line alignment 2 then moves runs down 40, and alignment 1
		// moves them down 20.
		float endYOff = layoutRectangle.getY() + layoutRectangle.getHeight() - (bound + lines.size() * lines.get(0).runs.get(1).advance);

		for (TextLine l : lines)
		{
			if ((!format.isTypographic() || !format.isNoClip()) && format.isNoWrap())
			{
				// drop the width of a trailing separator before the first overflowing run
				float x0 = l.runs.isEmpty() ? 0.0f : l.runs.get(0).x;
				for (int i = 1; i < l.runs.size(); i++)
				{
					TextRun lastRun = l.runs.get(i);
					if (lastRun.x + lastRun.width - x0 > l.width - eps)
					{
						TextRun last = l.runs.get(i - 1);
						if (last.text.equalsIgnoreCase(" ") || last.text.equalsIgnoreCase("\t"))
							l.width -= last.width;
						break;
					}
				}
			}

			float x0 = l.runs.isEmpty() ? 0.0f : l.runs.get(0).x;
			float startXOff = x0 - layoutRectangle.getX();
			// endXOff is the gap between the line's end plus overhang and the box's right edge.
			float endXOff = layoutRectangle.getX() + layoutRectangle.getWidth() - (x0 + l.width + eps);

			int pos = 0;
			int tabId = 0;
			float xo = l.widths.isEmpty() ? 0.0f : l.widths.get(0);
			float curX = l.runs.isEmpty() ? 0.0f : l.runs.get(0).x;

			for (TextRun r : l.runs)
			{
				++pos;
				if (!clipped && r.x + r.width > layoutRectangle.getWidth() + layoutRectangle.getX())
					continue;
				// For right-to-left horizontal text, runs are mirrored from the right edge. xo
				// accumulates tab segment widths, so each tabbed run is placed relative to its own
				// segment.
				if (format.isRightToLeft() && !format.isVertical())
				{
					if (r.tabbed)
					{
						curX = r.x;
						tabId++;
						if (l.widths.size() > tabId)
							xo += l.widths.get(tabId);
					}
					// New x = right edge - xo + (offset of the run from curX) - margin.
					r.x = layoutRectangle.getX() + layoutRectangle.getWidth() - xo + r.x - curX - gap;
					if (!clipped && r.x + r.width > layoutRectangle.getWidth() + layoutRectangle.getX())
						continue;

					// Mirrored runs reverse the alignment shifts, and a leading tabbed run under
					// alignment 2 goes to the left edge.
					if (format.getAlignment() == 2)
					{
						if (pos == 1 && r.tabbed)
							r.x = layoutRectangle.getX();
						else
							r.x -= endXOff - startXOff;
					}
					else if (format.getAlignment() == 1)
						r.x -= (endXOff - startXOff) / 2.0f;
					if (format.getLineAlignment() == 2)
						r.y += endYOff - startYOff;
					else if (format.getLineAlignment() == 1)
						r.y += (endYOff - startYOff) / 2.0f;

					if (r.text.length() == 0)
						continue;
					if (pos == 1)
						curX = r.x;
					if (!clipped && !(r.x + r.width <= layoutRectangle.getWidth() + layoutRectangle.getX()))
						continue;

					TextFormat _format = (TextFormat)format.deepClone();
					_format.setAlignment(0);
					_format.setLineAlignment(0);
					_format.setFormatFlags(_format.getFormatFlags() & ~1);
					PointF position = this.drawTextRun(r.text, font, brush, r.x, r.y, maxSize, r.advance, _format, estimateOnly);
					if (estimateOnly)
						r.setPosition(position.getX(), position.getY());
					continue;
				}

				if (format.getAlignment() == 2)
				{
					if (pos == 1 && r.tabbed)
						r.x = layoutRectangle.getX() + layoutRectangle.getWidth() - (l.width - (r.x - layoutRectangle.getX()) + eps);
					else
						r.x += endXOff - startXOff;
				}
				else if (format.getAlignment() == 1)
					r.x += (endXOff - startXOff) / 2.0f;
				if (format.getLineAlignment() == 2)
					r.y += endYOff - startYOff;
				else if (format.getLineAlignment() == 1)
					r.y += (endYOff - startYOff) / 2.0f;

				if (r.tabbed)
					++tabId;

				if (r.text.length() == 0 || !clipped && !(r.x < layoutRectangle.getWidth() + layoutRectangle.getX()))
					continue;

				TextFormat _format = (TextFormat)format.deepClone();
				_format.setAlignment(0);
				_format.setLineAlignment(0);
				if (format.isVertical())
				{
					// For vertical text, the run's y offset becomes an x counted back from the
					// box's x plus height and shifted by line index times advance relative to the
					// middle of the block. The run's x becomes the y position.
					float verticalX = layoutRectangle.getHeight() + layoutRectangle.getX() - (r.y - layoutRectangle.getY())
						+ r.advance * (2 * lines.indexOf(l) - lines.size());
					PointF position = this.drawTextRunVertical(r.text, font, brush, verticalX, layoutRectangle.getY() + r.x - layoutRectangle.getX(), r.advance,
						format.isNoClip() ? maxSize : layoutRectangle.getWidth() + layoutRectangle.getX() - r.x, _format, estimateOnly);
					if (estimateOnly)
						r.setPosition(position.getX(), position.getY());
					continue;
				}
				// The width limit is the space left on the line only for wrapping-free clipped
				// formats; otherwise it is maxSize.
				PointF position = this.drawTextRunVertical(r.text, font, brush, r.x, r.y,
					!format.isNoClip() && format.isNoWrap() ? layoutRectangle.getWidth() + layoutRectangle.getX() - r.x : maxSize, r.advance, _format,
					estimateOnly);
				if (estimateOnly)
					r.setPosition(position.getX(), position.getY());
			}
		}
	}

	/**
	 * Width is the largest chunk advance and height the renderer's height, with both limits at
	 * maxSize. The two swap for vertical formats, are capped at maxSize unless no-clip is set, and
	 * are divided by the page unit's scale. Null or empty text gives an empty size.
	 */
	private SizeF measureText(String str, Font font, TextFormat format)
	{
		float availableWidth = maxSize;
		float availableHeight = maxSize;
		if (str == null || str.isEmpty())
			return SizeF.EMPTY.copy();

		TextRenderer renderer = new TextRenderer(this, str, font,
			this.getGraphics2D().getFontRenderContext(), format, availableWidth, availableHeight);
		float width0 = 0.0f;
		TextChunk chunk = renderer.nextChunk();
		while (chunk != null)
		{
			float advance = chunk.getLayout().getAdvance();
			if (advance > width0)
				width0 = advance;

			chunk = renderer.nextChunk();
		}

		float lineHeight = renderer.getHeight();
		float lineWidth = width0;

		if (format != null && format.isVertical())
		{
			float t = lineHeight;
			lineHeight = lineWidth;
			lineWidth = t;
		}

		if (format == null || !format.isNoClip())
		{
			if (lineWidth > availableWidth)
				lineWidth = availableWidth;
			if (lineHeight > availableHeight)
				lineHeight = availableHeight;
		}
		return new SizeF((float) (lineWidth / getUnitScales()[this.pageUnit]),
			(float) (lineHeight / getUnitScales()[this.pageUnit]));
	}

	/**
	 * True only for a non-null format, text containing a tab, and tab stops other than none or a
	 * single zero.
	 */
	private static boolean hasTabs(String str, TextFormat format)
	{
		if (format == null || !str.contains("\t"))
			return false;
		float[] stops = format.getTabStops(new float[] {0.0f});
		if (stops.length == 0 || (stops.length == 1 && stops[0] == 0.0f))
			return false;
		return true;
	}

	/**
	 * Collects each number-like match in order (optional minus or plus, digits, and an optional
	 * comma or period followed by more digits) together with its start index.
	 */
	private static void findNumbers(String str, Ref<List<String>> numbers, Ref<List<Integer>> positions)
	{
		Matcher matcher = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", 235).matcher(str);
		matcher.reset();
		while (matcher.find())
		{
			numbers.value.add(matcher.group(1));
			positions.value.add(Integer.valueOf(matcher.start(1)));
		}
	}

	/**
	 * Replaces ASCII digits with a culture's native digits when the format names a language and
	 * digit substitution method 2 or 3. Cultures whose name ends with IN are replaced by one of
	 * two fixed cultures depending on the method. The first comma or period of each number becomes
	 * the culture's decimal separator. Names starting with ar reorder grouped numbers; other
	 * cultures replace each number in place.
	 */
	private String substituteDigits(String str, TextFormat format, Ref<Font> fontRef)
	{
		int language = format.getDigitSubstitutionLanguage();
		if (language > 0 && (format.getDigitSubstitutionMethod() == 3 || format.getDigitSubstitutionMethod() == 2))
		{
			CultureInfo culture = new CultureInfo(language);
			String result = str;
			if (culture.getName().endsWith("IN"))
			{
				if (format.getDigitSubstitutionMethod() == 2)
					culture = new CultureInfo("en-IN");
				else
					culture = new CultureInfo("mr-IN");
			}
			Ref<List<String>> numbers = new Ref<List<String>>(new ArrayList<String>());
			Ref<List<Integer>> positions = new Ref<List<Integer>>(new ArrayList<Integer>());
			findNumbers(result, numbers, positions);
			List<int[]> groups = new ArrayList<int[]>();
			if (culture.getName().startsWith("ar"))
			{
				// numbers separated only by whitespace are reordered as one group
				int groupStart = 0;
				int groupEnd = groupStart;
				for (int i = 0; i < positions.value.size() - 1; i++)
				{
					String[] gaps = result.substring(positions.value.get(i).intValue()
							+ numbers.value.get(i).length(),
							positions.value.get(i + 1).intValue()).split("[\\s]+");
					// A gap holding anything besides whitespace ends the current group. For
					// example, in "1 2, 3" the numbers 1 and 2 form one group, written in reverse,
					// and 3 forms its own.
					if (gaps.length == 1 && gaps[0].length() > 0 || gaps.length > 1)
					{
						groups.add(new int[] { groupStart, groupEnd });
						groupStart = i + 1;
					}
					groupEnd = i + 1;
				}
				if (!numbers.value.isEmpty())
					groups.add(new int[] { groupStart, groupEnd });
				culture.getNumberFormat().applyDigitSubstitution(language);
				for (int[] group : groups)
				{
					String replaced = "";
					// Numbers are emitted from the group's last to its first, with the original
					// gaps between them also taken in reverse. When a group has several numbers, a
					// leading sign is moved after its number.
					for (int i = 0; i <= group[1] - group[0]; i++)
					{
						String number = numbers.value.get(group[1] - i).replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSeparator());
						for (int digit = 0; digit < 10; digit++)
							number = number.replaceAll(Integer.toString(digit), culture.getNumberFormat().getNativeDigits()[digit]);
						if (group[1] > group[0] && (number.startsWith("+") || number.startsWith("-")))
							number = number.substring(1) + number.charAt(0);
						replaced = replaced + number;
						if (i < group[1] - group[0])
						{
							replaced = replaced + result.substring(positions.value.get(group[1] - i - 1).intValue()
									+ numbers.value.get(group[1] - i - 1).length(),
									positions.value.get(group[1] - i).intValue());
						}
					}
					result = result.substring(0, positions.value.get(group[0]).intValue()) + replaced
							+ result.substring(positions.value.get(group[1]).intValue()
							+ numbers.value.get(group[1]).length());
				}
			}
			else
			{
				for (int i = 0; i < numbers.value.size(); i++)
				{
					String number = numbers.value.get(i).replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSeparator());
					for (int digit = 0; digit < 10; digit++)
						number = number.replaceAll(Integer.toString(digit), culture.getNumberFormat().getNativeDigits()[digit]);
					result = result.substring(0, positions.value.get(i).intValue()) + number
							+ result.substring(positions.value.get(i).intValue()
							+ numbers.value.get(i).length());
				}
			}
			return result;
		}
		return str;
	}

	/**
	 * With a font present, digits are substituted when a format is given, the font is swapped for
	 * one that can show the text, NUL characters are removed, and symbol-font text is moved into
	 * the 0xF000 range. Drawing then goes through measureText with measureOnly false.
	 */
	private void drawString(String str, Font font, Brush brush, float x, float y, float width, float height, TextFormat format)
	{
		if (font != null)
		{
			if (format != null)
			{
				Ref<Font> fontRef = new Ref<Font>(font);
				str = substituteDigits(str, format, fontRef);
				font = fontRef.value;
			}
			font = replaceCalibri(chooseFontForText(font, str));
			String stripped = stripNulls(str);
			str = stripNulls(font.getName(), stripped);
		}
		this.measureText(str, font, brush, x, y, width, height, format, false);
	}

	/**
	 * Replaces the clip, since order 0 resets the stored area before adding the region.
	 */
	public void setClip(Region region)
	{
		this.clipRegion(region, 0);
	}

	/**
	 * Pushes the state so it becomes the new head of the stack.
	 */
	private void setClipState(ClipState state)
	{
		state.setNext(clipStack);
		clipStack = state;
	}

	/**
	 * Pops the head; an empty stack gives a NullPointerException.
	 */
	private ClipState popClipState()
	{
		ClipState ret = clipStack;
		clipStack = clipStack.getNext();
		return ret;
	}

	/**
	 * Walks the stack from the top. An empty stack contains no state.
	 */
	private boolean containsClipState(ClipState expected)
	{
		ClipState state = clipStack;
		while (state != null)
		{
			if (state == expected)
				return true;
			state = state.getNext();
		}

		return false;
	}

	/**
	 * Pushes a new state built from this object and the given matrix, and returns it so it can be
	 * passed to applyClip later.
	 */
	private ClipState createClipState(Matrix matrix, boolean noBounds)
	{
		ClipState state = new ClipState(this, matrix, noBounds);
		setClipState(state);
		return state;
	}

	public ClipState createClipState()
	{
		return this.createClipState(Matrix.IDENTITY, false);
	}

	/**
	 * Pops states down to and including state, then restores it. Later states are discarded, and a
	 * state not on the stack changes nothing.
	 */
	public void applyClip(ClipState state)
	{
		if (containsClipState(state))
		{
			ClipState top = popClipState();
			while (top != state)
				top = popClipState();
			state.restore(this);
		}
	}

	public void fillEllipse(Brush brush, float x, float y, float width, float height)
	{
		this.fillShape(brush, new Ellipse2D.Float(x, y,
			width, height));
	}

	public void fillPath(Brush brush, GraphicsPath path)
	{
		fillShape(brush, path);
	}

	public void fillPath(Brush brush, PointF[] pathPoints)
	{
		this.fillPath(brush, pathPoints, 0);
	}

	public void fillPath(Brush brush, Point[] pathPoints)
	{
		this.fillPath(brush, pathPoints, 0);
	}

	public void fillPath(Brush brush, Point[] pathPoints, int fillMode)
	{
		GraphicsPath path = new GraphicsPath(fillMode);
		path.addPolygon(pathPoints);
		this.fillPath(brush, path);
	}

	public void fillPath(Brush brush, PointF[] pathPoints, int fillMode)
	{
		GraphicsPath path = new GraphicsPath(fillMode);
		path.addPolygon(pathPoints);
		this.fillPath(brush, path);
	}

	public void fillRect(Brush brush, RectangleF rect)
	{
		fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void fillRect(Brush brush, Rectangle rect)
	{
		this.fillRect(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void fillRect(Brush brush, int x, int y, int width, int height)
	{
		this.fillRectangle(brush, x, y, width, height);
	}

	/**
	 * A pattern brush with wrap mode 4 has its pattern transform saved and restored around the
	 * fill; other brushes are filled directly.
	 */
	public void fillRectangle(Brush brush, float x, float y, float width, float height)
	{
		boolean shouldRepeat = brush instanceof PatternBrush && ((PatternBrush)brush).getWrapMode() == 4;
		Matrix prevMatrix = null;
		if (shouldRepeat)
		{
			prevMatrix = ((PatternBrush)brush).getPatternTransform();
			try {
				this.fillShape(brush, new Rectangle2D.Float(x, y,
					width, height));
			} finally {
				((PatternBrush)brush).setPatternTransform(prevMatrix);
			}
		}
		else
		this.fillShape(brush, new Rectangle2D.Float(x, y,
			width, height));
	}

	/**
	 * Measures with no size limit and no format.
	 */
	public SizeF measureString(String str, Font font)
	{
		return measureText(str, font, null, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	public SizeF measureString(String str, Font font, SizeF layoutArea, TextFormat format)
	{
		return measureText(str, font, format, layoutArea.getWidth(), layoutArea.getHeight(), null);
	}

	/**
	 * The width is bounded by the argument and the height by maxSize.
	 */
	public SizeF measureString(String str, Font font, int width, TextFormat format)
	{
		return measureText(str, font, format, width, maxSize, null);
	}

	/**
	 * Measures without limits; the origin takes no part in the size.
	 */
	public SizeF measureString(String str, Font font, PointF origin, TextFormat format)
	{
		return measureText(str, font, format, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	/**
	 * noFormat true skips font fallback and NUL handling, and passes mode 0 to TextRenderer.
	 */
	public SizeF measureStringNoWrap(String str, Font font, int width, TextFormat format)
	{
		return measureText(str, font, format, width, maxSize, null, false, true);
	}

	/**
	 * Removes trailing spaces, tabs, CR and LF. For example, "ab \n" becomes "ab", and an
	 * all-whitespace string becomes empty.
	 */
	private static String trimTrailing(String str)
	{
		if (str == null || str.length() == 0)
			return str;

		int l = str.length();
		int q = l;
		while (l-- > 0 && (str.charAt(l) == ' ' || str.charAt(l) == '\t' || str.charAt(l) == '\r' || str.charAt(l) == '\n'))
			q = l;

		return str.substring(0, q);
	}

	private SizeF measureText(String str, Font font, TextFormat format, float width, float height, int[] measurements)
	{
		return measureText(str, font, format, width, height, measurements, false, false);
	}

	/**
	 * Main measurement routine. When measurements is given, it receives the chunk and character
	 * counts. Typographic italic text (style 2) is measured twice, styled and regular. Tabbed text
	 * goes through layoutLine and measureLines. Other text is measured chunk by chunk with
	 * TextRenderer, corrected for overhang according to the format and text antialiasing code,
	 * limited to the box unless no-clip is set, and scaled from the 1x1 bitmap dpi to this image's
	 * dpi.
	 */
	private SizeF measureText(String str, Font font, TextFormat format, float width, float height, int[] measurements, boolean forceNormalMetrics, boolean noFormat)
	{
		if (measurements != null)
		{
			measurements[0] = 0;
			measurements[1] = 0; // chunks, chars
		}

		if (str == null || str.isEmpty())
			return SizeF.EMPTY.copy();

		// check for insufficient glyphs and replace Calibri for old Java versions
		if (font != null && !noFormat)
		{
			font = replaceCalibri(chooseFontForText(font, str));
			String stripped = stripNulls(str);
			String masked = stripNulls(font.getName(), stripped);
			str = fixCalibriItalic(font.getName(), masked);
		}

		// The recursive calls pass forceNormalMetrics true, so they skip this branch.
		if (!forceNormalMetrics && format != null && format.isTypographic() && font.getStyle() == 2)
		{
			Font regularFont = new Font(font, 0);

			// measure the styled font against the regular one
			if (!format.isMeasureTrailingSpaces())
				str = trimTrailing(str);

			SizeF reference = measureText(str, font, format, width, height, measurements, true, noFormat);
			SizeF regularSize = measureText(str, regularFont, format, width, height, measurements, true, noFormat);
			if (!format.isVertical())
			{
				// When the regular font is more than 1 wider, the styled width less a quarter of
				// the font size is returned. For example, at size 12 with styled 50 and regular
				// 52, 52 > 51, so 50 - 3 = 47.
				if (regularSize.getWidth() > reference.getWidth() + 1.0f)
				{
					reference.setWidth(reference.getWidth() - font.getSize() / 4.0f);
					return reference;
				}
				return regularSize;
			}
			if (regularSize.getHeight() > reference.getHeight() + 1.0f)
			{
				reference.setHeight(reference.getHeight() - font.getAwtFont().getSize() / 4.0f);
				return reference;
			}
			return regularSize;
		}

		if (str == null || str.isEmpty())
			return SizeF.EMPTY.copy();

		if (hasTabs(str, format))
		{
			List<TextLine> lines = new ArrayList<TextLine>();
			int startIndex = 0;
			RectangleF layout_rect = new RectangleF(0.0f, 0.0f, width, height);
			while (startIndex >= 0)
				startIndex = layoutLine(str, lines, startIndex, font, layout_rect, format);

			RectangleF bounds = measureLines(lines, width, height);
			return format.isVertical() ? new SizeF(bounds.getHeight(), bounds.getWidth()) : new SizeF(bounds.getWidth(), bounds.getHeight());
		}

		// A non-positive width means no limit and becomes Integer.MAX_VALUE as a float.
		if (width <= 0.0f)
			width = 2147483647;

		// Fonts that are both bold and italic are measured with style bit 2 cleared.
		if (font != null && font.isItalic() && font.isBold())
		{
			font = new Font(font, font.getStyle() & ~2);
		}

		TextRenderer renderer = new TextRenderer(this, str, font,
			this.getGraphics2D().getFontRenderContext(), format, width, height, (noFormat ? 0 : 1));
		float maxWidth = 0.0f;
		int rendererErrCount = 0;
		char lastChar = (char)0;
		TextChunk chunk = renderer.nextChunk();
		while (chunk != null)
		{
			// Counts chunks for measurements[0]. lastChar keeps the last character of the widest
			// chunk, which the overhang correction uses.
			++rendererErrCount;
			float aw = chunk.getWidth();
			if (aw > maxWidth)
			{
				lastChar = chunk.getText().charAt(chunk.getText().length() - 1);
				maxWidth = aw;
			}
			chunk = renderer.nextChunk();
		}
		if (format != null && format.isTypographic())
		{
			float italicCorrection = TextRenderer.getOverhang(format,
					this.getGraphics2D().getFontRenderContext(), font, maxWidth);
			maxWidth -= italicCorrection;
			if (this.getTextAntialiasing2() == 3)
				maxWidth += TextRenderer.getCharOverhang(format == null ? new TextFormat() : format,
					lastChar, this.getGraphics2D().getFontRenderContext(), font, maxWidth);
		}
		else if (this.getTextAntialiasing2() != 0)
		{
			float italicCorrection = TextRenderer.getOverhang(format == null ? new TextFormat() : format,
					this.getGraphics2D().getFontRenderContext(), font, maxWidth);
			maxWidth -= italicCorrection;
			maxWidth += TextRenderer.getCharOverhang(format == null ? new TextFormat() : format,
				lastChar, this.getGraphics2D().getFontRenderContext(), font, maxWidth);
		}
		else
		{
			float italicCorrection = TextRenderer.getOverhang(format == null ? new TextFormat() : format,
					this.getGraphics2D().getFontRenderContext(), font, maxWidth) / 3.0f;
			maxWidth -= italicCorrection;

			// For text antialiasing 0 and a font whose sample widths differ, the width is reduced
			// by 1.5 times the average width of '1', '3' and space minus 0.83 times the font size,
			// when that is positive. For example, average 6 at size 10 removes 9 - 8.3 = 0.7.
			if (this.getTextAntialiasing2() == 0 && !isFontExact(this, font))
			{
				float k = 1.5f;
				float minus = -0.83f;
				float charWidths = this.measureChars(font, "13 ".toCharArray());
				float fontSize = font.getSize();
				if (charWidths * k + fontSize * minus > 0.0f)
					maxWidth -= charWidths * k + fontSize * minus;
			}
		}

		// No chunks gives a fallback from line metrics: height = size + descent + leading, and
		// width = 0.463 * 1.028 * height + 0.463 * size. For example, size 10, descent 2, leading
		// 0 give height 12 and width about 10.34. With a bounded width, that width is returned
		// instead.
		if (rendererErrCount == 0)
		{
			SizeF result0 = new SizeF(0.0f, 0.0f);
			LineMetrics mm = font.getAwtFont().getLineMetrics(str, this.getGraphics2D().getFontRenderContext());
			result0.setHeight(font.getSize() + mm.getDescent() + mm.getLeading());
			result0.setWidth(result0.getHeight() * 0.463f * 1.028f + 0.463f * font.getSize());
			if (format != null && format.isVertical())
			{
				float t = result0.getWidth();
				result0.setWidth(result0.getHeight());
				result0.setHeight(t);
			}
			return width < 2147483647 ? new SizeF(width, result0.getHeight()) : result0;
		}

		float lineHeight = renderer.getHeight();
		float lineWidth = maxWidth;

		if (format != null && format.isVertical())
		{
			float t = lineHeight;
			lineHeight = lineWidth;
			lineWidth = t;
		}

		if (format == null || !format.isNoClip())
		{
			if (lineWidth > width)
				lineWidth = width;
			if (lineHeight > height)
				lineHeight = height;
		}

		if (format != null && font != null)
		{
			// Typographic formats with the font name checked here get 1.22 times the line height.
			if (format.isTypographic() && font.getName().equalsIgnoreCase("Calibri"))
			{
				lineHeight *= 1.22f;
			}
		}

		if (measurements != null)
		{
			measurements[0] = rendererErrCount;
			measurements[1] = renderer.getCharCount();
		}

		// scaleValue converts unit 2 to the page unit unless the page unit is 1 or 2 or the font
		// unit is 2 or 0. The result is then scaled by this image's dpi over the bitmap dpi; for
		// example, 100 at 96 on a 300 dpi image becomes 312.5.
		return scaleSize(new SizeF(
			scaleValue(lineWidth, font),
			scaleValue(lineHeight, font)),
			getDpiX2(), getDpiY2(),
			this.getDpiX(),
			this.getDpiY());
	}

	private static SizeF scaleSize(SizeF value, float originDpiX, float originDpiY, float destDpiX, float destDpiY)
	{
		return new SizeF(scaleFloat(value.getWidth(), originDpiX, destDpiX),
			scaleFloat(value.getHeight(), originDpiY, destDpiY));
	}

	/**
	 * value * newDpi / oldDpi.
	 */
	private static float scaleFloat(float value, float oldDpi, float newDpi)
	{
		return (value) * newDpi / (oldDpi);
	}

	/**
	 * Average AWT advance of the given characters.
	 */
	private float measureChars(Font font, char[] chars)
	{
		FontMetrics mm = getGraphics2D(this).getFontMetrics(Font.toAwtFont(font));
		float result = 0.0f;
		for (char c : chars)
			result += (float)mm.charWidth(c);

		return result / chars.length;
	}

	/**
	 * Returns the value unchanged for page unit 1 or 2, or for font unit 2 or 0; otherwise
	 * converts it from unit 2 to the page unit.
	 */
	private float scaleValue(float value, Font font)
	{
		int unitInternal = this.getPageUnit();
		int fontUnit = font.getUnit();
		if (unitInternal == 2 || unitInternal == 1 ||
			fontUnit == 2 || fontUnit == 0)
			return value;
		return convertUnit(2, unitInternal, value);
	}

	/**
	 * Only invertible matrices are accepted; the matrix is multiplied into the live world matrix
	 * in the given order.
	 */
	public void transformMatrix(Matrix matrix, int order)
	{
		if (matrix == null)
			throw new ArgumentNullException("Value of \'matrix\' cannot be null");
		if (!matrix.isInvertible())
			throw new ArgumentException("Value of \'matrix\' is invalid");
		this.transform(matrix.getAffineTransform(), order);
	}

	public void resetMatrix()
	{
		getCurrentMatrix().reset();
	}

	public void rotate(float angle)
	{
		this.rotate(angle, 0);
	}

	public void rotate(float angle, int order)
	{
		this.transform(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
	}

	/**
	 * Forwards to clip with order 0, so the rectangle replaces the current clip.
	 */
	public void transform(RectangleF srcRect)
	{
		this.transform(srcRect.copy(), 0);
	}

	public void transform(RectangleF srcRect, int order)
	{
		this.clip(srcRect.getX(), srcRect.getY(), srcRect.getWidth(), srcRect.getHeight(), order);
	}

	/**
	 * The region's area is cloned so clip can transform it without touching the caller's region.
	 */
	public void clipRegion(Region region, int order)
	{
		if (region == null)
			throw new ArgumentNullException("region");

		this.clip((Area)region.getArea().clone(), order);
	}

	public Region getClipRegion()
	{
		return clipRegion.copy();
	}

	/**
	 * Copies the area into the existing region object. The AWT clip is not updated here, so
	 * callers follow with applyClipState and a clip call, as fillShape does.
	 */
	public void setClipRegion(Region clipRegion)
	{
		this.clipRegion.getArea().reset();
		this.clipRegion.getArea().add(clipRegion.getArea());
	}

	void clip(float x, float y, float width, float height, int order)
	{
		this.clip(new Area(new Rectangle2D.Float(x, y, width, height)), order);
	}

	/**
	 * The area is moved from world to device space and combined with the stored clip: order 0
	 * replaces, 1 intersects, 2 unions, 3 takes the exclusive-or, 4 subtracts the new area, and 5
	 * keeps the new area minus the old clip; other orders throw. The clip stack is then replayed
	 * and the AWT clip intersected with the result.
	 */
	private void clip(Area area, int order)
	{
		AffineTransform xform = this.getWorldTransform();
		if (!xform.isIdentity())
		{
			area.transform(xform);
		}

		if (order == 0)
		{
			this.clipRegion.getArea().reset();
			this.clipRegion.getArea().add(area);
		}
		else
		{
			Area region = this.clipRegion.getArea();
			switch (order)
			{
				case 1:
					region.intersect(area);
					break;
				case 2:
					region.add(area);
					break;
				case 3:
					region.exclusiveOr(area);
					break;
				case 4:
					region.subtract(area);
					break;
				case 5:
				{
					Area temp = new Area();
					temp.add(region);
					region.reset();
					region.add(area);
					region.subtract(temp);
					break;
				}
				default:
					throw new ArgumentException();
			}
		}
		this.applyClipState();
		this.getGraphics2D().clip(this.clipRegion);
	}

	/**
	 * Intersects only the AWT clip; the stored clipRegion is unchanged, so the next applyClipState
	 * discards this.
	 */
	public void clipWithShape(Shape shape)
	{
		this.getGraphics2D().clip(shape);
	}

	/**
	 * With an empty stack the AWT clip returns to the whole image; otherwise the top state applies
	 * its clip.
	 */
	private void applyClipState()
	{
		if (clipStack == null)
		{
			this.getGraphics2D().setClip(clipBounds);
			return;
		}

		clipStack.applyClip(this);
	}

	public void translate(float offsetX, float offsetY)
	{
		this.translate(offsetX, offsetY, 0);
	}

	public void translate(float offsetX, float offsetY, int order)
	{
		this.transform(AffineTransform.getTranslateInstance(offsetX, offsetY), order);
	}

	/**
	 * Returns a copy mapped back into world space by the inverse world transform, or as it is when
	 * infinite. A non-invertible world transform is rethrown as a RuntimeException.
	 */
	public Region getClipBoundsRegion()
	{
		Region ret = this.clipRegion.copy();
		if (this.clipRegion.isInfinite(this))
			return ret;
		AffineTransform xform = this.getWorldTransform();
		if (!xform.isIdentity())
		try {
			ret.getArea().transform(xform.createInverse());
		} catch (NoninvertibleTransformException e1) {
			throw new RuntimeException(e1);
		}
		return ret;
	}

	/**
	 * 0 only when the composite is the SrcOver instance itself; anything else reports 1.
	 */
	public int getCompositeMode()
	{
		return this.getGraphics2D().getComposite() == AlphaComposite.SrcOver ? 0 : 1;
	}

	/**
	 * 0 selects SrcOver and any other value Src.
	 */
	public void setCompositeMode(int value)
	{
		this.getGraphics2D().setComposite(value == 0 ? AlphaComposite.SrcOver
			: AlphaComposite.Src);
	}

	public int getAlphaInterpolation()
	{
		return alphaInterpolation;
	}

	/**
	 * Codes 0, 3 and 4 set the default hint, 1 speed and 2 quality. Any other code stores -1 and
	 * leaves the key as it was, though the hints are still written back.
	 */
	public void setAlphaInterpolation(int mode)
	{
		RenderingHints hints = this.getGraphics2D().getRenderingHints();
		switch (mode)
		{
			case 0:
			case 3:
			case 4:
				hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
					RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
				alphaInterpolation = mode;
				break;
			case 1:
				hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
					RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
				alphaInterpolation = mode;
				break;
			case 2:
				hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
					RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
				alphaInterpolation = mode;
				break;
			default:
				alphaInterpolation = -1;
				break;
		}
		this.getGraphics2D().setRenderingHints(hints);
	}

	public float getDpiX()
	{
		if (image != null)
			return image.getHorizontalResolution();
		return getScreenResolution();
	}

	public float getDpiY()
	{
		if (image != null)
			return image.getVerticalResolution();
		return getScreenResolution();
	}

	/**
	 * The first call of either getter creates a 1x1 Bitmap and caches both of its resolutions.
	 */
	static float getDpiX2()
	{
		if (dpiX == 0f)
		{
			Graphics r = create(new Bitmap(1, 1));
			dpiX = r.getDpiX();
			dpiY = r.getDpiY();
		}

		return dpiX;
	}

	static float getDpiY2()
	{
		if (dpiY == 0f)
		{
			Graphics r = create(new Bitmap(1, 1));
			dpiX = r.getDpiX();
			dpiY = r.getDpiY();
		}

		return dpiY;
	}

	/**
	 * For same-unit values with dpi different from the bitmap dpi, the value is scaled by dpi over
	 * that dpi, except unit 2. Different units, other than 1 and 2 in either order, convert
	 * through inches. Destinations 0 to 2 multiply by dpi; the others apply their own factor times
	 * dpi over bitmap dpi. For example, unit 4 to 3 at dpi 192 with 96 gives 1 inch = 144.
	 */
	public static float scaleValue(int sourceUnit, int destUnit, float dpi, float value)
	{
		float v = value;
		double ret = v;
		float screenDpi = getDpiY2();
		if (sourceUnit == destUnit && dpi != screenDpi
			&& (sourceUnit != 1 || destUnit != 2) && (destUnit != 1 || sourceUnit != 2)
			&& (destUnit != 2 || sourceUnit != 2))
		{
			return v * dpi / screenDpi;
		}
	
		if (sourceUnit != destUnit
			&& (sourceUnit != 1 || destUnit != 2) && (destUnit != 1 || sourceUnit != 2))
		{
			double inch;
			switch (sourceUnit)
			{
				case 0:
				case 2:
					inch = v / screenDpi;
					break;
				case 1:
					inch = v / screenDpi;
					break;
				case 3:
					inch = v / 72.0f;
					break;
				case 4:
					inch = v;
					break;
				case 5:
					inch = v / 300.0f;
					break;
				case 6:
					inch = v / 25.4f;
					break;
				default:
					throw new ArgumentException("Invalid GraphicsUnit");
			}

			switch (destUnit)
			{
				case 0:
				case 2:
					ret = inch * dpi;
					break;
				case 1:
					ret = inch * dpi;
					break;
				case 3:
					ret = inch * 72.0 * (dpi / screenDpi);
					break;
				case 4:
					ret = inch * (dpi / screenDpi);
					break;
				case 5:
					ret = inch * 300.0 * (dpi / screenDpi);
					break;
				case 6:
					ret = inch * 25.399999618530273 * (dpi / screenDpi);
					break;
				default:
					throw new ArgumentException("Invalid GraphicsUnit");
			}
		}
		return (float)ret;
	}

	/**
	 * Same gates as scaleValue, but every destination multiplies inches by dpi, so the result is
	 * in pixels at dpi. For example, 72 in unit 3 at dpi 300 becomes 300.
	 */
	public static float scaleUnitValue(int sourceUnit, int destUnit, float dpi, float value)
	{
		float v = value;
		double ret = v;
		float screenDpi = getDpiY2();
		if (sourceUnit == destUnit && dpi != screenDpi
			&& (sourceUnit != 1 || destUnit != 2) && (destUnit != 1 || sourceUnit != 2)
			&& (destUnit != 2 || sourceUnit != 2))
		{
			return v * dpi / screenDpi;
		}

		if (sourceUnit != destUnit
			&& (sourceUnit != 1 || destUnit != 2) && (destUnit != 1 || sourceUnit != 2))
		{
			double inch;
			switch (sourceUnit)
			{
				case 0:
				case 2:
					inch = v / screenDpi;
					break;
				case 1:
					inch = v / screenDpi;
					break;
				case 3:
					inch = v / 72.0f;
					break;
				case 4:
					inch = v;
					break;
				case 5:
					inch = v / 300.0f;
					break;
				case 6:
					inch = v / 25.4f;
					break;
				default:
					throw new ArgumentException("Invalid GraphicsUnit");
			}

			switch (destUnit)
			{
				case 0:
				case 2:
					ret = inch * dpi;
					break;
				case 1:
					ret = inch * dpi;
					break;
				case 3:
					ret = inch * dpi;
					break;
				case 4:
					ret = inch * dpi;
					break;
				case 5:
					ret = inch * dpi;
					break;
				case 6:
					ret = inch * dpi;
					break;
				default:
					throw new ArgumentException("Invalid GraphicsUnit");
			}
		}
		return (float)ret;
	}

	/**
	 * Reconciles the stored code with the AWT hint. Bilinear keeps 3, 6 or 2 and otherwise gives
	 * 3. Bicubic keeps 4, 7 or 1 and otherwise gives 4. Nearest neighbour gives 5, and any other
	 * value or no hint gives 0. The field is updated to the returned value.
	 */
	public int getInterpolation()
	{
		RenderingHints hints = this.getGraphics2D().getRenderingHints();
		if (hints.containsKey(RenderingHints.KEY_INTERPOLATION))
		{
			Object val = hints.get(RenderingHints.KEY_INTERPOLATION);
			if (val == RenderingHints.VALUE_INTERPOLATION_BILINEAR)
			{
				if (interpolation.intValue() == 3 || interpolation.intValue() == 6 || interpolation.intValue() == 2)
					return interpolation;
				interpolation = 3;
			}
			else if (val == RenderingHints.VALUE_INTERPOLATION_BICUBIC)
			{
				if (interpolation.intValue() == 4 || interpolation.intValue() == 7 || interpolation.intValue() == 1)
					return interpolation;
				interpolation = 4;
			}
			else if (val == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)
			{
				interpolation = 5;
			}
			else
			{
				interpolation = 0;
			}
		}
		else
		{
			interpolation = 0;
		}
		return interpolation;
	}

	/**
	 * Codes 0, 1, 3 and 6 select bilinear, storing 3 for 0 and 1. Codes 2, 4 and 7 select bicubic,
	 * storing 7 for 2. Code 5 selects nearest neighbour. -1 and any other code throw.
	 */
	public void setInterpolation(int value)
	{
		RenderingHints hints = this.getGraphics2D().getRenderingHints();
		switch (value)
		{
			case -1:
				throw new ArgumentException();
			case 0:
			case 1:
			case 3:
			case 6:
				interpolation = value != 1 && value != 0 ? value : 3;
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				break;
			case 2:
			case 4:
			case 7:
				interpolation = value == 2 ? 7 : value;
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				break;
			case 5:
				interpolation = value;
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
				break;
			default:
				throw new ArgumentException();
		}
		this.getGraphics2D().setRenderingHints(hints);
	}

	/**
	 * True when measureFontWidth finds one shared advance.
	 */
	static boolean isFontExact(Graphics g, Font font)
	{
		return measureFontWidth(g, font) != -1.0f;
	}

	/**
	 * Returns the shared advance when the width-table entries 0, 1, 2, 5 and 8 (only for tables
	 * longer than 8) and the ten sample characters all match one width, else -1. Zero widths seen
	 * before the first non-zero one are skipped; after that, any width that differs, zero
	 * included, gives -1.
	 */
	private static float measureFontWidth(Graphics g, Font font)
	{
		FontMetrics mm = Graphics.getGraphics2D(g).getFontMetrics(Font.toAwtFont(font));
		float cw = 0;
		int[] widths = mm.getWidths();
		int[] alphaPositions = new int[] {0, 1, 2, 5, 8};
		if (widths.length <= 8)
			alphaPositions = new int[0];
		char[] symbols = new char[] {' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@'};
		for (int i : alphaPositions)
		{
			if (cw == 0 && widths[i] != 0)
				cw = widths[i];
			if (cw != 0)
			{
				if (widths[i] != (int)cw)
				{
					return -1f;
				}
			}
		}

		// With no non-zero width found, the width of a space becomes the reference.
		if (cw == 0)
			cw = mm.charWidth(symbols[0]);

		for (char s : symbols)
		{
			int cwt = mm.charWidth(s);
			if (cw == 0 && cwt != 0)
			{
				cw = cwt; 
			}
			if (cw != 0)
			{
				if (cwt != cw)
				{
					return -1f;
				}
			}
		}
		
		return cw;
	}

	/**
	 * Draws directly or through layout. Text without tabs whose format is null, or has no tab
	 * stops and is not right to left, is drawn at once and null is returned; typographic or null
	 * formats are first fitted by fitTextSize. Text with tabs, or right-to-left text, is split by
	 * layoutLine and drawn or only positioned by layoutLines, and the lines are returned.
	 */
	private List<TextLine> measureText(String str, Font font, Brush brush, float x, float y, float width, float height, TextFormat format, boolean measureOnly)
	{
		if (brush == null)
			throw new ArgumentNullException("brush");
		if (font == null)
			throw new ArgumentNullException("font");

		if (str.contains("\t") && format == null)
		{
			// default tab stops derived from the width of a space
			format = (TextFormat)TextFormat.getGenericDefault().deepClone();
			FontMetrics mm = Graphics.getGraphics2D(this).getFontMetrics(Font.toAwtFont(font));
			float cw = mm.charWidth(' ');
			// Text with a tab and no format gets a copy of the generic default format with one tab
			// stop. For example, with a space width of 3 at size 10, proportional fonts get 3 *
			// (9.5 + 4) = 40.5 and fixed-width fonts 3 * (5.5 + 1) = 19.5.
			if (!Graphics.isFontExact(this, font))
				format.setTabStops(0.0f, new float[] { cw * (9.5f + font.getSize() * 0.4f) });
			else
				format.setTabStops(0.0f, new float[] { cw * (5.5f + font.getSize() * 0.1f) });
		}
		else if (format == null || !hasTabs(str, format) && !format.isRightToLeft())
		{
			if (!str.contains("\t") && (format == null || format != null && format.isTypographic())
					&& width > 0.0f && height > 0.0f)
			{
				SizeF r0 = fitTextSize(font, new SizeF(width, height), format);
				width = r0.getWidth();
				height = r0.getHeight();
			}
			drawTextWithFormat(str, font, brush, x, y, width, height, format);
			return null;
		}

		// Flag 0x4000 is added to the caller's format for typographic no-wrap text.
		if (format != null && format.isTypographic() && format.isNoWrap())
			format.setFormatFlags(format.getFormatFlags() | 0x4000);

		int startIndex = 0;
		List<TextLine> lines = new ArrayList<TextLine>();
		RectangleF layout_rect = new RectangleF(x, y, width, height);
		TextFormat _format = (TextFormat)format.deepClone();
		// Vertical layout swaps the box's width and height. Left-to-right vertical text also swaps
		// line alignments 0 and 2 on the copy.
		if (format.isVertical())
		{
			layout_rect = new RectangleF(x, y, height, width);
			if (!_format.isRightToLeft())
			{
				if (_format.getLineAlignment() == 0)
					_format.setLineAlignment(2);
				else if (_format.getLineAlignment() == 2)
					_format.setLineAlignment(0);
			}
		}
		while (startIndex >= 0)
			startIndex = layoutLine(str, lines, startIndex, font, layout_rect, _format);

		layoutLines(lines, layout_rect, font, brush, _format, measureOnly);

		return lines;
	}

	private void drawTextWithFormat(String str, Font font, Brush brush, float x, float y, float width, float height, TextFormat format)
	{
		this.drawTextRunVertical(str, font, brush, x, y, width, height, format, false);
	}

	/**
	 * Passes correctY true to drawTextInternal, while drawTextRunVertical passes false.
	 */
	private PointF drawTextRun(String text, Font font, Brush brush, float x, float y, float width, float height, TextFormat format, boolean measureOnly)
	{
		return this.drawTextInternal(text, font, brush, x, y, width, height, format, measureOnly, true);
	}

	private PointF drawTextRunVertical(String text, Font font, Brush brush, float x, float y, float width, float height, TextFormat format, boolean measureOnly)
	{
		return this.drawTextInternal(text, font, brush, x, y, width, height, format, measureOnly, false);
	}

	/**
	 * Draws one text block, where width 0 means no limit. A non-zero line alignment shifts y (x
	 * for vertical text) by the whole gap between box and measured size for 2, or half of it for
	 * 1, and shrinks the box by that gap. measureOnly returns the shifted position without
	 * drawing. Otherwise the text is drawn under the world transform, clipped to the original box
	 * unless unbounded or no-clip; paint, transform and clip are restored in finally.
	 */
	private PointF drawTextInternal(String text, Font font, Brush brush, float x, float y, float width, float height, TextFormat format, boolean measureOnly, boolean correctY)
	{

		if (brush == null)
			throw new ArgumentNullException("brush");
		if (font == null)
			throw new ArgumentNullException("font");
		if (width == 0.0f)
			width = Float.POSITIVE_INFINITY;

		float width0 = width;
		float height0 = height;

		float x0 = x;
		float y0 = y;

		if (format != null && format.getLineAlignment() != 0)
		{
			SizeF size = measureText(text, font, format, (format.isVertical()) ? maxSize : width, (format.isVertical()) ? height : maxSize, null).copy();
			float width1 = width;
			float height1 = height;

			if (Single.isInfinity(width))
			{
				height1 = 0.0f;
				width1 = 0.0f;
			}

			// For example, a box 40 high with text measured at 10 moves y down 15 for alignment 1
			// and 30 for alignment 2. With infinite width the gap is measured against 0.
			float ydif = (format.isVertical()) ? width1 - size.getWidth() : height1 - size.getHeight();
			float offset = format.getLineAlignment() == 1 ? ydif / 2.0f : ydif;

			if (format.isVertical())
			{
				if (!format.isRightToLeft() || format.getLineAlignment() != 2)
					x = x + offset;
				if (!Single.isInfinity(width))
				{
					width -= ydif;
				}

			}
			else
			{
				y = y + offset;
				if (!Single.isInfinity(width))
				{
					height -= ydif;
				}
			}
		}

		if (measureOnly)
			return new PointF(x, y);

		Paint savedPaint = this.getGraphics2D().getPaint();
		this.getGraphics2D().setPaint(brush);

		try {
			AffineTransform xform = this.getGraphics2D().getTransform();
			try {
				this.getGraphics2D().setTransform(this.getWorldTransform());
				if (this.getScale() != 1.0f)
				{
					// The world transform already includes the page scale, so the font size is
					// divided by it to keep glyphs from being scaled twice.
					font = new Font(font.getFontFamily(), font.getSize() / this.getScale(), font.getStyle(), font.getUnit(), font.getGdiCharSet(), font.getGdiVerticalFont());
				}

				boolean isNoClip = Single.isInfinity(width) || (format != null && format.isNoClip());
				Shape clip = null;

				if (!isNoClip && width != 0.0f && height != 0.0f)
				{
					clip = this.getGraphics2D().getClip();
					this.getGraphics2D().clip(new Rectangle2D.Float(x0, y0, width0, height0));
				}

				try {
					int fontUnit = font.getUnit();

					// toPageUnit converts fonts in units 1 or 2 for page units 6 and 5, and fonts
					// in units 4 to 6 for page unit 3. Page unit 4 with font unit 1 or 2 keeps the
					// font unchanged. All other pairs, including page unit 5 with font unit 3 or
					// 6, go through adjustForGraphics.
					if (this.getPageUnit() == 6 && isValidUnit(fontUnit))
					{
						font = Font.toPageUnit(font, this.getPageUnit(), this.getDpiY());
					}
					else if (this.getPageUnit() == 5 && (fontUnit == 3 || fontUnit == 6))
					{
						font = Font.adjustForGraphics(this, font);
					}
					else if (this.getPageUnit() == 5 && isValidUnit(fontUnit))
					{
						font = Font.toPageUnit(font, this.getPageUnit(), this.getDpiY());
					}
					else if (this.getPageUnit() == 3 && (fontUnit == 6 || fontUnit == 5
							|| fontUnit == 4))
					{
						font = Font.toPageUnit(font, this.getPageUnit(), this.getDpiY());
					}
					else if (this.getPageUnit() != 4 || !isValidUnit(fontUnit))
					{
						font = Font.adjustForGraphics(this, font);
					}

					TextRenderer renderer = new TextRenderer(this, text, font, fontUnit,
							this.getGraphics2D().getFontRenderContext(), format, width, height, correctY, 1);

					this.getGraphics2D().transform(renderer.getTransform());
					TextChunk chunk = renderer.nextChunk();
					while (chunk != null)
					{
						AffineTransform xform2 = this.getGraphics2D().getTransform();
						Matrix trueMatrix = new Matrix();
						trueMatrix.multiply(Matrix.fromAffineTransform(xform2));

						float corrx = 0.0f;

						// simulate italic by shearing when the font itself is not slanted
						if (font.isItalic() && Font.toAwtFont(font).getItalicAngle() == 0.0f)
						{
							trueMatrix.getAffineTransform().concatenate(AffineTransform.getShearInstance(-0.17, 0.0));
							this.getGraphics2D().setTransform(trueMatrix.getAffineTransform());

							GraphicsPath path = new GraphicsPath();

							SizeF sz = this.measureString(text, font, new PointF(x, y), format).copy();
							path.addRectangle(x, y, sz.getWidth(), sz.getHeight());
							path.transform(Matrix.fromAffineTransform(AffineTransform.getShearInstance(-0.17, 0.0)));
							FontMetrics mm = this.getGraphics2D().getFontMetrics(Font.toAwtFont(font));
						
							// corrx is x minus a point interpolated between the first and last
							// sheared rectangle points at the font's ascent over height, and each
							// chunk is drawn offset by it.
							if (path.getPointCount() > 0)
								corrx = x - (path.getPathPoints()[0].getX() + (path.getLastPoint().getX() - path.getPathPoints()[0].getX()) * mm.getAscent() / mm.getHeight());
						}
						// A pattern brush is bracketed by beginDraw and endDraw around each chunk,
						// with endDraw in finally.
						if (brush instanceof PatternBrush) {
							((PatternBrush)brush).beginDraw(this);
							try {
								chunk.draw(this.getGraphics2D(), x + corrx, y);
							} finally {
								((PatternBrush)brush).endDraw(this);
							}
						} else {
							chunk.draw(this.getGraphics2D(), x + corrx, y);
						}

						// The transform is reset after each chunk so the italic shear does not
						// build up across chunks.
						this.getGraphics2D().setTransform(xform2);
						chunk = renderer.nextChunk();
					}
				} finally {
					if (!isNoClip && width != 0.0f && height != 0.0f)
					{
						this.getGraphics2D().setClip(clip);
					}
				}
			} finally {
				this.getGraphics2D().setTransform(xform);
			}
		} finally {
			this.getGraphics2D().setPaint(savedPaint);
		}
		return new PointF(x, y);
	}

	/**
	 * Returns the area unchanged when the line length is at or beyond Integer.MAX_VALUE, infinity
	 * or maxSize, or when the format is not typographic. Typographic formats lengthen the line by
	 * 0.1 times the font's maximum advance, or make it infinite for no-clip no-wrap; for example,
	 * 100 with a max advance of 20 becomes 102. Vertical results swap back to width and height
	 * order.
	 */
	private SizeF fitTextSize(Font font, SizeF availableRect, TextFormat format)
	{
		float w = format != null && format.isVertical() ? availableRect.getHeight() : availableRect.getWidth();
		if (w >= Integer.MAX_VALUE || w >= Float.POSITIVE_INFINITY || w >= maxSize)
			return availableRect;

		if (format != null && format.isTypographic())
		{
			float h = format != null && format.isVertical() ? availableRect.getWidth() : availableRect.getHeight();
			float tf = w;
			float hf = h;

			float alpha = -0.1f;
			if (format.isNoClip() && format.isNoWrap())
				tf = Float.POSITIVE_INFINITY;
			else
			{
				FontMetrics mm = getGraphics2D().getFontMetrics(Font.toAwtFont(font));
				if (!mm.getFont().isItalic())
					tf -= alpha * mm.getMaxAdvance();
				else
					tf -= alpha * mm.getMaxAdvance();
			}

			return format != null && format.isVertical() ? new SizeF(hf, tf) : new SizeF(tf, hf);
		}
		return availableRect;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float value) {
		scale = value;
	}

	public int getPageUnit() {
		return pageUnit;
	}

	/**
	 * 0 is refused. The value later indexes unitScales in scaleTransform and text measurement.
	 */
	public void setPageUnit(int value) {
		if (value == 0) {
			throw new ArgumentException("Bad argument", "value");
		}
		pageUnit = value;
	}

	/**
	 * Returns a uniform scale by scale * unitScales[pageUnit] joined with m, with m applied first.
	 * For page unit 1, or a combined factor within Float.MIN_VALUE of 1, m itself is returned. For
	 * example, page unit 4 with scale 1 on a 96 dpi screen scales by 96.
	 */
	public static AffineTransform scaleTransform(AffineTransform m, int pageUnit, float scale)
	{
		AffineTransform c = null;
		if (pageUnit != 1)
		{
			double gfxScale = scale * unitScales[pageUnit];
			if (Math.abs(gfxScale - 1.0) > Float.MIN_VALUE)
				c = AffineTransform.getScaleInstance(gfxScale, gfxScale);
		}
		if (c != null)
			c.concatenate(m);
		else
			c = m;
		return c;
	}

	/**
	 * Works from getMatrix's copy, so scaling the result leaves the live matrix unchanged.
	 */
	AffineTransform getWorldTransform()
	{
		return scaleTransform(getMatrix().getAffineTransform(), this.getPageUnit(), this.getScale());
	}

	public int getMode()
	{
		return mode;
	}

	public void setMode(int value)
	{
		mode = value;
	}

	public Point getOrigin()
	{
		return origin;
	}

	public void setOrigin(Point value)
	{
		if (value == null)
			throw new ArgumentNullException("Argument cannot be null");
		origin = value;
	}

	/**
	 * Derives a code from the hints: antialiasing on with quality rendering gives 2, on with speed
	 * gives 1, on otherwise gives 4, default gives 0, and off or absent gives 3.
	 */
	public int antialiasingValue()
	{
		RenderingHints hints = this.getGraphics2D().getRenderingHints();
		if (hints.containsKey(RenderingHints.KEY_ANTIALIASING))
		{
			Object val = hints.get(RenderingHints.KEY_ANTIALIASING);
			if (val == RenderingHints.VALUE_ANTIALIAS_ON)
			{
				if (hints.containsKey(RenderingHints.KEY_RENDERING))
				{
					Object rendering = hints.get(RenderingHints.KEY_RENDERING);
					if (rendering == RenderingHints.VALUE_RENDER_QUALITY)
					{
						return 2;
					}
					if (rendering == RenderingHints.VALUE_RENDER_SPEED)
					{
						return 1;
					}
				}
				return 4;
			}
			if (val == RenderingHints.VALUE_ANTIALIAS_DEFAULT)
			{
				return 0;
			}
		}
		return 3;
	}

	/**
	 * The first switch sets rendering: 0 default and 2 quality, while 1 and 3 both remove the
	 * antialiasing and rendering keys because case 1 continues into case 3. The second switch
	 * turns antialiasing off for 0 and on for 2 and 4. -1 throws, and other codes only write the
	 * hints back.
	 */
	public void setAntialiasing(int value)
	{
		RenderingHints hints = this.getGraphics2D().getRenderingHints();

		switch (value)
		{
			case -1:
				throw new ArgumentException("Invalid parameter used.");
			case 0:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
				break;
			case 1:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
			case 3:
				if (hints.containsKey(RenderingHints.KEY_ANTIALIASING))
					hints.remove(RenderingHints.KEY_ANTIALIASING);
				if (hints.containsKey(RenderingHints.KEY_RENDERING))
					hints.remove(RenderingHints.KEY_RENDERING);
				break;
			case 2:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				break;
			default:
				break;
		}
		switch (value)
		{
			case 0:
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				break;
			case 2:
			case 4:
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				break;
			default:
				break;
		}
		this.getGraphics2D().setRenderingHints(hints);
	}

	public int getTextAntialiasing()
	{
		return antialiasing;
	}

	public void setTextAntialiasing(int value)
	{
		antialiasing = value;
	}

	public int getTextAntialiasing2()
	{
		return textAntialiasing;
	}

	/**
	 * Stores the code that measureText reads, then sets text hints. 1 selects default text
	 * antialiasing, and 0, 2, 3, 4 and 5 turn it on; 2, 4 and 5 also turn on fractional metrics.
	 * Other codes leave the hints as they are.
	 */
	public void setTextAntialiasingMode(int value)
	{
		textAntialiasing = value;
		RenderingHints hints = this.getGraphics2D().getRenderingHints();
		switch (textAntialiasing)
		{
			case 0:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				break;
			case 1:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
				break;
			case 2:
			case 5:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			case 3:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				break;
			case 4:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			default:
				break;
		}
		this.getGraphics2D().setRenderingHints(hints);
	}

	/**
	 * Returns a copy, so changes by the caller do not reach this object.
	 */
	public Matrix getMatrix() {
		return this.getCurrentMatrix().copy();
	}

	/**
	 * Copies value into the existing live matrix. Null throws NullPointerException and a
	 * non-invertible matrix throws ArgumentException.
	 */
	public void setMatrix2(Matrix value)
	{
		if (value == null)
			throw new NullPointerException("Value of \'value\' cannot be null");
		if (!value.isInvertible())
			throw new ArgumentException("Value of \'value\' is invalid");
		value.copyTo(this.getCurrentMatrix());
	}

	/**
	 * Device transform of the Graphics2D, kept separately from the world matrix.
	 */
	public Matrix getTransformMatrix()
	{
		return Matrix.fromAffineTransform(this.getGraphics2D().getTransform());
	}

	public void setTransformMatrix(Matrix value)
	{
		this.getGraphics2D().setTransform(value.getAffineTransform());
	}

	/**
	 * This overload changes the Graphics2D device transform, while the private two-argument
	 * transform changes the world matrix.
	 */
	public void transform(AffineTransform xform)
	{
		this.getGraphics2D().transform(xform);
	}

	/**
	 * Always the whole-image rectangle, not the current clip.
	 */
	public Shape getClipBounds()
	{
		return clipBounds;
	}

	/**
	 * For a font in the symbol list, every character gets 0xF000 ORed in, so 'A' (0x41) becomes
	 * 0xF041; other fonts leave the text unchanged.
	 */
	private static String stripNulls(String fontName, String s)
	{
		String[] noNullFonts = FontFallbacks.getSymbolFonts();
		for (String name : noNullFonts)
		{
			if (name.equalsIgnoreCase(fontName))
			{
				// symbol fonts map their glyphs into the private use area
				char[] ca = s.toCharArray();
				for (int i = 0; i < ca.length; i++)
					ca[i] |= 0xf000;
				return new String(ca);
			}
		}
		return s;
	}

	/**
	 * Removes every NUL character.
	 */
	private static String stripNulls(String s)
	{
		return s.replaceAll("\0", "");
	}

	/**
	 * Exact case-insensitive match against the java.version property; null when reading it throws.
	 */
	private static Boolean isJavaVersion(String name)
	{
		try {
			String val = System.getProperty("java.version");
			if (name.equalsIgnoreCase(val))
				return true;
			return false;

		} catch (Throwable e1) {
			return null;
		}
	}

	/**
	 * Swaps the checked font name for a fixed replacement when the runtime matches either listed
	 * version or the version cannot be read. Size, style, unit and charset are kept.
	 */
	private static Font replaceCalibri(Font font)
	{
		if (!"Calibri".equalsIgnoreCase(font.getName()))
			return font;

		Boolean has160 = isJavaVersion("1.6.0_45");
		Boolean has170 = isJavaVersion("1.7.0_21");
		if ((has160 == null && has170 == null)
				|| (has160 != null && has160)
				|| (has170 != null && has170)) {
			return new Font("Times New Roman", font.getSize(), font.getStyle(), font.getUnit(), font.getGdiCharSet(), font.getGdiVerticalFont());
		}
		return font;
	}

	// replaces a trailing space with 'i' for Calibri
	private static String fixCalibriItalic(String fontName, String s)
	{
		// Only strings longer than one character change; a lone space is kept.
		if ("Calibri".equalsIgnoreCase(fontName) && s != null && s.length() > 1 && s.endsWith(" "))
			return s.substring(0, s.length() - 1) + "i";
		return s;
	}

	/**
	 * Keeps fonts from the universal list and fonts that can show the whole text. Otherwise it
	 * marks the scripts whose ranges contain characters from the first unshowable position on,
	 * then tries script-specific candidate lists for marked scripts, and finally the universal
	 * list if any script was marked. The first candidate, other than the reference font, that
	 * shows the whole string is returned with the original size, style and unit. If none does, the
	 * original font is returned.
	 */
	private static Font chooseFontForText(Font font, String s)
	{
		String[] predefinedFonts = FontFallbacks.getUniversalFonts();
		for (String pf : predefinedFonts)
			if (pf.equalsIgnoreCase(font.getName()))
				return font;

		int measured = Font.toAwtFont(font).canDisplayUpTo(s);

		if (measured == -1)
			return font; // font is ok anyway

		boolean[] scriptsIncluded = new boolean[FontFallbacks.Script.getValues().length];
		for (FontFallbacks.Script script : FontFallbacks.Script.getValues())
			scriptsIncluded[script.ordinal()] = false;

		int scriptsCount = 0;
		
		char[] cs = s.toCharArray();
		// Scanning stops early once every script has been marked.
		for (int i = measured; i < cs.length && scriptsCount < scriptsIncluded.length; i++)
		{
			for (FontFallbacks.Script script : FontFallbacks.Script.getValues())
			{
				if (scriptsIncluded[script.ordinal()])
					continue;
				int[][] table = FontFallbacks.getRanges(script);
				if (table != null)
					for (int k = 0; k < table.length; k++)
						if (cs[i] >= table[k][0] && cs[i] <= table[k][1])
						{
							scriptsIncluded[script.ordinal()] = true;
							scriptsCount++;
							break;
						}
			}
		}

		Font referenceFont = new Font(FontFallbacks.getReferenceFontName(), 10.0f);
		for (int i = 0; i < FontFallbacks.Script.getValues().length + 1; i++)
		{
			String[] candidates = null;

			if (i == FontFallbacks.Script.CJK.ordinal()) {
				candidates = FontFallbacks.getCjkFonts();
			} else if (i == FontFallbacks.Script.HANGUL.ordinal()) {
				candidates = FontFallbacks.getHangulFonts();
			} else if (i == FontFallbacks.Script.ARABIC.ordinal()) {
				candidates = FontFallbacks.getArabicFonts();
			} else if (i == FontFallbacks.Script.THAI.ordinal()) {
				candidates = FontFallbacks.getThaiFonts();
			} else if (i == FontFallbacks.Script.HINDI.ordinal()) {
				candidates = FontFallbacks.getHindiFonts();
			} else {
				candidates = predefinedFonts;
			}

			for (String s0 : candidates)
			{
				Font candidate = new Font(s0, 10.0f);

				if (!referenceFont.getName().equalsIgnoreCase(candidate.getName())
					&& Font.toAwtFont(candidate).canDisplayUpTo(s) == -1
					&& ((i < FontFallbacks.Script.getValues().length && scriptsIncluded[i])
					|| (i >= FontFallbacks.Script.getValues().length && scriptsCount > 0)))
				{
					return new Font(s0, font.getSize(), font.getStyle(), font.getUnit(), font.getGdiCharSet(), font.getGdiVerticalFont());
				}
			}
		}

		return font; // could not find
	}

	/**
	 * Multiplies into the live world matrix's transform in the given order; the Graphics2D device
	 * transform is untouched.
	 */
	private void transform(AffineTransform matrix, int order)
	{
		Matrix.multiplyTransforms(this.getCurrentMatrix().getAffineTransform(), matrix, order);
	}

	/**
	 * Returns null for a null argument instead of throwing.
	 */
	public static Graphics2D getGraphics2D(Graphics g) {
		if (g == null)
			return null;
		return g.getGraphics2D();
	}
}
