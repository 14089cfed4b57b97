/*
 * Wraps javax.imageio readers and writers, plus BmpEncoder for BMP output, behind one codec object
 * per format. The codec is picked from a fixed table by id, by ImageFormat, or by the format names
 * of a reader that recognises a stream. Call setStream first, then either readFrame and
 * readNextFrame, or write. The two read methods share frameIndex and a reader that is created on
 * first use and bound to the stream once. write gets a new writer on each call. dispose releases
 * the reader and drops the stream reference.
 */
package com.aspose.barcode.internal.codecs;

import com.aspose.barcode.ImageFormat;
import com.aspose.barcode.internal.bmp.BmpEncoder;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.imaging.FrameCollection;
import com.aspose.barcode.internal.imaging.FrameDimension;
import com.aspose.barcode.internal.imaging.ImageCodecInfo;
import com.aspose.barcode.internal.imaging.ImageFrame;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.ms.System.Guid;
import com.aspose.barcode.internal.ms.System.IDisposable;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.Hashtable;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Reads and writes the frames of a bitmap in one image format. BMP is written by BmpEncoder; the
 * other formats, and all reading, go through javax.imageio. The stream is an ImageInputStream for
 * reading, and for writing an ImageOutputStream or, for GIF, TIFF and JPEG, the runtime's
 * stream (InputSource).
 */
public final class ImageCodec implements IDisposable {
    /**
     * Lookups scan this table in order, so the first match wins. The image I/O format name is the
     * MIME subtype, so "image/jpeg" gives "jpeg".
     */
    private static final ImageCodecInfo[] CODECS = {
            new ImageCodecInfo(new Guid("557cf400-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getBmp(), "image/bmp"),
            new ImageCodecInfo(new Guid("557cf401-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getJpeg(), "image/jpeg"),
            new ImageCodecInfo(new Guid("557cf402-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getGif(), "image/gif"),
            new ImageCodecInfo(new Guid("557cf405-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getTiff(), "image/tiff"),
            new ImageCodecInfo(new Guid("557cf406-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getPng(), "image/png")
    };

    private final ImageCodecInfo info;
    /**
     * An ImageInputStream for reading; for writing, an ImageOutputStream or an InputSource.
     */
    private Object stream;
    /**
     * Either handed in by fromStream or created by getReader; it is bound to stream on first use
     * and released by dispose.
     */
    private ImageReader reader;
    /**
     * Index of the last frame read; readFrame resets it and readNextFrame advances it.
     */
    private int frameIndex;

    private ImageCodec(ImageCodecInfo info) {
        this.info = info;
    }

    /**
     * The codec with the given id.
     */
    public static ImageCodec create(Guid id) {
        // Each codec's descriptor id is compared with equals; an unknown id is rejected.
        ImageCodecInfo info = findEncoder(id);
        if (info == null) {
            throw new ArgumentException("No image codec with id " + id);
        }
        return new ImageCodec(info);
    }

    public static ImageCodecInfo findEncoder(Guid id) {
        for (ImageCodecInfo info : CODECS) {
            if (info.getDescriptor().getId().equals(id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The codec that writes the format; a format no codec writes (the memory bitmap, icons) is
     * saved as PNG.
     */
    public static ImageCodecInfo.Descriptor getDescriptor(ImageFormat format) {
        ImageCodecInfo info = forFormat(format);
        // Falls back to the table's PNG entry, so a format missing from the table still gets a
        // descriptor.
        return (info != null ? info : forFormat(ImageFormat.getPng())).getDescriptor();
    }

    /**
     * The codec that reads the image in the stream, or null when no reader knows it.
     */
    public static ImageCodec fromStream(ImageInputStream stream) {
        // Each reader that maps to no known codec is disposed. The first that does map is kept on
        // the codec, so later reads use the reader that recognised the stream. Its input is bound
        // later by getReader.
        Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
        while (readers.hasNext()) {
            ImageReader reader = readers.next();
            ImageCodecInfo info = forName(reader.getOriginatingProvider().getFormatNames());
            if (info != null) {
                ImageCodec codec = new ImageCodec(info);
                codec.reader = reader;
                return codec;
            }
            reader.dispose();
        }
        return null;
    }

    public static ImageCodec fromFormat(ImageFormat format) {
        ImageCodecInfo info = forFormat(format);
        return info == null ? null : new ImageCodec(info);
    }

    private static ImageCodecInfo forFormat(ImageFormat format) {
        for (ImageCodecInfo info : CODECS) {
            if (info.getDescriptor().getFormat().equals(format)) {
                return info;
            }
        }
        return null;
    }

    private static ImageCodecInfo forName(String... formatNames) {
        for (ImageCodecInfo info : CODECS) {
            for (String formatName : formatNames) {
                // Names match case-insensitively, so a reader naming "PNG" maps to the PNG codec.
                // When several codecs could match, the table order decides.
                if (imageIoName(info).equalsIgnoreCase(formatName)) {
                    return info;
                }
            }
        }
        return null;
    }

    private static String imageIoName(ImageCodecInfo info) {
        return info.getDescriptor().getMimeType().substring("image/".length());
    }

    public ImageFormat getFormat() {
        return info.getDescriptor().getFormat();
    }

    public void setStream(Object stream) {
        this.stream = stream;
    }

    /**
     * Reads the first frame of the image.
     */
    public ImageFrame readFrame() {
        // Restarting at 0 lets readNextFrame go on from the first frame.
        frameIndex = 0;
        return readFrameAt(0);
    }

    /**
     * Reads the frame after the last one read, or returns null when there is none.
     */
    public ImageFrame readNextFrame() {
        try {
            // getNumImages(true) may scan the whole stream to count frames. For a single-frame
            // image, 0 + 1 is not below 1, so null is returned and frameIndex is left unchanged.
            if (frameIndex + 1 >= getReader().getNumImages(true)) {
                return null;
            }
        } catch (IOException e) {
            // The checked exception is rethrown as the library's IOException, with its message and
            // cause kept.
            throw new com.aspose.barcode.internal.Exceptions.IOException(e.getMessage(), e);
        }
        frameIndex++;
        return readFrameAt(frameIndex);
    }

    private ImageReader getReader() {
        if (reader == null) {
            // Takes the first reader that image I/O lists for the format name.
            Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(imageIoName(info));
            if (!readers.hasNext()) {
                throw new ArgumentException("No reader for " + getFormat());
            }
            reader = readers.next();
        }
        // Input is bound only once, with seekForwardOnly false so frames can be read in any order
        // and ignoreMetadata true. A stream set after the first read does not rebind this reader.
        if (reader.getInput() == null) {
            reader.setInput(stream, false, true);
        }
        return reader;
    }

    private ImageFrame readFrameAt(int index) {
        try {
            BufferedImage image = getReader().read(index);
            return new ImageFrame(image, null, getFormat(), 0f, 0f, FrameDimension.getPage());
        } catch (IOException e) {
            throw new com.aspose.barcode.internal.Exceptions.IOException(e.getMessage(), e);
        }
    }

    /**
     * Writes the frames: every frame where the format holds several, else the current one. The
     * frame's properties (dpiX, dpiY, encoderParameters…) go with its image.
     */
    public void write(FrameCollection frames) {
        try {
            // BMP bypasses image I/O and writes only the current frame.
            if (getFormat().equals(ImageFormat.getBmp())) {
                ImageFrame frame = frames.getCurrent();
                BufferedImage image = imageOf(frame);
                if (image.getType() != BufferedImage.TYPE_INT_ARGB) {
                    // BmpEncoder writes 32-bit B, G, R, A pixels from an image with an alpha raster.
                    image = redraw(image, BufferedImage.TYPE_INT_ARGB, null);
                }
                // A bitspPixel value above 32 selects writeArgb. Anything else, including a
                // missing or non-Integer value, selects writeRgb.
                Object bits = frame.getProperty("bitspPixel");
                // dpi() supplies the fallback, and the result is rounded: 72.4 gives 72.
                int xDpi = Math.round(dpi(frame, "dpiX"));
                int yDpi = Math.round(dpi(frame, "dpiY"));
                // BMP numbers are little-endian.
                ImageOutputStream output = outputStream();
                output.setByteOrder(ByteOrder.LITTLE_ENDIAN);
                if (bits instanceof Integer && (Integer) bits > 32) {
                    BmpEncoder.writeArgb(image, xDpi, yDpi, output);
                } else {
                    BmpEncoder.writeRgb(image, xDpi, yDpi, output);
                }
                // The output is flushed but not closed; the caller keeps the stream.
                output.flush();
                return;
            }
            writeImageIo(frames);
        } catch (IOException e) {
            throw new com.aspose.barcode.internal.Exceptions.IOException(e.getMessage(), e);
        }
    }

    private void writeImageIo(FrameCollection frames) throws IOException {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(imageIoName(info));
        if (!writers.hasNext()) {
            throw new ArgumentException("No writer for " + getFormat());
        }
        ImageWriter writer = writers.next();
        ImageOutputStream output = outputStream();
        try {
            writer.setOutput(output);
            // Several frames go into one sequence only if the writer can write sequences;
            // otherwise only the current frame is written.
            if (frames.size() > 1 && writer.canWriteSequence()) {
                writer.prepareWriteSequence(null);
                for (ImageFrame frame : frames) {
                    writer.writeToSequence(toIioImage(writer, frame), null);
                }
                writer.endWriteSequence();
            } else {
                writer.write(null, toIioImage(writer, frames.getCurrent()), null);
            }
            output.flush();
        } finally {
            // The writer is disposed even when writing fails; the output stream stays open.
            writer.dispose();
        }
    }

    /**
     * An InputSource is wrapped in a memory-cached stream over its output stream; any other
     * non-ImageOutputStream object fails the cast.
     */
    private ImageOutputStream outputStream() {
        if (stream instanceof ImageOutputStream) {
            return (ImageOutputStream) stream;
        }
        return new MemoryCacheImageOutputStream(((InputSource) stream).getOutputStream());
    }

    private IIOImage toIioImage(ImageWriter writer, ImageFrame frame) {
        BufferedImage image = imageOf(frame);
        if (getFormat().equals(ImageFormat.getJpeg()) && image.getColorModel().hasAlpha()) {
            // JPEG holds no alpha: the image is drawn onto an opaque one.
            image = redraw(image, BufferedImage.TYPE_INT_RGB, java.awt.Color.WHITE);
        }
        // The metadata comes from the image's type and the writer's default parameters. Writers
        // that return null metadata skip the resolution step.
        IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), writer.getDefaultWriteParam());
        if (metadata != null && metadata.isStandardMetadataFormatSupported() && !metadata.isReadOnly()) {
            // Resolution as millimetres per pixel, the standard metadata's unit.
            IIOMetadataNode dimension = new IIOMetadataNode("Dimension");
            IIOMetadataNode horizontal = new IIOMetadataNode("HorizontalPixelSize");
            // At 96 dpi the size is 25.4 / 96, about 0.2646 mm per pixel.
            horizontal.setAttribute("value", Float.toString(25.4f / dpi(frame, "dpiX")));
            IIOMetadataNode vertical = new IIOMetadataNode("VerticalPixelSize");
            vertical.setAttribute("value", Float.toString(25.4f / dpi(frame, "dpiY")));
            dimension.appendChild(horizontal);
            dimension.appendChild(vertical);
            IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0");
            root.appendChild(dimension);
            try {
                // If the format rejects the merged tree, null metadata is passed, so the writer
                // uses its own defaults.
                metadata.mergeTree("javax_imageio_1.0", root);
            } catch (IIOInvalidTreeException e) {
                metadata = null;
            }
        }
        return new IIOImage(image, null, metadata);
    }

    /**
     * Draws the image onto a new one of the given type. A non-null background fills transparent
     * pixels, so JPEG output is white where the source was clear. The copy carries none of the
     * source's properties.
     */
    private static BufferedImage redraw(BufferedImage image, int type, java.awt.Color background) {
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), type);
        Graphics2D g = copy.createGraphics();
        g.drawImage(image, 0, 0, background, null);
        g.dispose();
        return copy;
    }

    private static float dpi(ImageFrame frame, String key) {
        Object value = frame.getProperty(key);
        // A Float property wins; otherwise both keys use the frame's horizontal dpi. Values of 1
        // or less become 96: a missing dpiY with getDpiX 300 gives 300, and with 0 gives 96.
        float dpi = value instanceof Float ? (Float) value : frame.getDpiX();
        return dpi > 1 ? dpi : 96f;
    }

    private static BufferedImage imageOf(ImageFrame frame) {
        // Builds a new BufferedImage on the frame's own raster and color model, so the pixels are
        // shared, not copied, and the frame's properties are attached. The cast expects the frame
        // to hold a BufferedImage.
        BufferedImage image = (BufferedImage) frame.getImage();
        return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(),
                frame.getProperties());
    }

    @Override
    public void dispose() {
        if (reader != null) {
            reader.dispose();
            reader = null;
        }
        // The stream is only dropped, not closed; its owner must close it.
        stream = null;
    }
}
