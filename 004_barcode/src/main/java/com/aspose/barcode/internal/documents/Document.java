/*
 * Wraps document content, given as a file name or a stream, on top of SymbolDetector, and adds a
 * settings reference and a list of owned items. The static factories encode a string into a byte
 * buffer with a charset codec, build a document over that buffer and call setTransferEncoding(0)
 * on it. Releasing with disposing set to true disposes every item in the list before the base
 * release runs.
 */
package com.aspose.barcode.internal.documents;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.UriReference;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.mime.ContentType;

import java.util.Iterator;

/**
 * A document that owns a list of items; the items are disposed along with it when it is released
 * with disposing set to true.
 */
public class Document extends SymbolDetector {
    /**
     * Settings reference read and written through getSettings and setSettings; no constructor
     * assigns it, so it starts as null.
     */
    public UriReference settings;
    /**
     * Items owned by this document; every element must be a DocumentItem, because releaseAsync
     * casts each element to that type.
     */
    public ObjectList items = new ObjectList();

    public Document(String fileName) {
        super(fileName);
        if (fileName == null) {
            throw new ArgumentNullException();
        }
    }

    public Document(String fileName, ContentType contentType) {
        super(fileName, contentType);
        if (fileName == null) {
            throw new ArgumentNullException();
        }
    }

    public Document(String fileName, String mediaType) {
        super(fileName, mediaType);
        if (fileName == null) {
            throw new ArgumentNullException();
        }
    }

    /**
     * The stream forms do no null check here, unlike the file-name forms.
     */
    public Document(StreamBase stream) {
        super(stream);
    }

    public Document(StreamBase stream, String mediaType) {
        super(stream, mediaType);
    }

    public Document(StreamBase stream, ContentType contentType) {
        super(stream, contentType);
    }

    public static Document fromString(String content) {
        if (content == null) {
            throw new ArgumentNullException();
        }
        Document document = new Document(new ByteBuffer2(CharsetCodec.getDefault().getBytes(content)));
        document.setTransferEncoding(0);
        return document;
    }

    public static Document fromStringWithOptions(String content, ContentType contentType) {
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        // A charset named in the content type picks the codec, and without one the default codec
        // encodes the string, so the bytes follow the declared charset whenever there is one.
        CharsetCodec codec = contentType.getCharset() != null ? CharsetCodec.forName(contentType.getCharset()) : CharsetCodec.getDefault();
        Document document = new Document(new ByteBuffer2(codec.getBytes(content)), contentType);
        document.setTransferEncoding(0);
        return document;
    }

    public static Document fromStringWithEncoding(String content, CharsetCodec codec, String mediaType) {
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        // A null codec falls back to the default, and the charset written into the new content
        // type comes from whichever codec encoded the bytes, so the two always agree.
        if (codec == null) {
            codec = CharsetCodec.getDefault();
        }
        ByteBuffer2 stream = new ByteBuffer2(codec.getBytes(content));
        ContentType contentType = new ContentType();
        contentType.setMediaType(mediaType);
        contentType.setCharset(codec.getCharsetName());
        Document document = new Document(stream, contentType);
        document.setTransferEncoding(0);
        return document;
    }

    public UriReference getSettings() {
        return settings;
    }

    public void setSettings(UriReference value) {
        settings = value;
    }

    public ObjectList getItems() {
        return items;
    }

    @Override
    public void releaseAsync(boolean disposing) {
        // Items are disposed only when disposing is true; with false the call goes straight to the
        // base release.
        if (disposing) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                ((DocumentItem) iterator.next()).dispose();
            }
        }
        super.releaseAsync(disposing);
    }
}
