/*
 * Reads and writes the root BarcodeParameters element, which holds scalar settings plus one nested
 * parameter set per barcode family. read matches each child by its lowercased name. It either
 * parses the child's text into a setter or hands the child to the serializer for that nested set,
 * built over the object its getter returns. writeNamed emits the children in the same alphabetical
 * order as attributeIndex and writes each nested set through writeNamed with a short element name.
 * On read, children may arrive in any order, and any child that is missing leaves its current
 * value in place.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.collections.NameIndex;
import com.aspose.barcode.internal.drawing.ColorConverter;
import com.aspose.barcode.internal.core.ValueFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class BarcodeParametersSerializer extends ElementSerializer {
    /**
     * Thirty lowercased child names in alphabetical order. The position of a name is its case
     * number in read, from 0 for "australianpost" to 29 for "xdimension", so inserting a name
     * shifts every later case.
     */
    private static final NameIndex attributeIndex = new NameIndex("australianpost", "aztec",
            "barcolor", "barheight", "checksumalwaysshow", "codabar", "codablock",
            "code128", "code16k", "codetextparameters", "coupon", "databar",
            "datamatrix", "dotcode", "enableescape", "filledbars", "gs1compositebar",
            "hanxin", "ischecksumenabled", "itf", "maxicode", "padding",
            "patchcode", "pdf417", "postal", "qr", "supplement",
            "throwexceptionwhencodetextincorrect", "widenarrowratio", "xdimension");

    /**
     * The target of read and the source of write. read calls its setters and passes the objects
     * from its getters to nested serializers; the field itself is never replaced.
     */
    private final BarcodeParameters parameters;

    public BarcodeParametersSerializer(BarcodeParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Consumes this element from its start through its matching closing node or the end of input,
     * filling parameters from the children it recognizes; for an empty element it stops at the
     * start.
     */
    @Override
    public void read(XmlReader reader) {
        BarcodeParameters obj = parameters;
        // Read while the reader is still on this element, before skipAttributes moves among the
        // attributes; the loop below stops only at a node of type 15 with this same name.
        String parentName = reader.getName();
        skipAttributes(reader, obj);
        // A self-closing element has no children and no closing node, so reading on would consume
        // the parent's following content.
        if (reader.isEmptyElement()) {
            return;
        }

        while (reader.read()) {
            // Text, comments and any other node not of type 1 fall through the second test. A node
            // of type 15 with a different name, such as a nested child's closing node, does not
            // stop the loop.
            if (reader.isEof()
                    || reader.getNodeType() == 15
                    && StringUtils.areEqual(reader.getName(), parentName)) {
                break;
            }

            if (reader.getNodeType() != 1) {
                continue;
            }

            // The try covers one child at a time, so a bad value in one child does not abort the
            // remaining children.
            try {
                // The child name is lowercased before lookup, so "IsChecksumEnabled" and
                // "ischecksumenabled" both select case 18; any index outside 0 to 29 takes the
                // default branch.
                switch (attributeIndex.indexOf(StringUtils.toLowerInvariant(reader.getName()))) {
                    case 0:
                        // Nested sets are read by a serializer wrapped around the object from the
                        // getter rather than replaced through a setter; every nested case below
                        // follows the same pattern.
                        ElementSerializer elemSer0 = new AustralianPostParametersSerializer(obj.getAustralianPost());
                        elemSer0.read(reader);
                        break;

                    case 1:
                        ElementSerializer elemSer1 = new AztecParametersSerializer(obj.getAztec());
                        elemSer1.read(reader);
                        break;

                    case 2:
                        // The text goes through parseColor and then toColor on the result before
                        // reaching the setter. write reverses this with ColorConverter.fromColor
                        // and format, so the two conversions must stay matched for a color to
                        // survive a write followed by a read.
                        obj.setBarColor(parseColor(reader.readElementString()).toColor());
                        break;

                    case 3:
                        // BarHeight and XDimension are read by a UnitSerializer over the current
                        // value, like the nested sets, rather than parsed from text.
                        ElementSerializer elemSer3 = new UnitSerializer(obj.getBarHeight());
                        elemSer3.read(reader);
                        break;

                    case 4:
                        // Boolean children (this one, EnableEscape, FilledBars and
                        // ThrowExceptionWhenCodeTextIncorrect) are parsed from the element text
                        // with parseBoolean and written back with format.
                        obj.setChecksumAlwaysShow(parseBoolean(reader.readElementString()));
                        break;

                    case 5:
                        ElementSerializer elemSer5 = new CodabarParametersSerializer(obj.getCodabar());
                        elemSer5.read(reader);
                        break;

                    case 6:
                        ElementSerializer elemSer6 = new CodablockParametersSerializer(obj.getCodablock());
                        elemSer6.read(reader);
                        break;

                    case 7:
                        ElementSerializer elemSer7 = new Code128ParametersSerializer(obj.getCode128());
                        elemSer7.read(reader);
                        break;

                    case 8:
                        ElementSerializer elemSer8 = new Code16KParametersSerializer(obj.getCode16K());
                        elemSer8.read(reader);
                        break;

                    case 9:
                        ElementSerializer elemSer9 = new CodeTextParametersSerializer(obj.getCodeTextParameters());
                        elemSer9.read(reader);
                        break;

                    case 10:
                        ElementSerializer elemSer10 = new CouponParametersSerializer(obj.getCoupon());
                        elemSer10.read(reader);
                        break;

                    case 11:
                        ElementSerializer elemSer11 = new DataBarParametersSerializer(obj.getDataBar());
                        elemSer11.read(reader);
                        break;

                    case 12:
                        ElementSerializer elemSer12 = new DataMatrixParametersSerializer(obj.getDataMatrix());
                        elemSer12.read(reader);
                        break;

                    case 13:
                        ElementSerializer elemSer13 = new DotCodeParametersSerializer(obj.getDotCode());
                        elemSer13.read(reader);
                        break;

                    case 14:
                        obj.setEnableEscape(parseBoolean(reader.readElementString()));
                        break;

                    case 15:
                        obj.setFilledBars(parseBoolean(reader.readElementString()));
                        break;

                    case 16:
                        ElementSerializer elemSer16 = new GS1CompositeBarParametersSerializer(obj.getGS1CompositeBar());
                        elemSer16.read(reader);
                        break;

                    case 17:
                        ElementSerializer elemSer17 = new HanXinParametersSerializer(obj.getHanXin());
                        elemSer17.read(reader);
                        break;

                    case 18:
                        // The text is read before valueOf, so the element is consumed even when
                        // the name is not an EnableChecksum constant.
                        String checksumText = reader.readElementString();
                        try {
                            obj.setChecksumEnabled(EnableChecksum.valueOf(checksumText));
                        } catch (IllegalArgumentException error) {
                            // An unknown name leaves the old value.
                        }
                        break;

                    case 19:
                        ElementSerializer elemSer19 = new ITFParametersSerializer(obj.getITF());
                        elemSer19.read(reader);
                        break;

                    case 20:
                        ElementSerializer elemSer20 = new MaxiCodeParametersSerializer(obj.getMaxiCode());
                        elemSer20.read(reader);
                        break;

                    case 21:
                        ElementSerializer elemSer21 = new PaddingSerializer(obj.getPadding());
                        elemSer21.read(reader);
                        break;

                    case 22:
                        ElementSerializer elemSer22 = new PatchCodeParametersSerializer(obj.getPatchCode());
                        elemSer22.read(reader);
                        break;

                    case 23:
                        ElementSerializer elemSer23 = new Pdf417ParametersSerializer(obj.getPdf417());
                        elemSer23.read(reader);
                        break;

                    case 24:
                        ElementSerializer elemSer24 = new PostalParametersSerializer(obj.getPostal());
                        elemSer24.read(reader);
                        break;

                    case 25:
                        ElementSerializer elemSer25 = new QrParametersSerializer(obj.getQR());
                        elemSer25.read(reader);
                        break;

                    case 26:
                        ElementSerializer elemSer26 = new SupplementParametersSerializer(obj.getSupplement());
                        elemSer26.read(reader);
                        break;

                    case 27:
                        obj.setThrowExceptionWhenCodeTextIncorrect(parseBoolean(reader.readElementString()));
                        break;

                    case 28:
                        obj.setWideNarrowRatio(parseFloat(reader.readElementString()));
                        break;

                    case 29:
                        ElementSerializer elemSer29 = new UnitSerializer(obj.getXDimension());
                        elemSer29.read(reader);
                        break;

                    default:
                        // An unrecognized child is skipped together with its content, so later
                        // known children are still read.
                        reader.skip();
                        break;
                }
            } catch (ValueFormatException error) {
                // The element string was already read, so the reader is past the bad child and the
                // old value stays.
            }
        }
    }

    @Override
    public void write(XmlWriter writer) {
        // Uses the full dotted name for the root element; nested sets inside it are written with
        // short names such as "AustralianPost".
        writeNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters");
    }

    /**
     * Writes a start element with the given name, then one child per setting or nested set, then
     * the matching end element. A nested set's element name comes from the second argument passed
     * here, not from that serializer's own write default.
     */
    @Override
    public void writeNamed(XmlWriter writer, String elementName) {
        BarcodeParameters obj = parameters;

        // The children below follow the alphabetical order of attributeIndex; read accepts them in
        // any order.
        writer.writeStartElement(elementName);
        // Each nested serializer is created over the getter's current object just for this call
        // and then dropped.
        ElementSerializer elemSer0 = new AustralianPostParametersSerializer(obj.getAustralianPost());
        elemSer0.writeNamed(writer, "AustralianPost");
        ElementSerializer elemSer1 = new AztecParametersSerializer(obj.getAztec());
        elemSer1.writeNamed(writer, "Aztec");
        writer.writeElementString("BarColor",
                format(ColorConverter.fromColor(obj.getBarColor())));
        ElementSerializer elemSer3 = new UnitSerializer(obj.getBarHeight());
        elemSer3.writeNamed(writer, "BarHeight");
        writer.writeElementString("ChecksumAlwaysShow",
                format(obj.getChecksumAlwaysShow()));
        ElementSerializer elemSer5 = new CodabarParametersSerializer(obj.getCodabar());
        elemSer5.writeNamed(writer, "Codabar");
        ElementSerializer elemSer6 = new CodablockParametersSerializer(obj.getCodablock());
        elemSer6.writeNamed(writer, "Codablock");
        ElementSerializer elemSer7 = new Code128ParametersSerializer(obj.getCode128());
        elemSer7.writeNamed(writer, "Code128");
        ElementSerializer elemSer8 = new Code16KParametersSerializer(obj.getCode16K());
        elemSer8.writeNamed(writer, "Code16K");
        ElementSerializer elemSer9 = new CodeTextParametersSerializer(obj.getCodeTextParameters());
        elemSer9.writeNamed(writer, "CodeTextParameters");
        ElementSerializer elemSer10 = new CouponParametersSerializer(obj.getCoupon());
        elemSer10.writeNamed(writer, "Coupon");
        ElementSerializer elemSer11 = new DataBarParametersSerializer(obj.getDataBar());
        elemSer11.writeNamed(writer, "DataBar");
        ElementSerializer elemSer12 = new DataMatrixParametersSerializer(obj.getDataMatrix());
        elemSer12.writeNamed(writer, "DataMatrix");
        ElementSerializer elemSer13 = new DotCodeParametersSerializer(obj.getDotCode());
        elemSer13.writeNamed(writer, "DotCode");
        writer.writeElementString("EnableEscape",
                format(obj.getEnableEscape()));
        writer.writeElementString("FilledBars",
                format(obj.getFilledBars()));
        ElementSerializer elemSer16 = new GS1CompositeBarParametersSerializer(obj.getGS1CompositeBar());
        elemSer16.writeNamed(writer, "GS1CompositeBar");
        ElementSerializer elemSer17 = new HanXinParametersSerializer(obj.getHanXin());
        elemSer17.writeNamed(writer, "HanXin");
        writer.writeElementString("IsChecksumEnabled",
                format(obj.isChecksumEnabled()));
        ElementSerializer elemSer19 = new ITFParametersSerializer(obj.getITF());
        elemSer19.writeNamed(writer, "ITF");
        ElementSerializer elemSer20 = new MaxiCodeParametersSerializer(obj.getMaxiCode());
        elemSer20.writeNamed(writer, "MaxiCode");
        ElementSerializer elemSer21 = new PaddingSerializer(obj.getPadding());
        elemSer21.writeNamed(writer, "Padding");
        ElementSerializer elemSer22 = new PatchCodeParametersSerializer(obj.getPatchCode());
        elemSer22.writeNamed(writer, "PatchCode");
        ElementSerializer elemSer23 = new Pdf417ParametersSerializer(obj.getPdf417());
        elemSer23.writeNamed(writer, "Pdf417");
        ElementSerializer elemSer24 = new PostalParametersSerializer(obj.getPostal());
        elemSer24.writeNamed(writer, "Postal");
        ElementSerializer elemSer25 = new QrParametersSerializer(obj.getQR());
        elemSer25.writeNamed(writer, "QR");
        ElementSerializer elemSer26 = new SupplementParametersSerializer(obj.getSupplement());
        elemSer26.writeNamed(writer, "Supplement");
        writer.writeElementString("ThrowExceptionWhenCodeTextIncorrect",
                format(obj.getThrowExceptionWhenCodeTextIncorrect()));
        writer.writeElementString("WideNarrowRatio",
                format(obj.getWideNarrowRatio()));
        ElementSerializer elemSer29 = new UnitSerializer(obj.getXDimension());
        elemSer29.writeNamed(writer, "XDimension");
        writer.writeEndElement();
    }

    /**
     * Passes over the element's attributes, ignoring those with the xmlns prefix, and no attribute
     * sets a value on obj. moveToElement then returns the reader to the element so read can check
     * isEmptyElement and descend.
     */
    private void skipAttributes(XmlReader reader, BarcodeParameters obj) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            // Attribute local names are looked up in the same attributeIndex as child names and
            // are lowercased the same way.
            switch (attributeIndex.indexOf(StringUtils.toLowerInvariant(reader.getLocalName()))) {
                case 0:
                    break;

                case 1:
                    break;

                case 2:
                    break;

                case 3:
                    break;

                case 4:
                    break;

                case 5:
                    break;

                case 6:
                    break;

                case 7:
                    break;

                case 8:
                    break;

                case 9:
                    break;

                case 10:
                    break;

                case 11:
                    break;

                case 12:
                    break;

                case 13:
                    break;

                case 14:
                    break;

                case 15:
                    break;

                case 16:
                    break;

                case 17:
                    break;

                case 18:
                    break;

                case 19:
                    break;

                case 20:
                    break;

                case 21:
                    break;

                case 22:
                    break;

                case 23:
                    break;

                case 24:
                    break;

                case 25:
                    break;

                case 26:
                    break;

                case 27:
                    break;

                case 28:
                    break;

                case 29:
                    break;

            }
        }

        reader.moveToElement();
    }
}
