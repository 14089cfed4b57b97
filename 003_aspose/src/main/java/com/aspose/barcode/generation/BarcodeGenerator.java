/*
 * Keeps one BaseGenerationParameters object as the shared state of a barcode generator. The
 * constructors and setBarcodeType fill it with general and per-type defaults, the setters edit it,
 * and the render paths read it. Every render goes through createRenderer: the watermark settings
 * first resolve license status, then a fresh RenderContext is stored in a field and shared by two
 * caption renderers and a symbol renderer. The bitmap path and the stream and file save paths all
 * start there. XML export and import hand the whole generator to BarcodeGeneratorSerializer, and
 * dispose releases the render context left by the latest render.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.bitmap.BarcodeBitmap;
import com.aspose.barcode.internal.textlayout.CaptionRenderer;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.defaults.EncodeTypeDefaults;
import com.aspose.barcode.internal.graphics.RenderContext;
import com.aspose.barcode.internal.imaging.ImageFormats;
import com.aspose.barcode.internal.imaging.RenderQuality;
import com.aspose.barcode.internal.io.DataStream;
import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.io.PathUtils;
import com.aspose.barcode.internal.license.LicenseState;
import com.aspose.barcode.internal.ms.System.Text.DecoderFallback;
import com.aspose.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.barcode.internal.config2.EncoderFallbackException;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.output.BitmapFinisher;
import com.aspose.barcode.internal.output.StreamFinisher;
import com.aspose.barcode.internal.paramxml.BarcodeGeneratorSerializer;
import com.aspose.barcode.internal.symbology.SymbolRendererFactory;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.ms.lang.Ref;
import com.aspose.barcode.internal.watermark.EncodeTypeNames;
import com.aspose.barcode.internal.watermark.WatermarkContext;

import java.nio.charset.Charset;

/** 
 Class for BarCode generation.
 
*/
public final class BarcodeGenerator {
	
	/**
	 Gets generation parameters.
	
	 @return generation parameters.
	*/
	public final BaseGenerationParameters getParameters() {
		return parameters;
	}
	/**
	 * Holds every setting the generator renders from. This class never replaces it after
	 * construction, so getParameters returns the same object each time and edits made through it
	 * affect later renders.
	 */
	private BaseGenerationParameters parameters = new BaseGenerationParameters();
	
	/**
	 Barcode type.
	 <p><b>Note:</b> Setting EncodeType downs current parameters of barcode to default.</p>
	 
	 <p><b>Note:</b> It's possible to use an EncodeTypes enum element as a value.</p>
	 
	*/
	public final BaseEncodeType getBarcodeType() {
		// Reads the type straight from the parameters, so it also reflects types assigned by the
		// constructors or by an XML import.
		return getParameters().getBarcode().getBarcodeType();
	}
	
	public final void setBarcodeType(BaseEncodeType value) {
		// Only a real change of type resets anything; assigning the current type again keeps all
		// user settings. Only the per-type defaults are reapplied, not applyDefaults, so general
		// values set earlier survive a type change unless EncodeTypeDefaults for the new type
		// writes them.
		if (getParameters().getBarcode().getBarcodeType() != value) {
			getParameters().getBarcode().assignBarcodeType(value);
			EncodeTypeDefaults.forType(getParameters().getBarcode().getBarcodeType()).apply(getParameters());
		}
	}
	
	/**
	 Text representation of code.
	
	*/
	public final String getCodeText() {
		return getParameters().getBarcode().getCodeText();
	}
	
	public final void setCodeText(String value) {
		// The byte-array and charset overloads both end up here, so whatever they build is stored
		// through this setter.
		getParameters().getBarcode().setCodeText(value);
	}
	
	/**
	 Constructs BarCodeGenerator object with BarCode type.
	 
	 @param type Barcode type.
	*/
	public BarcodeGenerator(BaseEncodeType type) {
		// The type is assigned before applyDefaults because applyDefaults reads it for the QR
		// error level choice and for the per-type defaults at its end.
		getParameters().getBarcode().assignBarcodeType(type);
		applyDefaults();
	}
	
	BarcodeGenerator() {
		// Runs the defaults with whatever barcode type BaseGenerationParameters was created with;
		// visible only within the package.
		applyDefaults();
	}
	
	/**
	 Constructs BarCodeGenerator object with barcode type and code text.
	 
	 @param type Barcode type.
	 @param codeText Barcode text representation.
	*/
	public BarcodeGenerator(BaseEncodeType type, String codeText) {
		this(type);
		// The text is set after the constructor chain, so it replaces the placeholder code text
		// that applyDefaults writes.
		getParameters().getBarcode().setCodeText(codeText);
	}
	
	/**
	 Sets code text in bytes. It converts bytes array to binary string (it means that one symbol in code text ~ one byte.)
	 
	 @param codeBytes Bytes of code text.
	*/
	public final void setCodeText(byte[] codeBytes) {
		// Each byte becomes one character via Converter.toChar, so a 3-byte array yields a
		// 3-character code text and an empty array yields an empty string.
		TextBuilder buf = new TextBuilder();
		for (byte i : codeBytes) {
			buf.append(Converter.toChar(Byte.valueOf(i), 6));
		}
		setCodeText(buf.toString());
	}
	
	/**
	 Replace string with bytes array. This method generates bytes from text by encoding. Text will be saved to barcode with original symbols.
	 
	 @param codeText Text representation of data.
	 @param encoding Encoding for converting text to bytes array.
	*/
	public final void setCodeText(String codeText, Charset encoding) {
		// Builds a strict form of the requested charset: exception fallbacks on both sides make an
		// unmappable character throw instead of being replaced by a substitute.
		Encoding strictEncoding = Encoding.getEncoding(Encoding.fromJava(encoding).getCodePage(), EncoderFallback.getExceptionFallback(), DecoderFallback.getExceptionFallback());
		byte[] codeBytes;
		try {
			codeBytes = strictEncoding.getBytes(codeText);
		}
		catch (EncoderFallbackException rc) {
			// Turns the encoder failure into InvalidCodeException with the text and the charset's
			// body name, so callers get a barcode error rather than an encoding one.
			throw new InvalidCodeException(StringUtils.format("String \"{0}\" cannot be encoded with selected {1} encoding.", new Object[]{codeText, Encoding.fromJava(encoding).getBodyName()}));
		}
	
		TextBuilder str = new TextBuilder();
		// Any preamble bytes the charset reports come first, then the encoded data, each mapped
		// one byte per character. For example, a 2-byte preamble and text that encodes to 4 bytes
		// give a 6-character code text.
		for (byte i : Encoding.fromJava(encoding).getPreamble()) {
			str.append(Converter.toChar(Byte.valueOf(i), 6));
		}
		for (byte i : codeBytes) {
			str.append(Converter.toChar(Byte.valueOf(i), 6));
		}
		// Stored through the String setter, so the barcode keeps the byte-per-character form, not
		// the original text.
		setCodeText(str.toString());
	}
	
	/**
	 Generates barcode bitmap.
	 
	 @return the generated barcode image.
	*/
	public final java.awt.image.BufferedImage generateBarCodeImage() {
		// Each call builds a new renderer and render context, so parameter edits made between
		// calls are picked up.
		BarcodeBitmap diagram = createRenderer(getParameters()).renderBitmap();
		// The finisher runs on the rendered bitmap before its image is handed to the caller.
		new BitmapFinisher(diagram).finish();
		return diagram.getImage();
	}
	
	/**
	 Saves barcode picture to stream in specified format.
	 
	 @param stream Stream to save.
	 @param format Image format.
	*/
	public final void save(java.io.OutputStream stream, BarCodeImageFormat format) throws java.io.IOException {
		BarcodeRenderer renderer = createRenderer(getParameters());
		// Renders into memory first, so the caller's stream gets the image in a single write, and
		// only after rendering has returned without error.
		DataStream memoryStream = new MemoryStream();
		// The finisher wraps the memory stream before rendering, but its finish step runs last,
		// after the caller's stream has been closed.
		StreamFinisher copyStream = new StreamFinisher(memoryStream);
		// The position is set to 0 before rendering and again before reading, so the read starts
		// at the first rendered byte.
		memoryStream.setPosition(0L);
		renderer.saveImage(memoryStream, format);
		memoryStream.setPosition(0L);
		// The buffer size is the rendered length cast to int, so the whole image has to fit in one
		// Java array.
		byte[] buffer = new byte[(int)memoryStream.getLength()];
		memoryStream.read(buffer, 0, buffer.length);
		stream.write(buffer, 0, buffer.length);
		stream.flush();
		// The caller's stream is closed here. The FileOutputStream opened by
		// save(String, BarCodeImageFormat) is closed there as well, even when rendering fails.
		stream.close();
		copyStream.finish();
	}
	
	/**
	 Saves barcode picture to given file in specified format.
	 
	 @param filename Name of the file to save barcode.
	 @param format Format of the saved image.
	*/
	public final void save(String filename, BarCodeImageFormat format) throws java.io.IOException {
		// The file is created or truncated before rendering, so a render failure can leave an
		// empty file behind, because nothing is written until rendering completes.
		java.io.FileOutputStream stream = new java.io.FileOutputStream(filename);
		try {
			save(stream, format);
		} finally {
			stream.close();
		}
	}
	
	public final void save(String filename) throws java.io.IOException {
		// The format comes from the file name's extension through ImageFormats.fromExtension. For
		// example, a name ending in .png picks whatever format that table maps to png.
		save(filename, ImageFormats.fromExtension(PathUtils.getExtension(filename)));
	}
	
	/**
	 Saves barcode properties to .xml file.
	 
	 @param xmlFile The name of .xml file where barcode properties will be saved.
	 @return True if the export was completed successful.
	*/
	public final boolean exportToXml(String xmlFile) {
		// The generator itself is passed in, so the current parameters are what gets written; the
		// serializer's success flag is returned unchanged.
		return new BarcodeGeneratorSerializer(this).exportXml(xmlFile);
	}
	
	/**
	 Saves barcode properties to stream in .xml format.
	 
	 @param xml Stream to save barcode XML.
	 @return True if the export was completed successful.
	*/
	public final boolean exportToXml(java.io.OutputStream xml) throws java.io.IOException {
		BarcodeGeneratorSerializer serialuzer = new BarcodeGeneratorSerializer(this);
		// The XML is built in memory and then written as one array. The bytes are written whatever
		// flag the serializer returns, and the caller's stream is neither flushed nor closed here.
		MemoryStream ms = new MemoryStream();
		boolean result = serialuzer.exportXml(ms);
		xml.write(ms.toArray());
		return result;
	}
	
	/**
	 Loads barcode settings from .xml file and creates new instance of the BarcodeGenerator class.
	 
	 @param xmlFile Name of the .xml file.
	 @return A new BarcodeGenerator instance.
	*/
	public static BarcodeGenerator importFromXml(String xmlFile) {
		// Starts from a CODE_39 generator carrying full defaults; importXml then applies the
		// file's settings to this same instance, which is returned.
		BarcodeGenerator result = new BarcodeGenerator(EncodeTypes.CODE_39);
		BarcodeGeneratorSerializer serializer = new BarcodeGeneratorSerializer(result);
		serializer.importXml(xmlFile);
	
		return result;
	}
	
	/**
	 Loads barcode settings from stream with .xml file content and creates new instance of the BarcodeGenerator class.
	 
	 @param xml Stream contained valid xml.
	 @return A new BarcodeGenerator instance.
	*/
	public static BarcodeGenerator importFromXml(java.io.InputStream xml) {
		BarcodeGenerator result = new BarcodeGenerator(EncodeTypes.CODE_39);
		BarcodeGeneratorSerializer serializer = new BarcodeGeneratorSerializer(result);
		// The InputStream is wrapped as a DataStream for the serializer; otherwise this matches
		// the file-name overload.
		serializer.importXml(DataStream.fromInputStream(xml));
	
		return result;
	}
	
	private BarcodeRenderer createRenderer(BaseGenerationParameters generationOptions) {
		// License resolution runs first because it may attach a watermark context to the
		// parameters, which the renderer then receives.
		resolveLicense(generationOptions);
		// Replaces the field with a context built from the current resolution and antialias flag.
		// Both caption renderers and the symbol renderer share this one context, and it is the one
		// dispose later releases.
		renderContext = new RenderContext(generationOptions.getResolution(), new RenderQuality(generationOptions.getUseAntiAlias()));
	
		// Combines the above caption, the below caption and the symbol renderer that
		// SymbolRendererFactory picks for the current barcode settings into one BarcodeRenderer.
		return new BarcodeRenderer(generationOptions, new CaptionRenderer(renderContext, generationOptions.getCaptionAbove()), new CaptionRenderer(renderContext, generationOptions.getCaptionBelow()), 
			SymbolRendererFactory.create(generationOptions.getBarcode(), renderContext));
	}
	
	/** 
	 This method resolve license status.
	 
	 @param p_Parent generation parameters to update.
	*/
	private void resolveLicense(BaseGenerationParameters p_Parent) {
		// Starts as Unknown; resolve can update it through the Ref.
		Ref<LicenseState> licenseStatus = new Ref<LicenseState>(LicenseState.Unknown);
		// This local Ref shadows the renderContext field and receives a WatermarkContext, not a
		// RenderContext.
		Ref<WatermarkContext> renderContext = new Ref<WatermarkContext>(null);
	
		// The name of the barcode type from EncodeTypeNames is passed in, so the outcome can
		// differ by symbology.
		p_Parent.getWatermark().resolve(new Ref<String>(EncodeTypeNames.nameOf(p_Parent.getBarcode().getBarcodeType())), licenseStatus, renderContext);
	
		// Any state other than Licensed, including an Unknown that resolve left unchanged,
		// attaches the returned context to the parameters. When the state is Licensed, the
		// parameters keep whatever context they already had.
		if (LicenseState.Licensed != licenseStatus.value) {
			p_Parent.setRenderContext(renderContext.value);
		}
	}
	
	/**
	 Set all base properties to Default values.
	*/
	@SuppressWarnings("deprecation")
	private void applyDefaults() {
		// General defaults are written first; the per-type defaults applied near the end of this
		// method may overwrite any of them.
		getParameters().setBackColor(java.awt.Color.WHITE);
		getParameters().setRotationAngle(0f);
		getParameters().setUseAntiAlias(true);
		getParameters().setImageWidth(new Unit(100.0f, GraphicsUnit.POINT));
		getParameters().setImageHeight(new Unit(60.0f, GraphicsUnit.POINT));
		getParameters().getBarcode().setBarHeight(new Unit(15.0f, GraphicsUnit.POINT));
		getParameters().getBarcode().setXDimension(new Unit(1.0f, GraphicsUnit.POINT));
		getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(false);
		getParameters().getBorder().setWidth(UnitFactory.create(0, GraphicsUnit.POINT));
		getParameters().getBorder().setColor(java.awt.Color.BLACK);
		getParameters().getBorder().setDashStyle(BorderDashStyle.SOLID);
		getParameters().getBorder().setVisible(false);
		getParameters().getBarcode().setChecksumEnabled(EnableChecksum.DEFAULT);
		getParameters().getBarcode().setEnableEscape(false);
		getParameters().getBarcode().setChecksumAlwaysShow(false);
		// Both captions start hidden with empty text and centered black text. The above caption is
		// padded 5 points at top, left and right; the below caption is padded 5 points at bottom,
		// left and right, so the gap sits on the outer side of each.
		getParameters().getCaptionAbove().setTextColor(java.awt.Color.BLACK);
		getParameters().getCaptionAbove().setText("");
		getParameters().getCaptionAbove().setAlignment(TextAlignment.CENTER);
		getParameters().getCaptionAbove().setVisible(false);
		getParameters().getCaptionAbove().setFont(new FontUnit("Arial", 8, GraphicsUnit.POINT, 96, 0));
		getParameters().getCaptionAbove().getPadding().setTop(UnitFactory.create(5, GraphicsUnit.POINT));
		getParameters().getCaptionAbove().getPadding().setBottom(UnitFactory.create(0, GraphicsUnit.POINT));
		getParameters().getCaptionAbove().getPadding().setLeft(UnitFactory.create(5, GraphicsUnit.POINT));
		getParameters().getCaptionAbove().getPadding().setRight(UnitFactory.create(5, GraphicsUnit.POINT));
		getParameters().getCaptionBelow().setTextColor(java.awt.Color.BLACK);
		getParameters().getCaptionBelow().setText("");
		getParameters().getCaptionBelow().setAlignment(TextAlignment.CENTER);
		getParameters().getCaptionBelow().setVisible(false);
		getParameters().getCaptionBelow().setFont(new FontUnit("Arial", 8, GraphicsUnit.POINT, 96, 0));
		getParameters().getCaptionBelow().getPadding().setTop(UnitFactory.create(0, GraphicsUnit.POINT));
		getParameters().getCaptionBelow().getPadding().setBottom(UnitFactory.create(5, GraphicsUnit.POINT));
		getParameters().getCaptionBelow().getPadding().setLeft(UnitFactory.create(5, GraphicsUnit.POINT));
		getParameters().getCaptionBelow().getPadding().setRight(UnitFactory.create(5, GraphicsUnit.POINT));
	
		// Placeholder text so a freshly built generator renders without further input; the
		// two-argument constructor and the setters replace it.
		getParameters().getBarcode().setCodeText("0123456789");
	
		getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.BELOW);
		getParameters().getBarcode().getCodeTextParameters().setFontMode(FontMode.AUTO);
		getParameters().getBarcode().getCodeTextParameters().setSpace(new Unit(2.0f, GraphicsUnit.POINT));
		getParameters().getBarcode().setBarColor(java.awt.Color.BLACK);
		getParameters().getBarcode().setBarWidthReduction(UnitFactory.create(0, GraphicsUnit.POINT));
		getParameters().getBarcode().getPadding().setLeft(UnitFactory.create(5, GraphicsUnit.POINT));
		getParameters().getBarcode().getPadding().setRight(UnitFactory.create(5, GraphicsUnit.POINT));
		getParameters().getBarcode().getPadding().setTop(UnitFactory.create(5, GraphicsUnit.POINT));
		getParameters().getBarcode().getPadding().setBottom(UnitFactory.create(5, GraphicsUnit.POINT));
		getParameters().getBarcode().getITF().setItfBorderThickness(UnitFactory.create(12, GraphicsUnit.POINT));
		getParameters().getBarcode().getITF().setItfBorderType(ITF14BorderType.BAR);
		getParameters().getBarcode().getITF().setQuietZoneCoef(10);
	
		getParameters().getBarcode().getCode16K().setQuietZoneLeftCoef(10);
		getParameters().getBarcode().getCode16K().setQuietZoneRightCoef(1);
		getParameters().getBarcode().getCode16K().setAspectRatio(8);
	
		getParameters().getBarcode().getCoupon().setSupplementSpace(UnitFactory.create(10, GraphicsUnit.POINT));
		getParameters().getBarcode().getSupplement().initSupplementSpace(UnitFactory.create(10, GraphicsUnit.POINT));
	
		getParameters().getBarcode().getAustralianPost().setAustralianPostShortBarHeight(new Unit(0.0f, GraphicsUnit.POINT));
		getParameters().getBarcode().getPostal().setPostalShortBarHeight(new Unit(0.0f, GraphicsUnit.POINT));
	
		getParameters().getBarcode().getAztec().setAspectRatio(1);
		getParameters().getBarcode().getMaxiCode().setAspectRatio(0.8660258f);
		getParameters().getBarcode().getQR().setAspectRatio(1);
		getParameters().getBarcode().getDotCode().setAspectRatio(1);
		getParameters().getBarcode().getDataMatrix().setAspectRatio(1);
		getParameters().getBarcode().getCodablock().setAspectRatio(1);
		getParameters().getBarcode().getDataBar().setAspectRatio(1);
	
		getParameters().setResolution(UnitFactory.DEFAULT_RESOLUTION);
	
		getParameters().getBarcode().getSupplement().setSupplementData("");
	
		getParameters().getBarcode().getMaxiCode().setMaxiCodeMode(4);
		getParameters().getBarcode().getMaxiCode().setMaxiCodeStructuredAppendModeBarcodeId(0);
		getParameters().getBarcode().getMaxiCode().setMaxiCodeStructuredAppendModeBarcodesCount(-1);
		getParameters().getBarcode().getMaxiCode().setMaxiCodeEncodeMode(MaxiCodeEncodeMode.AUTO);
		getParameters().getBarcode().getMaxiCode().setECIEncoding(26);
	
	
		getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.AUTO);
		getParameters().getBarcode().getPdf417().setPdf417MacroFileName("");
		// Instant.EPOCH is read in the UTC zone, so the default timestamp does not depend on the
		// machine's default time zone.
		getParameters().getBarcode().getPdf417().setPdf417MacroTimeStamp(java.time.Instant.EPOCH.atZone(java.time.ZoneId.of("UTC")).toLocalDateTime());
		getParameters().getBarcode().getPdf417().setPdf417MacroSender("");
		getParameters().getBarcode().getPdf417().setPdf417MacroAddressee("");
		getParameters().getBarcode().getPdf417().setPdf417MacroFileID(-1);
		getParameters().getBarcode().getPdf417().setPdf417MacroSegmentID(0);
		getParameters().getBarcode().getPdf417().setPdf417MacroSegmentsCount(0);
		getParameters().getBarcode().getPdf417().setPdf417MacroTerminator(Pdf417MacroTerminator.AUTO);
		getParameters().getBarcode().getPdf417().setPdf417ErrorLevel(Pdf417ErrorLevel.LEVEL_2);
	
		getParameters().getBarcode().getPdf417().setPdf417Truncate(false);
		getParameters().getBarcode().getPdf417().setAspectRatio(3);
	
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
		getParameters().getBarcode().setWideNarrowRatio(3.0f);
		getParameters().getBarcode().setFilledBars(true);
	
		getParameters().setAutoSizeMode(AutoSizeMode.NONE);
	
		getParameters().getBarcode().getAustralianPost().setAustralianPostEncodingTable(CustomerInformationInterpretingType.C_TABLE);
		getParameters().getBarcode().getAztec().setAztecSymbolMode(AztecSymbolMode.AUTO);
		getParameters().getBarcode().getAztec().setAztecErrorLevel(23);
		getParameters().getBarcode().getAztec().setAztecEncodeMode(AztecEncodeMode.AUTO);
		getParameters().getBarcode().getAztec().setECIEncoding(26);
		getParameters().getBarcode().getAztec().setStructuredAppendBarcodeId(0);
		getParameters().getBarcode().getAztec().setStructuredAppendBarcodesCount(0);
		getParameters().getBarcode().getAztec().setStructuredAppendFileId(StringUtils.EMPTY);
		getParameters().getBarcode().getAztec().setReaderInitialization(false);
		getParameters().getBarcode().getAztec().setLayersCount(0);
		getParameters().getBarcode().getCodabar().setCodabarChecksumMode(CodabarChecksumMode.MOD_16);
		getParameters().getBarcode().getCodabar().setCodabarStartSymbol((short) 65);
		getParameters().getBarcode().getCodabar().setCodabarStopSymbol((short) 65);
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
		// Decided from the type known at this moment: RECT_MICRO_QR gets LEVEL_M and every other
		// type gets LEVEL_L. setBarcodeType does not rerun this line, so a later type switch
		// changes the level only if EncodeTypeDefaults sets it.
		getParameters().getBarcode().getQR().setQrErrorLevel(getParameters().getBarcode().getBarcodeType() == EncodeTypes.RECT_MICRO_QR ? QRErrorLevel.LEVEL_M : QRErrorLevel.LEVEL_L);
		getParameters().getBarcode().getHanXin().setHanXinErrorLevel(HanXinErrorLevel.L1);
		getParameters().getBarcode().getHanXin().setHanXinVersion(HanXinVersion.AUTO);
		getParameters().getBarcode().getHanXin().setHanXinEncodeMode(HanXinEncodeMode.AUTO);
		getParameters().getBarcode().getHanXin().setHanXinECIEncoding(26);
		
		// Per-type defaults run after all general ones, so for the current type they win.
		// setBarcodeType reuses this same call.
		EncodeTypeDefaults.forType(getParameters().getBarcode().getBarcodeType()).apply(getParameters());
	
		// Rules are attached to the units the getters return only after every default, including
		// the per-type ones, is in place. Each rule receives the property name it is constructed
		// with.
		getParameters().getCaptionAbove().getPadding().getTop().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("CaptionAbove.Padding.Top"));
		getParameters().getCaptionAbove().getPadding().getRight().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("CaptionAbove.Padding.Right"));
		getParameters().getCaptionAbove().getPadding().getLeft().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("CaptionAbove.Padding.Left"));
		getParameters().getCaptionAbove().getPadding().getBottom().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("CaptionAbove.Padding.Bottom"));
	
		getParameters().getCaptionBelow().getPadding().getTop().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("CaptionBelow.Padding.Top"));
		getParameters().getCaptionBelow().getPadding().getRight().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("CaptionBelow.Padding.Right"));
		getParameters().getCaptionBelow().getPadding().getLeft().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("CaptionBelow.Padding.Left"));
		getParameters().getCaptionBelow().getPadding().getBottom().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("CaptionBelow.Padding.Bottom"));
	
		getParameters().getBorder().getWidth().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("Border.Width"));
	
		// Bar height, X dimension, image width and height, and the ITF border thickness get
		// PositiveUnitRule. The caption paddings, border width, short bar heights and bar width
		// reduction above get NonNegativeUnitRule.
		getParameters().getBarcode().getBarHeight().setValidator(new com.aspose.barcode.internal.validation.PositiveUnitRule("BarHeight"));
		getParameters().getBarcode().getXDimension().setValidator(new com.aspose.barcode.internal.validation.PositiveUnitRule("XDimension"));
		getParameters().getImageWidth().setValidator(new com.aspose.barcode.internal.validation.PositiveUnitRule("BarCodeWidth"));
		getParameters().getImageHeight().setValidator(new com.aspose.barcode.internal.validation.PositiveUnitRule("BarCodeHeight"));
	
		getParameters().getBarcode().getPostal().getPostalShortBarHeight().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("PostalShortBarHeight"));
		getParameters().getBarcode().getAustralianPost().getAustralianPostShortBarHeight().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("PostalShortBarHeight"));
	
		getParameters().getBarcode().getBarWidthReduction().setValidator(new com.aspose.barcode.internal.validation.NonNegativeUnitRule("BarWidthReduction"));
	
		getParameters().getBarcode().getITF().getItfBorderThickness().setValidator(new com.aspose.barcode.internal.validation.PositiveUnitRule("BarCodeWidth"));
	}
	
	/**
	 Dispose implementation
	*/
	public void dispose() {
		// Releases only the render context from the most recent createRenderer call. A generator
		// that never rendered has none, and the null check makes that case do nothing.
		disposeRenderer();
	}
	
	/**
	 * Written by createRenderer on each render and read only by disposeRenderer.
	 */
	private RenderContext renderContext;
	private void disposeRenderer() {
		if (renderContext != null) {
			renderContext.dispose();
		}
	}
	private boolean rendering;
	boolean getRendering() {
		return rendering;
	}
	void setRendering(boolean value) {
		rendering = value;
	}
}
