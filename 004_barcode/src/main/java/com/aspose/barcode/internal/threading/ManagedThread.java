/*
 * Wraps a java.lang.Thread with a bit-flag state word, culture settings, a name that can be set
 * once, and stored data. Constructors wrap the supplied delegate and build an unstarted thread in
 * the caller's thread group with a generated name. start or start(Object) launches it, and a
 * parameterized delegate reads startArgument only when the thread runs, so start(Object) stores it
 * first. current lazily attaches a wrapper to any calling thread through a ThreadLocal. sleep,
 * join, suspend, resume and abort set or clear state bits around the matching Thread calls, and
 * getState combines those bits with liveness.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.SecurityException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.ThreadStatic;
import com.aspose.barcode.internal.ms.System.TimeSpan;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.interop.ArrayParam;
import com.aspose.barcode.internal.interop.NativeInvoker;
import com.aspose.barcode.internal.runtime.CriticalFinalizerObject;
import com.aspose.barcode.internal.reliability.ReliabilityContract;
import com.aspose.ms.System.IntPtr;

import java.util.Locale;
import java.util.UUID;

public final class ManagedThread extends CriticalFinalizerObject implements NativeInvoker {

	/** The thread. */
	public Thread thread;
	
	/** The thread_count. */
	public static int thread_count = 0;
	
	/** The current thread. */
	@ThreadStatic
	public static final ThreadLocal<ManagedThread> currentThread = new ThreadLocal<ManagedThread>();
	
	/** The local state. */
	@ThreadStatic
	public static final ThreadLocal<ExecutionContext> localState = new ThreadLocal<ExecutionContext>();

	/**
	 * Cached UI culture. getUICulture replaces it whenever it no longer matches the JVM default
	 * Locale.
	 */
	public CultureInfo uiCulture;

	/** The culture. */
	public CultureInfo culture;

	/** The priority. */
	public int priority = 2;

	/** The name set. */
	public boolean nameSet = false;

	/** The name. */
	public String name;

	/** The state. */
	public int state = 0x08;

	/** The name lock. */
	public final Object nameLock = new Object();

	/** The start argument. */
	public Object startArgument = null;

	/** The aborted. */
	public boolean aborted = false;
	
	/** The start. */
	public NamedObject start;

	/**
	 * Written by setData and abort(Object) and read by getData(). It is separate from
	 * startArgument, which is what the static getData(ManagedThread) returns.
	 */
	public Object data;

	/**
	 * Instantiates a new managed thread.
	 *
	 * @param thread the thread
	 */
	public ManagedThread(Thread thread) {
		this.thread = thread;
		// The name is copied once, so later renames made directly on the Thread do not show in
		// getName.
		this.name = this.thread.getName();
	}

	public ManagedThread(final AsyncAction threadStart) {
		if (threadStart == null) {
			throw new ArgumentNullException("Null ThreadStart");
		}
		// The delegate is wrapped in a new AsyncAction. start(Object) tests the type of start to
		// reject delegates that take no parameter.
		start = new AsyncAction() {
			@Override
			public void invoke() {
				threadStart.invoke();
			}
		};
		this.thread = createThread((AsyncAction) start);
	}

	public ManagedThread(final AsyncAction threadStart, final int stackSize) {
		if (threadStart == null) {
			throw new ArgumentNullException("start");
		}
		start = new AsyncAction() {
			@Override
			public void invoke() {
				threadStart.invoke();
			}
		};
		// stackSize goes straight to the Thread constructor, which the JVM may treat only as a
		// hint.
		this.thread = createThread((AsyncAction) start, stackSize);
	}

	/**
	 * On first use, wraps the calling thread and caches the wrapper in the ThreadLocal, so later
	 * calls on that thread return the same object. Setting state to 0 drops the initial 0x08, so
	 * getState reports 16 once the thread dies.
	 */
	public static ManagedThread current() {
		ManagedThread t = null;
		ThreadLocal<ManagedThread> currentTh = currentThread;
		if ((t = currentTh.get()) == null) {
			t = new ManagedThread(Thread.currentThread());
			t.state = 0;
			currentTh.set(t);
		}
		return t;
	}

	public ManagedThread(final ObjectCallback threadStart) {
		if (threadStart == null) {
			throw new ArgumentNullException("start");
		}
		this.start = new ObjectCallback() {
			@Override
			public void invoke(Object arg) {
				threadStart.invoke(arg);
			}
		};
		// The delegate is wrapped in an ObjectCallback, so start(Object) accepts a parameter for
		// this wrapper.
		this.thread = createThread((ObjectCallback) this.start);
	}

	public ManagedThread(final ObjectCallback threadStart, final int stackSize) {
		if (threadStart == null) {
			throw new ArgumentNullException("start");
		}
		this.start = new ObjectCallback() {
			@Override
			public void invoke(Object arg) {
				threadStart.invoke(arg);
			}
		};
		this.thread = createThread((ObjectCallback) this.start, stackSize);
	}

	public final Thread createThread(final AsyncAction action) {
		return new Thread(getThreadGroup(), new Runnable() {
			@Override
			public void run() {
				action.invoke();
			}
		}, generateName());
	}

	public final Thread createThread(final ObjectCallback action) {
		return new Thread(getThreadGroup(), new Runnable() {
			@Override
			public void run() {
				// startArgument is read only when the new thread runs, so it receives the value
				// that start(Object) stored just before thread.start. Plain start passes whatever
				// was stored earlier, which is null by default.
				action.invoke(ManagedThread.getData(ManagedThread.this));
			}
		}, generateName());
	}

	public final Thread createThread(final ObjectCallback action, final int stackSize) {
		return new Thread(getThreadGroup(), new Runnable() {
			@Override
			public void run() {
				action.invoke(ManagedThread.getData(ManagedThread.this));
			}
		}, generateName(), stackSize);
	}

	public final Thread createThread(final AsyncAction action, final int stackSize) {
		return new Thread(getThreadGroup(), new Runnable() {
			@Override
			public void run() {
				action.invoke();
			}
		}, generateName(), stackSize);
	}

	/**
	 * Uses the group of the calling thread, not the wrapped one, both for new threads and for
	 * generated names.
	 */
	public final ThreadGroup getThreadGroup() {
		return Thread.currentThread().getThreadGroup();
	}

	/**
	 * The class lock serializes increments of the shared static counter across instances.
	 * Example: third name in group "main" gives a name built from the
	 * group's toString and 3.
	 */
	public final String generateName() {
		int n;
		synchronized (ManagedThread.class) {
			thread_count += 1;
			n = thread_count;
		}
		return StringHelper.format("{0}_{1}", new Object[] { getThreadGroup(), Integer.valueOf(n) });
	}

	/**
	 * -1 means sleep indefinitely; anything below -1 is rejected. The wait bit is cleared by XOR
	 * after the sleep, or when the sleep is interrupted.
	 */
	public static void sleep(int millisecondsTimeout) {
		if (millisecondsTimeout < -1) {
			throw new ArgumentOutOfRangeException("timeout");
		}
		try {
			current().state |= 0x20;
			if (millisecondsTimeout == -1) {
				// Sleeping for Long.MAX_VALUE milliseconds is how -1 waits with no end.
				Thread.sleep(Long.MAX_VALUE);
			} else {
				Thread.sleep(millisecondsTimeout);
			}
			current().state ^= 0x20;
		} catch (java.lang.SecurityException e1) {
			// The Java SecurityException is rethrown as the library's own type, keeping only the
			// message.
			throw new SecurityException(e1.getMessage());
		} catch (InterruptedException se) {
			current().state &= ~0x20;
			// The interrupt reaches callers as ThreadInterruptedException carrying the original
			// message.
			throw new ThreadInterruptedException(se.getMessage());
		}
	}

	public static void sleep(TimeSpan timeout) {
		try {
			// The cast truncates fractional milliseconds, so 2.9 ms sleeps 2 ms. Unlike
			// sleep(int), -1 is rejected here, because only 0 through Integer.MAX_VALUE pass.
			long l = (long) timeout.getTotalMilliseconds();
			if ((l < 0L) || (l > 2147483647L)) {
				throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
			}
			current().state |= 0x20;
			Thread.sleep(l);
			current().state ^= 0x20;
		} catch (java.lang.SecurityException e1) {
			throw new SecurityException(e1.getMessage());
		} catch (InterruptedException e) {
			current().state &= ~0x20;
			throw new ThreadInterruptedException(e.getMessage());
		}
	}

	/**
	 * Returns startArgument, not the data field that the instance getData reads.
	 */
	public static Object getData(ManagedThread t) {
		return t.startArgument;
	}

	/**
	 * Sets bit 0x80, then checks access. On a live thread it refuses while bit 0x40 (set by
	 * suspend) is on; otherwise it stops the thread, sets state to 256 and throws
	 * ThreadAbortedException to the caller. On a thread that is not alive it only records aborted,
	 * after which start throws and start(Object) does nothing.
	 */
	public void abort() {
		try {
			this.state |= 0x80;
			this.thread.checkAccess();
			if (this.thread.isAlive()) {
				if ((this.state & 0x40) == 64) {
					// When this throws, bit 0x80 stays set.
					throw new ThreadStateException();
				}
				 this.thread.stop();
				this.state = 256;
				throw new ThreadAbortedException();
			}
			this.aborted = true;
		} catch (java.lang.SecurityException e1) {
			throw new SecurityException(e1.getMessage());
		}
	}

	/**
	 * Unlike abort(), this stops and throws even when the thread is not alive; stateInfo is
	 * retrievable through ThreadAbortedException.getExceptionState on the current thread.
	 */
	public void abort(Object stateInfo) {
		// stateInfo is stored before any check, so it remains even if abort then throws
		// ThreadStateException or SecurityException.
		setData(stateInfo);
		try {
			this.state |= 0x80;
			this.thread.checkAccess();
			if (!this.thread.isAlive()) {
				this.aborted = true;
			}
			if ((this.state & 0x40) == 64) {
				throw new ThreadStateException();
			}
			this.thread.stop();
			this.state = 256;
			throw new ThreadAbortedException();
		} catch (java.lang.SecurityException e1) {
			throw new SecurityException(e1.getMessage());
		}
	}

	public Object getData() {
		return this.data;
	}

	public void setData(Object stateInfo) {
		this.data = stateInfo;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public void interrupt() {
		try {
			this.thread.interrupt();
		} catch (java.lang.SecurityException e1) {
			throw new SecurityException(e1.getMessage());
		}
	}

	/**
	 * Waits with no time limit, and an interrupt of the caller becomes ThreadInterruptedException.
	 */
	public void join() {
		try {
			this.state |= 0x20;
			this.thread.join();
		} catch (InterruptedException ie) {
			throw new ThreadInterruptedException();
		}
	}

	public boolean join(int millisecondsTimeout) {
		if (millisecondsTimeout < -1) {
			throw new ArgumentOutOfRangeException("timeout");
		}
		// -1 becomes 0, which Thread.join treats as waiting forever. 0 becomes 1 ms, so a zero
		// timeout polls instead of blocking without end.
		if (millisecondsTimeout == -1) {
			millisecondsTimeout = 0;
		} else if (millisecondsTimeout == 0) {
			millisecondsTimeout = 1;
		}
		try {
			this.state |= 0x20;
			this.thread.join(millisecondsTimeout);
		} catch (InterruptedException e1) {
			throw new ThreadInterruptedException();
		}
		// True once the thread has ended. For example, join(0) on a running thread returns false
		// after about 1 ms.
		return !this.thread.isAlive();
	}

	public boolean join(TimeSpan timeout) {
		try {
			long l = (long) timeout.getTotalMilliseconds();
			if ((l < 0L) || (l > 2147483647L)) {
				throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
			}
			// 0 is raised to 1 for the same reason as in join(int). Negative values, including -1,
			// were already rejected above.
			if (l == 0L) {
				l = 1L;
			}
			this.state |= 0x20;
			this.thread.join(l);
		} catch (InterruptedException e) {
			throw new ThreadInterruptedException();
		}
		return !this.thread.isAlive();
	}

	@Deprecated
	public void resume() {
		try {
			if ((this.thread.isAlive())
					&& ((this.state & 0x40) == 64)) {
				this.thread.resume();
				if (this.thread.isAlive()) {
					this.state ^= 0x40;
				}
			} else {
				throw new ThreadStateException("The thread has not been started, is dead, or is not in the suspended state.");
			}
		} catch (java.lang.SecurityException e1) {
			throw new SecurityException(e1.getMessage());
		}
	}

	/**
	 * Rejects aborted or already-live wrappers. A thread that has finished passes the isAlive
	 * check, but Thread.start then throws IllegalThreadStateException, which is rethrown as
	 * ThreadStateException. After a successful start, state is 0.
	 */
	public void start() {
		try {
			if (this.aborted) {
				throw new ThreadStateException("Thread was aborted");
			}
			if (this.thread.isAlive()) {
				throw new ThreadStateException();
			}
			this.thread.checkAccess();
			this.thread.start();
			this.state = 0;
		} catch (IllegalThreadStateException ise) {
			throw new ThreadStateException(ise.getMessage());
		}
	}

	public void start(Object parameter) {
		// A null start (the Thread-wrapping constructor) also passes this test. An aborted wrapper
		// returns without starting or throwing.
		if (!(this.start instanceof AsyncAction)) {
			this.startArgument = parameter;
			try {
				if (!this.aborted) {
					if (this.thread.isAlive()) {
						throw new ThreadStateException();
					}
					this.thread.checkAccess();
					this.thread.start();
					this.state = 0;
				}
			} catch (IllegalThreadStateException ise) {
				throw new ThreadStateException(ise.getMessage());
			}
			return;
		}
		throw new InvalidStateException("The thread was created with a ThreadStart delegate that does not accept a parameter.");
	}

	@Deprecated
	public void suspend() {
		try {
			// state is 2 during the call and 64 (0x40) afterwards, replacing all other bits.
			// resume and abort both test that 0x40 bit.
			this.state = 2;
			this.thread.suspend();
			this.state = 64;
		} catch (java.lang.SecurityException e1) {
			throw new SecurityException(e1.getMessage());
		}
	}

	public void setUICulture(CultureInfo value) {
		if (value != null) {
			this.uiCulture = value;
			// Locale.setDefault changes the JVM-wide default, which affects every thread, not just
			// this wrapper.
			Locale.setDefault(CultureInfo.toLocale(value));
			return;
		}
		throw new ArgumentNullException("value");
	}

	public CultureInfo getUICulture() {
		// Re-derives the culture from the default Locale whenever the cache is empty or no longer
		// maps to it, so a Locale.setDefault made elsewhere takes effect.
		if ((this.uiCulture == null) || (!ObjectUtil.areEqual(CultureInfo.toLocale(this.uiCulture), Locale.getDefault())))
		{
			this.uiCulture = CultureInfo.fromLocale(Locale.getDefault());
		}
		return this.uiCulture;
	}

	public void setCulture(CultureInfo value) {
		if (value != null) {
			this.culture = value;
			return;
		}
		throw new ArgumentNullException("value");
	}

	/**
	 * Filled lazily from CultureInfo.getCurrentCulture on the first read and kept after that.
	 */
	public CultureInfo getCulture() {
		if (this.culture == null) {
			this.culture = CultureInfo.getCurrentCulture();
		}
		return this.culture;
	}

	@ReliabilityContract(consistencyGuarantee = 3, cer = 1)
	public ExecutionContext getLocalState() {
		ExecutionContext state = null;
		ThreadLocal context = localState;
		if ((state = (ExecutionContext) context.get()) == null) {
			state = new ExecutionContext();
			context.set(state);    
		}
		return state;
	}

	@Deprecated
	public CompressedStack getContext() {
		// Returns stack.copy() for a non-empty trace, and null for an empty or missing one.
		CompressedStack stack = getLocalState().getState().getTrace();
		if ((stack != null) && (!stack.isEmpty())) {
			return stack.copy();
		}
		return null;
	}

	@Deprecated
	public void setContext(CompressedStack stack) {
		getLocalState().getState().setTrace(stack);
	}

	@Deprecated
	public int getPriorityValue() {
		return this.priority;
	}

	@Deprecated
	public void setPriorityValue(int value) {
		// Accepts only 0 to 2. The value is stored on the wrapper only, and the Java thread
		// priority is not touched.
		if ((value < 0) || (value > 2)) {
			throw new ArgumentException("value");
		}
		this.priority = value;
	}

	public boolean isAlive() {
		// A running thread whose interrupt flag is still set reports false.
		return (this.thread.isAlive()) && (!this.thread.isInterrupted());
	}

	public boolean isBackground() {
		// getState gives 16 for a thread that is not alive and is either interrupted or lacks bit
		// 8. A wrapper that was never started keeps bit 8 and can still answer.
		if ((getState() & 0x10) == 16) {
			throw new ThreadStateException();
		}
		return this.thread.isDaemon();
	}

	public void setBackground(boolean value) {
		try {
			// setDaemon throws IllegalThreadStateException on a running thread, so the bit is
			// updated only after it succeeds.
			this.thread.setDaemon(value);
			if (value) {
				this.state |= 4;
			} else if ((this.state & 4) == 4) {
				this.state ^= 4;
			}
		} catch (java.lang.SecurityException se) {
			throw new SecurityException(se.getMessage());
		} catch (IllegalThreadStateException ise) {
			throw new ThreadStateException(ise.getMessage());
		}
	}

	public boolean isThreadPoolThread() {
		return false;
	}

	public long getId() {
		return this.thread.getId();
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Allowed once per wrapper. A null value is recorded and counts as that one use, but leaves
	 * the Java thread's name as it is.
	 */
	public void setName(String value) {
		if (this.nameSet) {
			throw new InvalidStateException("This property has already been set and cannot be modified.");
		}
		if (value != null) {
			this.thread.setName(value);
		}
		this.name = value;
		this.nameSet = true;
	}

	public int getPriorityLevel() {
		int value = 0;
		// Maps Java priorities 1 to 10 in pairs onto levels 0 to 4. For example, the default
		// priority 5 gives level 2.
		switch (this.thread.getPriority()) {
		case 1:
		case 2:
			value = 0;
			break;
		case 3:
		case 4:
			value = 1;
			break;
		case 5:
		case 6:
			value = 2;
			break;
		case 7:
		case 8:
			value = 3;
			break;
		case 9:
		case 10:
			value = 4;
		}
		return value;
	}

	public void setPriorityLevel(int value) {
		if ((value < 0) || (value > 4)) {
			throw new ArgumentException("value");
		}
		// The inverse picks the even member of each pair: level 0 gives 2 and level 4 gives 10. So
		// priority 1 reads back as 2 after a get then set.
		this.thread.setPriority(2 + value * 2);
	}

	/**
	 * A thread that is not alive reports 16 if it is interrupted or if bit 8 is clear, meaning it
	 * was started or obtained through current. A wrapper that was never started keeps its initial
	 * 8, and live threads return the raw bits.
	 */
	public int getState() {
		if (!this.thread.isAlive()) {
			if (this.thread.isInterrupted()) {
				return 16;
			}
			if ((this.state & 8) != 8) {
				return 16;
			}
		}
		return this.state;
	}

	@Override
	public void invokeWithBuffers(@ArrayParam UUID[] ops, IntPtr f0, long handles,
			long loffset, IntPtr f1) {
	}

	@Override
	public void invokeWithPointers(long func, long object, IntPtr ptr) {
	}

	@Override
	public void invokeWithHandles(long[] handles) {
	}

	@Override
	public void invokeFull(long obj, @ArrayParam UUID[] types, long ops, short loffset, IntPtr f1, IntPtr f2,
			IntPtr f3, IntPtr f4) {
	}
}
