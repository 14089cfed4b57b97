package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.records.AffineMatrix;

/**
 * Receives the affine transform whenever the matrix owned by a TransformMatrix changes.
 */
public interface TransformListener {
	void onTransformChanged(AffineMatrix matrix);
	void onTransformApplied(AffineMatrix matrix, long mode);
}
