/*
 * Keeps items in an ordered list inherited from SyncedCollection and identifies each one by a key
 * that the subclass derives through getKeyForItem. Insert rejects null keys and keys already
 * present. Lookups use a KeyedMap when one exists and otherwise scan the list with the comparer.
 * The threshold decides when the map appears: 0 builds it in the constructor, -1 never builds it,
 * and a positive value builds it once an insert makes the size exceed that value. The inherited
 * addItem, remove and set route through the overridden insert, removeAt and setItem, so the list
 * and the map stay in step.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.generic.ElementIterator;
import com.aspose.barcode.internal.generic.KeyComparer;
import com.aspose.barcode.internal.generic.KeyComparers;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.generic.KeyedStore;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.KeyNotFoundException;
import com.aspose.barcode.internal.util.Preserved;

/**
 * KeyedItemCollection provides operations with items by unique key. Can work in
 * mode List or Dictionary - dependent on threshold, and defined in constructor.
 * 
 * @param <TKey>
 *            the key type.
 * @param <TItem> the element type.
 */
@Preserved
public abstract class KeyedItemCollection<TKey, TItem> extends SyncedCollection<TItem> {
	/**
	 * Null while the collection is in list mode; otherwise holds each item under the key returned
	 * by getKeyForItem.
	 */
	private KeyedMap<TKey, TItem> map;
	private KeyComparer<TKey> comparer;
	private int threshold;

	protected KeyedItemCollection() {
		this(null, 0);
	}

	protected KeyedItemCollection(KeyComparer<TKey> comparer) {
		this(comparer, 0);
	}

	/**
	 * A null comparer falls back to DefaultKeyComparer. Only a threshold of 0 creates the map
	 * here.
	 */
	protected KeyedItemCollection(KeyComparer<TKey> comparer, int threshold) {
		if (comparer != null)
			this.comparer = comparer;
		else
			this.comparer = new KeyComparers.DefaultKeyComparer<TKey>();

		this.threshold = threshold;

		if (threshold == 0)
			this.map = new KeyedMap<TKey, TItem>(this.comparer);
	}

	public boolean containsKey(TKey key) {
		if (this.map != null)
			return this.map.containsKey(key);

		return indexOfKey(key) >= 0;
	}

	/**
	 * Scans from the end and returns the last matching position, or -1 when no key matches.
	 * Because insert rejects duplicates, at most one position normally matches.
	 */
	private int indexOfKey(TKey key) {
		for (int i = this.size() - 1; i >= 0; i--) {
			TKey currentKey = this.getKeyForItem(super.get(i));

			if (this.comparer.areEqual(key, currentKey))
				return i;
		}
		return -1;
	}

	/**
	 * In map mode the item is looked up through a one-slot array used as an out parameter. It is
	 * then removed by item equality through super.remove, which calls the overridden removeAt and
	 * so also drops the map entry.
	 */
	public boolean removeByKey(TKey key) {
		TItem value = null;
		if (this.map != null) {
			Object[] outValue = { value };
			boolean result = this.map.tryGetValue(key, outValue);
			value = (TItem) outValue[0];
			if (result)
				return super.remove(value);
			return false;
		}

		int index = indexOfKey(key);
		if (index == -1)
			return false;

		this.removeAt(index);

		return true;
	}

	public KeyComparer<TKey> getComparer() {
		return this.comparer;
	}

	/**
	 * In map mode, if the first key the map yields is an Integer, the index is treated as a key.
	 * With keys 10 and 20, get(10) returns the item keyed 10 and get(0) throws
	 * KeyNotFoundException.
	 */
	@Override
	public TItem get(int index) {
		if (this.map != null && this.map.keys().size() > 0) {
			ElementIterator<TKey> it = this.map.keys().keyIterator();
			if (it.hasNext() && it.next() instanceof Integer) {
				return this.getByKey((TKey) Integer.valueOf(index));
			}
			return super.get(index);
		}

		return super.get(index);
	}

	/**
	 * A null from the map is reported as a missing key, so an item stored under a key can never
	 * come back as null.
	 */
	public TItem getByKey(TKey key) {
		if (this.map != null) {
			TItem item = this.map.getItem(key);
			if (item == null)
				throw new KeyNotFoundException();

			return item;
		}
		int index = indexOfKey(key);
		if (index >= 0)
			return super.get(index);
		else
			throw new KeyNotFoundException();
	}

	/**
	 * Throws ArgumentException if the item is not contained or if the new key is already used.
	 * Equal keys return without change. Only the map entry is re-keyed; in list mode nothing is
	 * changed after the checks.
	 */
	protected void changeKey(TItem item, TKey newKey) {
		if (!this.contains(item))
			throw new ArgumentException();
		TKey oldKey = this.getKeyForItem(item);
		if (this.comparer.areEqual(oldKey, newKey))
			return;
		if (this.containsKey(newKey))
			throw new ArgumentException();
		if (this.map != null) {
			if (!this.map.remove(oldKey))
				throw new ArgumentException();

			this.map.put(newKey, item);
		}
	}

	@Override
	public void clear() {
		if (this.map != null)
			this.map.clear();

		super.clear();
	}

	/**
	 * Must return a non-null key, or insert throws ArgumentNullException.
	 */
	protected abstract TKey getKeyForItem(TItem item);

	/**
	 * Both duplicate checks run before super.insert, so a rejected item leaves the list and the
	 * map unchanged.
	 */
	@Override
	public void insert(int index, TItem item) {
		TKey key = this.getKeyForItem(item);

		if (key == null)
			throw new ArgumentNullException("GetKeyForItem(item)");

		if (this.map != null && this.map.containsKey(key))
			throw new ArgumentException("An element with the same key already exists in the dictionary.");

		if (this.map == null) {
			for (int i = 0; i < this.size(); i++) {
				if (this.comparer.areEqual(key, this.getKeyForItem(super.get(i))))
					throw new ArgumentException("An element with the same key already exists in the dictionary.");
			}
		}

		super.insert(index, item);
		if (this.map != null)
			this.map.put(key, item);
		else if (this.threshold != -1) {
			// switch to dictionary mode once the threshold is exceeded
			if (this.size() > this.threshold) {
				// With threshold 3, the fourth insert makes the size 4, which is greater than 3,
				// so a map is built from all four items. Every later insert goes through map.put
				// above.
				this.map = new KeyedMap<TKey, TItem>(this.comparer);
				for (int i = 0; i < this.size(); i++) {
					TItem tmp = super.get(i);
					this.map.put(this.getKeyForItem(tmp), tmp);
				}
			}
		}
	}

	/**
	 * The key is read from the item still in the list, so the map entry goes first. A bad index
	 * fails in super.get before anything changes.
	 */
	@Override
	public void removeAt(int index) {
		if (this.map != null) {
			TKey key = this.getKeyForItem(super.get(index));
			this.map.remove(key);
		}

		super.removeAt(index);
	}

	@Override
	public void setItem(int index, TItem value) {
		// The old key is dropped before the new one is added. Replacing an item with its own key
		// therefore keeps one entry, and a new key that is already used by another item is
		// rejected.
		if (this.map != null) {
			TKey oldKey = this.getKeyForItem(super.get(index));
			TKey newKey = this.getKeyForItem(value);
			if (!this.comparer.areEqual(oldKey, newKey) && this.map.containsKey(newKey))
				throw new ArgumentException("An element with the same key already exists in the dictionary.");
			this.map.remove(oldKey);
			this.map.put(newKey, value);
		}
		// Without a map the value is stored with no null or duplicate key check.
		super.setItem(index, value);
	}

	/**
	 * Returns null while the collection is still in list mode.
	 */
	protected KeyedStore<TKey, TItem> getStore() {
		return this.map;
	}
}
