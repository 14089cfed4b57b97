/*
 * A PDF object whose body is a stream: a dictionary giving /Length as the content's character
 * count, then the content between stream and endstream.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.ms.System.IntConverter;
import com.aspose.barcode.internal.util.StringUtils;

class PdfStream extends PdfObject {
    String content;

    PdfStream() {
    }

    @Override
    String getBody() {
        int length = this.content.length();
        return StringUtils.concat(new String[]{"<<\n", "  /Length ", IntConverter.toString(length), "\n", ">>\n", "stream\n", this.content, "\nendstream"});
    }
}
