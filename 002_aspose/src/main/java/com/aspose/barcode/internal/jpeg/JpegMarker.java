package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * JPEG marker codes, keyed by the byte that follows 0xFF and stored as signed bytes, so 0xD9 is
 * registered as -39. JpegBitReader.readMarker treats only registered values as markers.
 */
public final class JpegMarker extends EnumBase
{
    /**
     * No instances; values exist only through the registered definition.
     */
    private JpegMarker() {
    }

    static
    {
        // The underlying type is Byte, so every value must fit in -128..127. "Unknown" (-1) and
        // "NotAMarker" (1) are the codes readMarker returns when no registered marker is found.
        register(new Definition(JpegMarker.class, Byte.class)
        {
            {
                add("Eoi", -39L); //0xD9, 217, ((byte)(0xD9))
                add("RST0", -48L); //0xD0, 208, ((byte)(0xD0))
                add("RST1", -47L); //0xD1, 209, ((byte)(0xD1))
                add("RST2", -46L); //0xD2, 210, ((byte)(0xD2))
                add("RST3", -45L); //0xD3, 211, ((byte)(0xD3))
                add("RST4", -44L); //0xD4, 212, ((byte)(0xD4))
                add("RST5", -43L); //0xD5, 213, ((byte)(0xD5))
                add("RST6", -42L); //0xD6, 214, ((byte)(0xD6))
                add("RST7", -41L); //0xD7, 215, ((byte)(0xD7))
                add("Soi", -40L); //0xD8, 216, ((byte)(0xD8))
                add("SOS", -38L); //0xDA, 218, ((byte)(0xDA))
                add("SOF0", -64L); //0xC0, 192, ((byte)(0xC0))
                add("SOF1", -63L); //0xC1, 193, ((byte)(0xC1))
                add("SOF2", -62L); //0xC2, 194, ((byte)(0xC2))
                add("SOF3", -61L); //0xC3, 195, ((byte)(0xC3))
                add("SOF5", -59L); //0xC5, 197, ((byte)(0xC5))
                add("SOF6", -58L); //0xC6, 198, ((byte)(0xC6))
                add("SOF7", -57L); //0xC7, 199, ((byte)(0xC7))
                add("JPG", -56L); //0xC8, 200, ((byte)(0xC8))
                add("SOF9", -55L); //0xC9, 201, ((byte)(0xC9))
                add("SOF10", -54L); //0xCA, 202, ((byte)(0xCA))
                add("SOF11", -53L); //0xCB, 203, ((byte)(0xCB))
                add("SOF13", -51L); //0xCD, 205, ((byte)(0xCD))
                add("SOF14", -50L); //0xCE, 206, ((byte)(0xCE))
                add("SOF15", -49L); //0xCF, 207, ((byte)(0xCF))
                add("DNL", -36L); //0xDC, 220, ((byte)(0xDC))
                add("DRI", -35L); //0xDD, 221, ((byte)(0xDD))
                add("DAC", -52L); //0xCC, 204, ((byte)(0xCC))
                add("Com", -2L); //0xFE, 254, ((byte)(0xFE))
                add("DHT", -60L); //0xC4, 196, ((byte)(0xC4))
                add("DQT", -37L); //0xDB, 219, ((byte)(0xDB))
                add("App0", -32L); //0xE0, 224, ((byte)(0xE0))
                add("App15", -17L); //0xEF, 239, ((byte)(0xEF))
                add("Unknown", -1L); //0xFF, 255, ((byte)(0xFF))
                add("App1", -31L); //0xE1, 225, ((byte)(0xE1))
                add("NotAMarker", 1L); //0x01, 1, ((byte)(0x01))
                add("App2", -30L); //0xE2, 226, ((byte)(0xE2))
            }
        });

    }
}
