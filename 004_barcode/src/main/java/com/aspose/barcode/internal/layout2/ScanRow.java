/*
 * Groups codewords that fit one SymbolLayout into a row and derives its bounding corners, mean
 * module size and spacing. The main constructor copies the incoming codewords and points each copy
 * back at this row. It then keeps only those LayoutUtils.filterByLayout accepts, applies layout
 * offsets and sorts them, and only after that computes corners and metrics, so both describe the
 * filtered, adjusted set. The copy constructor and copyRows give rows whose codewords belong to
 * the new row.
 */
package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.candidates.PointSelector;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.List;

// A row of codewords sharing one layout
public class ScanRow implements com.aspose.barcode.internal.threshold.Candidate {
    /**
     * Every codeword's cluster field points at this row, since each one is made through
     * copyCodewords.
     */
    public List<Candidate> codewords;
    public Corners corners;
    public double moduleSize;
    public double spacing;
    public SymbolLayout spec;
    public int[] positions = null;
    
    public ScanRow(List<Candidate> cws, SymbolLayout layout) {
        codewords = copyCodewords(cws);
        spec = layout;       
        codewords = LayoutUtils.filterByLayout(codewords, spec);
        LayoutUtils.applyOffsets(codewords, spec);
        codewords.sort(new CandidateComparator(spec));
        corners = computeCorners(codewords);
        computeMetrics();
    }
    
    /**
     * Makes fresh codewords whose cluster is the new row and copies positions when present; spec
     * is shared, not copied.
     */
    public ScanRow(ScanRow source) {
        codewords = copyCodewords(source.codewords);
        spec = source.spec;
        corners = new Corners(source.corners);
        moduleSize = source.moduleSize;
        spacing = source.spacing;
        if (null != source.positions) {
            positions = new int[source.positions.length];
            System.arraycopy(source.positions, 0, positions, 0, positions.length);
        }
    }
    
    public static List<ScanRow> copyRows(List<ScanRow> rows) {
        List<ScanRow> rowsCopy = new ArrayList<ScanRow>();
        for (int i=0; i<rows.size(); i++) {
            rowsCopy.add(new ScanRow(rows.get(i)));
        }
        return rowsCopy;
    }
    
    /**
     * Copies each entry with Candidate's copy constructor and then sets cluster only on the
     * copies.
     */
    public List<Candidate> copyCodewords(List<Candidate> cws) {
    	List<Candidate> codewordsCopy = new ArrayList<Candidate>(cws.size());
        for (int i=0; i<cws.size(); i++) {
        	codewordsCopy.add(new Candidate(cws.get(i)));    
        }
        for (int i=0; i<codewordsCopy.size(); i++) {
        	codewordsCopy.get(i).cluster = this;
        }
        return codewordsCopy;
    }
    
    /**
     * moduleSize is the mean of the codewords' averageRatio values, so 2, 3 and 4 give 3. Spacing
     * is averaged the same way over each codeword's height. With no codewords both fall back to 1,
     * which avoids dividing by zero.
     */
    public void computeMetrics() {
        double size = 0;
        for (int i=0; i<codewords.size(); i++) {
            size += codewords.get(i).symbol.averageRatio;
        }
        if (codewords.size() < 1) {
            moduleSize = 1;
        } else {
            moduleSize = size / codewords.size();
        }
        
        // average distance from the top edge midpoint to the bottom edge
        double spacingSum = 0;
        for (int i = 0; i < codewords.size(); i++) {
        	Candidate c = codewords.get(i);
        	PointInt midpoint = GeometryUtil.midpointInt(c.symbol.boundingQuad.topLeft, c.symbol.boundingQuad.topRight);
            Line bottom = new Line(c.symbol.boundingQuad.bottomLeft, c.symbol.boundingQuad.bottomRight);
            spacingSum += GeometryUtil.distanceToLine(midpoint, bottom);
        }
        if (codewords.size() < 1) {
            spacing = 1;
        } else {
            spacing = spacingSum / codewords.size();
        }
    }
    
    @Override
    public Corners getSample() {
        return corners;
    }

    // Bounding quad of the codewords
    public static Corners computeCorners(List<Candidate> codewords) {
    	Corners result;
        // With no codewords every corner is PointInt.EMPTY. With one codeword, its own
        // boundingQuad object is returned rather than a copy, so the row and that codeword share
        // it.
        if (codewords.size() <= 0) {
            PointInt empty = PointInt.EMPTY;
            result = new Corners(empty, empty, empty, empty);
        } else if (1 == codewords.size()) {
        	result = codewords.get(0).symbol.boundingQuad;        	
        } else {
        	// The left and right corners of every codeword are gathered separately, together with
        	// the midpoints of each top and bottom edge.
        	List<PointInt> left = new ArrayList<PointInt>();
            List<PointInt> right = new ArrayList<PointInt>();
            List<PointInt> symmetryAxis = new ArrayList<PointInt>();
            for (int i = 0; i < codewords.size(); i++) {
            	Candidate c = codewords.get(i);
                left.add(c.symbol.boundingQuad.topLeft.copy());
                left.add(c.symbol.boundingQuad.bottomLeft.copy());
                right.add(c.symbol.boundingQuad.topRight.copy());
                right.add(c.symbol.boundingQuad.bottomRight.copy());
                symmetryAxis.add(GeometryUtil.midpointInt(c.symbol.boundingQuad.topLeft, c.symbol.boundingQuad.topRight));
                symmetryAxis.add(GeometryUtil.midpointInt(c.symbol.boundingQuad.bottomLeft, c.symbol.boundingQuad.bottomRight));
            }
            // The line through the top and bottom edge midpoints serves as the row's axis; extreme
            // left and right points are chosen relative to it to form the bounding quadrangle.
            LineSegment2 segment = GeometryUtil.fitSegment(symmetryAxis);
            Line axisLine = new Line(segment.from, segment.to);
            LineSegment2 leftEdge = PointSelector.findBalancedDistantPoints(left, axisLine.getAngle(), axisLine, false);
            LineSegment2 rightEdge = PointSelector.findBalancedDistantPoints(right, axisLine.getAngle(), axisLine, false);
            result = GeometryUtil.cornersFromSegments(leftEdge, rightEdge);                        
        }
        return result;
    }
}
