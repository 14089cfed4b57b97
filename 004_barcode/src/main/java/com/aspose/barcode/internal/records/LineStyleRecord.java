/*
 * Base for brush and pen style records that maps a DashStyle to a numeric flag: DASH through
 * DASH_DOT_DOT give 1 to 4, and any other constant gives 0.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.graphics.DashStyle;

public abstract class LineStyleRecord extends Record {

	public static long toStyleFlag(DashStyle style) {
		switch(style)
		{
		case DASH:
			return 0x00000001;
		case DOT:
			return 0x00000002;
		case DASH_DOT:
			return 0x00000003;
		case DASH_DOT_DOT:
			return 0x00000004;
		default:
			return 0;
		}
	}
}
