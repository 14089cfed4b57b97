/*
 * Exposes MaxiCode modes as plain int constants 2 to 6. A static block registers the same names
 * and numbers with EnumBase so they can be looked up as enum entries.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Specifies the MaxiCode modes.</p>
 */
public final class MaxiCodeMode extends EnumBase
{
	static
	{
		register(new EnumEntry(MaxiCodeMode.class, Integer.class)
				{
					{
						// These registered numbers must stay equal to the MODE_ constants below.
						addValue("Mode2", 2L);
						addValue("Mode3", 3L);
						addValue("Mode4", 4L);
						addValue("Mode5", 5L);
						addValue("Mode6", 6L);
					}
				});
	}
	
	/**
	 * The private constructor makes the class a holder of constants only.
	 */
	private MaxiCodeMode()
	{
	}
	
	/**
	 * Mode 2.</p>     
	 */
	public static final int MODE_2 = 2;
	
	/**
	 * Mode 3.</p>     
	 */
	
	public static final int MODE_3 = 3;
	
	/**
	 * Mode 4.</p>     
	 */
	
	public static final int MODE_4 = 4;
	
	/**
	 * Mode 5.</p>     
	 */
	public static final int MODE_5 = 5;
	
	/**
	 * Mode 6.</p>      
	 */
	public static final int MODE_6 = 6;

	
}
