/*
 * Maps a barcode encode type to render options: a margin for every type, plus text, border and
 * inversion flags for the EAN, ISBN, ISMN, ISSN and UPC types. flagsFor builds a new RenderOptions
 * on each call. Each check is a separate if that compares by reference against EncodeTypes
 * constants.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;

public class EncodeTypeFlagFactory {

    // Starts from defaults; later matching checks override earlier ones.
    public static RenderOptions flagsFor(BaseEncodeType type) {
        RenderOptions options = new RenderOptions();
        // Any type not named below keeps this margin of 9.
        options.setMargin(9);

        if (type == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) {
            options.setMargin(11);
        }

        if (type == EncodeTypes.DATABAR_LIMITED) {
            options.setMargin(6);
        }

        if (type == EncodeTypes.DATABAR_STACKED) {
            options.setMargin(4);
        }

        if (type == EncodeTypes.AZTEC) {
            options.setMargin(4);
        }

        if (type == EncodeTypes.PATCH_CODE) {
            options.setMargin(1);
        }

        if (type == EncodeTypes.MAXI_CODE) {
            options.setMargin(1);
        }

        if (type == EncodeTypes.DOT_CODE) {
            options.setMargin(1);
        }

        if (type == EncodeTypes.DATA_MATRIX || type == EncodeTypes.GS_1_DATA_MATRIX) {
            options.setMargin(3);
        }

        if (type == EncodeTypes.QR || type == EncodeTypes.GS_1_QR) {
            options.setMargin(4);
        }

        // This group shows text, has no border and is inverted; margin 9 is set again even though
        // it equals the default.
        if (type == EncodeTypes.EAN_13 || type == EncodeTypes.ISBN || type == EncodeTypes.ISMN || type == EncodeTypes.ISSN) {
            options.setMargin(9);
            options.setShowText(true);
            options.setShowBorder(false);
            options.setInverted(true);
        }

        // UPCE alone gets margin 8, and it turns the border on.
        if (type == EncodeTypes.UPCE) {
            options.setMargin(8);
            options.setShowText(true);
            options.setShowBorder(true);
            options.setInverted(true);
        }

        if (type == EncodeTypes.UPCA || type == EncodeTypes.UPCA_GS_1_DATABAR_COUPON || type == EncodeTypes.UPCA_GS_1_CODE_128_COUPON) {
            options.setMargin(9);
            options.setShowText(true);
            options.setShowBorder(true);
            options.setInverted(true);
        }

        // EAN_8 differs from the EAN_13 group only by hiding text, so flagsFor(EAN_8) gives margin
        // 9, text off, border off and inverted on.
        if (type == EncodeTypes.EAN_8) {
            options.setMargin(9);
            options.setShowText(false);
            options.setShowBorder(false);
            options.setInverted(true);
        }

        return options;
    }
}
