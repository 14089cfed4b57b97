package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.PointTransform;

/**
 * Builds the perspective mapping of one quadrilateral onto another, for the samplers to wrap in a
 * PerspectiveTransform.
 */
final class TransformFactory
{
    private TransformFactory()
    {
    }

    /**
     * Maps (x0, y0)..(x3, y3) onto (x0p, y0p)..(x3p, y3p), corner by corner.
     */
    static PointTransform quadrilateralToQuadrilateral(float x0, float y0, float x1, float y1,
            float x2, float y2, float x3, float y3,
            float x0p, float y0p, float x1p, float y1p,
            float x2p, float y2p, float x3p, float y3p)
    {
        return com.aspose.barcode.internal.codetables.PerspectiveTransform.quadToQuad(
                x0, y0, x1, y1, x2, y2, x3, y3, x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
    }

    static PointTransform createTransform(float x0, float y0, float x1, float y1,
            float x2, float y2, float x3, float y3,
            float x0p, float y0p, float x1p, float y1p,
            float x2p, float y2p, float x3p, float y3p)
    {
        return quadrilateralToQuadrilateral(x0, y0, x1, y1, x2, y2, x3, y3, x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
    }
}
