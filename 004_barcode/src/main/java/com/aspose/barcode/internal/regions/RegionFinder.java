package com.aspose.barcode.internal.regions;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections.ObjectQueue;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.geometry4.ShapeState;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.structures.UpdatablePriorityQueue;
import com.aspose.barcode.internal.threshold.RegionGrower;
import com.aspose.barcode.internal.tracing.RegionTracer;
import com.aspose.barcode.internal.tracing.TracedRegion;

import java.util.List;

/**
 * This class is responsible for locating regions of dark pixels in an image.
 * It uses spreading seeds on regions to finally set the resulting regions.
 */

public class RegionFinder {
    /**
     * This method scans an image and returns a list of Cluster instances,
     * representing the regions found in the image.
     *
     * @param imageParameter  Image to find clusters in.
     * @param abortCheck      Callback method used to check abort requested.
     * @param removeSmallStar Indicates if small elements should be removed.
     * @return List of Cluster objects representing the regions found in the image.
     */
    public static ObjectList<Cluster> findRegions(ByteBitmap imageParameter, boolean removeSmallStar
            , AbortCheck abortCheck) {
        abortCheck.shouldAbort(false);
        final int minRegionSize = 5;

        // The finder works on a copy, because small-region removal and seed marking write into the
        // image.
        ByteBitmap image = new ByteBitmap(imageParameter);

        if (removeSmallStar) {
            abortCheck.shouldAbort(false);
            image = RegionTracer.removeSmallRegions(image, minRegionSize, abortCheck);
        }

        // Regions are traced on pixels of value 0, and any with fewer than 5 points are discarded
        // before the costly per-region work.
        ObjectList<TracedRegion> regions = RegionFinder.filterMinSize(RegionTracer.findRegions(image, (byte) (0x00),
                                abortCheck),
                minRegionSize);

        abortCheck.shouldAbort(false);
        ParallelRegionTask task = new ParallelRegionTask(image, regions, abortCheck);

        ObjectList<ObjectList<ShortPoint>> regionPoints = task.execute();

        abortCheck.shouldAbort(false);
        return RegionFinder.toClusters(regionPoints, abortCheck);
    }

    public static ObjectList<TracedRegion> filterMinSize(List<TracedRegion> star, int minRegionSize) {
        ObjectList<TracedRegion> result = new ObjectList<TracedRegion>();

        for (TracedRegion r : star) {
            // Regions of exactly minRegionSize points are kept.
            if (r.points.size() >= minRegionSize) {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Grows the seeds on the source image by spreading the seeds to their neighbour pixels.
     * In this algorithm seeds are grown one by one.
     * Each grown pixel will have a label equal to the group it belongs to.
     *
     * @param source     Image containing all groups.
     * @param results    Region representing the groups of interest.
     * @param queue      Priority queue of the available seeds.
     * @param grayImage  The intermediate image used for running growing algorithms.
     * @param abortCheck Callback method used to check abort requested.
     */
    public static void expandQueue(ByteBitmap source, ObjectList<ObjectList<ShortPoint>> results
            , UpdatablePriorityQueue<Pair2<ShortPoint, Integer>> queue, ByteBitmap2 grayImage,
                                            AbortCheck abortCheck) {
        final int[] neighbourX_4Items = {-1, 1, 0, 0};
        final int[] neighbourY_4Items = {0, 0, -1, 1};

        final int[] neighbourX = neighbourX_4Items;
        final int[] neighbourY = neighbourY_4Items;

        // Seeds spread one pixel at a time to their 4-neighbours, in queue priority order, until
        // no unclaimed pixel can be reached.
        while (queue.count() > 0) {
            abortCheck.shouldAbort(false);
            Pair2<ShortPoint, Integer> p = queue.dequeue();

            ShortPoint seedPoint = p.first;

            int groupIndex = p.second;

            for (int i = 0; i < neighbourX.length; i++) {
                final int nX = neighbourX[i];
                final int nY = neighbourY[i];

                // The new point
                ShortPoint point = new ShortPoint((short) (seedPoint.x + nX),
                        (short) (seedPoint.y + nY));

                // Invalid points should be discarded
                if (point.x < 0 || point.y < 0 || point.x >= source.width || point.y >= source.height) {
                    continue;
                }

                byte pointValue = grayImage.getPixel(point.x, point.y);

                // A value of 1 marks a thinned border pixel. It is claimed for the group but not
                // queued, so growth stops there and does not pass through it.
                if (pointValue == 1) {
                    results.get(groupIndex).add(point);
                    grayImage.setPixel(point.x, point.y, (byte) (0));
                } else if (pointValue > 0) {
                    queue.enqueue(new Pair2<ShortPoint, Integer>(point.Clone(), groupIndex), pointValue);

                    results.get(groupIndex).add(point);
                    grayImage.setPixel(point.x, point.y, (byte) (0));
                }
            }
        }
    }

    /**
     * Builds a priority queue holding the first point of every group,
     * prioritised by the pixel value of that point.
     *
     * @param results   Groups whose first points are queued.
     * @param grayImage The intermediate image used for running growing algorithms.
     * @return The priority queue of seeds.
     */
    public static UpdatablePriorityQueue<Pair2<ShortPoint, Integer>> buildQueue(ObjectList<ObjectList<ShortPoint>> results
            , ByteBitmap2 grayImage) {
        // Insert sources into queue (priority is pixel value).
        UpdatablePriorityQueue<Pair2<ShortPoint, Integer>> queue
                = new UpdatablePriorityQueue<Pair2<ShortPoint, Integer>>(false, false);

        for (int i = 0; i < results.size(); i++) {
            final int groupIndex = i;

            // Each group must already hold at least one point; an empty group would throw here.
            final ShortPoint point = results.get(i).get(0);

            final ShortPoint groupPoint = point;

            final byte value = grayImage.getPixel(point.x, point.y);
            queue.enqueue(new Pair2<ShortPoint, Integer>(groupPoint.Clone(), groupIndex), value);
        }

        return queue;
    }

    public static UpdatablePriorityQueue createQueue(ObjectList seeds
            , ByteBitmap2 grayImage) {
        return buildQueue(seeds, grayImage);
    }

    /**
     * Marks every seed on the image with the value 1.
     *
     * @param source Image containing all groups.
     * @param seeds  List of seeds to be marked on the image.
     * @return Returns the marked image.
     */
    public static ByteBitmap2 markSeeds(ByteBitmap2 source, ObjectList<ShortPoint> seeds) {
        for (int i = 0; i < seeds.size(); i++) {
            source.setPixel(seeds.get(i).x, seeds.get(i).y, (byte) (1));
        }

        return source;
    }

    /**
     * Converts the grouped region points into an ObjectList of Cluster objects.
     *
     * @param regionShortPoints Coordinates of interesting regions after segmentation.
     * @param abortCheck        Callback method used to check abort requested.
     * @return ObjectList of Cluster objects.
     */
    public static ObjectList<Cluster> toClusters(ObjectList<ObjectList<ShortPoint>> regionShortPoints,
                                                  AbortCheck abortCheck) {
        final int maxModuleSize = 40;
        final int minModuleSize = 4;

        final double maxAspectRatio = 2;
        final double maxOccupancyRatio = 0.4;

        ObjectList<Cluster> result = new ObjectList<Cluster>();

        for (int groupID = 0; groupID < regionShortPoints.size(); groupID++) {
            abortCheck.shouldAbort(false);

            ShapeState shape = RegionTracer.computeBounds(regionShortPoints.get(groupID));

            // Get ratio of width to height of region
            int widthRegion = shape.bottomLeft.getX() - shape.topRight.getX();
            int heightRegion = shape.center.getY() - shape.bottomRight.getY();
            // The module size is the rounded mean side length. For example, width 6 and height 4
            // give 5.
            int moduleSize = NumberUtil.roundTo((widthRegion + heightRegion) * 1.0 / 2.0, 14);
            // A height or width of 0 gives an infinite or NaN ratio. Infinity fails the aspect
            // test, while NaN makes both comparisons false.
            double ratio = (((double) widthRegion) * 1.0 / (double) (heightRegion));
            double revertedRatio = (((double) heightRegion) * 1.0 / (double) (widthRegion));

            // First eliminate all regions whose module size is out of range
            if (moduleSize <= maxModuleSize && moduleSize >= minModuleSize) {
                // Eliminate all regions too "oblong" in their bounding box
                if (ratio > maxAspectRatio || revertedRatio > maxAspectRatio) {
                    continue;
                }

                // Ensure this region is a certain "denseness" to be a candidate
                if (shape.rotation < (widthRegion * heightRegion * maxOccupancyRatio)) {
                    continue;
                }

                // Store the region
                result.add(new Cluster(shape.topLeft.getX(), shape.topLeft.getY(), moduleSize));
            }
        }

        return result;
    }

    public static boolean fillRegion(ByteBitmap source, ByteBitmap2 valueImage, short x, short y) {
        boolean inserted = true;

        ObjectQueue<ShortPoint> queue = new ObjectQueue<ShortPoint>();
        queue.add(new ShortPoint(x, y));

        source.setPixel(x, y, (byte) (0x80));

        final int[] neighbourX = {-1, 1, 0, 0, 1, 1, -1, -1};
        final int[] neighbourY = {0, 0, -1, 1, 1, -1, 1, -1};

        while (queue.size() > 0) {
            final ShortPoint current = queue.poll().Clone();

            for (int i = 0; i < neighbourX.length; i++) {
                final ShortPoint neighbour = new ShortPoint((short) (current.x + neighbourX[i]),
                        (short) (current.y + neighbourY[i]));

                // Flooding follows only neighbours that have the same value as the current pixel,
                // so a plateau is filled as one piece. No bounds check is made, so the start pixel
                // must not lie on the image border.
                if (valueImage.getPixel(current.x, current.y) != valueImage.getPixel(neighbour.x, neighbour.y)) {
                    continue;
                }

                // A value of 0 means not visited yet; 0x80 marks a pixel as visited in this flood
                // so it is queued only once.
                if ((source.getPixel(neighbour.x, neighbour.y) & 0xff) == 0) {
                    queue.add(neighbour.Clone());
                    source.setPixel(neighbour.x, neighbour.y, (byte) (0x80));
                } else if ((source.getPixel(neighbour.x, neighbour.y) & 0xff) == 255) {
                    // A marked pixel is reached
                    inserted = false;
                }
            }
        }

        return inserted;
    }

    public static void removeEdgePixels(ByteBitmap2 valueImage, ByteBitmap source, TracedRegion startingGroup) {
        for (int i = 0; i < startingGroup.points.size(); i++) {
            short x = startingGroup.points.get(i).x;
            short y = startingGroup.points.get(i).y;

            // Edge pixels should be removed
            if (x != 0 && y != 0 && x != source.width - 1 && y != source.height - 1) {
                // Local maxima are kept
                if (valueImage.getPixel(x, y) > 1
                        && valueImage.getPixel(x, y) >= valueImage.getPixel(x - 1, y)
                        && valueImage.getPixel(x, y) >= valueImage.getPixel(x, y - 1)
                        && valueImage.getPixel(x, y) >= valueImage.getPixel(x + 1, y)
                        && valueImage.getPixel(x, y) >= valueImage.getPixel(x, y + 1)) {
                    continue;
                }
            }

            source.setPixel(x, y, (byte) (0xFF));
        }
    }

    /**
     * inputImage is the image on which non-maximum pixels are marked
     * and seeds are filled while searching.
     */
    public static ObjectList<ShortPoint> findSeeds(ByteBitmap2 valueImage, ByteBitmap inputImage,
                                                    TracedRegion startingGroup, AbortCheck abortCheck) {
        abortCheck.shouldAbort(false);

        // This must run before the scan below: any pixel left at 0 after it is a candidate local
        // maximum.
        removeEdgePixels(valueImage, inputImage, startingGroup);

        // Find the seeds after removing the edge pixels
        ObjectList<ShortPoint> seeds = new ObjectList<ShortPoint>();

        final ByteBitmap tempImage = inputImage;

        // Find the locations of each local maximum
        abortCheck.shouldAbort(false);
        for (int i = 0; i < startingGroup.points.size(); i++) {
            final short x = startingGroup.points.get(i).x;
            final short y = startingGroup.points.get(i).y;

            // Pixels already flooded from an earlier candidate read 0x80 and are skipped, so each
            // plateau yields at most one seed.
            if ((tempImage.getPixel(x, y) & 0xff) == 0) {
                abortCheck.shouldAbort(false);
                if (fillRegion(tempImage, valueImage, x, y)) {
                    // Seed found for current valley, add to list
                    seeds.add(new ShortPoint(x, y).Clone());
                }
            }
        }

        return seeds;
    }

    /**
     * Collects the points of a region that lie on the image border or next to a pixel of value 255.
     *
     * @param image  Image
     * @param region Region that needs points
     * @return List of border points of the region
     */
    public static ObjectList<ShortPoint> findBorderPoints(ByteBitmap image, TracedRegion region) {
        ObjectList<ShortPoint> borderPoints = new ObjectList<ShortPoint>();

        for (int i = 0; i < region.points.size(); i++) {
            ShortPoint point = region.points.get(i).Clone();

            // The border test returns early for pixels on the image edge, so the neighbour reads
            // that follow never go out of bounds.
            if (point.x == 0 || point.y == 0 || point.x == image.width - 1 || point.y == image.height - 1
                    || (image.getPixel(point.x - 1, point.y) & 0xff) == 255
                    || (image.getPixel(point.x + 1, point.y) & 0xff) == 255
                    || (image.getPixel(point.x, point.y - 1) & 0xff) == 255
                    || (image.getPixel(point.x, point.y + 1) & 0xff) == 255) {
                borderPoints.add(point.Clone());
            }
        }

        return borderPoints;
    }

    /**
     * Thin region by repeatedly spreading from border pixels
     *
     * @param valueImage Temporary image to hold region pixel values.
     * @param image      Original image on which we find all the dark regions.
     * @param region     Region that needs thinning.
     */
    public static void thinRegion(ByteBitmap2 valueImage, ByteBitmap image, TracedRegion region,
                                   AbortCheck abortCheck) {
        abortCheck.shouldAbort(false);

        ObjectList<ShortPoint> borderPoints = findBorderPoints(image, region);

        abortCheck.shouldAbort(false);
        markSeeds(valueImage, borderPoints);

        abortCheck.shouldAbort(false);
        // Spreading starts from the border points that markSeeds set to 1, so pixels deeper inside
        // a region get larger values. The last argument, width*height, lets the spread reach any
        // pixel of the image.
        RegionGrower.spreadPoints(valueImage, borderPoints, (byte) (2), true, new ObjectList<ShortPoint>(),
                valueImage.getWidth() * valueImage.getHeight());
    }

    public static ObjectList<ObjectList<ShortPoint>> collectSeedGroups(ByteBitmap2 valueImage,
                                                                        ByteBitmap image, TracedRegion region,
                                                                        AbortCheck abortCheck) {
        // Contain all available groups in the image
        ObjectList<ObjectList<ShortPoint>> groups = new ObjectList<ObjectList<ShortPoint>>();

        // Arrange pixel coordinates of seeds based on group number.
        ObjectList<ShortPoint> seeds = findSeeds(valueImage, image, region, abortCheck);
        for (int i = 0; i < seeds.size(); i++) {
            final ShortPoint seed = seeds.get(i).Clone();

            ObjectList<ShortPoint> groupSeeds = new ObjectList<ShortPoint>();
            groupSeeds.add(seed.Clone());

            groups.add(groupSeeds);
        }

        return groups;
    }

    public static ObjectList groupSeeds(ByteBitmap2 valueImage
            , ByteBitmap image, TracedRegion region, AbortCheck abortCheck) {
        return collectSeedGroups(valueImage, image, region, abortCheck);
    }

    public static void thin(ByteBitmap2 valueImage, ByteBitmap image, TracedRegion region,
                                    AbortCheck abortCheck) {
        thinRegion(valueImage, image, region, abortCheck);
    }

    public static void expand(ByteBitmap source, ObjectList results
            , UpdatablePriorityQueue queue, ByteBitmap2 grayImage, AbortCheck abortCheck) {
        expandQueue(source, results, queue, grayImage, abortCheck);
    }

    public static class ParallelRegionTask implements ParallelTask {
        // segmentedImage Image on which objects are labeled.
        public ByteBitmap2 grid;

        public List<TracedRegion> regions;

        public AbortCheck progress;

        public ByteBitmap copy;

        public ByteBitmap image;

        public ObjectList<ObjectList<ShortPoint>> groups;

        public ParallelRegionTask(ByteBitmap valueImage, List<TracedRegion> regions, AbortCheck abortCheck) {
            // The grid starts out as a value image built from the input; thinning and expansion
            // then overwrite it in place.
            grid = RegionGrower.clearValue(valueImage, (byte) (0x00));

            // This is a zeroed bitmap of the same size. findSeeds marks it with 0x80 and 255,
            // which leaves the real image untouched.
            this.copy = new ByteBitmap(valueImage.width, valueImage.height);

            this.image = valueImage;

            this.regions = regions;

            this.progress = abortCheck;
        }

        public ObjectList<ObjectList<ShortPoint>> execute() {
            groups = new ObjectList<ObjectList<ShortPoint>>();

            // Abort is checked once before the parallel loop starts.
            progress.shouldAbort(true);

            ParallelExecutor.DEFAULT.execute(this.regions.size(), this);

            return groups;
        }

        @Override
        public void run(LoopState loopState) {
            ObjectList<ObjectList<ShortPoint>> localGroups = new ObjectList<ObjectList<ShortPoint>>();

            // Work is striped across workers: worker k handles regions k, k+count, k+2*count, and
            // so on. For example, with 3 workers and 7 regions, worker 1 gets regions 1 and 4.
            for (int offset = loopState.index; offset < this.regions.size(); offset += loopState.count) {
                progress.shouldAbort(false);
                // All workers share one grid and one copy bitmap; each pass writes only the pixels
                // of its own region.
                RegionFinder.thin(grid, image, regions.get(offset), progress);

                progress.shouldAbort(false);
                ObjectList<ObjectList<ShortPoint>> seeds = RegionFinder.groupSeeds(
                        grid, copy, regions.get(offset), progress);

                progress.shouldAbort(false);
                UpdatablePriorityQueue priorityQueue = RegionFinder.createQueue(seeds, grid);
                progress.shouldAbort(false);
                RegionFinder.expand(image, seeds, priorityQueue, grid, progress);

                localGroups.addAll(seeds);
            }


            // Each worker builds its groups locally and takes the shared lock only once to merge
            // them, so the order of groups in the result depends on thread scheduling.
            synchronized (loopState.target) {
                groups.addAll(localGroups);
            }
        }
    }
}
