/*
 * A tree node holding one value, a parent reference and an OwnedChildList of children that manages
 * the parent links of nodes placed in it.
 */
package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.generic.GenericList;

public class TreeNode<T> {
    public GenericList<TreeNode<T>> children = null;
    public TreeNode<T> parent;
    public T value;

    /**
     * The child list is created with this node as owner, so nodes stored through its insert or
     * assignAt get this node as parent.
     */
    public TreeNode() {
        this.children = new OwnedChildList<>(this);
    }

    public TreeNode(T t10) {
        this();
        setValue(t10);
    }

    public TreeNode<T> getParent() {
        return this.parent;
    }

    public void setParent(TreeNode<T> treeNode) {
        this.parent = treeNode;
    }

    public GenericList<TreeNode<T>> getChildren() {
        return this.children;
    }

    public T getValue() {
        return this.value;
    }

    public void setValue(T t10) {
        this.value = t10;
    }

    /**
     * Creates a new node around the value, adds it through the child list's add, and returns the
     * new node.
     */
    public TreeNode<T> addChild(T t10) {
        TreeNode<T> treeNode = new TreeNode<>(t10);
        getChildren().add(treeNode);
        return treeNode;
    }

    @Override
    public String toString() {
        return StringHelper.format("<Node> ({0})", new Object[]{getValue()});
    }
}
