/*
 * Writes HTML markup into the inherited byte buffer, choosing per-element and per-attribute
 * behavior from two lookup tables built once into static fields. writeStartElement saves the
 * current element flags and loads new ones, and writeAttribute combines them with the attribute's
 * own flags into currentFlags. Text goes through writeText or writeChars to the raw or escaping
 * routines, and endAttributeValue closes the value. Elements with a namespace skip the tables and
 * defer to the base writer. The escaping loops write straight into buffer, flush at bufferLimit,
 * and carry a trailing '&' across calls.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * HTML output writer. outputFlags holds the flags of the open element, and flagStack holds the
 * flags of the enclosing elements, so every start must be paired with an end.
 */
public class HtmlWriter extends HtmlWriterBase {

    public static EntityTable elementFlags;
    public static EntityTable attributeFlags;

    public static final int BUFFER_SIZE = 10;

    public ByteStack flagStack;
    public long outputFlags;
    /**
     * The attribute table entry ANDed with the element's flags, or 0 when the element has none of
     * bits 0x7 or the attribute has a namespace.
     */
    public long currentFlags;
    /**
     * Set when a text chunk ended in '&', which was written raw; the next chunk or
     * endAttributeValue decides whether "amp;" follows it.
     */
    public boolean pendingAmpersand;

    /**
     * Scratch space that receives the encoded bytes of one char in writeEscapedTextNonAscii,
     * before each byte is written out as %XX.
     */
    public byte[] tmpBuffer;
    public String mediaType;
    public boolean utf8Charset;

    public HtmlWriter(StreamBase baseStream, WriterOptions options) {
        super(baseStream, options);
        initialize(options);
    }

    private void initialize(WriterOptions options) {
        // elementFlags is assigned second, so a non-null elementFlags means attributeFlags has
        // already been built.
        if (elementFlags == null) {
            attributeFlags = new EntityTable(BlobTables.secondaryData);
            elementFlags = new EntityTable(BlobTables.primaryData);
        }
        flagStack = new ByteStack(BUFFER_SIZE);
        tmpBuffer = new byte[5];
        outputFlags = 0L;
        mediaType = options.getMediaType();
        utf8Charset = options.isUtf8();
    }

    // completes "&amp;" after a '&' that has already been written
    private void writeAmpEntity() {
        buffer[position++] = 'a';
        buffer[position++] = 'm';
        buffer[position++] = 'p';
        buffer[position++] = ';';
    }

    @Override
    public void writeIndent(int indent) {
    }

    @Override
    public void writeEntityReference(String name) {
    }

    @Override
    public void writeDoctype(String name, String publicId, String systemId, String subset) {
        // The doctype name is written as "HTML" only when it is exactly that; any other name
        // becomes lowercase "html".
        writeString("<!DOCTYPE ");
        if ("HTML".equals(name))
            writeString("HTML");
        else
            writeString("html");
        // For example, name "HTML" with publicId "p" and no systemId gives <!DOCTYPE HTML PUBLIC
        // "p">; with neither identifier, a single space comes before the subset or the '>'.
        if (publicId != null) {
            writeString(" PUBLIC \"");
            writeString(publicId);
            if (systemId != null) {
                writeString("\" \"");
                writeString(systemId);
            }
            buffer[position++] = '"';
        } else if (systemId != null) {
            writeString(" SYSTEM \"");
            writeString(systemId);
            buffer[position++] = '"';
        } else
            buffer[position++] = ' ';
        if (subset != null) {
            buffer[position++] = '[';
            writeString(subset);
            buffer[position++] = ']';
        }
        buffer[position++] = '>';
    }

    @Override
    public void writeStartElement(String prefix, String localName, String namespaceUri) {
        // The enclosing element's flags are pushed before being replaced, and the end-element
        // methods pop them back. Only the low byte is kept, which matches the & 0xff masks used
        // when the flags are loaded.
        flagStack.push((byte) outputFlags);
        if (namespaceUri.length() == 0) {
            outputFlags = elementFlags.getFlags(localName) & 0xff;
            buffer[position++] = '<';
            super.writeString(localName);
            // Marks the position right after the tag name, so writeAttribute writes a separating
            // space when nothing has followed it yet.
            attributeStart = position;
        } else {
            // Namespaced elements get only flag 0x80, which makes their un-namespaced attribute
            // text go out through writeRawChars.
            outputFlags = 128L;
            super.writeStartElement(prefix, localName, namespaceUri);
        }
    }

    @Override
    public void writeStartTagEnd() {
        buffer[position++] = '>';
        contentStart = position;
        // With flag 0x20, a META content-type tag is written as the element's first content.
        if ((outputFlags & 0x20L) != 0)
            writeMetaCharset();
    }

    @Override
    public void writeEndElement(String prefix, String localName, String namespaceUri) {
        if (namespaceUri.length() == 0) {
            // Flag 8 suppresses the closing tag entirely, but the flags are still popped so that
            // flagStack stays paired with the starts.
            if ((outputFlags & 8L) == 0) {
                buffer[position++] = '<';
                buffer[position++] = '/';
                super.writeString(localName);
                buffer[position++] = '>';
            }
        } else
            super.writeEndElement(prefix, localName, namespaceUri);
        outputFlags = flagStack.pop() & 0xff;
    }

    @Override
    public void writeFullEndElement(String prefix, String localName, String namespaceUri) {
        if (namespaceUri.length() == 0) {
            if ((outputFlags & 8L) == 0) {
                buffer[position++] = '<';
                buffer[position++] = '/';
                super.writeString(localName);
                buffer[position++] = '>';
            }
        } else
            super.writeFullEndElement(prefix, localName, namespaceUri);
        outputFlags = flagStack.pop() & 0xff;
    }

    @Override
    public void writeAttribute(String prefix, String localName, String namespaceUri) {
        long flags;
        if (namespaceUri.length() == 0) {
            if (attributeStart == position)
                buffer[position++] = ' ';
            super.writeString(localName);
            // The attribute is looked up only when the element has one of bits 0x7. Flag 2 in the
            // result writes just the name, without '="'; endAttributeValue then writes no closing
            // quote, and writeAttributeText drops all of its text.
            if ((outputFlags & 7L) != 0) {
                flags = attributeFlags.getFlags(localName) & 0xff & (outputFlags);
                currentFlags = flags;
                if ((flags & 2L) != 0) {
                    inAttribute = true;
                    return;
                }
            } else
                currentFlags = 0L;
            buffer[position++] = '=';
            buffer[position++] = '"';
        } else {
            super.writeAttribute(prefix, localName, namespaceUri);
            currentFlags = 0L;
        }
        inAttribute = true;
    }

    @Override
    public void endAttributeValue() {
        if ((currentFlags & 2L) != 0)
            attributeStart = position;
        else {
            // A '&' that ended the last text chunk is completed before the closing quote, so a
            // value ending in '&' becomes "&amp;".
            if (pendingAmpersand) {
                writeAmpEntity();
                pendingAmpersand = false;
            }
            buffer[position++] = '"';
        }
        inAttribute = false;
        attributeStart = position;
    }

    @Override
    public void writeProcessingInstruction(String name, String text) {
        buffer[position++] = '<';
        buffer[position++] = '?';
        super.writeString(name);
        buffer[position++] = ' ';
        // Only '>' is appended after the text, and the buffer is flushed here once position has
        // passed bufferLimit.
        super.writeUntil(text, '?');
        buffer[position++] = '>';
        if (position > bufferLimit)
            flushBuffer();
    }

    @Override
    public void writeText(String text) {
        char[] chars = StringHelper.toCharArray(text);
        int length = chars.length;
        if (inAttribute)
            writeAttributeText(chars, 0, length);
        else
            writeRawText(chars, 0, length);
    }

    @Override
    public void writeComment(String text) {
        throw new InvalidStateException(IsmnDecoder.localize("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeChar(char ch) {
        throw new InvalidStateException(IsmnDecoder.localize("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeSurrogatePair(char lowChar, char highChar) {
        throw new InvalidStateException(IsmnDecoder.localize("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeChars(char[] chars, int index, int count) {
        // Both paths take an end index, so count becomes index + count. Unlike writeText, content
        // chars go straight to writeEscapedChars without consulting flag 0x10.
        if (inAttribute)
            writeAttributeText(chars, index, index + count);
        else
            writeEscapedChars(chars, index, index + count);
    }

    public final void writeMetaCharset() {
        super.writeString("<META http-equiv=\"Content-Type\"");
        // A null media type defaults to "text/html", giving for example <META
        // http-equiv="Content-Type" content="text/html; charset=NAME">, where NAME is the
        // encoding's web name.
        if (mediaType == null)
            mediaType = "text/html";
        super.writeString(" content=\"");
        super.writeString(mediaType);
        super.writeString("; charset=");
        super.writeString(encoding.getWebName());
        super.writeString("\">");
    }

    public final void writeRawText(char[] chars, int index, int endIndex) {
        if ((outputFlags & 0x10L) != 0)
            super.writeUnescapedChars(chars, index, endIndex);
        else
            super.writeEscapedChars(chars, index, endIndex);
    }

    public final void writeAttributeText(char[] chars, int index, int endIndex) {
        long flags;
        // Bit 2 drops the text. Values 1 or 4 without a UTF-8 charset percent-encode non-ASCII
        // chars, and other table-flagged attributes are escaped normally. Unflagged attributes are
        // written raw only inside namespaced elements (0x80).
        if (((flags = currentFlags) & 7L) != 0) {
            if ((flags & 2L) != 0)
                return;
            if ((flags & 5L) != 0 && !utf8Charset)
                writeEscapedTextNonAscii(chars, index, endIndex);
            else
                writeEscapedText(chars, index, endIndex);
        } else if ((outputFlags & 0x80L) != 0)
            super.writeRawChars(chars, index, endIndex);
        else
            writeEscapedText(chars, index, endIndex);
    }

    public final void writeEscapedText(char[] chars, int index, int endIndex) {
        int dst;
        int localIndex = index;
        int dstEnd;
        char ch = 0;
        // A '&' written at the end of the previous chunk becomes "&amp;" unless this chunk starts
        // with '{', since "&{" is kept raw. For example, "a&" then "b" gives "a&amp;b", while "a&"
        // then "{x}" gives "a&{x}".
        if (pendingAmpersand) {
            // This runs before the loop, so the pending '&' is judged against the first char of
            // this chunk; an empty chunk only clears the flag and leaves the '&' raw.
            if (endIndex - localIndex > 0 && chars[localIndex] != '{')
                writeAmpEntity();
            pendingAmpersand = false;
        }
        byte[] bytes = buffer;
        dst = position;
        while (true) {
            // dstEnd caps the fast copy at both the remaining input and bufferLimit, so the
            // plain-ASCII run never writes past the limit.
            dstEnd = dst + (endIndex - localIndex);
            int limit = bufferLimit;
            if (dstEnd > limit)
                dstEnd = limit;
            // Chars with table bit 0x80 that are also ASCII are copied byte for byte; the run
            // stops at the first char needing handling or at dstEnd.
            while ((dst < dstEnd) && (CharTable.flags[ch = chars[localIndex]] & 0x80) != 0 && ch <= 0x7f) {
                bytes[dst++] = (byte) ch;
                localIndex++;
            }
            if (localIndex >= endIndex)
                break;
            // The buffer has filled during the plain run: after flushBuffer, writing resumes at
            // index 1 and the same char is examined again.
            if (dst >= dstEnd) {
                position = dst;
                flushBuffer();
                dst = 1;
                continue;
            }
            switch (ch) {
                case '\t':
                    bytes[dst++] = (byte) ch;
                    break;
                case '\n':
                    dst = writeLineFeed(bytes, dst);
                    break;
                case '\r':
                    dst = writeCarriageReturn(bytes, dst);
                    break;
                case '"':
                    dst = writeQuote(bytes, dst);
                    break;
                case '<':
                case '>':
                    bytes[dst++] = (byte) ch;
                    break;
                case '&':
                    // A '&' becomes "&amp;" unless the next char is '{'. When it is the last char
                    // of the chunk, it is written raw, and pendingAmpersand leaves the choice to
                    // the next chunk or to endAttributeValue.
                    if ((localIndex + 1) == endIndex) {
                        pendingAmpersand = true;
                        bytes[dst++] = (byte) ch;
                    } else if (chars[localIndex + 1] != '{')
                        dst = writeAmpersand(bytes, dst);
                    else
                        bytes[dst++] = (byte) ch;
                    break;
                case '\'':
                    bytes[dst++] = (byte) ch;
                    break;
                default:
                    // Other chars go through writeEncodedChar with one-element arrays for the
                    // input and output positions, since it can consume more than one char; the
                    // continue skips the localIndex++ below.
                    int[] indexRef = {localIndex};
                    int[] dstRef = {dst};
                    writeEncodedChar(chars, indexRef, endIndex, bytes, dstRef);
                    localIndex = indexRef[0];
                    dst = dstRef[0];
                    continue;
            }
            localIndex++;
        }
        position = dst;
    }

    public final void writeEscapedTextNonAscii(char[] chars, int index, int endIndex) {
        int dst;
        int localIndex = index;
        int dstEnd;
        char ch = 0;

        byte[] bytes;

        if (pendingAmpersand) {
            if (endIndex - localIndex > 0 && chars[localIndex] != '{')
                writeAmpEntity();
            pendingAmpersand = false;
        }
        bytes = buffer;
        dst = this.position;
        while (true) {
            dstEnd = dst + (endIndex - localIndex);
            int limit = this.bufferLimit;
            if (dstEnd > limit)
                dstEnd = limit;
            while ((dst < dstEnd)
                   && (CharTable.flags[ch = chars[localIndex]] & 0x80) != 0 && ch < 0x80) {
                bytes[dst++] = (byte) ch;
                localIndex++;
            }
            if (localIndex >= endIndex)
                break;
            if (dst >= dstEnd) {
                this.position = dst;
                flushBuffer();
                dst = 1;
                continue;
            }
            switch (ch) {
                case '\t':
                    bytes[dst++] = (byte) ch;
                    break;
                case '\n':
                    dst = writeLineFeed(bytes, dst);
                    break;
                case '\r':
                    dst = writeCarriageReturn(bytes, dst);
                    break;
                case '"':
                    dst = writeQuote(bytes, dst);
                    break;
                case '<':
                case '>':
                    bytes[dst++] = (byte) ch;
                    break;
                case '&':
                    if ((localIndex + 1) == endIndex) {
                        pendingAmpersand = true;
                        bytes[dst++] = (byte) ch;
                    } else if (chars[localIndex + 1] != '{')
                        dst = writeAmpersand(bytes, dst);
                    else
                        bytes[dst++] = (byte) ch;
                    break;
                case '\'':
                    bytes[dst++] = (byte) ch;
                    break;
                default:
                    int[] indexRef = new int[1];
                    indexRef[0] = localIndex;
                    int[] dstRef = new int[1];
                    // dstRef starts at 0 because it counts bytes placed in tmpBuffer, not a
                    // position in buffer.
                    dstRef[0] = 0;
                    // Each encoded byte is written as %XX in uppercase hex, so a char whose
                    // encoded bytes are 0xC3 0xA9 comes out as %C3%A9; the nibble masks keep
                    // signed bytes correct.
                    writeEncodedCharInto(chars, indexRef, endIndex, tmpBuffer, dstRef);
                    for (int i = 0; i < dstRef[0]; i++) {
                        bytes[dst++] = (byte) '%';
                        bytes[dst++] = (byte) "0123456789ABCDEF".charAt((tmpBuffer[i] >> 4) & 0xf);
                        bytes[dst++] = (byte) "0123456789ABCDEF".charAt(tmpBuffer[i] & 0xf);
                    }
                    localIndex = indexRef[0];
                    continue;
            }
            localIndex++;
        }
        this.position = dst;
    }

}
