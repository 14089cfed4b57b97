/*
 * Separates data cells from the rest of an image by clustering pixel hues. quantizeRegion converts
 * the bit matrix to Lab and builds a 360,000-bin hue histogram that skips neutral pixels. Its
 * non-empty bins become a circular linked list of HueNode objects, merged pairwise by cost until
 * at most maxColors remain; neighbours closer than 36 degrees are then merged too. ClusterAssigner
 * labels each pixel against the resulting hue levels in parallel, and findThreshold picks one
 * label by its traced region's bounds. IntensityMapper writes scaled lightness for other pixels,
 * while the chosen label stays at 255; computeFilter runs this per region and caches the result.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.BitMatrix;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.LabBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.geometry4.ShapeState;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.imaging.GridValue;
import com.aspose.barcode.internal.imaging.ImageKind;
import com.aspose.barcode.internal.imaging.Value;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.structures.UpdatablePriorityQueue;
import com.aspose.barcode.internal.recognition4.PageRenderer;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.tracing.RegionTracer;

/** 
 Uses color quantization to separate data cells from the rest of the image.
*/
public class ScanPassDecoder extends ScanDecoder
{
    /** 
     Full circle in thousandths; also the size of the histogram.
    */
    public static final int FULL_CIRCLE = 360 * 1000;
    
    /** 
     Constructor.
     @param renderer Page renderer.
     @param ss Scan settings.
     @param shouldAbort Abort check.
    */
    public ScanPassDecoder(PageRenderer renderer, ScanSettings ss, AbortCheck shouldAbort) 
    {
        super(renderer, ss, shouldAbort);
    }
    
    /** 
     Returns the filter value for a specific region.
    
     @param region Region value.
     @param kind Kind of result.
     @return Filter value.
    */
    @Override
    public Value computeFilter(int region, int kind)
    {
        // Only a region greater than the strategy's region count is rejected here; a value equal
        // to the count passes this check.
        if (this.strategy.getRegionCount() < region)
            throw new BarCodeRecognitionException(StringHelper.concat(new String[]{"Incorrect region value:", Int32Helper.toText(region)}));
        progress.shouldAbort(true);
        switch (kind)
        {
            // Kinds 0 and 1 share one path and produce the same quantized bitmap.
            case 0:
            case 1:
                {
                    GridValue value;
                    BitMatrix bymap = getRegion(region);
                    progress.shouldAbort(true);
                    // Quantization is limited to five hue clusters for filter output.
                    ByteBitmap resultImg = quantizeRegion(bymap, 5, progress);
                    putCached(region, 1, value = new GridValue(resultImg)); // stored under kind 1
                    progress.shouldAbort(true);
                    return value;
                }
            
            // Kind 2 is served by getHistogram and is not cached in this method.
            case 2:
                return getHistogram(region);
            
            default:
                throw new BarCodeRecognitionException(StringHelper.concat(new String[]{EnumHelper.toEnumName(ImageKind.class, kind), " entity is not supported by ColorQuantizationBitmapFilter."}));
        }
    }
    
    /** 
     Quantizes the image to return bitmap where data cells are separated from rest of the image.
     <p/>
     Output bitmap is an 8bit grayscale.
    
     @param bitMatrix The source image.
     @param maxColors Maximal number of colors.
     @param abortCheck Abort check.
     @return The image where elements non background are separated from background.
    */
    public ByteBitmap quantizeRegion(BitMatrix bitMatrix, int maxColors, AbortCheck abortCheck)
    {
        // Abort checks run between each stage so a long quantization can be interrupted.
        abortCheck.shouldAbort(false);
        
        LabBitmap labImg = new LabBitmap(bitMatrix);
        
        // Histogram of the channel values
        abortCheck.shouldAbort(false);
        
        int[] histogram = buildHistogram(labImg);
        
        // Choose cluster means
        abortCheck.shouldAbort(false);
        
        ObjectList<Double> centres;
        // A null result means the histogram had no non-neutral pixel, so there are no hues to
        // cluster.
        if ((centres = computeHueLevels(histogram, maxColors, abortCheck)) == null)
        {
            // No levels found, return the source as grayscale
            return BitMatrix.toGrayscale(bitMatrix);
        }
        
        // Label pixels by the final levels
        abortCheck.shouldAbort(false);
        
        // Each pixel gets the index of its hue level, or 254 (the unsigned value of byte -2) if it
        // is neutral.
        ByteBitmap clusterImg = new ClusterAssigner(labImg, centres).assignLabels();
        
        // Pick the label whose region has the largest bounding box
        abortCheck.shouldAbort(false);
        
        // The returned value is a cluster label, not an intensity; it is -1 when no pixel carries
        // a cluster label.
        int threshold = findThreshold(clusterImg, centres.size(), abortCheck);
        abortCheck.shouldAbort(false);
        
        // Pixels with the chosen label stay white; with a label of -1 nothing matches, so every
        // pixel is remapped.
        return new IntensityMapper(labImg, clusterImg, threshold).remapOutput();
    }
    
    /**
     * Scans column by column and traces the connected region under each labelled pixel, keeping
     * the label whose bounds give the largest product; ties go to the larger rotation value.
     */
    public final int findThreshold(ByteBitmap copySource, int clustersCount, AbortCheck abortCheck)
    {
        int threshold = - 1;
        int minI = - 1;
        int redundancy = - 1;
        ByteBitmap resultImg = new ByteBitmap(copySource);
        for (int x = 0; x < resultImg.width; x++)
        {
            for (int y = 0; y < resultImg.height; y++)
            {
                byte val = resultImg.getPixel(x, y);
                // Neutral pixels read as 254 and are skipped here, since the cluster count is far
                // below that.
                if ((val & 0xff) < clustersCount)
                {
                    abortCheck.shouldAbort(false);
                    ShortPoint startPoint = new ShortPoint((short)x, (short)y);
                    
                    ShapeState bounds = RegionTracer.computeBounds(RegionTracer.traceRegion(resultImg, startPoint, val, new NeverAbort()).points);
                    // The score is the product of two differences between coordinates of the
                    // traced bounds; only its ordering matters.
                    int count = (bounds.bottomLeft.getX() - bounds.topRight.getX()) * (bounds.center.getY() - bounds.bottomRight.getY());
                    int angleDiff = bounds.rotation;
                    if (count > minI || count == minI && angleDiff > redundancy)
                    {
                        threshold = val & 0xff;
                        minI = count;
                        redundancy = angleDiff;
                    }
                }
            }
        }
        
        return threshold;
    }
    
    /**
     * Returns the hue levels in degrees, sorted ascending, or null when the histogram is empty.
     */
    public final ObjectList<Double> computeHueLevels(int[] histogram, int maxColors, AbortCheck abortCheck)
    {
        ObjectList<HueNode> nodes;
        if ((nodes = buildNodes(histogram)) == null)
            return null;
        
        abortCheck.shouldAbort(false);
        
        // After reduction the list keeps every node, but merged ones are flagged and skipped
        // below.
        reduceNodes(nodes, maxColors);
        ObjectList<Double> levels = new ObjectList<Double>();
        abortCheck.shouldAbort(false);
        
        // 36000 thousandths is 36 degrees; a surviving neighbour closer than that is absorbed as
        // well.
        double minDistance = 36000.0;
        for (int i = 0; i < nodes.size(); i++)
        {
            if (!(nodes.get(i)).merged)
            {
                // a node that is its own neighbour has nothing left to merge
                while ((nodes.get(i)).next != nodes.get(i) && circularDistance(nodes.get(i), (nodes.get(i)).next) < minDistance)
                    mergeWithNext((nodes.get(i)).next);
                
                // The weight holds the bin of the last absorbed node, so each level is the upper
                // end of its cluster in degrees.
                levels.add((nodes.get(i)).weight / 1000.0);
            }
        }
        
        levels.sort();
        return levels;
    }
    
    /**
     * Measures forward around the circle, giving a result in 0 to FULL_CIRCLE; for example 359000
     * to 1000 gives -358000 + 360000 = 2000.
     */
    public final double circularDistance(HueNode first, HueNode second)
    {
        double dist = second.angle - first.angle;
        if (dist < 0)
            dist += FULL_CIRCLE;
        
        return dist;
    }
    
    /**
     * Folds the node into its predecessor: the predecessor takes the blended angle, the absorbed
     * node's weight and the summed count, then links past it.
     */
    public final void mergeWithNext(HueNode node)
    {
        HueNode prv = node.prev;
        HueNode nxt = node.next;
        prv.angle = weightedAngle(prv, node);
        // The weight is copied, not averaged, so it tracks the far end of the merged run.
        prv.weight = node.weight;
        prv.count += node.count;
        // Only the predecessor's own cost is refreshed, as it now faces a new successor.
        prv.cost = mergeCost(prv, nxt);
        prv.next = nxt;
        nxt.prev = prv;
        node.merged = true;
    }
    
    // Reduce via priority queue & merging
    public final void reduceNodes(ObjectList<HueNode> nodes, int maxColors)
    {
        UpdatablePriorityQueue<HueNode> queue = new UpdatablePriorityQueue<HueNode>(true, true);
        for (int i = 0; i < nodes.size(); i++)
            queue.enqueue(nodes.get(i), nodes.get(i).cost);
        
        // Each pass absorbs one node and removes it from the queue, so the count drops by exactly
        // one per iteration.
        while (queue.count() > maxColors)
        {
            // The dequeued node absorbs its successor, then is queued again with its updated merge
            // cost.
            HueNode node = queue.dequeue();
            HueNode toMerge = node.next;
            mergeWithNext(toMerge);
            queue.remove(toMerge);
            queue.enqueue(node, node.cost);
        }
    }
    
    /**
     * Creates one node per non-empty bin in ascending angle order; each node's cost is the cost of
     * merging it with its successor.
     */
    public final ObjectList<HueNode> buildNodes(int[] histogram)
    {
        ObjectList<HueNode> nodes = new ObjectList<HueNode>();
        HueNode prev = null;
        for (int i = 0; i < histogram.length; i++)
        {
            if (histogram[i] == 0)
                continue;
            
            HueNode node = new HueNode();
            node.prev = prev;
            // Angle and weight both start as the bin index in thousandths of a degree.
            node.angle = i;
            node.weight = i;
            node.count = histogram[i];
            if (prev != null)
            {
                double mergeCost = mergeCost(prev, node);
                prev.next = node;
                prev.cost = mergeCost;
            }

            nodes.add(node);

            prev = node;
        }
        
        // An all-zero histogram yields no nodes and null, which makes quantizeRegion fall back to
        // grayscale.
        if (nodes.size() == 0)
            return null;
        // Make it a circular double-linked list
        nodes.get(nodes.size() - 1).next = nodes.get(0);
        // Closing the ring gives the last bin a cost toward the first; with one node, it is its
        // own neighbour and the cost is zero.
        nodes.get(nodes.size() - 1).cost = mergeCost(nodes.get(nodes.size() - 1), nodes.get(0));
        nodes.get(0).prev = nodes.get(nodes.size() - 1);
        
        return nodes;
    }
    
    /**
     * Returns the count-weighted mean angle; when b does not lie above a, b is shifted by a full
     * circle first. Example: a 358000 count 1, b 2000 count 3 gives (358000 + 3*362000)/4 =
     * 361000, wrapped to 1000.
     */
    public final double weightedAngle(HueNode a, HueNode b)
    {
        // Weighted average, wrapping around the circle
        double bias;
        if (b.angle > a.angle)
            bias = (a.count * a.angle + b.count * b.angle) / (a.count + b.count);
        else
            bias = (a.count * a.angle + b.count * (b.angle + FULL_CIRCLE)) / (a.count + b.count);
        
        if (bias >= FULL_CIRCLE)
            bias -= FULL_CIRCLE;
        
        return bias;
    }
    
    public final double mergeCost(HueNode a, HueNode b)
    {
        // Cost is minus the harmonic-style count product times distance to the sixth power; counts
        // 10 and 10 at distance 2000 give -(5 * 2000^6) = -3.2e20.
        double dist = circularDistance(a, b);
        // Cost of merging two adjacent nodes
        return - ((a.count * 1.0 * b.count) / (a.count + b.count) * MathUtil.pow(dist, 6.0));
    }
    
    public final int[] buildHistogram(LabBitmap source)
    {
        // One bin per thousandth of a degree; a hue of 123.4567 rounds to bin 123457.
        int[] histogram = new int[FULL_CIRCLE];
        for (int i = 0; i < source.getHueChannel().length; i++)
        {
            // Neutral pixels carry no usable hue and are left out of the histogram.
            if (source.isNeutralAt(i))
                continue;
            
            // The index assumes the b value lies in 0 to 360 degrees; a value that rounds to
            // 360000 wraps to bin 0, because hue is circular.
            int index = (int) (MathUtil.round(source.getHueChannel()[i] * 1000.0)) % FULL_CIRCLE;
            histogram[index] = histogram[index] + 1;
        }
        
        return histogram;
    }

    /**
     * Assigns each pixel a level index, splitting the pixel array across parallel tasks that write
     * disjoint ranges.
     */
    public static class ClusterAssigner implements ParallelTask
    {
        public LabBitmap source;
        public ObjectList<Double> levels;
        public ByteBitmap labels;

        public ClusterAssigner(LabBitmap source, ObjectList<Double> levels)
        {
            this.source = source;
            this.levels = levels;
        }

        public ByteBitmap assignLabels()
        {
            labels = new ByteBitmap(source.getWidth(), source.getHeight());

            // One task per million pixels, at least one; 2,500,000 pixels give two tasks.
            int ntasks = MathUtil.max(source.getHueChannel().length / 1000000, 1);
            ParallelExecutor.DEFAULT.execute(ntasks, this);

            return labels;
        }

        @Override
        public void run(LoopState loopState)
        {
            // The range size is rounded up so the tasks cover every pixel; the last range is cut
            // at the array end.
            int parts = source.getHueChannel().length / loopState.count;
            if (source.getHueChannel().length % loopState.count != 0)
                parts++;

            int fromIndex = loopState.index * parts;
            int toIndex = MathUtil.min(fromIndex + parts, source.getHueChannel().length);

            for (int i = fromIndex; i < toIndex; i++)
            {
                if (source.isNeutralAt(i))
                {
                    // neutral pixels get a separate label
                    labels.pixels[i] = (byte)-2;
                }
                else
                {
                    int idx;
                    // Picks the first level whose value plus one degree is not below the hue; with
                    // levels 40 and 200, hue 40.5 gets 0 and hue 100 gets 1.
                    for (idx = 0; idx < levels.size(); idx++)
                        if (!((source.getHueChannel())[i] > levels.get(idx).doubleValue() + 1.0))
                            break; // Within range, or crept past the last level

                    // A hue above the last level wraps to label 0, since hue is circular; with
                    // levels 40 and 200, hue 300 gives 2 % 2 = 0.
                    idx = idx % levels.size();
                    labels.pixels[i] = (byte)idx;
                }
            }
        }
    }

    /**
     * Builds the output bitmap from the L channel, leaving pixels of one label at the 255
     * background.
     */
    public static class IntensityMapper implements ParallelTask
    {
        /** Maximum intensity value of L channel */
        public static int maxValue = 100;
        public LabBitmap source;
        public ByteBitmap labels;
        public int skipLabel;
        public ByteBitmap output;

        public IntensityMapper(LabBitmap source, ByteBitmap labels, int skipLabel)
        {
            this.source = source;
            this.labels = labels;
            this.skipLabel = skipLabel;
        }

        /**
         * Remaps L channel values to final output
         */
        public ByteBitmap remapOutput()
        {
            // Prefilling with 255 is what gives skipped pixels their value, since run never writes
            // them.
            output = new ByteBitmap(source.getWidth(), source.getHeight(), (byte)255);

            int ntasks = MathUtil.max(source.getLChannel().length / 1000000, 1);
            ParallelExecutor.DEFAULT.execute(ntasks, this);

            return output;
        }

        @Override
        public void run(LoopState loopState)
        {
            // Splits the work into ranges as ClusterAssigner does, so parallel tasks write
            // disjoint output pixels.
            int parts = source.getLChannel().length / loopState.count;
            if (source.getLChannel().length % loopState.count != 0)
                parts++;

            int from = loopState.index * parts;
            int to = MathUtil.min(from + parts, source.getLChannel().length);

            for (int i = from; i < to; i++)
            {
                // Pixels of the skipped label keep the background value
                if ((labels.pixels[i] & 0xff) == skipLabel)
                    continue;

                // Linear intensity mapping
                output.pixels[i] = (byte)clamp((int) MathUtil.round((source.getLChannel()[i] / maxValue) * 255f), 0, 255);
            }
        }

        public final int clamp(int value, int min, int max)
        {
            if (value < min)
                return min;
            if (value > max)
                return max;
            return value;
        }
    }

    /** Node for circular double linked list, used by quantiser */
    public static class HueNode
    {
        public HueNode prev;
        public HueNode next;
        /**
         * Position of the node on the hue circle, in thousandths of a degree.
         */
        public double angle;
        /**
         * Bin of the last node absorbed into this one; becomes the level reported by
         * computeHueLevels.
         */
        public double weight;
        /**
         * Cost of merging this node with its current next node; the queue orders nodes by it.
         */
        public double cost;
        /**
         * Number of pixels in this node's bins, used as the weight in angle blending and merge
         * cost.
         */
        public int count;
        /**
         * Set once the node has been absorbed into its predecessor; such nodes yield no level.
         */
        public boolean merged = false;
    }
}
