/*
 * Names the two barcode standards the layout code distinguishes, each tagged with a fixed integer;
 * allValues returns a new array holding both in declaration order.
 */
package com.aspose.barcode.internal.layout2;

//barcode standard
public enum Standard
{
	/**
	 ISO/IEC 24728
	 */
	ISO_24728_Main(0),
	/**
	 ISO/IEC 24723
	 */
	ISO_24723_Composite(1);
	
	Standard(int value)
	{
		this.value = value;
	}
	
	public static Standard[] allValues()
	{
		Standard[] valuesTemp = new Standard[2];
		valuesTemp[0] = ISO_24728_Main;
		valuesTemp[1] = ISO_24723_Composite;
		return valuesTemp;
	}
	
	public final int value;
	
	public int getValue()
	{
		return value;
	}
}
