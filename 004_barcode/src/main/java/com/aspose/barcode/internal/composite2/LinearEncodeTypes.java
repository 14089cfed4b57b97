/*
 * Lists the linear symbologies accepted here and maps each of them, together with the 2D component
 * type, to a width value; it also gives a codeword constant that depends on the row.
 */
package com.aspose.barcode.internal.composite2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.TwoDComponentType;

import java.util.ArrayList;
import java.util.List;

public class LinearEncodeTypes {
    public static List<BaseEncodeType> linearTypes;

    public LinearEncodeTypes() {
    }

    /**
     * Rows below 4, negative rows included, give 167; all other rows give 197.
     */
    public static int getRowCodeword(int row) {
        if (row < 4) {
            return 167;
        } else {
            return 197;
        }
    }

    /**
     * GS1 Code 128 with a CC-C component returns row unchanged, and this is checked before
     * anything else. UPC-E and the two stacked DataBar types give 2, EAN-8 and DataBar Limited
     * give 3, and the remaining six types in linearTypes give 4. Any other type throws
     * BarCodeException. Types are compared by reference.
     */
    public static int getLinearWidth(BaseEncodeType symbology, TwoDComponentType twoDComponentType, int row) {
        if (symbology == EncodeTypes.GS_1_CODE_128 && twoDComponentType == TwoDComponentType.CC_C) {
            return row;
        } else if (symbology != EncodeTypes.UPCE && symbology != EncodeTypes.DATABAR_STACKED && symbology != EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) {
            if (symbology == EncodeTypes.EAN_8 || symbology == EncodeTypes.DATABAR_LIMITED) {
                return 3;
            } else if (symbology != EncodeTypes.UPCA && symbology != EncodeTypes.EAN_13 && symbology != EncodeTypes.GS_1_CODE_128 && symbology != EncodeTypes.DATABAR_OMNI_DIRECTIONAL && symbology != EncodeTypes.DATABAR_EXPANDED && symbology != EncodeTypes.DATABAR_EXPANDED_STACKED) {
                throw new BarCodeException("Invalid linear barcode type");
            } else {
                return 4;
            }
        } else {
            return 2;
        }
    }

    static {
        // Holds the same eleven types that getLinearWidth accepts; the list is filled once when
        // the class loads.
        linearTypes = new ArrayList<>();
        linearTypes.add(EncodeTypes.EAN_13);
        linearTypes.add(EncodeTypes.UPCA);
        linearTypes.add(EncodeTypes.DATABAR_EXPANDED);
        linearTypes.add(EncodeTypes.DATABAR_OMNI_DIRECTIONAL);
        linearTypes.add(EncodeTypes.DATABAR_EXPANDED_STACKED);
        linearTypes.add(EncodeTypes.EAN_8);
        linearTypes.add(EncodeTypes.DATABAR_LIMITED);
        linearTypes.add(EncodeTypes.UPCE);
        linearTypes.add(EncodeTypes.DATABAR_STACKED);
        linearTypes.add(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL);
        linearTypes.add(EncodeTypes.GS_1_CODE_128);
    }
}
