/*
 * Encodes images as GIF through the ImageIO writer interface, either in one call to write or as a
 * multi-frame sequence. Images that are not single-band indexed with at most 8 bits are normalized
 * first, and a palette is taken from the image's IndexColorModel or from a GifMetadata global
 * palette, then padded to a power of two. The stream is laid out as logical screen descriptor,
 * global palette, then a graphic control block and frame per image, closed by the 0x3B trailer. A
 * sequence needs prepareWriteSequence, then writeToSequence for each frame, then endWriteSequence;
 * the descriptor and palette are written only for the first frame.
 */
package com.aspose.barcode.internal.gif;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.raster.ColorConverter;
import com.aspose.barcode.internal.imaging.IntArrays;
import com.aspose.barcode.internal.imaging.Palette;
import com.aspose.barcode.internal.imaging.RasterImage;
import com.aspose.barcode.internal.imaging.SimplePalette;
import com.aspose.barcode.internal.imaging.StreamContainer;
import com.aspose.barcode.internal.gifblocks.BlockIO;
import com.aspose.barcode.internal.gif2.GifFrame;
import com.aspose.barcode.internal.gif2.GraphicControl;
import com.aspose.barcode.internal.gif2.LogicalScreenDescriptor;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.ms.lang.CastUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class GifImageWriter extends ImageWriter {
    /**
     * Class-wide values used for every generated screen descriptor and frame; nothing in this
     * class changes them, and all instances share them.
     */
    private static byte backgroundIndex = 0;
    private static byte pixelAspectRatio = 0;
    private static byte transparentIndex = (byte)0xFF;
    private static boolean interlaced = false;
    /**
     * Set only by setOutput and cleared by reset; every write path throws IllegalStateException
     * while it is null.
     */
    private StreamBase output = null;
    private boolean sequenceStarted = false;
    /**
     * True between prepareWriteSequence and the first writeToSequence, so only the first frame
     * emits the screen descriptor and global palette.
     */
    private boolean firstFrame = false;
    /**
     * One container per sequence so that every frame appends at the same running position; it is
     * disposed in endWriteSequence.
     */
    private StreamContainer dataStream;
    /**
     * Constructor.
     */
    public GifImageWriter(ImageWriterSpi spi) {
        super(spi);
    }

    /**
     * Sets output object for this writer.
     * @param output the stream to write to; other types are ignored.
     */
    public void setOutput(Object output) {
        // Other types, ImageInputStream included, are ignored without error and leave any earlier
        // output in place.
        if (output != null && output instanceof StreamBase) {
            this.output = (StreamBase) output;
        }
    }

    public boolean canWriteSequence() {
        return true;
    }

    public void prepareWriteSequence(IIOMetadata streamMetadata)
            throws IOException {

        sequenceStarted = true;
        firstFrame = true;
        // Wraps the output that is current now, so setOutput must be called before this.
        dataStream = new StreamContainer(output);
    }

    public void writeToSequence(IIOImage image, ImageWriteParam param)
            throws IOException{
        if (output == null) {
            throw new IllegalStateException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }
        if (image.hasRaster()) {
            throw new NotSupportedException("canWriteRasters() == false!");
        }
        if (!sequenceStarted) {
            throw new IllegalStateException("prepareWriteSequence() was not invoked!");
        }

        RenderedImage orginalImage = image.getRenderedImage();
        IIOMetadata im = image.getMetadata();

        // When this yields null, the palette, descriptor and frame are all built from the image
        // itself instead of from metadata.
        GifMetadata metadata = CastUtils.asType(im, GifMetadata.class);
        RenderedImage renderedImage;
        // Later code casts the color model to IndexColorModel, so images rejected by
        // needsConversion are passed through ImageNormalizer first.
        if (needsConversion(orginalImage)) {
            renderedImage = ImageNormalizer.normalize(orginalImage);
        } else {
            renderedImage = orginalImage;
        }
        // A palette is built for every frame and handed to that frame, but only the first frame's
        // palette is written as the global table.
        Palette palette = createPalette(renderedImage, metadata);
        if (firstFrame) {
            writeScreenDescriptor(renderedImage, metadata, palette, dataStream);
            writePalette(palette, dataStream);
            firstFrame = false;
        }
        writeFrame(renderedImage, metadata, palette, dataStream);
    }

    public void endWriteSequence()
            throws IOException {
        // Writes the trailer before disposing; clearing sequenceStarted makes a further
        // writeToSequence fail until prepareWriteSequence runs again.
        writeTrailer(dataStream);
        if (dataStream != null) {
            dataStream.dispose();
        }
        sequenceStarted = false;
    }

    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        return new GifMetadata();
    }

    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }


    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param)
            throws IOException {
        if (output == null) {
            throw new IllegalStateException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("iioimage == null!");
        }
        if (image.hasRaster()) {
            throw new NotSupportedException("canWriteRasters() == false!");
        }

        RenderedImage originalImage = image.getRenderedImage();
        IIOMetadata im = image.getMetadata();

        GifMetadata metadata = CastUtils.asType(im, GifMetadata.class);
        // With GifMetadata present, the stored GifImage is written out whole and the rendered
        // image is not re-encoded.
        if (metadata != null) {
            metadata.getContent().writeTo(output);
            output.flush();
        } else {
            RenderedImage renderedImage;
            if (needsConversion(originalImage)) {
                renderedImage = ImageNormalizer.normalize(originalImage);
            } else {
                renderedImage = originalImage;
            }
            // A local container is used here, and the finally block disposes it even when encoding
            // throws.
            StreamContainer dataStream = new StreamContainer(output);
            try {
                Palette palette = createPalette(renderedImage, null);
                writeScreenDescriptor(renderedImage, null, palette, dataStream);
                writePalette(palette, dataStream);
                writeFrame(renderedImage, null, palette, dataStream);
                writeTrailer(dataStream);
            } finally {
                dataStream.dispose();
            }
        }

    }

    private Palette createPalette(RenderedImage image, GifMetadata metadata) {
        Palette palette = null;

        if (metadata != null) {
            palette = metadata.getContent().getGlobalPalette();
        } else {
            // Alpha is forced to 255 for every entry; transparency survives only through the
            // transparent pixel index used in writeFrame.
            IndexColorModel im = (IndexColorModel)image.getColorModel();
            int[] colors = new int[im.getMapSize()];
            for (int index = 0; index < colors.length; index++) {
                int r = im.getRed(index);
                int g = im.getGreen(index);
                int b = im.getBlue(index);
                colors[index] = ColorConverter.toArgb(new Color(r, g, b, 255));
            }
            palette = new SimplePalette(colors);
        }

        // Pads the palette to a power of two, for example 5 colors become 8 entries.
        return new PaletteInfo((byte) 0, palette).fitPalette().getPalette();
    }

    private byte getTransparentIndex(RenderedImage image) {
        // getTransparentPixel gives -1 when there is none, which this byte cast turns into 0xFF.
        return (byte) ((IndexColorModel)image.getColorModel()).getTransparentPixel();
    }

    private byte getBitDepth(Palette palette) {
        PaletteInfo info = (new PaletteInfo((byte) 0, palette)).fitPalette();
        return info.getBits();
    }

    private void writeScreenDescriptor(RenderedImage image,
                                       GifMetadata metadata,
                                       Palette palette,
                                       StreamContainer dataStream) {
        // A screen descriptor from metadata is written as it is; otherwise one is built from the
        // image's width and height.
        LogicalScreenDescriptor screen = metadata != null ? metadata.getScreen() : null;
        if (screen == null) {
            byte flags;
            if (palette == null) {
                flags = LogicalScreenDescriptor.buildPackedFields(0, false, false, backgroundIndex);
            } else {
                // The packed fields carry the palette size with the global color table flag set;
                // without a palette the size is 0 and the flag is cleared.
                flags = LogicalScreenDescriptor.buildPackedFields(palette.size(), true,
                        false, backgroundIndex);
            }

            screen = new LogicalScreenDescriptor(image.getWidth(), image.getHeight(), flags, transparentIndex,
                                                                        pixelAspectRatio);
        }
        screen.writeTo(dataStream);
    }

    private void writePalette(Palette palette, StreamContainer dataStream) {
        if (palette != null) {
            BlockIO.writePalette(dataStream, palette);
        }
    }

    private void writeFrame(RenderedImage image,
                            GifMetadata metadata,
                            Palette palette,
                            StreamContainer dataStream) throws IOException {
        if (metadata != null) {
            GifFrame frame = metadata.getFrame();
            GraphicControl control = frame.getGraphicControl();
            if (control != null) {
                control.writeTo(dataStream.getStream());
            }
            frame.writeTo(dataStream.getStream());
        } else {
            byte transparent = getTransparentIndex(image);
            // The second argument is true only when the model has a transparent pixel, and the
            // last argument is 2 in that case and 0 otherwise.
            int transparentPixel = ((IndexColorModel)image.getColorModel()).getTransparentPixel();
            GraphicControl control = new GraphicControl(0, transparentPixel != -1,
                                            transparent, false, transparentPixel >= 0 ? 2 : 0);
            control.writeTo(dataStream.getStream());

            // The frame is placed at the image's minX and minY, with the bit depth taken from the
            // fitted palette.
            RasterImage frame = new GifFrame(image.getMinX(), image.getMinY(), image.getWidth(),
                                            image.getHeight(), palette, false, interlaced, getBitDepth(palette));
            // getRGB needs a BufferedImage; pixels are stored row-major as ARGB, so with width 10
            // the pixel (3, 2) lands at index 23.
            BufferedImage im = (BufferedImage)image;
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            for (int row = 0; row < image.getHeight(); row++) {
                for (int col = 0; col < image.getWidth(); col++) {
                    int color = im.getRGB(col, row);
                    pixels[col + row * image.getWidth()] = color;
                }
            }
            frame.setPixels(frame.getBounds(), pixels);
            frame.writeTo(dataStream.getStream());
        }
    }

    private void writeTrailer(StreamContainer dataStream) {
        // GIF trailer byte
        dataStream.writeByte((byte) 0x3B);
        // Truncates the stream at the trailer, dropping any bytes left after it from earlier
        // content.
        dataStream.setLength(dataStream.getPosition());
    }

    private boolean needsConversion(RenderedImage image) {
        SampleModel sm = image.getSampleModel();
        ColorModel cm = image.getColorModel();
        // Conversion is needed for multi-band, wider than 8-bit or non-indexed images; an 8-bit
        // gray image is single-band yet still converted because its model is not an
        // IndexColorModel.
        return (sm.getNumBands() != 1) || (sm.getSampleSize()[0] > 8) ||
                (cm.getComponentSize()[0] > 8) || !(cm instanceof IndexColorModel);
    }

    /**
     * Clears output and the sequence flags; dataStream is left as it is.
     */
    public void reset() {
        sequenceStarted = false;
        firstFrame = false;
        output = null;
    }

    /**
     * Pairs a palette with the bit depth its size needs; fitPalette fills in both.
     */
    private class PaletteInfo {
        private byte bits;
        private Palette palette;

        public PaletteInfo(byte bits, Palette palette) {
            this.bits = bits;
            this.palette = palette;
        }

        public byte getBits() {
            return bits;
        }

        public Palette getPalette() {
            return palette;
        }

        /**
         * Grows the palette to a power of two (at most 256 entries) and
         * computes the matching bit depth, which is at least 2.
         */
        public PaletteInfo fitPalette() {
            // Doubles count from 2 until it reaches the palette size, for example size 5 gives 2,
            // 4, 8 with bits 3; size 300 reaches 512 with bits 9, which is clamped to 8 and 256.
            if (this.palette != null) {
                this.bits = 1;
                int count = 2;
                while (count < palette.size()) {
                    count <<= 1;
                    this.bits++;
                }
                if ((this.bits & 255) > 8) {
                    this.bits = 8;
                    count = 256;
                }
                if (count != palette.size()) {
                    int[] colors = palette.getColors();
                    // The copy keeps the first colors and truncates past 256; slots past the
                    // source colors keep whatever newArray put there.
                    int[] newColors = IntArrays.newArray(count);
                    System.arraycopy(colors, 0, newColors, 0, Math.min(newColors.length, colors.length));
                    this.palette = new SimplePalette(newColors);
                }
                // A 1- or 2-color palette ends at bits 1 and is raised to 2, while its palette
                // stays at 2 entries.
                if ((this.bits & 255) < 2) {
                    this.bits = 2;
                }
            }
            // Returns this so callers can chain getPalette or getBits.
            return this;
        }
    }
}
