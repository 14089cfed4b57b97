/*
 * Turns a BarcodeParameters object into a LayoutFactory that can lay out one barcode, choosing
 * both the code text generator and the layout class from the barcode type. createRenderer first
 * gets the main TextGenerator from createCodetextEncoder. That method fills one settings object
 * per symbology family from the parameters, then picks the encoder class. createRenderer then
 * builds a second generator for supplement data and hands both to selectRenderer. selectRenderer
 * renders the code text, works out the caption and any supplement, and picks the layout class.
 * Supplement text is trimmed or cut out by getSupplementCodetext, and its caption settings are
 * cloned by copyCodetextParameters. All members are static and keep no state between calls.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.encoders.CodabarEncoder;
import com.aspose.barcode.internal.encoders.CodablockFEncoder;
import com.aspose.barcode.internal.encoders.Gs1MicroPdf417Encoder;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.layout.CodablockFRenderer;
import com.aspose.barcode.internal.layout.Code16KRenderer;
import com.aspose.barcode.internal.layout.CodetextBarcodeRenderer;
import com.aspose.barcode.internal.layout.DataBarLimitedRenderer;
import com.aspose.barcode.internal.layout.DataBarLayout;
import com.aspose.barcode.internal.layout.PlainLayout;
import com.aspose.barcode.internal.layout.ProportionalLayout;
import com.aspose.barcode.internal.layout.SegmentedLinearComponent;
import com.aspose.barcode.internal.layout.Ean13Renderer;
import com.aspose.barcode.internal.layout.Ean8Renderer;
import com.aspose.barcode.internal.layout.Gs1CompositeRenderer;
import com.aspose.barcode.internal.layout.IsbnRenderer;
import com.aspose.barcode.internal.layout.IsmnRenderer;
import com.aspose.barcode.internal.layout.IssnRenderer;
import com.aspose.barcode.internal.layout.ItfRenderer;
import com.aspose.barcode.internal.layout.PatchCodeRenderer;
import com.aspose.barcode.internal.layout.PlainLayout2;
import com.aspose.barcode.internal.layout.CompositeBarcodeRenderer;
import com.aspose.barcode.internal.layout.ExtraTextLayout;
import com.aspose.barcode.internal.layout.SplitLayout;
import com.aspose.barcode.internal.layout.TextZoneLayout;
import com.aspose.barcode.internal.layout.DualLayout;
import com.aspose.barcode.internal.symbology.AustraliaPost;
import com.aspose.barcode.internal.symbology.AustralianPostParcelEncoder;
import com.aspose.barcode.internal.symbology.AztecEncoder;
import com.aspose.barcode.internal.symbology.Code11Encoder;
import com.aspose.barcode.internal.symbology.Code128Encoder;
import com.aspose.barcode.internal.symbology.Code16KEncoder;
import com.aspose.barcode.internal.symbology.Code32Encoder;
import com.aspose.barcode.internal.symbology.Code39Encoder;
import com.aspose.barcode.internal.symbology.Code39ExtendedEncoder;
import com.aspose.barcode.internal.symbology.Code93Encoder;
import com.aspose.barcode.internal.symbology.ComponentOptions;
import com.aspose.barcode.internal.symbology.DataBarExpandedEncoder;
import com.aspose.barcode.internal.symbology.DataBarExpandedStackedEncoder;
import com.aspose.barcode.internal.symbology.DataBarLimitedEncoder;
import com.aspose.barcode.internal.symbology.DataBarOmniDirectionalEncoder;
import com.aspose.barcode.internal.symbology.DataBarStackedEncoder;
import com.aspose.barcode.internal.symbology.DataBarStackedOmniDirectionalEncoder;
import com.aspose.barcode.internal.symbology.DataBarTruncatedEncoder;
import com.aspose.barcode.internal.symbology.FixedPatternEncoder;
import com.aspose.barcode.internal.symbology.DataMatrixEncoder;
import com.aspose.barcode.internal.symbology.DeutschePostIdentcodeEncoder;
import com.aspose.barcode.internal.symbology.DeutschePostLeitcodeEncoder;
import com.aspose.barcode.internal.symbology.DotCodeEncoder;
import com.aspose.barcode.internal.symbology.Ean13Encoder;
import com.aspose.barcode.internal.symbology.Ean14Encoder;
import com.aspose.barcode.internal.symbology.Ean8Encoder;
import com.aspose.barcode.internal.symbology.Gs1AztecEncoder;
import com.aspose.barcode.internal.symbology.Gs1CodablockFEncoder;
import com.aspose.barcode.internal.symbology.Gs1Code128Encoder;
import com.aspose.barcode.internal.symbology.Gs1CompositeEncoder;
import com.aspose.barcode.internal.symbology.Gs1DataMatrixEncoder;
import com.aspose.barcode.internal.symbology.Gs1DotCodeEncoder;
import com.aspose.barcode.internal.symbology.Gs1QrEncoder;
import com.aspose.barcode.internal.symbology.HibcAztecLicEncoder;
import com.aspose.barcode.internal.symbology.HibcAztecPasEncoder;
import com.aspose.barcode.internal.symbology.HibcCode128LicEncoder;
import com.aspose.barcode.internal.symbology.HibcCode128PasEncoder;
import com.aspose.barcode.internal.symbology.HibcCode39LicEncoder;
import com.aspose.barcode.internal.symbology.HibcCode39PasEncoder;
import com.aspose.barcode.internal.symbology.HibcDataMatrixLicEncoder;
import com.aspose.barcode.internal.symbology.HibcDataMatrixPasEncoder;
import com.aspose.barcode.internal.symbology.HibcQrLicEncoder;
import com.aspose.barcode.internal.symbology.HibcQrPasEncoder;
import com.aspose.barcode.internal.symbology.Iata2Of5Encoder;
import com.aspose.barcode.internal.symbology.Interleaved2Of5Encoder;
import com.aspose.barcode.internal.symbology.IsbnEncoder;
import com.aspose.barcode.internal.symbology.IsmnEncoder;
import com.aspose.barcode.internal.symbology.IssnEncoder;
import com.aspose.barcode.internal.symbology.ItalianPost25Encoder;
import com.aspose.barcode.internal.symbology.SequenceEncoder;
import com.aspose.barcode.internal.symbology.ConcatEncoder;
import com.aspose.barcode.internal.symbology.MacroPdf417Encoder;
import com.aspose.barcode.internal.encoders.MailmarkEncoder;
import com.aspose.barcode.internal.symbology.DigitPatternEncoder;
import com.aspose.barcode.internal.symbology.MaxiCodeEncoder;
import com.aspose.barcode.internal.symbology.Pdf417Encoder2;
import com.aspose.barcode.internal.symbology.MicroQrEncoder;
import com.aspose.barcode.internal.symbology.MsiEncoder;
import com.aspose.barcode.internal.symbology.PostalCodetextDecoder;
import com.aspose.barcode.internal.symbology.LuhnChecksumEncoder;
import com.aspose.barcode.internal.symbology.PatchCodeEncoder;
import com.aspose.barcode.internal.symbology.Pdf417Encoder;
import com.aspose.barcode.internal.symbology.PharmacodeEncoder;
import com.aspose.barcode.internal.symbology.Ean13Encoder3;
import com.aspose.barcode.internal.symbology.PostnetEncoder;
import com.aspose.barcode.internal.symbology.PznEncoder;
import com.aspose.barcode.internal.symbology.QrEncoder;
import com.aspose.barcode.internal.symbology.RectMicroQrEncoder;
import com.aspose.barcode.internal.symbology.Rm4SccEncoder;
import com.aspose.barcode.internal.symbology.Scc14Encoder;
import com.aspose.barcode.internal.symbology.SingaporePostEncoder;
import com.aspose.barcode.internal.symbology.Sscc18Encoder;
import com.aspose.barcode.internal.symbology.IssnDecoder;
import com.aspose.barcode.internal.symbology.SupplementEncoder;
import com.aspose.barcode.internal.symbology.SwissPostParcelEncoder;
import com.aspose.barcode.internal.symbology.SymbologyBase;
import com.aspose.barcode.internal.symbology.UpcaEncoder;
import com.aspose.barcode.internal.symbology.UpceEncoder;
import com.aspose.barcode.internal.symbology.VinEncoder;
import com.aspose.barcode.internal.symbology2.AztecSettings;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;
import com.aspose.barcode.internal.symbology2.CodabarSettings;
import com.aspose.barcode.internal.symbology2.CodablockSettings;
import com.aspose.barcode.internal.symbology2.Code128Settings;
import com.aspose.barcode.internal.symbology2.CustomerInformationSettings;
import com.aspose.barcode.internal.symbology2.DataBarSettings;
import com.aspose.barcode.internal.symbology2.DataMatrixSettings;
import com.aspose.barcode.internal.symbology2.DotCodeSettings;
import com.aspose.barcode.internal.symbology2.HanXinSettings;
import com.aspose.barcode.internal.symbology2.MaxiCodeSettings;
import com.aspose.barcode.internal.symbology2.MicroQRSettings;
import com.aspose.barcode.internal.symbology2.Pdf417MacroInfo;
import com.aspose.barcode.internal.symbology2.Pdf417Settings;
import com.aspose.barcode.internal.symbology2.QRSettings;
import com.aspose.barcode.internal.symbology2.RectMicroQRSettings;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.parameters2.CodetextHelper;
import com.aspose.barcode.internal.parameters2.FontUnits;
import com.aspose.barcode.internal.parameters2.Gs1HanXinEncoder;
import com.aspose.barcode.internal.parameters2.HanXinEncoder;
import com.aspose.barcode.internal.parameters2.ParameterAccessors;
import com.aspose.barcode.internal.parameters2.TextGenerator;

/**
 * Has no fields, only static factory methods. Every call builds its own settings, generators and
 * layout from the BarcodeParameters it is given, and nothing of its own is carried over to the
 * next call.
 */
public class BarcodeEncoderFactory
{
    /**
     * Pairs the main code text generator with a supplement generator and passes both to
     * selectRenderer. The supplement generator depends on the type: the DataBar coupon gets a
     * DataBarExpandedStackedEncoder, the Code 128 coupon gets a Gs1Code128Encoder, and every other
     * type gets a SupplementEncoder. selectRenderer renders with it only when
     * getSupplementCodetext yields data. An unsupported type makes createCodetextEncoder throw
     * BarCodeException before any supplement encoder is built.
     */
    public static LayoutFactory createRenderer(BarcodeParameters param, TextMeasurer textMeasurer)
    {
        // Read once and passed to selectRenderer as its codeParameters argument, so the rendered
        // text that selectRenderer stores goes into the very object param holds.
        CodetextParameters codeParam = param.getCodeTextParameters();

        // Built before anything else, so for a type it has no branch for, the BarCodeException is
        // raised here and no supplement encoder or layout is ever created.
        TextGenerator generator = createCodetextEncoder(param);
        // Declared as SymbologyBase but passed to selectRenderer as its TextGenerator supplement
        // argument; exactly one of the three branches below assigns it.
        SymbologyBase encoder;
        // For the DataBar coupon, the supplement part of the code text is encoded as DataBar
        // Expanded Stacked; the text itself is cut out of the code text later by
        // getSupplementCodetext, not here.
        if (param.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
        {
            // These settings keep the coupon's own encode type together with the caller's
            // exception and checksum flags, so a bad supplement follows the same error policy as
            // the main code text.
            DataBarSettings settings = new DataBarSettings ();
            settings.setEncodeType(param.getBarcodeType());
            settings.setThrowExceptionWhenCodeTextIncorrect(param.getThrowExceptionWhenCodeTextIncorrect());
            settings.setChecksumAlwaysShow(param.getChecksumAlwaysShow());
            settings.setChecksumEnabled(param.isChecksumEnabled());
            // Columns and rows are read from param.getDataBar() directly, whereas the
            // dataBarSettings in createCodetextEncoder read them through ParameterAccessors, so
            // the two paths can size DataBar symbols from different sources.
            settings.setColumns(param.getDataBar().getColumns());
            settings.setRows(param.getDataBar().getRows());
            encoder = new DataBarExpandedStackedEncoder(settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
        {
            // The Code 128 coupon's supplement takes the escape flag and the Code 128 encode mode
            // from param, the same two values plain Code 128 uses in createCodetextEncoder.
            encoder = new Gs1Code128Encoder(new Code128Settings(param.getBarcodeType(), param.getThrowExceptionWhenCodeTextIncorrect(), param.getChecksumAlwaysShow(), param.isChecksumEnabled(), param.getEnableEscape(), param.getCode128().getCode128EncodeMode()));
        }
        else
        {
            // Default supplement generator for every other type. It is built even for types that
            // never carry a supplement, and it stays unused unless getSupplementCodetext returns
            // non-empty data.
            encoder = new SupplementEncoder(new BarcodeSettings2(param.getBarcodeType(), param.getThrowExceptionWhenCodeTextIncorrect(), param.getChecksumAlwaysShow(), param.isChecksumEnabled ()));
        }

        // Because codeParam came from param.getCodeTextParameters(), the caption text that
        // selectRenderer writes with CodetextHelper.setText ends up in param's own caption
        // settings.
        return selectRenderer(param, codeParam, generator, encoder, textMeasurer);
    }


    /**
     * Renders the main code text, resolves the caption and any supplement, and returns the layout
     * for param's barcode type. Each generator's text and title are read only after render has
     * been called on it. supplementGenerator is used only when getSupplementCodetext returns
     * non-empty data. Throws BarCodeException for a type with no branch, and passes on the
     * exception getSupplementCodetext raises for a coupon code text without an opening
     * parenthesis.
     */
    public static LayoutFactory selectRenderer(BarcodeParameters param, CodetextParameters codeParameters, TextGenerator generator, TextGenerator supplementGenerator, TextMeasurer textMeasurer)
    {
        // Holds the chosen layout, not an encoder; exactly one branch below assigns it, otherwise
        // the method throws before returning.
        LayoutFactory encoder;
        // The layouts draw this encoded string, while the raw param.getCodeText() is kept only as
        // a fallback caption when the generator gives no title.
        String codetext = generator.render(param.getCodeText());
        // Runs after render, so the text stored for the caption is what the generator holds once
        // rendering is done. copyCodetextParameters later copies this same text into the
        // supplement's parameters.
        CodetextHelper.setText(codeParameters, generator.getText());

        String imageTitle;
        // A non-empty generator title wins; otherwise the caption is the unencoded code text. For
        // example, code text 12345 whose generator leaves the title empty is captioned 12345.
        if (StringHelper.isNullOrEmpty(generator.getTitle()))
        {
            imageTitle = param.getCodeText();
        }
        else
        {
            imageTitle = generator.getTitle();
        }
        // Only 2D types look at TwoDDisplayText, and a non-empty value replaces whichever title
        // was chosen above; linear types keep the generator title or raw code text.
        if (EncodeTypes.is2D(param.getBarcodeType()))
        {
            // Read through param.getCodeTextParameters() rather than the codeParameters argument;
            // when called from createRenderer, both refer to the same object.
            if (!StringHelper.isNullOrEmpty(param.getCodeTextParameters().getTwoDDisplayText()))
            {
                imageTitle = param.getCodeTextParameters().getTwoDDisplayText();
            }
        }

        // Null for types that take no supplement and for supplements shorter than two characters.
        // For the two coupon types it is the code text from its first opening parenthesis onward,
        // and the call throws if there is none.
        String supplementData = getSupplementCodetext(param.getBarcodeType(), param.getCodeText(), param.getSupplement().getSupplementData());
        // These three stay null without a supplement. The supplement-aware branches then pass
        // empty strings and null explicitly, and the coupon branches, which pass them directly,
        // only get here with data because getSupplementCodetext throws otherwise.
        String supplementCodetext = null;
        String supplementTitle = null;
        CodetextParameters supplementCodeParameters = null;
        if (!StringHelper.isNullOrEmpty(supplementData))
        {
            // Rendered with the generator chosen in createRenderer: for coupons this is the
            // DataBar or Code 128 encoding of the parenthesised part, and for other types the
            // SupplementEncoder output of the trimmed add-on.
            supplementCodetext = supplementGenerator.render(supplementData);
            // Copied after setText above, so the supplement starts with the main caption's font,
            // color, location and text, but in its own CodetextParameters object that its layout
            // can change separately.
            supplementCodeParameters = copyCodetextParameters(codeParameters);

            // Same rule as the main caption: the supplement generator's title if non-empty, else
            // the raw supplement data; for example, a trimmed add-on 12 with no title is captioned
            // 12.
            if (StringHelper.isNullOrEmpty(supplementGenerator.getTitle()))
            {
                supplementTitle = supplementData;
            }
            else
            {
                supplementTitle = supplementGenerator.getTitle();
            }
        }

        // CodetextBarcodeRenderer takes no supplement arguments. Among the types sent to it, only
        // Interleaved and Standard 2 of 5 can receive supplement data, and those two switch to
        // another renderer when it exists.
        if (param.getBarcodeType().equals(EncodeTypes.CODABAR))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }

        else if (param.getBarcodeType().equals(EncodeTypes.CODE_128))
        {
            // Plain Code 128 and GS1 Code 128 get the same renderer call, so the only difference
            // between them is in the generator that produced codetext.
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_CODE_128))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_11))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_39_FULL_ASCII))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_39))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_93))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.INTERLEAVED_2_OF_5))
        {
            // Interleaved 2 of 5 accepts an add-on. Without one it is drawn like the other linear
            // types; with one, the main bars, the supplement bars and the copied caption
            // parameters all go to CompositeBarcodeRenderer.
            if (StringHelper.isNullOrEmpty(supplementData))
                encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
            else
                encoder = new CompositeBarcodeRenderer(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);

        }
        else if (param.getBarcodeType().equals(EncodeTypes.MSI))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.STANDARD_2_OF_5))
        {
            // Same split as Interleaved 2 of 5: a supplement trimmed to two or five characters
            // switches this type to CompositeBarcodeRenderer.
            if (StringHelper.isNullOrEmpty(supplementData))
            {
                encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
            }
            else
                encoder = new CompositeBarcodeRenderer(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MATRIX_2_OF_5))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PZN))
        {
            // PZN, Italian Post 25, IATA 2 of 5, VIN and both Deutsche Post types each have a
            // dedicated generator but share this generic renderer.
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ITALIAN_POST_25))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.IATA_2_OF_5))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.VIN))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_LEITCODE))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.OPC))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.EAN_13))
        {
            // Ean13Renderer is used with or without a supplement. The no-supplement call passes
            // empty strings and null literally, so the renderer gets empty text and title rather
            // than the null locals.
            if (StringHelper.isNullOrEmpty(supplementData))
                encoder = new Ean13Renderer(param, codetext, imageTitle, codeParameters, "", "", null, textMeasurer);
            else
                encoder = new Ean13Renderer(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.EAN_8))
        {
            // EAN-8 follows the EAN-13 pattern with its own renderer; a supplement shorter than
            // two characters was already turned into null, so it takes the empty-string call.
            if (StringHelper.isNullOrEmpty(supplementData))
                encoder = new Ean8Renderer(param, codetext, imageTitle, codeParameters, "", "", null, textMeasurer);
            else
                encoder = new Ean8Renderer(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.UPCA))
        {
            // UPC-A uses TextZoneLayout in both cases; the Code 128 coupon further down is built
            // with the same layout class, always with its supplement.
            if (StringHelper.isNullOrEmpty(supplementData))
                encoder = new TextZoneLayout(param, codetext, imageTitle, codeParameters, "", "", null, textMeasurer);
            else
                encoder = new TextZoneLayout(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.UPCE))
        {
            // UPC-E takes DualLayout for both calls; only the supplement arguments differ between
            // them.
            if (StringHelper.isNullOrEmpty(supplementData))
                encoder = new DualLayout(param, codetext, imageTitle, codeParameters, "", "", null, textMeasurer);
            else
                encoder = new DualLayout(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.EAN_14))
        {
            // EAN-14, SSCC-18 and SCC-14 are encoded with the shared Code 128 settings in
            // createCodetextEncoder but drawn with the generic renderer, without a supplement.
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.SSCC_18))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.SCC_14))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ISBN))
        {
            // ISBN, ISSN and ISMN each have their own renderer class and, like EAN, pass empty
            // strings and null when getSupplementCodetext returned nothing.
            if (StringHelper.isNullOrEmpty(supplementData))
                encoder = new IsbnRenderer(param, codetext, imageTitle, codeParameters, "", "", null, textMeasurer);
            else
                encoder = new IsbnRenderer(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ISSN))
        {
            if (StringHelper.isNullOrEmpty(supplementData))
                encoder = new IssnRenderer(param, codetext, imageTitle, codeParameters, "", "", null, textMeasurer);
            else
                encoder = new IssnRenderer(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ISMN))
        {
            if (StringHelper.isNullOrEmpty(supplementData))
                encoder = new IsmnRenderer(param, codetext, imageTitle, codeParameters, "", "", null, textMeasurer);
            else
                encoder = new IsmnRenderer(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.AUSTRALIA_POST))
        {
            // Australia Post is the only type whose generator is built from
            // CustomerInformationSettings; its layout is still the generic one.
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ONE_CODE))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.SINGAPORE_POST))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.RM_4_SCC))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MAILMARK))
        {
            // Mailmark, like the other postal types here, differs from them only in its generator;
            // the renderer call is identical.
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_TRUNCATED))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_LIMITED))
        {
            // DataBar Limited, Stacked, Expanded Stacked and Stacked Omni-directional each get a
            // different layout class, while Omni-directional, Truncated and Expanded share the
            // generic renderer.
            encoder = new PlainLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED))
        {
            encoder = new ProportionalLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED_STACKED))
        {
            encoder = new DataBarLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL))
        {
            encoder = new DataBarLimitedRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.POSTNET))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PLANET))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DUTCH_KIX))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.SWISS_POST_PARCEL))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_32))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.QR))
        {
            // ExtraTextLayout serves every 2D family here: QR, Aztec, DataMatrix, the PDF417
            // variants, MaxiCode, Han Xin, both Micro QR types and the HIBC 2D types. For types
            // that EncodeTypes.is2D reports as 2D, imageTitle may already be the TwoDDisplayText.
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_QR))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.AZTEC))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_AZTEC))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATA_MATRIX))
        {

            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_DATA_MATRIX))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PDF_417))
        {
            // All four PDF417 variants are laid out alike; the macro, micro and GS1 differences
            // come from the generator chosen in createCodetextEncoder.
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MICRO_PDF_417))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_MICRO_PDF_417))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MACRO_PDF_417))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ITF_14))
        {
            // ITF-14 and ITF-6 share ItfRenderer even though createCodetextEncoder gives them
            // different generator classes.
            encoder = new ItfRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ITF_6))
        {
            encoder = new ItfRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PHARMACODE))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PATCH_CODE))
        {
            // Only PatchFormat.PATCH_ONLY selects PlainLayout2; every other patch format goes to
            // PatchCodeRenderer.
            if (param.getPatchCode().getPatchFormat() != PatchFormat.PATCH_ONLY)
            {
                encoder = new PatchCodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
            }
            else
            {
                encoder = new PlainLayout2(param, codetext, imageTitle,codeParameters, textMeasurer);
            }
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_16_K))
        {
            // Code 16K has its own renderer; its generator takes only the common baseSettings.
            encoder = new Code16KRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODABLOCK_F))
        {
            // Plain and GS1 Codablock F share CodablockFRenderer; their settings differ only in
            // the generator class that consumes them.
            encoder = new CodablockFRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_CODABLOCK_F))
        {
            encoder = new CodablockFRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DOT_CODE))
        {
            // DotCode and GS1 DotCode both use SegmentedLinearComponent, with the DotCode group's
            // rows and columns already applied by the generator.
            encoder = new SegmentedLinearComponent(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MAXI_CODE))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
        {
            // The coupon branches pass the supplement locals without a null check; for these types
            // getSupplementCodetext either returned text starting with an opening parenthesis or
            // threw.
            encoder = new TextZoneLayout(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }

        else if (param.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
        {
            // The DataBar coupon uses SplitLayout; its supplement codetext came from the
            // DataBarExpandedStackedEncoder built in createRenderer.
            encoder = new SplitLayout(param, codetext, imageTitle, codeParameters, supplementCodetext, supplementTitle, supplementCodeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_COMPOSITE_BAR))
        {
            // Gs1CompositeRenderer also gets the composite's linear component type, the same value
            // createCodetextEncoder put into gs1Settings and used as linearSettings' encode type.
            encoder = new Gs1CompositeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer, param.getGS1CompositeBar().getLinearComponentType());
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_CODE_39_LIC))
        {
            // HIBC Code 39 and Code 128, in both LIC and PAS form, use the generic renderer; the
            // HIBC rules sit in their generators.
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_CODE_128_LIC))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_AZTEC_LIC))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_DATA_MATRIX_LIC))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBCQRLIC))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_CODE_39_PAS))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_CODE_128_PAS))
        {
            encoder = new CodetextBarcodeRenderer(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_AZTEC_PAS))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_DATA_MATRIX_PAS))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBCQRPAS))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_DOT_CODE))
        {
            encoder = new SegmentedLinearComponent(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HAN_XIN))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_HAN_XIN))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.RECT_MICRO_QR))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MICRO_QR))
        {
            encoder = new ExtraTextLayout(param, codetext, imageTitle,codeParameters, textMeasurer);
        }
        else
            throw new BarCodeException(StringHelper.format("Symbology {0} is not supported", new Object[] { param.getBarcodeType() }));
        // Reaching this line means one branch assigned encoder. A type with no branch ends in the
        // BarCodeException just above; when called from createRenderer, createCodetextEncoder has
        // already raised that same message for types it lacks.
        return encoder;
    }


    /**
     Selects supplement code text string for barcode by encode type
     for encoding in formats where supplement data can be applied.
     For coupon types the part of the code text starting at the first '(' is returned.
     @param encodeType barcode encode type
     @param data barcode code text
     @param supplementData supplement data
     @return supplement code text, or null for formats without supplement data
     */
    public static String getSupplementCodetext(BaseEncodeType encodeType, String data, String supplementData)
    {
        // Only these nine types take a supplement from the parameters' supplement data; for them
        // the main code text is not consulted.
        if (encodeType.equals(EncodeTypes.INTERLEAVED_2_OF_5)
                || encodeType.equals(EncodeTypes.STANDARD_2_OF_5)
                || encodeType.equals(EncodeTypes.EAN_13)
                || encodeType.equals(EncodeTypes.EAN_8)
                || encodeType.equals(EncodeTypes.UPCA)
                || encodeType.equals(EncodeTypes.UPCE)
                || encodeType.equals(EncodeTypes.ISBN)
                || encodeType.equals(EncodeTypes.ISSN)
                || encodeType.equals(EncodeTypes.ISMN))
        {
            // Null, empty or one-character input yields null, so a single digit adds no supplement
            // and selectRenderer takes the no-supplement path.
            if (!StringHelper.isNullOrEmpty(supplementData) && supplementData.length() >= 2)
            {
                // Lengths two to four keep the first two characters, and five or more keep the
                // first five; for example 123 becomes 12, and 1234567 becomes 12345.
                if (supplementData.length() == 1)
                    supplementData = StringHelper.concat(new String[] { supplementData, "0" });
                else if (supplementData.length() < 5 && supplementData.length() >= 2)
                    supplementData = StringHelper.substring(supplementData, 0, 2);
                else if (supplementData.length() >= 5)
                    supplementData = StringHelper.substring(supplementData, 0, 5);
                // The trimmed value is what selectRenderer renders with the supplement generator
                // and, when that generator gives no title, shows as the supplement caption.
                return supplementData;
            }
            // Returns null rather than an empty string; selectRenderer checks with isNullOrEmpty,
            // so both mean no supplement.
            return null;
        }
        else if (encodeType.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
                || encodeType.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
        {
            // Only the first opening parenthesis counts: for code text ABC(01)123 the index is 3
            // and the length passed is 10 - 3 = 7, giving (01)123. The supplementData argument
            // plays no part for coupons.
            int index = StringHelper.indexOf(data, '(');
            // A coupon code text without an opening parenthesis cannot be split, so rendering
            // stops with BarCodeException instead of drawing the coupon without its second part.
            if (index != -1)
                return StringHelper.substring(data,index, data.length() - index);
            else
                throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
        }
        // Every other type gets null, so selectRenderer never calls the supplement generator for
        // it.
        return null;
    }

    /**
     * Builds the main code text generator for param's barcode type. Every settings object is
     * filled before the type is examined, so every parameter group in param is read on each call,
     * though only the objects the chosen encoder needs are used. Several encoders share one
     * settings object; Code128Settings alone serves nine branches. Throws BarCodeException for a
     * type with no branch.
     */
    public static TextGenerator createCodetextEncoder(BarcodeParameters param)
    {
        // Holds only the common flags: encode type, exception on bad code text, checksum display
        // and checksum enable. The plain linear, postal, ITF, HIBC Code 39 and coupon encoders
        // take this object.
        BarcodeSettings2 baseSettings = new BarcodeSettings2();
        baseSettings.setEncodeType (param.getBarcodeType());
        baseSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        baseSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        baseSettings.setChecksumEnabled (param.isChecksumEnabled());

        // Shared by QR, GS1 QR and both HIBC QR encoders. ECI encoding, encode mode, QR encode
        // type, error level, version and structured append all come from the QR group.
        QRSettings qrSettings = new QRSettings();
        qrSettings.setEncodeType (param.getBarcodeType());
        qrSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        qrSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        qrSettings.setChecksumEnabled (param.isChecksumEnabled());
        qrSettings.setEciEncoding (param.getQR().getQrECIEncoding());
        qrSettings.setEncodeMode(param.getQR().getQrEncodeMode());
        qrSettings.setQrEncodeType(param.getQR().getQrEncodeType());
        qrSettings.setErrorLevel(param.getQR().getQrErrorLevel());
        qrSettings.setVersion(param.getQR().getQrVersion());
        qrSettings.setStructuredAppend(param.getQR().getStructuredAppend());

        // Used only by MaxiCodeEncoder. Structured append is given as a barcode id plus a barcode
        // count, both from the MaxiCode group.
        MaxiCodeSettings maxiSettings = new MaxiCodeSettings();
        maxiSettings.setEncodeType (param.getBarcodeType());
        maxiSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        maxiSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        maxiSettings.setChecksumEnabled (param.isChecksumEnabled());
        maxiSettings.setMode(param.getMaxiCode().getMaxiCodeMode());
        maxiSettings.setEncodeMode(param.getMaxiCode().getMaxiCodeEncodeMode());
        maxiSettings.setEciEncoding(param.getMaxiCode().getECIEncoding());
        maxiSettings.setStructuredAppendBarcodeId(param.getMaxiCode().getMaxiCodeStructuredAppendModeBarcodeId());
        maxiSettings.setStructuredAppendBarcodesCount(param.getMaxiCode().getMaxiCodeStructuredAppendModeBarcodesCount());

        // Shared by the PDF417, MicroPDF417, GS1 MicroPDF417 and Macro PDF417 encoders, so every
        // setting here, including macro characters, linking and Code 128 emulation, reaches
        // whichever of the four is chosen.
        Pdf417Settings pdfSettings = new Pdf417Settings();
        pdfSettings.setEncodeType (param.getBarcodeType());
        pdfSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        pdfSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        pdfSettings.setChecksumEnabled (param.isChecksumEnabled());
        pdfSettings.setColumns(param.getPdf417().getColumns());
        pdfSettings.setRows(param.getPdf417().getRows());
        pdfSettings.setEnableEscape(param.getEnableEscape());
        pdfSettings.setCompactionMode(param.getPdf417().getPdf417CompactionMode());
        pdfSettings.setEncodeMode(param.getPdf417().getPdf417EncodeMode());
        pdfSettings.setEciEncoding(param.getPdf417().getPdf417ECIEncoding());
        pdfSettings.setErrorLevel(param.getPdf417().getPdf417ErrorLevel());
        pdfSettings.setTruncate(param.getPdf417().getPdf417Truncate());
        pdfSettings.setReaderInitialization(param.getPdf417().isReaderInitialization());
        pdfSettings.setMacroCharacters(param.getPdf417().getMacroCharacters());
        pdfSettings.setLinked(param.getPdf417().isLinked());
        pdfSettings.setCode128Emulation(param.getPdf417().isCode128Emulation());

        // Copies each macro field from the PDF417 group, including a macro ECI encoding kept apart
        // from the symbol's own. It is attached to pdfSettings only, not to the composite's PDF417
        // settings further down.
        Pdf417MacroInfo macroInfo = new Pdf417MacroInfo();
        macroInfo.setFileId(param.getPdf417().getPdf417MacroFileID());
        macroInfo.setSegmentsCount(param.getPdf417().getPdf417MacroSegmentsCount());
        macroInfo.setSegmentId(param.getPdf417().getPdf417MacroSegmentID());
        macroInfo.setFileName(param.getPdf417().getPdf417MacroFileName());
        macroInfo.setTimeStamp(param.getPdf417().getPdf417MacroTimeStamp());
        macroInfo.setSender(param.getPdf417().getPdf417MacroSender());
        macroInfo.setAddressee(param.getPdf417().getPdf417MacroAddressee());
        macroInfo.setFileSize(param.getPdf417().getPdf417MacroFileSize());
        macroInfo.setChecksum(param.getPdf417().getPdf417MacroChecksum());
        macroInfo.setTerminator(param.getPdf417().getPdf417MacroTerminator());
        macroInfo.setEciEncoding(param.getPdf417().getPdf417MacroECIEncoding());
        pdfSettings.setMacroParameters(macroInfo);

        // Escape handling and the Code 128 encode mode apply to every encoder built on these
        // settings: plain and GS1 Code 128, EAN-14, SSCC-18, SCC-14, both parcel types and HIBC
        // Code 128.
        Code128Settings code128Settings = new Code128Settings();
        code128Settings.setEncodeType (param.getBarcodeType());
        code128Settings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        code128Settings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        code128Settings.setChecksumEnabled (param.isChecksumEnabled());
        code128Settings.setEnableEscape(param.getEnableEscape());
        code128Settings.setEncodeMode(param.getCode128().getCode128EncodeMode());

        // Shared by DotCode and GS1 DotCode. Rows, columns, structured append, ECI encoding and
        // reader initialization all come from the DotCode group.
        DotCodeSettings dotCodeSettings = new DotCodeSettings();
        dotCodeSettings.setEncodeType (param.getBarcodeType());
        dotCodeSettings.setEncodeMode(param.getDotCode().getDotCodeEncodeMode());
        dotCodeSettings.setStructuredAppendBarcodeId(param.getDotCode().getDotCodeStructuredAppendModeBarcodeId());
        dotCodeSettings.setStructuredAppendBarcodesCount(param.getDotCode().getDotCodeStructuredAppendModeBarcodesCount());
        dotCodeSettings.setEciEncoding(param.getDotCode().getECIEncoding());
        dotCodeSettings.setReaderInitialization(param.getDotCode().isReaderInitialization());
        dotCodeSettings.setRows(param.getDotCode().getRows());
        dotCodeSettings.setColumns(param.getDotCode().getColumns());
        dotCodeSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        dotCodeSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        dotCodeSettings.setChecksumEnabled (param.isChecksumEnabled());


        // Shared by DataMatrix, GS1 DataMatrix and both HIBC DataMatrix encoders. Version, ECC
        // type, macro characters, structured append and reader programming all come from the
        // DataMatrix group.
        DataMatrixSettings dataMatrixSettings = new DataMatrixSettings();
        dataMatrixSettings.setEncodeType (param.getBarcodeType());
        dataMatrixSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        dataMatrixSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        dataMatrixSettings.setChecksumEnabled (param.isChecksumEnabled());
        dataMatrixSettings.setColumns(param.getDataMatrix().getColumns());
        dataMatrixSettings.setRows(param.getDataMatrix().getRows());
        dataMatrixSettings.setEnableEscape(param.getEnableEscape());
        dataMatrixSettings.setEncodeMode(param.getDataMatrix().getDataMatrixEncodeMode());
        dataMatrixSettings.setEccType(param.getDataMatrix().getDataMatrixEcc());
        dataMatrixSettings.setVersion(param.getDataMatrix().getDataMatrixVersion());
        dataMatrixSettings.setMacroCharacters(param.getDataMatrix().getMacroCharacters());
        dataMatrixSettings.setStructuredAppendBarcodeId(param.getDataMatrix().getStructuredAppendBarcodeId());
        dataMatrixSettings.setStructuredAppendBarcodesCount(param.getDataMatrix().getStructuredAppendBarcodesCount());
        dataMatrixSettings.setStructuredAppendFileId(param.getDataMatrix().getStructuredAppendFileId());
        dataMatrixSettings.setEciEncoding(param.getDataMatrix().getECIEncoding());
        dataMatrixSettings.setReaderProgramming(param.getDataMatrix().isReaderProgramming());

        // Rows and columns go through ParameterAccessors, and the encode mode is taken from the
        // Code 128 group, so changing the Code 128 mode also changes how Codablock F is encoded.
        CodablockSettings codablockSettings = new CodablockSettings();
        codablockSettings.setEncodeType (param.getBarcodeType());
        codablockSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        codablockSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        codablockSettings.setChecksumEnabled (param.isChecksumEnabled());
        codablockSettings.setColumns(ParameterAccessors.getColumns(param));
        codablockSettings.setRows(ParameterAccessors.getRows(param));
        codablockSettings.setEnableEscape (param.getEnableEscape());
        codablockSettings.setEncodeMode(param.getCode128().getCode128EncodeMode());

        // Shared by Aztec, GS1 Aztec and both HIBC Aztec encoders. Symbol mode, layer count and
        // structured append come from the Aztec group as given.
        AztecSettings azTecSettings = new AztecSettings();
        azTecSettings.setEncodeType (param.getBarcodeType());
        azTecSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        azTecSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        azTecSettings.setChecksumEnabled (param.isChecksumEnabled());
        azTecSettings.setErrorLevel (param.getAztec().getAztecErrorLevel());
        azTecSettings.setSymbolMode(param.getAztec().getAztecSymbolMode());
        azTecSettings.setEncodeMode(param.getAztec().getAztecEncodeMode());
        azTecSettings.setEciEncoding(param.getAztec().getECIEncoding());
        azTecSettings.setStructuredAppendBarcodeId(param.getAztec().getStructuredAppendBarcodeId());
        azTecSettings.setStructuredAppendBarcodesCount(param.getAztec().getStructuredAppendBarcodesCount());
        azTecSettings.setStructuredAppendFileId(param.getAztec().getStructuredAppendFileId());
        azTecSettings.setReaderInitialization(param.getAztec().isReaderInitialization());
        azTecSettings.setLayersCount(param.getAztec().getLayersCount());

        // Used only by AustraliaPost; it adds the Australian Post group's encoding table to the
        // common flags.
        CustomerInformationSettings customerInformationSettings = new CustomerInformationSettings();
        customerInformationSettings.setEncodeType (param.getBarcodeType());
        customerInformationSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        customerInformationSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        customerInformationSettings.setChecksumEnabled (param.isChecksumEnabled());
        customerInformationSettings.setEncodingTable(param.getAustralianPost().getAustralianPostEncodingTable());

        // Used only by CodabarEncoder. The checksum mode and the start and stop symbols come from
        // the Codabar group.
        CodabarSettings codabarSettings = new CodabarSettings();
        codabarSettings.setEncodeType (param.getBarcodeType());
        codabarSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        codabarSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        codabarSettings.setChecksumEnabled (param.isChecksumEnabled());
        codabarSettings.setChecksumMode(param.getCodabar().getCodabarChecksumMode());
        codabarSettings.setStartSymbol(param.getCodabar().getCodabarStartSymbol());
        codabarSettings.setStopSymbol(param.getCodabar().getCodabarStopSymbol());

        // Used by the seven standalone DataBar encoders. The composite-component and GS1-only
        // flags come from the DataBar group here, unlike linearSettings below, which forces both
        // on.
        DataBarSettings dataBarSettings = new DataBarSettings();
        dataBarSettings.setEncodeType (param.getBarcodeType());
        dataBarSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        dataBarSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        dataBarSettings.setChecksumEnabled (param.isChecksumEnabled());
        dataBarSettings.set2DCompositeComponent(param.getDataBar().is2DCompositeComponent());
        dataBarSettings.setAllowOnlyGS1Encoding(param.getDataBar().isAllowOnlyGS1Encoding());
        dataBarSettings.setColumns(ParameterAccessors.getColumns(param));
        dataBarSettings.setRows(ParameterAccessors.getRows(param));

        // Bundles two nested settings objects for Gs1CompositeEncoder, a PDF417-based 2D part and
        // a DataBar-based linear part, along with the component types and the composite's GS1-only
        // flag.
        ComponentOptions gs1Settings = new ComponentOptions();
        // A second PDF417 settings object for the composite's 2D part. It copies the PDF417
        // group's size, compaction, ECI, error level, truncation and reader flags, but sets no
        // encode mode and no macro block.
        Pdf417Settings pdfLinearSettings = new Pdf417Settings();
        pdfLinearSettings.setEncodeType (param.getBarcodeType());
        pdfLinearSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        pdfLinearSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        pdfLinearSettings.setChecksumEnabled (param.isChecksumEnabled());
        pdfLinearSettings.setColumns(param.getPdf417().getColumns());
        pdfLinearSettings.setRows(param.getPdf417().getRows());
        pdfLinearSettings.setEnableEscape(param.getEnableEscape());
        pdfLinearSettings.setCompactionMode(param.getPdf417().getPdf417CompactionMode());
        pdfLinearSettings.setEciEncoding(param.getPdf417().getPdf417ECIEncoding());
        pdfLinearSettings.setErrorLevel(param.getPdf417().getPdf417ErrorLevel());
        pdfLinearSettings.setTruncate(param.getPdf417().getPdf417Truncate());
        pdfLinearSettings.setReaderInitialization(param.getPdf417().isReaderInitialization());
        // Macro characters, linking and Code 128 emulation are fixed off for the composite's 2D
        // part, whatever the PDF417 group says.
        pdfLinearSettings.setMacroCharacters(MacroCharacter.NONE);
        pdfLinearSettings.setLinked(false);
        pdfLinearSettings.setCode128Emulation(false);

        gs1Settings.setTwoDComponentSettings (pdfLinearSettings);

        DataBarSettings linearSettings = new DataBarSettings();
        // The encode type is the composite's linear component type rather than param's barcode
        // type, so this object describes the linear symbol inside the composite.
        linearSettings.setEncodeType (param.getGS1CompositeBar().getLinearComponentType());
        linearSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        linearSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        linearSettings.setChecksumEnabled (param.isChecksumEnabled());
        // Columns and rows are read straight from the DataBar group here, not through
        // ParameterAccessors as dataBarSettings does.
        linearSettings.setColumns(param.getDataBar().getColumns());
        linearSettings.setRows(param.getDataBar().getRows());
        // Both flags are fixed to true for the composite's linear part, whatever the DataBar
        // group's own flags are.
        linearSettings.set2DCompositeComponent (true);
        linearSettings.setAllowOnlyGS1Encoding(true);
        gs1Settings.setLinearComponentSettings (linearSettings);
        gs1Settings.setLinearComponentType (param.getGS1CompositeBar().getLinearComponentType());
        gs1Settings.setTwoDComponentType(param.getGS1CompositeBar().getTwoDComponentType());
        // The composite-level GS1-only flag comes from the composite group and is kept separate
        // from the true value forced onto linearSettings.
        gs1Settings.setAllowOnlyGS1Encoding(param.getGS1CompositeBar().isAllowOnlyGS1Encoding());

        // Shared by the Han Xin and GS1 Han Xin encoders; error level, encode mode, version and
        // ECI encoding come from the Han Xin group.
        HanXinSettings hanXinSettings2 = new HanXinSettings();
        hanXinSettings2.setEncodeType (param.getBarcodeType());
        hanXinSettings2.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        hanXinSettings2.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        hanXinSettings2.setChecksumEnabled (param.isChecksumEnabled());
        hanXinSettings2.setErrorLevel(param.getHanXin().getHanXinErrorLevel());
        hanXinSettings2.setEncodeMode(param.getHanXin().getHanXinEncodeMode());
        hanXinSettings2.setVersion(param.getHanXin().getHanXinVersion());
        hanXinSettings2.setEciEncoding (param.getHanXin().getHanXinECIEncoding());

        // Micro QR reuses the QR group's encode mode and error level but takes its own version and
        // sets no ECI encoding.
        MicroQRSettings uqSettings = new MicroQRSettings();
        uqSettings.setEncodeType (param.getBarcodeType());
        uqSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        uqSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        uqSettings.setChecksumEnabled (param.isChecksumEnabled());
        uqSettings.setEncodeMode(param.getQR().getQrEncodeMode());
        uqSettings.setErrorLevel(param.getQR().getQrErrorLevel());
        uqSettings.setVersion(param.getQR().getMicroQRVersion());


        // Unlike Micro QR, this sets ECI encoding from the QR group; the version comes from the QR
        // group's rect Micro QR getter.
        RectMicroQRSettings rectUQSettings = new RectMicroQRSettings();
        rectUQSettings.setEncodeType (param.getBarcodeType());
        rectUQSettings.setThrowExceptionWhenCodeTextIncorrect (param.getThrowExceptionWhenCodeTextIncorrect());
        rectUQSettings.setChecksumAlwaysShow (param.getChecksumAlwaysShow());
        rectUQSettings.setChecksumEnabled (param.isChecksumEnabled());
        rectUQSettings.setEciEncoding (param.getQR().getQrECIEncoding());
        rectUQSettings.setErrorLevel(param.getQR().getQrErrorLevel());
        rectUQSettings.setEncodeMode(param.getQR().getQrEncodeMode());
        rectUQSettings.setVersion(param.getQR().getRectMicroQrVersion());

        // Each branch pairs one encoder class with one of the settings objects above; the first
        // branch whose type equals param's barcode type wins.
        TextGenerator encoder;
        if (param.getBarcodeType().equals(EncodeTypes.CODABAR))
        {
            encoder = new CodabarEncoder(codabarSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_128))
        {
            encoder = new Code128Encoder(code128Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_CODE_128))
        {
            // GS1 Code 128 gets the very code128Settings object plain Code 128 uses, so any
            // difference lies in the encoder class.
            encoder = new Gs1Code128Encoder(code128Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_11))
        {
            encoder = new Code11Encoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_39_FULL_ASCII))
        {
            encoder = new Code39ExtendedEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_39))
        {
            encoder = new Code39Encoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_93))
        {
            encoder = new Code93Encoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.INTERLEAVED_2_OF_5))
        {
            encoder = new Interleaved2Of5Encoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MSI))
        {
            encoder = new MsiEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.STANDARD_2_OF_5))
        {
            encoder = new IssnDecoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MATRIX_2_OF_5))
        {
            encoder = new DigitPatternEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PZN))
        {
            encoder = new PznEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ITALIAN_POST_25))
        {
            encoder = new ItalianPost25Encoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.IATA_2_OF_5))
        {
            encoder = new Iata2Of5Encoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.VIN))
        {
            encoder = new VinEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE))
        {
            encoder = new DeutschePostIdentcodeEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_LEITCODE))
        {
            encoder = new DeutschePostLeitcodeEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.OPC))
        {
            encoder = new LuhnChecksumEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.EAN_13))
        {
            encoder = new Ean13Encoder3(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.EAN_8))
        {
            encoder = new Ean8Encoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.UPCA))
        {
            encoder = new UpcaEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.UPCE))
        {
            encoder = new UpceEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.EAN_14))
        {
            // EAN-14, SSCC-18 and SCC-14 take the Code 128 settings, so param's escape flag and
            // Code 128 encode mode reach them too.
            encoder = new Ean14Encoder(code128Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.SSCC_18))
        {
            encoder = new Sscc18Encoder(code128Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.SCC_14))
        {
            encoder = new Scc14Encoder(code128Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ISBN))
        {
            encoder = new IsbnEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ISSN))
        {
            encoder = new IssnEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ISMN))
        {
            encoder = new IsmnEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.AUSTRALIA_POST))
        {
            // The only branch that uses customerInformationSettings; everything else about
            // Australia Post comes from its generator.
            encoder = new AustraliaPost(customerInformationSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL))
        {
            // Both parcel types, this one and Swiss Post Parcel, use the Code 128 settings rather
            // than baseSettings.
            encoder = new AustralianPostParcelEncoder(code128Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ONE_CODE))
        {
            encoder = new PostalCodetextDecoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.SINGAPORE_POST))
        {
            encoder = new SingaporePostEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.RM_4_SCC))
        {
            encoder = new Rm4SccEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MAILMARK))
        {
            encoder = new MailmarkEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL))
        {
            encoder = new DataBarOmniDirectionalEncoder(dataBarSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_TRUNCATED))
        {
            encoder = new DataBarTruncatedEncoder(dataBarSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_LIMITED))
        {
            encoder = new DataBarLimitedEncoder(dataBarSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED))
        {
            encoder = new DataBarExpandedEncoder(dataBarSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED))
        {
            encoder = new DataBarStackedEncoder(dataBarSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED_STACKED))
        {
            // DataBar Expanded Stacked here uses dataBarSettings, which read rows and columns
            // through ParameterAccessors. createRenderer's coupon supplement builds the same class
            // with rows and columns taken from the DataBar group directly.
            encoder = new DataBarExpandedStackedEncoder(dataBarSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL))
        {
            encoder = new DataBarStackedOmniDirectionalEncoder(dataBarSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.POSTNET))
        {
            encoder = new PostnetEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PLANET))
        {
            encoder = new Ean13Encoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DUTCH_KIX))
        {
            // Dutch KIX builds the same encoder class as RM4SCC, with the same baseSettings, so
            // the two differ only in the encode type inside those settings.
            encoder = new Rm4SccEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.SWISS_POST_PARCEL))
        {
            encoder = new SwissPostParcelEncoder(code128Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_32))
        {
            encoder = new Code32Encoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.QR))
        {
            encoder = new QrEncoder(qrSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_QR))
        {
            encoder = new Gs1QrEncoder(qrSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.AZTEC))
        {
            encoder = new AztecEncoder(azTecSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_AZTEC))
        {
            encoder = new Gs1AztecEncoder(azTecSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATA_MATRIX))
        {
            encoder = new DataMatrixEncoder(dataMatrixSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_DATA_MATRIX))
        {
            encoder = new Gs1DataMatrixEncoder(dataMatrixSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PDF_417))
        {
            // The four PDF417 branches share pdfSettings, including its macro block, and differ
            // only in encoder class.
            encoder = new Pdf417Encoder2(pdfSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MICRO_PDF_417))
        {
            encoder = new Pdf417Encoder(pdfSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_MICRO_PDF_417))
        {
            encoder = new Gs1MicroPdf417Encoder(pdfSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MACRO_PDF_417))
        {
            encoder = new MacroPdf417Encoder(pdfSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ITF_14))
        {
            // ITF-14 and ITF-6 get different generator classes but, in selectRenderer, the same
            // ItfRenderer.
            encoder = new SequenceEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.ITF_6))
        {
            encoder = new ConcatEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PHARMACODE))
        {
            encoder = new PharmacodeEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.PATCH_CODE))
        {
            encoder = new PatchCodeEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODE_16_K))
        {
            encoder = new Code16KEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5))
        {
            encoder = new FixedPatternEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.CODABLOCK_F))
        {
            // Plain and GS1 Codablock F share codablockSettings, whose encode mode comes from the
            // Code 128 group.
            encoder = new CodablockFEncoder(codablockSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_CODABLOCK_F))
        {
            encoder = new Gs1CodablockFEncoder(codablockSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.DOT_CODE))
        {
            encoder = new DotCodeEncoder(dotCodeSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MAXI_CODE))
        {
            encoder = new MaxiCodeEncoder(maxiSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
        {
            // Both coupon types encode their main code text with UpcaEncoder and the common
            // settings; the part from the opening parenthesis onward is encoded by the supplement
            // generator created in createRenderer.
            encoder = new UpcaEncoder(baseSettings);
        }

        else if (param.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
        {
            encoder = new UpcaEncoder(baseSettings);

        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_COMPOSITE_BAR))
        {
            // The composite encoder receives only gs1Settings, which carries the nested 2D and
            // linear settings built above; the Pdf417 and DataBar settings meant for standalone
            // types are not used.
            encoder = new Gs1CompositeEncoder(gs1Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_CODE_39_LIC))
        {
            encoder = new HibcCode39LicEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_CODE_128_LIC))
        {
            encoder = new HibcCode128LicEncoder(code128Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_AZTEC_LIC))
        {
            // HIBC Aztec, DataMatrix and QR encoders reuse the matching non-HIBC settings objects
            // unchanged.
            encoder = new HibcAztecLicEncoder(azTecSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_DATA_MATRIX_LIC))
        {
            encoder = new HibcDataMatrixLicEncoder(dataMatrixSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBCQRLIC))
        {
            encoder = new HibcQrLicEncoder(qrSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_CODE_39_PAS))
        {
            encoder = new HibcCode39PasEncoder(baseSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_CODE_128_PAS))
        {
            encoder = new HibcCode128PasEncoder(code128Settings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_AZTEC_PAS))
        {
            encoder = new HibcAztecPasEncoder(azTecSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBC_DATA_MATRIX_PAS))
        {
            encoder = new HibcDataMatrixPasEncoder(dataMatrixSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HIBCQRPAS))
        {
            encoder = new HibcQrPasEncoder(qrSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_DOT_CODE))
        {
            encoder = new Gs1DotCodeEncoder(dotCodeSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.HAN_XIN))
        {
            // Han Xin and GS1 Han Xin share hanXinSettings2 and differ only in encoder class.
            encoder = new HanXinEncoder(hanXinSettings2);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.GS_1_HAN_XIN))
        {
            encoder = new Gs1HanXinEncoder(hanXinSettings2);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.RECT_MICRO_QR))
        {
            // Rect Micro QR and Micro QR each use their own settings object, so only the rect
            // variant carries ECI encoding.
            encoder = new RectMicroQrEncoder(rectUQSettings);
        }
        else if (param.getBarcodeType().equals(EncodeTypes.MICRO_QR))
        {
            encoder = new MicroQrEncoder(uqSettings);
        }
        else
            throw new BarCodeException(StringHelper.format("Symbology {0} is not supported", new Object[] { param.getBarcodeType() }));

        // Returned before render is called; selectRenderer renders it and then reads its text and
        // title.
        return encoder;
    }

    /**
     * Builds a new CodetextParameters for the supplement caption from the main one. The font is
     * passed through FontUnits.copyFontUnit and the space is wrapped in a new Unit. Mode,
     * alignment, color, location, display text and no-wrap are assigned as read, and the text
     * moves through CodetextHelper's get and set pair. Any field not set here keeps the default of
     * a new CodetextParameters.
     */
    public static CodetextParameters copyCodetextParameters(CodetextParameters src)
    {
        // A separate object, so setters later called on the supplement's parameters leave the main
        // caption's settings object unchanged.
        CodetextParameters params = new CodetextParameters();
        params.setFont(FontUnits.copyFontUnit(src.getFont()));
        params.setFontMode(src.getFontMode());
        params.setAlignment(src.getAlignment());
        // Text goes through CodetextHelper rather than a setter on CodetextParameters, the same
        // route selectRenderer uses to store the generator's text on the main parameters.
        CodetextHelper.setText(params, CodetextHelper.getText(src));
        params.setColor(src.getColor());
        params.setLocation(src.getLocation());
        // The space is wrapped in a new Unit instead of sharing the source's Unit instance.
        params.setSpace(new Unit(src.getSpace()));
        params.setTwoDDisplayText(src.getTwoDDisplayText());
        params.setNoWrap(src.getNoWrap());
        return params;
    }

}
