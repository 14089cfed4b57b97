/*
 * A View that, on each redraw, draws every shape in its public list in list order.
 */
package com.aspose.barcode.internal.overlay2;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OverlayView extends View {
    public List<OverlayShape> shapes = new ArrayList<>();

    public OverlayView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Changes to shapes show only when the view next redraws.
        shapes.forEach(s -> s.draw(canvas));
    }
}
