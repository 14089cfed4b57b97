/*
 * Keeps items in a binary max-heap of HeapNode wrappers, so dequeue returns the item with the
 * highest priority. Each node records its own heap slot, and every move updates it, so a node can
 * be repositioned from any slot. siftUp and siftDown move a hole rather than swapping, writing the
 * moving node only at its final slot. With stableOrder set, equal priorities are ordered by a
 * sequence number taken at enqueue, oldest first. With removalEnabled set, nodeIndex maps each
 * item to its live nodes so remove can find any entry, and the same item may be enqueued more than
 * once.
 */
package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.Arrays;

public class UpdatablePriorityQueue<TItem> {
    public static final int DEFAULT_CAPACITY = 10;
    // 1-based binary heap; slot 0 is unused
    public Object[] heap;
    /**
     * Used only when removalEnabled is true. An item maps to one node for each time it is
     * currently enqueued, and its key is dropped once the list empties.
     */
    public Dictionary<TItem, ObjectList<HeapNode>> nodeIndex;
    public int size;
    /**
     * Counter handed out at each enqueue. clear does not reset it, so items added later still sort
     * after earlier ones on equal priority.
     */
    public long sequence;
    public boolean removalEnabled;
    public boolean stableOrder;

    /**
     * The array length is capacity + 1 because slot 0 is unused.
     */
    public UpdatablePriorityQueue(int capacity, boolean removalEnabled, boolean stableOrder) {
        this.size = 0;
        this.heap = new Object[(capacity + 1)];
        this.nodeIndex = new Dictionary<>();
        this.sequence = 0;
        this.removalEnabled = removalEnabled;
        this.stableOrder = stableOrder;
    }

    public UpdatablePriorityQueue(boolean removalEnabled, boolean stableOrder) {
        this(DEFAULT_CAPACITY, removalEnabled, stableOrder);
    }

    public int count() {
        return this.size;
    }

    public int capacity() {
        return this.heap.length - 1;
    }

    /**
     * Nulls only the occupied slots and replaces the node index; the array keeps its current
     * capacity.
     */
    public void clear() {
        Arrays.fill(this.heap, 1, this.size + 1, null);
        this.nodeIndex = new Dictionary<>();
        this.size = 0;
    }

    /**
     * A full queue grows to 2·capacity + 1, for example from 10 to 21. The node goes into the
     * first free slot at size + 1, takes the next sequence number, and sifts up. Enqueuing the
     * same item again adds a second node to that item's list.
     */
    public void enqueue(TItem item, double priority) {
        if (count() == capacity()) {
            grow(capacity() * 2 + 1);
        }
        HeapNode heapNode = new HeapNode(item, priority);
        if (this.removalEnabled) {
            ObjectList[] nodesOut = new ObjectList[1];
            nodesOut[0] = null;
            boolean missing = !this.nodeIndex.tryGetValue(item, nodesOut);
            ObjectList nodes = nodesOut[0];
            if (missing) {
                nodes = new ObjectList();
                this.nodeIndex.put(item, nodes);
            }
            nodes.add(heapNode);
        }
        int index = this.size + 1;
        this.size = index;
        this.heap[index] = heapNode;
        heapNode.setIndex(index);
        long sequenceNumber = this.sequence;
        this.sequence = sequenceNumber + 1;
        heapNode.setSequenceNumber(sequenceNumber);
        siftUp(heapNode);
    }

    /**
     * Copies slots 0 through min(newCapacity, size), so any new capacity of at least size keeps
     * every node.
     */
    public void grow(int newCapacity) {
        Object[] oldHeap = this.heap;
        Object[] newHeap = new Object[(newCapacity + 1)];
        System.arraycopy(oldHeap, 0, newHeap, 0, MathUtil.min(newCapacity, this.size) + 1);
        this.heap = newHeap;
    }

    /**
     * Requires a non-empty queue: otherwise heap[1] is null and the call throws
     * NullPointerException. The heap is left unchanged.
     */
    public TItem peek() {
        return ((HeapNode) this.heap[1]).getValue();
    }

    /**
     * Also requires a non-empty queue. The last node moves into the root slot and sifts down,
     * while a queue of one just clears slot 1. With removal enabled, a top node missing from
     * nodeIndex makes this throw InvalidStateException.
     */
    public TItem dequeue() {
        HeapNode top = (HeapNode) this.heap[1];
        if (this.removalEnabled) {
            ObjectList[] nodesOut = new ObjectList[1];
            nodesOut[0] = null;
            boolean missing = !this.nodeIndex.tryGetValue(top.getValue(), nodesOut);
            ObjectList nodes = nodesOut[0];
            if (missing) {
                throw new InvalidStateException("Dequeued node not in the cache.");
            }
            nodes.remove(top);
            if (nodes.size() == 0) {
                this.nodeIndex.remove(top.getValue());
            }
        }
        int lastIndex = this.size;
        if (lastIndex == 1) {
            this.heap[1] = null;
            this.size = 0;
        } else {
            Object[] objArr = this.heap;
            HeapNode last = (HeapNode) objArr[lastIndex];
            objArr[1] = last;
            last.setIndex(1);
            Object[] objArr2 = this.heap;
            int oldSize = this.size;
            objArr2[oldSize] = null;
            this.size = oldSize - 1;
            siftDown(last);
        }
        return top.getValue();
    }

    /**
     * Takes the first node in the item's list, moves the last heap node into its slot, and lets
     * restoreHeap sift that node up or down. Throws InvalidStateException when removal is disabled
     * or the item is not enqueued.
     */
    public void remove(TItem item) {
        if (this.removalEnabled) {
            ObjectList[] nodesOut = new ObjectList[1];
            nodesOut[0] = null;
            boolean missing = !this.nodeIndex.tryGetValue(item, nodesOut);
            ObjectList nodes = nodesOut[0];
            if (!missing) {
                HeapNode removed = (HeapNode) nodes.get(0);
                if (nodes.size() == 1) {
                    this.nodeIndex.remove(item);
                }
                nodes.remove(removed);
                int index = removed.getIndex();
                Object[] objArr = this.heap;
                HeapNode last = (HeapNode) objArr[this.size];
                objArr[index] = last;
                last.setIndex(removed.getIndex());
                Object[] objArr2 = this.heap;
                int oldSize = this.size;
                objArr2[oldSize] = null;
                this.size = oldSize - 1;
                restoreHeap(last);
                return;
            }
            throw new InvalidStateException(StringHelper.concat(new Object[]{"Cannot call Remove() on a node which is not enqueued: ",
                    NumberUtil.toText(item)}));
        }
        throw new InvalidStateException("Cannot call Remove() without enableRemoving option");
    }

    /**
     * A node moved into a middle slot may outrank its new parent or be outranked by a child. This
     * compares it with the parent at slot index/2 and sifts in the direction needed.
     */
    public final void restoreHeap(HeapNode heapNode) {
        int parentIndex = heapNode.getIndex() >> 1;
        if (parentIndex > 0 && outranks(heapNode, (HeapNode) this.heap[parentIndex])) {
            siftUp(heapNode);
        } else {
            siftDown(heapNode);
        }
    }

    /**
     * The node climbs while it outranks its parent or ancestor, and each one passed moves down
     * into the node's current slot. Example: priority 8 added at slot 5, under 3 at slot 2 and
     * root 6 at slot 1, moves 3 to slot 5 and 6 to slot 2, and places 8 at slot 1.
     */
    public final void siftUp(HeapNode heapNode) {
        if (heapNode.getIndex() > 1) {
            int index = heapNode.getIndex();
            int parentIndex = index >> 1;
            HeapNode parent = (HeapNode) this.heap[parentIndex];
            if (isOutrankedBy(parent, heapNode)) {
                this.heap[heapNode.getIndex()] = parent;
                parent.setIndex(heapNode.getIndex());
                heapNode.setIndex(parentIndex);
                int ancestorIndex = index >> 2;
                while (ancestorIndex > 0) {
                    HeapNode ancestor = (HeapNode) this.heap[ancestorIndex];
                    if (isOutrankedBy(ancestor, heapNode)) {
                        this.heap[heapNode.getIndex()] = ancestor;
                        ancestor.setIndex(heapNode.getIndex());
                        heapNode.setIndex(ancestorIndex);
                        ancestorIndex >>= 1;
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
     * The first part puts the better of the node's direct children into its slot, or returns if
     * neither outranks it; a lone child that outranks it is simply swapped. The loop then carries
     * the hole down, each time filling it with the better child that outranks the node, until the
     * node can be written. Example: [_, 5, 9, 7] becomes [_, 9, 5, 7], since 9 outranks both and
     * slot 2 has no children.
     */
    public final void siftDown(HeapNode heapNode) {
        int index = heapNode.getIndex();
        int firstChild = 2 * index;
        if (firstChild > this.size) {
            return;
        }
        // vacated ends up as the slot vacated by the child that moved up
        int vacated = firstChild + 1;
        HeapNode firstChildNode = (HeapNode) this.heap[firstChild];
        if (outranks(firstChildNode, heapNode)) {
            if (vacated > this.size) {
                heapNode.setIndex(firstChild);
                firstChildNode.setIndex(index);
                Object[] objArr = this.heap;
                objArr[index] = firstChildNode;
                objArr[firstChild] = heapNode;
                return;
            }
            HeapNode secondChildNode = (HeapNode) this.heap[vacated];
            if (outranks(firstChildNode, secondChildNode)) {
                firstChildNode.setIndex(index);
                this.heap[index] = firstChildNode;
                vacated = firstChild;
            } else {
                secondChildNode.setIndex(index);
                this.heap[index] = secondChildNode;
            }
        } else {
            if (vacated > this.size) {
                return;
            }
            HeapNode secondChildNode = (HeapNode) this.heap[vacated];
            if (!outranks(secondChildNode, heapNode)) {
                return;
            }
            secondChildNode.setIndex(index);
            this.heap[index] = secondChildNode;
        }
        while (true) {
            int leftChild = vacated * 2;
            if (leftChild > this.size) {
                heapNode.setIndex(vacated);
                this.heap[vacated] = heapNode;
                return;
            }
            int rightChild = leftChild + 1;
            HeapNode leftNode = (HeapNode) this.heap[leftChild];
            if (outranks(leftNode, heapNode)) {
                if (rightChild <= this.size) {
                    HeapNode rightNode = (HeapNode) this.heap[rightChild];
                    if (outranks(leftNode, rightNode)) {
                        leftNode.setIndex(vacated);
                        this.heap[vacated] = leftNode;
                        vacated = leftChild;
                        continue;
                    }
                    rightNode.setIndex(vacated);
                    this.heap[vacated] = rightNode;
                    vacated = rightChild;
                    continue;
                }
                heapNode.setIndex(leftChild);
                leftNode.setIndex(vacated);
                Object[] objArr7 = this.heap;
                objArr7[vacated] = leftNode;
                objArr7[leftChild] = heapNode;
            } else if (rightChild > this.size) {
                heapNode.setIndex(vacated);
                this.heap[vacated] = heapNode;
            } else {
                HeapNode rightNode = (HeapNode) this.heap[rightChild];
                if (outranks(rightNode, heapNode)) {
                    rightNode.setIndex(vacated);
                    this.heap[vacated] = rightNode;
                    vacated = rightChild;
                    continue;
                }
                heapNode.setIndex(vacated);
                this.heap[vacated] = heapNode;
            }
            return;
        }
    }

    /**
     * True when the first node belongs nearer the root: higher priority or, with stableOrder,
     * equal priority and a smaller sequence number. Without stableOrder equal priorities never
     * outrank each other, so sifting stops at ties.
     */
    public final boolean outranks(HeapNode heapNode, HeapNode heapNode2) {
        if (this.stableOrder) {
            return heapNode.getPriority() > heapNode2.getPriority() || (heapNode.getPriority() == heapNode2.getPriority() && heapNode.getSequenceNumber() < heapNode2.getSequenceNumber());
        }
        return heapNode.getPriority() > heapNode2.getPriority();
    }

    /**
     * Mirror of outranks: isOutrankedBy(a, b) equals outranks(b, a) in both modes.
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

    /**
     * Wraps one enqueued item with its priority, current heap slot and sequence number; every heap
     * move keeps the slot current.
     */
    public class HeapNode {
        public TItem value;
        public double priority;
        public int index;
        public long sequenceNumber;
        public final UpdatablePriorityQueue<TItem> queue;

        public HeapNode(TItem item, double priority) {
            this.queue = UpdatablePriorityQueue.this;
            setValue(item);
            setPriority(priority);
        }

        public TItem getValue() {
            return this.value;
        }

        public final void setValue(TItem item) {
            this.value = item;
        }

        public double getPriority() {
            return this.priority;
        }

        public void setPriority(double priority) {
            this.priority = priority;
        }

        public int getIndex() {
            return this.index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public long getSequenceNumber() {
            return this.sequenceNumber;
        }

        public void setSequenceNumber(long sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }
    }
}
