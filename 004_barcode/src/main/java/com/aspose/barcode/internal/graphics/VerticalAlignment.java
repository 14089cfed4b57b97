/*
 * Integer codes 0 to 2 for top, middle and bottom vertical alignment, registered under their names
 * with EnumBase in the static initialiser.
 */
package com.aspose.barcode.internal.graphics;

import com.aspose.barcode.internal.core.EnumBase;

public final class VerticalAlignment extends EnumBase {
	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;

	static {
		register(new EnumBase.SequentialEnumInfo(VerticalAlignment.class,
				Integer.class) {
			{
				addValue("Top", 0L);
				addValue("Middle", 1L);
				addValue("Bottom", 2L);
			}
		});
	}
}
