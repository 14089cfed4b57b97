/*
 * Decodes a row three ways with one BarcodeRowDecoder, as given and as two skewed copies, and
 * returns every sequence found in one list, which may be empty. Each skewed copy subtracts
 * rotationFactor from even-indexed widths and adds it to odd-indexed widths.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class RotatedRowDecoder implements RowDecoder2
{
	public ScanLineList decode(IntList intList, CharacterSetDecoder characterSetDecoder)
	{
		// One instance serves all three calls; decode rewrites its flags each time.
		RowDecoder2 barcodeRowDecoder = new BarcodeRowDecoder();
		ScanLineList scanLineList = new ScanLineList();

		GenericList<IntSequence> linesToAdd = barcodeRowDecoder.decode(intList, characterSetDecoder);
		scanLineList = appendAll(scanLineList, linesToAdd);

		// try again with a rotated row
		// up 1 pixel every 2 bars
		IntList shiftedRow = shiftRow(intList, 1);

		if (shiftedRow != null) 
		{
			linesToAdd = barcodeRowDecoder.decode(shiftedRow, characterSetDecoder);
			scanLineList = appendAll(scanLineList, linesToAdd);
		}

		// try again with a rotated row
		// down 1 pixel every 2 bars
		shiftedRow = shiftRow(intList, -1);

		if (shiftedRow != null) 
		{
			linesToAdd = barcodeRowDecoder.decode(shiftedRow, characterSetDecoder);
			scanLineList = appendAll(scanLineList, linesToAdd);
		}

		return scanLineList;
	}

	private IntList shiftRow(IntList intList, int rotationFactor) 
	{

		IntList intList2 = new IntList();

		for (int i = 0; i < intList.size(); i += 2) 
		{
			// A width that would reach zero or below drops the whole variant: with factor 1,
			// widths [3, 2, 4] become [2, 3, 3], while [1, 2] gives null.
			if (intList.getItem(i) - rotationFactor <= 0) 
			{
				return null;
			}

			intList2.maxBelow(_Integer.valueOf(intList.getItem(i) - rotationFactor));

			if (i + 1 < intList.size()) {
				if (intList.getItem(i + 1) + rotationFactor <= 0) 
				{
					return null;
				}

				intList2.maxBelow(_Integer.valueOf(intList.getItem(i + 1) + rotationFactor));
			}
		}

		return intList2;
	}

	private ScanLineList appendAll(ScanLineList scanLineList, GenericList<IntSequence> groupDataList)
	{
		// A failed decode returns null and adds nothing.
		if (groupDataList == null) 
		{
			return scanLineList;
		}

		Iterator it = _Iterable.iterator(groupDataList);

		while (it.hasNext()) 
		{
			scanLineList.addItem((IntSequence) it.next());
		}

		return scanLineList;
	}
}
