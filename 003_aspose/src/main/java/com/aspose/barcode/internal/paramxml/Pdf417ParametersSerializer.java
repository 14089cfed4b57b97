/*
 * Reads and writes all 23 settings of a PDF417 parameters object as child elements. The settings
 * cover layout, encode and compaction modes, error level, reader initialization, Code 128
 * emulation, linking, macro characters, and the macro fields (file ID, segment ID and count, file
 * name and size, checksum, time stamp, sender, addressee, terminator and the macro ECI encoding).
 * readXml dispatches each child by its lowercased name to one setter, and the parse step depends
 * on the kind of value. writeXml writes every setting in the same order as the name table, so its
 * output holds every child readXml recognises. ECI encodings in both directions use one value set
 * obtained from Iterators.forClass.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.generation.Pdf417Parameters;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.collections.NameTable;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class Pdf417ParametersSerializer extends ElementSerializer {
    private final Pdf417Parameters parameters;

    public Pdf417ParametersSerializer( Pdf417Parameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml( XmlReader reader) {
        Pdf417Parameters parameters = this.parameters;
        String elementName = reader.getLocalName();
        this.readAttributes(reader, parameters);
        // For a self-closing element, nothing is read and every setting keeps its current value.
        if (reader.isEmptyElement()) {
            return;
        }

        // Reading stops at the type 15 node whose local name equals the name captured on entry, at
        // EOF, or when read() returns false. Only type 1 nodes reach the switch.
        while (reader.read() 
            && !reader.isEof() 
            && (reader.getNodeType() != 15 || !StringUtils.areEqual(reader.getLocalName(), elementName))) {
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
            	// The case number is the lowercased name's position in attributeNames, from 0 to
            	// 22. For example, PDF417MacroFileName becomes pdf417macrofilename at index 13 and
            	// is stored as raw text. Any other index skips the child and its subtree.
            	switch (attributeNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
            		case 0: // AspectRatio
            			parameters.setAspectRatio(parseFloat(reader.readElementString()));
            			break;
            		case 1: // Columns
            			parameters.setColumns(parseInt(reader.readElementString()));
            			break;
            		case 2: // Pdf417EncodeMode
            			// The element text goes to valueOf without any case change, unlike the
            			// element name, which is lowercased for lookup. The text must therefore be
            			// written exactly as the value's name.
            			parameters.setPdf417EncodeMode(Pdf417EncodeMode.valueOf(reader.readElementString()));
            			break;
            		case 3: // Pdf417CompactionMode
            			parameters.setPdf417CompactionMode(Pdf417CompactionMode.valueOf(reader.readElementString()));
            			break;
            		case 4: // Pdf417ErrorLevel
            			parameters.setPdf417ErrorLevel(Pdf417ErrorLevel.valueOf(reader.readElementString()));
            			break;
            		case 5: // Pdf417MacroFileID
            			// The file ID, segment ID and segments count are parsed as ints. A parse
            			// that throws XmlException leaves the setter uncalled.
            			parameters.setPdf417MacroFileID(parseInt(reader.readElementString()));
            			break;
            		case 6: // Pdf417MacroSegmentID
            			parameters.setPdf417MacroSegmentID(parseInt(reader.readElementString()));
            			break;
            		case 7: // Pdf417MacroSegmentsCount
            			parameters.setPdf417MacroSegmentsCount(parseInt(reader.readElementString()));
            			break;
            		case 8: // Pdf417Truncate
            			parameters.setPdf417Truncate(parseBoolean(reader.readElementString()));
            			break;
            		case 9: // Rows
            			parameters.setRows(parseInt(reader.readElementString()));
            			break;
            		case 10: // Pdf417ECIEncoding
            			// The ECI encoding is parsed with parseEnum over the value set from
            			// Iterators.forClass(ECIEncodings.class). writeXml uses formatEnum over
            			// the same set, so both directions share one mapping.
            			parameters.setPdf417ECIEncoding(parseEnum(Iterators.forClass(ECIEncodings.class), reader.readElementString()));
            			break;
            		case 11: // IsReaderInitialization
            			parameters.setReaderInitialization(parseBoolean(reader.readElementString()));
            			break;
            		case 12: // Pdf417MacroECIEncoding
            			parameters.setPdf417MacroECIEncoding(parseEnum(Iterators.forClass(ECIEncodings.class), reader.readElementString()));
            			break;
            		case 13: // Pdf417MacroFileName
            			// The file name, sender and addressee are stored as the element's text,
            			// with no parsing.
            			parameters.setPdf417MacroFileName(reader.readElementString());
            			break;
            		case 14: // Pdf417MacroFileSize
            			parameters.setPdf417MacroFileSize(parseInt(reader.readElementString()));
            			break;
            		case 15: // Pdf417MacroChecksum
            			parameters.setPdf417MacroChecksum(parseInt(reader.readElementString()));
            			break;
            		case 16: // Pdf417MacroTimeStamp
            			// The time stamp is read with parseTimeStamp and written back with format
            			// of the getter's value.
            			parameters.setPdf417MacroTimeStamp(parseTimeStamp(reader.readElementString()));
            			break;
            		case 17: // Pdf417MacroSender
            			parameters.setPdf417MacroSender(reader.readElementString());
            			break;
            		case 18: // Pdf417MacroAddressee
            			parameters.setPdf417MacroAddressee(reader.readElementString());
            			break;
            		case 19: // Pdf417MacroTerminator
            			// The terminator and the macro characters are also read by valueOf on the
            			// exact element text.
            			parameters.setPdf417MacroTerminator(Pdf417MacroTerminator.valueOf(reader.readElementString()));
            			break;
            		case 20: // IsCode128Emulation
            			parameters.setCode128Emulation(parseBoolean(reader.readElementString()));
            			break;
            		case 21: // IsLinked
            			parameters.setLinked(parseBoolean(reader.readElementString()));
            			break;
            		case 22: // MacroCharacters
            			parameters.setMacroCharacters(MacroCharacter.valueOf(reader.readElementString()));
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
        writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Pdf417Parameters");
    }

    @Override
    public void writeXml( XmlWriter writer,  String elementName) {
        Pdf417Parameters parameters = this.parameters;
        writer.writeStartElement(elementName);
        // The order of these writes matches the name table, one element per setting, 23 in all.
        writer.writeElementString("AspectRatio", format(parameters.getAspectRatio()));
        writer.writeElementString("Columns", format(parameters.getColumns()));
        writer.writeElementString("Pdf417EncodeMode", format(parameters.getPdf417EncodeMode()));
        writer.writeElementString("Pdf417CompactionMode", format(parameters.getPdf417CompactionMode()));
        writer.writeElementString("Pdf417ErrorLevel", format(parameters.getPdf417ErrorLevel()));
        writer.writeElementString("Pdf417MacroFileID", format(parameters.getPdf417MacroFileID()));
        writer.writeElementString("Pdf417MacroSegmentID", format(parameters.getPdf417MacroSegmentID()));
        writer.writeElementString("Pdf417MacroSegmentsCount", format(parameters.getPdf417MacroSegmentsCount()));
        writer.writeElementString("Pdf417Truncate", format(parameters.getPdf417Truncate()));
        writer.writeElementString("Rows", format(parameters.getRows()));
        writer.writeElementString("Pdf417ECIEncoding", formatEnum(Iterators.forClass(ECIEncodings.class), parameters.getPdf417ECIEncoding()));
        writer.writeElementString("IsReaderInitialization", format(parameters.isReaderInitialization()));
        writer.writeElementString("Pdf417MacroECIEncoding", formatEnum(Iterators.forClass(ECIEncodings.class), parameters.getPdf417MacroECIEncoding()));
        // String settings are written as they are, without format.
        writer.writeElementString("Pdf417MacroFileName", parameters.getPdf417MacroFileName());
        writer.writeElementString("Pdf417MacroFileSize", format(parameters.getPdf417MacroFileSize()));
        writer.writeElementString("Pdf417MacroChecksum", format(parameters.getPdf417MacroChecksum()));
        writer.writeElementString("Pdf417MacroTimeStamp", format(parameters.getPdf417MacroTimeStamp()));
        writer.writeElementString("Pdf417MacroSender", parameters.getPdf417MacroSender());
        writer.writeElementString("Pdf417MacroAddressee", parameters.getPdf417MacroAddressee());
        writer.writeElementString("Pdf417MacroTerminator", format(parameters.getPdf417MacroTerminator()));
        writer.writeElementString("IsCode128Emulation", format(parameters.isCode128Emulation()));
        writer.writeElementString("IsLinked", format(parameters.isLinked()));
        writer.writeElementString("MacroCharacters", format(parameters.getMacroCharacters()));
        writer.writeEndElement();
    }

    private void readAttributes( XmlReader reader,  Pdf417Parameters parameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeNames.indexOf(StringUtils.toLower(reader.getName()))) {
            	default:
            		break;
            }
        }

        // Puts the reader back on the element node before the empty-element check.
        reader.moveToElement();
    }

    /**
     * Each entry's position is the case number in readXml. A new name added at the end needs a
     * case with the next number, and a name inserted in the middle shifts every later case.
     */
    private static final NameTable attributeNames = new NameTable("aspectratio",
        "columns",
        "pdf417encodemode",
        "pdf417compactionmode",
        "pdf417errorlevel",
        "pdf417macrofileid",
        "pdf417macrosegmentid",
        "pdf417macrosegmentscount",
        "pdf417truncate",
        "rows",
        "pdf417eciencoding",
        "isreaderinitialization",
        "pdf417macroeciencoding",
        "pdf417macrofilename",
        "pdf417macrofilesize",
        "pdf417macrochecksum",
        "pdf417macrotimestamp",
        "pdf417macrosender",
        "pdf417macroaddressee",
        "pdf417macroterminator",
        "iscode128emulation",
        "islinked",
        "macrocharacters");
}
