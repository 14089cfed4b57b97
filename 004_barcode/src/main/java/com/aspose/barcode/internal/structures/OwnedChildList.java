/*
 * Keeps a list of child TreeNodes whose parent links point to one owning node. Inserting or
 * replacing first checks that the incoming node has no parent, then stores it and sets its parent
 * to the owner. Removing first requires that the node's parent is the owner, then clears it. The
 * base insert and assignAt are overridden so they go through these checks.
 */
package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.collections.SynchronizedList;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.diagnostics.Contract;

import java.util.Iterator;

public class OwnedChildList<T> extends SynchronizedList {
    public TreeNode<T> owner = null;

    /**
     * A null owner is rejected with ArgumentNullException, since every attach and detach compares
     * against it.
     */
    public OwnedChildList(TreeNode<T> treeNode) {
        if (treeNode != null) {
            this.owner = treeNode;
            return;
        }
        throw new ArgumentNullException("owner");
    }

    public TreeNode<T> getOwner() {
        return this.owner;
    }

    public void insertChild(int index, TreeNode<T> treeNode) {
        ensureDetached(treeNode);
        super.insert(index, treeNode);
        attach(treeNode);
    }

    /**
     * The incoming node is checked before the old one is detached, so a node that already has a
     * parent is rejected while the list is still unchanged. This includes the node already in that
     * slot.
     */
    public void replaceChild(int index, TreeNode<T> treeNode) {
        ensureDetached(treeNode);
        detach((TreeNode) getItem(index));
        super.assignAt(index, treeNode);
        attach(treeNode);
    }

    public void removeChildAt(int index) {
        detach((TreeNode) getItem(index));
        super.removeAt(index);
    }

    /**
     * Parent links are cleared for each child before the base list is emptied.
     */
    public void clearChildren() {
        Iterator it = getList().iterator();
        while (it.hasNext()) {
            detach((TreeNode) it.next());
        }
        super.clear();
    }

    @Override
    public void assignAt(int index, Object obj) {
        replaceChild(index, (TreeNode) obj);
    }

    @Override
    public void insert(int index, Object obj) {
        insertChild(index, (TreeNode) obj);
    }

    public final void attach(TreeNode<T> treeNode) {
        if (treeNode != null) {
            treeNode.setParent(getOwner());
            return;
        }
        throw new ArgumentNullException("item");
    }

    /**
     * Passes the check that the node's parent is this owner to Contract.require before setting the
     * parent to null.
     */
    public final void detach(TreeNode<T> treeNode) {
        if (treeNode != null) {
            Contract.require(treeNode.getParent() == getOwner(), "item.Parent == Owner");
            treeNode.setParent(null);
            return;
        }
        throw new ArgumentNullException("item");
    }

    public final void ensureDetached(TreeNode<T> treeNode) {
        if (treeNode != null) {
            if (treeNode.getParent() != null) {
                throw new InvalidStateException("item.Parent != null");
            }
            return;
        }
        throw new ArgumentNullException("item");
    }
}
