package com.aspose.barcode.internal.collections3;

/**
 * CollectionBase with its inner list under the name TaskCollection uses (.NET's InnerList).
 */
public abstract class CollectionBase2 extends CollectionBase {
    public CollectionBase2() {
    }

    public CollectionBase2(int capacity) {
        super(capacity);
    }

    /**
     * The list itself, without the onXxx hooks that the collection's own members call.
     */
    public StringList getInnerList() {
        return this.getList();
    }
}
