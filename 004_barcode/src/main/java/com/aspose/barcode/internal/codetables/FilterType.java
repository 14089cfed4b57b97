/*
 * Names the four filters FilterManager registers, each with a fixed code from 0 to 3.
 */
package com.aspose.barcode.internal.codetables;

public enum FilterType
{
	Gray(0),

	ColorQuantization(1),

	Blur(2),

	ARGBImage(3);

	public final int m_intValue;

	private FilterType(int value)
	{
		m_intValue = value;
	}

	public static FilterType[] getValues()
	{
		return new FilterType[]{Gray, ColorQuantization, Blur, ARGBImage};
	}

	public int getCode()
	{
		return m_intValue;
	}
}
