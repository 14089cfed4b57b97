/*
 * Layers .NET dictionary calls over an insertion-ordered Java map, with an optional equality
 * comparer. In comparer mode, a side map from comparer-wrapped keys to the key first stored lets
 * lookups, puts and removes translate a caller's key into the one the map actually holds, so
 * comparer-equal keys share one entry. add, getItem, tryGetValue and removeKey are built on
 * containsKey, so they follow the same key rules. The alias methods at the end only forward.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.ArrayBase;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * .NET-style Dictionary: a hash map (kept in insertion order) with the .NET member names. add
 * refuses a key already present, getItem a key that is missing; tryGetValue hands the value back
 * through out[0]. Iterating yields the entries.
 */
public class Dictionary<K, V> extends LinkedHashMap<K, V> implements Iterable<DictionaryEntry<K, V>>,
        com.aspose.barcode.internal.generic.IDictionary<K, V> {
    public Dictionary() {
    }

    public Dictionary(int capacity) {
        super(capacity);
    }

    public Dictionary(Map<? extends K, ? extends V> items) {
        super(items);
    }

    /** A dictionary that tells keys apart by comparer rather than by their own equals/hashCode. */
    public Dictionary(com.aspose.barcode.internal.generic.IEqualityComparer<? super K> comparer) {
        // A null comparer leaves storedKeys null, and the dictionary then behaves like one made
        // with the no-argument constructor.
        this.comparer = comparer;
        if (comparer != null) {
            storedKeys = new HashMap<ComparedKey, K>();
        }
    }

    private com.aspose.barcode.internal.generic.IEqualityComparer<? super K> comparer;
    /** With a comparer: the key stored in the map for each comparer-equal class of keys. */
    private HashMap<ComparedKey, K> storedKeys;
    /**
     * storedKey returns this when no comparer-equal key is stored; it is never put in the map, so
     * containsKey gives false and get gives null for it.
     */
    private static final Object ABSENT = new Object();

    /**
     * Wraps a key so that hashCode and equals go through the comparer, letting a plain HashMap
     * group comparer-equal keys; a null key hashes to 0.
     */
    private final class ComparedKey {
        final K key;

        ComparedKey(Object key) {
            this.key = (K) key;
        }

        public int hashCode() {
            return key == null ? 0 : comparer.getHashCode(key);
        }

        public boolean equals(Object other) {
            return other instanceof Dictionary.ComparedKey && comparer.equals(key, ((ComparedKey) other).key);
        }
    }

    /**
     * Translates a caller's key into the key the map holds: the key itself without a comparer,
     * otherwise the stored equal key or ABSENT.
     */
    private Object storedKey(Object key) {
        if (storedKeys == null) {
            return key;
        }
        ComparedKey compared = new ComparedKey(key);
        return storedKeys.containsKey(compared) ? storedKeys.get(compared) : ABSENT;
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(storedKey(key));
    }

    @Override
    public V get(Object key) {
        return super.get(storedKey(key));
    }

    @Override
    public V put(K key, V value) {
        // The first key of a comparer-equal class stays stored: putting "A" and then "a" under a
        // case-ignoring comparer keeps the key "A" with the new value.
        if (storedKeys != null) {
            ComparedKey compared = new ComparedKey(key);
            if (storedKeys.containsKey(compared)) {
                key = storedKeys.get(compared);
            } else {
                storedKeys.put(compared, key);
            }
        }
        return super.put(key, value);
    }

    @Override
    public V remove(Object key) {
        if (storedKeys == null) {
            return super.remove(key);
        }
        // Removes the side entry first and uses the key it held to remove the map entry, which
        // keeps the two maps in step.
        ComparedKey compared = new ComparedKey(key);
        if (!storedKeys.containsKey(compared)) {
            return null;
        }
        return super.remove(storedKeys.remove(compared));
    }

    @Override
    public void clear() {
        // Both maps are emptied, so storedKeys keeps no keys the map has lost.
        if (storedKeys != null) {
            storedKeys.clear();
        }
        super.clear();
    }

    /**
     * Throws IllegalArgumentException on a key already present, where put would overwrite it.
     */
    public void add(K key, V value) {
        if (containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added: " + key);
        }
        put(key, value);
    }

    public V getItem(K key) {
        if (!containsKey(key)) {
            throw new NoSuchElementException("The given key was not present in the dictionary: " + key);
        }
        return get(key);
    }

    public void setItem(K key, V value) {
        put(key, value);
    }

    /**
     * value needs at least one slot; on a miss it is left untouched and false is returned.
     */
    public boolean tryGetValue(K key, V[] value) {
        if (containsKey(key)) {
            value[0] = get(key);
            return true;
        }
        return false;
    }

    public boolean removeKey(K key) {
        if (!containsKey(key)) {
            return false;
        }
        remove(key);
        return true;
    }

    /**
     * getKeys and getValues copy into new lists, so later changes to the dictionary do not show in
     * them.
     */
    public ObjectList<K> getKeys() {
        return new ObjectList<K>(keySet());
    }

    public ObjectList<V> getValues() {
        return new ObjectList<V>(values());
    }

    /**
     * The values as a live view, in the order their keys were added.
     */
    @Override
    public ValueCollection values() {
        return new ValueCollection();
    }

    /**
     * Each values() call makes a new view; it reads the map's values in insertion order, and its
     * size follows the dictionary's.
     */
    public class ValueCollection extends AbstractCollection<V> {
        public Iterator<V> iterator() {
            return Dictionary.super.values().iterator();
        }

        public int size() {
            return Dictionary.this.size();
        }

        /** Copies the values into array from index on. */
        public void copyTo(ArrayBase array, int index) {
            // array needs room for size() values from index on.
            for (V value : this) {
                array.setValueAt(value, index++);
            }
        }
    }

    /**
     * Each next() builds a new DictionaryEntry from the current map entry; remove() deletes the
     * last entry returned, through the entry-set iterator.
     */
    public Iterator<DictionaryEntry<K, V>> iterator() {
        final Iterator<Map.Entry<K, V>> entries = entrySet().iterator();
        return new Iterator<DictionaryEntry<K, V>>() {
            public boolean hasNext() {
                return entries.hasNext();
            }

            public DictionaryEntry<K, V> next() {
                Map.Entry<K, V> entry = entries.next();
                return new DictionaryEntry<K, V>(entry.getKey(), entry.getValue());
            }

            public void remove() {
                entries.remove();
            }
        };
    }

    // The same members under the other names callers use.

    public void addItem(K key, V value) {
        add(key, value);
    }

    public void addEntry(K key, V value) {
        add(key, value);
    }

    public void set(K key, V value) {
        put(key, value);
    }

    public boolean hasKey(K key) {
        return containsKey(key);
    }

    public int count() {
        return size();
    }

    public int getCount() {
        return size();
    }

    public ObjectList<K> keys() {
        return getKeys();
    }

    public V getValue(K key) {
        return getItem(key);
    }

    public V lookup(K key) {
        return getItem(key);
    }

    public boolean tryGet(K key, V[] value) {
        return tryGetValue(key, value);
    }

    public boolean contains(K key) {
        return containsKey(key);
    }

    public boolean removeItem(K key) {
        return removeKey(key);
    }

    public void setEntry(K key, V value) {
        put(key, value);
    }
}
