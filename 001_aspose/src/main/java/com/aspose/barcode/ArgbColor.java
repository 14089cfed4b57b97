/*
 * Stores one 32-bit ARGB colour both as the packed int and as four channel bytes, which setArgb
 * keeps in step, and gives it value-style copying and field-by-field equality as a struct.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.lang.Struct;

class ArgbColor extends Struct {
	private int argb;
	private byte alpha;
	private byte red;
	private byte green;
	private byte blue;


	public ArgbColor() {
	}

	/**
	 * Each channel is shifted down from the packed int and masked to its byte. For 0x80FF4020,
	 * alpha is 0x80 and red is 0xFF. The signed byte fields hold these as -128 and -1, so callers
	 * reading a channel as 0–255 must mask it with 0xff.
	 */
	public void setArgb(int newValue) {
		argb = newValue;
		alpha = (byte) ((argb >> 24) & 0xff);
		red = (byte) ((argb >> 16) & 0xff);
		green = (byte) ((argb >> 8) & 0xff);
		blue = (byte) (argb & 0xff);
	}


	public byte getRed() {
		return red;
	}

	public byte getGreen() {
		return green;
	}

	public byte getBlue() {
		return blue;
	}

	public ArgbColor(int newValue) {
		setArgb(newValue);
	}

	public void copyTo(ArgbColor dest) {
		dest.argb = this.argb;
		dest.alpha = this.alpha;
		dest.red = this.red;
		dest.green = this.green;
		dest.blue = this.blue;
	}

	public ArgbColor copy() {
		ArgbColor dest = new ArgbColor();
		copyTo(dest);
		return dest;
	}

	public Object clone() {
		return copy();
	}

	@Override
	public Object copyStruct() {
		return copy();
	}

	/**
	 * The channels only change through setArgb or copyTo, so they always follow from the packed
	 * value; they match whenever the packed ints match.
	 */
	private boolean equalsValue(ArgbColor other) {
		return other.argb == this.argb
			&& other.alpha == this.alpha
			&& other.red == this.red
			&& other.green == this.green
			&& other.blue == this.blue;
	}

	@Override
	public boolean equals(Object other) {
		if (ObjectExtensions.referenceEquals(null, other))
			return false;
		if (ObjectExtensions.referenceEquals(this, other))
			return true;

		if (!(other instanceof ArgbColor))
			return false;

		ArgbColor o = (ArgbColor) other;
		return equalsValue(o);
	}

}
