/*
 * Square variant of the PDF417 recognition area: it keeps the inherited crop and the MAX_DIMENSION
 * cap, but returns a square size and supplies its own decode lists of matrix and stacked 2D
 * symbologies.
 */
package com.aspose.barcode.internal.area;

import android.util.Size;
import android.view.View;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;

import java.util.Arrays;
import java.util.List;

public class TwoDScannerConfig extends Pdf417ScannerConfig {

    public TwoDScannerConfig(BarcodeScannerView view) {
        super(view);
    }

    @Override
    public Size getSize() {
        // The shorter view side, capped at MAX_DIMENSION, is used for both sides: 720x1280 gives
        // 720x720, and 2000x3000 gives 1100x1100.
        int d = Math.min(((View) view).getWidth() < ((View) view).getHeight() ? ((View) view).getWidth() : ((View) view).getHeight(), MAX_DIMENSION);
        return new Size(d, d);
    }

    @Override
    public List<BaseDecodeType> getRealTimeDecodeTypes() {
        // As in the parent, each call returns a new fixed-size list from Arrays.asList.
        return Arrays.asList(
                DecodeType.AZTEC,
                DecodeType.GS_1_AZTEC,
                DecodeType.DATA_MATRIX,
                DecodeType.GS_1_DATA_MATRIX,
                DecodeType.MAXI_CODE,
                DecodeType.MAXI_CODE,
                DecodeType.QR,
                DecodeType.GS_1_QR,
                DecodeType.MICRO_QR,
                DecodeType.CODABLOCK_F,
                DecodeType.CODE_16_K
        );
    }

    @Override
    public List<BaseDecodeType> getButtonDecodeTypes() {
        // This list is not a superset of the real-time list: it adds Han Xin, RECT_MICRO_QR and
        // the HIBC types, but leaves out MICRO_QR, CODABLOCK_F and CODE_16_K.
        return Arrays.asList(
                DecodeType.AZTEC,
                DecodeType.GS_1_AZTEC,
                DecodeType.DATA_MATRIX,
                DecodeType.GS_1_DATA_MATRIX,
                DecodeType.MAXI_CODE,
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
                DecodeType.HIBCQRPAS
        );
    }
}
