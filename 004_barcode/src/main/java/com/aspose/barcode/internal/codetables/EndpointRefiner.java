package com.aspose.barcode.internal.codetables;

/** 
 Refines the end points of a line segment.
*/
public class EndpointRefiner
{
    public com.aspose.barcode.internal.drawing.PointInt start = new com.aspose.barcode.internal.drawing.PointInt();
    
    public com.aspose.barcode.internal.drawing.PointInt end = new com.aspose.barcode.internal.drawing.PointInt();
    
    /** 
     Initializes a new instance of the EndpointRefiner class.
     @param start Start point.
    
     @param end End point.
    */
    public EndpointRefiner(com.aspose.barcode.internal.drawing.PointInt start, com.aspose.barcode.internal.drawing.PointInt end)
    {
        start.copyTo(this.start);
        end.copyTo(this.end);
    }
    
    /** 
     Extends the segment so that the projection of the given point lies on it.
    
     @param pt Point to test.
    */
    public void refine(com.aspose.barcode.internal.drawing.PointInt pt)
    {
        // make all points copies (value not refs) to avoid ambiguity
        com.aspose.barcode.internal.drawing.PointInt projPt = projectPoint(pt.copy()).copy();
        // The point is projected onto the line first, so only its position along the segment
        // counts.
        double fStartDist = EdgeTracer.distance(projPt, start);
        double fEndDist = EdgeTracer.distance(projPt, end);
        double fLineLen = EdgeTracer.distance(start, end);
        // A projection beyond the end side is farther from start than the whole segment and closer
        // to end, so the end moves out to it; the mirrored case moves the start.
        if (fStartDist > fLineLen && fStartDist > fEndDist)
        {
            end.setX(projPt.getX());
            end.setY(projPt.getY());
        }
        else if (fEndDist > fLineLen && fEndDist > fStartDist)
        {
            start.setX(projPt.getX());
            start.setY(projPt.getY());
        }
    }
    
    /** 
     Projects point to line.
    
     @param point Point to be projected.
     @return Projected point.
    */
    public com.aspose.barcode.internal.drawing.PointInt projectPoint(com.aspose.barcode.internal.drawing.PointInt point)
    {
        int deltaX = start.getX() - end.getX();
        int deltaY = start.getY() - end.getY();
        // This uses integer arithmetic, so the result is truncated. It divides by zero when start
        // equals end.
        int x = (((deltaY * deltaY * start.getX() + deltaX * deltaX * point.getX()) + (deltaX * deltaY * (point.getY() - start.getY()))) / (deltaX * deltaX + deltaY * deltaY));
        int y = ((deltaX * deltaX * start.getY() + deltaY * deltaY * point.getY()) + (deltaX * deltaY * (point.getX() - start.getX()))) / (deltaX * deltaX + deltaY * deltaY);
        return new com.aspose.barcode.internal.drawing.PointInt(x, y);
    }
}
