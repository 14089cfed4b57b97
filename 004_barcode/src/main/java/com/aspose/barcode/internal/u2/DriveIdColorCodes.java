package com.aspose.barcode.internal.u2;

import com.aspose.barcode.complexbarcode.USADriveIdEyeColor;
import com.aspose.barcode.complexbarcode.USADriveIdHairColor;

/**
 * The three-letter AAMVA codes of the driver ID's eye (DAY) and hair (DAZ) colours. NO_INFO is
 * written as "NONE", like the other elements that hold no value; a code not in the table reads
 * back as NO_INFO.
 */
public final class DriveIdColorCodes
{
    // indexed by USADriveIdEyeColor.getValue()
    public static final String[] EYE_CODES = { "NONE", "BLK", "BLU", "BRO", "DIC", "GRY",
                                               "GRN", "HAZ", "MAR", "PNK", "UNK" };
    // indexed by USADriveIdHairColor.getValue()
    public static final String[] HAIR_CODES = { "NONE", "BAL", "BLK", "BLN", "BRO", "GRY",
                                                "RED", "SDY", "WHI", "UNK" };

    public static String toCode(USADriveIdEyeColor color)
    {
        return EYE_CODES[color.getValue()];
    }

    public static String toCode(USADriveIdHairColor color)
    {
        return HAIR_CODES[color.getValue()];
    }

    public static USADriveIdEyeColor eyeColorFromCode(String code)
    {
        for (USADriveIdEyeColor color : USADriveIdEyeColor.getAllValues())
        {
            if (EYE_CODES[color.getValue()].equals(code))
                return color;
        }
        return USADriveIdEyeColor.NO_INFO;
    }

    public static USADriveIdHairColor hairColorFromCode(String code)
    {
        for (USADriveIdHairColor color : USADriveIdHairColor.getAllValues())
        {
            if (HAIR_CODES[color.getValue()].equals(code))
                return color;
        }
        return USADriveIdHairColor.NO_INFO;
    }
}
