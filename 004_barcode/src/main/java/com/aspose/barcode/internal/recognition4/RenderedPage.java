/*
 * Output of PageRenderer.renderRegion: the region index, its size, ARGB_8888 pixel bytes, and the
 * row stride in bytes at four per pixel.
 */
package com.aspose.barcode.internal.recognition4;

import android.graphics.Bitmap;

import com.aspose.barcode.internal.drawing.SizeInt;

public class RenderedPage
{
    public int stride;
    public int pageIndex;
    public SizeInt size;
    public byte[] pixels;
    public Bitmap.Config config;
    
    public RenderedPage() {
        this.size = new SizeInt();
    }
}
