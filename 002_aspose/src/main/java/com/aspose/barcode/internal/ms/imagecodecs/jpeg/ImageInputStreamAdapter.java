/*
 * Lets code that expects a java.io.InputStream read from an ImageInputStream by forwarding each
 * read, skip, mark, reset and close call to the wrapped stream.
 */
package com.aspose.barcode.internal.ms.imagecodecs.jpeg;

import java.io.FilterInputStream;
import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

public class ImageInputStreamAdapter extends FilterInputStream {

	private final ImageInputStream stream;

	public ImageInputStreamAdapter(ImageInputStream stream) {
		// The filter's own underlying stream is null, so every operation must be overridden to use
		// the wrapped stream.
		super(null);
		this.stream = stream;
	}

	@Override
	public int read() throws IOException {
		return stream.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return stream.read(b, off, len);
	}

	@Override
	public long skip(long n) throws IOException {
		return stream.skipBytes(n);
	}

	@Override
	public int available() throws IOException {
		// Only a cached stream reports its remaining bytes, capped at Integer.MAX_VALUE; any other
		// stream reports 0.
		return stream.isCached() ? (int)Math.min(Integer.MAX_VALUE, stream.length() - stream.getStreamPosition()) : 0;
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}

	@Override
	public synchronized void mark(int readlimit) {
		// The readlimit is ignored because ImageInputStream marks have no limit.
		stream.mark();
	}

	@Override
	public synchronized void reset() throws IOException {
		stream.reset();
	}

	@Override
	public boolean markSupported() {
		return true;
	}
}
