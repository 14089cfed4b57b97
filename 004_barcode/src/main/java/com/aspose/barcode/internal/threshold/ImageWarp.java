/*
 * Resamples a grayscale byte bitmap through a 3x3 perspective transform, so that a quadrilateral
 * in the source image becomes an upright rectangle of a chosen size. PerspectiveTransform holds
 * the matrix and maps single points and point collections. computeHomographyCoefficients builds
 * the eight free matrix entries from four corner pairs. The warp methods walk every output pixel,
 * send its coordinate through the transform into the source image, and read the source by nearest
 * or bilinear sampling, so each transform they receive must map output coordinates to source
 * coordinates. The corner-based helpers build that transform from the output rectangle to the
 * given corners.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.matrix.Matrix2;
import com.aspose.barcode.internal.matrix.MatrixTransform;

import java.util.ArrayList;
import java.util.List;

public class ImageWarp {

    /**
     * Row-major 3x3 matrix in homogeneous coordinates: (x, y) maps to ((m00 x + m01 y + m02) / d,
     * (m10 x + m11 y + m12) / d), where d = m20 x + m21 y + m22.
     */
    public static class PerspectiveTransform {

        public float m00;
        public float m01;
        public float m02;
        public float m10;
        public float m11;
        public float m12;
        public float m20;
        public float m21;
        public float m22;

        /**
         * Builds the matrix that maps each src corner onto the dst corner of the same name.
         */
        public PerspectiveTransform(CellCorners src, CellCorners dst) {
            final double[] coeff = computeHomographyCoefficients(src, dst);
            setValues(coeff);
        }

        /**
         * Converts both Corners to CellCorners, then solves as the other constructor does.
         */
        public PerspectiveTransform(Corners src, Corners dst) {
            final double[] coeff = computeHomographyCoefficients(new CellCorners(src), new CellCorners(dst));
            setValues(coeff);
        }

        /**
         * Takes a 3x3 array indexed [row][column] and narrows each entry to float.
         */
        public PerspectiveTransform(double[][] m) {
            m00 = (float) m[0][0];
            m01 = (float) m[0][1];
            m02 = (float) m[0][2];

            m10 = (float) m[1][0];
            m11 = (float) m[1][1];
            m12 = (float) m[1][2];

            m20 = (float) m[2][0];
            m21 = (float) m[2][1];
            m22 = (float) m[2][2];
        }

        /**
         * Reads the eight solved coefficients in row-major order and fixes m22 at 1, the scale the
         * equation system assumes; coeff needs at least eight entries.
         */
        public void setValues(double[] coeff) {
            this.m00 = (float) coeff[0];
            this.m01 = (float) coeff[1];
            this.m02 = (float) coeff[2];

            this.m10 = (float) coeff[3];
            this.m11 = (float) coeff[4];
            this.m12 = (float) coeff[5];

            this.m20 = (float) coeff[6];
            this.m21 = (float) coeff[7];
            this.m22 = 1.0f;
        }

        /**
         * Widens the float entries to double before inverting, so the inverse carries this
         * matrix's float rounding; the result maps dst points back onto src points.
         */
        public PerspectiveTransform inverse() {
            final double[][] m = new double[3][3];
            m[0][0] = m00;
            m[0][1] = m01;
            m[0][2] = m02;

            m[1][0] = m10;
            m[1][1] = m11;
            m[1][2] = m12;

            m[2][0] = m20;
            m[2][1] = m21;
            m[2][2] = m22;
            final double[][] i = Matrix2.inverse(m);

            return new PerspectiveTransform(i);
        }

        public PointFloat mapPoint(PointFloat point) {
            final float x = point.getX();
            final float y = point.getY();

            // Where den is zero, the float division yields infinity or NaN instead of throwing.
            final float den = m20 * x + m21 * y + m22;
            float nx = (x * m00 + y * m01 + m02) / den;
            float ny = (x * m10 + y * m11 + m12) / den;

            return new PointFloat(nx, ny);
        }

        public PointInt mapPixel(PointInt point) {
            final float x0 = (float) point.getX();
            final float y0 = (float) point.getY();

            final float den = m20 * x0 + m21 * y0 + m22;
            final float x1 = (x0 * m00 + y0 * m01 + m02) / den;
            final float y1 = (x0 * m10 + y0 * m11 + m12) / den;

            // Rounds by adding 0.5 and truncating: 3.5 gives 4 and 3.4 gives 3, while -0.7 gives 0
            // because truncation goes toward zero.
            return new PointInt((int) (x1 + 0.5f), (int) (y1 + 0.5f));
        }

        public PointInt mapPoint(PointInt point) {
            return mapPixel(point);
        }

        /**
         * Maps each point into a new list of new points and leaves the input list unchanged.
         */
        public List<PointFloat> mapFloatList(List<PointFloat> points) {
            final List<PointFloat> result = new ArrayList<PointFloat>();

            for (int i = 0; i < points.size(); i++) {
                final PointFloat point = points.get(i);
                final float x = point.getX();
                final float y = point.getY();

                final float den = m20 * x + m21 * y + m22;
                float nx = (x * m00 + y * m01 + m02) / den;
                float ny = (x * m10 + y * m11 + m12) / den;

                final PointFloat pt = new PointFloat(nx, ny);
                result.add(pt);
            }

            return result;
        }

        /**
         * Same mapping as mapFloatList, with each result rounded to a pixel as mapPixel does.
         */
        public List<PointInt> mapIntList(List<PointInt> points) {
            final List<PointInt> result = new ArrayList<PointInt>();

            for (int i = 0; i < points.size(); i++) {
                final PointInt point = points.get(i);
                final float x = point.getX();
                final float y = point.getY();

                final float den = m20 * x + m21 * y + m22;
                final float nx = (x * m00 + y * m01 + m02) / den;
                final float ny = (x * m10 + y * m11 + m12) / den;

                final PointInt pt = new PointInt((int) (nx + 0.5f), (int) (ny + 0.5f));
                result.add(pt);
            }

            return result;
        }

        /**
         * Gives the same result as mapFloatList.
         */
        public List<PointFloat> mapFloatPoints(List<PointFloat> points) {
            final List<PointFloat> result = new ArrayList<PointFloat>();

            for (int i = 0; i < points.size(); i++) {
                final PointFloat point = points.get(i);
                final float x = point.getX();
                final float y = point.getY();

                final float den = m20 * x + m21 * y + m22;
                final float nx = (x * m00 + y * m01 + m02) / den;
                final float ny = (x * m10 + y * m11 + m12) / den;

                final PointFloat pt = new PointFloat(nx, ny);
                result.add(pt);
            }

            return result;
        }

        /**
         * Array form; the result has the input's length and order.
         */
        public PointFloat[] mapFloatArray(PointFloat[] points) {
            final PointFloat[] result = new PointFloat[points.length];

            for (int i = 0; i < points.length; i++) {
                final PointFloat point = points[i];
                final float x = point.getX();
                final float y = point.getY();

                final float den = m20 * x + m21 * y + m22;
                final float nx = (x * m00 + y * m01 + m02) / den;
                final float ny = (x * m10 + y * m11 + m12) / den;

                final PointFloat pt = new PointFloat(nx, ny);
                result[i] = pt;
            }

            return result;
        }

        /**
         * ObjectList form of mapIntList, with the same rounding.
         */
        public ObjectList<PointInt> mapIntCollection(ObjectList<PointInt> points) {
            final ObjectList<PointInt> result = new ObjectList<PointInt>();

            for (int i = 0; i < points.size(); i++) {
                final PointInt point = points.get(i);
                final float x = point.getX();
                final float y = point.getY();

                final float den = m20 * x + m21 * y + m22;
                final float nx = (x * m00 + y * m01 + m02) / den;
                final float ny = (x * m10 + y * m11 + m12) / den;

                final PointInt pt = new PointInt((int) (nx + 0.5f), (int) (ny + 0.5f));
                result.add(pt);
            }

            return result;
        }

        public PointInt[] mapIntArray(PointInt[] points) {
            final PointInt[] result = new PointInt[points.length];

            for (int i = 0; i < points.length; i++) {
                final PointInt point = points[i];

                final float x = point.getX();
                final float y = point.getY();

                final float den = m20 * x + m21 * y + m22;
                final float nx = (x * m00 + y * m01 + m02) / den;
                final float ny = (x * m10 + y * m11 + m12) / den;

                final PointInt pt = new PointInt((int) (nx + 0.5f), (int) (ny + 0.5f));
                result[i] = pt;
            }

            return result;
        }
    }

    /**
     * Replaces any coordinate whose magnitude is below 1e-5 with +1e-5: (0, 0) becomes (1e-5,
     * 1e-5), and (-1e-6, 3) becomes (1e-5, 3); other values pass through.
     */
    public static PointFloat clampToEpsilon(PointFloat pt) {
        final float minEpsilon = 1.0E-5f;
        final float px = pt.getX();
        final float nx = ((MathUtil.abs(px) < minEpsilon) ? minEpsilon : px);
        final float py = pt.getY();
        final float ny = ((MathUtil.abs(py) < minEpsilon) ? minEpsilon : py);
        return new PointFloat(nx, ny);
    }

    /**
     * Returns a new quad with clamped corners; q itself is not modified.
     */
    public static CellCorners copyQuad(CellCorners q) {
        final CellCorners result = new CellCorners();
        result.topLeft = clampToEpsilon(q.topLeft);
        result.topRight = clampToEpsilon(q.topRight);
        result.bottomRight = clampToEpsilon(q.bottomRight);
        result.bottomLeft = clampToEpsilon(q.bottomLeft);
        return result;
    }

    // Solves the 8x8 linear system for the perspective transform that maps src onto dst.
    public static double[] computeHomographyCoefficients(CellCorners src, CellCorners dst) {
        // Both quads go through the clamp, so no corner coordinate enters the system as exactly
        // zero.
        final CellCorners s = copyQuad(src);
        final CellCorners t = copyQuad(dst);

        double[][] A;
        {
            double[] tmp0;
            {
                // Rows 0-3 are the x equations of the corner pairs: with h8 fixed at 1, x' = (h0 x
                // + h1 y + h2) / (h6 x + h7 y + 1) rearranges to h0 x + h1 y + h2 - h6 x x' - h7 y
                // x' = x', which is linear in the eight unknowns.
                final double[] row = {s.topLeft.getX(), s.topLeft.getY(), 1.0, 0.0, 0.0, 0.0, -s.topLeft.getX()
                        * t.topLeft.getX(), -s.topLeft.getY() * t.topLeft.getX()};
                tmp0 = row;
            }

            double[] tmp1;
            {
                final double[] row = {s.topRight.getX(), s.topRight.getY(), 1.0, 0.0, 0.0, 0.0, -s.topRight.getX()
                        * t.topRight.getX(), -s.topRight.getY() * t.topRight.getX()};
                tmp1 = row;
            }

            double[] tmp2;
            {
                final double[] row = {s.bottomRight.getX(), s.bottomRight.getY(), 1.0, 0.0, 0.0, 0.0, -s.bottomRight
                        .getX() * t.bottomRight.getX(), -s.bottomRight.getY() * t.bottomRight.getX()};
                tmp2 = row;
            }

            double[] tmp3;
            {
                final double[] row = {s.bottomLeft.getX(), s.bottomLeft.getY(), 1.0, 0.0, 0.0, 0.0, -s.bottomLeft
                        .getX() * t.bottomLeft.getX(), -s.bottomLeft.getY() * t.bottomLeft.getX()};
                tmp3 = row;
            }

            double[] tmp4;
            {
                // Rows 4-7 are the matching y equations, using h3..h5 in place of h0..h2 and y' on
                // the right.
                final double[] row = {0.0, 0.0, 0.0, s.topLeft.getX(), s.topLeft.getY(), 1.0, -s.topLeft.getX()
                        * t.topLeft.getY(), -s.topLeft.getY() * t.topLeft.getY()};
                tmp4 = row;
            }

            double[] tmp5;
            {
                final double[] row = {0.0, 0.0, 0.0, s.topRight.getX(), s.topRight.getY(), 1.0, -s.topRight.getX()
                        * t.topRight.getY(), -s.topRight.getY() * t.topRight.getY()};
                tmp5 = row;
            }

            double[] tmp6;
            {
                final double[] row = {0.0, 0.0, 0.0, s.bottomRight.getX(), s.bottomRight.getY(), 1.0, -s.bottomRight
                        .getX() * t.bottomRight.getY(), -s.bottomRight.getY() * t.bottomRight.getY()};
                tmp6 = row;
            }

            double[] tmp7;
            {
                final double[] row = {0.0, 0.0, 0.0, s.bottomLeft.getX(), s.bottomLeft.getY(), 1.0, -s.bottomLeft
                        .getX() * t.bottomLeft.getY(), -s.bottomLeft.getY() * t.bottomLeft.getY()};
                tmp7 = row;
            }
            // Copies the eight rows into a fresh 8x8 array; the row order must match b below,
            // corner for corner.
            final double[][] rows = {{tmp0[0], tmp0[1], tmp0[2], tmp0[3], tmp0[4], tmp0[5], tmp0[6], tmp0[7]}, {
                tmp1[0], tmp1[1], tmp1[2], tmp1[3], tmp1[4], tmp1[5], tmp1[6], tmp1[7]}, {tmp2[0], tmp2[1], tmp2[2],
                tmp2[3], tmp2[4], tmp2[5], tmp2[6], tmp2[7]}, {tmp3[0], tmp3[1], tmp3[2], tmp3[3], tmp3[4], tmp3[5],
                tmp3[6], tmp3[7]}, {tmp4[0], tmp4[1], tmp4[2], tmp4[3], tmp4[4], tmp4[5], tmp4[6], tmp4[7]}, {tmp5[0],
                tmp5[1], tmp5[2], tmp5[3], tmp5[4], tmp5[5], tmp5[6], tmp5[7]}, {tmp6[0], tmp6[1], tmp6[2], tmp6[3],
                tmp6[4], tmp6[5], tmp6[6], tmp6[7]}, {tmp7[0], tmp7[1], tmp7[2], tmp7[3], tmp7[4], tmp7[5], tmp7[6],
                tmp7[7]}};
            A = rows;
        }
        // Right-hand side as an 8x1 column: the four target x values, then the four target y
        // values, in the same corner order as the rows of A.
        double[][] b;
        {
            final double[] tmp0 = {t.topLeft.getX()};
            final double[] tmp1 = {t.topRight.getX()};
            final double[] tmp2 = {t.bottomRight.getX()};
            final double[] tmp3 = {t.bottomLeft.getX()};
            final double[] tmp4 = {t.topLeft.getY()};
            final double[] tmp5 = {t.topRight.getY()};
            final double[] tmp6 = {t.bottomRight.getY()};
            final double[] tmp7 = {t.bottomLeft.getY()};
            final double[][] column = {tmp0, tmp1, tmp2, tmp3, tmp4, tmp5, tmp6, tmp7};
            b = column;
        }

        // The 8x1 solution is flattened in order h0..h7, which is the order setValues reads.
        double[][] x = MatrixTransform.transformBy(A, b);
        final double[] result = new double[8];
        for (int i = 0; i < 8; ++i) {
            result[i] = (x[i][0]);
        }
        return result;
    }

    /**
     * Builds a size-sized image by inverse mapping: each output pixel (x, y) is sent through
     * transform into source coordinates and sampled there, so transform must map output to source.
     */
    public static ByteBitmap warpBilinear(ByteBitmap image, SizeInt size, PerspectiveTransform transform, byte pad) {
        final ByteBitmap resultImage = new ByteBitmap(size.getWidth(), size.getHeight());
        final byte[] resultLine = resultImage.pixels;

        final byte[] imageLine = image.pixels;
        final int stride = image.width;
        final int resultRowLength = resultImage.width;

        for (int y = 0; y < resultImage.height; ++y) {
            for (int x = 0; x < resultRowLength; ++x) {
                final int dstindex = y * resultRowLength + x;
                // Pad is written first, so a pixel whose truncated source position falls outside
                // the image keeps it.
                resultLine[dstindex] = pad;

                final float den = transform.m20 * x + transform.m21 * y + transform.m22;
                final float nx = (transform.m00 * x + transform.m01 * y + transform.m02) / den;
                final float ny = (transform.m10 * x + transform.m11 * y + transform.m12) / den;

                // Casting truncates toward zero, so sources between -1 and 0 land on row or column
                // 0 and pass the bounds check.
                final int xx1 = (int) nx;
                final int yy1 = (int) ny;

                if (0 <= yy1 && image.height > yy1 && 0 <= xx1 && image.width > xx1) {
                    // Bilinear blending needs the right and lower neighbours, so the last row and
                    // column copy the nearest pixel in the else branch.
                    if (image.height - 1 > yy1 && image.width - 1 > xx1) {
                        final int srcindex = yy1 * stride + xx1;

                        final float p1 = (float) ((int) imageLine[srcindex] & 0xff);
                        final float p2 = (float) ((int) imageLine[srcindex + 1] & 0xff);
                        final float p3 = (float) ((int) imageLine[srcindex + stride] & 0xff);
                        final float p4 = (float) ((int) imageLine[srcindex + stride + 1] & 0xff);

                        // Offsets inside the 2x2 block: an in-range source gives values from 0 up
                        // to just under 1, but a source at -0.5 gives -0.5.
                        final float wx = nx - xx1;
                        final float wy = ny - yy1;

                        // Weighted blend plus 0.5 for rounding: with p1 = p3 = 100, p2 = p4 = 200,
                        // wx = 0.25 and wy = 0.5, the sum is 125.5, which is stored as 125.
                        float color = p1 * (1.0f - wx) * (1.0f - wy) + p2 * wx * (1.0f - wy) + p3 * wy * (1.0f - wx)
                                + p4 * wx * wy + 0.5f;
                        // Negative offsets push the weights outside 0..1, so the blend can leave
                        // 0..255; it is clamped before narrowing.
                        if (color < 0.0f) {
                            color = 0.0f;
                        }
                        if (255.0f < color) {
                            color = 255.0f;
                        }

                        // Values 128 to 255 become negative bytes, and the reads above mask with
                        // 0xff to recover them.
                        resultLine[dstindex] = (byte) color;
                    } else {
                        final int srcindex = yy1 * stride + xx1;
                        resultLine[dstindex] = imageLine[srcindex];
                    }
                }
            }
        }

        return resultImage;
    }

    /**
     * Maps every point of the width x height grid through transform. It returns the grid point
     * whose truncated image position has the smallest Manhattan distance to target, taking the
     * first in row-major order on ties. The starting cost of width + 2 * height bounds the search:
     * with width 10 and height 5 the bound is 20, and a target at least 20 away from every mapped
     * point yields (0, 0).
     */
    public static PointInt findClosestSourcePoint(int width, int height, PerspectiveTransform transform,
            PointInt target) {
        int cost = width + height * 2;
        PointInt result = new PointInt(0, 0);

        for (int dstiy = 0; dstiy < height; ++dstiy) {
            for (int dstix = 0; dstix < width; ++dstix) {
                final float dx = dstix;
                final float dy = dstiy;
                final float den = transform.m20 * dx + transform.m21 * dy + transform.m22;
                final float nx = (transform.m00 * dx + transform.m01 * dy + transform.m02) / den;
                final float ny = (transform.m10 * dx + transform.m11 * dy + transform.m12) / den;

                final int x = (int) nx;
                final int y = (int) ny;

                // Strict less-than keeps the earliest grid point on ties.
                if (MathUtil.abs(x - target.getX()) + MathUtil.abs(y - target.getY()) < cost) {
                    cost = MathUtil.abs(x - target.getX()) + MathUtil.abs(y - target.getY());
                    result = new PointInt(dstix, dstiy);
                }
            }
        }

        return result;
    }

    /**
     * Nearest-neighbour form of warpBilinear: each output pixel takes the source pixel at the
     * truncated mapped position. The result is created with pad, and only in-bounds positions
     * overwrite it.
     */
    public static ByteBitmap warpNearest(ByteBitmap image, SizeInt size, PerspectiveTransform transform, byte pad) {
        final ByteBitmap resultImage = new ByteBitmap(size.getWidth(), size.getHeight(), pad);
        final byte[] resultLine = resultImage.pixels;

        final byte[] imageLine = image.pixels;
        final int stride = image.width;
        final int resultRowLength = resultImage.width;

        for (int y = 0; y < resultImage.height; ++y) {
            for (int x = 0; x < resultRowLength; ++x) {
                final float dx = x;
                final float dy = y;

                final float den = transform.m20 * dx + transform.m21 * dy + transform.m22;
                final float nx = (transform.m00 * dx + transform.m01 * dy + transform.m02) / den;
                final float ny = (transform.m10 * dx + transform.m11 * dy + transform.m12) / den;

                final int xx = (int) nx;
                final int yy = (int) ny;

                // The index is read only after the bounds check, so out-of-range positions never
                // touch the array.
                final int srcindex = yy * stride + xx;

                if (0 <= yy && image.height > yy && 0 <= xx && image.width > xx) {
                    resultLine[y * resultRowLength + x] = imageLine[srcindex];
                }
            }
        }

        return resultImage;
    }

    /**
     * Maps the output corners (0, 0), (w-1, 0), (w-1, h-1), (0, h-1) onto the given corners in
     * that order, so for size 100x50 the output pixel (99, 49) samples at corners.bottomRight. The
     * transform thus runs from output to source, as warpNearest requires.
     */
    public static ByteBitmap warpNearestCorners(ByteBitmap image, SizeInt size, CellCorners corners, byte padValue) {
        final CellCorners dst = new CellCorners(new PointFloat(0.0f, 0.0f), new PointFloat(size.getWidth() - 1, 0.0f),
                new PointFloat(size.getWidth() - 1, size.getHeight() - 1), new PointFloat(0.0f, size.getHeight() - 1));

        final PerspectiveTransform transform = new PerspectiveTransform(dst, corners);

        return warpNearest(image, size, transform, padValue);
    }

    /**
     * src is the output-space quad and dst the source-image quad, because warpNearest sends output
     * coordinates through this transform.
     */
    public static ByteBitmap warpNearestMapped(ByteBitmap image, SizeInt size, CellCorners src, CellCorners dst,
            byte padValue) {
        final PerspectiveTransform transform = new PerspectiveTransform(src, dst);

        return warpNearest(image, size, transform, padValue);
    }

    /**
     * Converts the Corners to CellCorners and warps as warpNearestCorners does.
     */
    public static ByteBitmap warpNearestQuad(ByteBitmap image, SizeInt size, Corners corners, byte padValue) {
        final CellCorners qud = new CellCorners(corners);
        return warpNearestCorners(image, size, qud, padValue);
    }

    /**
     * Same output-to-corners transform as warpNearestCorners, with bilinear sampling.
     */
    public static ByteBitmap warpBilinearCorners(ByteBitmap image, SizeInt size, CellCorners corners, byte pad) {
        final CellCorners dst = new CellCorners(new PointFloat(0.0f, 0.0f), new PointFloat(size.getWidth() - 1, 0.0f),
                new PointFloat(size.getWidth() - 1, size.getHeight() - 1), new PointFloat(0.0f, size.getHeight() - 1));

        final PerspectiveTransform transform = new PerspectiveTransform(dst, corners);
        return warpBilinear(image, size, transform, pad);
    }

    /**
     * As in warpNearestMapped, src is in output space and dst in the source image.
     */
    public static ByteBitmap warpBilinearMapped(ByteBitmap image, SizeInt size, CellCorners src, CellCorners dst,
            byte pad) {
        final PerspectiveTransform transform = new PerspectiveTransform(src, dst);
        return warpBilinear(image, size, transform, pad);
    }

    public static ByteBitmap warpBilinearQuad(ByteBitmap image, SizeInt size, Corners corners, byte pad) {
        final CellCorners cor = new CellCorners(corners);
        return warpBilinearCorners(image, size, cor, pad);
    }

    /**
     * Takes rect.getOrigin() as the top-left corner and builds the others at left + width and top
     * + height: rect (10, 20, 30, 40) gives (40, 20), (40, 60) and (10, 60). That quad is
     * stretched onto the output with bilinear sampling, and outside pixels get (byte) -1, which
     * reads as 255 unsigned.
     */
    public static ByteBitmap warpRect(ByteBitmap image, IntRect rect, SizeInt size) {
        final PointInt topRight = new PointInt(rect.getLeft() + rect.getWidth(), rect.getTop());
        final PointInt bottomLeft = new PointInt(rect.getLeft(), rect.getTop() + rect.getHeight());
        final PointInt bottomRight = new PointInt(rect.getLeft() + rect.getWidth(), rect.getTop() + rect.getHeight());
        final CellCorners cor = new CellCorners(rect.getOrigin(), topRight, bottomRight, bottomLeft);

        final ByteBitmap result = warpBilinearCorners(image, size, cor, (byte) -1);

        return result;
    }
}
