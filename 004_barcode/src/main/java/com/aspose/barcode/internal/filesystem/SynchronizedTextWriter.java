/*
 * Wraps another TextWriter so that the overridden write, writeLine, format, flush, close and
 * property members forward to it while holding this wrapper's monitor. Calls from several threads
 * through one wrapper reach the inner writer one whole call at a time, so a writeLine cannot be
 * split by another thread's write. Because the lock is the wrapper itself, callers can make
 * several calls atomic with synchronized on the wrapper. Writes made directly to the inner writer
 * take no part in this locking.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.NumberStyle;

import java.math.BigDecimal;

@Annotation2
public final class SynchronizedTextWriter extends TextWriter {
    public final TextWriter inner;
    /**
     * When true, close leaves the inner writer open, so whoever owns it can keep using it.
     */
    public final boolean leaveOpen;

    /**
     * leaveOpen defaults to false, so closing this wrapper closes the inner writer.
     */
    public SynchronizedTextWriter(TextWriter inner) {
        this(inner, false);
    }

    public SynchronizedTextWriter(TextWriter inner, boolean leaveOpen) {
        this.inner = inner;
        this.leaveOpen = leaveOpen;
    }

    @Override
    public void close() {
        // leaveOpen is final, so it can be read before taking the monitor.
        if (this.leaveOpen) {
            return;
        }
        // Closing under the monitor means a close cannot land in the middle of another thread's
        // write through this wrapper.
        synchronized (this) {
            this.inner.close();
        }
    }

    @Override
    public void flush() {
        synchronized (this) {
            this.inner.flush();
        }
    }

    @Override
    public void write(boolean value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    @Override
    public void write(char value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    @Override
    public void write(char[] buffer) {
        synchronized (this) {
            this.inner.write(buffer);
        }
    }

    @Override
    public void write(BigDecimal value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    @Override
    public void write(int value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    @Override
    public void write(long value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    @Override
    public void write(Object value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    @Override
    public void write(float value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    @Override
    public void write(String value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    /**
     * Formatting happens inside the inner writer while the monitor is held, including any toString
     * of the arguments, so other threads wait for it to finish.
     */
    @Override
    public void writeFormat(String format, Object arg0) {
        synchronized (this) {
            this.inner.writeFormat(format, arg0);
        }
    }

    @Override
    public void writeFormat(String format, Object[] arg) {
        synchronized (this) {
            this.inner.writeFormat(format, arg);
        }
    }

    /**
     * Range checks on buffer, index and count are left to the inner writer.
     */
    @Override
    public void write(char[] buffer, int index, int count) {
        synchronized (this) {
            this.inner.write(buffer, index, count);
        }
    }

    @Override
    public void writeFormat(String format, Object arg0, Object arg1) {
        synchronized (this) {
            this.inner.writeFormat(format, arg0, arg1);
        }
    }

    @Override
    public void writeFormat(String format, Object arg0, Object arg1, Object arg2) {
        synchronized (this) {
            this.inner.writeFormat(format, arg0, arg1, arg2);
        }
    }

    @Override
    public void writeNewLine() {
        synchronized (this) {
            this.inner.writeNewLine();
        }
    }

    /**
     * The value and the line terminator come from one inner writeLine call under one lock, so no
     * other thread's output can land between them.
     */
    @Override
    public void writeLine(boolean value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    @Override
    public void writeLine(char value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    @Override
    public void writeLine(char[] buffer) {
        synchronized (this) {
            this.inner.writeLine(buffer);
        }
    }

    @Override
    public void writeLine(BigDecimal value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    @Override
    public void writeLine(double value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    @Override
    public void writeLine(int value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    @Override
    public void writeLine(Object value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    @Override
    public void writeLine(float value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    @Override
    public void writeLine(String value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    @Override
    public void writeLine(long value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    @Override
    public void writeLineFormat(String format, Object arg0) {
        synchronized (this) {
            this.inner.writeLineFormat(format, arg0);
        }
    }

    @Override
    public void writeLineFormat(String format, Object[] arg) {
        synchronized (this) {
            this.inner.writeLineFormat(format, arg);
        }
    }

    @Override
    public void writeLine(char[] buffer, int index, int count) {
        synchronized (this) {
            this.inner.writeLine(buffer, index, count);
        }
    }

    @Override
    public void writeLineFormat(String format, Object arg0, Object arg1) {
        synchronized (this) {
            this.inner.writeLineFormat(format, arg0, arg1);
        }
    }

    @Override
    public void writeLineFormat(String format, Object arg0, Object arg1, Object arg2) {
        synchronized (this) {
            this.inner.writeLineFormat(format, arg0, arg1, arg2);
        }
    }

    @Override
    public CharsetCodec getEncoding() {
        CharsetCodec charsetCodec;
        // The value is read under the monitor and returned after the block, so it is not read
        // during a concurrent setNewLine made through this wrapper.
        synchronized (this) {
            charsetCodec = this.inner.getEncoding();
        }
        return charsetCodec;
    }

    @Override
    public NumberStyle getFormatProvider() {
        NumberStyle numStyle;
        synchronized (this) {
            numStyle = this.inner.getFormatProvider();
        }
        return numStyle;
    }

    @Override
    public String getNewLine() {
        String newLine;
        synchronized (this) {
            newLine = this.inner.getNewLine();
        }
        return newLine;
    }

    @Override
    public void setNewLine(String value) {
        // setNewLine takes the same monitor as writeLine, so the terminator cannot change part way
        // through a writeLine made through this wrapper.
        synchronized (this) {
            this.inner.setNewLine(value);
        }
    }
}
