package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.filesystem.StreamBase;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * .NET's XmlReader as XmlReader.open(stream) gives it: a forward-only reader over the nodes of an
 * XML document, read by the JDK's StAX parser. Node types are .NET's (1 element, 2 attribute,
 * 3 text, 4 CDATA, 7 processing instruction, 8 comment, 10 document type, 13 white space,
 * 15 end element). An element with no content, written either way, is one empty element with no
 * end element node. Namespace declarations are listed among the attributes, as in .NET. DTDs are
 * not processed.
 */
public class XmlReader {
    private final XMLStreamReader parser;
    private final ArrayDeque<Node> pending = new ArrayDeque<Node>();
    private Node node = new Node(0);
    /**
     * -1 while on the element itself, else the index of the attribute the reader is on.
     */
    private int attributeIndex = -1;
    private boolean eof;
    /**
     * Number of elements open at the parser's position.
     */
    private int openDepth;

    /**
     * One node with everything the reader reports about it.
     */
    private static final class Node {
        final int type;
        String prefix = "";
        String localName = "";
        String namespaceUri = "";
        String value = "";
        boolean empty;
        int depth;
        final List<String[]> attributes = new ArrayList<String[]>();

        Node(int type) {
            this.type = type;
        }

        String name() {
            return prefix.length() == 0 ? localName : prefix + ":" + localName;
        }
    }

    protected XmlReader(XMLStreamReader parser) {
        this.parser = parser;
    }

    public static XmlReader open(StreamBase input) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        try {
            return new XmlReader(factory.createXMLStreamReader(StreamBase.toInputStream(input)));
        } catch (XMLStreamException e) {
            throw toXmlException(e);
        }
    }

    // ---- moving

    /**
     * Moves to the next node; false at the end of the document.
     */
    public boolean read() {
        attributeIndex = -1;
        if (eof) {
            return false;
        }
        Node next = pending.isEmpty() ? nextNode() : pending.poll();
        if (next == null) {
            eof = true;
            node = new Node(0);
            return false;
        }
        node = next;
        if (node.type == 1) {
            // A start tag directly followed by its end tag is reported as one empty element.
            Node after = nextNode();
            if (after != null && after.type == 15) {
                node.empty = true;
            } else if (after != null) {
                pending.add(after);
            } else {
                eof = true;
            }
        }
        return true;
    }

    public boolean readNext() {
        return read();
    }

    /**
     * MoveToContent: passes over processing instructions, comments, document types and white
     * space to the next element, text or end element; returns its node type.
     */
    public int moveToContent() {
        if (attributeIndex >= 0) {
            moveToElement();
        }
        do {
            int type = node.type;
            if (type == 1 || type == 3 || type == 4 || type == 15) {
                return type;
            }
        } while (read());
        return node.type;
    }

    public int startDocument() {
        return moveToContent();
    }

    /**
     * Skips the current element with its whole content (or the current node), leaving the reader
     * on the node after it.
     */
    public void skip() {
        if (attributeIndex >= 0) {
            moveToElement();
        }
        if (node.type == 1 && !node.empty) {
            int depth = node.depth;
            while (read()) {
                if (node.type == 15 && node.depth == depth) {
                    break;
                }
            }
        }
        read();
    }

    public void skipElement() {
        skip();
    }

    public void skipNode() {
        skip();
    }

    /**
     * ReadElementContentAsString: the text of the current element, which must hold no child
     * elements; the reader ends on the node after the element.
     */
    public String readElementContentAsString() {
        if (attributeIndex >= 0) {
            moveToElement();
        }
        if (node.type != 1) {
            throw new XmlException("The ReadElementContentAsString method is not supported on node type " + node.type + ".");
        }
        if (node.empty) {
            read();
            return "";
        }
        StringBuilder text = new StringBuilder();
        while (read()) {
            switch (node.type) {
                case 3:
                case 4:
                case 13:
                    text.append(node.value);
                    break;
                case 15:
                    read();
                    return text.toString();
                case 7:
                case 8:
                    break;
                default:
                    throw new XmlException("ReadElementContentAsString method is not supported on node type Element.");
            }
        }
        throw new XmlException("Unexpected end of file has occurred.");
    }

    public String readValue() {
        return readElementContentAsString();
    }

    public String readSimpleContent() {
        return readElementContentAsString();
    }

    public String getElementText() {
        return readElementContentAsString();
    }

    public String readElementString() {
        return readElementContentAsString();
    }

    // ---- attributes

    public boolean moveToNextAttribute() {
        if (node.type != 1 || attributeIndex + 1 >= node.attributes.size()) {
            return false;
        }
        attributeIndex++;
        return true;
    }

    /**
     * Back from an attribute to its element; false when the reader was not on an attribute.
     */
    public boolean moveToElement() {
        if (attributeIndex < 0) {
            return false;
        }
        attributeIndex = -1;
        return true;
    }

    // ---- the current node

    public int getNodeType() {
        return attributeIndex >= 0 ? 2 : node.type;
    }

    public String getName() {
        if (attributeIndex >= 0) {
            String[] attribute = node.attributes.get(attributeIndex);
            return attribute[0].length() == 0 ? attribute[1] : attribute[0] + ":" + attribute[1];
        }
        return node.name();
    }

    public String getElementName() {
        return getName();
    }

    public String getAttributeName() {
        return getName();
    }

    public String getLocalName() {
        return attributeIndex >= 0 ? node.attributes.get(attributeIndex)[1] : node.localName;
    }

    public String getAttributeLocalName() {
        return getLocalName();
    }

    public String getPrefix() {
        return attributeIndex >= 0 ? node.attributes.get(attributeIndex)[0] : node.prefix;
    }

    public String getNamespaceURI() {
        return attributeIndex >= 0 ? node.attributes.get(attributeIndex)[2] : node.namespaceUri;
    }

    public String getValue() {
        return attributeIndex >= 0 ? node.attributes.get(attributeIndex)[3] : node.value;
    }

    public boolean isEmptyElement() {
        return attributeIndex < 0 && node.type == 1 && node.empty;
    }

    public boolean isEof() {
        return eof;
    }

    public boolean isEndOfInput() {
        return isEof();
    }

    public boolean isEnd() {
        return isEof();
    }

    public boolean atEnd() {
        return isEof();
    }

    // ---- parsing

    /**
     * The next node from the parser, or null at the end of the document.
     */
    private Node nextNode() {
        try {
            while (parser.hasNext()) {
                int event = parser.next();
                Node next;
                switch (event) {
                    case XMLStreamConstants.START_ELEMENT:
                        next = element(1);
                        for (int i = 0; i < parser.getNamespaceCount(); i++) {
                            String prefix = parser.getNamespacePrefix(i);
                            next.attributes.add(prefix == null || prefix.length() == 0
                                    ? new String[]{"", "xmlns", "http://www.w3.org/2000/xmlns/", parser.getNamespaceURI(i)}
                                    : new String[]{"xmlns", prefix, "http://www.w3.org/2000/xmlns/", parser.getNamespaceURI(i)});
                        }
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            next.attributes.add(new String[]{text(parser.getAttributePrefix(i)), parser.getAttributeLocalName(i),
                                    text(parser.getAttributeNamespace(i)), parser.getAttributeValue(i)});
                        }
                        return next;
                    case XMLStreamConstants.END_ELEMENT:
                        return element(15);
                    case XMLStreamConstants.CHARACTERS:
                        next = new Node(parser.isWhiteSpace() ? 13 : 3);
                        next.value = parser.getText();
                        next.depth = openDepth;
                        return next;
                    case XMLStreamConstants.SPACE:
                        next = new Node(13);
                        next.value = parser.getText();
                        next.depth = openDepth;
                        return next;
                    case XMLStreamConstants.CDATA:
                        next = new Node(4);
                        next.value = parser.getText();
                        next.depth = openDepth;
                        return next;
                    case XMLStreamConstants.COMMENT:
                        next = new Node(8);
                        next.value = parser.getText();
                        next.depth = openDepth;
                        return next;
                    case XMLStreamConstants.PROCESSING_INSTRUCTION:
                        next = new Node(7);
                        next.localName = parser.getPITarget();
                        next.value = text(parser.getPIData());
                        next.depth = openDepth;
                        return next;
                    case XMLStreamConstants.DTD:
                        next = new Node(10);
                        next.value = parser.getText();
                        return next;
                    case XMLStreamConstants.END_DOCUMENT:
                        return null;
                    default:
                        break;
                }
            }
            return null;
        } catch (XMLStreamException e) {
            throw toXmlException(e);
        }
    }

    private Node element(int type) {
        Node next = new Node(type);
        next.prefix = text(parser.getPrefix());
        next.localName = parser.getLocalName();
        next.namespaceUri = text(parser.getNamespaceURI());
        if (type == 1) {
            next.depth = openDepth++;
        } else {
            next.depth = --openDepth;
        }
        return next;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * The parser's message already names the line and column.
     */
    private static XmlException toXmlException(XMLStreamException e) {
        return new XmlException(e.getMessage(), (Throwable) e);
    }
}
