/*
 * Groups tile cells of a grid in which each cell's label encodes its position as y times columns
 * plus x, and keeps a running total weight and the mean weight as score. Points are added through
 * addPoint, which updates weight and score together. computeBounds later turns the labels into
 * grid coordinates and a cell bounding rectangle, and getScaledBounds multiplies that rectangle
 * into pixel units and caches it. The merge helpers build a new cluster from one cluster's sizes
 * and re-add every point, so weight and score are recomputed. Equality looks only at point count
 * and weight.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.spatial.Bounded;

/**
* Cluster of tile cells.
*/
public class PointCluster implements Bounded {

    public int sizeLevel;

    /**
     * TileDetector.sampleTileEnergies compares this with the direction grid's channel count and
     * throws on a mismatch.
     */
    public int rows;
    /**
     * Row width used to split a label into x = label % columns and y = label / columns, so it must
     * be nonzero before points are added or bounds computed.
     */
    public int columns;
    public ObjectList<TileCell> points;
    /**
     * Mean weight per point, recomputed by addPoint after each point is added.
     */
    public double score;
    public double weight;

    public boolean finished;

    public boolean valid;

    /**
     * Both start empty so getBounds2 and getScaledBounds compute them on first use.
     */
    public IntRect bounds = IntRect.EMPTY.copy();
    public IntRect scaledBounds = IntRect.EMPTY.copy();
    /**
     * Filled by computeBounds with one grid coordinate per point, in point order; null until then.
     */
    public ObjectList<PointInt> cellCoords = null;

    public PointCluster(int size, int columns, int sizeLevel) {
        setRows(size);
        setColumns(columns);
        setSizeLevel(sizeLevel);
        setPoints(new ObjectList<TileCell>());
	}
	
	/**
	 * Copies only rows, columns and size level: the new cluster starts with no points, zero weight
	 * and score, and empty bounds, so the merge helpers add points explicitly.
	 */
	public PointCluster(PointCluster source) {
		this.setRows(source.getRows());
		this.setColumns(source.getColumns());
		setSizeLevel(source.getSizeLevel());
		setPoints(new ObjectList<TileCell>());
    }

    public final void setSizeLevel(int value) {
        sizeLevel = value;
    }

    public final void setRows(int value){
        rows = value;
    }
    public final void setColumns(int value){
        columns = value;
    }
    public final void setPoints(ObjectList<TileCell> value){
        points = value;
    }

    // Derives the cell coordinates and the cell bounds from the point labels.
    public final void computeBounds() {
        cellCoords = new ObjectList<PointInt>();
        // Extremes start at the opposite limits so the first point sets all four.
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        for (TileCell sg : this.getPoints()) {
            // With 8 columns, label 19 gives x = 3 and y = 2.
            int x = sg.getLabel() % this.getColumns();
            int y = sg.getLabel()  / this.getColumns();
            
            if (right < x) right = x;
            if (bottom < y) bottom = y;
            if (left > x) left = x;
            if (top > y) top = y;

            cellCoords.add(new PointInt(x, y));
        }
        // Width and height add one because the extremes are inclusive cell indices: x from 3 to 5
        // gives width 3.
        bounds = new IntRect(left, top, right - left + 1, bottom - top + 1);
    }

    public static PointCluster mergeClusters(ObjectList<PointCluster> clusters) {
        // The result takes its grid sizes from the first cluster only, so the list needs at least
        // one entry; points from every cluster, the first included, are then added.
        PointCluster result = new PointCluster(clusters.getItem(0));
        for (PointCluster cluster : clusters) {
            // Re-adding through addPoints sums the weights again and recomputes the score for the
            // combined set.
            result.addPoints(ArrayBase.asList(cluster.getPoints().toArray(new TileCell[0])));
        }
        return result;
    }

    public static PointCluster merge(PointCluster left, PointCluster right) { 
        // Sizes come from the left cluster; left points are appended before right ones, and a cell
        // present in both is added twice because addPoint does no check.
        PointCluster target = new PointCluster(left);
        target.addPoints(ArrayBase.asList(left.getPoints().toArray(new TileCell[0])));
        target.addPoints(ArrayBase.asList(right.getPoints().toArray(new TileCell[0])));
        return target;
    }

    public int getSizeLevel() {
        return sizeLevel;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public ObjectList<TileCell> getPoints() {
        return points;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double value) {
        score = value;
    }

    /**
     * Value of PointCluster.Weight: sum of the weights of the points assigned to the cluster
     * @return double
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double value) {
        weight = value;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean value) {
        finished = value;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        valid = value;
    }

    public boolean meetsThreshold(double value, float thresholdRatio) {
        // With score 0.8 and ratio 0.5, any value of at least 0.4 passes.
        return value >= (getScore() * thresholdRatio);
    }

    /**
     * Decodes the index into start = x and length = y, which sampleTileEnergies later reads as
     * grid coordinates; with 10 columns, index 23 gives start 3 and length 2.
     */
    public void addIndexedPoint(int index, double weight) {
        int x = index % getColumns();
        int y = index / getColumns();

        TileCell segment = new TileCell();
        segment.setLabel(index);
        segment.setWeight(weight);
        segment.setStart(x);
        segment.setLength(y);
        addPoint(segment);
    }

    public void addPoint(TileCell segment) {
        getPoints().addItem(segment);
        // Score is the running mean: after weights 0.6 and 1.0, weight is 1.6 and score 0.8.
        setWeight(getWeight() + segment.getWeight());
        setScore(getWeight() / getPoints().size());
    }

    public void addPoints(Enumerable<TileCell> segments) {
        for (TileCell sg : segments) {
            addPoint(sg);
        }
    }

    public IntRect getBounds2() {
        // Bounds are computed only while still empty, so points added after the first call do not
        // change them.
        if (bounds.isEmpty()) {
             computeBounds();
        }
        return bounds;
    }

    public IntRect getScaledBounds(int code) {
        // Once cached, the scaled rectangle is returned as is and later calls ignore code.
        if (!scaledBounds.isEmpty()) {
            return scaledBounds;
        }
        else
        {
            if (bounds.isEmpty()) {
                computeBounds();
            }
            // Scale is code over columns rounded up: code 100 with 8 columns gives 13, so cell
            // bounds (2, 1, 3, 2) become (26, 13, 39, 26).
            int scale = (int)MathUtil.ceil((float)code / this.getColumns());
            int width = bounds.getWidth() * scale;
            int height = bounds.getHeight() * scale;
            scaledBounds = (new IntRect(bounds.getLeft() * scale, bounds.getTop() * scale, width, height));
            return scaledBounds;
        }
    }

    public ObjectList<Integer> getIndices() {
        ObjectList<Integer> res = new ObjectList<>();
        for (TileCell sg : this.getPoints()) {
            res.add(sg.getLabel());
        }
        return res;
    }

    @Override
    public IntRect getBounds() {
        return getBounds2();
    }

    /** 
    Сравнение кластеров.
    */
    @Override 
    public boolean equals(Object other) {
        // Clusters count as equal with the same point count and weights within 0.01, whichever
        // cells they hold.
        PointCluster cluster;
        if ((cluster = NumberUtil.tryCast(other, PointCluster.class)) == null) {
            return false;
        }
        else if (cluster.getPoints().size() != getPoints().size()) {
            return false;
        }
        else if (MathUtil.abs(cluster.getWeight() - getWeight()) > 0.01) {
            return false;
        }
        return true;
    }

    @Override 
    public int hashCode() {
        // Uses only the count among the fields equals compares, so clusters that are equal hash to
        // the same bucket.
        return 0x11 ^ getPoints().size();
    }
}
