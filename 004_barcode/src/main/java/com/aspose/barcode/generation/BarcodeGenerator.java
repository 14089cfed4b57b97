/*
 * Configures, renders and saves barcode images, and moves their settings to and from XML. All
 * settings live in one shared BaseGenerationParameters object: constructors and setters write into
 * it, and setDefaultValues fills it with general defaults before overlaying a preset for the
 * chosen symbology. To render, createDrawing first applies the license state to those parameters,
 * then builds a new TextLayoutEngine and a BarcodeRenderer from them. generateBarCodeImage and the
 * save overloads take output from that renderer, and dispose releases the last engine created. The
 * XML import methods start from a fully defaulted CODE_39 generator and let the deserializer
 * overwrite it, while the export methods serialize the current parameters.
 */
package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.presets.SymbologyFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.barlayout.BarcodeEncoderFactory;
import com.aspose.barcode.internal.graphics.BoolState;
import com.aspose.barcode.internal.config2.DecoderOptions;
import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.config2.EncoderFallbackException;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.filesystem.PathHelper;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parameters.BarcodeGeneratorSerializer;
import com.aspose.barcode.internal.parameters2.BarcodeRenderer;
import com.aspose.barcode.internal.parameters2.TextLayoutEngine;
import com.aspose.barcode.internal.parameters2.UnitFactory;
import com.aspose.barcode.internal.licensing2.LicenseStatus;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.streamio.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.time.Instant;
import java.time.ZoneId;

/**
 * Everything one generator is configured with sits in the parameters field, so a generator is a
 * single mutable unit, and a rendering reflects whatever settings are present when createDrawing
 * runs.
 */
public final class BarcodeGenerator {
    public BaseGenerationParameters parameters = new BaseGenerationParameters();

    /**
     * The type is stored before setDefaultValues runs, so the symbology preset and the
     * type-dependent QR error level are chosen for this type rather than for the initial one.
     */
    public BarcodeGenerator(BaseEncodeType barcodeType) {
        getParameters().getBarcode().setBarcodeType(barcodeType);
        setDefaultValues();
    }

    /**
     * Defaults and the symbology preset follow whatever barcode type the fresh parameters object
     * starts with.
     */
    public BarcodeGenerator() {
        setDefaultValues();
    }

    /**
     * Chaining to the one-argument constructor means defaults, including the sample code text, are
     * set first, and the supplied text then overwrites them.
     */
    public BarcodeGenerator(BaseEncodeType barcodeType, String codeText) {
        this(barcodeType);
        getParameters().getBarcode().setCodeText(codeText);
    }

    /**
     * Starts from a fully defaulted CODE_39 generator, so any setting the XML does not contain
     * keeps its default, and the type is CODE_39 unless the file sets another.
     */
    public static BarcodeGenerator importFromXml(String fileName) {
        BarcodeGenerator graphics = new BarcodeGenerator(EncodeTypes.CODE_39);
        new BarcodeGeneratorSerializer(graphics).deserializeFile(fileName);
        return graphics;
    }

    /**
     * Reads the whole stream into a buffer first and then deserializes it over a defaulted CODE_39
     * generator, just like the file overload.
     */
    public static BarcodeGenerator importFromXml(InputStream stream) {
        BarcodeGenerator graphics = new BarcodeGenerator(EncodeTypes.CODE_39);
        new BarcodeGeneratorSerializer(graphics).deserialize(StreamUtils.toBuffer(stream));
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

    /**
     * The symbology preset is applied only when the type actually changes; setting the same type
     * again leaves all current parameters untouched. A change re-applies the preset over existing
     * settings but does not rerun setDefaultValues.
     */
    public void setBarcodeType(final BaseEncodeType value) {
        if (getParameters().getBarcode().getBarcodeType() != value) {
            getParameters().getBarcode().setBarcodeType(value);
            SymbologyFactory.create(getParameters().getBarcode().getBarcodeType()).apply(getParameters());
        }
    }

    /**
     * Encoded string
     */
    public String getCodeText() {
        return getParameters().getBarcode().getCodeText();
    }

    /**
     * Stores the text exactly as given, with no charset conversion, unlike the byte and Charset
     * overloads.
     */
    public void setCodeText(String value) {
        getParameters().getBarcode().setCodeText(value);
    }

    /**
     * Maps each byte to one char through NumberUtil.toChar, so the resulting code text has exactly
     * as many characters as the array has bytes. For example, a 4-byte array becomes a 4-character
     * string. An empty array gives an empty code text.
     */
    public void setCodeText(byte[] bytes){
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(NumberUtil.toChar(Byte.valueOf(b), 6));
        }
        setCodeText(sb.toString());
    }

    /**
     * Represents methods to encode strings using charset settings.
     * For strings, which can't be encoded with chosen charset,
     * InvalidCodeException will be thrown.
     */
    public void setCodeText(String codeText, Charset charset){
        // Delegates with includeBom set to true, so the charset's preamble, if it has one, is
        // placed before the encoded text.
        setCodeText(codeText, charset, true);
    }

    /**
     * Encodes the text to bytes in the given charset, optionally puts the charset preamble in
     * front, and then stores one char per byte through the String overload.
     */
    public void setCodeText(String codeText, Charset charset, boolean includeBom){
        // Exception fallbacks are requested for both directions, so a character the charset cannot
        // represent makes getBytes throw instead of being silently replaced.
        CharsetCodec codec = CharsetCodec.getEncoding(CharsetCodec.forCharset(charset).getCodePage(), CharsetSettings.getExceptionFallback(), DecoderOptions.getExceptionFallback());
        byte[] codeTextContent;
        try {
            codeTextContent = codec.getBytes(codeText);
        } catch (EncoderFallbackException ex) {
            // Rethrows as InvalidCodeException, and the message names both the rejected text and
            // the charset's web name.
            throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with selected {1} encoding.", new Object[]{codeText, CharsetCodec.forCharset(charset).getWebName()}));
        }
        StringBuilder sb = new StringBuilder();
        // Preamble bytes go first so they lead the code text. For example, a 3-byte preamble
        // followed by text that encodes to 5 bytes yields 8 characters. If the preamble is empty,
        // nothing is added even when includeBom is true.
        if (includeBom) {
            for (byte bomByte : codec.getPreamble()) {
                sb.append(NumberUtil.toChar(Byte.valueOf(bomByte), 6));
            }
        }
        for (byte b : codeTextContent) {
            sb.append(NumberUtil.toChar(Byte.valueOf(b), 6));
        }
        setCodeText(sb.toString());
    }

    /**
     * Generate barcode image.
     */
    public Bitmap generateBarCodeImage() {
        // Each call builds a new renderer, and so a new TextLayoutEngine, from the current
        // parameters. The drawn area is then reported through ImageAreaMeter before the bitmap is
        // returned.
        Bitmap result = createDrawing(getParameters()).getBitmap();
        com.aspose.barcode.internal.metering.ImageAreaMeter meter = new com.aspose.barcode.internal.metering.ImageAreaMeter(result);
        meter.reportArea();
        return result;
    }

    /**
     * Save to OutputStream in the given format; the stream is closed afterwards
     */
    public void save(OutputStream toStream, BarCodeImageFormat format) throws IOException {
        // Uses the field, which is the same object getParameters returns, so the output matches
        // generateBarCodeImage for the same settings.
        BarcodeRenderer drawing = createDrawing(parameters);
        ByteBuffer2 buffer = new ByteBuffer2();
        // The image is first rendered into an in-memory buffer, so nothing reaches the caller's
        // stream until rendering has finished.
        buffer.setPosition(0L);
        drawing.writeImage(buffer, format);
        // Rewinds after writing, because writeImage leaves the position at the end, and reading
        // from there would return no bytes.
        buffer.setPosition(0L);
        // The long length is cast to int, so the whole image must fit in a single Java array.
        final byte[] bytes = new byte[(int) buffer.getLength()];
        buffer.read(bytes, 0, bytes.length);
        toStream.write(bytes, 0, bytes.length);
        toStream.flush();
        // The caller's stream is closed here, so it cannot be reused after save returns.
        toStream.close();
        buffer.close();
    }

    /**
     * Save to file, file type specified as parameter
     */
    public void save(String fileName, BarCodeImageFormat format) throws IOException {
        File file = new File(fileName);
        // FileOutputStream truncates an existing file, so an earlier image at this path is
        // overwritten rather than appended to.
        if (!file.exists()) file.createNewFile();
        // The stream opened here is closed even when drawing or writing fails.
        FileOutputStream out = new FileOutputStream(file);
        try {
            save(out, format);
        } finally {
            // The inner save has already closed this stream on success, so this second close
            // matters only when rendering or writing threw first.
            out.close();
        }
    }

    /**
     * Save to file, file format is determined by file extension
     */
    public void save(String fileName) throws IOException {
        // The image format comes only from the extension through ImageFormats.fromExtension, so
        // the same name always produces the same format whatever the bytes would otherwise be.
        save(fileName, com.aspose.barcode.internal.graphics.ImageFormats.fromExtension(PathHelper.getExtension(fileName)));
    }

    /**
     * Reports failure through the returned flag from trySerializeFile rather than through an
     * exception.
     */
    public boolean exportToXml(String fileName) {
        return new BarcodeGeneratorSerializer(this).trySerializeFile(fileName);
    }

    /**
     * Serializes into memory, then writes the buffer to the stream whether or not serialization
     * succeeded, and returns the success flag. Unlike save, it leaves the caller's stream open.
     */
    public boolean exportToXml(OutputStream stream) throws IOException {
        ByteBuffer2 stream1 = new ByteBuffer2();
        final boolean rt = new BarcodeGeneratorSerializer(this).trySerialize(stream1);
        stream.write(stream1.toArray());
        return rt;
    }

    /**
     * Releases only the engine built by the most recent createDrawing call. Engines from earlier
     * calls were already replaced in the renderer field.
     */
    public void dispose() {
        disposeRenderer();
    }

    /**
     * Only the getter and setter shown here touch this flag.
     */
    public boolean cacheEnabled;

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean value) {
        this.cacheEnabled = value;
    }


    /**
     * The license step runs first because it can change the text state on the parameters that the
     * renderer then reads. Both caption renderers and the symbology renderer share one
     * TextLayoutEngine, so they draw text at the same resolution and anti-aliasing setting.
     */
    public final BarcodeRenderer createDrawing(final BaseGenerationParameters parameters) {
        applyLicense(parameters);

        // Overwrites the renderer field on every call, which is the engine that disposeRenderer
        // later releases.
        renderer = new TextLayoutEngine(parameters.getResolution(), new BoolState(parameters.getUseAntiAlias()));

        return new BarcodeRenderer(
                parameters,
                new com.aspose.barcode.internal.caption.CaptionRenderer(renderer, parameters.getCaptionAbove()),
                new com.aspose.barcode.internal.caption.CaptionRenderer(renderer, parameters.getCaptionBelow()),
                BarcodeEncoderFactory.createRenderer(parameters.getBarcode(), renderer));
    }

    /**
     * The Holder objects act as out-parameters for checkLicense. The status starts as Unknown, the
     * encoded text starts as null, and the symbology name comes from the current barcode type.
     */
    public final void applyLicense(BaseGenerationParameters parameters) {
        com.aspose.barcode.internal.math.Holder<LicenseStatus> status = new com.aspose.barcode.internal.math.Holder<>(LicenseStatus.Unknown);
        com.aspose.barcode.internal.math.Holder<com.aspose.barcode.internal.licensing.EncodedText> encodedText = new com.aspose.barcode.internal.math.Holder<>(null);
        com.aspose.barcode.internal.math.Holder<String> symbology = new com.aspose.barcode.internal.math.Holder<String>(com.aspose.barcode.internal.licensing.TypeNames.encodeName(parameters.getBarcode().getBarcodeType()));
        parameters.getWatermark().checkLicense(symbology, status, encodedText);
        // Any status other than Licensed, including Unknown left unchanged, stores the encoded
        // text as the text state. That text is whatever checkLicense wrote, or null if it wrote
        // nothing.
        if (LicenseStatus.Licensed != status.value)
            parameters.setTextState(encodedText.value);
    }

    /**
     * Sets general defaults first, then lets the symbology preset overwrite whatever it covers,
     * and only then attaches validators to the Unit values. Moving the preset call earlier would
     * let these general values override type-specific ones.
     */
    public final void setDefaultValues() {
        getParameters().setBackColor(-1);
        getParameters().setRotationAngle(0);

        getParameters().setUseAntiAlias(true);

        // The default image size is 100 by 60 points. The bar height is 15 points and each module
        // is 1 point wide.
        getParameters().setImageWidth(new Unit(100f, GraphicsUnit.POINT));
        getParameters().setImageHeight(new Unit(60f, GraphicsUnit.POINT));

        getParameters().getBarcode().setBarHeight(new Unit(15f, GraphicsUnit.POINT));
        getParameters().getBarcode().setXDimension(new Unit(1f, GraphicsUnit.POINT));
        getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(false);

        getParameters().getBorder().setWidth(new Unit(0f, GraphicsUnit.POINT));
        getParameters().getBorder().setColor(-16777216);
        getParameters().getBorder().setDashStyle(BorderDashStyle.SOLID);
        // The border keeps a zero width and a solid style but is hidden until made visible.
        getParameters().getBorder().setVisible(false);

        getParameters().getBarcode().setChecksumEnabled(EnableChecksum.DEFAULT);
        getParameters().getBarcode().setEnableEscape(false);
        getParameters().getBarcode().setChecksumAlwaysShow(false);

        getParameters().getCaptionAbove().setTextColor(-16777216);
        // Both captions start empty and hidden, but they get fonts and padding so that showing one
        // needs only text and visibility.
        getParameters().getCaptionAbove().setText("");
        getParameters().getCaptionAbove().setAlignment(TextAlignment.CENTER);
        getParameters().getCaptionAbove().setVisible(false);

        getParameters().getCaptionAbove().setFont(new FontUnit(Typeface.DEFAULT, 8f, GraphicsUnit.POINT, 96f, 0));

        getParameters().getCaptionAbove().getPadding().setTop(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getCaptionAbove().getPadding().setBottom(new Unit(0f, GraphicsUnit.POINT));
        getParameters().getCaptionAbove().getPadding().setLeft(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getCaptionAbove().getPadding().setRight(new Unit(5f, GraphicsUnit.POINT));

        getParameters().getCaptionBelow().setTextColor(-16777216);
        getParameters().getCaptionBelow().setText("");
        getParameters().getCaptionBelow().setAlignment(TextAlignment.CENTER);
        getParameters().getCaptionBelow().setVisible(false);

        getParameters().getCaptionBelow().setFont(new FontUnit(Typeface.DEFAULT, 8f, GraphicsUnit.POINT, 96f, 0));

        getParameters().getCaptionBelow().getPadding().setTop(new Unit(0f, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().getPadding().setBottom(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().getPadding().setLeft(new Unit(5f, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().getPadding().setRight(new Unit(5f, GraphicsUnit.POINT));

        // Sample code text, so a new generator can render without any input. The three-argument
        // constructor and the importers replace it.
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

        getParameters().getBarcode().getCoupon().setSupplementSpace(UnitFactory.createUnit(10f, GraphicsUnit.POINT));
        getParameters().getBarcode().getSupplement().setSupplementSpace(UnitFactory.createUnit(10f, GraphicsUnit.POINT));
        getParameters().getBarcode().getAustralianPost().setAustralianPostShortBarHeight(new Unit(0f, GraphicsUnit.POINT));
        getParameters().getBarcode().getPostal().setPostalShortBarHeight(new Unit(0f, GraphicsUnit.POINT));

        getParameters().getBarcode().getAztec().setAspectRatio(1.0f);
        getParameters().getBarcode().getMaxiCode().setAspectRatio(0.8660258f);
        getParameters().getBarcode().getQR().setAspectRatio(1f);
        getParameters().getBarcode().getDotCode().setAspectRatio(1f);
        getParameters().getBarcode().getDataMatrix().setAspectRatio(1f);
        getParameters().getBarcode().getCodablock().setAspectRatio(1f);
        getParameters().getBarcode().getDataBar().setAspectRatio(1f);

        // The resolution comes from UnitFactory.defaultDpi and is passed to TextLayoutEngine when
        // drawing.
        getParameters().setResolution(UnitFactory.defaultDpi);

        getParameters().getBarcode().getSupplement().setSupplementData("");

        getParameters().getBarcode().getMaxiCode().setMaxiCodeMode(4);
        getParameters().getBarcode().getMaxiCode().setMaxiCodeStructuredAppendModeBarcodeId(0);
        getParameters().getBarcode().getMaxiCode().setMaxiCodeStructuredAppendModeBarcodesCount(-1);
        getParameters().getBarcode().getMaxiCode().setMaxiCodeEncodeMode(MaxiCodeEncodeMode.AUTO);
        getParameters().getBarcode().getMaxiCode().setECIEncoding(26);

        getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.AUTO);
        getParameters().getBarcode().getPdf417().setPdf417MacroFileName("");
        // The macro timestamp defaults to the Unix epoch, read as UTC and stored as a
        // LocalDateTime with no zone attached.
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
        // Zero rows and zero columns are the starting values for PDF417 layout. The shape comes
        // out of the aspect ratio set just above together with the renderer.
        getParameters().getBarcode().getPdf417().setColumns(0);
        getParameters().getBarcode().getPdf417().setRows(0);
        getParameters().getBarcode().getPdf417().setPdf417MacroChecksum(0);
        getParameters().getBarcode().getPdf417().setPdf417ECIEncoding(26);
        getParameters().getBarcode().getPdf417().setPdf417MacroECIEncoding(26);
        getParameters().getBarcode().getPdf417().setReaderInitialization(false);
        getParameters().getBarcode().getPdf417().setMacroCharacters(MacroCharacter.NONE);
        getParameters().getBarcode().getPdf417().setLinked(false);
        getParameters().getBarcode().getPdf417().setCode128Emulation(false);

        // The composite default pairs an EAN_8 linear part with an automatically chosen 2D part
        // and allows only GS1 data.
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
        getParameters().getBarcode().getAztec().setStructuredAppendFileId(StringHelper.empty);
        getParameters().getBarcode().getAztec().setReaderInitialization(false);
        getParameters().getBarcode().getAztec().setLayersCount(0);

        getParameters().getBarcode().getCodabar().setCodabarChecksumMode(CodabarChecksumMode.MOD_16);
        getParameters().getBarcode().getCodabar().setCodabarStartSymbol((short) ('A'));
        getParameters().getBarcode().getCodabar().setCodabarStopSymbol((short) ('A'));

        // DotCode uses -1 for the structured-append id and count and for rows and columns, while
        // DataMatrix and Aztec use 0 for their structured-append fields.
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
        // Picks the level from the type that is current when defaults run. For example, new
        // BarcodeGenerator(EncodeTypes.RECT_MICRO_QR) gets LEVEL_M, but a generator switched to
        // RECT_MICRO_QR later through setBarcodeType keeps LEVEL_L unless the preset changes it.
        getParameters().getBarcode().getQR().setQrErrorLevel(getParameters().getBarcode().getBarcodeType() == EncodeTypes.RECT_MICRO_QR ? QRErrorLevel.LEVEL_M : QRErrorLevel.LEVEL_L);

        getParameters().getBarcode().getHanXin().setHanXinErrorLevel(HanXinErrorLevel.L1);
        getParameters().getBarcode().getHanXin().setHanXinVersion(HanXinVersion.AUTO);
        getParameters().getBarcode().getHanXin().setHanXinEncodeMode(HanXinEncodeMode.AUTO);
        getParameters().getBarcode().getHanXin().setHanXinECIEncoding(26);


        // Applies the type-specific preset last among the value settings, so its values take
        // priority over every general default above.
        SymbologyFactory.create(getParameters().getBarcode().getBarcodeType()).apply(getParameters());

        // Caption paddings, border width, both short bar heights and bar width reduction receive
        // NonNegativeCheck. Bar height, module width, image size and ITF border thickness receive
        // PositiveCheck, which excludes zero as well.
        getParameters().getCaptionAbove().getPadding().getTop().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("CaptionAbove.Padding.Top"));
        getParameters().getCaptionAbove().getPadding().getRight().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("CaptionAbove.Padding.Right"));
        getParameters().getCaptionAbove().getPadding().getLeft().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("CaptionAbove.Padding.Left"));
        getParameters().getCaptionAbove().getPadding().getBottom().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("CaptionAbove.Padding.Bottom"));
        getParameters().getCaptionBelow().getPadding().getTop().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("CaptionBelow.Padding.Top"));
        getParameters().getCaptionBelow().getPadding().getRight().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("CaptionBelow.Padding.Right"));
        getParameters().getCaptionBelow().getPadding().getLeft().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("CaptionBelow.Padding.Left"));
        getParameters().getCaptionBelow().getPadding().getBottom().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("CaptionBelow.Padding.Bottom"));
        getParameters().getBorder().getWidth().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("Border.Width"));
        getParameters().getBarcode().getBarHeight().setValidator(new com.aspose.barcode.internal.validation.PositiveCheck("BarHeight"));
        getParameters().getBarcode().getXDimension().setValidator(new com.aspose.barcode.internal.validation.PositiveCheck("XDimension"));
        getParameters().getImageWidth().setValidator(new com.aspose.barcode.internal.validation.PositiveCheck("BarCodeWidth"));
        getParameters().getImageHeight().setValidator(new com.aspose.barcode.internal.validation.PositiveCheck("BarCodeHeight"));
        getParameters().getBarcode().getPostal().getPostalShortBarHeight().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("PostalShortBarHeight"));
        getParameters().getBarcode().getAustralianPost().getAustralianPostShortBarHeight().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("PostalShortBarHeight"));
        getParameters().getBarcode().getBarWidthReduction().setValidator(new com.aspose.barcode.internal.validation.NonNegativeCheck("BarWidthReduction"));
        getParameters().getBarcode().getITF().getItfBorderThickness().setValidator(new com.aspose.barcode.internal.validation.PositiveCheck("BarCodeWidth"));
    }

    /**
     * Public and replaced on every createDrawing call. It stays null until the first rendering.
     */
    public TextLayoutEngine renderer;

    /**
     * The null check makes dispose harmless on a generator that has never rendered. The field is
     * not cleared afterwards, so a second dispose calls release again on the same engine.
     */
    public final void disposeRenderer() {
        if (renderer != null)
            renderer.release();
    }
}
