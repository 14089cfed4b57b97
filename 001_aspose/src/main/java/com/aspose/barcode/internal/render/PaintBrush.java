/*
 * Abstract java.awt.Paint base that holds a TransformMatrix and paints through the Paint a
 * subclass returns from createPaint. createContext goes to createPaintContext, which first
 * combines the brush matrix with the device transform. Brushes that are also TextureSource are
 * painted through a new TextureBrush over their image. The matrix is read through duplicates and
 * written by copying into the held instance, and only copyBrush replaces it. Disposal is a flag
 * that subclasses set through markDisposed.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.brush.TextureSource;
import com.aspose.barcode.internal.brush.TransformMatrix;
import com.aspose.barcode.internal.ms.System.ICopyable;
import com.aspose.barcode.internal.ms.System.IDisposable;
import net.sf.retrotranslator.runtime.java.lang._IllegalStateException;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class PaintBrush implements IDisposable, ICopyable, Paint, Cloneable {
    /**
     * Set in the constructor and replaced only in copyBrush. setMatrix and the transform helpers
     * change its contents in place.
     */
    private TransformMatrix matrix;
    protected boolean disposed;

    protected PaintBrush() {
        this.matrix = new TransformMatrix();
        this.disposed = false;
    }

    protected abstract Paint createPaint();

    @Override
    public PaintContext createContext(final ColorModel cm, final Rectangle deviceBounds, final Rectangle2D userBounds, final AffineTransform xform, final RenderingHints hints) {
        return createPaintContext(cm, deviceBounds, userBounds, xform, hints);
    }

    protected PaintContext createPaintContext(final ColorModel cm, final Rectangle deviceBounds, final Rectangle2D userBounds, final AffineTransform xform, final RenderingHints hints) {
        // The brush matrix is combined into the incoming device transform only when valid, with
        // order 1, before the subclass paint builds its context.
        if (getMatrix().isValid()) {
            TransformMatrix.multiply(xform, this.matrix.getTransform(), 1);
        }
        // A TextureSource brush is drawn as a TextureBrush over the whole image, (0, 0, width,
        // height), with wrap mode 0, not through its own createPaint.
        if (this instanceof TextureSource) {
            final RasterImageSaver image = ((TextureSource) this).getImage();
            return new TextureBrush(image, 0, new RectangleInt(0, 0, image.getWidth2(), image.getHeight2())).createPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
        }
        return this.createPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    protected boolean isDisposed() {
        return this.disposed;
    }

    protected void markDisposed() {
        this.disposed = true;
    }

    @Override
    public int getTransparency() {
        if (this.isDisposed()) {
            // A disposed brush reports 1, which is Transparency.OPAQUE, and does not call
            // createPaint.
            return 1;
        }
        return this.createPaint().getTransparency();
    }

    @Override
    public abstract Object copy();

    @Override
    public void dispose() {
        releaseResources(true);
    }

    /**
     * Hook for subclasses. The base version releases nothing.
     */
    protected void releaseResources(final boolean flag) {
    }

    protected PaintBrush copyBrush() {
        // Object.clone is shallow, so the clone would share this brush's matrix until the
        // duplicate replaces it below.
        final PaintBrush paintBrush = (PaintBrush) this.cloneSafely();
        paintBrush.matrix = this.matrix.duplicate();
        return paintBrush;
    }

    public TransformMatrix getMatrix() {
        return this.matrix.duplicate();
    }

    /**
     * Null and invalid matrices are rejected before anything changes. The values are then copied,
     * so later changes to the argument do not affect the brush.
     */
    public void setMatrix(final TransformMatrix value) {
        if (value == null) {
            throw new ArgumentNullException("Value cannot be null");
        }
        if (!value.isValid()) {
            throw new ArgumentException("Value is not valid");
        }
        value.copyTo(this.matrix);
    }

    protected void translate(final float dx, final float dy) {
        // Order 0 is used, the same order concatenate2 passes to applyMatrix.
        this.applyTransform(dx, dy, 0);
    }

    protected void applyTransform(final float dx, final float dy, final int order) {
        this.matrix.translateBy(dx, dy, order);
    }

    protected void concatenate2(final TransformMatrix matrix) {
        this.applyMatrix(matrix, 0);
    }

    protected void applyMatrix(final TransformMatrix matrix, final int order) {
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }
        if (!matrix.isValid()) {
            throw new ArgumentException("Value of 'matrix' is invalid");
        }
        // The argument is duplicated first, so its transform is never changed by the concatenation
        // below.
        final TransformMatrix duplicate = matrix.duplicate();
        // Order 0 prepends the argument (current x argument), so it is applied to points before the
        // current transform. Any other order appends it (argument x current).
        if (order == 0) {
            this.matrix.getTransform().concatenate(duplicate.getTransform());
        } else {
            duplicate.getTransform().concatenate(this.matrix.getTransform());
            // AffineTransform.setTransform copies the product into the held transform, so the
            // brush keeps its own matrix object.
            this.matrix.getTransform().setTransform(duplicate.getTransform());
        }
    }

    /**
     * PaintBrush implements Cloneable, so Object.clone should not throw here. If it does, the
     * checked exception is wrapped in an IllegalStateException built through the retrotranslator
     * helper.
     */
    protected Object cloneSafely() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            final _IllegalStateException.IllegalStateExceptionBuilder instanceBuilder = _IllegalStateException.createInstanceBuilder(ex);
            final IllegalStateException context = new IllegalStateException(instanceBuilder.argument1());
            instanceBuilder.initialize(context);
            throw context;
        }
    }
}
