/*
 * Defines a wide, short recognition strip sized from the view width and crops a randomly shifted
 * band of it from every frame. getSize feeds RecognitionArea.computeRecognitionRect, which turns
 * the strip into fractions of the view. crop scales those fractions to the frame's own pixel size,
 * then keeps two thirds of the strip's height, either its upper part or the part starting a third
 * down, chosen by a shared Random. RecognitionAreaFactory tries this area before any other
 * candidate.
 */
package com.aspose.barcode.internal.area;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Size;
import android.util.SizeF;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class RandomOffsetArea extends RecognitionArea {
    /**
     * Both ratios multiply the view width, including for the height. landscapeRatio applies when
     * the width exceeds the height, and portraitRatio applies otherwise, including for a square
     * view.
     */
    public static final SizeF landscapeRatio = new SizeF(0.8f, 0.3f);
    public static final SizeF portraitRatio = new SizeF(0.9f, 0.4f);
    /**
     * One generator is shared by every instance; crop uses it to pick the band offset.
     */
    public final static Random random = new Random();

    public RandomOffsetArea(BarcodeScannerView view) {
        super(view);
    }

    @Override
    public Size getSize() {
        // For example, a 1920×1080 landscape view gives (1536, 576) and a 1080×1920 portrait view
        // gives (972, 432). The int casts truncate toward zero.
        int width = view.getWidth();
        if (width > view.getHeight()) {
            return new Size((int) (width * landscapeRatio.getWidth()), (int) (width * landscapeRatio.getHeight()));
        } else {
            return new Size((int) (width * portraitRatio.getWidth()), (int) (width * portraitRatio.getHeight()));
        }
    }

    @Override
    public Bitmap crop(Bitmap frame) {
        // The rect is in fractions of the view, so multiplying by the frame's dimensions maps it
        // onto the frame even when the frame resolution differs from the view size.
        RectF rectF = computeRecognitionRect();
        int x = (int) (frame.getWidth() * rectF.left);
        int y = (int) (frame.getHeight() * rectF.top);
        // w and h are the scaled right and bottom edges minus the truncated start, so rounding is
        // absorbed into the size. Bitmap.createBitmap throws if the requested region extends past
        // the frame.
        int w = (int) (frame.getWidth() * rectF.right - x);
        int h = (int) (frame.getHeight() * rectF.bottom - y);
        // Two thirds of the area's height, taken either from its top or a third further down.
        int reducedHeight = (int) (h * 0.6666666666666667f);
        // For example, a 1000×2000 frame with rect (0.25, 0.375, 0.75, 0.625) gives x=250, y=750,
        // w=500 and h=500. The band is then 333 rows starting at offset 0 or 166, that is rows
        // 750–1083 or 916–1249, both inside the 750–1250 strip.
        int randomOffsetY = random.nextBoolean() ? (int) (h * 0.33333333333333333333333333333333f) : 0;
        return Bitmap.createBitmap(frame, x, y + randomOffsetY, w, reducedHeight);
    }

    @Override
    public List<BaseDecodeType> getRealTimeDecodeTypes() {
        // This list holds the same 1D entries as FullFrameArea's real-time list, with no 2D types.
        // It adds the POSTAL_TYPES and TYPES_1D group entries, so choosing either group as the
        // read type also selects this strip.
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
                DecodeType.POSTAL_TYPES,
                DecodeType.TYPES_1D
        );
    }

    @Override
    public List<BaseDecodeType> getButtonDecodeTypes() {
        // This list holds the 1D and postal entries of FullFrameArea's button list plus the two
        // group entries. Because the factory checks this area first, any type listed here is
        // cropped as a strip even if a later candidate also lists it.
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
                DecodeType.POSTAL_TYPES,
                DecodeType.TYPES_1D
        );
    }
}
