/*
 * Turns the bands of a binarized symbol into a grid of codeword matches. decodeWith builds one
 * candidate per segment of each usable band and runs a CandidateStrategy over them in parallel. It
 * then buckets the resulting placements by position and keeps the best match per cell through
 * pickBestCandidate. The four strategies differ in how they binarize a segment before scanning it
 * with CodewordScanner, and each decode method picks one. Abort checks on the AbortCheck monitor
 * surround the parallel search and also run inside the strategies.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.IsbnDecoder;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.imagefilter.BitmapFilters;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.bands.Band;
import com.aspose.barcode.internal.bands.BinarizeResult;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.ImageResampler;
import com.aspose.barcode.internal.threshold.Morphology;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecodeEngine extends CodewordScanner {
  /**
   * These three constants hold the values that the strategies below pass as the literals 0.7f,
   * 0.81f and 0.9f, so editing a constant alone does not change decoding.
   */
  public static final float FLOOR_RATIO = 0.7f;
  
  public static final float RELAXATION = 0.81f;
  
  public static final float ACCEPT_SCORE = 0.9f;
  
  /**
   * True when every band has exactly columnCount segments; a result with no bands counts as
   * complete.
   */
  public static boolean isComplete(BinarizeResult result) {
    for (int i = 0; i < result.bands.size(); i++) {
      if ((result.bands.get(i)).segments.size() != result.columnCount) {
        return false;
      }
    }
    return true;
  }
  
  public static CodewordGrid decodeDefault(BinarizeResult result, AbortCheck cancellationToken) {
    return decodeWith(result, new ColumnStrategy(), cancellationToken);
  }
  
  public static CodewordGrid decodeAlternate(BinarizeResult result, AbortCheck cancellationToken) {
    return decodeWith(result, new ThresholdStrategy(), cancellationToken);
  }
  
  public static CodewordGrid decodeSimple(BinarizeResult result, AbortCheck cancellationToken) {
    return decodeWith(result, new RowStrategy(), cancellationToken);
  }
  
  /**
   * The histogram spans every segment of every band, so the threshold PeakStrategy derives from it
   * is the same for all cells.
   */
  public static CodewordGrid decodePeaks(BinarizeResult result, AbortCheck cancellationToken) {
    int[] array = histogram(result);
    CandidateStrategy strategy = new PeakStrategy(array);
    return decodeWith(result, strategy, cancellationToken);
  }
  
  public static CodewordGrid decodeWith(BinarizeResult result, CandidateStrategy decoder, AbortCheck monitor) {
    CodewordGrid grid = createGrid(result);
    List<Candidate> list = new ArrayList<Candidate>();
    // A candidate's row is the band position and its column is the segment index within the band.
    for (int i = 0; i < result.bands.size(); i++) {
      Band band = result.bands.get(i);
      if (!isRowUsable(result, band))
        continue; 
      for (int j = 0; j < band.segments.size(); j++)
        list.add(new Candidate(band.position, j, band.segments.get(j))); 
    } 
    // The monitor is checked before and after the parallel search, and each worker also checks it
    // per candidate.
    monitor.shouldAbort(true);
    List<Placement> placements = new ParallelCandidateSearch(list, decoder, monitor).search();
    monitor.shouldAbort(true);
    // Matches are bucketed by position so that several readings of the same position can be
    // weighed together.
    List<CodewordMatch>[][] array = new List[grid.width][grid.height];
    for (int k = 0; k < placements.size(); k++) {
      // Placements with no match or a negative column add nothing, so their position stays unknown
      // unless another placement fills it.
      if (placements.get(k) == null)
        continue; 
      if (placements.get(k).match == null)
        continue; 
      if (placements.get(k).match.column < 0)
        continue; 
      int column = placements.get(k).column;
      // Position 0 is never a usable band, so subtracting one maps the first usable position to
      // index 0; placements that fall outside the table are dropped.
      int i1 = placements.get(k).row - 1;
      if (i1 < 0 || i1 >= array.length || column < 0 || column >= array[i1].length)
        continue; 
      if (array[i1][column] == null)
        array[i1][column] = new ArrayList<CodewordMatch>(); 
      array[i1][column].add(placements.get(k).match);
    } 
    for (int m = 0; m < array.length; m++) {
      for (int i2 = 0; i2 < (array[m]).length; i2++) {
        if (array[m][i2] == null)
          continue; 
        // Only filled buckets overwrite a cell; the others keep the grid's default unknown match.
        grid.setCell(m, i2, pickBestCandidate(array[m][i2]));
      } 
    } 
    return grid;
  }
  
  /**
   * 256 bins, counting the unsigned value of each pixel of each segment.
   */
  public static int[] histogram(BinarizeResult result) {
    int[] array = new int[256];
    for (int i = 0; i < result.bands.size(); i++) {
      Band band = result.bands.get(i);
      for (int j = 0; j < band.segments.size(); j++) {
        byte[] array2 = band.segments.get(j).pixels;
        for (int k = 0; k < array2.length; k++)
          array[array2[k] & 0xFF] = array[array2[k] & 0xFF] + 1; 
      } 
    } 
    return array;
  }
  
  /**
   * A full scan drops the first and last band positions, otherwise only position 0 is dropped;
   * createGrid sizes the grid to match.
   */
  public static boolean isRowUsable(BinarizeResult result, Band band) {
    boolean isFullScan = result.fullScan;
    if (isFullScan && (band.position == 0 || band.position == result.moduleCount - 1))
      return false; 
    if (!isFullScan && band.position == 0)
      return false; 
    return true;
  }
  
  /**
   * The width is moduleCount minus the dropped positions and the height is columnCount:
   * moduleCount 10 gives width 8 in a full scan and 9 otherwise.
   */
  public static CodewordGrid createGrid(BinarizeResult result) {
    CodewordGrid grid;
    if (result.fullScan) {
      grid = new CodewordGrid(result.moduleCount - 2, result.columnCount);
    } else {
      grid = new CodewordGrid(result.moduleCount - 1, result.columnCount);
    } 
    return grid;
  }
  
  /**
   * A decoding approach for one segment bitmap; newInstance returns a separate instance so that
   * each worker thread decodes with its own.
   */
  public static abstract class CandidateStrategy {
    public abstract CodewordMatch decode(ByteBitmap bitmap, int moduleCount, AbortCheck monitor);
    
    public abstract CandidateStrategy newInstance();
  }
  
  /**
   * One segment to decode, tagged with its band position and its segment index.
   */
  public static class Candidate {
    public int row;
    
    public int column;
    
    public ByteBitmap bitmap;
    
    public Candidate(int row, int column, ByteBitmap bitmap) {
      this.row = row;
      this.column = column;
      this.bitmap = bitmap;
    }
  }
  
  /**
   * A decoded match tagged with its candidate's position.
   */
  public static class Placement implements Comparable<Placement> {
    public int row;
    
    public int column;
    
    public CodewordMatch match;
    
    public Placement(int row, int column, CodewordMatch match) {
      this.row = row;
      this.column = column;
      this.match = match;
    }
    
    @Override
    public int compareTo(Placement other) {
      // Orders by row, then by column, so sorted results run position by position.
      int num = IsbnDecoder.compare(this.row, other.row);
      if (num == 0)
        num = IsbnDecoder.compare(this.column, other.column); 
      return num;
    }
  }
  
  /**
   * Spreads the candidates over ParallelExecutor.DEFAULT and gathers the placements each worker
   * produces into results.
   */
  public static class ParallelCandidateSearch implements ParallelTask {
    public List<Candidate> candidates = new ArrayList<Candidate>();
    
    public CandidateStrategy strategy;
    
    public AbortCheck monitor;
    
    public ObjectList<Placement> results = new ObjectList<>();
    
    public ParallelCandidateSearch(List<Candidate> candidates, CandidateStrategy strategy, AbortCheck monitor) {
      // The candidate list is copied, so later changes to the caller's list do not affect the
      // search.
      this.candidates = new ArrayList<Candidate>(candidates);
      this.strategy = strategy.newInstance();
      this.monitor = monitor;
    }
    
    public List<DecodeEngine.Placement> search() {
      this.results = new ObjectList<>();
      // An empty candidate list returns at once without starting any workers.
      if (this.candidates.size() <= 0)
        return this.results; 
      this.monitor.shouldAbort(true);
      // Passes max(count / 5, 1) to the executor: 23 candidates give 4, and fewer than 10 give 1.
      ParallelExecutor.DEFAULT.execute(MathUtil.max(this.candidates.size() / 5, 1), this);
      this.monitor.shouldAbort(true);
      // Workers append their lists in whatever order they finish, so sorting restores row and
      // column order.
      this.results.sort();
      return this.results;
    }
    
    @Override
    public void run(LoopState state) {
      CandidateStrategy strategy2;
      // Each worker builds its own strategy while holding the shared lock, so workers never share
      // strategy state.
      synchronized (state.target) {
        strategy2 = this.strategy.newInstance();
      } 
      List<DecodeEngine.Placement> list = new ArrayList<DecodeEngine.Placement>();
      // A worker takes candidates state.index, state.index + state.count, and so on.
      for (int i = state.index; i < this.candidates.size(); i += state.count) {
        // On abort the worker returns before merging, so its partial list is discarded.
        if (this.monitor.shouldAbort(false))
          return; 
        DecodeEngine.Candidate candidate = this.candidates.get(i);
        // The strategy's moduleCount argument comes from Rss14Decoder.parityOffset of the segment
        // index.
        CodewordMatch match = strategy2.decode(candidate.bitmap, Rss14Decoder.parityOffset(candidate.column), this.monitor);
        if (match == null)
          continue; 
        list.add(new DecodeEngine.Placement(candidate.row, candidate.column, match));
      } 
      // Each worker collects its results locally and appends them under the lock in a single step.
      synchronized (state.target) {
        this.results.addAll(list);
      } 
    }
  }
  
  /**
   * Tries a single column profile of the whole segment first, then falls back to scanning each
   * pixel row.
   */
  public static class RowStrategy extends CandidateStrategy {
    @Override
    public CodewordMatch decode(ByteBitmap bitmap, int moduleCount, AbortCheck monitor) {
      ByteBitmap equalized = Binarizer2.binarize(bitmap, 0.05f);
      monitor.shouldAbort(true);
      // trapRatio is a one-element array set to 1, and the same array is reused for every scan in
      // this call.
      int[] trapRatio = new int[1];
      trapRatio[0] = 1;
      byte[] array = CodewordScanner.maskEdges(CodewordScanner.thresholdColumns(equalized), true);
      List<RefinedMatch> list1 = new ArrayList<RefinedMatch>();
      List<RefinedMatch> list = list1;
      list.addAll(CodewordScanner.scanCandidates(array, true, trapRatio, moduleCount, 0.7f, 0.81f));
      // A column-profile match scoring at least 0.9 is returned at once, and the per-row scans are
      // skipped.
      if (list1.size() > 0) {
        RefinedMatch refinedMatch = Rss14Decoder.pickBestLine(list);
        if (0.9f <= refinedMatch.score)
          return (CodewordMatch)refinedMatch; 
      } 
      // Row matches join the column-profile matches in the same list, so a weaker column match
      // still competes with them.
      for (int i = 0; i < bitmap.height; i++) {
        monitor.shouldAbort(true);
        ByteBitmap bitmap2 = Rss14Decoder.extractRow(bitmap, i);
        byte[] array2 = Rss14Decoder.binarizeDefault(bitmap2);
        array2 = CodewordScanner.maskEdges(array2, false);
        list.addAll(CodewordScanner.scanCandidates(array2, true, trapRatio, moduleCount, 0.7f, 0.81f));
      } 
      return (CodewordMatch)Rss14Decoder.pickBestLine(list);
    }
    
    @Override
    public CandidateStrategy newInstance() {
      return new RowStrategy();
    }
  }
  
  /**
   * Widens the segment, binarizes and dilates it, then scans every row of the result.
   */
  public static class ThresholdStrategy extends CandidateStrategy {
    @Override
    public CodewordMatch decode(ByteBitmap bitmap, int moduleCount, AbortCheck monitor) {
      // Doubling the width keeps the height unchanged, so the loop below can count rows from the
      // original bitmap.
      ByteBitmap equalized = ImageResampler.resizeNearest(bitmap, new SizeInt(bitmap.width * 2, bitmap.height));
      equalized = Binarizer2.binarize(equalized, 0.05f);
      monitor.shouldAbort(true);
      equalized = Morphology.dilate(equalized);
      monitor.shouldAbort(true);
      List<RefinedMatch> list = new ArrayList<RefinedMatch>();
      for (int i = 0; i < bitmap.height; i++) {
        ByteBitmap row = Rss14Decoder.extractRow(equalized, i);
        // The mask is applied in place to the extracted row's pixels before the scan.
        CodewordScanner.maskEdges(row.pixels, false);
        list.addAll(CodewordScanner.scanCandidates(row.pixels, true, null, moduleCount, 0.7f, 0.81f));
      } 
      return (CodewordMatch)Rss14Decoder.pickBestLine(list);
    }
    
    @Override
    public CandidateStrategy newInstance() {
      return new ThresholdStrategy();
    }
  }
  
  /**
   * Pools candidates from three binarizations of each row and returns the best of them all, with
   * no edge masking and no early exit. The first pass is adaptive binarization after histogram
   * equalization, the second binarizes each row on its own, and the third uses a fixed threshold.
   */
  public static class ColumnStrategy extends CandidateStrategy {
    @Override
    public CodewordMatch decode(ByteBitmap bitmap, int moduleCount, AbortCheck monitor) {
      List<RefinedMatch> list = new ArrayList<RefinedMatch>();
      ByteBitmap equalized = BitmapFilters.equalizeHistogram(bitmap);
      ByteBitmap byteBitmap = Binarizer2.binarize(equalized);
      for (int i = 0; i < byteBitmap.height; i++) {
        ByteBitmap row = Rss14Decoder.extractRow(byteBitmap, i);
        list.addAll(CodewordScanner.scanCandidates(row.pixels, true, null, moduleCount, 0.7f, 0.81f));
      } 
      for (int j = 0; j < bitmap.height; j++) {
        ByteBitmap row = Rss14Decoder.extractRow(bitmap, j);
        list.addAll(CodewordScanner.scanCandidates(Rss14Decoder.binarize(row), true, null, moduleCount, 0.7f, 0.81f));
      } 
      // One threshold for the whole segment, from Binarizer.percentileThreshold at 0.7, used for
      // every row in the third pass.
      byte b = Binarizer.percentileThreshold(bitmap, 0.7);
      for (int k = 0; k < bitmap.height; k++) {
        ByteBitmap row = Rss14Decoder.extractRow(bitmap, k);
        list.addAll(CodewordScanner.scanCandidates(Rss14Decoder.binarizeThreshold(row, b), true, null, moduleCount, 0.7f, 0.81f));
      } 
      return (CodewordMatch)Rss14Decoder.pickBestLine(list);
    }
    
    @Override
    public CandidateStrategy newInstance() {
      return new ColumnStrategy();
    }
  }
  
  /**
   * Combines an Otsu threshold computed from the histogram of all segments with Otsu binarization
   * of each segment.
   */
  public static class PeakStrategy extends CandidateStrategy {
    public int[] counts;
    
    public byte peakIndex;
    
    public PeakStrategy(int[] histogram) {
      this.counts = Arrays.copyOf(histogram, histogram.length);
      this.peakIndex = Binarizer.otsuThreshold(this.counts);
    }
    
    /**
     * The threshold is copied rather than recomputed, so each worker's instance uses the same
     * value as the original.
     */
    public PeakStrategy(PeakStrategy previous) {
      this.counts = Arrays.copyOf(previous.counts, previous.counts.length);
      this.peakIndex = previous.peakIndex;
    }
    
    @Override
    public CodewordMatch decode(ByteBitmap bitmap, int moduleCount, AbortCheck monitor) {
      // As in RowStrategy, a column profile is tried first, and a match scoring 0.9 or more ends
      // the search.
      ByteBitmap equalized = Binarizer.otsuBinarize(bitmap);
      monitor.shouldAbort(true);
      int[] trapRatio = new int[1];
      trapRatio[0] = 1;
      byte[] array = CodewordScanner.thresholdColumns(equalized);
      array = CodewordScanner.maskEdges(array, false);
      List<RefinedMatch> list1 = new ArrayList<RefinedMatch>();
      List<RefinedMatch> list = list1;
      list.addAll(CodewordScanner.scanCandidates(array, true, trapRatio, moduleCount, 0.7f, 0.81f));
      if (list1.size() > 0) {
        RefinedMatch refinedMatch = Rss14Decoder.pickBestLine(list);
        if (0.9f <= refinedMatch.score)
          return (CodewordMatch)refinedMatch; 
      } 
      // Scale factor passed to both row binarizers: a segment 170 pixels wide gives 6 / 10 = 0.6.
      double num = 6.0 / (bitmap.width / 17.0);
      for (int i = 0; i < bitmap.height; i++) {
        monitor.shouldAbort(true);
        ByteBitmap bitmap2 = Rss14Decoder.extractRow(bitmap, i);
        // Each row is scanned twice, once through binarizeScaled and once through
        // binarizeScaledThreshold with the shared peakIndex.
        byte[] array2 = Rss14Decoder.binarizeScaled(bitmap2, num);
        array2 = CodewordScanner.maskEdges(array2, false);
        list.addAll(CodewordScanner.scanCandidates(array2, true, null, moduleCount, 0.7f, 0.81f));
        byte[] array3 = Rss14Decoder.binarizeScaledThreshold(bitmap2, num, this.peakIndex);
        array3 = CodewordScanner.maskEdges(array3, false);
        list.addAll(CodewordScanner.scanCandidates(array3, true, null, moduleCount, 0.7f, 0.81f));
      } 
      return (CodewordMatch)Rss14Decoder.pickBestLine(list);
    }
    
    @Override
    public CandidateStrategy newInstance() {
      return new PeakStrategy(this);
    }
  }
}
