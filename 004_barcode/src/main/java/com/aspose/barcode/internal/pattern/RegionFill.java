/*
 * Splits a filtered direction grid into regions by seeded region growing, then screens them for
 * patterns. The grid's bitmap serves as the shared assignment mask: 0 marks an unassigned pixel
 * and 255 (byte -1) one already taken, so each pixel joins at most one region. findRegions sorts
 * unassigned pixels into 100 value buckets and seeds regions from the strongest values down.
 * Growth adds 8-neighbours whose responses stay within a max/min ratio of the region's averages.
 * filterRegions keeps regions that pass isPattern, splits or regrows some that fail, and records
 * statistics for LocatorPipeline.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.ArrayList;
import java.util.List;

public class RegionFill {
    public static final int DEFAULT_CAPACITY = 1500;

    /**
     * Determine whether the pixel at (col,row) can join the region: it must lie
     * inside the grid and be unassigned, and both its dominant-direction response
     * and its first-grid response must stay within maxDirectionDiff (as a max/min
     * ratio) of the region's averages.
     */
    public static boolean canGrow(final FilteredGrid filteredGrid, final PatternCandidate region, final int col, final int row, final float maxDirectionDiff) {
        if (col < 0 || row < 0 || filteredGrid.getBitmap().width <= col || filteredGrid.getBitmap().height <= row) {
            return false;
        }
        // Any non-zero mask value means the pixel already belongs to a region, so a pixel is never
        // taken twice.
        if (filteredGrid.getBitmap().getPixel(col, row) != 0) {
            return false;
        }
        final float directionValue = filteredGrid.getDirectionGrid(region.dominantDirection).getValue(col, row);
        final float directionAverage = region.averages[region.dominantDirection];
        final float directionMin = MathUtil.min(directionValue, directionAverage);
        // Ratio test: a value of 3 against an average of 2 gives 1.5 and passes at 1.9, while 4
        // against 2 gives 2.0 and fails. If both are 0 the ratio is NaN, the comparison is false
        // and the test passes.
        if (maxDirectionDiff < MathUtil.max(directionValue, directionAverage) / directionMin) {
            return false;
        }
        final float diagonalValue = filteredGrid.getFirstGrid().getValue(col, row);
        final float diagonalAverage = region.averageSecondDiagonal;
        final float diagonalMin = MathUtil.min(diagonalValue, diagonalAverage);
        // The same ratio test is applied to the first grid, compared with averageSecondDiagonal.
        if (maxDirectionDiff < MathUtil.max(diagonalValue, diagonalAverage) / diagonalMin) {
            return false;
        }
        return true;
    }

    /**
     * Add a pixel to the region if it qualifies.
     */
    public static boolean growPixel(final FilteredGrid filteredGrid, final PatternCandidate region, final List<PointInt> queue, final int col, final int row, final float maxDirectionDiff) {
        // Marking the pixel as soon as it qualifies keeps another neighbour in the same round from
        // queuing it again.
        if (canGrow(filteredGrid, region, col, row, maxDirectionDiff)) {
            queue.add(new PointInt(col, row));
            filteredGrid.getBitmap().setPixel(col, row, (byte) (-1));
            region.accumulate(filteredGrid, col, row);
            return true;
        }
        return false;
    }

    /**
     * Uses the default ratio 1.9; filterRegions regrows with the tighter 1.75.
     */
    public static void growRegion(final FilteredGrid iMtx, final PatternCandidate currentGroup, final PointInt point) {
        growRegionWith(iMtx, currentGroup, point, 1.9f);
    }

    /**
     * Grows the region from the seed point by adding qualifying 8-neighbours
     * level by level, then runs a second pass starting from all collected points.
     */
    public static void growRegionWith(final FilteredGrid iMtx, final PatternCandidate currentGroup, final PointInt point, final float maxDirectionDiff) {
        List<PointInt> nextLevel;
        (nextLevel = new ArrayList<PointInt>()).add(point.copy());
        iMtx.getBitmap().setPixel(point.getX(), point.getY(), (byte) (-1));
        currentGroup.accumulate(iMtx, point.getX(), point.getY());
        // Breadth-first growth: each round checks the 8-neighbours of the pixels added in the
        // previous round. The centre offset is rejected because that pixel is already marked.
        while (nextLevel.size() > 0) {
            final List<PointInt> currentLevel = nextLevel;
            nextLevel = new ArrayList<PointInt>();
            final List<PointInt> list2 = currentLevel;
            for (final PointInt p : list2) {
                final int halfWidth = p.getX();
                final int halfHeight = p.getY();
                for (int i = -1; i <= 1; ++i) {
                    for (int j = -1; j <= 1; ++j) {
                        growPixel(iMtx, currentGroup, nextLevel, halfWidth + j, halfHeight + i, maxDirectionDiff);
                    }
                }
            }
        }
        // The second pass reseeds from every point in currentGroup.points, so pixels rejected
        // earlier are tested again against whatever averages the region holds now.
        nextLevel = new ArrayList<PointInt>();
        nextLevel.addAll(currentGroup.points);
        while (nextLevel.size() > 0) {
            final List<PointInt> currentLevel2 = nextLevel;
            nextLevel = new ArrayList<PointInt>();
            final List<PointInt> list = currentLevel2;
            for (final PointInt p2 : list) {
                final int halfWidth = p2.getX();
                final int halfHeight = p2.getY();
                for (int i = -1; i <= 1; ++i) {
                    for (int j = -1; j <= 1; ++j) {
                        growPixel(iMtx, currentGroup, nextLevel, halfWidth + j, halfHeight + i, maxDirectionDiff);
                    }
                }
            }
        }
    }

    /**
     * Distributes the unassigned pixels into buckets by their first-grid value.
     */
    public static List<PointInt>[] buildBuckets(final FilteredGrid iMtx, int size) {
        final List<PointInt>[] buckets = new List[size];
        for (int i = 0; i < size; ++i) {
            buckets[i] = new ArrayList<PointInt>();
        }
        // The range covers every first-grid value, assigned or not, and values[0] requires a
        // non-empty grid.
        final float[] values = iMtx.getFirstGrid().values;
        float startValue = values[0];
        float stopValue = values[0];
        for (int j = 0; j < values.length; ++j) {
            final float value = values[j];
            if (value < startValue) {
                startValue = value;
            }
            if (value > stopValue) {
                stopValue = value;
            }
        }
        // Bucket width spans min to max in size - 1 steps, so the maximum lands in the last
        // bucket: min 0, max 99 and size 100 give width 1, and a value of 42.7 goes to bucket 42.
        float interval = (stopValue - startValue) / (size - 1);
        // When all values are equal the width would be 0; using stopValue instead sends every
        // pixel to bucket 0, since value - startValue is 0.
        if (interval == 0.0f) {
            interval = stopValue;
        }
        final int width = iMtx.getFirstGrid().width;
        final int height = iMtx.getFirstGrid().height;
        for (int k = 0; k < height; ++k) {
            for (int j2 = 0; j2 < width; ++j2) {
                // Only unassigned pixels are bucketed; within a bucket, points keep row-major
                // order.
                if (iMtx.getBitmap().getPixel(j2, k) == 0) {
                    final int bucketIndex = (int) MathUtil.floor((iMtx.getFirstGrid().getValue(j2, k) - startValue) / interval);
                    buckets[bucketIndex].add(new PointInt(j2, k));
                }
            }
        }
        return buckets;
    }

    /**
     * Every pixel still unassigned when reached seeds a new region, strongest bucket first, so
     * every bucketed pixel ends up in exactly one region. Pixels absorbed by an earlier region are
     * skipped by the mask check. Regions get scale scaleQty and step windowSize, and grow with the
     * ratio 1.9.
     */
    public static List<PatternCandidate> findRegions(final FilteredGrid iMtx, final ByteBitmap colorMatrix, final int scaleQty, final int windowSize) {
        final List<PatternCandidate> regions = new ArrayList<PatternCandidate>();
        final List<PointInt>[] buckets = buildBuckets(iMtx, 100);
        // The buckets are reversed, so regions grow from the strongest values down.
        ArrayBase.reverse(ArrayBase.wrapArray(buckets));
        for (int listIndex = 0; listIndex < buckets.length; ++listIndex) {
            final List<PointInt> list = buckets[listIndex];
            for (int pointIndex = 0; pointIndex < list.size(); ++pointIndex) {
                final PointInt point = list.get(pointIndex);
                final int y = point.getY();
                final int x = point.getX();
                if (iMtx.getBitmap().getPixel(x, y) == 0) {
                    final PatternCandidate region = new PatternCandidate(1500);
                    region.scale = scaleQty;
                    region.step = windowSize;
                    growRegionWith(iMtx, region, new PointInt(x, y), 1.9f);
                    regions.add(region);
                }
            }
        }
        return regions;
    }

    /**
     * Keeps the regions that form a pattern. A failing region is split when it is
     * sparse, or regrown with a tighter ratio when it is moderately filled.
     * Statistics about the pass are stored in stats[0].
     */
    public static List<PatternCandidate> filterRegions(final List<PatternCandidate> regions, final FilteredGrid iMtx, final ByteBitmap colorMatrix, final int scaleQty, final int windowSize, final int width, final int height, final RegionStats[] stats) {
        final List<PatternCandidate> accepted = new ArrayList<PatternCandidate>();
        // stats[0] is replaced on each call, so the caller sees only this pass's statistics.
        stats[0] = new RegionStats();
        stats[0].matrix = colorMatrix;
        stats[0].regionCount = 0;
        // One splitter is reused for every sparse region of this pass.
        final RegionSplitter splitter = new RegionSplitter(1500);
        for (final PatternCandidate region : regions) {
            region.analyze(colorMatrix);
            final RegionStats regionStats = stats[0];
            ++regionStats.regionCount;
            final int regionArea = region.metrics.region.getWidth() * region.metrics.region.getHeight();
            final RegionStats regionStats2 = stats[0];
            if (regionStats2.maxRegionSize < regionArea) {
                regionStats2.maxRegionSize = regionArea;
            }
            // A region counts as small when its box has at most 2 pixels or its metrics.startTime
            // is 0; RegionStats.smallPercent uses this count.
            if (regionArea <= 2 || region.metrics.startTime == 0.0) {
                ++regionStats2.smallCount;
            }
            if (!region.isPattern(colorMatrix, width, height)) {
                // The fill ratio is the point count over startTime * endTime. With an expected
                // area of 100, 40 points (0.40) split the region, 47 points (0.47) regrow it, and
                // 60 points (0.60) drop it.
                final float expectedArea = (float) (region.metrics.startTime * region.metrics.endTime);
                final float pointCount = region.points.size();
                if (pointCount / expectedArea < 0.44f) {
                    final List<PatternCandidate> split = splitter.split(iMtx, region);
                    for (int j = 0; j < split.size(); ++j) {
                        final PatternCandidate newRegion = split.get(j);
                        newRegion.analyze(colorMatrix);
                        if (newRegion.isPattern(colorMatrix, width, height)) {
                            accepted.add(newRegion);
                        }
                    }
                }
                else {
                    // Regions at least half filled are dropped without a retry.
                    if (!(pointCount * 2.0f < expectedArea)) {
                        continue;
                    }
                    // Only this region's pixels are reset to unassigned, so the regrowth can
                    // reclaim them but cannot take pixels held by other regions.
                    for (int j = 0; j < region.points.size(); ++j) {
                        iMtx.getBitmap().setPixel(region.points.get(j).getX(), region.points.get(j).getY(), (byte) 0);
                    }
                    final PatternCandidate newRegion = new PatternCandidate(1500);
                    newRegion.scale = scaleQty;
                    newRegion.step = windowSize;
                    // Regrows from the region's first point with the tighter ratio 1.75, which can
                    // leave out pixels the 1.9 pass admitted.
                    growRegionWith(iMtx, newRegion, region.points.get(0), 1.75f);
                    newRegion.analyze(colorMatrix);
                    if (!newRegion.isPattern(colorMatrix, width, height)) {
                        continue;
                    }
                    accepted.add(newRegion);
                }
            }
            else {
                // maxKeptSize tracks only regions accepted as grown; split or regrown regions that
                // pass do not update it.
                accepted.add(region);
                final RegionStats regionStats4 = stats[0];
                if (regionStats4.maxKeptSize < regionArea) {
                    regionStats4.maxKeptSize = regionArea;
                }
            }
        }
        return accepted;
    }
}
