package com.aspose.barcode.internal.raster;

import java.awt.color.ColorSpace;

/**
 * This class is used to convert a Device CMYK color image to a RGB color image.
 *
 * @see ColorSpace
 */
public final class CmykColorSpace extends ColorSpace
{
	/** Shared instance of this class. */
	private static ColorSpace sharedInstance = null;

	/** The RGB color space */
	private ColorSpace rgbSpace;

	/**
	 * Return the shared instance of this color space.
	 */
	public static final synchronized ColorSpace getSharedInstance()
	{
		// Created lazily under the class lock; every call returns the same instance.
		if (sharedInstance == null)
		{
			sharedInstance = new CmykColorSpace();
		}
		return sharedInstance;
	}

	/**
	 * Constructs a CMYKColorSpace object using the sRGB color
	 * space as an intermediate color space.
	 */
	private CmykColorSpace()
	{
		super(TYPE_CMYK, 4);
		// sRGB is the intermediate space for the CIEXYZ conversions.
		rgbSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);
	}

	/**
	 * Checks if this ColorSpace is equal to another ColorSpace.
	 * @param obj the Object to test for equality
	 * @return a boolean value true if this ColorSpace is equal to
	 * the obj argument; false otherwise
	 */
	@Override
	public boolean equals(Object obj)
	{
		return obj != null && obj instanceof CmykColorSpace;
	}

	/**
	 * Converts a Device CMYK color value to an RGB color value.
	 *
	 * @param colorvalue  The Device CMYK color value (an array of 4 elements)
	 * to convert to RGB color space.
	 * @return an array of 3 elements.
	 */
	@Override
	public float[] toRGB(float[] colorvalue)
	{
		// assume colorvalue is an array of 4 floats
		float c = colorvalue[0];
		float m = colorvalue[1];
		float y = colorvalue[2];
		float k = colorvalue[3];
		// Example: C=M=Y=0 with K=0.5 gives a linear value of 0.5 per channel, which encodes to
		// about 0.735.
		float k_ = 1f - k;

		float[] rgb = new float[]
				{
						k_ * (1f - c),
						k_ * (1f - m),
						k_ * (1f - y)
				};

		// sRGB gamma encoding of each channel
		for (int i = 0; i < 3; i++)
		{
			float newSample = rgb[i];

			// Negatives are clamped to 0; values above 1 are clamped only on the power branch.
			if (newSample < 0)
			{
				newSample = 0;
			}

			if (newSample < 0.0031308f)
			{
				rgb[i] = 12.92f * newSample;
			}
			else
			{
				if (newSample > 1.f)
				{
					newSample = 1.f;
				}

				// 0.41666… is 1/2.4.
				rgb[i] = (float)(1.055 * Math.pow(newSample, 0.4166666666666667) - 0.055);
			}
		}

		return rgb;
	}

	/**
	 * Converts an RGB color value to a Device CMYK color value.
	 *
	 * @param rgbvalue  The RGB color value (an array of 3 elements) to convert
	 * to CMYK.
	 * @return an array of 4 elements.
	 */
	@Override
	public float[] fromRGB(float[] rgbvalue)
	{
		float newSample;

		for (int i = 0; i < 3; i++)
		{
			newSample = rgbvalue[i];

			// Overwrites the caller's rgbvalue array in place with the linearized channels.
			if (newSample < 0.040449936f)
			{
				float clamped = newSample;

				clamped /= 12.92f;

				rgbvalue[i] = clamped;
			}
			else
			{
				rgbvalue[i] = (float)(Math.pow((newSample + 0.055)/1.055, 2.4));
			}
		}
		float c = 1f - rgbvalue[0];
		float m = 1f - rgbvalue[1];
		float y = 1f - rgbvalue[2];

		// Now find min of c, m, y
		float k = Math.min(c, Math.min(m, y));
		// K == 1 means pure black, and dividing by 1 - K would be zero, so C, M and Y are forced
		// to 0. Example: linear grey 0.5 gives C=M=Y=0, K=0.5.
		if (k != 1.0f) // Not black
		{
			c = (c - k)/(1f - k);
			m = (m - k)/(1f - k);
			y = (y - k)/(1f - k);
		}
		else
		{
			c = 0;
			m = 0;
			y = 0;
		}

		return new float[] {c, m, y, k};
	}

	/**
	 * Converts a Device CMYK color value to a CIEXYZ.
	 *
	 * @param colorvalue  The Device CMYK color value (an array of 4 elements).
	 * @return an array of 3 elements.
	 */
	@Override
	public float[] toCIEXYZ(float[] colorvalue)
	{
		// assume colorvalue is an array of 4 floats
		return rgbSpace.toCIEXYZ(toRGB(colorvalue));
	}

	/**
	 * Converts a CIEXYZ color value to a Device CMYK color value.
	 *
	 * @param xyzvalue  The CIEXYZ color value (an array of 3 elements) to convert
	 * to CMYK.
	 * @return an array of 4 elements.
	 */
	@Override
	public float[] fromCIEXYZ(float[] xyzvalue)
	{
		// The array returned by rgbSpace.fromCIEXYZ is overwritten by fromRGB.
		return fromRGB(rgbSpace.fromCIEXYZ(xyzvalue));
	}
}
