/*
 * Keeps a color both as a packed ARGB int and as separate alpha, red, green and blue bytes, with
 * copying and field-by-field equality.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

class ArgbColor extends Struct {
    private byte alpha;

    private int value;

    private byte blue;

    private byte green;

    private byte red;

    public ArgbColor() {

    }

    /**
     * Unpacks alpha from bits 24–31 down to blue in bits 0–7. For example, 0xFF102030 gives red
     * 0x10, green 0x20 and blue 0x30, and alpha 0xFF reads as -1 because byte is signed.
     */
    public void setArgb(int value) {
        this.value = value;
        this.alpha = (byte) ((value >> 24) & 0xff);
        this.red = (byte) ((value >> 16) & 0xff);
        this.green = (byte) ((value >> 8) & 0xff);
        this.blue = (byte) (value & 0xff);
    }

    public byte getRed() {
        return this.red;
    }

    public byte getGreen() {
        return this.green;
    }

    public byte getBlue() {
        return this.blue;
    }

    /**
     * Stores only the packed value, so the channel getters return 0 until setArgb is called.
     */
    public ArgbColor(int value) {
        this.blue = 0;
        this.green = 0;
        this.red = 0;
        this.alpha = 0;
        this.value = value;
    }

    /**
     * copy, clone and cloneStruct all go through this, so any new field must also be copied here.
     */
    public void copyTo(ArgbColor target) {
        target.value = this.value;
        target.alpha = this.alpha;
        target.red = this.red;
        target.green = this.green;
        target.blue = this.blue;
    }

    public ArgbColor copy() {
        ArgbColor result = new ArgbColor();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * The packed value and the channels are compared alike, so an instance built from a nonzero
     * int by the constructor differs from one given the same int through setArgb.
     */
    private boolean sameAs(ArgbColor argnOther) {
        return (argnOther.value == this.value) && (argnOther.alpha == this.alpha) && (argnOther.red == this.red)
                && (argnOther.green == this.green) && (argnOther.blue == this.blue);
    }

	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof ArgbColor)) {
			return false;
		}
		return this.sameAs(((ArgbColor) obj));
	}

	@Override
	public Object cloneStruct() {
		return this.copy();
	}

}
