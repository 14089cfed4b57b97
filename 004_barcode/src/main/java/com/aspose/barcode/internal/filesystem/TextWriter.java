package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.MemoryHelper;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemEnvironment;

import java.math.BigDecimal;

/** 
 Represents a writer that can write a sequential series of characters. This class
 is abstract.
*/
@Annotation2
public abstract class TextWriter implements Disposable {
    /**
     * Shared writer that discards all output; it keeps no per-call state, so one instance serves
     * every caller.
     */
    public static TextWriter NULL = new NullTextWriter();

    /** 
     Initializes a new instance of the writer.
    */
    public TextWriter() {
    }

    /** 
     Initializes a new instance of the writer with the specified format provider.
     @param formatProvider An object that controls formatting.
    */
    public TextWriter(NumberStyle formatProvider) {
        // May be null; the default constructor leaves formatProvider unset.
        this.formatProvider = formatProvider;
    }

    /** 
     Wraps the specified writer unless it is already wrapped.
     @param writer The writer to wrap.
     @return The wrapping writer.
     @exception ArgumentNullException <paramref name="writer"/> is <c>null</c>.
    */
    public static TextWriter wrap(TextWriter writer) {
        return wrap(writer, false);
    }

    /**
     * A writer that is already a wrapper is returned as it is, so wrapping twice never nests, and
     * the autoFlush argument is ignored in that case.
     */
    public static TextWriter wrap(TextWriter writer, boolean autoFlush) {
        if (writer == null) {
            throw new ArgumentNullException("writer is null");
        }

        if (writer instanceof SynchronizedTextWriter) {
            return writer;
        }

        return new SynchronizedTextWriter(writer, autoFlush);
    }

    /** 
     When overridden in a derived class, returns the character encoding in which the output is written.
     @return The character encoding in which the output is written.
    */
    public abstract CharsetCodec getEncoding();

    /** 
     Gets an object that controls formatting.
     @return The format provider.
    */
    public NumberStyle getFormatProvider() {
        return formatProvider;
    }

    /** 
     Gets or sets the line terminator string used by the current writer.
     @return The line terminator string for the current writer.
    */
    public String getNewLine() {
        return StringHelper.fromChars(newLine);
    }

    /**
     * Null restores the platform line separator rather than leaving no terminator.
     */
    public void setNewLine(String value) {
        if (value == null) {
            value = SystemEnvironment.lineSeparator;
        }

        // Kept as a char array so that writeNewLine can go straight through write(char[]).
        newLine = StringHelper.toCharArray(value);
    }

    /** 
     Closes the current writer and releases any system resources associated with the writer.
    */
    public void close() {
        dispose(true);
    }

    /** 
     Releases the resources used by the writer.
     @param disposing <c>true</c> to release both managed unmanaged resources; <c>false</c>
     to release only unmanaged resources.
    */
    public void dispose(boolean disposing) {
        if (disposing) {
            MemoryHelper.touch(this);
        }
    }

    /** 
     Disposes this instance.
    */
    @Override
    public void dispose() {
        // The touch runs a second time here after dispose(true); subclasses that override
        // dispose(boolean) still have it run through this path.
        dispose(true);
        MemoryHelper.touch(this);
    }

    /** 
     Clears all buffers for the current writer and causes any buffered data to be written
     to the underlying device.
    */
    public void flush() {
    }

    /** 
     Writes the text representation of a Boolean value to the text stream.
     @param value The Boolean value to write.
    */
    public void write(boolean value) {
        this.write(Boolean.toString(value));
    }

    /** 
     Writes a character to the text string or stream.
     @param ch The character to write to the text stream.
    */
    public void write(char ch) {
    }

    /** 
     Writes a character array to the text string or stream.
     @param buffer The character array to write to the text stream.
    */
    public void write(char[] buffer) {
        // A null array writes nothing, unlike write(char[], int, int), which throws on null.
        if (buffer == null) {
            return;
        }

        this.write(buffer, 0, buffer.length);
    }

    /** 
     Writes a fixed-point numeric value to the text stream.
     @param value The fixed-point numeric value to write.
    */
    public void write(BigDecimal value) {
        // A null value throws here, while write(Object) skips null.
        this.write(value.toString());
    }

    /** 
     Writes a floating-point value to the text stream.
     @param value The floating-point value to write.
    */
    public void write(double value) {
        this.write(DoubleHelper.toText(value));
    }

    /** 
     Writes a 4-byte signed integer to the text stream.
     @param value The 4-byte signed integer to write.
    */
    public void write(int value) {
        this.write(Integer.toString(value));
    }

    /** 
     Writes an 8-byte signed integer to the text stream.
     @param value The 8-byte signed integer to write.
    */
    public void write(long value) {
        this.write(Long.toString(value));
    }

    /** 
     Writes the text representation of an object by calling the toString method
     on that object to the string or stream.
     @param value The object to write.
    */
    public void write(Object value) {
        // Null writes nothing, so writeLine(Object) with null writes only the terminator.
        if (value != null) {
            this.write(value.toString());
        }
    }

    /** 
     Writes a single-precision floating-point value to the text stream.
     @param value The single-precision floating-point value to write.
    */
    public void write(float value) {
        this.write(FloatHelper.toText(value));
    }

    /** 
     Writes a string to the text stream.
     @param value The string to write. If <paramref name="value"/> is <c>null</c>,
     this method returns without writing anything.
    */
    public void write(String value) {
        // Every string write comes down to write(char[]) and then to write(char[], int, int), so a
        // subclass only has to override write(char) for all output to reach it.
        if (value != null) {
            this.write(StringHelper.toCharArray(value));
        }
    }

    /** 
     Writes out a formatted string.
     @param format A formatting string.
     @param arg0 The object to format and write.
    */
    public void writeFormat(String format, Object arg0) {
        this.write(StringHelper.format(format, new Object[]{arg0}));
    }

    /** 
     Writes out a formatted string.
     @param format A formatting string.
     @param arg An object array that contains zero or more objects to format 
     and write.
    */
    public void writeFormat(String format, Object ...arg) {
        this.write(StringHelper.format(format, arg));
    }

    /** 
     Writes a subarray of characters to the text string or stream.
     @param buffer The character array to write data from.
     @param index Starting index in the buffer.
     @param count The number of characters to write.
     @exception ArgumentOutOfRangeException The buffer length minus <paramref name="index"/>
     is less than <paramref name="count"/>, or <paramref name="index"/> or <paramref name="count"/>
     is negative.
     @exception ArgumentNullException <paramref name="buffer"/> is <c>null</c>.
    */
    public void write(char[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }

        // index may equal buffer.length, but only together with a count of 0.
        if (index < 0 || index > buffer.length) {
            throw new ArgumentOutOfRangeException("index");
        }

        // index > length - count is used instead of index + count > length because the sum can
        // overflow; for example with length 10, index 8 and count Integer.MAX_VALUE, the sum wraps
        // negative but 8 > 10 - MAX is still true.
        if (count < 0 || index > buffer.length - count) {
            throw new ArgumentOutOfRangeException("count");
        }

        // The base class sends one character at a time through write(char); overriding this method
        // is what allows bulk output.
        while (count > 0) {
            write(buffer[index]);
            index++;
            count--;
        }
    }

    /** 
     Writes out a formatted string.
     @param format A formatting string.
     @param arg0 The first object to format and write.
     @param arg1 The second object to format and write.
    */
    public void writeFormat(String format, Object arg0, Object arg1) {
        this.write(StringHelper.format(format, new Object[]{arg0, arg1}));
    }

    /** 
     Writes out a formatted string.
     @param format A formatting string.
     @param arg0 The first object to format and write.
     @param arg1 The second object to format and write.
     @param arg2 The third object to format and write.
    */
    public void writeFormat(String format, Object arg0, Object arg1, Object arg2) {
        this.write(StringHelper.format(format, new Object[]{arg0, arg1, arg2}));
    }

    /** 
     Writes a line terminator to the text string or stream.
    */
    public void writeNewLine() {
        // Writes the current newLine array, so a setNewLine call affects all later writeLine
        // calls.
        this.write(newLine);
    }

    /** 
     Writes the text representation of a Boolean value to the text string or stream,
     followed by a line terminator.
     @param value The Boolean value to write.
    */
    public void writeLine(boolean value) {
        this.write(value);
        this.writeNewLine();
    }

    /** 
     Writes a character to the text string or stream, followed by a line terminator.
     @param ch The character to write to the text stream.
    */
    public void writeLine(char ch) {
        this.write(ch);
        this.writeNewLine();
    }

    /** 
     Writes a character array to the text string or stream, followed by a line terminator.
     @param buffer The character array from which data is read.
    */
    public void writeLine(char[] buffer) {
        this.write(buffer);
        this.writeNewLine();
    }

    /** 
     Writes a decimal value to the text string or stream, followed by a line terminator.
     @param value The decimal value to write.
    */
    public void writeLine(BigDecimal value) {
        this.write(value);
        this.writeNewLine();
    }

    /** 
     Writes a floating-point value to the text string or stream, followed by a line terminator.
     @param value The floating-point value to write.
    */
    public void writeLine(double value) {
        this.write(value);
        this.writeNewLine();
    }

    /** 
     Writes a 4 byte signed integer to the text string or stream, followed by a line terminator.
     @param value The 4 byte signed integer to write.
    */
    public void writeLine(int value) {
        this.write(value);
        this.writeNewLine();
    }

    /** 
     Writes an 8 byte signed integer to the text string or stream, followed by a line terminator.
     @param value The 8 byte signed integer to write.
    */
    public void writeLine(long value) {
        this.write(value);
        this.writeNewLine();
    }

    /** 
     Writes the text representation of an object to the text string or stream by calling 
     toString on that object, followed by a line terminator.
     @param value The object to write. If <paramref name="value"/> is <c>null</c>,
     only the line terminator is written.
    */
    public void writeLine(Object value) {
        this.write(value);
        this.writeNewLine();
    }

    /** 
     Writes a single-precision floating-point value to the text string or stream, followed by a 
     line terminator.
     @param value The single-precision floating-point value to write.
    */
    public void writeLine(float value) {
        this.write(value);
        this.writeNewLine();
    }

    /** 
     Writes a string to the text string or stream, followed by a line terminator.
     @param value The string to write. If the value is <c>null</c>,
     only the line terminator is written.
    */
    public void writeLine(String value) {
        this.write(value);
        this.writeNewLine();
    }

    /** 
     Writes out a formatted string, followed by a line terminator.
     @param format A formatting string.
     @param arg0 The object to format and write.
    */
    public void writeLineFormat(String format, Object arg0) {
        this.writeFormat(format, arg0);
        this.writeNewLine();
    }

    /** 
     Writes out a formatted string, followed by a line terminator.
     @param format A formatting string.
     @param arg An object array that contains zero or more objects to format 
     and write.
    */
    public void writeLineFormat(String format, Object ...arg) {
        this.writeFormat(format, arg);
        this.writeNewLine();
    }

    /** 
     Writes a subarray of characters to the text string or stream, followed by a line terminator.
     @param buffer The character array to write data from.
     @param index Starting index in the buffer.
     @param count The number of characters to write.
     @exception ArgumentOutOfRangeException The buffer length minus <paramref name="index"/>
     is less than <paramref name="count"/>, or <paramref name="index"/> or <paramref name="count"/>
     is negative.
     @exception ArgumentNullException <paramref name="buffer"/> is <c>null</c>.
    */
    public void writeLine(char[] buffer, int index, int count) {
        this.write(buffer, index, count);
        this.writeNewLine();
    }

    /** 
     Writes out a formatted string, followed by a line terminator.
     @param format A formatting string.
     @param arg0 The first object to format and write.
     @param arg1 The second object to format and write.
    */
    public void writeLineFormat(String format, Object arg0, Object arg1) {
        this.writeFormat(format, arg0, arg1);
        this.writeNewLine();
    }

    /** 
     Writes out a formatted string, followed by a line terminator.
     @param format A formatting string.
     @param arg0 The first object to format and write.
     @param arg1 The second object to format and write.
     @param arg2 The third object to format and write.
    */
    public void writeLineFormat(String format, Object arg0, Object arg1, Object arg2) {
        this.writeFormat(format, arg0, arg1, arg2);
        this.writeNewLine();
    }

    /**
     * Overrides the three sink methods that all base writes reach, so every write, formatted ones
     * included, is discarded.
     */
    public static final class NullTextWriter extends TextWriter {

        /** 
         Gets the character encoding in which the output is written.
         @return The character encoding in which the output is written.
        */
        @Override
        public CharsetCodec getEncoding() {
            return CharsetCodec.getDefault();
        }

        /** 
         Discards the string.
        */
        @Override
        public void write(String value) {
        }

        /** 
         Discards the character.
        */
        @Override
        public void write(char ch) {
        }

        /** 
         Discards the characters.
        */
        @Override
        public void write(char[] buffer, int index, int count) {
        }
    }

    /**
     * Public and mutable; assigning null directly, without setNewLine, makes writeNewLine write
     * nothing.
     */
    public char[] newLine = StringHelper.toCharArray(SystemEnvironment.lineSeparator);

    public NumberStyle formatProvider;
}
