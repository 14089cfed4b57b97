/*
 * Holds four score arrays, one per direction, and the direction grid taken from feature
 * extraction. TileDetector.buildDirectionMaps fills it and the tile search reads it. The getters
 * return the stored arrays themselves, so every caller shares them. getDirection lets a loop pick
 * a map by index.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.pattern.DirectionGrid;

public class DirectionMaps {

	/**
	 * Horizontal direction map.
	 */
	public double[] horizontal;

	/**
	 * Vertical direction map.
	 */
	public double[] vertical;

	/**
	 * Diagonal direction map.
	 */
	public double[] diagonal;

	/**
	 * Antidiagonal direction map.
	 */
	public double[] antiDiagonal;

	public DirectionGrid filter;

	public double[] getHorizontal() {
		return horizontal;
	}

	public void setHorizontal(double[] value) {
		horizontal = value;
	}

	public double[] getVertical() {
		return vertical;
	}

	public void setVertical(double[] value) {
		vertical = value;
	}

	public double[] getDiagonal() {
		return diagonal;
	}

	public void setDiagonal(double[] value) {
		diagonal = value;
	}

	public double[] getAntiDiagonal() {
		return antiDiagonal;
	}

	public void setAntiDiagonal(double[] value) {
		antiDiagonal = value;
	}

	public DirectionGrid getFilter() {
		return filter;
	}

	public void setFilter(DirectionGrid value) {
		filter = value;
	}

	/**
	 * Index 0 to 3 selects horizontal, vertical, diagonal and antidiagonal, the same numbering
	 * collectTiles passes per direction; any other index throws ArgumentException.
	 */
	public double[] getDirection(int i) {
		switch (i) {
		case 0:
			return getHorizontal();
		case 1:
			return getVertical();
		case 2:
			return getDiagonal();
		case 3:
			return getAntiDiagonal();
		default:
			throw new ArgumentException("Wrong direction");
		}
	}

	/**
	 * The antidiagonal array comes before the diagonal one here, so callers must keep that order
	 * or the two maps are swapped.
	 */
	public DirectionMaps(double[] horizontal, double[] vertical, double[] antiDiagonal, double[] diagonal,
			DirectionGrid filter) {
		super();
		this.horizontal = horizontal;
		this.vertical = vertical;
		this.diagonal = diagonal;
		this.antiDiagonal = antiDiagonal;
		this.filter = filter;
	}

}
