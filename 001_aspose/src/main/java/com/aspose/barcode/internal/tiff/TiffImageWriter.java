package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.raster.ColorConverter;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.ms.System.Guid;
import net.sf.retrotranslator.runtime.java.lang._Float;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

/**
 * TIFF image writer.
 */
public class TiffImageWriter
        extends ImageWriter {
    /**
     * The output stream.
     * An instance of <code>StreamBase</code> is expected.
     *
     * @see #setOutput
     */
    private StreamBase output = null;

    /**
     * <code>true</code> after <code>prepareWriteSequence</code> has been called,
     * until <code>endWriteSequence</code>.
     */
    private boolean headerPending = false;

    /**
     * Byte order mark of the current sequence, 0 until the first image is written.
     */
    private int byteOrder = 0;

    /**
     * <code>true</code> while the file header of the sequence still has to be written.
     *
     * @see ImageWriter#prepareWriteSequence
     * @see ImageWriter#writeToSequence
     * @see ImageWriter#endWriteSequence
     */
    private boolean sequenceStarted = false;

    /**
     * The <code>TiffDataReader</code> to write.
     */
    private TiffDataReader dataStream = null;

    /**
     * The last IFD offset to store offset to next IFD.
     */
    private long[] lastIfdOffset = null;

    /**
     * Sets the destination to the given <code>Object</code>.
     *
     * <p>Only an <code>StreamBase</code> is accepted. Any other
     * object is ignored while no output is set, and rejected once an output
     * has been set.
     *
     * @param output the <code>Object</code> to use for future writing.
     */
    public void setOutput(Object output) {
        // A null argument cannot clear an output that is already set: null is not an
        // StreamBase, so it falls into the rejection branch.
        if (output instanceof StreamBase) {
            this.output = (StreamBase) output;
        }
        else if (this.output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    /**
     * Constructs a <code>TiffImageWriter</code> and sets its
     * <code>originatingProvider</code> instance variable to the
     * supplied value.
     *
     * @param originatingProvider value for the
     *                            <code>originatingProvider</code> instance variable.
     */
    public TiffImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * Returns <code>null</code> since stream metadata is not supported for TIFF format.
     *
     * @param param an <code>ImageWriteParam</code> that will be used to
     *              encode the image.
     * @return <code>null</code>
     */
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    /**
     * Returns an <code>IIOMetadata</code> for image level supplied
     * to write operation.
     *
     * @param imageType a <code>ImageTypeSpecifier</code> indicating the
     *                  type of the intended image.
     * @param param     an <code>ImageWriteParam</code> that will be used to
     *                  encode the image.
     * @return New <code>IIOMetadata</code> for image.
     */
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType,
                                               ImageWriteParam param) {
        return TiffImageMetadata.createDefault();
    }

    /**
     * Returns <code>null</code> since stream metadata is not supported for the TIFF format.
     *
     * @param inData a stream metadata object.
     * @param param  an <code>ImageWriteParam</code> that will be used to encode
     *               the image.
     * @return <code>null</code>
     */
    public IIOMetadata convertStreamMetadata(IIOMetadata inData,
                                             ImageWriteParam param) {
        return null;
    }

    /**
     * Returns <code>null</code>; image metadata conversion is not supported.
     *
     * @param inData    an image metadata object.
     * @param imageType an <code>ImageTypeSpecifier</code> indicating the
     *                  type of the intended image.
     * @param param     an <code>ImageWriteParam</code> that will be used to encode
     *                  the image.
     * @return <code>null</code>
     */
    public IIOMetadata convertImageMetadata(IIOMetadata inData,
                                            ImageTypeSpecifier imageType,
                                            ImageWriteParam param) {
        return null;
    }


    /**
     * TIFF support the sequence writing.
     *
     * @return <code>true</code>
     */
    public boolean canWriteSequence() {
        return true;
    }


    /**
     * Prepares a stream to accept a series of subsequent
     * <code>writeToSequence</code> calls. The stream metadata is ignored.
     *
     * @param streamMetadata stream metadata object.
     * @throws IllegalStateException    if the output has not been set.
     * @throws IOException              if an error occurs during writing.
     * @see #writeToSequence
     * @see #endWriteSequence
     */
    public void prepareWriteSequence(IIOMetadata streamMetadata)
            throws IOException {
        // The check is here, not in writeToSequence, so a sequence without an output fails before
        // any image is handled.
        if (output == null) {
            throw new IllegalStateException("stream is null");
        }
        // headerPending lets writeToSequence run until endWriteSequence. sequenceStarted makes the
        // next image write the file header. The stream is created lazily with that first image.
        headerPending = true;
        sequenceStarted = true;
        dataStream = null;
    }

    /**
     * Appends a single image to the output. The file header is written
     * before the first image of the sequence.
     *
     * @param image         an <code>IIOImage</code> object containing an image
     *                      and associated metadata to be written.
     * @param param         an <code>ImageWriteParam</code>; ignored.
     * @throws IllegalArgumentException     if <code>image</code> is <code>null</code>.
     * @throws IllegalStateException        if <code>prepareWriteSequence</code>
     *                                      has not been called.
     * @throws IOException                  if an error occurs during writing.
     */
    public void writeToSequence(IIOImage image, ImageWriteParam param)
            throws IOException {
        // writeToSequence is only valid between prepareWriteSequence and endWriteSequence.
        if (!headerPending) {
            throw new IllegalStateException("need to call prepareWriteSequence method");
        }
        // Arguments check.
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }

        // The one-element box carries the byte order into createPage and back. 0 means "not chosen
        // yet", so the first page decides it.
        int[] byteOrderBox = new int[] { byteOrder };
        ImageDirectory imageDirectory = createPage(image, byteOrderBox);
        byteOrder = byteOrderBox[0];
        // The header is written once per sequence, before the first directory, using the byte
        // order chosen for that first page. Later pages reuse the same stream and header.
        if (sequenceStarted) {
            dataStream = TiffDataReaderFactory.create(output, byteOrder);
            // Write file header
            dataStream.getStream().writeAt(0L, 0);
            // TIFF header: byte-order mark, the magic number 42, then the offset of the first IFD.
            // 8 places that IFD right after the 8-byte header.
            dataStream.writeShort((short) byteOrder);
            dataStream.writeShort((short) 42);
            dataStream.writeLong(8L);
            sequenceStarted = false;
        }
        
        // writeDirectory receives where the previous IFD's next-IFD offset is stored, so it can
        // link the new page. It hands back the location for the following page. The value is null
        // for the first page of a sequence.
        long[][] lastIfdOffsetBox = new long[][] { lastIfdOffset };
        ImageDirectory.writeDirectory(imageDirectory, dataStream,
                imageDirectory.getXResolution(), imageDirectory.getYResolution(), lastIfdOffsetBox);
        lastIfdOffset = lastIfdOffsetBox[0];
    }

    /**
     * Completes the writing of a sequence of images begun with
     * <code>prepareWriteSequence</code> and releases the data stream.
     *
     * @throws IOException                  if an error occurs during writing.
     * @see #prepareWriteSequence
     * @see #writeToSequence
     */
    public void endWriteSequence()
            throws IOException {
        // All sequence state is reset, so the next prepareWriteSequence starts a new file with a
        // new header and byte order.
        sequenceStarted = false;
        headerPending = false;
        byteOrder = 0;
        lastIfdOffset = null;
        if (dataStream != null)
            dataStream.dispose();
        dataStream = null;
    }

    /**
     * Builds the directory for one page. When the image carries TIFF metadata whose pixels match
     * exactly, that directory is reused as is, keeping all its tags. Otherwise a new one is
     * configured from the image. byteOrderBox is both input and output.
     */
    private ImageDirectory createPage(IIOImage image, int[] byteOrderBox)
    {
        // Get the image data.
        RenderedImage renderedImage = image.getRenderedImage();
        // Get the image metadata.
        IIOMetadata metadata = image.getMetadata();
        // Current tiff image directory.
        ImageDirectory imageDirectory = null;
        
        int imageWidth = renderedImage.getWidth();
        int imageHeight = renderedImage.getHeight();
        // Only BufferedImage is accepted. Any other RenderedImage fails this cast.
        int[] imagePixels = extractPixels((BufferedImage) renderedImage);
        int byteOrder = byteOrderBox[0];
        // Reuse the directory from TIFF metadata when its pixels match the image.
        if (metadata != null && metadata instanceof TiffImageMetadata) {
       
                TiffImageMetadata aspMetadata = (TiffImageMetadata) metadata;
                ImageDirectory id = aspMetadata.getDirectory();
                // The metadata's endianness is used only when no byte order was chosen yet.
                // write() always passes 0x4D4D, so only sequence writes pick it up.
                if (byteOrder == 0) {
                    byteOrder = aspMetadata.getOptions().getEndianness();
                }
                // A size match alone is not enough. Every ARGB pixel must be equal before the
                // metadata directory is reused.
                if (id.getWidth() == imageWidth && id.getHeight() == imageHeight) {
                    int[] idPixels = id.getPixels(new Rectangle2(0, 0, imageWidth, imageHeight));

                    if (imagePixels.length == idPixels.length) {
                        boolean equal = true;
                        for (int i = 0; i < imagePixels.length; ++i) {
                            if (imagePixels[i] != idPixels[i]) {
                                equal = false;
                                break;
                            }
                        }
                        if (equal) {
                            imageDirectory = id;
                        }
                    }
                }

                // The new directory keeps the metadata's X resolution (via the TiffOptions
                // constructor) and its Y resolution (set after construction).
                if (imageDirectory == null) {
                    TiffOptions options
                            = configureDirectory(renderedImage, new TiffOptions(id.getXResolution()));
                    imageDirectory = new ImageDirectory(options, imageWidth, imageHeight);
                    imageDirectory.setResolution(id.getYResolution());
                    imageDirectory.setPixels(new Rectangle2(0, 0, imageWidth, imageHeight), imagePixels);
                }
                
        } else {
            TiffOptions options = new TiffOptions();
            // Read the resolution from the image properties
            Object dpiX = renderedImage.getProperty("dpiX");
            Object dpiY = renderedImage.getProperty("dpiY");
            // dpiX and dpiY must be Float when present. They are stored with denominator 100,
            // keeping two decimals: 72.5 dpi becomes 7250/100 and 96 dpi becomes 9600/100.
            if (dpiX != BufferedImage.UndefinedProperty) {
                options.setXResolution(new Rational(
                        _Float.valueOf(((Float) dpiX).floatValue() * 100.0F).longValue(), 100L));
            }
            if (dpiY != BufferedImage.UndefinedProperty) {
                options.setYResolution(new Rational(
                        _Float.valueOf(((Float) dpiY).floatValue() * 100.0F).longValue(), 100L));
            }
            // Set unit by default is Inch
            options.setResolutionUnit(2);

            TiffOptions options2 = configureDirectory(renderedImage, options);
            imageDirectory = new ImageDirectory(options2, imageWidth, imageHeight);
            imageDirectory.setPixels(new Rectangle2(0, 0, imageWidth, imageHeight), imagePixels);
            // In this branch the options decide the byte order, replacing whatever came in through
            // the box.
            byteOrder = options2.getByteOrder();
        }
        byteOrderBox[0] = byteOrder;
        return imageDirectory;
    }

    /**
     * Writes a complete TIFF file containing a single image to the output.
     * The output must have been set previously using the
     * <code>setOutput</code> method.
     *
     * @param streamMetadata an <code>IIOMetadata</code> object representing
     *                       stream metadata; ignored.
     * @param image          an <code>IIOImage</code> object containing an image and
     *                       metadata to be written.
     * @param param          an <code>ImageWriteParam</code>; ignored.
     * @throws IllegalStateException              if the output has not been set.
     * @throws IllegalArgumentException           if <code>image</code> is
     *                                            <code>null</code>.
     * @throws IOException                        if an error occurs during writing.
     */
    public void write(IIOMetadata streamMetadata,
                      IIOImage image,
                      ImageWriteParam param)
            throws IOException {
        if (output == null) {
            throw new IllegalStateException("output == null!");
        }
        // Arguments check.
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }

        // Default byte order mark 0x4D4D ("MM")
        int[] byteOrderBox = new int[] { 19789 };
        ImageDirectory imageDirectory = createPage(image, byteOrderBox);
        int byteOrder = byteOrderBox[0];
        
        // Same header layout as in writeToSequence: byte-order mark, 42, first IFD at offset 8.
        TiffDataReader dataStream = TiffDataReaderFactory.create(output, byteOrder);
        // Write file header
        dataStream.getStream().writeAt(0L, 0);
        dataStream.writeShort((short) byteOrder);
        dataStream.writeShort((short) 42);
        dataStream.writeLong(8L);

        // A single page has no previous IFD to link, hence the null offset.
        ImageDirectory.writeDirectory(imageDirectory, dataStream,
                imageDirectory.getXResolution(), imageDirectory.getYResolution(), new long[][] { null });

        // Dispose the data stream
        dataStream.dispose();
    }

    /**
     * Fills in and returns the same options instance, deriving tags from the image's color and
     * sample models. Tags already present in the options are kept where the checks below allow.
     */
    private TiffOptions configureDirectory(RenderedImage image, TiffOptions options) {
        // Get the image color model and sample model.
        ColorModel colorModel = image.getColorModel();
        SampleModel sampleModel = image.getSampleModel();

        // Planar configuration: 1 = contiguous
        if (options.getPlanarConfiguration() != 1)
            options.setPlanarConfiguration(1);

        // PhotometricInterpretation (tag 262)
        short[] alphaType = null;
        int photoInterpretation = -1;
        
        // An explicit Photometric value is kept, except Palette (3) without an IndexColorModel.
        // That case falls back to -1, meaning undecided.
        if (options.getTag(262) != null) {
            photoInterpretation = options.getPhotometric();
            if (photoInterpretation == 3) {
                // Palette requires an indexed color model
                if (!(colorModel instanceof IndexColorModel)) {
                    photoInterpretation = -1;
                }
            }
        }

        int[] iBitsPerSample = sampleModel.getSampleSize();
        int numBands = sampleModel.getNumBands();
        boolean extraSamples = false;
        // An alpha band becomes one ExtraSamples entry. From here on numBands counts only the
        // color bands. Single-band images never get alpha this way.
        if (numBands > 1 && colorModel != null && colorModel.hasAlpha()) {
            extraSamples = true;
            --numBands;
            alphaType = new short[1];
            if (colorModel.isAlphaPremultiplied()) {
                // ExtraSamples = 1 means associatedAlpha
                    alphaType[0] = 1;
            } else {
                // ExtraSamples = 2 means unassociatedAlpha
                alphaType[0] = 2;
            }
        }

        // Determine Photometric type if not already set.
        if (numBands == 3) {
                // RGB
                int guess = 2;

            if (photoInterpretation == -1) {
                    photoInterpretation = guess;
                }
        } else if (sampleModel.getNumBands() == 1
                && colorModel instanceof IndexColorModel) {

            IndexColorModel icm = (IndexColorModel) colorModel;

            int reds = icm.getRed(0);
            int reds1 = icm.getRed(1);

            // Bi-level check: exactly two entries, each pure black or pure white gray, and
            // different from each other. A map {0, 255} gives BlackIsZero (1); a map {255, 0}
            // gives WhiteIsZero (0).
            if (icm.getMapSize() == 2
                    && (reds == icm.getGreen(0))
                    && (reds == icm.getBlue(0))
                    && (reds1 == icm.getGreen(1))
                    && (reds1 == icm.getBlue(1))
                    && (reds == 0 || reds == 255)
                    && (reds1 == 0 || reds1 == 255)
                    && reds != reds1) {

                    int guess;

                    if (reds == 0) {
                        guess
                                = 1;
                    } else {
                        guess
                                = 0;
                    }

                    // Override "photoInterpretation" unless it is already WhiteIsZero (0) or BlackIsZero (1).
                    if (photoInterpretation != 1
                            && photoInterpretation != 0) {
                        photoInterpretation = (reds == 0) ? 1
                                : 0;
                    }
                } else {
                // Palette
                int guess = 3;
                    // Any other indexed map is written as Palette, replacing an explicit
                    // Photometric value.
                    photoInterpretation = guess;
                }
        } else {
            int guess;

            if (colorModel != null) {
                // Bands that are neither RGB nor indexed are classified by color space. Everything
                // else, including plain gray, is treated as BlackIsZero.
                switch (colorModel.getColorSpace().getType()) {
                    case ColorSpace.TYPE_Lab:
                        // CIELab
                        guess = 8;
                        break;
                    case ColorSpace.TYPE_YCbCr:
                        guess = 6;
                        break;
                    case ColorSpace.TYPE_CMYK:
                        // Separated
                        guess = 5;
                        break;
                    default:
                        // BlackIsZero
                        guess = 1;
                        break;
                }
            } else {
                guess = 1;
            }

            if (photoInterpretation == -1) {
                photoInterpretation = guess;
        }
       }

        options.setPhotometric(photoInterpretation);

        // Compression changes only when the image carries an "encoderParameters" property.
        // Otherwise the options' compression stays as it is.
        Object encoderParameters = image.getProperty("encoderParameters");

        if (!encoderParameters.equals(BufferedImage.UndefinedProperty)) {
            int compression = resolveCompression(encoderParameters, options.getCompression());
            options.setCompression(compression);
        }

        // Predictor: 1 = None, 2 = Horizontal
        int predictor = options.getPredictor();
        // A predictor is kept only for 8-bit samples and only when it is None (1) or Horizontal
        // (2). Anything else is reset to None.
        if (iBitsPerSample[0] != 8
                || (predictor != 1 && predictor != 2))
            options.setPredictor(1);

        // Determine if YCbCr will be used.
        boolean ycbcr = false;

        // Needs 8-bit RGB samples and an Exif IFD (tag 34665)
        if (numBands == 3
                && iBitsPerSample[0] == 8 && iBitsPerSample[1] == 8
                && iBitsPerSample[2] == 8 && null != options.getTag(34665)) {
            if (options.getCompression() == 1
                    && (photoInterpretation == 2
                    || photoInterpretation == 6)) {
                ycbcr = true;
            } else if (options.getCompression() == 6) {
                ycbcr = true;
            }
        }

        // Only YCbCr with compression 6 changes the strip layout further down.
        boolean usingYCbCr = ycbcr && (options.getCompression() == 6);

        // Bits per sample.
        int[] iSizeOfSamples = new int[numBands + (extraSamples ? 1 : 0)];
        // maximum value of bits per sample
        int realSizeOfData = 0;
        // The depth is taken from the color bands only. It is rounded up: 3 becomes 4, 5 to 7
        // become 8, 12 becomes 16, 24 becomes 32. The values 1, 2, 4, 8 and 16 stay unchanged.
        for (int i = 0; i < numBands; i++)
            realSizeOfData = Math.max(realSizeOfData, iBitsPerSample[i]);
        // Round the bit depth up to 4, 8, 16 or 32
        if (realSizeOfData == 3)
            realSizeOfData = 4;
        else if (realSizeOfData > 4 && realSizeOfData < 8)
            realSizeOfData = 8;
        else if (realSizeOfData > 8 && realSizeOfData < 16)
            realSizeOfData = 16;
        else if (realSizeOfData > 16)
            realSizeOfData = 32;

        // Every sample, alpha included, gets the same rounded depth. For example, 5-6-5 RGB has a
        // maximum of 6, which gives {8, 8, 8}.
        for (int i = 0; i < iSizeOfSamples.length; i++)
            iSizeOfSamples[i] = (short) realSizeOfData;

        if (iSizeOfSamples.length == 1 && iSizeOfSamples[0] == 1) {
            // Bi-level image: drop BitsPerSample (tag 258) unless it is already 1
            int[] bpsValues = options.getBitsPerSample();
            if (bpsValues == null || bpsValues.length != 1 || bpsValues[0] != 1) {
                options.removeTag(258);
            }
        } else {
            // Setting bits per band
            options.setBitsPerSample(iSizeOfSamples);
        }

        // type of sample format.
        int iSampleFormat;
        // SampleFormat (tag 339)
        TiffDataType sampleFormatTag = options.getTag(339);
        // SampleFormat is only derived for 16- or 32-bit data without an existing tag. 16-bit
        // USHORT is unsigned and 32-bit FLOAT is float. Anything else, such as 16-bit SHORT or
        // 32-bit INT, is signed.
        if (sampleFormatTag == null
                && (realSizeOfData == 16 || realSizeOfData == 32)) {
            // SampleFormat: 1 = unsigned, 2 = signed, 3 = float
            int dataType = sampleModel.getDataType();
            if (realSizeOfData == 16
                    && (dataType
                    == DataBuffer.TYPE_USHORT)) {
                iSampleFormat = 1;
            } else if (realSizeOfData == 32
                    && (dataType
                    == DataBuffer.TYPE_FLOAT)) {
                iSampleFormat = 3;
            } else {
                iSampleFormat = 2;
            }

            int[] sampleFormat = new int[options.getSamplesPerPixel()];

            for (int i = 0; i < sampleFormat.length; i++) {
                sampleFormat[i] = iSampleFormat;
            }

            // Setting sample format
            options.setSampleFormat(sampleFormat);
        } else
        {
            options.getSampleFormat();
        }

        if (extraSamples) {
            // alphaType is only allocated when extraSamples is true, so this branch is the only
            // place it is read.
            options.setExtraSamples(alphaType[0]);
        } else {
            // ExtraSamples (tag 338)
            options.removeTag(338);
        }
        options.setBitsPerSample(iSizeOfSamples);

        // A TIFF ColorMap holds 2^bits reds, then the same number of greens, then blues, each
        // scaled from 0..255 to 0..65535. For example, 128 becomes 32896. A 4-bit image gives 48
        // entries. Slots beyond the palette size stay 0.
        if (photoInterpretation == 3
                && (colorModel instanceof IndexColorModel)) {
        // Color map (ColorMap)
            int[] colorMap
                    = new int[3 * (1 << iSizeOfSamples[0])];
            IndexColorModel icm = (IndexColorModel) colorModel;
            int mapSize = 1 << iSizeOfSamples[0];
            int ncomponents = Math.min(mapSize, icm.getMapSize());

            for (int i = 0; i < ncomponents; i++) {
                // Red, value of TIFF RGB color map must be unsigned short
                colorMap[i] = (icm.getRed(i) * 65535) / 255;
                // Green
                colorMap[mapSize + i] = (icm.getGreen(i) * 65535) / 255;
                // Blue
                colorMap[2 * mapSize + i] = (icm.getBlue(i) * 65535) / 255;
            }
            options.setColorMap(colorMap);
        } else {
            // ColorMap (tag 320)
            options.removeTag(320);
        }

        // XResolution (tag 282) and YResolution (tag 283)
        TiffDataType resolutionTagX = options.getTag(282);
        TiffDataType resolutionTagY = options.getTag(283);
        // When neither resolution is set, and there is no unit and no position tag, 1/1 with unit
        // None is used. Otherwise the value comes from the larger dimension. With inches, 1000x600
        // gives 1000/4 = 250. With centimeters, it gives 100000/1016, about 98.4. Both axes always
        // get the same value.
        if (resolutionTagX == null && resolutionTagY == null) {
            // ResolutionUnit (tag 296)
            TiffDataType iResolutionUnit = options.getTag(296);
            Rational[] resolution = new Rational[1];
            // XPosition (tag 286) and YPosition (tag 287)
            if (null == iResolutionUnit
                    && options.getTag(286) == null
                    && options.getTag(287) == null) {
                resolution[0] = new Rational(1L, 1L);
                // Set resolution unit to "None"
                options.setResolutionUnit(1);
            } else {
                int ru = options.getResolutionUnit();
                int maxWidth = Math.max(image.getWidth(), image.getHeight());
                switch (ru) {
                    case 2:
                        // Inch
                        resolution[0] = new Rational(maxWidth, 4L);
                        break;
                    case 3:
                        // Centimeter
                        resolution[0] = new Rational((int) (100L * maxWidth), 1016L);
                        break;
                    default:
                        resolution[0] = new Rational(1L, 1L);
                        break;
                }
            }
            options.setXResolution(resolution[0]);
            options.setYResolution(resolution[0]);
        } else if (resolutionTagX == null && resolutionTagY != null) {
            options.setXResolution(options.getYResolution());
        } else if (resolutionTagX != null && resolutionTagY == null) {
            options.setYResolution(options.getXResolution());
        }

        // Image width
        int width = image.getWidth();
        options.setImageWidth((long) width);

        // Image length
        int height = image.getHeight();
        options.setImageLength((long) height);

        // RowsPerStrip (tag 278)
        long rowsPerStrip;
        // An explicit RowsPerStrip below zero means one strip for the whole image.
        if (options.getTag(278) != null) {
            // we have ROWS_PER_STRIP from metadata
            rowsPerStrip = options.getRowsPerStrip();
            if (rowsPerStrip < 0) rowsPerStrip = height;
        } else {
            // compute ROWS_PER_STRIP
            rowsPerStrip
                    = // Use 8K blocks.
                    Math.max(
                            Math.max(8192 / ((realSizeOfData
                                    * (numBands + (extraSamples ? 1 : 0)) * width + 7) / 8), 1),
                            8); // At least 8 lines per chunk.
        }
        // No more rows per strip than the image has
        rowsPerStrip = Math.min(rowsPerStrip, height);

        // tiling (TileWidth)
        int tileWidth;
        // tiling (TileLength)
        int tileHeight;
        // write in tiles
        boolean bWriteTiled = false;

        // When not tiled, a "tile" is one strip: the full width and rowsPerStrip rows high.
        tileWidth = width;
        tileHeight = (int) rowsPerStrip;

        // JPEG compression (7)
        if (options.getCompression() == 7) {
            int xSub;
            int ySub;
            if (numBands == 1) {
                xSub = ySub = 1;
            } else {
                ySub = 2;
                xSub = 2;
            }

            if (bWriteTiled) {
                int subTileWidth = xSub * 8;
                int subTileHeight = ySub * 8;
                // Round to the nearest multiple of the subsample
                // block size, with a minimum of 1 block
                tileWidth = Math.max(subTileWidth * ((tileWidth + subTileWidth / 2) / subTileWidth),
                        subTileWidth);
                tileHeight = Math.max(subTileHeight * ((tileHeight + subTileHeight / 2) / subTileHeight),
                        subTileHeight);
            } else {
                if (rowsPerStrip < height) {
                    // adjust rows per strip to a multiple of the subsample block
                    // if not writing a single full-image strip.
                    int subStripHeight = 8 * Math.max(ySub, xSub);
                    // Nearest multiple, minimum of 1 block
                    rowsPerStrip
                            = tileHeight = Math.max(subStripHeight
                            * ((tileHeight + subStripHeight / 2)
                            / subStripHeight),
                            subStripHeight);
                }
            }
        } else if (usingYCbCr) {
            // Uncompressed YcbCr
            tileWidth = width;
            // Uncompressed YCbCr is laid out as one block covering the image, so nYTiles becomes
            // 1.
            tileHeight = height;
        } else if (bWriteTiled) {
            if (0 != (tileWidth % 16)) {
                tileWidth = Math.max(16 * ((tileWidth + 8) / 16), 16);
            }
            if (0 != (tileHeight % 16)) {
                tileHeight = Math.max(16 * ((tileHeight + 8) / 16), 16);
            }
        }

        // Set Tiled flags and tile dimensions
        int nXTiles = (width + tileWidth - 1) / tileWidth;
        int nYTiles = (height + tileHeight - 1) / tileHeight;

        if (!bWriteTiled) {
            // TileWidth, TileLength, TileOffsets, TileByteCounts
            options.removeTag(322);
            options.removeTag(323);
            options.removeTag(324);
            options.removeTag(325);

            options.setRowsPerStrip(rowsPerStrip);
            options.setStripOffsets(new long[]{nYTiles});
            options.setStripByteCounts(new long[]{nYTiles});
        }

        return options;
    }

    /**
     * Returns one ARGB int per pixel in row-major order, w*h entries. The pixels are compared with
     * the metadata directory's pixels and passed to setPixels.
     */
    private int[] extractPixels(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        WritableRaster wr = image.getAlphaRaster();
        ColorModel cm = image.getColorModel();
        boolean hasAlpha = (wr != null);

        int idx = 0;
        int[] pixels = new int[w * h];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int[] pixArray = image.getRaster().getPixel(j, i, (int[]) null);
                Color c;
                // Each image type is converted through the sample layout its raster reports. Types
                // not listed go through getRGB.
                switch (image.getType()) {
                    case BufferedImage.TYPE_INT_RGB:
                        c = new Color(pixArray[0], pixArray[1], pixArray[2], 0xff);
                        break;
                    case BufferedImage.TYPE_INT_ARGB:
                    case BufferedImage.TYPE_INT_ARGB_PRE:
                        // Alpha is read from the separate alpha raster. Without one, the pixel is
                        // opaque.
                        int a = hasAlpha ? wr.getPixel(j, i, (int[]) null)[0] : 0xff;
                        c = new Color(pixArray[0], pixArray[1], pixArray[2], a);
                        break;
                    case BufferedImage.TYPE_INT_BGR:
                        c = new Color(pixArray[0], pixArray[1], pixArray[2], 0xff);
                        break;
                    case BufferedImage.TYPE_3BYTE_BGR:
                    case BufferedImage.TYPE_4BYTE_ABGR:
                    case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                        c = new Color(cm.getRGB(toBytes(pixArray)), image.getColorModel().hasAlpha());
                        break;
                    case BufferedImage.TYPE_BYTE_GRAY:
                        c = new Color(cm.getRGB(new byte[]{(byte) pixArray[0]}), image.getColorModel().hasAlpha());
                        break;
                    case BufferedImage.TYPE_USHORT_GRAY:
                        c = new Color(cm.getRGB(new short[]{(short) pixArray[0]}), image.getColorModel().hasAlpha());
                        break;
                    case BufferedImage.TYPE_BYTE_BINARY:
                    case BufferedImage.TYPE_BYTE_INDEXED:
                        // For indexed and binary images, the sample is a palette index resolved by
                        // the color model.
                        c = new Color(cm.getRGB(pixArray[0]), image.getColorModel().hasAlpha());
                        break;
                    default:
                        c = new Color(image.getRGB(j, i), image.getColorModel().hasAlpha());
                        break;
                }
                pixels[idx++] = ColorConverter.toArgb(c);
            }
        }
        return pixels;
    }

    /**
     * Keeps the low 8 bits of each sample. For example, 200 becomes the byte -56, which the color
     * model reads back as 200.
     */
    private byte[] toBytes(int[] array) {
       byte[] res = new byte[array.length];
       for (int i = 0; i < array.length; i++)
           res[i] = (byte)array[i];
       return res;
    }

    /**
     * Each parameter is an Object[] holding a Guid at [0] and an Integer at [1]. The results are
     * TIFF Compression codes: 5 LZW, 3 CCITT Group 3, 4 CCITT Group 4, 2 CCITT modified Huffman
     * RLE.
     */
    private int resolveCompression(Object encoderParametersObject, int defaultCompressionType) {
        Guid aspnetJpegParameter = new Guid("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");

        int result = defaultCompressionType;

        Object[] encoderParameters = (Object[]) encoderParametersObject;
        for (Object encoderParameter : encoderParameters) {
            Object[] septuple = (Object[]) encoderParameter;
            Guid guid = (Guid) septuple[0];
            int value = (Integer) septuple[1];

            if (!guid.equals(aspnetJpegParameter)) {
                continue;
            }

            switch (value) {
                case 2:
                    result = 5;
                    break;
                case 3:
                    result = 3;
                    break;
                case 4:
                    result = 4;
                    break;
                case 5:
                    result = 2;
                    break;
                // An unmapped value keeps the incoming default compression.
                default:
                    break;
            }
            // Only the first parameter with the matching Guid counts, even if its value is
            // unmapped. Later entries with the same Guid are ignored.
            break;
        }

        return result;
    }
}
