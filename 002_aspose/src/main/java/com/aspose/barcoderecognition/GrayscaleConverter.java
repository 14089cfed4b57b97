/*
 * Turns the pixels of a locked bitmap into one gray byte per pixel, filling a width-by-height
 * row-major buffer and a 256-bin histogram of the gray levels as it goes. process picks one
 * converter for the bitmap's pixel format, copies the locked pixel rows into a byte array and
 * hands that array to the converter together with the row stride. Row y therefore starts at
 * y*stride in the source but at y*width in the output. Every converter averages color channels,
 * applies the same optional inversion from DecodeOptions and the same clamp to 0..255. The buffer
 * becomes the decoder's PixelGrid and the histogram is accumulated on the ImageSource.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.arrays.ArrayCopier;
import com.aspose.barcode.internal.bitmap.Bitmap;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.imaging.BitmapData;
import com.aspose.barcode.internal.ms.System.BitConverter;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

/**
 * Runs as a BaseReader step: process reads the scanner's bitmap and leaves a gray context and
 * histogram on the ImageSource.
 */
class GrayscaleConverter extends BaseReader {

    /**
     * Handles one bit per pixel, most significant bit first: pixel x reads byte x>>3 of its row
     * and bit x&7 counted from the top bit. A cleared bit maps to palette entry 0 and a set bit to
     * entry 1, each turned into gray from its brightness scaled by 255.
     */
    private static void convertPaletteBits(byte[] bytes, byte[] src, int size, int width, int height, ColorValue[] colors, long[] hist, DecodeOptions settings) {
        // Makes sure entries 0 and 1 both exist even when the bitmap's palette is shorter.
        colors = growPalette(colors, 1);
        int[] grays = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            grays[i] = (int) (colors[i].getBrightness() * 255);
        }
        // Builds the masks 0x80, 0x40 down to 0x01: -128 masked to 0x80 is halved seven times, so
        // bitsOffsets[j] selects bit j counted from the left.
        byte[] bitsOffsets = new byte[8];
        byte num = -128;
        for (int i = 0; i < 8; i++) {
            bitsOffsets[i] = num;
            num = (byte) ((num & 0xff) / 2);
        }
        // Holds 8 grays for every possible byte, indexed by (byte<<3)|bitPosition, so the pixel
        // loop needs one array read per pixel. For byte 0xA0 and position 2 the mask 0x20 is set,
        // giving grays[1].
        int[] bitColors = new int[256 * 8];
        for (int i = 0; i < 256; i++) {
            for (int j = 0; j < 8; j++) {
                int index = ((i & (bitsOffsets[j] & 0xff)) == 0) ? 0 : 1;
                bitColors[(i << 3) | j] = grays[index];
            }
        }

        // When the flag is set, every gray is mirrored as 255 - gray before it is stored and
        // counted.
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gray = bitColors[((src[y * size + (x >> 3)] & 0xff) << 3) | (x & 7)];
                if (inverted) {
                    gray = 255 - gray;
                }
                // Clamps to 0..255 and stores a signed byte: above 255 becomes -1 (0xFF), zero or
                // below becomes 0, anything else keeps its low byte. The histogram is indexed by
                // the unsigned value, so it counts exactly what was stored.
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[y * width + x] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * Reads six bytes per pixel as three 16-bit words via BitConverter.toUInt16, at byte offsets
     * 6x, 6x+2 and 6x+4 within the row.
     */
    private static void convertRgb48Gray(byte[] bytes, byte[] src, int size, int width, int height, long[] hist, DecodeOptions settings) {
        int b;
        int g;
        int r;
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int offset = 3 * x;
                r = BitConverter.toUInt16(src, y * size + 2 * offset) & 0xffff;
                g = BitConverter.toUInt16(src, y * size + 2 * (offset + 1)) & 0xffff;
                b = BitConverter.toUInt16(src, y * size + 2 * (offset + 2)) & 0xffff;
                // The average is in the 16-bit range; its high byte is the 0..255 gray. With
                // channels 1000, 2000 and 3000 the average is 2000, stored as 7.
                int gray = ((r + g + b) / 3) >> 8;
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[y * width + x] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * Reads eight bytes per pixel as four 16-bit words; only the high byte of alpha enters the
     * blend, so alpha has 256 steps.
     */
    private static void convertRgba64Gray(byte[] bytes, byte[] src, int size, int width, int height, long[] hist, DecodeOptions settings) {
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int offset = 4 * x;
                int r = BitConverter.toUInt16(src, y * size + 2 * offset) & 0xffff;
                int g = BitConverter.toUInt16(src, y * size + 2 * (offset + 1)) & 0xffff;
                int b = BitConverter.toUInt16(src, y * size + 2 * (offset + 2)) & 0xffff;
                int a = BitConverter.toUInt16(src, y * size + 2 * (offset + 3)) & 0xffff;
                // Blends the channel average toward 255 by alpha: a = 0 gives 255, and a = 65535
                // leaves the average unchanged.
                int gray = 255 - ((255 - (((r + g + b) / 3) >> 8)) * (a >> 8) / 255);
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[y * width + x] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * Three bytes per pixel averaged with equal weights, so channel order in the source does not
     * change the result; bytes 30, 60 and 90 give 60.
     */
    private static void convertRgb24Gray(byte[] bytes, byte[] src, int size, int width, int height, long[] hist, DecodeOptions settings) {
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * size + 3 * x;
                int gray = (((src[i++] & 0xff) + (src[i++] & 0xff) + (src[i] & 0xff)) / 3);
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[y * width + x] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * Four bytes per pixel, of which only the first three are averaged; the fourth byte is
     * skipped.
     */
    private static void convertBgrx32Gray(byte[] bytes, byte[] src, int size, int width, int height, long[] hist, DecodeOptions settings) {
        int b;
        int g;
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * size + 4 * x;
                b = src[i++] & 0xff;
                g = src[i++] & 0xff;
                int gray = (((src[i] & 0xff) + g + b) / 3);
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[y * width + x] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * Four bytes per pixel with the fourth as 8-bit alpha, blended toward 255: an average of 100
     * with alpha 128 gives 255 - 155*128/255 = 255 - 77 = 178, alpha 0 gives 255 and alpha 255
     * leaves 100.
     */
    private static void convertBgra32Gray(byte[] bytes, byte[] src, int size, int width, int height, long[] hist, DecodeOptions settings) {
        int b;
        int g;
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * size + 4 * x;
                int r = 0;
                b = src[i++] & 0xff;
                g = src[i++] & 0xff;
                r = src[i++] & 0xff;
                int a = src[i] & 0xff;
                int gray = 255 - (((255 - (((r + g + b) / 3)))) * a / 255);
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[y * width + x] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * Reads one 16-bit word per pixel and takes 5-bit fields from bits 0-4, 5-9 and 10-14; the
     * first and last are scaled by 8, the middle one by 4. The word 0x7FFF gives 248, 124 and 248,
     * averaging 206; bit 15 is ignored.
     */
    private static void convertRgb16Gray(byte[] bytes, byte[] src, int size, int width, int height, long[] hist, DecodeOptions settings) {
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = 2 * x;
                int rgb = BitConverter.toUInt16(src, y * size + i) & 0xffff;
                int b = (rgb & 0x1f) << 3;
                rgb >>= 5;
                int g = (rgb & 0x1f) << 2;
                rgb >>= 5;
                int r = (rgb & 0x1f) << 3;
                int gray = (b + g + r) / 3;
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[y * width + x] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * Same 5-bit fields as convertRgb16Gray, but all three are scaled by 8, so the word 0x7FFF
     * gives 248 in each channel and a gray of 248; bit 15 is ignored.
     */
    private static void convertRgb555Gray(byte[] bytes, byte[] src, int size, int width, int height, long[] hist, DecodeOptions settings) {
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int len = 2 * x;
                int rgb = BitConverter.toUInt16(src, y * size + len) & 0xffff;
                int b = (rgb & 0x1f) << 3;
                rgb >>= 5;
                int g = (rgb & 0x1f) << 3;
                rgb >>= 5;
                int r = (rgb & 0x1f) << 3;
                int gray = (b + g + r) / 3;
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[y * width + x] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * Reads a 5-6-5 word: bits 0-4 blue, 5-10 green and 11-15 red.
     */
    private static void convertRgb16AltGray(byte[] bytes, byte[] src, int size, int width, int height, long[] hist, DecodeOptions settings) {
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int len = 2 * x;
                int rgb = BitConverter.toUInt16(src, y * size + len) & 0xffff;
                int b = (rgb & 0x1f) << 3;
                rgb >>= 5;
                // Green has six bits, scaled by 4 to at most 252, so the shift past it is 6 rather
                // than 5; the word 0xFFFF averages 248, 252 and 248 to 249.
                int g = (rgb & 0x3f) << 2;
                rgb >>= 6;
                int r = (rgb & 0x1f) << 3;
                int gray = (b + g + r) / 3;
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[y * width + x] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * Two pixels per byte: pixel x reads byte x>>1 of its row, even x from the high nibble and odd
     * x from the low nibble.
     */
    private static void convertPalette4Gray(byte[] bytes, byte[] src, int size, int width, int height, ColorValue[] colors, long[] hist, DecodeOptions settings) {
        // Pads to 16 entries so that any nibble value 0..15 indexes a color.
        colors = growPalette(colors, 4);
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int ix = x;
                int iy = y;
                byte bits8 = src[iy * size + (ix >> 1)];
                int index = (bits8 & 0xff) & 0x0f;
                int index2 = (bits8 & 0xff) >> 4;
                // Starts from the low-nibble color; assignTo below writes into this copy, not into
                // the palette entry.
                ColorValue pix = colors[index].copy();
                // even pixels take the color of the high nibble
                if ((ix & 1) == 0) {
                    colors[index2].assignTo(pix);
                }
                int gray = (((pix.getRed() & 0xff) + (pix.getGreen() & 0xff) + (pix.getBlue() & 0xff)) / 3);
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) (gray > 255 ? -1 : (gray > 0 ? (byte) gray & 0xff : 0));
                bytes[iy * width + ix] = gray8;
                hist[(int) (gray8) & 0xff]++;
            }
        }
    }

    /**
     * One byte per pixel, used directly as a palette index.
     */
    private static void convertPalette8Gray(byte[] bytes, byte[] src, int size, int width, int height, ColorValue[] colors, long[] hist, DecodeOptions settings) {
        // Pads the palette to 256 entries so that every byte value is a valid index.
        colors = growPalette(colors, 8);
        boolean inverted = settings.hasFlag16();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = src[y * size + x] & 0xff;
                ColorValue pix = colors[index].copy();
                int gray = ((pix.getRed() & 0xff) + (pix.getGreen() & 0xff) + (pix.getBlue() & 0xff)) / 3;
                if (inverted) {
                    gray = 255 - gray;
                }
                byte gray8 = (byte) ((gray > 255) ? -1 : ((gray > 0) ? ((byte) gray) & 0xFF : 0));
                bytes[y * width + x] = gray8;
                hist[gray8 & 0xff]++;
            }
        }
    }


    /**
     * Returns an array of at least 2^bpp entries. A palette that is already long enough comes back
     * as passed; otherwise a new array of exactly 2^bpp keeps the existing entries in front and
     * fills the remaining slots. For bpp 4 and a 6-entry palette, slots 6 through 15 are added.
     * Only the converter's local reference changes, not the caller's array.
     */
    private static ColorValue[] growPalette(ColorValue[] colors, int bpp) {
        int maxLen = (int) Math.pow(2.0, bpp);
        if (colors.length < maxLen) {
            ColorValue[] colors2 = colors;
            colors = (ColorValue[]) MemoryStream.unboxing(MemoryStream.createInstance(TypeHelper.getTypeInfo(ColorValue.class), maxLen));
            MemoryStream.copy(MemoryStream.boxing((Object) colors2), 0, MemoryStream.boxing((Object) colors), 0, colors2.length);
            for (int i = colors2.length; i < colors.length; i++) {
                // Sets each added slot from a new ColorValue, so indexes the palette never had
                // still resolve to a color.
                new ColorValue().assignTo(colors[i]);
            }
            colors = (ColorValue[]) MemoryStream.unboxing((MemoryStream) MemoryStream.boxing((Object) colors).duplicate());
        }

        return colors;
    }

    /**
     * Returns without output when the scanner is not a BitmapSource. The output size comes from
     * barcode.getRect(), and the lock covers a rectangle of that size starting at the image
     * origin, not at the rect's position.
     */
    @Override
    void process(ImageSource barcode) {
        BitmapSource scanner = TypeHelper.cast(barcode.getScanner(), BitmapSource.class);
        if (scanner == null) {
            return;
        }
        Bitmap image = scanner.getBitmap();
        // One byte per pixel with no row padding; converters write row y at y*width.
        byte[] gray = new byte[barcode.getRect().getWidth() * barcode.getRect().getHeight()];
        int width = barcode.getRect().getWidth();
        int height = barcode.getRect().getHeight();
        // One counter per gray level 0..255, filled by the converter and passed on through
        // accumulate.
        long[] hist = new long[256];
        // Checks the same 14 format codes the switch handles, so an unsupported format fails
        // before any lock is taken.
        if (isSupportedPixelFormat(image.getPixelFormat())) {
            BitmapData data = image.lock(new Rectangle2(0, 0, width, height), 1, image.getPixelFormat());
            int stride = data.getStride();
            // The stride can be negative, so the copy size uses its absolute value, while
            // converters receive the signed stride as their row pitch.
            byte[] source = new byte[Math.abs(stride) * height];
            ArrayCopier.copyFromUnmanaged(data.getPixels(), source, 0, source.length);
            // Each code goes to the converter whose byte layout it needs, and some codes share a
            // converter. barcode is cast to DecodeOptions to supply the inversion flag.
            switch (image.getPixelFormat()) {
                case 135173:
                case 397319:
                    convertRgb555Gray(gray, source, stride, width, height, hist, (DecodeOptions) barcode);
                    break;
                case 135174:
                    convertRgb16AltGray(gray, source, stride, width, height, hist, (DecodeOptions) barcode);
                    break;
                case 137224:
                    convertRgb24Gray(gray, source, stride, width, height, hist, (DecodeOptions) barcode);
                    break;
                case 139273:
                    convertBgrx32Gray(gray, source, stride, width, height, hist, (DecodeOptions) barcode);
                    break;
                case 196865:
                    convertPaletteBits(gray, source, stride, width, height, image.getPalette().getEntries(), hist, (DecodeOptions) barcode);
                    break;
                case 197634:
                    convertPalette4Gray(gray, source, stride, width, height, image.getPalette().getEntries(), hist, (DecodeOptions) barcode);
                    break;
                case 198659:
                    convertPalette8Gray(gray, source, stride, width, height, image.getPalette().getEntries(), hist, (DecodeOptions) barcode);
                    break;
                case 925707:
                case 2498570:
                    convertBgra32Gray(gray, source, stride, width, height, hist, (DecodeOptions) barcode);
                    break;
                case 1052676:
                    convertRgb16Gray(gray, source, stride, width, height, hist, (DecodeOptions) barcode);
                    break;
                case 1060876:
                    convertRgb48Gray(gray, source, stride, width, height, hist, (DecodeOptions) barcode);
                    break;
                case 1851406:
                case 3424269:
                    convertRgba64Gray(gray, source, stride, width, height, hist, (DecodeOptions) barcode);
                    break;
                default:
                    throw new BarCodeRecognitionException("Unexpected PixelFormat.");
            }
            // The lock is released before decoding, which works only on the copied gray buffer. The
            // gray grid becomes the context that the scanners read.
            image.resetStream(data);
            barcode.setContext(new PixelGrid(gray, width));
            // Passes on the counts of the stored gray values, after any inversion.
            barcode.accumulate(hist);
        } else
            throw new BarCodeRecognitionException("Unexpected PixelFormat.");
    }

    /**
     * Lists exactly the codes that have a case in the switch in process; adding a format needs
     * both a case there and an entry here.
     */
    private static boolean isSupportedPixelFormat(int pixelFormat) {
        return (pixelFormat == 2498570
                || pixelFormat == 925707
                || pixelFormat == 137224
                || pixelFormat == 397319
                || pixelFormat == 135173
                || pixelFormat == 135174
                || pixelFormat == 1052676
                || pixelFormat == 139273
                || pixelFormat == 196865
                || pixelFormat == 3424269
                || pixelFormat == 1851406
                || pixelFormat == 1060876
                || pixelFormat == 197634
                || pixelFormat == 198659);
    }
}
