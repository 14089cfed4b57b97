/*
 * Sends characters and strings from the XSLT processor to a TextWriter. The writer is either built
 * over a stream using the processor's output encoding, or supplied by the caller with its encoding
 * taken from that writer. Closing flushes the writer and drops the reference to it.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.filesystem.StreamWriter;
import com.aspose.barcode.internal.filesystem.TextWriter;

public class WriterOutput extends OutputBase {
	public TextWriter writer;

	public WriterOutput(XsltProcessor processor, StreamBase stream) {
		super(processor);
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		// The encoding is read from the processor's output settings, so a stream gets the encoding
		// the stylesheet asks for.
		this.encoding = processor.getOutputSettings().getEncoding();
		this.writer = new StreamWriter(stream, this.encoding);
	}

	public WriterOutput(XsltProcessor processor, TextWriter textWriter) {
		super(processor);
		if (textWriter == null) {
			throw new ArgumentNullException("writer");
		}
		this.encoding = textWriter.getEncoding();
		this.writer = textWriter;
	}

	@Override
	public void writeChar(char c) {
		this.writer.write(c);
	}

	@Override
	public void writeString(String text) {
		this.writer.write(text);
	}

	@Override
	public void close() {
		// The writer is flushed but not closed, then set to null. Any write after close fails.
		this.writer.flush();
		this.writer = null;
	}
}
