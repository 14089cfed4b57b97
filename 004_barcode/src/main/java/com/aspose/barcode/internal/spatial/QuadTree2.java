/*
 * Indexes bounded items in a quadtree of Node2 rectangles. Inserting computes or grows the root
 * bounds, then distribute pushes the items down with a stack, splitting crowded leaves into four
 * quadrants and copying each item into every child it intersects, so one item can sit in several
 * leaves. search and getAll walk the tree with an explicit stack and pass items through a
 * Dictionary, so such repeats come back once. Items outside the root force a rebuild over wider
 * bounds, while remove drops matching values in place without merging nodes.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.Dictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuadTree2<T extends Bounded> extends SpatialIndex2<T>
{
	/**
	 * A tree node: after distribute, a split node has handed its items to its four children and
	 * keeps an empty list, so items live in leaves.
	 */
	public class Node2
	{
		public final QuadTree2 owner;

		public Node2(IntRect rect, int level)
		{
			owner = QuadTree2.this;
			items = new ArrayList<Item<T>>();
			bounds = new IntRect();
			children = null;
			// bounds is a new IntRect filled from rect through copyTo; depth is 0 at the root and
			// the parent's depth plus one for children.
			rect.copyTo(bounds);
			depth = level;
		}

		public List<Item<T>> items;
		public IntRect bounds;
		public int depth;
		/**
		 * Null for a leaf, a four-element array once split, in splitQuadrants order: the corner at
		 * the origin, the one along x, the one along y, then the far corner.
		 */
		public Node2[] children;
	}
	
	/**
	 * Null until the first non-empty insert; search, getAll and remove check for that.
	 */
	public QuadTree2<T>.Node2 root = null;
	/**
	 * A leaf splits only when more than this many of its items lie wholly inside it.
	 */
	public int splitThreshold;
	/**
	 * A leaf's width times height must exceed this for it to split.
	 */
	public int minArea;
	/**
	 * distribute requires a leaf's shorter side to exceed this before splitting and passes it to
	 * splitQuadrants as the edge margin.
	 */
	public int maxDepth;
	/**
	 * When set, splitQuadrants starts from the point nearestToCentroid returns for the items
	 * instead of the midpoint.
	 */
	public boolean tight;
	/**
	 * Added around item bounds whenever root bounds are computed or grown.
	 */
	public int padding;

	public QuadTree2(int splitThreshold, int minArea, int maxDepth, boolean tight, int padding)
	{
		this.splitThreshold = splitThreshold;
		this.minArea = minArea;
		this.maxDepth = maxDepth;
		this.tight = tight;
		this.padding = padding;
	}
	
	/**
	 * Starts with an empty root over the given bounds, so later inserts inside them distribute
	 * without a rebuild.
	 */
	public QuadTree2(IntRect bounds, int splitThreshold, int minArea,
                     int maxDepth, boolean tight, int padding)
	{
	    this(splitThreshold, minArea, maxDepth, tight, padding);
	    root = new Node2(bounds, 0);
	}
	
	/**
	 * The this() call sets the tuning fields first, so insertItems sees them when it builds the
	 * tree.
	 */
	public QuadTree2(List<T> items, int splitThreshold, int minArea, int maxDepth,
                     boolean tight, int padding)
	{
	    this(splitThreshold, minArea, maxDepth, tight, padding);
	    insertItems(items);
	}
	
	public QuadTree2(T[] items, int splitThreshold, int minArea, int maxDepth,
                     boolean tight, int padding)
	{
	    this(splitThreshold, minArea, maxDepth, tight, padding);
	    insertArray(items);
	}
	
	/**
	 * Defaults: split above 10 contained items, area above 32, shorter side above 8, tight split
	 * points, padding 128.
	 */
	public QuadTree2(List<T> items)
	{
	    this(items, 10, 32, 8, true, 128);
	}
	
	public QuadTree2(T[] items)
	{
	    this(items, 10, 32, 8, true, 128);
	}
	
	public QuadTree2(IntRect bounds)
	{
	    this(bounds, 10, 32, 8, true, 128);
	}
	
	public QuadTree2()
	{
	    this(10, 32, 8, true, 128);
	}

	/**
	 * Uses the inherited contains, so items that only overlap r are left out and do not count
	 * toward a split.
	 */
	public List<Item<T>> selectContained(IntRect r, List<Item<T>> items)
	{
	    List<Item<T>> result = new ArrayList<Item<T>>();
	    for (int i = 0; i < items.size(); i++)
	    {
	        Item<T> it = items.get(i);
	        if (contains(r, it.bounds))
	        {
	            result.add(it);
	        }
	    }
	    return result;
	}

	// Splits the rectangle into four quadrants around a split point; in tight mode the point
	// follows the items unless it lies within minSize of an edge, then the midpoint is used.
	public IntRect[] splitQuadrants(IntRect b, int minSize, boolean tight, List<Item<T>> items)
	{
	    // Example: b=(0,0,100,60) without tight gives center (50,30) and four 50x30 quadrants.
	    // With tight, point (5,40) and minSize 8: dx0=5 is within 8 of the left edge, so x resets
	    // to 50, while dy0=40 leaves 20 to the bottom, so y stays and the lower quadrants are 20
	    // high.
	    IntRect[] quadrants = new IntRect[4];
	    PointInt center = new PointInt();
	    if (tight && items.size() > 0)
	    {
	        nearestToCentroid(items).copyTo(center);
	        int dx0 = center.getX() - b.getX();
	        if (MathUtil.min(dx0, b.getWidth() - dx0) <= minSize)
	        {
	            center.setX(b.getX() + b.getWidth() / 2);
	        }
	        int dy0 = center.getY() - b.getY();
	        if (MathUtil.min(dy0, b.getHeight() - dy0) <= minSize)
	        {
	            center.setY(b.getY() + b.getHeight() / 2);
	        }
	    }
	    else
	    {
	        center = new PointInt(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
	    }
	    int dx = center.getX() - b.getX();
	    int dy = center.getY() - b.getY();
	    quadrants[0] = new IntRect(b.getX(), b.getY(), dx, dy);
	    quadrants[1] = new IntRect(center.getX(), b.getY(), b.getWidth() - dx, dy);
	    quadrants[2] = new IntRect(b.getX(), center.getY(), dx, b.getHeight() - dy);
	    quadrants[3] = new IntRect(center.getX(), center.getY(), b.getWidth() - dx, b.getHeight() - dy);
	    return quadrants;
	}

	/**
	 * Needs at least one item, as items.get(0) seeds the extremes. Example: one item (10,20,5,5)
	 * with padding 128 gives x from -118 to 143 and y from -108 to 153, so the result is
	 * (-118,-108,262,262), far edge plus one.
	 */
	public IntRect boundsOf(int padding, List<Item<T>> items)
	{
	    int minX = items.get(0).bounds.getX();
	    int maxX = items.get(0).bounds.getX() + items.get(0).bounds.getWidth();
	    int minY = items.get(0).bounds.getY();
	    int maxY = items.get(0).bounds.getY() + items.get(0).bounds.getHeight();
	    for (int i = 0; i < items.size(); i++)
	    {
	        IntRect b = items.get(i).bounds;
	        int ex = b.getX() + b.getWidth();
	        int ey = b.getY() + b.getHeight();
	        if (b.getX() < minX)
	        {
	            minX = b.getX();
	        }
	        if (maxX < ex)
	        {
	            maxX = ex;
	        }
	        if (b.getY() < minY)
	        {
	            minY = b.getY();
	        }
	        if (maxY < ey)
	        {
	            maxY = ey;
	        }
	    }
	    minX = minX - padding;
	    maxX = maxX + padding;
	    minY = minY - padding;
	    maxY = maxY + padding;
	    return new IntRect(minX, minY, maxX - minX + 1, maxY - minY + 1);
	}

	// Grows the rectangle to cover all items; padding is added only on sides that had to grow.
	public IntRect expandBounds(IntRect b, int padding, List<Item<T>> items)
	{
	    // Example: b=(0,0,100,100), one item (90,10,30,5), padding 128: only maxX grows, to 120
	    // and then 248 with padding, giving (0,0,249,101) with the same +1 as boundsOf.
	    int minX = b.getX();
	    int maxX = b.getX() + b.getWidth();
	    int minY = b.getY();
	    int maxY = b.getY() + b.getHeight();
	    for (int i = 0; i < items.size(); i++)
	    {
	        IntRect bb = items.get(i).bounds;
	        int ex = bb.getX() + bb.getWidth();
	        int ey = bb.getY() + bb.getHeight();
	        if (bb.getX() < minX)
	        {
	            minX = bb.getX();
	        }
	        if (maxX < ex)
	        {
	            maxX = ex;
	        }
	        if (bb.getY() < minY)
	        {
	            minY = bb.getY();
	        }
	        if (maxY < ey)
	        {
	            maxY = ey;
	        }
	    }
	    if (b.getX() != minX)
	    {
	        minX = minX - padding;
	    }
	    if (b.getX() + b.getWidth() != maxX)
	    {
	        maxX = maxX + padding;
	    }
	    if (b.getY() != minY)
	    {
	        minY = minY - padding;
	    }
	    if (b.getY() + b.getHeight() != maxY)
	    {
	        maxY = maxY + padding;
	    }
	    return new IntRect(minX, minY, maxX - minX + 1, maxY - minY + 1);
	}

	/**
	 * Works for a fresh root and for an existing tree whose root is already split, because items
	 * are first added to the given node and then handed down.
	 */
	public void distribute(Node2 root, List<Item<T>> items)
	{
	    root.items.addAll(items);
	    List<Node2> stack = new ArrayList<Node2>();
	    stack.add(root);
	    while (stack.size() > 0)
	    {
	        Node2 n = stack.get(stack.size() - 1);
	        stack.remove(stack.size() - 1);
	        // The split test counts only items wholly inside the leaf; items that merely overlap
	        // stay in the leaf but cannot trigger a split.
	        if (n.children == null)
	        {
	            List<Item<T>> contained = selectContained(n.bounds, n.items);
	            int count = contained.size();
	            int area = n.bounds.getWidth() * n.bounds.getHeight();
	            int minSize = MathUtil.min(n.bounds.getWidth(), n.bounds.getHeight());
	            // Example with defaults: a 40x40 leaf holding 11 contained items splits (11>10,
	            // 1600>32, 40>8); a 40x8 leaf never splits because its shorter side is not above
	            // 8.
	            if (splitThreshold < count && minArea < area && maxDepth < minSize)
	            {
	                IntRect[] quadrants = splitQuadrants(n.bounds, maxDepth, tight, contained);
	                n.children = new QuadTree2.Node2[4];
	                for (int i = 0; i < n.children.length; i++)
	                {
	                    n.children[i] = new Node2(quadrants[i], n.depth + 1);
	                }
	            }
	        }
	        // Also runs right after a split, so new children get their share in the same pass and
	        // are then pushed to be checked for splits of their own.
	        if (n.children != null)
	        {
	            List<Item<T>> dataList = n.items;
	            for (int i = 0; i < dataList.size(); i++)
	            {
	                Item<T> item = dataList.get(i);
	                for (int q = 0; q < n.children.length; q++)
	                {
	                    // An item straddling a split line goes to every child it touches.
	                    if (n.children[q].bounds.intersects(item.bounds))
	                    {
	                        n.children[q].items.add(item);
	                    }
	                }
	            }
	            if (n.items.size() > 0)
	            {
	                // Emptying the parent keeps items only in leaves, so a later distribute into
	                // this node does not hand the same items down twice.
	                n.items.clear();
	            }
	            stack.addAll(Arrays.asList(n.children));
	        }
	    }
	}

	/**
	 * Descends only into children whose rectangles intersect region; seen, keyed by the item
	 * itself, returns an item found in several leaves once.
	 */
	public List<Item<T>> queryRegion(Node2 root, IntRect region)
	{
	    Dictionary<Item<T>, Item<T>> seen = new Dictionary<Item<T>, Item<T>>();
	    List<Node2> stack = new ArrayList<Node2>();
	    stack.add(root);
	    while (stack.size() > 0)
	    {
	        Node2 n = stack.get(stack.size() - 1);
	        stack.remove(stack.size() - 1);
	        if (n.items.size() > 0)
	        {
	            for (int i = 0; i < n.items.size(); i++)
	            {
	                Item<T> item = n.items.get(i);
	                if (region.intersects(item.bounds))
	                {
	                    if (!seen.containsKey(item))
	                    {
	                        seen.addItem(item, item);
	                    }
	                }
	            }
	        }
	        if (n.children != null)
	        {
	            for (int q = 0; q < n.children.length; q++)
	            {
	                if (region.intersects(n.children[q].bounds))
	                {
	                    stack.add(n.children[q]);
	                }
	            }
	        }
	    }
	    List<Item<T>> result = new ArrayList<Item<T>>();
	    for (Item<T> v : seen.getValues())
	    {
	        result.add(v);
	    }
	    return result;
	}

	public void removeFromNode(Node2 root, Item<T> item)
	{
	    // delta is item.bounds passed through expand with 2; it decides which nodes are visited
	    // and which stored items are tested, and the early return skips a tree the item cannot
	    // touch.
	    IntRect delta = expand(item.bounds, 2);
	    if (!delta.intersects(root.bounds))
	    {
	        return;
	    }
	    List<Node2> stack = new ArrayList<Node2>();
	    stack.add(root);
	    while (stack.size() > 0)
	    {
	        Node2 n = stack.get(stack.size() - 1);
	        stack.remove(stack.size() - 1);
	        if (n.items.size() > 0 && delta.intersects(n.bounds))
	        {
	            int i = 0;
	            while (i < n.items.size())
	            {
	                // Compares the item's value with the value of the stored Item.
	                if (delta.intersects(n.items.get(i).bounds) && item.value.equals(n.items.get(i).value))
	                {
	                    // Every stored Item with an equal value whose bounds meet delta is
	                    // removed, in every leaf holding a copy; i stays put after a removal
	                    // because the next element shifts into its place.
	                    n.items.remove(i);
	                }
	                else
	                {
	                    i++;
	                }
	            }
	        }
	        // Nodes are never merged after removal, so emptied leaves and splits remain.
	        if (n.children != null)
	        {
	            for (int q = 0; q < n.children.length; q++)
	            {
	                if (delta.intersects(n.children[q].bounds))
	                {
	                    stack.add(n.children[q]);
	                }
	            }
	        }
	    }
	}

	@Override
	public List<Item<T>> search(IntRect region)
	{
	    // With no root yet, a new empty list is returned.
	    if (root == null)
	    {
	        return new ArrayList<Item<T>>();
	    }
	    return queryRegion(root, region);
	}

	@Override
	public List<Item<T>> getAll()
	{
	    if (root == null)
	    {
	        return new ArrayList<Item<T>>();
	    }
	    return collectAll(root);
	}

	// Items outside the current root bounds force a rebuild of the tree over larger bounds.
	@Override
	public void insertAll(List<Item<T>> items)
	{
	    // Example: with root (0,0,100,100), inserting (50,50,10,10) just distributes into the
	    // existing tree; inserting (90,90,20,20) gathers every stored item plus the batch, grows
	    // the bounds and distributes all into a new depth-0 root, dropping the old layout. One
	    // outside item rebuilds for the whole batch.
	    if (items.size() <= 0)
	    {
	        return;
	    }
	    if (root != null)
	    {
	        IntRect b = root.bounds;
	        for (int i = 0; i < items.size(); i++)
	        {
	            if (!contains(b, items.get(i).bounds))
	            {
	                List<Item<T>> all = collectAll(root);
	                all.addAll(items);
	                IntRect expanded = expandBounds(b, padding, all);
	                root = new Node2(expanded, 0);
	                distribute(root, all);
	                return;
	            }
	        }
	        distribute(root, items);
	        return;
	    }
	    // First insert: bounds come from the items with padding on every side.
	    IntRect bounds = boundsOf(padding, items);
	    root = new Node2(bounds, 0);
	    distribute(root, items);
	}

	@Override
	public void insert(Item<T> item)
	{
	    // Single inserts go through insertAll, so one can also trigger a rebuild.
	    ArrayList<Item<T>> items = new ArrayList<Item<T>>();
	    items.add(item);
	    insertAll(items);
	}

	@Override
	public void remove(Item<T> item)
	{
	    if (root != null)
	    {
	        removeFromNode(root, item);
	    }
	}

	// Rebuilds the tree from all items it currently holds.
	@Override
	public void clear()
	{
	    // root is nulled first so insertAll computes fresh bounds with boundsOf instead of growing
	    // the old ones; an empty tree keeps a null root because insertAll returns on an empty
	    // list.
	    List<Item<T>> items = getAll();
	    root = null;
	    insertAll(items);
	}

	/**
	 * The same stack walk as queryRegion without a region test, so every node is visited and seen
	 * collapses copies held by several leaves; insertAll and clear use it before rebuilding.
	 */
	public List<Item<T>> collectAll(Node2 root)
	{
	    Dictionary<Item<T>, Item<T>> seen = new Dictionary<Item<T>, Item<T>>();
	    List<Node2> stack = new ArrayList<Node2>();
	    stack.add(root);
	    while (stack.size() > 0)
	    {
	        Node2 n = stack.get(stack.size() - 1);
	        stack.remove(stack.size() - 1);
	        if (n.items.size() > 0)
	        {
	            for (int i = 0; i < n.items.size(); i++)
	            {
	                Item<T> item = n.items.get(i);
	                if (!seen.containsKey(item))
	                {
	                    seen.addItem(item, item);
	                }
	            }
	        }
	        if (n.children != null)
	        {
	            stack.addAll(Arrays.asList(n.children));
	        }
	    }
	    List<Item<T>> result = new ArrayList<Item<T>>();
	    for (Item<T> it : seen.getValues())
	    {
	        result.add(it);
	    }
	    return result;
	}
}
