package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

/**
 * This class contains BarCode Format Control Code which is used to identify
 * Australia Post Bar Code
 */
public final class AustraliaPostFormatControlCode
{
	/**
	 * Default value.
	 */
	public static final int Standard = 0x0B;
	/**
	 * Reply Paid.
	 */
	public static final int ReplyPaid = 0x2D;
	/**
	 * Customer 2.
	 */
	public static final int Customer2 = 0x3B;
	/**
	 * Customer 3.
	 */
	public static final int Customer3 = 0x3E;
	/**
	 * Routing Information.
	 */
	public static final int Routing = 0x57;
	/**
	 * Redirection Information.
	 */
	public static final int Redirection = 0x5C;

	/**
	 * Holds constants only, so the private constructor keeps the class from being instantiated.
	 */
	private AustraliaPostFormatControlCode()
	{
	}

	static
	{
	    // The registered numbers are the decimal forms of the hex fields, e.g. Standard 0x0B is 11
	    // and Redirection 0x5C is 92, so both lists must change together.
	    EnumRegistry.register(new EnumRegistry.EnumDescriptor(AustraliaPostFormatControlCode.class, java.lang.Integer.class) {{
        	addConstant("Standard", 11L);
        	addConstant("ReplyPaid", 45L);
        	addConstant("Customer2", 59L);
        	addConstant("Customer3", 62L);
        	addConstant("Routing", 87L);
        	addConstant("Redirection", 92L);
    	}});
	}
}
