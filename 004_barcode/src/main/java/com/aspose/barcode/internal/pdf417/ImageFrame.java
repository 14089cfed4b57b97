/*
 * Holds one sampled barcode image with its outer and inner corner quads and module size; the copy
 * constructor builds new Corners and ByteBitmap objects from another frame's values.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.threshold.Corners;

public class ImageFrame {
    public Corners outerCorners;
    public Corners innerCorners;
    public ByteBitmap bitmap;
    public float moduleSize = 0.0f;
    public ImageFrame()
    {
    }
    public ImageFrame(ImageFrame origin)
    {
        outerCorners = new Corners(origin.outerCorners);
        innerCorners = new Corners(origin.innerCorners);
        moduleSize = origin.moduleSize;
        bitmap = new ByteBitmap(origin.bitmap);
    }
}
