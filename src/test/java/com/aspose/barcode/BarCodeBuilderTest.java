package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BarCodeBuilderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachImageFormatSavesAReadableFile() throws Exception {
        BarCodeBuilder builder = new BarCodeBuilder("12345", Symbology.Code128);
        BufferedImage expected = builder.getBarCodeImage();
        String[] names = {"bmp", "gif", "jpeg", "png", "tiff"};
        for (int format = 0; format < names.length; format++) {
            File file = new File(folder.getRoot(), "barcode." + names[format]);
            builder.save(file.getPath(), format);
            BufferedImage image = ImageIO.read(file);
            assertNotNull(names[format] + " is readable", image);
            assertEquals(names[format], expected.getWidth(), image.getWidth());
            assertEquals(names[format], expected.getHeight(), image.getHeight());
        }
    }

    @Test
    public void savesToAStreamInTheImageFormatGiven() throws Exception {
        BarCodeBuilder builder = new BarCodeBuilder("12345", Symbology.Code128);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        builder.save(out, ImageFormat.getBmp());
        byte[] bmp = out.toByteArray();
        assertEquals('B', bmp[0]);
        assertEquals('M', bmp[1]);
        assertTrue(ImageIO.read(new ByteArrayInputStream(bmp)).getWidth() > 0);
    }
}
