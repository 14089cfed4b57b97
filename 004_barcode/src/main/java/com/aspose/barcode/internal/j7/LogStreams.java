package com.aspose.barcode.internal.j7;

import com.aspose.barcode.internal.core.SystemEnvironment;
import com.aspose.barcode.internal.logging.Logger;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public final class LogStreams {

	/**
	 * Both streams autoflush, but MarkerOutputStream ignores flush until a full line separator has
	 * been seen. Output therefore reaches Logger one line at a time.
	 */
	public static final PrintStream logOut = new PrintStream(new MarkerOutputStream(new LogSink()), true);
	public static final PrintStream logErr = new PrintStream(new MarkerOutputStream(new LogSink()), true);

	// flush out buffers on shutdown, only necessary with logging
	static {
		// Closing sets flushPending, which pushes out a partial last line still buffered.
		if (Logger.isEnabled()) {
			try {
				Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
					@Override
					public void run() {
						LogStreams.logOut.close();
						LogStreams.logErr.close();
					}
				}, "hook"));
			} catch (Exception e) {
				// ignored when the hook cannot be registered
			}
		}
	}

	public static class MarkerOutputStream extends BufferedOutputStream {
		public char[] marker = SystemEnvironment.lineSeparator.toCharArray();
		public int markerLast = marker.length - 1;
		public int matchIndex = -1;
		public boolean flushPending = false;

		public MarkerOutputStream(OutputStream out) {
			super(out);
		}

		@Override
		public synchronized void write(int b) throws IOException {

			// track how far the line separator has been matched
			advanceMatch(b);

			// write to the synchronized out only if marker is not matched
			if (matchIndex == markerLast) {
				// The last separator byte is not forwarded. Earlier bytes of a multi-byte
				// separator already were.
				matchIndex = -1;
				flushPending = true;
				flush();
			} else {
				super.write(b);
			}
		}

		@Override
		public synchronized void write(byte[] b, int off, int len) throws IOException {
			while (--len >= 0) {
				write(b[off++]);
			}
		}

		@Override
		public synchronized void flush() throws IOException {
			// PrintStream autoflush calls mid-line land here and are dropped. When the buffer
			// fills, BufferedOutputStream still passes bytes on without calling this method, so
			// long lines arrive in pieces.
			if (flushPending) {
				flushPending = false;
				super.flush();
			}

		}

		@Override
		public void close() throws IOException {
			flushPending = true;
			super.close();
		}

		// we keep only one chain of matched characters, others are simply
		// dropped
		public final void advanceMatch(int b) {
			// matchIndex + 1 stays inside marker because a complete match resets matchIndex to -1
			// before the next byte.
			matchIndex = (b == marker[matchIndex + 1]) ? matchIndex + 1 : -1;
		}
	}

	public static class LogSink extends OutputStream {

		public LogSink() {
		}

		@Override
		public synchronized void write(int b) throws IOException {
			Logger.debug(String.valueOf(b));
		}

		@Override
		public void write(byte[] b) throws IOException {
			Logger.debug(new String(b));
		}

		@Override
		public synchronized void write(byte[] b, int off, int len) throws IOException {
			Logger.debug(new String(b, off, len));
		}

	}

}
