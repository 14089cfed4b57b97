/*
 * Keeps the code text set by GS1BasePreset and adds a 32 by 35 pixel image plus DataMatrix
 * options: automatic version, ECI encoding 3 and reader programming off.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class DataMatrixPreset extends GS1BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(UnitFactory.createUnit(35.0f,pixel));
        parameters.setImageWidth(UnitFactory.createUnit(32.0f,pixel));
        parameters.getBarcode().getDataMatrix().setDataMatrixVersion(DataMatrixVersion.AUTO);
        // Id, count and file id are all set to 0 together, so no structured-append values from
        // earlier calls carry into this preset.
        parameters.getBarcode().getDataMatrix().setStructuredAppendBarcodeId(0);
        parameters.getBarcode().getDataMatrix().setStructuredAppendBarcodesCount(0);
        parameters.getBarcode().getDataMatrix().setStructuredAppendFileId(0);
        parameters.getBarcode().getDataMatrix().setECIEncoding(3);
        parameters.getBarcode().getDataMatrix().setReaderProgramming(false);
    }
}
