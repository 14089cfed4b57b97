/*
 * Moves barcode images between BitMatrix2 grids and 4-byte-per-pixel bitmaps, and straightens a
 * tilted barcode. cropBinarized drives the main path: estimateOrientation finds a single region
 * and its angle, the region's bounding box is copied out and turned into a bitmap with toBitmap,
 * drawn rotated onto a larger white canvas and read back with fromBitmap. The result is
 * thresholded to 0/1 and cropped to the rows and columns that hold enough foreground. scanLine and
 * isInsideImage wrap LineScanner and the image size, and the alias methods forward to them.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.arrays.ArrayCopier;
import com.aspose.barcode.internal.bitmap.Bitmap;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.imaging.RasterFrame;
import com.aspose.barcode.internal.ms.System.IntPtrValue;
import com.aspose.barcode.internal.ms.System.Math;

/*******************************************************************************
 * Some helper methods for image processing
 ******************************************************************************/
class ImageUtil {
    /**
     * Writes each grid byte into all three color channels with alpha 0xff, one row at a time; rows
     * go to the locked pixels 4*width bytes apart. The finally block releases the lock even if
     * copying throws.
     */
    public static Bitmap toBitmap(BitMatrix2 canvas) {
        Bitmap bitmap = new Bitmap(canvas.getWidth(), canvas.getHeight(), 925707);
        RasterFrame bits = bitmap.lock(new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight()), 2, 925707);
        try {
            IntPtrValue p = bits.getPixels();
            int[] pixels = new int[bitmap.getWidth()];
            Argb color = new Argb(0);
            color.setAlpha((byte) 0xff);
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    byte c = canvas.get(x, y);
                    color.setGreen(c);
                    color.setBlue(c);
                    color.setRed(c);
                    pixels[x] = color.getPacked();
                }
                ArrayCopier.copyToUnmanaged(pixels, 0, IntPtrValue.add(p, (4) * y * bitmap.getWidth()), pixels.length);
            }
        } finally {
            bitmap.resetStream(bits);
        }
        return bitmap;
    }

    /**
     * Reads each pixel as four bytes at h*stride + 4*w and keeps only the byte at offset 2 of that
     * group in the result.
     */
    public static BitMatrix2 fromBitmap(Bitmap bitmap) {
        BitMatrix2 result = new BitMatrix2(bitmap.getWidth(), bitmap.getHeight());
        RasterFrame bits = bitmap.lock(new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight()), 1, 925707);
        try {
            IntPtrValue p = bits.getPixels();
            byte[] pixels = new byte[Math.abs(bits.getStride()) * bitmap.getHeight()];
            ArrayCopier.copyFromUnmanaged(p, pixels, 0, pixels.length);
            for (int w = 0; w < bitmap.getWidth(); w++) {
                for (int h = 0; h < bitmap.getHeight(); h++) {
                    int offset = h * bits.getStride() + w * 4;
                    byte b;
                    byte r;
                    byte a = pixels[offset++];
                    b = pixels[offset++];
                    r = pixels[offset++];
                    byte g = pixels[offset];
                    result.set(w, h, r);
                }
            }
        } finally {
            bitmap.resetStream(bits);
        }
        return result;
    }

    /**
     * Returns the tilt in degrees of the single region found in a blurred copy of the image and
     * writes that region into box[0], a one-element out array. With no region, or with more than
     * one, box[0] is null and 0 is returned.
     */
    public static float estimateOrientation(ImageSource barcode, RotatedRect[] box) {
        int width = barcode.getImageWidth();
        int height = barcode.getImageHeight();
        BitMatrix2 matrix = new BitMatrix2(width, height);
        // getImageWidth bounds the first coordinate and getImageHeight the second, as in isInsideImage.
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                matrix.set(y, x, barcode.getPixel(y, x));
            }
        }
        // Detection runs on the blurred matrix, and RegionDetector is given a copy of it.
        matrix = HistogramUtil.blur(matrix, 5);
        RegionDetector regions = new RegionDetector((BitMatrix2) matrix.copy());
        if (regions.getCount() == 0) {
            box[0] = null;
            return 0;
        } else if (regions.getCount() > 1) {
            box[0] = null;
            return 0;
        }
        box[0] = regions.getRegion(0);
        // The angle is atan(|dx|/|dy|) between the top-left and bottom-right corners, in degrees:
        // corners (10, 0) and (0, 10) give atan(1) = 45, which the next step negates to -45
        // because top-left lies to the right.
        float angle = (float) (((float) (Math.atan((float) Math.abs(box[0].getTopLeft().getX() - box[0].getBottomRight().getX()) / Math.abs(box[0].getTopLeft().getY() - box[0].getBottomRight().getY())))) * 180.0f / 3.141592653589793);
        if (box[0].getTopLeft().getX() > box[0].getBottomRight().getX()) {
            angle *= -1;
        }
        return angle;
    }

    /**
     * Returns null for images over 1,000,000 pixels, for a tilt under 1.5 degrees either way, or
     * when drawing the rotated image throws; otherwise returns a 0/1 grid in which 1 marks a pixel
     * at or below the threshold.
     */
    public static BitMatrix2 cropBinarized(ImageSource barcode) {
        if (barcode.getImageWidth() * barcode.getImageHeight() > 1000000) {
            return null;
        }
        RotatedRect[] boxes = new RotatedRect[1];
        float angle = estimateOrientation(barcode, boxes);
        RotatedRect box = boxes[0];
        // Also catches the no-region case, where the angle is 0 and box is null, so box is read
        // only once a region exists.
        if (Math.abs(angle) < 1.5f) {
            return null;
        }
        Point2 min = new Point2(Math.min(Math.min(box.getTopLeft().getX(), box.getTopRight().getX()), Math.min(box.getBottomRight().getX(), box.getBottomLeft().getX())),
                Math.min(Math.min(box.getTopLeft().getY(), box.getTopRight().getY()), Math.min(box.getBottomRight().getY(), box.getBottomLeft().getY())));
        Point2 max = new Point2(Math.max(Math.max(box.getTopLeft().getX(), box.getTopRight().getX()), Math.max(box.getBottomRight().getX(), box.getBottomLeft().getX())),
                Math.max(Math.max(box.getTopLeft().getY(), box.getTopRight().getY()), Math.max(box.getBottomRight().getY(), box.getBottomLeft().getY())));
        // Bounds are inclusive, hence the +1: x from 3 to 12 gives a width of 10.
        int width = max.getX() - min.getX() + 1;
        int height = max.getY() - min.getY() + 1;
        BitMatrix2 result = new BitMatrix2(width, height);
        // The outer loop runs over the x range and the inner one over the y range; getPixel and
        // set both take x first.
        for (int y = min.getX(); y <= max.getX(); y++) {
            for (int x = min.getY(); x <= max.getY(); x++) {
                result.set(y - min.getX(), x - min.getY(), barcode.getPixel(y, x));
            }
        }
        Bitmap bitmap = toBitmap(result);
        // The canvas is twice the larger side and the image is drawn at a quarter of it, leaving
        // room around the rotated image: a 100 by 40 crop gives a 200 by 200 canvas with the image
        // at (50, 50).
        int size = Math.max(width, height) * 2;
        Bitmap canvas = new Bitmap(size, size);
        final Graphics graphics = Graphics.create(canvas);
        try {
            {
                // A white background, so that only the drawn barcode counts as dark below.
                graphics.clear(ColorValue.getWhite());
                graphics.rotate(angle);
                graphics.setInterpolationMode(2);
                graphics.setSmoothingMode(2);
                graphics.drawImage(bitmap, size / 4, size / 4);
                graphics.dispose();
            }
        } catch (RuntimeException e) {
            return null;
        }

        int colorTreshold = barcode.getThreshold();
        BitMatrix2 bin = fromBitmap(canvas);
        //Binarize image(using column threshold)
        for (int x = 0; x < bin.getWidth(); x++) {
            for (int y = 0; y < bin.getHeight(); y++) {
                // Values above the threshold become background (0) and the rest foreground (1), so
                // the bounds search below counts foreground by summing.
                bin.set(x, y, (((bin.get(x, y) & 0xff) > colorTreshold) ? (byte) 0 : (byte) 1));
            }
        }

        int searchBoundsLeft = 0;
        int searchBoundsTop = 0;
        int searchBoundsRight = 0;
        int searchBoundsBottom = 0;

        //Find foreground bounds		
        /*find upper boundary*/
        for (int y = 0; y < bin.getHeight(); y++) {
            int cntCurrLine = 0;
            for (int x = 0; x < bin.getWidth(); x++) {
                cntCurrLine += (bin.get(x, y) & 0xff);
            }
            if (searchBoundsTop <= 0 && cntCurrLine > bin.getWidth() * 0.1) {
                searchBoundsTop = y;
                break;
            }
        }

        /*find lower boundary*/
        for (int y = bin.getHeight() - 1; y >= 0; y--) {
            int cntCurrLine = 0;
            for (int x = 0; x < bin.getWidth(); x++) {
                cntCurrLine += (bin.get(x, y) & 0xff);
            }
            if (searchBoundsBottom <= 0 && cntCurrLine > bin.getWidth() * 0.1) {
                searchBoundsBottom = y;
                break;
            }
        }

        /*find left boundary*/
        for (int x = 0; x < bin.getWidth(); x++) {
            int cntCurrLine = 0;
            for (int y = 0; y < bin.getHeight(); y++) {
                cntCurrLine += (bin.get(x, y) & 0xff);
            }
            if (searchBoundsLeft <= 0 && cntCurrLine > bin.getHeight() * 0.1) {
                searchBoundsLeft = x;
                break;
            }
        }


        /*find right boundary*/
        for (int x = bin.getWidth() - 1; x >= 0; x--) {
            int cntCurrLine = 0;
            for (int y = bin.getHeight() - 1; y >= 0; y--) {
                cntCurrLine += (bin.get(x, y) & 0xff);
            }
            if (searchBoundsRight <= 0 && cntCurrLine > bin.getHeight() * 0.1) {
                searchBoundsRight = x;
                break;
            }
        }

        // With no qualifying lines all four bounds stay 0 and the result is a 1 by 1 copy of pixel
        // (0, 0).
        BitMatrix2 res = new BitMatrix2(searchBoundsRight - searchBoundsLeft + 1, searchBoundsBottom - searchBoundsTop + 1);
        for (int w = searchBoundsLeft; w <= searchBoundsRight; w++) {
            for (int h = searchBoundsTop; h <= searchBoundsBottom; h++) {
                res.set(w - searchBoundsLeft, h - searchBoundsTop, bin.get(w, h));
            }
        }
        return res;
    }

    /**
     * The names Pdf417Detector calls: binarize is cropBinarized, getRuns is scanLine and isInside
     * is isInsideImage.
     */
    public static BitMatrix2 binarize(ImageSource barcode) {
        // Returns null in the same cases as cropBinarized.
        return cropBinarized(barcode);
    }

    public static IntList getRuns(final Point2 from, final Point2 to, ImageSource barcode) {
        return scanLine(from, to, barcode);
    }

    public static boolean isInside(Point2 p, ImageSource barcode) {
        return isInsideImage(p, barcode);
    }

    /**
     * Builds a LineScanner along the segment between the two points and returns the pattern it
     * produces at the image's own threshold.
     */
    public static IntList scanLine(final Point2 from, final Point2 to, ImageSource barcode) {
        LineScanner ls = new LineScanner(from.getX(), from.getY(), to.getX(), to.getY(), barcode, null);
        return ls.getPattern(barcode.getThreshold());
    }

    /**
     * Bounds are half-open: x must lie in 0..width-1 and y in 0..height-1, so a point whose x
     * equals the width is outside.
     */
    public static boolean isInsideImage(Point2 p, ImageSource barcode) {
        boolean result1 = p.getX() < barcode.getImageWidth() && p.getX() >= 0;
        boolean result2 = p.getY() < barcode.getImageHeight() && p.getY() >= 0;
        return result1 && result2;
    }

}
