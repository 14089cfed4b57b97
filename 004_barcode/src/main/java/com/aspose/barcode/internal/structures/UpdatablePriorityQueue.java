package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.Arrays;

/**
 * Max-heap ordered by priority; with stableOrder, equal priorities come out in insertion order
 * through the sequence number.
 */
public class UpdatablePriorityQueue<TItem> {
    public static final int DEFAULT_CAPACITY = 10;
    // 1-based binary heap; slot 0 is unused
    public Object[] heap;
    /**
     * Maps each item to its live nodes so remove can find one; kept only when removalEnabled, and
     * an item enqueued twice has two nodes.
     */
    public Dictionary<TItem, ObjectList<HeapNode>> nodeIndex;
    public int size;
    public long sequence;
    public boolean removalEnabled;
    public boolean stableOrder;

    public UpdatablePriorityQueue(int i10, boolean z10, boolean z11) {
        this.size = 0;
        this.heap = new Object[(i10 + 1)];
        this.nodeIndex = new Dictionary<>();
        this.sequence = 0;
        this.removalEnabled = z10;
        this.stableOrder = z11;
    }

    public UpdatablePriorityQueue(boolean z10, boolean z11) {
        this(10, z10, z11);
    }

    public int count() {
        return this.size;
    }

    public int capacity() {
        return this.heap.length - 1;
    }

    public void clear() {
        Arrays.fill(this.heap, 1, this.size + 1, null);
        this.nodeIndex = new Dictionary<>();
        this.size = 0;
    }

    public void enqueue(TItem titem, double d10) {
        if (count() == capacity()) {
            // Capacity grows as 2c+1, for example 10 to 21, so the array length stays capacity
            // plus the unused slot 0.
            grow(capacity() * 2 + 1);
        }
        HeapNode heapNode = new HeapNode(titem, d10);
        if (this.removalEnabled) {
            ObjectList[] objectListArr = new ObjectList[1];
            objectListArr[0] = null;
            boolean z10 = !this.nodeIndex.tryGetValue(titem, objectListArr);
            ObjectList objectList2 = objectListArr[0];
            if (z10) {
                objectList2 = new ObjectList();
                this.nodeIndex.put(titem, objectList2);
            }
            objectList2.add(heapNode);
        }
        int i10 = this.size + 1;
        this.size = i10;
        this.heap[i10] = heapNode;
        heapNode.setIndex(i10);
        long j10 = this.sequence;
        this.sequence = j10 + 1;
        heapNode.setSequenceNumber(j10);
        siftUp(heapNode);
    }

    public void grow(int i10) {
        Object[] objArr = this.heap;
        Object[] objArr2 = new Object[(i10 + 1)];
        // Copies slot 0 through the last used slot; if the new capacity is below size, later
        // entries are dropped.
        System.arraycopy(objArr, 0, objArr2, 0, MathUtil.min(i10, this.size) + 1);
        this.heap = objArr2;
    }

    /**
     * Has no empty check: on an empty queue slot 1 is null and the cast call fails.
     */
    public TItem peek() {
        return ((HeapNode) this.heap[1]).getValue();
    }

    public TItem dequeue() {
        HeapNode heapNode = (HeapNode) this.heap[1];
        if (this.removalEnabled) {
            ObjectList[] objectListArr = new ObjectList[1];
            objectListArr[0] = null;
            // The top node must be in the index when removal is on; a miss means the index and
            // heap have drifted apart.
            boolean z10 = !this.nodeIndex.tryGetValue(heapNode.getValue(), objectListArr);
            ObjectList objectList = objectListArr[0];
            if (z10) {
                throw new InvalidStateException("Dequeued node not in the cache.");
            }
            objectList.remove(heapNode);
            if (objectList.size() == 0) {
                this.nodeIndex.remove(heapNode.getValue());
            }
        }
        // With one element the heap simply empties; otherwise the last node moves to the root and
        // sinks.
        int i10 = this.size;
        if (i10 == 1) {
            this.heap[1] = null;
            this.size = 0;
        } else {
            Object[] objArr = this.heap;
            HeapNode heapNode2 = (HeapNode) objArr[i10];
            objArr[1] = heapNode2;
            heapNode2.setIndex(1);
            Object[] objArr2 = this.heap;
            int i11 = this.size;
            objArr2[i11] = null;
            this.size = i11 - 1;
            siftDown(heapNode2);
        }
        return heapNode.getValue();
    }

    /**
     * Removes the first node enqueued for the item, fills its slot with the last node, then moves
     * that node up or down as needed; throws when removal is off or the item is absent.
     */
    public void remove(TItem titem) {
        if (this.removalEnabled) {
            ObjectList[] objectListArr = new ObjectList[1];
            objectListArr[0] = null;
            boolean z10 = !this.nodeIndex.tryGetValue(titem, objectListArr);
            ObjectList objectList = objectListArr[0];
            if (!z10) {
                HeapNode heapNode = (HeapNode) objectList.get(0);
                if (objectList.size() == 1) {
                    this.nodeIndex.remove(titem);
                }
                objectList.remove(heapNode);
                int index = heapNode.getIndex();
                Object[] objArr = this.heap;
                HeapNode heapNode2 = (HeapNode) objArr[this.size];
                objArr[index] = heapNode2;
                heapNode2.setIndex(heapNode.getIndex());
                Object[] objArr2 = this.heap;
                int i11 = this.size;
                objArr2[i11] = null;
                this.size = i11 - 1;
                restoreHeap(heapNode2);
                return;
            }
            throw new InvalidStateException(StringHelper.concat(new Object[]{"Cannot call Remove() on a node which is not enqueued: ",
                    NumberUtil.toText(titem)}));
        }
        throw new InvalidStateException("Cannot call Remove() without enableRemoving option");
    }

    /**
     * A node moved into the middle may beat its parent or lose to a child, so it goes up if it
     * outranks the parent and down otherwise.
     */
    public final void restoreHeap(HeapNode heapNode) {
        int i10 = heapNode.getIndex() >> 1;
        if (i10 > 0 && outranks(heapNode, (HeapNode) this.heap[i10])) {
            siftUp(heapNode);
        } else {
            siftDown(heapNode);
        }
    }

    /**
     * Moves ancestors down one level each instead of swapping, and writes the rising node into its
     * final slot once.
     */
    public final void siftUp(HeapNode heapNode) {
        if (heapNode.getIndex() > 1) {
            int index = heapNode.getIndex();
            int i10 = index >> 1;
            HeapNode heapNode2 = (HeapNode) this.heap[i10];
            if (isOutrankedBy(heapNode2, heapNode)) {
                this.heap[heapNode.getIndex()] = heapNode2;
                heapNode2.setIndex(heapNode.getIndex());
                heapNode.setIndex(i10);
                int i11 = index >> 2;
                while (i11 > 0) {
                    HeapNode heapNode3 = (HeapNode) this.heap[i11];
                    if (isOutrankedBy(heapNode3, heapNode)) {
                        this.heap[heapNode.getIndex()] = heapNode3;
                        heapNode3.setIndex(heapNode.getIndex());
                        heapNode.setIndex(i11);
                        i11 >>= 1;
                    } else {
                        this.heap[heapNode.getIndex()] = heapNode;
                        return;
                    }
                }
                this.heap[heapNode.getIndex()] = heapNode;
            }
        }
    }

    /**
     * Children of slot k sit at 2k and 2k+1; each step lifts the higher-ranked child when it
     * outranks the sinking node, and the node is written once into the last vacated slot.
     */
    public final void siftDown(HeapNode heapNode) {
        int index = heapNode.getIndex();
        int i12 = 2 * index;
        if (i12 > this.size) {
            return;
        }
        // i10 ends up as the slot vacated by the child that moved up
        int i10 = i12 + 1;
        HeapNode heapNode2 = (HeapNode) this.heap[i12];
        if (outranks(heapNode2, heapNode)) {
            if (i10 > this.size) {
                heapNode.setIndex(i12);
                heapNode2.setIndex(index);
                Object[] objArr = this.heap;
                objArr[index] = heapNode2;
                objArr[i12] = heapNode;
                return;
            }
            HeapNode heapNode3 = (HeapNode) this.heap[i10];
            if (outranks(heapNode2, heapNode3)) {
                heapNode2.setIndex(index);
                this.heap[index] = heapNode2;
                i10 = i12;
            } else {
                heapNode3.setIndex(index);
                this.heap[index] = heapNode3;
            }
        } else {
            if (i10 > this.size) {
                return;
            }
            HeapNode heapNode3 = (HeapNode) this.heap[i10];
            if (!outranks(heapNode3, heapNode)) {
                return;
            }
            heapNode3.setIndex(index);
            this.heap[index] = heapNode3;
        }
        while (true) {
            int i13 = i10 * 2;
            if (i13 > this.size) {
                heapNode.setIndex(i10);
                this.heap[i10] = heapNode;
                return;
            }
            int i14 = i13 + 1;
            HeapNode heapNode4 = (HeapNode) this.heap[i13];
            if (outranks(heapNode4, heapNode)) {
                if (i14 <= this.size) {
                    HeapNode heapNode5 = (HeapNode) this.heap[i14];
                    if (outranks(heapNode4, heapNode5)) {
                        heapNode4.setIndex(i10);
                        this.heap[i10] = heapNode4;
                        i10 = i13;
                        continue;
                    }
                    heapNode5.setIndex(i10);
                    this.heap[i10] = heapNode5;
                    i10 = i14;
                    continue;
                }
                heapNode.setIndex(i13);
                heapNode4.setIndex(i10);
                Object[] objArr7 = this.heap;
                objArr7[i10] = heapNode4;
                objArr7[i13] = heapNode;
            } else if (i14 > this.size) {
                heapNode.setIndex(i10);
                this.heap[i10] = heapNode;
            } else {
                HeapNode heapNode6 = (HeapNode) this.heap[i14];
                if (outranks(heapNode6, heapNode)) {
                    heapNode6.setIndex(i10);
                    this.heap[i10] = heapNode6;
                    i10 = i14;
                    continue;
                }
                heapNode.setIndex(i10);
                this.heap[i10] = heapNode;
            }
            return;
        }
    }

    /**
     * True when the first node should sit nearer the top; with stableOrder an equal priority is
     * broken by the lower sequence number.
     */
    public final boolean outranks(HeapNode heapNode, HeapNode heapNode2) {
        if (this.stableOrder) {
            return heapNode.getPriority() > heapNode2.getPriority() || (heapNode.getPriority() == heapNode2.getPriority() && heapNode.getSequenceNumber() < heapNode2.getSequenceNumber());
        }
        return heapNode.getPriority() > heapNode2.getPriority();
    }

    /**
     * Mirror of outranks with the arguments reversed: true when the second node should sit above
     * the first.
     */
    public final boolean isOutrankedBy(HeapNode heapNode, HeapNode heapNode2) {
        if (this.stableOrder) {
            if (heapNode.getPriority() < heapNode2.getPriority() || (heapNode2.getPriority() == heapNode.getPriority() && heapNode2.getSequenceNumber() < heapNode.getSequenceNumber())) {
                return true;
            }
            return false;
        } else if (heapNode.getPriority() < heapNode2.getPriority()) {
            return true;
        } else {
            return false;
        }
    }

    public class HeapNode {
        public TItem value;
        public double priority;
        public int index;
        public long sequenceNumber;
        public final UpdatablePriorityQueue<TItem> queue;

        public HeapNode(TItem titem, double d10) {
            this.queue = UpdatablePriorityQueue.this;
            setValue(titem);
            setPriority(d10);
        }

        public TItem getValue() {
            return this.value;
        }

        public final void setValue(TItem titem) {
            this.value = titem;
        }

        public double getPriority() {
            return this.priority;
        }

        public void setPriority(double d10) {
            this.priority = d10;
        }

        public int getIndex() {
            return this.index;
        }

        public void setIndex(int i10) {
            this.index = i10;
        }

        public long getSequenceNumber() {
            return this.sequenceNumber;
        }

        public void setSequenceNumber(long j10) {
            this.sequenceNumber = j10;
        }
    }
}
