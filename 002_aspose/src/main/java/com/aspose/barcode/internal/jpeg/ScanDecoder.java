/*
 * Base for scan decoders that read a shared JpegFrame and return sample rows.
 */
package com.aspose.barcode.internal.jpeg;

abstract class ScanDecoder {
	protected JpegFrame source;

	protected ScanDecoder(JpegFrame source) {
		this.source = source;
	}

	public abstract short[][] decodeRows(int[] MCUSMarkers);
}
