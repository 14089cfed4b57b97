/*
 * Routes console text through three replaceable static streams: out and error are auto-flushing
 * StreamWriters over System.out and System.err built with defaultContext, and in is a StreamReader
 * over System.in built with context. The static initializer calls configure once both codecs are
 * set, and setContext and setDefaultContext call it again to rebuild all three. The write and
 * writeLine overloads forward to out, and the read helpers forward to in. The nested ConsoleInput
 * and ConsoleOutput classes adapt the JDK streams to StreamBase.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.interop.ArrayParam;
import com.aspose.barcode.internal.interop.MarshalParam;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.filesystem.StreamReader;
import com.aspose.barcode.internal.filesystem.StreamWriter;
import com.aspose.barcode.internal.filesystem.TextReader;
import com.aspose.barcode.internal.filesystem.TextWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class Console {

    /**
     * Both codecs must be declared above the static block, because static initializers run in
     * textual order and the block passes these two fields to configure.
     */
    public static CharsetCodec context = CharsetCodec.getDefault();
    public static CharsetCodec defaultContext = CharsetCodec.getDefault();

    static {
        // Builds out, error and in before any other static member can be used.
        configure(context, defaultContext);
    }

    /**
     * These three fields have no initializer, so the values the static block assigned above stay
     * in place; adding "= null" here would run after the block and wipe them.
     */
    public static TextWriter error;
    public static TextWriter out;
    public static TextReader in;

    public static TextWriter getError() {
        return error;
    }

    public static TextWriter getOut() {
        return out;
    }

    public static TextReader getIn() {
        return in;
    }

    /**
     * Each call wraps the JVM stream in a new adapter; configure uses these to build the writers
     * and the reader.
     */
    public static StreamBase createErrorStream() {
        return new ConsoleOutput(System.err);
    }

    public static StreamBase createInputStream() {
        return new ConsoleInput(System.in);
    }

    public static StreamBase createOutputStream() {
        return new ConsoleOutput(System.out);
    }

    public static void setError(TextWriter newError) {
        // Null is rejected with ArgumentNullException, so the setters never store null.
        if (newError != null) {
            Console.error = newError;
        } else {
            throw new ArgumentNullException("newError");
        }
    }

    public static void setIn(TextReader newIn) {
        if (newIn != null) {
            Console.in = newIn;
        } else {
            throw new ArgumentNullException("newIn");
        }
    }

    public static void setOut(TextWriter newOut) {
        if (newOut != null) {
            Console.out = newOut;
        } else {
            throw new ArgumentNullException("newOut");
        }
    }

    public static void write(boolean value) {
        out.write(value);
    }

    public static void write(char value) {
        out.write(value);
    }

    public static void write(char[] buffer) {
        out.write(buffer);
    }

    public static void write(Decimal value) {
        out.write(value);
    }

    public static void write(double value) {
        out.write(value);
    }

    public static void write(int value) {
        out.write(value);
    }

    public static void write(long value) {
        out.write(value);
    }

    public static void write(Object value) {
        out.write(value);
    }

    public static void write(float value) {
        out.write(value);
    }

    public static void write(String value) {
        out.write(value);
    }

    /**
     * With a single argument, Java picks this overload over the varargs one below.
     */
    public static void write(String format, Object arg0) {
        out.writeFormat(format, arg0);
    }

    public static void write(String format, Object... arg) {
        // A null args array writes format as plain text instead of treating it as a format string.
        if (arg == null)
            out.write(format);
        else
            out.writeFormat(format, arg);
    }

    public static void write(char[] buffer, int index, int count) {
        out.write(buffer, index, count);
    }

    public static void write(String format, Object arg0, Object arg1) {
        out.writeFormat(format, arg0, arg1);
    }

    public static void write(String format, Object arg0, Object arg1, Object arg2) {
        out.writeFormat(format, arg0, arg1, arg2);
    }

    public static void flush() {
        // Writes a line terminator through out; the writer that configure builds already has
        // auto-flush turned on.
        out.writeNewLine();
    }

    public static void writeLine(boolean value) {
        out.writeLine(value);
    }

    public static void writeLine(char value) {
        out.writeLine(value);
    }

    public static void writeLine(char[] buffer) {
        out.writeLine(buffer);
    }

    public static void writeLine(Decimal value) {
        out.writeLine(value);
    }

    public static void writeLine(double value) {
        out.writeLine(value);
    }

    public static void writeLine(int value) {
        out.writeLine(value);
    }

    public static void writeLine(long value) {
        out.writeLine(value);
    }

    public static void writeLine(Object value) {
        out.writeLine(value);
    }

    public static void writeLine(float value) {
        out.writeLine(value);
    }

    public static void writeLine(String value) {
        out.writeLine(value);
    }

    public static void writeLine(String format, Object arg) {
        out.writeLineFormat(format, arg);
    }

    public static void writeLine(String format, Object... arg) {
        // As in write, a null args array prints format verbatim, followed here by a line
        // terminator.
        if (arg == null)
            out.writeLine(format);
        else
            out.writeLineFormat(format, arg);
    }

    public static void writeLine(char[] buffer, int index, int count) {
        out.writeLine(buffer, index, count);
    }

    public static void writeLine(String format, Object arg0, Object arg1) {
        out.writeLineFormat(format, arg0, arg1);
    }

    public static void writeLine(String format, Object arg0, Object arg1, Object arg2) {
        out.writeLineFormat(format, arg0, arg1, arg2);
    }

    public static int getIndentLevel() {
        // Returns the value of in.read() unchanged.
        return in.read();
    }

    public static String getIndentString() {
        // Returns the value of in.readLine() unchanged.
        return in.readLine();
    }

    // Does nothing itself; calling it makes sure the static initializer has run.
    public static void initialize() {
    }

    /**
     * Output and error use defaultContext, while input uses context. Each call replaces all three
     * streams, so writers or readers installed through setOut, setError or setIn are discarded.
     */
    public static void configure(CharsetCodec context, CharsetCodec defaultContext) {
        StreamWriter consoleWriter = new StreamWriter(createOutputStream(), defaultContext);
        consoleWriter.setAutoFlush(true);
        out = TextWriter.wrap(consoleWriter);

        consoleWriter = new StreamWriter(createErrorStream(), defaultContext);
        consoleWriter.setAutoFlush(true);
        error = TextWriter.wrap(consoleWriter);

        in = new StreamReader(createInputStream(), context);

        MemoryHelper.touch(out);
        MemoryHelper.touch(error);
        MemoryHelper.touch(in);
    }

    public static CharsetCodec getContext() {
        return context;
    }

    /**
     * Changing the input codec rebuilds every stream, not only in, because configure always
     * recreates all three.
     */
    public static void setContext(CharsetCodec value) {
        Console.context = value;
        configure(Console.context, defaultContext);
    }

    public static CharsetCodec getDefaultContext() {
        return defaultContext;
    }

    /**
     * Rebuilds out and error with the new codec; in is rebuilt too and keeps the current context.
     */
    public static void setDefaultContext(CharsetCodec value) {
        Console.defaultContext = value;
        configure(Console.context, Console.defaultContext);
    }

    /**
     * Read-only adapter over an InputStream: it allows no seeking and no writing, and both
     * position and length always report 0.
     */
    public static class ConsoleInput extends StreamBase {
        public InputStream stream;

        public ConsoleInput(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public long getPosition() {
            return 0l;
        }

        @Override
        public long getLength() {
            return 0l;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            // Flushing this input adapter is rejected rather than ignored.
            throw new NotSupportedException();
        }

        @Override
        public int read(@ArrayParam @MarshalParam byte[] buffer, int offset, int count) {
            try {
                // IOException is checked but this signature declares none, so it is rethrown
                // wrapped in a RuntimeException; a -1 returned by the stream at end of input is
                // passed through unchanged.
                return stream.read(buffer, offset, count);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }
    }

    /**
     * Write-only adapter over a PrintStream; reading, setting the position and setting the length
     * throw NotSupportedException.
     */
    public static class ConsoleOutput extends StreamBase {
        public PrintStream stream;

        public ConsoleOutput(PrintStream stream) {
            this.stream = stream;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return true;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getPosition() {
            return 0l;
        }

        @Override
        public long getLength() {
            return 1l;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            // Forwards to PrintStream.flush so that buffered bytes reach the console.
            stream.flush();
        }

        @Override
        public int read(@ArrayParam @MarshalParam byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            // PrintStream.write does not throw IOException; a failure only sets the stream's
            // internal error flag, which can be read with checkError.
            stream.write(buffer, offset, count);
        }
    }
}
