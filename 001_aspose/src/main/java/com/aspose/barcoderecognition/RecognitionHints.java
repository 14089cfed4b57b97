/*
 * Holds two recognition options as int codes, orientation and image binarization, which default to
 * NoRotate and None. Both setters keep the old value when the new one fails validation against the
 * enum registry. The nested holder classes register their names and values there in static
 * initializers, which is what lets those checks succeed.
 */
package com.aspose.barcoderecognition;

public class RecognitionHints
{
	private int orientation;

	private int binarization;

	RecognitionHints()
	{
		orientation = Orientation.NoRotate;
		binarization = ImageBinarization.None;
	}

	int getOrientation()
	{
		return orientation;
	}

	/**
	 * Only a value the registry lists as defined for Orientation is stored; anything else is
	 * ignored without error.
	 */
	void setOrientation(int value)
	{
		if (com.aspose.barcode.internal.enums.EnumRegistry.isDefined(com.aspose.barcode.internal.ms.lang.ObjectCast.toType(Orientation.class), value))
			orientation = value;
	}

	int getBinarization()
	{
		return binarization;
	}

	void setBinarization(int value)
	{
		if (isValidFlags(value, com.aspose.barcode.internal.ms.lang.ObjectCast.toType(ImageBinarization.class)))
			binarization = value;
	}

	// Every bit set in value has to be a defined member of the enum type.
	private static boolean isValidFlags(int value, com.aspose.barcode.internal.ms.System.Type enumType)
	{
		// Walks the bits from lowest upward and stops at the first set bit that is not a defined
		// value; zero and negatives are rejected up front. Example: 12 has bits 4 and 8 set, both
		// defined, so it passes; 6 fails at bit 2, which ImageBinarization lacks.
		int num = 0;
		if (value <= 0)
			return false;
		boolean flag = true;
		while (flag && value > 0)
		{
			if ((value & 1) == 1)
				flag = com.aspose.barcode.internal.enums.EnumRegistry.isDefined(enumType, 1 << (num & 31));
			value >>= 1;
			num++;
		}

		return flag;
	}

	public static final class Orientation
	{
		public static final int NoRotate = 1;

		public static final int Rotate90 = 2;

		public static final int Rotate180 = 4;

		public static final int Rotate270 = 8;

		private Orientation()
		{
		}

		static Class orientationClass;

		static Class integerClass;

		static
		{
			// new Orientation[0].getClass().getComponentType() yields Orientation.class, which is
			// cached in the static field; the registry entry pairs it with Integer as the value
			// type.
			Class var_orientationClass=orientationClass;
			if(var_orientationClass==null)
				var_orientationClass=orientationClass=new Orientation[0].getClass().getComponentType();

			Class var_integerClass=integerClass;
			if(var_integerClass==null)
				var_integerClass=integerClass=new Integer[0].getClass().getComponentType();

			com.aspose.barcode.internal.enums.EnumRegistry.register(new com.aspose.barcode.internal.enums.EnumRegistry.EnumEntry(var_orientationClass,var_integerClass)
			{
				{
					add("NoRotate",1L);
					add("Rotate90",2L);
					add("Rotate180",4L);
					add("Rotate270",8L);
				}

			});
		}

	}

	public static final class ImageBinarization
	{
		public static final int None = 1;

		public static final int Grayscale = 4;

		public static final int MedianSmoothing = 8;

		public static final int InvertImage = 16;

		public static final int ComplexBackground = 32;

		private ImageBinarization()
		{
		}

		static Class imageBinarizationClass;

		static Class integerClass;

		static
		{
			Class var_imageBinarizationClass= imageBinarizationClass;
			if(var_imageBinarizationClass==null)
				var_imageBinarizationClass= imageBinarizationClass =new ImageBinarization[0].getClass().getComponentType();

			Class var_integerClass=integerClass;
			if(var_integerClass==null)
				var_integerClass=integerClass=new Integer[0].getClass().getComponentType();

			com.aspose.barcode.internal.enums.EnumRegistry.register(new com.aspose.barcode.internal.enums.EnumRegistry.SimpleEnumEntry(var_imageBinarizationClass,var_integerClass)
			{
				{
					add("None",1L);
					add("Grayscale",4L);
					add("MedianSmoothing",8L);
					add("InvertImage",16L);
					add("ComplexBackground",32L);
				}

			});
		}

	}

}
