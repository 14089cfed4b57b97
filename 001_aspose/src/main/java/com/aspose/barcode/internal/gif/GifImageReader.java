package com.aspose.barcode.internal.gif;

import com.aspose.barcode.internal.raster.ColorConverter;
import com.aspose.barcode.internal.imaging.Palette;
import com.aspose.barcode.internal.imaging.StreamContainer;
import com.aspose.barcode.internal.gifblocks.BlockIO;
import com.aspose.barcode.internal.gif2.BlockParser;
import com.aspose.barcode.internal.gif2.BlockParserFactory;
import com.aspose.barcode.internal.gif2.ExtensionBlock;
import com.aspose.barcode.internal.gif2.GifBlock;
import com.aspose.barcode.internal.gif2.GifFrame;
import com.aspose.barcode.internal.gif2.GifImage;
import com.aspose.barcode.internal.gif2.GraphicControl;
import com.aspose.barcode.internal.gif2.LogicalScreenDescriptor;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class GifImageReader extends ImageReader {
    private StreamBase input = null;
    private boolean headerRead = false;
    private GifImage content = null;
    private LogicalScreenDescriptor screen;
    private GenericList<GifFrame> frames = new GenericList<GifFrame>();
    private int imageCount = 0;
    private Map<Integer, Byte> transparentIndexes = new HashMap<Integer, Byte>();
    /**
     * Constructor.
     */
    public GifImageReader(ImageReaderSpi spi) {
        super(spi);
    }

    /**
     * Sets input object for this reader.
     * @param input a stream or an ImageInputStream for reading.
     */
    public void setInput(Object input) {
        this.input = null;
        headerRead = false;
        content = null;
        screen = null;
        frames = new GenericList<GifFrame>();
        imageCount = 0;
        transparentIndexes.clear();
        if (input instanceof StreamBase) {
            this.input = (StreamBase) input;
        } else if (input instanceof ImageInputStream) {
            try {
                this.input = readStream((ImageInputStream) input);
            } catch (IOException e) {
                throw new IllegalArgumentException("Could not read input stream", e);
            }
        }
        if (this.input == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    /**
     * Sets input object for this reader.
     * @param input a stream or an ImageInputStream for reading, or null.
     */
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
        if (input == null) {
            super.setInput(null, seekForwardOnly, ignoreMetadata);
            this.input = null;
            return;
        }
        setInput(input);
    }

    private static StreamBase readStream(ImageInputStream stream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buff = new byte[1024 * 10];
        int count = 0;
        while ((count = stream.read(buff)) >= 0) {
            outputStream.write(buff, 0, count);
        }
        outputStream.close();
        byte[] bytes = outputStream.toByteArray();
        return new MemoryStream(bytes);
    }
    /**
     * Returns the number of images available from the current input source.
     *
     * @return the number of images available from the input source.
     */
    public int getNumImages(boolean allowSearch) throws IOException {
        readBlocks();
        return imageCount;
    }

    /**
     * Returns the width in pixels of the given image within the input source.
     *
     * @param imageIndex the index of the image to be queried.
     *
     * @return the width of the image, as an int.
     */
    public int getWidth(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        readBlocks();
        return frames.getItem(imageIndex).getWidth();
    }

    /**
     * Returns the height in pixels of the given image within the input source.
     *
     * @param imageIndex the index of the image to be queried.
     *
     * @return the height of the image, as an int.
     */
    public int getHeight(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        readBlocks();
        return frames.getItem(imageIndex).getHeight();
    }

    /**
     * Returns an Iterator containing possible image types to which the
     * given image may be decoded, in the form of
     * ImageTypeSpecifiers. At least one legal image type will be
     * returned. The iterator will always return image types in the
     * same order, with the most "natural" type first.
     *
     * @param imageIndex the index of the image to be retrieved.
     *
     * @return an Iterator containing at least one
     * ImageTypeSpecifier representing suggested image types for
     * decoding the current given image.
     */
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        readBlocks();
        List types = new ArrayList(1);

        Palette palette = null;
        if (frames.getItem(imageIndex).getPalette() != null) {
            palette = frames.getItem(imageIndex).getPalette();
        } else {
            palette = content.getGlobalPalette();
        }
        if (palette == null) {
            throw new java.lang.IllegalArgumentException("palette == null");
        }
        int colorCount = 256;
        byte reds[] = new byte[colorCount];
        byte greens[] = new byte[colorCount];
        byte blues[] = new byte[colorCount];
        for (int index = 0; index < palette.size(); index++) {
            int color = palette.colorAt(index);
            reds[index] = (byte) ColorConverter.toColor(color).getRed();
            greens[index] = (byte) ColorConverter.toColor(color).getGreen();
            blues[index] = (byte) ColorConverter.toColor(color).getBlue();
        }

        int bpc;
        if (colorCount == 2) {
            bpc = 1;
        } else if (colorCount == 4) {
            bpc = 2;
        } else if ((colorCount == 8) || (colorCount == 16)) {
            bpc = 4;
        } else {
            bpc = 8;
        }
        boolean providesTransparency = transparentIndexes.containsKey(imageIndex);
        byte[] alphas = null;
        if (providesTransparency) {
            alphas = new byte[colorCount];
            Arrays.fill(alphas, (byte)0xFF);
            int value = (providesTransparency ? transparentIndexes.get(imageIndex) : (byte)0xFF) & 0xFF;
            alphas[value] = 0;

            int background = content.getBackgroundColorIndex() & 0xFF;
            if (value == 0xFF && background != 0xFF) {
                alphas[background] = 0;
            }
        }

        int bitDepths[] = {bpc};

        ImageTypeSpecifier spec =
                ImageTypeSpecifier.createIndexed(reds, greens, blues,
                        alphas, bpc, DataBuffer.TYPE_BYTE);
        types.add(spec);

        return (Iterator<ImageTypeSpecifier>)types.iterator();
    }

    private IndexColorModel createColorModel(int imageIndex)
            throws IOException {
        checkIndex(imageIndex);

        Palette palette = null;
        if (frames.getItem(imageIndex).getPalette() != null) {
            palette = frames.getItem(imageIndex).getPalette();
        } else {
            palette = content.getGlobalPalette();
        }
        if (palette == null) {
            throw new java.lang.IllegalArgumentException("palette == null");
        }

        int colorCount = 256;
        byte reds[] = new byte[colorCount];
        byte greens[] = new byte[colorCount];
        byte blues[] = new byte[colorCount];
        for (int index = 0; index < palette.size(); index++) {
            int color = palette.colorAt(index);
            reds[index] = (byte) ColorConverter.toColor(color).getRed();
            greens[index] = (byte) ColorConverter.toColor(color).getGreen();
            blues[index] = (byte) ColorConverter.toColor(color).getBlue();
        }
        int bpc;
        if (colorCount == 2) {
            bpc = 1;
        } else if (colorCount == 4) {
            bpc = 2;
        } else if ((colorCount == 8) || (colorCount == 16)) {
            bpc = 4;
        } else {
            bpc = 8;
        }

        boolean providesTransparency = transparentIndexes.containsKey(imageIndex);
        byte[] alphas = null;
        if (providesTransparency) {
            alphas = new byte[colorCount];
            Arrays.fill(alphas, (byte)0xFF);
            int value = (providesTransparency ? transparentIndexes.get(imageIndex) : (byte)0xFF) & 0xFF;
            alphas[value] = 0;

            int background = content.getBackgroundColorIndex() & 0xFF;
            if (value == 0xFF && background != 0xFF) {
                alphas[background] = 0;
            }
        }

        int bitDepths[] = {bpc};
        return new IndexColorModel(bpc, colorCount, reds, greens, blues, alphas);
    }
    /**
     * Returns an IIOMetadata object containing stream metadata, or
     * null if no metadata is available.
     *
     * @return an IIOMetadata object, or null.
     */
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    /**
     * Returns an IIOMetadata object containing image metadata, or
     * null if no metadata is available.
     *
     * @param imageIndex the index of the image whose metadata is to
     * be retrieved.
     *
     * @return an IIOMetadata object, or null.
     */
    public IIOMetadata getImageMetadata(int imageIndex)
            throws IOException {
        checkIndex(imageIndex);
        readBlocks();
        GifFrame frame = frames.getItem(imageIndex);
        return new GifMetadata(transparentIndexes.get(imageIndex), frame, screen, content);
    }
    /**
     * Decodes the image at the given index onto a canvas of the
     * logical screen size.
     *
     * @param imageIndex the index of the image to be decoded.
     * @param param an ImageReadParam; a default one is used if null.
     *
     * @return the decoded image, or null if there is no image at the index.
     */
    public BufferedImage read(int imageIndex, ImageReadParam param)
            throws IOException {
        checkIndex(imageIndex);
        readBlocks();
        if (param == null) {
            param = getDefaultReadParam();
        }

        if (imageIndex >= frames.size())
            return null;

        GifFrame frame = frames.getItem(imageIndex);
        int[] pixels = frame.decodePixels(frame.getBounds());

        IndexColorModel cm = createColorModel(imageIndex);
        WritableRaster raster = cm.createCompatibleWritableRaster(screen.getWidth(), screen.getHeight());

        BufferedImage image = new BufferedImage(cm, raster, false, null);
        int top = frame.getTop();
        int height = Math.min(top + frame.getHeight(), raster.getHeight());
        int left = frame.getLeft();
        int frameWidth = frame.getWidth();
        int width = Math.min(left + frameWidth, raster.getWidth());
        for (int row = Math.max(top, 0); row < height; row++) {
            for (int col = Math.max(left, 0); col < width; col++) {
                int colorIndex = col - left + (row - top) * frameWidth;
                if (colorIndex < 0 || colorIndex >= pixels.length) {
                    continue;
                }
                image.setRGB(col, row, pixels[colorIndex]);
            }
        }

        return image;
    }

    private void readBlocks() throws IOException {
        if (!headerRead) {
            if (input == null) {
                throw new IllegalArgumentException("input object was not set");
            }

            StreamContainer stream = new StreamContainer(input);
            LogicalScreenDescriptor screen = LogicalScreenDescriptor.readFrom(stream, false);
            Palette palette = null;
            if (screen.hasGlobalColorTable()) {
                palette = BlockIO.readPalette(stream, screen.getColorTableSize());
            }

            GenericList<GifBlock> content = new GenericList<GifBlock>();
            boolean trailer = false;
            GifFrame firstFrame = null;
            while (stream.getPosition() < stream.getLength()) {
                if (stream.getPosition() == stream.getLength() - 1) {
                    // the last byte is expected to be the trailer (0x3B)
                    trailer = (stream.readByte() == 59);
                    continue;
                }
                BlockParser parser = BlockParserFactory.parserFor(stream.getStream());
                if (parser != null) {
                    GifBlock block = parser.parse(stream, palette);
                    if (block instanceof GifFrame && firstFrame == null) {
                        firstFrame = (GifFrame)block;
                    }
                    content.addItem(block);
                    if (block instanceof GifFrame) {
                        frames.addItem((GifFrame) block);
                        imageCount++;
                    } else if (block instanceof GraphicControl) {
                        if (((GraphicControl)block).hasTransparency()) {
                                transparentIndexes.put(imageCount, ((GraphicControl)block).getTransparentIndex());
                        }
                    }
                } else {
                    // unknown extension: introducer (0x21) and label, then its sub-blocks
                    byte[] prefix = new byte[2];
                    int length = stream.read(prefix);
                    if ((length == 2) && (prefix[0] == 33)) {
                        byte[] data = BlockIO.readSubBlocks(stream);
                        GifBlock block = new ExtensionBlock(prefix[1], data);
                        content.addItem(block);
                    } else {
                        break;
                    }

                }
            }

            this.screen = screen;
            this.content = new GifImage(screen, content.toArray(new GifBlock[0]), palette,
                    trailer, firstFrame);
            headerRead = true;
        }

    }

    private void checkIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }
}
