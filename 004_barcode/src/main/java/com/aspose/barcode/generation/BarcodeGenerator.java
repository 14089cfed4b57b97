package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.presets.m1;
import com.aspose.barcode.internal.core.j3;
import com.aspose.barcode.internal.barlayout.h;
import com.aspose.barcode.internal.graphics.a;
import com.aspose.barcode.internal.config2.i;
import com.aspose.barcode.internal.config2.s;
import com.aspose.barcode.internal.config2.u;
import com.aspose.barcode.internal.config2.v0;
import com.aspose.barcode.internal.config2.y;
import com.aspose.barcode.internal.filesystem.a0;
import com.aspose.barcode.internal.filesystem.f0;
import com.aspose.barcode.internal.metering.l;
import com.aspose.barcode.internal.math.e;
import com.aspose.barcode.internal.parameters.c;
import com.aspose.barcode.internal.parameters2.b;
import com.aspose.barcode.internal.parameters2.v;
import com.aspose.barcode.internal.parameters2.w;
import com.aspose.barcode.internal.licensing2.f;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.time.Instant;
import java.time.ZoneId;

public final class BarcodeGenerator {
    public BaseGenerationParameters parameters = new BaseGenerationParameters();

    public BarcodeGenerator(BaseEncodeType barcodeType) {
        getParameters().getBarcode().a(barcodeType);
        setDefaultValues();
    }

    public BarcodeGenerator() {
        setDefaultValues();
    }

    public BarcodeGenerator(BaseEncodeType barcodeType, String codeText) {
        this(barcodeType);
        getParameters().getBarcode().setCodeText(codeText);
    }

    public static BarcodeGenerator importFromXml(String fileName) {
        BarcodeGenerator graphics = new BarcodeGenerator(EncodeTypes.CODE_39);
        new c(graphics).i(fileName);
        return graphics;
    }

    public static BarcodeGenerator importFromXml(InputStream stream) {
        BarcodeGenerator graphics = new BarcodeGenerator(EncodeTypes.CODE_39);
        new c(graphics).a(f0.a(stream));
        return graphics;
    }

    /**
     * Graphics parameters
     */
    public BaseGenerationParameters getParameters() {
        return parameters;
    }

    /**
     * Barcode Type
     */
    public BaseEncodeType getBarcodeType() {
        return getParameters().getBarcode().getBarcodeType();
    }

    public void setBarcodeType(final BaseEncodeType value) {
        if (getParameters().getBarcode().getBarcodeType() != value) {
            getParameters().getBarcode().a(value);
            // Changing the type re-applies that type's preset parameters over the current ones;
            // assigning the same type is a no-op, so presets are not re-applied and user edits
            // survive.
            m1.a(getParameters().getBarcode().getBarcodeType()).a(getParameters());
        }
    }

    /**
     * Encoded string
     */
    public String getCodeText() {
        return getParameters().getBarcode().getCodeText();
    }

    public void setCodeText(String value) {
        getParameters().getBarcode().setCodeText(value);
    }

    /**
     * Each byte is formatted individually and appended in order, so the resulting code text
     * depends on byte order and an empty array yields an empty code text.
     */
    public void setCodeText(byte[] bytes){
        v0 sb = new v0();
        for (byte b : bytes) {
            sb.a(e.b(Byte.valueOf(b), 6));
        }
        setCodeText(sb.toString());
    }

    /**
     * Represents methods to encode strings using charset settings.
     * For strings, which can't be encoded with chosen charset,
     * InvalidCodeException will be thrown.
     */
    public void setCodeText(String codeText, Charset charset){
        // Delegates with includeBom set to true, so the charset's byte-order mark, if it has one,
        // is written ahead of the encoded content.
        setCodeText(codeText, charset, true);
    }

    public void setCodeText(String codeText, Charset charset, boolean includeBom){
        // The codec is built from the charset with exception-raising fallbacks, so an unencodable
        // character surfaces as an exception here rather than being silently replaced.
        y codec = y.a(y.a(charset).h(), s.b(), i.b());
        byte[] codeTextContent;
        try {
            codeTextContent = codec.b(codeText);
        } catch (u ex) {
            // The encoding failure is rethrown as InvalidCodeException naming both the offending
            // string and the encoding, which is the contract promised in the setCodeText(String,
            // Charset) comment.
            throw new InvalidCodeException(j3.a("String \"{0}\" cannot be encoded with selected {1} encoding.", new Object[]{codeText, y.a(charset).g()}));
        }
        v0 sb = new v0();
        // Preamble bytes go first so that they precede the encoded payload in the final code text;
        // skipping them leaves only the content bytes.
        if (includeBom) {
            for (byte bomByte : codec.s()) {
                sb.a(e.b(Byte.valueOf(bomByte), 6));
            }
        }
        for (byte b : codeTextContent) {
            sb.a(e.b(Byte.valueOf(b), 6));
        }
        setCodeText(sb.toString());
    }

    /**
     * Generate barcode image.
     */
    public Bitmap generateBarCodeImage() {
        // The drawing is built from the current parameters on every call, so parameter changes
        // made after an earlier generation are reflected in the next image.
        Bitmap result = createDrawing(getParameters()).a();
        com.aspose.barcode.internal.u4.e meter = new com.aspose.barcode.internal.u4.e(result);
        meter.a();
        return result;
    }

    /**
     * Save to OutputStream in the given format; the stream is closed afterwards
     */
    public void save(OutputStream toStream, BarCodeImageFormat format) throws IOException {
        // createDrawing replaces the renderer field, so the renderer from any previous generation
        // is no longer referenced by this object after this call.
        b drawing = createDrawing(parameters);
        f0 buffer = new com.aspose.barcode.internal.p5.y();
        l lease = new l(buffer);
        // The buffer is positioned at the start before drawing and rewound again afterwards, so
        // the read below covers exactly what the drawing wrote.
        buffer.b(0L);
        drawing.a(buffer, format);
        buffer.b(0L);
        // The buffer length is cast to int, so the whole rendered image must fit in a single
        // array.
        final byte[] bytes = new byte[(int) buffer.j()];
        buffer.b(bytes, 0, bytes.length);
        toStream.write(bytes, 0, bytes.length);
        toStream.flush();
        // The caller's stream is closed here, so it cannot be reused after save returns.
        toStream.close();
        // Release runs only when the write succeeds; an IOException from the stream skips it.
        lease.a();
    }

    /**
     * Save to file, file type specified as parameter
     */
    public void save(String fileName, BarCodeImageFormat format) throws IOException {
        File file = new File(fileName);
        // The file is created only when absent; FileOutputStream truncates an existing file, so
        // old content is replaced either way.
        if (!file.exists()) file.createNewFile();
        // The stream opened here is closed by save(OutputStream, BarCodeImageFormat).
        save(new FileOutputStream(file), format);
    }

    /**
     * Save to file, file format is determined by file extension
     */
    public void save(String fileName) throws IOException {
        // The image format is derived from the file name's extension, so the name must carry an
        // extension that maps to a supported format.
        save(fileName, com.aspose.barcode.internal.e3.b.a(a0.e(fileName)));
    }

    public boolean exportToXml(String fileName) {
        return new c(this).j(fileName);
    }

    public boolean exportToXml(OutputStream stream) throws IOException {
        com.aspose.barcode.internal.p5.y stream1 = new com.aspose.barcode.internal.p5.y();
        // The settings are serialized into an in-memory buffer first and copied to the caller's
        // stream in one write; unlike save, this stream is left open.
        final boolean rt = new c(this).b(stream1);
        stream.write(stream1.A());
        return rt;
    }

    public void dispose() {
        disposeRenderer();
    }

    public boolean cacheEnabled;

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean value) {
        this.cacheEnabled = value;
    }


    /**
     * The license check runs before the renderer is built, so the parameters may be altered by it
     * before layout uses them.
     */
    public final b createDrawing(final BaseGenerationParameters parameters) {
        applyLicense(parameters);

        // A fresh renderer is created per drawing from the current resolution and anti-alias
        // setting and stored in the field so dispose can release it.
        renderer = new v(parameters.getResolution(), new a(parameters.getUseAntiAlias()));

        // Both caption blocks and the barcode layout share the same renderer, keeping their
        // measurements consistent.
        return new b(
                parameters,
                new com.aspose.barcode.internal.h4.a(renderer, parameters.getCaptionAbove()),
                new com.aspose.barcode.internal.h4.a(renderer, parameters.getCaptionBelow()),
                h.a(parameters.getBarcode(), renderer));
    }

    public final void applyLicense(BaseGenerationParameters parameters) {
        // The holders act as out-parameters: the call below fills status and encoded text for the
        // given symbology.
        com.aspose.barcode.internal.s2.a status = new com.aspose.barcode.internal.s2.a<>(f.Unknown);
        com.aspose.barcode.internal.s2.a encodedText = new com.aspose.barcode.internal.s2.a<>(null);
        com.aspose.barcode.internal.s2.a<String> symbology = new com.aspose.barcode.internal.s2.a<String>(com.aspose.barcode.internal.b5.c.a(parameters.getBarcode().getBarcodeType()));
        parameters.b().a(symbology, status, encodedText);
        // Anything other than a licensed status, including Unknown left unchanged, causes the
        // returned encoded text to be applied to the parameters.
        if (f.Licensed != status.a)
            parameters.a((com.aspose.barcode.internal.b5.h) encodedText.a);
    }

    public final void setDefaultValues() {
        // Colors are packed ARGB ints: -1 is opaque white and -16777216 is opaque black.
        getParameters().setBackColor(-1);
        getParameters().setRotationAngle(0);

        getParameters().setUseAntiAlias(true);

        getParameters().setImageWidth(new Unit(100f, GraphicsUnit.POINT));
        getParameters().setImageHeight(new Unit(60f, GraphicsUnit.POINT));

        getParameters().getBarcode().setBarHeight(new Unit(15f, GraphicsUnit.POINT));
        getParameters().getBarcode().setXDimension(new Unit(1f, GraphicsUnit.POINT));
        // By default incorrect code text does not raise an exception.
        getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(false);

        getParameters().getBorder().setWidth(new Unit(0f, GraphicsUnit.POINT));
        getParameters().getBorder().setColor(-16777216);
        getParameters().getBorder().setDashStyle(BorderDashStyle.SOLID);
        getParameters().getBorder().setVisible(false);

        getParameters().getBarcode().setChecksumEnabled(EnableChecksum.DEFAULT);
        getParameters().getBarcode().setEnableEscape(false);
        getParameters().getBarcode().setChecksumAlwaysShow(false);

        getParameters().getCaptionAbove().setTextColor(-16777216);
        getParameters().getCaptionAbove().setText("");
        getParameters().getCaptionAbove().setAlignment(TextAlignment.CENTER);
        getParameters().getCaptionAbove().setVisible(false);

        // Both captions use an 8-point default typeface at 96 dpi.
        getParameters().getCaptionAbove().a(new FontUnit(Typeface.DEFAULT, 8f, GraphicsUnit.POINT, 96f, 0));

        getParameters().getCaptionAbove().getPadding().setTop(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getCaptionAbove().getPadding().setBottom(new Unit(0f, GraphicsUnit.POINT));
        getParameters().getCaptionAbove().getPadding().setLeft(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getCaptionAbove().getPadding().setRight(new Unit(5f, GraphicsUnit.POINT));

        getParameters().getCaptionBelow().setTextColor(-16777216);
        getParameters().getCaptionBelow().setText("");
        getParameters().getCaptionBelow().setAlignment(TextAlignment.CENTER);
        getParameters().getCaptionBelow().setVisible(false);

        getParameters().getCaptionBelow().a(new FontUnit(Typeface.DEFAULT, 8f, GraphicsUnit.POINT, 96f, 0));

        getParameters().getCaptionBelow().getPadding().setTop(new Unit(0f, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().getPadding().setBottom(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().getPadding().setLeft(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().getPadding().setRight(new Unit(5f, GraphicsUnit.POINT));

        getParameters().getBarcode().setCodeText("0123456789");
        getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.BELOW);
        getParameters().getBarcode().getCodeTextParameters().setFontMode(FontMode.AUTO);
        getParameters().getBarcode().getCodeTextParameters().setSpace(new Unit(2f, GraphicsUnit.POINT));

        getParameters().getBarcode().setBarColor(-16777216);
        getParameters().getBarcode().setBarWidthReduction(new Unit(0f, GraphicsUnit.POINT));
        getParameters().getBarcode().getPadding().setLeft(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getBarcode().getPadding().setRight(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getBarcode().getPadding().setTop(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getBarcode().getPadding().setBottom(new Unit(5f, GraphicsUnit.POINT));

        getParameters().getBarcode().getITF().setItfBorderThickness(new Unit(12f, GraphicsUnit.POINT));
        getParameters().getBarcode().getITF().setItfBorderType(ITF14BorderType.BAR);
        getParameters().getBarcode().getITF().setQuietZoneCoef(10);

        getParameters().getBarcode().getCode16K().setQuietZoneLeftCoef(10);
        getParameters().getBarcode().getCode16K().setQuietZoneRightCoef(1);
        getParameters().getBarcode().getCode16K().setAspectRatio(8.0f);

        getParameters().getBarcode().getCoupon().setSupplementSpace(w.a(10f, GraphicsUnit.POINT));
        getParameters().getBarcode().getSupplement().setSupplementSpace(w.a(10f, GraphicsUnit.POINT));
        getParameters().getBarcode().getAustralianPost().setAustralianPostShortBarHeight(new Unit(0f, GraphicsUnit.POINT));
        getParameters().getBarcode().getPostal().setPostalShortBarHeight(new Unit(0f, GraphicsUnit.POINT));

        getParameters().getBarcode().getAztec().setAspectRatio(1.0f);
        // 0.8660258 is about sqrt(3)/2, the height-to-width ratio of a regular hexagon.
        getParameters().getBarcode().getMaxiCode().setAspectRatio(0.8660258f);
        getParameters().getBarcode().getQR().setAspectRatio(1f);
        getParameters().getBarcode().getDotCode().setAspectRatio(1f);
        getParameters().getBarcode().getDataMatrix().setAspectRatio(1f);
        getParameters().getBarcode().getCodablock().setAspectRatio(1f);
        getParameters().getBarcode().getDataBar().setAspectRatio(1f);

        getParameters().setResolution(w.a);

        getParameters().getBarcode().getSupplement().setSupplementData("");

        getParameters().getBarcode().getMaxiCode().setMaxiCodeMode(4);
        getParameters().getBarcode().getMaxiCode().setMaxiCodeStructuredAppendModeBarcodeId(0);
        // Count -1 and id 0 leave structured append unconfigured for MaxiCode; DotCode below uses
        // -1 for both.
        getParameters().getBarcode().getMaxiCode().setMaxiCodeStructuredAppendModeBarcodesCount(-1);
        getParameters().getBarcode().getMaxiCode().setMaxiCodeEncodeMode(MaxiCodeEncodeMode.AUTO);
        getParameters().getBarcode().getMaxiCode().setECIEncoding(26);

        getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.AUTO);
        getParameters().getBarcode().getPdf417().setPdf417MacroFileName("");
        // The macro timestamp defaults to the Unix epoch interpreted in UTC.
        getParameters().getBarcode().getPdf417().setPdf417MacroTimeStamp(Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime());
        getParameters().getBarcode().getPdf417().setPdf417MacroSender("");
        getParameters().getBarcode().getPdf417().setPdf417MacroAddressee("");
        getParameters().getBarcode().getPdf417().setPdf417MacroFileID(-1);
        getParameters().getBarcode().getPdf417().setPdf417MacroSegmentID(0);
        getParameters().getBarcode().getPdf417().setPdf417MacroSegmentsCount(0);
        getParameters().getBarcode().getPdf417().setPdf417MacroTerminator(Pdf417MacroTerminator.AUTO);
        getParameters().getBarcode().getPdf417().setPdf417ErrorLevel(Pdf417ErrorLevel.LEVEL_2);
        getParameters().getBarcode().getPdf417().setPdf417Truncate(false);
        getParameters().getBarcode().getPdf417().setAspectRatio(3f);
        // Zero rows and columns leave PDF417 sizing to the aspect ratio.
        getParameters().getBarcode().getPdf417().setColumns(0);
        getParameters().getBarcode().getPdf417().setRows(0);
        getParameters().getBarcode().getPdf417().setPdf417MacroChecksum(0);
        getParameters().getBarcode().getPdf417().setPdf417ECIEncoding(26);
        getParameters().getBarcode().getPdf417().setPdf417MacroECIEncoding(26);
        getParameters().getBarcode().getPdf417().setReaderInitialization(false);
        getParameters().getBarcode().getPdf417().setMacroCharacters(MacroCharacter.NONE);
        getParameters().getBarcode().getPdf417().setLinked(false);
        getParameters().getBarcode().getPdf417().setCode128Emulation(false);

        getParameters().getBarcode().getGS1CompositeBar().setLinearComponentType(EncodeTypes.EAN_8);
        getParameters().getBarcode().getGS1CompositeBar().setTwoDComponentType(TwoDComponentType.AUTO);
        getParameters().getBarcode().getGS1CompositeBar().setAllowOnlyGS1Encoding(true);

        getParameters().getBarcode().setWideNarrowRatio(3f);
        getParameters().getBarcode().setFilledBars(true);

        getParameters().setAutoSizeMode(AutoSizeMode.NONE);
        getParameters().getBarcode().getAustralianPost().setAustralianPostEncodingTable(CustomerInformationInterpretingType.C_TABLE);

        getParameters().getBarcode().getAztec().setAztecSymbolMode(AztecSymbolMode.AUTO);
        getParameters().getBarcode().getAztec().setAztecErrorLevel(23);
        getParameters().getBarcode().getAztec().setAztecEncodeMode(AztecEncodeMode.AUTO);
        getParameters().getBarcode().getAztec().setECIEncoding(26);
        getParameters().getBarcode().getAztec().setStructuredAppendBarcodeId(0);
        getParameters().getBarcode().getAztec().setStructuredAppendBarcodesCount(0);
        getParameters().getBarcode().getAztec().setStructuredAppendFileId(j3.b);
        getParameters().getBarcode().getAztec().setReaderInitialization(false);
        getParameters().getBarcode().getAztec().setLayersCount(0);

        getParameters().getBarcode().getCodabar().setCodabarChecksumMode(CodabarChecksumMode.MOD_16);
        getParameters().getBarcode().getCodabar().setCodabarStartSymbol((short) ('A'));
        getParameters().getBarcode().getCodabar().setCodabarStopSymbol((short) ('A'));

        getParameters().getBarcode().getDotCode().setDotCodeStructuredAppendModeBarcodeId(-1);
        getParameters().getBarcode().getDotCode().setDotCodeStructuredAppendModeBarcodesCount(-1);
        getParameters().getBarcode().getDotCode().setDotCodeEncodeMode(DotCodeEncodeMode.AUTO);
        getParameters().getBarcode().getDotCode().setECIEncoding(26);
        getParameters().getBarcode().getDotCode().setReaderInitialization(false);
        getParameters().getBarcode().getDotCode().setRows(-1);
        getParameters().getBarcode().getDotCode().setColumns(-1);

        getParameters().getBarcode().getDataMatrix().setDataMatrixEcc(DataMatrixEccType.ECC_200);
        getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.AUTO);
        getParameters().getBarcode().getDataMatrix().setStructuredAppendBarcodeId(0);
        getParameters().getBarcode().getDataMatrix().setStructuredAppendBarcodesCount(0);
        getParameters().getBarcode().getDataMatrix().setStructuredAppendFileId(0);
        getParameters().getBarcode().getDataMatrix().setECIEncoding(26);
        getParameters().getBarcode().getDataMatrix().setDataMatrixVersion(DataMatrixVersion.AUTO);
        getParameters().getBarcode().getDataMatrix().setReaderProgramming(false);

        getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.AUTO);
        getParameters().getBarcode().getQR().setQrVersion(QRVersion.AUTO);
        getParameters().getBarcode().getQR().setMicroQRVersion(MicroQRVersion.AUTO);
        getParameters().getBarcode().getQR().setRectMicroQrVersion(RectMicroQRVersion.AUTO);
        getParameters().getBarcode().getQR().setQrEncodeType(QREncodeType.FORCE_QR);
        getParameters().getBarcode().getQR().setQrECIEncoding(26);
        // This reads the barcode type at this point, so the error level is chosen once from the
        // constructor's type; changing type later does not revisit this line.
        getParameters().getBarcode().getQR().setQrErrorLevel(getParameters().getBarcode().getBarcodeType() == EncodeTypes.RECT_MICRO_QR ? QRErrorLevel.LEVEL_M : QRErrorLevel.LEVEL_L);

        getParameters().getBarcode().getHanXin().setHanXinErrorLevel(HanXinErrorLevel.L1);
        getParameters().getBarcode().getHanXin().setHanXinVersion(HanXinVersion.AUTO);
        getParameters().getBarcode().getHanXin().setHanXinEncodeMode(HanXinEncodeMode.AUTO);
        getParameters().getBarcode().getHanXin().setHanXinECIEncoding(26);


        // Type presets are applied after all generic defaults so that per-type values override
        // them, and before the named validators below are attached.
        m1.a(getParameters().getBarcode().getBarcodeType()).a(getParameters());

        // Each dimension gets a named validator so that invalid values can be reported with the
        // property name; b4.a and b4.b are two different validator kinds.
        getParameters().getCaptionAbove().getPadding().getTop().a(new com.aspose.barcode.internal.b4.a("CaptionAbove.Padding.Top"));
        getParameters().getCaptionAbove().getPadding().getRight().a(new com.aspose.barcode.internal.b4.a("CaptionAbove.Padding.Right"));
        getParameters().getCaptionAbove().getPadding().getLeft().a(new com.aspose.barcode.internal.b4.a("CaptionAbove.Padding.Left"));
        getParameters().getCaptionAbove().getPadding().getBottom().a(new com.aspose.barcode.internal.b4.a("CaptionAbove.Padding.Bottom"));
        getParameters().getCaptionBelow().getPadding().getTop().a(new com.aspose.barcode.internal.b4.a("CaptionBelow.Padding.Top"));
        getParameters().getCaptionBelow().getPadding().getRight().a(new com.aspose.barcode.internal.b4.a("CaptionBelow.Padding.Right"));
        getParameters().getCaptionBelow().getPadding().getLeft().a(new com.aspose.barcode.internal.b4.a("CaptionBelow.Padding.Left"));
        getParameters().getCaptionBelow().getPadding().getBottom().a(new com.aspose.barcode.internal.b4.a("CaptionBelow.Padding.Bottom"));
        getParameters().getBorder().getWidth().a(new com.aspose.barcode.internal.b4.a("Border.Width"));
        getParameters().getBarcode().getBarHeight().a(new com.aspose.barcode.internal.b4.b("BarHeight"));
        getParameters().getBarcode().getXDimension().a(new com.aspose.barcode.internal.b4.b("XDimension"));
        getParameters().getImageWidth().a(new com.aspose.barcode.internal.b4.b("BarCodeWidth"));
        getParameters().getImageHeight().a(new com.aspose.barcode.internal.b4.b("BarCodeHeight"));
        getParameters().getBarcode().getPostal().getPostalShortBarHeight().a(new com.aspose.barcode.internal.b4.a("PostalShortBarHeight"));
        // The Australian Post short bar height is registered under the same name as the postal
        // one, so errors from either report PostalShortBarHeight.
        getParameters().getBarcode().getAustralianPost().getAustralianPostShortBarHeight().a(new com.aspose.barcode.internal.b4.a("PostalShortBarHeight"));
        getParameters().getBarcode().getBarWidthReduction().a(new com.aspose.barcode.internal.b4.a("BarWidthReduction"));
        // The ITF border thickness is registered under the name BarCodeWidth, the same name as the
        // image width.
        getParameters().getBarcode().getITF().getItfBorderThickness().a(new com.aspose.barcode.internal.b4.b("BarCodeWidth"));
    }

    public v renderer;

    public final void disposeRenderer() {
        // Nothing is released before the first drawing is created, and only the most recent
        // renderer is released.
        if (renderer != null)
            renderer.i();
    }
}
