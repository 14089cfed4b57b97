/*
 * Keeps one or more image frames, the current one being a java.awt BufferedImage, and gives
 * per-pixel reads and writes, cropping, and a lock/unlock protocol for bulk pixel access. A bitmap
 * is built either as a blank image of a given pixel format or by reading frames through an
 * ImageCodec, which is picked from the stream content or from a given format; the first frame is
 * applied with false and each later frame is appended with true. lock copies a rectangle of the
 * current frame into a BitmapData in the requested format and sets the locked flag. unlock copies
 * the data back into the image when the saved access has bit 2 set, then clears the flag, and it
 * must be called before the next lock, getPixel or setPixel. beginRead and nextPixel walk a
 * BitmapData region pixel by pixel through a RasterCursor.
 */
package com.aspose.barcode.internal.bitmap;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.render.RectangleF;

import com.aspose.barcode.ImageFormat;
import com.aspose.barcode.internal.core.AccessViolationException;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.interop.ExternalException;
import com.aspose.barcode.internal.Exceptions.FileNotFoundException;
import com.aspose.barcode.internal.Exceptions.IOException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.codecs.ImageCodec;
import com.aspose.barcode.internal.codecs.SampleConverter;
import com.aspose.barcode.internal.imaging.BitmapData;
import com.aspose.barcode.internal.imaging.PixelFormats;
import com.aspose.barcode.internal.imaging.EncoderParameters;
import com.aspose.barcode.internal.imaging.ImageFrame;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.io2.FileStream;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.core.ByteConverter;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.MultiPixelPackedSampleModel;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Subclass of ImageExporter. The lock fields below are per-instance state that lock writes and
 * unlock reads, so only one region can be locked at a time.
 */
public final class Bitmap extends ImageExporter
{
    /**
     * Set by the width/height/format constructor and by readPixelFormat from a frame property, and
     * 0 otherwise. getDefaultPixelFormat returns it instead of the computed format when
     * getHighByte of it is above 32 or when it equals 397319.
     */
    protected int pixelFormat = 0;

    /**
     * Built only by the width/height/format constructor from that format's masks, and left null
     * for bitmaps made from a frame, an image, a stream or a file.
     */
    private ColorModel colorModel = null;

    /**
     * True from a successful lock until the matching unlock. lock, getPixel and setPixel all
     * refuse to run while it is set.
     */
    private Boolean locked = false;

    /**
     * Lock mode saved by lock. unlock copies pixels back into the image only when the value has
     * bit 2 set, as 2 and 3 do, and for 1 it only clears the flag.
     */
    private int access = 0;

    /**
     * Left edge of the locked rectangle. unlock writes the returned samples back starting at this
     * column and lockY.
     */
    private int lockX = 0;

    private int lockY = 0;

    /**
     * 用帧初始化Bitmap类的新实例。
     */
    Bitmap(ImageFrame frame)
    {
        // Uses the same false flag that readImage passes for the first frame it reads, so the
        // given frame becomes the bitmap's frame and is not appended to anything.
        applyFrame(frame, false);
    }

    /**
     * 用图像和格式初始化Bitmap类的新实例。
     */
    Bitmap(Image image, ImageFormat format)
    {
        // pixelFormat keeps its default of 0 here, so getDefaultPixelFormat derives the format
        // from the image's ColorModel alone.
        super(image, format);
    }

    /**
     * 初始化位图类的新实例。
     */
    public Bitmap(int width, int height)
    {
        // Uses format 2498570, the same value getDefaultPixelFormat returns for PNG images it
        // cannot otherwise classify.
        this(width, height, 2498570);
    }

    /**
     * 初始化位图类的新实例。
     */
    public Bitmap(int width, int height, int pixelFormat)
    {
        // createImage runs as the argument to super, so a width or height of 0 or below throws
        // before the base object receives an image.
        super(createImage(width, height, pixelFormat), ImageFormat.getMemoryBmp());

        this.pixelFormat = pixelFormat;
        // getPaletteMasks may return fewer than four masks. Each mask that is missing is passed to
        // DirectColorModel as 0, so a three-mask format gets an alpha mask of 0.
        int[] bitMask =
           PixelFormats.getPaletteMasks(pixelFormat);
      
        colorModel = new DirectColorModel(getHighByte(pixelFormat), bitMask[0], bitMask.length > 1 ? bitMask[1] : 0,
           bitMask.length > 2 ? bitMask[2] : 0, bitMask.length > 3 ? bitMask[3] : 0);
    }

    /**
     * 用基于给定数据流的图像初始化位图类的新实例。
     */
    public Bitmap(InputSource stream)
    {
        // The check for a null stream and the rewind run before the reading constructor. A stream
        // in the middle is read from its current position and is not rewound.
        this(resetStream(stream), false, null);
    }

    /**
     * 用指定文件中的图像初始化“位图”类的新实例。
     */
    public Bitmap(String fileName)
    {
        // A null name fails here with ArgumentNullException instead of failing later inside
        // FileStream.
        this(checkFileName(fileName), false, null);
    }

    private static String checkFileName(String fileName)
    {
        if (fileName == null)
        {
	        throw new ArgumentNullException("Value of 'filename' cannot be null");
        }

        return fileName;
    }

    private static InputSource resetStream(InputSource stream)
    {
        if (stream == null)
        {
	        throw new ArgumentException("Value of null is not valid for 'stream'");
        }

        // Only a stream that is already at or past its end is rewound. For example position 100 of
        // length 100 is moved to 0, while position 40 of length 100 is left as it is.
        if (stream.getPosition() >= stream.getLength())
        {
            stream.setPosition(0L);
        }

        return stream;
    }

    private static BufferedImage createImage(int width, int height, int pixelFormat)
    {
        // Both sizes must be positive. For example 0 x 10 or 10 x -1 throws an ArgumentException
        // that names both values.
        if (width > 0 && height > 0)
        {
            int imageType = fromPixelFormat(pixelFormat);
            int highByte = getHighByte(pixelFormat);
            // Two formats get an explicit IndexColorModel with alpha and no transparent index:
            // 198659 gets the 256-entry EXTENDED_PALETTE and 197634 gets the 16-entry
            // BASIC_PALETTE. Every other format uses the stock image type from fromPixelFormat.
            if (pixelFormat == 198659)
            {
                return new BufferedImage(width, height, imageType,
                  new IndexColorModel(highByte, 256, ColorPalette.EXTENDED_PALETTE, 0, true, -1, DataBuffer.TYPE_BYTE));
            }
            else if (pixelFormat == 197634)
            {
                // The 4-bit image is made twice the row byte count wide, so its width covers every
                // 4-bit sample of a padded row. unlock works out sourceWidth the same way for this
                // format, and the two must stay in step.
                int fullWidth = BitmapData.bytesPerRow(width, 4);
                return new BufferedImage(fullWidth * 2, height, imageType,
                  new IndexColorModel(highByte, 16, ColorPalette.BASIC_PALETTE, 0, true, -1, DataBuffer.TYPE_BYTE));
            }
            else
            {
                return new BufferedImage(width, height, imageType);
            }
        }
        throw new ArgumentException("Argument width[" + width + "] or height[" + height
                + "] cannot be less or equal to zero");
    }

    /**
     * The boolean argument is not read. A null oImageFormat makes readImage choose the codec by
     * looking at the stream content.
     */
    Bitmap(InputSource stream, boolean b, ImageFormat oImageFormat)
    {
        InputStream imageStream = stream.toInputStream();

        readImage(new MemoryCacheImageInputStream(imageStream), oImageFormat);
    }

    Bitmap(String fileName, boolean b, ImageFormat oImageFormat)
    {
        FileStream inputFile = null;
        
        try
        {
            // A missing file is reported as an ArgumentException that carries the file name, not
            // as FileNotFoundException.
            inputFile = new FileStream(fileName, 3, 1);
        } catch (FileNotFoundException e)
        {
            throw new ArgumentException("Parameter value is not valid <" + fileName + ">"); 
        }
        
        try
        {
            InputStream stream = inputFile.toInputStream();
            
            readImage(new MemoryCacheImageInputStream(stream), oImageFormat);
        } finally 
        {   
            // The file is closed in the finally block, so it is released even when readImage
            // throws.
            if (inputFile != null)
                inputFile.close();
        }
    }

    private void readImage(MemoryCacheImageInputStream stream, ImageFormat imageFormat)
    {
        ImageCodec codec = null;
        
        // When a format is given, the stream content is not examined at all, and a codec for the
        // wrong format will fail only once it starts reading.
        if (imageFormat == null)
        {
            codec = ImageCodec.fromStream(stream);
        }
        else
        {
            codec = ImageCodec.fromFormat(imageFormat);
        }

        // The two failures are kept apart. If no format was given and the content was not
        // recognised, the error reports an unsupported file format. If a format was given but has
        // no codec, the error names that format.
        if (codec == null && imageFormat == null)
        {
	        throw new ArgumentException("Error loading file: Unsupported file format","input");
        }

        if (codec == null)
	        throw new ArgumentNullException("ImageCodec was not found for format: " + imageFormat.toString());

        try
        {
            codec.setStream((Object) stream);
            // The first frame is read before the loop so that its pixelFormat property can be
            // copied into the field before the frame is applied.
            ImageFrame frame = codec.readFrame();

            readPixelFormat(frame);

            applyFrame(frame, false);

            frame = codec.readNextFrame();
            // The loop ends when readNextFrame returns null, and every later frame is appended
            // with the flag true.
            while (frame != null)
            {
                applyFrame(frame, true);
                frame = codec.readNextFrame();
            }

            // The 0x12000 bits of the inherited flags are set only after all frames have been
            // read. If reading throws, they stay clear.
            flags |= 0x12000;
        }
        catch (IOException ex)
        {
            throw ex;
        }
        finally
        {
            // The codec is disposed whether reading succeeds or throws. It cannot be null at this
            // point, because both null cases have already thrown.
            if (codec != null) codec.dispose();
        }
    }

    private void readPixelFormat(ImageFrame frame)
    {
        // The field is overwritten only when the frame carries the property. Otherwise it keeps
        // its old value, which is 0 for the stream and file constructors.
        if (frame != null && frame.getProperty("pixelFormat") != null)
        {
            this.pixelFormat = (Integer)frame.getProperty("pixelFormat");
        }
    }

    private boolean isInBounds(int x, int y)
    {
        // The bounds check is half-open. On a 100 x 50 image, (99, 49) passes while (100, 0) and
        // (-1, 0) fail.
        return withinBounds(x, y, getWidth2(), getHeight2());
    }

    private boolean withinBounds(int x, int y, int width, int height)
    {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    @Override
    protected void writeImage(ImageOutputStream stream, ImageCodec imageCodec, EncoderParameters options, InputSource output)
    {
        // Only the current frame is flushed and given the metadata from options, but the codec
        // writes the whole frame state.
        ImageFrame frame = getFrame();
        frame.getImage().flush();
        writeMetadata(options, frame);
        // GIF, TIFF and JPEG codecs get the output InputSource itself. Every other codec gets the
        // ImageOutputStream.
        if(!imageCodec.getFormat().equals(ImageFormat.getGif()) && !imageCodec.getFormat().equals(ImageFormat.getTiff()) && !imageCodec.getFormat().equals(ImageFormat.getJpeg()))
            imageCodec.setStream((Object) stream);
        else
            imageCodec.setStream(output);
        imageCodec.write(getState());
    }

    /**
     * Read state for one region of a BitmapData. column and row are image coordinates. mask and
     * shift extract one packed sample. stride is the number of pixels per byte when positive (8, 2
     * or 1) and minus the number of bytes per pixel when negative.
     */
    class RasterCursor
    {
        Rectangle bounds = new Rectangle();

        int column;

        int row;

        /**
         * The byte now being unpacked, held as a short. Each read shifts the next pixel into bits
         * 8 and up.
         */
        short bits;

        /**
         * Index of the next pixel within the current byte. -1 means the next read must load a new
         * byte.
         */
        int bitOffset;

        int mask;

        int shift;

        int stride;

        BitmapData source;

        /**
         * A copy of the source buffer starting at the current row's first byte of the region,
         * replaced with a fresh copy at each row change.
         */
        byte [] data;
    }

    /**
     * Returns the next pixel of the region as a raw value (a palette index for packed formats, or
     * assembled bytes for wider formats) and advances the cursor, wrapping to the region's left
     * edge at the end of each row.
     */
    int nextPixel(RasterCursor cursor)
    {
        int pixel = 0;
        int offset = 0;

        if (cursor == null)
        {
          // A null cursor does not throw. It returns the colour made by fromArgb(255, 255, 0,
          // 255).
          return ColorValue.fromArgb(255, 255, 0, 255).toArgb();
        }
        else if (cursor.stride == 1)
        {
            // One byte per pixel. The data copy starts at the region's left edge, so the byte
            // index is column minus bounds.x.
            pixel = cursor.data[cursor.column - cursor.bounds.getX()] & 0xFF;
            offset++;

            cursor.column++;
            if (cursor.column >= cursor.bounds.getX() + cursor.bounds.getWidth())
            {
                cursor.column = cursor.bounds.getX();
                cursor.row++;
                
                // Since each pixel is one byte, the column can be added to the row start as a byte
                // index.
                int newOffset = ((cursor.row* cursor.source.getStride())+ cursor.column);

                byte [] newData = (byte [])cursor.source.getScan0().getBuffer().getArray();
                
                // When the next row would start past the end of the buffer, which happens after
                // the last row, the old copy is kept.
                if (newData.length > newOffset)
                {
                    cursor.data = new byte[newData.length - newOffset];

                    System.arraycopy(newData, newOffset, cursor.data, 0, newData.length - newOffset);
                    
                }

                offset = 0;
            }
        }
        else if (cursor.stride > 0)
        {
            if (cursor.bitOffset < 0)
            {
                // Selects the byte that holds this column relative to the region's first byte. For
                // example, with stride 8 and bounds.x 10, column 10 reads byte 10/8 - 10/8 = 0 and
                // column 16 reads byte 2 - 1 = 1.
                cursor.bits = (short)(cursor.data[cursor.column / cursor.stride - cursor.bounds.getX() / cursor.stride]);
                offset++;

                cursor.bitOffset = 0;
                if (cursor.column == cursor.bounds.getX())
                {
                    // The first byte of a region that starts inside a byte is shifted to skip the
                    // pixels before it. For example, with x 10 and stride 8, m is 10 & 7 = 2, so
                    // two 1-bit pixels are skipped and bitOffset starts at 2.
                    int m = cursor.column & (cursor.stride - 1);
                    if (m != 0)
                    {
                        cursor.bits <<= m * cursor.shift;
                        cursor.bitOffset = m;
                    }
                }
            }

            cursor.bits <<= cursor.shift;
            // After the shift, the top sample of the byte sits at bits 8 and up, and the mask
            // keeps one sample. With shift 1, byte 0xB0 yields 1, 0, 1, 1, 0, 0, 0, 0 on
            // successive reads. Sign extension from the short cast is removed by the mask.
            pixel = ((int)cursor.bits >> 8) & cursor.mask;

            cursor.column++;
            cursor.bitOffset++;
            if (cursor.bitOffset >= cursor.stride)
            {
                // Once stride pixels have been taken from the byte, the next read loads a fresh
                // one.
                cursor.bitOffset = -1;
            }

            if (cursor.column >= cursor.bounds.getX() + cursor.bounds.getWidth())
            {
                cursor.column = cursor.bounds.getX();
                cursor.row++;
                // The next row's start index is built from the source stride, capped at the buffer
                // length. The cursor data is then replaced by a copy of the buffer from that index onward.
                int index = cursor.row * cursor.source.getStride() + cursor.column * bitDepth(cursor.source.getPixelFormat()) / 8;
                byte[] newStream = (byte[]) cursor.source.getScan0().getBuffer().getArray();
                index = Math.min(index, newStream.length);
               
                cursor.data = new byte[newStream.length - index];

                System.arraycopy(newStream, index, cursor.data, 0, newStream.length - index);
                
                offset = 0;
                // The next row starts at a byte boundary again, so bitOffset is reset for a fresh
                // load.
                cursor.bitOffset = -1;
            }

        }
        else
        {
            // -stride is the number of bytes per pixel. For example, stride -3 at column 5 with
            // bounds.x 2 reads at offset 9.
            offset = (cursor.column - cursor.bounds.getX()) * (-cursor.stride);
            if (cursor.stride == -4)
            {
                // Four-byte pixels are read as one int by ByteConverter.readInt32.
                pixel = ByteConverter.readInt32(cursor.data, offset);
            }
            else
            {
                // Otherwise three bytes are joined from least to most significant, with the top
                // byte set to 0xFF. For example, 0x10, 0x20, 0x30 gives 0xFF302010.
                pixel = (cursor.data[offset] & 0xFF) | ((cursor.data[offset + 1] & 0xFF) << 8) | ((cursor.data[offset + 2] & 0xFF) << 16) | 0xFF000000;
            }

            // offset is a local set from the column on every call, so the pixel is read at the
            // column's position within the current row's copy of the data.
            offset -= cursor.stride;
            cursor.column++;
            if (cursor.column >= cursor.bounds.getX() + cursor.bounds.getWidth())
            {
                cursor.column = cursor.bounds.getX();
                cursor.row++;
                // -stride bytes per pixel turns the left-edge column into a byte offset within the
                // next row. Math.min then keeps the copy empty, rather than out of range, after
                // the last row.
                int index = (cursor.row * cursor.source.getStride() + cursor.column * (-cursor.stride));

                byte[] newStream = (byte[]) cursor.source.getScan0().getBuffer().getArray();
                index = Math.min(index, newStream.length);

                cursor.data = new byte[newStream.length - index];

                System.arraycopy(newStream, index, cursor.data, 0, newStream.length - index);

                offset = 0;
            }
        }

        return pixel;
    }
    
    /**
     * Sets up a cursor for reading one region. It either returns true or throws ArgumentException,
     * and it does so for a null cursor, a null source, a missing scan0 or a region that does not
     * fit.
     */
    boolean beginRead(RasterCursor cursor, 
                      BitmapData source, 
                      int x, 
                      int y, 
                      int width, 
                      int height)
    {
        if (cursor != null && 
            source != null && 
            source.getScan0() != null)
        {
            // The region must fit inside the source. For example, x 5 with width 10 on a source 12
            // wide gives 15 > 12 and throws. Widths and heights of 0 or below are not rejected.
            if (x < 0 || y < 0 || x + width > source.getWidth() || y + height > source.getHeight())
            {
                throw new ArgumentException();
            }

            cursor.bounds.setX(x);
            cursor.bounds.setY(y);
            cursor.bounds.setWidth(width);
            cursor.bounds.setHeight(height);
            cursor.column = x;
            cursor.row = y;
            // -1 makes the first nextPixel load a byte for the packed formats.
            cursor.bitOffset = -1;

            byte[] data = (byte[])source.getScan0().getBuffer().getArray();
            // The start index begins at row y. Each format branch below then adds the byte offset
            // of column x.
            int index = y * source.getStride();
            switch (source.getPixelFormat())
            {
                case 196865:
                case 197634:
                case 198659:
                    {
                        // Packed layouts: 196865 has one bit per pixel, eight pixels per byte, so
                        // the offset is x >> 3. 197634 has four bits, two per byte, so it is x >>
                        // 1. 198659 has one byte per pixel.
                        if (source.getPixelFormat() == 196865)
                        {
                            cursor.mask = 0x1;
                            cursor.shift = 1;
                            cursor.stride = 8;
                            index += x >> 3;
                        }
                        else if (source.getPixelFormat() == 197634)
                        {
                            cursor.mask = 0xF;
                            cursor.shift = 4;
                            cursor.stride = 2;
                            index += x >> 1;
                        }
                        else
                        {
                            cursor.mask = 0xFF;
                            cursor.shift = 8;
                            cursor.stride = 1;
                            index += x;
                        }
                        break;
                    }
                
                case 137224:
                    {
                        // 137224 is read as three bytes per pixel only when source flag 0x800 is
                        // set.
                        if ((source.getFlags() & 0x800) != 0)
                        {
                            cursor.stride = -3;
                            index += x * 3;
                            break;
                        }
                        
                        // 其余情况按默认处理
                    }
                    default:
                        {
                            // A negative stride of bits/8. Subtracting x times stride adds x times
                            // the bytes per pixel, so a 32-bit format with x 3 gives stride -4 and
                            // adds 12 to the index.
                            cursor.stride = -(bitDepth(source.getPixelFormat()) >> 3);
                            index -= x * cursor.stride;
                        break;
                    }

            }

            // Copies from the region's first byte to the end of the buffer, so nextPixel can index
            // from 0 within the current row.
            cursor.data = new byte[data.length - index];

            System.arraycopy(data, index, cursor.data, 0, data.length - index);

            cursor.source = source;
            return true;
        }

        throw new ArgumentException();
    }

    private static int bitDepth(int format)
    {
        // Callers treat getHighByte of a format as its bits per pixel.
        return getHighByte(format);
    }
 
    protected ColorValue getPixelRaw(int x, int y)
    {
        // BufferedImage.getRGB converts the stored pixel through the image's ColorModel to a
        // default sRGB ARGB int.
        return ColorValue.fromArgb(getBufferedImage().getRGB(x, y));
    }

    // 获取此图像中指定的像素颜色。
    public ColorValue getPixel(int x, int y)
    {
        // The bounds check comes before the lock check, so a bad coordinate on a locked bitmap
        // reports the range error.
        if (!isInBounds(x, y))
      	  throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y + ") must be non-negative and less than width/height(" + getWidth2() + "," + getHeight2() + ")");

        if (isLocked())
      	  throw new InvalidOperationException("Bitmap region is already locked");

        int pixelFormat = getPixelFormat();
      
        // 135173 is read as 16 bits with 5 bits each for red (bits 14 to 10), green (9 to 5) and
        // blue (4 to 0), and alpha set to 0xFF. Each 5-bit value is widened to 8 bits by repeating
        // its top 3 bits. For example, 0x7FFF gives red 0xF80000 | 0x70000 = 0xFF0000.
        if (pixelFormat == 135173)
        {
            BitmapData imageData = singlePixel(x, y, getPixelFormat());
            byte[] content = (byte[])imageData.getScan0().getBuffer().getArray();
            int val = (content[0] & 0xFF) | ((content[1] & 0xFF) << 8);
            return ColorValue.fromArgb((0xFF000000
              | ((val & 0x7C00) * 0x200 | (val & 0x7000) * 0x10) | ((val & 0x3E0) * 0x40 | (val & 0x380) * 2) | ((val & 0x1F) * 8 | (val & 0x1C) / 4)));

        }
        else if (pixelFormat == 135174)
        {
            BitmapData imageData = singlePixel(x, y, getPixelFormat());
            byte[] content = (byte[])imageData.getScan0().getBuffer().getArray();
            int val = (content[0] & 0xFF) | ((content[1] & 0xFF) << 8);
            // The 5-6-5 layout: red in bits 15 to 11, green in 10 to 5 widened by repeating its
            // top 2 bits, and blue in 4 to 0. For example, 0xFFFF gives green 0xFC00 | 0x300 =
            // 0xFF00, so the colour is opaque white.
            return ColorValue.fromArgb((0xFF000000
              | ((val & 0xF800) * 0x100 | (val & 0xE000) * 0x8) | ((val & 0x7E0) * 0x20 | (val & 0x600) / 2) | ((val & 0x1F) * 8 | (val & 0x1C) / 4)));

        }
        else if (pixelFormat == 397319)
        {
            BitmapData imageData = singlePixel(x, y, getPixelFormat());
            byte[] content = (byte[])imageData.getScan0().getBuffer().getArray();
            int val = (content[0] & 0xFF) | ((content[1] & 0xFF) << 8);
            // Bit 15 selects alpha. Multiplying by -16777216, which is 0xFF000000, gives fully
            // opaque for 1 and alpha 0 for 0. The colour bits are widened as in 135173.
            int alpha = ((val >> 15) & 0x1);

            return ColorValue.fromArgb((-16777216 * alpha
              | ((val & 0x7c00) * 0x200 | (val & 0x7000) * 0x10) | ((val & 0x3E0) * 0x40 | (val & 0x380) * 2) | ((val & 0x1F) * 8 | (val & 0x1C) / 4)));
        }
        else if (pixelFormat == 925707)
        {
            BitmapData imageData = singlePixel(x, y, getPixelFormat());
            byte[] content = (byte[])imageData.getScan0().getBuffer().getArray();

            int alpha = content[3] & 0xFF;
            // The colour bytes are scaled back up by 255 / alpha. For example, alpha 128 and a
            // stored 64 give (int)(1.992 * 64) = 127.
            float normFactor = 255f / alpha;

            return ColorValue.fromArgb((
                       (alpha << 24)
                       | ((int) (normFactor * (content[2] & 0xFF)) << 16)
                               | ((int) (normFactor * (content[1] & 0xFF)) << 8)
                               | (int) (normFactor * (content[0] & 0xFF))));
        }
        else if (pixelFormat == 139273)
        {
            BitmapData imageData = singlePixel(x, y, getPixelFormat());
            byte[] content = (byte[])imageData.getScan0().getBuffer().getArray();
            // Bytes 0, 1 and 2 are used as blue, green and red, with alpha 255. Since each value
            // is 0 to 255, the (v + 256) & 0xFF step leaves it unchanged.
            int val = content[0] & 0xFF;
            int val1 = content[2] & 0xFF;
            int val2 = content[1] & 0xFF;

            return ColorValue.fromArgb(255, (val1 + 256) & 0xFF, (val2 + 256) & 0xFF,
                    (val + 256) & 0xFF);
        }
        else if (ImageExporter.hasAlphaBit(pixelFormat) && pixelFormat == 198659)
        {
            RasterCursor cursor = new RasterCursor();
            int color = 0;
            // The palette index is read through a full read-only lock plus a one-pixel cursor.
            // Each failure path unlocks before it throws, so the bitmap is not left locked.
            BitmapData imageData = lock(new Rectangle(0, 0, getWidth2(), getHeight2()),
                    1, pixelFormat);
            if (getPalette() == null)
            {
                unlock(imageData);
                throw new ArgumentException();
            }
            if (!beginRead(cursor, imageData, x, y, 1, 1))
            {
                unlock(imageData);
                throw new ArgumentException();
            }
            color = nextPixel(cursor);
            unlock(imageData);
            // An index outside the palette throws, even though the lock has already been released.
            if (color >= this.getPalette().getEntries().length)
                throw new ArgumentException();

            return ColorValue.fromArgb(this.getPalette().getEntries()[color].toArgb());
        }
        else if (pixelFormat == 197634)
        {
            // The raw getRGB value has its top byte forced to 0xFF, so the colour returned is
            // always opaque.
            return ColorValue.fromArgb((0xff000000 | (getPixelRaw(
                      x, y).getValue())));
        }
        else
        {
            return getPixelRaw(x, y);
        }
    }

    // 设置此图像中指定像素的颜色。
    public void setPixel(int x, int y, ColorValue color)
    {
        // Rejected before the bounds and lock checks for any format for which hasAlphaBit is true.
        if (hasAlphaBit(getPixelFormat()))
            throw new InvalidOperationException("SetPixel is not supported for images with indexed pixel formats.");

        if (!isInBounds(x, y))
        {
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
        }

        if (isLocked())
        {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        int colorValue = color.toArgb();
        // setRGB converts the ARGB value into the image's own ColorModel, so colours in low-depth
        // images are stored in reduced form.
        getBufferedImage().setRGB(x, y, colorValue);
    }

    /**
     * 返回整个图像的副本。
     */
    @Override
    public Object clone()
    {
        // Covers every frame at full size in the current format, through the same-format path in
        // cropFrame.
        return crop(new Rectangle(0, 0, getWidth2(), getHeight2()));
    }

    /**
     * 图像根据给定的限制进行裁剪。
     */
    public Bitmap crop(Rectangle rect)
    {
        return cropAs(rect, getPixelFormat());
    }

    /**
     * 按指定的像素格式裁剪图像。
     */
    public Bitmap cropAs(Rectangle rect, int pixelFormat)
    {
        // Integer coordinates are carried over into a RectangleF unchanged.
        return cropRegion(new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), pixelFormat);
    }

    public Bitmap cropRegion(RectangleF region, int pixelFormat)
    {
        Bitmap bitmap = null;

        // Every frame is cropped the same way. The first becomes the new Bitmap and the rest are
        // appended with true. If there are no frames, null is returned.
        for (ImageFrame frame : getState())
        {
            ImageFrame croppedFrame = cropFrame(region, pixelFormat, frame);
            if (bitmap == null)
            {
                bitmap = new Bitmap(croppedFrame);
                continue;
            }

            bitmap.applyFrame(croppedFrame, true);
        }

        return bitmap;
    }

    private ImageFrame cropFrame(RectangleF region, int pixelFormat, ImageFrame frame)
    {
        BufferedImage croppedImage = (BufferedImage)frame.getImage();
        BufferedImage subImage = null;
 
        if (getPixelFormat() == pixelFormat)
        {
            // Fractional coordinates are truncated, so 2.7 becomes 2. getSubimage throws
            // RasterFormatException when the region does not lie inside the image.
            subImage = croppedImage.getSubimage((int)region.getX(), (int)region.getY(), (int)region.getWidth(), (int)region.getHeight());

            WritableRaster sr = subImage.getRaster();
            // A subimage shares its pixel array with the source, so its pixels are copied into a
            // fresh raster. Without this, edits to the crop would change the original.
            WritableRaster dr = sr.createCompatibleWritableRaster();
            dr.setRect(sr);

            subImage = new BufferedImage(subImage.getColorModel(), dr, subImage.getColorModel().isAlphaPremultiplied(), null);

        }
        else
        {
            // For a format change, a new image of the target type is drawn with the source shifted
            // by minus the region origin, so the region's corner lands at 0, 0 and the drawing
            // converts the pixels.
            subImage = new BufferedImage((int) region.getWidth(), (int) region.getHeight(), fromPixelFormat(pixelFormat));
            Graphics2D gfx = subImage.createGraphics();
        
            try
            {
                gfx.drawImage(croppedImage, -(int) region.getX(), -(int) region.getY(), null);
            }
            finally
            {
               gfx.dispose();
            }
        }

        // The frame's other data is copied with false, and only the image is replaced.
        ImageFrame croppedFrame = frame.copy(false);
        croppedFrame.setImage(subImage);

        return croppedFrame;
    }

    private boolean isLowDepth(int pixelBits)
    {
        return pixelBits <= 8;
    }

    private boolean is16Bit(int pixelBits)
    {
        return pixelBits == 16;
    }

    private boolean is24Or32Bit(int pixelBits)
    {
        return pixelBits == 32 || pixelBits == 24;
    }

    /**
     * Returns a DataBuffer type code, not a count. Up to 8 bits gives TYPE_BYTE, 16 gives
     * TYPE_USHORT, and every other depth gives TYPE_INT.
     */
    private int channelCount(int pixelBits)
    {
        if (isLowDepth(pixelBits))
        {
            return DataBuffer.TYPE_BYTE;
        }
        if (is16Bit(pixelBits))
        {
            return DataBuffer.TYPE_USHORT;
        }
        if (is24Or32Bit(pixelBits))
        {
            return DataBuffer.TYPE_INT;
        }

        return DataBuffer.TYPE_INT;
    }
 	
    /**
     * Locks the bitmap into system memory.
     *
     * @param rect the portion of the bitmap to lock.
     * @param access the lock mode.
     * @param pixelFormat the pixel format of the returned data.
     * @return the locked bitmap data.
    */
    public synchronized BitmapData lock(Rectangle rect, int access, int pixelFormat) 
    {
        // The public form always copies and converts the pixels.
        return lock(rect, access, pixelFormat, false);
    }
 	
    // raw 为 true 时不复制像素数据
    synchronized BitmapData lock(Rectangle rect, int access, int pixelFormat, boolean raw)
    {
        synchronized (locked)
        {
            // A second lock before unlock throws, whatever region is asked for.
            if (isLocked())
            {
                throw new InvalidOperationException("Bitmap is already locked");
            }
            
            int imagePixFormat = getPixelFormat();
            // Access 4 is always rejected. A change of format is rejected for access 1 when the
            // requested format has hasAlphaBit or is 1052676. For access 3 it is rejected when
            // either format has it or the request is 1052676, and for access 2 when the image
            // format has it or the request is 1052676. The same format passes for access 1, 2 and
            // 3.
            if ((access == 1 && 
                    ((hasAlphaBit(pixelFormat) || pixelFormat == 1052676) && imagePixFormat != pixelFormat)) || 
                    (access == 3 && 
                    (imagePixFormat != pixelFormat && 
                    (hasAlphaBit(imagePixFormat) || hasAlphaBit(pixelFormat) || pixelFormat == 1052676))) || 
                    (access == 2 && 
                    (imagePixFormat != pixelFormat && 
                    (hasAlphaBit(imagePixFormat) || pixelFormat == 1052676))) ||
                    (access == 4) )
            {
                throw new ArgumentException("Parameter 'format' is not valid");
            }
            
            // The mode and origin are stored before any copying, so that unlock knows whether and
            // where to write back.
            this.access = access;
            this.lockX = rect.getX();
            this.lockY = rect.getY();

            Exception oEx = null;
            BufferedImage buff = getBufferedImage();            
            WritableRaster raster = buff.getRaster();
 		
            SampleModel sampleModel = raster.getSampleModel();
            int[] imageSampleSize = sampleModel.getSampleSize();

            // This factor maps the top sample value to 255. For 16-bit samples it is 255 /
            // 65535 ≈ 0.00389, so 65535 becomes 255.
            float factor = 255 / (float)((1 << imageSampleSize[0]) - 1);
          
            int bpp = getHighByte(pixelFormat);
            int width = rect.getWidth();
            int height = rect.getHeight();

            WritableRaster intermediateRaster;
            Object oldPixels = null;
            // Sub-byte images with hasAlphaBit formats skip conversion and get a plain copy of the
            // rectangle's raster. The raw flag has no effect on this path.
            if (hasAlphaBit(imagePixFormat) && 
                    sampleModel instanceof MultiPixelPackedSampleModel && 
                    (bpp < 8))
            {
        
                Rectangle strectchRect = rect; 
                    
                
                if (bpp == 4)
                {
                    // The 4-bit width is widened to twice the padded row's byte count, as in
                    // createImage, so the raster holds whole rows.
                    strectchRect = rect.copy();
                    strectchRect.setWidth(BitmapData.bytesPerRow(strectchRect.getWidth(), bpp) * 2);    
                }
                
                intermediateRaster = raster.createCompatibleWritableRaster(strectchRect.toAwtRectangle());
                intermediateRaster.setRect(raster);
                
                BitmapData imageData = new BitmapData(width, height, pixelFormat, 0, intermediateRaster);
                markLocked();
                return imageData;
            }

            intermediateRaster = raster;
            oldPixels = null;
            // Only images in PNG format with a requested depth of 48 bits or more take the
            // rounding path below.
            boolean expand16to24Bit = bpp >= 48 && getImageFormat().equals(ImageFormat.getPng());
            // The target raster has the requested size and one band per mask of the requested
            // format, with sample type from channelCount.
            WritableRaster writeRaster = Raster.createPackedRaster(channelCount(bpp), width, height,
                                                                PixelFormats.getPaletteMasks(pixelFormat), 
                                                                null);
            
            // The rectangle is offset by the raster's minimum coordinates, so it is read in the
            // raster's own coordinate space.
            int xFrom = intermediateRaster.getMinX() + rect.getX();
            int yFrom = intermediateRaster.getMinY() + rect.getY();
            int currentNumberBands = intermediateRaster.getNumBands();
            int requestedNumberBands = writeRaster.getNumBands();
            // Only bands that both rasters have are copied. rowLength counts destination samples
            // per row.
            int bands = Math.min(requestedNumberBands, currentNumberBands);
            int rowLength = width * requestedNumberBands;
            boolean premultiply = getHighByte(imagePixFormat) >= 48 && pixelFormat == 1851406 && 
                    currentNumberBands == 4;
            boolean isNormalize = currentNumberBands >= 3 && imageSampleSize[0] == 16;
            
            // With raw set, the new raster is returned without any pixels copied, and its samples
            // are zero.
            if (raw)
            {
                BitmapData imageData = new BitmapData(width, height, pixelFormat, 0, writeRaster);
                markLocked();
                return imageData;
            }

            // Pixels are copied and converted row by row whenever the format, band count or sample
            // layout differs. Otherwise the locked region of the image raster is copied as it
            // stands.
            if (premultiply || expand16to24Bit || isNormalize || 
                pixelFormat == 1060876 || 
                pixelFormat == 139273 || 
                (requestedNumberBands != currentNumberBands || 
                imagePixFormat != pixelFormat) || 
                (intermediateRaster.getSampleModel() instanceof PixelInterleavedSampleModel))
            {

                for (int y = 0; y < height; y++)
                {
                    int[] src = intermediateRaster.getPixels(xFrom, yFrom + y, width, 1, (int[]) null);
                    int[] dst = writeRaster.getPixels(0, y, width, 1, (int[]) null);
                    // x steps through destination pixels and j through source pixels, each by its
                    // own band count. Three source bands into four destination bands gives x = 0,
                    // 4, 8 and j = 0, 3, 6.
                    for (int x = 0, j = 0; x < rowLength; x += requestedNumberBands, j += currentNumberBands)
                    {
                        if (premultiply)
                        {
                            // Alpha is divided by 65536, so 32768 is about 0.5. A channel of 40000
                            // then becomes 20000.
                            float alpha = src[j + 3] / 65536.0f;
                            src[j]   = Math.round(src[j] * alpha);
                            src[j+1] = Math.round(src[j + 1] * alpha);
                            src[j+2] = Math.round(src[j + 2] * alpha);
                        }

                        if (!expand16to24Bit)
                        {
                            if (isNormalize)
                            {
                                // Normalising truncates while the PNG path rounds. A 16-bit value
                                // of 1000 times 255/65535 is 3.89, giving 3 here and 4 there.
                                dst[x] = (int) (src[j] * factor);
                                dst[x + 1] = (int) (src[j + 1] * factor);
                                dst[x + 2] = (int) (src[j + 2] * factor);
                                if (bands > 3)
                                {
                                    dst[x + 3] = (int) (src[j + 3] * factor);
                                }
                            }
                            else
                            {
                                // Destination bands beyond the shared count keep the value read
                                // from the new raster, which is 0.
                                dst[x] = src[j];
                                if (bands > 1)
                                {
                                    dst[x + 1] = src[j + 1];
                                }
                                if (bands > 2)
                                {
                                    dst[x + 2] = src[j + 2];
                                }
                                if (bands > 3)
                                {
                                    dst[x + 3] = src[j + 3];
                                }
                            }
                        }
                        else
                        {
                            dst[x] = Math.round(src[j] * factor);
                            dst[x + 1] = Math.round(src[j + 1] * factor);
                            dst[x + 2] = Math.round(src[j + 2] * factor);
                            if (bands > 3)
                            {
                                dst[x + 3] = Math.round(src[j + 3] * factor);
                            }
                        }
                      
                        if (pixelFormat == 139273 || pixelFormat == 1060876)
                        {
                            // For 139273 and 1060876 the fourth destination sample is set to 255
                            // whatever the source held.
                            dst[x + 3] = 255;
                        }
                    }

                    writeRaster.setPixels(0, y, width, 1, dst);
                }
            }
            else
            {
                // The source is shifted by minus the rectangle origin, so for a rectangle at (5,
                // 7) source pixel (5, 7) lands at (0, 0) in the new raster.
                writeRaster = intermediateRaster.createCompatibleWritableRaster(width, height);
                writeRaster.setRect(-xFrom, -yFrom, intermediateRaster);
            }
            
            BitmapData imageData = new BitmapData(width, height, pixelFormat, 0, writeRaster);
            markLocked();
            return imageData;
        }
    }

    private BitmapData singlePixel(int x, int y, int pixelFormat)
    {
        BufferedImage buff = getBufferedImage();

        WritableRaster raster = buff.getRaster();
        // A 1 x 1 raster at (x, y) filled from the image. Its scan0 bytes are what getPixel
        // decodes for the 16- and 32-bit formats, and it does not touch the locked flag.
        WritableRaster newRaster = raster.createCompatibleWritableRaster(new Rectangle(x, y, 1, 1).toAwtRectangle());
        newRaster.setRect(raster);
        BitmapData imageData = new BitmapData(1, 1, pixelFormat, 0, newRaster);     

        return imageData;
    }

    private boolean isLocked()
    {
        return locked;
    }

    private void markLocked()
    {
        locked = true;
    }

    private void markUnlocked()
    {
        locked = false;
    }

    /**
     * Unlocks this {@link Bitmap} from system memory.
     *
     * @param source the data returned by a previous lock.
     */
    public synchronized void unlock(BitmapData source)
    {
        // A null argument throws even when nothing is locked.
        if (source == null) 
        {
            throw new ArgumentException("Parameter is not valid");
        }

        synchronized (locked)
        {
            if (!isLocked())
            {
                throw new ExternalException("Image is not locked");
            }
            
            if ((access & 2) != 0)
            {
                // For write access, data wider or taller than the whole image throws
                // AccessViolationException.
                if (source.getWidth() > getWidth2() || source.getHeight() > getHeight2())
                {
                    throw new AccessViolationException();
                }
            }

            // Read-only locks only release the flag and copy nothing back.
            if ((access & 2) == 0)
            {
                markUnlocked();
                return;
            }

            // The caller edits the scan0 bytes. The steps below pack those bytes into this
            // raster's buffer, and the raster's samples are then copied into the image.
            WritableRaster sourceRaster = source.getRaster();
            DataBuffer sourceBuffer = sourceRaster.getDataBuffer();
           
            int bpp = getHighByte(source.getPixelFormat());            
            int bytesPerPixel = bpp >> 3; // 每像素占有字节数
            int realWidth = source.getWidth(); // 真正宽度
            int width = realWidth; // 处理宽度，用在对齐
            int height = source.getHeight(); // height
            // For formats below one byte per pixel, the width is counted in bytes. For example, a
            // width of 20 at 1 bit gives 20 >> 3 = 2.
            if (bytesPerPixel == 0) // 每像素不足一字节时
            {
                bytesPerPixel = 1;
                width = width * bpp >> 3; // 宽度作为字节数
            }
            
            // 每行末尾的 stride 填充字节
            int skip = source.getStride() - (width * bytesPerPixel);
            // offset walks the scan0 bytes, and skip jumps over each row's padding. For example,
            // width 10 at 3 bytes per pixel with stride 32 gives skip 2.
            int offset = 0;
            WritableRaster intermediateRaster = getBufferedImage().getRaster();
            int min = Math.min(intermediateRaster.getNumBands(), sourceRaster.getNumBands());
            Math.min(intermediateRaster.getDataBuffer().getSize() / intermediateRaster.getHeight(),
                  sourceBuffer.getSize() / sourceRaster.getHeight());
            int sourceHeight = Math.min(intermediateRaster.getHeight(), sourceRaster.getHeight());
            if (getPixelFormat() == source.getPixelFormat() && 
                    source.getPixelFormat() == 196865)
            {
                byte[] newStream = (byte[])source.getScan0().getBuffer().getArray();
                // Bytes per 1-bit row, rounded up. For example, a width of 20 gives 2 + 1 = 3.
                int pitch = realWidth / 8 + (realWidth % 8 == 0 ? 0 : 1);                
                
                for (int i = 0, length = sourceBuffer.getSize(); i < newStream.length && offset < length; i++, offset++)
                {
                    // Each time a full row of pitch bytes has been taken, i jumps over the stride
                    // padding. With pitch 3 and stride 4, the bytes read are 0, 1, 2, 4, 5, 6, 8
                    // and so on.
                    if (i > 0 && offset % pitch == 0)
                    {
                        i += source.getStride() - pitch;
                    }
                    // check bound
                    if(i < newStream.length && offset < length)
                    {
                        sourceBuffer.setElem(offset, newStream[i] & 0xFF);
                    }                    
                }
            }
            else if (hasAlphaBit(source.getPixelFormat()) && 
                     (source.getPixelFormat() == 198659 || 
                      source.getPixelFormat() == 196865))
            {                             
                byte[] bytes = (byte[])source.getScan0().getBuffer().getArray();
                
                int index = 0;
                
                for (int cy = 0; cy < height; cy++)
                {                    
                    for (int cx = 0; cx < width; cx++)
                    {
                        sourceBuffer.setElem(index + cx, bytes[offset]);
                        offset++;                        
                    }

                    index += width;
                    offset += skip;
                }
            }
            else if (hasAlphaBit(source.getPixelFormat()) && source.getPixelFormat() == 197634)
            {
                // For 4-bit data, whole strides are copied, padding included, and offset is not
                // advanced past padding. This matches a raster that is two times the stride wide.
                byte[] newStream = (byte[])source.getScan0().getBuffer().getArray();
                int pitchs = source.getStride();
                int index = 0;

                for (int cy = 0; cy < height; cy++)
                {                    
                    for (int cx = 0; cx < pitchs; cx++)
                    {
                        sourceBuffer.setElem(index + cx, newStream[offset]);
                        offset++;
                    }

                    index += pitchs;
                }
            }
            else if (bytesPerPixel == 8)
            {
                // For 1851406, each of the two-byte channel pairs at 4-5, 2-3 and 0-1 is passed to
                // SampleConverter together with bytes 6 and 7 as its upper half. The results are
                // packed into one element with bytes 4-5 highest.
                if (source.getPixelFormat() == 1851406)
                {
                    byte[] bytes = (byte[])source.getScan0().getBuffer().getArray();
                    int index = 0;

                    for (int cy = 0; cy < height; cy++)
                    {
                        for (int cx = 0; cx < width; cx++)
                        {
                                int result = SampleConverter.convert(
                                        (long) (bytes[offset + 7] << 24
                                      | (bytes[offset + 6] & 0xFF) << 16
                                      | (bytes[offset + 5] & 0xFF) << 8
                                      | bytes[offset + 4] & 0xFF));
                                result <<= 8;
                                result |= SampleConverter.convert(
                                        (long) (bytes[offset + 7] << 24
                                      | (bytes[offset + 6] & 0xFF) << 16
                                      | (bytes[offset + 3] & 0xFF) << 8
                                      | bytes[offset + 2] & 0xFF)) & 0xFF;
                                result <<= 8;
                                result |= SampleConverter.convert(
                                        (long) (bytes[offset + 7] << 24
                                      | (bytes[offset + 6] & 0xFF) << 16
                                      | (bytes[offset + 1] & 0xFF) << 8
                                      | bytes[offset] & 0xFF)) & 0xFF;                                

                                offset += 8;
                                sourceBuffer.setElem(index + cx, result);
                        }
                        index += width;
                        offset += skip;
                    }
                }
                else
                {
                    // is32Bit is true for PNG, MemoryBmp and BMP images, and it chooses how bytes
                    // 6 and 7 become the top byte.
                    boolean is32Bit = 
                            getImageFormat().equals(ImageFormat.getPng()) | 
                            getImageFormat().equals(ImageFormat.getMemoryBmp()) | 
                            getImageFormat().equals(ImageFormat.getBmp());
                    byte[] bytes = (byte[])source.getScan0().getBuffer().getArray();
                    int index = 0;

                    for (int cy = 0; cy < height; cy++)
                    {
                            for (int cx = 0; cx < width; cx++)
                            {
                                // The channel pairs at bytes 0-1, 2-3 and 4-5 are converted to
                                // bits 0-7, 8-15 and 16-23 of the element.
                                int result = SampleConverter.convert(((bytes[offset + 1] & 0xFF) << 8) | (bytes[offset] & 0xFF)) & 0xFF;

                                result |= (SampleConverter.convert(((bytes[offset + 3] & 0xFF) << 8) | (bytes[offset + 2] & 0xFF)) & 0xFF) << 8;

                                result |= (SampleConverter.convert(((bytes[offset + 5] & 0xFF) << 8) | (bytes[offset + 4] & 0xFF)) & 0xFF) << 16;

                                if (!is32Bit)
                                {
                                    result |= (SampleConverter.convert(((bytes[offset + 7] & 0xFF) << 8) | (bytes[offset + 6] & 0xFF)) & 0xFF) << 24;
                                }
                                else
                                {
                                    // The 16-bit value is scaled by 0.03125, which is 1/32, so
                                    // 8160 gives 255 in the top byte.
                                    result |= (int) (0.03125 * (((bytes[offset + 7] & 0xFF) << 8) | (bytes[offset + 6] & 0xFF))) << 24;

                                }
                                offset += 8;
                                sourceBuffer.setElem(index + cx, result);
                            }
                            index += width;
                            offset += skip;
                    } 
                }
            }
            else
            {
                // Each pixel's bytes are joined from least to most significant into one element.
                // For example, 3 bytes 0x10, 0x20, 0x30 become 0x302010.
                byte[] bytes = (byte[])source.getScan0().getBuffer().getArray();
                int index  = 0;
                
                for (int cy = 0; cy < height; cy++)
                {
                    for (int cx = 0; cx < width; cx++)
                    {
                        int result = bytes[offset] & 0xFF;

                        if (bytesPerPixel > 1)
                        {
                            result |= (bytes[offset + 1] & 0xFF) << 8;
                        }

                        if (bytesPerPixel > 2)
                        {
                            result |= (bytes[offset + 2] & 0xFF) << 16;                            
                        }

                        if (bytesPerPixel > 3)
                        {
                            result |= (bytes[offset + 3] & 0xFF) << 24;
                        }
            
                        offset += bytesPerPixel;
                        sourceBuffer.setElem(index + cx, result);                        
                    }
 
                    index += width;
                    offset += skip;
                }
            }

            int x = sourceRaster.getMinX();
            int y = sourceRaster.getMinY();

            // For 197634 the width is widened to twice the padded row's byte count, to match the
            // raster shape made by createImage and lock.
            int sourceWidth = realWidth;
            if (hasAlphaBit(source.getPixelFormat()))
            {
                if (source.getPixelFormat() == 197634)
                {
                    sourceWidth = BitmapData.bytesPerRow(realWidth, 4) * 2;
                }                
            }

            // Only the overlap of the two heights is written back, band by band, up to the smaller
            // band count. The write lands at the origin of the locked region.
            intermediateRaster.setSamples(lockX, lockY, sourceWidth, sourceHeight, 0, sourceRaster.getSamples(x, y, sourceWidth, sourceHeight, 0, (int[])null));

            if (min > 1)
            {
                    intermediateRaster.setSamples(lockX, lockY, sourceWidth, sourceHeight, 1, sourceRaster.getSamples(x, y, sourceWidth, sourceHeight, 1, (int[])null));
            }

            if (min > 2)
            {
                    intermediateRaster.setSamples(lockX, lockY, sourceWidth, sourceHeight, 2, sourceRaster.getSamples(x, y, sourceWidth, sourceHeight, 2, (int[])null));
            }

            if (min > 3)
            {
                    intermediateRaster.setSamples(lockX, lockY, sourceWidth, sourceHeight, 3, sourceRaster.getSamples(x, y, sourceWidth, sourceHeight, 3, (int[])null));
            }

            markUnlocked();
        }
    }
 
    /**
     * 返回当前帧的BufferedImage。
     */
    public BufferedImage getBufferedImage()
    {
        // Every pixel method acts on the current frame only, while cropping visits every frame.
        return (BufferedImage) getState().getCurrent().getImage();
    }

    /**
     * 根据图像的颜色模型确定像素格式。
     */
    @Override
    protected int getDefaultPixelFormat()
    {
        BufferedImage oBufferedImage = (BufferedImage)getFrame().getImage();
        ColorModel cm = (oBufferedImage).getColorModel();
        
        int pixelBits = cm.getPixelSize();
        if(cm instanceof IndexColorModel)
        {
            // Indexed GIFs under 8 bits are treated as 8-bit. Indexed PNGs under 8 bits that have
            // alpha return 2498570 at once.
            if(getImageFormat().equals(ImageFormat.getGif()) && pixelBits < 8)
                pixelBits = 8;
            else if(getImageFormat().equals(ImageFormat.getPng()) && pixelBits < 8 && cm.hasAlpha())
                return 2498570;
        }
    
        int pixelFormat = toPixelFormat(getBufferedImage().getType(), pixelBits);
        
        // A stored format deeper than 32 bits, or the value 397319, overrides whatever the image
        // type maps to.
        if (getHighByte(this.pixelFormat) > 32)
        {
            return this.pixelFormat;
        }

        if (this.pixelFormat == 397319)
        {
            return this.pixelFormat;
        }

        // When toPixelFormat gives 0, PNG falls back to 2498570. An sRGB model falls back to
        // 137224 for 3 components or 2498570 for 4. Anything else stays 0.
        if (pixelFormat == 0)
        {
            
            if(getImageFormat().equals(ImageFormat.getPng()))
            {
                return 2498570;
            }
            else if(cm.getColorSpace().isCS_sRGB())
            {
                if(cm.getNumComponents() == 3)
                    return 137224;
                else if(cm.getNumComponents() == 4)
                    return 2498570;
                else
                    return pixelFormat;
            }
            else
                return pixelFormat;
        }
        else
        {
            return pixelFormat;
        }    
    }

    /**
     * 将Bitmap图像转换为与它对应的BufferedImage对象。
     */
    public static BufferedImage toBufferedImage(Bitmap of)
    {
        // A null Bitmap gives null instead of throwing.
        if (of == null)
        {
            return null;
        }
        
        return of.getBufferedImage();
    }
 
 	/**
     * 从BufferedImage创建包含与它对应的图像数据的Bitmap对象。
     */
    public static Bitmap fromBufferedImage(BufferedImage image)
    {
        if (image == null)
        {
            return null;
        }

        // The result is tagged with BMP format, and its pixelFormat field stays 0.
        return new Bitmap(image, ImageFormat.getBmp());
    }   

    /**
     * Locks the given area; see {@link #lock(Rectangle, int, int)}.
     */
    public BitmapData lock(Rectangle2 rect, int access, int pixelFormat)
    {
        // Converts to Rectangle and takes the synchronized lock, so the same format and lock
        // checks apply.
        return lock(new Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), access, pixelFormat);
    }

    /**
     * Releases a lock taken by lock; see {@link #unlock(BitmapData)}.
     */
    public void resetStream(BitmapData source)
    {
        // A public overload that shares its name with the private static resetStream(InputSource)
        // used by the stream constructor, although it does something unrelated.
        unlock(source);
    }

    /**
     * The same release for a lock held as a RasterFrame, which lock always returns as BitmapData.
     */
    public void resetStream(com.aspose.barcode.internal.imaging.RasterFrame source)
    {
        unlock((BitmapData) source);
    }

    /**
     * The palette, under the names the reader uses (getPalette and applyPalette).
     */
    public ColorPalette getStream()
    {
        return getPalette();
    }

    public void setStream(ColorPalette palette)
    {
        // Forwards to applyPalette, the counterpart of getStream.
        applyPalette(palette);
    }

    /**
     * Horizontal and vertical resolution in dots per inch (getDpiX and getDpiY).
     */
    public float getResolutionX()
    {
        return getDpiX();
    }

    public float getResolutionY()
    {
        return getDpiY();
    }

    public float getHorizontalResolution()
    {
        // Returns the same value as getResolutionX, and getVerticalResolution returns the same
        // value as getResolutionY.
        return getDpiX();
    }

    public float getVerticalResolution()
    {
        return getDpiY();
    }

    /**
     * Rotates and flips the image as the RotateFlip values 0 to 7 say (1 is a quarter turn
     * clockwise, 2 a half turn, 3 three quarters); see applyOrientation.
     */
    public void rotateFlip(int rotateFlipType)
    {
        applyOrientation(rotateFlipType);
    }
}
