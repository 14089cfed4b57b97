/*
 * Reads and writes a BarcodeParameters object as XML, one child element per property, and updates
 * the object given to the constructor directly. writeXmlElement emits the children in the same
 * order as the names table. readXml lowercases each child name, finds its index in that table and
 * uses the index as the switch case, so table order and case numbers must stay aligned. Nested
 * settings objects are handed to their own serializers, which read or write their whole subtree.
 * Scalar properties are converted with the static helpers of ParameterSerializer. The order of
 * children in the input does not matter, and unknown children are skipped.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class BarcodeParametersSerializer extends ParameterSerializer
{
    /**
     * The target that readXml fills and writeXmlElement reads. It is fixed at construction, and
     * every nested serializer is given a sub-object taken from its getters.
     */
    public final BarcodeParameters parameters;

    public BarcodeParametersSerializer(BarcodeParameters parameters)
    {
        this.parameters = parameters;
    }

    /**
     * Walks the current element's attributes and passes over xmlns declarations. The closing
     * moveToElement returns the reader from the last attribute to the element node, which readXml
     * needs before it calls isEmptyElement.
     */
    public final void readAttributes(XmlReader reader, BarcodeParameters parameters)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getLocalName()))
                continue;
            // attribute names are looked up, but none of them sets a property
            switch (names.indexOf(StringHelper.toLowerCase(reader.getAttributeName()))) {
                default:
                    break;
            }
        }

        reader.moveToElement();
    }

    @Override
    public void readXml(XmlReader reader)
    {
        BarcodeParameters parameters = this.parameters;
        // The start tag's name is kept so that the loop can stop at the matching end tag.
        String elementName = reader.getElementName();

        readAttributes(reader, parameters);
        // A self-closing element has no children and no end tag, so reading on would consume nodes
        // that belong to the parent.
        if (reader.isEmptyElement())
            return;

        // When true, the reader already stands on the next node to examine, so the loop condition
        // skips read(). Scalar cases and the default set it because after readValue or skipNode
        // the current node is already the one after the child.
        boolean consumed = false;
        // The loop ends at the end of input as well as at the matching end tag, so a truncated
        // document returns with whatever was read so far.
        while ((consumed || reader.read()) && !reader.atEnd())
        {
            // Cleared on each pass so that the nested-serializer cases, which leave it false, make
            // the next pass call read() to step off the nested element's end tag.
            consumed = false;
            // node type 15 closes an element, node type 1 opens one
            if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getElementName(), elementName))
                break;

            // Text, whitespace and other non-element nodes between children are ignored.
            if (reader.getNodeType() != 1)
                continue;

            try
            {
                UnitSerializer serializer;
                // Example: <BarColor>#336699</BarColor> lowercases to "barcolor", which is index
                // 2, so case 2 sets the bar colour to 0xFF336699 through hexColorToInt.
                switch (names.indexOf(StringHelper.toLower(reader.getElementName())))
                {
                    case 0:
                        // Each nested serializer starts on the reader's current child element and
                        // reads through that child's end tag, where its own loop breaks, so
                        // consumed stays false here.
                        new AustralianPostSerializer(parameters.getAustralianPost()).readXml(reader);
                        break;
                    case 1:
                        new AztecParametersSerializer(parameters.getAztec()).readXml(reader);
                        break;
                    case 2:
                        parameters.setBarColor(hexColorToInt(reader.readValue()));
                        consumed = true;
                        break;
                    case 3:
                        serializer = new UnitSerializer(parameters.getBarHeight());
                        serializer.readXml(reader);
                        break;
                    case 4:
                        parameters.setChecksumAlwaysShow(parseBoolean(reader.readValue()));
                        consumed = true;
                        break;
                    case 5:
                        new CodabarParameterSerializer(parameters.getCodabar()).readXml(reader);
                        break;
                    case 6:
                        new CodablockParameterSerializer(parameters.getCodablock()).readXml(reader);
                        break;
                    case 7:
                        new Code128ParameterSerializer(parameters.getCode128()).readXml(reader);
                        break;
                    case 8:
                        new Code16KParameterSerializer(parameters.getCode16K()).readXml(reader);
                        break;
                    case 9:
                        new CodetextParameterSerializer(parameters.getCodeTextParameters()).readXml(reader);
                        break;
                    case 10:
                        new CouponParameterSerializer(parameters.getCoupon()).readXml(reader);
                        break;
                    case 11:
                        new DataBarParameterSerializer(parameters.getDataBar()).readXml(reader);
                        break;
                    case 12:
                        new DataMatrixParameterSerializer(parameters.getDataMatrix()).readXml(reader);
                        break;
                    case 13:
                        new DotCodeSerializer(parameters.getDotCode()).readXml(reader);
                        break;
                    case 14:
                        parameters.setEnableEscape(parseBoolean(reader.readValue()));
                        consumed = true;
                        break;
                    case 15:
                        parameters.setFilledBars(parseBoolean(reader.readValue()));
                        consumed = true;
                        break;
                    case 16:
                        new GS1CompositeBarSerializer(parameters.getGS1CompositeBar()).readXml(reader);
                        break;
                    case 17:
                        new HanXinSerializer(parameters.getHanXin()).readXml(reader);
                        break;
                    case 18:
                        // valueOf needs the exact constant name.
                        String checksumText = reader.readValue();
                        consumed = true;
                        try
                        {
                            parameters.setChecksumEnabled(EnableChecksum.valueOf(checksumText));
                        }
                        catch (IllegalArgumentException unknownName)
                        {
                            // The element has already been read; the old value stays.
                        }
                        break;
                    case 19:
                        new ITFSerializer(parameters.getITF()).readXml(reader);
                        break;
                    case 20:
                        new MaxiCodeSerializer(parameters.getMaxiCode()).readXml(reader);
                        break;
                    case 21:
                        new PaddingSerializer(parameters.getPadding()).readXml(reader);
                        break;
                    case 22:
                        new PatchCodeSerializer(parameters.getPatchCode()).readXml(reader);
                        break;
                    case 23:
                        new Pdf417ParametersSerializer(parameters.getPdf417()).readXml(reader);
                        break;
                    case 24:
                        new PostalParametersSerializer(parameters.getPostal()).readXml(reader);
                        break;
                    case 25:
                        new QrParametersSerializer(parameters.getQR()).readXml(reader);
                        break;
                    case 26:
                        new SupplementParametersSerializer(parameters.getSupplement()).readXml(reader);
                        break;
                    case 27:
                        parameters.setThrowExceptionWhenCodeTextIncorrect(parseBoolean(reader.readValue()));
                        consumed = true;
                        break;
                    case 28:
                        // parseFloat accepts a comma as the decimal separator, so "2,5" gives 2.5,
                        // and text that does not parse gives 0 instead of an error.
                        parameters.setWideNarrowRatio(parseFloat(reader.readValue()));
                        consumed = true;
                        break;
                    case 29:
                        serializer = new UnitSerializer(parameters.getXDimension());
                        serializer.readXml(reader);
                        break;
                    default:
                        // A name not in the table has an index outside 0 to 29 and lands here; the
                        // whole child, with its subtree, is skipped.
                        reader.skipNode();
                        consumed = true;
                        break;
                }
            }
            catch (XmlException e)
            {
                // An XmlException abandons only the current child: the reader skips it and the
                // loop continues, so one malformed value does not stop the remaining properties
                // from loading.
                reader.skipNode();
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        // Uses a fixed root element name. When this object is nested, writeXmlElement is called
        // directly with the parent's name instead, as BaseGenerationParametersSerializer does with
        // "Barcode".
        writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters");
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String name)
    {
        BarcodeParameters parameters = this.parameters;
        // Every property is written on each call, defaults included, in table order. readXml does
        // not depend on that order, but it keeps the output stable.
        writer.writeStartElement(name);

        new AustralianPostSerializer(parameters.getAustralianPost()).writeXmlElement(writer, "AustralianPost");
        new AztecParametersSerializer(parameters.getAztec()).writeXmlElement(writer, "Aztec");
        // intToHexColor drops alpha, so a translucent bar colour reads back opaque: 0x80FF0000 is
        // written as #ff0000 and read back as 0xFFFF0000.
        writer.writeElement("BarColor", intToHexColor(parameters.getBarColor()));
        new UnitSerializer(parameters.getBarHeight()).writeXmlElement(writer, "BarHeight");
        writer.writeElement("ChecksumAlwaysShow", booleanToString(parameters.getChecksumAlwaysShow()));
        new CodabarParameterSerializer(parameters.getCodabar()).writeXmlElement(writer, "Codabar");
        new CodablockParameterSerializer(parameters.getCodablock()).writeXmlElement(writer, "Codablock");
        new Code128ParameterSerializer(parameters.getCode128()).writeXmlElement(writer, "Code128");
        new Code16KParameterSerializer(parameters.getCode16K()).writeXmlElement(writer, "Code16K");
        new CodetextParameterSerializer(parameters.getCodeTextParameters()).writeXmlElement(writer, "CodeTextParameters");
        new CouponParameterSerializer(parameters.getCoupon()).writeXmlElement(writer, "Coupon");
        new DataBarParameterSerializer(parameters.getDataBar()).writeXmlElement(writer, "DataBar");
        new DataMatrixParameterSerializer(parameters.getDataMatrix()).writeXmlElement(writer, "DataMatrix");
        new DotCodeSerializer(parameters.getDotCode()).writeXmlElement(writer, "DotCode");
        writer.writeElement("EnableEscape", booleanToString(parameters.getEnableEscape()));
        writer.writeElement("FilledBars", booleanToString(parameters.getFilledBars()));
        new GS1CompositeBarSerializer(parameters.getGS1CompositeBar()).writeXmlElement(writer, "GS1CompositeBar");
        new HanXinSerializer(parameters.getHanXin()).writeXmlElement(writer, "HanXin");
        // Written as the enum constant's name, which is the exact form EnableChecksum.valueOf in
        // case 18 expects when reading.
        writer.writeElement("IsChecksumEnabled", enumToString(parameters.isChecksumEnabled()));
        new ITFSerializer(parameters.getITF()).writeXmlElement(writer, "ITF");
        new MaxiCodeSerializer(parameters.getMaxiCode()).writeXmlElement(writer, "MaxiCode");
        new PaddingSerializer(parameters.getPadding()).writeXmlElement(writer, "Padding");
        new PatchCodeSerializer(parameters.getPatchCode()).writeXmlElement(writer, "PatchCode");
        new Pdf417ParametersSerializer(parameters.getPdf417()).writeXmlElement(writer, "Pdf417");
        new PostalParametersSerializer(parameters.getPostal()).writeXmlElement(writer, "Postal");
        new QrParametersSerializer(parameters.getQR()).writeXmlElement(writer, "QR");
        new SupplementParametersSerializer(parameters.getSupplement()).writeXmlElement(writer, "Supplement");
        writer.writeElement("ThrowExceptionWhenCodeTextIncorrect", booleanToString(parameters.getThrowExceptionWhenCodeTextIncorrect()));
        writer.writeElement("WideNarrowRatio", floatToString(parameters.getWideNarrowRatio()));
        new UnitSerializer(parameters.getXDimension()).writeXmlElement(writer, "XDimension");

        writer.writeEndElement();
    }

    /**
     * Lowercase property names whose positions are the case numbers in readXml. Inserting or
     * reordering an entry shifts every later case, so the table and that switch must change
     * together. readAttributes shares the table, but a match there has no effect.
     */
    public static final StringIndexMap names = new StringIndexMap(new String[]
    {
        "australianpost",
        "aztec",
        "barcolor",
        "barheight",
        "checksumalwaysshow",
        "codabar",
        "codablock",
        "code128",
        "code16k",
        "codetextparameters",
        "coupon",
        "databar",
        "datamatrix",
        "dotcode",
        "enableescape",
        "filledbars",
        "gs1compositebar",
        "hanxin",
        "ischecksumenabled",
        "itf",
        "maxicode",
        "padding",
        "patchcode",
        "pdf417",
        "postal",
        "qr",
        "supplement",
        "throwexceptionwhencodetextincorrect",
        "widenarrowratio",
        "xdimension",
    });
}
