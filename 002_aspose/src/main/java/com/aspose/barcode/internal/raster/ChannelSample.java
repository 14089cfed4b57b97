/*
 * Value type holding two byte and two int fields. copy, clone and copyValue each return a new
 * instance with the same four fields, and equals and hashCode work on those fields rather than on
 * identity.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.ms.lang.Struct;

class ChannelSample extends Struct
{
	public byte first;
	public byte second;
	public int third;
	public int fourth;

	public ChannelSample()
	{
	}

	public void copyTo(ChannelSample copy)
	{
		copy.first = first;
		copy.second = second;
		copy.third = third;
		copy.fourth = fourth;
	}

	public ChannelSample copy()
	{
		ChannelSample copy = new ChannelSample();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean valuesEqual(ChannelSample value)
	{
		return (value.first == first) && (value.second == second) && (value.third == third) && (value.fourth == fourth);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.barcode.internal.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.barcode.internal.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof ChannelSample))
		{
			return false;
		}

		return valuesEqual((ChannelSample)obj);
	}

	@Override
	public int hashCode()
	{
		// Bytes widen with their sign, so 0xFF adds -1. For example, first 1, second 2, and third
		// and fourth 0 give ((1*31+2)*31)*31 = 31713.
		int result = first;
		result = 31 * result + second;
		result = 31 * result + third;
		result = 31 * result + fourth;
		return result;
	}

	@Override
	public Object copyValue()
	{
		return copy();
	}
}
