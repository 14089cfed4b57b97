/*
 * Draws a 1D recognition area as one straight line along the top edge of its bounds. The line
 * takes the 1D line style, color and width from the settings.
 */
package com.aspose.barcode.internal.recognitionarea;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.aspose.barcode.component.barcodescanner.RecognitionAreaSettings;

public class LineAreaOverlay extends AreaOverlay
{
    public LineAreaOverlay(RecognitionAreaSettings settings, Rect bounds)
    {
        super(settings, bounds);
    }

    @Override
    public void draw(Canvas canvas)
    {
        // A new Path and Paint are built on every draw. The bottom of bounds is never read, so the
        // line is horizontal and spans the rectangle's width.
        final Path path = new Path();
        path.moveTo(bounds.left, bounds.top);
        path.lineTo(bounds.right, bounds.top);
        canvas.drawPath(path, createLinePaint(settings.getOneDAreaBarcodeLineStyle(), settings.getOneDLineColor(), settings.getOneDLineWidth()));
    }
}
