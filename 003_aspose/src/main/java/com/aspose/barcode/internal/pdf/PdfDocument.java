/*
 * Serializes the object list into the full file text: the header, every object in list order, then
 * a cross-reference table and trailer whose offsets are counted in ASCII bytes.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.system.Closeable;
import com.aspose.barcode.internal.ms.System.IntConverter;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.Iterator;

class PdfDocument {
    /**
     * Must hold objects numbered 1 to n in that order, since xref entries are matched to objects
     * by position.
     */
    ElementList<PdfObject> objects;
    private static final String HEADER = "%PDF-1.7\n";

    PdfDocument() {
    }

    String render() {
        TextBuilder builder = new TextBuilder();
        builder.append("%PDF-1.7\n");
        Iterator iterator = this.objects.getIterator();

        try {
            while(iterator.hasNext()) {
                PdfObject obj = (PdfObject)iterator.next();
                builder.append(obj.toString());
            }
        } finally {
            if (Iterators.isInstance(iterator, Closeable.class)) {
                ((Closeable)iterator).close();
            }

        }

        // startxref gives the byte offset of the xref keyword, which equals the length of
        // everything written before it.
        builder.append(this.buildXrefTable(Encoding.getASCII().getByteCount(builder.toString())));
        return builder.toString();
    }

    private String buildXrefTable(int offset) {
        TextBuilder builder = new TextBuilder();
        // The subsection starts at object 0, the required free entry, so the count is one more
        // than the number of objects.
        builder.append(StringUtils.concat(new String[]{"xref\n0 ", IntConverter.toString(this.objects.size() + 1), "\n"}));
        builder.append("0000000000 65535 f \n");
        // Each entry holds the byte offset of an object from the start of the file
        int byteCount = Encoding.getASCII().getByteCount("%PDF-1.7\n");

        for(int i = 0; i < this.objects.size(); ++i) {
            // Ten-digit zero-padded offset; the first object follows the 9-byte header, so its
            // entry reads 0000000009.
            String entry = IntConverter.format(byteCount, "D10");
            builder.append(StringUtils.concat(new String[]{entry, " 00000 n \n"}));
            byteCount += Encoding.getASCII().getByteCount(((PdfObject)this.objects.get(i)).toString());
        }

        // Requires the catalog to be object 1.
        builder.append(StringUtils.concat(new String[]{"trailer <<\n", "  /Root 1 0 R\n", "  /Size ", IntConverter.toString(this.objects.size() + 1), "\n", ">>\n"}));
        builder.append("startxref\n");
        builder.append(offset);
        builder.append("\n%%EOF\n");
        return builder.toString();
    }
}
