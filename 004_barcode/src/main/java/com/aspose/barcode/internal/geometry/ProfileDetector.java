package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.candidates.ScanDirection;
import com.aspose.barcode.internal.spatial.QuadTree2;
import com.aspose.barcode.internal.spatial.SpatialIndex2;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Detects candidate clusters in per-direction intensity maps.
 *
 * The detector grows connected clusters of salient pixels, merges overlapping clusters,
 * splits them and finally keeps only clusters that pass the size, score and density checks.
 */
public class ProfileDetector {
    /** Maximum relative score difference for two clusters to be merged. */
    public final double maxScoreRatio = 0.4;

    /** Minimum cluster area; smaller clusters are rejected. */
    public static final int MIN_AREA = 1500;

    /** Outward shift (in pixels) applied to region borders when testing intersection. */
    public final int inflate = 5;

    /**
     * Minimum ratio between the density of the combined region and the mean density
     * of the two regions for them to be merged.
     */
    public final float mergeRatio = 0.5f;

    /**
     * Minimum density of a region: the ratio of the number of points to the
     * area (number of pixels) of its bounds.
     */
    public final float minDensity = 0.2f;

    /**
     * Threshold as a fraction of the maximum magnitude of the map.
     * Only pixels whose magnitude is at least this fraction of the global maximum are
     * treated as starting seeds for further growth around them.
     */
    public float thresholdFactor = 0.3f;

    /**
     * Scoring tolerance passed to PointCluster.meetsThreshold when a neighbour is tested during
     * cluster growth.
     */
    public float tolerance;
    /**
     * Fraction of the strongest cluster score below which filterClusters rejects a cluster; it
     * also raises thresholdFactor above its 0.3 floor.
     */
    public float filterLevel;

    /** Value of the default ratio which is used to split clusters. */
    public static final float DEFAULT_RATIO = 0.2f;

    /**
     * Initializes a new instance of the ProfileDetector class.
     *
     * @param tolerance   profile tolerance
     * @param filterLevel profile filter level
     */
    public ProfileDetector(float tolerance, float filterLevel) {
        this.tolerance = tolerance;
        this.filterLevel = filterLevel;
        // The seed threshold never drops below 0.3 of the maximum, so a filterLevel of 0.1 still
        // seeds at 0.3 and a filterLevel of 0.5 seeds at 0.5.
        thresholdFactor = MathUtil.max(filterLevel, 0.3f);
    }

    /**
     * Detects code profiles in the given direction map.
     *
     * @param map           one-dimensional intensity map of a single direction
     * @param imageWidth    width of the image
     * @param tileWidth     width of the tile map
     * @param direction     scan direction index
     * @param abortCheck    cancellation check
     * @param mapDrawer     debug draw listener
     * @return an ObjectList of PointCluster
     */
    public com.aspose.barcode.internal.collections.ObjectList<PointCluster> detect(
            double[] map,
            int imageWidth,
            int tileWidth,
            int direction,
            AbortCheck abortCheck,
            TileListener mapDrawer) {
        // Check for cancellation before each stage.
        abortCheck.shouldAbort(true);

        if (mapDrawer != null) {
            mapDrawer.onProfile(map, imageWidth, tileWidth, direction,
                StringHelper.concat6(new String[] {
                    Barcode.getName(ScanDirection.class, direction), "Map"
                }));
        }

        // The stages run in a fixed order (collect, merge, split, filter); each stage consumes the
        // previous list, and the filter compares scores against the best cluster left after
        // splitting.
        com.aspose.barcode.internal.collections.ObjectList<PointCluster> raw = collectClusters(
            map, imageWidth, tileWidth, direction, abortCheck);

        abortCheck.shouldAbort(true);

        if (mapDrawer != null) {
            mapDrawer.onTiles(raw, imageWidth, tileWidth, direction,
                StringHelper.concat6(new String[] {
                    Barcode.getName(ScanDirection.class, direction), "Raw"
                }));
        }

        // Merged source clusters are marked finished and dropped from the returned list, so later
        // stages see only the combined clusters.
        com.aspose.barcode.internal.collections.ObjectList<PointCluster> merged = mergeOverlapping(raw);

        abortCheck.shouldAbort(true);

        if (mapDrawer != null) {
            mapDrawer.onTiles(merged, imageWidth, tileWidth, direction,
                StringHelper.concat6(new String[] {
                    Barcode.getName(ScanDirection.class, direction), "Merged"
                }));
        }

        // DEFAULT_RATIO is both the split ratio here and the minimum density in filterClusters.
        com.aspose.barcode.internal.collections.ObjectList<PointCluster> split = splitAll(merged, DEFAULT_RATIO);

        abortCheck.shouldAbort(true);

        if (mapDrawer != null) {
            mapDrawer.onTiles(split, imageWidth, tileWidth, direction,
                StringHelper.concat6(new String[] {
                    Barcode.getName(ScanDirection.class, direction), "Splitted"
                }));
        }

        com.aspose.barcode.internal.collections.ObjectList<PointCluster> result = filterClusters(split, filterLevel);

        abortCheck.shouldAbort(true);

        if (mapDrawer != null) {
            mapDrawer.onTiles(result, imageWidth, tileWidth, direction,
                StringHelper.concat6(new String[] {
                    Barcode.getName(ScanDirection.class, direction), "Filtered"
                }));
        }

        return result;
    }

    /**
     * Collects preliminarily selected clusters from a single direction map.
     *
     * @param map        one-dimensional intensity map of a single direction
     * @param imageWidth width of the image
     * @param tileWidth  width of the tile map
     * @param direction  scan direction index
     * @param abortCheck cancellation check
     * @return an ObjectList of PointCluster
     */
    public final com.aspose.barcode.internal.collections.ObjectList<PointCluster> collectClusters(
            double[] map,
            int imageWidth,
            int tileWidth,
            int direction,
            AbortCheck abortCheck) {
        // Starting at 0.1 rather than 0 keeps the threshold positive on an all-zero or
        // all-negative map, so such a map yields no seeds instead of seeding every pixel.
        double maxMag = 0.1d;
        for (int i = 0; i < map.length; ++i) {
            // Negative magnitudes are clamped to zero in the caller's array; the map is modified
            // in place and stays modified after detect returns.
            if (map[i] < 0) {
                map[i] = 0;
            }

            if (map[i] > maxMag) {
                maxMag = map[i];
            }
        }

        double threshold = maxMag * thresholdFactor;

        // Seeds are visited strongest first, so each cluster grows from the highest unclaimed peak
        // and weaker seeds already absorbed are skipped.
        java.util.List<Integer> order = sortedIndicesAbove(map, threshold);

        // The map is treated as rows of tileWidth; a length that is not a multiple of tileWidth
        // loses its last partial row in the bitmap.
        ByteBitmap taken = new ByteBitmap(tileWidth, map.length / tileWidth);

        abortCheck.shouldAbort(true);

        com.aspose.barcode.internal.collections.ObjectList<PointCluster> clusters = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
        for (int idx : order) {
            // A seed already claimed by an earlier cluster is skipped, so every pixel belongs to
            // at most one cluster.
            if ((taken.pixels[idx] & 0xFF) > 0) {
                continue;
            }

            PointCluster cluster = growCluster(map, idx, taken, imageWidth, tileWidth, direction, abortCheck);
            clusters.addItem(cluster);
        }

        return clusters;
    }

    /**
     * Merges clusters which overlap by energy.
     *
     * @param in clusters to merge
     * @return merged ObjectList of PointCluster
     */
    public final com.aspose.barcode.internal.collections.ObjectList<PointCluster> mergeOverlapping(com.aspose.barcode.internal.collections.ObjectList<PointCluster> in) {
        // The list grows while it is iterated: merged clusters are appended and later reached by
        // this loop, so a merge result can merge again with further clusters.
        for (int i = 0; i < in.size(); i++) {
            PointCluster first = in.get(i);

            if (first.isFinished()) {
                continue;
            }

            // Only the first matching partner is merged per outer step; the break also avoids
            // iterating a list that was just appended to.
            for (PointCluster second : in) {
                if (second.isFinished() || second.equals(first)) {
                    continue;
                }

                if (shouldMerge(first, second)) {
                    second.setFinished(true);
                    first.setFinished(true);
                    second.setFinished(true);

                    in.add(PointCluster.merge(first, second));
                    break;
                }
            }
        }

        com.aspose.barcode.internal.collections.ObjectList<PointCluster> result = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
        for (PointCluster cluster : in) {
            if (!cluster.isFinished()) {
                result.add(cluster);
            }
        }
        return result;
    }

    /**
     * Determines whether two clusters should be merged.
     */
    public final boolean shouldMerge(PointCluster first, PointCluster second) {
        double maxScore = MathUtil.max(first.getScore(), second.getScore());
        // Scores differing by 40% or more of the larger one block the merge; for example 10 and 5
        // give 0.5 and are kept apart.
        if (MathUtil.abs(first.getScore() - second.getScore()) / maxScore >= maxScoreRatio) {
            return false;
        }

        IntRect ai = first.getBounds2().copy();
        float aDensity = (float)first.getPoints().size() / (float)(ai.getWidth() * ai.getHeight());
        IntRect bi = second.getBounds2().copy();
        float bDensity = ((float)second.getPoints().size()) / (float)(bi.getWidth() * bi.getHeight());
        float density = (aDensity + bDensity) / 2;

        IntRect usefullArea = GeometryUtil.unionRects(ai, bi);
        // The combined points over the union area, divided by the mean of the two own densities,
        // must reach mergeRatio; for example densities 0.6 and 0.4 (mean 0.5) and a union density
        // of 0.2 give 0.4, below 0.5, so two distant sparse clusters are not joined.
        if (((float)(first.getPoints().size() + second.getPoints().size())) / ((float)(usefullArea.getWidth() * usefullArea.getHeight())) / density < mergeRatio) {
            return false;
        }

        // Only the first rectangle is inflated, by inflate pixels on each side, so clusters up to
        // that gap apart still count as touching.
        ai.inflateBy(inflate, inflate);
        if (!ai.intersects(bi.copy())) {
            return false;
        }

        return true;
    }

    /**
     * Returns indices with magnitude at or above the specified minimum sorted in descending
     * order of magnitude (ties broken by ascending order of index).
     *
     * @param map     tile map values
     * @param minMags minimum value, inclusive
     * @return List of Integer elements
     */
    public final java.util.List<Integer> sortedIndicesAbove(double[] map, double minMags) {
        java.util.List<KeyValuePair<Integer, Double>> set = new ArrayList<KeyValuePair<Integer, Double>>();
        for (int i = 0; i < map.length; ++i) {
            if (map[i] >= minMags) {
                set.add(new KeyValuePair<Integer, Double>((Integer)i, (Double)map[i]));
            }
        }

        // The comparator sorts ascending by value and, for equal values, descending by index;
        // reading the list backwards then gives descending value with ascending index.
        set.sort(new ProfileDetector.EntryComparator());

        java.util.List<Integer> result = new ArrayList<Integer>();
        for (int i = set.size() - 1; i >= 0; i--) {
            KeyValuePair<Integer, Double> ent = set.get(i);
            result.add(ent.getKey());
        }

        return result;
    }

    /**
     * Raw Comparator over KeyValuePair entries; passing any other element type fails with a
     * ClassCastException.
     */
    public static class EntryComparator implements Comparator {
        @Override
        public int compare(Object left, Object right) { return compareEntries((KeyValuePair<Integer, Double>)left, (KeyValuePair<Integer, Double>)right); }
        public int compareEntries(KeyValuePair<Integer, Double> left, KeyValuePair<Integer, Double> right) {
            int result = left.getValue().compareTo(right.getValue());
            if (result == 0) {
                return right.getKey().compareTo(left.getKey());
            }
            return result;
        }
    }

    /**
     * Grows a preliminarily selected cluster around an initial seed point.
     */
    public final PointCluster growCluster(double[] map, int seed, ByteBitmap taken, int imageWidth, int tileWidth, int direction, AbortCheck abortCheck) {
        PointCluster cluster = new PointCluster(imageWidth, tileWidth, direction);
        cluster.addIndexedPoint(seed, map[seed]);
        // The seed is marked before growth so the neighbour loop cannot add it a second time.
        taken.pixels[seed] = (byte)1;

        com.aspose.barcode.internal.collections.ObjectList<Integer> front = new com.aspose.barcode.internal.collections.ObjectList<Integer>();
        front.addItem(seed);
        while (front.size() > 0) {
            com.aspose.barcode.internal.collections.ObjectList<Integer> prev = front;
            abortCheck.shouldAbort(true);

            front = new com.aspose.barcode.internal.collections.ObjectList<Integer>();
            for (int idx : prev) {
                int x = idx % taken.width;
                int y = idx / taken.width;

                // Border pixels are kept in the cluster but never expanded, which also keeps every
                // neighbour index below within the array.
                if (x > 0 &&
                    x < taken.width - 1 &&
                    y > 0 &&
                    y < taken.height - 1) {
                    // Eight-connected neighbours; the offsets use tileWidth, which must equal the
                    // bitmap width for rows to line up.
                    int[] indices = new int[] {
                        idx + 1,
                        idx - 1,
                        idx + tileWidth,
                        idx - tileWidth,
                        idx + tileWidth + 1,
                        idx - tileWidth - 1,
                        idx - tileWidth + 1,
                        idx + tileWidth - 1
                    };

                    for (int sibling : indices) {
                        if ((taken.pixels[sibling] & 0xFF) > 0) {
                            // already processed
                            continue;
                        }

                        // Whether a neighbour joins depends on the cluster's current state, so the
                        // order of growth can change which pixels are accepted.
                        if (cluster.meetsThreshold(map[sibling], tolerance)) {
                            front.addItem(sibling);
                            // Marking as soon as a pixel is accepted stops another front pixel
                            // from adding it again in the same pass.
                            taken.pixels[sibling] = (byte)1;
                            cluster.addIndexedPoint(sibling, map[sibling]);
                        }
                    }
                }
            }
        }

        return cluster;
    }

    /**
     * Filters clusters: keeps only those that satisfy size, score and density restrictions.
     */
    public static com.aspose.barcode.internal.collections.ObjectList<PointCluster> filterClusters(com.aspose.barcode.internal.collections.ObjectList<PointCluster> tiles, float filterLevel) {
        com.aspose.barcode.internal.collections.ObjectList<PointCluster> result = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
        // The reference score starts at 0.1, so an empty list or one with only tiny scores still
        // gets a positive cutoff.
        double minTail = 0.1d;
        for (PointCluster tile : tiles) {
            if (tile.getScore() > minTail) {
                minTail = tile.getScore();
            }
        }

        for (PointCluster tile : tiles) {
            IntRect bounds = tile.getBounds2().copy();
            // Three rejection rules: points times rows squared below MIN_AREA, a score below
            // filterLevel of the best score, or a density of points per bounds area below
            // DEFAULT_RATIO.
            if (tile.getPoints().size() * tile.getRows() * tile.getRows() < MIN_AREA ||
                tile.getScore() < minTail * filterLevel ||
                ((float)tile.getPoints().size()) / (float)(bounds.getWidth() * bounds.getHeight()) < DEFAULT_RATIO) {
                continue;
            }

            result.addItem(tile);
        }

        return result;
    }

    /**
     * Groups clusters by size level and merges neighbouring clusters whose bounds overlap closely.
     */
    public static com.aspose.barcode.internal.collections.ObjectList<PointCluster> mergeByOrientation(com.aspose.barcode.internal.collections.ObjectList<PointCluster> tiles) {
        com.aspose.barcode.internal.collections.ObjectList<PointCluster> result = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
        com.aspose.barcode.internal.collections.ObjectList<PointCluster>[] bins = new com.aspose.barcode.internal.collections.ObjectList[4];
        for (int i = 0; i < 4; ++i) {
            bins[i] = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
        }

        for (PointCluster tile : tiles) {
            // Size levels 1 and 3 go to bins 1 and 2 and level 2 to bin 3; any level outside 0 to
            // 3 is dropped without being binned.
            switch (tile.getSizeLevel()) {
                case 0:
                    bins[0].addItem(tile);
                    break;
                case 3:
                    bins[2].addItem(tile);
                    break;
                case 1:
                    bins[1].addItem(tile);
                    break;
                case 2:
                    bins[3].addItem(tile);
                    break;
            }
        }

        for (com.aspose.barcode.internal.collections.ObjectList<PointCluster> bin : bins) {
            SpatialIndex2<PointCluster> quadTree = new QuadTree2<PointCluster>(bin);

            for (int i = 0; i < bin.size(); ++i) {
                PointCluster tile = bin.getItem(i);
                // In this method the valid flag marks a cluster already assigned to a group;
                // cluster flags are not reset here, so clusters flagged beforehand are skipped.
                if (tile.isValid()) {
                    continue;
                }

                tile.setValid(true);
                com.aspose.barcode.internal.collections.ObjectList<PointCluster> clustTiles = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
                com.aspose.barcode.internal.collections.ObjectList<PointCluster> currentTiles = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
                com.aspose.barcode.internal.collections.ObjectList<PointCluster> tilesToProcess = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
                clustTiles.addItem(tile);
                tilesToProcess.addItem(tile);

                while (tilesToProcess.size() > 0) {
                    for (PointCluster procTile : tilesToProcess) {
                        java.util.List<PointCluster> one = quadTree.searchNear(procTile.getBounds2().copy(), 1);

                        for (PointCluster currentTile : one) {
                            if (currentTile.isValid()) {
                                continue;
                            }

                            IntRect procRect = procTile.getBounds2().copy();
                            IntRect currentRect = currentTile.getBounds2().copy();
                            IntRect overlap = IntRect.intersection(procRect.copy(), currentRect);
                            int square = overlap.getWidth() * overlap.getHeight();
                            int procSquare = procRect.getWidth() * procRect.getHeight();
                            int currentSquare = currentRect.getWidth() * currentRect.getHeight();
                            IntRect union = GeometryUtil.unionRects(procRect, currentRect);
                            // A union area under 1.8 times the combined area (the two areas minus
                            // their overlap) counts as a close overlap; well-separated bounds make
                            // the ratio larger and are not grouped.
                            if ((float)(union.getWidth() * union.getHeight()) / (float)(procSquare + currentSquare - square) < 1.8f) {
                                currentTile.setValid(true);
                                currentTiles.addItem(currentTile);
                                clustTiles.addItem(currentTile);
                            }
                        }
                    }

                    // Newly grouped clusters become the next search front, so grouping spreads
                    // transitively until no new neighbour qualifies.
                    tilesToProcess = currentTiles;
                    currentTiles = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
                }

                if (clustTiles.size() > 0) {
                    result.addItem(PointCluster.mergeClusters(clustTiles));
                }
            }
        }

        // The regrouped clusters are split again with a ratio of zero.
        return splitAll(result, 0.0f);
    }

    /**
     * Splits every cluster that has more than one point.
     *
     * @param in        clusters to split
     * @param minRatio  ratio passed to the splitter
     * @return split ObjectList of PointCluster
     */
    public static com.aspose.barcode.internal.collections.ObjectList<PointCluster> splitAll(com.aspose.barcode.internal.collections.ObjectList<PointCluster> in, float minRatio) {
        com.aspose.barcode.internal.collections.ObjectList<PointCluster> result = new com.aspose.barcode.internal.collections.ObjectList<PointCluster>();
        CandidateSplitter splitter = new CandidateSplitter(MIN_AREA, minRatio);
        for (PointCluster cluster : in) {
            // Clusters with one point or none are dropped rather than passed to the splitter.
            if (cluster.getPoints().size() > 1) {
                result.addRange(splitter.split(cluster));
            }
        }

        return result;
    }
}
