/*
 * A graph of PointNode entries kept in id order, which addPoint grows with a fresh id per point
 * and NodeIterator walks. The copy constructor clones every node with its id and then relinks the
 * copies by position. That relinking relies on both graphs listing the same ids in the same sorted
 * order.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.CloneableEnumerable;
import com.aspose.barcode.internal.collections.Enumerator;
import com.aspose.barcode.internal.bitmap.Point;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class SymbolGraph extends Graph implements CloneableEnumerable {
   public SymbolGraph() {
   }

   public SymbolGraph(SymbolGraph other) {
      Iterator iterator = _Iterable.iterator(other);

      while(iterator.hasNext()) {
         PointNode original = (PointNode)iterator.next();
         PointNode copy = new PointNode(original);
         this.nodes.add(_Integer.valueOf(copy.getId()), copy);
      }

      // rebuild the edges between the copied nodes by their positions
      for(int nodeIndex = 0; nodeIndex < other.getNodeCount(); ++nodeIndex) {
         PointNode node = other.getNode(nodeIndex);

         for(int neighborIndex = 0; neighborIndex < node.getNeighbors().size(); ++neighborIndex) {
            // A neighbor's index in the source graph equals the position of its copy in this
            // graph.
            int index = other.getIndex((PointNode)node.getNeighbors().getItem(neighborIndex));
            ((GraphNode)this.nodes.getByIndex(nodeIndex)).connect((GraphNode)this.nodes.getByIndex(index));
         }
      }

   }

   public Object deepClone() {
      return new SymbolGraph(this);
   }

   public PointNode addPoint(Point point) {
      // Each added point takes the next id from allocateId, so nodes stay in insertion order.
      PointNode node = new PointNode(this.allocateId(), point.duplicate());
      this.addNode(node);
      return node;
   }

   public PointNode mergePointNodes(GraphNode source, GraphNode target) {
      return (PointNode)super.mergeNodes(source, target);
   }

   public PointNode getNode(int index) {
      return (PointNode)this.nodes.getByIndex(index);
   }

   public SymbolGraph.NodeIterator nodeIterator() {
      return new SymbolGraph.NodeIterator(this);
   }

   public Iterator iterator() {
      return this.nodeIterator();
   }

   /**
    * Starts before the first node, and next and current do not move. A hasNext call must therefore
    * come before each read, and calling hasNext twice skips a node.
    */
   static class NodeIterator implements Enumerator {
      protected int index;
      protected SymbolGraph graph;

      public NodeIterator(SymbolGraph graph) {
         this.graph = graph;
         this.index = -1;
      }

      public void reset() {
         this.index = -1;
      }

      // advances the position, so every call moves to the next node
      public boolean hasNext() {
         ++this.index;
         return this.index < this.graph.getNodeCount();
      }

      public PointNode current() {
         return this.graph.getNode(this.index);
      }

      public void remove() {
         throw new UnsupportedOperationException();
      }

      public Object next() {
         return this.current();
      }
   }
}
