/*
 * Integer list with aggregate helpers built on RecognitionList: sum, average, inclusive range
 * sums, minimum, maximum and the largest value not above a limit. min, max and maxBelow throw
 * IndexOutOfRangeException on an empty list, while average returns 0.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.IndexOutOfRangeException;
import com.aspose.barcode.internal.generics.IGenericList;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class IntList extends RecognitionList<Integer>
{
	public IntList()
	{
	}
	
	public IntList(IGenericList<Integer> list)
	{
		super(list);
		
	}
	
	public IntList(int[] arr)
	{
		this(ArrayWrapper.toList(ArrayWrapper.wrap(arr)));
	}
	
	public float average()
	{
		if (this.size() == 0)
		{
			return (float)0;
		}
		else
		{
			// The sum is cast to float before dividing, so {1, 2} gives 1.5 rather than 1.
			return (float)this.sum() / this.size();
		}
	}
	
	public Integer sum()
    {
        int num = 0;
        for (int value : this)
        {
            // The sum is accumulated in an int, so it wraps around on overflow.
            num += value;
        }
        return _Integer.valueOf(num);
    }
	
	/**
	 * Sums the items between the two indexes inclusive, in either order; for example, sumRange(3,
	 * 1) adds items 1, 2 and 3. Either index outside 0..size-1 throws.
	 */
	public Integer sumRange(int sI, int Ei)
	{
		if (sI < 0 || Ei < 0 || sI > size() - 1 || Ei > size() - 1)
		{
			throw new IndexOutOfRangeException("Int32 List - index out of range.");
		}
		else
		{
			int i = sI;
	    	int j = Ei;
	    	if (j == i)
	    	{
	    		return this.getItem(i);
        	}
	    	if (j < i)
	    	{
	    		i = Ei;
	    		j = sI;
	    	}
	    	int num = 0;
	    	for (int k = i; k <= j; k++)
	    	{
	    		num += this.getItem(k);
	    	}
	    	return num;
	    }
	}
	
	@SuppressWarnings("unchecked")
	public IntList subList2(int sI,int c)
	{
		// A null range from getRange is passed on as null instead of being wrapped.
		ObjectList range = super.getRange(sI, c);
		if(range==null)
		{
			return null;
		}
		else
		{
			return new IntList(range);
		}
	}

	public Integer min()
	{
		if (this.size() == 0)
		{
			throw new IndexOutOfRangeException("Array is empty.");
		}
		Integer li = Integer.MAX_VALUE;
		for(int i:this)
		{
			if (li > i)
			{
				li = i;
			}
		}
		return li;
	}
	
	public Integer max()
	{
		if (this.size() == 0)
		{
			throw new IndexOutOfRangeException("Array is empty.");
		}
		Integer li = Integer.MIN_VALUE;
		for(int i:this)
		{
			if (li < i)
			{
				li = i;
			}
		}
		return li;
	}
	
	public Integer maxBelow(Integer num)
	{
		if (this.size() == 0)
		{
			throw new IndexOutOfRangeException("Array is empty.");
		}
		// If no item is <= num, Integer.MIN_VALUE comes back as the result.
		Integer li = Integer.MIN_VALUE;
		for (int i : this)
		{
			if (li < i && i <= num)
			{
				li = i;
			}
		}
		return li;
	}

	@Override
	public IntList copy2()
	{
		return new IntList(super.copy());
	}
	
}
