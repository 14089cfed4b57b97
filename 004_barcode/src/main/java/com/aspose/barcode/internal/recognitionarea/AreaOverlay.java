/*
 * Base for overlays that draw a recognition area onto an Android Canvas, plus static helpers that
 * build overlays and their stroke Paint. Each overlay keeps the settings and bounds it was made
 * with, and subclasses implement draw. createArea picks a 2D painter from the 2D area style.
 * createFromSource builds a LineAreaOverlay from a ScanArea, and that overlay strokes its line
 * with a Paint from createLinePaint.
 */
package com.aspose.barcode.internal.recognitionarea;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aspose.barcode.component.barcodescanner.RecognitionAreaSettings;
import com.aspose.barcode.component.barcodescanner.recognitionareaview.BarcodeAreaLineStyle;
import com.aspose.barcode.internal.overlay.CornerBracketPainter;
import com.aspose.barcode.internal.overlay.RoundedRectPainter;
import com.aspose.barcode.internal.scanarea.ScanArea;

public abstract class AreaOverlay
{
    public final RecognitionAreaSettings settings;
    public final Rect bounds;

    public AreaOverlay(RecognitionAreaSettings settings, Rect bounds)
    {
        this.settings = settings;
        this.bounds = bounds;
    }

    public abstract void draw(Canvas canvas);

    /**
     * Each array alternates on and off lengths in canvas units. DASH draws 15 on and leaves 20
     * off. DOT uses zero-length dashes 5 apart, which show only with a round stroke cap. DASH_DOT
     * alternates such a dot with a 15-long dash. Any other style throws IllegalArgumentException.
     */
    public static DashPathEffect createDashEffect(BarcodeAreaLineStyle style)
    {
        switch (style)
        {
            case DASH:
                return new DashPathEffect(new float[]{15, 20}, 0);
            case DOT:
                return new DashPathEffect(new float[]{0, 5}, 0);
            case DASH_DOT:
                return new DashPathEffect(new float[]{0, 5, 15, 20}, 0);
            default:
                throw new IllegalArgumentException();
        }
    }

    public static Paint createLinePaint(BarcodeAreaLineStyle style, int color, float width)
    {
        Paint result = new Paint();

        // INVISIBLE keeps a normal stroke but makes it fully transparent, so the line is drawn yet
        // not seen.
        result.setColor((style == BarcodeAreaLineStyle.INVISIBLE) ? android.graphics.Color.TRANSPARENT : color);
        result.setStyle(Paint.Style.STROKE);
        result.setStrokeWidth(width);

        // Only these three styles get a dash effect, so createDashEffect is never reached with a
        // style it would reject; every other style draws a solid line.
        if (style == BarcodeAreaLineStyle.DASH
                || style == BarcodeAreaLineStyle.DOT
                || style == BarcodeAreaLineStyle.DASH_DOT)
        {
            result.setPathEffect(createDashEffect(style));
            // DOT and DASH_DOT need a round cap so their zero-length segments show as dots; DASH
            // keeps the default cap.
            if (style != BarcodeAreaLineStyle.DASH)
            {
                result.setStrokeCap(Paint.Cap.ROUND);
            }
        }

        return result;
    }

    public static AreaOverlay createArea(RecognitionAreaSettings settings, Rect bounds)
    {
        // CORNERS gives corner brackets and every other style falls back to a rounded rectangle;
        // both use the same 2D corner radius.
        switch (settings.getTwoDAreaStyle())
        {
            case CORNERS:
                return new CornerBracketPainter(settings, bounds, settings.getTwoDAreaCornerRadius());
            default:
                return new RoundedRectPainter(settings, bounds, settings.getTwoDAreaCornerRadius());
        }
    }

    public static AreaOverlay createFromSource(ScanArea area)
    {
        // The bounds come from computeRect(1.0), and the resulting overlay draws only the top edge
        // of that rectangle.
        return new LineAreaOverlay(area.getSettings(), area.computeRect(1.0));
    }
}
