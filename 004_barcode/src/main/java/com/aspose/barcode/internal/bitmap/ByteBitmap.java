/*
 * Holds a grayscale image as one byte per pixel in a flat row-major array at index y * width + x.
 * Its constructors fill, copy or transpose data into that array, and saveAsPng writes it out as a
 * gray PNG. The accessor families share the same index math: plain and Fast ones never check
 * bounds, Safe ones drop writes and return -1 outside the image, and OrDefault returns the
 * caller's value there. PointInt and ShortPoint overloads only unpack coordinates and forward to
 * that arithmetic.
 */
package com.aspose.barcode.internal.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.math.NumberUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/// <summary>
/// Bytes Bitmap
/// </summary>
public class ByteBitmap
{
    /**
     * (byte) 255 wraps to -1 in Java's signed byte; masked with & 0xff, as saveAsPng does, it
     * reads back as 255.
     */
    public final static byte WHITE = (byte) 255;

    public final static byte BLACK = (byte) 0;

    /**
     * Holds the same -1 that getPixelSafe returns for coordinates outside the image.
     */
    public final static byte NO_VALUE = (byte) -1;

    public int width;

    public int height;

    /**
     * Row-major store of width * height bytes; it is public, so callers can read or replace it
     * directly.
     */
    public byte[] pixels;


    public ByteBitmap(int width, int height)
    {
        this.width = width;
        this.height = height;
        this.pixels = new byte[width * height];
    }

    public ByteBitmap(int width, int height, byte defaultValue)
    {
        this.width = width;
        this.height = height;
        this.pixels = new byte[width * height];
        // A new Java byte array already holds all zeros, so a zero default needs no fill loop.
        if (defaultValue == 0)
        {

            return;
        }

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = defaultValue;
        }
    }

    public ByteBitmap(int width, int height, byte[] data)
    {
        // The length must match exactly, e.g. width 3 and height 4 need 12 bytes; otherwise
        // SystemException is thrown before any field is set.
        if (data.length != width * height)
        {

            throw new SystemException("Incorrect data size in ByteBitmap initialization.");
        }

        this.width = width;
        this.height = height;

        this.pixels = NumberUtil.cast(ArrayBase.wrapArray(data).get(), byte[].class);
    }

    public ByteBitmap(ByteBitmap baseBitmap)
    {
        this.width = baseBitmap.width;
        this.height = baseBitmap.height;

        this.pixels = NumberUtil.cast(ArrayBase.wrapArray(baseBitmap.pixels).get(), byte[].class);
    }

    /**
     * Reads data as data[x][y], taking the outer length as the width and data[0].length as the
     * height. An empty outer array fails at data[0], and every inner array must be at least as
     * long as the first.
     */
    public ByteBitmap(byte[][] data)
    {
        this.width = data.length;
        this.height = data[0].length;

        this.pixels = new byte[width * height];

        for (int i = 0; i < data.length; i++)
        {
            for (int j = 0; j < data[0].length; j++)
            {
                setPixel(i, j, data[i][j]);
            }
        }
    }

    /**
     * No bounds check: x outside 0..width-1 with a valid index still lands on a neighbouring row
     * instead of failing.
     */
    public byte getPixel(int x, int y)
    {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, byte value)
    {
        pixels[y * width + x] = value;
    }

    public byte getPixel(PointInt point)
    {
        return pixels[point.getY() * width + point.getX()];
    }

    public void setPixel(PointInt point, byte value)
    {
        pixels[point.getY() * width + point.getX()] = value;
    }

    public byte getPixel(ShortPoint point)
    {
        return pixels[point.y * width + point.x];
    }

    public void setPixel(ShortPoint point, byte value)
    {
        pixels[point.y * width + point.x] = value;
    }

    /**
     * Builds the copy through the copy constructor, with the same width and height.
     */
    public Object Clone()
    {
        return new ByteBitmap(this);
    }

    /**
     * Returns (byte) -1, the NO_VALUE byte, for any x outside 0..width-1 or y outside 0..height-1
     * instead of throwing.
     */
    public final byte getPixelSafe(int x, int y)
    {
        return x >= 0 && x < width && y >= 0 && y < height ? pixels[y * width + x] : (byte) -1;
    }

    public final byte getPixelOrDefault(int x, int y, byte defaultValue)
    {
        return x >= 0 && x < width && y >= 0 && y < height ? pixels[y * width + x] : defaultValue;
    }

    /**
     * Writes outside the image are dropped without notice, e.g. x = -1 or x = width changes
     * nothing.
     */
    public final void setPixelSafe(int x, int y, byte value)
    {
        if (x >= 0 && x < width && y >= 0 && y < height)
        {
            pixels[y * width + x] = value;
        }
    }

    public final byte getPixelSafe(PointInt point)
    {
        return getPixelSafe(point.getX(), point.getY());
    }

    public final byte getPixelOrDefault(PointInt point, byte defaultValue)
    {
        return getPixelOrDefault(point.getX(), point.getY(), defaultValue);
    }

    public final void setPixelSafe(PointInt point, byte value)
    {
        setPixelSafe(point.getX(), point.getY(), value);
    }

    public final byte getPixelSafe(ShortPoint point)
    {
        return getPixelSafe(point.x, point.y);
    }

    public final byte getPixelOrDefault(ShortPoint point, byte defaultValue)
    {
        return getPixelOrDefault(point.x, point.y, defaultValue);
    }

    public final void setPixelSafe(ShortPoint point, byte value)
    {
        setPixelSafe(point.x, point.y, value);
    }

    public final byte getPixelFast(int x, int y)
    {
        return pixels[y * width + x];
    }

    public final byte getPixelFast(PointInt point)
    {
        return pixels[point.getY() * width + point.getX()];
    }

    public final byte getPixelFast(ShortPoint point)
    {
        return pixels[point.y * width + point.x];
    }

    public final void setPixelFast(int x, int y, byte value)
    {
        pixels[y * width + x] = value;
    }

    public final void setPixelFast(PointInt point, byte value)
    {
        pixels[point.getY() * width + point.getX()] = value;
    }

    public final void setPixelFast(ShortPoint point, byte value)
    {
        pixels[point.y * width + point.x] = value;
    }

    /**
     * Writes each byte as an opaque gray pixel, with R, G and B all set to the unsigned byte
     * value, e.g. byte -128 becomes gray 128. The output stream is closed when writing ends.
     */
    public void saveAsPng(String filePath) throws FileNotFoundException {
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);

        // i walks x across the width and j walks y down the height, matching the argument order of
        // getPixel.
        for (int i = 0; i < bm.getWidth(); i++) {
            for (int j = 0; j < bm.getHeight(); j++) {
                bm.setPixel(i, j, Color.argb(255, getPixel(i, j) & 0xff, getPixel(i, j) & 0xff, getPixel(i, j) & 0xff));
            }
        }
        File file = new File(filePath);
        // The stream is opened only after the bitmap is filled. If the file cannot be created,
        // FileNotFoundException propagates from here, before the try, so there is no stream to
        // close.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                // ignore close failure
            }
        }
    }

}
