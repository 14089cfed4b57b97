/*
 * Holds the fields of a 40-byte BMP info header. The no-argument constructor sets defaults for
 * writing, and the stream constructor reads the fields in the order write emits them.
 */
package com.aspose.barcode.internal.bmp;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

class BmpInfoHeader
{
    public int headerSize;
    public int width;
    public int height;
    public short planes;
    public short bitCount;
    public int paletteSize;
    public int compression;
    public int imageSize;
    public int xPelsPerMeter;
    public int yPelsPerMeter;
    public int clrUsed;
    public int clrImportant;

    public BmpInfoHeader()
    {
        // 40 is the byte count write emits: three 4-byte ints, two 2-byte shorts and six more
        // 4-byte ints.
        headerSize = 40;
        width = 0;
        height = 0;
        planes = 1;
        bitCount = 0;
        paletteSize = 0;
        compression = 0;
        imageSize = 0;
        xPelsPerMeter = 0;
        yPelsPerMeter = 0;
        clrUsed = 0;
        clrImportant = 0;
    }

    /**
     * The stream must sit at the start of the info header, since its first int is taken as
     * headerSize before readFields reads the rest.
     */
    public BmpInfoHeader(ImageInputStream stream)
        throws IOException
    {
        headerSize = stream.readInt();
        readFields(stream, headerSize);
    }

    protected void readFields(ImageInputStream stream, int headerSize)
        throws IOException
    {
        this.headerSize = headerSize;
        // Math.abs drops the sign of the stored dimensions, so a negative height, which BMP uses
        // for top-down rows, is read as its magnitude.
        width = Math.abs(stream.readInt());
        height = Math.abs(stream.readInt());
        planes = stream.readShort();
        bitCount = stream.readShort();
        // Derived rather than read, as 2 to the power bitCount (8 bits gives 256); write does not
        // emit it.
        paletteSize = (int)Math.pow(2D, bitCount);
        compression = stream.readInt();
        imageSize = stream.readInt();
        xPelsPerMeter = stream.readInt();
        yPelsPerMeter = stream.readInt();
        clrUsed = stream.readInt();
        clrImportant = stream.readInt();
    }

    public void write(ImageOutputStream stream)
        throws IOException
    {
        stream.writeInt(headerSize);
        stream.writeInt(width);
        stream.writeInt(height);
        stream.writeShort(planes);
        stream.writeShort(bitCount);
        stream.writeInt(compression);
        stream.writeInt(imageSize);
        stream.writeInt(xPelsPerMeter);
        stream.writeInt(yPelsPerMeter);
        stream.writeInt(clrUsed);
        stream.writeInt(clrImportant);
    }
}
