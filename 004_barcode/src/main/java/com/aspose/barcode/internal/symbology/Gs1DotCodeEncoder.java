/*
 * Encodes GS1 data as DotCode. The text is parsed by Gs1Encoder.buildResult with char 256 as the
 * separator, and its human-readable form is stored as the encoded text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.gs1.Gs1Result;
import com.aspose.barcode.internal.symbology2.DotCodeSettings;

public class Gs1DotCodeEncoder extends DotCodeEncoder {
    public static final char SEPARATOR = 256;

    @Override
    public String encode(String text) {
        Gs1Result result = Gs1Encoder.buildResult(text, SEPARATOR, "Wrong format of GS1 DotCode input string");
        result.setText(StringHelper.substringFrom(result.getText(), 1));
        setEncodedText(result.getHumanText());
        // Clearing gs1Mode makes the base encode skip preprocess and the FNC1 prefix for leading
        // digits, so the built text goes to the codeword encoder unchanged.
        this.gs1Mode = false;
        return super.encode(result.getText());
    }

    public Gs1DotCodeEncoder(DotCodeSettings settings) {
        super(settings);
    }
}
