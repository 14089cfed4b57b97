package com.aspose.barcode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The current version of the API
 */
public class BuildVersionInfo {

    /**
     * The Aspose product family name
     */
    public static final String PRODUCT = "Aspose.BarCode for Java";

    /**
     * The API release date
     */
    public static LocalDate RELEASE_DATE = LocalDate.parse("2025.01.28", DateTimeFormatter.ofPattern("yyyy.MM.dd"));

    /**
     * The API version
     */
    public static final String ASSEMBLY_VERSION = "25.1";
}
