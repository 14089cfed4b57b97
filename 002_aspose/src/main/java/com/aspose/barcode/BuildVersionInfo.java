/*
 * Holds the product's version strings, product name and major and minor numbers as static fields,
 * and the private constructor blocks instances.
 */
package com.aspose.barcode;

public final class BuildVersionInfo {
    public static String ASSEMBLY_VERSION = "6.0.0.0";
    public static String FILE_VERSION = "6.0.0.0";
    public static String RELEASE_DATE = "2014.04.15";
    public static String PRODUCT = "Aspose.BarCode for Java";
    public static int PRODUCT_MAJOR = 6;
    public static int PRODUCT_MINOR = 0;

    private BuildVersionInfo() {}
}
