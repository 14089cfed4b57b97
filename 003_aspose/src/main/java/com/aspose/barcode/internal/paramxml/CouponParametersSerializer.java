/*
 * Reads and writes the supplement space of a coupon parameters object as one nested element. Both
 * directions delegate to UnitSerializer on the Unit returned by getSupplementSpace. Reading
 * therefore updates that existing Unit in place, and writing nests the Unit's own children inside
 * a SupplementSpace element.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.CouponParameters;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.collections.NameTable;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class CouponParametersSerializer extends ElementSerializer {
    private final CouponParameters parameters;

    public CouponParametersSerializer( CouponParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml( XmlReader reader) {
        CouponParameters parameters = this.parameters;
        String elementName = reader.getLocalName();
        this.readAttributes(reader, parameters);
        // A self-closing element has no children to read, so the supplement space is left
        // unchanged.
        if (reader.isEmptyElement()) {
            return;
        }

        // The loop stops at the type 15 node that carries the local name captured above, at EOF,
        // or when read() returns false.
        while (reader.read() 
            && !reader.isEof() 
            && (reader.getNodeType() != 15 || !StringUtils.areEqual(reader.getLocalName(), elementName))) {
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
            	switch (attributeNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
            		case 0: // SupplementSpace
            			// The unit serializer captures SupplementSpace as its own element name on
            			// entry and reads up to that closing node. Its inner children are consumed
            			// there, not in this switch.
            			new UnitSerializer(parameters.getSupplementSpace()).readXml(reader);
            			break;
            		default:
            			reader.skip();
            			break;
            	}
            } catch (XmlException ignored) {
            	reader.skip();
            }
        }
    }

    @Override
    public void writeXml( XmlWriter writer) {
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.CouponParameters");
    }

    @Override
    public void writeXml( XmlWriter writer,  String elementName) {
        CouponParameters parameters = this.parameters;
        writer.writeStartElement(elementName);
        new UnitSerializer(parameters.getSupplementSpace()).writeXml(writer, "SupplementSpace");
        writer.writeEndElement();
    }

    private void readAttributes( XmlReader reader,  CouponParameters parameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeNames.indexOf(StringUtils.toLower(reader.getName()))) {
            	default:
            		break;
            }
        }

        // Puts the reader back on the element so isEmptyElement is asked of it, not of the last
        // attribute.
        reader.moveToElement();
    }

    private static final NameTable attributeNames = new NameTable("supplementspace");
}
