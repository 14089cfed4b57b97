package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.AustralianPostParameters;
import com.aspose.barcode.internal.blobs.XmlFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 * Reads and writes AustralianPostParameters as XML. Child element names are matched
 * case-insensitively through KEY_NAMES.
 */
public class AustralianPostSerializer extends ParameterSerializer {
  public final AustralianPostParameters parameters;

  public AustralianPostSerializer(AustralianPostParameters __parameters) {
    parameters = __parameters;
  }

  @Override
  public void readXml(XmlReader reader) {
    // Reads child elements until the closing tag of the element it started on; unknown children
    // are skipped.
    AustralianPostParameters parameters = this.parameters;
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
        // Index follows KEY_NAMES order, so reordering that list changes which case handles which
        // element.
        switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName()))) {
          case 0:
            String ept = reader.getElementText();
            // The text must match an enum constant name exactly; another name is skipped and the
            // current value is kept.
            try {
              parameters.setAustralianPostEncodingTable(CustomerInformationInterpretingType.valueOf(ept));
            } catch (IllegalArgumentException unknownName) {
              // The element has already been read.
            }
            break;
          case 1:
            // Fills the existing short bar height Unit in place rather than replacing it.
            UnitSerializer shbh = new UnitSerializer(parameters.getAustralianPostShortBarHeight());
            shbh.readXml(reader);
            consumed = false;
            break;

          default:
            reader.skipElement();
            break;
        }
      } catch (XmlFormatException exc) {
        // A malformed element is skipped, so the rest of the parameters still load.
        reader.skipElement();
      }
    }
  }

  @Override
  public void writeXml(XmlWriter writer) {
    // Root element name used when this object is written on its own.
    writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.AustralianPostParameters");
  }

  @Override
  public void writeXmlElement(XmlWriter writer, String elemName) {
    AustralianPostParameters parameters = this.parameters;
    writer.writeStartElement(elemName);
    // Written values are read back by the same element names, compared case-insensitively.
    writer.writeElement("AustralianPostEncodingTable", parameters.getAustralianPostEncodingTable().toString());

    UnitSerializer shbh = new UnitSerializer(parameters.getAustralianPostShortBarHeight());
    shbh.writeXmlElement(writer, "AustralianPostShortBarHeight");

    writer.writeEndElement();
  }

  public final static StringIndexMap KEY_NAMES;

  static {
    KEY_NAMES = new StringIndexMap(
        "australianpostencodingtable", // 0
        "australianpostshortbarheight" // 1
    );
  }

  /**
   * Attributes carry no parameters; namespace declarations are ignored and every other attribute
   * is passed over. It finishes by moving the reader past the element's start.
   */
  public final void readAttributes(XmlReader reader, AustralianPostParameters parameters) {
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
