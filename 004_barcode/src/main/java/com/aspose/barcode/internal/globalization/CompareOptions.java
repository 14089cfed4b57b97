/*
 * Declares the comparison options as long bit flags that combine with OR, and registers each
 * flag's name with the EnumBase flag-enum registry.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.EnumBase;

public final class CompareOptions extends EnumBase
{
    public static final long NoOptions = 0;
    public static final long IgnoreCase = 1;
    public static final long IgnoreNonSpace = 2;
    public static final long IgnoreSymbols = 4;
    public static final long IgnoreKanaType = 8;
    public static final long IgnoreWidth = 16;
    /**
     * These three flags sit far above the five low Ignore bits (1 to 16, which OR to 31), so the
     * comparer's masks can test the two groups separately.
     */
    public static final long StringSort = 0x20000000;
    public static final long Ordinal = 0x40000000;
    public static final long OrdinalIgnoreCase = 0x10000000;

    static 
    {        
        register(new FlagEnumInfo(CompareOptions.class, Long.class) 
        {
            {
            	this.addValue("None", NoOptions);
            	this.addValue("IgnoreCase", IgnoreCase);
            	this.addValue("IgnoreNonSpace", IgnoreNonSpace);
            	this.addValue("IgnoreSymbols", IgnoreSymbols);
            	this.addValue("IgnoreKanaType", IgnoreKanaType);
            	this.addValue("IgnoreWidth", IgnoreWidth);
            	this.addValue("StringSort", StringSort);
            	this.addValue("Ordinal", Ordinal);
            	this.addValue("OrdinalIgnoreCase", OrdinalIgnoreCase);
            }
        });
    }
}
