/*
 * Widens a scan's decode type when it asks for GS1 composite barcodes, so the scan also looks for
 * every type that can carry a composite part. Settings without that type come back as the same
 * object. Otherwise a new ScanSettings built from the input gets a MultyDecodeType that lists the
 * requested types first and the fourteen allowed types after them.
 */
package com.aspose.barcode.internal.composite;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultyDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.math.NumberUtil;

public class CompositeTypeExpander
{
    public static ScanSettings expandComposite(ScanSettings decodeParams)
    {
        // Early exit: when GS_1_COMPOSITE_BAR is absent, the input object itself is returned
        // rather than a new one.
        if (!decodeParams.decodeType.containsAny(DecodeType.GS_1_COMPOSITE_BAR))
            return decodeParams;
        ScanSettings outDecodeParams = new ScanSettings(decodeParams);
        // Types that can take part in a GS1 composite barcode
        SingleDecodeType[] allowTypesForComposite = new SingleDecodeType[]
        {
            DecodeType.UPCA,
            DecodeType.EAN_13,
            DecodeType.EAN_8,
            DecodeType.UPCE,
            DecodeType.GS_1_CODE_128,
            DecodeType.DATABAR_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_TRUNCATED,
            DecodeType.DATABAR_LIMITED,
            DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_STACKED,
            DecodeType.DATABAR_EXPANDED,
            DecodeType.DATABAR_EXPANDED_STACKED,
            DecodeType.MICRO_PDF_417,
            DecodeType.PDF_417
        };
        ObjectList<SingleDecodeType> singleDecodeTypeList = new ObjectList<SingleDecodeType>();

        // A single type goes in as one entry and a multiple type as its member types; a decode
        // type of neither kind adds nothing, leaving only the fourteen allowed types.
        if (NumberUtil.isInstanceOf(decodeParams.decodeType, SingleDecodeType.class))
        {
            singleDecodeTypeList.addItem((SingleDecodeType)decodeParams.decodeType);
        }
        else if (NumberUtil.isInstanceOf(decodeParams.decodeType, MultyDecodeType.class))
        {
            singleDecodeTypeList.addAll(((MultyDecodeType)decodeParams.decodeType).getSingleTypes());

        }
        // Example: a single requested type gives a list of 1 + 14 = 15 entries, with the requested
        // type first.
        singleDecodeTypeList.addRange(ArrayBase.asList(allowTypesForComposite));
        SingleDecodeType[] singleDecodeTypes = singleDecodeTypeList.toArray(new SingleDecodeType[0]);
        
        // Only the new object's decodeType is assigned; the input's decodeType field is not
        // reassigned.
        outDecodeParams.decodeType = new MultyDecodeType(singleDecodeTypes);
        return  outDecodeParams;
    }
}
