package com.aspose.barcode.complexbarcode;

/**
 Mailmark Data Matrix type.
 */
public enum Mailmark2DType
{
	/**
	 Type will be selected automatically from the length of the customer content.
	 */
	AUTO,
	/**
	 Type 7 data matrix.
	 */
	TYPE_7,
	/**
	 Type 9 data matrix.
	 */
	TYPE_9,
	/**
	 Type 29 data matrix.
	 */
	TYPE_29;

	/**
	 Get array of all the available options.
	
	 */
	public static Mailmark2DType[] getAllTypes()
	{
		return new Mailmark2DType[] {AUTO, TYPE_7, TYPE_9, TYPE_29};
	}
}
