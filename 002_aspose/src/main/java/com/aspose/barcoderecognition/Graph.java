/*
 * Base graph that keeps nodes in a SortedList keyed by id and hands out increasing ids starting at
 * 1. mergeInto moves the source node's links onto the destination before deleting the source.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.SortedList;
import java.util.Iterator;

/**
 * Nodes are keyed by id in a SortedList, so each node also has a position. getNodeId returns that
 * position, not the id.
 */
abstract class Graph {
   protected SortedList items;
   protected int nextId;

   public Graph() {
      super();
      this.items = new SortedList();
      this.nextId = 1;
   }

   public int generateId() {
      return this.nextId++;
   }

   public void removeNode(GraphNode node) {
      node.unlinkAll();
      this.items.remove(Integer.valueOf(node.getId()));
   }

   public void addNode(GraphNode node) {
      this.items.add(Integer.valueOf(node.getId()), node);
   }

   /**
    * Positions shift after any removal, so a value from here is valid only until the next
    * removeNode or mergeInto.
    */
   public int getNodeId(GraphNode node) {
      return this.items.indexOfKey(Integer.valueOf(node.getId()));
   }

   public GraphNode mergeInto(GraphNode sourceNode, GraphNode destNode) {
      Iterator edge_it = sourceNode.getLinks().iterator();

      while (edge_it.hasNext()) {
         destNode.link((GraphNode)edge_it.next());
      }

      sourceNode.clearLinks();
      this.removeNode(sourceNode);
      return destNode;
   }

   public int size() {
      return this.items.size();
   }
}
