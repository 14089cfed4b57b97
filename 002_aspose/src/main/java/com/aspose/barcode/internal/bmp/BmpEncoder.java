/*
 * Writes a BufferedImage as an uncompressed BMP to an ImageOutputStream: a 14-byte file header, a
 * 40-byte info header built by createHeader, then the pixels from the bottom row up. writeRgb
 * emits 4 bytes per pixel in blue, green, red, alpha order. writeArgb emits 8: each of the four
 * samples is mapped through the lookup table and stored as a 16-bit value, low byte first.
 * writeImage computes the file size and pixel offset from the header before any byte is written,
 * so its bytes-per-pixel figure has to match the pixel writer it calls.
 */
package com.aspose.barcode.internal.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;

public class BmpEncoder
{

    /**
     * Holds 256 increasing values from 0 to 8192, one per unsigned 8-bit sample; toLinear is its
     * only reader here.
     */
    private static final int lookupTable[] = { 0, 2, 5, 7, 10, 12, 15, 17, 20, 22, 25, 27, 30, 33, 36, 39, 42, 46, 50, 53, 
            57, 61, 66, 70, 75, 80, 85, 90, 95, 101, 106, 112, 118, 125, 131, 138, 145, 152, 
            159, 166, 174, 182, 190, 198, 206, 215, 224, 233, 242, 252, 261, 271, 281, 292, 302, 313, 324, 335, 
            347, 358, 370, 382, 395, 407, 420, 433, 446, 460, 474, 488, 502, 516, 531, 546, 
            561, 576, 592, 608, 624, 641, 657, 674, 691, 709, 726, 744, 762, 781, 799, 818, 
            838, 857, 877, 897, 917, 937, 958, 979, 1001, 1022, 1044, 1066, 1088, 1111, 1134, 1157, 
            1181, 1204, 1228, 1253, 1277, 1302, 1327, 1353, 1378, 1404, 1431, 1457, 1484, 1511, 1539, 1566, 
            1594, 1623, 1651, 1680, 1709, 1739, 1768, 1798, 1829, 1859, 1890, 1921, 1953, 1985, 2017, 2049, 
            2082, 2115, 2148, 2182, 2216, 2250, 2285, 2320, 2355, 2390, 2426, 2462, 2498, 2535, 2572, 2610, 
            2647, 2685, 2723, 2762, 2801, 2840, 2880, 2920, 2960, 3000, 3041, 3082, 3124, 3166, 3208, 3250, 
            3293, 3336, 3380, 3423, 3467, 3512, 3557, 3602, 3647, 3693, 3739, 3785, 3832, 3879, 3927, 3974, 
            4022, 4071, 4120, 4169, 4218, 4268, 4318, 4369, 4419, 4471, 4522, 4574, 4626, 4679, 4732, 4785, 
            4838, 4892, 4947, 5001, 5056, 5111, 5167, 5223, 5280, 5336, 5393, 5451, 5509, 5567, 5625, 5684, 
            5743, 5803, 5863, 5923, 5984, 6045, 6106, 6168, 6230, 6293, 6356, 6419, 6482, 6546, 6611, 6675, 
            6740, 6806, 6871, 6938, 7004, 7071, 7138, 7206, 7274, 7342, 7411, 7480, 7550, 7619, 7690, 7760, 
            7831, 7903, 7974, 8047, 8119, 8192 };


    public BmpEncoder()
    {
    }

    // Maps an 8-bit sample to a value in the range 0..8192 through the lookup table.
    public static int toLinear(byte b)
    {
        // Masking with 255 turns the signed byte into an index from 0 to 255, so (byte)255, which
        // is -1, reads the last entry, 8192, instead of throwing.
        return lookupTable[b & 255];
    }

    /**
     * Both entry points cast to BufferedImage, so any other RenderedImage fails with
     * ClassCastException. The image also needs an alpha raster, since every pixel reads one alpha
     * sample.
     */
    public static void writeRgb(RenderedImage image, int xDpi, int yDpi, ImageOutputStream stream)
        throws IOException
    {
        writeImage((BufferedImage)image, xDpi, yDpi, stream, false);
    }

    public static void writeArgb(RenderedImage image, int xDpi, int yDpi, ImageOutputStream stream)
        throws IOException
    {
        writeImage((BufferedImage)image, xDpi, yDpi, stream, true);
    }

    private static void writeImage(BufferedImage image, int xDpi, int yDpi, ImageOutputStream stream, boolean argb)
        throws IOException
    {
        BmpInfoHeader header = createHeader(image, xDpi, yDpi, argb);
        // 14 is the size of what writeFileHeader emits (2 signature bytes plus three 4-byte ints),
        // so with the default 40-byte info header the pixels start at byte 54.
        int offset = 14 + header.headerSize;
        // Counts 4 bytes per pixel for writePixels and 8 for writePixelsWide, with no row padding
        // since both sizes are multiples of 4; e.g. a 10x5 RGB image gives 54 + 10*4*5 = 254
        // bytes.
        int fileSize = offset + (header.width * (argb ? 8 : 4)) * header.height;
        writeFileHeader(fileSize, offset, stream);
        header.write(stream);
        if(!argb)
            writePixels(image.getRaster(), image.getAlphaRaster(), stream);
        else
            writePixelsWide(image.getRaster(), image.getAlphaRaster(), stream);
    }

    public static BmpInfoHeader createHeader(BufferedImage image, int xDpi, int yDpi, boolean argb)
    {
        BmpInfoHeader header = new BmpInfoHeader();
        header.clrImportant = 0;
        header.clrUsed = 0;
        header.compression = 0;
        header.height = image.getHeight();
        header.width = image.getWidth();
        header.bitCount = argb ? 64 : (short)image.getColorModel().getPixelSize();
        header.paletteSize = 1 << (header.bitCount >= 32 ? (short)24 : header.bitCount);
        header.imageSize = 0;
        if(xDpi != 0 && yDpi != 0)
        {
            // Dots per inch divided by 25.4 mm per inch, times 1000 mm per meter, rounded: 96 dpi
            // gives 3779.53, stored as 3780.
            header.xPelsPerMeter = Math.round((xDpi / 25.4F) * 1000F);
            header.yPelsPerMeter = Math.round((yDpi / 25.4F) * 1000F);
        }
        return header;
    }

    /**
     * Writes the 'B','M' signature bytes (66 and 77), the total file size, a zero reserved int and
     * the pixel-data offset; the ints follow the stream's byte order.
     */
    public static void writeFileHeader(int size, int offset, ImageOutputStream stream)
        throws IOException
    {
        stream.writeByte(66);
        stream.writeByte(77);
        stream.writeInt(size);
        stream.writeInt(0);
        stream.writeInt(offset);
    }

    /**
     * Walks rows from height-1 down to 0, as BMP stores a positive-height image bottom-up, and
     * reads bands 0, 1 and 2 as red, green and blue.
     */
    public static void writePixels(Raster raster, Raster alpha, ImageOutputStream stream)
        throws IOException
    {
        int width = raster.getWidth();
        for(int y = raster.getHeight() - 1; y >= 0; y--)
        {
            for(int x = 0; x < width; x++)
            {
                int r = raster.getSample(x, y, 0);
                int g = raster.getSample(x, y, 1);
                int b = raster.getSample(x, y, 2);
                int a = alpha.getSample(x, y, 0);
                stream.writeByte(b);
                stream.writeByte(g);
                stream.writeByte(r);
                stream.writeByte(a);
            }

        }

    }

    /**
     * Uses the same row order as writePixels. Each sample is cast to a byte, mapped with toLinear
     * and written low byte first, so a sample of 255 maps to 8192 and is written as 0x00 then
     * 0x20.
     */
    public static void writePixelsWide(Raster raster, Raster alpha, ImageOutputStream stream)
        throws IOException
    {
        int width = raster.getWidth();
        for(int y = raster.getHeight() - 1; y >= 0; y--)
        {
            for(int x = 0; x < width; x++)
            {
                int r = raster.getSample(x, y, 0);
                int g = raster.getSample(x, y, 1);
                int b = raster.getSample(x, y, 2);
                int a = alpha.getSample(x, y, 0);
                int rLinear = toLinear((byte)r);
                int gLinear = toLinear((byte)g);
                int bLinear = toLinear((byte)b);
                int aLinear = toLinear((byte)a);
                stream.writeByte(bLinear & 255);
                stream.writeByte(bLinear >> 8 & 255);
                stream.writeByte(gLinear & 255);
                stream.writeByte(gLinear >> 8 & 255);
                stream.writeByte(rLinear & 255);
                stream.writeByte(rLinear >> 8 & 255);
                stream.writeByte(aLinear & 255);
                stream.writeByte(aLinear >> 8 & 255);
            }

        }

    }
    

}
