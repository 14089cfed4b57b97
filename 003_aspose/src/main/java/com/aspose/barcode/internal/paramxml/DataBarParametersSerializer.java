/*
 * Reads and writes five DataBar parameters as child elements: aspect ratio, columns, rows and two
 * flags. readXml dispatches each child by its lowercased name to the matching setter and skips
 * unknown children. writeXml writes all five in the same order as the name table, under the
 * caller's name or a default name.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.DataBarParameters;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.collections.NameTable;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class DataBarParametersSerializer extends ElementSerializer {
    private final DataBarParameters parameters;

    public DataBarParametersSerializer( DataBarParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml( XmlReader reader) {
        DataBarParameters parameters = this.parameters;
        String elementName = reader.getLocalName();
        this.readAttributes(reader, parameters);
        // With a self-closing element, every parameter keeps its current value.
        if (reader.isEmptyElement()) {
            return;
        }

        // The loop ends at the type 15 node matching the entry name, at EOF, or when read()
        // returns false. Nodes that are not type 1 are skipped just below.
        while (reader.read() 
            && !reader.isEof() 
            && (reader.getNodeType() != 15 || !StringUtils.areEqual(reader.getLocalName(), elementName))) {
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
            	// The lowercased name's position in attributeNames is the case number. For
            	// example, Is2DCompositeComponent becomes is2dcompositecomponent, which sits at
            	// index 2 and goes to the boolean setter. A name the table does not hold goes to
            	// default and its subtree is skipped.
            	switch (attributeNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
            		case 0: // AspectRatio
            			// Aspect ratio is parsed as a float, while columns and rows are parsed as
            			// ints.
            			parameters.setAspectRatio(parseFloat(reader.readElementString()));
            			break;
            		case 1: // Columns
            			parameters.setColumns(parseInt(reader.readElementString()));
            			break;
            		case 2: // Is2DCompositeComponent
            			// Both flags go through parseBoolean. If it throws XmlException, the
            			// setter is not called and the flag keeps its current value.
            			parameters.set2DCompositeComponent(parseBoolean(reader.readElementString()));
            			break;
            		case 3: // IsAllowOnlyGS1Encoding
            			parameters.setAllowOnlyGS1Encoding(parseBoolean(reader.readElementString()));
            			break;
            		case 4: // Rows
            			parameters.setRows(parseInt(reader.readElementString()));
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
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DataBarParameters");
    }

    @Override
    public void writeXml( XmlWriter writer,  String elementName) {
        DataBarParameters parameters = this.parameters;
        writer.writeStartElement(elementName);
        // Writes AspectRatio, Columns, the two flags and Rows in that order. readXml accepts them
        // in any order because it matches by name.
        writer.writeElementString("AspectRatio", format(parameters.getAspectRatio()));
        writer.writeElementString("Columns", format(parameters.getColumns()));
        writer.writeElementString("Is2DCompositeComponent", format(parameters.is2DCompositeComponent()));
        writer.writeElementString("IsAllowOnlyGS1Encoding", format(parameters.isAllowOnlyGS1Encoding()));
        writer.writeElementString("Rows", format(parameters.getRows()));
        writer.writeEndElement();
    }

    private void readAttributes( XmlReader reader,  DataBarParameters parameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeNames.indexOf(StringUtils.toLower(reader.getName()))) {
            	default:
            		break;
            }
        }

        // Returns the reader from the attributes to the element node before the empty-element
        // check.
        reader.moveToElement();
    }

    private static final NameTable attributeNames = new NameTable("aspectratio",
        "columns",
        "is2dcompositecomponent",
        "isallowonlygs1encoding",
        "rows");
}
