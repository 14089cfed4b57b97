/*
 * Serialises a list of PdfObject into PDF text: a header, each object's toString in list order,
 * then a cross-reference table and trailer. The xref offsets are byte counts taken from
 * CharsetCodec over fresh toString calls, so each object must produce the same text every time it
 * is rendered.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;

public class PdfDocument
{
    public static final String HEADER = StringHelper.concat("%PDF-1.7", PdfConstants.NEWLINE);
    /**
     * Must be set before render. The xref numbers entries by list position, so the object at index
     * i has to be object number i + 1.
     */
    public ObjectList<PdfObject> objects;

    public String render()
    {
        StringBuilder builder = new StringBuilder();

        builder.append(HEADER);

        for (PdfObject item : objects)
        {
            builder.append(item.toString());
        }

        // Byte length of everything written so far, which is where the xref section begins; it is
        // printed after startxref.
        int offset = CharsetCodec.getInstance().getByteCount(builder.toString());

        builder.append(buildXref(offset));

        return builder.toString();
    }

    public final String buildXref(int x)
    {
        StringBuilder result = new StringBuilder();

        // Example: 16 objects give the subsection "0 17", because the free entry 0 is counted too.
        result.append(StringHelper.concat("xref", PdfConstants.NEWLINE, "0 ", Int32Helper.toText(objects.size() + 1), PdfConstants.NEWLINE));

        result.append(StringHelper.concat("0000000000 65535 f ", PdfConstants.NEWLINE));

        // The first object starts right after the header, and each later one starts after the
        // previous object's bytes.
        int position = CharsetCodec.getInstance().getByteCount(HEADER);
        for (int i = 0; i < objects.size(); i++)
        {
            String number = Int32Helper.format(position, "D10");
            result.append(StringHelper.concat(number, " 00000 n ", PdfConstants.NEWLINE));
            position += CharsetCodec.getInstance().getByteCount(objects.get(i).toString());
        }

        result.append(StringHelper.concat("trailer <<", PdfConstants.NEWLINE, "  /Root 1 0 R", PdfConstants.NEWLINE,
                "  /Size ", Int32Helper.toText(objects.size() + 1), PdfConstants.NEWLINE, ">>", PdfConstants.NEWLINE));

        result.append(StringHelper.concat("startxref", PdfConstants.NEWLINE));
        result.append(x);
        result.append(StringHelper.concat(PdfConstants.NEWLINE, "%%EOF", PdfConstants.NEWLINE));

        return result.toString();
    }
}
