package com.aspose.barcode.aztec;

//  /**
//  * The group of enumarated values for the type of border of ITF symbology.
// */
public class ITF14BorderType {

    //  /**
// No border.
// */
    public static final int NONE = 0;

    //  /**
// Bar type border.
// */
    public static final int BAR = 1;

    //  /**
// Frame type border.
// */
    public static final int FRAME = 2;

}
