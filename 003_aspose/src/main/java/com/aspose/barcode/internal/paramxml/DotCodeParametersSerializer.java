/*
 * Reads and writes the DotCode settings of one DotCodeParameters object as XML child elements.
 * writeXmlNamed emits eight elements, aspect ratio first. readXml consumes the children of the
 * element the reader sits on, matches each lowercased name against propertyNames and calls the
 * matching setter with the parsed text. Reading stops at the end tag of the starting element or at
 * the end of input. A child that is unknown, or that fails to parse with FormatException, is
 * skipped and the remaining children still load.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.DotCodeParameters;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.system.TypeHelper;
import com.aspose.barcode.internal.util.StringUtils;

class DotCodeParametersSerializer extends ElementSerializer {
    /**
     * readXml mutates this object in place; writeXmlNamed only calls its getters.
     */
    private final DotCodeParameters parameters;

    /**
     * Lower-case element names, in the order of the cases used when reading.
     */
    private final static com.aspose.barcode.internal.collections.StringSwitchMap propertyNames
            = new com.aspose.barcode.internal.collections.StringSwitchMap(
                    "aspectratio",
                    "dotcodestructuredappendmodebarcodeid",
                    "dotcodestructuredappendmodebarcodescount",
                    "dotcodeencodemode",
                    "eciencoding",
                    "rows",
                    "columns",
                    "isreaderinitialization"
            );

    public DotCodeParametersSerializer(DotCodeParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader) {
        DotCodeParameters parameters
                = this.parameters;
        // Remembered so that only this element's end tag ends the loop, not the end tag of a
        // child.
        final String parentName = reader.getLocalName();
        skipAttributes(reader, parameters);
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 closes an element, node type 1 opens one
        while (reader.read() && !reader.isEof() && !(reader.getNodeType() == 15 && StringUtils.equals(reader.getLocalName(), parentName))) {
            if (reader.getNodeType() == 1) {
                try {
                    // For example, a child <DotCodeEncodeMode> lowercases to "dotcodeencodemode",
                    // which sits at index 3, so case 3 runs.
                    switch (propertyNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
                        case 0:
                            parameters.setAspectRatio(parseFloat(reader.readElementString()));
                            break;
                        case 1:
                            // The id and the count are set as they are read, with no check between
                            // them here. When one of the two elements is absent, that value stays
                            // as it was.
                            parameters.setDotCodeStructuredAppendModeBarcodeId(parseInt(reader.readElementString()));
                            break;
                        case 2:
                            parameters.setDotCodeStructuredAppendModeBarcodesCount(parseInt(reader.readElementString()));
                            break;
                        case 3:
                            parameters.setDotCodeEncodeMode(DotCodeEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case 4:
                            // Here the type is looked up by its full class name written as a
                            // literal, while writeXmlNamed builds the same name from
                            // ECIEncodings.class. Renaming or moving that enum means changing both
                            // places.
                            parameters.setECIEncoding(parseEnum(TypeHelper.getType("com.aspose.barcode.generation.ECIEncodings"), reader.readElementString()));
                            break;
                        case 5:
                            // When parseInt throws FormatException the setter is skipped, so the
                            // old row count stays.
                            parameters.setRows(parseInt(reader.readElementString()));
                            break;
                        case 6:
                            parameters.setColumns(parseInt(reader.readElementString()));
                            break;
                        case 7:
                            // The element read here is IsReaderInitialization, the same name
                            // writeXmlNamed uses; it reaches this case through index 7.
                            parameters.setReaderInitialization(parseBoolean(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                    }
                } catch (FormatException e) {
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer) {
        // Default element name when the caller gives none; readXml works under any name.
        writeXmlNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DotCodeParameters");
    }

    /**
     * Writes structured append id and count, encode mode, ECI encoding, rows, columns and reader
     * initialization. readXml reads these back by the same element names.
     */
    @Override
    public void writeXmlNamed(XmlWriter writer, String name) {
        DotCodeParameters parameters
                = this.parameters;
        writer.writeStartElement(name);
        // AspectRatio matches index 0 in propertyNames. readXml finds it by name, so being written
        // first is not required.
        writer.writeElementString("AspectRatio", toXmlString(parameters.getAspectRatio()));
        writer.writeElementString("DotCodeStructuredAppendModeBarcodeId", toXmlString(parameters.getDotCodeStructuredAppendModeBarcodeId()));
        writer.writeElementString("DotCodeStructuredAppendModeBarcodesCount", toXmlString(parameters.getDotCodeStructuredAppendModeBarcodesCount()));
        writer.writeElementString("DotCodeEncodeMode", toXmlString(parameters.getDotCodeEncodeMode()));
        writer.writeElementString("ECIEncoding", enumToString(TypeHelper.getType(ECIEncodings.class.getName()), parameters.getECIEncoding()));
        writer.writeElementString("Rows", toXmlString(parameters.getRows()));
        writer.writeElementString("Columns", toXmlString(parameters.getColumns()));
        writer.writeElementString("IsReaderInitialization", toXmlString(parameters.isReaderInitialization()));
        writer.writeEndElement();
    }

    /**
     * Moves over the attributes of the start tag without applying any of them, then returns to the
     * element so that isEmptyElement refers to it.
     */
    private void skipAttributes(XmlReader reader, DotCodeParameters parameters) {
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
