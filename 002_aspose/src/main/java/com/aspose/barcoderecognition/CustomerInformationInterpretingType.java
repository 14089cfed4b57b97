/*
 * Defines three int constants that act as an enumeration. When the class is initialized, they are
 * registered by name and value with EnumHelper through an anonymous SimpleEnum.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.EnumHelper;

public final class CustomerInformationInterpretingType
{
	public static final int CTable = 0;
	public static final int NTable = 1;
	public static final int Other = 2;
	
	static
	{
		EnumHelper.register(new EnumHelper.SimpleEnum(CustomerInformationInterpretingType.class, Integer.class)
		{
			{
				// The constants are added in the anonymous subclass's instance initializer, with
				// the values cast to long for addConstant.
				addConstant("CTable", (long) CustomerInformationInterpretingType.CTable);
				addConstant("NTable", (long) CustomerInformationInterpretingType.NTable);
				addConstant("Other", (long) CustomerInformationInterpretingType.Other);
			}
		});
	}
	
	private CustomerInformationInterpretingType()
	{
	}
}
