package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.threshold.Quadrangle;

/**
 * A sampled symbol image with the outer and inner corners it came from and its size.
 */
public class ImageFrame {
    public Quadrangle outerCorners;
    public Quadrangle innerCorners;
    public ByteBitmap bitmap;
    public float moduleSize = 0.0f;
    public ImageFrame()
    {
    }
    /**
     * Makes new corner and bitmap objects, so changing the copy does not change the origin.
     */
    public ImageFrame(ImageFrame origin)
    {
        outerCorners = new Quadrangle(origin.outerCorners);
        innerCorners = new Quadrangle(origin.innerCorners);
        moduleSize = origin.moduleSize;
        bitmap = new ByteBitmap(origin.bitmap);
    }
}
