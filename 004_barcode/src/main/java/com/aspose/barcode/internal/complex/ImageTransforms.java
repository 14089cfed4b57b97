package com.aspose.barcode.internal.complex;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;

/**
 * Helper class.
 */
public class ImageTransforms {
  /**
   * Adds margins to the input byte bitmap.
   * @param bitmap Input bitmap.
   * @param pixelsToAdd Pixels to add around waveform.
   * @param sourceOffset Output offset of the source within the padded bitmap.
   * @param backgroundFill Background fill color of the output image.
   * @return Padded bitmap.
   */
  public static ByteBitmap padImage(ByteBitmap bitmap, int pixelsToAdd, PointInt sourceOffset[], byte backgroundFill) {
    sourceOffset[0] = new PointInt(0, 0);
    // The margin is added on both sides before rounding each dimension to a power of two. Example:
    // width 100 with 10 pixels of padding gives 120, which distanceToPowerOfTwo rounds to 128.
    int nWidth = bitmap.width + 2 * pixelsToAdd;
    int nHeight = bitmap.height + 2 * pixelsToAdd;
    int dW = Fft.distanceToPowerOfTwo(nWidth);
    int dH = Fft.distanceToPowerOfTwo(nHeight);
    nWidth = nWidth + dW;
    nHeight = nHeight + dH;
    // Centers the source in the padded bitmap. For an odd leftover, integer division puts the
    // extra pixel on the right or bottom.
    int dx = (nWidth - bitmap.width) / 2;
    int dy = (nHeight - bitmap.height) / 2;
    ByteBitmap temp;
    // Uses the explicit fill only for a nonzero byte.
    if ((backgroundFill & 0xFF) != 0) {
      temp = new ByteBitmap(nWidth, nHeight, backgroundFill);
    }
    else {
      temp = new ByteBitmap(nWidth, nHeight);
    }

    int compWidth = bitmap.width;
    int compHeight = bitmap.height;
    byte[] source = bitmap.pixels;
    byte[] dest = temp.pixels;
    for (int j = 0; j < compHeight; j++) {
      int srcOffset = j * compWidth;
      int destOffset = (j + dy) * temp.width + dx;
      for (int i = 0; i < compWidth; i++) {
        dest[destOffset + i] = source[srcOffset + i];
      }

    }

    // The placement is returned through the one-element array so that callers can crop back with
    // cropImage.
    sourceOffset[0].setX(dx);
    sourceOffset[0].setY(dy);
    return temp;
  }

  /**
   * Helper function to crop a given ByteBitmap.
   * @param sourceComplexBitmap Input ByteBitmap to be cropped.
   * @param startingPoint Top left starting point.
   * @param finalSize Required final size.
   * @return Resulting byte image.
   */
  public static ByteBitmap cropImage(ByteBitmap sourceComplexBitmap, PointInt startingPoint, SizeInt finalSize) {
    ByteBitmap temp = new ByteBitmap(finalSize.getWidth(), finalSize.getHeight());
    int compWidth = finalSize.getWidth();
    int compHeight = finalSize.getHeight();
    byte[] source = sourceComplexBitmap.pixels;
    byte[] dest = temp.pixels;
    for (int j = 0; j < compHeight; j++) {
      // Rows are read with the source width as stride. The crop rectangle must lie inside the
      // source, since no bounds are clipped.
      int srcOffset = (j + startingPoint.getY()) * sourceComplexBitmap.width + startingPoint.getX();
      int destOffset = j * compWidth;
      for (int i = 0; i < compWidth; i++) {
        dest[destOffset + i] = source[srcOffset + i];
      }

    }

    return temp;
  }

  /**
   * Pads a signal with added zeroes and converts it to the nearest 2^k
   * length of Complex[].
   * @param originalWaveform Input waveform.
   * @param phaseOffset Output phase offset.
   * @param numberOfZeroesToPad Number of zeros to pad around the signal.
   * @param isMinimal Whether to prepare a buffer filled with the minimal value.
   * @param arrayMin Array's minimal value.
   * @return The original array, padded with added zeroes and with a
   * new length of 2^k.
   */
  public static Complex[] padSignal(Complex[] originalWaveform, int[] phaseOffset, int numberOfZeroesToPad, boolean isMinimal, Complex arrayMin) {
    phaseOffset[0] = 0;
    // The zero count applies to each side, so it is doubled before rounding the total length to a
    // power of two.
    numberOfZeroesToPad = numberOfZeroesToPad * 2;
    int nLen = originalWaveform.length + numberOfZeroesToPad;
    int d = Fft.distanceToPowerOfTwo(nLen);
    nLen = nLen + d;
    int nZeroes = nLen - originalWaveform.length;
    // Half of all added zeros go before the signal. The signal starts at this offset, which is
    // returned to the caller.
    phaseOffset[0] = nZeroes / 2;
    if (isMinimal) {
      // this filled buffer is not used further
      Complex[] temp = new Complex[nLen];
      for (int k = 0; k < nLen; k++) {
        temp[k] = arrayMin.Clone();
      }

    }

    Complex[] padded = new Complex[nLen];
    for (int i = 0; i < nLen; i++) {
      padded[i] = new Complex();
    }

    for (int i = 0; i < originalWaveform.length; i++) {
      originalWaveform[i].CloneTo(padded[i + phaseOffset[0]]);
    }

    return padded;
  }

  /**
   * Helper function to get a subset of a given vector (array).
   * @param vector Array to sample.
   * @param start Start position.
   * @param length Number of elements to take.
   * @return Resulting vector.
   */
  public static Complex[] subArray(Complex[] vector, int start, int length) {
    Complex[] newArray = new Complex[length];
    for (int k = 0; k < length; k++) {
      newArray[k] = vector[k + start].Clone();
    }

    return newArray;
  }

  /**
   * Execute quadrant swapping for a bitmap.
   * @param input Input bitmap from where comes the content.
   * @return ComplexBitmap with swapped quadrants.
   */
  public static ComplexBitmap swapQuadrants(ComplexBitmap input) {
    int width = input.getWidth();
    int height = input.getHeight();
    ComplexBitmap result = new ComplexBitmap(width, height);
    int halfWidth = width / 2;
    int halfHeight = height / 2;
    // Swaps diagonally opposite quadrants so that the zero frequency moves from the corner to the
    // center. For odd sizes the last row or column is never written.
    for (int x = 0; x <= halfWidth - 1; x++) {
      for (int y = 0; y <= halfHeight - 1; y++) {
        result.setPixel(x + halfWidth, y + halfHeight, input.getPixel(x, y));
        result.setPixel(x, y, input.getPixel(x + halfWidth, y + halfHeight));
        result.setPixel(x + halfWidth, y, input.getPixel(x, y + halfHeight));
        result.setPixel(x, y + halfHeight, input.getPixel(x + halfWidth, y));
      }

    }

    return result;
  }

  /**
   * Helper function to swap the two halves of a vector.
   * @param vector Input vector.
   * @return Vector with swapped halves.
   */
  public static Complex[] swapHalves(Complex[] vector) {
    Complex[] Divided = new Complex[vector.length];
    int k = 0;
    for (k = 0; k < vector.length; k++) {
      Divided[k] = new Complex();
    }

    int size = vector.length;
    // Same shift in one dimension: halves are exchanged, and for an odd length the last element
    // stays at its default value.
    for (k = 0; k <= size / 2 - 1; k++) {
      vector[k].CloneTo(Divided[k + size / 2]);
      vector[k + size / 2].CloneTo(Divided[k]);
    }

    return Divided;
  }

  public static ByteBitmap magnitudeImage(ComplexBitmap complexBitmap) {
    ByteBitmap normalized = new ByteBitmap(complexBitmap.getWidth(), complexBitmap.getHeight());
    FloatBitmap floatedNormalized = new FloatBitmap(complexBitmap.getWidth(), complexBitmap.getHeight());
    ComplexBitmap quadrantSwapped = swapQuadrants(complexBitmap);
    int i = 0, j = 0;
    float maxVal = -1.0E16F;
    for (i = 0; i < floatedNormalized.height; i++) {
      for (j = 0; j < floatedNormalized.width; j++) {
        // log(1 + |z|) compresses the dynamic range and stays ≥ 0. maxVal starts very low so that
        // the first pixel always replaces it.
        floatedNormalized.setValue(j, i, (float) (MathUtil.log(Complex.magnitude(quadrantSwapped.getPixel(j, i)) + 1.0)));
        maxVal = MathUtil.max(maxVal, floatedNormalized.getValue(j, i));
      }

    }

    for (i = 0; i < floatedNormalized.height; i++) {
      for (j = 0; j < floatedNormalized.width; j++) {
        // Scales so that the largest log magnitude maps to 255. An all-zero input makes maxVal 0.
        normalized.setPixel(j, i, (byte) (MathUtil.round(floatedNormalized.getValue(j, i) * 255 / maxVal)));
      }

    }

    return normalized;
  }

  public static ByteBitmap phaseImage(ComplexBitmap complexBitmap) {
    ByteBitmap normalized = new ByteBitmap(complexBitmap.getWidth(), complexBitmap.getHeight());
    FloatBitmap floatedNormalized = new FloatBitmap(complexBitmap.getWidth(), complexBitmap.getHeight());
    ComplexBitmap quadrantSwapped = swapQuadrants(complexBitmap);
    int i = 0, j = 0;
    float maxVal = 0;
    double tolerance = 1e-9;
    float resultpart;
    for (i = 0; i < floatedNormalized.height; i++) {
      for (j = 0; j < floatedNormalized.width; j++) {
        Complex sample = quadrantSwapped.getPixel(j, i);
        // Zero real parts divide by a small tolerance instead of 0, which pushes atan toward ±π/2.
        if (0 == sample.real)
          resultpart = (float) MathUtil.atan(sample.imaginary / tolerance);
        else
          resultpart = (float) MathUtil.atan(sample.imaginary / sample.real);

        floatedNormalized.setValue(j, i, MathUtil.abs(resultpart));
      }

    }

    // |atan| never exceeds π/2, so this is a fixed scale to 0..255, independent of the data.
    maxVal = (float) (0.5f * Math.PI);
    for (i = 0; i < floatedNormalized.height; i++) {
      for (j = 0; j < floatedNormalized.width; j++) {
        normalized.setPixel(j, i, (byte) (MathUtil.round(floatedNormalized.getValue(j, i) * 255 / maxVal)));
      }

    }

    return normalized;
  }
}
