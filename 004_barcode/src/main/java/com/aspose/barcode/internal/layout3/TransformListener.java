/*
 * TransformMatrix calls onTransformChanged with the new transform after each change.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.records.TransformRecord;

public interface TransformListener {
	void onTransformChanged(TransformRecord matrix);
	void onTransformApplied(TransformRecord matrix, long mode);
}
