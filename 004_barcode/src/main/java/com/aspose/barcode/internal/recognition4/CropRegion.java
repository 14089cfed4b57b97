/*
 * Input to PageRenderer.renderArea: the part of the page to render, and an index that is carried
 * over to the result.
 */
package com.aspose.barcode.internal.recognition4;

import android.graphics.Rect;

public class CropRegion
{
    public int index;
    public Rect bounds;
    
    public CropRegion() {
        this.bounds = new Rect();
    }
}
