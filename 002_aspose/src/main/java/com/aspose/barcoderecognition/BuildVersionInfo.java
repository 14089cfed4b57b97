/*
 * Holds build metadata as public static fields, with product name, version strings, release date
 * and major and minor numbers, and cannot be instantiated.
 */
package com.aspose.barcoderecognition;

public final class BuildVersionInfo
{	
	public static String PRODUCT = "Aspose.BarCode for Java";
	public static String ASSEMBLY_VERSION = "6.0.0.0";
	public static String FILE_VERSION = "6.0.0.0";
	public static String RELEASE_DATE = "2014.04.15";
	public static int PRODUCT_MAJOR = 6;
	public static int PRODUCT_MINOR = 0;
		
	private BuildVersionInfo()
	{
	}
}
