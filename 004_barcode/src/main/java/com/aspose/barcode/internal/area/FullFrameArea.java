/*
 * Treats the whole camera frame as the recognition area. The size is the full view, cropping
 * returns a copy of the entire frame, and two fixed lists name the decode types allowed in
 * real-time and button scanning. RecognitionAreaFactory returns this area whenever the on-screen
 * recognition area is hidden, and it does so without consulting either list.
 */
package com.aspose.barcode.internal.area;

import android.graphics.Bitmap;
import android.util.Size;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;

import java.util.Arrays;
import java.util.List;

public class FullFrameArea extends RecognitionArea {
    public FullFrameArea(BarcodeScannerView view) {
        super(view);
    }

    @Override
    public Size getSize() {
        // Because this size equals the view, the inherited computeRecognitionRect finds no room
        // left for the margins on a non-zero view and falls back to 0.05–0.95 on both axes. For
        // example, a 1080-pixel-wide view leaves a free width of 0, below the required 108.
        return new Size(view.getWidth(), view.getHeight());
    }

    @Override
    public Bitmap crop(Bitmap frame) {
        // Nothing is cut out. The caller gets a separate mutable bitmap in the frame's own pixel
        // config rather than the frame object itself.
        return frame.copy(frame.getConfig(), true);
    }

    @Override
    public List<BaseDecodeType> getRealTimeDecodeTypes() {
        // These are the types allowed while scanning continuously: the 1D symbologies plus 2D
        // families such as Aztec, Data Matrix, MaxiCode, QR, Micro QR, Codablock F, Code 16K and
        // the PDF417 variants. Arrays.asList builds a new fixed-size list on each call, so adding
        // to it throws, and a contains check is a linear scan using equals.
        return Arrays.asList(
                DecodeType.CODE_128,
                DecodeType.CODE_39,
                DecodeType.CODE_39_FULL_ASCII,
                DecodeType.EAN_8,
                DecodeType.EAN_13,
                DecodeType.EAN_14,
                DecodeType.INTERLEAVED_2_OF_5,
                DecodeType.ITF_14,
                DecodeType.CODE_11,
                DecodeType.CODABAR,
                DecodeType.AUSTRALIAN_POSTE_PARCEL,
                DecodeType.ISBN,
                DecodeType.ISMN,
                DecodeType.ISSN,
                DecodeType.RM_4_SCC,
                DecodeType.PZN,
                DecodeType.SCC_14,
                DecodeType.SSCC_18,
                DecodeType.UPCA,
                DecodeType.UPCE,
                DecodeType.STANDARD_2_OF_5,
                DecodeType.MATRIX_2_OF_5,
                DecodeType.ITALIAN_POST_25,
                DecodeType.IATA_2_OF_5,
                DecodeType.VIN,
                DecodeType.MSI,
                DecodeType.PHARMACODE,
                DecodeType.SUPPLEMENT,
                DecodeType.SWISS_POST_PARCEL,
                DecodeType.CODE_32,
                DecodeType.HIBC_CODE_39_LIC,
                DecodeType.HIBC_CODE_128_LIC,
                DecodeType.HIBC_CODE_39_PAS,
                DecodeType.HIBC_CODE_128_PAS,
                DecodeType.AZTEC,
                DecodeType.GS_1_AZTEC,
                DecodeType.DATA_MATRIX,
                DecodeType.GS_1_DATA_MATRIX,
                DecodeType.MAXI_CODE,
                DecodeType.QR,
                DecodeType.GS_1_QR,
                DecodeType.MICRO_QR,
                DecodeType.CODABLOCK_F,
                DecodeType.CODE_16_K,
                DecodeType.PDF_417,
                DecodeType.MACRO_PDF_417,
                DecodeType.MICRO_PDF_417,
                DecodeType.COMPACT_PDF_417,
                DecodeType.GS_1_MICRO_PDF_417
        );
    }

    @Override
    public List<BaseDecodeType> getButtonDecodeTypes() {
        // These are the types allowed when a scan is triggered on demand. The list adds Code 93,
        // the DataBar family, postal codes such as Planet, Postnet, Australia Post, Mailmark and
        // KIX, Han Xin, Rectangular Micro QR, the HIBC 2D forms and DotCode. It is not a superset
        // of the real-time list: MICRO_QR, CODABLOCK_F and CODE_16_K appear only there, so a type
        // can be accepted in one mode and rejected in the other.
        return Arrays.asList(
                DecodeType.CODE_128,
                DecodeType.GS_1_CODE_128,
                DecodeType.CODE_39,
                DecodeType.CODE_39_FULL_ASCII,
                DecodeType.EAN_8,
                DecodeType.EAN_13,
                DecodeType.EAN_14,
                DecodeType.INTERLEAVED_2_OF_5,
                DecodeType.ITF_14,
                DecodeType.CODE_11,
                DecodeType.CODABAR,
                DecodeType.CODE_93,
                DecodeType.AUSTRALIAN_POSTE_PARCEL,
                DecodeType.DATABAR_EXPANDED,
                DecodeType.DATABAR_LIMITED,
                DecodeType.DATABAR_STACKED,
                DecodeType.DATABAR_EXPANDED_STACKED,
                DecodeType.DATABAR_TRUNCATED,
                DecodeType.DATABAR_OMNI_DIRECTIONAL,
                DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
                DecodeType.ISBN,
                DecodeType.ISMN,
                DecodeType.ISSN,
                DecodeType.PLANET,
                DecodeType.POSTNET,
                DecodeType.AUSTRALIA_POST,
                DecodeType.ONE_CODE,
                DecodeType.RM_4_SCC,
                DecodeType.MAILMARK,
                DecodeType.DUTCH_KIX,
                DecodeType.PZN,
                DecodeType.SCC_14,
                DecodeType.SSCC_18,
                DecodeType.UPCA,
                DecodeType.UPCE,
                DecodeType.STANDARD_2_OF_5,
                DecodeType.MATRIX_2_OF_5,
                DecodeType.ITALIAN_POST_25,
                DecodeType.IATA_2_OF_5,
                DecodeType.VIN,
                DecodeType.DEUTSCHE_POST_IDENTCODE,
                DecodeType.DEUTSCHE_POST_LEITCODE,
                DecodeType.OPC,
                DecodeType.MSI,
                DecodeType.PHARMACODE,
                DecodeType.SUPPLEMENT,
                DecodeType.SWISS_POST_PARCEL,
                DecodeType.CODE_32,
                DecodeType.DATA_LOGIC_2_OF_5,
                DecodeType.HIBC_CODE_39_LIC,
                DecodeType.HIBC_CODE_128_LIC,
                DecodeType.HIBC_CODE_39_PAS,
                DecodeType.HIBC_CODE_128_PAS,
                DecodeType.AZTEC,
                DecodeType.GS_1_AZTEC,
                DecodeType.DATA_MATRIX,
                DecodeType.GS_1_DATA_MATRIX,
                DecodeType.MAXI_CODE,
                DecodeType.QR,
                DecodeType.GS_1_QR,
                DecodeType.HAN_XIN,
                DecodeType.GS_1_HAN_XIN,
                DecodeType.RECT_MICRO_QR,
                DecodeType.HIBC_AZTEC_LIC,
                DecodeType.HIBC_DATA_MATRIX_LIC,
                DecodeType.HIBCQRLIC,
                DecodeType.HIBC_AZTEC_PAS,
                DecodeType.HIBCQRPAS,
                DecodeType.PDF_417,
                DecodeType.MACRO_PDF_417,
                DecodeType.MICRO_PDF_417,
                DecodeType.COMPACT_PDF_417,
                DecodeType.GS_1_MICRO_PDF_417,
                DecodeType.DOT_CODE,
                DecodeType.GS_1_DOT_CODE
        );
    }
}
