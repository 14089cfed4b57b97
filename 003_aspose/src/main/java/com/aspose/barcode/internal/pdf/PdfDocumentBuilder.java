/*
 * Assembles the fixed five-object skeleton of a one-page PDF around a content string: catalog,
 * page tree, page, content stream and Helvetica font, numbered 1 to 5 and added in that order,
 * which the positional xref in PdfDocument relies on.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.util.StringUtils;

class PdfDocumentBuilder {
    PdfDocumentBuilder() {
    }

    // Builds a single-page document whose page draws the given content stream
    static PdfDocument build(String content) {
        ElementList objects = new ElementList();
        PdfObject catalog = new PdfObject();
        catalog.objectNumber = 1;
        catalog.setBody(StringUtils.concat(new String[]{"<<\n", "  /Pages 2 0 R\n", "  /Type /Catalog\n", ">>"}));
        objects.add(catalog);
        PdfObject pages = new PdfObject();
        pages.objectNumber = 2;
        pages.setBody(StringUtils.concat(new String[]{"<<\n", "  /Count 1\n", "  /Kids [\n", "    3 0 R\n", "  ]\n", "  /Type /Pages\n>>"}));
        objects.add(pages);
        PdfObject page = new PdfObject();
        page.objectNumber = 3;
        // A MediaBox of 595 by 842 points is an A4 page; the resource name F1 is the one the text
        // operators in PdfOperators select.
        page.setBody(StringUtils.concat(new String[]{"<<\n", "  /Contents 4 0 R\n", "  /MediaBox [ 0 0 595 842 ]\n", "  /Parent 2 0 R\n", "  /Resources <<\n", "    /Font << /F1 5 0 R>>\n", "  >>\n", "  /Type /Page\n>>"}));
        objects.add(page);
        PdfStream contents = new PdfStream();
        contents.objectNumber = 4;
        // Stored as given; PdfStream adds the length and the stream markers when rendered.
        contents.content = content;
        objects.add(contents);
        PdfObject font = new PdfObject();
        font.objectNumber = 5;
        font.setBody(StringUtils.concat(new String[]{"<<\n", "  /BaseFont /Helvetica\n", "  /Encoding /WinAnsiEncoding\n", "  /Subtype /Type1\n", "  /Type /Font\n>>"}));
        objects.add(font);
        PdfDocument document = new PdfDocument();
        document.objects = objects;
        return document;
    }
}
