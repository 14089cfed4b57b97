/*
 * Passes display, frame size and scanner settings unchanged to OverlayRenderer. drawOverlay has an
 * empty body, so each bitmap given to it is ignored.
 */
package com.aspose.barcode.internal.glscanner;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.Display;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerSettings;
import com.aspose.barcode.internal.base.OverlayRenderer;

/**
 * Overlay renderer that draws nothing.
 */
public class EmptyFrameSink extends OverlayRenderer
{
    public EmptyFrameSink(Display displayMetrics, Size frameSize, BarcodeScannerSettings settings)
    {
        super(displayMetrics, frameSize, settings);
    }

    @Override
    public void drawOverlay(Bitmap source)
    {
    }
}
