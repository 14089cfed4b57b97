/*
 * Round-trips DataBar Limited symbols: the builder draws each number after an (01) prefix,
 * middleRowRuns reduces the image's middle pixel row to run widths, and the reader must return the
 * same digits and report a checksum.
 */
package com.aspose.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.Symbology;

public class DataBarLimitedReaderTest {

    /** The run widths across the middle row of a DataBar image made by the builder. */
    static IntList middleRowRuns(String codeText, long symbology) {
        BufferedImage image = new BarCodeBuilder(codeText, symbology).getBarCodeImage();
        int y = image.getHeight() / 2;
        IntList runs = new IntList();
        // Runs alternate starting with light, so the first width is the left margin, or 0 when the
        // row begins dark; the last run is added only after the loop.
        boolean dark = false;
        int length = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            // Only the blue byte is tested; a pixel below 128 counts as dark.
            boolean pixelDark = (image.getRGB(x, y) & 0xff) < 128;
            if (pixelDark != dark) {
                runs.addItem(length);
                length = 0;
                dark = pixelDark;
            }
            length++;
        }
        runs.addItem(length);
        return runs;
    }

    @Test
    public void readsTheBuildersSymbolInEveryCharacterGroup() {
        String[] numbers = {"1501234567890", "0012345678901", "0000004027140", "0368614192050", "1651258282050",
                "1812215013570", "2015134543890", "3002277168540", "3986558510220"};
        for (String number : numbers) {
            DataBarLimitedReader reader = DataBarLimitedReader.getInstance();
            assertEquals(number, reader.decodeSequence(middleRowRuns("(01)" + number, Symbology.DatabarLimited)));
            assertTrue(number, reader.hasChecksum());
        }
    }
}
