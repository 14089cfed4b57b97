package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;

/**
 * Base of the TIFF strip codecs (ccitt's TiffRasterConverter over TiffOptions): the options and
 * the image size. Only contiguous planar configuration is supported.
 */
abstract class RasterBase
{
    private final TiffOptions options;
    private final int width;
    private final int height;

    protected RasterBase(TiffOptions options, int width, int height)
    {
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        if (options.getTotalBitsPerSample() == 0)
        {
            throw new IllegalArgumentException("The bits per sample are not defined.");
        }

        if (options.getPlanarConfiguration() != 1)
        {
            throw new IllegalArgumentException("Only contiguous planar configuration is supported at the moment.");
        }

        this.options = options;
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public TiffOptions getOptions()
    {
        return this.options;
    }

    /**
     * The rows of one strip: the RowsPerStrip tag read as unsigned and clamped to the int range; 0,
     * or more than the image height, means the whole image is one strip.
     */
    public int getRowsPerStrip()
    {
        long rowsPerStrip = getOptions().getRowsPerStrip();
        int rows;
        if ((rowsPerStrip & 0xFFFFFFFFL) > Integer.MAX_VALUE)
        {
            rows = Integer.MAX_VALUE;
        }
        else
        {
            rows = (int)(rowsPerStrip & 0xFFFFFFFFL);
        }

        if (rows == 0 || rows > this.height)
        {
            rows = this.height;
        }

        return rows;
    }

    public int getSampleCount()
    {
        return getRowsPerStrip();
    }
}
