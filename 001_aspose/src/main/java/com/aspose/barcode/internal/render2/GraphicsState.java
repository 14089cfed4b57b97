/*
 * Mutable bundle of drawing settings: path, stroke, fill, colors, transforms, clip and several
 * numeric settings. Defaults are 1-unit lines, black on white, marker size 13 and miter limit 10.
 * clone gives a state whose path, both transforms and both rectangles are independent copies.
 * Stroke, pattern, brush, colors and shapes stay shared with the original, so those objects must
 * be replaced rather than mutated if the copies are to stay separate.
 */
package com.aspose.barcode.internal.render2;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

final class GraphicsState implements Cloneable {

    GeneralPath path = null;
    StrokeStyle stroke;
    Pattern pattern;
    Brush brush;

    int lineWidth = 1;

    int scaleX = 1;
    int scaleY = 1;

    int rotation = 0;

    int offset = 0;

    int markerSize = 13;

    int margin = 0;

    int padding = 0;

    Color background = Color.WHITE;

    Color foreground = Color.BLACK;

    AffineTransform transform;

    AffineTransform inverseTransform;

    Rectangle clipBounds;

    Rectangle bounds;

    boolean visible = true;

    Shape outline;
    Shape fillShape;
    Shape clipShape;

    float miterLimit = 10f;

    @Override
    public Object clone() {
        GraphicsState copy = null;
        try {
            copy = (GraphicsState) super.clone();
            copy.cloneMembers();
        } catch (CloneNotSupportedException e) {
            // cant be
        }
        return copy;
    }

    private void cloneMembers() {
        if (path != null) {
            path = (GeneralPath) path.clone();
        }
        if (transform != null) {
            transform = (AffineTransform) transform.clone();
        }
        if (inverseTransform != null) {
            inverseTransform = (AffineTransform) inverseTransform.clone();
        }
        if (clipBounds != null) {
            clipBounds = (Rectangle) clipBounds.clone();
        }
        if (bounds != null) {
            bounds = (Rectangle) bounds.clone();
        }
    }
}
