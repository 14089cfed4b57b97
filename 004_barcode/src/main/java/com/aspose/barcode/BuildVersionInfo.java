package com.aspose.barcode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * <summary>
 * Utility class with build version information
 * </summary>
 */
public class BuildVersionInfo
{
	
	/**
	 * Parsed once at class load with the "yyyy.MM.dd" pattern, so the literal must keep that exact
	 * shape or class initialisation fails.
	 */
	public static LocalDate RELEASE_DATE = LocalDate.parse("2025.09.30", DateTimeFormatter.ofPattern("yyyy.MM.dd"));
	
    public static final String ASSEMBLY_VERSION = "25.9";
    
    /**
     * Library name
     */
    public static final String PRODUCT = "Acme.BarCode for" + " Android via Java";
}
