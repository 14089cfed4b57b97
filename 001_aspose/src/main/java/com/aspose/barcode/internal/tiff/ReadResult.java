/*
 * Carries the outcome of one StripReader.readBits call: the assembled bit value, a status code and
 * an error name. copy, clone and cloneStruct return a fresh instance filled by copyTo, and equals
 * compares all three fields.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

class ReadResult extends Struct
{
	public int value;
    public String error;

	/**
	 * Set from the chunk length seen by readBits: 0 means data was read. It is also forced back to
	 * 0 when a length of 1 arrives with bits already pending.
	 */
	public int status;

	public ReadResult() {
	}

	public void copyTo(ReadResult o) {
		o.status = status;
		o.error = error;
		o.value = value;
	}

	public ReadResult copy() {
		ReadResult o = new ReadResult();

		copyTo(o);

		return o;
	}


	public Object clone()
	{
		return copy();
	}

	private boolean isEqualTo(ReadResult o) {
		return o.status == this.status && ObjectHelper.areEqual(o.error, this.error) && o.value == this.value;
	}

	public boolean equals(Object o)
	{
		if (ObjectHelper.referenceEquals(null, o))
			return false;
		if (ObjectHelper.referenceEquals(this, o))
			return true;
        if(!(o instanceof ReadResult)) {
            return false;
        }
		return isEqualTo((ReadResult)o);
	}

	public Object cloneStruct()
	{
		return copy();
	}
}
