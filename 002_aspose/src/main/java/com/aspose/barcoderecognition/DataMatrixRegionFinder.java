/*
 * Finds dark regions in a PixelGrid and keeps those whose outline has two long dark edges meeting
 * at a right angle. A pixel counts as dark when its low byte is below 128. The constructor does
 * all the work, in this order: initBlocks marks fully dark blocks, scanRegions flood-fills dark
 * runs into RotatedQuad objects and filters them by box size and shape, the list is sorted by
 * score, and RegionValidator removes regions that fail the edge test. Filling shares the visited
 * map and the pendingPoints queue between fillRegion, extendRun and scanColumn. The edge test
 * traces pixel paths inward from each bounding-box corner and records which of four corners
 * matched.
 */
package com.aspose.barcoderecognition;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Each instance is used once: all work happens in the constructor, and getRegions only hands back
 * the result.
 */
class DataMatrixRegionFinder {
    private final int width;
    private final int height;
    /**
     * Holds packed run starts that scanColumn found and that still need filling. scanRegions
     * drains it after each seed, so it is empty again before the next region begins.
     */
    private final com.aspose.barcode.internal.collections.Queue pendingPoints = new com.aspose.barcode.internal.collections.Queue();
    /**
     * Holds one cell per 20 by 20 block. A cell is 0 when not all 20 pixels of its band's sampled
     * row are dark, 1 when they are all dark, and 2 when the block and all eight neighbours are
     * non-zero. extendRun refuses to enter cells holding 2.
     */
    private final byte[][] blockGrid;
    /**
     * Per-pixel flag, set to 1 once a pixel is taken into a run. It is shared by every region, so
     * a pixel never seeds or joins a second region, and queued starts that were filled in the
     * meantime are skipped.
     */
    private final byte[][] visited;
    private final com.aspose.barcode.internal.collections.List<RotatedQuad> regions;
    private final PixelGrid image;
    /**
     * This field is static and not final, so every instance uses the same block size for both the
     * sample rows and the block grid.
     */
    static int blockSize = 20;
    /**
     * The fill code (initBlocks, scanColumn, extendRun, scanRegions) compares pixels with this
     * field. The validator's probes use a fixed 128 instead.
     */
    private int threshold = 128;

    /**
     * Returns the field itself, not a copy. By the time the constructor returns, the list is
     * sorted by descending score, already filtered, and each remaining region has its pattern id
     * set.
     */
    public com.aspose.barcode.internal.collections.List<RotatedQuad> getRegions() {
        return regions;
    }

    DataMatrixRegionFinder(PixelGrid grid) {
        this.image = grid;
        this.width = grid.getWidth();
        this.height = grid.getHeight();
        regions = new com.aspose.barcode.internal.collections.List<RotatedQuad>();
        // The integer division happens before 0.5 is added, so r is height / blockSize rounded
        // down. For a height of 105: 105 / 20 = 5, plus 0.5 gives 5.5, which truncates back to 5.
        int r = (int) (this.height / blockSize + 0.5D);
        int c = this.width / blockSize;
        // The extra row and column let y / blockSize and x / blockSize index the grid for every
        // pixel, including a partial band at the bottom or right edge. With height 105, pixel row
        // 104 maps to block row 5, which exists only because of the + 1.
        this.blockGrid = new byte[r + 1][c + 1];
        // initBlocks has to run before scanRegions, because extendRun reads the 2 marks it leaves
        // in blockGrid to stop runs from entering large dark areas.
        this.threshold = this.initBlocks(r, c);
        this.threshold = 128;
        // Allocates one zeroed byte row per pixel row, height by width in total, so every pixel
        // starts out unfilled.
        this.visited = new byte[this.height][];

        for (int i = 0; i < this.height; ++i) {
            this.visited[i] = new byte[this.width];
        }

        // Scanning must come before validation. removeInvalid reads the bounding box and score of
        // each region collected here and sets the pattern id on each region it keeps.
        this.scanRegions(r);
        RegionValidator.removeInvalid(this.regions, this.image);
    }

    /**
     * Scans row y for the starts of dark runs, from the run that overlaps x up to column len, and
     * queues the unvisited starts for fillRegion. It first backs up from x while either of the two
     * pixels left of the cursor is dark, so it begins at the start of the run, bridging one-pixel
     * light gaps. It returns the number of starts found, visited or not, or -1 when y lies outside
     * the image.
     */
    private int scanColumn(int x, int len, int y) {
        if (y >= 0 && y < this.height) {
            int count = 0;

            int currX;
            // Example: with pixels 10 to 20 dark and x = 15, the walk goes left and stops at 10,
            // because pixels 9 and 8 are both light.
            for (currX = x; (this.image.getPixel(currX - 1, y) & 255) < this.threshold || (this.image.getPixel(currX - 2, y) & 255) < this.threshold; --currX) {
            }

            // The cursor is used below as an index into visited, so the forward scan only runs
            // when it is not negative.
            if (currX >= 0) {
                while (currX <= len) {
                    // A start needs two light pixels before the dark one. This matches the single
                    // light pixel that extendRun bridges, so a run broken by one light pixel gives
                    // one start, not two.
                    if ((this.image.getPixel(currX - 2, y) & 255) >= this.threshold && (this.image.getPixel(currX - 1, y) & 255) >= this.threshold && (this.image.getPixel(currX, y) & 255) < this.threshold) {
                        if (this.visited[y][currX] == 0) {
                            // start of an unvisited dark run, packed as x in the high and y in the low 16 bits
                            this.pendingPoints.enqueue(Integer.valueOf(currX << 16 | y));
                        }

                        // Starts that are already visited still count. A non-zero return therefore
                        // tells fillRegion that this row touches the run, so the row beyond need
                        // not be searched.
                        ++count;
                    }

                    ++currX;
                }
            }

            return count;
        } else {
            // -1 is not 0, so when the adjacent row lies off the image, fillRegion does not go on
            // to the row two away.
            return -1;
        }
    }

    /**
     * Samples the middle row of each band and marks a block 1 when all 20 of its pixels on that
     * row are dark; the other 19 rows of the block are never read. When at least 9 blocks are
     * marked, interior blocks whose whole 3x3 neighbourhood is marked are raised to 2. The return
     * value is the threshold field, unchanged.
     */
    private int initBlocks(int r, int c) {
        int marked = 0;

        int i;
        int y;
        for (i = 0; i < r; ++i) {
            // This is the middle row of band i: with blockSize 20, bands 0, 1 and 2 are sampled at
            // rows 10, 30 and 50.
            y = i * blockSize + blockSize / 2;
            int colCounter = 0;
            int rowCount = 0;

            int row;
            for (row = 0; row < this.width; ++row) {
                if ((this.image.getPixel(row, y) & 255) < this.threshold) {
                    ++rowCount;
                }

                ++colCounter;
                // Every 20th pixel closes a block. Pixels after the last full block never reach
                // the count, so with a width of 105, columns 100 to 104 are never judged.
                if (colCounter == blockSize) {
                    if (rowCount == blockSize) {
                        // row / blockSize is the index of the block just closed: 0 at row 19, 1 at
                        // row 39, and so on.
                        this.blockGrid[i][row / blockSize] = 1;
                        ++marked;
                    }

                    colCounter = 0;
                    rowCount = 0;
                }
            }
        }

        // A full 3x3 neighbourhood needs nine marked cells, so with fewer than 9 marks the second
        // pass could mark nothing and is skipped.
        if (marked < 9) {
            return this.threshold;
        } else {
            // blocks whose whole 3x3 neighbourhood is dark are marked as solid
            for (i = 1; i < r - 1; ++i) {
                // The outer ring of blocks is skipped so that the neighbour offsets stay inside
                // the grid. In this pass y holds a block column, not a pixel row.
                for (y = 1; y < c - 1; ++y) {
                    int surrounded = 1;

                    for (int row = -1; row <= 1; ++row) {
                        int col;
                        for (col = -1; col <= 1; ++col) {
                            // A cell already raised to 2 is still non-zero, so blocks upgraded
                            // earlier in this pass keep counting as marked neighbours.
                            if (this.blockGrid[i + row][y + col] == 0) {
                                surrounded = 0;
                                break;
                            }
                        }

                        // col stays at or below 1 only when the inner loop broke on an unmarked
                        // cell, so this ends the 3x3 check as soon as one gap is found.
                        if (col <= 1) {
                            break;
                        }
                    }

                    if (surrounded != 0) {
                        this.blockGrid[i][y] = 2;
                    }
                }
            }

            return this.threshold;
        }
    }

    /**
     * Adds the run through (x, y) to region, then searches the rows just above and below for runs
     * that touch it, queueing their starts. If an adjacent row holds no run start in that span,
     * the row two away is tried, so a single light row does not split a region. A seed that is
     * already visited does nothing, which also discards duplicate queue entries.
     */
    private void fillRegion(int x, int y, RotatedQuad region) {
        if (this.visited[y][x] == 0) {
            int currX = this.extendRun(x, y, region);
            // currX is the last pixel of the run and bounds the search in the neighbouring rows.
            // The search may still begin left of x, because scanColumn backs up to the start of
            // any dark run it lands in.
            if (this.scanColumn(x, currX, y - 1) == 0) {
                this.scanColumn(x, currX, y - 2);
            }

            if (this.scanColumn(x, currX, y + 1) == 0) {
                this.scanColumn(x, currX, y + 2);
            }

        }
    }

    /**
     * Walks right from x on row y, adding each pixel to region and marking it visited, and returns
     * the last x added. The run continues while the pixel or its right neighbour is dark, and
     * stops at the image edge or when it enters a block marked 2. If the first pixel already
     * fails, nothing is added and x - 1 is returned, but (x, y) is still marked visited.
     */
    private int extendRun(int x, int y, RotatedQuad region) {
        this.visited[y][x] = 1;
        int currX = x;
        int blockRow = y / blockSize;

        // Example: with pixels 10 to 14 dark, 15 light, 16 dark, and 17 and 18 light, the run
        // covers 10 to 16 and returns 16. Pixel 15 is taken in because 16 is dark.
        while (currX < this.width && this.blockGrid[blockRow][currX / blockSize] != 2 && ((this.image.getPixel(currX, y) & 255) < this.threshold || (this.image.getPixel(currX + 1, y) & 255) < this.threshold)) {
            this.visited[y][currX] = 1;
            region.addPoint(currX++, y);
        }

        return currX - 1;
    }

    /**
     * Seeds regions from the middle row of each band and grows each seed to completion before
     * moving on. A seed is an unvisited dark pixel that follows a light one; prevValue starts at
     * 255 so that a dark pixel in column 0 can also seed. Every queued run start is drained into
     * the same RotatedQuad, so one seed gives one region. At the end the list is sorted by
     * descending score.
     */
    private void scanRegions(int r) {
        RotatedQuad q = new RotatedQuad();

        for (int i = 0; i < r; ++i) {
            int y = i * blockSize + blockSize / 2;
            int prevValue = 255;

            for (int x = 0; x < this.width; ++x) {
                int v = this.image.getPixel(x, y) & 255;
                // The visited check skips dark runs that an earlier region already absorbed,
                // whether on this band or on a previous one.
                if (prevValue >= this.threshold && v < this.threshold && this.visited[y][x] == 0) {
                    this.fillRegion(x, y, q);

                    while (this.pendingPoints.size() != 0) {
                        // Unpacks the value built in scanColumn: x is in the high 16 bits and y in
                        // the low 16. For x = 300 and y = 45 the packed value is 19660845;
                        // 19660845 >> 16 gives 300 and 19660845 & 0xFFFF gives 45.
                        int v1 = (Integer) this.pendingPoints.dequeue();
                        this.fillRegion(v1 >> 16, v1 & '\uffff', q);
                    }

                    // Small, thin or very elongated regions are dropped here, before the much
                    // costlier edge tracing in RegionValidator.
                    if (this.isValidRegion(q)) {
                        this.regions.add(q);
                    }

                    // A fresh quad is started even when the last one was rejected, because the
                    // rejected quad already holds that region's points.
                    q = new RotatedQuad();
                }

                prevValue = v;
            }
        }

        // Sorting happens before removeInvalid, which deletes in place, so the regions that
        // survive keep their sorted order.
        this.regions.sort(new DataMatrixRegionFinder.RegionScoreComparator());
    }

    /**
     * Accepts a region only when both sides of its min/max box are at least 15, their product is
     * at least 36, and the long side is at most 8 times the short one. Example: a 40 by 30 box
     * passes (product 1200, ratio 1.33). A 200 by 20 box fails on its ratio of 10, and a 14 by 60
     * box fails because 14 is below the 15 minimum.
     */
    private boolean isValidRegion(RotatedQuad q) {
        double x = com.aspose.barcode.internal.ms.System.MathHelper.abs(q.maxX - q.minX);
        double y = com.aspose.barcode.internal.ms.System.MathHelper.abs(q.maxY - q.minY);
        double longSide;
        double shortSide;
        if (x > y) {
            longSide = x;
            shortSide = y;
        } else {
            longSide = y;
            shortSide = x;
        }

        // A zero short side makes the product 0, so that case is rejected here, before the
        // division on the next test.
        if (shortSide * longSide < 36.0D) {
            return false;
        } else if (longSide / shortSide > 8.0D) {
            return false;
        } else {
            return shortSide >= 15.0D && longSide >= 15.0D;
        }
    }

    /**
     * Orders regions by descending score. compare returns y's score minus x's, truncated to int,
     * so any difference between -1 and 1 counts as equal. Example: with x scoring 500.7 and y
     * scoring 200.2 the result is -300, which puts x first.
     */
    private static class RegionScoreComparator implements Comparator {
        public int compareByScore(RotatedQuad x, RotatedQuad y) {
            return (int) (y.getScore() - x.getScore());
        }

        @Override
        public int compare(Object x, Object y) {
            return this.compareByScore((RotatedQuad) x, (RotatedQuad) y);
        }
    }

    /**
     * Checks each region for two perpendicular dark edges meeting at one corner by tracing pixel
     * paths from the bounding-box corners, and records which corner matched. All methods are
     * static and the class has no fields, so nothing is kept between calls. Pixels are compared
     * with a fixed level of 128, not with the finder's threshold field.
     */
    private static class RegionValidator {
        static void removeInvalid(com.aspose.barcode.internal.collections.List<RotatedQuad> regions, PixelGrid image) {
            // After removeAt, the index is decremented so that the element shifted into position i
            // is examined next. Without this, the element following each removed one would be
            // skipped.
            for (int i = 0; i < regions.size(); ++i) {
                // isFinderPattern also stores the pattern id on every region it accepts, so all
                // kept regions leave this loop with their id set.
                boolean remove = !isFinderPattern(regions.get(i), image);
                if (remove) {
                    regions.removeAt(i);
                    --i;
                }
            }

        }

        // direction codes 0..7 are the eight neighbours, row by row from the top-left
        private static Pair<Boolean, com.aspose.barcode.internal.bitmap.Point> probeStep(int direction, com.aspose.barcode.internal.bitmap.Point currentPoint, PixelGrid image) {
            int xStep = 0;
            int yStep = 0;
            switch (direction) {
                case 0:
                    xStep = -1;
                    yStep = -1;
                    break;
                case 1:
                    yStep = -1;
                    break;
                case 2:
                    xStep = 1;
                    yStep = -1;
                    break;
                case 3:
                    xStep = -1;
                    break;
                case 4:
                    xStep = 1;
                    break;
                case 5:
                    xStep = -1;
                    yStep = 1;
                    break;
                case 6:
                    yStep = 1;
                    break;
                case 7:
                    xStep = 1;
                    yStep = 1;
                    break;
                default:
                    // Codes outside 0..7 throw. Every call in this file passes a constant in that
                    // range.
                    throw new BarCodeRecognitionException("DataMatrix recognition - move point is not defined.");
            }

            com.aspose.barcode.internal.bitmap.Point pixel = new com.aspose.barcode.internal.bitmap.Point(currentPoint.getX() + xStep, currentPoint.getY() + yStep);
            // Dark means inside the image with a low byte below 128. The moved point is returned
            // either way, but callers copy it only when the flag is true.
            boolean isBlack = GeometryUtil.isInside(pixel.copy(), image) && (image.getPixelAt(pixel.copy()) & 255) < 128;
            return new Pair<>(isBlack, pixel.copy());
        }

        // walks from a bounding-box corner along a diagonal until a dark pixel is met, at most 50 steps
        private static Pair<Boolean, com.aspose.barcode.internal.bitmap.Point> probeLine(RotatedQuad q, int direction, PixelGrid image) {
            // The walk stops at the first pixel of 128 or darker, when x reaches the width, when y
            // drops below 0, or after 50 steps. The flag is true whenever it stopped before 50
            // steps, and the point is where it stopped. Only directions 0, 2, 5 and 7 are
            // accepted; each starts at the box corner from which its step points inward, and any
            // other value throws.
            int xStep = 0;
            int yStep = 0;
            int init_x;
            int init_y;
            switch (direction) {
                case 0:
                    init_x = q.maxX;
                    init_y = q.maxY;
                    xStep = -1;
                    yStep = -1;
                    break;
                case 1:
                default:
                    throw new BarCodeRecognitionException("DataMatrix recognition - unexpected point move direction.");
                case 2:
                    init_x = q.minX;
                    init_y = q.maxY;
                    xStep = 1;
                    yStep = -1;
                    break;
                case 5:
                    init_x = q.maxX;
                    init_y = q.minY;
                    xStep = -1;
                    yStep = 1;
                    break;
                case 7:
                    init_x = q.minX;
                    init_y = q.minY;
                    xStep = 1;
                    yStep = 1;
            }

            com.aspose.barcode.internal.bitmap.Point point = (new com.aspose.barcode.internal.bitmap.Point(init_x, init_y)).copy();
            // Example: if the first dark pixel lies 12 diagonal steps in, i ends at 12 and the
            // result is true with that pixel. After 50 light steps the result is false, and the
            // calling matcher gives up on that corner.
            int step = 50;
            int i = 0;

            while (i < step && point.getX() < image.getWidth() && point.getY() >= 0 && (image.readPixel(point.copy()) & 255) > 128) {
                point.setX(point.getX() + xStep);
                point.setY(point.getY() + yStep);
                ++i;
            }

            return new Pair<>(i < step, point.copy());
        }

        // looks two pixels aside of the last trail points for a dark pixel to continue from
        private static Pair<Boolean, com.aspose.barcode.internal.bitmap.Point> probeTrail(int direction, com.aspose.barcode.internal.collections.Enumerable<com.aspose.barcode.internal.bitmap.Point> pointTrailQueue, PixelGrid image) {
            // Works on its own list, so trimming below leaves the caller's trail unchanged.
            com.aspose.barcode.internal.collections.List<com.aspose.barcode.internal.bitmap.Point> trailCache = new com.aspose.barcode.internal.collections.List<>();
            Iterator iterator = pointTrailQueue.iterator();

            while (iterator.hasNext()) {
                com.aspose.barcode.internal.bitmap.Point point = (com.aspose.barcode.internal.bitmap.Point) iterator.next();
                trailCache.add(point.copy());
            }

            // add appends, so the newest points are at the end. A trail of 8 points is cut down to
            // its last five, the 4th to the 8th.
            while (trailCache.size() > 5) {
                trailCache.removeAt(0);
            }

            int xStep = 0;
            int yStep = 0;

            // The loop stops one short of the end, so the newest point is never offset. With five
            // cached points, the four older ones are tried, oldest first. With fewer than two
            // points the body never runs, and the method returns false without looking at
            // direction.
            for (int i = 0; i < trailCache.size() - 1; ++i) {
                // Only 1, 3, 4 and 6 are handled: smaller y, smaller x, larger x and larger y.
                // xStep and yStep are reset after each try, so the offset is always exactly two
                // pixels.
                switch (direction) {
                    case 1:
                        yStep -= 2;
                        break;
                    case 2:
                    case 5:
                    case 7:
                    default:
                        throw new BarCodeRecognitionException("DataMatrix recognition - unexpected point move direction.");
                    case 3:
                        xStep -= 2;
                        break;
                    case 4:
                        xStep += 2;
                        break;
                    case 6:
                        yStep += 2;
                }

                com.aspose.barcode.internal.bitmap.Point pixel = new com.aspose.barcode.internal.bitmap.Point(trailCache.get(i).getX() + xStep, trailCache.get(i).getY() + yStep);
                boolean result = GeometryUtil.isInside(pixel.copy(), image) && (image.getPixelAt(pixel.copy()) & 255) < 128;
                if (result) {
                    return new Pair<>(result, pixel.copy());
                }

                xStep = 0;
                yStep = 0;
            }

            // (-1, -1) goes with a false flag; every caller tests the flag before using the point.
            return new Pair<>(false, new com.aspose.barcode.internal.bitmap.Point(-1, -1));
        }

        /**
         * Runs all four corner matchers and accepts the region if any succeeds. With one success,
         * its pattern id is stored: 0 for matchPatternDir2, 1 for Dir7, 2 for Dir5, 3 for Dir0.
         * With several, the one whose two traced legs have the smallest summed LinePath size wins.
         * Because the comparison is strict, a tie goes to the earlier one in that order.
         */
        private static boolean isFinderPattern(RotatedQuad region, PixelGrid image) {
            // Regions scoring above 2,000,000 are rejected before any tracing is done.
            if (region.getScore() > 2000000.0F) {
                return false;
            } else {
                // All four matchers run even after one has succeeded, because choosing among
                // several successes needs every result.
                SampleResult<Boolean, Integer, Integer> sample1 = matchPatternDir2(region, image);
                SampleResult<Boolean, Integer, Integer> sample2 = matchPatternDir7(region, image);
                SampleResult<Boolean, Integer, Integer> sample3 = matchPatternDir5(region, image);
                SampleResult<Boolean, Integer, Integer> sample4 = matchPatternDir0(region, image);
                if (sample1 == null && sample2 == null && sample3 == null && sample4 == null) {
                    return false;
                } else {
                    com.aspose.barcode.internal.collections.List<SampleResult<Boolean, Integer, Integer>> sampleList = new com.aspose.barcode.internal.collections.List<>();
                    if (sample1 != null) {
                        sampleList.add(sample1);
                    }

                    if (sample2 != null) {
                        sampleList.add(sample2);
                    }

                    if (sample3 != null) {
                        sampleList.add(sample3);
                    }

                    if (sample4 != null) {
                        sampleList.add(sample4);
                    }

                    if (sampleList.size() == 1) {
                        region.setPatternId((Integer) ((SampleResult) sampleList.get(0)).third);
                        return true;
                    } else {
                        // the candidate with the shortest sampled edges wins
                        int minIdx = -1;
                        // Starting at Integer.MAX_VALUE means the first candidate always sets
                        // minIdx. The index is therefore valid, since the check above guarantees
                        // the list is not empty.
                        int minTest = 2147483647;

                        for (int i = 0; i < sampleList.size(); ++i) {
                            if ((Integer) ((SampleResult) sampleList.get(i)).second < minTest) {
                                minTest = (Integer) ((SampleResult) sampleList.get(i)).second;
                                minIdx = i;
                            }
                        }

                        region.setPatternId((Integer) ((SampleResult) sampleList.get(minIdx)).third);
                        return true;
                    }
                }
            }
        }

        /**
         * Looks for the corner from the (minX, maxY) side of the box. From the first dark pixel on
         * the diagonal, it traces towards larger y, then from the same pixel towards smaller y,
         * and then from the first trace's end towards larger x. The two first ends form one leg
         * and the third trace forms the other, meeting at the first trace's end. It succeeds with
         * pattern id 0 when both legs reach 90% of the matching box side, they meet at 88.8 to
         * 91.2 degrees, and their lengths fit the box proportions.
         */
        private static SampleResult<Boolean, Integer, Integer> matchPatternDir2(RotatedQuad region, PixelGrid image) {
            Pair<Boolean, com.aspose.barcode.internal.bitmap.Point> sample = probeLine(region, 2, image);
            if (!sample.getFirst()) {
                return null;
            } else {
                com.aspose.barcode.internal.bitmap.Point rightPoint = (sample.getSecond()).copy();
                com.aspose.barcode.internal.bitmap.Point bottomRightPoint = (sample.getSecond()).copy();
                com.aspose.barcode.internal.collections.List<com.aspose.barcode.internal.bitmap.Point> pointTrailQueue = new com.aspose.barcode.internal.collections.List<>();

                // Each step tries the three moves towards larger y, smaller x first, and only then
                // a sideways move to larger x. missedCounter allows at most five sideways moves in
                // a row and is reset by any other move.
                int missedCounter = 0;
                int missedLimit = 5;
                // The trace ends when no move is possible, when a sixth sideways move in a row
                // would be needed, or when contains reports that the new position is already in
                // the trail. In that last case the point has already been moved there. If
                // probeLine stopped outside the image, the loop never runs and the start pixel is
                // used as it is.
                while (GeometryUtil.isInside(bottomRightPoint.copy(), image)) {
                    sample = probeStep(5, bottomRightPoint.copy(), image);
                    if (sample.getFirst()) {
                        missedCounter = 0;
                        (sample.getSecond()).copyTo(bottomRightPoint);
                        if (!pointTrailQueue.contains(bottomRightPoint.copy())) {
                            pointTrailQueue.add(bottomRightPoint.copy());
                            continue;
                        }
                    } else {
                        sample = probeStep(6, bottomRightPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedCounter = 0;
                            (sample.getSecond()).copyTo(bottomRightPoint);
                            if (!pointTrailQueue.contains(bottomRightPoint.copy())) {
                                pointTrailQueue.add(bottomRightPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(7, bottomRightPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedCounter = 0;
                                (sample.getSecond()).copyTo(bottomRightPoint);
                                if (!pointTrailQueue.contains(bottomRightPoint.copy())) {
                                    pointTrailQueue.add(bottomRightPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(4, bottomRightPoint.copy(), image);
                                if (sample.getFirst() && missedCounter < 5) {
                                    (sample.getSecond()).copyTo(bottomRightPoint);
                                    if (!pointTrailQueue.contains(bottomRightPoint.copy())) {
                                        pointTrailQueue.add(bottomRightPoint.copy());
                                        ++missedCounter;
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }

                // Both shifts use level 128, with -1 on x and +1 on y, the signs of move 5, which
                // this trace tries first. The adjusted point becomes the corner of the right
                // angle.
                ModuleSampler.shiftHorizontally(bottomRightPoint.copy(), -1, image, 128).copyTo(bottomRightPoint);
                ModuleSampler.shiftVertically(bottomRightPoint.copy(), 1, image, 128).copyTo(bottomRightPoint);
                // missedTurnsDown counts consecutive sideways moves on the second trace. Unlike
                // the first trace, reaching five does not end it; instead it asks probeTrail for a
                // pixel two steps towards smaller y next to a recent trail point.
                int missedTurnsDown = 0;
                // The trail is cleared so that the second trace can pass through pixels of the
                // first, starting with their shared start pixel.
                pointTrailQueue.clear();

                // Restarts from the probeLine pixel and heads towards smaller y, trying smaller x
                // first, then straight, then larger x, and only then a sideways move to larger x.
                while (GeometryUtil.isInside(rightPoint.copy(), image)) {
                    sample = probeStep(0, rightPoint.copy(), image);
                    if (sample.getFirst()) {
                        missedTurnsDown = 0;
                        (sample.getSecond()).copyTo(rightPoint);
                        if (!pointTrailQueue.contains(rightPoint.copy())) {
                            pointTrailQueue.add(rightPoint.copy());
                            continue;
                        }
                    } else {
                        sample = probeStep(1, rightPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedTurnsDown = 0;
                            (sample.getSecond()).copyTo(rightPoint);
                            if (!pointTrailQueue.contains(rightPoint.copy())) {
                                pointTrailQueue.add(rightPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(2, rightPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedTurnsDown = 0;
                                (sample.getSecond()).copyTo(rightPoint);
                                if (!pointTrailQueue.contains(rightPoint.copy())) {
                                    pointTrailQueue.add(rightPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(4, rightPoint.copy(), image);
                                if (sample.getFirst()) {
                                    // After five sideways moves in a row, the probeTrail pixel
                                    // replaces the sideways one. The counter restarts at 0 and
                                    // becomes 1 once the point is added. If probeTrail finds
                                    // nothing, the trace ends.
                                    if (missedTurnsDown >= 5) {
                                        sample = probeTrail(1, pointTrailQueue, image);
                                        if (!sample.getFirst()) {
                                            break;
                                        }

                                        missedTurnsDown = 0;
                                    }

                                    (sample.getSecond()).copyTo(rightPoint);
                                    if (!pointTrailQueue.contains(rightPoint.copy())) {
                                        pointTrailQueue.add(rightPoint.copy());
                                        ++missedTurnsDown;
                                        continue;
                                    }
                                } else {
                                    // When no move works at all, probeTrail is the fallback. Its
                                    // point is added without the contains check, so the trace can
                                    // keep going from there.
                                    sample = probeTrail(1, pointTrailQueue, image);
                                    if (sample.getFirst()) {
                                        missedTurnsDown = 0;
                                        (sample.getSecond()).copyTo(rightPoint);
                                        pointTrailQueue.add(rightPoint.copy());
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }

                // Shifts -1 on x and -1 on y, the signs of move 0, which this trace tries first.
                ModuleSampler.shiftHorizontally(rightPoint.copy(), -1, image, 128).copyTo(rightPoint);
                ModuleSampler.shiftVertically(rightPoint.copy(), -1, image, 128).copyTo(rightPoint);
                // distToRight is the leg through the start pixel, from the end of the first trace
                // to the end of the second. It must be at least 90% of the box extent in y; for
                // example, a box 50 high needs 45 or more.
                float distToRight = GeometryUtil.distance(bottomRightPoint.copy(), rightPoint.copy());
                if (distToRight < 0.9F * (region.maxY - region.minY)) {
                    return null;
                } else {
                    // The third trace starts from the corner, not from the probeLine pixel. It
                    // heads towards larger x, trying larger y, then straight, then smaller y. Its
                    // limited sideways move is towards smaller y, and probeTrail(4) looks two
                    // pixels towards larger x.
                    com.aspose.barcode.internal.bitmap.Point leftPoint = bottomRightPoint.copy();
                    missedCounter = 0;
                    pointTrailQueue.clear();

                    while (GeometryUtil.isInside(leftPoint.copy(), image)) {
                        sample = probeStep(7, leftPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedCounter = 0;
                            (sample.getSecond()).copyTo(leftPoint);
                            if (!pointTrailQueue.contains(leftPoint.copy())) {
                                pointTrailQueue.add(leftPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(4, leftPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedCounter = 0;
                                (sample.getSecond()).copyTo(leftPoint);
                                if (!pointTrailQueue.contains(leftPoint.copy())) {
                                    pointTrailQueue.add(leftPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(2, leftPoint.copy(), image);
                                if (sample.getFirst()) {
                                    missedCounter = 0;
                                    (sample.getSecond()).copyTo(leftPoint);
                                    if (!pointTrailQueue.contains(leftPoint.copy())) {
                                        pointTrailQueue.add(leftPoint.copy());
                                        continue;
                                    }
                                } else {
                                    sample = probeStep(1, leftPoint.copy(), image);
                                    if (sample.getFirst()) {
                                        if (missedCounter >= 5) {
                                            sample = probeTrail(4, pointTrailQueue, image);
                                            if (!sample.getFirst()) {
                                                break;
                                            }

                                            missedCounter = 0;
                                        }

                                        (sample.getSecond()).copyTo(leftPoint);
                                        if (!pointTrailQueue.contains(leftPoint.copy())) {
                                            pointTrailQueue.add(leftPoint.copy());
                                            ++missedCounter;
                                            continue;
                                        }
                                    } else {
                                        sample = probeTrail(4, pointTrailQueue, image);
                                        if (sample.getFirst()) {
                                            missedCounter = 0;
                                            (sample.getSecond()).copyTo(leftPoint);
                                            pointTrailQueue.add(leftPoint.copy());
                                            continue;
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    }

                    // Shifts +1 on y and +1 on x, the signs of move 7, which this trace tries
                    // first.
                    ModuleSampler.shiftVertically(leftPoint.copy(), 1, image, 128).copyTo(leftPoint);
                    ModuleSampler.shiftHorizontally(leftPoint.copy(), 1, image, 128).copyTo(leftPoint);
                    // The leg along x must reach 90% of the box width. Only then are the corner
                    // and its two leg ends checked for squareness.
                    float distToLeft = GeometryUtil.distance(bottomRightPoint.copy(), leftPoint.copy());
                    if (distToLeft < 0.9F * (region.maxX - region.minX)) {
                        return null;
                    } else if (!GeometryUtil.isRightAngle(bottomRightPoint.copy(), rightPoint.copy(), leftPoint.copy(), 0.95F)) {
                        return null;
                    } else {
                        // radians to degrees
                        double angle = (float) PointGeometry.angle(bottomRightPoint.copy(), rightPoint.copy(), leftPoint.copy()) * 57.29577951308232;
                        // Example: 1.5708 radians gives 90.0 degrees and passes, while 1.54 gives
                        // 88.24 and fails. Exactly 88.8 or 91.2 still passes, because only values
                        // strictly outside the range are rejected.
                        if (!(angle < 88.8F) && !(angle > 91.2F)) {
                            LinePath segment1 = image.getLinePath(bottomRightPoint.copy(), rightPoint.copy());
                            LinePath segment2 = image.getLinePath(bottomRightPoint.copy(), leftPoint.copy());
                            // Legs within 5% of each other are accepted directly. Otherwise each
                            // leg is divided by its box side, and those two ratios must agree
                            // within 5%. Example: legs of 60 and 40 give 1.5, which is not square;
                            // with a box 62 by 41, the ratios are 0.968 and 0.976, whose quotient
                            // 0.992 passes.
                            float lengthFactor = distToRight / distToLeft;
                            if (lengthFactor >= 0.95F && lengthFactor <= 1.05F) {
                                // The second value, the summed LinePath sizes of both legs, is
                                // what isFinderPattern minimizes. The third value is the pattern
                                // id, 0 for this corner.
                                return new SampleResult<Boolean, Integer, Integer>(true, segment1.size() + segment2.size(), 0);
                            } else {
                                lengthFactor = distToRight / com.aspose.barcode.internal.ms.System.MathHelper.abs(region.maxY - region.minY);
                                float lefterLengthFactor = distToLeft / com.aspose.barcode.internal.ms.System.MathHelper.abs(region.maxX - region.minX);
                                return lengthFactor / lefterLengthFactor >= 0.95F && lengthFactor / lefterLengthFactor <= 1.05F ? new SampleResult<Boolean, Integer, Integer>(true, segment1.size() + segment2.size(), 0) : null;
                            }
                        } else {
                            return null;
                        }
                    }
                }
            }
        }

        /**
         * Looks for the corner from the (minX, minY) side, stored as pattern id 1. From the first
         * dark pixel on the diagonal, the first trace heads towards smaller y and the second
         * towards larger y; the distance between their ends is the leg checked against the box
         * extent in y. The third trace runs from the smaller-y end towards larger x and gives the
         * leg checked against the width. The corner is at that smaller-y end.
         */
        private static SampleResult<Boolean, Integer, Integer> matchPatternDir7(RotatedQuad region, PixelGrid image) {
            Pair<Boolean, com.aspose.barcode.internal.bitmap.Point> sample = probeLine(region, 7, image);
            if (!sample.getFirst()) {
                return null;
            } else {
                com.aspose.barcode.internal.bitmap.Point topPoint = (sample.getSecond()).copy();
                com.aspose.barcode.internal.bitmap.Point rightPoint = (sample.getSecond()).copy();
                com.aspose.barcode.internal.collections.List<com.aspose.barcode.internal.bitmap.Point> pointTrailQueue = new com.aspose.barcode.internal.collections.List<>();

                // The limited sideways move here is also towards larger x. It is tried only after
                // the three moves towards smaller y, smaller x first, have all failed.
                int missedCounter = 0;
                int missedLimit = 5;
                while (GeometryUtil.isInside(topPoint.copy(), image)) {
                    sample = probeStep(0, topPoint.copy(), image);
                    if (sample.getFirst()) {
                        missedCounter = 0;
                        (sample.getSecond()).copyTo(topPoint);
                        if (!pointTrailQueue.contains(topPoint.copy())) {
                            pointTrailQueue.add(topPoint.copy());
                            continue;
                        }
                    } else {
                        sample = probeStep(1, topPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedCounter = 0;
                            (sample.getSecond()).copyTo(topPoint);
                            if (!pointTrailQueue.contains(topPoint.copy())) {
                                pointTrailQueue.add(topPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(2, topPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedCounter = 0;
                                (sample.getSecond()).copyTo(topPoint);
                                if (!pointTrailQueue.contains(topPoint.copy())) {
                                    pointTrailQueue.add(topPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(4, topPoint.copy(), image);
                                if (sample.getFirst() && missedCounter < 5) {
                                    (sample.getSecond()).copyTo(topPoint);
                                    if (!pointTrailQueue.contains(topPoint.copy())) {
                                        pointTrailQueue.add(topPoint.copy());
                                        ++missedCounter;
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }

                // Shifts -1 on x and -1 on y, the signs of move 0, which this trace tries first.
                ModuleSampler.shiftHorizontally(topPoint.copy(), -1, image, 128).copyTo(topPoint);
                ModuleSampler.shiftVertically(topPoint.copy(), -1, image, 128).copyTo(topPoint);
                // The second trace tries the three moves towards larger y, smaller x first. After
                // five sideways moves to larger x, it asks probeTrail(6) for a pixel two steps
                // further in y.
                int missedTurnsDown = 0;
                pointTrailQueue.clear();

                while (GeometryUtil.isInside(rightPoint.copy(), image)) {
                    sample = probeStep(5, rightPoint.copy(), image);
                    if (sample.getFirst()) {
                        missedTurnsDown = 0;
                        (sample.getSecond()).copyTo(rightPoint);
                        if (!pointTrailQueue.contains(rightPoint.copy())) {
                            pointTrailQueue.add(rightPoint.copy());
                            continue;
                        }
                    } else {
                        sample = probeStep(6, rightPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedTurnsDown = 0;
                            (sample.getSecond()).copyTo(rightPoint);
                            if (!pointTrailQueue.contains(rightPoint.copy())) {
                                pointTrailQueue.add(rightPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(7, rightPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedTurnsDown = 0;
                                (sample.getSecond()).copyTo(rightPoint);
                                if (!pointTrailQueue.contains(rightPoint.copy())) {
                                    pointTrailQueue.add(rightPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(4, rightPoint.copy(), image);
                                if (sample.getFirst()) {
                                    if (missedTurnsDown >= 5) {
                                        sample = probeTrail(6, pointTrailQueue, image);
                                        if (!sample.getFirst()) {
                                            break;
                                        }

                                        missedTurnsDown = 0;
                                    }

                                    (sample.getSecond()).copyTo(rightPoint);
                                    if (!pointTrailQueue.contains(rightPoint.copy())) {
                                        pointTrailQueue.add(rightPoint.copy());
                                        ++missedTurnsDown;
                                        continue;
                                    }
                                } else {
                                    sample = probeTrail(6, pointTrailQueue, image);
                                    if (sample.getFirst()) {
                                        missedTurnsDown = 0;
                                        (sample.getSecond()).copyTo(rightPoint);
                                        pointTrailQueue.add(rightPoint.copy());
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }

                ModuleSampler.shiftHorizontally(rightPoint.copy(), -1, image, 128).copyTo(rightPoint);
                ModuleSampler.shiftVertically(rightPoint.copy(), 1, image, 128).copyTo(rightPoint);
                // The leg between the two trace ends must reach 90% of the box extent in y; a box
                // 40 high requires at least 36.
                float distToRight = GeometryUtil.distance(rightPoint.copy(), topPoint.copy());
                if (distToRight < 0.9F * (region.maxY - region.minY)) {
                    return null;
                } else {
                    // The third trace starts from the end of the smaller-y trace, which is the
                    // corner here. It prefers moves to larger x, with smaller y tried first. Its
                    // limited sideways move is towards larger y, and probeTrail(4) looks two
                    // pixels towards larger x.
                    com.aspose.barcode.internal.bitmap.Point bottomPoint = topPoint.copy();
                    missedCounter = 0;
                    pointTrailQueue.clear();

                    while (GeometryUtil.isInside(bottomPoint.copy(), image)) {
                        sample = probeStep(2, bottomPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedCounter = 0;
                            (sample.getSecond()).copyTo(bottomPoint);
                            if (!pointTrailQueue.contains(bottomPoint.copy())) {
                                pointTrailQueue.add(bottomPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(4, bottomPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedCounter = 0;
                                (sample.getSecond()).copyTo(bottomPoint);
                                if (!pointTrailQueue.contains(bottomPoint.copy())) {
                                    pointTrailQueue.add(bottomPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(7, bottomPoint.copy(), image);
                                if (sample.getFirst()) {
                                    missedCounter = 0;
                                    (sample.getSecond()).copyTo(bottomPoint);
                                    if (!pointTrailQueue.contains(bottomPoint.copy())) {
                                        pointTrailQueue.add(bottomPoint.copy());
                                        continue;
                                    }
                                } else {
                                    sample = probeStep(6, bottomPoint.copy(), image);
                                    if (sample.getFirst()) {
                                        if (missedCounter >= 5) {
                                            sample = probeTrail(4, pointTrailQueue, image);
                                            if (!sample.getFirst()) {
                                                break;
                                            }

                                            missedCounter = 0;
                                        }

                                        (sample.getSecond()).copyTo(bottomPoint);
                                        if (!pointTrailQueue.contains(bottomPoint.copy())) {
                                            pointTrailQueue.add(bottomPoint.copy());
                                            ++missedCounter;
                                            continue;
                                        }
                                    } else {
                                        sample = probeTrail(4, pointTrailQueue, image);
                                        if (sample.getFirst()) {
                                            missedCounter = 0;
                                            (sample.getSecond()).copyTo(bottomPoint);
                                            pointTrailQueue.add(bottomPoint.copy());
                                            continue;
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    }

                    // Shifts -1 on y and +1 on x, the signs of move 2, which this trace tries
                    // first.
                    ModuleSampler.shiftVertically(bottomPoint.copy(), -1, image, 128).copyTo(bottomPoint);
                    ModuleSampler.shiftHorizontally(bottomPoint.copy(), 1, image, 128).copyTo(bottomPoint);
                    float distToLeft = GeometryUtil.distance(topPoint.copy(), bottomPoint.copy());
                    if (distToLeft < 0.9F * (region.maxX - region.minX)) {
                        return null;
                    } else if (!GeometryUtil.isRightAngle(topPoint.copy(), rightPoint.copy(), bottomPoint.copy(), 0.95F)) {
                        return null;
                    } else {
                        // radians to degrees
                        double angle = (float) PointGeometry.angle(topPoint.copy(), rightPoint.copy(), bottomPoint.copy()) * 57.29577951308232;
                        if (!(angle < 88.8F) && !(angle > 91.2F)) {
                            LinePath segment1 = image.getLinePath(topPoint.copy(), rightPoint.copy());
                            LinePath segment2 = image.getLinePath(topPoint.copy(), bottomPoint.copy());
                            // Example: legs of 48 and 50 give 0.96, which is within 5%, so the
                            // region is accepted without the box-ratio test.
                            float lengthFactor = distToRight / distToLeft;
                            if (lengthFactor >= 0.95F && lengthFactor <= 1.05F) {
                                return new SampleResult<Boolean, Integer, Integer>(true, segment1.size() + segment2.size(), 1);
                            } else {
                                lengthFactor = distToRight / com.aspose.barcode.internal.ms.System.MathHelper.abs(region.maxY - region.minY);
                                float lefterLengthFactor = distToLeft / com.aspose.barcode.internal.ms.System.MathHelper.abs(region.maxX - region.minX);
                                return lengthFactor / lefterLengthFactor >= 0.95F && lengthFactor / lefterLengthFactor <= 1.05F ? new SampleResult<Boolean, Integer, Integer>(true, segment1.size() + segment2.size(), 1) : null;
                            }
                        } else {
                            return null;
                        }
                    }
                }
            }
        }

        /**
         * Looks for the corner from the (maxX, minY) side, stored as pattern id 2. The first trace
         * heads towards smaller y, larger x first, with limited sideways moves to smaller x. The
         * second heads towards larger y and uses probeTrail(6) after five sideways moves. The leg
         * between their ends is checked against the box extent in y, and a third trace from the
         * smaller-y end towards smaller x gives the leg checked against the width.
         */
        private static SampleResult<Boolean, Integer, Integer> matchPatternDir5(RotatedQuad region, PixelGrid image) {
            Pair<Boolean, com.aspose.barcode.internal.bitmap.Point> sample = probeLine(region, 5, image);
            if (!sample.getFirst()) {
                return null;
            } else {
                com.aspose.barcode.internal.bitmap.Point bottomLeftPoint = (sample.getSecond()).copy();
                com.aspose.barcode.internal.bitmap.Point topLeftPoint = (sample.getSecond()).copy();
                com.aspose.barcode.internal.collections.List<com.aspose.barcode.internal.bitmap.Point> pointTrailQueue = new com.aspose.barcode.internal.collections.List<>();

                int missedCounter = 0;
                int missedLimit = 5;
                while (GeometryUtil.isInside(bottomLeftPoint.copy(), image)) {
                    sample = probeStep(2, bottomLeftPoint.copy(), image);
                    if (sample.getFirst()) {
                        missedCounter = 0;
                        (sample.getSecond()).copyTo(bottomLeftPoint);
                        if (!pointTrailQueue.contains(bottomLeftPoint.copy())) {
                            pointTrailQueue.add(bottomLeftPoint.copy());
                            continue;
                        }
                    } else {
                        sample = probeStep(1, bottomLeftPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedCounter = 0;
                            (sample.getSecond()).copyTo(bottomLeftPoint);
                            if (!pointTrailQueue.contains(bottomLeftPoint.copy())) {
                                pointTrailQueue.add(bottomLeftPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(0, bottomLeftPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedCounter = 0;
                                (sample.getSecond()).copyTo(bottomLeftPoint);
                                if (!pointTrailQueue.contains(bottomLeftPoint.copy())) {
                                    pointTrailQueue.add(bottomLeftPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(3, bottomLeftPoint.copy(), image);
                                if (sample.getFirst() && missedCounter < 5) {
                                    (sample.getSecond()).copyTo(bottomLeftPoint);
                                    if (!pointTrailQueue.contains(bottomLeftPoint.copy())) {
                                        pointTrailQueue.add(bottomLeftPoint.copy());
                                        ++missedCounter;
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }

                // Shifts +1 on x and -1 on y, the signs of move 2, which this trace tries first.
                ModuleSampler.shiftHorizontally(bottomLeftPoint.copy(), 1, image, 128).copyTo(bottomLeftPoint);
                ModuleSampler.shiftVertically(bottomLeftPoint.copy(), -1, image, 128).copyTo(bottomLeftPoint);
                // The trail is cleared before the second trace, which restarts from the probeLine
                // pixel rather than from the first trace's end.
                int missedTurnsDown = 0;
                pointTrailQueue.clear();

                while (GeometryUtil.isInside(topLeftPoint.copy(), image)) {
                    sample = probeStep(7, topLeftPoint.copy(), image);
                    if (sample.getFirst()) {
                        missedTurnsDown = 0;
                        (sample.getSecond()).copyTo(topLeftPoint);
                        if (!pointTrailQueue.contains(topLeftPoint.copy())) {
                            pointTrailQueue.add(topLeftPoint.copy());
                            continue;
                        }
                    } else {
                        sample = probeStep(6, topLeftPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedTurnsDown = 0;
                            (sample.getSecond()).copyTo(topLeftPoint);
                            if (!pointTrailQueue.contains(topLeftPoint.copy())) {
                                pointTrailQueue.add(topLeftPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(5, topLeftPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedTurnsDown = 0;
                                (sample.getSecond()).copyTo(topLeftPoint);
                                if (!pointTrailQueue.contains(topLeftPoint.copy())) {
                                    pointTrailQueue.add(topLeftPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(3, topLeftPoint.copy(), image);
                                if (sample.getFirst()) {
                                    if (missedTurnsDown >= 5) {
                                        sample = probeTrail(6, pointTrailQueue, image);
                                        if (!sample.getFirst()) {
                                            break;
                                        }

                                        missedTurnsDown = 0;
                                    }

                                    (sample.getSecond()).copyTo(topLeftPoint);
                                    if (!pointTrailQueue.contains(topLeftPoint.copy())) {
                                        pointTrailQueue.add(topLeftPoint.copy());
                                        ++missedTurnsDown;
                                        continue;
                                    }
                                } else {
                                    sample = probeTrail(6, pointTrailQueue, image);
                                    if (sample.getFirst()) {
                                        missedTurnsDown = 0;
                                        (sample.getSecond()).copyTo(topLeftPoint);
                                        pointTrailQueue.add(topLeftPoint.copy());
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }

                ModuleSampler.shiftHorizontally(topLeftPoint.copy(), 1, image, 128).copyTo(topLeftPoint);
                // Shifts +1 on x and +1 on y, matching move 7, which the second trace tries first.
                ModuleSampler.shiftVertically(topLeftPoint.copy(), 1, image, 128).copyTo(topLeftPoint);
                // In this matcher, distToLeft is the leg along y and must reach 90% of maxY -
                // minY.
                float distToLeft = GeometryUtil.distance(topLeftPoint.copy(), bottomLeftPoint.copy());
                if (distToLeft < 0.9F * (region.maxY - region.minY)) {
                    return null;
                } else {
                    // The third trace starts at the smaller-y end, which is the corner here. It
                    // heads towards smaller x; its limited sideways move is towards larger y, and
                    // probeTrail(3) looks two pixels towards smaller x.
                    com.aspose.barcode.internal.bitmap.Point topRightPoint = bottomLeftPoint.copy();
                    missedCounter = 0;
                    pointTrailQueue.clear();

                    while (GeometryUtil.isInside(topRightPoint.copy(), image)) {
                        sample = probeStep(0, topRightPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedCounter = 0;
                            (sample.getSecond()).copyTo(topRightPoint);
                            if (!pointTrailQueue.contains(topRightPoint.copy())) {
                                pointTrailQueue.add(topRightPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(3, topRightPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedCounter = 0;
                                (sample.getSecond()).copyTo(topRightPoint);
                                if (!pointTrailQueue.contains(topRightPoint.copy())) {
                                    pointTrailQueue.add(topRightPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(5, topRightPoint.copy(), image);
                                if (sample.getFirst()) {
                                    missedCounter = 0;
                                    (sample.getSecond()).copyTo(topRightPoint);
                                    if (!pointTrailQueue.contains(topRightPoint.copy())) {
                                        pointTrailQueue.add(topRightPoint.copy());
                                        continue;
                                    }
                                } else {
                                    sample = probeStep(6, topRightPoint.copy(), image);
                                    if (sample.getFirst()) {
                                        if (missedCounter >= 5) {
                                            sample = probeTrail(3, pointTrailQueue, image);
                                            if (!sample.getFirst()) {
                                                break;
                                            }

                                            missedCounter = 0;
                                        }

                                        (sample.getSecond()).copyTo(topRightPoint);
                                        if (!pointTrailQueue.contains(topRightPoint.copy())) {
                                            pointTrailQueue.add(topRightPoint.copy());
                                            ++missedCounter;
                                            continue;
                                        }
                                    } else {
                                        sample = probeTrail(3, pointTrailQueue, image);
                                        if (sample.getFirst()) {
                                            missedCounter = 0;
                                            (sample.getSecond()).copyTo(topRightPoint);
                                            pointTrailQueue.add(topRightPoint.copy());
                                            continue;
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    }

                    // Shifts -1 on y and -1 on x, matching move 0, which the third trace tries
                    // first.
                    ModuleSampler.shiftVertically(topRightPoint.copy(), -1, image, 128).copyTo(topRightPoint);
                    ModuleSampler.shiftHorizontally(topRightPoint.copy(), -1, image, 128).copyTo(topRightPoint);
                    float distToTop = GeometryUtil.distance(bottomLeftPoint.copy(), topRightPoint.copy());
                    if (distToTop < 0.9F * (region.maxX - region.minX)) {
                        return null;
                    } else if (!GeometryUtil.isRightAngle(bottomLeftPoint.copy(), topLeftPoint.copy(), topRightPoint.copy(), 0.95F)) {
                        return null;
                    } else {
                        // radians to degrees
                        double angle = (float) PointGeometry.angle(bottomLeftPoint.copy(), topLeftPoint.copy(), topRightPoint.copy()) * 57.29577951308232;
                        if (!(angle < 88.8F) && !(angle > 91.2F)) {
                            LinePath segment1 = image.getLinePath(bottomLeftPoint.copy(), topLeftPoint.copy());
                            LinePath segment2 = image.getLinePath(bottomLeftPoint.copy(), topRightPoint.copy());
                            // As in the other matchers, the ratio puts the leg along y over the
                            // leg along x.
                            float lengthFactor = distToLeft / distToTop;
                            if (lengthFactor >= 0.95F && lengthFactor <= 1.05F) {
                                return new SampleResult<Boolean, Integer, Integer>(true, segment1.size() + segment2.size(), 2);
                            } else {
                                lengthFactor = distToLeft / com.aspose.barcode.internal.ms.System.MathHelper.abs(region.maxY - region.minY);
                                float lefterLengthFactor = distToTop / com.aspose.barcode.internal.ms.System.MathHelper.abs(region.maxX - region.minX);
                                return lengthFactor / lefterLengthFactor >= 0.95F && lengthFactor / lefterLengthFactor <= 1.05F ? new SampleResult<Boolean, Integer, Integer>(true, segment1.size() + segment2.size(), 2) : null;
                            }
                        } else {
                            return null;
                        }
                    }
                }
            }
        }

        /**
         * Looks for the corner from the (maxX, maxY) side, stored as pattern id 3. The first trace
         * heads towards larger y, larger x first, with limited sideways moves to smaller x; its
         * end is the corner. The second heads towards smaller y and falls back on probeTrail(1);
         * the distance between the two ends is the leg checked against the box extent in y. The
         * third trace runs from the corner towards smaller x and gives the leg checked against the
         * width.
         */
        private static SampleResult<Boolean, Integer, Integer> matchPatternDir0(RotatedQuad region, PixelGrid image) {
            Pair<Boolean, com.aspose.barcode.internal.bitmap.Point> sample = probeLine(region, 0, image);
            if (!sample.getFirst()) {
                return null;
            } else {
                com.aspose.barcode.internal.bitmap.Point topRightPoint = (sample.getSecond()).copy();
                com.aspose.barcode.internal.bitmap.Point bottomRightPoint = (sample.getSecond()).copy();
                com.aspose.barcode.internal.collections.List<com.aspose.barcode.internal.bitmap.Point> pointTrailQueue = new com.aspose.barcode.internal.collections.List<>();

                int missedCounter = 0;
                int missedLimit = 5;
                while (GeometryUtil.isInside(bottomRightPoint.copy(), image)) {
                    sample = probeStep(7, bottomRightPoint.copy(), image);
                    if (sample.getFirst()) {
                        missedCounter = 0;
                        (sample.getSecond()).copyTo(bottomRightPoint);
                        if (!pointTrailQueue.contains(bottomRightPoint.copy())) {
                            pointTrailQueue.add(bottomRightPoint.copy());
                            continue;
                        }
                    } else {
                        sample = probeStep(6, bottomRightPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedCounter = 0;
                            (sample.getSecond()).copyTo(bottomRightPoint);
                            if (!pointTrailQueue.contains(bottomRightPoint.copy())) {
                                pointTrailQueue.add(bottomRightPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(5, bottomRightPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedCounter = 0;
                                (sample.getSecond()).copyTo(bottomRightPoint);
                                if (!pointTrailQueue.contains(bottomRightPoint.copy())) {
                                    pointTrailQueue.add(bottomRightPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(3, bottomRightPoint.copy(), image);
                                if (sample.getFirst() && missedCounter < 5) {
                                    (sample.getSecond()).copyTo(bottomRightPoint);
                                    if (!pointTrailQueue.contains(bottomRightPoint.copy())) {
                                        pointTrailQueue.add(bottomRightPoint.copy());
                                        ++missedCounter;
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }

                // Shifts +1 on x and +1 on y, matching move 7, which this trace tries first.
                ModuleSampler.shiftHorizontally(bottomRightPoint.copy(), 1, image, 128).copyTo(bottomRightPoint);
                ModuleSampler.shiftVertically(bottomRightPoint.copy(), 1, image, 128).copyTo(bottomRightPoint);
                int missedTurnsDown = 0;
                pointTrailQueue.clear();

                while (GeometryUtil.isInside(topRightPoint.copy(), image)) {
                    sample = probeStep(2, topRightPoint.copy(), image);
                    if (sample.getFirst()) {
                        missedTurnsDown = 0;
                        (sample.getSecond()).copyTo(topRightPoint);
                        if (!pointTrailQueue.contains(topRightPoint.copy())) {
                            pointTrailQueue.add(topRightPoint.copy());
                            continue;
                        }
                    } else {
                        sample = probeStep(1, topRightPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedTurnsDown = 0;
                            (sample.getSecond()).copyTo(topRightPoint);
                            if (!pointTrailQueue.contains(topRightPoint.copy())) {
                                pointTrailQueue.add(topRightPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(0, topRightPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedTurnsDown = 0;
                                (sample.getSecond()).copyTo(topRightPoint);
                                if (!pointTrailQueue.contains(topRightPoint.copy())) {
                                    pointTrailQueue.add(topRightPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(3, topRightPoint.copy(), image);
                                if (sample.getFirst()) {
                                    if (missedTurnsDown >= 5) {
                                        sample = probeTrail(1, pointTrailQueue, image);
                                        if (!sample.getFirst()) {
                                            break;
                                        }

                                        missedTurnsDown = 0;
                                    }

                                    (sample.getSecond()).copyTo(topRightPoint);
                                    if (!pointTrailQueue.contains(topRightPoint.copy())) {
                                        pointTrailQueue.add(topRightPoint.copy());
                                        ++missedTurnsDown;
                                        continue;
                                    }
                                } else {
                                    sample = probeTrail(1, pointTrailQueue, image);
                                    if (sample.getFirst()) {
                                        missedTurnsDown = 0;
                                        (sample.getSecond()).copyTo(topRightPoint);
                                        pointTrailQueue.add(topRightPoint.copy());
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }

                // Shifts +1 on x and -1 on y, matching move 2, which this trace tries first.
                ModuleSampler.shiftHorizontally(topRightPoint.copy(), 1, image, 128).copyTo(topRightPoint);
                ModuleSampler.shiftVertically(topRightPoint.copy(), -1, image, 128).copyTo(topRightPoint);
                // distToTop is the leg along y here, so it is compared with 90% of maxY - minY.
                float distToTop = GeometryUtil.distance(bottomRightPoint.copy(), topRightPoint.copy());
                if (distToTop < 0.9F * (region.maxY - region.minY)) {
                    return null;
                } else {
                    // The third trace starts from the corner and heads towards smaller x, larger y
                    // first. Its limited sideways move is towards smaller y, and probeTrail(3)
                    // looks two pixels towards smaller x.
                    com.aspose.barcode.internal.bitmap.Point topLeftPoint = bottomRightPoint.copy();
                    missedCounter = 0;
                    pointTrailQueue.clear();

                    while (GeometryUtil.isInside(topLeftPoint.copy(), image)) {
                        sample = probeStep(5, topLeftPoint.copy(), image);
                        if (sample.getFirst()) {
                            missedCounter = 0;
                            (sample.getSecond()).copyTo(topLeftPoint);
                            if (!pointTrailQueue.contains(topLeftPoint.copy())) {
                                pointTrailQueue.add(topLeftPoint.copy());
                                continue;
                            }
                        } else {
                            sample = probeStep(3, topLeftPoint.copy(), image);
                            if (sample.getFirst()) {
                                missedCounter = 0;
                                (sample.getSecond()).copyTo(topLeftPoint);
                                if (!pointTrailQueue.contains(topLeftPoint.copy())) {
                                    pointTrailQueue.add(topLeftPoint.copy());
                                    continue;
                                }
                            } else {
                                sample = probeStep(0, topLeftPoint.copy(), image);
                                if (sample.getFirst()) {
                                    missedCounter = 0;
                                    (sample.getSecond()).copyTo(topLeftPoint);
                                    if (!pointTrailQueue.contains(topLeftPoint.copy())) {
                                        pointTrailQueue.add(topLeftPoint.copy());
                                        continue;
                                    }
                                } else {
                                    sample = probeStep(1, topLeftPoint.copy(), image);
                                    if (sample.getFirst()) {
                                        if (missedCounter >= 5) {
                                            sample = probeTrail(3, pointTrailQueue, image);
                                            if (!sample.getFirst()) {
                                                break;
                                            }

                                            missedCounter = 0;
                                        }

                                        (sample.getSecond()).copyTo(topLeftPoint);
                                        if (!pointTrailQueue.contains(topLeftPoint.copy())) {
                                            pointTrailQueue.add(topLeftPoint.copy());
                                            ++missedCounter;
                                            continue;
                                        }
                                    } else {
                                        sample = probeTrail(3, pointTrailQueue, image);
                                        if (sample.getFirst()) {
                                            missedCounter = 0;
                                            (sample.getSecond()).copyTo(topLeftPoint);
                                            pointTrailQueue.add(topLeftPoint.copy());
                                            continue;
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    }

                    // Shifts +1 on y and -1 on x, matching move 5, which this trace tries first.
                    ModuleSampler.shiftVertically(topLeftPoint.copy(), 1, image, 128).copyTo(topLeftPoint);
                    ModuleSampler.shiftHorizontally(topLeftPoint.copy(), -1, image, 128).copyTo(topLeftPoint);
                    float distToLeft = GeometryUtil.distance(bottomRightPoint.copy(), topLeftPoint.copy());
                    if (distToLeft < 0.9F * (region.maxX - region.minX)) {
                        return null;
                    } else if (!GeometryUtil.isRightAngle(bottomRightPoint.copy(), topRightPoint.copy(), topLeftPoint.copy(), 0.95F)) {
                        return null;
                    } else {
                        // radians to degrees
                        double angle = (float) PointGeometry.angle(bottomRightPoint.copy(), topRightPoint.copy(), topLeftPoint.copy()) * 57.29577951308232;
                        if (!(angle < 88.8F) && !(angle > 91.2F)) {
                            LinePath segment1 = image.getLinePath(bottomRightPoint.copy(), topRightPoint.copy());
                            LinePath segment2 = image.getLinePath(bottomRightPoint.copy(), topLeftPoint.copy());
                            float lengthFactor = distToTop / distToLeft;
                            if (lengthFactor >= 0.95F && lengthFactor <= 1.05F) {
                                return new SampleResult<Boolean, Integer, Integer>(true, segment1.size() + segment2.size(), 3);
                            } else {
                                lengthFactor = distToTop / com.aspose.barcode.internal.ms.System.MathHelper.abs(region.maxY - region.minY);
                                float lefterLengthFactor = distToLeft / com.aspose.barcode.internal.ms.System.MathHelper.abs(region.maxX - region.minX);
                                return lengthFactor / lefterLengthFactor >= 0.95F && lengthFactor / lefterLengthFactor <= 1.05F ? new SampleResult<Boolean, Integer, Integer>(true, segment1.size() + segment2.size(), 3) : null;
                            }
                        } else {
                            return null;
                        }
                    }
                }
            }
        }

        /**
         * Small helpers on integer pixel points, used by the corner matchers.
         */
        private static class GeometryUtil {
            static boolean isInside(com.aspose.barcode.internal.bitmap.Point point, PixelGrid image) {
                // A point is inside when 0 <= x < width and 0 <= y < height. probeStep and
                // probeTrail report a pixel as usable only when this holds.
                boolean xInside = point.getX() < image.getWidth() && point.getX() >= 0;
                boolean yInside = point.getY() < image.getHeight() && point.getY() >= 0;
                return xInside && yInside;
            }

            static float distance(com.aspose.barcode.internal.bitmap.Point p1, com.aspose.barcode.internal.bitmap.Point p2) {
                int x = p1.getX() - p2.getX();
                int y = p1.getY() - p2.getY();
                // The differences are squared as ints before the square root. Example: (0, 0) and
                // (3, 4) give sqrt(25) = 5.
                return (float) com.aspose.barcode.internal.ms.System.MathHelper.sqrt((double) (x * x + y * y));
            }

            // compares the third side with the hypotenuse expected from the other two
            static boolean isRightAngle(com.aspose.barcode.internal.bitmap.Point angleCorner, com.aspose.barcode.internal.bitmap.Point angleEnd1, com.aspose.barcode.internal.bitmap.Point angleEnd2, float equalityCoef) {
                double len1 = PointGeometry.distance(angleCorner.copy(), angleEnd1.copy());
                double len2 = PointGeometry.distance(angleCorner.copy(), angleEnd2.copy());
                double longLen = PointGeometry.distance(angleEnd1.copy(), angleEnd2.copy());
                double ratio = longLen / com.aspose.barcode.internal.ms.System.MathHelper.sqrt(len1 * len1 + len2 * len2);
                // With equalityCoef 0.95, the ratio must lie between 0.95 and 1.05. Example: legs
                // of 30 and 40 expect 50; a measured 50 gives 1.0 and passes, while 45 gives 0.9
                // and fails.
                return ratio >= (double) equalityCoef && ratio <= (double) (2.0F - equalityCoef);
            }
        }
    }
}
