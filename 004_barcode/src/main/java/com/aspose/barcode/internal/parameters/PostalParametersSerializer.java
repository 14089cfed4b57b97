/*
 * Reads and writes the wrapped PostalParameters object as XML, with a single child element for the
 * short bar height. In both directions that child is delegated to UnitSerializer over the object
 * returned by getPostalShortBarHeight. Reading therefore hands over the existing unit object
 * rather than calling a setter. Other children are skipped, and attribute values are looked up but
 * not applied.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.PostalParameters;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;

public class PostalParametersSerializer extends ParameterSerializer
{
    public static final StringIndexMap propertyNames;
    public final PostalParameters parameters;
    
    public PostalParametersSerializer(final PostalParameters parameters) {
        super();
        this.parameters = parameters;
    }
    
    @Override
    public void readXml(final XmlReader reader) {
        final PostalParameters postalParameters = this.parameters;
        final String elementName = reader.getName();
        this.readAttributes(reader, postalParameters);
        if (reader.isEmptyElement()) {
            return;
        }
        // Node type 1 is an element start, 15 the end of an element.
        boolean consumed = false;
        while ((consumed || reader.read()) && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.isEqual(reader.getName(), elementName))) {
            consumed = reader.getNodeType() == 1;
            if (reader.getNodeType() == 1) {
                try {
                    switch (PostalParametersSerializer.propertyNames.indexOf(StringHelper.toLowerCase(reader.getName()))) {
                        case 0: {
                            // UnitSerializer reads the child element into the unit object that the
                            // parameters already hold.
                            new UnitSerializer(postalParameters.getPostalShortBarHeight()).readXml(reader);
                            // consumed is true for this start tag, so it is reset to make the loop
                            // call read() before testing again. This way the node where the nested
                            // reader stopped is stepped over and not examined a second time as a
                            // child.
                            consumed = false;
                            continue;
                        }
                        default: {
                            reader.skip();
                            continue;
                        }
                    }
                }
                catch (XmlException e) {
                    reader.skip();
                }
            }
        }
    }
    
    @Override
    public void writeXml(final XmlWriter writer) {
        this.writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.PostalParameters");
    }
    
    @Override
    public void writeXmlElement(final XmlWriter writer, final String elementName) {
        final PostalParameters postalParameters = this.parameters;
        writer.writeStartElement(elementName);
        // Written under the name PostalShortBarHeight, which lowercases to the only table entry,
        // index 0, so readXml routes it back to UnitSerializer.
        new UnitSerializer(postalParameters.getPostalShortBarHeight()).writeXmlElement(writer, "PostalShortBarHeight");
        writer.writeEndElement();
    }
    
    // Walks the attributes of the current element; none of them is applied.
    public final void readAttributes(final XmlReader reader, final PostalParameters postalParameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            PostalParametersSerializer.propertyNames.indexOf(StringHelper.toLowerCase(reader.getLocalName()));
        }
        // Returns from the attributes to the element so the empty-element check and read() start
        // from the element node.
        reader.moveToElement();
    }
    
    static {
        // The table has only one entry, so only index 0 has a case and every other child name is
        // skipped.
        propertyNames = new StringIndexMap(new String[] { "postalshortbarheight" });
    }
}
