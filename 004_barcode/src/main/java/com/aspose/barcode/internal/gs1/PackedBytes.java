/*
 * Stores an int as four separate bytes, most significant first, and converts them back without
 * loss. Instances can be copied through CloneTo and Clone and are compared byte by byte.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

public class PackedBytes extends CloneableBase<PackedBytes> {

	public byte highByte, midHighByte, midLowByte, lowByte;

	public PackedBytes() {
	}
    /**
     * Big-endian split: 0x01020304 gives highByte 0x01, midHighByte 0x02, midLowByte 0x03 and
     * lowByte 0x04.
     */
    public PackedBytes(int integerValue) {
		highByte = (byte)((integerValue >> 24) & 0xff);
		midHighByte = (byte)((integerValue >> 16) & 0xff);
		midLowByte = (byte)((integerValue >> 8) & 0xff);
		lowByte = (byte)(integerValue & 0xff);
    }

    /**
     * Each byte is masked with 0xff before shifting because Java bytes are signed. Without the
     * mask, a lowByte of (byte)0xFF (-1) would widen to all ones and overwrite the higher bytes.
     * Round trip: -1 is stored as four 0xFF bytes and comes back as -1.
     */
    public int toInt() {
        return ((highByte & 0xff) << 24) | ((midHighByte & 0xff) << 16) | ((midLowByte & 0xff) << 8) | (lowByte & 0xff);
    }

    public void setFromInt(int integerValue) {
        highByte = (byte)((integerValue >> 24) & 0xff);
        midHighByte = (byte)((integerValue >> 16) & 0xff);
        midLowByte = (byte)((integerValue >> 8) & 0xff);
        lowByte = (byte)(integerValue & 0xff);
    }

	public byte getHighByte() {
		return highByte;
	}

	public void setHighByte(byte highByte) {
		this.highByte = highByte;
	}

	public byte getMidHighByte() {
		return midHighByte;
	}

	public void setMidHighByte(byte midHighByte) {
		this.midHighByte = midHighByte;
	}

	public byte getMidLowByte() {
		return midLowByte;
	}

	public void setMidLowByte(byte midLowByte) {
		this.midLowByte = midLowByte;
	}

	public byte getLowByte() {
		return lowByte;
	}

	public void setLowByte(byte lowByte) {
		this.lowByte = lowByte;
	}

	@Override
	public void CloneTo(PackedBytes obj) {
		obj.highByte = highByte;
		obj.midHighByte = midHighByte;
		obj.midLowByte = midLowByte;
		obj.lowByte = lowByte;
	}

	@Override
	public PackedBytes Clone() {
		// Clone copies into a fresh instance through CloneTo, so both share the same field-copy
		// logic.
		PackedBytes varCopy = new PackedBytes();

		this.CloneTo(varCopy);

		return varCopy;
	}

	@Override
	public Object clone() {
		return this.Clone();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(null, obj))
			return false;
		if (ObjectUtil.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof PackedBytes))
			return false;
		// Equality depends only on the four byte values.
		return sameBytesAs((PackedBytes) obj);
	}

	public final boolean sameBytesAs(PackedBytes other) {
		return other.highByte==highByte &&  other.midHighByte==midHighByte && other.midLowByte==midLowByte && other.lowByte==lowByte;
	}

}
