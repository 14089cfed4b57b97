/*
 * Point graph over Graph that can be deep-copied and walked with its own iterator. Nodes are
 * addressed by position, and copying rebuilds the links between the copied nodes using those
 * positions.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.collections.ISizedIterable;
import com.aspose.barcode.internal.bitmap.Point2;
import java.util.Iterator;

class NodeGraph extends Graph implements ISizedIterable {
   public NodeGraph() {
      super();
   }

   /**
    * Copies every node first, then relinks: a link from source position i to position nodeId
    * becomes a link between the copies at the same positions. The copies must therefore sort in
    * the same order as the source nodes.
    */
   public NodeGraph(NodeGraph source) {
      super();
      Iterator node_it = ((Iterable)source).iterator();

      while (node_it.hasNext()) {
         PointNode node = (PointNode)node_it.next();
         PointNode clone = new PointNode(node);
         this.items.add(Integer.valueOf(clone.getId()), clone);
      }

      for (int i = 0; i < source.size(); i++) {
         PointNode sourceNode = source.getNode(i);

         for (int j = 0; j < sourceNode.getLinks().size(); j++) {
            int nodeId = source.getNodeId((PointNode)sourceNode.getLinks().get(j));
            ((GraphNode)this.items.getByIndex(i)).link((GraphNode)this.items.getByIndex(nodeId));
         }
      }
   }

   public Object memberwiseClone() {
      return new NodeGraph(this);
   }

   /**
    * A deep copy (memberwiseClone), the node count (size) and dropping a lone start node
    * (removeNode) under the names RegionGrower and ShapeDetector use.
    */
   public Object copy() {
      return this.memberwiseClone();
   }

   public int getCount() {
      return this.size();
   }

   public void addResult(PointNode node) {
      this.removeNode(node);
   }

   public PointNode addPoint(Point2 pt) {
      PointNode point = new PointNode(this.generateId(), pt.toPoint());
      this.addNode(point);
      return point;
   }

   public PointNode connect(GraphNode sourceNode, GraphNode destNode) {
      return (PointNode)this.mergeInto(sourceNode, destNode);
   }

   public PointNode getNode(int nodeId) {
      return (PointNode)this.items.getByIndex(nodeId);
   }

   public NodeIterator createIterator() {
      return new NodeIterator(this);
   }

   @Override
   public Iterator iterator() {
      return this.createIterator();
   }

   static class NodeIterator implements IEnumerator {
      protected int index;
      protected NodeGraph list_;

      public NodeIterator(NodeGraph list) {
         super();
         this.list_ = list;
         this.index = -1;
      }

      @Override
      public void reset() {
         this.index = -1;
      }

      /**
       * hasNext itself advances the position, so call it exactly once before each next; a second
       * call skips a node.
       */
      @Override
      public boolean hasNext() {
         this.index++;
         return this.index < this.list_.size();
      }

      /**
       * Valid only after hasNext has returned true, since the index starts at -1 and reset puts it
       * back there.
       */
      public PointNode current() {
         return this.list_.getNode(this.index);
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException();
      }

      @Override
      public Object next() {
         return this.current();
      }
   }
}
