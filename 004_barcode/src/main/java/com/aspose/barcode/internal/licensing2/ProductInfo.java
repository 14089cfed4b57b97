/*
 * Holds fixed product, platform, release and version constants; FULL_TITLE is built as NAME + "
 * for " + PLATFORM, and DISPLAY_NAME repeats it.
 */
package com.aspose.barcode.internal.licensing2;

public class ProductInfo
{
    public static final String NAME = "Aspose.BarCode";
    
    public static final String PLATFORM = "Android via Java";
    
    public static final String FULL_TITLE = NAME + " for " + PLATFORM;
    
    public static final String DISPLAY_NAME = FULL_TITLE;
    
    public static final String RELEASE_DATE = "2025.09.30";
    
    public static final String VERSION = "25.9";
    
    public static final int VERSION_MAJOR = 25;
    
    public static final int VERSION_MINOR = 9;
}
