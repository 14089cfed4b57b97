/*
 * Adapts any java.util.Map to the Dictionary API by forwarding lookups, writes and views to the
 * wrapped map. A version counter is raised by put, remove, putAll, clear, addEntry and setEntry.
 * getRawArray exposes that counter, or the wrapped map's own counter when that map is itself a
 * Dictionary, and the enumerator from iterator() compares it against a snapshot. getKeyCollection
 * and getValueCollection build a new KeyCollection or ValueCollection over the same map on each
 * call.
 */
package com.aspose.barcode.internal.hashing;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.DictionaryEntry;
import com.aspose.barcode.internal.collections.DictionaryEnumerator;
import com.aspose.barcode.internal.collections.ICollection;
import com.aspose.barcode.internal.generic.IEqualityComparer;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.runtime.CopyContext;
import com.aspose.barcode.internal.runtime.CopyOptions;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapWrapper extends Dictionary {
    /**
     * Every read and write goes straight to this map, so changes are visible through any other
     * reference to it.
     */
    public final Map map;
    // Modification counter, checked by enumerators to detect changes
    public int version;

    public MapWrapper(Map aMap) {
        version = 0;
        map = aMap;
        // Seeding from an inner Dictionary starts this counter at that Dictionary's current value.
        if (map instanceof Dictionary) {
            version = ((Dictionary) map).getRawArray();
        }
    }

    public static Map getMap(MapWrapper wrapper) {
        return wrapper.map;
    }

    @Override
    public int getRawArray() {
        Map m = map;
        // When the wrapped map is a Dictionary its counter is used and this.version is ignored, so
        // enumerators only notice a change if the inner counter moves.
        return m instanceof Dictionary ? ((Dictionary) m).getRawArray() : version;
    }

    @Override
    public void addEntry(Object obj, Object obj1) {
        map.put(obj, obj1);
        ++version;
    }

    @Override
    public void clear() {
        map.clear();
        ++version;
    }

    @Override
    public Object get() {
        // Builds a new Hashtable sized to the entry count and copies each key with its value;
        // Hashtable throws NullPointerException for a null key or value, so a map holding nulls
        // fails here.
        Hashtable self = new Hashtable(map.size());
        for (Object obj : map.keySet()) {
            self.put(obj, map.get(obj));
        }
        return self;
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public void copyTo(ArrayBase array, int arrayIndex) {
        // Checks run in this order: null array, rank other than 1, negative index, then remaining
        // space. Example: length 10, index 7 and 4 entries gives 10 - 7 = 3, less than 4, so
        // ArgumentException.
        if (array == null) {
            throw new ArgumentNullException("array", "Array cannot be null");
        } else if (array.getRank() != 1) {
            throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
        } else if (arrayIndex >= 0) {
            if (array.getLength() - arrayIndex < size()) {
                throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");
            } else {
                Iterator iterator = map.keySet().iterator();
                int index = arrayIndex;
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    // Written-out post-increment: the entry is stored at the current index, then
                    // index moves on.
                    int count = index;
                    index = count + 1;
                    // Each slot gets a clone of a new DictionaryEntry pairing the key with its
                    // current value, in key-set iteration order.
                    array.setValueAt(new DictionaryEntry(obj, map.get(obj)).clone(), count);
                }
            }
        } else {
            throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
        }
    }

    @Override
    public DictionaryEnumerator iterator() {
        return new DictionaryEnumerator() {
            public Iterator entryIterator;
            public Map.Entry entry = null;
            // Snapshot of getRawArray taken when the enumerator is created; it is never refreshed,
            // not even by reset.
            public final int count;
            {
                count = MapWrapper.this.getRawArray();
                entryIterator = MapWrapper.this.entrySet().iterator();
            }

            @Override
            public boolean hasNext() {
                // Only hasNext compares against the snapshot; next and the accessors do not, so a
                // modification is reported at the next hasNext call. Removal through this
                // enumerator goes via the entry iterator and does not change version.
                if (count == MapWrapper.this.getRawArray())
                    return entryIterator.hasNext();
                throw new InvalidStateException("Collection was modified; enumeration operation may not execute");
            }

            @Override
            public Object next() {
                Object next = entryIterator.next();
                // Remembered so getEntry, getKey and getValue can report the current element; it
                // stays null until the first next call.
                entry = (Map.Entry) next;
                return next;
            }

            @Override
            public void remove() {
                entryIterator.remove();
            }

            @Override
            public void reset() {
                // Restarts from a new entry-set iterator and clears the current entry, so the
                // accessors throw again until next is called.
                entryIterator = MapWrapper.this.entrySet().iterator();
                entry = null;
            }

            @Override
            public DictionaryEntry getEntry() {
                // A new DictionaryEntry is built on every call from the remembered map entry.
                if (entry != null)
                    return new DictionaryEntry(entry.getKey(), entry.getValue());
                throw new InvalidStateException("Enumeration has either not started or has already finished");
            }

            @Override
            public Object getKey() {
                if (entry != null) {
                    return entry.getKey();
                }
                throw new InvalidStateException("Enumeration has either not started or has already finished");
            }

            @Override
            public Object getValue() {
                if (entry != null) {
                    return entry.getValue();
                }
                throw new InvalidStateException("Enumeration has either not started or has already finished");
            }
        };
    }

    @Override
    public int getHashCode(Object obj) {
        return map.hashCode();
    }

    @Override
    public void onCopy(CopyContext context, CopyOptions options) {
    }

    @Override
    public boolean isEqual(Object first, Object second) {
        // A null first argument yields false even when the second is also null.
        if (first != null) {
            return first.equals(second);
        }
        return false;
    }

    @Override
    public void wrapArray(Object o) {
    }

    @Override
    public void addUnsupported(Object obj) {
        // Removes the key directly from the map without raising version.
        map.remove(obj);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public IEqualityComparer getShape() {
        return null;
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getByKey(Object o) {
        return map.get(o);
    }

    @Override
    public void setEntry(Object o, Object o1) {
        map.put(o, o1);
        // Same effect as addEntry and put: the map's put followed by a version increment.
        version++;
    }

    @Override
    public ICollection getKeyCollection() {
        return new KeyCollection(this);
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public ICollection getValueCollection() {
        return new ValueCollection(this);
    }

    @Override
    public boolean isEmpty() {
        return map.size() == 0;
    }

    @Override
    public Object get(Object o) {
        return map.get(o);
    }

    @Override
    public Object put(Object o, Object o1) {
        // version rises even when put only replaces a value or remove finds no key, so any such
        // call makes open enumerators throw on their next hasNext.
        ++version;
        return map.put(o, o1);
    }

    @Override
    public Object remove(Object o) {
        ++version;
        return map.remove(o);
    }

    @Override
    public void putAll(Map m) {
        map.putAll(m);
        ++version;
    }

    @Override
    public Set keySet() {
        return map.keySet();
    }

    @Override
    public Collection values() {
        return map.values();
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }
}
