/*
 * Fills the inherited table with a rounded gamma curve, 1.8 by default, matching applyGamma.
 */
package com.aspose.barcode.internal.imagefilter;

public class GammaLookupTable extends ByteLookupTable
{
	public GammaLookupTable()
	{
		this(1.8);
	}

	public GammaLookupTable(double gamma){
		for (int i = 0; i < table.length; ++i) {
			double b = 255.0 * Math.pow(i / 255.0, gamma) + 0.5;
			table[i] = (byte)Math.min(255.0, b);
		}
	}
}
