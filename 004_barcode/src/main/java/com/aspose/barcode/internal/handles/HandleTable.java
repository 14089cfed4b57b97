package com.aspose.barcode.internal.handles;

import com.aspose.barcode.internal.core.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides static methods for registration
 * of (slice) objects and for retriaval of the object 
 * by key assigned during registration.
 */
public class HandleTable
{
    /**
     * Stores weak references to objects.
     * Key of hashmap entries is the registration key.
     */
    public static final HashMap<Integer, WeakReference<Object>> table;
    /**
     * All table reads and writes in register, lookup, liveCount and unregister hold this monitor;
     * needsPurge and purge assume the caller already holds it.
     */
    public static final Object lock;
    /**
     * Last key handed out; the first key issued is 1, so 0 is only ever reused after a wrap.
     */
    public static int nextKey;
    /**
     * BigInteger so the count cannot overflow however many registrations occur.
     */
    public static BigInteger registerCount;
    /**
     * Time of the last purge in milliseconds; 0 lets the first check pass as soon as the table is
     * big enough.
     */
    public static long lastPurge;

    static
    {
        table = new HashMap<Integer, WeakReference<Object>>();
        lock = new Object();
        nextKey = 0;
        registerCount = BigInteger.ZERO;
        lastPurge = 0;
    }

    /**
     * Tests if there are too many dead references in the table.
     * The test will return false if the table size was examined recently.
     * @return true if table should be purged for dead references.
     */
    public static boolean needsPurge()
    {
        // Both limits are 100: a purge runs only with more than 100 entries and more than 100 ms
        // since the last one, which bounds the cost of the full scan.
        boolean tooManyEntries = table.size() > 100;
        boolean enoughTimePassed = System.currentTimeMillis() - lastPurge > 100;
        return tooManyEntries && enoughTimePassed;
    }

    /**
     * Removes dead references from the table
     */
    public static void purge()
    {
        // Dead keys are collected first and removed afterwards because removing while iterating
        // the entry set would throw ConcurrentModificationException.
        ArrayList<Integer> keys = new ArrayList<Integer>();
        for (Map.Entry<Integer, WeakReference<Object>> entry: table.entrySet())
            if (entry.getValue().get() == null)
                keys.add(entry.getKey());
        for (Integer key: keys)
            table.remove(key);
        lastPurge = System.currentTimeMillis();
    }
    
    /**
     * Strategy to obtain new keys.
     * Wraps around to 0 after Integer.MAX_VALUE.
     */
    public static int advanceKey()
    {
        // After MAX_VALUE the counter goes back to 0 instead of overflowing to a negative key,
        // keeping every key non-negative as SliceFactory and ObjectSlice require.
        if (nextKey == Integer.MAX_VALUE)
            nextKey = 0;
        else
            nextKey++;
        return nextKey;
    }

    /**
     * Register a (weak) reference to the object and obtain a key to it.
     * If the table contains too many dead references then
     * it will be purged prior to reference registration.
     * @param ref reference to the object.
     * @return the key assigned to the object for retrieval.
     */
    public static Integer register(WeakReference<Object> ref)
    {
        synchronized (lock)
        {
            // Purging first frees keys held by dead references, so fewer probes are needed in the
            // loop below.
            if (needsPurge())
                purge();
            int key;
            // Keys still in the table are skipped after a wrap, so a live entry is never
            // overwritten. If every int key were taken this loop would never end.
            do
            {
                key = advanceKey();
            }
            while (table.containsKey(key));
            table.put(key, ref);
            registerCount = registerCount.add(BigInteger.ONE);
            return key;
        }
    }

    /**
     * Register an object in the handle table and obtain a key to it.
     * If the table contains too many dead references then
     * it will be purged prior to object registration.
     * @param data is the object to register.
     * @return the key assigned to the object for retrieval.
     * @throws ArgumentNullException if the data is null.
     */
    public static int register(Object data)
    {
        if (data != null)
        {
            WeakReference<Object> ref = new WeakReference<Object>(data);
            return register(ref);
        }
        else
            throw new ArgumentNullException("data");
    }

    /**
     * Obtains link to the object by key.
     * If the reference is dead then returns null.
     * @param key to search for.
     * @return link to the object.
     */
    public static Object lookup(int key)
    {
        synchronized (lock)
        {
            // An unknown key and a collected object both produce null.
            WeakReference<Object> ref = table.get(key);
            if (ref == null)
                return null;
            Object value = ref.get();
            // A dead reference found here is dropped at once instead of waiting for a purge.
            if (value == null)
                table.remove(key);
            return value;
        }
    }

    /**
     * Tells how many times an object was registered. 
     * @return the counter value.
     */
    public static BigInteger getRegisterCount()
    {
        synchronized (lock)
        {
            return registerCount;
        }
    }
    
    /**
     * Obtains number of entries in the handle table.
     * The number includes dead references.
     * @return number of entries in the handle table 
     */
    public static int liveCount()
    {
        synchronized (lock)
        {
            // Because of the purge throttle, the returned size can still include dead references.
            if (needsPurge())
                purge();
            return table.size();
        }
    }

    /**
     * Removes an object from the table by key. 
     * @param key which is a key of the object.
     */
    public static void unregister(Integer key)
    {
        synchronized (lock)
        {
            table.remove(key);
        }
    }
}
