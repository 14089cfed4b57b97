/*
 * Maps a barcode symbology to the checksum calculator that handles it and hands the text to that
 * calculator's constructor; the caller then calls calculate on the result. There are two parallel
 * lookups, one keyed by decode types from recognition and one by encode types from generation.
 * Each lookup returns null for null or blank text, a new calculator for a listed type, and throws
 * ArgumentException for any other type. The instance methods createDecoder and createEncoder first
 * screen out Pharmacode and then call the static lookups. Several symbologies share one algorithm,
 * so the same class often appears under different types.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Holds no fields; the static methods need no instance, while createDecoder and createEncoder must
 * be called on one.
 */
public class ChecksumFactory {

    /**
     * Tests the type with equals against each DecodeType constant in turn, and the first matching
     * branch wins. The text is only checked for blankness through trim; the untrimmed text is what
     * the calculator receives.
     */
    public static ChecksumCalculator createChecksum(BaseDecodeType type, String textToBeChecksumed) {
        // Null or whitespace-only text gives null instead of a calculator, so callers must check
        // for null before calling calculate. Once the text is non-blank, type must not be null,
        // because type.equals is called on it.
        if ((textToBeChecksumed == null) || ("".equals(StringHelper.trim(textToBeChecksumed)))) {
            return null;
        } else if (type.equals(DecodeType.CODE_11)) {
            return new Code11Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.CODE_39)) {
            return new Code39Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.CODE_39_FULL_ASCII)) {
            return new Code39FullAsciiChecksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.CODE_93)) {
            return new Code93Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.CODE_128)) {
            return new Code128Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.GS_1_CODE_128)) {
            // GS1 Code 128 gets the plain ChecksumBase, not the Code128Checksum used for CODE_128.
            return new ChecksumBase(textToBeChecksumed);
        } else if (type.equals(DecodeType.EAN_8)) {
            return new Mod10ReversedVariantI(textToBeChecksumed);
        } else if (type.equals(DecodeType.EAN_13)) {
            return new Mod10ReversedVariantH(textToBeChecksumed);
        } else if (type.equals(DecodeType.EAN_14)) {
            return new ChecksumBaseVariantA(textToBeChecksumed);
        } else if (type.equals(DecodeType.SCC_14)) {
            return new ChecksumBaseVariantB(textToBeChecksumed);
        } else if (type.equals(DecodeType.SSCC_18)) {
            return new ChecksumBaseVariantC(textToBeChecksumed);
        } else if (type.equals(DecodeType.UPCA)) {
            return new Mod10ReversedVariantF(textToBeChecksumed);
        } else if (type.equals(DecodeType.UPCE)) {
            return new Mod10ReversedVariantG(textToBeChecksumed);
        } else if (type.equals(DecodeType.STANDARD_2_OF_5)) {
            // Standard 2 of 5 uses Gs1Checksum directly. Interleaved, Matrix, Italian Post, ITF-14
            // and ITF-6 use subclasses of it whose shown code only forwards the constructor.
            return new Gs1Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.INTERLEAVED_2_OF_5)) {
            return new Interleaved25Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.MATRIX_2_OF_5)) {
            return new Matrix25Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.ITALIAN_POST_25)) {
            return new ItalianPost25Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.IATA_2_OF_5)) {
            return new Gs1ChecksumVariantB(textToBeChecksumed);
        } else if (type.equals(DecodeType.ITF_14)) {
            return new Itf14Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.ITF_6)) {
            return new Itf6Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.MSI)) {
            return new MsiChecksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.VIN)) {
            return new VinChecksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.DEUTSCHE_POST_IDENTCODE)) {
            return new Weighted49Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.DEUTSCHE_POST_LEITCODE)) {
            return new Weighted49ChecksumVariant(textToBeChecksumed);
        } else if (type.equals(DecodeType.OPC)) {
            return new LuhnChecksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.PZN)) {
            return new Mod11Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.ISSN)) {
            // IssnChecksum only extends Mod10ReversedVariantH, which is the class chosen for
            // EAN-13 as well.
            return new IssnChecksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.ISMN)) {
            return new Mod10ReversedVariantK(textToBeChecksumed);
        } else if (type.equals(DecodeType.ISBN)) {
            return new Mod10ReversedVariantJ(textToBeChecksumed);
        } else if (type.equals(DecodeType.DATABAR_OMNI_DIRECTIONAL) || type.equals(DecodeType.DATABAR_TRUNCATED)) {
            return new Mod10ReversedVariantC(textToBeChecksumed);
        } else if (type.equals(DecodeType.DATABAR_LIMITED)) {
            return new Mod10ReversedVariantB(textToBeChecksumed);
        } else if (type.equals(DecodeType.DATABAR_EXPANDED)) {
            return new Mod10ReversedVariantA(textToBeChecksumed);
        } else if (type.equals(DecodeType.SWISS_POST_PARCEL)) {
            return new Mod11WeightedChecksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.CODE_16_K)) {
            return new Code16KChecksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.CODE_32)) {
            return new Code32Checksum(textToBeChecksumed);
        } else if (type.equals(DecodeType.CODABAR)) {
            return new CodabarChecksum(textToBeChecksumed);
        } else {
            // Any type that is not listed, PHARMACODE included, ends here with an exception and
            // not null. This is why createDecoder screens Pharmacode out before delegating.
            throw new ArgumentException("Checksum calculator - unexpected symbology.");
        }
    }

    /**
     * Reports whether a decode type is Pharmacode. createDecoder uses it to return null for that
     * type before reaching the throwing branch of createChecksum.
     */
    public static boolean isPharmacode(BaseDecodeType type) {
        if (type.equals(DecodeType.PHARMACODE))
            return true;
        else
            return false;
    }

    /**
     * Encode-side counterpart of the decode lookup, with the same null rule for blank text. It
     * adds Australian Post parcel, the two stacked DataBar variants and four HIBC types. Unlike
     * the decode overload, it has no DATABAR_EXPANDED branch, so that type throws here.
     */
    public static ChecksumCalculator createChecksum(BaseEncodeType type, String textToBeChecksumed) {
        if ((textToBeChecksumed == null) || ("".equals(StringHelper.trim(textToBeChecksumed)))) {
            return null;
        } else if (type.equals(EncodeTypes.CODE_11)) {
            return new Code11Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.CODE_39)) {
            return new Code39Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.CODE_39_FULL_ASCII)) {
            return new Code39FullAsciiChecksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.CODE_93)) {
            return new Code93Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.CODE_128)) {
            return new Code128Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.GS_1_CODE_128)) {
            return new ChecksumBase(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.EAN_8)) {
            return new Mod10ReversedVariantI(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.EAN_13)) {
            return new Mod10ReversedVariantH(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.EAN_14)) {
            return new ChecksumBaseVariantA(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.SCC_14)) {
            return new ChecksumBaseVariantB(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.SSCC_18)) {
            return new ChecksumBaseVariantC(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.UPCA)) {
            return new Mod10ReversedVariantF(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.UPCE)) {
            return new Mod10ReversedVariantG(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.ISBN)) {
            return new Mod10ReversedVariantJ(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.ISSN)) {
            return new IssnChecksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.ISMN)) {
            return new Mod10ReversedVariantK(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.STANDARD_2_OF_5)) {
            return new Gs1Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.INTERLEAVED_2_OF_5)) {
            return new Interleaved25Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.MATRIX_2_OF_5)) {
            return new Matrix25Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.ITALIAN_POST_25)) {
            return new ItalianPost25Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.IATA_2_OF_5)) {
            return new Gs1ChecksumVariantB(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.ITF_14)) {
            return new Itf14Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.ITF_6)) {
            return new Itf6Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.MSI)) {
            return new MsiChecksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.VIN)) {
            return new VinChecksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
            return new Weighted49Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            return new Weighted49ChecksumVariant(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.OPC)) {
            return new LuhnChecksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.PZN)) {
            return new Mod11Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            // This type exists only on the encode side; its class adds nothing to Code128Checksum.
            return new AustralianPostParcelChecksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL) || type.equals(EncodeTypes.DATABAR_TRUNCATED)) {
            return new Mod10ReversedVariantC(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.DATABAR_LIMITED)) {
            return new Mod10ReversedVariantB(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.DATABAR_STACKED)) {
            // Stacked and stacked omnidirectional DataBar get variants D and E, which appear only
            // in this encode lookup.
            return new Mod10ReversedVariantD(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
            return new Mod10ReversedVariantE(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.SWISS_POST_PARCEL)) {
            return new Mod11WeightedChecksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.CODE_16_K)) {
            return new Code16KChecksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.CODE_32)) {
            return new Code32Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.CODABAR)) {
            return new CodabarChecksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.HIBC_CODE_39_LIC)) {
            // The HIBC LIC and PAS variants reuse the Code 39 or Code 128 calculator of their base
            // symbology, so the HIBC text is checksummed as plain Code 39 or Code 128.
            return new Code39Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.HIBC_CODE_128_LIC)) {
            return new Code128Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.HIBC_CODE_39_PAS)) {
            return new Code39Checksum(textToBeChecksumed);
        } else if (type.equals(EncodeTypes.HIBC_CODE_128_PAS)) {
            return new Code128Checksum(textToBeChecksumed);
        } else {
            throw new ArgumentException("Checksum calculator - unexpected symbology.");
        }
    }

    /**
     * Returns false for every type, so createEncoder never takes its Pharmacode branch. For encode
     * types, only blank text produces null there.
     */
    public static boolean isPharmacodeEncode(BaseEncodeType type) {
        return false;
    }

    /**
     * Returns true only for the thirteen distinct encode types tested here and false for any other
     * non-null type. EAN_13 is tested twice, which does not change the OR result. The answer is
     * independent of which calculator createChecksum picks.
     */
    public static boolean hasNumericChecksum(BaseEncodeType type) {
        return type.equals(EncodeTypes.CODE_93) || type.equals(EncodeTypes.CODE_128) || type
                .equals(EncodeTypes.GS_1_CODE_128) || type.equals(EncodeTypes.EAN_14) || type
                .equals(EncodeTypes.SCC_14) || type.equals(EncodeTypes.SSCC_18) || type
                .equals(EncodeTypes.SWISS_POST_PARCEL) || type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL) || type
                .equals(EncodeTypes.EAN_13) || type.equals(EncodeTypes.EAN_8) || type.equals(EncodeTypes.EAN_13) || type
                .equals(EncodeTypes.UPCA) || type.equals(EncodeTypes.UPCE) || type.equals(EncodeTypes.ISBN);
    }

    /**
     * Check order matters. Blank text returns null first, then Pharmacode returns null, and only
     * then is createChecksum called, which can still throw for an unlisted type.
     */
    public ChecksumCalculator createDecoder(BaseDecodeType type, String textToBeChecksumed) {
        if ((textToBeChecksumed == null) || ("".equals(StringHelper.trim(textToBeChecksumed)))) {
            return null;
        } else if (isPharmacode(type)) {
            return null;
        } else {
            return createChecksum(type, textToBeChecksumed);
        }
    }

    /**
     * Mirrors createDecoder for encode types. Because isPharmacodeEncode is always false, the
     * result differs from createChecksum only in that both return null for blank text.
     */
    public ChecksumCalculator createEncoder(BaseEncodeType type, String textToBeChecksumed) {
        if ((textToBeChecksumed == null) || ("".equals(StringHelper.trim(textToBeChecksumed)))) {
            return null;
        } else if (isPharmacodeEncode(type)) {
            return null;
        } else {
            return createChecksum(type, textToBeChecksumed);
        }
    }
}
