package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.ApplicationException;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Mutex that can be shared by name through a process-wide registry; ownership is counted per
 * thread so the same thread may acquire it repeatedly.
 */
public class NamedMutex extends WaitHandle
{
	/**
     * Stores all named MUTEXes and provides a possibility of
     * concurrent access to it
     */
    public static HashMap < String , NamedMutex > namedMutexes = new HashMap < String , NamedMutex >();

    /**
     * Represent initialOwner parameter of a MUTEX instance
     */
    public boolean initialOwner = false;

    /**
     * Stores a name of a MUTEX instance
     */
    public String name = null;

    /**
     * Stores a reference to the last MUTEX owner thread
     */
    public Thread ownerThread = null;

    /**
     * Stores if a current MUTEX is locked
     */
    public boolean locked = false;

    /**
     * Lock object representation
     */
    public Object lockObject = new Object();

    /**
     * Hash table to store counts and its owners. Every time after increment/decrement
     * check if count == 0 and remove pair <thread, count> from the HashMap;
     */
    public HashMap<Thread, AtomicInteger> ownerCounts = new HashMap<Thread, AtomicInteger>();

    /**
     * Creates a new instance that is not initially owned
     */
    public NamedMutex()
    {
        this(false);
    }

    /**
     * Creates a new instance with a specified lock owner state
     *
     * @param value lock owner state. If a locking thread owns this lock
     * </p> <code>true</code>, <code>false</code> otherwise
     */
    public NamedMutex(boolean value)
    {
        initialOwner = value;
        ownerThread = Thread.currentThread();
        if (value)
        {
            ownerCounts.put(ownerThread, new AtomicInteger(1));
            locked = true;
        }
    }

    /**
     * Creates a new instance of NamedMutex with specified locker owning state and name
     * 
     * @param initialOwner true if creating thread is initial owner, otherwise false
     * @param name the name of NamedMutex
     * @return new instance of NamedMutex 
     */
    public static NamedMutex create(boolean initialOwner, String name)
    {
        return createOrOpen(initialOwner, name, new boolean[1]);
    }

    /**
     * A null or empty name gives a fresh unregistered mutex; otherwise an existing registered one
     * is returned and createdNew[0] is set false. createdNew must have at least one element.
     */
    public static NamedMutex createOrOpen(boolean initialOwner, String name, boolean[] createdNew)
    {

        // Names over 260 characters are rejected before any lookup, so they are never registered.
        if (name != null && name.length() > 260)
            throw new ArgumentException("Name is longer than 260 characters.");

        NamedMutex r;

        if (!StringHelper.isNullOrEmpty(name))
        {
            NamedMutex tmp;
            // The lookup and the register run under the registry lock, so concurrent callers
            // with the same name receive the same instance.
            synchronized (NamedMutex.class)
            {
                if ((tmp = find(name)) != null)
                {
                    createdNew[0] = false;
                    r = tmp;
                }
                else
                {
                    NamedMutex nm = new NamedMutex(initialOwner);
                    r = nm;
                    r.name = name;
                    createdNew[0] = true;
                    register(r);
                }
            }
        }
        else
        {
            r = new NamedMutex(initialOwner);
            createdNew[0] = true;
        }

        return r;
    }

    /**
     * First registration wins: a name already present is left mapped to its existing instance.
     */
    public synchronized static void register(NamedMutex nm)
    {
        if (nm != null && !StringHelper.isNullOrEmpty(nm.name) &&
                namedMutexes.containsKey(nm.name) == false)
            namedMutexes.put(nm.name, nm);
    }

    public synchronized static NamedMutex find(String name)
    {
        if (!StringHelper.isNullOrEmpty(name))
            return namedMutexes.get(name);
        return null;
    }

    /**
     * Unlike createOrOpen, an empty name is an error here, and a missing name throws
     * HandleNotFoundException instead of creating one.
     */
    public static NamedMutex open(String name)
    {
        if (name == null)
            throw new ArgumentNullException("name");
        if (name.length() == 0 || name.length() > 260)
            throw new ArgumentException("name");

        NamedMutex result;

        if ((result = find(name)) != null)
            return result;

        throw new HandleNotFoundException();
    }

    /**
     * Only a thread holding a positive count may release; each call undoes one waitOne, and the
     * waiter is woken only when the count reaches zero.
     */
    public void release()
    {
        synchronized (lockObject)
        {
            Thread currentThread = Thread.currentThread();

            if (ownerCounts.containsKey(currentThread) == false)
            {
                throw new ApplicationException();
            }

            AtomicInteger ai = ownerCounts.get(currentThread);

            if (!locked)
            {
                throw new ApplicationException();
            }

            // A count at zero or below here means more releases than acquires, which is reported
            // as ApplicationException.
            if (ai.get() > 0)
            {

                ai.decrementAndGet();

                if (ai.get() == 0)
                    ownerCounts.remove(currentThread);
            }
            else
                throw new ApplicationException();

            // Locked reflects the releasing thread's remaining count only; counts of other threads
            // in ownerCounts are not considered.
            locked = ai.get() > 0;
            if (locked == false)
            {
                lockObject.notify();
            }
        }

    }

    public boolean isLocked()
    {
        synchronized (lockObject)
        {
            return locked;
        }
    }

    /**
     * Blocks until the mutex is free or already owned by this thread; always returns true.
     * Interruption while waiting is rethrown as ThreadInterruptedException.
     */
    @Override
    public boolean waitOne()
    {
        boolean res = true;
        synchronized (lockObject)
        {
            Thread self = Thread.currentThread();
            if (ownerCounts.containsKey(self))
            {
                AtomicInteger ai = ownerCounts.get(self);
                // The count is raised before any waiting, so a thread blocked in wait already
                // holds an entry in ownerCounts.
                ai.incrementAndGet();
                if (locked)
                {
                    if (ownerThread != self)
                    {
                        try
                        {
                            // A single wait with no loop: after notify the thread takes ownership
                            // without rechecking locked.
                            lockObject.wait();
                            ownerThread = self;
                            locked = true;
                        }
                        catch (InterruptedException ex)
                        {
                            throw new ThreadInterruptedException(ex.getMessage());
                        }
                    }
                    // without waiting if thread is the owner
                }
                else
                {
                    locked = true;
                    ownerThread = self;
                }
            }
            // thread is not in the queue
            else
            {
                // First acquisition by this thread starts its count at 1.
                ownerCounts.put(self, new AtomicInteger(1));
                if (locked)
                {
                    try
                    {
                        while (locked)
                            lockObject.wait();
                        locked = true;
                        ownerThread = self;
                    }
                    catch (InterruptedException ex)
                    {
                        ownerCounts.remove(self);
                        throw new ThreadInterruptedException(ex.getMessage());
                    }
                }
                // without waiting - change state to locked
                else
                {
                    locked = true;
                    ownerThread = self;
                }
            }
        }
        return res;
    }
}
