/*
 * Registers the named bit values of StringFormatFlags with EnumHelper, so that EnumHelper.format,
 * as used by StringFormat.toString, can render a flags integer.
 */
package com.aspose.barcode.internal.bitmap;

/**
 * Specifies the display and layout information for text strings.
 */
public final class StringFormatFlags
{
    static
    {

        // Each value is a distinct power of two, so flags combine as bits; for example,
        // getGenericTypographic's 0x6004 is NoClip 16384 plus LineLimit 8192 plus FitBlackBox 4.
        com.aspose.barcode.internal.core.EnumHelper.register(new com.aspose.barcode.internal.core.EnumHelper.EnumDefinition(StringFormatFlags.class, Integer.class)
                {
                    {

                        addConstant("DirectionRightToLeft", 1L);

                        addConstant("DirectionVertical", 2L);

                        addConstant("DisplayFormatControl", 32L);

                        addConstant("FitBlackBox", 4L);

                        addConstant("LineLimit", 8192L);

                        addConstant("MeasureTrailingSpaces", 2048L);

                        addConstant("NoClip", 16384L);

                        addConstant("NoFontFallback", 1024L);

                        // This value matches the 0x1000 mask that StringFormat.hasNoWrap tests.
                        addConstant("NoWrap", 4096L);
                    }
                });
    }

}
