/*
 * Holds one located candidate: its center point, module size along two axes, two orientation
 * angles and a group number, which later steps read and overwrite. The center is copied on every
 * get and set, so a caller holding the point cannot change the stored one.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.bitmap.Point;

public class FinderCandidate {
	private double angle, secondAngle;
	private int group;
	private Point center = new Point();
	private float moduleSizeX, moduleSizeY;

	public double getAngle() {
		return angle;
	}
	public void setAngle(double value) {
		angle = value;
	}

	public double getSecondAngle() {
		return secondAngle;
	}
	public void setSecondAngle(double value) {
		secondAngle = value;
	}

	public int getGroup() {
		return group;
	}
	public void setGroup(int value) {
		group = value;
	}

	public Point getCenter() {
		return center.copy();
	}
	public void setCenter(Point value) {
		center = value.copy();
	}

	public float getModuleSizeX() {
		return moduleSizeX;
	}
	public void setModuleSizeX(float value) {
		moduleSizeX = value;
	}

	public float getModuleSizeY() {
		return moduleSizeY;
	}
	public void setModuleSizeY(float value) {
		moduleSizeY = value;
	}

	/**
	 * Copies every field. refinePosition relies on this to set new module sizes without touching
	 * the candidate it was given.
	 */
	public FinderCandidate(FinderCandidate original) {
		setCenter(original.getCenter().copy());
		setModuleSizeX(original.getModuleSizeX());
		setModuleSizeY(original.getModuleSizeY());
		setAngle(original.getAngle());
		setSecondAngle(original.getSecondAngle());
		setGroup(original.getGroup());
	}

	/**
	 * Starts with square modules, both sizes equal to the region's module size; angle and
	 * secondAngle stay 0 until refineOrientation sets them.
	 */
	public FinderCandidate(ScanRegion region, int group) {
		setCenter(region.center.copy());
		setModuleSizeX(region.moduleSize);
		setModuleSizeY(region.moduleSize);
		setGroup(group);
	}

	/**
	 * Three integer kinds, each registered with its display name through EnumBase.
	 */
	public static final class CodeKind extends EnumBase {
		private CodeKind() { }

		public final static int COMPACT = 0;
		public final static int REGULAR = 1;
		public final static int RUNE = 2;

		static {
			register(new EnumEntry(CodeKind.class, Integer.class) {{
				add("Compact", COMPACT);
				add("Regular", REGULAR);
				add("Rune", RUNE);
			}});
		}

	}
}
