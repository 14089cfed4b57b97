package com.aspose.barcode.internal.j8;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * CompressionMode properties:
 * <ul>
 * <li>Compress: Action is compress</li>
 * <li>Decompress: Action is decompress</li>
 * </ul>
 * @exclude 
 */
public final class CompressionMode extends EnumBase {
	/**
	 * COMPRESS is 1 and DECOMPRESS is 0. DeflateStream's decompress helpers pass DECOMPRESS in the
	 * compression level position.
	 */
	static public final int COMPRESS = 1;
    /**
     * @exclude
     */
    static public final int DECOMPRESS = 0;

	static {
		register(new SequentialEnumInfo(CompressionMode.class, Integer.class) {
			{
				addConstant("Compress", COMPRESS);
				addConstant("Decompress", DECOMPRESS);
			}
		});
	}
}
