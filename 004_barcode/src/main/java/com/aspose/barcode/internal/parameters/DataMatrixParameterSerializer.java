/*
 * Converts the settings held by a DataMatrixParameters object to XML child elements and reads them
 * back into the same object. readXml matches each child's lowered name against KEY_NAMES and
 * converts its text with the parser for that setting: parseFloat, parseInt, parseBoolean, an
 * enum's valueOf, or parseEnumValue for the ECI encoding. writeXmlElement uses the matching
 * formatters. Reading stops at the type-15 node bearing the starting element's name, or when input
 * ends. Children that are unknown or fail with ParseException are skipped.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixParameters;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.blobs.ParseException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 * Serializes DataMatrixParameters; the writer emits every setting the reader accepts.
 */
public class DataMatrixParameterSerializer extends ParameterSerializer
{

    /**
     * There are twelve keys, and each position is a case label in readXml, so
     * structuredappendbarcodeid, for instance, must stay at index 7. Entries are lowercase because
     * names are lowered before lookup.
     */
    public static final StringIndexMap KEY_NAMES = new StringIndexMap(new String[]
    {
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
    });

    /**
     * readXml writes into this object, and writeXmlElement reads from it.
     */
    public final DataMatrixParameters parameters;

    public DataMatrixParameterSerializer(DataMatrixParameters parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        DataMatrixParameters parameters = this.parameters;

        // This is taken before readAttributes moves onto attributes. The end check compares
        // closing nodes against this name.
        String elementName = reader.getName();
        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        // The flag is true after a type-1 node, whose case has already advanced the reader with
        // readValue or skipElement. The next pass then examines the current node without calling
        // read().
        boolean consumed = false;
        while (true)
        {
            // A false from read() means no more input, and reading ends quietly.
            if (!consumed && !reader.read())
                return;
            consumed = reader.getNodeType() == 1;
            if (reader.isEof())
                return;

            if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getName(), elementName))
                return;
            if (reader.getNodeType() == 1)
            {
                try
                {
                    // For example, DataMatrixVersion is lowered and found at index 6, and its text
                    // goes through DataMatrixVersion.valueOf. An unlisted name falls to default,
                    // and the whole child is skipped.
                    switch (KEY_NAMES.indexOf(StringHelper.toLower(reader.getName())))
                    {
                        case  0:
                            parameters.setAspectRatio(parseFloat(reader.readValue()));
                            break;
                        case  1:
                            parameters.setColumns(parseInt(reader.readValue()));
                            break;
                        case  2:
                            // Only the element name is lowered. The text reaches valueOf
                            // unchanged, so it must be the exact constant name.
                            parameters.setDataMatrixEcc(DataMatrixEccType.valueOf(reader.readValue()));
                            break;
                        case  3:
                            parameters.setDataMatrixEncodeMode(DataMatrixEncodeMode.valueOf(reader.readValue()));
                            break;
                        case  4:
                            parameters.setMacroCharacters(MacroCharacter.valueOf(reader.readValue()));
                            break;
                        case  5:
                            parameters.setRows(parseInt(reader.readValue()));
                            break;
                        case  6:
                            parameters.setDataMatrixVersion(DataMatrixVersion.valueOf(reader.readValue()));
                            break;
                        case  7:
                            // The three structured-append values are plain integers. This code
                            // parses and sets each one separately, with no cross-check between the
                            // id, the count and the file id.
                            parameters.setStructuredAppendBarcodeId(parseInt(reader.readValue()));
                            break;
                        case  8:
                            parameters.setStructuredAppendBarcodesCount(parseInt(reader.readValue()));
                            break;
                        case  9:
                            parameters.setStructuredAppendFileId(parseInt(reader.readValue()));
                            break;
                        case  10:
                            parameters.setReaderProgramming(parseBoolean(reader.readValue()));
                            break;
                        case  11:
                            // Unlike the other enums, the ECI encoding goes through parseEnumValue
                            // with the ECIEncodings type found by name. The result is passed
                            // directly to setECIEncoding.
                            parameters.setECIEncoding(parseEnumValue(RuntimeType.tryGetType(ECIEncodings.class.getName()), reader.readValue()));
                            break;
                        default:
                            reader.skipElement();
                            break;
                    }
                }
                catch (ParseException exc)
                {
                    // The setter for the failed child is not reached, so that setting keeps its
                    // value, and the child is skipped.
                    reader.skipElement();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        // This is the fixed name for top-level output. writeXmlElement lets a container choose
        // another name.
        final String xmlElementName = "Aspose.BarCode.Reader.Properties.BarcodeParameters.DataMatrixParameters";
        writeXmlElement(writer, xmlElementName);
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String elementName)
    {
        DataMatrixParameters parameters = this.parameters;

        // Children are written in KEY_NAMES order, but readXml accepts them in any order because
        // each one is matched by name.
        writer.writeStartElement(elementName);
        writer.writeElement("AspectRatio", floatToString(parameters.getAspectRatio()));
        writer.writeElement("Columns", intToString(parameters.getColumns()));
        // The text that enumToString produces here is what the matching valueOf case receives on
        // read.
        writer.writeElement("DataMatrixEcc", enumToString(parameters.getDataMatrixEcc()));
        writer.writeElement("DataMatrixEncodeMode", enumToString(parameters.getDataMatrixEncodeMode()));
        writer.writeElement("MacroCharacters", enumToString(parameters.getMacroCharacters()));
        writer.writeElement("Rows", intToString(parameters.getRows()));
        writer.writeElement("DataMatrixVersion", enumToString(parameters.getDataMatrixVersion()));
        writer.writeElement("StructuredAppendBarcodeId", intToString(parameters.getStructuredAppendBarcodeId()));
        writer.writeElement("StructuredAppendBarcodesCount", intToString(parameters.getStructuredAppendBarcodesCount()));
        writer.writeElement("StructuredAppendFileId", intToString(parameters.getStructuredAppendFileId()));
        writer.writeElement("IsReaderProgramming", booleanToString(parameters.isReaderProgramming()));
        // The ECI encoding is written through enumValueName with the ECIEncodings type, the
        // counterpart of parseEnumValue on read.
        writer.writeElement("ECIEncoding", enumValueName(RuntimeType.tryGetType(ECIEncodings.class.getName()), parameters.getECIEncoding()));
        writer.writeEndElement();
    }

    public final void readAttributes(XmlReader reader, DataMatrixParameters parameters)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are skipped before the lookup.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // no attribute is mapped; the lookup result is ignored
            switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getAttributeLocalName())))
            {
            }
        }

        // This returns the reader from the attributes to the element before readXml checks
        // isEmptyElement and starts reading children.
        reader.moveToElement();
    }

}
