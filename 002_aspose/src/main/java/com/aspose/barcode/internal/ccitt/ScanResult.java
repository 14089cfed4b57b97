/*
 * Value holder pairing a boolean flag with a text. Copies are new instances with the same two
 * fields, and two results are equal when both fields match.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

/** 
 <summary> 
 Value type holding a flag and a text.
 </summary> 
*/
class ScanResult extends Struct
{
	public boolean flag;
	public String text;

	public ScanResult()
	{
	}

	/**
	 * Copies the text reference, so both holders share one string.
	 */
	public void copyTo(ScanResult __dst)
	{
		__dst.flag = flag;
		__dst.text = text;
	}

	public ScanResult get()
	{
		return copy();
	}

	public ScanResult copy()
	{
		ScanResult v = new ScanResult();
		copyTo(v);
		return v;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean valueEquals(ScanResult other)
	{
		// The text is compared through ObjectHelper.valueEquals and the flag with ==.
		return other.flag == flag && ObjectHelper.valueEquals(other.text, text);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		if (!(obj instanceof ScanResult)) return false;
		return valueEquals((ScanResult)(obj));
	}


	@Override
	public Object deepClone()
	{
		return copy();
	}
}
