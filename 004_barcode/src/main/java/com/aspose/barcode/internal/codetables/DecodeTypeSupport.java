/*
 * Sorts the known decode types into fixed tables and answers membership questions about a decode
 * type, which may name one symbology or several. Each predicate passes either a table below or a
 * literal list of DecodeType constants to the type's containsAny (or containsAll), so adding a
 * symbology means updating both the relevant table and every literal list that should include it.
 * For the single types in allTypes, isNumeric, isAlphanumeric and isAllCharacters each list a
 * separate set, and MICR_E_13_B is in none of them.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultyDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.math.NumberUtil;

public class DecodeTypeSupport {
    /**
     * No method in this class reads allTypes. linearTypes, matrixTypes and postalTypes share no
     * entry, and together with MICR_E_13_B they hold exactly the entries listed here.
     */
    public static final SingleDecodeType[] allTypes = new SingleDecodeType[]{
            DecodeType.AUSTRALIA_POST,
            DecodeType.GS_1_AZTEC,
            DecodeType.AZTEC,
            DecodeType.ISBN,
            DecodeType.CODABAR,
            DecodeType.CODE_11,
            DecodeType.CODE_128,
            DecodeType.GS_1_CODE_128,
            DecodeType.CODE_39_FULL_ASCII,
            DecodeType.CODE_39,
            DecodeType.CODE_93,
            DecodeType.DATA_MATRIX,
            DecodeType.DEUTSCHE_POST_IDENTCODE,
            DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.EAN_13,
            DecodeType.EAN_14,
            DecodeType.EAN_8,
            DecodeType.IATA_2_OF_5,
            DecodeType.INTERLEAVED_2_OF_5,
            DecodeType.ISSN,
            DecodeType.ISMN,
            DecodeType.ITALIAN_POST_25,
            DecodeType.ITF_14,
            DecodeType.ITF_6,
            DecodeType.MACRO_PDF_417,
            DecodeType.MATRIX_2_OF_5,
            DecodeType.MSI,
            DecodeType.ONE_CODE,
            DecodeType.OPC,
            DecodeType.PATCH_CODE,
            DecodeType.PDF_417,
            DecodeType.MICRO_PDF_417,
            DecodeType.PLANET,
            DecodeType.POSTNET,
            DecodeType.PZN,
            DecodeType.QR,
            DecodeType.MICRO_QR,
            DecodeType.RM_4_SCC,
            DecodeType.MAILMARK,
            DecodeType.SCC_14,
            DecodeType.SSCC_18,
            DecodeType.STANDARD_2_OF_5,
            DecodeType.SUPPLEMENT,
            DecodeType.UPCA,
            DecodeType.UPCE,
            DecodeType.VIN,
            DecodeType.PHARMACODE,
            DecodeType.GS_1_DATA_MATRIX,
            DecodeType.DATABAR_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_TRUNCATED,
            DecodeType.DATABAR_LIMITED,
            DecodeType.DATABAR_EXPANDED,
            DecodeType.SWISS_POST_PARCEL,
            DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.CODE_16_K,
            DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_STACKED,
            DecodeType.DATABAR_EXPANDED_STACKED,
            DecodeType.COMPACT_PDF_417,
            DecodeType.GS_1_QR,
            DecodeType.MAXI_CODE,
            DecodeType.MICR_E_13_B,
            DecodeType.CODE_32,
            DecodeType.DATA_LOGIC_2_OF_5,
            DecodeType.DOT_CODE,
            DecodeType.DUTCH_KIX,
            DecodeType.CODABLOCK_F,
            DecodeType.HIBC_CODE_39_LIC,
            DecodeType.HIBC_CODE_128_LIC,
            DecodeType.HIBC_AZTEC_LIC,
            DecodeType.HIBC_DATA_MATRIX_LIC,
            DecodeType.HIBCQRLIC,
            DecodeType.HIBC_CODE_39_PAS,
            DecodeType.HIBC_CODE_128_PAS,
            DecodeType.HIBC_AZTEC_PAS,
            DecodeType.HIBC_DATA_MATRIX_PAS,
            DecodeType.HIBCQRPAS,
            DecodeType.GS_1_DOT_CODE,
            DecodeType.HAN_XIN,
            DecodeType.GS_1_HAN_XIN,
            DecodeType.GS_1_COMPOSITE_BAR,
            DecodeType.GS_1_MICRO_PDF_417,
            DecodeType.RECT_MICRO_QR,

    };

    /**
     * Read by isLinear. It also holds CODE_16_K, CODABLOCK_F and the stacked DataBar entries, so
     * isLinear tests them too.
     */
    public static final SingleDecodeType[] linearTypes = new SingleDecodeType[]{
            DecodeType.ISBN,
            DecodeType.CODABAR,
            DecodeType.CODE_11,
            DecodeType.CODE_128,
            DecodeType.GS_1_CODE_128,
            DecodeType.CODE_39_FULL_ASCII,
            DecodeType.CODE_39,
            DecodeType.CODE_93,
            DecodeType.DEUTSCHE_POST_IDENTCODE,
            DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.EAN_13,
            DecodeType.EAN_14,
            DecodeType.EAN_8,
            DecodeType.IATA_2_OF_5,
            DecodeType.INTERLEAVED_2_OF_5,
            DecodeType.ISSN,
            DecodeType.ISMN,
            DecodeType.ITALIAN_POST_25,
            DecodeType.ITF_14,
            DecodeType.ITF_6,
            DecodeType.MATRIX_2_OF_5,
            DecodeType.MSI,
            DecodeType.OPC,
            DecodeType.PATCH_CODE,
            DecodeType.PZN,
            DecodeType.SCC_14,
            DecodeType.SSCC_18,
            DecodeType.STANDARD_2_OF_5,
            DecodeType.SUPPLEMENT,
            DecodeType.UPCA,
            DecodeType.UPCE,
            DecodeType.VIN,
            DecodeType.PHARMACODE,
            DecodeType.DATABAR_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_TRUNCATED,
            DecodeType.DATABAR_LIMITED,
            DecodeType.DATABAR_EXPANDED,
            DecodeType.SWISS_POST_PARCEL,
            DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.CODE_16_K,
            DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_STACKED,
            DecodeType.DATABAR_EXPANDED_STACKED,
            DecodeType.CODE_32,
            DecodeType.DATA_LOGIC_2_OF_5,
            DecodeType.CODABLOCK_F,
            DecodeType.HIBC_CODE_39_LIC,
            DecodeType.HIBC_CODE_128_LIC,
            DecodeType.HIBC_CODE_39_PAS,
            DecodeType.HIBC_CODE_128_PAS,
    };

    /**
     * Read by isLinear's counterpart isAllCharacters, which adds all of these to its explicit
     * list.
     */
    public static final SingleDecodeType[] matrixTypes = new SingleDecodeType[]{
            DecodeType.AZTEC,
            DecodeType.GS_1_AZTEC,
            DecodeType.DATA_MATRIX,
            DecodeType.MACRO_PDF_417,
            DecodeType.PDF_417,
            DecodeType.MICRO_PDF_417,
            DecodeType.QR,
            DecodeType.MICRO_QR,
            DecodeType.GS_1_DATA_MATRIX,
            DecodeType.COMPACT_PDF_417,
            DecodeType.GS_1_QR,
            DecodeType.MAXI_CODE,
            DecodeType.DOT_CODE,
            DecodeType.GS_1_DOT_CODE,
            DecodeType.HIBC_AZTEC_LIC,
            DecodeType.HIBC_DATA_MATRIX_LIC,
            DecodeType.HIBCQRLIC,
            DecodeType.HIBC_AZTEC_PAS,
            DecodeType.HIBC_DATA_MATRIX_PAS,
            DecodeType.HIBCQRPAS,
            DecodeType.HAN_XIN,
            DecodeType.GS_1_HAN_XIN,
            DecodeType.GS_1_COMPOSITE_BAR,
            DecodeType.GS_1_MICRO_PDF_417,
            DecodeType.RECT_MICRO_QR,

    };

    /**
     * Read by isPostal; none of these entries appear in linearTypes or matrixTypes.
     */
    public static final SingleDecodeType[] postalTypes = new SingleDecodeType[]{
            DecodeType.PLANET,
            DecodeType.POSTNET,
            DecodeType.AUSTRALIA_POST,
            DecodeType.ONE_CODE,
            DecodeType.RM_4_SCC,
            DecodeType.MAILMARK,
            DecodeType.DUTCH_KIX
    };

    /**
     * Draws only on linearTypes and matrixTypes entries, with no postal ones; no predicate in this
     * class reads it, and it is exposed again as mostCommonTypes.
     */
    public static final SingleDecodeType[] mixedTypes = new SingleDecodeType[]{
            DecodeType.CODE_39,
            DecodeType.CODE_39_FULL_ASCII,
            DecodeType.CODE_128,
            DecodeType.GS_1_CODE_128,
            DecodeType.EAN_8,
            DecodeType.EAN_13,
            DecodeType.UPCA,
            DecodeType.INTERLEAVED_2_OF_5,
            DecodeType.ITF_14,
            DecodeType.DATA_MATRIX,
            DecodeType.GS_1_DATA_MATRIX,
            DecodeType.QR,
            DecodeType.GS_1_QR,
            DecodeType.MICRO_QR,
            DecodeType.AZTEC,
            DecodeType.PDF_417,
            DecodeType.MACRO_PDF_417,
            DecodeType.COMPACT_PDF_417,
            DecodeType.ISMN,
            DecodeType.ISBN,
            DecodeType.ISSN,
            DecodeType.UPCA,
            DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.CODABLOCK_F,
            DecodeType.EAN_14,
            DecodeType.GS_1_CODE_128,
            DecodeType.HIBC_CODE_128_LIC,
            DecodeType.HIBC_CODE_128_PAS,
            DecodeType.SCC_14,
            DecodeType.SSCC_18,
            DecodeType.SWISS_POST_PARCEL,
            DecodeType.CODE_32,
            DecodeType.DEUTSCHE_POST_IDENTCODE,
            DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.HIBC_CODE_39_LIC,
            DecodeType.HIBC_CODE_39_PAS,
            DecodeType.ITALIAN_POST_25,
            DecodeType.ITF_6,
            DecodeType.OPC,
            DecodeType.PZN,
            DecodeType.VIN,
    };

    /**
     * The groups under the names DecodeType reads them by.
     */
    public static final SingleDecodeType[] types1D = linearTypes;
    /**
     * types1D, types2D and mostCommonTypes share their arrays with the tables above rather than
     * copying them, so changing an element through either name changes both.
     */
    public static final SingleDecodeType[] types2D = matrixTypes;
    public static final SingleDecodeType[] mostCommonTypes = mixedTypes;

    /**
     * Ors the family checks below and stops at the first true one. It tests a narrower set than
     * matrixTypes: HAN_XIN, GS_1_HAN_XIN, COMPACT_PDF_417 and GS_1_COMPOSITE_BAR match none of the
     * helpers it calls.
     */
    public static boolean isTwoDimensional(BaseDecodeType type) {
        return (isAztec(type)
                || isPdf417(type)
                || isDataMatrix(type)
                || isGs1DataMatrix(type)
                || isQr(type)
                || isMicroPdf417(type)
                || isMaxiCode(type)
                || isDotCode(type));
    }

    /**
     * MICR_E_13_B belongs to none of the group tables, so this is the only predicate here whose
     * list names it.
     */
    public static boolean isMicr(BaseDecodeType type) {
        return type.containsAny(DecodeType.MICR_E_13_B);
    }

    /**
     * Covers the GS1 and both HIBC forms of Aztec as well as the plain one.
     */
    public static boolean isAztec(BaseDecodeType type) {
        return type.containsAny(DecodeType.AZTEC, DecodeType.GS_1_AZTEC, DecodeType.HIBC_AZTEC_LIC, DecodeType.HIBC_AZTEC_PAS);
    }

    /**
     * Also covers MICRO_QR and RECT_MICRO_QR, besides the GS1 and HIBC forms.
     */
    public static boolean isQr(BaseDecodeType type) {
        return type.containsAny(DecodeType.QR, DecodeType.MICRO_QR, DecodeType.GS_1_QR, DecodeType.HIBCQRLIC, DecodeType.HIBCQRPAS, DecodeType.RECT_MICRO_QR);
    }

    /**
     * Unlike isAztec and isQr, this leaves out the GS1 form, which isGs1DataMatrix checks
     * separately; isTwoDimensional calls both.
     */
    public static boolean isDataMatrix(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATA_MATRIX, DecodeType.HIBC_DATA_MATRIX_LIC, DecodeType.HIBC_DATA_MATRIX_PAS);
    }

    public static boolean isGs1DataMatrix(BaseDecodeType type) {
        return type.containsAny(DecodeType.GS_1_DATA_MATRIX);
    }

    /**
     * COMPACT_PDF_417 and the micro forms have their own checks and do not count here.
     */
    public static boolean isPdf417(BaseDecodeType type) {
        return type.containsAny(DecodeType.MACRO_PDF_417, DecodeType.PDF_417);
    }

    public static boolean isCompactPdf417(BaseDecodeType type) {
        return type.containsAny(DecodeType.COMPACT_PDF_417);
    }

    /**
     * GS_1_MICRO_PDF_417 counts here, not under isPdf417.
     */
    public static boolean isMicroPdf417(BaseDecodeType type) {
        return type.containsAny(DecodeType.MICRO_PDF_417, DecodeType.GS_1_MICRO_PDF_417);
    }

    public static boolean isMaxiCode(BaseDecodeType type) {
        return type.containsAny(DecodeType.MAXI_CODE);
    }

    public static boolean isDotCode(BaseDecodeType type) {
        return type.containsAny(DecodeType.DOT_CODE, DecodeType.GS_1_DOT_CODE);
    }

    /**
     * isTwoDimensional does not call this check.
     */
    public static boolean isHanXin(BaseDecodeType type) {
        return type.containsAny(DecodeType.HAN_XIN, DecodeType.GS_1_HAN_XIN);
    }

    public static boolean isCodablockF(BaseDecodeType type) {
        return type.containsAny(DecodeType.CODABLOCK_F);
    }

    /**
     * Each of the three stacked DataBar checks tests one constant, and all three constants are
     * also listed in linearTypes.
     */
    public static boolean isStackedOmniDirectional(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
    }

    public static boolean isDataBarStacked(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATABAR_STACKED);
    }

    public static boolean isDataBarExpandedStacked(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATABAR_EXPANDED_STACKED);
    }

    /**
     * Compares by type index only, so two distinct instances with the same index match; a null
     * argument throws NullPointerException.
     */
    public static boolean isSameType(SingleDecodeType type1, SingleDecodeType type2) {
        return type1.getTypeIndex() == type2.getTypeIndex();
    }

    /**
     * Checks run in order: a single type gives false at once, then an exact match with
     * ALL_SUPPORTED_TYPES gives true, then a MultyDecodeType is tested with containsAll; any other
     * BaseDecodeType gives false.
     */
    public static boolean isAllSupported(BaseDecodeType type) {
        if (NumberUtil.isInstance(type, SingleDecodeType.class))
            return false;

        MultyDecodeType supportedTypes = DecodeType.ALL_SUPPORTED_TYPES;
        if (type.equals(supportedTypes)) {
            return true;
        }

        if (NumberUtil.isInstance(type, MultyDecodeType.class)) {
            return NumberUtil.cast(type, MultyDecodeType.class).containsAll(supportedTypes);
        }

        return false;
    }

    public static boolean isLinear(BaseDecodeType type) {
        return type.containsAny(linearTypes);
    }

    public static boolean isPostal(BaseDecodeType type) {
        return type.containsAny(postalTypes);
    }

    /**
     * True if the type encodes digits only.
     */
    public static boolean isNumeric(BaseDecodeType type) {
        // The postal POSTNET, PLANET, ONE_CODE and AUSTRALIA_POST and the non-expanded DataBar
        // types count here, while DATABAR_EXPANDED and DATABAR_EXPANDED_STACKED belong to
        // isAllCharacters.
        return type.containsAny(DecodeType.EAN_13, DecodeType.EAN_8, DecodeType.EAN_14, DecodeType.UPCA, DecodeType.UPCE,
                DecodeType.ISBN, DecodeType.ISSN, DecodeType.ISMN, DecodeType.SUPPLEMENT, DecodeType.ITF_14, DecodeType.ITF_6,
                DecodeType.INTERLEAVED_2_OF_5, DecodeType.STANDARD_2_OF_5, DecodeType.MATRIX_2_OF_5, DecodeType.IATA_2_OF_5,
                DecodeType.ITALIAN_POST_25, DecodeType.DATA_LOGIC_2_OF_5, DecodeType.DEUTSCHE_POST_IDENTCODE,
                DecodeType.DEUTSCHE_POST_LEITCODE, DecodeType.MSI, DecodeType.CODE_11, DecodeType.OPC, DecodeType.PZN,
                DecodeType.CODE_32, DecodeType.SCC_14, DecodeType.SSCC_18, DecodeType.PHARMACODE, DecodeType.PATCH_CODE,
                DecodeType.POSTNET, DecodeType.PLANET, DecodeType.ONE_CODE, DecodeType.AUSTRALIA_POST,
                DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_LIMITED,
                DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED);
    }

    /**
     * True if the type encodes a restricted set of upper-case letters, digits and some symbols.
     */
    public static boolean isAlphanumeric(BaseDecodeType type) {
        // CODE_39_FULL_ASCII is left to isAllCharacters; only the plain and HIBC CODE_39 forms
        // count here.
        return type.containsAny(DecodeType.CODE_39, DecodeType.CODABAR, DecodeType.VIN, DecodeType.RM_4_SCC,
                DecodeType.DUTCH_KIX, DecodeType.MAILMARK, DecodeType.SWISS_POST_PARCEL, DecodeType.AUSTRALIAN_POSTE_PARCEL,
                DecodeType.HIBC_CODE_39_LIC, DecodeType.HIBC_CODE_39_PAS);
    }

    /**
     * True if the type can encode any character: full-ASCII linear codes and every matrix type.
     */
    public static boolean isAllCharacters(BaseDecodeType type) {
        // The second containsAny adds every matrixTypes entry, so a symbology added to that table
        // counts here without touching this list.
        return type.containsAny(DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.CODE_39_FULL_ASCII,
                DecodeType.CODE_93, DecodeType.CODE_16_K, DecodeType.CODABLOCK_F, DecodeType.HIBC_CODE_128_LIC,
                DecodeType.HIBC_CODE_128_PAS, DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED)
                || type.containsAny(matrixTypes);
    }
}
