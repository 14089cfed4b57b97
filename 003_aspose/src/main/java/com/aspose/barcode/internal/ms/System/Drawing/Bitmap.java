/*
 * Wraps one or more frames held as java.awt BufferedImage and provides per-pixel reads and writes,
 * cropping, bit locking and saving over them. A Bitmap is built in one of two ways. It either
 * allocates a buffer through createBuffer, or decodes a stream or file in loadImage, which picks
 * an ImageCodec, adds the frames through ImageBase.addFrame and records the pixelFormat property
 * of the decoded frame. getPixel dispatches on the current frame's pixel format. Some packed
 * formats are read from a one-pixel raster copy, format 198659 through lockBits plus
 * startScan/readPixel and the palette, and the rest through getRGB. Lock state lives in a
 * RegionLocker, and getPixel and setPixel throw while it reports a lock.
 */
package com.aspose.barcode.internal.ms.System.Drawing;
import com.aspose.barcode.internal.render.RectangleF;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.FileNotFoundException;
import com.aspose.barcode.internal.Exceptions.IOException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.locking.RegionLocker;
import com.aspose.barcode.ImageFormat;
import com.aspose.barcode.internal.imaging.ImageFrame;
import com.aspose.barcode.internal.imaging.Palette;
import com.aspose.barcode.internal.imaging.PixelFormats;
import com.aspose.barcode.internal.imaging.RawImage;
import com.aspose.barcode.internal.imaging.SaveOptions;
import com.aspose.barcode.internal.ms.System.Array;
import com.aspose.barcode.internal.ms.System.IO.Stream;
import com.aspose.barcode.internal.codecs.ImageCodec;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public final class Bitmap extends ImageBase {
    /**
     * Set by the sized constructor or by readPixelFormat; getPixelFormat returns it directly only
     * for formats above 32 bits per pixel or for 397319, and otherwise derives the format from the
     * color model.
     */
    protected int pixelFormat = 0;
    private ColorModel colorModel = null;
    /**
     * Bound to this bitmap; lockBits, unlockBits and isLocked all go through this single instance,
     * so lock state is shared by every caller of this bitmap.
     */
    private RegionLocker regionLocker = new RegionLocker(this);

    /**
     * Makes an already built frame the first, non-appended frame; cropRegion uses this to start
     * each result.
     */
    Bitmap(ImageFrame imageFrame) {
        super.addFrame(imageFrame, false);
    }

    /// Construct a Bitmap from a native image and an ImageFormat
    /// @param image the native image
    /// @param format the file format of the image
    Bitmap(Image image, ImageFormat format) {
        super(image, format);
    }

    public Bitmap(int width, int height) {
        // Uses format 2498570, the same value getPixelFormat falls back to for PNG images and
        // four-component sRGB models.
        this(width, height, 2498570);
    }

    public Bitmap(int width, int height, int format) {
        super(createBuffer(width, height, format), ImageFormat.getMemoryBmp());
        pixelFormat = format;
        // Masks come from PixelFormats and map in order to red, green, blue and alpha; any mask
        // the array lacks is passed as 0.
        int[] bits = PixelFormats.getMasks(format);
        colorModel = new DirectColorModel(ImageBase.getBitsPerPixel(format),
                bits[0],
                bits.length > 1 ? bits[1] : 0,
                bits.length > 2 ? bits[2] : 0,
                bits.length > 3 ? bits[3] : 0);
    }

    public Bitmap(Stream stream) {
        // The stream is rewound to position 0 before decoding, so bytes consumed earlier are still
        // decoded from the start.
        this(rewindStream(stream), false, null);
    }

    public Bitmap(String filename) {
        // The null check sits in a static helper because the this(...) call must come first, so
        // validation has to run inside the argument expression.
        this(requireFilename(filename), false, null);
    }

    private static String requireFilename(String filename) {
        if (filename == null) {
            throw new ArgumentNullException("Value of 'filename' cannot be null");
        }
        return filename;
    }

    /**
     * A null stream raises ArgumentException, while a null filename raises ArgumentNullException.
     */
    private static Stream rewindStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentException("Value of null is not valid for 'stream'");
        }
        stream.setPosition(0L);
        return stream;
    }

    /**
     * Non-positive sizes are rejected before any allocation. Formats 198659 and 197634 get
     * explicit palettes of 256 and 16 entries with alpha and no transparent index. Every other
     * format uses the plain BufferedImage type from toBufferedImageType.
     */
    private static BufferedImage createBuffer(int width, int height, int format) {
        if (width <= 0 || height <= 0) {
            throw new ArgumentException(
                    "Argument width[" + width + "] or height[" + height + "] cannot be less or equal to zero");
        }

        int imageType = ImageBase.toBufferedImageType(format);
        int bpp = ImageBase.getBitsPerPixel(format);

        if (format == 198659) {
            return new BufferedImage(width, height, imageType, new IndexColorModel(bpp, 256, Palette.PALETTE_256, 0, true, -1, 0));
        }

        if (format == 197634) {
            RawImage.computeStride(width, 4);
            return new BufferedImage(width, height, imageType, new IndexColorModel(bpp, 16, Palette.PALETTE_16, 0, true, -1, 0));
        }

        return new BufferedImage(width, height, imageType);
    }


    /**
     * A null frmt makes loadImage detect the codec from the stream contents; otherwise the codec
     * for frmt is used.
     */
    Bitmap(Stream relStream, boolean useIcm, ImageFormat frmt) {
        InputStream stream = relStream.toInputStream();
        loadImage(new MemoryCacheImageInputStream(stream), frmt);
    }

    /**
     * A missing file becomes an ArgumentException naming the file, and the finally block closes
     * the file stream even when decoding throws.
     */
    Bitmap(String filename, boolean useIcm, ImageFormat frmt) {
        com.aspose.barcode.internal.ms.System.IO.FileStream relStream = null;

        try {
            try {
                relStream = new com.aspose.barcode.internal.ms.System.IO.FileStream(filename, 3, 1);
            } catch (FileNotFoundException ignored) {
                throw new ArgumentException("Parameter value is not valid <" + filename + ">");
            }

            InputStream stream = relStream.toInputStream();
            loadImage(new MemoryCacheImageInputStream(stream), frmt);
        } finally {
            if (relStream != null) {
                relStream.close();
            }
        }
    }

    private void loadImage(MemoryCacheImageInputStream stream, ImageFormat frmt) {
        ImageCodec decoder = null;

        // An explicit format takes precedence over content detection.
        if (frmt == null) {
            decoder = ImageCodec.forStream(stream);
        } else {
            decoder = ImageCodec.forFormat(frmt);
        }

        // Without a decoder, autodetection and explicit formats fail with different exception
        // types; the second message includes the requested format.
        if (decoder == null && frmt == null) {
            throw new ArgumentException("Error loading file: Unsupported file format", "input");
        } else if (decoder == null) {
            throw new ArgumentNullException("ImageCodec was not found for format: " + frmt.toString());
        }

        try {
            decoder.setImageStream(stream);
            // Only an icon whose format was detected rather than requested takes the else branch,
            // which keeps just one frame. All other images keep the first frame and append every
            // later frame.
            if (!decoder.getFormat().equals(ImageFormat.getIcon()) || frmt != null) {
                ImageFrame imgFrame = decoder.readFirstFrame();
                // The stored pixel format comes from the first frame only.
                readPixelFormat(imgFrame);
                super.addFrame(imgFrame, false);
                imgFrame = decoder.readNextFrame();
                while (imgFrame != null) {
                    super.addFrame(imgFrame, true);
                    imgFrame = decoder.readNextFrame();
                }
            } else {
                ImageFrame imgFrame = decoder.readFirstFrame();
                ImageFrame cur = imgFrame;
                // Reads frames until the decoder returns null and keeps the last one, so a
                // detected icon yields its final frame. Example: with three frames, only the third
                // is added.
                while (imgFrame != null) {
                    cur = imgFrame;
                    imgFrame = decoder.readNextFrame();
                }
                readPixelFormat(cur);
                super.addFrame(cur, false);
            }

            // These flag bits are set only after every frame has been read; an exception thrown
            // above skips them.
            flags |= 0x12000;
        } catch (IOException e) {
            throw e;
        } finally {
            // The decoder is closed whether reading succeeded or failed.
            if (decoder != null) {
                decoder.close();
            }
        }
    }

    private void readPixelFormat(ImageFrame imgFrame) {
        if (imgFrame != null && imgFrame.getProperty("pixelFormat") != null) {
            pixelFormat = (int) imgFrame.getProperty("pixelFormat");
        }
    }

    /**
     * Bounds are half-open. Example: for a 10x5 bitmap, x=10 or y=5 is out of range, and x=9, y=4
     * is the last valid pixel.
     */
    private boolean isPointInBounds(int x, int y) {
        return isInRange(x, y, getWidth(), getHeight());
    }

    private boolean isInRange(int x, int y, int width, int height) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    @Override
    protected void saveImage(ImageOutputStream stream, ImageCodec encoder, SaveOptions params, Stream relStream) {
        ImageFrame frame = getCurrentFrame();
        frame.getImage().flush();
        applySaveOptions(params, frame);
        if (encoder.getFormat().equals(ImageFormat.getGif())
                || encoder.getFormat().equals(ImageFormat.getTiff())
                || encoder.getFormat().equals(ImageFormat.getEmf())) {
            encoder.setTargetStream(relStream);
        } else {
            encoder.setImageStream(stream);
        }

        if (encoder.getFormat().equals(ImageFormat.getTiff())) {
            if (singleFrameMode) {
                encoder.resetFrames();
                encoder.writeFrame(frame);
            } else {
                encoder.writeFramesFrom(frame);
            }

        } else if (encoder.getFormat().equals(ImageFormat.getGif())) {
            if (singleFrameMode) {
                encoder.resetFrames();
                encoder.writeFrame(frame);
            } else {
                encoder.writeFrames(getFrames());
            }
        } else {
            encoder.writeFrames(getFrames());
        }
    }

    /**
     * Reads the next pixel of the scan area: a palette index for indexed formats,
     * otherwise an ARGB value. Moves to the next line at the end of each line.
     */
    int readPixel(ScanState wndState) {
        int i = 0;
        int result = 0;
        if (wndState == null) {
            // A missing scan state yields a fixed ARGB value built from components 255, 255, 0,
            // 255 instead of throwing.
            return Color.fromArgbComponents(255, 255, 0, 255).toArgb();
        }

        // pixelBits 1 means one byte per pixel. The buffer starts at the byte of bounds.x in the
        // current row, so the index is x minus bounds.x.
        if (wndState.pixelBits == 1) {
            result = wndState.buffer[wndState.x - wndState.bounds.getX()] & 0xff;
            wndState.x++;

            // At the end of a scan row, the cursor returns to bounds.x on the next row. The buffer
            // is refilled from offset y*stride + x up to the end of the image data.
            if (wndState.x >= wndState.bounds.getX() + wndState.bounds.getWidth()) {
                i = 0;
                wndState.x = wndState.bounds.getX();
                wndState.y++;
                i = wndState.y * wndState.source.getStride() + wndState.x;
                byte[] _mData = (byte[]) wndState.source.getScan0().getBuffer().getData();

                // When the next row would start past the data, the buffer is left unchanged.
                if (_mData.length > i) {
                    wndState.buffer = new byte[_mData.length - i];
                    Array.copy(Array.wrap(_mData), i, Array.wrap(wndState.buffer), 0, _mData.length - i);
                }

                i = 0;
            }

            return result;
        }

        // Positive pixelBits counts pixels per byte: 8 for format 196865 and 2 for 197634. bits
        // holds the current byte, and each call shifts it left by shift and takes the bits above
        // bit 8 through mask. Example: with 4-bit pixels and byte 0xAB, the first call yields 0xA
        // and the second 0xB, because the mask strips the sign extension.
        if (wndState.pixelBits > 0) {
            if (wndState.bitIndex < 0) {
                // The byte index is measured from the byte that contains bounds.x, which is where
                // startScan began the buffer.
                wndState.bits = (short) wndState.buffer[wndState.x / wndState.pixelBits - wndState.bounds.getX() / wndState.pixelBits];
                wndState.bitIndex = 0;

                // When the scan starts mid-byte, the leading pixels are shifted out. Example: with
                // 1-bit pixels and bounds.x=3, offset is 3 and the byte is pre-shifted by 3, so
                // the first read returns pixel 3. This masking relies on pixelBits being a power
                // of two.
                if (wndState.x == wndState.bounds.getX()) {
                    int offset = wndState.x & (wndState.pixelBits - 1); // phase offset

                    if (offset != 0) {
                        wndState.bits <<= offset * wndState.shift;
                        wndState.bitIndex = offset;
                    }

                }
            }

            wndState.bits <<= wndState.shift;
            result = (wndState.bits >> 8) & wndState.mask;
            wndState.x++;
            wndState.bitIndex++;

            // After pixelBits pixels the byte is used up, and -1 makes the next call load a new
            // byte.
            if (wndState.bitIndex >= wndState.pixelBits) {
                wndState.bitIndex = -1;
            }

            if (wndState.x >= wndState.bounds.getX() + wndState.bounds.getWidth()) {
                i = 0;
                {
                    wndState.x = wndState.bounds.getX();
                    wndState.y++;
                    // This row offset uses the stride, so row padding is taken into account.
                    i = wndState.y * wndState.source.getStride() + wndState.x * bitsPerPixel(wndState.source.getPixelFormat()) / 8;
                    byte[] _mData = (byte[]) wndState.source.getScan0().getBuffer().getData();
                    wndState.buffer = new byte[_mData.length - i];
                    Array.copy(Array.wrap(_mData), i, Array.wrap(wndState.buffer), 0, _mData.length - i);
                    i = 0;
                    wndState.bitIndex = -1;
                }
            }

            return result;
        }

        // Negative pixelBits is minus the bytes per pixel, so this gives the byte offset of the
        // pixel from bounds.x.
        i = (wndState.x - wndState.bounds.getX()) * (-(int) wndState.pixelBits);
        if (wndState.pixelBits == -4) {
            // Four-byte pixels are read as one int through BitConverter. Three-byte pixels are
            // assembled from bytes in B, G, R order with alpha forced to 0xFF. Example: bytes
            // 0x10, 0x20, 0x30 give 0xFF302010.
            result = com.aspose.barcode.internal.ms.System.BitConverter.toInt32(wndState.buffer, i);
        } else {
            result = (wndState.buffer[i] & 0xff) | ((wndState.buffer[i + 1] & 0xff) << 8) | ((wndState.buffer[i + 2] & 0xff) << 16) | 0xFF000000;
        }

        i -= (int) wndState.pixelBits;
        wndState.x++;

        // Row advance for multi-byte pixels: the new row offset is y*stride plus x times the bytes
        // per pixel.
        if (wndState.x >= wndState.bounds.getX() + wndState.bounds.getWidth()) {
            i = 0;
            wndState.x = wndState.bounds.getX();
            wndState.y++;
            i = wndState.y * wndState.source.getStride() + wndState.x * (-(int) wndState.pixelBits);
            byte[] _mData = (byte[]) wndState.source.getScan0().getBuffer().getData();
            wndState.buffer = new byte[_mData.length - i];
            Array.copy(Array.wrap(_mData), i, Array.wrap(wndState.buffer), 0, _mData.length - i);
            i = 0;
        }

        return result;
    }

    /**
     * Rejects null inputs and any region that does not fit inside the image (x+w must not exceed
     * width). It resets the cursor to (x, y) with no byte loaded, then copies the image data from
     * the byte holding the region's first pixel to the end of the buffer. Returns true whenever it
     * does not throw.
     */
    boolean startScan(ScanState wndState, RawImage data, int x, int y, int w, int h) {
        if (wndState == null || data == null || data.getScan0() == null) {
            throw new ArgumentException();
        }

        if (x < 0 || y < 0 || x + w > data.getWidth() || y + h > data.getHeight()) {
            throw new ArgumentException();
        }

        wndState.bounds.setX(x);
        wndState.bounds.setY(y);
        wndState.bounds.setWidth(w);
        wndState.bounds.setHeight(h);
        wndState.x = x;
        wndState.y = y;
        wndState.bitIndex = -1;
        byte[] _mData = (byte[]) data.getScan0().getBuffer().getData();
        // Every format starts from the row offset; each case adds that format's column offset.
        int i = y * data.getStride();

        switch (data.getPixelFormat()) {
            case 196865:
                wndState.mask = 1;
                wndState.shift = 1;
                wndState.pixelBits = 8;
                // Eight pixels per byte. Example: x=13 adds byte 13>>3 = 1 and leaves 5 pixels to
                // skip within it.
                i += x >> 3;
                break;

            case 197634:
                wndState.mask = 15;
                wndState.shift = 4;
                wndState.pixelBits = 2;
                i += x >> 1;
                break;

            case 198659:
                wndState.mask = 255;
                wndState.shift = 8;
                wndState.pixelBits = 1;
                i += x;
                break;

            case 137224:
                // Format 137224 with flag bit 2048 set uses 3 bytes per pixel. Without that flag
                // it falls through to the generic size.
                if ((data.getFlags() & 2048) != 0) {
                    wndState.pixelBits = -3;
                    i += x * 3;
                    break;
                }

                // fallthrough
            default:
                // Stores minus the byte count, so subtracting x*pixelBits advances the offset.
                // Example: at 32 bits per pixel, pixelBits is -4 and x=5 adds 20 bytes.
                wndState.pixelBits = -(bitsPerPixel(data.getPixelFormat()) >> 3);
                i -= x * wndState.pixelBits;
                break;
        }

        // The buffer covers everything from the start offset to the end of the data, not just one
        // row.
        wndState.buffer = new byte[_mData.length - i];
        Array.copy(Array.wrap(_mData), i, Array.wrap(wndState.buffer), 0, _mData.length - i);
        wndState.source = data;
        return true;
    }

    private static int bitsPerPixel(int pixelFormat) {
        return ImageBase.getBitsPerPixel(pixelFormat);
    }

    protected Color getPixelArgb(int x, int y) {
        return Color.fromArgb(getBufferedImage().getRGB(x, y));
    }

    public Color getPixel(int x, int y) {
        // The bounds check runs before the lock check, so an out-of-range point fails even while
        // the bitmap is locked.
        if (!isPointInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y + ") must be non-negative and less than width/height(" + getWidth() + "," + getHeight() + ")");
        }

        if (isLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        int pixelFormat = getImagePixelFormat();

        // Widens 5-bit red, green and blue fields to 8 bits by repeating each field's top 3 bits
        // in the low bits, with alpha forced to 0xFF. Example: 0x7FFF gives 0xFFFFFFFF.
        if (pixelFormat == 135173) {
            byte[] buff = (byte[]) readRasterPixel(x, y, getImagePixelFormat()).getScan0().getBuffer().getData();
            int i16 = buff[0] & 0xff | (buff[1] & 0xff) << 8;
            int i32 = ((i16 & 0x7c00) << 9) | ((i16 & 0x7000) << 4) | ((i16 & 0x3e0) << 6) | ((i16 & 0x380) << 1) | ((i16 & 0x1f) << 3) | ((i16 & 0x1c) >> 2) | 0xFF000000;
            return Color.fromArgb(i32);
        }

        // Same widening for a 5-6-5 layout; the 6-bit green field repeats its top 2 bits.
        if (pixelFormat == 135174) {
            byte[] buff = (byte[]) readRasterPixel(x, y, getImagePixelFormat()).getScan0().getBuffer().getData();
            int i16 = buff[0] & 0xff | (buff[1] & 0xff) << 8;
            int i32 = ((i16 & 0xf800) << 8) | ((i16 & 0xe000) << 3) | ((i16 & 0x7e0) << 5) | ((i16 & 0x600) >> 1) | ((i16 & 0x1f) << 3) | ((i16 & 0x1c) >> 2) | 0xFF000000;
            return Color.fromArgb(i32);
        }

        // The top bit of the 16-bit value becomes alpha 0xFF or 0, and the 5-bit channels are
        // widened as above.
        if (pixelFormat == 397319) {
            byte[] buff = (byte[]) readRasterPixel(x, y, getImagePixelFormat()).getScan0().getBuffer().getData();
            int i16 = buff[0] & 0xff | (buff[1] & 0xff) << 8;
            int i32 =
                    ((i16 >> 15) & 1) * 0xFF000000 | ((i16 & 0x7c00) << 9) | ((i16 & 0x7000) << 4) | ((i16 & 0x3e0) << 6) | ((i16 & 0x380) << 1) | ((i16 & 0x1f) << 3) | ((i16 & 0x1c) >> 2);
            return Color.fromArgb(i32);
        }

        // Bytes are B, G, R, A. Each color channel is scaled by 255/alpha before packing. Example:
        // alpha 128 and blue 64 give blue 127.
        if (pixelFormat == 925707) {
            byte[] buff = (byte[]) readRasterPixel(x, y, getImagePixelFormat()).getScan0().getBuffer().getData();
            int i32, abits = buff[3] & 0xff;
            float fc = 255.0F / abits;
            i32 = abits << 24 | (int) (fc * (buff[2] & 0xff)) << 16 | (int) (fc * (buff[1] & 0xff)) << 8 |
                    (int) (fc * (buff[0] & 0xff));
            return Color.fromArgb(i32);
        }

        if (pixelFormat == 139273) {
            byte[] buff = (byte[]) readRasterPixel(x, y, getImagePixelFormat()).getScan0().getBuffer().getData();
            // Adding 256 before masking leaves the same unsigned byte value. Bytes 2, 1 and 0
            // become red, green and blue, with alpha fixed at 255.
            int i32 = buff[2] + 256 & 0xff, i32_2 = buff[1] + 256 & 0xff, i32_3 = buff[0] + 256 & 0xff;
            return Color.fromArgbComponents(0xFF, i32, i32_2, i32_3);
        }

        // The 198659 path locks the whole image and scans a 1x1 region at (x, y) to get the
        // palette index. Every exit unlocks before throwing or looking up the palette, so no lock
        // outlives the call.
        if (ImageBase.isIndexedFormat(pixelFormat) && pixelFormat == 198659) {
            ScanState wndState = new ScanState();
            RawImage data = lockBits(new Rectangle(0, 0, getWidth(), getHeight()), 1, pixelFormat);

            if (getPalette() == null) {
                unlockBits(data);
                throw new ArgumentException();
            }

            if (!startScan(wndState, data, x, y, 1, 1)) {
                unlockBits(data);
                throw new ArgumentException();
            }

            int clr = readPixel(wndState);
            unlockBits(data);

            // A stored index at or beyond the palette size raises ArgumentException instead of an
            // array error.
            if (clr >= getPalette().getEntries().length) {
                throw new ArgumentException();
            }

            int i32 = getPalette().getEntries()[clr].toArgb();
            return Color.fromArgb(i32);
        }

        if (pixelFormat == 197634) {
            Color color = getPixelArgb(x, y);
            // ORing in the high bits forces the alpha byte to 0xFF before narrowing to int.
            long i32 = 0xFFFFFFFFFF000000L | color.getValue();
            return Color.fromArgb((int) i32);
        }

        // All other formats use BufferedImage.getRGB, which converts through the image's color
        // model to default ARGB.
        return getPixelArgb(x, y);
    }

    public void setPixel(int x, int y, Color clr) {
        // Indexed formats are rejected before the bounds and lock checks.
        if (ImageBase.isIndexedFormat(getImagePixelFormat())) {
            throw new InvalidOperationException("SetPixel is not supported for images with indexed pixel formats.");
        }

        if (!isPointInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
        }

        if (isLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        int newColor = clr.toArgb();
        // setRGB converts the ARGB value through the image's color model.
        getBufferedImage().setRGB(x, y, newColor);
    }

    @Override
    public Object deepClone() {
        // Cropping the full rectangle copies every frame into a new Bitmap.
        return crop(new Rectangle(0, 0, getWidth(), getHeight()));
    }

    public Bitmap crop(Rectangle rect) {
        return cropWithFormat(rect, this.getImagePixelFormat());
    }

    public Bitmap cropWithFormat(Rectangle rect, int format) {
        return cropRegion(new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), format);
    }

    /**
     * Each frame is cropped with the same rectangle. The first result starts the new Bitmap and
     * later ones are appended, so with no frames the result is null.
     */
    public Bitmap cropRegion(RectangleF destRectangle, int format) {
        // This method doesn't check rectangle's boundaries.

        Bitmap result = null;
        for (ImageFrame frm : this.getFrames()) {
            ImageFrame frame = cropFrame(destRectangle, format, frm);
            if (result == null) {
                result = new Bitmap(frame);
            } else {
                result.addFrame(frame, true);
            }
        }
        return result;
    }

    private ImageFrame cropFrame(RectangleF destRectangle, int format, ImageFrame frm) {
        BufferedImage cropped = null;
        BufferedImage border = (BufferedImage) frm.getImage();

        // getSubimage shares pixel data with the source, so its raster is copied into a fresh
        // compatible raster to detach the crop.
        if (this.getImagePixelFormat() == format) {
            cropped = border.getSubimage((int) destRectangle.getX(), (int) destRectangle.getY(), (int) destRectangle.getWidth(),
                    (int) destRectangle.getHeight());
            WritableRaster raster = cropped.getRaster();
            WritableRaster newRaster = raster.createCompatibleWritableRaster();
            newRaster.setRect(raster);
            cropped = new BufferedImage(cropped.getColorModel(), newRaster,
                    cropped.getColorModel().isAlphaPremultiplied(), null);

        } else {
            // For a different format, the source is drawn into a new image of the target type,
            // offset so that the rectangle's origin lands at (0,0). Coordinates are truncated by
            // the int casts.
            cropped = new BufferedImage((int) destRectangle.getWidth(), (int) destRectangle.getHeight(), ImageBase.toBufferedImageType(format));

            Graphics2D g = cropped.createGraphics();
            try {
                g.drawImage(border, -(int) destRectangle.getX(), -(int) destRectangle.getY(), null);
            } finally {
                g.dispose();
            }
        }
        // The frame's other data is carried over through copy(false), and only its image is
        // replaced.
        ImageFrame newFrm = frm.copy(false);
        newFrm.setImage(cropped);
        return newFrm;
    }

    public synchronized RawImage lockBits(Rectangle srcRectangle, int lockMode, int format) {
        return lockBitsInternal(srcRectangle, lockMode, format, false);
    }

    protected synchronized RawImage lockBitsInternal(Rectangle srcRectangle, int lockMode, int format, boolean icm) {
        return regionLocker.lock(srcRectangle, lockMode, format, icm);
    }

    private RawImage readRasterPixel(int x, int y, int pixelFormat) {
        WritableRaster raster = getBufferedImage().getRaster();
        // The compatible raster covers just the 1x1 rectangle at (x, y), so setRect copies only
        // that pixel's samples into it.
        WritableRaster newRaster = raster.createCompatibleWritableRaster(new Rectangle(x, y, 1, 1).toAwtRectangle());
        newRaster.setRect(raster);
        return new RawImage(1, 1, pixelFormat, 0, newRaster);
    }

    private boolean isLocked() {
        return regionLocker.isLocked();
    }

    public synchronized void unlockBits(RawImage rawImage) {
        regionLocker.unlock(rawImage);
    }


    public BufferedImage getBufferedImage() {
        return (BufferedImage) getFrames().getCurrent().getImage();
    }

    @Override
    protected int getPixelFormat() {
        // Derives the format from the current frame's color model; the stored pixelFormat wins
        // only in the two cases checked below.
        ColorModel cm = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();

        // Indexed GIF images below 8 bits per pixel are treated as 8 bits per pixel.
        int bpp = cm.getPixelSize();
        if ((cm instanceof IndexColorModel)) {
            if (getRawFormat().equals(ImageFormat.getGif()) && bpp < 8) {
                bpp = 8;

            } else if (getRawFormat().equals(ImageFormat.getPng()) && bpp < 8 && cm.hasAlpha()) {
                return 2498570;
            } else if (bpp == 1 && (((IndexColorModel) cm).getMapSize()) == 2) {
                return 196865;
            } else if (bpp == 4 && ((IndexColorModel) cm).getMapSize() == 16) {
                return 197634;
            }
        }

        int baseType = ImageBase.fromBufferedImageType(getBufferedImage().getType(), bpp);

        // Formats wider than 32 bits and 16bppArgb1555 keep the stored pixel format.
        if (bitsPerPixel(pixelFormat) > 32) {
            return pixelFormat;
        }

        if (pixelFormat == 397319) {
            return pixelFormat;
        }

        // When the type mapping yields 0, PNG falls back to 2498570. An sRGB model maps 3
        // components to 137224 and 4 to 2498570, and any other model returns 0.
        if (baseType == 0) {
            if (getRawFormat().equals(ImageFormat.getPng())) {
                return 2498570;
            }

            if (cm.getColorSpace().isCS_sRGB()) {
                if (cm.getNumComponents() == 3) {
                    return 137224;
                } else if (cm.getNumComponents() == 4) {
                    return 2498570;
                }

                return baseType;
            }
        }

        return baseType;
    }

    public static BufferedImage toBufferedImage(Bitmap bitmap) {
        // A null bitmap gives null, and fromBufferedImage likewise maps null to null.
        if (bitmap == null) {
            return null;
        } else {
            return bitmap.getBufferedImage();
        }
    }

    public static Bitmap fromBufferedImage(BufferedImage bufferedImage) {
        if (bufferedImage == null) {
            return null;
        } else {
            // The wrapped image is tagged with the BMP format.
            return new Bitmap(bufferedImage, ImageFormat.getBmp());
        }
    }

    /// <summary>
    /// Contains information for line decoding. Can be initialized with the startScan method.
    /// </summary>
    class ScanState {
        /**
         * The scan rectangle in image coordinates; row wrapping returns x to bounds.getX().
         */
        Rectangle bounds = new Rectangle();

        /**
         * Image coordinates of the next pixel that readPixel returns.
         */
        int x;

        int y;

        /**
         * Current source byte for packed formats, shifted left by shift after each pixel read.
         */
        short bits;

        /**
         * Pixels already taken from bits; -1 means the next read loads a new byte.
         */
        int bitIndex;

        int mask;

        int shift;

        /**
         * 1 for one byte per pixel, a positive count of pixels per byte for packed formats, or
         * minus the bytes per pixel otherwise.
         */
        int pixelBits;

        RawImage source;

        /**
         * Copy of the image data from the current row's start offset to the end of the data,
         * refilled at each row change.
         */
        byte[] buffer;
    }
}
