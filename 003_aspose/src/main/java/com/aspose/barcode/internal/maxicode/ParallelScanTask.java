/*
 * Confirms coarse MaxiCode regions in parallel. For each candidate it rescans vertically in a
 * strip, then both diagonals in a square, keeping only points consistent with the candidate. It
 * drops the candidate as soon as any direction yields none, and otherwise rebuilds, refines and
 * recentres a region from all the points. Each worker gathers its results locally and appends them
 * to the shared list under the range lock. Results therefore come out in no fixed order.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.decoder.RegionBuilder;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;

import java.util.ArrayList;
import java.util.List;

class ParallelScanTask implements ParallelBody {

    private List<ScanRegion> candidates;
    private GrayImage image;
    private GroupingLimit progress;
    private boolean fastMode;
    /**
     * Shared by all workers; written only inside the synchronized block in process.
     */
    List<ScanRegion> results = new ArrayList<ScanRegion>();

    public ParallelScanTask(GrayImage image, List<ScanRegion> candidates, boolean fastMode,
                            GroupingLimit progress) {
        this.candidates = candidates;
        this.image = image;
        this.progress = progress;
        this.fastMode = fastMode;
    }

    public List<ScanRegion> run() {
        // With no candidates, returns the empty list without starting the parallel run.
        if (candidates.size() <= 0) {
            return results;
        }

        progress.check(true);
        // Parallel.DEFAULT calls process for ranges covering the candidate indices.
        Parallel.DEFAULT.run(candidates.size(), this);
        progress.check(true);
        return results;
    }

    @Override
    public void process(Range range) {
        List found = new ArrayList();
        // Each worker takes every step-th index from its start, so workers with different starts
        // split the list.
        for (int i = range.start; i < candidates.size(); i += range.step) {
            Rectangle square = MaxiCodeScanner
                    .squareRect(candidates.get(i).center, candidates.get(i).size);
            Rectangle strip = MaxiCodeScanner
                    .stripRect(candidates.get(i).center, candidates.get(i).size);
            List points = new ArrayList();
            // The candidate's own horizontal points are the base set, extended by each direction
            // in turn.
            points.addAll(candidates.get(i).points);
            List verticalPoints = MaxiCodeScanner
                    .filterPoints(MaxiCodeScanner
                                    .scanDirection(image, strip,
                                            MaxiCodeScanner.ScanDirection.Vertical, fastMode, progress),
                            candidates.get(i).center,
                            candidates.get(i).spacing,
                            candidates.get(i).size);
            // Vertical confirmation is required; without it the diagonal scans are skipped.
            if (verticalPoints.size() == 0) {
                continue;
            }
            points.addAll(verticalPoints);
            List diagonalPoints = MaxiCodeScanner
                    .filterPoints(MaxiCodeScanner
                                    .scanDirection(image, square,
                                            MaxiCodeScanner.ScanDirection.DiagonalPi4, fastMode, progress),
                            candidates.get(i).center,
                            candidates.get(i).spacing,
                            candidates.get(i).size);
            if (diagonalPoints.size() == 0) {
                continue;
            }
            points.addAll(diagonalPoints);
            List antiDiagonalPoints = MaxiCodeScanner
                    .filterPoints(MaxiCodeScanner
                                    .scanDirection(image, square,
                                            MaxiCodeScanner.ScanDirection.Diagonal3Pi4, fastMode, progress),
                            candidates.get(i).center,
                            candidates.get(i).spacing,
                            candidates.get(i).size);
            if (antiDiagonalPoints.size() == 0) {
                continue;
            }
            points.addAll(antiDiagonalPoints);
            // The rebuilt region is refined against the image, and then its centre is moved by
            // flood fill.
            ScanRegion region = RegionBuilder.build(points);
            RegionBuilder.refine(region, image, 1);
            MaxiCodeScanner.refineCenter(region, image, progress);
            found.add(region);
        }
        // Only the final append is locked, which keeps contention to one addAll per worker.
        synchronized (range.lock) {
            results.addAll(found);
        }
    }
}
