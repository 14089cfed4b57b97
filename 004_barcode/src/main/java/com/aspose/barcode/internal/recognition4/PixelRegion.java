/*
 * Output of PageRenderer.renderArea: the crop's index and bounds, plus its ARGB_8888 pixel bytes
 * and their config.
 */
package com.aspose.barcode.internal.recognition4;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class PixelRegion
{
    public byte[] pixels;
    public int index;
    public Rect bounds;
    public Bitmap.Config config;
    
    public PixelRegion() {
        this.bounds = new Rect();
    }
}
