/*
 * Holds two package-private hints: an orientation and a binarization value, both defaulting to 1
 * (NoRotate and None). Each setter checks its input against a nested constant class that registers
 * itself with EnumHelper when it loads. An orientation must be one defined value, while a
 * binarization may combine flags. A rejected value is silently ignored and the previous setting
 * stays.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

public class RecognitionHints
{

	private int orientation = 1;

	private int binarization = 1;

	RecognitionHints()
	{
	}

	int getOrientation()
	{
		return orientation;
	}

	void setOrientation(int orientation)
	{
		// Only values registered in Orientation are accepted; anything else leaves the current
		// orientation unchanged.
		if (EnumHelper.isDefined(TypeHelper.getTypeInfo(Orientation.class), orientation))
		{
			this.orientation = orientation;
		}
	}

	int getBinarization()
	{
		return binarization;
	}

	void setBinarization(int binarization)
	{
		if (isValidFlags(binarization, TypeHelper.getTypeInfo(ImageBinarization.class)))
		{
			this.binarization = binarization;
		}
	}

	/**
	 * Zero and negative values are rejected up front. The loop walks the set bits from the lowest
	 * up, and each set bit i must itself be a defined constant 1 << i. For example, 20 (binary
	 * 10100) checks 4 and 16, both defined, so it is valid; 6 fails at bit value 2.
	 */
	private static boolean isValidFlags(int flags, Type validFlags)
	{
		if (flags <= 0)
		{
			return false;
		}
		else
		{
			boolean valid = true;

			for (int i = 0; valid && flags > 0; flags >>= 1, i++)
			{
				if ((flags & 1) == 1)
				{
					valid = EnumHelper.isDefined(validFlags, 1 << i);
				}
			}

			return valid;
		}
	}

	public static final class Orientation
	{
		private Orientation()
		{
		}

		public static final int NoRotate = 1;

		public static final int Rotate90 = 2;

		public static final int Rotate180 = 4;

		public static final int Rotate270 = 8;
		
		static
		{
			EnumHelper.register(new EnumHelper.SimpleEnum(Orientation.class, Integer.class) {
					{
						addConstant("NoRotate", (long)Orientation.NoRotate);
						addConstant("Rotate90", (long)Orientation.Rotate90);
						addConstant("Rotate180", (long)Orientation.Rotate180);
						addConstant("Rotate270", (long)Orientation.Rotate270);
					}
				});
		}
	}

	public static final class ImageBinarization
	{
		private ImageBinarization()
		{
		}

		public static final int None = 1;

		public static final int Grayscale = 4;

		public static final int MedianSmoothing = 8;

		public static final int InvertImage = 16;

		public static final int ComplexBackground = 32;
		
		static
		{
			// Registered as FlagsEnum because the values are single bits meant to be combined.
			EnumHelper.register(new EnumHelper.FlagsEnum(ImageBinarization.class, Integer.class) {
					{
						addConstant("None", (long)ImageBinarization.None);
						addConstant("Grayscale", (long)ImageBinarization.Grayscale);
						addConstant("MedianSmoothing", (long)ImageBinarization.MedianSmoothing);
						addConstant("InvertImage", (long)ImageBinarization.InvertImage);
						addConstant("ComplexBackground", (long)ImageBinarization.ComplexBackground);
					}
				});
		}
	}
}
