/*
 * Applies an integer kernel with a float scale to a ShortMatrix image a given number of times and
 * returns a new matrix of the original size. The image is first copied into a padded buffer whose
 * border holds the background value. Each pass writes into a second padded buffer, and the two are
 * then swapped so the next pass reads the latest output. Only interior pixels are ever written, so
 * the borders of both buffers stay at the background value across passes.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Math;

class ImageConvolution {
    /**
     * The sharpen weights sum to 10 and the scale is 0.1, so a flat area keeps its value: 100 × 10
     * × 0.1 + 0.5 truncates back to 100. The weights of the other two kernels sum to 0, so flat
     * areas go to 0.
     */
    public static Kernel sharpenKernel = new Kernel(3, 3, new int[][]{{-1, -1, -1}, {-1, 18, -1}, {-1, -1, -1}}, 0.1f);
    public static Kernel blurKernel = new Kernel(3, 3, new int[][]{{1, 2, 1}, {2, -12, 2}, {1, 2, 1}}, 0.5f);
    public static Kernel edgeKernel = new Kernel(3, 3, new int[][]{{-1, -1, -1}, {-1, 8, -1}, {-1, -1, -1}}, 1);

    public static ShortMatrix convolve(ShortMatrix img, Kernel kernel, int passes, short background) {
        int channels = img.getHeight();
        int width = img.getWidth();
        // Padding by the larger kernel side, 3 here, exceeds the half-size the window reaches past
        // an edge pixel, so kernel reads never leave the padded buffer.
        int offset = Math.max(kernel.getWidth(), kernel.getHeight());
        ShortMatrix tempImg = new ShortMatrix(img.getWidth() + offset * 2, img.getHeight() + offset * 2, background);
        ShortMatrix convolutedImg = new ShortMatrix(img.getWidth() + offset * 2, img.getHeight() + offset * 2, background);
        short[] source = img.getData();
        short[] pic = tempImg.getData();
        for (int y = 0; y < channels; ++y) {
            int pos = y * width;
            int kj = y * width + width;
            int tempPos = (y + offset) * convolutedImg.getWidth() + offset;
            for (int k = pos; k < kj; ++k) {
                pic[tempPos] = source[k];
                ++tempPos;
            }
        }
        int i = 0;
        int j = 0;
        for (int p = 0; p < passes; ++p) {
            int[] k2 = kernel.getData();
            pic = tempImg.getData();
            for (i = 0; i < img.getHeight(); ++i) {
                for (j = 0; j < img.getWidth(); ++j) {
                    int ii = i + offset;
                    int jj = j + offset;
                    // i2 and j2 are the top-left corner of the kernel window centred on the padded
                    // pixel (ii, jj); k walks the kernel data row by row alongside it.
                    int i2 = ii - kernel.getHeight() / 2;
                    int j2 = jj - kernel.getWidth() / 2;
                    int value = 0;
                    int k = 0;
                    for (int ki = 0; ki < kernel.getHeight(); ++ki) {
                        int tempPos = (ki + i2) * tempImg.getWidth() + j2;
                        for (int kj = 0; kj < kernel.getWidth(); ++kj) {
                            value += (pic[kj + tempPos] * k2[k++]);
                        }
                    }
                    // Adding 0.5 before the int cast rounds non-negative sums to the nearest
                    // integer.
                    int cc = (int) ((value * kernel.getScale()) + 0.5f);
                    convolutedImg.set(jj, ii, ((short) cc));
                }
            }
            // After the swap tempImg holds this pass's output; with passes = 0 the returned matrix
            // is just a copy of the input.
            ShortMatrix swap = tempImg;
            tempImg = convolutedImg;
            convolutedImg = swap;
        }
        ShortMatrix cpyimg = new ShortMatrix(img.getWidth(), img.getHeight());
        pic = tempImg.getData();
        short[] rc = cpyimg.getData();
        for (int y = 0; y < channels; ++y) {
            int pos = y * width;
            int kj = y * width + width;
            int tempPos = (y + offset) * tempImg.getWidth() + offset;
            for (int k = pos; k < kj; ++k) {
                rc[k] = pic[tempPos];
                ++tempPos;
            }
        }
        return cpyimg;
    }

    static class Kernel {
        protected int[] data;
        protected int width;

        public void setValue(int x, int y, int value) {
            data[y * width + x] = value;
        }

        protected int height;
        protected float scale = 1;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int[] getData() {
            return data;
        }

        public float getScale() {
            return scale;
        }

        public Kernel(int width, int height, int[][] kerneldata, float scale) {
            this.width = width;
            this.height = height;
            data = new int[this.width * this.height];
            this.scale = scale;
            for (int i = 0; i < height; ++i) {
                for (int j = 0; j < width; ++j) {
                    // kerneldata is read as kerneldata[x][y], transposed from row-major order,
                    // which makes no difference for the symmetric kernels above.
                    setValue(j, i, kerneldata[j][i]);
                }
            }
        }
    }
}
