/*
 * Encodes GS1 data with the DataBar Expanded encoder and its stacked variant, then decodes the
 * module rows with ZXing's RSSExpandedReader. The decoded text must equal the input, and a stacked
 * symbol with enough columns must fit in one row.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.symbology2.DataBarSettings;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.expanded.RSSExpandedReader;
import org.junit.Test;

public class DataBarExpandedEncoderTest {
    /**
     * Sets only the symbology and the default checksum handling; the stacked test adds a column
     * count afterwards.
     */
    private static DataBarSettings settings(com.aspose.barcode.generation.BaseEncodeType type) {
        DataBarSettings settings = new DataBarSettings();
        settings.setEncodeType(type);
        settings.setChecksumEnabled(EnableChecksum.DEFAULT);
        return settings;
    }

    /** Reads a row of '1' (bar) and '0' (space) modules with a ten-module quiet zone each side. */
    private static String read(String modules) throws Exception {
        // Leaves 10 zero bits on each side of the modules as a quiet zone, so the reader finds the
        // guard patterns.
        BitArray row = new BitArray(modules.length() + 20);
        for (int i = 0; i < modules.length(); i++) {
            if (modules.charAt(i) == '1') {
                row.set(i + 10);
            }
        }
        // The reader returns application identifiers in parentheses, so its text can be compared
        // directly with the input.
        return new RSSExpandedReader().decodeRow(0, row, null).getText();
    }

    @Test
    public void gs1DataReadsBack() throws Exception {
        // Three application identifiers, (01), (3202) and (15), force the encoder through more
        // than one data encodation.
        String text = "(01)98898765432106(3202)012345(15)991231";
        assertEquals(text, read(new DataBarExpandedEncoder(settings(EncodeTypes.DATABAR_EXPANDED)).encode(text)));
    }

    @Test
    public void stackedWithRoomForAllColumnsIsOneRow() throws Exception {
        DataBarSettings settings = settings(EncodeTypes.DATABAR_EXPANDED_STACKED);
        // 20 columns gives room for every segment of a single (01) element string, so the stack
        // has one row.
        settings.setColumns(20);
        String[] rows = new DataBarExpandedStackedEncoder(settings).encode("(01)98898765432106").split("\n");
        assertEquals(1, rows.length);
        // With one row, that row alone is a complete Expanded symbol, and the non-stacked reader
        // decodes it.
        assertEquals("(01)98898765432106", read(rows[0]));
    }
}
