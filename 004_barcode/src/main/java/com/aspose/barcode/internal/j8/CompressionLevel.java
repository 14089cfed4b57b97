package com.aspose.barcode.internal.j8;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Compression level values
 * <p>
 * Properties:
 * <ul>
 * <li>STORE: Use no compression</li>
 * <li>FAST: Use fast compression</li>
 * <li>SLOW: Use slow compression</li>
 * </ul>
 * @exclude 
 */
public final class CompressionLevel extends EnumBase {
	/**
	 * STORE and FAST share the values 0 and 1 with DECOMPRESS and COMPRESS, so the int alone does
	 * not tell them apart.
	 */
	static public final int STORE = 0;
    /**
     * @exclude
     */
    static public final int FAST = 1;
    /**
     * @exclude
     */
    static public final int SLOW = 2;

	static {
		register(new SequentialEnumInfo(CompressionLevel.class, Integer.class) {
			{
				addConstant("Store", STORE);
				addConstant("Fast", FAST);
				addConstant("Slow", SLOW);
			}
		});
	}
}
