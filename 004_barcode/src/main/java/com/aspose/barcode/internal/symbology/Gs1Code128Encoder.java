package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.gs1.Gs1Result;
import com.aspose.barcode.internal.symbology2.Code128Settings;

/**
 * Builds GS1 text first and then encodes it with the checksum encoder this class extends.
 */
public class Gs1Code128Encoder extends Code128Encoder {
    /**
     * Separator character passed to the GS1 builder, which throws the given message on malformed
     * input.
     */
    public final static char separatorChar = 0x00CF;

    /**
     * Initializes a new instance.
     *
     * @param settings the settings
     */
    public Gs1Code128Encoder(final Code128Settings settings) {
        super(settings);
    }

    /**
     * Generates barcode pattern as string of 'white' and 'black' modules.
     *
     * @param text the text
     * @return System.String.
     */
    @Override
    public String render(final String text) {
        Gs1Result gs1 = Gs1Encoder.buildResult(text, separatorChar, "Wrong format of GS1 Code128 input string");
        // The title shows the human-readable GS1 text, while the encoded data is the built text
        // with separators.
        setEncodedText(gs1.getHumanText());
        return super.render(gs1.getText());
    }
}
