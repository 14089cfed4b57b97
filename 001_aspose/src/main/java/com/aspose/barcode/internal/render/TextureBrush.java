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

/**
 * Paints a cropped copy of the source image. Wrap modes 1 to 3 build mirrored tiles up front, and
 * mode 4 renders through the device transform when the context is created.
 */
public final class TextureBrush extends PaintBrush {
    private final RectangleF rect = new RectangleF();
    private RasterImageSaver image = null;
    TexturePaint texturePaint;
    private int wrapMode;
    private EffectMap colorSource = null;
    /**
     * These defaults equal what saveState() installs, so restoreState() without a prior save
     * applies flags 3 and zeros.
     */
    private int savedFlags = 3;
    private int savedHints = 0;
    private int savedAlpha = 0;
    private int savedColor = 0;
    private int savedMode = 0;
    static Class floatRectangleClass;

    @Override
    public Paint createPaint() {
        this.checkDisposed();
        return this.texturePaint;
    }

    private static RectangleF imageRect(final RasterImageSaver rasterImageSaver) {
        if (rasterImageSaver == null) {
            throw new ArgumentNullException("image");
        }
        return new RectangleF(0.0f, 0.0f, rasterImageSaver.getWidth2(), rasterImageSaver.getHeight2());
    }

    public TextureBrush(final RasterImageSaver rasterImageSaver, final int n) {
        // imageRect() runs as the argument, so a null image fails there with
        // ArgumentNullException.
        this(rasterImageSaver, n, imageRect(rasterImageSaver));
    }

    public TextureBrush(final RasterImageSaver rasterImageSaver, final int n, final RectangleInt rectangleInt) {
        // A null rectangleInt throws NullPointerException here, before the null checks below run.
        this(rasterImageSaver, n, new RectangleF(rectangleInt.getX(), rectangleInt.getY(), rectangleInt.getWidth(), rectangleInt.getHeight()));
    }

    public TextureBrush(final RasterImageSaver rasterImageSaver, final int n, final RectangleF rectangleF) {
        this(rasterImageSaver, n, rectangleF, null);
    }

    private TextureBrush(final RasterImageSaver rasterImageSaver, final int wrapMode, final RectangleF rectangleF, final EffectMap colorSource) {
        if (rasterImageSaver == null) {
            throw new ArgumentNullException("image");
        }
        if (rectangleF == null) {
            throw new ArgumentNullException("image");
        }
        // An empty rectangle, or one that extends past the image bounds, is rejected with
        // OutOfMemoryException rather than an argument exception.
        if (rectangleF.isEmpty() || !imageRect(rasterImageSaver).contains(rectangleF)) {
            throw new OutOfMemoryException("Out of memory");
        }
        Class floatRectangleClass = TextureBrush.floatRectangleClass != null ? TextureBrush.floatRectangleClass : (TextureBrush.floatRectangleClass = new FloatRectangle[0].getClass().getComponentType());
        // The wrap mode must be a value EnumRegistry defines for the FloatRectangle class.
        if (!EnumRegistry.isDefined(floatRectangleClass, wrapMode)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }
        // Copied so later changes to the caller's rectangle do not alter the brush.
        rectangleF.copyTo(this.rect);
        // The image must be a HitRegistry, or this cast throws ClassCastException. Only the
        // cropped region is kept.
        this.image = ((HitRegistry) rasterImageSaver).crop(RectangleInt.fromRectangleF(rectangleF));
        this.wrapMode = wrapMode;
        final RasterImageSaver wrapped;
        if (wrapMode != 0) {
            wrapped = createWrappedImage(this.image, wrapMode, this.rect);
        } else {
            wrapped = this.image;
        }
        this.colorSource = colorSource;
        // The paint tiles one image-sized cell anchored at (0, 0), and TexturePaint needs a
        // BufferedImage.
        this.texturePaint = new TexturePaint((BufferedImage) wrapped.getState().getData().getImage(), new Rectangle2D.Double(0.0, 0.0, wrapped.getWidth2(), wrapped.getHeight2()));
        // Runs after texturePaint exists because it edits that paint's image. The public
        // constructors pass a null colour source, which makes this a no-op.
        this.applyColorMatrix();
    }

    private void rebuildPaint() {
        final HitRegistry source = (HitRegistry) ((HitRegistry) this.image).getSource();
        // Repeats on every createContext call for wrap modes other than 4, so each call costs work
        // proportional to the image size.
        this.image = scaleImage((HitRegistry) this.image);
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
    private static HitRegistry scaleImage(final HitRegistry hitRegistry) {
        // Type 2 is AffineTransformOp.TYPE_BILINEAR. The null destination makes filter() allocate
        // a compatible image.
        return new HitRegistry(new AffineTransformOp(new AffineTransform(), 2).filter(HitRegistry.toBufferedImage(hitRegistry), null), hitRegistry.getFormat());
    }

    // Applies the scale and offset entries of the color matrix to every pixel of the texture.
    void applyColorMatrix() {
        if (this.colorSource == null || this.texturePaint == null || this.texturePaint.getImage() == null) {
            return;
        }
        // Only the effect stored under key 1 is used.
        final EffectMap.Effect value = this.colorSource.get(1);
        if (value == null) {
            return;
        }
        final ColorMatrix matrix = value.matrix;
        if (matrix == null) {
            return;
        }
        final BufferedImage image = this.texturePaint.getImage();
        final float n = 1.0f;
        // Each channel becomes min(255, |scale| * c), then min(255, that + |offset|). For example,
        // red 100 with scale 0.5 and offset 20 gives 70, and red 200 with scale 1.5 gives 255.
        // Negative factors act as positive ones, and the pixels are changed in place.
        for (int i = 0; i < image.getWidth(); ++i) {
            for (int j = 0; j < image.getHeight(); ++j) {
                final int rgb = this.texturePaint.getImage().getRGB(i, j);
                final int n2 = rgb >> 24 & 0xFF;
                final int n3 = rgb >> 16 & 0xFF;
                final int n4 = rgb >> 8 & 0xFF;
                final int n5 = rgb >> 0 & 0xFF;
                final int n6 = (int) ((Math.abs(n * matrix.redScale()) * n3 > 255.0f) ? 255.0f : (n3 * Math.abs(n * matrix.redScale())));
                final int n7 = (int) ((Math.abs(n * matrix.greenScale()) * n4 > 255.0f) ? 255.0f : (n4 * Math.abs(n * matrix.greenScale())));
                final int n8 = (int) ((Math.abs(n * matrix.blueScale()) * n5 > 255.0f) ? 255.0f : (n5 * Math.abs(n * matrix.blueScale())));
                final int n9 = (int) ((Math.abs(n * matrix.alphaScale()) * n2 > 255.0f) ? 255.0f : (n2 * Math.abs(n * matrix.alphaScale())));
                final int n10 = (int) ((Math.abs(n * matrix.redOffset()) + n6 > 255.0f) ? 255.0f : (n6 + Math.abs(n * matrix.redOffset())));
                final int n11 = (int) ((Math.abs(n * matrix.greenOffset()) + n7 > 255.0f) ? 255.0f : (n7 + Math.abs(n * matrix.greenOffset())));
                final int n12 = (int) ((Math.abs(n * matrix.blueOffset()) + n8 > 255.0f) ? 255.0f : (n8 + Math.abs(n * matrix.blueOffset())));
                final float n13 = (Math.abs(n * matrix.alphaOffset()) + n9 > 255.0f) ? 255.0f : (n9 + Math.abs(n * matrix.alphaOffset()));
                this.texturePaint.getImage().setRGB(i, j, ((int) n13 & 0xFF) << 24 | (n10 & 0xFF) << 16 | (n11 & 0xFF) << 8 | (n12 & 0xFF) << 0);
            }
        }
    }

    // The flip wrap modes draw mirrored copies of the image next to the original.
    public static RasterImageSaver createWrappedImage(final RasterImageSaver rasterImageSaver, final int n, final RectangleF rectangleF) {
        RasterImageSaver hitRegistry = null;
        GraphicsContext graphicsContext = null;
        // The rectangle size is truncated to whole pixels.
        int n2 = (int) rectangleF.getWidth();
        int n3 = (int) rectangleF.getHeight();
        switch (n) {
            // Horizontal mirror. Width 5 gives a 10-pixel tile, with the mirrored copy drawn at
            // offsets 10 and 9. Width 1 keeps the image alone.
            case 1: {
                if (n2 != 1) {
                    n2 *= 2;
                }
                hitRegistry = new HitRegistry(n2, n3);
                graphicsContext = GraphicsContext.forImage(hitRegistry);
                graphicsContext.drawImage(rasterImageSaver, new TransformMatrix());
                if (n2 != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, 1.0f, (float) n2, 0.0f));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, 1.0f, (float) (n2 - 1), 0.0f));
                    break;
                }
                break;
            }
            // Vertical mirror, the same as mode 1 but along the height.
            case 2: {
                if (n3 != 1) {
                    n3 *= 2;
                }
                hitRegistry = new HitRegistry(n2, n3);
                graphicsContext = GraphicsContext.forImage(hitRegistry);
                graphicsContext.drawImage(rasterImageSaver, new TransformMatrix());
                if (n3 != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, (float) n3));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, (float) (n3 - 1)));
                    break;
                }
                break;
            }
            // Both axes are doubled. The diagonal copy is drawn only when width and height both
            // exceed 1.
            case 3: {
                if (n2 != 1) {
                    n2 *= 2;
                }
                if (n3 != 1) {
                    n3 *= 2;
                }
                hitRegistry = new HitRegistry(n2, n3);
                graphicsContext = GraphicsContext.forImage(hitRegistry);
                graphicsContext.drawImage(rasterImageSaver, new TransformMatrix());
                if (n2 != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, 1.0f, (float) n2, 0.0f));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, 1.0f, (float) (n2 - 1), 0.0f));
                }
                if (n3 != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, (float) n3));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, (float) (n3 - 1)));
                }
                if (n2 != 1 && n3 != 1) {
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, -1.0f, (float) n2, (float) n3));
                    graphicsContext.drawImage(rasterImageSaver, new TransformMatrix(-1.0f, 0.0f, 0.0f, -1.0f, (float) (n2 - 1), (float) (n3 - 1)));
                    break;
                }
                break;
            }
            case 4: {
                // Mode 4 keeps the image as is, because createContext handles it separately.
                hitRegistry = rasterImageSaver;
                break;
            }
            default: {
                hitRegistry = rasterImageSaver;
                break;
            }
        }
        return hitRegistry;
    }

    @Override
    public PaintContext createContext(final ColorModel cm, final Rectangle deviceBounds, final Rectangle2D userBounds, final AffineTransform xform, final RenderingHints hints) {
        // Mode 4 renders the image once through the device transform into an image sized to
        // userBounds' integer max corner. The new paint then gets an identity transform because
        // the transform is already baked in.
        if (this.getWrapMode() == 4) {
            if (this.getMatrix().isValid()) {
                TransformMatrix.multiply(xform, this.getMatrix().getTransform(), 1);
            }
            final HitRegistry target = new HitRegistry((int) userBounds.getMaxX(), (int) userBounds.getMaxY());
            GraphicsContext.forImage(target).drawImage(this.getImage(), TransformMatrix.of(xform));
            return new TextureBrush(target, this.getWrapMode()).createPaint().createContext(cm, deviceBounds, userBounds, new AffineTransform(), hints);
        }
        // All other modes rebuild the paint before delegating.
        this.rebuildPaint();
        return super.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    public RasterImageSaver getImage() {
        this.checkDisposed();
        // Returns the source of the stored crop, not the crop itself.
        return (RasterImageSaver) this.image.getSource();
    }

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
        final TextureBrush textureBrush = (TextureBrush) super.copyBrush();
        // The shallow clone shares texturePaint, rect and colorSource with this brush. Only image
        // is replaced, by its source.
        if (this.image != null) {
            textureBrush.image = (RasterImageSaver) this.image.getSource();
        }
        return textureBrush;
    }

    @Override
    public void dispose() {
        // Later calls to the getters or createPaint() throw ArgumentException. releaseResources()
        // is not called.
        this.texturePaint = null;
        this.image = null;
        super.markDisposed();
    }

    /**
     * Saves one level only: a second call before restoreState() overwrites the saved values.
     * Afterwards the context holds flags 3 and zeros.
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
        graphicsContext.setFlags(this.savedFlags);
        graphicsContext.setHints(this.savedHints);
        graphicsContext.setAlpha(this.savedAlpha);
        graphicsContext.setColor(this.savedColor);
        graphicsContext.setMode(this.savedMode);
    }
}
