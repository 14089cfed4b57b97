package com.aspose.barcode.internal.drawing;

/**
 * Receives the commands of a path: figures start with moveTo, continue with lines and quadratic
 * or cubic curves, and end with closePath (closed figure) or endPath (open figure).
 */
public interface GraphicsPath {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void quadTo(float x0, float y0, float x1, float y1);

    void cubicTo(float x0, float y0, float x1, float y1, float x2, float y2);

    void closePath();

    void endPath();
}
