/*
 * Tests AsposeAPI.createAsposeBarCode by capturing its output in an in-memory servlet stream: a
 * numeric symbology must produce an image ImageIO can read with some red pixels, and a non-numeric
 * symbology must throw NumberFormatException before a byte is written.
 */
package com.dordalor.aspose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.barcode.Symbology;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

import org.junit.Test;

public class AsposeAPITest {
    /**
     * Collects every written byte; isReady is always true and the write listener is ignored, so
     * writes never wait.
     */
    private static class BytesOut extends ServletOutputStream {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        @Override
        public void write(int b) {
            bytes.write(b);
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void setWriteListener(WriteListener listener) {
        }
    }

    // The route's job: Code128 of "12345" as a PNG, its code text drawn in red.
    @Test
    public void code128IsWrittenAsPngWithRedText() throws Exception {
        BytesOut out = new BytesOut();
        // The symbology is passed as the decimal text of the Symbology constant.
        AsposeAPI.createAsposeBarCode("12345", out, String.valueOf(Symbology.Code128));

        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.bytes.toByteArray()));
        assertNotNull("not a PNG", image);
        int red = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                // Strongly red pixels only: red above 180, green and blue below 80, so 0xFF0000
                // counts while black, white or grey never do.
                if ((rgb >> 16 & 0xFF) > 180 && (rgb >> 8 & 0xFF) < 80 && (rgb & 0xFF) < 80) {
                    red++;
                }
            }
        }
        assertTrue("no red code text", red > 0);
    }

    @Test
    public void symbologyThatIsNoNumberFailsBeforeWriting() {
        BytesOut out = new BytesOut();
        try {
            AsposeAPI.createAsposeBarCode("12345", out, "Code128");
            fail();
        } catch (NumberFormatException expected) {
            assertEquals(0, out.bytes.size());
        }
    }
}
