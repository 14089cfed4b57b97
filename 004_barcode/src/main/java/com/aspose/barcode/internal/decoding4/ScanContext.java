/*
 * Mutable holder for a convex hull, a point list, corner bounds and a module size, each kept in a
 * public field with a getter and setter.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.drawing.PointInt;

public class ScanContext {
	/**
	 * GridScanner.scanPaths reads this through getImage and hands it to EdgePairFinder.
	 */
	public ConvexHull image;
	public ObjectList<PointInt> points;

	/**
	 * Leaves bounds null and moduleSize at 0.0 until their setters are called.
	 */
	public ScanContext(ConvexHull image, ObjectList<PointInt> points) {
		setImage(image);
		setPoints(points);
	}

	public ConvexHull getImage() {
		return image;
	}
	public void setImage(ConvexHull image) {
		this.image = image;
	}

	public ObjectList<PointInt> getPoints() {
		return points;
	}
	public void setPoints(ObjectList<PointInt> points) {
		this.points = points;
	}

	public Corners bounds;

	public Corners getBounds() {
		return bounds;
	}
	public void setBounds(Corners bounds) {
		this.bounds = bounds;
	}

	public double moduleSize;

	public double getModuleSize() {
		return moduleSize;
	}
	public void setModuleSize(double value) {
		moduleSize = value;
	}

	/**
	 * Sets everything except bounds, which stays null.
	 */
	public ScanContext(ConvexHull image, ObjectList<PointInt> points, double moduleSize) {
		setImage(image);
		setPoints(points);
		setModuleSize(moduleSize);
	}

}
