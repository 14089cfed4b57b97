package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecParameters;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.internal.blobs.XmlFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 * XML reader and writer for AztecParameters. Child elements are matched case-insensitively by
 * their index in KEY_NAMES.
 */
public class AztecParametersSerializer extends ParameterSerializer {
  public final AztecParameters parameters;

  public AztecParametersSerializer(AztecParameters __parameters) {
    parameters = __parameters;
  }

  @Override
  public void readXml(XmlReader reader) {
    AztecParameters parameters = this.parameters;
    String elemName = reader.getName();
    readAttributes(reader, parameters);
    if (reader.isEmptyElement()) {
      return;
    }

    // node type 15 closes an element, node type 1 opens a child element
    boolean consumed = false;
    while ((consumed || reader.read()) && !reader.isEnd() &&
        (15 != reader.getNodeType() || !StringHelper.isEqual(reader.getName(), elemName))) {
      consumed = reader.getNodeType() == 1;
      if (1 != reader.getNodeType()) {
        continue;
      }
      try {
        // The case numbers must stay in step with the KEY_NAMES order below.
        switch (KEY_NAMES.indexOf(StringHelper.toLower(reader.getName()))) {
          case 0:
            String ar = reader.getElementText();
            parameters.setAspectRatio(parseFloat(ar));
            break;
          case 1:
            String aem = reader.getElementText();
            // Encode and symbol modes use Enum.valueOf on the exact text, while writeXmlElement
            // emits them through enumToString; the two forms have to agree for a round trip.
            parameters.setAztecEncodeMode(AztecEncodeMode.valueOf(aem));
            break;
          case 2:
            // ECI is written and read by enum value name through the runtime type, not by a
            // numeric code.
            parameters.setECIEncoding(
                parseEnumValue(RuntimeType.tryGetType(ECIEncodings.class.getName()),
                    reader.getElementText()));
            break;
          case 3:
            String sabi = reader.getElementText();
            parameters.setStructuredAppendBarcodeId(parseInt(sabi));
            break;
          case 4:
            String sabc = reader.getElementText();
            parameters.setStructuredAppendBarcodesCount(parseInt(sabc));
            break;
          case 5:
            String sfi = reader.getElementText();
            // The file id is stored verbatim, with no parsing.
            parameters.setStructuredAppendFileId(sfi);
            break;
          case 6:
            String iri = reader.getElementText();
            parameters.setReaderInitialization(parseBoolean(iri));
            break;
          case 7:
            String lCount = reader.getElementText();
            parameters.setLayersCount(parseInt(lCount));
            break;
          case 8:
            String ael = reader.getElementText();
            parameters.setAztecErrorLevel(parseInt(ael));
            break;
          case 9:
            String asm = reader.getElementText();
            parameters.setAztecSymbolMode(AztecSymbolMode.valueOf(asm));
            break;
          default:
            reader.skipElement();
            break;
        }
      } catch (XmlFormatException exc) {
        // A child that fails to parse is skipped, and its parameter keeps its previous value.
        reader.skipElement();
      }
    }
  }

  @Override
  public void writeXml(XmlWriter writer) {
    writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.AztecParameters");
  }

  @Override
  public void writeXmlElement(XmlWriter writer, String elemName) {
    AztecParameters parameters = this.parameters;
    // Element order here differs from KEY_NAMES, which is harmless because reading matches by
    // name.
    writer.writeStartElement(elemName);
    writer.writeElement("AspectRatio", floatToString(parameters.getAspectRatio()));
    writer.writeElement("AztecErrorLevel", intToString(parameters.getAztecErrorLevel()));
    writer.writeElement("AztecSymbolMode", enumToString(parameters.getAztecSymbolMode()));
    writer.writeElement("AztecEncodeMode", enumToString(parameters.getAztecEncodeMode()));
    writer.writeElement("ECIEncoding",
        enumValueName(RuntimeType.tryGetType(ECIEncodings.class.getName()), parameters.getECIEncoding()));
    writer.writeElement("StructuredAppendBarcodeId", intToString(parameters.getStructuredAppendBarcodeId()));
    writer.writeElement("StructuredAppendBarcodesCount", intToString(parameters.getStructuredAppendBarcodesCount()));
    writer.writeElement("StructuredAppendFileId", parameters.getStructuredAppendFileId());
    writer.writeElement("LayersCount", intToString(parameters.getLayersCount()));
    // Written as IsReaderInitialization, which is KEY_NAMES entry 6 once lower-cased.
    writer.writeElement("IsReaderInitialization", booleanToString(parameters.isReaderInitialization()));

    writer.writeEndElement();
  }

  public final static StringIndexMap KEY_NAMES;

  static {
    // Lower-case keys; the position of each entry is the switch case number in readXml.
    KEY_NAMES = new StringIndexMap(
        "aspectratio", // 0
        "aztecencodemode", // 1
        "eciencoding", // 2
        "structuredappendbarcodeid", // 3
        "structuredappendbarcodescount", // 4
        "structuredappendfileid", // 5
        "isreaderinitialization", // 6
        "layerscount", // 7
        "aztecerrorlevel", // 8
        "aztecsymbolmode" // 9
    );
  }

  public final void readAttributes(XmlReader reader, AztecParameters parameters) {
    while (reader.moveToNextAttribute()) {
      final String attrPrefix = reader.getPrefix();
      if ("xmlns".equals(attrPrefix)) {

        continue;
      }
      final String attrName = reader.getAttributeName();
      switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(attrName))) {

        default:
      }
    }
    reader.moveToElement();
  }
}
