/*
 * Bundles a sampled bit matrix with the four corner points of the symbol and its module size.
 */
package com.aspose.barcode.internal.gridscan;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.core2.Quadrilateral;
import com.aspose.barcode.internal.drawing.PointInt;

public class DetectionResult
{
    public BitMatrix matrix;
    public PointInt[] corners;
    public float moduleSize;
    
    public DetectionResult() {
    }
    
    public DetectionResult(final BitMatrix matrix, final PointInt[] corners, final float moduleSize) {
        this.matrix = matrix;
        this.corners = corners;
        this.moduleSize = moduleSize;
    }
    
    public DetectionResult(final BitMatrix matrix, final Quadrilateral quadrilateral, final float moduleSize) {
        // Corners are stored in the order top-left, top-right, bottom-right, bottom-left, so
        // callers using either constructor can rely on that order.
        this(matrix, new PointInt[] { quadrilateral.topLeft, quadrilateral.topRight, quadrilateral.bottomRight, quadrilateral.bottomLeft }, moduleSize);
    }
}
