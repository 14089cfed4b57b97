/*
 * The two editions a license can name; readData maps the EditionType text onto them.
 */
package com.aspose.barcode.internal.licensing;

public enum Edition {
	Professional, // 0x0
	Enterprise; // 0x1

	public static Edition[] copyValues() {
		return Edition.values().clone();
	}
}
