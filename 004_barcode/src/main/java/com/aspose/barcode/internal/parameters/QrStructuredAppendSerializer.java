package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.blobs.XmlFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * XML reader and writer for QR structured append parameters; tag names are matched after
 * lower-casing.
 */
public class QrStructuredAppendSerializer extends ParameterSerializer {
  public final QrStructuredAppendParameters parameters;

  public QrStructuredAppendSerializer(QrStructuredAppendParameters __parameters) {
    parameters = __parameters;
  }

  @Override
  public void readXml(XmlReader reader) {
    QrStructuredAppendParameters parameters = this.parameters;
    String elemName = reader.getName();
    readAttributes(reader, parameters);
    if (reader.isEmptyElement()) {
      return;
    }

    // node type 15 closes an element, node type 1 opens a child element
    boolean consumed = false;
    while ((consumed || reader.read()) && !reader.isEnd() &&
        (15 != reader.getNodeType() || !reader.getName().equals(elemName))) {
      consumed = reader.getNodeType() == 1;
      if (1 != reader.getNodeType()) {
        continue;
      }
      try {
        // Lower-cases with the root locale so tag matching does not depend on the default
        // locale.
        final String currentTag = StringHelper.toLower(reader.getName());
        switch (currentTag) {

          case "paritybyte":
            // Parity is read as a byte and the other two values as ints, mirroring how
            // writeXmlElement formats them.
            parameters.setParityByte(parseByte(reader.getElementText()));
            break;
          case "sequenceindicator":
            parameters.setSequenceIndicator(parseInt(reader.getElementText()));
            break;
          case "totalcount":
            parameters.setTotalCount(parseInt(reader.getElementText()));
            break;
          default:
            reader.skipElement();
        }
      } catch (XmlFormatException exc) {
        reader.skipElement();
      }
    }
  }

  @Override
  public void writeXml(XmlWriter writer) {
    writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.QrParameters.QrStructuredAppend");
  }

  @Override
  public void writeXmlElement(XmlWriter writer, String elemName) {
    QrStructuredAppendParameters parameters = this.parameters;
    writer.writeStartElement(elemName);
    writer.writeElement("ParityByte", byteToString(parameters.getParityByte()));
    writer.writeElement("SequenceIndicator", intToString(parameters.getSequenceIndicator()));
    writer.writeElement("TotalCount", intToString(parameters.getTotalCount()));
    writer.writeEndElement();
  }

  public final void readAttributes(XmlReader reader, QrStructuredAppendParameters parameters) {
    while (reader.moveToNextAttribute()) {
      final String attrPrefix = reader.getPrefix();
      // Unlike the other serializers, this calls equals on the prefix itself, so a null prefix
      // would throw here.
      if (attrPrefix.equals("xmlns")) {

        continue;
      }
      final String attrName = reader.getAttributeName();
      switch (attrName.toLowerCase()) {

        default:
      }
    }
    reader.moveToElement();
  }
}
