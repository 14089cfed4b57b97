package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.CellGrid;
import com.aspose.barcode.internal.bitmap.CellMatrix;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.geometry3.Point2;
import com.aspose.barcode.internal.grid2.Binarization;
import com.aspose.barcode.internal.grid2.GridSampler;
import com.aspose.barcode.internal.grid2.GridUtils;
import com.aspose.barcode.internal.locator.QrSymbolBuilder;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Histogram;
import com.aspose.barcode.internal.threshold.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * Constructs the bit matrix (sampling grid) for a Micro QR symbol. Offers
 * multiple strategies: full adaptive rendering ({@link #sampleModules}),
 * sampling from the bottom and right bands ({@link #mapSymbolCorners}),
 * reference-based sampling ({@link #sampleFromReference}), and version-aware
 * sampling ({@link #sampleByVersion}).
 */
public class SymbolSampler {

  /**
   * Generates a binarized bit matrix for the decoded symbol using adaptive
   * thresholding and pixel-level layout analysis.
   *
   * @param corners Four corner points of the symbol.
   * @param image The grayscale source image.
   * @param columns Number of columns in the symbol.
   * @param rows Number of rows in the symbol.
   * @param cellSize Pixel size of each cell.
   * @param blur Whether to apply blur during rendering.
   * @return A pixel-level bit matrix of the symbol.
   */
  public static ByteBitmap sampleModules(CellCorners corners, ByteBitmap image,
      int columns, int rows, int cellSize, boolean blur) {
    // The cell layout found below is in pixels of this rescaled image, not of the source image.
    ByteBitmap scaledPixmap = BitmapUtils.renderScaled(corners, image,
        columns, rows, cellSize, blur);

    // Apply adaptive binarization with a block size of eight cells
    ByteBitmap binarized = Binarizer.adaptiveBinarizeDefault(
        scaledPixmap, 0.05f, cellSize * 8);

    // Extract the top and left bands
    ByteBitmap topMargin = sampleTopBand(binarized, cellSize);
    ByteBitmap leftMargin = sampleLeftBand(binarized, cellSize);
    // Compute horizontal and vertical run-length layout using binary threshold
    List<BitMatrixScan.Run> horizontalIntervals = findColumnRuns(topMargin, cellSize / 2);
    List<BitMatrixScan.Run> verticalIntervals = findColumnRuns(leftMargin, cellSize / 2);
    // Projection profiles of the binarized image
    int[] rowProfile = Histogram.rowSums(binarized);
    int[] columnProfile = Histogram.columnSums(binarized);
    ObjectList<BitMatrixScan.Run> xLayout = mergeAndSplitRuns(horizontalIntervals, columnProfile, cellSize);
    ObjectList<BitMatrixScan.Run> yLayout = mergeAndSplitRuns(verticalIntervals, rowProfile, cellSize);
    ObjectList<Point2> xRanges = toRunRanges(xLayout, cellSize);
    ObjectList<Point2> yRanges = toRunRanges(yLayout, cellSize);
    // Analyze with the determined cell size
    if (!isValidSampling(yRanges, xRanges, columns, rows, cellSize)) {
      // If that fails, try the histogram analysis
      int[] peakRows = suppressNonPeaks(rowProfile, cellSize, cellSize / 2);
      int[] peakCols = suppressNonPeaks(columnProfile, cellSize, cellSize / 2);
      ObjectList<Point2> yRangesHist = findRunRanges(peakRows, cellSize);
      ObjectList<Point2> xRangesHist = findRunRanges(peakCols, cellSize);
      // The histogram ranges replace the run ranges only when they are valid; otherwise the
      // invalid run ranges are still used.
      if (isValidSampling(yRangesHist, xRangesHist, columns, rows, cellSize)) {
        xRanges = xRangesHist;
        yRanges = yRangesHist;
      }
    }
    CellMatrix symbolMatrix = buildBitMatrix(columns, rows, yRanges, xRanges);
    return Binarization.blurMatrix(symbolMatrix, binarized, 1);
  }

  /**
   * Builds the cell matrix from the bottom and right bands of a sampled image.
   *
   * @param image         The grayscale source image.
   * @param columns       Number of columns in the symbol.
   * @param rows          Number of rows in the symbol.
   * @param estimatedSize Estimated pixel size of each cell.
   * @return The cell matrix of the symbol, or {@code null} if the layout is
   *         invalid for a small symbol.
   */
  public static CellMatrix mapSymbolCorners(ByteBitmap image, int columns, int rows,
      int estimatedSize) {
    // Extract the bottom and right bands
    ByteBitmap bottomBorder = sampleBottomBand(image, estimatedSize);
    ByteBitmap rightBorder = sampleRightBand(image, estimatedSize);
    // Compute horizontal and vertical run-length layout using binary threshold
    List<BitMatrixScan.Run> colSegments = findColumnRuns(bottomBorder, estimatedSize / 2 + 1);
    List<BitMatrixScan.Run> rowSegments = findColumnRuns(rightBorder, estimatedSize / 2 + 1);
    // Split long runs at peaks of the projection profiles, then convert to ranges
    int[] rawRows = Histogram.rowSums(image);
    int[] rawCols = Histogram.columnSums(image);
    ObjectList<BitMatrixScan.Run> xLayout = mergeAndSplitRuns(colSegments, rawCols, estimatedSize);
    ObjectList<BitMatrixScan.Run> yLayout0 = mergeAndSplitRuns(rowSegments, rawRows, estimatedSize);
    ObjectList<Point2> xRanges = toRunRanges(xLayout, estimatedSize);
    ObjectList<Point2> yRanges = toRunRanges(yLayout0, estimatedSize);
    if (!isValidSampling(yRanges, xRanges, columns, rows, estimatedSize)) {
      // If that fails, try the histogram analysis
      int[] peakRows = suppressNonPeaks(rawRows, estimatedSize, estimatedSize / 2);
      int[] peakCols = suppressNonPeaks(rawCols, estimatedSize, estimatedSize / 2);
      // Unlike sampleModules, the histogram ranges are taken here without checking that they are
      // valid.
      yRanges = findRunRanges(peakRows, estimatedSize);
      xRanges = findRunRanges(peakCols, estimatedSize);
    }
    // Drop one extra trailing range
    if (yRanges.size() == columns + 1) {
      yRanges.removeAt(yRanges.size() - 1);
    }
    if (xRanges.size() == rows + 1) {
      xRanges.removeAt(xRanges.size() - 1);
    }
    if (!isValidSampling(yRanges, xRanges, columns, rows, estimatedSize)) {
      // An invalid layout is rejected only for symbols with no more columns than modulePitches[2];
      // larger symbols are built from the best ranges found.
      if (columns <= BarcodeTables.modulePitches[2]) {
        return null;
      }
    }
    return buildBitMatrix(columns, rows, yRanges, xRanges);
  }

  /**
   * Samples a symbol from a pre-filtered reference image.
   */
  public static ByteBitmap sampleFromReference(ByteBitmap image, ByteBitmap reference,
      int columns, int rows, int cellSize) {
    int[] rawRows0 = Histogram.rowSums(reference);
    int[] rawCols0 = Histogram.columnSums(reference);
    int[] peakRows = suppressNonPeaks(rawRows0, cellSize, cellSize / 2);
    int[] peakCols = suppressNonPeaks(rawCols0, cellSize, cellSize / 2);
    ObjectList<Point2> yRanges = findRunRanges(peakRows, cellSize);
    ObjectList<Point2> xRanges = findRunRanges(peakCols, cellSize);
    CellMatrix symbolMatrix = buildBitMatrix(columns, rows, yRanges, xRanges);
    return Binarization.blurMatrix(symbolMatrix, image, 1);
  }

  /**
   * Validates the symbol structure for a specific version and produces a
   * sampling grid.
   *
   * @param layout Pre-computed symbol corners and dimensions.
   * @param version The version span to validate.
   * @param inImage The grayscale source image.
   * @return A pixel-level bit matrix.
   */
  public static ByteBitmap sampleByVersion(SymbolLayout layout,
      SymbolLayout.Span version, ByteBitmap inImage) {
    CellCorners symbolCorners = new CellCorners(layout.cornerTopLeft,
        layout.cornerTopRight, layout.cornerBottomLeft,
        layout.cornerBottomRight);
    int moduleCount = version.start;
    int cellSize = 7;
    // The rendered image side comes from the table entry for this module count, so version.start
    // must be at least 1.
    int imageSide = BarcodeTables.modulePitches[moduleCount - 1];
    CellCorners adjustedCorners = adjustDimensions(symbolCorners, inImage,
        moduleCount, cellSize);
    ByteBitmap scaledPixmap = BitmapUtils.renderScaled(adjustedCorners,
        inImage, imageSide, imageSide, cellSize, true);
    CellGrid matrixImage = QrSymbolBuilder.createSymbolMatrix(moduleCount,
        cellSize);
    QrSymbolBuilder.applyRefinement(matrixImage, scaledPixmap, moduleCount,
        cellSize, 1, 2);
    PixelBitmap rowPeaks = GridUtils.buildLayout(matrixImage);
    CellMatrix m = Binarization.buildGridFromPoints(rowPeaks, cellSize,
        new SizeInt(scaledPixmap.width, scaledPixmap.height));
    return Binarization.blurMatrix(m, scaledPixmap, 1);
  }

  public static CellCorners adjustDimensions(CellCorners initialCorners,
      ByteBitmap sourceImage, int imageVersion, int cellSize) {
    CellGrid symbolGrid = QrSymbolBuilder.buildTransformedMatrix(initialCorners,
        sourceImage, imageVersion, cellSize);
    // The fits use the second-to-last row and column of the transformed grid.
    Line leftLine = QrSymbolBuilder.fitColumn(symbolGrid, symbolGrid.height - 2);
    Line topLine = QrSymbolBuilder.fitRow(symbolGrid, symbolGrid.width - 2);
    // Lines are rebuilt with the fitted angles but anchored at the original corners, the column
    // line at the top-right and the row line at the bottom-left, so they cross near the
    // bottom-right corner, which is the only one that changes.
    Line correctedLeftLine = GeometryUtil.lineAtAngle(leftLine.getAngle(),
        initialCorners.topRight);
    // Re-estimate the third corner from the two fitted lines
    Line correctedTopLine = GeometryUtil.lineAtAngle(topLine.getAngle(),
        initialCorners.bottomLeft);
    CellCorners correctedCorners = new CellCorners(initialCorners);
    DualPoint bottomCrossPoint = GeometryUtil.intersect(correctedLeftLine,
        correctedTopLine);
    // For parallel lines the intersection is null and the original bottom-right corner is kept.
    if (bottomCrossPoint != null) {
      correctedCorners.bottomRight = bottomCrossPoint.getPrecisePoint();
    }
    return correctedCorners;
  }

  /**
   * Suppresses non-peak values in a histogram, keeping only local maxima.
   */
  public static int[] suppressNonPeaks(int[] histogram, int cellSize, int aWidth) {
    // Marked positions get 255 and the rest stay 0, so callers such as findRunRanges and splitRun
    // only test for non-zero.
    final int peak = 255;
    int[] peaks = new int[histogram.length];
    int d = cellSize;
    // The first position always starts a run
    peaks[0] = peak;
    // Steps one cell at a time from the first expected cell edge; the window must fit entirely
    // before the end, so trailing positions within aWidth of the end are never marked.
    for (int x = d - 1; x + aWidth < histogram.length; x += d) {
      // Find the maximum and the minimum within the window around x
      int maxPos = -1;
      int maxVal = 0;
      int minVal = Integer.MAX_VALUE;
      for (int i = -aWidth; i <= aWidth; i++) {
        int pos = x + i;
        if (pos >= 0 && histogram.length > pos) {
          // Uses <= so that among equal values the last position in the window wins.
          if (maxVal <= histogram[pos]) {
            maxVal = histogram[pos];
            maxPos = pos;
          }
          if (histogram[pos] < minVal) {
            minVal = histogram[pos];
          }
        }
      }
      // Set peak if found
      if (maxPos < 0) {
        break;
      } else if (minVal * 2 < maxVal) {
        // A distinct local maximum is kept and the scan continues from it
        peaks[maxPos] = peak;
        // Moving x to the found peak makes the next step land one cell after it, so grid drift is
        // corrected at every distinct peak. Because a peak inside the window can lie behind x, x
        // can move backwards by up to aWidth.
        x = maxPos;
      } else {
        // A flat window with no clear maximum still marks the nominal position, so a uniform
        // region keeps yielding one boundary per cell.
        peaks[x] = peak;
      }
    }
    return peaks;
  }

  /**
   * Finds contiguous bright regions in a binary histogram.
   */
  public static ObjectList<Point2> findRunRanges(int[] peaks, int cellSize) {
    ObjectList<Point2> positions = new ObjectList<>();
    Point2 interval = null;
    for (int i = 0; i < peaks.length; i++) {
      if (peaks[i] != 0) {
        // End previous interval
        if (interval != null) {
          // Each range runs from one marked position up to the next one; for example marks at 3
          // and 10 give the range (3, 7).
          interval.y = i - interval.x;
        }
        interval = new Point2(i, 0);
        positions.addItem(interval);
      }
    }
    // End the last interval
    if (interval != null) {
      // The last range reaches to the end of the profile.
      interval.y = peaks.length - interval.x;
    }
    // Insert a leading interval when the first peak is far from the start
    if (positions.size() > 0 && cellSize / 2 < positions.get(0).x) {
      // The inserted range has length first.x + 1 and so overlaps the first range by one position.
      // For example a first mark at 6 with cellSize 8 inserts (0, 7).
      positions.insertItem(0, new Point2(0, positions.get(0).x + 1));
    }
    // Limit the length of every interval to cellSize + 1
    for (int i = 0; i < positions.size(); i++) {
      Point2 p = positions.get(i);
      // The cap matches toRunRanges, so both paths yield lengths of at most cellSize + 1.
      if (cellSize + 1 < p.y) {
        p.y = cellSize + 1;
      }
    }
    return positions;
  }

  /**
   * Builds a bit matrix from the given row and column ranges.
   */
  public static CellMatrix buildBitMatrix(int columns, int rows,
      ObjectList<Point2> rowRanges, ObjectList<Point2> columnRanges) {
    CellMatrix symbolMatrix4 = new CellMatrix(columns, rows, false);
    for (int y = 0; y < rows; y++) {
      for (int x = 0; x < columns; x++) {
        // Missing ranges leave cells unset instead of throwing, so buildBitMatrix accepts short
        // range lists.
        if (rowRanges.size() > y && columnRanges.size() > x) {
          Point2 row = rowRanges.get(y);
          Point2 column = columnRanges.get(x);
          // Row ranges supply y and height, and column ranges supply x and width.
          symbolMatrix4.setCell(x, y, new IntRect(column.x, row.x, column.y, row.y));
        }
      }
    }
    return symbolMatrix4;
  }

  public static ByteBitmap sampleBottomBand(ByteBitmap image, int cellSize) {
    int toleranceValue = cellSize / 2;
    ByteBitmap cropped = BitmapUtils.cropBytes(image,
        new IntRect(0, cellSize * 5 + toleranceValue, image.width, cellSize * 2));
    cropped = cropToPeak(cropped, cellSize, cellSize - 1, cellSize + toleranceValue, toleranceValue + 1);
    return cropped;
  }

  public static ByteBitmap sampleRightBand(ByteBitmap image, int cellSize) {
    int toleranceValue = cellSize / 2;
    ByteBitmap cropped = BitmapUtils.cropBytes(image,
        new IntRect(cellSize * 5 + toleranceValue, 0, cellSize * 2, image.height));
    // Rotation turns the vertical strip into a horizontal one, so the same row-profile and
    // column-run code serves both axes.
    cropped = BitmapUtils.rotateImage270(cropped);
    cropped = cropToPeak(cropped, cellSize, cellSize - 1, cellSize + toleranceValue, toleranceValue + 1);
    return cropped;
  }

  public static ByteBitmap sampleTopBand(ByteBitmap image, int cellSize) {
    int toleranceValue = cellSize / 2;
    ByteBitmap croppedM = BitmapUtils.cropBytes(image,
        new IntRect(0, 0,
            image.width, cellSize + toleranceValue));
    // The top band is only one and a half cells tall, so the anchor sits just past the middle of
    // the first cell, and the height is capped at cellSize + 1.
    croppedM = cropToPeak(croppedM, cellSize, toleranceValue + 1, cellSize + 1, toleranceValue + 1);
    return croppedM;
  }

  public static ByteBitmap sampleLeftBand(ByteBitmap image, int cellSize) {
    int toleranceValue = cellSize / 2;
    ByteBitmap cropped = BitmapUtils.cropBytes(image,
        new IntRect(0, 0,
            cellSize + toleranceValue, image.height));
    cropped = BitmapUtils.rotateImage270(cropped);
    cropped = cropToPeak(cropped, cellSize, toleranceValue + 1, cellSize + 1, toleranceValue + 1);
    return cropped;
  }

  /**
   * Crops the rows between the strongest profile peaks on either side of
   * {@code anchor}, falling back to a band of one cell around it when the
   * found height is out of range.
   */
  public static ByteBitmap cropToPeak(ByteBitmap pixmap, int cellSize,
      int anchor, int maxHeight, int minHeight) {
    int[] histogram2 = Histogram.rowSums(pixmap);
    // Find maximum between 0 and anchor
    int pos = anchor;
    // Both scans start from the anchor value and only move on a strictly greater value, so pos
    // stays at anchor when no higher row exists.
    int maxLeft = histogram2[anchor];
    for (int i = anchor; i >= 0; i--) {
      if (maxLeft < histogram2[i]) {
        maxLeft = histogram2[i];
        pos = i;
      }
    }
    // The crop starts one row after the strongest peak above the anchor, excluding that peak row.
    int square1start = pos + 1;
    // Find maximum between anchor and pixmap.height
    int maxRight = histogram2[anchor];
    pos = anchor;
    for (int i = anchor; i < histogram2.length; i++) {
      if (maxRight < histogram2[i]) {
        maxRight = histogram2[i];
        pos = i;
      }
    }
    int squareHeight = pos - square1start + 1;
    // The fallback band is centred on the anchor with height 2 * (cellSize / 2) + 1; for example
    // cellSize 7 and anchor 6 give rows 3 to 9.
    if (maxHeight < squareHeight || squareHeight < minHeight) {
      int halfCell = cellSize / 2;
      square1start = anchor - halfCell;
      squareHeight = anchor + halfCell - square1start + 1;
    }
    ByteBitmap cropped2 = BitmapUtils.cropBytes(pixmap,
        new IntRect(0, square1start, pixmap.width, squareHeight));
    return cropped2;
  }

  /**
   * Finds runs of columns in a binary image that are mostly dark or mostly
   * light.
   */
  public static List<BitMatrixScan.Run> findColumnRuns(ByteBitmap image, int cellSize) {
    List<BitMatrixScan.Run> intervals = new ArrayList<>();
    // This initial single-run list is always replaced by the result of mergeShortRuns below.
    intervals.add(new BitMatrixScan.Run((byte) 0, image.width, 0));
    byte[] vector = new byte[image.width];
    byte[] pixels = image.pixels;
    for (int y = 0; y < image.height; y++) {
      for (int x = 0; x < image.width; x++) {
        // Only pixels exactly 0 count as dark, so the input is expected to be already binarized.
        int alpha0 = (int) pixels[y * image.width + x] & 0xff;
        if (alpha0 == 0) {
          // The counters are bytes, so the count wraps once a column holds more than 255 dark
          // pixels; the & 0xff below reads it as unsigned.
          vector[x] += 1;
        }
      }
    }
    // Integer division sets the threshold; for example a height of 7 needs at least 3 dark pixels,
    // which is below half.
    int height0 = image.height / 2;
    // Mark columns where at least half of the pixels are dark
    for (int x = 0; x < vector.length; x++) {
      // The output is inverted here: dark columns become 0 and light columns become 0xff.
      if (height0 <= (vector[x] & 0xff)) {
        vector[x] = 0;
      } else {
        vector[x] = (byte) 0xff;
      }
    }
    // Find intervals and merge all intervals smaller than expected to the neighbours
    intervals = BitMatrixScan.smoothRuns(BitMatrixScan.findRuns(vector), cellSize, false);
    if (intervals.size() > 0) {
      // Merge
      if (intervals.get(0).length <= cellSize && 1 < intervals.size()) {
        intervals.get(1).length += intervals.get(0).length;
        intervals.get(1).start = intervals.get(0).start;
        intervals.remove(0);
      }
      if (intervals.get(intervals.size() - 1).length <= cellSize && 1 < intervals.size()) {
        intervals.get(intervals.size() - 2).length += intervals.get(intervals.size() - 1).length;
        intervals.remove(intervals.size() - 1);
      }
    }
    return intervals;
  }

  /**
   * Splits a long run into sub-runs at the peaks of the given profile.
   */
  public static ObjectList<BitMatrixScan.Run> splitRun(BitMatrixScan.Run run, int[] pVector, int cellSize) {
    ObjectList<BitMatrixScan.Run> newIntervals = new ObjectList<>();
    int[] vector = new int[run.length];
    // The profile slice is taken at run.start. The slice must lie inside pVector, otherwise
    // arraycopy throws.
    System.arraycopy(pVector, run.start, vector, 0, run.length);
    int[] peaks = suppressNonPeaks(vector, cellSize, cellSize / 2);
    BitMatrixScan.Run currentInterval = null;
    for (int i = 0; i < peaks.length; i++) {
      if (peaks[i] != 0) {
        if (currentInterval != null) {
          currentInterval.length = i - currentInterval.start;
        }
        // Sub-run starts are first relative to the slice and are shifted back to image coordinates
        // below.
        currentInterval = new BitMatrixScan.Run(run.color, 0, i);
        newIntervals.addItem(currentInterval);
      }
    }
    if (currentInterval != null) {
      currentInterval.length = peaks.length - currentInterval.start;
    }
    for (int i = 0; i < newIntervals.size(); i++) {
      newIntervals.get(i).start += run.start;
    }
    return newIntervals;
  }

  /**
   * Merges adjacent runs that are both long and splits every long run at the
   * peaks of the given profile.
   */
  public static ObjectList<BitMatrixScan.Run> mergeAndSplitRuns(List<BitMatrixScan.Run> intervals0, int[] pVector, int cellSize) {
    // A run counts as long at 1.5 cells plus one; for example cellSize 8 gives a limit of 13.
    int newRunLimit = cellSize + cellSize / 2 + 1;
    ObjectList<BitMatrixScan.Run> intervals = new ObjectList<BitMatrixScan.Run>();
    for (int j = 0; j < intervals0.size(); j++) {
      // The runs are copied so that merging does not change the caller's runs or their lengths.
      intervals.addItem(new BitMatrixScan.Run(intervals0.get(j)));
    }
    // The index does not advance after a merge, so a chain of long runs collapses into one before
    // being split at profile peaks.
    for (int i = 0; i < intervals.size() - 1;) {
      BitMatrixScan.Run r1 = intervals.get(i);
      BitMatrixScan.Run r2 = intervals.get(i + 1);
      // Merge neighbouring runs if both are long
      if (newRunLimit <= r1.length && newRunLimit <= r2.length) {
        r1.length += r2.length;
        intervals.removeAt(i + 1);
      } else {
        i += 1;
      }
    }
    ObjectList<BitMatrixScan.Run> newIntervals = new ObjectList<BitMatrixScan.Run>();
    for (int i = 0; i < intervals.size(); i++) {
      BitMatrixScan.Run iv = intervals.get(i);
      if (iv.length < newRunLimit) {
        newIntervals.addItem(iv);
      } else {
        newIntervals.addRange(splitRun(iv, pVector, cellSize));
      }
    }
    return newIntervals;
  }

  /**
   * Converts runs to start/length ranges with the length limited to
   * {@code cellSize + 1}.
   */
  public static ObjectList<Point2> toRunRanges(List<BitMatrixScan.Run> lens, int cellSize) {
    ObjectList<Point2> ranges = new ObjectList<Point2>();
    for (int i = 0; i < lens.size(); i++) {
      BitMatrixScan.Run p = lens.get(i);
      // Over-long runs are capped at cellSize + 1, but short ones are kept as they are and are
      // then rejected by isValidSampling.
      Point2 p2 = new Point2(p.start, MathUtil.min(p.length, cellSize + 1));
      ranges.addItem(p2);
    }
    return ranges;
  }

  /**
   * Checks that the sampling ranges are consistent with the expected symbol
   * dimensions.
   */
  public static boolean isValidSampling(ObjectList<Point2> lensP,
      ObjectList<Point2> lensM, int columns, int rows, int cellSize) {
    boolean result = true;
    // The size checks only set the result; the min/max scan still runs but cannot turn the result
    // back to true.
    if (lensP.size() != rows) {
      result = false;
    }
    if (lensM.size() != columns) {
      result = false;
    }
    int minSize = Integer.MAX_VALUE;
    int maxSize = 0;
    for (int i = 0; i < lensP.size(); i++) {
      maxSize = MathUtil.max(maxSize, lensP.get(i).y);
      minSize = MathUtil.min(minSize, lensP.get(i).y);
    }
    for (int j = 0; j < lensM.size(); j++) {
      maxSize = MathUtil.max(maxSize, lensM.get(j).y);
      minSize = MathUtil.min(minSize, lensM.get(j).y);
    }
    // Every range length must be greater than half a cell and less than 1.5 cells; for example
    // cellSize 8 accepts lengths 5 to 11.
    if (minSize <= cellSize / 2) {
      result = false;
    }
    if (cellSize + cellSize / 2 <= maxSize) {
      result = false;
    }
    return result;
  }

  /**
   * Maps a quadrilateral from a set of grid corner lines.
   */
  public static PixelBitmap mapQuadFromLines(
      Pair2<Line, ObjectList<PointFloat>> mpLines,
      Pair2<Line, ObjectList<PointFloat>> mmLines, float cellSize) {
    // The top-left seed is the centre of the first cell in grid coordinates.
    PointFloat seedMM1 = new PointFloat(cellSize / 2, cellSize / 2);
    // The fourth corner is where a line with the mp angle through the last mm point meets a line
    // with the mm angle through the last mp point. Both point lists must be non-empty.
    DualPoint crossPoint = GeometryUtil.intersect(
        GeometryUtil.lineAtAngle(mpLines.first.getAngle(), mmLines.second.get(mmLines.second.size() - 1)),
        GeometryUtil.lineAtAngle(mmLines.first.getAngle(), mpLines.second.get(mpLines.second.size() - 1)));
    if (crossPoint == null) {
      return null;
    }
    PointFloat seedPP = crossPoint.getPrecisePoint();
    PointFloat seedPM = mpLines.second.get(mpLines.second.size() - 1);
    PointFloat seedMP = mmLines.second.get(mmLines.second.size() - 1);
    CellCorners cells = new CellCorners(seedMM1, seedPM, seedPP, seedMP);
    return GridSampler.mapGridToQuad(cells, mmLines.second.size(), mpLines.second.size(),
        5.0, 0.0, 0.0);
  }
}
