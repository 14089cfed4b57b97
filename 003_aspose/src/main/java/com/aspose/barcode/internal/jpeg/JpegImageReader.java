/*
 * Reads a JPEG through the Image I/O reader interface by parsing the input once with a loader and
 * then passing every query to one of two delegate readers. setInput turns the input into a
 * seekable stream, parses it, and picks the delegate from the parsed image's colour profile and
 * compression type. Every query dereferences the delegate, so setInput must run first. A reader
 * loaded by reflection is kept only when it opens the stream and reports a matching colour type;
 * otherwise a fallback reader over the same stream is used. Images from the reflective reader are
 * converted after reading, and a failed read switches to the fallback for good.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.stream.ReadableStream;
import com.aspose.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.barcode.internal.memory.SeekableStream;
import com.aspose.barcode.internal.jpegio.FallbackJpegReader;
import com.aspose.barcode.internal.jpegio.JpegConverter;
import com.aspose.barcode.internal.jpegio.JpegMetadata;
import com.aspose.barcode.internal.loader.JpegLoader;
import com.aspose.barcode.internal.utils.StreamUtils;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.Exceptions.InvalidJpegException;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.codec.JpegImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public class JpegImageReader extends ImageReader {
    /**
     * The input as a seekable stream, shared by the loader wrapper and every delegate, which is
     * why each consumer seeks back to 0 before reading.
     */
    private SeekableStream stream;
    private ReadableStream imageStream = null;

    /**
     * Parsed image whose options decide the delegate and feed both metadata and conversion; it is
     * closed in dispose.
     */
    private JpegImage jpegImage;
    /**
     * Reader that answers all queries; setInput sets it, and a failed read on a non-fallback
     * reader replaces it with the fallback.
     */
    private ImageReader delegate;

    public JpegImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * Accepts a seekable stream directly or converts an ImageInputStream into one. A conversion
     * IOException leaves stream null, so a failed conversion or any other input type ends in
     * IllegalArgumentException. Parsing and delegate selection run here, so bad JPEG data fails at
     * setInput rather than at read time.
     */
    @Override
    public void setInput(Object input) {
        // Reset first so a previous input never survives an unsupported new one.
        stream = null;
        if (input instanceof SeekableStream) {
            stream = (SeekableStream) input;
        } else if (input instanceof ImageInputStream) {
            try {
                stream = JavaImageHelper.imageInputStreamToMsMemoryStream((ImageInputStream) input);
            } catch (IOException e) {
                stream = null;
            }
        }
        if (stream == null)
            throw new IllegalArgumentException("Incorrect input type!");
        imageStream = new ReadableStream(stream);
        initDelegate();
    }

    /**
     * Releases the loader wrapper, the parsed image and the delegate; only the delegate reference
     * is cleared.
     */
    @Override
    public void dispose() {
        if (imageStream != null)
            StreamUtils.close(imageStream);
        if (jpegImage != null)
            jpegImage.close();
        if (delegate != null) {
            delegate.dispose();
            delegate = null;
        }
    }

    /**
     * Rewinds so the loader parses from the first byte, and turns a null load result into
     * InvalidJpegException. Quality is forced to 100 on the parsed options before those options
     * drive selection and metadata.
     */
    private void initDelegate() {
        stream.seek(0L, 0);
        jpegImage = (JpegImage) new JpegLoader().load(imageStream, null);
        if (jpegImage == null)
            throw new InvalidJpegException("Unable to read jpeg Image");
        jpegImage.getJpegOptions().setQuality(100);
        delegate = selectDelegate(jpegImage);
    }

    /**
     * A colour profile always selects the fallback reader. Compression types 0, 2 and 3 also
     * select it, types 1 and 4 try the reflective reader first, and any other value throws
     * ArgumentException. For example, a type 4 image without a profile tries the reflective
     * reader, while the same image with a profile goes straight to the fallback.
     */
    private ImageReader selectDelegate(JpegImage jpegImage) {
        if (jpegImage.getColorProfile() != null)
            return createBaseReader();
        switch (jpegImage.getJpegOptions().getCompressionType()) {
            case 0:
            case 2:
            case 3:
                return createBaseReader();
            case 1:
            case 4:
                return tryCustomReader();
            default:
                throw new ArgumentException(StringUtils.format("Jpeg Compression {0} is not supported", new Object[]{jpegImage.getJpegOptions().getCompressionType()}));
        }
    }

    /**
     * Each reflection, linkage and I/O failure caught here degrades to the fallback reader instead
     * of propagating; exceptions not listed still propagate.
     */
    private ImageReader tryCustomReader() {
        try {
            return loadCustomReader();
        } catch (IOException e) {
            return createBaseReader();
        } catch (NoClassDefFoundError noClassDef) {
            return createBaseReader();
        } catch (ClassNotFoundException classNotFound) {
            return createBaseReader();
        } catch (InstantiationException e) {
            return createBaseReader();
        } catch (IllegalAccessException e) {
            return createBaseReader();
        } catch (NoSuchMethodException e) {
            return createBaseReader();
        } catch (InvocationTargetException e) {
            return createBaseReader();
        } catch (IllegalAccessError e) {
            return createBaseReader();
        }
    }

    /**
     * Builds the named class through its constructor that takes a provider and points it at a
     * fresh in-memory image stream over the rewound input. It is then probed by reading the width
     * and metadata of image 0, and kept only if its isTheSameColorType method returns true for
     * this image's compression type.
     */
    private ImageReader loadCustomReader() throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, IOException {
        Class<?> rawClazzReader = Class.forName("com.aspose.barcode.internal.ddp.qq");
        Constructor<?> readerConstructor = rawClazzReader.getConstructor(ImageReaderSpi.class);
        ImageReader reader = (ImageReader) readerConstructor.newInstance(originatingProvider);
        stream.seek(0L, 0);
        // The finally block disposes the candidate whenever it is not kept, including when a probe
        // throws.
        boolean keep = false;
        try {
            reader.setInput(new MemoryCacheImageInputStream(stream.toInputStream()));
            reader.getWidth(0);
            reader.getImageMetadata(0);
            keep = (boolean) rawClazzReader.getMethod("isTheSameColorType", int.class).invoke(reader, this.jpegImage.getJpegOptions().getCompressionType());
        } finally {
            if (!keep)
                reader.dispose();
        }
        if (keep)
            return reader;
        else
            return createBaseReader();
    }

    /**
     * Sets the fallback reader directly on the shared stream, rewound first because loading or
     * probing may have moved its position.
     */
    private FallbackJpegReader createBaseReader() {
        FallbackJpegReader baseReader = new FallbackJpegReader(originatingProvider);
        stream.seek(0L, 0);
        baseReader.setInput(stream);
        return baseReader;
    }


    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        return delegate.getNumImages(allowSearch);
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        return delegate.getWidth(imageIndex);
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        return delegate.getHeight(imageIndex);
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        return delegate.getImageTypes(imageIndex);
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return delegate.getStreamMetadata();
    }

    /**
     * The fallback reader supplies its own metadata, always for image 0; otherwise metadata is
     * built from the parsed image's options.
     */
    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        if (delegate instanceof FallbackJpegReader)
            return delegate.getImageMetadata(0);

        return new JpegMetadata(jpegImage.getJpegOptions());
    }


    /**
     * Reads through the delegate without passing param. If anything throws while a non-fallback
     * delegate is active, that delegate is disposed and replaced by a new fallback, which stays
     * for later calls, and the read is retried once. A failure in the fallback is wrapped in
     * IOException.
     */
    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        try {
            BufferedImage img = delegate.read(imageIndex);
            if (!(delegate instanceof FallbackJpegReader))
                img = JpegConverter.convert(img, jpegImage);
            return img;
        } catch (Exception e) {
            if (!(delegate instanceof FallbackJpegReader)) {
                delegate.dispose();
                delegate = createBaseReader();
                return delegate.read(imageIndex);
            } else throw new IOException(e);
        }
    }

}
