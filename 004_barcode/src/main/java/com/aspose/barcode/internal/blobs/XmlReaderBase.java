package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.filesystem.StringBuilderWriter;
import com.aspose.barcode.internal.filesystem.TextReader;
import com.aspose.barcode.internal.schema.SchemaConverters;
import com.aspose.barcode.internal.schema.SchemaNode;
import com.aspose.barcode.internal.schema.ValueConverter;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.DateTimeOffset;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.InvalidFormatException;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.core.NullReferenceException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * The base class implementation of XmlReader.
 */
public abstract class XmlReaderBase
    implements Disposable {
    // <summary>
    // The flags corresponding to nodes with text content: Text, CDATA, Whitespace, SignificantWhitespace.
    // Bit n is set for node type n.
    // </summary>

    public static long textNodeTypes = 24600L;
    // <summary>
    // The flags of the node types whose content can be read by the ReadContentAs methods.
    // </summary>

    public static long contentNodeTypes = 123324L;
    // <summary>
    // The flags of the node types that have a value.
    // </summary>

    public static long valueNodeTypes = 157084L;

    // <summary>
    // Buffer sizes used to choose a reader buffer for a stream.
    // </summary>
    public static final int DEFAULT_BUFFER_SIZE = 4096;
    public static final int LARGE_BUFFER_SIZE = 8192;

    /**
     * 16 * 4096 = 65536. A stream length past this gets the 8192 buffer.
     */
    public static final int THRESHOLD_BUFFER_SIZE = 16 * DEFAULT_BUFFER_SIZE;
    public static final int MAX_SMALL_BUFFER_SIZE = THRESHOLD_BUFFER_SIZE;

    // <summary>
    // Gets the current settings for the XmlReader instance.
    // </summary>
    public XmlReaderSettings getSettings() {
        // The base reader has no settings and returns null.
        return null;
    }

    // <summary>
    // Gets the type of the current node.
    // </summary>
    public abstract int getNodeType();

    // <summary>
    // Gets the qualified name of the current node.
    // </summary>
    public String getName() {
        // Without a prefix, the local name is returned as it is. With a prefix, "prefix:local" is
        // added to the name table, so the combined name is atomized like other names.
        if (getPrefix().length() == 0) {
            return getLocalName();
        }
        return getNameTable().add(StringHelper.concat(new String[] {getPrefix(), ":", getLocalName()}));
    }

    // <summary>
    // Gets the name of the current node without the namespace prefix.
    // </summary>
    public abstract String getLocalName();

    // <summary>
    // Gets the namespace URI of the current node.
    // </summary>
    public abstract String getNamespaceURI();

    // <summary>
    // Gets the namespace prefix associated with the current
    // node.
    // </summary>
    public abstract String getPrefix();

    // <summary>
    // Gets whether the current node has an associated value.
    // </summary>
    public boolean hasValue() {
        // Whether a node has a value depends only on its node type, through valueNodeTypes.
        return isValueNodeType(getNodeType());
    }

    // <summary>
    // Gets the text value of the current node.
    // </summary>
    public abstract String getValue();

    // <summary>
    // Gets the depth of the current node in the XML document.
    // </summary>
    public abstract int getDepth();

    // <summary>
    // Gets the base URI of the current node.
    // </summary>
    public abstract String getBaseURI();

    // <summary>
    // Gets a value indicating whether the current node is an empty element.
    // </summary>
    public abstract boolean isEmptyElement();

    // <summary>
    // Gets a value indicating whether the current node is
    // an attribute that was generated from the default value
    // defined in the document type definition (DTD) or
    // schema.
    // </summary>
    public boolean isDefaultAttribute() {
        return false;
    }

    // <summary>
    // Gets the quotation mark character used to enclose the value of an attribute node.
    // </summary>
    public char getQuoteChar() {
        return '"';
    }

    // <summary>
    //   Gets the current xml:space scope.
    // </summary>
    public int getXmlSpace() {
        return 0;
    }

    // <summary>
    //   Gets the current xml:lang scope.
    // </summary>
    public String getXmlLang() {
        return StringHelper.empty;
    }

    // <summary>
    // Gets the schema information of the current node.
    // </summary>
    public SchemaNode getSchemaInfo() {
        // This is null unless the reader itself is a SchemaNode.
        return NumberUtil.safeCast(this, SchemaNode.class);
    }

    // <summary>
    // Gets the type of the current node value.
    // </summary>
    public RuntimeType getValueType() {
        return NumberUtil.typeOf(String.class);
    }

    // <summary>
    // Gets the current node value as an object.
    // </summary>
    public Object readContentAsObject() {
        if (canReadContentAs()) {
            return internalReadContentAsString();
        }
        // On a node type that content reads do not accept, this throws before any read.
        throw readElementNotSupported("ReadContentAsObject");
    }

    // <summary>
    // Gets the current node value as a boolean.
    // </summary>
    public boolean readContentAsBoolean() {
        if (canReadContentAs()) {
            try {
                // A conversion failure becomes an XmlException that carries this reader's line
                // information when it implements LineInfo.
                return XmlConvert.toBoolean(internalReadContentAsString());
            } catch (InvalidFormatException ex) {
                throw new XmlException("Content cannot be converted to the type {0}.", "Boolean", ex, NumberUtil.safeCast(this, LineInfo.class));
            }
        }
        throw readElementNotSupported("ReadContentAsBoolean");
    }

    // <summary>
    // Gets the current node value as a DateTime.
    // </summary>
    public DateTime readContentAsDateTime() {
        if (canReadContentAs()) {
            try {
                return XmlConvert.toDateTime(internalReadContentAsString(), 3);
            } catch (InvalidFormatException ex) {
                throw new XmlException("Content cannot be converted to the type {0}.", "DateTime", ex, NumberUtil.safeCast(this, LineInfo.class));
            }
        }
        throw readElementNotSupported("ReadContentAsDateTime");
    }

    // <summary>
    // Gets the current node value as a DateTimeOffset.
    // </summary>
    public DateTimeOffset readContentAsDateTimeOffset() {
        if (canReadContentAs()) {
            try {
                return XmlConvert.toDateTimeOffset(internalReadContentAsString());
            } catch (InvalidFormatException ex) {
                throw new XmlException("Content cannot be converted to the type {0}.", "DateTimeOffset", ex, NumberUtil.safeCast(this, LineInfo.class));
            }
        }
        throw readElementNotSupported("ReadContentAsDateTimeOffset");
    }

    // <summary>
    // Gets the current node value as a double-point precision number.
    // </summary>
    public double readContentAsDouble() {
        if (canReadContentAs()) {
            try {
                return XmlConvert.toDouble(internalReadContentAsString());
            } catch (InvalidFormatException ex) {
                throw new XmlException("Content cannot be converted to the type {0}.", "Double", ex, NumberUtil.safeCast(this, LineInfo.class));
            }
        }
        throw readElementNotSupported("ReadContentAsDouble");
    }

    // <summary>
    // Gets the current node value as a single-point precision number.
    // </summary>
    public float readContentAsFloat() {
        if (canReadContentAs()) {
            try {
                return XmlConvert.toSingle(internalReadContentAsString());
            } catch (InvalidFormatException ex) {
                throw new XmlException("Content cannot be converted to the type {0}.", "Float", ex, NumberUtil.safeCast(this, LineInfo.class));
            }
        }
        throw readElementNotSupported("ReadContentAsFloat");
    }

    // <summary>
    // Gets the current node value as a decimal.
    // </summary>
    public Decimal readContentAsDecimal() {
        if (canReadContentAs()) {
            try {
                return XmlConvert.toDecimal(internalReadContentAsString());
            } catch (InvalidFormatException ex) {
                throw new XmlException("Content cannot be converted to the type {0}.", "Decimal", ex, NumberUtil.safeCast(this, LineInfo.class));
            }
        }
        throw readElementNotSupported("ReadContentAsDecimal");
    }

    // <summary>
    // Gets the current node value as a 32-bit signed integer.
    // </summary>
    public int readContentAsInt() {
        if (canReadContentAs()) {
            try {
                return XmlConvert.toInt32(internalReadContentAsString());
            } catch (InvalidFormatException ex) {
                throw new XmlException("Content cannot be converted to the type {0}.", "Int", ex, NumberUtil.safeCast(this, LineInfo.class));
            }
        }
        throw readElementNotSupported("ReadContentAsInt");
    }

    // <summary>
    // Gets the current node value as a 64-bit signed integer.
    // </summary>
    public long readContentAsLong() {
        if (canReadContentAs()) {
            try {
                return XmlConvert.toInt64(internalReadContentAsString());
            } catch (InvalidFormatException ex) {
                throw new XmlException("Content cannot be converted to the type {0}.", "Long", ex, NumberUtil.safeCast(this, LineInfo.class));
            }
        }
        throw readElementNotSupported("ReadContentAsLong");
    }

    // <summary>
    // Gets the current node value as a String object.
    // </summary>
    public String readContentAsString() {
        if (canReadContentAs()) {
            return internalReadContentAsString();
        }
        throw readElementNotSupported("ReadContentAsString");
    }

    // <summary>
    // Gets the current node value as the specified type.
    // </summary>
    public Object readContentAs(RuntimeType returnType, NamespaceResolver nsResolver) {
        if (canReadContentAs()) {
            String strValue = internalReadContentAsString();
            // A String target is returned directly and skips the converter.
            if (returnType == NumberUtil.typeOf(String.class)) {
                return strValue;
            }
            try {
                ValueConverter schemaType = SchemaConverters.UNTYPED;
                // Without a resolver, this reader is used if it implements NamespaceResolver.
                // Otherwise the converter gets null.
                if (nsResolver == null) {
                    nsResolver = NumberUtil.safeCast(this, NamespaceResolver.class);
                }
                return schemaType.changeType(strValue, returnType, nsResolver);
            } catch (InvalidFormatException ex) {
                throw new XmlException("Content cannot be converted to the type {0}.", returnType.toString(), ex, NumberUtil.safeCast(this, LineInfo.class));
            } catch (ClassCastException ex2) {
                throw new XmlException("Content cannot be converted to the type {0}.", returnType.toString(), ex2, NumberUtil.safeCast(this, LineInfo.class));
            }
        }
        throw readElementNotSupported("ReadContentAs");
    }

    // <summary>
    // Reads the element content as an object.
    // </summary>
    public Object readElementContentAsObject() {
        if (checkReadElementContentStart("ReadElementContentAsObject")) {
            Object retVal = readContentAsObject();
            readEndOfElement();
            return retVal;
        }
        // An empty element gives an empty string, not null.
        return StringHelper.empty;
    }

    // <summary>
    // Checks the element name and reads the element content as an object.
    // </summary>
    public Object readElementContentAsObject(String localName, String namespaceURI) {
        // The name is checked before anything is read. A mismatch throws with the reader unmoved.
        checkElementName(localName, namespaceURI);
        return readElementContentAsObject();
    }

    // <summary>
    // Reads the element content as a boolean.
    // </summary>
    public boolean readElementContentAsBoolean() {
        if (checkReadElementContentStart("ReadElementContentAsBoolean")) {
            boolean retVal = readContentAsBoolean();
            readEndOfElement();
            return retVal;
        }
        // An empty element is converted from the empty string, so it gets the same result or error
        // as empty text content.
        return XmlConvert.toBoolean(StringHelper.empty);
    }

    // <summary>
    // Checks the element name and reads the element content as a boolean.
    // </summary>
    public boolean readElementContentAsBoolean(String localName, String namespaceURI) {
        checkElementName(localName, namespaceURI);
        return readElementContentAsBoolean();
    }

    // <summary>
    // Reads the element content as a DateTime.
    // </summary>
    public DateTime readElementContentAsDateTime() {
        if (checkReadElementContentStart("ReadElementContentAsDateTime")) {
            DateTime retVal = readContentAsDateTime().Clone();
            readEndOfElement();

            return retVal;
        }
        return XmlConvert.toDateTime(StringHelper.empty, 3);
    }

    // <summary>
    // Checks the element name and reads the element content as a DateTime.
    // </summary>
    public DateTime readElementContentAsDateTime(String localName, String namespaceURI) {
        checkElementName(localName, namespaceURI);
        return readElementContentAsDateTime();
    }

    // <summary>
    // Reads the element content as a double.
    // </summary>
    public double readElementContentAsDouble() {
        if (checkReadElementContentStart("ReadElementContentAsDouble")) {
            double retVal = readContentAsDouble();
            readEndOfElement();
            return retVal;
        }
        return XmlConvert.toDouble(StringHelper.empty);
    }

    // <summary>
    // Checks the element name and reads the element content as a double.
    // </summary>
    public double readElementContentAsDouble(String localName, String namespaceURI) {
        checkElementName(localName, namespaceURI);
        return readElementContentAsDouble();
    }

    // <summary>
    // Reads the element content as a float.
    // </summary>
    public float readElementContentAsFloat() {
        if (checkReadElementContentStart("ReadElementContentAsFloat")) {
            float retVal = readContentAsFloat();
            readEndOfElement();
            return retVal;
        }
        return XmlConvert.toSingle(StringHelper.empty);
    }

    // <summary>
    // Checks the element name and reads the element content as a float.
    // </summary>
    public float readElementContentAsFloat(String localName, String namespaceURI) {
        checkElementName(localName, namespaceURI);
        return readElementContentAsFloat();
    }

    // <summary>
    // Reads the element content as a decimal.
    // </summary>
    public Decimal readElementContentAsDecimal() {
        if (checkReadElementContentStart("ReadElementContentAsDecimal")) {
            Decimal retVal = readContentAsDecimal().Clone();
            readEndOfElement();
            return retVal;
        }
        return XmlConvert.toDecimal(StringHelper.empty);
    }

    // <summary>
    // Checks the element name and reads the element content as a decimal.
    // </summary>
    public Decimal readElementContentAsDecimal(String localName, String namespaceURI) {
        checkElementName(localName, namespaceURI);
        return readElementContentAsDecimal();
    }

    // <summary>
    // Reads the element content as a 32-bit signed integer.
    // </summary>
    public int readElementContentAsInt() {
        if (checkReadElementContentStart("ReadElementContentAsInt")) {
            int retVal = readContentAsInt();
            readEndOfElement();
            return retVal;
        }
        return XmlConvert.toInt32(StringHelper.empty);
    }

    // <summary>
    // Checks the element name and reads the element content as a 32-bit signed integer.
    // </summary>
    public int readElementContentAsInt(String localName, String namespaceURI) {
        checkElementName(localName, namespaceURI);
        return readElementContentAsInt();
    }

    // <summary>
    // Reads the element content as a 64-bit signed integer.
    // </summary>
    public long readElementContentAsLong() {
        if (checkReadElementContentStart("ReadElementContentAsLong")) {
            long retVal = readContentAsLong();
            readEndOfElement();
            return retVal;
        }
        return XmlConvert.toInt64(StringHelper.empty);
    }

    // <summary>
    // Checks the element name and reads the element content as a 64-bit signed integer.
    // </summary>
    public long readElementContentAsLong(String localName, String namespaceURI) {
        checkElementName(localName, namespaceURI);
        return readElementContentAsLong();
    }

    // <summary>
    // Reads the element content as a String.
    // </summary>
    public String readElementContentAsString() {
        if (checkReadElementContentStart("ReadElementContentAsString")) {
            String retVal = readContentAsString();
            readEndOfElement();
            return retVal;
        }
        return StringHelper.empty;
    }

    // <summary>
    // Checks the element name and reads the element content as a String.
    // </summary>
    public String readElementContentAsString(String localName, String namespaceURI) {
        checkElementName(localName, namespaceURI);
        return readElementContentAsString();
    }

    // <summary>
    // Reads the element content as the specified type.
    // </summary>
    public Object readElementContentAs(RuntimeType returnType, NamespaceResolver nsResolver) {
        if (checkReadElementContentStart("ReadElementContentAs")) {
            Object retVal = readContentAs(returnType, nsResolver);
            readEndOfElement();
            return retVal;
        }
        // For an empty element a String type returns an empty string, and any other type is
        // converted from the empty string. The resolver is passed as given, with no fallback to
        // this reader.
        return (returnType == NumberUtil.typeOf(String.class)) ? StringHelper.empty : SchemaConverters.UNTYPED.changeType(StringHelper.empty, returnType, nsResolver);
    }

    // <summary>
    // Checks the element name and reads the element content as the specified type.
    // </summary>
    public Object readElementContentAs(RuntimeType returnType, NamespaceResolver nsResolver, String localName, String namespaceURI) {
        checkElementName(localName, namespaceURI);
        return readElementContentAs(returnType, nsResolver);
    }

    // <summary>
    // Gets the number of attributes on the current node.
    // </summary>
    public abstract int getAttributeCount();

    // <summary>
    // Gets the value of the attribute with the specified name.
    // </summary>
    public abstract String getAttribute(String name);

    public abstract String getAttribute(String localName, String namespaceURI);

    public abstract String getAttributeByIndex(int i);

    public String getAttributeValue(int index) {
        return getAttributeByIndex(index);
    }

    public String getAttributeValue(String name) {
        return getAttribute(name);
    }

    public String getAttributeValue(String localName, String namespaceURI) {
        return getAttribute(localName, namespaceURI);
    }

    // <summary>
    // Moves to the attribute with the specified name.
    // </summary>
    public abstract boolean moveToAttribute(String name);

    public abstract boolean moveToAttributeNs(String localName, String namespaceURI);

    public void moveToAttribute(int i) {
        // Valid indexes are 0 to getAttributeCount() - 1.
        if (i < 0 || i >= getAttributeCount()) {
            throw new ArgumentOutOfRangeException("i");
        }
        // Going back to the element first makes the walk start at the first attribute even when
        // the reader is already on one.
        moveToElement();
        moveToFirstAttribute();
        // Reaches index i by stepping i times, so the cost grows with the index.
        for (int tempIndex = 0; tempIndex < i; tempIndex++) {
            moveToNextAttribute();
        }
    }

    // <summary>
    // Moves to the first attribute.
    // </summary>
    public abstract boolean moveToFirstAttribute();

    // <summary>
    // Moves to the next attribute.
    // </summary>
    public abstract boolean moveToNextAttribute();

    // <summary>
    // Moves to the element that contains the current attribute node.
    // </summary>
    public abstract boolean moveToElement();

    // <summary>
    // Moves to the next part of the current attribute value.
    // </summary>
    public abstract boolean moveToNextContent();

    // <summary>
    // Reads the next node from the stream.
    // </summary>
    public abstract boolean readNext();

    // <summary>
    // Gets a value indicating whether the reader is positioned at the end of the stream.
    // </summary>
    public abstract boolean isEOF();

    public void close() {
    }

    // <summary>
    // Gets the state of the reader.
    // </summary>
    public abstract int getReadState();

    // <summary>
    // Skips the children of the current node.
    // </summary>
    public void skip() {
        // Only read state 1 does anything. The boolean from skipSubtree is dropped.
        if (getReadState() != 1) {
            return;
        }
        skipSubtree();
    }

    // <summary>
    // Manages atomized names of elements and attributes, namespace names and prefixes.
    // </summary>
    public abstract NameTable getNameTable();

    // <summary>
    // Gets the namespace URI (as defined in the W3C Namespace Recommendation) for the specified prefix.
    // </summary>
    public abstract String lookupNamespace(String prefix);

    public abstract String lookupPrefix(String namespaceUri);

    // <summary>
    // Gets a value indicating whether this reader can resolve entity references.
    // </summary>
    public boolean canResolveEntity() {
        return false;
    }

    public abstract void resolveEntity();

    // <summary>
    // Gets a value indicating whether this reader implements the binary content read methods.
    // </summary>
    public boolean canReadBinaryContent() {
        return false;
    }

    /**
     * Always throws in the base class. Readers that return true from canReadBinaryContent are
     * expected to override these methods.
     */
    public int readContentAsBase64(byte[] buffer, int index, int count) {
        throw new NotSupportedException(StringExtensions.format(
            "{0} method is not supported on this XmlReader. Use CanReadBinaryContent property to find out if a reader implements it.", 
            new Object[] {"ReadContentAsBase64"}));
    }

    public int readElementContentAsBase64(byte[] buffer, int index, int count) {
        throw new NotSupportedException(StringExtensions.format(
            "{0} method is not supported on this XmlReader. Use CanReadBinaryContent property to find out if a reader implements it.", 
            new Object[] {"ReadElementContentAsBase64"}));
    }

    public int readContentAsBinHex(byte[] buffer, int index, int count) {
        throw new NotSupportedException(StringExtensions.format(
            "{0} method is not supported on this XmlReader. Use CanReadBinaryContent property to find out if a reader implements it.", 
            new Object[] {"ReadContentAsBinHex"}));
    }

    public int readElementContentAsBinHex(byte[] buffer, int index, int count) {
        throw new NotSupportedException(StringExtensions.format(
            "{0} method is not supported on this XmlReader. Use CanReadBinaryContent property to find out if a reader implements it.", 
            new Object[] {"ReadElementContentAsBinHex"}));
    }

    // <summary>
    // Gets a value indicating whether the current XmlReader implements ReadValueChunk method
    // </summary>
    public boolean canReadValueChunk() {
        return false;
    }

    public int readValueChunk(char[] buffer, int index, int count) {
        throw new NotSupportedException(StringExtensions.format(
            "ReadValueChunk method is not supported on this XmlReader. Use CanReadValueChunk property to find out if an XmlReader implements it."));
    }

    // <summary>
    // Returns textual content of a simple element.
    // Concatenates the following text nodes until a non-text node is reached.
    // </summary>
    public String readString() {
        // In any read state other than 1 this returns an empty string without moving.
        if (getReadState() != 1) {
            return StringHelper.empty;
        }
        // On an attribute, the text read is that of its element.
        moveToElement();
        if (getNodeType() == 1) {
            if (isEmptyElement()) {
                return StringHelper.empty;
            }
            // Steps into the element. If it has no content, the reader stays on the end element,
            // which is not consumed.
            if (!readNext()) {
                throw new InvalidStateException(StringExtensions.format("Operation is not valid due to the current state of the object."));
            }
            if (getNodeType() == 15) {
                // XmlNodeType.EndElement
                return StringHelper.empty;
            }
        }
        String concatenatedText = StringHelper.empty;
        // Joins consecutive text-type nodes and stops on the first node of another type. The
        // reader is left on that node.
        while (isTextNodeType(getNodeType())) {
            concatenatedText = StringHelper.concat(concatenatedText, getValue());
            if (!readNext()) {
                break;
            }
        }
        return concatenatedText;
    }

    // <summary>
    // Skips non-content nodes and returns the type of the current content node.
    // On an attribute, moves to its element.
    // </summary>
    public int getContentNodeType() {
        int nodeType;
        // Stops on node type 15 or 16 without moving. An element and node types 3, 4 and 5 are
        // returned where they stand. Any other node is read past.
        while ((nodeType = getNodeType()) != 15 && nodeType != 16) {
            switch (nodeType) {
                case 1:
                case 3:
                case 4:
                case 5:
                    return getNodeType();
                case 2:
                    // An attribute counts as its element, so the reader moves back to the element.
                    moveToElement();
                    return getNodeType();
                default:
                    // When the stream ends, the type of the last node is returned as it is.
                    if (!readNext()) {
                        return getNodeType();
                    }
                    break;
            }
        }
        return getNodeType();
    }

    // <summary>
    // Checks that the current content node is an element and advances the reader to the next node.
    // </summary>
    public void readStartElement() {
        // getContentNodeType may already have skipped other nodes, so on failure the reader is not
        // where the call started.
        if (getContentNodeType() == 1) {
            // XmlNodeType.Element
            readNext();
            return;
        }
        throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
    }

    // <summary>
    // Checks that the current content node is an element with the given Name and advances the reader to the next node.
    // </summary>
    public void readStartElementByName(String name) {
        if (getContentNodeType() == 1) {
            // XmlNodeType.Element
            if (StringHelper.isEqual(getName(), name)) {
                readNext();
                return;
            } 
            throw new XmlException("Element '{0}' was not found.", name, NumberUtil.safeCast(this, LineInfo.class));
        } 
        throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
    }

    // <summary>
    // Checks that the current content node is an element with the given LocalName and NamespaceURI and advances the reader to the next node.
    // </summary>
    public void readStartElementByNs(String localName, String namespaceURI) {
        if (getContentNodeType() == 1) {
            // XmlNodeType.Element
            if (StringHelper.isEqual(getLocalName(), localName) && StringHelper.isEqual(getNamespaceURI(), namespaceURI)) {
                readNext();
                return;
            } 
            throw new XmlException("Element '{0}' with namespace name '{1}' was not found.", new String[]{localName, namespaceURI}, NumberUtil.safeCast(this, LineInfo.class));
        } 
        throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
    }

    // <summary>
    // Reads the full text content of a simple element, such as "<a>content</a>". The current reader must be on the opening tag of the element.
    // </summary>
    public String readElementString() {
        String str = StringHelper.empty;
        if (getContentNodeType() == 1) {
            // XmlNodeType.Element
            if (!isEmptyElement()) {
                // Steps inside before readString, which then reads text from the first child. If
                // there is no child, the reader is on the end element and the result is empty.
                readNext();
                str = readString();
                // Only text-type children are allowed. Any other node left by readString throws
                // here.
                if (getNodeType() != 15) {
                    throw new XmlException("Unexpected node type {0}. {1} method can only be called on elements with simple or empty content.", new String[] {EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), "ReadElementString"}, NumberUtil.safeCast(this, LineInfo.class));
                }
            }
            readNext();
            return str;
        } 
        throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
    }

    // <summary>
    // Checks that the current content node is an element with the given Name and returns the element content as a String.
    // </summary>
    public String readElementStringByName(String name) {
        String str = StringHelper.empty;
        if (getContentNodeType() == 1) {
            // XmlNodeType.Element
            if (StringHelper.isEqual(getName(), name)) {
                // readString moves into the element by itself, so no readNext is needed before it
                // here.
                if (!isEmptyElement()) {
                    str = readString();
                    if (getNodeType() != 15) {
                        throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
                    }
                }
                // Consumes the end element, or, for an empty element, the element itself.
                readNext();
                return str;
            } 
            throw new XmlException("Element '{0}' was not found.", name, NumberUtil.safeCast(this, LineInfo.class));
        } 
        throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
    }

    // <summary>
    // Checks that the current content node is an element with the given LocalName and NamespaceURI, reads the content of the element and returns its value
    // as a String.
    // </summary>
    public String readElementStringByNs(String localName, String namespaceURI) {
        String str = StringHelper.empty;
        if (getContentNodeType() == 1) {
            // XmlNodeType.Element
            if (StringHelper.isEqual(getLocalName(), localName) && StringHelper.isEqual(getNamespaceURI(), namespaceURI)) {
                // As in readElementStringByName, readString steps into the element itself.
                if (!isEmptyElement()) {
                    str = readString();
                    if (getNodeType() != 15) {
                        throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
                    }
                }
                readNext();
                return str;
            } 
            throw new XmlException("Element '{0}' with namespace name '{1}' was not found.", new String[]{localName, namespaceURI}, NumberUtil.safeCast(this, LineInfo.class));
        } 
        throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
    }

    // <summary>
    // Checks that the reader is positioned on an end element and advances the reader to the next node.
    // </summary>
    public void readEndElement() {
        if (getContentNodeType() == 15) {
            // XmlNodeType.EndElement
            readNext();
            return;
        }
        throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
    }

    // <summary>
    // Calls MoveToContent and tests if the current content node is a start tag.
    // </summary>
    public boolean isStartElement() {
        return getContentNodeType() == 1;
    }

    // <summary>
    // Calls MoveToContent and tests if the current content node is a start tag or empty element tag with the given Name.
    // </summary>
    public boolean isStartElementByName(String name) {
        return getContentNodeType() == 1 && StringHelper.isEqual(getName(), name);
    }

    // <summary>
    // Calls MoveToContent and tests if the current content node is a start tag or empty element tag with the given LocalName and NamespaceURI.
    // </summary>
    public boolean isStartElementByNs(String localName, String namespaceURI) {
        return getContentNodeType() == 1 && StringHelper.isEqual(getLocalName(), localName) && StringHelper.isEqual(getNamespaceURI(), namespaceURI);
    }

    // <summary>
    // Reads until an element with the given Name is found.
    // </summary>
    public boolean readToFollowing(String name) {
        if (name != null && name.length() != 0) {
            // The name is atomized once through the name table, and each candidate is compared
            // with that atom.
            String atomizedName = getNameTable().add(name);
            // Unlike readToDescendant, this is not bounded by depth and may run to the end of the
            // document.
            while (readNext()) {
                if (getNodeType() == 1 && NameComparer.areSame(atomizedName, getName())) {
                    return true;
                }
            }
            return false;
        }
        throw XmlConvert.createInvalidNameArgumentException(name, "name");
    }

    // <summary>
    // Reads until an element with the given LocalName and NamespaceURI is found.
    // </summary>
    public boolean readToFollowing(String localName, String namespaceURI) {
        if (localName != null && localName.length() != 0) {
            if (namespaceURI != null) {
                String atomizedLocalName = getNameTable().add(localName);
                String atomizedNamespaceURI = getNameTable().add(namespaceURI);
                // Scans the rest of the document with no depth bound. Both names are atomized once
                // before the loop.
                while (readNext()) {
                    if (getNodeType() == 1 && NameComparer.areSame(atomizedLocalName, getLocalName()) && NameComparer.areSame(atomizedNamespaceURI, getNamespaceURI())) {
                        return true;
                    }
                }
                return false;
            }
            throw new ArgumentNullException("namespaceURI");
        }
        throw XmlConvert.createInvalidNameArgumentException(localName, "localName");
    }

    // <summary>
    // Advances to the next descendant element with the given Name.
    // </summary>
    public boolean readToDescendant(String name) {
        // A null or empty name throws before the reader moves.
        if (name != null && name.length() != 0) {
            int parentDepth = getDepth();
            // Off an element, a search is only allowed in read state 0. There parentDepth drops by
            // one so that top-level nodes count as descendants. Example: at depth 0, parentDepth
            // becomes -1 and every node at depth 0 or deeper qualifies.
            if (getNodeType() != 1) {
                if (getReadState() != 0) {
                    return false;
                }
                parentDepth--;
            } else if (isEmptyElement()) {
                return false;
            }
            String atomizedName = getNameTable().add(name);
            // The search ends at the first node whose depth is at or above the start. On a miss
            // the reader is left on that node, normally the parent's end element.
            while (readNext() && getDepth() > parentDepth) {
                if (getNodeType() == 1 && NameComparer.areSame(atomizedName, getName())) {
                    return true;
                }
            }
            return false;
        }
        throw XmlConvert.createInvalidNameArgumentException(name, "name");
    }

    // <summary>
    // Advances to the next descendant element with the given LocalName and NamespaceURI.
    // </summary>
    public boolean readToDescendant(String localName, String namespaceURI) {
        if (localName != null && localName.length() != 0) {
            if (namespaceURI != null) {
                // Same depth rule as readToDescendant(String): in read state 0 the bound drops by
                // one, and an empty element has no descendants.
                int parentDepth = getDepth();
                if (getNodeType() != 1) {
                    if (getReadState() != 0) {
                        return false;
                    }
                    parentDepth--;
                } else if (isEmptyElement()) {
                    return false;
                }
                String atomizedLocalName = getNameTable().add(localName);
                String atomizedNamespaceURI = getNameTable().add(namespaceURI);
                while (readNext() && getDepth() > parentDepth) {
                    if (getNodeType() == 1 && NameComparer.areSame(atomizedLocalName, getLocalName()) && NameComparer.areSame(atomizedNamespaceURI, getNamespaceURI())) {
                        return true;
                    }
                }
                return false;
            }
            throw new ArgumentNullException("namespaceURI");
        }
        throw XmlConvert.createInvalidNameArgumentException(localName, "localName");
    }

    // <summary>
    // Advances to the next sibling element with the given Name.
    // </summary>
    public boolean readToNextSibling(String name) {
        if (name != null && name.length() != 0) {
            String atomizedName = getNameTable().add(name);
            // Each step skips the subtree of the current node, so only siblings are compared.
            while (skipSubtree()) {
                int nodeType;
                if ((nodeType = getNodeType()) == 1 && NameComparer.areSame(atomizedName, getName())) {
                    return true;
                }
                // Stops at the parent's end element or at end of stream. A failed search leaves
                // the reader there, not where it started.
                if (nodeType == 15 || isEOF()) {
                    break;
                }
            }
            return false;
        }
        throw XmlConvert.createInvalidNameArgumentException(name, "name");
    }

    // <summary>
    // Advances to the next sibling element with the given LocalName and NamespaceURI.
    // </summary>
    public boolean readToNextSibling(String localName, String namespaceURI) {
        if (localName != null && localName.length() != 0) {
            if (namespaceURI != null) {
                String atomizedLocalName = getNameTable().add(localName);
                String atomizedNamespaceURI = getNameTable().add(namespaceURI);
                // Same rules as readToNextSibling(String): whole subtrees are skipped, and the
                // search stops at the parent's end element or end of stream.
                while (skipSubtree()) {
                    int nodeType;
                    if ((nodeType = getNodeType()) == 1 && NameComparer.areSame(atomizedLocalName, getLocalName()) && NameComparer.areSame(atomizedNamespaceURI, getNamespaceURI())) {
                        return true;
                    }
                    if (nodeType == 15 || isEOF()) {
                        break;
                    }
                }
                return false;
            }
            throw new ArgumentNullException("namespaceURI");
        }
        throw XmlConvert.createInvalidNameArgumentException(localName, "localName");
    }

    // <summary>
    // Reads all the content of the current node, including markup, as a String.
    // </summary>
    public String readInnerXml() {
        if (getReadState() != 1) {
            return StringHelper.empty;
        }
        // Any node other than an element or an attribute gives an empty string, but the reader
        // still advances one node.
        if (getNodeType() != 2 && getNodeType() != 1) {
            readNext();
            return StringHelper.empty;
        }
        StringBuilderWriter sw = new StringBuilderWriter(CultureInfo.getInvariantCulture());
        XmlWriterBase writer = createWriter(sw);
        try {
            // An attribute's inner XML is its value, written with the reader's quote character.
            // writeContentTo returns the reader to the attribute, so the element branch below does
            // not also run.
            if (getNodeType() == 2) {
                ((XmlTextWriter) writer).setQuoteChar(getQuoteChar());
                writeContentTo(writer);
            }
            if (getNodeType() == 1) {
                // currentNodeAsRoot is false. writeTo writes only the children and consumes the
                // end element.
                writeTo(writer, false);
            }
        } finally {
            // The writer is closed in finally before the buffer is read, so all output is flushed
            // even if serialization throws.
            writer.close();
        }
        return sw.toString();
    }

    // <summary>
    // Reads the current node and its content, including markup, as a String.
    // </summary>
    public String readOuterXml() {
        if (getReadState() != 1) {
            return StringHelper.empty;
        }
        // As in readInnerXml, a node that is neither an element nor an attribute yields an empty
        // string and one step forward.
        if (getNodeType() != 2 && getNodeType() != 1) {
            readNext();
            return StringHelper.empty;
        }
        StringBuilderWriter sw = new StringBuilderWriter(CultureInfo.getInvariantCulture());
        XmlWriterBase writer = createWriter(sw);
        try {
            // An attribute's outer XML is the attribute with its name and namespace, wrapped
            // around its value parts.
            if (getNodeType() == 2) {
                writer.writeStartAttribute(getPrefix(), getLocalName(), getNamespaceURI());
                writeContentTo(writer);
                writer.writeEndAttribute();
            } else {
                writer.writeNode(this, false);
            }
        } finally {
            writer.close();
        }
        return sw.toString();
    }

    // <summary>
    // Returns a reader over the current element and its descendants.
    // </summary>
    public XmlReaderBase readSubtree() {
        // Valid only on an element. On any other node this throws and no reader is created.
        if (getNodeType() == 1) {
            return new XmlSubtreeReader(this);
        }
        throw new InvalidStateException(StringExtensions.format("ReadSubtree() can be called only if the reader is on an element node."));
    }

    // <summary>
    // Gets a value indicating whether the current node has any attributes.
    // </summary>
    public boolean hasAttributes() {
        // True only when the attribute count is above zero.
        return getAttributeCount() > 0;
    }

    @Override
    public final void dispose() {
        dispose(true);
    }

    public void dispose(boolean disposing) {
        // close is not called when the read state is already 4, and dispose(false) never closes.
        if (disposing && getReadState() != 4) {
            close();
        }
    }

    public DtdInfo getDtdInfo() {
        return null;
    }

    // <summary>
    // Serializes the current node.
    // </summary>
    public final void writeTo(XmlWriterBase w, boolean currentNodeAsRoot) {
        // A reader that has not yet read any node (type 0) starts at depth -1, so every top-level
        // node counts as inside.
        int initialDepth = getNodeType() == 0 ? -1 : getDepth();
        // The loop reads before it writes, so the current node itself is never written, only what
        // follows it at a greater depth. On an empty element the first read already leaves the
        // depth, so nothing is written.
        while (readNext() && initialDepth < getDepth()) {
            switch (getNodeType()) {
                case 1: {
                    w.writeStartElement(getPrefix(), getLocalName(), getNamespaceURI());
                    ((XmlTextWriter)w).setQuoteChar(getQuoteChar());
                    w.writeAttributes(this, currentNodeAsRoot);
                    // An empty element is closed at once, because no end element node will follow
                    // it.
                    if (isEmptyElement()) {
                        w.writeEndElement();
                    }
                    break;

                }
                case 3: {
                    w.writeString(getValue());
                    break;
                }
                case 7:
                case 17: {
                    w.writeProcessingInstruction(getName(), getValue());
                    break;
                }
                case 4: {
                    w.writeCData(getValue());
                    break;
                }
                case 8: {
                    w.writeComment(getValue());
                    break;
                }
                case 10: {
                    w.writeDocType(getName(), getAttribute("PUBLIC"), getAttribute("SYSTEM"), getValue());
                    break;
                }
                case 5: {
                    w.writeEntityRef(getName());
                    break;
                }
                case 13:
                case 14: {
                    w.writeWhitespace(getValue());
                    break;
                }
                // A non-empty element is closed when its end element is read, and
                // writeFullEndElement always writes the long form.
                case 15: {
                    w.writeFullEndElement();
                    break;
                }            
            }
        }
        // If the loop stopped on the starting element's own end element, that node is consumed.
        // The reader then ends up past the subtree.
        if ((initialDepth == getDepth()) && (getNodeType() == 15)) {
            readNext();
        }
    }

    // <summary>
    // Serializes the value of the current attribute.
    // </summary>
    public final void writeContentTo(XmlWriterBase w) {
        // The attribute's name is saved, so the reader can go back to the attribute after walking
        // its value parts.
        String originalAttributeName = getName();
        while (moveToNextContent()) {
            // Entity references inside the value are written as references and are not expanded.
            if (getNodeType() == 5) {
                w.writeEntityRef(getName());
            } else {
                w.writeString(getValue());
            }
        }
        // Returns to the attribute the caller started on.
        moveToAttribute(originalAttributeName);
    }

    // <summary>
    // Creates a serializing XmlWriter instance to serialize the current node and connects it to the given TextWriter instance.
    // </summary>
    public final XmlWriterBase createWriter(StringBuilderWriter tw) {
        XmlTextWriter tw2 = new XmlTextWriter(tw);
        // The writer gets the reader's in-scope namespaces, so prefixes in the output resolve
        // without extra declarations.
        copyNamespaces(tw2);
        return tw2;
    }

    // <summary>
    // Copies the namespace scope of the current reader into the given writer.
    // </summary>
    public final void copyNamespaces(XmlTextWriter tw) {
        // CoreXmlReader is checked before ValidatingXmlReader. Any other reader copies no
        // namespaces.
        CoreXmlReader coreReader = NumberUtil.safeCast(this, CoreXmlReader.class);
        if (coreReader != null) {
            tw.addNamespaces(coreReader.getNamespaceManager());
        } else {
            ValidatingXmlReader vReader = NumberUtil.safeCast(this, ValidatingXmlReader.class);
            if (vReader != null) {
                tw.addNamespaces(vReader.getNamespaceManager());
            }
        }
    }

    // <summary>
    // Checks that the given string is a valid XML name.
    // </summary>
    public static boolean isName(String str) {
        // A null string throws NullReferenceException instead of returning false.
        if (str != null) {
            return NameValidator.isName(str);
        }
        throw new NullReferenceException();
    }

    // <summary>
    // Checks that the given string is a valid NCName.
    // </summary>
    public static boolean isNCName(String str) {
        if (str != null) {
            return NameValidator.isNCName(str);
        }
        throw new NullReferenceException();
    }

    // <summary>
    // Checks whether the given node is a text node.
    // </summary>
    public static boolean isTextNodeType(int nodeType) {
        // The shift is done on an int, so Java takes the shift count modulo 32. The 0xffffffffL
        // masks stop 1 << 31 from sign-extending into the upper half of the long. Example:
        // textNodeTypes is 24600 = 8 + 16 + 8192 + 16384, so node types 3, 4, 13 and 14 test true.
        // These are the same text-like cases that internalReadContentAsString concatenates.
        return (textNodeTypes & 0xffffffffL & (1 << nodeType) & 0xffffffffL) != 0L;
    }

    // <summary>
    // Checks whether the given node contains content (see contentNodeTypes)
    // </summary>
    public static boolean isContentNodeType(int nodeType) {
        // contentNodeTypes is 123324 = 65536 + 32768 + 16384 + 8192 + 256 + 128 + 32 + 16 + 8 + 4.
        // That sets bits 2, 3, 4, 5, 7, 8, 13, 14, 15 and 16. A node of type 15 passes this check,
        // and the content read then returns an empty string without moving.
        return (contentNodeTypes & 0xffffffffL & (1 << nodeType) & 0xffffffffL) != 0L;
    }

    // <summary>
    // Checks whether the given node contains text value (see valueNodeTypes)
    // </summary>
    public static boolean isValueNodeType(int nodeType) {
        // valueNodeTypes is 157084 = 131072 + 16384 + 8192 + 1024 + 256 + 128 + 16 + 8 + 4. That
        // sets bits 2, 3, 4, 7, 8, 10, 13, 14 and 17.
        return (valueNodeTypes & 0xffffffffL & (1 << nodeType) & 0xffffffffL) != 0L;
    }

    // <summary>
    // Skips the current element together with its subtree and reads the following node.
    // </summary>
    public final boolean skipSubtree() {
        // The first step leaves an attribute, so the skip starts from the owning element.
        moveToElement();
        if ((getNodeType() == 1) && !isEmptyElement()) {
            int depth = getDepth();
            // Reads until the depth falls back to the element's own depth, which is where its end
            // element should be.
            do {
            } while (readNext() && depth < getDepth());
            // Steps past the element's own end element, so the caller lands on the following node.
            // False means the stream ended, or the loop stopped somewhere other than an end
            // element.
            if (getNodeType() == 15) {
                return readNext();
            }
            return false;
        }
        // An empty element or a non-element node has no subtree, so one read is enough.
        return readNext();
    }

    // <summary>
    // Creates exception indicating that method calls for current node type is not supported
    // </summary>
    public static SystemException createReadElementNotSupported(String method, int nt, LineInfo lineInfo) {
        return new InvalidStateException(appendPositionInfo(StringExtensions.format("The {0} method is not supported on node type {1}. If you want to read typed content of an element, use the ReadElementContentAs method.", new String[] {method, EnumHelper.toEnumName(XmlNodeType.class, nt)}), lineInfo));
    }

    // <summary>
    // Creates exception indicating that method calls for current node type is not supported
    // </summary>
    public static SystemException createNodeTypeNotSupported(String method, int nt, LineInfo lineInfo) {
        return new InvalidStateException(appendPositionInfo(StringExtensions.format("The {0} method is not supported on node type {1}.", new String[] {method, EnumHelper.toEnumName(XmlNodeType.class, nt)}), lineInfo));
    }

    // <summary>
    // Adds line number and line position to the exception message string.
    // </summary>
    public static String appendPositionInfo(String message, LineInfo lineInfo) {
        // A null lineInfo leaves the message unchanged. Numbers are formatted with the invariant
        // culture. Example: "msg" with line 3, position 7 becomes "msg Line 3, position 7."
        if (lineInfo != null) {
            message = StringHelper.concat(message, StringHelper.concat(new String[] {" ", StringExtensions.format("Line {0}, position {1}.", new String[] {Int32Helper.formatStyled(lineInfo.getLineNumber(), CultureInfo.getInvariantCulture()), Int32Helper.formatStyled(lineInfo.getLinePosition(), CultureInfo.getInvariantCulture())})}));
        }
        return message;
    }

    // <summary>
    // Check that the current node is Element and moves to the next node.
    // </summary>
    public final boolean checkReadElementContentStart(String methodName) {
        // Precondition: the reader must be on an element. Otherwise it throws before anything
        // moves.
        if (getNodeType() != 1) {
            throw nodeTypeNotSupported(methodName);
        }
        boolean isEmptyElement = isEmptyElement();
        // The empty flag is captured before reading. After readNext the reader is no longer on the
        // element.
        readNext();
        // For <a/>, the reader is now past the element and the caller converts an empty string
        // instead.
        if (isEmptyElement) {
            return false;
        }
        int nodeType = getNodeType();
        // For <a></a>, the end element is consumed here. The caller does not call readEndOfElement
        // on this path.
        if (nodeType == 15) {
            readNext();
            // XmlNodeType.EndElement:
            return false;
            
        } else if (nodeType == 1) {
            // XmlNodeType.Element:
            throw new XmlException("ReadElementContentAs() methods cannot be called on an element that has child elements.", StringHelper.empty, NumberUtil.safeCast(this, LineInfo.class));
            
        }

        // True means the reader is on the element's content. The caller reads it and must then
        // meet the matching end element in readEndOfElement.
        return true;
    }

    // <summary>
    // Checks that current node is EndElement and moves to the next node.
    // </summary>
    public void readEndOfElement() {
        // This does not skip to content: any node other than an end element throws.
        if (getNodeType() != 15) {
            throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, (long) getNodeType()));
        }
        readNext();
    }

    // <summary>
    // Returns the schema type of the current node of the reader.
    // </summary>
    public static CharsetCodec getSchemaType(XmlReaderBase reader) {
        CharsetCodec schemaType = null;
        XmlSchemaInfo iXmlSchemaInfo = findSchemaInfo(reader);
        if (iXmlSchemaInfo != null) {
            schemaType = iXmlSchemaInfo.getSchemaType();
        }
        return schemaType;
    }

    // <summary>
    // Returns the validity of the current node, or 2 when no schema information is found.
    // </summary>
    public static int getSchemaTypeKind(XmlReaderBase reader) {
        // Without schema information the result is 2.
        int val = 2;
        XmlSchemaInfo iXmlSchemaInfo = findSchemaInfo(reader);
        if (iXmlSchemaInfo != null) {
            val = iXmlSchemaInfo.getValidity();
        }
        return val;
    }

    // <summary>
    // Find an Xsd schema informaction at current position.
    // </summary>
    public static XmlSchemaInfo findSchemaInfo(XmlReaderBase reader) {
        // Query schemaInfo from well known interfaces
        XmlSchemaInfo iXmlSchemaInfo = NumberUtil.safeCast(reader, XmlSchemaInfo.class);
        // The first match wins: the reader itself, then CoreXmlReader, then SchemaInfoReader, then
        // ValidatingXmlReader.
        if (iXmlSchemaInfo != null) {
            return iXmlSchemaInfo;
        }
        CoreXmlReader xmlParser = NumberUtil.safeCast(reader, CoreXmlReader.class);
        if (xmlParser != null) {
            return xmlParser.getSchemaInfo();
        }
        SchemaInfoReader xmlReader = NumberUtil.safeCast(reader, SchemaInfoReader.class);
        if (xmlReader != null) {
            return xmlReader.getSchemaInfo();
        }
        ValidatingXmlReader vReader = NumberUtil.safeCast(reader, ValidatingXmlReader.class);
        if (vReader != null) {
            return vReader.getValidationReader().getSchemaInfo();
        }

        return null;
    }

    // <summary>
    // Creates a new XmlReader instance with specified URI.
    // </summary>
    public static XmlReaderBase create(String inputUri) {
        return create(inputUri, null, null);
    }

    // <summary>
    // Creates a new XmlReader instance with specified URI and settings.
    // </summary>
    public static XmlReaderBase create(String inputUri, XmlReaderSettings settings) {
        return create(inputUri, settings, null);
    }

    // <summary>
    // Creates a new XmlReader instance with specified URI, XmlReaderSettings and XmlParserContext used to parse fragment.
    // </summary>
    public static XmlReaderBase create(String inputUri, XmlReaderSettings settings, NodeNameInfo inputContext) {
        // Null settings means a default XmlReaderSettings.
        if (settings == null) {
            settings = new XmlReaderSettings();
        }
        return settings.createReader(inputUri, inputContext);
    }

    // <summary>
    // Creates a new XmlReader instance using the specified stream.
    // </summary>
    public static XmlReaderBase create(StreamBase input) {
        return create(input, null, StringHelper.empty);
    }

    // <summary>
    // Creates a new XmlReader instance using the stream and XmlReaderSettings.
    // </summary>
    public static XmlReaderBase create(StreamBase input, XmlReaderSettings settings) {
        return create(input, settings, StringHelper.empty);
    }

    // <summary>
    // Creates a new XmlReader instance using the specified stream.
    // The baseUri specifies the base URI used for resolving relative URIs.
    // </summary>
    public static XmlReaderBase create(StreamBase input, XmlReaderSettings settings, String baseUri) {
        if (settings == null) {
            settings = new XmlReaderSettings();
        }
        // This overload passes a base URI and no parser context. The context overload below passes
        // an empty base URI.
        return settings.createReader(input, null, baseUri, null);
    }

    // <summary>
    // Creates a new XmlReader instance using the specified stream, XmlReaderSettings and XmlParserContext.
    // </summary>
    public static XmlReaderBase create(StreamBase input, XmlReaderSettings settings, NodeNameInfo inputContext) {
        if (settings == null) {
            settings = new XmlReaderSettings();
        }
        return settings.createReader(input, null, StringHelper.empty, inputContext);
    }

    // <summary>
    // Creates a new XmlReader instance using the specified TextReader.
    // </summary>
    public static XmlReaderBase create(TextReader input) {
        return create(input, null, StringHelper.empty);
    }

    // <summary>
    // Creates a new XmlReader instance using the TextReader and XmlReaderSettings.
    // </summary>
    public static XmlReaderBase create(TextReader input, XmlReaderSettings settings) {
        return create(input, settings, StringHelper.empty);
    }

    // <summary>
    // Creates a new XmlReader instance using the specified TextReader.
    // The baseUri specifies the base URI used for resolving relative URIs.
    // </summary>
    public static XmlReaderBase create(TextReader input, XmlReaderSettings settings, String baseUri) {
        if (settings == null) {
            settings = new XmlReaderSettings();
        }
        return settings.createReader(input, baseUri, null);
    }

    // <summary>
    // Creates a new XmlReader instance using the specified TextReader, XmlReaderSettings and XmlParserContext.
    // </summary>
    public static XmlReaderBase create(TextReader input, XmlReaderSettings settings, NodeNameInfo inputContext) {
        if (settings == null) {
            settings = new XmlReaderSettings();
        }
        return settings.createReader(input, StringHelper.empty, inputContext);
    }

    // <summary>
    // Creates a new XmlReader instance using the specified XmlReader and XmlReaderSettings.
    // </summary>
    // <param name="reader">The XmlReader to use as the underlying reader.</param>
    // <param name="settings">The settings for the new XmlReader instance. This may be null.</param>
    public static XmlReaderBase createFrom(XmlReaderBase reader, XmlReaderSettings settings) {
        if (settings == null) {
            settings = new XmlReaderSettings();
        }
        return settings.wrapReader(reader);
    }

    // <summary>
    // Helper method to determine best (optimal) buffer size for the stream.
    // </summary>
    public static int getBufferSize(StreamBase input)
    {
        int size = DEFAULT_BUFFER_SIZE;
        // Only a seekable stream changes the size; otherwise it stays 4096. Example: length
        // 10000 gives 4096, and length 70000 gives 8192.
        if (input.canSeek())
        {
            long streamSeekPosition = input.getLength();
            if (streamSeekPosition < DEFAULT_BUFFER_SIZE)
            {
                size = (int)streamSeekPosition;
            }
            else if (streamSeekPosition > THRESHOLD_BUFFER_SIZE){
                size = LARGE_BUFFER_SIZE;
            }
        }
        return size;
    }

    // <summary>
    // Checks that the current node is an element with the given LocalName and NamespaceURI.
    // </summary>
    public final void checkElementName(String localName, String namespaceURI) {
        // Rules: the local name must be non-empty, and the namespace must be non-null, though it
        // may be empty. The check uses the current node as it stands, with no skip to content, and
        // never moves the reader.
        if (localName != null && localName.length() != 0) {
            if (namespaceURI != null) {
                if (getNodeType() == 1) {
                    if (StringHelper.isEqual(getLocalName(), localName) && StringHelper.isEqual(getNamespaceURI(), namespaceURI)) {
                        return;
                    }
                    throw new XmlException("Element '{0}' with namespace name '{1}' was not found.", new String[]{localName, namespaceURI}, NumberUtil.safeCast(this, LineInfo.class));
                }
                throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumHelper.toEnumName(XmlNodeType.class, getNodeType()), NumberUtil.safeCast(this, LineInfo.class));
            }
            throw new ArgumentNullException("namespaceURI");
        }
        throw XmlConvert.createInvalidNameArgumentException(localName, "localName");
    }

    public final SystemException readElementNotSupported(String methodName) {
        return createReadElementNotSupported(methodName, getNodeType(), NumberUtil.safeCast(this, LineInfo.class));
    }

    public final SystemException nodeTypeNotSupported(String methodName) {
        return createNodeTypeNotSupported(methodName, getNodeType(), NumberUtil.safeCast(this, LineInfo.class));
    }

    // <summary>
    // Checks whether the ReadContentAs methods can be called on the current node.
    // </summary>
    public final boolean canReadContentAs() {
        return isContentNodeType(getNodeType());
    }

    // <summary>
    // Concatenates the text of the current content nodes, resolving entities when possible.
    // </summary>
    public final String internalReadContentAsString() {
        // Gathers the text of consecutive content nodes. The first piece is kept as a plain
        // string, and a TextBuilder is made only when a second piece arrives, so a single text
        // node costs no copy. The reader is left on the first node that ends the run.
        String value = StringHelper.empty;
        TextBuilder builder = null;
        do {
            switch (getNodeType()) {
                // An attribute's value is returned whole. The reader stays on the attribute.
                case 2:
                    return getValue();
                case 3:
                case 4:
                case 13:
                case 14:
                    // While nothing has been collected, the piece replaces the empty value. Empty
                    // pieces at the start therefore never create a builder.
                    if (value.length() == 0) {
                        value = getValue();
                        break;
                    }
                    if (builder == null) {
                        builder = new TextBuilder();
                        builder.append(value);
                    }
                    builder.append(getValue());
                    break;
                case 5:
                    // When this reader can resolve entities, the reference is expanded and the
                    // loop goes on. Otherwise the text so far is returned and the reader stays on
                    // the entity reference.
                    if (canResolveEntity()) {
                        resolveEntity();
                        break;
                    }
                    if (builder != null) {
                        value = builder.toString();
                    }
                    return value;
                // Node types 7, 8 and 16 are skipped without ending the run, so they do not split
                // the text around them.
                case 7:
                case 8:
                case 16:
                    break;
                // Any other node type, for example an end element (15), ends the run without
                // moving the reader.
                default:
                    if (builder != null) {
                        value = builder.toString();
                    }
                    return value;
            }
        } while (getAttributeCount() != 0 ? moveToNextContent() : readNext());
        if (builder != null) {
            value = builder.toString();
        }
        return value;
    }

    // <summary>
    // Checks whether the current node is a default attribute, also according to its schema information.
    // </summary>
    public final boolean isDefaultInternal() {
        // A node counts as default if the reader flags it or if its schema information marks it
        // default.
        if (isDefaultAttribute()) {
            return true;
        }
        SchemaNode schemaInfo = getSchemaInfo();
        if (schemaInfo != null && schemaInfo.isDefault()) {
            return true;
        }
        return false;
    }

    public XmlNamespaceManager getNamespaceManager() {
        return null;
    }
}
