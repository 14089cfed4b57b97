/*
 * Holds one context object per thread, created on demand by getCurrent through a ThreadLocal. The
 * context records the thread and its name at creation, a culture kept in step with the JVM default
 * Locale, and bit flags in state. The static sleep works on the calling thread's context, marking
 * it while the thread sleeps and clearing the mark on both the normal and the interrupted path.
 */
package com.aspose.barcode.internal.timing;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.threading.ThreadInterruptedException;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.lifecycle.ObjectBase;
import com.aspose.barcode.internal.ms.System.ObjectHelper;

import java.util.Locale;

public final class ThreadContext extends ObjectBase {
    private Thread thread;
    private CultureInfo culture;
    private int priority = 2;
    private boolean stopped = false;
    private String threadName;
    private int state = 8;
    private Object lock = new Object();
    private boolean sleeping = false;

    private static int counter = 0;
    private static volatile ThreadLocal<ThreadContext> current =
            new ThreadLocal<ThreadContext>();

    private static volatile ThreadLocal cache = new ThreadLocal();

    private Object data;
    private ThreadContext(Thread thread) {
        this.thread = thread;
        // The name is read once here, so a later rename of the thread is not reflected.
        threadName = this.thread.getName();
    }
    /**
     * The first call on a thread creates and stores its context; later calls on the same thread
     * return that same object.
     */
    public static ThreadContext getCurrent() {
        ThreadContext threadContext = current.get();
        if (threadContext == null) {
            threadContext = new ThreadContext(Thread.currentThread());
            current.set(threadContext);
        }
        return threadContext;
    }
    public Object getData() {
        return data;
    }

    @Override
    public void finalize() {
    }

    /**
     * -1 means wait without limit, done as a Long.MAX_VALUE millisecond sleep; anything below -1
     * is rejected.
     */
    public static void sleep(int millisecondsTimeout) {
        if ((millisecondsTimeout < -1)) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        try {
            // flag bit 32 is set on the current context while it sleeps
            getCurrent().state |= 32;
            if (millisecondsTimeout == -1) {
                Thread.sleep(Long.MAX_VALUE);
            } else {
                Thread.sleep(millisecondsTimeout);
            }
            // The bit was set just above, so the XOR clears it.
            getCurrent().state ^= 32;
        } catch (SecurityException ex) {
            throw new
                    com.aspose.barcode.internal.core.SecurityException(ex.getMessage());
        } catch (InterruptedException ex) {
            // An interruption skips the XOR above, so the bit is cleared here before rethrowing as
            // the library's exception.
            getCurrent().state &= ~32;
            throw new ThreadInterruptedException(ex.getMessage());
        }
    }
    /**
     * The cached culture is rebuilt whenever its locale no longer equals the default, so changing
     * the default Locale takes effect on the next call.
     */
    public CultureInfo getCulture() {
        if (culture == null ||
                !ObjectHelper.valueEquals(CultureInfo.toLocale(culture), Locale.getDefault()))
            culture = CultureInfo.fromLocale(Locale.getDefault());
        return culture;
    }
}
