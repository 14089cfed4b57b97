package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.MemoryHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.interop.ArrayParam;
import com.aspose.barcode.internal.interop.MarshalParam;

/** 
 Represents a reader that can read a sequential series of characters.
*/
@Annotation2
public abstract class TextReader implements Disposable {

    /**
     * Shared instance whose reads always report end of input; it holds no state, so one instance
     * serves every caller.
     */
    public static TextReader NULL = new NullTextReader();

    /** 
     Disposes the reader.
    */
    public void close() {
        // close and dispose both run the same disposing path, so a caller may use either.
        dispose(true);
    }

    /** 
     Disposes the reader.
    */
    @Override
    public void dispose() {
        dispose(true);
    }

    /** 
     Frees the resources allocated for the reader.
     @param disposing <c>true</c> to dispose of both managed and unmanaged resources; otherwise,
     <c>false</c>.
    */
    public void dispose(boolean disposing) {
        if (disposing) {
               MemoryHelper.touch(this);
        }
    }

    /** 
     Returns the next available character but does not consume it.
     @return The next character, or <c>-1</c> if no character is available.
    */
    public int peek() {
        // The base reader has no source, so it reports no character; subclasses override this with
        // real lookahead.
        return -1;
    }

    /** 
     Reads the next character from the reader.
     @return The next character, or <c>-1</c> if no character is available.
    */
    public int read() {
        // Returns -1 at end of input; any loop over read() must stop on -1, since a char value can
        // never be negative.
        return -1;
    }

    /** 
     Reads the next <paramref name="count"/> characters from the reader and writes them into
     <paramref name="buffer"/> beginning at <paramref name="index"/>.
     @param buffer A character array.
     @param index The starting index of where to write the characters.
     @param count The maximum number of characters to read.
     @return The actual number of characters read. This number can be less than the number
     of characters requested if no more characters are available.
    */
    public int read(@ArrayParam @MarshalParam char[] buffer, int index, int count) {
        int nread = 0;
        int ch;
        // Stops early at end of input, so fewer than count characters may be written and the rest
        // of buffer stays untouched.
        while (nread < count && (ch = read()) != -1) {
            // No bounds check here; index + count beyond the buffer length raises the array index
            // exception partway through the copy.
            buffer[index + nread++] = (char) ch;
        }

        return nread;
    }

    /** 
     Reads the next block of <paramref name="count"/> characters from the reader and writes the data to 
     <paramref name="buffer"/>, beginning at <paramref name="index"/>, reading again until the count is
     reached or a read returns no characters.
     @param buffer When this method returns, contains the specified character 
     array with the values between <paramref name="index"/> and (<paramref name="index"/> + 
     <paramref name="count"/> - 1) replaced by the characters read from the current source.
     @param index The position in the buffer at which to begin writing.
     @param count The maximum number of characters to read.
     @return The actual number of characters read, or <c>zero</c> if no characters have been read.
    */
    public int readBlock(@ArrayParam @MarshalParam char[] buffer, int index, int count) {
        int n = 0;
        int read;
        do {
            // A zero return from read(buffer, index, count) ends the loop, so a source that
            // returns 0 before its end gives a short block.
            n += read = read(buffer, index, count);
            index += read;
            count -= read;
        } while (read != 0 && count > 0);

        return n;
    }

    /** 
     Reads a line of characters from the reader and returns the data as a string.
     @return The next line from the reader, or <c>null</c> if all characters have been read.
    */
    public String readLine() {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = read()) != -1) {
            // Any of "\n", "\r" or "\r\n" ends a line; the terminator is never part of the result.
            if (c == '\n') {
                break;
            } else if (c == '\r') {
                // Consumes the '\n' of a "\r\n" pair so that the next call does not return an
                // empty line.
                if (peek() == '\n') {
                    read();
                }

                break;
            } else {
                sb.append((char) c);
            }
        }

        // An empty line before a terminator gives "", while end of input with nothing read gives
        // null; for example "a\n" gives "a", then null.
        if (c == -1 && sb.getLength() == 0) {
            return null;
        }

        return sb.toString();
    }

    /** 
     Reads all characters from the current position to the end of the
     reader and returns them as one string.
     @return A string containing all characters from the current position to 
     the end of the reader.
    */
    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = read()) != -1) {
            sb.append((char) c);
        }

        return sb.toString();
    }



    /**
     * Empty reader: readLine is null and readToEnd is empty, the same results the base methods
     * give on a source with no characters.
     */
    public static final class NullTextReader extends TextReader {

        /** 
         Reads a line of characters.
         @return Always <c>null</c>.
        */
        @Override
        public String readLine() {
            return null;
        }

        /** 
         Reads all characters from the current position to the end of the stream.
         @return An empty string.
        */
        @Override
        public String readToEnd() {
            return StringHelper.empty;
        }

    }

}
