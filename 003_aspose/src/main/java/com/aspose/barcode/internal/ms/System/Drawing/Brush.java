/*
 * Base for brushes that also serve as java.awt.Paint. Graphics2D calls createContext, which passes
 * the subclass's createPaint result, or a TextureBrush over a GradientBrush's image, through to
 * the paint context. The brush transform lives in a private Matrix. setMatrix and multiplyMatrix
 * accept only invertible matrices, and getMatrix hands out copies. copyBrush relies on cloneSelf's
 * memberwise clone and then gives the copy its own matrix.
 */
package com.aspose.barcode.internal.ms.System.Drawing;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.drawing2d.GradientBrush;
import com.aspose.barcode.internal.drawing2d.Matrix;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class Brush implements IDisposable, ICloneable, Paint, Cloneable {
    private Matrix matrix = new Matrix();
    protected boolean opaque = false;

    protected abstract Paint createPaint();

    @Override
    public PaintContext createContext(ColorModel colorModel, java.awt.Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        return createPaintContext(colorModel, deviceBounds, userBounds, xform, hints);
    }

    protected PaintContext createPaintContext(ColorModel colorModel, java.awt.Rectangle deviceBounds,
                                              Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        if (getMatrix().isInvertible()) {
            // The brush matrix is combined with the incoming transform only when it is invertible.
            Matrix.multiply(xform, matrix.getTransform(), 1);
        }

        // A GradientBrush is painted as a texture covering its whole image.
        if (this instanceof GradientBrush) {
            ImageBase image = ((GradientBrush) this).getImage();
            TextureBrush textureBrush = new TextureBrush(image, 0, new Rectangle(0, 0, image.getWidth(), image.getHeight()));
            return textureBrush.createPaint().createContext(colorModel, deviceBounds, userBounds, xform, hints);
        }

        return createPaint().createContext(colorModel, deviceBounds, userBounds, xform, hints);
    }

    protected boolean isOpaque() {
        return opaque;
    }

    protected void setOpaque() {
        opaque = true;
    }

    @Override
    public int getTransparency() {
        // An opaque brush answers without building a Paint; otherwise the transparency of a new
        // createPaint() result is returned.
        if (isOpaque()) {
            return OPAQUE;
        } else {
            return createPaint().getTransparency();
        }
    }

    /**
     * Returns deep copy of this Brush.
     *
     * @return The copy of this Brush.
     */
    @Override
    public abstract Object deepClone();

    /**
     * Disposes the resources for an object of this class.
     */
    @Override
    public void dispose() {
        onDispose(true);
    }

    /**
     * Hook for subclasses; the base implementation does nothing.
     */
    protected void onDispose(boolean disposing) {
    }

    protected Brush copyBrush() {
        Brush result = (Brush) cloneSelf();
        // Object.clone shares the matrix reference, so the copy gets its own matrix to keep later
        // transforms from affecting both brushes.
        result.matrix = matrix.copy();
        return result;
    }

    public Matrix getMatrix() {
        // Returns a copy, so changing it leaves the brush unchanged.
        return matrix.copy();
    }

    public void setMatrix(Matrix value) {
        if (value == null) {
            throw new ArgumentNullException("Value cannot be null");
        } else if (!value.isInvertible()) {
            throw new ArgumentException("Value is not valid");
        }
        // Copies the values into the existing matrix instead of keeping the caller's object.
        value.copyTo(matrix);
    }

    protected void translate(float dx, float dy) {
        translateWithOrder(dx, dy, 0);
    }

    protected void translateWithOrder(float dx, float dy, int order) {
        matrix.translate(dx, dy, order);
    }

    protected void appendMatrix(Matrix matrix) {
        multiplyMatrix(matrix, 0);
    }

    protected void multiplyMatrix(Matrix matrix, int order) {
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        } else if (!matrix.isInvertible()) {
            throw new ArgumentException("Value of 'matrix' is invalid");
        }

        // The argument is copied first because concatenate below mutates the transform it is
        // called on, which would otherwise alter the caller's matrix.
        Matrix tmp3 = matrix.copy();

        // Order 0 appends the argument with concatenate, so it is applied to points before the
        // current transform. Any other order prepends it and writes the product back with
        // setTransform.
        if (order == 0) {
            this.matrix.getTransform().concatenate(tmp3.getTransform());
        } else {
            tmp3.getTransform().concatenate(this.matrix.getTransform());
            this.matrix.getTransform().setTransform(tmp3.getTransform());
        }
    }

    /**
     * Performs the MemberwiseClone operation.
     *
     * @return The cloned object.
     */
    protected Object cloneSelf() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException is rethrown as an unchecked IllegalStateException, so
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
