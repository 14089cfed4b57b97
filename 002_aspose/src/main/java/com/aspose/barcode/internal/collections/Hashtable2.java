/*
 * Implements a hash map with open addressing and double hashing over an array of Bucket value
 * objects, exposed both through IDictionary/ICollection and java.util.Map. containsKey, getValue,
 * insert and removeKey take a start index and step from hashAndStep and probe until they reach an
 * empty bucket, a match, or a bucket whose collision bit is clear. A removed entry whose bucket
 * lies on another key's probe path keeps the bucket array itself as a marker key, so later probes
 * continue past it; resize rebuilds the table without these markers. Writers raise the writing
 * flag and bump version, which getValue polls to retry reads and which enumerators check to fail
 * after changes. keySet, values and entrySet return snapshots, while keys and values2 return live
 * views.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.generic.IEqualityComparer;
import com.aspose.barcode.internal.hashing.PrimeNumbers;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.Creator;
import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.ms.lang.StringIndexMap;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.timing.ThreadContext;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Keys must be non-null; values may be null, and get, put and remove return null both for a
 * missing key and for a key mapped to null.
 */
public class Hashtable2
   implements ICollection, IDictionary, ISizedIterable, ICloneable, Map
{
    /**
     * When null, hashOf and keysEqual fall back to the key's own hashCode and equals.
     */
    private IEqualityComparer comparer;

    private Object syncRoot = new Object();

    /**
     * Each slot is a Bucket object whose fields the probing code reads and writes in place; the
     * array length is the modulus for every probe.
     */
    private Bucket[] buckets;

    /**
     * Number of live entries; removal markers are not counted.
     */
    private int count;

    /**
     * Set true around each mutation of a bucket or of the table reference, so getValue can detect
     * a write in progress and re-read.
     */
    private volatile boolean writing;

    /**
     * Created lazily by keys() and reused afterwards.
     */
    private ICollection keyCollection;

    /**
     * Stored as 0.72 times the constructor factor, so a factor of 1.0 yields 0.72.
     */
    private float loadFactor;

    /**
     * Entry count at which the next insert grows the table: (int)(loadFactor * bucket count), e.g.
     * 11 buckets at 0.72 gives 7.
     */
    private int threshold;

    /**
     * Counts the collision bits that insert or insertIntoTable have set since the last resize or
     * clear; once it exceeds threshold with more than 100 entries, insert rebuilds the table at
     * its current size.
     */
    private int removedCount;

    private ICollection valueCollection;

    /**
     * Bumped by every insert, overwrite, removal, clear and resize; enumerators compare it with
     * their saved copy, and getValue uses it to detect a concurrent write.
     */
    private volatile int version;


    /**
     * Live view of the keys: size and copyTo read the owner at call time rather than a copy.
     */
    private static class KeyCollection implements ICollection, ISizedIterable
    {

        private Hashtable2 owner;


        KeyCollection(Hashtable2 owner)
        {
            this.owner = owner;
        }


        /**
         * Checks run in this order, so a null, multi-dimensional, negative-index or too-short
         * destination fails before any element is written; e.g. a length-10 array at index 4
         * accepts at most 6 keys.
         */
        @Override
        public void copyTo(MemoryStream array, int arrayIndex)
        {
            if (array == null)
            {
                throw new ArgumentNullException("array", "Array cannot be null");
            }

            if (array.getRank() != 1)
            {
                throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
            }

            if (arrayIndex < 0)
            {
                throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
            }

            if (array.getLength() - arrayIndex < owner.size())
            {
                throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");
            }

            owner.copyKeysTo(array, arrayIndex);
        }


		/**
		 * Kind 1 makes the enumerator yield keys.
		 */
		public IEnumerator getEnumerator()
        {
            return new HashEnumerator(owner, 1);
        }


        @Override
		public int size()
        {
            return owner.size();
        }



		@Override
		public Iterator iterator() { return getEnumerator(); }


    }


	/**
	 * Read-only Set over a MemoryStream filled at creation; later table changes are not reflected,
	 * and every mutator throws NotSupportedException.
	 */
	private class SnapshotSet implements Set
	{
		private MemoryStream items;

		SnapshotSet(MemoryStream items) {
			this.items = items;
		}

		@Override
		public int size() {
			return items.size();
		}

		@Override
		public boolean isEmpty() {
			return items.size() == 0;
		}

		@Override
		public boolean contains(Object o) {
			return items.contains(o);
		}

		@Override
		public Iterator iterator() {
			return items.iterator();
		}

		/**
		 * Copies into a fresh array of exactly size() elements through a MemoryStream wrapper.
		 */
		@Override
		public Object[] toArray() {
			Object[] arr = new Object[size()];
			MemoryStream array = MemoryStream.fromJava(arr);
			items.copyTo(array, 0);
			return arr;
		}

		@Override
		public boolean add(Object o) {
			throw new NotSupportedException("Collection is read only");
		}

		@Override
		public boolean remove(Object o) {
			throw new NotSupportedException("Collection is read only");
		}

		/**
		 * Returns true for an empty argument; otherwise each element is checked with contains,
		 * which delegates to the MemoryStream.
		 */
		@Override
		public boolean containsAll(Collection collection) {
			for (Object item : collection) {
				if (!contains(item)) {
					return false;
				}
			}
			return true;
		}

		@Override
		public boolean addAll(Collection collection) {
			throw new NotSupportedException("Collection is read only");
		}

		@Override
		public boolean retainAll(Collection collection) {
			throw new NotSupportedException("Collection is read only");
		}

		@Override
		public boolean removeAll(Collection collection) {
			throw new NotSupportedException("Collection is read only");
		}

		@Override
		public void clear() {
			throw new NotSupportedException("Collection is read only");
		}

		/**
		 * A destination shorter than size() is replaced by a new Object array, so callers must use
		 * the returned array; a longer one keeps its elements past size() untouched.
		 */
		@Override
		public Object[] toArray(Object[] objects)
		{
			if (objects.length < size())
			{
				objects = new Object[size()];
			}

			MemoryStream array = MemoryStream.fromJava(objects);
			items.copyTo(array, 0);
			return objects;
		}
	}


    /**
     * Live view of the values, mirroring KeyCollection but copying values and enumerating with
     * kind 2.
     */
    private static class ValueCollection implements ICollection, ISizedIterable
    {

        private Hashtable2 owner;


        ValueCollection(Hashtable2 owner)
        {
            this.owner = owner;
        }


        @Override
        public void copyTo(MemoryStream array, int arrayIndex)
        {
            if (array == null)
            {
                throw new ArgumentNullException("array", "Array cannot be null");
            }

            if (array.getRank() != 1)
            {
                throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
            }

            if (arrayIndex < 0)
            {
                throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
            }

            if (array.getLength() - arrayIndex < owner.size())
            {
                throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");
            }

            owner.copyValuesTo(array, arrayIndex);
        }


		public IEnumerator getEnumerator()
        {
            return new HashEnumerator(owner, 2);
        }


        @Override
		public int size()
        {
            return owner.size();
        }


		@Override
		public Iterator iterator() { return getEnumerator(); }
    }


    // Walks the buckets from the last one down; kind 1 yields keys, kind 2 values, anything else entries.
    private static class HashEnumerator implements DictionaryEnumerator, IEnumerator
    {
		/**
		 * Index just above the next bucket to examine; starts at the table length and counts down
		 * to 0.
		 */
		private int remaining;

        private boolean valid;

        private Object currentKey;

        private Object currentValue;

        private int kind;

        private Hashtable2 owner;

        /**
         * Owner's version at creation; hasNext and reset throw once it differs.
         */
        private int version;

        HashEnumerator(Hashtable2 owner, int kind)
        {
            this.owner = owner;
            remaining = MemoryStream.fromJava(owner.buckets).getLength();
            version = owner.version;
            valid = false;
            this.kind = kind;
        }


        /**
         * Advances to the next live entry and caches it, so next, getKey, getValue and getEntry
         * only read the cache; callers must call hasNext once before each read, since a second
         * call moves past an entry.
         */
        @Override
        public boolean hasNext()
        {
            if (version != owner.version)
            {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute");
            }

            while (remaining > 0)
            {
                --remaining;
                Object key;
                // A null key is an empty bucket, and the owner's bucket array used as a key marks
                // a removed entry; both are skipped.
                if ((key = owner.buckets[remaining].key) != null && key != owner.buckets)
                {
                    currentKey = key;
                    currentValue = owner.buckets[remaining].value;
                    valid = true;
                    return true;
                }
            }

            // After exhaustion valid stays false, so the readers throw until reset.
            valid = false;
            return false;
        }


        @Override
        public void reset()
        {
            if (version != owner.version)
            {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute");
            }

            valid = false;
            // Restarts from the top of the table and drops the cached pair.
            remaining = MemoryStream.fromJava(owner.buckets).getLength();
            currentKey = null;
            currentValue = null;
        }

	    /**
	     * Kind 3, as passed by getEnumerator, falls through to a fresh DictionaryEntry on each
	     * call.
	     */
	    @Override
	    public Object next() {
			if (!valid) {
				throw new InvalidOperationException("Enumeration has either not started or has already finished");
			}
			if (kind == 1) {
				return currentKey;
			}
			if (kind == 2) {
				return currentValue;
			}
			return (new DictionaryEntry(currentKey, currentValue));
		}


		@Override
		public DictionaryEntry getEntry()
        {
            if (!valid)
            {
                throw new InvalidOperationException("Enumeration has either not started or has already finished");
            }

            return (new DictionaryEntry(currentKey, currentValue));
        }


		@Override
		public Object getKey()
        {
            if (!valid)
            {
                throw new InvalidOperationException("Enumeration has not started. Call HasNext");
            }

            return currentKey;
        }


		@Override
		public Object getValue()
        {
            if (!valid)
            {
                throw new InvalidOperationException("Enumeration has either not started or has already finished");
            }

            return currentValue;
        }

		@Override
		public void remove() {
			throw new NotSupportedException();
		}

	}


    /**
     * Plain key/value holder used by toPairArray and entrySet.
     */
    private static class KeyValuePair
    {

        private Object key;

        private Object value;


        public KeyValuePair(Object key, Object value)
        {
            this.value = value;
            this.key = key;
        }


        public Object getKey()
        {
            return key;
        }


        public Object getValue()
        {
            return value;
        }

    }


    /**
     * Slot of the table; callers use copyTo or copy to take a snapshot of its fields instead of
     * sharing the object.
     */
    private static class Bucket extends Struct
    {
        public Object key;

        public Object value;

        // The sign bit marks that a probe sequence has passed through this bucket.
        public int hash;


        /**
         * Overwrites all three fields of target, including the collision bit.
         */
        public void copyTo(Bucket target)
        {
            target.key = key;
            target.value = value;
            target.hash = hash;
        }


        public Bucket copy()
        {
            Bucket result = new Bucket();
            copyTo(result);
            return result;
        }


        @Override
        public Object clone()
        {
            return copy();
        }


        /**
         * Two buckets are equal only if key, value and the full hash word, collision bit included,
         * all match.
         */
        private boolean equalsBucket(Bucket other)
        {
            return ObjectHelper.valueEquals(other.key, key) && ObjectHelper.valueEquals(other.value, value) && other.hash == hash;
        }


        @Override
		public boolean equals(Object obj)
        {
            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Bucket))
            {
                return false;
            }
            return equalsBucket((Bucket)obj);
        }

        public Bucket()
        {
        }


        @Override
		public Object cloneValue()
        {
            return copy();
        }
    }

    private static final StringIndexMap memberNames = new StringIndexMap(new String[] {
        "LoadFactor",
        "HashSize",
        "KeyComparer",
        "Comparer",
        "HashCodeProvider",
        "Keys",
        "Values"
    });


    /**
     * Capacity 0 gives the minimum of 11 buckets and a threshold of 7, so the eighth insert
     * triggers expand.
     */
    public Hashtable2()
    {
        this(0, 1.0F);
    }


    /**
     * Uses the full load factor of 1.0, which becomes 0.72 internally.
     */
    public Hashtable2(int capacity, IEqualityComparer comparer)
    {
        this(capacity, 1.0F, comparer);
    }


    public Hashtable2(int capacity, float factor)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required");
        }
        // The NaN test is needed because any comparison with NaN is false, so NaN would otherwise
        // pass both bounds checks.
        if (factor < 0.1F || factor > 1.0F || Float.isNaN(factor))
        {
            throw new ArgumentOutOfRangeException("loadFactor", Strings.format("Load factor needs to be between {0} and {1}", new Object[] {
                Double.valueOf(0.10000000000000001D), Double.valueOf(1.0D)
            }));
        }
        loadFactor = 0.72F * factor;
        // Capacity 100 with factor 1.0 gives 100 / 0.72 = 138.9, so hashSize is
        // PrimeNumbers.nextPrime(138).
        double rawSize = capacity / loadFactor;
        // A quotient above Integer.MAX_VALUE would not fit the int cast below.
        if (rawSize > 2147483647D)
        {
            throw new ArgumentException("Hashtable's capacity overflowed and went negative. Check load factor, capacity and the current size of the table");
        }
        // Tables never start below 11 buckets; larger requests round up through
        // PrimeNumbers.nextPrime.
        int hashSize = rawSize > 11D ? PrimeNumbers.nextPrime((int)rawSize) : 11;
        buckets = (Bucket[])MemoryStream.toJava(MemoryStream.createInstance(TypeHelper.getTypeInfo(Bucket.class), hashSize));
        // E.g. 11 buckets with factor 1.0: (int)(0.72 * 11) = (int)7.92 = 7.
        threshold = (int)(loadFactor * (float)hashSize);
        writing = false;
    }


    public Hashtable2(int capacity, float factor, IEqualityComparer comparer)
    {
        this(capacity, factor);
        // Assigned after the sizing constructor runs; it affects only hashing and key comparison,
        // not the table size.
        this.comparer = comparer;
    }


    @Override
	public void clear()
    {
        // An empty table is left untouched, so its version does not change.
        if (count == 0)
        {
            return;
        }
        writing = true;
        // Zeroing hash also clears every collision bit, so later probes stop at the first empty
        // bucket again.
        for (int index = 0; index < MemoryStream.fromJava(buckets).getLength(); index++)
        {
            buckets[index].hash = 0;
            buckets[index].key = null;
            buckets[index].value = null;
        }

        count = 0;
        removedCount = 0;
        incrementVersion();
        writing = false;
    }


    @Override
    public Object deepClone()
    {
        Bucket[] source = buckets;
        // The copy is sized for count entries with the default factor, and its loadFactor is
        // replaced only afterwards, so its bucket count and threshold follow 0.72 until its next
        // resize.
        Hashtable2 copy = new Hashtable2(count, comparer);
        // Each setValue below bumps the copy's version again, so it ends at the source version
        // plus the number of entries copied.
        copy.version = version;
        copy.loadFactor = loadFactor;
        copy.count = 0;
        int index = MemoryStream.fromJava(source).getLength();
        do
        {
            if (index <= 0)
            {
                break;
            }
            index--;
            Object key;
            // Only live entries are copied; setValue rehashes each key into the copy's own table,
            // so collision bits and removal markers are not carried over.
            if ((key = source[index].key) != null && key != source)
            {
                copy.setValue(key, source[index].value);
            }
        } while (true);
        return copy;
    }


    @Override
    public boolean containsKey(Object key)
    {
        long initialHash = 0L;
        long initialStep = 0L;
        Bucket current = new Bucket();
        if (key == null)
        {
            throw new ArgumentNullException("key", "Key cannot be null");
        }
        Bucket[] table = buckets;
        long[] hashOut = {
            initialHash
        };
        long[] stepOut = {
            initialStep
        };
        // hashOut receives the start hash and stepOut the probe step; the returned value is the
        // 31-bit hash compared against bucket hashes.
        long hash = hashAndStep(key, MemoryStream.fromJava(table).getLength(), hashOut, stepOut);
        long seed = hashOut[0];
        long step = stepOut[0];
        int probes = 0;
        int index;
        // E.g. 11 buckets and hash 100: start 100 % 11 = 1, step 1 + ((100 >> 5) + 1) % 10 = 5, so
        // probes visit 1, 6, 0, 5, 10 and onward.
        for (index = (int)((seed & 0xffffffffL) % MemoryStream.fromJava(table).getLength()); ; index = (int)((index + (step & 0xffffffffL)) % MemoryStream.fromJava(table).getLength()))
        {
            // Copies the bucket so all three fields are read as one snapshot.
            table[index].copyTo(current);
            if (current.key == null)
            {
                break;
            }
            // Comparing the low 31 bits first skips keysEqual for buckets holding a different
            // hash.
            if ((current.hash & 0x7fffffff) == (hash & 0xffffffffL) && keysEqual(current.key, key))
            {
                return true;
            }
            // A clear collision bit means no key was ever pushed past this bucket, so the key
            // cannot lie further along.
            if (current.hash >= 0)
            {
                break;
            }
            // Limits the walk to one visit per bucket when every bucket on the path has its
            // collision bit set.
            if (++probes >= MemoryStream.fromJava(table).getLength())
            {
                break;
            }
        }

        return false;
    }


    @Override
    public boolean containsValue(Object value)
    {
        // Null is searched separately: only live buckets count, since removed and empty ones also
        // hold null values.
        if (value == null)
        {
            int index = MemoryStream.fromJava(buckets).getLength();
            do
            {
                if (--index < 0)
                {
                    break;
                }
                if (buckets[index].key != null && buckets[index].key != buckets && buckets[index].value == null)
                {
                    return true;
                }
            } while (true);
        } else
        {
            int index = MemoryStream.fromJava(buckets).getLength();
            do
            {
                if (--index < 0)
                {
                    break;
                }
                Object candidate;
                // Removed and empty buckets hold null values, so the non-null test excludes them;
                // equality uses the value's equals, not the comparer.
                if ((candidate = buckets[index].value) != null && candidate.equals(value))
                {
                    return true;
                }
            } while (true);
        }
        return false;
    }


    /**
     * Writes one DictionaryEntry per live entry, from the highest bucket down, into consecutive
     * slots from arrayIndex; callers must check the room first, as copyTo does.
     */
    private void copyEntriesTo(MemoryStream array, int arrayIndex)
    {
        Bucket[] table = buckets;
        int index = MemoryStream.fromJava(table).getLength();
        do
        {
            if (--index < 0)
            {
                break;
            }
            Object key;
            if ((key = table[index].key) != null && key != buckets)
            {
                array.setValue(new DictionaryEntry(key, table[index].value), arrayIndex++);
            }
        } while (true);
    }


    /**
     * Same walk as copyEntriesTo but writes keys; KeyCollection.copyTo validates the destination
     * before calling it.
     */
    void copyKeysTo(MemoryStream array, int arrayIndex)
    {
        Bucket[] table = buckets;
        int index = MemoryStream.fromJava(table).getLength();
        do
        {
            if (--index < 0)
            {
                break;
            }
            Object key;
            if ((key = table[index].key) != null && key != buckets)
            {
                array.setValue(key, arrayIndex++);
            }
        } while (true);
    }


    @Override
    public void copyTo(MemoryStream array, int arrayIndex)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array", "Array cannot be null");
        }

        if (array.getRank() != 1)
        {
            throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
        }

        if (arrayIndex < 0)
        {
            throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
        }

        // Room is measured against count, the number of entries copyEntriesTo writes.
        if (array.getLength() - arrayIndex < count)
        {
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");
        }

        copyEntriesTo(array, arrayIndex);
    }


    /**
     * Same walk writing values, so keys and values copied separately line up index by index.
     */
    void copyValuesTo(MemoryStream array, int arrayIndex)
    {
        Bucket[] table = buckets;
        int index = MemoryStream.fromJava(table).getLength();
        do
        {
            if (--index < 0)
            {
                break;
            }
            Object key;
            if ((key = table[index].key) != null && key != buckets)
            {
                array.setValue(table[index].value, arrayIndex++);
            }
        } while (true);
    }


    /**
     * Grows to the next prime from twice the bucket count, e.g. 11 buckets go to
     * PrimeNumbers.nextPrime(22).
     */
    private void expand()
    {
        resize(PrimeNumbers.nextPrime(MemoryStream.fromJava(buckets).getLength() * 2));
    }


    @Override
    public DictionaryEnumerator getEnumerator()
    {
        // Kind 3 yields DictionaryEntry objects.
        return new HashEnumerator(this, 3);
    }


    /**
     * Overridable hook; the probing code masks the result to 31 bits, so negative hash codes are
     * accepted.
     */
    protected int hashOf(Object key)
    {
        if (comparer != null)
        {
            return comparer.getHashCode(key);
        } else
        {
            return key.hashCode();
        }
    }


    // Double hashing: seed receives the start hash, increment the probe step.
    private long hashAndStep(Object key, int hashSize, long[] seed, long[] increment)
    {
        long hash = hashOf(key) & 0x7fffffff;
        seed[0] = hash;
        // The step lies between 1 and hashSize - 1, so it is never 0 and each probe moves on; with
        // 11 buckets and hash 37 it is 1 + (1 + 1) % 10 = 3.
        increment[0] = 1L + (((seed[0] & 0xffffffffL) >> 5) + 1L) % (long)(hashSize - 1);
        return hash;
    }


    /**
     * With add true an existing key raises ArgumentException; with false its value is overwritten
     * in place and count is unchanged.
     */
    private void insert(Object key, Object value, boolean add)
    {
        long initialHash = 0L;
        long initialStep = 0L;
        if (key == null)
        {
            throw new ArgumentNullException("key", "Key cannot be null");
        }
        // Growth is checked before probing, so count may reach threshold and the next insert
        // resizes first; purge runs only when no growth is due.
        if (count >= threshold)
        {
            expand();
        } else
        if (removedCount > threshold && count > 100)
        {
            purge();
        }
        long[] hashOut = {
            initialHash
        };
        long[] stepOut = {
            initialStep
        };
        long hash = hashAndStep(key, MemoryStream.fromJava(buckets).getLength(), hashOut, stepOut);
        long seed = hashOut[0];
        long step = stepOut[0];
        int probes = 0;
        // Index of the first removal marker on the path whose collision bit is set; the new entry
        // goes there rather than further along, which keeps the path short.
        int freeIndex = -1;
        int index;
        for (index = (int)((seed & 0xffffffffL) % MemoryStream.fromJava(buckets).getLength()); ; index = (int)((index + (step & 0xffffffffL)) % MemoryStream.fromJava(buckets).getLength()))
        {
            if (freeIndex == -1 && buckets[index].key == buckets && buckets[index].hash < 0)
            {
                freeIndex = index;
            }
            // An empty bucket, or a marker without a collision bit, ends the path: the key is
            // absent, so it is stored here or at the earlier free marker.
            if (buckets[index].key == null || buckets[index].key == buckets && (buckets[index].hash & 0x80000000L) == 0L)
            {
                if (freeIndex != -1)
                {
                    index = freeIndex;
                }
                writing = true;
                buckets[index].value = value;
                buckets[index].key = key;
                // The OR keeps any collision bit already on the bucket, which removal leaves in
                // place, while adding the 31-bit hash.
                buckets[index].hash |= (int)(hash & 0xffffffffL);
                count++;
                incrementVersion();
                writing = false;
                return;
            }
            // Found the key: only the value changes, and hash, key and count stay as they are.
            if ((buckets[index].hash & 0x7fffffff) == (hash & 0xffffffffL) && keysEqual(buckets[index].key, key))
            {
                if (add)
                {
                    throw new ArgumentException(Strings.format("Item has already been added. Key in dictionary: '{0}'  Key being added: '{1}'", new Object[] {
                        buckets[index].key, key
                    }));
                }
                writing = true;
                buckets[index].value = value;
                incrementVersion();
                writing = false;
                return;
            }
            // Only buckets passed before a reusable marker is found get a collision bit, since a
            // key placed at that marker never crosses the later ones; each new mark is counted in
            // removedCount.
            if (freeIndex == -1 && buckets[index].hash >= 0)
            {
                // ORing with the sign-extended constant sets only bit 31 of the int.
                buckets[index].hash = (int)((long)buckets[index].hash | 0xffffffff80000000L);
                removedCount++;
            }
            if (++probes >= MemoryStream.fromJava(buckets).getLength())
            {
                break;
            }
        }

        // Reached only after probing as many buckets as the table holds without finding an empty
        // one.
        if (freeIndex == -1)
        {
            throw new InvalidOperationException("Hashtable insert failed. Load factor too high.");
        } else
        {
            writing = true;
            buckets[freeIndex].value = value;
            buckets[freeIndex].key = key;
            buckets[freeIndex].hash |= (int)(hash & 0xffffffffL);
            count++;
            incrementVersion();
            writing = false;
            return;
        }
    }


    /**
     * The removal marker never matches, so lookups can compare any non-null bucket key without
     * first testing for markers.
     */
    protected boolean keysEqual(Object item, Object key)
    {
        if (ObjectHelper.referenceEquals(buckets, item))
        {
            return false;
        }
        if (comparer != null)
        {
            return comparer.equals(item, key);
        } else
        {
            return item != null && item.equals(key);
        }
    }


    /**
     * Used by resize: keys are already distinct, so no equality test is needed, and the step is
     * computed as in hashAndStep.
     */
    private void insertIntoTable(Bucket[] table, Object key, Object value, int hashCode)
    {
        long seed = hashCode;
        long step = 1L + (((seed & 0xffffffffL) >> 5) + 1L) % (long)(MemoryStream.fromJava(table).getLength() - 1);
        int index;
        // The new table holds no removal markers, so the loop stops at the first empty slot,
        // setting a collision bit on each occupied slot it passes.
        for (index = (int)((seed & 0xffffffffL) % MemoryStream.fromJava(table).getLength()); table[index].key != null && table[index].key != buckets; index = (int)((index + (step & 0xffffffffL)) % MemoryStream.fromJava(table).getLength()))
        {
            if (table[index].hash >= 0)
            {
                table[index].hash = (int)((long)table[index].hash | 0xffffffff80000000L);
                removedCount++;
            }
        }

        table[index].value = value;
        table[index].key = key;
        table[index].hash |= hashCode;
    }


    /**
     * Rebuilding at the same size drops removal markers and stale collision bits, which shortens
     * probe paths.
     */
    private void purge()
    {
        resize(MemoryStream.fromJava(buckets).getLength());
    }


    /**
     * The new table is fully built before the writing flag goes up, so readers are held off only
     * around the reference swap.
     */
    private void resize(int newSize)
    {
        // Reset here because insertIntoTable recounts the collision bits it sets in the new table.
        removedCount = 0;
        Bucket[] newBuckets = (Bucket[])MemoryStream.toJava(MemoryStream.createInstance(TypeHelper.getTypeInfo(Bucket.class), newSize));
        for (int index = 0; index < MemoryStream.fromJava(buckets).getLength(); index++)
        {
            Bucket bucket = buckets[index].copy();
            if (bucket.key != null && bucket.key != buckets)
            {
                // Strips the collision bit so only the 31-bit hash is carried over; markers and
                // empty buckets are skipped.
                insertIntoTable(newBuckets, bucket.key, bucket.value, bucket.hash & 0x7fffffff);
            }
        }

        writing = true;
        buckets = newBuckets;
        // E.g. 23 buckets at 0.72: (int)16.56 = 16.
        threshold = (int)((float)newSize * loadFactor);
        incrementVersion();
        writing = false;
    }


    /**
     * Removing an absent key changes nothing and raises no error.
     */
    public void removeKey(Object key)
    {
        long initialHash = 0L;
        long initialStep = 0L;
        Bucket current = new Bucket();
        if (key == null)
        {
            throw new ArgumentNullException("key", "Key cannot be null");
        }
        long[] hashOut = {
            initialHash
        };
        long[] stepOut = {
            initialStep
        };
        long hash = hashAndStep(key, MemoryStream.fromJava(buckets).getLength(), hashOut, stepOut);
        long seed = hashOut[0];
        long step = stepOut[0];
        int probes = 0;
        int index;
        for (index = (int)((seed & 0xffffffffL) % MemoryStream.fromJava(buckets).getLength()); ; index = (int)((index + (step & 0xffffffffL)) % MemoryStream.fromJava(buckets).getLength()))
        {
            buckets[index].copyTo(current);
            if ((current.hash & 0x7fffffff) == (hash & 0xffffffffL) && keysEqual(current.key, key))
            {
                writing = true;
                // Keeps only the collision bit: if it is set, other keys may lie beyond this
                // bucket, so the key becomes the marker; otherwise the bucket becomes a plain
                // empty one.
                buckets[index].hash = (int)((long)buckets[index].hash & 0xffffffff80000000L);
                if (buckets[index].hash != 0)
                {
                    buckets[index].key = buckets;
                } else
                {
                    buckets[index].key = null;
                }
                buckets[index].value = null;
                count--;
                incrementVersion();
                writing = false;
                return;
            }
            // No collision bit means the key was never placed past here, so it is absent.
            if (current.hash >= 0)
            {
                return;
            }
            if (++probes >= MemoryStream.fromJava(buckets).getLength())
            {
                break;
            }
        }
    }


    /**
     * The array has exactly count slots and is filled from the highest bucket down, the same order
     * the copy methods use.
     */
    KeyValuePair[] toPairArray()
    {
        KeyValuePair[] pairs = new KeyValuePair[count];
        int position = 0;
        Bucket[] table = buckets;
        int index = MemoryStream.fromJava(table).getLength();
        do
        {
            if (--index < 0)
            {
                break;
            }
            Object key;
            if ((key = table[index].key) != null && key != buckets)
            {
                pairs[position++] = new KeyValuePair(key, table[index].value);
            }
        } while (true);
        return pairs;
    }


    private void incrementVersion()
    {
        version++;
    }


	@Override
	public int size()
    {
        return count;
    }


    public Object getValue(Object key)
    {
        long initialHash = 0L;
        long initialStep = 0L;
        Bucket current = new Bucket();
        if (key == null)
        {
            throw new ArgumentNullException("key", "Key cannot be null");
        }
        // The table reference is read once, so a concurrent resize does not switch tables in the
        // middle of a probe.
        Bucket[] table = buckets;
        long[] hashOut = {
            initialHash
        };
        long[] stepOut = {
            initialStep
        };
        long hash = hashAndStep(key, MemoryStream.fromJava(table).getLength(), hashOut, stepOut);
        long seed = hashOut[0];
        long step = stepOut[0];
        int probes = 0;
        int index;
        for (index = (int)((seed & 0xffffffffL) % MemoryStream.fromJava(table).getLength()); ; index = (int)((index + (step & 0xffffffffL)) % MemoryStream.fromJava(table).getLength()))
        {
            // Re-read the bucket until no writer changed the table meanwhile.
            int attempts = 0;
            int seenVersion;
            do
            {
                seenVersion = version;
                table[index].copyTo(current);
                // Every eighth retry calls ThreadContext.sleep(1) to give a writer time to finish
                // instead of spinning.
                if (++attempts % 8 == 0)
                {
                    ThreadContext.sleep(1);
                }
            } while (writing || seenVersion != version);
            // An empty bucket ends the search; null is returned just as for a key mapped to null.
            if (current.key == null)
            {
                return null;
            }
            if ((current.hash & 0x7fffffff) == (hash & 0xffffffffL) && keysEqual(current.key, key))
            {
                return current.value;
            }
            if (current.hash >= 0)
            {
                break;
            }
            if (++probes >= MemoryStream.fromJava(table).getLength())
            {
                break;
            }
        }

        return null;
    }


	/**
	 * Adds or overwrites; a duplicate key never throws here.
	 */
	public void setValue(Object key, Object value)
    {
        insert(key, value, false);
    }


	/**
	 * Returns the same live view on each call, so it reflects later changes.
	 */
	public ICollection keys()
    {
        if (keyCollection == null)
        {
            keyCollection = new KeyCollection(this);
        }
        return keyCollection;
    }


	/**
	 * Same lazy, live pattern as keys(), but over values.
	 */
	public ICollection values2()
    {
        if (valueCollection == null)
        {
            valueCollection = new ValueCollection(this);
        }
        return valueCollection;
    }


	@Override
	public boolean isEmpty() {
		return count == 0;
	}

	@Override
	public Object get(Object key) {
		return getValue(key);
	}

	/**
	 * Makes two probes: the previous value, or null, is read before insert overwrites or adds the
	 * entry.
	 */
	@Override
	public Object put(Object key, Object value) {
		Object existingValue = getValue(key);
		setValue(key, value);
		return existingValue;
	}

	/**
	 * Reads the value first because removeKey returns nothing; a missing key yields null and no
	 * change.
	 */
	@Override
	public Object remove(Object key) {
		Object existingValue = getValue(key);
		removeKey(key);
		return existingValue;
	}

	/**
	 * Entries are copied one at a time through put, so a null key in the source map throws partway
	 * and leaves earlier ones inserted.
	 */
	@Override
	public void putAll(Map map) {
		Set entries = map.keySet();
		for (Object key : entries) {
			put(key, map.get(key));
		}
	}

	@Override
	public Set keySet() {
		// Sized from size() and filled through the live key view's copyTo, giving a detached
		// snapshot.
		Object[] keys = new Object[size()];
		MemoryStream keyArray = MemoryStream.fromJava(keys);
		keys().copyTo(keyArray, 0);
		return new SnapshotSet(keyArray);
	}

	@Override
	public Collection values() {
		Object[] values = new Object[size()];
		MemoryStream valuesArray = MemoryStream.fromJava(values);
		values2().copyTo(valuesArray, 0);
		// Values are wrapped in the same Set type as keys, and repeated values are all kept.
		return new SnapshotSet(valuesArray);
	}

	@Override
	public Set entrySet() {
		// Entries are SimpleEntry copies, so setValue on them does not write back to the table.
		KeyValuePair[] pairs = toPairArray();
		Map.Entry[] entries = new Map.Entry[pairs.length];
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new AbstractMap.SimpleEntry(pairs[i].getKey(), pairs[i].getValue());
		}

		return new SnapshotSet(MemoryStream.fromJava(entries));
	}


    /**
     * Registers with TypeHelper a factory that creates empty Bucket objects for the Bucket class.
     */
    static
    {
        TypeHelper.registerConverter(Bucket.class, new Creator()
	    {
			@Override
			public Object create()
	        {
	            return new Bucket();
	        }
	    });
    }

	/**
	 * Yields DictionaryEntry objects, so a for-each over this map sees entries, not keys.
	 */
	@Override
	public Iterator iterator() {
		return getEnumerator();
	}
}
