package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.blobs.XmlFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 * Top-level XML reader and writer for a BarcodeGenerator: barcode type, code text and nested
 * generation parameters.
 */
public class BarcodeGeneratorSerializer extends ParameterSerializer {
  public final BarcodeGenerator generator;

  public BarcodeGeneratorSerializer(BarcodeGenerator __generator) {
    generator = __generator;
  }

  public static String typeName(BaseEncodeType type) {
    return type.getTypeName();
  }

  /**
   * An unrecognised type name falls back to CODE_128 instead of failing, so unknown XML values
   * still load.
   */
  public static BaseEncodeType parseEncodeType(String text) {
    final BaseEncodeType type = BaseEncodeType.parse(text);
    if (type == null) {
      return EncodeTypes.CODE_128;
    }
    return type;
  }

  @Override
  public void readXml(XmlReader reader) {
    BarcodeGenerator generator = this.generator;
    String elemName = reader.getName();
    readAttributes(reader, generator);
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
        // Case numbers follow KEY_NAMES order.
        switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName()))) {
          case 0:
            String text = reader.getElementText();
            BaseEncodeType encode = parseEncodeType(text);
            // The type is set before the code text and parameters only if the XML lists it first;
            // reading follows document order.
            generator.setBarcodeType(encode);
            break;
          case 1:
            generator.setCodeText(reader.getElementText());
            break;
          case 2:
            BaseGenerationParametersSerializer parametersSerializer
                = new BaseGenerationParametersSerializer(generator.getParameters());
            parametersSerializer.readXml(reader);
            consumed = false;
            break;
          default:
            reader.skipElement();
            break;
        }
      } catch (XmlFormatException exc) {
        reader.skipElement();
      }
    }
  }

  @Override
  public void writeXml(XmlWriter writer) {
    writeXmlElement(writer, "Aspose.BarCode.Generator");
  }

  @Override
  public void writeXmlElement(XmlWriter writer, String elemName) {
    BarcodeGenerator generator = this.generator;
    writer.writeStartElement(elemName);
    // Written through getTypeName so that parseEncodeType can read it back.
    writer.writeElement("BarcodeType", typeName(generator.getBarcodeType()));
    writer.writeElement("CodeText", generator.getCodeText());

    BaseGenerationParametersSerializer parametersSerializer
        = new BaseGenerationParametersSerializer(generator.getParameters());
    parametersSerializer.writeXmlElement(writer, "Parameters");

    writer.writeEndElement();
  }

  public final static StringIndexMap KEY_NAMES;

  static {
    KEY_NAMES = new StringIndexMap(
        "barcodetype", // 0
        "codetext", // 1
        "parameters" // 2
    );
  }

  public final void readAttributes(XmlReader reader, BarcodeGenerator generator) {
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
