/*
 * Collects codetext as an ordered list of plain-text and ECI segments. Each new piece is merged
 * into the last segment when it is the same kind, and for ECI also the same charset number;
 * otherwise it starts a new segment. Subclasses turn the list into a string in
 * getExtendedCodetext. They use isNeedToShieldItemFromPrevECI to find plain segments that directly
 * follow an ECI segment.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * The abstract base class for all extended codetext builders</p>
 */
public abstract class ExtCodetextBuilder
{
	/**
	 * Segment list in insertion order; clear() replaces it with a new empty list.
	 */
	ElementList<ExtCodetextSegment> items;
	
	public ExtCodetextBuilder()
	{
		items = new ElementList<ExtCodetextSegment>();
	}
	
	/**
	 * True only when the index is between 1 and size-1, the item is not ECI and the previous item
	 * is ECI. For example, [ECI, Text] gives true at index 1 and false at index 0.
	 */
	public boolean isNeedToShieldItemFromPrevECI(int currentItemIdx)
	{
		if (currentItemIdx <= 0) return false;
		if (items.size() <= currentItemIdx) return false;
		if (Iterators.isInstanceOf(items.getItem(currentItemIdx), NumericEscapeSegment.class)) return false;
		if (!Iterators.isInstanceOf(items.getItem(currentItemIdx - 1), NumericEscapeSegment.class)) return false;
		return true;
	}

	public void clear()
	{
		items = new ElementList<ExtCodetextSegment>();
	}

	public void addPlainCodetext(String codetext)
	{
		// Empty input is dropped, so no zero-length segment is ever created.
		if ("".equals(codetext))
			return;
		if (items.size() <= 0)
		{
			items.addItem(new TextValue(codetext));
		}
		else
		{
			// Appending "ab" and then "cd" leaves one TextValue "abcd" rather than two segments.
			ExtCodetextSegment lastItem = items.getItem(items.size() - 1);
			if (Iterators.isInstanceOf(lastItem, TextValue.class))
			{
				Iterators.castTo(lastItem, TextValue.class).text = StringUtils.concat(Iterators.castTo(lastItem, TextValue.class).text, codetext);
			}
			else
			{
				items.addItem(new TextValue(codetext));
			}
		}
	}

	public void addECICodetext(int charSetNumber, String codetext)
	{
		if ("".equals(codetext))
		{
			return;
		}
		if (items.size() <= 0)
		{
			items.addItem(new NumericEscapeSegment(charSetNumber, codetext));
		}
		else
		{
			ExtCodetextSegment lastItem = items.getItem(items.size() - 1);
			if (Iterators.isInstanceOf(lastItem, NumericEscapeSegment.class))
			{
				NumericEscapeSegment nevs = Iterators.castTo(lastItem, NumericEscapeSegment.class);
				// Calls (26,"a"), (26,"b"), (3,"c") give two segments: charset 26 with "ab" and
				// charset 3 with "c".
				if (nevs.eciEncoding == charSetNumber)
				{
					nevs.codetext = StringUtils.concat(nevs.codetext, codetext);
				}
				else
				{
					items.addItem(new NumericEscapeSegment(charSetNumber, codetext));
				}
			}
			else
			{
				items.addItem(new NumericEscapeSegment(charSetNumber, codetext));
			}
		}
	}

	/**
	 * Gets the full codetext with all encoding information that was previously added with addPlainCodetext or addECICodetext calls</p>
	 */
	public abstract String getExtendedCodetext();
}
