/*
 * Stores located items in a two-dimensional k-d tree of Node objects: nodes at even depth split on
 * X and nodes at odd depth split on Y, entries with a smaller coordinate go under less, and equal
 * or larger ones go under greater. Each node keeps every entry that shares its exact point. Single
 * entries are placed by insert, which walks down to an empty child. Bulk loads go through rebuild
 * and insertAll, which root each new subtree at the entry point nearest the centroid of the
 * entries headed there. Queries, removal and collection walk the tree with a list used as a stack
 * instead of recursion, pushing only children whose side of the split can hold matching points.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.ArrayList;
import java.util.List;

public class KdTree<T extends Located> extends SpatialIndex<T>
{
    /**
     * Null until the first entry arrives; query, entries, remove, add and rebuild check for null
     * before walking the tree.
     */
    public Node root = null;

    public KdTree()
    {
    }

    /**
     * A tree built from one item consists of a single depth-0 root holding that item's entry.
     */
    public KdTree(T item)
    {
        Entry<T> entry = new Entry<T>(item);
        root = new Node(entry, 0);
    }

    /**
     * addAll wraps each item in an Entry and calls rebuild, so on an empty tree the root is the
     * point nearest the items' centroid rather than the first item.
     */
    public KdTree(List<T> items)
    {
        addAll(items);
    }

    public KdTree(T[] items)
    {
        addAll(items);
    }

    public class Node
    {
        /**
         * All entries whose point equals this node's point. Removing an entry shrinks this list,
         * but the node stays linked in the tree even when the list is empty.
         */
        public List<Entry<T>> items = new ArrayList<Entry<T>>();
        /**
         * Picks the split axis: even depth compares X, odd depth compares Y. A child is always one
         * deeper than its parent, so the axes alternate down each path.
         */
        public int depth;
        /**
         * Copied from the first entry's point; it is both the split coordinate and the point used
         * to group duplicates into items.
         */
        public PointInt point = new PointInt();
        public Node greater = null;
        public Node less = null;

        public Node(Entry<T> entry, int startDepth)
        {
            items.add(entry);
            depth = startDepth;
            entry.point.copyTo(point);
        }
    }

    /**
     * Pairs a node with entries still to be distributed below it. A null items list means nothing
     * is pending, and insertAll pushes only tasks that carry a list.
     */
    public class Task
    {
        public Node node;
        public List<Entry<T>> items;
        public Task(Node n, List<Entry<T>> coll)
        {
            this.node = n;
            this.items = coll;
        }
    }

    // Iterative descent to the leaf where the entry belongs
    public void insert(Node root, Entry<T> entry)
    {
        Node subroot = root;

        while (subroot != null)
        {
            Node newRoot = null;
            // An equal point never creates a node; the entry joins the existing node, so each
            // point appears in at most one node along this descent.
            if (PointInt.equal(subroot.point, entry.point)) // Same point - add to the existing node.
            {
                subroot.items.add(entry);
                return;
            }

            int rootC = 0;
            int newC = 0;
            if (subroot.depth % 2 == 0)
            {
                rootC = subroot.point.getX();
                newC = entry.point.getX();
            }
            else
            {
                rootC = subroot.point.getY();
                newC = entry.point.getY();
            }

            // Strictly smaller goes less, while equal or larger goes greater. For example, under a
            // depth-0 root at (5,5), entry (5,2) has an equal X and goes greater; at that depth-1
            // child it is then compared on Y.
            if (newC < rootC)
            {
                newRoot = subroot.less;
                if (newRoot == null)
                {
                    subroot.less = new Node(entry, subroot.depth + 1);
                    return;
                }
                subroot = newRoot;
            }
            else
            {
                newRoot = subroot.greater;
                if (newRoot == null)
                {
                    subroot.greater = new Node(entry, subroot.depth + 1);
                    return;
                }
                subroot = newRoot;
            }
        }
    }


    public Task buildNode(int rootDepth, List<Entry<T>> items)
    {
        Node newRoot = null;
        List<Entry<T>> dupes = new ArrayList<Entry<T>>();
        List<Entry<T>> rejects = new ArrayList<Entry<T>>();

        // The caller passes a non-empty list; with one entry there is nothing left to distribute.
        if (items.size() == 1)     // Only one of these and it is the center
        {
            newRoot = new Node(items.get(0), rootDepth);
            Task root5 = new Task(newRoot, null);

            return root5;
        }

        // Example: for entries (0,0), (2,0) and (4,3), the centroid rounds to (2,1). The squared
        // distances are 5, 1 and 8, so (2,0) becomes the new node's point, and (0,0) and (4,3) are
        // returned as rejects.
        PointInt centroid = nearestPoint(items);

        for (int i = 0; i < items.size(); i++)
        {
            if (PointInt.equal(items.get(i).point, centroid))
            {
                dupes.add(items.get(i)); // Dupes of a type at the same point
            }
            else
            {
                rejects.add(items.get(i));
            }
        }

        // dupes is never empty, because nearestPoint returns the point of one of the entries. When
        // several entries share it, the single entry added by the constructor is replaced by all
        // of them.
        if (1 < dupes.size())
        {
            newRoot = new Node(dupes.get(0), rootDepth); // The node holds all entries at the chosen point.
            newRoot.items.clear();
            newRoot.items.addAll(dupes);
        }
        else
        {
            newRoot = new Node(dupes.get(0), rootDepth);
        }

        if (rejects.size() > 0)
        {
            return new Task(newRoot, rejects);
        }
        else
        {
            return new Task(newRoot, null);
        }
    }

    public void insertAll(Node root, List<Entry<T>> items)
    {
        List<Task> bag = new ArrayList<Task>();
        bag.add(new Task(root, items));

        while (bag.size() > 0)
        {
            // Pops the last task, so the walk is depth-first, and the order of pushes below
            // decides which subtree is filled first.
            Task sub = bag.get(bag.size() - 1);
            bag.remove(bag.size() - 1);

            Node subroot = sub.node;
            List<Entry<T>> subnodes = sub.items;

            List<Entry<T>> lesser = new ArrayList<Entry<T>>();
            List<Entry<T>> greater = new ArrayList<Entry<T>>();

            Entry<T> entry = null;

            if (subroot.depth % 2 == 0)
            { // vertical
                int rootC = subroot.point.getX();

                for (int i = 0; i < subnodes.size(); i++)
                {
                    entry = subnodes.get(i);
                    // The equality check comes first; otherwise an entry at the node's own point
                    // would be sent to greater, since its coordinate equals rootC.
                    if (PointInt.equal(entry.point, subroot.point))
                    {
                        subroot.items.add(entry); // Already found point - add info to entry instead.
                    }
                    else if (entry.point.getX() < rootC)
                    {
                        lesser.add(entry);
                    }
                    else
                    {
                        greater.add(entry);
                    }
                }
            }
            else
            { // horizontal
                int rootC = subroot.point.getY();

                for (int i = 0; i < subnodes.size(); i++)
                {
                    entry = subnodes.get(i);
                    if (PointInt.equal(entry.point, subroot.point))
                    {
                        subroot.items.add(entry); // Already found point - add info to entry instead.
                    }
                    else if (entry.point.getY() < rootC)
                    {
                        lesser.add(entry);
                    }
                    else
                    {
                        greater.add(entry);
                    }
                }
            }

            if (lesser.size() > 0)
            {
                Node next = subroot.less;

                // A missing child is built by buildNode around the side's centroid-nearest point,
                // and only its leftover entries become a new task. An existing child just receives
                // the whole list to split again.
                if (next == null)
                {
                    Task newTask = buildNode(subroot.depth + 1, lesser);
                    subroot.less = newTask.node;
                    if (newTask.items != null)
                    {
                        bag.add(newTask);
                    }
                }
                else
                {
                    bag.add(new Task(next, lesser));
                }
            }

            if (greater.size() > 0)
            {
                Node next = subroot.greater;

                if (next == null)
                {
                    Task newTask = buildNode(subroot.depth + 1, greater);
                    subroot.greater = newTask.node;
                    if (newTask.items != null)
                    {
                        bag.add(newTask);
                    }
                }
                else
                {
                    bag.add(new Task(next, greater));
                }
            }
        }
    }

    public List<Entry<T>> queryNode(Node subroot, IntRect search)
    {
        List<Entry<T>> hand = new ArrayList<Entry<T>>();
        List<Node> bag = new ArrayList<Node>();
        bag.add(subroot);

        while (bag.size() > 0)
        {
            subroot = bag.get(bag.size() - 1);
            bag.remove(bag.size() - 1);

            int rootC = 0;
            int searchMin = 0;
            int searchMax = 0;

            if (subroot.depth % 2 == 0)
            { // vertical
                rootC = subroot.point.getX();
                searchMin = search.getX();
                // The range is inclusive at both ends, x through x + width, matching the <= tests
                // below.
                searchMax = search.getX() + search.getWidth();
            }
            else
            { // horizontal
                rootC = subroot.point.getY();
                searchMin = search.getY();
                searchMax = search.getY() + search.getHeight();
            }

            // Example: with a search box from X 0 to 10, a depth-0 node at X 15 fails this test.
            // Only less can hold matches, because every entry under greater has an X of 15 or
            // more.
            if (searchMin <= rootC && rootC <= searchMax)
            { // Intersects this plane.
                if (search.containsPoint(subroot.point))
                {
                    hand.addAll(subroot.items); // Adds all the entries from this combined point.
                }
                if (subroot.less != null)
                {
                    bag.add(subroot.less);
                }
                if (subroot.greater != null)
                {
                    bag.add(subroot.greater);
                }
            }
            else
            {
                // A node on the split line is stored under greater, so when searchMax < rootC the
                // whole greater branch lies outside the box and is skipped.
                if (searchMax < rootC && subroot.less != null)
                {
                    bag.add(subroot.less);
                }
                if (rootC < searchMin && subroot.greater != null)
                {
                    bag.add(subroot.greater);
                }
            }
        }
        return hand;
    }

    public void removeNode(Node subroot, Entry<T> entry)
    {
        List<Node> bag = new ArrayList<Node>();
        bag.add(subroot);

        // boundsAround(point, 2) gives a box starting 3 left of and 3 above the point with width
        // and height 6. With the inclusive range this covers coordinates from point − 3 to point +
        // 3 on each axis.
        IntRect newBag = boundsAround(entry.point, 2);

        while (bag.size() > 0)
        {
            subroot = bag.get(bag.size() - 1);
            bag.remove(bag.size() - 1);

            int rootC = 0;
            int searchMin = 0;
            int searchMax = 0;

            if (subroot.depth % 2 == 0)
            { // vertical position compare
                rootC = subroot.point.getX();
                searchMin = newBag.getX();
                searchMax = newBag.getX() + newBag.getWidth();
            }
            else
            { // horizontal position compare
                rootC = subroot.point.getY();
                searchMin = newBag.getY();
                searchMax = newBag.getY() + newBag.getHeight();
            }

            if (searchMin <= rootC && rootC <= searchMax)
            { // Intersects this plane.
                if (newBag.containsPoint(subroot.point))
                {
                    for (int i = 0; i < subroot.items.size(); i++)
                    {
                        // Both the point and item equality must match, so a different item at the
                        // same point is left alone. Only the first match is removed, and the walk
                        // stops there.
                        if (PointInt.equal(entry.point, subroot.items.get(i).point)
                                && entry.item.equals(subroot.items.get(i).item))
                        {
                            subroot.items.remove(i);
                            return; // Only one is wanted.
                        }
                    }
                }
                if (subroot.less != null)
                {
                    bag.add(subroot.less);
                }
                if (subroot.greater != null)
                {
                    bag.add(subroot.greater);
                }
            }
            else
            {
                if (searchMax < rootC && subroot.less != null)
                {
                    bag.add(subroot.less);
                }
                if (rootC < searchMin && subroot.greater != null)
                {
                    bag.add(subroot.greater);
                }
            }
        }


    }

    // Collect all depth first
    public List<Entry<T>> collect(Node subroot)
    {
        List<Entry<T>> hand = new ArrayList<Entry<T>>();
        List<Node> bag = new ArrayList<Node>();
        bag.add(subroot);

        while (bag.size() > 0)
        {
            subroot = bag.get(bag.size() - 1);
            bag.remove(bag.size() - 1);

            // Entries come out grouped by node. Greater children are pushed last, so they are
            // visited before less children.
            hand.addAll(subroot.items);

            if (subroot.less != null)
            {
                bag.add(subroot.less);
            }
            if (subroot.greater != null)
            {
                bag.add(subroot.greater);
            }
        }

        return hand;
    }

    @Override
    public void rebuild(List<Entry<T>> items)
    {
        if (items.size() <= 0)
        {
            return; // Nothing to add.
        }

        // With an existing tree, entries are merged by insertAll. Entries at the same point are
        // grouped, and nothing checks whether an item is already stored.
        if (root != null)
        {
            insertAll(root, items);
        }
        else
        {
            if (items.size() == 1)
            {
                root = new Node(items.get(0), 0); // First one
                return;
            }

            // The new root is chosen as in buildNode: the entry point nearest the centroid, at
            // depth 0.
            PointInt centroid = nearestPoint(items);

            List<Entry<T>> lesser = new ArrayList<Entry<T>>();
            List<Entry<T>> greater = new ArrayList<Entry<T>>();

            for (int i = 0; i < items.size(); i++)
            {
                if (PointInt.equal(items.get(i).point, centroid))
                {
                    // The list named lesser here holds the entries at the chosen root point; the
                    // list named greater holds all other entries, which insertAll then sorts to
                    // either side.
                    lesser.add(items.get(i));
                }
                else
                {
                    greater.add(items.get(i));
                }
            }

            if (1 < lesser.size())
            {
                root = new Node(lesser.get(0), 0); // The root holds all entries at the chosen point.
                root.items.clear();
                root.items.addAll(lesser);
            }
            else
            {
                root = new Node(lesser.get(0), 0);
            }

            if (greater.size() > 0)
            {
                insertAll(root, greater);
            }
        }
    }

    @Override
    public void add(Entry e)
    {
        if (root == null)
        {
            // The first entry becomes the depth-0 root directly. Later ones descend through
            // insert, which never rebalances.
            root = new Node(e, 0);
        } // Inits the root
        else
        {
            insert(root, e);
        }
    }

    // Rebuilds the tree from its current entries
    @Override
    public void clear()
    {
        // Keeps every entry: it collects them, drops the old nodes, and rebuilds from scratch. The
        // result is a tree rooted near the entries' centroid, without empty nodes left by
        // removals.
        List<Entry<T>> entries = entries();
        root = null;
        rebuild(entries);
    }

    @Override
    public List<Entry<T>> query(IntRect search)
    {
        if (root == null)
        {
            // An empty tree yields a new empty list rather than null, so callers can iterate the
            // result directly.
            return new ArrayList<Entry<T>>();
        }
        else
        {
            return queryNode(root, search);
        }
    }


    @Override
    public List<Entry<T>> entries()
    {
        if (root == null)
        {
            return new ArrayList<Entry<T>>();
        }
        else
        {
            return collect(root);
        }
    }

    @Override
    public void remove(Entry e)
    {
        // Removing from an empty tree does nothing and raises no error.
        if (root != null)
        {
            removeNode(root, e);
        }
    }
}
