/*
 * Holds one vertical strip cut from the image, its module index, and a list of sub-images that
 * starts empty.
 */
package com.aspose.barcode.internal.bands;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

import java.util.ArrayList;
import java.util.List;

public class Band
{
    public ByteBitmap pixels;
    public int position;
    public List<ByteBitmap> segments;
    public Band()
    {
        this.position = 0;
        this.segments = new ArrayList();
    }
}
