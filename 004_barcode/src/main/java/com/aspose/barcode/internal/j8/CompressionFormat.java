package com.aspose.barcode.internal.j8;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Identifies compression format.
 * <p>
 * Properties:
 * <ul>
 * <li>ZLIB: as RFC 1950 defined</li>
 * <li>DEFLATE: as RFC 1951 defined</li>
 * <li>GZIP: as RFC 1952 defined</li>
 * </ul>
 * @exclude 
 */
public final class CompressionFormat extends EnumBase {
	/**
	 * Each value is the number of the RFC defining that format. DeflateStream always hands DEFLATE
	 * to its engine.
	 */
	static public final int ZLIB = 1950;
    /**
     * @exclude
     */
    static public final int DEFLATE = 1951;
    /**
     * @exclude
     */
    static public final int GZIP = 1952;

	static {
		register(new SequentialEnumInfo(CompressionFormat.class, Integer.class) {
			{
				addConstant("ZLIB", ZLIB);
				addConstant("DEFLATE", DEFLATE);
				addConstant("GZIP", GZIP);
			}
		});
	}
}
