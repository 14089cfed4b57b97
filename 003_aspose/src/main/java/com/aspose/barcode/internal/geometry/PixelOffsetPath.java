/*
 * Wraps another GraphicsPath and adds 0.5 to both coordinates of every point before passing it on,
 * so moveTo(3, 4) reaches the sink as moveTo(3.5, 4.5). It keeps no state besides the sink, so
 * commands reach the sink in the order they were issued.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.GraphicsPath;

/*
Forwards every path command to the wrapped path with all coordinates shifted by half a pixel.
 */
public class PixelOffsetPath implements GraphicsPath {
    private final GraphicsPath sink;

    public PixelOffsetPath(GraphicsPath sink) {
        this.sink = sink;
    }

    @Override
    public void moveTo(float x, float y) {
        sink.moveTo(offsetHalf(x), offsetHalf(y));
    }

    @Override
    public void lineTo(float x, float y) {
        sink.lineTo(offsetHalf(x), offsetHalf(y));
    }

    @Override
    public void quadTo(float x0, float y0, float x1, float y1) {
        sink.quadTo(offsetHalf(x0), offsetHalf(y0), offsetHalf(x1), offsetHalf(y1));
    }

    @Override
    public void cubicTo(float x0, float y0, float x1, float y1, float x2, float y2) {
        sink.cubicTo(offsetHalf(x0), offsetHalf(y0), offsetHalf(x1), offsetHalf(y1), offsetHalf(x2), offsetHalf(y2));
    }

    @Override
    public void closePath() {
        sink.closePath();
    }

    @Override
    public void endPath() {
        sink.endPath();
    }

    /**
     * The same shift is applied to x and y and to control points alike, so curves are translated
     * and never scaled.
     */
    private float offsetHalf(float d) {
        return d + 0.5f;
    }
}
