/*
 * Keeps a list of items that each carry their own key, got from the abstract getKeyForItem, and
 * lets callers find, remove or re-key items by that key. Items live in the list inherited from
 * SynchronizedList. Once the item count passes the creation threshold, a Dictionary from key to
 * item mirrors that list; until then, key lookups scan the list. The insert, removeAt, assignAt
 * and clear overrides update the dictionary together with the list, so the two stay in step only
 * when changed through them.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.generic.EqualityComparers;
import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.generic.IDictionary;
import com.aspose.barcode.internal.generic.IEqualityComparer;
import com.aspose.barcode.internal.core.KeyNotFoundException;

@Annotation2
public abstract class KeyedCollection<TKey, TItem> extends SynchronizedList<TItem> {
    /**
     * Never null after construction: a missing comparer is replaced by the default comparer, and
     * the same instance is given to the dictionary.
     */
    public IEqualityComparer<TKey> comparer;
    /**
     * Null until the threshold is passed. While present, it is kept in step with the list by the
     * mutating overrides below.
     */
    public Dictionary<TKey, TItem> dictionary;
    /**
     * A value of 0 builds the dictionary up front. A value of -1 keeps lookups on the linear scan
     * for good. Any other value builds it once the size exceeds it.
     */
    public int threshold;
    /**
     * Searches backwards from the last item and returns the index of the first key match, or -1;
     * used whenever no dictionary exists.
     */
    private int indexOfKey(TKey key) {
        for (int i = this.size() - 1; i >= 0; i--) {
            Object keyObj = getKeyForItem(super.getItem(i));
            if (comparer.areEqual(key, (TKey) keyObj)) {
                return i;
            }
        }
        return -1;
    }
    public KeyedCollection() {
        this(null, 0);
    }
    public KeyedCollection(IEqualityComparer<TKey> comparer) {
        this(comparer, 0);
    }
    public KeyedCollection(IEqualityComparer<TKey> comparer, int dictionaryCreationThreshold) {
        if (comparer != null) {
            this.comparer = comparer;
        }
        else {
            this.comparer = new EqualityComparers.DefaultComparer<TKey>();
        }
        this.threshold = dictionaryCreationThreshold;
        if (dictionaryCreationThreshold == 0) {
            dictionary = new Dictionary(this.comparer);
        }
    }
    public abstract TKey getKeyForItem(TItem item);
    public boolean containsKey(TKey key) {
        Dictionary dict;
        if ((dict = this.dictionary) != null) {
            return dict.containsKey(key);
        }
        return this.indexOfKey(key) >= 0;
    }
    /**
     * With a dictionary, the item is found by key and removed through the inherited remove. That
     * call finds its index and calls the overridden removeAt, which drops the dictionary entry.
     * Without a dictionary, the index comes from the backward scan.
     */
    public boolean removeByKey(TKey key) {
        Object item = null;
        Dictionary dict;
        if ((dict = this.dictionary) != null) {
            Object[] args;
            (args = new Object[1])[0] = item;
            boolean arg = dict.tryGetValue(key, args);
            item = args[0];
            if (arg) {
                return super.remove((TItem) item);
            }
            else {
                return false;
            }
        }
        int index;
        if ((index = this.indexOfKey(key)) == -1) {
            return false;
        }
        this.removeAt(index);
        return true;
    }
    public IEqualityComparer<TKey> getComparer() {
        return comparer;
    }

    @Override
    public TItem getItem(int index) {
        Dictionary dict;
        GenericEnumerator enumerator;
        // When the dictionary holds keys and its first key is an Integer, the index is used as a
        // key and looked up in the dictionary; otherwise it is a plain positional read.
        if ((dict = this.dictionary) != null && dict.keys().size() > 0) {
            if ((enumerator = this.dictionary.keys().iterator()).hasNext() && (enumerator.next() instanceof Integer)) {
                return getByKey((TKey) Integer.valueOf(index));
            } else {
                return super.getItem(index);
            }
        } else {
            return super.getItem(index);
        }
    }

    public TItem getByKey(TKey key) {
        Dictionary dict;
        Object item;
        if ((dict = this.dictionary) != null) {
            if ((item = dict.get(key)) != null) {
                return (TItem) item;
            } else {
                throw new KeyNotFoundException();
            }
        } else {
            int index;
            if ((index = this.indexOfKey(key)) >= 0) {
                return super.getItem(index);
            } else {
                throw new KeyNotFoundException();
            }
        }
    }
    /**
     * The item must already be in the list and the new key must be unused, or ArgumentException is
     * thrown. Equal old and new keys return at once. Otherwise only the dictionary entry, when a
     * dictionary exists, moves to the new key.
     */
    public void changeKey(TItem item, TKey newKey) {
        if (!this.contains2(item)) {
            throw new ArgumentException();
        } else {
            Object oldKey = this.getKeyForItem(item);
            if (comparer.areEqual((TKey) oldKey, newKey)) {
                return;
            }
            if (!this.containsKey(newKey)) {
                Dictionary dict;
                if ((dict = this.dictionary) != null) {
                    if (!dict.removeKey((TKey) oldKey)) {
                        throw new ArgumentException();
                    }
                    this.dictionary.add(newKey, item);
                }
            } else {
                throw new ArgumentException();
            }
        }
    }

    @Override
    public void clear() {
        Dictionary dict;
        if ((dict = this.dictionary) != null) {
            dict.clear();
        }

        super.clear();
    }

    /**
     * Also reached by add, which SynchronizedList routes to insert at the end. Rejects a null key
     * and any key already present, checking the dictionary when it exists and scanning every item
     * otherwise.
     */
    public void insert(int index, TItem item) {
        Object key;
        if ((key = this.getKeyForItem(item)) != null) {
            Dictionary dict;
            if ((dict = this.dictionary) != null && dict.containsKey(key)) {
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
            } else {
                if (this.dictionary == null) {
                    for (int i = 0; i < this.size(); i++) {
                        Object ekey = this.getKeyForItem(super.getItem(i));
                        if (comparer.areEqual((TKey) key, (TKey) ekey)) {
                            throw new ArgumentException("An element with the same key already exists in the dictionary.");
                        }
                    }
                }

                // The list changes before the dictionary. For example, with a threshold of 2, the
                // third insert gives size 3 > 2 and indexes all three items at once; after that,
                // each insert adds only its own entry.
                super.insert(index, item);
                Dictionary currentDict;
                if ((currentDict = this.dictionary) != null) {
                    currentDict.add(key, item);
                } else if (this.threshold != -1 && this.size() > this.threshold) {
                    this.dictionary = new Dictionary(this.comparer);
                    for (int i = 0; i < this.size(); i++) {
                        Object keys = super.getItem(i);
                        TKey itemKey = this.getKeyForItem((TItem) keys);
                        this.dictionary.add(itemKey, (TItem) keys);
                    }
                }

            }
        } else {
            throw new ArgumentNullException("GetKeyForItem(item)");
        }
    }
    public void removeAt(int index) {
        if (this.dictionary != null) {
            Object key = this.getKeyForItem(super.getItem(index));
            this.dictionary.remove(key);
        }
        super.removeAt(index);
    }
    /**
     * Also reached by setItem. The old key is removed before the new one is added, so swapping in
     * an item with the same key works. If adding the new key throws, the old entry is put back and
     * the exception is rethrown before the list changes.
     */
    public void assignAt(int index, TItem value) {
        Dictionary dict;
        if ((dict = this.dictionary) != null) {
            TItem oldItem = super.getItem(index);
            dict.remove(this.getKeyForItem(oldItem));
            try {
                this.dictionary.add(this.getKeyForItem(value), value);
            } catch (RuntimeException e) {
                this.dictionary.add(this.getKeyForItem(oldItem), oldItem);
                throw e;
            }
        }
        super.assignAt(index, value);
    }
    public IDictionary<TKey, TItem> getDictionary() {
        return dictionary;
    }
}
