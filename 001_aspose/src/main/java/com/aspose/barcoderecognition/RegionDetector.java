package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.render.RectangleInt;

import java.util.Comparator;

/**
 * Region detector
 */
class RegionDetector {

    /**
     * image is the mask that is scanned for zero pixels. fallbackImage, when not null, is used in
     * its place only for building quadrilaterals.
     */
    protected ByteMatrix image;
    protected ByteMatrix fallbackImage;

    /**
     * Exclusive upper bound on a candidate's bounding-box area. A quarter of it, 2097151 / 4 =
     * 524287, caps the pixel count of one flood-filled component.
     */
    protected int maxArea = 2097151;

    protected ObjectList<Shape2> candidates = new ObjectList<Shape2>();

    protected ObjectList<DetectorState> regions = new ObjectList<DetectorState>();

    /**
     * Shifts every node by the rectangle's top-left corner minus blurRadius. With left 10, top 5
     * and radius 1, a node at (3,4) moves to (12,8).
     */
    protected void translatePoints(SymbolGraph graph, RectangleInt r, int blurRadius) {
        int dx = (r.getLeft() - blurRadius);
        int dy = (r.getTop() - blurRadius);
        for (int i = 0; i < graph.getNodeCount(); i++) {
            PointInt pt = graph.getNode(i).getVertex().getPoint();
            graph.getNode(i).setPoint(new PointInt(pt.getX() + dx, pt.getY() + dy));
        }
    }

    protected void pruneSpurs(SymbolGraph graph) {
        // i advances only when nothing was merged, so after a merge the node now at i is examined
        // again.
        for (int i = 0; i < graph.getNodeCount(); ) {
            final GraphNode node = graph.getNode(i);
            if (2 == node.getNeighbors().size()) {
                // 2.443460952792061 radians is 140 degrees.
                final double spurAngle = 2.443460952792061;
                // A two-neighbor node is merged into its first neighbor when the angle is at least
                // 140 degrees or when either edge is shorter than 2.9.
                if (spurAngle <= Geometry.angle(node.getVertex().getPoint(), (node.getNeighbors().get(0)).getVertex().getPoint(), (node.getNeighbors().get(1)).getVertex().getPoint()))
                    graph.mergeNodes2(node, node.getNeighbors().get(0));
                else if (MathUtil.min(Geometry.distance(node.getVertex().getPoint(), (node.getNeighbors().get(0)).getVertex().getPoint()), Geometry.distance(node.getVertex().getPoint(), (node.getNeighbors().get(1)).getVertex().getPoint())) < 2.9)
                    graph.mergeNodes2(node, node.getNeighbors().get(0));
                else
                    i++;
            } else
                i++;
        }
    }

    protected void pruneLeaves(SymbolGraph graph) {
        // i does not advance after a removal, so the node that shifts into slot i is checked next.
        for (int i = 0; i < graph.getNodeCount(); ) {
            final GraphNode pNode = graph.getNode(i);
            if (1 == pNode.getNeighbors().size()) {
                final GraphNode adj = pNode.getNeighbors().get(0);
                // A leaf is removed only when its neighbor has more than two neighbors and lies
                // within 2.9 of it.
                if (2 < adj.getNeighbors().size() && Geometry.distance(pNode.getVertex().getPoint(), adj.getVertex().getPoint()) <= 2.9)
                    graph.removeNode(pNode);
                else
                    i++;
            } else
                i++;
        }
    }

    /**
     * Returns false for oversized or tiny shapes before any graph is built. Otherwise the result
     * comes from ShapeAnalyzer.
     */
    protected boolean tryBuildCandidate(Shape2 shape) {
        int blurRadius = 1;
        BarcodeRegionUtil.unionBounds(shape, new RectangleInt(0, 0, image.getWidth(), image.getHeight()));
        if (this.maxArea <= (shape.bounds.getWidth() * shape.bounds.getHeight()))
            return false;
        // Tiny means both sides under 4 and area under 8. So 3x2 is rejected, 3x3 is kept, and 4x1
        // is kept because its width is not under 4.
        if ((shape.bounds.getWidth() < 4) && (shape.bounds.getHeight() < 4) && (shape.bounds.getWidth() * shape.bounds.getHeight() < 8))
            return false;

        ByteMatrix seedZone;
        // The filtered mask is used only when the longer side exceeds 16 and the foreground count
        // exceeds 48.
        if ((16 < MathUtil.max(shape.bounds.getWidth(), shape.bounds.getHeight())) && (48 < shape.foreground))
            seedZone = BarcodeRegionUtil.createFilteredMask(shape, blurRadius);
        else
            seedZone = BarcodeRegionUtil.createPointMask(shape, blurRadius);

        ByteMatrix contour = BarcodeRegionUtil.extractContour(shape, seedZone, blurRadius);

        GraphBuilder sg = new GraphBuilder();
        sg.process(contour);
        shape.outline = sg.getGraph();

        pruneLeaves(shape.outline);
        pruneSpurs(shape.outline);

        // Pruning runs before this shift. Because the shift moves all points equally, the distance
        // and angle tests give the same result either way.
        translatePoints(shape.outline, shape.bounds.toRectangle(), blurRadius);
        shape.extra = new CornerBox(shape);

        return ShapeAnalyzer.analyzeShape(shape, image);
    }

    protected void scanForCandidates() {

        final int width = image.getWidth();
        final int height = image.getHeight();

        // Every cell starts at -1. Only cells that are 0 in image become 0, and only those are
        // picked as seeds below.
        ByteGrid expanded = new ByteGrid(image.getWidth(), image.getHeight(), (byte) -1);
        final byte[] ex = expanded.getData();

        final byte[] src = image.getData();
        int offset = 0;
        // quot * width + mod equals offset, so this copies zero pixels position for position.
        while (offset < (height * width)) {
            int quot = offset / width;
            int mod = offset % width;
            if (0 == src[offset])
                ex[quot * width + mod] = 0;
            offset++;
        }

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (0 == ex[(y * width) + x]) {
                    // The seed is set to 1 before filling, so the same component is never started
                    // twice.
                    ex[(y * width) + x] = 1;
                    final ObjectList<PointInt> bag = new ObjectList<PointInt>();
                    bag.add(new PointInt(x, y));
                    Shape2 shape = new Shape2();
                    final ObjectList<PointInt> set = new ObjectList<PointInt>();
                    int limit = (this.maxArea / 0x4);
                    FloodFill.fill(expanded, bag, 1, false, set, limit);
                    // A component that reaches the limit is discarded entirely instead of being
                    // kept partially.
                    if (limit <= set.size())
                        set.clear();
                    else if (0 < set.size()) {
                        shape.foreground = set.size();
                        shape.points = set;
                        if (tryBuildCandidate(shape))
                            candidates.add(shape);
                    }
                }
            }
        }
    }

    /**
     * Corners are refined first, then point lists are emptied, then the quadrilateral is built
     * from fallbackImage if one was given.
     */
    protected void processRegion(DetectorState exList) {
        QuadrangleRefiner.refineCorners(exList, this.image.getWidth(), this.image.getHeight());
        for (Shape2 shape : exList.getShapes())
            shape.points = new ObjectList<PointInt>();
        if (null == fallbackImage)
            exList.quadrilateral = QuadrilateralBuilder.build(exList, image, 0x1, (byte) -1);
        else
            exList.quadrilateral = QuadrilateralBuilder.build(exList, fallbackImage, 0x1, (byte) -1);
    }

    protected void processRegions() {
        for (DetectorState exList : this.regions)
            processRegion(exList);
        for (Shape2 shape : candidates)
            shape.points = new ObjectList<PointInt>();
    }

    protected void buildRegions() {
        // The angle tolerance Math.PI / 8 is 22.5 degrees.
        ObjectList<BarcodeRegion> lsRgn = RegionGrouper.group(this.candidates, this.image, Math.PI / 8, true);

        LayoutCalculator.processAll(lsRgn, image.getWidth(), image.getHeight());

        for (BarcodeRegion hgRgn : lsRgn) {
            DetectorState exl = new DetectorState();
            exl.angle = hgRgn.angle;
            exl.getShapes().addAll(hgRgn.shapes);
            QuadrangleRefiner.computeAverages(exl);
            this.regions.add(exl);
        }

        // The ascending sort followed by reverse leaves the highest score at index 0.
        this.regions.sort(new ScoreComparator());
        this.regions.reverse();
    }

    /**
     * Lists are replaced first so repeated calls do not accumulate results. The three steps must
     * run in this order because each reads the list filled by the previous one.
     */
    public void detect(ByteMatrix image, ByteMatrix fallbackImage) {
        this.image = image;
        this.fallbackImage = fallbackImage;
        this.candidates = new ObjectList<Shape2>();
        this.regions = new ObjectList<DetectorState>();
        scanForCandidates();
        buildRegions();
        processRegions();
    }

    public void detectImage(ByteMatrix image) {
        detect(image, null);
    }

    /**
     * Creates new instance of RegionDetector
     */
    public RegionDetector() {
    }

    /**
     * Creates new instance of RegionDetector and start region detection
     *
     * @param bmp Input bitmap
     */
    public RegionDetector(ByteMatrix bmp) {
        detectImage(bmp);
    }

    /**
     * Creates new instance of RegionDetector and start region detection
     *
     * @param bmp    Input bitmap
     * @param source Fallback bitmap used to build the regions
     */
    public RegionDetector(ByteMatrix bmp, ByteMatrix source) {
        detect(bmp, source);
    }


    /**
     * Retrieve number of detected regions
     *
     * @return Number of detected regions
     */
    public int getRegionCount() {
        return this.regions.size();
    }

    /**
     * Index 0 is the highest-scoring region.
     */
    public Quadrilateral2 getRegion(int i) {
        return ((DetectorState) this.regions.get(i)).quadrilateral;
    }

    /**
     * Orders DetectorState objects by ascending score. compare casts both arguments, so other
     * element types throw ClassCastException.
     */
    static class ScoreComparator implements Comparator {
        /**
         * Compares two DetectorState objects by their score
         *
         * @param r1 first region
         * @param r2 second region
         * @return less than 0 - r1 less than r2, 0 - r1 equals to r2, greater than 0 - r1 greater than r2
         */
        public int compareScores(DetectorState r1, DetectorState r2) {
            if (r1.score < r2.score)
                return -1;                /*less than*/

            if (r1.score > r2.score)
                return 1;             /*greater than*/

            return 0;
        }

        public int compare(Object o1, Object o2) {
            return compareScores((DetectorState) o1, (DetectorState) o2);
        }
    }

}
