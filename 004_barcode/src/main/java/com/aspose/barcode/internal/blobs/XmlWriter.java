/*
 * Builds the XML text in an in-memory buffer and encodes it to the stream only on close. The byte
 * order mark is the one exception: the constructor writes it to the stream at once. Each
 * start-element call closes the parent's pending start tag, pushes the new name on a stack and
 * leaves the tag open for attributes. Each end-element call pops a name and writes either a
 * self-closing tag or an end tag. The hasChildElements flag is set and reset on every start and
 * end, and it decides whether an end tag goes on its own indented line. Any write after close
 * throws.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * .NET's XmlWriter as XmlWriter.create(stream, settings) gives it: writes elements
 * and text as UTF-8 (with its byte order mark) to a stream. With indenting, each element starts
 * on a new line, indented by its depth; an element holding only text stays on one line.
 */
public class XmlWriter {
    /**
     * The UTF-8 byte order mark.
     */
    private static final byte[] UTF8_PREAMBLE = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

    private final StreamBase stream;
    private final XmlWriterSettings settings;
    /**
     * All document text gathers here; apart from the preamble, nothing reaches the stream before
     * close.
     */
    private final StringBuilder out = new StringBuilder();
    /**
     * Names of unclosed elements, innermost on top; its size is the depth used for indenting.
     */
    private final ArrayDeque<String> openElements = new ArrayDeque<String>();
    /**
     * True while the last start tag is still open for attributes.
     */
    private boolean inStartTag;
    /**
     * True when the open element has child elements, so its end tag goes on its own line.
     */
    private boolean hasChildElements;
    /**
     * Once set, checkOpen rejects every write and a second close returns at once.
     */
    private boolean closed;

    protected XmlWriter(StreamBase stream, XmlWriterSettings settings) {
        this.stream = stream;
        this.settings = settings;
        // A seekable stream that already holds data before its position gets no preamble; a stream
        // that can't seek gets it unconditionally.
        if (!stream.canSeek() || stream.getPosition() == 0) {
            stream.write(UTF8_PREAMBLE, 0, UTF8_PREAMBLE.length);
        }
        // The declaration is the first text in the buffer, so the first element's newLine sees a
        // non-empty buffer and breaks the line after it.
        if (!settings.getOmitXmlDeclaration()) {
            out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        }
    }

    public static XmlWriter create(StreamBase output, XmlWriterSettings settings) {
        if (output == null) {
            throw new ArgumentNullException("output");
        }
        // With null settings the defaults apply: no indenting, two-space indent string, character
        // checks on and the stream left open.
        return new XmlWriter(output, settings != null ? settings : new XmlWriterSettings());
    }

    public void writeStartElement(String localName) {
        checkOpen();
        if (localName == null || localName.length() == 0) {
            throw new ArgumentException("The empty string '' is not a valid local name.");
        }
        closeStartTag();
        // Marks the parent as having a child before the new tag is written, so the parent's end
        // tag will go on its own line.
        hasChildElements = true;
        // The indent uses the depth before the push, so the root sits at depth 0 and its children
        // at 1.
        newLine(openElements.size());
        out.append('<').append(localName);
        openElements.push(localName);
        inStartTag = true;
        // The new element starts with no children of its own.
        hasChildElements = false;
    }

    public void writeEndElement() {
        checkOpen();
        if (openElements.isEmpty()) {
            throw new InvalidStateException("There was no XML start tag open.");
        }
        String name = openElements.pop();
        // Nothing followed the start tag, so the element collapses to "<name />".
        if (inStartTag) {
            out.append(" />");
            inStartTag = false;
        } else {
            // An element with only text ends on the same line, as in "<a>text</a>".
            if (hasChildElements) {
                newLine(openElements.size());
            }
            out.append("</").append(name).append('>');
        }
        // The element just ended counts as a child of its parent, so the parent's end tag is
        // indented on a new line.
        hasChildElements = true;
    }

    /**
     * WriteAttributeString: an attribute of the start tag that is still open.
     */
    public void writeAttributeString(String localName, String value) {
        checkOpen();
        if (!inStartTag) {
            throw new InvalidStateException("Token StartAttribute in state Content would result in an invalid XML document.");
        }
        out.append(' ').append(localName).append("=\"");
        if (value != null) {
            int start = out.length();
            escape(value);
            // escape leaves double quotes alone, so the value's escaped part is cut back out of
            // the buffer, quotes become &quot;, and the result is put back.
            String escaped = out.substring(start).replace("\"", "&quot;");
            out.setLength(start);
            out.append(escaped);
        }
        out.append('"');
    }

    /**
     * WriteElementString: an element holding only the text value.
     */
    public void writeElementString(String localName, String value) {
        writeStartElement(localName);
        // A null value leaves the start tag open, giving "<name />"; an empty string closes it,
        // giving "<name></name>".
        if (value != null) {
            closeStartTag();
            escape(value);
        }
        writeEndElement();
    }

    public void writeElement(String localName, String value) {
        writeElementString(localName, value);
    }

    /**
     * Ends any open elements and writes everything to the stream, which is closed when the
     * settings say so.
     */
    public void close() {
        if (closed) {
            return;
        }
        // Unclosed elements are ended innermost first, so the output is well-formed before it is
        // encoded.
        while (!openElements.isEmpty()) {
            writeEndElement();
        }
        // The whole buffer is encoded in one go; line breaks are the platform separator.
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        stream.write(bytes, 0, bytes.length);
        stream.flush();
        closed = true;
        if (settings.getCloseOutput()) {
            stream.close();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new InvalidStateException("The Writer is closed or in error state.");
        }
    }

    private void closeStartTag() {
        if (inStartTag) {
            out.append('>');
            inStartTag = false;
        }
    }

    private void newLine(int depth) {
        // The empty-buffer check keeps a line break from starting the document when no declaration
        // precedes the first tag.
        if (settings.getIndent() && out.length() > 0) {
            out.append(System.lineSeparator());
            for (int i = 0; i < depth; i++) {
                out.append(settings.getIndentChars());
            }
        }
    }

    private void escape(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Runs only when character checking is on; the message gives the character's code as
            // four hex digits and as a hex value.
            if (settings.getCheckCharacters() && !isXmlChar(c)) {
                throw new ArgumentException("'" + String.format("\\u%04X", (int) c) + "', hexadecimal value 0x" + Integer.toHexString(c).toUpperCase() + ", is an invalid character.");
            }
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '\r':
                    // Only NewLineHandling 1 turns a carriage return into a character reference;
                    // other values keep it, and '\n' is never changed.
                    if (settings.getNewLineHandling() == 1) {
                        out.append("&#xD;");
                    } else {
                        out.append(c);
                    }
                    break;
                default:
                    out.append(c);
                    break;
            }
        }
    }

    private static boolean isXmlChar(char c) {
        // Accepts tab, LF, CR and every char from 0x20 upward except 0xFFFE and 0xFFFF, so other
        // control characters below 0x20 are rejected.
        return c == '\t' || c == '\n' || c == '\r' || (c >= 0x20 && c != 0xFFFE && c != 0xFFFF);
    }
}
