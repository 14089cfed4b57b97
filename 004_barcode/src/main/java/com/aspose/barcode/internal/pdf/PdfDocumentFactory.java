/*
 * Builds a fixed one-page PDF around a given content stream: catalog 1, page tree 2, page 3 with
 * an A4-sized MediaBox, the content as stream 4, and twelve Type1 font dictionaries numbered 5 to
 * 16 and named F1 to F12 on the page. PdfDocument writes cross-references by list position, so
 * each object is added in the order of its number, and any new object must keep that order. The
 * page's resource names are the only link between the content stream and the fonts.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;

public class PdfDocumentFactory
{
    /**
     * content is raw content-stream operator text, such as the buffer PdfGraphics builds, and is
     * stored unchanged in object 4.
     */
    public static PdfDocument create(String content)
    {
        ObjectList<PdfObject> o = new ObjectList<PdfObject>();

        PdfObject object = new PdfObject();
        object.number = 1;
        // The trailer written by PdfDocument names /Root 1 0 R, so the catalog has to stay object
        // 1.
        object.setContent(StringHelper.concat("<<", "\n", "  /Pages 2 0 R", "\n", "  /Type /Catalog", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 2;
        // A single page: Count 1 and one kid, object 3.
        object.setContent(StringHelper.concat("<<", "\n", "  /Count 1", "\n", "  /Kids [", "\n", "    3 0 R", "\n", "  ]", "\n", "  /Type /Pages", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 3;
        // MediaBox is 595 by 842 points; the 842 matches the y flip that PdfGraphics writes at the
        // start of its content. F1 to F12 map to objects 5 to 16, so an operator that selects /F5
        // uses Times-Roman.
        object.setContent(StringHelper.concat("<<", "\n", "  /Contents 4 0 R", "\n", "  /MediaBox [ 0 0 595 842 ]", "\n", "  /Parent 2 0 R", "\n", "  /Resources <<",
                "\n", "    /Font << /F1 5 0 R /F2 6 0 R /F3 7 0 R /F4 8 0 R /F5 9 0 R", "\n",
                " /F6 10 0 R /F7 11 0 R /F8 12 0 R /F9 13 0 R /F10 14 0 R /F11 15 0 R /F12 16 0 R>>", "\n", "  >>",
                "\n", "  /Type /Page", "\n", ">>"));
        o.add(object);

        // The content is the only stream object; all others are plain dictionaries set through
        // setContent.
        PdfStream contents = new PdfStream();
        contents.number = 4;
        contents.content = content;
        o.add(contents);

        object = new PdfObject();
        object.number = 5;
        // F1 to F4 are the Helvetica family. No font file is referenced, so these rely on the PDF
        // standard base fonts, all with WinAnsiEncoding.
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Helvetica", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 6;
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Helvetica-Bold", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 7;
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Helvetica-Oblique", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 8;
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Helvetica-BoldOblique", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 9;
        // F5 to F8 are the Times family.
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Times-Roman", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 10;
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Times-Bold", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 11;
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Times-Italic", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 12;
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Times-BoldItalic", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 13;
        // F9 to F12 are the Courier family.
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Courier", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n",
                "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 14;
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Courier-Bold", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 15;
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Courier-Oblique", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        object = new PdfObject();
        object.number = 16;
        object.setContent(StringHelper.concat("<<", "\n", "  /BaseFont /Courier-BoldOblique", "\n", "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1",
                "\n", "  /Type /Font", "\n", ">>"));
        o.add(object);

        // Nothing is rendered yet; render on the result produces the PDF text.
        PdfDocument result = new PdfDocument();
        result.objects = o;

        return result;
    }
}
