/*
 * Represents a named file as document content on top of SymbolDetector; the file name is not a
 * field of its own but the name parameter of the content type. File-path constructors reduce the
 * path with PathHelper.getFileName before storing it, while stream constructors store any given
 * name unchanged. The factories write text through a ContentWriter into a fresh byte buffer,
 * rewind it and wrap it in a new document, setting the transfer encoding and, in the encoded
 * variant, the charset.
 */
package com.aspose.barcode.internal.documents;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.ContentWriter;
import com.aspose.barcode.internal.filesystem.PathHelper;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.mime.ContentDisposition;
import com.aspose.barcode.internal.mime.ContentType;

public class FileDocument extends SymbolDetector {
    public ContentDisposition disposition = new ContentDisposition();
    /**
     * Held only for getEncoding and setEncoding; the factories take their encoding as a parameter
     * and do not set this field.
     */
    public CharsetCodec encoding;

    public FileDocument(String fileName) {
        super(fileName);
        assignFileName(fileName);
    }

    public FileDocument(String fileName, String mediaType) {
        super(fileName, mediaType);
        assignFileName(fileName);
    }

    public FileDocument(String fileName, ContentType contentType) {
        super(fileName, contentType);
        assignFileName(fileName);
    }

    public FileDocument(StreamBase stream, ContentType contentType) {
        super(stream, contentType);
    }

    /**
     * The name is stored as given, with no null check and no path reduction, unlike the file-name
     * constructors.
     */
    public FileDocument(StreamBase stream, String fileName) {
        super(stream);
        setFileName(fileName);
    }

    public FileDocument(StreamBase stream, String fileName, String mediaType) {
        super(stream, mediaType);
        setFileName(fileName);
    }

    public static FileDocument fromContent(String content, ContentType contentType) {
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        ByteBuffer2 relatedStream = new ByteBuffer2();
        ContentWriter writer = new ContentWriter(relatedStream);
        writer.writeText(content);
        writer.close();
        // rewind so the written content is read from the start
        relatedStream.setPosition(NumberUtil.convert(Integer.valueOf(0), 9));
        FileDocument document = new FileDocument(relatedStream, contentType);
        document.setTransferEncoding(0);
        return document;
    }

    public static FileDocument fromTextWithName(String content, String documentName) {
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        ByteBuffer2 relatedStream = new ByteBuffer2();
        ContentWriter writer = new ContentWriter(relatedStream);
        writer.writeText(content);
        writer.close();
        relatedStream.setPosition(NumberUtil.convert(Integer.valueOf(0), 9));
        // The content type is fixed to text/plain, and the name is set only after construction
        // because it is stored on that content type.
        FileDocument document = new FileDocument(relatedStream, new ContentType("text/plain"));
        document.setTransferEncoding(0);
        document.setFileName(documentName);
        return document;
    }

    public static FileDocument fromTextWithEncoding(String content, String documentName, CharsetCodec encoding, String mediaType) {
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        ByteBuffer2 relatedStream = new ByteBuffer2();
        ContentWriter writer = new ContentWriter(relatedStream, encoding);
        writer.writeText(content);
        writer.close();
        relatedStream.setPosition(NumberUtil.convert(Integer.valueOf(0), 9));
        FileDocument document = new FileDocument(relatedStream, documentName, mediaType);
        // Transfer encoding is classified from the given encoding instead of the fixed 0 the other
        // factories use, and the charset comes from the body name of the writer's own encoding.
        document.setTransferEncoding(ContentType.classifyEncoding(encoding));
        document.getContentType().setCharset(writer.getEncoding().getBodyName());
        return document;
    }

    public ContentDisposition getContentDisposition() {
        return disposition;
    }

    /**
     * Reads the name parameter of the content type, so changing that parameter on the content type
     * changes the file name too.
     */
    public String getFileName() {
        return getContentType().getName();
    }

    public void setFileName(String value) {
        getContentType().setName(value);
    }

    public CharsetCodec getEncoding() {
        return encoding;
    }

    public void setEncoding(CharsetCodec value) {
        encoding = value;
    }

    public final void assignFileName(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }
        // Only the value PathHelper.getFileName derives from the path is stored, never the raw
        // argument.
        setFileName(PathHelper.getFileName(fileName));
    }
}
