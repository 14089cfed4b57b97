/*
 * A paint brush that tiles a region of a bitmap. The constructor checks its arguments, crops the
 * bitmap to the requested rectangle, and for the mirrored wrap modes builds a larger tile with
 * flipped copies. It wraps the result in a TexturePaint and then applies any color matrix to that
 * paint's pixels. For wrap mode 4, createContext draws the image once through the combined
 * transform into a fresh bitmap and paints that. For other modes it rebuilds the paint and then
 * defers to PaintBrush. After dispose, every accessor that calls checkDisposed throws. saveState
 * and restoreState are meant to bracket use of a GraphicsContext.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.events.InvalidEnumArgumentException;
import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.brush.FloatRectangle;
import com.aspose.barcode.internal.brush.TransformMatrix;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.imaging.ColorMatrix;
import com.aspose.barcode.internal.imaging.EffectMap;
import com.aspose.barcode.internal.bitmap.Bitmap;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public final class TextureBrush extends PaintBrush {
    /**
     * Holds its own copy of the requested region. Its size sets the tile size in
     * createWrappedImage.
     */
    private final RectangleF rect = new RectangleF();
    /**
     * The cropped bitmap. It is set to null by dispose.
     */
    private RasterImageSaver image = null;
    /**
     * Returned by createPaint. It is rebuilt in rebuildPaint and set to null by dispose.
     */
    TexturePaint texturePaint;
    private int wrapMode;
    /**
     * The public constructors pass null here, so brushes built through them skip applyColorMatrix.
     */
    private EffectMap colorSource = null;
    /**
     * These defaults (flags 3, everything else 0) are what restoreState applies if saveState was
     * never called.
     */
    private int savedFlags = 3;
    private int savedHints = 0;
    private int savedAlpha = 0;
    private int savedColor = 0;
    private int savedMode = 0;
    /**
     * Caches the FloatRectangle Class object used for the wrap-mode check.
     */
    static Class floatRectangleClass;

    @Override
    public Paint createPaint() {
        // Throws ArgumentException once the brush is disposed.
        this.checkDisposed();
        return this.texturePaint;
    }

    /**
     * Null is rejected here, which also covers the one-rectangle constructor before it delegates.
     */
    private static RectangleF imageRect(final RasterImageSaver rasterImageSaver) {
        if (rasterImageSaver == null) {
            throw new ArgumentNullException("image");
        }
        return new RectangleF(0.0f, 0.0f, rasterImageSaver.getWidth2(), rasterImageSaver.getHeight2());
    }

    public TextureBrush(final RasterImageSaver rasterImageSaver, final int wrapMode) {
        this(rasterImageSaver, wrapMode, imageRect(rasterImageSaver));
    }

    public TextureBrush(final RasterImageSaver rasterImageSaver, final int wrapMode, final RectangleInt rectangleInt) {
        this(rasterImageSaver, wrapMode, new RectangleF(rectangleInt.getX(), rectangleInt.getY(), rectangleInt.getWidth(), rectangleInt.getHeight()));
    }

    public TextureBrush(final RasterImageSaver rasterImageSaver, final int wrapMode, final RectangleF rectangleF) {
        this(rasterImageSaver, wrapMode, rectangleF, null);
    }

    private TextureBrush(final RasterImageSaver rasterImageSaver, final int wrapMode, final RectangleF rectangleF, final EffectMap colorSource) {
        if (rasterImageSaver == null) {
            throw new ArgumentNullException("image");
        }
        if (rectangleF == null) {
            throw new ArgumentNullException("image");
        }
        // An empty region, or one not fully inside (0, 0, width, height), is reported as
        // OutOfMemoryException. For example, a 100x50 image with region (90, 0, 20, 10) extends to
        // x = 110 and throws.
        if (rectangleF.isEmpty() || !imageRect(rasterImageSaver).contains(rectangleF)) {
            throw new OutOfMemoryException("Out of memory");
        }
        Class floatRectangleClass = TextureBrush.floatRectangleClass != null ? TextureBrush.floatRectangleClass : (TextureBrush.floatRectangleClass = new FloatRectangle[0].getClass().getComponentType());
        // wrapMode must be a value EnumRegistry has registered for the FloatRectangle class, or
        // InvalidEnumArgumentException is thrown.
        if (!EnumRegistry.isDefined(floatRectangleClass, wrapMode)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }
        // Copied so that later changes to the caller's rectangle do not affect the brush.
        rectangleF.copyTo(this.rect);
        // The image must be a Bitmap, or this cast throws ClassCastException. Only the
        // cropped region is kept.
        this.image = ((Bitmap) rasterImageSaver).crop(RectangleInt.fromRectangleF(rectangleF));
        this.wrapMode = wrapMode;
        final RasterImageSaver wrapped;
        // Mode 0 paints the cropped image as it is. Every other mode goes through
        // createWrappedImage, where modes 1 to 3 build a mirrored tile.
        if (wrapMode != 0) {
            wrapped = createWrappedImage(this.image, wrapMode, this.rect);
        } else {
            wrapped = this.image;
        }
        this.colorSource = colorSource;
        // The anchor rectangle spans the tile from the origin at its own pixel size, so one tile
        // pixel maps to one user unit.
        this.texturePaint = new TexturePaint((BufferedImage) wrapped.getState().getData().getImage(), new Rectangle2D.Double(0.0, 0.0, wrapped.getWidth2(), wrapped.getHeight2()));
        // Runs after the paint exists, because it changes the paint's image in place.
        this.applyColorMatrix();
    }

    private void rebuildPaint() {
        // rebuildPaint runs on every createContext call for modes other than 4. It replaces image
        // with a redrawn copy and builds a new tile and TexturePaint from it.
        final Bitmap source = (Bitmap) ((Bitmap) this.image).getSource();
        this.image = scaleImage((Bitmap) this.image);
        final RasterImageSaver wrapped;
        if (this.wrapMode != 0) {
            wrapped = createWrappedImage(this.image, this.wrapMode, this.rect);
        } else {
            wrapped = this.image;
        }
        this.texturePaint = new TexturePaint((BufferedImage) wrapped.getState().getData().getImage(), new Rectangle2D.Double(0.0, 0.0, wrapped.getWidth2(), wrapped.getHeight2()));
        this.applyColorMatrix();
    }

    // Redraws the image through an identity transform into a new buffered image.
    private static Bitmap scaleImage(final Bitmap bitmap) {
        // Type 2 is AffineTransformOp.TYPE_BILINEAR. With an identity transform and a null
        // destination, filter returns a new image the same size as the source, and the bitmap's
        // format is kept.
        return new Bitmap(new AffineTransformOp(new AffineTransform(), 2).filter(Bitmap.toBufferedImage(bitmap), null), bitmap.getFormat());
    }

    // Applies the scale and offset entries of the color matrix to every pixel of the texture.
    void applyColorMatrix() {
        // Nothing happens without a color source, a paint, or a paint image.
        if (this.colorSource == null || this.texturePaint == null || this.texturePaint.getImage() == null) {
            return;
        }
        final EffectMap.Effect value = this.colorSource.get(1);
        if (value == null) {
            return;
        }
        final ColorMatrix matrix = value.matrix;
        if (matrix == null) {
            return;
        }
        final BufferedImage image = this.texturePaint.getImage();
        // The weight is fixed at 1, so each matrix entry is used as it is, apart from the absolute
        // value.
        final float weight = 1.0f;
        for (int i = 0; i < image.getWidth(); ++i) {
            for (int j = 0; j < image.getHeight(); ++j) {
                // getRGB returns a packed ARGB value in the default sRGB model. Each channel is
                // extracted as 0 to 255 below.
                final int rgb = this.texturePaint.getImage().getRGB(i, j);
                final int alpha = rgb >> 24 & 0xFF;
                final int red = rgb >> 16 & 0xFF;
                final int green = rgb >> 8 & 0xFF;
                final int blue = rgb >> 0 & 0xFF;
                // Each channel is multiplied by the absolute value of its scale and capped at 255.
                // For red 200, a scale of 1.5 gives 300, which caps to 255. A scale of -0.5 gives
                // 200 × 0.5 = 100.
                final int scaledRed = (int) ((Math.abs(weight * matrix.redScale()) * red > 255.0f) ? 255.0f : (red * Math.abs(weight * matrix.redScale())));
                final int scaledGreen = (int) ((Math.abs(weight * matrix.greenScale()) * green > 255.0f) ? 255.0f : (green * Math.abs(weight * matrix.greenScale())));
                final int scaledBlue = (int) ((Math.abs(weight * matrix.blueScale()) * blue > 255.0f) ? 255.0f : (blue * Math.abs(weight * matrix.blueScale())));
                final int scaledAlpha = (int) ((Math.abs(weight * matrix.alphaScale()) * alpha > 255.0f) ? 255.0f : (alpha * Math.abs(weight * matrix.alphaScale())));
                // The absolute value of the offset is added, so an offset can never lower a
                // channel. The sum is capped at 255 and truncated, so 100 + 0.2 becomes 100.
                final int newRed = (int) ((Math.abs(weight * matrix.redOffset()) + scaledRed > 255.0f) ? 255.0f : (scaledRed + Math.abs(weight * matrix.redOffset())));
                final int newGreen = (int) ((Math.abs(weight * matrix.greenOffset()) + scaledGreen > 255.0f) ? 255.0f : (scaledGreen + Math.abs(weight * matrix.greenOffset())));
                final int newBlue = (int) ((Math.abs(weight * matrix.blueOffset()) + scaledBlue > 255.0f) ? 255.0f : (scaledBlue + Math.abs(weight * matrix.blueOffset())));
                final float newAlpha = (Math.abs(weight * matrix.alphaOffset()) + scaledAlpha > 255.0f) ? 255.0f : (scaledAlpha + Math.abs(weight * matrix.alphaOffset()));
                // Repacks alpha, red, green and blue into ARGB and writes them back into the
                // paint's own image.
                this.texturePaint.getImage().setRGB(i, j, ((int) newAlpha & 0xFF) << 24 | (newRed & 0xFF) << 16 | (newGreen & 0xFF) << 8 | (newBlue & 0xFF) << 0);
            }
        }
    }

    // The flip wrap modes draw mirrored copies of the image next to the original.
    public static RasterImageSaver createWrappedImage(final RasterImageSaver rasterImageSaver, final int wrapMode, final RectangleF rectangleF) {
        RasterImageSaver tile = null;
        GraphicsContext graphicsContext = null;
        // The float size is truncated to whole pixels before any doubling.
        int width = (int) rectangleF.getWidth();
        int height = (int) rectangleF.getHeight();
        switch (wrapMode) {
            case 1: {
                // A one-pixel-wide region is not doubled, and only the original is drawn. For a
                // width of 10, the tile is 20 wide, and the horizontal mirror is drawn with
                // offsets 20 and 19.
                if (width != 1) {
                    width *= 2;
                }
                tile = new Bitmap(width, height);
                graphicsContext = GraphicsContext.forImage(tile);
                graphicsContext.drawImage(rasterImageSaver, new TransformMatrix());
                if (width != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, 1.0f, (float) width, 0.0f));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, 1.0f, (float) (width - 1), 0.0f));
                    break;
                }
                break;
            }
            case 2: {
                // The same rule applied vertically: a height of 5 gives a 10-high tile, with
                // flipped copies at offsets 10 and 9.
                if (height != 1) {
                    height *= 2;
                }
                tile = new Bitmap(width, height);
                graphicsContext = GraphicsContext.forImage(tile);
                graphicsContext.drawImage(rasterImageSaver, new TransformMatrix());
                if (height != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, (float) height));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, (float) (height - 1)));
                    break;
                }
                break;
            }
            case 3: {
                if (width != 1) {
                    width *= 2;
                }
                if (height != 1) {
                    height *= 2;
                }
                tile = new Bitmap(width, height);
                graphicsContext = GraphicsContext.forImage(tile);
                graphicsContext.drawImage(rasterImageSaver, new TransformMatrix());
                if (width != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, 1.0f, (float) width, 0.0f));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, 1.0f, (float) (width - 1), 0.0f));
                }
                if (height != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, (float) height));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, (float) (height - 1)));
                }
                // The corner copy, flipped on both axes, is drawn only when both dimensions were
                // doubled.
                if (width != 1 && height != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, -1.0f, (float) width, (float) height));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, -1.0f, (float) (width - 1), (float) (height - 1)));
                    break;
                }
                break;
            }
            case 4: {
                // Modes 4 and above, and any other value, return the input image with no new tile.
                tile = rasterImageSaver;
                break;
            }
            default: {
                tile = rasterImageSaver;
                break;
            }
        }
        return tile;
    }

    @Override
    public PaintContext createContext(final ColorModel cm, final Rectangle deviceBounds, final Rectangle2D userBounds, final AffineTransform xform, final RenderingHints hints) {
        // Mode 4 folds the brush matrix into the device transform, draws the image once through
        // that transform into a bitmap sized to the user bounds' maximum x and y, and paints that
        // bitmap with an identity transform.
        if (this.getWrapMode() == 4) {
            if (this.getMatrix().isValid()) {
                TransformMatrix.multiply(xform, this.getMatrix().getTransform(), 1);
            }
            final Bitmap target = new Bitmap((int) userBounds.getMaxX(), (int) userBounds.getMaxY());
            GraphicsContext.forImage(target).drawImage(this.getImage(), TransformMatrix.of(xform));
            return new TextureBrush(target, this.getWrapMode()).createPaint().createContext(cm, deviceBounds, userBounds, new AffineTransform(), hints);
        }
        // Modes other than 4 rebuild the tile and paint on every context request. PaintBrush then
        // applies the matrix.
        this.rebuildPaint();
        return super.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    public RasterImageSaver getImage() {
        this.checkDisposed();
        // Returns the cropped image's getSource() result, not the cropped bitmap itself.
        return (RasterImageSaver) this.image.getSource();
    }

    /**
     * Same as getMatrix and setMatrix, but they throw on a disposed brush first.
     */
    public TransformMatrix getMatrix2() {
        this.checkDisposed();
        return super.getMatrix();
    }

    public void setMatrix2(final TransformMatrix matrix) {
        this.checkDisposed();
        this.setMatrix(matrix);
    }

    public int getWrapMode() {
        this.checkDisposed();
        return this.wrapMode;
    }

    private void checkDisposed() {
        if (this.isDisposed()) {
            throw new ArgumentException("TextureBrush object already disposed.");
        }
    }

    @Override
    public Object copy() {
        this.checkDisposed();
        // copyBrush clones shallowly and duplicates only the matrix, so the copy shares this
        // brush's TexturePaint, rect object and color source.
        final TextureBrush textureBrush = (TextureBrush) super.copyBrush();
        if (this.image != null) {
            // The copy's image is set to this image's source instead of sharing the cropped
            // bitmap.
            textureBrush.image = (RasterImageSaver) this.image.getSource();
        }
        return textureBrush;
    }

    @Override
    public void dispose() {
        // Clears the paint and image and sets the flag without calling releaseResources. After
        // this, createPaint, getImage and getWrapMode throw, and getTransparency returns 1.
        this.texturePaint = null;
        this.image = null;
        super.markDisposed();
    }

    /**
     * Saves five context values, then sets flags to 3 and the rest to 0. A second call before
     * restoreState overwrites the first saved values.
     */
    public void saveState(final GraphicsContext graphicsContext) {
        this.savedFlags = graphicsContext.getFlags();
        this.savedHints = graphicsContext.getHints();
        this.savedAlpha = graphicsContext.getAlpha();
        this.savedColor = graphicsContext.getColor();
        this.savedMode = graphicsContext.getMode();
        graphicsContext.setFlags(3);
        graphicsContext.setHints(0);
        graphicsContext.setAlpha(0);
        graphicsContext.setColor(0);
        graphicsContext.setMode(0);
    }

    public void restoreState(final GraphicsContext graphicsContext) {
        // Writes back the values from the last saveState. It should be given the same context that
        // was saved.
        graphicsContext.setFlags(this.savedFlags);
        graphicsContext.setHints(this.savedHints);
        graphicsContext.setAlpha(this.savedAlpha);
        graphicsContext.setColor(this.savedColor);
        graphicsContext.setMode(this.savedMode);
    }
}
