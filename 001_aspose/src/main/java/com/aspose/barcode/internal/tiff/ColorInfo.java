/*
 * Stores one colour entry as a type byte, a subtype byte and an int value, plus its own NamedFlag,
 * whose flag both factory methods set to true. Instances come only from createDefault or
 * fromArray, since the constructor is private.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.enums.EnumRegistry;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class ColorInfo
{
    private byte type;
    private byte subtype;
    private int value;
    private final NamedFlag settings = new NamedFlag();

    /**
     * The given flag's contents are copied into this instance's final settings field rather than
     * keeping the caller's object.
     */
    private ColorInfo(byte type, byte subtype, int value, NamedFlag settings)
    {
        this.type = type;
        this.subtype = subtype;
        this.value = value;
        settings.copyTo(this.settings);
    }

    public static ColorInfo createDefault()
    {
        NamedFlag namedFlag = new NamedFlag();
        namedFlag.flag = true;
        namedFlag.name = null;
        return new ColorInfo((byte)12, (byte)0, 0, namedFlag.copy());
    }

    public byte getType()
    {
        return this.type;
    }

    public byte getSubtype()
    {
        return this.subtype;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Reads entry number start from a flat array of triples, so start 2 uses array[6], array[7]
     * and array[8]. The casts keep only the low 8 bits of type and subtype.
     */
    public static ColorInfo fromArray(int[] array, int start)
    {
        byte type = (byte) array[start * 3];
        byte subtype = (byte) array[start * 3 + 1];
        int value = array[start * 3 + 2];
        NamedFlag namedFlag = new NamedFlag();
        namedFlag.flag = true;
        return new ColorInfo(type, subtype, value, namedFlag.copy());
    }

    @Override
    public String toString()
    {
        // Joins the type's name from the FaxCode registry and the value with no separator between
        // them.
        Object[] parts = new Object[2];
        parts[0] = EnumRegistry.getName(FaxCode.class, this.type);
        parts[1] = _Integer.valueOf(this.value);
        return Strings.concatAll(parts);
    }
}
