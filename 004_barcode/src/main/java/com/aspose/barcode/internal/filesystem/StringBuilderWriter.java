/*
 * Collects everything written into a StringBuilder, either a new one or one the caller supplies,
 * so the text can be read through getBuffer or toString while writing goes on. Once close or
 * dispose sets closed, the write overrides here throw ObjectDisposedException. The builder can
 * still be read after that.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;

@Annotation2
public class StringBuilderWriter extends TextWriter {
    public final StringBuilder buffer;
    public boolean closed;

    public StringBuilderWriter() {
        this(new StringBuilder());
    }

    public StringBuilderWriter(NumberStyle formatProvider) {
        this(new StringBuilder(), formatProvider);
    }

    public StringBuilderWriter(StringBuilder sb) {
        this(sb, null);
    }

    public StringBuilderWriter(StringBuilder sb, NumberStyle formatProvider) {
        // Rejecting a null builder up front means every write can append without a null check.
        if (sb == null) {
            throw new ArgumentNullException("sb");
        }
        this.buffer = sb;
        this.formatProvider = formatProvider;
    }

    @Override
    public CharsetCodec getEncoding() {
        // Returns CharsetCodec.getDefault() whatever was written, because text is kept as
        // characters and never encoded here.
        return CharsetCodec.getDefault();
    }

    @Override
    public void close() {
        // dispose(true) already sets closed; the next line sets it again.
        dispose(true);
        closed = true;
    }

    @Override
    public void dispose(boolean disposing) {
        super.dispose(disposing);
        closed = true;
    }

    public StringBuilder getBuffer() {
        return buffer;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    @Override
    public void write(char value) {
        if (closed) {
            throw new ObjectDisposedException("StringReader", "Cannot write to a closed StringWriter");
        }
        buffer.append(value);
    }

    @Override
    public void write(String value) {
        if (closed) {
            throw new ObjectDisposedException("StringReader", "Cannot write to a closed StringWriter");
        }
        buffer.append(value);
    }

    @Override
    public void write(char[] buffer, int index, int count) {
        if (closed) {
            throw new ObjectDisposedException("StringReader", "Cannot write to a closed StringWriter");
        }
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "< 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0");
        }
        // Written as index > length - count so that index + count cannot overflow. With length 10,
        // index 2 and count Integer.MAX_VALUE, 10 - count is negative and the check throws,
        // whereas 2 + count would wrap negative.
        if (index > buffer.length - count) {
            throw new ArgumentException("index + count > buffer.Length");
        }
        // The parameter named buffer hides the field, so this.buffer is needed to reach the
        // StringBuilder.
        this.buffer.append(buffer, index, count);
    }
}
