/*
 * Serializes a text chunk as a four-byte type code, then the label, a zero byte and the value,
 * copying each string as two bytes per character.
 */
package com.aspose.barcode.internal.scanning.chunks;

import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.uu;
import com.aspose.barcode.internal.runtime.ScanConfig;
import com.aspose.barcode.internal.util.StringUtils;

public class TextChunk extends Chunk
{
    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    protected byte[] encode()
    {
        // Label "ab" and value "xyz" give 4 + 4 + 1 + 6 = 15 bytes; a null label or value throws
        // NullPointerException here.
        int size = 4 + this.label.length() * 2 + 1 + this.value.length() * 2;
        byte[] result = new byte[size];
        // chunk type "tEXt"
        uu.c(1950701684L, result, 0);
        int header = 4;

        ScanConfig.copy(StringUtils.toBytes(this.label), 0, result, header, this.label.length() * 2);
        // The zero byte marks where the label ends and the value begins.
        result[header + this.label.length() * 2] = 0;

        ScanConfig.copy(StringUtils.toBytes(this.value), 0, result, header + this.label.length() * 2 + 1, this.value.length() * 2);

        return result;
    }
}
