/*
 * Walks the outlines of all the shapes in a ShapeGroup as one continuous path. Each shape is asked
 * for a path iterator under the same transform, and the walk moves to the next shape when one runs
 * out. Shapes with empty paths are skipped, both at construction and in next. The combined path
 * always reports the non-zero winding rule, whatever the shapes' own rules are.
 */
package com.aspose.barcode.internal.render2;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

final class ShapeArrayPathIterator
                implements PathIterator
{

    private ShapeGroup shapes;

    private AffineTransform transform;

    private int index;

    private PathIterator iterator;

    ShapeArrayPathIterator(ShapeGroup shapes, AffineTransform transform) {
        this.shapes = shapes;
        this.transform = transform;

        // index starts at 0; an empty items array leaves iterator null, and isDone then reports
        // true at once.
        if (index < this.shapes.items.length) {
            iterator = this.shapes.items[index].getPathIterator(this.transform);
            while (iterator.isDone() && ++index < this.shapes.items.length) {
                iterator = this.shapes.items[index].getPathIterator(this.transform);
            }
        }
    }

    public int getWindingRule()
    {
        return WIND_NON_ZERO;
    }

    public boolean isDone()
    {
        if (index >= shapes.items.length) {
            return true;
        }

        if (!iterator.isDone()) {
            return false;
        }

        if (index+1 >= shapes.items.length) {
            return true;
        } else {
            return false;
        }
    }

    public void next()
    {
        if (index >= shapes.items.length) {
            return;
        }

        iterator.next();

        // Once one shape's iterator is exhausted, moves on to the next non-empty shape.
        while (iterator.isDone() && ++index < shapes.items.length) {
            iterator = shapes.items[index].getPathIterator(transform);
        }
    }

    public int currentSegment(float[] coords)
    {
        return iterator.currentSegment(coords);
    }

    public int currentSegment(double[] coords)
    {
        return iterator.currentSegment(coords);
    }

}
