/*
 * Reads and writes three settings of a Code16K parameters object as child elements: the aspect
 * ratio and the left and right quiet-zone coefficients. readXml applies each recognised child as
 * it meets it, in any order, and skips every other child. writeXml writes all three under the
 * caller's element name, or under a fixed default name when none is given.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.Code16KParameters;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.collections.NameTable;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class Code16KParametersSerializer extends ElementSerializer {
    private final Code16KParameters parameters;

    public Code16KParametersSerializer( Code16KParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml( XmlReader reader) {
        Code16KParameters parameters = this.parameters;
        String elementName = reader.getLocalName();
        this.readAttributes(reader, parameters);
        if (reader.isEmptyElement()) {
            return;
        }

        // The element name is captured before the loop. The loop ends at a type 15 node with that
        // same local name, when read() returns false, or at EOF.
        while (reader.read() 
            && !reader.isEof() 
            && (reader.getNodeType() != 15 || !StringUtils.areEqual(reader.getLocalName(), elementName))) {
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
            	// The child's local name is lowercased and looked up in attributeNames, and its
            	// position picks the case. For example, QUIETZONELEFTCOEF and QuietZoneLeftCoef
            	// both become quietzoneleftcoef, index 1. Any other index falls to default, which
            	// skips the child with its subtree.
            	switch (attributeNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
            		case 0: // AspectRatio
            			// The aspect ratio is parsed as a float and both coefficients as ints. If
            			// a parse throws XmlException, the setter is never reached and that value
            			// keeps what it held before.
            			parameters.setAspectRatio(parseFloat(reader.readElementString()));
            			break;
            		case 1: // QuietZoneLeftCoef
            			parameters.setQuietZoneLeftCoef(parseInt(reader.readElementString()));
            			break;
            		case 2: // QuietZoneRightCoef
            			parameters.setQuietZoneRightCoef(parseInt(reader.readElementString()));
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
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Code16KParameters");
    }

    @Override
    public void writeXml( XmlWriter writer,  String elementName) {
        Code16KParameters parameters = this.parameters;
        writer.writeStartElement(elementName);
        writer.writeElementString("AspectRatio", format(parameters.getAspectRatio()));
        writer.writeElementString("QuietZoneLeftCoef", format(parameters.getQuietZoneLeftCoef()));
        writer.writeElementString("QuietZoneRightCoef", format(parameters.getQuietZoneRightCoef()));
        writer.writeEndElement();
    }

    private void readAttributes( XmlReader reader,  Code16KParameters parameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeNames.indexOf(StringUtils.toLower(reader.getName()))) {
            	default:
            		break;
            }
        }

        // Puts the reader back on the element after the attributes, so the empty-element check
        // applies to the element itself.
        reader.moveToElement();
    }

    private static final NameTable attributeNames = new NameTable("aspectratio",
        "quietzoneleftcoef",
        "quietzonerightcoef");
}
