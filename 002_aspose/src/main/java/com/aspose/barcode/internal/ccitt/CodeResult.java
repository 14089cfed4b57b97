/*
 * Value holder returned by the bit reader: code carries the chunk length status, text the chunk
 * label and value the bits read. Copies and equality work field by field.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

/** 
 <summary> 
 Value type holding a status code, a text and a read value.
</summary> 
*/
class CodeResult extends Struct
{	public int code;
	public String text;
	public int value;

	public CodeResult()
	{
	}

	public void copyTo(CodeResult __dst)
	{
		__dst.code = code;
		__dst.text = text;
		__dst.value = value;
	}
	
	public CodeResult get()
	{
		return copy();
	}

	/**
	 * copy, get, clone and deepClone each return a new instance with the same three fields, and
	 * text shares the same string reference.
	 */
	public CodeResult copy()
	{
		CodeResult v = new CodeResult();
		copyTo(v);
		return v;
	}

	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean valueEquals(CodeResult other)	{
		// Equal only when code, text and value all match.
		return other.code == code && ObjectHelper.valueEquals(other.text, text) && other.value == value;
	}

	@Override
	public boolean equals(Object obj)	{
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		if (!(obj instanceof CodeResult)) return false;
		return valueEquals((CodeResult)(obj));
	}


	@Override
	public Object deepClone()
	{
		return copy();
	}
}
