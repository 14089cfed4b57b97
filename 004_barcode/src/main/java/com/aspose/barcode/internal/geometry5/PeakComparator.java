/*
 * Orders Peak objects by start via Int32Helper.compare through a raw Comparator; compare casts
 * both arguments, so a non-Peak throws ClassCastException.
 */
package com.aspose.barcode.internal.geometry5;

import com.aspose.barcode.internal.core.Int32Helper;

import java.util.Comparator;

/**
 * Orders peaks by their start value.
 *
 */
public class PeakComparator implements Comparator {

	public int compareX(Peak c1, Peak c2)
	{
		return Int32Helper.compare(c1.start, c2.start);
	}
 @Override
 public int compare(Object o1, Object o2) {
     return compareX((Peak) o1, (Peak) o2);
 }
}
