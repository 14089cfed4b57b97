/*
 * Presets the BarGrouper grouping tolerances in the constructor, so every instance starts with the
 * same fixed values.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.candidates.BarGrouper;

public class DetectorParams extends BarGrouper.GroupingOptions {
	public DetectorParams() {
		minWidthRatio = 0.5f;
		maxWidthRatio = 2.5f;
		maxSpan = 5.0f;
		heightTolerance = 0.11f;
		areaTolerance = 0.11f;
		minOverlap = 0.5f;
		maxOverlap = 3.0f;
		maxAngle = 1.5707964f;
		minRatio = -1.0f;
		maxGap = 1.5f;
		clusterRadius = 1.5;
	}
}
