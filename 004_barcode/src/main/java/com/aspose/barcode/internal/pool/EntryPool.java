/*
 * Interns pool entries in a chained hash table so that equal entries are shared. Duplicate entry
 * objects are recycled through a singly linked free list threaded through each entry's next link.
 * obtain fills a recycled or new entry and passes it to intern, which returns an existing equal
 * entry when there is one.
 */
package com.aspose.barcode.internal.pool;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.entrydata.EntryData;

public final class EntryPool {
	public static final int INITIAL_CAPACITY = 32;
	/**
	 * The length stays a power of two (32, then doubled), which the hash & (length - 1) bucket
	 * index relies on.
	 */
	public PoolEntry[] buckets = new PoolEntry[INITIAL_CAPACITY];
	public int count = 0;
	public PoolEntry freeList;

	public final PoolEntry obtain(String str1, String str2, String str3, String str4, Vertex[] vertices1,
			Vertex[] vertices2, Vertex[] vertices3, EntryData data, int value1, int value2) {
        PoolEntry entry;
		if ((entry = this.freeList) == null) {
            entry = new PoolEntry(str1, str2, str3, str4, vertices1, vertices2, vertices3, data, value1, value2);
		} else {
			this.freeList = entry.getNext();
			entry.reset(str1, str2, str3, str4, vertices1, vertices2, vertices3, data, value1, value2);
		}

		// The returned entry may differ from the one just filled; a duplicate goes back onto the
		// free list.
		return this.intern(entry);

	}

	public String toString() {

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.buckets.length; ++i) {
			sb.appendFormat("{0,4}: ", new Object[] { Integer.valueOf(i) });
			PoolEntry entry;
			PoolEntry current = entry = this.buckets[i];
            while (current != null) {
				if (entry != this.buckets[i]) {
					sb.append("\n      ");
				}

				sb.append(entry);
				entry = entry.getNext();
				current = entry;
			}

			sb.append('\n');
		}

		return sb.toString();
	}

	public final PoolEntry intern(PoolEntry entry) {
        PoolEntry existing = this.buckets[entry.hashCode() & this.buckets.length - 1];
        while (existing != null) {
			if (entry.equals(existing)) {
				entry.setNext(this.freeList);
				this.freeList = entry;
				return existing;
			}

            existing = existing.getNext();
		}

		// Grows when count reaches the bucket count; with 32 buckets, the 33rd distinct entry
		// doubles the table to 64.
		if (this.count >= this.buckets.length) {
            PoolEntry[] oldBuckets = this.buckets;
            this.buckets = new PoolEntry[oldBuckets.length * 2];
            // the entries are counted again while being re-inserted
            this.count = 0;

            for (int i = 0; i < oldBuckets.length; ++i) {
				PoolEntry moved;
				PoolEntry next = moved = oldBuckets[i];

                while (next != null) {
					// next is read before insert, because insert overwrites the moved entry's
					// link.
					next = moved.getNext();
					this.insert(moved);
					moved = next;
				}
			}
		}

		this.insert(entry);
		return entry;
	}

	public final void insert(PoolEntry entry) {
		int hash = entry.hashCode();
		PoolEntry[] table = this.buckets;
		int index;
		entry.setNext(table[index = hash & table.length - 1]);
		this.buckets[index] = entry;
		++this.count;
	}
}
