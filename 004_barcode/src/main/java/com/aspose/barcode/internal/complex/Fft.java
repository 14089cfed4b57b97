/*
 * Computes discrete Fourier transforms over arrays of Complex values and over ComplexBitmap grids,
 * plus power-of-two size helpers used when padding. dft is a direct O(n^2) sum that accepts any
 * length. fft1D with recursiveFft, fftIterative1D, and fftLomont1D (which goes through
 * bitReverseInterleaved and fftInterleaved on interleaved float data) are radix-2 variants that
 * reject lengths that are not powers of two above 1. fft2D applies fftIterative1D to every row and
 * then to every column. Scaling by 1/n is applied to the inverse in dft but to the forward
 * direction in fft1D, fftIterative1D and fftInterleaved.
 */
package com.aspose.barcode.internal.complex;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Base FFT functions in this library.
 */
public class Fft {
  /**
   * Checks if a value is a power of two.
   * @param x Input value.
   * @return True if value is a power of 2 greater than 1, false otherwise.
   */
  public static boolean isPowerOfTwo(int x) {
    // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one bit is set, and x
    // > 1 rejects 0 and 1. For example, 8 & 7 = 0 gives true, while 12 & 11 = 8 gives false.
    return x > 1 && ((x & (x - 1)) == 0);
  }

  /**
   * Helper function to determine distance to power of two.
   * @param x Input value.
   * @return Distance to next power of 2.
   */
  public static int distanceToPowerOfTwo(int x) {
    // Rounding log2(x) picks the nearest power, not the next one up, so both branches below are
    // needed. For x = 12, log2 ≈ 3.58 rounds to 4 and low = 16, giving 4. For x = 10, log2 ≈ 3.32
    // rounds to 3 and low = 8 < 10, so 16 - 10 = 6.
    int exponent = (int) MathUtil.round(MathUtil.logBase(x, 2.0));
    int low = (int) MathUtil.round(MathUtil.pow(2.0, exponent));
    if (low == x) {
      return 0;
    } else {
      if (x < low) {
        return low - x;
      } else {
        return ((int) (MathUtil.round(MathUtil.pow(2.0, exponent + 1)))) - x;
      }
    }
  }

  /**
   * Each output bin is the sum of vector[v] * e^(i*theta), which costs w*w complex
   * multiplications. The forward kernel uses theta = -2*pi*u*v/w, and the inverse flips the sign
   * and divides by w. An empty input returns an empty array.
   */
  public static Complex[] dft(Complex[] vector, boolean isInverse) {
    int w = (vector.length);
    Complex[] result = new Complex[w];
    float isInv = ((float) 1.0);
    if (isInverse) {
      isInv = -1.0F;
    }

    int u = 0, v = 0;
    for (u = 0; u < w; u++) {
      Complex sum = new Complex(0.0F, 0.0F);
      for (v = 0; v < w; v++) {
        float theta = (float) (isInv * (-2.0F) * Math.PI * u * v / w);
        Complex eulerBit = new Complex((float) MathUtil.cos(theta), (float) MathUtil.sin(theta));
        sum = Complex.add(sum, Complex.multiply(vector[v], eulerBit));
      }

      if (isInverse) {
        sum.real = sum.real / ((float) w);
        sum.imaginary = sum.imaginary / ((float) w);
      }

      result[u] = sum;
    }

    return result;
  }

  /**
   * The transform is separable: rows first, then columns, both passes with the same direction
   * flag. Width is checked before height, and each must be a power of two above 1, or an
   * ArgumentException reports the offending size.
   */
  public static ComplexBitmap fft2D(ComplexBitmap bitmap, boolean isInverse) {
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    if (isPowerOfTwo(w)) {
      if (isPowerOfTwo(h)) {
        ComplexBitmap bm = new ComplexBitmap(bitmap);
        int x, y;
        if (isInverse) {
          for (y = 0; y < bm.getHeight(); y++) {
            bm.setRow(fftIterative1D(bm.getRow(y), true), y);
          }

          for (x = 0; x < bm.getWidth(); x++) {
            bm.setColumn(fftIterative1D(bm.getColumn(x), true), x);
          }
        }
        else {
          for (y = 0; y < bm.getHeight(); y++) {
            bm.setRow(fftIterative1D(bm.getRow(y), false), y);
          }

          for (x = 0; x < bm.getWidth(); x++) {
            bm.setColumn(fftIterative1D(bm.getColumn(x), false), x);
          }
        }
        return bm;
      }
      else {
        throw new com.aspose.barcode.internal.core.ArgumentException(StringHelper.concat6(new String[] { "Bitmap height in FFT2DC must be 2^k. Now it is:", com.aspose.barcode.internal.core.Int32Helper.toText(h) }));
      }
    }
    else {
      throw new com.aspose.barcode.internal.core.ArgumentException(StringHelper.concat6(new String[] { "Bitmap width in FFT2DC must be 2^k. Now it is:", com.aspose.barcode.internal.core.Int32Helper.toText(w) }));
    }
  }

  /**
   * Radix-2 decimation in time: result is reordered by bit reversal, then bitLen butterfly stages
   * follow. Each stage's twiddle comes from half-angle recurrences rather than a cos and sin call
   * per stage. Forward output is divided by N; inverse output is left unscaled.
   */
  public static Complex[] fftIterative1D(Complex[] waveform, boolean isInverse) {
    int n = waveform.length;
    if (isPowerOfTwo(n)) {
      int bitLen = ((int) (MathUtil.round(MathUtil.logBase(n, (double) 2))));
      Complex[] result = com.aspose.barcode.internal.math.NumberUtil.cast(com.aspose.barcode.internal.core.ArrayBase.wrapArray(waveform).get(), Complex[].class);
      // N is rebuilt as 2^bitLen, which equals n because n is a power of two.
      int N = 1;
      for (int i = 0; i < bitLen; i++) {
        N *= 2;
      }

      int nByTwo = N >> 1;
      int _j = 0;
      // _j holds the bit-reversed index of K, and swapping only when K < _j moves each pair once.
      // For N = 8 the _j sequence is 0,4,2,6,1,5,3,7, so 1↔4 and 3↔6 swap. N - 1 reverses to
      // itself and needs no visit.
      for (int K = 0; K < N - 1; K++) {
        if (K < _j) {
          Complex tmp = result[K].Clone();
          result[_j].CloneTo(result[K]);
          result[_j] = tmp;
        }

        // Incrementing a reversed index: clear leading 1 bits from the top, starting at N/2, until
        // a 0 bit is found, then set that bit.
        int k = nByTwo;
        while (k <= _j) {
          _j = _j - k;
          k = k >> 1;
        }

        _j = _j + k;
      }

      float isInv = -1.0F;
      if (isInverse) {
        isInv = ((float) 1.0);
      }

      // cW is the stage's principal root, starting at angle pi, that is (-1, 0), for 2-point
      // butterflies. cU steps through its powers W^i1 within a stage.
      float cWRe = (-1.0F);
      float cWIm = (0.0F);
      float tWRe = (0.0F);
      float tWIm = (0.0F);
      float cURe = (0.0F);
      float cUIm = (0.0F);
      float cVReExtern = (0.0F);
      int offset = 1;
      int dist = 0;
      for (int t = 0; t < bitLen; t++) {
        dist = offset << 1;
        cURe = 1.0F;
        cUIm = 0.0F;

        for (int i1 = 0; i1 < offset; i1++) {
          for (int i2 = i1; i2 < N; i2 += dist) {
            // Butterfly: cV = cU * the odd element; the odd slot becomes even - cV and the even
            // slot becomes even + cV, written in place into the Complex objects of result.
            float cVRe = cURe * result[i2 + offset].real - cUIm * result[i2 + offset].imaginary;
            float cVIm = cURe * result[i2 + offset].imaginary + cUIm * result[i2 + offset].real;

            result[i2 + offset].real = result[i2].real - cVRe;
            result[i2 + offset].imaginary = result[i2].imaginary - cVIm;

            result[i2].real = result[i2].real + cVRe;
            result[i2].imaginary = result[i2].imaginary + cVIm;
          }

          // The old real part is saved because cURe is overwritten before the imaginary part of cU
          // * cW is computed.
          cVReExtern = cURe;
          cURe = cURe * cWRe - cUIm * cWIm;
          cUIm = cVReExtern * cWIm + cUIm * cWRe;
        }

        // Half-angle step for the next, twice as wide, stage: cos' = sqrt((1 + cos)/2) and sin' =
        // isInv * sqrt((1 - cos)/2). From (-1, 0), the forward direction gets (0, -1), the angle
        // -pi/2. The positive root for cos holds because later angles never exceed pi/2 in size.
        tWRe = isInv * ((float) MathUtil.sqrt((1.0F - cWRe) / 2.0F));
        cWIm = tWRe;
        tWIm = ((float) MathUtil.sqrt((cWRe + 1.0F) / 2.0F));
        cWRe = tWIm;
        offset = dist;
      }

      if (!isInverse) {
        for (int i = 0; i < N; i++) {
          result[i].real = result[i].real / ((float) N);
          result[i].imaginary = result[i].imaginary / ((float) N);
        }

      }

      return result;
    }
    else {
      throw new com.aspose.barcode.internal.core.ArgumentException(StringHelper.concat6(new String[] { "vector in FFT1DC must be 2^k. Now it is:", com.aspose.barcode.internal.core.Int32Helper.toText(n) }));
    }
  }

  /**
   * The input is copied into a fresh float array ordered re0, im0, re1, im1, and so on, then
   * transformed in place by fftInterleaved. The result is unpacked into new Complex objects, so
   * the input's elements are never written.
   */
  public static Complex[] fftLomont1D(Complex[] waveform, boolean isInverse) {
    int n = waveform.length;
    if (isPowerOfTwo(n)) {
      int s = (n);
      int i = 0, i2 = 0;
      float[] w = new float[s * 2];
      for (i = 0; i < s; i++) {
        w[i2++] = waveform[i].real;
        w[i2++] = waveform[i].imaginary;
      }

      fftInterleaved(w, isInverse);
      Complex[] res = new Complex[s];
      for (i = 0; i < s; i++) {
        res[i] = new Complex();
        i2 = 2 * i;
        res[i].real = w[i2++];
        res[i].imaginary = w[i2++];
      }

      return res;
    }
    else {
      throw new com.aspose.barcode.internal.core.ArgumentException(StringHelper.concat6(new String[] { "vector in FFT1DC_Lomont must be 2^k. Now it is:", com.aspose.barcode.internal.core.Int32Helper.toText(n) }));
    }
  }

  /**
   * n is the complex count and w holds 2n floats; i and j are float offsets, twice a complex
   * index. Each pass swaps the element at j + 2 with the one at i + n. When j > i it also swaps
   * the i/j pair and their partners n + 2 floats further on, so i advances two complex values per
   * pass. For n = 8 this swaps complex 1↔4 and 3↔6; for n = 2 the single swap exchanges an element
   * with itself.
   */
  public static void bitReverseInterleaved(float[] w, int n) {
    int j, i;
    float TR, TI;
    int mh = n / 2;
    j = 0;
    i = 0;
    // j walks the bit-reversed positions while i advances linearly
    while (true) {
      TR = w[j + 2];
      w[j + 2] = w[i + n];
      w[i + n] = TR;
      TI = w[j + 3];
      w[j + 3] = w[i + n + 1];
      w[i + n + 1] = TI;
      if (j > i) {
        TR = w[j];
        w[j] = w[i];
        w[i] = TR;
        TI = w[j + 1];
        w[j + 1] = w[i + 1];
        w[i + 1] = TI;
        TR = w[j + n + 2];
        w[j + n + 2] = w[i + n + 2];
        w[i + n + 2] = TR;
        TI = w[j + n + 3];
        w[j + n + 3] = w[i + n + 3];
        w[i + n + 3] = TI;
      }

      i = i + 4;
      // Stopping at i >= n floats means only complex indices below n/2 drive the loop; the upper
      // half is reached through the +n partners.
      if (i >= n) {
        return;
      }

      int k = mh;
      while (k <= j) {
        j = j - k;
        k = k / 2;
      }

      j = j + k;
    }

  }

  /**
   * w is treated as n = w.length/2 interleaved complex values, reordered by bit reversal, then
   * passed through butterfly stages. mmax is the butterfly half-width in complex values and istep
   * is the same distance in floats. Each stage's twiddle starts at 1 and is multiplied by (cos
   * theta, sin theta), with theta = isInv*pi/mmax. The bit reversal relies on n being a power of
   * two, which fftLomont1D checks before calling.
   */
  public static void fftInterleaved(float[] w, boolean isInverse) {
    int n = w.length / 2;
    bitReverseInterleaved(w, n);
    int mmax, m, istep;
    float wtemp, theta, wpRe, wpIm, wdr, wdi, tempr, tempi;
    int i, j;
    float isInv = ((float) 1.0);
    if (isInverse) {
      isInv = -1.0F;
    }

    mmax = 1;
    while (n > mmax) {
      istep = mmax * 2;
      wdr = 1.0F;
      wdi = 0.0F;
      theta = (float) (isInv * Math.PI / mmax);
      wpRe = (float) MathUtil.cos(theta);
      wpIm = (float) MathUtil.sin(theta);
      for (m = 0; m < istep; m += 2) {
        // i steps by 4*mmax floats, the size of one butterfly group, and j = i + istep is the
        // partner mmax complex values further on.
        for (i = m; i < 2 * n; i += 4 * mmax) {
          j = i + istep;
          tempr = wdr * w[j] - wdi * w[j + 1];
          tempi = wdi * w[j] + wdr * w[j + 1];
          w[j] = w[i] - tempr;
          w[j + 1] = w[i + 1] - tempi;
          w[i] = w[i] + tempr;
          w[i + 1] = w[i + 1] + tempi;
        }

        wtemp = wdr;
        wdr = wdr * wpRe - wdi * wpIm;
        wdi = wtemp * wpIm + wdi * wpRe;
      }

      mmax = istep;
    }

    if (!isInverse) {
      float s = (1.0F / n);
      for (i = 0; i < w.length; i++) {
        w[i] = w[i] * s;
      }

    }

  }

  /**
   * Returns the 2-point transform of a[0] and a[1], their sum and difference, which is identical
   * in both directions and unscaled; any further elements are ignored.
   */
  public static Complex[] sumAndDifference(Complex[] a) {
    Complex[] result = { Complex.add(a[0], a[1]), Complex.subtract(a[0], a[1]) };
    return result;
  }

  /**
   * FFT for 1 dimensional waveform representation.
   * @param vector Input vector to be used.
   * @param isInverse Whether or not this is an inverse transform.
   * @return The vector with its frequency components.
   */
  public static Complex[] recursiveFft(Complex[] vector, boolean isInverse) {
    // The input is split into cloned even- and odd-indexed halves, each half is transformed, and
    // the halves are combined as E[k] ± e^(i*theta)*O[k]. Here theta = -2*pi*k/n, with the sign
    // flipped for the inverse. Recursion ends at n = 4 through sumAndDifference, so n must be a
    // power of two of at least 4. No scaling is applied here.
    int n = vector.length;
    int _p = n / 2;
    Complex[] even = new Complex[_p];
    Complex[] odds = new Complex[_p];
    for (int k = 0; k < n / 2; k++) {
      even[k] = vector[2 * k].Clone();
      odds[k] = vector[2 * k + 1].Clone();
    }

    Complex[] evenFFT;
    Complex[] oddsFFT;
    if (4 == n) {
      evenFFT = sumAndDifference(even);
      oddsFFT = sumAndDifference(odds);
    }
    else {
      evenFFT = recursiveFft(even, isInverse);
      oddsFFT = recursiveFft(odds, isInverse);
    }

    Complex[] result = new Complex[n];
    for (int i = 0; i < n; i++) {
      result[i] = new Complex();
    }

    float isInv = ((float) 1.0);
    if (isInverse) {
      isInv = -1.0F;
    }

    for (int k = 0; k < _p; k++) {
      double theta = isInv * -2.0F * Math.PI * k / n;
      Complex eulerBit = new Complex((float) MathUtil.cos(theta), (float) MathUtil.sin(theta));

      Complex product = Complex.multiply(eulerBit, oddsFFT[k]);
      result[k] = Complex.add(evenFFT[k], product);
      result[k + _p] = Complex.subtract(evenFFT[k], product);
    }

    return result;
  }

  /**
   * FFT for 1 dimensional waveform representation.
   * @param vector Input vector to be used.
   * @param isInverse Whether or not this is an inverse transform.
   * @return The vector with its frequency components.
   */
  public static Complex[] fft1D(Complex[] vector, boolean isInverse) {
    int k = vector.length;
    if (isPowerOfTwo(k)) {
      Complex[] result;
      // Length 2 bypasses recursiveFft, whose base case expects n = 4.
      if (2 == k) {
        result = sumAndDifference(vector);
      }
      else {
        result = recursiveFft(vector, isInverse);
      }

      int n = result.length;
      // Forward results are divided by n: a length-4 all-ones input gives (1, 0, 0, 0). The
      // inverse stays unscaled.
      if (!isInverse) {
        for (int i = 0; i < n; i++) {
          result[i].imaginary = result[i].imaginary / ((float) n);
          result[i].real = result[i].real / ((float) n);
        }

      }

      return result;
    }
    else {
      // Unlike the other fast variants, this one reports a bad length with SystemException.
      throw new com.aspose.barcode.internal.core.SystemException(StringHelper.concat6(new String[] { "Input in FFT1D must be 2^k. Now it is:", com.aspose.barcode.internal.core.Int32Helper.toText(k) }));
    }
  }
}
