/*
 * Samples evenly spaced scanlines across a bit matrix, or across a region of it, and turns each
 * band into an int array of unsigned threshold values. Each extractor gets its centers from
 * sampleIndices and returns them through centersOutParameter[0]. It applies the optional filter to
 * every band, then projects and thresholds (or peak-detects) each one. The rectangle builders
 * place clamped bands around the same kind of centers. reconcileZebrasAndRects then runs
 * splitZebra over paired run and rectangle lists. This cuts the outer non-zero runs from each
 * array and narrows its rectangle to match.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.MemoryStream;

class ZebraUtils
{
    /**
     * Masking with 0xFF maps signed bytes to 0..255, so -1 becomes 255.
     */
    public static int[] toUnsignedArray(byte[] a)
    {
        int[] result = new int[a.length];
        for(int i = 0; i < result.length; ++i)
            result[i] = 0xFF & a[i];
        return result;
    }

    /**
     * Centers are offsets from rect's origin along the sampled axis. Each band is 2*range+1 thick
     * and spans rect across the other axis; for example, range 2 and center 10 in a vertical scan
     * start at rect.y+8 with height 5. It is then clamped to the segments matrix, so edge bands
     * can be thinner.
     */
    public static ArrayList2<Rectangle2> createSegmentRects(BitMatrix2 segments, Rectangle2 rect, boolean vertical, int range, int[] centers)
    {
        ArrayList2<Rectangle2> result = new ArrayList2<Rectangle2>();

        for(int i = 0; i < centers.length; ++i)
        {
            Rectangle2 band = new Rectangle2();
            if(vertical)
            {
                band = new Rectangle2(rect.getX(), rect.getY() + centers[i] - range, rect.getWidth(), 1 + range * 2);
            }
            else
            {
                band = new Rectangle2(rect.getX() + centers[i] - range, rect.getY(), 1 + range * 2, rect.getHeight());
            }
            ImageWarper.clampRectangle(segments, band.copy()).copyTo(band);

            result.addItem(band.copy());
        }

        return result;
    }

    /**
     * Works like createSegmentRects, except the centers count from the matrix origin and each band
     * spans the whole matrix width or height.
     */
    public static ArrayList2<Rectangle2> createBoundaryRects(BitMatrix2 boundaries, boolean vertical, int range, int[] centers)
    {
        ArrayList2<Rectangle2> result = new ArrayList2<Rectangle2>();

        for(int i = 0; i < centers.length; ++i)
        {
            Rectangle2 band = new Rectangle2();
            if(vertical)
            {
                band = new Rectangle2(0, centers[i] - range, boundaries.getWidth(), 1 + range * 2);
            }
            else
            {
                band = new Rectangle2(centers[i] - range, 0, 1 + range * 2, boundaries.getHeight());
            }
            ImageWarper.clampRectangle(boundaries, band.copy()).copyTo(band);

            result.addItem(band.copy());
        }

        return result;
    }

    public static ArrayList2<int[]> extractZebrasInRect(BitMatrix2 image, Rectangle2 aRegion, boolean vertical, int margin, int bandHeight, int count, ImageFilter aFilter, int[][] centersOutParameter)
    {
        ArrayList2<int[]> zebras = new ArrayList2<int[]>();
        // Clamping first keeps the centers, which are taken from the region's size, inside the
        // image.
        Rectangle2 region = ImageWarper.clampRectangle(image, aRegion.copy()).copy();
        int radius = 0;
        int maxSize = vertical ? region.getHeight() : region.getWidth();
        // maxSize is the height for vertical scans and the width otherwise; the same centers are
        // also handed back to the caller.
        int[] centers = BarcodeScanUtils.sampleIndices(maxSize, count, margin);
        centersOutParameter[0] = centers;
        ArrayList2<BitMatrix2> bands = new ArrayList2<BitMatrix2>();
        for(int i = 0; i < centers.length; i++)
        {
            // A padding byte of -1 reads as 255 once the values are treated as unsigned.
            byte aPadding = (byte) -1;
            BitMatrix2 band = null;

            band = BarcodeScanUtils.extractBand(image, region.copy(), centers[i], bandHeight, aPadding, vertical);
            bands.addItem(band);
        }

        // A null filter leaves the bands as extracted; otherwise each band is replaced by the
        // filter's result in place.
        if (null != aFilter)
        {
            for(int i = 0; i < bands.size(); ++i)
            {
                bands.setItem(i, aFilter.apply(bands.getItem(i)));
            }
        }

        // No centers means no bands, so an empty list is returned.
        if(bands.size() <= 0)
            return zebras;

        for(int i = 0; i < bands.size(); i++)
        {
            // Each band is collapsed into a float projection and then thresholded, giving one run
            // array per center in the same order as centers.
            float[] bytes = BarcodeScanUtils.normalizedProjection(bands.getItem(i));

            int[] bars = toUnsignedArray(BarcodeScanUtils.thresholdToBits(bytes));

            zebras.addItem(bars);
        }

        return zebras;
    }

    /**
     * Does the same as extractZebrasInRect, but over the whole image, using extractWindow instead
     * of extractBand.
     */
    public static ArrayList2<int[]> extractZebras(BitMatrix2 image, boolean vertical, int margin, int bandHeight, int count, ImageFilter filter, int[][] centersOutParameter)
    {
        ArrayList2<int[]> zebras = new ArrayList2<int[]>();

        int radius = 0;
        int maxSize = vertical ? image.getHeight() : image.getWidth();
        int[] centers = BarcodeScanUtils.sampleIndices(maxSize, count, margin);
        centersOutParameter[0] = centers;

        ArrayList2<BitMatrix2> bands = new ArrayList2<BitMatrix2>();
        for(int i = 0; i < centers.length; ++i)
        {
            BitMatrix2 matrix = null;
            matrix = BarcodeScanUtils.extractWindow(image, centers[i], bandHeight, (byte) -1, vertical);
            bands.addItem(matrix);
        }

        if (null != filter)
        {
            for(int i = 0; i < bands.size(); ++i)
            {
                bands.setItem(i, filter.apply(bands.getItem(i)));
            }
        }

        if(bands.size() <= 0)
            return zebras;

        for(int i = 0; i < bands.size(); i++)
        {
            float[] bytes = BarcodeScanUtils.normalizedProjection(bands.getItem(i));

            int[] runs = ZebraUtils.toUnsignedArray(BarcodeScanUtils.thresholdToBits(bytes));
            zebras.addItem(runs);
        }

        return zebras;
    }

    /**
     * Like extractZebras, but it passes scale to trimWindowRows when building each band.
     */
    public static ArrayList2<int[]> extractZebrasScaled(BitMatrix2 image, boolean vertical, int margin, int bandHeight, int count, int scale, ImageFilter filter, int[][] centersOutParameter)
    {
        ArrayList2<int[]> zebras = new ArrayList2<int[]>();

        int radius = 0;
        int maxSize = vertical ? image.getHeight() : image.getWidth();
        int[] centers = BarcodeScanUtils.sampleIndices(maxSize, count, margin);
        centersOutParameter[0] = centers;

        ArrayList2<BitMatrix2> bands = new ArrayList2<BitMatrix2>();
        for(int i = 0; i < centers.length; ++i)
        {
            BitMatrix2 matrix = null;
            matrix = BarcodeScanUtils.trimWindowRows(image, centers[i], bandHeight, (byte) -1, scale, vertical);
            bands.addItem(matrix);
        }

        if (null != filter)
        {
            for(int i = 0; i < bands.size(); ++i)
            {
                bands.setItem(i, filter.apply(bands.getItem(i)));
            }
        }

        if(bands.size() <= 0)
            return zebras;

        for(int i = 0; i < bands.size(); i++)
        {
            float[] projection = BarcodeScanUtils.normalizedProjection(bands.getItem(i));

            // This method returns peak-detected projections, not the plain thresholded ones of
            // the other extractors.
            byte[] bytes = BarcodeScanUtils.peakDetect(projection, 0.35F, 0.5F);

            int[] bars = ZebraUtils.toUnsignedArray(bytes);
            zebras.addItem(bars);
        }

        return zebras;
    }

    public static int[] padWithBorder(int[] source, ScanExtent extent, byte value)
    {
        // The output length is extent.left + source.length + extent.right. With value (byte)-1,
        // left 2, source [0,255] and right 1, the result is [255,255,0,255,255].
        int[] padded = new int[extent.left + source.length + extent.right];

        int j = 0;

        for(int i = 0; i < extent.left; ++i)
        {
            // The border value is masked to unsigned, while source values are copied unchanged.
            padded[j++] = 0xFF & value;
        }

        for(int i = 0; i < source.length; ++i)
        {
            padded[j++] = source[i];
        }

        for(int i = 0; i < extent.right; ++i)
        {
            padded[j++] = 0xFF & value;
        }

        return padded;
    }

    public static boolean isUniform(int[] a)
    {
        // Needs at least one element, since a[0] is read first.
        int a0 = a[0];
        for(int i = 1; i < a.length; ++i)
        {
            if(a[i] != a0)
                return false;
        }
        return true;
    }

    /**
     * Swaps bars and spaces: 0 becomes 255 and 255 becomes 0, for codes printed light on dark.
     */
    public static int[] invert(int[] a)
    {
        int[] result = new int[a.length];
        for(int i = 0; i < a.length; ++i)
            result[i] = 255 - a[i];
        return result;
    }

    /**
     * Results go out through aZebra[0] and aRect[0]. aRect[0] must already hold a Rectangle2,
     * because the result is copied into it rather than assigned.
     */
    protected static void splitZebra(int[] values, Rectangle2 region, int[][] aZebra, Rectangle2[] aRect, boolean vertical, int factor)
    {
        Rectangle2 zebraRect = new Rectangle2();
        // Strip the leading and trailing runs of non-zero values.
        int firstBlack = -1;
        int lastBlack = -1;
        for(int i = 0; i < values.length; ++i)
        {
            if(values[i] == 0) break;
            ++firstBlack;
        }
        for(int j = values.length - 1; 0 <= j; --j)
        {
            if(values[j] == 0) break;
            ++lastBlack;
        }
        // For [255,255,0,255,0,0,255], firstBlack is 1 and lastBlack is 0, so length is 4 and the
        // kept slice is indices 2..5.
        int length = values.length - firstBlack - 1 - lastBlack - 1;
        int[] zebra;

        if (length > 2 && values.length > length)
        {
            zebra = new int[length];
            MemoryStream.copy(MemoryStream.wrap(values), firstBlack + 1, MemoryStream.wrap(zebra), 0, length);

            // start is the leading non-zero count minus one, and the +1 below restores it. With
            // factor 2 and the example above, start becomes 0 and stop becomes 2 through integer
            // division, giving an offset of 1 and a size of 2.
            int start = firstBlack;
            int stop = length;
            if (1 != factor)
            {
                start /= factor;
                stop /= factor;
            }

            if(vertical)
            {
                // When vertical, the trimmed span moves the rectangle's x and width; otherwise it
                // moves y and height.
                zebraRect =new Rectangle2(region.getX() + start + 1, region.getY(), stop, region.getHeight());
            }
            else
            {
                zebraRect = new Rectangle2(region.getX(), region.getY() + start + 1, region.getWidth(), stop);
            }
        }
        else
        {
            // When nothing is trimmed, the whole array is copied and the rectangle stays equal to
            // region.
            zebra = (int[]) MemoryStream.unwrap((MemoryStream) MemoryStream.wrap(values).cloneArray());
            region.copyTo(zebraRect);
        }

        aZebra[0] = zebra;
        zebraRect.copyTo(aRect[0]);
    }

    /**
     * Needs a non-empty buffer. For [255,0,0,255,255,0,255], index stops at 1, then 3, then 5,
     * leaving [0,255].
     */
    public static int[] trimToPattern(int[] buffer)
    {
        int[] newBuffer = null;
        int index = 0;
        // Skip a leading 255 run, then everything up to the end of the next 255 run.
        if(buffer[0] == 255)
        {
            index++;
            while((index < buffer.length) && (buffer[index] != 0)) index++;
        }

        while((index < buffer.length) && (buffer[index] != 255)) index++;
        while((index < buffer.length) && (buffer[index] != 0)) index++;

        int newSize = buffer.length - index;
        // If the scans run off the end, newSize is 0 and a copy of the whole buffer is returned
        // instead of an empty array.
        if((newSize > 0) && (newSize != buffer.length))
        {
            newBuffer = new int[newSize];
            MemoryStream.copy(MemoryStream.wrap(buffer), index, MemoryStream.wrap(newBuffer), 0, newSize);
        }
        else
        {
            newBuffer = (int[]) MemoryStream.unwrap((MemoryStream) MemoryStream.wrap(buffer).cloneArray());
        }
        return newBuffer;
    }

    /**
     * Pairs zebras and rects by index, so the lists must have equal sizes or ArgumentException is
     * thrown.
     */
    public static void reconcileZebrasAndRects(ArrayList2<int[]> aZebras, ArrayList2<Rectangle2> aRects, boolean aVertical, int aFactor)
    {
        if(aZebras.size() != aRects.size())
            throw new ArgumentException("aZebras and aRects must have the same counts.");

        ArrayList2<int[]> zebrasCopy = new ArrayList2<int[]>();
        ArrayList2<Rectangle2> rectsCopy = new ArrayList2<Rectangle2>();

        for(int i = 0; i < aZebras.size(); ++i)
        {
            int[] zebraInsert = aZebras.getItem(i);
            // Copies are passed so splitZebra's region argument is not the caller's stored
            // rectangle.
            Rectangle2 rectInsert = aRects.getItem(i).copy();
            int[] aZebra0 = null;
            int[][] aZebra = new int[][] { aZebra0 };
            Rectangle2 aRect0 = new Rectangle2();
            Rectangle2[] aRect = new Rectangle2[] { aRect0 };

            splitZebra(zebraInsert, rectInsert.copy(), aZebra, aRect, aVertical, aFactor);
            zebraInsert = aZebra[0];
            aRect[0].copyTo(aRect0);

            zebrasCopy.addItem(zebraInsert);
            rectsCopy.addItem(aRect0.copy());
        }

        // Both lists are refilled in place, so callers holding these list references see the
        // trimmed arrays and narrowed rectangles at the same indices.
        aZebras.clear();
        aZebras.addRange(zebrasCopy);

        aRects.clear();
        aRects.addRange(rectsCopy);
    }
}
