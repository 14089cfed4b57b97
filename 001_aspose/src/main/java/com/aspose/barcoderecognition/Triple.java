/*
 * Holds three values of independent types in final public fields, and toString renders them as
 * (first, second, third) through StringFormatter.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringFormatter;

class Triple<T1, T2, T3>
{
	public final T1 first;
	public final T2 second;
	public final T3 third;

	public Triple(T1 first, T2 second, T3 third)
	{
		super();

		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public String toString()
	{
		return StringFormatter.format("({0}, {1}, {2})", new Object[]{first, second, third});
	}
}
