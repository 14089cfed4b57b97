/*
 * Reads and writes a MaxiCodeParameters element with five children: aspect ratio, MaxiCode mode,
 * encode mode, and the structured-append barcode id and count. Unlike the other serializers here,
 * read matches child names against string literals in its switch. As a result attributeIndex,
 * which lists only two of the names, is used by skipAttributes alone. Both ValueFormatException
 * and IllegalArgumentException are caught per child, so one bad value leaves that setting
 * unchanged and reading goes on.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.MaxiCodeParameters;
import com.aspose.barcode.internal.collections.NameIndex;
import com.aspose.barcode.internal.core.ValueFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.system.TypeHelper;
import com.aspose.barcode.internal.util.StringUtils;

class MaxiCodeParametersSerializer extends ElementSerializer {
    /**
     * Holds only "aspectratio" and "maxicodeencodemode", and read does not consult it, so a new
     * child needs a case string in read rather than an entry here.
     */
    private static final NameIndex attributeIndex = new NameIndex("aspectratio",
            "maxicodeencodemode");

    private final MaxiCodeParameters parameters;

    public MaxiCodeParametersSerializer(MaxiCodeParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void read(XmlReader reader) {
        MaxiCodeParameters obj = parameters;
        // Taken before skipAttributes moves across the attributes, so it names this element for
        // the end test in the loop.
        String parentName = reader.getName();
        skipAttributes(reader, obj);
        if (reader.isEmptyElement()) {
            return;
        }

        while (reader.read()) {
            if (reader.isEof()
                    || reader.getNodeType() == 15
                    && StringUtils.areEqual(reader.getName(), parentName)) {
                break;
            }

            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
                // The lowercased name selects the case directly; for example,
                // "MaxiCodeStructuredAppendModeBarcodeId" becomes
                // "maxicodestructuredappendmodebarcodeid". Names with no matching literal go to
                // default.
                switch (StringUtils.toLowerInvariant(reader.getName())) {
                    case "aspectratio":
                        obj.setAspectRatio(parseFloat(reader.readElementString()));
                        break;

                    case "maxicodeencodemode":
                        // Enum valueOf is case-sensitive and throws IllegalArgumentException,
                        // which is caught below; the element is already read, so the old
                        // value stays.
                        obj.setMaxiCodeEncodeMode(MaxiCodeEncodeMode.valueOf(reader.readElementString()));
                        break;

                    case "maxicodemode":
                        // The mode is parsed through parseEnum, using the class that
                        // TypeHelper.forName resolves from MaxiCodeMode's type name. The encode
                        // mode above uses valueOf instead. write uses formatEnum with the same
                        // class, so the two conversions form a pair.
                        obj.setMaxiCodeMode(parseEnum(TypeHelper.forName(MaxiCodeMode.class.getTypeName()),
                                reader.readElementString()));
                        break;

                    case "maxicodestructuredappendmodebarcodeid":
                        // The structured-append id and count are plain integers from parseInt; no
                        // range is checked here.
                        obj.setMaxiCodeStructuredAppendModeBarcodeId(parseInt(reader.readElementString()));
                        break;

                    case "maxicodestructuredappendmodebarcodescount":
                        obj.setMaxiCodeStructuredAppendModeBarcodesCount(parseInt(reader.readElementString()));
                        break;

                    default:
                        reader.skip();
                        break;
                }
            } catch (ValueFormatException error) {
                // A ValueFormatException leads to skip before the loop moves on, whereas the
                // IllegalArgumentException handler below does not skip.
                reader.skip();
            } catch (IllegalArgumentException error) {
                // The element string was already read, so nothing is left to skip.
            }
        }
    }

    @Override
    public void write(XmlWriter writer) {
        writeNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.MaxiCodeParameters");
    }

    @Override
    public void writeNamed(XmlWriter writer, String elementName) {
        MaxiCodeParameters obj = parameters;

        // Children are written in a fixed order that differs from read's case order; read accepts
        // them in any order.
        writer.writeStartElement(elementName);
        writer.writeElementString("AspectRatio",
                format(obj.getAspectRatio()));
        writer.writeElementString("MaxiCodeMode",
                formatEnum(TypeHelper.forName(MaxiCodeMode.class.getTypeName()),
                        obj.getMaxiCodeMode()));
        writer.writeElementString("MaxiCodeEncodeMode",
                format(obj.getMaxiCodeEncodeMode()));
        writer.writeElementString("MaxiCodeStructuredAppendModeBarcodeId",
                format(obj.getMaxiCodeStructuredAppendModeBarcodeId()));
        writer.writeElementString("MaxiCodeStructuredAppendModeBarcodesCount",
                format(obj.getMaxiCodeStructuredAppendModeBarcodesCount()));
        writer.writeEndElement();
    }

    /**
     * Walks past the attributes without setting anything on obj, then returns the reader to the
     * element for the isEmptyElement check.
     */
    private void skipAttributes(XmlReader reader, MaxiCodeParameters obj) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeIndex.indexOf(StringUtils.toLowerInvariant(reader.getLocalName()))) {
                case 0:
                    break;

                case 1:
                    break;

            }
        }

        reader.moveToElement();
    }
}
