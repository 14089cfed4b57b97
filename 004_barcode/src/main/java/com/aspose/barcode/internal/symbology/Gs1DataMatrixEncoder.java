/*
 * Feeds GS1-formatted text to the Data Matrix encoder. The constructor fixes the macro to NONE,
 * the encode mode to ASCII and the ECC type to ECC_200. encode runs the codetext through
 * Gs1Encoder.buildResult, shows its human-readable text and passes its machine text to the
 * inherited encode.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.gs1.Gs1Result;
import com.aspose.barcode.internal.symbology2.DataMatrixSettings;

public class Gs1DataMatrixEncoder extends DataMatrixEncoder {
    public Gs1DataMatrixEncoder(DataMatrixSettings settings) {
        super(settings);
        this.macro = MacroCharacter.NONE;
        this.encodeMode = DataMatrixEncodeMode.ASCII;
        this.eccType = DataMatrixEccType.ECC_200;
    }

    @Override
    public String encode(String codetext) {
        Gs1Result input = Gs1Encoder.buildResult(codetext, '\u0101', "Wrong format of GS1 DataMatrix input string");
        this.setDisplayText(input.getHumanText());
        this.forceLayout = false;
        return super.encode(input.getText());
    }
}
