/*
 * Joins the string forms of a collection's items with a delimiter, skipping nulls; with skipEmpty
 * it also trims each value and skips the blank ones.
 */
package com.aspose.barcoderecognition;

import java.util.Iterator;

class StringJoiner
{
	public static String join(com.aspose.barcode.internal.enumerable.EnumerableCollection collection, String delimiter, boolean skipEmpty)
	{
		com.aspose.barcode.internal.text.TextBuilder joins = new com.aspose.barcode.internal.text.TextBuilder();
		{
			Object obj;
			Iterator iter = collection.iterator();
			while (iter.hasNext())
			{
				obj = iter.next();
				if (obj == null)
					continue;
				
				String val = obj.toString();
				if (skipEmpty)
				{
					val = com.aspose.barcode.internal.ms.System.StringFormatter.trim(val);
					
					if (com.aspose.barcode.internal.ms.System.StringFormatter.equals(val, com.aspose.barcode.internal.ms.System.StringFormatter.EMPTY))
						continue;
				}
				
				joins.append(val).append(delimiter);
			}
		}
		// For items "a", null, " b ", "  " with "," and skipEmpty the buffer holds "a,b," and the
		// result is "a,b"; no items give the empty string.
		if (joins.length() != 0)
		{
			// drop the trailing delimiter
			joins.remove(joins.length() - delimiter.length(), delimiter.length());
			return joins.toString();
		}
		return com.aspose.barcode.internal.ms.System.StringFormatter.EMPTY;
	}
}
