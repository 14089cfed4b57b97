/*
 * Checks the DataBar Stacked encoder against the omnidirectional one. Its three output lines are a
 * top row, a separator and a bottom row, and the two bar rows joined must equal the
 * omnidirectional symbol. The separator's first and last four modules must be light.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.symbology2.DataBarSettings;
import org.junit.Test;

public class DataBarStackedEncoderTest {
    private static DataBarSettings settings() {
        DataBarSettings settings = new DataBarSettings();
        settings.setEncodeType(EncodeTypes.DATABAR_STACKED);
        settings.setChecksumEnabled(EnableChecksum.DEFAULT);
        return settings;
    }

    /** The two rows, each without its inner guard, make up the omnidirectional symbol. */
    @Test
    public void rowsJoinToTheLinearSymbol() {
        // Output lines are, in order, the top row, the separator and the bottom row.
        String[] rows = new DataBarStackedEncoder(settings()).encode("0100012345678905").split("\n");
        assertEquals(3, rows.length);
        String linear = new DataBarOmniDirectionalEncoder(settings()).encode("0100012345678905");
        // Drops the last two modules of the top row and the first two of the bottom row, which are
        // the inner guards, before joining them.
        assertEquals(linear, rows[0].substring(0, 48) + rows[2].substring(2));
    }

    /** The separator is light over its first and last four modules. */
    @Test
    public void separatorEndsAreLight() {
        String separator = new DataBarStackedEncoder(settings()).encode("0100012345678905").split("\n")[1];
        // The separator is 50 modules wide, so its last four modules begin at index 46.
        assertEquals(50, separator.length());
        assertEquals("0000", separator.substring(0, 4));
        assertEquals("0000", separator.substring(46));
    }
}
