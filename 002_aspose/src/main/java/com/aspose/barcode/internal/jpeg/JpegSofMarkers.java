package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * The start-of-frame markers (the byte after 0xFF) a frame header may begin with. The underlying
 * type is Byte, so the codes are held as signed bytes.
 */
public final class JpegSofMarkers extends EnumBase
{
    private JpegSofMarkers() {
    }

    static
    {
        register(new Definition(JpegSofMarkers.class, Byte.class)
        {
            {
                add("Baseline", -64L); //0xC0
                add("ExtendedSequential", -63L); //0xC1
                add("Progressive", -62L); //0xC2
                add("Lossless", -61L); //0xC3
                add("DifferentialSequential", -59L); //0xC5
                add("DifferentialProgressive", -58L); //0xC6
                add("DifferentialLossless", -57L); //0xC7
                add("ArithmeticSequential", -55L); //0xC9
                add("ArithmeticProgressive", -54L); //0xCA
                add("ArithmeticLossless", -53L); //0xCB
                add("ArithmeticDifferentialSequential", -51L); //0xCD
                add("ArithmeticDifferentialProgressive", -50L); //0xCE
                add("ArithmeticDifferentialLossless", -49L); //0xCF
            }
        });
    }
}
