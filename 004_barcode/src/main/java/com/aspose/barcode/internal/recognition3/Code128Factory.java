/*
 * Static helpers that create a Code128DataPortion from a code mode and content, or replace a
 * portion's data through setData.
 */
package com.aspose.barcode.internal.recognition3;

import com.aspose.barcode.barcoderecognition.Code128DataPortion;

public class Code128Factory {
    public static Code128DataPortion createPortion(int codeMode, String content) {
        return new Code128DataPortion(codeMode, content);
    }
    
    public static void setPortionData(Code128DataPortion portion, String data) {
        portion.setData(data);
    }
}
