/*
 * Describes one finder-pattern candidate found on a scan line. The constructor turns a run of
 * stripe widths into a pixel span, a module size (span / 7) and a center point on that line, and
 * marks the candidate confirmed. matchesAndMerge compares two candidates by width, module size and
 * center distance. For horizontal candidates it then samples vertical runs across the line joining
 * the two centers, gives both the same refined size, moves this candidate's refined center and
 * unconfirms the other. getX/getY report the refined center once set, otherwise the estimate
 * supplied through setEstimate.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.diagnostics.ErrorReporter;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.ms.System.Math;

class FinderCandidate2 implements Comparable{
    private final PatternRange scanLine;
    private int startOffset;
    private int endOffset;
    private final int width;
    private Point2 center = new Point2();
    private float moduleSize;
    private final boolean horizontal;
    /**
     * -1 marks "not refined yet"; getX/getY test for a negative value and fall back to the
     * estimate.
     */
    private float refinedX = -1f;
    private float refinedY = -1f;
    private float estimatedY = -1f;
    private float estimatedX = -1f;
    /**
     * Stays 0 until setRefinedSize is called, so getEstimatedModuleSize returns 0 before any
     * merge.
     */
    private int refinedSize;  
    private int index = -1;
    
    int getIndex() {
        return index;
    }
    
    void setIndex(int value) {
        index = value;
    }
    
    /*
     * pixel based x function
     */
    int getX() {
        // Rounds half up, so 12.5 gives 13. If neither refinedX nor estimatedX has been set,
        // (int)(-0.5f) truncates to 0.
        float x = refinedX < 0 ? estimatedX : refinedX;
        return (int) (x + 0.5f);
    }
    
    /*
     * pixel based y position
     */
    int getY() {
        float y = refinedY < 0 ? estimatedY : refinedY;
        return (int) (y + 0.5f);
    }
    
    private boolean confirmed;
    
    boolean isConfirmed() {
        return confirmed;
    }
    
    void setConfirmed(boolean value) {
        confirmed = value;
    }
    
    /**
     * widths must hold at least lineWidth + 1 items; the first leadingLineWidths runs only shift
     * the start. Example: widths [4,2,2,6,2,2,9] with leading 1 and lineWidth 5 give start 4, end
     * 18, width 14 and moduleSize 2.
     */
    FinderCandidate2(IntList widths, int leadingLineWidths, int lineWidth, PatternRange scanLine) {
        this.scanLine = scanLine;
        startOffset = 0;
        for(int i = 0; i < leadingLineWidths; i++) 
            startOffset += widths.getItem(i);
        endOffset = startOffset;
        for(int i = leadingLineWidths; i <= lineWidth; i++) 
            endOffset += widths.getItem(i);
        
        width = endOffset - startOffset;
        moduleSize = ((float)width) / 7f;
        // The +1 makes a one-pixel line count as 1; equal deltas fall to the vertical branch.
        int xDelta = Math.abs(scanLine.getEnd().getX() - scanLine.getStart().getX()) + 1;
        int yDelta = Math.abs(scanLine.getEnd().getY() - scanLine.getStart().getY()) + 1;
        
        // Midpoint of the span, measured along the line from the scan line's end point.
        float xy = (getEndOffset() + getStartOffset()) / 2f;
        int x, y;
        if(xDelta > yDelta) {
            horizontal = true;
            x = (int) (scanLine.getEnd().getX() + xy);
            y = projectX(scanLine.getEnd().getX(), scanLine.getEnd().getY(), scanLine.getStart().getX(), scanLine.getStart().getY(), xy, true);
        } else {
            horizontal = false;
            x = projectY(scanLine.getEnd().getX(), scanLine.getEnd().getY(), scanLine.getStart().getX(), scanLine.getStart().getY(), xy, true);
            y = (int)(scanLine.getEnd().getY() + xy);
        }
        center = new Point2(x, y);
        setConfirmed(true);
    }
    
    /**
     * Equals x1 + index * (x2 - x1) / (y2 - y1), so y1 must differ from y2. Example: (10,0) to
     * (20,10) with index 5 gives 20 - 5 * 10 / 10 = 15.
     */
    private int projectY(int x1, int y1, int x2, int y2, float index, boolean intf) {
         int px = intf ? (int)(0.5 + (x2- ((1.0 * (y2 - y1 - index) * (x2 - x1)) / (y2 - y1)))) :(int) (x2- ((1.0 * (y2 - y1 - index) * (x2 - x1)) / (y2 - y1)));
        return px;
    }

    /**
     * Equals y1 + index * (y2 - y1) / (x2 - x1); the constructor only calls it when xDelta >
     * yDelta ≥ 1, so x1 differs from x2.
     */
    private int projectX(int x1, int y1, int x2, int y2, float index, boolean intf) {
        return intf ? (int)(0.5 + ((1.0 * (x1 + index - x1) * (y2 - y1)) / (x2 - x1)) + y1) : (int)(((1.0 * (x1 + index - x1) * (y2 - y1)) / (x2 - x1)) + y1);
    }

    boolean isHorizontal() {
        return horizontal;
    }
    
    Point2 getCenter() {
        return center;
    }
    
    float getModuleSize() {
        return moduleSize;
    }
    
    void setModuleSize(float value) {
        moduleSize = value;
    }
    
    /**
     * this is pixel based estimation 
     */
    float getEstimatedModuleSize() {
        return ((float)getRefinedSize()) / 7f;
    }
    
    PatternRange getScanLine() {
        return scanLine;
    }
    
    int getStartOffset() {
        return startOffset;
    }
    
    int getEndOffset() {
        return endOffset;
    }
    
    int getWidth() {
       return width;
    }
    
    int getRefinedSize() {
        return refinedSize;
    }
    
    /**
     * checks whether the two patterns are the same and, if so, refines both of them mutually
     */
    boolean matchesAndMerge(FinderCandidate2 other, PixelGrid image) {
        ErrorReporter.assertTrue(this.isConfirmed());

        // Half a module of the wider candidate: widths 70 and 72 give 72 / 14 ≈ 5.14, so both
        // tests below pass.
        float xyError = Math.max(this.getWidth(), other.getWidth()) / 14f;
        //failed quick check
        if(Math.abs(this.getWidth() - other.getWidth())  > xyError) 
            return false;
        // module sizes must be close
        if(Math.abs(this.getModuleSize() - other.getModuleSize()) > xyError) 
            return false;
        // centers must be close
        int x = Math.abs(other.getCenter().getY() - this.getCenter().getY()) + 1; 
        // x and y hold the swapped axis deltas, but only their squared sum is used; the +1 makes
        // coincident centers give d = 2.
        int y = Math.abs(other.getCenter().getX() - this.getCenter().getX()) + 1;
        int d = x * x + y * y;
        // Rejects only when the distance exceeds both module sizes.
        if (Math.sqrt(d) > this.getModuleSize() && Math.sqrt(d) > other.getModuleSize()) 
            return false;
        x = Math.min(this.getWidth(), other.getWidth()); 
        int x2 = x * x;
        y = Math.max(this.getWidth(), other.getWidth());
        // Also rejects when the distance reaches the wider width.
        if(d >= y * y) 
            return false;
        // average threshold of the two scan lines
        int spacing = (int)((this.getScanLine().getThreshold() + other.getScanLine().getThreshold()) / 2f + 0.5);
        // line approximation based on the line width
        if(this.horizontal) {
            // Orders the two centers by x so the chords below always run from the left center to
            // the right one.
            int leftX, rightX, leftY, rightY;
            if(this.getCenter().getX() <= other.getCenter().getX()) {
                leftX = this.getCenter().getX();
                leftY = this.getCenter().getY();
                rightX = other.getCenter().getX();
                rightY = other.getCenter().getY();
            }
            else {
                leftX = other.getCenter().getX();
                leftY = other.getCenter().getY();
                rightX = this.getCenter().getX();
                rightY = this.getCenter().getY();
            }
            ArrayList2<PointF> approximateSamples = new ArrayList2<PointF>();
            // Expected height of a run three modules tall, which is what each vertical sample
            // should measure.
            float expectedSize = this.getWidth() * 3 / 7f;
            // i is compared with the float moduleSize, so for 10 this loop offsets 0..9 to the
            // right and the next one 1..9 to the left, 19 chords in all.
            for(int i = 0 ; i < moduleSize; i++) {
                PointF pixel = estimateCenter(leftX + i, leftY, spacing, rightX + i, rightY, image).copy();
                // In a PointF from estimateCenter, getY is the run length and getX the run's
                // center y.
                if(Math.abs(pixel.getY() - expectedSize) < xyError) 
                approximateSamples.addItem(pixel.copy());
            }
            for(int i = 1 ; i < moduleSize; i++) {
                PointF pixel = estimateCenter(leftX - i, leftY, spacing, rightX - i, rightY, image).copy();
                if(Math.abs(pixel.getY() - expectedSize) < xyError) 
                approximateSamples.addItem(pixel.copy());
            }
            // no sample available, just return false
            if(approximateSamples.size() == 0) 
            return false;
            //calculate the estimated size and mean point of sample points
            float sx = 0f, sy = 0f;
            for(int i = 0; i < approximateSamples.size(); i++) {
                // sx sums run lengths and sy sums center y values, despite the names.
                sx += (approximateSamples.getItem(i)).getY();
                sy += (approximateSamples.getItem(i)).getX();
            }
            // Scales the mean three-module run back to the seven-module size: mean 30 gives 70.
            int estimatedSize = (int)(((sx / approximateSamples.size() * 7f) / 3f));
                
            this.setRefinedSize(estimatedSize); // update the both estimated size
            other.setRefinedSize(estimatedSize);
                
            float xenter = (this.getCenter().getX() + other.getCenter().getX()) / 2f;
            float yenter = sy / approximateSamples.size();
            // On the first merge these set the refined point, so the averaging below leaves it at
            // the new value; later merges each move it halfway toward the new result.
            if(this.refinedY == -1f) this.refinedY = yenter;
            if(this.refinedX == -1f) this.refinedX = xenter;
            
            this.refinedY = (this.refinedY + yenter) / 2;
            this.refinedX = (this.refinedX + xenter) / 2;
            
            // The absorbed candidate fails the confirmed assertion if it later calls
            // matchesAndMerge itself.
            other.setConfirmed(false);
            return true;
        }
        // Vertical candidates are never merged.
        return false;
    }
    
    /**
     * Takes y before x.
     */
    void setEstimate(float y, float x) {
        estimatedY = y;
        estimatedX = x;
    }

    void setRefinedSize(int size) {
        refinedSize = size;
    }
    
    /**
     * Walks up and down from (x1, y1) to the two shade changes. Edges at y 40 and 69 give center
     * 54.5 and size 30.
     */
    private PointF estimateCenter(int x1, int y1, int diff, int x2, int y2, PixelGrid image) {  
        //find the edges between the chord
        Point2 green1 = findEdge(x1, y1, diff, x2, y2, -1, image).copy();
        Point2 green2 = findEdge(x1, y1, diff, x2, y2, 1, image).copy();
        float center = (green1.getY() + green2.getY()) / 2f; 
        int size = Math.abs(green1.getY() - green2.getY()) + 1; 
        return new PointF(center, size);
    }

    //find the edge of two points along the line
    private Point2 findEdge(int x1, int y1, int allowance, int x2, int y2, int risk, PixelGrid image) {
        int y = y1;
        int x = x1;
        boolean flag = isDark(x, y, allowance, image);
        boolean flag2 = flag; 
        // Runs until a pixel's darkness differs from the start pixel's, stepping y by risk (±1)
        // and keeping x on the chord when it is slanted.
        while(flag2 == flag) {
            y += risk;
            if(x1 != x2) {
                x = projectY(x1, y1, x2, y2, y - y1, true);
            }
            // Leaving the image, or reaching row or column 0, counts as a shade change so the loop
            // always ends.
            if(x <= 0 || y <= 0 || x >= image.getWidth() || y >= image.getHeight()) {
                flag2 = !flag; 
            } else {
                flag2 = isDark(x, y, allowance, image);
            }
        }
       
        // y backs off one step to the last pixel of the starting shade; x is from the step that
        // ended the walk.
        return new Point2(x, y - risk);
    }

    private boolean isDark(int x, int y, int allowance, PixelGrid image) {
        // Compares the low byte of the pixel with allowance, which matchesAndMerge sets to the
        // mean scan-line threshold.
        return (image.getPixel(x, y) & 0xff) < allowance;
    }
    
    /*
     * order with the moduleSize
     */
    @Override
    public int compareTo(Object obj2) {
        if (!(obj2 instanceof FinderCandidate2))
            return -1;
        FinderCandidate2 other = (FinderCandidate2) obj2;
        // The difference is truncated, so sizes 10.9 and 10.2 compare equal (0); a non-candidate
        // argument always gives -1.
        return (int) (this.getModuleSize() - other.getModuleSize());
    }

    float getApproxY() {
        // Returns the rounded integer pixel position as a float.
        return this.getY();
    }
    
    float getApproxX() {
        return this.getX();
    }
}
