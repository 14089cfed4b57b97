/*
 * Keeps nodes in a SortedList keyed by id, so index positions follow id order, and hands out ids
 * counting up from 1. mergeNodes connects every neighbor of source to target, unlinks source from
 * those neighbors and drops it, returning target.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.SortedList;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

abstract class Graph {
   protected SortedList nodes = new SortedList();
   protected int nextId = 1;

   public int allocateId() {
      return this.nextId++;
   }

   public void removeNode(GraphNode node) {
      node.disconnect();
      this.nodes.removeKey(_Integer.valueOf(node.getId()));
   }

   public void addNode(GraphNode node) {
      this.nodes.add(_Integer.valueOf(node.getId()), node);
   }

   public int getIndex(GraphNode node) {
      return this.nodes.indexOfKey(_Integer.valueOf(node.getId()));
   }

   /**
    * If target was itself a neighbor of source, connecting target to itself is skipped by connect.
    */
   public GraphNode mergeNodes(GraphNode source, GraphNode target) {
      Iterator iterator = _Iterable.iterator(source.getNeighbors());

      while(iterator.hasNext()) {
         target.connect((GraphNode)iterator.next());
      }

      source.detachFromNeighbors();
      this.removeNode(source);
      return target;
   }

   public int getNodeCount() {
      return this.nodes.size();
   }
}
