package com.aspose.barcode.aztec;

//  /**
// Specifies the unit of measure for the given data. 
// */
public class GraphicsUnit {
    // Specifies the unit of length as the display unit.
    public static final int DISPLAY = 1;
    // Specifies the unit of measure as inches
    public static final int INCH = 2;
    // Specifies the unit of measure as the millimeter
    public static final int MILIMETER = 3;
    // Specifies the unit of measure as the printer's point.
    public static final int POINT = 4;
    // Specifies the unit of measure as the document unit.
    public static final int DOCUMENT = 5;
    // Specifies the unit of measure as a pixel.
    public static final int PIXEL = 6;
}
