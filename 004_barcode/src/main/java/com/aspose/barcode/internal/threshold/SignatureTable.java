/*
 * Holds two lists, one of long pairs and one of byte arrays keyed by a long. Lookups return the
 * first matching index or -1, and clear empties both lists.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.math.NumberUtil;

public class SignatureTable
{
	public static class KeyedBytes
	{
		public long key;
		public byte[] data;
		public KeyedBytes() { } 
		public KeyedBytes(long aKey,byte[] aData){key = aKey;data=aData;} 
	}

	public static class LongPair
	{
		public long first;
		public long second;

		public LongPair() { }

		public LongPair(long aFirst, long aSecond)
		{
			first = aFirst;
			second = aSecond;
		}
	}

	public ObjectList<LongPair> pairs = new ObjectList<LongPair>();

	public ObjectList<KeyedBytes> entries = new ObjectList<KeyedBytes>();

	public SignatureTable()
	{
		
	}

	/**
	 * Because identity is required first, an equal-valued pair that is a different object is never
	 * found.
	 */
	public int indexOfPair(LongPair pair)
	{
		for (int i = 0; i < pairs.size(); i++)
		{
			// same instance whose converted second values also match
			if (pairs.getItem(i) == pair && NumberUtil.castTo(pairs.getItem(i).second, 10) == NumberUtil.castTo(pair.second, 10))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Matches when the keys agree after NumberUtil.castTo, the arrays have equal length and
	 * hammingBytes gives zero or less; returns the first such index.
	 */
	public int indexOfKeyed(KeyedBytes entry)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			KeyedBytes ky = entries.getItem(i);
			if(NumberUtil.castTo(ky.key, 10) == NumberUtil.castTo(entry.key, 10))
			{
				byte[] data = ky.data;
				byte[] data2 = entry.data;
				if(data.length == data2.length)
				{
					if(EditDistance.hammingBytes(data, data2) <= 0)
					{
						return i;
					}						
				}
			}
		}
		return -1;
	}

	public void clear()
	{
		pairs.clear();
		entries.clear();
	}
}
