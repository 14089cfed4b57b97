/*
 * Encodes GS1 data as Codablock F. render parses the text with Gs1Encoder using separatorChar and
 * stores the human-readable form as the encoded text. It then hands the machine form to the base
 * Codablock F render.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.encoders.CodablockFEncoder;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.gs1.Gs1Result;
import com.aspose.barcode.internal.symbology2.CodablockSettings;

public class Gs1CodablockFEncoder extends CodablockFEncoder {
    public Gs1CodablockFEncoder(final CodablockSettings settings) {
        super(settings);
    }

    public final static char separatorChar = 0x00CF;

    @Override
    public String render(final String text) {
        Gs1Result gs1 = Gs1Encoder.buildResult(text, separatorChar, "Wrong format of GS1 Codablock F input string");
        setEncodedText(gs1.getHumanText());
        return super.render(gs1.getText());
    }
}
