/*
 * Integer position codes registered with EnumBase under display names. They match the mode values
 * used here, where chooseLayer picks the left, right and central layouts for 3, 4 and 2.
 */
package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.internal.core.EnumBase;

public final class SymbolPosition extends EnumBase
{
	public final static int NONE = 0;
	public final static int SIDE_LEFT_RIGHT = 1;
	public final static int CENTRAL = 2;
	public final static int LEFT = 3;
	public final static int RIGHT = 4;

	static
	{
		EnumBase.register(new EnumBase.EnumEntry(SymbolPosition.class, Integer.class)
				{
				
					 	{
							addConstant("None" , 0L);
							addConstant("SideLeftRight" , 1L);
							addConstant("Central" , 2L);
							addConstant("Left" , 3L);
							addConstant("Right" , 4L);
						
					}
					
				} );
	}

	private SymbolPosition()
	{
	}
}
