/*
 * Holds one or more ImageData entries for a raster image. On top of whichever entry the holder
 * reports as current, it implements saving, rotation, resolution and palette handling, while
 * subclasses supply the pixel format, the source object and the actual encoding in writeImage.
 * Saving flows from saveToPath through saveToPathWithFormat, which opens a file stream, to
 * saveToStream, which picks an encoder, and finally to save, which wraps the stream in a
 * MemoryCacheImageOutputStream and calls writeImage. When the encoder parameters ask to keep the
 * output open, the image stream, codec and output are parked in fields and released by dispose.
 * Palette changes rebuild the image with a new IndexColorModel, using two static tables that
 * translate between image types and pixel formats.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.ImageFormat;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.codec.ImageCodec;
import com.aspose.barcode.internal.imaging.BitFlags;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.imaging.Encoder;
import com.aspose.barcode.internal.imaging.EncoderParameter;
import com.aspose.barcode.internal.imaging.EncoderParameters;
import com.aspose.barcode.internal.imaging.ImageData;
import com.aspose.barcode.internal.imaging.ImageDataHolder;
import com.aspose.barcode.internal.imaging.ImageEncoder;
import com.aspose.barcode.internal.imaging.PropertyStore;
import com.aspose.barcode.internal.io.FileStream;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.ms.System.ArrayUtil;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.lang.Ref;
import net.sf.retrotranslator.runtime.java.lang._Float;
import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * The raster image saver - base class for bitmaps
 */
public abstract class RasterImageSaver implements IDisposable, ICloneable {
    /**
     * Shared by every getter and setter below, which act on the entry the holder reports as
     * current.
     */
    private final ImageDataHolder state = new ImageDataHolder();
    /**
     * Bit field shared with subclasses; setResolution sets bit 0x1000 in it.
     */
    protected int flags = 0;
    /**
     * True when the last save was asked to leave its output open; it is reset at the start of
     * every save.
     */
    private boolean keepOpen = false;
    /**
     * Resources kept from a save that left its output open; releasePending flushes, closes or
     * disposes them and sets all three back to null.
     */
    private ImageCodec pendingFormat = null;
    private ImageOutputStream pendingStream = null;
    private StreamBase pendingOutput = null;

    public void dispose() {
        // Pending save resources are released first, so bytes still buffered from a kept-open save
        // reach the output before the image data is dropped.
        releasePending();
        this.state.clear();
    }

    private void releasePending() {
        // With all three fields null, this only resets them to null again, so repeated calls do
        // nothing further here.
        try {
            if (this.pendingStream != null) {
                this.pendingStream.flush();
                this.pendingStream.close();
            }
            if (this.pendingOutput != null) {
                // The caller's output is flushed but not closed; only the image output stream
                // wrapper is closed.
                this.pendingOutput.flush();
            }
        } catch (IOException ex) {
            // Checked IOExceptions are rethrown as the library's own IOException type, keeping the
            // original as cause.
            throw new com.aspose.barcode.internal.Exceptions.IOException(ex.getMessage(), ex);
        } finally {
            // The finally block disposes the codec and clears all pending references even if
            // flushing failed, so nothing is released twice.
            if (this.pendingFormat != null) {
                this.pendingFormat.dispose();
            }
            this.pendingFormat = null;
            this.pendingStream = null;
            this.pendingOutput = null;
        }
    }

    protected RasterImageSaver() {
    }

    protected RasterImageSaver(Image image, ImageFormat format) {
        // Resolution starts at 0, 0, which getDpiX and getDpiY treat as unset and replace with the
        // device default; passing false makes this data the only entry in the holder.
        setImageData(new ImageData(image, null, format, 0, 0,
                PropertyStore.create()), false);
    }

    protected void setImageData(ImageData data, boolean reset) {
        // With reset false the holder is emptied first, so the new data becomes its only entry;
        // with reset true the data is appended to what is already held.
        if (!reset) {
            getState().clear();
        }
        getState().add(data);
    }

    public ImageDataHolder getState() {
        return this.state;
    }

    protected ImageData getImageData() {
        return getState().getCurrent();
    }

    public abstract Object getSource();

    /**
     * Bits 8 to 15 of a pixel format hold the bit count, and the result is 0 if they are all zero.
     * Example: for 0x22010, 0x22010 & 0xff00 is 0x2000, then (0x22010 >> 8) & 0xff is 0x20, so the
     * result is 32.
     */
    public static int getBitsPerPixel(int pixelFormat) {
        return (pixelFormat & 0xff00) > 0 ? ((pixelFormat >> 8) & 0xff) : 0;
    }

    /**
     * Only bit 16 (0x10000) of the pixel format is tested.
     */
    public static boolean hasAlphaFlag(int pixelFormat) {
        return (pixelFormat & 0x10000) != 0;
    }

    public RectangleF getBounds(Ref<Integer> pageUnit) {
        // The out parameter always receives 2, and the rectangle starts at the origin with the
        // pixel width and height.
        pageUnit.value = _Integer.valueOf(2);

        return new RectangleF(0.0f, 0.0f,
                getWidth2(), getHeight2());
    }



    /**
     * Rotate the image
     *
     * @param orientation orientation code from 0 to 7
     */
    public void rotate(int orientation) {
        // Rotation works only on BufferedImage, because AffineTransformOp filters BufferedImage
        // objects.
        if (!(getImageData().getImage() instanceof BufferedImage)) {
            throw new com.aspose.barcode.internal.core.NotImplementedException("Only raster formats are supported");
        }

        AffineTransform tt;

        // Each case builds a transform whose steps apply last-added first, with translations that
        // keep results at non-negative coordinates. For case 1 a pixel (x, y) first becomes (x, y
        // - h) and then, after the 90-degree rotation, (h - y, x); with a 100 by 50 image the
        // corner (0, 0) lands at (50, 0).
        switch (orientation) {
            case 0:
                // Orientation 0 leaves the current image object untouched.
                return;
            case 1:
                tt = AffineTransform.getRotateInstance(Math.PI / 2);
                tt.translate(0, -getHeight2());
                break;
            case 2:
                // After the translate, scaling by -1 on both axes turns (x, y) into (w - x, h -
                // y), a half turn.
                tt = AffineTransform.getScaleInstance(-1, -1);
                tt.translate(-getWidth2(), -getHeight2());
                break;
            case 3:
                tt = AffineTransform.getRotateInstance(-Math.PI / 2);
                tt.translate(-getWidth2(), 0);
                break;
            case 4:
                // Maps (x, y) to (w - x, y), mirroring left to right.
                tt = AffineTransform.getScaleInstance(-1, 1);
                tt.translate(-getWidth2(), 0);
                break;
            case 5:
                // Flip and rotate map (x, y) to (y, x); both coordinates stay non-negative, so no
                // translate is needed.
                tt = AffineTransform.getRotateInstance(Math.PI / 2);
                tt.scale(1, -1);
                break;
            case 6:
                // Maps (x, y) to (x, h - y), mirroring top to bottom.
                tt = AffineTransform.getScaleInstance(1, -1);
                tt.translate(0, -getHeight2());
                break;
            case 7:
                // Maps (x, y) to (h - y, w - x), swapping the axes and reversing both.
                tt = AffineTransform.getRotateInstance(Math.PI / 2);
                tt.scale(-1, 1);
                tt.translate(-getWidth2(), -getHeight2());
                break;
            default:
                // Codes outside 0 to 7 are rejected.
                throw new ArgumentException();
        }

        // Passing null as the destination makes the filter allocate a new image, which replaces
        // the current one; pixels are resampled bilinearly.
        AffineTransformOp op = new AffineTransformOp(tt, AffineTransformOp.TYPE_BILINEAR);
        getImageData().setImage(op.filter((BufferedImage) getImageData().getImage(), null));
    }

    /**
     * Subclasses encode the current image into output with the given codec; originalStream is the
     * caller's stream that output wraps.
     */
    protected abstract void writeImage(ImageOutputStream output, ImageCodec format, EncoderParameters saveOptions,
                                       StreamBase originalStream);

    public void save(StreamBase stream, ImageEncoder encoder, EncoderParameters encoderParams) {
        {
            if (encoder == null) {
                throw new com.aspose.barcode.internal.core.ArgumentNullException("encoder", "Value cannot be null.");
            }

            // Reset so a keep-open request from an earlier save does not carry over; if several
            // SAVE_FLAG parameters are given, the last one decides.
            this.keepOpen = false;
            if (encoderParams != null && encoderParams.getParams() != null) {
                for (EncoderParameter ep : encoderParams.getParams()) {
                    if (ep == null) {
                        throw new com.aspose.barcode.internal.core.ArgumentNullException("param can't be null");
                    }
                    if (ep.getEncoder().equals(Encoder.SAVE_FLAG)) {
                        // Only the value 18 keeps the output open; any other value leaves it
                        // false.
                        this.keepOpen = ep.getValue() == 18;
                    }
                }
            }

            // The codec is chosen by the encoder's format id, not by the image's own format.
            ImageCodec format = ImageCodec.create(encoder.getFormatDescriptor().getId());

            try {
                OutputStream os = stream.getOutputStream();
                // Writes go into an in-memory cached image stream over the caller's output stream
                // and reach that stream when the wrapper is flushed or closed.
                ImageOutputStream ios = new MemoryCacheImageOutputStream(os);

                writeImage(ios, format, encoderParams, stream);

                // In the normal case both the wrapper and the caller's stream are flushed here,
                // but the wrapper is not closed; with keep-open the wrapper is held until
                // releasePending.
                if (!this.keepOpen) {
                    ios.flush();
                    stream.flush();
                } else {
                    this.pendingStream = ios;
                }
            } catch (IOException ex) {
                throw new com.aspose.barcode.internal.Exceptions.IOException(ex.getMessage(), ex);
            } finally {
                // The codec is disposed right away unless the output stays open, in which case the
                // codec and stream are parked for releasePending, even when writeImage threw.
                if (!this.keepOpen) {
                    format.dispose();
                } else {
                    this.pendingFormat = format;
                    this.pendingOutput = stream;
                }
            }
        }
    }

    /**
     * Save the bitmap
     *
     * @param fileName
     */
    public void saveToPath(String fileName) {
        saveToPathWithFormat(fileName, getFormat());
    }

    /**
     * Save the bitmap
     *
     * @param stream
     * @param format
     */
    public void saveToStream(StreamBase stream, ImageFormat format) {
        ImageFormat fmt;

        // Icon output is replaced with PNG unless the image itself is an icon, comparing formats
        // by GUID. Example: a PNG image saved as Icon is written with the PNG encoder, while an
        // Icon image saved as Icon keeps the Icon encoder.
        if (!getFormat().getGuid().equals(ImageFormat.getIcon().getGuid())
                && ImageFormat.getIcon().getGuid().equals(format.getGuid())) {
            fmt = ImageFormat.getPng();
        } else {
            fmt = format;
        }

        ImageEncoder at = ImageCodec.findEncoder(ImageCodec.getFormatDescriptor(fmt).getId());

        // Null parameters carry no keep-open request, so save flushes and disposes its codec
        // before returning.
        save(stream, at, null);
    }

    /**
     * Override image resolution
     *
     * @param x Hor.res
     * @param y Vert. res
     */
    public void setResolution(float x, float y) {
        // NaN must be checked separately, because every comparison with NaN is false and NaN would
        // otherwise pass the <= 0 tests.
        if (((x <= 0.0f) || (y <= 0.0f))
                || (_Float.valueOf(x).isNaN() || _Float.valueOf(y).isNaN())) {
            throw new com.aspose.barcode.internal.core.ArgumentException("Parameter is not valid");
        }
        getImageData().setDpiX(x);
        getImageData().setDpiY(y);
        // Records in flags that a resolution was set, leaving the other bits unchanged.
        this.flags |= 0x1000;
    }

    /**
     * Save the bitmap
     *
     * @param fileName
     * @param format
     */
    public void saveToPathWithFormat(String fileName, ImageFormat format) {
        // The stream is closed in the finally block even when saving throws, so the file is not
        // left open.
        StreamBase stream = new FileStream(fileName, 2);

        try {
            saveToStream(stream, format);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    protected void setMetadata(EncoderParameters pEncoderParams, ImageData metadata) {

        // getPixelFormat calls the subclass each time, so the value is read once here and reused
        // for both properties.
        int pixelFormat = getPixelFormat();

        metadata.setProperty("pixelFormat", _Integer.valueOf(pixelFormat));
        // Property names are stored exactly as written, including "bitspPixel", and readers of the
        // metadata must use the same strings.
        metadata.setProperty("bitspPixel", _Integer.valueOf(getBitsPerPixel(pixelFormat)));
        // getDpiX and getDpiY report the device default when the stored value is 1 or less.
        metadata.setProperty("dpiX", _Float.valueOf(getDpiX()));
        metadata.setProperty("dpiY", _Float.valueOf(getDpiY()));

        if (pEncoderParams != null) {
            EncoderParameter[] epArray = pEncoderParams.getParams();
            Object[] ep2array = new Object[epArray.length];
            int i = 0;

            // Each parameter is flattened, in input order, into a four-element array of encoder
            // GUID, value, number of values and value type.
            for (EncoderParameter ep : epArray) {
                final Object[] pepItem =
                        new Object[]{ep.getEncoder().getGuid(), _Integer.valueOf(ep.getValue()),
                                _Integer.valueOf(ep.getNumberOfValues()), _Integer.valueOf(ep.getValueType())};
                ep2array[i++] = pepItem;
            }

            metadata.setProperty("encoderParameters", ep2array);
        }
    }

    /**
     * Returns the height in pixels of bitmap image
     */
    public int getHeight2() {
        // A null observer is fine for a BufferedImage; for other java.awt.Image types, getHeight
        // returns -1 while the size is not yet known.
        return getImageData().getImage().getHeight(null);
    }

    /**
     * Returns the horizontal resolution, in pixels per
     * inch, of the bitmap image.
     */
    public float getDpiX() {
        // Stored values of 1 or less, including the 0 set by the constructor, fall back to
        // DeviceInfo.getDefaultDpi(); for example, 0 gives the default and 300 gives 300.
        if (getImageData().getDpiX() <= 1.0f) {
            return (float) DeviceInfo.getDefaultDpi();
        } else {
            return getImageData().getDpiX();
        }
    }

    /**
     * Gets the palette
     */
    public ColorPalette getPalette() {
        if (!(getImageData().getImage() instanceof BufferedImage)) {
            throw new com.aspose.barcode.internal.core.NotImplementedException("Only raster formats are supported");
        }

        ColorModel cm = ((BufferedImage) getImageData().getImage()).getColorModel();

        // Indexed color models yield their actual entries; for other models only the pixel format
        // decides: 198659 gives ColorPalette.create(256), anything else a default-constructed
        // ColorPalette.
        if (cm instanceof IndexColorModel) {
            return buildPalette((IndexColorModel) cm);
        } else {

            if (getPixelFormat() == 198659) {
                return ColorPalette.create(256);
            } else {
                return new ColorPalette();
            }
        }
    }

    private ColorPalette buildPalette(IndexColorModel cm) {
        int pixelFormat = getPixelFormat();

        // A PNG image with pixel format 196865 gets flags 0. Otherwise flag value 1 needs both an
        // alpha-capable model and bit 262144 in the pixel format, value 2 is set only for 196865,
        // and value 4 for every format except 196865 and 197634; for example, 198659 without that
        // bit gives 4, and 196865 outside PNG gives 2.
        if ((pixelFormat == 196865)
                && ImageFormat.getPng().equals(getImageData().getFormat())) {
            return new ColorPalette(0, buildColorTable(cm));
        }

        return new ColorPalette(
                ((cm.hasAlpha() && BitFlags.isSet(pixelFormat, 262144))
                        ? 1 : 0x0)
                        | ((pixelFormat == 196865) ? 2 : 0x0)
                        | (((pixelFormat != 196865)
                        && (pixelFormat != 197634))
                        ? 4 : 0x0),
                buildColorTable(cm));
    }

    private ColorValue[] buildColorTable(IndexColorModel cm) {
        // One ColorValue per color-map entry, converted from the packed ARGB int that getRGB
        // returns for index i.
        ColorValue[] result = (ColorValue[]) ArrayUtil.createInstance(ColorValue.class, cm.getMapSize());

        for (int i = 0; i < result.length; i++) {
            result[i] = ColorValue.fromArgb(cm.getRGB(i));
        }

        return result;
    }

    /**
     * Applies the new palette to bitmap.
     *
     * @param value
     */
    public void applyPalette(ColorPalette value) {
        if (!(getImageData().getImage() instanceof BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }
        BufferedImage image = (BufferedImage) getImageData().getImage();
        ColorModel cm = image.getColorModel();

        // Images without an IndexColorModel are left unchanged, with no error.
        if (cm instanceof IndexColorModel) {
            remapPalette(value, image, (IndexColorModel) cm);
        }
    }

    private void remapPalette(ColorPalette value, BufferedImage
            image, IndexColorModel cm) {

        boolean transparent = hasTransparentEntry(value);
        // A palette with a fully transparent entry adds a fourth, alpha channel when the current
        // model has fewer channels.
        int channels = cm.getNumComponents();
        if (channels < 4 && transparent) {
            ++channels;
        }

        int colors = Math.max(cm.getMapSize(), value.getEntries().length);

        // The byte table is sized by the larger of the current map size and the new palette size.
        // For example, 256 colors with 4 channels need 1024 bytes.
        byte[] rgb = new byte[colors * channels];
        for (int i = 0; i < colors; ++i) {
            // When the old map is larger than the new palette, entries wrap around: with 256 old
            // and 16 new entries, index 17 takes entry 1. An empty palette makes i % 0 throw
            // ArithmeticException as soon as the loop runs.
            ColorValue argb = value.getEntries()[i % value.getEntries().length];

            rgb[i * channels] = argb.getR();
            rgb[i * channels + 1] = argb.getG();
            rgb[i * channels + 2] = argb.getB();

            // Bytes are laid out as R, G, B and, with alpha, A per entry; this layout must agree
            // with the hasAlpha argument below, which is true in the same cases that give channels
            // 4: a transparent entry or an old model with alpha.
            if (channels > 3) {
                rgb[i * channels + 3] = argb.getA();
            }
        }

        // The new color model declares only as many entries as the new palette has, even though
        // the byte table may cover the larger old map size.
        replaceImage(image, new IndexColorModel(cm.getPixelSize(), value.getEntries().length,
                rgb, 0, transparent || cm.hasAlpha()));
    }

    /**
     * A new image with the new color model is created and the old pixel indices are copied into it. The
     * image type comes from the pixel format, so the two mappings below must stay consistent.
     */
    private void replaceImage(BufferedImage image, IndexColorModel newPalette) {
        // Java's BufferedImage constructor with an IndexColorModel accepts only the byte binary
        // and byte indexed types, codes 12 and 13, which toImageFormatCode returns for 196865,
        // 197634 and 198659.
        BufferedImage image2 = new BufferedImage(image.getWidth(null),
                image.getHeight(null),
                toImageFormatCode(getPixelFormat()),
                newPalette);

        // The old raster's pixel indices are copied as they are, so each pixel now looks up its
        // color in the new palette.
        image2.setData(image.getRaster());

        getImageData().setImage(image2);
    }

    private boolean hasTransparentEntry(ColorPalette value) {
        ColorValue[] table = value.getEntries();
        for (ColorValue argb : table) {
            // Only alpha exactly 0 counts; partially transparent entries do not add the alpha
            // channel.
            if (argb.getA() == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Called anew on every getPixelFormat call; the result is not cached here.
     */
    protected abstract int computePixelFormat();

    /**
     * Maps an image type and bit depth to a pixel format
     *
     * @param colorType
     * @param bitDepth
     * @return the pixel format, or 0 for an unknown type
     */
    protected static int toPixelFormat(int colorType, int bitDepth) {
        // Type 12 is the only type split by bit depth: 1 gives 196865, 8 gives 198659 and any
        // other depth 197634. Types 2 and 6 share one result, as do 10 and 13, so
        // toImageFormatCode cannot restore 6 or 10; unknown types give 0.
        switch (colorType) {
            case 12:
                if (bitDepth == 1) {
                    return 196865;
                } else if (bitDepth == 8) {
                    return 198659;
                } else {
                    return 197634;
                }
            case 1:
                return 139273;
            case 5:
                return 137224;
            case 11:
                return 1052676;
            case 2:
                return 2498570;
            case 6:
                return 2498570;
            case 8:
                return 135174;
            case 9:
                return 135173;
            case 3:
                return 925707;
            case 10:
            case 13:
                return 198659;
            default:
                return 0;
        }
    }

    /**
     * Maps a pixel format to the image type used when the image is recreated
     */
    protected static int toImageFormatCode(int pixelFormat) {
        // Results are used as the BufferedImage image type in replaceImage; unknown pixel formats,
        // including 0, fall back to 2, the same code that 2498570 maps to.
        switch (pixelFormat) {
            case 139273:
                return 1;
            case 196865:
            case 197634:
                return 12;
            case 198659:
                return 13;
            case 135173:
                return 9;
            case 135174:
                return 8;
            case 137224:
                return 5;
            case 925707:
                return 3;
            case 1052676:
                return 11;
            case 2498570:
                return 2;
            default:
                return 2;
        }
    }

    /**
     * Gets a pixel format
     */
    public int getPixelFormat() {
        // Delegates to the subclass on each call, so callers that need the value repeatedly should
        // read it once.
        return computePixelFormat();
    }

    /**
     * Gets an image format
     */
    public ImageFormat getFormat() {
        return getImageData().getFormat();
    }

    /**
     * Gets the image size
     */
    public Size getSize() {
        return new Size(getWidth2(), getHeight2());
    }

    /**
     * Returns the vertical resolution, in pixels per
     * inch, of the bitmap image.
     */
    public float getDpiY() {
        if (getImageData().getDpiY() <= 1.0f) {
            return (float) DeviceInfo.getDefaultDpi();
        } else {
            return getImageData().getDpiY();
        }

    }

    /**
     * Returns the width in pixels of bitmap image
     */
    public int getWidth2() {
        // Like getHeight2, this reads the current image with a null observer.
        return getImageData().getImage().getWidth(null);
    }
}
