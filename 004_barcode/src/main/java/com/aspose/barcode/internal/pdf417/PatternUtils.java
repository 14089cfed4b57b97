/*
 * Geometry and image helpers for a sampled PDF417 region: they measure how far a corner quad is
 * from axis-aligned, crop to a quad's bounding box, rescale a frame so modules reach a target
 * size, and cut blank rows from the top and bottom of a sampled image. The detector calls
 * isWithinTolerance to choose between a plain crop and a warp or rotation, then passes the result
 * to trimEdges. The methods keep no state between calls.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Histogram;
import com.aspose.barcode.internal.threshold.ImageResampler;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * PDF417 Utils
 */
public class PatternUtils
{
    /// <summary>
    /// Checks how much the quad deviates from the source rectangle: the largest distance
    /// between a quad corner and the matching rectangle corner.
    /// </summary>
    public static double cornerDeviation(Corners rectangle, IntRect source)
    {
        // Starting the max chain at 0.0 keeps the result non-negative. Each quad corner is paired
        // with the matching rectangle corner on the last pixel row and column (left + width - 1,
        // top + height - 1), so a quad lying exactly on those inclusive edges gives 0.
        return MathUtil.max(
            MathUtil.max(
                MathUtil.max(
                    MathUtil.max(
                        0.0,
                        GeometryUtil.distance(rectangle.topLeft, new PointInt(source.getLeft(), source.getTop()))
                    ),
                    GeometryUtil.distance(rectangle.bottomLeft, new PointInt(source.getLeft(), source.getTop() + source.getHeight() - 1))
                ),
                GeometryUtil.distance(rectangle.topRight, new PointInt(source.getLeft() + source.getWidth() - 1, source.getTop()))
            ),
            GeometryUtil.distance(rectangle.bottomRight, new PointInt(source.getLeft() + source.getWidth() - 1, source.getTop() + source.getHeight() - 1))
        );
    }

    public static boolean isWithinTolerance(Corners rectangle, double tolerancePixels)
    {
        // The quad is compared with its own bounding rectangle, so an axis-aligned quad passes;
        // for example, a corner 3 px from its box corner makes the result at least 3, which fails
        // a tolerance of 2.
        return cornerDeviation(rectangle, rectangle.boundingRect()) <= tolerancePixels;
    }

    public static ByteBitmap cropToQuad(ByteBitmap source, Corners rectangle)
    {
        // The bounding box is clamped to the bitmap first, so the crop covers only the part of the
        // quad's box that lies inside the image.
        IntRect rect = BitmapUtils.clampRect(source, rectangle.boundingRect());
        return BitmapUtils.cropBytes(source, rect);
    }

    public static ImageFrame resample(ImageFrame imageFrame, boolean interpolate)
    {
        // Uses a target module scale of 2.0.
        return resample(imageFrame, interpolate, 2.0);
    }

    public static ImageFrame resample(ImageFrame imageFrame, boolean interpolate, double moduleScale)
    {
        double origModuleSize = imageFrame.moduleSize;
        // The module size divided by 17 is the current scale factor; a module size of 8.5 gives
        // 0.5.
        double origScaleFactor = origModuleSize / 17;
        // When the frame already meets the requested scale, the same frame object is returned
        // rather than a new one.
        if (moduleScale <= origScaleFactor)
            return imageFrame;

        // The factor is rounded up to a whole number and applied to both axes, e.g. 2.0 / 0.5
        // gives 4 and 2.0 / 0.6 (3.33) also gives 4.
        double scaleFactor = (int)MathUtil.ceil(moduleScale / origScaleFactor);

        return resample(imageFrame, interpolate, scaleFactor, scaleFactor);
    }

    public static ImageFrame resample(ImageFrame imageFrame, boolean interpolate, double scaleX, double scaleY)
    {
        // Only scaleX scales the module size, and the corner quads are copied without scaling, so
        // they stay in the input bitmap's coordinates.
        double moduleSize = imageFrame.moduleSize * scaleX;
        ImageFrame frame = new ImageFrame();
        frame.outerCorners = new Corners(imageFrame.outerCorners);
        frame.innerCorners = new Corners(imageFrame.innerCorners);
        frame.moduleSize = (float)moduleSize;
        // Adding 0.5 before the int cast rounds each new dimension half up, e.g. 45 px at scale
        // 1.5 gives 67.5 and then 68.
        SizeInt newSize = new SizeInt((int)(imageFrame.bitmap.width * scaleX + 0.5), (int)(imageFrame.bitmap.height * scaleY + 0.5));
        if (interpolate)
        {
            frame.bitmap = ImageResampler.resizeBilinear(imageFrame.bitmap, newSize);
        }
        else
        {
            frame.bitmap = ImageResampler.resizeNearest(imageFrame.bitmap, newSize);
        }
        return frame;
    }

    static public ByteBitmap trimEdges(ByteBitmap inputImage, float moduleSize)
    {
        // By default a row needs a count of at least 4 and a dark ratio of at least 0.1 to be
        // kept.
        final int defaultMinBlackRun = 4;
        final float defaultMinDarkRatio = 0.1f;
        return trimEdges(inputImage, moduleSize, defaultMinBlackRun, defaultMinDarkRatio);
    }

    /**
     * Removes blank rows above and under the main part of the barcode.
     * Images higher than 100 rows are judged by their top and bottom 15 rows only.
     *
     * @param source The input image.
     * @return The trimmed image, or the source if nothing is cut.
     */
    static public ByteBitmap trimEdges(ByteBitmap source, float moduleSize, int minBlackRun, float minDarkRatio)
    {
        // maxEdgeKept is the strip height kept from each end of tall images and the most rows the
        // top scan may cut from them; gapWeight and edgeWindow only feed the binarizer window size
        // and cutCount.
        final int maxEdgeKept = 15;
        final float gapWeight = 0.5f;
        final int edgeWindow = 13;
        int topCutAxis, bottomCutAxis;
        ByteBitmap target;
        // Images of up to 100 rows are examined whole; taller ones are reduced to a 30-row image
        // made of their first and last 15 rows.
        if (source.height <= 100)
        {
            target = source;
        }
        else
        {
            // Only the top and bottom strips are examined.
            target = new ByteBitmap(source.width, maxEdgeKept * 2);
            // Copies the first 15 rows, relying on pixels being laid out row by row with a stride
            // of width.
            System.arraycopy(
                source.pixels, 0
                , target.pixels, 0
                , target.width * maxEdgeKept
            );
            
            // Copies the last 15 rows of the source into rows 15 to 29 of the target.
            System.arraycopy(
                source.pixels
                , source.pixels.length - (target.width * maxEdgeKept)
                , target.pixels
                , (target.width * maxEdgeKept)
                , (target.width * maxEdgeKept)
            );
        }

        // The binarizer window comes from half the module size weighted by 0.5 and is never below
        // 3.
        ByteBitmap binarized = Binarizer.adaptiveBinarizeDefault(target, 0.05f, MathUtil.max(NumberUtil.toIntScaled(moduleSize / 2.0f * gapWeight, edgeWindow), 3));
        int[] darkCounters = Histogram.profile(binarized);
        // 255 times the width is the reference each profile entry is measured against; the
        // distance from it divided by 255 gives cutCount, and divided by the reference gives
        // darkRatio.
        float topCutThreshold = 255f * binarized.width;
        final float thresholdScale = 255;
        int[] binarizedTrim = new int[darkCounters.length];
        for (int i = 0; i < darkCounters.length; i++)
        {
            // For example, with width 200 the reference is 51000; an entry of 50490 differs by
            // 510, which is 2 before scaling and a ratio of 0.01, so the row is rejected by the
            // ratio test alone.
            int cutCount = NumberUtil.toIntScaled(MathUtil.abs(topCutThreshold - darkCounters[i]) / thresholdScale + 0.5f, edgeWindow);
            float darkRatio = MathUtil.abs(topCutThreshold - darkCounters[i]) / topCutThreshold;
            binarizedTrim[i] = 1;  // ACCEPT by default
            if (cutCount < minBlackRun)
            {
                binarizedTrim[i] = 0;  // REJECT
            }
            else if (darkRatio < minDarkRatio)
            {
                binarizedTrim[i] = 0;  // REJECT
            }
        }
        // After the scan, topCutAxis + 1 is the number of leading rejected rows, and 0 when the
        // first row is accepted.
        topCutAxis = -1;  // Empty value to represent unset
        bottomCutAxis = binarizedTrim.length;
        // On the 30-row strip image the top scan stops after row 14, so it never cuts past the top
        // strip.
        for (int i = 0; i < (target == source ? binarizedTrim.length : maxEdgeKept); i++)
        {
            int value = binarizedTrim[i];
            if (value != 0)
            {
                break;
            }
            topCutAxis = i;
        }
        topCutAxis++;
        // bottomCutAxis ends as the first row of the trailing rejected run, or stays at the length
        // when the last row is accepted.
        for (int i = binarizedTrim.length - 1; i >= 0; i--)
        {
            int value = binarizedTrim[i];
            if (value != 0)
            {
                break;
            }
            bottomCutAxis = i;
        }
        // The trailing cut is counted on the target and taken from the source's bottom; e.g. a
        // 300-row source with topCutAxis 3 and bottomCutAxis 27 on the strip image gives 300 - 3 -
        // 3 = 294 rows.
        int heightAdaptedSize = source.height - (target.height - bottomCutAxis) - topCutAxis;
        ByteBitmap result1;
        // The source itself is returned when nothing is cut or the cuts meet, for instance when
        // every row is rejected and bottomCutAxis falls to 0.
        if (
            (heightAdaptedSize != source.height) &&
            (topCutAxis < bottomCutAxis)
           )
        {
            ByteBitmap copy = new ByteBitmap(source.width, heightAdaptedSize);
            // Copies heightAdaptedSize whole rows starting at row topCutAxis.
            System.arraycopy(
                source.pixels, topCutAxis * copy.width,
                copy.pixels, 0,
                copy.width * heightAdaptedSize
            );
            result1 = copy;
        }
        else
        {
            result1 = source;
        }
        return result1;
    }
}
