/*
 * A value type that holds four bytes both one by one and as a single int, with the low byte in
 * bits 0-7 and the high byte in bits 24-31. Each setter stores its byte and rebuilds packed from
 * all four bytes, and the int constructor splits its argument into the bytes, so the two views
 * agree. copy, clone and cloneValue return new instances, and equality compares all five fields.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.lang.Struct;

class PackedBytes extends Struct
{
	private int packed;

	public int getPacked()
	{
		return packed;
	}

	private byte high;

	public void setHigh(byte value)
	{
		high = value;
		// Masking with 0xFF stops sign extension. High 0x80 with the other bytes zero gives packed
		// 0x80000000, which is a negative int.
		packed = (low & 0xFF) | (second & 0xFF) << 8 | (third & 0xFF) << 16 | (high & 0xFF) << 24;
	}
	private byte third;

	public void setThird(byte value)
	{
		third = value;
		packed = (low & 0xFF) | (second & 0xFF) << 8 | (third & 0xFF) << 16 | (high & 0xFF) << 24;
	}
	private byte second;

	public void setSecond(byte value)
	{
		second = value;
		packed = (low & 0xFF) | (second & 0xFF) << 8 | (third & 0xFF) << 16 | (high & 0xFF) << 24;
	}
	private byte low = 0;

	public void setLow(byte value)
	{
		low = value;
		packed = (low & 0xFF) | (second & 0xFF) << 8 | (third & 0xFF) << 16 | (high & 0xFF) << 24;
	}

	public PackedBytes()
	{
		packed = 0;
		high = 0;
		third = 0;
		second = 0;
		low = 0;
	}

	public PackedBytes(int packed)
	{
		low = (byte)packed;
		second = (byte)(packed >> 8);
		third = (byte)(packed >> 16);
		// For example, packed 0x12345678 gives low 0x78, second 0x56, third 0x34 and high 0x12.
		high = (byte)(packed >>> 24);
		// The byte fields are taken from packed, so a later setter rebuilds packed from them
		// and keeps the other bytes.
		this.packed = packed;
	}

	public void copyTo(PackedBytes __dst)
	{
		__dst.packed = packed;
		__dst.high = high;
		__dst.third = third;
		__dst.second = second;
		__dst.low = low;
	}

	public PackedBytes copy()
	{
		PackedBytes __dst = new PackedBytes();
		this.copyTo(__dst);
		return __dst;
	}

	public Object clone()
	{
		return copy();
	}

	private boolean equalsFields(PackedBytes other)
	{
		boolean result = true;
		// All five fields are compared, so new PackedBytes(5) is equal to one built by
		// setLow(5), as packed and the byte fields agree.
		result &= (other.packed == this.packed);
		result &= (other.high == this.high);
		result &= (other.third == this.third);
		result &= (other.second == this.second);
		result &= (other.low == this.low);
		return result;
	}

	public boolean equals(Object other)
	{
		// With assertions enabled, a null argument raises AssertionError instead of returning
		// false.
		if (!assertionsDisabled && other == null)
		{
			throw new AssertionError();
		}
		if (ObjectExtensions.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, other))
		{
			return true;
		}
		if (!(other instanceof PackedBytes))
		{
			return false;
		}
		return equalsFields((PackedBytes)other);
	}

	@Override
	public Object cloneValue()
	{
		return copy();
	}

	static Class packedBytesClass;
	/**
	 * Computed once at class load from the class's desired assertion status, which is the same
	 * setting that assert statements follow.
	 */
	static final boolean assertionsDisabled = !(packedBytesClass != null ? packedBytesClass : (packedBytesClass = (new PackedBytes[0]).getClass().getComponentType())).desiredAssertionStatus();
}
