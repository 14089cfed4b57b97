/*
 * Maps a barcode encode type to the preset that fills a BaseGenerationParameters with default
 * sizes, sample text and symbology options. The single static method compares the type against
 * EncodeTypes constants one at a time with equals and returns a new preset for the first match.
 * Callers then call apply on the result. Several types share one preset class, and a type not
 * listed ends in a BarCodeException instead of a null result.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Holds no state; each call constructs a new preset, so one call's result is never shared with
 * another's.
 */
public class SymbologyFactory {
    /**
     * The type must not be null: a null argument throws NullPointerException at the first equals
     * call, before any branch is tried. Types later in the chain are reached only after every
     * earlier comparison fails.
     */
    public static ParametersPreset create(BaseEncodeType type) {
        // Matching goes through equals on the passed type, so that class's equality rules decide
        // which branch fires. AUSTRALIA_POST gets BarHeightPreset itself, the base that
        // PostnetParams and RM4SCCParams extend with their own image sizes.
        if (type.equals(EncodeTypes.AUSTRALIA_POST)) {
            return new BarHeightPreset();
        } else if (type.equals(EncodeTypes.CODE_39)) {
            return new WideImagePreset384();
        } else if (type.equals(EncodeTypes.CODE_39_FULL_ASCII)) {
            return new WidePreset384();
        } else if (type.equals(EncodeTypes.CODE_93)) {
            return new ImagePreset254();
        } else if (type.equals(EncodeTypes.CODABAR)) {
            return new WideImageAltPreset();
        } else if (type.equals(EncodeTypes.CODE_11)) {
            return new ImagePreset218();
        } else if (type.equals(EncodeTypes.CODE_128)) {
            return new MonospaceFontPreset2();
        } else if (type.equals(EncodeTypes.GS_1_CODE_128)) {
            return new GS1DataBarBarPreset();
        } else if (type.equals(EncodeTypes.EAN_13)) {
            return new Ean13Preset();
        } else if (type.equals(EncodeTypes.EAN_8)) {
            return new NumericCodeTextPreset();
        } else if (type.equals(EncodeTypes.INTERLEAVED_2_OF_5)) {
            return new ShortTextPreset();
        } else if (type.equals(EncodeTypes.ISBN)) {
            return new BooklandPreset();
        } else if (type.equals(EncodeTypes.ISMN)) {
            return new BooklandMusicPreset();
        } else if (type.equals(EncodeTypes.ISSN)) {
            return new IssnPreset();
        } else if (type.equals(EncodeTypes.ITALIAN_POST_25)) {
            // ITALIAN_POST_25 shares ShortTextPreset with INTERLEAVED_2_OF_5 above.
            return new ShortTextPreset();
        } else if (type.equals(EncodeTypes.ITF_14)) {
            return new ItfPreset();
        } else if (type.equals(EncodeTypes.ITF_6)) {
            return new MonospaceFontPreset();
        } else if (type.equals(EncodeTypes.PDF_417)) {
            // PDF_417 and MACRO_PDF_417 both get Pdf417Params, so they share its aspect ratio of
            // 3, its 172 by 101 pixel image and its cleared linking and reader initialization
            // flags.
            return new Pdf417Params();
        } else if (type.equals(EncodeTypes.MACRO_PDF_417)) {
            return new Pdf417Params();
        } else if (type.equals(EncodeTypes.MICRO_PDF_417)) {
            // MICRO_PDF_417 uses Pdf417Preset directly. GS1MicroPdf417Params, used for the GS1
            // variant next, extends it and replaces the code text with a fixed GS1 sample.
            return new Pdf417Preset();
        } else if (type.equals(EncodeTypes.GS_1_MICRO_PDF_417)) {
            return new GS1MicroPdf417Params();
        } else if (type.equals(EncodeTypes.MATRIX_2_OF_5)) {
            return new SmallImagePreset2();
        } else if (type.equals(EncodeTypes.DATA_LOGIC_2_OF_5)) {
            return new DataLogic2of5Params();
        } else if (type.equals(EncodeTypes.MSI)) {
            return new WideImagePreset();
        } else if (type.equals(EncodeTypes.ONE_CODE)) {
            return new TwentyDigitPreset();
        } else if (type.equals(EncodeTypes.OPC)) {
            return new EanEightTextPreset();
        } else if (type.equals(EncodeTypes.PHARMACODE)) {
            // PHARMACODE's preset sets all of its values itself, with no base preset applied
            // first.
            return new PharmacodeParams();
        } else if (type.equals(EncodeTypes.PLANET)) {
            // PLANET and POSTNET share PostnetParams, so both get BarHeightPreset's settings plus
            // a 226 by 45 pixel image.
            return new PostnetParams();
        } else if (type.equals(EncodeTypes.POSTNET)) {
            return new PostnetParams();
        } else if (type.equals(EncodeTypes.DUTCH_KIX)) {
            return new SmallImagePreset();
        } else if (type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            return new LongTextPreset();
        } else if (type.equals(EncodeTypes.PZN)) {
            return new SixDigitPreset();
        } else if (type.equals(EncodeTypes.RM_4_SCC)) {
            return new RM4SCCParams();
        } else if (type.equals(EncodeTypes.SCC_14)) {
            return new Gs1ExtendedPreset();
        } else if (type.equals(EncodeTypes.SSCC_18)) {
            return new Sscc18Preset();
        } else if (type.equals(EncodeTypes.STANDARD_2_OF_5)) {
            return new PlainBannerPreset();
        } else if (type.equals(EncodeTypes.SWISS_POST_PARCEL)) {
            return new DottedCodePreset();
        } else if (type.equals(EncodeTypes.UPCA)) {
            return new Ean8Preset();
        } else if (type.equals(EncodeTypes.UPCE)) {
            return new NarrowEan8Preset();
        } else if (type.equals(EncodeTypes.SINGAPORE_POST)) {
            return new UpcEPreset();
        } else if (type.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
            return new UpcAPreset();
        } else if (type.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            return new Ean13Preset2();
        } else if (type.equals(EncodeTypes.IATA_2_OF_5)) {
            return new BannerPreset();
        } else if (type.equals(EncodeTypes.VIN)) {
            return new Code128ImagePreset();
        } else if (type.equals(EncodeTypes.EAN_14)) {
            return new Gs1128Preset();
        } else if (type.equals(EncodeTypes.PATCH_CODE)) {
            return new PatchCodeParams();
        } else if (type.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)) {
            // The Omni, Limited, Expanded and Expanded Stacked DataBar types get presets that
            // extend Gs1CodeTextPreset. Truncated, Stacked and Stacked Omni map to other presets.
            return new DataBarOmniParams();
        } else if (type.equals(EncodeTypes.DATABAR_TRUNCATED)) {
            return new ShortGs1Preset();
        } else if (type.equals(EncodeTypes.DATABAR_LIMITED)) {
            return new DataBarLimitedParams();
        } else if (type.equals(EncodeTypes.DATABAR_EXPANDED)) {
            return new DataBarExpandedParams();
        } else if (type.equals(EncodeTypes.DATABAR_STACKED)) {
            return new WidePreset();
        } else if (type.equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) {
            return new DataBarExpandedStackedParams();
        } else if (type.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
            return new DataBarStackedPreset();
        } else if (type.equals(EncodeTypes.AZTEC)) {
            return new AztecPreset();
        } else if (type.equals(EncodeTypes.GS_1_AZTEC)) {
            return new GS1CodeTextPreset();
        } else if (type.equals(EncodeTypes.DATA_MATRIX)) {
            // DATA_MATRIX gets DataMatrixParams with its structured append, ECI and reader
            // programming resets. GS_1_DATA_MATRIX further down uses the separate
            // DataMatrixPreset.
            return new DataMatrixParams();
        } else if (type.equals(EncodeTypes.QR)) {
            // QR gets a square 150-pixel image. GS_1_QR gets GS1QrParams, built on GS1BasePreset,
            // with a 42 by 46 pixel image.
            return new QrParams();
        } else if (type.equals(EncodeTypes.GS_1_QR)) {
            return new GS1QrParams();
        } else if (type.equals(EncodeTypes.GS_1_DATA_MATRIX)) {
            return new DataMatrixPreset();
        } else if (type.equals(EncodeTypes.CODE_32)) {
            return new EightDigitPreset();
        } else if (type.equals(EncodeTypes.CODE_16_K)) {
            return new Code16KPreset();
        } else if (type.equals(EncodeTypes.CODABLOCK_F)) {
            return new CodablockAspectPreset();
        } else if (type.equals(EncodeTypes.GS_1_CODABLOCK_F)) {
            return new GS1Ean14Preset();
        } else if (type.equals(EncodeTypes.DOT_CODE)) {
            return new DotCodePreset();
        } else if (type.equals(EncodeTypes.MAXI_CODE)) {
            return new MaxiCodePreset();
        } else if (type.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            return new CouponPreset();
        } else if (type.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            return new DataBarTwoRowPreset();
        } else if (type.equals(EncodeTypes.MAILMARK)) {
            return new SampleCodeTextPreset();
        } else if (type.equals(EncodeTypes.GS_1_COMPOSITE_BAR)) {
            return new GS1CompositePreset();
        } else if (type.equals(EncodeTypes.HIBC_CODE_39_LIC)) {
            // The Code 39 and Code 128 LIC variants share HibcCode39LicParams, so both get the
            // same 200 by 600 pixel image and the same sample text.
            return new HibcCode39LicParams();
        } else if (type.equals(EncodeTypes.HIBC_CODE_128_LIC)) {
            return new HibcCode39LicParams();
        } else if (type.equals(EncodeTypes.HIBC_AZTEC_LIC)) {
            // The Aztec, Data Matrix and QR LIC variants share HibcAztecLicParams, with its square
            // 100-pixel image and sample text.
            return new HibcAztecLicParams();
        } else if (type.equals(EncodeTypes.HIBC_DATA_MATRIX_LIC)) {
            return new HibcAztecLicParams();
        } else if (type.equals(EncodeTypes.HIBCQRLIC)) {
            return new HibcAztecLicParams();
        } else if (type.equals(EncodeTypes.HIBC_CODE_39_PAS)) {
            // The Code 39 and Code 128 PAS variants share Hibc39PasParams, mirroring the LIC
            // pairing above with their own sample text.
            return new Hibc39PasParams();
        } else if (type.equals(EncodeTypes.HIBC_CODE_128_PAS)) {
            return new Hibc39PasParams();
        } else if (type.equals(EncodeTypes.HIBC_AZTEC_PAS)) {
            // The Aztec, Data Matrix and QR PAS variants share HibcAztecPasParams.
            return new HibcAztecPasParams();
        } else if (type.equals(EncodeTypes.HIBC_DATA_MATRIX_PAS)) {
            return new HibcAztecPasParams();
        } else if (type.equals(EncodeTypes.HIBCQRPAS)) {
            return new HibcAztecPasParams();
        } else if (type.equals(EncodeTypes.GS_1_DOT_CODE)) {
            return new GS1SampleCodeTextPreset();
        } else if (type.equals(EncodeTypes.HAN_XIN)) {
            // HAN_XIN gets HanXinParams with its millimetre X dimension and 12-point font.
            // GS_1_HAN_XIN instead uses GS1AiCodeTextPreset.
            return new HanXinParams();
        } else if (type.equals(EncodeTypes.GS_1_HAN_XIN)) {
            return new GS1AiCodeTextPreset();
        } else if (type.equals(EncodeTypes.RECT_MICRO_QR)) {
            return new SquareImagePreset2();
        } else if (type.equals(EncodeTypes.MICRO_QR)) {
            return new SquareImagePreset();
        } else {
            // Every type not matched above ends here, so a new symbology needs its own branch
            // before this else. The type name fills the {0} placeholder, so a type named Foo gives
            // "Symbology Foo is not supported".
            throw new BarCodeException(StringHelper.format("Symbology {0} is not supported", new Object[]{type.getTypeName()}));
        }
    }
}
