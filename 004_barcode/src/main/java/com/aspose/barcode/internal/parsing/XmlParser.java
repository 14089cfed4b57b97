package com.aspose.barcode.internal.parsing;

import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.xml.XmlElement;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds an {@link XmlElement} tree from an XML string. The JDK's SAX parser (javax.xml) reads the
 * text; each element becomes an XmlElement under its qualified name, with its attributes in
 * document order. The parser hands back entity-resolved values, and XmlElement unescapes what it
 * is given, so text and attribute values are escaped again before they are handed over. An
 * element's text is its own character data (not its children's) without the surrounding white
 * space; an element with only white space has no text. A malformed document throws
 * SystemException.
 */
public class XmlParser {
    private XmlElement root;

    public XmlParser() {
    }

    /**
     * Gets the document element of the last loaded XML, or null before loadXml.
     */
    public XmlElement getRoot() {
        return this.root;
    }

    public void loadXml(final String xml) {
        final TreeBuilder builder = new TreeBuilder();
        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setValidating(false);
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            final SAXParser parser = factory.newSAXParser();
            // No DTD or entity is fetched from outside the string.
            parser.getXMLReader().setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            parser.parse(new InputSource(new StringReader(xml)), builder);
        } catch (SAXException ex) {
            throw new SystemException(ex.getMessage(), ex);
        } catch (ParserConfigurationException ex) {
            throw new SystemException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new SystemException(ex.getMessage(), ex);
        }
        this.root = builder.root;
    }

    private static final class TreeBuilder extends DefaultHandler {
        private final Deque<XmlElement> elements = new ArrayDeque<XmlElement>();
        private final Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
        private XmlElement root;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            final XmlElement element = new XmlElement(qName);
            for (int i = 0; i < attributes.getLength(); i++) {
                element.addAttribute(attributes.getQName(i), XmlElement.escape(attributes.getValue(i)));
            }
            final XmlElement parent = this.elements.peek();
            if (parent == null) {
                this.root = element;
            } else {
                parent.addChild(element);
            }
            this.elements.push(element);
            this.texts.push(new StringBuilder());
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            final StringBuilder text = this.texts.peek();
            if (text != null) {
                text.append(ch, start, length);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            final XmlElement element = this.elements.pop();
            final String text = this.texts.pop().toString().trim();
            if (text.length() != 0) {
                element.setText(XmlElement.escape(text));
            }
        }
    }
}
