/*
 * Wraps text content as a PDF stream object: the dictionary records /Length as the content's
 * character count, followed by the content between the stream and endstream keywords.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class PdfStream extends PdfObject {

    public String content;

    // Get object as PDF string
    @Override
    public String getContent() {
        int length = content.length();
        return   StringHelper.concat6(new String[]{"<<", "\n",
                "  /Length ", Int32Helper.toText(length), "\n",
                ">>", "\n",
                "stream", "\n",
                content, "\n",
                "endstream"});
    }
}
