package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.gs1.Gs1Result;
import com.aspose.barcode.internal.symbology2.AztecSettings;

public class Gs1AztecEncoder extends AztecEncoder {

    public Gs1AztecEncoder(AztecSettings settings) {
        super(settings);
    }

    @Override
    public String render(String text) {
        Gs1Result input;
        input = Gs1Encoder.buildResult(text, '\u0101', "Wrong format of GS1 DataMatrix input string");

        setEncodedText(input.getHumanText());
        // The GS1 text already carries its separators, so ECI segmentation must not touch it.
        encodingEnabled = false;
        return super.render(input.getText());
    }
}
