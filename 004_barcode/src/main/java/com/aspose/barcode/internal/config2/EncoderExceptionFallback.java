/*
 * Defines a fallback setting whose buffers throw on any unencodable char instead of substituting
 * output. All instances are treated as equal.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.math.NumberUtil;

public final class EncoderExceptionFallback extends CharsetSettings
{
	public EncoderExceptionFallback()
	{
	}

	@Override
	public EncoderFallbackBuffer createBuffer()
	{
		return new com.aspose.barcode.internal.config2.EncoderExceptionFallbackBuffer();
	}

	@Override
	public int getMaxCharCount()
	{
		// Zero because the buffer never produces replacement chars.
		return 0;
	}

	@Override
	public boolean equals(Object value)
	{
		// Equal to any EncoderExceptionFallback, since the class carries no state. That is why
		// hashCode returns a constant.
		com.aspose.barcode.internal.config2.EncoderExceptionFallback that = NumberUtil.tryCast(value,
				com.aspose.barcode.internal.config2.EncoderExceptionFallback.class);
		if (that != null)
		{
			return true;
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		return 654;
	}

}
