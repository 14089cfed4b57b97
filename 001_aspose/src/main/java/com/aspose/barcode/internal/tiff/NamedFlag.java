/*
 * A value-type pair of a boolean flag and a name. copy, clone and cloneStruct each return a new
 * instance filled by copyTo, and equals compares both fields.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

class NamedFlag extends Struct
{
	public boolean flag;
	public String name;

	public NamedFlag() {
	}

	public void copyTo(NamedFlag o) {
		o.flag = flag;
		o.name = name;
	}

	public NamedFlag copy() {
		NamedFlag o = new NamedFlag();

		copyTo(o);

		return o;
	}


	public Object clone()
	{
		return copy();
	}

	private boolean isEqualTo(NamedFlag o) {
		return o.flag == this.flag && ObjectHelper.areEqual(o.name, this.name);
	}

	/**
	 * Returns false for null or any non-NamedFlag, and true for the same reference, before it
	 * compares the fields.
	 */
	public boolean equals(Object o)
	{
		if (ObjectHelper.referenceEquals(null, o))
			return false;
		if (ObjectHelper.referenceEquals(this, o))
			return true;
		if(!(o instanceof NamedFlag)) {
			return false;
		}
		return isEqualTo((NamedFlag)o);
	}

	public Object cloneStruct()
	{
		return copy();
	}
}
