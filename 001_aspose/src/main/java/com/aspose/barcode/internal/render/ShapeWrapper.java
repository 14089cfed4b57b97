/*
 * Implements java.awt.Shape by passing every geometry query to a wrapped Shape that subclasses
 * supply through the constructor or setShape. Each query reads the field through getShape at call
 * time, so after setShape all later bounds, containment, intersection and path answers come from
 * the new shape. While the wrapped shape is null, every query throws NullPointerException.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.ms.System.IDisposable;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class ShapeWrapper implements IDisposable, Shape {
    private Shape shape;

    /**
     * The shape is stored as given, with no null check or copy.
     */
    protected ShapeWrapper(Shape shape) {
        this.shape = shape;
    }

    protected Shape getShape() {
        return this.shape;
    }

    /**
     * Replaces the delegate for every later query. Results already returned from the old shape are
     * not updated.
     */
    protected void setShape(Shape shape) {
        this.shape = shape;
    }

    /**
     * Calls releaseResources with true. The wrapped shape is left in place and later queries still
     * reach it.
     */
    @Override
    public void dispose() {
        releaseResources(true);
    }

    private void releaseResources(boolean b) {
    }

    @Override
    public Rectangle getBounds() {
        return getShape().getBounds();
    }

    @Override
    public boolean contains(double x, double y) {
        return getShape().contains(x, y);
    }

    @Override
    public boolean contains(Point2D point) {
        return getShape().contains(point);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return getShape().contains(x, y, w, h);
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return getShape().contains(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        // Per the Shape contract, a null transform yields untransformed coordinates.
        return getShape().getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        // The flatness value is passed through, so curve flattening is left to the wrapped shape.
        return getShape().getPathIterator(at, flatness);
    }

    @Override
    public Rectangle2D getBounds2D() {
        return getShape().getBounds2D();
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return getShape().intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return getShape().intersects(r);
    }
}
