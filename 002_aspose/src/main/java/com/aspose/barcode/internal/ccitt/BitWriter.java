/*
 * Packs variable-length codes into a byte buffer, most significant bit first, and hands the whole
 * bytes to a ScanSink, carrying any half-filled byte over between flushes.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ScanSink;

class BitWriter extends BitBuffer
{
	private final ScanSink output;
	private final byte[] buffer;
	private final int scaX;
	/**
	 * Bits still free in the byte at bytePos, counting down from 8.
	 */
	private int scaY;

	public BitWriter(ScanSink stream, int capacity)
	{
		output = stream;
		buffer = com.aspose.barcode.internal.raster.ByteArrayAllocator.allocate(capacity);
		scaX = MemoryStream.fromArray(buffer).getLength();
		scaY = 8;
	}

	public void finishByte()
	{
		if (scaY != 8)
		{
			++bytePos;
			scaY = 8;
		}
	}

	public void flush()
	{
		flushBuffer();
		output.flush();
	}

	public void writeBits(CodeTableEntry value)
	{
		// While the code is longer than the free bits, its high bits go into the current byte and
		// the entry's own code length shrinks in place.
		for (; value.getCodeLength() > scaY; scaY = 8)
		{
			buffer[bytePos] = (byte)(buffer[bytePos] | (value.getClearCode() >> (value.getCodeLength() - scaY)));
			value.setCodeLength(value.getCodeLength() - scaY);
			++bytePos;// add byte
		}
		int v = (value.getClearCode() & ByteTables.masks[value.getCodeLength()]) << (scaY - value.getCodeLength());
		buffer[bytePos] = (byte)(buffer[bytePos] | (byte)v);
		scaY -= value.getCodeLength();
		if (scaY == 0)
		{
			++bytePos;// add byte
			scaY = 8;
		}
		// Flushes early to keep a few bytes of room ahead of the next code.
		if ((bytePos + 3) > scaX)
			flushBuffer();
	}

	// Writes the complete bytes and keeps a partially filled byte at the start of the buffer.
	private void flushBuffer()
	{
		if (bytePos > 0)
		{
			output.write(buffer, bytePos);
			// Codes are ORed into the buffer, so it must be zeroed after writing; a partial byte
			// is moved to index 0 first.
			if (scaY == 8)
				MemoryStream.clear(MemoryStream.fromArray(buffer), 0, MemoryStream.fromArray(buffer).getLength());
			else
			{
				buffer[0] = buffer[bytePos];
				MemoryStream.clear(MemoryStream.fromArray(buffer), 1, MemoryStream.fromArray(buffer).getLength() - 1);
			}
			bytePos = 0;
		}
	}
}
