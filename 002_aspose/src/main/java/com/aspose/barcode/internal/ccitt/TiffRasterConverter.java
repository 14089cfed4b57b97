/*
 * Turns raw TIFF sample bytes into packed ARGB integers, one per pixel, for a rectangular region
 * of a width-by-height image. Static helpers build grayscale or palette lookup tables from the
 * options. createConverter then picks a ScanlineConverter subclass from the photometric
 * interpretation, the predictor, the extra-samples value and the channel bit widths.
 * ScanlineConverter tracks a running bit position across successive decodeBlock calls, skips bytes
 * and pixels outside the layout, and keeps unconverted bits in a pending buffer between calls;
 * subclasses supply convertRow and, where they hold per-row state, skipSamples and reset. When
 * decodeBlock stops because the colors array is full, fillPairs must drain the pending samples
 * into fresh space before decodeBlock is called again.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.raster.Colors;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.ms.System.Array;
import com.aspose.barcode.internal.ms.System.Buffer;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.ms.System.Strings;

import java.awt.Color;

/**
 * Holds the options and image size shared by every converter it creates; the width and height
 * given here, not any values in the options passed to createConverter, size those converters.
 */
public abstract class TiffRasterConverter
{
    private final TiffImageOptions options;
    /**
     * Taken from getBitsPerPixel, so for chunky multi-channel data it is the size of a whole
     * pixel, not of one channel.
     */
    private final int bitsPerSample;
    private final int width;
    private final int height;

    /**
     * Rejects null options, a zero bit depth and any planar configuration other than 1, because
     * the converters read each pixel's channels as adjacent bytes or bits; width and height are
     * stored without checks.
     */
    protected TiffRasterConverter(TiffImageOptions options, int width, int height)
    {
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        if (options.getBitsPerPixel() == 0)
        {
            throw new IllegalArgumentException("The bits per sample are not defined.");
        }

        if (options.getPlanarConfiguration() != 1)
        {
            throw new IllegalArgumentException("Only contiguous planar configuration is supported at the moment.");
        }

        this.bitsPerSample = options.getBitsPerPixel();
        this.options = options;

        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public TiffImageOptions getOptions()
    {
        return this.options;
    }

    public int getBitsPerSample()
    {
        return this.bitsPerSample;
    }

    /**
     * Reads the options' value as an unsigned 32-bit count. Values above Integer.MAX_VALUE become
     * MAX_VALUE, and 0 or anything above the image height becomes the height; for example,
     * 0xFFFFFFFF with a 100-row image yields 100.
     */
    public int getRowsPerStrip()
    {
        long rowsPerStrip = getOptions().getRowsPerStrip();
        int rows;

        // Masking with 0xFFFFFFFFL keeps only the low 32 bits as a non-negative value, so a stored
        // -1 reads as 4294967295 rather than as a negative count.
        if ((rowsPerStrip & 0xFFFFFFFFL) > Integer.MAX_VALUE)
        {
            rows = Integer.MAX_VALUE;
        }
        else
        {
            rows = (int)(rowsPerStrip & 0xFFFFFFFFL);
        }

        // A zero count and a count past the last row both mean that one strip covers the whole
        // image.
        if (rows == 0 || rows > this.height)
        {
            rows = this.height;
        }

        return rows;
    }

    /**
     * Returns a grayscale table for photometric 0 and 1, a palette table for photometric 3, and
     * null for every other interpretation, whose converters in createConverter take no color map.
     */
    public static int[][] createColorMap(TiffImageOptions options)
    {
        int[][] colorMap = (int[][])null;

        switch (options.getPhotometric())
        {
            case 0:
            case 1:
                colorMap = TiffRasterConverter.createGrayscaleMap(options);
                break;
            case 3:
                colorMap = createPaletteMap(options);
                break;
        }

        return colorMap;
    }

    /**
     * The converter for a layout given as a pixel rectangle.
     */
    public ColorConverter createConverter(TiffImageOptions options, int[][] colorMap, com.aspose.barcode.internal.raster.PixelRectangle layout)
    {
        // Rebuilds the pixel rectangle as a Rectangle from its left, top, width and height, so
        // both overloads share one dispatch.
        return createConverter(options, colorMap, new Rectangle(layout.getLeft(), layout.getTop(), layout.getWidth(), layout.getHeight()));
    }

    /**
     * Chooses the converter family from the photometric value: 0, 1 and 3 go through the color
     * map, 2 to RGB, 5 to CMYK when no ink names are set, and 8 to CIE L*a*b*. For 0, 1 and 3 the
     * colorMap must be the one createColorMap built for the same options, since
     * createPalettedConverter rejects null. Width and height come from this instance.
     */
    public ColorConverter createConverter(TiffImageOptions options, int[][] colorMap, Rectangle layoutProvider)
    {
        ColorConverter converter = null;

        switch (options.getPhotometric())
        {
            case 0:
            case 1:
            case 3:
                converter = createPalettedConverter(options, colorMap, layoutProvider.copy());
                break;
            case 2:
                converter = createRgbConverter(options, layoutProvider.copy());
                break;
            case 5:
                // Photometric 5 with ink names set gets no converter and reaches the exception
                // below.
                if (options.getInkNames() == null)
                {
                    converter = createRgbaConverter(options, layoutProvider.copy());
                }

                break;
            case 8:
                converter = createLabConverter(options, layoutProvider.copy());
                break;
        }

        // Null covers both unlisted photometric values and the family factories below, which
        // return null when the channel count or extra samples fit none of their cases.
        if (converter == null)
        {
            throw new IllegalStateException(
                "The specified Tiff file format options are not supported. Cannot create raw data to color data converter.");
        }

        return converter;
    }

    /**
     * Rewrites count bytes in place starting at offset, mapping each unsigned byte value through
     * ByteTables.invertTable; a count of zero or less changes nothing.
     */
    public static void invertBytes(byte[] bytes, int offset, int count)
    {
        while (count-- > 0)
        {
            bytes[offset] = ByteTables.invertTable[bytes[offset] & 0xFF];
            ++offset;
        }
    }

    /**
     * Builds the palette color map from the options' palette, whose size must equal 2 to the bit
     * depth. Standard depths without predictor 2 get a table indexed by a whole byte (or 16-bit
     * word) that yields every color packed in it; other cases get one flat row indexed by the
     * sample value itself.
     */
    public static int[][] createPaletteMap(TiffImageOptions options)
    {
        int bitsPerPixel = options.getBitsPerPixel();
        // For 1, 2, 4 and 8 bits this is how many samples one byte holds; for depths over 8 the
        // integer division gives 0, and 16 bits is set to 1 just below.
        int samplesPerByte = 8 / bitsPerPixel;
        int tableSize = 256;
        int tableBits = 8;

        if (bitsPerPixel == 16)
        {
            samplesPerByte = 1;
            tableSize = 65536;
            tableBits = 16;
        }

        // Number of palette entries required, e.g. 16 for 4-bit samples; the check below throws if
        // the palette size differs.
        int colorCount = (int)MathUtils.pow(2.0, bitsPerPixel);
        com.aspose.barcode.internal.raster.Palette palette = options.getPalette();

        if (palette == null)
        {
            throw new IllegalStateException("The color map is not defined in the palettized image.");
        }

        if (palette.size() != colorCount)
        {
            throw new IllegalStateException("Color map entries must contain 2**(bits per sample) values.");
        }

        int[] entries = palette.getEntries();
        // Only these depths fill a byte or a 16-bit word evenly, which the per-byte table needs so
        // that no sample straddles two table indexes.
        boolean standardDepth = bitsPerPixel == 1 || bitsPerPixel == 2 || bitsPerPixel == 4 ||
            bitsPerPixel == 8 || bitsPerPixel == 16;
        int[][] lookup;

        // With predictor 2 the stored values are differences that are summed before lookup, so a
        // table keyed by raw byte values cannot apply; those images, and odd depths, take the flat
        // table instead.
        if (options.getPredictor() != 2 && standardDepth)
        {
            // One entry per byte (or 16-bit word) value, holding the colors of all samples packed in it.
            lookup = new int[tableSize][];
            int mask = (1 << bitsPerPixel) - 1;

            for (int value = 0; value < tableSize; ++value)
            {
                lookup[value] = ArrayHelper.newIntArray(samplesPerByte);

                for (int n = 0; n < samplesPerByte; ++n)
                {
                    // Shift binds looser than subtraction and & looser than shift, so this is
                    // (value >> (tableBits - (n+1)*bits)) & mask, taking samples from the most
                    // significant end first. For 4-bit samples and value 0xB4, slot 0 gets
                    // entries[0xB] and slot 1 gets entries[4].
                    lookup[value][n] = entries[value >> tableBits - (n + 1) * bitsPerPixel & mask];
                }
            }
        }
        else
        {
            // Flat row: index n is the n-th palette entry, so a converter looks colors up by the
            // reconstructed sample value.
            lookup = new int[1][];
            lookup[0] = ArrayHelper.newIntArray(colorCount);

            for (int n = 0; n < colorCount; ++n)
            {
                lookup[0][n] = entries[n];
            }
        }

        return lookup;
    }

    /**
     * Builds an evenly spaced opaque gray ramp with 2 to the bit depth levels, then packs it into
     * the same table shapes as createPaletteMap: per-byte or per-word tables for standard depths
     * without predictor 2, otherwise a single flat row.
     */
    private static int[][] createGrayscaleMap(TiffImageOptions options)
    {
        int bitsPerPixel = options.getBitsPerPixel();
        int colorCount = (int)MathUtils.pow(2.0, bitsPerPixel);
        int samplesPerByte = 8 / bitsPerPixel;
        double scale = 1.0;
        int tableSize = 256;
        int tableBits = 8;
        int startLevel = 255;

        if (bitsPerPixel == 16)
        {
            // For 16 bits the levels run on a 0..65535 scale, and scale 257 brings them back to
            // 0..255 (255 * 257 = 65535); the start of 65536 with a step of -1 still yields 255
            // first, since 65536 / 257 rounds to 255.
            scale = 257.0;
            samplesPerByte = 1;
            tableSize = 65536;
            tableBits = 16;
            startLevel = 65536;
        }

        int[] grays = ArrayHelper.newIntArray(colorCount);
        // Negative step for a white-to-black ramp: with 8 bits it is -255 / 255 = -1, giving 255,
        // 254, ... 0; with 1 bit it is -255, giving 255 then 0.
        double step = -(255.0 * scale) / (colorCount - 1);

        // Photometric 1 ramps up from black, otherwise the ramp goes down from white.
        if (options.getPhotometric() == 1)
        {
            startLevel = 0;
            step *= -1.0;
        }

        double level = startLevel;

        for (int n = 0; n < colorCount; ++n)
        {
            // Adding 0.5 before the cast rounds to the nearest gray; the second level of a 3-bit
            // black-first ramp, 36.43, becomes 36.
            int gray = (int)(level / scale + 0.5);
            // Copies the gray into the red, green and blue bytes with alpha 0xFF, giving an opaque
            // ARGB value.
            grays[n] = gray << 8 | gray << 16 | gray | 0xFF000000;
            level += step;
        }

        boolean standardDepth = bitsPerPixel == 1 || bitsPerPixel == 2 || bitsPerPixel == 4 ||
            bitsPerPixel == 8 || bitsPerPixel == 16;
        int[][] lookup;

        if (options.getPredictor() != 2 && standardDepth)
        {
            lookup = new int[tableSize][];
            int mask = (1 << bitsPerPixel) - 1;

            for (int value = 0; value < tableSize; ++value)
            {
                lookup[value] = ArrayHelper.newIntArray(samplesPerByte);

                for (int n = 0; n < samplesPerByte; ++n)
                {
                    lookup[value][n] = grays[value >> tableBits - (n + 1) * bitsPerPixel & mask];
                }
            }
        }
        else
        {
            lookup = new int[1][];
            // The ramp array itself becomes the single row, indexed by the sample value.
            lookup[0] = grays;
        }

        return lookup;
    }

    /**
     * Picks the converter for gray and palette images by bit depth and predictor. The lut must be
     * the table built for the same options, since each branch assumes its shape: a flat row in
     * lut[0] for predictor 2 or non-standard depths, a per-byte or per-word table otherwise.
     */
    private ColorConverter createPalettedConverter(TiffImageOptions options, int[][] lut, Rectangle layoutProvider)
    {
        if (lut == null)
        {
            throw new ArgumentNullException("lut");
        }

        ScanlineConverter converter;

        // Sixteen-bit samples are read as little-endian words in both branches below.
        if (options.getBitsPerPixel() == 16)
        {
            if (options.getPredictor() == 2)
            {
                // Predictor 2: the flat row in lut[0] is indexed by the running 16-bit sum.
                converter = new Palette16Converter(options.getBitsPerPixel(), width, height, lut[0],
                    layoutProvider.copy());
            }
            else
            {
                // Without a predictor each word indexes the 65536-row table directly.
                converter = new Lut16Converter(options.getBitsPerPixel(), width, height, lut, layoutProvider.copy());
            }
        }
        else if (options.getBitsPerPixel() != 1 && options.getBitsPerPixel() != 2 &&
            options.getBitsPerPixel() != 4 && options.getBitsPerPixel() != 8)
        {
            // Depths other than 1, 2, 4, 8 and 16 are decoded through a sample reader, which
            // supports only one channel here.
            int[] channelBits = options.getChannelBits();

            if (Array.boxing(channelBits).getLength() != 1)
            {
                throw new IllegalStateException(Strings.concat(new Object[] {
                    "The grayscale color converter supports only single channel. Found ",
                    Integer.valueOf(channelBits.length), " channels instead." }));
            }

            // Gray data wider than a byte is scaled to 0..255 by the reader, so the ramp is
            // resampled to 256 entries to match; otherwise a factor of 1.0 keeps the sample's raw
            // value, which GrayscaleSampleConverter uses as a byte index into lut[0].
            boolean wideGray = options.getBitsPerPixel() > 8 && options.getPhotometric() != 3;

            converter = new GrayscaleSampleConverter(options.getBitsPerPixel(), width, height,
                wideGray ? resampleToByteLevels(lut[0]) : lut[0], layoutProvider.copy(),
                createSampleReader(options, channelBits,
                    wideGray ? createConversionFunctions(channelBits) : new double[] { 1.0 }));
        }
        else if (options.getPredictor() == 2)
        {
            // Predictor 2 at 1, 2, 4 or 8 bits: differences are summed per sample, then looked up
            // in the flat row.
            converter = new PackedPaletteConverter(options.getBitsPerPixel(), width, height, lut[0],
                layoutProvider.copy());
        }
        else
        {
            // No predictor at 1, 2, 4 or 8 bits: each source byte indexes the per-byte table,
            // which yields all colors packed in it.
            converter = new PalettedConverter(options.getBitsPerPixel(), width, height, lut, layoutProvider.copy());
        }

        return converter;
    }

    // Picks 256 evenly spaced entries from a larger ramp, so a byte-scaled sample can index it.
    private static int[] resampleToByteLevels(int[] palette)
    {
        int[] levels = new int[256];

        for (int k = 0; k < 256; ++k)
        {
            // Integer mapping of 0..255 onto 0..length-1, in long arithmetic so the product cannot
            // overflow: for a 4096-entry ramp, k = 128 picks index 128 * 4095 / 255 = 2055 and k =
            // 255 picks the last entry.
            levels[k] = palette[(int)((long)k * (palette.length - 1) / 255)];
        }

        return levels;
    }

    /**
     * Builds the RGB converter. Extra samples 1 with four or more channels selects premultiplied
     * alpha, extra samples 2 selects straight alpha, and otherwise three or more channels are read
     * as plain RGB; fewer than three channels returns null. Byte-aligned layouts whose leading
     * channels are 8 bits use direct byte converters, and anything else goes through a sample
     * reader that scales each channel to 0..255.
     */
    private ColorConverter createRgbConverter(TiffImageOptions options, Rectangle layoutProvider)
    {
        ScanlineConverter converter = null;
        int[] channelBits = options.getChannelBits();

        if (options.getExtraSamples() == 1 && Array.boxing(channelBits).getLength() >= 4)
        {
            int bitsPerPixel = options.getBitsPerPixel();

            // Fast path: at least 32 bits per pixel, a whole number of bytes, and the first four
            // channels 8 bits each (widths compared as unsigned 16-bit values), so the converter
            // reads fixed byte offsets and steps bitsPerPixel / 8 bytes, passing over any channels
            // after the fourth.
            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 &&
                (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8 && (channelBits[3] & 0xFFFF) == 8)
            {
                // Predictor 2 needs the accumulating variant, which rebuilds each byte as a
                // running sum along the row.
                if (options.getPredictor() == 2)
                {
                    converter = new UnpremultipliedRgbaSeparatedConverter(options.getBitsPerPixel(), width, height,
                        layoutProvider.copy());
                }
                else
                {
                    converter = new UnpremultipliedRgbaConverter(options.getBitsPerPixel(), width, height,
                        layoutProvider.copy());
                }
            }
            else
            {
                // Other channel widths: the packed reader scales each channel by 255 / (2^bits -
                // 1) before the alpha division.
                converter = new ScaledCustomConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy(),
                    createSampleReader(options, channelBits, createConversionFunctions(channelBits)));
            }
        }
        else if (Array.boxing(channelBits).getLength() >= 4 && options.getExtraSamples() == 2)
        {
            // Straight (unassociated) alpha: the color channels are used as stored, with the
            // fourth channel as alpha.
            int bitsPerPixel = options.getBitsPerPixel();

            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 &&
                (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8 && (channelBits[3] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new ArgbSeparatedConverter(options.getBitsPerPixel(), width, height,
                        layoutProvider.copy());
                }
                else
                {
                    converter = new ArgbConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy());
                }
            }
            else
            {
                // Straight-alpha channels at other widths, each scaled by the reader to 0..255.
                converter = new CustomArgbConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy(),
                    createSampleReader(options, channelBits, createConversionFunctions(channelBits)));
            }
        }
        else if (Array.boxing(channelBits).getLength() >= 3)
        {
            // No alpha is handled: the first three channels are read as R, G, B, and any further
            // channels are stepped over.
            int bitsPerPixel = options.getBitsPerPixel();

            if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 &&
                (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new RgbSeparatedConverter(options.getBitsPerPixel(), width, height,
                        layoutProvider.copy());
                }
                else
                {
                    converter = new RgbConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy());
                }
            }
            else
            {
                // Non-8-bit or unaligned RGB, such as 16 bits per channel, goes through the packed
                // reader.
                converter = new CustomRgbConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy(),
                    createSampleReader(options, channelBits, createConversionFunctions(channelBits)));
            }
        }

        // Null when channelBits has fewer than three entries; createConverter then throws.
        return converter;
    }

    /**
     * Builds the CMYK converter for photometric 5. Extra samples 1 with at least four channels
     * takes the CMYK-plus-alpha converters, but only in the 8-bit byte-aligned layout, and
     * otherwise returns null. Extra samples 0 takes plain CMYK, falling back to a sample reader
     * for other channel widths; other extra-sample values also return null.
     */
    private ColorConverter createRgbaConverter(TiffImageOptions options, Rectangle layoutProvider)
    {
        ScanlineConverter converter = null;
        int[] channelBits = options.getChannelBits();

        if (options.getExtraSamples() == 1 && Array.boxing(channelBits).getLength() >= 4)
        {
            int bitsPerPixel = options.getBitsPerPixel();

            // Alpha is read from byte 4 of each pixel, so pixels are expected to span at least
            // five bytes; the stride is bitsPerPixel / 8.
            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 &&
                (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8 && (channelBits[3] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new CmykaSeparatedConverter(options.getBitsPerPixel(), width, height,
                        layoutProvider.copy());
                }
                else
                {
                    converter = new CmykaConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy());
                }
            }
        }
        else if (Array.boxing(channelBits).getLength() >= 4 && options.getExtraSamples() == 0)
        {
            // Plain CMYK without extra samples.
            int bitsPerPixel = options.getBitsPerPixel();

            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 &&
                (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8 && (channelBits[3] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new CmykSeparatedConverter(options.getBitsPerPixel(), width, height,
                        layoutProvider.copy());
                }
                else
                {
                    converter = new CmykConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy());
                }
            }
            else
            {
                // Other widths: the reader scales C, M, Y and K to 0..255 before the conversion.
                converter = new CustomCmykConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy(),
                    createSampleReader(options, channelBits, createConversionFunctions(channelBits)));
            }
        }

        return converter;
    }

    /**
     * Builds the CIE L*a*b* converter for photometric 8; it needs three or more channels and no
     * extra samples, and returns null otherwise.
     */
    private ColorConverter createLabConverter(TiffImageOptions options, Rectangle layoutProvider)
    {
        ScanlineConverter converter = null;
        int[] channelBits = options.getChannelBits();

        if (Array.boxing(channelBits).getLength() >= 3 && options.getExtraSamples() == 0)
        {
            int bitsPerPixel = options.getBitsPerPixel();

            // Eight bits each for L, a* and b* in whole bytes allows fixed offsets 0, 1 and 2 per
            // pixel.
            if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 &&
                (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new CieLabSeparatedConverter(options.getBitsPerPixel(), width, height,
                        layoutProvider.copy());
                }
                else
                {
                    converter = new CieLabConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy());
                }
            }
            else
            {
                converter = new CieLabCustomConverter(options.getBitsPerPixel(), width, height, layoutProvider.copy(),
                    createSampleReader(options, channelBits, createConversionFunctions(channelBits)));
            }
        }

        return converter;
    }

    // Scale factors that stretch each channel's value range to 0..255.
    private double[] createConversionFunctions(int[] channelBits)
    {
        double[] functions = new double[Array.boxing(channelBits).getLength()];

        for (int i = 0; i < Array.boxing(functions).getLength(); ++i)
        {
            // Factor that maps a channel's maximum code to 255: 8 bits gives 1.0, 4 bits gives 255
            // / 15 = 17, and 16 bits gives 255 / 65535, i.e. 1/257.
            functions[i] = 255.0 / (MathUtils.pow(2.0, channelBits[i]) - 1.0);
        }

        return functions;
    }

    /**
     * Both readers unpack bit-packed channels and scale them; for predictor 2 the buffered variant
     * adds each scaled value to the previous pixel's value for that channel.
     */
    private SampleReader createSampleReader(TiffImageOptions options, int[] channelBits, double[] conversionFunctions)
    {
        PackedSampleReader reader;

        if (options.getPredictor() == 2)
        {
            reader = new ByteBufferedSampleReader(channelBits, conversionFunctions);
        }
        else
        {
            reader = new PackedSampleReader(channelBits, conversionFunctions);
        }

        return reader;
    }

    /**
     * Paletted 16-bit data with predictor 2: each little-endian word is a difference added to a
     * running 16-bit sum, and the sum indexes the flat palette row.
     */
    private static class Palette16Converter extends ScanlineConverter
    {
        private final int[] palette;
        /**
         * Running sum of the row so far; reset zeroes it at each row start, and skipSamples keeps
         * it current across pixels outside the layout.
         */
        private int accumulator;

        public Palette16Converter(int sampleBits, int width, int height, int[] palette, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.palette = palette;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            int value;

            for (int i = 0; i < count; ++i)
            {
                // Addition modulo 65536: a sum of 5 followed by a difference of 0xFFFE gives 65539
                // & 0xFFFF = 3, the wrap that differencing relies on.
                accumulator = (accumulator & 0xFFFF) +
                    ((bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8);

                value = accumulator & 0xFFFF;

                colors[colorPos[0]++] = palette[value];

                offset += 2;
            }
        }

        @Override
        protected void reset()
        {
            accumulator = 0;
        }

        /**
         * Skipped pixels still add their differences, otherwise the first visible pixel would be
         * rebuilt from the wrong base.
         */
        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                accumulator = (accumulator & 0xFFFF) +
                    ((bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8);

                offset += 2;
            }
        }
    }

    /**
     * Paletted or gray 16-bit data without a predictor: each little-endian word indexes the
     * 65536-row table, and that row's single color is emitted. It keeps no state, so the base
     * class's no-op reset and skipSamples suffice.
     */
    private static class Lut16Converter extends ScanlineConverter
    {
        private final int[][] lookupTable;

        public Lut16Converter(int sampleBits, int width, int height, int[][] lookupTable, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.lookupTable = lookupTable;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            int value;

            int[] color;

            for (int i = 0; i < count; ++i)
            {
                // Low byte first: bytes 0x34 then 0x12 give index 0x1234.
                value = (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8;

                color = lookupTable[value & 0xFFFF];

                colors[colorPos[0]++] = color[0];

                offset += 2;
            }
        }
    }

    /**
     * Packed 1-, 2-, 4- or 8-bit samples with predictor 2: samples are read most significant bits
     * first, summed modulo 2^bits, and the sum indexes the flat palette row.
     */
    private static class PackedPaletteConverter extends ScanlineConverter
    {
        private byte accumulator;
        private final byte mask;

        private final int[] palette;

        public PackedPaletteConverter(int sampleBits, int width, int height, int[] palette, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());

            // Keeps the low sampleBits bits, e.g. 0x0F for 4-bit samples; for 8 bits it is
            // (byte)0xFF, which leaves the sum unchanged.
            this.mask = (byte)((1 << sampleBits) - 1);
            this.palette = palette;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            int sampleBits = this.getSampleBits();
            int run;

            for (; count > 0; count -= run)
            {
                // Samples still left in the current byte, e.g. at most 3 for 2-bit samples at
                // bitOffset 2; the byte offset moves only once the byte is used up.
                run = MathUtils.min(count, (8 - bitOffset) / sampleBits);

                final byte currentByte = bytes[offset];
                byte value;

                for (int n = 1; n <= run; ++n)
                {
                    // Extracts sample n of this run: for 4-bit samples, byte 0x21 at bitOffset 0
                    // yields 2 then 1, and the running sum becomes 2 then 3.
                    value = (byte)((currentByte & 0xFF) >> 8 - bitOffset - n * sampleBits & (mask & 0xFF));

                    accumulator = (byte)((accumulator & 0xFF) + (value & 0xFF));
                    accumulator = (byte)(accumulator & mask);

                    colors[colorPos[0]++] = palette[accumulator & 0xFF];
                }

                bitOffset += run * sampleBits;

                // Because 1, 2, 4 and 8 divide 8, a run that fills the byte ends exactly at 8 and
                // moves to the next byte.
                if (bitOffset == 8)
                {
                    bitOffset = 0;
                    ++offset;
                }
            }
        }

        @Override
        protected void reset()
        {
            accumulator = 0;
        }

        /**
         * Same walk as convertRow without emitting colors, so the sum is right when the layout
         * starts mid-row.
         */
        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            int sampleBits = this.getSampleBits();
            int run;

            for (; count > 0; count -= run)
            {
                run = MathUtils.min(count, (8 - bitOffset) / sampleBits);

                final byte currentByte = bytes[offset];
                byte value;

                for (int n = 1; n <= run; ++n)
                {
                    value = (byte)((currentByte & 0xFF) >> 8 - bitOffset - n * sampleBits & (mask & 0xFF));

                    accumulator = (byte)((accumulator & 0xFF) + (value & 0xFF));
                    accumulator = (byte)(accumulator & mask);
                }

                bitOffset += run * sampleBits;

                if (bitOffset == 8)
                {
                    bitOffset = 0;
                    ++offset;
                }
            }
        }
    }

    /**
     * Gray or palette data at depths other than 1, 2, 4, 8 and 16: the sample reader returns one
     * byte-sized value per pixel, which indexes the palette row.
     */
    private static class GrayscaleSampleConverter extends ScanlineConverter
    {
        private final int[] palette;
        private final SampleReader reader;

        public GrayscaleSampleConverter(int sampleBits, int width, int height, int[] palette,
            Rectangle layoutProvider, SampleReader reader)
        {
            super(sampleBits, width, height, layoutProvider.copy());

            this.palette = palette;
            this.reader = reader;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            byte[] samples;

            int[] ref0 = new int[1];

            for (int i = 0; i < count; ++i)
            {
                ref0[0] = offset;
                // The reader advances the byte offset through the one-element array and keeps its
                // own bit position, so the bitOffset argument is not used here.
                samples = reader.readSamples(bytes, ref0);
                offset = ref0[0];

                colors[colorPos[0]++] = palette[samples[0] & 0xFF];
            }
        }

        @Override
        protected void reset()
        {
            reader.reset();
        }

        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            // PackedSampleReader.setBitOffset only recomputes the in-byte bit position;
            // ScanlineConverter advances the byte offset itself.
            reader.setBitOffset(bytes, offset, bitOffset, count);
        }
    }

    /**
     * 1-, 2-, 4- or 8-bit data without a predictor: each source byte indexes the per-byte table,
     * whose row already holds the colors of every sample in that byte, so no bit extraction is
     * needed.
     */
    private static class PalettedConverter extends ScanlineConverter
    {
        private final int[][] palette;

        public PalettedConverter(int sampleBits, int width, int height, int[][] palette, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.palette = palette;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            int run;
            int i = 0;
            int index;

            int[] cs;

            while (i < count)
            {
                // Samples left in the current byte, capped by how many are still wanted.
                run = MathUtils.min(count - i, (8 - bitOffset) / getSampleBits());
                cs = palette[bytes[offset] & 0xFF];

                // Slot of the first sample to emit: with 2-bit samples at bitOffset 4 it is slot
                // 2, and a run of up to 2 emits slots 2 and 3.
                index = bitOffset / this.getSampleBits();

                for (int n = 0; n < run; ++n)
                {
                    colors[colorPos[0]++] = cs[index++];
                }

                i += run;
                bitOffset += run * this.getSampleBits();

                if (bitOffset == 8)
                {
                    bitOffset = 0;
                    ++offset;
                }
            }
        }
    }

    /**
     * L*a*b* data at widths other than 8 bits per channel, read through the sample reader. L is
     * rescaled to 0..100, while a* and b* are passed as signed bytes, so stored 0x80..0xFF become
     * -128..-1.
     */
    private static class CieLabCustomConverter extends ScanlineConverter
    {
        private final SampleReader reader;
        /**
         * Result of labToXyz, read right after it by labToColor; the two run in that order on each
         * pixel and overwrite the array each time.
         */
        private double[] xyzValues;

        public CieLabCustomConverter(int sampleBits, int width, int height,
            Rectangle layoutProvider, SampleReader reader)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.reader = reader;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            byte[] samples;

            Color color;

            byte[] lab;

            int[] ref0 = new int[1];

            for (int i = 0; i < count; ++i)
            {
                ref0[0] = offset;
                samples = reader.readSamples(bytes, ref0);
                offset = ref0[0];

                // Maps L from 0..255 to 0..100 with rounding: 255 becomes 100 and 128 becomes 50.
                samples[0] = (byte)(0.5 + 100.0 * (samples[0] & 0xFF) / 255.0);

                lab = new byte[Array.boxing(samples).getLength()];

                Buffer.blockCopy(
                    Array.boxing(samples), 0,
                    Array.boxing(lab), 0,
                    Array.boxing(samples).getLength());

                // lab[1] and lab[2] widen from signed bytes to doubles, giving a* and b* in
                // -128..127.
                color = labToColor(lab[0], lab[1], lab[2]);

                colors[colorPos[0]++] = Colors.toArgb(color);
            }
        }

        @Override
        protected void reset()
        {
            reader.reset();
        }

        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            reader.setBitOffset(bytes, offset, bitOffset, count);
        }

        private Color labToColor(double l, double aStar, double bStar)
        {
            labToXyz(l, aStar, bStar);

            return xyzToRgb(xyzValues[0], xyzValues[1], xyzValues[2]);
        }

        private void labToXyz(double l, double aStar, double bStar)
        {
            double fy = (l + 16) / 116;
            double fx = aStar / 500 + fy;
            double fz = fy - bStar / 200;
            double yr;
            double xr;
            double zr;

            if (MathUtils.pow(fy, 3) > 0.008856)
            {
                yr = MathUtils.pow(fy, 3);
            }
            else
            {
                // Linear branch for dark values: at L = 0, fy = 16/116, whose cube of about 0.0026
                // is below the threshold, so yr = (16/116 - 16/116) / 7.787 = 0.
                yr = (fy - 16 / 116.0) / 7.787;
            }

            if (MathUtils.pow(fx, 3) > 0.008856)
            {
                xr = MathUtils.pow(fx, 3);
            }
            else
            {
                xr = (fx - 16 / 116.0) / 7.787;
            }

            if (MathUtils.pow(fz, 3) > 0.008856)
            {
                zr = MathUtils.pow(fz, 3);
            }
            else
            {
                zr = (fz - 16 / 116.0) / 7.787;
            }

            xyzValues = new double[]
            {
                95.047 * xr,
                100.0 * yr,
                108.883 * zr
            };
        }

        /**
         * Converts XYZ on a 0..100 scale to sRGB. It applies a linear matrix, then the sRGB
         * transfer curve (a 1/2.4 power above 0.0031308, a factor of 12.92 below), then scales to
         * 0..255 and clamps. The white point from labToXyz gives linear values near 1.0 and so
         * channels near 255.
         */
        private Color xyzToRgb(double x, double y, double z)
        {
            x /= 100;
            y /= 100;
            z /= 100;

            double rl = 3.2406 * x + -1.5372 * y + -0.4986 * z;
            double gl = -0.9689 * x + 1.8758 * y + 0.0415 * z;
            double bl = 0.0557 * x + -0.2040 * y + 1.0570 * z;

            double r;
            double g;
            double b;

            if (rl > 0.0031308)
            {
                r = 1.055 * MathUtils.pow(rl, 1 / 2.4) - 0.055;
            }
            else
            {
                r = 12.92 * rl;
            }

            if (gl > 0.0031308)
            {
                g = 1.055 * MathUtils.pow(gl, 1 / 2.4) - 0.055;
            }
            else
            {
                g = 12.92 * gl;
            }

            if (bl > 0.0031308)
            {
                b = 1.055 * MathUtils.pow(bl, 1 / 2.4) - 0.055;
            }
            else
            {
                b = 12.92 * bl;
            }

            r *= 255;
            g *= 255;
            b *= 255;

            if (r >= 255)
            {
                r = 255;
            }

            if (g >= 255)
            {
                g = 255;
            }

            if (b >= 255)
            {
                b = 255;
            }

            if (r < 0)
            {
                r = 0;
            }

            if (g < 0)
            {
                g = 0;
            }

            if (b < 0)
            {
                b = 0;
            }

            // After clamping each value is in 0..255, so the cast to byte followed by & 0xFF gives
            // back the truncated integer.
            return Colors.fromRgb((byte)r & 0xFF, (byte)g & 0xFF, (byte)b & 0xFF);
        }
    }

    /**
     * 8-bit L*a*b* in whole bytes: L, a* and b* sit at byte offsets 0, 1 and 2 of each pixel, and
     * the pixel stride is bitsPerPixel / 8.
     */
    private static class CieLabConverter extends ScanlineConverter
    {
        protected final int pixelStride;
        private double[] xyzValues;

        public CieLabConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());

            this.pixelStride = sampleBits / 8;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            Color color;

            byte[] lab;

            for (int i = 0; i < count; ++i)
            {
                // Writes the rescaled L back into the caller's buffer at this offset before
                // reading it, so conversion changes the source bytes.
                bytes[offset] = (byte)(0.5 + 100.0 * (bytes[offset] & 0xFF) / 255.0);

                lab = new byte[3];

                Buffer.blockCopy(
                    Array.boxing(new byte[] { bytes[offset], bytes[offset + 1], bytes[offset + 2] }), 0,
                    Array.boxing(lab), 0,
                    3);

                // Signed bytes again give a* and b* in -128..127, with L in 0..100.
                color = labToColor(lab[0], lab[1], lab[2]);

                colors[colorPos[0]++] = Colors.toArgb(color);

                offset += pixelStride;
            }
        }

        /**
         * Protected so CieLabSeparatedConverter can reuse the conversion; it runs labToXyz, which
         * fills xyzValues, and then reads that field.
         */
        protected Color labToColor(double l, double aStar, double bStar)
        {
            labToXyz(l, aStar, bStar);

            return xyzToRgb(xyzValues[0], xyzValues[1], xyzValues[2]);
        }

        /**
         * Same companding inversion and D65 scaling as in CieLabCustomConverter.
         */
        private void labToXyz(double l, double aStar, double bStar)
        {
            double fy = (l + 16) / 116;
            double fx = aStar / 500 + fy;
            double fz = fy - bStar / 200;
            double yr;
            double xr;
            double zr;

            if (MathUtils.pow(fy, 3) > 0.008856)
            {
                yr = MathUtils.pow(fy, 3);
            }
            else
            {
                yr = (fy - 16 / 116.0) / 7.787;
            }

            if (MathUtils.pow(fx, 3) > 0.008856)
            {
                xr = MathUtils.pow(fx, 3);
            }
            else
            {
                xr = (fx - 16 / 116.0) / 7.787;
            }

            if (MathUtils.pow(fz, 3) > 0.008856)
            {
                zr = MathUtils.pow(fz, 3);
            }
            else
            {
                zr = (fz - 16 / 116.0) / 7.787;
            }

            xyzValues = new double[]
            {
                95.047 * xr,
                100.0 * yr,
                108.883 * zr
            };
        }

        /**
         * Same matrix, transfer curve, scaling and clamping as in CieLabCustomConverter.
         */
        private Color xyzToRgb(double x, double y, double z)
        {
            x /= 100;
            y /= 100;
            z /= 100;

            double rl = 3.2406 * x + -1.5372 * y + -0.4986 * z;
            double gl = -0.9689 * x + 1.8758 * y + 0.0415 * z;
            double bl = 0.0557 * x + -0.2040 * y + 1.0570 * z;

            double r;
            double g;
            double b;

            if (rl > 0.0031308)
            {
                r = 1.055 * MathUtils.pow(rl, 1 / 2.4) - 0.055;
            }
            else
            {
                r = 12.92 * rl;
            }

            if (gl > 0.0031308)
            {
                g = 1.055 * MathUtils.pow(gl, 1 / 2.4) - 0.055;
            }
            else
            {
                g = 12.92 * gl;
            }

            if (bl > 0.0031308)
            {
                b = 1.055 * MathUtils.pow(bl, 1 / 2.4) - 0.055;
            }
            else
            {
                b = 12.92 * bl;
            }

            r *= 255;
            g *= 255;
            b *= 255;

            if (r >= 255)
            {
                r = 255;
            }

            if (g >= 255)
            {
                g = 255;
            }

            if (b >= 255)
            {
                b = 255;
            }

            if (r < 0)
            {
                r = 0;
            }

            if (g < 0)
            {
                g = 0;
            }

            if (b < 0)
            {
                b = 0;
            }

            return Colors.fromRgb((byte)r & 0xFF, (byte)g & 0xFF, (byte)b & 0xFF);
        }
    }

    /**
     * 8-bit L*a*b* with predictor 2: each channel's byte is a difference added to a running sum
     * modulo 256, and only the summed L is rescaled to 0..100.
     */
    private static class CieLabSeparatedConverter extends CieLabConverter
    {
        /**
         * Running per-channel sums of the row; reset zeroes them at each row start, and
         * skipSamples keeps them current for pixels outside the layout.
         */
        private byte lSum;
        private byte aSum;
        private byte bSum;

        public CieLabSeparatedConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                lSum = (byte)((bytes[offset] & 0xFF) + (lSum & 0xFF));
                // The sum is scaled, not the stored difference: a sum of 255 gives L = 100.
                byte l = (byte)(0.5 + 100.0 * (lSum & 0xFF) / 255.0);
                // The a* and b* sums stay raw bytes and are read as signed by labToColor.
                aSum = (byte)((bytes[offset + 1] & 0xFF) + (aSum & 0xFF));
                bSum = (byte)((bytes[offset + 2] & 0xFF) + (bSum & 0xFF));

                byte[] lab = new byte[3];

                Buffer.blockCopy(
                    Array.boxing(new byte[] { l, aSum, bSum }), 0,
                    Array.boxing(lab), 0,
                    3);

                Color color = super.labToColor(lab[0], lab[1], lab[2]);
                colors[colorPos[0]++] = Colors.toArgb(color);

                offset += super.pixelStride;
            }
        }

        @Override
        protected void reset()
        {
            this.lSum = 0;
            this.aSum = 0;
            this.bSum = 0;
        }

        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                lSum = (byte)((bytes[offset] & 0xFF) + (lSum & 0xFF));
                aSum = (byte)((bytes[offset + 1] & 0xFF) + (aSum & 0xFF));
                bSum = (byte)((bytes[offset + 2] & 0xFF) + (bSum & 0xFF));

                offset += pixelStride;
            }
        }
    }

    /**
     * 8-bit CMYK plus one alpha byte at offset 4, with colors treated as premultiplied: each RGB
     * value is computed from C, M, Y and K and then divided by alpha. A pixel with alpha 0 becomes
     * the integer 0.
     */
    private static class CmykaConverter extends ScanlineConverter
    {
        protected final int pixelStride;

        public CmykaConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.pixelStride = sampleBits / 8;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            int a;

            for (int i = 0; i < count; ++i)
            {
                a = bytes[offset + 4] & 0xFF;

                if (a == 0)
                {
                    colors[colorPos[0]++] = 0;
                }
                else
                {
                    // Dividing by alpha undoes the premultiplication; 255 / a is at least 1.
                    double alphaCoefficient = 255 / (double)a;

                    int c = bytes[offset] & 0xFF;
                    int m = bytes[offset + 1] & 0xFF;
                    int y = bytes[offset + 2] & 0xFF;
                    int k = bytes[offset + 3] & 0xFF;

                    // For c = 128, k = 0 and a = 255: 1 * 255 * (127/255) = 127. With a = 128 and
                    // c = k = 0 the value is 255 * 255 / 128, about 508, which the clamp below
                    // brings to 255.
                    int r = (int)(alphaCoefficient * 255 * (1 - c / 255.0) * (1 - k / 255.0));
                    int g = (int)(alphaCoefficient * 255 * (1 - m / 255.0) * (1 - k / 255.0));
                    int b = (int)(alphaCoefficient * 255 * (1 - y / 255.0) * (1 - k / 255.0));

                    if (r > 255)
                    {
                        r = 255;
                    }

                    if (g > 255)
                    {
                        g = 255;
                    }

                    if (b > 255)
                    {
                        b = 255;
                    }

                    colors[colorPos[0]++] = Colors.toArgb(
                        Colors.fromArgb(
                            a, r, g, b));
                }

                offset += pixelStride;
            }
        }
    }

    /**
     * Predictor-2 form of CmykaConverter: the five channel bytes are running sums modulo 256. A
     * summed alpha of 0 gives a factor of 0, so the color channels become 0 and the pixel is built
     * with alpha 0.
     */
    private static class CmykaSeparatedConverter extends CmykaConverter
    {
        private byte c;
        private byte m;
        private byte y;
        private byte k;
        private byte a;

        public CmykaSeparatedConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
        }

        /**
         * Keeps the five sums current across skipped pixels.
         */
        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                c = (byte)((bytes[offset] & 0xFF) + (c & 0xFF));
                m = (byte)((bytes[offset + 1] & 0xFF) + (m & 0xFF));
                y = (byte)((bytes[offset + 2] & 0xFF) + (y & 0xFF));
                k = (byte)((bytes[offset + 3] & 0xFF) + (k & 0xFF));
                a = (byte)((bytes[offset + 4] & 0xFF) + (a & 0xFF));

                offset += pixelStride;
            }
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            double alphaCoefficient;
            int r;
            int g;
            int b;

            for (int i = 0; i < count; ++i)
            {
                c = (byte)((bytes[offset] & 0xFF) + (c & 0xFF));
                m = (byte)((bytes[offset + 1] & 0xFF) + (m & 0xFF));
                y = (byte)((bytes[offset + 2] & 0xFF) + (y & 0xFF));
                k = (byte)((bytes[offset + 3] & 0xFF) + (k & 0xFF));
                a = (byte)((bytes[offset + 4] & 0xFF) + (a & 0xFF));

                alphaCoefficient = 0;

                if (a != 0)
                {
                    alphaCoefficient = 255 / (double)(a & 0xFF);
                }

                // Same premultiplied CMYK formula as the parent, applied to the summed values read
                // as unsigned.
                r = (int)(alphaCoefficient * (255 * (1 - (c & 0xFF) / 255.0) * (1 - (k & 0xFF) / 255.0)));
                g = (int)(alphaCoefficient * (255 * (1 - (m & 0xFF) / 255.0) * (1 - (k & 0xFF) / 255.0)));
                b = (int)(alphaCoefficient * (255 * (1 - (y & 0xFF) / 255.0) * (1 - (k & 0xFF) / 255.0)));

                if (r > 255)
                {
                    r = 255;
                }

                if (g > 255)
                {
                    g = 255;
                }

                if (b > 255)
                {
                    b = 255;
                }

                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromArgb(
                        a & 0xFF, r, g, b));

                offset += pixelStride;
            }
        }

        @Override
        protected void reset()
        {
            this.k = 0;
            this.c = 0;
            this.m = 0;
            this.y = 0;
            this.a = 0;
        }
    }

    /**
     * CMYK at other channel widths, read through the sample reader, which scales each channel to
     * 0..255; no alpha is read, and channels after K are ignored.
     */
    private static class CustomCmykConverter extends ScanlineConverter
    {
        private final SampleReader reader;

        public CustomCmykConverter(int sampleBits, int width, int height, Rectangle layoutProvider,
            SampleReader reader)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.reader = reader;
        }

        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            reader.setBitOffset(bytes, offset, bitOffset, count);
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            byte[] samples;
            byte c;
            byte m;
            byte y;
            byte k;

            int[] ref0 = new int[1];

            for (int i = 0; i < count; ++i)
            {
                ref0[0] = offset;
                samples = reader.readSamples(bytes, ref0);
                offset = ref0[0];

                c = samples[0];
                m = samples[1];
                y = samples[2];
                k = samples[3];

                // Each product lies in 0..255, so the byte cast and & 0xFF return it truncated; C
                // = 0 and K = 0 give 255, while C = 255 gives 0.
                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromRgb(
                        (byte)(255 * (1 - (c & 0xFF) / 255.0) * (1 - (k & 0xFF) / 255.0)) & 0xFF,
                        (byte)(255 * (1 - (m & 0xFF) / 255.0) * (1 - (k & 0xFF) / 255.0)) & 0xFF,
                        (byte)(255 * (1 - (y & 0xFF) / 255.0) * (1 - (k & 0xFF) / 255.0)) & 0xFF));
            }
        }

        @Override
        protected void reset()
        {
            reader.reset();
        }
    }

    /**
     * 8-bit CMYK in whole bytes: R = 255 * (1 - C/255) * (1 - K/255), and likewise for G and B,
     * with K at byte offset 3.
     */
    private static class CmykConverter extends ScanlineConverter
    {
        protected final int pixelStride;

        public CmykConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.pixelStride = sampleBits / 8;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            byte r;
            byte g;
            byte b;

            for (int i = 0; i < count; ++i)
            {
                // A result of 255 fits the byte only as -1; the & 0xFF below recovers 255.
                r = (byte)(255 * (1 - (bytes[offset] & 0xFF) / 255.0) * (1 - (bytes[offset + 3] & 0xFF) / 255.0));
                g = (byte)(255 * (1 - (bytes[offset + 1] & 0xFF) / 255.0) * (1 - (bytes[offset + 3] & 0xFF) / 255.0));
                b = (byte)(255 * (1 - (bytes[offset + 2] & 0xFF) / 255.0) * (1 - (bytes[offset + 3] & 0xFF) / 255.0));

                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromRgb(
                        r & 0xFF, g & 0xFF, b & 0xFF));

                offset += pixelStride;
            }
        }
    }

    /**
     * Predictor-2 form of CmykConverter: C, M, Y and K are running sums modulo 256 along the row,
     * reset at each row start.
     */
    private static class CmykSeparatedConverter extends CmykConverter
    {
        private byte c;
        private byte m;
        private byte y;
        private byte k;

        public CmykSeparatedConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
        }

        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                c = (byte)((bytes[offset] & 0xFF) + (c & 0xFF));
                m = (byte)((bytes[offset + 1] & 0xFF) + (m & 0xFF));
                y = (byte)((bytes[offset + 2] & 0xFF) + (y & 0xFF));
                k = (byte)((bytes[offset + 3] & 0xFF) + (k & 0xFF));

                offset += pixelStride;
            }
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            byte r;
            byte g;
            byte b;

            for (int i = 0; i < count; ++i)
            {
                // Summing comes before the conversion, so the formula always sees reconstructed
                // values, never the stored differences.
                c = (byte)((bytes[offset] & 0xFF) + (c & 0xFF));
                m = (byte)((bytes[offset + 1] & 0xFF) + (m & 0xFF));
                y = (byte)((bytes[offset + 2] & 0xFF) + (y & 0xFF));
                k = (byte)((bytes[offset + 3] & 0xFF) + (k & 0xFF));

                r = (byte)(255 * (1 - (c & 0xFF) / 255.0) * (1 - (k & 0xFF) / 255.0));
                g = (byte)(255 * (1 - (m & 0xFF) / 255.0) * (1 - (k & 0xFF) / 255.0));
                b = (byte)(255 * (1 - (y & 0xFF) / 255.0) * (1 - (k & 0xFF) / 255.0));

                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromRgb(
                        r & 0xFF, g & 0xFF, b & 0xFF));

                offset += pixelStride;
            }
        }

        @Override
        protected void reset()
        {
            this.c = 0;
            this.m = 0;
            this.y = 0;
            this.k = 0;
        }
    }

    /**
     * RGB at other channel widths, read through the sample reader; 16 bits per channel, for
     * example, are scaled by 1/257 into 0..255.
     */
    private static class CustomRgbConverter extends ScanlineConverter
    {
        private final SampleReader reader;

        public CustomRgbConverter(int sampleBits, int width, int height, Rectangle layoutProvider,
            SampleReader reader)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.reader = reader;
        }

        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            reader.setBitOffset(bytes, offset, bitOffset, count);
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            byte[] samples;

            int[] ref0 = new int[1];

            for (int i = 0; i < count; ++i)
            {
                ref0[0] = offset;
                samples = reader.readSamples(bytes, ref0);
                offset = ref0[0];

                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromRgb(
                        samples[0] & 0xFF, samples[1] & 0xFF, samples[2] & 0xFF));
            }
        }

        @Override
        protected void reset()
        {
            reader.reset();
        }
    }

    /**
     * 8-bit RGB in whole bytes: R, G and B at offsets 0, 1 and 2, advancing by bitsPerPixel / 8 so
     * that any extra channels are stepped over.
     */
    private static class RgbConverter extends ScanlineConverter
    {
        protected final int pixelStride;

        public RgbConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());

            // For 32 bits per pixel the stride is 4, so the fourth byte of each pixel is passed
            // over.
            this.pixelStride = sampleBits / 8;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromRgb(
                        bytes[offset] & 0xFF, bytes[offset + 1] & 0xFF, bytes[offset + 2] & 0xFF));

                offset += pixelStride;
            }
        }
    }

    /**
     * Predictor-2 form of RgbConverter: each byte is added to the previous pixel's value for that
     * channel modulo 256, so 250 followed by a difference of 10 gives 4.
     */
    private static class RgbSeparatedConverter extends RgbConverter
    {
        private byte r;
        private byte g;
        private byte b;

        public RgbSeparatedConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                r = (byte)((bytes[offset] & 0xFF) + (r & 0xFF));
                g = (byte)((bytes[offset + 1] & 0xFF) + (g & 0xFF));
                b = (byte)((bytes[offset + 2] & 0xFF) + (b & 0xFF));

                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromRgb(
                        r & 0xFF, g & 0xFF, b & 0xFF));

                offset += pixelStride;
            }
        }

        /**
         * Keeps the sums current for pixels outside the layout.
         */
        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                r = (byte)((bytes[offset] & 0xFF) + (r & 0xFF));
                g = (byte)((bytes[offset + 1] & 0xFF) + (g & 0xFF));
                b = (byte)((bytes[offset + 2] & 0xFF) + (b & 0xFF));

                offset += pixelStride;
            }
        }

        @Override
        protected void reset()
        {
            this.r = 0;
            this.g = 0;
            this.b = 0;
        }
    }

    /**
     * RGBA with straight alpha at other channel widths, read through the sample reader; samples
     * come in R, G, B, A order and are passed on unchanged.
     */
    private static class CustomArgbConverter extends ScanlineConverter
    {
        private final SampleReader reader;

        public CustomArgbConverter(int sampleBits, int width, int height, Rectangle layoutProvider,
            SampleReader reader)
        {
            super(sampleBits, width, height, layoutProvider.copy());

            this.reader = reader;
        }

        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            reader.setBitOffset(bytes, offset, bitOffset, count);
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            byte[] samples;
            int a;
            int r;
            int g;
            int b;

            int[] ref0 = new int[1];

            for (int i = 0; i < count; ++i)
            {
                ref0[0] = offset;
                samples = reader.readSamples(bytes, ref0);
                offset = ref0[0];

                a = samples[3] & 0xFF;
                r = samples[0] & 0xFF;
                g = samples[1] & 0xFF;
                b = samples[2] & 0xFF;

                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromArgb(a, r, g, b));
            }
        }

        @Override
        protected void reset()
        {
            reader.reset();
        }
    }

    /**
     * 8-bit RGBA with straight alpha: bytes R, G, B, A are passed to Colors.fromArgb with alpha
     * first, and there is no division to undo.
     */
    private static class ArgbConverter extends ScanlineConverter
    {
        protected final int pixelStride;

        public ArgbConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.pixelStride = sampleBits / 8;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromArgb(
                        bytes[offset + 3] & 0xFF, bytes[offset] & 0xFF, bytes[offset + 1] & 0xFF,
                        bytes[offset + 2] & 0xFF));

                offset += pixelStride;
            }
        }
    }

    /**
     * Predictor-2 form of ArgbConverter with four running sums modulo 256, reset at each row
     * start.
     */
    private static class ArgbSeparatedConverter extends ArgbConverter
    {
        private byte r;
        private byte g;
        private byte b;
        private byte a;

        public ArgbSeparatedConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                r = (byte)((bytes[offset] & 0xFF) + (r & 0xFF));
                g = (byte)((bytes[offset + 1] & 0xFF) + (g & 0xFF));
                b = (byte)((bytes[offset + 2] & 0xFF) + (b & 0xFF));
                a = (byte)((bytes[offset + 3] & 0xFF) + (a & 0xFF));

                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromArgb(
                        a & 0xFF, r & 0xFF, g & 0xFF, b & 0xFF));

                offset += pixelStride;
            }
        }

        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                r = (byte)((bytes[offset] & 0xFF) + (r & 0xFF));
                g = (byte)((bytes[offset + 1] & 0xFF) + (g & 0xFF));
                b = (byte)((bytes[offset + 2] & 0xFF) + (b & 0xFF));
                a = (byte)((bytes[offset + 3] & 0xFF) + (a & 0xFF));

                offset += pixelStride;
            }
        }

        @Override
        protected void reset()
        {
            this.r = 0;
            this.g = 0;
            this.b = 0;
            this.a = 0;
        }
    }

    /**
     * Premultiplied RGBA read through the sample reader. Samples arrive scaled to bytes, so the
     * divisor's numerator is 255.
     */
    private static class ScaledCustomConverter extends ScanlineConverter
    {
        private final SampleReader reader;
        private final double maxValue;

        public ScaledCustomConverter(int sampleBits, int width, int height, Rectangle layoutProvider,
            SampleReader reader)
        {
            super(sampleBits, width, height, layoutProvider.copy());

            this.reader = reader;
            // The reader scales every channel to 0..255.
            this.maxValue = 255;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            double alphaCoefficient;

            int r;
            int g;
            int b;
            byte a;

            byte[] samples;
            int[] ref0 = new int[1];

            for (int i = 0; i < count; ++i)
            {
                ref0[0] = offset;
                samples = reader.readSamples(bytes, ref0);
                offset = ref0[0];

                a = samples[3];

                // A zero alpha emits the integer 0 and skips the division.
                if (a == 0)
                {
                    colors[colorPos[0]++] = 0;
                }
                else
                {
                    // For alpha 128 and a red sample of 64: 64 * 255 / 128 = 127.5, which the +
                    // 0.5 rounds to 128.
                    alphaCoefficient = maxValue / (a & 0xFF);

                    r = (int)((samples[0] & 0xFF) * alphaCoefficient + 0.5);
                    g = (int)((samples[1] & 0xFF) * alphaCoefficient + 0.5);
                    b = (int)((samples[2] & 0xFF) * alphaCoefficient + 0.5);

                    if (r > 0xFF)
                    {
                        r = 0xFF;
                    }

                    if (g > 0xFF)
                    {
                        g = 0xFF;
                    }

                    if (b > 0xFF)
                    {
                        b = 0xFF;
                    }

                    if ((a & 0xFF) > 255)
                    {
                        a = (byte)0xFF;
                    }

                    colors[colorPos[0]++] = Colors.toArgb(
                        Colors.fromArgb(a & 0xFF, r, g, b));
                }
            }
        }

        @Override
        protected void reset()
        {
            reader.reset();
        }

        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            reader.setBitOffset(bytes, offset, bitOffset, count);
        }
    }

    /**
     * 8-bit RGB with premultiplied alpha in byte 3: each color is divided back by alpha with
     * rounding and clamped to 255, and alpha 0 emits the integer 0.
     */
    private static class UnpremultipliedRgbaConverter extends ScanlineConverter
    {
        protected final int pixelStride;

        public UnpremultipliedRgbaConverter(int sampleBits, int width, int height,
            Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
            this.pixelStride = sampleBits / 8;
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset, int bitOffset, int count)
        {
            double alphaCoefficient;

            int r;
            int g;
            int b;
            int a;

            for (int i = 0; i < count; ++i)
            {
                a = bytes[offset + 3] & 0xFF;

                if (a == 0)
                {
                    colors[colorPos[0]++] = 0;
                }
                else
                {
                    // 255 / a is at least 1, so colors never shrink; a color byte larger than
                    // alpha exceeds 255 and is clamped, e.g. 200 with alpha 100 gives 510, then
                    // 255.
                    alphaCoefficient = 255 / (double)a;

                    r = (int)((bytes[offset] & 0xFF) * alphaCoefficient + 0.5);
                    g = (int)((bytes[offset + 1] & 0xFF) * alphaCoefficient + 0.5);
                    b = (int)((bytes[offset + 2] & 0xFF) * alphaCoefficient + 0.5);

                    if (r > 255)
                    {
                        r = 255;
                    }

                    if (g > 255)
                    {
                        g = 255;
                    }

                    if (b > 255)
                    {
                        b = 255;
                    }

                    colors[colorPos[0]++] = Colors.toArgb(
                        Colors.fromArgb(
                            a, r, g, b));
                }

                offset += pixelStride;
            }
        }
    }

    /**
     * Predictor-2 form: the four channels are running sums modulo 256, and the division uses the
     * summed alpha; a summed alpha of 0 gives a factor of 0 and zero color channels.
     */
    private static class UnpremultipliedRgbaSeparatedConverter extends UnpremultipliedRgbaConverter
    {
        private byte r;
        private byte g;
        private byte b;
        private byte a;

        public UnpremultipliedRgbaSeparatedConverter(int sampleBits, int width, int height,
            Rectangle layoutProvider)
        {
            super(sampleBits, width, height, layoutProvider.copy());
        }

        /**
         * Alpha is summed along with the colors so the first pixel inside the layout divides by
         * the right value.
         */
        @Override
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
            for (int i = 0; i < count; ++i)
            {
                a = (byte)((bytes[offset + 3] & 0xFF) + (a & 0xFF));
                r = (byte)((bytes[offset] & 0xFF) + (r & 0xFF));
                g = (byte)((bytes[offset + 1] & 0xFF) + (g & 0xFF));
                b = (byte)((bytes[offset + 2] & 0xFF) + (b & 0xFF));

                offset += pixelStride;
            }
        }

        @Override
        protected void convertRow(int[] colors, int[] colorPos, byte[] bytes, int offset,
            int bitOffset, int count)
        {
            double alphaCoefficient;

            int red;
            int green;
            int blue;

            for (int i = 0; i < count; ++i)
            {
                a = (byte)((bytes[offset + 3] & 0xFF) + (a & 0xFF));
                r = (byte)((bytes[offset] & 0xFF) + (r & 0xFF));
                g = (byte)((bytes[offset + 1] & 0xFF) + (g & 0xFF));
                b = (byte)((bytes[offset + 2] & 0xFF) + (b & 0xFF));

                alphaCoefficient = 0;

                if (a != 0)
                {
                    alphaCoefficient = 255 / (double)(a & 0xFF);
                }

                red = (int)((r & 0xFF) * alphaCoefficient + 0.5);
                green = (int)((g & 0xFF) * alphaCoefficient + 0.5);
                blue = (int)((b & 0xFF) * alphaCoefficient + 0.5);

                if (red > 255)
                {
                    red = 255;
                }

                if (green > 255)
                {
                    green = 255;
                }

                if (blue > 255)
                {
                    blue = 255;
                }

                colors[colorPos[0]++] = Colors.toArgb(
                    Colors.fromArgb(
                        a & 0xFF, red, green, blue));

                offset += pixelStride;
            }
        }

        @Override
        protected void reset()
        {
            this.a = 0;
            this.r = 0;
            this.g = 0;
            this.b = 0;
        }
    }

    /**
     * Sample reader for predictor 2: each unpacked, scaled value is added to the value last
     * produced for the same channel, and the result is stored back, so values accumulate along the
     * row until reset.
     */
    private static class ByteBufferedSampleReader extends PackedSampleReader
    {
        /**
         * One entry per channel, holding the previous pixel's reconstructed byte; zeroed by reset.
         */
        private final byte[] buffer;

        public ByteBufferedSampleReader(int[] channelBits, double[] conversionFunctions)
        {
            super(channelBits, conversionFunctions);
            this.buffer = new byte[Array.boxing(channelBits).getLength()];
        }

        @Override
        public void reset()
        {
            for (int i = 0; i < Array.boxing(buffer).getLength(); ++i)
            {
                buffer[i] = 0;
            }

            super.reset();
        }

        /**
         * unpack adds this to the scaled difference, so a channel at 250 with a difference of 10
         * gives (byte)260, i.e. 4.
         */
        @Override
        protected int getChannelOffset(int channel)
        {
            return buffer[channel] & 0xFF;
        }

        @Override
        protected void putSample(int channel, byte value)
        {
            buffer[channel] = value;
        }

        /**
         * Skipped pixels are decoded so the per-channel sums stay right: unpack with a null target
         * updates the sums and the stored bit position without returning samples.
         */
        @Override
        public void setBitOffset(byte[] bytes, int offset, int bitOffset, int count)
        {
            int[] ref0 = new int[1];

            ref0[0] = offset;

            unpack(null, bytes, ref0, bitOffset, count);

            int endOffset = ref0[0];
        }
    }

    /**
     * Reads pixels whose channels are packed back to back in bits, most significant first, and
     * scales each channel value to a byte with its factor. The byte offset advances through the
     * caller's one-element array, while the bit position inside the current byte is kept between
     * calls.
     */
    private static class PackedSampleReader implements SampleReader
    {
        private final int[] channelBits;
        private final double[] conversionFunctions;

        /**
         * Bits per pixel: the sum of the channel widths read as unsigned 16-bit values.
         */
        private int totalBits;
        /**
         * Bits held in bitBuffer that no channel has consumed yet.
         */
        private int bitsRemaining;
        private int bitBuffer;
        /**
         * Bit position inside the current source byte where the next read starts; unpack stores
         * its final position here.
         */
        private int bitOffset;

        public PackedSampleReader(int[] channelBits, double[] conversionFunctions)
        {
            // Each channel needs a matching scale factor.
            if (Array.boxing(channelBits).getLength() != Array.boxing(conversionFunctions).getLength())
            {
                throw new ArgumentException("The channelBits and channelConversionFunction lengths are different.");
            }

            this.channelBits = channelBits;
            this.conversionFunctions = conversionFunctions;

            for (int i = 0; i < Array.boxing(channelBits).getLength(); ++i)
            {
                totalBits += channelBits[i] & 0xFFFF;
            }
        }

        @Override
        public void reset()
        {
            bitsRemaining = 0;
            bitBuffer = 0;
            bitOffset = 0;
        }

        @Override
        public byte[] readSamples(byte[] bytes, int[] offset)
        {
            byte[] values = new byte[Array.boxing(channelBits).getLength()];

            // Decodes exactly one pixel from the stored bit position.
            unpack(values, bytes, offset, bitOffset, 1);

            return values;
        }

        @Override
        public int[] getChannelBits()
        {
            return channelBits;
        }

        @Override
        public void setBitOffset(byte[] bytes, int offset, int bitOffset, int count)
        {
            // Only the in-byte position after count pixels is kept: with 12 bits per pixel, 3
            // pixels from bit 0 end at bit 36 % 8 = 4. The byte offset is left to the caller.
            this.bitOffset = (count * totalBits + bitOffset) % 8;
        }

        /**
         * Value added to each scaled sample: 0 here, the previous value in
         * ByteBufferedSampleReader.
         */
        protected int getChannelOffset(int channel)
        {
            return 0;
        }

        /**
         * Hook for the buffered reader to remember each produced value; it does nothing here.
         */
        protected void putSample(int channel, byte value)
        {
        }

        // Reads count pixels of bit-packed channels, scaling each channel value to a byte.
        protected void unpack(byte[] samples, byte[] source, int[] sourceOffset, int startBit, int count)
        {
            // Counts bits, not samples: count pixels times totalBits bits each.
            int samplesToRead = count * totalBits;
            int available;
            int bits;
            int sampleValue;
            int mask;
            byte sample;

            // Selects the unread low bits of the current byte, e.g. 0x0F when startBit is 4.
            mask = (1 << (8 - startBit)) - 1;

            while (samplesToRead > 0)
            {
                int channelIndex = 0;

                while (channelIndex < Array.boxing(channelBits).getLength())
                {
                    bits = channelBits[channelIndex] & 0xFFFF;

                    // Pulls bits from the source until the channel can be filled, taking either
                    // the rest of the current byte or only the bits the request still needs.
                    while (bitsRemaining < bits)
                    {
                        bitBuffer <<= 8 - startBit;
                        bitBuffer |= (source[sourceOffset[0]] & 0xFF) & mask;

                        available = MathUtils.min(8 - startBit, samplesToRead);

                        // When fewer bits are wanted than the byte holds, the trailing bits are
                        // shifted out of the buffer but remain in the byte, and the offset is not
                        // advanced. For a 4-bit channel at startBit 0 in byte 0x3C, the buffer
                        // gets 0x3 and startBit becomes 4, so the next call reads 0xC from the
                        // same byte.
                        if (startBit + available < 8)
                        {
                            bitBuffer >>= 8 - startBit - available;
                        }

                        bitsRemaining += available;
                        samplesToRead -= available;
                        startBit += available;

                        // Byte used up: move to the next byte and read all of its bits.
                        if (startBit == 8)
                        {
                            startBit = 0;
                            mask = 0xFF;
                            ++sourceOffset[0];
                        }
                        else
                        {
                            mask = (1 << (8 - startBit)) - 1;
                        }
                    }

                    while (bitsRemaining >= bits)
                    {
                        // Takes the top bits of the unconsumed part of the buffer, then rounds the
                        // scaled value; a 4-bit value of 10 times 17 plus 0.5 gives 170.
                        sampleValue = (bitBuffer >> (bitsRemaining - bits)) & ((1 << bits) - 1);
                        // The scaled value plus the channel offset is cast to a byte, so sums wrap
                        // modulo 256.
                        sample = (byte)((int)(conversionFunctions[channelIndex] * sampleValue + 0.5) +
                            getChannelOffset(channelIndex));

                        putSample(channelIndex, sample);

                        // A null target, used when skipping, still runs putSample, so the buffered
                        // reader's sums advance.
                        if (samples != null)
                        {
                            samples[channelIndex] = sample;
                        }

                        ++channelIndex;
                        bitsRemaining -= bits;

                        if (channelIndex == Array.boxing(channelBits).getLength())
                        {
                            break;
                        }

                        bits = channelBits[channelIndex] & 0xFFFF;
                    }
                }
            }

            // Saved so the next readSamples resumes in the middle of a byte.
            bitOffset = startBit;
        }
    }

    /**
     * Base for every converter. It maps a stream of blocks to row and column positions, using one
     * bit position over rows of width * sampleBits bits padded to whole bytes, and emits only
     * pixels inside the layout. It calls reset at the start of each row so that per-row state
     * starts fresh.
     */
    private abstract static class ScanlineConverter implements ColorConverter
    {
        private final int sampleBits;
        private final int width;
        private final int height;
        /**
         * Padding bits at the end of each row: 10 pixels of 3 bits use 30 bits, leaving 2 bits of
         * padding.
         */
        private final int rowPadding;
        /**
         * Row length in bits rounded up to whole bytes, so 30 bits become 32.
         */
        private final int rowStrideBits;

        /**
         * Region to emit; when it is empty, every column of each row is emitted.
         */
        private Rectangle layout;

        /**
         * Bytes held back between calls: either a copied tail shorter than one sample, or the
         * caller's own array when whole samples were left because colors ran out.
         */
        private byte[] pending;
        /**
         * Used as the end index for conversion: the copy's length, or the end offset within the
         * caller's array.
         */
        private int pendingLength;
        private int pendingOffset;
        /**
         * Bit offset in the first pending byte where the next sample starts.
         */
        private int pendingSampleOffset;
        /**
         * Bits available in pending after pendingSampleOffset.
         */
        private int pendingBits;

        /**
         * Whole bytes to drop before decoding resumes, such as the rows above the layout.
         */
        private int skipBytes;
        /**
         * Bit position of the next pixel inside the layout, set by adjustPosition.
         */
        private int nextOffset;

        /**
         * Total of the endOffset values passed to decodeBlock.
         */
        private int filledCount;
        /**
         * Absolute bit position of the next unread pixel from the start of the image, with rows of
         * rowStrideBits bits.
         */
        private int bitPosition;

        protected ScanlineConverter(int sampleBits, int width, int height, Rectangle layoutProvider)
        {
            this.layout = new Rectangle();

            this.width = width;
            this.height = height;
            this.rowPadding = (8 - width * sampleBits % 8) % 8;
            this.rowStrideBits = (width * sampleBits + 7) / 8 * 8;
            this.sampleBits = sampleBits;

            layoutProvider.copyTo(layout);

            // Rows above the layout are skipped as bytes without decoding: top 3 with a 32-bit
            // stride skips 12 bytes.
            this.skipBytes = layout.getTop() * rowStrideBits / 8;
        }

        @Override
        public int getCount()
        {
            return filledCount;
        }

        /**
         * Moves to the start of the given row; skipBytes becomes the byte count up to the layout
         * top, or zero or less when the row is at or below it, which decodeBlock treats as nothing
         * to skip.
         */
        @Override
        public void seek(int row)
        {
            bitPosition = row * rowStrideBits;
            skipBytes = (layout.getTop() - row) * rowStrideBits / 8;
        }

        protected int getSampleBits()
        {
            return this.sampleBits;
        }

        /**
         * True while bytes are held in pending, whether a partial sample or unconverted whole
         * samples.
         */
        @Override
        public boolean isEnd()
        {
            return pending != null;
        }

        /**
         * Decodes samples held back by decodeBlock when colors filled up. This must be called with
         * fresh space before the next decodeBlock, or decodeBlock throws.
         */
        @Override
        public void fillPairs(int[] colors, int[] colorPos)
        {
            // Converts only when at least one whole sample is pending; a shorter tail waits for
            // decodeBlock to complete it.
            if (pending != null && pendingBits >= sampleBits)
            {
                convertSegment(colors, colorPos, pending, pendingOffset, pendingLength);
            }
        }

        /**
         * Consumes bytes[0..endOffset) of one block, writing colors from colorPos[0] onward; the
         * converters advance colorPos[0]. Each block is taken to continue the byte stream exactly
         * where the previous call stopped.
         */
        @Override
        public void decodeBlock(byte[] bytes, int endOffset, int[] colors, int[] colorPos)
        {
            if (colors == null)
            {
                throw new ArgumentNullException("colors");
            }

            // At least one free slot is required.
            if (Array.boxing(colors).getLength() - colorPos[0] <= 0)
            {
                throw new ArgumentOutOfRangeException("colors", "Cannot fill colors. Check the incoming array.");
            }

            if (endOffset < 0)
            {
                throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
            }

            // There are three possible ways to continue: skip bytes,
            // convert from the pending buffer or convert from the bigger buffer.
            int offset = 0;

            // Skipping takes at most this block; the remaining skip carries over to the next call,
            // and any bytes left after it are converted below.
            if (this.skipBytes > 0)
            {
                int skip = MathUtils.min(endOffset, this.skipBytes);

                offset += skip;
                this.bitPosition += skip * 8;
                this.skipBytes -= skip;
            }
            else if (this.pending != null)
            {
                // Whole samples are pending only when colors filled up earlier, and fillPairs must
                // drain them first.
                if (pendingBits >= sampleBits)
                {
                    throw new IllegalStateException(
                        "The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
                }

                // Bytes still needed to complete the partial sample: 24-bit pixels with 8 pending
                // bits need (16 + 7) / 8 = 2.
                int sampleBytes = (sampleBits - pendingBits + 7) / 8;
                int taken = MathUtils.min(endOffset - offset, sampleBytes);

                // Joins the old tail with as many new bytes as this block has; if the block is too
                // short, the longer tail stays pending for the next call.
                byte[] newPending = new byte[pendingLength + taken];

                int i;

                for (i = 0; i < pendingLength; ++i)
                {
                    newPending[i] = pending[i];
                }

                for (; i < newPending.length; ++i)
                {
                    newPending[i] = bytes[offset++];

                    ++pendingLength;
                }

                pending = newPending;
                pendingBits += taken * 8;

                if (taken == sampleBytes)
                {
                    // Row and column of the pixel the completed sample belongs to.
                    int row = bitPosition / rowStrideBits;
                    int col = (bitPosition % rowStrideBits) / sampleBits;
                    int count = pendingBits / sampleBits;
                    int processCount;

                    if (layout.isEmpty())
                    {
                        processCount = MathUtils.min(width - col, count);
                    }
                    else
                    {
                        processCount = MathUtils.min(layout.getRight() - col, count);
                    }

                    // A row start clears running sums before the first pixel.
                    if (col == 0)
                    {
                        reset();
                    }

                    // Pixels left of the layout only update converter state.
                    if (col < layout.getLeft())
                    {
                        int skip = MathUtils.min(layout.getLeft() - col, processCount);

                        skipSamples(newPending, pendingOffset, pendingSampleOffset, skip);

                        bitPosition += skip * sampleBits;
                    }
                    else
                    {
                        // Emits the whole samples now in pending, limited by the free space in
                        // colors.
                        int emit = MathUtils.min(processCount, Array.boxing(colors).getLength() - colorPos[0]);

                        convertRow(colors, colorPos, newPending, pendingOffset, pendingSampleOffset, emit);

                        // A finished row jumps to the next row start, stepping over the row
                        // padding.
                        if (col + emit == width)
                        {
                            ++row;
                            bitPosition = row * rowStrideBits;
                        }
                        else
                        {
                            bitPosition += emit * sampleBits;
                        }
                    }

                    // When the bit position is mid-byte, the last byte taken was only partly used,
                    // so the offset steps back one and the conversion from the block reads its
                    // remaining bits.
                    if (bitPosition % 8 > 0)
                    {
                        --offset;
                    }

                    pending = null;
                    pendingLength = 0;
                    pendingOffset = 0;
                    pendingSampleOffset = 0;
                    pendingBits = 0;
                }
            }

            // Anything left after skipping or completing a pending sample is converted from the
            // block itself.
            if (offset < endOffset)
            {
                convertSegment(colors, colorPos, bytes, offset, endOffset);
            }

            // Counts every byte offered, whether decoded, skipped or held pending.
            filledCount += endOffset;
        }

        /**
         * Called at each row start; converters with running sums or readers clear them here.
         */
        protected void reset()
        {
        }

        /**
         * Called for pixels outside the layout; converters with state advance it without emitting
         * colors.
         */
        protected void skipSamples(byte[] bytes, int offset, int bitOffset, int count)
        {
        }

        /**
         * Emits count colors starting at byte offset and bit offset bitOffset, and advances
         * colorPos[0].
         */
        protected abstract void convertRow(int[] colors, int[] colorPos, byte[] bytes,
            int offset, int bitOffset, int count);

        /**
         * Converts from bytes[start..end) at the current bit position until colors is full or
         * fewer than one sample's bits remain, then hands the rest to storePending.
         */
        private void convertSegment(int[] colors, int[] colorPos, byte[] bytes, int start, int end)
        {
            int row = bitPosition / rowStrideBits;
            int col = (bitPosition % rowStrideBits) / sampleBits;

            // Past the last row or column nothing is converted, and pending is left as it was.
            if (row >= height || col >= width)
            {
                return;
            }

            int bitOffset = bitPosition % 8;
            // Usable bits from the current bit offset to end: 4 bytes starting at bit 3 give 29.
            int remainingBits = ((end - start) * 8) - bitOffset;
            int emit;

            while (remainingBits >= sampleBits)
            {
                if (colorPos[0] >= Array.boxing(colors).getLength())
                {
                    break;
                }

                emit = 0;

                // Without a layout every pixel up to the row end is emitted.
                if (layout.isEmpty())
                {
                    emit = MathUtils.min(width - col, remainingBits / sampleBits);
                }
                else
                {
                    int[] ref0 = new int[1];
                    ref0[0] = start;

                    int[] ref1 = new int[1];
                    ref1[0] = col;

                    int[] ref2 = new int[1];
                    ref2[0] = row;

                    // Moves start, col and row forward over pixels outside the layout, feeding
                    // skipped pixels to skipSamples when the layout band is entered mid-row.
                    adjustPosition(bytes, ref0, remainingBits, ref1, ref2);

                    start = ref0[0];
                    col = ref1[0];
                    row = ref2[0];

                    // Emission begins only when the jump reached the target pixel; otherwise emit
                    // stays 0 and the loop rechecks the remaining bits.
                    if (bitPosition == nextOffset)
                    {
                        bitOffset = bitPosition % 8;
                        emit = computeAvailable(start, end, bitOffset, col);
                    }
                }

                int toEmit = MathUtils.min(emit, Array.boxing(colors).getLength() - colorPos[0]);

                if (toEmit > 0)
                {
                    // Each row starts with a reset, so running sums do not carry over from the
                    // previous row.
                    if (col == 0)
                    {
                        reset();
                    }

                    convertRow(colors, colorPos, bytes, start, bitOffset, toEmit);

                    // Advances by the whole bytes covered, including the starting bit offset: 5
                    // pixels of 3 bits from bit 2 cover 17 bits, so start moves 2 bytes and the
                    // next pixel begins at bit 1 of that byte.
                    start += (toEmit * sampleBits + bitOffset) / 8;

                    col += toEmit;

                    bitPosition += toEmit * sampleBits;

                    if (col == width)
                    {
                        col = 0;
                        ++row;

                        // A row with padding ends inside its last byte, which start still points
                        // at, so skipping that byte and adding the padding bits puts both at the
                        // next row start: a 30-bit row leaves start on byte 3 and bitPosition at
                        // 30, which become byte 4 and 32.
                        if (rowPadding > 0)
                        {
                            ++start;
                            bitPosition += rowPadding;
                        }
                    }
                }

                bitOffset = bitPosition % 8;

                remainingBits = ((end - start) * 8) - bitOffset;
            }

            // Whatever was not converted is either kept for the next call or dropped, depending on
            // where it lies.
            storePending(bytes, start, end, bitOffset, remainingBits, col, row);
        }

        /**
         * Jumps over bits that fall outside the layout; when the current pixel is inside, it only
         * records it as the target. Otherwise it picks the next target pixel (the layout's
         * top-left, the left edge of this or the next layout row, or the image end). It then
         * advances toward it as far as remainingBits allows: in whole rows, then to the row end,
         * then in whole samples.
         */
        private void adjustPosition(byte[] bytes, int[] offset, int remainingBits, int[] col, int[] row)
        {
            if (layout.contains(col[0], row[0]))
            {
                nextOffset = bitPosition;
                return;
            }

            // A new target is chosen only once the previous one has been reached or passed.
            if (bitPosition >= nextOffset)
            {
                if (row[0] < layout.getTop())
                {
                    nextOffset = layout.getTop() * rowStrideBits + layout.getLeft() * sampleBits;
                }
                else
                {
                    // Below the layout nothing else is emitted, so the target is the end of the
                    // image.
                    if (row[0] >= layout.getBottom())
                    {
                        nextOffset = height * rowStrideBits;
                    }
                    else
                    {
                        // Left of the layout in a band row, the target is this row's left edge;
                        // otherwise the pixel lies right of the layout, and the target is the next
                        // row's left edge, or the image end after the last layout row.
                        if (col[0] < layout.getLeft())
                        {
                            nextOffset = row[0] * rowStrideBits + layout.getLeft() * sampleBits;
                        }
                        else
                        {
                            // Move next
                            if (row[0] + 1 == layout.getBottom())
                            {
                                nextOffset = height * rowStrideBits;
                            }
                            else
                            {
                                nextOffset = (row[0] + 1) * rowStrideBits + layout.getLeft() * sampleBits;
                            }
                        }
                    }
                }
            }

            // Worked case: 8-pixel rows of 8 bits (a 64-bit stride), layout left 2 and top 1,
            // starting at bit 0 with 200 bits. The target is 64 + 16 = 80, the whole-row jump of
            // 192 is cut to 80, and the later steps cannot pass 80 either, giving row 1, column 2
            // and a move of 10 bytes.
            int jumpPosition = bitPosition + remainingBits / rowStrideBits * rowStrideBits;

            jumpPosition = MathUtils.min(jumpPosition, nextOffset);

            remainingBits = remainingBits - (jumpPosition - bitPosition);

            // If the remaining bits reach past this row's end, jump to that end first, still
            // capped at the target.
            if (jumpPosition % rowStrideBits + remainingBits >= rowStrideBits)
            {
                int rowEnd = jumpPosition + (rowStrideBits - jumpPosition % rowStrideBits);
                rowEnd = MathUtils.min(rowEnd, nextOffset);

                remainingBits = remainingBits - (rowEnd - jumpPosition);
                jumpPosition = rowEnd;
            }

            // Then move forward in whole samples, again no further than the target.
            jumpPosition = jumpPosition + remainingBits / sampleBits * sampleBits;

            jumpPosition = MathUtils.min(jumpPosition, nextOffset);

            int newRow = jumpPosition / rowStrideBits;
            int newCol = (jumpPosition % rowStrideBits) / sampleBits;

            // Byte distance between the two positions; the caller's offset moves by this much.
            int deltaBytes = jumpPosition / 8 - bitPosition / 8;

            offset[0] += deltaBytes;

            // Landing mid-row inside the layout band means the pixels from the row start, or from
            // the old column, were not decoded, so they go to skipSamples to keep running sums and
            // reader positions in step. In the worked case, columns 0 and 1 of row 1 are skipped
            // starting 2 bytes before the new offset.
            if (newRow >= layout.getTop() && newRow < layout.getBottom() &&
                newCol < layout.getRight() && newCol > 0)
            {
                if (row[0] < newRow)
                {
                    int bytesToNewCol = (jumpPosition - newRow * rowStrideBits) / 8;

                    reset();
                    skipSamples(bytes, offset[0] - bytesToNewCol, 0, newCol);
                }
                else
                {
                    if (col[0] == 0)
                    {
                        reset();
                    }

                    // Same row: skip from the old column and its bit offset up to the new column.
                    skipSamples(bytes, offset[0] - deltaBytes, bitPosition % 8, newCol - col[0]);
                }
            }

            col[0] = newCol;
            row[0] = newRow;
            bitPosition = jumpPosition;
        }

        /**
         * Whole samples between the bit offset and end, capped at the pixels left before the
         * layout's right edge.
         */
        private int computeAvailable(int start, int end, int bitOffset, int col)
        {
            int emit = ((end - start) * 8) - bitOffset;
            emit = emit / sampleBits;
            emit = MathUtils.min(emit, layout.getRight() - col);

            return emit;
        }

        /**
         * Decides what happens to the bits convertSegment did not use.
         */
        private void storePending(byte[] src, int start, int end, int bitOffset, int remainingBits, int col, int row)
        {
            // Everything consumed: nothing pending.
            if (end == start)
            {
                pending = null;
                pendingLength = 0;
                pendingOffset = 0;
                pendingSampleOffset = 0;
                pendingBits = 0;
            }
            else if (remainingBits < sampleBits)
            {
                // Less than one sample is left. If it can still belong to an emitted pixel, the
                // tail bytes are copied so they no longer depend on the caller's array, and
                // decodeBlock completes the sample from the next block.
                if (layout.isEmpty() || layout.contains(col, row) ||
                    (row >= layout.getTop() && row < layout.getBottom() && col < layout.getRight()))
                {
                    pendingLength = end - start;
                    pending = new byte[pendingLength];

                    for (int i = 0; i < pendingLength; ++i)
                    {
                        pending[i] = src[start++];
                    }

                    pendingOffset = 0;
                    pendingSampleOffset = bitOffset;
                    pendingBits = remainingBits;
                }
                else
                {
                    // Outside the layout the partial bits are passed over, and skipBytes drops the
                    // rest of this row: at bit 40 of a 64-bit row that is 3 bytes.
                    bitPosition += remainingBits;
                    skipBytes = (rowStrideBits - bitPosition % rowStrideBits) / 8;

                    pending = null;
                    pendingLength = 0;
                    pendingOffset = 0;
                    pendingSampleOffset = 0;
                    pendingBits = 0;
                }
            }
            else if (remainingBits >= sampleBits)
            {
                // Whole samples remain because colors filled up: the caller's array is kept by
                // reference with start and end, so its contents must stay unchanged until
                // fillPairs converts them.
                pendingLength = end;
                pending = src;
                pendingOffset = start;
                pendingSampleOffset = bitOffset;
                pendingBits = remainingBits;
            }
        }
    }
}
