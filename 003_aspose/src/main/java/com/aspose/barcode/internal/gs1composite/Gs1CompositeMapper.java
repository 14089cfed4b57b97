package com.aspose.barcode.internal.gs1composite;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultyDecodeType;
import com.aspose.barcode.barcoderecognition.RecognitionSettings;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.ms.System.ArrayUtils;

/**
 * Changes composite barcode recognition types.
 */
public class Gs1CompositeMapper {
    /**
     * Adds the linear and 2D component types to the recognition types when GS1 composite barcodes are requested.
     *
     * @param source Barcode recognition settings.
     * @return The source settings if no composite barcode is requested, otherwise a copy whose types also include the component symbologies.
     */
    public static RecognitionSettings mapCompositeTypes(RecognitionSettings source) {
        // Settings without the composite type are returned unchanged, as the same object.
        if (!source.decodeType.containsAny(DecodeType.GS_1_COMPOSITE_BAR)) {
            return source;
        }
        // The copy keeps the caller's settings unmodified when types are added.
        RecognitionSettings res = new RecognitionSettings(source);
        SingleDecodeType[] complements = new SingleDecodeType[] {DecodeType.UPCA, DecodeType.EAN_13, DecodeType.EAN_8, DecodeType.UPCE, DecodeType.GS_1_CODE_128, DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_LIMITED, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED, DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED, DecodeType.MICRO_PDF_417, DecodeType.PDF_417};
        ElementList<SingleDecodeType> lt = new ElementList<SingleDecodeType>();
        // Any requested types are kept and the component symbologies are appended. If a type is
        // neither single nor multi, only the complements remain, and duplicates are not removed.
        if (Iterators.isInstance(source.decodeType, SingleDecodeType.class)) {
            lt.addItem((SingleDecodeType) source.decodeType);
        } else if (Iterators.isInstance(source.decodeType, MultyDecodeType.class)) {
            lt.addRange(((MultyDecodeType) source.decodeType).getSingleTypes());
        }
        lt.addRange(ArrayUtils.toIterable(complements)); // including complement symbologies

        res.decodeType = new MultyDecodeType(lt.toArray(new SingleDecodeType[0]));
        return res;
    }
}
