package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.blobs.XmlFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 * XML reader and writer for a Unit, stored as pixels plus resolution.
 */
public class UnitSerializer extends ParameterSerializer {
  public final Unit unit;

  public UnitSerializer(Unit __unit) {
    unit = __unit;
  }

  @Override
  public void readXml(XmlReader reader) {
    Unit unit = this.unit;
    String elemName = reader.getName();
    readAttributes(reader, unit);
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
        // Fields are applied in document order, and the Unit is updated in place.
        switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName()))) {
          case 0:
            String pixels = reader.getElementText();
            unit.setPixels(parseFloat(pixels));
            break;
          case 1:
            String resolution = reader.getElementText();
            // Resolution goes through updateResolution, not a plain setter; if it is read after
            // Pixels, that call may affect the pixel value already set.
            unit.updateResolution(parseFloat(resolution));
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
    // Generic element name used when no outer name is supplied; callers that nest a Unit pass
    // their own name.
    writeXmlElement(writer, "Element");
  }

  @Override
  public void writeXmlElement(XmlWriter writer, String elemName) {
    Unit unit = this.unit;
    writer.writeStartElement(elemName);
    // Pixels is written before Resolution, so reading this output back applies them in that order.
    writer.writeElement("Pixels", floatToString(unit.getPixels()));
    writer.writeElement("Resolution", floatToString(unit.getResolution()));
    writer.writeEndElement();
  }

  public final static StringIndexMap KEY_NAMES;

  static {
    KEY_NAMES = new StringIndexMap(
        "pixels", // 0
        "resolution" // 1
    );
  }

  public final void readAttributes(XmlReader reader, Unit unit) {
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
