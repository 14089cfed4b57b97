/*
 * Builds a color tree and shrinks it to a target number of colors. On the root, insert walks a
 * path of child indices, creating nodes as it goes, and adds the color vector to the leaf it
 * reaches. In that leaf, data keeps the running component sum and count keeps how many vectors
 * went in. The root's leaves list records the leaves, and reduce merges them until at most
 * maxColors remain; insert calls reduce itself when autoReduce is set. lookup and nearestLeafColor
 * turn a leaf's sum into a mean by dividing by count. insert and reduce throw unless called on the
 * root.
 */
package com.aspose.barcode.internal.quantize;

import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.numeric.UniqueList;

import java.util.Iterator;

public class ColorTreeNode
{
    /**
     * reducibleNodes becomes reduceLimit: when autoReduce is set, insert calls reduce once the
     * leaf count goes above this number.
     */
    public static ColorTreeNode createRoot(int colorCount, int reducibleNodes, boolean autoReduce, boolean allowMergeOnReduce)
    {
        return new ColorTreeNode(true, false, colorCount, reducibleNodes, autoReduce, allowMergeOnReduce, null);
    }

    /**
     * Leaf nodes get no child array, so a null children array is where insert and lookup stop
     * descending. Every node gets its own leaves list, but only the root's is filled by insert and
     * reduce.
     */
    public ColorTreeNode(boolean root, boolean leaf, int colorCount, int reduceLevel, boolean autoReduce, boolean allowMergeOnReduce, ColorTreeNode parent)
    {
        if (!leaf) {
            setChildren(new ColorTreeNode[colorCount]);
        }
        setLeaves(new UniqueList<ColorTreeNode>());
        setRoot(root);
        setLeaf(leaf);
        setParent(parent);
        reduceLimit = reduceLevel; // automatic reduction when > 0
        this.autoReduce = autoReduce;
        this.allowMerge = allowMergeOnReduce;
    }

    public final ColorTreeNode[] getChildren() //child nodes
    {
        return children;
    }
    /**
     * Indexed by the path values given to insert. insert gives every new node the root's
     * child-array length, so all arrays in one tree have the same size.
     */
    public ColorTreeNode[] children;

    public final boolean isLeaf() //true if node is leaf
    {
        return leaf;
    }
    public boolean leaf;
    
    public final boolean isRoot() //true if node is root
    {
        return root;
    }
    public boolean root;
    
    public final int[] getData() //color data
    {
        return data;
    }
    /**
     * Component-wise sum of all vectors added or merged into this node, not their average; divide
     * by count to get the mean color.
     */
    public int[] data;
    
    public final int getCount() //number of colors added to this node
    {
        return count;
    }
    /**
     * Number of vectors summed into data. A leaf created by insert has at least one before it is
     * read.
     */
    public int count;
    
    public final UniqueList<ColorTreeNode> getLeaves() //array of all leaves
    {
        return leaves;
    }
    public UniqueList<ColorTreeNode> leaves;
    
    public final ColorTreeNode getParent()
    {
        return parent;
    }
    public ColorTreeNode parent;

    public final boolean autoReduce;
    public final int reduceLimit; // automatic reduction when > 0
    /**
     * When false, reduce returns instead of merging two sibling leaves. insert copies the root's
     * value into each new node.
     */
    public final boolean allowMerge;
    
    /**
     * Adds element by element into a new array sized from vector1; vector2 must be at least that
     * long.
     */
    public final int[] addVectors(int[] vector1, int[] vector2)
    {
        int[] s = new int[vector1.length];
        for (int i = 0; i < s.length; i++) {
            s[i] = vector1[i] + vector2[i];
        }
        return s;
    }
    /**
     * Integer division truncates, e.g. [301, 200, 99] / 2 gives [150, 100, 49]; a divisor of zero
     * throws ArithmeticException.
     */
    public final int[] divideVector(int[] vector, int divisor)
    {
        int[] s = new int[vector.length];
        for (int i = 0; i < vector.length; i++) {
            s[i] = vector[i] / divisor;
        }
        return s;
    }
    /**
     * The weights are the luma weights. Only the first three vector components have weights, so
     * longer vectors would overflow rgbcoeff.
     */
    public final float weightedDistance(int[] a, int[] b)
    {
        float sum = 0.0F;
        float[] rgbcoeff = new float[3];
        rgbcoeff[0] = 0.299F;
        rgbcoeff[1] = 0.587F;
        rgbcoeff[2] = 0.114F;
        // Squared per-channel difference times its weight, with no square root, so results only
        // order distances. Example: (10,0,0) against (0,0,0) gives 0.299 * 100 = 29.9.
        for (int i = 0; i < a.length; i++) {
            sum += (rgbcoeff[i] * (a[i] - b[i]) * (a[i] - b[i]));
        }
        return sum;
    }
    
    public final void addData(int[] vector)
    {
        if (isLeaf()) {
            if (getData() == null) {
                // The first vector's array is stored as given; later additions allocate a new
                // summed array through addVectors.
                setData(vector);
                setCount(1);
            }
            else {
                setData(addVectors(getData(), vector));
                setCount(getCount() + 1);
            }
        }
        else {   //leaf?
            throw new InvalidStateException("Only leafs can contain data");
        }
    }

    public final void insert(byte[] bits, int[] data)
    {
        if (isRoot()) {
            ColorTreeNode node = this;
            // The walk ends after the last path value or at a node without children. That includes
            // an inner node that reduce has collapsed into a leaf, so later colors on that path
            // pile into the collapsed node.
            for (int i = 0; i < bits.length && node.getChildren() != null; i++) {
                if (node.getChildren()[bits[i] & 255] == null) {
                    // A new node is a leaf only at the last path value. It gets the root's child
                    // count, reduceLimit 0 and autoReduce false, so only the root reduces.
                    node.getChildren()[bits[i] & 255] = new ColorTreeNode(false, (i == (bits.length - 1)), getChildren().length, 0, false, allowMerge, node);
                }
                node = node.getChildren()[bits[i] & 255];
            }
            // With an empty bits array the walk stays on the root, which is not a leaf, so addData
            // throws.
            node.addData(data);
            leaves.add(node);
            if (autoReduce) {
                // Example: with reduceLimit 16, the insert that brings the leaf count to 17 calls
                // reduce(16).
                if (reduceLimit > 0 && reduceLimit < leaves.getCount()) {
                    reduce(reduceLimit);
                }
            }
        }
        else {
            throw new InvalidStateException("Insertion can be applied only to root node");
        }
    }
    
    /**
     * Each pass picks one parent and either collapses all its children into it or merges two of
     * its children. The loop ends when the leaf count reaches maxColors or no step is possible.
     */
    public final void reduce(int maxColors)
    {
        ColorTreeNode candidate;
        if (isRoot()) {
            while (leaves.getCount() > maxColors) {
                int totalColors;
                candidate = null;
                int minPixelCount = Integer.MAX_VALUE; //find candidates: min pixels count
                ObjectList<ColorTreeNode> laCandidates = new ObjectList<ColorTreeNode>();
                //Get candidates for merging list
                for (ColorTreeNode leaf: leaves) {
                    if (!laCandidates.containsItem(leaf.getParent())) {
                        laCandidates.addItem(leaf.getParent());
                    }
                }
                //Select node with min pixel count for merging
                for (ColorTreeNode _candidate : laCandidates) {
                    int col = 0;
                    for (ColorTreeNode child : _candidate.getChildren()) {
                        // A parent with any inner-node child is skipped, so only subtrees whose
                        // children are all leaves collapse.
                        if ((child != null) && (!child.isLeaf())) {
                            col++;
                        }
                    }
                    if (col > 0) {
                        continue;
                    }
                    int pixCount = 0;
                    for (ColorTreeNode child : _candidate.getChildren()) {
                        if (child != null) {
                            pixCount += child.getCount();
                        }
                    }
                    // Strict comparison: among parents with equal pixel totals, the first one in
                    // list order is kept.
                    if (minPixelCount > pixCount) {
                        minPixelCount = pixCount;
                        candidate = _candidate;
                    }
                }
                if (candidate == null) {
                    // No parent qualifies, so the method returns with the leaf count still above
                    // maxColors.
                    return;
                }
                totalColors = 0;
                for (ColorTreeNode child : candidate.getChildren()) {
                    if (child != null) {
                        totalColors++;
                    }
                }
                // Collapsing removes totalColors leaves and adds the parent back as one. Example:
                // 6 leaves, maxColors 4, three children gives 6 + 1 - 3 = 4, so collapse; with
                // four children, 3 would fall below 4, so the other branch runs.
                if (((leaves.getCount() + 1) - totalColors) >= maxColors) {
                    //It's possible to merge candidate without bringing list color count to less than maxColors

                    //Merge candidate
                    int nTotalCount = 0;
                    ObjectList<int[]> laColors = new ObjectList<int[]>();
                    for (ColorTreeNode child: candidate.getChildren()) {
                        if (child != null) {
                            laColors.addItem(child.getData());
                            nTotalCount += child.getCount();
                        }
                    }
                    // Children's sums and counts are both added, so the merged mean weights each
                    // child by its pixel count.
                    int[] vec = laColors.getItem(0);
                    if (laColors.size() > 1) {
                        for (int nNode = 1; nNode < laColors.size(); nNode++) {
                            vec = addVectors(vec, laColors.getItem(nNode));
                        }
                    }
                    for (int nNode = 0; nNode < candidate.getChildren().length; nNode++) {
                        if (candidate.getChildren()[nNode] != null) {
                            leaves.removeItem(candidate.getChildren()[nNode]);
                            candidate.getChildren()[nNode] = null;
                        }
                    }
                    candidate.setData(vec);
                    candidate.setCount(nTotalCount);
                    // With its children cleared and the leaf flag set, this node counts as a leaf
                    // for insert's descent and for the child checks on later passes.
                    candidate.setChildren((ColorTreeNode[]) null); //now this node will be a leaf, so remove its children
                    candidate.setLeaf(true);
                    leaves.add(candidate); //... and add it to the leaf list
                }
                else {
                    //It's not possible to merge candidate without bringing list color count to less than maxColors
                    if (allowMerge == false) {
                        return;
                    }

                    //Merge the child with the fewest pixels into the child with the most pixels
                    int nPosMin = -1;
                    int nMinPix = Integer.MAX_VALUE;
                    int nPosMax = -1;
                    int nMaxPix = Integer.MIN_VALUE;
                    for (int nNode = 0; nNode < candidate.getChildren().length; nNode++) {
                        if (candidate.getChildren()[nNode] != null) {
                            if (nMinPix > candidate.getChildren()[nNode].getCount()) {
                                nMinPix = candidate.getChildren()[nNode].getCount();
                                nPosMin = nNode;
                            }
                            if (nMaxPix <= candidate.getChildren()[nNode].getCount()) {
                                nMaxPix = candidate.getChildren()[nNode].getCount();
                                nPosMax = nNode;
                            }
                        }
                    }
                    // now positive node - nPosMax
                    // negative node   - nPosMin
                    candidate.getChildren()[nPosMax].setCount(candidate.getChildren()[nPosMax].getCount()
                        + candidate.getChildren()[nPosMin].getCount());
                    candidate.getChildren()[nPosMax].setData(
                            addVectors(candidate.getChildren()[nPosMax].getData(),
                            candidate.getChildren()[nPosMin].getData()));
                    leaves.removeItem(candidate.getChildren()[nPosMin]);
                    candidate.getChildren()[nPosMin] = null;
                }
            }
        }
        else {
            throw new InvalidStateException("Reduction can be applied only to root node");
        }
    }
    
    /**
     * Starts at this node and uses bits values as raw indices, with no 255 mask as in insert. It
     * returns the mean of the first leaf on the path. It returns null if a child is missing or the
     * path ends before reaching a leaf.
     */
    public final int[] lookup(int[] bits)
    {
        ColorTreeNode node = this;
        for (int i = 0; i < bits.length && node.getChildren() != null
            && (node.getChildren()[bits[i]] != null); i++) {
            if (node.getChildren()[bits[i]].isLeaf()) {
                return divideVector(node.getChildren()[bits[i]].getData(), node.getChildren()[bits[i]].getCount());
            }
            node = node.getChildren()[bits[i]];
        }
        return null;
    }
    
    /**
     * Scans this node's leaves list, so it is meant for the root. The first leaf with the smallest
     * weighted distance wins, and null is returned when there are no leaves.
     */
    public final int[] nearestLeafColor(int[] vector)
    {
        ColorTreeNode nearest = null;
        float minDistance = Float.MAX_VALUE;
        Iterator<ColorTreeNode> iterator = getLeaves().iterator();
        while (iterator.hasNext()) {
            ColorTreeNode leaf = iterator.next();
            float distance = weightedDistance(vector, divideVector(leaf.getData(), leaf.getCount()));
            if (minDistance > distance) {
                minDistance = distance;
                nearest = leaf;
            }
        }
        return (nearest == null) ? null : divideVector(nearest.getData(), nearest.getCount());
    }

    public final void setChildren(ColorTreeNode[] value)
    {
        children = value;
    }

    /**
     * Sets only the flag; reduce pairs it with setChildren(null) so the node really stops descent.
     */
    public final void setLeaf(boolean value)
    {
        leaf = value;
    }

    public final void setRoot(boolean value)
    {
        root = value;
    }

    public final void setData(int[] value)
    {
        data = value;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    public final void setLeaves(UniqueList<ColorTreeNode> value)
    {
        leaves = value;
    }

    public final void setParent(ColorTreeNode value)
    {
        parent = value;
    }
}
