package com.aspose.barcode.internal.j8;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Values to be applied to the "DeflateStream" strategy setter
 * <p>
 * Properties:
 * <ul>
 * <li>DEFAULT: default compression strategy</li>
 * <li>FILTERED: filtered compression strategy</li>
 * <li>HUFFMAN_ONLY: Use only Huffman table compression</li>
 * </ul>
 * @exclude 
 */
public final class CompressionStrategy extends EnumBase {
	/**
	 * DeflateStream.setStrategy stores any int without a range check; only 0 to 2 are defined
	 * here.
	 */
	static public final int DEFAULT = 0;
    /**
     * @exclude
     */
    static public final int FILTERED = 1;
    /**
     * @exclude
     */
    static public final int HUFFMAN_ONLY = 2;

	static {
		register(new SequentialEnumInfo(CompressionStrategy.class, Integer.class) {
			{
				// Registered names are mixed case and differ from the field names.
				addConstant("Default", DEFAULT);
				addConstant("Filtered", FILTERED);
				addConstant("HuffmanOnly", HUFFMAN_ONLY);
			}
		});
	}
}
