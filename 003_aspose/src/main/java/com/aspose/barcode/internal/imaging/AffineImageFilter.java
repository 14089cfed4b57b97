package com.aspose.barcode.internal.imaging;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;

/**
 * The affine image transform (AffineTransformOp) under the name the printing classes use; the
 * interpolation type is AffineTransformOp's (1 nearest neighbour, 2 bilinear, 3 bicubic).
 */
public class AffineImageFilter extends AffineTransformOp {
    public AffineImageFilter(AffineTransform transform, int interpolationType) {
        super(transform, interpolationType);
    }
}
