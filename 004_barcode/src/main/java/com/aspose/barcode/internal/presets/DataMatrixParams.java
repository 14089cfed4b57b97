/*
 * Preset for Data Matrix: after BasePreset2's settings it sets a square 150-pixel image and resets
 * the Data Matrix options to automatic version, ECI value 26 and reader programming off.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class DataMatrixParams extends BasePreset2 {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.setImageHeight(UnitFactory.createUnit(150, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(150, GraphicsUnit.PIXEL));
        params.getBarcode().getDataMatrix().setDataMatrixVersion(DataMatrixVersion.AUTO);
        // The structured append id, count and file id are zeroed together. As a result none of
        // them keeps a value from the base preset or from an earlier use of the same params
        // object.
        params.getBarcode().getDataMatrix().setStructuredAppendBarcodeId(0);
        params.getBarcode().getDataMatrix().setStructuredAppendBarcodesCount(0);
        params.getBarcode().getDataMatrix().setStructuredAppendFileId(0);
        params.getBarcode().getDataMatrix().setECIEncoding(26);
        params.getBarcode().getDataMatrix().setReaderProgramming(false);
    }
}
