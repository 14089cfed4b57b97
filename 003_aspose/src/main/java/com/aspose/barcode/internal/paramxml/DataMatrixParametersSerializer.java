/*
 * Serializes a DataMatrixParameters object to XML and fills one from XML. writeXmlNamed writes
 * twelve child elements, one per property, under an element name the caller chooses. readXml
 * iterates the children of the current element, lowercases each name, looks it up in propertyNames
 * and passes the parsed text to the matching setter. Numbers and most enums go through the base
 * class's toXmlString and parseInt, parseFloat, parseBoolean or valueOf, while the ECI encoding
 * goes through enumToString and parseEnum keyed by the ECIEncodings type. Unknown children are
 * skipped, and so are children that fail with FormatException, so the object keeps whatever values
 * it had for them.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixParameters;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.system.TypeHelper;
import com.aspose.barcode.internal.util.StringUtils;

class DataMatrixParametersSerializer extends ElementSerializer {
    /**
     * readXml mutates this object and writeXmlNamed reads it; neither one replaces it.
     */
    private final DataMatrixParameters parameters;

    /**
     * Lower-case names whose position is the case number in readXml, so the twelve entries line up
     * one-to-one with the twelve cases. Inserting a name in the middle shifts the index of every
     * later entry, and each later case label would then have to change with it.
     */
    private final static com.aspose.barcode.internal.collections.StringSwitchMap propertyNames
            = new com.aspose.barcode.internal.collections.StringSwitchMap(
                    "aspectratio",
                    "columns",
                    "datamatrixecc",
                    "datamatrixencodemode",
                    "macrocharacters",
                    "rows",
                    "datamatrixversion",
                    "structuredappendbarcodeid",
                    "structuredappendbarcodescount",
                    "structuredappendfileid",
                    "isreaderprogramming",
                    "eciencoding"
            );

    public DataMatrixParametersSerializer(DataMatrixParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader) {
        DataMatrixParameters parameters
                = this.parameters;
        // The local name of the start tag marks where this object's XML ends. It is compared with
        // exact case, unlike the child names, which are lowercased.
        final String parentName = reader.getLocalName();
        skipAttributes(reader, parameters);
        // An empty element such as <DataMatrixParameters/> carries no values, so nothing is
        // changed.
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 closes an element, node type 1 opens one
        while (reader.read() && !reader.isEof() && !(reader.getNodeType() == 15 && StringUtils.equals(reader.getLocalName(), parentName))) {
            if (reader.getNodeType() == 1) {
                try {
                    // Lowercasing makes the match case-insensitive: "Rows", "ROWS" and "rows" all
                    // map to index 5.
                    switch (propertyNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
                        case 0:
                            // parseFloat reads the text that toXmlString wrote for AspectRatio. A
                            // FormatException here skips only this one element.
                            parameters.setAspectRatio(parseFloat(reader.readElementString()));
                            break;
                        case 1:
                            parameters.setColumns(parseInt(reader.readElementString()));
                            break;
                        case 2:
                            // Only FormatException is caught around the switch, so any other
                            // exception from valueOf or a setter leaves readXml.
                            parameters.setDataMatrixEcc(DataMatrixEccType.valueOf(reader.readElementString()));
                            break;
                        case 3:
                            parameters.setDataMatrixEncodeMode(DataMatrixEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case 4:
                            parameters.setMacroCharacters(MacroCharacter.valueOf(reader.readElementString()));
                            break;
                        case 5:
                            parameters.setRows(parseInt(reader.readElementString()));
                            break;
                        case 6:
                            parameters.setDataMatrixVersion(DataMatrixVersion.valueOf(reader.readElementString()));
                            break;
                        case 7:
                            // The three structured-append values are each set on their own, in
                            // whatever order their elements appear. Nothing here checks the id
                            // against the count.
                            parameters.setStructuredAppendBarcodeId(parseInt(reader.readElementString()));
                            break;
                        case 8:
                            parameters.setStructuredAppendBarcodesCount(parseInt(reader.readElementString()));
                            break;
                        case 9:
                            parameters.setStructuredAppendFileId(parseInt(reader.readElementString()));
                            break;
                        case 10:
                            parameters.setReaderProgramming(parseBoolean(reader.readElementString()));
                            break;
                        case 11:
                            // The enum type is looked up by class name through TypeHelper, the
                            // same way writeXmlNamed looks it up, so reading and writing convert
                            // with the same type.
                            parameters.setECIEncoding(parseEnum(TypeHelper.getType(ECIEncodings.class.getName()), reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                    }
                } catch (FormatException e) {
                    // Skips the element whose text could not be parsed. The property keeps its old
                    // value because the setter was never reached.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer) {
        // Default element name. readXml accepts any name, since it only remembers the start tag it
        // is called on.
        writeXmlNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DataMatrixParameters");
    }

    /**
     * Writes every property that readXml accepts, so all of them are restored after a round trip.
     */
    @Override
    public void writeXmlNamed(XmlWriter writer, String name) {
        DataMatrixParameters parameters
                = this.parameters;
        // readXml finds children by name, so the order in which they are written here does not
        // affect reading.
        writer.writeStartElement(name);
        writer.writeElementString("AspectRatio", toXmlString(parameters.getAspectRatio()));
        writer.writeElementString("Columns", toXmlString(parameters.getColumns()));
        writer.writeElementString("DataMatrixEcc", toXmlString(parameters.getDataMatrixEcc()));
        writer.writeElementString("DataMatrixEncodeMode", toXmlString(parameters.getDataMatrixEncodeMode()));
        writer.writeElementString("MacroCharacters", toXmlString(parameters.getMacroCharacters()));
        writer.writeElementString("Rows", toXmlString(parameters.getRows()));
        writer.writeElementString("DataMatrixVersion", toXmlString(parameters.getDataMatrixVersion()));
        writer.writeElementString("StructuredAppendBarcodeId", toXmlString(parameters.getStructuredAppendBarcodeId()));
        writer.writeElementString("StructuredAppendBarcodesCount", toXmlString(parameters.getStructuredAppendBarcodesCount()));
        writer.writeElementString("StructuredAppendFileId", toXmlString(parameters.getStructuredAppendFileId()));
        // The element is named IsReaderProgramming on both sides; it lowercases to
        // "isreaderprogramming", index 10, which calls setReaderProgramming.
        writer.writeElementString("IsReaderProgramming", toXmlString(parameters.isReaderProgramming()));
        writer.writeElementString("ECIEncoding", enumToString(TypeHelper.getType(ECIEncodings.class.getName()), parameters.getECIEncoding()));
        writer.writeEndElement();
    }

    /**
     * Moves over the attributes of the start tag and then back to the element. xmlns declarations
     * are passed over first, and no attribute changes a property.
     */
    private void skipAttributes(XmlReader reader, DataMatrixParameters parameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (propertyNames.indexOf(StringUtils.toLower(reader.getName()))) {
            }

        }
        reader.moveToElement();
    }
}
