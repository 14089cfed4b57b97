package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.core.MathUtil;

import java.util.Comparator;

/**
 * Region detector
 */
class RegionDetector {

    /**
     * image is the mask that is scanned for zero pixels. fallbackImage, when not null, is used in
     * its place only for building quadrilaterals.
     */
    protected BitMatrix2 image;
    protected BitMatrix2 fallbackImage;

    /**
     * Exclusive upper bound on a candidate's bounding-box area. A quarter of it, 2097151 / 4 =
     * 524287, caps the pixel count of one flood-filled component.
     */
    protected int maxArea = 2097151;

    protected ArrayList2<Shape> candidates = new ArrayList2<Shape>();

    protected ArrayList2<ContourGroup> regions = new ArrayList2<ContourGroup>();

    /**
     * Shifts every node by the rectangle's top-left corner minus blurRadius. With left 10, top 5
     * and radius 1, a node at (3,4) moves to (12,8).
     */
    protected void translatePoints(NodeGraph graph, Rectangle2 r, int blurRadius) {
        int dx = (r.getLeft() - blurRadius);
        int dy = (r.getTop() - blurRadius);
        for (int i = 0; i < graph.size(); i++) {
            Point2 pt = graph.getNode(i).getPoint();
            graph.getNode(i).setPoint(new Point(pt.getX() + dx, pt.getY() + dy));
        }
    }

    protected void pruneSpurs(NodeGraph graph) {
        // i advances only when nothing was merged, so after a merge the node now at i is examined
        // again.
        for (int i = 0; i < graph.size(); ) {
            final PointNode node = graph.getNode(i);
            if (2 == node.getNeighbors().size()) {
                // 2.443460952792061 radians is 140 degrees.
                final double spurAngle = 2.443460952792061;
                // A two-neighbor node is merged into its first neighbor when the angle is at least
                // 140 degrees or when either edge is shorter than 2.9.
                if (spurAngle <= GeometryUtil.angleBetween(node.getPoint(), ((PointNode) node.getNeighbors().get(0)).getPoint(), ((PointNode) node.getNeighbors().get(1)).getPoint()))
                    graph.connect(node, node.getNeighbors().get(0));
                else if (MathUtil.min(GeometryUtil.pointDistance(node.getPoint(), ((PointNode) node.getNeighbors().get(0)).getPoint()), GeometryUtil.pointDistance(node.getPoint(), ((PointNode) node.getNeighbors().get(1)).getPoint())) < 2.9)
                    graph.connect(node, node.getNeighbors().get(0));
                else
                    i++;
            } else
                i++;
        }
    }

    protected void pruneLeaves(NodeGraph graph) {
        // i does not advance after a removal, so the node that shifts into slot i is checked next.
        for (int i = 0; i < graph.size(); ) {
            final PointNode pNode = graph.getNode(i);
            if (1 == pNode.getNeighbors().size()) {
                final GraphNode adj = pNode.getNeighbors().get(0);
                // A leaf is removed only when its neighbor has more than two neighbors and lies
                // within 2.9 of it.
                if (2 < adj.getNeighbors().size() && GeometryUtil.pointDistance(pNode.getPoint(), ((PointNode) adj).getPoint()) <= 2.9)
                    graph.removeNode(pNode);
                else
                    i++;
            } else
                i++;
        }
    }

    /**
     * Returns false for oversized or tiny shapes before any graph is built. Otherwise the result
     * comes from ShapeDetector.
     */
    protected boolean tryBuildCandidate(Shape shape) {
        int blurRadius = 1;
        BarcodeGeometry.expandBounds(shape, new Rectangle2(0, 0, image.getWidth(), image.getHeight()));
        if (this.maxArea <= (shape.bounds.getWidth() * shape.bounds.getHeight()))
            return false;
        // Tiny means both sides under 4 and area under 8. So 3x2 is rejected, 3x3 is kept, and 4x1
        // is kept because its width is not under 4.
        if ((shape.bounds.getWidth() < 4) && (shape.bounds.getHeight() < 4) && (shape.bounds.getWidth() * shape.bounds.getHeight() < 8))
            return false;

        BitMatrix2 seedZone;
        // The filtered mask is used only when the longer side exceeds 16 and the foreground count
        // exceeds 48.
        if ((16 < MathUtil.max(shape.bounds.getWidth(), shape.bounds.getHeight())) && (48 < shape.pixelCount))
            seedZone = BarcodeGeometry.renderThinnedMask(shape, blurRadius);
        else
            seedZone = BarcodeGeometry.renderContourMask(shape, blurRadius);

        BitMatrix2 contour = BarcodeGeometry.extractContour(shape, seedZone, blurRadius);

        RegionGrower sg = new RegionGrower();
        sg.setImage(contour);
        shape.group = sg.getRegions();

        pruneLeaves(shape.group);
        pruneSpurs(shape.group);

        // Pruning runs before this shift. Because the shift moves all points equally, the distance
        // and angle tests give the same result either way.
        translatePoints(shape.group, shape.bounds, blurRadius);
        shape.details = new PointClamper(shape);

        return ShapeDetector.validateShape(shape, image);
    }

    protected void scanForCandidates() {

        final int width = image.getWidth();
        final int height = image.getHeight();

        // Every cell starts at -1. Only cells that are 0 in image become 0, and only those are
        // picked as seeds below.
        BitMatrix2 expanded = new BitMatrix2(image.getWidth(), image.getHeight(), (byte) -1);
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
                    final ArrayList2<Point2> bag = new ArrayList2<Point2>();
                    bag.add(new Point2(x, y));
                    Shape shape = new Shape();
                    final ArrayList2<Point2> set = new ArrayList2<Point2>();
                    int limit = (this.maxArea / 0x4);
                    FloodFill.fill(expanded, bag, 1, false, set, limit);
                    // A component that reaches the limit is discarded entirely instead of being
                    // kept partially.
                    if (limit <= set.size())
                        set.clear();
                    else if (0 < set.size()) {
                        shape.pixelCount = set.size();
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
    protected void processRegion(ContourGroup exList) {
        QuadrilateralFitter.fitCorners(exList, this.image.getWidth(), this.image.getHeight());
        for (Shape shape : exList.getContours())
            shape.points = new ArrayList2<Point2>();
        // fitCorners leaves the corners clockwise, while ImageSampler takes them round the box in
        // field order (topLeft, topRight, bottomLeft, bottomRight, as the bar locator's shapes have
        // them; see CandidateRect). It is handed the bottom two swapped, and the grid keeps the
        // clockwise ones, which the scanner maps its rows back with.
        Point2 bottomLeft = exList.bottomLeft;
        exList.bottomLeft = exList.bottomRight;
        exList.bottomRight = bottomLeft;
        if (null == fallbackImage)
            exList.grid = ImageSampler.sampleWithOffset(exList, image, 0x1, (byte) -1);
        else
            exList.grid = ImageSampler.sampleWithOffset(exList, fallbackImage, 0x1, (byte) -1);
        exList.bottomRight = exList.bottomLeft;
        exList.bottomLeft = bottomLeft;
        exList.grid.setBottomLeft(exList.bottomLeft);
        exList.grid.setBottomRight(exList.bottomRight);
    }

    protected void processRegions() {
        for (ContourGroup exList : this.regions)
            processRegion(exList);
        for (Shape shape : candidates)
            shape.points = new ArrayList2<Point2>();
    }

    protected void buildRegions() {
        // The angle tolerance Math.PI / 8 is 22.5 degrees.
        ArrayList2<ExtendedQuad> lsRgn = RegionDetector2.findRegions(this.candidates, this.image, Math.PI / 8, true);

        OrientationUtils.processAll(lsRgn, image.getWidth(), image.getHeight());

        for (ExtendedQuad hgRgn : lsRgn) {
            ContourGroup exl = new ContourGroup();
            exl.angle = hgRgn.angle;
            exl.getContours().addRange(hgRgn.shapes);
            QuadrilateralFitter.updateCentroid(exl);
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
    public void detect(BitMatrix2 image, BitMatrix2 fallbackImage) {
        this.image = image;
        this.fallbackImage = fallbackImage;
        this.candidates = new ArrayList2<Shape>();
        this.regions = new ArrayList2<ContourGroup>();
        scanForCandidates();
        buildRegions();
        processRegions();
    }

    public void detectImage(BitMatrix2 image) {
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
    public RegionDetector(BitMatrix2 bmp) {
        detectImage(bmp);
    }

    /**
     * Creates new instance of RegionDetector and start region detection
     *
     * @param bmp    Input bitmap
     * @param source Fallback bitmap used to build the regions
     */
    public RegionDetector(BitMatrix2 bmp, BitMatrix2 source) {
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
     * getRegionCount under the name ImageUtil uses.
     */
    public int getCount() {
        return getRegionCount();
    }

    /**
     * Index 0 is the highest-scoring region.
     */
    public RotatedRect getRegion(int i) {
        return (this.regions.get(i)).grid;
    }

    /**
     * Orders ContourGroup objects by ascending score. compare casts both arguments, so other
     * element types throw ClassCastException.
     */
    static class ScoreComparator implements Comparator {
        /**
         * Compares two ContourGroup objects by their score
         *
         * @param r1 first region
         * @param r2 second region
         * @return less than 0 - r1 less than r2, 0 - r1 equals to r2, greater than 0 - r1 greater than r2
         */
        public int compareScores(ContourGroup r1, ContourGroup r2) {
            if (r1.score < r2.score)
                return -1;                /*less than*/

            if (r1.score > r2.score)
                return 1;             /*greater than*/

            return 0;
        }

        public int compare(Object o1, Object o2) {
            return compareScores((ContourGroup) o1, (ContourGroup) o2);
        }
    }

}
