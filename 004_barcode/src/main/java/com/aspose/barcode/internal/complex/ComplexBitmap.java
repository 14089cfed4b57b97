/*
 * Holds an image as a row-major array of complex pixels at index y*width+x. It converts from byte
 * or float bitmaps, and back to bytes or floats by real part, magnitude, log-magnitude or
 * imaginary part. The bitmap owns its pixel objects: setPixel, setRow and setColumn copy values
 * into the existing objects, while getRow and getColumn hand out fresh copies. The two
 * quadrant-shift methods first convert to a byte or float bitmap, then swap diagonally opposite
 * quadrants of that result, leaving the complex data unchanged.
 */
package com.aspose.barcode.internal.complex;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitmapUtils;

public class ComplexBitmap {

    public int width;
    public int height;
    /**
     * Length is width*height. getPixel returns these objects themselves, so changing a returned
     * pixel changes the bitmap.
     */
    public Complex[] pixels;

    public ComplexBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new Complex[width * height];
        // Every slot is filled so that later CloneTo calls into pixels never meet null.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = new Complex();
        }
    }

    public ComplexBitmap(int width, int height, float[] aData) {
        // The array must hold exactly width*height values; otherwise ArgumentException is thrown
        // and no field is set.
        if (aData.length == (width * height))  {
            this.width = width;
            this.height = height;
            pixels = NumberUtil.cast(ArrayBase.wrapArray(aData).get(), Complex[].class);
        }
        else {
            // incorrect size
            throw new ArgumentException("Incorrect aData size in ComplexBitmap initialization.");
        }
    }

    public ComplexBitmap(ComplexBitmap original) {
        this.width = original.width;
        this.height = original.height;
        this.pixels = ImageTransforms.subArray(original.pixels, 0, original.pixels.length);
    }

    public ComplexBitmap(ByteBitmap image) {
        width = image.width;
        height = image.height;
        pixels = new Complex[width * height];
        byte[] data = image.pixels;
        for (int i = 0; i < data.length; i++) {
            // Masking reads the byte as unsigned, so -1 becomes 255.0 rather than -1.0; imaginary
            // parts start at 0.
            pixels[i] = new Complex((float)(data[i] & 0xFF));
        }
    }

    public ComplexBitmap(FloatBitmap image) {
        width = image.width;
        height = image.height;
        pixels = new Complex[width * height];
        float[] data = image.values;
        for (int i = 0; i < data.length; i++) {
            pixels[i] = new Complex(data[i]);
        }
    }

    public Complex getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, Complex value) {
        // Copies into the stored object rather than storing value itself, so the caller keeps
        // ownership of its argument.
        value.CloneTo(pixels[y * width + x]);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Complex[] getPixels() {
        return pixels;
    }

    public ByteBitmap toClampedBytes() {
        ByteBitmap retval = new ByteBitmap(this.getWidth(), this.getHeight());
        byte[] retdata = retval.pixels;
        for (int i = 0; i < retdata.length; i++) {
            // Adds 0.55, truncates toward zero, then clamps to 0..255. So 3.5 becomes 4, 3.44
            // becomes 3, and -1.0 becomes -0.45, which truncates to 0.
            int v = ((int)(pixels[i].real + 0.55));
            if (v < 0) {
                v = 0;
            }
            if (255 < v) {
                v = 255;
            }
            retdata[i] = (byte)v;
        }

        return retval;
    }

    public ByteBitmap toMagnitudeBytes() {
        ByteBitmap retval = new ByteBitmap(this.getWidth(), this.getHeight());
        byte[] retdata = retval.pixels;
        for (int i = 0; i < retdata.length; i++) {
            float re = pixels[i].real;
            float im = pixels[i].imaginary;
            int v = (int)MathUtil.round(MathUtil.sqrt(re * re + im * im));
            // Magnitudes above 255 saturate at 0xFF; sqrt keeps v non-negative, so there is no
            // lower clamp.
            retdata[i] = 255 < v ? (byte)0xFF : (byte)v;
        }

        return retval;
    }

    public FloatBitmap toMagnitudeFloats() {
        FloatBitmap retval = new FloatBitmap(this.getWidth(), this.getHeight());
        float[] retdata = retval.values;
        for (int i = 0; i < retdata.length; i++) {
            float re = pixels[i].real;
            float im = pixels[i].imaginary;
            // Values are rounded to whole numbers but not clamped, unlike toMagnitudeBytes.
            retdata[i] = (int)MathUtil.round(MathUtil.sqrt(re * re + im * im));
        }

        return retval;
    }

    public FloatBitmap toImagFloats() {
        FloatBitmap retval = new FloatBitmap(this.getWidth(), this.getHeight());
        float[] retdata = retval.values;
        for (int i = 0; i < retdata.length; i++) {
            retdata[i] = pixels[i].imaginary;
        }

        return retval;
    }

    public Complex[] getRow(int y) {
        Complex[] row = new Complex[this.width];
        for (int i = 0; i < width; i++) {
            row[i] = new Complex();
        }

        int row_start = y * this.width;
        for (int x = 0; x < this.width; x++) {
            // Each row entry is a new object, so the caller can change the returned row without
            // touching the bitmap.
            pixels[row_start + x].CloneTo(row[x]);
        }

        return row;
    }

    public void setRow(Complex[] row, int y) {
        // A length other than width throws ArgumentException; y is not range-checked here.
        if (row.length == this.width)  {
            int row_start = y * this.width;
            for (int x = 0; x < this.width; x++) {
                row[x].CloneTo(pixels[row_start + x]);
            }
        }
        else {
            throw new ArgumentException("Incorrect row size");
        }
    }

    public Complex[] getColumn(int x) {
        Complex[] col = new Complex[this.height];
        for (int y = 0; y < this.height; y++) {
            col[y] = (getPixel(x, y)).Clone();
        }

        return col;
    }

    public void setColumn(Complex[] col, int x)         {
        if (col.length == this.height)  {
            for (int y = 0; y < this.height; y++) {
                // setPixel copies the clone again, so the bitmap never keeps a reference to any
                // element of col.
                setPixel(x, y, col[y].Clone());
            }
        }
        else {
            throw new ArgumentException("Incorrect column size");
        }
    }

    public ByteBitmap toLogMagnitudeBytes() {
        ByteBitmap retval = new ByteBitmap(this.getWidth(), this.getHeight());
        byte[] retdata = retval.pixels;
        double[] temp = new double[retdata.length];
        for (int i = 0; i < retdata.length; i++) {
            float re = pixels[i].real;
            float im = pixels[i].imaginary;
            // Magnitude is guaranteed positive - adding 1 guarantees at least 0 in the int result.
            temp[i] = MathUtil.log(MathUtil.sqrt(re * re + im * im) + 1);
        }

        // Every log(magnitude+1) value is at least 0, so starting at -1 lets the first entry
        // always replace it.
        double maxByte = -1;
        for (int i = 0; i < temp.length; i++) {
            double l = temp[i];
            if (maxByte < l) {
                maxByte = l;
            }
        }

        for (int i = 0; i < temp.length; i++) {
            // Scales so the largest value maps to 255: logs of 0, 1 and 4 give bytes 0, 64 (63.75
            // rounded) and 255.
            int l = ((int)MathUtil.round(temp[i] / maxByte * 255));
            retdata[i] = (l > 255) ? (byte)-1 : (byte)l;
        }

        return retval;
    }

    public ByteBitmap shiftQuadrantsBytes() {
        ByteBitmap shiftedBitmap = toLogMagnitudeBytes();
        int halfW = shiftedBitmap.width / 2;
        int halfH = shiftedBitmap.height / 2;

        // All crops are made before the first blit, which writes into the same bitmap the crops
        // came from. With odd sizes, e.g. width 5, halfW is 2, so the crops cover columns 0 to 3
        // only.
        ByteBitmap topLeft = BitmapUtils.cropBytes(shiftedBitmap, new IntRect(0, 0, halfW, halfH));
        ByteBitmap topRight = BitmapUtils.cropBytes(shiftedBitmap, new IntRect(halfW, 0, halfW, halfH));
        ByteBitmap bottomLeft = BitmapUtils.cropBytes(shiftedBitmap, new IntRect(0, halfH, halfW, halfH));
        ByteBitmap bottomRight = BitmapUtils.cropBytes(shiftedBitmap, new IntRect(halfW, halfH, halfW, halfH));

        // Rearrange quadrants.
        BitmapUtils.blitBytes(topLeft, shiftedBitmap, halfW, halfH);
        // With the preceding blit, each quadrant moves to the diagonally opposite corner, so the
        // pixel at (0, 0) ends up at (halfW, halfH).
        BitmapUtils.blitBytes(topRight, shiftedBitmap, 0, halfH);
        BitmapUtils.blitBytes(bottomLeft, shiftedBitmap, halfW, 0);
        BitmapUtils.blitBytes(bottomRight, shiftedBitmap, 0, 0);
        
        return shiftedBitmap;
    }

    public FloatBitmap shiftQuadrantsFloats() {
        // Shifts the imaginary parts, not magnitudes as shiftQuadrantsBytes does.
        FloatBitmap shiftedBitmap = toImagFloats();
        int halfW = shiftedBitmap.width / 2;
        int halfH = shiftedBitmap.height / 2;

        FloatBitmap topLeft = BitmapUtils.cropFloats(shiftedBitmap, new IntRect(0, 0, halfW, halfH));
        FloatBitmap topRight = BitmapUtils.cropFloats(shiftedBitmap, new IntRect(halfW, 0, halfW, halfH));
        FloatBitmap bottomLeft = BitmapUtils.cropFloats(shiftedBitmap, new IntRect(0, halfH, halfW, halfH));
        FloatBitmap bottomRight = BitmapUtils.cropFloats(shiftedBitmap, new IntRect(halfW, halfH, halfW, halfH));

        // Rearrange quadrants.
        BitmapUtils.blitFloats(topLeft, shiftedBitmap, halfW, halfH);
        BitmapUtils.blitFloats(topRight, shiftedBitmap, 0, halfH);
        BitmapUtils.blitFloats(bottomLeft, shiftedBitmap, halfW, 0);
        BitmapUtils.blitFloats(bottomRight, shiftedBitmap, 0, 0);

        return shiftedBitmap;
    }
}
