package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.codetables.PerspectiveTransform;

/**
 * A plane-to-plane perspective mapping (3x3 matrix), under the name the QR sampling grids use.
 */
public class Homography extends PerspectiveTransform
{
    public Homography(float m00, float m01, float m02,
                      float m10, float m11, float m12,
                      float m20, float m21, float m22)
    {
        super(m00, m01, m02, m10, m11, m12, m20, m21, m22);
    }

    public Homography(PerspectiveTransform source)
    {
        super(source.m00, source.m01, source.m02, source.m10, source.m11, source.m12, source.m20, source.m21, source.m22);
    }
}
