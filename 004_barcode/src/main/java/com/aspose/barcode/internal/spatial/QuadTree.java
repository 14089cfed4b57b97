package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A hierarchical 2-D spatial index that subdivides space into four quadrants
 * rooted at {@code root}, supporting range searches over entry points.
 *
 * @param <T> the kind of items the tree indexes (must be {@link Located}).
 */
public class QuadTree<T extends Located> extends SpatialIndex<T> {
    public QuadTree<T>.Node2 root;
    public int minEntries;
    public int minArea;
    public int maxDepth;
    public boolean centerSplit;
    public int margin;

    public QuadTree(int newMinEntries, int newMinArea, int newMaxDepth, boolean newCenterSplit, int newMargin) {
        this.root = null;
        this.minEntries = newMinEntries;
        this.minArea = newMinArea;
        this.maxDepth = newMaxDepth;
        this.centerSplit = newCenterSplit;
        this.margin = newMargin;
    }

    public QuadTree(IntRect bounds, int newMinEntries, int newMinArea, int newMaxDepth, boolean newCenterSplit, int newMargin) {
        this(newMinEntries, newMinArea, newMaxDepth, newCenterSplit, newMargin);
        this.root = new Node2(bounds, 0);
    }

    public QuadTree(List<T> items, int newMinEntries, int newMinArea, int newMaxDepth, boolean newCenterSplit, int newMargin) {
        this(newMinEntries, newMinArea, newMaxDepth, newCenterSplit, newMargin);
        this.addAll(items);
    }

    public QuadTree(T[] items, int newMinEntries, int newMinArea, int newMaxDepth, boolean newCenterSplit, int newMargin) {
        this(newMinEntries, newMinArea, newMaxDepth, newCenterSplit, newMargin);
        this.addAll(items);
    }

    public QuadTree(List<T> items) {
        this(items, 10, 32, 8, true, 128);
    }

    public QuadTree(T[] items) {
        this(items, 10, 32, 8, true, 128);
    }

    public QuadTree(IntRect bounds) {
        this(bounds.copy(), 10, 32, 8, true, 128);
    }

    public QuadTree() {
        this(10, 32, 8, true, 128);
    }

    /**
     * Gets all entries from the node sub-tree rooted at {@code nd}.
     * @param nd Starting node
     * @return Collected entries
     */
    public List<Entry<T>> collect(QuadTree<T>.Node2 nd) {
        List<Entry<T>> result = new ArrayList<>();
        List<QuadTree<T>.Node2> stack;
        stack = new ArrayList<>();
        stack.add(nd);
        while (stack.size() > 0) {
            QuadTree<T>.Node2 last = stack.get(stack.size() - 1);
            stack.remove(stack.size() - 1);
            if (last.entries.size() > 0)
                result.addAll(last.entries);
            if (last.children != null)
                stack.addAll(Arrays.asList(last.children));
        }
        return result;
    }

    /**
     * Lists all items in the tree.
     * @return All items
     */
    public java.util.List<Entry<T>> entries() {
        if (this.root == null)
            return new ArrayList<>();
        else
            return this.collect(this.root);
    }

    /**
     * Finds index of the quadrant for given {@code point}.
     *
     * @param point    Point
     * @param children Children nodes (four elements)
     * @return Index of the quadrant
     */
    public int quadrantIndex(PointInt point, QuadTree<T>.Node2[] children) {
        // The quadrant index is hIndex + vIndex, so children must be ordered NW=0, NE=1, SW=2,
        // SE=3, as split returns them.
        int hIndex = 0;
        int vIndex = 0;
        // The split point is recovered from the children: NE starts at the split x and SW starts
        // at the split y.
        int centerX = children[1].bounds.getX();
        int centerY = children[2].bounds.getY();
        // A point lying exactly on the split line goes to the east or south quadrant, so every
        // point maps to exactly one child.
        if (centerX <= point.getX())
            hIndex = 1;

        if (centerY <= point.getY())
            vIndex = 2;

        return hIndex + vIndex;
    }

    /**
     * Splits {@code bounds} into four adjacent quadrants [NW, NE, SW, SE].
     * Optionally prefers a centroid split point subject to {@code minSize}.
     *
     * @param bounds          Bounds
     * @param minSize         Minimum split size
     * @param preferCentroid  Flag indicating a preference to centroid splitting
     * @param entries         Entries to consider for centroid
     */
    public IntRect[] split(IntRect bounds, int minSize, boolean preferCentroid, List<Entry<T>> entries) {
        IntRect[] result = new IntRect[4];
        PointInt size = new PointInt();
        if (preferCentroid && entries.size() > 0) {
            PointInt center = this.centroid(entries);
            center.copyTo(size);
            int hSize = (size.getX() - bounds.getX());
            // If the centroid would leave a strip no wider than minSize on either side, fall back
            // to the midpoint. For example, x=0, width=100, centroid x=5, minSize=8 gives min(5,
            // 95)=5, which is at most 8, so the split is at x=50.
            if (MathUtil.min(hSize, bounds.getWidth() - hSize) <= minSize)
                size.setX(bounds.getX() + bounds.getWidth() / 2);

            int vSize = (size.getY() - bounds.getY());
            if (MathUtil.min(vSize, bounds.getHeight() - vSize) <= minSize)
                size.setY(bounds.getY() + bounds.getHeight() / 2);
        } else {
            size = new PointInt(bounds.getX() + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2);
        }

        // Children tile bounds exactly. The east and south sizes are the remainders, so odd sizes
        // lose no pixel: a width of 101 splits into 50 and 51.
        int hSize = (size.getX() - bounds.getX());
        int vSize = (size.getY() - bounds.getY());
        result[0] = new IntRect(bounds.getX(), bounds.getY(), hSize, vSize);
        result[1] = new IntRect(size.getX(), bounds.getY(), bounds.getWidth() - hSize, vSize);
        result[2] = new IntRect(bounds.getX(), size.getY(), hSize, bounds.getHeight() - vSize);
        result[3] = new IntRect(size.getX(), size.getY(), bounds.getWidth() - hSize, bounds.getHeight() - vSize);
        return result;
    }

    /**
     * Distributes {@code entries} over the four children of the {@code parent}.
     *
     * @param parent Parent node
     * @param items   Entries to distribute
     */
    @SuppressWarnings("unchecked")
    public void distribute(QuadTree<T>.Node2 parent, List<Entry<T>> items) {
        // The items are first parked on the parent and then pushed down level by level. A node
        // splits only when it is a leaf and exceeds all three thresholds.
        parent.entries.addAll(items);
        List<QuadTree<T>.Node2> curLevel;
        curLevel = new ArrayList<>();
        curLevel.add(parent);
        while (curLevel.size() > 0) {
            QuadTree<T>.Node2 expandNode = curLevel.get(curLevel.size() - 1);
            curLevel.remove(curLevel.size() - 1);
            if (expandNode.children == null) {
                int numEntries = expandNode.entries.size();
                int area = expandNode.bounds.getWidth() * expandNode.bounds.getHeight();
                int minSize = MathUtil.min(expandNode.bounds.getWidth(), expandNode.bounds.getHeight());
                // A node splits only when it has more than minEntries entries, more than minArea
                // area, and a shorter side longer than maxDepth. maxDepth acts here as a
                // side-length limit, not as a depth limit.
                if (this.minEntries < numEntries && this.minArea < area && this.maxDepth < minSize) {
                    // Splitting
                    IntRect[] childrenBounds = this.split(expandNode.bounds, this.maxDepth, this.centerSplit, expandNode.entries);
                    expandNode.children = (QuadTree<T>.Node2[]) Array.newInstance(QuadTree.Node2.class, 4);
                    for (int kd = 0; kd < expandNode.children.length; kd++) {
                        expandNode.children[kd] = new Node2(childrenBounds[kd], expandNode.depth + 1);
                    }
                }
            }

            // Existing children receive the entries too, so later inserts reach the leaves.
            // Internal nodes always end up with no entries.
            if (expandNode.children != null) {
                List<Entry<T>> tmp = expandNode.entries;
                for (int ij = 0; ij < tmp.size(); ij++) {
                    Entry<T> entry = tmp.get(ij);
                    int index = this.quadrantIndex(entry.point, expandNode.children);
                    Node2 childNode = expandNode.children[index];
                    childNode.entries.add(entry);
                }

                if (expandNode.entries.size() > 0)
                    expandNode.entries.clear();

                // Children are processed afterwards, so a crowded child may split in turn.
                curLevel.addAll(Arrays.asList(expandNode.children));
            }
        }
    }

    /**
     * Calculates the bounds from given array of points.
     * Optional {@code margin} is applied.
     *
     * @param margin  Bounds margin
     * @param entries Points to calculate bounds on.
     */
    public IntRect boundsOf(int margin, List<Entry<T>> entries) {
        // entries must be non-empty, or get(0) throws. rebuild returns early on an empty list, so
        // it never calls this with one.
        int left = entries.get(0).point.getX();
        int top = entries.get(0).point.getY();
        int right = left;
        int bottom = top;
        for (int kd = 0; kd < entries.size(); kd++) {
            PointInt point = entries.get(kd).point;
            if (point.getX() < left)
                left = point.getX();

            if (right < point.getX())
                right = point.getX();

            if (point.getY() < top)
                top = point.getY();

            if (bottom < point.getY())
                bottom = point.getY();

        }

        left = left - margin;
        right = right + margin;
        top = top - margin;
        bottom = bottom + margin;
        // The width is inclusive of both extremes: points at x=0 and x=9 with margin 0 give a
        // width of 10.
        return new IntRect(left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Extends {@code bounds} to include all {@code entries}.
     *
     * @param bounds  Bounds to start with
     * @param margin  Margin for the new bounds
     * @param entries Entries to include
     */
    public IntRect expandedBounds(IntRect bounds, int margin, List<Entry<T>> entries) {
        int left = bounds.getX();
        // right and bottom are exclusive edges here. A point outside widens the bound, and the
        // margin is added only on the sides that moved.
        int right = bounds.getX() + bounds.getWidth();
        int top = bounds.getY();
        int bottom = bounds.getY() + bounds.getHeight();
        for (int kd = 0; kd < entries.size(); kd++) {
            PointInt point = entries.get(kd).point;
            if (point.getX() < left)
                left = point.getX();

            if (right < point.getX())
                right = point.getX();

            if (point.getY() < top)
                top = point.getY();

            if (bottom < point.getY())
                bottom = point.getY();

        }

        if (bounds.getX() != left)
            left = left - margin;

        if (bounds.getX() + bounds.getWidth() != right)
            right = right + margin;

        if (bounds.getY() != top)
            top = top - margin;

        if (bounds.getY() + bounds.getHeight() != bottom)
            bottom = bottom + margin;

        // The +1 makes an untouched exclusive edge grow by one pixel each time the bounds are
        // expanded.
        return new IntRect(left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rebuild(List<Entry<T>> entries) {
        // An empty input leaves the tree unchanged, including a null root.
        if (entries.size() <= 0)
            return;
        if (this.root != null) {
            IntRect rootBounds = this.root.bounds;

            // Check if all the entries can be inserted in the existing tree
            for (int kd = 0; kd < entries.size(); kd++) {
                Entry<T> entry = entries.get(kd);
                // A single entry outside the root forces a full rebuild: every stored entry is
                // collected and redistributed under a new, larger root.
                if (!rootBounds.containsPoint(entry.point)) {
                    List<Entry<T>> collected = this.collect(this.root);
                    collected.addAll(entries);
                    IntRect newBds = this.expandedBounds(rootBounds, this.margin, collected);
                    this.root = new QuadTree.Node2(newBds, 0);
                    this.distribute(root, collected);
                    return;
                }
            }

            // All entries fit into the existing root bounds
            this.distribute(root, entries);
        } else {
            // The first insert sizes the root to the entries plus margin on every side.
            IntRect bounds = this.boundsOf(this.margin, entries);
            this.root = new Node2(bounds, 0);
            this.distribute(root, entries);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void add(Entry entry) {
        // A single add goes through rebuild, so one point outside the root rebuilds the whole
        // tree.
        java.util.ArrayList<Entry<T>> toAdd = new java.util.ArrayList();
        toAdd.add(entry);
        rebuild(toAdd);
    }

    /**
     * Searches the tree for entries in the region.
     * @param node Starting node
     * @param region Region to search
     * @return Entries within the region found
     */
    public List<Entry<T>> searchNode(QuadTree<T>.Node2 node, IntRect region) {
        List<Entry<T>> result = new ArrayList<>();
        // Nodes not intersecting the region are pruned. Entries are still tested individually,
        // because a node can intersect the region without all of its points lying inside it.
        if (!region.intersects(node.bounds))
            return result;
        List<QuadTree<T>.Node2> level;
        level = new ArrayList<>();
        level.add(node);
        while (level.size() > 0) {
            Node2 last = level.get(level.size() - 1);
            level.remove(level.size() - 1);
            if (last.entries.size() > 0) {
                for (int i = 0; i < last.entries.size(); i++) {
                    Entry<T> entry = last.entries.get(i);
                    if (region.containsPoint(entry.point)) {
                        result.add(entry);
                    }
                }
            }

            if (last.children != null) {
                for (int i = 0; i < last.children.length; i++) {
                    if (region.intersects(last.children[i].bounds)) {
                        level.add(last.children[i]);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Removes the first entry with the same point and item from the sub-tree rooted at {@code node}.
     *
     * @param node Starting node
     * @param item Entry to remove
     */
    public void removeFromNode(QuadTree<T>.Node2 node, Entry<T> item) {
        // Only nodes near the point are searched. Both point and item must match, and only the
        // first match is removed.
        IntRect areaPoint = boundsAround(item.point, 2.0);
        if (!areaPoint.intersects(node.bounds))
            return;
        List<QuadTree<T>.Node2> level;
        level = new ArrayList<>();
        level.add(node);
        while (level.size() > 0) {
            Node2 last = level.get(level.size() - 1);
            level.remove(level.size() - 1);
            if (last.entries.size() > 0 && areaPoint.intersects(last.bounds)) {
                for (int i = 0; i < last.entries.size(); i++) {
                    if (PointInt.equal(item.point, last.entries.get(i).point) && item.item.equals(last.entries.get(i).item)) {
                        // Removal never merges empty children back into the parent, so the tree
                        // shape stays unchanged.
                        last.entries.remove(i);
                        return;
                    }
                }
            }

            if (last.children != null) {
                for (int i = 0; i < last.children.length; i++) {
                    if (areaPoint.intersects(last.children[i].bounds)) {
                        level.add(last.children[i]);
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void remove(Entry item) {
        if (root != null) {
            removeFromNode(root, item);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public java.util.List<Entry<T>> query(IntRect bounds) {
        if (this.root == null)
            return new java.util.ArrayList<>();
        else
            return this.searchNode(this.root, bounds);
    }

    /** {@inheritDoc}  */
    @Override
    public void clear() {
        // clear collects every entry and rebuilds from them, so the index ends up re-packed, not
        // emptied. On an empty tree, root stays null.
        java.util.List<Entry<T>> items = this.entries();

        // Clear the existing tree
        this.root = null;
        this.rebuild(items);
    }
    /**
     * A quad-tree node.
     */
    public class Node2 {
        public java.util.List<Entry<T>> entries;
        public IntRect bounds;
        public int depth;
        public QuadTree<T>.Node2[] children;
        /**
         * This reference ties each node to its enclosing tree.
         */
        public final QuadTree<T> owner = QuadTree.this;

        public Node2(IntRect bounds, int depth) {
            this.entries = new ArrayList<>();
            this.bounds = new IntRect();
            this.children = null;
            // The bounds are copied, so later changes to the caller's rectangle do not move the
            // node.
            bounds.copyTo(this.bounds);
            this.depth = depth;
        }
    }
}
