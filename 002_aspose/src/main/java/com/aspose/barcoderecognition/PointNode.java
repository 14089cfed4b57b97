package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * A graph node at a pixel position. The copy constructor copies the id and the point, not the
 * links.
 */
class PointNode extends GraphNode {
   protected Point2 point;

   public PointNode(int nodeId, Point2 point) {
      super(nodeId);
      this.point = point;
   }

   public PointNode(PointNode other) {
      super(other);
      this.point = other.point.copy();
   }

   public Point2 getPoint() {
      return this.point;
   }

   public void setPoint(Point2 point) {
      this.point = point;
   }

   /**
    * connect and getNeighbors under the names RegionGrower uses (a grown node is linked to the
    * node it grew from).
    */
   public void linkTo(GraphNode other) {
      this.connect(other);
   }

   public com.aspose.barcode.internal.collections.ObjectList<GraphNode> getChildren() {
      return this.getNeighbors();
   }
}
