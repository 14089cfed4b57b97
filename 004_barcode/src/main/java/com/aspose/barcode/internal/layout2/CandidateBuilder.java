/*
 * Turns detected rows of row-address codewords into barcode candidates, each holding up to a left,
 * center and right row plus estimated corners. findCandidates runs the stages in order.
 * buildCandidates seeds one candidate per row and per entry in that row's stackCounts, pairs it
 * with neighboring rows through a RowIndex, and estimates corners. filterCandidates drops
 * candidates that lack the rows their rapType needs or whose rows are too near or too far apart.
 * removeDuplicates keeps the first of candidates that share type, position and the same row
 * objects. Layout checks compare rows against the SymbolGeometry tables for the candidate's
 * standard.
 */
package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.symbology3.SymbolGeometry;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.RowIndex;
import com.aspose.barcode.internal.math.Holder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CandidateBuilder {
	
	/**
	 * The AbortCheck is polled before and between stages. Filtering must follow buildCandidates
	 * because it tests the neighbor rows that matching fills in, and duplicate removal runs last
	 * so it only compares survivors.
	 */
	public static List<DetectionCandidate> findCandidates(List<ScanRow> clusters, AbortCheck abortCheck) {
		abortCheck.shouldAbort(true);
        List<DetectionCandidate> candidates = buildCandidates(clusters, abortCheck);  
        abortCheck.shouldAbort(true);
        candidates = filterCandidates(candidates);              
        abortCheck.shouldAbort(true);
        return removeDuplicates(candidates);
	}

	/**
	 * Returns a new list in input order and leaves the input untouched; a rapType outside 1 to 4
	 * matches none of the tests and is kept.
	 */
	public static List<DetectionCandidate> filterCandidates(List<DetectionCandidate> filteredCandidates) {
		List<DetectionCandidate> candidates = new ArrayList<DetectionCandidate>();	
		for (int i=0; i<filteredCandidates.size(); i++) {
			DetectionCandidate r = filteredCandidates.get(i);
			// Each row-indicator type needs particular rows: types 1 and 2 need left and right
			// (buildCorners places no single outer row), type 3 needs center and right, and type
			// 4 needs all three.
			if (1==r.rapType && (null==r.leftRow || null==r.rightRow))
	        {
	            continue;
	        }
	        if (2==r.rapType && (null==r.leftRow || null==r.rightRow))
	        {
	            continue;
	        }
	        if (3==r.rapType && (null==r.centerRow || null==r.rightRow))
	        {
	            continue;
	        }
	        if (4==r.rapType && (null==r.leftRow || null==r.centerRow || null==r.rightRow))
	        {
	            continue;
	        }
	        // Gaps come from normalizedDistance in module sizes. Types 1 and 3 keep candidates
	        // whose gap is at most 25.5, and types 2 and 4 keep those whose gap is at least 25.5,
	        // so a gap of 20 keeps a type 1 candidate and drops a type 2 one. Type 3 measures from
	        // the left row to the center row, so a type 3 candidate without a left row passes this
	        // test.
	        double max = 25.5;
	        if (1==r.rapType && null!=r.leftRow && null!=r.rightRow	&& max < normalizedDistance(r.leftRow, r.rightRow))
	        {
	            continue;
	        }
	        if (2==r.rapType && null!=r.leftRow && null!=r.rightRow && normalizedDistance(r.leftRow, r.rightRow) < max)
	        {
	            continue;
	        }
	        if (3==r.rapType && null!=r.leftRow && null!=r.centerRow && null!=r.rightRow &&	max < normalizedDistance(r.leftRow, r.centerRow))
	        {
	            continue;
	        }
	        if (4==r.rapType && null!=r.leftRow && null!=r.centerRow && null!=r.rightRow && normalizedDistance(r.leftRow, r.centerRow) < max)
	        {
	            continue;
	        }
	        candidates.add(r);
		}
		return candidates;
	}
	
	/**
	 * Rows are compared by reference, not by content. This catches candidates built from the same
	 * ScanRow objects, as when a left row finds a right row as its partner and that right row
	 * finds the same left row. The first occurrence is kept in order, and the nested scan is
	 * quadratic in the number of kept candidates.
	 */
	public static List<DetectionCandidate> removeDuplicates(List<DetectionCandidate> candidates) {
        List<DetectionCandidate> list = new ArrayList<DetectionCandidate>();
        for (int i=0; i<candidates.size(); i++) {        	        	
            DetectionCandidate r = candidates.get(i);
            boolean contains = false;
            for (int j=0; j<list.size(); j++) {
            	DetectionCandidate other = list.get(j);
            	if (r.rapType == other.rapType && r.position == other.position
                		&& r.leftRow == other.leftRow
                        && r.rightRow == other.rightRow
                        && r.centerRow == other.centerRow) {
            		contains = true;
            		break;
            	}
            }
            if (!contains) {
            	list.add(r);
            }
        }
        return list;
    }
	
    /**
     * Every candidate is created before any matching, so each row seeds its own candidates
     * independently of the others. Rows are held by reference, shared between candidates and the
     * input list.
     */
    public static List<DetectionCandidate> buildCandidates(List<ScanRow> clusters, AbortCheck abortCheck) {
    	List<DetectionCandidate> candidates = new ArrayList<DetectionCandidate>();
    	for (int i=0; i<clusters.size(); i++) {
    		ScanRow r = clusters.get(i);
    		for (int k=0; k<r.spec.stackCounts.length; k++) {
    			int RAPType = r.spec.stackCounts[k];
                DetectionCandidate c = new DetectionCandidate(r.spec.mode, RAPType, r.spec.count); // position
                // stackedRows fixes where the seeding row sits. A value of 3 puts it on the left
                // and allows rapType up to 2, 2 puts it in the center for any rapType, and 4 puts
                // it on the right and allows rapType up to 1; any other value throws. For example,
                // a left row with stackCounts {1, 3} yields one candidate, of type 1.
                if (3 == r.spec.stackedRows) {
                    if (2 < RAPType)
                        continue;
                    c.leftRow = r;
                } else if (2 == r.spec.stackedRows) {
                    c.centerRow = r;
                } else if (4 == r.spec.stackedRows) {
                    if (1 < RAPType)
                        continue;
                    c.rightRow = r;
                } else {
                	throw new ArgumentException("RAPType must be Left, Right or Central.");
                }
                if (null != c.leftRow || null != c.rightRow || null != c.centerRow) {
                	candidates.add(c);
                }                
            }
    	}
        
        // match left right children
        RowIndex<ScanRow> index = new RowIndex<>(clusters);
        // Left and right rows with rapType up to 2 look for their single partner on the opposite
        // side, and center rows of type 3 or 4 look both ways. A center row's left neighbor is
        // stored before the right search, so matchesRule also makes the right neighbor fit the
        // geometry the left one fits. Center rows of type 1 or 2 get no neighbors and are dropped
        // later by filterCandidates, and a null result just leaves that slot empty.
        for (int i=0; i<candidates.size(); i++) {
            abortCheck.shouldAbort(true);

            DetectionCandidate c = candidates.get(i);
            if (null != c.leftRow && c.rapType <= 2) {
                c.rightRow = findNeighbor(c.leftRow, c, index, false);
            } else if (null != c.rightRow && c.rapType <= 2) {
                c.leftRow = findNeighbor(c.rightRow, c, index, true);
            } else if (null != c.centerRow && 3 <= c.rapType) {
                c.leftRow = findNeighbor(c.centerRow, c, index, true);
                c.rightRow = findNeighbor(c.centerRow, c, index, false);
            }                
        }

        // estimate corners        
        for (int i=0; i< candidates.size(); i++) {
        	// Corners are estimated only after all matching, so each candidate sees its final
        	// rows; the result may be null.
        	candidates.get(i).corners = buildCorners(candidates.get(i));
        }
        
        return candidates;
    }
    
    // Estimate the sample corners from the rows.
    public static Corners buildCorners(DetectionCandidate candidate) {
        // With both outer rows present, the left row supplies the top corners and the right row
        // the bottom ones.
        if (null != candidate.leftRow && null != candidate.rightRow) {
            PointInt topLeft = rowCorners(candidate.leftRow).topLeft;
            PointInt topRight = rowCorners(candidate.leftRow).topRight;
            PointInt bottomLeft = rowCorners(candidate.rightRow).bottomLeft;
            PointInt bottomRight = rowCorners(candidate.rightRow).bottomRight;
            return new Corners(topLeft, bottomLeft, bottomRight, topRight);
        }

        // Estimating corners from available info
        Holder<PointInt> topLeft = null;
        Holder<PointInt> topRight = null;
        Holder<PointInt> bottomLeft = null;
        Holder<PointInt> bottomRight = null;
        if (null != candidate.leftRow) {
            topLeft = new Holder<PointInt>(rowCorners(candidate.leftRow).topLeft.copy());
            topRight = new Holder<PointInt>(rowCorners(candidate.leftRow).topRight.copy());
        }
        if (null != candidate.rightRow) {
            bottomLeft = new Holder<PointInt>(rowCorners(candidate.rightRow).bottomLeft.copy());
            bottomRight = new Holder<PointInt>(rowCorners(candidate.rightRow).bottomRight.copy());
        }
        // A center row fills in whichever side is still missing. Tops are projected upward across
        // 2 rows for rapType 2 or 4 and 1 row otherwise, with the 10-module margin unless the
        // standard is Standard.ISO_24723_Composite and rapType is not 4. Bottoms are always
        // projected downward across 2 rows with the margin.
        if (null != candidate.centerRow) {
            if (null == topLeft || null == topRight) {
                int columns = (2 == candidate.rapType || 4 == candidate.rapType) ? 2 : 1;
                boolean atSymbolEnd = Standard.ISO_24723_Composite != candidate.standard
                		|| 4 == candidate.rapType; 
                Corners corners = projectCorners(candidate.centerRow, columns, atSymbolEnd, true);
                topLeft = new Holder<PointInt>(corners.topLeft.copy());
                topRight = new Holder<PointInt>(corners.topRight.copy());
            }
            if (null == bottomLeft || null == bottomRight) {
            	Corners corners = projectCornersSimple(candidate.centerRow, 2, false);
                bottomLeft = new Holder<PointInt>(corners.bottomLeft.copy());
                bottomRight = new Holder<PointInt>(corners.bottomRight.copy());                
            }
        }

        // Any corner still missing, as for a candidate holding only a left row, makes the result
        // null.
        if (null != topLeft && null != topRight && null != bottomLeft && null != bottomRight) {
        	return new Corners(topLeft.value, bottomLeft.value, bottomRight.value, topRight.value);
        }
                
        return null;
    }
    
    /**
     * A row's corners as this class names them: a row of row-address codewords runs down the
     * image, and here it runs left to right, so its top edge is the image's left edge and the
     * image's top right corner is its bottom left. The candidate corners built from them are
     * turned back into image corners.
     */
    public static Corners rowCorners(ScanRow row) {
        return new Corners(row.corners.topLeft, row.corners.bottomLeft, row.corners.bottomRight, row.corners.topRight);
    }

    // Distance from the bottom edge of c1 to the top edge of c2, in module sizes.
    public static double normalizedDistance(ScanRow c1, ScanRow c2) {
        // The gap runs from the midpoint of c1's bottom edge to the line through c2's top edge,
        // and it is divided by the mean module size. For example, 60 pixels with module sizes 2
        // and 4 gives 60 / 3 = 20.
        Line tangent = new Line(rowCorners(c2).topLeft, rowCorners(c2).topRight);
        PointInt complementMidpoint = GeometryUtil.midpointInt(rowCorners(c1).bottomLeft, rowCorners(c1).bottomRight);
        double distance = GeometryUtil.distanceToLine(complementMidpoint, tangent);
        double size = (c1.moduleSize + c2.moduleSize) / 2;
        return distance / size;
    }
    
    /**
     * Searches only the rows the index returns for the region projected two rows plus margin
     * beyond c on the requested side. It first removes rows whose corners equal c's, which drops c
     * itself, and returns null when no row passes.
     */
    public static ScanRow findNeighbor(ScanRow c, DetectionCandidate qq, RowIndex<ScanRow> index, boolean up) {
    	List<ScanRow> list = index.rowsFor(projectCornersSimple(c, 2, up));
        list = excludeOnLine(list, c.corners);
        List<ScanRow> neighbors = new ArrayList<ScanRow>();
        for (int i=0; i<list.size(); i++) {
            // Searching up accepts only rows with stackedRows 3, and searching down only rows with
            // stackedRows 4. Module sizes may differ by at most 2 and by at most 0.7 of their
            // mean, floored at 0.1: sizes 3 and 4.5 give 1.5 / 3.75 = 0.4 and pass, while 1 and
            // 2.5 give about 0.86 and fail. The row must also share standard and position with the
            // candidate and list its rapType in stackCounts, which the binary search needs sorted
            // ascending.
            ScanRow n = list.get(i);
            // the neighbor must lie on the requested side and have a similar module size
            if ((3 == n.spec.stackedRows || !up) && (4 == n.spec.stackedRows || up)
                    && !(2 < MathUtil.abs(c.moduleSize - n.moduleSize))
                    && !(0.7 < MathUtil.abs(c.moduleSize - n.moduleSize) / MathUtil.max(MathUtil.average(c.moduleSize, n.moduleSize), 0.1))
                    && qq.standard == n.spec.mode
                    && qq.position == n.spec.count
                    && ArrayBase.binarySearch(ArrayBase.wrapArray(n.spec.stackCounts), qq.rapType) >= 0
                    && matchesRule(n, qq)) {
                neighbors.add(n);
            }
        }
        // choose the closest neighbor
        ScanRow neighbor = null;
        // Starts at Integer.MAX_VALUE so that a real distance replaces it, and the strict
        // comparison keeps the earlier of equally distant rows.
        double bestSquaredError = 0x7FFFFFFF;
        for (int i = 0; i < neighbors.size(); i++) {
            ScanRow n = neighbors.get(i);
            // Going up compares c's top-left with the other row's bottom-left, and going down
            // compares c's bottom-left with its top-left, all in rowCorners terms.
            PointInt ctop = up ? rowCorners(c).topLeft : rowCorners(c).bottomLeft;
            PointInt ntop = up ? rowCorners(n).bottomLeft : rowCorners(n).topLeft;
            double squaredError = GeometryUtil.distance(ctop, ntop);
            if (squaredError < bestSquaredError) {  // find the min
                bestSquaredError = squaredError;
                neighbor = n;
            }
        }
        return neighbor;
    }
    
    /**
     * Returns a new list without the rows whose corners GeometryUtil.sameWithin finds equal to the
     * given corners at tolerance 0.
     */
    public static List<ScanRow> excludeOnLine(List<ScanRow> list, Corners corners) {
        List<ScanRow> clusters = new ArrayList<ScanRow>();
        for (int i=0; i<list.size(); i++) {
            ScanRow c = list.get(i);
            if (!GeometryUtil.sameWithin(c.corners, corners, 0)) {
                clusters.add(c);
            }
        }
        return clusters;
    }

    /**
     * Always includes the 10-module margin.
     */
    public static Corners projectCornersSimple(ScanRow c, int rows, boolean up) {
        return projectCorners(c, rows, true, up);        
    }
    
    // Estimate the sample corners by projecting the row across the given number of rows.
    public static Corners projectCorners(ScanRow rnaCluster, int rows, boolean withMargin, boolean up) {
        // Works in rowCorners terms, so up and down refer to the row's own top and bottom edges.
        Corners corners = rowCorners(rnaCluster);
        LineSegment2 line = GeometryUtil.toSegment(corners);
        double symbolWidth = GeometryUtil.distance(line.from, line.to);

        // projection length in modules
        int modules = (11 + 6) * rows;
        // Each row adds 17 modules and the margin adds 10. With 2 rows and the margin that is 44
        // modules, so a 100-pixel row segment with module size 2 gives mainCSW = 100 + 44 * 2 =
        // 188 pixels.
        if (withMargin) {
            modules += 10;
        }

        double mainCSW = symbolWidth + (modules * rnaCluster.moduleSize);
        // Going up keeps the row's bottom edge. Each new top corner comes from
        // GeometryUtil.chordEndpoint at length mainCSW, along the perpendicular to the bottom edge
        // through the matching bottom corner, with the row's own top corner as the second point.
        // Going down mirrors this from the top edge.
        if (up) {
            PointInt bottomLeft = corners.bottomLeft.copy();
            PointInt bottomRight = corners.bottomRight.copy();
            Line l1 = new Line(bottomLeft, bottomRight);
            		
            PointInt topLeft = GeometryUtil.toIntPoint(GeometryUtil.chordEndpoint(GeometryUtil.perpendicularLine(l1.getAngle(), bottomLeft).getAngle(),
            		mainCSW, PointInt.toFloatPoint(bottomLeft), PointInt.toFloatPoint(corners.topLeft), true));
            PointInt topRight = GeometryUtil.toIntPoint(GeometryUtil.chordEndpoint(GeometryUtil.perpendicularLine(l1.getAngle(), bottomRight).getAngle(),
            		mainCSW, PointInt.toFloatPoint(bottomRight), PointInt.toFloatPoint(corners.topRight), true));
            return new Corners(topLeft, topRight, bottomRight, bottomLeft);
            
        } else {
            PointInt topLeft = corners.topLeft.copy();
            PointInt topRight = corners.topRight.copy();
            Line l2 = new Line(topLeft, topRight);
            
            PointInt bottomLeft = GeometryUtil.toIntPoint(GeometryUtil.chordEndpoint(GeometryUtil.perpendicularLine(l2.getAngle(), topLeft).getAngle(),
            		mainCSW, PointInt.toFloatPoint(topLeft), PointInt.toFloatPoint(corners.bottomLeft), true));
            PointInt bottomRight = GeometryUtil.toIntPoint(GeometryUtil.chordEndpoint(GeometryUtil.perpendicularLine(l2.getAngle(), topRight).getAngle(),
            		mainCSW, PointInt.toFloatPoint(topRight), PointInt.toFloatPoint(corners.bottomRight), true));
            return new Corners(topLeft, topRight, bottomRight, bottomLeft);
        }
    }
    
    // check if the new neighbour satisfies the layout rules 
    public static boolean matchesRule(ScanRow cluster, DetectionCandidate neighbor) {
        // Here neighbor is the candidate being extended and cluster is the row proposed for it.
        // The first SymbolGeometry is chosen whose row count equals rapType and appears in the
        // row's stackCounts, whose column count equals both the candidate's position and the row's
        // count, and which the row fits. Every row the candidate already holds must then fit that
        // same geometry.
        SymbolGeometry geometry = null;

        // Candidates of Standard.ISO_24723_Composite use COMPOSITE_LAYOUT, and all others use
        // MAIN_LAYOUT.
        ObjectList<SymbolGeometry> geometries = StandardLayouts.MAIN_LAYOUT.sourceSymbols;
        if (Standard.ISO_24723_Composite == neighbor.standard) { // for composite
            geometries = StandardLayouts.COMPOSITE_LAYOUT.sourceSymbols;
        }
        Iterator itr = geometries.iterator();
        while (itr.hasNext()) {
        	SymbolGeometry g = (SymbolGeometry) itr.next();
            if (g.rows == neighbor.rapType
            		&& ArrayBase.binarySearch(ArrayBase.wrapArray(cluster.spec.stackCounts), g.rows) >= 0
                    && g.columns == neighbor.position 
                    && g.columns == cluster.spec.count
                    && matchesGeometry(cluster, g)) {
                geometry = g;
                break;
            }
        }
        if (null == geometry) {
            return false;
        }

        // These checks cover the row the search started from, which the candidate already holds,
        // and, for a center row's right search, the left neighbor found just before.
        if (null != neighbor.leftRow && !matchesGeometry(neighbor.leftRow, geometry)) {
            return false;
        }
        if (null != neighbor.rightRow && !matchesGeometry(neighbor.rightRow, geometry)) {
            return false;
        }
        if (null != neighbor.centerRow && !matchesGeometry(neighbor.centerRow, geometry)) {
            return false;
        }

        return true;
    }
    
    /**
     * Only the first and last rnaIndexes entries are compared, against the geometry's start and
     * end for the row's place. Any other stackedRows throws BarCodeException, and an empty
     * rnaIndexes array throws on the first read.
     */
    public static boolean matchesGeometry(ScanRow rnaCluster, SymbolGeometry geometry) {
        int first = rnaCluster.spec.rnaIndexes[0];
        int last = rnaCluster.spec.rnaIndexes[rnaCluster.spec.rnaIndexes.length - 1];

        if (2 == rnaCluster.spec.stackedRows) { // center
            return (geometry.cluster2Start == first && geometry.cluster2End == last);
        } else if (3 == rnaCluster.spec.stackedRows) { // left
            return geometry.cluster0Start == first && geometry.cluster0End == last;
        } else if (4 == rnaCluster.spec.stackedRows) { // right
            return (geometry.cluster1Start == first && geometry.cluster1End == last);
        }

        throw new BarCodeException("RAPType must be Left, Right or Central");
    }
}
