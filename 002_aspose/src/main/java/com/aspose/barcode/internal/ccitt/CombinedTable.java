/*
 * Builds a single array once, with HeadCodeTable.codes followed by TailCodeTable.codes, so tail
 * entry i sits at the head length plus i.
 */
package com.aspose.barcode.internal.ccitt;

class CombinedTable
{
	static int[] combined = buildCombinedTable();

	// Concatenates the head table followed by the tail table.
	private static int[] buildCombinedTable()
	{
		int[] result = new int[HeadCodeTable.codes.length + TailCodeTable.codes.length];
		for (int i = 0; i < HeadCodeTable.codes.length; i++)
			result[i] = HeadCodeTable.codes[i];

		for (int i = 0; i < TailCodeTable.codes.length; i++)
		{
			result[i + HeadCodeTable.codes.length] = TailCodeTable.codes[i];
		}
		return result;
	}
}
