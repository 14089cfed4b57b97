/*
 * Holds a fixed-length boolean array addressed by index. The constructor rejects a length of zero
 * or less with ArgumentException, and copyTo gives the other instance an independent clone.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ArgumentException;

public class FlagArray {
	public boolean[] flags;
	
	public FlagArray(int length) {
        if (length > 0) {
            this.flags = new boolean[length];
        } else {
            throw new ArgumentException("Must specify one or more parameters.");
        }
    }
	
	public boolean getFlag(int index) {
        return flags[index];
	}

	public void setFlag(int index, boolean value) {
        flags[index] = value;
	}

	public void copyTo(FlagArray other) {
        other.flags = flags.clone();
	}
}
