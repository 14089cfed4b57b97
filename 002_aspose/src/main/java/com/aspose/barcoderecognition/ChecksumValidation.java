/*
 * Defines three int constants used as an enumeration. A static initializer registers each name
 * with its value, widened to long, in EnumHelper when the class is first initialized.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.EnumHelper;

public final class ChecksumValidation
{
	public static final int Default = 0;
	public static final int On = 1;
	public static final int Off = 2;

	static
	{
		EnumHelper.register(new EnumHelper.SimpleEnum(ChecksumValidation.class, Integer.class)
		{
			{
				addConstant("Default", (long) ChecksumValidation.Default);
				addConstant("On", (long) ChecksumValidation.On);
				addConstant("Off", (long) ChecksumValidation.Off);
			}
		});

	}
	
	/**
	 * The private constructor keeps the class as a holder of constants only.
	 */
	private ChecksumValidation()
	{
	}
}
