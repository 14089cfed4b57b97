/*
 * Reads and writes the wrapped Pdf417Parameters object as XML, with one child element per setting.
 * readXml walks the children of the current element and lowercases each name. It looks the name up
 * in the shared propertyNames table and passes the element's text through the matching parser into
 * the matching setter. Unknown children are skipped. writeXmlElement emits the same 23 settings in
 * table order under a caller-given name, and writeXml supplies a fixed name. Because lookup uses
 * lowercased names, a written name such as IsReaderInitialization reads back as
 * isreaderinitialization, index 11.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.generation.Pdf417Parameters;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;

public class Pdf417ParametersSerializer extends ParameterSerializer
{
    /**
     * Shared lowercase lookup table built in the static block; the position of a name in it is its
     * case number in readXml's switch.
     */
    public static final StringIndexMap propertyNames;
    /**
     * The object that every read fills in and every write reads from; it is set once at
     * construction and never replaced.
     */
    public final Pdf417Parameters parameters;
    
    public Pdf417ParametersSerializer(final Pdf417Parameters parameters) {
        super();
        this.parameters = parameters;
    }
    
    /**
     * Expects the reader on the start tag of the parameters element. Children may come in any
     * order, and a setting whose child is absent keeps its current value. For example, a child
     * named Pdf417MacroFileID lowercases to pdf417macrofileid, which is index 5, so its text goes
     * through parseInt into setPdf417MacroFileID.
     */
    @Override
    public void readXml(final XmlReader reader) {
        final Pdf417Parameters pdf417Parameters = this.parameters;
        // Kept so the loop can recognise the end tag that closes this element and stop there
        // instead of reading into the parent.
        final String elementName = reader.getName();
        this.readAttributes(reader, pdf417Parameters);
        // An empty element has no children and no end tag, so reading on would run into the
        // parent's content; attributes have already been walked at this point.
        if (reader.isEmptyElement()) {
            return;
        }
        // Node type 1 is an element start, 15 the end of an element.
        boolean consumed = false;
        // Ends at end of input, when read() returns false, or at an end tag carrying the opening
        // name. read() is called only when the previous pass did not already move the reader
        // forward.
        while ((consumed || reader.read()) && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.isEqual(reader.getName(), elementName))) {
            // Set before the switch, so a skip() in default or in the catch also suppresses the
            // next read(). For text, whitespace or comment nodes it stays false and the loop
            // simply reads on.
            consumed = reader.getNodeType() == 1;
            if (reader.getNodeType() == 1) {
                try {
                    // Lowercasing makes matching case-insensitive. A name whose index matches no
                    // case falls to default, and skip() passes over that element together with its
                    // whole subtree.
                    switch (Pdf417ParametersSerializer.propertyNames.indexOf(StringHelper.toLower(reader.getName()))) {
                        case 0: {
                            pdf417Parameters.setAspectRatio(ParameterSerializer.parseFloat(reader.readElementContentAsString()));
                            // continue goes back to the loop condition, which skips read() because
                            // the reader already stands past the content just consumed.
                            continue;
                        }
                        case 1: {
                            pdf417Parameters.setColumns(ParameterSerializer.parseInt(reader.readElementContentAsString()));
                            continue;
                        }
                        case 2: {
                            // Enum valueOf accepts only an exact constant name, including case, so
                            // the element text must spell a constant exactly.
                            pdf417Parameters.setPdf417EncodeMode(Pdf417EncodeMode.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 3: {
                            pdf417Parameters.setPdf417CompactionMode(Pdf417CompactionMode.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 4: {
                            pdf417Parameters.setPdf417ErrorLevel(Pdf417ErrorLevel.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 5: {
                            pdf417Parameters.setPdf417MacroFileID(ParameterSerializer.parseInt(reader.readElementContentAsString()));
                            continue;
                        }
                        case 6: {
                            pdf417Parameters.setPdf417MacroSegmentID(ParameterSerializer.parseInt(reader.readElementContentAsString()));
                            continue;
                        }
                        case 7: {
                            pdf417Parameters.setPdf417MacroSegmentsCount(ParameterSerializer.parseInt(reader.readElementContentAsString()));
                            continue;
                        }
                        case 8: {
                            pdf417Parameters.setPdf417Truncate(ParameterSerializer.parseBoolean(reader.readElementContentAsString()));
                            continue;
                        }
                        case 9: {
                            pdf417Parameters.setRows(ParameterSerializer.parseInt(reader.readElementContentAsString()));
                            continue;
                        }
                        case 10: {
                            // The ECI encodings go through parseEnumValue with the enum's type
                            // rather than valueOf. This pairs with enumValueName in
                            // writeXmlElement.
                            pdf417Parameters.setPdf417ECIEncoding(ParameterSerializer.parseEnumValue(NumberUtil.typeOf(ECIEncodings.class), reader.readElementContentAsString()));
                            continue;
                        }
                        case 11: {
                            pdf417Parameters.setReaderInitialization(ParameterSerializer.parseBoolean(reader.readElementContentAsString()));
                            continue;
                        }
                        case 12: {
                            pdf417Parameters.setPdf417MacroECIEncoding(ParameterSerializer.parseEnumValue(NumberUtil.typeOf(ECIEncodings.class), reader.readElementContentAsString()));
                            continue;
                        }
                        case 13: {
                            pdf417Parameters.setPdf417MacroFileName(reader.readElementContentAsString());
                            continue;
                        }
                        case 14: {
                            pdf417Parameters.setPdf417MacroFileSize(ParameterSerializer.parseInt(reader.readElementContentAsString()));
                            continue;
                        }
                        case 15: {
                            pdf417Parameters.setPdf417MacroChecksum(ParameterSerializer.parseInt(reader.readElementContentAsString()));
                            continue;
                        }
                        case 16: {
                            // The timestamp text is parsed with parseDateTime, the counterpart of
                            // the formatDateTime call used when writing.
                            pdf417Parameters.setPdf417MacroTimeStamp(ParameterSerializer.parseDateTime(reader.readElementContentAsString()));
                            continue;
                        }
                        case 17: {
                            pdf417Parameters.setPdf417MacroSender(reader.readElementContentAsString());
                            continue;
                        }
                        case 18: {
                            pdf417Parameters.setPdf417MacroAddressee(reader.readElementContentAsString());
                            continue;
                        }
                        case 19: {
                            pdf417Parameters.setPdf417MacroTerminator(Pdf417MacroTerminator.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 20: {
                            pdf417Parameters.setCode128Emulation(ParameterSerializer.parseBoolean(reader.readElementContentAsString()));
                            continue;
                        }
                        case 21: {
                            pdf417Parameters.setLinked(ParameterSerializer.parseBoolean(reader.readElementContentAsString()));
                            continue;
                        }
                        case 22: {
                            pdf417Parameters.setMacroCharacters(MacroCharacter.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        default: {
                            reader.skip();
                            continue;
                        }
                    }
                }
                catch (XmlException e) {
                    // When reading a child throws XmlException, that child is skipped and values
                    // set from earlier children stay in place. consumed is already true here, so
                    // the loop resumes at the node that skip() moved to.
                    reader.skip();
                }
            }
        }
    }
    
    /**
     * Writes under a fixed element name; call writeXmlElement directly to nest the same content
     * under another name.
     */
    @Override
    public void writeXml(final XmlWriter writer) {
        this.writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Pdf417Parameters");
    }
    
    /**
     * Emits one child per setting, in the same order as the propertyNames table, and each child
     * name lowercases to its own table entry so that readXml can map it back. Numbers, booleans,
     * enums and the timestamp go through the shared ParameterSerializer formatters, while the
     * three text values are written as they are.
     */
    @Override
    public void writeXmlElement(final XmlWriter writer, final String elementName) {
        final Pdf417Parameters pdf417Parameters = this.parameters;
        writer.writeStartElement(elementName);
        writer.writeElementString("AspectRatio", ParameterSerializer.floatToString(pdf417Parameters.getAspectRatio()));
        writer.writeElementString("Columns", ParameterSerializer.intToString(pdf417Parameters.getColumns()));
        writer.writeElementString("Pdf417EncodeMode", ParameterSerializer.enumToString(pdf417Parameters.getPdf417EncodeMode()));
        writer.writeElementString("Pdf417CompactionMode", ParameterSerializer.enumToString(pdf417Parameters.getPdf417CompactionMode()));
        writer.writeElementString("Pdf417ErrorLevel", ParameterSerializer.enumToString(pdf417Parameters.getPdf417ErrorLevel()));
        writer.writeElementString("Pdf417MacroFileID", ParameterSerializer.intToString(pdf417Parameters.getPdf417MacroFileID()));
        writer.writeElementString("Pdf417MacroSegmentID", ParameterSerializer.intToString(pdf417Parameters.getPdf417MacroSegmentID()));
        writer.writeElementString("Pdf417MacroSegmentsCount", ParameterSerializer.intToString(pdf417Parameters.getPdf417MacroSegmentsCount()));
        writer.writeElementString("Pdf417Truncate", ParameterSerializer.booleanToString(pdf417Parameters.getPdf417Truncate()));
        writer.writeElementString("Rows", ParameterSerializer.intToString(pdf417Parameters.getRows()));
        writer.writeElementString("Pdf417ECIEncoding", ParameterSerializer.enumValueName(NumberUtil.typeOf(ECIEncodings.class), pdf417Parameters.getPdf417ECIEncoding()));
        writer.writeElementString("IsReaderInitialization", ParameterSerializer.booleanToString(pdf417Parameters.isReaderInitialization()));
        writer.writeElementString("Pdf417MacroECIEncoding", ParameterSerializer.enumValueName(NumberUtil.typeOf(ECIEncodings.class), pdf417Parameters.getPdf417MacroECIEncoding()));
        writer.writeElementString("Pdf417MacroFileName", pdf417Parameters.getPdf417MacroFileName());
        writer.writeElementString("Pdf417MacroFileSize", ParameterSerializer.intToString(pdf417Parameters.getPdf417MacroFileSize()));
        writer.writeElementString("Pdf417MacroChecksum", ParameterSerializer.intToString(pdf417Parameters.getPdf417MacroChecksum()));
        writer.writeElementString("Pdf417MacroTimeStamp", ParameterSerializer.formatDateTime(pdf417Parameters.getPdf417MacroTimeStamp()));
        writer.writeElementString("Pdf417MacroSender", pdf417Parameters.getPdf417MacroSender());
        writer.writeElementString("Pdf417MacroAddressee", pdf417Parameters.getPdf417MacroAddressee());
        writer.writeElementString("Pdf417MacroTerminator", ParameterSerializer.enumToString(pdf417Parameters.getPdf417MacroTerminator()));
        writer.writeElementString("IsCode128Emulation", ParameterSerializer.booleanToString(pdf417Parameters.isCode128Emulation()));
        writer.writeElementString("IsLinked", ParameterSerializer.booleanToString(pdf417Parameters.isLinked()));
        writer.writeElementString("MacroCharacters", ParameterSerializer.enumToString(pdf417Parameters.getMacroCharacters()));
        writer.writeEndElement();
    }
    
    // Walks the attributes of the current element; none of them is applied.
    public final void readAttributes(final XmlReader reader, final Pdf417Parameters pdf417Parameters) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix, which are namespace declarations, are passed over
            // before any lookup.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            Pdf417ParametersSerializer.propertyNames.indexOf(StringHelper.toLowerCase(reader.getLocalName()));
        }
        // Moves the reader back from the last attribute to the element itself, so the
        // isEmptyElement check and the next read() in readXml act on the element node.
        reader.moveToElement();
    }
    
    static {
        // The entries are lowercase and their order is fixed, because position n is case n in
        // readXml. A new property must be appended at the end and given a matching case; inserting
        // it in the middle would shift every later index.
        propertyNames = new StringIndexMap(new String[] { "aspectratio", "columns", "pdf417encodemode", "pdf417compactionmode", "pdf417errorlevel", "pdf417macrofileid", "pdf417macrosegmentid", "pdf417macrosegmentscount", "pdf417truncate", "rows", "pdf417eciencoding", "isreaderinitialization", "pdf417macroeciencoding", "pdf417macrofilename", "pdf417macrofilesize", "pdf417macrochecksum", "pdf417macrotimestamp", "pdf417macrosender", "pdf417macroaddressee", "pdf417macroterminator", "iscode128emulation", "islinked", "macrocharacters" });
    }
}
