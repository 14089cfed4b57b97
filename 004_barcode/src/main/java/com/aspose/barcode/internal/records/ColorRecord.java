/*
 * Four-byte color record holding red, green and blue bytes; every constructor sets alpha to 0.
 */
package com.aspose.barcode.internal.records;

import android.graphics.Color;

public class ColorRecord extends Record {
	public byte red;
	public byte green;
	public byte blue;
	public byte alpha;
	
	public ColorRecord() {
		this.alpha = 0;
	}

	public ColorRecord(byte red, byte green, byte blue) {
	    this.red = red;
	    this.green = green;
	    this.blue = blue;
	    this.alpha = 0;
	  }
	
	public ColorRecord(int argb) {
		// Channels above 127 are stored as negative bytes, so 200 becomes -56, and the alpha in
		// argb is dropped.
		this.red = (byte) Color.red(argb);
		this.green = (byte) Color.green(argb);
		this.blue = (byte) Color.blue(argb);
		this.alpha = 0;
	}

	@Override
	public int getSize() {
		return 4;
	}

}
