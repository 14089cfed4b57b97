/*
 * Reads and writes a QualitySettings as XML child elements, one per setting. Read walks the
 * children until this element's closing tag and maps each lowercase name, by its index in
 * attributeNames, to a setter. Booleans and the float are parsed with the inherited helpers, and
 * the modes with enum valueOf. A value that fails to parse skips that element and leaves the
 * setting unchanged. Write emits the same seven elements in the order of the list.
 */
package com.aspose.barcode.internal.readersettings;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.paramxml.ElementSerializer;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.ms.lang.StringIndexMap;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class QualitySettingsSerializer extends ElementSerializer {
    private final QualitySettings settings;
    /**
     * Index positions are the case labels in read: 0 for allowincorrectbarcodes through 6 for
     * xdimension. Inserting a name shifts every later case.
     */
    private final static StringIndexMap attributeNames = new StringIndexMap("allowincorrectbarcodes", "barcodequality", "complexbackground", "deconvolution", "inverseimage", "minimalxdimension", "xdimension");

    public QualitySettingsSerializer(QualitySettings settings) {
        this.settings = settings;
    }

    @Override
    public void read (XmlReader reader) {
        QualitySettings settings = this.settings;
        // Captured before the loop so only this element's own closing tag ends reading.
        String elementName = reader.getName();

        // Attributes are walked before the empty check; none of them change a setting.
        readAttributes(reader, settings);

        // Nothing to read inside a self-closing element; the settings keep their current values.
        if (reader.isEmptyElement()) {
            return;
        }

        while (reader.read() && !reader.isEof() && !(reader.getNodeType() == 15 && StringUtils.areEqual(reader.getName(), elementName))) {
            switch (reader.getNodeType()){
                case 1:
                    try {
                        // An index of -1 from an unknown name reaches default and is skipped.
                        switch (attributeNames.indexOf(StringUtils.toLower(reader.getName()))){
                            case 0:
                                settings.setAllowIncorrectBarcodes(parseBoolean(reader.readElementString()));
                                break;
                            case 1:
                                settings.setBarcodeQuality(BarcodeQualityMode.valueOf(reader.readElementString()));
                                break;
                            case 2:
                                settings.setComplexBackground(ComplexBackgroundMode.valueOf(reader.readElementString()));
                                break;
                            case 3:
                                settings.setDeconvolution(DeconvolutionMode.valueOf(reader.readElementString()));
                                break;
                            case 4:
                                settings.setInverseImage(InverseImageMode.valueOf(reader.readElementString()));
                                break;
                            case 5:
                                // parseFloat failing throws FormatException, caught below.
                                settings.setMinimalXDimension(parseFloat(reader.readElementString()));
                                break;
                            case 6:
                                settings.setXDimension(XDimensionMode.valueOf (reader.readElementString()));
                                break;
                            default:
                                // Skip consumes the unknown element and its children, so the loop
                                // resumes at the next sibling.
                                reader.skip();
                        }
                    }
                    catch (FormatException | IllegalArgumentException error) {
                        // A FormatException, or an enum value valueOf does not know, skips only
                        // the offending element.
                        reader.skip();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void write(XmlWriter writer) {
        // Default element name when none is given.
        write(writer, "Aspose.BarCode.Reader.Properties.QualitySettings");
    }

    @Override
    public void write(XmlWriter writer, String name) {
        QualitySettings settings = this.settings;
        writer.writeStartElement(name);

        // Each element name lowercases to its entry in attributeNames, so this output reads back
        // through the same cases.
        writer.writeElementString("AllowIncorrectBarcodes", toXmlValue(settings.getAllowIncorrectBarcodes()));
        writer.writeElementString("BarcodeQuality", toXmlValue(settings.getBarcodeQuality()));
        writer.writeElementString("ComplexBackground", toXmlValue(settings.getComplexBackground()));
        writer.writeElementString("Deconvolution", toXmlValue(settings.getDeconvolution()));
        writer.writeElementString("InverseImage", toXmlValue(settings.getInverseImage()));
        writer.writeElementString("MinimalXDimension", toXmlValue(settings.getMinimalXDimension()));
        writer.writeElementString("XDimension", toXmlValue(settings.getXDimension()));
        writer.writeEndElement();
    }

    /**
     * Namespace declarations are passed over. Every other attribute reaches the empty default.
     * moveToElement puts the cursor back on the element for read's empty-element check.
     */
    private void readAttributes(XmlReader reader, QualitySettings settings) {
        while (reader.moveToNextAttribute()) {
            String attributeName = reader.getPrefix();
            if ("xmlns".equals(attributeName)) {
                continue;
            }
            switch (attributeNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
                default:
            }
        }
        reader.moveToElement();
    }
}
