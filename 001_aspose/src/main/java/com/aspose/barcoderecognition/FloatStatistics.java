/*
 * Float list with sum, min and max; min and max throw IndexOutOfRangeException when the list is
 * empty, while sum returns 0.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.IndexOutOfRangeException;

	class FloatStatistics extends ObjectList<Float>
	{
		public FloatStatistics()
		{
		}

		public Float sum()
		{
			float s = 0F;
			// Each element is unboxed, so a null element throws NullPointerException.
			for (float val : this)
			{
				s += val;
			}
			return s;
		}

		public Float min()
		{
			if (this.size() == 0)
				throw new IndexOutOfRangeException("Array is empty.");
			float min = Float.MAX_VALUE;
			for (float val : this)
			{
				if (min > val)
				{
					min = val;
				}
			}
			return min;
		}

		public Float max()
		{
			if (this.size() == 0)
				throw new IndexOutOfRangeException("Array is empty.");
			float max = -2.1474836E09F;
			for (float val : this)
			{
				if (max < val)
				{
					max = val;
				}
			}
			return max;
		}
	}
