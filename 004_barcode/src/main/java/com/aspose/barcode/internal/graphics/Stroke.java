/*
 * Disposable pen for DrawingContext outline and line calls, carrying a colour, a width and a dash
 * style that can be changed.
 */
package com.aspose.barcode.internal.graphics;

import com.aspose.barcode.internal.core.Disposable;

public interface Stroke extends Disposable {
    int getColor();
    float getStrokeWidth();
    DashStyle getDashStyle();
    void setDashStyle(DashStyle value);
}
