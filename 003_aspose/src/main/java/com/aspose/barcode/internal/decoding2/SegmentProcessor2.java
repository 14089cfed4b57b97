/*
 * Base for readers that locate symbols from runs of stripes. getSegments picks between candidate
 * search and data scanning by scanAction, and leaves both to subclasses. buildCandidate casts scan
 * lines around a centre candidate and passes the hits to refineCandidate. refineCandidate filters
 * the hits by shape, clusters them, drops clusters that scoreBytes rejects and merges the rest
 * into one candidate. decodeForward and decodeBackward read a run of stripes beside a previous
 * candidate through decodeRun. ProcessRangeTask runs buildCandidates over many segments in
 * parallel, giving each worker its own processor copy, and SymbolCandidate derives the geometry of
 * a found symbol.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.Zebra;
import com.aspose.barcode.internal.imaging.ImageSource;
import com.aspose.barcode.internal.scanning.RecognitionVariants;
import com.aspose.barcode.internal.rowdecoder.ZebraDecoder;
import com.aspose.barcode.internal.ms.System.ArrayUtils;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class SegmentProcessor2 extends SegmentRecognizer {

    /**
     * Integer codes 0 to 2 for a target and its left and right segments, registered with EnumBase
     * together with a name for each.
     */
    protected static final class SegmentAttribute extends EnumBase {
        private SegmentAttribute() {
        }

        public final static int TARGET = 0;
        public final static int SEGMENT_LEFT = 1;
        public final static int SEGMENT_RIGHT = 2;

        static {
            EnumBase.register(new EnumBase.EnumEntry(SegmentAttribute.class, Integer.class) {
                {
                    add("ssaTarget", 0L);
                    add("ssaSegmentLeft", 1L);
                    add("ssaSegmentRight", 2L);
                }
            });
        }
    }

    /**
     * Selects what getSegments does: 0 searches for candidates, 1 and 2 scan data, and any other
     * value throws ArgumentException. The copy constructor copies it along with scanIndex.
     */
    protected int scanAction = 0;
    protected int scanIndex = -1;

    @Override
    public List<BarcodeCandidate> getSegments(List<Zebra.Stripe> zebras) {
        switch (this.scanAction) {
            case 0:
                return getCandidateSegments(zebras);
            case 1:
            case 2:
                return scanDataSegments(zebras);
            default:
                ArgumentException error = new ArgumentException(
                        "Unknown ScanAction in DBaseProcessor.GetBacodeSegmentsFromZebrasList");
                throw error;
        }
    }

    protected abstract List<BarcodeCandidate> getCandidateSegments(List<Zebra.Stripe> zebras);

    protected abstract List<BarcodeCandidate> scanDataSegments(List<Zebra.Stripe> zebras);

    /**
     * Integer midpoint, so halves round toward zero: (1,3) and (2,4) give (1,3).
     */
    protected static Point midpoint(Point first, Point second) {
        return new Point((first.getX() + second.getX()) / 2, (first.getY() + second.getY()) / 2);
    }

    /**
     * Vector from first to second: (2,3) to (5,1) gives (3,-2).
     */
    protected static Point difference(Point first, Point second) {
        return new Point(second.getX() - first.getX(), second.getY() - first.getY());
    }

    /**
     * Takes the bounds whose nearest endpoint is closer to fixed, preferring firstBounds on a tie.
     * It returns a copy of that bounds' farther end, or its start on a tie. For example, with
     * fixed (0,0), first (1,0)-(10,0) and second (5,0)-(6,0), first wins at distance 1 and (10,0)
     * is returned.
     */
    protected Point pickEndpoint(final Point fixed, final Bounds firstBounds, final Bounds secondBounds) {
        double da1 = MathUtils.min(Geometry.distance(fixed, firstBounds.start), Geometry.distance(fixed, firstBounds.end));
        double db1 = MathUtils.min(Geometry.distance(fixed, secondBounds.start), Geometry.distance(fixed, secondBounds.end));
        Bounds use = firstBounds;
        if (db1 < da1) {
            use = secondBounds;
        }
        double du1 = Geometry.distance(fixed, use.start);
        double du2 = Geometry.distance(fixed, use.end);
        Point result = use.start.copy();
        if (du1 < du2) {
            result = use.end.copy();
        }
        return result;
    }

    /**
     * Scores the run lengths of a grouped candidate; filterValid treats any negative score as a
     * rejection.
     */
    protected abstract int scoreBytes(final byte[] values);

    /**
     * Builds a new list in the original order and leaves the input list unchanged.
     */
    protected List<DecodeCandidate> filterValid(final List<DecodeCandidate> candidates) {
        List<DecodeCandidate> result = new ArrayList<>();
        int i;
        for (i = 0; i < candidates.size(); i++) {
            DecodeCandidate candidate = candidates.get(i);
            byte[] values = ZebraDecoder.toRunLengthsAuto(candidate.index);
            int score = scoreBytes(values);
            if (0 <= score) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Returns one refined candidate around centers, or null. The cancellation token is checked
     * before the work starts and after each stage.
     */
    protected DecodeCandidate buildCandidate(final DecodeCandidate centers, final ImageSource source,
                                             final BarcodeReader decoder, final boolean down, final float useSlope, final GroupingLimit token) {
        token.checkCancelled(true);
        float maxWidth = 10f;
        // Scan geometry grows with the centre's width. dimension is width times 2.4 bounded by 5
        // and 40, so width 10 gives 24. along is width times slope but at least the slope. across
        // is height plus 4 times width but at least height plus 8, so height 30 and width 10 give
        // 70.
        float dimension = GeometryUtils.clamp(centers.width * 2.4f, 5, 40);
        float along = MathUtils.max(centers.width * useSlope, useSlope);
        float across = MathUtils.max(centers.height + centers.width * 4, centers.height + 8);
        float near;
        float far;
        // down decides which side gets the long reach: going down runs from -across to along,
        // otherwise from along to -across.
        if (down) {
            near = -across;
            far = along;
        } else {
            near = along;
            far = -across;
        }
        // maxWidth serves as the scan-line pitch and is also passed on to refineCandidate.
        float pitch = maxWidth;
        List tests = SegmentBuilder.createScanLines(centers, down, dimension, near, far, pitch);
        tests = GeometryUtils.filterLines(tests, 1);
        RecognitionVariants.DualScaleSearch variant = new RecognitionVariants.DualScaleSearch();

        List<BarcodeCandidate> decodes = variant.scanSingle(source, tests, decoder, true, false, false, token);
        token.checkCancelled(true);

        // The decoder's hits on the filtered lines are what refineCandidate narrows down.
        DecodeCandidate simple = refineCandidate(centers, down, decodes, source, maxWidth, token);
        token.checkCancelled(true);

        return simple;
    }

    /**
     * Every step that can leave nothing returns null rather than an empty candidate.
     */
    protected DecodeCandidate refineCandidate(final DecodeCandidate centers, final boolean down,
                                              final List<BarcodeCandidate> decodes,
                                              final ImageSource source, final float maxWidth, final GroupingLimit token) {
        List<BarcodeCandidate> remaining = decodes;
        token.checkCancelled(true);
        // Keeps hits whose shape fits the centre's height-to-width ratio and height. It uses the
        // factors 0.8, 1.3 and 3.0 and a limit of 3 times width but at least 15.
        remaining = BarcodeUtils2.filterByShape(remaining, centers.height / centers.width, centers.height, 0.8f, 1.3f, 3.0f,
                MathUtils.max(centers.width * 3.0f, 15.0f));
        token.checkCancelled(true);

        // Both distance limits scale with width and have floors for narrow centres: width 1 gives
        // 0.5 and 3, width 8 gives 2 and 12.
        List tests = SegmentBuilder.collectScanLines(centers, remaining, down, down, MathUtils.max(0.25f * centers.width, 0.5f), MathUtils.max(1.5f * centers.width, 3.0f), maxWidth);
        token.checkCancelled(true);
        if (null == tests) {
            return null;
        }
        // Scan lines are clustered, converted to DecodeCandidate objects and evaluated against the
        // image before the emptiness checks.
        List clusters = BarcodeGrouper.buildClusters(tests,
                new BarcodeGrouper.DefaultParams(), token);
        token.checkCancelled(true);
        List<DecodeCandidate> grouped = BarcodeUtils2.convert(clusters, new BarcodeUtils2.ClusterConverter());
        BarcodeGrouper.evaluate(grouped, source, 0, token);
        token.checkCancelled(true);
        if (grouped.size() <= 0) {
            return null;
        }
        // Only clusters whose run lengths score zero or more under scoreBytes take part in the
        // merge.
        grouped = filterValid(grouped);
        token.checkCancelled(true);
        if (grouped.size() <= 0) {
            return null;
        }

        // The survivors are merged relative to the centre, then aligned to it with the parameters
        // 0 and 0.75.
        DecodeCandidate candidate = SegmentBuilder.mergeCandidates(centers, grouped);
        token.checkCancelled(true);

        SegmentBuilder.alignCandidate(centers, candidate, grouped, 0f, 0.75f);
        token.checkCancelled(true);

        return candidate;
    }

    protected BarcodeCandidate decodeForward(final SingleDecodeType type, final List<Zebra.Stripe> samples,
                                             final BarcodeCandidate previous, final int length, final int modules, final boolean useError,
                                             final int skipValue, final int padBase, float minError) {
        // The run starts skipValue stripes past the previous candidate's start and must fit: start
        // not negative and at least length stripes left. For example, 20 stripes, start position 5
        // and skip 6 give start 11, which allows length 9 but not 10.
        int start = previous.startPosition + skipValue;
        if ((0 <= start) && ((samples.size() - start) >= length)) {
            BarcodeCandidate result = decodeRun(start, type, samples,
                    previous, length, modules, useError, padBase, minError);
            if (null == result) {
                return null;
            }
            return result;
        }
        return null;
    }

    protected BarcodeCandidate decodeBackward(final SingleDecodeType type, final List<Zebra.Stripe> samples,
                                              final BarcodeCandidate previous, final int length, final int modules, final boolean useError,
                                              final int skipValue, final int padBase, float minError) {
        // Reads the length stripes that end just before the previous candidate's start. Start
        // position 12 and length 8 read stripes 4 to 11, and a start before the first stripe
        // returns null.
        int start = previous.startPosition - length;
        if ((0 <= start) && ((samples.size() - start) >= length)) {
            BarcodeCandidate result = decodeRun(start, type, samples,
                    previous, length, modules, useError, padBase, minError);
            if (null == result) {
                return null;
            }
            return result;
        }
        return null;
    }

    /**
     * Decodes nodes stripe widths as a pattern of modules modules. It first checks that their
     * total width agrees with the module width estimated from the previous candidate.
     */
    protected BarcodeCandidate decodeRun(int start, final SingleDecodeType type,
                                         final List<Zebra.Stripe> samples,
                                         final BarcodeCandidate previous, int nodes, int modules, boolean useError,
                                         int padBase, float minError) {
        // run totals the pixel widths, while data keeps each width in stripe order.
        int[] data = new int[nodes];
        int run = 0;
        int i = 0;
        while (i < nodes) {
            int v = samples.get(i + start).width;
            run += v;
            data[i] = v;
            i++;
        }
        if (useError) {
            ArrayUtils.reverse(ArrayUtils.asList(data));
        }
        // unit is the previous candidate's x extent divided by padBase. The run is rejected when
        // its own width per module differs from unit by more than minError, taken relative to
        // unit. For example, extent 60 and padBase 15 give unit 4. Run 68 over 17 modules gives 4
        // and passes, while run 85 gives 5, a gap of 0.25, which is rejected when minError is 0.2.
        float unit = (float) MathUtils.abs(previous.startPoint.getX() - previous.endPoint.getX())
                / padBase;
        if (minError < MathUtils.abs(unit - (float) run / modules) / unit) {
            return null;
        }
        // A null match from decodeZebra also rejects the run.
        ZebraDecoder.Match match = ZebraDecoder.decodeZebra(data, modules, 0);
        if (null == match) {
            return null;
        }
        BarcodeCandidate candidate = new BarcodeCandidate();
        candidate.decodeType = type;
        candidate.startPosition = start;
        candidate.elementCount = nodes;
        // Only x coordinates are set: the start is the first stripe's position and the end is the
        // run's last pixel, start plus run minus 1.
        candidate.startPoint.setX(samples.get(start).position);
        candidate.endPoint.setX(candidate.startPoint.getX() + run - 1);
        // quality holds the module count, index the matched value and score the match error.
        // confidence is the distance of that error from modules, as a fraction of modules.
        candidate.quality = modules;
        candidate.index = match.value;
        candidate.score = match.error;
        candidate.confidence = MathUtils.abs(modules - match.error)
                / modules;
        return candidate;
    }

    /**
     * Subclasses turn one segment into symbol candidates; ProcessRangeTask calls this on a
     * per-worker copy of the processor.
     */
    protected abstract List<SymbolCandidate> buildCandidates(DecodeCandidate candidate, ImageSource source,
                                                             GroupingLimit token);

    public SegmentProcessor2(DecodeOptions options) {
        super(options);
    }

    public SegmentProcessor2(final SegmentProcessor2 source) {
        super(source);
        this.scanAction = source.scanAction;
        this.scanIndex = source.scanIndex;

        return;
    }

    /**
     * Builds the three processors below with the same options and keeps, in that order, those
     * whose supports accepts targetType. The list is empty if none match.
     */
    public static List<BarcodeReader> createReaders(BaseDecodeType targetType, final DecodeOptions options) {
        List<BarcodeReader> readers = new ArrayList<>();

        BarcodeReader r14 = new Databar14Processor(options);
        if (r14.supports(targetType)) {
            readers.add(r14);
        }
        BarcodeReader rLtd = new DataBarLimitedProcessor(options);
        if (rLtd.supports(targetType)) {
            readers.add(rLtd);
        }

        BarcodeReader rExp = new DatabarExpandedProcessor(options);
        if (rExp.supports(targetType)) {
            readers.add(rExp);
        }

        return readers;
    }

    /**
     * Parallel task that applies buildCandidates to every segment and gathers the results into
     * candidates.
     */
    protected static class ProcessRangeTask extends SegmentDecoder {
        public List<SymbolCandidate> candidates = new ArrayList<>();

        public ProcessRangeTask(final SegmentRecognizer owner, final List<DecodeCandidate> segments,
                                final ImageSource source, final BaseDecodeType targetType, final DecodeOptions options) {
            super(owner, segments, source, targetType, options);
        }

        /**
         * Resets candidates and returns it empty at once when there are no segments. Otherwise it
         * runs process over the segments through Parallel.DEFAULT and returns the gathered list.
         */
        public List<SymbolCandidate> collectCandidates() {
            options.token.checkCancelled(true);

            this.candidates = new ArrayList<>();
            if (this.segments.size() <= 0) {
                return this.candidates;
            }
            int items = segmentCount();
            Parallel.DEFAULT.run(items, this);
            options.token.checkCancelled(true);

            return candidates;
        }

        @Override
        public void process(Range bounds) {
            if (options.token.checkCancelled(false)) {
                return;
            }
            SegmentProcessor2 processor;
            synchronized (bounds.lock) {
                processor = (SegmentProcessor2) this.owner.copy();
            }
            List<SymbolCandidate> encodes = new ArrayList<>();
            // Indices are strided: a range starting at 1 with step 4 handles 1, 5, 9 and so on.
            for (int index = bounds.start; index < this.segments.size(); index += bounds.step) {
                // A worker that sees cancellation returns without adding anything, so its partial
                // results are dropped.
                if (options.token.checkCancelled(false)) {
                    return;
                }
                DecodeCandidate item = this.segments.get(index);
                List<SymbolCandidate> subCandidates = processor.buildCandidates(item, this.source, options.token);

                encodes.addAll(subCandidates);
            }
            if (options.token.checkCancelled(false)) {
                return;
            }
            // Results are built locally and merged under the lock because candidates is a plain
            // ArrayList shared by all workers. Their order across workers is therefore not fixed.
            synchronized (bounds.lock) {
                this.candidates.addAll(encodes);
            }

            return;
        }
    }

    /**
     * Geometry of one found symbol, built from the central candidate and optional left and right
     * neighbours through init.
     */
    protected static class SymbolCandidate {
        public DecodeCandidate candidate;
        public DecodeCandidate leftCandidate;
        public DecodeCandidate rightCandidate;
        public int index;
        public float width;
        public byte[] leftData = new byte[0];
        public byte[] rightData = new byte[0];
        public Point center = new Point();
        public Bounds leftBounds;
        public Bounds rightBounds;
        public Line leftLine;
        public Line rightLine;
        public Point topEdge = new Point();
        public Point bottomEdge = new Point();
        public Quad quad;
        public float leftScale = 1;
        public float rightScale = 1;

        /**
         * Derives the fields from candidate and the optional neighbours, so candidate must be set
         * before this runs.
         */
        protected void init() {
            this.index = this.candidate.index;
            this.width = this.candidate.width;

            // Without a neighbour, that side's data stays the empty array set at declaration.
            if (null != this.leftCandidate) {
                this.leftData = ZebraDecoder.toRunLengthsAuto(this.leftCandidate.index);
            }
            if (null != this.rightCandidate) {
                this.rightData = ZebraDecoder.toRunLengthsAuto(this.rightCandidate.index);
            }
            // center is the integer average of the four endpoints of the candidate's own left and
            // right bounds: x values 10, 12, 50 and 52 give 31.
            int x = this.candidate.leftBound.start.getX() + this.candidate.leftBound.end.getX() +
                    this.candidate.rightBound.start.getX() + this.candidate.rightBound.end.getX();
            int y = this.candidate.leftBound.start.getY() + this.candidate.leftBound.end.getY() +
                    this.candidate.rightBound.start.getY() + this.candidate.rightBound.end.getY();
            this.center = new Point(x / 4, y / 4);

            // leftBounds uses the left neighbour's left bound when there is one, and rightBounds
            // the right neighbour's right bound; otherwise both use the candidate's own bounds.
            if (null != this.leftCandidate) {
                this.leftBounds = new Bounds(this.leftCandidate.leftBound);
            } else {
                this.leftBounds = new Bounds(this.candidate.leftBound);
            }
            if (null != this.rightCandidate) {
                this.rightBounds = new Bounds(this.rightCandidate.rightBound);
            } else {
                this.rightBounds = new Bounds(this.candidate.rightBound);
            }
            // Both lines pass through center, one along the candidate's angle and one across it.
            this.leftLine = Geometry.lineAlong(this.candidate.angle, this.center);
            this.rightLine = Geometry.lineAcross(this.candidate.angle, this.center);

            // The quad uses only the candidate's own bounds. topEdge runs from the midpoint of the
            // quad's left side to that of its right side, and bottomEdge from the midpoint of its
            // top side to that of its bottom side.
            this.quad = GeometryUtils.toQuad(this.candidate.leftBound, this.candidate.rightBound);
            this.topEdge = difference(
                    midpoint(this.quad.topLeft, this.quad.bottomLeft),
                    midpoint(this.quad.topRight, this.quad.bottomRight));
            this.bottomEdge = difference(
                    midpoint(this.quad.topLeft, this.quad.topRight),
                    midpoint(this.quad.bottomRight, this.quad.bottomLeft));
            // Both scales start at the candidate's score.
            this.leftScale = this.candidate.score;
            this.rightScale = this.candidate.score;

            return;
        }

        /**
         * Copy that preserves null, so absent neighbours stay absent in the copy.
         */
        protected DecodeCandidate copyCandidate(final DecodeCandidate other) {
            DecodeCandidate copy = null;
            if (null != other) {
                copy = new DecodeCandidate(other);
            }

            return copy;
        }

        public SymbolCandidate(final DecodeCandidate candidate, final DecodeCandidate left,
                               final DecodeCandidate right) {
            this.candidate = candidate;
            this.leftCandidate = left;
            this.rightCandidate = right;
            this.init();

            return;
        }

        /**
         * Builds new candidates, arrays, points, bounds and quad from the source instead of
         * sharing them. The source's bounds and quad must be set, as init does.
         */
        public SymbolCandidate(final SymbolCandidate other) {
            this.candidate = copyCandidate(other.candidate);
            this.leftCandidate = copyCandidate(other.leftCandidate);
            this.rightCandidate = copyCandidate(other.rightCandidate);
            this.index = other.index;
            this.width = other.width;
            this.leftData = Arrays.copyOf(other.leftData, other.leftData.length);
            this.rightData = Arrays.copyOf(other.rightData, other.rightData.length);
            this.center = other.center.copy();
            this.leftBounds = new Bounds(other.leftBounds);
            this.rightBounds = new Bounds(other.rightBounds);
            this.topEdge = other.topEdge.copy();
            this.bottomEdge = other.bottomEdge.copy();
            this.quad = new Quad(other.quad);
            this.leftScale = other.leftScale;
            this.rightScale = other.rightScale;

            return;
        }
    }
}
