package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.PortionResult;
import com.aspose.barcode.internal.math.NumberUtil;

/*
 * Abstraction base for per-symbology post-processors of decode results.
 */
public abstract class ResultPostProcessor
{

	/*
	 * Whether the decode type contains any of the Code 128 based symbologies listed here.
	 */
	public static boolean isSpecialType(BaseDecodeType decodeType)
	{
        // This covers Code 128 and the symbologies grouped with it here; a type that has any one
        // of them matches.
        return decodeType.containsAny( DecodeType.CODE_128,
            DecodeType.GS_1_CODE_128,
            DecodeType.SCC_14,
            DecodeType.EAN_14,
            DecodeType.SSCC_18,
            DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.SWISS_POST_PARCEL);
	}

	/*
	 * Apply the matching post-processor to the result; runtime errors are ignored.
	 */
	public static void applyPostProcessing(ExtendedResult result)
	{
        ResultPostProcessor processor = null;
        try{
            // Only PortionResult has a post-processor; any other result passes through untouched.
            if(NumberUtil.isInstanceOf(result, PortionResult.class))
                processor = new Code128Decoder();

            if (processor != null)
            {
                // A RuntimeException thrown during processing is swallowed, so the result may be
                // left partly changed.
                processor.process( result);
            }
        } catch (RuntimeException ex) {
        }
	}

	/*
	 * Apply the post-processing operation to the given result
	 */
	public abstract void process(ExtendedResult result);
}
