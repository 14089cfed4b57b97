/*
 * Encodes a patch code: getPatchPattern maps one of six exact names to a seven-entry width table,
 * and encode turns that table into a symbol string with one character per entry. Text that matches
 * none of the names, including null or empty text, throws BarCodeException before any output is
 * built.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class PatchCodeEncoder extends SymbologyBase {

    public PatchCodeEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String encode(String code) {
        int[] patchPattern = getPatchPattern(code);
        String result = "";

        for (int i = 0; i < patchPattern.length; i++) {

            // Even entries emit '1' for width 2 and '2' otherwise; odd entries emit '0' for width
            // 2 and '*' otherwise. For "Patch I", {5,2,5,2,2,2,2} becomes "2020101".
            if (i % 2 == 0) {
                if (patchPattern[i] == 2) {
                    result = StringHelper.concat(result, NumberUtil.toText('1'));
                } else {
                    result = StringHelper.concat(result, NumberUtil.toText('2'));
                }
            } else {
                if (patchPattern[i] == 2) {
                    result = StringHelper.concat(result, NumberUtil.toText('0'));
                } else {
                    result = StringHelper.concat(result, NumberUtil.toText('*'));
                }
            }
        }
        return result;
    }

    public int[] getPatchPattern(String code) {

        // Only the six names below are accepted, and their tables hold only the widths 2 and 5, so
        // the else branches in encode always handle width 5.
        if (!(StringHelper.isNullOrEmpty(code))) {

            if (StringHelper.isEqual(code, "Patch I")) {
                return new int[]{5, 2, 5, 2, 2, 2, 2};
            }

            if (StringHelper.isEqual(code, "Patch II")) {
                return new int[]{5, 2, 2, 2, 2, 2, 5};
            }

            if (StringHelper.isEqual(code, "Patch III")) {
                return new int[]{5, 2, 2, 2, 5, 2, 2};
            }

            if (StringHelper.isEqual(code, "Patch IV")) {
                return new int[]{2, 2, 5, 2, 5, 2, 2};
            }

            if (StringHelper.isEqual(code, "Patch T")) {
                return new int[]{2, 2, 5, 2, 2, 2, 5};
            }

            if (StringHelper.isEqual(code, "Patch VI")) {
                return new int[]{2, 2, 2, 2, 5, 2, 5};
            }

        }

        throw new BarCodeException("Patch code format exception.\n" + "Try use Patch I, II, II, III, IV, T, VI in the inputed code text.");
    }
}
