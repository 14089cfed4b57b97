/*
 * Converts a barcode generator to and from an XML element with three children: its barcode type,
 * its code text and its nested parameters. readXml walks the children of the current element and
 * sets each recognised value on the wrapped generator in place. It hands the Parameters child to
 * ParametersSerializer. writeXml emits the same three children in a fixed order under the given
 * name, or under a default name. Child names are matched case-insensitively through a lowercase
 * name table, so the case numbers in the switch must keep the same order as that table.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.collections.NameTable;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

public class BarcodeGeneratorSerializer extends ElementSerializer {
    /**
     * The generator that readXml changes and writeXml reads from. It is not copied, so the caller
     * sees each value as soon as it is read.
     */
    private final BarcodeGenerator generator;

    public BarcodeGeneratorSerializer( BarcodeGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void readXml( XmlReader reader) {
        BarcodeGenerator generator = this.generator;
        String elementName = reader.getLocalName();
        this.readAttributes(reader, generator);
        if (reader.isEmptyElement()) {
            return;
        }

        // Reading ends when read() returns false, when the reader reports EOF, or at a node of
        // type 15 whose local name equals the name captured on entry. Nodes of other types are
        // passed over, and only type 1 nodes reach the switch.
        while (reader.read() 
            && !reader.isEof() 
            && (reader.getNodeType() != 15 || !StringUtils.areEqual(reader.getLocalName(), elementName))) {
            if (reader.getNodeType() != 1) {
                continue;
            }

            // A child that throws XmlException is skipped and the loop goes on with the next node.
            // Values read before it stay set on the generator.
            try {
            	switch (attributeNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
            		case 0: // BarcodeType
            			generator.setBarcodeType(parseEncodeType(reader.readElementString()));
            			break;
            		case 1: // CodeText
            			generator.setCodeText(reader.readElementString());
            			break;
            		case 2: // Parameters
            			// The nested serializer fills the generator's existing parameters object
            			// rather than a new one. It reads up to the closing node of Parameters
            			// itself, so the children inside Parameters never reach this switch.
            			new ParametersSerializer(generator.getParameters()).readXml(reader);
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
        writeXml(writer, "Aspose.BarCode.Generator");
    }

    @Override
    public void writeXml( XmlWriter writer,  String elementName) {
        BarcodeGenerator generator = this.generator;
        writer.writeStartElement(elementName);
        // The type is written by name. For a round trip, that name must be one
        // BaseEncodeType.parse accepts, or reading it back yields Code 128.
        writer.writeElementString("BarcodeType", encodeTypeName(generator.getBarcodeType()));
        writer.writeElementString("CodeText", generator.getCodeText());
        new ParametersSerializer(generator.getParameters()).writeXml(writer, "Parameters");
        writer.writeEndElement();
    }

    private void readAttributes( XmlReader reader,  BarcodeGenerator generator) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeNames.indexOf(StringUtils.toLower(reader.getName()))) {
            	default:
            		break;
            }
        }

        // Puts the reader back on the element after the attribute walk, so isEmptyElement and the
        // next read() start from the element node.
        reader.moveToElement();
    }

    private static String encodeTypeName(BaseEncodeType encodeType) {
        return encodeType.getTypeName();
    }

    // Unknown type names fall back to Code 128
    private static BaseEncodeType parseEncodeType(String encodeTypeName) {
        BaseEncodeType encodeType = BaseEncodeType.parse(encodeTypeName);
        if (encodeType == null) {
            return EncodeTypes.CODE_128;
        }

        return encodeType;
    }

    private static final NameTable attributeNames = new NameTable("barcodetype",
        "codetext",
        "parameters");
}
