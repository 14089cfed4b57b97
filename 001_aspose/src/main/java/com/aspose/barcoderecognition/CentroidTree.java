/*
 * Clusters integer vectors by filing them under byte keys in a fixed-fanout tree whose leaves
 * accumulate vector sums and counts, so each leaf's centroid is its sum divided by its count. The
 * root is built with create and receives every insert and reduce call; its Points collection
 * tracks the nodes that currently hold data. When too many such nodes exist, reduce folds the
 * sparsest group of sibling leaves into their parent, or merges two siblings, until the limit is
 * met. findNearest then compares a sample against each stored centroid with a weighted squared
 * distance and returns the closest centroid.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.MathUtil;
import net.sf.retrotranslator.runtime.java.lang._Double;
import net.sf.retrotranslator.runtime.java.lang._Float;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/** 
 Tree of weighted integer vectors.
*/
class CentroidTree
{
    /**
     * Set only on the root by create; child nodes get false, so only the root's flag decides
     * whether insert reduces automatically.
     */
    private final boolean autoReduce;

    /**
     * When true, reduce may merge two sibling leaves if collapsing a whole parent would leave
     * fewer points than requested; when false, reduce stops at that point instead.
     */
    private final boolean canMerge;
    
    /** 
     Gets the  Children.
    */
    private CentroidTree [] _Children;
    /**
     Gets the  Children.
     */
    public CentroidTree[] getChildren()
    {
        // Indexed by an unsigned key byte; null for leaves and for nodes collapsed by reduce.
        return _Children;
    }

    /** 
     Sets the  Children.
    */
    private void setChildren(CentroidTree[] value)
    {
        _Children = value;
    }
    
    /** 
     Gets the  Leaf.
    */
    private boolean _Leaf;
    /** 
     Gets the  Leaf.
    */
    public boolean isLeaf()
    {
        return _Leaf;
    }

    /** 
     Sets the  Leaf.
    */
    private void setLeaf(boolean value)
    {
        // addLeaf accepts data only on leaves; reduce also turns a collapsed parent into a leaf.
        _Leaf = value;
    }
    
    /** 
     Gets a value indicating whether this instance is the  Root node.
    */
    private boolean _IsRoot;

    /** 
     Gets a value indicating whether this instance is the  Root node.
    */
    public boolean isRoot()
    {
        return _IsRoot;
    }

    /** 
     Sets a value indicating whether this instance is the  Root node.
    */
    private void setRoot(boolean value)
    {
        _IsRoot = value;
    }
    /**
     * Running sum of the vectors added to this node, not an average; divide by Count (see
     * scaleVector) to get the centroid.
     */
    private int[] _Data;
    /** 
     Gets the data.
    */
    public int[] getData()
    {
        return _Data;
    }
    /** 
     Sets the data.
    */
    private void setData(int[] value)
    {
        _Data = value;
    }
    /**
     * Number of vectors summed into Data; reduce adds child counts together when it collapses or
     * merges nodes.
     */
    private int _Count;
    /** 
     Gets the points count.
    */
    public int getCount()
    {
        return _Count;
    }
    /** 
     Sets the points count.
    */
    private void setCount(int value)
    {
        _Count = value;
    }

    /**
     * Nonzero only on the root; insert reduces to this many data nodes when autoReduce is set and
     * the limit is positive.
     */
    private final int maxLeaves;
    
    /** 
     Gets the  Points.
    */
    private UniqueItemCollection<CentroidTree> _Points;
    /** 
     Gets the  Points.
    */
    public UniqueItemCollection<CentroidTree> getPoints()
    {
        // Meaningful on the root: the nodes holding data that reduce prunes and findNearest scans.
        // Other nodes keep an empty collection.
        return _Points;
    }

    /** 
     Sets the  Points.
    */
    private void setPoints(UniqueItemCollection<CentroidTree> value)
    {
        _Points = value;
    }

    private CentroidTree _Parent;
    /** 
     Gets the Parent node
    */
    public CentroidTree getParent()
    {
        return _Parent;
    }

    /** 
     Sets the Parent node
    */
    private void setParent(CentroidTree value)
    {
        _Parent = value;
    }

    /** 
     Initializes a new instance of the class. Private construction, use the create factory method.
    */
    private CentroidTree(boolean root, boolean leaf, int capacity, int rootLeaves, boolean autoReduce, boolean canMerge, CentroidTree parent)
    {
        // Leaves get no children array, which is how insert detects the bottom of a path.
        if (!leaf)
        {
            setChildren(new CentroidTree[capacity]);
        }

        setPoints(new UniqueItemCollection<CentroidTree>());
        setRoot(root);
        setLeaf(leaf);
        setParent(parent);
        this.maxLeaves = rootLeaves;
        this.autoReduce = autoReduce;
        this.canMerge = canMerge;
    }

    /** 
     Creates a root node.
     
     @return The CentroidTree Instance
    */
    public static CentroidTree create(int initialCapacity, int maxLeaves, boolean autoReduce, boolean canMerge)
    {
        // The root is never a leaf, so it always gets a children array of initialCapacity slots;
        // insert indexes it by unsigned key bytes, so the capacity must exceed the largest key
        // byte used.
        return new CentroidTree(true, false, initialCapacity, maxLeaves, autoReduce, canMerge, null);
    }

    /** 
     Adds the vectors.
     
     @param v1 The first vector.
     @param v2 The second vector.
     
     @return Vector summ
    */
    public int[] addVectors(int[] v1, int[] v2)
    {
        // Length comes from v1, so v2 must have at least as many components.
        int size = v1.length;
        int[] v3 = new int[size];
        for (int i = 0; i < v3.length; i++)
        {
            v3[i] = v1[i] + v2[i];
        }

        return v3;
    }

    /** 
     Scales the vector.
     
     @param v The vector.
     @param p The scale factor.
     @return Scaled vector
    */
    public int[] scaleVector(int[] v, int p)
    {
        int[] v1 = new int[v.length];
        for (int i = 0; i < v.length; i++)
        {
            // Each component is divided as a float and rounded, so scaling the sum {10, 21, 30} by
            // a count of 3 yields {3, 7, 10}.
            v1[i] = Converter.toInt32(_Double.valueOf(MathUtil.round(((float)v[i]) / p)));
        }

        return v1;
    }

    /** 
     Computes the weighted distance.
     
     @param v1 The vector1.
     @param v2 The vertor2
     
     @return Weighted distance
    */
    public float weightedDistance(int[] v1, int[] v2)
    {
        // One weight per component, so only vectors of up to three components fit; the loop length
        // comes from v1.
        float[] weight = new float[]
        {
            (float)(0.299d), (float)(0.587d), (float)(0.114d)
        };
        FloatStatistics fs = new FloatStatistics();
        for (int i = 0; i < v1.length; i++)
        {
            // Adds weight times squared difference; v1 {10,0,0} against v2 {0,0,0} gives 0.299 *
            // 100 = 29.9.
            fs.addItem(_Float.valueOf((float)(weight[i] * MathUtil.pow(v1[i] - v2[i], 2.0d))));
        }

        return fs.sum();
    }
    
    /** 
     Adds the leaf data.
     
     @param data Data to add.
    */
    public void addLeaf(int[] data)
    {
        if (!isLeaf())
        {
            throw new InvalidOperationException("Only leafs can contain data");
        }
        
        // The first vector is stored as given; later additions replace Data with a newly built sum
        // array.
        if (getData() == null)
        {
            setData(data);
            setCount(1);
        }
        else
        {
            setData(addVectors(getData(), data));
            setCount(getCount() + 1);
        }
    }

    /** 
     Insertion the specified key and data.
     
     @param key The key.
     @param data The data.
    */
    public void insert(byte[] key, int[] data)
    {
        if (!isRoot())
        {
            throw new InvalidOperationException("Insertion can be applied only to root node");
        }
        
        // Walks one level per key byte, creating missing nodes; the node for the last byte is
        // created as a leaf.
        CentroidTree parent = this;
        for (int i = 0; i < key.length; i++)
        {
            // A node collapsed by reduce has no children, so the walk stops there and the data
            // joins that node's sum even if key bytes remain.
            if (parent.getChildren() == null)
            {
                break;
            }
            if (parent.getChildren()[key[i] & 0xff] == null)
            {
                // New nodes reuse the root's fanout and get a zero leaf limit and no auto
                // reduction.
                parent.getChildren()[key[i] & 0xff] = new CentroidTree(false, i == key.length - 1, getChildren().length, 0, false, canMerge, parent);
            }
            
            parent = parent.getChildren()[key[i] & 0xff];
        }
        
        parent.addLeaf(data);
        // Records the node that received the data as a point for reduce and findNearest.
        getPoints().add(parent);
        // Checked after each insertion: once Points exceeds maxLeaves, for example four points
        // with maxLeaves 3, reduce(3) runs.
        if (autoReduce & this.maxLeaves > 0 && this.maxLeaves < getPoints().size())
        {
            reduce(this.maxLeaves);
        }
    }

    /** 
     Reduces the nodes down to the specified level.
     
     @param level The level
    */
    public void reduce(int level)
    {
        if (!isRoot())
        {
            throw new InvalidOperationException("Reduction can be applied only to root node");
        }
        
        // reduce by one step
        while (getPoints().size() > level)
        {
            // Each pass works on one parent: the distinct parents of current points are gathered,
            // then the one with the smallest total count among parents whose children are all
            // leaves is chosen.
            CentroidTree minCnt = null;
            int minCntVal = Integer.MAX_VALUE;
            com.aspose.barcode.internal.collections.ObjectList parents = new com.aspose.barcode.internal.collections.ObjectList<CentroidTree>();
            Iterator enumerator = getPoints().iterator();
            while (enumerator.hasNext())
            {
                CentroidTree node = (CentroidTree)enumerator.next();
                if (!parents.containsItem(node.getParent()))
                {
                    parents.addItem(node.getParent());
                }
            }

            enumerator = _Iterable.iterator(parents);
            while (enumerator.hasNext())
            {
                CentroidTree parent = (CentroidTree)enumerator.next();
                int leavesWithChild = 0;
                for (CentroidTree node : parent.getChildren())
                {
                    if (node != null && !node.isLeaf())
                    {
                        leavesWithChild++;
                    }
                }
                // Parents with any non-leaf child are skipped so a collapse never discards a
                // subtree.
                if (leavesWithChild > 0)
                {
                    continue;
                }

                int count = 0;
                for (CentroidTree node : parent.getChildren())
                {
                    if (node != null)
                    {
                        count += node.getCount();
                    }
                }
                
                // Strict comparison keeps the first parent found when totals tie.
                if (minCntVal > count)
                {
                    minCntVal = count;
                    minCnt = parent;
                }
            }
            
            // No parent qualifies, so the tree cannot shrink further and the loop ends with more
            // points than level.
            if (minCnt == null)
            {
                break;
            }
            
            int nodesCount = 0;
            for (CentroidTree node : minCnt.getChildren())
            {
                if (node != null)
                {
                    nodesCount++;
                }
            }
            
            // Collapsing replaces nodesCount points with one. With 6 points, level 4 and 3
            // children, 6 + 1 - 3 = 4 >= 4, so it collapses; with 5 points the result 3
            // undershoots and the merge branch runs.
            if (getPoints().size() + 1 - nodesCount >= level)
            {
                com.aspose.barcode.internal.collections.ObjectList collapsedChildren = new com.aspose.barcode.internal.collections.ObjectList<int[]>();
                int globalCount = 0;
                for (CentroidTree node : minCnt.getChildren())
                {
                    if (node != null)
                    {
                        collapsedChildren.addItem(node.getData());
                        globalCount += node.getCount();
                    }
                }
                // Child sums and counts add directly, so the parent's centroid becomes the average
                // of all vectors beneath it.
                int[] newData = (int[])collapsedChildren.getItem(0);
                if (collapsedChildren.size() > 1)
                {
                    for (int i = 1; i < collapsedChildren.size(); i++)
                    {
                        newData = addVectors(newData, (int[])collapsedChildren.getItem(i));
                    }
                }
                
                for (int i = 0; i < minCnt.getChildren().length; i++)
                {
                    if (minCnt.getChildren()[i] != null)
                    {
                        getPoints().removeItem(minCnt.getChildren()[i]);
                        minCnt.getChildren()[i] = null;
                    }
                }
                minCnt.setData(newData);
                minCnt.setCount(globalCount);
                
                // Dropping the children array makes later inserts stop at this node and lets it
                // join Points as a leaf.
                minCnt.setChildren((CentroidTree[])null);
                minCnt.setLeaf(true);
                getPoints().add(minCnt);
            }
            else
            {
                // The merge branch removes one point per pass by folding the smallest-count child
                // into the largest-count child.
                if (!canMerge)
                {
                    break;
                }
                int minCntNum = Integer.MAX_VALUE;
                int minIndex = -1;
                int maxIndex = -1;
                int maxCntNum = Integer.MIN_VALUE;
                for (int i = 0; i < minCnt.getChildren().length; i++)
                {
                    if (minCnt.getChildren()[i] != null)
                    {
                        if (minCntNum > minCnt.getChildren()[i].getCount())
                        {
                            minCntNum = minCnt.getChildren()[i].getCount();
                            minIndex = i;
                        }
                        // Using <= lets a later child win ties for the maximum while the strict
                        // test above keeps the first child for the minimum, so equal counts still
                        // pick two different children.
                        if (maxCntNum <= minCnt.getChildren()[i].getCount())
                        {
                            maxCntNum = minCnt.getChildren()[i].getCount();
                            maxIndex = i;
                        }
                    }
                }
                // Counts and sums add, so the merged node's centroid stays the average of both
                // groups.
                minCnt.getChildren()[maxIndex].setCount(minCnt.getChildren()[maxIndex].getCount() + minCnt.getChildren()[minIndex].getCount());
                minCnt.getChildren()[maxIndex].setData(addVectors(minCnt.getChildren()[maxIndex].getData(), minCnt.getChildren()[minIndex].getData()));
                getPoints().removeItem(minCnt.getChildren()[minIndex]);
                minCnt.getChildren()[minIndex] = null;
            }
        }
    }

    /** 
     Finds the nearest to specified sample.
     
     @param sample The sample data to compare.
     @return Nearest point data.
    */
    public int[] findNearest(int[] sample)
    {
        float bestDistance = Float.MAX_VALUE;
        CentroidTree bestResult = null;
        // Linear scan over each point, comparing the sample with that leaf's centroid, its sum
        // scaled by its count.
        Iterator enumerator = getPoints().iterator();
        while (enumerator.hasNext())
        {
            CentroidTree leaf = (CentroidTree)enumerator.next();
            float distance = weightedDistance(sample, scaleVector(leaf.getData(), leaf.getCount()));
            // Strict comparison keeps the first point on equal distances.
            if (bestDistance > distance)
            {
                bestDistance = distance;
                bestResult = leaf;
            }
        }
        
        // Only reached when the root holds no points.
        if (bestResult == null)
        {
            return null;
        }

        return scaleVector(bestResult.getData(), bestResult.getCount());
    }
}
