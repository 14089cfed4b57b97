/*
 * Exposes TIFF decoding through the javax.imageio ImageReader interface. setInput accepts an
 * InputSource, or buffers an ImageInputStream into memory. The first query then parses the file
 * once through TiffReader.readTiffImage, and later calls reuse that TiffImage and its frame count
 * until a new input resets them. Size, type and metadata queries look up the frame at the given
 * index. Image types are built once per index from the frame's TiffImageOptions and cached. read
 * fills a destination image with the frame's packed RGB ints and then attaches DPI properties, and
 * a reader from createMetadataReader skips the pixel copy.
 */
package com.aspose.barcode.internal.ccitt;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.SampleModel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class TiffImageReader extends ImageReader {
    /**
     * The source set by setInput; ensureParsed reads from it.
     */
    com.aspose.barcode.internal.io2.InputSource input = null;
    /**
     * True once tiffImage and imageCount hold the parse of the current input; forgetImage resets
     * it.
     */
    private boolean initialized = false;
    private TiffImage tiffImage = null;
    /**
     * Frame count cached at parse time; checkImageIndex compares indices against it.
     */
    private int imageCount = 0;
    /**
     * When true, read returns the destination image without loading or copying any pixels.
     */
    private boolean skipPixels = false;
    /**
     * Maps a boxed image index to a one-element list holding that frame's ImageTypeSpecifier.
     */
    HashMap typeCache = new HashMap();

    public TiffImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * An ImageInputStream is read fully into memory before use. If buffering fails, or for any
     * other argument type, input becomes null and IllegalArgumentException is thrown.
     */
    public void setInput(Object input) {
        // Cleared first, so a failed or unsupported call never leaves the earlier source in place.
        this.input = null;
        if (input instanceof com.aspose.barcode.internal.io2.InputSource) {
            this.input = (com.aspose.barcode.internal.io2.InputSource) input;
            forgetImage();
        } else if (input instanceof ImageInputStream) {
            forgetImage();
            try {
                this.input = readStreamBytes((ImageInputStream) input);
            } catch (IOException e) {
                this.input = null;
            }
        }

        if (this.input == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    // A new input drops the image read from the previous one.
    private void forgetImage() {
        this.initialized = false;
        this.tiffImage = null;
        // The cache is keyed by index alone, so entries left from the old file would otherwise
        // answer for the new one.
        this.typeCache.clear();
    }

    public static TiffImageReader createMetadataReader() {
        TiffImageReader j2dTiffReader = new TiffImageReader((ImageReaderSpi)null);
        // Built with no provider. read on this reader still creates the destination image and
        // applies resolution, but leaves the pixels at their initial values.
        j2dTiffReader.skipPixels = true;
        return j2dTiffReader;
    }

    private static com.aspose.barcode.internal.io2.InputSource readStreamBytes(ImageInputStream imageInputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Copies in 10240-byte chunks until read returns -1; a zero-length read just loops again.
        byte[] buffer = new byte[10240];
        int count = 0;

        while ((count = imageInputStream.read(buffer)) >= 0) {
            byteArrayOutputStream.write(buffer, 0, count);
        }
        byteArrayOutputStream.close();
        buffer = byteArrayOutputStream.toByteArray();
        com.aspose.barcode.internal.io2.InputSource stream = null;
        return new com.aspose.barcode.internal.io2.ByteArraySource(buffer);
    }

    /**
     * The search flag is ignored; the count always comes from the parsed image.
     */
    public int getNumImages(boolean b) throws IOException {
        ensureParsed();
        return this.tiffImage.getFrames().length;
    }

    /**
     * Parses at most once per input. A null result from TiffReader becomes an IOException and
     * leaves initialized false, so the next call tries again.
     */
    private void ensureParsed() throws IOException {
        if (!this.initialized) {
            if (this.input == null) {
                throw new IllegalArgumentException("input object was not set");
            } else {
                this.tiffImage = TiffReader.readTiffImage(this.input);
                if (this.tiffImage == null) {
                    throw new IOException("Unable to read tiff Image");
                } else {
                    this.imageCount = this.tiffImage.getFrames().length;
                    this.initialized = true;
                }
            }
        }
    }

    public int getWidth(int imageIndex) throws IOException {
        this.ensureParsed();
        this.checkImageIndex(imageIndex, false);
        return this.tiffImage.getFrames()[imageIndex].getWidth();
    }

    private void checkImageIndex(int imageIndex, boolean allowEnd) {
        // With imageCount 3, index 3 is rejected when allowEnd is false but accepted when it is
        // true, and read then returns null. Negative indices are always rejected, and both cases
        // throw the same message.
        if (imageIndex < 0 || imageIndex > this.imageCount - 1 && !allowEnd) {
            throw new IndexOutOfBoundsException("imageIndex < 0");
        }
    }

    public int getHeight(int imageIndex) throws IOException {
        this.ensureParsed();
        this.checkImageIndex(imageIndex, false);
        return this.tiffImage.getFrames()[imageIndex].getHeight();
    }

    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        this.ensureParsed();
        this.checkImageIndex(imageIndex, false);
        List list;

        Integer key = imageIndex;
        if (typeCache.containsKey(key)) {
            list = (List) typeCache.get(key);
        } else {
            list = new ArrayList(1);
            this.ensureParsed();
            // Type data comes from the frame's TiffImageOptions. extraSamples holds a single value
            // and is wrapped in a one-element array, since createImageType looks only at element
            // 0.
            TiffImageOptions options = this.tiffImage.getFrames()[imageIndex].releaseReader();
            list.add(createImageType(options.getPhotometric(), options.getCompression(), options.getSamplesPerPixel(), options.getBitsPerSample(), options.getSampleFormats(), new int[]{options.getExtraSamples()}, options.getColorMap()));
            this.typeCache.put(key, list);
        }

        return list.iterator();
    }

    public IIOMetadata getStreamMetadata() throws IOException {
        // No stream-level metadata is provided; only per-image metadata through TiffMetadata.
        return null;
    }

    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        this.ensureParsed();
        this.checkImageIndex(imageIndex, false);
        return new TiffMetadata(this.tiffImage, imageIndex);
    }

    public BufferedImage read(int imageIndex, ImageReadParam readParam) throws IOException {
        this.ensureParsed();
        this.checkImageIndex(imageIndex, true);
        // Because allowEnd is true, an index at or past the frame count returns null instead of
        // throwing.
        if (imageIndex >= this.imageCount) {
            return null;
        } else {
            TiffImageWriter frame = this.tiffImage.getFrames()[imageIndex];
            int width = this.getWidth(imageIndex);
            int height = this.getHeight(imageIndex);
            // getDestination is the ImageReader helper: it uses readParam's destination or
            // destination type if set, and otherwise creates an image of the first type from
            // getImageTypes, sized width by height.
            BufferedImage image = this.getDestination(readParam, this.getImageTypes(imageIndex), width, height);
            if (!this.skipPixels) {
                // Pixels come back row-major for the whole frame, and pixel (x, y) sits at x + y *
                // width; in a 10-wide frame, (3, 2) is index 23.
                int[] pixels = frame.loadPixels(new com.aspose.barcode.internal.raster.PixelRectangle(0, 0, width, height));

                for (int y = 0; y < height; ++y) {
                    for (int x = 0; x < width; ++x) {
                        image.setRGB(x, y, pixels[x + y * width]);
                    }
                }
            }

            // Resolution is applied even when pixels are skipped, so a metadata reader still
            // reports DPI.
            return this.applyResolution(image, frame.releaseReader());
        }
    }

    /**
     * Builds DPI from the X and Y resolution rationals, counting a missing rational or one with a
     * zero denominator as 0. If only one axis is known it is copied to the other, so X of 300/1
     * with no Y gives 300 by 300. If neither is known the image is returned unchanged. Otherwise a
     * new BufferedImage shares the raster and color model and carries dpiX and dpiY plus the
     * image's existing properties, which overwrite those two if the names match.
     */
    private BufferedImage applyResolution(BufferedImage image, TiffImageOptions imageOptions) {
        float xDpi = 0.0F;
        float yDpi = 0.0F;
        if (imageOptions.getXResolution() != null && imageOptions.getXResolution().getDenominator() != 0L) {
            xDpi = imageOptions.getXResolution().floatValue();
        }

        if (imageOptions.getYResolution() != null && imageOptions.getYResolution().getDenominator() != 0L) {
            yDpi = imageOptions.getYResolution().floatValue();
        }

        if (xDpi == 0.0F && yDpi != 0.0F) {
            xDpi = yDpi;
        }

        if (yDpi == 0.0F && xDpi != 0.0F) {
            yDpi = xDpi;
        }

        if (xDpi * yDpi == 0.0F) {
            return image;
        } else {
            Hashtable properties = new Hashtable();
            properties.put("dpiX", xDpi);
            properties.put("dpiY", yDpi);
            if (image.getPropertyNames() != null) {
                String[] propertyNames = image.getPropertyNames();
                String[] names = propertyNames;
                int count = propertyNames.length;

                for (int index = 0; index < count; ++index) {
                    String propertyName = names[index];
                    properties.put(propertyName, image.getProperty(propertyName));
                }
            }

            return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), properties);
        }
    }

    /**
     * Chooses an ImageTypeSpecifier from the frame's sample layout, testing the common layouts
     * first and falling back to generic models. dataType values are java.awt.image.DataBuffer
     * codes: 0 byte, 1 unsigned short, 2 short, 3 int, 4 float. extraSamples[0] == 1 turns on
     * premultiplied alpha or alpha, depending on the branch. sampleFormats[0] of 2 marks signed
     * samples and 3 floating-point samples. Some layouts yield null.
     */
    private static ImageTypeSpecifier createImageType(int photometric, int compression, int samplesPerPixel, int[] bitsPerSample, int[] sampleFormats, int[] extraSamples, int[] colorMap) {
        int dataType;
        if (samplesPerPixel == 1 && (bitsPerSample[0] == 1 || bitsPerSample[0] == 2 || bitsPerSample[0] == 4 || bitsPerSample[0] == 8 || bitsPerSample[0] == 16)) {
            if (colorMap == null) {
                // Type 2 is BufferedImage.TYPE_INT_ARGB, which matches the packed ints that read
                // writes with setRGB.
                return ImageTypeSpecifier.createFromBufferedImageType(2);
            } else {
                boolean is16Bit = false;
                // The color map holds all reds, then all greens, then all blues, with mapSize
                // entries each; for 4-bit samples mapSize is 16 and the green of index 3 is
                // colorMap[19].
                int mapSize = 1 << bitsPerSample[0];
                byte[] reds = new byte[mapSize];
                byte[] greens = new byte[mapSize];
                byte[] blues = new byte[mapSize];
                byte[] alphas = null;

                int i;
                // If any entry exceeds 255, the map is treated as 16-bit and each channel keeps
                // its high byte (0xFF00 becomes 0xFF); otherwise the low byte is used as it is.
                for (i = 0; i < colorMap.length; ++i) {
                    if ((colorMap[i] & '\uffff') > 255) {
                        is16Bit = true;
                        break;
                    }
                }

                dataType = 0;

                for (i = 0; i < mapSize; ++i) {
                    if (is16Bit) {
                        reds[i] = (byte)((colorMap[i] & '\uffff') >> 8 & 255);
                        greens[i] = (byte)((colorMap[i + mapSize] & '\uffff') >> 8 & 255);
                        blues[i] = (byte)((colorMap[i + 2 * mapSize] & '\uffff') >> 8 & 255);
                    } else {
                        reds[i] = (byte)colorMap[i];
                        greens[i] = (byte)colorMap[i + mapSize];
                        blues[i] = (byte)colorMap[i + 2 * mapSize];
                    }
                }

                // Byte storage for 8-bit indices, unsigned short for every other depth.
                dataType = bitsPerSample[0] == 8 ? 0 : 1;
                return ImageTypeSpecifier.createIndexed(reds, greens, blues, alphas, bitsPerSample[0], dataType);
            }
        } else if (samplesPerPixel == 2 && bitsPerSample[0] == 8 && bitsPerSample[1] == 8) {
            dataType = 0;
            boolean isPreMultiplied = false;
            // Two 8-bit samples become gray plus alpha, and this flag decides whether the alpha is
            // premultiplied.
            if (extraSamples != null && extraSamples[0] == 1) {
                isPreMultiplied = true;
            }

            return ImageTypeSpecifier.createGrayscale(8, dataType, false, isPreMultiplied);
        } else if (samplesPerPixel == 2 && bitsPerSample[0] == 16 && bitsPerSample[1] == 16) {
            // Sample format 2 gives signed shorts; any other format gives unsigned shorts.
            dataType = sampleFormats[0] == 2 ? 2 : 1;
            boolean isPreMultiplied = false;
            if (extraSamples != null && extraSamples[0] == 1) {
                isPreMultiplied = true;
            }

            return ImageTypeSpecifier.createGrayscale(16, dataType, dataType == 2, isPreMultiplied);
        } else {
            // 1000 is ColorSpace.CS_sRGB, the default space for the color branches below.
            ColorSpace csRGB = ColorSpace.getInstance(1000);
            boolean hasAlpha;
            if (samplesPerPixel == 3 && bitsPerSample[0] == 8 && bitsPerSample[1] == 8 && bitsPerSample[2] == 8) {
                int[] bandOffsets = new int[]{0, 1, 2};
                hasAlpha = false;
                dataType = 0;
                ColorSpace colorSpace;
                // Three 8-bit samples use sRGB, except for photometric 8, or photometric 6 when
                // compression is neither 6 nor 7; those use CS_LINEAR_RGB (1004).
                if ((photometric != 6 || compression == 7 || compression == 6) && photometric != 8) {
                    colorSpace = csRGB;
                } else {
                    colorSpace = ColorSpace.getInstance(1004);
                }

                return ImageTypeSpecifier.createInterleaved(colorSpace, bandOffsets, dataType, hasAlpha, false);
            } else if (samplesPerPixel == 4 && bitsPerSample[0] == 8 && bitsPerSample[1] == 8 && bitsPerSample[2] == 8 && bitsPerSample[3] == 8) {
                int[] bandOffsets = new int[]{0, 1, 2, 3};
                dataType = 0;
                boolean isPreMultiplied = false;
                hasAlpha = false;
                ColorSpace colorSpace;
                // Photometric 5 uses the shared CMYK space with all four samples as color; any
                // other photometric treats the fourth sample as alpha.
                if (photometric == 5) {
                    colorSpace = com.aspose.barcode.internal.raster.CmykColorSpace.getSharedInstance();
                    hasAlpha = false;
                } else {
                    colorSpace = csRGB;
                    hasAlpha = true;
                    if (extraSamples != null && extraSamples[0] == 1) {
                        isPreMultiplied = true;
                    }
                }

                return ImageTypeSpecifier.createInterleaved(colorSpace, bandOffsets, dataType, hasAlpha, isPreMultiplied);
            } else if (samplesPerPixel == 3 && bitsPerSample[0] == 16 && bitsPerSample[1] == 16 && bitsPerSample[2] == 16) {
                int[] bandOffsets = new int[]{0, 1, 2};
                dataType = sampleFormats[0] == 2 ? 2 : 1;
                return ImageTypeSpecifier.createInterleaved(csRGB, bandOffsets, dataType, false, false);
            } else if (samplesPerPixel == 4 && bitsPerSample[0] == 16 && bitsPerSample[1] == 16 && bitsPerSample[2] == 16 && bitsPerSample[3] == 16) {
                int[] bandOffsets = new int[]{0, 1, 2, 3};
                dataType = sampleFormats[0] == 2 ? 2 : 1;
                boolean isPreMultiplied = false;
                hasAlpha = true;
                if (extraSamples != null && extraSamples[0] == 1) {
                    isPreMultiplied = true;
                }

                return ImageTypeSpecifier.createInterleaved(csRGB, bandOffsets, dataType, hasAlpha, isPreMultiplied);
            } else {
                int bitSum = 0;

                int band;
                for (band = 0; band < bitsPerSample.length; ++band) {
                    bitSum += bitsPerSample[band];
                }

                int i;
                int maxBits;
                int gMask;
                int bMask;
                int aMask;
                // Three or four samples totalling 8 or 16 bits are packed into one element, with
                // sample 0 in the highest bits. For widths 5-6-5 the masks are 0xF800, 0x07E0 and
                // 0x001F. Storage is a byte for an 8-bit total and an unsigned short for 16.
                if ((samplesPerPixel == 3 || samplesPerPixel == 4) && (bitSum == 8 || bitSum == 16)) {
                    gMask = channelMask(bitsPerSample, 0);
                    bMask = channelMask(bitsPerSample, 1);
                    aMask = channelMask(bitsPerSample, 2);
                    i = samplesPerPixel == 4 ? channelMask(bitsPerSample, 3) : 0;
                    maxBits = bitSum == 8 ? 0 : 1;
                    hasAlpha = false;
                    if (extraSamples != null && extraSamples[0] == 1) {
                        hasAlpha = true;
                    }

                    return ImageTypeSpecifier.createPacked(csRGB, gMask, bMask, aMask, i, maxBits, hasAlpha);
                } else {
                    if (bitsPerSample[0] % 8 == 0) {
                        // hasAlpha is reused here to mean that every sample has the same width as
                        // the first.
                        hasAlpha = true;

                        for (band = 1; band < bitsPerSample.length; ++band) {
                            if (bitsPerSample[band] != bitsPerSample[band - 1]) {
                                hasAlpha = false;
                                break;
                            }
                        }

                        if (hasAlpha) {
                            dataType = -1;
                            boolean dataTypeOk = true;
                            // 8-bit and 16-bit floats have no matching type and fall through to
                            // the checks below; 32 bits gives float for format 3 and int
                            // otherwise.
                            switch (bitsPerSample[0]) {
                                case 8:
                                    if (sampleFormats[0] != 3) {
                                        dataType = 0;
                                    } else {
                                        dataTypeOk = false;
                                    }
                                    break;
                                case 16:
                                    if (sampleFormats[0] != 3) {
                                        dataType = sampleFormats[0] == 2 ? 2 : 1;
                                    } else {
                                        dataTypeOk = false;
                                    }
                                    break;
                                case 32:
                                    dataType = sampleFormats[0] == 3 ? 4 : 3;
                                    break;
                                default:
                                    dataTypeOk = false;
                            }

                            if (dataTypeOk) {
                                SampleModel sm = createSampleModel(dataType, samplesPerPixel);
                                ColorModel cm;
                                // 32-bit layouts of one to four bands get a gray space (1003,
                                // CS_GRAY) for up to two bands and sRGB otherwise, with alpha when
                                // the band count is even. All other layouts use a
                                // GenericColorSpace with one component per sample and no alpha.
                                if (samplesPerPixel >= 1 && samplesPerPixel <= 4 && (dataType == 3 || dataType == 4)) {
                                    ColorSpace cs;
                                    if (samplesPerPixel <= 2) {
                                        cs = ColorSpace.getInstance(1003);
                                    } else {
                                        cs = csRGB;
                                    }

                                    hasAlpha = samplesPerPixel % 2 == 0;
                                    boolean isAlphaPremultiplied = false;
                                    if (hasAlpha && extraSamples != null && extraSamples[0] == 1) {
                                        isAlphaPremultiplied = true;
                                    }

                                    cm = createColorModel(cs, samplesPerPixel, dataType, hasAlpha, isAlphaPremultiplied);
                                } else {
                                    cm = createColorModel(new GenericColorSpace(samplesPerPixel), samplesPerPixel, dataType, false, false);
                                }

                                return new ImageTypeSpecifier(cm, sm);
                            }
                        }
                    }

                    // A layout still unmatched at this point gets no type if it has a palette or
                    // float samples, and null is returned.
                    if (colorMap != null) {
                        return null;
                    } else if (sampleFormats[0] == 3) {
                        return null;
                    } else {
                        int maxSampleBits = 0;

                        for (i = 0; i < bitsPerSample.length; ++i) {
                            if (bitsPerSample[i] > maxSampleBits) {
                                maxSampleBits = bitsPerSample[i];
                            }
                        }

                        boolean signedData = sampleFormats[0] == 2;
                        // The widest sample picks the storage type; 12-bit unsigned samples, for
                        // example, give unsigned short.
                        if (samplesPerPixel == 1) {
                            return ImageTypeSpecifier.createFromBufferedImageType(2);
                        } else if (samplesPerPixel == 2) {
                            dataType = dataTypeForBits(maxSampleBits, signedData);
                            hasAlpha = false;
                            if (extraSamples != null && extraSamples[0] == 1) {
                                hasAlpha = true;
                            }

                            return ImageTypeSpecifier.createGrayscale(maxSampleBits, dataType, false, hasAlpha);
                        } else if (samplesPerPixel != 3 && samplesPerPixel != 4) {
                            dataType = dataTypeForBits(maxSampleBits, signedData);
                            SampleModel sm = createSampleModel(dataType, samplesPerPixel);
                            ColorModel cm = createColorModel(new GenericColorSpace(samplesPerPixel), samplesPerPixel, dataType, false, false);
                            return new ImageTypeSpecifier(cm, sm);
                        } else if (bitSum > 32 || signedData) {
                            if (samplesPerPixel == 3) {
                                return ImageTypeSpecifier.createInterleaved(csRGB, new int[]{0, 1, 2}, dataTypeForBits(maxSampleBits, signedData), false, false);
                            }
                            hasAlpha = false;
                            if (extraSamples != null && extraSamples[0] == 1) {
                                hasAlpha = true;
                            }

                            return ImageTypeSpecifier.createInterleaved(csRGB, new int[]{0, 1, 2, 3}, dataTypeForBits(maxSampleBits, signedData), true, hasAlpha);
                        } else {
                            gMask = channelMask(bitsPerSample, 0);
                            bMask = channelMask(bitsPerSample, 1);
                            aMask = channelMask(bitsPerSample, 2);
                            i = samplesPerPixel == 4 ? channelMask(bitsPerSample, 3) : 0;
                            // Otherwise the samples pack into one element sized by their total;
                            // 10-10-10 totals 30 bits and gives an int.
                            dataType = dataTypeForBits(bitSum, false);
                            hasAlpha = false;
                            if (extraSamples != null && extraSamples[0] == 1) {
                                hasAlpha = true;
                            }

                            return ImageTypeSpecifier.createPacked(csRGB, gMask, bMask, aMask, i, dataType, hasAlpha);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a mask covering one sample's bits, shifted left past all later samples. For widths
     * {5, 6, 5}, sample 1 gives (1 << 6) - 1 = 63 shifted left by 5, which is 0x07E0.
     */
    private static int channelMask(int[] bitsPerSample, int sampleNum) {
        int unshiftedMask = (1 << bitsPerSample[sampleNum]) - 1;
        int shiftedMask = unshiftedMask;

        for (int band = sampleNum + 1; band < bitsPerSample.length; ++band) {
            shiftedMask <<= bitsPerSample[band];
        }

        return shiftedMask;
    }

    /**
     * A 1×1 pixel-interleaved model with bands at offsets 0 to n-1 and pixel and scanline strides
     * of n; ImageTypeSpecifier creates compatible full-size models from it.
     */
    static SampleModel createSampleModel(int dataType, int numBands) {
        int[] bandOffsets = new int[numBands];

        // The update stores i before incrementing it, so the offsets become 0, 1, ..., numBands -
        // 1.
        for (int i = 0; i < numBands; bandOffsets[i] = i++) {
            ;
        }

        return new PixelInterleavedSampleModel(dataType, 1, 1, numBands, numBands, bandOffsets);
    }

    /**
     * Transparency is Transparency.TRANSLUCENT (3) with alpha and OPAQUE (1) without. For float
     * and double data, ComponentColorModel derives the bit sizes itself. Other types give every
     * band 8, 16 or 32 bits for byte, short or unsigned short, and int respectively, and any other
     * dataType throws.
     */
    static ColorModel createColorModel(ColorSpace colorSpace, int numBands, int dataType, boolean hasAlpha, boolean isAlphaPremultiplied) {
        int transparency;
        if (hasAlpha) {
            transparency = 3;
        } else {
            transparency = 1;
        }

        Object cm;
        if (dataType != 4 && dataType != 5) {
            int[] numBits = new int[numBands];
            int type;
            if (dataType == 0) {
                type = 8;
            } else if (dataType != 2 && dataType != 1) {
                if (dataType != 3) {
                    throw new IllegalArgumentException("dataType = " + dataType);
                }

                type = 32;
            } else {
                type = 16;
            }

            for (int i = 0; i < numBands; i++) {
                numBits[i] = type;
            }

            cm = new ComponentColorModel(colorSpace, numBits, hasAlpha, isAlphaPremultiplied, transparency, dataType);
        } else {
            cm = new ComponentColorModel(colorSpace, hasAlpha, isAlphaPremultiplied, transparency, dataType);
        }

        return (ColorModel) cm;
    }

    /**
     * Up to 8 bits gives byte, up to 16 gives short or unsigned short by sign, and anything wider
     * gives int; 12 unsigned bits gives 1.
     */
    private static int dataTypeForBits(int numBits, boolean signedData) {
        int dataType;
        if (numBits <= 8) {
            dataType = 0;
        } else if (numBits <= 16) {
            dataType = signedData ? 2 : 1;
        } else {
            dataType = 3;
        }

        return dataType;
    }
}
