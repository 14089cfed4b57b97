/*
 * Base for shapes drawn onto an Android Canvas. Subclasses supply draw, and createDashPathEffect
 * turns a line style into dash intervals for a Paint.
 */
package com.aspose.barcode.internal.overlay2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;

import com.aspose.barcode.component.barcodescanner.recognitionareaview.BarcodeAreaLineStyle;

public abstract class OverlayShape {

    public abstract void draw(Canvas canvas);

    /**
     * Each array alternates on and off lengths in pixels, and the pattern repeats along the
     * stroke.
     */
    public DashPathEffect createDashPathEffect(BarcodeAreaLineStyle lineStyle) {
        switch (lineStyle) {
            case DASH:
                return new DashPathEffect(new float[] { 15, 20 }, 0);
            case DOT:
                return new DashPathEffect(new float[] { 0, 5 }, 0);
            case DASH_DOT:
                return new DashPathEffect(new float[] { 0, 5, 15, 20 }, 0);
            default:
                // Any style without a case here throws, and a null style throws
                // NullPointerException from the switch.
                throw new IllegalArgumentException();
        }
    }
}
