/*
 * Sets up a GS1 composite barcode on top of the base sizes. The code text has two parts joined by
 * '|'. The linear component is EAN_8, the 2D component type is AUTO, and only GS1 encoding is
 * allowed.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class GS1CompositePreset extends BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("12345670|(21)A12345678");
        parameters.getBarcode().getGS1CompositeBar().setLinearComponentType(EncodeTypes.EAN_8);
        parameters.getBarcode().getGS1CompositeBar().setTwoDComponentType(TwoDComponentType.AUTO);
        parameters.getBarcode().getGS1CompositeBar().setAllowOnlyGS1Encoding(true);
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(UnitFactory.createUnit(134.0f,pixel));
        parameters.setImageWidth(UnitFactory.createUnit(157.0f,pixel));
        // This pixel bar height replaces BasePreset's 15 mm, so the bars are 86 px tall inside the
        // 157 by 134 pixel image.
        parameters.getBarcode().setBarHeight(UnitFactory.createUnit(86.0f,pixel));
        // DataBar and PDF417 aspect ratios are both set here, to 33 and 2.
        parameters.getBarcode().getDataBar().setAspectRatio(33.0f);
        parameters.getBarcode().getPdf417().setAspectRatio(2.0f);
    }
}
