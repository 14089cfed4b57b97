/*
 * Represents one indirect PDF object with generation 0; toString frames the body between "N 0 obj"
 * and "endobj", reading it through getBody so a subclass can supply it.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.ms.System.IntConverter;
import com.aspose.barcode.internal.util.StringUtils;

class PdfObject {
    int objectNumber;
    private String body;

    PdfObject() {
    }

    String getBody() {
        return this.body;
    }

    void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return StringUtils.concat(new String[]{IntConverter.toString(this.objectNumber), " 0 obj\n", this.getBody(), "\n", "endobj\n"});
    }
}
