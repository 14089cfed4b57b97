/*
 * Lists the checksum validation modes as int constants 0, 1 and 2, and registers those names and
 * values with EnumSupport when the class loads. The static block gets the Class objects through
 * array component types and caches them in static fields before registering. The reader's default
 * checksum setting, 0, is Default.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.enums.EnumSupport;

public final class ChecksumValidation {

	private  ChecksumValidation() {
	}

    public static final int Default = 0; 
    public static final int On = 1;
    public static final int Off = 2; 

    static Class classOfChecksumValidation;
    static Class classOfInteger;


    static {
        Class clsChecksumValidation = classOfChecksumValidation;
        if (clsChecksumValidation == null) {
            clsChecksumValidation = new ChecksumValidation[0].getClass().getComponentType();
            classOfChecksumValidation = clsChecksumValidation;
        }
        Class clsInteger = classOfInteger;
        if (clsInteger == null) {
            clsInteger = new Integer[0].getClass().getComponentType();
            classOfInteger = clsInteger;
        }
        // Registers the name and value pairs so EnumSupport can match them to this class.
        EnumSupport.register(new EnumSupport.SimpleEnum(clsChecksumValidation, clsInteger) {
            {
                addValue("Default", 0L);
                addValue("On", 1L);
                addValue("Off", 2L);
            }
        });
    }
}
