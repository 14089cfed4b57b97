/*
 * Holds a bounding box, a module grid and a scale that starts at 1. The copy constructor fills a
 * fresh ModuleGrid field by field and builds new axis lines.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.microqr.Locator;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.Line;

public class ScanState {
	public BoundingBox grid;
	public Locator.ModuleGrid bounds;
	public double scale;

    public ScanState() {
		grid = null;
		bounds = new Locator.ModuleGrid();
		scale = 1;
	}

	public ScanState(ScanState other){
		grid = new BoundingBox(other.grid);
		bounds = new Locator.ModuleGrid();
		bounds.moduleWidth = other.bounds.moduleWidth;
		bounds.moduleHeight = other.bounds.moduleHeight;
		other.bounds.center.copyTo(bounds.center);

		// Absent axes stay null in the copy rather than being constructed.
		if (other.bounds.axisA != null )  {
            bounds.axisA = new Line(other.bounds.axisA);
        }

        if (other.bounds.axisB != null ) {
            bounds.axisB = new Line(other.bounds.axisB);
        }

        scale = other.scale;
	}
}
