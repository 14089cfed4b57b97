/*
 * Quantizes integer vectors into a bounded set of representatives. insert routes each vector down
 * the tree by its byte key to a leaf, and the root's members set tracks the leaves that hold data.
 * Leaves keep a running sum and a sample count rather than a mean. reduce folds low-count leaves
 * into their parents or into siblings toward a target count, and lookup returns the averaged
 * vector of the member nearest a query; insert and reduce throw unless called on the root.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Convert;

class VocabularyTreeNode {
   /**
    * Sized to the root's width on inner nodes and null on leaves; a key byte indexes it directly.
    */
   private VocabularyTreeNode[] children;
   private boolean leaf;
   private boolean root;
   /**
    * Running sum of the added vectors; scale divides it by count when it is read.
    */
   private int[] centroid;
   private int count;
   /**
    * Only the root's set gains entries, and insert and reduce keep it in step with the leaves that
    * hold data.
    */
   private ObservableSet<VocabularyTreeNode> members;
   private VocabularyTreeNode parent;
   /**
    * Children get maxNodes 0 and autoReduce false, so only the root reduces automatically;
    * allowMerge is passed down to every child.
    */
   private final int maxNodes;
   private final boolean autoReduce;
   private final boolean allowMerge;

   private VocabularyTreeNode(boolean isRoot, boolean isLeaf, int width, int maxNodes, boolean autoReduce, boolean allowMerge, VocabularyTreeNode parentNode) {
      super();
      if (!isLeaf) {
         this.setChildren(new VocabularyTreeNode[width]);
      }

      this.setMembers(new ObservableSet<>());
      this.setRoot(isRoot);
      this.setLeaf(isLeaf);
      this.setParent(parentNode);
      this.maxNodes = maxNodes;
      this.autoReduce = autoReduce;
      this.allowMerge = allowMerge;
   }

   /**
    * Key bytes index the children as 0 to 255, so width must exceed every key byte used.
    */
   public static VocabularyTreeNode create(int width, int maxNodes, boolean autoReduce, boolean allowMerge) {
      return new VocabularyTreeNode(true, false, width, maxNodes, autoReduce, allowMerge, (VocabularyTreeNode)null);
   }

   public VocabularyTreeNode[] getChildren() {
      return this.children;
   }

   private void setChildren(VocabularyTreeNode[] _children) {
      this.children = _children;
   }

   public boolean isLeaf() {
      return this.leaf;
   }

   private void setLeaf(boolean _leaf) {
      this.leaf = _leaf;
   }

   public boolean isRoot() {
      return this.root;
   }

   private void setRoot(boolean _root) {
      this.root = _root;
   }

   public int[] getCentroid() {
      return this.centroid;
   }

   private void setCentroid(int[] centroid) {
      this.centroid = centroid;
   }

   public int getCount() {
      return this.count;
   }

   private void setCount(int count) {
      this.count = count;
   }

   public ObservableSet<VocabularyTreeNode> getMembers() {
      return this.members;
   }

   private void setMembers(ObservableSet<VocabularyTreeNode> members) {
      this.members = members;
   }

   public VocabularyTreeNode getParent() {
      return this.parent;
   }

   private void setParent(VocabularyTreeNode value) {
      this.parent = value;
   }

   public int[] sum(int[] v1, int[] v2) {
      int[] result = new int[v1.length];

      for (int i = 0; i < result.length; i++) {
         result[i] = v1[i] + v2[i];
      }

      return result;
   }

   /**
    * Rounds each component of v/scalar; [10,21,30] with count 3 gives [3,7,10].
    */
   public int[] scale(int[] v, int scalar) {
      int[] result = new int[v.length];

      for (int i = 0; i < v.length; i++) {
         result[i] = Convert.toInt32(Double.valueOf(com.aspose.barcode.internal.ms.System.Math.round((float)v[i] / scalar)));
      }

      return result;
   }

   /**
    * coeffs has three weights, so the vectors may have at most three components; [10,0,0] against
    * [0,0,0] gives 0.299*100 = 29.9.
    */
   public float distance(int[] v1, int[] v2) {
      float[] coeffs = new float[]{0.299F, 0.587F, 0.114F};
      FloatList components = new FloatList();

      for (int i = 0; i < v1.length; i++) {
         components.add(Float.valueOf((float)(coeffs[i] * com.aspose.barcode.internal.ms.System.Math.pow(v1[i] - v2[i], 2.0))));
      }

      return components.sum();
   }

   /**
    * The first sample's array becomes the centroid itself, so changing that array afterwards
    * alters this leaf until a second sample replaces it with a new sum array.
    */
   public void addData(int[] data) {
      if (!this.isLeaf()) {
         throw new InvalidOperationException("Only leafs can contain data");
      } else {
         if (this.getCentroid() == null) {
            this.setCentroid(data);
            this.setCount(1);
         } else {
            this.setCentroid(this.sum(this.getCentroid(), data));
            this.setCount(this.getCount() + 1);
         }

      }
   }

   /**
    * A new node is a leaf only at the last key byte, and the walk stops at any leaf, so a longer
    * key adds its data to that leaf. A key that ends on an inner node, including an empty key,
    * makes addData throw. Example: key {3,7} makes children[3] an inner node and its children[7] a
    * leaf.
    */
   public void insert(byte[] key, int[] data) {
      if (!this.isRoot()) {
         throw new InvalidOperationException("Insertion can be applied only to root node");
      } else {
         VocabularyTreeNode node = this;
         int depth = 0;

         // Walk down by key bytes, creating missing nodes; the node at the last key byte is a leaf
         while (depth < key.length && node.getChildren() != null) {
            int idx = key[depth] & 255;
            if (node.getChildren()[idx] == null) {
               VocabularyTreeNode _node = new VocabularyTreeNode(false, depth == key.length - 1, this.getChildren().length, 0, false, this.allowMerge, node);
               node.getChildren()[idx] = _node;
            }

            node = node.getChildren()[idx];
            depth++;
         }

         node.addData(data);
         this.getMembers().add(node);
         // Runs only when autoReduce is set and maxNodes is positive, calling reduce(maxNodes)
         // once the members outnumber maxNodes.
         if (this.autoReduce & this.maxNodes > 0 && this.maxNodes < this.getMembers().size()) {
            this.reduce(this.maxNodes);
         }

      }
   }

   /**
    * Each round looks at the parents of current members whose children are all leaves and picks
    * the one with the fewest samples; the first wins on ties. The loop stops early when no such
    * parent exists, or when a merge is needed and allowMerge is false.
    */
   public void reduce(int targetNodesCount) {
      if (!this.isRoot()) {
         throw new InvalidOperationException("Reduction can be applied only to root node");
      } else {
         while (this.getMembers().size() > targetNodesCount) {
            VocabularyTreeNode minNode = null;
            int minNodeCount = Integer.MAX_VALUE;
            ArrayList2<VocabularyTreeNode> parents = new ArrayList2<>();

            for (VocabularyTreeNode member : this.getMembers()) {
               if (!parents.contains(member.getParent())) {
                  parents.add(member.getParent());
               }
            }

            // Pick the parent whose children are all leaves and hold the fewest samples
            for (VocabularyTreeNode parent : parents) {
               int nonLeafCount = 0;

               for (VocabularyTreeNode child : parent.getChildren()) {
                  if (child != null && !child.isLeaf()) {
                     nonLeafCount++;
                  }
               }

               if (nonLeafCount <= 0) {
                  int nodeCount = 0;

                  for (VocabularyTreeNode _child : parent.getChildren()) {
                     if (_child != null) {
                        nodeCount += _child.getCount();
                     }
                  }

                  if (minNodeCount > nodeCount) {
                     minNodeCount = nodeCount;
                     minNode = parent;
                  }
               }
            }

            if (minNode == null) {
               break;
            }

            int childrenCount = 0;

            for (VocabularyTreeNode _item : minNode.getChildren()) {
               if (_item != null) {
                  childrenCount++;
               }
            }

            // Collapsing turns childrenCount members into one, so it is used only if the count
            // does not fall below the target. With target 4 and 6 members, 3 children give 6+1-3 =
            // 4 and collapse; 4 children would give 3, so a merge runs instead.
            if (this.getMembers().size() + 1 - childrenCount >= targetNodesCount) {
               // Collapse all children into their parent
               ArrayList2<int[]> vectors = new ArrayList2<>();
               int count = 0;

               for (VocabularyTreeNode item : minNode.getChildren()) {
                  if (item != null) {
                     vectors.add(item.getCentroid());
                     count += item.getCount();
                  }
               }

               // Summing the children's centroids and counts keeps the parent's average correct
               // once it becomes a leaf.
               int[] centroid = vectors.get(0);
               if (vectors.size() > 1) {
                  for (int i = 1; i < vectors.size(); i++) {
                     centroid = this.sum(centroid, vectors.get(i));
                  }
               }

               for (int i = 0; i < minNode.getChildren().length; i++) {
                  if (minNode.getChildren()[i] != null) {
                     this.getMembers().remove(minNode.getChildren()[i]);
                     minNode.getChildren()[i] = null;
                  }
               }

               minNode.setCentroid(centroid);
               minNode.setCount(count);
               minNode.setChildren((VocabularyTreeNode[])null);
               minNode.setLeaf(true);
               this.getMembers().add(minNode);
            } else {
               if (!this.allowMerge) {
                  break;
               }

               // Merge the smallest child into the largest one
               int minCount = Integer.MAX_VALUE;
               int minIdx = -1;
               int maxIdx = -1;
               int maxCount = Integer.MIN_VALUE;

               int i;
               // Strict > keeps the first smallest and <= keeps the last largest, so with two or
               // more children the two indexes always differ. Each merge lowers the member count
               // by exactly one.
               for (i = 0; i < minNode.getChildren().length; i++) {
                  if (minNode.getChildren()[i] != null) {
                     if (minCount > minNode.getChildren()[i].getCount()) {
                        minCount = minNode.getChildren()[i].getCount();
                        minIdx = i;
                     }

                     if (maxCount <= minNode.getChildren()[i].getCount()) {
                        maxCount = minNode.getChildren()[i].getCount();
                        maxIdx = i;
                     }
                  }
               }

               i = maxIdx;
               minNode.getChildren()[i].setCount(minNode.getChildren()[i].getCount() + minNode.getChildren()[minIdx].getCount());
               minNode.getChildren()[i].setCentroid(this.sum(minNode.getChildren()[i].getCentroid(), minNode.getChildren()[minIdx].getCentroid()));
               this.getMembers().remove(minNode.getChildren()[minIdx]);
               minNode.getChildren()[minIdx] = null;
            }
         }

      }
   }

   /**
    * Returns the nearest average, keeping the first on ties, or null when members is empty, as it
    * is on every non-root node.
    */
   public int[] lookup(int[] invector) {
      VocabularyTreeNode minNode = null;
      float minDist = Float.MAX_VALUE;

      for (VocabularyTreeNode member : this.getMembers()) {
         float dist = this.distance(invector, this.scale(member.getCentroid(), member.getCount()));
         if (minDist > dist) {
            minDist = dist;
            minNode = member;
         }
      }

      return minNode == null ? null : this.scale(minNode.getCentroid(), minNode.getCount());
   }
}
