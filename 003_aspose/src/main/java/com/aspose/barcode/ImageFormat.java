/*
 * Represents one of ten image formats as a number-and-name pair and converts it to the internal
 * imaging format of the same kind. Instances come only from the static factories, since the
 * constructor is private. The number each factory passes selects the case in getImageFormat and
 * decides the metafile and bitmap tests. A factory's number and its switch case must therefore
 * stay matched.
 */
package com.aspose.barcode;

public class ImageFormat
{
	private int formatNumber;
	private String formatName;

	/**
	 * Each factory call builds a new instance, so two calls of the same factory give different
	 * objects.
	 */
	private ImageFormat(int formatNumber, String formatName)
	{
		this.formatNumber = formatNumber;
		this.formatName = formatName;
	}

	public static ImageFormat getBmp()
	{
		return new ImageFormat(0, "Bmp");
	}

	public static ImageFormat getEmf()
	{
		return new ImageFormat(1, "Emf");
	}

	public static ImageFormat getExif()
	{
		return new ImageFormat(2, "Exif");
	}

	public static ImageFormat getGif()
	{
		return new ImageFormat(3, "Gif");
	}

	public static ImageFormat getIcon()
	{
		return new ImageFormat(4, "Icon");
	}

	public static ImageFormat getJpeg()
	{
		return new ImageFormat(5, "Jpeg");
	}

	public static ImageFormat getMemoryBmp()
	{
		return new ImageFormat(6, "MemoryBmp");
	}

	public static ImageFormat getPng()
	{
		return new ImageFormat(7, "Png");
	}

	public static ImageFormat getTiff()
	{
		return new ImageFormat(8, "Tiff");
	}

	public static ImageFormat getWmf()
	{
		return new ImageFormat(9, "Wmf");
	}

	/**
	 * Maps the stored number to the internal format with the same name. For example, 7 from getPng
	 * returns the internal Png. Any number outside 0 to 9 gives null.
	 */
	public com.aspose.barcode.internal.imaging.ImageFormat getImageFormat()
	{
		switch (formatNumber)
		{
			case 0:
				return com.aspose.barcode.internal.imaging.ImageFormat.getBmp();
			case 1:
				return com.aspose.barcode.internal.imaging.ImageFormat.getEmf();
			case 2:
				return com.aspose.barcode.internal.imaging.ImageFormat.getExif();
			case 3:
				return com.aspose.barcode.internal.imaging.ImageFormat.getGif();
			case 4:
				return com.aspose.barcode.internal.imaging.ImageFormat.getIcon();
			case 5:
				return com.aspose.barcode.internal.imaging.ImageFormat.getJpeg();
			case 6:
				return com.aspose.barcode.internal.imaging.ImageFormat.getMemoryBmp();
			case 7:
				return com.aspose.barcode.internal.imaging.ImageFormat.getPng();
			case 8:
				return com.aspose.barcode.internal.imaging.ImageFormat.getTiff();
			case 9:
				return com.aspose.barcode.internal.imaging.ImageFormat.getWmf();
			default:
				return null;
		}
	}

	/**
	 * Numbers 1 and 9 are the ones getEmf and getWmf pass.
	 */
	public boolean isMetafileType()
	{
		return formatNumber == 1 || formatNumber == 9; //Emf | Wmf
	}

	public boolean isBitmapType()
	{
		// The result is true for 0 and for 2 through 8. For example, Jpeg (5) is a bitmap and Emf
		// (1) is not.
		return !isMetafileType() && formatNumber == 0 || formatNumber == 2 ||
				formatNumber == 3 || formatNumber == 4 || formatNumber == 5 ||
				formatNumber == 6 || formatNumber == 7 || formatNumber == 8; //Bmp | Exif | Gif | Icon | Jpeg | MemoryBmp | Png | Tiff
	}

	/**
	 * True only for a number outside 0 to 9.
	 */
	public boolean isUnknownType()
	{
		return !isBitmapType() && !isMetafileType();
	}

	public String toString()
	{
		if (formatName != null)
			return "[ImageFormat: " + formatName + "]";
		else
			return "[ImageFormat: unknown type]";
	}
}
