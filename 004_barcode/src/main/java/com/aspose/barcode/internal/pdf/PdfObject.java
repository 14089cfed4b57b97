/*
 * Holds one numbered PDF indirect object and renders it as "N 0 obj", then its content and
 * "endobj", each on its own line, with generation number 0.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class PdfObject {
    public int number;
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        content = value;
    }

    @Override
    public String toString() {
        return StringHelper.concat6(new String[]{Int32Helper.toText(this.number), " 0 obj", "\n", getContent(), "\n", "endobj", "\n"});
    }
}
