/*
 * Reads and writes the wrapped QrParameters object as XML. readXml matches each child element's
 * lowercased name against propertyNames and parses its text into the matching setter. It hands the
 * StructuredAppend child to QrStructuredAppendSerializer, working on the object the parameters
 * already hold. writeXmlElement emits the nine settings in table order, with the structured-append
 * block nested last, so its output reads back through the same table. Unknown children, and those
 * whose reading throws XmlException, are skipped.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrParameters;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;

public class QrParametersSerializer extends ParameterSerializer
{
    /**
     * The position of a name here is its case number in readXml's switch.
     */
    public static final StringIndexMap propertyNames;
    public final QrParameters parameters;
    
    public QrParametersSerializer(final QrParameters parameters) {
        super();
        this.parameters = parameters;
    }
    
    /**
     * Children may come in any order, and absent ones leave the current values in place. Only the
     * nested structured-append case resets consumed. Every other case ends after a single content
     * read or a skip, which already leaves the reader on the next node.
     */
    @Override
    public void readXml(final XmlReader reader) {
        final QrParameters qrParameters = this.parameters;
        final String elementName = reader.getName();
        this.readAttributes(reader, qrParameters);
        if (reader.isEmptyElement()) {
            return;
        }
        // Node type 1 is an element start, 15 the end of an element.
        boolean consumed = false;
        while ((consumed || reader.read()) && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.isEqual(reader.getName(), elementName))) {
            consumed = reader.getNodeType() == 1;
            if (reader.getNodeType() == 1) {
                try {
                    switch (QrParametersSerializer.propertyNames.indexOf(StringHelper.toLower(reader.getName()))) {
                        case 0: {
                            qrParameters.setAspectRatio(ParameterSerializer.parseFloat(reader.readElementContentAsString()));
                            continue;
                        }
                        case 1: {
                            // The enum type is resolved by class name through
                            // RuntimeType.tryGetType and parsed with parseEnumValue rather than
                            // valueOf, matching the enumValueName call used when writing.
                            qrParameters.setQrECIEncoding(ParameterSerializer.parseEnumValue(RuntimeType.tryGetType(ECIEncodings.class.getName()), reader.readElementContentAsString()));
                            continue;
                        }
                        case 2: {
                            // valueOf needs an exact constant name. writeXmlElement writes name(),
                            // so any value written by this class reads back unchanged.
                            qrParameters.setQrEncodeMode(QREncodeMode.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 3: {
                            qrParameters.setQrEncodeType(QREncodeType.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 4: {
                            qrParameters.setQrErrorLevel(QRErrorLevel.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 5: {
                            qrParameters.setQrVersion(QRVersion.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 6: {
                            qrParameters.setMicroQRVersion(MicroQRVersion.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 7: {
                            qrParameters.setRectMicroQrVersion(RectMicroQRVersion.valueOf(reader.readElementContentAsString()));
                            continue;
                        }
                        case 8: {
                            // The nested serializer gets the structured-append object held by the
                            // parameters, so no setter is called for this child.
                            new QrStructuredAppendSerializer(qrParameters.getStructuredAppend()).readXml(reader);
                            // Forces read() on the next pass so that the node where the nested
                            // reader stopped is not tested again as a child.
                            consumed = false;
                            continue;
                        }
                        default: {
                            reader.skip();
                            continue;
                        }
                    }
                }
                catch (XmlException e) {
                    // consumed is true here, so the loop goes on from the node that skip() moved
                    // to, and values read from earlier children are kept.
                    reader.skip();
                }
            }
        }
    }
    
    @Override
    public void writeXml(final XmlWriter writer) {
        this.writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.QrParameters");
    }
    
    @Override
    public void writeXmlElement(final XmlWriter writer, final String elementName) {
        final QrParameters qrParameters = this.parameters;
        writer.writeStartElement(elementName);
        writer.writeElementString("AspectRatio", ParameterSerializer.floatToString(qrParameters.getAspectRatio()));
        // The ECI value is written through enumValueName with the type resolved by name, pairing
        // with case 1 in readXml.
        writer.writeElementString("QrECIEncoding", ParameterSerializer.enumValueName(RuntimeType.tryGetType(ECIEncodings.class.getName()), qrParameters.getQrECIEncoding()));
        // name() yields the exact constant that valueOf in readXml expects. Because name() is
        // called directly, each of these getters must return a non-null value.
        writer.writeElementString("QrEncodeMode", qrParameters.getQrEncodeMode().name());
        writer.writeElementString("QrEncodeType", qrParameters.getQrEncodeType().name());
        writer.writeElementString("QrErrorLevel", qrParameters.getQrErrorLevel().name());
        writer.writeElementString("QrVersion", qrParameters.getQrVersion().name());
        // The element name MicroQrVersion lowercases to microqrversion, index 6, so readXml routes
        // it to setMicroQRVersion even though the casing differs from the setter's name.
        writer.writeElementString("MicroQrVersion", qrParameters.getMicroQRVersion().name());
        writer.writeElementString("RectMicroQrVersion", qrParameters.getRectMicroQrVersion().name());
        // Written last as its own nested element named StructuredAppend, which lowercases to index
        // 8.
        new QrStructuredAppendSerializer(qrParameters.getStructuredAppend()).writeXmlElement(writer, "StructuredAppend");
        writer.writeEndElement();
    }
    
    // Walks the attributes of the current element; none of them is applied.
    public final void readAttributes(final XmlReader reader, final QrParameters qrParameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            QrParametersSerializer.propertyNames.indexOf(StringHelper.toLowerCase(reader.getLocalName()));
        }
        // Returns from the attributes to the element so that readXml's isEmptyElement check and
        // read() start from the element node.
        reader.moveToElement();
    }
    
    static {
        // Lowercase names in case order. A new property needs an entry appended here and a case
        // with the same index in readXml.
        propertyNames = new StringIndexMap(new String[] { "aspectratio", "qreciencoding", "qrencodemode", "qrencodetype", "qrerrorlevel", "qrversion", "microqrversion", "rectmicroqrversion", "structuredappend" });
    }
}
