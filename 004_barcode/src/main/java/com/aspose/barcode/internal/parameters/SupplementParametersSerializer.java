package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.SupplementParameters;
import com.aspose.barcode.internal.blobs.XmlFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 * XML reader and writer for SupplementParameters: the supplement text and its spacing Unit.
 */
public class SupplementParametersSerializer extends ParameterSerializer {
  public final SupplementParameters parameters;

  public SupplementParametersSerializer(SupplementParameters __parameters) {
    parameters = __parameters;
  }

  @Override
  public void readXml(XmlReader reader) {
    SupplementParameters parameters = this.parameters;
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
        // Case numbers follow KEY_NAMES order.
        switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName()))) {
          case 0:
            String text = reader.getElementText();
            // The supplement text is taken as-is; an empty element gives whatever getElementText
            // returns for it.
            parameters.setSupplementData(text);
            break;
          case 1:
            // Reads into the existing spacing Unit object; the parameters object is not given a
            // new Unit.
            UnitSerializer ss = new UnitSerializer(parameters.getSupplementSpace());
            ss.readXml(reader);
            consumed = false;
            break;

          default:
            reader.skipElement();
            break;
        }
      } catch (XmlFormatException exc) {
        // A format error skips only this child, and reading continues with the next element.
        reader.skipElement();
      }
    }
  }

  @Override
  public void writeXml(XmlWriter writer) {
    writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.SupplementParameters");
  }

  @Override
  public void writeXmlElement(XmlWriter writer, String elemName) {
    SupplementParameters parameters = this.parameters;
    writer.writeStartElement(elemName);
    writer.writeElement("SupplementData", parameters.getSupplementData());

    UnitSerializer ss = new UnitSerializer(parameters.getSupplementSpace());
    // Nested as a child element, so readXml reaches it through case 1 and UnitSerializer.
    ss.writeXmlElement(writer, "SupplementSpace");

    writer.writeEndElement();
  }

  public final static StringIndexMap KEY_NAMES;

  static {
    KEY_NAMES = new StringIndexMap(
        "supplementdata", // 0
        "supplementspace" // 1
    );
  }

  public final void readAttributes(XmlReader reader, SupplementParameters parameters) {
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
