/*
 * Writes only the text values of pending output nodes to a TextWriter and drops all markup. The
 * writer is either built over a stream with the processor's output encoding, or supplied by the
 * caller. close only flushes it.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.filesystem.StreamWriter;
import com.aspose.barcode.internal.filesystem.TextWriter;

public class WriterSink implements OutputSink {
    public XsltProcessor processor;
    public TextWriter writer;

    public WriterSink(XsltProcessor processor, StreamBase stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // processor must be assigned before the next line, because getOutputSettings reads it to
        // pick the stream's encoding.
        this.processor = processor;
        this.writer = new StreamWriter(stream, getOutputSettings().getEncoding());
    }

    public WriterSink(XsltProcessor processor, TextWriter textWriter) {
        if (textWriter == null) {
            throw new ArgumentNullException("writer");
        }
        this.processor = processor;
        this.writer = textWriter;
    }

    public final OutputSettings getOutputSettings() {
        return this.processor.getOutputSettings();
    }

    public final TextWriter getWriter() {
        return this.writer;
    }

    @Override
    public final int write(PendingOutput output) {
        OutputNode node = output.getCurrent();
        int nodeType = node.getNodeType();
        // Only node types 3, 13 and 14 write their value. Every other type is dropped, but the
        // pending output is still reset for all of them.
        switch (nodeType) {
            case 3:
            case 13:
            case 14:
                this.writer.write(node.getValue());
                break;
        }
        output.reset();
        return 0;
    }

    @Override
    public final void close() {
        // Flushes without closing, so a writer supplied by the caller stays open and usable after
        // this call.
        this.writer.flush();
    }
}
