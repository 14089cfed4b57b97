/*
 * A node of an undirected graph, identified only by its id. connect records each edge on both
 * nodes without duplicates or self-links, and disconnect or detachFromNeighbors remove this node
 * from its neighbors' lists. equals, hashCode and compareTo all go by the id, and equals also
 * requires the same runtime class.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;

abstract class GraphNode implements Comparable {
   protected int nodeId;
   protected ObjectList<GraphNode> neighbors = new ObjectList<>();

   /**
    * Copies the id only; the new node starts with an empty neighbor list.
    */
   protected GraphNode(GraphNode other) {
      this.nodeId = other.nodeId;
   }

   protected GraphNode(int nodeId) {
      this.nodeId = nodeId;
   }

   /**
    * Matches by id, not by reference, and returns -1 when the node is absent.
    */
   protected int indexOfNeighbor(GraphNode node) {
      for(int i = 0; i < this.neighbors.size(); ++i) {
         if (node.getId() == this.neighbors.getItem(i).getId()) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Each side is checked separately, so an edge recorded on only one side gets completed.
    */
   public void connect(GraphNode other) {
      if (sameNode(other, this)) {
         return;
      }

      if (this.indexOfNeighbor(other) <= -1) {
         this.neighbors.addItem(other);
      }

      if (other.indexOfNeighbor(this) <= -1) {
         other.neighbors.addItem(this);
      }
   }

   /**
    * After the neighbors are updated, this node's own list is replaced with a fresh one, leaving
    * the node fully unlinked.
    */
   public void disconnect() {
      for(int i = 0; i < this.neighbors.size(); ++i) {
         this.neighbors.getItem(i).getNeighbors().removeItem(this);
      }

      this.neighbors = new ObjectList<>();
   }

   /**
    * Unlike disconnect, this keeps this node's own neighbor list, so the node still names its
    * former neighbors.
    */
   public void detachFromNeighbors() {
      for(int i = 0; i < this.neighbors.size(); ++i) {
         this.neighbors.getItem(i).getNeighbors().removeItem(this);
      }

   }

   public boolean equals(Object obj) {
      if (obj != null && ObjectExtensions.getType(this) == ObjectExtensions.getType(obj)) {
         GraphNode other = (GraphNode)obj;
         return this.nodeId == other.nodeId;
      } else {
         return false;
      }
   }

   public int hashCode() {
      return this.nodeId;
   }

   public int compareTo(Object aPoint) {
      if (this.getId() < ((GraphNode)aPoint).getId()) {
         return -1;
      } else {
         return this.getId() > ((GraphNode)aPoint).getId() ? 1 : 0;
      }
   }

   /**
    * Two nulls count as the same node; one null against a node does not.
    */
   public static boolean sameNode(GraphNode first, GraphNode second) {
      if (ObjectExtensions.referenceEquals(first, second)) {
         return true;
      } else {
         return first != null && second != null ? first.nodeId == second.nodeId : false;
      }
   }

   /**
    * The names 002's Graph calls: link is connect, unlinkAll is disconnect, clearLinks is
    * detachFromNeighbors and getLinks is getNeighbors.
    */
   public void link(GraphNode other) {
      this.connect(other);
   }

   public void unlinkAll() {
      this.disconnect();
   }

   public void clearLinks() {
      this.detachFromNeighbors();
   }

   public ObjectList<GraphNode> getLinks() {
      return this.neighbors;
   }

   public int getId() {
      return this.nodeId;
   }

   public ObjectList<GraphNode> getNeighbors() {
      return this.neighbors;
   }
}
